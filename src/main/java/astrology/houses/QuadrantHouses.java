/*
 * Computes the twelve house cusps, in radians, for one of seven quadrant-style house systems
 * picked by an integer code. The caller fills the inherited latitude, obliquity, ramc, ascendant,
 * midheaven and ayanamsa fields and sets bounds, then calls calculateCusps, which writes into
 * cusps and, for Placidus, also updates descendant. Placidus gets its intermediate cusps from
 * intermediateCusp and Topocentric from cuspFromAngle; the other systems compute every cusp
 * inline. getName maps the same codes to labels, so both methods agree on which system a code
 * means.
 */
package astrology.houses;

import com.google.android.gms.internal.measurement.x1_2;
import util.AngleMath;

public final class QuadrantHouses extends House {

    /**
     * Codes: 0 Campanus, 1 EqualMidHeaven, 2 Koch, 3 Placidus, 4 Porphyry, 5 Regiomontanus; any
     * other value falls to Topocentric in both calculateCusps and getName.
     */
    public final int system;
    /**
     * Latitude range, lower then upper in radians, checked by every branch instead of the
     * inherited latitudeBounds. It must hold at least two entries before calculateCusps runs.
     */
    public double[] bounds;

    public QuadrantHouses(int system) {
        this.system = system;
    }

