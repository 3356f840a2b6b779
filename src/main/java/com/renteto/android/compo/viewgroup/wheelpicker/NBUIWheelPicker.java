package com.renteto.android.compo.viewgroup.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items (their text is shown); tells its listener the item and position the wheel
 * stops on.
 */
public class NBUIWheelPicker extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(NBUIWheelPicker picker, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();

    public NBUIWheelPicker(Context context) {
        this(context, null);
    }

    public NBUIWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        // The displayed values must be cleared before the range shrinks below their count.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(labels.length - 1, 0));
        if (labels.length > 0) {
            setDisplayedValues(labels);
        }
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        if (listener == null) {
            setOnValueChangedListener(null);
            return;
        }
        setOnValueChangedListener((picker, oldValue, newValue) ->
                listener.onItemSelected(this, newValue < data.size() ? data.get(newValue) : null, newValue));
    }
}
