/*
 * Shows dashboard menu tiles, each with a name and an icon taken from a GridDataDashBoard, and
 * reports taps to the hosting context. The context given to the constructor also serves as the
 * click listener. onBindViewHolder only fills the views. The click handler is installed once per
 * holder and reads the adapter position at tap time to find the tapped entry.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.interfaces.MenuItemClickListener;
import com.zalnoto.olivetree.model.GridDataDashBoard;

import java.util.List;

public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.MyViewHolder> {
    private Context context;
    private List<GridDataDashBoard> dashBoardMenuData;

    private MenuItemClickListener mMenuItemClikListener = null;

    public DashBoardAdapter(Context context, List<GridDataDashBoard> dashBoardMenuList) {
        this.context = context;
        this.dashBoardMenuData = dashBoardMenuList;
        // The cast throws ClassCastException unless the context implements MenuItemClickListener.
        mMenuItemClikListener = (MenuItemClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GridDataDashBoard dashboard = dashBoardMenuData.get(position);
        holder.tvMenuName.setText(dashboard.getName());
        // getImageId must return a drawable resource id, because setImageResource resolves it as
        // one.
        holder.ivMenuIcon.setImageResource(dashboard.getImageId());

    }

    @Override
    public int getItemCount() {
        return dashBoardMenuData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMenuName;
        private ImageView ivMenuIcon;
        private LinearLayout mLayout;

        public MyViewHolder(View view) {
            super(view);
            tvMenuName = (TextView) view.findViewById(R.id.tv_title);
            ivMenuIcon = (ImageView) view.findViewById(R.id.iv_dashboard);
            mLayout = (LinearLayout) view.findViewById(R.id.ll_background);

            // The listener is attached once, when the holder is created, not on every bind. So it
            // captures no position: it looks up the item with getAdapterPosition when tapped and
            // passes that entry's name.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMenuItemClikListener != null) {
                        mMenuItemClikListener.onMenuItemClick(getAdapterPosition(), dashBoardMenuData.get(getAdapterPosition()).getName());
                    }
                }
            });
        }
    }
}
