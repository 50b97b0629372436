/*
 * Hosts a ToPayOrderListFragment in the contentView container, passing on the Intent's DATE_DAY,
 * the Intent's action as ACTION_DO, and DATA_BOOLEAN set to true.
 */
package com.sylatia.revenue.ui.newpay;

import android.os.Bundle;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;

public class ContractPaysListActivity extends AppBaseFragmentActivity {

    public String dateDay;
    public String action;

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public int getContainerId() {
        return R.id.contentView;
    }

    /**
     * Reads the dateDay and action that initViews fills in; if this ran before initViews, the
     * fragment would receive null for both.
     */
    @Override
    public void initData() {
        ToPayOrderListFragment f = new ToPayOrderListFragment();

        Bundle b = new Bundle();
        b.putString("DATE_DAY", dateDay);
        b.putString("ACTION_DO", action);
        b.putBoolean("DATA_BOOLEAN", true);
        // The argument bundle is set before the fragment is added.
        f.setArguments(b);

        addFragment(f);
    }

    @Override
    public void initViews() {
        super.initViews();

        dateDay = getIntent().getStringExtra("DATE_DAY");
        // The Intent's action string, not an extra, becomes the fragment's ACTION_DO.
        action = getIntent().getAction();
    }
}
