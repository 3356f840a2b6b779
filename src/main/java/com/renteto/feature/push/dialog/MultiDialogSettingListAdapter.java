/*
 * Backs a list of two fixed setting options, each a title resource with a checked flag. Each row
 * is inflated fresh and shows its title with a selected or unselected icon. Clicking a row moves
 * the check to that row, redraws the list, then passes the position to the optional listener.
 */
package com.renteto.feature.push.dialog;

import com.renteto.R;
import app.callbacks2.FormatUtil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiDialogSettingListAdapter extends BaseAdapter {

    public OnListItemClickedListener listItemClickedListener;

    /**
     * The constructor fills this with exactly two items, in the order of positions 0 and 1.
     */
    private List<SettingItem> settingItems = new ArrayList<>();

    static public class SettingItem {
        public int titleResId;
        public boolean isChecked;

        public SettingItem(int titleResId, boolean isChecked) {
            this.titleResId = titleResId;
            this.isChecked = isChecked;
        }
    }

    public interface OnListItemClickedListener {
        void onListItemClicked(int absPosition);
    }

    public MultiDialogSettingListAdapter(int selectPosition) {
        settingItems.add(new SettingItem(R.string.only_notify_when_i_m_app, selectPosition == 0));
        settingItems.add(new SettingItem(R.string.dynamic_update_in_dialog_notification_app, selectPosition == 1));
    }

    public void setListItemClickedListener(OnListItemClickedListener listItemClickedListener) {
        this.listItemClickedListener = listItemClickedListener;
    }

    /**
     * Checks the given position and clears every other one. For example, setSelectItem(1) leaves
     * item 0 unchecked and item 1 checked. A position outside 0..1 throws
     * IndexOutOfBoundsException from get.
     */
    public void setSelectItem(int position) {
        if (!CollectionUtils.isEmpty(settingItems)) {
            settingItems.get(position).isChecked = true;
            for (int i = 0; i < settingItems.size(); i++) {
                settingItems.get(i).isChecked = i == position;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return settingItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingItem item = settingItems.get(position);
        // convertView is never reused, so each call inflates a new row.
        View view = FormatUtil.inflate(parent, R.layout.settings_popup_window_list_item, parent, false);
        TextView t1 = view.findViewById(R.id.settings_popup_window_list_title);
        TextView t2 = view.findViewById(R.id.settings_popup_window_list_subtitle);
        ImageView iv = view.findViewById(R.id.settings_popup_window_list_icon);

        t1.setText(item.titleResId);
        // The subtitle is always hidden.
        t2.setVisibility(View.GONE);
        iv.setImageResource(item.isChecked ? R.drawable.ic_settings_popup_window_listitem_seletecd
                : R.drawable.ic_settings_popup_window_listitem_unselected);
        // The selection is updated before the listener runs, so the listener sees the new checked
        // state.
        view.setOnClickListener(v -> {
            setSelectItem(position);

            if (listItemClickedListener != null) {
                listItemClickedListener.onListItemClicked(position);
            }
        });
        return view;
    }
}
