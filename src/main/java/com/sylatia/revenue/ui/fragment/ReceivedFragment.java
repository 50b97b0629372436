/*
 * Shows a searchable, paged list of received payments, and its title, empty-state message and
 * right-hand button depend on the ACTION_DO argument. onViewInit reads the DATE_DAY and ACTION_DO
 * arguments, binds the views, registers with EventBus, creates the presenter and calls reload.
 * setPageIndex builds a Receiver query from the trimmed search text and, when an action is set,
 * the date, and then hands it to the presenter. Results return through showReceiversList and are
 * sent to onDataLoaded for page 1 and to onLoadComplete for later pages. Editing the search box
 * queries page 1 again, any MessageEvent received while the fragment is attached calls reload, and
 * tapping a row that has a contract opens that contract's detail.
 */
package com.sylatia.revenue.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseListFragment;
import app.contract.ReceiverListContract;
import app.event.MessageEvent;
import app.util2.NavigationUtil;
import app.share.ActivityResolver;
import app.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.ReceivedAdapter;
import com.sylatia.revenue.contract.presenter.ReceiversListPresenter;
import com.sylatia.revenue.entity.Receiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 列表（显示已收款）
 */
public class ReceivedFragment extends BaseListFragment implements ReceiverListContract.ReceiverListView {

    /**
     * Created in onViewInit and released in onDestroyView, so it exists only while a view exists.
     */
    public Unbinder unbinder;
    public ReceiverListContract.ReceiverListPresenter presenter;
    public ReceivedAdapter adapter3;
    public View leftView;
    public TextView titleView2;
    public Button rightButton;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    /**
     * Comes from DATE_DAY. Blank or present, it picks the title and empty text in the RECEIVED
     * mode. It reaches the query only when action is non-blank.
     */
    public String receiveDate;

