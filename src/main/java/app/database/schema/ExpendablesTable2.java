/*
 * Defines the expendables table: a fee with to-receive and business times and a remark, tied to a
 * contract through contractUUID. Its columns match ReceivablesTable2 exactly.
 */
package app.database.schema;

public class ExpendablesTable2 extends TableSchemaBase{

    public static final String TABLE_NAME = "expendables";

    public static final String FEE = "fee";
    public static final String TO_RECEIVE_TIME = "toreceiveTime";
    public static final String CONTRACT_UUID = "contractUUID";
    public static final String BUSINESS_TIME = "businessTime";

    /**
     * It has no status column, so unlike most tables here a row cannot be flagged by status; the
     * two times are TEXT and fee is REAL.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            FEE + REAL_TYPE + COMMA +
            TO_RECEIVE_TIME + TEXT_TYPE + COMMA +
            REMARK_COLUMN + TEXT_TYPE + COMMA +
            CONTRACT_UUID + TEXT_TYPE + COMMA +
            BUSINESS_TIME + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
