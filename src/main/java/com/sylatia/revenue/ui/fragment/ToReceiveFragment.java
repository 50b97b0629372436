/*
 * Lists contracts in one of several modes chosen by the ACTION_DO argument: add, current-month
 * added, unfinished, finished, one customer's contracts, or the default contract list. onViewInit
 * binds the views, sets the title, buttons and empty layout for the mode, and then creates the
 * presenter; any load asked for before that returns early. loadContracts turns the search text,
 * deal day, optional customer and a status into a Contract query for presenter.loadReceivers,
 * whose results come back through showContracts or showEmpty. EventBus messages either reload the
 * list or refresh a single row. In the unfinished mode a one-time highlight guide points at the
 * two header buttons, and a preference records when it has been dismissed.
 */
package com.sylatia.revenue.ui.fragment;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseListFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.RecordReceivableAdapter;
import com.sylatia.revenue.contract.presenter.ContractsListPresenter;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.contracts.EditContractActivity;

import com.jaeger.library.StatusBarUtil;

import androidx.core.content.ContextCompat;

import app.contract.ContractListActiveContract;

import revenue.service.ContractManager;

import com.sylatia.haoxilib.ui.DividerItemDecoration;

import app.event.MessageEvent;

import zhy.com.highlight.HighLight;

import app.util2.NavigationUtil;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import zhy.com.highlight.position.OnBottomRightPosCallback;
import zhy.com.highlight.position.OnTopLeftPosCallback;

import java.util.List;

import app.share.ActivityResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zhy.com.highlight.shape.OvelLightShape;

import app.util.DensityUtils;
import app.util.StringUtils;

