/*
 * The Settings screen loads preferences from the "appYBiorhythm" store, applies the saved locale,
 * inflates the layout and adjusts it for navigation bars, gesture bars and display cutouts.
 * onCreate must run before onStart because it sets the lateinit fields appPref, prefLocale,
 * myLocale and settingLayout that onStart reads. onStart fills the welcome text, switches and
 * three spinners from stored values, then attaches listener objects that take this activity and an
 * integer code. The PendingAction instance is registered as the back-press callback in onStart and
 * removed in onDestroy. When the stored next-check time has passed, an update check runs on a new
 * thread.
 */
package ro.priravik.ybiorhythm

import base.BaseActivity
import common.OptionAdapter
import handlers.IndexSelectedListener
import handlers.LocaleSelectedListener
import app.ui.PendingAction
import app.ui.SettingsCheckedListener
import app.ui.SettingsClickListener
import app.ui.SettingsTouchListener
import app.ui.UpdateCheckTask
import databinding.SettingBinding
import localization.LocaleHelper
import kotlin.jvm.internal.Ref

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import ro.priravik.ybiorhythm.settings.FragUserData

class Settings : BaseActivity() {

    lateinit var settingLayout: SettingBinding
    lateinit var myLocale: Locale
    lateinit var appPref: SharedPreferences
    lateinit var prefLocale: String
    @JvmField
    var localeChanged: Boolean = false

    /**
     * This is taken once, when the instance is built, so a long-lived activity compares the
     * update-check time against its creation time rather than the current time.
     */
    val startTimeMillis = Calendar.getInstance().timeInMillis
    val PendingActions = PendingAction(this,2)

    fun showUserDataFragment() {
        settingLayout.userDataContainer.visibility = View.VISIBLE
        val trans = supportFragmentManager.beginTransaction()
        trans.replace(settingLayout.userDataContainer.id,FragUserData(),"fragUserData")
        trans.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appPref = this.getSharedPreferences("appYBiorhythm", Context.MODE_PRIVATE)
        // With a non-null default, a missing key returns "en_US", so the !! does not throw on a
        // first run.
        prefLocale = appPref.getString("appLanguage", "en_US")!!
        //set the current locale
        myLocale = LocaleHelper.applyLocale(this, prefLocale)

        settingLayout = SettingBinding.inflate(layoutInflater)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Through the decor view: the window has no controller before its decor exists.
            window.decorView.windowInsetsController?.show(WindowInsets.Type.navigationBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }

        // Full screen is used only when neither bar is present; otherwise the scroll view's bottom
        // margin grows by the bar height. The params are assigned back so the view takes the new
        // margin.
        if (hasNavigationBar(this).not() && hasGestureBar().not()) {
           applyFullScreen()
        } else {
            val scrollParams = settingLayout.settingsScroll.layoutParams as ConstraintLayout.LayoutParams
            scrollParams.bottomMargin += navigationBarHeight()
            settingLayout.settingsScroll.layoutParams = scrollParams
        }

        // A missing flag reads as false, so the user data form keeps appearing until that
        // preference is stored as true.
        if (appPref.getBoolean("userDataSetOK",false).not()) {
            showUserDataFragment()
        }
        with(settingLayout) {
            setContentView(root)
        }

    }

    /**
     * The callback registered in onStart is removed before the base class tears the activity down.
     */
    override fun onDestroy() {
        PendingActions.remove()
        super.onDestroy()

    }

