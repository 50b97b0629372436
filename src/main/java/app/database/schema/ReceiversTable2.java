/*
 * Defines the receivers table, one row per receipt record with amount, currency, receiveTime,
 * receive way and number, linked by a contract id. ExpendTable2 follows the same layout with
 * expendTime and extra uuid and sync columns.
 */
package app.database.schema;

public class ReceiversTable2 extends TableSchemaBase {

    public static final String TABLE_NAME = "receivers";
    /**
     * The stored column name is exactly "contracId", matching the same constant in ExpendTable2.
     */
    public static final String CONTRACT_ID = "contracId";
    public static final String FEE = "fee";
    public static final String CURRENCY = "currency";

    public static final String RECEIVE_TIME = "receiveTime";
    public static final String RECEIVE_WAY = "receiveWay";
    public static final String RECEIVE_NUMBER = "receiveNumber";
    /**
     * REMARK equals REMARK_COLUMN from the base class, so either constant names the same column.
     */
    public static final String REMARK = "remark";


    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + " (" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            CONTRACT_ID + TEXT_TYPE + COMMA +
            FEE + REAL_TYPE + COMMA +
            CURRENCY + INTEGER_TYPE + COMMA +
            RECEIVE_TIME + TEXT_TYPE + COMMA +
            RECEIVE_WAY + INTEGER_TYPE + COMMA +
            RECEIVE_NUMBER + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            REMARK + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            STATUS_COLUMN + INTEGER_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + " )";
}
