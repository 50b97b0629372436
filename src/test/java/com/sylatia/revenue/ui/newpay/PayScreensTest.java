/*
 * Robolectric tests that drive the payables screens: each one builds an activity from the intent
 * the app's navigation would send, fills in its fields, confirms its dialogs and then checks the
 * stored records or the screen they lead to. The @Before sets the offline target and a fresh auth
 * code for every test. waitFor, settle and pickDate run the main looper between steps, and
 * ExpendFiguresTest also uses waitFor. The two photo tests start the server from ServerSyncTest,
 * log in, and stop it in a finally block, so a failed assertion still releases it.
 */
package com.sylatia.revenue.ui.newpay;

import static com.sylatia.revenue.ui.LayoutsAccountLoginTest.touch;
import static com.sylatia.revenue.ui.LayoutsEmptyRowsTest.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.CallersGetWhatTheyReadTest;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.LayoutsEmptyRowsTest;
import com.sylatia.revenue.ui.contracts.ContractActivity;
import com.sylatia.revenue.ui.customer.CustomerContractScreensTest;
import com.sylatia.revenue.ui.fragment.PayFragment;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.dao.ReceiverRepository;
import app.sync.ServerSyncTest;
import app.util2.DateUtils;
import app.util.StringUtils;
import app.util2.PrefsUtils;
import revenue.service.ContractManager;
import revenue.service.ExpendPlanManager;
import revenue.service.ExpendPlanService;
import revenue.service.ExpendService;
import revenue.service.PactManager;
import revenue.service.PayableCategoryManager;
import revenue.service.ReceiverService;
import revenue.service.RecordManager;
import server.StandInServer;

