/*
 * Shows a grid of attachment thumbnails, one per FileRelationships entry, and refreshes an entry
 * when an upload-complete event arrives. getView resets a recycled AttachmentViewHolder and binds
 * the item to it. loadRelationship then picks a source: a local file, an http URL, or a private
 * file fetched through downloadFile, whose result comes back through the holder's guarded
 * callback. The constructor registers the adapter with the default EventBus, and
 * onFileUploadComplete swaps in a fresh FileEntity for the matching entry and redraws the list.
 * Call unregisterBus when the adapter is no longer used, because the bus keeps it as a subscriber
 * until then.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.api.FileService;
import app.event.MessageWrapper;
import app.util.DialogUtils;
import app.util.FileSizeUtil;
import app.util.StringUtils;
import app.util2.DocumentFileUtil;
import app.util2.Logger;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附件adapter
 */
public class AttachmentsAdapter extends BaseImageAdapter {

    /**
     * Items shown by the grid. setFiles replaces its contents, but the list object itself never
     * changes.
     */
    public final List<FileRelationships> files = new ArrayList<>();
    public final LayoutInflater inflater;
    /**
     * Side length in pixels of each square tile, computed once from the column count and spacings;
     * both the image and the add layout are sized to it.
     */
    public final int imageSize;

    /**
     * Cached views of one tile plus the item it is currently bound to, which lets a late download
     * result be matched to the right item.
     */
    public static class AttachmentViewHolder {

        public RelativeLayout itemLayout;
        public RoundedImageView image;
        public ImageView addIcon;
        public ImageButton removeButton;
        public LinearLayout addLayout;
        public ProgressBar progressBar;
        public ImageView syncStatusIcon;  // 同步状态图标
        /**
         * Item this holder is bound to. getView sets it before loading starts, and getCallback
         * compares against it by reference.
         */
        public FileRelationships relationships;

        public static void hideProgressOf(AttachmentViewHolder holder) {
            holder.hideProgress();
        }

        /**
         * Does nothing when the inflated layout has no progress bar.
         */
        public final void hideProgress() {
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
        }

