/*
 * Inflates the compatibility screen and collects its views in one pass: inflate builds the tree
 * without a parent and hands the root to the private constructor, which resolves every ID through
 * RequiredViews.find. The fields pair user and mate values and hold seven horizontal charts and
 * three container layouts. They are final, so the binding stays tied to the one tree it inflated.
 * A missing ID stops construction with a NullPointerException naming that ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.charts.HorizontalBarCharts;

/**
 * Compatibility's views (R.layout.activity_compatibility).
 */
public final class CompatibilityBinding
{
	public final ConstraintLayout root;
	public final ConstraintLayout compatHeader;
	public final ImageView compatResponseImage;
	public final ImageView compatDayImage;
	public final TextView compatResult;
	public final TextView userNameNumberText;
	public final TextView mateNameNumberText;
	public final TextView userLifeNumberText;
	public final TextView mateLifeNumberText;
	public final TextView userSignText;
	public final TextView mateSignText;
	/**
	 * The seven HorizontalBarCharts share a type, so a field wired to the wrong ID compiles and
	 * only shows up as a wrong chart.
	 */
	public final HorizontalBarCharts barHChartsPhysical;
	public final HorizontalBarCharts barHChartsEmotional;
	public final HorizontalBarCharts barHChartsIntellectual;
	public final HorizontalBarCharts barHChartsSpiritual;
	public final HorizontalBarCharts barHChartsIntuitive;
	public final HorizontalBarCharts barHChartsAwareness;
	public final HorizontalBarCharts barHChartsAesthetics;
	/**
	 * compatHoroscope and compatMateData are FragmentContainerViews; this class holds the
	 * containers only, not the fragments inside them.
	 */
	public final FragmentContainerView compatHoroscope;
	public final ConstraintLayout compatGoogleAds;
	public final FragmentContainerView compatMateData;
	
	private CompatibilityBinding(ConstraintLayout root)
	{
		this.root = root;
		compatHeader = RequiredViews.find(root, R.id.compatHeader);
		compatResponseImage = RequiredViews.find(root, R.id.compatResponseImage);
		compatDayImage = RequiredViews.find(root, R.id.compatDayImage);
		compatResult = RequiredViews.find(root, R.id.compatResult);
		userNameNumberText = RequiredViews.find(root, R.id.userNameNumberText);
		mateNameNumberText = RequiredViews.find(root, R.id.mateNameNumberText);
		userLifeNumberText = RequiredViews.find(root, R.id.userLifeNumberText);
		mateLifeNumberText = RequiredViews.find(root, R.id.mateLifeNumberText);
		userSignText = RequiredViews.find(root, R.id.userSignText);
		mateSignText = RequiredViews.find(root, R.id.mateSignText);
		barHChartsPhysical = RequiredViews.find(root, R.id.barHChartsPhysical);
		barHChartsEmotional = RequiredViews.find(root, R.id.barHChartsEmotional);
		barHChartsIntellectual = RequiredViews.find(root, R.id.barHChartsIntellectual);
		barHChartsSpiritual = RequiredViews.find(root, R.id.barHChartsSpiritual);
		barHChartsIntuitive = RequiredViews.find(root, R.id.barHChartsIntuitive);
		barHChartsAwareness = RequiredViews.find(root, R.id.barHChartsAwareness);
		barHChartsAesthetics = RequiredViews.find(root, R.id.barHChartsAesthetics);
		compatHoroscope = RequiredViews.find(root, R.id.compatHoroscope);
		compatGoogleAds = RequiredViews.find(root, R.id.compatGoogleAds);
		compatMateData = RequiredViews.find(root, R.id.compatMateData);
	}
	
	public static CompatibilityBinding inflate(LayoutInflater inflater)
	{
		// With a null parent, the XML root's layout_ attributes produce no LayoutParams, and the
		// tree stays detached until the caller puts root on screen.
		return new CompatibilityBinding((ConstraintLayout) inflater.inflate(R.layout.activity_compatibility, null, false));
	}
}
