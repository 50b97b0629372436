/*
 * Names the contracts table and its own columns, which sit beside the uuid, time, deletion, owner
 * and company columns inherited from the base class.
 */
package com.sylatia.jihetong.data.local.db.persistence;

/**
 * 合同表
 */
public class PersistenceContract extends BasePersisitence {
    public static final String TABLE_NAME = "contracts";
    public static final String COLUMN_CONTRACT_CUSTOMERID = "customerId";//客户id 区别于_id 属于关联字段
    public static final String COLUMN_CONTRACT_STATUS = "status";
    public static final String COLUMN_CONTRACT_NAME = "name";
    public static final String COLUMN_CONTRACT_FEE = "fee";
    public static final String COLUMN_CONTRACT_RECEIVED_FEE = "receivedFee";
    public static final String COLUMN_CONTRACT_DEALTIME = "dealTime";
}
