/*
 * Holds the SQL that defines the app's tables, plus a bulk row delete. createTables builds one
 * CREATE TABLE IF NOT EXISTS statement per table by joining column names with the type constants,
 * and runs them in a fixed order inside one try. AppDatabaseHelper runs it on create and upgrade,
 * and DatabaseManager.upgradeColumns runs it before SchemaUpgrader adds later columns. It must
 * therefore stay harmless to repeat on a file that already has every table. deleteAllData empties
 * tables with DELETE statements and leaves their structure in place.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.util2.Logger;

public class SqlSchema {
    /**
     * SQLite ignores the extra space after TABLE; IF NOT EXISTS makes each statement a no-op for a
     * table that is already there, which is what lets createTables run on every database switch
     * without error or data loss.
     */
    public static final String CREATE_TABLE_PREFIX = "CREATE TABLE  IF NOT EXISTS ";
    /**
     * Each type constant starts with a space, so "uuid" + TYPE_TEXT yields "uuid TEXT"; COMMA adds
     * no space and SQLite needs none after it.
     */
    public static final String TYPE_TEXT = " TEXT";
    public static final String TYPE_INTEGER = " INTEGER";
    /**
     * SQLite gives a column declared double REAL affinity, because the type name contains DOUB;
     * values stored in these columns come back as floating point.
     */
    public static final String TYPE_DOUBLE = " double";
    public static final String COMMA = ",";
    /**
     * With AUTOINCREMENT, SQLite records the largest _id ever used in sqlite_sequence and never
     * hands out a smaller one again, even after the table is emptied.
     */
    public static final String PRIMARY_KEY_AUTOINCREMENT = " primary key autoincrement";

    /**
     * Empties 21 tables one DELETE at a time; users is the one table made by createTables that
     * this list leaves alone. A null db does nothing. execSQL errors are not caught here, so if a
     * listed table is missing from the file the call throws, and every table after it in the list
     * keeps its rows.
     */
    public static void deleteAllData(SQLiteDatabase db) {
        if (db != null) {
            Logger.log("执行删除数据操作....");
            // Rows go, but the AUTOINCREMENT counters stay, so if contracts held ids up to 42, the
            // next row inserted after this gets _id 43, not 1.
            db.execSQL("delete from contracts");
            db.execSQL("delete from customers");
            db.execSQL("delete from receivers");
            db.execSQL("delete from receiverplan");
            db.execSQL("delete from contractCycles");
            db.execSQL("delete from fileRelationships");
            db.execSQL("delete from files");
            db.execSQL("delete from invoices");
            db.execSQL("delete from remindCheckAccount");
            db.execSQL("delete from receivables");
            db.execSQL("delete from invoicesItems");
            db.execSQL("delete from companies");
            db.execSQL("delete from payableCategory");
            db.execSQL("delete from pact");
            db.execSQL("delete from expend");
            db.execSQL("delete from expendPlan");
            db.execSQL("delete from pactCycles");
            db.execSQL("delete from invoicesPact");
            db.execSQL("delete from invoicesItemsPact");
            db.execSQL("delete from expendables");
            db.execSQL("delete from remindCheckPact");
        }
    }

    /**
     * A null db is skipped. Since every statement is IF NOT EXISTS, a table that already exists
     * with an older layout is left unchanged; its missing columns come only from
     * SchemaUpgrader.addColumnsIfMissing, as listed in DatabaseManager.upgradeColumns.
     */
    public static void createTables(SQLiteDatabase db) {
        if (db != null) {
            try {
                // Produces CREATE TABLE  IF NOT EXISTS contracts (_id INTEGER primary key
                // autoincrement,uuid TEXT,serialNumber TEXT,... lastModifyTime TEXT). Every column
                // that upgradeColumns adds to contracts is already in this list. On a file made
                // here, those ALTER statements are therefore skipped, and only older files get
                // them. pact repeats this layout.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "contracts" + " (" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "serialNumber" + TYPE_TEXT + COMMA +
                                "customerId" + TYPE_TEXT + COMMA +
                                "name" + TYPE_TEXT + COMMA +
                                "fee" + TYPE_DOUBLE + COMMA +
                                "receivedFee" + TYPE_DOUBLE + COMMA +
                                "unReceivedFee" + TYPE_DOUBLE + COMMA +
                                "dealTime" + TYPE_TEXT + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "contractType" + TYPE_INTEGER + COMMA +
                                "endTime" + TYPE_TEXT + COMMA +
                                "remindExpire" + TYPE_INTEGER + COMMA +
                                "remark" + TYPE_TEXT + COMMA +
                                "prepay" + TYPE_TEXT + COMMA +
                                "prepaytime" + TYPE_TEXT + COMMA +
                                "remindCheck" + TYPE_INTEGER + COMMA +
                                "remindCheckType" + TYPE_INTEGER + COMMA +
                                "remindBeginTime" + TYPE_TEXT + COMMA +
                                "remindDate" + TYPE_TEXT + COMMA +
                                "subversion" + TYPE_INTEGER + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // The closing " )" has a space before the bracket, which SQLite ignores. contact,
                // phone, remark, status, subversion, address and lastmodifyuid also appear in
                // upgradeColumns. Older files gain them by ALTER TABLE, while new files have them
                // from the start.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "customers" + " (" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "name" + TYPE_TEXT + COMMA +
                                "addTime" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "subversion" + TYPE_INTEGER + COMMA +
                                "contact" + TYPE_TEXT + COMMA +
                                "phone" + TYPE_TEXT + COMMA +
                                "address" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "remark" + TYPE_TEXT + " )");

                // Same columns as expend below, except that expend names receiveTime as expendTime
                // and adds customerUUID, categoryUUID and syncStatus. The column is contracId in
                // both tables. upgradeColumns adds status and lastmodifyuid here when they are
                // missing.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "receivers" + " (" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "contracId" + TYPE_TEXT + COMMA +
                                "fee" + TYPE_DOUBLE + COMMA +
                                "currency" + TYPE_INTEGER + COMMA +
                                "receiveTime" + TYPE_TEXT + COMMA +
                                "receiveWay" + TYPE_INTEGER + COMMA +
                                "receiveNumber" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "remark" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + " )");

                // The one table here without uuid or uid columns. "users" + "(" leaves no space
                // before the bracket, which SQLite accepts. upgradeColumns adds lastmodifyuid to
                // it when missing.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "users" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "name" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // The names after uuid carry a leading space plus an extra space before the type,
                // giving text such as " contractUUID  TEXT". SQLite skips the whitespace, so the
                // column is still named contractUUID. The blank source line below has no effect on
                // the statement.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "receiverplan" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                " contractUUID" + " " + TYPE_TEXT + COMMA +
                                " status" + " " + TYPE_INTEGER + COMMA +
                                " extra" + " " + TYPE_TEXT + COMMA +
                                " fee" + " " + TYPE_DOUBLE + COMMA +
                                " feeReceived" + " " + TYPE_DOUBLE + COMMA +
                                " receiveTime" + " " + TYPE_TEXT + COMMA +

                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // pactCycles has these same fifteen columns in the same order, contractUUID
                // included. beginTime, monthReceiveDay and endTime are TEXT, while cycleType and
                // cycleCount are INTEGER. upgradeColumns adds lastmodifyuid here for older files.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "contractCycles" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "cycleType" + TYPE_INTEGER + COMMA +
                                "beginTime" + TYPE_TEXT + COMMA +
                                "monthReceiveDay" + TYPE_TEXT + COMMA +
                                "toReceiveFee" + TYPE_DOUBLE + COMMA +
                                "cycleCount" + TYPE_INTEGER + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "endTime" + TYPE_TEXT + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // No table in this method declares a foreign key. Columns such as contractUUID or
                // foreignUUID are therefore plain TEXT that SQLite never checks against another
                // table, and deleting a row leaves any rows that refer to it in place.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "files" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "filePath" + TYPE_TEXT + COMMA +
                                "fileUrl" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // contractUUID and lastmodifyuid are both in this statement and in upgradeColumns'
                // lists, so only files whose fileRelationships table was made before those columns
                // existed receive them by ALTER TABLE.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "fileRelationships" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "fileType" + TYPE_INTEGER + COMMA +
                                "foreignUUID" + TYPE_TEXT + COMMA +
                                "fileName" + TYPE_TEXT + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // upgradeColumns also lists invoices with invoiceDate TEXT, a column this
                // statement lacks. The next run of upgradeColumns after creation therefore adds it
                // by ALTER TABLE, and the live table ends with invoiceDate after lastModifyTime.
                // invoicesPact, which has the same columns here, never gets that column.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "invoices" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "invoiceRate" + TYPE_INTEGER + COMMA +
                                "invoiceType" + TYPE_INTEGER + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "toReceivedUUID" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");


                // remindCheckPact repeats this nine-column layout exactly. contractUUID here is
                // one of the columns upgradeColumns adds to remindCheckAccount when it is missing.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "remindCheckAccount" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "remindTime" + TYPE_TEXT + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // expendables has these same twelve columns, toreceiveTime and businessTime
                // included. For receivables, upgradeColumns adds businessTime and lastmodifyuid to
                // files that lack them.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "receivables" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "fee" + TYPE_DOUBLE + COMMA +
                                "toreceiveTime" + TYPE_TEXT + COMMA +
                                "remark" + TYPE_TEXT + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "businessTime" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // Holds invoiceDate, the same column name that upgradeColumns also puts on
                // invoices. invoicesUUID and contractUUID are unchecked TEXT. invoicesItemsPact
                // repeats this layout, and upgradeColumns adds lastmodifyuid here for older files.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "invoicesItems" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "invoiceDate" + TYPE_TEXT + COMMA +
                                "invoiceFee" + TYPE_DOUBLE + COMMA +
                                "invoiceNumber" + TYPE_TEXT + COMMA +
                                "invoicesUUID" + TYPE_TEXT + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // The only table created here without a companyId column. upgradeColumns lists no
                // columns for companies, so its layout reaches a file only through this statement,
                // when the table does not exist yet.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "companies" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "cashFlow" + TYPE_TEXT + COMMA +
                                "companyName" + TYPE_TEXT + COMMA +
                                "authCode" + TYPE_TEXT + COMMA +
                                "cashTime" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // One of two tables created with syncStatus; expend is the other. upgradeColumns
                // adds syncStatus INTEGER to both, and lastmodifyuid here, when they are missing.
                // isSelected and isLocked are INTEGER columns.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "payableCategory" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "name" + TYPE_TEXT + COMMA +
                                "isSelected" + TYPE_INTEGER + COMMA +
                                "isLocked" + TYPE_INTEGER + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "syncStatus" + TYPE_INTEGER + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // Same fifteen columns as contractCycles. upgradeColumns adds nothing to
                // pactCycles, pact, expendPlan, remindCheckPact, expendables, invoicesPact,
                // invoicesItemsPact or companies. A column added to any of these statements
                // therefore never reaches a file where that table already exists.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "pactCycles" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "cycleType" + TYPE_INTEGER + COMMA +
                                "beginTime" + TYPE_TEXT + COMMA +
                                "monthReceiveDay" + TYPE_TEXT + COMMA +
                                "toReceiveFee" + TYPE_DOUBLE + COMMA +
                                "cycleCount" + TYPE_INTEGER + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "endTime" + TYPE_TEXT + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // Shares receivers' columns, with expendTime in place of receiveTime, plus
                // customerUUID, categoryUUID and syncStatus. contracId, receiveWay and
                // receiveNumber keep the receivers names. upgradeColumns adds only syncStatus
                // here.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "expend" + " (" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "contracId" + TYPE_TEXT + COMMA +
                                "fee" + TYPE_DOUBLE + COMMA +
                                "currency" + TYPE_INTEGER + COMMA +
                                "expendTime" + TYPE_TEXT + COMMA +
                                "receiveWay" + TYPE_INTEGER + COMMA +
                                "receiveNumber" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "remark" + TYPE_TEXT + COMMA +
                                "customerUUID" + TYPE_TEXT + COMMA +
                                "categoryUUID" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "syncStatus" + TYPE_INTEGER + COMMA +
                                "lastModifyTime" + TYPE_TEXT + " )");

                // contracts' 26 columns in the same order, with categoryUUID added before
                // subversion, making 27. Unlike contracts, none of these columns is added later by
                // upgradeColumns.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "pact" + " (" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "serialNumber" + TYPE_TEXT + COMMA +
                                "customerId" + TYPE_TEXT + COMMA +
                                "name" + TYPE_TEXT + COMMA +
                                "fee" + TYPE_DOUBLE + COMMA +
                                "receivedFee" + TYPE_DOUBLE + COMMA +
                                "unReceivedFee" + TYPE_DOUBLE + COMMA +
                                "dealTime" + TYPE_TEXT + COMMA +
                                "status" + TYPE_INTEGER + COMMA +
                                "contractType" + TYPE_INTEGER + COMMA +
                                "endTime" + TYPE_TEXT + COMMA +
                                "remindExpire" + TYPE_INTEGER + COMMA +
                                "remark" + TYPE_TEXT + COMMA +
                                "prepay" + TYPE_TEXT + COMMA +
                                "prepaytime" + TYPE_TEXT + COMMA +
                                "remindCheck" + TYPE_INTEGER + COMMA +
                                "remindCheckType" + TYPE_INTEGER + COMMA +
                                "remindBeginTime" + TYPE_TEXT + COMMA +
                                "remindDate" + TYPE_TEXT + COMMA +
                                "categoryUUID" + TYPE_TEXT + COMMA +
                                "subversion" + TYPE_INTEGER + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // Same columns as receiverplan, leading spaces included, so the names are the same
                // once SQLite drops the whitespace.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "expendPlan" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                " contractUUID" + " " + TYPE_TEXT + COMMA +
                                " status" + " " + TYPE_INTEGER + COMMA +
                                " extra" + " " + TYPE_TEXT + COMMA +
                                " fee" + " " + TYPE_DOUBLE + COMMA +
                                " feeReceived" + " " + TYPE_DOUBLE + COMMA +
                                " receiveTime" + " " + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // Same nine columns as remindCheckAccount, contractUUID included. It is created
                // only when absent and never receives columns from upgradeColumns.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "remindCheckPact" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "remindTime" + TYPE_TEXT + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // Same twelve columns as receivables, toreceiveTime and businessTime included.
                // Unlike receivables, it gets no businessTime or lastmodifyuid from
                // upgradeColumns.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "expendables" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "fee" + TYPE_DOUBLE + COMMA +
                                "toreceiveTime" + TYPE_TEXT + COMMA +
                                "remark" + TYPE_TEXT + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "businessTime" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // Same columns as the invoices statement. Once upgradeColumns has added
                // invoiceDate to invoices, the two tables differ by that one column.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "invoicesPact" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "invoiceRate" + TYPE_INTEGER + COMMA +
                                "invoiceType" + TYPE_INTEGER + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "toReceivedUUID" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

                // Same columns as invoicesItems. It is the last statement, so a failure in any
                // earlier one means this table is not created on that call.
                db.execSQL(
                        CREATE_TABLE_PREFIX +
                                "invoicesItemsPact" + "(" +
                                "_id" + TYPE_INTEGER + PRIMARY_KEY_AUTOINCREMENT + COMMA +
                                "uuid" + TYPE_TEXT + COMMA +
                                "invoiceDate" + TYPE_TEXT + COMMA +
                                "invoiceFee" + TYPE_DOUBLE + COMMA +
                                "invoiceNumber" + TYPE_TEXT + COMMA +
                                "invoicesUUID" + TYPE_TEXT + COMMA +
                                "contractUUID" + TYPE_TEXT + COMMA +
                                "uid" + TYPE_TEXT + COMMA +
                                "companyId" + TYPE_TEXT + COMMA +
                                "createdTime" + TYPE_TEXT + COMMA +
                                "lastmodifyuid" + TYPE_TEXT + COMMA +
                                "lastModifyTime" + TYPE_TEXT + ")");

            } catch (Exception e) {
                // The exception is only logged, so callers such as onCreate carry on as if all
                // went well. Tables created before the failing statement stay, and the ones after
                // it wait for the next call.
                Logger.logError(e.getMessage(), e);
            }
        }

    }
}
