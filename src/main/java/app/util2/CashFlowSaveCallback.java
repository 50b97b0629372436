/*
 * Final step of the setup: handles the upload started by
 * CashFlowSetupCallback.saveInitialCashFlow. On success it closes the setup dialog, stores the
 * chosen start date, resets local cash flow to the uploaded amount and posts an event to
 * listeners.
 */
package app.util2;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.event.GlobalEventBus;
import app.event.MessageEventL;
import app.image.ModalDialog;

import com.sylatia.HaoConnect.HaoResult;

import revenue.service.CashFlowService;

public class CashFlowSaveCallback implements ApiCallback {
    public final CashFlowSetupCallback setupCallback;
    public final ModalDialog dialog;
    public final TextView dateView;
    public final AppCompatActivity activity;
    public final double amount;

    public CashFlowSaveCallback(CashFlowSetupCallback setupCallback, ModalDialog dialog, TextView dateView, AppCompatActivity activity, double amount) {
        this.setupCallback = setupCallback;
        this.dialog = dialog;
        this.dateView = dateView;
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onFailure(ApiResponse apiResponse) {
        // The setup dialog stays open, so the user can correct the input and retry.
        ToastUtils.show(apiResponse.getMessage());
    }

    @Override
    public void onSuccess(HaoResult hResult) {
        dialog.dismiss();
        PrefsUtils.putString("firstuseday", DateUtils.formatNow("yyyy-MM-dd"));
        PrefsUtils.putString("CASH_FLOW_TIME_SERVER", dateView.getText().toString());
        CashFlowService.getInstance(activity).resetAndSaveCashFlow(amount);
        // 0 keeps initCashFlowServer from reopening the setup unless it is called with isOpenTest.
        PrefsUtils.putInt("CASH_FLOW_SERVER", 0);
        ToastUtils.show("设置成功");
        GlobalEventBus.postEvent(1, MessageEventL.class.getName());
    }

    @Override
    public void onComplete() {
        // Dismisses the shared loading dialog that was shown before the upload.
        CashFlowDialogs.getLoadingDialog().dismiss();
    }
}
