package com.sylatia.jihetong.contract;

import com.sylatia.jihetong.BasePresenter;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.entity.Contract;

import java.util.List;

/**
 * Same as the contract list, but the filter is a text condition.
 */
public interface ContractsSelectListContract {

    interface Presenter extends BasePresenter {

        void loadList(String condition, int amount, boolean show);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showList(List<Contract> data);

        void showEmpty();
    }
}
