/*
 * Models an expense category that is built from server results and can report its spending total
 * either from a cached field or from a fresh database sum. parseJson turns a list of result
 * objects into categories, filling both the category fields and the inherited sync metadata such
 * as guid, timestamps, auth code, subversion and validity flag. getFeeTotal(true) asks ExpendDao
 * for the sum over this category's guid and a date range. getFeeTotal(false) and getFeeTotal()
 * return feeTotal, which only changes through setFeeTotal or direct field access.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;

import app.dao.ExpendDao;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

public class PayableCategory extends BaseEntity {

    private String name;
    private int isSelected;
    private int isLocked;
    private int status;
    /** 是否空分类 */
    private boolean isEmpty;
    /**
     * Public and separate from any database sum: getFeeTotal(true) does not write its result back
     * here, so the field keeps whatever setFeeTotal last stored, 0.0 by default.
     */
    public double feeTotal;

    /**
     * Takes a raw list whose elements must be HaoResult. A null or empty list gives an empty
     * result list, and an element that fails to cast or convert is logged and skipped while the
     * rest still parse.
     */
    public static List<PayableCategory> parseJson(ArrayList categories) {

        List<PayableCategory> list = new ArrayList<PayableCategory>();

        HaoResult result;
        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {

                try {

                    PayableCategory category = new PayableCategory();
                    result = (HaoResult) categories.get(i);

                    category.setGuid(StringUtils.toTrimmedString(result.find("uuid")));
                    category.setName(result.findAsString("name"));
                    category.setIsSelected(result.findAsInt("isSelected"));
                    category.setIsLocked(result.findAsInt("isLocked"));
                    category.setStatus(result.findAsInt("status"));

                    category.setCreatedTime(StringUtils.toTrimmedString(result.find("createTime")));
                    category.setModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));

                    category.setAuthCode(StringUtils.toTrimmedString(result
                            .find("authCode")));
                    category.setSubversion(StringUtils.toInt(result.find("subversion")));
                    category.setIsValid(StringUtils.toInt(result.find("isValid")));

                    list.add(category);

                } catch (Exception e) {
                    Logger.e(e.getMessage(), e);
                }
            }
        }

        return list;
    }

    /**
     * date_from and date_to go to the DAO unchanged, so their format must match what
     * sumByCategoryAndPeriod expects; a new DAO is built on each call.
     */
    public double getFeeTotal(boolean isFromDb, String date_from, String date_to) {
        if (isFromDb) {
            ExpendDao expendDao = new ExpendDao(AppContext.getInstance());
            return expendDao.sumByCategoryAndPeriod(this.getGuid(), date_from, date_to);
        }
        return feeTotal;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setFeeTotal(double feeTotal) {
        this.feeTotal = feeTotal;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PayableCategory{" +
                "name='" + name + '\'' +
                ", isSelected=" + isSelected +
                ", isLocked=" + isLocked +
                ", status=" + status +
                ", isEmpty=" + isEmpty +
                ", feeTotal=" + feeTotal +
                '}';
    }

    public double getFeeTotal() {
        return feeTotal;
    }
}
