/*
 * Takes an invoice from its launching Intent, shows the amount and reference, and on a button tap
 * opens the Razorpay Checkout form with that amount and the prefilled contact details. Razorpay
 * reports back through onPaymentSuccess or onPaymentError, and both record the outcome in shared
 * fields. Only success goes on to post that outcome to the server as a "paymentfinal" request. The
 * inherited Webrequest hands the reply to WResponse, which closes the screen when the server
 * answers Success, or to ErrorResponse, which names the network failure in a dialog.
 */
package com.zalnoto.olivetree.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.razorpay.RazorpayClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends AppActivityClass implements PaymentResultListener {

    /**
     * Outcome fields written by the two payment callbacks and read by savePaymentStatus; they hold
     * values only after Razorpay has called back.
     */
    private String paymentStatus;
    private String invoiceId;
    private String paymentId;
    private String errorCode;
    private Context mContext;
    private Uri imageUri;
    private String refid;
    private String status;
    private String data;
    private RazorpayClient razorpayClient;
    private static final String TAG = PaymentActivity.class.getSimpleName();
    private String ammount, name, email, contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        mContext = PaymentActivity.this;
        // Warms up Checkout while the screen loads, before the user taps pay.
        Checkout.preload(getApplicationContext());
        // Every value stays null when the Activity is started without extras; the amount label
        // then reads "INR : null" and startPayment ends in its catch when it parses the amount.
        if ((getIntent().getExtras() != null)) {
            ammount = getIntent().getStringExtra("ammount");
            invoiceId = getIntent().getStringExtra("invoiceId");
            refid = getIntent().getStringExtra("refid");
            name = getIntent().getStringExtra("name");
            data = getIntent().getStringExtra("data");
            email = getIntent().getStringExtra("email");
            contact = getIntent().getStringExtra("contact");
        }
        final Button button = findViewById(R.id.btn_pay);
        TextView priceAmt = findViewById(R.id.txtPriceAmt);
        TextView txtOrderId = findViewById(R.id.txtOrderId);
        priceAmt.setText("INR : " + ammount);
        txtOrderId.setText(refid);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View e) {
                startPayment();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    public void startPayment() {
        final Activity activity = this;

        final Checkout co = new Checkout();

        try {

            JSONObject options = new JSONObject();

            // The Checkout key comes from the "data" extra supplied by the caller.
            options.put("key", data);
            options.put("name", getString(R.string.app_name));
            options.put("description", "Total Payable");
            options.put("image", "https://cdn.razorpay.com/logos/Ajh5SEAP1Smkfz_medium.jpg");
            options.put("currency", "INR");

            // amount is in whole paise, so it is multiplied by 100 and rounded
            double total = Double.parseDouble(ammount);
            // Example: an ammount of "499.5" gives 49950.0 after the multiply, Math.round turns it
            // into the long 49950, and storing it back widens it to 49950.0, which is the value
            // put into the options.
            total = Math.round(total * 100);
            options.put("amount", total);

            JSONObject preFill = new JSONObject();
            preFill.put("email", email);
            preFill.put("contact", contact);

            options.put("prefill", preFill);
            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The name of the function has to be
     * onPaymentSuccess
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            // Fills the shared outcome fields before savePaymentStatus reads them; errorCode is
            // blanked so the server receives an empty code on success.
            paymentStatus = "success";
            status = "Payment Successful";
            errorCode = "";
            paymentId = razorpayPaymentID;
            savePaymentStatus();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * The name of the function has to be
     * onPaymentError
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        try {
            // Failure only records the outcome and shows the Razorpay message; nothing is posted
            // to the server on this path.
            paymentStatus = "failed";
            status = response;
            errorCode = String.valueOf(code);
            paymentId = "";
            displayDialog(mContext, response, "Payment Status");
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    private void savePaymentStatus() {
        // The progress shown here is dismissed by WResponse or ErrorResponse, whichever the
        // request ends in.
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("paymentstatus", paymentStatus);
        map.put("invoiceid", invoiceId);
        // Keys are sent exactly as spelled, including the capital P in Paymentid; memberid comes
        // from the inherited reg.
        map.put("Paymentid", paymentId);
        map.put("memberid", reg.getMemberId());
        map.put("errorcode", errorCode);
        Webrequest("paymentfinal", map, new ServerResponse(mContext));
    }

    @Override
    public void WResponse(String Response, String Url) {
        // Only the "paymentfinal" reply is handled; any other URL falls through without dismissing
        // prg.
        switch (Url) {
            case "paymentfinal":
                try {
                    JSONObject jsonObject = new JSONObject(Response);

                    // A "Data" value of exactly "Success" closes the screen, and any other text is
                    // shown as the server's message; a missing "Data" key raises JSONException and
                    // leads to the parsing-error dialog.
                    if (jsonObject.getString("Data").equals("Success")) {
                        finish();

                    } else {
                        Util.showDialog(mContext, jsonObject.getString("Data"), "Payment Status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.showDialog(mContext, "Error in Data Parsing", "Error");
                } finally {
                    // Runs after success, a server message and a parse failure alike, so the
                    // progress never stays up after a reply.
                    prg.dismiss();
                }

                break;
        }
    }

    @Override
    public void ErrorResponse(VolleyError volleyError, String msg) {
        volleyError.printStackTrace();
        prg.dismiss();

        // Types are tested in order and the first match picks the message; a VolleyError of any
        // other type is only logged and dismisses the progress, with no dialog.
        if (volleyError instanceof NetworkError) {

            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NetworkError");
        } else if (volleyError instanceof ServerError) {
            Util.showDialog(mContext, "The server could not be found. \nPlease try again " +
                    "after some time!!", "ServerError!");
        } else if (volleyError instanceof AuthFailureError) {

            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "AuthFailureError!");

        } else if (volleyError instanceof ParseError) {

            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");

        } else if (volleyError instanceof NoConnectionError) {

            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NoConnectionError!");
        } else if (volleyError instanceof TimeoutError) {

            Util.showDialog(mContext, "Connection TimeOut! Please check your internet connection.", "TimeoutError!");
        }
    }


}
