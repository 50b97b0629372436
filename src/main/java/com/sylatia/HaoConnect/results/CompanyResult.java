/*
 * Accessors over a HaoResult, each passing one fixed key such as "telephone" to the inherited find
 * and returning its Object result unconverted.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

/**
 * Keys are passed exactly as written (e.g. "contactPerson"), so each string must match the field
 * name stored in the result.
 */
public class CompanyResult extends HaoResult{

    public Object findId() {
        return find("id");
    }

    public Object findName() {
        return find("name");
    }

    public Object findTelephone() {
        return find("telephone");
    }

    public Object findCreateTime() {
        return find("createTime");
    }


    public Object findType() {
        return find("type");
    }


    public Object findAvatar() {
        return find("avatar");
    }

    public Object findContactPerson() {
        return find("contactPerson");
    }


    public Object findStatus() {
        return find("status");
    }

    public Object findLastModifyTime() {
        return find("lastModifyTime");
    }
}
