/*
 * Holds the number-definition screen's views, each found once in the constructor under a root that
 * bind receives already inflated. Every lookup goes through RequiredViews.find, so a layout
 * lacking any of these IDs fails inside bind instead of at first use.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ro.priravik.ybiorhythm.R;

/**
 * NumberDefinition's views (R.layout.activity_number_definition).
 */
public final class ActivityNumberDefinitionBinding
{
	public final ConstraintLayout root;
	public final ConstraintLayout numberDefHeader;
	public final TextView numberDefType;
	public final TextView numberDefTitle;
	public final TextView numberDefSubtitle;
	public final WebView numberDefWebView;
	public final ConstraintLayout numberDefGoogleAds;
	
	private ActivityNumberDefinitionBinding(ConstraintLayout root)
	{
		this.root = root;
		numberDefHeader = RequiredViews.find(root, R.id.numberDefHeader);
		numberDefType = RequiredViews.find(root, R.id.numberDefType);
		numberDefTitle = RequiredViews.find(root, R.id.numberDefTitle);
		numberDefSubtitle = RequiredViews.find(root, R.id.numberDefSubtitle);
		numberDefWebView = RequiredViews.find(root, R.id.numberDefWebView);
		numberDefGoogleAds = RequiredViews.find(root, R.id.numberDefGoogleAds);
	}
	
	public static ActivityNumberDefinitionBinding bind(View view)
	{
		// The cast throws ClassCastException unless the view passed in is the layout's
		// ConstraintLayout root, not a child of it.
		return new ActivityNumberDefinitionBinding((ConstraintLayout) view);
	}
}
