/*
 * Tests the app's managers and repositories against a database that is emptied before each test.
 * Most tests start from monthlyContract: a 300 contract dealt on 2024-01-20, with three monthly
 * plans of 100 due on the 15th. The tests save records, read them back, and check the status codes
 * the services return. Receipt tests check that a receipt over what is left is refused with -2,
 * how accepted money fills the plans, and the totals in the statistics. Other tests cover customer
 * name uniqueness and phones, the contract backup, and the matching rule for payments on a payable
 * pact.
 */
package revenue.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractCycle;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.backup.BackupContract;
import com.sylatia.revenue.entity.newpays.Pact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dao.CustomerRepository;
import app.dao.ReceiverPlanRepository;
import app.database.DatabaseManager;
import app.revenue.statistics.ContractStatisticsManager;

/** Records saved and read back through the app's managers, and the receipt rules on them. */
@RunWith(RobolectricTestRunner.class)
public class BookkeepingTest {

    private Context context;

    @Before
    public void emptyDatabase() {
        context = RuntimeEnvironment.getApplication();
        // Clears every table, so counts such as one backup contract or one listed customer see
        // only this test's records.
        DatabaseManager.getInstance().clearAllTables();
    }

    /**
     * The fee of 300 matches the plan schedule: three monthly cycles of 100 each, 3 × 100 = 300.
     */
    private Contract monthlyContract() {
        Contract contract = new Contract();
        contract.setName("维护");
        contract.setContractType(1);
        contract.setFee(300);
        contract.setDealTime("2024-01-20");
        ContractCycle cycle = new ContractCycle();
        cycle.setCycleType(CycyeType.CYCLETYPE_MONTHLY.getValue());
        cycle.setCycleCount(3);
        cycle.setMonthReceiveDay("15");
        cycle.setToReceiveFee(100);
        contract.setContractCycle(cycle);
        // saveContract returns 1 for a stored contract. The callers then use the contract's guid
        // to read its plans and receipts.
        assertEquals(1, ContractManager.getInstance(context).saveContract(contract));
        return contract;
    }

    @Test
    public void savesAContractWithItsMonthlyPlans() {
        Contract contract = monthlyContract();
        Contract read = ContractManager.getInstance(context).findContract(contract.getGuid());
        assertNotNull(read);
        assertEquals(300, read.getFee(), 0);
        List<ReceiverPlanBean> plans = new ReceiverPlanRepository(context).listByContract(contract.getGuid(), true);
        assertEquals(3, plans.size());
        // A deal on the 20th with receive day 15: the first plan falls on the 15th of next month.
        assertEquals("2024-02-15", plans.get(0).getDate());
        // Three monthly plans from the first one: 2024-02-15, 2024-03-15 and the last on
        // 2024-04-15.
        assertEquals("2024-04-15", plans.get(2).getDate());
        assertEquals(100, plans.get(1).getMoney(), 0);
    }

    @Test
    public void refusesAReceiptOverWhatIsLeftAndCountsTheRest() {
        Contract contract = monthlyContract();
        ReceiverService service = ReceiverService.getInstance(context);
        // The first 200 of 300 is accepted, leaving 100. A further 150 exceeds that, so it is
        // refused with -2. The received total, index 1 of getReceiveTotals, counts only the
        // accepted 200.
        assertEquals(1, service.addReceiver(receipt(contract, 200)));
        assertEquals(-2, service.addReceiver(receipt(contract, 150)));
        assertEquals(200, service.getReceiveTotals(contract.getGuid())[1], 0);

        List<ReceiverPlanBean> plans = new ReceiverPlanRepository(context).listByContract(contract.getGuid(), true);
        // The accepted 200 fills the plans in order: 100 to the first plan and 100 to the second,
        // which gives the second status 2. The third plan receives nothing.
        assertEquals(2, plans.get(1).getStatus());
        assertEquals(0, plans.get(2).getFeeReceived(), 0);

        ContractStatistic statistic = ContractStatisticsManager.getInstance().buildStatistic();
        // Totals traced: contract 300, received 200, and 300 − 200 = 100 still to receive on one
        // contract.
        assertEquals(300, statistic.getContractTotal(), 0);
        assertEquals(200, statistic.getReceivedTotal(), 0);
        assertEquals(100, statistic.getToReceiveTotal(), 0);
        assertEquals(1, statistic.getToReceiveContractCount());
        // The third plan (2024-04-15) is past and unpaid.
        assertEquals(100, statistic.getOverdueTotal(), 0);
        // The only unpaid plan is overdue, so nothing is counted as not yet due.
        assertEquals(0, statistic.getNotOverduePlanTotal(), 0);
    }

