package com.sylatia.revenue.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.fragment.ContactFragment;
import com.sylatia.revenue.ui.contracts.EditContractActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.dao.CustomerRepository;
import app.util.DialogUtils;
import app.net.ApiClient;
import app.util2.PrefsUtils;
import server.StandInServer;
import server.Store;

/**
 * Customers and contracts as the offline user adds them: the screens send them to the server
 * (here the stand-in on a loopback port), which keeps them under the company's auth code.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerContractScreensTest {

    public StandInServer server;

    @Before
    public void offlineUse() throws Exception {
        server = new StandInServer(0, null);
        server.start();
        System.setProperty(ApiClient.HOST_PROPERTY, "127.0.0.1:" + server.getPort());
        // As GuideActivity/LauncherActivity leave it for offline use: a target and an auth code.
        PrefsUtils.putString("ACTION_TARGET", "TARGET_OFFLINE_USE");
        AppContext.getInstance().setAuthCode("offline-" + UUID.randomUUID());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As NavigationUtil.openAddCustomer starts it. */
    static CustomerEditActivity addCustomerScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerEditActivity.class);
        intent.setAction("ACTION_ADD_CUSTOMER");
        return Robolectric.buildActivity(CustomerEditActivity.class, intent).setup().get();
    }

    @Test
    public void aCustomerSavedOnItsScreenIsStoredAndHandedBack() {
        CustomerEditActivity screen = addCustomerScreen();
        ((TextView) screen.findViewById(R.id.et_name)).setText("江南五金");
        ((TextView) screen.findViewById(R.id.et_phone)).setText("13800000000");
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> screen.isFinishing() && server.store.find("customer", "name", "江南五金") != null);

        Map<String, Object> row = server.store.find("customer", "name", "江南五金");
        assertNotNull(row);
        assertEquals("13800000000", String.valueOf(row.get("telephone")));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Customer handedBack = (Customer) shadowOf(screen).getResultIntent().getSerializableExtra("DATA_ENTITY");
        assertEquals("江南五金", handedBack.getName());
    }

    @Test
    public void aNameAlreadyInTheBookIsRefused() {
        Customer known = new Customer();
        known.setName("华东建材");
        known.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(known);

        CustomerEditActivity screen = addCustomerScreen();
        ((TextView) screen.findViewById(R.id.et_name)).setText("华东建材");
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("该客户名已存在，请更换其他客户名", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(server.store.find("customer", "name", "华东建材"));
    }

    @Test
    public void aContractSavedOnItsScreenIsStoredForItsCustomer() {
        Customer customer = new Customer();
        customer.setName("北方石材");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);

        // As the customer detail screen starts it for a new contract with this customer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditContractActivity.class);
        intent.setAction("ACTION_DO");
        intent.putExtra("DATA_CUSTOMER", customer);
        Activity screen = Robolectric.buildActivity(EditContractActivity.class, intent).setup().get();
        waitFor(() -> false); // the screen's own loads answer
        ((TextView) screen.findViewById(R.id.et_contract_name)).setText("年度供货合同");
        ((TextView) screen.findViewById(R.id.et_serial_num)).setText("");
        screen.findViewById(R.id.rdo_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.et_money)).setText("5000");
        ((TextView) screen.findViewById(R.id.tv_dealtime)).setText("2026-03-01");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.store.find("contract", "name", "年度供货合同") != null);

        Map<String, Object> row = server.store.find("contract", "name", "年度供货合同");
        assertNotNull(row);
        assertTrue(String.valueOf(row).contains(customer.getGuid()));
        assertTrue(String.valueOf(row).contains("5000"));
    }

    static View rowNamed(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (shown != null && name.contentEquals(shown.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aCustomerEditedFromItsRowInTheCustomerTabIsSavedAndTheScreenCloses() {
        // Two customers this device and the server already share (as a sync leaves them).
        CustomerRepository book = new CustomerRepository(RuntimeEnvironment.getApplication());
        book.getDao().deleteAll(); // the database outlives a test
        for (String name : new String[]{"东方木业", "西山陶瓷"}) {
            Customer c = new Customer();
            c.setName(name);
            c.setContactType(Customer.ContactType.Customer);
            book.addCustomer(c);
            CustomersTable synced = (CustomersTable) book.getDao().load(c.getGuid());
            synced.setId(Store.asLong(server.store.upsert("customer", new HashMap<>(Map.of("name", name))).get("id")));
            book.getDao().update(synced);
        }
        // The customer tab (MainActivity's tab 5). A logged-in main screen starts a sync that no
        // service ends here, and its spinner repeats forever, so the tab is hosted on its own.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactFragment()).commitNow();
        host.findViewById(R.id.btn_right).performClick(); // "全部": the category panel closes on all customers
        RecyclerView rows = host.findViewById(R.id.mRecycler);
        waitFor(() -> rowNamed(rows, "东方木业") != null && rowNamed(rows, "西山陶瓷") != null);
        rowNamed(rows, "东方木业").findViewById(R.id.btnModify).performClick();

        Intent edit = shadowOf(host).getNextStartedActivity();
        CustomerEditActivity screen = Robolectric.buildActivity(CustomerEditActivity.class, edit).setup().get();
        waitFor(() -> "东方木业".contentEquals(((TextView) screen.findViewById(R.id.et_name)).getText()));
        ((TextView) screen.findViewById(R.id.et_name)).setText("东方木业集团");
        ((TextView) screen.findViewById(R.id.et_phone)).setText("");
        screen.findViewById(R.id.btn_save).performClick();
        DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton.performClick(); // 是否保存...？
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertNotNull(server.store.find("customer", "name", "东方木业集团"));
        assertNull(server.store.find("customer", "name", "东方木业"));
    }
}
