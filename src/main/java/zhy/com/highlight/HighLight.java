/*
 * Collects targets on an activity and shows them all at once through one HightLightView added over
 * the window's decor view. Each add measures the target's rectangle straight away and lets its
 * position callback fill the tip's margins, so targets must already be laid out. show and remove
 * toggle that single overlay.
 */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

/**
 * A guide over an activity: each added target is shown through a dimmed mask, with its tip layout
 * beside it. A tap on the mask removes the guide.
 */
public class HighLight implements HighLightInterface {

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /**
     * Describes one target: its tip layout, its rectangle in decor-view coordinates, the margins
     * its callback filled, and the shape to cut from the mask.
     */
    public static class ViewPosInfo {
        public int layoutId = -1;
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface LightShape {
        void shape(android.graphics.Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    private final Context context;
    /**
     * HightLightView keeps this same list and reads it again on every redraw.
     */
    private final List<ViewPosInfo> viewRects = new ArrayList<>();
    private OnClickCallback clickCallback;
    private OnRemoveCallback onRemoveCallback;
    private HightLightView hightLightView;

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        // The context must be an Activity, and the id must resolve to a view in its window;
        // otherwise the next method fails.
        return addHighLight(((Activity) context).findViewById(viewId), decorLayoutId, onPosCallback, lightShape);
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewGroup parent = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        int[] target = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(target);
        parent.getLocationInWindow(base);
        // Subtracting the decor view's window position gives coordinates within the decor view: a
        // 200×80 target at window (40, 300), with the decor at (0, 0), gives (40, 300, 240, 380).
        RectF rect = new RectF(target[0] - base[0], target[1] - base[1],
                target[0] - base[0] + view.getWidth(), target[1] - base[1] + view.getHeight());

        ViewPosInfo info = new ViewPosInfo();
        info.layoutId = decorLayoutId;
        info.rectF = rect;
        info.view = view;
        MarginInfo marginInfo = new MarginInfo();
        // The callback receives the space from the rect to the decor's right and bottom edges:
        // with a 1080×1920 decor, that example gives 840 and 1540.
        onPosCallback.getPos(parent.getWidth() - rect.right, parent.getHeight() - rect.bottom, rect, marginInfo);
        info.marginInfo = marginInfo;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        viewRects.add(info);
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public HighLight setOnRemoveCallback(OnRemoveCallback onRemoveCallback) {
        this.onRemoveCallback = onRemoveCallback;
        return this;
    }

    @Override
    public HighLight show() {
        // A second show while the guide is up does nothing, so a target added after show gets no
        // tip until the guide is removed and shown again.
        if (hightLightView != null) {
            return this;
        }
        hightLightView = new HightLightView(context, viewRects);
        hightLightView.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onClick();
            }
            remove();
        });
        ViewGroup parent = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        parent.addView(hightLightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public HighLight remove() {
        if (hightLightView == null) {
            return this;
        }
        ViewGroup parent = (ViewGroup) hightLightView.getParent();
        if (parent != null) {
            parent.removeView(hightLightView);
        }
        // Clearing the field lets a later show build a fresh overlay. The remove callback fires
        // only when an overlay was actually up.
        hightLightView = null;
        if (onRemoveCallback != null) {
            onRemoveCallback.onRemove();
        }
        return this;
    }
}
