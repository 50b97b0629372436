/*
 * Shows payment plans as a timeline of rows. Each row holds the plan's title and amount, a
 * completion control, and a nested list of the expense records paid against that plan. Binding
 * sizes a vertical line to the row's measured height, marks struck plans with a strike-through and
 * at most one status label, and resets recycled views before applying the plan's state. Tapping
 * the completion control posts code 8000 with the plan on the global event bus, while tapping a
 * row opens a screen chosen by the plan's type.
 */
package expend.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import com.sylatia.revenue.ui.payable.detail.PreviewExpendableDetailActivity;
import com.sylatia.revenue.widget.FullyLinearLayoutManager;

import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.event.GlobalEventBus;
import app.event.MessageEventN;

import app.ui.recycler.RecyclerViewHolder;
import app.ui.recycler.RecyclerAdapter;

public class ExpendPlanAdapter extends RecyclerAdapter<ExpendPlanItem> {
    public List<ExpendPlanItem> planItems;
    public Activity activity;
    /**
     * Together with statusItem, this lets only one struck plan carry the status label: the first
     * struck plan bound claims it, and later binds show the label again only for that same plan
     * object.
     */
    public boolean statusShown = false;
    private ExpendPlanItem statusItem;

    public ExpendPlanAdapter(Activity activity, List<ExpendPlanItem> items) {
        this(activity, items, R.layout.item_pay_detail_plan);
    }
    public ExpendPlanAdapter(Activity activity, List<ExpendPlanItem> items, int LayoutId) {
        super(activity, items, LayoutId);
        new ArrayList<>();
        planItems = items;
        this.activity = activity;
        bindClickListener();
    }

    private void bindClickListener() {
        setOnItemClickListener((view, position) -> openPlanDetail(view, position));
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final int position, final ExpendPlanItem item) {
        final LinearLayout rightLayout = holder.getView(R.id.ll_right);
        final TextView line = holder.getTextView(R.id.tv_line);
        // Size the timeline bar once the right column has been measured
        line.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
                // The first row's line starts 3dp lower, converted to pixels for the screen
                // density; other rows set the margin back to 0 because their holder may have been
                // used for the first row before.
                if (position==0) {
                    params.topMargin= DensityUtils.dp2px(AppContext.getInstance(), 3f);
                } else {
                    params.topMargin= 0;
                }
                // The height is read inside the posted task because getMeasuredHeight returns 0
                // until the right column has been measured.
                params.height = rightLayout.getMeasuredHeight();
                line.setLayoutParams(params);
            }
        }, 10);
        final TextView tvDate = holder.getTextView(R.id.tv_date_str);
        String itemStr = item.getTitle() + "  金额: " + StringUtils.formatAmount(Double.valueOf(item.getFee()));
        tvDate.setText(itemStr);
        TextView status = holder.getView(R.id.tv_status);
        status.setVisibility(View.GONE);
        if (item.isStruck()) {
            // Strike-through is added to the existing paint flags and cleared again for other rows.
            tvDate.setPaintFlags(tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The comparison is by reference, so once statusShown is set, an equal but separately
            // loaded plan object does not get the label back.
            if (!statusShown || item == statusItem) {
                status.setVisibility(View.VISIBLE);
                statusShown = true;
                statusItem = item;
            }
        } else {
            tvDate.setPaintFlags(tvDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        final TextView chkSelect = holder.getTextView(R.id.chk_select);
        // A recycled row may still show a finished plan's label, so it is reset first.
        chkSelect.setVisibility(View.GONE);
        chkSelect.setSelected(false);
        chkSelect.setText("标记完成");
        chkSelect.setEnabled(true);
        if (item.isShowMarkFinish()) {
            chkSelect.setVisibility(View.VISIBLE);
            chkSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = new Message();
                    message.what = 8000;
                    message.obj = item;
                    GlobalEventBus.dispatchEvent(message, MessageEventN.class.getName());
                }
            });
        }
        // Status 2 overrides the mark-finish state set above: the control is shown selected,
        // relabelled and disabled. Any click listener attached above stays on the view, but a
        // disabled view does not fire it.
        if (item.getStatus() == 2) {
            chkSelect.setVisibility(View.VISIBLE);
            chkSelect.setSelected(true);
            chkSelect.setText("已完成");
            chkSelect.setEnabled(false);
            chkSelect.setTextColor(Color.parseColor("#666666"));
            chkSelect.setVisibility(View.VISIBLE);
            DialogUtils.applyFinishedStyle(chkSelect);
        }
        // A new child adapter is built on every bind, so the nested list shows the current plan's
        // expense records even in a recycled row. Nested scrolling is off so the child list does
        // not scroll on its own inside the outer list.
        FullyLinearLayoutManager layoutManager=new FullyLinearLayoutManager(activity);
        RecyclerView mChildRecycler= holder.getView(R.id.mChildRecycler);
        ExpendItemAdapter adapter=new ExpendItemAdapter(activity, item.getExpendItemList());
        mChildRecycler.setAdapter(adapter);
        mChildRecycler.setNestedScrollingEnabled(false);
        mChildRecycler.setLayoutManager(layoutManager);
    }

    public final void openPlanDetail(View view, final int position) {
        ExpendPlanItem item = planItems.get(position);
        // The row tap is routed by plan type. A normal plan opens the plan editor keyed by its
        // contract uuid, an expendable item opens a preview that gets both its own uuid and the
        // contract uuid, and any other type ignores the tap.
        switch (item.getItemType()) {
            case NORMAL_EXPEND_PLAN:
                Intent intent = new Intent(activity, EditPayHuikuanPlanActivity.class);
                intent.setAction("ACTION_EDIT");
                intent.putExtra("DATA_ID", item.getPactUuid());
                activity.startActivity(intent);
                break;
            case EXPENDABLE:
                Bundle bundle = new Bundle();
                bundle.putString("KEY_UUID", item.getUuid());
                bundle.putString("KEY_CONTRACT_UUID", item.getPactUuid());
                DialogUtils.startActivity(activity, PreviewExpendableDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
