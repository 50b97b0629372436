package com.sylatia.jihetong.contract;

import com.sylatia.jihetong.BasePresenter;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.entity.Receiver;

import java.util.List;

/**
 * Paged list of receivers filtered by a Receiver used as the condition.
 */
public interface ReceiversListContract {
    interface Presenter extends BasePresenter {

        void loadList(Receiver condition, int amount, boolean show);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showList(List<Receiver> data);

        void showEmpty();
    }
}
