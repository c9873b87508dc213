/*
 * Lists purchase, pending purchase, complaint or top-up request records in a RecyclerView, with a
 * header row at position 0 drawn from the header array. The type string chosen by the caller is
 * compared against string resources at bind time to decide which PurchaseListHolder setter fills a
 * data row and which model class each element is cast to. getSum and getPendingSum total columns
 * from the same list into TextViews and leave the results in the public sum fields.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.holder.PurchaseListHolder;
import com.zalnoto.olivetree.model.ComplaintListData;
import com.zalnoto.olivetree.model.PurchaseListData;
import com.zalnoto.olivetree.model.TopupReportData;

import java.util.ArrayList;

public class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListHolder> {
    private Context con;
    private int res;
    /**
     * Untyped list whose element class must match type: PurchaseListData for the purchase lists,
     * ComplaintListData for complaints and TopupReportData for top-up reports.
     */
    private ArrayList arrls;
    private String type;
    /**
     * The totals written by getSum or getPendingSum; each field holds whichever column that method
     * maps to it, not necessarily the column its name suggests.
     */
    public double sum_of_price = 0, sum_of_amount = 0, sum_of_BV = 0, sum_of_qty = 0, sum_of_TotBV = 0, sum_of_netAmt = 0, sum_of_cgst = 0, sum_of_sgst = 0, sum_of_igst = 0, sum_of_taxPrice = 0, sum_of_taxAmt = 0;
    private String[] header;

    public PurchaseListAdapter(Context context, int layout, ArrayList arrayList, String[] header, String type) {
        this.con = context;
        this.res = layout;
        this.arrls = arrayList;
        this.type = type;
        this.header = header;
    }

    @Override
    public PurchaseListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(res, parent, false);
        return new PurchaseListHolder(con, view, header, type);
    }

    @Override
    public void onBindViewHolder(PurchaseListHolder holder, int position) {
        // Position 0 is the header row, so data row n reads element n-1; position 1 shows the
        // first record.
        if (position > 0) {
            // The type is matched without case against resource text, so it must equal one of
            // these strings in the current locale; a type that matches none leaves the data rows
            // unbound.
            if (type.equalsIgnoreCase(con.getString(R.string.purchase_list)))
                holder.setPurchaseList((PurchaseListData) arrls.get(position - 1), position);
            else if (type.equalsIgnoreCase(con.getString(R.string.pending_purchase_list)))
                holder.setPendingPurchaseList((PurchaseListData) arrls.get(position - 1), position);
            else if (type.equalsIgnoreCase(con.getString(R.string.complaints)))
                holder.setComplaintList((ComplaintListData) arrls.get(position - 1), position);
            else if (type.equalsIgnoreCase(con.getString(R.string.topup_request_report)))
                holder.setRequestReportList((TopupReportData) arrls.get(position - 1), position);

        } else
            holder.setHeaders();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return arrls.size() + 1;
    }

    /**
     * Totals the list for the purchase list view: total amount into price, CGST into totalAmount,
     * SGST into bv, IGST into qty, gross amount into totalBV, wallet discount into netAmt, net
     * amount into cgst and TPV into sgst; every element must be a PurchaseListData or the cast
     * throws ClassCastException.
     */
    public void getSum(TextView price, TextView  totalAmount, TextView bv, TextView qty, TextView totalBV, TextView netAmt, TextView cgst, TextView sgst) {
        sum_of_taxAmt = 0;
        sum_of_netAmt = 0;
        sum_of_TotBV = 0;
        sum_of_BV = 0;
        sum_of_qty = 0;
        sum_of_price = 0;
        sum_of_taxPrice = 0;
        sum_of_igst = 0;
        sum_of_sgst = 0;
        sum_of_cgst = 0;
        sum_of_amount = 0;
        for (int i = 0; i < arrls.size(); i++) {
            PurchaseListData h = (PurchaseListData) arrls.get(i);
            // Each value is turned into text before parsing, so a null getter result becomes
            // "null" and parseDouble throws NumberFormatException; two rows with totals 100 and
            // 50.5 give price 150.5.
            sum_of_price = sum_of_price + Double.parseDouble(String.valueOf(h.getTotalAmount()));
            sum_of_amount = sum_of_amount + Double.parseDouble(String.valueOf(h.getCGST()));
            sum_of_BV = sum_of_BV + Double.parseDouble(String.valueOf(h.getSGST()));
            sum_of_qty = sum_of_qty + Double.parseDouble(String.valueOf(h.getIGST()));
            sum_of_TotBV = sum_of_TotBV + Double.parseDouble(String.valueOf(h.getGrossamount()));
            sum_of_netAmt = sum_of_netAmt + Double.parseDouble(String.valueOf(h.getWalletdiscount()));
            sum_of_cgst = sum_of_cgst + Double.parseDouble(String.valueOf(h.getNetAmount()));
            sum_of_sgst = sum_of_sgst + Double.parseDouble(String.valueOf(h.getTpv()));

        }
        price.setText("" + sum_of_price);
        totalAmount.setText("" + sum_of_amount);
        bv.setText("" + sum_of_BV);
        qty.setText("" + sum_of_qty);
        totalBV.setText("" + sum_of_TotBV);
        netAmt.setText("" + sum_of_netAmt);
        cgst.setText("" + sum_of_cgst);
        sgst.setText("" + sum_of_sgst);
    }

    /**
     * Same totals and target views as getSum, except that totalBV receives the gross pending
     * amount instead of the gross amount.
     */
    public void getPendingSum(TextView price, TextView  totalAmount, TextView bv, TextView qty, TextView totalBV, TextView netAmt, TextView cgst, TextView sgst) {
        sum_of_taxAmt = 0;
        sum_of_netAmt = 0;
        sum_of_TotBV = 0;
        sum_of_BV = 0;
        sum_of_qty = 0;
        sum_of_price = 0;
        sum_of_taxPrice = 0;
        sum_of_igst = 0;
        sum_of_sgst = 0;
        sum_of_cgst = 0;
        sum_of_amount = 0;
        for (int i = 0; i < arrls.size(); i++) {
            PurchaseListData h = (PurchaseListData) arrls.get(i);
            sum_of_price = sum_of_price + Double.parseDouble(String.valueOf(h.getTotalAmount()));
            sum_of_amount = sum_of_amount + Double.parseDouble(String.valueOf(h.getCGST()));
            sum_of_BV = sum_of_BV + Double.parseDouble(String.valueOf(h.getSGST()));
            sum_of_qty = sum_of_qty + Double.parseDouble(String.valueOf(h.getIGST()));
            // The only column that differs from getSum, used for pending purchases.
            sum_of_TotBV = sum_of_TotBV + Double.parseDouble(String.valueOf(h.getGrossPendingamount()));
            sum_of_netAmt = sum_of_netAmt + Double.parseDouble(String.valueOf(h.getWalletdiscount()));
            sum_of_cgst = sum_of_cgst + Double.parseDouble(String.valueOf(h.getNetAmount()));
            sum_of_sgst = sum_of_sgst + Double.parseDouble(String.valueOf(h.getTpv()));

        }
        price.setText("" + sum_of_price);
        totalAmount.setText("" + sum_of_amount);
        bv.setText("" + sum_of_BV);
        qty.setText("" + sum_of_qty);
        totalBV.setText("" + sum_of_TotBV);
        netAmt.setText("" + sum_of_netAmt);
        cgst.setText("" + sum_of_cgst);
        sgst.setText("" + sum_of_sgst);
    }
}
