/*
 * Computes a chart for one moment and place. setDate turns a calendar into a JulianDate and
 * decimal hours. calculate then derives sidereal time and obliquity, fills the chosen House with
 * angles and cusps, and fills the PlanetPositions arrays with longitudes and retrograde marks. The
 * House comes from setHouseSystem or setHouses, and the PlanetPositions from setPlanets; calculate
 * throws unless jCalendar, house and planet are all set. Latitude and longitude are read as
 * radians, and toString reports the stored results.
 */
package horoscope;

import kotlin.jvm.internal.Intrinsics;
import astrology.houses.House;
import astrology.houses.QuadrantHouses;
import astrology.houses.SimpleHouses;
import astronomy.DegreeMinuteSecond;
import astronomy.PlanetPositions;
import util.AngleMath;
import util.ArCalendar;
import util.JulianDate;

public final class Horoscope {
  /**
   * Decimal hours of the day, written by setDate and added to the sidereal polynomial before it is
   * scaled by 15.
   */
  public double gmtTime;
  public double julianDay;
  /**
   * Radians: copied unchanged into the House and passed through tan there.
   */
  public double latitude;
  public House house;
  public PlanetPositions planet;
  /**
   * Radians, written by calculate; toString turns it back into hours, minutes and seconds.
   */
  public double siderealTime;
  public double obliquity;
  public JulianDate jCalendar;
  /**
   * Radians: calculate turns it into degrees and adds it to the sidereal angle, so 0.1 rad adds
   * about 5.73 degrees.
   */
  public double longitude;

