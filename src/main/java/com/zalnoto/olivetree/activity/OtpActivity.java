/*
 * Second step of sign-in: takes the member ID and password passed from the login screen, lets the
 * user type a one-time code or have it filled from an SMS broadcast, and sends them as VerifyOTP.
 * On success it chains GetPhotograph and then walletbalance, each started from the previous reply,
 * filling a Registration object and storing it through AppController before opening
 * DashboardActivity. A resend button repeats SendOtp with the same credentials. The reg field is
 * shared between these steps, so the photograph and wallet replies depend on VerifyOTP having
 * filled it first.
 */
package com.zalnoto.olivetree.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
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
import com.google.gson.Gson;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.AppController;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.PrefrencesShared;
import com.zalnoto.olivetree.model.Registration;
import com.zalnoto.olivetree.model.RegistrationRow2;
import com.zalnoto.olivetree.model.UserOtherDetail;
import com.zalnoto.olivetree.util.Util;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtpActivity extends AppActivityClass implements View.OnClickListener {
    private Button btnSubmit, btnResendOtp;
    /**
     * Both are read from the intent in onCreate; the requests read the extras again directly
     * instead of using these fields.
     */
    private String memberId, OTP;
    private Context mContext;
    /**
     * This class's own progress dialog, built in onCreate; it stays up across the VerifyOTP,
     * GetPhotograph and walletbalance chain and is dismissed where the chain ends or fails.
     */
    private ProgressDialog prg;
    private PrefrencesShared shared;
    private UserOtherDetail otherDetail;
    private Registration reg;
    private RegistrationRow2 regR2;
    private TextInputLayout layoutOtp;
    private EditText txtOtp;

    /**
     * Fills the code field from a broadcast with action SmsMessage.intent.MAIN whose get_msg extra
     * holds the SMS text.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras().getString(AlarmClock.EXTRA_MESSAGE);
            try {
                // the code is taken from the four characters after "is " in the SMS text
                String msg = intent.getExtras().getString("get_msg");
                // Example: for a text ending "your code is 4821", index lands on the last "is",
                // index + 3 skips "is " and the substring yields 4821. A text with no "is", or
                // with fewer than four characters after it, throws and is only logged.
                int index = msg.lastIndexOf("is");
                String otp = msg.substring(index + 3, index + 7);
                txtOtp.setText(otp.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        mContext = this;
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusColor));
        // The receiver listens for the custom action only; onStop unregisters it.
        registerReceiver(mHandleMessageReceiver, new IntentFilter("SmsMessage.intent.MAIN"));
        memberId = getIntent().getStringExtra(getString(R.string.ITEM));
        OTP = getIntent().getStringExtra("OTP");
        layoutOtp = (TextInputLayout) findViewById(R.id.txtOtp);
        txtOtp = layoutOtp.getEditText();
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnResendOtp = (Button) findViewById(R.id.btnResendOtp);
        btnSubmit.setOnClickListener(this);
        btnResendOtp.setOnClickListener(this);

        shared = new PrefrencesShared(mContext);
        // Not cancelable, so the user cannot dismiss it while a request is running; every response
        // path dismisses it.
        prg = new ProgressDialog(mContext);
        prg.setTitle(R.string.Prg_title);
        prg.setMessage(getString(R.string.Prg_Message));
        prg.setIndeterminate(true);
        prg.setCancelable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mHandleMessageReceiver, new IntentFilter("SmsMessage.intent.MAIN"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An empty code shows a dialog and sends nothing.
            case R.id.btnSubmit:
                if (txtOtp.getText().toString().length() == 0)
                    Util.showDialog(mContext, "Please enter OTP Received", "Data Error");
                else
                    Login();
                break;
            case R.id.btnResendOtp:
                ReSendOTP();
                break;
            default:
                break;
        }
    }

    /**
     * The password is sent under passwd here, while SendOtp uses password; both values come from
     * the login screen's extras.
     */
    public void Login() {
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("passwd", getIntent().getStringExtra(getString(R.string.ITEM1)));
        map.put("memberid", getIntent().getStringExtra(getString(R.string.ITEM)));
        map.put("otp", txtOtp.getText().toString());
        Webrequest("VerifyOTP", map, new ServerResponse(mContext));
    }

    /**
     * Resends with the same ID and password but without the regid the login screen includes.
     */
    private void ReSendOTP() {
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("password", getIntent().getStringExtra(getString(R.string.ITEM1)));
        map.put("memberid", getIntent().getStringExtra(getString(R.string.ITEM)));
        Webrequest("SendOtp", map, new ServerResponse(mContext));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mHandleMessageReceiver);
    }

    @Override
    public void WResponse(String Response, String requestFlag) {
        // VerifyOTP expects Data to be an array whose first object holds Status; on Success it
        // reads rows[0], row2 and rows3[0], maps each to a model with Gson and stores them through
        // AppController.
        if (requestFlag.equals("VerifyOTP")) {
            try {
                JSONObject jsonObject = new JSONObject(Response);
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                JSONObject jsonStatus = jsonArray.getJSONObject(0);
                if (jsonStatus.optString("Status").equalsIgnoreCase("Success")) {
                    JSONObject jsonData = jsonObject.getJSONArray("rows").getJSONObject(0);
                    JSONObject jsonRows2 = jsonObject.getJSONObject("row2");
                    JSONObject jsonRows3 = jsonObject.getJSONArray("rows3").getJSONObject(0);
                    Gson gson = new Gson();
                    reg = gson.fromJson(jsonData.toString(), Registration.class);
                    regR2 = gson.fromJson(jsonRows2.toString(), RegistrationRow2.class);
                    otherDetail = gson.fromJson(jsonRows3.toString(), UserOtherDetail.class);
                    // LastClosing and TotalEarning sit at the top level of the reply rather than
                    // inside rows, so they are copied onto reg by hand.
                    reg.setLastClosing(jsonObject.optString("LastClosing"));
                    reg.setTotalEarning(jsonObject.optString("TotalEarning"));
                    AppController.setReg(reg, mContext);
                    AppController.setRegR2(regR2, mContext);
                    AppController.setOtherDetails(otherDetail, mContext);
                    // The login flag is set before the photograph step, so it stays set even if a
                    // later step fails.
                    new PrefrencesShared(this).setPrefrenceBoolean("isLogin", true);
                    // The progress dialog stays up; the GetPhotograph reply continues the chain.
                    getPhotograph();

                } else {
                    displayDialog(mContext, jsonStatus.optString("Status"), "Error");
                    prg.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                displayDialog(mContext, e.toString(), "Error");
                prg.dismiss();
            }
        } else if (requestFlag.equals("GetPhotograph")) {
            try {
                JSONObject jsonObject = new JSONObject(Response);
                // Image fields are the URL string resource followed by the relative path from the
                // reply, e.g. a Photo value of img/a.jpg becomes that URL plus img/a.jpg.
                JSONObject photoData = jsonObject.optJSONArray("Data").optJSONObject(0);
                reg.setImageurl(getString(R.string.URL) + photoData.optString("Photo"));
                reg.setImg_address(getString(R.string.URL) + photoData.optString("address"));
                reg.setAddressProof(photoData.optString("addressproofno"));
                reg.setImg_cheq(getString(R.string.URL) + photoData.optString("cheque"));
                reg.setImg_pan(getString(R.string.URL) + photoData.optString("pan"));
                reg.setPanNo(photoData.optString("panno"));
                AppController.setReg(reg, mContext);
                getWallet();
            } catch (Exception e) {
                e.printStackTrace();
                AppController.setReg(reg, mContext);
                prg.dismiss();
                Intent i = new Intent(mContext, DashboardActivity.class);
                startActivity(i);
                finish();
            }
        } else if (requestFlag.equals("SendOtp")) {
            try {
                JSONObject jsonObject = new JSONObject(Response);
                if (jsonObject.optString("Data").equals("Success"))
                    displayDialog(mContext, "We Sent a New otp to your mobile Number", "Response");
                else
                    displayDialog(mContext, "Unable to Re-Send Otp to Users Phone Please Try Again Later", "Response");
            } catch (Exception e) {
                e.printStackTrace();
                displayDialog(mContext, e.toString(), "Error");
            } finally {
                // Runs whether the reply parsed or not, so the dialog never stays up after a
                // resend.
                prg.dismiss();
            }
        } else if (requestFlag.equals("walletbalance")) {
            try {
                JSONObject object = new JSONObject(Response);
                // Balances are copied only when Data is Success; the dashboard opens either way.
                if (object.optString("Data").equals("Success")) {
                    reg.setWorkBalance(object.getString("BalanceAmount"));
                    reg.setPurchaseBalance(object.getString("ProductBalanceAmount"));
                    AppController.setReg(reg, mContext);
                }
                new PrefrencesShared(this).setPrefrenceBoolean("isLogin", true);
                Intent i = new Intent(mContext, DashboardActivity.class);
                startActivity(i);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent(mContext, DashboardActivity.class));
                finish();
            } finally {
                prg.dismiss();
            }
        }
    }

    /**
     * Does not show the progress dialog itself; it is still up from Login.
     */
    private void getPhotograph() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Memberid", reg.getMemberId());
        Webrequest("GetPhotograph", map, new ServerResponse(mContext));
    }

    /**
     * Likewise leaves the progress dialog to the walletbalance reply to dismiss.
     */
    private void getWallet() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Memberid", reg.getMemberId());
        Webrequest("walletbalance", map, new ServerResponse(mContext));
    }

    @Override
    public void ErrorResponse(VolleyError error, String RequestFlag) {
        error.printStackTrace();
        prg.dismiss();

        if (error instanceof NetworkError) {
            Util.showDialog(mContext, "Cannot connect to Internet... " +
                    "\nPlease check your connection!", "NetworkError");
        } else if (error instanceof ServerError) {
            Util.showDialog(mContext, "The server could not be found. " +
                    "\nPlease try again after some time!!", "ServerError!");
        } else if (error instanceof AuthFailureError) {
            Util.showDialog(mContext, "Cannot connect to Internet... " +
                    "\nPlease check your connection!", "AuthFailureError!");
        } else if (error instanceof ParseError) {
            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
        } else if (error instanceof NoConnectionError) {
            Util.showDialog(mContext, "Cannot connect to Internet... " +
                    "\nPlease check your connection!", "NoConnectionError!");
        } else if (error instanceof TimeoutError) {
            Util.showDialog(mContext, "Connection TimeOut! Please check your internet connection.",
                    "TimeoutError!");
        }
    }
}
