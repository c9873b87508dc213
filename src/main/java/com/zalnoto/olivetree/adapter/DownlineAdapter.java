/*
 * Lists downline members under a header row. The type fixed at construction decides which
 * DownlineData binding the holder applies to data rows, and type is also passed to each
 * Downline_holder.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnoto.olivetree.holder.Downline_holder;
import com.zalnoto.olivetree.model.DownlineData;

import java.util.ArrayList;

public class DownlineAdapter extends RecyclerView.Adapter<Downline_holder> {

    private Context con;
    private int res,type;

    private ArrayList arrls;
    private String header[];

    public DownlineAdapter(Context con , int res, ArrayList arrls, String[] header,int type) {

        this.con = con;
        this.res = res;
        this.arrls = arrls;
        this.type = type;
        this.header = header;
    }

    @Override
    public Downline_holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(con).inflate(res, parent, false);

        Downline_holder downline_holder = new Downline_holder(con,view,header,type);

        return downline_holder;
    }

    @Override
    public void onBindViewHolder(Downline_holder holder, int position) {

        if (position>0){
            // Type 0 binds the full downline row, 1 the left team and 2 the right team. Any other
            // value leaves data rows unbound.
            switch (type){
                case 0:
                    holder.setDownlineData((DownlineData) arrls.get(position-1));
                    break;
                case 1:
                    holder.setLeftTeam((DownlineData) arrls.get(position-1));
                    break;
                case 2:
                    holder.setRightTeam((DownlineData) arrls.get(position-1));
                    break;
            }

        } else {
            holder.setHeaders();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header row too, so a list of 5 gives 6 rows.
        return arrls.size()+1;
    }
}
