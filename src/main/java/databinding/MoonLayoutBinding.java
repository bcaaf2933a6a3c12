/*
 * Inflates the moon status screen and resolves its 21 views in the private constructor, which only
 * inflate calls. Each ID goes through RequiredViews.find, so the first one missing from the layout
 * aborts construction with its resource name. Lookups are scoped to root, so IDs that other
 * screens also use, such as contentLayout, declinationText and rightAscensionText, resolve to this
 * layout's own views.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ro.priravik.ybiorhythm.R;

/**
 * MoonStatus' views (R.layout.activity_moon_status).
 */
public final class MoonLayoutBinding
{
	public final ConstraintLayout root;
	public final ConstraintLayout contentLayout;
	/**
	 * prevButton and nextButton are ImageViews; if the layout declares another type, the
	 * assignment in the constructor throws ClassCastException.
	 */
	public final ImageView prevButton;
	public final ImageView nextButton;
	public final TextView phaseNameText;
	public final TextView phaseDescriptionText;
	public final TextView ageText;
	public final TextView illuminationText;
	public final TextView zodiacText;
	public final TextView moonriseText;
	public final TextView moonTransitText;
	public final TextView moonsetText;
	public final TextView riseFullText;
	public final TextView riseHalfText;
	public final TextView setFullText;
	public final TextView setHalfText;
	public final TextView phaseText;
	public final TextView declinationText;
	public final TextView rightAscensionText;
	public final TextView distanceText;
	public final TextView longitudeText;
	/**
	 * moonGoogleAds is held only as a ConstraintLayout reference; this class puts nothing into it.
	 */
	public final ConstraintLayout moonGoogleAds;
	
	private MoonLayoutBinding(ConstraintLayout root)
	{
		this.root = root;
		// The order of lookups has no effect on the result; it only decides which missing ID is
		// reported first.
		contentLayout = RequiredViews.find(root, R.id.contentLayout);
		prevButton = RequiredViews.find(root, R.id.prevButton);
		nextButton = RequiredViews.find(root, R.id.nextButton);
		phaseNameText = RequiredViews.find(root, R.id.phaseNameText);
		phaseDescriptionText = RequiredViews.find(root, R.id.phaseDescriptionText);
		ageText = RequiredViews.find(root, R.id.ageText);
		illuminationText = RequiredViews.find(root, R.id.illuminationText);
		zodiacText = RequiredViews.find(root, R.id.zodiacText);
		moonriseText = RequiredViews.find(root, R.id.moonriseText);
		moonTransitText = RequiredViews.find(root, R.id.moonTransitText);
		moonsetText = RequiredViews.find(root, R.id.moonsetText);
		riseFullText = RequiredViews.find(root, R.id.riseFullText);
		riseHalfText = RequiredViews.find(root, R.id.riseHalfText);
		setFullText = RequiredViews.find(root, R.id.setFullText);
		setHalfText = RequiredViews.find(root, R.id.setHalfText);
		phaseText = RequiredViews.find(root, R.id.phaseText);
		declinationText = RequiredViews.find(root, R.id.declinationText);
		rightAscensionText = RequiredViews.find(root, R.id.rightAscensionText);
		distanceText = RequiredViews.find(root, R.id.distanceText);
		longitudeText = RequiredViews.find(root, R.id.longitudeText);
		moonGoogleAds = RequiredViews.find(root, R.id.moonGoogleAds);
	}
	
	public static MoonLayoutBinding inflate(LayoutInflater inflater)
	{
		// The root is inflated detached from any parent, so nothing is shown until the caller
		// attaches root.
		return new MoonLayoutBinding((ConstraintLayout) inflater.inflate(R.layout.activity_moon_status, null, false));
	}
}
