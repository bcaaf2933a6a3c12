/*
 * The horizontal form of the vertical bar view. The bar grows right or left from the vertical
 * midline in proportion to value, with a percentage label beside its end and an icon on a disc at
 * the centre. setValue stores the value and rebuilds the label that onDraw paints. Colours keep
 * the constructor defaults, and the icon is drawn only once the public icon field has been
 * assigned.
 */
package ro.priravik.ybiorhythm.charts;

import androidx.core.content.ContextCompat;

import kotlin.math.MathKt;

import util.LocationHelper;

import ro.priravik.ybiorhythm.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.Locale;

public final class HorizontalBarCharts extends View {
   public final Context context;
   public final int iconSize;
   public double value;
   public int colorRes;
   public int iconRes;
   public Drawable icon;
   public boolean negative;
   public String label;
   public final Paint trackPaint;
   public final Paint barPaint;
   public final Paint iconPaint;
   public final TextPaint labelPaint;

   public HorizontalBarCharts(Context ctx, AttributeSet attrs) {
      super(ctx, attrs);
      this.context = ctx;
      this.iconSize = LocationHelper.dpToPx(ctx, 20);
      this.trackPaint = new Paint();
      this.colorRes = R.color.colorChartDefault;
      this.iconRes = R.drawable.ic_physical;
      this.label = "";
      this.trackPaint.setAntiAlias(true);
      this.trackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.trackPaint.setStrokeWidth((float)5);
      this.trackPaint.setAlpha(10);
      this.barPaint = new Paint();
      this.barPaint.setAntiAlias(true);
      this.barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.barPaint.setStrokeWidth((float)5);
      this.iconPaint = new Paint();
      this.iconPaint.setAntiAlias(true);
      this.iconPaint.setColor(ContextCompat.getColor(this.getContext(), this.colorRes));
      this.labelPaint = new TextPaint();
      this.labelPaint.setAntiAlias(true);
      this.labelPaint.setTextAlign(Paint.Align.CENTER);
      this.labelPaint.setTextSize((float)8 * this.getResources().getDisplayMetrics().density);
      this.labelPaint.setColor(ContextCompat.getColor(this.getContext(), this.colorRes));
   }

   public final double getValue() {
      return this.value;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int width = this.getWidth();
      int height = this.getHeight();
      int halfHeight = height / 2;
      int halfWidth = width / 2;
      // Signed pixel length of the bar. Width 300 and value -0.4 give halfWidth 150 and offset
      // -60, so the bar runs from x 90 to 150.
      int offset = MathKt.roundToInt(this.value * (double)halfWidth);
      canvas.drawRect(0.0F, 0.0F, (float)width, (float)height, this.trackPaint);
      canvas.drawRect(0.0F, 0.0F, 0.0F, 0.0F, this.trackPaint);
      if (this.value < (double)0.0F) {
         this.barPaint.setAlpha(127);
      }
      canvas.drawRect((float)(halfWidth + offset), 0.0F, (float)halfWidth, (float)height, this.barPaint);

      // Long bars carry the label inside them, so it switches to the long-label colour.
      if (this.value < -0.5 || this.value > 0.5) {
         this.labelPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorBarLabelLong));
      } else {
         this.labelPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorChartDefault));
      }

      // Text is centre-aligned, so the given x is its middle. With width 300, value 0.3 ends the
      // bar at 195 and centres the label at 235, right of it, while 0.8 ends at 270 with the label
      // at 225, inside. Value -0.3 ends at 105 with the label at 60, left of it, while -0.8 ends
      // at 30 with the label at 70, inside.
      if (this.value > 0.0 && this.value < 0.5 || this.value < -0.5) {
         canvas.drawText(this.label, (float)(halfWidth + offset + 40), (float)halfHeight + (float)5, this.labelPaint);
      } else {
         canvas.drawText(this.label, (float)(halfWidth + offset - 45), (float)halfHeight + (float)5, this.labelPaint);
      }

      if (this.icon != null) {
         int radius = this.iconSize / 2;
         // The disc sits at the view centre, where the bar starts, and the icon is drawn over it
         // in the same square.
         canvas.drawCircle((float)halfWidth, (float)halfHeight, (float)radius, this.iconPaint);
         Drawable drawable = this.icon;
         drawable.setBounds(halfWidth - radius, halfHeight - radius, halfWidth + radius, halfHeight + radius);
         drawable = this.icon;
         drawable.draw(canvas);
      }

   }

   // Stores the value and formats it as a percentage label
   public final void setValue(double value) {
      this.value = value;
      Context ctx = this.context;
      Locale locale;
      // Uses the first configured locale and falls back to US English when none is reported, as
      // the vertical bar view does.
      if (Build.VERSION.SDK_INT >= 25) {
         locale = ctx.getResources().getConfiguration().getLocales().get(0);
      } else {
         locale = ctx.getResources().getConfiguration().locale;
      }

      if (locale == null) {
         locale = new Locale("en", "US");
      }

      Object[] args = new Object[]{this.value * (double)100};
      this.label = String.format(locale, "%.1f%%", Arrays.copyOf(args, args.length));
   }
}
