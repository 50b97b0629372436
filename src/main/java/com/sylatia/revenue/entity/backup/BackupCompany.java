/*
 * Serializable pair of a company authCode and its name, kept as strings with plain accessors and
 * no checks, so either stays null until set.
 */
package com.sylatia.revenue.entity.backup;

import java.io.Serializable;

/**
 * 备份时的公司信息
 */

public class BackupCompany implements Serializable {
    private String authCode;//公司ID
    private String name;//公司名称

    public String getAuthCode() {
        return authCode;
    }

    public String getName() {
        return name;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
