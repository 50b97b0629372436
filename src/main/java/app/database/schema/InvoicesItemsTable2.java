/*
 * Defines invoicesItems, with per-entry invoice date, amount and number tied to a parent through
 * invoicesUUID and to a contract through contractUUID, in the same layout as
 * InvoicesItemsPactTable2.
 */
package app.database.schema;

public class InvoicesItemsTable2 extends TableSchemaBase {
    public static final String TABLE_NAME = "invoicesItems";

    public static final String INVOICE_DATE = "invoiceDate";
    public static final String INVOICE_FEE = "invoiceFee";
    public static final String INVOICE_NUMBER = "invoiceNumber";
    public static final String INVOICES_UUID = "invoicesUUID";
    public static final String CONTRACT_UUID = "contractUUID";

    /**
     * Every column but the last ends in COMMA; the last is closed by ")" instead, since a trailing
     * comma would make the statement invalid.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            INVOICE_DATE + TEXT_TYPE + COMMA +
            INVOICE_FEE + REAL_TYPE + COMMA +
            INVOICE_NUMBER + TEXT_TYPE + COMMA +
            INVOICES_UUID + TEXT_TYPE + COMMA +
            CONTRACT_UUID + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
