/*
 * Same shape as the contracts list contract, except the filter is a plain String; the view answers
 * isActive and receives a list or showEmpty.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

public interface ContractsSelectListContract {

    interface Presenter extends ViewCallback {

        void loadList(String condition, int amount, boolean show);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showList(List<Contract> data);

        void showEmpty();
    }
}
