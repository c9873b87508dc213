/*
 * Row holder shared by two tables: labels lbl1 to lblN are resolved from the header count and show
 * the headers first. setLevelInfo fills seven columns from a LeveInformationData, setComplaintList
 * fills six from a ComplaintListData, and setHeaders restores the header texts on a light gray
 * background. In both setters the first column is the caller's position, not a field of the model.
 */
package com.zalnoto.olivetree.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.model.ComplaintListData;
import com.zalnoto.olivetree.model.LeveInformationData;

public class LevelInfoHolder extends RecyclerView.ViewHolder {

    private String[] headers;
    private Context con;
    private TextView[] lbl;

    public LevelInfoHolder(Context con, View view, String[] header) {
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
            // The exception is not rethrown, so a missing label leaves that slot and every later
            // slot null, and a later setter writing to one of them throws NullPointerException.
            ex.fillInStackTrace();
        }
    }


    public void setLevelInfo(LeveInformationData model, int pos) {
        // pos + "" shows the caller-supplied position as text.
        lbl[0].setText(pos + "");
        lbl[1].setText(model.getDistributorId());
        lbl[2].setText(model.getDistributorName());
        lbl[3].setText(model.getSponsorId());
        lbl[4].setText(model.getDoj());
        lbl[5].setText(model.getSelfpv());
        lbl[6].setText(model.getPtotalmembers());
    }

    public void setComplaintList(ComplaintListData model, int pos) {
        lbl[0].setText(pos + "");
        // String.valueOf makes the id and token text, so setText does not read them as resource
        // ids.
        lbl[1].setText(String.valueOf(model.getId()));
        lbl[2].setText(String.valueOf(model.getToken()));
        lbl[3].setText(model.getComplain());
        lbl[4].setText(model.getComdate());
        lbl[5].setText(model.getReplay());
    }

    /**
     * Header rows also get a light gray background; the setters shown do not change the
     * background.
     */
    public void setHeaders() {
        for (int j = 0; j < headers.length; j++) {
            lbl[j].setText(headers[j]);
            lbl[j].setBackgroundColor(con.getResources().getColor(R.color.light_gray));
        }
    }
}
