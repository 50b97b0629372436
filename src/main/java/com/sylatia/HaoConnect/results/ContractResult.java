/*
 * Accessors over a HaoResult, each handing one fixed key such as "feeReceived" to the inherited
 * find and returning the raw Object, so callers do any casting or numeric conversion themselves.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class ContractResult extends HaoResult {

    public Object findId() {
        return find("id");
    }

    /**
     * The id keys mix casing ("id" versus "companyID", "customerID", "salesID") and are looked up
     * exactly as written.
     */
    public Object findCompanyID() {
        return find("companyID");
    }

    public Object findCustomerID() {
        return find("customerID");
    }

    public Object findSalesID() {
        return find("salesID");
    }


    public Object findName() {
        return find("name");
    }

    public Object findFee() {
        return find("fee");
    }

    public Object findFeeReceived() {
        return find("feeReceived");
    }

    public Object findDealTime() {
        return find("dealTime");
    }


    public Object findStatus() {
        return find("status");
    }

    public Object findLastModifyTime() {
        return find("lastModifyTime");
    }
}
