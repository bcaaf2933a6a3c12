package app.ui2;

import anim.ChartAnimation;
import databinding.BiorhythmBinding;
import kotlin.jvm.internal.Intrinsics;
import views.ViewFinder;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ro.priravik.ybiorhythm.charts.BarCharts;

public final class BiorhythmFragment extends Fragment {
   public final int animationDuration = 3000;
   public BiorhythmBinding binding;
   public boolean dataLoaded;
   public double[] values;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      double[] data;
      if (this.getArguments() != null) {
         this.dataLoaded = true;

         try {
            data = this.requireArguments().getDoubleArray("bioRhythm");
            Intrinsics.checkNotNull(data);
         } catch (NullPointerException e) {
            Toast.makeText(this.getActivity(), "Biorhythm data is incorrectly.", 1).show();
            data = new double[]{0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D};
         }

         this.values = data;
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(2131558458, container, false);
      int id = 2131361894;
      LinearLayout layout = (LinearLayout)ViewFinder.findChildViewById(view, 2131361894);
      if (layout != null) {
         id = 2131361895;
         BarCharts aesthetics = (BarCharts)ViewFinder.findChildViewById(view, 2131361895);
         if (aesthetics != null) {
            id = 2131361896;
            BarCharts awareness = (BarCharts)ViewFinder.findChildViewById(view, 2131361896);
            if (awareness != null) {
               id = 2131361897;
               BarCharts emotional = (BarCharts)ViewFinder.findChildViewById(view, 2131361897);
               if (emotional != null) {
                  id = 2131361898;
                  BarCharts intellectual = (BarCharts)ViewFinder.findChildViewById(view, 2131361898);
                  if (intellectual != null) {
                     id = 2131361899;
                     BarCharts intuitive = (BarCharts)ViewFinder.findChildViewById(view, 2131361899);
                     if (intuitive != null) {
                        id = 2131361900;
                        BarCharts physical = (BarCharts)ViewFinder.findChildViewById(view, 2131361900);
                        if (physical != null) {
                           id = 2131361901;
                           BarCharts spiritual = (BarCharts)ViewFinder.findChildViewById(view, 2131361901);
                           if (spiritual != null) {
                              ConstraintLayout layoutRoot = (ConstraintLayout)view;
                              this.binding = new BiorhythmBinding(
                                 layoutRoot, aesthetics, awareness, emotional, intellectual, intuitive, physical, spiritual);
                              if (this.getActivity() != null && this.dataLoaded) {
                                 double[] values = this.values;
                                 if (values == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("");
                                    throw null;
                                 }

                                 double value = values[0];
                                 BiorhythmBinding bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsPhysical).configure(2131100434, 2131230941);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 BarCharts chart = (BarCharts)bound.barChartsPhysical;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsPhysical");
                                 Animation animation = (Animation)(new ChartAnimation(chart, value));
                                 long duration = (long)this.animationDuration;
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsPhysical).startAnimation(animation);

                                 value = values[1];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsEmotional).configure(2131099762, 2131230909);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsEmotional;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsEmotional");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsEmotional).startAnimation(animation);

                                 value = values[2];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsIntellectual).configure(2131099772, 2131230911);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsIntellectual;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsIntellectual");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsIntellectual).startAnimation(animation);

                                 value = values[3];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsSpiritual).configure(2131100449, 2131230948);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsSpiritual;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsSpiritual");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsSpiritual).startAnimation(animation);

                                 value = values[4];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsIntuitive).configure(2131099773, 2131230912);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsIntuitive;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsIntuitive");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsIntuitive).startAnimation(animation);

                                 value = values[5];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsAwareness).configure(2131099678, 2131230887);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsAwareness;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsAwareness");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsAwareness).startAnimation(animation);

                                 value = values[6];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsAesthetics).configure(2131099675, 2131230883);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsAesthetics;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsAesthetics");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsAesthetics).startAnimation(animation);

                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ConstraintLayout root = (ConstraintLayout)bound.root;
                                 Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                 return (View)root;
                              } else {
                                 BiorhythmBinding bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ConstraintLayout root = (ConstraintLayout)bound.root;
                                 Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                 return (View)root;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String message = "Missing required view with ID: ";
      Resources resources = view.getResources();
      message = message.concat(resources.getResourceName(id));
      throw new NullPointerException(message);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }
}
