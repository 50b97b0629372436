package com.sylatia.revenue.ui.newpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.util2.DateUtils;
import app.util2.PrefsUtils;
import revenue.service.ExpendPlanService;
import revenue.service.PactManager;
import revenue.service.PayableCategoryManager;

/** Payables as the offline user records them: a new payable, then a pending payment on it. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    @Before
    public void offlineUse() {
        // As GuideActivity/LauncherActivity leave it for offline use: a target and an auth code.
        PrefsUtils.putString("ACTION_TARGET", "TARGET_OFFLINE_USE");
        AppContext.getInstance().setAuthCode("offline-" + UUID.randomUUID());
    }

    /** Runs the main looper until the presenter's background work has answered. */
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

    @Test
    public void aPayableFilledInOnEditPayIsStored() {
        PayableCategory rent = new PayableCategory();
        rent.setGuid(UUID.randomUUID().toString());
        rent.setName("房租");
        rent.setIsSelected(1);
        rent.setIsValid(1);
        PayableCategoryManager.getInstance(RuntimeEnvironment.getApplication()).addCategory(rent);

        // As NavigationUtil.openEditPayOnDate starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPayActivity.class);
        intent.putExtra("DATE_DAY", DateUtils.getToday());
        intent.putExtra("KEY_INTENT_BACK", 4);
        EditPayActivity screen = Robolectric.buildActivity(EditPayActivity.class, intent).setup().get();
        settle();

        screen.findViewById(R.id.ll_pay_type).performClick();
        settle();
        ((TextView) screen.findViewById(R.id.et_contract_name)).setText("三月房租");
        TextView supplier = screen.findViewById(R.id.et_customer_name);
        supplier.setText("房东");
        supplier.setTag(UUID.randomUUID().toString());
        TextView type = screen.findViewById(R.id.tv_pay_type);
        type.setText("房租");
        type.setTag(0);
        screen.findViewById(R.id.rdo_custom).performClick();
        ((TextView) screen.findViewById(R.id.et_money)).setText("1200");
        ((TextView) screen.findViewById(R.id.tv_dealtime)).setText("2026-03-01");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);

        Pact stored = PactManager.getInstance(RuntimeEnvironment.getApplication()).getLastPact();
        assertEquals("三月房租", stored.getName());
        assertEquals(1200, stored.getFee(), 0.001);
        assertEquals(0, stored.getContractType());
        assertEquals(rent.getGuid(), stored.getCategoryUUID());
    }

    @Test
    public void aPendingPaymentSavedOnItsScreenIsStored() {
        Pact pact = new Pact();
        pact.setName("设备款");
        pact.setFee(1000);
        pact.setContractType(0);
        pact.setDealTime("2026-03-01");
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);

        // As NavigationUtil.openEditPrePayFee starts it for a new pending payment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditToPrePayFeeActivity.class);
        intent.putExtra("CONTRACT_ID", pact.getGuid());
        Activity screen = Robolectric.buildActivity(EditToPrePayFeeActivity.class, intent).setup().get();
        settle();

        ((TextView) screen.findViewById(R.id.et_fee)).setText("300");
        ((TextView) screen.findViewById(R.id.tv_time)).setText("2026-04-01");
        screen.findViewById(R.id.btn_submit).performClick();
        ExpendPlanService service = ExpendPlanService.getInstance(RuntimeEnvironment.getApplication());
        waitFor(screen::isFinishing);

        List<Expendable> pending = service.listExpendables(pact.getGuid());
        assertEquals(1, pending.size());
        assertEquals(300, pending.get(0).getFee(), 0.001);
        assertEquals("2026-04-01", pending.get(0).getToreceiveTime());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
