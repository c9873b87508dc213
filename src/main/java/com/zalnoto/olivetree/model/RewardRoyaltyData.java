/*
 * Groups a list of RewardData with a list of RoyaltyData. The getters return the stored lists
 * themselves and the setters keep the list passed in, so changes made through either reference
 * show in both.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RewardRoyaltyData implements Serializable {
    private ArrayList<RewardData> Data;
    private ArrayList<RoyaltyData> Royalty;

    public ArrayList<RewardData> getData() {
        return Data;
    }

    public void setData(ArrayList<RewardData> data) {
        Data = data;
    }

    public ArrayList<RoyaltyData> getRoyalty() {
        return Royalty;
    }

    public void setRoyalty(ArrayList<RoyaltyData> royalty) {
        Royalty = royalty;
    }
}
