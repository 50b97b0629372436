/*
 * The presenter loads Contracts filtered by an example Contract, plus an amount and a show flag.
 * The view answers isActive and receives either a list or showEmpty. The select-list contract
 * differs only in using a String filter.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

public interface ContractsListContract {
    interface Presenter extends ViewCallback {

        void loadList(Contract condition, int amount, boolean show);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showList(List<Contract> data);

        void showEmpty();
    }
}
