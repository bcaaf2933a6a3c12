/*
 * Activity that shows solar data for the present moment at either the device's current location or
 * the saved birth location. onCreate reads the shared preferences, applies the saved language,
 * inflates the binding and sizes the ad area to the system bars. onStart recomputes everything
 * each time the screen becomes visible: it picks the location, runs SunCalculator and Horoscope,
 * fills every text view, wires the navigation buttons and reloads the ad. onStart reads sharedPref
 * and ssLayout, so it relies on onCreate having set them, and adLoader is shared with onDestroy so
 * the last loader is released.
 */
package ro.priravik.ybiorhythm

import ads.AdLoader
import astronomy.PlanetPositions
import base.BaseActivity
import app.ui.DateFormats
import app.ui.NavClickListener
import databinding.SunStatusBinding
import geo.GeoLocation
import horoscope.Horoscope
import zodiac.ZodiacSign
import localization.LocaleHelper
import util.LocationHelper
import astro.ephemeris.Ephemeris
import parsing.LocationParser
import util.ArCalendar
import android.os.Build
import android.os.Bundle
import android.content.Context
import android.content.SharedPreferences
import androidx.constraintlayout.widget.ConstraintLayout
import solar.SunCalculator
import java.util.Calendar
import java.util.Locale

class SunStatus: BaseActivity()
{
    private lateinit var ssLayout: SunStatusBinding
    private lateinit var sharedPref: SharedPreferences
    private var adLoader: AdLoader? = null
    /**
     * Ascendant and midheaven as returned by the house calculation, in radians; they are refreshed
     * on every onStart.
     */
    private var ascendant = 0.0
    private var midheaven = 0.0

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        
        sharedPref = getSharedPreferences("appYBiorhythm", Context.MODE_PRIVATE)

        // "en_US" is returned when no language has been saved yet.
        val language = sharedPref.getString("appLanguage", "en_US")!!
        LocaleHelper.applyLocale(this, language)

        ssLayout = SunStatusBinding.inflate(layoutInflater)

        // If neither ads nor premium features are available
        if (!hasNavigationBar(this) && !hasGestureBar())
        {
            // Reached only when neither a navigation bar nor a gesture bar is reported; otherwise
            // the ad view is lifted by the navigation bar height so the bar does not cover it.
            applyFullScreen()
        }
        else
        {
            val layoutParams =
                ssLayout.sunGoogleAds.layoutParams as ConstraintLayout.LayoutParams

            val bottomMargin = navigationBarHeight()

            layoutParams.bottomMargin = bottomMargin
            ssLayout.sunGoogleAds.layoutParams = layoutParams
        }

