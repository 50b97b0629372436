/*
 * Represents an actual received payment tied to a contract, built from server results and used
 * with display helpers. parseJson reads each ReceiverResult into a Receiver and stores the
 * contract as a new Contract carrying only the contract uuid as its guid. It routes timestamps and
 * user ids into the inherited BaseEntity setters rather than this class's createTime,
 * lastModifyTime and userID fields. getRemark and setRemark are redirected to the extra field.
 * getContractName falls back from a cached name to the linked contract's name, and then to a fixed
 * warning text.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.results.ReceiverResult;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

/**
 * 回款
 *
 */
public class Receiver extends BaseEntity {

    /**
     * showIcon, fileRelationships, photoPath and searchInfo are not touched by parseJson; they
     * change only through their setters.
     */
    private boolean showIcon;
    private FileRelationships fileRelationships;
    private String photoPath;
    private String searchInfo;


    /** 公司ID */
    private String companyID;
    /** 公司GUID */
    private String companyUUID;
    /** 创建时间 */
    private String createTime;
    /** 币种 */
    private int currency;
    /** 备注 */
    private String extra;
    /** 实际回款金额 */
    private double fee;
    /** 关联文件 */
    private FileEntity fileEntity;
    /** 关联文件名 */
    private String fileName;
    /** 最后更新时间 */
    private String lastModifyTime;
    /** 回款编号 */
    private String receiveNumber;
    /** 记账日期 */
    private String receiveTime;
    /** 收款方式 实体 */
    private ReceiveWays receiveWay;
    /** 收款方式值 */
    private int receivedWay;
    /** 合同 */
    private Contract contract;
    /** 合同ID */
    private String contractID;
    /** 合同名称 */
    private String contractName;

    /**
     * Separate from the contract's guid: parseJson puts the result's contractUUID on the new
     * Contract object, so this field stays null unless setContractUUID is called.
     */
    private String contractUUID;
    private int status;
    /** 用户ID */
    private String userID;
    /** uuid */
    private String uuid;

    /**
     * A null or empty list gives an empty result. Any exception for one element is logged and that
     * element is dropped while the loop continues.
     */
    public static List<Receiver> parseJson(ArrayList<ReceiverResult> temps) {

        List<Receiver> list = new ArrayList<Receiver>();

        ReceiverResult result;
        if (temps != null && temps.size() > 0) {
            for (int i = 0; i < temps.size(); i++) {

                try {

                    Receiver receiver = new Receiver();
                    result = temps.get(i);

                    receiver.setGuid(StringUtils.toTrimmedString(result.find("uuid")));
                    // 所属合同
                    Contract contract = new Contract();
                    // Only the guid is set, so after parsing getContract().getName() is null.
                    // getContractName will return the fallback text until a contractName or a
                    // named contract is supplied.
                    contract.setGuid(StringUtils.toTrimmedString(result.find("contractUUID")));
                    receiver.setContract(contract);

                    receiver.setFee(StringUtils.toDouble(result.findFee()));
                    receiver.setCurrency(StringUtils.toInt(result.findCurrency()));
                    receiver.setReceiveTime(StringUtils.toTrimmedString(result
                            .findReceiveTime()));
                    // Only the numeric code is stored; the receiveWay enum field is left null, and
                    // ReceiveWays.getEntityByValue can map the code when needed.
                    receiver.setReceivedWay(StringUtils.toInt(result.findReceiveWay()));
                    receiver.setReceiveNumber(StringUtils.toTrimmedString(result
                            .findReceiveNumber()));
                    receiver.setModifyTime(StringUtils.toTrimmedString(result
                            .findLastModifyTime()));
                    // setRemark is overridden to write extra, so the result's extra value lands in
                    // the extra field.
                    receiver.setRemark(StringUtils.toTrimmedString(result
                            .find("extra")));

                    receiver.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
                    receiver.setCreatedTime(StringUtils.toTrimmedString(result.find("createTime")));

                    // Goes to the inherited setUserId, not setUserID, so the userID field here
                    // stays unset by parsing.
                    receiver.setUserId(result.findAsInt("userID") + "");
                    receiver.setOpUserID(result.findAsInt("opUserID") + "");

                    list.add(receiver);

                } catch (Exception e) {
                    Logger.e(e.getMessage(), e);
                }
            }
        }

        return list;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getCompanyUUID() {
        return companyUUID;
    }

    public Contract getContract() {
        return contract;
    }

    public String getContractID() {
        return contractID;
    }

    /**
     * Returns contractName when it is not blank. Otherwise it copies a non-blank name from the
     * linked contract into contractName and returns it, so later calls take the first branch. With
     * no contract or a blank contract name, it returns the fixed message asking to sync and retry,
     * and nothing is cached.
     */
    public String getContractName() {
        if (StringUtils.notBlank(contractName)) {
            return contractName;
        }
        if (contract != null) {
            if (StringUtils.notBlank(contract.getName())) {
                this.contractName = contract.getName();
                return contract.getName();
            }
        }
        return "合同名称异常，请同步后重试";
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrency() {
        return currency;
    }

    public String getExtra() {
        return extra;
    }

    public double getFee() {
        return fee;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public String getFileName() {
        return fileName;
    }

    public FileRelationships getFileRelationships() {
        return fileRelationships;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    /**
     * Holds the enum form, which is independent of receivedWay; setting one does not update the
     * other.
     */
    public ReceiveWays getReceiveWay() {
        return receiveWay;
    }

    public int getReceivedWay() {
        return receivedWay;
    }

    /**
     * Reads from extra, so the remark and extra getters always return the same value.
     */
    @Override
    public String getRemark() {
        return this.extra;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getUserID() {
        return userID;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setCompanyUUID(String companyUUID) {
        this.companyUUID = companyUUID;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileRelationships(FileRelationships fileRelationships) {
        this.fileRelationships = fileRelationships;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setReceiveNumber(String receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReceiveWay(ReceiveWays receiveWay) {
        this.receiveWay = receiveWay;
    }

    public void setReceivedWay(int receivedWay) {
        this.receivedWay = receivedWay;
    }

    /**
     * Writes to extra, replacing whatever setExtra stored earlier.
     */
    @Override
    public void setRemark(String remark) {
        this.extra = remark;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
