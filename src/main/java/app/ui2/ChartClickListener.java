/*
 * Forwards a stored position to FragAllUserChart.openNumberDefinition on click, passing 0 as the
 * second argument when mode is 0 and 1 for any other mode.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import ro.priravik.ybiorhythm.userCharts.FragAllUserChart;

public final class ChartClickListener implements View.OnClickListener {
   public final int mode;
   public final FragAllUserChart chart;
   public final int position;

   public ChartClickListener(FragAllUserChart chart, int position, int mode) {
      this.mode = mode;
      this.chart = chart;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      // For example, mode 0 with position 4 calls openNumberDefinition(4, 0), while mode 2 with
      // position 4 calls openNumberDefinition(4, 1).
      switch(mode) {
         case 0: {
            FragAllUserChart chart = this.chart;
            Intrinsics.checkNotNullParameter(chart, "");
            chart.openNumberDefinition(position, 0);
            break;
         }
         default: {
            FragAllUserChart chart = this.chart;
            Intrinsics.checkNotNullParameter(chart, "");
            chart.openNumberDefinition(position, 1);
         }
      }
   }
}
