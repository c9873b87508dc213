/*
 * Holds one purchase record with payment, delivery, courier and amount fields as plain mutable
 * state. Each field has its own getter and setter pair with no validation, conversion or derived
 * values, so whatever a caller sets is returned unchanged. The int fields start at 0, and the
 * boxed Double amounts and all String fields start at null until set. Being Serializable, every
 * field travels with the object when it is serialized. No method depends on another having been
 * called first.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class PurchaseListData implements Serializable {
    /**
     * These three are primitive int, so an unset value reads back as 0 rather than null, and a
     * caller cannot tell an unset number from a real 0.
     */
    private int sno,msrno,Id;
/**
 * Amounts are boxed Double, so each getter returns null until its setter runs, and unboxing that
 * null in arithmetic such as getNetAmount() + 0.0 throws NullPointerException. Grossamount and
 * grossamount are two separate fields that differ only in letter case.
 */
private Double Grossamount,TotalAmount,CGST,SGST,IGST,NetAmount,tpv,grossamount,walletdiscount;
    /**
     * All text fields, including the date and transaction time, are kept as raw String with no
     * parsing or format check here.
     */
    private String MemberName,DisName,GodownName,Date,DeliveryAddress,PayMode,Bank,Chequeno,payementid,Transactiontime,payementmethod,
    Status,Courier,CustName,CustContNo,Courierlink,disId,sbillno;

    public String getSbillno() {
        return sbillno;
    }

    public void setSbillno(String sbillno) {
        this.sbillno = sbillno;
    }

    public String getDisId() {
        return disId;
    }

    public void setDisId(String disId) {
        this.disId = disId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getDisName() {
        return DisName;
    }

    public void setDisName(String disName) {
        DisName = disName;
    }

    public String getGodownName() {
        return GodownName;
    }

    public void setGodownName(String godownName) {
        GodownName = godownName;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        DeliveryAddress = deliveryAddress;
    }

    public String getPayMode() {
        return PayMode;
    }

    public void setPayMode(String payMode) {
        PayMode = payMode;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    public String getChequeno() {
        return Chequeno;
    }

    public void setChequeno(String chequeno) {
        Chequeno = chequeno;
    }

    public String getPayementid() {
        return payementid;
    }

    public void setPayementid(String payementid) {
        this.payementid = payementid;
    }

    public String getTransactiontime() {
        return Transactiontime;
    }

    public void setTransactiontime(String transactiontime) {
        Transactiontime = transactiontime;
    }

    public String getPayementmethod() {
        return payementmethod;
    }

    public void setPayementmethod(String payementmethod) {
        this.payementmethod = payementmethod;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCourier() {
        return Courier;
    }

    public void setCourier(String courier) {
        Courier = courier;
    }

    public String getCourierlink() {
        return Courierlink;
    }

    public void setCourierlink(String courierlink) {
        Courierlink = courierlink;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getCustContNo() {
        return CustContNo;
    }

    public void setCustContNo(String custContNo) {
        CustContNo = custContNo;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public int getMsrno() {
        return msrno;
    }

    public void setMsrno(int msrno) {
        this.msrno = msrno;
    }

    /**
     * Returns the capitalised Id field; sno and msrno are separate values and are not kept in step
     * with it.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }

    public Double getCGST() {
        return CGST;
    }

    public void setCGST(Double CGST) {
        this.CGST = CGST;
    }

    public Double getSGST() {
        return SGST;
    }

    public void setSGST(Double SGST) {
        this.SGST = SGST;
    }

    public Double getIGST() {
        return IGST;
    }

    public void setIGST(Double IGST) {
        this.IGST = IGST;
    }

    public Double getNetAmount() {
        return NetAmount;
    }

    public void setNetAmount(Double netAmount) {
        NetAmount = netAmount;
    }

    public Double getTpv() {
        return tpv;
    }

    public void setTpv(Double tpv) {
        this.tpv = tpv;
    }

    /**
     * Reads the lower-case grossamount field, which is independent of the value behind
     * getGrossPendingamount.
     */
    public Double getGrossamount() {
        return grossamount;
    }

    public void setGrossamount(Double grossamount) {
        this.grossamount = grossamount;
    }

    /**
     * Returns the capitalised Grossamount field, not a field of its own name. For example, after
     * setGrossPendingamount(50.0) a call to getGrossamount() still gives null.
     */
    public Double getGrossPendingamount() {
        return Grossamount;
    }

    public void setGrossPendingamount(Double grossPendingamount) {
        Grossamount = grossPendingamount;
    }

    public Double getWalletdiscount() {
        return walletdiscount;
    }

    public void setWalletdiscount(Double walletdiscount) {
        this.walletdiscount = walletdiscount;
    }
}
