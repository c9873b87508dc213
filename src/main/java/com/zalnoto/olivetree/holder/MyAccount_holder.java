/*
 * Row holder for account statement tables: labels lbl1 to lblN are resolved from the header array
 * and first show the headers. setMyAccount fills 23 columns of a payout row and
 * setMyAccountRepurchase fills 28 columns of a repurchase row, both from a MyAccountData and a
 * caller-supplied serial number. setHeaders restores the header texts with a light gray
 * background. The header array must be long enough for the setter used: 23 entries for the payout
 * row and 28 for the repurchase row.
 */
package com.zalnoto.olivetree.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.model.MyAccountData;

public class MyAccount_holder extends RecyclerView.ViewHolder {
    private int Type = 0;
    private String[] headers;
    private Context con;
    private TextView[] lbl;

    /**
     * A missing lblN id throws NullPointerException from this constructor, because there is no try
     * block.
     */
    public MyAccount_holder(Context con, View view, String[] header, int type) {
        super(view);
        this.con = con;
        lbl = new TextView[header.length];
        this.Type = type;
        this.headers = header;
        for (int j = 0; j < header.length; j++) {
            lbl[j] = (TextView) view.findViewById(con.getResources().getIdentifier("lbl" + (j + 1), "id", con.getPackageName()));
            lbl[j].setVisibility(View.VISIBLE);
            lbl[j].setText(header[j]);
        }
    }



    /**
     * Writes indices 0 to 22; column 14 is always set to an empty string, so that column shows
     * blank in data rows.
     */
    public void setMyAccount(MyAccountData model,int sno) {

        // The serial number comes from the caller, not from the model.
        lbl[0].setText(""+sno);
        lbl[1].setText(model.getMemberId());
        lbl[2].setText(model.getMemberName());
        lbl[3].setText(model.getXSide());
        lbl[4].setText(model.getYSide());
        lbl[5].setText(model.getPairs());
        lbl[6].setText(model.getCarryX());
        lbl[7].setText(model.getCarryY());
        lbl[8].setText(model.getCapAt());
        lbl[9].setText(model.getPairs());
        lbl[10].setText(model.getBinaryIncome());
        lbl[11].setText(model.getLeadershipBonus());
        lbl[12].setText(model.getDirectI1());
        lbl[13].setText(model.getCarfund());
        lbl[14].setText("");
        lbl[15].setText(model.getRoyalty());
        lbl[16].setText(model.getGlobalRoyalty());
        lbl[17].setText(model.getFastTrackIncome());
        lbl[18].setText(model.getTotalAmount());
        lbl[19].setText(model.getTDS());
        lbl[20].setText(model.getNetAmount1());
        lbl[21].setText(model.getPeriod());
        lbl[22].setText(model.getPaymentRemark());
    }
    /**
     * Writes indices 0 to 27; PLn goes to lbl[n + 4], so PL1 lands in column 5 and PL15 in column
     * 19.
     */
    public void setMyAccountRepurchase(MyAccountData model, int sno) {
        lbl[0].setText(""+sno);
        lbl[1].setText(model.getMemberId());
        lbl[2].setText(model.getMemberName());
        lbl[3].setText(model.getXSide());
        lbl[4].setText(model.getPtotalBvInv());
        lbl[5].setText(model.getPL1());
        lbl[6].setText(model.getPL2());
        lbl[7].setText(model.getPL3());
        lbl[8].setText(model.getPL4());
        lbl[9].setText(model.getPL5());
        lbl[10].setText(model.getPL6());
        lbl[11].setText(model.getPL7());
        lbl[12].setText(model.getPL8());
        lbl[13].setText(model.getPL9());
        lbl[14].setText(model.getPL10());
        lbl[15].setText(model.getPL11());
        lbl[16].setText(model.getPL12());
        lbl[17].setText(model.getPL13());
        lbl[18].setText(model.getPL14());
        lbl[19].setText(model.getPL15());
        lbl[20].setText(model.getPerformanceI());
        lbl[21].setText(model.getRoyaltyBonus());
        lbl[22].setText(model.getRoyaltyBonus());
        lbl[23].setText(model.getTotalAmount());
        lbl[24].setText(model.getTDS());
        lbl[25].setText(model.getAdmin());
        lbl[26].setText(model.getNetAmount1());
        lbl[27].setText(model.getPeriod());

    }

    /**
     * Marks the row as a header: gray background plus the header texts from the constructor.
     */
    public void setHeaders() {
        for (int j = 0; j < headers.length; j++) {
            lbl[j].setBackgroundColor(con.getResources().getColor(R.color.light_gray));
            lbl[j].setText(headers[j]);
        }
    }

}
