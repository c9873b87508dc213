/*
 * Holds one member's placement-tree record: identity and sponsor strings, left and right member
 * counts as ints, and point and business volumes as doubles. Every accessor is a plain get or set
 * with no checks, so unset counts read 0, unset volumes 0.0 and unset strings null. No total is
 * computed from its parts; each field carries whatever the caller assigned. Because it implements
 * Serializable and every field is a String or primitive, a whole instance can be written with Java
 * serialization.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class PlacementTreeData implements Serializable {

    private String MemberId;
    private String DistributorId;
    /**
     * The accessors keep this spelling, so callers must use getDitributorName/setDitributorName; a
     * correctly spelled method name would not compile.
     */
    private String DitributorName;
    /**
     * RCount/LCount, RGCount/LGCount and Rrcount/Lrcount are six unrelated counters. None is
     * derived from another, and no setter rejects negative values.
     */
    private int RCount;
    private int LCount;
    private int RGCount;
    private int LGCount;
    private String Sponserid;
    private String SponserName;
    private String BinaryId;
    private String BinaryName;
    private String DateOfJoin;
    private String ProductName;
    private String PaidDate;
    /**
     * TotalMembers is not the sum of the green and red totals. After setTotalGreenMembers(3) and
     * setTotalRedMembers(2), getTotalMembers() still returns 0 until setTotalMembers is called.
     */
    private int TotalGreenMembers;
    private int TotalRedMembers;
    private int TotalMembers;
    private String Status;
    private int Lrcount;
    private int Rrcount;
    private int SelfTopUp;
    private int TotDirectTopUp;
    private int TotalTopup;
    /**
     * Volumes are doubles, so 0.1 + 0.2 sums to 0.30000000000000004. Compare or display them with
     * rounding rather than exact equality.
     */
    private double SelfBv;
    /**
     * These share names with String fields in MyAccountData but are held as double here. Moving a
     * value across needs String.valueOf in one direction and Double.parseDouble in the other.
     */
    private double SelfBvInv;
    private double PtotalBvInv;
    private int Repurchaselevel;
    private int GroupRank;
    /**
     * Left and right totals are set separately from TotalPV and TotalsaleBV, and the class does
     * not check that TotLeftPV plus TotrightPV matches TotalPV.
     */
    private double TotrightPV;
    private double TotrightBV;
    private double TotalsaleBV;
    private double TotLeftPV;
    private double TotLeftBV;
    private double SelfPV;
    private double TotalPV;
    private double PtotBv;
    private double TotLeftRPv;
    private double TotrightRPV;
    /**
     * These are plain Strings, not links to other PlacementTreeData objects. An instance therefore
     * holds no subtree, and serializing it writes only this one record.
     */
    private String Leftmsrno;
    private String Rightmsrno;
    /**
     * No range is enforced, so negative values or values above 100 are stored unchanged.
     */
    private double AtPercent;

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

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    /**
     * Free text; nothing here limits it to particular values.
     */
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

    /**
     * Returns LCount, which is separate from LGCount and Lrcount.
     */
    public int getLCount() {
        return LCount;
    }

    public void setLCount(int LCount) {
        this.LCount = LCount;
    }

    public int getRCount() {
        return RCount;
    }

    public void setRCount(int RCount) {
        this.RCount = RCount;
    }

    public int getLGCount() {
        return LGCount;
    }

    public void setLGCount(int LGCount) {
        this.LGCount = LGCount;
    }

    public int getRGCount() {
        return RGCount;
    }

    public void setRGCount(int RGCount) {
        this.RGCount = RGCount;
    }

    public int getTotalGreenMembers() {
        return TotalGreenMembers;
    }

    public void setTotalGreenMembers(int totalGreenMembers) {
        TotalGreenMembers = totalGreenMembers;
    }

    public int getTotalRedMembers() {
        return TotalRedMembers;
    }

    public void setTotalRedMembers(int totalRedMembers) {
        TotalRedMembers = totalRedMembers;
    }

    public int getTotalMembers() {
        return TotalMembers;
    }

    public void setTotalMembers(int totalMembers) {
        TotalMembers = totalMembers;
    }

    public int getSelfTopUp() {
        return SelfTopUp;
    }

    public void setSelfTopUp(int selfTopUp) {
        SelfTopUp = selfTopUp;
    }

    public int getTotDirectTopUp() {
        return TotDirectTopUp;
    }

    public void setTotDirectTopUp(int totDirectTopUp) {
        TotDirectTopUp = totDirectTopUp;
    }

    public int getTotalTopup() {
        return TotalTopup;
    }

    public void setTotalTopup(int totalTopup) {
        TotalTopup = totalTopup;
    }

    public int getRepurchaselevel() {
        return Repurchaselevel;
    }

    public void setRepurchaselevel(int repurchaselevel) {
        Repurchaselevel = repurchaselevel;
    }

    public int getGroupRank() {
        return GroupRank;
    }

    public void setGroupRank(int groupRank) {
        GroupRank = groupRank;
    }

    public int getLrcount() {
        return Lrcount;
    }

    public void setLrcount(int lrcount) {
        Lrcount = lrcount;
    }

    public int getRrcount() {
        return Rrcount;
    }

    public void setRrcount(int rrcount) {
        Rrcount = rrcount;
    }

    public double getTotLeftPV() {
        return TotLeftPV;
    }

    public void setTotLeftPV(double totLeftPV) {
        TotLeftPV = totLeftPV;
    }

    /**
     * The getter keeps the field's lowercase r, so it is getTotrightPV, while its left counterpart
     * is getTotLeftPV.
     */
    public double getTotrightPV() {
        return TotrightPV;
    }

    public void setTotrightPV(double totrightPV) {
        TotrightPV = totrightPV;
    }

    public double getSelfPV() {
        return SelfPV;
    }

    public void setSelfPV(double selfPV) {
        SelfPV = selfPV;
    }

    public double getTotalPV() {
        return TotalPV;
    }

    public void setTotalPV(double totalPV) {
        TotalPV = totalPV;
    }

    public double getSelfBv() {
        return SelfBv;
    }

    public void setSelfBv(double selfBv) {
        SelfBv = selfBv;
    }

    public double getPtotBv() {
        return PtotBv;
    }

    public void setPtotBv(double ptotBv) {
        PtotBv = ptotBv;
    }

    public double getSelfBvInv() {
        return SelfBvInv;
    }

    public void setSelfBvInv(double selfBvInv) {
        SelfBvInv = selfBvInv;
    }

    public double getPtotalBvInv() {
        return PtotalBvInv;
    }

    public void setPtotalBvInv(double ptotalBvInv) {
        PtotalBvInv = ptotalBvInv;
    }

    public double getTotalsaleBV() {
        return TotalsaleBV;
    }

    public void setTotalsaleBV(double totalsaleBV) {
        TotalsaleBV = totalsaleBV;
    }

    public double getTotLeftBV() {
        return TotLeftBV;
    }

    public void setTotLeftBV(double totLeftBV) {
        TotLeftBV = totLeftBV;
    }

    public double getTotrightBV() {
        return TotrightBV;
    }

    public void setTotrightBV(double totrightBV) {
        TotrightBV = totrightBV;
    }

    /**
     * Mixed case again: getTotLeftRPv pairs with getTotrightRPV below.
     */
    public double getTotLeftRPv() {
        return TotLeftRPv;
    }

    public void setTotLeftRPv(double totLeftRPv) {
        TotLeftRPv = totLeftRPv;
    }

    public double getTotrightRPV() {
        return TotrightRPV;
    }

    public void setTotrightRPV(double totrightRPV) {
        TotrightRPV = totrightRPV;
    }

    public double getAtPercent() {
        return AtPercent;
    }

    public void setAtPercent(double atPercent) {
        AtPercent = atPercent;
    }
}
