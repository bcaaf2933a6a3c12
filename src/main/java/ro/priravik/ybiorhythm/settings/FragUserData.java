/*
 * Shows the user's own profile in the same ProfileBinding form: onCreateView loads the user name,
 * birth date-time and birth location from the "appYBiorhythm" shared preferences and splits the
 * two comma-separated values into their separate fields. Filling and button wiring happen only
 * when an activity is present and onCreate has already set the initialization flag. The save and
 * action buttons both get a UserClickListener, built with this fragment and the activity in
 * opposite argument orders, while the picker button gets a PickerClickListener. The binding exists
 * only between onCreateView and onDestroyView.
 */
package ro.priravik.ybiorhythm.settings;

import handlers.PickerClickListener;

import databinding.ProfileBinding;

import listeners.UserClickListener;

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

public final class FragUserData extends Fragment {

    /**
     * Assigned in onCreateView and cleared in onDestroyView; every field access goes through it.
     */
    public ProfileBinding binding;
    public SharedPreferences sharedPreferences;
    public String firstName = "";
    public String lastName = "";
    /**
     * Holds the raw saved string; the split parts, not this field, feed the form.
     */
    public String birthDateTime = "";
    public String birthLocation = "";
    /**
     * Resolved in onCreateView from the activity's configuration, falling back to en_US.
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
        // The activity serves as the Context for the locale lookup and as the argument of both
        // UserClickListener instances.
        FragmentActivity context = getActivity();

        if (context != null) {
            // The form is filled and the listeners attached only once onCreate has set the flag.
            // Otherwise the inflated layout comes back empty and inert.
            if (getActivity() != null & isFragmentInitialized) {

                // getLocales is used from API 25 on, where its first entry is taken; earlier
                // releases read the single locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    this.locale = context.getResources().getConfiguration().getLocales().get(0);
                } else {
                    this.locale = context.getResources().getConfiguration().locale;
                }

                if (this.locale == null) {
                    this.locale = new Locale("en", "US");
                }
                // Mode 0 is MODE_PRIVATE; the same file holds the mate's values under keys
                // starting with mate.
                this.sharedPreferences = requireActivity().getSharedPreferences("appYBiorhythm", 0);

                if (getActivity() != null) {
                    this.sharedPreferences = requireActivity().getSharedPreferences("appYBiorhythm", 0);
                    ((EditText) this.binding.firstName).setText(this.sharedPreferences.getString("userFirstName", ""));
                    ((EditText) this.binding.lastName).setText(this.sharedPreferences.getString("userLastName", ""));
                    // Defaults for a first run: 1900-1-1 at midnight and a location of zero
                    // latitude, longitude and altitude.
                    this.birthDateTime = this.sharedPreferences.getString("userBirthDateTime", "1900,1,1,0,0,0,0");
                    this.birthLocation = this.sharedPreferences.getString("userBirthLocation", "0.0000,0.0000,0");

                    // With limit 0 the Kotlin split keeps every part, so "0.0000,0.0000,0" becomes
                    // three strings.
                    String[] DateTime = (String[]) ((Collection) new Regex(",").split(this.birthDateTime, 0)).toArray(new String[0]);
                    String[] Location = (String[]) ((Collection) new Regex(",").split(this.birthLocation, 0)).toArray(new String[0]);

                    // A saved date with only four parts, such as "1990,7,12,8", throws at
                    // DateTime[4] after four fields were filled.
                    try {
                        ((EditText) this.binding.year).setText(DateTime[0]);
                        ((EditText) this.binding.month).setText(DateTime[1]);
                        ((EditText) this.binding.day).setText(DateTime[2]);
                        ((EditText) this.binding.hour).setText(DateTime[3]);
                        ((EditText) this.binding.minute).setText(DateTime[4]);
                        ((EditText) this.binding.second).setText(DateTime[5]);
                        ((EditText) this.binding.millisecond).setText(DateTime[6]);
                    } catch (Exception e) {
                        // The catch then clears all seven date fields, so the form never shows
                        // half a date.
                        e.printStackTrace();
                        ((EditText) this.binding.year).setText("");
                        ((EditText) this.binding.month).setText("");
                        ((EditText) this.binding.day).setText("");
                        ((EditText) this.binding.hour).setText("");
                        ((EditText) this.binding.minute).setText("");
                        ((EditText) this.binding.second).setText("");
                        ((EditText) this.binding.millisecond).setText("");
                    }

                    // A separate try keeps location failures from touching the date fields.
                    try {
                        ((EditText) this.binding.latitude).setText(Location[0]);
                        ((EditText) this.binding.longitude).setText(Location[1]);
                        ((EditText) this.binding.altitude).setText(Location[2]);
                    } catch (Exception e) {
                        // With fewer than three parts, latitude, longitude and altitude are all
                        // left blank.
                        e.printStackTrace();
                        ((EditText) this.binding.latitude).setText("");
                        ((EditText) this.binding.longitude).setText("");
                        ((EditText) this.binding.altitude).setText("");
                    }

                }

                // Set Save button
                ((TextView) this.binding.saveButton).setOnClickListener(new UserClickListener(this, context));
                // Set Select button
                ((ImageView) this.binding.pickerButton).setOnClickListener(new PickerClickListener(this, 3));
                ((ImageView) this.binding.actionButton).setOnClickListener(new UserClickListener(context, this));
            }
        }
        // The inflated root is returned even when the form stayed empty and its buttons have no
        // listeners.
        ConstraintLayout root = (ConstraintLayout) this.binding.root;
        return root;
    }

    /**
     * The binding is released here. It must not be used again until onCreateView inflates a new one.
     */
    @Override
    public final void onDestroyView() {
        // The superclass runs its teardown first; only then is the binding dropped.
        super.onDestroyView();
        this.binding = null;
    }

}
