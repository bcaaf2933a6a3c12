/*
 * On every frame the chart gets target times the interpolated time and is redrawn. A target of 50
 * draws 25 halfway through a linear run. An interpolator that overshoots 1 overshoots the target
 * too.
 */
package anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import ro.priravik.ybiorhythm.charts.BarCharts;

/**
 * Grows a vertical bar from 0 to its target value.
 */
public final class ChartAnimation extends Animation
{
	private final BarCharts chart;
	private final double target;

	public ChartAnimation(BarCharts chart, double target)
	{
		this.chart = chart;
		this.target = target;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		chart.setValue(target * interpolatedTime);
		chart.invalidate();
	}
}
