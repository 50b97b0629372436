/*
 * Accessors over a HaoResult, each forwarding one fixed key such as "mobile" to the inherited find
 * and returning the value as an uncast Object.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class CustomerResult extends HaoResult {
    /**
     * Each accessor is a thin one-key lookup, so adding a field means adding one more find call
     * with its exact key.
     */
    public Object findId() {
        return find("id");
    }

    public Object findCompanyID() {
        return find("companyID");
    }

    public Object findAddTime() {
        return find("addTime");
    }

    public Object findName() {
        return find("name");
    }

    public Object findMobile() {
        return find("mobile");
    }

    public Object findTelephone() {
        return find("telephone");
    }

    public Object findStatus() {
        return find("status");
    }

    public Object findLastModifyTime() {
        return find("lastModifyTime");
    }
}
