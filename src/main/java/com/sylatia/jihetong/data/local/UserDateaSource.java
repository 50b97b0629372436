/*
 * Provides a singleton DataSource for User that holds a CustomerDbHelper it never reads. Listing
 * and detail always return null, and saveEntity always returns 1 without storing anything.
 */
package com.sylatia.jihetong.data.local;

import android.content.Context;

import com.sylatia.jihetong.data.DataSource;
import com.sylatia.jihetong.data.local.db.dbhelper.local.CustomerDbHelper;
import com.sylatia.revenue.entity.User;

import java.util.List;

public class UserDateaSource implements DataSource<User> {
    private static UserDateaSource instance;
    private CustomerDbHelper dbHelper;

    private UserDateaSource(Context context) {
        dbHelper = new CustomerDbHelper(context);
    }

    /**
     * Creates the single instance on the first call; contexts passed later are ignored.
     */
    public synchronized static UserDateaSource getInstance(Context context) {
        if (instance == null) {
            instance = new UserDateaSource(context);
        }
        return instance;
    }


    @Override
    public List<User> loadList(int off, User item) {
        return null;
    }

    @Override
    public User loadDetail(String id) {
        return null;
    }

    @Override
    public int saveEntity(User item) {
        return 1;
    }
}
