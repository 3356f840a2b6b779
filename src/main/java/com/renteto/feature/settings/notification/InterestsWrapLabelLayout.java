/*
 * Flow layout of Interest labels, each a CheckedTextView that is checked and bold when the
 * interest's enable flag is 1. Label clicks go through PostInterestClickListener, which receives
 * this layout, the view and the interest. dispatchItemClick flips the interest between 1 and 0,
 * restyles the label to match, and reports the changed interest to the OnLabelClickedListener
 * given at construction.
 */
package com.renteto.feature.settings.notification;

import com.renteto.R;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.renteto.android.compo.viewgroup.FlowLayout;
import com.renteto.data.settings.Interest;
import com.renteto.feature.home.tab.posts.feed.PostInterestClickListener;

public class InterestsWrapLabelLayout extends FlowLayout<Interest> {

    private OnLabelClickedListener listener;

    public interface OnLabelClickedListener{
        public void onLabelClicked(Interest interest);
    }

    public InterestsWrapLabelLayout(Context context, OnLabelClickedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getItemView(Interest interest, ViewGroup parent) {
        // Each label is inflated fresh from the item layout for every interest.
        CheckedTextView textView = (CheckedTextView) LayoutInflater.from(context).inflate(R.layout.view_interest_editor_item, null, false);
        textView.setText(interest.getTitle());
        // Only an enable value of exactly 1 counts as checked; any other value shows an unchecked,
        // normal-weight label.
        changeTextStatus(textView, interest.getEnable() == 1);
        // Without a listener no click handler is attached, so labels stay static and
        // toggleInterest's unguarded listener call is not reached from this path.
        if (listener != null) {
            textView.setOnClickListener(new PostInterestClickListener(
                    this, textView, interest, 1));
        }
        return textView;
    }

    // Entry point for the item click listener
    public static void dispatchItemClick(InterestsWrapLabelLayout layout, CheckedTextView textView, Interest interest, View view) {
        layout.toggleInterest(textView, interest, view);
    }

    private void changeTextStatus(CheckedTextView textView, boolean checked) {
        textView.setChecked(checked);
        // Keeps the typeface in step with the check state: bold when checked, normal otherwise.
        textView.setTypeface(Typeface.defaultFromStyle(checked ? Typeface.BOLD : Typeface.NORMAL));
    }

    private void toggleInterest(CheckedTextView textView, Interest interest, View view) {
        // The new flag is the opposite of the label's current state: a checked label becomes 0, an
        // unchecked one becomes 1.
        int enable = textView.isChecked() ? 0 : 1;
        interest.setEnable(enable);
        changeTextStatus(textView, enable == 1);
        // The flag on the interest is already updated when the listener is told.
        listener.onLabelClicked(interest);
    }
}
