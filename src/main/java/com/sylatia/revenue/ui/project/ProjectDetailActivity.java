/*
 * Shows one project's money summary, two progress rings and three lists (contracts, pacts and
 * expends), and offers buttons that open add and select screens for contracts and pacts. initViews
 * inflates the layout, binds the views, registers with EventBus, reads the project id and gives
 * each list its adapter. initData creates the presenter, and onResume asks it to load the project,
 * so the presenter must exist before the first onResume. bindProject then fills the header, the
 * amounts, the rings and the lists from a Project. Every screen launched from here reports back
 * through resultLauncher.
 */
package com.sylatia.revenue.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.ProjectSubItemAdapter;
import com.sylatia.revenue.contract.presenter.ProjectDetailPresenter;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;

import app.share.ActivityResolver;
import app.share.BaseView;

import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.Logger;
import app.util2.ToastUtils;

import app.event.MessageEventT;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.activity.result.contract.ActivityResultContracts;

public class ProjectDetailActivity extends AppBaseActivity implements BaseView {

    /**
     * Created lazily in initData and swapped for the object handed to onDataLoaded; onResume and
     * the event handler use it without a null check.
     */
    public ProjectDetailPresenter presenter;

    @BindView(R.id.cash_progress)
    CircleProgressView cash_progress;
    @BindView(R.id.profit_progress)
    CircleProgressView profit_progress;

    @BindView(R.id.tv_total_fee)
    TextView tv_total_fee;
    @BindView(R.id.tv_total_received_fee)
    TextView tv_total_received_fee;
    @BindView(R.id.total_paid)
    TextView total_paid;
    @BindView(R.id.tv_total_topay_fee)
    TextView tv_total_topay_fee;

    @BindView(R.id.iv_contract_tips)
    ImageView iv_contract_tips;
    @BindView(R.id.iv_pact_tips)
    ImageView iv_pact_tips;

    @BindView(R.id.rv_contracts)
    RecyclerView rv_contracts;
    @BindView(R.id.rv_pacts)
    RecyclerView rv_pacts;
    @BindView(R.id.rv_expends)
    RecyclerView rv_expends;

    @BindView(R.id.tv_add_contract)
    TextView tv_add_contract;
    @BindView(R.id.tv_select_contract)
    TextView tv_select_contract;
    @BindView(R.id.tv_add_pact)
    TextView tv_add_pact;
    @BindView(R.id.tv_select_pact)
    TextView tv_select_pact;
    @BindView(R.id.iv_finished)
    ImageView iv_finished;

    /**
     * Created in initViews with the type codes 1, 11 and 13; bindProject refills them from the
     * loaded project.
     */
    public ProjectSubItemAdapter contractAdapter, pactAdapter, expendAdapter;

    /**
     * Read from the "ACTION_PROJECT_DETAIL" extra and passed on as "PROJECT_ID" or "DATA_ID" to
     * every screen opened from here.
     */
    public String projectId;

    public ProjectDetailActivity() {
        super();
    }

