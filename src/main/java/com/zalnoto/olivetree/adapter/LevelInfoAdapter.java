/*
 * Lists level information under a header row, with one layout supplied by the caller for both the
 * header and the data rows. LevelInfoHolder fills each row.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnoto.olivetree.holder.LevelInfoHolder;
import com.zalnoto.olivetree.model.LeveInformationData;

import java.util.ArrayList;

public class LevelInfoAdapter extends RecyclerView.Adapter<LevelInfoHolder> {

    private Context con;
    private int res;

    private ArrayList arrls;
    private String header[];

    public LevelInfoAdapter(Context con , int res, ArrayList arrls,String header[]) {
        this.con = con;
        this.res = res;
        this.arrls = arrls;
        this.header=header;
    }

    @Override
    public LevelInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(con).inflate(res, parent, false);

        LevelInfoHolder levelInfoHolder = new LevelInfoHolder(con,view,header);

        return levelInfoHolder;

    }

    @Override
    public void onBindViewHolder(LevelInfoHolder holder, int position) {

        if (position>0){
            // Row p shows item p - 1 and also receives p itself. With 2 items, rows 1 and 2 map to
            // indices 0 and 1.
            holder.setLevelInfo((LeveInformationData) arrls.get(position-1), position);
            // Prints the whole list to standard output on every bind.
            System.out.print("adatptersatae--"+arrls);

        } else {
            holder.setHeaders();
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the header row.
        return arrls.size()+1;
    }


}
