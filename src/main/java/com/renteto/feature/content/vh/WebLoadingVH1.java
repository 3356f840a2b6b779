/*
 * Loading placeholder for web content whose ContentLoading methods switch between a progress
 * state, a generic error state and an article-removed state. The constructor finds the child views
 * and registers SHADOW_WEB on the NBUIShadowProgress. SHADOW_WEB's clipShadow fills a Path with
 * text-like bars and, when the bounds are taller than wide, a full-width block between two runs of
 * bars. The root view gets a ClickDispatcher of kind 0, which routes its clicks to
 * handleRootClick.
 */
package com.renteto.feature.content.vh;

import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.renteto.R;
import com.renteto.android.compo.view.NBUIShadowProgress;
import com.renteto.feature.content.ContentLoading;

import feed.adapter.BaseViewHolder;

public class WebLoadingVH1 extends BaseViewHolder implements ContentLoading {
    public final static BaseViewHolder.ItemLayout<WebLoadingVH1> LAYOUT = new BaseViewHolder.ItemLayout<>(2131559078, WebLoadingVH1::new);
    /**
     * A single shared instance whose scratchRect is reused on every call, so calls to clipShadow
     * must not overlap.
     */
    public static final NBUIShadowProgress.ShadowClipper SHADOW_WEB = new NBUIShadowProgress.ShadowClipper() {
        private RectF scratchRect = new RectF();

        // Adds one bar per step from rect's top downward while the top is above maxTop. Every
        // lineCount-th bar is cut to 85% width: with lineCount 5, the 5th and 10th bars of a
        // 200-wide rect get width 170. The right edge is restored after each bar. rect is changed
        // in place and ends at the first row past maxTop, and the caller continues from there.
        private void clipLine(Path ret, RectF rect, float maxTop, float step, int lineCount) {
            int count = 1;
            while (rect.top < maxTop) {
                float right = rect.right;
                if (lineCount > 0 && (count++ % lineCount) == 0) {
                    rect.right = rect.left + rect.width() * 0.85f;
                }
                ret.addRect(rect, Path.Direction.CW);
                rect.offset(0, step);
                rect.right = right;
            }
        }

        @Override
        public void clipShadow(@NonNull Path ret, @NonNull RectF bounds, @NonNull Resources resources) {
            float lineStep = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, resources.getDisplayMetrics());
            float lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, resources.getDisplayMetrics());
            float lineInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, resources.getDisplayMetrics());
            // yRate is the height of the full-width block, 65% of the width; yInset caps the upper
            // run of bars at five steps.
            float yRate = bounds.width() * 0.65f;
            float yInset = lineStep * 5;

            if (bounds.height() > bounds.width()) {
                // Example at density 1, bounds 300 wide and 800 tall: lineStep 22, yRate 195, and
                // detal 605 capped to 110. Bars then start 11 below the top and sit at 11, 33, 55,
                // 77 and 99; the fifth is shortened.
                float detal = bounds.height() - yRate;
                if (detal > yInset) {
                    detal = yInset;
                }
                scratchRect.set(bounds.left + lineInset, bounds.top, bounds.right - lineInset, bounds.top + lineHeight);
                scratchRect.offset(0, lineStep / 2);
                clipLine(ret, scratchRect, bounds.top + detal, lineStep, 5);
                scratchRect.offset(0, lineStep / 2);
                // set keeps the top just shifted by half a step, so in the example the block spans
                // 132 to 327.
                scratchRect.set(bounds.left, scratchRect.top, bounds.right, scratchRect.top + yRate);
                ret.addRect(scratchRect, Path.Direction.CW);
                scratchRect.offset(0, lineStep);
                // The offset above moved the bottom down a full step before set read it, so the
                // lower bars start at 349 with a one-step gap.
                scratchRect.set(bounds.left + lineInset, scratchRect.bottom, bounds.right - lineInset, scratchRect.bottom + lineHeight);
                // Bars continue until a top reaches bounds.bottom, so the last bar may extend past
                // the bounds.
                clipLine(ret, scratchRect, bounds.bottom, lineStep, 4);
            } else {
                // Wide bounds: bars with no side inset, starting at the very top and filling the
                // full height.
                float detal = bounds.height();
                scratchRect.set(bounds.left, bounds.top, bounds.right, bounds.top + lineHeight);
                clipLine(ret, scratchRect, bounds.top + detal, lineStep, 4);
            }
        }
    };
    public NBUIShadowProgress shadow;
    public ProgressBar progressBar;
    public View errorView;
    public View articleRemovedView;
    public View goHomeBtn;
    public View btnRetry;

    public WebLoadingVH1(View itemView) {
        super(itemView);
        shadow = (NBUIShadowProgress) findViewById(R.id.shadow);
        shadow.addClipShadow(SHADOW_WEB);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        btnRetry = findViewById(R.id.btn_retry);
        errorView = findViewById(R.id.error_view);
        articleRemovedView = findViewById(R.id.article_removed_view);
        goHomeBtn = findViewById(R.id.go_home_btn);

        itemView.setOnClickListener(new ClickDispatcher(0));
    }

    public static void handleRootClick(View view) {
        onRootClick(view);
    }

    // Empty on purpose: the listener only makes the loading view consume clicks.
    private static void onRootClick(View view) {
    }

    @Override
    public void hide() {
        // errorView keeps its visibility here, but hiding itemView also hides all of its children.
        progressBar.setVisibility(View.GONE);
        shadow.setVisibility(View.GONE);
        itemView.setVisibility(View.GONE);
        articleRemovedView.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // Clears both error views, so showing again after an error returns to the plain loading
        // state.
        itemView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        shadow.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        articleRemovedView.setVisibility(View.GONE);
    }

    @Override
    public void showArticleRemovedError() {
        progressBar.setVisibility(View.GONE);
        shadow.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        articleRemovedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Like showArticleRemovedError, leaves itemView's visibility as it was.
        progressBar.setVisibility(View.GONE);
        shadow.setVisibility(View.GONE);
        articleRemovedView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
