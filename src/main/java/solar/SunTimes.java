/*
 * An immutable triple that SunCalculator fills from Julian days; sunrise and sunset are the
 * crossings found on either side of solarNoon.
 */
package solar;

import util.ArCalendar;

/**
 * Sunrise, solar noon and sunset of a day, as UTC moments.
 */
public final class SunTimes
{
	public final ArCalendar sunrise;
	public final ArCalendar solarNoon;
	public final ArCalendar sunset;

	public SunTimes(ArCalendar sunrise, ArCalendar solarNoon, ArCalendar sunset)
	{
		this.sunrise = sunrise;
		this.solarNoon = solarNoon;
		this.sunset = sunset;
	}
}
