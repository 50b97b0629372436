/*
 * Lists monthly profit summaries whose rows expand to show that month's day entries in a nested
 * list. bindItem fills in the year, the month and the totals, and builds a fresh ProfitDayAdapter
 * over the month's day items. Every bound row starts collapsed with the down arrow. The click
 * listener installed in the constructor flips the nested list's visibility and the arrow icon for
 * the tapped row.
 */
package profit;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.common.ProfitStatisticsMonthItem;
import com.sylatia.revenue.widget.FullyLinearLayoutManager;

import app.ui.recycler.RecyclerAdapter;
import app.ui.recycler.RecyclerViewHolder;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfitMonthAdapter extends RecyclerAdapter<ProfitStatisticsMonthItem> {
	public AppCompatActivity activity;

	public List<ProfitStatisticsMonthItem> months = new ArrayList<>();

	public ProfitMonthAdapter(AppCompatActivity responseActivity, List<ProfitStatisticsMonthItem> months) {
		this(responseActivity, months, R.layout.item_profit_month_view);
	}

	public ProfitMonthAdapter(AppCompatActivity responseActivity, List<ProfitStatisticsMonthItem> months, final int layoutId) {
		super(responseActivity, months, layoutId);
		this.activity = responseActivity;
		this.months = months;

		this.setupExpandToggle();
	}

	private void setupExpandToggle() {
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				ProfitStatisticsMonthItem item = months.get(position);
				ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
				RecyclerView recyclerViewSub = (RecyclerView) view.findViewById(R.id.recyclerView);
				// A row layout without the nested list ignores the click.
				if (recyclerViewSub != null) {
					// Visibility is the only expand state, so it lives on the view and not on the
					// item, and bindItem resets it to collapsed.
					if (recyclerViewSub.getVisibility() == View.VISIBLE) {
						recyclerViewSub.setVisibility(View.GONE);
						ivArrow.setImageResource(R.mipmap.xia);
					} else {
						recyclerViewSub.setVisibility(View.VISIBLE);
						ivArrow.setImageResource(R.mipmap.shang);
					}
				}
			}
		});
	}

	@Override
	public void bindItem(RecyclerViewHolder holder, final int position, final ProfitStatisticsMonthItem item) {

		holder.setText(R.id.tv_year, item.getYear()+"年");

		holder.setText(R.id.tv_month, item.getMonth()+"月");

		// Profit, income and spending all go through formatTwoDecimals; only the income and
		// spending labels get a text prefix.
		holder.setText(R.id.tv_profit, StringUtils.formatTwoDecimals(item.getProfit()));
		holder.setText(R.id.tv_received, "收入: " + StringUtils.formatTwoDecimals(item.getReceived()));
		holder.setText(R.id.tv_expend, "支出: "+ StringUtils.formatTwoDecimals(item.getExpend()));

		RecyclerView recyclerViewSub = (RecyclerView) holder.getView(R.id.recyclerView);
		FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(activity);

		// Nested scrolling is turned off, so the outer list scrolls the page and the inner list
		// does not take the gesture.
		recyclerViewSub.setNestedScrollingEnabled(false);
		recyclerViewSub.setLayoutManager(layoutManager);
		recyclerViewSub.setVisibility(View.GONE);
		((ImageView) holder.getView(R.id.iv_arrow)).setImageResource(R.mipmap.xia);

		// A new day adapter and a new layout manager are created on every bind, so a recycled row
		// never shows the days of the month it held before.
		ProfitDayAdapter dayAdapter = new ProfitDayAdapter(activity, item.getDayItemList());
		recyclerViewSub.setAdapter(dayAdapter);
		dayAdapter.notifyDataSetChanged();
	}
}
