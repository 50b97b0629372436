/*
 * Coordinates customer data between the server and the local CustomerRepository, through one
 * shared instance that getInstance creates and reset clears. loadBackup requests a backup starting
 * from the stored maximum customer version. loadDemo requests demo data and merges it into local
 * storage itself. Both post through a RequestSenderImpl.
 */
package app.customer;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.entity.Customer;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.dao.CustomerRepository;
import app.sync.CustomersSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.PrefsUtils;

public class CustomerStore {

    public CustomerRepository store;
    public RequestSender syncer;
    public Context context;

    public static CustomerStore instance;

    public CustomerStore(Context context) {
        this.context = context;
        store = new CustomerRepository(context);
        syncer = new RequestSenderImpl();
    }

    public synchronized static CustomerStore getInstance(Context context) {
        // Only the first call's context is kept; later calls return the existing instance whatever
        // context they pass.
        if (instance == null) {
            instance = new CustomerStore(context);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public void loadBackup(ApiCallback callback) {
        // Sends the version saved under MAX_CUSTOMER_VERSION; the reply goes straight to the
        // caller's callback, and nothing is saved here.
        int customerVersion = PrefsUtils.getInt("MAX_CUSTOMER_VERSION");
        Map<String, Object> request = new HashMap<>();
        request.put("subversion", customerVersion);
        syncer.post(context,"customer/load_backup", request, callback);
    }

    public void loadDemo(Context context, final ApiCallback callback) {
        Map<String, Object> request = new HashMap<>();
        request.put("subversion", 0);
        // The caller's callback only hears onComplete; a success is handled here by saving, and
        // failures are dropped.
        syncer.post(context,"customer/load_demo", request, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult response) {
                ArrayList datas = response.findAsList("customer>");
                List<CustomersTable> list = new CustomersSync(AppContext.getInstance()).toEntities(datas);
                // Saves through the shared instance, built from the application context, rather
                // than through this object, and merges without notification.
                CustomerStore
                        .getInstance(AppContext.getInstance())
                        .saveCustomerTables(list, false);
            }

            @Override
            public void onFailure(ApiResponse error) {
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    public boolean saveCustomers(List<Customer> customerList) {
        return store.insertAll(customerList, true);
    }

    public boolean saveCustomerTables(List<CustomersTable> customersTable, boolean isNotify) {
        return store.mergeAll(customersTable, isNotify);
    }
}
