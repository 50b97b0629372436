/*
 * List adapter for recent records of mixed kinds: new contracts, receipts, receipt plans, expend
 * plans and expends. getView resets a recycled row and shows only the empty placeholder for empty
 * records or id -1. Otherwise it draws status icons through bindContractIcon, then picks the label
 * text, colours, title and subtitle by data type, using bindReceiverPlan for receipt plans.
 * Subtitles are amount strings from resources, with any non-blank remark appended in full-width
 * parentheses.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RecordData;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;

import java.util.List;

import app.util.StringUtils;
import app.util2.MathUtil;

/**
 * 最近记录
 */
public class RecordAdapter extends BaseAdapter {

	/**
	 * Looks up the row's views once and stores itself as the view tag, so getView can read it back
	 * from a recycled view.
	 */
	public static class RecordHolder{
		public TextView leftLabel;//左侧的文字标签,如新增，提醒,回款
		public TextView titleView;
		public TextView subTitleView;
		public TextView emptyView;
		public ImageView paidIcon;
		public ImageView overIcon;//合同结项、终止的icon标签
		public RecordHolder(View view){
			leftLabel=view.findViewById(R.id.tv_left);
			titleView=view.findViewById(R.id.tv_title);
			subTitleView=view.findViewById(R.id.tv_subTitle);
			emptyView=view.findViewById(R.id.tv_empty_data);
			overIcon=view.findViewById(R.id.iv_over);
			paidIcon=view.findViewById(R.id.iv_paied);
			view.setTag(this);
		}
	}
	
	/**
	 * Held by reference and may be null, in which case getCount returns 0 and getItem returns
	 * null.
	 */
	public List<RecordData> records;
	public final Context context;

	public RecordAdapter(List<RecordData> records, Context context) {
		this.records = records;
		this.context = context;
	}

	/**
	 * Empties the list object the caller passed in, not a copy, then redraws.
	 */
	public void clear(){
		if (records!=null) {
			records.clear();
		}
		this.notifyDataSetChanged();
	}

	public List<RecordData> getRecords() {
		return records;
	}