  /**
   * Needs setDate, a house system and a PlanetPositions first; it overwrites siderealTime,
   * obliquity, the house angles and cusps, and the planet longitude and symbol arrays on each
   * call.
   */
  public final void calculate() {
    JulianDate calendar = jCalendar;
    if (calendar == null) {
        Intrinsics.throwUninitializedPropertyAccessException("jCalendar");
        throw null;
    }
    // Time in units of 36525 days counted from day 2415020.0. Every polynomial below is evaluated
    // in this value, and it is also stored in planets.centuries.
    double centuries = (calendar.day - 2415020.0) / 36525.0;
    // local sidereal time in degrees
    double sidereal = ((2.58e-05 * centuries + 2400.0513) * centuries + 6.6460656 + gmtTime) * 15.0 + longitude * 57.29577951308232;
    // A single wrap of 360 handles results that are just outside the range; with T = 0, gmtTime 0
    // and longitude 0 the angle is 6.6460656 × 15 ≈ 99.69 degrees and needs no wrap.
    if (sidereal >= 360.0) {
        sidereal -= 360.0;
    } else if (sidereal < 0.0) {
        sidereal += 360.0;
    }
    // A value still outside the range after one wrap is reduced by remainder, for example 725 →
    // 365 → 5.
    if (!(sidereal >= 0.0) || !(sidereal < 360.0)) {
        double sign = sidereal > 0.0 ? 1.0 : sidereal < 0.0 ? -1.0 : 0.0;
        sidereal = (Math.abs(sidereal) - Math.floor(Math.abs(sidereal) / 360.0) * 360.0) * sign;
    }
    siderealTime = sidereal * 0.017453292519943295;
    // With T = 1 this gives 23.452294 − 0.0130125 = 23.4392815 degrees before conversion to
    // radians.
    obliquity = (23.452294 - 0.0130125 * centuries) * 0.017453292519943295;

    House houses = getHouses();
    double houseLatitude = this.latitude;
    double ramc = this.siderealTime;
    double eps = this.obliquity;
    // The house object gets the same radian angles; ayanamsa is zero, so each offset branch below
    // is skipped.
    houses.latitude = houseLatitude;
    houses.ramc = ramc;
    houses.obliquity = eps;
    houses.ayanamsa = 0.0;
    // ascendant
    double negSinRamc = -Math.sin(ramc);
    double cosTerm = Math.cos(houses.obliquity) * negSinRamc;
    double tanLatitude = Math.tan(houses.latitude);
    // The ascendant comes from the sidereal angle, the obliquity and tan(latitude), so a latitude
    // of ±π/2 drives tan toward infinity.
    double ascendant = houses.ascendant = AngleMath.atan2(cosTerm - Math.sin(houses.obliquity) * tanLatitude, Math.cos(houses.ramc));
    double ascendantOffset = houses.ayanamsa;
    if (ascendantOffset != 0.0) {
        houses.ascendant = AngleMath.normalizeRadians(ascendant + ascendantOffset);
    }
    // midheaven
    double midheaven = houses.midheaven = AngleMath.atan2(Math.cos(houses.obliquity), Math.tan(houses.ramc));
    double midheavenOffset = houses.ayanamsa;
    if (midheavenOffset != 0.0) {
        houses.midheaven = AngleMath.normalizeRadians(midheaven + midheavenOffset);
    }
    // the results of the following calculations are discarded
    double negSinOpposite = -Math.sin(houses.ramc + 3.141592653589793);
    AngleMath.atan2(Math.cos(houses.obliquity) * negSinOpposite - Math.sin(houses.obliquity) / Math.tan(houses.latitude), Math.cos(houses.ramc + 3.141592653589793));
    double negSinEast = -Math.sin(houses.ramc);
    double eastPoint = AngleMath.atan2(Math.cos(houses.obliquity) * negSinEast, Math.cos(houses.ramc));
    double eastOffset = houses.ayanamsa;
    if (eastOffset != 0.0) {
        AngleMath.normalizeRadians(eastPoint + eastOffset);
    }
    double mc = houses.midheaven;
    double arc = houses.ascendant - mc;
    // Wraps the difference into about ±π: an arc of 4.0 becomes (4.0 − 2π) ≈ −2.28.
    if (!(Math.abs(arc) < 3.141592653589793)) {
        double sign = arc > 0.0 ? 1.0 : arc < 0.0 ? -1.0 : 0.0;
        arc = (Math.abs(arc) - 6.283185307179586) * sign;
    }
    // the midheaven must lie before the ascendant
    if (arc < 0.0) {
        // Example: an ascendant of 0.5 and a midheaven of 2.0 give an arc of −1.5, so the
        // midheaven is moved to 2.0 + π and normalized.
        houses.midheaven = AngleMath.normalizeRadians(houses.midheaven + 3.141592653589793);
    }
    // Runs only after the ascendant and midheaven have their final values.
    houses.calculateCusps();

    PlanetPositions planets = getPlanets();
    planets.centuries = centuries;
    // With the offset at zero, nothing extra is added to the moon and node longitudes below.
    planets.offset = 0.0;
    char[] retrograde = planets.symbols;
    // Slot 0 always stays '-'.
    retrograde[0] = '-';
    int last = planets.planetCount - 1;
    int index = 1;
    double earthRadius = 0.0;
    double earthLongitude = 0.0;
    double earthX = 0.0;
    double earthY = 0.0;
    double[] longitudes;
    // Visits indices 1 through planetCount − 2, using orbitalElements row index − 1 for each.
    // Index 1 comes first because its radius, longitude and x/y become the reference that every
    // later index is measured against.
    while (true) {
        longitudes = planets.angles;
        if (index >= last) {
            break;
        }
        double[][] elements = PlanetPositions.orbitalElements;
        int row = index - 1;
        double[] meanTerms = elements[row];
        double mean0 = meanTerms[0];
        double mean1 = meanTerms[1];
        double mean2 = meanTerms[2];
        double t = planets.centuries;
        // Each element is a quadratic in T with coefficients from the table row; the mean anomaly
        // is wrapped into 0..360 the same way as the sidereal angle.
        double meanAnomaly = (mean2 * t + mean1) * t + mean0;
        if (meanAnomaly >= 360.0) {
            meanAnomaly -= 360.0;
        } else if (meanAnomaly < 0.0) {
            meanAnomaly += 360.0;
        }
        if (!(meanAnomaly >= 0.0) || !(meanAnomaly < 360.0)) {
            double sign = meanAnomaly > 0.0 ? 1.0 : meanAnomaly < 0.0 ? -1.0 : 0.0;
            meanAnomaly = (Math.abs(meanAnomaly) - Math.floor(Math.abs(meanAnomaly) / 360.0) * 360.0) * sign;
        }
        double meanAnomalyRad = meanAnomaly * 0.017453292519943295;
        double[] eccentricityTerms = elements[row];
        double ecc0 = eccentricityTerms[3];
        double ecc1 = eccentricityTerms[4];
        double ecc2 = eccentricityTerms[5];
        double t1 = planets.centuries;
        double eccentricity = (ecc2 * t1 + ecc1) * t1 + ecc0;
        // Kepler's equation solved by fixed iteration
        double eccentricAnomaly = meanAnomalyRad;
        // Five passes of E = M + e·sin E, starting from E = M. There is a fixed count and no
        // tolerance test, so accuracy depends on the eccentricity being small.
        for (int iteration = 1; iteration < 6; iteration++) {
            eccentricAnomaly = Math.sin(eccentricAnomaly) * eccentricity + meanAnomalyRad;
        }
        double axis = elements[row][6];
        double radius = (1.0 - Math.cos(eccentricAnomaly) * eccentricity) * (axis * 0.017453292519943295);
        double orbitX = (Math.cos(eccentricAnomaly) - eccentricity) * axis;
        double sinTerm = Math.sin(eccentricAnomaly) * axis;
        double orbitY = Math.sqrt(1.0 - eccentricity * eccentricity) * sinTerm;
        Math.sqrt(orbitY * orbitY + orbitX * orbitX);
        double trueAnomaly = AngleMath.atan2(orbitX, orbitY);
        double[] orbitTerms = elements[row];
        double perihelion0 = orbitTerms[7];
        double perihelion1 = orbitTerms[8];
        double perihelion2 = orbitTerms[9];
        double t2 = planets.centuries;
        double node0 = orbitTerms[10];
        double node1 = orbitTerms[11];
        double node = (orbitTerms[12] * t2 + node1) * t2 + node0;
        // The true anomaly in degrees, plus the perihelion and node polynomials, gives the
        // longitude in the orbit plane.
        double orbitLongitude = trueAnomaly * 57.29577951308232 + ((perihelion2 * t2 + perihelion1) * t2 + perihelion0) + node;
        if (orbitLongitude >= 360.0) {
            orbitLongitude -= 360.0;
        } else if (orbitLongitude < 0.0) {
            orbitLongitude += 360.0;
        }
        if (!(orbitLongitude >= 0.0) || !(orbitLongitude < 360.0)) {
            double sign = orbitLongitude > 0.0 ? 1.0 : orbitLongitude < 0.0 ? -1.0 : 0.0;
            orbitLongitude = (Math.abs(orbitLongitude) - Math.floor(Math.abs(orbitLongitude) / 360.0) * 360.0) * sign;
        }
        double orbitLongitudeRad = orbitLongitude * 0.017453292519943295;
        double nodeRad = node * 0.017453292519943295;
        double[] inclinationTerms = elements[row];
        double inclination0 = inclinationTerms[13];
        double inclination1 = inclinationTerms[14];
        double inclination2 = inclinationTerms[15];
        double t3 = planets.centuries;
        double inclination = ((inclination2 * t3 + inclination1) * t3 + inclination0) * 0.017453292519943295;
        double cosInclination = Math.cos(inclination);
        // Projects the orbit-plane angle from the node onto the ecliptic through cos(inclination).
        // The atan result is folded into [0, π); if the sum then lies more than ten degrees from
        // the orbit longitude, the other half-turn is taken.
        double reduced = Math.atan(Math.tan(orbitLongitudeRad - nodeRad) * cosInclination);
        if (reduced < 0.0) {
            reduced += 3.141592653589793;
        }
        double eclipticLongitude = reduced + nodeRad;
        if (Math.abs(orbitLongitudeRad - eclipticLongitude) > 0.17453292519943295) {
            eclipticLongitude -= 3.141592653589793;
        }
        double heliocentricLongitude = AngleMath.normalizeRadians(eclipticLongitude);
        double sinArgument = Math.sin(heliocentricLongitude - nodeRad);
        double eclipticLatitude = Math.atan(Math.tan(inclination) * sinArgument);
        // The reference body gets no retrograde test. It records its radius and longitude for the
        // comparisons made at later indices.
        if (index == 1) {
            retrograde[index] = '-';
            earthRadius = radius;
            earthLongitude = heliocentricLongitude;
        } else {
            double sqrtRadius = Math.sqrt(radius);
            double rootSum = Math.sqrt(earthRadius) + sqrtRadius;
            double product = Math.sqrt(earthRadius) * rootSum;
            double numerator = Math.sqrt(radius) * product;
            double radiusPower = Math.sqrt(radius) * radius;
            // Marks 'R' when √r·√re·(√re + √r) / (re^1.5 + r^1.5) is less than cos(reference
            // longitude − body longitude). Equal radii make the ratio 1, which can never be less
            // than a cosine, so they give '-'.
            retrograde[index] = numerator / (Math.sqrt(earthRadius) * earthRadius + radiusPower) - Math.cos(earthLongitude - heliocentricLongitude) < 0.0 ? 'R' : '-';
        }
        double projectedX = Math.cos(eclipticLatitude) * radius;
        double helioX = Math.cos(heliocentricLongitude) * projectedX;
        double projectedY = Math.cos(eclipticLatitude) * radius;
        double helioY = Math.sin(heliocentricLongitude) * projectedY;
        Math.sin(eclipticLatitude);
        if (index == 1) {
            earthY = helioY;
            earthX = helioX;
        } else {
            // Subtracting the reference x/y turns heliocentric coordinates into ones centred on
            // the reference body before the angle is taken.
            helioY -= earthY;
            helioX -= earthX;
        }
        Math.sqrt(helioY * helioY + helioX * helioX);
        double geocentricLongitude = AngleMath.atan2(helioX, helioY);
        if (index == 1) {
            // Index 1 fills slot 0 with the direction opposite its own heliocentric longitude;
            // slot 1 is left for the moon computed after the loop.
            longitudes[0] = AngleMath.normalizeRadians(earthLongitude + 3.141592653589793);
        } else {
            longitudes[index] = geocentricLongitude;
        }
        index++;
    }

    // moon position, terms in arcseconds
    double moonT = planets.centuries;
    double moonTSquared = moonT * moonT;
    // These mean arguments are in arcseconds and are divided by 3600 to get degrees; the longitude
    // grows by about 1.73e9 arcseconds per unit of T.
    double moonLongitude = 1.732564379E09 * moonT + 973563.0 - 4.0 * moonTSquared;
    double moonNode = 7.5 * moonTSquared + (933060.0 - 6.962911E06 * moonT);
    double elongation = moonT * 1.602961611E09 + 1.262655E06 - moonTSquared * 5.0;
    double moonAnomaly = (moonLongitude - (1.4648523E07 * moonT + 1.203586E06 - 37.0 * moonTSquared)) / 3600.0;
    double sunAnomaly = (moonLongitude - elongation - (6189.0 * moonT + 1.012395E06)) / 3600.0;
    double elongationDegrees = elongation / 3600.0;
    double doubleElongation = elongationDegrees * 2.0;
    // The corrections add sine terms with fixed arcsecond amplitudes to form one periodic sum,
    // totalCorrection, which is added to the mean longitude.
    double correction1 = AngleMath.sinDegrees(moonAnomaly) * 22639.6 - AngleMath.sinDegrees(moonAnomaly - doubleElongation) * 4586.4;
    double correction2 = AngleMath.sinDegrees(doubleElongation) * 2369.9 + correction1;
    double doubleAnomaly = moonAnomaly * 2.0;
    double correction3 = AngleMath.sinDegrees(doubleAnomaly) * 769.0 + correction2 - AngleMath.sinDegrees(sunAnomaly) * 669.0;
    double doubleLatitudeArgument = (moonLongitude - moonNode) / 3600.0 * 2.0;
    double correction4 = correction3 - AngleMath.sinDegrees(doubleLatitudeArgument) * 411.6 - AngleMath.sinDegrees(doubleAnomaly - doubleElongation) * 212.0;
    double anomalySum = moonAnomaly + sunAnomaly;
    double correction5 = correction4 - AngleMath.sinDegrees(anomalySum - doubleElongation) * 206.0;
    double correction6 = AngleMath.sinDegrees(moonAnomaly + doubleElongation) * 192.0 - AngleMath.sinDegrees(sunAnomaly - doubleElongation) * 165.0;
    double correction7 = AngleMath.sinDegrees(moonAnomaly - sunAnomaly) * 148.0 + correction6 - AngleMath.sinDegrees(elongationDegrees) * 125.0 - AngleMath.sinDegrees(anomalySum) * 110.0;
    double latitudeDifference = doubleLatitudeArgument - doubleElongation;
    double correction8 = correction7 - AngleMath.sinDegrees(latitudeDifference) * 55.0 - AngleMath.sinDegrees(moonAnomaly + doubleLatitudeArgument) * 45.0;
    double totalCorrection = AngleMath.sinDegrees(moonAnomaly - doubleLatitudeArgument) * 40.0 + correction8 + correction5;
    double planetOffset = planets.offset;
    // The offset is added only when it is nonzero; here it was set to zero above, so the first
    // branch runs.
    if (planetOffset == 0.0) {
        longitudes[1] = AngleMath.normalizeRadians((moonLongitude + totalCorrection) / 3600.0 * 0.017453292519943295);
    } else {
        longitudes[1] = AngleMath.normalizeRadians((moonLongitude + totalCorrection) / 3600.0 * 0.017453292519943295 + planetOffset);
    }
    // lunar node
    double nodeCorrection = AngleMath.sinDegrees(latitudeDifference) * 5392.0 + moonNode - AngleMath.sinDegrees(sunAnomaly) * 541.0 - AngleMath.sinDegrees(doubleElongation) * 442.0;
    // The node longitude goes into slot 10, built from moonNode plus its own sine terms in
    // arcseconds, then turned into radians with the offset added.
    longitudes[10] = AngleMath.normalizeRadians((AngleMath.sinDegrees(doubleLatitudeArgument) * 423.0 + nodeCorrection - AngleMath.sinDegrees(doubleAnomaly - doubleLatitudeArgument) * 291.0) / 3600.0 * 0.017453292519943295
            + planets.offset);
    // Slot 10 is always marked '-' and is never tested for retrograde.
    retrograde[10] = '-';
}

