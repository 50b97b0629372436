/*
 * Shows a searchable list of pacts whose status filter, empty view and header controls depend on
 * the ACTION_DO argument. onCreate reads the arguments, and onViewInit binds the views and
 * triggers the first load. Every load goes through submitPact, which builds a Pact query from the
 * search text for the presenter. The presenter answers through showPacts, which fills the list and
 * adds the count to the title. A PactEvent on EventBus either reloads the list or removes one pact
 * by guid; the fragment registers in onViewCreated and unregisters in onDestroyView.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.ToPayOrderListAdapter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.DialogUtils;
import app.util.StringUtils;
import app.ui.base.MvpAppBaseSwipeRefreshFragment;
import androidx.core.content.ContextCompat;
import app.share.ActivityResolver;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;
import app.event.PactEvent;
import app.contract.PactListSimpleContract;
import app.di.DaggerToPayOrderListComponent;
import app.dagger.provider.ToPayListModule;
import com.sylatia.haoxilib.ui.DividerItemDecoration;

import java.util.List;

public class ToPayOrderListFragment extends MvpAppBaseSwipeRefreshFragment<PactListSimpleContract.PactListSimplePresenter> implements PactListSimpleContract.PactListSimpleView {

    /**
     * Deal day from the DATE_DAY argument, copied unchanged into each query's deal time; null when
     * not passed.
     */
    public String dealDay;

    /**
     * Mode string from ACTION_DO, falling back to ACTION_DO_FROM_LIST; it picks the status filter,
     * the empty view and which header controls show.
     */
    public String action;
    public Customer customer;

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    public ImageView emptyImage;
    public LinearLayout emptyFinishedLayout;
    public String tabTitle;
    /**
     * From the DATA_BOOLEAN argument, false when absent; passed on to setupTitleBar as its flag.
     */
    public boolean dataFlag;

    public static void doNothing() {
    }

    /**
     * Click handler of btn_right: opens ContractPaysListActivity with the ACTION_ADD_PAY_FINISH
     * action.
     */
    private void onAddPayClick(View v) {
        DialogUtils.startActivity(getContext(), ContractPaysListActivity.class, "ACTION_ADD_PAY_FINISH");
    }

    /**
     * Click handler of ivAdd, opening the pay editor for the customer taken from the arguments,
     * which is null when none was passed.
     */
    private void onCustomerActionClick(View v) {
        NavigationUtil.openPayEdit(getHostActivity(), customer);
    }

    /**
     * Emptying the text fires the TextWatcher, which hides btn_cancle and reloads the unfiltered
     * list.
     */
    private void onClearInputClick(View v) {
        et_input.setText("");
        hideSoftInput();
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new ToPayOrderListAdapter(getHostActivity());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {

            dealDay = getArguments().getString("DATE_DAY");
            action = getArguments().getString("ACTION_DO");
            dataFlag = getArguments().getBoolean("DATA_BOOLEAN");
        }
        // The default is required because submitPact, createEmptyView and onViewCreated switch on
        // action, and a switch on a null String throws NullPointerException.
        if (action == null) {
            action = "ACTION_DO_FROM_LIST";
        }
    }

    @Override
    public void onViewInit(View view) {
        super.onViewInit(view);
        // Runs from onCreateView, before onViewCreated: the views are bound here, as the first
        // page load reads et_input.
        ButterKnife.bind(this, view);
        if(getArguments()!=null){
            // The customer must be read before setPageIndex, because submitPact copies it into the
            // query.
            customer = (Customer) getArguments().getSerializable("DATA_CUSTOMER");
        }
        setPageIndex(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_to_pay_order_list;
    }

    /**
     * pageNo only reaches the base class; submitPact always asks the presenter for page 1, so
     * every call reloads from the top.
     */
    @Override
    public void setPageIndex(int pageNo) {
        super.setPageIndex(pageNo);
        submitPact();
    }

    @Override
    public void refreshView() {
    }

    private void submitPact() {
        // The trimmed search text goes into both name and remark, so typing "  abc " queries with
        // "abc" in each field.
        String name = et_input.getText().toString().trim();
        Pact pact = new Pact();
        pact.setName(name);
        pact.setDealTime(dealDay);
        pact.setCustomer(customer);
        pact.setStatus(PactStatus.UNFINISHED.getValue());
        pact.setRemark(name);
        // Status defaults to UNFINISHED above; ACTION_ADD_PAY_FINISH switches it to HASFINISHED
        // and ACTION_DO_FROM_CUSTOMER to ALL, while ACTION_DO_FROM_LIST and unknown actions keep
        // UNFINISHED.
        switch (action) {
            case "ACTION_ADD_PAY_FINISH":
                pact.setStatus(PactStatus.HASFINISHED.getValue());
                break;
            case "ACTION_DO_FROM_CUSTOMER":
                pact.setStatus(PactStatus.ALL.getValue());
                break;
        }
        // Always page 1; the boolean is true only in ACTION_ADD_PAY_FINISH mode.
        mPresenter.loadPayments(pact, 1, "ACTION_ADD_PAY_FINISH".equals(action));
    }

    public AppCompatActivity getHostActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public View createEmptyView() {


        View view = getHostActivity().getLayoutInflater().inflate(R.layout.layout_no_to_pay_order, null);
        emptyImage = view.findViewById(R.id.iv_empty);
        emptyFinishedLayout = view.findViewById(R.id.ll_empty_finished);
        TextView textView = view.findViewById(R.id.tv_text);
        // Finished mode shows only the finished layout; every other action shows the image and a
        // no-pending-payment message instead.
        switch (action) {
            case "ACTION_ADD_PAY_FINISH":
                emptyFinishedLayout.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                break;
            case "ACTION_DO_FROM_LIST":
            default:
                emptyFinishedLayout.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                if (textView != null)
                    textView.setText("您还没有待付款的合同");
        }
        return view;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setupDivider(boolean isGrid) {
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_index);
        recyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), LinearLayout.VERTICAL, divider));
    }

    @Override
    public void showToasts(String... messages) {

    }

    /**
     * Fills the list, turns paging off because submitPact only ever fetches page 1, and shows the
     * count after the tab title, so three finished pacts give 已完成(3).
     */
    @Override
    public void showPacts(List<Pact> list) {

        onDataLoaded(list);
        recyclerView.setLoadingMoreEnabled(false);
        titleView.setText(tabTitle + "(" + list.size() + ")");
    }

    @Override
    public void onDataLoaded(PactListSimpleContract.PactListSimplePresenter presenter) {
    }

    @Override
    public void initData() {
        // Builds the Dagger component around a ToPayListModule wrapping this view and injects this
        // fragment.
        DaggerToPayOrderListComponent.builder().toPayListModule(new ToPayListModule(this)).build().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onViewCreated, so a recreated view subscribes again
        // without a duplicate.
        EventBus.getDefault().unregister(this);
        mPresenter.dismissLoading();
    }

    /**
     * The (List) cast selects the list overload of onDataLoaded; a bare null would be ambiguous
     * with the presenter overload.
     */
    @Override
    public void clearList() {
        onDataLoaded((List) null);
    }

    @Override
    public void showEmpty() {
        clearList();
    }

    @Subscribe
    public void onEventMainThread(PactEvent event) {
        // Events arriving while the fragment is not attached are dropped.
        if (!isAdded())
            return;
        if (event == null || event.getMessage() == null) {
            return;
        }
        Message msg = event.getMessage();
        // what 1 reloads with the current filters; what -1 carries a guid in obj, a blank one is
        // ignored, and only the first pact with that guid is removed.
        switch (msg.what) {
            case 1:
                submitPact();
                break;
            case -1:
                String deleteGuid = StringUtils.toTrimmedString(msg.obj);
                if (StringUtils.isBlank(deleteGuid)) {
                    return;
                }
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    if (deleteGuid.equals(((Pact) adapter.getDataList().get(i)).getGuid())) {
                        adapter.removeItem(i);
                        break;
                    }
                }

        }

    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // position indexes the adapter's data list directly; the detail screen receives the pact's
        // guid under DATA_ID.
        Pact item = (Pact) adapter.getDataList().get(position);
        Intent intent = new Intent(getHostActivity(), PactDetailActivity.class);
        intent.putExtra("DATA_ID", item.getGuid());
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title comes from the resource string except in finished mode, which titles the tab
        // 已完成 and hides ivAdd.
        tabTitle = getResources().getString(R.string.title_pay_tab);
        ivAdd.setVisibility(View.VISIBLE);
        if ("ACTION_ADD_PAY_FINISH".equals(action)) {
            tabTitle = "已完成";
            ivAdd.setVisibility(View.GONE);
        }
        setupToolbar(view, tabTitle);
        btn_right.setOnClickListener(this::onAddPayClick);
        ivAdd.setOnClickListener(this::onCustomerActionClick);
        // EventBus throws if the same subscriber registers twice, so registration is checked when
        // the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Finished mode hides btn_right, customer mode hides the status bar, head and search rows,
        // and list mode shows btn_right labelled 已完成, which opens the finished list.
        switch (action) {
            case "ACTION_ADD_PAY_FINISH":
                btn_right.setVisibility(View.GONE);
                break;
            case "ACTION_DO_FROM_CUSTOMER":
                hideViews(view, new int[]{R.id.fake_status_bar, R.id.rl_head, R.id.ll_search});
                break;
            case "ACTION_DO_FROM_LIST":
            default:
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setText("已完成");
                break;
        }
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // btn_cancle shows only when the trimmed text is not blank, so spaces alone keep
                // it hidden; the list reloads on every change.
                String input = et_input.getText().toString().trim();
                if (StringUtils.notBlank(input)) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                submitPact();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitPact();
            }
        });
        btn_cancle.setOnClickListener(this::onClearInputClick);
    }

    public final void hideViews(View parentView, int[] viewIds) {
        for (int id : viewIds) {
            View view = parentView.findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public final void setupToolbar(View parentView, String title) {
        setupTitleBar(parentView, title, dataFlag, ToPayOrderListFragment::doNothing);
    }
}
