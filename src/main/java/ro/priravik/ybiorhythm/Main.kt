/*
 * Main screen activity: onCreate sets up edge-to-edge drawing, pins the font scale, applies the
 * saved language, publishes a launcher shortcut once, and binds the required views into a
 * MainBinding, padding them around the display cutout and navigation bar. Each time the activity
 * becomes visible, onStart checks the local database version and reads the user's name, birth date
 * and location from the "appYBiorhythm" preferences into a chart fragment. It also wires the five
 * header buttons, queues a consent-info update, loads ads and registers the back callback. onStart
 * dereferences binding with !!, so it relies on onCreate having set it; onDestroy clears it.
 */
package ro.priravik.ybiorhythm

import base.BaseActivity
import app.ui.MainMenuClick as MenuClickListener
import app.ui.PendingAction
import layouts.MainBinding
import edge.EdgeToEdgeHelper
import legacy.LegacyEdgeToEdgeHelper
import localization.LocaleHelper
import views.ViewFinder
import builders.ChartBinding
import app.callbacks.NamedFlag
import shortcuts.ShortcutPublisher
import consent.ConsentComponents
import consent.ConsentInfo
import consent.ConsentProvider
import tasks.ConsentUpdateTask
import app.consent.ConsentInfoListener
import ads.AdLoader
import database.AppDatabase
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import ro.priravik.ybiorhythm.userCharts.FragAllUserChart
import java.util.Locale
import java.util.concurrent.Executor
import java.util.regex.Pattern

class Main : BaseActivity() {
    @JvmField
    var hasPendingUpdate: Boolean = false
    /**
     * Set in onCreate from the "appLanguage" preference and used in onStart to format the
     * greeting; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var myLocale: Locale

    //Activity layout
    var binding: MainBinding? = null

    //app preferences
    lateinit var appPreferences: SharedPreferences

    //Ads
    var adsLoader: AdLoader? = null
    /**
     * Bound to the main looper; onDestroy drops everything still queued on it.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * The one instance added to the back dispatcher in onStart and removed in onDestroy.
     */
    val backCallback = PendingAction(this, 0)

