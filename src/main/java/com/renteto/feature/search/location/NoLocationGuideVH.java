/*
 * Guide card that steers the user toward setting a location, with a button to pick a city and one
 * that asks for location permission. onShow resets uiHeightLevel, registers a pre-draw listener on
 * the item view, strokes the four feature cards and wires the two buttons. The listener first
 * gives all four cards the height of the tallest. Then, while the content is taller than the
 * scroll view, it hides text one step at a time and detaches itself once the content fits or all
 * three steps are used. Both button handlers act only when the context is a BaseHomeActivity.
 */
package com.renteto.feature.search.location;

import app.common.ui.LocationHelper2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import events.EventLogger;

import com.renteto.R;
import com.renteto.feature.home.BaseHomeActivity;

import feed.adapter.BaseViewHolder;

import app.work3.DisplayUtils;

import androidx.core.content.ContextCompat;

public class NoLocationGuideVH extends BaseViewHolder {

    private View localDescView;
    private View cityBtn;
    private View permissionBtn;
    private View localEventView;
    private View emAlertView;
    private View communityView;
    private View covid19View;
    private ScrollView rootView;
    private View contentView;

    public NoLocationGuideVH(View view) {
        super(view);
        // These ids must exist in the item layout; only cityBtn and permissionBtn are null-checked
        // later, in onShow.
        localDescView = findViewById(R.id.local_desc_text);
        cityBtn = findViewById(R.id.no_location_guide_chool_city_btn);
        permissionBtn = findViewById(R.id.no_location_guide_get_permission_btn);
        localEventView = findViewById(R.id.local_event);
        emAlertView = findViewById(R.id.em_alert);
        communityView = findViewById(R.id.community);
        covid19View = findViewById(R.id.covid19);
        contentView = findViewById(R.id.no_location_guide_img);
        rootView = (ScrollView) findViewById(R.id.local_fragment_new_content);
    }

    /**
     * Title and description ids inside the four cards, hidden together at steps 2 and 1. Each must
     * exist under contentView, since the lookup result is used without a null check.
     */
    private final int[] titleIdList = new int[]{
            R.id.local_event_title, R.id.em_alert_title, R.id.community_title, R.id.covid19_title};
    private final int[] descIdList = new int[]{
            R.id.local_event_local_desc_text, R.id.em_alert_local_desc_text, R.id.community_local_desc_text, R.id.covid19_local_desc_text};
    /**
     * How many shrink steps have run, from 0 to 3; only onShow resets it.
     */
    private int uiHeightLevel;
    // Gives the four cards the same height, then hides texts step by step while the content is taller than the scroll view
    private ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        // Equal heights mean the equalising pass has already been laid out, so the overflow can
        // now be measured.
        if (localEventView.getHeight() == emAlertView.getHeight()
                && localEventView.getHeight() == communityView.getHeight()
                && localEventView.getHeight() == covid19View.getHeight()) {
            // Each overflowing pass applies one step and lets the next pre-draw measure again.
            // Step 0 hides the general description, step 1 hides each card's description and lets
            // card heights wrap, and step 2 hides the titles and wraps again.
            if (uiHeightLevel < 3 && contentView.getHeight() > rootView.getHeight()) {
                switch (uiHeightLevel) {
                    case 0: {
                        localDescView.setVisibility(View.GONE);
                        break;
                    }
                    case 1: {
                        for (int id : descIdList) {
                            contentView.findViewById(id).setVisibility(View.GONE);
                        }
                        // Wrapping makes the card heights differ again, so the next pass goes
                        // through the equalising branch before the overflow check runs.
                        localEventView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        emAlertView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        communityView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        covid19View.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        break;
                    }
                    case 2:
                        for (int id : titleIdList) {
                            contentView.findViewById(id).setVisibility(View.GONE);
                        }
                        localEventView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        emAlertView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        communityView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        covid19View.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                uiHeightLevel++;
            } else {
                // Stops once the content fits or all three steps have run.
                removeListener();
            }
        } else {
            // Example: heights 120, 140, 130 and 140 all become 140, and requestLayout makes the
            // next pre-draw see equal heights.
            int maxHeight = Math.max(Math.max(localEventView.getHeight(), emAlertView.getHeight())
                    , Math.max(communityView.getHeight(), covid19View.getHeight()));
            localEventView.getLayoutParams().height = maxHeight;
            emAlertView.getLayoutParams().height = maxHeight;
            communityView.getLayoutParams().height = maxHeight;
            covid19View.getLayoutParams().height = maxHeight;
            localEventView.requestLayout();
            emAlertView.requestLayout();
            communityView.requestLayout();
            covid19View.requestLayout();
        }
        // Returning true lets the current frame draw; changes made here appear after the next
        // layout.
        return true;
    };

    /**
     * Logs the click and asks the home activity to change location, tagged with this view's source
     * name; any other context ignores the click.
     */
    public static void onEnterCityClick(Context context, View view) {
        if (context instanceof BaseHomeActivity) {
            EventLogger.logClickLocationGuideCard("localcard", "enter a city");
            ((BaseHomeActivity) context).onChangeLocation("NewNoLocationGuideView");
        }
    }

    /**
     * If permission is already granted, this acts exactly like enter-a-city, log labels included;
     * otherwise it logs a share click and asks the home activity to request permission.
     */
    public static void onLocalCardPermissionClick(Context context, View view) {
        if (context instanceof BaseHomeActivity) {
            if (LocationHelper2.hasLocationPermission()) {
                EventLogger.logClickLocationGuideCard("localcard", "enter a city");
                ((BaseHomeActivity) context).onChangeLocation("NewNoLocationGuideView");
            } else {
                EventLogger.logClickLocationGuideCard("localcard", "clicksharebtn");
                ((BaseHomeActivity) context).checkLocationPermission("localcard");
            }
        }
    }

    public void onShow() {
        // Restarts the shrink sequence from step 0 each time the card is shown.
        uiHeightLevel = 0;
        itemView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // The casts expect each card background to be a GradientDrawable; if one is not, the throw
        // is ignored and the remaining strokes are skipped.
        try {
            int strokeWidth = DisplayUtils.dpToPx(1);
            ((GradientDrawable) localEventView.getBackground()).setStroke(strokeWidth,
                    ContextCompat.getColor(getContext(), R.color.orange200));
            ((GradientDrawable) emAlertView.getBackground()).setStroke(strokeWidth,
                    ContextCompat.getColor(getContext(), R.color.red200));
            ((GradientDrawable) communityView.getBackground()).setStroke(strokeWidth,
                    ContextCompat.getColor(getContext(), R.color.green100));
            ((GradientDrawable) covid19View.getBackground()).setStroke(strokeWidth,
                    ContextCompat.getColor(getContext(), R.color.blue200));
        } catch (Throwable ignored) {
        }
        // Captured once, so both click lambdas use the holder's context as it was at show time.
        final Context context = getContext();
        if (permissionBtn != null) {
            permissionBtn.setOnClickListener(v -> onLocalCardPermissionClick(context, v));
        }
        if (cityBtn != null) {
            cityBtn.setOnClickListener(v -> onEnterCityClick(context, v));
        }
    }

    /**
     * Also called by the pre-draw listener itself once shrinking is done; it removes the listener
     * from the item view's observer, where onShow added it.
     */
    public void removeListener() {
        itemView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }
}
