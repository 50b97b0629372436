/*
 * Pairs a Date with a flag that marks it for a blue dot when dates are shown.
 */
package com.sylatia.jihetong.entity;

import java.util.Date;

public class MyDate {
    private Date date;
    private boolean showBluePoint;//时间显示蓝色小点

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isShowBluePoint() {
        return showBluePoint;
    }

    public void setShowBluePoint(boolean showBluePoint) {
        this.showBluePoint = showBluePoint;
    }
}
