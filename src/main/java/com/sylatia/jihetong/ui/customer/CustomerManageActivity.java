/*
 * Shows CustomerManageFragment as its whole screen. initView and addEvent do nothing, and initData
 * adds the fragment into the contentView container.
 */
package com.sylatia.jihetong.ui.customer;

import com.sylatia.revenue.R;
import com.sylatia.jihetong.ui.base.AppBaseFragmentActivity;

public class CustomerManageActivity extends AppBaseFragmentActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_customer_manage;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        addFragment(new CustomerManageFragment());
    }

    @Override
    protected void addEvent() {

    }
}
