/*
 * Shows a searchable, pull-to-refresh list of contracts. The filter, title, header buttons and
 * empty-state text are all chosen by the ACTION_DO argument, which onViewInit reads. loadContracts
 * turns the action, the search text, dateDay and an optional customer into a Contract used as a
 * query object, and hands it to the injected presenter. Results arrive through the view methods
 * showContracts, showTotal and showEmpty. The fields action, dateDay, customer and title are
 * shared state that onViewInit must set before any load. EventBus messages either reload the list
 * or patch a single row, and an overlay guide appears on the unfinished-contracts view until it is
 * dismissed.
 */
package com.sylatia.revenue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomRightPosCallback;
import zhy.com.highlight.position.OnTopLeftPosCallback;
import zhy.com.highlight.shape.RectLightShape;

import app.ui.base.BaseFragment;
import app.ui.base.MvpAppBaseSwipeRefreshFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.RecordReceivableAdapter;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.jaeger.library.StatusBarUtil;

import app.contract.ContractListActiveContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.di.ContractListFragmentDaggerComponent;

import app.event.MessageEvent;

import app.share.ActivityResolver;

import java.util.List;

import app.dagger.provider.ContractModule;

import app.util2.PrefsUtils;

import revenue.service.ContractManager;

import app.util.DensityUtils;
import app.util.StringUtils;

import com.sylatia.haoxilib.ui.DividerItemDecoration;

/**
 * initData builds the Dagger component with a ContractModule wrapping this view and injects into
 * it, before the presenter is used.
 */
