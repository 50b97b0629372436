/*
 * Lazily created singleton that loads a Contract by uuid through ContractRepository. When no row
 * exists for the uuid it returns a new Contract that carries only that uuid, so a missing row
 * yields a placeholder instead of null.
 */
package com.sylatia.revenue.entity.factory;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.entity.Contract;

import app.dao.ContractRepository;

public class ContractFactory {
    private static ContractFactory instance;

    public static ContractFactory getInstance() {
        if (instance == null) {
            instance = new ContractFactory();
        }
        return instance;
    }

    public Contract getEntity(String guid) {
        // A new repository is built from the application context on each call.
        ContractRepository contractRepository = new ContractRepository(AppContext.getInstance());
        ContractsTable table = contractRepository.findTableByUuid(guid);
        Contract temp;
        if (table == null) {
            temp = new Contract();
            temp.setGuid(guid);
        } else {
            temp = contractRepository.convert(table);
        }
        return temp;
    }
}
