/*
 * Holds one backup snapshot: a company record plus lists of customers and contracts. Because it is
 * Serializable, any non-null company or list element must also be serializable, or Java
 * serialization fails.
 */
package com.sylatia.jihetong.entity;

import java.io.Serializable;
import java.util.List;

public class BackupData implements Serializable {

    private BackupCompany company;
    private List<BackupCustomer> customer;
    private List<BackupContract> contract;

    public BackupCompany getCompany() {
        return company;
    }

    public void setCompany(BackupCompany company) {
        this.company = company;
    }

    public List<BackupContract> getContract() {
        return contract;
    }

    public void setContract(List<BackupContract> contract) {
        this.contract = contract;
    }

    public List<BackupCustomer> getCustomer() {
        return customer;
    }

    public void setCustomer(List<BackupCustomer> customer) {
        this.customer = customer;
    }
}