        setContentView(ssLayout.root)
    }

    override fun onDestroy()
    {
        adLoader?.destroy()
        super.onDestroy()
    }

    override fun onStart()
    {
        super.onStart()

        val location: GeoLocation

        // Use either the device's current location or the saved birth location
        if (sharedPref.getBoolean("appCurrentLocationForMoonSun", true))
        {
            val currentLocation = LocationHelper.getLocation(this)
            location = GeoLocation(currentLocation.latitude, currentLocation.longitude, currentLocation.altitude)
        }
        else
        {
            // When no birth location is stored, the default string parses to latitude 0, longitude
            // 0 and altitude 0.
            val birthLocation = sharedPref.getString("userBirthLocation", "0.0000,0.0000,0")
            location = LocationParser.parseLocation(birthLocation!!)
        }

        val today = ArCalendar()
        val positions = SunCalculator(today, location)

        val birthHoroscope = Horoscope()
        birthHoroscope.planets = PlanetPositions()
        birthHoroscope.setHouseSystem(sharedPref.getInt("appHouseSystem", 0))
        birthHoroscope.setDate(today)
        // The horoscope takes coordinates in radians, so degrees are converted here; its house
        // results come back in radians and are turned back into degrees below.
        birthHoroscope.latitude = Math.toRadians(location.latitude)
        birthHoroscope.longitude = Math.toRadians(location.longitude)
        birthHoroscope.calculate()

        ascendant = birthHoroscope.houses.ascendant
        midheaven = birthHoroscope.houses.midheaven

        val zodiacSigns = resources.getStringArray(R.array.zodiac_signs)

        // The sign name is found by the enum's ordinal, so the order of R.array.zodiac_signs must
        // match the order of ZodiacSign's constants.
        val ascendantSign = zodiacSigns[ZodiacSign.fromDegrees(Math.toDegrees(ascendant)).ordinal]
        ssLayout.ascendantText.text = ascendantSign

        val midheavenSign = zodiacSigns[ZodiacSign.fromDegrees(Math.toDegrees(midheaven)).ordinal]
        ssLayout.midheavenText.text = midheavenSign

        val dateFormat = DateFormats.dateTimeFormat
        val sunTimes = positions.times
        ssLayout.sunriseText.text = dateFormat.format(sunTimes.sunrise.toDate())
        ssLayout.solarNoonText.text = dateFormat.format(sunTimes.solarNoon.toDate())
        ssLayout.sunsetText.text = dateFormat.format(sunTimes.sunset.toDate())

        val currentYear = today.get(Calendar.YEAR)
        // A fresh calendar is read, so currentTime can be slightly later than today.
        val currentTime = ArCalendar().getTimeInMillis()

        // Take next year's date for a season date that has already passed this year
        var newMoon = Ephemeris.computeDate(1, currentYear)
        // The comparison is strict, so a date that falls exactly at currentTime is kept for this
        // year.
        if (newMoon.getTimeInMillis() < currentTime)
        {
            // Example: if computeDate(1, currentYear) gives a moment earlier than currentTime, the
            // same call with currentYear + 1 is used instead. Each of the four dates below is
            // checked the same way on its own.
            newMoon = Ephemeris.computeDate(1, currentYear + 1)
        }

        var firstQuarter = Ephemeris.computeDate(2, currentYear)
        if (firstQuarter.getTimeInMillis() < currentTime)
        {
            firstQuarter = Ephemeris.computeDate(2, currentYear + 1)
        }

        var fullMoon = Ephemeris.computeDate(3, currentYear)
        if (fullMoon.getTimeInMillis() < currentTime)
        {
            fullMoon = Ephemeris.computeDate(3, currentYear + 1)
        }

        var lastQuarter = Ephemeris.computeDate(4, currentYear)
        if (lastQuarter.getTimeInMillis() < currentTime)
        {
            lastQuarter = Ephemeris.computeDate(4, currentYear + 1)
        }

        // A fixed English locale keeps number formatting in these strings, such as the decimal
        // separator, the same whatever language the app uses.
        val locale = Locale.ENGLISH
        val minuteFormat = DateFormats.dateMinuteFormat
        ssLayout.newMoonText.text = String.format(locale,
            getString(R.string.sun_status_new_moon),
            minuteFormat.format(newMoon.toDate()))
        ssLayout.firstQuarterText.text = String.format(locale,
            getString(R.string.sun_status_first_quarter),
            minuteFormat.format(firstQuarter.toDate()))
        ssLayout.fullMoonText.text = String.format(locale,
            getString(R.string.sun_status_full_moon),
            minuteFormat.format(fullMoon.toDate()))
        ssLayout.lastQuarterText.text = String.format(locale,
            getString(R.string.sun_status_last_quarter),
            minuteFormat.format(lastQuarter.toDate()))
        val sunPosition = positions.positions
        ssLayout.constellationText.text = String.format(locale,
            getString(R.string.sun_status_declination_first), sunPosition.constellation)
        ssLayout.rightAscensionText.text = String.format(locale,
            getString(R.string.sun_status_declination_second), sunPosition.rightAscension)
        ssLayout.declinationText.text = String.format(locale,
            getString(R.string.sun_status_declination_third), sunPosition.declination)
        ssLayout.azimuthText.text = String.format(locale,
            getString(R.string.sun_status_declination_fourth), sunPosition.azimuth)
        ssLayout.altitudeText.text = String.format(locale,
            getString(R.string.sun_status_solar_eclipses), sunPosition.altitude)

        // The second argument is 0 for the back button and 1 for the next button.
        ssLayout.backButton.setOnClickListener(NavClickListener(this, 0))
        ssLayout.nextButton.setOnClickListener(NavClickListener(this, 1))

        // Adjust top padding to avoid cutout on Android 10+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            val displayCutout = getDisplayCutout()
            if (displayCutout != null && displayCutout.boundingRects.size > 0)
            {
                // The top safe inset plus 5 is applied as both top and bottom padding of the
                // header.
                val paddingExtra = displayCutout.safeInsetTop + 5
                ssLayout.headerLayout.setPadding(0, paddingExtra, 0, paddingExtra)
            }
        }

        // onStart can run many times during one activity's life, so any earlier loader is
        // destroyed before a new one replaces it.
        adLoader?.destroy()
        adLoader = AdLoader(this, ssLayout.sunGoogleAds)
        adLoader!!.load()
    }

    /**
     * Called only on Android 10 and later, where Display.getCutout exists. From Android 11,
     * Activity.display is used and may be null, which yields null here. On Android 10 the older
     * defaultDisplay is used.
     */
    private fun getDisplayCutout(): android.view.DisplayCutout?
    {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            val display = this.display
            display?.cutout
        }
        else
        {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.cutout
        }
    }
}
