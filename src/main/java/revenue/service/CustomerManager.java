/*
 * Manages customers by sending adds, updates and deletes to the server while reading lists,
 * lookups and pre-delete checks from local DAOs. Each write builds a parameter map and sends it
 * through RequestSender.get, so it returns before the server replies. A successful write calls
 * AppContext.refreshOnForeground. A failed update and a successful delete are also published on
 * GlobalEventBus. Callers share one instance through getInstance, and resetInstance drops it.
 */
package revenue.service;

import android.content.Context;
import android.os.Message;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.customer.ImportContactActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api2.ApiCallback;
import app.api2.RequestSenderImpl;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.dao.CustomerRepository;
import app.dao.ExpendDao;
import app.dao.PactDao;
import app.event.GlobalEventBus;
import app.event.MessageEventC;
import app.util.StringUtils;
import app.util2.Logger;


public class CustomerManager implements CrudService<Customer> {

    public Context context;
    public CustomerRepository customerDao;
    public PactDao paymentDao;
    public ExpendDao expendDao;
    /**
     * Shared instance, built lazily by getInstance; once resetInstance sets it to null, the next
     * call builds a new manager with new DAOs and a new RequestSenderImpl.
     */
    public static CustomerManager instance;
    public RequestSender httpClient;

    public CustomerManager(Context context) {
        customerDao = new CustomerRepository(context);
        paymentDao = new PactDao(context);
        expendDao = new ExpendDao(context);
        this.context = context;
        httpClient = new RequestSenderImpl();
    }

