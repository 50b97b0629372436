/*
 * Feeds a BaseAdapter with GridData cells, each showing a title, an icon and a fee line. getView
 * reuses convertView through a tag-stored GridViewHolder and resets the fee colour. It then picks
 * the fee text by the cell's GridDataEnum: a whole count for two contract enums, "--" for the
 * sentinel fee, or a two-decimal amount that turns red for two profit enums when negative.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.GridData;

import java.util.ArrayList;
import java.util.List;

public class GridDataAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    public List<GridData> gridDataList = new ArrayList<>();


    /**
     * Keeps the caller's list object itself, so a later setData clears and refills that same list.
     */
    public GridDataAdapter(Context context, List<GridData> itemList) {
        this.context = context;
        this.gridDataList = itemList;
        this.inflater = LayoutInflater.from(context);
    }

    public GridDataAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<GridData> itemList) {
        // A null list is ignored and leaves the current cells in place.
        if (itemList == null) {
            return;
        }
        this.gridDataList.clear();
        this.gridDataList.addAll(itemList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.gridDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.gridDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_data, null);
            holder = new GridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        //设置默认颜色
        holder.feeText.setTextColor(Color.parseColor("#3d3d50"));
        GridData gridData = this.gridDataList.get(position);
        holder.titleText.setText(gridData.getTitle());
        holder.iconImage.setImageResource(gridData.getImgRes());
        //收款界面，即将逾期的合同和当月即将逾期的合同，返回的是数量不是金额
        if (gridData.getGridDataEnum() == GridData.GridDataEnum.RECEIVE_CURRENT_MONTH_WILL_OVER_CONTRACT || gridData.getGridDataEnum() == GridData.GridDataEnum.HOME_WILL_MONTH_OUTDATE_CONTRACT) {
            // The fee is truncated toward zero, so 3.9 shows as 3 followed by the unit suffix.
            holder.feeText.setText((int) gridData.getFee() + "（份）");
        } else {
            // Uses exact double equality, so only that precise value shows the placeholder.
            if (gridData.getFee() == -9.9999999912345E8) {//-999999999.12345代表--
                holder.feeText.setText("--");
            } else {
                //颜色区分
                if ((gridData.getGridDataEnum() == GridData.GridDataEnum.HOME_WILL_MONTH_YINGKUI || gridData.getGridDataEnum() == GridData.GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PROFIT) && gridData.getFee() < 0) {
                    holder.feeText.setTextColor(Color.parseColor("#fc6d62"));
                }
                holder.feeText.setText(StringUtils.formatTwoDecimals(gridData.getFee()));
            }
        }
        return convertView;
    }

    public class GridViewHolder {
        public TextView titleText, feeText;
        public ImageView iconImage;

        public GridViewHolder(View itemView) {
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            feeText = (TextView) itemView.findViewById(R.id.tv_fee);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
