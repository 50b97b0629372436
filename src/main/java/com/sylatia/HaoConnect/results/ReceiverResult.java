/*
 * Accessors over a HaoResult, each passing one fixed key such as "receiveWay" or "contractID" to
 * the inherited find and returning the untyped Object it yields.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class ReceiverResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findCompanyID() {
        return find("companyID");
    }

    /**
     * "fee" and "currency" are separate keys, so callers read both to interpret an amount.
     */
    public Object findReceiveNumber() {
        return find("receiveNumber");
    }

    public Object findFee() {
        return find("fee");
    }

    public Object findCurrency() {
        return find("currency");
    }

    public Object findReceiveWay() {
        return find("receiveWay");
    }

    public Object findReceiveTime() {
        return find("receiveTime");
    }

    public Object findStatus() {
        return find("status");
    }

    public Object findContractID() {
        return find("contractID");
    }

    public Object findLastModifyTime() {
        return find("lastModifyTime");
    }
}
