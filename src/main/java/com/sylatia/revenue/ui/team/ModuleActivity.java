/*
 * Lets a team admin edit per-role module settings and three company-wide switches, and hand the
 * admin role to another member. Each resume calls loadModuleSettings, which fills the list adapter
 * with four TeamRole values carrying their ModuleEntity items and sets the switches from the
 * server. A switch tap flips a boolean field and its view's selected state together and raises the
 * "has_changed_module" preference, which the back path reads to decide whether to ask before
 * leaving. Saving sums each role's selected item values in saveModule and sends them with the
 * three booleans. The header's right action runs the transfer flow, which ends at LoginActivity.
 */
package com.sylatia.revenue.ui.team;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.GenericListAdapter;
import com.sylatia.revenue.adapter.TeamMemberAdapter2;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.sylatia.revenue.ui.user.LoginActivity;

import app.api.CompanyService;
import app.api2.ApiCallback;
import app.api2.ApiResponse;

import app.util.DialogUtils;

import app.util2.Logger;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import dialog.AgreementDialog;

import java.util.ArrayList;
import java.util.List;

public class ModuleActivity extends BaseSwipeRefreshActivity {
    @BindView(R.id.tv_is_creator_switch)
    TextView tv_is_creator_switch;
    @BindView(R.id.tv_is_finance_switch)
    TextView tv_is_finance_switch;
    @BindView(R.id.tv_is_team_switch)
    TextView tv_is_team_switch;
    /**
     * Read from the "imadmin" intent extra in initViews, defaulting to false.
     */
    public boolean imAdmin;
    /**
     * Mirrors the creator check switch: the click listener and loadModuleSettings keep it equal to
     * tv_is_creator_switch's selected state, and saveModule sends it as it stands.
     */
    private boolean creatorCanCheck;
    private boolean financeCanCheck;
    /**
     * Mirrors tv_is_team_switch and stays false until loadModuleSettings sets it, unlike the other
     * two flags, which initViews sets to true.
     */
    private boolean customerShare;
    public boolean teamModeFlag;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_module;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new GenericListAdapter(activity);
    }

    @Override
    public void initListeners() {
        // All three listeners follow the same pattern: flip the field, set the view's selected
        // state to the new value so the two stay equal, then mark the screen as changed so
        // bindLeftButton asks before leaving.
        tv_is_creator_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creatorCanCheck) {
                    creatorCanCheck = false;
                    tv_is_creator_switch.setSelected(false);
                } else {
                    creatorCanCheck = true;
                    tv_is_creator_switch.setSelected(true);
                }
                PrefsUtils.putBoolean("has_changed_module", true);
            }
        });
        tv_is_finance_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (financeCanCheck) {
                    financeCanCheck = false;
                    tv_is_finance_switch.setSelected(false);
                } else {
                    financeCanCheck = true;
                    tv_is_finance_switch.setSelected(true);
                }
                PrefsUtils.putBoolean("has_changed_module", true);
            }
        });
        tv_is_team_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerShare){
                    customerShare = false;
                    tv_is_team_switch.setSelected(false);
                }else {
                    customerShare = true;
                    tv_is_team_switch.setSelected(true);
                }
                PrefsUtils.putBoolean("has_changed_module", true);
            }
        });
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initViews() {
        setupContentView();
        // Must follow setupContentView, since binding looks the switches up in the inflated
        // layout; the listeners and setSelected calls below depend on these fields.
        ButterKnife.bind(this);
        // Cleared each time the screen is created so a flag left by an earlier visit doesn't
        // trigger the save prompt; loadModuleSettings never sets it, so only user taps do.
        PrefsUtils.putBoolean("has_changed_module", false);
        setHeaderWithActions(R.string.txt_permission_manage, R.string.btn_transfer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindLeftButton();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前登录用户的角色
                int roleID = AppContext.getInstance().getCurrentUser().getRoleId();
                Logger.info("用户角色是 :"+roleID);
                // Transfer is allowed for the boss, sales director, finance and sales roles; any
                // other role id only gets the no-role toast.
                if (roleID == TeamMember.TeamRole.ROLE_BOSS.getValue() || roleID == TeamMember.TeamRole.ROLE_SALES_DIRECTOR.getValue()
                        ||roleID==TeamMember.TeamRole.ROLE_FINANCE.getValue()||roleID==TeamMember.TeamRole.ROLE_SALES.getValue()) {
                    startTransfer();
                } else {
                    ToastUtils.showRes(R.string.msg_no_role);
                }
            }
        });
        imAdmin = getIntent().getBooleanExtra("imadmin", false);
        // Both check switches start on with their fields true and the team switch starts off,
        // until loadModuleSettings replaces all three with server values.
        tv_is_creator_switch.setSelected(true);
        tv_is_finance_switch.setSelected(true);
        financeCanCheck = true;
        creatorCanCheck = true;
    }

    @Override
    public void bindLeftButton() {
        // Only asks to save once a switch has been toggled since onInit. Save runs saveModule when
        // one check switch is on, which closes the screen itself when the request ends.
        if (PrefsUtils.getBoolean("has_changed_module")) {
            new AlertDialog.Builder(this)
                    .setMessage("是否需要保存修改?")
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Reads the views rather than the fields, but the two always match; at
                            // least one of creator or finance checking must be on, otherwise the
                            // dialog closes with nothing saved and the screen stays open.
                            if (!tv_is_creator_switch.isSelected() && !tv_is_finance_switch.isSelected()) {
                                ToastUtils.showToast("创建人核销和财务核销必须选择一个");
                                return;
                            }
                            saveModule();
                        }
                    })
                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Leaves without saving, so toggles made since the last load are
                            // dropped.
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Reads the roles that loadModuleSettings put in the adapter, so the list must hold only
     * TeamRole values or the cast throws ClassCastException. A role missing from the list is sent
     * as 0, and if a role appeared twice the later entry would win.
     */
    private void saveModule() {
        List roles = adapter.getDataList();
        int boss = 0;
        int finance = 0;
        int director = 0;
        int sell = 0;
        for (int i = 0; i < roles.size(); i++) {
            TeamMember.TeamRole role = (TeamMember.TeamRole) roles.get(i);
            if (role == TeamMember.TeamRole.ROLE_BOSS) {
                boss = countModuleValue(role);
            } else if (role == TeamMember.TeamRole.ROLE_FINANCE) {
                finance = countModuleValue(role);
            } else if (role == TeamMember.TeamRole.ROLE_SALES_DIRECTOR) {
                director = countModuleValue(role);
            } else if (role == TeamMember.TeamRole.ROLE_SALES) {
                sell = countModuleValue(role);
            }
        }
        showProgressDialog();
        CompanyService.getInstance().updateCompanyMode(activity, boss, finance,
                director, sell, creatorCanCheck, financeCanCheck,customerShare, new ApiCallback() {
                    @Override
                    public void onFailure(ApiResponse data) {
                        ToastUtils.showToast(data.getMessage());
                    }

                    @Override
                    public void onSuccess(HaoResult data) {
                        ToastUtils.showToast("保存成功");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after either outcome, so the screen closes even when the update
                        // fails, and the failure toast is the only feedback.
                        dismissProgressDialog();
                        finish();
                    }
                });
    }

    /**
     * Sums getmValue over the role's selected items. For example, items valued 1, 2 and 4 with the
     * first and last selected give 5; no selection or an empty list gives 0.
     */
    private int countModuleValue(TeamMember.TeamRole role) {
        List<ModuleEntity> list = role.getItems();
        int value = 0;
        for (ModuleEntity item : list) {
            if (item.isSelected()) {
                value = value + item.getmValue();
            }
        }
        return value;
    }

    private void startTransfer() {
        showProgressDialog();
        CompanyService.getInstance().getTeamDetail(activity, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse data) {
                ToastUtils.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(HaoResult data) {
                List<TeamMember> members = TeamMember.parseJsonChecked(data.findAsList("results>"));
                int userID = 0;
                try {
                    // The owner's id sits under extraInfo, then company, then userID; a missing
                    // key or wrong type throws and leaves userID at 0.
                    userID = data.extraInfo.getAsJsonObject().get("company").getAsJsonObject().get("userID").getAsInt();
                } catch (Exception e) {
                    // without the owner's id no member is filtered out
                } finally {
                    // Placed in finally so the result is shown even when the id lookup failed;
                    // with userID 0 no id matches and nothing is removed. For example, members
                    // with ids 5 and 9 and owner 5 leave only 9 for the dialog.
                    if (members != null && members.size() > 0) {
                        if (userID > 0) {
                            for (int i = 0; i < members.size(); i++) {
                                if (members.get(i).getId() == userID) {
                                    members.remove(i);
                                }
                            }
                        }
                        // Removing the owner can empty the list, as in a team whose only member is
                        // the owner; that case gets the same toast as an empty response.
                        if (members.size() == 0) {
                            ToastUtils.showRes(R.string.msg_no_other_team);
                        } else {
                            showTransferDialog(members);
                        }
                    } else {
                        ToastUtils.showRes(R.string.msg_no_other_team);
                    }
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    private void loadModuleSettings() {
        showProgressDialog();
        CompanyService.getInstance().getCompanyModeDetail(activity, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse data) {
                ToastUtils.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(HaoResult data) {
                // Builds the list in the fixed order boss, finance, sales director, sales. Each
                // entry is the shared enum constant with its items replaced, so saveModule later
                // reads these same objects with the user's selections applied.
                List<Object> roles = new ArrayList();
                ArrayList<Object> bossItems = data.findAsList("bossModeLocal>");
                TeamMember.TeamRole boss = TeamMember.TeamRole.ROLE_BOSS;
                boss.setItems(ModuleEntity.parseJosn(bossItems));
                roles.add(boss);
                ArrayList<Object> financeItems = data.findAsList("financeModeLocal>");
                TeamMember.TeamRole financeAdmin = TeamMember.TeamRole.ROLE_FINANCE;
                financeAdmin.setItems(ModuleEntity.parseJosn(financeItems));
                roles.add(financeAdmin);
                ArrayList<Object> salesDirector = data.findAsList("directorModeLocal>");
                TeamMember.TeamRole salesDirectorAdmin = TeamMember.TeamRole.ROLE_SALES_DIRECTOR;
                salesDirectorAdmin.setItems(ModuleEntity.parseJosn(salesDirector));
                roles.add(salesDirectorAdmin);
                ArrayList<Object> sales = data.findAsList("sellModeLocal>");
                TeamMember.TeamRole sellAdmin = TeamMember.TeamRole.ROLE_SALES;
                sellAdmin.setItems(ModuleEntity.parseJosn(sales));
                roles.add(sellAdmin);
                refreshData(roles);
                // All roles arrive in one response, so paging is turned off.
                recyclerView.setLoadingMoreEnabled(false);
                int canCreatorCheck = data.findAsInt("isCreatorCanCheck");
                int canFinanceCheck = data.findAsInt("isFinanceCanCheck");
                int isCustomerShare = data.findAsInt("isCustomerShare");
                // Only 1 means on; any other value maps to false.
                creatorCanCheck = (canCreatorCheck == 1) ? true : false;
                financeCanCheck = (canFinanceCheck == 1) ? true : false;
                customerShare = (isCustomerShare==1)?true:false;
                // Runs on every resume, so toggles not yet saved are replaced by the server state
                // while the changed flag stays set.
                tv_is_creator_switch.setSelected(creatorCanCheck);
                tv_is_finance_switch.setSelected(financeCanCheck);
                tv_is_team_switch.setSelected(customerShare);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    private void showTransferDialog(List<TeamMember> members) {
        View view = this.getLayoutInflater().inflate(R.layout.layout_select_admin, null);
        ListView mListView = (ListView) view.findViewById(R.id.mListView);
        // Declared final so the confirm callback can read the selection.
        final TeamMemberAdapter2 adapter = new TeamMemberAdapter2(activity, members);
        mListView.setAdapter(adapter);
        final AgreementDialog dialog = DialogUtils.showCustomDialog(activity, "转让管理员", view);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one member must be picked, and only the first selected id is sent, so
                // any extra picks are ignored.
                if (adapter.getSelectedIds().size() == 0) {
                    ToastUtils.showToast("请选择需要转让的成员");
                    return;
                }
                DialogUtils.showConfirmDialog(activity, "转让管理员需重启应用,\n是否确定转让？", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        showProgressDialog();
                        // Sends the current user's company id and the chosen member's id; the cast
                        // expects getSelectedIds to hold Integer values.
                        CompanyService.getInstance().updateCompanyOwner(activity, AppContext.getInstance().getCurrentUser().getCompanyId()
                                , (Integer) adapter.getSelectedIds().get(0), new ApiCallback() {
                                    @Override
                                    public void onFailure(ApiResponse data) {
                                        ToastUtils.showToast(data.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(HaoResult data) {
                                        // The dialog is dismissed only on success, so after a
                                        // failure it stays open for another attempt.
                                        dialog.dismiss();
                                        ToastUtils.showToast("转让成功,请重新登录应用");
                                        Logger.info("转让成功");
                                        // Opens LoginActivity and closes this screen, since the
                                        // user must sign in again after handing over the admin
                                        // role.
                                        Intent intent = new Intent(ModuleActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                        finish();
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
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Routed through bindLeftButton instead of super so that the system back key gets the same
        // unsaved-changes prompt; the screen then closes only through the finish calls there.
        bindLeftButton();
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        // Applies the same at-least-one rule as the back prompt before asking for confirmation,
        // since saveModule itself does not check it.
        if (!tv_is_creator_switch.isSelected() && !tv_is_finance_switch.isSelected()) {
            ToastUtils.showToast("创建人核销和财务核销必须选择一个");
            return;
        }
        DialogUtils.showConfirmDialog(activity, "是否确定保存？", new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                saveModule();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so returning from another screen shows the
        // server's current settings.
        loadModuleSettings();
    }
}
