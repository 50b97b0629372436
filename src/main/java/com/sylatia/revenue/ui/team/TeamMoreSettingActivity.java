/*
 * Shows a team settings screen with three on/off switches and an admin-transfer action.
 * loadSettings reads the current values from the company-mode endpoint into the three public
 * boolean fields and their checkboxes. Each checkbox click flips its field, and the header's save
 * action sends the fields back through updateCompanyMode and then closes the screen. The transfer
 * entry is hidden unless the user manager reports an admin. Tapping it checks the role, loads the
 * team members minus the current user, and lets one be picked as the new company owner after a
 * second confirmation.
 */
package com.sylatia.revenue.ui.team;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.TeamMemberAdapter2;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.entity.TeamMember.TeamRole;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.api.CompanyService;
import app.api2.ApiCallback;
import app.api2.ApiResponse;

import app.util.ActivityStack;
import app.util.DialogUtils;

import dialog.AgreementDialog;

import app.util2.Logger;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamMoreSettingActivity extends AppBaseActivity {
    @BindView(R.id.cb_receivable_contract_creator_written_off)
    CheckBox cbReceivableContractCreatorWrittenOff;//创建人是否可以核销/实收
    @BindView(R.id.cb_receivable_contract_finance_written_off)
    CheckBox cbReceivableContractFinanceWrittenOff;//财务角色是否可以核销/实收
    @BindView(R.id.tv_transfer_manager)
    TextView tvTransferManager;
    @BindView(R.id.cb_team_share_customer)
    CheckBox cbTeamShareCustomer;//团队是否共享客户

    /**
     * Working copies of the three switches. They start false, are filled by loadSettings, are
     * changed only by the click listeners, and are sent as they stand by saveSettings.
     */
    public boolean creatorCanCheck;
    public boolean financeCanCheck;
    public boolean customerShare;

    @Override
    public void initListeners() {
        // The box is set from the field after flipping it, so it always shows the field value,
        // even if the click comes before loadSettings has filled it. has_changed_module is put as
        // true on every click, including one that flips a value back.
        cbReceivableContractCreatorWrittenOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(creatorCanCheck) {
                    creatorCanCheck=false;
                    cbReceivableContractCreatorWrittenOff.setChecked(false);
                }
                else {
                    creatorCanCheck=true;
                    cbReceivableContractCreatorWrittenOff.setChecked(true);
                }

                PrefsUtils.put("has_changed_module",true);
            }
        });
        cbReceivableContractFinanceWrittenOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(financeCanCheck) {
                    financeCanCheck=false;
                    cbReceivableContractFinanceWrittenOff.setChecked(false);
                }
                else {
                    financeCanCheck=true;
                    cbReceivableContractFinanceWrittenOff.setChecked(true);
                }
                PrefsUtils.put("has_changed_module",true);
            }
        });
        // Same toggle pattern as the two listeners above, for customer sharing.
        cbTeamShareCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customerShare) {
                    customerShare=false;
                    cbTeamShareCustomer.setChecked(false);
                }
                else {
                    customerShare=true;
                    cbTeamShareCustomer.setChecked(true);
                }
                PrefsUtils.put("has_changed_module",true);
            }
        });
    }

    @Override
    public void initData() {
        loadSettings();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_team_more_setting);
        ButterKnife.bind(this);
        // Hidden first and made visible below only for admins, so other users never see the
        // transfer entry.
        tvTransferManager.setVisibility(View.GONE);
        // The left header action closes the top activity without saving; the right one saves, and
        // the screen closes once that request completes.
        setHeaderWithActions(R.string.txt_more_setting, R.string.btn_save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finishTop();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();
            }
        });

        if(AppContext.getInstance().getUserManager().isAdmin()) {
            tvTransferManager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * 转让管理员
     */
    @OnClick(R.id.tv_transfer_manager)
    public void transferManager(){
        //判断角色
        int roleId = AppContext.getInstance().getUserManager().getRoleId();
        Logger.log("用户角色是 :" + roleId);
        // Only the boss, sales director, finance and sales role ids may list transfer candidates;
        // any other role id gets the no-role toast.
        if (roleId ==TeamMember.TeamRole.ROLE_BOSS.getValue()||
                roleId ==TeamMember.TeamRole.ROLE_SALES_DIRECTOR.getValue()||roleId ==TeamMember.TeamRole.ROLE_FINANCE.getValue()
                ||roleId ==TeamMember.TeamRole.ROLE_SALES.getValue()){
            loadTransferMembers();
        }else {
            ToastUtils.showRes(R.string.msg_no_role);
        }

    }


    /**
     * 加载转让成员信息
     */
    private void loadTransferMembers(){
        showProgressDialog();
        CompanyService.getInstance().getTeamDetail(activity, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult r) {
                List<TeamMember> items = TeamMember.parseJsonChecked(r.findAsList("results>"));
                int userID = 0;

                // without the own user ID the members are shown unfiltered
                try {
                    userID = r.extraInfo.getAsJsonObject().get("company").getAsJsonObject().get("userID").getAsInt();
                } catch (Exception e){
                    if (items != null && items.size() > 0) {
                        if (items.size() == 0) {
                            ToastUtils.showRes(R.string.msg_no_other_team);
                        } else {
                            showAdminPicker(items);
                        }
                    } else {
                        ToastUtils.showRes(R.string.msg_no_other_team);
                    }
                    return;
                } catch (Throwable t) {
                    if (items != null && items.size() > 0) {
                        if (items.size() == 0) {
                            ToastUtils.showRes(R.string.msg_no_other_team);
                        } else {
                            showAdminPicker(items);
                        }
                    } else {
                        ToastUtils.showRes(R.string.msg_no_other_team);
                    }
                    throw t;
                }

                // A null or empty member list means there is nobody to transfer to.
                if (items == null || items.size() <= 0) {
                    ToastUtils.showRes(R.string.msg_no_other_team);
                    return;
                }
                // Removes the member whose id equals the current user's id. For example, ids 3, 7
                // and 9 with userID 7 leave 3 and 9 for the picker.
                if (userID > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getId() == userID) {
                            items.remove(i);
                        }
                    }
                }
                // If removing the current user left nobody, the same toast is shown instead of an
                // empty picker.
                if (items.size() == 0) {
                    ToastUtils.showRes(R.string.msg_no_other_team);
                } else {
                    showAdminPicker(items);
                }
            }

            @Override
            public void onFailure(ApiResponse h) {
                ToastUtils.show(h.getMessage());
            }

            @Override
            public void onComplete() {
                // Closes the progress dialog opened before the request.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 展示选择管理员的Dialog
     * @param items
     */
    private void showAdminPicker(List<TeamMember> items){
        View v = getLayoutInflater().inflate(R.layout.layout_select_admin, null);
        ListView listView = (ListView) v.findViewById(R.id.mListView);
        TeamMemberAdapter2 adapter = new TeamMemberAdapter2(activity, items);
        listView.setAdapter(adapter);

        // The picker's list view comes from the inflated layout; the adapter tracks which members
        // are selected.
        final AgreementDialog dialog = DialogUtils.showCustomDialog(activity, "转让管理员", v);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm requires a selection. Only the first selected id is sent as the new
                // owner, cast to Integer.
                if(adapter.getSelectedIds().size() == 0){
                    ToastUtils.show("请选择需要转让的成员");
                    return;
                }
                // A second dialog warns that the app must restart. The owner update is sent only
                // after this confirmation.
                DialogUtils.showConfirmDialog(activity,"转让管理员需重启应用,\n是否确定转让？",new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        showProgressDialog();
                        CompanyService.getInstance().updateCompanyOwner(activity, AppContext.getInstance().getUserManager().getCompanyId(),(Integer) adapter.getSelectedIds().get(0), new ApiCallback() {
                            @Override
                            public void onSuccess(HaoResult r) {
                                // On success the picker is closed and AppContext.bindContext is
                                // called with this activity. On failure the picker stays open and
                                // only the error message is shown.
                                dialog.dismiss();
                               ToastUtils.show("转让成功,请重新登录应用");
                                Logger.log("转让成功");
                                AppContext.getInstance().bindContext(activity);
                            }

                            @Override
                            public void onFailure(ApiResponse h) {
                                ToastUtils.show(h.getMessage());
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

    private void saveSettings(){
        showProgressDialog();
        // The four leading zeros are passed as fixed values; only the three booleans come from
        // this screen.
        CompanyService.getInstance().updateCompanyMode(activity, 0, 0, 0, 0, creatorCanCheck, financeCanCheck, customerShare, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult r) {
                ToastUtils.show("保存成功");
            }

            @Override
            public void onFailure(ApiResponse h) {
                ToastUtils.show(h.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
                // The screen finishes here after the spinner is dismissed, whether the save
                // succeeded or failed.
                TeamMoreSettingActivity.this.finish();
            }
        });
    }

    private void loadSettings() {
        showProgressDialog();
        CompanyService.getInstance().getCompanyModeDetail(activity, new ApiCallback() {

            @Override
            public void onSuccess(HaoResult r) {
                List<TeamRole> roles = new ArrayList<>();

                // Each role's module list is parsed from its own result key and attached to that
                // role with setItems.
                List<ModuleEntity> bossModules = ModuleEntity.parseJosn(r.findAsList("bossModeLocal>"));
                TeamRole boss = TeamRole.ROLE_BOSS;
                boss.setItems(bossModules);
                roles.add(boss);

                List<ModuleEntity> financeModules = ModuleEntity.parseJosn(r.findAsList("financeModeLocal>"));
                TeamRole finance = TeamRole.ROLE_FINANCE;
                finance.setItems(financeModules);
                roles.add(finance);

                List<ModuleEntity> salesDModules = ModuleEntity.parseJosn(r.findAsList("directorModeLocal>"));
                TeamRole sDirector = TeamRole.ROLE_SALES_DIRECTOR;
                sDirector.setItems(salesDModules);
                roles.add(sDirector);

                List<ModuleEntity> sellModules = ModuleEntity.parseJosn(r.findAsList("sellModeLocal>"));
                TeamRole seller = TeamRole.ROLE_SALES;
                seller.setItems(sellModules);
                roles.add(seller);

                // The server flags are ints and only 1 maps to true. For example, isCustomerShare
                // 1 checks the box, while 0 or any other value clears it.
                int creatorCanCheck = r.findAsInt("isCreatorCanCheck");//创建人是否可核销
                int financeCanCheck = r.findAsInt("isFinanceCanCheck");//财务是否可核销
                int customerShare = r.findAsInt("isCustomerShare");//是否客户共享
                TeamMoreSettingActivity.this.creatorCanCheck=creatorCanCheck==1;
                TeamMoreSettingActivity.this.financeCanCheck=financeCanCheck==1;
                TeamMoreSettingActivity.this.customerShare=customerShare==1;
                // The boxes are set from the fields, so what is shown matches what saveSettings
                // will send.
                cbReceivableContractCreatorWrittenOff.setChecked(TeamMoreSettingActivity.this.creatorCanCheck);
                cbReceivableContractFinanceWrittenOff.setChecked(TeamMoreSettingActivity.this.financeCanCheck);
                cbTeamShareCustomer.setChecked(TeamMoreSettingActivity.this.customerShare);
            }

            @Override
            public void onFailure(ApiResponse h) {
                // On failure the fields and boxes keep their current values.
                ToastUtils.show(h.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }
}
