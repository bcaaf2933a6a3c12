/*
 * Completion handler for a review request: on success it hands the returned Bundle to the Delegate
 * to start the review flow over the activity; on failure it logs through ReviewClient's logger and
 * opens the store page instead.
 */
package rating;

import android.app.Activity;
import android.os.Bundle;

import callback.Delegate;

import review.ReviewClient;

import tasks.PendingResult;

import ui.ActivityHelper;

/**
 * Once the review request completes: launches the review flow, or when the request failed, opens
 * the app's store page.
 */
public final class ReviewFlowListener implements PendingResult.Listener {
    public final Delegate manager;
    public final Activity activity;

    public ReviewFlowListener(Delegate manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(PendingResult result) {
        if (result.isSuccessful()) {
            // The result is cast, so a successful request must carry a Bundle.
            manager.launchReviewFlow(activity, (Bundle) result.getResult());
        } else {
            ReviewClient.logger.error(result.getException(), "review request failed");
            ActivityHelper.openStorePage(activity);
        }
    }
}
