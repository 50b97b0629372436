/*
 * Lazily created singleton that loads a Pact by uuid through PactDao. When no row matches, it
 * hands back a blank Pact that holds only that uuid instead of null.
 */
package com.sylatia.revenue.entity.factory;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.newpays.Pact;

import app.dao.PactDao;

public class PactFactory {
    private static PactFactory instance;

    public static PactFactory getInstance() {
        if (instance == null) {
            instance = new PactFactory();
        }
        return instance;
    }

    public Pact getEntity(String guid) {
        PactDao pactDao = new PactDao(AppContext.getInstance());
        PactTable table = pactDao.getTableByUuid(guid);
        Pact temp;
        // Missing row: the caller still gets an object whose guid equals the uuid it asked for.
        if (table == null) {
            temp = new Pact();
            temp.setGuid(guid);
        } else {
            temp = pactDao.toPact(table);
        }
        return temp;
    }
}
