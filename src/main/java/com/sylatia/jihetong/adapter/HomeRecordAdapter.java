/*
 * Fills the home screen list with RecordData entries that are either newly added receivables or
 * received payments. getView first clears every field of the recycled row. For a real entry it
 * then sets the label, title and amount by dataType: 1 shows the contract's name and fee under the
 * 新增 label, and 2 shows the receiver's contract name and fee under the 到账 label. Every finished
 * type-1 contract gets the finished mark, but a type-2 row gets it only when its receiver-contract
 * pair is listed in the static showIcons. An empty placeholder shows the empty-data view only when
 * its id is 0.
 */
package com.sylatia.jihetong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.RecordData;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页收账与到账adapter
 *
 */
public class HomeRecordAdapter extends BaseAdapter {

    private List<RecordData> list;
    private Context mContext;
    /**
     * Static, so every instance shares it and it outlives any one adapter; it holds keys made of a
     * receiver guid, a hyphen and a contract guid, which getView looks up.
     */
    public static ArrayList<String> showIcons = new ArrayList<>();

    public HomeRecordAdapter(List<RecordData> list, Context mContext) {
        super();
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Empties the stored list in place, which is the list object the caller passed in, and does
     * not refresh the view.
     */
    public void clear(){
        if(list != null){
            list.clear();
        }
    }

    public List<RecordData> getList() {
        return list;
    }

    public void setList(List<RecordData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // The ViewHolder constructor stores itself as the view's tag, which the recycled
            // branch below reads back.
            convertView = View.inflate(mContext,R.layout.item_hoem_record,null);
            holder = new ViewHolder(convertView);
        }else {
            holder =  (ViewHolder) convertView.getTag();
        }

        // A recycled row may still show a previous entry's label, mark or empty view, so all of
        // them are reset here.
        holder.tv_title.setText("");
        holder.tv_subTitle.setText("");
        holder.tv_left.setVisibility(View.GONE);
        holder.tv_empty_data.setVisibility(View.GONE);
        holder.iv_over.setVisibility(View.GONE);

        RecordData item = (RecordData) getItem(position);
        if(!item.isEmptyData()){
            // A non-empty entry with id -1 gets no label, title or amount, so its row stays blank.
            if(item.getId() != -1){
                holder.tv_left.setVisibility(View.VISIBLE);
                if( item.getDataType() == 1){
                    if( item.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()){
                        holder.iv_over.setVisibility(View.VISIBLE);
                    }
                    holder.tv_left.setText("新增");
                    holder.tv_left.setBackgroundResource(R.drawable.tv_add_bg);
                    holder.tv_left.setTextColor(mContext.getResources().getColor(com.sylatia.haoxilib.R.color.point_blue));
                    if(item.getContract()!=null) {
                        holder.tv_title.setText(item.getContract().getName());
                    }
                    holder.tv_subTitle.setText("新增待收款" + StringUtils.insertComma("" + item.getContract().getFee(),2));
                }else if(item.getDataType() == 2){
                    holder.tv_left.setText("到账");
                    holder.tv_left.setBackgroundResource(R.drawable.tv_get_bg);
                    holder.tv_left.setTextColor(mContext.getResources().getColor(com.sylatia.haoxilib.R.color.get_bg));
                    if(item.getReceiver() != null){
                        if(item.getReceiver().getContract() != null){
                            holder.tv_title.setText(item.getReceiver().getContract().getName());
                            if(item.getReceiver().getContract().getStatus() == ContractStatus.HASFINISHED.getValue()){
                                // show the finished mark only for receiver-contract pairs registered in showIcons
                                for (String key: showIcons) {
                                    // Built from the two guids: receiver "r1" and contract "c9",
                                    // for example, give "r1-c9".
                                    String mark = item.getReceiver().getGuid() + "-" + item.getReceiver().getContract().getGuid();
                                    if(mark.equals(key))
                                    {
                                        holder.iv_over.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }


                            }
                        }
                        holder.tv_subTitle.setText("到账" + StringUtils.insertComma("" + item.getReceiver().getFee(),2));
                    }
                }
            }
        }else {
            // An empty entry with any id other than 0 leaves its row blank.
            if(item.getId() == 0){
                holder.tv_empty_data.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_left,tv_title,tv_subTitle,tv_empty_data;
        ImageView iv_over;

        /**
         * Setting the tag here lets getView reuse this holder when the view is recycled.
         */
        public ViewHolder(View view) {
            tv_left = (TextView) view.findViewById(R.id.tv_left);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_subTitle = (TextView) view.findViewById(R.id.tv_subTitle);
            tv_empty_data = (TextView) view.findViewById(R.id.tv_empty_data);
            iv_over = (ImageView) view.findViewById(R.id.iv_over);

            view.setTag(this);

        }
    }
}
