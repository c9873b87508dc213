/*
 * Shows a list of meeting titles and forwards taps to the hosting context as a position and a
 * title. The constructor casts the context to MenuItemClickListener, so that context must
 * implement it. Each holder installs its click handler once and resolves the tapped item from the
 * adapter position at tap time.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.interfaces.MenuItemClickListener;
import com.zalnoto.olivetree.model.MeetingListData;

import java.util.List;

public class MeetingsAdapter extends RecyclerView.Adapter<MeetingsAdapter.MyViewHolder> {
    private Context context;
    private List<MeetingListData> mList;

    private MenuItemClickListener mMenuItemClikListener = null;

    public MeetingsAdapter(Context context, List<MeetingListData> mList) {
        this.context = context;
        this.mList = mList;
        // Throws ClassCastException if the context does not implement MenuItemClickListener.
        mMenuItemClikListener = (MenuItemClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meetings_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MeetingListData meetingListData = mList.get(position);
        // Only the title is bound; the holder keeps no reference to the MeetingListData.
        holder.tvTitle.setText(meetingListData.getTitle());
    }

    @Override
    public int getItemCount() {
        // There is no header row here, so positions map directly to list indices.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() returns -1 while a layout is pending; such a tap is
                    // ignored, as mList.get(-1) would throw.
                    if (mMenuItemClikListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mMenuItemClikListener.onMenuItemClick(getAdapterPosition(), mList.get(getAdapterPosition()).getTitle());
                    }
                }
            });
        }
    }
}
