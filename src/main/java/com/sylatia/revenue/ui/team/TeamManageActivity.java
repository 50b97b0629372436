/*
 * Shows the company team as a searchable list and supports role changes and removing members. Each
 * refresh, whether on resume or pull-down, first fetches applies with status 3. That result
 * replaces `members`, sets the `has_new_add` pref, posts an event code and fills the rows. It then
 * chains into `loadMembers`, which adds the team detail list to both `members` and the rows.
 * `members` is the unfiltered store: the search box filters it into the adapter, and role updates
 * and removals edit it. The "+" header button opens a popup that leads to the refused list and
 * team settings.
 */
package com.sylatia.revenue.ui.team;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.BaseViewHolder;
import com.sylatia.revenue.adapter.TeamMemberAdapter;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.api.CompanyService;
import app.api2.ApiCallback;
import app.api2.ApiResponse;

import app.util.ActivityStack;
import app.util.DialogUtils;

import app.util2.DimenUtil;
import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import app.event.GlobalEventBus;
import app.event.MessageEventK;
import app.event.SyncMessageOne;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.sylatia.haoxilib.ui.pinyinsort.suspension.SuspensionDecoration;

import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class TeamManageActivity extends BaseSwipeRefreshActivity {


    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.et_input)
    EditText et_input;

    /**
     * Built once in `setupMorePopup` during `initViews`; `onAddClick` needs it set before any tap.
     */
    public EasyPopup morePopup;
    /**
     * Unfiltered list behind the adapter rows. The decoration is given this same instance, and the
     * code only changes it with `clear`, `addAll` and `remove`, never by reassigning it.
     */
    public List<TeamMember> members = new ArrayList<>();

    /**
     * Holds the `SuspensionDecoration` added to `recyclerView` in `initViews`, built over
     * `members` and told of one header view.
     */
    public SuspensionDecoration memberAdapter;



    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_manage;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new MemberAdapter(activity);
    }

    /**
     * Rows take their own taps: a pending applicant's row opens the treatment screen, which a row
     * listener calling the empty onItemClick would replace.
     */
    @Override
    public void setupAdapterListener() {
    }

    @Override
    public void initListeners() {
        // On every edit, rebuilds the rows from `members` by a case-insensitive substring match on
        // user name or phone; `members` itself is never changed here.
        et_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<TeamMember> mems = new ArrayList<>();
                if (members != null && members.size() > 0) {
                    // An empty key after trimming matches every member, because `contains("")` is
                    // true, so clearing the box shows the full list again.
                    String key = et_input.getText().toString().trim().toLowerCase();
                    for (TeamMember member : members) {
                        // For example, key "138" keeps a member whose phone holds "138" even if
                        // the name does not match.
                        if (member.getUserName().toLowerCase().contains(key)
                                || member.getPhone().toLowerCase().contains(key)) {
                            mems.add(member);
                        }
                    }
                }
                // With `members` empty, this shows an empty list whatever the key is.
                refreshData(mems);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both lists arrive whole in one call each, so paging is off and `onLoadMore` does
        // nothing.
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-down runs the same chain as `onResume`.
                refreshAll();
            }

            @Override
            public void onLoadMore() {

            }
        });

    }


    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The content view must exist before `ButterKnife` binds `tv_right` and `et_input`;
        // registering lets role events reach `onEventMainThread`.
        setupContentView();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setHeaderWithLeft(R.string.title_team_manage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishCurrent();
            }
        });

        // The decoration is built over `members` itself, so it reads the same entries the loaders
        // fill.
        recyclerView.addItemDecoration(memberAdapter = new SuspensionDecoration(activity, members).setHeaderViewCount(1));

        tv_right.setVisibility(View.VISIBLE);
        // The header's right text becomes a large "+" that opens the more popup.
        tv_right.setText("+");
        tv_right.setTextSize(32.0f);


        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClick(v);
            }
        });

        setupMorePopup();

    }

    @Override
    public void initExtras() {

    }

    public final void setupMorePopup() {

        morePopup = new EasyPopup(this)
                .setContentView(R.layout.popup_top_more_team_manage)// 布局ID
                .setAnimationStyle(R.style.QQPopAnim)// 弹出/消失动画
                .setBackgroundDimEnable(true)// 设置背景是否昏暗
                .apply();

        // One attributes object is captured here. Both listeners change its alpha and reapply it,
        // dimming the window to 0.60 once the popup has its real size and restoring 1 on dismiss.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();

        morePopup.setOnRealWHAlreadyListener(new EasyPopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(EasyPopup mBottomPop, int width, int height) {
                params.alpha = 0.60f;
                activity.getWindow().setAttributes(params);

            }
        });

        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);

            }
        });
        LinearLayout ll_refused_list = (LinearLayout) morePopup.findViewById(R.id.ll_refused_list);
        LinearLayout ll_more_setting = (LinearLayout) morePopup.findViewById(R.id.ll_more_setting);

        ll_refused_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, so the window alpha is back to 1
                // before the next screen opens.
                morePopup.dismiss();
                Intent intent = new Intent(activity, TeamManageRefusedActivity.class);
                startActivity(intent);
            }
        });

        ll_more_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                NavigationUtil.openTeamSettings(activity);
            }
        });
    }

    /**
     * Fetches team detail and parses `results>` with `parseJsonChecked`. If `members` is empty (no
     * pending rows, or the pending call failed), the result replaces the rows; otherwise it is
     * appended after the rows already shown. Either way it is added to `members`. Example: 2
     * pending and 5 team members give 7 in `members`, shown as the 2 pending rows followed by the
     * 5 team rows.
     */
    public final void loadMembers() {
        CompanyService.getInstance().getTeamDetail(activity, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.show(response.getMessage());
            }

            @Override
            public void onSuccess(HaoResult result) {
                List<TeamMember> newMembers = TeamMember.parseJsonChecked(result.findAsList("results>"));

                if(members.size()==0){
                    members.addAll(newMembers);
                    refreshData(newMembers);
                }else{
                    members.addAll(newMembers);
                    appendData(newMembers);
                }
                recyclerView.setLoadingMoreEnabled(false);
            }

            @Override
            public void onComplete() {
                // Closes the dialog opened by `refreshAll`, which the pending step leaves open, so
                // one dialog covers both calls.
                dismissProgressDialog();
            }
        });
    }

    public final void loadPendingMembers() {
        // On failure the pending list is dropped and the team still loads, so the screen shows
        // team members only.
        CompanyService.getInstance().listCompanyAppliesByStatus(activity, 3, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.show(response.getMessage());
                members.clear();
                loadMembers();
            }

            @Override
            public void onSuccess(HaoResult result) {
                // Optional extras: a `myModeLocal` array becomes the app's module list, and the
                // company's `userID` is stored under the admin pref key.
                JsonObject extra = result.extraInfo.getAsJsonObject();
                if (extra != null) {
                    JsonElement json = extra.get("myModeLocal");
                    // A missing key gives null and an explicit JSON null gives `JsonNull`; both
                    // skip the parse.
                    if (!(json instanceof JsonNull) && json != null) {
                        List<ModuleEntity> data = ModuleEntity.parseJosn(json.getAsJsonArray());
                        AppContext.getInstance().setModuleList(data);
                    }

                    JsonObject com = extra.getAsJsonObject("company");
                    if (com != null) {
                        PrefsUtils.putString("logined_user_admin_userid", com.get("userID").getAsString());
                    }
                }
                List<TeamMember> mlist = TeamMember.parseJson(result.findAsList("results>"));
                // Clearing drops the previous refresh's entries, so the append in `loadMembers`
                // does not pile up duplicates across resumes.
                members.clear();
                members.addAll(mlist);
                // The flag and the event code depend only on this result's size: non-empty posts
                // 5000 and stores true, empty posts 5001 and stores false.
                if (members.size() > 0) {
                    GlobalEventBus.postEvent(5000, MessageEventK.class.getName());
                    PrefsUtils.putBoolean("has_new_add", true);

                    Logger.log("有未审核的队员");
                } else {
                    GlobalEventBus.postEvent(5001, MessageEventK.class.getName());
                    PrefsUtils.putBoolean("has_new_add", false);

                    Logger.log("没未审核的队员了");
                }

                // Shows these rows first. `loadMembers` then finds `members` non-empty and
                // appends; when this list was empty it replaces instead.
                refreshData(mlist, false);
                // Chained from the callback, so the team list always follows the pending rows
                // rather than racing them.
                loadMembers();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Subscribe
    public void onEventMainThread(SyncMessageOne event) {
        if (event == null)
            return;
        // Only code 1 is handled: `obj` must be a `TeamRole` and `arg1` the member id.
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
                        // The member is found in members; the adapter's rows hold the same objects,
                        // so updating it there updates the shown row too.
                        int mpos = -1;
                        for (int i = 0; i < members.size(); i++) {
                            if (members.get(i).getId() == memberid) {
                                mpos = i;
                                break;
                            }
                        }
                        // If no entry has that id, nothing changes locally, yet the list is
                        // redrawn and the success toast still shows.
                        if (mpos >= 0) {
                            TeamMember mem = members.get(mpos);
                            mem.setUserRole(role.getValue());

                            mem.setUserRoleLocal(role.getName());
                        }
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
        // Every return to this screen, such as from the refused list or settings, reloads both
        // lists.
        refreshAll();
    }

    public final void refreshAll() {
        // The dialog shown here is dismissed in `loadMembers`' `onComplete`, or stays up if the
        // pending call fails before reaching it.
        showProgressDialog();
        loadPendingMembers();
    }


    public final void onAddClick(View v) {

        // Anchored to the tapped "+" view, shifted by 28dp converted to pixels with the app
        // context.
        morePopup.showAtAnchorView(v, 2, 1, DimenUtil.dpToPx(AppContext.getInstance(), 28.0f), 0);

    }

    /**
     * Adds a kick-out action to rows whose member status is 1; other rows keep what the base
     * adapter binds.
     */
    public class MemberAdapter extends TeamMemberAdapter {


        public MemberAdapter(Context context) {
            super(context);
        }


        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // Reads from the adapter's own rows, so the member matches the row even when filtered.
            final TeamMember member = (TeamMember) getDataList().get(position);
            if (member.getStatus() == 1) {
                View btn_leave_off = holder.itemView.findViewById(R.id.btn_leave_off);
                btn_leave_off.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent until the user confirms the dialog.
                        DialogUtils.showConfirmDialog(activity, "是否确定踢出团队？", new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The id comes from the member bound to this row.
                                final int memberId = member.getId();
                                showProgressDialog();
                                CompanyService.getInstance().fireUser(activity, memberId, new ApiCallback() {
                                    @Override
                                    public void onFailure(ApiResponse response) {
                                        ToastUtils.show(response.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(HaoResult result) {
                                        ToastUtils.show("踢出成功");

                                        // Removes only the first status-1 entry with that id. It
                                        // is looked up separately in members and in the adapter's
                                        // rows, which may be filtered.
                                        for (int i = 0; i < members.size(); i++) {
                                            TeamMember mem = members.get(i);
                                            if (mem.getId() == memberId && mem.getStatus() == 1) {
                                                members.remove(i);
                                                break;
                                            }
                                        }
                                        List<?> shown = adapter.getDataList();
                                        for (int i = 0; i < shown.size(); i++) {
                                            TeamMember mem = (TeamMember) shown.get(i);
                                            if (mem.getId() == memberId && mem.getStatus() == 1) {
                                                // `removeItem` updates only the displayed rows;
                                                // `members` was edited separately above, so a later
                                                // search no longer finds the removed member.
                                                adapter.removeItem(i);
                                                break;
                                            }
                                        }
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

}
