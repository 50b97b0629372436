/*
 * Binds one day's profit entry into a row showing the title, the date and the fee with a sign.
 * Type 1 is shown as income with a plus sign, and any other type gets a minus sign and the paid
 * colour.
 */
package profit;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.common.ProfitStatisticsDayItem;

import app.ui.recycler.RecyclerAdapter;
import app.ui.recycler.RecyclerViewHolder;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfitDayAdapter extends RecyclerAdapter<ProfitStatisticsDayItem> {
	public AppCompatActivity activity;

	public List<ProfitStatisticsDayItem> items = new ArrayList<>();

	public ProfitDayAdapter(AppCompatActivity responseActivity, List<ProfitStatisticsDayItem> items) {
		this(responseActivity, items, R.layout.item_profit_day_trade);
	}

	public ProfitDayAdapter(AppCompatActivity responseActivity, List<ProfitStatisticsDayItem> items, final int layoutId) {
		super(responseActivity, items, layoutId);
		this.activity = responseActivity;
		this.items = items;
	}

	@Override
	public void bindItem(RecyclerViewHolder holder, final int position, final ProfitStatisticsDayItem item) {
		holder.setText(R.id.tv_title, item.getTitle());
		holder.setText(R.id.tv_date, item.getDate());

		String sign = "+";
		// For example, type 1 gives "+" followed by the formatAmount text, and type 2 gives "-" in
		// the paid colour; the fee value itself is never negated, only prefixed.
		if (item.getType() != 1) {
			sign = "-";
			holder.getTextView(R.id.tv_fee).setTextColor(activity.getColor(R.color.color_profit_statistics_paid));
		}
		holder.setText(R.id.tv_fee, sign + StringUtils.formatAmount(item.getFee()));
	}
}