	/**
	 * 绘制合同的状态标签,如终止，已结项等
	 */
	public final void bindContractIcon(RecordData recordData,RecordHolder holder){

        // For receipts, the finished icon needs a receiver, its contract with HASFINISHED status,
        // and isShowIcon true. For contracts, ABORT and HASFINISHED each get their own icon and
        // other statuses get none. Every other kind hides the icon.
        switch (CalendarRecordEnum.getFromValue(recordData.getDataType())) {
		case TYPE_RECEIVER://回款
			// A receiver record without a receiver or its contract shows no icon.
			if (recordData.getReceiver()!=null && recordData.getReceiver().getContract()!=null
					&& recordData.getReceiver().getContract().getStatus()==ContractStatus.HASFINISHED.getValue()) {
				//判断合同是否结项，如是设置结项
				if (recordData.getReceiver().isShowIcon()) {
					holder.overIcon.setImageResource(R.mipmap.icon_over);
					holder.overIcon.setVisibility(View.VISIBLE);
				}
			}
			break;
		case TYPE_CONTRACT:
			// A contract record with no contract object shows no icon.
			if (recordData.getContract()==null) {
				break;
			}

            switch (ContractStatus.getContractStatus(recordData.getContract().getStatus())) {
            case ABORT: //终止
                holder.overIcon.setVisibility(View.VISIBLE);
                holder.overIcon.setImageResource(R.mipmap.rili_hetongzhongzhi);
                break;
            case HASFINISHED: //已结项
                holder.overIcon.setVisibility(View.VISIBLE);
                holder.overIcon.setImageResource(R.mipmap.icon_over);
                break;				
            default:
                break;
			}
			break;
		default:
			holder.overIcon.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Fills a receipt-plan row. The subtitle starts as the amount still expected. It is replaced
	 * by the overdue amount when the plan is out of date, then by the full amount when status is
	 * 2, so a completed plan shows the full amount even if overdue.
	 */
	public final void bindReceiverPlan(RecordData recordData,RecordHolder holder){

		holder.leftLabel.setText(context.getString(R.string.calendar_label_plan));
		holder.leftLabel.setBackgroundResource(R.drawable.tv_huikuan_bg);
		holder.leftLabel.setTextColor(context.getColor(R.color.red_huikuan));

		ReceiverPlanBean receiverPlanBean=recordData.getReceiverPlanBean();
		if (receiverPlanBean!=null) {
			// The expected amount is money minus the amount received: money 1000 with 300 received
			// gives 700.
			double fee=MathUtil.subtract2(receiverPlanBean.getMoney(), receiverPlanBean.getFeeReceived());
			String subtitleString=context.getString(R.string.calendar_expected_payment, StringUtils.formatTwoDecimals(fee));
			// With no contract, the title stays empty from getView's reset.
			if (recordData.getReceiverPlanBean().getContract()!=null) {
				holder.titleView.setText(recordData.getReceiverPlanBean().getContract().getName());
			}

			if (recordData.getReceiverPlanBean().isOutOfDate()) {  //逾期
				subtitleString=context.getString(R.string.calendar_overdue_payment,StringUtils.formatTwoDecimals(recordData.getReceiverPlanBean().getOutDateFee()));
			}

			switch (recordData.getReceiverPlanBean().getStatus()) {
			case 2://回款完成
				subtitleString=context.getString(R.string.calendar_payment_complete,StringUtils.formatTwoDecimals(recordData.getReceiverPlanBean().getMoney()));
				break;
			case 98: //合同终止
				holder.overIcon.setImageResource(R.mipmap.rili_hetongzhongzhi);
				holder.overIcon.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			// The remark is appended after the amount text is chosen, so it follows whichever text
			// won.
			if (StringUtils.notBlank(recordData.getReceiverPlanBean().getRemark())) {
				subtitleString=subtitleString+"（"+recordData.getReceiverPlanBean().getRemark()+"）";
			}

			holder.subTitleView.setText(subtitleString);
		}
	}

	public void setRecords(List<RecordData> records) {
		// Stored by reference; later edits to the caller's list only show after another notify.
		this.records = records;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (records!=null) {
			return records.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (records!=null) {
			return records.get(position);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RecordHolder holder = null;
		if(null == view) {
			view = View.inflate(context, R.layout.item_hoem_record, null);
			holder = new RecordHolder(view);
		}else{
			holder=(RecordHolder) view.getTag();
		}

		// Every optional part is reset, because a recycled row keeps the last record's text and
		// icons; each branch below turns on only what it needs.
		holder.titleView.setText("");
		holder.subTitleView.setText("");
		holder.leftLabel.setVisibility(View.GONE);
		holder.emptyView.setVisibility(View.GONE);
		holder.overIcon.setVisibility(View.GONE);
		holder.paidIcon.setVisibility(View.GONE);

		RecordData recordData=(RecordData) getItem(position);
		// Placeholder rows show only the empty view and skip all record drawing, icons included.
		if (recordData.isEmptyData()||recordData.getId()==-1) {//如果数据为空或者id==-1(即为添加更多记录按钮)
			holder.emptyView.setVisibility(View.VISIBLE);
			return view;
		}

		//绘制合同已结项，已终止...
		bindContractIcon(recordData,holder);

		// Shown for every non-placeholder row. Each type branch below sets its own text,
		// background and colour.
		holder.leftLabel.setVisibility(View.VISIBLE);
		//绘制新增合同
		if (recordData.getDataType()==CalendarRecordEnum.TYPE_CONTRACT.getValue()) {

			holder.leftLabel.setText(context.getString(R.string.calendar_label_new));
			holder.leftLabel.setBackgroundResource(R.drawable.tv_add_bg);
			holder.leftLabel.setTextColor(context.getColor(com.sylatia.haoxilib.R.color.point_blue));

			if (recordData.getContract()!=null) {
				holder.titleView.setText(recordData.getContract().getName());
				// The subtitle is the contract fee passed through formatTwoDecimals, plus the
				// remark when it is not blank.
				String subtitleString=context.getString(R.string.calendar_new_receivable, StringUtils.formatTwoDecimals(recordData.getContract().getFee()));
				if (StringUtils.notBlank(recordData.getContract().getRemark())) {
					subtitleString=subtitleString+"（"+recordData.getContract().getRemark()+"）";
				}
				holder.subTitleView.setText(subtitleString);
			}

		//绘制回款
		}else if (recordData.getDataType()==CalendarRecordEnum.TYPE_RECEIVER.getValue()) {

			holder.leftLabel.setText(context.getString(R.string.calendar_label_received));
			holder.leftLabel.setBackgroundResource(R.drawable.tv_get_bg);
			holder.leftLabel.setTextColor(context.getColor(com.sylatia.haoxilib.R.color.get_bg));

			// Title and subtitle stay empty when the receipt is missing. Only the title stays
			// empty when just its contract is missing.
			if (recordData.getReceiver()!=null) {
				if (recordData.getReceiver().getContract()!=null) {
					holder.titleView.setText(recordData.getReceiver().getContract().getName());
				}
				String subtitleString=context.getString(R.string.calendar_received_amount,StringUtils.formatTwoDecimals(recordData.getReceiver().getFee()));
				
				if (StringUtils.notBlank(recordData.getReceiver().getRemark())) {
					subtitleString=subtitleString+"（"+recordData.getReceiver().getRemark()+"）";
				}
				
				holder.subTitleView.setText(subtitleString);
			}

		//绘制回款计划
		}else if (recordData.getDataType()==CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()) {

			bindReceiverPlan(recordData,holder);

		//绘制付款计划
		}else if (recordData.getDataType()==CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()) {

			holder.leftLabel.setText(context.getString(R.string.calendar_label_payable));
			holder.leftLabel.setBackgroundResource(R.drawable.tv_add_bg);
			holder.leftLabel.setTextColor(context.getColor(com.sylatia.haoxilib.R.color.point_blue));

			if (recordData.getExpendPlan()!=null) {
				// A plan whose status equals the HASFINISHED contract value shows the paid icon.
				if (recordData.getExpendPlan().getStatus()==ContractStatus.HASFINISHED.getValue()) {
					holder.paidIcon.setVisibility(View.VISIBLE);
				}

				// The title comes from the linked pact and stays empty when there is none.
				PactTable pact=recordData.getExpendPlan().getPactTb(true);
				if (pact!=null) {
					holder.titleView.setText(pact.getName());
				}
				String subtitleString=context.getString(R.string.calendar_payable_amount,StringUtils.formatTwoDecimals(recordData.getExpendPlan().getFee()));
				if (StringUtils.notBlank(recordData.getExpendPlan().getRemark())) {
					subtitleString=subtitleString+"（"+recordData.getExpendPlan().getRemark()+"）";
				}
				holder.subTitleView.setText(subtitleString);
			}

		//绘制支出
		}else if (recordData.getDataType()==CalendarRecordEnum.TYPE_EXPEND.getValue()) {

			holder.leftLabel.setText(context.getString(R.string.calendar_label_expend));
			holder.leftLabel.setBackgroundResource(R.drawable.tv_get_bg);
			holder.leftLabel.setTextColor(context.getColor(com.sylatia.haoxilib.R.color.get_bg));

			if (recordData.getExpend()!=null) {
				// With no linked pact, the title falls back to the category name.
				PactTable pact=recordData.getExpend().getPactTb(true);
				String title="";
				if (pact!=null) {
					title=pact.getName();
				}else{
					String categoryName=recordData.getExpend().getCategoryName(true);
					title=categoryName;
				}
				holder.titleView.setText(title);
				
				String subtitleString=context.getString(R.string.calendar_expend_amount, StringUtils.formatTwoDecimals(recordData.getExpend().getFee()));
				if (StringUtils.notBlank(recordData.getExpend().getRemark())) {
					subtitleString=subtitleString+"（"+recordData.getExpend().getRemark()+"）";
				}			
				holder.subTitleView.setText(subtitleString);
			}
		}
		
		return view;
	}

}
