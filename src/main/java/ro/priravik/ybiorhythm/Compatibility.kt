/*
 * Builds a compatibility screen for the app user and a saved mate from values kept in the
 * "appYBiorhythm" shared preferences. onCreate applies the stored language and house system and
 * inflates the layout. onStart then either opens the mate data form, when "mateDataSetOK" is
 * false, or runs the full calculation. That calculation parses both birth dates and places,
 * animates seven bars with averaged biorhythm values, shows name numbers, life numbers and zodiac
 * signs, and merges these into one percentage. The sign, name and life scores come from "good |
 * bad" number lists read from AppDatabase, which is opened and closed around each pair of reads.
 */
package ro.priravik.ybiorhythm

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ads.AdLoader
import anim.BarAnimation
import astronomy.PlanetPositions
import base.BaseActivity
import biorhythm.BioRhythmCalculator
import database.AppDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.CompatibilityBinding
import geo.GeoLocation
import horoscope.Horoscope
import zodiac.ZodiacSign
import localization.LocaleHelper
import numerology.NameNumber
import parsing.LocationParser
import ro.priravik.ybiorhythm.charts.HorizontalBarCharts
import ro.priravik.ybiorhythm.settings.FragMateData
import ro.priravik.ybiorhythm.userCharts.FragHoroscopeChart
import app.ui.CompatibilityClick
import app.ui.ResultOpenClick
import util.ArCalendar
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * The lateinit fields are filled in two stages: sharedPref and locale in onCreate, db in onStart.
 * calculateCompatibility reads both locale and db, so it can only be called once onStart has
 * begun.
 */
class Compatibility() : BaseActivity() {
    companion object {
        const val ZERO_VALUE = 0

        @JvmStatic
        fun animateBarChart(view: HorizontalBarCharts, value: Double, colorRes: Int, iconRes: Int) {
            view.colorRes = colorRes
            view.value = 0.0
            view.negative = false
            view.iconRes = iconRes
            view.trackPaint.color = ContextCompat.getColor(view.context, view.colorRes)
            // The track uses the bar colour at alpha 20 out of 255, so it appears as a faint
            // background behind the filled part.
            view.trackPaint.alpha = 20
            view.barPaint.color = ContextCompat.getColor(view.context, view.colorRes)
            view.icon = ContextCompat.getDrawable(view.context, view.iconRes)
            view.iconPaint.color = ContextCompat.getColor(view.context, R.color.colorIconDisc)
            // Format target value
            val usLocale = if (Build.VERSION.SDK_INT >= 25) {
                // On API 25 and later the first configured locale is used; older versions read the
                // deprecated single locale field. en_US is the fallback when no locale is found.
                view.context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION") view.context.resources.configuration.locale
            }
            val format = "%.1f%%"
            // The value was just reset, so 0.0 * 100 is formatted: this gives 0.0% with an en_US
            // locale and 0,0% with a Romanian one.
            view.label = String.format(usLocale ?: Locale("en", "US"), format, view.value * 100)
            if (!view.negative) {
                view.value -= ZERO_VALUE
            }
            // Animation settings
            val animation = BarAnimation(view, value)
            animation.duration = 3000
            view.startAnimation(animation)
        }
        /**
         * Plain mean used both for bar targets and for merging scores: average(0.5, -0.5) is 0.0
         * and average(0.3, 0.5) is 0.4.
         */
        @JvmStatic
        fun average(value1: Double, value2: Double): Double {
            return (value1 + value2) / 2
        }
    }

