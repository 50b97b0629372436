/*
 * Wraps CustomerDbHelper as a lazily created singleton for listing, loading, saving and deleting
 * customers. saveEntity returns -1 when findCount reports a match for the name and guid and 1
 * otherwise, inserting when the guid is empty and updating otherwise. delete refuses customers
 * that findCustomerUsed reports as in use.
 */
package com.sylatia.jihetong.data.local;

import android.content.Context;
import android.text.TextUtils;

import com.sylatia.jihetong.data.DataSource;
import com.sylatia.jihetong.data.local.db.dbhelper.local.CustomerDbHelper;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public class CustomerDataSource implements DataSource<Customer> {
    private static CustomerDataSource instance;
    private CustomerDbHelper dbHelper;

    private CustomerDataSource(Context context) {
        dbHelper = new CustomerDbHelper(context);
    }

    public synchronized static CustomerDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new CustomerDataSource(context);
        }
        return instance;
    }


    @Override
    public List<Customer> loadList(int off, Customer item) {
        return dbHelper.query(off, item);
    }

    @Override
    public Customer loadDetail(String id) {
        Customer item = dbHelper.findSingle(id);
        return item;
    }

    @Override
    public int saveEntity(Customer item) {
        int rs;
        // Any positive count blocks both insert and update with -1 before any write.
        int count = dbHelper.findCount(item.getName(), item.getGuid());
        if (count > 0) {
            rs = -1;
        } else {
            if (TextUtils.isEmpty(item.getGuid())) {
                dbHelper.insert(item);
            } else {
                dbHelper.update(item);
            }
            rs = 1;
        }
        return rs;
    }

    public Customer findLatest() {
        return dbHelper.findLatest();
    }

    public int delete(String id) {
        // A positive usage count returns -1 and nothing is deleted; otherwise it deletes and
        // returns 1.
        int flag = dbHelper.findCustomerUsed(id);
        if (flag > 0) {
            return -1;
        } else {
            dbHelper.delete(id);
            return 1;
        }
    }

    public void resetData() {
        dbHelper.reset();
    }

}
