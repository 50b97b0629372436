/*
 * Defines the receiverplan table, named in lower case unlike the other tables here, with
 * contractUUID, status, extra, fee, feeReceived and receiveTime columns laid out like
 * ExpendPlanTable2.
 */
package app.database.schema;

public class ReceiverPlanTable2 extends TableSchemaBase {
    public static final String TABLE_NAME = "receiverplan";
    /**
     * Its specific column names exist only as inline literals; fee and feeReceived are REAL and
     * status is INTEGER.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            TableSchemaBase.UUID_COLUMN + TEXT_TYPE + COMMA +
            " contractUUID " + TEXT_TYPE + COMMA +
            " status " + INTEGER_TYPE + COMMA +
            " extra " + TEXT_TYPE + COMMA +
            " fee " + REAL_TYPE + COMMA +
            " feeReceived " + REAL_TYPE + COMMA +
            " receiveTime " + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
