/*
 * Binds one Receiver payment record to the item_received row: the contract name and its customer
 * go in the header, followed by the receive time, fee, receive way, and optional receipt-number
 * and remark lines. The views are looked up once when the holder is built, and setData fills them
 * on each bind.
 */
package com.sylatia.jihetong.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.easyrecyclerview.adapter.BaseViewHolder;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Receiver;

public class ReceiversViewHolder extends BaseViewHolder<Receiver> {

	TextView tv_title;
	TextView tv_customername;
	TextView tv_date;
	TextView tv_money;
	TextView tv_method;
	TextView tv_number;
	TextView tv_remark;
	ImageView iv_over;
	
	public ReceiversViewHolder(ViewGroup parent) {
		super(parent, R.layout.item_received);
	}

	{
		tv_title = $(R.id.tv_title);
		tv_customername = $(R.id.tv_customername);
		tv_date = $(R.id.tv_date);
		tv_money = $(R.id.tv_money);
		tv_method = $(R.id.tv_method);
		tv_number = $(R.id.tv_number);
		tv_remark = $(R.id.tv_remark);
		iv_over = $(R.id.iv_over);
	}
	
	@Override
	public void setData(final Receiver data) {
		super.setData(data);
		
		// Reset the icon, title and customer label first so that a reused holder does not keep the
		// previous item's values when this record has no contract.
		iv_over.setVisibility(View.GONE);
		tv_title.setText("");
		tv_customername.setText("客户名称：");
		if(data.getContract() != null)
		{
			tv_title.setText(data.getContract().getName());
			tv_customername.setText("客户名称："); 
			if(data.getContract().getCustomer() != null){
				tv_customername.setText("客户名称："+StringUtils.toString(data.getContract().getCustomer().getName()));
			}
			if(data.isShowIcon()){
				iv_over.setVisibility(View.VISIBLE);
			}
		}
		tv_date.setText("收款时间："+data.getReceiveTime());
		tv_money.setText("收款金额："+StringUtils.toDecimal2String(data.getFee())+"元");
		tv_method.setText("收款方式："+data.getReceiveWay().getName());
		
		// TextUtils.isEmpty treats null and "" alike, so either one hides the receipt-number line;
		// the text is cleared as well.
		if(TextUtils.isEmpty(data.getReceiveNumber()))
		{
			tv_number.setVisibility(View.GONE);
			tv_number.setText("");
		}else{
			tv_number.setVisibility(View.VISIBLE);
			tv_number.setText("单\t 据\t号："+data.getReceiveNumber());
		}
		
		if(TextUtils.isEmpty(data.getRemark()))
		{
			tv_remark.setVisibility(View.GONE);
			tv_remark.setText("");
		}else{
			tv_remark.setVisibility(View.VISIBLE);
			tv_remark.setText("备注信息："+data.getRemark());
		}
	}
}