    /**
     * Comes from ACTION_DO. null or any unmatched value selects the history mode with the extra
     * right button.
     */
    public String action;

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is also kept in adapter3 so onItemClick can read rows from it directly.
        adapter3 = new ReceivedAdapter(getActivity());
        return adapter3;
    }

    @Override
    public void onViewInit(View mainView) {
        super.onViewInit(mainView);

        // Arguments are optional. Without them receiveDate and action stay null, which leads to
        // the history branch below.
        if (getArguments() != null) {
            receiveDate = getArguments().getString("DATE_DAY");
            action = getArguments().getString("ACTION_DO");
        }
        super.onViewInit(mainView);
        unbinder = ButterKnife.bind(this, mainView);
        // onViewInit runs each time a view is created, but unregistering happens only in
        // onDestroy, so without this check a recreated view would register the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleView2 = (TextView) mainView.findViewById(R.id.tv_title);
        leftView = mainView.findViewById(R.id.ivbtn_left);
        rightButton = (Button) mainView.findViewById(R.id.btn_right);
        leftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();
                getActivity().finish();
            }
        });

        // For example, action RECEIVED with a blank date shows the general title, RECEIVED with a
        // date shows the current-month string resource, RECEIVED_FACT shows the actual-income
        // title, and anything else shows history.
        if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED".equals(action)) {

            //调用的 已收款
            if (StringUtils.isBlank(receiveDate)) {
                titleView2.setText("实收款");
            } else {
                titleView2.setText(R.string.title_fact_received_curr_month);
            }

        } else if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT".equals(action)) {
            //调用的 实际收入
            titleView2.setText("实际收入");
        } else {
            // Only the history mode shows the right button, which opens the finished-records
            // screen.
            titleView2.setText("历史到账");
            rightButton.setText(R.string.label_action_has_finished);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationUtil.openHasFinishedRecords(getActivity());
                }
            });
        }
        presenter = new ReceiversListPresenter(this);
        // A double tap only scrolls back to the top; it does not fetch data again.
        setupDoubleTap(mainView, () -> {
            reloadData();
        });
        recyclerView.setLoadingMoreEnabled(false);
        reload();
        initListeners();
        // The argument is ignored because the override chooses the message from action and
        // receiveDate.
        setEmptyText(0);

    }

    private void initListeners(){
        et_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {

                // Text is trimmed first, so input made only of spaces still hides the clear
                // button.
                if(StringUtils.notBlank(et_input.getText().toString().trim())){
                    btn_cancle.setVisibility(View.VISIBLE);
                }else{
                    btn_cancle.setVisibility(View.GONE);
                }
                // Every edit restarts the query at page 1, including the clearing done by
                // btn_cancle.
                setPageIndex(1);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher above, which hides this button and queries
                // page 1 with an empty search.
                et_input.setText("");
                hideSoftInput();
            }
        });

    }

    @Override
    public void setPageIndex(int index) {
        Receiver receiver = new Receiver();
        receiver.setSearchInfo(et_input.getText().toString().trim());
        // With a blank action an empty receive time is sent even if DATE_DAY was supplied, so the
        // date only affects queries in the statistics modes.
        receiver.setReceiveTime(StringUtils.notBlank(action)?receiveDate:"");

        presenter.updateReceiver(receiver, index, false);
    }

    // 列表滚动到顶部
    private void reloadData() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Matches the title logic: RECEIVED_FACT gives the no-actual-income message, RECEIVED gives
     * the general or current-month message depending on receiveDate, and anything else gives the
     * history message.
     */
    @Override
    public void setEmptyText(int messageId) {
        if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT".equals(action)) {
            //调用的 实际收入
            super.setEmptyText(R.string.msg_no_fact_receive);
        } else if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT".equals(action)) {
            //调用的 实际收入
            super.setEmptyText(R.string.msg_no_fact_receive);
        } else if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED".equals(action)) {

            //调用的 已收款
            if (StringUtils.isBlank(receiveDate)) {
                super.setEmptyText(R.string.msg_no_fact_received_data);
            } else {
                super.setEmptyText(R.string.msg_no_fact_received_data_currentmonth);
            }
        } else {
            super.setEmptyText(R.string.msg_no_get_receive_history);
        }
    }

    @Override
    public void onLoadEmpty() {
        // An empty load goes through the same page routing with a null list, so page 1 is replaced
        // and later pages get a completion call.
        showReceivers(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_received;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration guard in onViewInit; the subscription lasts for the
        // fragment's whole life, not its view's.
        EventBus.getDefault().unregister(this);
        presenter.dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onViewInit, which runs before any view can be destroyed.
        unbinder.unbind();
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showToasts(String... message) {

    }

    @Override
    public void showReceiversList(List<Receiver> receivers) {
        showReceivers(receivers);
    }

    private void showReceivers(List<Receiver> models) {
        // Page 1 is treated as a fresh load and every other page as a continuation of the current
        // list.
        if (getPageIndex() == 1) {
            this.onDataLoaded(models);
        } else {
            this.onLoadComplete(models);
        }
    }

    @Override
    public void onDataLoaded(ReceiverListContract.ReceiverListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The fragment counts as active only while it is attached to an activity.
        return isAdded();
    }

    @Override
    public void setupDivider(boolean loadMoreEnabled) {
        // The divider is always set up with false, whatever value the caller passes.
        super.setupDivider(false);
    }

    public AppCompatActivity getAppCompatActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }


    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Events that arrive after the fragment is detached are dropped so no reload runs without
        // a host.
        if (!isAdded()) {
            return;
        }
        // Any non-null message triggers a reload, whatever its what value is.
        if (event != null && event.getMessage() != null) {
            int flag = event.getMessage().what;
            reload();
        }
    }

    @Override
    public void onItemClick(View holder, int position) {
        super.onItemClick(holder, position);
        BaseListAdapter listAdapter = adapter3;
        if (listAdapter != null) {
            // The position is used as an index into the adapter's data list, and each row is
            // expected to be a Receiver.
            Receiver receiver = (Receiver) listAdapter.getDataList().get(position);
            // Rows without a contract do nothing, and navigation passes the contract UUID held on
            // the receiver.
            if (receiver != null && receiver.getContract() != null) {
                NavigationUtil.openContractDetail(getActivity(),receiver.getContractUUID());
            }
        }

    }

}
