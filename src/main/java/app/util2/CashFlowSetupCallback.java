/*
 * Third step of the setup: getData reads the current total cash flow. onSuccess prefills the
 * amount with it, attaches the money watcher and wires the date field and save button of the
 * dialog built by CashFlowInitCallback. Saving validates both fields, shows the shared loading
 * dialog and uploads through CashFlowService with a CashFlowSaveCallback.
 */
package app.util2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.image.ModalDialog;
import app.share.ViewCallback;
import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import revenue.service.CashFlowService;

import java.util.Date;

public class CashFlowSetupCallback implements ViewCallback.ResultCallback {
    public final CashFlowInitCallback initCallback;
    public final SecretEditText input;
    public final View contentView;
    public final TextView dateView;
    public final ModalDialog dialog;
    public final String nearestDate;

    public CashFlowSetupCallback(CashFlowInitCallback initCallback, SecretEditText input, View contentView, TextView dateView, ModalDialog dialog, String nearestDate) {
        this.initCallback = initCallback;
        this.input = input;
        this.contentView = contentView;
        this.dateView = dateView;
        this.dialog = dialog;
        this.nearestDate = nearestDate;
    }

    @Override
    public void onFailure(String errorMessage) {

    }

    @Override
    public Object getData() {
        return CashFlowService.getInstance(initCallback.activity).getTotalCashFlow();
    }

    @Override
    public void onSuccess(Object data) {
        // Parsed from the result's string form; a zero or negative total leaves the amount field
        // as it was.
        double money = Double.parseDouble(data.toString());
        if (money > 0) {
            input.setText(StringUtils.formatTwoDecimals(money));
        }
        CashFlowDialogs.setMoneyInput(input);

        View positiveButton = contentView.findViewById(R.id.mPositiveButton);
        positiveButton.setOnClickListener(view -> saveInitialCashFlow(input, dateView, initCallback.activity, dialog, view));
        dateView.setOnClickListener(view -> showStartDatePicker(input, dateView, initCallback.activity, nearestDate, view));
    }

    public static void showStartDatePicker(SecretEditText editMoney, TextView tvDate, AppCompatActivity activity, String time, View view) {
        editMoney.clearFocus();
        tvDate.requestFocusFromTouch();
        DatePickerHelper getStartDate = new DatePickerHelper(activity);
        // Without a nearest business date the current date is used; it goes in as the picker's
        // second argument, with null as the first.
        Date endDate = StringUtils.notBlank(time) ? DateUtils.parse(time) : new Date();
        getStartDate.setSelectedDate(DateUtils.parse(tvDate.getText().toString()));
        getStartDate.show(null, endDate, "请选择现金流统计开始日期", (date, v) -> setDateText(tvDate, date, v));
    }

    public static void setDateText(TextView tvDate, Date date, View v) {
        tvDate.setText(DateUtils.format(date, "yyyy-MM-dd"));
    }

    public final void saveInitialCashFlow(SecretEditText editMoney, TextView tvDate, AppCompatActivity activity, ModalDialog dialog, View view) {
        editMoney.clearFocus();
        // Checks run in order, date first, and only the first failure is toasted; the dialog stays
        // open either way.
        if (StringUtils.isBlank(tvDate.getText().toString()))
            ToastUtils.show("请选择公司开始运营日期");
        else if (StringUtils.isBlank(editMoney.getText().toString()))
            ToastUtils.show("请输入公司运营初始现金流");
        else {
            // firstuseday is written here before the upload, and again by CashFlowSaveCallback on
            // success.
            PrefsUtils.putString("firstuseday", DateUtils.formatNow("yyyy-MM-dd"));
            double money = StringUtils.readDouble(editMoney);
            // Non-null because initCashFlowServer creates it before subscribing the callback chain
            // that leads here.
            CashFlowDialogs.getLoadingDialog().show();
            CashFlowService.getInstance(activity).uploadCashFlow(money, tvDate.getText().toString(), new CashFlowSaveCallback(this, dialog, tvDate, activity, money));
        }
    }

}
