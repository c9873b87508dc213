/*
 * Shows news entries as a numbered list, each with a date, its text and an HTML rendering of that
 * text. Taps go to the hosting context as a position and the entry's date. The constructor casts
 * the context to MenuItemClickListener. Each holder sets its click handler once and finds the
 * entry by adapter position when tapped.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.interfaces.MenuItemClickListener;
import com.zalnoto.olivetree.model.NewsListData;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {
    private Context context;
    private List<NewsListData> newsList;

    private MenuItemClickListener mMenuItemClikListener = null;

    public NewsAdapter(Context context, List<NewsListData> newsList) {
        this.context = context;
        this.newsList = newsList;
        // Throws ClassCastException if the context does not implement MenuItemClickListener.
        mMenuItemClikListener = (MenuItemClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NewsListData newsListData = newsList.get(position);
        // tvTitle shows the entry's date, not a title.
        holder.tvTitle.setText(newsListData.getOndate());
        holder.tvDetail.setText(newsListData.getNewstext());
        // Numbering is 1-based, so position 0 shows "1. ".
        holder.tvSno.setText((position + 1) + ". ");

        // The same news text is rendered as HTML in the WebView with empty base and history URLs,
        // while tvDetail shows it as plain text.
        holder.news.loadDataWithBaseURL("", newsListData.getNewstext(), "text/html", "UTF-8", "");
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDetail, tvSno;
        private WebView news;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvDetail = (TextView) view.findViewById(R.id.tvDetail);
            tvSno = (TextView) view.findViewById(R.id.tvSno);
            news = (WebView) view.findViewById(R.id.news);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMenuItemClikListener != null) {
                        // Reads the entry at tap time through getAdapterPosition and passes its
                        // date string as the item label.
                        mMenuItemClikListener.onMenuItemClick(getAdapterPosition(), newsList.get(getAdapterPosition()).getOndate());
                    }
                }
            });
        }
    }
}
