/*
 * Defines payableCategory: a named row with isSelected and isLocked flags, a status, and the
 * shared ownership, audit and syncStatus columns.
 */
package app.database.schema;

public class PayableCategoryTable2 extends TableSchemaBase {
    public static final String TABLE_NAME = "payableCategory";

    public static final String NAME = "name";
    /**
     * isSelected and isLocked are declared INTEGER, so flag values are written as numbers.
     */
    public static final String IS_SELECTED = "isSelected";
    public static final String IS_LOCKED = "isLocked";

    /**
     * Here companyId precedes uid, the reverse of most tables, which matters to code reading
     * columns by position.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            NAME + TEXT_TYPE + COMMA +
            IS_SELECTED + INTEGER_TYPE + COMMA +
            IS_LOCKED + INTEGER_TYPE + COMMA +
            STATUS_COLUMN + INTEGER_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            SYNC_STATUS_COLUMN + INTEGER_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
