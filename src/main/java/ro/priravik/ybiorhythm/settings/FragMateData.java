/*
 * Fills a profile form with the mate's saved details: onCreateView reads name, birth date-time and
 * birth location from the "appYBiorhythm" shared preferences and writes them into the fields of a
 * ProfileBinding. Date-time and location are each stored as one comma-separated string and split
 * into separate fields; a string with too few parts leaves its whole group blank. onCreate must
 * run first, since onCreateView checks the flag it sets before filling anything or wiring the
 * save, picker and action buttons. The binding is held only between onCreateView and
 * onDestroyView.
 */
package ro.priravik.ybiorhythm.settings;

import databinding.ProfileBinding;

import app.matedata.ActionClickListener;
import app.matedata.FragMateClickListener;

import base.BaseActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import kotlin.text.Regex;

import androidx.fragment.app.FragmentActivity;

import java.util.Collection;
import java.util.Locale;

import ro.priravik.ybiorhythm.R;

public final class FragMateData extends Fragment {

    /**
     * Form views are reached only through this binding, so it must be non-null when they are read
     * or written.
     */
    public ProfileBinding binding;
    public SharedPreferences sharedPreferences;
    public String firstName = "";
    public String lastName = "";
    /**
     * Raw stored string, seven comma-separated parts in field order: year, month, day, hour,
     * minute, second, millisecond.
     */
    public String birthDateTime = "";
    public String birthLocation = "";
    /**
     * Read from the context's configuration in onCreateView, with en_US used when none is
     * reported.
     */
    public Locale locale;
    public boolean isFragmentInitialized;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFragmentInitialized = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ProfileBinding.inflate(inflater, container);
        Context context = getActivity();
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // casts to BaseActivity below need the host to be of that type.
        FragmentActivity activity = requireActivity();

        // Without a context, or before onCreate has set the flag, the bare layout is returned with empty
        // fields and no click listeners.
        if (context != null & isFragmentInitialized) {

            // API 25 and later report a list of locales, of which the first is taken; older
            // releases expose one locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                this.locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                this.locale = context.getResources().getConfiguration().locale;
            }

            if (this.locale == null) {
                this.locale = new Locale("en", "US");
            }

            ((TextView) this.binding.title).setText(R.string.mate_settings_title);
            // Mode 0 is MODE_PRIVATE; FragUserData reads the same file, with keys starting with
            // user instead of mate.
            this.sharedPreferences = requireActivity().getSharedPreferences("appYBiorhythm", 0);

            if (getActivity() != null) {
                this.sharedPreferences = requireActivity().getSharedPreferences("appYBiorhythm", 0);
                ((EditText) this.binding.firstName).setText(this.sharedPreferences.getString("mateFirstName", ""));
                ((EditText) this.binding.lastName).setText(this.sharedPreferences.getString("mateLastName", ""));
                // Used when nothing was saved yet: 1900-1-1 at midnight, and latitude, longitude
                // and altitude all zero.
                this.birthDateTime = this.sharedPreferences.getString("mateBirthDateTime", "1900,1,1,0,0,0,0");
                this.birthLocation = this.sharedPreferences.getString("mateBirthLocation", "0.0000,0.0000,0");

                // Kotlin's Regex.split with limit 0 does not cap the number of parts, so
                // "1900,1,1,0,0,0,0" yields seven strings.
                String[] DateTime = (String[]) ((Collection) new Regex(",").split(this.birthDateTime, 0)).toArray(new String[0]);
                String[] Location = (String[]) ((Collection) new Regex(",").split(this.birthLocation, 0)).toArray(new String[0]);

                // A stored "2000,5,3" fills year, month and day, then DateTime[3] throws
                // ArrayIndexOutOfBoundsException.
                try {
                    ((EditText) this.binding.year).setText(DateTime[0]);
                    ((EditText) this.binding.month).setText(DateTime[1]);
                    ((EditText) this.binding.day).setText(DateTime[2]);
                    ((EditText) this.binding.hour).setText(DateTime[3]);
                    ((EditText) this.binding.minute).setText(DateTime[4]);
                    ((EditText) this.binding.second).setText(DateTime[5]);
                    ((EditText) this.binding.millisecond).setText(DateTime[6]);
                } catch (Exception e) {
                    // All seven fields are cleared, including those already set, so a partly
                    // filled date is never shown.
                    e.printStackTrace();
                    ((EditText) this.binding.year).setText("");
                    ((EditText) this.binding.month).setText("");
                    ((EditText) this.binding.day).setText("");
                    ((EditText) this.binding.hour).setText("");
                    ((EditText) this.binding.minute).setText("");
                    ((EditText) this.binding.second).setText("");
                    ((EditText) this.binding.millisecond).setText("");
                }

                // Kept in a separate try, so a bad location string leaves the date fields
                // untouched.
                try {
                    ((EditText) this.binding.latitude).setText(Location[0]);
                    ((EditText) this.binding.longitude).setText(Location[1]);
                    ((EditText) this.binding.altitude).setText(Location[2]);
                } catch (Exception e) {
                    // Fewer than three parts blank latitude, longitude and altitude together.
                    e.printStackTrace();
                    ((EditText) this.binding.latitude).setText("");
                    ((EditText) this.binding.longitude).setText("");
                    ((EditText) this.binding.altitude).setText("");
                }

            }

            ((TextView) this.binding.saveButton).setOnClickListener(new FragMateClickListener(this, (BaseActivity) activity));
            ((ImageView) this.binding.pickerButton).setOnClickListener(new FragMateClickListener((BaseActivity) activity, this));
            ((ImageView) this.binding.actionButton).setOnClickListener(new ActionClickListener(context, 0, this));
        }
        // The root comes back whether or not the form was filled.
        ConstraintLayout root = (ConstraintLayout) this.binding.root;
        return root;
    }

    /**
     * From here until onCreateView runs again, this.binding is null and any access through it throws
     * NullPointerException.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

}
