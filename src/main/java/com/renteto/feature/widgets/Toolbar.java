/*
 * An AppCompat Toolbar whose titles go to a custom title TextView when the layout has one.
 */
package com.renteto.feature.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renteto.R;

public class Toolbar  extends androidx.appcompat.widget.Toolbar {
    public Toolbar(@NonNull Context context) {
        super(context);
    }

    public Toolbar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        // findViewById searches the toolbar and its children; if no view has this id, the standard
        // title is set.
        TextView view = findViewById(R.id.toolbar_title);
        if (view != null) {
            view.setText(title);
        } else {
            super.setTitle(title);
        }
    }
}
