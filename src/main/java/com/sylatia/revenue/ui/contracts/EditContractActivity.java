/*
 * Hosts an EditContractFragment and forwards activity events to it. initViews copies the action
 * and the launching intent's extras into the fragment's arguments and adds the fragment. Activity
 * results, permission results and key presses are then passed on to that fragment, which does the
 * editing.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import app.contract.ContractListContract;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;

public class EditContractActivity extends AppBaseFragmentActivity{

    public String action;
    public String dataId;
    public String dateDay;
    public EditContractFragment contractFragment;
    public Customer customer;
    public ContractListContract.ContractListPresenter dialog;
    public static final int REQUEST_CODE = 101;

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_contract;
    }

    @Override
    public int getContainerId() {
        return R.id.contentView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Building the arguments here means the fragment sees exactly what the caller sent,
        // including null for any missing extra.
        action = getIntent().getAction();
        // The fragment is built in initViews rather than initData, which stays empty, so
        // arguments come straight from the launching intent.
        contractFragment = new EditContractFragment();
        Bundle args = new Bundle();
        dataId = getIntent().getStringExtra("DATA_ID");
        String dataText = getIntent().getStringExtra("DATA_TEXT");
        dateDay = getIntent().getStringExtra("DATE_DAY");
        customer = (Customer) getIntent().getSerializableExtra("DATA_CUSTOMER");
        args.putString("ACTION_DO", action);
        // DATA_ID is stored through putSerializable even though it is a String; it is still set
        // under the DATA_ID key.
        args.putSerializable("DATA_ID", dataId);
        args.putString("DATA_TEXT", dataText);
        args.putString("DATE_DAY", dateDay);
        args.putSerializable("DATA_CUSTOMER", customer);
        // Writing the constant first makes a null action compare false instead of throwing;
        // PROJECT_ID is copied only for this action.
        if ("ACTION_PROJECT_ADD_CONTRACT".equals(action)){
            args.putString("PROJECT_ID", getIntent().getStringExtra("PROJECT_ID"));
        }
        contractFragment.setArguments(args);
        addFragment(contractFragment);


    }
    /**
     * Every result, whatever its request code, reaches the fragment after the superclass has
     * handled it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contractFragment != null){
            contractFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Any key press, not only back, marks the fragment dirty before default handling. This relies
     * on initViews having already set contractFragment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        contractFragment.setDirty(true);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Permission results are passed on to the fragment when one exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (contractFragment != null)
            contractFragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
