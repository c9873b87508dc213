/*
 * Holds one downline member row as string fields with getter and setter pairs, plus two int serial
 * numbers. Several accessor pairs share one field under different names, so a write through one
 * name changes what the other returns. Some fields whose names differ only in case are separate
 * storage, such as SNo and Sno, SelfBv and SelfBV, selfpv and SelfPV, so the exact spelling of the
 * accessor picks the value. No accessor derives or checks anything; unset fields return null, and
 * the two ints return 0.
 */
package com.zalnoto.olivetree.model;

public class DownlineData {
    private String MemberId;
    private String MemberName;
    private String Mobile;
    private String IntroId;
    /**
     * Backs both getSelfBv and getSelfSale; SelfBV with a capital V further down is a separate
     * field.
     */
    private String SelfBv;
    /**
     * Backs both getPtotBv and getDownSale.
     */
    private String PtotBv;
    private String SelfBvInv;
    private String PtotalBvInv;
    private String ItemName;
    private String Panno;
    /**
     * Backs both getPaiddate and getPaidDate.
     */
    private String Paiddate;
    private String Ptotalmembers;
    /**
     * Backs both getPTotalMembers and getPtotalmembers; the Ptotalmembers field above, with a
     * lowercase m, is separate storage.
     */
    private String PTotalMembers;
    private String Directcount;
    private String DistributorID;
    private String DistributorName;
    private String TotLeftCurrBv;
    private String TotrightCurrBv;
    private String TotLeftBV;
    private String DSEName;
    private String DSEID;
    private String TotalDSE;
    /**
     * Backs getSponsorID and getLSponserID; SponserId, read by getSponserId, is a separate field.
     */
    private String SponsorID;

    /**
     * Backs getTotalUV and getLTotalUV; getTotalUv, with a lowercase v, reads ptotalPV instead.
     */
    private String TotalUV;
    private String TotrightBV;
    private String TotalDistributor;
    /**
     * Backs getSelfUV and getLSelfUV; getSelfUv, with a lowercase v, reads selfpv instead.
     */
    private String SelfUV;
    /**
     * SNo and Sno are two separate ints, so getSNo and getSno can return different values, and
     * each is 0 until set.
     */
    private int SNo;
    private int Sno;

    /**
     * Backs both getSelfpv and getSelfUv; separate from SelfPV.
     */
    private String selfpv;

    private String ActivateDate;
    private String doj;

    public String getPTotalMembers() {
        return PTotalMembers;
    }

    public void setPTotalMembers(String pTotalMembers) {
        PTotalMembers = pTotalMembers;
    }

    public String getTotalDistributor() {
        return TotalDistributor;
    }

    public void setTotalDistributor(String totalDistributor) {
        TotalDistributor = totalDistributor;
    }

    public String getSelfUV() {
        return SelfUV;
    }

    public void setSelfUV(String selfUV) {
        SelfUV = selfUV;
    }

    public String getTotalUV() {
        return TotalUV;
    }

    public void setTotalUV(String totalUV) {
        TotalUV = totalUV;
    }

    public String getSelfpv() {
        return selfpv;
    }

    public void setSelfpv(String selfpv) {
        this.selfpv = selfpv;
    }

    private String SelfPV;

    private String Ptotalpv;

    public String getPaiddate() {
        return Paiddate;
    }

    public void setPaiddate(String paiddate) {
        Paiddate = paiddate;
    }

    private String GreenDate;
    private String SponserId;

    private String ProductName;
    private String LCount;
    private String RCount;
    private String STATUS;
    private String SelfBV;

    /**
     * Reachable only through getTotalUv and setTotalUv; separate from both Ptotalpv and TotalUV.
     */
    private String ptotalPV;


    public String getSponsorID() {
        return SponsorID;
    }

    public void setSponsorID(String sponsorID) {
        SponsorID = sponsorID;
    }

    public String getDSEID() {
        return DSEID;
    }

    public void setDSEID(String DSEID) {
        this.DSEID = DSEID;
    }

    public String getDSEName() {
        return DSEName;
    }

    public void setDSEName(String DSEName) {
        this.DSEName = DSEName;
    }

    public String getTotalDSE() {
        return TotalDSE;
    }

    public void setTotalDSE(String totalDSE) {
        TotalDSE = totalDSE;
    }

    public String getActivateDate() {
        return ActivateDate;
    }

    public void setActivateDate(String activateDate) {
        ActivateDate = activateDate;
    }

    public int getSno() {
        return Sno;
    }

