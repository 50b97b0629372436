/*
 * Parcelable value object for one album entry. It carries a file path, a URI derived lazily from
 * that path, a drawable-resource placeholder flag, edit, compression and upload state, a selection
 * mark and dimensions. writeToParcel and the Parcel constructor encode the same twelve fields in
 * the same order, which is what lets lists of these pass between the picker, the preview screen
 * and the caller. fromFilePaths and getFilePaths convert between path lists and image lists
 * without touching the instance they are called on, so callers use a throwaway instance.
 */
package com.sylatia.revenue.ui.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.utils.ImageUtil;

import java.util.ArrayList;

public class HuImage implements Parcelable {

    /**
     * id
     */
    public int imageId;
    /**
     * 主要用于存放资源文件里的图片
     */
    public boolean isDrawableRes;
    /**
     * 图片路径地址
     */
    public String uri;
    /**
     * 图片文件路径
     */
    public String filePath;
    /**
     * 剪裁后的图片文件路径
     */
    public String editedFilePath;
    /**
     * 是否已经压缩
     */
    public boolean compressedSuccess;
    /**
     * 压缩后的图片路径
     */
    public String compressedFilePath;

    /**
     * 标记，标识已选中
     */
    public boolean isSelected;
    /**
     * 如果是Res资源，就取到对应的采用这个
     */
    public int drawRes;

    /**
     * 图片宽度值
     */
    public int width;
    /**
     * 图片高度值
     */
    public int height;

    /**
     * 是否已经上传成功
     */
    public boolean isUploadSuccess;


    /**
     * Used by fromFilePaths and by the camera result, which set only filePath afterwards.
     */
    public HuImage() {
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 从给定的HuImage列表中提取文件路径列表
     *
     * <p>
     *     该方法遍历传入的HuImage列表，使用每个HuImage对象的getFilePath()方法获取其文件路径，
     *     并将所有文件路径收集到一个新的字符串列表中返回。如果输入列表为null或空，
     *     则返回一个空的列表。
     * </p>
     *
     * @param images 包含多个HuImage对象的列表，可能为null或空
     * @return ArrayList<String> 包含所有HuImage对象文件路径的列表，如果输入列表为null或空，
     *                           则返回一个空的列表
     */
    public ArrayList<String> getFilePaths(ArrayList<HuImage> images) {
        ArrayList<String> ret = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                ret.add(images.get(i).getFilePath());
            }
        }
        return ret;
    }

    /**
     * 将字符串列表转换为图片列表
     *
     * <p>
     *     该方法用于将传入的字符串列表转换为图片列表，每个字符串被视为图片的文件路径，
     * 并创建相应的Image对象返回。如果输入的字符串列表为null或者为空，则返回一个空的图片列表。
     * </p>
     *
     * @param images 字符串列表，包含图片文件路径，可能为null或空
     * @return ArrayList<HuImage> 转换后的图片列表，如果输入列表为null或空则返回空列表
     */
    public ArrayList<HuImage> fromFilePaths(ArrayList<String> images) {
        // Each created image carries only filePath; its uri stays null until getUri derives it.
        ArrayList<HuImage> ret = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                HuImage image = new HuImage();
                image.setFilePath(images.get(i));
                ret.add(image);
            }
        }
        return ret;
    }

    public boolean isDrawableRes() {
        return isDrawableRes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 获取图像的URI地址
     * <p>
     * 如果当前实例的uri字段为空，则根据filePath生成对应的Uri并返回其字符串表示形式。
     *
     * @return String类型，表示图像的URI字符串。如果uri已存在，则直接返回；否则通过filePath生成后返回。
     */
    public String getUri() {
        // Derived once and cached. A later setFilePath does not refresh it, so the path must be
        // set before the first call. Only null triggers derivation; an empty string is returned as
        // is.
        if (uri == null) {
            uri = ImageUtil.getUriFromPath(AppContext.getInstance(), getFilePath()).toString();
        }
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Lists every field, including the null ones, which helps when comparing an image before
        // and after a parcel round trip.
        return "HuImage{" +
                "imageId=" + imageId +
                ", isDrawableRes=" + isDrawableRes +
                ", uri='" + uri + '\'' +
                ", filePath='" + filePath + '\'' +
                ", editedFilePath='" + editedFilePath + '\'' +
                ", compressedSuccess=" + compressedSuccess +
                ", compressedFilePath='" + compressedFilePath + '\'' +
                ", isSelected=" + isSelected +
                ", drawRes=" + drawRes +
                ", width=" + width +
                ", height=" + height +
                ", isUploadSuccess=" + isUploadSuccess +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        // Booleans are written as 1 or 0 and read back as == 1. Every write here must match a read
        // at the same position in the Parcel constructor; adding a field means adding it at the
        // same place in both.
        dest.writeInt(isDrawableRes ? 1 : 0);
        dest.writeString(uri);
        dest.writeString(filePath);
        dest.writeString(editedFilePath);
        dest.writeInt(compressedSuccess ? 1 : 0);
        dest.writeString(compressedFilePath);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeInt(drawRes);
        dest.writeInt(width);//宽
        dest.writeInt(height);//高
        dest.writeInt(isUploadSuccess ? 1 : 0);
    }

    /**
     * Parcel uses this when rebuilding HuImage lists from intents, such as image_urls for the
     * preview screen and DATA_ARRAY for the caller.
     */
    public static final Creator<HuImage> CREATOR = new Creator<HuImage>() {
        @Override
        public HuImage createFromParcel(Parcel in) {
            return new HuImage(in);
        }

        @Override
        public HuImage[] newArray(int size) {
            return new HuImage[size];
        }
    };

    /**
     * Parameters follow the same order as the parcel layout.
     */
    public HuImage(int imageId, boolean isDrawableRes, String uri, String filePath, String editedFilePath, boolean compressedSuccess, String compressedFilePath, boolean isSelected, int drawRes, int width, int height, boolean isUploadSuccess) {
        this.imageId = imageId;
        this.isDrawableRes = isDrawableRes;
        this.uri = uri;
        this.filePath = filePath;
        this.editedFilePath = editedFilePath;
        this.compressedSuccess = compressedSuccess;
        this.compressedFilePath = compressedFilePath;
        this.isSelected = isSelected;
        this.drawRes = drawRes;
        this.width = width;
        this.height = height;
        this.isUploadSuccess = isUploadSuccess;
    }

    /**
     * Leaves filePath null, so getFilePath returns null while getUri returns the given string.
     */
    public HuImage(String uri) {
        this.uri = uri;
    }

    public HuImage(String uri, boolean isSelected) {
        this.uri = uri;
        this.isSelected = isSelected;
    }

    /**
     * Builds the camera tile: isDrawableRes true with a mipmap id in drawRes, and no path or URI.
     */
    public HuImage(boolean isDrawableRes, int drawRes) {
        this.isDrawableRes = isDrawableRes;
        this.drawRes = drawRes;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public HuImage(Parcel in) {
        imageId = in.readInt();
        isDrawableRes = in.readInt() == 1;
        uri = in.readString();
        filePath = in.readString();
        editedFilePath = in.readString();
        compressedSuccess = in.readInt() == 1;
        compressedFilePath = in.readString();
        isSelected = in.readInt() == 1;
        drawRes = in.readInt();
        width = in.readInt();
        height = in.readInt();
        isUploadSuccess = in.readInt() == 1;
    }

}
