/*
 * Defines the expend table, one row per expense with amount, currency, expendTime, way and number,
 * linked by a contract id, customerUUID and categoryUUID. Apart from expendTime and the added
 * customerUUID, categoryUUID and syncStatus columns, it mirrors ReceiversTable2.
 */
package app.database.schema;

public class ExpendTable2 extends TableSchemaBase {

    public static final String TABLE_NAME = "expend";
    /**
     * The stored column name is exactly the string "contracId", so queries should be built from
     * this constant.
     */
    public static final String CONTRACT_ID = "contracId";
    public static final String FEE = "fee";
    /**
     * currency and receiveWay are declared INTEGER, so they hold numeric codes.
     */
    public static final String CURRENCY = "currency";

    public static final String EXPEND_TIME = "expendTime";
    public static final String RECEIVE_WAY = "receiveWay";
    public static final String RECEIVE_NUMBER = "receiveNumber";
    public static final String REMARK = "remark";

    public static final String CUSTOMER_UUID = "customerUUID";

    public static final String CATEGORY_UUID = "categoryUUID";


    /**
     * syncStatus appears only here and in PayableCategoryTable2 among these schemas.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + " (" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            CONTRACT_ID + TEXT_TYPE + COMMA +
            FEE + REAL_TYPE + COMMA +
            CURRENCY + INTEGER_TYPE + COMMA +
            EXPEND_TIME + TEXT_TYPE + COMMA +
            RECEIVE_WAY + INTEGER_TYPE + COMMA +
            RECEIVE_NUMBER + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            REMARK + TEXT_TYPE + COMMA +
            CUSTOMER_UUID + TEXT_TYPE + COMMA +
            CATEGORY_UUID + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            STATUS_COLUMN + INTEGER_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            SYNC_STATUS_COLUMN + INTEGER_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + " )";
}
