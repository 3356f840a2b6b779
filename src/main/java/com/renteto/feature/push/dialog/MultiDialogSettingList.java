/*
 * List view that shows the two-option push dialog setting list with one-pixel dividers. It hands
 * rows and click reporting to its adapter.
 */
package com.renteto.feature.push.dialog;

import com.renteto.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

public class MultiDialogSettingList extends ListView {

    private MultiDialogSettingListAdapter adapter;

    public MultiDialogSettingList(Context context, int selectPosition) {
        super(context);
        setDividerColor(getResources().getColor(R.color.divider_line));
        // A selectPosition of 0 or 1 checks the matching option; any other value leaves both
        // unchecked.
        adapter = new MultiDialogSettingListAdapter(selectPosition);
        setAdapter(adapter);
    }

    public void setDividerColor(final int dividerColor) {
        setDivider(new ColorDrawable(dividerColor));
        setDividerHeight(1);
    }

    /**
     * Works only after construction, because the adapter is created there.
     */
    public void setItemClickListener(MultiDialogSettingListAdapter.OnListItemClickedListener listener) {
        adapter.setListItemClickedListener(listener);
    }
}
