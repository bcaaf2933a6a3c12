/*
 * Draws a circular gauge: a faint track arc, a coloured arc over part of it, and an icon on a disc
 * at a given angle on the ring. configure sets colours, icon, start and marker position, and folds
 * in whatever angleOffset is set at that moment, so setAngleOffset and setFullAngle belong before
 * it. setAngle then sets the coloured sweep, and onDraw renders from these fields. Angles are in
 * degrees, clockwise from the 3 o'clock direction as Canvas.drawArc measures them, and the icon
 * uses the same convention.
 */
package ro.priravik.ybiorhythm.charts;

import androidx.core.content.ContextCompat;

import util.LocationHelper;

import ro.priravik.ybiorhythm.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public final class ArcCharts extends View {
   public final Context context;
   public final int strokeWidth;
   public final int iconSize;
   public double position;
   public float startOffset;
   public float startAngle;
   public float angle;
   public float fullAngle;
   public float angleOffset;
   public boolean negative;
   public boolean inverted;
   public int colorRes;
   public Drawable icon;
   public final Paint trackPaint;
   public final Paint markerPaint;
   public final Paint arcPaint;

   public ArcCharts(Context ctx, AttributeSet attrs) {
      super(ctx, attrs);
      this.context = ctx;
      this.fullAngle = 360.0F;
      this.colorRes = R.color.colorChartDefault;
      this.strokeWidth = LocationHelper.dpToPx(ctx, 15);
      this.iconSize = LocationHelper.dpToPx(ctx, 20);
      this.trackPaint = new Paint();
      this.trackPaint.setAntiAlias(true);
      this.trackPaint.setStyle(Paint.Style.STROKE);
      this.trackPaint.setStrokeWidth((float)this.strokeWidth);
      // Paint.setColor replaces the alpha too, which is why configure applies this alpha again
      // after setting the colour.
      this.trackPaint.setAlpha(20);
      this.markerPaint = new Paint();
      this.markerPaint.setAntiAlias(true);
      this.markerPaint.setColor(ContextCompat.getColor(this.getContext(), this.colorRes));
      this.arcPaint = new Paint();
      this.arcPaint.setAntiAlias(true);
      this.arcPaint.setStyle(Paint.Style.STROKE);
      this.arcPaint.setStrokeWidth((float)this.strokeWidth);
   }

   public final float getAngle() {
      return this.angle;
   }

   public final void setAngle(float angle) {
      this.angle = angle;
   }

   public final float getFullAngle() {
      return this.fullAngle;
   }

   public final void setFullAngle(float fullAngle) {
      this.fullAngle = fullAngle;
   }

   public final boolean getNegative() {
      return this.negative;
   }

   public final void setNegative(boolean negative) {
      this.negative = negative;
   }

   public final float getAngleOffset() {
      return this.angleOffset;
   }

   public final void setAngleOffset(float angleOffset) {
      this.angleOffset = angleOffset;
   }

   public final void configure(int color, float start, int icon, float pos) {
      this.colorRes = color;
      this.startOffset = start;
      this.angle = 0.0F;
      this.inverted = false;
      this.position = pos;
      this.icon = ContextCompat.getDrawable(this.context, icon);
      this.trackPaint.setColor(ContextCompat.getColor(this.getContext(), this.colorRes));
      this.trackPaint.setAlpha(20);
      this.arcPaint.setColor(ContextCompat.getColor(this.getContext(), this.colorRes));
      this.markerPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorIconDisc));
      if (this.inverted) {
         this.startAngle = this.startOffset;
      } else {
         // shift the start by the offset and shrink the sweep by the same amount
         this.startOffset += this.angleOffset;
         this.angle -= this.angleOffset;
         this.fullAngle -= this.angleOffset;
         this.startAngle = this.startOffset + this.fullAngle / (float)2;
      }

   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The bounding square is inset by strokeWidth on every side so the thick stroke is not
      // clipped. It uses the width for both sides, so the ring is sized by the width alone.
      canvas.drawArc((float)this.strokeWidth, (float)this.strokeWidth, (float)(this.getWidth() - this.strokeWidth), (float)(this.getWidth() - this.strokeWidth), this.startOffset, this.fullAngle, false, this.trackPaint);
      if (this.negative) {
         this.arcPaint.setAlpha(127);
      }
      canvas.drawArc((float)this.strokeWidth, (float)this.strokeWidth, (float)(this.getWidth() - this.strokeWidth), (float)(this.getWidth() - this.strokeWidth), this.startAngle, this.angle, false, this.arcPaint);

      if (this.icon != null) {
         // Holds the ring radius to the stroke centre, not a centre coordinate. Adding it and
         // strokeWidth back moves the point into view coordinates. For example, width 200 and
         // strokeWidth 15 give 85, so position 0 lands at (185, 100) on the right of the ring.
         int center = this.getWidth() / 2 - this.strokeWidth;
         int x = (int)((double)center * Math.cos(Math.toRadians(this.position))) + center + this.strokeWidth;
         int y = center + (int)((double)center * Math.sin(Math.toRadians(this.position))) + this.strokeWidth;
         int radius = this.iconSize / 2;
         // The disc is drawn first so the icon, given the same square, sits on top of it.
         canvas.drawCircle((float)x, (float)y, (float)radius, this.markerPaint);
         Drawable drawable = this.icon;
         drawable.setBounds(x - radius, y - radius, x + radius, y + radius);
         drawable = this.icon;
         drawable.draw(canvas);
      }

   }
}
