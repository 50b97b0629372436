/*
 * Holds one data export record (id, email, time range, download link, creation time and export
 * type) plus a selection flag for the UI. parseJson builds one instance per HaoResult in the given
 * list. This parser has no try/catch, so an exception from any record ends the whole parse and
 * reaches the caller. No partial list is returned in that case.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导出数据实体
 */

public class ExportEntity {
    private int id;
    private String email;
    private String beginTime;
    private String endTime;
    private String downloadLinkLocal;
    private String createTime;
    private int exportType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDownloadLinkLocal() {
        return downloadLinkLocal;
    }

    public void setDownloadLinkLocal(String downloadLinkLocal) {
        this.downloadLinkLocal = downloadLinkLocal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getExportType() {
        return exportType;
    }

    public void setExportType(int exportType) {
        this.exportType = exportType;
    }

    /**
     * parseJson never sets this, so every parsed entity starts unselected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static List<ExportEntity> parseJson(ArrayList result) {
        List<ExportEntity> list = new ArrayList<>();
        // A null or empty list gives an empty result.
        if (result != null && result.size() > 0) {
            ExportEntity product;
            for (int i = 0; i < result.size(); i++) {
                product = new ExportEntity();
                HaoResult re = (HaoResult) result.get(i);
                product.setId( re.findAsInt("id"));
                product.setEmail( StringUtils.toTrimmedString( re.findAsString("email")));
                product.setBeginTime( StringUtils.toTrimmedString( re.findAsString("beginTime")));
                product.setEndTime( StringUtils.toTrimmedString( re.findAsString("endTime")));
                product.setDownloadLinkLocal( StringUtils.toTrimmedString( re.findAsString("downloadLinkLocal")));
                product.setCreateTime( StringUtils.toTrimmedString( re.findAsString("createTime")));
                // exportType is read as a nested HaoResult and passed to StringUtils.toInt, not
                // read with findAsInt like id.
                HaoResult subRe=re.findAsResult("exportType");
                product.setExportType( StringUtils.toInt(subRe));

                list.add(product);
            }
        }
        return list;
    }


}
