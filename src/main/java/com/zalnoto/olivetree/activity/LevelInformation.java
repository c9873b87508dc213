/*
 * Shows a member's downline for one of five levels, one server page at a time. Choosing a Spinner
 * entry sets levelid and resets pageIndex to 1, while the prev and next menu items move pageIndex
 * within the chosen level. Each path posts a LevelInformation request carrying the password string
 * resource, member id, level number and page. WResponse parses the Data array into
 * LeveInformationData rows, sets End when the page is empty and installs a LevelInfoAdapter with
 * the header_level_info headings. The RecyclerView is bound only in onAttachedToWindow.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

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
import com.zalnoto.olivetree.adapter.LevelInfoAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.LeveInformationData;
import com.zalnoto.olivetree.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelInformation extends AppActivityClass implements AdapterView.OnItemSelectedListener {
    private RecyclerView recycle;
    private Spinner level;
    private Context context;
    private ArrayList arrls;
    private String[] headers;
    private int type = -1;
    /**
     * These are labels only; the request sends position plus one, so their order must match the
     * level numbers the server expects.
     */
    String[] level_info = { "Level 1","Level 2", "Level 3", "Level 4","Level 5"};
    /**
     * Stays 0 until the first selection.
     */
    int levelid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_information);
        level = (Spinner) findViewById(R.id.level);
        context= this;
        // Android's Spinner reports its initial selection to this listener, so the Level 1 request
        // normally goes out without user action.
        level.setOnItemSelectedListener(this);
        /*Level Information*/
        headers=getResources().getStringArray(R.array.header_level_info);
        type = getIntent().getIntExtra("TYPE", type);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, level_info);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        level.setAdapter(adapter);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // recycle is bound here, not in onCreate, so it stays null until the window is attached;
        // WResponse relies on this having run before a reply arrives.
        recycle=(RecyclerView) findViewById(R.id.recycle);
    }

    /**
     * For the page index functionality
     */

    String pageindex="1";
    /**
     * Shared by the menu paging and onItemSelected, which resets it to 1 for each new level.
     */
    int pageIndex=1;
    /**
     * Set when a reply holds no rows, so "next" stops past the last page.
     */
    private boolean End = false;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report_detail, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.action_prev) {
            // Prev stops at 1 and next stops once End is set; e.g. an empty page 4 blocks next,
            // and prev returns to page 3.
            if (pageIndex > 1) {
                pageIndex--;
                getData();
            }
        } else if (item.getItemId() == R.id.action_next) {
            if (!End) {
                pageIndex++;
                getData();
            }
        }
        return true;
    }
    /**
     * Resends the current level at the current pageIndex; onItemSelected builds the identical
     * request, so a change to these parameters belongs in both places.
     */
    private void getData() {
         prg.show();
        String method = "LevelInformation";
        Map<String, String> param = new HashMap<>();
        // Each request carries the password string resource along with the member id.
        param.put("passwd", getString(R.string.password));
        param.put("Memberid", reg.getMemberId());
        param.put("levelno", String.valueOf(levelid));
        // Both numbers go out as decimal strings, e.g. level 3, page 2 as "3" and "2".
        param.put("pageindex", String.valueOf(pageIndex));
        Webrequest(method, param, new ServerResponse(LevelInformation.this));
    }

    @Override
    public void WResponse(String response, String method) {
       prg.dismiss();
        // Only LevelInformation replies are handled; others are ignored once the progress dialog
        // has closed.
        if(method.equals("LevelInformation")){
            try {
                JSONObject object = new JSONObject(response);
                JSONArray data = object.getJSONArray("Data");
                System.out.println("Dili"+data);
                Type listType = new TypeToken<ArrayList<LeveInformationData>>() {
                }.getType();
                arrls = new Gson().fromJson(data.toString(), listType);
                // End records only whether this page was empty, so a short but non-empty page
                // still allows next.
                End = arrls.size() < 1;

                // An empty page shows the dialog and still installs an empty adapter, clearing
                // rows from the previous page or level.
                if (arrls.size() < 1)
                    Util.showDialog(LevelInformation.this, "No Data", "");
                LevelInfoAdapter adapter = new LevelInfoAdapter(LevelInformation.this, R.layout.item_level, arrls, headers);
                recycle.setAdapter(adapter);
            }catch (Exception e){
                e.printStackTrace();
                Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
            }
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

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 maps to level 1, e.g. picking "Level 3" at position 2 sends levelno 3, and
        // the page always restarts at 1 for a new level.
        levelid=level.getSelectedItemPosition()+1;
        pageIndex=1;
        // The request built from here on matches getData's, sent after the level and page reset.
        prg.show();
        String method = "LevelInformation";
        Map<String, String> param = new HashMap<>();
        param.put("passwd", getString(R.string.password));
        param.put("Memberid", reg.getMemberId());
        param.put("levelno", String.valueOf(levelid));
        param.put("pageindex", String.valueOf(pageIndex));
        Webrequest(method, param, new ServerResponse(LevelInformation.this));
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
