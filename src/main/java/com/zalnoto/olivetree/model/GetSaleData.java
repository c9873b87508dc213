/*
 * Bundles the data of one sale lookup: a transaction id, three lists of item, member and godown
 * detail objects, and two Double balances, each with a plain getter and setter. The class is
 * Serializable, but serializing it also needs every element type in the lists to be serializable,
 * or Java throws NotSerializableException.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSaleData implements Serializable {
    private String TransactionId;
    private ArrayList<SaleItemData> Data;
    private ArrayList<SaleMemberDetail> MemberDetail;
    private ArrayList<SaleGodownData> GodownDetail;
    /**
     * These are boxed Doubles: they stay null until set, and unboxing a null into a double throws
     * NullPointerException.
     */
    private Double ProductBalAmount;
    private Double walletbalance;

    public Double getProductBalAmount() {
        return ProductBalAmount;
    }

    public void setProductBalAmount(Double productBalAmount) {
        ProductBalAmount = productBalAmount;
    }

    public ArrayList<SaleItemData> getData() {
        return Data;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show through getData.
     */
    public void setData(ArrayList<SaleItemData> data) {
        this.Data = data;
    }

    public ArrayList<SaleMemberDetail> getMemberDetail() {
        return MemberDetail;
    }

    public void setMemberDetail(ArrayList<SaleMemberDetail> memberDetail) {
        this.MemberDetail = memberDetail;
    }

    public ArrayList<SaleGodownData> getGodownDetail() {
        return GodownDetail;
    }

    public void setGodownDetail(ArrayList<SaleGodownData> godownDetail) {
        this.GodownDetail = godownDetail;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public Double getWalletbalance() {
        return walletbalance;
    }

    public void setWalletbalance(Double walletbalance) {
        this.walletbalance = walletbalance;
    }
}
