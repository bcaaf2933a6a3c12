/*
 * Equality compares the full contents from getBytes, while the hash is fixed at construction.
 * Objects that compare equal must therefore have been built from equal prefixes, or hash-based
 * collections will not find them.
 */
package app.availability;

import java.util.Arrays;

/**
 * Bytes compared by content; the hash is taken from the 25-byte prefix given at construction.
 */
public abstract class AbstractBytes {
   private final int hash;

   public AbstractBytes(final byte[] prefix) {
      this.hash = Arrays.hashCode(prefix);
   }

   public abstract byte[] getBytes();

   @Override
   public int hashCode() {
      return this.hash;
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof AbstractBytes && Arrays.equals(getBytes(), ((AbstractBytes) other).getBytes());
   }
}
