/*
 * Plain holder for one reward row, with a getter and setter for each field, and Serializable so it
 * can be put into an Intent or Bundle. The target is kept as text, while the two current volumes
 * are boxed Double values.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

/**
 * One reward row: topic, target and the member's left and right point volume with the status.
 */
public class RewardData implements Serializable {

    private String rewardTopic;
    private String targetGBVMatch;
    /**
     * Boxed values stay null until set, and unboxing a null Double into a double throws
     * NullPointerException.
     */
    private Double currentLeftGBV;
    private Double currentRightGBV;
    private String status;

    public String getRewardTopic() {
        return rewardTopic;
    }

    public void setRewardTopic(String rewardTopic) {
        this.rewardTopic = rewardTopic;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