    /**
     * Throws when no house system has been set; calculate and toString both go through here.
     */
    public final House getHouses() {
        House house = this.house;
        if (house != null) {
            return house;
        }
        Intrinsics.throwUninitializedPropertyAccessException("house");
        throw null;
    }

    /**
     * Throws when setPlanets has not been called, so calculate fails at its planet stage in that
     * case.
     */
    public final PlanetPositions getPlanets() {
        PlanetPositions planetPositions = this.planet;
        if (planetPositions != null) {
            return planetPositions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("planet");
        throw null;
    }

    public final synchronized void setHouses(House house) {
        this.house = house;
    }

    /**
     * Maps a code to a house object; the constructor argument and the bounds pair are passed on as
     * given.
     */
    public final synchronized void setHouseSystem(int houseSystem) {
        QuadrantHouses house;
        switch (houseSystem) {
            // Any code not listed, including 0 and negative values, falls here and gets
            // QuadrantHouses(3) with symmetric bounds.
            default:
                house = new QuadrantHouses(3);
                house.bounds = new double[]{-1.16159011493689, 1.16159011493689};
                setHouses(house);
                return;
            case 1:
                house = new QuadrantHouses(2);
                house.bounds = new double[]{-1.16159011493689, 1.16159011493689};
                setHouses(house);
                return;
            case 2:
                house = new QuadrantHouses(0);
                // The remaining quadrant codes share the same lower bound but use π/2 as the upper
                // bound.
                house.bounds = new double[]{-1.16159011493689, 1.5707963267948966};
                setHouses(house);
                return;
            case 3:
                // SimpleHouses cases set no bounds.
                setHouses(new SimpleHouses(4));
                return;
            case 4:
                setHouses(new SimpleHouses(0));
                return;
            case 5:
                house = new QuadrantHouses(1);
                house.bounds = new double[]{-1.16159011493689, 1.5707963267948966};
                setHouses(house);
                return;
            case 6:
                house = new QuadrantHouses(4);
                house.bounds = new double[]{-1.16159011493689, 1.5707963267948966};
                setHouses(house);
                return;
            case 7:
                setHouses(new SimpleHouses(1));
                return;
            case 8:
                setHouses(new SimpleHouses(2));
                return;
            case 9:
                house = new QuadrantHouses(5);
                house.bounds = new double[]{-1.16159011493689, 1.5707963267948966};
                setHouses(house);
                return;
            case 10:
                house = new QuadrantHouses(6);
                house.bounds = new double[]{-1.16159011493689, 1.5707963267948966};
                setHouses(house);
                return;
            case 11:
                setHouses(new SimpleHouses(3));
                return;
        }
    }

    public final synchronized void setPlanets(PlanetPositions planetPositions) {
        this.planet = planetPositions;
    }

    public final void setDate(ArCalendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "date");
        // Three calendar fields are read as hours, minutes and seconds and combined into one
        // decimal hour value.
        int hours = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        // Example: 14, 30 and 0 give 14 + 0.5 + 0 = 14.5 hours.
        double time = second / 3600.0 + (minute / 60.0 + hours);
        // calculate reads jCalendar.day rather than julianDay; julianDay keeps a copy for
        // toString.
        jCalendar = new JulianDate(calendar);
        julianDay = jCalendar.day;
        gmtTime = time;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        builder.append("Horoscope [Julian Day: ");
        builder.append(julianDay);
        builder.append("; GMTTime: ");
        builder.append(gmtTime);
        builder.append("; LST: ");
        // Converts radians to degrees, then divides by 15 to get hours.
        double lstHours = siderealTime * 57.29577951308232 / 15.0;
        DegreeMinuteSecond lst = new DegreeMinuteSecond();
        // Splits the hours into whole hours, minutes and seconds, held in the degrees, minutes and
        // seconds fields: 13.75 hours becomes 13, 45, 0.0.
        double fraction = lstHours - (lst.degrees = (int) Math.floor(lstHours));
        double sixty = 60;
        double minutes = fraction * sixty;
        lst.seconds = (minutes - (lst.minutes = (int) Math.floor(minutes))) * sixty;
        builder.append(lst);
        builder.append(";\n");
        // Both getters throw if the house or planet object is unset, so toString needs them set
        // too.
        builder.append(getHouses());
        builder.append(";\n");
        builder.append(getPlanets());
        builder.append(";]");
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

}
