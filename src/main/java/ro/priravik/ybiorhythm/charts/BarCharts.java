/*
 * Draws a vertical bar that grows up or down from the horizontal midline in proportion to value,
 * with a percentage label near the bar end and an icon on a disc at the centre. A value of 1
 * reaches the top edge and -1 the bottom. configure sets colours and icon and resets value and
 * label to zero. setValue then stores a value and rebuilds the label that onDraw paints.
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

public final class BarCharts extends View {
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

   public BarCharts(Context ctx, AttributeSet attrs) {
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
      // Scaled by screen density so the text has the same physical size, 8 dp, on any screen.
      this.labelPaint.setTextSize((float)8 * this.getResources().getDisplayMetrics().density);
      this.labelPaint.setColor(ContextCompat.getColor(this.getContext(), this.colorRes));
   }

   public final double getValue() {
      return this.value;
   }

   // Stores the value and formats it as a percentage label
   public final void setValue(double value) {
      this.value = value;
      Context ctx = this.context;
      Locale locale;
      // Newer API levels expose a locale list, and its first entry is used; older ones read the
      // single locale field of the configuration.
      if (Build.VERSION.SDK_INT >= 25) {
         locale = ctx.getResources().getConfiguration().getLocales().get(0);
      } else {
         locale = ctx.getResources().getConfiguration().locale;
      }

      // Falls back to US English when no locale is reported, so the format call always receives
      // one.
      if (locale == null) {
         locale = new Locale("en", "US");
      }

      // Shown as a percentage with one decimal in the user's locale: 0.456 gives "45.6%" in US
      // English and "45,6%" in German.
      Object[] args = new Object[]{this.value * (double)100};
      this.label = String.format(locale, "%.1f%%", Arrays.copyOf(args, args.length));
   }

   public final void configure(int color, int icon) {
      this.colorRes = color;
      this.value = 0.0;
      this.negative = false;
      this.iconRes = icon;
      this.trackPaint.setColor(ContextCompat.getColor(this.getContext(), this.colorRes));
      // The setColor call above also resets alpha, so the track's translucency is restored after
      // it.
      this.trackPaint.setAlpha(20);
      this.barPaint.setColor(ContextCompat.getColor(this.getContext(), this.colorRes));
      this.icon = ContextCompat.getDrawable(this.context, this.iconRes);
      this.iconPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorIconDisc));
      Context ctx = this.context;
      Locale locale;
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
      if (!this.negative) {
         this.value -= 0.0;
      }
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int width = this.getWidth();
      int height = this.getHeight();
      int halfHeight = height / 2;
      int halfWidth = width / 2;
      canvas.drawRect(0.0F, 0.0F, (float)width, (float)height, this.trackPaint);
      // Negative values draw the bar at half opacity.
      if (this.value < (double)0.0F) {
         this.barPaint.setAlpha(127);
      }
      // The bar spans from the midline to halfHeight minus the scaled value. With height 200,
      // value 0.5 covers y 100 to 50 and value -0.5 covers y 100 to 150.
      canvas.drawRect(0.0F, (float)halfHeight, (float)width, (float)halfHeight - MathKt.roundToInt(this.value * (double)halfHeight), this.barPaint);

      // Bars longer than half the range carry the label inside them, so the text gets a separate
      // colour there.
      if (this.value < -0.5 || this.value > 0.5) {
         this.labelPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorBarLabelLong));
      } else {
         this.labelPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorChartDefault));
      }

      // A short positive bar puts the baseline 5 px above its end, outside it, and a long negative
      // bar puts it 5 px above its end, inside it. Every other value puts it 25 px below the end,
      // which is inside a long positive bar and under a short negative one. With height 200 and
      // value 0.3, the baseline is at 100 - 30 - 5 = 65.
      if (this.value > 0.0 && this.value < 0.5 || this.value < -0.5) {
         canvas.drawText(this.label, (float)halfWidth, (float)halfHeight - MathKt.roundToInt(this.value * (double)halfHeight) - (float)5, this.labelPaint);
      } else {
         canvas.drawText(this.label, (float)halfWidth, (float)halfHeight - MathKt.roundToInt(this.value * (double)halfHeight) + (float)25, this.labelPaint);
      }

      if (this.icon != null) {
         int radius = this.iconSize / 2;
         canvas.drawCircle((float)halfWidth, (float)halfHeight, (float)radius, this.iconPaint);
         Drawable drawable = this.icon;
         drawable.setBounds(halfWidth - radius, halfHeight - radius, halfWidth + radius, halfHeight + radius);
         drawable = this.icon;
         drawable.draw(canvas);
      }

   }
}
