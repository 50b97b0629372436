/*
 * Defines fileRelationships, which records a file by fileType and fileName against another row's
 * foreignUUID and a contractUUID; file paths and URLs are held separately in FilesTable.
 */
package app.database.schema;

public class FileRelationshipsTable extends TableSchemaBase {
    public static final String TABLE_NAME = "fileRelationships";

    /**
     * fileType is INTEGER, so the kind of file is stored as a numeric code.
     */
    public static final String FILE_TYPE = "fileType";
    public static final String FOREIGN_UUID = "foreignUUID";
    public static final String FILE_NAME = "fileName";
    public static final String CONTRACT_UUID = "contractUUID";

    /**
     * Unlike FilesTable, this table carries a status column.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            FILE_TYPE + INTEGER_TYPE + COMMA +
            FOREIGN_UUID + TEXT_TYPE + COMMA +
            FILE_NAME + TEXT_TYPE + COMMA +
            CONTRACT_UUID + TEXT_TYPE + COMMA +
            STATUS_COLUMN + INTEGER_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
