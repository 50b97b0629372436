/*
 * Second step of the initial cash-flow setup: getData looks up the nearest business date, and
 * onSuccess opens the setup dialog around it, prefilled with the last saved start date. It then
 * subscribes CashFlowSetupCallback to load the current total and wire the buttons.
 */
package app.util2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api2.RequestManager;
import app.image.ModalDialog;
import app.share.ViewCallback;
import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import revenue.service.ReportCalculator;

public class CashFlowInitCallback implements ViewCallback.ResultCallback {
    public final AppCompatActivity activity;
    public final boolean outsideTouchDismiss;

    public CashFlowInitCallback(AppCompatActivity activity, boolean isOutsideDismiss) {
        this.activity = activity;
        this.outsideTouchDismiss = isOutsideDismiss;
    }

    /**
     * Failures are ignored and no dialog is shown.
     */
    @Override
    public void onFailure(String errorMessage) {

    }

    @Override
    public Object getData() {
        return ReportCalculator.getInstance(activity).getNearestDate();
    }

    @Override
    public void onSuccess(Object data) {
        // A blank nearest date switches the tip to a general explanation instead of naming a
        // limit; the same minTime is passed on for the start-date picker.
        final String minTime = StringUtils.toTrimmedString(data);
        Logger.log("minTime--->" + minTime);
        String description = StringUtils.notBlank(minTime) ? "初始运营时间不能晚于业务最早时间：" + minTime
                : "公司开始运营日期即公司业务正式开始日期";
        final ModalDialog dialog = new ModalDialog(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.layout_init_cash_data, null);
        dialog.setContent(contentView);
        dialog.setOutsideTouchDismiss(outsideTouchDismiss);
        dialog.show();
        TextView tvDescription = contentView.findViewById(R.id.tv_tip);
        TextView tvDate = contentView.findViewById(R.id.tv_date);
        final SecretEditText editMoney = contentView.findViewById(R.id.et_money);
        // Shows the start date that CashFlowSaveCallback stored after an earlier successful save.
        tvDate.setText(PrefsUtils.getString("CASH_FLOW_TIME_SERVER"));

        tvDescription.setText(description);

        RequestManager.getInstance().subscribe(new CashFlowSetupCallback(this, editMoney, contentView, tvDate, dialog, minTime));
    }

}
