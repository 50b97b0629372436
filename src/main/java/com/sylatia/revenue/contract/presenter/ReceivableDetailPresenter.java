/*
 * Loads one receivable for the detail screen, or builds a blank one with default dates when the id
 * matches nothing, and loads an invoice together with its items. Both loads pass execute a
 * callback: getData does the lookup and returns the entity, and onSuccess casts it back and hands
 * it to the view, skipping a null. onFailure is empty in both, so a failed load makes no call on
 * the view.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ReceivableContract;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.DateUtils;

import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receivable;

import revenue.service.InvoiceManager;
import revenue.service.ReceivableService;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class ReceivableDetailPresenter extends BasePresenter<ReceivableContract.ReceivableView>
        implements ReceivableContract.ReceivablePresenter {

    @Inject
    public ReceivableDetailPresenter() {
    }

    @Override
    public void loadReceivable(final String receivableId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                Receivable receivable = ReceivableService.getInstance(view.getActivity()).findReceivable(receivableId);
                // A missing record becomes a new Receivable whose business date is the day after
                // the parsed latest id, or today when there is no latest id.
                if (receivable == null) {
                    receivable = new Receivable();

                    String latestId = ReceivableService.getInstance(view.getActivity()).getLatestId();

                    Calendar calendar = Calendar.getInstance();
                    if (StringUtils.notBlank(latestId)) {
                        calendar.setTime(DateUtils.parseDate(latestId));
                        // Adding to DAY_OF_MONTH carries into the month and year, so a parsed last
                        // day of a month rolls over to the first day of the next month.
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }

                    receivable.setBusinessTime(DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));

                    String defaultId = ReceivableService.getInstance(view.getActivity()).getDefaultId();
                    // The same calendar is reused for the second date, so the else branch must
                    // reset it to now; without that reset a blank default id would inherit the
                    // business date computed above.
                    if (StringUtils.notBlank(defaultId)) {
                        calendar.setTime(DateUtils.parseDate(defaultId));
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    } else {
                        calendar.setTime(new Date());
                    }

                    receivable.setToreceiveTime(DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
                }

                // The table is set back only when it is non-null, so a null lookup leaves the
                // receivable's existing file table untouched.
                FileTable table = receivable.getFileTb(true);
                if (table != null) {
                    receivable.setFileTb(table);
                }
                return receivable;
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    Receivable receivable = (Receivable) data;
                    view.showReceivable(receivable);
                }
            }
        });
    }

    @Override
    public void loadInvoices(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                Invoices invoices = InvoiceManager.getInstance(view.getActivity()).getInvoicesWithItems(guid);
                return invoices;
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    Invoices invoices = (Invoices) data;
                    view.showInvoices(invoices);
                }
            }
        });
    }
}
