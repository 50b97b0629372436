/*
 * Shows the applicant's short name, name and phone, and lets the admin highlight one of five role
 * rows. The decision is sent through CompanyService.updateCompanyApply. Tapping a row only records
 * the role value and marks that row; nothing is sent until agree or refuse is pressed. Both
 * buttons share one submit path, which shows a progress dialog, toasts the outcome and closes the
 * screen on success.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.api.CompanyService;
import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.util2.ToastUtils;

/**
 * Handles one pending application to join the team: the admin may pick a role and agree, or
 * refuse. The applicant comes as a Serializable TeamMember under "DATA_ENTITY".
 */
public class TeamManageTreatmentActivity extends AppBaseActivity {

    /**
     * Application status sent to company_apply/update: 1 agreed, 2 refused.
     */
    public static final int STATUS_AGREE = 1;
    public static final int STATUS_REFUSE = 2;

    public TeamMember member;
    /**
     * 0 leaves the applicant's role unchanged on the server.
     */
    public int selectedRole = 0;
    public LinearLayout[] roleViews;

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // The extra must be present, because member is used in the next lines and a missing entity
        // fails there.
        member = (TeamMember) getIntent().getSerializableExtra("DATA_ENTITY");
        setContentView(R.layout.activity_team_manage_treatment);
        setTitleAndLeftButton(R.string.title_team_manage);
        ((TextView) findViewById(R.id.tv_user_header)).setText(member.getShortName());
        ((TextView) findViewById(R.id.tv_name)).setText(member.getUserName());
        ((TextView) findViewById(R.id.tv_phone)).setText(member.getPhone());
        // The array index is what selectRole maps to a role value, so this order must stay aligned
        // with the role list.
        roleViews = new LinearLayout[]{
                (LinearLayout) findViewById(R.id.ll_boss),
                (LinearLayout) findViewById(R.id.ll_finance),
                (LinearLayout) findViewById(R.id.ll_manager),
                (LinearLayout) findViewById(R.id.ll_staff),
                (LinearLayout) findViewById(R.id.ll_purchasing)};
    }

    @Override
    public void initListeners() {
        // The rows follow TeamRole.getRoles(): boss, finance, manager, staff, purchasing.
        for (int i = 0; i < roleViews.length; i++) {
            // The index is copied to a final local so that each listener keeps its own row number.
            final int index = i;
            roleViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRole(index);
                }
            });
        }
        ((Button) findViewById(R.id.btn_agree)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row was tapped, selectedRole is still 0.
                submit(STATUS_AGREE, selectedRole);
            }
        });
        ((Button) findViewById(R.id.btn_refuse)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing always sends role 0, whatever row is highlighted.
                submit(STATUS_REFUSE, 0);
            }
        });
    }

    public final void selectRole(int index) {
        // Example: tapping ll_finance passes index 1, stores the value of the second role in the
        // list, and leaves only that row selected.
        selectedRole = TeamMember.TeamRole.getRoles().get(index).getValue();
        for (int i = 0; i < roleViews.length; i++) {
            roleViews[i].setSelected(i == index);
        }
    }

    /**
     * On failure the server message is toasted and the screen stays open for another try. On
     * success a fixed toast is shown and the screen finishes. The progress dialog is dismissed
     * only in onComplete, not in either branch.
     */
    public final void submit(int status, int role) {
        showProgressDialog();
        CompanyService.getInstance().updateCompanyApply(activity, member.getId(), status, role, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.show(response.getMessage());
            }

            @Override
            public void onSuccess(HaoResult result) {
                ToastUtils.show("操作成功");
                finish();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }
}
