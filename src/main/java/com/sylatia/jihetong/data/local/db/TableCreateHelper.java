/*
 * Holds the CREATE TABLE statements for contracts, customers, receivers, users and receiverplan,
 * plus helpers that create all five tables or empty four of them.
 */
package com.sylatia.jihetong.data.local.db;

import android.database.sqlite.SQLiteDatabase;

public class TableCreateHelper {

    private static final String TEXT_TYPE = " TEXT";
    private static final String DOUBLE_TYPE = " double";
    private static final String INT_TYPE = " INTEGER";
    private static final String COMMA_SEP = ",";
    private static final String CREATE_TABLE_STR = "CREATE TABLE  IF NOT EXISTS ";
    private static final String PRIMARY_KEY_AUTO_INCRE = " primary key autoincrement";

    /**
     * IF NOT EXISTS makes createTable safe to call on every open, but it leaves an existing
     * table's columns as they are, so columns added later must come from AlterTableHelper.
     */
    private static final String CREATE_TABLE_CONTRACTS = "CREATE TABLE  IF NOT EXISTS contracts (_id INTEGER primary key autoincrement,uuid TEXT,customerId TEXT,name TEXT,fee double,receivedFee double,dealTime TEXT,status INTEGER,uid TEXT,companyId TEXT,createdTime TEXT,lastModifyTime TEXT,isdeleted INTEGER)";

    private static final String CREATE_TABLE_CUSTOMERS = "CREATE TABLE  IF NOT EXISTS customers (_id INTEGER primary key autoincrement,uuid TEXT,name TEXT,addTime TEXT,uid TEXT,companyId TEXT,createdTime TEXT,lastModifyTime TEXT,isdeleted INTEGER )";

    private static final String CREATE_TABLE_RECEIVERS = "CREATE TABLE  IF NOT EXISTS receivers (_id INTEGER primary key autoincrement,uuid TEXT,contracId TEXT,fee double,currency INTEGER,receiveTime TEXT,receiveWay INTEGER,receiveNumber TEXT,uid TEXT,companyId TEXT,remark TEXT,createdTime TEXT,lastModifyTime TEXT,isdeleted INTEGER )";

    public static final String CREATE_USER_TABLE = "CREATE TABLE  IF NOT EXISTS users(_id INTEGER primary key autoincrement,name TEXT,companyId TEXT,createdTime TEXT,lastModifyTime TEXT,isdeleted INTEGER)";


    public static final String CREATE_HUIKUAN_PLAN = "CREATE TABLE  IF NOT EXISTS receiverplan(_id INTEGER primary key autoincrement,uuid TEXT, contractUUID  TEXT, status  INTEGER, extra  TEXT, fee  double, feeReceived  double, receiveTime  TEXT,uid TEXT,companyId TEXT,createdTime TEXT,lastModifyTime TEXT,isdeleted INTEGER)";

    /**
     * Must match the name written into CREATE_HUIKUAN_PLAN, since clearTable deletes from this
     * name.
     */
    public static final String TABLE_RECEIVERPLAN = "receiverplan";

    /**
     * A null database is ignored. No foreign keys are declared, so the statement order has no
     * effect.
     */
    public static void createTable(SQLiteDatabase db){
        if(db!=null){
            db.execSQL(CREATE_TABLE_CONTRACTS);
            db.execSQL(CREATE_TABLE_CUSTOMERS);
            db.execSQL(CREATE_TABLE_RECEIVERS);
            db.execSQL(CREATE_USER_TABLE);
            db.execSQL(CREATE_HUIKUAN_PLAN);
        }
    }

    /**
     * Rows are deleted but the tables stay, and users is not cleared. Because the tables use
     * AUTOINCREMENT, SQLite keeps their sqlite_sequence entries, so new _id values continue after
     * the highest one ever used rather than restarting at 1.
     */
    public static void clearTable(SQLiteDatabase db){
        if (db!=null){
            String sqlContract = "delete from contracts";
            db.execSQL(sqlContract);
            String sqlCustomer = "delete from customers";
            db.execSQL(sqlCustomer);
            String sqlReceiver = "delete from receivers";
            db.execSQL(sqlReceiver);
            String sqlPlan = "delete from "+TABLE_RECEIVERPLAN;
            db.execSQL(sqlPlan);
        }
    }
}
