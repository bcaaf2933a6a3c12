/*
 * Closes the update pop-up when its dismiss control is clicked and records when the next update
 * check is due. UpdateCheckTask builds each instance with the layout the pop-up was added to, the
 * pop-up's binding and the delay it computed.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.PopUpSettingUpdateBinding;

import ro.priravik.ybiorhythm.Settings;

public final class PopUpDismissListener implements View.OnClickListener {
    /**
     * Must be the view the pop-up layout was added to, because onClick removes the layout from
     * this parent.
     */
    public final ConstraintLayout popUpContainer;
    public final PopUpSettingUpdateBinding popUpView;
    public final Settings settings;
    public final long nextCheck;

    public PopUpDismissListener(ConstraintLayout popUpContainer, PopUpSettingUpdateBinding popUpView, Settings settings, long nextCheck) {
        this.popUpContainer = popUpContainer;
        this.popUpView = popUpView;
        this.settings = settings;
        this.nextCheck = nextCheck;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewGroup viewGroup = this.popUpContainer;
        PopUpSettingUpdateBinding popUp = this.popUpView;
        Settings settings = this.settings;
        ConstraintLayout constraintLayout = popUp.popUpLayout;
        viewGroup.removeView(constraintLayout);
        SharedPreferences sharedPreferences = settings.appPref;
        // Stores nextCheck under the same key the update check writes, overwriting the value
        // stored when the pop-up was shown.
        sharedPreferences.edit().putLong("prefKeyNextUpdateCheck", this.nextCheck).apply();
    }
}
