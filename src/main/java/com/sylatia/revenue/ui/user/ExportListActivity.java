/*
 * Loads the user's exports from the server into a swipe-refresh list and shares a chosen export's
 * link as plain text. Loading happens on every resume and every pull-to-refresh, each time with
 * the current page index and the base page size. The adapter's selection callback supplies the
 * link and date range, and shareLink turns them into a share message.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.ListenerAdapter;
import com.sylatia.revenue.entity.ExportEntity;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The exports made so far (contract_export/list), newest as the server orders them. Tapping a
 * row's share area hands its download link to the system share sheet.
 */
public class ExportListActivity extends BaseSwipeRefreshActivity<ExportEntity> {

    /**
     * One sender is reused by every load on this screen.
     */
    public RequestSender requester = new RequestSenderImpl();

    /**
     * The list with the screen header above it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_swipe_recycler;
    }

    @Override
    public BaseListAdapter createAdapter() {
        ListenerAdapter listenerAdapter = new ListenerAdapter(activity);
        listenerAdapter.setListener(new ListenerAdapter.SelectListener() {
            @Override
            public void onSelected(String link, String beginDate, String endDate) {
                shareLink(link, beginDate, endDate);
            }

            @Override
            public void onCleared() {
            }
        });
        return listenerAdapter;
    }

    @Override
    public void initViews() {
        setupContentView();
        setTitleAndLeftButton(R.string.btn_export_list);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including the first time it is
        // shown.
        loadExports();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // super runs first, so its own refresh handling happens before the request is built.
        loadExports();
    }

    public final void loadExports() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", getPageIndex());
        params.put("size", PAGE_SIZE);
        requester.get(activity, "contract_export/list", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                // Parses the list found at "results>" in the response and passes it to the list's
                // refreshData.
                refreshData(ExportEntity.parseJson(result.findAsList("results>")));
            }

            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.show(response.getMessage());
                // On failure the message is toasted and the refresh indicator is stopped here.
                finishRefresh();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public final void shareLink(String link, String beginDate, String endDate) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text puts the begin and end dates ahead of the link on a single line.
        intent.putExtra(Intent.EXTRA_TEXT, "导出数据（" + beginDate + " 至 " + endDate + "）：" + link);
        // The chooser makes the user pick the receiving app each time instead of using a
        // remembered default.
        startActivity(Intent.createChooser(intent, "分享"));
    }
}
