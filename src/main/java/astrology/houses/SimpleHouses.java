/*
 * Computes house cusps, in radians, for five systems that need no iteration: Equal, Meridian,
 * Morinus, Vedic and Whole. An integer code picks the system both in calculateCusps and in
 * getName, and any code other than 0–3 means Whole. The caller fills the inherited ascendant,
 * ramc, obliquity, latitude and ayanamsa fields first; each branch then writes all twelve entries
 * of cusps. The latitude guard uses the inherited latitudeBounds.
 */
package astrology.houses;

import astrology.zodiac.ZodiacTables;
import com.google.android.gms.internal.measurement.x1_2;
import util.AngleMath;

public final class SimpleHouses extends House {

    /**
     * Codes: 0 Equal, 1 Meridian, 2 Morinus, 3 Vedic, anything else Whole.
     */
    public final int system;

    public SimpleHouses(int system) {
        this.system = system;
    }

    @Override
    public final void calculateCusps() {
        // Listing the default case first changes nothing: codes 0–3 still reach their own cases.
        switch (this.system) {
            default: { // Whole
                // latitudeBounds spans ±π/2, so the branch returns early, leaving cusps unchanged,
                // only for latitudes beyond a pole.
                if (this.latitude < this.latitudeBounds[0] ||
                        this.latitude > this.latitudeBounds[1])
                    return;

                /* Creating total houses */
                int start_sign = (int) Math.floor(this.ascendant / (Math.PI / 6)) % ZodiacTables.SIZES[3];
                for (int i = 0; i < 12; i++) {
                    // Each cusp sits on a 30° sign boundary, and the ayanamsa is added only after
                    // the sign has been chosen.
                    double r = (start_sign + i) * (Math.PI / 6) + this.ayanamsa;
                    /* Keeps the angle within [0, 2π) */
                    if (r >= 2 * Math.PI)
                        r -= 2 * Math.PI;
                    else if (r < 0)
                        r += 2 * Math.PI;
                    if (!(r >= 0) || !(r < 2 * Math.PI))
                        r = x1_2.b(r, 2 * Math.PI, 2 * Math.PI, r);
                    this.cusps[i] = r;
                }
                break;
            }
            case 3: { // Vedic
                if (this.latitude < this.latitudeBounds[0] ||
                        this.latitude > this.latitudeBounds[1])
                    return;

                for (int i = 0; i < 12; i++) {
                    // Cusps start 15° before the ascendant, placing it mid-house. For an ascendant
                    // of 100° with zero ayanamsa, the cusps are 85°, 115°, 145°, and so on.
                    double angle = i * (Math.PI / 6) + (this.ascendant - Math.PI / 12) + this.ayanamsa;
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
            case 2: { // Morinus
                if (this.latitude < this.latitudeBounds[0] ||
                        this.latitude > this.latitudeBounds[1])
                    return;

                // Morinus applies cos ε to the y component, whereas Meridian applies it to the x
                // component; otherwise the two loops are identical.
                double cell_delta = Math.cos(this.obliquity);
                for (int i = 0; i < 12; i++) {
                    double a = (Math.PI / 2) + (Math.PI / 6) * i;
                    double r = AngleMath.polarAngle(Math.cos(a + this.ramc),
                            Math.sin(a + this.ramc) * cell_delta);
                    if (this.ayanamsa == 0)
                        this.cusps[i] = r;
                    else
                        this.cusps[i] = AngleMath.normalizeAngle(r + this.ayanamsa);
                }
                break;
            }
            case 1: { // Meridian
                if (this.latitude < this.latitudeBounds[0] ||
                        this.latitude > this.latitudeBounds[1])
                    return;

                double cell_delta = Math.cos(this.obliquity);
                for (int i = 0; i < 12; i++) {
                    double a = (Math.PI / 2) + (Math.PI / 6) * i;
                    double r = AngleMath.polarAngle(Math.cos(a + this.ramc) * cell_delta,
                            Math.sin(a + this.ramc));
                    if (this.ayanamsa == 0)
                        this.cusps[i] = r;
                    else
                        this.cusps[i] = AngleMath.normalizeAngle(r + this.ayanamsa);
                }
                break;
            }
            case 0: { // Equal
                if (this.latitude < this.latitudeBounds[0] ||
                        this.latitude > this.latitudeBounds[1])
                    return;

                for (int i = 0; i < 12; i++) {
                    // Cusps lie at 30° steps from the ascendant. Because the angle is wrapped only
                    // once, this relies on ascendant + ayanamsa + 330° staying within one turn of
                    // [0, 2π).
                    double angleS = i * (Math.PI / 6) + this.ascendant + this.ayanamsa;
                    if (angleS >= 2 * Math.PI)
                        angleS -= 2 * Math.PI;
                    else if (angleS < 0)
                        angleS += 2 * Math.PI;
                    if (!(angleS >= 0) || !(angleS < 2 * Math.PI))
                        angleS = x1_2.b(angleS, 2 * Math.PI, 2 * Math.PI, angleS);
                    this.cusps[i] = angleS;
                }
            }
        }
    }

    @Override
    public final String getName() {
        return switch (this.system) {
            case 0 -> "Equal";
            case 1 -> "Meridian";
            case 2 -> "Morinus";
            case 3 -> "Vedic";
            default -> "Whole";
        };
    }
}
