/*
 * Shows a searchable, paged list of contracts whose title, header buttons and query filter depend
 * on an "ACTION_DO" argument. initView binds the views, reads the mode, date and customer
 * arguments, configures the header for the mode, creates the presenter and hooks up the search
 * box. requestData and each search edit go through loadData, which builds a Contract used as a
 * query object and hands it to the presenter. The presenter answers through showList or showEmpty,
 * which route page 1 and later pages differently. ContractEvents from EventBus reload the list or
 * update one row in place, and the registration made in initView is undone in onDestroy.
 */
package com.sylatia.jihetong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.adapter.RecordReceivableAdapter;
import com.sylatia.jihetong.config.ContractEvent;
import com.sylatia.jihetong.contract.ContractsListContract;
import com.sylatia.jihetong.contract.presenter.ContractsListPresenter;
import com.sylatia.jihetong.data.local.ContractDataSource;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.entity.ContractStatus;
import com.sylatia.jihetong.entity.Customer;
import com.sylatia.jihetong.ui.ContainerViewActivity;
import com.sylatia.jihetong.ui.base.AppBaseFragment;
import com.sylatia.jihetong.ui.base.BaseSwipeRefreshFragment;
import com.sylatia.jihetong.ui.contracts.ContractDetailActivity;
import com.sylatia.jihetong.ui.contracts.EditContractActivity;
import com.sylatia.jihetong.utils.Storage;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomRightPosCallback;
import zhy.com.highlight.position.OnTopLeftPosCallback;
import zhy.com.highlight.shape.OvelLightShape;

