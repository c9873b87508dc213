/*
 * Lists placement tree members with their id, name and a Left or Right side label. A tap on the
 * row or on its detail button is reported back to the hosting context. The context must implement
 * the nested SelectedData interface. Both click handlers are rebuilt on every bind and capture
 * that bind's position and data.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.model.PlacementTreeData;

import java.util.ArrayList;

public class PlacementTreeAdapter extends RecyclerView.Adapter<PlacementTreeAdapter.Holder> {

    private Context con;
    private int res;

    private ArrayList <PlacementTreeData> arrls;
    /**
     * Built once from the constructor's context and reused for every holder.
     */
    private LayoutInflater inflater;

    public PlacementTreeAdapter(Context con ,int res,ArrayList <PlacementTreeData> arrls) {

        this.con = con ;
        this.res = res;
        this.arrls = arrls;
        this.inflater = LayoutInflater.from(con);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(res, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // Cast on each bind; throws ClassCastException if the context does not implement
        // SelectedData.
        final SelectedData click = (SelectedData) con;

        final PlacementTreeData data = arrls.get(position);

        holder.lblMemberId.setText(data.getDistributorId());
        holder.lblMemberName.setText(data.getDitributorName());


        // Setting the listeners on every bind replaces those left from a recycled holder's
        // previous item, so a click reports the item last bound.
        holder.btnViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                click.onButtonClick(position,data);

            }
        });

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                click.onItemSelect(position,data);
            }
        });

        // Only the first row is labelled Left; every later row is labelled Right.
        if (position==0)

            holder.txtSide.setText("Left");
        else

            holder.txtSide.setText("Right");

    }

    @Override
    public int getItemCount() {
        return arrls.size();
    }


    public class Holder extends RecyclerView.ViewHolder {

        /**
         * The whole row view, kept so onBindViewHolder can attach the row-level click handler.
         */
        View view;
        TextView lblMemberId,lblMemberName, txtSide;
        Button btnViewDetail;



        public Holder(View itemView) {
            super(itemView);

            view = itemView;

            lblMemberId = (TextView) itemView.findViewById(R.id.lblID);
            lblMemberName = (TextView) itemView.findViewById(R.id.lblName);
            txtSide = (TextView) itemView.findViewById(R.id.txtSide);

            btnViewDetail = (Button) itemView.findViewById(R.id.btnViewDetail);



        }
    }

    /**
     * Callback the hosting context implements. onButtonClick handles the detail button and
     * onItemSelect a tap on the row view; each receives the bound position and data.
     */
    public interface SelectedData{

        void onButtonClick(int pos, PlacementTreeData data);

        void onItemSelect(int pos, PlacementTreeData data);

    }
}
