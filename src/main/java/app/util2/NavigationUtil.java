/*
 * Gathers static helpers that open the app's screens. Each builds an Intent or Bundle with the
 * action string and extras the target screen expects, then starts it directly, through
 * DialogUtils, or through an ActivityResultLauncher. Several helpers check a gate first: login
 * state, VIP status, company certification or permission code 2. When the check fails they show a
 * toast or dialog instead, and those dialogs lead back into helpers here such as openVipUpgrade or
 * the certificate screen. The class has no fields; the only shared state it touches is AppContext,
 * the ActivityStack and PrefsUtils keys such as ACTION_TARGET and DEVICE_PHONE_NUMBER.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.service.LocalPushService;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.SuggestActivity;
import com.sylatia.revenue.ui.company.CompanyActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.company.VIPActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;
import com.sylatia.revenue.ui.contracts.PreviewReceivableDetailActivity;
import com.sylatia.revenue.ui.contracts.ReceiverDetailActivity;
import com.sylatia.revenue.ui.customer.CustomerDetailActivity;
import com.sylatia.revenue.ui.customer.CustomerEditActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanOutofDateActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanPlanActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import com.sylatia.revenue.ui.newpay.ContractPaysListActivity;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.ui.newpay.EditToPrePayFeeActivity;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;
import com.sylatia.revenue.ui.newpay.RecordExpendActivity;
import com.sylatia.revenue.ui.pay.PayListUnitActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.ui.project.ProjectEditActivity;
import com.sylatia.revenue.ui.statistics.CyclicReportActivity;
import com.sylatia.revenue.ui.statistics.ProfitStatisticsActivity;
import com.sylatia.revenue.ui.team.InviteTeameActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;
import com.sylatia.revenue.ui.team.TeamMoreSettingActivity;
import com.sylatia.revenue.ui.user.BindPhoneActivity;
import com.sylatia.revenue.ui.user.ExportActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.RegisterActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.ui.user.SwitchAccountActivity;
import com.sylatia.revenue.ui.user.UserInfoActivity;
import com.sylatia.revenue.ui.user.VersionHistoryActivity;
import com.sylatia.revenue.ui.user.WebviewAcitivity;

import dialog.AgreementDialog;
import revenue.service.ContractManager;

public class NavigationUtil {

    /**
     * Passes the customer id as the DATA_ID string extra, the same key the contract, pact and pay
     * detail helpers use.
     */
    public static final void openCustomerDetail(final Context context, String dataId) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("DATA_ID", dataId);
        context.startActivity(intent);
    }

    /**
     * Changes the caller's own intent rather than a copy: it replaces the action with ACTION_VIEW
     * and adds flags before handing it to LocalPushService for the notification.
     */
    public static void launchPushIntent(String title, String description, Intent intent) {

        intent.setAction(Intent.ACTION_VIEW);

        // NEW_TASK lets the intent start from a non-activity context such as a notification;
        // CLEAR_TOP finishes the activities above the target if the target is already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        LocalPushService.showNotification(title, description, intent);
    }

    public static final void openContractDetail(final Activity activity, final String contractId) {
        Intent intent = new Intent(activity, ContractDetailActivity.class);
        intent.putExtra("DATA_ID", contractId);
        activity.startActivity(intent);
    }

    public static final void openLoginPrompt(AppCompatActivity mContext, String title, String contentText) {
        // Logout happens before the prompt appears, so the session ends whatever the user picks;
        // the Runnable given to the prompt routes through openAccountCenter to openLogin.
        AppContext.getInstance().logout();
        DialogUtils.showLoginPrompt(mContext, title, contentText, new Runnable() {
            @Override
            public void run() {
                NavigationUtil.openAccountCenter(mContext);
            }
        });
    }

    public static final void openUnfinishedRecords(Context context) {
        // Shares ContainerViewActivity and the ACTION_RECORD_RECEIVABLE action with
        // openHasFinishedRecords; only the ACTION_DO extra differs between the two.
        Intent intent = new Intent(context, ContainerViewActivity.class);
        intent.setAction("ACTION_RECORD_RECEIVABLE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
        context.startActivity(intent);
    }

    public static void promptVipUpgrade(Context context) {
        // This VIP-only confirm dialog is the fallback for non-VIP users in openHomeIfVip and
        // openProjectEdit; its confirm action calls openVipUpgrade.
        DialogUtils.showConfirmDialog(context, "抱歉，此为VIP专属功能，是否现在升级？",
                () -> openVipUpgrade(context));
    }

    public static void openReceiverStatistics(Context mContext) {
        DialogUtils.startActivity(mContext, ReceiverStatisticsActivity.class);
    }

    public static void openCyclicReport(Context context) {
        DialogUtils.startActivity(context, CyclicReportActivity.class); // 周期收入报表
    }

    /**
     * Both overloads build the same ACTION_EDIT intent with DATA_ID; a caller holding an Activity
     * binds to this one because its parameter type is more specific.
     */
    public static void openEditContract(Activity mActivity, String contractId) {
        Intent intent = new Intent(mActivity, EditContractActivity.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", contractId);
        mActivity.startActivity(intent);
    }

    public static void openEditContract(Context context, String contractId) {
        Intent intent = new Intent(context, EditContractActivity.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", contractId);
        context.startActivity(intent);
    }

    // 打开编辑发票页面：type 1 打开合同的回款发票，2 打开付款的发票（待收款、回款自己的发票用 buildEditInvoiceIntent）
    public static void openEditInvoiceByType(Context context,
                                             String contractId,
                                             int invoiceType,
                                             String action,
                                             String toReceivedId,
                                             String invoicesId) {

        // Starts as null so that an invoiceType other than 1 or 2 leaves it unset, and the method
        // then returns without starting anything.
        Intent intent = null;
        switch (invoiceType) {
            case 1:
                intent = new Intent(context, EditInvoiceActivity.class);
                break;
            case 2:
                intent = new Intent(context, EditInvoicePaysActivity.class);
                break;
        }

        if (intent == null) {
            return;
        }

        // These extras match buildEditInvoiceIntent and openEditInvoicePays, so both invoice
        // screens get CONTRACT_ID, TO_RECEIVEDID, INVOICES_ID and the int type under the same
        // keys.
        intent.setAction(action);
        intent.putExtra("CONTRACT_ID", contractId);
        intent.putExtra("TO_RECEIVEDID", toReceivedId);
        intent.putExtra("INVOICES_ID", invoicesId);
        intent.putExtra("type", invoiceType);

        context.startActivity(intent);

    }

    public static void openEditPrePayFee(Context context, String dataId, String contractId) {
        // The record id goes under DATA_ID and its contract under CONTRACT_ID; openEditReceivedFee
        // uses the same pair of keys.
        Intent intent = new Intent(context, EditToPrePayFeeActivity.class);
        intent.putExtra("DATA_ID", dataId);
        intent.putExtra("CONTRACT_ID", contractId);
        context.startActivity(intent);
    }

    public static void openEditReceivedFee(Context context, String toReceivedId, String contractId) {
        Intent intent = new Intent(context, EditToReceivedFeeActivity.class);
        intent.putExtra("DATA_ID", toReceivedId);
        intent.putExtra("CONTRACT_ID", contractId);
        context.startActivity(intent);
    }

    public static void openPayTypeSettings(Context context) {
        Intent intent = new Intent(context, ContainerViewActivity.class);
        // The action and ACTION_DO carry the same string here.
        intent.setAction("ACTION_EDIT_PAY_TYPE");
        intent.putExtra("ACTION_DO", "ACTION_EDIT_PAY_TYPE");
        Logger.info("开启界面---ContainerViewActivity");
        context.startActivity(intent);
    }

    /**
     * 即将逾期回款
     */
    public static void openOutOfDateReceivables(Context mContext) {
        Intent intent = new Intent(mContext, HuiKuanOutofDateActivity.class);
        // An empty Bundle is added before DATA_ID, so only DATA_ID reaches the screen. DATA_ID is
        // the int 1 here, while the other helpers send it as a String, so it has to be read as an
        // int extra.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("DATA_ID", 1);
        mContext.startActivity(intent);
    }

    public static void openReceiverPlan(Context mContext) {
        Intent intent = new Intent(mContext, HuiKuanPlanActivity.class);
        // DATE_DAY holds DateUtils.getToday() as evaluated at call time; openEditPayOnDate sends a
        // date under the same key.
        intent.putExtra("DATE_DAY", DateUtils.getToday()); // 本月回款计划
        mContext.startActivity(intent);
    }

    public static void openExport(Context context) {
        // With no logged-in user a toast is shown and ExportActivity is never started.
        if (!AppContext.getInstance().isUserLoggedIn()) {
            ToastUtils.show("未登录，请先登录");
            return;
        }
        DialogUtils.startActivity(context, ExportActivity.class);
    }

    public static void openHasFinishedRecords(Context context) {
        Intent intent = new Intent(context, ContainerViewActivity.class);
        intent.setAction("ACTION_RECORD_RECEIVABLE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
        context.startActivity(intent);
    }

    public static void openGuide(Context mContext) {
        DialogUtils.startActivity(mContext, GuideActivity.class);
    }

    public static void openInviteTeam(Context mContext) {
        // Only a certified company reaches InviteTeameActivity; otherwise showCertificationDialog
        // asks whether to certify now.
        if (AppContext.getInstance().isCompanyCertified()) {
            DialogUtils.startActivity(mContext, InviteTeameActivity.class); //邀请团队
        } else {
            showCertificationDialog(mContext, "为避免重复创建公司，邀请同事需先认证企业功能，是否现在认证？");
        }
    }

    public static void openInvoicePreview(Context context, String contractId, Invoices invoice) {
        // Always targets EditInvoiceActivity through buildEditInvoiceIntent, whatever
        // invoice.getInvoiceType() returns; the type still goes along as the type extra. A null
        // invoice throws NullPointerException before anything starts.
        context.startActivity(buildEditInvoiceIntent(context,
                contractId,
                invoice.getInvoiceType(),
                "ACTION_DETAIL_PREVIEW",
                invoice.getToReceivedUUID(),
                invoice.getGuid()));
    }

    public static void openInvoicesList(Context context) {
        Bundle bundle = new Bundle();
        // The list opens with its total formatted from 0.0 by StringUtils.formatAmount.
        bundle.putString("total", StringUtils.formatAmount(0.0));
        DialogUtils.startActivity(context, InvoicesListActivity.class, bundle);
    }

    public static void openLogin(Context context) {
        // Stores ACTION_TARGET = TARGET_FREE_UES in preferences before LoginActivity starts with
        // action ACTION_ADD; openRegisterWithPhone writes the same pair.
        PrefsUtils.put("ACTION_TARGET", "TARGET_FREE_UES");
        DialogUtils.startActivityWithAction(context, LoginActivity.class, "ACTION_ADD");
    }

    public static void restartMainWithFreeTrial() {
        Intent intent = new Intent(AppContext.getInstance(), MainActivity.class);
        // Starting from the application context needs NEW_TASK, because Android rejects a plain
        // startActivity from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ACTION_TARGET", "TARGET_FREE_UES");
        AppContext.getInstance().startActivity(intent);
        // Runs after startActivity, so MainActivity has already been requested before
        // ActivityStack's finishAllExcept is called with GuideActivity.
        ActivityStack.getInstance().finishAllExcept(GuideActivity.class);
    }

    public static void openMembershipAgreement(Context mContext) { //用户付费协议
        Bundle bundle = new Bundle();
        // The appname query value depends on AppContext.isJht(); openPrivacyPolicy and
        // openUserAgreement build their DATA_TEXT and DATA_TITLE pairs for WebviewAcitivity the
        // same way.
        bundle.putString("DATA_TEXT", "https://www.ledger-app.example/membership_agreement.php?appname=" + (AppContext.isJht() ? "jht" : "jys"));
        bundle.putString("DATA_TITLE", AppContext.getAppName() + "用户付费协议");
        DialogUtils.startActivity(mContext, WebviewAcitivity.class, bundle);
    }

    public static void openPactDetail(Context context, String pactId) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_ID", pactId);
        DialogUtils.startActivity(context, PactDetailActivity.class, bundle);
    }

    public static void openContractPays(Context mContext) {
        DialogUtils.startActivity(mContext, ContractPaysListActivity.class);
    }

    public static void openPayList(Context context) {
        Intent intent = new Intent(context, PayListActivity.class);
        intent.setAction("ACTION_MINE");
        intent.putExtra("title", "实付款");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        context.startActivity(intent);
    }

    public static void openPayListUnit(Context context) {
        DialogUtils.startActivity(context, PayListUnitActivity.class);
    }

    public static void openPaysDetail(Context context, String payId) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_ID", payId);
        DialogUtils.startActivity(context, PaysDetailActivity.class, bundle);
    }

    public static void openPrivacyPolicy(Context mContext) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_TEXT", "https://www.ledger-app.example/privacy.php?appname=" + (AppContext.isJht() ? "jht" : "jys"));
        bundle.putString("DATA_TITLE", AppContext.getAppName() + "隐私政策");
        DialogUtils.startActivity(mContext, WebviewAcitivity.class, bundle);
    }

    public static void openProfitStatistics(Context mContext) {
        DialogUtils.startActivity(mContext, ProfitStatisticsActivity.class);
    }

    public static void openHomeIfVip(Context context) {
        // VIP users get ContainerViewActivity with ACTION_INDEX_FRAGMENT; everyone else gets the
        // upgrade prompt.
        if (AppContext.getInstance().isVip()) {
            DialogUtils.startActivityWithAction(context, ContainerViewActivity.class, "ACTION_INDEX_FRAGMENT");
        } else {
            promptVipUpgrade(context);
        }
    }

    public static void openReceivableDetail(Context mContext, String receivableId, String contractId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_UUID", receivableId);
        // This screen takes KEY_UUID and KEY_CONTRACT_UUID, not the DATA_ID and CONTRACT_ID keys
        // used elsewhere.
        bundle.putString("KEY_CONTRACT_UUID", contractId);
        DialogUtils.startActivity(mContext, PreviewReceivableDetailActivity.class, bundle);
    }

    public static void openReceiverDetail(Context context, Receiver receiver) {
        Intent intent = new Intent(context, ReceiverDetailActivity.class);
        // The receiver goes in through putExtra, so it has to be Serializable or Parcelable for
        // the Intent to carry it.
        intent.putExtra("DATA_RECEIVER", receiver);
        context.startActivity(intent);
    }

    public static void openReceiverDetailWithContract(Context context, String contractId, Receiver receiver) {
        // Looks the contract up by id and, when it is found, writes its name and object into the
        // passed receiver before it is attached; with an unknown id the receiver is sent as given.
        Contract contract = ContractManager.getInstance().findContract(contractId);
        if (contract != null) {
            receiver.setContractName(contract.getName());
            receiver.setContract(contract);
        }
        openReceiverDetail(context, receiver);
    }

    public static void showCertificationDialog(Context mContext, String prompt) {
        // Both buttons are set before show(). "No" only dismisses; "yes" dismisses and opens
        // CompanyCertificateActivity. openInviteTeam, openTeamManage and openTeamSettings fall
        // back to this dialog.
        AgreementDialog agreementDialog = DialogUtils.showAgreementDialog(mContext, prompt);
        agreementDialog.setNegativeButton("否", view -> dismissDialog(agreementDialog, view));
        agreementDialog.setPositiveButton("是", view -> dismissAndOpenCertificate(agreementDialog, mContext, view));
        agreementDialog.show();
    }

    public static void openRegister(Context context) {
        // Registers with an empty phone, which RegisterActivity receives as the phone string in
        // its bundle.
        openRegisterWithPhone(context, "");
    }

    public static boolean isAgreementChecked(AppCompatActivity mContext) {
        // Finds the checkbox in the activity's current layout, so a screen without
        // R.id.chk_agreements returns false and shows no toast.
        CheckBox mChkAgreements = mContext.findViewById(R.id.chk_agreements);
        if(mChkAgreements == null) return false;
        if(mChkAgreements.isChecked()) {
            return true;
        } else {
            // When the box is unchecked, a toast asks the user to read and tick the user agreement
            // and privacy policy, then the method returns false.
            ToastUtils.show("请先阅读并勾选《用户协议》和《隐私政策》");
            return false;
        }
    }

    public static void openRegisterWithPhone(Context context, String phone) {
        // Called before RegisterActivity is started, passing RegisterActivity to ActivityStack's
        // finishAllExcept.
        ActivityStack.getInstance().finishAllExcept(RegisterActivity.class);
        PrefsUtils.put("ACTION_TARGET", "TARGET_FREE_UES");
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        DialogUtils.startActivityWithActionAndBundle(context, RegisterActivity.class, "ACTION_ADD", bundle);
    }

    public static void requireAgreement(AppCompatActivity mContext, Runnable event) {
        CheckBox mChkAgreements = mContext.findViewById(R.id.chk_agreements);
        // Runs the event at once only when the checkbox exists and is ticked. Otherwise, including
        // when the layout has no checkbox, a dialog asks for agreement and the event runs only
        // after the agree button.
        if(mChkAgreements != null && mChkAgreements.isChecked()) {
            event.run();
        } else {
            AgreementDialog dialog = DialogUtils.showAgreementDialog(mContext, "请先阅读并勾选《用户协议》和《隐私政策》");
            // agreeAndRun ticks the box when there is one, so a later call passes straight
            // through; the disagree button only dismisses and the event never runs.
            dialog.setPositiveButton(mContext.getString(R.string.btn_agree), view -> agreeAndRun(dialog, mChkAgreements, event, view));
            dialog.setNegativeButton(mContext.getString(R.string.btn_disagree), view -> dismissDialog2(dialog, view));
            dialog.show();
        }
    }

    public static void openScanLogin(Context context) {
        DialogUtils.startActivity(context, ScanLoginInfoActivity.class);
    }

    public static Intent buildEditInvoiceIntent(Context context,
                                                String contractId,
                                                int invoiceType,
                                                String action,
                                                String toReceivedId,
                                                String invoicesId) {

        Intent intent = new Intent(context, EditInvoiceActivity.class);
        intent.setAction(action);
        intent.putExtra("CONTRACT_ID", contractId);
        intent.putExtra("TO_RECEIVEDID", toReceivedId);
        intent.putExtra("INVOICES_ID", invoicesId);
        intent.putExtra("type", invoiceType);
        return intent;
    }

    public static void openCompanyPage(Context mContext) {
        openCompany(mContext, "TARGET_FREE_UES");
    }

    @SuppressLint({"MissingPermission", "GetLine1Number"})
    public static String getDevicePhoneNumber(AppCompatActivity mContext) {
        // A non-blank number cached under DEVICE_PHONE_NUMBER is returned without touching
        // TelephonyManager.
        if(StringUtils.notBlank(PrefsUtils.get("DEVICE_PHONE_NUMBER"))) {
            return PrefsUtils.get("DEVICE_PHONE_NUMBER");
        }
        String mobile = "";
        try {
            // 获取电话信息
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // getLine1Number needs a phone permission; a SecurityException or any other
                // failure goes to the catch below and the method returns an empty string.
                mobile = telephonyManager.getLine1Number();
                if(StringUtils.notBlank(mobile)) {
                    // Strips a leading +86 or 86, so +8612345678901 becomes 12345678901 before it
                    // is cached.
                    if(mobile.startsWith("+86")) {
                        mobile = mobile.substring(3);
                    } else if(mobile.startsWith("86")) {
                        mobile = mobile.substring(2);
                    }
                    PrefsUtils.put("DEVICE_PHONE_NUMBER", mobile);
                    return mobile;
                }
            }
        } catch (Exception e) {
            Logger.error("getLine1Telephone", e.toString());
        }
        // Blank or missing numbers are not cached, so the next call queries TelephonyManager
        // again.
        return "";
    }

    public static void openCompany(Context mContext, String target) {
        Intent intent = new Intent(mContext, CompanyActivity.class);
        // setFlags replaces any flags with NEW_TASK alone, which lets a non-activity context start
        // the screen; target is passed as ACTION_TARGET.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ACTION_TARGET", target);
        mContext.startActivity(intent);
    }

    public static void openProjectList(Context context) {
        Intent intent = new Intent(context, ContainerViewActivity.class);
        intent.setAction("ACTION_PROJECT_LIST");
        context.startActivity(intent);
    }

    public static void openSwitchAccount(Context mContext) {
        // 切换账号
        DialogUtils.startActivity(mContext, SwitchAccountActivity.class);
    }

    public static void openContractAction(Context context) {
        Intent intent = new Intent(context, EditContractActivity.class);
        // Uses the ACTION_DO action with no DATA_ID, unlike openEditContract, which sends
        // ACTION_EDIT and an id.
        intent.setAction("ACTION_DO");
        context.startActivity(intent);
    }

    public static void openTeamManage(Context context) {
        if (AppContext.getInstance().isCompanyCertified()) {
            DialogUtils.startActivity(context, TeamManageActivity.class);
        } else {
            showCertificationDialog(context, "团队管理属于认证企业功能，是否现在认证？");
        }
    }

    public static void openCustomerAdd(Context mContext) {
        // Customers and suppliers share CustomerEditActivity; only the action string,
        // ACTION_ADD_CUSTOMER here and ACTION_ADD_SUPPLIER in openSupplierAdd, tells them apart.
        DialogUtils.startActivityWithAction(mContext, CustomerEditActivity.class, "ACTION_ADD_CUSTOMER");
    }

    public static void openTeamSettings(Context mContext) {
        if (AppContext.getInstance().isCompanyCertified()) {
            DialogUtils.startActivity(mContext, TeamMoreSettingActivity.class);
        } else {
            showCertificationDialog(mContext, "团队设置属于认证企业功能，是否现在认证？");
        }
    }

    public static void openRecordExpendToday(Context context) {
        openRecordExpendOnDate(context, DateUtils.getToday());
    }

    public static void openUserInfo(Context mContext) {
        DialogUtils.startActivity(mContext, UserInfoActivity.class);
    }

    public static void openRecordExpend(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RecordExpendActivity.class);
        // A null bundle is allowed and starts the screen with no extras; openRecordExpendOnDate
        // and openRecordExpendToday pass a KEY_DATE bundle.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void openVersionHistory(Context mContext) {
        DialogUtils.startActivity(mContext, VersionHistoryActivity.class);
    }

    public static void openRecordExpendOnDate(Context context, String date) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATE", date);
        openRecordExpend(context, bundle);
    }

    public static void openVip(Context mContext) {
        // openVip and openVipUpgrade start VIPActivity the same way.
        DialogUtils.startActivity(mContext, VIPActivity.class);
    }

    public static void openEditPayToday(Context context) {
        openEditPayOnDate(context, DateUtils.getToday()); // 付款编辑
    }

    public static void dismissDialog(AgreementDialog agreementDialog, View view) {
        agreementDialog.dismiss();
    }

    public static void openPayEdit(Context context, Customer customer) {
        // Permission code 2 gates both this and openEditPayOnDate; without it, AppContext shows
        // its no-permission tip and nothing starts.
        if(!AppContext.getInstance().isPermissionGranted(2)) {
            AppContext.getInstance().showNoPermissionTip();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA_CUSTOMER", customer);
        DialogUtils.startActivity(context, EditPayActivity.class, bundle);
    }

    public static void dismissAndOpenCertificate(AgreementDialog agreementDialog, Context mContext, View view) {
        agreementDialog.dismiss();
        DialogUtils.startActivity(mContext, CompanyCertificateActivity.class);
    }

    public static void openEditPayOnDate(Context context, String currentDate) {
        if(!AppContext.getInstance().isPermissionGranted(2)) {
            AppContext.getInstance().showNoPermissionTip();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("DATE_DAY", currentDate);
        // DATE_DAY carries the chosen date and KEY_INTENT_BACK carries the int 4 for
        // EditPayActivity.
        bundle.putInt("KEY_INTENT_BACK", 4);
        DialogUtils.startActivity(context, EditPayActivity.class, bundle);
    }

    public static void agreeAndRun(AgreementDialog agreementDialog, CheckBox mChkAgreements, Runnable event, View view) {
        agreementDialog.dismiss();
        // The box is null when the layout has none, and the event still runs.
        if(mChkAgreements != null) {
            mChkAgreements.setChecked(true);
        }
        event.run();
    }

    public static void openProjectEdit(Context mContext) {
        if(AppContext.getInstance().isVip()) {
            DialogUtils.startActivityWithAction(mContext, ProjectEditActivity.class, "ACTION_ADD");
        } else {
            promptVipUpgrade(mContext);
        }
    }

    public static void dismissDialog2(AgreementDialog agreementDialog, View view) {
        agreementDialog.dismiss();
    }

    public static void openSupplierAdd(Context mContext) {
        DialogUtils.startActivityWithAction(mContext, CustomerEditActivity.class, "ACTION_ADD_SUPPLIER");
    }

    public static void openAccountCenter(AppCompatActivity mContext) {
        // Routes straight to openLogin, so login prompts end on LoginActivity with the
        // ACTION_TARGET preference set.
        openLogin(mContext);
    }

    public static void openInAccount(Context mContext) {
        Intent intent = new Intent(mContext, ContainerViewActivity.class);
        intent.setAction("ACTION_IN_ACCOUNT");
        intent.putExtra("ACTION_DO", "ACTION_ADD"); // 添加入账记录
        mContext.startActivity(intent);
    }

    public static void openVipUpgrade(Context context) {
        DialogUtils.startActivity(context, VIPActivity.class); // 升级VIP
    }

    public static void openSuggest(Context context) {
        DialogUtils.startActivity(context, SuggestActivity.class);
    }

    public static boolean openAppMarket(Context context) {
        try {
            // The market scheme needs an app that handles it; with none, startActivity throws
            // ActivityNotFoundException, which is logged and reported as false.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            // NEW_TASK lets callers pass a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error("HaoUiUtil", "跳转系统应用市场失败: " + e.getMessage());
            return false;
        }
    }

    public static void openUserAgreement(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_TEXT", "https://www.ledger-app.example/agreements.php?appname=" + (AppContext.isJht() ? "jht" : "jys"));
        bundle.putString("DATA_TITLE", AppContext.getAppName() + "用户协议");
        DialogUtils.startActivity(context, WebviewAcitivity.class, bundle);
    }

    public static void launchContractDetail(Context mContext, ActivityResultLauncher<Intent> launcher, String did) {
        // Same DATA_ID extra as openContractDetail, but launched through the caller's
        // ActivityResultLauncher so its registered callback gets the result.
        Intent intent = new Intent(mContext, ContractDetailActivity.class);
        intent.putExtra("DATA_ID", did);
        launcher.launch(intent);
    }

    public static void openBindPhone(Context context) {
        DialogUtils.startActivityWithAction(context, BindPhoneActivity.class, "bindfromlauncher");
    }

    public static void openEditInvoicePays(Context context,
                                           String contractId,
                                           int invoiceType,
                                           String action,
                                           String toReceivedId,
                                           String invoicesId) {

        // Always targets EditInvoicePaysActivity whatever invoiceType is; openEditInvoiceByType
        // with type 2 builds the same intent.
        Intent intent = new Intent(context, EditInvoicePaysActivity.class);
        intent.setAction(action);
        intent.putExtra("CONTRACT_ID", contractId);
        intent.putExtra("TO_RECEIVEDID", toReceivedId);
        intent.putExtra("INVOICES_ID", invoicesId);
        intent.putExtra("type", invoiceType);
        context.startActivity(intent);

    }

}
