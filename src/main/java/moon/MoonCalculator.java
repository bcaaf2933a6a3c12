/*
 * Computes, for one moment and place, the moon's age in its lunation, its position and lit
 * fraction, and the local day's rise, transit and set. The constructor turns the moment into a
 * Julian day and finds the lunation index k whose new moon precedes it. It builds Position before
 * RiseSet, because RiseSet's illumination comes from Position's phase angle. phaseDay, ecliptic,
 * equatorial and siderealDegrees are pure static helpers; Dates samples the last two hour by hour
 * and bisects each sign change.
 */
package moon;

import geo.GeoLocation;
import util.AngleMath;
import util.ArCalendar;
import util.JulianDate;

/**
 * The moon for a moment and a place, from Meeus' low-precision series (Astronomical Algorithms,
 * chapters 47-49): its age, the lunation's phases, today's rise, transit and set, and its position.
 */
public final class MoonCalculator
{
	private static final double SYNODIC_MONTH = 29.530588861;

	/**
	 * Phase corrections (days) for the new and the full moon: new, full, power of E, multiples of
	 * M, M', F and Ω.
	 */
	private static final double[][] PHASE_TERMS = {
			{-0.40720, -0.40614, 0, 0, 1, 0, 0}, {0.17241, 0.17302, 1, 1, 0, 0, 0},
			{0.01608, 0.01614, 0, 0, 2, 0, 0}, {0.01039, 0.01043, 0, 0, 0, 2, 0},
			{0.00739, 0.00734, 1, -1, 1, 0, 0}, {-0.00514, -0.00515, 1, 1, 1, 0, 0},
			{0.00208, 0.00209, 2, 2, 0, 0, 0}, {-0.00111, -0.00111, 0, 0, 1, -2, 0},
			{-0.00057, -0.00057, 0, 0, 1, 2, 0}, {0.00056, 0.00056, 1, 1, 2, 0, 0},
			{-0.00042, -0.00042, 0, 0, 3, 0, 0}, {0.00042, 0.00042, 1, 1, 0, 2, 0},
			{0.00038, 0.00038, 1, 1, 0, -2, 0}, {-0.00024, -0.00024, 1, -1, 2, 0, 0},
			{-0.00017, -0.00017, 0, 0, 0, 0, 1}};

	/**
	 * Longitude (1e-6 °) and distance (1e-3 km) terms: multiples of D, M, M', F, then the two
	 * coefficients.
	 */
	private static final double[][] LONGITUDE_TERMS = {
			{0, 0, 1, 0, 6288774, -20905355}, {2, 0, -1, 0, 1274027, -3699111},
			{2, 0, 0, 0, 658314, -2955968}, {0, 0, 2, 0, 213618, -569925},
			{0, 1, 0, 0, -185116, 48888}, {0, 0, 0, 2, -114332, -3149},
			{2, 0, -2, 0, 58793, 246158}, {2, -1, -1, 0, 57066, -152138},
			{2, 0, 1, 0, 53322, -170733}, {2, -1, 0, 0, 45758, -204586},
			{0, 1, -1, 0, -40923, -129620}, {1, 0, 0, 0, -34720, 108743},
			{0, 1, 1, 0, -30383, 104755}};

	/**
	 * Latitude terms (1e-6 °): multiples of D, M, M', F, then the coefficient.
	 */
	private static final double[][] LATITUDE_TERMS = {
			{0, 0, 0, 1, 5128122}, {0, 0, 1, 1, 280602}, {0, 0, 1, -1, 277693}, {2, 0, 0, -1, 173237},
			{2, 0, -1, 1, 55413}, {2, 0, -1, -1, 46271}, {2, 0, 0, 1, 32573}, {0, 0, 2, 1, 17198}};

	/**
	 * Days since this lunation's new moon.
	 */
	public final double age;
	public final RiseSet riseSet;
	public final Dates dates;
	public final Position position;

