/*
 * Shows one receivable Contract in the item_receivable row and wires up its action buttons.
 * bindData first resets views that a recycled row may still carry. It then fills the creator,
 * serial, customer, total, received, outstanding and invoice texts and picks the closed layout or
 * the normal one from the contract status. After that it adjusts for the contract type, and
 * finally sets up the invoice button. For open statuses it calls onPositionChanged, which enables
 * buttons from the current user's role; finished and aborted rows hide or disable their buttons
 * themselves.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StringUtils;
import app.util.DialogUtils;
import app.util2.MathUtil;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import butterknife.BindView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;

public class RecordReceivableViewHolder extends BaseViewHolder<Contract> {

    @BindView(R.id.tv_serial_num)
    TextView tv_serial_num;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_over)
    ImageView iv_over;
    @BindView(R.id.tv_sign_time_over)
    TextView tv_sign_time_over;
    @BindView(R.id.tv_customername)
    TextView tv_customername;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_creator)
    TextView tv_creator;
    @BindView(R.id.tv_creator_over)
    TextView tv_creator_over;
    @BindView(R.id.btn_record)
    Button btn_record;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.iv_autoresign)
    ImageView iv_autoresign;
    @BindView(R.id.iv_autoresign2)
    ImageView iv_autoresign2;
    @BindView(R.id.btn_plan)
    Button btn_plan;
    @BindView(R.id.btn_invoice)
    Button btn_invoice;

    @BindView(R.id.ivbtn_modify)
    Button ivbtn_modify;
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;

    @BindView(R.id.tv_over_time_over)
    TextView tv_over_time_over;
    @BindView(R.id.tv_invoice_over)
    TextView tv_invoice_over;

    @BindView(R.id.btn_add_toreceived)
    Button btn_add_toreceived;
    @BindView(R.id.tv_money_over)
    TextView tv_money_over;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_has_get)
    TextView tv_has_get;
    @BindView(R.id.tv_to_get)
    TextView tv_to_get;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.rl_over)
    RelativeLayout rl_over;
    @BindView(R.id.rl_customer)
    RelativeLayout rl_customer;
    @BindView(R.id.rl_normal)
    RelativeLayout rl_normal;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    public RecordReceivableViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_receivable);
    }

    /**
     * Sets button access from the current user; the position argument is not read. A user whose
     * isAuth is 0 only gets the record button enabled, and the method returns early. A BOSS, or a
     * user whose id equals adminUserId, gets every button enabled. Any other user loses the record
     * button when not a member, and gets all buttons back with permission plus the finance role,
     * because that check runs second.
     */
    @Override
    public void onPositionChanged(int position) {

        User user = AppContext.getInstance().getCurrentUser();

        if (user.getIsAuth() == 0) {
            btn_record.setEnabled(true);
            return;
        }
        User.Role role = User.Role.getRole(user.getRoleId());
        if (role == User.Role.BOSS) {
            // 老板
            enableAllButtons();

        } else {
            // 管理员？
            if (user.getId() == user.getAdminUserId()) {
                enableAllButtons();
            } else {
                // 一般成员 ?
                if (!AppContext.getInstance().isMember()) {
                    btn_record.setEnabled(false);
                }
                // 财务？
                if (AppContext.getInstance().hasPermission()) {
                    if (user.getRoleId() == TeamMember.TeamRole.ROLE_FINANCE.getValue()) {
                        enableAllButtons();
                    }
                }
            }
        }
    }

    // 编辑合同
    public final void openEditContract(Contract contract) {
        // Opens EditContractActivity in ACTION_EDIT mode with the contract's guid; every modify
        // path ends here.
        Intent i = new Intent(itemView.getContext(), EditContractActivity.class);
        i.setAction("ACTION_EDIT");
        i.putExtra("DATA_ID", contract.getGuid());
        itemView.getContext().startActivity(i);
    }

    /**
     * Disables the button once the invoiced total from getInvoiceTotal(true) reaches the fee: a
     * fee of 5000 with 5000 invoiced gives a disabled button. Otherwise it enables the button and
     * ties the click to this contract.
     */
    public final void setupInvoiceButton(Contract contract) {
        if (contract.getInvoiceTotal(true) >= contract.getFee())
            btn_invoice.setEnabled(false);
        else {
            btn_invoice.setEnabled(true);
            btn_invoice.setOnClickListener(v -> onInvoiceClick(contract, v));
        }
    }

    /**
     * Checks again at click time, this time with getInvoiceTotal() without the flag. At or above
     * the fee it shows a toast; otherwise it opens the invoice editor with the guid, 1 and three
     * empty strings.
     */
    public final void onInvoiceClick(Contract contract, View v) {
        if (contract.getInvoiceTotal() >= contract.getFee()) {
            // 已开完，不被允许
            ToastUtils.show(getItemContext().getString(R.string.receivable_invoice_full));
        } else {
            NavigationUtil.openEditInvoiceByType(itemView.getContext(), contract.getGuid(), 1, "", "", "");
        }
    }

    public final void onPlanClick(Contract contract, View v) {
        // Opens EditHuikuanPlanActivity in ACTION_EDIT mode with the guid, and passes the deal
        // time as DATE_DAY.
        Intent i = new Intent(getItemContext(), EditHuikuanPlanActivity.class);
        i.setAction("ACTION_EDIT");
        i.putExtra("DATA_ID", contract.getGuid());
        i.putExtra("DATE_DAY", contract.getDealTime());
        getItemContext().startActivity(i);
    }

    public final void confirmDoneModify(Contract contract) {
        openEditContract(contract);
    }

    public final void confirmPartialModify(Contract contract) {
        openEditContract(contract);
    }

    /**
     * Finished contracts always ask for confirmation, with the over time quoted in the message.
     * Type 1 contracts ask with a different message only when overTime is not blank. A blank
     * overTime, and every other type, opens the editor directly. Both confirmation paths end in
     * openEditContract.
     */
    public final void onModifyClick(Contract contract, View v) {
        if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            DialogUtils.showConfirmMessage(getItemContext(),
                    getItemContext().getString(R.string.receivable_modify_confirm_done, contract.getOverTime()),
                    () -> confirmDoneModify(contract));
        } else if (contract.getContractType() == 1) {
            // 合同分期 && 已
            if (StringUtils.notBlank(contract.getOverTime())) {
                // 回款
                DialogUtils.showConfirmMessage(getItemContext(),
                        getItemContext().getString(R.string.receivable_modify_confirm_partial),
                        () -> confirmPartialModify(contract));
            } else {
                // 直接修改
                openEditContract(contract);
            }
        } else {
            // 直接修改
            openEditContract(contract);
        }
    }

    public final void onRecordClick(Contract contract, View v) {
        // Opens ContainerViewActivity with ACTION_IN_ACCOUNT and the guid under KEY_CONTRACT_UUID.
        // The same bundle is passed both as the extras and as the startActivity options argument.
        Intent i = new Intent(itemView.getContext(), ContainerViewActivity.class);
        i.setAction("ACTION_IN_ACCOUNT");
        Bundle b = new Bundle();
        b.putString("KEY_CONTRACT_UUID", contract.getGuid());
        i.putExtras(b);
        itemView.getContext().startActivity(i, b);
    }

    public final void onAddToReceivedClick(Contract contract, View v) {
        NavigationUtil.openEditReceivedFee(itemView.getContext(), "", contract.getGuid());
    }

    /**
     * Switches the row to the closed layout: the over block and badge become visible, the date and
     * the normal block are hidden, and the record and plan buttons are hidden too. Enabled states
     * are left alone, so aborted contracts disable their buttons before calling this.
     */
    public final void showFinishedState(Contract contract) {

        rl_over.setVisibility(View.VISIBLE);
        iv_over.setVisibility(View.VISIBLE);
        tv_date.setVisibility(View.GONE);
        rl_normal.setVisibility(View.GONE);
        btn_invoice.setVisibility(View.VISIBLE);

        // 合同总额
        String sourceStr = getItemContext().getString(R.string.receivable_contract_total, StringUtils.formatTwoDecimals(contract.getFee()));
        tv_money_over.setText(sourceStr);

        // 签订日期
        sourceStr = getItemContext().getString(R.string.receivable_sign_time, contract.getDealTime());
        tv_sign_time_over.setText(sourceStr);

        // 开票(完成）
        sourceStr = getItemContext().getString(R.string.receivable_invoice_total, StringUtils.formatTwoDecimals(contract.getInvoiceTotal(true)));
        tv_invoice_over.setText(sourceStr);

        btn_record.setVisibility(View.GONE);

        // 屏蔽"计划"
        btn_plan.setVisibility(View.GONE);
    }

    public final void showAbortedState(Contract contract) {
        // These two buttons must be disabled here. onPositionChanged is never called for aborted
        // contracts, and only the reset at the next bind enables them again.
        ivbtn_modify.setEnabled(false);
        btn_add_toreceived.setEnabled(false);
        showFinishedState(contract);
    }

    /**
     * Enables the modify, plan, add-to-received and record buttons; the invoice button is left to
     * setupInvoiceButton.
     */
    public final void enableAllButtons() {
        ivbtn_modify.setEnabled(true);
        btn_plan.setEnabled(true);

        btn_add_toreceived.setEnabled(true);

        btn_record.setEnabled(true);
    }

    /**
     * Starts by resetting visibility, enabled state and text, because holders are recycled and the
     * status branches below only set what their own state needs.
     */
    @Override
    public void bindData(Contract data) {

        // 重置
        btn_add_toreceived.setVisibility(View.GONE);
        ivbtn_modify.setEnabled(true);
        btn_add_toreceived.setEnabled(true);
        tv_date.setVisibility(View.VISIBLE);
        rl_over.setVisibility(View.GONE);
        iv_over.setVisibility(View.GONE);
        rl_normal.setVisibility(View.VISIBLE);
        tv_over_time.setVisibility(View.GONE);
        tv_over_time.setText("");
        tv_title.setText(data.getName());
        tv_customername.setText("");

        tv_serial_num.setText("");

        // 签约状态/自动
        if (data.getAutoResign() == 1) {
            iv_autoresign.setVisibility(View.VISIBLE);
            iv_autoresign2.setVisibility(View.VISIBLE);
        } else {
            // 避免错位
            iv_autoresign.setVisibility(View.INVISIBLE);
            iv_autoresign2.setVisibility(View.INVISIBLE);
        }

        // 创建者
        if (data.getUserTb() != null) {

            // The username is trimmed. A blank name hides both creator texts; otherwise both get
            // the same prefixed string. A missing userTb clears the texts but does not change
            // their visibility.
            String _s = StringUtils.toTrimmedString(data.getUserTb().getUsername());
            if (StringUtils.isBlank(_s)) {
                tv_creator.setVisibility(View.GONE);
                tv_creator_over.setVisibility(View.GONE);
            } else {
                _s = getItemContext().getString(R.string.receivable_creator_prefix, _s);
                tv_creator.setText(_s);
                tv_creator_over.setText(_s);
            }
        } else {
            tv_creator.setText("");
            tv_creator_over.setText("");
        }

        String snum = data.getSerialNumber();
        // The serial text is hidden first and shown only for a non-blank serial, so an empty
        // serial takes no space.
        tv_serial_num.setVisibility(View.GONE);
        if (StringUtils.notBlank(snum)) {
            tv_serial_num.setVisibility(View.VISIBLE);
            tv_serial_num.setText(snum);
        }
        if (data.getCustomersTb() != null) {
            tv_customername.setText(StringUtils.toTrimmedString(data.getCustomersTb().getName()));
        }

        // 合同总额
        String sourceStr = getItemContext().getString(R.string.receivable_contract_total, StringUtils.formatTwoDecimals(data.getFee()));
        tv_money.setText(sourceStr);

        // 已收款
        sourceStr = getItemContext().getString(R.string.receivable_received_amount, StringUtils.formatTwoDecimals(data.getReceivedFee()));
        tv_has_get.setText(sourceStr);
        // 待收款
        double _d = MathUtil.subtract2(data.getFee(), data.getReceivedFee());
        if (_d < 0) {
            _d = 0.0;
        }
        sourceStr = StringUtils.formatTwoDecimals(_d);
        String msg = getItemContext().getString(R.string.receivable_to_receive, sourceStr);
        // When the receivable count is above zero, its formatted count is added after the amount.
        if (data.getReceivableCount() > 0) {
            String s = getItemContext().getString(R.string.receivable_count_format, data.getReceivableCount());
            msg += s;
        }

        // 高亮待收金额
        SpannableString _spanString = new SpannableString(msg);
        // The colour starts at index 4 and covers sourceStr's length, so receivable_to_receive
        // must put the amount right at index 4. For example, "250.00" colours indexes 4 up to 10,
        // end exclusive.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7F7F"));
        _spanString.setSpan(span, 4, 4 + sourceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_to_get.setText(_spanString);

        // 开/收票
        sourceStr = getItemContext().getString(R.string.project_invoiced_amount, StringUtils.formatTwoDecimals(data.getInvoiceTotal(true)));
        tv_invoice.setText(sourceStr);

        // Aborted and finished contracts take the closed layout and the three open statuses the
        // normal one. Any other status keeps the layout from the reset.
        ContractStatus status = ContractStatus.getContractStatus(data.getStatus());
        switch (status) {
            case ABORT: //  已（中止）作废
                iv_over.setImageResource(R.mipmap.ys_hetongzhongzhi);
                tv_over_time_over.setText(getItemContext().getString(R.string.receivable_over_time, data.getOverTime()));
                showAbortedState(data);
                break;
            case HASFINISHED: // 合同收起
                iv_over.setImageResource(R.mipmap.ys_hetongshouqi);
                tv_over_time_over.setText(getItemContext().getString(R.string.receivable_payment_complete, data.getOverTime()));
                showFinishedState(data);
                break;
            case UN_FINISHED: // 未签
            case SIGNEDNOW: // 在签
            case HASCHECKEDIN: // 签约完成
                rl_normal.setVisibility(View.VISIBLE);
                // 记录回款
                if (_d > 0) {
                    btn_record.setVisibility(View.VISIBLE);
                } else {
                    btn_record.setVisibility(View.GONE);
                }
                btn_plan.setVisibility(View.VISIBLE);
                btn_plan.setOnClickListener(v -> {
                    onPlanClick(data, v);
                });
                // Button permissions are applied only for these open statuses. The argument is the
                // contract's userId as an int, but onPositionChanged does not read it.
                onPositionChanged((StringUtils.toInt(data.getUserId())));
                break;
            default:
                break;
        }

        // 编辑
        ivbtn_modify.setOnClickListener(v -> {
            onModifyClick(data, v);
        });

        // This runs after the status switch, so types 1 and 2 hide the plan button even when an
        // open status showed it. Type 2 also shows add-to-received unless the contract is
        // finished, so an aborted type 2 row shows it but disabled.
        if (data.getContractType() == 1) {
            // 分期收款
            btn_plan.setVisibility(View.GONE);
            tv_date.setText(getItemContext().getString(R.string.date_range_format, data.getDealTime(), data.getEndTime()));
        } else if (data.getContractType() == 2) {
            btn_plan.setVisibility(View.GONE);
            tv_date.setText(getItemContext().getString(R.string.date_range_format, data.getDealTime(), data.getEndTime()));
            if (data.getStatus() != ContractStatus.HASFINISHED.getValue())
                btn_add_toreceived.setVisibility(View.VISIBLE);
        } else {
            // 一次付款
            tv_date.setText(data.getDealTime());
        }

        // Listeners are bound again on every bind, so each one holds the current data and not a
        // recycled row's contract.
        btn_record.setOnClickListener(v -> {
            onRecordClick(data, v);
        });
        btn_add_toreceived.setOnClickListener(v -> {
            onAddToReceivedClick(data, v);
        });

        tv_remark.setText(getItemContext().getString(R.string.receivable_remark_prefix,
                StringUtils.toStringOrDefault(data.getRemark(), getItemContext().getString(R.string.none))));

        // 开票
        setupInvoiceButton(data);
    }

}