public class RecordReceivableFragment extends BaseSwipeRefreshFragment implements ContractsListContract.View {

    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.ivbtn_left)
    View ivBack;
    @BindView(R.id.ivbtn_add)
    ImageButton ivbtn_add;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * Created in getRecyclerAdapter; onItemClick and the event handler read the tapped or changed
     * contract from its data.
     */
    RecordReceivableAdapter mAdapter;

    /**
     * Mode from the "ACTION_DO" argument; initView replaces a missing or unrecognised value with
     * "ACTION_DO", so afterwards it is never empty.
     */
    private String actionDo;

    /**
     * From the "DATE_DAY" argument and null when none was given; because actionDo is non-empty
     * after initView, loadData always sends this value as the deal-time filter.
     */
    private String selectedDate;

    private ContractsListContract.Presenter mPresenter;

    MyProgressDialog myProgressDialog;

    /**
     * Optional; when present, loadData restricts the query to its guid and startEditContract
     * passes it on to the editor.
     */
    private Customer customer;

    /**
     * These three are not bound by ButterKnife; setEmptyView fills them from the empty-state
     * layout, and the finished-contracts branch of initView uses rl_action and tv_text, so that
     * branch depends on setEmptyView having already run.
     */
    RelativeLayout rl_action;
    TextView tv_add;
    TextView tv_text;

    /**
     * Guide overlay built by showHighLight; setTrans removes it once the guide is recorded as
     * shown.
     */
    private HighLight mHightLight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recordreceivable;
    }

    @Override
    protected RecyclerArrayAdapter getRecyclerAdapter() {
        mAdapter = new RecordReceivableAdapter(getMyActivity());
        return mAdapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        // Both start hidden: only the modes that call setVisibility on ivbtn_add show it, and
        // btn_cancle appears only while the search text is non-blank.
        ivbtn_add.setVisibility(View.GONE);
        btn_cancle.setVisibility(View.GONE);


        // Registered on every initView run; onDestroy performs the matching unregister.
        EventBus.getDefault().register(this);
        // Without arguments all three fields stay null and the final else branch below applies the
        // default mode.
        if (getArguments() != null) {
            actionDo = getArguments().getString("ACTION_DO");
            selectedDate = getArguments().getString("DATE_DAY");
            customer = (Customer) getArguments().getSerializable("DATA_CUSTOMER");
        }
        myProgressDialog = new MyProgressDialog(getMyActivity().getFragmentManager());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                getMyActivity().finish();
            }
        });

        // Each branch chooses the title and header buttons; fake_status_bar is hidden in every
        // mode except "ACTION_ADD" and the default, and the current-month and finished modes leave
        // the add button hidden.
        if ("STATISTICS_ACTION_CURRENTMONTH_ADDED".equals(actionDo)) {
            tv_title.setText(R.string.label_action_current_added);
            ivBack.setVisibility(View.VISIBLE);
            fake_status_bar.setVisibility(View.GONE);
        } else if ("STATISTICS_ACTION_HAS_FINISHED".equals(actionDo)) {
            tv_title.setText(R.string.label_action_has_finished);
            ivBack.setVisibility(View.VISIBLE);
            // Hides the empty-state action area, so the finished list offers no way to create a
            // contract from its empty view.
            rl_action.setVisibility(View.GONE);
            tv_text.setText("您还没有已回款的合同");
            fake_status_bar.setVisibility(View.GONE);
        } else if ("ACTION_WATCH".equals(actionDo)) {
            tv_title.setText("当月应收");
            fake_status_bar.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            btn_right.setText(R.string.label_action_has_finished);
            btn_right.setVisibility(View.VISIBLE);
            // Starts ContainerViewActivity with the finished-contracts mode in "ACTION_DO"; the
            // default branch below installs the same listener.
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getMyActivity(), ContainerViewActivity.class);
                    intent.setAction("ACTION_RECORD_RECEIVABLE");
                    intent.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
                    startActivity(intent);
                }
            });
            ivbtn_add.setVisibility(View.VISIBLE);
            ivbtn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAdd();
                }
            });
        } else if ("ACTION_SEARCH_CUSTOMERS_DATA".equals(actionDo)) {
            tv_title.setText("客户合同");
            ivBack.setVisibility(View.VISIBLE);
            ivbtn_add.setVisibility(View.VISIBLE);
            fake_status_bar.setVisibility(View.GONE);
            ivbtn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAdd();
                }
            });
        } else if ("ACTION_ADD".equals(actionDo)) {
            tv_title.setText(R.string.title_record_receivable);
            ivBack.setVisibility(View.VISIBLE);
            ivbtn_add.setVisibility(View.VISIBLE);
            ivbtn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAdd();
                }
            });
        } else {
            // Normalising here means loadData treats the default list like "ACTION_WATCH" (status
            // -1) and startEditContract always sends a non-empty action.
            actionDo = "ACTION_DO";
            tv_title.setText(R.string.title_contract);
            ivBack.setVisibility(View.GONE);
            ivbtn_add.setVisibility(View.VISIBLE);
            ivbtn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAdd();
                }
            });
            btn_right.setText(R.string.label_action_has_finished);
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getMyActivity(), ContainerViewActivity.class);
                    intent.setAction("ACTION_RECORD_RECEIVABLE");
                    intent.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
                    startActivity(intent);
                }
            });
        }

        // Double-tapping the header scrolls the list back to its first item.
        setTopDoubleClick(view, new AppBaseFragment.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                easyRecyclerView.getRecyclerView().scrollToPosition(0);
            }
        });
        // The presenter must exist before addEvent attaches the search listener, because each text
        // change calls loadData, which skips the request when mPresenter is null.
        mPresenter = new ContractsListPresenter(this);
        addEvent();
        setTrans();
    }

    private void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit shows the clear button only for non-blank text and reloads page 1
                // without the progress dialog, so the name filter follows the typing.
                if (!TextUtils.isEmpty(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                loadData(1, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which hides this button again and
                // reloads the unfiltered first page.
                et_input.setText("");
                hideSoftInput();
            }
        });
    }

    private void setTrans() {
        // The guide overlay exists only in "ACTION_WATCH" mode, and only until the
        // "TRANS_HAS_SHOWN_RECE" flag has been stored.
        if (!"ACTION_WATCH".equals(actionDo)) {
            return;
        }
        boolean show = Storage.getBoolean("TRANS_HAS_SHOWN_RECE");
        if (show) {
            if (mHightLight != null) {
                mHightLight.remove();
            }
        } else {
            // The Handler is tied to the calling thread's looper, so showHighLight runs on that
            // thread 50 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHighLight();
                }
            }, 50);
        }
    }

    private void showHighLight() {
        // Adds two tips, one anchored to btn_right and one to ivbtn_add, with offsets converted
        // from dp to pixels for the current screen density.
        mHightLight = new HighLight(getMActivity())
                .addHighLight(btn_right, R.layout.receivable_top_tip,
                        new OnBottomRightPosCallback(DisplayUtil.dip2px(getMActivity(), 8),
                                DisplayUtil.dip2px(getMActivity(), 50)),
                        new OvelLightShape(0, 0, DisplayUtil.dip2px(getMActivity(), 3), DisplayUtil.dip2px(getMActivity(), 3))
                )
                .addHighLight(ivbtn_add, R.layout.receivable_bottom_tip,
                        new OnTopLeftPosCallback(DisplayUtil.dip2px(getMActivity(), 8), DisplayUtil.dip2px(getMActivity(), 36)),
                        new OvelLightShape())
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        // Tapping the overlay restores the header status-bar colour and stores the
                        // flag, so setTrans skips the guide on later visits.
                        StatusBarUtil.setColor(getMActivity(), getResources().getColor(R.color.header_color), 0);
                        Storage.saveBoolean("TRANS_HAS_SHOWN_RECE", true);
                    }
                });
        mHightLight.show();
        // The status bar stays translucent while the overlay is up; the click callback above sets
        // its colour back.
        StatusBarUtil.setTranslucent(getMActivity());
    }

    @Override
    public void setEmptyView() {
        // Inflates the empty-state layout and keeps references to its text, action area and add
        // link; the underlined link starts the same add flow as ivbtn_add.
        easyRecyclerView.setEmptyView(R.layout.layout_empty_contract);
        tv_text = (TextView) easyRecyclerView.getEmptyView().findViewById(R.id.tv_text);
        rl_action = (RelativeLayout) easyRecyclerView.getEmptyView().findViewById(R.id.rl_action);
        tv_add = (TextView) easyRecyclerView.getEmptyView().findViewById(R.id.tv_add);
        tv_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doAdd();
            }
        });
    }

    private void doAdd() {
        // When logged out, the login window is given a listener that opens the editor; when logged
        // in, the editor opens directly.
        if (!AppContext.getInstance().isLogined()) {
            AppContext.getInstance().showLoginWindow(getMActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startEditContract();
                }
            });
        }else{
            startEditContract();
        }
    }

    private void startEditContract() {
        Intent intent = new Intent(getMyActivity(), EditContractActivity.class);
        // The mode goes as the Intent action so the editor can tell which list started it;
        // customer may be null.
        intent.setAction(actionDo);
        intent.putExtra("DATA_CUSTOMER", customer);
        startActivity(intent);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the list once the fragment's view exists.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setItemDivider(boolean isdefault) {
        // isdefault is not consulted; every list gets the divider_index drawable.
        Drawable drawable = getResources().getDrawable(R.drawable.divider_index);
        easyRecyclerView.addItemDecoration(new DividerItemDecoration(getMyActivity(), 1, drawable));
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        // The guard skips taps when there is no data; position is then used directly as an index
        // into the adapter data.
        if (mAdapter != null && mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            Contract contract = mAdapter.getAllData().get(position);
            // AppManager is asked to finish any open ContractDetailActivity before a new one is
            // started with the tapped contract's guid.
            AppManager.getInstance().finishActivity(ContractDetailActivity.class);
            Intent intent = new Intent(getMyActivity(), ContractDetailActivity.class);
            intent.putExtra("DATA_ID", contract.getGuid());
            startActivity(intent);
        }
    }


    @Override
    protected void requestData(int page) {
        // Base-class page requests always show the progress dialog, unlike search edits, which
        // pass false.
        loadData(page, true);
    }

    private void loadData(int page, boolean showProgress) {
        // A request past page 1 after an empty or complete result sends nothing: it stops the
        // spinner and load-more footer, marks the data full and resets currentPage to 1. For
        // example, with isLoadFullData true a request for page 3 returns here, while page 1 always
        // proceeds.
        if (page > 1 && (isEmptyData || isLoadFullData)) {
            easyRecyclerView.setRefreshing(false);
            mDataAdapter.stopMore();
            isLoadFullData = true;
            currentPage = 1;
            return;
        }
        if (mPresenter != null) {
            // The Contract is only a filter: name from the trimmed search text, deal time from
            // selectedDate, and the customer reduced to a new Customer carrying just the guid.
            Contract contract = new Contract();
            contract.setName(et_input.getText().toString().trim());
            contract.setDealTime(!TextUtils.isEmpty(actionDo) ? selectedDate : "");
            if (customer != null) {
                Customer customerBean = new Customer();
                customerBean.setGuid(customer.getGuid());
                contract.setCustomer(customerBean);
            }
            // Status filter: -1 for "ACTION_WATCH" and the default "ACTION_DO", the HASFINISHED
            // value for the finished mode, and no status set for the current-month,
            // customer-search and add modes.
            if (!TextUtils.isEmpty(actionDo) && !"ACTION_DO".equals(actionDo)) {
                if ("ACTION_WATCH".equals(actionDo)) {
                    contract.setStatus(-1);
                } else if ("STATISTICS_ACTION_HAS_FINISHED".equals(actionDo)) {
                    contract.setStatus(ContractStatus.HASFINISHED.getValue());
                }
            } else {
                contract.setStatus(-1);
            }
            mPresenter.loadList(contract, page, showProgress);
        } else {
            // With no presenter the spinner is stopped so the refresh does not hang.
            easyRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public boolean isActive() {
        // Reports isAdded, so answers arriving after the fragment is detached can be recognised.
        return isAdded();
    }

    @Override
    public void showList(List<Contract> datas) {
        loadResult(datas);
    }

    @Override
    public void showEmpty() {
        loadResult(null);
    }

    private void loadResult(List data) {
        // Page 1 goes to refreshView and later pages to updateView; showEmpty passes null through
        // the same path.
        if (getCurrentPage() == 1) {
            refreshView(data);
        } else {
            updateView(data);
        }
    }


    @Override
    public void showFail(String msg) {

    }

    @Override
    public void setPresenter(ContractsListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getMActivity() {
        return getMyActivity();
    }

    @Subscribe
    public void onEventMainThread(final ContractEvent event) {
        // what 1 and -1 reload the whole list via initData, 2 does nothing, and 3 carries a
        // contract id in obj for a single-row update.
        if (event != null && event.getMessage() != null) {
            Message msg = event.getMessage();
            if (msg.what == 1) {
                initData();
            } else if (msg.what == -1) {
                initData();
            }else if (msg.what == 2) {
            } else if (msg.what == 3) {
                String id = StringUtils.toString(msg.obj);
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                Contract oldContract;
                // Searches the rows for the id, then reloads that contract from
                // ContractDataSource. If it is now finished its row is removed and the method
                // returns, showing the empty view if that was the last row; otherwise the row is
                // replaced in place. For example, with three rows and a match at index 1 that is
                // now finished, row 1 is removed and two remain.
                for (int i = 0; i < mAdapter.getAllData().size(); i++) {
                    oldContract = mAdapter.getAllData().get(i);
                    if (id.equals(oldContract.getGuid())) {
                        Contract newContract = ContractDataSource.getInstance(getMActivity()).loadOnlyDetail(oldContract.getGuid());
                        if(newContract.getStatus() == ContractStatus.HASFINISHED.getValue()){
                            mDataAdapter.remove(i);
                            if (mDataAdapter.getAllData().size() == 0) {
                                easyRecyclerView.showEmpty();
                            }
                            return;
                        }
                        mDataAdapter.update(newContract,i);
                        break;
                    }
                }
            }
            // After a reload, an ignored id or an in-place update, an empty adapter switches the
            // list to its empty view.
            if (mDataAdapter.getAllData().size() == 0) {
                easyRecyclerView.showEmpty();
            }
        }
    }

    @Override
    public void startProgress(String... msg) {
        // The msg arguments are not used; the host activity shows its own progress indicator.
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed fragment stops receiving
        // ContractEvents.
        EventBus.getDefault().unregister(this);
    }
}
