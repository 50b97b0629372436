/*
 * Describes one item in a share or image grid. An item is either a title and resource id tied to a
 * share platform, or an image URL, optionally with a resource id or local file path.
 */
package com.sylatia.jihetong.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class Icons {
    private String title;
    private int res;
    private String imgurl;
    private String localFile;
    private SHARE_MEDIA share_media;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public Icons() {
    }

    /**
     * Used for share targets; imgurl and localFile stay null.
     */
    public Icons(String title, int res, SHARE_MEDIA share_media) {
        this.title = title;
        this.res = res;
        this.share_media = share_media;
    }

    /**
     * Only the image URL is set, so res stays 0 and share_media stays null.
     */
    public Icons(String imgUrl) {
        this.imgurl = imgUrl;
    }
    public Icons(String imgUrl,int res) {
        this.imgurl = imgUrl;
        this.res = res;
    }
}
