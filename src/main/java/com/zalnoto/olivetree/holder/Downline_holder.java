/*
 * Row holder for downline tables: row views are found by the resource names lbl1, lbl2 and so on,
 * one per header string. Each of these labels is made visible and first shows its header.
 * setDownlineData fills eight columns from a DownlineData, while setLeftTeam and setRightTeam fill
 * ten columns from the same getters. setHeaders writes the header texts back for header rows. The
 * header array must be at least as long as the highest index a setter writes, or that setter
 * throws ArrayIndexOutOfBoundsException.
 */
package com.zalnoto.olivetree.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.olivetree.model.DownlineData;

public class Downline_holder extends RecyclerView.ViewHolder {
    private int Type = 0;
    private String[] headers;
    private Context con;
    /**
     * lbl[j] is the view whose id is named "lbl" + (j + 1), so lbl[0] is lbl1.
     */
    private TextView[] lbl;

    public Downline_holder(Context con, View view, String[] header, int type) {
        super(view);
        this.con = con;
        lbl = new TextView[header.length];
        this.Type = type;
        this.headers = header;
        try {
            // labels are looked up by resource name: lbl1, lbl2, ...
            for (int j = 0; j < header.length; j++) {
                // getIdentifier returns 0 when no lblN id exists; findViewById then returns null
                // and the next line throws, which fails the holder here.
                lbl[j] = (TextView) view.findViewById(con.getResources().getIdentifier("lbl" + (j + 1), "id", con.getPackageName()));
                lbl[j].setVisibility(View.VISIBLE);
                lbl[j].setText(header[j]);
            }

        } catch (Exception ex) {
            throw new IllegalStateException("Row layout lacks a label for each header", ex);
        }
    }


    /**
     * Writes indices 0 to 7, so the holder needs at least eight headers.
     */
    public void setDownlineData(DownlineData model) {
        // Concatenating with "" turns the serial number into a String whatever its type, so
        // setText never treats it as a resource id.
        lbl[0].setText("" + model.getSno());
        lbl[1].setText(model.getMemberId());
        lbl[2].setText(model.getMemberName());
        lbl[3].setText(model.getIntroId());
        lbl[4].setText(model.getMobile());
        lbl[5].setText(model.getPtotalmembers());
        lbl[6].setText(model.getDoj());
        lbl[7].setText(model.getPaidDate());

    }

    /**
     * Writes indices 0 to 9, so the holder needs at least ten headers.
     */
    public void setLeftTeam(DownlineData model) {
        lbl[0].setText("" + model.getSNo());
        lbl[1].setText(model.getDSEID());
        lbl[2].setText(model.getDSEName());
        lbl[3].setText(model.getLSponserID());
        lbl[4].setText(model.getLCount());
        lbl[5].setText(model.getRCount());
        lbl[6].setText(model.getSelfpv());
        lbl[7].setText(model.getSTATUS());
        lbl[8].setText(model.getActivateDate());
        lbl[9].setText(model.getTotalDSE());
    }

    /**
     * Binds the same ten getters, in the same order, as setLeftTeam.
     */
    public void setRightTeam(DownlineData model) {
        lbl[0].setText("" + model.getSNo());
        lbl[1].setText(model.getDSEID());
        lbl[2].setText(model.getDSEName());
        lbl[3].setText(model.getLSponserID());
        lbl[4].setText(model.getLCount());
        lbl[5].setText(model.getRCount());
        lbl[6].setText(model.getSelfpv());
        lbl[7].setText(model.getSTATUS());
        lbl[8].setText(model.getActivateDate());
        lbl[9].setText(model.getTotalDSE());
    }

    /**
     * Writes back the texts set in the constructor, for rows that should read as the column
     * header.
     */
    public void setHeaders() {
        for (int j = 0; j < headers.length; j++) {
            lbl[j].setText(headers[j]);
        }
    }

}
