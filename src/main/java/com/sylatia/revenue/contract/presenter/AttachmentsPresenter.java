/*
 * Loads the records, invoices and file links shown on a contract or pact attachment screen, and
 * deletes invoices from it. Each method wraps its work in a ViewCallback.ResultCallback. Its
 * getData queries a manager singleton, and execute passes it to RequestManager. Its onSuccess
 * casts the returned Object and picks a view method. An int type chooses the data source: 1 means
 * contract data, and other values mean pact data. Every callback reads the injected view field, so
 * view must be set before any method is called.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ContractInvoiceContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import app.share.ViewCallback;
import app.util.StringUtils;

import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

import javax.inject.Inject;

import revenue.service.ContractManager;
import revenue.service.InvoiceManager;
import revenue.service.InvoicePactManager;
import revenue.service.PactManager;

@ActivityScope
public class AttachmentsPresenter extends BasePresenter<ContractInvoiceContract.ContractInvoiceView> implements ContractInvoiceContract.ContractInvoicePresenter {

    public static final String TAG = "ContractsDetailPresenter";



    /**
     * Empty constructor for injection; view is not set here but afterwards through
     * BasePresenter_MembersInjector.injectView, so it is still null while this body runs.
     */
    @Inject
    public AttachmentsPresenter() {

    }

    /**
     * Type 1 looks up a Contract through ContractManager.getInstance() with no activity argument;
     * any other type looks up a Pact through PactManager using the view's activity. onSuccess
     * repeats the same type test for its cast, so the two branches must stay in step or the cast
     * throws ClassCastException. Example: type 2 with id "7" calls getPact("7") and then showPact.
     */
    @Override
    public void loadAttachment(final String id, final int type) {

        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                Object tmp = null;
                if (type == 1) {
                    tmp =   ContractManager.getInstance().findContract(id);
                } else {
                    tmp =   PactManager.getInstance(view.getActivity()).getPact(id);
                }
                return tmp;
            }

            @Override
            public void onSuccess(Object result) {
                // A null lookup result casts without error, so the view method is then called with
                // null.
                if (type == 1) {
                    view.showContract((Contract) result);
                } else {
                    view.showPact((Pact) result);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });





    }

    /**
     * Deletes through the invoice manager that matches the enum value and treats a result that
     * converts to 1 through StringUtils.toInt as success. Any other result, including null, shows
     * the same failure toast.
     */
    @Override
    public void deleteInvoice(final String invoiceId,final InvoiceType type) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                switch (type){
                    case CONTRACT_INVOICE:
                        return  InvoiceManager.getInstance(view.getActivity()).deleteInvoices(invoiceId);
                    case PACT_INVOICE:
                        return  InvoicePactManager.getInstance(view.getActivity()).deletePactItems(invoiceId);
                }
                // Reached for an InvoiceType value that neither case handles; the boxed 0 is not
                // null but converts to 0, so onSuccess shows the failure toast.
                return 0;
            }

            @Override
            public void onSuccess(Object result) {
                if(result!=null){
                    if(StringUtils.toInt(result)==1){
                        view.onDeleteSuccess();
                    }else{
                        view.showToast("删除失败");
                    }
                }else{
                    view.showToast("删除失败");
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * Type 1 lists invoices by contract id through InvoiceManager; any other type lists pacts
     * through InvoicePactManager with the same id.
     */
    @Override
    public void loadInvoices(final String contractId, final int type) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {

                if(type==1){
                    return InvoiceManager.getInstance(view.getActivity()).listInvoicesByContract(contractId);
                }else{
                    return InvoicePactManager.getInstance(view.getActivity()).listPacts(contractId);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // A null result and an empty list both end in showEmpty. A non-null result with a
                // type other than 1 or 2 calls no view method at all.
                if(result!=null){
                    if(type==1){
                        List list = (List) result;
                        if(list.size()>0){
                            ((ContractInvoiceContract.ContractInvoiceView) view).showContractInvoices(list);
                        }else{
                            view.showEmpty();
                        }
                    }else if(type==2){
                        List list = (List) result;
                        if(list.size()>0){
                            ((ContractInvoiceContract.ContractInvoiceView) view).showPactInvoices(list);
                        }else{
                            view.showEmpty();
                        }

                    }
                }else{
                    view.showEmpty();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * Reads the file relationships of one contract. A null result and an empty list both end in
     * showContractEmpty.
     */
    @Override
    public void loadContractList(final String contractId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return   ContractManager.getInstance().listFileRelationships(contractId);
            }

            @Override
            public void onSuccess(Object result) {
                if(result==null){
                    view.showContractEmpty();
                    // The early return keeps the List cast and size check from running on null.
                    return;
                }
                List list = (List) result;
                if(list.size()==0){
                    view.showContractEmpty();
                    return;
                }
                ((ContractInvoiceContract.ContractInvoiceView) view).showContracts(list);

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
