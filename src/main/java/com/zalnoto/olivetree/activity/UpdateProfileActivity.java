/*
 * Lets a signed-in member view and edit their profile, with an OTP step before saving.
 * onAttachedToWindow copies the stored record in reg into the form. It then starts a chain: a
 * sponsor name lookup, then a wallet transaction check that can lock the filled fields and hide
 * the update button, then the bank list. onStart loads the state list on its own, and choosing a
 * state loads its cities; parsing fills each of these spinners and reselects the saved value.
 * Saving runs checkProfile, sendOtp, the OTP dialog, verifyOTP and updateProfile in turn, and
 * WResponse routes each server reply by tag before the next step starts.
 */
package com.zalnoto.olivetree.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.AppController;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateProfileActivity extends AppActivityClass implements AdapterView.OnItemSelectedListener {
    /**
     * Set to this activity in onCreate and used as the context for dialogs, adapters and
     * ServerResponse objects.
     */
    private Context mContext;
    /**
     * Built only by otpDialogue once the server confirms an OTP was sent, so it is null until
     * then; onClick and the profileOTP reply dismiss it.
     */
    private AlertDialog otpDialogue;
    /**
     * eTextPassword is not in the activity layout; otpDialogue binds it to the OTP field each time
     * it builds the dialog.
     */
    private EditText eTextProduct,eTextJoiningDate,eTextSponsorId,eTextSponsorName,eTextName,eTextGuardianName,
            eTextEmail,eTextPassword,eTextAddress,eTextPincode,eTextPhoneNo,eTextMobileNo,eTextNomineeName,eTextProfession,
    eTextAccNo,eTextBranchName,eTextIFSC,eTextPanNo;
    /**
     * btnCancel and btnSubmit belong to the OTP dialog and are rebound by otpDialogue; the other
     * three come from the activity layout.
     */
    private Button btnDOB,btnNDOB,btnUpdateProfile,btnCancel,btnSubmit;
    private Spinner spNamePrifix,spCofNamePrifix,spMaritalStatus,spSex,spCity,spState,spRelation,spBankName;
    /**
     * Declared for the state, city and bank lists; parsing takes one as its first argument and
     * builds a fresh array for the spinner.
     */
    private String state[],city[],bank[];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        mContext = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        initialize();
    }

    /**
     * Binds every form view and makes this activity the selection listener on all spinners, though
     * onItemSelected acts only on spState. Click listeners are attached later, in
     * onAttachedToWindow.
     */
    private void initialize(){
        eTextProduct = findViewById(R.id.eTextProduct);
        eTextSponsorId = findViewById(R.id.eTextSponsorId);
        eTextSponsorName = findViewById(R.id.eTextSponsorName);
        eTextProfession = findViewById(R.id.eTextProfession);
        eTextName = findViewById(R.id.eTextName);
        eTextGuardianName = findViewById(R.id.eTextGuardianName);
        eTextEmail = findViewById(R.id.eTextEmail);
        eTextAddress = findViewById(R.id.eTextAddress);
        eTextPincode = findViewById(R.id.eTextPincode);
        eTextPhoneNo = findViewById(R.id.eTextPhoneNo);
        eTextMobileNo = findViewById(R.id.eTextMobileNo);
        eTextJoiningDate = findViewById(R.id.eTextJoiningDate);
        eTextNomineeName = findViewById(R.id.eTextNomineeName);
        eTextBranchName = findViewById(R.id.eTextBranchName);
        eTextAccNo = findViewById(R.id.eTextAccNo);
        eTextIFSC = findViewById(R.id.eTextIFSC);
        eTextPanNo = findViewById(R.id.eTextPanNo);
        btnDOB = findViewById(R.id.btnDOB);
        btnNDOB = findViewById(R.id.btnNDOB);
        btnUpdateProfile = findViewById(R.id.btnUpdateProfile);
        spNamePrifix = findViewById(R.id.spNamePrifix);
        spCofNamePrifix = findViewById(R.id.spCofNamePrifix);
        spSex = findViewById(R.id.spSex);
        spCity = findViewById(R.id.spCity);
        spState = findViewById(R.id.spState);
        spMaritalStatus = findViewById(R.id.spMaritalStatus);
        spRelation = findViewById(R.id.spRelation);
        spBankName = findViewById(R.id.spBankName);
        spNamePrifix.setOnItemSelectedListener(this);
        spCofNamePrifix.setOnItemSelectedListener(this);
        spSex.setOnItemSelectedListener(this);
        spCity.setOnItemSelectedListener(this);
        spState.setOnItemSelectedListener(this);
        spMaritalStatus.setOnItemSelectedListener(this);
        spRelation.setOnItemSelectedListener(this);
        spBankName.setOnItemSelectedListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the form from reg once the window is attached, after onCreate has bound the views.
     * Text fields and date buttons take the stored strings directly. Each spinner is positioned by
     * looking the stored value up in the adapter it holds at this moment.
     */
    @Override
    public void onAttachedToWindow() {
        eTextProduct.setText(reg.getproductname());
        eTextJoiningDate.setText(reg.getDoj());
        eTextSponsorId.setText(reg.getIntroid());
        eTextProfession.setText(reg.getProfession());
        eTextName.setText(reg.getMembername());
        eTextGuardianName.setText(reg.getCareOfName());
        eTextEmail.setText(reg.getEmail());
        eTextAddress.setText(reg.getAddress());
        eTextPhoneNo.setText(reg.getPhones());
        eTextMobileNo.setText(reg.getMobile());
        eTextPincode.setText(reg.getPinCode());
        eTextNomineeName.setText(reg.getNName());
        eTextBranchName.setText(reg.getBranchName());
        eTextBranchName.setText(reg.getBranchName());
        eTextAccNo.setText(reg.getAcNo());
        eTextIFSC.setText(reg.getIFSC());
        eTextPanNo.setText(reg.getPanNo());
        btnDOB.setText(reg.getDob());
        btnNDOB.setText(reg.getNDOB());

        // getPosition returns -1 when the stored value is not in the adapter, and that result goes
        // straight to setSelection. Example: a stored prefix equal to the adapter's second entry
        // gives position 1.
        ArrayAdapter myAdap = (ArrayAdapter) spNamePrifix.getAdapter();
        int spinnerPosition = myAdap.getPosition(reg.getnameprefix());
        spNamePrifix.setSelection(spinnerPosition);

        ArrayAdapter CAdap = (ArrayAdapter) spCofNamePrifix.getAdapter();
        int CspinnerPosition = CAdap.getPosition(reg.getCareOfTitle());
        spCofNamePrifix.setSelection(CspinnerPosition);

        // parsing later replaces the state, city and bank adapters and repeats this selection
        // against the lists from the server.
        ArrayAdapter stateAdap = (ArrayAdapter) spState.getAdapter();
        int stateSpinnerPosition = stateAdap.getPosition(reg.getState());
        spState.setSelection(stateSpinnerPosition);

        ArrayAdapter cityAdap = (ArrayAdapter) spCity.getAdapter();
        int citySpinnerPosition = cityAdap.getPosition(reg.getCity());
        spCity.setSelection(citySpinnerPosition);

        ArrayAdapter maritialAdap = (ArrayAdapter) spMaritalStatus.getAdapter();
        int maritialSpinnerPosition = maritialAdap.getPosition(reg.getMStatus());
        spMaritalStatus.setSelection(maritialSpinnerPosition);

        ArrayAdapter sexAdap = (ArrayAdapter) spSex.getAdapter();
        int sexSpinnerPosition = sexAdap.getPosition(reg.getSex());
        spSex.setSelection(sexSpinnerPosition);

        ArrayAdapter relationAdap = (ArrayAdapter) spRelation.getAdapter();
        int relationSpinnerPosition = relationAdap.getPosition(reg.getNRelation());
        spRelation.setSelection(relationSpinnerPosition);

        ArrayAdapter bankAdap = (ArrayAdapter) spBankName.getAdapter();
        int bankSpinnerPosition = bankAdap.getPosition(reg.getBankName());
        spBankName.setSelection(bankSpinnerPosition);

        // Clicks are wired only after the fields hold data, and all three go to onClick.
        btnDOB.setOnClickListener(this);
        btnNDOB.setOnClickListener(this);
        btnUpdateProfile.setOnClickListener(this);

        // Must come after the setText on eTextSponsorId above, because the request reads the
        // sponsor id from that field. It also starts the sponsor, withdrawal status and bank list
        // chain.
        getSponserName();



        // These three fields are locked and greyed whenever they hold text, whatever the
        // transaction check returns; an empty one stays editable.
        doNshowBlock(eTextProduct);
        doNshowBlock(eTextJoiningDate);
        doNshowBlock(eTextSponsorId);

    }

    /**
     * Called when the member already has wallet transactions. Text fields and date buttons are
     * locked only if they already hold text, so blank ones stay editable. Every spinner is
     * disabled outright and the update button is removed, which leaves no way to submit.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void cantUpdate(){
        doBlock(eTextProfession);
        doBlock(eTextName);
        doBlock(eTextGuardianName);
        doBlock(eTextEmail);
        doBlock(eTextPhoneNo);
        doBlock(eTextMobileNo);
        doBlock(eTextNomineeName);
        doBlock(eTextBranchName);
        doBlock(eTextAccNo);
        doBlock(eTextPanNo);
        doBlock(eTextAddress);
        doBlock(eTextPincode);
        doBlock(btnNDOB);
        doBlock(btnDOB);
        doBlock(eTextIFSC);
        doBlock(spNamePrifix);
        doBlock(spCofNamePrifix);
        doBlock(spRelation);
        doBlock(spBankName);
        doBlock(spSex);
        doBlock(spState);
        doBlock(spCity);
        doBlock(spMaritalStatus);
        btnUpdateProfile.setVisibility(View.GONE);
    }

    /**
     * Disables the spinner unconditionally, unlike the text and button overloads, which first
     * check for existing content.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void doBlock(Spinner sp){
        sp.setEnabled(false);
        sp.setClickable(false);
    }

    /**
     * Locks the field only when it is non-empty; an empty field still accepts input.
     */
    private void doBlock(EditText editText){
        if (editText.getText().toString().length()>0){
            editText.setEnabled(false);
            editText.setClickable(false);
        }
    }

    /**
     * Same rule as doBlock for text fields, plus a grey rounded background so locked fields look
     * different.
     */
    private void doNshowBlock(EditText editText){
        if (editText.getText().toString().length()>0){
            editText.setBackgroundResource(R.drawable.round_corner_gray_background);
            editText.setEnabled(false);
            editText.setClickable(false);
        }

    }

    /**
     * A date button is locked only if it already shows text; empty text leaves it usable.
     */
    private void doBlock(Button button){
        if (button.getText().toString().length()>0){
            button.setEnabled(false);
            button.setClickable(false);
        }
    }

    /**
     * Posts the sponsor id to CheckID and shows the returned Data string as the sponsor name, then
     * locks that field. A success, a JSON failure and a network error all go on to
     * getWithdrawalStatus, so the chain always advances; the error branch also shows the error
     * text.
     */
    private void getSponserName() {
        prg.show();
        String url = getString(R.string.BASE_URL)+"CheckID";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jOB = new JSONObject(response);
                            eTextSponsorName.setText(jOB.getString("Data"));
                            // Locks the sponsor name only if the server returned non-empty text.
                            doNshowBlock(eTextSponsorName);
                            getWithdrawalStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getWithdrawalStatus();
                        }
                    }   }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                getWithdrawalStatus();
                Util.showDialog(mContext, error.toString(),"Network Error");
            }
        })  {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("passwd", getString(R.string.password));
                params.put("Id", eTextSponsorId.getText().toString());
                return params;
            }
        };
        AppController.getInstnce().addToRequestQueue(stringRequest, "GET_SPONSERNAME");
    }

    /**
     * Asks checkwalletrequest whether the member has wallet activity. If Data is Success and
     * totaltransaction is non-zero (for example 3), cantUpdate locks the form before the bank list
     * loads. A zero count, any other Data value, a parse failure or a network error goes straight
     * to getBank. The progress dialog shown here and in getSponserName is dismissed only by
     * getBank's response handling or its error handler.
     */
    private void getWithdrawalStatus() {
        prg.show();
        String url = getString(R.string.BASE_URL)+"checkwalletrequest";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jOB = new JSONObject(response);
                            String msg=jOB.getString("Data");
                            if(msg.equals("Success")) {
                                if(jOB.getInt("totaltransaction")==0)
                                {
                                   getBank();
                                }
                                else {
                                    cantUpdate();
                                    getBank();
                                }
                            } else {
                                getBank();
                            }
                        } catch (Exception e) {
                            getBank();
                            e.printStackTrace();
                        }
                    }   }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                getBank();
                Util.showDialog(mContext, error.toString(),"Network Error");
            }
        })  {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("passwd", getString(R.string.password));
                params.put("memberid", reg.getMemberId());
                return params;
            }
        };
        AppController.getInstnce().addToRequestQueue(stringRequest, "GET_WithdrawalStatus");
    }

    /**
     * Runs on every start, so returning to the screen reloads the state list and reapplies the
     * saved state. The reply goes to parsing with the key state and the placeholder State at index
     * 0.
     */
    @Override
    public void onStart() {
        super.onStart();
        prg.show();
        String url = getString(R.string.BASE_URL)+"StateList";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parsing(state,response,"state",spState,"State");
                    }   }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                prg.dismiss();
                error.printStackTrace();
                Util.showDialog(mContext, error.toString(),"Network Error");
            }
        })  {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("passwd", getString(R.string.password));
                return params;
            }
        };
        AppController.getInstnce().addToRequestQueue(stringRequest, "GET_STATES");
    }

    /**
     * Called from onItemSelected with the chosen state name. The reply fills spCity, with a City
     * placeholder first, and selects the member's saved city.
     */
    private void getCities(final String stateName) {
        prg.show();
        String url = getString(R.string.BASE_URL)+"CityList";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parsing(city,response,"city",spCity,"City");
                    }   }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                prg.dismiss();
                error.printStackTrace();
                Util.showDialog(mContext, error.toString(),"Network Error");
            }
        })  {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("passwd", getString(R.string.password));
                params.put("state", stateName);
                return params;
            }
        };
        AppController.getInstnce().addToRequestQueue(stringRequest, "GET_CITIES");
    }


    /**
     * Last step of the chain begun by getSponserName. It does not show the progress dialog itself;
     * parsing or the error handler dismisses the one the earlier steps left open.
     */
    private void getBank() {
        String url = getString(R.string.BASE_URL)+"banklist";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parsing(bank,response,"BankName",spBankName,"Select Bank");

                    }   }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                prg.dismiss();
                error.printStackTrace();
                Util.showDialog(mContext, error.toString(),"Network Error");
            }
        })  {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("passwd", getString(R.string.password));
                return params;
            }
        };
        AppController.getInstnce().addToRequestQueue(stringRequest, "GET_BANKLIST");
    }

    /**
     * Builds a spinner list from the Data array: index 0 holds the placeholder, and array entry i,
     * read with jsonKey, goes to index i+1. Example: three states give the four-item array [State,
     * s1, s2, s3]. A fresh adapter replaces the spinner's old one, and the listener is set again.
     */
    private void parsing(String[] strArr, String response ,String jsonKey,Spinner spinner,String placeholder) {
        try {
            JSONObject jOb = new JSONObject(response);
            // optJSONArray yields null when Data is missing or is not an array. jArr.length() then
            // throws, and the catch only dismisses the progress dialog, leaving the old adapter in
            // place.
            JSONArray jArr = jOb.optJSONArray("Data");
            strArr = new String[jArr.length()+1];
            strArr[0] = placeholder;
            for (int i=0;i<jArr.length();i++){
                JSONObject jDetail = jArr.getJSONObject(i);
                strArr[i+1] = jDetail.optString(jsonKey);
            }
            spinner.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, strArr));
            spinner.setOnItemSelectedListener(this);
            // count starts at -1 so the do-while tests index 0 first. If the saved state is s2,
            // count stops at 2 and that item is selected. A saved value not in the list runs the
            // index past the end; the exception is caught below, after the adapter is set, so the
            // selection stays at its default.
            int count=-1;
            // Only these three keys trigger a reselect, and each block checks the same array
            // against a different field of reg.
            if (jsonKey.equals("state")) {
                do {
                    count++;
                } while (!strArr[count].equals(reg.getState()));
                // Selecting a real state also makes onItemSelected request that state's cities, so
                // the city spinner follows the saved state.
                spinner.setSelection(count);
            }
            if (jsonKey.equals("city")) {
                do {
                    count++;
                } while (!strArr[count].equals(reg.getCity()));
                spinner.setSelection(count);
            }
            if (jsonKey.equals("BankName")) {
                do {
                    count++;
                } while (!strArr[count].equals(reg.getBankName()));
                spinner.setSelection(count);
            }
            // Every path through parsing dismisses the progress dialog, and this is how the
            // progress of the preceding requests is closed.
            prg.dismiss();
        }catch (Exception e){
            prg.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * One handler for the activity's buttons and the OTP dialog's buttons, told apart by view id.
     * btnCancel and btnSubmit exist only after otpDialogue has run.
     */
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.btnDOB) {
            // Both date buttons pass themselves to the shared date picker helper.
            Util.DatePickerDialog(mContext, view);
        }else if (view.getId()==R.id.btnNDOB){
            Util.DatePickerDialog(mContext,view);
        }else if (view.getId()==R.id.btnUpdateProfile){
            checkProfile();
        }else  if (view.getId()==R.id.btnCancel){
            otpDialogue.dismiss();
        }else  if (view.getId()==R.id.btnSubmit){
            // The OTP must be exactly four characters long. The length is checked on the raw text,
            // while verifyOTP trims the text before sending it.
            if (eTextPassword.getText().toString().length() != 4) {
                Util.showDialog(mContext, "Please Enter Correct OTP.", "Data Error");
            } else {
                verifyOTP();
            }        }

    }

    /**
     * Sends every form field under the parameter names the Updateprofile endpoint expects, and
     * runs only after profileOTP reports Success. Spinner values are sent as the selected text, so
     * a list still on its placeholder, such as Select Bank, sends that placeholder string.
     */
    private void updateProfile(){
        prg.show();
        HashMap<String, String> inputCall = new HashMap<>();
        inputCall.put("memberid", reg.getMemberId());
        inputCall.put("NamePrefix", spNamePrifix.getSelectedItem().toString());
        inputCall.put("membername", eTextName.getText().toString());
        inputCall.put("CareOfTitle", spCofNamePrifix.getSelectedItem().toString());
        inputCall.put("CareOfName", eTextGuardianName.getText().toString());
        inputCall.put("Dob", btnDOB.getText().toString());
        inputCall.put("email", eTextEmail.getText().toString());
        inputCall.put("Address", eTextAddress.getText().toString());
        inputCall.put("PanNo", eTextPanNo.getText().toString());
        inputCall.put("Profession", eTextProfession.getText().toString());
        inputCall.put("IFSC", eTextIFSC.getText().toString());
        inputCall.put("AcNo", eTextAccNo.getText().toString());
        inputCall.put("BranchName", eTextBranchName.getText().toString());
        inputCall.put("BankName", spBankName.getSelectedItem().toString());
        inputCall.put("MStatus", spMaritalStatus.getSelectedItem().toString());
        inputCall.put("Mobile", eTextMobileNo.getText().toString());
        inputCall.put("Phones", eTextPhoneNo.getText().toString());
        inputCall.put("PinCode", eTextPincode.getText().toString());
        inputCall.put("City", spCity.getSelectedItem().toString());
        inputCall.put("state", spState.getSelectedItem().toString());
        inputCall.put("Sex", spSex.getSelectedItem().toString());
        inputCall.put("NName", eTextNomineeName.getText().toString());
        inputCall.put("NRelation", spRelation.getSelectedItem().toString());
        inputCall.put("NDOB", btnNDOB.getText().toString());
        Webrequest("Updateprofile", inputCall, new ServerResponse(mContext));
    }

    /**
     * Requests an OTP for the member. WResponse handles the reply under the SendProfileOtp tag and
     * opens the OTP dialog on success.
     */
    private void sendOtp(){
        prg.show();
        HashMap<String, String> inputCall = new HashMap<>();
        inputCall.put("memberid", reg.getMemberId());
        Webrequest("SendProfileOtp", inputCall, new ServerResponse(mContext));    }

    /**
     * Sends the trimmed OTP with the member id; the profileOTP reply decides whether updateProfile
     * runs.
     */
    private void verifyOTP() {
        prg.show();
        HashMap<String, String> inputCall = new HashMap<>();
        inputCall.put("memberid", reg.getMemberId());
        inputCall.put("otp", eTextPassword.getText().toString().trim());
        Webrequest("profileOTP", inputCall, new ServerResponse(mContext));
    }



    /**
     * Only the name and care-taker name are required here. When both have text the flow moves to
     * sendOtp rather than saving directly, so nothing is saved until the OTP is confirmed.
     */
    private void checkProfile(){
        if (eTextName.getText().toString().length() == 0){
            Util.showDialog(mContext,"Please Enter Name","Data Error");
        }
        else if (eTextGuardianName.getText().toString().length() == 0){
            Util.showDialog(mContext,"Please Enter Care Taker Name","Data Error");
        }
        else {
            sendOtp();
        }
    }


    /**
     * Dispatches replies to requests sent with Webrequest, matching the tag against the name
     * passed there. Each branch dismisses the progress dialog first. JSON failures are only
     * logged, so the user then sees no message.
     */
    @Override
    public void WResponse(String response, String tag) {
        if (tag.equals("Updateprofile")){
            prg.dismiss();
            try {
                JSONObject jOB = new JSONObject(response);
                // Data must hold at least one object before Message is checked, so a reply without
                // it goes to the catch rather than to the failure dialog.
                JSONArray jArr = jOB.getJSONArray("Data");
                JSONObject jData = jArr.getJSONObject(0);
                if (jOB.optString("Message").equals("Success")) {
                    // The local record is filled from the values the server sends back, not from
                    // the form.
                    reg.setSex(jData.optString("Sex"));
                    reg.setState(jData.optString("State"));
                    reg.setCity(jData.optString("City"));
                    reg.setPinCode(jData.optString("PinCode"));
                    reg.setPhones(jData.optString("Phones"));
                    reg.setMobile(jData.optString("mobile"));
                    reg.setMStatus(jData.optString("MStatus"));
                    reg.setBankName(jData.optString("BankName"));
                    reg.setnameprefix(jData.optString("nameprefix"));
                    reg.setMembername(jData.optString("membername"));
                    reg.setCareOfTitle(jData.optString("careoftitle"));
                    reg.setBranchName(jData.optString("BranchName"));
                    reg.setAcNo(jData.optString("AcNo"));
                    reg.setIFSC(jData.optString("IFSC"));
                    reg.setPanNo(jData.optString("PanNo"));
                    reg.setAddress(jData.optString("Address"));
                    reg.setEmail(jData.optString("Email"));
                    reg.setDob(jData.optString("dob"));
                    reg.setNRelation(jData.optString("NRelation"));
                    reg.setNDOB(jData.optString("NDOB"));
                    reg.setNName(jData.optString("NName"));
                    reg.setProfession(jData.optString("Profession"));
                    reg.setCareOfName(jData.optString("CareOfName"));
                    // The reply carries no sponsor name, so it is copied from the screen before
                    // the record is handed to AppController.
                    reg.setSponsorName(eTextSponsorName.getText().toString());
                    AppController.setReg(reg, mContext);
                    displayDialog(true,mContext,"Profile updated Successfully.","");
                }
                else{
                    displayDialog(true,mContext,"Profile Not updated.","");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (tag.equals("SendProfileOtp")){
            prg.dismiss();
            try {
                JSONObject jOB = new JSONObject(response);
                // Success here only means an OTP was sent; a new dialog is built on each
                // successful send.
                if (jOB.optString("Data").equals("Success")) {
                    otpDialogue();
                } else {
                    Util.showDialog(mContext,"Ooops!!\nSomething Went Wrong.","");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (tag.equals("profileOTP")){
            prg.dismiss();
            try {
                JSONObject jOB = new JSONObject(response);
                JSONArray jArr = jOB.getJSONArray("Data");
                JSONObject jData = jArr.getJSONObject(0);
                // The match result is in Status of the first Data element. On Success the dialog
                // closes before the profile is submitted.
                String status = jData.optString("Status");
                if (status.equals("Success")){
                    otpDialogue.dismiss();
                    updateProfile();
                }
                else {
                    Util.showDialog(mContext,"OTP Dose Not Match","");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles Volley failures for the Webrequest calls. It always logs the error and dismisses
     * progress, then picks a message by the error's class, checked in the order written. An error
     * of any other VolleyError type shows no dialog.
     */
    @Override
    public void ErrorResponse(VolleyError error, String tag) {
        error.printStackTrace();
        prg.dismiss();
        if (error instanceof NetworkError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!",
                    "NetworkError");
        } else if (error instanceof ServerError) {
            Util.showDialog(mContext, "The server could not be found. \nPlease try " +
                    "again after some time!!","ServerError!");
        } else if (error instanceof AuthFailureError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!",
                    "AuthFailureError!");
        } else if (error instanceof ParseError) {
            Util.showDialog(mContext, "Parsing error! Please try again after some time!!",
                    "ParseError!");
        } else if (error instanceof NoConnectionError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!",
                    "NoConnectionError!");
        } else if (error instanceof TimeoutError) {
            Util.showDialog(mContext, "Connection TimeOut! Please check your internet connection.",
                    "TimeoutError!");
        }
    }

    /**
     * Only spState acts; the spGardianType and spNameHeader cases do nothing. Position 0 is the
     * State placeholder added by parsing, so choosing it loads no cities, while any later position
     * sends that state's name to getCities.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()){
            case R.id.spGardianType:
                break;
            case R.id.spNameHeader:
                break;
            case R.id.spState:
                if(i>0)
                    getCities((String) adapterView.getSelectedItem());
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Builds the OTP entry dialog from the my_wallet_login layout, relabels it for profile updates
     * and shows the member id. Its input and buttons are kept in fields so onClick can read the
     * OTP and dismiss the dialog. Because setCancelable(false) is set, only the Cancel button or a
     * successful verification closes it. The transparent window background lets the layout's own
     * shape show.
     */
    private void otpDialogue(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setCancelable(false);
        @SuppressLint("InflateParams") View dialogueView = getLayoutInflater().inflate(R.layout.my_wallet_login,null);
        alertDialogBuilder.setView(dialogueView);
        TextView txtDSEid = dialogueView.findViewById(R.id.txtDSEid);
        TextView txtTitle = dialogueView.findViewById(R.id.txtTitle);
        TextView txtEntry = dialogueView.findViewById(R.id.txtEntry);
        eTextPassword = dialogueView.findViewById(R.id.eTextPassword);
        btnSubmit = dialogueView.findViewById(R.id.btnSubmit);
        btnCancel = dialogueView.findViewById(R.id.btnCancel);
        txtDSEid.setText(reg.getMemberId());
        txtTitle.setText("Update Profile");
        txtEntry.setText("Enter OTP :");
        eTextPassword.setHint("Enter OTP");
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        otpDialogue = alertDialogBuilder.create();
        otpDialogue.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        otpDialogue.getWindow().setGravity(Gravity.CENTER);
        otpDialogue.show();

    }
}
