/*
 * Adds shared setup for comment-entry screens: applying a night mode passed in the launching
 * intent, building the tappable community-guidelines line, and detaching that text when the screen
 * is destroyed. Subclasses are expected to fill addCommentParams before calling
 * setupCommunityGuidelineTips, because the clickable span captures the params reference at that
 * moment.
 */
package com.renteto.feature.comment.add;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.infra.ui.AppOpenAdActivity;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatDelegate;

public class AddCommentBaseActivity extends AppOpenAdActivity {
    protected AddCommentParams addCommentParams;
    protected TextView communityGuidelinesTips;
    /**
     * Overwritten in onCreate with the neutrals1 color, so the initial value only applies if the
     * span is built before onCreate runs.
     */
    int spanColor = 98041;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        spanColor = getColor(R.color.neutrals1);

        // A launcher can force a per-activity night mode; when the extra is absent the default
        // MODE_NIGHT_UNSPECIFIED leaves the app-wide mode untouched.
        int localMode = getIntent().getIntExtra("set_local_night_mode", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        if (localMode != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            getDelegate().setLocalNightMode(localMode);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing spans and text drops this view's references to the PolicyClickableSpan and the
        // params object it holds.
        if (communityGuidelinesTips != null) {
            CharSequence text = communityGuidelinesTips.getText();
            if (text instanceof SpannableStringBuilder) {
                ((SpannableStringBuilder)text).clearSpans();
            }
            communityGuidelinesTips.setText("");
        }
        super.onDestroy();
    }

    public void setupCommunityGuidelineTips() {
        // Needs the content view to be set already; if the layout has no such view, nothing is
        // built.
        communityGuidelinesTips = findViewById(R.id.communityGuidelinesTips);
        if (communityGuidelinesTips != null) {
            SpannableStringBuilder guidelineTipsText = new SpannableStringBuilder();
            guidelineTipsText.append(getString(R.string.guidelines_policy_tips_1_1));
            // The span keeps the addCommentParams reference current at this call, so a later
            // reassignment of the field is not seen by clicks.
            PolicyClickableSpan span = new PolicyClickableSpan(spanColor, addCommentParams);
            guidelineTipsText.append(getString(R.string.guidelines_policy_tips_1_2), span
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            guidelineTipsText.append(".");

            communityGuidelinesTips.setText(guidelineTipsText);
            // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent
            // highlight hides the pressed-state background.
            communityGuidelinesTips.setMovementMethod(LinkMovementMethod.getInstance());
            communityGuidelinesTips.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }
}
