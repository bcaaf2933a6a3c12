/*
 * Shows the description of one zodiac sign, chosen by the "zodiacSign" intent extra, in the app
 * language. onCreate applies the stored language, inflates the layout into a LayoutBinding and
 * adjusts for the navigation or gesture bar. onStart opens the database, fills the views through
 * loadDescription, starts loading an ad, pads the header below a display cutout, and registers the
 * back callback. onDestroy releases the back callback and the ad loader.
 */
package ro.priravik.ybiorhythm

import ads.AdLoader
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.DisplayCutout
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivity
import database.AppDatabase
import layouts.LayoutBinding
import localization.LocaleHelper
import app.ui.PendingAction
import app.ui.SwipeTouchListener
import java.util.Locale
import zodiac.SignDescription

class ZodiacSignDefinition : BaseActivity() {

    /**
     * Added to the back-pressed dispatcher in onStart and removed in onDestroy.
     */
    val backCallback = PendingAction(this, 3)

    /**
     * Stays 0 when the intent has no extras; when extras exist, getInt also gives 0 for a missing
     * key.
     */
    @JvmField
    var zodiacSign = 0

    /**
     * Replaced on every onStart and destroyed in onDestroy.
     */
    var googleAds: AdLoader? = null

    /**
     * Set in onCreate; db is set in onStart, so loadDescription may only run after both have been
     * set.
     */
    lateinit var zsLayout: LayoutBinding

    lateinit var db: AppDatabase

    lateinit var locale: Locale

    lateinit var zodiacSignDescription: SignDescription

    /**
     * Builds a row code from the language and the sign id, reads the first matching row from
     * zodiac_signs_desc, and puts its title, symbol, dates and HTML description into the views.
     * Values that are missing stay as empty strings.
     */
    fun loadDescription(signId: Int) {

        // Only the language part before "_" is used: "ro_RO" gives "ro", while "de_DE" is outside
        // the supported list and falls back to "en".
        val lang = locale.toString()
        val language = lang.split("_".toRegex()).toTypedArray()[0]
        val currentLanguage = if (language in
            listOf("ro", "en")
            ) {
                language
            } else {
                "en"
            }
        // With language "en" and signId 3, the code becomes "en_3".
        val signDescriptionId = String.format(
            locale,
            "%s_%d",
            currentLanguage,
            signId
        )
        db.open()
            val signInfo = SignDescription()
            // All four texts start empty, so a sign with no row shows empty texts.
            signInfo.title = ""
            signInfo.symbol = ""
            signInfo.description = ""
            signInfo.dates = ""
            // The id is placed directly into the SQL text between quotes; it is built only from
            // the language and an integer.
            val selectCommand = "SELECT * FROM zodiac_signs_desc WHERE code = '" + signDescriptionId + "'"
            val cursor = db.helper.query(selectCommand)
            // The cursor is stored on the database object, so it shares that object's lifetime
            // between open and close.
            db.cursor = cursor
            // Only the first row is used, and no row leaves the empty defaults.
            if (cursor != null && cursor.moveToFirst()) {
                // These columns are read, but their values are not stored anywhere.
                cursor.getString(cursor.getColumnIndex("id"))
                cursor.getString(cursor.getColumnIndex("code"))
                // A null column value becomes "" as well.
                signInfo.title = cursor.getString(cursor.getColumnIndex("title")) ?: ""
                signInfo.symbol = cursor.getString(cursor.getColumnIndex("symbol")) ?: ""
                cursor.getString(cursor.getColumnIndex("element"))
                cursor.getString(cursor.getColumnIndex("planet"))
                cursor.getString(cursor.getColumnIndex("colors"))
                cursor.getString(cursor.getColumnIndex("stones"))
                cursor.getString(cursor.getColumnIndex("metals"))
                cursor.getString(cursor.getColumnIndex("fav_day"))
                cursor.getString(cursor.getColumnIndex("comp_signs"))
                signInfo.description = cursor.getString(cursor.getColumnIndex("desc")) ?: ""
                signInfo.dates = cursor.getString(cursor.getColumnIndex("date")) ?: ""
            }
            zodiacSignDescription = signInfo
        // The views are filled from zodiacSignDescription after the database has been closed. For
        // example, title "Leo" and symbol "♌" give the caption "Leo ♌", while a missing row gives
        // a caption of a single space.
        db.close()
        (zsLayout.label as TextView).text = getResources().getText(R.string.zodiacSigns)
        (zsLayout.caption as TextView).text = String.format(
            "%s %s",
            zodiacSignDescription.title,
            zodiacSignDescription.symbol
        )
        (zsLayout.detail as TextView).text = zodiacSignDescription.dates
        (zsLayout.body as WebView).loadDataWithBaseURL(
            null,
            zodiacSignDescription.description,
            "text/html",
            "utf-8",
            null
        )
    }

