/*
 * Shows a member's downline report for a chosen date range, one server page at a time. onCreate
 * reads the title extra and builds the toolbar, initialize binds the views and fills both date
 * buttons with today in dd/MM/yyyy, and onAttachedToWindow wires the click handlers. Show Data
 * copies the button texts into fromDate and toDate and calls getData, as do the prev and next menu
 * items, which only move pageIndex. getData posts the request through the inherited Webrequest.
 * WResponse parses the Data array, sets End and fills the RecyclerView according to the reply
 * name, while ErrorResponse maps Volley failures to dialogs.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zalnoto.olivetree.adapter.DownlineAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.DownlineData;
import com.zalnoto.olivetree.util.Util;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for all three buttons, so onClick below receives their
 * clicks, and type plus the submitted dates decide the request keys in getData.
 */
public class DownlineActivity extends AppActivityClass {

    private Context mContext;
    private RecyclerView recycle;
    private Button btnFromDate, btnToDate, btnSubmit;
    private LinearLayout llBottom;
    private TextView txtTotalDirects, txtTitlememberDetails;

    /**
     * Report variant read from the TYPE extra, staying -1 when the extra is absent; only 0 is
     * tested, and the value is passed on to each DownlineAdapter.
     */
    private int type = -1;
    /**
     * Rows of the latest reply as parsed by Gson into DownlineData; replaced on every reply, and
     * its size drives End and the total shown.
     */
    private ArrayList arrls;
    /**
     * Column headings for the adapter, chosen per reply: header_downline_direct for
     * UserDownlineDirect, header_Team for both team replies.
     */
    private String[] headers;
    private String title;
    /**
     * The range last submitted with Show Data; paging reuses these values instead of rereading the
     * buttons, so an edited date takes effect only after Show Data is pressed again.
     */
    private String fromDate, toDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline);
        mContext = this;

        // The title extra is optional; without extras title stays null, and both the toolbar and
        // the header text receive null.
        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra(getString(R.string.TITLE));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // With the toolbar's own title hidden, the title set below does not show there; initialize
        // puts it in txtTitlememberDetails instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));

        initialize();
    }

    private void initialize() {

        // Both date buttons start at today in this dd/MM/yyyy pattern, the same pattern onClick
        // uses to parse the From button's tag.
        SimpleDateFormat mdFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();

        btnFromDate = (Button) findViewById(R.id.btnFromDate);
        btnToDate = (Button) findViewById(R.id.btnToDate);
        btnSubmit = (Button) findViewById(R.id.btnShowData);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        txtTotalDirects = (TextView) findViewById(R.id.txtTotalDirects);
        txtTitlememberDetails = (TextView) findViewById(R.id.txtTitlememberDetails);
        recycle = (RecyclerView) findViewById(R.id.recycle);

        // Falls back to the -1 set on the field when the TYPE extra is missing.
        type = getIntent().getIntExtra("TYPE", type);

        txtTitlememberDetails.setText(title);
        btnFromDate.setText(mdFormat.format(date));
        btnToDate.setText(mdFormat.format(date));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Listeners are attached here, after initialize has bound the buttons during onCreate, so
        // these fields are already set.
        btnFromDate.setOnClickListener(DownlineActivity.this);
        btnToDate.setOnClickListener(DownlineActivity.this);
        btnSubmit.setOnClickListener(DownlineActivity.this);

        // Any change to the From text re-enables the To button, so an end date can be picked after
        // a new start date.
        btnFromDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnToDate.setEnabled(true);
            }
        });
    }

    /**
     * For the page index functionality
     */
    private int pageIndex = 1;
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

        // Worked case: on page 3 an empty reply sets End, so next is ignored; prev moves to page 2
        // and refetches, and a non-empty reply clears End again. On page 1 prev does nothing.
        if (item.getItemId() == R.id.action_prev) {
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

    private void getData() {
        // The total bar is hidden for every fetch and reappears only for a non-empty
        // UserDownlineDirect reply, so an old count never sits over new rows.
        llBottom.setVisibility(View.GONE);
        prg.show();
        Map<String, String> param = new HashMap<>();
        param.put("Memberid", reg.getMemberId());
        // The page goes out as a decimal string, e.g. page 2 becomes "2".
        param.put("pageindex", pageIndex + "");
        // The date key names differ per report: type 0 sends datefrom/dateto, and any other value,
        // including the default -1, sends fromdate/todate.
        if (type == 0) {
            param.put("datefrom", fromDate);
            param.put("dateto", toDate);
        } else {
            param.put("fromdate", fromDate);
            param.put("todate", toDate);
        }
        // The request name comes from the inherited method field, not from anything set here;
        // WResponse must recognise that name for the reply to be shown.
        Webrequest(method, param, new ServerResponse(mContext));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFromDate:
                Util.DatePickerDialog(mContext, view);
                break;
            case R.id.btnToDate:
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    // The lower bound for the end date comes from the From button's tag, not its
                    // text; a missing tag casts to null, and a null or non dd/MM/yyyy tag throws,
                    // is logged here, and no picker opens.
                    long startDate = formatter.parse((String) btnFromDate.getTag()).getTime();
                    Util.DatePickerDialog(mContext, view, startDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnShowData:
                // The button texts are the only source of the range, and every new search restarts
                // at page 1.
                fromDate = btnFromDate.getText().toString();
                toDate = btnToDate.getText().toString();
                pageIndex = 1;

                // Both buttons start filled with today, so these checks only trip if a button's
                // text has been emptied.
                if (fromDate.length() == 0)
                    Util.showDialog(mContext, "Please Enter a From Date", "Data Error");
                else if (toDate.length() == 0)
                    Util.showDialog(mContext, "Please Enter a To Date", "Data Error");
                else
                    getData();
                break;
        }
    }

    @Override
    public void WResponse(String response, String method) {
       // Progress is dismissed before dispatch, so it closes for every reply, whichever branch
       // runs.
       prg.dismiss();
        // Replies are routed by request name; any name other than these three is ignored.
        if(method.equals("UserDownlineDirect")){
        try {
            headers=getResources().getStringArray(R.array.header_downline_direct);
            JSONObject object = new JSONObject(response);
            // getJSONArray throws if Data is missing or not an array, which lands in the catch and
            // shows the parse error dialog.
            JSONArray data = object.getJSONArray("Data");
            Type listType = new TypeToken<ArrayList<DownlineData>>() {
            }.getType();
            arrls = new Gson().fromJson(data.toString(), listType);
            // End records only whether this page was empty; a short but non-empty page still
            // allows next.
            End = arrls.size() < 1;
            // For the direct list an empty page shows only the dialog and keeps the previous
            // adapter, and the total bar stays hidden from getData.
            if (arrls.size() < 1)
                Util.showDialog(mContext, "No Data", "");
            else {
                llBottom.setVisibility(View.VISIBLE);
                // The total is the row count of this page alone, e.g. a page of 20 rows shows 20,
                // not a sum across pages.
                txtTotalDirects.setText(String.valueOf(arrls.size()));

                DownlineAdapter adapter = new DownlineAdapter(mContext, R.layout.item_downline, arrls, headers, type);
                recycle.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
        }
        }else if(method .equals("LeftTeam")){
            try {
                headers=getResources().getStringArray(R.array.header_Team);
                JSONObject object = new JSONObject(response);
                JSONArray data = object.getJSONArray("Data");
                Type listType = new TypeToken<ArrayList<DownlineData>>() {
                }.getType();
                arrls = new Gson().fromJson(data.toString(), listType);
                End = arrls.size() < 1;
                if (arrls.size() < 1)
                    Util.showDialog(mContext, "No Data", "");
                // Unlike the direct list, the team replies install an adapter even when empty,
                // which clears the list, and they never show the total bar.
                DownlineAdapter adapter = new DownlineAdapter(mContext, R.layout.item_downline, arrls, headers, type);
                recycle.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
                Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
            }

        }else if(method .equals("RightTeam")){
            try {
                // Same handling as LeftTeam, including the adapter being replaced on an empty
                // page.
                headers=getResources().getStringArray(R.array.header_Team);
                JSONObject object = new JSONObject(response);
                JSONArray data = object.getJSONArray("Data");
                Type listType = new TypeToken<ArrayList<DownlineData>>() {
                }.getType();
                arrls = new Gson().fromJson(data.toString(), listType);
                End = arrls.size() < 1;
                if (arrls.size() < 1)
                    Util.showDialog(mContext, "No Data", "");
                DownlineAdapter adapter = new DownlineAdapter(mContext, R.layout.item_downline, arrls, headers, type);
                recycle.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
                Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
            }

        }
    }

    @Override
    public void ErrorResponse(VolleyError error, String method) {
        error.printStackTrace();
        prg.dismiss();
        // Only these six Volley types get a dialog, and AuthFailureError reuses the connection
        // message under its own title; any other VolleyError is only logged.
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
