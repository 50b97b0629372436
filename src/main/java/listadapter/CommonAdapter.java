/*
 * A BaseAdapter that holds a caller-owned list and a row layout id. getView passes convertView,
 * parent and layoutId to CommonViewHolder.get, lets the subclass fill that holder for the row's
 * item, and returns the holder's view.
 */
package listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 的通用适配器：每行用同一个布局，子类在 convert 中给 CommonViewHolder 的控件赋值。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    public final Context context;
    public final List<T> list;
    public final int layoutId;

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        // Held by reference, not copied, so the caller's changes show after notifyDataSetChanged.
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);
}
