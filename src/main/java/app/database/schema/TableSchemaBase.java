/*
 * Supplies the SQL fragments and shared column names that each schema class in this package
 * concatenates into its CREATE statement, and inherits _ID ("_id") from BaseColumns for the
 * integer primary key. All members are compile-time constants, so a change here reaches subclasses
 * and callers only when they are recompiled.
 */
package app.database.schema;

import android.provider.BaseColumns;

public class TableSchemaBase implements BaseColumns {
    /**
     * IF NOT EXISTS makes each CREATE statement do nothing when the table already exists, so
     * column changes never reach an existing table through it.
     */
    public static final String CREATE_TABLE_PREFIX = "CREATE TABLE  IF NOT EXISTS ";
    /**
     * Type fragments start with a space so name + type reads, for example, "uuid TEXT"; REAL_TYPE
     * uses the keyword double.
     */
    public static final String TEXT_TYPE = " TEXT";

    public static final String INTEGER_TYPE = " INTEGER";
    public static final String REAL_TYPE = " double";
    public static final String COMMA = ",";

    public static final String PRIMARY_KEY_AUTOINCREMENT = " primary key autoincrement";
    public static final String UUID_COLUMN = "uuid";
    public static final String CREATED_TIME_COLUMN = "createdTime";

    public static final String LAST_MODIFY_TIME_COLUMN = "lastModifyTime";
    public static final String STATUS_COLUMN = "status";
    public static final String UID_COLUMN = "uid";

    public static final String COMPANY_ID_COLUMN = "companyId";
    public static final String LAST_MODIFY_UID_COLUMN = "lastmodifyuid";
    public static final String REMARK_COLUMN = "remark";

    public static final String SYNC_STATUS_COLUMN = "syncStatus";
    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;
    public static final String SUBVERSION_COLUMN = "subversion";


}
