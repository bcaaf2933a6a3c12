/*
 * Stateless radian helpers. normalizeRadians is the base that atan2, polarAngle and normalizeAngle
 * reduce to, and fromJulianDay is the inverse of JulianDate.
 */
package util;

/**
 * Angle helpers shared by the horoscope, the houses and the ephemeris. Angles are in radians
 * unless the name says degrees.
 */
public final class AngleMath
{
	private static final double TWO_PI = 2 * Math.PI;

	private AngleMath()
	{
	}

	/**
	 * Angle of the point (x, y) from the x axis, in [0, 2π).
	 */
	public static double atan2(double x, double y)
	{
		// x comes first, the reverse of Math.atan2. The point (0, 1) gives π/2, and (0, -1) gives
		// 3π/2 rather than -π/2.
		return normalizeRadians(Math.atan2(y, x));
	}

	public static double polarAngle(double x, double y)
	{
		return atan2(x, y);
	}

	/**
	 * Wraps any angle into [0, 2π).
	 */
	public static double normalizeRadians(double angle)
	{
		double wrapped = angle - TWO_PI * Math.floor(angle / TWO_PI);
		// For a tiny negative angle such as -1e-17, the sum rounds to exactly 2π. This step maps
		// that back to 0, so the range stays half-open.
		return wrapped >= TWO_PI ? wrapped - TWO_PI : wrapped;
	}

	public static double normalizeAngle(double angle)
	{
		return normalizeRadians(angle);
	}

	public static double sinDegrees(double degrees)
	{
		return Math.sin(Math.toRadians(degrees));
	}

	/**
	 * The UTC moment of a Julian day; day 2440587.5 is 1970-01-01 00:00 UTC.
	 */
	public static ArCalendar fromJulianDay(double julianDay)
	{
		ArCalendar calendar = new ArCalendar();
		// Rounded to the nearest millisecond; any part of a day below half a millisecond is
		// dropped.
		calendar.setTimeInMillis(Math.round((julianDay - 2440587.5) * 86400000.0));
		return calendar;
	}
}
