/*
 * Shows one image in a zoomable PhotoView and lets the user close the viewer or save the picture.
 * onCreate reads the arguments written by newInstance or newInstanceWithBundle. onCreateView
 * inflates the layout and wires the tap and long-press handlers, then onViewCreated starts loading
 * and hands the view to a host that implements ImageBindListener. Taps go through finishViewer,
 * which uses the FinishListener captured in onAttach; a long press opens a one-item sheet whose
 * choice ends in saveImage. Saving decodes the source again through loadBitmap and falls back to
 * the drawable the PhotoView is showing.
 */
package com.sylatia.revenue.ui.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ActionSheetDialog;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.utils.ImageUtil;

import java.io.File;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment extends Fragment {

    /**
     * Set in onAttach; saveImage prefers it over getContext().
     */
    public Context context;
    public PhotoView photoView;
    public ProgressBar loadingBar;
    public String imageUri;
    public boolean touchEnabled;
    public boolean finishWithResult;
    public FinishListener finishListener;
    /**
     * Index handed to the host's onImageBind; -1, the default when no position argument is given,
     * skips that call.
     */
    public int position = -1;
    // 1 shows the bundled example image instead of imageUri
    public int imageType = 0;

    public ImageDetailFragment() {
    }

    private void showSaveMenu() {
        // The sheet needs an Activity; while detached this is null and no menu appears.
        if (getActivity() == null) return;
        ActionSheetDialog.showSheet(getActivity(), "保存到本地", this::onSaveClick);
    }

    /**
     * Unlike newInstance, the caller's bundle is used as is, so it can carry KEY_IMAGE_PAGE_TYPE;
     * a null bundle leaves no arguments and onCreate then only shows an error toast.
     */
    public static ImageDetailFragment newInstanceWithBundle(Bundle arguments) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * These keys must match the ones read in onCreate; this factory never writes the image type
     * key, so imageType stays 0.
     */
    public static ImageDetailFragment newInstance(String imageUri, boolean enableTouchGesture, boolean finishWithResult, int position) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("uri", imageUri);
        args.putBoolean("touch", enableTouchGesture);
        args.putBoolean("setResult", finishWithResult);
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    public final void saveImage() {
        final Bitmap bitmap = getCurrentBitmap();
        if (bitmap == null) {
            ToastUtils.show("图片未加载完成，请稍后重试");
            return;
        }
        // With neither context available the save is dropped without any toast.
        final Context ctx = this.context != null ? this.context : getContext();
        if (ctx == null) return;
        final boolean saved = ImageUtil.saveBitmapToGallery(ctx, bitmap);
        ToastUtils.show(saved ? "已保存到相册" : "保存失败");
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadImage();
        if (position >= 0 && photoView != null) {
            if (getActivity() instanceof ImageBindListener) {
                ((ImageBindListener) getActivity()).onImageBind(position, photoView);
            }
        }
    }

    /**
     * The host must implement FinishListener: the cast is unchecked, so any other Context makes
     * attaching throw ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.finishListener = (FinishListener) context;
    }

    /**
     * With touch disabled taps do nothing. With finishWithResult the host gets
     * onFinishWithResult(true) and decides itself, and the activity is left open. Otherwise the
     * activity is finished directly.
     */
    public final void finishViewer() {
        if (!touchEnabled) return;
        if (finishWithResult) {
            if (finishListener != null) {
                finishListener.onFinishWithResult(true);
            }
            return;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public final Bitmap loadBitmap() {
        try {
            if (imageType == 1) {
                return BitmapFactory.decodeResource(getResources(), R.mipmap.shili);
            }
            if (StringUtils.isBlank(imageUri)) return null;
            final Uri uri = imageUri.startsWith("/") && !imageUri.startsWith("file://") && !imageUri.startsWith("content://")
                    ? Uri.fromFile(new File(imageUri))
                    : Uri.parse(imageUri);
            if ("file".equals(uri.getScheme())) {
                final String path = uri.getPath();
                return path == null || !new File(path).exists() ? null : BitmapFactory.decodeFile(path);
            }
            if ("content".equals(uri.getScheme()) && getContext() != null) {
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream inputStream = getContext().getContentResolver().openInputStream(uri)) {
                    return inputStream == null ? null : BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            Logger.error("解码原图失败: " + e.getMessage());
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults, so imageUri stays null and loadImage
        // later reports a blank image.
        if (arguments == null) {
            ToastUtils.show("未知异常，请重试");
            return;
        }
        imageUri = arguments.getString("uri");
        touchEnabled = arguments.getBoolean("touch");
        finishWithResult = arguments.getBoolean("setResult");
        // Only a bundle given to newInstanceWithBundle can carry this key; 0 selects the normal
        // URI path.
        imageType = arguments.getInt("KEY_IMAGE_PAGE_TYPE", 0);
        position = arguments.getInt("position", -1);
    }

    /**
     * Recurses into the top layer of a TransitionDrawable, the image being faded in, until a
     * BitmapDrawable is reached; a recycled bitmap or any other drawable type gives null.
     */
    public final Bitmap extractBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) return bitmap;
        }
        if (drawable instanceof TransitionDrawable) {
            final TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
            final int layerCount = transitionDrawable.getNumberOfLayers();
            if (layerCount > 0) {
                return extractBitmap(transitionDrawable.getDrawable(layerCount - 1));
            }
        }
        return null;
    }

    /**
     * A fresh decode from the source is tried first; the PhotoView drawable covers sources
     * loadBitmap cannot read, such as http URIs.
     */
    public final Bitmap getCurrentBitmap() {
        final Bitmap loaded = loadBitmap();
        if (loaded != null) return loaded;
        if (photoView == null) return null;
        return extractBitmap(photoView.getDrawable());
    }


    public final void onPhotoTap(View view, float x, float y) {
        finishViewer();
    }

    public final void onViewTap(View view, float x, float y) {
        finishViewer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // photoView and loadingBar are assigned here, before onViewCreated calls loadImage, which
        // needs both.
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        photoView = v.findViewById(R.id.image);
        photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
        photoView.setOnViewTapListener((view, x, y) -> onViewTap(view, x, y));
        photoView.setOnLongClickListener((view) -> onLongClick(view));
        loadingBar = v.findViewById(R.id.loading);
        return v;
    }

    /**
     * Returning true consumes the long press, so no other long-click handling runs on the view.
     */
    public final boolean onLongClick(View v) {
        showSaveMenu();
        return true;
    }

    public final void onSaveClick(View view) {
        saveImage();
    }

    public final void loadImage() {
        // The example image is loaded straight from resources, so the loading bar is hidden at
        // once.
        if (imageType == 1) {
            com.bumptech.glide.Glide.with(context).load(R.mipmap.shili).dontAnimate().into(photoView);
            loadingBar.setVisibility(View.GONE);
            return;
        }
        // A blank URI shows a toast and leaves the loading bar as it is.
        if (StringUtils.isBlank(imageUri)) {
            ToastUtils.show("图片为空，请重试!");
            return;
        }
        // Same path-to-Uri rule as loadBitmap, so display and save read the same source.
        Uri uri = imageUri.startsWith("/") && !imageUri.startsWith("file://") && !imageUri.startsWith("content://")
                ? Uri.fromFile(new File(imageUri))
                : Uri.parse(imageUri);
        ImageUtil.displayPictureAndHide(uri, photoView, loadingBar);
    }

    /**
     * Implemented by the host activity; see onAttach.
     */
    public interface FinishListener {
        void onFinishWithResult(boolean result);
    }

    /**
     * Optional on the host; checked with instanceof in onViewCreated.
     */
    public interface ImageBindListener {
        void onImageBind(int position, PhotoView photoView);
    }
}
