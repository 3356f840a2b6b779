/*
 * Builds a settings row from an inflated layout: a title, an optional tips line, a switch, and a
 * frame that callers can fill with extra views. Styled attributes are read first, so init can
 * apply the title, tips and starting state while it finds the child views. The open field mirrors
 * the switch, and both user toggles and setOpen update it. Each real change of the switch is
 * reported to the switch listener, while a click anywhere on the row goes to the line listener.
 */
package com.renteto.feature.widgets.linearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.renteto.R;

/**
 * 集成一行标题和右边Switch的控件，用于一些开关的设置
 */

public class SwitchLineLayout extends LinearLayout {
    private String title;
    private TextView titleTv;
    private String tips;
    private TextView tipsTv;
    private SwitchCompat switchCompat;
    private boolean open;
    private FrameLayout moreActionLayout;

    private OnLineClickedListener lineListener;
    private OnSwitchChangeListener switchListener;

    public SwitchLineLayout(Context context) {
        this(context, null);
    }

    public SwitchLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attributes, title and tips stay null, so init keeps the layout's own title text
        // and hides the tips line.
        if (attrs != null) {
            initAttr(context, attrs);
        }
        init(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SwitchLineLayout);
        title = typedArray.getString(2);
        tips = typedArray.getString(1);
        open = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout and returns this view itself, so the
        // click listener below covers the whole row.
        View rootView = LayoutInflater.from(context).inflate(2131559128, this);

        rootView.setOnClickListener(view -> {
            OnLineClickedListener listener = lineListener;
            if (listener != null) {
                listener.onLineClicked();
            }
        });

        titleTv = rootView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        tipsTv = rootView.findViewById(R.id.tips_tv);
        if (!TextUtils.isEmpty(tips)) {
            tipsTv.setText(tips);
        } else {
            tipsTv.setVisibility(GONE);
        }
        switchCompat = rootView.findViewById(R.id.switch_compat);
        // The starting state is set before the change listener exists, so construction never calls
        // the switch listener.
        switchCompat.setChecked(open);
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            open = isChecked;
            OnSwitchChangeListener listener = switchListener;
            if (listener != null) {
                listener.onSwitchChanged(isChecked);
            }
        });
        // Clicks on this child are forwarded to the switch, which toggles it and runs the change
        // listener above just as a user toggle would.
        rootView.findViewById(2131364612).setOnClickListener(view -> switchCompat.performClick());
        moreActionLayout = rootView.findViewById(R.id.more_action_layout);
    }

    public FrameLayout getMoreActionLayout() {
        return moreActionLayout;
    }

    public boolean isOpen() {
        return open;
    }

    public void setLineClickedListener(OnLineClickedListener listener) {
        lineListener = listener;
    }

    public void setOpen(boolean open) {
        this.open = open;
        // Changing the checked state runs the change listener, so a real change here also reaches
        // the switch listener; an equal value is skipped.
        if (switchCompat != null && open != switchCompat.isChecked()) {
            switchCompat.setChecked(open);
        }
    }

    public void setSwitchChangeListener(OnSwitchChangeListener listener) {
        switchListener = listener;
    }

    public void setTips(String tips) {
        this.tips = tips;
        // The tips line is made visible whenever this is called, even for empty text, whereas init
        // hides empty tips.
        if (tipsTv != null) {
            tipsTv.setText(tips);
            tipsTv.setVisibility(VISIBLE);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean open);
    }

    public interface OnLineClickedListener {
        void onLineClicked();
    }
}
