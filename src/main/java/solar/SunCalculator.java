/*
 * Computes everything in the constructor: the sun's place at one moment, and the sunrise, solar
 * noon and sunset of the local day around it. equatorial turns a Julian day into ecliptic
 * longitude, right ascension and declination. hourAngle adds sidereal time and the place's
 * longitude to that, and riseHourAngle gives the half-arc the sun spends above RISE_ALTITUDE. Noon
 * and each event start from a guess, which is then corrected three times by an hour angle divided
 * by SIDEREAL_RATE. Every pass recomputes the sun for the new time.
 */
package solar;

import geo.GeoLocation;
import util.AngleMath;
import util.ArCalendar;
import util.JulianDate;

/**
 * The sun for a moment and a place, from Meeus' low-precision solar coordinates (Astronomical
 * Algorithms, chapter 25): times holds the local day's sunrise, solar noon and sunset, positions the
 * sun's position at the moment.
 */
public final class SunCalculator
{
	/**
	 * The altitude of the sun's centre at sunrise and sunset, refraction and radius included.
	 */
	private static final double RISE_ALTITUDE = -0.833;
	/**
	 * Degrees of sidereal rotation per day, so an hour angle in degrees divided by it gives days
	 * of time.
	 */
	private static final double SIDEREAL_RATE = 360.98564736629;

	public final SunTimes times;
	public final Positions positions;

	public SunCalculator(ArCalendar date, GeoLocation location)
	{
		double jd = new JulianDate(date).day;
		double[] sun = equatorial(jd);
		double phi = Math.toRadians(location.latitude);
		double dec = Math.toRadians(sun[2]);
		double h = Math.toRadians(hourAngle(jd, location.longitude, sun[1]));
		double altitude = Math.asin(Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec) * Math.cos(h));
		// AngleMath.atan2 takes x before y, so this azimuth counts from north, eastward. When h is
		// 0 and the sun is south of the observer, x is negative and y is 0, which gives 180.
		double azimuth = AngleMath.atan2(Math.sin(dec) * Math.cos(phi) - Math.cos(dec) * Math.cos(h) * Math.sin(phi), -Math.cos(dec) * Math.sin(h));
		positions = new Positions(sun[0], sun[1], sun[2], Math.toDegrees(azimuth), Math.toDegrees(altitude));

		// the local mean solar day holding the moment
		double lonDays = location.longitude / 360.0;
		// Noon guess: the mean local noon of the day holding jd. At longitude 0 and jd 2460389.875
		// (09:00 UTC), floor(2460389.375) + 1 gives 2460390.0, which is 12:00 UTC that day. At
		// longitude 90 the guess is a quarter day earlier.
		double noon = Math.floor(jd + lonDays - 0.5) + 1.0 - lonDays;
		for (int i = 0; i < 3; i++)
		{
			// Each pass moves the guess back by the sun's current hour angle in time, which walks
			// it onto the meridian crossing. Each pass takes a fresh solar position.
			noon -= hourAngle(noon, location.longitude, equatorial(noon)[1]) / SIDEREAL_RATE;
		}
		times = new SunTimes(AngleMath.fromJulianDay(event(noon, location, -1)), AngleMath.fromJulianDay(noon),
				AngleMath.fromJulianDay(event(noon, location, 1)));
	}

	/**
	 * Sunrise (side -1) or sunset (side 1) around the given noon. Where the sun stays down all day
	 * both fall on noon; where it stays up, twelve hours before and after it.
	 */
	private static double event(double noon, GeoLocation location, int side)
	{
		// First guess: noon shifted by the half-arc in time, earlier for sunrise and later for
		// sunset.
		double time = noon + side * riseHourAngle(noon, location) / SIDEREAL_RATE;
		for (int i = 0; i < 3; i++)
		{
			// Target hour angle minus the current one, in degrees. Driving it to zero puts the sun
			// at RISE_ALTITUDE on the chosen side of the meridian.
			double step = side * riseHourAngle(time, location) - hourAngle(time, location.longitude, equatorial(time)[1]);
			// the shorter way round, so an hour angle wrapped past ±180 does not cost a day
			time += (step - 360 * Math.floor((step + 180) / 360)) / SIDEREAL_RATE;
		}
		return time;
	}

	/**
	 * The hour angle (°) at which the sun crosses RISE_ALTITUDE at jd: 0 if it stays below, 180 if
	 * it stays above.
	 */
	private static double riseHourAngle(double jd, GeoLocation location)
	{
		double phi = Math.toRadians(location.latitude);
		double dec = Math.toRadians(equatorial(jd)[2]);
		double cosH0 = (Math.sin(Math.toRadians(RISE_ALTITUDE)) - Math.sin(phi) * Math.sin(dec)) / (Math.cos(phi) * Math.cos(dec));
		// Clamping turns a cosine below -1 into 180 and one above 1 into 0, where acos would give
		// NaN.
		return Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cosH0))));
	}

	/**
	 * The local hour angle (°, in [-180, 180)) of right ascension ra at jd.
	 */
	private static double hourAngle(double jd, double longitude, double ra)
	{
		double t = (jd - 2451545.0) / 36525.0;
		double sidereal = 280.46061837 + SIDEREAL_RATE * (jd - 2451545.0) + 0.000387933 * t * t + longitude;
		// t counts Julian centuries from JD 2451545.0. Adding π before wrapping and taking 180 off
		// afterwards maps the difference into [-180, 180), so 190° comes back as -170°.
		return Math.toDegrees(AngleMath.normalizeRadians(Math.toRadians(sidereal - ra) + Math.PI)) - 180;
	}

	/**
	 * The sun's apparent ecliptic longitude, right ascension and declination (°) at jd.
	 */
	private static double[] equatorial(double jd)
	{
		double t = (jd - 2451545.0) / 36525.0;
		double meanLongitude = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
		double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
		double center = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
				+ (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
		double omega = Math.toRadians(125.04 - 1934.136 * t);
		// Apparent longitude: the mean longitude plus the equation of centre, less two small terms
		// driven by omega, wrapped into [0, 2π).
		double lambda = AngleMath.normalizeRadians(Math.toRadians(meanLongitude + center - 0.00569 - 0.00478 * Math.sin(omega)));
		double eps = Math.toRadians(23.439291 - 0.0130042 * t + 0.00256 * Math.cos(omega));
		// The arguments are given as (x, y), so ra is the angle of the point (cos λ, cos ε·sin λ)
		// in [0, 2π).
		double ra = AngleMath.atan2(Math.cos(lambda), Math.cos(eps) * Math.sin(lambda));
		double dec = Math.asin(Math.sin(eps) * Math.sin(lambda));
		return new double[]{Math.toDegrees(lambda), Math.toDegrees(ra), Math.toDegrees(dec)};
	}
}
