/*
 * Runs availability checks as messages on a Looper thread; for result codes 1, 2, 3 and 9 it asks
 * the checker for an error intent, wraps it in a PendingIntent and shows a resolution. Any other
 * message code is only logged.
 */
package app.availability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import base.BaseHandler;
import playservices.PlayServicesVersion;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityErrorHandler extends BaseHandler {
   public final AvailabilityChecker client;
   public final Context appContext;

   public AvailabilityErrorHandler(AvailabilityChecker client, Context context) {
      // Uses the calling thread's Looper when it has one and falls back to the main Looper, so
      // construction also works on a thread without a Looper.
      super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
      this.client = client;
      this.appContext = context.getApplicationContext();
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
         case 1:
            int i = PlayServicesVersion.versionCode;
            int x = client.checkAvailability(appContext, i);
            AtomicBoolean flag = AvailabilityFlags.pending;
            // Only these four codes lead to a resolution; any other check result is ignored.
            if (x == 1 || x == 2 || x == 3 || x == 9) {
               Intent error = client.getErrorIntent(appContext, "", x);
               // A null error intent gives a null PendingIntent, which is still passed on.
               final PendingIntent pending = error == null ? null : PendingIntent.getActivity(
                       appContext, 0, error, 201326592);
               client.showErrorResolution(appContext, x, pending);
            }
            break;
         default:
            int what = msg.what;
            Log.w("GoogleApiAvailability",
                  "Don't know how to handle this message: " + what);
      }
   }
}
