/*
 * Defines the customers table: name, addTime, contact, phone and address plus the shared uuid,
 * ownership, status and audit columns.
 */
package app.database.schema;

public class CustomersTable2 extends TableSchemaBase{

    public static final String TABLE_NAME = "customers";

    public static final String NAME = "name";
    public static final String ADD_TIME = "addTime";
    public static final String CONTACT = "contact";
    public static final String PHONE = "phone";
    public static final String ADDRESS = "address";


    /**
     * Shared and specific columns are interleaved here (contact, phone and address follow
     * subversion), so positional reads must follow this exact order; remark comes last and is
     * followed directly by " )" rather than COMMA, since a trailing comma would break the
     * statement.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + " (" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            NAME + TEXT_TYPE + COMMA +
            ADD_TIME + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + COMMA +
            STATUS_COLUMN + INTEGER_TYPE + COMMA +
            SUBVERSION_COLUMN + INTEGER_TYPE + COMMA +
            CONTACT + TEXT_TYPE + COMMA +
            PHONE + TEXT_TYPE + COMMA +
            ADDRESS + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            REMARK_COLUMN + TEXT_TYPE +
            " )";
}
