package com.sylatia.revenue.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.ui.album.HuAlbumActivity;
import com.sylatia.revenue.ui.album.HuImage;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.databaseEntity.ExpendPlanTableDao;
import com.sylatia.revenue.databaseEntity.ExpendTableDao;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.company.CompanyActivityTest;
import com.sylatia.revenue.ui.contracts.ContractActivity;
import com.sylatia.revenue.ui.customer.CustomerContractScreensTest;
import com.sylatia.revenue.ui.fragment.HomeReceivablesTest;
import com.sylatia.revenue.ui.newpay.PayOrderListActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.ui.team.InviteScanCodeActivity;
import com.sylatia.revenue.ui.team.InviteTeameActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;
import com.sylatia.revenue.ui.team.TeamManageTreatmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.dao.CustomerRepository;
import app.dao.ReceiverRepository;
import app.net.ApiClient;
import app.sync.ServerSyncTest;
import app.util2.DateUtils;
import app.util2.PrefsUtils;
import revenue.service.ContractManager;
import revenue.service.ExpendPlanManager;
import revenue.service.ExpendService;
import revenue.service.PactManager;
import server.StandInServer;
import server.Store;

/**
 * The in-account screen stops at a refused check, a pending applicant's row on the team
 * screen opens the approval screen, and a row of the month's to-pay list opens its pact's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {

    public StandInServer server;
    public final List<String> contracts = new ArrayList<>();
    public final List<String> pacts = new ArrayList<>();
    public final List<String> customers = new ArrayList<>();

    @After
    public void cleanUp() {
        if (server != null) {
            ServerSyncTest.closeMains();
            server.stop();
        }
        System.clearProperty(ApiClient.HOST_PROPERTY);
        // The database session outlives one test: the rows made here go.
        for (String guid : contracts) {
            new ReceiverRepository(RuntimeEnvironment.getApplication()).deleteByContract(guid);
            AppContext.getInstance().getDaoSession().getContractsTableDao().deleteByKey(guid);
        }
        for (String guid : customers) {
            AppContext.getInstance().getDaoSession().getCustomersTableDao().deleteByKey(guid);
        }
        for (String guid : pacts) {
            AppContext.getInstance().getDaoSession().getExpendPlanTableDao().queryBuilder()
                    .where(ExpendPlanTableDao.Properties.PactUUID.eq(guid)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            AppContext.getInstance().getDaoSession().getExpendTableDao().queryBuilder()
                    .where(ExpendTableDao.Properties.PactUUID.eq(guid)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            AppContext.getInstance().getDaoSession().getPactTableDao().deleteByKey(guid);
        }
    }

    public static String toast(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public int receipts(Contract c) {
        return new ReceiverRepository(RuntimeEnvironment.getApplication()).listByContract(c.getGuid()).size();
    }

    @Test
    @Config(application = RunsStartedSync.class)
    public void inAccountStopsAtEachRefusedCheckThenStoresAGoodReceiptOnce() {
        // Offline, as HomeReceivablesTest uses the app: one contract to receive on.
        HomeReceivablesTest.offlineBoss();
        Customer customer = new Customer();
        customer.setName("丙客户");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);
        customers.add(customer.getGuid());
        Contract contract = new Contract();
        contract.setName("丙合同");
        contract.setCustomerUUID(customer.getGuid());
        contract.setFee(1000);
        contract.setDealTime(DateUtils.today("yyyy-MM-dd"));
        assertEquals(1, ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(contract));
        contracts.add(contract.getGuid());

        // As NavigationUtil.openInAccount opens it ("记到账"): no contract, no date.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
        intent.setAction("ACTION_IN_ACCOUNT");
        intent.putExtra("ACTION_DO", "ACTION_ADD");
        PrefsUtils.put("PAY_METHOD", 1);
        ContainerViewActivity screen = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        HomeReceivablesTest.idle();
        long stored = new ReceiverRepository(RuntimeEnvironment.getApplication()).getDao().count();
        EditText fee = screen.findViewById(R.id.et_receivedFee);
        fee.setText("300");
        screen.findViewById(R.id.btn_submit).performClick();
        HomeReceivablesTest.idle();
        assertEquals(toast(R.string.tip_select_contract), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, new ReceiverRepository(RuntimeEnvironment.getApplication()).getDao().count());

        HomeReceivablesTest.tap(screen.findViewById(R.id.tv_contract_name));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ContractActivity picker = Robolectric.buildActivity(ContractActivity.class, pick).setup().get();
        HomeReceivablesTest.idle();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && "丙合同".contentEquals(name.getText())) rows.getChildAt(i).performClick();
        }
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        HomeReceivablesTest.idle();
        fee.setText("");
        screen.findViewById(R.id.btn_submit).performClick();
        HomeReceivablesTest.idle();
        assertEquals(toast(R.string.tip_input_receivedFee), ShadowToast.getTextOfLatestToast());
        assertEquals(0, receipts(contract));

        fee.setText("300");
        screen.findViewById(R.id.btn_submit).performClick();
        HomeReceivablesTest.idle();
        assertEquals(toast(R.string.tip_select_receivedTime), ShadowToast.getTextOfLatestToast());
        assertEquals(0, receipts(contract));

        screen.findViewById(R.id.ll_receive_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_submit).performClick();
        HomeReceivablesTest.idle();
        List<Receiver> saved = new ReceiverRepository(RuntimeEnvironment.getApplication()).listByContract(contract.getGuid());
        assertEquals(1, saved.size());
        assertEquals(300, saved.get(0).getFee(), 0.001);
        assertEquals(DateUtils.today("yyyy-MM-dd"), saved.get(0).getReceiveTime().substring(0, 10));
    }

    @Test
    public void aPendingApplicantsRowOpensTheirApprovalAndApprovingJoinsThem() throws Exception {
        server = ServerSyncTest.startServer();
        CustomerContractScreensTest.loggedIn(server, "13900000261");
        Map<String, Object> company = server.store.find("company", "authCode", AppContext.getInstance().getAuthCode());
        // Two applications waiting.
        Map<String, Object> applies = new HashMap<>(); // application id by applicant's name
        Map<String, Object> users = new HashMap<>(); // user id by applicant's name
        String[][] applicants = {{"申请甲", "13900000262"}, {"申请乙", "13900000263"}};
        for (String[] a : applicants) {
            Map<String, Object> user = server.store.upsert("user", CompanyActivityTest.map(
                    "telephone", a[1], "username", a[0], "status", 1));
            users.put(a[0], user.get("id"));
            applies.put(a[0], server.store.upsert("company_apply", CompanyActivityTest.map("userID", user.get("id"),
                    "companyID", company.get("id"), "status", 3)).get("id"));
        }
        CompanyActivityTest.refreshUserInfo(); // as the main screen runs it on every start

        // 成员管理 as the console opens it: tapping each pending row opens that applicant's approval.
        TeamManageActivity team = Robolectric.buildActivity(TeamManageActivity.class).setup().get();
        CompanyActivityTest.await(() -> team.members.size() == 3 ? true : null);
        HomeReceivablesTest.idle();
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < team.recyclerView.getChildCount(); i++) {
            View row = team.recyclerView.getChildAt(i);
            TextView status = row.findViewById(R.id.tv_status);
            if (status != null && "待审批".contentEquals(status.getText())) {
                assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
                row.performClick();
                Intent next = shadowOf(team).getNextStartedActivity();
                assertEquals(TeamManageTreatmentActivity.class.getName(), next.getComponent().getClassName());
                String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
                TeamMember applicant = (TeamMember) next.getSerializableExtra("DATA_ENTITY");
                assertEquals(name, applicant.getUserName());
                assertEquals(((Number) applies.get(name)).intValue(), applicant.getId());
                opened.put(name, next);
            }
        }
        assertEquals(2, opened.size());

        TeamManageTreatmentActivity treatment = Robolectric.buildActivity(TeamManageTreatmentActivity.class,
                opened.get("申请甲")).setup().get();
        treatment.findViewById(R.id.ll_staff).performClick();
        treatment.findViewById(R.id.btn_agree).performClick();
        CompanyActivityTest.await(() -> treatment.isFinishing() ? true : null);
        TeamManageActivity reloaded = Robolectric.buildActivity(TeamManageActivity.class).setup().get();
        TeamMember joined = CompanyActivityTest.await(() -> {
            for (TeamMember m : reloaded.members) {
                if (m.getStatus() == 1 && Store.same(m.getId(), users.get("申请甲"))) return m;
            }
            return null;
        });
        assertEquals("员工", joined.getUserRoleLocal());
    }

    @Test
    public void eachRowOfTheMonthsToPayListOpensItsPactsDetail() {
        // As GuideActivity/LauncherActivity leave it for offline use.
        PrefsUtils.putString("ACTION_TARGET", "TARGET_OFFLINE_USE");
        AppContext.getInstance().setAuthCode("offline-" + UUID.randomUUID());
        Map<String, String> byName = new HashMap<>();
        for (String name : new String[]{"七月租金", "七月物业"}) {
            Pact pact = new Pact();
            pact.setName(name);
            pact.setFee(900);
            pact.setContractType(0);
            pact.setDealTime("2026-07-01");
            PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);
            pacts.add(pact.getGuid());
            byName.put(name, pact.getGuid());
            // One plan in July, as the plan editor saves it.
            ExpendPlan plan = ExpendPlan.generateEmptyData(900, "2026-07-15").get(0);
            ExpendPlanManager.getInstance(RuntimeEnvironment.getApplication())
                    .saveExpendPlans(pact.getGuid(), new LinkedList<>(Collections.singletonList(plan)));
        }

        // As PayFragment's 本月待付款 cell opens it.
        Intent month = new Intent(RuntimeEnvironment.getApplication(), PayOrderListActivity.class);
        month.setAction("ACTION_ADD_PAY_CURRENT_MONTH");
        month.putExtra("DATE_DAY", "2026-07-01");
        month.putExtra("title", "本月待付款");
        PayOrderListActivity toPay = Robolectric.buildActivity(PayOrderListActivity.class, month).setup().get();
        HomeReceivablesTest.idle();
        assertEquals(2, toPay.adapter.getItemCount());
        int tapped = 0;
        for (int i = 0; i < 2; i++) {
            toPay.recyclerView.scrollToPosition(i);
            LayoutsListsConsoleProjectTest.settle();
            View row = toPay.recyclerView.getLayoutManager().findViewByPosition(i);
            TextView name = row.findViewById(R.id.tv_type_name);
            LayoutsAccountLoginTest.touch(row); // a finger on the swipe row (item_pay_list_swipe)
            Intent detail = shadowOf(toPay).getNextStartedActivity();
            assertNotNull(detail);
            assertEquals(PactDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(byName.get(name.getText().toString()), detail.getStringExtra("DATA_ID"));
            tapped++;
        }
        assertEquals(2, tapped);

        // 已付 (the payable list's right button) also lists payments: a payment's row opens its pact.
        Expend paid = new Expend();
        paid.setContractUUID(byName.get("七月物业"));
        paid.setFee(300);
        paid.setReceiveTime("2026-07-20");
        ExpendService.getInstance(RuntimeEnvironment.getApplication()).addExpend(paid);
        Intent finished = new Intent(RuntimeEnvironment.getApplication(), PayOrderListActivity.class);
        finished.setAction("ACTION_ADD_PAY_FINISH");
        PayOrderListActivity paidList = Robolectric.buildActivity(PayOrderListActivity.class, finished).setup().get();
        HomeReceivablesTest.idle();
        int last = paidList.adapter.getItemCount() - 1; // plans first, then payments
        paidList.onItemClick(null, last);
        assertEquals(byName.get("七月物业"), shadowOf(paidList).getNextStartedActivity().getStringExtra("DATA_ID"));
    }

    @Test
    public void theInviteCodeIsSharedAsAContentUriThatReadsBackTheCard() throws Exception {
        server = ServerSyncTest.startServer();
        CustomerContractScreensTest.loggedIn(server, "13900000264");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 邀请员工 fetches the link; its 扫码邀请 row opens the code screen, whose 分享 shares the card.
        InviteTeameActivity invite = Robolectric.buildActivity(InviteTeameActivity.class).setup().get();
        CompanyActivityTest.await(() -> invite.link.isEmpty() ? null : invite.link);
        LayoutsEmptyRowsTest.seen(invite.findViewById(R.id.rl_scan));
        LayoutsAccountLoginTest.touch(invite.findViewById(R.id.rl_scan));
        InviteScanCodeActivity code = Robolectric.buildActivity(InviteScanCodeActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        HomeReceivablesTest.idle();
        LayoutsEmptyRowsTest.seen(code.findViewById(R.id.btn_share));
        LayoutsAccountLoginTest.touch(code.findViewById(R.id.btn_share));
        Intent chooser = CompanyActivityTest.await(() -> shadowOf(code).getNextStartedActivity());

        // A file:// URI in the intent throws on Android 7 and later; the card goes through the app's provider.
        Uri card = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", card.getScheme());
        try (InputStream in = code.getContentResolver().openInputStream(card)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void aPhotoTakenFromTheAlbumComesBackAsItsFileAlsoWhenTheProcessDiedMeanwhile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (boolean killed : new boolean[]{false, true}) {
            var album = Robolectric.buildActivity(HuAlbumActivity.class).setup();
            HomeReceivablesTest.idle();
            LayoutsAccountLoginTest.touch(album.get().gridView.getChildAt(0)); // the 拍照 tile
            WalkFromStartTest.idle(1000);
            var camera = shadowOf(album.get()).getNextStartedActivityForResult();
            String path = HuAlbumActivity.cameraImagePath;
            if (killed) { // the system ends the app while the camera is in front
                Bundle saved = new Bundle();
                album.pause().stop().saveInstanceState(saved).destroy();
                HuAlbumActivity.cameraImagePath = null;
                album = Robolectric.buildActivity(HuAlbumActivity.class).setup(saved);
            }
            // The camera app writes the photo to the URI it was handed.
            try (OutputStream out = album.get().getContentResolver()
                    .openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(new byte[]{1, 2, 3});
            }
            shadowOf(album.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
            ArrayList<HuImage> back = shadowOf(album.get()).getResultIntent().getParcelableArrayListExtra("DATA_ARRAY");
            assertEquals(path, back.get(0).getFilePath());
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(Paths.get(path)));
        }
    }
}
