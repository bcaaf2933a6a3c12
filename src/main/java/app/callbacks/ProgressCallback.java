/*
 * Receives ProgressEvent updates through its single onProgress call.
 */
package app.callbacks;

import databinding.ProgressEvent;

public interface ProgressCallback {
   void onProgress(ProgressEvent event);
}
