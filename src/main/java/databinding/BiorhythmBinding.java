/*
 * Carries the biorhythm screen's root and its seven BarCharts exactly as the caller passes them;
 * it looks nothing up, so nothing here catches a null or a view from another layout.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import ro.priravik.ybiorhythm.charts.BarCharts;

/**
 * BiorhythmFragment's views (R.layout.frag_biorhythm); the fragment looks them up.
 */
public final class BiorhythmBinding
{
	public final ConstraintLayout root;
	public final BarCharts barChartsAesthetics;
	public final BarCharts barChartsAwareness;
	public final BarCharts barChartsEmotional;
	public final BarCharts barChartsIntellectual;
	public final BarCharts barChartsIntuitive;
	public final BarCharts barChartsPhysical;
	public final BarCharts barChartsSpiritual;
	
	/**
	 * All seven chart parameters share one type, so swapping two of them still compiles; arguments
	 * must follow the parameter names.
	 */
	public BiorhythmBinding(ConstraintLayout root, BarCharts barChartsAesthetics, BarCharts barChartsAwareness,
			BarCharts barChartsEmotional, BarCharts barChartsIntellectual, BarCharts barChartsIntuitive,
			BarCharts barChartsPhysical, BarCharts barChartsSpiritual)
	{
		this.root = root;
		this.barChartsAesthetics = barChartsAesthetics;
		this.barChartsAwareness = barChartsAwareness;
		this.barChartsEmotional = barChartsEmotional;
		this.barChartsIntellectual = barChartsIntellectual;
		this.barChartsIntuitive = barChartsIntuitive;
		this.barChartsPhysical = barChartsPhysical;
		this.barChartsSpiritual = barChartsSpiritual;
	}
}
