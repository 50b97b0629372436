/*
 * Binds one Contract to the item_receivable row and wires its two buttons. Each bind first
 * restores the normal layout. When the contract's status equals the HASFINISHED value, it swaps in
 * the finished block with the total, signing time and completion time, and hides the record
 * button. The modify button opens EditContractActivity through editData, asking for confirmation
 * first on finished contracts. The record button opens ContainerViewActivity to enter a receipt,
 * and both buttons pass the contract under the DATA_ENTITY extra.
 */
package com.sylatia.jihetong.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.BaseViewHolder;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.entity.ContractStatus;
import com.sylatia.jihetong.ui.ContainerViewActivity;
import com.sylatia.jihetong.ui.contracts.EditContractActivity;

public class RecordReceivableViewHolder extends BaseViewHolder<Contract> {

	TextView tv_title;
	TextView tv_customername;
	TextView tv_date;
	TextView tv_money;
	TextView tv_has_get;
	TextView tv_to_get;
	Button btn_record;
	Button ivbtn_modify;
	TextView tv_over_time;
	RelativeLayout rl_normal;
	ImageView iv_over;
	RelativeLayout rl_over;
	TextView tv_money_over;
	TextView tv_sign_time_over;
	TextView tv_over_time_over;

	public RecordReceivableViewHolder(ViewGroup parent) {
		super(parent, R.layout.item_receivable);
	}

	{
		tv_title = $(R.id.tv_title);
		tv_customername = $(R.id.tv_customername);
		tv_date = $(R.id.tv_date);
		tv_money = $(R.id.tv_money);
		tv_has_get = $(R.id.tv_has_get);
		tv_to_get = $(R.id.tv_to_get);
		btn_record = $(R.id.btn_record);
		ivbtn_modify = $(R.id.ivbtn_modify);
		tv_over_time = $(R.id.tv_over_time);
		rl_normal = $(R.id.rl_normal);
		iv_over = $(R.id.iv_over);
		rl_over = $(R.id.rl_over);
		tv_money_over = $(R.id.tv_money_over);
		tv_sign_time_over = $(R.id.tv_sign_time_over);
		tv_over_time_over = $(R.id.tv_over_time_over);
	}
	
	@Override
	public void setData(final Contract data) {
		super.setData(data);
		
		// Restore the unfinished-contract layout before binding, since a holder last bound to a
		// finished contract would otherwise keep its hidden date, hidden normal block and visible
		// finished views.
		tv_date.setVisibility(View.VISIBLE);
		rl_over.setVisibility(View.GONE);
		iv_over.setVisibility(View.GONE);
		rl_normal.setVisibility(View.VISIBLE);
		tv_over_time.setVisibility(View.GONE);
		tv_over_time.setText("");
		
		tv_title.setText(data.getName());
		tv_customername.setText("");
		if(data.getCustomer() != null){
			tv_customername.setText(StringUtils.toString(data.getCustomer().getName()));
		}
		 
		tv_date.setText(data.getDealTime());
		tv_money.setText("合同总额："+StringUtils.toDecimal2String(data.getFee()));
		tv_has_get.setText("已收款："+StringUtils.toDecimal2String(data.getReceivedFee()));
		
		tv_to_get.setText("待收款："+StringUtils.toDecimal2String(data.getToReceivedFee()));
		
		// Status is compared as an int against the enum's value; any other status, such as an open
		// contract, keeps the normal block and the record button.
		if(data.getStatus() == ContractStatus.HASFINISHED.getValue()) // 合同完成
		{
			rl_over.setVisibility(View.VISIBLE);
			iv_over.setVisibility(View.VISIBLE);
			tv_date.setVisibility(View.GONE);
			rl_normal.setVisibility(View.GONE);
			tv_money_over.setText("合同总额："+StringUtils.toDecimal2String(data.getFee()));
			tv_sign_time_over.setText("签订时间："+data.getDealTime());
			tv_over_time_over.setText("回款完成："+data.getOverTime());
			btn_record.setVisibility(View.GONE);
		}
		else{
			rl_normal.setVisibility(View.VISIBLE);
			btn_record.setVisibility(View.VISIBLE);
		}
		// setOnClickListener replaces the previous listener, so each bind attaches handlers that
		// capture this item's data rather than a former item's.
		ivbtn_modify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(data.getStatus() == ContractStatus.HASFINISHED.getValue()) // 合同完成
				{
					// editData runs only from onSureClick, so the edit screen opens only once the
					// user confirms the dialog.
					UIHelper.showConfirm(getContext(), "该合同已于"+data.getOverTime()+"完成收讫，\n请确认是否要进行修改？",new UIHelper.onSureClickListener() {
						
						@Override
						public void onSureClick() {
							editData(data);
						}
					});
				}
				else{
					editData(data);
				}
			}
		});
		btn_record.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(itemView.getContext(), ContainerViewActivity.class);
	    		intent.setAction("ACTION_IN_ACCOUNT");
	    		intent.putExtra("ACTION_DO", "ACTION_IN_ACCOUNT");
	    		// putExtra takes an object only as Serializable or Parcelable, so Contract must be
	    		// one of these to be passed here and in editData.
	    		intent.putExtra("DATA_ENTITY", data);
	    		itemView.getContext().startActivity(intent);
			}
		});
		
	}
	
	private void editData(Contract data){
		Intent intent = new Intent(itemView.getContext(), EditContractActivity.class);
		intent.setAction("ACTION_EDIT");
		intent.putExtra("ACTION_DO", "ACTION_EDIT");
		intent.putExtra("DATA_ENTITY", data);
		itemView.getContext().startActivity(intent);
	}
}
