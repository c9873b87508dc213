/*
 * Lets a member send a free-text complaint. Tapping submit runs addComplaint, which rejects empty
 * text. Otherwise it shows the progress dialog and posts the member id and the trimmed text under
 * the tag "AddComplaint". WResponse shows the server's "Data" message or a parsing error, and
 * ErrorResponse turns Volley failures into error dialogs; both dismiss the progress dialog first.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.util.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class ComplaintActivity extends AppActivityClass {
    private Context mContext;
    private EditText eTextComplaint;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this window is visible and the screen is kept on, the lock screen may still
        // activate as usual.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setContentView(R.layout.activity_complaint);
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        // Called after setContentView so the views it looks up exist.
        initialize();
    }

    private void initialize() {
        eTextComplaint = (EditText) findViewById(R.id.eTextComplaint);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        // The activity is the click listener; onClick dispatches on the view id, so only btnSubmit
        // triggers a send.
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                addComplaint();
                break;
        }
    }

    /**
     * An empty or whitespace-only field is rejected; the text is sent trimmed.
     */
    private void addComplaint() {
        if (eTextComplaint.getText().toString().trim().length() == 0) {
            Util.showDialog(mContext, "Please Type A Message First.", "Data Error");
        } else {
            // Dismissed again in WResponse or ErrorResponse, whichever runs.
            prg.show();
            HashMap<String, String> params = new HashMap<String, String>();
            // The key names, with their capitals, are the field names sent to the server.
            params.put("Memberid", reg.getMemberId());
            params.put("Complaint", eTextComplaint.getText().toString().trim());
            Webrequest("AddComplaint", params, new ServerResponse(mContext));
        }
    }

    @Override
    public void WResponse(String Response, String Tag) {
        // Dismissed before parsing so the progress dialog closes even when parsing fails.
        prg.dismiss();
        switch (Tag) {
            case "AddComplaint":
                try {
                    JSONObject jsonObject = new JSONObject(Response);
                    String msg = jsonObject.getString("Data");
                    // The screen finishes when the reply's dialog is closed.
                    Util.showDialogForFinish(mContext, msg, "Response");
                } catch (Exception e) {
                    e.fillInStackTrace();
                    // If the reply is not JSON or has no "Data" string, an error dialog is shown.
                    // The screen then stays open, with the text still in the field.
                    Util.showDialog(mContext, "Error in Data Parsing", "Error");
                }
                break;
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, String Tag) {
        error.printStackTrace();
        prg.dismiss();
        // Only the listed Volley error types produce a dialog. AuthFailureError is reported with
        // the same no-connection text as NetworkError.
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
