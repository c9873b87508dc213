/*
 * Runs the sign-in screen: it checks that a distributor ID and password were typed, sends them
 * with the device's Firebase token as a SendOtp request, and on a reply whose Data is Success
 * opens OtpActivity carrying the ID, password and returned otp. The same screen sends a
 * Forgetpassword request for the typed ID and reports the outcome in a dialog. Views are looked up
 * in onCreate, and their click and text-change listeners are attached later in onAttachedToWindow.
 * Requests go out through the inherited Webrequest with a string flag; WResponse uses that flag to
 * tell replies apart, while ErrorResponse turns any Volley failure into a dialog.
 */
package com.zalnoto.olivetree.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.Registration;
import com.zalnoto.olivetree.util.Util;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own click listener for both buttons, both eye icons and the forgot-password text,
 * and as a text watcher on the password field that drives the eye icons.
 */
public class LoginActivity extends AppActivityClass implements View.OnClickListener, TextWatcher
{
    private TextInputLayout inputDistributor, inputpassword;
    private Button btnSignIn, btnSignUp;
    private ImageButton imgShowPass, imgHidePass;
    private EditText txtDistributorId, txtPassword;
    TextView txtForgotPassword;
    public Registration reg;

    /**
     * Holds this activity as the Context handed to dialogs, intents and each ServerResponse.
     */
    private Context mContext;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mContext = this;
        // Setting the status-bar colour needs API 21, which is why onCreate carries the LOLLIPOP
        // annotation; translucency is cleared and bar backgrounds enabled first so the colour is
        // actually drawn.
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusColor));

        txtForgotPassword = (TextView) findViewById(R.id.txtForgotPassword);
        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);
        imgShowPass = (ImageButton) findViewById(R.id.imgShowPass);
        imgHidePass = (ImageButton) findViewById(R.id.imgHidePass);
        inputDistributor = (TextInputLayout) findViewById(R.id.txtDistributor);
        inputpassword = (TextInputLayout) findViewById(R.id.txtpassword);
        // Runtime permission prompts only exist from API 23; below that the permissions are
        // granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // Asks only when at least one of the four is still missing, so a user who granted all
            // of them sees no prompt.
            if (!hasPermission(LoginActivity.this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(LoginActivity.this, PERMISSIONS, 1);
            }
        }
        // The EditTexts are taken from their TextInputLayouts; the password starts with the
        // hidden-password input type so its text is masked.
        txtDistributorId = inputDistributor.getEditText();
        txtPassword = inputpassword.getEditText();
        txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void setData() {
        inputDistributor.getEditText().setText("OT000000");
        inputpassword.getEditText().setText("PASSWORD");
    }

    /**
     * Returns false at the first permission not granted; it returns true below API 23, when
     * context or permissions is null, or for an empty list. Example: READ_SMS granted but
     * RECEIVE_SMS denied returns false on the second entry without checking the rest.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Listeners are wired here rather than in onCreate, and the masking transformation is set on
     * the password field.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        btnSignIn.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        imgShowPass.setOnClickListener(this);
        imgHidePass.setOnClickListener(this);
        txtForgotPassword.setOnClickListener(this);

        txtPassword.addTextChangedListener(this);
        txtPassword.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each case matches a view whose listener was set in
        // onAttachedToWindow.
        switch (v.getId()) {
            case R.id.txtForgotPassword:
                checkFP();
                break;
            case R.id.btnSignIn:
                checkLogin();
                break;
            case R.id.btnSignUp:
                Intent i = new Intent(mContext, RegistrationActivity.class);
                startActivity(i);
                break;
            // The visible-password variation shows the typed characters, and the icons swap so
            // only the hide icon is on screen.
            case R.id.imgShowPass:
                imgShowPass.setVisibility(View.GONE);
                imgHidePass.setVisibility(View.VISIBLE);
                txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Puts the cursor back after the last character once the input type has changed.
                txtPassword.setSelection(txtPassword.getText().length());
                break;
            case R.id.imgHidePass:
                imgShowPass.setVisibility(View.VISIBLE);
                imgHidePass.setVisibility(View.GONE);
                txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                txtPassword.setSelection(txtPassword.getText().length());
                break;
        }
    }

    /**
     * Forgot-password needs only the distributor ID; an empty field shows a dialog and sends
     * nothing.
     */
    private void checkFP() {
        if (txtDistributorId.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please enter Distributor ID", "Data Error");
        } else {
            forgotPass();
        }
    }

    /**
     * Checks the ID before the password, so with both empty only the ID message appears.
     */
    private void checkLogin() {
        if (txtDistributorId.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please enter Distributor ID", "Data Error");
        } else if (txtPassword.getText().toString().length() == 0) {
            Util.showDialog(mContext, "Please enter password", "Data Error");
        } else {
            login();
        }
    }

    /**
     * The progress dialog shown here is dismissed in WResponse or ErrorResponse; regid carries the
     * device's Firebase Instance ID token.
     */
    private void login() {
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("password", txtPassword.getText().toString());
        map.put("memberid", txtDistributorId.getText().toString());
        map.put("regid", FirebaseInstanceId.getInstance().getToken());
        Webrequest("SendOtp", map, new ServerResponse(mContext));
    }

    /**
     * The key here is Memberid with a capital M, while login sends memberid.
     */
    private void forgotPass() {
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("Memberid", txtDistributorId.getText().toString());
        Webrequest("Forgetpassword", map, new ServerResponse(mContext));
    }

    @Override
    public void WResponse(String Response, String requestFlag) {
        if (requestFlag.equals("SendOtp")) {
            try {
                prg.dismiss();
                JSONObject jsonObject = new JSONObject(Response);

                // Only a Data value exactly equal to Success moves on; any other value, or no Data
                // key at all, shows the login error.
                if (jsonObject.optString("Data").equals("Success")) {
                    Intent i = new Intent(mContext, OtpActivity.class);
                    // The ID and password travel as extras so OtpActivity can send them again for
                    // VerifyOTP and resend; finish drops this screen from the back stack.
                    i.putExtra(getString(R.string.ITEM), txtDistributorId.getText().toString());
                    i.putExtra(getString(R.string.ITEM1), txtPassword.getText().toString());
                    i.putExtra("OTP", jsonObject.optString("otp"));
                    startActivity(i);
                    finish();
                } else
                    displayDialog(mContext, "Unable to login please check your user name or Password", "Error");
            } catch (Exception e) {
                e.printStackTrace();
                displayDialog(mContext, e.toString(), "Error");
            }
        }
        else if (requestFlag.equals("Forgetpassword")) {
            try {
                prg.dismiss();
                JSONObject jsonObject = new JSONObject(Response);
                if (jsonObject.optString("Data").equals("Success"))
                    displayDialog(mContext, "Password Successfully Sent To Your Registered Mobile Number.", "Error");
                else
                    displayDialog(mContext, "Please Check Your Distributer ID.", "Error");
            } catch (Exception e) {
                e.printStackTrace();
                displayDialog(mContext, e.toString(), "Error");
            }
        }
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

    private void getPhotograph() {
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("Memberid", reg.getMemberId());
        Webrequest("GetPhotograph", map, new ServerResponse(mContext));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * An empty field hides the show icon; otherwise it reappears only while the hide icon is not
     * visible, so the show and hide icons are not on screen together.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (txtPassword.getText().length() == 0)
            imgShowPass.setVisibility(View.GONE);
        else if (imgHidePass.getVisibility() != View.VISIBLE)
            imgShowPass.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
