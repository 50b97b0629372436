/*
 * Hosts one of three fragments, chosen by the launching intent's action, and copies the intent's
 * extras into that fragment's arguments. initView reads the extras and maps the action to an index
 * into ACTIONS. initData takes that index into FRAGMENTS, creates the fragment by reflection and
 * adds it to the content view. For the in-account screen it also passes the contract, and when a
 * receiver is present it switches the mode to edit.
 */
package com.sylatia.jihetong.ui;

import android.content.Intent;
import android.os.Bundle;

import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.entity.Customer;
import com.sylatia.jihetong.entity.Receiver;
import com.sylatia.jihetong.ui.base.AppBaseFragmentActivity;
import com.sylatia.jihetong.ui.fragment.ReceivedFragment;
import com.sylatia.jihetong.ui.fragment.RecordInAccountFragment;
import com.sylatia.jihetong.ui.fragment.RecordReceivableFragment;

public class ContainerViewActivity extends AppBaseFragmentActivity {

    /**
     * ACTIONS and FRAGMENTS are parallel arrays: the action at index i opens the fragment class at
     * index i, so both arrays must keep the same order and length.
     */
    private static final String[] ACTIONS = new String[]
            {"ACTION_RECORD_RECEIVABLE", "ACTION_IN_ACCOUNT", "ACTION_MINE"};
    private static final Class[] FRAGMENTS = new Class[]
            {RecordReceivableFragment.class, RecordInAccountFragment.class, ReceivedFragment.class};

    private String mAction; // 启动时传入的Action，决定显示哪个Fragment
    private String actionDo; // 显示创建，编辑，查看
    private String selectedDate;
    private String operateDate;
    /**
     * Stays 0 when the action matches no entry in ACTIONS or the intent is null, so such a start
     * opens RecordReceivableFragment.
     */
    private int actionIdex;

    private Customer customer; // 某一个客户
    private Contract contract; // 某一个收款合同
    private Receiver receiver; // 记录真正创建或更新的付款

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void initView() {
        setStatusBar();
        Intent intent = getIntent();
        if (intent != null) {

            // 通用的数据
            actionDo = intent.getStringExtra("ACTION_DO");
            selectedDate = intent.getStringExtra("DATE_DAY");
            operateDate = intent.getStringExtra("DATA_TO_DAY");
            customer = (Customer) intent.getSerializableExtra("DATA_CUSTOMER");

            mAction = intent.getAction();
            // Without an action no fragment can be picked, so the activity finishes, and the
            // return skips the index lookup.
            if (null == mAction) {
                finish();
                return;
            }
            // Only the in-account action reads the contract and receiver extras.
            if (ACTIONS[1].equals(mAction)) {
                contract = (Contract) intent.getSerializableExtra("DATA_ENTITY");
                receiver = (Receiver) intent.getSerializableExtra("DATA_RECEIVER");
            } else if (ACTIONS[0].equals(mAction)) {
                if ("ACTION_WATCH".equals(actionDo)) {
                }
            }
        }

        // Example: action ACTION_IN_ACCOUNT matches at i = 1, so initData later creates
        // RecordInAccountFragment.
        for (int i = 0; i < ACTIONS.length; i++) {
            if (ACTIONS[i].equals(mAction)) {
                actionIdex = i;
                break;
            }
        }
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initData() {
        try {
            Class<?> fragment = FRAGMENTS[actionIdex];
            // newInstance needs a public no-argument constructor. Any failure here, including a
            // bad cast, is caught and printed, and the activity is left with no fragment.
            BaseFragment baseFragment = (BaseFragment) fragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("ACTION_DO", actionDo);
            bundle.putString("DATE_DAY", selectedDate);
            bundle.putString("DATA_TO_DAY", operateDate);
            bundle.putSerializable("DATA_CUSTOMER", customer);
            // 入账页面：传递合同，有付款记录时切换为编辑
            if (baseFragment instanceof RecordInAccountFragment) {
                if (null != contract)
                    bundle.putSerializable("DATA_ENTITY", contract);
                // A receiver that is present overwrites ACTION_DO with ACTION_EDIT, whatever mode
                // the intent passed.
                if (null != receiver) {
                    bundle.putString("ACTION_DO", "ACTION_EDIT");
                    bundle.putSerializable("DATA_RECEIVER", receiver);
                }
            }
            baseFragment.setArguments(bundle);
            addFragment(baseFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
