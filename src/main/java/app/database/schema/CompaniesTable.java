/*
 * Holds the companies table name, its column names and the CREATE statement built from them plus
 * the shared fragments in TableSchemaBase.
 */
package app.database.schema;

public class CompaniesTable extends TableSchemaBase {

    public static final String TABLE_NAME = "companies";

    public static final String CASH_FLOW = "cashFlow";
    public static final String COMPANY_NAME = "companyName";
    public static final String AUTH_CODE = "authCode";
    public static final String CASH_TIME = "cashTime";

    /**
     * Each column is name, type fragment and COMMA, so CASH_FLOW + TEXT_TYPE + COMMA yields
     * "cashFlow TEXT,"; this is the only table in the package with no companyId column.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            CASH_FLOW + TEXT_TYPE + COMMA +
            COMPANY_NAME + TEXT_TYPE + COMMA +
            AUTH_CODE + TEXT_TYPE + COMMA +
            CASH_TIME + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
