/*
 * Defines the files table, holding a filePath and a fileUrl per row with the shared ownership and
 * audit columns.
 */
package app.database.schema;

public class FilesTable extends TableSchemaBase {
    public static final String TABLE_NAME = "files";

    /**
     * filePath and fileUrl have no named constants, so code that queries them must repeat these
     * exact strings.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            "filePath" + TEXT_TYPE + COMMA +
            "fileUrl" + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
