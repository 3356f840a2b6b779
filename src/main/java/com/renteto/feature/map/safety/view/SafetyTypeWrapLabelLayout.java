/*
 * Flow layout that renders each SafetyType as a tag label, using its type text and, when an
 * AlertColor is present, a background filled with that color.
 */
package com.renteto.feature.map.safety.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.android.compo.viewgroup.FlowLayout;
import com.renteto.data.map.AlertColor;
import com.renteto.data.map.SafetyType;

public class SafetyTypeWrapLabelLayout extends FlowLayout<SafetyType> {

    public SafetyTypeWrapLabelLayout(Context context) {
        super(context);
    }

    @Override
    public View getItemView(SafetyType safetyType, ViewGroup parent) {
        // attachToRoot is false, so the label is only returned here and not added to this layout.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_label, this, false);
        textView.setText(safetyType.type);

        // The label's background must be a GradientDrawable, or this cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
        AlertColor color = safetyType.color;
        if (color != null) {
            // mutate() gives this label its own drawable state, so changing its color does not
            // also recolor other labels that share the background; without a color the layout's
            // default fill is kept.
            gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
            // opacity becomes the alpha channel, so each of the four components is expected in 0
            // to 255.
            gradientDrawable.setColor(Color.argb(color.opacity, color.red, color.green, color.blue));
        }

        return textView;
    }
}
