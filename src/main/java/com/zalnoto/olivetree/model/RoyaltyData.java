/*
 * Holds one set of royalty figures as plain mutable fields, read and written through accessor
 * pairs, with no derived values or checks between them.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class RoyaltyData implements Serializable {

    /**
     * MSRNO is a primitive int that defaults to 0, while every figure on the next line is a boxed
     * Double that stays null until set.
     */
    private int MSRNO;
    /**
     * RMatching is stored as given and is not computed from RXPV, RYPV or the GBV values. Unboxing
     * any unset one in arithmetic, such as getRMatching() + 1, throws NullPointerException.
     */
    private Double SelfRPV,TotalRPV,RXPV,RYPV,RMatching,currentLeftGBV,currentRightGBV;
    /**
     * targetGBVMatch is text while the current GBV values are Double, so checking them against the
     * target means parsing the string first.
     */
    private String royaltyTopic,targetGBVMatch;

    public String getRoyaltyTopic() {
        return royaltyTopic;
    }

    public void setRoyaltyTopic(String royaltyTopic) {
        this.royaltyTopic = royaltyTopic;
    }

    public String getTargetGBVMatch() {
        return targetGBVMatch;
    }

    public void setTargetGBVMatch(String targetGBVMatch) {
        this.targetGBVMatch = targetGBVMatch;
    }

    public Double getCurrentLeftGBV() {
        return currentLeftGBV;
    }

    public void setCurrentLeftGBV(Double currentLeftGBV) {
        this.currentLeftGBV = currentLeftGBV;
    }

    public Double getCurrentRightGBV() {
        return currentRightGBV;
    }

    public void setCurrentRightGBV(Double currentRightGBV) {
        this.currentRightGBV = currentRightGBV;
    }

    public int getMSRNO() {
        return MSRNO;
    }

    public void setMSRNO(int MSRNO) {
        this.MSRNO = MSRNO;
    }

    public Double getSelfRPV() {
        return SelfRPV;
    }

    public void setSelfRPV(Double selfRPV) {
        SelfRPV = selfRPV;
    }

    public Double getTotalRPV() {
        return TotalRPV;
    }

    public void setTotalRPV(Double totalRPV) {
        TotalRPV = totalRPV;
    }

    public Double getRXPV() {
        return RXPV;
    }

    public void setRXPV(Double RXPV) {
        this.RXPV = RXPV;
    }

    public Double getRYPV() {
        return RYPV;
    }

    public void setRYPV(Double RYPV) {
        this.RYPV = RYPV;
    }

    public Double getRMatching() {
        return RMatching;
    }

    public void setRMatching(Double RMatching) {
        this.RMatching = RMatching;
    }
}
