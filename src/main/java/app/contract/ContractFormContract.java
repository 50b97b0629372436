/*
 * Pairs a form view with a presenter for verification codes and password resets. The presenter
 * takes a phone string and, for resets, a code and a new password; the view has no-argument
 * success, failure, resend and reset callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;

//合同增改约定
public interface ContractFormContract {
    interface ContractFormView extends BaseView<ContractFormPresenter> {

        void onSaveSuccess();

        void onSaveFailed();
        void onResendRequested();
        void onPasswordReset();
    }

    interface ContractFormPresenter extends ViewCallback {
        void resetPassword(String phone, String code, String pw);
        void requestVerifyCode(String telephone);
        void requestPasswordReset(String phone, String code, String pw);
    }
}
