/*
 * Bottom sheet that lets the user hide or report an ad by picking a reason. Its layout first shows
 * hide and report buttons, and either button swaps that panel for a reason panel filled with the
 * shared reason labels. The two paths differ only in which handler a label click reaches. A hide
 * pick goes to the hide delegate, except the other-feedback reason, which, like every report pick,
 * opens the Instabug feedback screen with the reason added to the user attributes. The static
 * dispatch methods let listener objects reach the private handlers, and submitReport is reached
 * only through dispatchSubmitReport.
 */
package com.renteto.feature.ads;

import app.ads.AdsHiddenReason;

import app.common.ui.InstabugHelper;

import app.tasks2.ListenerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.instabug.library.InstabugCustomTextPlaceHolder.Key;
import com.renteto.ParticleApplication;
import com.renteto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HideAdDialogFragment extends BottomSheetDialogFragment {

    /**
     * One static list serves every instance, and getReasons returns the list itself, so a change
     * made by any caller shows in all dialogs.
     */
    private static final List<AdsHiddenReason> baseReasons = new ArrayList<>();

    static {
        baseReasons.add(AdsHiddenReason.SCAM);
        baseReasons.add(AdsHiddenReason.IRRELEVANT);
        baseReasons.add(AdsHiddenReason.REPETITIVE);
        baseReasons.add(AdsHiddenReason.INAPPROPRIATE);
        baseReasons.add(AdsHiddenReason.OTHER_FEEDBACK);
    }

    public static List<AdsHiddenReason> getReasons() {
        return baseReasons;
    }

    // Entry points for the listener classes
    public static void dispatchHideAd(HideAdDialogFragment fragment, AdsHiddenReason adFeedbackType) {
        // Lets code outside the class reach the private hide handler with a chosen reason.
        fragment.onHideAd(adFeedbackType);
    }

    public static void dispatchSubmitReport(HideAdDialogFragment fragment, AdsHiddenReason adFeedbackType, boolean actionSubmitBtn) {
        // Outside entry to the private submitReport, which would otherwise have no caller.
        fragment.submitReport(adFeedbackType, actionSubmitBtn);
    }

    private View mHideReason;
    private View mHideAndReport;
    /**
     * Set only by newInstance; when it is true, onViewCreated removes the hide button, which
     * leaves report as the only choice.
     */
    private boolean mReportOnly;

    // The reports delegate
    private HideAdDelegate mHideAdDelegate;
    /**
     * Receives the user's reason only when a report comes through the submit button; it may stay
     * null, and each delegate is checked before use.
     */
    private ReportAdDelegate mSendReportEventDelegate;

    /**
     * Shared with the feedback screen; showReportAdUI writes the reason into it, so it must be set
     * before any report with a non-null reason.
     */
    private JsonObject mInstabugUserAttributes;

    public interface HideAdDelegate {
        void hideAd(AdsHiddenReason adFeedbackType);
    }

    public interface ReportAdDelegate {
        void onSubmit(AdsHiddenReason adFeedbackType);
    }

    public static class ReasonViewHolder {
        private final View view;
        private final AdsFeedbackWrapLabelLayout labelLayout;
        private final TextView title;
        private final TextView description;
        private final View back;

        /**
         * Creates the label layout in code and appends it to the layout_container of the given
         * reason panel; one holder is built per view creation.
         */
        public ReasonViewHolder(View view) {
            this.view = view;
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            back = view.findViewById(R.id.back);
            labelLayout = new AdsFeedbackWrapLabelLayout(view.getContext());
            ViewGroup container = view.findViewById(R.id.layout_container);
            container.addView(labelLayout);
        }

        /**
         * Sets the listener before the items, because labels get click handling only if a listener
         * exists when they are built. The back view stays invisible but still takes up its space.
         */
        public void showHideAdReason(AdsFeedbackWrapLabelLayoutListener listener) {
            labelLayout.setListener(listener);
            labelLayout.setItems(HideAdDialogFragment.getReasons());
            title.setText(2132018173);
            description.setText(2132018167);
            back.setVisibility(View.INVISIBLE);
        }

        /**
         * Same reasons and steps as the hide variant but with report texts; the caller's listener
         * is what turns a pick into a report.
         */
        public void showReportAdReason(AdsFeedbackWrapLabelLayoutListener listener) {
            labelLayout.setListener(listener);
            labelLayout.setItems(HideAdDialogFragment.getReasons());
            title.setText(2132019163);
            description.setText(2132019162);
            back.setVisibility(View.INVISIBLE);
        }

    }

    public static HideAdDialogFragment newInstance(boolean reportOnly) {
        HideAdDialogFragment dialogFragment = new HideAdDialogFragment();
        dialogFragment.mReportOnly = reportOnly;
        return dialogFragment;
    }

    public void setDelegates(HideAdDelegate hideAdDelegate, ReportAdDelegate sendReportEventDelegate) {
        mHideAdDelegate = hideAdDelegate;
        mSendReportEventDelegate = sendReportEventDelegate;
    }

    /**
     * Example: OTHER_FEEDBACK opens the feedback screen and never reaches the hide delegate, while
     * SCAM goes to hideAd(SCAM). The sheet is dismissed in both cases.
     */
    private void onHideAd(AdsHiddenReason adFeedbackType) {
        if (adFeedbackType.equals(AdsHiddenReason.OTHER_FEEDBACK)) {
            showReportAdUI(adFeedbackType);
        } else {
            if (mHideAdDelegate != null) {
                mHideAdDelegate.hideAd(adFeedbackType);
            }
        }
        dismiss();
    }

    /**
     * The ad is always hidden with REPORT_AD, whatever reason was picked; the picked reason
     * reaches the report delegate only when actionSubmitBtn is true.
     */
    private void submitReport(AdsHiddenReason adFeedbackType, boolean actionSubmitBtn) {
        if (mHideAdDelegate != null) {
            mHideAdDelegate.hideAd(AdsHiddenReason.REPORT_AD);
        }
        if (mSendReportEventDelegate != null && actionSubmitBtn) {
            mSendReportEventDelegate.onSubmit(adFeedbackType);
        }
    }

    /**
     * Every report pick, OTHER_FEEDBACK included, opens the feedback screen without touching the
     * hide delegate.
     */
    private void onReportAd(AdsHiddenReason adFeedbackType) {
        showReportAdUI(adFeedbackType);
        dismiss();
    }

    public static void dispatchReportAd(HideAdDialogFragment fragment, AdsHiddenReason adFeedbackType) {
        fragment.onReportAd(adFeedbackType);
    }

    private void showReportAdUI(AdsHiddenReason reason) {
        // A null reason skips the attribute write, and that is the only case in which the
        // attribute object may be unset.
        if (reason != null) {
            mInstabugUserAttributes.addProperty(
                    "reason",
                    reason.toString());
        }

        Context context = ParticleApplication.instance;
        // Replaces three Instabug feedback texts with app strings for this screen.
        HashMap<Key, String> mappedResources = new HashMap<>();
        mappedResources.put(Key.REPORT_FEEDBACK, context.getString(2132017258));
        mappedResources.put(Key.COMMENT_FIELD_HINT_FOR_FEEDBACK, context.getString(2132017211));
        mappedResources.put(Key.REPORT_REPRO_STEPS_DISCLAIMER_BODY, context.getString(2132017259));

        InstabugHelper.showFeedback(
                new ListenerAdapter(this, reason),
                mInstabugUserAttributes,
                mappedResources
        );

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558626, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Make the parent container's background transparent
        if (view.getParent() != null && view.getParent() instanceof View) {
            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        mHideAndReport = view.findViewById(R.id.hide_and_report);

        mHideReason = view.findViewById(R.id.hide_reason);
        // One holder serves both buttons, so whichever button is tapped reconfigures the same
        // reason panel.
        ReasonViewHolder reasonViewHolder = new ReasonViewHolder(mHideReason);
        View hide = view.findViewById(R.id.hide);
        hide.setOnClickListener((view1) -> {
            mHideAndReport.setVisibility(View.GONE);
            mHideReason.setVisibility(View.VISIBLE);
            // Hide picks go through dispatchHideAd to onHideAd.
            reasonViewHolder.showHideAdReason(reason -> dispatchHideAd(this, reason));
        });

        View reportFindViewById = view.findViewById(R.id.report);
        reportFindViewById.setOnClickListener(v -> {
            mHideAndReport.setVisibility(View.GONE);
            mHideReason.setVisibility(View.VISIBLE);
            // Report picks go through dispatchReportAd to onReportAd.
            reasonViewHolder.showReportAdReason(reason -> dispatchReportAd(this, reason));
        });

        // Hide options if report only
        if (mReportOnly) {
            hide.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the caller's object itself, so the reason property that showReportAdUI adds also
     * shows up in the caller's object.
     */
    public void setInstabugUserAttributes(JsonObject attrs) {
        mInstabugUserAttributes = attrs;
    }
}