    /**
     * Created anew on every onStart and opened only around each read.
     */
    lateinit var db: AppDatabase
    lateinit var sharedPref: SharedPreferences
    /**
     * Locale returned by LocaleHelper in onCreate; its language part selects the database keys.
     */
    lateinit var locale: Locale
    /**
     * House system code from the appHouseSystem preference (default 0), applied to every chart
     * that createChart builds.
     */
    var houseSystem = 0
    /**
     * Ad loader created in onStart. Each start destroys the previous loader before replacing it,
     * and onDestroy releases the last one.
     */
    var googleAds: AdLoader? = null
    lateinit var compatLayout: CompatibilityBinding
    /**
     * Builds and calculates a horoscope for one birth moment and place. Locations hold degrees but
     * the chart takes radians, so each coordinate is multiplied by pi/180: a longitude of 90
     * degrees becomes about 1.5708.
     */
    fun createChart(date: ArCalendar, location: GeoLocation): Horoscope {
        val chart = Horoscope()
        chart.planets = PlanetPositions()
        // The house system and planet holder are set before calculate so the
        // calculation runs with them.
        chart.setHouseSystem(houseSystem)
        chart.setDate(date)
        // Degrees to radians
        val longitude = location.longitude * 0.017453292519943295
        val latitude = location.latitude * 0.017453292519943295
        chart.longitude = longitude
        chart.latitude = latitude
        chart.calculate()
        return chart
    }
    /**
     * Scores two numerology numbers by reading each number's entry for the current language, for
     * example key en_7. Each entry is a list of good matches and a list of bad matches separated
     * by a bar. Each side adds 0.5 if it lists the other number as good and subtracts 0.5 if it
     * lists it as bad, so the result lies between -1.0 and 1.0. If pos1's entry lists pos2 as good
     * and pos2's entry lists pos1 as bad, the result is 0.0.
     */
    fun calculateCompatibility(pos1: Int, pos2: Int): Double {
        var result = 0.0
        // The locale string is split at the underscore: ro_RO gives ro, while de_DE gives de,
        // which the next check turns into en.
        val lang = locale.toString().split("_".toRegex()).toTypedArray()
        // Define language. If other than ro or en, use the default en
        var loc = lang[0]
        if (loc !in listOf("ro", "en")) {
            loc = "en"
        }
        val key1 = loc + "_" + pos1
        val key2 = loc + "_" + pos2
        // Open database
        db.open()
        // Read data
        val textAll1 = db.numberCompatibility(key1)
        val textAll2 = db.numberCompatibility(key2)
        // Close database
        db.close()
        // Any parse failure lands in the catch block. One example is an entry without a bar
        // separator, where index 1 is out of range.
        try {
            // The separators allow whitespace around them, and trailing empty pieces are dropped.
            // So "1, 2 | 3 |" yields the lists [1, 2] and [3] without an empty extra item.
            val t1arrays = textAll1.split("\\s*\\|\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t2arrays = textAll2.split("\\s*\\|\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t1data1 = t1arrays[0].split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t1data2 = t1arrays[1].split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t2data1 = t2arrays[0].split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t2data2 = t2arrays[1].split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var value = 0.0
            // The first list of each entry holds the good matches, the second one the bad matches
            if (t1data1.contains(pos2.toString())) {
                value += 0.5
            }
            if (t1data2.contains(pos2.toString())) {
                value -= 0.5
            }
            if (t2data1.contains(pos1.toString())) {
                value += 0.5
            }
            if (t2data2.contains(pos1.toString())) {
                value -= 0.5
            }
            result = value
        } catch (e: Exception) {
            // Get instance
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Record exception
            crashlytics.recordException(e)
            Toast.makeText(this, "The compatibility number cannot be calculated at this moment. Please verify the dates.", Toast.LENGTH_SHORT).show()
            // -99.0 lies outside the normal range and marks a failed lookup; onStart leaves such a
            // result out of the final score.
            result = -99.0
        }
        return result
    }
    /**
     * Makes the container visible and puts a new FragMateData into it. Because replace is used,
     * calling this again swaps the fragment instead of stacking a second one.
     */
    fun showMateDataFragment() {
        compatLayout.compatMateData.visibility = View.VISIBLE  // Show the fragment container view
        val fmgr: FragmentManager? = supportFragmentManager
        val fT: FragmentTransaction = fmgr!!.beginTransaction()
        val frag = FragMateData()
        fT.replace(compatLayout.compatMateData.id, frag, "fragMateData")
        fT.commit()
    }
    /**
     * The stored language (default en_US) is applied through LocaleHelper before the layout is
     * inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPref = getSharedPreferences("appYBiorhythm", Context.MODE_PRIVATE)
        val language: String = sharedPref.getString("appLanguage", "en_US")!!
        locale = LocaleHelper.applyLocale(this, language)
        houseSystem = sharedPref.getInt("appHouseSystem", 0)
        val binding = CompatibilityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        compatLayout = binding
        // Without a navigation or gesture bar the activity goes full screen. Otherwise the ad
        // banner's bottom margin is set to the navigation bar height so the bar does not cover it.
        if (!BaseActivity.hasNavigationBar(this) && !BaseActivity.hasGestureBar()) {
            applyFullScreen()
        } else {
            // Fix bottom margin for navigation bar
            val params = compatLayout.compatGoogleAds.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = navigationBarHeight()
            compatLayout.compatGoogleAds.layoutParams = params
        }
    }
    override fun onDestroy() {
        googleAds?.destroy()
        super.onDestroy()
    }
    /**
     * Everything is recomputed on each start, so returning to the screen, for example after the
     * mate form, refreshes all values. The cutout padding at the end applies in both branches.
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun onStart() {
        super.onStart()
        val mateDataSet = sharedPref.getBoolean("mateDataSetOK", false)
        val gematriaSystem = sharedPref.getInt("appGematriaSystem", 0)
        // Get the fragment manager
        val fmgr = supportFragmentManager
        // Set before either branch, because the sign lookups and calculateCompatibility both read
        // from it.
        db = AppDatabase(this)
        if (!mateDataSet) {
            Toast.makeText(this, "Mate data is not set", Toast.LENGTH_LONG).show()
            showMateDataFragment()
        } else {
            // Get date time values from string preferences
            val userTemp = sharedPref.getString("userBirthDateTime", "1900,1,1,0,0,0,0")!!
            // Missing preferences fall back to fixed strings: 1900,1,1,0,0,0,0 for date and time,
            // and 0.0000,0.0000,0.0 for a location.
            val userDateTime = LocationParser.parseDateTime(userTemp)
            val mateTemp = sharedPref.getString("mateBirthDateTime", "1900,1,1,0,0,0,0")!!
            val mateDateTime = LocationParser.parseDateTime(mateTemp)
            // Parse coordinates from string location
            val userTempLoc = sharedPref.getString("userBirthLocation", "0.0000,0.0000,0.0")!!
            val userCoordinates = LocationParser.parseLocation(userTempLoc)
            val mateTempLoc = sharedPref.getString("mateBirthLocation", "0.0000,0.0000,0.0")!!
            val mateCoordinates = LocationParser.parseLocation(mateTempLoc)
            // Create user chart
            val userCalc = BioRhythmCalculator(userDateTime)
            val userData = userCalc.birthDate
            // The arrays are read by index. Index 6 feeds aesthetics, 5 awareness, and 0 to 4
            // physical, emotional, intellectual, spiritual and intuitive, while 7 feeds the final
            // score. Each bar shows the mean of both people's values at the same index.
            val userPos = BioRhythmCalculator.calculate(userData)
            // Create mate chart
            val mateCalc = BioRhythmCalculator(mateDateTime)
            val mateData = mateCalc.birthDate
            val matePos = BioRhythmCalculator.calculate(mateData)
            // Animate charts
            animateBarChart(view = compatLayout.barHChartsAesthetics, value = average(userPos[6], matePos[6]), R.color.colorAesthetics, R.drawable.ic_aesthetics)
            animateBarChart(view = compatLayout.barHChartsAwareness, value = average(userPos[5], matePos[5]), R.color.colorAwareness, R.drawable.ic_awareness)
            animateBarChart(view = compatLayout.barHChartsPhysical, value = average(userPos[0], matePos[0]), R.color.colorPhysical, R.drawable.ic_physical)
            animateBarChart(view = compatLayout.barHChartsEmotional, value = average(userPos[1], matePos[1]), R.color.colorEmotional, R.drawable.ic_emotional)
            animateBarChart(view = compatLayout.barHChartsIntellectual, value = average(userPos[2], matePos[2]), R.color.colorIntellectual, R.drawable.ic_intellectual)
            animateBarChart(view = compatLayout.barHChartsSpiritual, value = average(userPos[3], matePos[3]), R.color.colorSpiritual, R.drawable.ic_spiritual)
            animateBarChart(view = compatLayout.barHChartsIntuitive, value = average(userPos[4], matePos[4]), R.color.colorIntuitive, R.drawable.ic_intuitive)
            // Create name data
            val userNameNumber = NameNumber(this, sharedPref.getString("userFirstName", "")!!, sharedPref.getString("userLastName", "")!!, gematriaSystem)
            val mateNameNumber = NameNumber(this, sharedPref.getString("mateFirstName", "")!!, sharedPref.getString("mateLastName", "")!!, gematriaSystem)
            // Create calendar data
            val userCalendar = LocationParser.parseDateTime(userTemp)
            val mateCalendar = LocationParser.parseDateTime(mateTemp)
            val userYearNumber = userCalendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so 1 is added: March gives 3.
            val userMonthNumber = userCalendar.get(Calendar.MONTH) + 1
            val userDayNumber = userCalendar.get(Calendar.DAY_OF_MONTH)
            // Year, month and day are each reduced, then summed, and the sum is reduced again to
            // give the life number.
            val userLifeNumber = LocationParser.reduceNumber(LocationParser.reduceNumber(userYearNumber) + LocationParser.reduceNumber(userMonthNumber) + LocationParser.reduceNumber(userDayNumber))
            val mateYearNumber = mateCalendar.get(Calendar.YEAR)
            val mateMonthNumber = mateCalendar.get(Calendar.MONTH) + 1
            val mateDayNumber = mateCalendar.get(Calendar.DAY_OF_MONTH)
            val mateLifeNumber = LocationParser.reduceNumber(LocationParser.reduceNumber(mateYearNumber) + LocationParser.reduceNumber(mateMonthNumber) + LocationParser.reduceNumber(mateDayNumber))
            // Write name numerology stats
            compatLayout.userNameNumberText.text = String.format(Locale.US, "%d", userNameNumber.number)
            compatLayout.mateNameNumberText.text = String.format(Locale.US, "%d", mateNameNumber.number)
            compatLayout.userLifeNumberText.text = String.format(Locale.US, "%d", userLifeNumber)
            compatLayout.mateLifeNumberText.text = String.format(Locale.US, "%d", mateLifeNumber)
            // Make data interactive
            var clickAction = ResultOpenClick(this, userNameNumber.number, 0)
            // One variable is reused for each listener. Each listener gets its own value plus a
            // code from 0 to 5 that differs per field.
            compatLayout.userNameNumberText.setOnClickListener(clickAction)
            clickAction = ResultOpenClick(this, mateNameNumber.number, 1)
            compatLayout.mateNameNumberText.setOnClickListener(clickAction)
            clickAction = ResultOpenClick(this, userLifeNumber, 2)
            compatLayout.userLifeNumberText.setOnClickListener(clickAction)
            clickAction = ResultOpenClick(this, mateLifeNumber, 3)
            compatLayout.mateLifeNumberText.setOnClickListener(clickAction)
            // Create horoscopes
            val userHoroscope = createChart(userDateTime, userCoordinates)
            val mateHoroscope = createChart(mateDateTime, mateCoordinates)
            // Set Zodiac sign data (radians to degrees)
            val userSign = ZodiacSign.fromDegrees(userHoroscope.planets.angles[0] * 57.29577951308232).ordinal
            val mateSign = ZodiacSign.fromDegrees(mateHoroscope.planets.angles[0] * 57.29577951308232).ordinal
            // Get sign string
            val astroSignsArray = resources.getStringArray(R.array.zodiac_signs)
            val userSignString: String = astroSignsArray[userSign]
            val mateSignString: String = astroSignsArray[mateSign]
            compatLayout.userSignText.text = userSignString
            compatLayout.mateSignText.text = mateSignString
            // Make sign data clickable
            clickAction = ResultOpenClick(this, userSign, 4)
            compatLayout.userSignText.setOnClickListener(clickAction)
            clickAction = ResultOpenClick(this, mateSign, 5)
            compatLayout.mateSignText.setOnClickListener(clickAction)
            // Parse language
            val lang = locale.toString().split("_".toRegex()).toTypedArray()
            // Define language / If other than ro or en, use the default en
            var loc = lang[0]
            if (loc !in listOf("ro", "en")) {
                loc = "en"
            }
            // Stored sign entries and the numbers in their lists start at 1, so the ordinal is
            // shifted by one: ordinal 0 gives a key like en_1.
            val key1 = String.format(this.locale, "%s_%d", loc, userSign + 1)
            val key2 = String.format(this.locale, "%s_%d", loc, mateSign + 1)
            // Open database
            db.open()
            // Read data
            val textAll1 = db.signCompatibility(key1)
            val textAll2 = db.signCompatibility(key2)
            // Close database
            db.close()
            val t1arrays = textAll1.split("\\s*\\|\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t2arrays = textAll2.split("\\s*\\|\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t1data1 = t1arrays[0].split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t1data2 = t1arrays[1].split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t2data1 = t2arrays[0].split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val t2data2 = t2arrays[1].split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Uses the same plus or minus 0.5 scoring as calculateCompatibility, giving a value
            // from -1.0 to 1.0.
            var signsCompatibility = 0.0
            // The first list of each sign holds the good matches, the second one the bad matches
            if (t1data1.contains((mateSign + 1).toString())) {
                signsCompatibility += 0.5
            }
            if (t1data2.contains((mateSign + 1).toString())) {
                signsCompatibility -= 0.5
            }
            if (t2data1.contains((userSign + 1).toString())) {
                signsCompatibility += 0.5
            }
            if (t2data2.contains((userSign + 1).toString())) {
                signsCompatibility -= 0.5
            }
            // Final score
            var compatibilityValue = average(average(userPos[7], matePos[7]), signsCompatibility)
            // Calculate the gematria compatibility. Names, life path
            val nameCompatibility = calculateCompatibility(userNameNumber.number, mateNameNumber.number)
            val lifeCompatibility = calculateCompatibility(userLifeNumber, mateLifeNumber)
            // A failed lookup (-99.0) is left out of the score; its toast tells the user.
            if (nameCompatibility != -99.0) compatibilityValue = average(compatibilityValue, nameCompatibility)
            if (lifeCompatibility != -99.0) compatibilityValue = average(compatibilityValue, lifeCompatibility)
            // Colorize value
            if (compatibilityValue > 0) {
                val color = ContextCompat.getColor(this, R.color.colorPhysical)
                compatLayout.compatResult.setTextColor(color)
            } else {
                // Zero and negative scores take this branch: the sign is dropped and the emotional
                // colour marks the value instead, so -0.25 is shown as 25.
                compatibilityValue = abs(compatibilityValue)
                val color = ContextCompat.getColor(this, R.color.colorEmotional)
                compatLayout.compatResult.setTextColor(color)
            }
            // %.0f rounds to a whole number, so 0.1 shows as 10. Locale.ENGLISH keeps the digits
            // the same whatever the app language.
            compatLayout.compatResult.text = String.format(Locale.ENGLISH, "%.0f", compatibilityValue * 100)
            // Add horoscopes to compat layout
            // Start a transaction to add the fragment with arguments
            val transaction = fmgr.beginTransaction()
            // Get values
            val birthPlanets = userHoroscope.planets.angles
            val birthHouses = userHoroscope.houses.cusps
            val currentPlanets = mateHoroscope.planets.angles
            val currentHouses = mateHoroscope.houses.cusps
            // Create a new instance of the horoscope chart fragment
            val fragment = FragHoroscopeChart()
            val bundle = Bundle()
            // The user's chart is passed under the birth keys and the mate's chart under the
            // current keys.
            bundle.putDoubleArray("birth_planets", birthPlanets)
            bundle.putDoubleArray("birth_houses", birthHouses)
            bundle.putDoubleArray("current_planets", currentPlanets)
            bundle.putDoubleArray("current_houses", currentHouses)
            // Set the arguments for the fragment
            fragment.arguments = bundle
            // replace swaps out any chart fragment left in the container by an earlier start
            // instead of adding another.
            transaction.replace(compatLayout.compatHoroscope.id, fragment, "horoscopeChart")
            transaction.commit()
            // Click actions
            val clickActionDay = CompatibilityClick(this, 1)
            // Both images use CompatibilityClick and differ only by the code: 1 for the day image,
            // 0 for the response image.
            compatLayout.compatDayImage.setOnClickListener(clickActionDay)
            // Click response
            val clickActionResponse = CompatibilityClick(this, 0)
            compatLayout.compatResponseImage.setOnClickListener(clickActionResponse)
            // Setup google ads; the loader of an earlier start is released first
            googleAds?.destroy()
            // The banner is loaded right after creation, so each start shows a fresh ad in
            // compatGoogleAds.
            googleAds = AdLoader(this, compatLayout.compatGoogleAds)
            // Load google ad banner
            googleAds!!.load()
        }
        // Fix for setPadding on notch
        if (Build.VERSION.SDK_INT >= 29) {
            // Display cutouts can be read from API 29 on. API 30 and later use the activity's
            // display; older versions use the deprecated default display.
            val cutout =
                    if (Build.VERSION.SDK_INT >= 30) display?.cutout
                    else @Suppress("DEPRECATION") windowManager.defaultDisplay.cutout
            if (cutout != null) {
                // The header is padded by the top safe inset plus 5 pixels, both above and below,
                // so its content clears the cutout.
                if (cutout.boundingRects.size > 0) {
                    // The device has a display cutout if the list isn't null and has a size greater than 0
                    compatLayout.compatHeader.setPadding(0, 5 + cutout.safeInsetTop, 0, 5 + cutout.safeInsetTop)
                }
            }
        }
    }
}
