/*
 * Lets a developer type a URL or deep link and open it, keeps a history of opened links in a named
 * key-value store, and links to the full command list. The history adapter is created in onCreate
 * and refilled on every onResume. This way, links opened from this screen, from its history rows
 * or from DeepLinkActivity appear when the user returns. Clearing empties both the store and the
 * list.
 */
package com.renteto.feature.devmode.ui.gotoanywhere;

import com.renteto.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SpUtils;

import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;
import com.renteto.infra.ui.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GotoAnywhereActivity extends BaseToolbarActivity {

    /**
     * Store name shared with DeepLinkListAdapter, so both screens write to one history.
     */
    public static final String SP_FILE_GOTO_HISTORY = "goto_history";

    private GotoHistoryListAdapter adapter;

    private void initLayout() {
        EditText deepLinkEt = findViewById(R.id.deep_link_edit_text);
        ((Button) findViewById(R.id.go_btn)).setOnClickListener(v -> onGoButtonClick(deepLinkEt));

        findViewById(R.id.delete_history).setOnClickListener(v -> onClearHistoryClick());

        findViewById(R.id.recycler_view).setOnClickListener(v -> onOpenDeepLinkClick());

        RecyclerView recyclerView = findViewById(R.id.history_list);
        adapter = new GotoHistoryListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_anywhere);
        setupActionBar();

        initLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads here rather than in onCreate, so entries added while another screen was on top
        // appear on return; initLayout must already have created the adapter.
        adapter.setData(getHistoryUrl());
    }

    /**
     * The raw text is saved, untrimmed and without any prefix that UrlDispatcher may add, and only
     * when dispatch reports success; otherwise a snackbar shows the invalid URL message.
     */
    private void onGoButtonClick(EditText et) {
        String url = et.getText().toString();
        if (UrlDispatcher.dispatch(this, et.getText().toString())) {
            // 保存跳转历史
            getSpDataStore().putLong(System.currentTimeMillis(), url);
        } else {
            SnackbarHelper.show(R.string.dev_toast_invalid_url);
        }
    }

    private void onClearHistoryClick() {
        getSpDataStore().clearAll();
        adapter.setData(null);
    }

    private void onOpenDeepLinkClick() {
        startActivity(new Intent(this, DeepLinkActivity.class));
    }

    /**
     * Reads all stored entries as URL keys with Long values and orders them by value, largest
     * first; with 1000 for a and 2000 for b the result is [b, a].
     */
    private List<String> getHistoryUrl() {
        Map<String, Long> unSortedMap = (Map<String, Long>) (Map) getSpDataStore().getValues();
        List<Map.Entry<String, Long>> historyEntries = new ArrayList<>(unSortedMap.entrySet());

        // 对列表进行排序
        Collections.sort(historyEntries, (entry1, entry2) ->
                entry2.getValue().compareTo(entry1.getValue()));

        // 获取排序后的 URL 列表
        List<String> sortedHistory = new ArrayList<>();
        for (Map.Entry<String, Long> entry : historyEntries) {
            sortedHistory.add(entry.getKey());
        }
        return sortedHistory;
    }

    private SpUtils getSpDataStore() {
        return SpUtils.Companion.getInstanceWithAppContext(SP_FILE_GOTO_HISTORY);
    }
}
