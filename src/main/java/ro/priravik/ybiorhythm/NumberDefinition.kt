/*
 * Shows the definition of one numerology number in a web view. onCreate reads the locale from
 * preferences and the number and its type from intent extras, then builds the layout. onStart
 * opens the database, renders the matching row and starts the ad loader, so locale and ndlayout
 * must be set before onStart calls loadNumber. The companion's stepNumber gives the neighbouring
 * number in the cycle 1..9, 11, 22.
 */
package ro.priravik.ybiorhythm

import base.BaseActivity
import ads.AdLoader
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import database.AppDatabase
import databinding.ActivityNumberDefinitionBinding
import java.util.Locale
import app.ui.PendingAction
import app.ui.SwipeTouchListener
import localization.LocaleHelper

class NumberDefinition : BaseActivity() {

    /**
     * Created again on every onStart, and opened and closed around each query in loadNumber.
     */
    lateinit var db: AppDatabase
    lateinit var locale: Locale
    lateinit var ndlayout: ActivityNumberDefinitionBinding

    /**
     * Stays 0 when the intent has no extras.
     */
    @JvmField
    var userNumber = 0
    /**
     * 0 selects the internal header and 1 the life path header; any other value leaves the header
     * colour and type text unchanged.
     */
    var typeNumber = 0

    var adsHelper: AdLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPref = getSharedPreferences("appYBiorhythm", Context.MODE_PRIVATE)
        val defLanguage = "en_US"
        // The default value covers a missing key, so the forced unwrap only fails if a null string
        // was stored under it.
        val localeExtra = sharedPref.getString("appLanguage", defLanguage)!!
        locale = LocaleHelper.applyLocale(this, localeExtra)
        // Getting data from intent extras
        val extras = intent.extras
        if (extras != null) {
            userNumber = extras.getInt("userNumber")
            typeNumber = extras.getInt("typeNumber")
        }
        // Getting layout elements
        val inflater: LayoutInflater = layoutInflater
        val view =
            inflater.inflate(R.layout.activity_number_definition, null, false)
        // Bind new view into binding variable
        ndlayout = ActivityNumberDefinitionBinding.bind(view)

        // Adjust the bottom margin of the ads container when needed
        if (!hasNavigationBar(this) && !hasGestureBar()) {
            applyFullScreen()
        } else {
            // Lifts the ads container by the navigation bar height so it is not drawn under the
            // system bar.
            val param = ndlayout.numberDefGoogleAds.layoutParams as ConstraintLayout.LayoutParams
            param.bottomMargin = navigationBarHeight()
            ndlayout.numberDefGoogleAds.layoutParams = param
        }

