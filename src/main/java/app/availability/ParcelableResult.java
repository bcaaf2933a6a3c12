/*
 * Holds a flag, a string and two indices derived from result codes, and writes them to a Parcel as
 * four numbered fields inside an object header.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import codes.ResultCodes;
import creators.ResultCreator;
import parcel.ParcelBase;
import serial.ParcelWriter;

public final class ParcelableResult extends ParcelBase {
   public final boolean enabled;
   public final String name;
   public final int typeIndex;
   public final int codeIndex;

   public ParcelableResult(final int resultCode, final int embedFlags, final String reason, final boolean present) {
      this.enabled = present;
      this.name = reason;
      int index = ResultCodes.toTypeIndex(resultCode);
      // Each stored index is one less than what ResultCodes returns; for example, a returned 3 is
      // stored as 2.
      this.typeIndex = index - 1;
      index = ResultCodes.toCodeIndex(embedFlags);
      this.codeIndex = index - 1;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The start position returned here must reach finishObjectHeader, which closes the object
      // after fields 1 to 4. The boolean is written as int 1 or 0.
      int startPos = ParcelWriter.beginObjectHeader(dest, 20293);
      ParcelWriter.writeHeader(dest, 1, 4);
      dest.writeInt(this.enabled ? 1 : 0);
      ParcelWriter.writeString(dest, 2, this.name);
      ParcelWriter.writeHeader(dest, 3, 4);
      dest.writeInt(this.typeIndex);
      ParcelWriter.writeHeader(dest, 4, 4);
      dest.writeInt(this.codeIndex);
      ParcelWriter.finishObjectHeader(dest, startPos);
   }

   public static final Parcelable.Creator<ParcelableResult> CREATOR = new ResultCreator(6);
}
