/*
 * Holds one account record as a flat set of mutable String fields, each read and written through a
 * plain getter and setter that store or return the value unchanged. Nothing is parsed, validated
 * or derived: amounts, counts and dates all stay as text, and every field is null until a setter
 * assigns it. Several accessor pairs share one backing field, so a value written under one name is
 * read back under another. Renaming or splitting such a field means updating every pair that
 * touches it.
 */
package com.zalnoto.olivetree.model;

public class MyAccountData {

    /**
     * Backing field for both getSNo/setSNo and getSno/setSno. The two pairs differ only in letter
     * case, so whichever setter ran last decides what both getters return.
     */
    private String Sno;
    /**
     * Reached through getMemberId/setMemberId and getMemberid/setMemberid alike. It is a separate
     * field from MemberId, which only getMemberIds/setMemberIds touch, so one instance can hold
     * two unrelated ids, and getMemberId never sees a value stored with setMemberIds.
     */
    private String memberid;
    /**
     * Same arrangement as memberid: getMemberName and getMembername both read this field, while
     * MemberName is reached only through getMemberNames.
     */
    private String membername;
    /**
     * Shared by getRewardLevel/setRewardLevel and getRewardBonus/setRewardBonus. There is no
     * separate reward-bonus field, so calling setRewardBonus("500") makes getRewardLevel() return
     * "500" too.
     */
    private String RewardLevel;
    private String Levelno;
    /**
     * The ten level fields run LevelI, LevelI2 up to LevelI10, so the first has no digit. The
     * accessors mirror these names and nothing indexes them, so code that needs all ten must call
     * each getter by name.
     */
    private String LevelI;
    private String LevelI2;
    private String LevelI3;
    private String LevelI4;
    private String LevelI5;
    private String LevelI6;
    private String LevelI7;
    private String LevelI8;
    private String LevelI9;
    private String LevelI10;
    /**
     * Kept as text here, whereas PlacementTreeData holds its SelfBvInv and PtotalBvInv as double.
     * Moving a value between the two classes needs an explicit conversion such as
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String SelfBvInv;
    private String PtotalBvInv;
    private String PerformanceI;
    private String RechargeI;
    private String Royalty;
    private String SingleLegI;
    private String ClubIncome;
    private String DirectI;
    /**
     * Independent of DirectI; writing either one leaves the other untouched.
     */
    private String DirectI1;
    /**
     * Stored as supplied, not summed from the income fields above. After setDirectI("100") and
     * setRoyalty("50"), getTotalAmount() still returns null until setTotalAmount is called.
     */
    private String TotalAmount;
    private String sno;
    private String Repurchase;
    private String NetAmount1;
    private String Period;
    private String Carfund;
    private String BinaryIncome;
    private String FastTrackIncome;
    private String TDS;
    private String Admin;
    private String cnt;
    /**
     * XSide, YSide, Pairs, CarryX and CarryY are stored independently; the class never derives
     * Pairs or the carry values from the side values.
     */
    private String XSide;
    private String YSide;
    private String Pairs;
    /**
     * Read and written by two accessor pairs, getCapat/setCapat and getCapAt/setCapAt, which
     * differ only in the case of one letter.
     */
    private String Capat;
    /**
     * These fifteen fields and RoyaltyBonus lack the private modifier, so other classes in this
     * package can read or assign them directly, bypassing the setters. Each also has its own
     * getter and setter further down.
     */
    String PL1,PL2,PL3,PL4,PL5,PL6,PL7,PL8,PL9,PL10,PL11,PL12,PL13,PL14,PL15;
    private String CarryX;
    private String CarryY;
    private String Amount;
    private String ProductWallet;
    /**
     * Both getPaydate/setPaydate and getPayDate/setPayDate read and write this one field.
     */
    private String Paydate;
    private String ChNo;
    private String ChDate;
    /**
     * Separate from Amount; no code here relates the two values.
     */
    private String ActAmount;
    private String currentdate;
    private String GlobalRoyalty;
    private String Deduction;
    private String LeadershipBonus;
    String RoyaltyBonus;
    private String PaymentRemark;
    /**
     * Distinct from memberid and membername above. Only the plural-named getMemberIds/setMemberIds
     * and getMemberNames/setMemberNames reach these two fields.
     */
    private String MemberId;
    private String MemberName;
    private String RewardI;

    public String getRewardLevel() {
        return RewardLevel;
    }

    public void setRewardLevel(String rewardLevel) {
        RewardLevel = rewardLevel;
    }


    public String getLeadershipBonus() {
        return LeadershipBonus;
    }

    public void setLeadershipBonus(String leadershipBonus) {
        LeadershipBonus = leadershipBonus;
    }

    public String getDirectI1() {
        return DirectI1;
    }

    public void setDirectI1(String directI1) {
        DirectI1 = directI1;
    }

    public String getCarfund() {
        return Carfund;
    }

    public void setCarfund(String carfund) {
        Carfund = carfund;
    }

