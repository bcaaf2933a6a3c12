/*
 * Once the chart has been laid out, this adds one label per birth house to the birth-houses row,
 * each house spanning from its cusp to the next one. It then cancels the scope it was given.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity as h
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.yield
import ro.priravik.ybiorhythm.userCharts.FragHoroscopeChart

class BirthHouseViewsLoader(private val chart: FragHoroscopeChart, private val context: h) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // wait until the chart has been laid out
        while (chart.binding!!.chartLayout.width == 0) {
            yield()
        }
        val halfScreen = chart.binding!!.birthHousesLayout.width
        // Pixels per degree across the row; a 720 px row gives 2 px, so a cusp at 1 rad (about
        // 57.3°) lands near x = 114.6.
        val degreeLength = (halfScreen / 360f)
        var startX = (chart.birthHouses[0] * 57.29577951308232 * degreeLength).toFloat()
        for (i in chart.birthHouses.indices) {
            // The modulo makes the last house end at the first cusp, closing the circle.
            val endX = (chart.birthHouses[(i + 1) % chart.birthHouses.size] * 57.29577951308232 * degreeLength).toFloat()
            if (endX > startX) {
                chart.binding!!.birthHousesLayout.addView(chart.createHouseLabel(context, chart.houseSymbol[i], chart.houseColor[i % 3], startX, endX))
            } else {
                // the house wraps around the end of the row: draw it in two parts
                chart.binding!!.birthHousesLayout.addView(chart.createHouseLabel(context, chart.houseSymbol[i], chart.houseColor[i % 3], startX, chart.binding!!.currentHousesLayout.width.toFloat()))
                chart.binding!!.birthHousesLayout.addView(chart.createHouseLabel(context, chart.houseSymbol[i], chart.houseColor[i % 3], 0f, endX))
            }
            startX = endX
        }
        // Cancels the caller's scope once all labels are added.
        scope.cancel()
    }
}
