/*
 * Saves or cancels the mate profile form shown by FragMateData. The two constructors differ only
 * in argument order, and that order sets the mode. In mode 0 the listener copies the names, a
 * seven-part birth date/time string and a three-part location string from the binding into the
 * fragment's fields. It then validates every field through LocationHelper. Only if all fields pass
 * does it write them to SharedPreferences, remove the fragment and recreate the activity. Mode 1
 * removes the fragment and saves nothing. The fragment's binding, locale and sharedPreferences
 * must be set before a click, or the Intrinsics checks throw.
 */
package app.matedata;

import databinding.ProfileBinding;

import kotlin.jvm.internal.Intrinsics;

import util.LocationHelper;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import ro.priravik.ybiorhythm.settings.FragMateData;

public final class FragMateClickListener implements View.OnClickListener {
    /**
     * 0 means save and validate; 1 means close without saving.
     */
    public final int mode;
    public final BaseActivity activity;
    public final FragMateData mateData;

    /**
     * Fragment first, then activity, gives mode 0, the save path.
     */
    public FragMateClickListener(FragMateData fragMateData, BaseActivity baseActivity) {
        this.mode = 0;
        this.mateData = fragMateData;
        this.activity = baseActivity;
    }

    /**
     * Activity first, then fragment, gives mode 1, the cancel path.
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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseActivity act = this.activity;
                Intrinsics.checkNotNullParameter(act, "$act");
                ProfileBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The fragment fields are overwritten before validation, so they hold the typed
                // text even if validation fails further down.
                fragment.firstName = ((EditText) binding.firstName).getText().toString();
                ProfileBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                fragment.lastName = ((EditText) binding2.lastName).getText().toString();
                Locale locale = fragment.locale;
                // locale behaves as an uninitialized property here: if it is null, the click
                // throws instead of formatting.
                if (locale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locale");
                    throw null;
                }
                // The slots hold year, month, day, hour, minute and second, plus a seventh slot
                // filled from the millisecond field after cleanup.
                Object[] dateTimeParts = new Object[7];
                ProfileBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                dateTimeParts[0] = ((EditText) binding3.year).getText().toString();
                ProfileBinding binding4 = fragment.binding;
                Intrinsics.checkNotNull(binding4);
                dateTimeParts[1] = ((EditText) binding4.month).getText().toString();
                ProfileBinding binding5 = fragment.binding;
                Intrinsics.checkNotNull(binding5);
                dateTimeParts[2] = ((EditText) binding5.day).getText().toString();
                ProfileBinding binding6 = fragment.binding;
                Intrinsics.checkNotNull(binding6);
                dateTimeParts[3] = ((EditText) binding6.hour).getText().toString();
                ProfileBinding binding7 = fragment.binding;
                Intrinsics.checkNotNull(binding7);
                dateTimeParts[4] = ((EditText) binding7.minute).getText().toString();
                ProfileBinding binding8 = fragment.binding;
                Intrinsics.checkNotNull(binding8);
                dateTimeParts[5] = ((EditText) binding8.second).getText().toString();
                ProfileBinding binding9 = fragment.binding;
                Intrinsics.checkNotNull(binding9);
                String input = ((EditText) binding9.millisecond).getText().toString();
                // Removes every run of characters other than digits, '-' and '+'; for example,
                // "UTC+02:00" becomes "+0200".
                Pattern pattern = Pattern.compile("[^0-9-+]+");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                Intrinsics.checkNotNullParameter(input, "input");
                String timeZone = pattern.matcher(input).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(timeZone, "replaceAll(...)");
                dateTimeParts[6] = timeZone;
                // The fields are joined with commas, for example "1990,5,17,8,30,0,+0200"; because
                // every argument is a string, the locale does not change the output.
                fragment.birthDateTime = String.format(locale, "%s,%s,%s,%s,%s,%s,%s", Arrays.copyOf(dateTimeParts, 7));
                Locale locale2 = fragment.locale;
                if (locale2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locale");
                    throw null;
                }
                Object[] locationParts = new Object[3];
                ProfileBinding binding10 = fragment.binding;
                Intrinsics.checkNotNull(binding10);
                locationParts[0] = ((EditText) binding10.latitude).getText().toString();
                ProfileBinding binding11 = fragment.binding;
                Intrinsics.checkNotNull(binding11);
                locationParts[1] = ((EditText) binding11.longitude).getText().toString();
                ProfileBinding binding12 = fragment.binding;
                Intrinsics.checkNotNull(binding12);
                locationParts[2] = ((EditText) binding12.altitude).getText().toString();
                // For example, "45.1234,25.5678,100.00"; the text is taken as typed, whether or
                // not it is valid.
                fragment.birthLocation = String.format(locale2, "%s,%s,%s", Arrays.copyOf(locationParts, 3));
                ProfileBinding binding13 = fragment.binding;
                Intrinsics.checkNotNull(binding13);
                EditText firstName = (EditText) binding13.firstName;
                Intrinsics.checkNotNullExpressionValue(firstName, "firstName");
                // In each step below, the validate call sits to the left of the && with the
                // running result, so every field is checked even after one fails. Swapping the
                // operands would skip the later checks.
                boolean firstNameOk = LocationHelper.validateText(firstName);
                ProfileBinding binding14 = fragment.binding;
                Intrinsics.checkNotNull(binding14);
                EditText lastName = (EditText) binding14.lastName;
                Intrinsics.checkNotNullExpressionValue(lastName, "lastName");
                boolean namesOk = LocationHelper.validateText(lastName) && firstNameOk;
                ProfileBinding binding15 = fragment.binding;
                Intrinsics.checkNotNull(binding15);
                EditText userYear = (EditText) binding15.year;
                Intrinsics.checkNotNullExpressionValue(userYear, "userYear");
                // Year must be between -1000 and 3000; the fourth argument changes from field to
                // field.
                boolean lower = LocationHelper.validateRange(userYear, -1000, 3000, 1900) && namesOk;
                ProfileBinding binding16 = fragment.binding;
                Intrinsics.checkNotNull(binding16);
                EditText userMonth = (EditText) binding16.month;
                Intrinsics.checkNotNullExpressionValue(userMonth, "userMonth");
                boolean lower2 = LocationHelper.validateRange(userMonth, 1, 12, 1) && lower;
                ProfileBinding binding17 = fragment.binding;
                Intrinsics.checkNotNull(binding17);
                EditText userDay = (EditText) binding17.day;
                Intrinsics.checkNotNullExpressionValue(userDay, "userDay");
                boolean lower3 = LocationHelper.validateRange(userDay, 1, 31, 1) && lower2;
                ProfileBinding binding18 = fragment.binding;
                Intrinsics.checkNotNull(binding18);
                EditText userHour = (EditText) binding18.hour;
                Intrinsics.checkNotNullExpressionValue(userHour, "userHour");
                boolean lower4 = LocationHelper.validateRange(userHour, 0, 23, 0) && lower3;
                ProfileBinding binding19 = fragment.binding;
                Intrinsics.checkNotNull(binding19);
                EditText userMinutes = (EditText) binding19.minute;
                Intrinsics.checkNotNullExpressionValue(userMinutes, "userMinutes");
                boolean lower5 = LocationHelper.validateRange(userMinutes, 0, 59, 0) && lower4;
                ProfileBinding binding20 = fragment.binding;
                Intrinsics.checkNotNull(binding20);
                EditText userSeconds = (EditText) binding20.second;
                Intrinsics.checkNotNullExpressionValue(userSeconds, "userSeconds");
                boolean lower6 = LocationHelper.validateRange(userSeconds, 0, 59, 0) && lower5;
                ProfileBinding binding21 = fragment.binding;
                Intrinsics.checkNotNull(binding21);
                EditText userTimeZone = (EditText) binding21.millisecond;
                Intrinsics.checkNotNullExpressionValue(userTimeZone, "userTimeZone");
                // Validation runs on the raw field text, while the stored seventh part is the
                // stripped text.
                boolean lower7 = LocationHelper.validateTimeZone(userTimeZone) && lower6;
                ProfileBinding binding22 = fragment.binding;
                Intrinsics.checkNotNull(binding22);
                EditText userLatitude = (EditText) binding22.latitude;
                Intrinsics.checkNotNullExpressionValue(userLatitude, "locLatitude");
                // The boolean is true for latitude and false for longitude.
                boolean lower8 = LocationHelper.validateCoordinate(userLatitude, true) && lower7;
                ProfileBinding binding23 = fragment.binding;
                Intrinsics.checkNotNull(binding23);
                EditText userLongitude = (EditText) binding23.longitude;
                Intrinsics.checkNotNullExpressionValue(userLongitude, "locLongitude");
                // When any check fails, the listener returns with nothing saved and the fragment
                // left open.
                if (!LocationHelper.validateCoordinate(userLongitude, false) || !lower8) {
                    return;
                }

                // The preferences must be initialized before a save; otherwise this throws.
                SharedPreferences sharedPreferences = fragment.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("mateFirstName", fragment.firstName);
                editor.putString("mateLastName", fragment.lastName);
                // The combined name is first and last name joined by one space, for example "Ana
                // Pop".
                editor.putString("mateName", String.format(Locale.ENGLISH, "%s %s", Arrays.copyOf(new Object[]{fragment.firstName, fragment.lastName}, 2)));
                editor.putString("mateBirthDateTime", fragment.birthDateTime);
                editor.putString("mateBirthLocation", fragment.birthLocation);
                // mateDataSetOK becomes true only on this path, after every field has passed.
                editor.putBoolean("mateDataSetOK", true);
                // apply() writes to disk in the background, but the new values are readable in
                // memory at once, before recreate runs.
                editor.apply();

                FragmentManager fragmentManager = act.getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The removal is committed before recreate restarts the activity.
                transaction.remove(fragment);
                transaction.commit();
                act.recreate();
                return;
            // This is the cancel path: the form is discarded by removing the fragment, and nothing
            // is written.
            default:
                BaseActivity act2 = this.activity;
                Intrinsics.checkNotNullParameter(act2, "$act");
                FragMateData fragment2 = this.mateData;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                FragmentManager fragmentManager2 = act2.getSupportFragmentManager();
                fragmentManager2.getClass();
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.remove(fragment2);
                transaction2.commit();
                return;
        }
    }
}
