/*
 * Defines the expendPlan table with contractUUID, status, extra, fee, feeReceived and receiveTime
 * columns, laid out exactly like ReceiverPlanTable2.
 */
package app.database.schema;

public class ExpendPlanTable2 extends TableSchemaBase {
    public static final String TABLE_NAME = "expendPlan";
    /**
     * These column names are inline literals with no constants, and " status " equals
     * STATUS_COLUMN apart from the surrounding spaces, which SQL ignores.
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
