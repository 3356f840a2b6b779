/*
 * Base for dialogs anchored to the bottom of the screen. It inflates a shared container layout,
 * sets the optional title, and hands the inner FrameLayout to a subclass to fill. onStart
 * stretches the dialog window to full width and pins it to the bottom. showAllowingStateLoss adds
 * the fragment with a commit that is allowed after state is saved.
 */
package com.renteto.feature.widgets.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renteto.R;

import java.lang.reflect.Field;

/**
 * corresponds to R.layout.dialog_bottom_container
 */
public abstract class BaseBottomDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_bottom_container, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView titleView = view.findViewById(R.id.title);
        if (titleView != null) {
            String title = getTitle();
            // A null or empty title hides the view; setText still receives the same value.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
        }

        FrameLayout container = view.findViewById(R.id.child_container);
        // fillContainer receives whatever findViewById returns, which is null if the layout lacks
        // this id.
        fillContainer(container);
    }

    @Nullable
    public abstract String getTitle();

    public abstract void fillContainer(FrameLayout container);

    public void setCanceledOnTouchOutside(boolean cancel) {
        // Does nothing while getDialog returns null, such as before the dialog is created.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        // mark the dialog as shown, then add it and commit allowing state loss
        setBooleanField("mDismissed", false);
        setBooleanField("mShownByMe", true);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    // writes a private DialogFragment flag by reflection
    private void setBooleanField(String fieldName, boolean value) {
        try {
            // getDeclaredField looks only at DialogFragment itself, so the names must match fields
            // declared there.
            Field field = DialogFragment.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setBoolean(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
