/*
 * Shows a swipe-refresh list of Receiver records, filtered by the search text and, when an action
 * came in the arguments, by the selected date. initView binds views, registers for EventBus, reads
 * arguments, sets title and empty text by action, creates the presenter, then calls initData and
 * addEvent. Each query builds a Receiver carrying the filters and hands it to the presenter with a
 * page number. Results return through showList or showEmpty and are routed by the current page. A
 * ContractEvent reloads the list, and onDestroy unregisters from EventBus.
 */
package com.sylatia.jihetong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.adapter.ReceiversAdapter;
import com.sylatia.jihetong.config.ContractEvent;
import com.sylatia.jihetong.contract.ReceiversListContract;
import com.sylatia.jihetong.contract.presenter.ReceiversListPresenter;
import com.sylatia.jihetong.entity.Receiver;
import com.sylatia.jihetong.ui.ContainerViewActivity;
import com.sylatia.jihetong.ui.base.AppBaseFragment;
import com.sylatia.jihetong.ui.base.BaseSwipeRefreshFragment;
import com.sylatia.jihetong.ui.contracts.ContractDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReceivedFragment extends BaseSwipeRefreshFragment implements ReceiversListContract.View {
    private ReceiversListContract.Presenter mPresenter;
    /**
     * Assigned in getRecyclerAdapter; onItemClick reads rows from it by position.
     */
    ReceiversAdapter mAdapter;
    TextView tv_title;
    Button btn_right;
    View ivBack;
    @BindView(R.id.et_input) EditText et_input;
    @BindView(R.id.btn_cancle) Button btn_cancle;

    /**
     * Both stay null when the fragment has no arguments.
     */
    private String selectedDate;
    private String actionDo;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_received;
    }

    @Override
    protected RecyclerArrayAdapter getRecyclerAdapter() {
        mAdapter = new ReceiversAdapter(getMyActivity());
        return mAdapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must run before addEvent, which uses et_input and btn_cancle; otherwise those fields are
        // null.
        ButterKnife.bind(this,view);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ivBack = (View) view.findViewById(R.id.ivbtn_left);
        btn_right = (Button) view.findViewById(R.id.btn_right);

        if (getArguments() != null) {
            selectedDate = getArguments().getString("DATE_DAY");
            actionDo = getArguments().getString("ACTION_DO");
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                getMyActivity().finish();
            }
        });

        easyRecyclerView.setEmptyView(R.layout.layout_no_data);
        TextView tv_text = (TextView) easyRecyclerView.getEmptyView().findViewById(R.id.tv_text);

        // Putting the constant first means a null actionDo falls to the history branch rather than
        // throwing.
        if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED".equals(actionDo)) {
            tv_title.setText("本月到账");
            tv_text.setText("您还没有本月到账");
        }else {
            tv_title.setText("历史到账");
            tv_text.setText("您还没有历史到账");
            btn_right.setText(R.string.label_action_has_finished);
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getMyActivity(), ContainerViewActivity.class);
                    intent.setAction("ACTION_RECORD_RECEIVABLE");
                    intent.putExtra("ACTION_DO","STATISTICS_ACTION_HAS_FINISHED");
                    startActivity(intent);
                }
            });
        }

        // Created before initData because requestData only stops the refresh spinner while
        // mPresenter is null.
        mPresenter = new ReceiversListPresenter(this);
        setTopDoubleClick(view, new AppBaseFragment.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                easyRecyclerView.getRecyclerView().scrollToPosition(0);
            }
        });

        initData();
        addEvent();
    }

    private void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text decides visibility, so input of only spaces hides the cancel
                // button, yet the reload below still runs with an empty search.
                if (!TextUtils.isEmpty(et_input.getText().toString().trim()))
                    btn_cancle.setVisibility(View.VISIBLE);
                else
                    btn_cancle.setVisibility(View.GONE);

                // Every text change restarts at page 1 with the current search text.
                requestData(1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which hides this button and reloads page
                // 1 unfiltered.
                et_input.setText("");
                hideSoftInput();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        if (mAdapter != null) {
            // The position indexes getAllData directly, and the cast requires the adapter to hold
            // Receiver rows.
            Receiver receiver = (Receiver) mAdapter.getAllData().get(position);
            if (receiver != null && receiver.getContract() != null) {
                Intent intent = new Intent(getMyActivity(), ContractDetailActivity.class);
                intent.putExtra("DATA_ID", receiver.getContract().getGuid());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void setItemDivider(boolean isdefault) {
        // Ignores the argument and always asks the base class for the non-default divider.
        super.setItemDivider(false);
    }

    @Override
    protected void requestData(int pagenum) {
        // Beyond page 1, no request is made once the list is known empty or fully loaded. For
        // example, pagenum 2 with isLoadFullData true resets the page and returns.
        if (pagenum > 1 && (isEmptyData || isLoadFullData)) {
            resetPage(null);
            return;
        }
        if (mPresenter != null) {
            boolean showpg = false;

            Receiver receiver = new Receiver();
            receiver.setSearchInfo(et_input.getText().toString().trim());
            // The date filter applies only when an action was given; otherwise an empty string is
            // sent. selectedDate can still be null if DATE_DAY was absent.
            receiver.setReceiveTime(!TextUtils.isEmpty(actionDo) ? selectedDate : "");
            mPresenter.loadList(receiver,pagenum,showpg);

        }else {
            easyRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void showList(List<Receiver> datas) {
        loadResult(datas);
    }

    @Override
    public void showEmpty() {
        loadResult(null);
    }

    private void loadResult(List datas) {
        // Page 1 goes to refreshView and any later page to updateView; showEmpty passes null down
        // the same route.
        int pagenum = getCurrentPage();
        if (pagenum == 1) {
            if (datas != null && datas.size() > 0) {
            }
            refreshView(datas);

        } else {
            updateView(datas);
        }

    }



    @Override
    public void setPresenter(ReceiversListContract.Presenter presente) {
        mPresenter = presente;
    }

    @Override
    public Activity getMActivity() {
        return getMyActivity();
    }

    @Override
    public void startProgress(String... msg) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void showFail(String msg) {

    }

    /**
     * Reloads the list when a contract event arrives.
     */
    @Subscribe
    public void onEventMainThread(ContractEvent contrctEvent) {
        if (contrctEvent != null && contrctEvent.getMessage() != null) {
            Message msg = contrctEvent.getMessage();
            if (msg.what == 1) {

            }
            // Reloads for any event that carries a message, whatever its what value.
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, ending the subscription started in initView.
        EventBus.getDefault().unregister(this);
    }

}
