/*
 * Lists the company's applies with status 2 and lets each one be deleted. `refreshRefused` runs on
 * resume and on pull-down; it shows a dialog, and `loadRefused` replaces both `refusedMembers` and
 * the adapter rows with the same result. Deleting sends the row's id to `updateCompanyApply` with
 * 0, 0 and then reloads the whole list instead of removing the row locally. Role events (code 1)
 * update the matching entry's role fields in place.
 */
package com.sylatia.revenue.ui.team;

import android.content.Context;
import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.BaseViewHolder;
import com.sylatia.revenue.adapter.RefusedMemberAdapter;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.api.CompanyService;
import app.api2.ApiCallback;
import app.api2.ApiResponse;

import app.util.DialogUtils;

import app.util2.ToastUtils;

import app.event.SyncMessageOne;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类用于：拒绝列表管理
 * <p/>
 */
public class TeamManageRefusedActivity extends BaseSwipeRefreshActivity {

    /**
     * Holds the same entries as the adapter rows, in the same order, since no filter exists here;
     * the role handler and the delete button index into it by row position.
     */
    public List<TeamMember> refusedMembers = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        // Shares the team manage layout; its search row is hidden in `initViews`.
        return R.layout.activity_team_manage;
    }


    @Override
    public BaseListAdapter createAdapter() {
        return new RefusedAdapter(activity);
    }

    @Override
    public void initListeners() {
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshRefused();
            }

            @Override
            public void onLoadMore() {

            }
        });

    }

    @Override
    public void setEmptyText(int emptyResId) {
        // Ignores the id passed in and always shows the no-refused-members text.
        super.setEmptyText(R.string.msg_no_refuse_team);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setupContentView();
        EventBus.getDefault().register(this);

        setTitleAndLeftButton(R.string.btn_refuse);

        // Hiding search keeps the rows equal to `refusedMembers`, which the position lookups rely
        // on.
        findViewById(R.id.ll_search).setVisibility(View.GONE);
    }

    @Override
    public void initExtras() {

    }


    @Subscribe
    public void onEventMainThread(SyncMessageOne event) {
        if (event == null)
            return;
        switch (event.getMessage().what) {
            case 1:
                showProgressDialog();
                final TeamMember.TeamRole role = (TeamMember.TeamRole) event.getMessage().obj;
                final int memberid = event.getMessage().arg1;
                CompanyService.getInstance().updateUserRole(activity, memberid, role.getValue(), new ApiCallback() {
                    @Override
                    public void onFailure(ApiResponse response) {
                        ToastUtils.show(response.getMessage());
                    }

                    @Override
                    public void onSuccess(HaoResult result) {
                        // The index found in `refusedMembers` is used on the adapter list, which
                        // holds the same result in the same order after `loadRefused`.
                        int mpos = -1;
                        for (int i = 0; i < refusedMembers.size(); i++) {
                            if (refusedMembers.get(i).getId() == memberid) {
                                mpos = i;
                                break;
                            }
                        }
                        // When no entry matches, the handler returns without a toast; `onComplete`
                        // still dismisses the dialog.
                        if (mpos == -1)
                            return;
                        TeamMember mem = (TeamMember) adapter.getDataList().get(mpos);
                        mem.setUserRole(role.getValue());

                        mem.setUserRoleLocal(role.getName());

                        // Stores the same object back, then redraws so the new role text shows.
                        adapter.getDataList().set(mpos, mem);
                        adapter.notifyDataSetChanged();
                        ToastUtils.show("操作成功");
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, as the list may have changed on another screen.
        refreshRefused();
    }

    private void refreshRefused() {
        showProgressDialog();
        loadRefused();
    }

    public final void loadRefused() {
        // Each load replaces the list whole; paging is disabled in `initListeners`.
        CompanyService.getInstance().listCompanyAppliesByStatus(activity, 2, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.show(response.getMessage());
            }

            @Override
            public void onSuccess(HaoResult result) {
                // This local shadows the field, hence the qualified `this` on the next two lines.
                List<TeamMember> refusedMembers = TeamMember.parseJson(result.findAsList("results>"));
                TeamManageRefusedActivity.this.refusedMembers.clear();
                TeamManageRefusedActivity.this.refusedMembers.addAll(refusedMembers);
                refreshData(refusedMembers);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    public class RefusedAdapter extends RefusedMemberAdapter {


        public RefusedAdapter(Context context) {
            super(context);
        }



        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder.itemView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmDialog(activity, "是否确定删除？", new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Reads the id when the user confirms, using the position captured at
                            // bind time.
                            final int memberId = refusedMembers.get(position).getId();
                            showProgressDialog();
                            CompanyService.getInstance().updateCompanyApply(activity, memberId, 0, 0, new ApiCallback() {
                                @Override
                                public void onFailure(ApiResponse response) {
                                    ToastUtils.show(response.getMessage());
                                }

                                @Override
                                public void onSuccess(HaoResult result) {
                                    ToastUtils.show("删除成功");
                                    // Reloads from the server instead of removing the row locally.
                                    // That opens another dialog, which `loadRefused`'s
                                    // `onComplete` closes.
                                    refreshRefused();
                                }

                                @Override
                                public void onComplete() {
                                    dismissProgressDialog();
                                }
                            });
                        }
                    });
                }
            });
        }

    }

}
