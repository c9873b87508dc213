/*
 * Two-column row holder for member lists: one label is resolved per header, named lbl1, lbl2 and
 * so on. setMemberListData shows a member's name and id, and setHeaders marks header rows with the
 * header texts on a light gray background.
 */
package com.zalnoto.olivetree.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.model.MemberListData;

public class MemberListHolder extends RecyclerView.ViewHolder {

    private String[] headers;
    private Context con;
    private TextView[] lbl;

    /**
     * There is no try block here, so a missing lblN id makes findViewById return null, and
     * setVisibility throws NullPointerException out of the constructor.
     */
    public MemberListHolder(Context con, View view, String[] header) {
        super(view);
        this.con = con;
        lbl = new TextView[header.length];
        this.headers = header;
        for (int j = 0; j < header.length; j++) {
            lbl[j] = (TextView) view.findViewById(con.getResources().getIdentifier("lbl" + (j + 1), "id", con.getPackageName()));
            lbl[j].setVisibility(View.VISIBLE);
            lbl[j].setText(header[j]);
        }
    }


    /**
     * The position argument is not used; only name and id are shown.
     */
    public void setMemberListData(MemberListData model,int position) {

        // Writes only indices 0 and 1, so two headers are enough.
        lbl[0].setText(model.getMemberName());
        lbl[1].setText(model.getMemberId());


    }

    /**
     * The gray background is set only here, which is what tells header rows apart from data rows.
     */
    public void setHeaders() {
        for (int j = 0; j < headers.length; j++) {
            lbl[j].setBackgroundColor(con.getResources().getColor(R.color.light_gray));
            lbl[j].setText(headers[j]);
        }
    }
}
