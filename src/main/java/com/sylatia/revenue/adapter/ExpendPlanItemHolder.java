/*
 * Shows one ExpendPlan as a timeline row with a date-and-amount line, a completion button, a
 * nested list of receiver pays, and a vertical line on the left sized to the right column. Holders
 * are reused, so each bind first resets the strike-through and the status label and then sets the
 * button for the plan's own status. The contract's status is applied last and can override that
 * button state. Tapping the enabled button posts what 5 with the plan onto the global bus under
 * the MessageEventP name.
 */
package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.PactStatus;

import app.event.GlobalEventBus;
import app.event.MessageEventP;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

public class ExpendPlanItemHolder extends BaseViewHolder<ExpendPlan> {

    public TextView dateStrView;
    public TextView doneView;
    public RecyclerView childRecycler;
    public LinearLayout rightLayout;
    public TextView lineView;//左边日期下方的线
    public TextView statusView;

    public ExpendPlanItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_pay_detail_plan);
        dateStrView = findView(R.id.tv_date_str);
        doneView = findView(R.id.chk_select);
        childRecycler = findView(R.id.mChildRecycler);
        rightLayout = findView(R.id.ll_right);
        lineView = findView(R.id.tv_line);
        statusView = findView(R.id.tv_status);
    }

    @Override
    public void bindData(final ExpendPlan plan) {

        RelativeLayout.LayoutParams linelayoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        // Only the first row's line starts 3dp lower; every other row gets zero, which must be set
        // explicitly because the params object comes from a reused view.
        if (position == 0) {
            linelayoutParams.topMargin = DensityUtils.dpToPx(getItemContext(), 3);
        } else {
            linelayoutParams.topMargin = 0;
        }
        lineView.setLayoutParams(linelayoutParams);

        //计划终止
        statusView.setVisibility(View.GONE);
        // Clears a strike-through that an earlier bind may have set for a stopped contract; the
        // flag is added again further down only when it applies.
        dateStrView.setPaintFlags(dateStrView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        StringBuffer str = new StringBuffer();
        // A plan whose guid is "-1" shows only its date. A plan with a system remark gets its date
        // and a trailing space. Any other plan gets a period number from position + 1 in Chinese
        // numerals, so position 0 gives the first period.
        if ("-1".equals(plan.getGuid())) {
            str.append(plan.getDate());
        } else {
            if (StringUtils.notBlank(plan.getSysRemark())) {
                str.append(plan.getDate() + " ");
            } else {
                str.append(plan.getDate() + " （第" + StringUtils.toChineseNumber((position + 1)) + "期）");
            }
        }


        // The amount follows a tab, formatted to two decimals.
        str.append("\t金额：" + StringUtils.formatTwoDecimals(plan.getMoney()));
        dateStrView.setText(str.toString());
        // Status 2 gives the finished style: the button is selected, disabled, grey, labelled as
        // completed and always visible.
        if (plan.getStatus() == 2) {
            doneView.setSelected(true);
            doneView.setText("已完成");
            doneView.setEnabled(false);
            doneView.setTextColor(Color.parseColor("#666666"));
            doneView.setVisibility(View.VISIBLE);
            DialogUtils.setDoneStyle(doneView);
        } else {
            // Any other status gives an enabled blue button, which shows only when the plan's
            // isShowDoFinish flag is set.
            doneView.setSelected(false);
            doneView.setText("标记完成");
            doneView.setEnabled(true);
            doneView.setTextColor(Color.parseColor("#2C84F2"));
            DialogUtils.setActiveStyle(doneView);
            if (plan.isShowDoFinish()) {
                doneView.setVisibility(View.VISIBLE);
                doneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Receivers tell this event apart by what == 5 and get the ExpendPlan in
                        // obj.
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = plan;
                        GlobalEventBus.dispatchEvent(msg, MessageEventP.class.getName());
                    }
                });
            } else {
                doneView.setVisibility(View.GONE);
            }

        }

        // A new layout manager and ContextAdapter are made on each bind, so the nested list never
        // keeps a previous plan's items; a null or empty list hides it.
        if (plan.getReceiverPayses() != null && plan.getReceiverPayses().size() > 0) {
            childRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getItemContext());
            childRecycler.setLayoutManager(layoutManager1);

            BaseListAdapter adapter1 = new ContextAdapter(getItemContext());
            childRecycler.setAdapter(adapter1);
            adapter1.setItems(plan.getReceiverPayses());
        } else {
            childRecycler.setVisibility(View.GONE);
        }

        // Runs 10ms later so the nested list has content. measure(0, 0) passes an unspecified
        // spec, so the right column reports its natural height, and the line is given that height.
        rightLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                rightLayout.measure(0, 0);
                int realHeight = rightLayout.getMeasuredHeight();
                //获取当前控件的布局对象
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                //设置当前控件布局的高度
                params.height = realHeight;
                //将设置好的布局参数应用到控件中
                lineView.setLayoutParams(params);
            }
        }, 10);


        // The contract status is checked after the plan status so it can override the button. For
        // a stopped contract, an unfinished plan is struck through, its button is hidden and the
        // status label is shown, while a finished plan keeps its button visible.
        if (plan.getContract() != null) {
            if (plan.getContract().getStatus() == PactStatus.HASSTOPED.getValue()) {//合同计划终止
                //终止合同
                if (plan.getStatus() != 2) {
                    // This adds the strike-through to the paint flags of a reused view. It is
                    // cleared at the start of each bind.
                    dateStrView.setPaintFlags(dateStrView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    doneView.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);

                } else if (plan.getStatus() == 2) {
                    doneView.setVisibility(View.VISIBLE);
                }
            } else if (plan.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                //合同归档
                doneView.setSelected(true);
                // A finished contract forces the completed button style on every plan, whatever
                // the plan's own status.
                doneView.setText("已完成");
                doneView.setEnabled(false);
                doneView.setTextColor(Color.parseColor("#666666"));
                doneView.setVisibility(View.VISIBLE);
                DialogUtils.setDoneStyle(doneView);
            }

        }


    }
}
