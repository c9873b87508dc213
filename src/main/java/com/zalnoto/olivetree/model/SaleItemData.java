/*
 * Holds one sale line item as a mutable Serializable bean. Descriptive text is kept as String, tax
 * and price figures as Double, and flags and codes as int, with a further set of per-line values
 * stored as String. Each method only gets or sets one field; nothing is computed, validated or
 * kept in step with another field, so whoever fills the object decides which fields are set and
 * how they relate. Unset String and Double fields read as null, and unset int fields read as 0.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class SaleItemData implements Serializable {
    private String itemname;
    private String HSNCode;
    private String ItemCode;
    private String Image1;
    private String Image2;
    private String Image3;

    /**
     * Rates and prices use the Double wrapper, so each one stays null until it is set. Unboxing a
     * getter result into a double before its setter has run throws NullPointerException.
     */
    private Double CGST;
    private Double SGST;
    private Double IGST;
    private Double dp;
    private Double bv;
    private Double pv;
    private Double PurchasePrice;

    private Double mrp;
    private Double SPprice;
    private Double FranchiseComission;
    private Double CFComission;
    private Double kspcomission;

    /**
     * These three Double amounts are separate from the String fields Cgstamount, Sgstamount and
     * Igstamount further down. Setting one kind never updates the other.
     */
    private Double CGSTAmt;
    private Double SGSTAmt;
    private Double IGSTAmt;
    /**
     * ItemDiscount and ItemShow are primitive ints, so a fresh object reports 0 for both and has
     * no way to tell "not given" apart from zero.
     */
    private int ItemDiscount;
    private int ItemShow;

    private int groupcode;
    private int unitcode;

    /**
     * A primitive int, so an object whose setID was never called reports an ID of 0.
     */
    private int ID;
    /**
     * CGSTrate, SGSTrate and IGSTrate are stored apart from CGST, SGST and IGST above, and each
     * has its own getter and setter. For example, setCGST(9.0) leaves getCGSTrate() returning
     * null.
     */
    private Double CGSTrate;
    private Double SGSTrate;
    private Double IGSTrate;
    /**
     * This field sits beside ItemCode and differs only in case. getitemcode and setitemcode reach
     * this field, while getItemCode and setItemCode reach the other, so a value written through
     * one pair is not seen through the other.
     */
    private String itemcode;
    /**
     * Quantity, sale rate and the totals, amounts and prices that follow are kept as text. Parsing
     * them, and coping with null or non-numeric text, is left to callers.
     */
    private String qty;
    private String SaleRate;
    private String totalPointvalue ;

    private String Cgstamount;
    private String Sgstamount;
    private String Igstamount;
    private String totalBillprice ;
    private String Pointvalue ;
    private String Billprice ;

    /**
     * The only total held as a Double; the other totals above are Strings, so they are read and
     * written in different forms.
     */
    private Double totalbv ;

    public Double getTotalbv() {
        return totalbv;
    }

    public void setTotalbv(Double totalbv) {
        this.totalbv = totalbv;
    }

    public String getBillprice() {
        return Billprice;
    }

    public void setBillprice(String billprice) {
        Billprice = billprice;
    }

    public String getPointvalue() {
        return Pointvalue;
    }

    public void setPointvalue(String pointvalue) {
        Pointvalue = pointvalue;
    }

    public String getTotalBillprice() {
        return totalBillprice;
    }

    public void setTotalBillprice(String totalBillprice) {
        this.totalBillprice = totalBillprice;
    }

    public String getCgstamount() {
        return Cgstamount;
    }

    public void setCgstamount(String cgstamount) {
        Cgstamount = cgstamount;
    }

    public String getSgstamount() {
        return Sgstamount;
    }

    public void setSgstamount(String sgstamount) {
        Sgstamount = sgstamount;
    }

    public String getIgstamount() {
        return Igstamount;
    }

    public void setIgstamount(String igstamount) {
        Igstamount = igstamount;
    }

    public String getTotalPointvalue() {
        return totalPointvalue;
    }

    public void setTotalPointvalue(String totalPointvalue) {
        this.totalPointvalue = totalPointvalue;
    }

    public String getSaleRate() {
        return SaleRate;
    }

    public void setSaleRate(String saleRate) {
        SaleRate = saleRate;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * Lower-case accessor for the itemcode field, not for ItemCode; it is easy to confuse with
     * getItemCode further down.
     */
    public String getitemcode() {
        return itemcode;
    }

    public void setitemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public Double getCGSTrate() {
        return CGSTrate;
    }

    public void setCGSTrate(Double CGSTrate) {
        this.CGSTrate = CGSTrate;
    }

    public Double getSGSTrate() {
        return SGSTrate;
    }

    public void setSGSTrate(Double SGSTrate) {
        this.SGSTrate = SGSTrate;
    }

    public Double getIGSTrate() {
        return IGSTrate;
    }

    public void setIGSTrate(Double IGSTrate) {
        this.IGSTrate = IGSTrate;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getUnitcode() {
        return unitcode;
    }

    public void setUnitcode(int unitcode) {
        this.unitcode = unitcode;
    }

    public int getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(int groupcode) {
        this.groupcode = groupcode;
    }

    public int getItemShow() {
        return ItemShow;
    }

    public void setItemShow(int itemShow) {
        ItemShow = itemShow;
    }

    public int getItemDiscount() {
        return ItemDiscount;
    }

    public void setItemDiscount(int itemDiscount) {
        ItemDiscount = itemDiscount;
    }

    /**
     * Exposes the lower-case field mrp under the upper-case accessor names getMRP and setMRP.
     */
    public Double getMRP() {
        return mrp;
    }

    public void setMRP(Double mrp) {
        this.mrp = mrp;
    }

    public Double getDp() {
        return dp;
    }

    public void setDp(Double dp) {
        this.dp = dp;
    }

    public Double getBv() {
        return bv;
    }

    public void setBv(Double bv) {
        this.bv = bv;
    }

    public Double getPv() {
        return pv;
    }

    public void setPv(Double pv) {
        this.pv = pv;
    }

    public Double getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(Double purchasePrice) {
        PurchasePrice = purchasePrice;
    }

    public Double getSPprice() {
        return SPprice;
    }

    public void setSPprice(Double SPprice) {
        this.SPprice = SPprice;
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

    public Double getCFComission() {
        return CFComission;
    }

    public void setCFComission(Double CFComission) {
        this.CFComission = CFComission;
    }

    public Double getFranchiseComission() {
        return FranchiseComission;
    }

    public void setFranchiseComission(Double franchiseComission) {
        FranchiseComission = franchiseComission;
    }

    public Double getKspcomission() {
        return kspcomission;
    }

    public void setKspcomission(Double kspcomission) {
        this.kspcomission = kspcomission;
    }

    public Double getCGSTAmt() {
        return CGSTAmt;
    }

    public void setCGSTAmt(Double CGSTAmt) {
        this.CGSTAmt = CGSTAmt;
    }

    public Double getSGSTAmt() {
        return SGSTAmt;
    }

    public void setSGSTAmt(Double SGSTAmt) {
        this.SGSTAmt = SGSTAmt;
    }

    public Double getIGSTAmt() {
        return IGSTAmt;
    }

    public void setIGSTAmt(Double IGSTAmt) {
        this.IGSTAmt = IGSTAmt;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getHSNCode() {
        return HSNCode;
    }

    public void setHSNCode(String HSNCode) {
        this.HSNCode = HSNCode;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        this.Image1 = image1;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        this.Image2 = image2;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        this.Image3 = image3;
    }
}
