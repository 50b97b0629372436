/*
 * Pairs a presenter that saves, updates or deletes a Contract with view callbacks. The view hears
 * save success with the Contract, failure, or deletion success. It is also told when the contract
 * already exists on save or on update, or is refused an edit with a message.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;
import com.sylatia.revenue.entity.Contract;

public interface AddEditContractsContract {

    interface Presenter extends ViewCallback {

        void saveContract(Contract contract);

        void delete(String contractId);

        void updateContract(Contract contract);
    }

    interface View extends BaseView<Presenter> {

        void saveSuccess(Contract contract);

        void saveFail();

        void deleteSuccess();

        void showHasExistsContract();

        void updateHasExistContract();   // 该合约编号已存在

        void cannotUpdateContract(String msg); // 不能编辑的合约（已经有回款信息的）
    }
}
