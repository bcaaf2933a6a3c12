/*
 * Checks the installed Play services package and, for a failing code, builds the intent that
 * resolves the problem and posts a notification offering it. checkAvailability tests in a fixed
 * order. A missing package is reported before a version problem, and an outdated package before a
 * disabled one. showErrorResolution takes the resolution as an already built PendingIntent.
 */
package app.availability;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Whether the Play services package is usable, with the codes of ConnectionResult: 0 success,
 * 1 missing, 2 older than asked for, 3 disabled.
 */
public class AvailabilityChecker {
   /**
    * One shared instance is enough, since the class has no instance state.
    */
   public static final AvailabilityChecker instance = new AvailabilityChecker();
   public static final String PACKAGE = "com.google.android.gms";

   public int checkAvailability(Context context, int minVersion) {
      PackageInfo info;
      try {
         // Flags 0 asks for no extra package details; only versionCode and applicationInfo are
         // read below.
         info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
      } catch (PackageManager.NameNotFoundException e) {
         return 1;
      }
      // With version 5 installed and minVersion 6, the result is 2, even if the package is also
      // disabled.
      if (info.versionCode < minVersion) {
         return 2;
      }
      if (!info.applicationInfo.enabled) {
         return 3;
      }
      return 0;
   }

   /** What resolves the error: the package's store page (1, 2), its app settings (3), else none. */
   public Intent getErrorIntent(Context context, String trackingSource, int errorCode) {
      switch (errorCode) {
         case 1:
         case 2: {
            // Points at the package's store page. setPackage restricts the intent to the store
            // app, so a device without that app has nothing to handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
            intent.setPackage("com.android.vending");
            // When the task is reset, this flag clears the store screen out of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            return intent;
         }
         case 3:
            return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", PACKAGE, null));
         default:
            return null;
      }
   }

   /** A notification telling the error, opening the resolution when tapped. */
   public void showErrorResolution(Context context, int errorCode, PendingIntent resolution) {
      NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      String channel = "com.google.android.gms.availability";
      // Notification channels exist from API 26 on. Creating a channel whose id already exists
      // changes nothing, so this can run on every call.
      if (Build.VERSION.SDK_INT >= 26) {
         manager.createNotificationChannel(new NotificationChannel(channel, "Google Play services", NotificationManager.IMPORTANCE_DEFAULT));
      }
      // Any other code, including 0, gets a generic title.
      String title = errorCode == 1 ? "Get Google Play services"
            : errorCode == 2 ? "Update Google Play services"
            : errorCode == 3 ? "Enable Google Play services" : "Google Play services error";
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
            .setSmallIcon(android.R.drawable.stat_sys_warning)
            .setContentTitle(title)
            .setContentText("This app won't run unless Google Play services is set up.")
            .setContentIntent(resolution)
            .setAutoCancel(true);
      // With a fixed id, a newer error notification replaces the earlier one instead of stacking.
      manager.notify(39789, builder.build());
   }
}
