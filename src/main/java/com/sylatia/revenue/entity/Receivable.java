/*
 * Represents a planned receivable payment parsed from server results, with helpers that reload
 * related data from local storage on demand. parseJson maps each result to a Receivable, filling
 * its fee, due time, remark, contract uuid and inherited sync metadata. The boolean-taking getters
 * choose between cached fields and fresh database reads. getFee(true) reads the stored row, while
 * getFileRelationshipTb(true) and getFileTb(true) refresh and cache the attached file link and
 * file. getContractTb always queries the contract by uuid.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.databaseEntity.ReceivablesTable;

import app.dao.ContractRepository;
import app.dao.FileDbHelper;
import app.dao.FileRelationshipsDbHelper;
import app.dao.ReceivableDao;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

/**
 * 计划回款
 */

public class Receivable extends BaseEntity {

    /**
     * Not filled by parseJson; only setBusinessTime changes it.
     */
    private String businessTime;
    private String contractUUID;
    private double fee;
    private String toreceiveTime;
    private FileTable fileTb;
    /** 中间表 */
    private FileRelationshipTable fileRelationshipTb;

    /**
     * A null or empty input gives an empty list. An element that throws during conversion is
     * logged and left out, while later elements still parse.
     */
    public static List<Receivable> parseJson(List<HaoResult> temps) {

        List<Receivable> list = new ArrayList<>();
        HaoResult result;
        Receivable receiver;
        if (temps != null && !temps.isEmpty()) {
            for (int i = 0; i < temps.size(); i++) {

                try {
                    receiver = new Receivable();
                    result = temps.get(i);

                    receiver.setGuid(StringUtils.toTrimmedString(result.find("uuid")));
                    receiver.setFee(StringUtils.toDouble(result.findAsString("fee")));
                    receiver.setToreceiveTime(StringUtils.toTrimmedString(result.find("toreceiveTime")));
                    receiver.setRemark(StringUtils.toTrimmedString(result.find("remark")));
                    receiver.setContractUUID(StringUtils.toTrimmedString(result.find("contractUUID")));

                    receiver.setCreatedTime(StringUtils.toTrimmedString(result.find("createTime")));
                    receiver.setModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
                    receiver.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
                    // userID is read as an int and turned into its decimal string, so a value of
                    // 42 is stored as "42".
                    receiver.setUserId(result.findAsInt("userID") + "");
                    receiver.setOpUserID(result.findAsInt("opUserID") + "");
                    receiver.setSubversion(StringUtils.toInt(result.find("subversion")));
                    receiver.setIsValid(StringUtils.toInt(result.find("isValid")));

                    list.add(receiver);

                } catch (Exception e) {
                    Logger.e(e.getMessage(), e);
                }
            }
        }

        return list;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public ContractsTable getContractTb() {
        ContractRepository repository = new ContractRepository(AppContext.getInstance());
        return repository.findTableByUuid(getContractUUID());
    }

    public String getContractUUID() {
        return contractUUID;
    }

    /**
     * With isFromDb, the fee comes from the ReceivablesTable row with this guid, or 0 when no row
     * exists; the cached fee field is left unchanged.
     */
    public double getFee(boolean isFromDb) {
        if (isFromDb) {

            ReceivablesTable tb = new ReceivableDao(AppContext.getInstance()).getTableByUuid(getGuid());
            return tb == null ? 0 : tb.getFee();
        }
        return fee;
    }

    public FileRelationshipTable getFileRelationshipTb(boolean isFromDb) {
        if (isFromDb) {
            FileRelationshipsDbHelper fileRelationshipsDbHelper = new FileRelationshipsDbHelper(AppContext.getInstance());
            // The lookup passes file type 4 along with this guid; whatever it returns, null
            // included, overwrites the cached field.
            fileRelationshipTb = fileRelationshipsDbHelper.getByForeignUUIDAndFileType(getGuid(), 4);
        }
        return fileRelationshipTb;
    }

    public FileTable getFileTb(boolean isFromDb) {
        if (isFromDb) {
            // Always refreshes the relationship first. When none is found, the previously cached
            // fileTb is returned unchanged rather than cleared.
            FileRelationshipTable fileRelationshipTable = getFileRelationshipTb(true);
            if (fileRelationshipTable != null) {
                FileDbHelper fileDbHelper = new FileDbHelper(AppContext.getInstance());
                fileTb = fileDbHelper.findTableByFileName(fileRelationshipTable.getFileName());
            }
        }
        return fileTb;
    }

    public String getToreceiveTime() {
        return toreceiveTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFileTb(FileTable fileTb) {
        this.fileTb = fileTb;
    }

    public void setToreceiveTime(String toreceiveTime) {
        this.toreceiveTime = toreceiveTime;
    }

    public double getFee() {
        return fee;
    }

    public FileTable getFileTb() {
        return fileTb;
    }
}
