/*
 * Inflates the settings screen and resolves its twenty views through RequiredViews.find in the
 * private constructor. Besides plain TextViews, the tree holds three ArDropDownSpinner controls,
 * two Switches, a ScrollView and a FragmentContainerView, each assigned by its declared type.
 * Because find casts unchecked, a view whose XML type differs from its field fails with
 * ClassCastException when the constructor assigns it.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import ro.priravik.artools.widget.ArDropDownSpinner;
import ro.priravik.ybiorhythm.R;

/**
 * Settings' views (R.layout.activity_settings).
 */
public final class SettingBinding
{
	public final ConstraintLayout root;
	public final ConstraintLayout contentLayout;
	public final ConstraintLayout headerLayout;
	public final ImageView backImage;
	public final TextView welcomeText;
	public final ScrollView settingsScroll;
	public final TextView editUserText;
	/**
	 * All three spinners share one type, so an ID swap between them compiles and goes unnoticed by
	 * find.
	 */
	public final ArDropDownSpinner languageSpinner;
	public final ArDropDownSpinner houseSystemSpinner;
	public final ArDropDownSpinner gematriaSpinner;
	/**
	 * These are android.widget.Switch; the layout's view must be that class or a subclass for the
	 * cast to hold.
	 */
	public final Switch moonSunStatusSwitch;
	public final Switch moonSunLocationSwitch;
	public final TextView privacyText;
	public final TextView helpText;
	public final TextView aboutText;
	public final TextView termsText;
	public final TextView rateAppText;
	public final TextView shareText;
	public final TextView feedbackText;
	public final TextView versionText;
	/**
	 * This binding holds only the container, not any fragment placed in it.
	 */
	public final FragmentContainerView userDataContainer;
	
	private SettingBinding(ConstraintLayout root)
	{
		this.root = root;
		contentLayout = RequiredViews.find(root, R.id.contentLayout);
		headerLayout = RequiredViews.find(root, R.id.headerLayout);
		backImage = RequiredViews.find(root, R.id.backImage);
		welcomeText = RequiredViews.find(root, R.id.welcomeText);
		settingsScroll = RequiredViews.find(root, R.id.settingsScroll);
		editUserText = RequiredViews.find(root, R.id.editUserText);
		languageSpinner = RequiredViews.find(root, R.id.languageSpinner);
		houseSystemSpinner = RequiredViews.find(root, R.id.houseSystemSpinner);
		gematriaSpinner = RequiredViews.find(root, R.id.gematriaSpinner);
		moonSunStatusSwitch = RequiredViews.find(root, R.id.moonSunStatusSwitch);
		moonSunLocationSwitch = RequiredViews.find(root, R.id.moonSunLocationSwitch);
		privacyText = RequiredViews.find(root, R.id.privacyText);
		helpText = RequiredViews.find(root, R.id.helpText);
		aboutText = RequiredViews.find(root, R.id.aboutText);
		termsText = RequiredViews.find(root, R.id.termsText);
		rateAppText = RequiredViews.find(root, R.id.rateAppText);
		shareText = RequiredViews.find(root, R.id.shareText);
		feedbackText = RequiredViews.find(root, R.id.feedbackText);
		versionText = RequiredViews.find(root, R.id.versionText);
		userDataContainer = RequiredViews.find(root, R.id.userDataContainer);
	}
	
	public static SettingBinding inflate(LayoutInflater inflater)
	{
		// Inflated without a parent, so the root carries no LayoutParams until it is attached.
		return new SettingBinding((ConstraintLayout) inflater.inflate(R.layout.activity_settings, null, false));
	}
}
