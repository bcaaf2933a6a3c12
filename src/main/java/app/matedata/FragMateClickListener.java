package app.matedata;

import databinding.FragMateDataBinding;

import kotlinsupport.NullChecks;

import util.LocationHelper;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.F_2;
import androidx.fragment.app.a_2;

import ui.BaseActivity;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import ro.priravik.ybiorhythm.settings.FragMateData;

/**
 * Mode 0 validates the mate form, saves it and recreates the activity; mode 1 runs the fragment
 * transaction without saving.
 */
public final class FragMateClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity activity;
    public final FragMateData mateData;

    /**
     * Argument order selects the mode: (fragment, activity) gives mode 0.
     */
    public FragMateClickListener(FragMateData fragMateData, BaseActivity baseActivity) {
        this.mode = 0;
        this.mateData = fragMateData;
        this.activity = baseActivity;
    }

    /**
     * (activity, fragment) gives mode 1.
     */
    public FragMateClickListener(BaseActivity baseActivity, FragMateData fragMateData) {
        this.mode = 1;
        this.activity = baseActivity;
        this.mateData = fragMateData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FragMateData fragment = this.mateData;
                NullChecks.checkParameter(fragment, "this$0");
                BaseActivity act = this.activity;
                NullChecks.checkParameter(act, "$act");
                FragMateDataBinding binding = fragment.binding;
                NullChecks.checkNotNull(binding);
                // Names are read before any validation, so these fields change even when the save
                // is later rejected.
                fragment.unusedFirst = ((EditText) binding.firstName).getText().toString();
                FragMateDataBinding binding2 = fragment.binding;
                NullChecks.checkNotNull(binding2);
                fragment.unusedSecond = ((EditText) binding2.lastName).getText().toString();
                Locale locale = fragment.locale;
                if (locale == null) {
                    NullChecks.throwUninitialized("locale");
                    throw null;
                }
                // Seven parts in the order year, month, day, hour, minutes, seconds, time zone.
                // Empty fields still give their slot, for example ",,,,,,".
                Object[] dateTimeParts = new Object[7];
                FragMateDataBinding binding3 = fragment.binding;
                NullChecks.checkNotNull(binding3);
                dateTimeParts[0] = ((EditText) binding3.userYear).getText().toString();
                FragMateDataBinding binding4 = fragment.binding;
                NullChecks.checkNotNull(binding4);
                dateTimeParts[1] = ((EditText) binding4.userMonth).getText().toString();
                FragMateDataBinding binding5 = fragment.binding;
                NullChecks.checkNotNull(binding5);
                dateTimeParts[2] = ((EditText) binding5.userDay).getText().toString();
                FragMateDataBinding binding6 = fragment.binding;
                NullChecks.checkNotNull(binding6);
                dateTimeParts[3] = ((EditText) binding6.userHour).getText().toString();
                FragMateDataBinding binding7 = fragment.binding;
                NullChecks.checkNotNull(binding7);
                dateTimeParts[4] = ((EditText) binding7.userMinutes).getText().toString();
                FragMateDataBinding binding8 = fragment.binding;
                NullChecks.checkNotNull(binding8);
                dateTimeParts[5] = ((EditText) binding8.userSeconds).getText().toString();
                FragMateDataBinding binding9 = fragment.binding;
                NullChecks.checkNotNull(binding9);
                String input = ((EditText) binding9.userTimeZone).getText().toString();
                // Keeps only digits, '+' and '-'; for example "UTC+02:00" becomes "+0200".
                Pattern pattern = Pattern.compile("[^0-9-+]+");
                NullChecks.checkExpression(pattern, "compile(...)");
                NullChecks.checkParameter(input, "input");
                String timeZone = pattern.matcher(input).replaceAll("");
                NullChecks.checkExpression(timeZone, "replaceAll(...)");
                dateTimeParts[6] = timeZone;
                // For example 1990, 5, 17, 14, 30, 0 and "+2" give "1990,5,17,14,30,0,+2".
                fragment.birthDateTime = String.format(locale, "%s,%s,%s,%s,%s,%s,%s", Arrays.copyOf(dateTimeParts, 7));
                Locale locale2 = fragment.locale;
                if (locale2 == null) {
                    NullChecks.throwUninitialized("locale");
                    throw null;
                }
                // Latitude, longitude and altitude as typed, for example "45.5,25.0,300".
                Object[] locationParts = new Object[3];
                FragMateDataBinding binding10 = fragment.binding;
                NullChecks.checkNotNull(binding10);
                locationParts[0] = ((EditText) binding10.locLatitude).getText().toString();
                FragMateDataBinding binding11 = fragment.binding;
                NullChecks.checkNotNull(binding11);
                locationParts[1] = ((EditText) binding11.locLongitude).getText().toString();
                FragMateDataBinding binding12 = fragment.binding;
                NullChecks.checkNotNull(binding12);
                locationParts[2] = ((EditText) binding12.locAltitude).getText().toString();
                fragment.birthLocation = String.format(locale2, "%s,%s,%s", Arrays.copyOf(locationParts, 3));
                FragMateDataBinding binding13 = fragment.binding;
                NullChecks.checkNotNull(binding13);
                EditText firstName = (EditText) binding13.firstName;
                NullChecks.checkExpression(firstName, "firstName");
                // Each validator is called before && tests the running result, so every field is
                // checked even after an earlier one fails.
                boolean firstNameOk = LocationHelper.validateText(firstName);
                FragMateDataBinding binding14 = fragment.binding;
                NullChecks.checkNotNull(binding14);
                EditText lastName = (EditText) binding14.lastName;
                NullChecks.checkExpression(lastName, "lastName");
                boolean namesOk = LocationHelper.validateText(lastName) && firstNameOk;
                FragMateDataBinding binding15 = fragment.binding;
                NullChecks.checkNotNull(binding15);
                EditText userYear = (EditText) binding15.userYear;
                NullChecks.checkExpression(userYear, "userYear");
                // The year is checked against -1000 and 3000.
                boolean lower = LocationHelper.validateRange(userYear, -1000, 3000, 1900) && namesOk;
                FragMateDataBinding binding16 = fragment.binding;
                NullChecks.checkNotNull(binding16);
                EditText userMonth = (EditText) binding16.userMonth;
                NullChecks.checkExpression(userMonth, "userMonth");
                boolean lower2 = LocationHelper.validateRange(userMonth, 1, 12, 1) && lower;
                FragMateDataBinding binding17 = fragment.binding;
                NullChecks.checkNotNull(binding17);
                EditText userDay = (EditText) binding17.userDay;
                NullChecks.checkExpression(userDay, "userDay");
                // The day is checked only against 1 and 31, not against the month entered.
                boolean lower3 = LocationHelper.validateRange(userDay, 1, 31, 1) && lower2;
                FragMateDataBinding binding18 = fragment.binding;
                NullChecks.checkNotNull(binding18);
                EditText userHour = (EditText) binding18.userHour;
                NullChecks.checkExpression(userHour, "userHour");
                boolean lower4 = LocationHelper.validateRange(userHour, 0, 23, 0) && lower3;
                FragMateDataBinding binding19 = fragment.binding;
                NullChecks.checkNotNull(binding19);
                EditText userMinutes = (EditText) binding19.userMinutes;
                NullChecks.checkExpression(userMinutes, "userMinutes");
                boolean lower5 = LocationHelper.validateRange(userMinutes, 0, 59, 0) && lower4;
                FragMateDataBinding binding20 = fragment.binding;
                NullChecks.checkNotNull(binding20);
                EditText userSeconds = (EditText) binding20.userSeconds;
                NullChecks.checkExpression(userSeconds, "userSeconds");
                boolean lower6 = LocationHelper.validateRange(userSeconds, 0, 59, 0) && lower5;
                FragMateDataBinding binding21 = fragment.binding;
                NullChecks.checkNotNull(binding21);
                EditText userTimeZone = (EditText) binding21.userTimeZone;
                NullChecks.checkExpression(userTimeZone, "userTimeZone");
                boolean lower7 = LocationHelper.validateTimeZone(userTimeZone) && lower6;
                FragMateDataBinding binding22 = fragment.binding;
                NullChecks.checkNotNull(binding22);
                EditText userLatitude = (EditText) binding22.locLatitude;
                NullChecks.checkExpression(userLatitude, "locLatitude");
                // true is passed for the latitude field and false for the longitude field.
                boolean lower8 = LocationHelper.validateCoordinate(userLatitude, true) && lower7;
                FragMateDataBinding binding23 = fragment.binding;
                NullChecks.checkNotNull(binding23);
                EditText userLongitude = (EditText) binding23.locLongitude;
                NullChecks.checkExpression(userLongitude, "locLongitude");
                // Any failed check returns without saving, but birthDateTime and birthLocation
                // have already been overwritten.
                if (!LocationHelper.validateCoordinate(userLongitude, false) || !lower8) {
                    return;
                }

                SharedPreferences sharedPreferences = fragment.sharedPreferences;
                if (sharedPreferences == null) {
                    NullChecks.throwUninitialized("sharedPref");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // All keys, including mateDataSetOK, go in one apply(). apply() updates memory at
                // once and writes to disk in the background.
                editor.putString("mateFirstName", fragment.unusedFirst);
                editor.putString("mateLastName", fragment.unusedSecond);
                // Joined with one space; first "A" and last "B" give "A B".
                editor.putString("mateName", String.format(Locale.ENGLISH, "%s %s", Arrays.copyOf(new Object[]{fragment.unusedFirst, fragment.unusedSecond}, 2)));
                editor.putString("mateBirthDateTime", fragment.birthDateTime);
                editor.putString("mateBirthLocation", fragment.birthLocation);
                editor.putBoolean("mateDataSetOK", true);
                editor.apply();

                F_2 fragmentManager = act.fragmentManager();
                fragmentManager.getClass();
                a_2 transaction = new a_2(fragmentManager);
                transaction.g(fragment);
                transaction.d(false);
                // Runs after apply(), so the in-memory preferences already hold the new values
                // when the activity is recreated.
                act.recreate();
                return;
            // Mode 1 runs the same fragment transaction as after a save, but stores nothing and
            // does not recreate the activity.
            default:
                BaseActivity act2 = this.activity;
                NullChecks.checkParameter(act2, "$act");
                FragMateData fragment2 = this.mateData;
                NullChecks.checkParameter(fragment2, "this$0");
                F_2 fragmentManager2 = act2.fragmentManager();
                fragmentManager2.getClass();
                a_2 transaction2 = new a_2(fragmentManager2);
                transaction2.g(fragment2);
                transaction2.d(false);
                return;
        }
    }
}
