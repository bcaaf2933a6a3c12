/*
 * Builds a vertical LinearLayout in code with two TextViews: one from MoonCalculator's age and
 * illumination, and one from SunCalculator's sunrise and sunset. Both calculators take the same
 * ArCalendar and a GeoLocation made from the device fix.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.DateFormats
import solar.SunCalculator
import geo.GeoLocation
import moon.MoonCalculator
import ro.priravik.ybiorhythm.R
import util.ArCalendar
import util.LocationHelper
import kotlin.math.roundToInt

/**
 * Shown under the user chart instead of the biorhythm bars when the sun/moon switch is on:
 * today's moon phase and illumination, and today's sunrise and sunset at the device's location.
 */
class CurrentSunMoonFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Converts eight density-independent pixels to device pixels: at density 2.75 this gives
        // 22.
        val padding = (8 * resources.displayMetrics.density).roundToInt()
        root.setPadding(padding, padding, padding, padding)

        // The fix's latitude, longitude and altitude are copied into a GeoLocation, because the
        // calculators take that type.
        val fix = LocationHelper.getLocation(context)
        val location = GeoLocation(fix.latitude, fix.longitude, fix.altitude)
        val today = ArCalendar()

        // Example: an age of 14.8 divided by 2.6846 is about 5.51, which rounds to index 6; an age
        // of 29.5 rounds to 11, so the array must cover indices 0 to 11.
        val moon = MoonCalculator(today, location)
        // Phase names step by a synodic month / 11, as on the moon screen.
        val phaseName = resources.getStringArray(R.array.moon_status_numbers)[(moon.age / 2.684598987363636).roundToInt()]
        val moonLine = TextView(context)
        // The factor of 100 turns a fraction into a percentage; for example, 0.42 is passed as
        // 42.0.
        moonLine.text = getString(R.string.fragments_current_moon, phaseName, moon.riseSet.illumination() * 100)
        root.addView(moonLine)

        val sunTimes = SunCalculator(today, location).times
        val format = DateFormats.dateMinuteFormat
        val sunLine = TextView(context)
        sunLine.text = getString(R.string.fragments_current_sun,
            format.format(sunTimes.sunrise.toDate()), format.format(sunTimes.sunset.toDate()))
        root.addView(sunLine)
        // The view is returned unattached; the fragment machinery adds it to container.
        return root
    }
}
