/*
 * Binds one row of a tabular report in a RecyclerView, where each column is a TextView found at
 * runtime by the resource name lbl1, lbl2 and so on. The constructor resolves one label per header
 * entry, makes it visible and fills it with the header text, so a fresh holder shows the header
 * row. Each set method then overwrites a fixed run of labels from one data object, with the row
 * position in the first column, and setHeaders writes the header texts back. The header array
 * passed to the constructor must be at least as long as the highest label index that a set method
 * writes.
 */
package com.zalnoto.olivetree.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.olivetree.model.ComplaintListData;
import com.zalnoto.olivetree.model.PurchaseListData;
import com.zalnoto.olivetree.model.TopupReportData;

public class PurchaseListHolder extends RecyclerView.ViewHolder {
    /**
     * One label per header entry, with index k holding the view named lbl(k+1); its length fixes
     * how many columns any row can fill.
     */
    private TextView[] lbl;
    private Context con;
    private String[] headers;
    private String Type = null;

    /**
     * getIdentifier turns each name into an id at runtime, so a header of length 3 resolves lbl1,
     * lbl2 and lbl3; the item layout must hold a TextView under each of those names, or the cast
     * or the call after it throws.
     */
    public PurchaseListHolder(Context context, View itemView, String[] header, String Type) {
        super(itemView);
        this.con = context;
        lbl = new TextView[header.length];
        this.Type = Type;
        this.headers = header;
        for (int k = 0; k < header.length; k++) {
            lbl[k] = (TextView) itemView.findViewById(con.getResources().getIdentifier("lbl" + (k + 1), "id", con.getPackageName()));
            lbl[k].setVisibility(View.VISIBLE);
               lbl[k].setText(header[k]);
        }
    }

    /**
     * Writes indices 0 to 12, so it needs a header of at least 13 entries; pos is shown exactly as
     * passed, with nothing added.
     */
    public void setPendingPurchaseList(PurchaseListData data, int pos) {
        lbl[0].setText("" + pos);
        lbl[1].setText(data.getDisId());
        lbl[2].setText(data.getDisName());
        lbl[3].setText(data.getSbillno());
        lbl[4].setText(data.getDate());
        lbl[5].setText(String.valueOf(data.getTotalAmount()));
        lbl[6].setText(String.valueOf(data.getCGST()));
        lbl[7].setText(String.valueOf(data.getSGST()));
        lbl[8].setText(String.valueOf(data.getIGST()));
        lbl[9].setText(String.valueOf(data.getGrossPendingamount()));
        lbl[10].setText(String.valueOf(data.getWalletdiscount()));
        lbl[11].setText(String.valueOf(data.getNetAmount()));
        lbl[12].setText(String.valueOf(data.getTpv()));
    }

    /**
     * Writes indices 0 to 19, so the header needs at least 20 entries; a shorter one throws
     * ArrayIndexOutOfBoundsException partway, after the earlier labels have already been changed.
     */
    public void setPurchaseList(PurchaseListData data, int pos) {
        lbl[0].setText("" + pos);
        lbl[1].setText(data.getDisId());
        lbl[2].setText(data.getDisName());
        lbl[3].setText(data.getSbillno());
        lbl[4].setText(data.getDate());
        lbl[5].setText(data.getTransactiontime());
        lbl[6].setText(data.getPayementid());
        lbl[7].setText(data.getPayementmethod());
        lbl[8].setText(data.getDeliveryAddress());
        lbl[9].setText(data.getStatus());
        lbl[10].setText(String.valueOf(data.getTotalAmount()));
        lbl[11].setText(String.valueOf(data.getCGST()));
        lbl[12].setText(String.valueOf(data.getSGST()));
        lbl[13].setText(String.valueOf(data.getIGST()));
        lbl[14].setText(String.valueOf(data.getGrossamount()));
        lbl[15].setText(String.valueOf(data.getWalletdiscount()));
        lbl[16].setText(String.valueOf(data.getNetAmount()));
        lbl[17].setText(String.valueOf(data.getTpv()));
        lbl[18].setText(data.getCustName());
        lbl[19].setText(data.getCustContNo());
    }

    /**
     * Writes indices 0 to 9, so it needs at least 10 labels.
     */
    public void setRequestReportList(TopupReportData data, int pos) {
        lbl[0].setText(""+pos);
        lbl[1].setText(data.getUserId());
        lbl[2].setText(data.getUserName());
        lbl[3].setText(data.getAmount());
        lbl[4].setText(data.getApproveDate());
        lbl[5].setText(data.getBankName());
        lbl[6].setText(data.getBranchName());
        lbl[7].setText(String.valueOf(data.getAccNo()));
        lbl[8].setText(String.valueOf(data.getRemark()));
        lbl[9].setText(String.valueOf(data.getStatus()));
    }

    /**
     * Writes indices 0 to 5, so it needs at least 6 labels.
     */
    public void setComplaintList(ComplaintListData data, int pos) {
        lbl[0].setText("" + pos);
        lbl[1].setText(String.valueOf(data.getId()) );
        lbl[2].setText(String.valueOf(data.getToken()) );
        lbl[3].setText(data.getComplain());
        lbl[4].setText(data.getComdate());
        lbl[5].setText(data.getReplay());
    }

    /**
     * Puts the header texts back into the same labels, so a holder that showed data can show the
     * header row again; visibility is set only in the constructor, so this changes text alone.
     */
    public void setHeaders() {

        for (int l = 0; l < headers.length; l++) {
            lbl[l].setText(headers[l]);
        }
    }


}