public class ToReceiveFragment extends BaseListFragment<Contract> implements ContractListActiveContract.ContractListActiveView {

    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ivbtn_left)
    View ivBack;
    @BindView(R.id.ivbtn_add)
    ImageButton ivbtn_add;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * The underlined add link; createEmptyView sets it first, and outside the finished mode
     * onViewInit points it at layout_empty_contract's link instead.
     */
    protected TextView addText;
    private ImageView emptyIcon;
    /**
     * These empty-view fields are filled by createEmptyView; the finished branch in onViewInit
     * writes to emptyText and emptyActionLayout, so createEmptyView must already have run by then.
     */
    private TextView emptyText;
    private RelativeLayout emptyActionLayout;

    /**
     * The mode; after onViewInit it is never null, because the switch turns any unmatched value,
     * null included, into "ACTION_DO".
     */
    private String action;
    /**
     * Taken from DATE_DAY and used as the deal-time filter of every query.
     */
    private String dealDay;
    /**
     * Optional customer from DATA_CUSTOMER; when present, queries are limited to its guid and new
     * contracts are opened with it.
     */
    private Customer customer;
    private ContractListActiveContract.ContractListActivePresenter presenter;
    private Unbinder unbinder;

    /**
     * Typed reference to the adapter, used for row lookups in onItemClick and in the event
     * handler.
     */
    private RecordReceivableAdapter contractAdapter;

    /**
     * The guide currently shown, kept so showTipIfNeeded can remove it once the preference says it
     * has been seen.
     */
    private HighLight guide;

    @Override
    public BaseListAdapter<Contract> createAdapter() {
        contractAdapter = new RecordReceivableAdapter(getActivity());
        return contractAdapter;
    }

    @Override
    public void onDataLoaded(ContractListActiveContract.ContractListActivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recordreceivable;
    }

    @Override
    public void onViewInit(View view) {
        super.onViewInit(view);
        // Fills the @BindView fields; the returned unbinder clears them in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Both buttons start hidden; the switch shows the add button for the modes that need it,
        // and the text watcher shows the cancel button.
        ivbtn_add.setVisibility(View.GONE);
        btn_cancle.setVisibility(View.GONE);
        // Registered here and unregistered only in onDestroy, so a view recreated on the same
        // instance skips registering when the instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments, action stays null and the switch below falls to the default case.
        if (getArguments() != null) {
            action = getArguments().getString("ACTION_DO");
            dealDay = getArguments().getString("DATE_DAY");
            customer = (Customer) getArguments().getSerializable("DATA_CUSTOMER");
        }
        // The back button hides the keyboard and finishes the host; the default mode hides the
        // button itself.
        ivBack.setOnClickListener(
                v -> {
                    hideSoftInput();
                    if (getActivity() != null) getActivity().finish();
                }
        );
        // For example, "ACTION_ADD" shows the record-receivable title with the back and add
        // buttons, "STATISTICS_ACTION_HAS_FINISHED" hides the empty view's add area and sets its
        // own empty text, and a null or unknown action takes the default branch.
        switch (action == null ? "" : action) {
            case "ACTION_ADD":
                tv_title.setText(R.string.title_record_receivable);
                ivBack.setVisibility(View.VISIBLE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(v -> doAdd());
                break;
            case "STATISTICS_ACTION_CURRENTMONTH_ADDED":
                tv_title.setText(R.string.label_action_current_added);
                ivBack.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                break;
            case "STATISTICS_ACTION_UNFINISHED":
                tv_title.setText(R.string.title_to_received_curr_month);
                fake_status_bar.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                btn_right.setText(R.string.label_action_has_finished);
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setOnClickListener(v -> {
                    NavigationUtil.openHasFinishedRecords(getActivity());
                });
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(v -> doAdd());
                break;
            case "STATISTICS_ACTION_HAS_FINISHED":
                tv_title.setText(R.string.label_action_has_finished);
                ivBack.setVisibility(View.VISIBLE);
                // Both fields come from createEmptyView, which must have run before this point.
                emptyActionLayout.setVisibility(View.GONE);
                emptyText.setText("您还没有已回款的合同");
                fake_status_bar.setVisibility(View.GONE);
                break;
            case "ACTION_SEARCH_CUSTOMERS_DATA":
                tv_title.setText("客户合同");
                ivBack.setVisibility(View.VISIBLE);
                ivbtn_add.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                ivbtn_add.setOnClickListener(v -> doAdd());
                break;
            default:
                // Rewriting the action means the later switch in loadContracts and the intent
                // action sent by openEditContract both use "ACTION_DO".
                action = "ACTION_DO";
                tv_title.setText(R.string.title_contract);
                ivBack.setVisibility(View.GONE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(v -> doAdd());
                btn_right.setText(R.string.label_action_has_finished);
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setOnClickListener(v -> NavigationUtil.openHasFinishedRecords(getActivity()));
                break;
        }
        // A double tap on the view scrolls the list back to the top.
        setupDoubleTap(view, () ->
                recyclerView.scrollToPosition(0)
        );
        // Outside the finished mode the empty state becomes layout_empty_contract, whose link is
        // wired to doAdd; the finished mode uses the library's generic empty view.
        if (!"STATISTICS_ACTION_HAS_FINISHED".equals(action)) {
            setEmptyLayout(R.layout.layout_empty_contract);
            addText = (TextView) getEmptyLayout().findViewById(R.id.tv_add);
            addText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            addText.setOnClickListener(v -> doAdd());
        } else {
            setEmptyLayout(com.sylatia.haoxilib.R.layout.layout_empty_view);
        }
        recyclerView.setLoadingMoreEnabled(false);

        // Created after every view is configured; until this line runs, loadContracts returns
        // without loading.
        presenter = new ContractsListPresenter(this);
        setupListeners();
        // Runs last, once the header buttons the guide points at have their final visibility.
        showTipIfNeeded();
    }

    private void showTipIfNeeded() {
        // Only the unfinished mode has a guide. While the preference is false, showTip runs 50 ms
        // later on the main thread; once it is true, any guide still held is removed.
        if("STATISTICS_ACTION_UNFINISHED".equals(action)) {
            if(!PrefsUtils.getBoolean("TRANS_HAS_SHOWN_RECE")) {
                new Handler(Looper.getMainLooper()).postDelayed(this::showTip, 50);
            } else {
                if(guide != null) {
                    guide.remove();
                }
            }
        }
    }

    private void doAdd() {
        // A user who is not logged in first sees AppContext's dialog, and its callback opens the
        // editor.
        if(!AppContext.getInstance().isUserLoggedIn()) {
            AppContext.getInstance().showShareDialog(getAttachedActivity(), this::onAddPermissionResult);
            return;
        }
        openEditContract();
    }

    private void onAddPermissionResult(View v) {
        // The view argument is ignored; the editor opens whenever the dialog calls back.
        openEditContract();
    }

    private void openEditContract() {
        Intent intent = new Intent(getActivity(), EditContractActivity.class);
        // The editor receives this mode as its intent action.
        intent.setAction(action);
        intent.putExtra("DATA_CUSTOMER", customer);//可能为空
        startActivity(intent);
    }

    private void setupListeners() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button shows only while the trimmed text is not blank, and every edit
                // reloads page 1 without resetting the page index.
                if (StringUtils.notBlank(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                loadContracts(1, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_cancle.setOnClickListener(this::onClearClick);
    }

    private void onClearClick(View v) {
        // Clearing the text fires onTextChanged, which hides the cancel button and reloads the
        // unfiltered list.
        et_input.setText("");
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs once the view exists.
        reload();
    }

    @Override
    public View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data_view, this.emptyView,
                false);
        emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_text);
        emptyActionLayout = (RelativeLayout) emptyView.findViewById(R.id.rl_action);
        addText = (TextView) emptyView.findViewById(R.id.tv_add);
        addText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        addText.setOnClickListener(v -> doAdd());
        // This unfinished-month text is the default; the finished mode replaces it in onViewInit.
        emptyText.setText("您当月没有待收款的合同");
        return emptyView;
    }

    @Override
    public void showToast(String tip) {
        ToastUtils.show(tip);
    }

    @Override
    public void setupDivider(boolean isDue) {
        // requireContext throws if the fragment is not attached; the isDue flag does not change
        // the divider.
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_index);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, divider));
    }

    @Override
    public void showToasts(String... args) {
        getBaseActivity().showProgressDialog();
    }

    /**
     * Delegates to showContracts, which reads getPageIndex to decide between replacing and
     * appending.
     */
    public void onContractsLoaded(List<Contract> data) {
        showContracts(data);
    }

    @Override
    public void setPageIndex(int page) {
        // Paging from the base goes through loadContracts with isResetPageIndex true, whereas the
        // search box passes false; super.setPageIndex is not called here.
        loadContracts(page, true);
    }

    public void onTimestamp(long timestamp) {

    }

    private void loadContracts(int page, boolean isResetPageIndex) {
        if (presenter == null) {
            return;
        }
        Contract key = new Contract();
        key.setName(et_input.getText().toString().trim());
        // action is never blank after onViewInit, so dealDay is always used, and it is null when
        // the DATE_DAY argument was absent.
        key.setDealTime(StringUtils.notBlank(action) ? dealDay : "");
        if (customer != null) {
            // Only the guid is copied into a fresh Customer, so the query carries the customer id
            // and no other customer fields.
            Customer customer = new Customer();
            customer.setGuid(this.customer.getGuid());
            key.setCustomer(customer);
        }
        // The finished mode asks for finished contracts; every other mode, "ACTION_DO" included,
        // asks for unfinished ones.
        switch (action) {
            case "STATISTICS_ACTION_HAS_FINISHED":
                key.setStatus(ContractStatus.HASFINISHED.getValue());//已完成
                break;
            case "ACTION_DO":
            case "STATISTICS_ACTION_UNFINISHED":
            default:
                key.setStatus(ContractStatus.UN_FINISHED.getValue());//只查询未完成的
                break;
        }
        // The page and the reset flag are passed to the presenter unchanged.
        presenter.loadReceivers(key, page, isResetPageIndex);
    }

    /**
     * Page 1 replaces the list and later pages append; showEmpty passes null down the same path.
     */
    @Override
    public void showContracts(List<Contract> data) {
        if (getPageIndex() == 1) {
            onDataLoaded(data);
        } else {
            onLoadComplete(data);
        }
    }

    @Override
    public boolean isActive() {
        // Attached means isAdded; the event handler and the delayed guide both check it before
        // touching views.
        return isAdded();
    }

    public AppCompatActivity getAttachedActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Events are ignored while the fragment is not added.
        if (!isActive()) {
            return;
        }
        if (event == null || event.getMessage() == null) {
            return;
        }
        Message msg = event.getMessage();
        // A what of 1 or -1 reloads the whole list.
        if (msg.what == 1) {
            reload();
        } else if (msg.what == -1) {
            reload();
        } else if (msg.what == 3) {
            // For a what of 3, obj holds a contract guid; a blank guid ends the handler here.
            String guid = StringUtils.toTrimmedString(msg.obj);
            if (StringUtils.isBlank(guid)) {
                return;
            }
            // With rows [A, B] and an event for B whose stored copy is now finished, row 1 is
            // removed; if B is still open, row 1 is replaced by the fresh copy. The first match
            // ends the handler, and an unknown guid changes nothing.
            for (int i = 0; i < contractAdapter.getDataList().size(); i++) {
                Contract rec = contractAdapter.getDataList().get(i);
                if (guid.equals(rec.getGuid())) {
                    // The fresh copy is looked up in ContractManager by guid.
                    Contract newRec = ContractManager.getInstance(getAttachedActivity()).getContractOrPlaceholder(rec.getGuid());
                    if (newRec.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                        contractAdapter.removeItem(i);
                    } else {
                        contractAdapter.setItem(newRec, i);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewInit, so the instance stays subscribed across
        // view recreation until it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are cleared before the presenter's loading UI is dismissed.
        unbinder.unbind();
        presenter.dismissLoading();
    }

    @Override
    public void refreshView() {
        getBaseActivity().dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        // An empty result is shown as a null list through the same replace-or-append path.
        showContracts(null);
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void showTotal(long total) {
    }

    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // Returns early when a tap arrives while the adapter is missing or its list is null or
        // empty.
        if (contractAdapter == null || contractAdapter.getDataList() == null || contractAdapter.getDataList().isEmpty()) {
            return;
        }
        Contract contract = contractAdapter.getDataList().get(position);
        // The detail screen is opened with the guid only.
        NavigationUtil.openContractDetail(getActivity(), contract.getGuid());
    }

    private void showTip() {
        // The 50 ms delay can fire after the fragment is removed, so attachment is checked first.
        if(!isActive())
            return;
        // Highlights btn_right with the top tip, placed with offsets of 8 dp and 50 dp, and
        // ivbtn_add with the bottom tip, placed with 8 dp and 36 dp; each dp value is converted to
        // pixels for the host activity.
        guide = new HighLight(getAttachedActivity())
                .addHighLight(btn_right, R.layout.receivable_top_tip, new OnBottomRightPosCallback(DensityUtils.dpToPx(getAttachedActivity(), 8), DensityUtils.dpToPx(getAttachedActivity(), 50)),
                        new OvelLightShape(0,0, DensityUtils.dpToPx(getAttachedActivity(), 3), DensityUtils.dpToPx(getAttachedActivity(), 3)))
                .addHighLight(ivbtn_add, R.layout.receivable_bottom_tip, new OnTopLeftPosCallback(DensityUtils.dpToPx(getAttachedActivity(), 8), DensityUtils.dpToPx(getAttachedActivity(), 36)),
                        new OvelLightShape())
                .setOnRemoveCallback(ToReceiveFragment::markTipShown);
        guide.show();
        // The status bar is switched to dark mode while the guide is displayed.
        StatusBarUtil.setDarkMode(getAttachedActivity());
    }

    /**
     * Static, so the removal callback holds no fragment reference; the stored true makes later
     * showTipIfNeeded calls remove the guide instead of showing it.
     */
    private static void markTipShown() {
        PrefsUtils.putBoolean("TRANS_HAS_SHOWN_RECE", true);
    }
}
