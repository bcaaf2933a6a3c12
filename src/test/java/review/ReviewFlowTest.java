/*
 * Drives the Settings screen under Robolectric and checks which path a click on the review entry
 * takes. When both service packages are installed and the review service can be bound, the service
 * receives the app's package and a bundle, answers with a pending intent, and that intent is
 * launched; in every other case the store page opens. openSettings seeds the stored user data
 * before it builds the activity. review() pumps both the connection's handler looper and the main
 * looper, so binding, the remote call and the callback all finish before the started activity is
 * read. The last test checks that the consent reset entry clears the stored consent data and
 * status.
 */
package review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.review.ReviewServiceConnection;
import app.review.ReviewServiceStub;

import consent.ConsentComponents;
import consent.ConsentInfo;
import consent.ConsentProvider;
import consent.PreferenceCleaner;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import reviewclient.ReviewCallback;

import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.Settings;

/** The in-app review and the consent reset, clicked on the Settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest {
    /**
     * ReviewServiceConnection.connections keeps its handler under this key, and review() looks the
     * handler up by it; a null entry means no connection was ever created.
     */
    static final String SERVICE = "com.google.android.finsky.inappreviewservice.InAppReviewService";

    /** Stands in for the Play Store's review service: records the call and answers with a flow. */
    static final class PlayStoreReview extends ReviewServiceStub {
        String packageName;
        Bundle bundle;

        @Override
        public void requestReview(String packageName, Bundle bundle, ReviewCallback callback) {
            this.packageName = packageName;
            this.bundle = bundle;
            Bundle answer = new Bundle();
            // The pending intent carries the action review.FLOW, so a test can tell a launched
            // review flow from a store page by the started intent's action alone.
            answer.putParcelable("confirmation_intent", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("review.FLOW"), PendingIntent.FLAG_IMMUTABLE));
            // The stub answers inside the call itself, so the result is ready as soon as the
            // connection's handler has run the request.
            callback.onGetLaunchReviewFlowInfo(answer);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent bindIntent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
    private Settings settings;

    @Before
    public void openSettings() {
        // The connections map is static, so a handler left over from an earlier test would make
        // review() pump a stale looper and would break the null check in the first test.
        ReviewServiceConnection.connections.clear();
        // Marks the user data as set, pushes the next update check to the largest possible long
        // and sets consent status 1. The activity therefore starts from a known stored state with
        // no update check ever due, and commit writes synchronously before the activity is built.
        app.getSharedPreferences("appYBiorhythm", 0).edit().putBoolean("userDataSetOK", true)
                .putLong("prefKeyNextUpdateCheck", Long.MAX_VALUE).putLong("userConsentStatus", 1L).commit();
        settings = Robolectric.buildActivity(Settings.class).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Integer.MAX_VALUE as the version code means no minimum-version comparison against this
        // package can fail.
        info.versionCode = Integer.MAX_VALUE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Clicks "review" as Settings wires it, runs the connection's and the main thread's queues. */
    private Intent review() {
        settings.settingLayout.termsText.performClick();
        // Each stage (bind, service call on the handler thread, callback, launch on the main
        // thread) can post work to the other looper. Several alternating rounds therefore leave
        // nothing queued, where a single round could leave the last step pending.
        for (int i = 0; i < 4; i++) {
            Handler handler = (Handler) ReviewServiceConnection.connections.get(SERVICE);
            if (handler != null) {
                // The connection's handler runs on its own looper, which is not advanced when the
                // main looper is idled.
                shadowOf(handler.getLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null when nothing was started, and the callers' assertions then fail on that
        // null.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().contains("id=ro.priravik.ybiorhythm"));
    }

    @Test
    public void withoutPlayServicesOpensStorePage() {
        assertStorePage(review());
        // With neither package installed, the flow opens the store page without ever creating a
        // connection.
        assertNull(ReviewServiceConnection.connections.get(SERVICE));
    }

    @Test
    public void reviewServiceGetsPackageAndLaunchesFlow() {
        install("com.google.android.gms");
        install("com.android.vending");
        PlayStoreReview service = new PlayStoreReview();
        // Maps the bind intent to the stub, so bindService succeeds and hands the stub's binder to
        // the connection.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindIntent,
                new ComponentName("com.android.vending", SERVICE), service);
        assertEquals("review.FLOW", review().getAction());
        assertEquals("ro.priravik.ybiorhythm", service.packageName);
        assertTrue(service.bundle.containsKey("playcore_version_code"));
        // Exactly one unbound connection shows that the binding is released once the flow has been
        // launched.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void withoutPlayStoreAppOpensStorePage() {
        install("com.google.android.gms");
        assertStorePage(review());
        // Only the gms package is installed, so no bind is ever attempted.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void refusedBindingOpensStorePage() {
        install("com.google.android.gms");
        install("com.android.vending");
        // Makes bindService refuse this action, which exercises the fallback taken when binding
        // fails.
        shadowOf(app).declareActionUnbindable(bindIntent.getAction());
        assertStorePage(review());
    }

    @Test
    public void consentResetClearsStoreAndStatus() {
        // Seeds the key both in the default preferences and in the consent store's list of written
        // keys, so the reset has entries to remove in both places.
        PreferenceCleaner.defaultPreferences(app).edit().putString("IABTCF_TCString", "x").commit();
        app.getSharedPreferences("consent_sdk", 0).edit().putInt("consent_status", 3)
                .putStringSet("written_values", Collections.singleton("IABTCF_TCString")).commit();
        ConsentInfo info = ((ConsentProvider) ConsentComponents.from(app).provider).get();
        // The flag is set by hand so the test can see the reset clear it.
        info.requested = true;
        settings.settingLayout.feedbackText.performClick();
        // Runs whatever the click posted to the main thread before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.cmp_resetting), ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceCleaner.defaultPreferences(app).contains("IABTCF_TCString"));
        assertFalse(info.store.preferences.contains("consent_status"));
        assertTrue(info.store.writtenKeys.isEmpty());
        assertFalse(info.requested);
        // The read uses 1L as its default, so a missing key would fail the test; only an explicit
        // stored 0 passes.
        assertEquals(0L, settings.appPref.getLong("userConsentStatus", 1L));
    }
}