    public String getGlobalRoyalty() {
        return GlobalRoyalty;
    }

    public void setGlobalRoyalty(String globalRoyalty) {
        GlobalRoyalty = globalRoyalty;
    }

    public String getFastTrackIncome() {
        return FastTrackIncome;
    }

    public void setFastTrackIncome(String fastTrackIncome) {
        FastTrackIncome = fastTrackIncome;
    }

    public String getPaymentRemark() {
        return PaymentRemark;
    }

    public void setPaymentRemark(String paymentRemark) {
        PaymentRemark = paymentRemark;
    }

    public String getRewardI() {
        return RewardI;
    }

    public void setRewardI(String rewardI) {
        RewardI = rewardI;
    }

    public String getCapat() {
        return Capat;
    }

    public void setCapat(String capat) {
        Capat = capat;
    }

    public String getDeduction() {
        return Deduction;
    }

    public void setDeduction(String deduction) {
        Deduction = deduction;
    }

    /**
     * Returns the Sno field, the same value that getSno returns.
     */
    public String getSNo() {
        return Sno;
    }

    public void setSNo(String SNo) {
        this.Sno = SNo;
    }

    /**
     * Returns memberid, not the capitalised MemberId field, so a value stored through setMemberIds
     * is not visible here.
     */
    public String getMemberId() {
        return memberid;
    }

    public void setMemberId(String memberid) {
        this.memberid = memberid;
    }

    public String getMemberName() {
        return membername;
    }

    public void setMemberName(String membername) {
        this.membername = membername;
    }

    public String getLevelno() {
        return Levelno;
    }

    public void setLevelno(String levelno) {
        Levelno = levelno;
    }

    public String getLevelI() {
        return LevelI;
    }

    public void setLevelI(String levelI) {
        LevelI = levelI;
    }

    public String getLevelI2() {
        return LevelI2;
    }

    public void setLevelI2(String levelI2) {
        LevelI2 = levelI2;
    }

    public String getLevelI3() {
        return LevelI3;
    }

    public void setLevelI3(String levelI3) {
        LevelI3 = levelI3;
    }

    public String getLevelI4() {
        return LevelI4;
    }

    public void setLevelI4(String levelI4) {
        LevelI4 = levelI4;
    }

    public String getLevelI5() {
        return LevelI5;
    }

    public void setLevelI5(String levelI5) {
        LevelI5 = levelI5;
    }

    public String getLevelI6() {
        return LevelI6;
    }

    public void setLevelI6(String levelI6) {
        LevelI6 = levelI6;
    }

    public String getLevelI7() {
        return LevelI7;
    }

    public void setLevelI7(String levelI7) {
        LevelI7 = levelI7;
    }

    public String getLevelI8() {
        return LevelI8;
    }

    public void setLevelI8(String levelI8) {
        LevelI8 = levelI8;
    }

    public String getLevelI9() {
        return LevelI9;
    }

    public void setLevelI9(String levelI9) {
        LevelI9 = levelI9;
    }

    public String getLevelI10() {
        return LevelI10;
    }

