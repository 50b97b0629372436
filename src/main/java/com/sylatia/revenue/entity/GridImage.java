/*
 * Holds what one image tile displays: a title, a drawable resource id, a remote URL, a local file
 * path, a file type and an optional Umeng SHARE_MEDIA platform. It also carries updated/valid
 * flags, which default to false and true, and fileType defaults to an empty string. The
 * three-argument constructor builds share-platform tiles and the two-argument one builds
 * URL-backed tiles. share_media has no setter, so only the three-argument constructor can set it.
 */
package com.sylatia.revenue.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class GridImage {
    private String title;
    private int resourceId;
    private String imgurl;
    private String localFile;
    private SHARE_MEDIA share_media;
    private boolean updated = false;
    private boolean isValid = true;
    private String fileType = "";

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GridImage() {
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public GridImage(String title, int resourceId, SHARE_MEDIA share_media) {
        this.title = title;
        this.resourceId = resourceId;
        this.share_media = share_media;
    }

    public GridImage(String imgurl, int resourceId) {
        this.imgurl = imgurl;
        this.resourceId = resourceId;
    }
}
