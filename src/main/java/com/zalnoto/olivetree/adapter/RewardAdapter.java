/*
 * Shows reward records under a header row, with every row handled by a Reward_holder. Position 0
 * calls setHeaders and each later position shows the reward one place earlier in the list.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnoto.olivetree.holder.Reward_holder;
import com.zalnoto.olivetree.model.RewardData;

import java.util.ArrayList;

public class RewardAdapter extends RecyclerView.Adapter<Reward_holder> {
    private Context con;
    private int res;
    private ArrayList<RewardData> rewardList;
    private String[] headerReward;

    public RewardAdapter(Context mcon, int mres, String[] headers, ArrayList<RewardData> report) {
        this.con=mcon;
        this.res=mres;
        this.rewardList = report;
        this.headerReward=headers;
    }

    @Override
    public Reward_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v_item = LayoutInflater.from(con).inflate(res, parent, false);
        return new Reward_holder(con,v_item,headerReward);
    }

    @Override
    public void onBindViewHolder(Reward_holder holder, int position) {
        // Data rows are offset by one for the header, so position 1 shows rewardList.get(0).
        if (position > 0)
            holder.setReward(rewardList.get(position - 1), position);
        else
            holder.setHeaders();
    }

    @Override
    public int getItemCount() {
        // Counts the header row as well, so an empty reward list still shows one row.
        return rewardList.size() + 1;
    }
}
