/*
 * Defines the users table with a name column plus companyId, status and the shared audit columns.
 */
package app.database.schema;

public class UsersTable extends TableSchemaBase {

    public static final String TABLE_NAME = "users";

    /**
     * USER_UUID holds the same string as UUID_COLUMN, so the two name the same column in queries.
     */
    public static final String USER_UUID = "uuid";
    public static final String NAME = "name";

    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            NAME + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            STATUS_COLUMN + INTEGER_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
