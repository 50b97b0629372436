/*
 * Renders one Pact row and routes its buttons to the edit, plan, record and add-received screens.
 * bindData resets a few visibilities and reads cycle data from the pact's cycle table. It then
 * builds the amount, title and date texts by contract type: 1 and 2 get a date range, others a
 * single deal time. Finally the status switch decides which action buttons and which finished or
 * stopped badge show. The click lambdas capture the bound pact and its over time, so each bind
 * replaces the listeners with ones for the current item. The @BindView fields are the ones
 * ToPayOrderListViewHolderNew_ViewBinding assigns.
 */
package com.sylatia.revenue.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.MathUtil;
import app.util2.NavigationUtil;

public class ToPayOrderListViewHolderNew extends BaseViewHolder<Pact> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_customername)
    TextView tv_customername;
    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_has_get)
    TextView tv_has_get;
    @BindView(R.id.tv_to_get)
    TextView tv_to_get;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_serial_num)
    TextView tv_serial_num;
    @BindView(R.id.btn_record)
    Button btn_record;
    @BindView(R.id.ivbtn_modify)
    Button ivbtn_modify;
    @BindView(R.id.btn_plan)
    Button btn_plan;
    @BindView(R.id.btn_add_toreceived)
    Button btn_add_toreceived;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.iv_over)
    ImageView iv_over;
    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;
    @BindView(R.id.tv_creator)
    TextView tv_creator;

    public ToPayOrderListViewHolderNew(ViewGroup parent) {
        super(parent, R.layout.item_to_pay_order);
    }

    /**
     * Starts EditPayActivity in edit mode for this pact, identified by its guid under DATA_ID;
     * every path of the modify flow ends up here.
     */
    public final void openEditActivity(Pact contract) {
        Intent intent = new Intent(getItemContext(), EditPayActivity.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", contract.getGuid());
        getItemContext().startActivity(intent);
    }

    public final void openEditActivityFromFinished(Pact contract) {
        openEditActivity(contract);
    }

    public final void openEditActivityFromPartial(Pact contract) {
        openEditActivity(contract);
    }

    /**
     * Finished contracts ask for confirmation with the over time in the message. Type-1 contracts
     * with a non-blank over time ask with a different message. All others open the editor at once;
     * in the confirm cases the editor opens from the lambda handed to showConfirmDialog.
     */
    public final void onModifyClicked(final Pact contract, String overtime, View v) {
        if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            DialogUtils.showConfirmDialog(getItemContext(),
                    getItemContext().getString(R.string.receivable_modify_confirm_done, overtime),
                    () -> {
                        openEditActivityFromFinished(contract);
                    });
        } else {
            if (contract.getContractType() == 1) {
                if (StringUtils.notBlank(overtime)) {
                    DialogUtils.showConfirmDialog(getItemContext(),
                            getItemContext().getString(R.string.receivable_modify_confirm_partial),
                            () -> {
                                openEditActivityFromPartial(contract);
                            });
                } else {
                    openEditActivity(contract);
                }
            } else {
                openEditActivity(contract);
            }
        }
    }

    /**
     * Opens EditPayHuikuanPlanActivity for the pact, passing its deal time under DATE_DAY
     * alongside the guid.
     */
    public final void openPlanActivity(Pact contract, View v) {
        Intent intent = new Intent(getItemContext(), EditPayHuikuanPlanActivity.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", contract.getGuid());
        intent.putExtra("DATE_DAY", contract.getDealTime());
        getItemContext().startActivity(intent);
    }

    /**
     * The record screen receives only the pact guid, in a Bundle under KEY_PACT_UUID.
     */
    public final void openRecordActivity(Pact contract, View v) {
        Bundle extras = new Bundle();
        extras.putString("KEY_PACT_UUID", contract.getGuid());
        NavigationUtil.openRecordExpend(getItemContext(), extras);
    }

    /**
     * The first argument is passed as an empty string; only the pact guid identifies the target.
     */
    public final void openAddReceivedActivity(Pact pact, View v) {
        NavigationUtil.openEditPrePayFee(getItemContext(), "", pact.getGuid());
    }

    @Override
    public void bindData(Pact contract) {
        // These visibilities are reset up front because later branches only switch some views on
        // or off for particular types and statuses.
        btn_add_toreceived.setVisibility(View.GONE);
        tv_date.setVisibility(View.VISIBLE);
        iv_over.setVisibility(View.GONE);
        tv_customername.setText("");

        // A null cycle table leaves count, feetot and type at 0, which suppresses both cycle
        // suffixes on the money text.
        PactCyclesTable pactCycleTb = contract.getPactCycleTb(true);
        int count = 0;//要付的笔数
        double feetot = 0;//本期要付款
        int type = 0;//发生周期
        if (pactCycleTb != null) {
            count = pactCycleTb.getCycleCount();//要付的笔数
            feetot = pactCycleTb.getToExpendFee();//本期要付款
            type = pactCycleTb.getCycleType();//发生周期日月年等
        }

        String creator = contract.getCreatorName();
        if (StringUtils.notBlank(creator)) {
            tv_creator.setVisibility(View.VISIBLE);
            tv_creator.setText(getItemContext().getString(R.string.topay_creator_prefix,creator));
        }

        // Over time is read once here and reused by the finish-time text and the modify listener.
        String overdate = contract.getOverTime(true);

        tv_category_name.setText(contract.getCategoryName(true));

        if (StringUtils.notBlank(contract.getSerialNumber())) {
            tv_serial_num.setText(getItemContext().getString(R.string.topay_serial_number,contract.getSerialNumber()));
        } else {
            tv_serial_num.setText(getItemContext().getString(R.string.topay_no_serial_number));
        }

        tv_customername.setText(StringUtils.toTrimmedString(contract.getCustomerName(true)));

        String money = getItemContext().getString(R.string.receivable_contract_total,
                StringUtils.formatTwoDecimals(Double.valueOf(contract.getFee())));

        // Type 1 appends the count and per-period amount, and type 2 the count alone, each only
        // when count is above 0; other types show just the total.
        if (contract.getContractType() == 1) {
            if (count > 0)
                money += getItemContext().getString(R.string.topay_cycle_format,count,StringUtils.formatTwoDecimals(feetot));
        } else if (contract.getContractType() == 2) {
            if (count > 0)
                money += getItemContext().getString(R.string.topay_count_format,count);
        }
        tv_money.setText(money);
        tv_has_get.setText(getItemContext().getString(R.string.topay_received_amount,
                StringUtils.formatTwoDecimals(Double.valueOf(contract.getReceivedFee()))));

        // Remaining amount never goes below 0. Fee 1000 with 1200 received gives -200, which is
        // clamped to 0 and also hides the record button further down.
        double val = MathUtil.subtract2(contract.getFee(), contract.getReceivedFee());
        if(val < 0){
            val = 0;
        }
        String to_get_money = StringUtils.formatTwoDecimals(val);
        String to_get = getItemContext().getString(R.string.topay_to_pay, to_get_money);
        SpannableString spannableString = new SpannableString(
                to_get
        );
        // The red span begins at index 4 and is as long as the formatted amount, so it covers the
        // amount only when the topay_to_pay text has exactly four characters before it.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7f7f")), 4, to_get_money.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_to_get.setText(spannableString);

        ivbtn_modify.setOnClickListener(v -> {
            onModifyClicked(contract, overdate, v);
        });

        // Types 1 and 2 show the deal-to-end date range and hide the plan button; type 2 also
        // offers add-received while unfinished. Other types show only the deal time.
        if (contract.getContractType() == 1) {
            btn_plan.setVisibility(View.GONE);
            tv_date.setText(getItemContext().getString(R.string.date_range_format, contract.getDealTime(), contract.getEndTime()));
            tv_title.setText(getItemContext().getString(
                    R.string.topay_title_with_cycle_type,
                    contract.getName(),
                    CycyeType.getTargetName(type)
            ));
        } else if (contract.getContractType() == 2) {
            btn_plan.setVisibility(View.GONE);
            tv_date.setText(getItemContext().getString(R.string.date_range_format, contract.getDealTime(), contract.getEndTime()));

            if (contract.getStatus() != ContractStatus.HASFINISHED.getValue()) {
                btn_add_toreceived.setVisibility(View.VISIBLE);
            }

            tv_title.setText(contract.getName());
        } else {
            tv_title.setText(contract.getName());
            tv_date.setText(contract.getDealTime());
        }

        // Finished and stopped pacts share one branch that hides every action button and the
        // received and to-pay lines and shows the badge. The finish-time line appears only when
        // over time is non-blank.
        switch (PactStatus.getPactStatus(contract.getStatus())) {
            case HASFINISHED:
            case HASSTOPED: {
                iv_over.setVisibility(View.VISIBLE);
                btn_record.setVisibility(View.GONE);
                btn_plan.setVisibility(View.GONE);
                ivbtn_modify.setVisibility(View.GONE);
                btn_add_toreceived.setVisibility(View.GONE);
                // Inside the shared branch the status picks the badge image and whether the line
                // reads as a finish time or a last payment time.
                if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    iv_over.setImageResource(R.mipmap.icon_has_finised);
                    tv_finish_time.setText(getItemContext().getString(R.string.topay_finish_time,overdate));
                } else if (contract.getStatus() == PactStatus.HASSTOPED.getValue()) {
                    iv_over.setImageResource(R.mipmap.icon_has_stoped);
                    tv_finish_time.setText(getItemContext().getString(R.string.topay_last_pay_time,overdate));
                }
                tv_has_get.setVisibility(View.GONE);
                tv_to_get.setVisibility(View.GONE);
                if (StringUtils.notBlank(overdate)) {
                    tv_finish_time.setVisibility(View.VISIBLE);
                } else {
                    tv_finish_time.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                tv_finish_time.setVisibility(View.GONE);
                tv_has_get.setVisibility(View.VISIBLE);
                tv_to_get.setVisibility(View.VISIBLE);
                ivbtn_modify.setVisibility(View.VISIBLE);
                // The record button appears only while something remains to pay, as computed into
                // val above.
                if (val > 0) {
                    btn_record.setVisibility(View.VISIBLE);
                } else {
                    btn_record.setVisibility(View.GONE);
                }
                // The plan listener is attached only for statuses other than finished and stopped.
                btn_plan.setOnClickListener(v -> {
                    openPlanActivity(contract, v);
                });
                break;
            }
        }

        // A remark that toStringOrDefault treats as missing falls back to the none string.
        tv_remark.setText(getItemContext().getString(R.string.receivable_remark_prefix,
                StringUtils.toStringOrDefault(contract.getRemark(), getItemContext().getString(R.string.none))));

        // Record and add-received listeners are attached for every status, even when those buttons
        // are hidden.
        btn_record.setOnClickListener(v -> {
            openRecordActivity(contract, v);
        });


        btn_add_toreceived.setOnClickListener(v -> {
            openAddReceivedActivity(contract,v);
        });
    }
}
