package com.sylatia.jihetong.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import app.share.BaseView;
import com.sylatia.jihetong.contract.ReceivablesContract;
import com.sylatia.jihetong.data.local.ContractDataSource;
import com.sylatia.jihetong.data.local.ReceiverDataSource;

public class ReceivablesPresenter extends BasePresenterImpl implements ReceivablesContract.Presenter {
    /**
     * Public string keys; four of them spell the names of this presenter's show methods.
     */
    public static final String TAG_CURRMONTHADDED = "showCurrMonthAddedFee";
    public static final String TAG_TORECEIVEDTOTAL = "showToReceivedFeeTotal";
    public static final String TAG_HISTORYRECEIVED = "showHistoryReceived";
    public static final String TAG_CURRMONTHRECEIVED = "showCurrMonthReceived";
    public static final String TAG_CALENDAR = "TAG_CALENDAR";

    private ReceivablesContract.View mView;
    private ContractDataSource contractDataSource;
    private ReceiverDataSource receiverDataSource;

    /**
     * The view must implement ReceivablesContract.View, because its activity is needed before the
     * data sources can be created.
     */
    public ReceivablesPresenter(BaseView baseView) {
        super(baseView);
        mView = (ReceivablesContract.View) baseView;
        // Both data sources are fetched once through getInstance with the view's activity and kept
        // for every later lookup.
        contractDataSource = ContractDataSource.getInstance(mView.getActivity());
        receiverDataSource = ReceiverDataSource.getInstance(mView.getActivity());
    }

    @Override
    public void start(String... args) {
        // Without a first argument nothing is loaded. With one, as in start(month), all four
        // figures are requested for that same month, and none waits on another.
        if (args != null && args.length > 0) {
            String month = args[0];
            showToReceivedFeeTotal(month);
            showCurrMonthAddedFee(month);
            showCurrMonthReceived(month);
            showHistoryReceived(month);
        }
    }


    @Override
    public void showToReceivedFeeTotal(final String month) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return contractDataSource.loadToReceivedTotal("");
            }

            @Override
            public void onSuccess(Object result) {
                // A null result becomes 0 rather than leaving the previous figure on screen; the
                // other three lookups follow the same rule.
                if (result != null) {
                    double value = StringUtils.toDouble(result);
                    mView.showToReceivedFeeTotal(value);
                } else {
                    mView.showToReceivedFeeTotal(0);
                }
            }
        });
    }

    @Override
    public void showCurrMonthAddedFee(final String month) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                // The month captured from the caller is handed to the data source inside the
                // background task.
                return contractDataSource.loadCurrMonthAdded(month);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    double value = StringUtils.toDouble(result);
                    mView.showCurrMonthAddedFee(value);
                } else {
                    mView.showCurrMonthAddedFee(0);
                }
            }
        });
    }

    @Override
    public void showHistoryReceived(final String month) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                // The history figure comes from the receiver records, like the current-month
                // figure below.
                return receiverDataSource.queryHistoryReceived("");
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    double value = StringUtils.toDouble(result);
                    mView.showHistoryReceived(value);
                } else {
                    mView.showHistoryReceived(0);
                }
            }
        });
    }

    @Override
    public void showCalendarBluePoint(String month) {
        //TODO 显示当前月的蓝点坐标
    }

    @Override
    public void showCurrMonthReceived(final String month) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                // Received amounts for the given month come from ReceiverDataSource, not
                // ContractDataSource.
                return receiverDataSource.queryCurrMonthReceived(month);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    double value = StringUtils.toDouble(result);
                    mView.showCurrMonthReceived(value);
                } else {
                    mView.showCurrMonthReceived(0);
                }
            }
        });
    }
}
