/*
 * Lists a member's complaints, shown as support tickets, between two chosen dates. The two date
 * buttons open a date picker. The list button runs checkComplaintList, which requires both button
 * texts to be non-empty before getComplaintList posts the member id and the two dates under the
 * tag "ComplaintList". WResponse parses the reply's "Data" array with Gson into ComplaintListData
 * items and shows them in the RecyclerView through a ComplaintAdapter, or else shows "No Data".
 * ErrorResponse maps Volley failures to dialogs.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.zalnoto.olivetree.adapter.ComplaintAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.ComplaintListData;
import com.zalnoto.olivetree.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplaintListActivity extends AppActivityClass {
    private RecyclerView recycle;
    private Context mContext;
    /**
     * The date buttons hold the chosen dates as their own text; empty text means no date has been
     * picked yet.
     */
    private Button btnStartDate, btnEndDate, btnPurchaseList;
    private TextView txtTitlememberDetails
;
    /**
     * Items from the most recent reply that had a "Data" array.
     */
    private ArrayList<ComplaintListData> arrls;
    private String title;
    /**
     * Column labels read from the header_complaint_list array and handed to the adapter.
     */
    private String[] headers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_list);
        mContext = this;
        // The title is read only when extras exist; without them it stays null when handed to the
        // toolbar.
        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra(getString(R.string.TITLE));
        }
        initialize();
    }

    private void initialize() {
        recycle = (RecyclerView) findViewById(R.id.recycle);
        btnStartDate = (Button) findViewById(R.id.btnStartDate);
        btnEndDate = (Button) findViewById(R.id.btnEndDate);
        btnPurchaseList = (Button) findViewById(R.id.btnPurchaseList);
        txtTitlememberDetails = (TextView) findViewById(R.id.txtTitlememberDetails);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        txtTitlememberDetails.setText(getString(R.string.support_ticket));
        btnStartDate.setOnClickListener(this);
        btnEndDate.setOnClickListener(this);
        btnPurchaseList.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both date buttons share one picker helper, which is given the tapped view.
            case R.id.btnStartDate:
            case R.id.btnEndDate:
                Util.DatePickerDialog(mContext, v);
                break;
            case R.id.btnPurchaseList:
                checkComplaintList();
                break;
            default:
                break;
        }
    }
    private void checkComplaintList() {
        // The start date is checked first, and only the first missing date is reported.
        if (btnStartDate.getText().toString().trim().length() == 0) {
            Util.showDialog(mContext, "Please select date from", "Data Error");
        } else if (btnEndDate.getText().toString().trim().length() == 0) {
            Util.showDialog(mContext, "Please select date to", "Data Error");
        } else {
            getComplaintList();
        }
    }

    private void getComplaintList() {
        prg.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberid", reg.getMemberId());
        // Dates are sent as the trimmed button text, in the format shown on the button.
        params.put("fromdate", btnStartDate.getText().toString().trim());
        params.put("todate", btnEndDate.getText().toString().trim());
        Webrequest("ComplaintList", params, new ServerResponse(mContext));
    }

    @Override
    public void WResponse(String Response, String Tag) {
        try {
            // Tag is not checked, since this screen sends only the ComplaintList request. The
            // headers are reloaded on every reply.
            headers = getResources().getStringArray(R.array.header_complaint_list);
            JSONObject jsnobj = new JSONObject(Response);
            // Data is either the text "No Data", matched in any letter case, or an array.
            // Android's org.json getString returns an array as its JSON text, so this test does
            // not throw before getJSONArray runs.
            if (!jsnobj.getString("Data").equalsIgnoreCase("No Data")) {
                JSONArray jsnary = jsnobj.getJSONArray("Data");
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<ComplaintListData>, which Gson needs to build typed items.
                Type listType = new TypeToken<ArrayList<ComplaintListData>>() {
                }.getType();
                arrls = new Gson().fromJson(jsnary.toString(), listType);
                // An empty array, as in "Data": [], shows "No Data" but still installs an adapter
                // with zero items, clearing rows from any earlier search.
                if (arrls.size() < 1 ) {
                    Util.showDialog(mContext, "No Data", "");
                }
                ComplaintAdapter adapter = new ComplaintAdapter(mContext, R.layout.item_complaint,
                        arrls, headers);
                recycle.setAdapter(adapter);
            } else {
                // Here the adapter is not replaced, so rows from an earlier search stay on screen
                // under the dialog.
                Util.showDialog(mContext, "No Data", "");
            }
        } catch (Exception ex) {
            // On a parse failure the list is left unchanged and the error is shown.
            ex.fillInStackTrace();
            Util.showDialog(mContext, "Error in Data Parsing", "Error");
        } finally {
            // Runs on every path, including parse failures, so the progress dialog never stays up
            // after a reply.
            prg.cancel();
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, String Tag) {
        error.printStackTrace();
        prg.dismiss();
        // Only the listed Volley error types produce a dialog; other errors print their stack
        // trace and dismiss the progress dialog.
        if (error instanceof NetworkError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NetworkError");
        } else if (error instanceof ServerError) {
            Util.showDialog(mContext, "The server could not be found. \nPlease try again after some time!!", "ServerError!");
        } else if (error instanceof AuthFailureError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "AuthFailureError!");
        } else if (error instanceof ParseError) {
            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
        } else if (error instanceof NoConnectionError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NoConnectionError!");
        } else if (error instanceof TimeoutError) {
            Util.showDialog(mContext, "Connection TimeOut! Please check your internet connection.", "TimeoutError!");
        }
    }
}
