/*
 * Builds a consent screen from fragment arguments: onCreate reads the icon, name, preference-file
 * name and privacy-policy values, onCreateView inflates the layout and wraps its views in a
 * LayoutBinding, and onViewCreated fills those views and attaches click listeners. The order
 * matters, because onViewCreated reads both the argument fields and the binding, which the two
 * earlier callbacks set. The same SharedPreferences editor goes to both the consent listener and
 * the action listener.
 */
package app.consent

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import layouts.LayoutBinding
import app.matedata.ActionClickListener
import ro.priravik.ybiorhythm.R
import java.util.Locale

class AppInfoFragment : Fragment() {

    /**
     * Resource ids taken from the arguments; onViewCreated hides the matching view when one is
     * null.
     */
    var iconId: Int? = null
    var nameId: Int? = null
    /**
     * Name of the private SharedPreferences file whose editor is given to the click listeners.
     */
    var prefName: String? = null
    /**
     * Read from the arguments ("appPrivacyPolicies") but not used by any code in this class.
     */
    var privacyPolicies: String? = null

    /**
     * Set in onCreateView and read in onViewCreated; it stays null until the view has been
     * created.
     */
    var binding: LayoutBinding? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        arguments?.let {
            // Bundle.getInt gives 0 for a missing key, not null, so iconId and nameId are null
            // only when there are no arguments.
            iconId = it.getInt("appIconId")
            nameId = it.getInt("appNameId")
            prefName = it.getString("appPrefName")
            privacyPolicies = it.getString("appPrivacyPolicies")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with a parent for layout parameters but not attached (false),
        // because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.layout_consent_info, group, false)
        val iconView = rootView.findViewById<ImageView>(R.id.appIcon)
            ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.appIcon))
        val nameView = rootView.findViewById<TextView>(R.id.appName)
            ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.appName))
        val privacyPolicyView = rootView.findViewById<TextView>(R.id.privacyPolicy)
            ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.privacyPolicy))
        val termsView = rootView.findViewById<TextView>(R.id.terms)
            ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.terms))
        val consentButton = rootView.findViewById<TextView>(R.id.consentButton)
            ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.consentButton))
        val actionButton = rootView.findViewById<TextView>(R.id.actionButton)
            ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.actionButton))
        // This lookup only checks that the title view is present, and throws when it is missing;
        // the view itself is not kept.
        rootView.findViewById<TextView>(R.id.consentTitle)
            ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.consentTitle))
        val subtitleView = rootView.findViewById<TextView>(R.id.appSubtitle)
            ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.appSubtitle))
        rootView.findViewById<TextView>(R.id.consentText)
            ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.consentText))
        // The layout root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val parentLayout = rootView as ConstraintLayout
        binding = LayoutBinding(
            parentLayout,
            iconView,
            nameView,
            privacyPolicyView,
            termsView,
            consentButton,
            actionButton,
            subtitleView)
        return parentLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // requireActivity throws if the fragment is not attached, and the cast throws unless the
        // host is an AppCompatActivity.
        val context = requireActivity() as AppCompatActivity

        // One editor is created here and shared by the two listeners that receive it, so edits
        // made through either of them go to the same pending edit.
        @SuppressLint("CommitPrefEdits")
        val editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            .edit()

        // Copying into a local value lets the compiler smart-cast the mutable property to non-null
        // inside the block.
        val currentBinding = binding
        if (currentBinding != null) {
            iconId?.let {
                (currentBinding.header as ImageView).setImageDrawable(
                    ResourcesCompat.getDrawable(context.resources, it, null))
            } ?:run {
                (currentBinding.header as ImageView).visibility = View.GONE
            }
            // The name is written in two places: as plain text, and as the argument of the
            // subtitle's format pattern. For example, a pattern "Welcome to %s" with the name
            // "Notes" becomes "Welcome to Notes". Locale.US keeps the formatting independent of
            // the device locale.
            nameId?.let {
                (currentBinding.content as TextView).text = context.getString(it)
                // The subtitle text is a format pattern that takes the app name
                (currentBinding.caption as TextView).text = String.format(Locale.US,
                    (currentBinding.caption as TextView).text.toString(),
                    context.getString(it))
            } ?:run {
                (currentBinding.content as TextView).visibility = View.GONE
            }
            (currentBinding.footer as TextView).setOnClickListener(
                ConsentClickListener(
                editor,
                    context,
                this
            ))
            (currentBinding.label as TextView).setOnClickListener(ActionClickListener(
                editor,
                1,
                context
            ))
            (currentBinding.detail as TextView).setOnClickListener(DialogClickListener(
                context,
                this,
                0
            ))
            (currentBinding.body as TextView).setOnClickListener(DialogClickListener(
                context,
                this,
                1
            ))
        }
    }
}
