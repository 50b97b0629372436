/*
 * Names the receivers table, which stores payments received against a contract: amount, currency,
 * time, number, way and remark, tied to the contract through the contracId column.
 */
package com.sylatia.jihetong.data.local.db.persistence;

public class PersistenceReceivable extends BasePersisitence {
    public static final String TABLE_NAME = "receivers";
    public static final String COLUMN_RECEIVER_CONTRACTID = "contracId";
    public static final String COLUMN_RECEIVER_FEE = "fee";
    public static final String COLUMN_RECEIVER_CURRENCY = "currency";
    public static final String COLUMN_RECEIVER_RECEIVETIME = "receiveTime";
    public static final String COLUMN_RECEIVER_RECEIVENUMBER = "receiveNumber";
    public static final String COLUMN_RECEIVER_RECEIVEWAY = "receiveWay";
    public static final String COLUMN_RECEIVER_REMARK = "remark";
}