    public void setSno(int sno) {
        Sno = sno;
    }

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }


    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPaidDate() {
        return Paiddate;
    }

    public void setPaidDate(String paiddate) {
        Paiddate = paiddate;
    }

    /**
     * Returns selfpv, so it mirrors getSelfpv rather than getSelfUV; a value stored with setSelfUV
     * does not show here.
     */
    public String getSelfUv() {
        return selfpv;
    }

    public void setSelfUv(String selfUv) {
        this.selfpv = selfUv;
    }

    /**
     * Returns ptotalPV, not TotalUV, so getTotalUV and getTotalUv can differ even though the names
     * differ only in case.
     */
    public String getTotalUv() {
        return ptotalPV;
    }

    public void setTotalUv(String totalUv) {
        ptotalPV = totalUv;
    }

    public String getSelfSale() {
        return SelfBv;
    }

    public void setSelfSale(String selfSale) {
        SelfBv = selfSale;
    }

    public String getDownSale() {
        return PtotBv;
    }

    public void setDownSale(String downSale) {
        PtotBv = downSale;
    }

    public String getIntroId() {
        return IntroId;
    }

    public void setIntroId(String introId) {
        IntroId = introId;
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

    public String getSelfBvInv() {
        return SelfBvInv;
    }

    public void setSelfBvInv(String selfBvInv) {
        SelfBvInv = selfBvInv;
    }

    public String getPtotalBvInv() {
        return PtotalBvInv;
    }

    public void setPtotalBvInv(String ptotalBvInv) {
        PtotalBvInv = ptotalBvInv;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getPanno() {
        return Panno;
    }

    public void setPanno(String panno) {
        Panno = panno;
    }

    public String getDoj() {
        return doj;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    /**
     * Reads and writes PTotalMembers, the same field as getPTotalMembers, despite the lowercase m
     * in the name.
     */
    public String getPtotalmembers() {
        return PTotalMembers;
    }

    public void setPtotalmembers(String ptotalmembers) {
        PTotalMembers = ptotalmembers;
    }

    public String getDirectcount() {
        return Directcount;
    }

    public void setDirectcount(String directcount) {
        Directcount = directcount;
    }

    public String getDistributorID() {
        return DistributorID;
    }

    public void setDistributorID(String distributorID) {
        DistributorID = distributorID;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public void setDistributorName(String distributorName) {
        DistributorName = distributorName;
    }

    /**
     * Reads SponserId, which is separate from SponsorID, so setSponsorID does not change what this
     * returns.
     */
    public String getSponserId() {
        return SponserId;
    }

    public void setSponserId(String sponserId) {
        SponserId = sponserId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getLCount() {
        return LCount;
    }

    public void setLCount(String LCount) {
        this.LCount = LCount;
    }

    public String getRCount() {
        return RCount;
    }

    public void setRCount(String RCount) {
        this.RCount = RCount;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getGreenDate() {
        return GreenDate;
    }

    public void setGreenDate(String greenDate) {
        GreenDate = greenDate;
    }

    /**
     * SelfPV is separate from selfpv, so getSelfPV and getSelfpv can return different values.
     */
    public String getSelfPV() {
        return SelfPV;
    }

    public void setSelfPV(String selfPV) {
        SelfPV = selfPV;
    }

    public String getPtotalpv() {
        return Ptotalpv;
    }

    public void setPtotalpv(String ptotalpv) {
        Ptotalpv = ptotalpv;
    }

    /**
     * Capital-V SelfBV is separate from the SelfBv behind getSelfBv and getSelfSale.
     */
    public String getSelfBV() {
        return SelfBV;
    }

    public void setSelfBV(String selfBV) {
        SelfBV = selfBV;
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

    /**
     * The L-prefixed accessors from here on are aliases over TotalDistributor, SelfUV, TotalUV and
     * SponsorID; a write through either name is seen through both.
     */
    public String getLTotalDistributor() {
        return TotalDistributor;
    }

    public void setLTotalDistributor(String LTotalDistributor) {
        this.TotalDistributor = LTotalDistributor;
    }

    public String getLSelfUV() {
        return SelfUV;
    }

    public void setLSelfUV(String LSelfUV) {
        this.SelfUV = LSelfUV;
    }

    public String getLTotalUV() {
        return TotalUV;
    }

    public void setLTotalUV(String LTotalUV) {
        this.TotalUV = LTotalUV;
    }

    public String getLSponserID() {
        return SponsorID;
    }

    public void setLSponserID(String LSponserID) {
        this.SponsorID = LSponserID;
    }



}
