/*
 * On each frame, sets the chart's value to target times the interpolated time and redraws it. With
 * target 80, a frame at 0.25 shows 20.
 */
package anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import ro.priravik.ybiorhythm.charts.HorizontalBarCharts;

/**
 * Grows a horizontal bar from 0 to its target value.
 */
public final class BarAnimation extends Animation
{
	private final HorizontalBarCharts chart;
	private final double target;

	public BarAnimation(HorizontalBarCharts chart, double target)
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
