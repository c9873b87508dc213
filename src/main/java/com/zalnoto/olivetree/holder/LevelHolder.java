/*
 * Row holder for level tables. It resolves one label per header, named lbl1, lbl2 and so on, and
 * shows the header texts first. setLevelInfo overwrites seven of them from a LeveInfoData, and
 * setHeaders restores the header texts.
 */
package com.zalnoto.olivetree.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.olivetree.model.LeveInfoData;

public class LevelHolder extends RecyclerView.ViewHolder {

    private int Type = 0;
    private String[] headers;
    private Context con;
    private TextView[] lbl;

    /**
     * A missing label turns into an IllegalStateException thrown from this constructor.
     */
    public LevelHolder(Context con, View view, String[] header) {
        super(view);
        this.con = con;
        lbl = new TextView[header.length];
        this.headers = header;
        try {
            for (int j = 0; j < header.length; j++) {
                lbl[j] = (TextView) view.findViewById(con.getResources().getIdentifier("lbl" + (j + 1), "id", con.getPackageName()));
                lbl[j].setVisibility(View.VISIBLE);
                lbl[j].setText(header[j]);
            }

        } catch (Exception ex) {
            // A failed lookup fails the holder here, instead of leaving the remaining labels null.
            throw new IllegalStateException("Row layout lacks a label for each header", ex);
        }
    }


    /**
     * Writes indices 0 to 6, so at least seven headers are needed; the serial number is turned
     * into a String with "" so it is not taken as a resource id.
     */
    public void setLevelInfo(LeveInfoData model) {
        lbl[0].setText("" + model.getSno());
        lbl[1].setText(model.getDistributorId());
        lbl[2].setText(model.getDistributorName());
        lbl[3].setText(model.getBinaryId());
        lbl[4].setText(model.getDoj());
        lbl[5].setText(model.getProduct());
        lbl[6].setText(model.getPtotalmembers());
    }

    /**
     * Resets the labels to their header texts for header rows.
     */
    public void setHeaders() {
        for (int j = 0; j < headers.length; j++) {
            lbl[j].setText(headers[j]);

        }
    }


}