    @Test
    public void aContractReadsTheFileOfEachReceiptThatHasOne() {
        Contract contract = monthlyContract();
        ReceiverService service = ReceiverService.getInstance(context);
        // Two receipts, 100 and then 50, total 150, which stays under the 300 fee, so both are
        // accepted.
        assertEquals(1, service.addReceiver(receipt(contract, 100)));
        Receiver photographed = receipt(contract, 50);
        // An earlier receive time than the first receipt's 2024-03-01 puts this receipt second in
        // the newest-first list.
        photographed.setReceiveTime("2024-02-20");
        photographed.setPhotoPath("/sdcard/DCIM/receipt.jpg");
        assertEquals(1, service.addReceiver(photographed));

        // Newest first: the receipt without a file comes before the one with it.
        List<Receiver> read = ContractManager.getInstance(context).findContract(contract.getGuid()).getList();
        assertEquals(2, read.size());
        assertEquals(photographed.getGuid(), read.get(1).getGuid());
        // The file name read back is the last segment of the photo path.
        assertEquals("receipt.jpg", read.get(1).getFileName());
    }

    /**
     * A bank-transfer receipt dated 2024-03-01, tied to the contract both by object and by guid.
     */
    private Receiver receipt(Contract contract, double fee) {
        Receiver receiver = new Receiver();
        receiver.setContract(contract);
        receiver.setContractUUID(contract.getGuid());
        receiver.setFee(fee);
        receiver.setReceiveWay(ReceiveWays.BANKTRANSFER);
        receiver.setReceiveTime("2024-03-01");
        return receiver;
    }

    @Test
    public void savesACustomerAndRefusesASecondOfTheSameName() {
        Customer customer = new Customer();
        customer.setName("甲公司");
        customer.setPhone("13812345678");
        customer.setContactType(Customer.ContactType.Customer);
        // The customer is written through the repository and read back through the manager, so the
        // two must agree on the stored fields.
        new CustomerRepository(context).addCustomer(customer);
        Customer read = CustomerManager.getInstance(context).getByGuid(customer.getGuid());
        assertEquals("甲公司", read.getName());
        assertEquals("13812345678", read.getPhone());

        Customer same = new Customer();
        same.setName("甲公司");
        same.setContactType(Customer.ContactType.Customer);
        // A second customer with the same name and contact type is refused with -1, even though it
        // has no phone.
        assertEquals(-1, CustomerManager.getInstance(context).save(same));
    }

    @Test
    public void theContractBackupHoldsTheSavedContracts() {
        // The backup is built under this auth code.
        AppContext.getInstance().setAuthCode("offline-code");
        Contract contract = monthlyContract();
        // The backup lists exactly the one saved contract, under a uuid equal to the contract's
        // guid.
        List<BackupContract> backup = BackupManager.getInstance(context).buildContractBackup().getContract();
        assertEquals(1, backup.size());
        assertEquals(contract.getGuid(), backup.get(0).getUuid());
    }

    @Test
    public void theCustomerListKeepsEachCustomersTelephone() {
        Customer customer = new Customer();
        customer.setName("乙公司");
        customer.setPhone("020-12345678");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(context).addCustomer(customer);
        // Lists customers of the Customer contact type; the one stored must come back with its
        // phone unchanged, dashes included.
        List<Customer> listed = CustomerManager.getInstance(context).listCustomers("", null, Customer.ContactType.Customer);
        assertEquals(1, listed.size());
        assertEquals("020-12345678", listed.get(0).getPhone());
    }

    @Test
    public void refusesAPaymentOverWhatIsLeftOfAPayable() {
        Pact pact = new Pact();
        pact.setName("采购");
        pact.setContractType(0);
        pact.setFee(500);
        // A payable pact of 500; insert returns 1 when the pact is stored.
        assertEquals(1, PactManager.getInstance(context).insert(pact));
        ExpendService service = ExpendService.getInstance(context);
        // 300 is accepted, leaving 200. Then 250 is refused with -2, and 200 is accepted because
        // it exactly fills the rest: 300 + 200 = 500.
        assertEquals(1, service.addExpend(payment(pact, 300)));
        assertEquals(-2, service.addExpend(payment(pact, 250)));
        assertEquals(1, service.addExpend(payment(pact, 200)));
    }

    /**
     * The payable counterpart of receipt: a bank-transfer payment dated 2024-03-01, tied to the
     * pact by object and by guid.
     */
    private Expend payment(Pact pact, double fee) {
        Expend expend = new Expend();
        expend.setContract(pact);
        expend.setContractUUID(pact.getGuid());
        expend.setFee(fee);
        expend.setReceiveWay(ReceiveWays.BANKTRANSFER);
        expend.setReceiveTime("2024-03-01");
        return expend;
    }
}
