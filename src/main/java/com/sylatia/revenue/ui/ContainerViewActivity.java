/*
 * Hosts one fragment per launch. initViews reads the intent action and finds its index in ACTIONS.
 * initData, relying on those two fields, creates the matching FRAGMENTS class by reflection and
 * adds it with a copy of the extras. Activity results are passed on to the fragment cached under
 * currentTag.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.os.Bundle;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.ActionFragment;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import com.sylatia.revenue.ui.fragment.EditReceiverFragment;
import com.sylatia.revenue.ui.fragment.IndexFragment;
import com.sylatia.revenue.ui.fragment.ProjectListFragment;
import com.sylatia.revenue.ui.fragment.ReceivedFragment;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;

import app.util2.Logger;

/**
 * The intent action picks the fragment. ACTIONS and FRAGMENTS are parallel arrays and must stay
 * the same length and order. The intent's extras are handed to the fragment as its arguments.
 */
public class ContainerViewActivity extends AppBaseFragmentActivity {

    /**
     * Index i here selects FRAGMENTS[i]. ContractListFragment appears at both 0 and 6, so those
     * two actions differ only by the action string and extras.
     */
    public static final String[] ACTIONS = new String[]
            {"ACTION_RECORD_RECEIVABLE", "ACTION_IN_ACCOUNT", "ACTION_MINE", "ACTION_EDIT_PAY_TYPE",
                    "ACTION_INDEX_FRAGMENT", "ACTION_PROJECT_LIST", "ACTION_ABORT_CONTRACTS"};
    public static final Class[] FRAGMENTS = new Class[]
            {ContractListFragment.class, EditReceiverFragment.class, ReceivedFragment.class, PayCategoryManageFragment.class,
                    IndexFragment.class, ProjectListFragment.class, ContractListFragment.class};

    public String mAction; // 启动时传入的Action，决定显示哪个Fragment
    /**
     * Stays 0 when no entry matches, which is why an unknown action opens the first fragment.
     */
    public int actionIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public int getContainerId() {
        return R.id.contentView;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        mAction = intent == null ? null : intent.getAction();
        // A launch without an action closes the activity.
        if (null == mAction) {
            finish();
            return;
        }
        // An action that matches no entry leaves actionIndex at 0, so the receivable list is shown.
        for (int i = 0; i < ACTIONS.length; i++) {
            if (ACTIONS[i].equals(mAction)) {
                actionIndex = i;
                break;
            }
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // mAction is null when initViews has finished the activity; nothing is created in that
        // case.
        if (null == mAction) {
            return;
        }
        try {
            // newInstance needs a public no-argument constructor. Any failure, including a class
            // that is not an ActionFragment, is caught below, logged, and leaves the container
            // empty.
            ActionFragment fragment = (ActionFragment) FRAGMENTS[actionIndex].newInstance();
            // Copies the extras so that putting ACTION_DO below changes only the fragment's
            // arguments, not the launching intent.
            Bundle bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            // 入账页面：有付款记录时切换为编辑
            if (fragment instanceof EditReceiverFragment && bundle.getSerializable("DATA_RECEIVER") != null) {
                bundle.putString("ACTION_DO", "ACTION_EDIT");
            }
            fragment.setArguments(bundle);
            addFragment(fragment);
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The in-account form starts its photo pickers from this activity; their results go on to it.
        if (fragmentCache.get(currentTag) != null) {
            // Forwards only to the fragment cached under currentTag. With no such fragment, the
            // result is handled by the activity alone.
            fragmentCache.get(currentTag).onActivityResult(requestCode, resultCode, data);
        }
    }
}
