/*
 * A mutable holder with no logic. viewType is 0 until set, so a row counts as a footer only when
 * it is set to 2 explicitly.
 */
package com.sylatia.revenue.entity;

/**
 * One row of the payment ranking: a category title and its summed fee. viewType 2 marks the
 * footer row the list appends.
 */
public class PayUnitEntity {

    private String title;
    private double fee;
    private int viewType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
