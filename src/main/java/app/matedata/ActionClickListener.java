/*
 * Handles a click in one of three ways, chosen by the action code passed to the constructor. The
 * code also decides which types the payload and host objects are cast to. Action 0 reads a
 * Location using the Context payload and fills the FragMateData profile fields: latitude and
 * longitude get four decimals, altitude gets two. Action 1 writes 0 under "userConsentStatus"
 * through the payload editor, then finishes the host activity. Any other code passes the AdItem
 * host and the AdLoader payload to AdLoader.onAdClick. If the objects don't match the action code,
 * the casts throw ClassCastException.
 */
package app.matedata;

import databinding.ProfileBinding;

import util.LocationHelper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.widget.EditText;

import base.BaseActivity;

import java.util.Arrays;
import java.util.Locale;

import ro.priravik.ybiorhythm.settings.FragMateData;

import admodel.AdItem;

import ads.AdLoader;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branches; every other value takes the ad-click branch.
     */
    public final int action;

    public final Object payload;
    public final Object host;

    /**
     * The payload comes first and the host third, and the order matters: action 0 expects a
     * Context payload and a FragMateData host.
     */
    public ActionClickListener(Object obj, int i, Object obj2) {
        this.action = i;
        this.payload = obj;
        this.host = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FragMateData fragment = (FragMateData) this.host;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Location location = LocationHelper.getLocation((Context) this.payload);
                final ProfileBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Locale.ENGLISH keeps the decimal separator a dot on every device, so a latitude
                // prints as "45.1234" and never as "45,1234".
                final Locale locale = Locale.ENGLISH;
                final String latitudeText = String.format(locale, "%.4f", Arrays.copyOf(new Object[]{location.getLatitude()}, 1));
                final EditText editText = (EditText) binding.latitude;
                editText.setText(latitudeText);
                final ProfileBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                final String longitudeText = String.format(locale, "%.4f", Arrays.copyOf(new Object[]{location.getLongitude()}, 1));
                final EditText editText2 = (EditText) binding2.longitude;
                editText2.setText(longitudeText);
                final ProfileBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                final String altitudeText = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{location.getAltitude()}, 1));
                final EditText editText3 = (EditText) binding3.altitude;
                editText3.setText(altitudeText);
                return;
            case 1:
                final BaseActivity activity = (BaseActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "$act");
                ((SharedPreferences.Editor) this.payload).putLong("userConsentStatus", 0L).apply();
                // The consent value is applied before finish() closes the activity.
                activity.finish();
                return;
            default:
                final AdLoader loader = (AdLoader) this.payload;
                Intrinsics.checkNotNullParameter(loader, "this$0");
                final AdItem ad = (AdItem) this.host;
                Intrinsics.checkNotNullParameter(ad, "$ad");
                AdLoader.onAdClick(loader, ad);
        }
    }
}
