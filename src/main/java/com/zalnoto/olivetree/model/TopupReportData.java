/*
 * Holds one row of a top-up report: user id and name, an id and serial number, amount and status,
 * a remark, bank account details and an approval date. Amount and ApproveDate are Strings, so
 * formatting and parsing belong to the code that fills or reads the row. The class has only plain
 * getters and setters and checks nothing.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class TopupReportData implements Serializable {
    private String UserId;
    private String UserName;

    /**
     * Id and Sno are primitive ints, so a row that was never filled reports 0 for both rather than
     * null. Every other field stays null until set.
     */
    private int Id;
    private int Sno;
    /**
     * Stored as text, so no numeric rounding or arithmetic happens here; callers must parse the
     * value before comparing or adding amounts.
     */
    private String Amount;
    private String Status;

    private String Remark;
    private String AccNo;
    private String BranchName;
    private String BankName;
    private String ApproveDate;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public void setApproveDate(String approveDate) {
        ApproveDate = approveDate;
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

    public String getAccNo() {
        return AccNo;
    }

    public void setAccNo(String accNo) {
        AccNo = accNo;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public int getSno() {
        return Sno;
    }

    public void setSno(int sno) {
        Sno = sno;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
