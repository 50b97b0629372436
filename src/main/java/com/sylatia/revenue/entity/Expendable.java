/*
 * An amount owed under a contract, holding its due time, fee, business time and contract UUID,
 * plus cached rows for the contract, a file relation and the file itself. parseJson turns
 * HaoResult records into instances and logs and drops any record that throws. getFileTb(true)
 * first reloads the relation using this entity's guid and file type 4, then looks the file up by
 * that relation's file name. The guid must therefore be set before reloading, or the relation
 * lookup runs with whatever getGuid returns.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.databaseEntity.PactTable;

import app.dao.FileDbHelper;
import app.dao.FileRelationshipsDbHelper;
import app.dao.PactDao;
import app.util.StringUtils;
import app.util2.Logger;
import base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class Expendable extends BaseEntity {
    /**
     * Read and written only through getToreceiveTime and setToreceiveTime; parseJson fills it from
     * the toreceiveTime key.
     */
    private String toexpendTime; //应付时间
    private double fee; //划扣金额
    private String businessTime; //业务发生时间(沟通/签单/提款)
    private String pactUUID; //关联合同

    private FileRelationshipTable fileRelationshipTb;
    private FileTable fileTb;
    private PactTable pactTb;

    public FileTable getFileTb(boolean reLoad) {
        if (reLoad) {
            // This local shadows the field, but getFileRelationshipTb(true) has already stored the
            // same result in the field.
            FileRelationshipTable fileRelationshipTb = getFileRelationshipTb(true);
            if (fileRelationshipTb != null) {
                FileDbHelper helper = new FileDbHelper(AppContext.getInstance());
                // If no relation is found, fileTb keeps its previous value and that value is
                // returned.
                fileTb = helper.findTableByFileName(fileRelationshipTb.getFileName());
            }
        }
        return fileTb;
    }

    public void setFileTb(FileTable fileTb) {
        this.fileTb = fileTb;
    }

    public FileRelationshipTable getFileRelationshipTb(boolean reLoad) {
        if (reLoad) {
            FileRelationshipsDbHelper helper = new FileRelationshipsDbHelper(AppContext.getInstance());
            // 4 is the value FileRelationships defines as TYPE_RECEIVER_RECEIVABLE, and this
            // entity's guid is used as the foreign UUID. The field is overwritten with whatever
            // the helper returns.
            fileRelationshipTb = helper.getByForeignUUIDAndFileType(getGuid(), 4);
        }
        return fileRelationshipTb;
    }

    public void setFileRelationshipTb(FileRelationshipTable fileRelationshipTb) {
        this.fileRelationshipTb = fileRelationshipTb;
    }

    public String getToreceiveTime() {
        return toexpendTime;
    }

    public void setToreceiveTime(String toreceiveTime) {
        this.toexpendTime = toreceiveTime;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getContractUUID() {
        return pactUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.pactUUID = contractUUID;
    }

    public PactTable getPactTb(boolean reLoad) {
        if (reLoad) {
            PactDao pactDao = new PactDao(AppContext.getInstance());
            // Same pattern as in ExpendPlan: a new PactDao per reload, keyed here by contractUUID,
            // and the result replaces the cached pactTb.
            pactTb = pactDao.getTableByUuid(getContractUUID());
        }
        return pactTb;
    }

    public void setPactTb(PactTable pactTb) {
        this.pactTb = pactTb;
    }

    public FileRelationshipTable getFileRelationshipTb() {
        return fileRelationshipTb;
    }

    public PactTable getPactTb() {
        return pactTb;
    }

    public FileTable getFileTb() {
        return fileTb;
    }

    /**
     * 解析json数据
     */
    public static List<Expendable> parseJson(ArrayList result) {
        // Null or empty input returns an empty list. A record whose element is not a HaoResult, or
        // whose conversion throws, is logged and skipped.
        List<Expendable> list = new ArrayList<>();
        if (result != null && result.size() > 0) {
            Expendable expendable;
            for (int i = 0; i < result.size(); i++)
                try {
                    expendable = new Expendable();
                    HaoResult mcmRs = (HaoResult) result.get(i);

                    expendable.setGuid(StringUtils.toTrimmedString(mcmRs.find("uuid")));

                    // Unlike the other keys, fee is fetched with findAsString before being
                    // converted to a double.
                    expendable.setFee(StringUtils.toDouble(mcmRs.findAsString("fee")));
                    expendable.setToreceiveTime(StringUtils.toTrimmedString(mcmRs.find("toreceiveTime")));
                    expendable.setRemark(StringUtils.toTrimmedString(mcmRs.find("remark")));
                    expendable.setContractUUID(StringUtils.toTrimmedString(mcmRs.find("contractUUID")));

                    expendable.setCreatedTime(StringUtils.toTrimmedString(mcmRs.find("createTime")));
                    expendable.setModifyTime(StringUtils.toTrimmedString(mcmRs.find("lastModifyTime")));
                    expendable.setAuthCode(StringUtils.toTrimmedString(mcmRs.find("authCode")));
                    expendable.setUserId(mcmRs.findAsInt("userID") + "");
                    expendable.setOpUserID(mcmRs.findAsInt("opUserID") + "");

                    // subversion and isValid are the only fields parsed here that
                    // ExpendPlan.parseData does not read.
                    expendable.setSubversion(StringUtils.toInt( mcmRs.find("subversion")));
                    expendable.setIsValid(StringUtils.toInt(mcmRs.find("isValid")));

                    list.add(expendable);
                } catch (Exception ex) {
                    Logger.e(ex.getMessage(), ex);
                }
        }
        return list;
    }
}
