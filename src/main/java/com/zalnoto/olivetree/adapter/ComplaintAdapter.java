/*
 * Feeds a RecyclerView with one header row followed by one row per complaint record. Every row
 * uses the single layout the caller supplies, and each is filled through LevelInfoHolder.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnoto.olivetree.holder.LevelInfoHolder;
import com.zalnoto.olivetree.model.ComplaintListData;

import java.util.ArrayList;

public class ComplaintAdapter extends RecyclerView.Adapter<LevelInfoHolder> {

    private Context con;
    private int res;
    private ArrayList arrls;
    private String header[];

    public ComplaintAdapter(Context con , int res, ArrayList arrls,String header[]) {
        this.con = con;
        this.res = res;
        this.arrls = arrls;
        this.header=header;
    }

    @Override
    public LevelInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(con).inflate(res, parent, false);

        LevelInfoHolder complaintHolder = new LevelInfoHolder(con,view,header);

        return complaintHolder;

    }

    @Override
    public void onBindViewHolder(LevelInfoHolder holder, int position) {

        // Row 0 is the header and row p shows arrls.get(p - 1), so with 3 complaints rows 1 to 3
        // show items 0 to 2. Every element must be a ComplaintListData, or the cast throws.
        if (position>0)
        holder.setComplaintList((ComplaintListData) arrls.get(position-1), position);
        else
            holder.setHeaders();
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows one row.
        return arrls.size()+1;
    }


}
