/*
 * Loads a member's sale details from the server, fills a purchase form with them, and passes the
 * chosen franchise and member detail on to UserSaleActivity. When the window attaches, callApi
 * sends a GetSaleDetail request for the stored member id. WResponse clears the godown list and
 * hands the reply to parsing, which stores it in saleData, updates the stored balances and
 * rebuilds arrGodown before setData fills the views. Typing an 8-character id into the distributor
 * field sends the same request for that id. The Next button validates the form and opens the next
 * screen, and this activity finishes once that screen returns RESULT_OK.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.zalnoto.olivetree.AppController;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.adapter.FranchaiseSpnAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.GetSaleData;
import com.zalnoto.olivetree.model.SaleGodownData;
import com.zalnoto.olivetree.model.SaleItemData;
import com.zalnoto.olivetree.model.SaleMemberDetail;
import com.zalnoto.olivetree.util.Util;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class PurchaseActivity extends AppActivityClass implements AdapterView.OnItemSelectedListener, TextWatcher {

    /**
     * Set once the user types a full member id, so later reloads keep the typed id in the
     * distributor field instead of replacing it with the stored one.
     */
    private boolean isMemberTyped = false;
    private TextInputLayout inTranjectionId, inDistributorName, inSponserName, inSponserId, inAddress, indate;
    private EditText txtTranjectionId, txtDistributorName, txtDistributorId, txtAddress, txtSponserName, txtSponserId, txtdate;
    private ArrayList<SaleItemData> arrItems;
    /**
     * Godown entries copied from the latest GetSaleDetail reply; it also backs the spinner
     * adapter, so a spinner position indexes straight into this list in onClick.
     */
    private ArrayList<SaleGodownData> arrGodown;

    TextView tvWalletBalance, tvFranchaise;
    private Spinner spn_franchise;
    private Button btnNext;
    private Context mContext;
    /**
     * Last parsed GetSaleDetail reply; it is null until the first reply arrives, which is why the
     * address checkbox tests it before reading member detail.
     */
    private GetSaleData saleData;

    private CheckBox chkFillAddress;
    private SaleMemberDetail MDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        initialize();
    }

    /**
     * Binds the views, prefills the date and wires the listeners; it must run after setContentView
     * because every lookup reads the inflated layout.
     */
    private void initialize() {
        indate = (TextInputLayout) findViewById(R.id.txtdate);
        inTranjectionId = (TextInputLayout) findViewById(R.id.txtTranjectionId);
        inDistributorName = (TextInputLayout) findViewById(R.id.txtDistributorName);
        txtDistributorId = (EditText) findViewById(R.id.txtDistributorId);
        inSponserId = (TextInputLayout) findViewById(R.id.txtSponserId);
        inSponserName = (TextInputLayout) findViewById(R.id.txtSponserName);
        inAddress = (TextInputLayout) findViewById(R.id.txtAddress);
        tvWalletBalance = (TextView) findViewById(R.id.tvWalletBalance);
        tvFranchaise = (TextView) findViewById(R.id.tvFranchaise);
        spn_franchise = (Spinner) findViewById(R.id.spn_franchise);
        chkFillAddress = (CheckBox) findViewById(R.id.chkFillAddress);

        // These text fields are reached through their TextInputLayout wrappers, while the
        // distributor id is looked up directly as an EditText.
        txtdate = indate.getEditText();
        txtTranjectionId = inTranjectionId.getEditText();
        txtDistributorName = inDistributorName.getEditText();
        txtSponserId = inSponserId.getEditText();
        txtSponserName = inSponserName.getEditText();
        txtAddress = inAddress.getEditText();

        arrItems = new ArrayList<>();
        arrGodown = new ArrayList<>();

        // The pattern gives a two-digit day, a two-digit month and a four-digit year separated by
        // slashes; the date is also forwarded to the next screen in onClick.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());
        txtdate.setText(formattedDate);


        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        // Checking the box copies the address held in reg; unchecking restores the first
        // member-detail address from the last reply, and does nothing if no reply has been parsed
        // yet.
        chkFillAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtAddress.setText(reg.getAddress());
                } else if (saleData != null) {
                    txtAddress.setText(saleData.getMemberDetail().get(0).getAddress());
                }
            }
        });

    }

    /**
     * Sends the first request once the window attaches, after initialize has bound every view that
     * setData will fill.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        callApi();
    }

    /**
     * Shows the progress indicator and asks for GetSaleDetail with the stored member id; the reply
     * arrives through WResponse or ErrorResponse, matched by that request name.
     */
    private void callApi() {
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("Memberid", reg.getMemberId());
        Webrequest("GetSaleDetail", map, new ServerResponse(mContext));
    }

    /**
     * Parses the JSON reply into GetSaleData with Gson, saves the wallet and purchase balances
     * into reg and persists them through AppController, then copies each godown into arrGodown.
     * Any exception, such as a malformed reply or a missing godown list, dismisses progress and
     * shows a parsing error dialog instead of filling the form.
     */
    private void parsing(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            Gson gson = new Gson();
            Type type = new TypeToken<GetSaleData>(){}.getType();
            saleData = gson.fromJson(obj.toString(), type);
            reg.setWalletbalance(String.valueOf(saleData.getWalletbalance()));
            reg.setPurchaseBalance(String.valueOf(saleData.getProductBalAmount()));
            reg.setWalletbalance(String.valueOf(saleData.getWalletbalance()));
            AppController.setReg(reg, mContext);
            // Only code, name and state are copied, so the spinner list carries no other godown
            // fields.
            for (int i = 0; i < saleData.getGodownDetail().size(); i++) {
                SaleGodownData data = new SaleGodownData();
                SaleGodownData godown = saleData.getGodownDetail().get(i);
                data.setGodowncode(godown.getGodowncode());
                data.setGodownName(godown.getGodownName());
                data.setState(godown.getState());
                arrGodown.add(data);
            }
            setData();
        } catch (Exception e) {
            e.printStackTrace();
            prg.dismiss();
            Util.showDialog(mContext, "Error in Data Parsing", "Error");
        }
    }

    /**
     * Fills the form from the first member-detail entry; an empty member list throws here, and
     * parsing catches that and reports it as a parsing error.
     */
    private void setData() {

        txtDistributorName.setText(saleData.getMemberDetail().get(0).getMembername());
        // Only loads not started by typing write the stored id, so a typed id survives its own
        // reload.
        if (!isMemberTyped) {
            txtDistributorId.setText(reg.getMemberId());
        }
        txtTranjectionId.setText(saleData.getTransactionId());
        txtSponserId.setText(saleData.getMemberDetail().get(0).getIntroid());
        txtAddress.setText(saleData.getMemberDetail().get(0).getAddress());
        txtSponserName.setText(saleData.getMemberDetail().get(0).getIntroname());
        tvWalletBalance.setText(String.valueOf(saleData.getProductBalAmount()));
        // Looks up the stored godown name in the spinner's current adapter and selects it, then
        // installs a fresh adapter over the rebuilt arrGodown.
        int pos = ((ArrayAdapter) spn_franchise.getAdapter()).getPosition(reg.getGodown());
        spn_franchise.setSelection(pos);
        FranchaiseSpnAdapter dataAdapter = new FranchaiseSpnAdapter(mContext, android.R.layout.simple_spinner_item, arrGodown);
        dataAdapter.setClassName("GridData");
        spn_franchise.setAdapter(dataAdapter);
        spn_franchise.setBackgroundResource(R.drawable.round_corner_gray_background);
        // With the spinner disabled and not clickable, the user cannot change the franchise on
        // this screen.
        spn_franchise.setEnabled(false);
        spn_franchise.setClickable(false);
        // Each reload calls this again; the watcher is kept registered once.
        txtDistributorId.removeTextChangedListener(this);
        txtDistributorId.addTextChangedListener(this);


    }

    /**
     * Checks run in order: an id of at least 8 characters, a non-empty address, then a selected
     * franchise, and the first failing check shows its dialog and stops. On success it saves the
     * chosen godown name in reg and persists it, attaches the franchise and date to the first
     * member detail, and starts UserSaleActivity for a result with request code 0.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            if (txtDistributorId.getText().toString().length() < 8) {
                Util.showDialog(mContext, "Please Enter Your Distributer Id.", "Data Error");
            } else if (txtAddress.getText().toString().length() ==0) {
                Util.showDialog(mContext, "Please select Delivery Address.", "Data Error");
            } else if (spn_franchise.getSelectedItem() == null) {
                Util.showDialog(mContext, "Please select Franchies", "Data Error");
            } else {
                MDetail = saleData.getMemberDetail().get(0);
                // The adapter is built over arrGodown, so the selected position picks the same
                // entry whose state is sent as Fstate.
                String Fstate = arrGodown.get(spn_franchise.getSelectedItemPosition()).getState();


                SaleGodownData selectedFranchise = (SaleGodownData) spn_franchise.getSelectedItem();

                reg.setGodown(selectedFranchise.getGodownName());
                AppController.setReg(reg, mContext);

                MDetail.setSelectedFranchise(selectedFranchise);
                MDetail.setCurrentDate(txtdate.getText().toString());
                Intent in = new Intent(mContext, UserSaleActivity.class);
                in.putExtra(getString(R.string.ITEM), reg);
                in.putExtra(getString(R.string.ITEM1), tit);
                in.putExtra(getString(R.string.ITEM2), method);
                in.putExtra(getString(R.string.ITEM3), saleData.getData());
                in.putExtra(getString(R.string.ITEM4), MDetail);
                in.putExtra("Fstate",Fstate);
                startActivityForResult(in, 0);


            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the request started with code 0 closes this screen; any
        // other result leaves the filled form in place.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Only GetSaleDetail replies are handled, and any other request name does nothing. Clearing
     * arrGodown before parsing makes each reload replace the list rather than append to it.
     */
    @Override
    public void WResponse(String Response, String RequestName) {
        switch (RequestName) {
            case "GetSaleDetail":
                arrGodown.clear();
                parsing(Response);
                prg.dismiss();
                break;
        }
    }

    /**
     * Dismisses the progress indicator and picks a dialog from the Volley error subclass; an error
     * of any other type is only printed.
     */
    @Override
    public void ErrorResponse(VolleyError error, String RequestName) {
        error.printStackTrace();
        prg.dismiss();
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

    /**
     * Colours the selected item's text black; the cast requires each spinner item view to be a
     * TextView.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextView tv= (TextView) view;
        tv.setTextColor(Color.BLACK);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs on every edit but sends a request only when the trimmed id is exactly 8 characters:
     * typing the eighth character triggers it, while a ninth does not.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A complete 8-character member id reloads the sale details for that member
        if (txtDistributorId.getText().toString().trim().length() == 8) {
            isMemberTyped = true;
            prg.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("Memberid", txtDistributorId.getText().toString().trim());
            Webrequest("GetSaleDetail", map, new ServerResponse(mContext));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
