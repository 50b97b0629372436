/*
 * Lists customers by name in item_city rows. A tap opens ContainerViewActivity with the
 * record-receivable action, a customer-search extra and the tapped customer. A long press opens a
 * dialog with edit and delete entries. Edit starts CustomerEditActivity with the customer. Delete
 * asks for confirmation and then passes the customer's guid to onRemoveListener; the adapter
 * leaves its list unchanged, so the owner must update it.
 */
package com.sylatia.jihetong.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.customer.CustomerEditActivity;

import java.util.List;

public class CustomerManageAdapter extends RecyclerView.Adapter<CustomerManageAdapter.ViewHolder>
{

	private Context mContext;
	private List<Customer> mDatas;
	protected LayoutInflater mInflater;

	/**
	 * Assigned only by the three-argument constructor, and the delete entry calls it.
	 */
	private OnRemoveListener onRemoveListener;


	public CustomerManageAdapter(Context context, List<Customer> datas) {
		mContext = context;
		mDatas = datas;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the backing list without refreshing, so the caller has to trigger
	 * notifyDataSetChanged. It returns this so calls can be chained.
	 */
	public CustomerManageAdapter setDatas(List<Customer> datas) {
		mDatas = datas;
		return this;
	}

	public CustomerManageAdapter(Context context, List<Customer> datas, OnRemoveListener onRemoveListener) {
		mContext = context;
		mDatas = datas;
		this.onRemoveListener = onRemoveListener;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(mInflater.inflate(
				R.layout.item_city, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position)
	{
		Customer cityBean = mDatas.get(position);
		holder.tvCity.setText(cityBean.getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the list again at click time, using the position captured when the row was
				// bound.
				Customer customer = mDatas.get(position);
				Intent intent = new Intent(mContext, ContainerViewActivity.class);
				intent.setAction("ACTION_RECORD_RECEIVABLE");
				intent.putExtra("ACTION_DO", "ACTION_SEARCH_CUSTOMERS_DATA");
				intent.putExtra("DATA_CUSTOMER", customer);
				mContext.startActivity(intent);
			}
		});
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				ListView listView = new ListView(mContext);
				listView.setDividerHeight(0);
				// Entry index 0 is edit and index 1 is delete, which matches the cases of the
				// switch below.
				listView.setAdapter(new ArrayAdapter<>(mContext, R.layout.layout_item_action, R.id.tv_title, new String[]{"编 辑","删 除"}));

				final MaterialDialog materialDialog = UIHelper.showMaterialDialog(mContext,"",listView);
				materialDialog.setCanceledOnTouchOutside(true);
				materialDialog.show();


				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, final int which, long id) {
						// The action dialog closes before either action runs, so the delete
						// confirmation never appears over it.
						materialDialog.dismiss();
                        final Customer customer = mDatas.get(position);
                        switch (which) {
							case 0:
								Intent intent = new Intent(mContext, CustomerEditActivity.class);
                                intent.putExtra("DATA_ENTITY", customer);
								mContext.startActivity(intent);
								break;
							case 1:
								UIHelper.showConfirm(mContext, "是否确定删除？", new UIHelper.onSureClickListener() {
									@Override
									public void onSureClick() {
                                        onRemoveListener.onRemoved(customer.getGuid());
									}
								});
								break;
							default:
								break;
						}
					}
				});
				// Returning true consumes the long press, so no ordinary click fires after it.
				return true;
			}
		});
		
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as empty.
		return mDatas != null ? mDatas.size() : 0;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{

		TextView tvCity;

		public ViewHolder(View itemView)
		{
			super(itemView);
			tvCity = (TextView) itemView.findViewById(R.id.tvCity);

		}

	}

	public interface OnRemoveListener {
		void onRemoved(String guid);
	}
}
