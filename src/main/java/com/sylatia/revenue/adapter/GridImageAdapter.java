/*
 * Backs a grid of entries, each an image and a title taken from a GridImage. getView inflates
 * layout_item_share for each new cell and keeps its views in a GridImageHolder on the tag. On
 * reuse it only rebinds the resource id and title.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.GridImage;

import java.util.List;

public class GridImageAdapter extends BaseAdapter {

    private Context context;
    private List<GridImage> images;
    private LayoutInflater inflater;

    public GridImageAdapter(Context context, List<GridImage> images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is held by reference, so edits appear after a refresh.
        return images.size();
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridImageHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_item_share, null);
            holder = new GridImageHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.imageView = (ImageView) view.findViewById(R.id.image_view);
            view.setTag(holder);
        } else {
            holder = (GridImageHolder) view.getTag();
        }
        // Read straight from the list, so the cell always shows the entry at its current position.
        GridImage image = images.get(i);
        holder.imageView.setImageResource(image.getResourceId());
        holder.titleView.setText(image.getTitle());
        return view;
    }

    class GridImageHolder {
        TextView titleView;
        ImageView imageView;
    }
}
