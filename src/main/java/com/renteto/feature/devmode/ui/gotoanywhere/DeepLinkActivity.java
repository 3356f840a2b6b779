/*
 * Shows a developer list of every push command and its deep link, taken from the GotoAnywhereData
 * singleton; tapping a row opens that link through DeepLinkListAdapter.
 */
package com.renteto.feature.devmode.ui.gotoanywhere;

import com.renteto.R;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.infra.ui.BaseToolbarActivity;

public class DeepLinkActivity extends BaseToolbarActivity {

    /**
     * Fills the list once from the singleton's command table. The links shown here have no scheme
     * prefix; the adapter adds it only when a row is tapped.
     */
    private void initLayout() {
        ((TextView) findViewById(R.id.tooltip)).setText(
                "DeepLink (start with dalnelin://)");

        RecyclerView recyclerView = findViewById(R.id.data_list);
        DeepLinkListAdapter mAdapter = new DeepLinkListAdapter(this);
        mAdapter.setData(GotoAnywhereData.getInstance().getPushCommandData());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        setupActionBar();

        initLayout();
    }
}