    /**
     * Initialization of the activity
     *
     * @param savedInstanceState instance if any
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper is chosen by API level, S and later versus older, and runs before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EdgeToEdgeHelper(this).setUp()
        } else {
            LegacyEdgeToEdgeHelper(this).setUp()
        }
        super.onCreate(savedInstanceState)

        //Fixed font scale and density

        val metrics: DisplayMetrics = resources.displayMetrics
        // This is the live configuration object of the resources, so the edits below change it in
        // place.
        val config: Configuration = resources.configuration

        // Pinning the scale at 1.0 keeps text sizes independent of the system font-size setting.
        config.fontScale = 1.0f

        // When the horizontal physical dpi differs from the density bucket, the bucket is replaced
        // by the truncated xdpi; for example xdpi 403.7 with densityDpi 420 gives 403.
        if (metrics.xdpi != metrics.densityDpi.toFloat()) {
            metrics.densityDpi = metrics.xdpi.toInt()
            config.densityDpi = metrics.densityDpi
        }

        baseContext.createConfigurationContext(config)

        //Application preferences
        appPreferences = getSharedPreferences("appYBiorhythm", MODE_PRIVATE)
        // Falls back to "en_US" when no language has been saved; the Locale returned by
        // applyLocale is kept in myLocale.
        val lang = appPreferences.getString("appLanguage", "en_US")
        myLocale = LocaleHelper.applyLocale(this, lang!!)

        // The shortcut block runs only until the flag is saved below, so later launches skip it.
        if (!appPreferences.getBoolean("hasShortCutAdded", false)) {
            // Get shortcut label
            val shortcutLabel: String = getString(R.string.app_name)

            // Initialize short cut intent
            val shortcutIntent = Intent(applicationContext, Main::class.java)

            // Add flag
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

                // This branch is for API levels above N_MR1; the intent is carried inside a
                // ChartBinding and handed to ShortcutPublisher.
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                shortcutIntent.action = Intent.ACTION_MAIN

                // The fields are filled so that key holds the id, primaryValue the label,
                // secondaryValue the icon and target the intent array, matching the checks below.
                val shortcut = ChartBinding()
                shortcut.owner = this
                shortcut.key = "shortcut"
                shortcut.primaryValue = shortcutLabel
                shortcut.secondaryValue =
                    IconCompat.createWithResource(applicationContext.resources, applicationContext.packageName, R.mipmap.ic_launcher)
                shortcut.target = arrayOf(shortcutIntent)

                // An empty label or a null or empty intent array throws IllegalArgumentException,
                // which nothing here catches, so onCreate aborts.
                if (TextUtils.isEmpty(shortcut.primaryValue as CharSequence?)) {
                    throw IllegalArgumentException("Shortcut must have a non-empty label")
                }

                @Suppress("UNCHECKED_CAST")
                val intent: Array<Intent>? = shortcut.target as Array<Intent>?

                if (intent == null || intent.isEmpty()) {
                    throw IllegalArgumentException("Shortcut must have an intent")
                }

                // Only IllegalStateException from publishing is caught and shown as a short toast.
                try {
                    ShortcutPublisher.publish(applicationContext, shortcut)
                } catch (e: IllegalStateException) {
                    Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show()
                }
            } else { // use the old school method

                // Set info for shortcut
                shortcutIntent.action = Intent.ACTION_MAIN

                // Add category for shortcut
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER)

                // Initialize
                val intent = Intent()

                // Add value for shortcut intent
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)

                // Add short cut name
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutLabel)

                // Add launcher icon
                intent.putExtra(
                    Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(
                        applicationContext, R.mipmap.ic_launcher
                    )
                )

                // Set action for this intent
                intent.action = "com.android.launcher.action.INSTALL_SHORTCUT"

                // Avoid duplicate
                intent.putExtra("duplicate", false)

                // Sent broadcast to add short cut
                applicationContext.sendBroadcast(intent)
            }
            // Saved after either branch, including after a caught publish failure, so publishing
            // is not attempted again; apply() writes asynchronously.
            appPreferences.edit().putBoolean("hasShortCutAdded", true).apply()
        }

        //Set the layout
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Looks up a required child view; a missing one aborts with its resource name
        fun <T : View> findRequiredView(id: Int): T {
            // The cast to T is unchecked because T is erased, so the null check catches an absent
            // view, not a view of another type.
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // These lookups only enforce that the views exist; their results are not kept.
        findRequiredView<LinearLayout>(R.id.bottomBar)
        findRequiredView<ImageView>(R.id.bottomBarLine)
        val image1 = findRequiredView<ImageView>(R.id.buttonCompatibility)
        val image2 = findRequiredView<ImageView>(R.id.buttonHelp)
        val image3 = findRequiredView<ImageView>(R.id.buttonMoon)
        val image4 = findRequiredView<ImageView>(R.id.buttonSettings)
        val image5 = findRequiredView<ImageView>(R.id.buttonSun)
        val layout = findRequiredView<ConstraintLayout>(R.id.mainHeader)
        val fragmentContainer = findRequiredView<FragmentContainerView>(R.id.mainFragmentContainer)
        val mainGoogleAds = findRequiredView<ConstraintLayout>(R.id.mainGoogleAds)
        // The inflated view itself is the root and must be a ConstraintLayout, otherwise the cast
        // throws.
        val root = view as ConstraintLayout
        findRequiredView<ScrollView>(R.id.mainScroll)
        findRequiredView<ImageView>(R.id.mainLogo)
        val title = findRequiredView<TextView>(R.id.title)

        // The binding is published to the field only after every required lookup has succeeded.
        val newBinding = MainBinding()
        newBinding.root = root
        newBinding.image1 = image1
        newBinding.image2 = image2
        newBinding.image3 = image3
        newBinding.image4 = image4
        newBinding.image5 = image5
        newBinding.layout = layout
        newBinding.fragmentContainer = fragmentContainer
        newBinding.mainGoogleAds = mainGoogleAds
        newBinding.title = title
        binding = newBinding

        //move the top views below the display cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On R and later the activity's display is used, and it may be null; on Q the
            // deprecated default display is used.
            val cutout =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    display?.cutout
                } else {
                    @Suppress("DEPRECATION")
                    windowManager
                        .defaultDisplay
                        .cutout
                }
            // Applies only when a cutout has at least one bounding rectangle; padTop is the safe
            // top inset plus 5, so an inset of 80 px gives 85 px of header padding and the same
            // top margin on image4 and image2.
            if (cutout != null && cutout.boundingRects.size > 0) {
                val padTop = cutout.safeInsetTop + 5
                binding!!.layout.setPadding(0, padTop, 0, 0)
                (binding!!.image4.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = padTop
                    // Assigning the params back to the view makes the changed margin take effect.
                    binding!!.image4.layoutParams = this
                }
                (binding!!.image2.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = padTop
                    binding!!.image2.layoutParams = this
                }
            }
        }

        //keep the ads container above the navigation bar
        if (hasNavigationBar(this) || hasGestureBar()) {
            (binding!!.mainGoogleAds.layoutParams as ConstraintLayout.LayoutParams).apply {
                // With a navigation or gesture bar, the ads container is lifted by
                // navigationBarHeight(); without one, applyFullScreen runs instead.
                bottomMargin = navigationBarHeight()
                binding!!.mainGoogleAds.layoutParams = this
            }
        } else {
            applyFullScreen()
        }
        // The content is set only after the binding and all inset adjustments are done.
        setContentView(binding!!.root)
    }

    /**
     * Releases the ads, the layout and the pending callbacks
     */
    override fun onDestroy() {
        //release Ads
        adsLoader?.destroy()
        // After this, the !! dereferences of binding in this class would throw.
        binding = null
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        backCallback.remove()
        // The base class is torn down last, after this activity has released its own resources.
        super.onDestroy()
    }

