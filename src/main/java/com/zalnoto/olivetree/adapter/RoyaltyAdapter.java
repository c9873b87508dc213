/*
 * Shows royalty records under a header row, reusing Reward_holder for every row. Position 0 is
 * filled by setHeaders and each later position by setRoyalty with the list entry one place
 * earlier.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnoto.olivetree.holder.Reward_holder;
import com.zalnoto.olivetree.model.RoyaltyData;

import java.util.ArrayList;

public class RoyaltyAdapter extends RecyclerView.Adapter<Reward_holder> {
    private Context con;
    private int res;
    private ArrayList<RoyaltyData> royaltyList;
    private String[] headerRoyalty;

    public RoyaltyAdapter(Context mcon,int mres,String[] headers,ArrayList<RoyaltyData> report){
        this.con=mcon;
        this.res=mres;
        this.headerRoyalty=headers;
        this.royaltyList=report;
    }
    @Override
    public Reward_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v_item = LayoutInflater.from(con).inflate(res, parent, false);
        return new Reward_holder(con,v_item,headerRoyalty);
    }

    @Override
    public void onBindViewHolder(Reward_holder holder, int position) {
        // The minus one skips the header row, so position 2 shows royaltyList.get(1).
        if (position > 0)
            holder.setRoyalty(royaltyList.get(position - 1), position);
        else
            holder.setHeaders();
    }

    @Override
    public int getItemCount() {
        // Adds the header row, so the view always has at least one row.
        return royaltyList.size()+1;
    }
}
