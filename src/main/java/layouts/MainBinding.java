/*
 * A mutable holder with no constructor logic: every field starts null until the caller assigns it,
 * and nothing checks that assignments match the layout.
 */
package layouts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Main's views (R.layout.activity_main); Main looks them up and fills the fields itself.
 */
public final class MainBinding
{
	public ConstraintLayout root;
	// buttonCompatibility, buttonHelp, buttonMoon, buttonSettings, buttonSun
	public ImageView image1;
	public ImageView image2;
	public ImageView image3;
	public ImageView image4;
	public ImageView image5;
	// the header
	public ConstraintLayout layout;
	/**
	 * fragmentContainer holds the container, not a fragment.
	 */
	public FragmentContainerView fragmentContainer;
	public ConstraintLayout mainGoogleAds;
	public TextView title;
}
