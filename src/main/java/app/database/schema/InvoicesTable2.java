/*
 * Defines the invoices table: rate, type, contractUUID and toReceivedUUID per row, with the same
 * layout as InvoicesPactTable2.
 */
package app.database.schema;

public class InvoicesTable2 extends TableSchemaBase {
    public static final String TABLE_NAME = "invoices";

    /**
     * Each constant holds the exact column string, so building queries from them keeps names in
     * step with CREATE_TABLE_SQL.
     */
    public static final String INVOICE_RATE = "invoiceRate";
    public static final String INVOICE_TYPE = "invoiceType";
    public static final String CONTRACT_UUID = "contractUUID";
    public static final String TO_RECEIVED_UUID = "toReceivedUUID";
    public static final String INVOICE_DATE = "invoiceDate";

    /**
     * Because of IF NOT EXISTS in the prefix, running this on a database that already has an
     * invoices table leaves that table's columns unchanged.
     */
    public static final String CREATE_TABLE_SQL = CREATE_TABLE_PREFIX + TABLE_NAME + "(" +
            _ID + INTEGER_TYPE + PRIMARY_KEY_AUTOINCREMENT + COMMA +
            UUID_COLUMN + TEXT_TYPE + COMMA +
            INVOICE_RATE + INTEGER_TYPE + COMMA +
            INVOICE_TYPE + INTEGER_TYPE + COMMA +
            CONTRACT_UUID + TEXT_TYPE + COMMA +
            TO_RECEIVED_UUID + TEXT_TYPE + COMMA +
            UID_COLUMN + TEXT_TYPE + COMMA +
            COMPANY_ID_COLUMN + TEXT_TYPE + COMMA +
            CREATED_TIME_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_UID_COLUMN + TEXT_TYPE + COMMA +
            LAST_MODIFY_TIME_COLUMN + TEXT_TYPE + ")";
}
