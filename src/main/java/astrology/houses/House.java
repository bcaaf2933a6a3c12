package astrology.houses;

/**
 * Class that works with the houses and their cusps
 * Calculates houses cusps and prepare them to be used
 */
public abstract class House {
    /**
     * Latitude bounds outside which the house system does not work
     */
    public final double[] latitudeBounds = {-Math.PI / 2, Math.PI / 2};
    /**
     * Labels of the houses used in the text of the cusps
     *
     * @see #toString()
     */
    public static final String[] signLabels = {"AC", "2", "3", "IC", "5", "6", "DC", "8", "9", "MC", "11", "12"};

    /**
     * All houses cusps stored with their order number (starting by the ascendant house)
     */
    public final double[] cusps = new double[12];
    /**
     * Local latitude in rads
     */
    public double latitude;
    /**
     * Obliquity of the ecliptic in rads
     */
    public double obliquity;
    /**
     * Ascendant point of the Ecliptic
     */
    public double ascendant;
    /**
     * Descendant point of the Ecliptic
     */
    public double descendant;
    /**
     * Midheaven point of the Ecliptic
     */
    public double midheaven;
    /**
     * Right ascension of the Midheaven
     */
    public double ramc;
    /**
     * Current ayanamsa of the chart (if it's a sidereal chart)
     */
    public double ayanamsa;

    /**
     * Calculates all houses cusps and stores them
     */
    public abstract void calculateCusps();

    /**
     * Gets the name of the house
     *
     * @return the name of the house
     */
    public abstract String getName();

    /**
     * Rounding is left to StringBuilder, so each cusp prints with full double precision.
     */
    @Override
    public final String toString() {

        StringBuilder s = new StringBuilder();
        s.append("House \"");
        s.append(this.getName());
        s.append("\" [");

        // Index i labels cusps[i], so the angular houses fall at 0 (AC), 3 (IC), 6 (DC) and 9
        // (MC).
        for (int i = 0; i < 12; i++) {
            s.append(House.signLabels[i]);
            s.append(':');
            // Cusps are stored in rads and shown in degrees, e.g. π/2 prints as 90.0.
            s.append(this.cusps[i] * (180.0 / Math.PI));
            s.append("; ");
        }

        s.append("]\n");
        return s.toString();
    }
}
