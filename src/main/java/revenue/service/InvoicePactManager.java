/*
 * Manages invoice pacts and their items in the local database. Loaders attach each pact's items
 * and the files found for them by name. Saving always writes a new version with fresh UUIDs,
 * registers item files, updates the invoice date, marks the contract's payment synced and then
 * invalidates the old version. If saving fails, rows under the new UUID are invalidated and the
 * old guid is put back on the object.
 */
package revenue.service;

import android.content.Context;

import com.sylatia.revenue.databaseEntity.InvoicesItemsPactTable;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;

import java.util.List;
import java.util.UUID;

import app.dao.FileDbHelper;
import app.dao.InvoiceItemPactDbHelper;
import app.dao.InvoicePactStore;
import app.dao.PactDao;
import app.util.StringUtils;
import app.util2.Logger;

public class InvoicePactManager {

    public final InvoicePactStore invoicePactDao;
    public final InvoiceItemPactDbHelper invoiceItemPactDao;
    public final FileDbHelper invoicesItemsDao;
    public final PactDao paymentDao;
    public static InvoicePactManager instance;

    public InvoicePactManager(Context context) {
        invoicePactDao = new InvoicePactStore(context);
        invoiceItemPactDao = new InvoiceItemPactDbHelper(context);
        invoicesItemsDao = new FileDbHelper(context);
        paymentDao = new PactDao(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing manager.
     */
    public static synchronized InvoicePactManager getInstance(Context context) {
        if (instance == null)
            instance = new InvoicePactManager(context);
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * Delegates to deleteItemsByUuid; any exception is logged and returns -1.
     */
    public int deletePact(String pactUuid) {
        try {
            invoicePactDao.deleteItemsByUuid(pactUuid);
            return 1;
        } catch (Exception e) {
            Logger.debug("InvoicesPaysDataSource", "deleteItem error: " + e.getMessage());
            return -1;
        }
    }

    /**
     * A null pact is ignored. Items with a blank file name are left without a file, and the others
     * get their FileEntity and path from a lookup by name.
     */
    public final void attachItems(InvoicePact invoice) {
        if (invoice == null) return;

        List<InvoiceItemPact> items = invoiceItemPactDao.listByInvoicesUUID(invoice.getGuid(), true);
        invoice.setInvoicesItemsList(items);
        if (items != null && !items.isEmpty()) {
            for (InvoiceItemPact item : items) {
                if (StringUtils.isBlank(item.getFileName())) continue;
                FileEntity fileEntity = invoicesItemsDao.getByFileName(item.getFileName());
                item.setFilePath(fileEntity.getFilePath());
                item.setFileEntity(fileEntity);
            }
            invoice.setInvoicesItemsList(items);
        }
    }

    public final void attachItemsToAll(List<InvoicePact> invoices) {
        for (InvoicePact pact : invoices) {
            attachItems(pact);
        }
    }

    /**
     * The pact is found by its to-expend uuid. A null result is returned as null, because
     * attachItems ignores null.
     */
    public InvoicePact getPactByUuid(String toExpendUuid) {
        InvoicePact pact = invoicePactDao.findByToExpendUuid(toExpendUuid);
        attachItems(pact);
        return pact;
    }

    /**
     * Adds one to the last stored number, so "1041" becomes "1042". A null or non-numeric value is
     * logged and gives "".
     */
    public String generatePactNumber() {
        String number = invoicePactDao.getLastInvoiceNumber();
        try {
            return "" + (Long.parseLong(number) + 1);
        } catch (Exception e) {
            Logger.debug("InvoicesPaysDataSource", "findLatestLinceNum error: " + e.getMessage());
        }
        return "";
    }

    /**
     * Goes from the item to its invoice uuid, then loads that pact.
     */
    public InvoicePact getPactByItemUuid(String uuid) {
        InvoiceItemPact item = invoiceItemPactDao.getPactByUuid(uuid);
        return invoicePactDao.findPact(item.getInvoicesUUID());
    }

    public InvoicePact getPactWithItems(String uuid) {
        InvoicePact pact = invoicePactDao.findPact(uuid);
        attachItems(pact);
        return pact;
    }

    /**
     * Always stores the invoice as new: the invoice and each item get a fresh UUID and
     * subversion 0, and the old rows are invalidated once the new ones are stored.
     * Returns 1, or -1 on any exception.
     */
    public int savePact(InvoicePact payment) {
        String oldGuid = null;
        String newGuid = null;
        try {
            oldGuid = payment.getGuid();
            // newGuid is set right after the old guid is read. The catch block can therefore tell
            // whether the object had been changed yet.
            newGuid = UUID.randomUUID().toString();
            payment.setGuid(newGuid);
            payment.setSubversion(0);
            invoicePactDao.insertPact(payment);

            if (payment.getInvoicesItemsList() != null && !payment.getInvoicesItemsList().isEmpty()) {
                for (InvoiceItemPact item : payment.getInvoicesItemsList()) {
                    // Each item also gets a new guid and subversion 0. These guids are not put
                    // back if the save later fails.
                    item.setGuid(UUID.randomUUID().toString());
                    item.setSubversion(0);
                    invoiceItemPactDao.insertForInvoice(item, payment.getGuid());

                    FileEntity file = item.getFileEntity();
                    // A file is taken from the item's FileEntity when it has a path, otherwise
                    // looked up by file name. Items with no name, or whose found file has a blank
                    // path, are skipped.
                    if (file == null || StringUtils.isBlank(file.getFilePath())) {
                        if (StringUtils.isBlank(item.getFileName())) {
                            continue;
                        } else {
                            file = invoicesItemsDao.getByFileName(item.getFileName());
                            if (StringUtils.isBlank(file.getFilePath())) {
                                continue;
                            }
                        }
                    }
                    // The file is registered under the contract uuid and the new item guid, with
                    // type value 12 passed as it stands.
                    ExpendLocalStore.getInstance().addFile(file, payment.getContractUUID(), item.getGuid(), 12);
                }
            }

            // The pact's invoice date is set to the earliest date found among its stored rows.
            String minInvoiceDate = invoicePactDao.getEarliestInvoiceDate(payment.getGuid());
            invoicePactDao.updateInvoiceDate(minInvoiceDate, payment.getGuid());

            paymentDao.markSyncedByUuid(payment.getContractUUID());

            // The old version is invalidated only after the new one is fully written, so an
            // earlier failure leaves it valid. A blank old guid, as on a first save, is skipped by
            // deletePactItems.
            deletePactItems(oldGuid);

            return 1;
        } catch (Exception e) {
            Logger.debug("InvoicesPaysDataSource", "insert error: " + e.getMessage());
            // Rollback invalidates the rows written under the new guid and puts the old guid back
            // on the object. A failure during rollback is only logged.
            if (newGuid != null) {
                payment.setGuid(oldGuid);
                try {
                    deletePactItems(newGuid);
                } catch (Exception e2) {
                    Logger.debug("InvoicesPaysDataSource", "rollback error: " + e2.getMessage());
                }
            }
        }
        return -1;
    }

    public List<InvoicePact> listPacts(String pactUuid) {
        List<InvoicePact> invoices = invoicePactDao.listByPactUuid(pactUuid);
        attachItemsToAll(invoices);
        return invoices;
    }

    /**
     * A blank uuid does nothing and still returns 1. Otherwise the pact is invalidated first, then
     * each of its items one by one.
     */
    public int deletePactItems(String pactUuid) {
        if (StringUtils.notBlank(pactUuid)) {
            invoicePactDao.invalidate(pactUuid);
            List<InvoicesItemsPactTable> items = invoiceItemPactDao.queryTablesByInvoicesUUID(pactUuid, true);
            for (InvoicesItemsPactTable item : items) {
                invoiceItemPactDao.invalidateByUuid(item.getUuid());
            }
        }
        return 1;
    }
}
