/*
 * Robolectric tests, run under RunsStartedSync, that open settings, account, contract, invoice,
 * payables, plan, customer, company and photo screens with the intents the app uses and check that
 * rows the code shows, hides or clicks are laid out with a size and inside the window. Each test
 * starts offline as a boss user, with the API host pointed at a local address. The clear method
 * wipes contracts, plans, customers, any pact or project a test recorded, the server if one was
 * started, and saved accounts. Nearly every check goes through seen, tap and answer; answer stops
 * a screen before delivering its result, as a phone does.
 */
package com.sylatia.revenue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.databaseEntity.InvoicesTable;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.album.HuImage;
import com.sylatia.revenue.ui.company.CompanyAccountEditActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.company.CompanyCheckingActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;
import com.sylatia.revenue.ui.customer.CustomerContractScreensTest;
import com.sylatia.revenue.ui.customer.CustomerEditActivity;
import com.sylatia.revenue.ui.fragment.HomeReceivablesTest;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import com.sylatia.revenue.ui.newpay.ContractPaysListActivity;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;
import com.sylatia.revenue.ui.newpay.RecordExpendActivity;
import com.sylatia.revenue.ui.project.ProjectEditActivity;
import com.sylatia.revenue.ui.user.AccountSafeActivity;
import com.sylatia.revenue.ui.user.BindPhoneActivity;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.SettingActivity;
import com.sylatia.revenue.ui.user.SwitchAccountActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.account.AccountManager;
import app.dao.ContractRepository;
import app.dao.CustomerRepository;
import app.dao.ReceiverPlanRepository;
import app.net.ApiClient;
import app.sync.ServerAnswersTest;
import app.sync.ServerSyncTest;
import app.util.DialogUtils;
import app.util2.PrefsUtils;
import dialog.AgreementDialog;
import revenue.service.ContractManager;
import revenue.service.ExpendPlanManager;
import revenue.service.ExpendService;
import revenue.service.InvoiceManager;
import revenue.service.PactManager;
import revenue.service.ProjectService;
import revenue.service.ReceivableService;
import revenue.service.ReceiverPlanService;
import server.StandInServer;

