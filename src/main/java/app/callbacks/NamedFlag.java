/*
 * Mutable pair of a label and a flag; the empty constructor leaves null and false.
 */
package app.callbacks;

public final class NamedFlag {
   public boolean enabled;
   public String label;

   public NamedFlag(String label, boolean enabled) {
      this.enabled = enabled;
      this.label = label;
   }

   public NamedFlag() {
   }
}
