/*
 * Computes a day number for one of four yearly events. computeDate evaluates a per-event
 * polynomial in the year, adds a correction from 24 cosine terms divided by a factor that varies
 * over the year, and passes the sum to AngleMath.fromJulianDay. cosDegrees supplies every cosine,
 * and the three tables are read together by index.
 */
package astro.ephemeris;

import util.AngleMath;
import util.ArCalendar;

public abstract class Ephemeris {
    /**
     * Multiplies by π and then divides by 180 to turn degrees into radians, so cosDegrees(180) =
     * cos(π) = -1.
     */
    public static double cosDegrees(double degrees) {
        degrees *= Math.PI;
        return Math.cos(degrees / 180);
    }

    /**
     * Read in parallel with the two tables below at indexes 0 to 23. The loop is fixed at 24, so
     * each table needs at least 24 entries. These amplitudes sum to 1978, which bounds the summed
     * correction.
     */
    public static final int[] PERIODIC_AMPLITUDES =
            {485, 203, 199, 182, 156, 136, 77, 74, 70, 58, 52, 50,
                    45, 44, 29, 18, 17, 16, 14, 12, 12, 12, 9, 8};

    public static final double[] PERIODIC_PHASES =
            {324.96, 337.23, 342.08, 27.85, 73.14, 171.52, 222.54, 296.72,
                    243.58, 119.81, 297.17, 21.02, 247.54, 325.15, 60.93, 155.12,
                    288.79, 198.04, 199.76, 95.39, 287.11, 320.81, 227.73, 15.45};

    public static final double[] PERIODIC_FREQUENCIES =
            {1934.136, 32964.467, 20.186, 445267.112, 45036.886, 22518.443,
                    65928.934, 3034.906, 9037.513, 33718.147, 150.678, 2281.226,
                    29929.562, 31555.956, 4443.417, 67555.328, 4562.452, 62894.029,
                    31436.921, 14577.848, 31931.756, 34777.259, 1222.114, 16859.074};

    // Mean Julian day of the given season event (1..4) for the year, corrected by periodic terms.
    public static ArCalendar computeDate(int dateType, int year) {
        double phaseWithPeriodic = 0.0;
        double phaseAtGiven;
        // Years below 1000, including zero and negative years, use k = year/1000, so 500 gives
        // 0.5. From 1000 on, k counts thousands from 2000, so 1000 gives -1 and 2000 gives 0.
        if (year < 1000) {
            double k = year / 1000.0;
            if (dateType == 1) {
                // Each event's value is a fourth-degree polynomial in k in Horner form, so at k =
                // 0 it reduces to its constant.
                phaseAtGiven = (((0.00111 - 0.00071 * k) * k + 0.06134) * k + 365242.1374) * k
                        + 1.72113929189E06;
            } else if (dateType == 2) {
                phaseAtGiven = 1.72123325401E06
                        + (((0.00025 * k + 0.00907) * k + -0.05323) * k + 365241.72562) * k;
            } else if (dateType == 3) {
                phaseAtGiven = 1.72132570455E06
                        + (((0.00074 * k + -0.00297) * k + -0.11677) * k + 365242.49558) * k;
            } else if (dateType == 4) {
                phaseAtGiven = (((-0.00933 - 6e-05 * k) * k + -0.00769) * k + 365242.88257) * k
                        + 1.72141439987E06;
            } else {
                // A dateType outside 1 to 4 leaves 0 here, and the rest of the computation still
                // runs on that 0.
                phaseAtGiven = 0.0;
            }
        } else {
            double k = (year - 2000) / 1000.0;
            if (dateType == 1) {
                // For example, year 2000 with dateType 1 gives k = 0 and phaseAtGiven =
                // 2451623.80984.
                phaseAtGiven = (((-0.00411 - 0.00057 * k) * k + 0.05169) * k + 365242.37404) * k
                        + 2.45162380984E06;
            } else if (dateType == 2) {
                phaseAtGiven = (((0.00888 - 0.0003 * k) * k + 0.00325) * k + 365241.62603) * k
                        + 2.45171656767E06;
            } else if (dateType == 3) {
                phaseAtGiven = 2.45181021715E06
                        + (((0.00078 * k + 0.00337) * k + -0.11575) * k + 365242.01767) * k;
            } else if (dateType == 4) {
                phaseAtGiven = 2.45190005952E06
                        + (((0.00032 * k + -0.00823) * k + -0.06223) * k + 365242.74049) * k;
            } else {
                phaseAtGiven = 0.0;
            }
        }
        // This counts centuries from day 2451545; in the example it is 78.80984/36525 ≈ 0.0021577.
        double julianCenturies = (phaseAtGiven - 2.451545E06) / 36525;
        double meanAnomaly = 35999.373 * julianCenturies - 2.47;
        // The factor stays between 0.9659 and 1.0341. In the example meanAnomaly ≈ 75.21°, so the
        // factor is about 1 + 0.00853 - 0.00061 ≈ 1.00792.
        double eccentricity = cosDegrees(meanAnomaly) * 0.0334 + 1;
        eccentricity = cosDegrees(2 * meanAnomaly) * 0.0007 + eccentricity;
        for (int i = 0; i < 24; i++) {
            double c = PERIODIC_AMPLITUDES[i];
            double f = PERIODIC_PHASES[i];
            phaseWithPeriodic += cosDegrees(PERIODIC_FREQUENCIES[i] * julianCenturies + f) * c;
        }
        // Because the sum is at most 1978 in size, the added correction is at most about
        // 0.01978/0.9659 ≈ 0.0205 days.
        return AngleMath.fromJulianDay(phaseWithPeriodic * 1e-05 / eccentricity + phaseAtGiven);
    }
}
