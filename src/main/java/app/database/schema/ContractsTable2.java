/*
 * Names the contracts table and each of its columns and assembles its CREATE statement from those
 * names plus the type fragments of TableSchemaBase. Queries that use these constants stay in step
 * with the schema, since both take each name from one string. PactTable2 has the same columns plus
 * categoryUUID.
 */
package app.database.schema;

public class ContractsTable2 extends TableSchemaBase {

    public static final String TABLE_NAME = "contracts";

    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String CUSTOMER_ID = "customerId";
    public static final String NAME = "name";

    /**
     * The three amounts are separate REAL columns and the schema enforces no relation between
     * them, so keeping unReceivedFee consistent with fee and receivedFee is up to the code that
     * writes rows.
     */
    public static final String FEE = "fee";
    public static final String RECEIVED_FEE = "receivedFee";
    public static final String UNRECEIVED_FEE = "unReceivedFee";

    public static final String DEAL_TIME = "dealTime";

    public static final String CONTRACT_TYPE = "contractType";
    public static final String END_TIME = "endTime";
    public static final String REMIND_EXPIRE = "remindExpire";

    /**
     * prepay is declared TEXT rather than REAL, so a prepaid amount is stored and read back as a
     * string.
     */
    public static final String PREPAY = "prepay";
    public static final String PREPAY_TIME = "prepaytime";

    /**
     * remindCheck and remindCheckType are INTEGER columns, remindBeginTime and remindDate are
     * TEXT.
     */
    public static final String REMIND_CHECK = "remindCheck";
    public static final String REMIND_CHECK_TYPE = "remindCheckType";
    public static final String REMIND_BEGIN_TIME = "remindBeginTime";
    public static final String REMIND_DATE = "remindDate";

    public static final String AUTO_RESIGN = "autoResign";

    /**
     * The column order here is the order SELECT * returns, so any code reading cursor columns by
     * position must change with it; subversion is an INTEGER column.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + " (" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            SERIAL_NUMBER + TEXT_TYPE + COMMA +
            CUSTOMER_ID + TEXT_TYPE + COMMA +
            NAME + TEXT_TYPE + COMMA +
            FEE + REAL_TYPE + COMMA +
            RECEIVED_FEE + REAL_TYPE + COMMA +
            UNRECEIVED_FEE + REAL_TYPE + COMMA +
            DEAL_TIME + TEXT_TYPE + COMMA +
            STATUS_COLUMN + INTEGER_TYPE + COMMA +
            CONTRACT_TYPE + INTEGER_TYPE + COMMA +
            END_TIME + TEXT_TYPE + COMMA +
            REMIND_EXPIRE + INTEGER_TYPE + COMMA +
            REMARK_COLUMN + TEXT_TYPE + COMMA +
            PREPAY + TEXT_TYPE + COMMA +
            PREPAY_TIME + TEXT_TYPE + COMMA +
            REMIND_CHECK + INTEGER_TYPE + COMMA +
            REMIND_CHECK_TYPE + INTEGER_TYPE + COMMA +
            REMIND_BEGIN_TIME + TEXT_TYPE + COMMA +
            REMIND_DATE + TEXT_TYPE + COMMA +
            SUBVERSION_COLUMN + INTEGER_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
