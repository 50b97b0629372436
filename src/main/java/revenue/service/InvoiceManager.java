/*
 * Manages invoices and their items in the local database. Deleting marks rows invalid; loading
 * attaches each invoice's items and the files found for them by name. Saving invalidates any
 * earlier version, stores a new invoice with its items and registers each item's file with
 * ExpendLocalStore. listInvoicesDataByContract groups items into one summary per invoice. The
 * delete and save methods catch exceptions, log them and return -1 or null.
 */
package revenue.service;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesData;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.ContractRepository;
import app.dao.FileDbHelper;
import app.dao.InvoicesItemsRepository;
import app.util.StringUtils;
import app.util2.Logger;

public class InvoiceManager {

    public final app.dao.InvoicesManager invoicesDao;
    /**
     * Used only to look up FileEntity rows by file name.
     */
    public final FileDbHelper invoicesItemsDao;
    public final ContractRepository contractDao;
    /**
     * Used for item lookups, date-ordered item queries and fee sums; saveInvoices builds a
     * separate repository of this type for adding items.
     */
    public final InvoicesItemsRepository invoicesItemsPlanDao;
    public static InvoiceManager instance;

    public InvoiceManager(Context context) {
        invoicesDao = new app.dao.InvoicesManager(context);
        invoicesItemsDao = new FileDbHelper(context);
        contractDao = new ContractRepository(context);
        invoicesItemsPlanDao = new InvoicesItemsRepository(context);
    }

