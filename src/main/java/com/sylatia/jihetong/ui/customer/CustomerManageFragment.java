/*
 * Shows the full customer list with an A-Z side index, pull-to-refresh, and a swipe menu on each
 * row for editing, deleting or opening a customer's receivables. The fragment is the view for a
 * CustomerListPresenter. It asks for the list on refresh, on resume and after a delete, and the
 * presenter answers through showCustomerList, showEmptyCustomer, showFail or the delete callbacks.
 * A single list, mDatas, is given to the adapter, the SuspensionDecoration and the IndexBar, and
 * each reload refills that same list in place.
 */
package com.sylatia.jihetong.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget.IndexBar;
import com.sylatia.haoxilib.ui.pinyinsort.suspension.SuspensionDecoration;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.adapter.CustomerManageAdapter;
import com.sylatia.jihetong.contract.CustomerListContract;
import com.sylatia.jihetong.contract.presenter.CustomerListPresenter;
import com.sylatia.jihetong.entity.Customer;
import com.sylatia.jihetong.ui.ContainerViewActivity;
import com.sylatia.jihetong.ui.base.AppBaseFragment;
import com.sylatia.jihetong.utils.ToastUtils;
import com.sylatia.jihetong.widget.decoration.DividerItemDecoration;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomerManageFragment extends AppBaseFragment implements CustomerListContract.View {
    /**
     * Handed to the adapter, the decoration and the IndexBar. showCustomerList clears and refills
     * it, then passes it to each of them again.
     */
    private List<Customer> mDatas = new ArrayList<>();
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private SwipeDelMenuAdapter mAdapter;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;//show A~Z
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//首字母
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_left)
    TextView tv_left;
    private CustomerListContract.Presenter mPresenter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initHeader(view, R.string.title_customer, false, new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                mRecycler.scrollToPosition(0);
            }
        });
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(R.string.btn_add);
        btn_right.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen without a DATA_ENTITY extra, which puts it in add mode.
                startActivity(new Intent(getMyActivity(), CustomerEditActivity.class));
            }
        });

        ll_empty.setVisibility(android.view.View.GONE);
        tv_left.setText("当前没有客户");

        mRecycler.setLayoutManager(mManager = new LinearLayoutManager(getMActivity()));
        //adapter
        mAdapter = new SwipeDelMenuAdapter(getMActivity(), mDatas);
        mRecycler.setAdapter(mAdapter);

        //如果add两个，那么按照先后顺序，依次渲染。
        mRecycler.addItemDecoration(mDecoration = new SuspensionDecoration(getMActivity(), mDatas));
        mRecycler.addItemDecoration(new DividerItemDecoration(getMActivity(), 1, getResources().getDrawable(R.drawable.divider_bg_default)));


        //刷新
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter is created at the end of initView, so this guard covers a refresh
                // that arrives before it exists.
                if (mPresenter!=null) {
                    mPresenter.loadCustomerListWithSoftName(1, true);
                }
            }
        });

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);

        // Spreads the index letters over the screen height minus 70dp and 50dp, using integer
        // division. For example, if the two dip2px calls gave 210 and 150 on a 1920-pixel screen
        // and INDEX_STRING held 26 entries, each gap would be (1920-210-150)/26 = 60 pixels.
        int itemheight=(AppContext.screenHeight-DisplayUtil.dip2px(getMActivity(), 70)-DisplayUtil.dip2px(getMActivity(), 50))/IndexBar.INDEX_STRING.length;
        mIndexBar.setGapHeight(itemheight);
        mPresenter = new CustomerListPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_manage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the edit screen shows the current list.
        hideSoftInput();
        if(mPresenter!=null) {
            mPresenter.loadCustomerListWithSoftName(1, true);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showCustomerList(final List<Customer> datas) {
        mSwipeRefresh.setRefreshing(false);
        mDatas.clear();
        // A null or empty result leaves mDatas empty and shows the empty view.
        if (datas == null || datas.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
            mDatas.addAll(datas);
        }
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        //只有一条数据时隐藏IndexBar
        if (mDatas.size() == 1) {
            mIndexBar.setVisibility(View.GONE);
        } else {
            // Zero entries also land here, so the bar stays visible over the empty view.
            mIndexBar.setVisibility(View.VISIBLE);
        }
        mIndexBar.setmSourceDatas(mDatas)//资源数据,需要实现实体类中的getindex接口
                .invalidate();
        // The header decoration gets the refilled list as well, so its letters match the rows.
        mDecoration.setmDatas(mDatas);
    }

    @Override
    public void showEmptyCustomer() {
        // Shows the empty view but leaves mDatas and the adapter unchanged, so rows from an
        // earlier load stay in the list.
        mSwipeRefresh.setRefreshing(false);
        ll_empty.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void deleteSuccess() {
        // Reloads the whole list after a delete instead of removing the row locally.
        mPresenter.loadCustomerListWithSoftName(1, true);
        ToastUtils.toast("删除成功。");
    }

    @Override
    public void startProgress(String... args) {
        // The arguments are ignored; the host activity shows its own progress indicator.
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    @Override
    public void deleteHasUsed() {
        // Called when the customer is still in use; the alert tells the user to delete the
        // customer's contracts first.
        UIHelper.showAlert(getMActivity(), "该客户无法删除，如需删除，请先删除合同。");
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void setPresenter(CustomerListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getMActivity() {
        return getMyActivity();
    }

    private class SwipeDelMenuAdapter extends CustomerManageAdapter {
        /**
         * Reuses CustomerManageAdapter's row binding and adds the swipe-menu layout with its three
         * click targets.
         */
        public SwipeDelMenuAdapter(Context mContext, List<Customer> mDatas) {
            super(mContext, mDatas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The delete handler casts itemView to SwipeMenuLayout, so the root of this row layout
            // must be one.
            return new ViewHolder(mInflater.inflate(R.layout.item_customer_swpie, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // Captured at bind time, so the edit and delete buttons act on the customer that was
            // shown when the row was last bound.
            final Customer customer = CustomerManageFragment.this.mDatas.get(position);
            holder.itemView.findViewById(R.id.btnModify).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    Intent intent = new Intent(getMActivity(), CustomerEditActivity.class);
                    // Passing the customer as DATA_ENTITY puts CustomerEditActivity into rename
                    // mode.
                    intent.putExtra("DATA_ENTITY",customer);
                    startActivity(intent);
                }
            });
            holder.itemView.findViewById(R.id.btnDel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                    // The swipe menu is closed at once, then the presenter is asked to delete by
                    // guid. The list refreshes later through deleteSuccess.
                    mPresenter.deleteCustomer(customer.getGuid());
                }
            });
            holder.itemView.findViewById(R.id.ll_item).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // Looked up again at click time, using the position from the row's last bind.
                    Customer customer = CustomerManageFragment.this.mDatas.get(position);
                    // Opens ContainerViewActivity with the receivables action, an ACTION_DO of
                    // ACTION_SEARCH_CUSTOMERS_DATA, and this customer under DATA_CUSTOMER.
                    Intent intent = new Intent(getMActivity(), ContainerViewActivity.class);
                    intent.setAction("ACTION_RECORD_RECEIVABLE");//合同列表页面 应收款
                    intent.putExtra("ACTION_DO", "ACTION_SEARCH_CUSTOMERS_DATA");
                    intent.putExtra("DATA_CUSTOMER", customer);
                    startActivity(intent);
                }
            });
        }
    }
}