	public MoonCalculator(ArCalendar date, GeoLocation location)
	{
		double jd = new JulianDate(date).day;
		// Mean lunation count since the new moon at JD 2451550.09766: jd 2451600 gives 49.90 /
		// 29.53 ≈ 1.69, so k = 1.
		double k = Math.floor((jd - 2451550.09766) / SYNODIC_MONTH);
		double newMoon = phaseDay(k, 0);
		// The true phase can lie up to about 0.6 day off the mean one: step to the lunation
		// holding jd.
		if (newMoon > jd)
		{
			k--;
			newMoon = phaseDay(k, 0);
		}
		else if (phaseDay(k + 1, 0) <= jd)
		{
			k++;
			newMoon = phaseDay(k, 0);
		}
		// For jd 2451600 the new moon of k = 1 falls near JD 2451579.6, so age is about 20.4 days.
		age = jd - newMoon;
		position = new Position(jd);
		// The same lunation's full moon is k + 0.5, read from the full-moon column; (1 + cos
		// phase) / 2 gives 1 at phase 0°, 0.5 at 90° and 0 at 180°.
		riseSet = new RiseSet(newMoon, phaseDay(k + 0.5, 1), (1 + Math.cos(Math.toRadians(position.phase))) / 2);
		dates = new Dates(jd, location);
	}

