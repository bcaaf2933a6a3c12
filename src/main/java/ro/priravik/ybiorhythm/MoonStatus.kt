/*
 * Shows the moon's state for one location at the current calendar time. onCreate applies the saved
 * language, inflates the layout and either lifts the ad container above the system bar or goes
 * full screen. Each onStart picks a location, runs MoonCalculator and writes age, illumination,
 * phase text, rise, transit and set times, position values and zodiac sign into the views.
 * onCreate must run first, because onStart reads the lateinit sharedPref and msLayout, and each
 * start replaces the ad loader that onDestroy releases.
 */
package ro.priravik.ybiorhythm

import ads.AdLoader
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.DisplayCutout
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivity
import util.ArCalendar
import databinding.MoonLayoutBinding
import geo.GeoLocation
import localization.LocaleHelper
import util.LocationHelper
import moon.MoonCalculator
import parsing.LocationParser
import app.ui.DateFormats
import app.ui.MoonStatusClick
import zodiac.ZodiacSign
import java.util.Locale
import kotlin.math.roundToInt

class MoonStatus : BaseActivity() {
    lateinit var sharedPref: SharedPreferences
    lateinit var msLayout: MoonLayoutBinding
    /**
     * Nullable so onDestroy can skip it if onStart never ran; onStart replaces it on every start.
     */
    var adLoader: AdLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set the sharedPreference to be used
        sharedPref = this.getSharedPreferences("appYBiorhythm", MODE_PRIVATE)
        // Falls back to "en_US" when nothing is stored; the locale is applied before inflating, so
        // the inflated views pick it up.
        val appLanguage: String = sharedPref.getString("appLanguage", "en_US")!!
        LocaleHelper.applyLocale(this, appLanguage)
        msLayout = MoonLayoutBinding.inflate(layoutInflater)
        // bottom margin for the ads container
        if (hasNavigationBar(this) || hasGestureBar()) {
            val params = msLayout.moonGoogleAds.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = navigationBarHeight()
            msLayout.moonGoogleAds.layoutParams = params
        } else {
            applyFullScreen()
        }
        setContentView(msLayout.root)
    }

    override fun onDestroy() {
        adLoader?.destroy()
        super.onDestroy()
    }

    /**
     * onStart()
     * - fill the layout components with the computed values
     */
    override fun onStart() {
        super.onStart()
        val location: GeoLocation
        // Defaults to true, so the device location is used unless this preference was stored as
        // false.
        if (sharedPref.getBoolean("appCurrentLocationForMoonSun", true)) {
            // get the current location
            val mLocation = LocationHelper.getLocation(this)
            location = GeoLocation(mLocation.latitude, mLocation.longitude, mLocation.altitude)
        } else {
            // get the prefered location
            val birthLatLng: String = sharedPref.getString("userBirthLocation", "0.0000,0.0000,0")!!
            location = LocationParser.parseLocation(birthLatLng)
        }
        val c = ArCalendar()
        val moonCalculator = MoonCalculator(c, location)
        val statusNumbers = resources.getStringArray(R.array.moon_status_numbers)
        val qMoon = resources.getStringArray(R.array.moon_status_questions)
        // moon age
        val ma = moonCalculator.age
        // moon status index: the age split into steps of a synodic month / 11
        val maDivSvn = ma / 2.684598987363636
        // Example: age 14.77 gives 14.77 / 2.6846 ≈ 5.50, which rounds to index 6; ages below the
        // month length give 0 to 11, so both string arrays need at least 12 entries.
        val moonStatus = maDivSvn.roundToInt()
        // A fixed English locale keeps the decimal separator a dot, whatever the app language.
        val locale = Locale.ENGLISH
        val moonRiseSet = moonCalculator.riseSet
        // moon illumination
        val moonIllumination = moonRiseSet.illumination()
        msLayout!!.illuminationText.text = String.format(locale, "%.2f", moonIllumination)
        msLayout!!.ageText.text = String.format(locale, "%.2f", ma)
        msLayout!!.phaseNameText.text = statusNumbers[moonStatus]
        msLayout!!.phaseDescriptionText.text = qMoon[moonStatus]
        val timef = DateFormats.dateTimeFormat
        val dates = moonCalculator.dates
        msLayout!!.moonriseText.text = timef.format(dates.moonrise.toDate())
        msLayout!!.moonTransitText.text = timef.format(dates.transit.toDate())
        msLayout!!.moonsetText.text = timef.format(dates.moonset.toDate())
        val tpf = DateFormats.dateMinuteFormat
        // These four lines query the same rise/set object with fractions 0.5 and 0.0 and show the
        // times to the minute inside localized templates.
        msLayout!!.riseHalfText.text = String.format(locale, getString(R.string.text_moon_point_half_moon_rise), tpf.format(moonRiseSet.risesAt(0.5).toDate()))
        msLayout!!.riseFullText.text = String.format(locale, getString(R.string.text_moon_point_new_moon_rise), tpf.format(moonRiseSet.risesAt(0.0).toDate()))
        msLayout!!.setFullText.text = String.format(locale, getString(R.string.text_moon_point_full_moon_set), tpf.format(moonRiseSet.setsAt(0.0).toDate()))
        msLayout!!.setHalfText.text = String.format(locale, getString(R.string.text_moon_point_half_moon_set), tpf.format(moonRiseSet.setsAt(0.5).toDate()))
        val position = moonCalculator.position
        msLayout!!.phaseText.text = String.format(locale, getString(R.string.text_moon_text_phase), position.phase)
        msLayout!!.declinationText.text = String.format(locale, getString(R.string.text_moon_text_declination), position.declination)
        msLayout!!.rightAscensionText.text = String.format(locale, getString(R.string.text_moon_text_right_ascension), position.rightAscension)
        msLayout!!.distanceText.text = String.format(locale, getString(R.string.text_moon_text_distance), position.distance)
        msLayout!!.longitudeText.text = String.format(locale, getString(R.string.text_moon_text_longitude), position.eclipticLongitude)
        val zodiacSigns = resources.getStringArray(R.array.moon_status_zodiac_signs)
        // The ecliptic longitude is in radians and is converted to degrees here, e.g. π becomes
        // 180. The sign's ordinal indexes the names array, so the array order must match the enum
        // order.
        val zodiacSign: ZodiacSign = ZodiacSign.fromDegrees(position.eclipticLongitude * (180 / Math.PI))
        msLayout!!.zodiacText.text = zodiacSigns[zodiacSign.ordinal]
        // set the click event for the navigation buttons
        msLayout!!.prevButton.setOnClickListener(MoonStatusClick(this, 0))
        msLayout!!.nextButton.setOnClickListener(MoonStatusClick(this, 1))
        // Load the AdLoader
        adLoader?.destroy()
        adLoader = AdLoader(this, msLayout.moonGoogleAds)
        adLoader!!.load()

        /*
            Edge to edge
         */if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var dc: DisplayCutout? = null
            // From API 30 the cutout comes from the activity's display; on API 29 it comes from
            // the deprecated default display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dc = display?.cutout
            } else {
                @Suppress("DEPRECATION")
                dc = windowManager.defaultDisplay.cutout
            }
            if (dc != null && dc.boundingRects.size > ZERO) {
                // The 5 extra pixels apply to both top and bottom padding, e.g. an 80 px inset
                // gives 85 px each.
                val topInset = dc.safeInsetTop + 5
                msLayout.contentLayout.setPadding(ZERO, topInset, ZERO, topInset)
            }
        }
    }

    // constants
    companion object {
        /**
         * Used for the cutout count check and the horizontal padding.
         */
        const val ZERO = 0
    }
}
