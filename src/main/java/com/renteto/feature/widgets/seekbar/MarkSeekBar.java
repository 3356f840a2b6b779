/*
 * Shows a seek bar with one stop per entry of a string-array attribute, a row of text labels under
 * it, and a tick drawable at each stop. Attributes are read first because init sizes the bar from
 * the label count, sets the starting progress and creates one label per entry. Each redraw of this
 * container paints the ticks, active up to the current progress, and restyles the labels so only
 * the one at the progress is bold. setProgress triggers that redraw.
 */
package com.renteto.feature.widgets.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.renteto.R;

/**
 * 本质是个seekBar，加上刻度标记和文字标记
 */

public class MarkSeekBar extends LinearLayout {
    private Drawable defaultTick;
    private Drawable activeTick;
    private LinearLayout markLayout;

    private final Context context;
    private List<String> markData = new ArrayList<>();
    private SeekBar seekBar;

    private int progress;

    public MarkSeekBar(Context context) {
        this(context, null);
    }

    public MarkSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // A LinearLayout skips onDraw by default; without this the ticks and label styles would
        // never be painted.
        setWillNotDraw(false);

        if (attrs != null) {
            initAttr(attrs);
        }
        init(context);
    }

    private void initAttr(AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MarkSeekBar);
        int markDataId =
                typedArray.getResourceId(2, 0);
        if (markDataId == 0) {
            markData = new ArrayList<>();
        } else {
            markData = Arrays.asList(getResources().getStringArray(markDataId));
        }
        // Progress is read with getInt, so the attribute value is taken as an integer index.
        progress =
                typedArray.getInt(3, 0);

        int defaultTickId =
                typedArray.getResourceId(1, 0);
        if (defaultTickId == 0) {
            // Without a tick attribute a drawable from resources is used instead, and the active
            // tick below falls back the same way.
            defaultTickId = 2131232398;
        }
        defaultTick = ContextCompat.getDrawable(getContext(), defaultTickId);
        int activeTickId =
                typedArray.getResourceId(0, 0);
        if (activeTickId == 0) {
            activeTickId = 2131232401;
        }
        activeTick = ContextCompat.getDrawable(getContext(), activeTickId);
        typedArray.recycle();
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(2131559067, this);
        seekBar = rootView.findViewById(R.id.seek_bar);
        // Stops are indexed from 0, so n labels give a maximum of n - 1: five labels give a range
        // of 0 to 4.
        seekBar.setMax(markData.size() - 1);
        seekBar.setProgress(progress);
        markLayout = rootView.findViewById(R.id.mark_layout);

        for (int i = 0; i < markData.size(); i++) {
            NBUIFontTextView tickTv = new NBUIFontTextView(context);
            tickTv.setFont(context.getString(2132018093));
            tickTv.setTextColor(ContextCompat.getColor(context, 2131101618));
            tickTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tickTv.setText(markData.get(i));
            // Zero width with weight 1 gives every label an equal share of the row, and the end
            // labels hug the edges to line up with the first and last stops.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            tickTv.setGravity(i == 0 ? Gravity.START : (i == markData.size() - 1 ?
                    Gravity.END : Gravity.CENTER));
            tickTv.setLayoutParams(params);
            markLayout.addView(tickTv);
        }
    }

    // 原理是 在每个刻度位上绘制一个 Drawable
    private void drawTickMarks(Canvas canvas) {
        if (activeTick == null
                || defaultTick == null
                || CollectionUtils.isEmpty(markData)) {
            return;
        }

        // Ticks sit at positions 0 to max, so max + 1 of them are drawn.
        final int count = seekBar.getMax();
        // max 不大于 1 时不绘制刻度
        if (count <= 1) {
            return;
        }

        setDrawableBounds(activeTick);
        setDrawableBounds(defaultTick);

        // Example: a 420px seek bar with 10px padding on each side and max 4 gives 400 / 4 = 100px
        // between ticks, at x = 0, 100, 200, 300 and 400 past the left padding.
        final float spacing =
                (float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / count;
        final int saveCount = canvas.save();
        // The origin moves to the left end of the track at half the seek bar's height, and each
        // tick's bounds center it on the origin.
        canvas.translate(seekBar.getPaddingLeft(),
                getPaddingTop() + (float) seekBar.getHeight() / 2);
        for (int i = 0; i <= count; i++) {
            // With progress 2, ticks 0 to 2 use the active drawable and the rest use the default
            // one.
            if (i <= seekBar.getProgress()) {
                activeTick.draw(canvas);
            } else {
                defaultTick.draw(canvas);
            }
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * 调整刻度Drawable的尺寸大小
     */
    private void setDrawableBounds(Drawable drawable) {
        final int w = drawable.getIntrinsicWidth();
        final int h = drawable.getIntrinsicHeight();
        // A negative intrinsic size means the drawable has none, so a 2 by 2 box is used; a 24 by
        // 16 drawable gets bounds -12, -8, 12, 8.
        final int right = w >= 0 ? w / 2 : 1;
        final int bottom = h >= 0 ? h / 2 : 1;
        drawable.setBounds(-right, -bottom, right, bottom);
    }

    private void setTickTvStyle(TextView tickTv, boolean isActive) {
        tickTv.setTypeface(Typeface.defaultFromStyle(isActive ? Typeface.BOLD : Typeface.NORMAL));
        tickTv.setTextColor(ContextCompat.getColor(context, isActive ? 2131100796 : 2131101618));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTickMarks(canvas);

        for (int i = 0; i < markLayout.getChildCount(); i++) {
            // 改变刻度标记的样式
            setTickTvStyle((TextView) markLayout.getChildAt(i), i == seekBar.getProgress());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner seek bar is enabled or disabled; super is not called, so this container's
        // own enabled state is unchanged.
        seekBar.setEnabled(enabled);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        seekBar.setProgress(progress);
        // Ticks and label styles are drawn by this view, so it must be invalidated to show the new
        // progress.
        invalidate();
    }
}
