/*
 * Shows either a crime detail or a spotlight detail inside one content frame, with a
 * shadow-progress placeholder for the loading state. The constructor inflates the base layout and
 * styles the placeholder bars. Each detail layout and its view holder are inflated on the first
 * setCrimeData or setSpotlightData call and reused after that. Each setter clears the frame before
 * adding its own layout, so only one detail is shown at a time. showLoadingView also clears the
 * frame, so content must be set again after loading ends.
 */
package com.renteto.feature.map.safety.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.renteto.R;
import com.renteto.android.compo.view.NBUIShadowProgress;
import com.renteto.data.map.CrimeDetail;
import com.renteto.data.map.SpotlightDetail;
import com.renteto.feature.map.safety.SafetyDetailActionListener;
import com.renteto.feature.map.safety.vh.CrimeViewHolder;
import com.renteto.feature.map.safety.vh.SpotlightViewHolder;
import com.renteto.feature.map.utils.LocalMapUtils;

public class SafetyDetailBottomLayout extends FrameLayout {

    /**
     * Holds at most one child at a time, because every path that adds a view first calls
     * removeAllViews.
     */
    private FrameLayout safetyContentLayout;
    private NBUIShadowProgress shadowProgress;

    /**
     * The layout and its holder are created together in renderCrimeLayout, so a non-null layout
     * means the holder exists too; the same holds for the spotlight pair below.
     */
    private ViewGroup crimeDetailLayout;
    private CrimeViewHolder crimeViewHolder;
    private ViewGroup spotlightDetailLayout;
    private SpotlightViewHolder spotlightViewHolder;

    public SafetyDetailBottomLayout(@NonNull Context context) {
        this(context, null);
    }

    public SafetyDetailBottomLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafetyDetailBottomLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated content directly to this FrameLayout, so
        // the returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_localmap_safety_detail_bottom, this);
        safetyContentLayout = view.findViewById(R.id.safety_content_layout);

        shadowProgress = view.findViewById(R.id.shadow_progress);
        // The clipper cuts the placeholder bar shapes, sized from the screen width, that the
        // progress view shows while loading.
        shadowProgress.addClipShadow(LocalMapUtils.renderDialogShadowProgress());
    }

    @SuppressLint("InflateParams")
    private void renderCrimeLayout() {
        // The null root leaves the inflated tree unattached, so it can be added to
        // safetyContentLayout later; the root element's layout_* attributes are ignored when
        // inflated this way.
        crimeDetailLayout = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_localmap_safety_detail, null);
        crimeViewHolder = new CrimeViewHolder(crimeDetailLayout);
    }

    @SuppressLint("InflateParams")
    private void renderSpotlightLayout() {
        spotlightDetailLayout = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_localmap_safety_spotlight_detail, null);
        spotlightViewHolder = new SpotlightViewHolder(spotlightDetailLayout);
    }

    public void setCrimeData(CrimeDetail crimeDto, SafetyDetailActionListener actionListener) {
        // A null detail returns early and leaves the current content and loading state unchanged.
        if (crimeDto == null) {
            return;
        }
        if (crimeDetailLayout == null) {
            renderCrimeLayout();
        }
        // Removing first is required because addView throws if the view already has a parent,
        // which happens when this same layout is already showing; it also drops the spotlight
        // layout if that was displayed.
        safetyContentLayout.removeAllViews();
        safetyContentLayout.addView(crimeDetailLayout);
        crimeViewHolder.setData(crimeDto, actionListener);
    }

    public void setSpotlightData(SpotlightDetail spotlightDetail, SafetyDetailActionListener actionListener) {
        if (spotlightDetail == null) {
            return;
        }
        if (spotlightDetailLayout == null) {
            renderSpotlightLayout();
        }
        safetyContentLayout.removeAllViews();
        safetyContentLayout.addView(spotlightDetailLayout);
        spotlightViewHolder.setData(spotlightDetail, actionListener);
    }

    /**
     * Hiding the progress does not restore the removed detail; a setter must be called to show
     * content again. Nothing happens if the progress view was not found.
     */
    public void showLoadingView(boolean show) {
        if (shadowProgress != null) {
            shadowProgress.setVisibility(show ? VISIBLE : GONE);
            if (show && safetyContentLayout != null) {
                // drop the current detail while loading
                safetyContentLayout.removeAllViews();
            }
        }
    }
}
