/*
 * Binder interface for asking the review service to handle a review for a package; the answer
 * arrives through the callback.
 */
package app.review;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import reviewclient.ReviewCallback;

public interface ReviewService extends IInterface {
    void requestReview(String packageName, Bundle bundle, ReviewCallback callback) throws RemoteException;
}