        setContentView(ndlayout.root)
    }

    override fun onStart() {
        super.onStart()
        // Connection to the database
        db = AppDatabase(this)
        // A transparent web view lets the layout background show behind the HTML.
        ndlayout.numberDefWebView.setBackgroundColor(Color.TRANSPARENT)
        // Load number definition into the layout
        loadNumber(userNumber)
        ndlayout.numberDefWebView.setOnTouchListener(
            SwipeTouchListener(
                this, this.baseContext
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Display.cutout is read from the activity's display on R and later, and from the
            // deprecated default display on Q.
            @Suppress("DEPRECATION")
            val notch = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.display?.cutout
            } else {
                windowManager.defaultDisplay.cutout
            }
            if (notch != null && notch.boundingRects.size > 0) {
                // The header gets a top padding of the cutout's safe inset plus 5 pixels, so the
                // title sits below the notch.
                val notchSize = notch.safeInsetTop + 5
                ndlayout.numberDefHeader.setPadding(0, notchSize, 0, 0)
            }
        }
        // onStart runs each time the activity comes back to the foreground, so the old loader is
        // destroyed before a new one is created and loaded.
        adsHelper?.destroy()
        adsHelper = AdLoader(this, ndlayout.numberDefGoogleAds)
        adsHelper?.load()
        // Handle back navigation
        onBackPressedDispatcher.addCallback(this, dispatcher)
    }

    override fun onDestroy() {
        // Detaches the back callback that onStart registered.
        dispatcher.remove()
        adsHelper?.destroy()
        super.onDestroy()
    }

    fun loadNumber(nr: Int) {
        // Setting language
        val language = locale.toString()
        // Only the language part of the locale is used: "ro_RO" gives "ro", and any language other
        // than ro or en falls back to "en".
        val localeList = language.split("_".toRegex()).toTypedArray()
        val arrayList = listOf("ro", "en")
        val cLanguage = if (arrayList.contains(localeList[0])) {
            localeList[0]
        } else {
            "en"
        }

        // The row key joins language and number, for example "ro" and 7 give "ro_7".
        val code = String.format(locale, "%s_%d", cLanguage, nr)
        var html = ""
        var title = ""


        db.open()
        val query = "SELECT * FROM numbers WHERE code = '$code'"
        val cursor = db.helper.query(query)
        db.cursor = cursor
        if (cursor != null) {
            // Only the first matching row is read. With no match, title and html stay empty, so
            // the view shows an empty page under an empty title.
            if (cursor.moveToFirst()) {
                val id = cursor.getString(cursor.getColumnIndex("id"))
                val rowCode = cursor.getString(cursor.getColumnIndex("code"))
                val rowTitle = cursor.getString(cursor.getColumnIndex("title")) ?: ""
                val symbol = cursor.getString(cursor.getColumnIndex("symbol"))
                val element = cursor.getString(cursor.getColumnIndex("element"))
                val planet = cursor.getString(cursor.getColumnIndex("planet"))
                val colors = cursor.getString(cursor.getColumnIndex("colors"))
                val stones = cursor.getString(cursor.getColumnIndex("stones"))
                val metals = cursor.getString(cursor.getColumnIndex("metals"))
                val favDay = cursor.getString(cursor.getColumnIndex("fav_day"))
                val favMonth = cursor.getString(cursor.getColumnIndex("fav_month"))
                val compNumbers = cursor.getString(cursor.getColumnIndex("comp_nr"))
                val description = cursor.getString(cursor.getColumnIndex("desc"))
                // A null description keeps html as the empty string.
                if (description != null) html = description
                title = rowTitle
            }
        }
        db.close()

        // Setting visual elements
        ndlayout.numberDefTitle.setTextColor(ContextCompat.getColor(this, R.color.colorGray18))
        ndlayout.numberDefSubtitle.setTextColor(ContextCompat.getColor(this, R.color.colorGray18))
        ndlayout.numberDefType.setTextColor(ContextCompat.getColor(this, R.color.colorGray18))
        when (typeNumber) {
            0 -> {
                ndlayout.numberDefHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                ndlayout.numberDefType.text = resources.getText(R.string.number_definitions_internal)
            }
            1 -> {
                ndlayout.numberDefHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.colorYellow22))
                ndlayout.numberDefType.text = resources.getText(R.string.number_definitions_lpath)
            }
        }
        // Setting title

        ndlayout.numberDefTitle.text = title
        // Setting sub-title
        val subTitle = String.format(
            Locale.ENGLISH, resources.getString(R.string.number_definitions_yyou), userNumber
        )
        // The subtitle is formatted from the userNumber field, not from the nr argument.
        ndlayout.numberDefSubtitle.text = subTitle
        // Loading webview
        ndlayout.numberDefWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }


    /**
     * Registered with the back dispatcher in onStart and removed in onDestroy.
     */
    val dispatcher = PendingAction(this, 1)

    companion object {
        // Steps to the next or previous number of the sequence 1..9, 11, 22
        @JvmStatic
        fun stepNumber(n: NumberDefinition, nr: Int, forward: Boolean) : Int {
            // Forward: 9 goes to 10, then 11; 11 goes to 12, then 22; 22 goes to 23, then wraps to
            // 1. Backward: 1 goes to 0, then 22; 22 goes to 21, then 11; 11 goes to 10, then 9.
            // The n argument is not read.
            var no = nr
                if (forward) {
                    no++

                    if (no > 9) {
                        if (no <= 11) return 11
                        if (no <= 22) return 22
                        return 1
                    }
                }
                else {
                    no--

                    if (no < 1) {
                        return 22
                    }
                    if (no > 9) {
                        if (no < 11) return 9
                        if (no < 22) return 11
                        // Reached only when stepping back from a value above 22, for example 30
                        // gives 29; the input is then returned unchanged.
                        return nr
                    }
                }
                return no
        }
    }
}
