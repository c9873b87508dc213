/*
 * Shows a wallet statement in a RecyclerView with a header row at position 0 and one WalletData
 * entry per later row. getSum walks the same list, adding or subtracting each amount by its
 * transaction type, and writes the net balance to a TextView.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnoto.olivetree.holder.WalletHolder;
import com.zalnoto.olivetree.model.WalletData;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletHolder> {
    private Context con;
    private int res;
    /**
     * Raw list; every element must be a WalletData, since both binding and getSum cast to it.
     */
    private ArrayList arrls;
    private String[] header;
    private double balance;

    public WalletAdapter(Context context, int layout, ArrayList arrayList, String[] headers) {
        this.con = context;
        this.res = layout;
        this.arrls = arrayList;
        this.header = headers;
        notifyDataSetChanged();
    }


    @Override
    public WalletHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(res, parent,   false);
        return new WalletHolder(con, view, header);
    }

    @Override
    public void onBindViewHolder(WalletHolder holder, int position) {
        // Rows after the header read the entry one index lower, so position 1 shows the first
        // statement line.
        if (position > 0)
            holder.setStatementData((WalletData) arrls.get(position - 1), position);
        else
            holder.setHeaders();
    }

    @Override
    public int getItemCount() {
        return arrls.size() + 1;
    }

    // Net balance: credits ("Cr") add, everything else subtracts
    public void getSum(TextView balanceView) {
        balance = 0;
        for (int i = 0; i < arrls.size(); i++) {
            WalletData h = (WalletData) arrls.get(i);
            // The match is case-sensitive, so only exactly "Cr" adds; entries Cr 100 and Dr 30
            // leave a balance of 70.0.
            if (h.getTType().equals("Cr"))
                balance = balance + Double.parseDouble(h.getAmount());
            else
                balance = balance - Double.parseDouble(h.getAmount());
        }
        balanceView.setText("" + balance);
    }
}
