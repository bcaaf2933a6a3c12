/*
 * Checks a web service for a newer app version and, when one exists, shows an update pop-up on the
 * settings screen. Action 0 is the background part: it fetches and parses the reply, picks the
 * next-check delay, stores it in shared preferences and posts UI work with runOnUiThread. Action 1
 * runs on the UI thread, inflates and attaches the pop-up and wires up its dismiss and
 * instructions clicks. Both share one Ref.LongRef, so the delay held when action 0 posts action 1
 * is the base that action 1 adds to.
 */
package app.ui;

import actions.UiAction;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.PopUpSettingUpdateBinding;

import databinding.SettingBinding;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.Settings;

import ui.ActivityHelper;

import util.AppVersion;

public final class UpdateCheckTask implements Runnable {
    public final int action;
    public final Settings settings;
    /**
     * Mutable holder shared with the instance this task posts for the pop-up, so both read the
     * same delay in milliseconds.
     */
    public final Ref.LongRef nextCheck;

    public UpdateCheckTask(Settings settings, Ref.LongRef nextCheck, int action) {
        this.action = action;
        this.settings = settings;
        this.nextCheck = nextCheck;
    }

    @Override
    public final void run() {
        // One try wraps both actions, so any Throwable, including the missing-view
        // NullPointerException, leaves through sneakyThrow.
        try {
            JSONObject versionInfo;
            AppVersion serverVersion;
            switch (this.action) {
                case 0: {
                    Settings settings = this.settings;
                    Ref.LongRef nextCheck = this.nextCheck;
                    Log.i("Setting", "Start check for new update.");
                    String packageName = settings.getPackageName();
                    Object systemService = settings.getSystemService("connectivity");
                    ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                    // Default reply, kept whenever no request is made or the request throws. Its
                    // error "-1" later takes the unknown-error branch.
                    String response = "{\"response\":\"No Network connection\",\"error\":\"-1\"}";
                    if (connectivityManager != null) {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        if (activeNetwork != null) {
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                            if (networkCapabilities != null) {
                                // Transports 1, 0, 3 and 2 are NetworkCapabilities' Wi-Fi,
                                // cellular, Ethernet and Bluetooth. An active network with none of
                                // them makes no request.
                                if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3) || networkCapabilities.hasTransport(2)) {
                                    URLConnection openConnection = new URL("https://apps.vendor.example/android/checkversion.php?&auth=YOUR_API_TOKEN&app=".concat(packageName)).openConnection();
                                    // Only an HTTPS connection is used, and any other connection
                                    // type leaves the default reply.
                                    if (openConnection instanceof HttpsURLConnection) {
                                        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) openConnection;
                                        httpsURLConnection.setRequestMethod("GET");
                                        httpsURLConnection.addRequestProperty("Authorization", "Bearer YOUR_API_TOKEN");
                                        httpsURLConnection.setRequestProperty("Accept", "application/json");
                                        try {
                                            int responseCode = ((HttpsURLConnection) openConnection).getResponseCode();
                                            // On 200 the body is read line by line. readLine drops
                                            // the line breaks, which JSON does not need, so the
                                            // lines are joined directly.
                                            if (((HttpsURLConnection) openConnection).getResponseCode() == 200) {
                                                InputStream inputStream = ((HttpsURLConnection) openConnection).getInputStream();
                                                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                                                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                                StringBuilder sb = new StringBuilder();
                                                while (true) {
                                                    String readLine = bufferedReader.readLine();
                                                    if (readLine == null) {
                                                        break;
                                                    }
                                                    sb.append(readLine);
                                                }
                                                response = sb.toString();
                                            } else {
                                                Log.e("ArUpdates", "Error response code: " + ((HttpsURLConnection) openConnection).getResponseCode());
                                                // For example, a 404 becomes a JSON reply whose
                                                // response is "Network connection fail: 404" and
                                                // whose error is "-1".
                                                response = "{\"response\":\"Network connection fail: " + responseCode + "\",\"error\":\"-1\"}";
                                            }
                                        } catch (Exception e) {
                                            // A failed request or read is only logged, and
                                            // response keeps the value it already held, normally
                                            // the no-network default.
                                            Log.e("ArUpdates", String.valueOf(e));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Strip surrounding square brackets before parsing
                    Pattern leadingBracket = Pattern.compile("^\\[");
                    String withoutLeading = leadingBracket.matcher(response).replaceAll("");
                    Pattern trailingBracket = Pattern.compile("]$");
                    String trimmedResponse = trailingBracket.matcher(withoutLeading).replaceAll("");
                    // Both the outer reply and its "response" payload may arrive wrapped in one
                    // pair of square brackets. Those are stripped before parsing; a reply that does
                    // not parse as expected is taken as an error.
                    try {
                        JSONObject responseJson = new JSONObject(trimmedResponse);
                        String error = responseJson.getString("error");
                        // Error "0" means success. The "response" field holds the version object
                        // as a string, possibly in its own brackets, and it is parsed a second
                        // time.
                        if (error.equals("0")) {
                            String payload = responseJson.getString("response");
                            Pattern payloadLeadingBracket = Pattern.compile("^\\[");
                            String payloadWithoutLeading = payloadLeadingBracket.matcher(payload).replaceAll("");
                            Pattern payloadTrailingBracket = Pattern.compile("]$");
                            String trimmedPayload = payloadTrailingBracket.matcher(payloadWithoutLeading).replaceAll("");
                            versionInfo = new JSONObject(trimmedPayload);
                        } else {
                            // Code "101" is logged as an application not found, and every other
                            // non-zero code, including the "-1" replies built above, is logged as
                            // unknown. In both cases the reply text is kept under "Error", which
                            // has no "version" key.
                            if (error.equals("101")) {
                                Log.i("ArUpdates", "Application not found!");
                            } else {
                                Log.i("ArUpdates", "Unknown error!");
                            }
                            versionInfo = new JSONObject().put("Error", responseJson.getString("response"));
                        }
                    } catch (JSONException e) {
                        Log.e("ArUpdates", String.valueOf(e));
                        versionInfo = new JSONObject();
                    }
                    if (versionInfo.has("version")) {
                        String version = versionInfo.getString("version");
                        // Split the version string on "."
                        List parts = StringsKt.split(version, new String[]{"."}, false, 0);
                        if (parts.isEmpty()) {
                            serverVersion = new AppVersion(0, 0, 0, 0);
                        } else if (parts.size() == 3) {
                            // toIntOrNull turns a non-numeric part such as "beta" into null, which
                            // becomes 0 instead of throwing.
                            Integer major = StringsKt.toIntOrNull((String) parts.get(0));
                            int majorValue = major != null ? major.intValue() : 0;
                            Integer minor = StringsKt.toIntOrNull((String) parts.get(1));
                            int minorValue = minor != null ? minor.intValue() : 0;
                            Integer patch = StringsKt.toIntOrNull((String) parts.get(2));
                            int patchValue = patch != null ? patch.intValue() : 0;
                            serverVersion = new AppVersion(majorValue, minorValue, patchValue, 0);
                        } else if (parts.size() == 2) {
                            Integer major = StringsKt.toIntOrNull((String) parts.get(0));
                            int majorValue = major != null ? major.intValue() : 0;
                            Integer patch = StringsKt.toIntOrNull((String) parts.get(1));
                            int patchValue = patch != null ? patch.intValue() : 0;
                            serverVersion = new AppVersion(majorValue, 0, patchValue, 0);
                        } else {
                            Integer patch = StringsKt.toIntOrNull((String) parts.get(parts.size() - 1));
                            int patchValue = patch != null ? patch.intValue() : 0;
                            serverVersion = new AppVersion(0, 0, patchValue, 0);
                        }
                    } else {
                        // A missing "version" key, whether from an error reply, a parse failure or
                        // no network, is treated as version 0.0.0.
                        serverVersion = new AppVersion(0, 0, 0, 0);
                    }
                    Log.i("Setting", "Current versions: " + serverVersion);
                    int versionCode = serverVersion.code;
                    // Compares the server's code with the constant built into this check. A higher
                    // code means an update exists, an equal one means current, and anything else
                    // counts as lower.
                    if (20240715 < versionCode) {
                        Log.i("Setting", "Current versions: 20240715 is outdated");
                        // The pop-up is posted while nextCheck stays as the caller seeded it. The
                        // write below stores that base delay, and the pop-up task, when it runs,
                        // stores it again plus 7 days. From SettingsClickListener's 31-day seed
                        // this gives 31 days here and 38 days once the pop-up appears.
                        settings.runOnUiThread(new UpdateCheckTask(settings, nextCheck, 1));
                    } else if (20240715 == versionCode) {
                        Log.i("Setting", "Current versions: 20240715 is updates");
                        settings.runOnUiThread(new UiAction(settings, 3));
                        // When up to date, the next check is due in 31 days.
                        nextCheck.element = 2678400000L;
                    } else {
                        // A lower server code schedules the next check 7 days (604800000 ms)
                        // ahead.
                        nextCheck.element = 604800000L;
                    }
                    SharedPreferences sharedPreferences = settings.appPref;
                    // The stored next-check time is settings.getStartTimeMillis() plus the chosen
                    // delay.
                    sharedPreferences.edit().putLong("prefKeyNextUpdateCheck", settings.getStartTimeMillis() + nextCheck.element).apply();
                    return;
                }
                default: {
                    Settings settings = this.settings;
                    Ref.LongRef nextCheck = this.nextCheck;
                    // Adds 7 days to the shared delay. For example, a 31-day seed gives 2678400000
                    // + 604800000 = 3283200000 ms, which is 38 days.
                    long nextCheckDelay = nextCheck.element + 604800000;
                    SettingBinding settingLayout = settings.settingLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) settingLayout.contentLayout;
                    View inflate = settings.getLayoutInflater().inflate(R.layout.pop_up_setting_update, (ViewGroup) null, false);
                    // missingId is advanced before each lookup, so when a lookup fails it names
                    // the absent view, and the exception below reports that view.
                    int missingId = R.id.popUpContainer;
                    FrameLayout frameLayout = (FrameLayout) ActivityHelper.findChildViewById(inflate, R.id.popUpContainer);
                    if (frameLayout != null) {
                        missingId = R.id.popUpLayout;
                        if (((ConstraintLayout) ActivityHelper.findChildViewById(inflate, R.id.popUpLayout)) != null) {
                            missingId = R.id.popUpTitle;
                            if (((ImageView) ActivityHelper.findChildViewById(inflate, R.id.popUpTitle)) != null) {
                                ConstraintLayout popUpLayout = (ConstraintLayout) inflate;
                                missingId = R.id.popup_dismiss;
                                TextView dismissView = (TextView) ActivityHelper.findChildViewById(inflate, R.id.popup_dismiss);
                                if (dismissView != null) {
                                    missingId = R.id.popup_instructions;
                                    TextView instructionsView = (TextView) ActivityHelper.findChildViewById(inflate, R.id.popup_instructions);
                                    if (instructionsView != null) {
                                        missingId = R.id.tv1;
                                        // tv1 and tv2 are only checked for presence. The binding
                                        // keeps just the container, the root layout and the two
                                        // clickable texts.
                                        if (((TextView) ActivityHelper.findChildViewById(inflate, R.id.tv1)) != null) {
                                            missingId = R.id.tv2;
                                            if (((TextView) ActivityHelper.findChildViewById(inflate, R.id.tv2)) != null) {
                                                PopUpSettingUpdateBinding popUpView = new PopUpSettingUpdateBinding(frameLayout, popUpLayout, dismissView, instructionsView);
                                                // A fresh ID is set on the inflated root before it
                                                // joins the ConstraintLayout, which resolves
                                                // constraints by view ID.
                                                popUpLayout.setId(View.generateViewId());
                                                // Width 0 with start and end pinned to the parent
                                                // stretches the pop-up across it. The 0.5 bias
                                                // centres it, and topToTop anchors it to the
                                                // parent's top edge.
                                                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                layoutParams.topToTop = constraintLayout.getId();
                                                layoutParams.startToStart = constraintLayout.getId();
                                                layoutParams.endToEnd = constraintLayout.getId();
                                                layoutParams.horizontalBias = 0.5f;
                                                popUpLayout.setLayoutParams(layoutParams);
                                                // Index 0 puts it first among the parent's children,
                                                // so the 9999 elevation set next is what draws it
                                                // above its siblings.
                                                constraintLayout.addView(popUpLayout, 0);
                                                popUpLayout.setElevation(9999.0f);
                                                SharedPreferences sharedPreferences = settings.appPref;
                                                // Stored as soon as the pop-up is shown, so the
                                                // delay is kept even if the pop-up is never
                                                // dismissed. Dismissing writes nextCheckDelay again.
                                                sharedPreferences.edit().putLong("prefKeyNextUpdateCheck", settings.getStartTimeMillis() + nextCheckDelay).apply();
                                                dismissView.setOnClickListener(new PopUpDismissListener(constraintLayout, popUpView, settings, nextCheckDelay));
                                                // The instructions link reuses
                                                // SettingsClickListener's action 3, which opens the
                                                // instructions page.
                                                instructionsView.setOnClickListener(new SettingsClickListener(settings, 3));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null. getResourceName turns missingId
                    // into its resource name for the message.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from opening the connection, leave run()
            // unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at run time and the original throwable
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
