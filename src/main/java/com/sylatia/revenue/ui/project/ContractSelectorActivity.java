/*
 * Lists candidate records for one project, filtered by the text in et_input, and lets the user
 * check rows before linking them. Every change to the search text reloads from the first page
 * through the presenter. Only one page is ever shown, because loading more is turned off. Row taps
 * flip a record's status in place, and the header button gathers the checked records and hands
 * them to the presenter with the project id.
 */
package com.sylatia.revenue.ui.project;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.ContractAdapter;
import com.sylatia.revenue.contract.presenter.ContractSelectorPresenter;
import com.sylatia.revenue.entity.BridgeData;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import app.share.ActivityResolver;
import app.share.BaseView;
import app.util2.ToastUtils;

/**
 * Picks contracts (DATA_TYPE 1), pacts (11) or expends (13) to link to the project DATA_ID. Rows
 * already linked (status 9999) stay checked and disabled; the right button saves the checked ones
 * and the presenter closes the screen with RESULT_OK.
 */
public class ContractSelectorActivity extends BaseSwipeRefreshActivity<BridgeData> implements BaseView {

    public ContractSelectorPresenter presenter;

    public EditText et_input;

    public String projectId;
    public int dataType;

    @Override
    public void initExtras() {
        // If DATA_TYPE is missing it falls back to 1, which picks the contract title below. Any
        // other value, such as 11 or 13, gets the pay-order title.
        projectId = getIntent().getStringExtra("DATA_ID");
        dataType = getIntent().getIntExtra("DATA_TYPE", 1);
    }

    @Override
    public void initViews() {
        // Created before anything calls setPageIndex, because the override below uses it for every
        // load.
        presenter = new ContractSelectorPresenter(this);
        setupContentView();
        setHeader(getString(dataType == 1 ? R.string.title_select_contract : R.string.title_choose_pay_order),
                R.string.btn_confirm, v -> linkSelected());
        et_input = (EditText) findViewById(R.id.et_input);
        // Only the first page is ever requested, so a long result list stops at one page.
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void initListeners() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a fresh load from page 1 using the text as it is at that
                // moment.
                setPageIndex(1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        setPageIndex(1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contract_selector;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new ContractAdapter(this);
    }

    /**
     * Besides recording the page, this reloads the list. The filter text is trimmed first, so "
     * ab " searches for "ab".
     */
    @Override
    public void setPageIndex(int pageIndex) {
        super.setPageIndex(pageIndex);
        presenter.loadProjectList(projectId, et_input.getText().toString().trim(), dataType);
    }

    /**
     * Toggles a row between unchecked and checked; linked rows (9999) do not change.
     */
    @Override
    public void onItemClick(View view, int position) {
        // The status is changed on the row object itself, so linkSelected later reads the checked
        // state from this same list.
        BridgeData data = (BridgeData) adapter.getDataList().get(position);
        if (data.getStatus() == BridgeData.STATUS_SOLID_SELECTED) {
            return;
        }
        // Example: an unchecked row becomes STATUS_SELECTED, and tapping it again sets
        // STATUS_UNSELECTED.
        data.setStatus(data.isSelected() ? BridgeData.STATUS_UNSELECTED : BridgeData.STATUS_SELECTED);
        adapter.notifyDataSetChanged();
    }

    /**
     * Whether a row counts is decided by isSelected(). When nothing is checked, an empty list is
     * still passed to the presenter.
     */
    public void linkSelected() {
        List<BridgeData> selected = new ArrayList<>();
        for (Object o : adapter.getDataList()) {
            BridgeData data = (BridgeData) o;
            if (data.isSelected()) {
                selected.add(data);
            }
        }
        presenter.linkContracts(projectId, selected);
    }

    /**
     * Sets the result before finishing so the screen that started this one receives it in its
     * result callback.
     */
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToasts(String... msgs) {
    }

    @Override
    public void onDataLoaded(Object data) {
        presenter = (ContractSelectorPresenter) data;
    }

    @Override
    public void refreshView() {
    }
}
