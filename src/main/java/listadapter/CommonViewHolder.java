/*
 * Builds or reuses a list row's holder: the holder inflates the row layout once, stores itself as
 * the row view's tag, and later calls get it back from that tag. Child views are looked up by id
 * on first use and then cached, and the setters return the holder so calls can be chained.
 */
package listadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * CommonAdapter 的行：缓存按 id 找到的控件，提供链式赋值。
 */
public class CommonViewHolder {

    public final View convertView;
    public final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get depends on this tag, because a recycled row view becomes its holder again only
        // through it.
        convertView.setTag(this);
    }

    /**
     * A non-null convertView must have been made by this class, since its tag is cast back to a
     * holder; layoutId is used only when a new row is inflated.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    // 文本为空时显示 defaultText
    public CommonViewHolder setText(int viewId, String text, String defaultText) {
        TextView view = getView(viewId);
        view.setText(text == null || text.length() == 0 ? defaultText : text);
        return this;
    }

    public CommonViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoader.getInstance().displayImage(url, view);
        return this;
    }
}
