/*
 * Holds one row of a level report: an int serial number and thirteen string fields, such as
 * distributor and sponsor ids, join date, product and PV and BV figures, each with a getter and
 * setter that store and return the value unchanged. Nothing is parsed, so values that look numeric
 * stay strings; unset fields are null, and sno is 0. LeveInformationData has the same accessors
 * plus one more pair.
 */
package com.zalnoto.olivetree.model;

public class LeveInfoData {
    private int sno;
    private String DistributorId;
    private String DistributorName;
    private String SponsorId;
    private String BinaryId;
    private String Doj;
    private String Product;
    private String SelfTopUP;
    /**
     * Kept as the raw string, with no percent parsing or range check in this class.
     */
    private String AtPercent;
    private String PtotalPV;
    private String Ptotalmembers;
    private String SelfBvInv;
    private String SelfPV;
    private String CurrBusiness;

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public String getDistributorId() {
        return DistributorId;
    }

    public void setDistributorId(String distributorId) {
        DistributorId = distributorId;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public void setDistributorName(String distributorName) {
        DistributorName = distributorName;
    }

    public String getSponsorId() {
        return SponsorId;
    }

    public void setSponsorId(String sponsorId) {
        SponsorId = sponsorId;
    }

    public String getBinaryId() {
        return BinaryId;
    }

    public void setBinaryId(String binaryId) {
        BinaryId = binaryId;
    }

    public String getDoj() {
        return Doj;
    }

    public void setDoj(String doj) {
        Doj = doj;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public String getSelfTopUP() {
        return SelfTopUP;
    }

    public void setSelfTopUP(String selfTopUP) {
        SelfTopUP = selfTopUP;
    }

    public String getAtPercent() {
        return AtPercent;
    }

    public void setAtPercent(String atPercent) {
        AtPercent = atPercent;
    }

    public String getPtotalPV() {
        return PtotalPV;
    }

    /**
     * The parameter has the field's exact name, so this. is required; without it the assignment
     * would only change the parameter and the field would stay null.
     */
    public void setPtotalPV(String PtotalPV) {
        this.PtotalPV = PtotalPV;
    }

    public String getPtotalmembers() {
        return Ptotalmembers;
    }

    public void setPtotalmembers(String ptotalmembers) {
        Ptotalmembers = ptotalmembers;
    }

    public String getSelfBvInv() {
        return SelfBvInv;
    }

    public void setSelfBvInv(String selfBvInv) {
        SelfBvInv = selfBvInv;
    }

    public String getSelfPV() {
        return SelfPV;
    }

    public void setSelfPV(String selfPV) {
        SelfPV = selfPV;
    }

    public String getCurrBusiness() {
        return CurrBusiness;
    }

    public void setCurrBusiness(String currBusiness) {
        CurrBusiness = currBusiness;
    }
}
