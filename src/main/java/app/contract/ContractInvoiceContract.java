/*
 * Pairs an invoice view with ContractInvoicePresenter. The presenter loads invoices, attachments
 * and contract lists by id strings and deletes an invoice of a given InvoiceType. The view gets
 * typed lists, single Contract and Pact objects, and list-state callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface ContractInvoiceContract {
    interface ContractInvoiceView extends BaseView<ContractInvoicePresenter> {

        void onLoadStart();

        void clearList();

        void showEmpty();

        void showInvoices(List<Invoices> datas);

        void showInvoicePacts(List<InvoicePact> datas);

        void showContract(Contract contract);

        void showFileRelationships(List<FileRelationships> fileRelationshipsList);

        void showPact(Pact pact);
        void onDeleteSuccess();
        void showContractEmpty();
        /**
         * These three take a raw List, so the signature does not fix the element type and callers
         * cast the elements themselves.
         */
        void showContractInvoices(List list);
        void showPactInvoices(List list);
        void showContracts(List list);
    }

    interface ContractInvoicePresenter extends ViewCallback {
        void loadInvoices(String contractId, int filterType);

        void deleteInvoice(String invoiceId, InvoiceType type);

        /**
         * Two invoice kinds, each with a Chinese label (receivable invoice, payable invoice) and
         * an int code: 1 and 2.
         */
        enum InvoiceType {
            CONTRACT_INVOICE("应收发票", 1), PACT_INVOICE("应付发票", 2);

            private String name;
            private int value;

            InvoiceType(String name, int value) {
                this.name = name;
                this.value = value;
            }

            /**
             * Builds a new array on each call, holding both constants in declaration order, so a
             * caller may change the returned array without affecting other callers.
             */
            public static InvoiceType[] all() {
                return new InvoiceType[]{CONTRACT_INVOICE, PACT_INVOICE};
            }
        }
        void loadAttachment(String id, int type);
        void loadContractList(String contractId);
    }
}
