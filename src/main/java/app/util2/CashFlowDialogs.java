/*
 * Static helpers that build the cash-flow dialogs: a money-entry watcher, a payment dialog that
 * picks a date and pay way, a monthly fee editor, login and server-switch prompts, and the start
 * of the initial cash-flow setup. The setup runs as a chain: initCashFlowServer creates the shared
 * loadingDialog and subscribes CashFlowInitCallback, which opens the setup dialog and subscribes
 * CashFlowSetupCallback, whose save button uploads through CashFlowSaveCallback. Results go back
 * to callers through a View.OnClickListener call, with the chosen values carried in view tags or
 * in the passed EditText.
 */
package app.util2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import app.api2.RequestManager;
import dialog.AgreementDialog;
import app.image.ModalDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import app.util.DialogUtils;
import app.util.StringUtils;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.RegisterActivity;

import revenue.service.ReportCalculator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CashFlowDialogs {

    /**
     * Shared by the setup chain: initCashFlowServer replaces it,
     * CashFlowSetupCallback.saveInitialCashFlow shows it and CashFlowSaveCallback.onComplete
     * dismisses it. It stays null until initCashFlowServer passes its check.
     */
    public static MyProgressDialog loadingDialog;

    public static MyProgressDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Same as addMoneyInputWatcher; each call adds one more watcher, so calling it twice on one
     * field applies the rules twice per change.
     */
    public static void setMoneyInput(EditText editText) {
        addMoneyInputWatcher(editText);
    }

    /**
     * Forwards to showPaymentDialog, where the title argument is used as the expected payment
     * date, not as a heading.
     */
    public static void openPaymentDialog(Activity activity, String title, boolean isExpectdate, View.OnClickListener listener) {
        showPaymentDialog(activity, title, isExpectdate, listener);
    }

    // Limits the input to two decimal places and to a single leading zero
    public static void addMoneyInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including the edits made by setText below, which re-enter
                // this method; on that second pass there is nothing left to trim.
                String s = charSequence.toString();
                if (s.contains(".")) {
                    int index = s.indexOf(".");
                    // Measures the dot plus the digits after it, so more than two decimals trips
                    // it: "12.345" has its dot at 2, ".345" is 4 long, and the text becomes
                    // substring(0, 5) = "12.34".
                    if (s.substring(index).length() > 3) {
                        s = s.substring(0, index + 3);
                        editText.setText(s);
                        // Puts the cursor back at i, the start of the edited range, rather than at
                        // the end of the shortened text.
                        editText.setSelection(i);
                    }
                } else {
                    // Without a dot, only a second leading zero is acted on, and the whole text
                    // collapses to its first character: "00" and "007" both become "0", while "05"
                    // is left alone.
                    if (s.indexOf("0") == 0 && s.length() > 1) {
                        if (("" + s.charAt(1)).equals("0")) {
                            s = s.substring(0, 1);
                            editText.setText(s);
                        }
                    }
                }
                StringUtils.applyThousandsSeparator(editText);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public static void showRestartAppDialog(Activity activity) {
        DialogUtils.showNoticeDialog(activity, "确定", "切换成功，将重新启动app", () -> restartApp());
    }

    /**
     * Shows an information layout in a cancelable ShareHandle dialog whose single button dismisses
     * it.
     */
    public static void showInfoDemoDialog(final Activity activity) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.layout_info_demo, null);
        ShareHandle dialog = new ShareHandle(activity);
        dialog.setTitle(null)
                .setCancelable(true)
                .setContentView(contentView)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        DialogUtils.onDialogDismiss(activity);
                    }
                });
        dialog.show();
        DialogUtils.onDialogShow(activity);
    }

    public static void restartApp() {
        AppContext.getInstance().restartApp();
    }

    /**
     * Order: dismiss the chooser, run setupApp, store the test key, then show the restart notice
     * whose button calls restartApp.
     */
    public static void switchToTestServer(AgreementDialog dialog, Activity activity, View view) {
        dialog.dismiss();
        AppContext.getInstance().setupApp();
        AppContext.getInstance().setTestKey("api_test_value");
        showRestartAppDialog(activity);
    }

    /**
     * Same steps as switchToTestServer, storing the production key instead.
     */
    public static void switchToProductServer(AgreementDialog dialog, Activity activity, View view) {
        dialog.dismiss();
        AppContext.getInstance().setupApp();
        AppContext.getInstance().setTestKey("api_product_value");
        showRestartAppDialog(activity);
    }

    public static void dismissDialog(AgreementDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A blank amount only shows a toast and keeps the dialog open; otherwise the dialog closes
     * first and the listener receives the EditText itself, so the caller reads the amount from its
     * text.
     */
    public static void confirmMoneyInput(EditText editMoney, AgreementDialog dialog, View.OnClickListener onClickListener, View view) {
        if (StringUtils.isBlank(editMoney.getText().toString())) {
            ToastUtils.show("请输入校正现金流金额");
        } else {
            dialog.dismiss();
            onClickListener.onClick(editMoney);
        }
    }

    public static void openLoginPage(Activity activity, View view) {
        DialogUtils.startActivity(activity, LoginActivity.class);
    }

    public static void openRegisterPage(Activity activity, View view) {
        DialogUtils.startActivity(activity, RegisterActivity.class);
    }

    /**
     * The message names the current environment from AppContext.isProductionEnv; the negative
     * button switches to test and the positive one to production.
     */
    public static void showServerSwitchDialog(Activity activity) {
        AgreementDialog dialog = DialogUtils.createMessageDialog(activity
                , "切换服务器\n当前是：" + (AppContext.getInstance().isProductionEnv() ? "正式服务器" : "测试服务器"));
        dialog.setNegativeButton("测试服务器", view -> switchToTestServer(dialog, activity, view));
        dialog.setPositiveButton("正式服务器", view -> switchToProductServer(dialog, activity, view));
        dialog.show();
    }


    /**
     * date is the expected payment date text, and isExpectdate says whether it may be offered as a
     * choice. On confirm the listener receives the confirm button, tagged with the chosen date
     * under R.id.tag_date and the pay-way value under R.id.tag_pay_way.
     */
    public static void showPaymentDialog(
            Activity activity,
            String date,
            boolean isExpectdate,
            View.OnClickListener onClickListener) {
        // Computed once when the dialog opens; the Today choice returns this string.
        String today = DateUtils.formatNow("yyyy-MM-dd");
        Date datee = DateUtils.parse(date);
        ModalDialog dialog = new ModalDialog(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.layout_mark_finished, null);
        dialog.setContent(contentView);
        dialog.setOutsideTouchDismiss(false);
        dialog.show();

        TextView tvDate = contentView.findViewById(R.id.tv_date);
        RadioGroup rgpDays = contentView.findViewById(R.id.rgp_day);
        RadioButton rbExpectDate = contentView.findViewById(R.id.rdo_expect_day);
        RadioButton rbToday = contentView.findViewById(R.id.tv_today);
        RadioButton rbChooseDate = contentView.findViewById(R.id.tv_other_day);
        TextView tvPayWay = contentView.findViewById(R.id.tv_pay_way);
        // Today is the default choice; the free-date field below starts hidden and is shown only
        // while the other-day option is checked.
        rgpDays.check(R.id.tv_today);

        View negativeButton = contentView.findViewById(R.id.mNegativeButton);
        View positiveButton = contentView.findViewById(R.id.mPositiveButton);

        tvDate.setVisibility(View.GONE);

        final List<ReceiveWays> oneLists = new ArrayList<>();
        oneLists.clear();
        oneLists.addAll(ReceiveWays.generateReceiveWays());
        // Preselects the pay way saved by the last confirm: the stored value is matched against
        // each ReceiveWays value, and the text gets its name while the tag gets its list index.
        // With no match, text and tag keep the layout's values, and a blank text is rejected on
        // confirm.
        int housecode = PrefsUtils.getInt("PAY_TYPE_METHOD");
        Logger.log("" + housecode);
        for (ReceiveWays ways : oneLists) {
            if (ways.getValue() == housecode) {
                tvPayWay.setText(ways.getName());
                tvPayWay.setTag(oneLists.indexOf(ways));
                Logger.log(ways.getName());
                break;
            }
        }
        rbExpectDate.setText("预期时间(" + date + ")");
        rbToday.setText("今天");
        // With an expected date the option shows that date in its label and stays enabled; without
        // one it is relabelled as having none, disabled and given a different text colour.
        if (isExpectdate) {
            rbToday.setChecked(true);
            rbExpectDate.setEnabled(true);
            rbExpectDate.setTextColor(Color.parseColor("#2C84F2"));
        } else {
            rbExpectDate.setText("预期时间 (无)");
            rbExpectDate.setEnabled(false);
            rbExpectDate.setTextColor(Color.parseColor("#989b9f"));
        }

        rgpDays.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.tv_other_day) {
                    tvDate.setVisibility(View.VISIBLE);
                } else {
                    tvDate.setVisibility(View.GONE);
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finalDate stays empty if the other-day option is checked but no date has been
                // picked yet, which ends in the toast below.
                String finalDate = "";
                if (rgpDays.getCheckedRadioButtonId() == rbExpectDate.getId()) {
                    finalDate = date;
                } else if (rgpDays.getCheckedRadioButtonId() == rbToday.getId()) {
                    finalDate = today;
                } else if (rgpDays.getCheckedRadioButtonId() == rbChooseDate.getId()) {
                    finalDate = tvDate.getText().toString();
                }

                if (StringUtils.isBlank(finalDate)) {
                    ToastUtils.show("请选择支出时间");
                    return;
                }
                if (StringUtils.isBlank(tvPayWay.getText().toString())) {
                    ToastUtils.show("请选择支付方式");
                    return;
                }

                // The tag holds a list index, not a pay value; getPayValueByIndex converts it, and
                // the value is saved to PAY_TYPE_METHOD so the next dialog preselects it.
                int position = StringUtils.toInt(tvPayWay.getTag());
                Logger.log("payWay--" + position);
                dialog.dismiss();
                Logger.log("finalDate--" + finalDate);
                Logger.log("gettag----" + StringUtils.toInt(tvPayWay.getTag()));
                int payValue = ReceiveWays.getPayValueByIndex(position);
                PrefsUtils.putInt("PAY_TYPE_METHOD", payValue);
                // The tags go on the confirm button v itself, which is the view the listener
                // receives.
                v.setTag(R.id.tag_date, finalDate);
                v.setTag(R.id.tag_pay_way, payValue);
                onClickListener.onClick(v);
            }
        });

        // The earliest business date is loaded off the main thread, the pickers are wired up on it
        new Thread() {
            @Override
            public void run() {
                super.run();
                String time = ReportCalculator.getInstance(activity).getNearestDate();
                Looper.prepare();
                // The listeners touch views, so they are posted to the activity's main looper;
                // tvDate and tvPayWay get no click listener here until this runnable executes.
                Handler mainHandler = new Handler(activity.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The picker's first argument is the expected date, replaced by
                                // the nearest business date when the expected date lies in the
                                // future; the second is the current time.
                                Date endDate = datee;
                                if (DateUtils.isFuture(endDate)) {
                                    endDate = DateUtils.parse(time);
                                }
                                tvDate.requestFocusFromTouch();
                                DatePickerHelper getStartDate = new DatePickerHelper(activity);
                                // Reopens at the last picked date, or at the expected date if none
                                // has been picked yet.
                                getStartDate.setSelectedDate(StringUtils.notBlank(tvDate.getText().toString()) ? DateUtils.parse(tvDate.getText().toString()) : datee);
                                getStartDate.show(endDate, new Date(), "请确认应付单的支出时间", new TimePickerView.OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date, View v) {
                                        tvDate.setText(DateUtils.format(date, "yyyy-MM-dd"));
                                    }
                                });
                            }
                        });

                        tvPayWay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvPayWay.requestFocusFromTouch();

                                // Rebuilt on each tap from oneLists in the same order, so the
                                // selected index i1 matches the index kept in the tag and later
                                // passed to getPayValueByIndex.
                                final ArrayList<String> one = new ArrayList<String>();
                                for (int m = 0; m < oneLists.size(); m++) {

                                    one.add(oneLists.get(m).toString());
                                }
                                OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int i1, int i2, int i3, View v) {
                                        tvPayWay.setText(one.get(i1));
                                        tvPayWay.setTag(i1);
                                    }
                                }).setTitleText("请选择付款方式").build();
                                Logger.log("gettag" + StringUtils.toInt(tvPayWay.getTag()));
                                pickerView.setSelectOptions(StringUtils.toInt(tvPayWay.getTag()));
                                pickerView.setPicker(one);
                                pickerView.show();
                            }
                        });
                    }
                });
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }


    /**
     * Closes any earlier loading dialog, then starts the setup chain only when isOpenTest is set
     * or the stored CASH_FLOW_SERVER value is -99. CashFlowSaveCallback writes 0 there after a
     * successful save, so from then on only isOpenTest starts it. isOutsideDismiss decides whether
     * a tap outside closes the setup dialog.
     */
    public static void initCashFlowServer(AppCompatActivity activity, boolean isOpenTest, boolean isOutsideDismiss) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        int value = PrefsUtils.getInt("CASH_FLOW_SERVER");
        if (isOpenTest || value == -99) {
            loadingDialog = new MyProgressDialog(activity.getSupportFragmentManager());
            RequestManager.getInstance().subscribe(new CashFlowInitCallback(activity, isOutsideDismiss));
        }
    }

    /**
     * Prefills the date label and the amount with two decimals; onClickListener gets the EditText
     * once a non-blank amount is confirmed.
     */
    public static void showMonthFeeDialog(Activity activity, String title, String date, double money, View.OnClickListener onClickListener) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.layout_month_fee, null);
        EditText editMoney = contentView.findViewById(R.id.et_money);
        TextView textView = contentView.findViewById(R.id.tv_date);
        textView.setText(date);
        editMoney.setText(StringUtils.formatTwoDecimals(money));
        addMoneyInputWatcher(editMoney);

        AgreementDialog dialog = DialogUtils.createViewDialog(activity, title, contentView);
        dialog.setButtonTextColor(activity.getColor(R.color.app_blue));
        dialog.setOnCancelClickListener(view -> dismissDialog(dialog, view));
        dialog.setPositiveButton("确定", view -> confirmMoneyInput(editMoney, dialog, onClickListener, view));
        dialog.show();

    }

    /**
     * Not cancelable, so the user must pick login or register; the dialog is returned so the
     * caller can close it.
     */
    public static AgreementDialog showLoginRequiredDialog(Activity activity) {
        AgreementDialog dialog = DialogUtils.createMessageDialog(activity, "亲爱的用户，为更好保存您的数据，请您登录后再使用吧！");
        dialog.setPositiveButton("登录", view -> openLoginPage(activity, view));
        dialog.setNegativeButton("注册", view -> openRegisterPage(activity, view));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Null or under 8 characters opens the payment dialog with the expected-date option disabled.
     * A future date first asks whether to pay early, then opens with the option disabled. Any
     * other date opens with it enabled. A 10-character yyyy-MM-dd value passes the length check.
     */
    public static void showPaymentDateDialog(Activity activity, String creatTime, View.OnClickListener onClickListener) {
        DateUtils.formatNow("yyyy-MM-dd");
        Date date = DateUtils.parse(creatTime);
        PrefsUtils.getInt("PAY_TYPE_METHOD");
        if (creatTime == null || creatTime.length() < 8) {
            showPaymentDialog(activity, creatTime, false, onClickListener);
        } else if (DateUtils.isFuture(date)) {
            DialogUtils.showConfirmDialog(activity, "该笔应付单是预计" + DateUtils.format(date, "yyyy年MM月dd日") + "支付，是否提前支付？", new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    openPaymentDialog(activity, creatTime, false, onClickListener);
                }
            });
        } else {
            showPaymentDialog(activity, creatTime, true, onClickListener);
        }
    }


}
