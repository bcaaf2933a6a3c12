/*
 * A click handler that starts ZodiacSignDefinition with an explicit intent, passing the birth sun
 * sign held by the chart fragment as the "zodiacSign" extra.
 */
package numerology;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ro.priravik.ybiorhythm.ZodiacSignDefinition;
import ro.priravik.ybiorhythm.userCharts.FragAllUserChart;

/**
 * Opens ZodiacSignDefinition for the user's birth sun sign, as ResultOpenClick mode 4 does on the
 * Compatibility screen.
 */
public final class HoroscopeClickListener implements View.OnClickListener
{
	public final FragAllUserChart chart;

	public HoroscopeClickListener(FragAllUserChart chart, int mode)
	{
		this.chart = chart;
	}

	@Override
	public final void onClick(View v)
	{
		// requireActivity throws IllegalStateException if the fragment has no activity when the
		// click arrives.
		Context context = chart.requireActivity();
		Intent intent = new Intent(context, ZodiacSignDefinition.class).setAction("ro.priravik.ybiorhythm.ZodiacSignDefinition");
		Bundle bundle = new Bundle();
		// The sign ordinal counts from 0, ZodiacSignDefinition's signs from 1.
		bundle.putInt("zodiacSign", chart.planetsBirthSign[0] + 1);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
