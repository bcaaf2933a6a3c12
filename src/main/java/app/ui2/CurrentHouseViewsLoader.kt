/*
 * After the chart has a width, this lays out labels for the current houses along their own row.
 * Each house is drawn between consecutive cusps given in radians, and the labels cycle through
 * three colours.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity as h
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.yield
import ro.priravik.ybiorhythm.userCharts.FragHoroscopeChart

class CurrentHouseViewsLoader(private val chart: FragHoroscopeChart, private val context: h) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // wait until the chart has been laid out
        while (chart.binding!!.chartLayout.width == 0) {
            yield()
        }
        val halfScreen = chart.binding!!.currentHousesLayout.width
        // Cusps in radians become degrees, then pixels; with a 360 px row one degree is one pixel.
        val degreeLength = (halfScreen / 360f)
        var startX = (chart.currentHouses[0] * 57.29577951308232 * degreeLength).toFloat()
        for (i in chart.currentHouses.indices) {
            val endX = (chart.currentHouses[(i + 1) % chart.currentHouses.size] * 57.29577951308232 * degreeLength).toFloat()
            // Start and end are compared in pixels: a later cusp at a smaller x means the span
            // crosses 360°.
            if (endX > startX) {
                chart.binding!!.currentHousesLayout.addView(chart.createHouseLabel(context, chart.houseSymbol[i], chart.houseColor[i % 3], startX, endX))
            } else {
                // the house wraps around the end of the row: draw it in two parts
                chart.binding!!.currentHousesLayout.addView(chart.createHouseLabel(context, chart.houseSymbol[i], chart.houseColor[i % 3], startX, chart.binding!!.currentHousesLayout.width.toFloat()))
                chart.binding!!.currentHousesLayout.addView(chart.createHouseLabel(context, chart.houseSymbol[i], chart.houseColor[i % 3], 0f, endX))
            }
            startX = endX
        }
        // Ending the passed scope stops any other work still running in it.
        scope.cancel()
    }
}
