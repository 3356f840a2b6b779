/*
 * Bottom popup that lists every SafetyTimeRange as a row, marks the row whose dayCount matches
 * checkedRange with a check icon, and dismisses on any tap. The listener is told only when the
 * tapped range differs from the checked one; cancel just dismisses. The rows are built in onCreate
 * from checkedRange, so setCheckedRange must be called before the popup is created for the mark to
 * match.
 */
package com.renteto.feature.map.safety.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renteto.R;
import com.renteto.android.compo.dialog.xpopup.core.BottomPopupView;
import com.renteto.feature.map.safety.SafetyTimeRange;

public class SafetyTimeRangePopupView extends BottomPopupView {

    private Context context;
    private SafetyTimeRange checkedRange;
    private OnSelectItemListener onSelectItemListener;

    public SafetyTimeRangePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
        // Default selection when setCheckedRange is never called.
        this.checkedRange = SafetyTimeRange.TWO_DAYS;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_safety_time_range_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout timeRangeLayout = findViewById(R.id.time_range_layout);
        // Clears any children from the layout file before adding one row per enum value, in
        // declaration order.
        timeRangeLayout.removeAllViews();
        for (SafetyTimeRange range : SafetyTimeRange.values()) {
            timeRangeLayout.addView(renderTimeItem(range));
        }

        findViewById(R.id.cancel_tv)
                .setOnClickListener(v -> onCancelClick(v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onTimeItemClick(SafetyTimeRange range, View view) {
        // Ranges are compared by dayCount, not identity, so tapping the already checked row only
        // dismisses; with no listener set, every tap only dismisses.
        if (onSelectItemListener != null && range.dayCount != checkedRange.dayCount) {
            onSelectItemListener.onSelectItem(range);
        }
        dismiss();
    }

    private ViewGroup renderTimeItem(SafetyTimeRange range) {
        ViewGroup timeItem = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.layout_safety_time_range_popup_item, null);

        // INVISIBLE rather than GONE keeps the icon's space, so every row's text stays aligned.
        timeItem.findViewById(R.id.check_icon_view).setVisibility(checkedRange.dayCount == range.dayCount ? VISIBLE : INVISIBLE);
        ((TextView) timeItem.findViewById(R.id.time_range_text_view)).setText(range.desc);

        timeItem.setOnClickListener(v -> onTimeItemClick(range, v));
        return timeItem;
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public interface OnSelectItemListener {
        void onSelectItem(SafetyTimeRange range);
    }

    /**
     * Affects only rows built afterwards, because check marks are set once in renderTimeItem.
     */
    public void setCheckedRange(SafetyTimeRange checkedRange) {
        this.checkedRange = checkedRange;
    }
}
