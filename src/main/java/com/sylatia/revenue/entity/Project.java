/*
 * Holds the figures and child lists of one project as a plain data object with no logic of its
 * own: every getter returns its field and every setter replaces it. Its totals are stored
 * independently of the contracts, expends and pacts lists, so nothing here keeps them consistent;
 * whoever fills the object must set each value. These totals include contract fee, invoiced,
 * received and paid amounts, taxes and sub-contract sums. The class declares two status constants,
 * but setStatus accepts any int.
 */
package com.sylatia.revenue.entity;

import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.List;

import base.BaseEntity;

public class Project extends BaseEntity {

    /**
     * Only 1 and 99 are named; no other status value is defined here, and setStatus does not check
     * its argument.
     */
    public static final int PROJECT_STATUS_UNFINISHED = 1;
    public static final int PROJECT_STATUS_FINISHED = 99;
    /** 公司ID */
    private long companyID;
    /** 状态 */
    private int status;
    /** 毛利百分比 */
    private double profitPercent;
    /** 现金流 */
    private double cashFlow;
    /** 项目描述 */
    private String description;
    /** 项目名称 */
    private String name;
    /** 项目编号 */
    private String serialNumber;
    /** 合同金额 */
    private double contractFee;
    /** 已获得发票金额 */
    private double invoiceFee;
    /** 已收款 */
    private double receivedFee;
    /** 已付款 */
    private double paidFee;
    /** 子合同金额合计 */
    private double pactFee;
    /** 子合同已开发票 */
    private double pactInvoice;
    /** 子合同税金合计 */
    private double pactTax;
    /** 税金 */
    private double taxFee;
    /** 合同 */
    private List<Contract> contracts = new ArrayList<Contract>();
    /** 支出 */
    private List<Expend> expends;
    /** 子合同 */
    private List<Pact> pacts = new ArrayList<Pact>();

    public double getCashFlow() {
        return cashFlow;
    }

    public long getCompanyID() {
        return companyID;
    }

    public double getContractFee() {
        return contractFee;
    }

    /**
     * Returns the list object itself, so callers adding or removing contracts change this
     * project's list directly. It starts as an empty list, but setContracts can replace it with
     * null.
     */
    public List<Contract> getContracts() {
        return contracts;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Unlike contracts and pacts, expends has no initial list, so this returns null until
     * setExpends is called.
     */
    public List<Expend> getExpends() {
        return expends;
    }

    public double getInvoiceFee() {
        return invoiceFee;
    }

    public String getName() {
        return name;
    }

    public double getPactFee() {
        return pactFee;
    }

    public double getPactInvoice() {
        return pactInvoice;
    }

    public double getPactTax() {
        return pactTax;
    }

    /**
     * Returns the stored list itself, initially empty, so edits by callers show up in the project.
     */
    public List<Pact> getPacts() {
        return pacts;
    }

    public double getPaidFee() {
        return paidFee;
    }

    /**
     * Stored as given; nothing here derives it from the fees, so it may disagree with contractFee
     * and paidFee unless the caller computes it.
     */
    public double getProfitPercent() {
        return profitPercent;
    }

    public double getReceivedFee() {
        return receivedFee;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public double getTaxFee() {
        return taxFee;
    }

    public void setCashFlow(double cashFlow) {
        this.cashFlow = cashFlow;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public void setContractFee(double contractFee) {
        this.contractFee = contractFee;
    }

    public void setContracts(List<Contract> contracts) {
        this.contracts = contracts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpends(List<Expend> expends) {
        this.expends = expends;
    }

    public void setInvoiceFee(double invoiceFee) {
        this.invoiceFee = invoiceFee;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPactFee(double pactFee) {
        this.pactFee = pactFee;
    }

    public void setPactInvoice(double pactInvoice) {
        this.pactInvoice = pactInvoice;
    }

    public void setPactTax(double pactTax) {
        this.pactTax = pactTax;
    }

    public void setPacts(List<Pact> pacts) {
        this.pacts = pacts;
    }

    public void setPaidFee(double paidFee) {
        this.paidFee = paidFee;
    }

    public void setProfitPercent(double profitPercent) {
        this.profitPercent = profitPercent;
    }

    public void setReceivedFee(double receivedFee) {
        this.receivedFee = receivedFee;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxFee(double taxFee) {
        this.taxFee = taxFee;
    }
}
