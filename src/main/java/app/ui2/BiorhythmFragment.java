/*
 * Shows seven biorhythm values as animated bar charts. onCreate reads the values from the
 * arguments under the key bioRhythm; when that array is absent it shows a toast and uses seven
 * zeros. onCreateView inflates the layout and binds the views. When an activity is attached and
 * arguments were given, it colours each chart and animates it toward its value. The array is read
 * by index: 0 physical, 1 emotional, 2 intellectual, 3 spiritual, 4 intuitive, 5 awareness, 6
 * aesthetics. onDestroyView drops the binding, so the binding is non-null only while the view
 * exists.
 */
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

import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.charts.BarCharts;

public final class BiorhythmFragment extends Fragment {
   /**
    * Length of every chart animation in milliseconds, passed to Animation.setDuration.
    */
   public final int animationDuration = 3000;
   /**
    * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
    */
   public BiorhythmBinding binding;
   /**
    * True once arguments were present in onCreate, even if they lacked the array; onCreateView
    * animates only when it is set.
    */
   public boolean dataLoaded;
   /**
    * Needs at least seven entries, because onCreateView reads indices 0 to 6. It is assigned only
    * when arguments exist and stays null otherwise.
    */
   public double[] values;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      double[] data;
      // Without arguments nothing is read and dataLoaded stays false, so onCreateView leaves the
      // charts unconfigured.
      if (this.getArguments() != null) {
         this.dataLoaded = true;

         // A missing key makes getDoubleArray return null, and checkNotNull turns that into the
         // NullPointerException caught below.
         try {
            data = this.requireArguments().getDoubleArray("bioRhythm");
            Intrinsics.checkNotNull(data);
         } catch (NullPointerException e) {
            Toast.makeText(this.getActivity(), "Biorhythm data is incorrectly.", 1).show();
            // The fallback holds seven zeros, so the seven index reads in onCreateView stay in
            // range and every chart is given 0.
            data = new double[]{0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D};
         }

         this.values = data;
      }
   }

   /**
    * Each findChildViewById result is checked before the next lookup runs, so the first missing
    * view stops the chain and falls through to the exception at the end.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated without attaching to container; the fragment framework adds the returned root
      // itself.
      View view = inflater.inflate(R.layout.frag_biorhythm, container, false);
      // id always holds the view currently being looked up, so a failed lookup leaves its id for
      // the final message. For example, a missing barChartsEmotional leaves id at
      // R.id.barChartsEmotional.
      int id = R.id.barChartsLayout;
      LinearLayout layout = (LinearLayout)ViewFinder.findChildViewById(view, R.id.barChartsLayout);
      if (layout != null) {
         id = R.id.barChartsAesthetics;
         BarCharts aesthetics = (BarCharts)ViewFinder.findChildViewById(view, R.id.barChartsAesthetics);
         if (aesthetics != null) {
            id = R.id.barChartsAwareness;
            BarCharts awareness = (BarCharts)ViewFinder.findChildViewById(view, R.id.barChartsAwareness);
            if (awareness != null) {
               id = R.id.barChartsEmotional;
               BarCharts emotional = (BarCharts)ViewFinder.findChildViewById(view, R.id.barChartsEmotional);
               if (emotional != null) {
                  id = R.id.barChartsIntellectual;
                  BarCharts intellectual = (BarCharts)ViewFinder.findChildViewById(view, R.id.barChartsIntellectual);
                  if (intellectual != null) {
                     id = R.id.barChartsIntuitive;
                     BarCharts intuitive = (BarCharts)ViewFinder.findChildViewById(view, R.id.barChartsIntuitive);
                     if (intuitive != null) {
                        id = R.id.barChartsPhysical;
                        BarCharts physical = (BarCharts)ViewFinder.findChildViewById(view, R.id.barChartsPhysical);
                        if (physical != null) {
                           id = R.id.barChartsSpiritual;
                           BarCharts spiritual = (BarCharts)ViewFinder.findChildViewById(view, R.id.barChartsSpiritual);
                           if (spiritual != null) {
                              // The inflated root must be a ConstraintLayout, otherwise this cast
                              // throws.
                              ConstraintLayout layoutRoot = (ConstraintLayout)view;
                              this.binding = new BiorhythmBinding(
                                 layoutRoot, aesthetics, awareness, emotional, intellectual, intuitive, physical, spiritual);
                              // Charts are set up only when an activity is attached and onCreate
                              // saw arguments; otherwise the else branch returns the bare layout.
                              if (this.getActivity() != null && this.dataLoaded) {
                                 double[] values = this.values;
                                 // Guards the reads below by throwing if values was never
                                 // assigned.
                                 if (values == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("");
                                    throw null;
                                 }

                                 // Each of the seven blocks follows the same order: configure the
                                 // chart with its colour and icon, build a ChartAnimation toward
                                 // its value, set the duration, then start the animation on that
                                 // chart.
                                 double value = values[0];
                                 BiorhythmBinding bound = this.binding;
                                 // binding was assigned just above, so these not-null checks pass
                                 // here.
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsPhysical).configure(R.color.colorPhysical, R.drawable.ic_physical);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 BarCharts chart = (BarCharts)bound.barChartsPhysical;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsPhysical");
                                 Animation animation = (Animation)(new ChartAnimation(chart, value));
                                 // One duration of 3000 ms is computed once and reused for all
                                 // seven animations.
                                 long duration = (long)this.animationDuration;
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsPhysical).startAnimation(animation);

                                 // Index 1 drives the emotional chart. This index-to-chart mapping
                                 // does not follow the order in which the views were looked up.
                                 value = values[1];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsEmotional).configure(R.color.colorEmotional, R.drawable.ic_emotional);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsEmotional;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsEmotional");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsEmotional).startAnimation(animation);

                                 // Index 2 drives the intellectual chart.
                                 value = values[2];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsIntellectual).configure(R.color.colorIntellectual, R.drawable.ic_intellectual);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsIntellectual;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsIntellectual");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsIntellectual).startAnimation(animation);

                                 // Index 3 drives the spiritual chart.
                                 value = values[3];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsSpiritual).configure(R.color.colorSpiritual, R.drawable.ic_spiritual);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsSpiritual;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsSpiritual");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsSpiritual).startAnimation(animation);

                                 // Index 4 drives the intuitive chart.
                                 value = values[4];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsIntuitive).configure(R.color.colorIntuitive, R.drawable.ic_intuitive);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsIntuitive;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsIntuitive");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsIntuitive).startAnimation(animation);

                                 // Index 5 drives the awareness chart.
                                 value = values[5];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsAwareness).configure(R.color.colorAwareness, R.drawable.ic_awareness);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsAwareness;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsAwareness");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsAwareness).startAnimation(animation);

                                 // Index 6, the last one read, drives the aesthetics chart. An
                                 // array shorter than seven fails at the first missing index.
                                 value = values[6];
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsAesthetics).configure(R.color.colorAesthetics, R.drawable.ic_aesthetics);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 chart = (BarCharts)bound.barChartsAesthetics;
                                 Intrinsics.checkNotNullExpressionValue(chart, "barChartsAesthetics");
                                 animation = (Animation)(new ChartAnimation(chart, value));
                                 animation.setDuration(duration);
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ((BarCharts)bound.barChartsAesthetics).startAnimation(animation);

                                 // Returns the binding's root, which is the same view that was
                                 // inflated.
                                 bound = this.binding;
                                 Intrinsics.checkNotNull(bound);
                                 ConstraintLayout root = (ConstraintLayout)bound.root;
                                 Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                 return (View)root;
                              } else {
                                 // With no activity or no arguments, the charts are neither
                                 // configured nor animated.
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

      // Reached only when a lookup returned null. The message appends the full resource name of
      // the id still held in id; for example, it names barChartsPhysical if that chart is absent.
      String message = "Missing required view with ID: ";
      Resources resources = view.getResources();
      message = message.concat(resources.getResourceName(id));
      throw new NullPointerException(message);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Releases the binding and with it the destroyed view tree. Nothing may read binding again
      // until onCreateView runs.
      this.binding = null;
   }
}
