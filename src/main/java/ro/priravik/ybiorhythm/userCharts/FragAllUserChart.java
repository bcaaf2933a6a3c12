/*
 * Builds a one-screen personal chart from a name, a birth date and a birth location passed as
 * fragment arguments: seven animated biorhythm arcs with an overall score, two numerology numbers,
 * a sun sign, a name picked from the moon's age at birth, and two child fragments. onCreate parses
 * the arguments into fields and sets hasUserData. onCreateView then binds the views and, only when
 * arguments were present and an activity is attached, runs the biorhythm, numerology and horoscope
 * steps in that order. Shared preferences choose the house system, the letter-value system and
 * which fragment fills the sub panel. Birth and current planet and house arrays are stored in
 * fields and passed to a FragHoroscopeChart through a Bundle, and onDestroyView drops the binding
 * so views are only reachable while the view exists.
 */
package ro.priravik.ybiorhythm.userCharts;

import androidx.core.content.ContextCompat;

import numerology.HoroscopeClickListener;
import numerology.NumerologyCalculator;

import java.util.Arrays;

import databinding.UserChartBinding;

import util.LocationHelper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui2.BiorhythmFragment;
import app.ui2.ChartClickListener;
import fragments.CurrentSunMoonFragment;

import astronomy.PlanetPositions;

import zodiac.ZodiacSign;

import horoscope.Horoscope;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import ro.priravik.ybiorhythm.NumberDefinition;
import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.charts.ArcCharts;

import util.ArCalendar;

import geo.GeoLocation;

import parsing.LocationParser;

import biorhythm.BioRhythmCalculator;

import animation.ArcAnimation;

import moon.MoonCalculator;

import views.ViewFinder;

import kotlin.math.MathKt;

/**
 * Keeps the parsed user data, the settings read in onCreateView and the computed planet and house
 * arrays as public fields, so they outlive the local variables of onCreateView. The planet and
 * house fields are filled only when hasUserData is true and an activity was attached during
 * onCreateView.
 */
public final class FragAllUserChart extends Fragment {

    /**
     * Built by hand in onCreateView from the looked-up child views. It is null before the first
     * onCreateView and again after onDestroyView, so any code reading it must run while the view
     * exists.
     */
    public UserChartBinding binding;
    /**
     * Child fragment manager, assigned in onCreateView before either fragment transaction begins;
     * the null checks in front of both transactions depend on that assignment having come first.
     */
    public FragmentManager fragManager;
    /**
     * Set to true only in onCreate when arguments exist; while it stays false, onCreateView
     * returns the bare layout and none of the chart calculations run.
     */
    public boolean hasUserData;

    /**
     * Date the current horoscope is computed for. It is created once along with the fragment
     * instance, holding whatever the no-argument ArCalendar constructor gives at that point, and
     * the field is final, so the shown code never replaces it when the view is rebuilt.
     */
    public final ArCalendar currentDate = new ArCalendar();

    /**
     * Never null once onCreate has run with arguments, because String.valueOf turns a missing
     * "userName" argument into the four-letter text "null" rather than a null reference.
     */
    public String userName;
    public ArCalendar uBirthDate;
    /**
     * Parsed from the "userBirthLocation" text argument; its latitude and longitude are read as
     * degrees and converted to radians before being handed to the horoscope calculator.
     */
    public GeoLocation uBirthLocation;
    /**
     * Read from preferences in onCreateView; true puts CurrentSunMoonFragment in the sub panel,
     * false puts a BiorhythmFragment there.
     */
    public boolean showCurrentSunMoon;
    /**
     * Preference value forwarded unchanged to both Horoscope instances through setHouseSystem; 0
     * when the preference was never stored.
     */
    public int houseSystem;

    /**
     * Planet angles in radians, as the later multiplication by 57.29577951308232 turns them into
     * degrees, and house cusps, both taken from the birth-time Horoscope after calculate().
     */
    public double[] planetsBirth, housesBirth;
    /**
     * One zodiac-sign ordinal per birth planet, same length as planetsBirth; only index 0 is read
     * here, to fill the sun sign text.
     */
    public int[] planetsBirthSign;
    /**
     * Planet angles and house cusps computed for the current date at the device's current
     * location, passed with the birth arrays to the horoscope chart fragment.
     */
    public double[] planetsCurrent, housesCurrent;

    /**
     * Milliseconds, as Animation.setDuration takes them; shared by all seven arc animations so
     * they run together.
     */
    public final int animDuration = 3000;
    /**
     * Passed to the four charts that are given a 90 degree full angle; the three charts left at
     * their own full angle never receive it.
     */
    public final float angleOffset = 2.5f;

    /**
     * Turns a biorhythm value into the sweep angle for an arc animation. The inset of 2 multiplies
     * and then divides out, so the result equals fraction times fullAngle: fraction 0.5 with
     * fullAngle 180 gives (1.5 * 2 * 180 / 2) - 180 = 90, and fraction -1 gives -180. Values in
     * -1..1 therefore map to -fullAngle..fullAngle.
     */
    public static float angleFor(double fraction, float fullAngle) {
        double inset = 2;
        return (float) ((fraction + 1) * inset * fullAngle / inset) - fullAngle;
    }