    override fun onStart() {
        super.onStart()

        // Missing names read as empty strings, so a user with no stored data gets a single space
        // between two empty parts.
        val userFullName = "${appPref.getString("userFirstName", "")!!} ${appPref.getString("userLastName", "")!!}"

        settingLayout.welcomeText.text = String.format(myLocale, getString(R.string.user_welcome_msg), userFullName)
        settingLayout.moonSunStatusSwitch.isChecked = appPref.getBoolean("appCurrentMoonSunStatus", false)
        settingLayout.moonSunLocationSwitch.isChecked = appPref.getBoolean("appCurrentLocationForMoonSun", true)

        settingLayout.editUserText.setOnClickListener(SettingsClickListener(this, 4))

        val localeDisplay = ArrayList(listOf(*resources.getStringArray(R.array.language_names)))
        val localeCode = ArrayList(listOf(*resources.getStringArray(R.array.language_codes)))

        val localeAdapter = OptionAdapter(this,localeDisplay)
        localeAdapter.images = ArrayList(listOf(*resources.getStringArray(R.array.language_flags)))
        settingLayout.languageSpinner.adapter = localeAdapter
        // indexOf gives -1 for a code not in the list, and max turns that into 0, so an unknown
        // stored locale such as "xx_YY" selects the first language.
        val locIndex = Math.max(localeCode.indexOf(prefLocale),0)
        settingLayout.languageSpinner.setSelected(false)
        // The stored selection is applied before the selection listener is attached.
        settingLayout.languageSpinner.setSelection(locIndex,false)
        settingLayout.languageSpinner.setOnTouchListener(SettingsTouchListener(this, 0))
        settingLayout.languageSpinner.onItemSelectedListener = LocaleSelectedListener(this, localeCode, localeDisplay)

        val houseList = ArrayList(listOf(*resources.getStringArray(R.array.options_list_house_systems)))
        val houseSpinnerAdapter = OptionAdapter(this,houseList)
        settingLayout.houseSystemSpinner.adapter = houseSpinnerAdapter
        // The stored index is clamped to 0..12, so 15 becomes 12 and -3 becomes 0.
        val houseIndex = Math.max(Math.min(appPref.getInt("appHouseSystem",0),12),0)

        settingLayout.houseSystemSpinner.setSelected(false)
        settingLayout.houseSystemSpinner.setSelection(houseIndex,false)
        settingLayout.houseSystemSpinner.onItemSelectedListener = IndexSelectedListener(this,houseList,0)

        val gematriaList = ArrayList(listOf(*resources.getStringArray(R.array.options_list_gematria_systems)))
        val gematriaSpinnerAdapter = OptionAdapter(this,gematriaList)
        settingLayout.gematriaSpinner.adapter = gematriaSpinnerAdapter
        val gematriaIndex = appPref.getInt("appGematriaSystem",0)

        settingLayout.gematriaSpinner.setSelected(false)
        settingLayout.gematriaSpinner.setSelection(gematriaIndex,false)
        settingLayout.gematriaSpinner.onItemSelectedListener = IndexSelectedListener(this,gematriaList,1)

        settingLayout.moonSunStatusSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this, 0))
        settingLayout.moonSunLocationSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this, 1))
        settingLayout.feedbackText.setOnClickListener(SettingsClickListener(this, 8))
        settingLayout.aboutText.setOnClickListener(SettingsClickListener(this, 9))
        settingLayout.privacyText.setOnClickListener(SettingsClickListener(this, 0))
        settingLayout.helpText.setOnClickListener(SettingsClickListener(this, 1))
        settingLayout.termsText.setOnClickListener(SettingsClickListener(this, 2))

        // API 30+ reads the cutout from the activity's display and API 29 from the default
        // display. Top padding is set only when a bounding rect exists, e.g. a safe inset of 80
        // gives 85.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val dci = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  { display?.cutout
            } else { windowManager.defaultDisplay.cutout }
            dci?.let {
                if (it.boundingRects.size > 0) {
                    val cutoutHeight = it.safeInsetTop + 5
                    settingLayout.headerLayout.setPadding(0, cutoutHeight, 0, 0)
                }
            }
        }

        settingLayout.shareText.setOnClickListener(SettingsClickListener(this, 5))

        settingLayout.versionText.text = "2.2.20240715"

        // Passing this as the owner ties the callback to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this,PendingActions)
        settingLayout.backImage.setOnClickListener(SettingsClickListener(this, 6))
        settingLayout.rateAppText.setOnClickListener(SettingsClickListener(this, 7))

        // The default of 0 means that, with no stored time, the check below always passes.
        val nextUpdateCheck = appPref.getLong("prefKeyNextUpdateCheck", 0).toLong()

        if (startTimeMillis > nextUpdateCheck) {
            // 31 days in milliseconds
            val minUpdateCheckMs = Ref.LongRef()
            // The interval sits in a mutable LongRef holder, which the task receives by reference;
            // 2678400000 is 31 × 86,400,000.
            minUpdateCheckMs.element = 2678400000
            Thread( UpdateCheckTask(this, minUpdateCheckMs, 0) ).start()
        }

    }

}
