/*
 * Binds wallet statement rows in a RecyclerView, with one TextView per header found by the ids
 * lbl1, lbl2 and so on. The constructor shows the header texts, setStatementData overwrites five
 * columns from a WalletData object, and setHeaders writes the header texts back.
 */
package com.zalnoto.olivetree.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.olivetree.model.WalletData;

public class WalletHolder extends RecyclerView.ViewHolder {
    private TextView[] lbl;
    private Context con;
    private String[] headers;

    public WalletHolder(Context context, View itemView, String[] header) {
        super(itemView);
        this.con = context;
        lbl = new TextView[header.length];
        this.headers = header;
        for (int k = 0; k < header.length; k++) {
            lbl[k] = (TextView) itemView.findViewById(con.getResources().getIdentifier("lbl" + (k + 1), "id", con.getPackageName()));
            lbl[k].setVisibility(View.VISIBLE);
            lbl[k].setText(header[k]);
        }
    }
    /**
     * Needs at least five labels; column 1 joins the description and the member id with " to ",
     * and a null part is printed as the text null.
     */
    public void setStatementData(WalletData data, int pos) {
        lbl[0].setText("" + pos);
        lbl[1].setText(data.getDescription()+" to "+data.getMemid());
        lbl[2].setText(data.getAmount());
        lbl[3].setText(data.getTType());
        lbl[4].setText(data.getDateon1());
    }
    public void setHeaders() {
        for (int l = 0; l < headers.length; l++) {
            lbl[l].setText(headers[l]);
        }
    }
}
