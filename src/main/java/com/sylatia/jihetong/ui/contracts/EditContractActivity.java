/*
 * Hosts the contract edit form: it reads the launching intent's action and extras and passes them,
 * under the same keys, to a new EditContractFragment that holds all the form logic.
 */
package com.sylatia.jihetong.ui.contracts;

import android.os.Bundle;

import com.sylatia.revenue.R;
import com.sylatia.jihetong.contract.AddEditContractsContract;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.entity.Customer;
import com.sylatia.jihetong.ui.base.AppBaseFragmentActivity;

public class EditContractActivity extends AppBaseFragmentActivity {
    private static final int REQ_SEL_CUSTOMER = 101;
    private Contract contract;
    private Customer customer;
    private AddEditContractsContract.Presenter mPresenter;
    private String date_of_day;
    private String mAction;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_contract;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void initView() {
        setStatusBar();
        // The intent action is forwarded as "ACTION_DO". The fragment treats any non-empty action
        // as a standalone screen that finishes after saving, and "ACTION_EDIT" as an update of an
        // existing contract.
        mAction = getIntent().getAction();
        EditContractFragment fragment = new EditContractFragment();
        Bundle bundle = new Bundle();
        contract = (Contract) getIntent().getSerializableExtra("DATA_ENTITY");
        String customerName = getIntent().getStringExtra("DATA_TEXT");
        date_of_day = getIntent().getStringExtra("DATE_DAY");
        customer = (Customer) getIntent().getSerializableExtra("DATA_CUSTOMER");
        bundle.putString("ACTION_DO", mAction);
        bundle.putSerializable("DATA_ENTITY", contract);
        bundle.putString("DATA_TEXT", customerName);
        bundle.putString("DATE_DAY", date_of_day);
        bundle.putSerializable("DATA_CUSTOMER", customer);
        // The arguments are attached before addFragment, so the fragment finds them when it builds
        // its view.
        fragment.setArguments(bundle);
        addFragment(fragment);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {

    }
}
