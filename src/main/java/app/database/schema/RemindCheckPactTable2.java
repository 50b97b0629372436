/*
 * Defines remindCheckPact, a reminder time per contractUUID with the shared ownership and audit
 * columns, structured exactly like RemindCheckAccountTable2.
 */
package app.database.schema;

public class RemindCheckPactTable2 extends TableSchemaBase {

    public static final String TABLE_NAME = "remindCheckPact";

    public static final String REMIND_TIME = "remindTime";
    public static final String CONTRACT_UUID = "contractUUID";

    /**
     * It has no status column, so rows carry only their uuid, remindTime, contract link and audit
     * data.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            REMIND_TIME + TEXT_TYPE + COMMA +
            CONTRACT_UUID + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