	/**
	 * The moment of the new (column 0, integer k) or full (column 1, k + 0.5) moon of lunation k,
	 * counted from the new moon of 2000 January 6.
	 */
	static double phaseDay(double k, int column)
	{
		// T in centuries, as 1236.85 lunations make about a century; it only drives the small
		// polynomial terms.
		double t = k / 1236.85;
		double t2 = t * t;
		double jde = 2451550.09766 + SYNODIC_MONTH * k + 0.00015437 * t2 - 0.00000015 * t2 * t + 0.00000000073 * t2 * t2;
		// E damps terms that involve the sun's anomaly M; term[2] gives its power, 0, 1 or 2.
		double e = 1 - 0.002516 * t - 0.0000074 * t2;
		double m = Math.toRadians(2.5534 + 29.1053567 * k - 0.0000014 * t2 - 0.00000011 * t2 * t);
		double mPrime = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t2 * t - 0.000000058 * t2 * t2);
		double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t2 * t + 0.000000011 * t2 * t2);
		double omega = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t2 * t);
		for (double[] term : PHASE_TERMS)
		{
			// term[3..6] multiply M, M', F and Ω; the last row uses Ω alone.
			double argument = term[3] * m + term[4] * mPrime + term[5] * f + term[6] * omega;
			// term[column] picks the new- or full-moon coefficient from the same row, so both
			// phases share one table; the sum is in days.
			jde += term[column] * Math.pow(e, term[2]) * Math.sin(argument);
		}
		return jde;
	}

	/**
	 * Ecliptic longitude (°), latitude (°), distance (km), and the mean elongation, the sun's and
	 * the moon's mean anomalies (°) at jd.
	 */
	static double[] ecliptic(double jd)
	{
		// Julian centuries from JD 2451545.0; the angles below are left unreduced, as callers pass
		// them through trigonometry or normalisation.
		double t = (jd - 2451545.0) / 36525.0;
		double meanLongitude = 218.3164477 + 481267.88123421 * t;
		double d = 297.8501921 + 445267.1114034 * t;
		double m = 357.5291092 + 35999.0502909 * t;
		double mPrime = 134.9633964 + 477198.8675055 * t;
		double f = 93.272095 + 483202.0175233 * t;
		double e = 1 - 0.002516 * t;
		double longitude = 0;
		double distance = 0;
		for (double[] term : LONGITUDE_TERMS)
		{
			double argument = Math.toRadians(term[0] * d + term[1] * m + term[2] * mPrime + term[3] * f);
			// Rows that involve M are scaled by E once; the table's M multiples are only 0 and ±1.
			double scale = term[1] == 0 ? 1 : e;
			longitude += term[4] * scale * Math.sin(argument);
			distance += term[5] * scale * Math.cos(argument);
		}
		double latitude = 0;
		for (double[] term : LATITUDE_TERMS)
		{
			latitude += term[4] * Math.sin(Math.toRadians(term[0] * d + term[1] * m + term[2] * mPrime + term[3] * f));
		}
		// Divides out the table units: the main 6288774 term adds up to 6.29° of longitude. d, m
		// and mPrime go back in degrees for Position's phase formula.
		return new double[]{meanLongitude + longitude / 1e6, latitude / 1e6, 385000.56 + distance / 1000, d, m, mPrime};
	}

	/**
	 * Right ascension and declination (°) and the distance (km) at jd.
	 */
	static double[] equatorial(double jd)
	{
		double[] ecl = ecliptic(jd);
		double t = (jd - 2451545.0) / 36525.0;
		// Mean obliquity of the ecliptic in T centuries, turned to radians for the rotation below.
		double eps = Math.toRadians(23.439291 - 0.0130042 * t);
		double lambda = Math.toRadians(ecl[0]);
		double beta = Math.toRadians(ecl[1]);
		double ra = Math.toDegrees(AngleMath.atan2(Math.cos(lambda), Math.sin(lambda) * Math.cos(eps) - Math.tan(beta) * Math.sin(eps)));
		// Declination from the same rotation by eps; asin keeps it within -90°..90°.
		double dec = Math.toDegrees(Math.asin(Math.sin(beta) * Math.cos(eps) + Math.cos(beta) * Math.sin(eps) * Math.sin(lambda)));
		return new double[]{ra, dec, ecl[2]};
	}

	/**
	 * Greenwich mean sidereal time (°) at jd.
	 */
	static double siderealDegrees(double jd)
	{
		double t = (jd - 2451545.0) / 36525.0;
		// Grows by about 361° a day and is never reduced here; sample wraps it.
		return 280.46061837 + 360.98564736629 * (jd - 2451545.0) + 0.000387933 * t * t;
	}

	/**
	 * The lunation's phase moments.
	 */
	public static final class RiseSet
	{
		/**
		 * Julian days from phaseDay of this lunation's new and full moon; illumination comes from
		 * Position, not from these.
		 */
		private final double newMoon;
		private final double fullMoon;
		private final double illumination;

		RiseSet(double newMoon, double fullMoon, double illumination)
		{
			this.newMoon = newMoon;
			this.fullMoon = fullMoon;
			this.illumination = illumination;
		}

		/**
		 * The lit fraction of the disc, 0 at new moon to 1 at full moon.
		 */
		public double illumination()
		{
			return illumination;
		}

		/**
		 * The new moon plus fraction · half a synodic month (0.5 is about the first quarter).
		 */
		public ArCalendar risesAt(double fraction)
		{
			// Fraction 1 lands about on the full moon, 2 about on the next new moon.
			return AngleMath.fromJulianDay(newMoon + fraction * SYNODIC_MONTH / 2);
		}

		/**
		 * The full moon plus fraction · half a synodic month (0.5 is about the last quarter).
		 */
		public ArCalendar setsAt(double fraction)
		{
			return AngleMath.fromJulianDay(fullMoon + fraction * SYNODIC_MONTH / 2);
		}
	}

	/**
	 * Moonrise, transit and moonset of the local (mean solar) day holding the moment; an event
	 * missing that day is taken from the next, and a rise or set missing both days falls back to
	 * the transit.
	 */
	public static final class Dates
	{
		public final ArCalendar moonrise;
		public final ArCalendar transit;
		public final ArCalendar moonset;

		Dates(double jd, GeoLocation location)
		{
			double lonDays = location.longitude / 360.0;
			// Start of the local mean day in a JD that counts from noon: jd 2451600.3 at 90° east
			// gives floor(2451600.05) + 0.5 - 0.25 = 2451600.25.
			double start = Math.floor(jd + lonDays - 0.5) + 0.5 - lonDays;
			double step = 1.0 / 24;
			// NaN marks an event not yet found; each is set once, at its first sign change in the
			// 48 hourly steps.
			double rise = Double.NaN;
			double set = Double.NaN;
			double noon = Double.NaN;
			double[] before = sample(start, location);
			for (int i = 1; i <= 48; i++)
			{
				double t = start + i * step;
				double[] after = sample(t, location);
				if (Double.isNaN(rise) && before[0] < 0 && after[0] >= 0)
				{
					rise = refine(t - step, t, location, 0);
				}
				if (Double.isNaN(set) && before[0] >= 0 && after[0] < 0)
				{
					set = refine(t - step, t, location, 0);
				}
				// the hour angle grows through 0 (its wrap goes from +180 to -180)
				if (Double.isNaN(noon) && before[1] < 0 && after[1] >= 0)
				{
					noon = refine(t - step, t, location, 1);
				}
				before = after;
			}
			transit = AngleMath.fromJulianDay(noon);
			moonrise = AngleMath.fromJulianDay(Double.isNaN(rise) ? noon : rise);
			moonset = AngleMath.fromJulianDay(Double.isNaN(set) ? noon : set);
		}

		/**
		 * The altitude above the rising/setting altitude, and the hour angle in [-180, 180), in °.
		 */
		private static double[] sample(double jd, GeoLocation location)
		{
			double[] eq = equatorial(jd);
			double phi = Math.toRadians(location.latitude);
			double dec = Math.toRadians(eq[1]);
			// Sidereal time plus east longitude minus right ascension; shifting by π before
			// normalising and by 180° after maps 190° to -170°.
			double hourAngle = Math.toDegrees(AngleMath.normalizeRadians(Math.toRadians(siderealDegrees(jd) + location.longitude - eq[0]) + Math.PI)) - 180;
			double h = Math.toRadians(hourAngle);
			double altitude = Math.toDegrees(Math.asin(Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec) * Math.cos(h)));
			// horizontal parallax less refraction: 0.7275·π - 0.5667°
			double parallax = Math.toDegrees(Math.asin(6378.14 / eq[2]));
			return new double[]{altitude - (0.7275 * parallax - 0.5667), hourAngle};
		}

		/**
		 * Bisects [low, high] 30 times on component index of sample, keeping the crossing
		 * bracketed; an hour shrinks to about 3.4 µs. It needs a sign change between the ends, as
		 * the caller found.
		 */
		private static double refine(double low, double high, GeoLocation location, int index)
		{
			// A midpoint on the same side as low becomes the new low, so this works for rising and
			// falling crossings alike.
			boolean rising = sample(low, location)[index] < 0;
			for (int i = 0; i < 30; i++)
			{
				double middle = (low + high) / 2;
				if ((sample(middle, location)[index] < 0) == rising)
				{
					low = middle;
				}
				else
				{
					high = middle;
				}
			}
			return (low + high) / 2;
		}
	}

	/**
	 * Where the moon is: phase angle, declination and right ascension in °, distance in km,
	 * ecliptic longitude in radians.
	 */
	public static final class Position
	{
		public final double phase;
		public final double declination;
		public final double rightAscension;
		public final double distance;
		public final double eclipticLongitude;

		Position(double jd)
		{
			double[] ecl = ecliptic(jd);
			double[] eq = equatorial(jd);
			double d = Math.toRadians(ecl[3]);
			double m = Math.toRadians(ecl[4]);
			double mPrime = Math.toRadians(ecl[5]);
			// Meeus 48.4: the Sun-Moon-Earth angle, 180° at new moon and 0° at full moon, 0..180
			double i = 180 - ecl[3] - 6.289 * Math.sin(mPrime) + 2.1 * Math.sin(m) - 1.274 * Math.sin(2 * d - mPrime)
					- 0.658 * Math.sin(2 * d) - 0.214 * Math.sin(2 * mPrime) - 0.11 * Math.sin(d);
			// Folds i into 0..180 whatever its wraps: i = 200 gives 380, 20, -160, then 160; i =
			// -30 gives 30.
			phase = Math.abs(Math.toDegrees(AngleMath.normalizeRadians(Math.toRadians(i) + Math.PI)) - 180);
			declination = eq[1];
			rightAscension = eq[0];
			distance = eq[2];
			// Only this value is wrapped, and it stays in radians unlike the other fields.
			eclipticLongitude = AngleMath.normalizeRadians(Math.toRadians(ecl[0]));
		}
	}
}