    /**
     * The context is used only when the instance is first built, and later calls return the
     * existing manager whatever they pass. The method is synchronized, so concurrent first calls
     * still create a single instance.
     */
    public static synchronized CustomerManager getInstance(Context context) {
        if (instance == null)
            instance = new CustomerManager(context);
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * Asynchronous: the method returns as soon as the request is queued. On success the app
     * refreshes, and a failure is only logged, so the caller learns nothing of the outcome.
     */
    public final void addCustomer(Customer customer) {
        Map<String, Object> hashMap = buildCustomerParams(customer);

        httpClient.get(context, "customer/add", hashMap, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult response) {
                Logger.info("callUpdateCustomer onSuccess");
                AppContext.getInstance().refreshOnForeground();
            }

            @Override
            public void onComplete() {
                Logger.info("callAddCustomer onComplete");
            }

            @Override
            public void onFailure(ApiResponse response) {
                Logger.warn("callAddCustomer onFail");
            }
        });
    }

    /**
     * Sends the same parameters as addCustomer, including id when positive. Unlike an add, a
     * failure is reported to listeners.
     */
    public final void updateCustomer(Customer customer) {
        Map<String, Object> hashMap = buildCustomerParams(customer);

        httpClient.get(context, "customer/update", hashMap, new ApiCallback() {

            @Override
            public void onSuccess(HaoResult response) {
                AppContext.getInstance().refreshOnForeground();
                Logger.info("callUpdateCustomer onSuccess");
            }

            @Override
            public void onComplete() {
                Logger.info("callUpdateCustomer onComplete");
            }

            @Override
            public void onFailure(ApiResponse response) {
                Logger.warn("callUpdateCustomer onFail");
                // The failure goes out as a Message whose what is 11999 and whose obj is the
                // server's message text, dispatched to listeners registered under MessageEventC's
                // class name.
                Message message = new Message();
                message.what = 11999;
                message.obj = response.getMessage();
                GlobalEventBus.dispatchEvent(message, MessageEventC.class.getName());
            }
        });
    }

    /**
     * Returns -1 without contacting the server if the customer has any contract, a positive
     * payment count or any expend. The checks run in that order, so a customer with 0 contracts, 0
     * payments and 2 expends stops at the third one. Otherwise the method returns 1 once the
     * delete request is sent, before the server answers.
     */
    public int deleteCustomer(String uuid) {
        int contractCount = customerDao.countCustomerContracts(uuid);
        if (contractCount > 0)
            return -1;
        long count = paymentDao.sumCountByCustomerUuid(uuid);
        if (count > 0)
            return -1;
        count = expendDao.countByCustomer(uuid);
        if (count > 0)
            return -1;

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uuid", uuid);
        // The delete request carries the auth code from AppContext along with the uuid.
        hashMap.put("authcode", AppContext.getInstance().getAuthCode());

        httpClient.get(context, "customer/delete", hashMap, new ApiCallback() {

            @Override
            public void onSuccess(HaoResult response) {
                Logger.info("Customer delete onSuccess");
                AppContext.getInstance().refreshOnForeground();
                // Only after the server confirms the delete is event 11002 posted under
                // MessageEventC's class name.
                GlobalEventBus.postEvent(11002, MessageEventC.class.getName());
            }

            @Override
            public void onComplete() {
                Logger.info("Customer delete onComplete");
            }

            @Override
            public void onFailure(ApiResponse response) {
                Logger.warn("Customer delete onFail");
            }
        });
        return 1;
    }

    public Customer getDefaultCustomer() {
        return customerDao.getEarliestCustomer();
    }

    /**
     * Text fields are sent only when non-blank, so an empty field is left out of the request
     * rather than sent as "". Several keys differ from the getters: phone becomes telephone,
     * accountNum becomes account_number, bank becomes bank_name and taxAccountNum becomes
     * account_key.
     */
    public final Map<String, Object> buildCustomerParams(Customer customer) {
        Map<String, Object> hashMap = new HashMap<>();
        if (StringUtils.notBlank(customer.getName()))
            hashMap.put("name", customer.getName());
        if (StringUtils.notBlank(customer.getContact()))
            hashMap.put("contact", customer.getContact());
        if (StringUtils.notBlank(customer.getPhone()))
            hashMap.put("telephone", customer.getPhone());
        if (StringUtils.notBlank(customer.getContact2()))
            hashMap.put("contact2", customer.getContact2());
        if (StringUtils.notBlank(customer.getPhone2()))
            hashMap.put("telephone2", customer.getPhone2());
        if (StringUtils.notBlank(customer.getRemark()))
            hashMap.put("remark", customer.getRemark());
        if (StringUtils.notBlank(customer.getAddress()))
            hashMap.put("address", customer.getAddress());
        if (StringUtils.notBlank(customer.getName()))
            hashMap.put("name", customer.getName());
        if (StringUtils.notBlank(customer.getAccountNum()))
            hashMap.put("account_number", customer.getAccountNum());
        if (StringUtils.notBlank(customer.getBank()))
            hashMap.put("bank_name", customer.getBank());
        if (StringUtils.notBlank(customer.getTaxAccountNum()))
            hashMap.put("account_key", customer.getTaxAccountNum());
        // The type is always sent, taken from the contact type's value.
        hashMap.put("type", customer.getContactType().value);

        // A customer with id 0 or below carries no id key.
        if (customer.getId() > 0) {
            hashMap.put("id", customer.getId());
        }
        return hashMap;
    }

    /**
     * Passes the argument to getCustomerByUuid, so it is matched by uuid.
     */
    public Customer findCustomerByUuid(String uuid) {
        return customerDao.getCustomerByUuid(uuid);
    }

    /**
     * Each contact becomes a customer whose name, contact and contact2 are all the display name.
     * Its tax number, bank, account number and address are set to "", which buildCustomerParams
     * then leaves out. One asynchronous add is sent per contact. The return value is the local
     * not-synced count read right after sending, not the number of contacts processed.
     */
    public int importContacts(List<ImportContactActivity.ContactItem> contactItems) {

        for (ImportContactActivity.ContactItem item : contactItems) {
            Customer customer = new Customer();
            customer.setName(item.getDisplayName());
            customer.setContact(item.getDisplayName());
            customer.setPhone(item.getTelephone());
            customer.setContact2(item.getDisplayName());
            customer.setContactType(item.getContactType());
            customer.setTaxAccountNum("");
            customer.setBank("");
            customer.setAccountNum("");
            customer.setAddress("");
            addCustomer(customer);
        }

        return customerDao.countNotSynced();
    }

    /**
     * Fetches at most 10000 customers, then fills each one's invoice fee with a separate
     * ContractManager sum, so the number of queries grows with the list.
     */
    public List<Customer> listCustomers(String keyword, Customer contractModel, Customer.ContactType contactType) {
        List<Customer> customers = this.customerDao.queryCustomerList(keyword, 10000, contractModel, contactType);
        ContractManager service = ContractManager.getInstance();
        for (Customer customer : customers) {
            double invoiceFee = service.sumInvoiceFee(customer.getGuid());
            customer.setInvoiceFee(invoiceFee);
        }
        return customers;
    }

    /**
     * Same lookup as findCustomerByUuid; the argument is passed to getCustomerByUuid.
     */
    public Customer getByGuid(String uuid) {
        return customerDao.getCustomerByUuid(uuid);
    }

    /**
     * Passes the flag and the customer through to searchCustomers, with a limit of 10000.
     */
    public List<Customer> listPage(int flag, Customer customer) {
        return customerDao.searchCustomers(flag, 10000, customer);
    }

    /**
     * A blank guid means a new customer, which is refused with -1 when countByNameOrUuid finds a
     * match. A non-blank guid is sent as an update with no duplicate check. Either way 1 means
     * only that the request was sent.
     */
    public int save(Customer customer) {
        if (StringUtils.isBlank(customer.getGuid())) {
            //新增时,同名只能唯一
            int count = customerDao.countByNameOrUuid(customer.getName(), customer.getGuid());
            if (count > 0) {
                return -1;
            }
            addCustomer(customer);
        } else
            updateCustomer(customer);
        return 1;
    }

    public void clearCustomers() {
        // Delegates to resetAllForSync on the customer repository.
        customerDao.resetAllForSync();
    }
}
