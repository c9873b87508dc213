/*
 * Base screen for the app's activities: it sets up the action bar and title from the launching
 * intent and loads cached registration, profile and KYC objects. It also builds a blocking
 * progress dialog and sends form-encoded web calls through the shared Volley queue. The public
 * Webrequest overloads pick a URL and HTTP method, store the method in a shared field, then hand
 * off to one private builder that reads that field. Static dialog helpers show alerts that can
 * optionally move to another screen and close the current one.
 */
package com.zalnoto.olivetree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.interfaces.WebResponse;
import com.zalnoto.olivetree.model.Kyc;
import com.zalnoto.olivetree.model.PrefrencesShared;
import com.zalnoto.olivetree.model.ProfileData;
import com.zalnoto.olivetree.model.Registration;
import com.zalnoto.olivetree.model.RegistrationRow2;
import com.zalnoto.olivetree.model.UserOtherDetail;

import java.util.HashMap;
import java.util.Map;

public abstract  class  AppActivityClass extends AppCompatActivity implements View.OnClickListener, WebResponse {


    /**
     * Taken from the ITEM2 intent extra in onCreate; null when the extra is absent.
     */
    protected String method;
    protected Context mContext;
    /**
     * Set by each public Webrequest overload just before the private builder reads it, so the
     * method must be set and consumed within the same call.
     */
    private int WEB_SERVICE_Method;

    public UserOtherDetail other;
    public Registration reg;
    public RegistrationRow2 regR2;

    protected PrefrencesShared shared;
    protected ProfileData profile;

    protected Kyc kycdata;