    /**
     * Shows the user's chart, sets the menu buttons and requests the ads consent
     */
    override fun onStart() {
        super.onStart()
        // Without "userDataSetOK" Settings is opened, but the rest of onStart still runs with the
        // default values below.
        if (!appPreferences.getBoolean("userDataSetOK", false)) { // At start : set user data first
            openActivity(Settings::class.java)
        }
        //check local database version
        val db = AppDatabase(this)
        // The database is opened and closed within this check.
        db.open()
        // If the stored version differs from the expected constant, the helper is marked
        // invalidated and rebuilt, and the toast shows db.version() as read after the rebuild.
        if (db.version() != 20221201) {
            val helper = db.helper
            helper.invalidated = true
            helper.rebuild()
            Toast.makeText(this, String.format(getString(R.string.error_db_version), db.version()), Toast.LENGTH_LONG)
                    .show()
        }
        db.close()

        //Get user data:
        val userName = appPreferences.getString("userFirstName", "") +
                " " + appPreferences.getString("userLastName", "")
        // The default string yields seven comma-separated fields.
        val userBirthDateTime = appPreferences
                .getString("userBirthDateTime", "1900,1,1,0,0,0,0")!!
        // A limit of 0 means the split has no limit on the number of fields.
        val dateScanner = Regex(",")
        val userBirthDate = dateScanner.split(userBirthDateTime, 0)
                .toTypedArray().map {
                    // Every character except digits, '-' and '+' is stripped; for example "1990,
                    // 5,x" becomes 1990, 5 and 0, because an empty or unparsable field is printed
                    // and replaced by 0.
                    Pattern.compile("[^0-9-+]+").matcher(it).replaceAll("")
                }.map {
                    try {
                        it.toInt()
                    } catch (ex: NumberFormatException) {
                        println(ex)
                        0
                    }
                }
                .toTypedArray()
                .toIntArray()
        // The location is passed on as the raw string and is not parsed here.
        val userBirthLocation = appPreferences
                .getString("userBirthLocation", "0.0000,0.0000,0")!!
        // A fresh chart fragment is created on every start and receives the name, the birth-date
        // ints and the location string as arguments.
        val chartFragment: Fragment = FragAllUserChart()
        chartFragment.setArguments(Bundle().apply {
            putString("userName", userName)
            putIntArray("userBirthDate", userBirthDate)
            putString("userBirthLocation", userBirthLocation)
        })
        //add the fragment to UI
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Replacing under the tag "horoscopeChart" swaps out the fragment added by an earlier
        // start; commit() runs the transaction asynchronously.
        transaction.replace(binding!!.fragmentContainer.id, chartFragment, "horoscopeChart")
        transaction.commit()
        // The greeting is formatted with the locale chosen in onCreate.
        binding!!.title.text = String.format(myLocale, getString(R.string.hello_user_chart), userName)

        // The index passed to each listener does not follow the image numbering: image3 gets 0,
        // image5 1, image1 2, image4 3 and image2 4.
        binding!!.image3.setOnClickListener(MenuClickListener(this, 0))
        binding!!.image5.setOnClickListener(MenuClickListener(this, 1))
        binding!!.image1.setOnClickListener(MenuClickListener(this, 2))
        binding!!.image4.setOnClickListener(MenuClickListener(this, 3))
        binding!!.image2.setOnClickListener(MenuClickListener(this, 4))

        //set app ads.
        val consentManager = ChartBinding()
        // ChartBinding here carries the consent settings: icon, app name, privacy-policy address,
        // preference store name and, in target, the ConsentInfo from the provider.
        consentManager.owner = this
        consentManager.primaryValue = R.mipmap.ic_launcher
        consentManager.secondaryValue = R.string.app_name
        consentManager.key = "https://apps.example/android/app/terms.php#privacy_policy"
        consentManager.storeName = "appYBiorhythm"
        consentManager.target = (ConsentComponents.from(this).provider as ConsentProvider).get() as ConsentInfo
        val flagsBuilder = NamedFlag()
        flagsBuilder.enabled = false
        flagsBuilder.label = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"
        // flags is copied field by field from flagsBuilder, so it has enabled false and the same
        // label.
        val flags = NamedFlag()
        flags.enabled = flagsBuilder.enabled
        flags.label = flagsBuilder.label

        // A null target throws UninitializedPropertyAccessException before any request is made.
        val consentInformation = consentManager.target as ConsentInfo?
                ?: throw UninitializedPropertyAccessException("lateinit property consentInformation has not been initialized")
        // Success and failure get separate listener instances over the same consentManager.
        val successListener = ConsentInfoListener(consentManager)
        val failureListener = ConsentInfoListener(consentManager)
        // requested is set under the info's lock before the task is queued.
        synchronized(consentInformation.lock) {
            consentInformation.requested = true
        }
        val component = consentInformation.component
        // The task runs on the component's executor, so onStart returns without waiting for the
        // consent update.
        val task = ConsentUpdateTask(component, this, flags, successListener, failureListener, 1, false)
        (component.executor as Executor).execute(task)

        //CreateAd; the loader of an earlier start is released first
        adsLoader?.destroy()
        // Each start creates a new loader bound to the ads container and starts loading at once.
        adsLoader = AdLoader(this, binding!!.mainGoogleAds)
        adsLoader!!.load()

        // The same backCallback instance is the one removed in onDestroy.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
