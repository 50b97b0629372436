/*
 * A BaseAdapter for a photo grid, where selection is held as a list of file paths. getView binds
 * each cell and wires its check icon to toggle. toggle enforces the single-select and maxSize
 * rules, redraws the grid, then passes the live selection list to the listener. Drawable-resource
 * items are shown without a check icon and can never be selected.
 */
package com.sylatia.revenue.ui.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.sylatia.revenue.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.ToastUtils;

/**
 * 相册网格：每格一张图片，右上角勾选；最多选 maxSize 张，单选时选中新的即替换旧的。
 */
public class AlbumAdapter extends BaseAdapter {

    public final Context context;
    public final List<HuImage> images;
    public final int maxSize;
    public final int imageSize;
    /**
     * Holds file paths in click order. Because it is keyed by path, not position, a cell's checked
     * state is looked up by its image's path on every bind.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public boolean multiSelect;
    public OnSelectionChangedListener selectionListener;

    public AlbumAdapter(Context context, List<HuImage> images, int maxSize, int imageSize) {
        this.context = context;
        this.images = images;
        this.maxSize = maxSize;
        this.imageSize = imageSize;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setOnSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public HuImage getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
            // Only newly inflated cells get the square imageSize layout; recycled cells already
            // have it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        ImageView select = (ImageView) convertView.findViewById(R.id.iv_select);
        final HuImage image = getItem(position);
        if (image.isDrawableRes()) {
            // 拍照占位项
            photo.setImageResource(image.drawRes);
            // Early return for a drawable-resource item. The check icon is hidden and no click
            // listener is set.
            select.setVisibility(View.GONE);
            return convertView;
        }
        ImageLoader.getInstance().displayImage("file://" + image.getFilePath(), photo, new ImageSize(imageSize, imageSize));
        // Visibility is reset because a recycled cell may have come from a placeholder item that
        // hid the icon.
        select.setVisibility(View.VISIBLE);
        select.setSelected(selectedPaths.contains(image.getFilePath()));
        // The listener is set again on every bind, so a recycled cell toggles its current image
        // rather than the one it showed before.
        select.setOnClickListener(v -> toggle(image.getFilePath()));
        return convertView;
    }

    public final void toggle(String path) {
        // Examples: with maxSize 3 and three selected, a new path shows the toast and returns with
        // no redraw or callback. With maxSize 1, a new path replaces the old one. An already
        // selected path is always removed, even at the limit.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (maxSize == 1) {
            selectedPaths.clear();
            selectedPaths.add(path);
        } else if (selectedPaths.size() >= maxSize) {
            ToastUtils.show("最多选择" + maxSize + "张图片");
            return;
        } else {
            selectedPaths.add(path);
        }
        // Redraws every visible cell, which matters for single-select, where the previously
        // checked cell must lose its check.
        notifyDataSetChanged();
        if (selectionListener != null) {
            // Passes the adapter's own list, not a copy, so later toggles change the list the
            // listener holds.
            selectionListener.onSelectionChanged(selectedPaths);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(@NonNull ArrayList<String> selectedPaths);
    }
}
