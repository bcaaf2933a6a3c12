/*
 * On each frame, sets the arc's angle to target times the interpolated time and redraws it. A 270°
 * target is drawn at 135° halfway through a linear run.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import ro.priravik.ybiorhythm.charts.ArcCharts;

/**
 * Sweeps an arc from 0 to its target angle (degrees).
 */
public final class ArcAnimation extends Animation
{
	private final ArcCharts chart;
	private final float target;

	public ArcAnimation(ArcCharts chart, float target)
	{
		this.chart = chart;
		this.target = target;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		chart.setAngle(target * interpolatedTime);
		chart.invalidate();
	}
}
