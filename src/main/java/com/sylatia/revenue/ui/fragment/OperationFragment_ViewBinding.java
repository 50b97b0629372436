/*
 * Connects an OperationFragment's title bar text and its shortcut entries to the fragment's click
 * methods, and undoes that on unbind. The constructor looks up each id in the source view. Only
 * tv_right is also stored on the fragment; every clickable view is kept in a field here and given
 * a debouncing listener that calls the matching fragment method. unbind is valid exactly once
 * after construction and removes every listener that was added.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

@SuppressWarnings("unchecked")
public class OperationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
   */
  public OperationFragment target;

  /**
   * rightView and the fragment's tv_right refer to the same view; this copy lets unbind clear the
   * listener after the fragment's field has been nulled.
   */
  public View rightView;
  public View projectListView;
  public View addProjectView;
  public View ysdView;
  public View addContractView;
  public View addReceiverView;
  public View receiverPlanView;
  public View expiredPlanView;
  public View invoiceView;
  public View addCustomerView;
  public View contractStatisticView;
  public View pactListView;
  public View addPactView;
  public View addExpendView;
  public View addPurchasingView;
  public View payStatisticView;
  public View expendCategoryView;
  public View teamManagementView;
  public View securityManageView;
  public View inviteMemberView;
  public View accountStatisticView;
  public View receiverAndExpendView;
  public View yearAndDailyStatisticView;
  /**
   * Runs on the main thread. Each required lookup throws, naming the quoted field or method, when
   * its id is absent from source, so the layout must contain every id below, including entries
   * inside rows the fragment later hides, since hidden views stay in the tree.
   */
  @UiThread
  public OperationFragment_ViewBinding(final OperationFragment target, View source) {
    this.target = target;

    View view;
    // tv_right is fetched once as a View, then checked and cast to TextView for the fragment
    // field, and that same view receives the doScanClick listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    // The listener captures the final target parameter, so it keeps the fragment reachable until
    // unbind removes it; the debouncing base class drops a rapid repeat tap instead of opening the
    // scan screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doScanClick();
      }
    });
    // The remaining entries are click-only: each listener forwards to the fragment method named in
    // the quoted text, for example tv_xmlb to goProjectList, and nothing is written to the
    // fragment's fields.
    view = Utils.findRequiredView(source, R.id.tv_xmlb, "method 'goProjectList'");
    projectListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goProjectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjxm, "method 'goAddProject'");
    addProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysd, "method 'goYSD'");
    ysdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goYSD();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjht, "method 'goAddContract'");
    addContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jdz, "method 'goAddReceiver'");
    addReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddReceiver();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hkjh, "method 'goReceiverPlan'");
    receiverPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goReceiverPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yqkx, "method 'goExpiredPlan'");
    expiredPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goExpiredPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kphz, "method 'goInvoice'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjkh, "method 'goAddCustomer'");
    addCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ystj, "method 'goContractStatistic'");
    contractStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContractStatistic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yfd, "method 'goPactList'");
    pactListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPactList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjht_yf, "method 'goAddPact'");
    addPactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddPact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jzc, "method 'goAddExpend'");
    addExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddExpend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjgys, "method 'goAddPurchasing'");
    addPurchasingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddPurchasing();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zctj, "method 'goPayStatistic'");
    payStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPayStatistic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhicfl, "method 'goExpendCategory'");
    expendCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goExpendCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cygl, "method 'goTeamManagement'");
    teamManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTeamManagement();
      }
    });
    // tv_qxgl calls goSecurityManage, which starts ModuleActivity directly instead of using
    // NavigationUtil.
    view = Utils.findRequiredView(source, R.id.tv_qxgl, "method 'goSecurityManage'");
    securityManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSecurityManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjcy, "method 'goInviteMember'");
    inviteMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInviteMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhzl, "method 'goAccountStatistic'");
    accountStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAccountStatistic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_szls, "method 'goReceiverAndExpend'");
    receiverAndExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goReceiverAndExpend();
      }
    });
    // The last entry, tv_rynb, calls goYearAndDailyStatistic. Any new entry needs its own field
    // here, a listener in this constructor and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_rynb, "method 'goYearAndDailyStatistic'");
    yearAndDailyStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goYearAndDailyStatistic();
      }
    });
  }

  /**
   * Detaches everything the constructor attached; calling it a second time throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is captured and this.target is nulled before any clearing, so a second call finds
    // null and throws IllegalStateException.
    OperationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tv_right is the only fragment field this binding sets, so it is the only one cleared here.
    target.tv_right = null;

    // Each listener is removed before its field is nulled; if this step were skipped, the views
    // would still reach the fragment through their anonymous listeners.
    rightView.setOnClickListener(null);
    rightView = null;
    projectListView.setOnClickListener(null);
    projectListView = null;
    addProjectView.setOnClickListener(null);
    addProjectView = null;
    ysdView.setOnClickListener(null);
    ysdView = null;
    addContractView.setOnClickListener(null);
    addContractView = null;
    addReceiverView.setOnClickListener(null);
    addReceiverView = null;
    receiverPlanView.setOnClickListener(null);
    receiverPlanView = null;
    expiredPlanView.setOnClickListener(null);
    expiredPlanView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    addCustomerView.setOnClickListener(null);
    addCustomerView = null;
    contractStatisticView.setOnClickListener(null);
    contractStatisticView = null;
    pactListView.setOnClickListener(null);
    pactListView = null;
    addPactView.setOnClickListener(null);
    addPactView = null;
    addExpendView.setOnClickListener(null);
    addExpendView = null;
    addPurchasingView.setOnClickListener(null);
    addPurchasingView = null;
    payStatisticView.setOnClickListener(null);
    payStatisticView = null;
    expendCategoryView.setOnClickListener(null);
    expendCategoryView = null;
    teamManagementView.setOnClickListener(null);
    teamManagementView = null;
    securityManageView.setOnClickListener(null);
    securityManageView = null;
    inviteMemberView.setOnClickListener(null);
    inviteMemberView = null;
    accountStatisticView.setOnClickListener(null);
    accountStatisticView = null;
    receiverAndExpendView.setOnClickListener(null);
    receiverAndExpendView = null;
    yearAndDailyStatisticView.setOnClickListener(null);
    yearAndDailyStatisticView = null;
  }
}
