/*
 * Builds a rounded button from styled attributes: the constructor inflates a layout into this
 * view, sets its own background, finds the inner shadow layout, icon and title, then reads the
 * NBUIButton attributes once. The enabled flag chooses between the accent color and a disabled
 * color, and filled and colored decide whether that color fills the inner layout or outlines it.
 * Text size and corner radius are both derived from the icon size, and clicks are routed to the
 * inner layout.
 */
package com.renteto.android.compo.viewgroup.framelayout;

import app.work3.DisplayUtils;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.renteto.android.compo.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;

/**
 * A shadow frame wrapping an inner shadow layout with an icon and a title, styled from the
 * NBUIButton attributes.
 */
public class NBUIButton extends NBUIShadowLayout {
    public final NBUIShadowLayout innerLayout;
    public final NBUIFontTextView titleView;
    public final AppCompatImageView iconView;
    /**
     * Set only in the constructor from attributes; changing them later does not restyle the
     * button.
     */
    public boolean filled = false;
    public boolean colored = false;

    public NBUIButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.item_nbui_button_layout, this);
        setLayoutBackground(ContextCompat.getColor(context, R.color.ui_color_bg_1));

        innerLayout = findViewById(R.id.ll_nbui_button);
        iconView = (AppCompatImageView) findViewById(R.id.iv_nbui_button);
        titleView = (NBUIFontTextView) findViewById(R.id.tv_nbui_button);

        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attrs, R.styleable.NBUIButton, 0, 0);
        // The attribute indices used below follow the order of R.styleable.NBUIButton.
        if (typedArray != null) {
            int stakeColor = typedArray.getColor(9, ContextCompat.getColor(context,
                    R.color.ui_color_main_day));
            int disableColor = ContextCompat.getColor(context, R.color.ui_color_icon_4);
            boolean enable = typedArray.getBoolean(1, true);
            // When disabled, the disabled color replaces the accent for the fill or stroke, and
            // for the icon tint and text of outlined buttons.
            stakeColor = enable ? stakeColor : disableColor;

            innerLayout.setEnabled(enable);

            colored = typedArray.getBoolean(2, true);
            filled = typedArray.getBoolean(4, true);

            // Filled buttons take the color as background; outlined ones take a stroke instead,
            // which is transparent and zero width when colored is false.
            if (filled) {
                innerLayout.setLayoutBackground(colored ? stakeColor : Color.TRANSPARENT);
            } else {
                innerLayout.setStrokeColor(colored ? stakeColor : Color.TRANSPARENT);
                innerLayout.setStrokeWidth(colored ? DisplayUtils.dp(1) : 0);
            }

            // Both paddings are reduced by offset, and offset * 2 is added back to the corner
            // radius below.
            int offset = DisplayUtils.dp(2);
            int horizontalPadding = typedArray.getDimensionPixelSize(5,
                    DisplayUtils.dp(20))
                    - offset;
            int verticalPadding = typedArray.getDimensionPixelSize(6,
                    DisplayUtils.dp(10))
                    - offset;
            innerLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding,
                    verticalPadding);

            // The icon size also sets the title text size in pixels and feeds the corner radius,
            // so it scales the whole button.
            int iconSize = typedArray.getDimensionPixelSize(0, DisplayUtils.dp(14));

            int icon = typedArray.getResourceId(3, 0);
            if (icon != 0) {
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(icon);
                // mutate gives this view its own drawable state, so the tint does not change other
                // uses of the same resource.
                Drawable iconDrawable = iconView.getDrawable().mutate();
                iconDrawable.setTint(filled ? ContextCompat.getColor(context, R.color.bg_nbui_content) :
                        stakeColor);
            } else {
                iconView.setVisibility(GONE);
            }

            // The icon always gets an iconSize square, even when it is hidden.
            ViewGroup.LayoutParams iconParams =
                    new LinearLayout.LayoutParams(iconSize, iconSize);
            iconView.setLayoutParams(iconParams);

            String title = typedArray.getString(7);
            // A null or empty title hides the title view.
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            titleView.setText(title);

            typedArray.getBoolean(8, true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);

            // With the default sizes in DisplayUtils.dp units, iconSize 14, verticalPadding 10 - 2
            // = 8 and offset 2, the radius becomes 7 + 8 + 4 = 19.
            int cornerRadius = iconSize / 2 + verticalPadding;
            innerLayout.setCornerRadius(cornerRadius + offset * 2);
            titleView.setTextColor(filled ? ContextCompat.getColor(context, R.color.bg_nbui_content) :
                    stakeColor);

            typedArray.recycle();
        }
    }

    public void setText(int res) {
        titleView.setText(res);
    }

    public void setEnable(boolean enable) {
        postInvalidate();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Listeners go to the inner layout rather than this view; the null check covers calls made
        // before the constructor assigns innerLayout.
        NBUIShadowLayout localLinearLayout = this.innerLayout;
        if (localLinearLayout != null) {
            localLinearLayout.setOnClickListener(l);
        }
    }
}
