/*
 * Dispatches clicks from the settings screen by the action code fixed at construction. Codes 0, 1
 * and 3 and the default open web pages, 2 starts an in-app review, 4 shows the user-data fragment
 * and 5 refreshes the local database. Code 6 returns to Main, 7 starts an update check on a
 * background thread and 8 resets stored consent. Every branch works on the Settings activity held
 * in the instance, and an unknown code falls through to the terms page instead of doing nothing.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.availability.AvailabilityChecker;
import app.review.ReviewServiceConnection;

import base.BaseActivity;

import callback.Delegate;

import com.google.android.gms.common.api.Status;

import consent.ConsentComponents;
import consent.ConsentInfo;
import consent.ConsentProvider;
import consent.ConsentStore;
import consent.PreferenceCleaner;

import database.DatabaseHelper;

import errors.ReviewErrorCodes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

import logging.Logger;

import playservices.PlayServicesVersion;

import rating.ReviewFlowListener;

import review.ReviewClient;
import review.ReviewRequestException;
import review.ReviewRunnable;

import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.Settings;

import tasks.PendingResult;
import tasks.TaskCompletion;

import taskutil.TaskResults;

import ui.ActivityHelper;

import util.Messages;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final Settings settings;

    public SettingsClickListener(Settings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Settings settings = this.settings;
                ActivityHelper.openUrl(settings, "https://apps.vendor.example/android/yBiorhythm/terms.php#privacy_policy");
                return;
            }
            // Codes 1 and 3 open the same instructions page, and 3 is the code the update pop-up's
            // instructions link uses.
            case 1: {
                Settings settings = this.settings;
                ActivityHelper.openUrl(settings, "https://apps.vendor.example/android/yBiorhythm/instructions.php");
                return;
            }
            case 2: {
                // Request the in-app review flow when Google Play services are available
                Settings settings = this.settings;
                // A result of 0 takes the in-app review path, and any other result prints a
                // message and opens the store page.
                if (AvailabilityChecker.instance.checkAvailability(settings, PlayServicesVersion.versionCode) == 0) {
                    Context applicationContext = settings.getApplicationContext();
                    Context context = applicationContext == null ? settings : applicationContext;
                    ReviewClient reviewClient = new ReviewClient(context);
                    Delegate reviewManager = new Delegate(reviewClient);
                    ReviewClient client = (ReviewClient) reviewManager.target;
                    Logger logger = ReviewClient.logger;
                    logger.info("requestInAppReview (%s)", new Object[]{client.packageName});
                    PendingResult pendingResult;
                    // A null connector gives no service to call, so instead of throwing, the
                    // request completes at once as a failed result, and the same
                    // ReviewFlowListener below handles both outcomes.
                    if (client.connector == null) {
                        Object[] args = new Object[0];
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", Logger.format(logger.tag, "Play Store app is either not installed or not the official version", args));
                        }
                        Locale locale = Locale.getDefault();
                        Integer errorCode = -1;
                        HashMap messages = ReviewErrorCodes.messages;
                        // Error code -1 is looked up in the code tables. When it has an entry, the
                        // message gets that text plus a reference link built from its name;
                        // otherwise the part after the colon is empty, e.g. "Review Error(-1): ".
                        String message = String.format(locale, "Review Error(%d): %s", errorCode,
                                !messages.containsKey(errorCode) ? ""
                                : (String) messages.get(errorCode)
                                + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                + (String) ReviewErrorCodes.names.get(errorCode) + ")");
                        Status status = new Status(-1, message, null);
                        pendingResult = TaskResults.forException(new ReviewRequestException(status));
                    } else {
                        TaskCompletion resultSource = new TaskCompletion();
                        ReviewServiceConnection connector = client.connector;
                        ReviewRunnable request = new ReviewRunnable(client, resultSource, resultSource, 0);
                        // The result source is registered with the connector under its lock before
                        // the request is posted, so the connector already tracks it when the
                        // posted runnable runs.
                        synchronized (connector.lock) {
                            connector.pendingCallbacks.add(resultSource);
                            resultSource.result.addOnCompleteListener(new Delegate(connector, 3, resultSource));
                        }
                        synchronized (connector.lock) {
                            // getAndIncrement returns the old count, so a value above 0 means the
                            // connection is already in use. The count is raised in either case.
                            if (connector.refCount.getAndIncrement() > 0) {
                                Logger connectorLogger = connector.logger;
                                Object[] args = new Object[0];
                                if (Log.isLoggable("PlayCore", 3)) {
                                    Log.d("PlayCore", Logger.format(connectorLogger.tag, "Already connected to the service.", args));
                                }
                            }
                        }
                        connector.getHandler().post(new ReviewRunnable(connector, resultSource, request, 1));
                        pendingResult = resultSource.result;
                    }
                    // Attached on both branches, so the listener receives either the immediate
                    // failure or the service's eventual result.
                    pendingResult.addOnCompleteListener(new ReviewFlowListener(reviewManager, settings));
                } else {
                    System.out.println((Object) "No Google Play");
                    ActivityHelper.openStorePage(settings);
                }
                return;
            }
            case 3: {
                Settings settings = this.settings;
                ActivityHelper.openUrl(settings, "https://apps.vendor.example/android/yBiorhythm/instructions.php");
                return;
            }
            case 4: {
                Settings settings = this.settings;
                settings.showUserDataFragment();
                return;
            }
            case 5: {
                Settings settings = this.settings;
                DatabaseHelper databaseHelper = new DatabaseHelper(settings);
                // Opens the helper only when needed, because the version query below requires an
                // open database.
                if (!databaseHelper.opened) {
                    databaseHelper.open();
                }
                Cursor query = databaseHelper.query("SELECT * FROM versions WHERE name = 'database'");
                // -1 marks that no version row was found. It stays when the cursor is null or
                // empty, and then no update runs.
                int version = -1;
                if (query != null && query.moveToFirst()) {
                    version = query.getInt(query.getColumnIndex("version"));
                }
                if (version != -1) {
                    // Any stored version row, whatever its number, sets needsUpdate before
                    // update() is called, and a long toast then confirms it.
                    databaseHelper.needsUpdate = true;
                    databaseHelper.update();
                    Toast.makeText(settings, "20221201df2643e45ac7cc8614e9868560 updated!", 1).show();
                }
                // The database and the query cursor are closed only while the helper still reports
                // itself open, and opened is cleared by hand after close().
                if (databaseHelper.opened) {
                    databaseHelper.close();
                    databaseHelper.opened = false;
                    if (query != null) {
                        query.close();
                    }
                }
                return;
            }
            case 6: {
                BaseActivity activity = this.settings;
                activity.openActivity(Main.class);
                return;
            }
            case 7: {
                Settings settings = this.settings;
                Ref.LongRef nextCheck = new Ref.LongRef();
                // Seeds the shared delay with 31 days in milliseconds (2678400000 / 86400000 =
                // 31). The task may replace it with 7 or 31 days, or add 7 more when it shows the
                // pop-up.
                nextCheck.element = 2678400000L;
                // The check runs on a new thread because Android rejects network access on the
                // main thread. The task switches back through runOnUiThread for any view work.
                new Thread(new UpdateCheckTask(settings, nextCheck, 0)).start();
                return;
            }
            case 8: {
                // Reset the stored consent information
                Settings settings = this.settings;
                String string = settings.getString(R.string.cmp_resetting);
                Messages.show(settings, string);
                ConsentInfo consentInfo = (ConsentInfo) ((ConsentProvider) ConsentComponents.from(settings).provider).get();
                consentInfo.formHolder.formReference.set(null);
                ConsentStore store = consentInfo.store;
                HashSet writtenKeys = store.writtenKeys;
                // Every preference key the store recorded as written is removed before the record
                // is cleared, because clearing first would leave removeAll nothing to delete.
                PreferenceCleaner.removeAll(store.context, writtenKeys);
                writtenKeys.clear();
                store.preferences.edit().remove("stored_info").remove("consent_status").remove("consent_type").remove("privacy_options_requirement_status").remove("is_pub_misconfigured").remove("written_values").apply();
                synchronized (consentInfo.lock) {
                    consentInfo.requested = false;
                }
                SharedPreferences sharedPreferences = settings.appPref;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The app's own consent status is reset to 0 alongside the consent store's keys.
                edit.putLong("userConsentStatus", 0L);
                edit.apply();
                return;
            }
            default: {
                Settings settings = this.settings;
                ActivityHelper.openUrl(settings, "https://apps.vendor.example/android/yBiorhythm/terms.php");
                return;
            }
        }
    }
}
