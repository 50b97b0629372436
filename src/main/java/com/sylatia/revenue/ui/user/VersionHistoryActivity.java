/*
 * Shows the client's version history in a list, with a progress bar while loading and an
 * empty-state view. initViews builds the adapter over the shared historyItems list and then starts
 * loadVersionHistory. Its listener posts results back to the UI thread, either to refill the list
 * or to show an error.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.VersionHistoryAdapter;
import com.sylatia.revenue.entity.ClientVersionHistory;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.api2.ClientInfoApi;
import app.event.MessageEvent;
import app.util2.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class VersionHistoryActivity extends AppBaseActivity {

    public ListView historyList;
    public ProgressBar loadingBar;
    public TextView emptyView;
    public VersionHistoryAdapter historyAdapter;
    /**
     * The same instance the adapter reads; it is refilled in place on each load.
     */
    public final List<ClientVersionHistory> historyItems = new ArrayList<>();

    public final void loadVersionHistory() {
        loadingBar.setVisibility(View.VISIBLE);
        ClientInfoApi.fetchClientHistory(this, new ClientInfoApi.VersionHistoryListener() {
            // Results may arrive off the main thread, so the UI work is posted back
            @Override
            public void onHistory(List<ClientVersionHistory> data) {
                runOnUiThread(() -> showHistoryList(data));
            }

            @Override
            public void onFailure(int code, String message) {
                runOnUiThread(() -> showLoadError(code, message));
            }

            // A null result is treated as empty, so the empty view shows whenever no items remain
            // after the refill.
            private void showHistoryList(List<ClientVersionHistory> data) {
                loadingBar.setVisibility(View.GONE);
                historyItems.clear();
                if (data != null) {
                    historyItems.addAll(data);
                }
                historyAdapter.notifyDataSetChanged();
                emptyView.setVisibility(historyItems.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // On failure the empty view is shown and the toast appends the code and message; for
            // example, code 500 with message timeout gives the prefix followed by 500 timeout.
            private void showLoadError(int code, String message) {
                loadingBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                ToastUtils.show("获取版本更新说明失败: " + code + " " + message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(MessageEvent event) {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_version_history);
        setHeaderTitle("版本更新说明");

        historyList = findViewById(R.id.lv_history);
        loadingBar = findViewById(R.id.pb_loading);
        emptyView = findViewById(R.id.tv_empty);

        // Views and adapter are assigned before loading starts, because the listener callbacks use
        // them.
        historyAdapter = new VersionHistoryAdapter(this, historyItems);
        historyList.setAdapter(historyAdapter);

        loadVersionHistory();
    }
}
