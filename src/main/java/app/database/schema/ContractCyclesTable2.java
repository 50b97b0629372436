/*
 * Defines the contractCycles table, storing per-contract cycle settings (type, begin and end time,
 * monthly receive day, fee to receive, cycle count) linked to a contract by contractUUID. Its
 * column list matches PactCyclesTable2 column for column; only the table name differs.
 */
package app.database.schema;

public class ContractCyclesTable2 extends TableSchemaBase {
    public static final String TABLE_NAME = "contractCycles";

    public static final String CYCLE_TYPE = "cycleType";
    public static final String BEGIN_TIME = "beginTime";
    public static final String MONTH_RECEIVE_DAY = "monthReceiveDay";
    public static final String TO_RECEIVE_FEE = "toReceiveFee";
    public static final String CYCLE_COUNT = "cycleCount";
    public static final String CONTRACT_UUID = "contractUUID";
    public static final String END_TIME = "endTime";

    /**
     * cycleType, cycleCount and status are INTEGER and toReceiveFee is REAL, while monthReceiveDay
     * and the time columns are declared TEXT, so callers write and parse them as strings.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            CYCLE_TYPE + INTEGER_TYPE + COMMA +
            BEGIN_TIME + TEXT_TYPE + COMMA +
            MONTH_RECEIVE_DAY + TEXT_TYPE + COMMA +
            TO_RECEIVE_FEE + REAL_TYPE + COMMA +
            CYCLE_COUNT + INTEGER_TYPE + COMMA +
            CONTRACT_UUID + TEXT_TYPE + COMMA +
            END_TIME + TEXT_TYPE + COMMA +
            STATUS_COLUMN + INTEGER_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
