/*
 * An ApiException subclass that only forwards a Status, letting callers tell review failures apart
 * by type.
 */
package review;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/** A review request that failed; the status carries the review error code and its message. */
public final class ReviewRequestException extends ApiException {
    public ReviewRequestException(Status status) {
        super(status);
    }
}
