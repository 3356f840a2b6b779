/*
 * Asks the Play in-app review API for review info and, once it arrives, launches the review flow
 * over the held activity, logging an event at the request, on success and when the flow finishes.
 * The ReviewManager is built from the application instance in the constructor, so request() can be
 * called any time afterwards.
 */
package com.renteto.feature.home.rating;

import android.app.Activity;

import events.EventLogger;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;
import com.renteto.ParticleApplication;

import org.json.JSONObject;

public class AppRatingManager {

    private Activity activity;
    private ReviewManager manager;

    public AppRatingManager(Activity activity) {
        this(activity, false);
    }

    public AppRatingManager(Activity activity, boolean lazy) {
        this.activity = activity;
        if (lazy) {
            manager = ReviewManagerFactory.create(ParticleApplication.instance);
        } else {
            manager = ReviewManagerFactory.create(ParticleApplication.instance);
        }
    }

    public void request() {
        if (manager == null) {
            return;
        }

        Task<ReviewInfo> request = manager.requestReviewFlow();
        if (request == null) {
            return;
        }

        EventLogger.trackEvent("Rating New Request", new JSONObject(), false, false);
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                EventLogger.trackEvent("Rating New Request OK", new JSONObject(), false, false);
                // The review info arrives asynchronously, so the activity may have finished in the
                // meantime; launching over a finishing or destroyed activity is skipped.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Task<Void> flow = manager.launchReviewFlow(activity, task.getResult());
                if (flow == null) {
                    return;
                }

                // This event is logged whether or not the flow succeeded, because the listener
                // never checks the task's outcome.
                flow.addOnCompleteListener(completeTask -> EventLogger.trackEvent("Rating New Flow Ok", new JSONObject(), false, false));
            }
        });
    }
}
