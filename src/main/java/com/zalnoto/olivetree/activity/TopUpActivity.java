/*
 * Collects an amount, bank details, a city, a remark and a picked image, and sends them in one
 * request tagged "WalletFundRequest". The choose button opens an image picker; its result is
 * decoded, previewed and stored as Base64 text in imageBase64. The submit button runs
 * checkRequest, which requires every field except the remark, plus an encoded image, before
 * requestTopUp builds the parameter map. WResponse reports success or failure from the reply's
 * "Data" value, and ErrorResponse maps Volley error types to dialog messages.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class TopUpActivity extends AppActivityClass {

    /**
     * Request code passed to the picker and checked in onActivityResult to recognize the picker's
     * result.
     */
    private static final int PICK_IMAGE = 1000;

    /**
     * Set to this activity in onCreate and used for the request callback and every dialog.
     */
    private Context mContext;

    private EditText txtAmount, txtBankName, txtBranchName, txtAccNo, txtIFSC, txtTransactionId, txtCity, txtRemark;

    private Button btnChooseFile, btnSubmit;

    /**
     * Empty until an image has been encoded, and checkRequest treats length 0 as no image chosen.
     * A later failed pick leaves the previous value in place.
     */
    private String imageBase64 = "";

    /**
     * Holds the last decoded image, which is shown in imvImage and compressed by encodeToBase64.
     */
    private Bitmap bitmap;
    private ImageView imvImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));

        // initialize registers this activity as the click listener for both buttons, so onClick
        // receives clicks only from those two ids.
        initialize();
    }

    private void initialize() {
        // Each field is a TextInputLayout in the layout, and its inner EditText is what the checks
        // and the request read.
        txtAmount = ((TextInputLayout) findViewById(R.id.txtAmount)).getEditText();
        txtBankName = ((TextInputLayout) findViewById(R.id.txtBankName)).getEditText();
        txtAccNo = ((TextInputLayout) findViewById(R.id.txtAccNo)).getEditText();
        txtBranchName = ((TextInputLayout) findViewById(R.id.txtBranchName)).getEditText();
        txtIFSC = ((TextInputLayout) findViewById(R.id.txtIFSC)).getEditText();
        txtTransactionId = ((TextInputLayout) findViewById(R.id.txtTransactionId)).getEditText();
        txtCity = ((TextInputLayout) findViewById(R.id.txtCity)).getEditText();
        txtRemark = ((TextInputLayout) findViewById(R.id.txtRemark)).getEditText();

        btnChooseFile = (Button) findViewById(R.id.btnChooseFile);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        imvImage = (ImageView) findViewById(R.id.imvImage);

        btnChooseFile.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen; the item is still passed to the superclass,
        // and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChooseFile:
                chooseFile();
                break;

            case R.id.btnSubmit:
                checkRequest();
                break;

            default:
                break;
        }
    }

    /**
     * Fields are tested in the order shown, and only the first empty one is reported. With both
     * amount and city empty, the user sees only the amount message. txtRemark is not checked and
     * may be sent empty. Length is measured on the raw text, so a field holding only spaces
     * passes.
     */
    private void checkRequest() {

        if (txtAmount.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please Enter Amount", "Data Error");
        } else if (txtBankName.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please Enter Bank Name", "Data Error");
        } else if (txtAccNo.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please Enter Account no.", "Data Error");
        } else if (txtBranchName.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please Enter Branch Name", "Data Error");
        } else if (txtIFSC.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please Enter IFSC code", "Data Error");
        } else if (txtTransactionId.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please Enter transaction Id", "Data Error");
        } else if (txtCity.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please Enter City", "Data Error");
        } else if (imageBase64.length() == 0) {
            Util.showDialog(mContext, "Please Choose Image", "Data Error");
        } else {
            requestTopUp();
        }
    }

    private void chooseFile() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome falls to the else branch and shows the no-image dialog. This includes
        // a cancelled pick, a result without a Uri, and a result for another request code.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                imvImage.setVisibility(View.VISIBLE);
                imvImage.setImageBitmap(bitmap);
                // The button label is replaced by the Uri's path as the visible sign that a file
                // was picked.
                btnChooseFile.setText(imageUri.getPath());
                // Encoding runs last, so if decoding the bitmap fails imageBase64 keeps its earlier
                // value.
                imageBase64 = encodeToBase64(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Util.showDialog(mContext, "Unable to read the selected Image", "Error");
            }

        } else {
            Util.showDialog(mContext, "You have not selected any Image", "Error");
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory and returns the bytes as Base64 text.
     * Base64.DEFAULT wraps the output with line breaks. Any source format is re-encoded as JPEG,
     * which the data URI header in requestTopUp relies on.
     */
    public static String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Shows the progress dialog that WResponse and ErrorResponse dismiss. It then sends the member
     * id, every form field and the current date in one map.
     */
    private void requestTopUp() {
        prg.show();
        // Formats the request date as a two-digit day, a two-digit month and a four-digit year
        // separated by slashes, in the device's default time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberid", reg.getMemberId());
        map.put("Amount", txtAmount.getText().toString());
        map.put("BankName", txtBankName.getText().toString());
        map.put("BranchName", txtBranchName.getText().toString());
        map.put("AccNo", txtAccNo.getText().toString());
        map.put("IFSC", txtIFSC.getText().toString());
        map.put("TransactionId", txtTransactionId.getText().toString());
        map.put("Location", txtCity.getText().toString());
        map.put("Remark", txtRemark.getText().toString());
        map.put("ReqDate", sdf.format(date));
        // The stored Base64 text is sent behind a JPEG data URI header, matching the JPEG
        // compression in encodeToBase64.
        map.put("imgpan", "data:image/jpeg;base64," + imageBase64);
        Webrequest("WalletFundRequest", map , new ServerResponse(mContext));
    }

    @Override
    public void WResponse(String response, String Tag) {
        try {
            prg.dismiss();
            JSONObject jsonObject = new JSONObject(response);
            // optString returns an empty string when "Data" is absent, so such a reply is reported
            // as not submitted rather than as a parse error. The comparison ignores case, so
            // "SUCCESS" is also treated as success.
            String status = jsonObject.optString("Data");
            if (status.equalsIgnoreCase("Success")) {
                Util.showDialogForFinish(mContext, "Requested Successfully", "Response");
            } else {
                Util.showDialogForFinish(mContext, "Request Not Submitted", "Response");
            }
        } catch (Exception e) {
            // Dismissed here too because a JSON parse failure skips the earlier dismiss.
            prg.dismiss();
            e.printStackTrace();
            Util.showDialog(mContext, "Error in Data Parsing", "Error");
        }
    }

    @Override
    public void ErrorResponse(VolleyError volleyError, String Tag) {
        volleyError.printStackTrace();
        prg.dismiss();


        // Types are tested in order, and the first match chooses the dialog. A VolleyError of none
        // of these types only logs its trace and dismisses the progress dialog.
        if (volleyError instanceof NetworkError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NetworkError");
        } else if (volleyError instanceof ServerError) {
            Util.showDialog(mContext, "The server could not be found. \nPlease try again after some time!!", "ServerError!");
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
