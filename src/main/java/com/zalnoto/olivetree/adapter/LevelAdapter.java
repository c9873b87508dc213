/*
 * Lists level information under a header row. Each LeveInformationData is bound through
 * LevelInfoHolder together with its row position.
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

public class LevelAdapter extends RecyclerView.Adapter<LevelInfoHolder> {

    private Context con;
    /**
     * type is never assigned in this class, so it keeps its default value 0.
     */
    private int res,type;

    private ArrayList arrls;
    private String header[];

    public LevelAdapter(Context con , int res, ArrayList arrls,String header[]) {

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

        if (position>0)
        {
            // Because type stays 0, every data row takes this branch. Any other value would leave
            // data rows unbound.
            switch (type){
                case 0:
            holder.setLevelInfo((LeveInformationData) arrls.get(position-1), position);
                    System.out.print("adatptersatae--"+arrls);
                    break;
            }

        } else
        {
            holder.setHeaders();
        }
    }

    @Override
    public int getItemCount() {
        // Includes the header row, so an empty list still yields one row.
        return arrls.size()+1;
    }
}
