package app.util.enums;

import collections.AbstractReadOnlyList;
import internal.Intrinsics;
import text.Messages;

import java.io.Serializable;

public final class EnumList extends AbstractReadOnlyList implements Serializable {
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
         Enum found = ordinal >= 0 && ordinal < enums.length ? enums[ordinal] : null;
         return found == value;
      }
   }

   @Override
   public final Object get(int index) {
      Enum[] enums = this.values;
      int length = enums.length;
      if (index < 0 || index >= length) {
         throw new IndexOutOfBoundsException(Messages.indexOutOfBounds(index, length, "index: ", ", size: "));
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
         return this.indexOf(value);
      }
   }
}
