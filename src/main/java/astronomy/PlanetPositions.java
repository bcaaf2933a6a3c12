/*
 * Keeps one angle slot and one symbol slot for each entry of Planet.planets, together with a fixed
 * table of orbital coefficients, and prints the stored angles in degrees. The arrays are sized
 * once when an instance is built. toString pairs each slot with the planet at the same index in
 * Planet.planets.
 */
package astronomy;

import horoscope.Planet;

public final class PlanetPositions {
   /**
    * Read once per instance. The two arrays below depend on it, so it must stay declared above
    * them. A later change to Planet.planets does not resize them.
    */
   public final int planetCount = Planet.planets.size();
   public final double[] angles = new double[this.planetCount];
   public final char[] symbols = new char[this.planetCount];
   public double centuries;
   public double offset;

   // Orbital element coefficients, one row of 16 values per planet
   public static final double[][] orbitalElements = new double[][]{{358.47584D, 35999.0498D, -1.5E-4D, 0.016751D, -4.1E-5D, 0.0D, 1.00000013D, 101.22083D, 1.71918D, 4.5E-4D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D}, {102.27938D, 149472.515D, 0.0D, 0.205614D, 2.0E-5D, 0.0D, 0.387098D, 28.75375D, 0.37028D, 1.2E-4D, 47.14594D, 1.1852D, 1.7E-4D, 7.00288D, 0.00186D, -1.0E-5D}, {212.60322D, 58517.8039D, 0.00129D, 0.00682D, -4.0E-5D, 0.0D, 0.723332D, 54.38419D, 0.50819D, -0.00139D, 75.77965D, 0.89985D, 4.1E-4D, 3.39363D, 0.001D, 0.0D}, {319.5293D, 19139.8585D, 1.8E-4D, 0.09331D, 9.0E-5D, 0.0D, 1.52369D, 285.43176D, 1.06977D, 1.3E-4D, 48.78644D, 0.77099D, 0.0D, 1.85033D, -6.8E-4D, 1.0E-5D}, {225.32833D, 3034.69202D, 7.2E-4D, 0.04833D, 1.6E-4D, 0.0D, 5.202561D, 273.27754D, 0.59943D, 7.0E-4D, 99.44338D, 1.01053D, 3.5E-4D, 1.30874D, -0.005696D, 0.0D}, {175.46622D, 1221.55147D, -5.0E-4D, 0.05589D, -3.5E-4D, 0.0D, 9.55475D, 338.30777D, 1.08522D, 9.8E-4D, 112.79039D, 0.873195D, -1.5E-4D, 2.49252D, -0.00392D, -2.0E-5D}, {72.64882D, 428.37911D, 8.0E-5D, 0.046344D, -3.0E-5D, 0.0D, 19.21814D, 98.07155D, 0.98577D, -0.00107D, 73.4771D, 0.49867D, 0.00131D, 0.77246D, 0.00063D, 4.0E-5D}, {37.73067D, 218.46134D, -7.0E-5D, 0.008997D, 0.0D, 0.0D, 30.10957D, 276.04597D, 0.32564D, 1.4E-4D, 130.68136D, 1.09894D, 2.49E-4D, 1.77924D, -0.00954D, 0.0D}, {229.94722D, 144.91306D, 0.0D, 0.24864D, 0.0D, 0.0D, 39.51774D, 113.52139D, 0.00000D, 0.00000D, 108.95444D, 1.39601D, 0.00031D, 17.14678D, 0.0D, 0.0D}};

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("Planets \"AA0\" [");

      for(int k = 0; k < this.planetCount; ++k) {
         // Converted on a local copy, so the stored angle stays in radians.
         double it = this.angles[k];
         // radians to degrees
         it *= 57.29577951308232;
         // Names come from Planet.planets by index, so angles[k] must belong to the k-th planet in
         // that list.
         sb.append(((Planet)Planet.planets.get(k)).name).append(':').append(it).append("; ");
         // Breaks after indexes 2 and 6, so nine planets print as three, four and two entries per
         // line.
         if (k == 2 || k == 6) {
            sb.append('\n');
         }
      }

      String result = sb.append(']').toString();
      return result;
   }
}