    // Opens the definition screen for the given number and number type.
    public final void openNumberDefinition(int uNumber, int tNumber) {
        // Context for the explicit Intent; the activity is read at call time, so this expects the
        // fragment to still be attached.
        Context context = getActivity();
        // Targets NumberDefinition both by class and by an action string, so the same Intent
        // carries the component and the action.
        Intent nIntent = new Intent(context, NumberDefinition.class)
                .setAction("ro.priravik.ybiorhythm.NumberDefinition");
        // The number to describe travels under "userNumber" and the kind of number under
        // "typeNumber", both as int extras.
        Bundle bundle = new Bundle();
        bundle.putInt("userNumber", uNumber);
        bundle.putInt("typeNumber", tNumber);
        nIntent.putExtras(bundle);
        startActivity(nIntent);
    }

    /**
     * Parses the arguments once per fragment instance; onCreateView depends on the fields set here
     * and on hasUserData to decide whether to compute anything.
     */
    @Override
    public final void
    onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments Bundle every user field stays unset and hasUserData stays false, so
        // onCreateView returns before reading them.
        if (getArguments() != null) {

            hasUserData = true;
            userName = String.valueOf(requireArguments().getString("userName"));
            // A missing location text is handed straight to LocationParser; what it returns then
            // decides whether the horoscope step later finds a usable uBirthLocation.
            uBirthLocation = LocationParser.parseLocation(requireArguments().getString("userBirthLocation"));
            // Elements 0 to 5 are read as year, month, day, hour, minute and second, and element 6
            // is subtracted from the hour before the calendar is built.
            int[] bDate = requireArguments().getIntArray("userBirthDate");
            try {
                Intrinsics.checkNotNull(bDate);
                // The month is lowered by one to match Calendar's zero-based months; the
                // numerology step adds the one back when it reads Calendar.MONTH. For example
                // {1990, 3, 15, 14, 30, 0, 2} passes month 2 and hour 12.
                uBirthDate = new ArCalendar(bDate[0], bDate[1]-1, bDate[2], bDate[3]-bDate[6], bDate[4], bDate[5]);
            } catch (NullPointerException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "User Birth Date is incorrectly set.", Toast.LENGTH_LONG).show();
                uBirthDate = new ArCalendar();
            }

        }
    }

    /**
     * Inflates the layout, binds the fifteen views and, when user data and an activity are
     * present, fills every chart and starts both child fragments before returning the root view.
     */
    @NonNull
    @Override
    public final View
    onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.frag_user_chart, container, false);
        // i always holds the ID of the view being looked up next, so when a lookup returns null
        // the exception at the end of the method names that exact resource.
        int i = R.id.bioScoreTxt;
        TextView bioScoreTxt = (TextView) ViewFinder.findChildViewById(rootView, R.id.bioScoreTxt);
        if (bioScoreTxt != null) {
            i = R.id.arcChartsLayout;
            ConstraintLayout aspectsChartsLayoutLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.arcChartsLayout);
            if (aspectsChartsLayoutLayout != null) {
                i = R.id.arcChartsAesthetics;
                ArcCharts arcChartsAesthetics = (ArcCharts) ViewFinder.findChildViewById(rootView, R.id.arcChartsAesthetics);
                if (arcChartsAesthetics != null) {
                    i = R.id.arcChartsAwareness;
                    ArcCharts arcChartsAwareness = (ArcCharts) ViewFinder.findChildViewById(rootView, R.id.arcChartsAwareness);
                    if (arcChartsAwareness != null) {
                        i = R.id.arcChartsEmotional;
                        ArcCharts arcChartsEmotional = (ArcCharts) ViewFinder.findChildViewById(rootView, R.id.arcChartsEmotional);
                        if (arcChartsEmotional != null) {
                            i = R.id.arcChartsIntellectual;
                            ArcCharts arcChartsIntellectual = (ArcCharts) ViewFinder.findChildViewById(rootView, R.id.arcChartsIntellectual);
                            if (arcChartsIntellectual != null) {
                                i = R.id.arcChartsIntuitive;
                                ArcCharts arcChartsIntuitive = (ArcCharts) ViewFinder.findChildViewById(rootView, R.id.arcChartsIntuitive);
                                if (arcChartsIntuitive != null) {
                                    i = R.id.arcChartsPhysical;
                                    ArcCharts arcChartsPhysical = (ArcCharts) ViewFinder.findChildViewById(rootView, R.id.arcChartsPhysical);
                                    if (arcChartsPhysical != null) {
                                        i = R.id.arcChartsSpiritual;
                                        ArcCharts arcChartsSpiritual = (ArcCharts) ViewFinder.findChildViewById(rootView, R.id.arcChartsSpiritual);
                                        if (arcChartsSpiritual != null) {
                                            i = R.id.phiNumberTxt;
                                            TextView phiNumberTxt = (TextView) ViewFinder.findChildViewById(rootView, R.id.phiNumberTxt);
                                            if (phiNumberTxt != null) {
                                                i = R.id.fragHoroscopeContainer;
                                                FragmentContainerView fragContainer = (FragmentContainerView) ViewFinder.findChildViewById(rootView, R.id.fragHoroscopeContainer);
                                                if (fragContainer != null) {
                                                    i = R.id.houseNameTxt;
                                                    TextView houseNameTxt = (TextView) ViewFinder.findChildViewById(rootView, R.id.houseNameTxt);
                                                    if (houseNameTxt != null) {
                                                        i = R.id.lifeNumberTxt;
                                                        TextView lifeNumberTxt = (TextView) ViewFinder.findChildViewById(rootView, R.id.lifeNumberTxt);
                                                        if (lifeNumberTxt != null) {
                                                            // The layout's root itself is cast, so its top
                                                            // element has to be a ConstraintLayout or a
                                                            // ClassCastException is thrown here.
                                                            ConstraintLayout userChartRoot = (ConstraintLayout) rootView;
                                                            i = R.id.subFragHolderLayout;
                                                            ConstraintLayout subFragHolderLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.subFragHolderLayout);
                                                            if (subFragHolderLayout != null) {
                                                                i = R.id.sunSignTxt;
                                                                TextView sunSignTxt = (TextView) ViewFinder.findChildViewById(rootView, R.id.sunSignTxt);
                                                                if (sunSignTxt != null) {
                                                                    // The constructor takes the views in a fixed
                                                                    // positional order; swapping two arguments of the
                                                                    // same type would still compile but bind the wrong
                                                                    // view.
                                                                    binding = new UserChartBinding(bioScoreTxt, arcChartsAesthetics, arcChartsAwareness, arcChartsEmotional, arcChartsIntellectual, arcChartsIntuitive, arcChartsPhysical, arcChartsSpiritual, phiNumberTxt, fragContainer, houseNameTxt, lifeNumberTxt, userChartRoot, subFragHolderLayout, sunSignTxt);
                                                                    Context context = getActivity();
                                                                    // With no attached activity, the calculations are
                                                                    // skipped and control falls through to the plain
                                                                    // return of the root view after this block.
                                                                    if (context != null) {

                                                                        if (!hasUserData) {
                                                                            // Early return for a fragment created without
                                                                            // arguments: the layout is shown with whatever text
                                                                            // the layout file itself holds.
                                                                            ConstraintLayout rootLayout = (ConstraintLayout) binding.rootView;
                                                                            Intrinsics.checkNotNullExpressionValue(rootLayout, "root");
                                                                            return rootLayout;
                                                                        }

                                                                        // Mode 0 is Context.MODE_PRIVATE; all three settings
                                                                        // fall back to false or 0 when the key was never
                                                                        // written.
                                                                        SharedPreferences appConfSp = requireContext().getSharedPreferences("appYBiorhythm", 0);
                                                                        showCurrentSunMoon = appConfSp.getBoolean("appCurrentMoonSunStatus", false);
                                                                        houseSystem = appConfSp.getInt("appHouseSystem", 0);
                                                                        // Index into the four letter-value systems listed in
                                                                        // the numerology step; it is used there with no
                                                                        // range check.
                                                                        int gematriaSystem = appConfSp.getInt("appGematriaSystem", 0);

                                                                        Locale defaultLocale;
                                                                        // The first configured locale is used for formatting
                                                                        // the two numerology numbers; older releases read
                                                                        // the single legacy locale field.
                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                                                            defaultLocale = context.getResources().getConfiguration().getLocales().get(0);
                                                                        } else {
                                                                            defaultLocale = context.getResources().getConfiguration().locale;
                                                                        }
                                                                        // Falls back to en-US so the String.format calls
                                                                        // further down always get a locale.
                                                                        if (defaultLocale == null) {
                                                                            defaultLocale = new Locale("en", "US");
                                                                        }

                                                                        // Cleared before the calculation so that when no
                                                                        // activity is attached for the biorhythm block, the
                                                                        // score view stays empty rather than showing layout
                                                                        // text.
                                                                        binding.bioScoreTxt.setText("");
                                                                        // The child manager keeps the sub panel and
                                                                        // horoscope fragments tied to this fragment's
                                                                        // lifecycle.
                                                                        fragManager = getChildFragmentManager();

                                                                        //*** BIORHYTHM RELATED CALCULATIONS *** //

                                                                        BioRhythmCalculator userBioRhythm = new BioRhythmCalculator(uBirthDate);
                                                                        // Only the birth date is taken from the calculator
                                                                        // object. The returned array is read at indexes 0 to
                                                                        // 7: seven cycle values in chart order and an
                                                                        // overall score at index 7.
                                                                        double[] b = BioRhythmCalculator.calculate(userBioRhythm.birthDate);
                                                                        // Read again because it is needed for
                                                                        // ContextCompat.getColor; when null, the arcs and
                                                                        // the score are skipped but the numerology and
                                                                        // horoscope steps still run.
                                                                        Context act = getActivity();

                                                                        if (act != null) {

                                                                            // Update the arc charts with the biorhythm values

                                                                            double p = b[0];
                                                                            ArcCharts cChartsPhysical = binding.arcChartsPhysical;
                                                                            // The three main cycles share the same two angles
                                                                            // and keep the chart's own full angle, so only color
                                                                            // and icon tell them apart.
                                                                            cChartsPhysical.configure(R.color.colorPhysical, 90.0f, R.drawable.ic_physical, 270.0f);
                                                                            cChartsPhysical = binding.arcChartsPhysical;
                                                                            // Throws if the binding field were null, which would
                                                                            // stop the animation from being attached to nothing.
                                                                            Intrinsics.checkNotNullExpressionValue(cChartsPhysical, "arcChartsPhysical");
                                                                            // The target angle uses 180 as full angle: a
                                                                            // physical value of 0.5 asks the arc to sweep to 90,
                                                                            // and -1 asks for -180.
                                                                            Animation pAnim = new ArcAnimation(cChartsPhysical, angleFor(p, 180.0f));
                                                                            // Each arc animates for animDuration, so all seven
                                                                            // start and finish together.
                                                                            pAnim.setDuration(animDuration);
                                                                            binding.arcChartsPhysical.startAnimation(pAnim);

                                                                            double e = b[1];
                                                                            ArcCharts cChartsEmotional = binding.arcChartsEmotional;
                                                                            // Same angles as the physical chart; only the color
                                                                            // and icon differ.
                                                                            cChartsEmotional.configure(R.color.colorEmotional, 90.0f, R.drawable.ic_emotional, 270.0f);
                                                                            cChartsEmotional = binding.arcChartsEmotional;
                                                                            Intrinsics.checkNotNullExpressionValue(cChartsEmotional, "arcChartsEmotional");
                                                                            Animation eAnim = new ArcAnimation(cChartsEmotional, angleFor(e, 180.0f));
                                                                            eAnim.setDuration(animDuration);
                                                                            binding.arcChartsEmotional.startAnimation(eAnim);

                                                                            double intl = b[2];
                                                                            ArcCharts cChartsIntellectual = binding.arcChartsIntellectual;
                                                                            // Same setup as the physical chart with the
                                                                            // intellectual color and icon.
                                                                            cChartsIntellectual.configure(R.color.colorIntellectual, 90.0f, R.drawable.ic_intellectual, 270.0f);
                                                                            cChartsIntellectual = binding.arcChartsIntellectual;
                                                                            Intrinsics.checkNotNullExpressionValue(cChartsIntellectual, "arcChartsIntellectual");
                                                                            Animation iAnim = new ArcAnimation(cChartsIntellectual, angleFor(intl, 180.0f));
                                                                            iAnim.setDuration(animDuration);
                                                                            binding.arcChartsIntellectual.startAnimation(iAnim);

                                                                            double s = b[3];
                                                                            ArcCharts artcChartsSpiritual = binding.arcChartsSpiritual;
                                                                            // The four secondary cycles get a 90 degree full
                                                                            // angle and the shared angleOffset. Their two
                                                                            // configure angles are 45 apart and sit in separate
                                                                            // quadrants: 180/225 here, 90/135, 270/315 and 0/45
                                                                            // below.
                                                                            artcChartsSpiritual.setFullAngle(90.0f);
                                                                            artcChartsSpiritual.setAngleOffset(angleOffset);
                                                                            artcChartsSpiritual.configure(R.color.colorSpiritual, 180.0f, R.drawable.ic_spiritual, 225.0f);
                                                                            artcChartsSpiritual = binding.arcChartsSpiritual;
                                                                            Intrinsics.checkNotNullExpressionValue(artcChartsSpiritual, "arcChartsSpiritual");
                                                                            // Half of the 90 degree full angle is passed to
                                                                            // angleFor, so a spiritual value of 0.5 gives (1.5 *
                                                                            // 2 * 45 / 2) - 45 = 22.5 and a value of 1 gives 45.
                                                                            Animation sAnim = new ArcAnimation(artcChartsSpiritual, angleFor(s, 45.0f));
                                                                            sAnim.setDuration(animDuration);
                                                                            binding.arcChartsSpiritual.startAnimation(sAnim);

                                                                            double in = b[4];
                                                                            ArcCharts aChartsIntuitive = binding.arcChartsIntuitive;
                                                                            aChartsIntuitive.setFullAngle(90.0f);
                                                                            aChartsIntuitive.setAngleOffset(angleOffset);
                                                                            // Same 90 degree setup as the spiritual chart,
                                                                            // placed in the 90 to 135 degree quadrant.
                                                                            aChartsIntuitive.configure(R.color.colorIntuitive, 90.0f, R.drawable.ic_intuitive, 135.0f);
                                                                            aChartsIntuitive = binding.arcChartsIntuitive;
                                                                            Intrinsics.checkNotNullExpressionValue(aChartsIntuitive, "arcChartsIntuitive");
                                                                            Animation inAnim = new ArcAnimation(aChartsIntuitive, angleFor(in, 45.0f));
                                                                            inAnim.setDuration(animDuration);
                                                                            binding.arcChartsIntuitive.startAnimation(inAnim);

                                                                            double a = b[5];
                                                                            ArcCharts aChartsAwareness = binding.arcChartsAwareness;
                                                                            aChartsAwareness.setFullAngle(90.0f);
                                                                            aChartsAwareness.setAngleOffset(angleOffset);
                                                                            // Same 90 degree setup, placed in the 270 to 315
                                                                            // degree quadrant.
                                                                            aChartsAwareness.configure(R.color.colorAwareness, 270.0f, R.drawable.ic_awareness, 315.0f);
                                                                            aChartsAwareness = binding.arcChartsAwareness;
                                                                            Intrinsics.checkNotNullExpressionValue(aChartsAwareness, "arcChartsAwareness");
                                                                            Animation aAnim = new ArcAnimation(aChartsAwareness, angleFor(a, 45.0f));
                                                                            aAnim.setDuration(animDuration);
                                                                            binding.arcChartsAwareness.startAnimation(aAnim);

                                                                            double aeAngle = b[6];
                                                                            ArcCharts aeChartsAesthetics = binding.arcChartsAesthetics;
                                                                            aeChartsAesthetics.setFullAngle(90.0f);
                                                                            aeChartsAesthetics.setAngleOffset(angleOffset);
                                                                            // Same 90 degree setup, placed in the 0 to 45 degree
                                                                            // quadrant.
                                                                            aeChartsAesthetics.configure(R.color.colorAesthetics, 0.0f, R.drawable.ic_aesthetics, 45.0f);
                                                                            aeChartsAesthetics = binding.arcChartsAesthetics;
                                                                            Intrinsics.checkNotNullExpressionValue(aeChartsAesthetics, "arcChartsAesthetics");
                                                                            Animation aeAnim = new ArcAnimation(aeChartsAesthetics, angleFor(aeAngle, 45.0f));
                                                                            aeAnim.setDuration(animDuration);
                                                                            binding.arcChartsAesthetics.startAnimation(aeAnim);

                                                                            // The overall score is shown as a percentage: its
                                                                            // sign picks the text color and its absolute value
                                                                            // is printed. For example -0.4237 becomes -42.37, is
                                                                            // shown as 42.4 in the emotional color, while 0.0
                                                                            // counts as non-negative and gets the physical
                                                                            // color.
                                                                            double score = b[7];
                                                                            score = score * 100;
                                                                            if (score < 0) {
                                                                                score = Math.abs(score);
                                                                                binding.bioScoreTxt.setTextColor(ContextCompat.getColor(act, R.color.colorEmotional));
                                                                            } else {
                                                                                binding.bioScoreTxt.setTextColor(ContextCompat.getColor(act, R.color.colorPhysical));
                                                                            }
                                                                            // Locale.US keeps the decimal point a period, unlike
                                                                            // the two numerology numbers below, which follow
                                                                            // defaultLocale.
                                                                            binding.bioScoreTxt.setText(String.format(Locale.US, "%.1f", score));

                                                                        }

                                                                        // fragManager was assigned just above, so this check
                                                                        // passes; the throwing call never returns, which
                                                                        // leaves the following throw unreachable.
                                                                        FragmentManager fManager = this.fragManager;
                                                                        if (fManager == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("fragManager");
                                                                            throw null;
                                                                        }
                                                                        // Initialize updated view with chosen or new fragments
                                                                        FragmentTransaction fragTrans = fManager.beginTransaction();

                                                                        // Only one of the two fragments fills the sub panel,
                                                                        // under its own tag, and replace removes whatever
                                                                        // fragment was in the panel before.
                                                                        if (this.showCurrentSunMoon) {
                                                                            CurrentSunMoonFragment currentSunMoonFragment = new CurrentSunMoonFragment();
                                                                            fragTrans.replace(binding.subFragHolderLayout.getId(), currentSunMoonFragment, "currentSunMoon");
                                                                        } else {
                                                                            BiorhythmFragment yBiorhythmLoadBar = new BiorhythmFragment();
                                                                            Bundle bioRhythmBundle = new Bundle();
                                                                            // The sub panel fragment receives the full
                                                                            // eight-value array, score included, under the
                                                                            // "bioRhythm" key.
                                                                            bioRhythmBundle.putDoubleArray("bioRhythm", b);
                                                                            yBiorhythmLoadBar.setArguments(bioRhythmBundle);
                                                                            fragTrans.replace(binding.subFragHolderLayout.getId(), yBiorhythmLoadBar, "barChartBiorhythm");
                                                                        }
                                                                        // commit only schedules the transaction, so the sub
                                                                        // panel fragment is created after this method
                                                                        // returns.
                                                                        fragTrans.commit();

                                                                        // ** NUMEROLOGY RELATED CALCULATIONS ***

                                                                        String name = userName;
                                                                        // Throws if userName were null; after onCreate with
                                                                        // arguments it holds at least the text "null".
                                                                        Intrinsics.checkNotNullParameter(name, "name");
                                                                        // "jewish" is only a starting value; the
                                                                        // preference-chosen system overwrites it below
                                                                        // before calculate runs.
                                                                        NumerologyCalculator numerology = new NumerologyCalculator(0);
                                                                        numerology.gematria = "jewish";
                                                                        numerology.letterValues = new HashMap<>();
                                                                        // The list order fixes the meaning of the stored
                                                                        // index: 0 simple, 1 jewish, 2 english, 3 latin. An
                                                                        // index outside 0..3 makes ArrayList.get throw
                                                                        // IndexOutOfBoundsException.
                                                                        Collection<String> gematry = (Collection<String>) Arrays.asList(new String[]{"Simple", "Jewish", "English", "Latin"});
                                                                        Object selectedGematry = (new ArrayList<>(gematry)).get(gematriaSystem);
                                                                        Intrinsics.checkNotNullExpressionValue(selectedGematry, "get(...)");
                                                                        Locale rootLocale = Locale.ROOT;
                                                                        String gematryName = (String) selectedGematry;
                                                                        // Locale.ROOT keeps the lowercasing independent of
                                                                        // the device language, so a stored 2 always becomes
                                                                        // "english".
                                                                        String selectedGematryLower = gematryName.toLowerCase(rootLocale);
                                                                        Intrinsics.checkNotNullExpressionValue(selectedGematryLower, "toLowerCase(...)");
                                                                        numerology.gematria = selectedGematryLower;
                                                                        // The name value is computed from the whole user
                                                                        // name with an empty second text; its result is read
                                                                        // from nameValue right after.
                                                                        numerology.calculate(context, name, "");
                                                                        int lNum;
                                                                        int lNumBeforeGamatria = numerology.nameValue;
                                                                        // The name value is reduced with the same helper
                                                                        // used for the birth date number below.
                                                                        lNum = LocationParser.reduceNumber(lNumBeforeGamatria);
                                                                        TextView varLifeNumberTextView = binding.lifeNumberTxt;
                                                                        // Both numerology numbers are drawn at 70 percent
                                                                        // opacity.
                                                                        varLifeNumberTextView.setAlpha(0.7f);
                                                                        binding.lifeNumberTxt.setText(String.format(defaultLocale, "%d", lNum));
                                                                        // The listener carries the number and the kind 0;
                                                                        // the birth date number below uses kind 1, which
                                                                        // keeps the two apart when tapped.
                                                                        binding.lifeNumberTxt.setOnClickListener(new ChartClickListener(this, lNum, 0));

                                                                        // ArCalendar is read through the Calendar API here,
                                                                        // so the fields below come from the stored birth
                                                                        // date.
                                                                        Calendar cal = uBirthDate;
                                                                        if (cal == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("uBirthDate");
                                                                            throw null;
                                                                        }
                                                                        int nat = cal.get(Calendar.YEAR);
                                                                        // Calendar.MONTH is zero-based, so one is added back
                                                                        // to get the month as it was given in the arguments.
                                                                        int nmd = cal.get(Calendar.MONTH) + 1;
                                                                        int ndd = cal.get(Calendar.DAY_OF_MONTH);
                                                                        int phi = 0;
                                                                        // Year and month are reduced separately and summed;
                                                                        // the day is reduced, added to that sum, and the
                                                                        // total is reduced once more, so the month and year
                                                                        // sum is only reduced together with the day.
                                                                        phi = LocationParser.reduceNumber(nat);
                                                                        // Reduce the birth date digits
                                                                        phi = phi + LocationParser.reduceNumber(nmd);
                                                                        phi = LocationParser.reduceNumber(phi + LocationParser.reduceNumber(ndd));
                                                                        binding.phiNumberTxt.setAlpha(0.7f);
                                                                        binding.phiNumberTxt.setText(String.format(defaultLocale, "%d", phi));
                                                                        // Kind 1 marks this as the birth date number for the
                                                                        // click listener, distinct from the name number's
                                                                        // kind 0.
                                                                        binding.phiNumberTxt.setOnClickListener(new ChartClickListener(this, phi, 1));


                                                                        // *** HOROSCOPE RELATED CALCULATIONS *** //

                                                                        Horoscope houseBirthSystemCalculator = new Horoscope();

                                                                        // Both birth inputs are checked before the
                                                                        // calculator is set up; either one missing throws
                                                                        // instead of computing a chart.
                                                                        ArCalendar userBirthDate = uBirthDate;
                                                                        if (userBirthDate == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("uBirthDate");
                                                                            throw null;
                                                                        }
                                                                        GeoLocation userBirthLocation = uBirthLocation;
                                                                        if (userBirthLocation == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("uBirthLocation");
                                                                            throw null;
                                                                        }
                                                                        // Planets, house system and date are set before
                                                                        // calculate(), which then fills the planet angles
                                                                        // and house cusps read afterwards.
                                                                        houseBirthSystemCalculator.setPlanets(new PlanetPositions());
                                                                        houseBirthSystemCalculator.setHouseSystem(houseSystem);
                                                                        houseBirthSystemCalculator.setDate(userBirthDate);
                                                                        // degrees to radians
                                                                        houseBirthSystemCalculator.latitude = userBirthLocation.latitude * 0.017453292519943295;
                                                                        // Same degrees to radians factor as the latitude: 45
                                                                        // degrees becomes 0.7853981633974483.
                                                                        houseBirthSystemCalculator.longitude = userBirthLocation.longitude * 0.017453292519943295;
                                                                        houseBirthSystemCalculator.calculate();

                                                                        // Stored in a field so the sign loop and the chart
                                                                        // fragment both read the same angles.
                                                                        planetsBirth = houseBirthSystemCalculator.getPlanets().angles;
                                                                        double[] birthPlanets = planetsBirth;
                                                                        if (birthPlanets == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("planetsBirth");
                                                                            throw null;
                                                                        }

                                                                        // Sized to the planet count so each planet angle
                                                                        // gets exactly one sign ordinal at the same index.
                                                                        planetsBirthSign = new int[birthPlanets.length];

                                                                        int planetIndex = 0;
                                                                        // Each pass converts one planet to its sign; the
                                                                        // exit branch, taken once the index reaches the
                                                                        // array length, holds all the remaining horoscope
                                                                        // work and ends with break. With an empty planet
                                                                        // array that branch runs at once.
                                                                        while (true) {
                                                                            double[] planets = planetsBirth;
                                                                            if (planets == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("planetsBirth");
                                                                                throw null;
                                                                            }
                                                                            // Exit branch: by now every planet has its sign
                                                                            // ordinal, which the sun sign lookup below relies
                                                                            // on.
                                                                            if (planetIndex >= planets.length) {
                                                                                housesBirth = houseBirthSystemCalculator.getHouses().cusps;
                                                                                // The current horoscope uses the device's present
                                                                                // location rather than the birth location.
                                                                                Location userCurrentLocation = LocationHelper.getLocation(context);
                                                                                double userLatitude = userCurrentLocation.getLatitude();
                                                                                double userLongitude = userCurrentLocation.getLongitude();
                                                                                // The altitude is read but the value is not kept.
                                                                                userCurrentLocation.getAltitude();
                                                                                Horoscope userCurrentHoroscope = new Horoscope();
                                                                                userCurrentHoroscope.setPlanets(new PlanetPositions());
                                                                                userCurrentHoroscope.setHouseSystem(houseSystem);
                                                                                // Uses the currentDate field, so the current chart
                                                                                // is computed for the date held since the fragment
                                                                                // was created.
                                                                                userCurrentHoroscope.setDate(currentDate);
                                                                                // The same radians conversion as for the birth
                                                                                // chart, applied to the device coordinates.
                                                                                userCurrentHoroscope.latitude = userLatitude * 0.017453292519943295;
                                                                                userCurrentHoroscope.longitude = userLongitude * 0.017453292519943295;
                                                                                userCurrentHoroscope.calculate();
                                                                                planetsCurrent = userCurrentHoroscope.getPlanets().angles;
                                                                                housesCurrent = userCurrentHoroscope.getHouses().cusps;

                                                                                Resources resources = this.getResources();
                                                                                // The zodiac name array is indexed by ZodiacSign
                                                                                // ordinal, so its order has to follow the enum's
                                                                                // order.
                                                                                String[] s = resources.getStringArray(R.array.zodiac_signs);
                                                                                Intrinsics.checkNotNullExpressionValue(s, "getStringArray(...)");

                                                                                // Index 0 of the birth planets is the one whose sign
                                                                                // names the sun sign text; a chart with no planets
                                                                                // would make this read throw
                                                                                // ArrayIndexOutOfBoundsException.
                                                                                int sunSignIndex = planetsBirthSign[0];

                                                                                binding.sunSignTxt.setText(s[sunSignIndex]);
                                                                                // The 4 is the value this listener is built with for
                                                                                // the sun sign text.
                                                                                binding.sunSignTxt.setOnClickListener(new HoroscopeClickListener(this, 4));

                                                                                FragmentManager fragmentManager = this.fragManager;
                                                                                if (fragmentManager == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("fragManager");
                                                                                    throw null;
                                                                                }

                                                                                // All four arrays are null-checked before the Bundle
                                                                                // is built, so the chart fragment never receives a
                                                                                // missing array.
                                                                                FragmentTransaction fragTransHoroscopeChart = fragmentManager.beginTransaction();
                                                                                double[] birthPlanetsChart = planetsBirth;
                                                                                if (birthPlanetsChart == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("planetsBirth");
                                                                                    throw null;
                                                                                }

                                                                                double[] birthHousesChart = housesBirth;
                                                                                if (birthHousesChart == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("housesBirth");
                                                                                    throw null;
                                                                                }

                                                                                double[] currentPlanetsChart = planetsCurrent;
                                                                                if (currentPlanetsChart == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("planetsCurrent");
                                                                                    throw null;
                                                                                }

                                                                                double[] currentHousesChart = housesCurrent;
                                                                                if (currentHousesChart == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("housesCurrent");
                                                                                    throw null;
                                                                                }

                                                                                // The chart fragment reads birth and current planets
                                                                                // and houses from its arguments under the four keys
                                                                                // set here.
                                                                                Fragment horoscopeFragment = new FragHoroscopeChart();
                                                                                Bundle fragHoroscopeChartBundle = new Bundle();
                                                                                fragHoroscopeChartBundle.putDoubleArray("birth_planets", birthPlanetsChart);
                                                                                fragHoroscopeChartBundle.putDoubleArray("birth_houses", birthHousesChart);
                                                                                fragHoroscopeChartBundle.putDoubleArray("current_planets", currentPlanetsChart);
                                                                                fragHoroscopeChartBundle.putDoubleArray("current_houses", currentHousesChart);
                                                                                horoscopeFragment.setArguments(fragHoroscopeChartBundle);

                                                                                // Replaces any chart already in the container,
                                                                                // tagged "horoscopeChart"; like the first
                                                                                // transaction, the commit only schedules it.
                                                                                fragTransHoroscopeChart.replace(binding.fragHoroscopeContainer.getId(), horoscopeFragment, "horoscopeChart");
                                                                                fragTransHoroscopeChart.commit();

                                                                                ArCalendar userBirthDateAcs = uBirthDate;
                                                                                if (userBirthDateAcs == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("uBirthDate");
                                                                                    throw null;
                                                                                }
                                                                                GeoLocation userBirthLocationAcs = uBirthLocation;
                                                                                if (userBirthLocationAcs == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("uBirthLocation");
                                                                                    throw null;
                                                                                }
                                                                                // The moon calculator gets the birth date and birth
                                                                                // location, not the current ones; only its age is
                                                                                // used here.
                                                                                MoonCalculator houseCalculator = new MoonCalculator(userBirthDateAcs, userBirthLocationAcs);
                                                                                Resources resHouseNames = getResources();
                                                                                String[] houseNamesArray = resHouseNames.getStringArray(R.array.moon_status_numbers);
                                                                                Intrinsics.checkNotNullExpressionValue(houseNamesArray, "getStringArray(...)");
                                                                                // The moon's age at birth is divided by 2.684598987363636
                                                                                // and rounded to pick a moon phase name. For example, 10.0
                                                                                // gives about 3.72 before rounding. The result must
                                                                                // be a valid index into the name array.
                                                                                double rAsc = houseCalculator.age / 2.684598987363636;
                                                                                double rAsd = rAsc;
                                                                                // roundToInt rounds to the nearest integer, so 3.72
                                                                                // becomes 4; a NaN age would make it throw
                                                                                // IllegalArgumentException.
                                                                                int filterHouseNumber = MathKt.roundToInt(rAsd);
                                                                                binding.houseNameTxt.setText(houseNamesArray[filterHouseNumber]);

                                                                                // Leaves the loop after the exit branch's work,
                                                                                // falling through to the return of the root view.
                                                                                break;
                                                                            }

                                                                            ZodiacSign.Companion zSign = ZodiacSign.Companion;
                                                                            // Angles are converted back from radians to degrees
                                                                            // before the sign lookup: an angle of 3.14159
                                                                            // radians is about 180 degrees.
                                                                            double degrees = planets[planetIndex] * 57.29577951308232;
                                                                            zSign.getClass();
                                                                            // Only the enum ordinal is stored, which is the
                                                                            // index used into the zodiac name array.
                                                                            planetsBirthSign[planetIndex] = ZodiacSign.fromDegrees(degrees).ordinal();

                                                                            ++planetIndex;
                                                                        }
                                                                    }

                                                                    // Reached after the full calculation and also when
                                                                    // no activity was attached; either way the bound
                                                                    // root view is returned.
                                                                    ConstraintLayout rootLayout = (ConstraintLayout) binding.rootView;
                                                                    Intrinsics.checkNotNullExpressionValue(rootLayout, "root");
                                                                    return rootLayout;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the child lookups above returned null; getResourceName turns
        // the ID in i into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Runs when the view is torn down while the fragment may live on; the next onCreateView builds
     * a fresh binding.
     */
    @Override
    public final void
    onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed views, so binding must not be read again until
        // onCreateView runs again.
        binding = null;
    }
}
