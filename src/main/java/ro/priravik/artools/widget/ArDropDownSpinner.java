/*
 * A spinner that also notifies its OnItemSelectedListener when a selection is set to the position
 * already selected, which the base AdapterView skips because nothing changed. Both setSelection
 * overloads apply the same check.
 */
package ro.priravik.artools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public final class ArDropDownSpinner extends AppCompatSpinner {
   public ArDropDownSpinner(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final boolean performClick() {
      // Writes to standard output on every click before the normal spinner handling runs.
      System.out.println("click");
      return super.performClick();
   }

   // Selecting the already selected item still notifies the listener
   @Override
   public final void setSelection(int position, boolean animate) {
      // Compared before the super call, because afterwards the selected position already equals
      // the requested one and every call would look like a repeat.
      boolean sameSelected = position == this.getSelectedItemPosition();
      super.setSelection(position, animate);
      if (sameSelected && this.getOnItemSelectedListener() != null) {
         AdapterView.OnItemSelectedListener listener = this.getOnItemSelectedListener();
         listener.onItemSelected(this, this.getSelectedView(), position, this.getSelectedItemId());
      }

   }

   @Override
   public void setSelection(int position) {
      boolean sameSelected = position == this.getSelectedItemPosition();
      super.setSelection(position);
      if (sameSelected && this.getOnItemSelectedListener() != null) {
         AdapterView.OnItemSelectedListener listener = this.getOnItemSelectedListener();
         listener.onItemSelected(this, this.getSelectedView(), position, this.getSelectedItemId());
      }

   }
}