    /**
     * The context is used only when the instance is first built; later calls return the existing
     * manager.
     */
    public static synchronized InvoiceManager getInstance(Context context) {
        if (instance == null)
            instance = new InvoiceManager(context);
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * The same uuid is used twice: first to invalidate the invoice's items, then the invoice
     * itself. Any exception yields -1.
     */
    public int deleteInvoices(String pactUuid) {
        try {
            invoicesDao.invalidateItemsByInvoice(pactUuid);
            invoicesDao.invalidateByUuid(pactUuid);
            return 1;
        } catch (Exception e) {
            Logger.error("删除发票异常: " + e.getMessage());
            return -1;
        }
    }

    public int deleteInvoiceItem(String paySubUuid) {
        try {
            invoicesDao.invalidateItemsByUuid(paySubUuid);
            return 1;
        } catch (Exception e) {
            Logger.error("删除发票子项异常: " + e.getMessage());
            return -1;
        }
    }

    /**
     * The invoice is found by its to-received uuid. Its items are loaded with flag true, and each
     * item gets its FileEntity and path from a lookup by file name. The item list is set on the
     * invoice even when it is null or empty.
     */
    public Invoices getInvoicesWithItems(String payUuid) {
        Invoices payment = invoicesDao.getByToReceivedUuid(payUuid);
        if (payment != null) {
            List<InvoicesItems> items = invoicesDao.listItems(payment.getGuid(), true);
            if (items != null && !items.isEmpty()) {
                for (InvoicesItems item : items) {
                    FileEntity fileEntity = invoicesItemsDao.getByFileName(item.getFileName());
                    item.setFilePath(fileEntity.getFilePath());
                    item.setFileEntity(fileEntity);
                }
            }
            payment.setInvoicesItemsList(items);
        }
        return payment;
    }

    /**
     * Adds one to the number the DAO returns, so "1041" becomes "1042". A null or non-numeric
     * value is logged and gives "".
     */
    public String generateInvoiceNumber() {
        String number = invoicesDao.getFirstInvoiceNumber();
        try {
            return "" + (Long.parseLong(number) + 1);
        } catch (Exception e) {
            Logger.error("生成发票号码异常: " + e.getMessage());
        }

        return "";
    }

    public Object saveInvoices(Invoices invoices) {
        try {
            if (StringUtils.notBlank(invoices.getGuid())) {
                // An existing guid means the previous invoice and its items are invalidated before
                // the new version is written.
                invoicesDao.invalidateByUuid(invoices.getGuid());
                invoicesDao.invalidateItemsByInvoice(invoices.getGuid());
            }

            InvoicesTable payment = invoicesDao.saveInvoice(invoices);

            if (invoices.getInvoicesItemsList() != null && !invoices.getInvoicesItemsList().isEmpty()) {
                // This repository is built from AppContext.getInstance() rather than taken from
                // the invoicesItemsPlanDao field.
                InvoicesItemsRepository dateSource = new InvoicesItemsRepository(AppContext.getInstance());
                List<InvoicesItems> items = dateSource.addItemsToInvoice(invoices.getInvoicesItemsList(), payment.getUuid());

                // Stored items are paired with the caller's items by position, up to the shorter
                // list. The stored item supplies the guid the file is filed under, and the
                // caller's item supplies the file.
                for (int i = 0; i < items.size() && i < invoices.getInvoicesItemsList().size(); i++) {
                    InvoicesItems item = items.get(i);
                    InvoicesItems fileItem = invoices.getInvoicesItemsList().get(i);

                    FileEntity file = fileItem.getFileEntity();
                    // When there is no FileEntity or it has a blank path, the file is looked up by
                    // the item's file name. Items whose file still has no path are skipped.
                    if (file == null || StringUtils.isBlank(file.getFilePath())) {
                        if (StringUtils.notBlank(fileItem.getFileName())) {
                            file = invoicesItemsDao.getByFileName(fileItem.getFileName());
                        }
                    }

                    if (file != null && StringUtils.notBlank(file.getFilePath())) {
                        // The file is registered under the contract uuid and the new item guid,
                        // with type value 2 passed as it stands.
                        ExpendLocalStore.getInstance().addFile(file, payment.getContractUUID(), item.getGuid(), 2);
                    }
                }
            }

            // The earliest item date of the saved invoice is read and passed, with the invoice
            // uuid, to getLatestSubversionUpdate.
            String minInvoiceDate = invoicesDao.getFirstInvoiceDate(payment.getUuid());
            invoicesDao.getLatestSubversionUpdate(minInvoiceDate, payment.getUuid());
            return payment;
        } catch (Exception e) {
            // On any exception the method returns null, and rows invalidated or written before the
            // failure stay as they are.
            Logger.error("保存发票异常: " + e.getMessage());
        }
        return null;
    }

    /**
     * Attaches the items to each invoice but does not look up their files, unlike the
     * single-invoice loaders.
     */
    public List<Invoices> listInvoicesByContract(String contractUuid) {
        List<Invoices> payments = invoicesDao.listByContract(contractUuid);
        for (Invoices pay : payments) {
            List<InvoicesItems> items = invoicesDao.listItems(pay.getGuid(), true);
            pay.setInvoicesItemsList(items);
        }
        return payments;
    }

    /**
     * Goes from the item to its invoice uuid, then loads the valid invoice, so it takes two
     * lookups.
     */
    public Invoices getInvoiceByItemUuid(String paySubUuid) {
        InvoicesItems item = invoicesItemsPlanDao.findItemByUuid(paySubUuid);
        return invoicesDao.getValidByUuid(item.getInvoicesUUID());
    }

    /**
     * Loads items and files the same way as getInvoicesWithItems, but finds the invoice by its own
     * uuid through getValidByUuid.
     */
    public Invoices getInvoiceWithItems(String payUuid) {
        Invoices payment = invoicesDao.getValidByUuid(payUuid);
        if (payment != null) {
            List<InvoicesItems> items = invoicesDao.listItems(payment.getGuid(), true);
            if (items != null && !items.isEmpty()) {
                for (InvoicesItems item : items) {
                    FileEntity fileEntity = invoicesItemsDao.getByFileName(item.getFileName());
                    item.setFilePath(fileEntity.getFilePath());
                    item.setFileEntity(fileEntity);
                }
            }

            payment.setInvoicesItemsList(items);
        }

        return payment;
    }

    /**
     * Builds one InvoicesData per invoice uuid from the contract's items. The first usable item
     * sets the contract, title, fee and date. Later items add their fee and keep the earlier date.
     * Received amount, contract fee and total are set to 0.
     */
    public List<InvoicesData> listInvoicesDataByContract(String contractUuid) {
        List<InvoicesItems> items = invoicesItemsPlanDao.findByInvoiceDate(contractUuid);

        Map<String, InvoicesData> dataMap = new HashMap<>();
        for (InvoicesItems item : items) {
            InvoicesData data = dataMap.get(item.getInvoicesUUID());
            if (data == null) {
                data = new InvoicesData();
                String uuid = item.getContractUUID();
                data.setContractUUID(uuid);

                Contract contract = contractDao.findByUuid(uuid);
                // When the contract is missing or invalid, the item is skipped and nothing is
                // stored, so the next item of that invoice repeats the contract lookup as if it
                // came first.
                if (contract == null || contract.getIsValid() == CommonEnum.IS_VALID_INVALID.getValue()) {
                    continue;
                }

                data.setTitle(contract.getName());
                data.setInvoicesFee(item.getInvoiceFee());
                data.setInvoiceDate(item.getInvoiceDate());
                data.setFactReceived(0);
                data.setContractFee(0);
                data.setInvoicesTotal(0);
                dataMap.put(item.getInvoicesUUID(), data);
            } else {
                // Dates are compared as strings, and the smaller one is kept.
                if (item.getInvoiceDate().compareTo(data.getInvoiceDate()) < 0) {
                    data.setInvoiceDate(item.getInvoiceDate());
                }
                // For example, two items with fees 100 and 50 on the same invoice give invoicesFee
                // 150.
                data.setInvoicesFee(data.getInvoicesFee() + item.getInvoiceFee());
            }
        }
        // The summaries come out in HashMap order, not in the query's order.
        return new ArrayList<>(dataMap.values());
    }

    /**
     * Delegates to the item repository's fee sum for the given contract uuid.
     */
    public double getInvoicedTotal(String uuid) {
        return invoicesItemsPlanDao.sumFeeByContract(uuid);
    }
}
