/*
 * Shows a member's wallet on two tabs: a date-range statement with balance totals, and a
 * withdrawal form. Every server call goes through the inherited Webrequest with an endpoint name
 * ("walletbalance", "WalletStatement" or "WithdrawalRequest"). The same name comes back to
 * WResponse or ErrorResponse, which switch on it to update the views. The balance fetched in
 * getWallet fills the balance text views and the current-amount field. Those values are then
 * reused to compute the statement total and the remaining amount after a withdrawal.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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
import com.zalnoto.olivetree.adapter.WalletAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.WalletData;
import com.zalnoto.olivetree.util.Util;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance is the listener for the spinner, the tabs and the withdrawal amount field, so each
 * callback below checks which view or tab fired it.
 */
public class WalletStatementActivity extends AppActivityClass implements
        AdapterView.OnItemSelectedListener,
        TabLayout.OnTabSelectedListener,
        TextWatcher {
    TabLayout.Tab Tab1, Tab2;
    private RecyclerView recycle;
    private Button btnStartDate, btnEndDate, btnSubmit, btnSendOTP,btnCancel;
    private Context mContext;
    private String[] headers;
    private EditText eTextCurrentAmt, eTextAmtWithdrawn, eTextRemainingAmt, eTextPassword;
    private Spinner spWalletType;
    /**
     * Sent as the "wallet" parameter of the statement request; onItemSelected sets it to "All",
     * "W" or "P" and it stays null until then.
     */
    private String walletType = null;
    private TabLayout tabLayout;
    private ScrollView svWalletStatement;
    private LinearLayout llBottom, llWalletWithdrawal;
    private TextView txtWorkBalance, txtPurchaseBalance, txtTotalBalance;
    /**
     * Raw list filled by Gson with WalletData items from the last non-failing statement response;
     * the adapter built in WResponse holds the same list.
     */
    private ArrayList walletList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_statement);

        mContext = this;

        // Action Bar Back button
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() can return null, so the back arrow is enabled only when an action
        // bar exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));


        /*TabLayout*/
        tabLayout = (TabLayout) findViewById(R.id.tabWallet);
        Tab1 = tabLayout.newTab().setText("Wallet Statement");
        Tab2 = tabLayout.newTab().setText("Wallet Payment");
        tabLayout.addTab(Tab1);
        tabLayout.addTab(Tab2);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setOnTabSelectedListener(this);
        // onTabSelected toggles svWalletStatement and llWalletWithdrawal, and those fields are
        // only assigned in initialize(), which runs after this line.
        Tab1.select();

        initialize();

    }

    private void initialize() {
        // Both date buttons start with today's date in day/month/year form, and that same text is
        // later sent as dtfrom and dtto, so check() normally finds them non-empty.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();

        btnStartDate = (Button) findViewById(R.id.btnStartDate);
        btnEndDate = (Button) findViewById(R.id.btnEndDate);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        spWalletType = (Spinner) findViewById(R.id.spWalletType);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        llWalletWithdrawal = (LinearLayout) findViewById(R.id.llWalletWithdrawal);

        svWalletStatement = (ScrollView) findViewById(R.id.svWalletStatement);
        txtWorkBalance = (TextView) findViewById(R.id.txtWorkBalance);
        txtPurchaseBalance = (TextView) findViewById(R.id.txtPurchaseBalance);
        txtTotalBalance = (TextView) findViewById(R.id.txtTotalBalance);

        recycle = (RecyclerView) findViewById(R.id.recycle);

        eTextCurrentAmt = (EditText) findViewById(R.id.eTextCurrentAmt);
        eTextAmtWithdrawn = (EditText) findViewById(R.id.eTextAmtWithdrawn);
        eTextRemainingAmt = (EditText) findViewById(R.id.eTextRemainingAmt);
        eTextPassword = (EditText) findViewById(R.id.eTextPassword);
        btnCancel = (Button)findViewById(R.id.btnCancel);
        btnSendOTP = (Button) findViewById(R.id.btnSendOTP);

        // Clicks on these buttons reach onClick below, which dispatches on the view id.
        btnStartDate.setOnClickListener(this);
        btnEndDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnSendOTP.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        spWalletType.setOnItemSelectedListener(this);
        // Every edit of the withdrawal amount reruns onTextChanged to refresh the remaining
        // amount.
        eTextAmtWithdrawn.addTextChangedListener(this);

        btnStartDate.setText(dateFormat.format(date));
        btnEndDate.setText(dateFormat.format(date));

    }

    @Override

    public void onAttachedToWindow() {
        // The balance is requested each time the window is attached, so the balance views and
        // eTextCurrentAmt are filled from the server rather than from the layout.
        getWallet();
    }

    private void getWallet() {
        prg.show();
        HashMap<String, String> request = new HashMap<>();
        request.put("Memberid", reg.getMemberId());
        // The endpoint name doubles as the key WResponse switches on; the member id key is spelled
        // "Memberid" here and in the withdrawal request but "memberid" in the statement request.
        Webrequest("walletbalance", request, new ServerResponse(mContext));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEndDate:

                // Util.DatePickerDialog receives the pressed button, so the picked date can be
                // written back into the same button's text that check() and getWalletStatement()
                // read.
                Util.DatePickerDialog(mContext, view);
                break;

            case R.id.btnSendOTP:
                checkWithdrawal();
                break;

            case R.id.btnStartDate:

                Util.DatePickerDialog(mContext, view);
                break;

            case R.id.btnSubmit:
                check();
                break;

            case R.id.btnCancel:
                // Clearing the amount fires onTextChanged, which resets the remaining field.
                eTextAmtWithdrawn.setText("");
                eTextPassword.setText("");
                break;
        }
    }

    private void check() {
        if (btnStartDate.getText().toString().length() == 0)
            Util.showDialog(mContext, "Please select start date", "Data Error");
        else if (btnEndDate.getText().toString().length() == 0)
            Util.showDialog(mContext, "Please select end date", "Data Error");
        else
            getWalletStatement();
    }

    /**
     * The empty check must come first, because Double.parseDouble on an empty string throws.
     * Example: 999.5 is rejected by the limit, while 1000 passes on to the password check. The
     * password is only checked for being non-empty here.
     */
    private void checkWithdrawal() {
        if (eTextAmtWithdrawn.getText().toString().length() == 0)
            Util.showDialog(mContext, "Please Enter Ammount For Withdrawal", "Data Error");
        else if (Double.parseDouble(eTextAmtWithdrawn.getText().toString()) < 1000)
            Util.showDialog(mContext, "Minimum Withdrawal Limit is 1000", "Data Error");
        else if (eTextPassword.getText().toString().length() == 0)
            Util.showDialog(mContext, "Please Enter Your Password", "Data Error");
        else
            getWalletWithdrawal();
    }

    /**
     * Dates go out exactly as shown on the buttons, in the dd/MM/yyyy text form.
     */
    private void getWalletStatement() {
        prg.show();
        HashMap<String, String> request = new HashMap<>();
        request.put("memberid", reg.getMemberId());
        request.put("dtfrom", btnStartDate.getText().toString());
        request.put("dtto", btnEndDate.getText().toString());
        request.put("wallet", walletType);
        Webrequest("WalletStatement", request, new ServerResponse(mContext));
    }

    private void getWalletWithdrawal() {
        prg.show();
        HashMap<String, String> request = new HashMap<>();
        request.put("Memberid", reg.getMemberId());
        request.put("amount", eTextAmtWithdrawn.getText().toString());
        request.put("password", eTextPassword.getText().toString());
        Webrequest("WithdrawalRequest", request, new ServerResponse(mContext));
    }


    @Override
    public void WResponse(String Response, String URL) {

        // The progress dialog is dismissed before parsing, so it closes whichever endpoint
        // answered and even if parsing then fails.
        prg.dismiss();

        JSONObject object;
        JSONArray array;
        switch (URL) {
            case "walletbalance":
                try {
                    object = new JSONObject(Response);
                    // Balances change only when Data is "Success"; otherwise, or on a parse
                    // exception (which is swallowed), the views keep their previous values.
                    if (object.optString("Data").equals("Success")) {
                        txtWorkBalance.setText("" + object.getString("BalanceAmount"));
                        // The balance is copied into eTextCurrentAmt because onTextChanged
                        // subtracts the entered amount from that field's text.
                        eTextCurrentAmt.setText("" + object.getString("BalanceAmount"));
                        txtPurchaseBalance.setText("" + object.getString("ProductBalanceAmount"));
                    }
                } catch (Exception e) {
                }
                break;


            case "WithdrawalRequest":

                try {
                    object = new JSONObject(Response);
                    // Uses this class's showDialog, not Util's, so pressing OK also reloads the
                    // balance and clears the withdrawal fields.
                    showDialog(mContext, object.optString("Data"), "Wallet Transaction");
                } catch (Exception e) {
                }

                break;

            case "WalletStatement":
                try {

                    // Column titles passed to WalletAdapter together with the rows.
                    headers = getResources().getStringArray(R.array.header_wallet);

                    JSONObject jsonObject = new JSONObject(Response);
                    array = jsonObject.getJSONArray("Data");

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<WalletData>>() {
                    }.getType();

                    // Gson maps each element of the "Data" array to a WalletData; a response
                    // without that array throws and lands in the catch, which shows "No Data".
                    walletList = gson.fromJson(array.toString(), type);

                    // On an empty result the method returns before llBottom is shown or the
                    // adapter replaced, so a previously shown statement stays on screen.
                    if (walletList.size() < 1) {
                        Util.showDialog(mContext, "No Data", "");
                        return;
                    }
                    llBottom.setVisibility(View.VISIBLE);

                    WalletAdapter walletAdapter = new WalletAdapter(mContext, R.layout.item_wallet, walletList, headers);

                    recycle.setAdapter(walletAdapter);
                    walletAdapter.notifyDataSetChanged();
                    // The total is derived from the balance text views, not from the statement
                    // rows, according to the spinner position. Example: work "1500" and purchase
                    // "250.5" give "1750.5" for All, "1500.0" for Work. Non-numeric balance text
                    // throws here and also ends in the "No Data" dialog.
                    switch (spWalletType.getSelectedItemPosition()) {
                        case 0:/*All*/
                            txtTotalBalance.setText(String.valueOf(Double.parseDouble(txtWorkBalance.getText().toString()) + Double.parseDouble(txtPurchaseBalance.getText().toString())));
                            break;
                        case 1:/*Work*/
                            txtTotalBalance.setText(String.valueOf(Double.parseDouble(txtWorkBalance.getText().toString())));
                            break;
                        case 2:/*Purchase*/
                            txtTotalBalance.setText(String.valueOf(Double.parseDouble(txtPurchaseBalance.getText().toString())));
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Util.showDialog(mContext, "No Data", "");
                }

                break;
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, String URL) {

        error.printStackTrace();
        // The progress dialog is closed for every error; error types not listed below show no
        // dialog at all.
        prg.dismiss();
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
        // Spinner position maps to the server wallet codes: 0 to "All", 1 to "W", 2 to "P"; other
        // positions leave walletType unchanged.
        if (adapterView.getId() == R.id.spWalletType) {
            if (i == 0) {  /*All*/
                walletType = "All";
            } else if (i == 1) {/*Work*/
                walletType = "W";
            } else if (i == 2) {
                walletType = "P";
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The tab is identified by its label text, so these strings must match the ones given in
        // onCreate; any other tab shows the withdrawal form.
        if (tab.getText().equals("Wallet Statement")) {
            svWalletStatement.setVisibility(View.VISIBLE);
            llWalletWithdrawal.setVisibility(View.GONE);
        } else {
            llWalletWithdrawal.setVisibility(View.VISIBLE);
            svWalletStatement.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Remaining is current minus entered, e.g. current "5000" and entered "1200" give
        // "3800.0". Both fields must hold numbers, otherwise parseDouble throws inside the
        // listener.
        if (eTextAmtWithdrawn.getText().toString().length() != 0) {
            Double remAmt = Double.parseDouble(eTextCurrentAmt.getText().toString()) - Double.parseDouble(eTextAmtWithdrawn.getText().toString());
            eTextRemainingAmt.setText(String.valueOf(remAmt));
        } else if (eTextAmtWithdrawn.getText().toString().length() == 0) {
            // With the amount cleared, the remaining field simply mirrors the current amount text.
            eTextRemainingAmt.setText(eTextCurrentAmt.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Builds an alert whose title falls back to "Message" when pTitle is null. Its OK button
     * refreshes the balance through getWallet() and resets the withdrawal inputs before
     * dismissing. It is used for the withdrawal result, so the form reflects the new balance
     * afterwards.
     */
    public void showDialog(Context context, String pMessage, String pTitle) {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(context);
        if (pTitle != null)
            aBuilder.setTitle(pTitle);
        else
            aBuilder.setTitle("Message");
        aBuilder.setIcon(R.mipmap.ic_launcher);
        aBuilder.setMessage(pMessage);
        aBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface,
                                        int which) {
                        getWallet();
                        // Clearing the amount fires onTextChanged, which sets the remaining field
                        // to the current amount before the next line blanks it.
                        eTextAmtWithdrawn.setText("");
                        eTextRemainingAmt.setText("");
                        eTextPassword.setText("");
                        dialogInterface.dismiss();
                    }
                }
                );
        aBuilder.show();
    }
}
