/*
 * Loads a news list from the server as soon as the window is attached and shows it in a
 * RecyclerView through NewsAdapter. newsList and latestNews each post a request with no parameters
 * through the inherited Webrequest. WResponse routes the reply by name: distributornews fills the
 * list, and news renders the first item's HTML in a WebView. Both parsers dismiss the shared
 * progress dialog in a finally block, and ErrorResponse dismisses it and maps Volley failures to
 * dialogs.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.adapter.NewsAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.interfaces.MenuItemClickListener;
import com.zalnoto.olivetree.model.NewsListData;
import com.zalnoto.olivetree.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestNewsActivity extends AppActivityClass implements MenuItemClickListener {

    private WebView webNews;
    private Context mContext;
    /**
     * Starts empty and is replaced by the Gson result on each distributornews reply.
     */
    private ArrayList arrls=new ArrayList();
    private RecyclerView rvNews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_latest_news);
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));

        // Both views are bound in onCreate, before onAttachedToWindow sends the first request, so
        // the reply handlers can use them.
        webNews=(WebView)findViewById(R.id.news);
        rvNews=(RecyclerView) findViewById(R.id.rvNews);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The request is sent on every attach, so each attach refetches the list.
        newsList();
    }
    private void newsList(){
        prg.show();
        Map<String, String> param = new HashMap<>();
        // No parameters are sent; the request name alone selects the data, and WResponse later
        // uses the same name to choose the parser.
        Webrequest("distributornews", param, new ServerResponse(mContext));
    }

    private void latestNews() {
        prg.show();
        Map<String, String> param = new HashMap<>();
        Webrequest("news", param, new ServerResponse(mContext));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onMenuItemClick(int position, String text) {

    }

    @Override
    public void onMenuItemClick(int position, String text, int resID) {

    }
    @Override
    public void WResponse(String response, String method) {
        // Dispatches on the request name passed back with the reply; other names are ignored.
        switch (method) {
            case "news":
                getLatestNews(response);
                break;
            case "distributornews":
                getNewsList(response);
                break;
        }
    }
    private void getNewsList(String response){
        try {
            JSONObject object = new JSONObject(response);
            JSONArray data = object.getJSONArray("Data");

            Type type = new TypeToken<ArrayList<NewsListData>>() {
            }.getType();
            // Only JSONException is caught here; a Gson failure propagates, though the finally
            // block still dismisses progress.
            arrls = new Gson().fromJson(data.toString(), type);

            // An empty list shows the dialog and still installs an empty adapter, clearing any
            // earlier rows.
            if (arrls.size() < 1)
                Util.showDialog(mContext, "No Data", "");
            NewsAdapter adapter = new NewsAdapter(mContext, arrls);
            rvNews.setAdapter(adapter);
        }catch (JSONException e) {
            e.printStackTrace();
        } finally {
            prg.dismiss();
        }
    }
    private void getLatestNews(String response) {

        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONArray jsonArray = jsonObj.getJSONArray("Data");

            // Only the first element is shown; an empty Data array makes getJSONObject(0) throw,
            // which is caught and leaves the WebView unchanged.
            JSONObject childObject = jsonArray.getJSONObject(0);
            // Unlike getString, optString does not throw when NewsText is absent.
            String news = childObject.optString("NewsText");
            // The text is rendered as HTML with UTF-8 encoding and an empty base URL.
            webNews.loadDataWithBaseURL("", news, "text/html", "UTF-8", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            prg.dismiss();
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, String method) {
      error.printStackTrace();
        prg.dismiss();
        // Only these six Volley types get a dialog; any other VolleyError is only logged after the
        // progress dialog closes.
        if (error instanceof NetworkError)
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NetworkError");
        else if (error instanceof ServerError)
            Util.showDialog(mContext, "The server could not be found. \nPlease try again after some time!!", "ServerError!");
        else if (error instanceof AuthFailureError)
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "AuthFailureError!");
        else if (error instanceof ParseError)
            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
        else if (error instanceof NoConnectionError)
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NoConnectionError!");
        else if (error instanceof TimeoutError)
            Util.showDialog(mContext, "Connection TimeOut! Please check your internet connection.", "TimeoutError!");
    }
}