/**
 * Rows and sections the screens' code binds a click to or shows and hides, which the layouts had
 * left empty: each screen opened as the app opens it, with frames laid out, and read after layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunsStartedSync.class)
public class LayoutsEmptyRowsTest {

    public User user;
    /**
     * Set only by tests that create a pact or project, so clear can delete it; left null
     * otherwise, and clear then skips it.
     */
    public String pactId, projectId;
    /**
     * Started by only one test; null in the others, so clear stops it only when set.
     */
    public StandInServer server;

    @Before
    public void loggedInBoss() {
        // Offline, with ApiClient aimed at a local address, so screens opened here don't reach any
        // remote host unless a test starts the server itself.
        RunsStartedSync.noNetwork();
        System.setProperty(ApiClient.HOST_PROPERTY, "127.0.0.1:9");
        user = new User();
        user.setId(6);
        user.setAdminUserId(6);
        user.setPhone("13900000061");
        user.setAuthCode("offline-code");
        user.setCompanyName("离线公司");
        user.setRoleId(User.Role.BOSS.getValue());
        // Set as current before each test, so every screen opened later reads this user.
        AppContext.getInstance().setCurrentUser(user);
    }

    @After
    public void clear() {
        settle(); // the last tap's debounce ends
        System.clearProperty(ApiClient.HOST_PROPERTY);
        // Rows saved to the local database outlive a test, so contracts, plans and customers are
        // removed here; otherwise the next test's counts and first rows would include them.
        new ContractRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();
        new ReceiverPlanRepository(RuntimeEnvironment.getApplication()).deleteByContract(null);
        new CustomerRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();
        if (pactId != null) PactManager.getInstance(RuntimeEnvironment.getApplication()).deletePactCascade(pactId);
        if (projectId != null) ProjectService.getInstance(RuntimeEnvironment.getApplication()).deleteProject(projectId);
        if (server != null) ServerSyncTest.stopServer(server);
        // Emptying SAVED_ACCOUNTS undoes what the add-account row saved, so the switch-account
        // test again starts from one saved account.
        PrefsUtils.putString("SAVED_ACCOUNTS", "");
        AppContext.getInstance().clearUser();
    }

    static void settle() {
        LayoutsListsConsoleProjectTest.settle();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The intent usually comes from next(), so this fails early when a tap started some other
        // screen than the one the test means to build.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return LayoutsListsConsoleProjectTest.start(screen, intent);
    }

    /** Laid out with a size, and on screen once the scroll view around it is scrolled to it. */
    public static void seen(View view) {
        // Walks up from the view through each ancestor. At every ScrollView met, the view's
        // drawing rect is mapped into the scroll view's content coordinates and the scroll view is
        // scrolled to its top, so a view below the fold comes into the window. A view 900 px down
        // in the content gives scrollTo(0, 900), which puts its top at the scroll view's top edge.
        // Nested scroll views are handled inner first.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ScrollView) {
                ViewGroup scroll = (ViewGroup) v.getParent();
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                scroll.offsetDescendantRectToMyCoords(view, rect);
                scroll.scrollTo(0, rect.top);
                // Idled so the scroll and any layout it triggers are done before visibility is
                // read.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The id's entry name labels the failure, so a failed check names the view; a view with no
        // id throws here instead.
        String name = view.getResources().getResourceEntryName(view.getId());
        // isShown needs every ancestor visible; the size check also rejects a visible view laid
        // out at zero width or height, which an empty row in a layout produces.
        assertTrue(name, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        Rect shown = new Rect();
        // getGlobalVisibleRect additionally needs part of the view inside the window after the
        // scrolling, with a visible height above zero.
        assertTrue(name, view.getGlobalVisibleRect(shown) && shown.height() > 0);
    }

    /** Taps a seen view and lets the main looper run (ButterKnife takes the next tap once it has). */
    static void tap(View view) {
        seen(view);
        // performClick calls the click listener directly with no hit-testing;
        // LayoutsAccountLoginTest.touch is used where a real touch must reach the view.
        view.performClick();
        settle();
    }

    static Intent next(Activity screen) {
        // Takes a started intent off Robolectric's record, so it isn't returned twice; null when
        // the screen started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The settings screen as the Mine tab's 设置 row opens it. */
    static SettingActivity settings() {
        return start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @Test
    public void accountSafetyFromSettingsShowsItsRowsAndOpensThePasswordScreen() {
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.rl_account_safe));
        // Built from the intent the row started, so start()'s class check also proves the row
        // opened AccountSafeActivity.
        AccountSafeActivity safe = start(AccountSafeActivity.class, next(settings));
        for (int row : new int[]{R.id.rl_modify_pwd, R.id.rl_change_phone, R.id.rl_clear_data, R.id.rl_delete_account}) {
            seen(safe.findViewById(row));
        }
        tap(safe.findViewById(R.id.rl_modify_pwd));
        Intent password = next(safe);
        assertEquals(ForgetPwdActivity.class.getName(), password.getComponent().getClassName());
        // The password row reuses ForgetPwdActivity, distinguished by the ACTION_EDIT action.
        assertEquals("ACTION_EDIT", password.getAction());
        tap(safe.findViewById(R.id.rl_change_phone));
        assertEquals(BindPhoneActivity.class.getName(), next(safe).getComponent().getClassName());
    }

    @Test
    public void switchAccountsAddRowSavesTheAccountAndOpensLogin() {
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.btn_switch_account));
        SwitchAccountActivity accounts = start(SwitchAccountActivity.class, next(settings));
        ListView list = accounts.findViewById(R.id.lv_accounts);
        assertEquals(1, list.getChildCount());
        tap(accounts.findViewById(R.id.rl_add_account));
        assertEquals(LoginActivity.class.getName(), next(accounts).getComponent().getClassName());
        // The add row stores the current boss, found by phone, as the only saved account before
        // login opens.
        assertEquals(1, AccountManager.getInstance().getAccounts().size());
        assertEquals("13900000061", AccountManager.getInstance().getAccounts().get(0).getPhone());
    }

    /**
     * Saves a new customer and a contract for it with fee 1000, dealt today. Type 0 gets an empty
     * end time; any other type ends a year from today. saveContract must return 1. Each call adds
     * another customer with the same name, which clear removes.
     */
    Contract contract(String name, int type) {
        Customer customer = new Customer();
        customer.setName("华南建材");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);
        Contract contract = new Contract();
        contract.setName(name);
        contract.setCustomerUUID(customer.getGuid());
        contract.setContractType(type);
        contract.setFee(1000);
        contract.setDealTime(LocalDate.now().toString());
        contract.setEndTime(type == 0 ? "" : LocalDate.now().plusYears(1).toString());
        assertEquals(1, ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(contract));
        return contract;
    }

    /** As the contract list opens a contract (DATA_ID). */
    static ContractDetailActivity detail(Contract contract) {
        return start(ContractDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContractDetailActivity.class).putExtra("DATA_ID", contract.getGuid()));
    }

    @Test
    public void aContractsDetailExpandsItsTwoPlansChartAndAFrameContractsAddRowOpensItsScreen() {
        Contract contract = contract("季度维护合同", 0);
        LinkedList<ReceiverPlanBean> plans = new LinkedList<>();
        // Two plans of 500 each, a month out, one with a remark and one with an empty one.
        for (String remark : new String[]{"首期", ""}) {
            ReceiverPlanBean plan = new ReceiverPlanBean();
            plan.setMoney(500);
            plan.setDate(LocalDate.now().plusMonths(1).toString());
            plan.setRemark(remark);
            plans.add(plan);
        }
        // Stored before the detail opens, so the screen reads both plans when it loads.
        ReceiverPlanService.getInstance(RuntimeEnvironment.getApplication()).replacePlans(contract.getGuid(), plans);
        ContractDetailActivity detail = detail(contract);
        assertEquals("回款计划2期，已完成0期", ((TextView) detail.findViewById(R.id.tv_count_str)).getText().toString());
        // The chart starts folded away; tapping tv_expand must switch its text to 收起详情 and bring
        // the chart on screen with a size.
        assertFalse(detail.findViewById(R.id.pileChart).isShown());
        TextView expand = detail.findViewById(R.id.tv_expand);
        tap(expand);
        assertEquals("收起详情", expand.getText().toString());
        seen(detail.findViewById(R.id.pileChart));

        // A frame contract with no prepay adds its amounts to receive through its add row.
        Contract frame = contract("框架采购合同", 2);
        String[] numbers = {"44005678", "44009999"};
        List<String> invoiceIds = new ArrayList<>(); // two amounts to receive, each with its invoice as 发票 saves it
        for (String number : numbers) {
            Receivable toReceive = new Receivable();
            toReceive.setContractUUID(frame.getGuid());
            toReceive.setFee(500);
            toReceive.setToreceiveTime(LocalDate.now().toString());
            // After refreshStatus the receivable has the guid that the invoice below links to
            // through setToReceivedUUID.
            ReceivableService.getInstance(RuntimeEnvironment.getApplication()).refreshStatus(toReceive);
            Invoices invoice = new Invoices();
            invoice.setContractUUID(frame.getGuid());
            invoice.setToReceivedUUID(toReceive.getGuid());
            invoice.setInvoiceType(2);
            invoice.setInvoiceRate(6);
            InvoicesItems item = new InvoicesItems();
            item.setContractUUID(frame.getGuid());
            item.setInvoiceNumber(number);
            item.setInvoiceDate(LocalDate.now().toString());
            item.setInvoiceFee(500);
            invoice.setInvoicesItemsList(new ArrayList<>(Arrays.asList(item)));
            // saveInvoices is cast to InvoicesTable for its uuid; the preview intent must carry
            // that uuid for the matching row.
            invoiceIds.add(((InvoicesTable) InvoiceManager.getInstance(RuntimeEnvironment.getApplication()).saveInvoices(invoice)).getUuid());
        }
        ContractDetailActivity frameDetail = detail(frame);
        tap(frameDetail.findViewById(R.id.rl_add_toreceive));
        Intent add = next(frameDetail);
        assertEquals(EditToReceivedFeeActivity.class.getName(), add.getComponent().getClassName());
        // The add row must start the receivable editor with this frame contract's guid as
        // CONTRACT_ID.
        assertEquals(frame.getGuid(), add.getStringExtra("CONTRACT_ID"));

        // Its 开票 rows open their invoice read-only in the sales invoice editor: one touched, one through its swipe 查看.
        ShadowLog.clear();
        ViewGroup progress = frameDetail.paymentFragment.llContent;
        for (int i = 0; i < 2; i++) {
            View row = null;
            for (int r = 0; r < progress.getChildCount(); r++) {
                // Rows are matched by the invoice number in their tv_content rather than by
                // position.
                if (((TextView) progress.getChildAt(r).findViewById(R.id.tv_content)).getText().toString().contains(numbers[i])) row = progress.getChildAt(r);
            }
            seen(row.findViewById(R.id.rl_item_front));
            // The second row is swiped from 10 px inside its right edge to 10 px inside its left,
            // 20 px below its top, which must reveal tv_view behind the front.
            if (i == 1) {
                Rect r = new Rect();
                row.getGlobalVisibleRect(r);
                CustomerContractScreensTest.swipe(frameDetail, r.right - 10, r.top + 20, r.left + 10, r.top + 20);
                seen(row.findViewById(R.id.tv_view));
            }
            // The first row is opened by touching its front, the second by touching the revealed
            // 查看.
            LayoutsAccountLoginTest.touch(row.findViewById(i == 0 ? R.id.rl_item_front : R.id.tv_view));
            Intent preview = next(frameDetail);
            assertEquals(EditInvoiceActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals("ACTION_DETAIL_PREVIEW", preview.getAction());
            assertEquals(invoiceIds.get(i), preview.getStringExtra("INVOICES_ID"));
            // The editor is built from that intent; its first line must show the invoice number,
            // with the fee, number and date fields all disabled.
            View item = ((ViewGroup) start(EditInvoiceActivity.class, preview).findViewById(R.id.ll_content)).getChildAt(0);
            assertEquals(numbers[i], ((TextView) item.findViewById(R.id.et_tax_num)).getText().toString());
            for (int id : new int[]{R.id.et_fee, R.id.et_tax_num, R.id.tv_time}) assertFalse(item.findViewById(id).isEnabled());
        }
        // Any throwable logged during the loop fails the test, with the log message as the failure
        // text.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) assertNull(log.msg, log.throwable);
    }

    @Test
    public void theInvoiceEditorsPhotoRowTakesAnInvoiceFileWhichTheRowThenShows() throws Exception {
        Pact pact = new Pact();
        pact.setName("设备款");
        pact.setFee(1000);
        pact.setContractType(0);
        pact.setDealTime(LocalDate.now().toString());
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);
        // Recorded so clear deletes the pact and what hangs on it.
        pactId = pact.getGuid();

        // As the pact detail's 开发票 opens it (NavigationUtil.openEditInvoicePays).
        EditInvoicePaysActivity editor = start(EditInvoicePaysActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditInvoicePaysActivity.class).setAction("")
                        .putExtra("CONTRACT_ID", pactId).putExtra("TO_RECEIVEDID", "").putExtra("INVOICES_ID", "").putExtra("type", 1));
        View row = ((ViewGroup) editor.findViewById(R.id.ll_content)).getChildAt(0);
        // With no file yet, the image row is hidden and the add row is what the line shows.
        assertFalse(row.findViewById(R.id.rl_img).isShown());
        tap(row.findViewById(R.id.rl_add));
        // The sheet offers the camera, the album and a PDF file.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(sheet.findViewById(R.id.layout_camera).isShown());
        // The PDF entry starts a chooser for a result; the test then writes a small file beginning
        // with a PDF header and answers with its file uri as the pick.
        sheet.findViewById(R.id.layout_pdf).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "invoice.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4".getBytes());
        }
        // receiveResult pairs the result with the chooser intent the editor started, so the editor
        // handles it as the answer to that request.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        settle();

        // Looked up again rather than reusing the old reference, in case the line was replaced
        // after the result.
        row = ((ViewGroup) editor.findViewById(R.id.ll_content)).getChildAt(0);
        seen(row.findViewById(R.id.iv_tax));
        assertFalse(row.findViewById(R.id.rl_add).isShown());
        // The item keeps the file's absolute path, not the uri it was given.
        assertEquals(pdf.getAbsolutePath(), editor.invoiceItems.get(0).getFilePath());
    }

    /** The frame-only fields sit in the frame section: shown for a frame contract, hidden for the others. */
    static void frameFieldsFollowTheKind(Activity form) {
        // Both fields start hidden; rdo_frame must show the ll_frame section and both fields, and
        // rdo_cycle hide them again. Works for the pact and the contract form alike, since both
        // use these ids.
        int[] frameOnly = {R.id.et_prepay, R.id.chk_switch_remind_check};
        for (int id : frameOnly) assertFalse(form.findViewById(id).isShown());
        tap(form.findViewById(R.id.rdo_frame));
        seen(form.findViewById(R.id.ll_frame));
        for (int id : frameOnly) seen(form.findViewById(id));
        tap(form.findViewById(R.id.rdo_cycle));
        for (int id : frameOnly) assertFalse(form.findViewById(id).isShown());
    }

    @Test
    public void aPayablesFormShowsThePrepayAndCheckReminderOnlyForAFramePact() {
        // As NavigationUtil.openEditPayOnDate starts it.
        frameFieldsFollowTheKind(start(EditPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditPayActivity.class)
                .putExtra("DATE_DAY", LocalDate.now().toString()).putExtra("KEY_INTENT_BACK", 4)));
    }

    @Test
    public void aContractFormShowsThePrepayAndCheckReminderOnlyForAFrameContractUnderOneBarWhoseBackAsks() {
        // As NavigationUtil.openContractAction starts it.
        EditContractActivity form = start(EditContractActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditContractActivity.class).setAction("ACTION_DO"));
        frameFieldsFollowTheKind(form);
        // One title bar, the form's own, at the top of the screen's content; its 返回 asks before the changed form closes.
        View bar = form.findViewById(R.id.rl_top);
        // The bar's parent must be the contract fragment's root, and its top must equal the
        // content frame's top, so no second bar sits above it.
        assertEquals(form.contractFragment.getView(), bar.getParent());
        int[] barAt = new int[2], contentAt = new int[2];
        bar.getLocationInWindow(barAt);
        form.findViewById(android.R.id.content).getLocationInWindow(contentAt);
        assertEquals(contentAt[1], barAt[1]);
        // The form was changed by the kind switches, so 返回 must record a new AgreementDialog in
        // DialogUtils.shownDialogs and leave the form open; only its positive button finishes it.
        tap(form.findViewById(R.id.ivbtn_left));
        AgreementDialog asked = DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1);
        assertEquals("内容尚未保存，是否确认返回？", asked.messageView.getText().toString());
        assertFalse(form.isFinishing());
        asked.positiveButton.performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void theFinishedPayablesListSaysWhenItIsEmpty() {
        // As the to-pay list's 已完成 opens it.
        ContractPaysListActivity finished = start(ContractPaysListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContractPaysListActivity.class).setAction("ACTION_ADD_PAY_FINISH"));
        // The empty-list block must be on screen while tv_text stays hidden.
        seen(finished.findViewById(R.id.ll_empty_finished));
        assertFalse(finished.findViewById(R.id.tv_text).isShown());
    }

    /** Typed into a field once it is seen. */
    static void type(View field, String text) {
        // Checked as seen first; setText then fills the field directly, with no key events.
        seen(field);
        ((TextView) field).setText(text);
    }

    @Test
    public void backFromAnInvoiceWithAnEnteredDateAsksBeforeItCloses() {
        Contract contract = contract("季度维护合同", 0);
        // As a contract's 开票 opens it (NavigationUtil.openEditInvoiceByType, type 1).
        EditInvoiceActivity editor = start(EditInvoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditInvoiceActivity.class)
                .setAction("").putExtra("CONTRACT_ID", contract.getGuid()).putExtra("TO_RECEIVEDID", "").putExtra("INVOICES_ID", "").putExtra("type", 1));
        View line = ((ViewGroup) editor.findViewById(R.id.ll_content)).getChildAt(0);
        tap(line.findViewById(R.id.tv_time));
        LayoutsMineCustomerExportTest.confirm(); // the date picker, at the date it offers
        // Picking a date changes the form; the dialogs recorded so far are counted so the back
        // press can be shown to add exactly one.
        int shown = DialogUtils.shownDialogs.size();

        // onBackPressed is called directly; the form must stay open, having recorded one more
        // dialog.
        editor.onBackPressed();
        settle();
        assertFalse(editor.isFinishing());
        assertEquals(shown + 1, DialogUtils.shownDialogs.size()); // 您还未保存发票信息，是否确定返回？
    }

    @Test
    public void eachFormIsFilledAndSavedByTapsAfterScrollingAtTheDefaultSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A project, as NavigationUtil.openProjectEdit opens its form.
        ProjectEditActivity project = start(ProjectEditActivity.class, new Intent(app, ProjectEditActivity.class).setAction("ACTION_ADD"));
        type(project.findViewById(R.id.et_project_name), "三号楼");
        tap(project.findViewById(R.id.btn_save));
        assertTrue(project.isFinishing());
        Project saved = ProjectService.getInstance(app).list(0, null).get(0); // the newest first
        // Recorded so clear deletes the project.
        projectId = saved.getGuid();
        assertEquals("三号楼", saved.getName());

        // An amount to receive on a frame contract, as its 新增待收款 opens the form (NavigationUtil.openEditReceivedFee).
        Contract frame = contract("框架采购合同", 2);
        // Kept as a controller, not a plain screen, so it can later be paused, stopped and
        // restarted around the invoice editor; settle lets its start-up work finish.
        ActivityController<EditToReceivedFeeActivity> toReceiveScreen = Robolectric.buildActivity(EditToReceivedFeeActivity.class,
                new Intent(app, EditToReceivedFeeActivity.class).putExtra("DATA_ID", "").putExtra("CONTRACT_ID", frame.getGuid())).setup();
        settle();
        EditToReceivedFeeActivity toReceive = toReceiveScreen.get();
        type(toReceive.findViewById(R.id.et_fee), "300");
        tap(toReceive.findViewById(R.id.tv_time));
        LayoutsMineCustomerExportTest.confirm(); // the date picker, at the date it offers
        // No invoice yet: 发票 with no detail box and no 编辑; a finger on 发票 opens the invoice editor.
        assertFalse(toReceive.findViewById(R.id.rl_item).isShown());
        assertFalse(toReceive.findViewById(R.id.btn_edit).isShown());
        seen(toReceive.findViewById(R.id.tv_invoice));
        LayoutsAccountLoginTest.touch(toReceive.findViewById(R.id.tv_invoice));
        // Peeked, not taken, so the started intent is still there for answer() to take below.
        Intent invoiceEditor = shadowOf(toReceive).peekNextStartedActivityForResult().intent;
        assertEquals(EditInvoiceActivity.class.getName(), invoiceEditor.getComponent().getClassName());
        // The editor saves the invoice (InvoiceManager.saveInvoices) and answers its uuid, as its onInvoiceSaved does.
        Invoices invoice = new Invoices();
        invoice.setContractUUID(frame.getGuid());
        // The invoice links to the receivable uuid the screen passed as TO_RECEIVEDID, so the
        // screen finds it as its own.
        invoice.setToReceivedUUID(invoiceEditor.getStringExtra("TO_RECEIVEDID"));
        invoice.setInvoiceType(2);
        invoice.setInvoiceRate(6);
        InvoicesItems item = new InvoicesItems();
        item.setContractUUID(frame.getGuid());
        item.setInvoiceNumber("B007");
        item.setInvoiceDate(LocalDate.now().toString());
        item.setInvoiceFee(120);
        invoice.setInvoicesItemsList(new ArrayList<>(Arrays.asList(item)));
        String invoiceId = ((InvoicesTable) InvoiceManager.getInstance(app).saveInvoices(invoice)).getUuid();
        answer(toReceiveScreen, new Intent().putExtra("KEY_INVOICE_UUID", invoiceId));
        // With the invoice answered, its number, date, fee, rate and count rows must all be on
        // screen.
        for (int id : new int[]{R.id.tv_invoice_num, R.id.tv_invoice_date, R.id.tv_invoice_fee, R.id.tv_invoice_tax_rate, R.id.tv_invoice_count}) {
            seen(toReceive.findViewById(id));
        }
        assertTrue(((TextView) toReceive.findViewById(R.id.tv_invoice_num)).getText().toString().contains("B007"));
        seen(toReceive.findViewById(R.id.btn_edit));
        LayoutsAccountLoginTest.touch(toReceive.findViewById(R.id.btn_edit));
        toReceiveScreen.pause().stop(); // under the invoice's own editor (not the payables'), which shows it
        EditInvoiceActivity editor = start(EditInvoiceActivity.class, next(toReceive));
        ViewGroup lines = editor.findViewById(R.id.ll_content);
        View line = lines.getChildAt(0);
        for (int id : new int[]{R.id.et_tax_num, R.id.tv_time, R.id.et_fee}) seen(line.findViewById(id));
        seen(editor.findViewById(R.id.tv_tax));
        // The line's fields and the tax label joined with spaces: number B007, today's date, fee
        // 120, rate 6% and one line in all.
        assertEquals("B007 " + LocalDate.now() + " 120 6% 1", HomeReceivablesTest.text(line, R.id.et_tax_num) + " " + HomeReceivablesTest.text(line, R.id.tv_time)
                + " " + HomeReceivablesTest.text(line, R.id.et_fee) + " " + HomeReceivablesTest.text(editor, R.id.tv_tax) + " " + lines.getChildCount());
        toReceiveScreen.restart().resume(); // back from the invoice, which still shows
        settle();
        seen(toReceive.findViewById(R.id.tv_invoice_count));
        // Back on the screen with its invoice, the count row and add row must show while
        // ll_invoice stays hidden.
        assertFalse(toReceive.findViewById(R.id.ll_invoice).isShown());
        seen(toReceive.findViewById(R.id.rl_add));
        tap(toReceive.findViewById(R.id.btn_submit));
        assertTrue(toReceive.isFinishing());
        // The saved receivable keeps the fee typed, 300, compared with a 0.001 tolerance since the
        // fee is a floating value.
        assertEquals(300, ReceivableService.getInstance(app).listReceivables(frame.getGuid()).get(0).getFee(), 0.001);

        // Two receivable plans, as a new contract's 保存 opens the plan editor (EditContractFragment.openPaymentPlan).
        Contract once = contract("季度维护合同", 0);
        EditHuikuanPlanActivity plans = start(EditHuikuanPlanActivity.class, new Intent(app, EditHuikuanPlanActivity.class)
                .setAction("ACTION_ADD").putExtra("DATA_ID", once.getGuid()).putExtra("DATE_DAY", once.getDealTime()));
        ViewGroup rows = plans.findViewById(R.id.ll_content);
        // The first row's date is picked, then 600 entered with HomeReceivablesTest.amount, and
        // settle lets the row update.
        tap(rows.getChildAt(0).findViewById(R.id.tv_select_time));
        LayoutsMineCustomerExportTest.confirm(); // the date picker, at the date it offers
        HomeReceivablesTest.amount("600");
        settle();
        // The add link asks for a gap in days through an AgreementDialog; 30 is entered and
        // confirmed, then 400 entered for the new row.
        tap(plans.findViewById(R.id.tv_add_huikuan));
        AgreementDialog period = DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1);
        ((TextView) period.contentContainer.findViewById(R.id.et_input_day)).setText("30");
        period.positiveButton.performClick();
        HomeReceivablesTest.amount("400");
        settle();
        for (int i = 0; i < 2; i++) seen(rows.getChildAt(i).findViewById(R.id.tv_money));
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom()); // one under the other
        seen(plans.findViewById(R.id.tv_skip));
        tap(plans.findViewById(R.id.btn_save));
        assertTrue(plans.isFinishing());
        // Saving must finish the editor, open the contract's detail and store exactly two plans
        // for the contract.
        assertEquals(ContractDetailActivity.class.getName(), next(plans).getComponent().getClassName());
        assertEquals(2, ReceiverPlanService.getInstance(app).listPlans(once.getGuid(), false).size());

        // Two payable plans, as a new pact's 保存，下一步 opens the plan editor (EditPayActivity.navigateAfterSave).
        Pact pact = new Pact();
        pact.setName("装修款");
        pact.setFee(1200);
        pact.setContractType(0);
        pact.setDealTime(LocalDate.now().toString());
        PactManager.getInstance(app).insert(pact);
        // Recorded so clear deletes the pact and its plans.
        pactId = pact.getGuid();
        EditPayHuikuanPlanActivity payPlans = start(EditPayHuikuanPlanActivity.class, new Intent(app, EditPayHuikuanPlanActivity.class)
                .setAction("ACTION_ADD").putExtra("DATA_ID", pactId).putExtra("DATE_DAY", pact.getDealTime()));
        ViewGroup payRows = payPlans.findViewById(R.id.ll_content);
        tap(payRows.getChildAt(0).findViewById(R.id.tv_select_time));
        LayoutsMineCustomerExportTest.confirm(); // the date picker, at the date it offers
        ((TextView) payPlans.amountDialog.dialog.findViewById(R.id.et_money)).setText("500");
        payPlans.amountDialog.positiveButton.performClick();
        settle();
        tap(payPlans.findViewById(R.id.tv_add_huikuan));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_day)).setText("5");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date).performClick();
        LayoutsMineCustomerExportTest.confirm(); // the date picker, at the date it offers
        payPlans.amountDialog.positiveButton.performClick();
        settle();
        for (int i = 0; i < 2; i++) seen(payRows.getChildAt(i).findViewById(R.id.tv_money));
        assertTrue(payRows.getChildAt(1).getTop() >= payRows.getChildAt(0).getBottom());
        seen(payPlans.findViewById(R.id.tv_skip));
        tap(payPlans.findViewById(R.id.btn_save));
        assertTrue(payPlans.isFinishing());
        // Exactly two payable plans must be stored for the pact.
        assertEquals(2, ExpendPlanManager.getInstance(app).listExpendPlansByContract(pactId, false).size());

        // A payment with its photo, as the payment lists open its detail (NavigationUtil.openPaysDetail).
        File picture = new File(app.getCacheDir(), "payment.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x30 PNG written to the cache, so the detail has a real picture with its own
            // height to show.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Expend paid = new Expend();
        paid.setContract(pact);
        paid.setContractUUID(pactId);
        paid.setFee(400);
        paid.setReceiveTime(LocalDate.now().toString());
        paid.setPhotoPath(picture.getAbsolutePath());
        ExpendService.getInstance(app).addExpend(paid);
        PaysDetailActivity payment = start(PaysDetailActivity.class, new Intent(app, PaysDetailActivity.class).putExtra("DATA_ID", paid.getGuid()));
        ImageView photo = payment.findViewById(R.id.iv_photo);
        seen(photo);
        assertEquals(photo.getDrawable().getIntrinsicHeight(), photo.getHeight()); // at its own height, not squeezed

        // The customer and company forms save through the server: the stand-in, reached over a network.
        server = ServerSyncTest.startServer();
        // A connected Wi-Fi NetworkInfo replaces the offline state from loggedInBoss, so the app
        // sees a network while talking to the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        CustomerContractScreensTest.loggedIn(server, "13900000371");
        String authCode = AppContext.getInstance().getAuthCode();
        // A customer, as NavigationUtil.openAddCustomer opens its form; the remark stays empty.
        CustomerEditActivity customer = start(CustomerEditActivity.class, new Intent(app, CustomerEditActivity.class).setAction("ACTION_ADD_CUSTOMER"));
        type(customer.findViewById(R.id.et_name), "江南五金");
        type(customer.findViewById(R.id.et_bank_name), "工商银行");
        type(customer.findViewById(R.id.et_account), "6222000011112222");
        type(customer.findViewById(R.id.et_tax_num), "91310000MA1FL000");
        seen(customer.findViewById(R.id.et_remark));
        tap(customer.findViewById(R.id.btn_save));
        assertTrue(customer.isFinishing());
        // The tax number typed into et_tax_num must arrive on the server as the customer's
        // accountKey; await polls until the row exists.
        assertEquals("91310000MA1FL000", ServerSyncTest.await(() -> server.store.find("customer", "name", "江南五金")).get("accountKey"));
        // The bank account, as 账户 → 编辑 opens it; the key stays empty.
        CompanyAccountEditActivity account = start(CompanyAccountEditActivity.class, new Intent(app, CompanyAccountEditActivity.class));
        TextView phone = account.findViewById(R.id.et_phone);
        // The form loads the company's details after it opens; the login phone appearing in
        // et_phone means the load is done, so fields typed next aren't replaced by it.
        ServerSyncTest.await(() -> "13900000371".equals(phone.getText().toString()) ? true : null); // the company's details are in
        type(account.findViewById(R.id.et_account_name), "测试公司");
        type(account.findViewById(R.id.et_bank), "工商银行");
        type(account.findViewById(R.id.et_account), "6222000011112222");
        seen(phone);
        type(account.findViewById(R.id.et_address), "一号路");
        tap(account.findViewById(R.id.btn_save));
        // Saving goes through the server, so the test waits for the form to finish before reading
        // the address back.
        ServerSyncTest.await(() -> account.isFinishing() ? true : null);
        assertEquals("一号路", server.store.find("company", "authCode", authCode).get("address"));
        // The certification, as the Mine tab's 认证 opens it, with a licence photo already on record.
        server.store.upsert("company_auth", ServerAnswersTest.row("companyID", server.store.find("company", "authCode", authCode).get("id"),
                "name", "测试公司", "businessLicenseLocal", "http://127.0.0.1:" + server.getPort() + "/storage/file/licence.png"));
        CompanyCertificateActivity certificate = start(CompanyCertificateActivity.class, new Intent(app, CompanyCertificateActivity.class));
        ServerSyncTest.await(() -> "测试公司".equals(certificate.et_name.getText().toString()) ? true : null);
        type(certificate.findViewById(R.id.et_address), "一号路");
        seen(certificate.findViewById(R.id.iv_photo));
        tap(certificate.findViewById(R.id.btn_submit));
        // await keeps calling next(certificate) until a started intent appears, which must be
        // CompanyCheckingActivity; the address must also be stored on the certification.
        assertEquals(CompanyCheckingActivity.class.getName(), ServerSyncTest.await(() -> next(certificate)).getComponent().getClassName());
        assertEquals("一号路", server.store.find("company_auth", "name", "测试公司").get("address"));
    }

    /** 记支出, 记到账, 新增待收款 and a contract's attachments each take a photo from the album and from the camera, shown once cropped. */
    @Test
    public void fourScreensTakeAPhotoFromTheAlbumAndTheCameraAndShowItAfterTheCrop() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions granted and storage reported as mounted, so the screens'
        // permission and storage checks pass before the photo sheets open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A 40x20 PNG in the cache that the album answer points at.
        File picture = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Contract frame = contract("框架采购合同", 2);
        Intent[] screens = { // as NavigationUtil.openRecordExpendOnDate, openInAccount, openEditReceivedFee and openContractAction start them
                new Intent(app, RecordExpendActivity.class).putExtra("KEY_DATE", LocalDate.now().toString()),
                new Intent(app, ContainerViewActivity.class).setAction("ACTION_IN_ACCOUNT").putExtra("ACTION_DO", "ACTION_ADD"),
                new Intent(app, EditToReceivedFeeActivity.class).putExtra("DATA_ID", "").putExtra("CONTRACT_ID", frame.getGuid()),
                new Intent(app, EditContractActivity.class).setAction("ACTION_DO")};
        int[] adds = {R.id.rl_add, R.id.rl_add, R.id.iv_add, R.id.mGridView}; // 记到账's row in its middle, where 删除 lay
        for (int i = 0; i < screens.length; i++) {
            for (String way : new String[]{"从相册选择", "拍照"}) {
                // The class is read from each intent's component; every screen and way gets a
                // fresh screen, destroyed at the end of the round.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                        Class.forName(screens[i].getComponent().getClassName()).asSubclass(Activity.class), screens[i]).setup();
                settle();
                View add = screen.get().findViewById(adds[i]);
                seen(add);
                if (add instanceof GridView) { // the grid's add tile, a scrap view that can't tell its place in the window
                    Rect tile = new Rect();
                    ((GridView) add).getChildAt(0).getGlobalVisibleRect(tile);
                    long t = SystemClock.uptimeMillis();
                    for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                        // ACTION_DOWN is 0 and ACTION_UP is 1, so t + 50 * a puts the down at t
                        // and the up 50 ms later, at the tile's centre.
                        screen.get().dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * a, a, tile.centerX(), tile.centerY(), 0));
                    }
                    settle(); // the grid clicks its item once the pressed state has shown
                } else {
                    LayoutsAccountLoginTest.touch(add);
                }
                ArrayList<View> labels = new ArrayList<>();
                // findViewsWithText collects the sheet's views carrying the label; the first match
                // is touched.
                ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(labels, way, View.FIND_VIEWS_WITH_TEXT);
                LayoutsAccountLoginTest.touch(labels.get(0));
                // The camera answers with a 40x20 bitmap in data; the album answers with a
                // DATA_ARRAY list built from the file's path.
                answer(screen, way.equals("拍照") ? new Intent().putExtra("data", Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888))
                        : new Intent().putParcelableArrayListExtra("DATA_ARRAY", // as the album's single choice returns it
                                new HuImage().fromFilePaths(new ArrayList<>(Arrays.asList(picture.getAbsolutePath())))));
                // uCrop writes the cropped picture to the file provider's uri it was given.
                Uri cropped = shadowOf(screen.get()).peekNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                int high = i == 2 && way.equals("拍照") ? 40 : 20; // 新增待收款's camera crop square, drawn 24x24 where iv_photo wrapped it
                // The test writes the cropped picture to that uri itself, 40 wide and high tall,
                // as the crop screen would.
                try (OutputStream out = app.getContentResolver().openOutputStream(cropped)) {
                    Bitmap.createBitmap(40, high, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Answering the crop request makes the screen load the written picture into its
                // photo view.
                answer(screen, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
                ImageView photo = add instanceof GridView ? ((GridView) add).getChildAt(0).findViewById(R.id.mImageView)
                        : screen.get().findViewById(R.id.iv_photo);
                seen(photo);
                // The cropped picture (which Glide fades in over what was there), not a square placeholder.
                Drawable shown = photo.getDrawable() instanceof LayerDrawable ? ((LayerDrawable) photo.getDrawable()).getDrawable(1) : photo.getDrawable();
                // Shape check without division: for a 40x20 crop, 40*20 must equal 20*40. A 24x24
                // placeholder gives 40*24 against 20*24 and fails.
                assertEquals(screens[i].getComponent().getShortClassName() + " " + way, 40 * shown.getIntrinsicHeight(), high * shown.getIntrinsicWidth());
                if (!(add instanceof GridView)) { // at the row's width (a placeholder sized it 24 or 48 px); 删除 asks (新增待收款's not) and clears it
                    int row = screen.get().findViewById(R.id.rl_add).getWidth();
                    // Both the photo view's width and the drawable's own width must equal the add
                    // row's width, joined into one string so one message shows both.
                    assertEquals(screens[i].getComponent().getShortClassName() + " " + way, row + " " + row, photo.getWidth() + " " + shown.getIntrinsicWidth());
                    if (i == 1) seen(screen.get().findViewById(R.id.tv_upload_hint)); // 点击查看
                    // 新增待收款 removes with ib_remove; the other two screens use ivbtn_remove_empty.
                    View remove = screen.get().findViewById(i == 2 ? R.id.ib_remove : R.id.ivbtn_remove_empty);
                    seen(remove);
                    LayoutsAccountLoginTest.touch(remove);
                    if (i < 2) { // 确定删除吗？ (记支出: 是否确认删除？) and its 确定, the last
                        labels.clear();
                        // Labels holding 删除 and then 确定 are gathered in that order, so the first
                        // is the question text and the last found is the 确定 button.
                        for (String text : new String[]{"删除", "确定"}) {
                            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(labels, text, View.FIND_VIEWS_WITH_TEXT);
                        }
                        assertTrue(way, ((TextView) labels.get(0)).getText().toString().contains("删除"));
                        LayoutsAccountLoginTest.touch(labels.get(labels.size() - 1));
                    }
                    // After removal the photo is hidden and the add control is on screen again,
                    // iv_select on 记到账.
                    assertFalse(photo.isShown());
                    seen(screen.get().findViewById(i == 1 ? R.id.iv_select : adds[i]));
                }
                // Destroyed so the next way starts from a fresh screen with no photo.
                screen.pause().stop().destroy();
            }
        }
    }

    /** Answers what the screen last started for a result, the screen stopped under it meanwhile as on a phone. */
    public static void answer(ActivityController<? extends Activity> screen, Intent result) {
        // Takes the pending request, then pauses, stops and restarts the screen before the result
        // arrives, as on a phone, where the result is delivered before the screen resumes; settle
        // then runs what the result posted.
        Intent started = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        screen.pause().stop().restart();
        shadowOf(screen.get()).receiveResult(started, Activity.RESULT_OK, result);
        screen.resume();
        settle();
    }
}