/**
 * Payables as the offline user records them: a new payable, its payment plans, a pending payment,
 * purchase invoices, and the to-pay lists and payment detail that show them.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    /**
     * Every test starts with this offline preference and auth code in place.
     */
    @Before
    public void offlineUse() {
        // As GuideActivity/LauncherActivity leave it for offline use: a target and an auth code.
        PrefsUtils.putString("ACTION_TARGET", "TARGET_OFFLINE_USE");
        // A random UUID gives every test its own auth code.
        AppContext.getInstance().setAuthCode("offline-" + UUID.randomUUID());
    }

    /** Runs the main looper until the presenter's background work has answered. */
    public static void waitFor(BooleanSupplier done) {
        // This runs at most 200 rounds of idle-then-sleep 25 ms, about 5 s in all, and stops early
        // once done is true. The sleep gives background threads time to post their results. On a
        // timeout nothing is thrown, so the caller's next assertion fails instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop carries on, which keeps the wait
                // bounded.
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs the callbacks posted by the same work that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This runs a fixed 20 rounds, about 0.5 s, with no condition to check. It is used where a
     * screen has no field to poll.
     */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Confirms the date picker the screen has just opened, at the date it offers. */
    static void pickDate() {
        // The idle lets the screen show its dialog before the latest dialog is read. If that
        // dialog is not an AlertDialog, the cast throws ClassCastException.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pacts made here have contract type 0, a fixed deal day and no category. The tests later use
     * that deal day as the month to list.
     */
    static Pact pact(String name, double fee) {
        Pact pact = new Pact();
        pact.setName(name);
        pact.setFee(fee);
        pact.setContractType(0);
        pact.setDealTime("2026-03-01");
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);
        return pact;
    }

    @Test
    public void aPayableFilledInOnEditPayIsStored() {
        // The only category stored in this test, with both its selected and valid flags set to 1.
        PayableCategory rent = new PayableCategory();
        rent.setGuid(UUID.randomUUID().toString());
        rent.setName("房租");
        rent.setIsSelected(1);
        rent.setIsValid(1);
        PayableCategoryManager.getInstance(RuntimeEnvironment.getApplication()).addCategory(rent);

        // As NavigationUtil.openEditPayOnDate starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPayActivity.class);
        // The same two extras the navigation passes: today as DATE_DAY and 4 as KEY_INTENT_BACK.
        intent.putExtra("DATE_DAY", DateUtils.getToday());
        intent.putExtra("KEY_INTENT_BACK", 4);
        EditPayActivity screen = Robolectric.buildActivity(EditPayActivity.class, intent).setup().get();
        settle();

        screen.findViewById(R.id.ll_pay_type).performClick();
        settle();
        ((TextView) screen.findViewById(R.id.et_contract_name)).setText("三月房租");
        TextView supplier = screen.findViewById(R.id.et_customer_name);
        supplier.setText("房东");
        // The tag, not the text, carries the supplier's id into the save.
        supplier.setTag(UUID.randomUUID().toString());
        TextView type = screen.findViewById(R.id.tv_pay_type);
        type.setText("房租");
        // The type field is given only a name and tag 0, yet the stored pact must still end up
        // with the rent category's guid.
        type.setTag(0);
        screen.findViewById(R.id.rdo_custom).performClick();
        ((TextView) screen.findViewById(R.id.et_money)).setText("1200");
        ((TextView) screen.findViewById(R.id.tv_dealtime)).setText("2026-03-01");
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the save, so the last pact read below is the one just
        // entered.
        waitFor(screen::isFinishing);

        Pact stored = PactManager.getInstance(RuntimeEnvironment.getApplication()).getLastPact();
        assertEquals("三月房租", stored.getName());
        assertEquals(1200, stored.getFee(), 0.001);
        assertEquals(0, stored.getContractType());
        assertEquals(rent.getGuid(), stored.getCategoryUUID());
    }

    @Test
    public void twoPlansSavedOnThePlanEditorAreStoredAndListedToPay() {
        // The fee is 1200 for the two plans to share.
        Pact pact = pact("装修款", 1200);

        // Two plans, the second with no remark and the amount the editor offers.
        EditPayHuikuanPlanActivity plans = savePlans(pact, "500", "首付", null);

        // Both plans are read back by the pact's guid, with false as the second argument.
        List<ExpendPlan> saved = ExpendPlanManager.getInstance(RuntimeEnvironment.getApplication())
                .listExpendPlansByContract(pact.getGuid(), false);
        assertEquals(2, saved.size());
        // The first plan is 500 and the second keeps the amount the editor offers. A sum of 1200
        // shows the editor offered the remaining 700 (1200 − 500).
        assertEquals(1200, saved.get(0).getMoney() + saved.get(1).getMoney(), 0.001);
        // After saving, the editor moves on to the pact's detail.
        assertEquals(PactDetailActivity.class.getName(),
                shadowOf(plans).getNextStartedActivity().getComponent().getClassName());

        // The month's to-pay list as PayFragment's to-pay cell opens it.
        Intent month = new Intent(RuntimeEnvironment.getApplication(), PayOrderListActivity.class);
        // The month is given as the first day of the pact's deal month, the month both plans fall
        // in.
        month.putExtra("DATE_DAY", "2026-03-01");
        month.putExtra("title", "待付款");
        PayOrderListActivity toPay = Robolectric.buildActivity(PayOrderListActivity.class, month).setup().get();
        settle();
        // Both plans of the pact are listed as to pay, and row 0 shows the pact's name.
        assertEquals(2, toPay.adapter.getItemCount());
        assertEquals("装修款", ((TextView) toPay.recyclerView.getChildAt(0).findViewById(R.id.tv_type_name)).getText().toString());
    }

    @Test
    public void plansWithCentsThatMakeUpTheFeeAreSaved() {
        // 0.1 + 0.2 in double arithmetic is 0.30000000000000004, not exactly 0.3. The two plans
        // must still be accepted as making up the 0.3 fee.
        Pact pact = pact("尾款", 0.3);
        savePlans(pact, "0.1", "", "0.2");
        assertEquals(2, ExpendPlanManager.getInstance(RuntimeEnvironment.getApplication())
                .listExpendPlansByContract(pact.getGuid(), false).size());
    }

    /**
     * The plan editor as EditPayActivity.navigateAfterSave starts it: a first plan of the given amount and
     * remark, a second 5 days on (of the given amount, or with null the one the editor offers), then 保存.
     */
    private static EditPayHuikuanPlanActivity savePlans(Pact pact, String first, String remark, String second) {
        // ACTION_ADD, the pact's guid and its deal day are the extras that the editor is opened
        // with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPayHuikuanPlanActivity.class);
        intent.setAction("ACTION_ADD");
        intent.putExtra("DATA_ID", pact.getGuid());
        intent.putExtra("DATE_DAY", pact.getDealTime());
        EditPayHuikuanPlanActivity plans = Robolectric.buildActivity(EditPayHuikuanPlanActivity.class, intent).setup().get();
        // This waits for the pact to load and for the editor's single starting row to appear
        // before touching it.
        waitFor(() -> plans.contract != null && plans.ll_content.getChildCount() == 1);
        // Confirming the date picker opens the amount dialog, which is filled in and confirmed
        // below.
        plans.ll_content.getChildAt(0).findViewById(R.id.tv_select_time).performClick();
        pickDate();
        ((TextView) plans.amountDialog.dialog.findViewById(R.id.et_money)).setText(first);
        plans.amountDialog.positiveButton.performClick();
        ((TextView) plans.ll_content.getChildAt(0).findViewById(R.id.et_remark)).setText(remark);
        // Adding a plan opens a dialog whose day count, 5 here, places the new plan that many days
        // later.
        plans.tv_add_huikuan.performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_day)).setText("5");
        // The date field of that dialog opens another picker, and confirming it brings the amount
        // dialog back.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date).performClick();
        pickDate();
        // With null, the amount already in the dialog is kept.
        if (second != null) ((TextView) plans.amountDialog.dialog.findViewById(R.id.et_money)).setText(second);
        plans.amountDialog.positiveButton.performClick();
        plans.btn_save.performClick();
        // Saving finishes the editor, and the editor is returned so callers can inspect what it
        // started.
        waitFor(plans::isFinishing);
        return plans;
    }

    @Test
    public void aPaymentOnTheMonthToPayListOpensItsDetail() {
        Pact pact = pact("设备款", 1000);
        Expend paid = new Expend();
        // The payment is linked to the pact both by object and by guid, with 400 paid in the month
        // before the pact's deal month.
        paid.setContract(pact);
        paid.setContractUUID(pact.getGuid());
        paid.setFee(400);
        paid.setReceiveTime("2026-02-05");
        ExpendService.getInstance(RuntimeEnvironment.getApplication()).addExpend(paid);

        // As IndexFragment.goCurrentToPayOrderListActivity opens it for that month.
        Intent month = new Intent(RuntimeEnvironment.getApplication(), ToPayOrderListActivity.class);
        // DATE_DAY is the first day of the payment's month, so that month's list holds it.
        month.putExtra("DATE_DAY", "2026-02-01");
        ToPayOrderListActivity toPay = Robolectric.buildActivity(ToPayOrderListActivity.class, month).setup().get();
        settle();
        // Exactly one row: the 400 payment.
        assertEquals(1, toPay.adapter.getItemCount());
        // Tapping the row starts the payment's detail, which is then built from the started
        // intent.
        toPay.recyclerView.getChildAt(0).findViewById(R.id.ll_item).performClick();

        Activity detail = Robolectric.buildActivity(PaysDetailActivity.class,
                shadowOf(toPay).getNextStartedActivity()).setup().get();
        settle();
        // The detail shows the pact's name in the category slot and the paid fee.
        assertEquals("设备款", ((TextView) detail.findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals("付款金额：" + StringUtils.formatTwoDecimals(400.0),
                ((TextView) detail.findViewById(R.id.tv_pay_fee)).getText().toString());
        // The payment has no remark, so the remark line is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_remark).getVisibility());
    }

    @Test
    public void twoPurchaseInvoicesSavedCountOnThePactDetail() {
        Pact pact = pact("材料款", 1000);

        // As PactDetailActivity's invoice button starts it (NavigationUtil.openEditInvoicePays).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInvoicePaysActivity.class);
        // An empty action and empty TO_RECEIVEDID and INVOICES_ID open the editor for new invoices
        // on this pact, with type 1.
        intent.setAction("");
        intent.putExtra("CONTRACT_ID", pact.getGuid());
        intent.putExtra("TO_RECEIVEDID", "");
        intent.putExtra("INVOICES_ID", "");
        intent.putExtra("type", 1);
        EditInvoicePaysActivity screen = Robolectric.buildActivity(EditInvoicePaysActivity.class, intent).setup().get();
        settle();
        screen.findViewById(R.id.rl_tax).performClick(); // no rate remembered: one is chosen
        // This confirms the tax rate dialog that opened from rl_tax.
        pickDate();
        // Two invoices, neither with a scan attached.
        for (int row = 0; row < 2; row++) {
            // The editor starts with one row, and the second row is added before it is filled in.
            if (row == 1) screen.findViewById(R.id.tv_add).performClick();
            View item = screen.ll_content.getChildAt(row);
            // Each row's date is set through its picker before the fee and number are typed.
            item.findViewById(R.id.tv_time).performClick();
            pickDate();
            ((TextView) item.findViewById(R.id.et_fee)).setText(row == 0 ? "300" : "200");
            ((TextView) item.findViewById(R.id.et_tax_num)).setText("No.000" + row);
        }
        // rightButton is the save action, and success shows the 保存成功 toast.
        screen.rightButton.performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity detail = Robolectric.buildActivity(PactDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PactDetailActivity.class).putExtra("DATA_ID", pact.getGuid())).setup().get();
        settle();
        // 500 is the two invoices added together: 300 + 200.
        assertEquals("收到发票: " + StringUtils.formatAmount(500.0),
                ((TextView) detail.findViewById(R.id.tv_received_invoice)).getText().toString());
    }

    @Test
    public void aPendingPaymentSavedOnItsScreenIsStored() {
        // The pact is built as pact(...) builds it, with fee 1000.
        Pact pact = new Pact();
        pact.setName("设备款");
        pact.setFee(1000);
        pact.setContractType(0);
        pact.setDealTime("2026-03-01");
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);

        // As NavigationUtil.openEditPrePayFee starts it for a new pending payment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditToPrePayFeeActivity.class);
        // Only CONTRACT_ID is given, which opens the screen for a new pending payment.
        intent.putExtra("CONTRACT_ID", pact.getGuid());
        Activity screen = Robolectric.buildActivity(EditToPrePayFeeActivity.class, intent).setup().get();
        settle();

        ((TextView) screen.findViewById(R.id.et_fee)).setText("300");
        ((TextView) screen.findViewById(R.id.tv_time)).setText("2026-04-01");
        // The service is looked up after the click, while the save may still be running; the read
        // waits until the screen has finished.
        screen.findViewById(R.id.btn_submit).performClick();
        ExpendPlanService service = ExpendPlanService.getInstance(RuntimeEnvironment.getApplication());
        waitFor(screen::isFinishing);

        List<Expendable> pending = service.listExpendables(pact.getGuid());
        // One pending payment with the fee and day typed on the screen.
        assertEquals(1, pending.size());
        assertEquals(300, pending.get(0).getFee(), 0.001);
        assertEquals("2026-04-01", pending.get(0).getToreceiveTime());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A payment's photo (记支出) and a purchase invoice's photo, saved on their
     * screens, are uploaded by the sync, and the payment's detail and the invoice, open meanwhile,
     * take the upload: their sync marks show the file uploaded.
     */
    @Test
    public void aSyncsUploadOfAPaymentsAndAnInvoicesPhotoReachesTheirOpenScreens() throws Exception {
        // The server must be stopped in finally, even when an assertion fails.
        StandInServer server = ServerSyncTest.startServer();
        try {
            // Logs in against this server with a phone number, so the sync below has an account to
            // upload under.
            CustomerContractScreensTest.loggedIn(server, "13900000411");
            // The camera permission and mounted external storage are the conditions the photo
            // flows check.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Pact pact = pact("设备款", 1000);
            // The category comes from a new helper instance, since this class has no helper field.
            pact.setCategoryUUID(new CallersGetWhatTheyReadTest().category("设备").getGuid());
            PactManager.getInstance(RuntimeEnvironment.getApplication()).update(pact);
            // 记支出 as the pact detail's 付款 opens it; its photo row takes a bank slip (the sheet's file way).
            Bundle bundle = new Bundle();
            // These extras match a pact detail's 付款: back code 3 and the pact's guid.
            bundle.putInt("KEY_INTENT_BACK", 3);
            bundle.putString("KEY_PACT_UUID", pact.getGuid());
            RecordExpendActivity pay = Robolectric.buildActivity(RecordExpendActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RecordExpendActivity.class).putExtras(bundle)).setup().get();
            // This waits for the form to load its pact before filling it in.
            waitFor(() -> pay.payOrder != null);
            ((TextView) pay.findViewById(R.id.et_fee)).setText("300");
            touch(pay.findViewById(R.id.tv_pay_method));
            // Accepting the dialog takes the first pay method it offers.
            touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            // seen() is called on each control before it is touched.
            seen(pay.findViewById(R.id.rl_add));
            touch(pay.findViewById(R.id.rl_add));
            // The file way starts a picker for a result, which is answered below with the slip's
            // uri.
            touch(ShadowDialog.getLatestDialog().findViewById(R.id.layout_pdf));
            File slip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slip.pdf");
            // Writes a small PDF header into the cache file so the attached file is not empty.
            try (FileOutputStream out = new FileOutputStream(slip)) {
                out.write("%PDF-1.4".getBytes());
            }
            // Answers the file picker's request as if the user had chosen the slip.
            shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(slip)));
            settle();
            seen(pay.findViewById(R.id.btn_submit));
            touch(pay.findViewById(R.id.btn_submit));
            waitFor(pay::isFinishing);

            // Its detail, as the pay lists open it, is left under the pact's invoice editor.
            String paid = ExpendService.getInstance(RuntimeEnvironment.getApplication()).listByContract(pact.getGuid()).get(0).getGuid();
            ActivityController<PaysDetailActivity> detail = Robolectric.buildActivity(PaysDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PaysDetailActivity.class).putExtra("DATA_ID", paid)).setup();
            // The detail loads its payment first, then is paused and stopped, so the upload result
            // has to reach a screen that is not in front.
            waitFor(() -> detail.get().expend != null);
            detail.pause().stop();
            EditInvoicePaysActivity invoice = Robolectric.buildActivity(EditInvoicePaysActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EditInvoicePaysActivity.class).setAction("").putExtra("CONTRACT_ID",
                            pact.getGuid()).putExtra("TO_RECEIVEDID", "").putExtra("INVOICES_ID", "").putExtra("type", 1)).setup().get();
            settle();
            touch(invoice.findViewById(R.id.rl_tax)); // no rate remembered: one is chosen
            pickDate();
            // The first invoice row's photo button opens the same chooser, where the camera is
            // taken this time.
            touch(invoice.ll_content.getChildAt(0).findViewById(R.id.rl_add));
            touch(ShadowDialog.getLatestDialog().findViewById(R.id.layout_camera));
            // The camera returns an 8×8 bitmap, after which the screen starts a crop for a result,
            // read on the next line.
            shadowOf(invoice).receiveResult(shadowOf(invoice).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            Intent crop = shadowOf(invoice).getNextStartedActivityForResult().intent;
            // The bytes go into the screen's camera file before the crop is answered, so the image
            // has content to upload.
            try (FileOutputStream out = new FileOutputStream(invoice.cameraFile)) {
                out.write("invoice".getBytes());
            }
            shadowOf(invoice).receiveResult(crop, Activity.RESULT_OK, new Intent());
            settle();
            View item = invoice.ll_content.getChildAt(0);
            seen(item.findViewById(R.id.tv_time));
            touch(item.findViewById(R.id.tv_time));
            pickDate();
            ((TextView) item.findViewById(R.id.et_fee)).setText("300");
            ((TextView) item.findViewById(R.id.et_tax_num)).setText("No.0001");
            touch(invoice.rightButton);
            waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            ImageView invoiceMark = invoice.ll_content.getChildAt(0).findViewById(R.id.iv_sync_status);
            // Before any sync, the saved invoice row shows the pending mark.
            assertEquals(R.drawable.ic_sync_pending, shadowOf(invoiceMark.getDrawable()).getCreatedFromResId());

            // The sync uploads both files; each screen's sync mark turns to uploaded once the upload reaches it.
            CustomerContractScreensTest.sync();
            // The lambda answers null until both marks use the success drawable and true once they
            // do. One is on the stopped payment detail and one on the invoice row.
            ServerSyncTest.await(() -> shadowOf(detail.get().iv_sync_status.getDrawable()).getCreatedFromResId() == R.drawable.ic_sync_success
                    && shadowOf(((ImageView) invoice.ll_content.getChildAt(0).findViewById(R.id.iv_sync_status)).getDrawable())
                    .getCreatedFromResId() == R.drawable.ic_sync_success ? true : null);
        } finally {
            ServerSyncTest.stopServer(server);
        }
    }

    /**
     * Online, 记到账 (as NavigationUtil.openInAccount opens it) and 记支出 (as a pact's 付款
     * opens it) send a bank slip's photo, once cropped, to recognition, which finds nothing on it: the
     * loading dialog closes, the typed amount stays and 保存 stores the receipt or the expense with the photo.
     */
    @Test
    public void aBankSlipsPhotoClosesTheLoadingDialogKeepsTheTypedAmountAndIsSaved() throws Exception {
        // The same steps run for two screens: a receipt through ContainerViewActivity and an
        // expense through RecordExpendActivity.
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = ServerSyncTest.startServer();
        try {
            CustomerContractScreensTest.loggedIn(server, "13900000443");
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Contract contract = new Contract();
            contract.setName("丙合同");
            contract.setFee(1000);
            contract.setDealTime(DateUtils.getToday());
            // The receipt needs a contract to choose, and it is the one stored here.
            ContractManager.getInstance(app).saveContract(contract);
            Pact pact = pact("设备款", 1000);
            pact.setCategoryUUID(new CallersGetWhatTheyReadTest().category("设备").getGuid());
            PactManager.getInstance(app).update(pact);
            for (Intent intent : new Intent[]{new Intent(app, ContainerViewActivity.class).setAction("ACTION_IN_ACCOUNT").putExtra("ACTION_DO", "ACTION_ADD"),
                    new Intent(app, RecordExpendActivity.class).putExtra("KEY_INTENT_BACK", 3).putExtra("KEY_PACT_UUID", pact.getGuid())}) {
                // Only the receipt's intent has an action, so a non-null action tells the two
                // screens apart.
                boolean receipt = intent.getAction() != null;
                ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class), intent).setup();
                settle();
                if (receipt) { // its contract from the picker
                    touch(screen.get().findViewById(R.id.tv_contract_name));
                    ContractActivity picker = Robolectric.buildActivity(ContractActivity.class,
                            shadowOf(screen.get()).peekNextStartedActivityForResult().intent).setup().get();
                    settle();
                    touch(((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0));
                    LayoutsEmptyRowsTest.answer(screen, shadowOf(picker).getResultIntent());
                }
                // A receipt needs a receive time and a method picked, while an expense needs only
                // its pay method. Each choice is the dialog's first offer.
                for (int pick : receipt ? new int[]{R.id.ll_receive_time, R.id.tv_method} : new int[]{R.id.tv_pay_method}) {
                    seen(screen.get().findViewById(pick));
                    touch(screen.get().findViewById(pick));
                    touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
                }
                // The amount field has a different id on each screen, and the same field is read
                // again after the photo.
                TextView fee = screen.get().findViewById(receipt ? R.id.et_receivedFee : R.id.et_fee);
                fee.setText("300");
                View add = screen.get().findViewById(receipt ? R.id.iv_select : R.id.rl_add);
                seen(add);
                touch(add);
                touch(ShadowDialog.getLatestDialog().findViewById(R.id.layout_camera));
                // Answers the camera with a 40×20 bitmap, after which the screen asks for a crop.
                LayoutsEmptyRowsTest.answer(screen, new Intent().putExtra("data", Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
                // Writes a PNG into the uri that the crop request names as its output, so the crop
                // result points to a real image.
                Uri cropped = shadowOf(screen.get()).peekNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                try (OutputStream out = app.getContentResolver().openOutputStream(cropped)) {
                    Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                LayoutsEmptyRowsTest.answer(screen, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
                // This waits until recognition has returned and the loadingDialog fragment is
                // gone.
                ServerSyncTest.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("loadingDialog") == null ? true : null);
                // Recognition found nothing, so the typed 300 must remain in the field.
                assertEquals("300", fee.getText().toString());
                seen(screen.get().findViewById(R.id.btn_submit));
                touch(screen.get().findViewById(R.id.btn_submit));
                waitFor(screen.get()::isFinishing);
                // The stored record's photo, as the sync loads a receipt's and the payment's detail an expense's.
                String photo = (receipt ? ReceiverService.getInstance(app).load(new ReceiverRepository(app).listByContract(contract.getGuid()).get(0).getGuid()).getFileEntity()
                        : RecordManager.getInstance(app).getExpendDetail(ExpendService.getInstance(app).listByContract(pact.getGuid()).get(0).getGuid()).getFileEntity()).getFilePath();
                // The stored photo file must exist and be non-empty, and its path is the message
                // if it is not.
                assertTrue(photo, new File(photo).length() > 0);
            }
        } finally {
            // Stopping the server here runs even when one of the two screens failed.
            ServerSyncTest.stopServer(server);
        }
    }

    @Test
    public void onThePactDetailOnlyTheFirstOpenPlanOffersMarkFinishedAndNoOpenPlanReadsFinished() {
        // Four plans of 300 make up the 1200 fee.
        Pact pact = pact("分期设备款", 1200);
        ExpendFiguresTest.savePlans(pact, new String[][]{{"2026-03-05", "300"}, {"2026-04-05", "300"}, {"2026-05-05", "300"}, {"2026-06-05", "300"}});
        // Paying 300 covers the first plan exactly.
        Expend paid = new Expend(); // the first plan paid in full
        paid.setContractUUID(pact.getGuid());
        paid.setFee(300);
        paid.setReceiveTime("2026-03-05");
        ExpendService.getInstance(RuntimeEnvironment.getApplication()).addExpend(paid);

        // As a pay list's row opens it.
        PactDetailActivity detail = Robolectric.buildActivity(PactDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PactDetailActivity.class).putExtra("DATA_ID", pact.getGuid())).setup().get();
        settle();
        RecyclerView rows = detail.findViewById(R.id.rv_expend_plan_list);
        // All four rows are laid out, so each one can be found by position.
        assertEquals(4, rows.getChildCount());
        TextView[] marks = new TextView[4];
        for (int i = 0; i < 4; i++) {
            marks[i] = rows.getLayoutManager().findViewByPosition(i).findViewById(R.id.chk_select);
        }
        // The paid plan reads 已完成, and only the next open plan offers 标记完成, enabled. The two later
        // plans hide the control.
        assertEquals("已完成", marks[0].getText().toString());
        assertEquals(View.VISIBLE, marks[1].getVisibility());
        assertEquals("标记完成", marks[1].getText().toString());
        assertTrue(marks[1].isEnabled());
        assertEquals(View.GONE, marks[2].getVisibility());
        assertEquals(View.GONE, marks[3].getVisibility());
    }
}