        /**
         * There is one callback per holder; getCallback wraps it so a finished download is shown
         * only while the recycled view is still bound to the item it was started for.
         */
        public final FileService.DownloadCallback callback = new FileService.DownloadCallback() {

            // On a failed download the tile shows the failure image in place of the default
            // placeholder.
            @Override
            public void onError(String msg) {
                hideProgressOf(AttachmentViewHolder.this);
                image.setImageResource(R.mipmap.fail_img);
            }

            @Override
            public void onDownloaded(String key, final String filePath) {
                if (StringUtils.notBlank(filePath) && filePath.toLowerCase().endsWith(".pdf")) {
                    progressBar.setVisibility(View.GONE);
                    DocumentFileUtil.loadPdfThumbnail(image, filePath);
                    return;
                }

                // The progress bar is hidden whether the image loads or fails, so a tile does not
                // keep spinning after a finished download.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + filePath, image, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap result) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        progressBar.setVisibility(View.GONE);
                    }

                });

            }
        };

        public FileService.DownloadCallback getCallback() {
            // Snapshot of the item bound right now. If the holder is rebound to another item
            // before the download finishes, relationships no longer equals it and the result is
            // dropped, so a recycled tile never shows another item's file.
            final FileRelationships bound = relationships;
            return new FileService.DownloadCallback() {
                @Override
                public void onError(String msg) {
                    if (relationships == bound) {
                        callback.onError(msg);
                    }
                }

                @Override
                public void onDownloaded(String url, String filePath) {
                    if (relationships == bound) {
                        callback.onDownloaded(url, filePath);
                    }
                }
            };
        }
    }

    public AttachmentsAdapter(Context context, int colNumber, int verticalSpacing, int horizontalSpacing) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.imageSize = DialogUtils.calculateItemSize(context, colNumber, verticalSpacing, verticalSpacing, horizontalSpacing);
        // Registers only when not yet registered, because EventBus throws if the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 设置附件列表
     */
    public void setFiles(List<FileRelationships> fileEntities) {
        // Copies the given list, so later changes to the caller's list do not affect the grid; a
        // null argument throws at addAll.
        this.files.clear();
        this.files.addAll(fileEntities);
        this.notifyDataSetChanged();
    }


    public final void loadEntityImage(AttachmentViewHolder holder, FileEntity e) {

        // Resolves the stored path against the app context before checking whether the file exists
        // on disk.
        String filePath = FileSizeUtil.resolvePath(AppContext.getInstance(), e.getFilePath());

        File localFile = new File(filePath);
        if (localFile.exists()) {

            // A local file needs no download, so the spinner goes away at once.
            holder.progressBar.setVisibility(View.GONE);

            if (filePath.toLowerCase().endsWith(".pdf")) {

                DocumentFileUtil.loadPdfThumbnail(holder.image, filePath);

            } else {
                // A nonzero resource means a generic file icon is used; zero means the file is
                // treated as an image and decoded by Glide at tile size.
                int iconRes = DocumentFileUtil.getFileIcon(filePath);
                if (iconRes != 0) {
                    holder.image.setImageResource(iconRes);
                } else {
                    showImage(holder.image, this.imageSize, filePath);
                }
            }

            return;
        }

        String fileUrl = e.getFileUrl();
        // There is neither a local file nor a URL, so the tile shows the failure image and loading
        // stops.
        if (StringUtils.isBlank(fileUrl)) {
            holder.image.setImageResource(R.mipmap.fail_img);
            holder.progressBar.setVisibility(View.GONE);
            return;
        }

        // Only URLs beginning with http are loaded directly, and the spinner is hidden right away
        // rather than when the image finishes.
        if (e.getFileUrl().startsWith("http")) {
            int iconRes = DocumentFileUtil.getFileIcon(fileUrl);
            if (iconRes != 0) {
                holder.image.setImageResource(iconRes);
            } else {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(e.getFileUrl(), holder.image);
            }
            holder.progressBar.setVisibility(View.GONE);
        } else {
            // Any other value is treated as a private file name and fetched through FileService;
            // the spinner stays visible until the guarded callback reports back.
            downloadFile(e.getFileUrl(), holder.getCallback());
        }

    }

    /**
     * Chooses how to show one item: without a FileEntity, or without a local path, the file name
     * is downloaded; otherwise loadEntityImage handles local and URL sources.
     */
    public final void loadRelationship(AttachmentViewHolder holder, FileRelationships relationships) {

        String fileName = relationships.getFileName();
        FileEntity fileEntity = relationships.getFileEntity();

        if (fileEntity == null) {
            // 没有绑定的 FileEntity，下载后展示
            this.downloadFile(fileName, holder.getCallback());
            return;
        }


        String filePath = fileEntity.getFilePath();
        if (StringUtils.isBlank(filePath)) {
            // 没有本地路径，下载后展示，并把文件名写入 FileEntity
            this.downloadFile(fileName, holder.getCallback());
            // The name is stored only after the download has started, so the current load does not
            // depend on it.
            fileEntity.setFileName(fileName);
            return;
        }

        // 有本地路径，加载本地文件或远程 Url 图片
        this.loadEntityImage(holder, fileEntity);
    }

    /**
     * Undoes the constructor's registration so the bus stops delivering events to this adapter.
     */
    public void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 加载同步状态图标
     *
     * @param holder 视图持有者
     * @param relationships 文件关系
     */
    public final void loadSyncStatus(AttachmentViewHolder holder, FileRelationships relationships) {
        // Returns early for layouts that have no sync icon.
        if (holder.syncStatusIcon == null) {
            return;
        }
        
        FileEntity entity = relationships.getFileEntity();
        // The entity is passed as is and may be null when the item has no FileEntity.
        DocumentFileUtil.updateSyncIcon(holder.syncStatusIcon, entity);
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across setFiles.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttachmentViewHolder holder;
        // A row view is inflated only when there is none to reuse; the holder travels in the
        // view's tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_image, parent, false);
            holder = new AttachmentViewHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.mImageView);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.removeButton = (ImageButton) convertView.findViewById(R.id.btnRemove);
            holder.addLayout = (LinearLayout) convertView.findViewById(R.id.ll_add);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.mProgressBar);
            holder.syncStatusIcon = (ImageView) convertView.findViewById(R.id.iv_sync_status);
            convertView.setTag(holder);
        } else {
            holder = (AttachmentViewHolder) convertView.getTag();
        }

        // Every bind resets the spinner, placeholder, background, scale type and sync icon,
        // because a recycled view still shows the previous item's state.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.image.setImageResource(R.mipmap.default_img);
        holder.image.setBackgroundColor(Color.WHITE);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.syncStatusIcon.setVisibility(View.GONE);  // 默认隐藏，根据同步状态显示

        // Fresh square params of imageSize keep the image and the add layout at the computed tile
        // size, whatever the inflated layout says.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.imageSize, this.imageSize);
        holder.image.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(this.imageSize, this.imageSize);
        holder.addLayout.setLayoutParams(addParams);

        // The item is bound to the holder before loading starts because getCallback snapshots
        // holder.relationships; binding afterwards would make this item's own download result be
        // discarded.
        FileRelationships entity = this.files.get(position);

        // 1、绑定关系
        holder.relationships = entity;
        // 2、加载图片
        this.loadRelationship(holder, entity);
        // 3、加载同步状态图标
        this.loadSyncStatus(holder, entity);

        return convertView;
    }

    /**
     * 通过事件更新列表展示状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadComplete(MessageWrapper event) {

        // Runs on the main thread because of ThreadMode.MAIN, so it can touch the list and views
        // directly. A null event or a null message is ignored.
        if (event == null
                || event.getMessage() == null) {
            return;
        }

        Message msg = event.getMessage();
        // Only message code 3 is handled; it carries the uploaded file's path in obj. Other codes
        // are ignored.
        switch (msg.what) {
            case 3:
                // 消息携带文件路径，更新对应条目
                String filePath = (String) msg.obj;
                if (StringUtils.isBlank(filePath)) {
                    return;
                }
                // Looks for an entry whose FileEntity local path equals the message path exactly;
                // entries without a FileEntity are skipped.
                for (int i = 0; i < this.files.size(); i++) {
                    FileRelationships relationships = this.files.get(i);
                    if (relationships == null || relationships.getFileEntity() == null) {
                        continue;
                    }

                    String localFilePath = relationships.getFileEntity().getFilePath();
                    if (StringUtils.notBlank(localFilePath) && localFilePath.equals(filePath)) {

                        try {
                            // Reloads the entity from FileService so the item shows its
                            // post-upload state. A null result or an exception moves on to the
                            // next entry instead of stopping.
                            FileEntity fe = FileService.getInstance()
                                    .getFileEntity(localFilePath);
                            if (fe != null) {
                                relationships.setFileEntity(fe);
                            } else {
                                continue;
                            }
                        } catch (Exception e) {
                            Logger.error("AttachmentsAdapter", "onFileUploadComplete error: " + e.getMessage());
                            continue;
                        }

                        // Only the first entry that reloads successfully is refreshed; the whole
                        // list is then redrawn and the method returns.
                        this.notifyDataSetChanged();
                        return;
                    }

                }
                break;
        }

    }

}
