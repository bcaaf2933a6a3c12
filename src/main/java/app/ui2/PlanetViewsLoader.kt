/*
 * After waiting for the chart layout to have a width, this adds a label for every birth planet and
 * every current planet to their two rows. Each label is placed from the planet's angle, converted
 * from radians to pixels at width/360 per degree.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity as h
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.yield
import ro.priravik.ybiorhythm.userCharts.FragHoroscopeChart

class PlanetViewsLoader(private val chart: FragHoroscopeChart, private val context: h) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // wait until the chart has been laid out
        while (chart.binding!!.chartLayout.width == 0) {
            yield()
        }
        val halfScreen = chart.binding!!.chartLayout.width
        val degreeLength = (halfScreen / 360f)
        for (i in chart.birthPlanets.indices) {
            // radians to degrees
            val angle = chart.birthPlanets[i] * 57.29577951308232
            // For example, 3.0 rad at 2 px per degree gives about 171.9° and 343.8 px.
            val coordinates = (angle * degreeLength).toFloat()
            // Indices 0 to 4 pass 0f as the fourth argument and the rest pass the chart width;
            // planetSymbol and planetColor must be at least as long as the planet arrays.
            if (i < 5) {
                chart.binding!!.birthPlanetsLayout.addView(chart.createPlanetLabel(context, chart.planetSymbol[i], chart.planetColor[i], 0f, coordinates))
            } else {
                chart.binding!!.birthPlanetsLayout.addView(chart.createPlanetLabel(context, chart.planetSymbol[i], chart.planetColor[i], chart.binding!!.chartLayout.width.toFloat(), coordinates))
            }
        }
        for (i in chart.currentPlanets.indices) {
            val angle = chart.currentPlanets[i] * 57.29577951308232
            val coordinates = (angle * degreeLength).toFloat()
            if (i < 5) {
                chart.binding!!.currentPlanetsLayout.addView(chart.createPlanetLabel(context, chart.planetSymbol[i], chart.planetColor[i], 0f, coordinates))
            } else {
                chart.binding!!.currentPlanetsLayout.addView(chart.createPlanetLabel(context, chart.planetSymbol[i], chart.planetColor[i], chart.binding!!.chartLayout.width.toFloat(), coordinates))
            }
        }
        // Finishing cancels the given scope.
        scope.cancel()
    }
}
