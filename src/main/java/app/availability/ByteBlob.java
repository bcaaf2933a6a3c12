/*
 * Gives the superclass a copy of the first 25 bytes, zero-padded when shorter, while getBytes
 * returns the whole array.
 */
package app.availability;

import java.util.Arrays;

public final class ByteBlob extends AbstractBytes {
   public final byte[] bytes;

   public ByteBlob(final byte[] blob) {
      super(Arrays.copyOfRange(blob, 0, 25));
      this.bytes = blob;
   }

   @Override
   public final byte[] getBytes() {
      return this.bytes;
   }
}
