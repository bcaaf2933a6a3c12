/*
 * Records the app's package name and, only when the Play Store package is found, a
 * ReviewServiceConnection aimed at its review service by an explicit intent. ReviewRunnable reads
 * both to send requests, and the static logger is shared by the review classes.
 */
package review;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.review.PhoneskyUtils;
import app.review.ReviewServiceConnection;

import logging.Logger;

/**
 * The app's side of the in-app review: its package name and, when the Play Store app is
 * installed, the connection to the Play Store's review service (else null).
 */
public final class ReviewClient {
    public static final Logger logger = new Logger("ReviewService");
    public final String packageName;
    public final ReviewServiceConnection connector;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        ReviewServiceConnection connection = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, leaving
            // connector null.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
            connection = new ReviewServiceConnection(context, logger, intent);
        } catch (PackageManager.NameNotFoundException e) {
            PhoneskyUtils.LOGGER.debug("Play Store package is not found.");
        }
        this.connector = connection;
    }
}