    // 增加合同，回调刷新
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onContractLinked);

    /**
     * Any result code other than RESULT_OK, such as a cancelled screen, leaves the view unchanged.
     */
    private void onContractLinked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            ToastUtils.show("合同关联成功");
            initData();
        }
    }

    /**
     * Builds an explicit intent whose action string tells the target screen which mode to open in;
     * the bundle entries are added as extras.
     */
    public final Intent createActionIntent(Class<?> activityClass, String action, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        intent.setAction(action);
        intent.putExtras(bundle);
        return intent;
    }

    //取消合同。回调刷新
    public void onContractUnlinked(Project project) {
        // Rebinds directly from the Project it is given instead of reloading, after asking
        // AppContext to refresh when the app is next in the foreground.
        ToastUtils.show("取消合同关联成功");
        AppContext.getInstance().refreshOnForeground();
        bindProject(project);
    }

    /**
     * Applies the disabled style first and then sets the grey stroke background.
     */
    public final void applyGreyStroke(TextView textView) {
        DialogUtils.setDisabledStyle(this, textView);
        textView.setBackgroundResource(R.drawable.btn_grey_stroke);
    }


    /**
     * Used only for finished projects: hides the header's right button and greys all four add and
     * select buttons.
     */
    public final void resetActionButtons() {
        rightButton.setVisibility(View.GONE);
        applyGreyStroke(tv_add_contract);
        applyGreyStroke(tv_select_contract);
        applyGreyStroke(tv_add_pact);
        applyGreyStroke(tv_select_pact);
    }

    public final void setupRecyclerView(RecyclerView recyclerView) {
        // The anonymous subclass overrides canScrollVertically() to return false for every list
        // on this screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Each list is a vertical single column.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Writes every figure through StringUtils.formatAmount; the cash ring's maximum is contract
     * fee minus pact fee, and the profit ring is on a 0 to 100 scale.
     */
    public void bindProject(Project project){

        // The header's edit button opens ProjectEditActivity in "ACTION_EDIT" mode, which reads
        // the same "PROJECT_ID" key.
        setHeader(project.getName(), R.string.txt_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Bundle bundle = new Bundle();
              bundle.putString("PROJECT_ID", projectId);
              DialogUtils.openActivity(getActivity(), ProjectEditActivity.class, "ACTION_EDIT", bundle);
            }
        });

        TextView textView;
        // 合同信息
        textView = findViewById(R.id.tv_contract_invoice);
        textView.setText("发票总额：" + StringUtils.formatAmount(project.getInvoiceFee()));
        textView = findViewById(R.id.tv_tax);
        textView.setText("应纳税额：" + StringUtils.formatAmount(project.getTaxFee()));

        // 付款信息
        textView = findViewById(R.id.tv_pact_invoice);
        textView.setText("发票总额：" + StringUtils.formatAmount(project.getPactInvoice()));
        textView = findViewById(R.id.tv_pact_tax);
        textView.setText("对应税额：" + StringUtils.formatAmount(project.getPactTax()));
        tv_total_fee.setText(StringUtils.formatAmount(project.getContractFee()));
        tv_total_received_fee.setText(StringUtils.formatAmount(project.getReceivedFee()));
        tv_total_topay_fee.setText(StringUtils.formatAmount(project.getPactFee()));
        total_paid.setText(StringUtils.formatAmount(project.getPaidFee()));

        // 资金流通

        double cashMaxProgressValue = (project.getContractFee() - project.getPactFee());
        // Rounds up so that the int cast does not lose a fraction: contract 1000.4 minus pact 300
        // gives 700.4, which becomes a ring maximum of 701.
        cashMaxProgressValue = Math.ceil(cashMaxProgressValue);
        cash_progress.setmMaxProgressValue((int) cashMaxProgressValue);
        textView = findViewById(R.id.tv_cashflow);
        textView.setText(StringUtils.formatAmount(project.getCashFlow()));

        // Clamps the cash flow into 0..max, and the int casts drop fractions toward zero: with max
        // 701, a cash flow of 850 gives 701, 120.9 gives 120 and -50 gives 0.
        int percent = Math.min((int) cashMaxProgressValue, (int) project.getCashFlow());
        percent = Math.max(0, percent);
        cash_progress.setProgress(percent);
        cash_progress.setmStartupText(false);

        // profit
        profit_progress.setmMaxProgressValue(100);
        textView = findViewById(R.id.tv_profit);
        // Shows the same difference used for the cash ring's maximum, without the rounding up.
        textView.setText(StringUtils.formatAmount(project.getContractFee() - project.getPactFee()));
        textView = findViewById(R.id.tv_profit_percent);
        textView.setText(StringUtils.formatAmount(project.getProfitPercent()) + "%");

        // Passed as-is because the ring's maximum is 100; values outside 0..100 are not clamped
        // here.
        profit_progress.setProgress((float)project.getProfitPercent());
        profit_progress.setmStartupText(false);

        // Each setItems call replaces a list's contents with the project's current sub-items.
        contractAdapter.setItems(project.getContracts());
        pactAdapter.setItems(project.getPacts());
        expendAdapter.setItems(project.getExpends());

        // 99: 项目已完成
        if (project.getStatus() == 99) {
            // A finished project keeps its data visible but its action buttons greyed and the edit
            // button hidden.
            resetActionButtons();
            // initViews sets this INVISIBLE, and nothing here hides it again, so once shown it
            // stays visible for the life of the activity.
            iv_finished.setVisibility(View.VISIBLE);
        }
    }

    public void hideContractTips(){
        iv_contract_tips.setImageResource(R.mipmap.shang);
    }

    public final void hidePactTips(){
        iv_pact_tips.setImageResource(R.mipmap.shang);
    }

    public void hideLoading() {

    }

    @Override
    public AppCompatActivity getActivity() {
        // Resolves the activity through ActivityResolver rather than returning this directly.
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToasts(String... info) {

    }

    @Override
    public void showToast(String message) {
        // Only writes the message to the log; no toast is displayed.
        Logger.log(message);
    }

    @Override
    public void initData() {
        // Lazy creation keeps the same presenter across repeated initData calls, including the one
        // made after a linked contract.
        if(presenter == null){
            presenter = new ProjectDetailPresenter(this);
        }
    }

    @Override
    public void initViews() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // required view by id and fails if it is not there.
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        setHeaderTitle("项目详情");

        // 注册事件监听
        EventBus.getDefault().register(this);

        // Read from the extras bundle under the "ACTION_PROJECT_DETAIL" key.
        projectId = getIntent().getExtras().getString("ACTION_PROJECT_DETAIL");

        setupRecyclerView(rv_contracts);
        // The contract and pact codes 1 and 11 match the DATA_TYPE values sent to
        // ContractSelectorActivity.
        contractAdapter = new ProjectSubItemAdapter(this, 1);
        rv_contracts.setAdapter(contractAdapter);

        setupRecyclerView(rv_pacts);
        pactAdapter = new ProjectSubItemAdapter(this, 11);
        rv_pacts.setAdapter(pactAdapter);


        setupRecyclerView(rv_expends);
        expendAdapter = new ProjectSubItemAdapter(this, 13);
        rv_expends.setAdapter(expendAdapter);

        // INVISIBLE keeps the badge's space in the layout, so showing it later does not shift
        // other views.
        iv_finished.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_add_contract)
    public void goAddContracts() {
        Bundle bundle = new Bundle();
        bundle.putString("PROJECT_ID", projectId);
        // All four buttons share resultLauncher, so any RESULT_OK return gets the same toast and
        // the same initData call.
        resultLauncher.launch(createActionIntent(EditContractActivity.class, "ACTION_PROJECT_ADD_CONTRACT", bundle));
    }

    @OnClick(R.id.tv_add_pact)
    public void goAddPact() {
        Bundle bundle = new Bundle();
        bundle.putString("PROJECT_ID", projectId);
        resultLauncher.launch(createActionIntent(EditPayActivity.class, "ACTION_PROJECT_ADD_PACT", bundle));
    }

    @OnClick(R.id.tv_select_contract)
    public void goSelectContracts() {
        Bundle bundle = new Bundle();
        // The selector screen takes the id under "DATA_ID" and the list kind under "DATA_TYPE",
        // unlike the edit screens, which use "PROJECT_ID".
        bundle.putString("DATA_ID", projectId);
        bundle.putInt("DATA_TYPE", 1);
        resultLauncher.launch(createActionIntent(ContractSelectorActivity.class, "ACTION_DO", bundle));
    }

    @OnClick(R.id.tv_select_pact)
    public void goSelectPacts() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_ID", projectId);
        bundle.putInt("DATA_TYPE", 11);
        resultLauncher.launch(createActionIntent(ContractSelectorActivity.class, "ACTION_DO", bundle));
    }

    @Subscribe
    public void onEventMainThread(MessageEventT event) {
        if(event == null) return;
        Message msg = event.getMessage();
        if(msg.what == 10000) {
            // msg.obj must be a String, or the cast throws ClassCastException.
            String id = (String)msg.obj ;
            // 更新项目视图
            presenter.updateAndLoadProject(projectId, id);
        }
    }

    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so changes saved in
        // ProjectEditActivity appear on return.
        presenter.loadProject(projectId);
    }

    @Override
    public void onDataLoaded(Object obj) {
        // Replaces the presenter with the object given; any other type fails the cast.
        presenter = (ProjectDetailPresenter) obj;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refreshView() {

    }
}
