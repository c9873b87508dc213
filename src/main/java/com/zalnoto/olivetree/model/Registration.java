/*
 * Holds one member's profile, bank details and account figures as mutable String state, read and
 * written through getter and setter pairs. The accessors copy values in and out with no
 * validation, parsing or cross-field checks. Every field is a String, including balances, totals
 * and dates, so any arithmetic or date handling must parse them outside this class. Every field is
 * null until its setter is called, and setters can run in any order without affecting another
 * field.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class Registration implements Serializable {

    /**
     * MsrNo is held as a String here, unlike the int msrno in the purchase record model, so moving
     * a value between the two needs a conversion.
     */
    private String MemberId,epin,MsrNo,ApplyfirPan,imageurl,RoyaltyRank,PMode;
    /**
     * workBalance and purchaseBalance are text, so a value such as "120.50" must be parsed before
     * it can be added or compared. A null or blank string makes that parsing fail.
     */
    private String dob,membername,addressProof,productname,country,workBalance,purchaseBalance;
    /**
     * Every figure on this line, from TotalBV to totalpay and LastClosing, is text, so totals must
     * be parsed before summing. Strings also compare by characters rather than by value, so "900"
     * sorts after "1500".
     */
    private String nameprefix,Package,round,whatsApp,careoftitle,CareOfName,godown,TotalBV,TotalSelfBV,totalpay,
    CurrMonthSelfBV,CurrMonthBV,TotalEarning,LastClosing,doj,password,Phones,mobile,Address,City,State,Profession;
    /**
     * NName, NDOB and NRelation are separate from membername and dob, so setting one group never
     * fills the other.
     */
    private String  NName,Email,NDOB,NRelation,Sex,leg,DDNo,BankName,AcNo,PanNo,IFSC,greendate;
    /**
     * pBankName is a separate field from BankName, with its own accessor pair, so the two bank
     * names can hold different values.
     */
    private String PinCode,BranchName,walletbalance,Lastpay,sponsorName,introid,PaytmAccountNo,MStatus,dddate,pBankName;
    /**
     * These three image fields and imageurl are independent strings, and nothing here checks that
     * any of them is a well-formed path or URL.
     */
    private String img_address,img_pan,img_cheq;


    public String getWorkBalance() {
        return workBalance;
    }

    public void setWorkBalance(String workBalance) {
        this.workBalance = workBalance;
    }

    public String getPurchaseBalance() {
        return purchaseBalance;
    }

    public void setPurchaseBalance(String purchaseBalance) {
        this.purchaseBalance = purchaseBalance;
    }

    public String getAddressProof() {
        return addressProof;
    }

    public void setAddressProof(String addressProof) {
        this.addressProof = addressProof;
    }

    public String getTotalEarning() {
        return TotalEarning;
    }

    public void setTotalEarning(String totalEarning) {
        TotalEarning = totalEarning;
    }

    public String getLastClosing() {
        return LastClosing;
    }

    public void setLastClosing(String lastClosing) {
        LastClosing = lastClosing;
    }

    public String getGodown() {
        return godown;
    }

    public void setGodown(String godown) {
        this.godown = godown;
    }



    /**
     * The setter for MsrNo sits further down, next to the PaytmAccountNo accessors, because
     * accessor pairs in this class are not kept adjacent.
     */
    public String getMsrNo() {
        return MsrNo;
    }

    public String getEpin() {
        return epin;
    }

    /**
     * Under JavaBeans naming, getproductname yields a property called productname, whereas
     * getProductName would yield productName. Renaming it changes that property name for any code
     * that looks accessors up by name.
     */
    public String getproductname() {
        return productname;
    }
    public void setproductname(String productname) {
        this.productname = productname;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }

    public void setEpin(String epin) {
        this.epin = epin;
    }

    public String getIntroid() {
        return introid;
    }

    public void setIntroid(String introid) {
        this.introid = introid;
    }

    public String getPaytmAccountNo() {
        return PaytmAccountNo;
    }

    public void setPaytmAccountNo(String paytmAccountNo) {
        PaytmAccountNo = paytmAccountNo;
    }

    public void setMsrNo(String msrNo) {
        MsrNo = msrNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getMStatus() {
        return MStatus;
    }

    public void setMStatus(String MStatus) {
        this.MStatus = MStatus;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }



    public String getDoj() {
        return doj;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    /**
     * The password is stored and returned exactly as set, with no transformation in this class.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLeg() {
        return leg;
    }

    public void setLeg(String leg) {
        this.leg = leg;
    }

    public String getApplyfirPan() {
        return ApplyfirPan;
    }

    public void setApplyfirPan(String applyfirPan) {
        ApplyfirPan = applyfirPan;
    }

    public String getnameprefix() {
        return nameprefix;
    }

    public void setnameprefix(String nameprefix) {
        this.nameprefix = nameprefix;
    }
    /**
     * CareOfName and careoftitle, the field read by getCareOfTitle, are distinct fields, so the
     * care-of title and name are set separately.
     */
    public String getCareOfName() {
        return CareOfName;
    }

    public void setCareOfName(String careofname) {
        this.CareOfName = careofname;
    }
    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getPhones() {
        return Phones;
    }

    public void setPhones(String phones) {
        Phones = phones;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getNName() {
        return NName;
    }

    public void setNName(String nName) {
        NName = nName;
    }

    public String getNRelation() {
        return NRelation;
    }

    public void setNRelation(String nRelation) {
        NRelation = nRelation;
    }

    public String getNDOB() {
        return NDOB;
    }

    public void setNDOB(String NDOB) {
        this.NDOB = NDOB;
    }

    public String getPMode() {
        return PMode;
    }

    public void setPMode(String pMode) {
        PMode = pMode;
    }
    public String getDDNo() {
        return DDNo;
    }

    public void setDDNo(String DDNo) {
        this.DDNo = DDNo;
    }
    public String getDddate() {
        return dddate;
    }

    public void setDddate(String dddate) {
        this.dddate = dddate;
    }
    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getAcNo() {
        return AcNo;
    }

    public void setAcNo(String acNo) {
        AcNo = acNo;
    }

    public String getPanNo() {
        return PanNo;
    }

    public void setPanNo(String panNo) {
        PanNo = panNo;
    }

    /**
     * getpBankName and setpBankName touch only pBankName. The setter's parameter is called
     * bankName, but it never writes the BankName field.
     */
    public String getpBankName() {
        return pBankName;
    }

    public void setpBankName(String bankName) {
        this.pBankName = bankName;
    }

    public String getIFSC() {
        return IFSC;
    }

    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }
    public String getCareOfTitle() {
        return careoftitle;
    }

    public void setCareOfTitle(String careoftitle) {
        this.careoftitle = careoftitle;
    }
    public String getPackage() {
        return Package;
    }

    /**
     * The parameter is named _package because package is a Java keyword and cannot be used as an
     * identifier.
     */
    public void setPackage(String _package) {
        this.Package = _package;
    }
    public String getGreendate() {
        return greendate;
    }

    public void setGreendate(String greendate) {
        this.greendate = greendate;
    }
    public String getLastpay() {
        return Lastpay;
    }

    public void setLastpay(String lastpay) {
        Lastpay = lastpay;
    }
    /**
     * walletbalance is distinct from workBalance and purchaseBalance, and none is computed from
     * the others, so a caller updating one must set the rest itself.
     */
    public String getWalletbalance() {
        return walletbalance;
    }

    public void setWalletbalance(String walletbalance) {
        this.walletbalance = walletbalance;
    }
    public String getRoyaltyRank() {
        return RoyaltyRank;
    }

    public void setRoyaltyRank(String royaltyRank) {
        RoyaltyRank = royaltyRank;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    /**
     * The current-month and total BV values are not linked: setting CurrMonthSelfBV does not add
     * to TotalSelfBV or to any other total.
     */
    public String getCurrMonthSelfBV() {
        return CurrMonthSelfBV;
    }

    public void setCurrMonthSelfBV(String currMonthSelfBV) {
        CurrMonthSelfBV = currMonthSelfBV;
    }

    public String getCurrMonthBV() {
        return CurrMonthBV;
    }

    public void setCurrMonthBV(String currMonthBV) {
        CurrMonthBV = currMonthBV;
    }

    public String getTotalSelfBV() {
        return TotalSelfBV;
    }

    public void setTotalSelfBV(String totalSelfBV) {
        TotalSelfBV = totalSelfBV;
    }

    public String getTotalBV() {
        return TotalBV;
    }

    public void setTotalBV(String totalBV) {
        TotalBV = totalBV;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImg_address() {
        return img_address;
    }

    public void setImg_address(String img_address) {
        this.img_address = img_address;
    }

    public String getImg_pan() {
        return img_pan;
    }

    public void setImg_pan(String img_pan) {
        this.img_pan = img_pan;
    }

    public String getImg_cheq() {
        return img_cheq;
    }

    public void setImg_cheq(String img_cheq) {
        this.img_cheq = img_cheq;
    }
    public String getTotalpay() {
        return totalpay;
    }

    public void setTotalpay(String totalpay) {
        this.totalpay = totalpay;
    }

}
