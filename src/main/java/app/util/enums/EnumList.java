/*
 * Read-only list over an enum array that finds elements by ordinal instead of scanning. contains
 * and indexOf look only at the slot matching the element's ordinal and compare by identity. They
 * therefore find a constant only when it sits at its own ordinal position, as in an array from
 * values(). Non-enum arguments are never found.
 */
package app.util.enums;

import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EnumList extends AbstractList implements Serializable {
   /**
    * Stored as given, not copied, so later writes to the array show through the list.
    */
   public final Enum[] values;

   public EnumList(Enum[] values) {
      this.values = values;
   }

   @Override
   public final int getSize() {
      return this.values.length;
   }

   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof Enum)) {
         return false;
      } else {
         Enum value = (Enum)element;
         Intrinsics.checkNotNullParameter(value, "element");
         int ordinal = value.ordinal();
         Enum[] enums = this.values;
         Intrinsics.checkNotNullParameter(enums, "<this>");
         // Example: a constant with ordinal 2 is found when values[2] is that same constant. An
         // ordinal of 5 in a three-element array is out of range and gives false.
         Enum found = ordinal >= 0 && ordinal < enums.length ? enums[ordinal] : null;
         return found == value;
      }
   }

   @Override
   public final Object get(int index) {
      Enum[] enums = this.values;
      int length = enums.length;
      if (index < 0 || index >= length) {
         throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
      } else {
         return enums[index];
      }
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         Enum value = (Enum)element;
         Intrinsics.checkNotNullParameter(value, "element");
         int ordinal = value.ordinal();
         Enum[] enums = this.values;
         Intrinsics.checkNotNullParameter(enums, "<this>");
         Enum found = ordinal >= 0 && ordinal < enums.length ? enums[ordinal] : null;
         // Returns the ordinal itself as the index, or -1 when that slot holds another constant.
         return found == value ? ordinal : -1;
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         Enum value = (Enum)element;
         Intrinsics.checkNotNullParameter(value, "element");
         // Delegates to indexOf, since under ordinal lookup a constant can match at most one
         // position.
         return this.indexOf(value);
      }
   }
}
