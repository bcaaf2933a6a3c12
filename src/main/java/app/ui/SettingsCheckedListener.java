/*
 * Reacts to a checked-state change according to the action code fixed at construction. Codes 0 and
 * 1 store a sun/moon display preference in the Settings activity's shared preferences and confirm
 * it with a short toast. Any other code forwards the event through the Chip passed in. The target
 * must be a Settings for codes 0 and 1 and a Chip otherwise, or the cast fails with
 * ClassCastException.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import ro.priravik.ybiorhythm.Settings;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Typed as KeyEvent.Callback so one field can hold either a Settings activity or a Chip, since
     * both implement that interface.
     */
    public final KeyEvent.Callback target;

    public SettingsCheckedListener(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback callback = this.target;
        switch (this.action) {
            case 0: {
                Settings settings = (Settings) callback;
                SharedPreferences sharedPreferences = settings.appPref;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("appCurrentMoonSunStatus", isChecked);
                // apply() writes asynchronously, so the toast is shown without waiting for the
                // disk write.
                edit.apply();
                if (isChecked) {
                    Toast.makeText(settings, "Show current sun/moon status", 0).show();
                    return;
                } else {
                    Toast.makeText(settings, "Hide current sun/moon status", 0).show();
                    return;
                }
            }
            case 1: {
                Settings settings = (Settings) callback;
                SharedPreferences sharedPreferences = settings.appPref;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("appCurrentLocationForMoonSun", isChecked);
                edit.apply();
                if (isChecked) {
                    Toast.makeText(settings, "Use current location for sun/moon status", 0).show();
                    return;
                } else {
                    Toast.makeText(settings, "Use birth location for sun/moon status", 0).show();
                    return;
                }
            }
            default: {
                Chip chip = (Chip) callback;
                // When the value read from the chip is null, the change is simply ignored.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.z;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
            }
        }
    }
}