    protected ProgressDialog prg;
    protected ActionBar action;
    protected String tit;
    /**
     * Upper-case SIM country ISO, cached here by either getIMEINumber or getCountryCode.
     */
    protected String VcountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mContext = this;
        try {
            // If the theme gives no action bar, the null dereference is caught here, so the ITEM1
            // title is not applied; setToolbars can repeat the setup once a Toolbar exists.
            action = getSupportActionBar();
            action.setDisplayHomeAsUpEnabled(true);
            setTitle(getTitle());
            tit = getIntent().getStringExtra(getString(R.string.ITEM1));
            if (tit != null) {
                setTitle(tit);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        method = getIntent().getStringExtra(getString(R.string.ITEM2));
        shared=new PrefrencesShared(this);
        Gson gson = new Gson();
        // Registration objects come from AppController's static cache, which falls back to
        // preferences on first use.
        reg=AppController.getReg(mContext);
        regR2=AppController.getRegR2(mContext);
        other= AppController.getOtherDetail(mContext);
        // Gson returns null for a null string, so profile and kycdata stay null when nothing has
        // been stored under those keys.
        profile = gson.fromJson(shared.getPrefrenceString(getString(R.string.PREF_KEY_PROFILE)), ProfileData.class);
        kycdata = gson.fromJson(shared.getPrefrenceString(getString(R.string.PREF_KEY_KYC)), Kyc.class);
        prg = new ProgressDialog(this);
        prg.setTitle(R.string.PROGESS_TITLE);
        prg.setMessage(getString(R.string.PROGESS_MSG));
        prg.setIndeterminate(true);
        // Not cancelable, so the dialog stays until dismisProgress or the subclass dismisses it.
        prg.setCancelable(false);

    }

    /**
     * Installs the given Toolbar as the action bar and repeats the back-arrow and title setup from
     * onCreate against it.
     */
    public void setToolbars(Toolbar toolbars) {


        setSupportActionBar(toolbars);
        action = getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        setTitle(getTitle());
        tit = getIntent().getStringExtra(getString(R.string.ITEM1));
        if (tit != null) {
            setTitle(tit);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow acts like the back key; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs action to be non-null, i.e. an action bar from the theme or from setToolbars.
     */
    protected void setTitleR(String title) {
        action.setTitle(title);
    }



    /**
     * The path is appended to BASE_URL, used as the request tag and sent as POST.
     */
    protected void Webrequest(String path, Map<String, String> parms, ServerResponse callbacks) {


        String url = getString(R.string.BASE_URL) + path;
        callbacks.setTAG(path);
        WEB_SERVICE_Method = Request.Method.POST;
        Webrequest(url,  parms, callbacks,path);
    }
    /**
     * @param url               URL of web service
     * @param parms
     * @param callbacks
     */
    protected void Webrequest(String url,String call, HashMap<String, String> parms, ServerResponse callbacks) {
       callbacks.setTAG(call);
        WEB_SERVICE_Method = Request.Method.POST;
        Webrequest(url, parms, callbacks,call);
    }

    /**
     * @param url               URL of web service
     * @param parms
     * @param callbacks
     * @param WebServiceMethord Get/post and any other type of method
     */
    protected void Webrequest(String url,String call, HashMap<String, String> parms, ServerResponse callbacks, int WebServiceMethord) {
        callbacks.setTAG(call);
        WEB_SERVICE_Method = WebServiceMethord;
        Webrequest(url, parms,callbacks,call);
    }

    /**
     * @param path              path of web service, appended to BASE_URL
     * @param WebServiceMethord Get/post and any other type of method
     * @param parms
     * @param callbacks
     */
    protected void Webrequest(String path, int WebServiceMethord, HashMap<String, String> parms, ServerResponse callbacks) {

        // Path form with a chosen method, e.g. path "login" becomes BASE_URL + "login", tagged
        // "login".
        String url = getString(R.string.BASE_URL) + path;
        callbacks.setTAG(path);
        WEB_SERVICE_Method = WebServiceMethord;
        Webrequest(url, parms, callbacks,path);
    }




    /**
     * Builds a StringRequest whose success and error listener is the same ServerResponse, using
     * whatever WEB_SERVICE_Method the caller just set.
     */
    private void Webrequest(String url, final Map<String, String> params, ServerResponse response,String call) {

        StringRequest reqData = new StringRequest(WEB_SERVICE_Method, url, response, response) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                // A supplied map is changed in place: "passwd" is added to the caller's own
                // HashMap, replacing any existing value under that key.
                if (params != null) {
                    params.put("passwd", getString(R.string.password));
                    return params;
                } else {
                    HashMap<String, String> newParams = new HashMap<>();
                    newParams.put("passwd", getString(R.string.password));
                    return newParams;
                }
            }
        };




        // The tag lets a later cancelPendingRequests(call) drop this request.
        AppController.getInstnce().addToRequestQueue(reqData, call);

    }

    /**
     * Returns the telephony device id, or ANDROID_ID when that is null, empty or not readable; any
     * other failure is printed and null or the value found so far is returned.
     */
    protected String getIMEINumber() {
        String deviceId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    deviceId = telephonyManager.getDeviceId();
                } catch (SecurityException ex) {
                    ex.printStackTrace();
                }
            }
            if (deviceId == null || deviceId.length() == 0) {
                deviceId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

            }
            // Also caches the SIM country code as a side effect, so a later getCountryCode call
            // skips its own lookup.
            VcountryCode = telephonyManager.getSimCountryIso().toUpperCase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return deviceId;
    }

    /**
     * @return PHONE ISO COUNTRY CODE
     */
    public String getCountryCode() {

        try {
            // Looks the code up only once; after a success the cached value is returned without
            // asking TelephonyManager again.
            if (VcountryCode == null) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                VcountryCode = tm.getSimCountryIso().toUpperCase();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return VcountryCode;
    }

    /**
     * Diplay Dialog with Message only
     *
     * @param mContext
     * @param msg
     * @param title
     */
    public static void displayDialog(Context mContext, String msg, String title) {
        displayDialog(mContext, msg, title, false, false, null);
    }

    /**
     * Display Dialog with Yes No Option
     *
     * @param mContext
     * @param msg
     * @param title
     * @param btn
     */
    public static void displayDialog(Context mContext, String msg, String title, boolean btn) {
        displayDialog(mContext, msg, title, btn, false, null);
    }

    /**
     * Lock comes first to keep this signature distinct from the (Context, String, String, boolean)
     * overload.
     */
    public  static void displayDialog(boolean lock,Context mContext, String msg, String title) {
        displayDialog(mContext, msg, title, false,lock, null);
    }


    public static void displayDialog(Context mContext, String msg, String title, Intent in) {

        displayDialog(mContext, msg, title, false, false, in);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void dismisProgress(){
        // isDestroyed needs API 17, hence the annotation; checking it keeps the dismiss from
        // running on a destroyed activity.
        if (prg != null && !isDestroyed())
        {
            prg.dismiss();
        }
    }
    /**
     * @param mContext
     * @param msg
     * @param title Display dialog with YES No Option and also switch to next screen
     */
    public static void displayDialog(final Context mContext, String msg, String title, boolean btn, final boolean Lock, final Intent inten) {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(mContext);

        if (title != null)
            alertdialogbuilder.setTitle(title);
        else
            alertdialogbuilder.setTitle("Message");

        alertdialogbuilder.setIcon(R.mipmap.ic_launcher);

        alertdialogbuilder.setMessage(msg);

        alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


                // With Lock, OK starts inten if given and then finishes the caller, so mContext
                // must be an Activity.
                if (Lock) {
                    if (inten != null)
                        mContext.startActivity(inten);
                    ((Activity) mContext).finish();

                } else if(inten!=null){

                    mContext.startActivity(inten);
                }
            }
        });

        if (btn) {
            alertdialogbuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
        }

        // create alert dialog
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            alertdialogbuilder.show();
        }

    }

    public void shareImage(Uri path) {

        // A null Uri does nothing; otherwise the user picks an app from a chooser to share the
        // image.
        if (path != null) {

            final Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));

        }
    }
}
