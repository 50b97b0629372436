/*
 * Wraps either a payable plan or an actual payment so both kinds can sit in one list. The type
 * field tells which of the two is filled; the other stays null.
 */
package com.sylatia.revenue.entity;

import java.util.ArrayList;
import java.util.List;

public class ToPayEntity {

    public static final int TYPE_PLAN=1;
    public static final int TYPE_EXPEND=2;

    private ExpendPlan expendPlan;

    private Expend expend;

    private int type;

    /**
     * The type is stored as given and is not checked against the argument. A call with a bare null
     * is ambiguous between the two constructors and will not compile.
     */
    public ToPayEntity(ExpendPlan expendPlan, int type) {
        this.expendPlan = expendPlan;
        this.type = type;
    }

    /**
     * Maps each plan, in order, to a TYPE_PLAN wrapper; a null list throws NullPointerException.
     */
    public static List<ToPayEntity> parseToPay(List<ExpendPlan> temp){
        List<ToPayEntity> entities=new ArrayList<>();
        for(ExpendPlan e:temp){
            entities.add(new ToPayEntity(e,TYPE_PLAN));
        }
        return entities;
    }

    public static List<ToPayEntity> parseToPayFromFactPays(List<Expend> temp){
        List<ToPayEntity> entities=new ArrayList<>();
        for(Expend e:temp){
            entities.add(new ToPayEntity(e,TYPE_EXPEND));
        }
        return entities;
    }

    public Expend getExpend() {
        return expend;
    }

    public ExpendPlan getExpendPlan() {
        return expendPlan;
    }

    public int getType() {
        return type;
    }

    public void setExpend(Expend expend) {
        this.expend = expend;
    }

    public void setExpendPlan(ExpendPlan expendPlan) {
        this.expendPlan = expendPlan;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ToPayEntity(Expend expend, int type) {
        this.expend = expend;
        this.type = type;
    }
}
