/*
 * Shows a grid of picked images and documents plus an add tile, with a remaining-uploads counter
 * and, in edit mode, a delete button on each picture. setImages stores the list and derives
 * remainingCount from maxCount. getView chooses for each item between the add tile, a local file,
 * an http URL and the failure image. Delete presses go through onItemTouch, which asks for
 * confirmation before notifyRemove passes the position to the OnRemoveListener. setMaxCount must
 * come before setImages, because remainingCount is computed from maxCount only there.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.FileSizeUtil;
import app.util.StringUtils;
import app.util2.DocumentFileUtil;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.GridImage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseImageAdapter {

    public boolean editable;//是否可以编辑
    public int maxCount; //最大张数
    /**
     * Items in display order. A nonzero resource id marks the add tile; zero marks a real file or
     * URL.
     */
    public final List<GridImage> images = new ArrayList<>();
    public OnRemoveListener listener;
    /**
     * Uploads still allowed, equal to maxCount minus the real items. It is recomputed only by
     * setImages and is shown in every tile's counter text.
     */
    public int remainingCount = 0;
    /**
     * Tile side in pixels, computed from the column count and spacings.
     */
    public final int imageSize;
    public final LayoutInflater inflater;

    public static class GridViewHolder {
        public RelativeLayout itemLayout;
        public RoundedImageView image;
        public ImageView addIcon;
        public ImageButton removeButton;
        public LinearLayout addLayout;
        public ProgressBar progressBar;
        public TextView totalText;
    }

    public ImageGridAdapter(Context context, int colNumber, int verticalSpacing, int horizontalSpacing) {

        super(context);

        this.inflater = LayoutInflater.from(context);
        imageSize = DialogUtils.calculateItemSize(context, colNumber, verticalSpacing, verticalSpacing, horizontalSpacing);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Requires a listener; onItemTouch calls this only after checking that one is set.
     */
    public final void notifyRemove(int pos) {
        listener.onRemove(pos);
    }

    /**
     * Handles touches on a tile's remove button and consumes every event. On down it asks the
     * parent not to intercept, so the grid does not take over the gesture as a scroll, and it
     * shows the pressed state; cancel and up undo both. On up, if a listener is set, a
     * confirmation dialog opens, and the position captured at bind time is removed only if the
     * user confirms.
     */
    public final boolean onItemTouch(final int position, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                v.setPressed(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                v.getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    DialogUtils.showConfirmDialog(context, context.getString(R.string.DELETE_CONFIRM), () -> notifyRemove(position));
                }
                break;
        }
        return true;
    }

    /**
     * 设置图片，并计算剩余可上传张数
     */
    public void setImages(List<GridImage> gridImages) {
        this.images.clear();
        this.images.addAll(gridImages);
        // Counts real items, those with resource id 0. For a maxCount of 9 and three pictures plus
        // the add tile, usingSize is 3 and remainingCount becomes 6.
        int usingSize = 0;
        for (int i = 0; i < this.images.size(); i++) {
            if (this.images.get(i).getResourceId() == 0) {
                usingSize++;
            }
        }

        this.remainingCount = this.maxCount - usingSize;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_addphoto_grid, parent, false);
            holder = new GridViewHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.mImageView);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.removeButton = (ImageButton) convertView.findViewById(R.id.btnRemove);
            holder.addLayout = (LinearLayout) convertView.findViewById(R.id.ll_add);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.mProgressBar);
            holder.totalText = (TextView) convertView.findViewById(R.id.tv_total_toupload);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        holder.image.setImageResource(R.mipmap.default_img);

        final GridImage entity = this.images.get(position);

        // The listener is set again on every bind, so a recycled button deletes the position it
        // now shows.
        holder.removeButton.setOnTouchListener((v, event) -> onItemTouch(position, v, event));

        RelativeLayout.LayoutParams addLayoutParams = (RelativeLayout.LayoutParams) holder.addLayout.getLayoutParams();
        holder.totalText.setText(context.getString(R.string.addphoto_max_upload_format, remainingCount));

        // With a maxCount of 0 the per-item branch is skipped, so the tile keeps the default image
        // and whatever visibility it had before.
        if (this.maxCount != 0) {

            // A nonzero resource id is the add tile, so only the add layout is shown.
            if (entity.getResourceId() != 0) {

                holder.removeButton.setVisibility(View.GONE);
                holder.addLayout.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);

            } else {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.addLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);

                // A local file takes precedence over a URL and needs no spinner.
                if (StringUtils.notBlank(entity.getLocalFile())) {
                    holder.progressBar.setVisibility(View.GONE);

                    String lowerPath = entity.getLocalFile().toLowerCase();
                    if (lowerPath.endsWith(".pdf")) {
                        DocumentFileUtil.loadPdfThumbnail(holder.image, entity.getLocalFile());
                    } else if (lowerPath.endsWith(".doc") || lowerPath.endsWith(".docx")) {
                        holder.image.setImageResource(R.mipmap.ic_doc_file);
                    } else {
                        // Images are resolved to a full path and decoded by Universal Image Loader
                        // with the tile size as the target size.
                        String filePath = FileSizeUtil.resolvePath(AppContext.getInstance(), entity.getLocalFile());
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(filePath), holder.image, new com.nostra13.universalimageloader.core.assist.ImageSize(imageSize, imageSize));
                    }
                } else {
                    if (StringUtils.notBlank(entity.getImgurl())) {
                        // Only http URLs are drawn. Documents get a type icon, images load
                        // directly, and the spinner is hidden at once.
                        if (entity.getImgurl().startsWith("http")) {
                            String lowerPath = entity.getImgurl().toLowerCase();
                            if (lowerPath.endsWith(".pdf")) {
                                holder.image.setImageResource(R.mipmap.ic_pdf_file);
                            } else if (lowerPath.endsWith(".doc") || lowerPath.endsWith(".docx")) {
                                holder.image.setImageResource(R.mipmap.ic_doc_file);
                            } else {
                                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(entity.getImgurl(), holder.image);
                            }
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // There is neither a local file nor a URL, so the tile shows the failure
                        // image.
                        holder.image.setImageResource(R.mipmap.fail_img);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }
                // Pictures get a remove button only in editable mode.
                if (this.editable) {
                    holder.removeButton.setVisibility(View.VISIBLE);
                }

            }
        }


        // In edit mode the whole tile is an imageSize square and the add layout is 8dp smaller;
        // with an imageSize of 200px at density 2 that is 200 - 16 = 184px.
        if (this.editable) {
            holder.itemLayout.setLayoutParams(new AbsListView.LayoutParams(this.imageSize, this.imageSize));
            addLayoutParams.height = addLayoutParams.width = this.imageSize - DensityUtils.dpToPx(this.context, 8.0F);

            holder.addLayout.setLayoutParams(addLayoutParams);
        } else {
            // Otherwise the image and the add layout each get their own imageSize square, and the
            // tile's own layout params are left as inflated.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.imageSize, this.imageSize);
            holder.image.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(this.imageSize, this.imageSize);
            holder.addLayout.setLayoutParams(addParams);
        }
        return convertView;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface OnRemoveListener {
        void onRemove(int position);
    }

}
