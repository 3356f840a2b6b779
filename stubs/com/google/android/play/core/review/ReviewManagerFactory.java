// Stand-in for Play In-App Review's ReviewManagerFactory (the library is not served). No Play
// Store is reachable here, so the manager is the library's own fake one: the flow is granted and
// completes without showing anything, as Play does once a user's review quota is used.
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.review.testing.FakeReviewManager;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
