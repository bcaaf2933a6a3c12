/*
 * Carries the user chart screen's views exactly as the caller passes them, with no lookup or null
 * check of its own. Seven ArcCharts sit beside the score, number, sign and house TextViews and a
 * FragmentContainerView for a nested screen.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import ro.priravik.ybiorhythm.charts.ArcCharts;

/**
 * FragAllUserChart's views (R.layout.frag_user_chart); the fragment looks them up.
 */
public final class UserChartBinding
{
	public final TextView bioScoreTxt;
	public final ArcCharts arcChartsAesthetics;
	public final ArcCharts arcChartsAwareness;
	public final ArcCharts arcChartsEmotional;
	public final ArcCharts arcChartsIntellectual;
	public final ArcCharts arcChartsIntuitive;
	public final ArcCharts arcChartsPhysical;
	public final ArcCharts arcChartsSpiritual;
	public final TextView phiNumberTxt;
	/**
	 * Holds the container view, not the fragment it hosts.
	 */
	public final FragmentContainerView fragHoroscopeContainer;
	public final TextView houseNameTxt;
	public final TextView lifeNumberTxt;
	/**
	 * The root field here is named rootView, not root as in the inflating bindings.
	 */
	public final ConstraintLayout rootView;
	public final ConstraintLayout subFragHolderLayout;
	public final TextView sunSignTxt;
	
	/**
	 * rootView is the thirteenth argument, not the first, and many parameters share a type, so a
	 * misordered call still compiles; arguments must follow the parameter names.
	 */
	public UserChartBinding(TextView bioScoreTxt, ArcCharts arcChartsAesthetics, ArcCharts arcChartsAwareness,
			ArcCharts arcChartsEmotional, ArcCharts arcChartsIntellectual, ArcCharts arcChartsIntuitive,
			ArcCharts arcChartsPhysical, ArcCharts arcChartsSpiritual, TextView phiNumberTxt,
			FragmentContainerView fragHoroscopeContainer, TextView houseNameTxt, TextView lifeNumberTxt,
			ConstraintLayout rootView, ConstraintLayout subFragHolderLayout, TextView sunSignTxt)
	{
		this.bioScoreTxt = bioScoreTxt;
		this.arcChartsAesthetics = arcChartsAesthetics;
		this.arcChartsAwareness = arcChartsAwareness;
		this.arcChartsEmotional = arcChartsEmotional;
		this.arcChartsIntellectual = arcChartsIntellectual;
		this.arcChartsIntuitive = arcChartsIntuitive;
		this.arcChartsPhysical = arcChartsPhysical;
		this.arcChartsSpiritual = arcChartsSpiritual;
		this.phiNumberTxt = phiNumberTxt;
		this.fragHoroscopeContainer = fragHoroscopeContainer;
		this.houseNameTxt = houseNameTxt;
		this.lifeNumberTxt = lifeNumberTxt;
		this.rootView = rootView;
		this.subFragHolderLayout = subFragHolderLayout;
		this.sunSignTxt = sunSignTxt;
	}
}
