/*
 * Each of the five presenter calls takes a date string and has a view callback of the same name
 * for its result. Calendar points arrive as a list of RecordEntity, and the four totals each
 * arrive as a double amount.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;
import com.sylatia.revenue.entity.RecordEntity;

import java.util.List;

public interface ReceivablesContract {

    interface Presenter extends ViewCallback {

        void showCalendarBluePoint(String date);

        void showCurrMonthAddedFee(String date);

        void showHistoryReceived(String date);

        void showCurrMonthReceived(String date);

        void showToReceivedFeeTotal(String date);
    }

    interface View extends BaseView<Presenter> {

        void showCalendarBluePoint(List<RecordEntity> recordEntities);

        void showCurrMonthAddedFee(double amount);

        void showHistoryReceived(double amount);

        void showCurrMonthReceived(double amount);

        void showToReceivedFeeTotal(double amount);
    }
}
