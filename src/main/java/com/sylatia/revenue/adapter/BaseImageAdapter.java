/*
 * Common base for the grid image adapters, holding the Context they load with. downloadFile
 * reports a blank name straight to the callback's onError instead of calling FileService.
 * showImage loads a path or URL through Glide, resized to a w-by-w square and shown without
 * animation.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.api.FileService;
import app.util.StringUtils;

public abstract class BaseImageAdapter extends BaseAdapter {

    public Context context;

    public BaseImageAdapter(Context context) {
        this.context = context;
    }

    public void downloadFile(String name, FileService.DownloadCallback callback) {
        if (StringUtils.isBlank(name)) {
            callback.onError("文件错误，请重试");
            return;
        }
        FileService fs = FileService.getInstance();
        fs.downloadPrivateFile(name, callback);
    }

    public void showImage(ImageView imageView, int w, String imgUrl) {
        Glide.with(context)
                .load(imgUrl)
                .override(w, w)
                .dontAnimate()
                .into(imageView);
    }
}