public class ContractListFragment extends MvpAppBaseSwipeRefreshFragment<ContractListActiveContract.ContractListActivePresenter>
        implements ContractListActiveContract.ContractListActiveView {

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ivbtn_left)
    View ivBack;

    @BindView(R.id.ivbtn_add)
    ImageView ivbtn_add;

    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.btn_cancle)
    Button btn_cancle;

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.ivbtn_exit)
    ImageView ivbtn_exit;

    /**
     * Request key that selects the filter in loadContracts. After onViewInit it is never blank: a
     * blank value becomes Intent.ACTION_VIEW, and the default branch then replaces it with
     * "ACTION_DO".
     */
    public String action;
    /**
     * Date string from the DATE_DAY argument. Depending on action it becomes the deal time, the
     * select date or the end time, and it is also forwarded to the summary and to the editor.
     */
    public String dateDay;

    public Unbinder unbinder;
    /**
     * Set only from the DATA_CUSTOMER argument. When present, every query is narrowed to this
     * customer's guid.
     */
    public Customer customer;
    /**
     * The same instance createAdapter returns, kept with its concrete type so rows can be read by
     * position.
     */
    public RecordReceivableAdapter adapter2;
    /**
     * Prefix for the header; showTotal appends the count in parentheses.
     */
    public String title;
    /**
     * These empty-view widgets are assigned in createEmptyView and then adjusted per action in
     * onViewInit.
     */
    public TextView emptyText;
    public TextView emptyAddLink;
    public ImageView emptyImageMain;
    public ImageView emptyImageSecondary;
    public RelativeLayout emptyActionLayout;
    /**
     * Overlay created by showGuideTips; stays null until that runs.
     */
    public HighLight guideTip;

    @Override
    public BaseListAdapter createAdapter() {
        adapter2 = new RecordReceivableAdapter(getActivity());
        return adapter2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recordreceivable;
    }

    @Override
    public void onViewInit(View view) {
        super.onViewInit(view);

        // Reset on every init so showTotal never prints a title left over from an earlier
        // view.
        title = "";

        // Binds the @BindView fields; every widget access in this class needs this to have run.
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        ivbtn_add.setVisibility(View.GONE);
        btn_cancle.setVisibility(View.GONE);
        ivbtn_exit.setVisibility(View.GONE);

        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(false);
        }

        // Guarded because onViewInit may run again for the same instance, and EventBus throws if
        // the same subscriber registers twice. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without arguments, action stays null and falls through to the default list below.
        if (getArguments() != null) {
            action = getArguments().getString("ACTION_DO");
            dateDay = getArguments().getString("DATE_DAY");
            customer = (Customer) getArguments().getSerializable("DATA_CUSTOMER");
        }

        // Hides the soft keyboard before finishing the host activity.
        ivBack.setOnClickListener(v -> {
            hideSoftInput();
            getActivity().finish();
        });

        // A missing or blank action becomes Intent.ACTION_VIEW. That value, and any unrecognised
        // one, lands in the default branch.
        if (StringUtils.isBlank(action)) {
            action = Intent.ACTION_VIEW;
        }
        // Each case sets the title, which header buttons show, and which empty image and text
        // appear. The emptyText, emptyImage* and emptyActionLayout fields come from
        // createEmptyView, so it must have run by this point.
        switch (action) {
            case "STATISTICS_ACTION_HAS_FINISHED":
                title = getResources().getText(R.string.label_action_has_finished).toString();
                ivBack.setVisibility(View.VISIBLE);
                // This is the only case that hides the empty-state action row.
                emptyActionLayout.setVisibility(View.GONE);
                emptyText.setText("您还没有已回款的合同");
                fake_status_bar.setVisibility(View.GONE);
                emptyImageSecondary.setVisibility(View.VISIBLE);
                emptyImageMain.setVisibility(View.GONE);
                break;
            case "STATISTICS_ACTION_UNFINISHED":
                emptyImageSecondary.setVisibility(View.VISIBLE);
                emptyImageMain.setVisibility(View.GONE);
                title = "合同列表";
                fake_status_bar.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                btn_right.setText(R.string.label_action_has_finished);
                btn_right.setVisibility(View.VISIBLE);
                // Starts ContainerViewActivity with action ACTION_RECORD_RECEIVABLE and ACTION_DO
                // set to STATISTICS_ACTION_HAS_FINISHED, the key handled by this switch's first
                // case.
                btn_right.setOnClickListener(v -> {
                    final Intent inte = new Intent(getActivity(), ContainerViewActivity.class);
                    inte.setAction("ACTION_RECORD_RECEIVABLE");
                    inte.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
                    startActivity(inte);
                });
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(v -> doAdd());
                emptyText.setText("您还没有待收款的合同");
                break;
            case "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT":
                title = getString(R.string.label_action_will_out);
                ivBack.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                emptyImageSecondary.setVisibility(View.VISIBLE);
                emptyImageMain.setVisibility(View.GONE);
                emptyText.setText("当前还没有到期合同");
                break;
            case "STATISTICS_ACTION_CURRENTMONTH_ADDED":
                title = getString(R.string.label_action_current_added);

                ivBack.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                emptyImageSecondary.setVisibility(View.VISIBLE);
                emptyImageMain.setVisibility(View.GONE);
                emptyText.setText("您还没有待收款的合同");
                break;
            case "STATISTICS_ACTION_NOT_RECEIVED":
                title = "待收款";
                ivBack.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                emptyImageSecondary.setVisibility(View.VISIBLE);
                emptyImageMain.setVisibility(View.GONE);
                emptyText.setText("您还没有待收款的合同");
                break;
            case "ACTION_SEARCH_CUSTOMERS_DATA":
                emptyImageSecondary.setVisibility(View.VISIBLE);
                emptyImageMain.setVisibility(View.GONE);
                // This case requires the DATA_CUSTOMER argument, because the customer's name is
                // read directly for the title.
                title = customer.getName() + " - 合同列表";
                ivBack.setVisibility(View.VISIBLE);
                ivbtn_add.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                ivbtn_add.setOnClickListener(v -> doAdd());
                emptyText.setText("您还没有待收款的合同");
                break;
            case "ACTION_SEARCH_CUSTOMERS_DATA_OWN":
                emptyImageSecondary.setVisibility(View.VISIBLE);
                emptyImageMain.setVisibility(View.GONE);
                // Hides the whole top bar and the search row; title is left empty in this case.
                rl_top.setVisibility(View.GONE);
                fake_status_bar.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(v -> doAdd());
                emptyText.setText("您还没有待收款的合同");
                break;
            case "ACTION_ADD":
                emptyImageSecondary.setVisibility(View.VISIBLE);
                emptyImageMain.setVisibility(View.GONE);
                title = getString(R.string.title_record_receivable);
                ivBack.setVisibility(View.VISIBLE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(v -> doAdd());
                emptyText.setText("您还没有待收款的合同");
                break;
            // Also reached by any unrecognised action, because default shares this body.
            case Intent.ACTION_VIEW:
            default:
                // The exit button is offered only while isPushRunning returns true.
                if (AppContext.getInstance().isPushRunning()) {
                    ivbtn_exit.setVisibility(View.VISIBLE);
                    ivbtn_exit.setOnClickListener(v -> {
                        AppContext.getInstance().bindContext(getActivity());
                    });
                }
                emptyImageSecondary.setVisibility(View.GONE);
                emptyImageMain.setVisibility(View.VISIBLE);
                // Rewrites action so loadContracts takes its "ACTION_DO" case. For example, no
                // arguments → ACTION_VIEW → here → status UN_FINISHED. openEditContract also
                // forwards this rewritten value.
                action = "ACTION_DO";
                title = getString(R.string.title_contract_tab);
                ivBack.setVisibility(View.GONE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(v -> doAdd());
                btn_right.setText(R.string.label_action_has_finished);
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setOnClickListener(v -> {
                    final Intent inte = new Intent(getActivity(), ContainerViewActivity.class);
                    inte.setAction("ACTION_RECORD_RECEIVABLE");
                    inte.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
                    startActivity(inte);
                });
                break;
            // Matched by its own label even though it follows default, because Java picks default
            // only when no case label matches.
            case "ACTION_ABORT_CONTRACTS":
                emptyImageSecondary.setVisibility(View.VISIBLE);
                emptyImageMain.setVisibility(View.GONE);
                fake_status_bar.setVisibility(View.GONE);
                emptyText.setText("恭喜，您还没有已坏账的合同");
                title = "已终止合同";
                break;
        }

        // Double-tapping the view scrolls the list back to the first row.
        setupDoubleTap(view, new BaseFragment.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                recyclerView.scrollToPosition(0);
            }
        });

        //搜索输入监听
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button shows only while the trimmed search text is non-blank.
                if (StringUtils.notBlank(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads page 1 with the trimmed text as the name filter, without the
                // loading indicator.
                loadContracts(1, false);
            }
        });

        /**
         * 取消搜索
         */
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which hides this button and reloads
                // the unfiltered list.
                et_input.setText("");
                hideSoftInput();
            }
        });

        // Runs only after action has its final value, because the guide depends on it.
        showGuideIfNeeded();

        setupStatusBar(view);
    }

    public AppCompatActivity getAttachedActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View createEmptyView() {
        // Inflated without a parent. It starts with the main image shown and the secondary one
        // hidden; onViewInit flips this for every action except the default view.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_contract, null);
        emptyText = emptyView.findViewById(R.id.tv_text);
        emptyText.setText("");
        emptyImageMain = emptyView.findViewById(R.id.iv_empty2);
        emptyImageSecondary = emptyView.findViewById(R.id.iv_empty);
        emptyImageMain.setVisibility(View.VISIBLE);
        emptyImageSecondary.setVisibility(View.GONE);
        emptyActionLayout = emptyView.findViewById(R.id.rl_action);
        emptyAddLink = emptyView.findViewById(R.id.tv_add);
        // Underlines the add link. Tapping it goes through doAdd, the same as the header add
        // button.
        emptyAddLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        emptyAddLink.setOnClickListener(this::onEmptyAddClick);
        return emptyView;
    }

    private void doAdd() {
        // If permission 1 is missing, syncData is triggered, but the flow still continues to the
        // login check.
        if (!AppContext.getInstance().isPermissionGranted(1)) {
            AppContext.getInstance().syncData();
        }
        // Without a logged-in user, a dialog is shown with onAddClick as its callback, and nothing
        // is opened here.
        if (!AppContext.getInstance().isUserLoggedIn()) {
            AppContext.getInstance().showShareDialog(getActivity(), this::onAddClick);
            return;
        }
        openEditContract();
    }

    /**
     * Callback for that dialog: opens the editor directly, without repeating the checks in doAdd.
     */
    public final void onAddClick(View view) {
        openEditContract();
    }

    public final void onEmptyAddClick(View view) {
        doAdd();
    }

    @Override
    public void setupDivider(boolean add) {
        final Drawable divider = getActivity().getDrawable(R.drawable.divider_index);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity(), 1, divider));
    }

    /**
     * Builds a Contract used only as a query filter, from the search text, dateDay, customer and
     * action. It then asks the presenter for the given page of records and for the summary of the
     * same status.
     */
    public final void loadContracts(int page, boolean showLoading) {

        // et_input is non-null only between binding in onViewInit and unbinding. onViewInit also
        // makes action non-null, so the switch below never sees a null action through this path.
        if (mPresenter != null && et_input != null) {
            Contract parent = new Contract();
            parent.setName(et_input.getText().toString().trim());
            // action is non-blank once set, so dealTime normally takes dateDay; some cases below
            // override it.
            parent.setDealTime(StringUtils.notBlank(action) ? dateDay : "");

            // Only the guid is copied into a fresh Customer for the filter.
            if (customer != null) {//客户详情过来的查询另加条件
                Customer c = new Customer();
                c.setGuid(customer.getGuid());
                parent.setCustomer(c);
            }
            // Actions without a case here (ACTION_SEARCH_CUSTOMERS_DATA,
            // ACTION_SEARCH_CUSTOMERS_DATA_OWN and ACTION_ADD) set no status, so their filter is
            // just name, deal time and customer.
            switch (action) {
                case "ACTION_DO":
                    parent.setStatus(ContractStatus.UN_FINISHED.getValue());
                    break;
                case "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT":
                    parent.setStatus(ContractStatus.CURRENT_MONTH_END.getValue());
                    parent.setSelectDate(dateDay);
                    parent.setEndTime(dateDay);
                    // For this case dateDay goes to selectDate and endTime instead, and the
                    // deal-time filter is emptied.
                    parent.setDealTime("");
                    break;
                case "STATISTICS_ACTION_NOT_RECEIVED":
                case "STATISTICS_ACTION_UNFINISHED":
                    parent.setStatus(ContractStatus.UN_FINISHED.getValue());
                    break;
                case "STATISTICS_ACTION_CURRENTMONTH_ADDED":
                    parent.setStatus(ContractStatus.CURRENT_MONTH_ADD.getValue());
                    parent.setSelectDate(dateDay);
                    break;
                case "STATISTICS_ACTION_HAS_FINISHED":
                    parent.setStatus(ContractStatus.HASFINISHED.getValue());
                    break;
                case "ACTION_ABORT_CONTRACTS":
                    parent.setStatus(ContractStatus.ABORT.getValue());
                    break;
            }
            mPresenter.loadContractRecords(parent, page, showLoading);
            // The summary uses whatever status the switch left on the filter.
            mPresenter.loadSummary(parent.getStatus(), dateDay);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        reload();
    }


    @Override
    public void setPageIndex(int pageIndex) {
        // Paging hook: loads the requested page with the loading indicator shown, unlike the
        // search and event reloads.
        loadContracts(pageIndex, true);
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void showEmpty() {
        // An empty result is passed on as a null list through onDataLoaded.
        onDataLoaded((List<Contract>) null);
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showToasts(String... values) {
        // Opens the host's progress dialog only while attached; refreshView closes it.
        if (this.isActive()) {
            getBaseActivity().showProgressDialog();
        }
    }

    @Override
    public void showTotal(long total) {
        // Does nothing once the bindings are cleared.
        if (tv_title == null) {
            return;
        }
        // For example, title "已终止合同" and total 3 give "已终止合同(3)". With an empty title, only "(3)"
        // appears.
        tv_title.setText(title + "(" + total + ")");
    }

    public final void applyContracts(List<Contract> datas) {
        // Page 1 goes to onDataLoaded and later pages to onLoadComplete. datas must be non-null,
        // because its size is read afterwards.
        if (getPageIndex() == 1) {
            onDataLoaded(datas);
        } else {
            onLoadComplete(datas);
        }
        // The count is the size of this batch alone: a second page of 10 rows shows title(10).
        showTotal(datas.size());
    }

    @Override
    public void onDataLoaded(ContractListActiveContract.ContractListActivePresenter data) {
    }

    @Override
    public void showContracts(List<Contract> data) {
        // Every record result passes through applyContracts.
        applyContracts(data);
    }

    @Override
    public void initData() {
        ContractListFragmentDaggerComponent.builder().contractModule(new ContractModule(this)).build().inject(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {

        // Events are ignored once isAdded() returns false.
        if (!isAdded()) {
            return;
        }

        // Events that carry no Android Message are dropped.
        if (event == null || event.getMessage() == null)
            return;

        Message msg = event.getMessage();
        // what 1 and -1 both reload page 1 without the loading indicator; 2 does nothing; 3
        // updates a single row.
        if (msg.what == 1) {
            loadContracts(1, false);
        } else if (msg.what == -1) {
            loadContracts(1, false);
        } else if (msg.what == 2) {

        } else if (msg.what == 3) {
            // For what 3, obj carries a contract guid. A blank guid means there is nothing to
            // update.
            String uuid = StringUtils.toTrimmedString(msg.obj);
            if (StringUtils.isBlank(uuid)) {
                return;
            }
            // Finds the row whose guid matches and re-reads that contract through ContractManager.
            // If its status is now HASFINISHED the row at index i is removed; otherwise the row is
            // replaced in place.
            for (int i = 0; i < adapter2.getDataList().size(); i++) {
                Contract temp = (Contract) adapter2.getDataList().get(i);
                if (uuid.equals(temp.getGuid())) {
                    Contract extById = ContractManager.getInstance(getActivity()).getContractOrPlaceholder(temp.getGuid());
                    if (extById.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                        adapter.removeItem(i);
                        adapter.getDataList().size();
                        // Stops at the first matching row.
                        return;
                    }
                    adapter.setItem(extById, i);
                    break;
                }
            }
        }
        adapter.getDataList().size();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        super.onItemClick(itemView, position);

        // Ignores clicks when there are no rows. Otherwise it opens the detail screen, passing the
        // clicked contract's guid as DATA_ID.
        if (adapter2 != null && adapter2.getDataList() != null && adapter2.getDataList().size() > 0) {
            Contract contract = (Contract) adapter2.getDataList().get(position);
            final Intent inte = new Intent(getActivity(), ContractDetailActivity.class);
            inte.putExtra("DATA_ID", contract.getGuid());
            startActivity(inte);
        }
    }

    @Override
    public boolean isActive() {
        // Active means attached to an activity; the progress-dialog calls check this.
        return isAdded();
    }

    // 查看"待收款合同"引导（动画遮罩）
    public final void showGuideIfNeeded() {
        // Only the STATISTICS_ACTION_UNFINISHED list has a guide. The TRANS_HAS_SHOWN_RECE
        // preference records that the guide was removed.
        if ("STATISTICS_ACTION_UNFINISHED".equals(action)) {
            if (PrefsUtils.getBoolean("TRANS_HAS_SHOWN_RECE")) {
                if (guideTip != null) {
                    guideTip.remove();
                }
            } else {
                // Posts the overlay 50 ms later on the main thread. showGuideTips rechecks isAdded
                // because the fragment may have detached in the meantime.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuideTips();
                    }
                }, 50L);
            }
        }
    }

    // 显示“待收款合同”列表的引导（动画遮罩）
    public final void showGuideTips() {
        if (!isAdded()) {
            return;
        }

        // Highlights btn_right with receivable_top_tip placed by a bottom-right callback, and
        // ivbtn_add with receivable_bottom_tip placed by a top-left callback. The offsets are
        // given in dp and converted to pixels for this screen.
        guideTip = new HighLight(getActivity())
                .addHighLight(btn_right, R.layout.receivable_top_tip,
                        new OnBottomRightPosCallback(DensityUtils.dp2px(getActivity(), 8.0f), DensityUtils.dp2px(getActivity(), 50.0f)),
                        new RectLightShape(0f, 0f,
                                DensityUtils.dp2px(getActivity(), 3.0f),
                                DensityUtils.dp2px(getActivity(), 3.0f)))
                .addHighLight(ivbtn_add, R.layout.receivable_bottom_tip,
                        new OnTopLeftPosCallback(DensityUtils.dp2px(getActivity(), 8.0f),
                                DensityUtils.dp2px(getActivity(), 36.0f)),
                        new RectLightShape())
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        // The flag is written only on removal, so a guide that is never removed
                        // will be offered again on the next visit.
                        PrefsUtils.putBoolean("TRANS_HAS_SHOWN_RECE", true);
                    }
                });
        guideTip.show();
    }

    public final void openEditContract() {
        // Forwards the current action ("ACTION_DO" for the default view), the customer and dateDay
        // to the editor.
        Intent intent = new Intent(getActivity(), EditContractActivity.class);
        intent.setAction(action);
        intent.putExtra("DATA_CUSTOMER", customer);
        intent.putExtra("DATE_DAY", dateDay);
        startActivity(intent);
    }


    public final void setupStatusBar(View view) {
        Activity activity = getActivity();
        // Status-bar styling applies only inside ContainerViewActivity.
        if (!(activity instanceof ContainerViewActivity)) {
            return;
        }

        Window window = activity.getWindow();
        // Clears the translucent bar flags and lets the window draw a solid header_color status
        // bar; StatusBarUtil.setDarkMode is then applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, com.sylatia.haoxilib.R.color.header_color));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        StatusBarUtil.setDarkMode(activity);
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // Turns off fitsSystemWindows on each ViewGroup directly under android.R.id.content and on
        // this fragment's view, then hides the fake status bar.
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof ViewGroup) {
                v.setFitsSystemWindows(false);
            }
        }

        view.setFitsSystemWindows(false);
        fake_status_bar.setVisibility(View.GONE);
    }

    @Override
    public void refreshView() {
        // Dismisses the progress dialog opened by showToasts, but only while attached.
        if (this.isActive()) {
            getBaseActivity().dismissProgressDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewInit.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. ButterKnife throws if the same Unbinder is unbound twice, and
        // each onViewInit creates a fresh one.
        unbinder.unbind();
        mPresenter.dismissLoading();
    }
}
