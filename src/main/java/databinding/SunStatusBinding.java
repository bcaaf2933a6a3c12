/*
 * Inflates the sun status screen and resolves its eighteen views through RequiredViews.find; a
 * missing ID stops construction with its resource name. The fields are fixed at construction and
 * point into the one tree that inflate created. Names shared with other screens, such as
 * headerLayout, nextButton, declinationText and rightAscensionText, are found only under this
 * root, so they refer to this layout's views.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ro.priravik.ybiorhythm.R;

/**
 * SunStatus' views (R.layout.activity_sun_status).
 */
public final class SunStatusBinding
{
	public final ConstraintLayout root;
	public final ConstraintLayout headerLayout;
	/**
	 * This screen's controls are backButton and nextButton, where the moon layout uses prevButton
	 * and nextButton, so code shared between the two screens cannot assume one field name.
	 */
	public final ImageView backButton;
	public final ImageView nextButton;
	public final TextView ascendantText;
	public final TextView midheavenText;
	public final TextView sunriseText;
	public final TextView solarNoonText;
	public final TextView sunsetText;
	public final TextView newMoonText;
	public final TextView firstQuarterText;
	public final TextView fullMoonText;
	public final TextView lastQuarterText;
	public final TextView constellationText;
	public final TextView rightAscensionText;
	public final TextView declinationText;
	public final TextView azimuthText;
	public final TextView altitudeText;
	/**
	 * sunGoogleAds is only a ConstraintLayout reference; nothing here fills it.
	 */
	public final ConstraintLayout sunGoogleAds;
	
	private SunStatusBinding(ConstraintLayout root)
	{
		this.root = root;
		headerLayout = RequiredViews.find(root, R.id.headerLayout);
		backButton = RequiredViews.find(root, R.id.backButton);
		nextButton = RequiredViews.find(root, R.id.nextButton);
		ascendantText = RequiredViews.find(root, R.id.ascendantText);
		midheavenText = RequiredViews.find(root, R.id.midheavenText);
		sunriseText = RequiredViews.find(root, R.id.sunriseText);
		solarNoonText = RequiredViews.find(root, R.id.solarNoonText);
		sunsetText = RequiredViews.find(root, R.id.sunsetText);
		newMoonText = RequiredViews.find(root, R.id.newMoonText);
		firstQuarterText = RequiredViews.find(root, R.id.firstQuarterText);
		fullMoonText = RequiredViews.find(root, R.id.fullMoonText);
		lastQuarterText = RequiredViews.find(root, R.id.lastQuarterText);
		constellationText = RequiredViews.find(root, R.id.constellationText);
		rightAscensionText = RequiredViews.find(root, R.id.rightAscensionText);
		declinationText = RequiredViews.find(root, R.id.declinationText);
		azimuthText = RequiredViews.find(root, R.id.azimuthText);
		altitudeText = RequiredViews.find(root, R.id.altitudeText);
		sunGoogleAds = RequiredViews.find(root, R.id.sunGoogleAds);
	}
	
	public static SunStatusBinding inflate(LayoutInflater inflater)
	{
		// The root comes back detached, without LayoutParams from a parent, until the caller
		// attaches it.
		return new SunStatusBinding((ConstraintLayout) inflater.inflate(R.layout.activity_sun_status, null, false));
	}
}
