/*
 * Shows one item linked to a project, and the kind of item is fixed at construction by an int
 * type: 1 binds a Contract, 11 a Pact and 13 an Expend. bindData casts the item to that kind,
 * stores it in the matching public field and fills the shared item_project_contract views from it.
 * The click handlers later read that same field. Tapping the row opens the detail screen for that
 * kind with the item's guid. Tapping the remove text asks for confirmation first, then posts a
 * message carrying the guid on GlobalEventBus.
 */
package com.sylatia.revenue.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.GlobalEventBus;
import app.event.MessageEventT;
import app.util.DialogUtils;
import app.util.StringUtils;

import butterknife.BindView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;

public class ProjectSubItemViewHolder<D> extends BaseViewHolder<D> {

    /**
     * The kind code passed in as type. It is final, so a holder only ever fills one of contract,
     * pact or expend, and every switch below branches on it. Any value other than 1, 11 or 13
     * leaves the row unfilled and makes the row click do nothing.
     */
    public final int position2;

    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_remove)
    TextView tv_remove;

    /**
     * Set by bindData and read by onItemClick and sendRemoveMessage. They are null until the first
     * bind, so those handlers depend on bindData having run.
     */
    public Contract contract;
    public Pact pact;
    public Expend expend;

    public ProjectSubItemViewHolder(ViewGroup parent, int type) {
        super(parent, R.layout.item_project_contract);
        position2 = type;
    }

    @Override
    public void bindData(D data) {

        // Listeners are attached again on every bind. They read the stored fields rather than
        // data, so they act on whatever was bound last.
        itemView.setOnClickListener(v -> onItemClick(v));

        // 默认显示状态
        iv_status.setVisibility(View.VISIBLE);

        // iv_status has just been made visible so that a recycled row which had hidden it shows it
        // again; each case hides it where it has no icon. Each cast throws ClassCastException if
        // the item's class does not match the type.
        switch (position2) {
            case 1: {
                contract = (Contract) data;
                ((TextView) findView(R.id.tv_name)).setText(contract.getName());
                // 合同总额
                String sourceStr = getItemContext().getString(R.string.project_contract_amount, StringUtils.formatAmount(contract.getFee()));
                ((TextView) findView(R.id.tv_total)).setText(sourceStr);
                // 已收账
                sourceStr = getItemContext().getString(R.string.project_received_amount, StringUtils.formatAmount(contract.getReceivedFee()));
                ((TextView) findView(R.id.tv_received)).setText(sourceStr);
                // 开/收票
                sourceStr = getItemContext().getString(R.string.project_invoiced_amount, StringUtils.formatAmount(contract.getInvoiceTotal()));
                ((TextView) findView(R.id.tv_invoice)).setText(sourceStr);
                // 状态
                switch (ContractStatus.getContractStatus(contract.getStatus())) {
                    case HASFINISHED: // 签署完成(合同收起)
                        iv_status.setBackgroundResource(R.mipmap.hetsq);
                        break;
                    case ABORT: //  已（中止）作废
                        iv_status.setBackgroundResource(R.mipmap.rili_hetongzhongzhi);
                        break;
                    default:
                        // Any status other than finished or aborted gets no badge. INVISIBLE, not
                        // GONE, keeps the icon's space in the row.
                        iv_status.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            break;
            case 11: {
                pact = (Pact) data;
                ((TextView) findView(R.id.tv_name)).setText(pact.getName());
                // 合同总额
                String sourceStr = getItemContext().getString(R.string.project_contract_amount, StringUtils.formatAmount(pact.getFee()));
                ((TextView) findView(R.id.tv_total)).setText(sourceStr);
                // 已支付
                sourceStr = getItemContext().getString(R.string.project_paid_amount, StringUtils.formatAmount(pact.getReceivedFee()));
                ((TextView) findView(R.id.tv_received)).setText(sourceStr);
                // 开/收票
                sourceStr = getItemContext().getString(R.string.project_receipt_amount, StringUtils.formatAmount(pact.getInvoiceTotal()));
                ((TextView) findView(R.id.tv_invoice)).setText(sourceStr);
                // 状态
                switch (ContractStatus.getContractStatus(pact.getStatus())) {
                    case HASFINISHED: // 签署完成(合同收起)
                        iv_status.setBackgroundResource(R.mipmap.hetfq);
                        break;
                    case ABORT: //  已（中止）作废
                        iv_status.setBackgroundResource(R.mipmap.zhongzzf);
                        break;
                    default:
                        iv_status.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            break;
            case 13: {
                // Expend rows reuse the contract views with other meanings: tv_total holds the
                // amount, tv_invoice the payee and tv_received the date. The status icon is GONE.
                expend = (Expend) data;
                ((TextView) findView(R.id.tv_name)).setText(expend.getCategoryName());
                // 支出金额
                String sourceStr = getItemContext().getString(R.string.project_pay_amount, StringUtils.formatAmount(expend.getFee()));
                ((TextView) findView(R.id.tv_total)).setText(sourceStr);
                // 支出人
                String name = expend.getCustomerName(true);
                // getCustomerName(true) can return null here, and the none string is shown in its
                // place.
                if (name == null)
                    name = getItemContext().getString(R.string.none);
                sourceStr = getItemContext().getString(R.string.project_payee, name);
                ((TextView) findView(R.id.tv_invoice)).setText(sourceStr);
                // 支出日期
                sourceStr = getItemContext().getString(R.string.project_pay_time, expend.getReceiveTime());
                ((TextView) findView(R.id.tv_received)).setText(sourceStr);
                // 状态
                iv_status.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }

        // 解除关联
        tv_remove.setOnClickListener(removeClickListener);
    }

    /**
     * Builds the removal message from the guid of the bound item, so bindData must already have
     * set the field for this kind. For any other kind, obj stays null and the message is still
     * sent.
     */
    public final void sendRemoveMessage() {
        Message msg = new Message();
        msg.what = 10000;
        switch (position2) {
            case 1:
                msg.obj = contract.getGuid();
                break;
            case 11:
                msg.obj = pact.getGuid();
                break;
            case 13:
                msg.obj = expend.getGuid();
                break;
            default:
                break;
        }
        // The message is posted under the MessageEventT class name as its event key.
        GlobalEventBus.dispatchEvent(msg, MessageEventT.class.getName());
    }

    /**
     * One listener instance per holder, attached to tv_remove again on each bind.
     */
    public final View.OnClickListener removeClickListener = v -> onRemoveClick(v);

    public final void onRemoveClick(View v) {
        // sendRemoveMessage runs only through confirmCallback, that is, after the user confirms
        // the dialog.
        DialogUtils.ConfirmCallback confirmCallback = () -> sendRemoveMessage();
        DialogUtils.showConfirmDialog(getItemContext(), getItemContext().getString(R.string.project_remove_relation),
                getItemContext().getString(R.string.project_remove_confirm_msg),
                getItemContext().getString(R.string.btn_wrong),
                getItemContext().getString(R.string.btn_confirm), confirmCallback);
    }

    /**
     * Opens ContractDetailActivity, PactDetailActivity or PaysDetailActivity, depending on the
     * kind, with the bound guid under DATA_ID.
     */
    public final void onItemClick(View v) {
        Bundle bundle = new Bundle();
        switch (position2) {
            case 1:
                bundle.putString("DATA_ID", contract.getGuid());
                DialogUtils.startActivity(getItemContext(), ContractDetailActivity.class, bundle);
                break;
            case 11:
                bundle.putString("DATA_ID", pact.getGuid());
                DialogUtils.startActivity(getItemContext(), PactDetailActivity.class, bundle);
                break;
            case 13:
                bundle.putString("DATA_ID", expend.getGuid());
                DialogUtils.startActivity(getItemContext(), PaysDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

}
