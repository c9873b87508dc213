/*
 * Binds reward or royalty rows in a RecyclerView, resolving one TextView per header from the ids
 * lbl1, lbl2 and so on and showing the header texts first. setReward fills six columns and
 * setRoyalty five, each with the position in column 0 and the right-side GBV value in two-decimal
 * form. Every lookup and bind runs inside a try block, so a missing view or too short a header
 * stops filling at that label without the exception reaching the caller.
 */
package com.zalnoto.olivetree.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.model.RewardData;
import com.zalnoto.olivetree.model.RoyaltyData;

import java.text.DecimalFormat;

public class Reward_holder extends RecyclerView.ViewHolder {
    private TextView[] lbl;
    private Context con;
    private String[] headers;
    private int Type = 0;

    public Reward_holder(Context context, View itemView, String[] header) {
        super(itemView);
        this.con = context;
        lbl = new TextView[header.length];
         this.headers = header;
        // If resolving label k throws, lbl[k] and every later entry stay null, so the set methods
        // later stop at that same index.
        try {
            for (int k = 0; k < header.length; k++) {
                lbl[k] = (TextView) itemView.findViewById(con.getResources().getIdentifier("lbl" + (k + 1), "id", con.getPackageName()));
                lbl[k].setVisibility(View.VISIBLE);
                 lbl[k].setText(header[k]);
            }
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }



    public void setReward(RewardData data, int pos) {
        try {
            lbl[0].setText("" + pos);
            lbl[1].setText(data.getRewardTopic());
            lbl[2].setText(data.getTargetGBVMatch());
            lbl[3].setText(String.valueOf(data.getCurrentLeftGBV()));
            // Only the right-side value is forced to two decimals; the left one at index 3 goes
            // through String.valueOf as it is.
            lbl[4].setText(decimalConverter(data.getCurrentRightGBV()));
            lbl[5].setText(data.getStatus());
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    public void setRoyalty(RoyaltyData data, int pos) {
       try {
           lbl[0].setText("" + pos);
           lbl[1].setText(data.getRoyaltyTopic());
           lbl[2].setText(data.getTargetGBVMatch());
           lbl[3].setText(String.valueOf(data.getCurrentLeftGBV()));
           lbl[4].setText(decimalConverter(data.getCurrentRightGBV()));
       } catch (Exception e) {
           e.fillInStackTrace();
       }
    }

    /**
     * Pattern 0.00 gives exactly two decimals and at least one integer digit, with no grouping:
     * 1234.5 becomes 1234.50 and 7 becomes 7.00; the decimal separator follows the default locale.
     */
    public String decimalConverter(double data) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(data);
    }

    /**
     * Besides restoring the texts, this gives each label the light_gray background; the set
     * methods do not touch backgrounds.
     */
    public void setHeaders() {
        for (int l = 0; l < headers.length; l++) {
            lbl[l].setText(headers[l]);
            lbl[l].setBackgroundColor(con.getResources().getColor(R.color.light_gray));
        }
    }
}
