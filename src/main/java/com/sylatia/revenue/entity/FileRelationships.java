/*
 * Links a file, by name, to an owning record through foreignUUID and a numeric fileType,
 * optionally with a contract UUID and a FileEntity. parseJson builds these from HaoResult lists
 * and logs and skips any record that throws. Expendable looks up its relation row by its own guid
 * and type 4, which this class names TYPE_RECEIVER_RECEIVABLE. fileEntity is never filled by
 * parsing and must be set separately.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;
import app.util2.Logger;
import base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class FileRelationships extends BaseEntity {
    /**
     * fileType is a plain int; nothing in this class checks it against these constants.
     * Receipt-side values are 1 to 4 and payment-side values are 11 to 13.
     */
    public static final int TYPE_ATTACH_IMAGE = 1;//目前主要是营销单据，归属方
    public static final int TYPE_INVOICE_IMAGE = 2;
    public static final int TYPE_RECEIVE_IMAGE = 3;//已收款
    public static final int TYPE_RECEIVER_RECEIVABLE = 4;//应收款
    public static final int TYPE_PAY_ATTACH_IMAGE = 11;//付款单据
    public static final int TYPE_PAY_INVOICES_IMAGE = 12;//付款发票
    public static final int TYPE_FACT_PAY_IMAGE = 13;//实付款

    private String fileName;

    private int fileType; //文件夹类型
    private String foreignUUID;//外键ID

    /**
     * Not set by parseJson; a parsed relation has a null fileEntity until setFileEntity is called.
     */
    private FileEntity fileEntity;//关联外键
    private String contractUUID; //合同ID


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getForeignUUID() {
        return foreignUUID;
    }

    public void setForeignUUID(String foreignUUID) {
        this.foreignUUID = foreignUUID;
    }

    public FileEntity getFileEntity() {
        return this.fileEntity;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    /**
     * 解析json数据
     */
    public static List<FileRelationships> parseJson(ArrayList result) {
        // A null or empty list returns an empty result. The mapping is uuid to guid, plus
        // fileType, foreignUUID and fileName under their own keys.
        List<FileRelationships> list = new ArrayList<FileRelationships>();
        if (result != null && result.size() > 0) {
            FileRelationships fileRelationships;
            for (int i = 0; i < result.size(); i++)
                try {
                    fileRelationships = new FileRelationships();
                    HaoResult mcmRs = (HaoResult) result.get(i);
                    //id
                    fileRelationships.setGuid(StringUtils.toTrimmedString(mcmRs.find("uuid")));
                    fileRelationships.setFileType(StringUtils.toInt(mcmRs.find("fileType")));
                    fileRelationships.setForeignUUID(StringUtils.toTrimmedString(mcmRs.find("foreignUUID")));
                    fileRelationships.setFileName(StringUtils.toTrimmedString(mcmRs.find("fileName")));

                    fileRelationships.setCreatedTime(StringUtils.toTrimmedString(mcmRs.find("createTime")));
                    fileRelationships.setModifyTime(StringUtils.toTrimmedString(mcmRs.find("lastModifyTime")));
                    fileRelationships.setAuthCode(StringUtils.toTrimmedString(mcmRs.find("authCode")));
                    // contractUUID is the only key here fetched with findAsString rather than
                    // find.
                    fileRelationships.setContractUUID(StringUtils.toTrimmedString(mcmRs.findAsString("contractUUID")));
                    fileRelationships.setUserId(mcmRs.findAsInt("userID") + "");
                    fileRelationships.setOpUserID(mcmRs.findAsInt("opUserID") + "");

                    // Records that threw before this point are not added, so the list can be
                    // shorter than the input.
                    list.add(fileRelationships);
                } catch (Exception ex) {
                    Logger.e(ex.getMessage(), ex);
                }
        }
        return list;
    }

}
