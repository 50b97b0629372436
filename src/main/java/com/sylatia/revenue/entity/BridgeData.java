/*
 * Wraps one of three entity kinds behind a numeric type code so they can be listed, named, matched
 * by guid and given a selection status. The constructor stores the entity in the field for its
 * code. getName, getData and getGuid each switch on the same codes, so a new kind has to be added
 * to all four switches.
 */
package com.sylatia.revenue.entity;

import com.sylatia.revenue.entity.newpays.Pact;

import app.util.StringUtils;

import java.io.Serializable;

import base.BaseEntity;

public class BridgeData  implements Serializable {
    public static final int STATUS_UNSELECTED = 0;
    public static final int STATUS_SELECTED = 1;
    public static final int STATUS_SOLID_SELECTED = 9999;

    private Contract mContract;
    private Pact mPact;

    public int mDataType;
    private Expend mExpend;

    // data type: 1 = contract, 11 = pact, 13 = expend
    public BridgeData(BaseEntity data, int dataType) {
        mDataType = dataType;
        switch (mDataType) {
            case 1:
                mContract = (Contract) data;
                break;
            case 11:
                mPact = (Pact) data;
                break;
            case 13:
                mExpend = (Expend) data;
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 0, which equals STATUS_UNSELECTED.
     */
    private int mStatus;

    public String getName() {
        String name = "";
        switch (mDataType) {
            case 1:
                name = mContract.getName();
                break;
            case 11:
                name = mPact.getName();
                break;
            case 13:
                // The expend label is the category name followed by its fee in parentheses, with
                // the amount formatted by StringUtils. getData() returns the same object as
                // mExpend here.
                name = String.format("%s (费用: %s)", mExpend.getCategoryName(), StringUtils.formatAmount(((Expend)getData()).getFee()));
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Equal to a BaseEntity or another BridgeData with the same guid. A null guid on
     * the wrapped entity throws here, and hashCode is not overridden to match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BridgeData) {
            return this.getGuid().equals(((BridgeData) obj).getGuid());
        }
        if(!(obj instanceof BaseEntity)) {
            return false;
        }
        BaseEntity entity = (BaseEntity) obj;
        return this.getGuid().equals(entity.getGuid());
    }

    public BaseEntity getData() {
        switch (mDataType) {
            case 1:
                return mContract;
            case 11:
                return mPact;
            case 13:
                return mExpend;
            default:
                break;
        }
        return null;
    }

    public int getDataType() {
        return mDataType;
    }

    public String getGuid() {
        switch (mDataType) {
            case 1:
                return mContract.getGuid();
            case 11:
                return mPact.getGuid();
            case 13:
                return mExpend.getGuid();
            default:
                break;
        }
        return "";
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Only STATUS_SELECTED counts. STATUS_SOLID_SELECTED (9999) returns false, so callers that
     * treat it as selected must read getStatus instead.
     */
    public boolean isSelected() {
        return mStatus == STATUS_SELECTED;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }
}