    @Override
    public final void calculateCusps() {
        switch (this.system) {
            case 0: { // Campanus
                // An out-of-range latitude returns at once, leaving cusps and descendant exactly
                // as the previous call left them.
                if (this.latitude < this.bounds[0] || this.latitude > this.bounds[1])
                    return;

                // cos ε and sin ε·tan φ depend only on the chart, so they are computed once and
                // reused for all twelve cusps.
                double cell_delta = Math.cos(this.obliquity);
                double b = Math.sin(this.obliquity) * Math.tan(this.latitude);

                double chi = Math.cos(this.latitude);
                for (int i = 0; i < 12; i++) {
                    // a runs 90°, 120°, 150°, … in 30° steps, starting with the ascendant slot.
                    double a = AngleMath.normalizeAngle(
                            ((Math.PI / 2) + (Math.PI / 6) * i) + 1.7e-08 /* Avoids the infinite tangent at right angles */
                    );

                    // Math.atan only returns (-π/2, π/2), so the two corrections move o into the
                    // same half-turn as a. For i = 0, a sits just past π/2, tan(a) is a huge
                    // negative number, atan gives about -π/2, and adding π yields about π/2;
                    // sin(a) > 0, so no further shift.
                    double o = Math.atan(Math.tan(a) * chi);
                    if (o < 0)
                        o += Math.PI;
                    if (Math.sin(a) < 0)
                        o += Math.PI;

                    double t = Math.sin(o) * b;

                    // The cusp angle is rotated by ramc, and t tilts its x component by latitude
                    // and obliquity.
                    double r = AngleMath.polarAngle(Math.cos(this.ramc + o) * cell_delta - t, Math.sin(this.ramc + o));

                    // A zero ayanamsa stores r directly; otherwise the shifted value is normalized
                    // so a sidereal offset cannot push it out of range.
                    if (this.ayanamsa == 0)
                        this.cusps[i] = r;
                    else
                        this.cusps[i] = AngleMath.normalizeAngle(r + this.ayanamsa);
                }

                break;
            }
            case 2: { // Koch
                if (this.latitude < this.bounds[0] || this.latitude > this.bounds[1])
                    return;

                // This single value is scaled by q for each cusp, so the offset grows or shrinks
                // with the cusp's position in its quadrant.
                double lambda = Math.asin(Math.tan(this.obliquity) * (Math.tan(this.latitude) * Math.sin(this.ramc)));

                double cell_delta = Math.cos(this.obliquity);
                double b = Math.sin(this.obliquity) * Math.tan(this.latitude);

                for (int i = 0; i < 12; i++) {
                    double a = AngleMath.normalizeAngle(
                            ((Math.PI / 2) + (Math.PI / 6) * i)
                    );

                    double r;
                    // q counts quarter-turns from a reference. For i = 0, a = π/2 gives q = 1 - 1
                    // = 0; for i = 3, a = π takes this branch and q = 2 - 3 = -1; for i = 6, a =
                    // 3π/2 gives q = 0.
                    if (a >= Math.PI) {
                        int d = -3;
                        double q = a / (Math.PI / 2) + d;
                        r = AngleMath.normalizeAngle(a + this.ramc + q * lambda);
                        // The double minus adds b, so cusps in this half are tilted the opposite
                        // way from those in the else branch.
                        r = AngleMath.polarAngle(Math.cos(r) * cell_delta - -b, Math.sin(r));
                    } else {
                        int d = -1;
                        double q = a / (Math.PI / 2) + d;
                        r = AngleMath.normalizeAngle(a + this.ramc + q * lambda);
                        r = AngleMath.polarAngle(Math.cos(r) * cell_delta - b, Math.sin(r));
                    }
                    if (this.ayanamsa == 0)
                        this.cusps[i] = r;
                    else
                        this.cusps[i] = AngleMath.normalizeAngle(r + this.ayanamsa);
                }
                break;
            }
            case 5: { // Regiomontanus
                if (this.latitude < this.bounds[0] || this.latitude > this.bounds[1])
                    return;

                double cell_delta = Math.cos(this.obliquity);
                double b = Math.sin(this.obliquity) * Math.tan(this.latitude);
                for (int i = 0; i < 12; i++) {
                    // Unlike Campanus, a is used directly with no atan step, and the tilt term
                    // uses sin(a) itself.
                    double a = (Math.PI / 2) + (Math.PI / 6) * i;
                    double t = Math.sin(a) * b;
                    double r = AngleMath.polarAngle(Math.cos(a + this.ramc) * cell_delta - t, Math.sin(a + this.ramc));
                    if (this.ayanamsa == 0)
                        this.cusps[i] = r;
                    else
                        this.cusps[i] = AngleMath.normalizeAngle(r + this.ayanamsa);
                }
                break;
            }
            case 3: { // Placidus
                if (this.latitude < this.bounds[0] || this.latitude > this.bounds[1])
                    return;

                // Subtracting ayanamsa here cancels the addition in the loop below, so cusps 0 and
                // 3 end as the normalized ascendant and midheaven + π. Only the intermediate cusps
                // receive the sidereal shift.
                this.cusps[0] = this.ascendant - this.ayanamsa;
                this.cusps[1] = this.intermediateCusp(120.0, 1.5, true);
                this.cusps[2] = this.intermediateCusp(150.0, 3.0, true);
                this.cusps[3] = this.midheaven + Math.PI - this.ayanamsa;
                this.cusps[4] = this.intermediateCusp(30.0, 3.0, false) + Math.PI;
                this.cusps[5] = this.intermediateCusp(60.0, 1.5, false) + Math.PI;

                // Each cusp is shifted before its opposite is derived from it, so cusps 6–11
                // inherit the ayanamsa without adding it twice.
                for (int i = 0; i < 6; i++) {
                    this.cusps[i] = AngleMath.normalizeAngle(this.cusps[i] + this.ayanamsa);
                    this.cusps[i + 6] = AngleMath.normalizeAngle(this.cusps[i] + Math.PI);
                }
                // Only this branch updates descendant; the other systems leave it untouched.
                this.descendant = this.cusps[6];
                break;
            }
            case 1: { // EqualMidHeaven
                if (this.latitude < this.bounds[0] || this.latitude > this.bounds[1])
                    return;

                for (int i = 0; i < 12; i++) {
                    // Houses start 90° after the midheaven. For example, midheaven 300° with zero
                    // ayanamsa gives 390°, wrapped once to 30° for cusp 0, then 60°, 90°, and so
                    // on.
                    double angle = this.midheaven + (Math.PI / 2) + (Math.PI / 6) * i + this.ayanamsa;
                    /* Keeps the angle within [0, 2π) */
                    if (angle >= 2 * Math.PI)
                        angle -= 2 * Math.PI;
                    else if (angle < 0)
                        angle += 2 * Math.PI;
                    if (!(angle >= 0) || !(angle < 2 * Math.PI))
                        angle = x1_2.b(angle, 2 * Math.PI, 2 * Math.PI, angle);
                    this.cusps[i] = angle;
                }
                break;
            }
            case 4: { // Porphyry
                if (this.latitude < this.bounds[0] || this.latitude > this.bounds[1])
                    return;

                this.cusps[0] = AngleMath.normalizeAngle(this.ascendant + this.ayanamsa);
                // The arc from ascendant to IC is split into thirds. For ascendant 100° and
                // midheaven 10°, (190 - 100) / 3 = 30, giving cusps 130°, 160° and 190°, the last
                // being the IC.
                double aux = AngleMath.normalizeAngle(this.midheaven + Math.PI - this.ascendant) / 3;
                this.cusps[1] = AngleMath.normalizeAngle(this.ascendant + aux + this.ayanamsa);
                this.cusps[2] = AngleMath.normalizeAngle(this.ascendant + (aux * 2) + this.ayanamsa);
                this.cusps[3] = AngleMath.normalizeAngle(this.ascendant + (aux * 3) + this.ayanamsa);
                // The arc from the midheaven to the ascendant is split into thirds for cusps 4 and
                // 5. With the same numbers, (100 - 10) / 3 = 30 gives 220° and 250°.
                aux = AngleMath.normalizeAngle(this.ascendant - this.midheaven) / 3;
                this.cusps[4] = AngleMath.normalizeAngle(this.midheaven + Math.PI + aux + this.ayanamsa);
                this.cusps[5] = AngleMath.normalizeAngle(this.midheaven + Math.PI + (aux * 2) + this.ayanamsa);
                for (int i = 0; i < 6; i++) {
                    // Cusps 6–11 are the opposites of 0–5, so cusp 6 becomes 280° in the example
                    // above.
                    double opposite = this.cusps[i] + Math.PI;
                    if (opposite >= 2 * Math.PI)
                        opposite -= 2 * Math.PI;
                    else if (opposite < 0)
                        opposite += 2 * Math.PI;
                    if (!(opposite >= 0) || !(opposite < 2 * Math.PI))
                        opposite = x1_2.b(opposite, 2 * Math.PI, 2 * Math.PI, opposite);
                    this.cusps[i + 6] = opposite;
                }
                break;
            }
            default: { // Topocentric
                if (this.latitude < this.bounds[0] || this.latitude > this.bounds[1])
                    return;

                double xp, tp;
                // The poles for the intermediate cusps use one third and two thirds of tan φ.
                xp = Math.tan(this.latitude) / 3;
                tp = Math.tan(this.latitude) / 1.5;

                // Cusp 0 uses the full latitude as its pole. Cusp 3 subtracts ayanamsa so that the
                // loop's addition restores midheaven + π.
                this.cusps[0] = this.cuspFromAngle(90.0, this.latitude);
                this.cusps[1] = this.cuspFromAngle(120.0, Math.atan(tp));
                this.cusps[2] = this.cuspFromAngle(150.0, Math.atan(xp));
                this.cusps[3] = this.midheaven + Math.PI - this.ayanamsa;
                this.cusps[4] = this.cuspFromAngle(30.0, Math.atan(xp)) + Math.PI;
                this.cusps[5] = this.cuspFromAngle(60.0, Math.atan(tp)) + Math.PI;

                for (int i = 0; i < 6; i++) {
                    this.cusps[i] = AngleMath.normalizeAngle(this.cusps[i] + this.ayanamsa);
                    this.cusps[i + 6] = AngleMath.normalizeAngle(this.cusps[i] + Math.PI);
                }

                break;
            }
        }
    }

