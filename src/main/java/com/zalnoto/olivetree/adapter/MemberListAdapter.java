/*
 * Lists members under a header row, with stable ids and a separate view type for every position.
 * Row 0 holds the headers and row p holds member p - 1.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnoto.olivetree.holder.MemberListHolder;
import com.zalnoto.olivetree.model.MemberListData;

import java.util.ArrayList;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListHolder> {

    private Context con;
    private int res;
    private ArrayList arrls;
    private String header[];

    public MemberListAdapter(Context con , int res, ArrayList arrls,String header[] ) {

        this.con = con;
        this.res = res;
        this.arrls = arrls;
        this.header=header;

        // Stable ids let RecyclerView match rows across notifyDataSetChanged. Because getItemId
        // returns the position, an id follows the row slot, not the member.
        setHasStableIds(true);

        notifyDataSetChanged();
    }


    @Override
    public MemberListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(con).inflate(res, parent, false);
        MemberListHolder memberListHolder = new MemberListHolder(con,view,header);
        return memberListHolder;
    }

    @Override
    public void onBindViewHolder(MemberListHolder holder, int position) {

        if (position>0){
            // Row p binds member p - 1 and is also given p.
            holder.setMemberListData((MemberListData) arrls.get(position-1), position);
        } else {
            holder.setHeaders();
        }
    }

    @Override
    public int getItemCount() {
        return arrls.size()+1;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so row 3 always has id 3.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at the same position.
        // onCreateViewHolder therefore runs at least once for each distinct row shown.
        return position;
    }
}
