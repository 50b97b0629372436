/*
 * Fragment version of the swipe-refresh list base, with the same EasyRecyclerView setup, refresh
 * handling and page-size-10 bookkeeping, plus a progress dialog created in onCreate. The list is
 * configured in onViewCreated once the fragment's view exists, and only when shouldInit allows it.
 * Pull-to-refresh resets to page 1 and calls requestData, which subclasses override to fetch.
 * Results come back through refreshView or resetPage.
 */
package com.sylatia.jihetong.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.ui.easyrecyclerview.EasyRecyclerView;
import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sylatia.revenue.R;

import java.util.List;

public abstract class BaseSwipeRefreshFragment<T> extends AppBaseFragment implements SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnItemClickListener {
    private static final String TAG = "SwipeRefreshFragment";
    protected int currentPage = 1;
    protected boolean isEmptyData;//是否空网络数据
    protected boolean isLoadFullData;//已经加载完全部数据

    protected RecyclerArrayAdapter mDataAdapter;
    /**
     * Built in onCreate with the host activity's FragmentManager, so it exists before any list
     * setup.
     */
    protected MyProgressDialog myProgressDialog;

    protected EasyRecyclerView easyRecyclerView;
    private Handler handler = new Handler();
    private LinearLayoutManager linearLayoutManager;

    public EasyRecyclerView getEasyRecyclerView() {
        return easyRecyclerView;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_fragment;
    }

    protected void setItemDivider(boolean isdefault) {
        Drawable divider ;
        if(isdefault) {
            divider = getResources().getDrawable(R.drawable.divider_bg_default);
        }else{
            divider = getResources().getDrawable(R.drawable.divider_bg);
        }
        easyRecyclerView.addItemDecoration(new
                DividerItemDecoration(getMyActivity(), 1,divider));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myProgressDialog = new MyProgressDialog(getMyActivity().getFragmentManager());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When a subclass returns false, easyRecyclerView and mDataAdapter stay null, and methods
        // such as refreshView throw until they are set up.
        if(shouldInit()) {
            initView(view);
        }
    }

    protected boolean shouldInit() {
        return true;
    }

    protected void initView(View view) {
        initRecyclerView();
    }

    /**
     * The BaseFragment hook is left empty; list setup goes through initView(View) above.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    protected void initData() {
        requestData(currentPage);
    }



    /**
     * Treats the list as pages 1 through currentPage. With currentPage 3, 25 items are fewer than
     * 30, so load-more stops. A null or empty list shows the empty view.
     */
    public void refreshView(List<T> entityList) {
        mDataAdapter.clear();
        if (entityList == null || entityList.size() == 0) {
            isEmptyData = true;
            isLoadFullData = true;
            mDataAdapter.stopMore();
            easyRecyclerView.showEmpty();
        } else {
            mDataAdapter.addAll(entityList);
            isEmptyData = false;
            easyRecyclerView.showRecycler();
            if (entityList.size() < currentPage * 10) {
                isLoadFullData = true;
                mDataAdapter.stopMore();
            } else {
                isLoadFullData = false;
            }
        }
    }

    /**
     * Does nothing here, so appended pages show only if a subclass overrides it.
     */
    public void updateView(List<T> entityList) {
    }

    /**
     * After an empty page, currentPage drops by one so the same page number is asked for next
     * time. A page with fewer than 10 items, say 4, ends loading.
     */
    public void resetPage(List<T> entityList) {
        easyRecyclerView.setRefreshing(false);
        if (entityList == null || entityList.size() == 0) {
            currentPage--;
            isLoadFullData = true;
            mDataAdapter.stopMore();
            /* 无数据时显示 空view*/
            if (mDataAdapter.getAllData() == null || mDataAdapter.getAllData().size() == 0) {
                easyRecyclerView.showEmpty();
            }
        } else {
            if (entityList.size() < 10) {
                isLoadFullData = true;
                mDataAdapter.stopMore();
            } else {
                isLoadFullData = false;
            }
        }
    }


    protected void requestData(int currentPage) {
        // The base version only records the page number.
        this.currentPage = currentPage;
    }

    protected void setLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        easyRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setEmptyView() {
        easyRecyclerView.setEmptyView(R.layout.layout_empty_view);
    }


    private void initRecyclerView() {
        // getView() is only available after the view is created, which is why this setup runs from
        // onViewCreated.
        easyRecyclerView = (EasyRecyclerView) getView().findViewById(R.id.recyclerView);

        setItemDivider(true);

        setEmptyView();
        easyRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mDataAdapter = getRecyclerAdapter();

        easyRecyclerView.setRefreshListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // Clicking the no-more footer resumes load-more; showing it does nothing.
        setNoMore();

        // Both showing and clicking the error footer resume load-more, so the list can retry.
        mDataAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                mDataAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                mDataAdapter.resumeMore();
            }
        });
        setLayoutManager();
        easyRecyclerView.setAdapter(mDataAdapter);
    }

    private void setNoMore() {
        mDataAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {
                mDataAdapter.resumeMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The request runs 100 ms later on the handler's thread, with the page reset to 1 first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                requestData(currentPage);
            }
        }, 100);
    }

    private void validateHasMore() {
        // Stops load-more when page 1 holds fewer than 10 items.
        if (currentPage == 1 && mDataAdapter.getAllData().size() < 10) {
            mDataAdapter.stopMore();
        }
    }

    /**
     * Called during list setup; the adapter it returns receives all data and footers.
     */
    protected abstract RecyclerArrayAdapter getRecyclerAdapter();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Does nothing by default; subclasses override it to react to item taps.
     */
    @Override
    public void onItemClick(int position) {

    }
}