    public void setLevelI10(String levelI10) {
        LevelI10 = levelI10;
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

    public String getPerformanceI() {
        return PerformanceI;
    }

    public void setPerformanceI(String performanceI) {
        PerformanceI = performanceI;
    }

    public String getRechargeI() {
        return RechargeI;
    }

    public void setRechargeI(String rechargeI) {
        RechargeI = rechargeI;
    }

    public String getRoyalty() {
        return Royalty;
    }

    public void setRoyalty(String royalty) {
        Royalty = royalty;
    }

    public String getSingleLegI() {
        return SingleLegI;
    }

    public void setSingleLegI(String singleLegI) {
        SingleLegI = singleLegI;
    }

    public String getClubIncome() {
        return ClubIncome;
    }

    public void setClubIncome(String clubIncome) {
        ClubIncome = clubIncome;
    }

    public String getDirectI() {
        return DirectI;
    }

    public void setDirectI(String directI) {
        DirectI = directI;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getRepurchase() {
        return Repurchase;
    }

    public void setRepurchase(String repurchase) {
        Repurchase = repurchase;
    }

    public String getNetAmount1() {
        return NetAmount1;
    }

    public void setNetAmount1(String netAmount1) {
        NetAmount1 = netAmount1;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public String getSno() {
        return Sno;
    }

    /**
     * Writes the same field as setSNo, so calling both keeps only the later value.
     */
    public void setSno(String sno) {
        Sno = sno;
    }

    public String getMemberid() {
        return memberid;
    }

    /**
     * Writes memberid exactly as setMemberId does.
     */
    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getXSide() {
        return XSide;
    }

    public void setXSide(String XSide) {
        this.XSide = XSide;
    }

    public String getYSide() {
        return YSide;
    }

    public void setYSide(String YSide) {
        this.YSide = YSide;
    }

    public String getPairs() {
        return Pairs;
    }

    public void setPairs(String pairs) {
        Pairs = pairs;
    }

    public String getCarryX() {
        return CarryX;
    }

    public void setCarryX(String carryX) {
        CarryX = carryX;
    }

    public String getCarryY() {
        return CarryY;
    }

    public void setCarryY(String carryY) {
        CarryY = carryY;
    }

    /**
     * Returns Capat, identical to getCapat.
     */
    public String getCapAt() {
        return Capat;
    }

    public void setCapAt(String capAt) {
        Capat = capAt;
    }

    public String getBinaryIncome() {
        return BinaryIncome;
    }

    public void setBinaryIncome(String binaryIncome) {
        BinaryIncome = binaryIncome;
    }

    public String getTDS() {
        return TDS;
    }

    public void setTDS(String TDS) {
        this.TDS = TDS;
    }

    public String getAdmin() {
        return Admin;
    }

    public void setAdmin(String admin) {
        Admin = admin;
    }

    public String getProductWallet() {
        return ProductWallet;
    }

    public void setProductWallet(String productWallet) {
        ProductWallet = productWallet;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getPaydate() {
        return Paydate;
    }

    public void setPaydate(String paydate) {
        Paydate = paydate;
    }

    public String getChNo() {
        return ChNo;
    }

    public void setChNo(String chNo) {
        ChNo = chNo;
    }

    public String getChDate() {
        return ChDate;
    }

    public void setChDate(String chDate) {
        ChDate = chDate;
    }

    public String getActAmount() {
        return ActAmount;
    }

    public void setActAmount(String actAmount) {
        ActAmount = actAmount;
    }

    public String getCurrentdate() {
        return currentdate;
    }

    public void setCurrentdate(String currentdate) {
        this.currentdate = currentdate;
    }

    /**
     * Same field as getPaydate; either may be used.
     */
    public String getPayDate() {
        return Paydate;
    }

    public void setPayDate(String paydate) {
        Paydate = paydate;
    }

    /**
     * Returns MemberId, which setMemberId does not change; only setMemberIds assigns it.
     */
    public String getMemberIds() {
        return MemberId;
    }

    public void setMemberIds(String memberId) {
        MemberId = memberId;
    }

    public String getMemberNames() {
        return MemberName;
    }

    public void setMemberNames(String memberName) {
        MemberName = memberName;
    }


    /**
     * Returns RewardLevel, so it always equals getRewardLevel().
     */
    public String getRewardBonus() {
        return RewardLevel;
    }

    public void setRewardBonus(String rewardBonus) {
        RewardLevel = rewardBonus;
    }


    /**
     * Returns PL1 as stored, or null if neither the setter nor same-package code has assigned it.
     */
    public String getPL1() {
        return PL1;
    }

    public void setPL1(String PL1) {
        this.PL1 = PL1;
    }

    public String getPL2() {
        return PL2;
    }

    public void setPL2(String PL2) {
        this.PL2 = PL2;
    }

    public String getPL3() {
        return PL3;
    }

    public void setPL3(String PL3) {
        this.PL3 = PL3;
    }

    public String getPL4() {
        return PL4;
    }

    public void setPL4(String PL4) {
        this.PL4 = PL4;
    }

    public String getPL5() {
        return PL5;
    }

    public void setPL5(String PL5) {
        this.PL5 = PL5;
    }

    public String getPL6() {
        return PL6;
    }

    public void setPL6(String PL6) {
        this.PL6 = PL6;
    }

    public String getPL7() {
        return PL7;
    }

    public void setPL7(String PL7) {
        this.PL7 = PL7;
    }

    public String getPL8() {
        return PL8;
    }

    public void setPL8(String PL8) {
        this.PL8 = PL8;
    }

    public String getPL9() {
        return PL9;
    }

    public void setPL9(String PL9) {
        this.PL9 = PL9;
    }

    public String getPL10() {
        return PL10;
    }

    public void setPL10(String PL10) {
        this.PL10 = PL10;
    }

    public String getPL11() {
        return PL11;
    }

    public void setPL11(String PL11) {
        this.PL11 = PL11;
    }

    public String getPL12() {
        return PL12;
    }

    public void setPL12(String PL12) {
        this.PL12 = PL12;
    }

    public String getPL13() {
        return PL13;
    }

    public void setPL13(String PL13) {
        this.PL13 = PL13;
    }

    public String getPL14() {
        return PL14;
    }

    public void setPL14(String PL14) {
        this.PL14 = PL14;
    }

    public String getPL15() {
        return PL15;
    }

    public void setPL15(String PL15) {
        this.PL15 = PL15;
    }


    /**
     * Returns the package-private RoyaltyBonus field, which is separate from both Royalty and
     * RewardLevel.
     */
    public String getRoyaltyBonus() {
        return RoyaltyBonus;
    }

    public void setRoyaltyBonus(String royaltyBonus) {
        RoyaltyBonus = royaltyBonus;
    }
}
