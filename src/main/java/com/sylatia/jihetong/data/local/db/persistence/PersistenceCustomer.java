/*
 * Names the customers table, with name and add-time columns beside the inherited shared ones.
 */
package com.sylatia.jihetong.data.local.db.persistence;

/**
 * 联系人
 */

public class PersistenceCustomer extends BasePersisitence{
    public static final String TABLE_NAME = "customers";
    public static final String COLUMN_CUSTOMER_NAME = "name";
    public static final String COLUMN_CUSTOMER_ADDTIME = "addTime";
}
