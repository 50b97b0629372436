/*
 * Binds each expense record to a row showing its time, formatted fee and payment way name, and
 * handles two taps. A tap on the row opens the detail screen for that record by its uuid. A tap on
 * the revoke label, which is shown only for records that allow revoking, posts code 8001 with the
 * record to the global event bus under the MessageEventN class name, for whichever listener
 * handles it.
 */
package expend.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;

import java.util.List;

import app.event.GlobalEventBus;
import app.event.MessageEventN;

import app.ui.recycler.RecyclerViewHolder;
import app.ui.recycler.RecyclerAdapter;

import app.util.StringUtils;

public class ExpendItemAdapter extends RecyclerAdapter<ExpendItem> {

    public Activity activity ;
    public final List<ExpendItem> items ;

    public ExpendItemAdapter(Activity activity, List<ExpendItem> items) {
        this(activity, items, R.layout.item_pay_detail);
    }

    public ExpendItemAdapter(Activity activity, List<ExpendItem> items, int LayoutId) {
        super(activity, items, LayoutId);
        this.activity = activity;
        this.items = items;
        // The row click is registered here, so an adapter built by either constructor opens
        // details with no further setup.
        bindClickListener();
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, final ExpendItem item) {
        holder.setText(R.id.tv_date, item.getExpendTime());
        holder.setText(R.id.tv_fee, StringUtils.formatAmount(item.getFee()));
        holder.setText(R.id.tv_method, item.getExpendWayName());
        final TextView tvCancel = holder.getView(R.id.tv_cancel);
        // The else branch hides tvCancel again, so a recycled row that once showed it does not keep
        // it visible.
        if (item.isShowRevoke()) {
            tvCancel.setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_cancel).setOnClickListener(v -> sendRevoke(item, v));
        } else {
            tvCancel.setVisibility(View.GONE);
            tvCancel.setOnClickListener(null);
        }
    }

    // Posts a revoke request for this item to the event listeners
    public static void sendRevoke(ExpendItem item, View v) {
        Message message = new Message();
        message.what = 8001;
        message.obj = item;
        GlobalEventBus.dispatchEvent(message, MessageEventN.class.getName());
    }

    public final void bindClickListener() {
        setOnItemClickListener((view, position) -> openDetail(view, position));
    }

    public final void openDetail(View view, int position) {
        // The tapped position is looked up in the same list that was handed to the base adapter,
        // so the record opened matches the row only while that list is the one being displayed.
        ExpendItem item = items.get(position);
        Intent intent = new Intent(activity, PaysDetailActivity.class);
        intent.putExtra("DATA_ID", item.getUuid());
        activity.startActivity(intent);
    }
}
