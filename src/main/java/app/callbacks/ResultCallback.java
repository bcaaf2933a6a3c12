/*
 * Receives a CallbackResult through its single onResult call.
 */
package app.callbacks;

import results.CallbackResult;

public interface ResultCallback {
   void onResult(CallbackResult result);
}
