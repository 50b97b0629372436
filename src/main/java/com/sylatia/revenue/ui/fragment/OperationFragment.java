/*
 * Shows a screen of shortcut entries that open other parts of the app, with some sections hidden
 * according to the current user's role. onViewCreated binds the annotated view and click methods
 * through ButterKnife and sets up the title bar. It then decides which of five section rows stay
 * visible: the admin account keeps all of them, while any other user starts with all five hidden
 * and gets back only the rows their role allows. Each click method only passes getActivity() to a
 * navigation helper or starts an activity.
 */
package com.sylatia.revenue.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.team.ModuleActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;

import app.util.DialogUtils;

import app.ui.base.BaseFragment;

import app.util2.NavigationUtil;

public class OperationFragment extends BaseFragment {
    /**
     * The view given to onViewCreated; it is the root that ButterKnife binds against and is
     * replaced each time the view is created.
     */
    public View rootView;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_operation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Binding has to happen before tv_right is used below, and it also attaches every @OnClick
        // method to its id inside rootView.
        ButterKnife.bind(this,rootView);
        setupTitleBar(view, "操作台", false, null);

        // When tv_right exists, it is given a label and made visible; tapping it runs doScanClick.
        if(tv_right != null){
            tv_right.setText("网页版");
            tv_right.setVisibility(View.VISIBLE);
        }

        // getCurrentUser must return a user here. A user counts as admin when its own id matches
        // its admin user id, and for that user the method returns before any row is hidden.
        User user = AppContext.getInstance().getCurrentUser();
        if (user.getAdminUserId() == user.getId()){
            // the admin account keeps every section visible
           return;
        }


        RelativeLayout rl_project = (RelativeLayout) view.findViewById(R.id.rl_project);
        RelativeLayout rl_contract = (RelativeLayout) view.findViewById(R.id.rl_contract);
        RelativeLayout rl_pact = (RelativeLayout) view.findViewById(R.id.rl_pact);
        RelativeLayout rl_team = (RelativeLayout) view.findViewById(R.id.rl_team);
        RelativeLayout rl_statistic = (RelativeLayout) view.findViewById(R.id.rl_statistic);

        // All five rows are hidden first, so each role case only has to turn on the rows it
        // allows.
        rl_project.setVisibility(View.GONE);
        rl_contract.setVisibility(View.GONE);
        rl_pact.setVisibility(View.GONE);
        rl_team.setVisibility(View.GONE);
        rl_statistic.setVisibility(View.GONE);

        // A PURCHASING user ends with only rl_pact visible, and MANAGER and EMPLOYEE users end
        // with only rl_contract visible; any role without its own case falls to default and sees
        // all five rows again.
        switch (AppContext.getInstance().getUserRole()){
            case MANAGER:
                rl_contract.setVisibility(View.VISIBLE);
                break;
            case PURCHASING:
                rl_pact.setVisibility(View.VISIBLE);
                break;
            case EMPLOYEE:
                rl_contract.setVisibility(View.VISIBLE);
                break;
            default:
                rl_project.setVisibility(View.VISIBLE);
                rl_contract.setVisibility(View.VISIBLE);
                rl_pact.setVisibility(View.VISIBLE);
                rl_team.setVisibility(View.VISIBLE);
                rl_statistic.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs when the right-hand title bar text is tapped and opens ScanLoginInfoActivity.
     */
    @OnClick(R.id.tv_right)
    public void doScanClick(){
        DialogUtils.startActivity(getActivity(), ScanLoginInfoActivity.class);
    }

    @OnClick(R.id.tv_xjxm)
    public void goAddProject(){
        NavigationUtil.openProjectEdit(getActivity());
    }
    @OnClick(R.id.tv_xjht)
    public void goAddContract(){
       NavigationUtil.openContractAction(getActivity());
    }
    @OnClick(R.id.tv_jdz)
    public void goAddReceiver(){
        NavigationUtil.openInAccount(getActivity());
    }
    @OnClick(R.id.tv_hkjh)
    public void goReceiverPlan(){
        NavigationUtil.openReceiverPlan(getActivity());
    }
    @OnClick(R.id.tv_yqkx)
    public void goExpiredPlan(){
        NavigationUtil.openOutOfDateReceivables(getActivity());
    }
    @OnClick(R.id.tv_kphz)
    public void goInvoice(){
       NavigationUtil.openInvoicesList(getActivity());
    }
    @OnClick(R.id.tv_xjkh)
    public void goAddCustomer(){
       NavigationUtil.openCustomerAdd(getActivity());
    }
    @OnClick(R.id.tv_ystj)
    public void goContractStatistic(){
      NavigationUtil.openReceiverStatistics(getActivity());
    }
    @OnClick(R.id.tv_yfd)
    public void goPactList(){
       NavigationUtil.openContractPays(getActivity());
    }
    @OnClick(R.id.tv_xjht_yf)
    public void goAddPact(){
       NavigationUtil.openEditPayToday(getActivity());
    }
    @OnClick(R.id.tv_jzc)
    public void goAddExpend(){
       NavigationUtil.openRecordExpendToday(getActivity());
    }
    @OnClick(R.id.tv_xjgys)
    public void goAddPurchasing(){
       NavigationUtil.openSupplierAdd(getActivity());
    }
    @OnClick(R.id.tv_zctj)
    public void goPayStatistic(){
       NavigationUtil.openPayListUnit(getActivity());
    }
    @OnClick(R.id.tv_zhicfl)
    public void goExpendCategory(){
        NavigationUtil.openPayTypeSettings(getActivity());
    }
    @OnClick(R.id.tv_cygl)
    public void goTeamManagement(){
        NavigationUtil.openTeamManage(getActivity());
    }
    /**
     * Unlike the other entries, this one starts ModuleActivity directly through DialogUtils
     * instead of going through NavigationUtil.
     */
    @OnClick(R.id.tv_qxgl)
    public void goSecurityManage(){
        DialogUtils.startActivity(getActivity(), ModuleActivity.class);
    }
    @OnClick(R.id.tv_tjcy)
    public void goInviteMember(){
        NavigationUtil.openInviteTeam(getActivity());
    }
    @OnClick(R.id.tv_zhzl)
    public void goAccountStatistic(){
        NavigationUtil.openProfitStatistics(getActivity());
    }
    @OnClick(R.id.tv_szls)
    public void goReceiverAndExpend(){
        NavigationUtil.openHasFinishedRecords(getActivity());
    }
    @OnClick(R.id.tv_rynb)
    public void goYearAndDailyStatistic(){
        NavigationUtil.openCyclicReport(getActivity());
    }
    @OnClick(R.id.tv_xmlb)
    public void goProjectList(){
        NavigationUtil.openProjectList(getActivity());
    }
    /**
     * Opens the list of unfinished records through NavigationUtil, like the other shortcut
     * entries.
     */
    @OnClick(R.id.tv_ysd)
    public void goYSD(){
        NavigationUtil.openUnfinishedRecords(getActivity());
    }

}
