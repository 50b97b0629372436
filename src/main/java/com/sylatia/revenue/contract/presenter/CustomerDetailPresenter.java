/*
 * Loads a customer and that customer's amount statistics for a detail view. loadStats picks the
 * stats source by contact type: ContractManager for the three customer types, PactManager for
 * suppliers. It then builds one SpannableString of four labelled amounts, colours each amount, and
 * hands the text with the raw array to showSummary. loadCustomer fetches the customer by guid and
 * shows it, or shows a toast when none is found.
 */
package com.sylatia.revenue.contract.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.sylatia.revenue.entity.Customer;

import app.util.StringUtils;

import app.share.ViewCallback;
import app.share.BaseView;

import app.contract.CustomerDetailContract;

import revenue.service.ContractManager;
import revenue.service.CustomerManager;
import revenue.service.PactManager;

public class CustomerDetailPresenter extends BasePresenter<CustomerDetailContract.CustomerDetailView> implements CustomerDetailContract.CustomerDetailPresenter2 {

    public CustomerDetailPresenter(BaseView view) {
        super(view);
    }

    @Override
    public void loadStats(final String guid, final Customer.ContactType type) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // A type not listed in this switch makes getData return null, and onSuccess then
                // does nothing.
                switch (type) {
                    case unFinishedCustomers:
                    case FinishedCustomers:
                    case Customer:
                        return ContractManager.getInstance().getContractStats(guid);
                    case Supplier:
                        return PactManager.getInstance(view.getActivity()).getPactStats(guid);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // The stats array needs at least five elements. Going by their labels, index 0
                    // is the contract amount, 1 the received or paid amount, 2 the amount still
                    // outstanding, and 4 the invoiced amount. Index 3 is not read.
                    double[] stats = (double[]) result;
                    double a = stats[0];
                    double b = stats[1];
                    double c = stats[2];
                    double d = stats[4];
                    String aStr = StringUtils.formatAmount(a);
                    String bStr = StringUtils.formatAmount(b);
                    String cStr = StringUtils.formatAmount(c);
                    String dStr = StringUtils.formatAmount(d);

                    // Each segment ends with three spaces, and the span offsets below rely on that
                    // padding.
                    String fmtStatsTotal = "总计：待收 " + cStr + "   ";
                    String fmtStatsRcv = "实收 " + bStr + "   ";
                    String fmtStatsPact = "合同 " + aStr + "   ";
                    String fmtStatsInv = "开票 " + dStr + "   ";
                    switch (type) {
                        case Customer:
                        case FinishedCustomers:
                        case unFinishedCustomers:
                            break;
                        // Suppliers get payable wording for the total and paid segments. The
                        // invoice label stays as set above.
                        case Supplier:
                            fmtStatsTotal = "总计：待付 " + cStr + "   ";
                            fmtStatsRcv = "实付 " + bStr + "   ";
                            fmtStatsPact = "合同 " + aStr + "   ";

                            break;
                    }
                    // highlight the amounts inside each segment
                    final SpannableString ss = new SpannableString(fmtStatsTotal + fmtStatsRcv
                            + fmtStatsPact + fmtStatsInv);
                    // The first span starts at 6, the length of the total prefix including its
                    // space, for both the customer and the supplier wording. It ends 3 before the
                    // segment end to skip the padding. For example, if cStr were 1.00,
                    // fmtStatsTotal would have length 13 and the span would cover 6 to 10.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2c84f2")), 6, fmtStatsTotal.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Each later segment's label plus its space is 3 characters, so its span
                    // starts 3 past the segment offset. This span ends before the padding, while
                    // the last two run to their segment end.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2c84f2")), fmtStatsTotal.length() + 3,
                            fmtStatsTotal.length() + fmtStatsRcv.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2c84f2")), fmtStatsTotal.length() + fmtStatsRcv.length() + 3,
                            fmtStatsTotal.length() + fmtStatsRcv.length() + fmtStatsPact.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2c84f2")),
                            fmtStatsTotal.length() + fmtStatsRcv.length() + fmtStatsPact.length() + 3,
                            fmtStatsTotal.length() + fmtStatsRcv.length() + fmtStatsPact.length() + fmtStatsInv.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The view receives both the styled text and the raw stats array.
                    view.showSummary(ss, stats);

                }
            }

        });

    }

    @Override
    public void loadCustomer(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                return CustomerManager.getInstance(activity).getByGuid(guid);
            }

            @Override
            public void onSuccess(Object result) {
                // A missing customer shows a toast with an empty message instead of leaving the
                // view unchanged.
                if (result != null) {
                    Customer contact = (Customer) result;
                    view.showCustomer(contact);
                } else {
                    view.showToast("");
                }
            }

        });
    }
}
