/*
 * Defines invoicesItemsPact, holding individual invoice entries with date, fee and number, each
 * linked to a parent row by invoicesUUID and to a contract by contractUUID. Its columns are
 * identical to InvoicesItemsTable2; only the table name differs.
 */
package app.database.schema;

public class InvoicesItemsPactTable2 extends TableSchemaBase{
    public static final String TABLE_NAME = "invoicesItemsPact";

    public static final String INVOICE_DATE = "invoiceDate";
    public static final String INVOICE_FEE = "invoiceFee";
    public static final String INVOICE_NUMBER = "invoiceNumber";
    public static final String INVOICES_UUID = "invoicesUUID";
    public static final String CONTRACT_UUID = "contractUUID";

    /**
     * invoiceFee is the only REAL column; invoiceNumber is TEXT, so values with leading zeros or
     * letters are kept as written.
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
