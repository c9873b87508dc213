/*
 * Lets a signed-in member change their password. onClick runs check, which validates the three
 * fields; only if all pass does it call changePass. changePass shows the progress dialog and sends
 * the member id with the old and new passwords under the tag "changepassword". The reply arrives
 * in WResponse, which shows the server's message in a dialog whose Ok button closes the screen,
 * while ErrorResponse maps Volley failures to error dialogs. The progress dialog prg and the
 * member store reg come from AppActivityClass.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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

public class ChangePasswordActivity extends AppActivityClass {
    private Context mContext;
    private EditText eTextOldPass, eTextNewPass,eTextConfirmPass;
    private Button btnUpdatePass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Kept as the context for every dialog this screen shows, including those raised from the
        // network callbacks.
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        // Must follow setContentView, since initialize looks up views in the inflated layout.
        initialize();
    }

    private void initialize() {
        eTextOldPass = (EditText) findViewById(R.id.eTextOldPass);
        eTextNewPass = (EditText) findViewById(R.id.eTextNewPass);
        eTextConfirmPass = (EditText) findViewById(R.id.eTextConfirmPass);
        btnUpdatePass = (Button) findViewById(R.id.btnUpdatePass);
        // The activity is the listener, and onClick does not check which view was tapped, so any
        // view registered here starts validation.
        btnUpdatePass.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow closes the screen; the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        check();
    }

    /**
     * Checks run in order and only the first failure is shown. The new password is counted
     * trimmed, as it is sent, so input of only spaces is refused.
     */
    private void check() {
        // The current password is tested untrimmed, so a value of only spaces passes this test,
        // though it is trimmed when sent.
        if (eTextOldPass.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please enter Current Password.", "Data Error");
        } else if (eTextNewPass.getText().toString().trim().length() == 0) {
                Util.showDialog(mContext, "Please enter New Password.", "Data Error");
        } else if (eTextConfirmPass.getText().toString().trim().length() == 0) {
            Util.showDialog(mContext, "Please Confirm Password.", "Data Error");
        }
        else if (!eTextConfirmPass.getText().toString().equals(eTextNewPass.getText().toString())) {
            Util.showDialog(mContext, "Please Confirm Correct Password.", "Data Error");
        }
        else {
            changePass();
        }
    }

    private void changePass() {
        // Shown before the request; WResponse or ErrorResponse dismisses it.
        prg.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Memberid", reg.getMemberId());
        params.put("password", eTextOldPass.getText().toString().trim());
        params.put("newpassword", eTextNewPass.getText().toString().trim());
        // WResponse switches on the tag given here to recognise the reply.
        Webrequest("changepassword", params, new ServerResponse(mContext));
    }
    @Override
    public void WResponse(String Response, String Tag) {
        prg.dismiss();
        switch (Tag) {
            case "changepassword":
                try {
                    JSONObject jsonObject = new JSONObject(Response);
                    // The reply's "Data" field is the text shown to the user. If the reply is not
                    // JSON or lacks that field, the exception is caught and no dialog appears.
                    String msg = jsonObject.getString("Data");
                    showDialogForFinish(msg);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                break;
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, String Tag) {
        error.printStackTrace();
        prg.dismiss();
        // Each listed Volley error type gets its own dialog. An error of any other type only has
        // its stack trace printed and the progress dialog dismissed.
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

    public void showDialogForFinish(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ok closes the screen after the change. Close below only hides the dialog and
                // leaves the form open.
                ChangePasswordActivity.this.finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
