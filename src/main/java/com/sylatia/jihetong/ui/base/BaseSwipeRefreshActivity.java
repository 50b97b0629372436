/*
 * Base activity for a swipe-to-refresh list with paging, built on EasyRecyclerView and a
 * RecyclerArrayAdapter supplied by the subclass. initView sets the layout and configures the list,
 * and initData asks for the current page through requestData, which subclasses override to fetch.
 * Pull-to-refresh resets to page 1 and load-more advances the page, both after a 100 ms post.
 * Results go through refreshView, which replaces the list, or updateView, which appends and lets
 * resetPage decide against a page size of 10 whether more remain.
 */
package com.sylatia.jihetong.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.easyrecyclerview.EasyRecyclerView;
import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sylatia.revenue.R;

import java.util.List;

public abstract class BaseSwipeRefreshActivity<T> extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener,RecyclerArrayAdapter.OnItemClickListener {
    private static final String TAG = "SwipeRefreshFragment";
    protected int currentPage = 1;
    protected boolean isEmptyData;//是否空网络数据
    protected boolean isLoadFullData;//已经加载完全部数据

    protected RecyclerArrayAdapter mDataAdapter;

    private Handler handler = new Handler();
    protected EasyRecyclerView easyRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    public EasyRecyclerView getEasyRecyclerView() {
        return easyRecyclerView;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Any layout returned must contain a view with id recyclerView, which initRecyclerView casts
     * to EasyRecyclerView.
     */
    protected int getLayoutId(){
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
                DividerItemDecoration(this, 1,divider));
    }

    @Override
    protected void initView() {
        setContentView(getLayoutId());
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestData(currentPage);
    }


    /**
     * Treats the list as pages 1 through currentPage. With currentPage 2, 15 items are fewer than
     * 20, so load-more stops; 20 or more keeps it on. A null or empty list shows the empty view.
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

    public void updateView(List<T> entityList) {
        mDataAdapter.addAll(entityList);
        easyRecyclerView.showRecycler();
        resetPage(entityList);
    }

    /**
     * An empty page steps currentPage back: after page 3 comes back empty the page is 2, and the
     * next load-more asks for 3 again. A page of 10 or more items keeps loading on, while 7 items
     * stops it.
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


    /**
     * The base version only records the page number.
     */
    protected void requestData(int currentPage) {
        this.currentPage = currentPage;
    }

    protected void setLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(this);
        easyRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setEmptyView() {
        easyRecyclerView.setEmptyView(R.layout.layout_empty_view);
    }


    private void initRecyclerView() {
        easyRecyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);

        setItemDivider(true);

        setEmptyView();
        easyRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // The adapter comes from the subclass and must exist before the listeners and footers
        // below are attached to it.
        mDataAdapter = getRecyclerAdapter();

        easyRecyclerView.setRefreshListener(this);
        mDataAdapter.setOnItemClickListener(this);
        mDataAdapter.setMore(R.layout.layout_list_footer, this);
        setNoMore();

        // Both showing and clicking the error footer resume load-more, so paging can retry.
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
        // The request runs 100 ms later on the handler's thread, not inside the refresh callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                requestData(currentPage);
            }
        }, 100);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // currentPage is raised before the request, and resetPage lowers it again if that
                // page comes back empty.
                currentPage++;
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

    protected abstract RecyclerArrayAdapter getRecyclerAdapter();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    @Override
    public void onItemClick(int position) {

    }
}
