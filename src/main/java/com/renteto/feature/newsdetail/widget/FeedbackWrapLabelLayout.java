/*
 * Lays out feedback tags in a flowing grid, each as a shadowed label. Tapping a label flips its
 * tag's picked flag in place, restyles the label and tells an optional listener. The NewsTag
 * objects are state shared with the caller, so their picked values change under it. The label's
 * look is always derived from the tag's picked value, both when the view is created and after each
 * tap.
 */
package com.renteto.feature.newsdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.android.compo.viewgroup.FlowLayout;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.data.NewsTag;

import androidx.core.content.ContextCompat;

public class FeedbackWrapLabelLayout extends FlowLayout<NewsTag>  {

    private LabelListener listener;

    public FeedbackWrapLabelLayout(Context context) {
        this(context, null);
    }

    public FeedbackWrapLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackWrapLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both spacings come from one dimension resource, so horizontal and vertical spacing
        // match.
        marginX = context.getResources().getDimensionPixelSize(R.dimen.standard_8dp);
        marginY = context.getResources().getDimensionPixelSize(R.dimen.standard_8dp);
    }

    @Override
    public View getItemView(NewsTag item, ViewGroup advertItem) {
        final NBUIShadowLayout layoutRoot = (NBUIShadowLayout) LayoutInflater.from(context).inflate(R.layout.item_feedback_label, null, false);
        final TextView labelText = (TextView) layoutRoot.findViewById(R.id.txt_label);
        labelText.setText(item.name);
        // Each new view starts in the tag's current picked state.
        updateView(item.picked, labelText, layoutRoot);
        layoutRoot.setOnClickListener(view -> {
            // Flips the flag on the caller's tag object itself, then restyles the label so view
            // and tag match before the listener runs.
            item.picked = !item.picked;
            updateView(item.picked, labelText, layoutRoot);
            if (listener != null) listener.onSelect(item);
        });
        return layoutRoot;
    }

    /**
     * Picked and unpicked labels differ in both text color and background color. Both branches
     * must be changed together to keep the two looks distinct.
     */
    private void updateView(boolean picked, TextView labelText, NBUIShadowLayout layoutRoot) {

        if (picked) {
            labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_02));
            layoutRoot.setLayoutBackground(ContextCompat.getColor(getContext(), R.color.navy_08));
        } else {
            labelText.setTextColor(ContextCompat.getColor(labelText.getContext(), R.color.navy_05));
            layoutRoot.setLayoutBackground(ContextCompat.getColor(getContext(), R.color.navy_09));
        }
    }

    public void setListener(LabelListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per tap with a tag already flipped, so tag.picked holds the new state.
     */
    public interface LabelListener {
        void onSelect(NewsTag tag);
    }
}
