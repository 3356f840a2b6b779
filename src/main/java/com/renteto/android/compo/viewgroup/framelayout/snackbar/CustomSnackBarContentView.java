package com.renteto.android.compo.viewgroup.framelayout.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.ContentViewCallback;
import com.renteto.android.compo.R;

/**
 * The content of a custom bar: its message, close button and the view on its right (an image or
 * an action), found by their ids; it fades its children in and out with the bar.
 */
public class CustomSnackBarContentView extends LinearLayout implements ContentViewCallback {
    public TextView messageView;
    public View closeView;
    public View rightActionView;
    public View textButtonView;

    public CustomSnackBarContentView(Context context) {
        super(context);
    }

    public CustomSnackBarContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = findViewById(R.id.custom_snack_bar_message);
        closeView = findViewById(R.id.custom_snack_bar_close);
        rightActionView = findViewById(R.id.custom_snack_bar_image);
        textButtonView = findViewById(R.id.custom_snack_bar_text_btn);
    }

    @Override
    public void animateContentIn(int delay, int duration) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setAlpha(0f);
            child.animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
        }
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setAlpha(1f);
            child.animate().alpha(0f).setDuration(duration).setStartDelay(delay).start();
        }
    }
}
