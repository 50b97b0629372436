/*
 * The presenter fetches one page of HuikuanBean records by page number. The view receives that
 * page as a list or is told it is empty. It is built on the local BasePresenter and BaseView.
 */
package com.sylatia.jihetong.contract;

import com.sylatia.jihetong.BasePresenter;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.entity.HuikuanBean;

import java.util.List;

public interface HuiKuanContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取回款信息列表
         *
         * @param page
         */
        void doGetHuikuanList(int page);
    }

    interface View extends BaseView<Presenter> {

        void showHuikuanList(List<HuikuanBean> data);

        void showHuikuanEmpty();
    }
}