    @Override
    public final String getName() {
        return switch (this.system) {
            case 0 -> "Campanus";
            case 1 -> "EqualMidHeaven";
            case 2 -> "Koch";
            case 3 -> "Placidus";
            case 4 -> "Porphyry";
            case 5 -> "Regiomontanus";
            default -> "Topocentric";
        };
    }

    /**
     * Finds a Placidus-style intermediate cusp by iterating on a right ascension. The angle in
     * degrees is offset by ramc, refined ten times, then converted to an ecliptic longitude.
     * divisor sets the fraction of the arc; increase picks the sign and whether the arc is
     * measured back from ramc + π or forward from ramc.
     */
    public double intermediateCusp(double angle, double divisor, boolean increase) {
        double a = angle * (Math.PI / 180);
        double cusp, new_a;
        a = a + this.ramc;
        if (a >= 2 * Math.PI)
            a -= 2 * Math.PI;
        else if (a < 0)
            a += 2 * Math.PI;
        if (!(a >= 0) || !(a < 2 * Math.PI))
            a = x1_2.b(a, 2 * Math.PI, 2 * Math.PI, a);
        int direction = increase ? 1 : -1;
        // After the first pass, a depends only on ramc and the previous cusp, so the starting
        // angle merely seeds the iteration. If |t| exceeds 1, Math.acos returns NaN, and that NaN
        // carries through to the result.
        for (int i = 1; i < 11; i++) { /* Iterative approximation of the cusp */
            new_a = direction * (Math.sin(a) * Math.tan(this.obliquity));
            double t = new_a * Math.tan(this.latitude == 0 ? 0.000_001 : this.latitude); /* Zero latitude is replaced by a tiny value */
            cusp = Math.acos(t);
            if (cusp < 0)
                cusp = Math.PI + cusp;
            if (increase)
                a = this.ramc + Math.PI - (cusp / divisor);
            else
                a = this.ramc + (cusp / divisor);
        }
        // This converts the final right ascension to longitude via atan(tan a / cos ε). It applies
        // the same two quadrant corrections as Campanus, so the result ends in [0, 2π).
        double t = Math.tan(a) / Math.cos(this.obliquity);
        cusp = Math.atan(t);
        if (cusp < 0)
            cusp = Math.PI + cusp;
        if (Math.sin(a) < 0)
            cusp = cusp + Math.PI;
        return cusp;
    }

    /**
     * Converts a house angle, offset by ramc, into an ecliptic longitude for the given pole
     * latitude. It is used by Topocentric, whose callers add π for cusps 4 and 5.
     */
    public double cuspFromAngle(double angle, double latitude) {
        double a = angle * (Math.PI / 180);
        double cusp, t;
        a = a + this.ramc;
        if (a >= 2 * Math.PI)
            a -= 2 * Math.PI;
        else if (a < 0)
            a += 2 * Math.PI;
        if (!(a >= 0) || !(a < 2 * Math.PI))
            a = x1_2.b(a, 2 * Math.PI, 2 * Math.PI, a);

        // Derives an intermediate angle from the pole latitude and a; the next line uses it
        // together with the obliquity.
        cusp = Math.tan(latitude) / Math.cos(a);
        cusp = Math.atan(cusp);
        t = Math.tan(a) * Math.cos(cusp) / Math.cos(cusp + this.obliquity);
        cusp = Math.atan(t);
        if (cusp < 0)
            cusp = Math.PI + cusp;
        if (Math.sin(a) < 0)
            cusp = cusp + Math.PI;
        return cusp;
    }
}
