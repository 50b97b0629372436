/*
 * Shows company rows, each a map read by the keys "type", "name", "num" and "uuid", with a
 * single-choice radio icon on the type view. The chosen row is tracked only as selectedUuid. A tap
 * on a row's type view stores that row's uuid and redraws the list, and getView marks the row
 * whose trimmed uuid equals it. Callers seed the choice with setSelectedUuid and read it back with
 * getSelectedUuid.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.StringUtils;

import com.sylatia.revenue.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanySelectAdapter extends BaseAdapter {

    private static ArrayList<String> cachedIds = new ArrayList<>();

    private Context context;
    private List<Map<String, Object>> data;

    public List<Map<String, Object>> getData(){
        return data;
    }

    /**
     * Empties the held list in place, which is also the caller's list, and does not notify the
     * widget, so a refresh must follow.
     */
    public void clearData(){
        if (data != null)
            data.clear();
    }

    /**
     * Null means no row is checked; it is compared against each row's trimmed "uuid" value.
     */
    private String selectedUuid;

    public CompanySelectAdapter(List<Map<String, Object>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the widget, so the mark moves on the next redraw.
     */
    public void setSelectedUuid(String selectedUuid) {
        this.selectedUuid = selectedUuid;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data != null ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_select_company, null);
            holder = new ItemHolder(view);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        // Reset to unchecked first because a recycled row may still show the checked icon of
        // another company.
        holder.typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.rdo_unchecked, 0);

        final Map<String, Object> map = (Map<String, Object>) getItem(i);
        if (map != null) {
            holder.typeView.setText(StringUtils.toTrimmedString(map.get("type")));
            holder.nameView.setText(StringUtils.toTrimmedString(map.get("name")));
            holder.numView.setText(StringUtils.toTrimmedString(map.get("num")));
            String uuid = StringUtils.toTrimmedString(map.get("uuid"));
            if (uuid != null && uuid.equals(selectedUuid)) {
                holder.typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.rdo_checked, 0);
            }
            holder.typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The uuid is re-read from this row's map on the tap, then the whole list
                    // redraws so the previous choice loses its check.
                    selectedUuid = StringUtils.toTrimmedString(map.get("uuid"));
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    public String getSelectedUuid() {
        return selectedUuid;
    }

    class ItemHolder {
        TextView typeView;
        TextView nameView;
        TextView numView;

        public ItemHolder(View view) {
            typeView = (TextView) view.findViewById(R.id.tv_data_type);
            nameView = (TextView) view.findViewById(R.id.tv_company_name);
            numView = (TextView) view.findViewById(R.id.tv_num);
            // The holder sets itself as the tag here, so getView's else branch can cast the tag
            // back.
            view.setTag(this);
        }
    }
}
