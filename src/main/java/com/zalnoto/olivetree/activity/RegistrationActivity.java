/*
 * Runs a three-step member registration wizard and submits the gathered data to the server.
 * setView swaps fragments into the container: step one receives the EPIN extra, while the second
 * and bank steps receive the Registration object. Each fragment reports back through
 * onFragmentInteraction, which stores the latest Registration and advances to the next step, or
 * sends a Registration request after the bank step. WResponse reads the reply's Data field to show
 * a success or failure dialog.
 */
package com.zalnoto.olivetree.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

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
import com.zalnoto.olivetree.fragment.RegistrationStepBankFrag;
import com.zalnoto.olivetree.fragment.RegistrationStepOneFrag;
import com.zalnoto.olivetree.fragment.RegistrationStepTwoFrag;
import com.zalnoto.olivetree.interfaces.OnFragmentInteractionListener;
import com.zalnoto.olivetree.model.Registration;
import com.zalnoto.olivetree.util.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class RegistrationActivity extends AppActivityClass implements OnFragmentInteractionListener {

    private FragmentManager frm;
    private Context mContext;
    /**
     * Activity-owned progress dialog, not cancelable, shown while the registration request is in
     * flight.
     */
    private ProgressDialog prg;
    private LinearLayout container;
    /**
     * Latest Registration handed up by a fragment; it goes to the next step's arguments and is
     * read field by field when submitting.
     */
    private Registration reg;
    /**
     * EPIN extra from the launching intent, or empty when none was given; it is forwarded to step
     * one.
     */
    String epinTemp="";

    /**
     * The annotation silences the lint warning for setStatusBarColor, which needs API 21.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.statusColor));
        mContext = this;
        // Without extras, getExtras() returns null and the chained call throws, so the catch falls
        // back to an empty EPIN.
        try{
             epinTemp= getIntent().getExtras().getString("EPIN");
        }catch (Exception e){
            epinTemp="";
            e.fillInStackTrace();
        }
        frm = getSupportFragmentManager();
        container = (LinearLayout) findViewById(R.id.container);
        prg = new ProgressDialog(mContext);
        prg.setTitle(R.string.Prg_title);
        prg.setMessage(getString(R.string.Prg_Message));
        prg.setIndeterminate(true);
        prg.setCancelable(false);
        // Starts the wizard at step one once the progress dialog and fragment manager are ready.
        setView(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores reg before switching so the next step's bundle carries it; the fragment's type alone
     * decides whether to advance a step or submit.
     */
    @Override
    public void onFragmentInteraction(Fragment f, Registration reg) {
        this.reg = reg;
        if(f instanceof  RegistrationStepOneFrag){
            setView(1);
        }
        if(f instanceof RegistrationStepTwoFrag){
            setView(2);
        }
        if(f instanceof RegistrationStepBankFrag){
            registration();
        }
    }



    /**
     * State 0 shows step one, 1 the second step and 2 the bank step; the later steps slide in from
     * the right. Every transaction goes on the back stack, and any other state creates no fragment
     * and only logs an error.
     */
    private void setView(int state){
        frm = getSupportFragmentManager();
        FragmentTransaction ft = frm.beginTransaction();
        Fragment f = null;
        switch (state) {
            case 0:
                f = new RegistrationStepOneFrag();
                Bundle bb= new Bundle();
                bb.putString("EPIN",epinTemp);
                f.setArguments(bb);
                break;
            case 1:
                f = new RegistrationStepTwoFrag();
                Bundle b = new Bundle();
                b.putSerializable("reg", reg);
                f.setArguments(b);
                ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case 2:
                f = new RegistrationStepBankFrag();
                Bundle bb1 = new Bundle();
                bb1.putSerializable("reg", reg);
                f.setArguments(bb1);
                ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
        }
        if (f != null) {
            ft.replace(R.id.container, f);
            ft.addToBackStack(null);
            ft.commit();
        } else {
            Log.e("ComplaintListActivity", "Error in creating fragment");
        }

    }

    /**
     * Builds the request parameters, sending every null Registration field as an empty string so
     * the map never holds a null value; the password comes from a string resource.
     */
    private void registration() {
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("passwd", getString(R.string.password));
        map.put("IntroId", reg.getIntroid() == null ? "" : reg.getIntroid());
        map.put("Leg", reg.getLeg() == null ? "" : reg.getLeg());
        map.put("NamePrefix", reg.getnameprefix() == null ? "" : reg.getnameprefix());
        map.put("MemberName", reg.getMembername() == null ? "" : reg.getMembername());
        map.put("CareOfTitle", reg.getCareOfTitle() == null ? "" : reg.getCareOfTitle());
        map.put("CareOfName", reg.getCareOfName() == null ? "" : reg.getCareOfName());
        map.put("Dob", reg.getDob() == null ? "" : reg.getDob());
        map.put("Sex", reg.getSex() == null ? "" : reg.getSex());
        map.put("Address", reg.getAddress() == null ? "" : reg.getAddress());
        map.put("state", reg.getState() == null ? "" : reg.getState());
        map.put("City", reg.getCity() == null ? "" : reg.getCity());
        map.put("PinCode", reg.getPinCode() == null ? "" : reg.getPinCode());
        map.put("Mobile", reg.getMobile() == null ? "" : reg.getMobile());
        map.put("MStatus", reg.getMStatus() == null ? "" : reg.getMStatus());
        map.put("NName", reg.getNName() == null ? "" : reg.getNName());
        map.put("NRelation", reg.getNRelation() == null ? "" : reg.getNRelation());
        map.put("NDOB", reg.getNDOB() == null ? "" : reg.getNDOB());
        map.put("BankName", reg.getBankName() == null ? "" : reg.getBankName());
        map.put("BranchName", reg.getBranchName() == null ? "" : reg.getBranchName());
        map.put("AcNo", reg.getAcNo() == null ? "" : reg.getAcNo());
        map.put("PanNo", reg.getPanNo() == null ? "" : reg.getPanNo());
        map.put("IFSC", reg.getIFSC() == null ? "" : reg.getIFSC());
        map.put("Profession", reg.getProfession() == null ? "" : reg.getProfession());
        map.put("email", reg.getEmail() == null ? "" : reg.getEmail());
        map.put("Epin", reg.getEpin() == null ? "" : reg.getEpin());
        map.put("country", reg.getCountry() == null ? "" : reg.getCountry());
        Webrequest("Registration", map, new ServerResponse(mContext));
    }


    /**
     * Step one's own transaction sits on the back stack, so a count of 1 means step one is
     * showing; finishing here keeps back from popping to an empty container.
     */
    @Override
    public void onBackPressed() {
        int cnt = frm.getBackStackEntryCount();
        if (cnt <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dismisses the dialog before parsing. A Data value of "Success" in any letter case counts as
     * success; any other value, including a missing Data field that optString turns into an empty
     * string, shows the failure message. A reply that is not JSON shows a parsing error instead.
     */
    @Override
    public void WResponse(String Response, String RequestName) {
        try{
            prg.dismiss();
            JSONObject obj= new JSONObject(Response);
            String sucess= obj.optString("Data");
            if(sucess.equalsIgnoreCase("Success")){
                Util.showDialogForFinish(mContext,"Member Registered Successfully","Response");
            }else{
                Util.showDialogForFinish(mContext,"Member Not Registered Successfully","Response");
            }

        }catch (Exception e){
            e.printStackTrace();
            Util.showDialog(mContext,"Error in Data Parsing","Error");
        }
    }

    /**
     * Dismisses the progress dialog and picks a message from the Volley error subclass, as
     * PurchaseActivity does; an error of any other type is only printed.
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
}