    @SuppressLint("ResourceAsColor", "DiscouragedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If no language has been stored, "en_US" is used; the locale is then kept for
        // loadDescription.
        val currentLanguage = getSharedPreferences(
            "appYBiorhythm", Context.MODE_PRIVATE
        ).getString("appLanguage", "en_US")!!

        locale = LocaleHelper.applyLocale(this, currentLanguage)

        val extras: Bundle? = intent.extras
        if (extras != null) {
            zodiacSign = extras.getInt("zodiacSign")
        }

        // The layout is inflated without a parent because its root becomes the activity's content
        // view.
        @SuppressLint("InflateParams")
        val rootView = layoutInflater.inflate(R.layout.layout, null, false)
        // This lookup only checks that the view exists, and throws when it is missing.
        rootView.findViewById<ImageView>(R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.icon)}")
        val paddedLayout = rootView.findViewById<ConstraintLayout>(R.id.paddedLayout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.paddedLayout)}")
        val signLayout: ConstraintLayout = rootView as ConstraintLayout
        rootView.findViewById<ImageView>(R.id.signImage)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.signImage)}")
        val titleView = rootView.findViewById<TextView>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title)}")
        val nameView = rootView.findViewById<TextView>(R.id.signName)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.signName)}")
        val descriptionView = rootView.findViewById<WebView>(R.id.description)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.description)}")
        val adsContainer = rootView.findViewById<ConstraintLayout>(R.id.adsContainer)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.adsContainer)}")
        val dateView = rootView.findViewById<TextView>(R.id.date)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources
                .getResourceName(R.id.date)}")

        zsLayout = LayoutBinding(
            descriptionView,
            titleView,
            nameView,
            dateView,
            paddedLayout,
            signLayout,
            adsContainer
        )


        // Full screen is used only when the device has neither a navigation bar nor a gesture bar.
        // Otherwise the footer gets a bottom margin equal to the navigation bar height, so that it
        // stays above the bar.
        if (!hasNavigationBar(this) && !hasGestureBar()) {
            applyFullScreen()
        } else {
            val params = (zsLayout.footer as ConstraintLayout).layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = navigationBarHeight()
            (zsLayout.footer as ConstraintLayout).layoutParams = params
        }

        setContentView(zsLayout.content as ConstraintLayout)
    }

    override fun onStart() {
        val context = this

        super.onStart()

        // A new AppDatabase is created on each start, before loadDescription needs it.
        db = AppDatabase(context)

        (zsLayout.body as WebView).setBackgroundColor(Color.TRANSPARENT)

        // The description is loaded again on every start, so the text follows any change to
        // zodiacSign or the locale.
        loadDescription(zodiacSign)

        val swipeTouchListener = SwipeTouchListener(this, baseContext)

        (zsLayout.body as WebView).setOnTouchListener(swipeTouchListener)

        // onStart can run many times; the previous loader is destroyed first, so that only one is
        // active.
        googleAds?.destroy()
        googleAds = AdLoader(context, zsLayout.footer as ConstraintLayout)
        googleAds!!.load()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var cutout: DisplayCutout? = null
            // From API 30 the activity's display may be null; on API 29 the deprecated default
            // display is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val d = display
                if (d != null) {
                    cutout = d.cutout
                }
            } else {
                @Suppress("DEPRECATION")
                val d = windowManager.defaultDisplay
                @Suppress("DEPRECATION")
                cutout = d.cutout
            }
            // Padding is applied only when the cutout has bounding rects. For example, a safe
            // inset of 80 px gives a top padding of 85 px.
            if (cutout != null) {
                if (cutout.boundingRects.size > 0) {
                    // Keep the top layout below the display cutout
                    val toolbarMarginTop = (cutout.safeInsetTop + 5)
                    (zsLayout.header as ConstraintLayout).setPadding(0, toolbarMarginTop, 0, 0)
                }
            }
        }
        // The callback is bound to this activity as its lifecycle owner.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * The callback is removed and the ad loader destroyed before the superclass tears down the
     * activity.
     */
    override fun onDestroy() {
        backCallback.remove()
        googleAds?.destroy()
        super.onDestroy()
    }
}
