/*
 * One photo album folder: its name, id, cover image and photo count. It is Serializable, but
 * writing it out needs HuImage to be serializable as well whenever coverPhoto is non-null.
 */
package com.sylatia.revenue.entity;

import com.sylatia.revenue.ui.album.HuImage;

import java.io.Serializable;

public class HuPhotoDirectory implements Serializable {
    private String folderName;
    private int folderId;
    private HuImage coverPhoto;
    private int photoCount;

    public HuImage getCoverPhoto() {
        return coverPhoto;
    }

    public int getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setCoverPhoto(HuImage coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }
}
