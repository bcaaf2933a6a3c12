/*
 * Handles touches by action code. Code 0 flags the Settings activity's locale as changed, and any
 * other code times taps on a TapHandler. Both paths return false, so the touch is not consumed and
 * normal click handling still runs.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import ro.priravik.ybiorhythm.Settings;

import touch.TapHandler;

public final class SettingsTouchListener implements View.OnTouchListener {
    public final int action;
    public final Object target;

    public SettingsTouchListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                Settings settings = (Settings) obj;
                settings.localeChanged = true;
                return false;
            default:
                TapHandler tapHandler = (TapHandler) obj;
                // Only ACTION_UP (1) counts as a tap. If the last tap was more than 300 ms ago, or
                // the clock went backwards, tapActive is cleared before toggle(). For example,
                // taps 200 ms apart keep it true, while taps 500 ms apart reset it.
                if (motionEvent.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis() - tapHandler.lastTapTime;
                    if (!(currentTimeMillis >= 0 && currentTimeMillis <= 300)) {
                        tapHandler.tapActive = false;
                    }
                    tapHandler.toggle();
                    tapHandler.tapActive = true;
                    tapHandler.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
