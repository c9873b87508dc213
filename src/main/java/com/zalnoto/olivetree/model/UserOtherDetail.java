/*
 * Holds summary figures for one member: ids and names of related members, join and paid dates,
 * left and right counts, and many PV, RPV, BV and top-up totals, all as String. Most methods get
 * or set one field. A second group of accessors with other names reads and writes the same fields,
 * so one value can be reached by two names and a write through either is seen by both. Nothing is
 * parsed, computed or checked here.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class UserOtherDetail implements Serializable {

    /**
     * Every field is a String and starts out null, including the counts and totals, so callers
     * parse them and handle null before doing any arithmetic.
     */
    private String MemberId;

    private String DistributorId;
    private String DitributorName;

    private String Sponserid;
    private String SponserName;

    private String Leftmsrno;
    private String Rightmsrno;

    private String BinaryId;
    private String BinaryName;

    private String DateOfJoin;
    /**
     * LCount is also read and written by getLeftCount and setLeftCount. For example,
     * setLeftCount("12") makes getLCount() return "12".
     */
    private String LCount;
    /**
     * LGCount and RGCount are likewise shared with getLGreenDist/setLGreenDist and
     * getRGreenDist/setRGreenDist.
     */
    private String LGCount;
    private String RGCount;
    private String RCount;
    /**
     * TotLeftPV and TotrightPV also back getLeftUV/setLeftUV and getRightUV/setRightUV. A value
     * written through setLeftUV therefore replaces the left PV total, and the reverse also holds.
     */
    private String TotLeftPV;
    private String TotrightPV;

    private String ProductName;
    private String Status;
    private String PaidDate;

    private String SelfPV;
    private String TotalPV;
    private String SelfRPV;
    private String TotalRPV;
    private String TotLeftRPV;
    private String TotrightRPV;

    private String SelfBv;
    private String PtotBv;

    /**
     * The current BV totals and the overall BV totals below them are four separate fields with no
     * accessor shared between them.
     */
    private String TotLeftCurrBv;
    private String TotrightCurrBv;
    private String TotLeftBV;
    private String TotrightBV;

    /**
     * Also returned by getActiveDist() and written by setActiveDist(String).
     */
    private String TotalGreenMembers;
    private String TotalRedMembers;
    private String TotalMembers;


    private String SelfTopUp;
    private String TotDirectTopUp;
    private String TotalTopup;

    /**
     * SelfBvInv is also exposed through getSelfSale and setSelfSale, which read and write this
     * same field.
     */
    private String SelfBvInv; // slfsale
    private String TotalsaleBV;


    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getDistributorId() {
        return DistributorId;
    }

    public void setDistributorId(String distributorId) {
        DistributorId = distributorId;
    }

    public String getDitributorName() {
        return DitributorName;
    }

    public void setDitributorName(String ditributorName) {
        DitributorName = ditributorName;
    }

    public String getSponserid() {
        return Sponserid;
    }

    public void setSponserid(String sponserid) {
        Sponserid = sponserid;
    }

    public String getLeftmsrno() {
        return Leftmsrno;
    }

    public void setLeftmsrno(String leftmsrno) {
        Leftmsrno = leftmsrno;
    }

    public String getRightmsrno() {
        return Rightmsrno;
    }

    public void setRightmsrno(String rightmsrno) {
        Rightmsrno = rightmsrno;
    }

    public String getSponserName() {
        return SponserName;
    }

    public void setSponserName(String sponserName) {
        SponserName = sponserName;
    }

    public String getBinaryId() {
        return BinaryId;
    }

    public void setBinaryId(String binaryId) {
        BinaryId = binaryId;
    }

    public String getBinaryName() {
        return BinaryName;
    }

    public void setBinaryName(String binaryName) {
        BinaryName = binaryName;
    }

    public String getDateOfJoin() {
        return DateOfJoin;
    }

    public void setDateOfJoin(String dateOfJoin) {
        DateOfJoin = dateOfJoin;
    }

    public String getLCount() {
        return LCount;
    }

    public void setLCount(String LCount) {
        // The parameter has the same name as the field, so the this qualifier is required. Without
        // it, the assignment would set only the parameter and leave the field unchanged.
        this.LCount = LCount;
    }

    public String getRCount() {
        return RCount;
    }

    public void setRCount(String RCount) {
        this.RCount = RCount;
    }

    public String getTotLeftPV() {
        return TotLeftPV;
    }

    public void setTotLeftPV(String totLeftPV) {
        TotLeftPV = totLeftPV;
    }

    public String getTotrightPV() {
        return TotrightPV;
    }

    public void setTotrightPV(String totrightPV) {
        TotrightPV = totrightPV;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPaidDate() {
        return PaidDate;
    }

    public void setPaidDate(String paidDate) {
        PaidDate = paidDate;
    }

    public String getSelfPV() {
        return SelfPV;
    }

    public void setSelfPV(String selfPV) {
        SelfPV = selfPV;
    }

    public String getTotalPV() {
        return TotalPV;
    }

    public void setTotalPV(String totalPV) {
        TotalPV = totalPV;
    }

    public String getSelfRPV() {
        return SelfRPV;
    }

    public void setSelfRPV(String selfRPV) {
        SelfRPV = selfRPV;
    }

    public String getTotalRPV() {
        return TotalRPV;
    }

    public void setTotalRPV(String totalRPV) {
        TotalRPV = totalRPV;
    }

    public String getTotLeftRPV() {
        return TotLeftRPV;
    }

    public void setTotLeftRPV(String totLeftRPV) {
        TotLeftRPV = totLeftRPV;
    }

    public String getTotrightRPV() {
        return TotrightRPV;
    }

    public void setTotrightRPV(String totrightRPV) {
        TotrightRPV = totrightRPV;
    }

    public String getSelfBv() {
        return SelfBv;
    }

    public void setSelfBv(String selfBv) {
        SelfBv = selfBv;
    }

    public String getPtotBv() {
        return PtotBv;
    }

    public void setPtotBv(String ptotBv) {
        PtotBv = ptotBv;
    }

    public String getTotLeftCurrBv() {
        return TotLeftCurrBv;
    }

    public void setTotLeftCurrBv(String totLeftCurrBv) {
        TotLeftCurrBv = totLeftCurrBv;
    }

    public String getTotrightCurrBv() {
        return TotrightCurrBv;
    }

    public void setTotrightCurrBv(String totrightCurrBv) {
        TotrightCurrBv = totrightCurrBv;
    }

    public String getTotLeftBV() {
        return TotLeftBV;
    }

    public void setTotLeftBV(String totLeftBV) {
        TotLeftBV = totLeftBV;
    }

    public String getTotrightBV() {
        return TotrightBV;
    }

    public void setTotrightBV(String totrightBV) {
        TotrightBV = totrightBV;
    }

    public String getTotalGreenMembers() {
        return TotalGreenMembers;
    }

    public void setTotalGreenMembers(String totalGreenMembers) {
        TotalGreenMembers = totalGreenMembers;
    }

    public String getTotalRedMembers() {
        return TotalRedMembers;
    }

    public void setTotalRedMembers(String totalRedMembers) {
        TotalRedMembers = totalRedMembers;
    }

    public String getTotalMembers() {
        return TotalMembers;
    }

    public void setTotalMembers(String totalMembers) {
        TotalMembers = totalMembers;
    }

    public String getSelfTopUp() {
        return SelfTopUp;
    }

    public void setSelfTopUp(String selfTopUp) {
        SelfTopUp = selfTopUp;
    }

    public String getTotDirectTopUp() {
        return TotDirectTopUp;
    }

    public void setTotDirectTopUp(String totDirectTopUp) {
        TotDirectTopUp = totDirectTopUp;
    }

    public String getTotalTopup() {
        return TotalTopup;
    }

    public void setTotalTopup(String totalTopup) {
        TotalTopup = totalTopup;
    }

    /**
     * From here through setLeftCount, each accessor maps to a field declared above instead of a
     * field of its own. Renaming or splitting one of those fields changes what both accessor names
     * return.
     */
    public String getLGreenDist() {
        return LGCount;
    }

    public void setLGreenDist(String LGreenDist) {
        this.LGCount = LGreenDist;
    }

    public String getRGreenDist() {
        return RGCount;
    }

    public void setRGreenDist(String RGreenDist) {
        this.RGCount = RGreenDist;
    }

    /**
     * Returns TotLeftPV, the same value as getTotLeftPV(), because no separate UV field exists.
     */
    public String getLeftUV() {
        return TotLeftPV;
    }

    public void setLeftUV(String leftUV) {
        this.TotLeftPV = leftUV;
    }

    /**
     * Returns TotrightPV, so it always matches getTotrightPV().
     */
    public String getRightUV() {
        return TotrightPV;
    }

    public void setRightUV(String rightUV) {
        this.TotrightPV = rightUV;
    }

    public String getActiveDist() {
        return TotalGreenMembers;
    }

    public void setActiveDist(String activeDist) {
        this.TotalGreenMembers = activeDist;
    }

    /**
     * Reads SelfBvInv, so it always returns the same value as getSelfBvInv().
     */
    public String getSelfSale() {
        return SelfBvInv;
    }

    public void setSelfSale(String selfSale) {
        this.SelfBvInv = selfSale;
    }

    /**
     * Reads LCount, the same value as getLCount().
     */
    public String getLeftCount() {
        return LCount;
    }

    public void setLeftCount(String leftCount) {
        this.LCount = leftCount;
    }

    /**
     * getLGCount/setLGCount and getLGreenDist/setLGreenDist are two accessor pairs over one field.
     * Whichever pair wrote last sets the value both pairs return.
     */
    public String getLGCount() {
        return LGCount;
    }

    public void setLGCount(String LGCount) {
        this.LGCount = LGCount;
    }

    public String getRGCount() {
        return RGCount;
    }

    public void setRGCount(String RGCount) {
        this.RGCount = RGCount;
    }

    /**
     * TotalsaleBV is a plain field that no other accessor shares, unlike SelfBvInv, whose
     * accessors follow.
     */
    public String getTotalsaleBV() {
        return TotalsaleBV;
    }

    public void setTotalsaleBV(String totalsaleBV) {
        TotalsaleBV = totalsaleBV;
    }

    public String getSelfBvInv() {
        return SelfBvInv;
    }

    public void setSelfBvInv(String selfBvInv) {
        SelfBvInv = selfBvInv;
    }
}
