package com.sylatia.revenue.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.account.UserPermissions;
import app.dao.ContractRepository;
import app.dao.ReceiverRepository;
import app.net.ApiClient;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.PrefsUtils;
import revenue.service.ContractManager;
import revenue.service.ReceiverService;

/**
 * Offline use with contracts saved through the app's managers: the home screen shows the receivable
 * totals from the database, a payment recorded on the in-account screen is stored against its
 * contract, and the statistics screen shows the totals computed from the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunsStartedSync.class)
public class HomeReceivablesTest {

    public Contract first;

    @Before
    public void offlineCompanyWithTwoContracts() {
        // Offline: no network, and what would reach the server goes to a closed loopback port.
        RunsStartedSync.noNetwork();
        System.setProperty(ApiClient.HOST_PROPERTY, "127.0.0.1:9");
        User user = new User();
        user.setId(5);
        user.setAuthCode("offline-code");
        user.setCompanyName("离线公司");
        user.setIsAuth(1);
        user.setRoleId(User.Role.BOSS.getValue());
        AppContext.getInstance().setCurrentUser(user);
        PrefsUtils.putString("ACTION_TARGET", "TARGET_OFFLINE_USE");
        UserPermissions.getInstance().markAgreementShown();

        // The database session outlives one test: start from no contracts and no receipts.
        new ContractRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();
        new ReceiverRepository(RuntimeEnvironment.getApplication()).deleteAll();
        first = contract("甲合同", 1000);
        contract("乙合同", 500.5);
    }

    @After
    public void clearHost() {
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    public Contract contract(String name, double fee) {
        Contract c = new Contract();
        c.setName(name);
        c.setFee(fee);
        c.setDealTime(DateUtils.today("yyyy-MM-dd"));
        assertEquals(1, ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(c));
        return c;
    }

    /** Lets the presenters' background loads finish and post their results. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    public static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsReceivableTotals() {
        // The home fragment as the app opens it (NavigationUtil.openHomeIfVip).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
        intent.setAction("ACTION_INDEX_FRAGMENT");
        ContainerViewActivity home = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        idle();
        assertEquals(StringUtils.formatAmount(1500.5), text(home, R.id.tv_total_toreceive_fee));
        assertEquals("2个合同", text(home, R.id.tv_second_desc));
        assertEquals(StringUtils.formatAmount(1500.5), text(home, R.id.tv_month_add_fee));
        assertEquals("2个合同", text(home, R.id.tv_month_add_desc));
    }

    @Test
    public void recordedPaymentIsStoredAndCounted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
        intent.setAction("ACTION_IN_ACCOUNT");
        intent.putExtra("KEY_CONTRACT_UUID", first.getGuid());
        PrefsUtils.put("PAY_METHOD", 1);
        ContainerViewActivity screen = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        idle();
        assertEquals("甲合同", text(screen, R.id.tv_contract_name));
        ((EditText) screen.findViewById(R.id.et_receivedFee)).setText("300");
        screen.findViewById(R.id.btn_submit).performClick();
        idle();

        List<Receiver> saved = new ReceiverRepository(RuntimeEnvironment.getApplication()).listByContract(first.getGuid());
        assertEquals(1, saved.size());
        assertEquals(300, saved.get(0).getFee(), 0.001);
        assertEquals(DateUtils.today("yyyy-MM-dd"), saved.get(0).getReceiveTime().substring(0, 10));

        ReceiverStatisticsActivity stats = Robolectric.buildActivity(ReceiverStatisticsActivity.class).setup().get();
        idle();
        assertEquals(StringUtils.formatTwoDecimals(1500.5), text(stats, R.id.tv_total));
        assertEquals(StringUtils.formatTwoDecimals(300.0), text(stats, R.id.tv_received_total));
        assertEquals(StringUtils.formatTwoDecimals(1200.5), text(stats, R.id.tv_receivable_total));
        assertEquals("2个合同", text(stats, R.id.tv_receivable_contract_count_tips));
    }

    @Test
    public void receivablesTabListsTheMonthsRecords() {
        // Two receipts today, saved as the in-account screen saves them.
        for (Contract c : new ContractRepository(RuntimeEnvironment.getApplication()).listPending(0, null)) {
            Receiver r = new Receiver();
            r.setContract(c);
            r.setFee(100);
            r.setReceiveWay(ReceiveWays.BANKTRANSFER);
            r.setReceiveTime(DateUtils.today("yyyy-MM-dd") + " 10:00:00");
            assertEquals(1, ReceiverService.getInstance(RuntimeEnvironment.getApplication()).addReceiver(r));
        }
        // The main screen as the app opens it for the logged-in user; its receivables tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.rdo_receive).performClick();
        idle();
        ListView rows = main.findViewById(R.id.mListView);
        assertEquals(2, rows.getChildCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            assertEquals("到账", text(rows.getChildAt(i), R.id.tv_left));
            assertEquals("到账：" + StringUtils.formatTwoDecimals(100.0), text(rows.getChildAt(i), R.id.tv_subTitle));
            titles.add(text(rows.getChildAt(i), R.id.tv_title));
        }
        assertEquals(new HashSet<>(Arrays.asList("甲合同", "乙合同")), titles);
    }
}
