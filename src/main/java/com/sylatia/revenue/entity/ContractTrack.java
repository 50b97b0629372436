/*
 * Serializable data holder for one follow-up record on a contract, tied to its contract by
 * contractUuid. It carries the text content, creation time and creator name as plain strings, with
 * a numeric id alongside the string guid.
 */
package com.sylatia.revenue.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ContractTrack implements Serializable {
    private int id;
    private String guid;
    private String contractUuid;
    private String content;
    private String createTime;
    private String creatorName;

    public String getContent() {
        return content;
    }

    public String getContractUuid() {
        return contractUuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContractUuid(String contractUuid) {
        this.contractUuid = contractUuid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Lists every field for logging; string fields are quoted, and a null field prints as null
     * inside the quotes, e.g. content='null'.
     */
    @NonNull
    @Override
    public String toString() {
        return "ContractTrack{" +
                "id=" + id +
                ", guid='" + guid + '\'' +
                ", contractUuid='" + contractUuid + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", creatorName='" + creatorName + '\'' +
                '}';
    }
}
