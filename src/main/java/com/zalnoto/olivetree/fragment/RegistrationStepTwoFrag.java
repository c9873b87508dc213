/*
 * Collects the second registration step, in which personal, contact and address details are
 * validated and copied into the Registration passed in the arguments under "reg". That object is
 * then handed to the hosting activity through OnFragmentInteractionListener. onCreate builds one
 * non-cancelable progress dialog. Each time onStart runs, it shows the dialog and posts a Volley
 * request for the state list. Picking a real state then fires getCities, and both responses go
 * through parsing, which fills the matching spinner and dismisses the dialog. The host must
 * implement the listener, and the arguments must hold "reg" before onCreateView runs.
 */
package com.zalnoto.olivetree.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalnoto.olivetree.AppController;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.interfaces.OnFragmentInteractionListener;
import com.zalnoto.olivetree.model.Registration;
import com.zalnoto.olivetree.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener: button clicks reach onClick, and spinner selections reach
 * onItemSelected, where only the state spinner triggers work.
 */
public class RegistrationStepTwoFrag extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private OnFragmentInteractionListener mListener;

    private Spinner spn_Mrs, spn_Sonof, spn_state, spn_city, spn_sex, spn_profession, spn_meritalStatus;
    private String[] state, city;
    private EditText txtAddress, txtName, txtFName, txtCountry, txtEmail, txtMobile, txtPinCode, txtpanno;
    private Button btnDob, btnNext;
    /**
     * Shared by the state and city requests: it is shown before each request and dismissed either
     * by parsing or by the request's error listener.
     */
    private ProgressDialog prg;
    /**
     * Comes from the "reg" argument; onClick fills it and passes the same object on to the host.
     */
    private Registration reg;

    public RegistrationStepTwoFrag() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RegistrationStepTwoFrag.
     */
    public static RegistrationStepTwoFrag newInstance(String param1, String param2) {
        // Only param1 and param2 are stored here; callers must also put a Registration under "reg"
        // into these arguments, because onCreateView reads it from there.
        RegistrationStepTwoFrag fragment = new RegistrationStepTwoFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Not cancelable, so the user cannot dismiss it while a request is running; only parsing
        // or an error listener closes it.
        prg = new ProgressDialog(getContext());
        prg.setTitle(R.string.Prg_title);
        prg.setMessage(getString(R.string.Prg_Message));
        prg.setIndeterminate(true);
        prg.setCancelable(false);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike onCreate, this does not check getArguments() for null, so the fragment must
        // always be created with arguments.
        reg=(Registration)getArguments().getSerializable("reg");

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.frag_reg_two, container, false);
        spn_Mrs = (Spinner) v.findViewById(R.id.spn_Name_prefix);
        spn_Sonof = (Spinner) v.findViewById(R.id.spn_gargionName_prefix);
        spn_sex = (Spinner) v.findViewById(R.id.spn_Sex);
        spn_city = (Spinner) v.findViewById(R.id.spn_City);
        spn_state = (Spinner) v.findViewById(R.id.spn_State);
        spn_meritalStatus = (Spinner) v.findViewById(R.id.spn_MatrialStatus);
        spn_profession = (Spinner) v.findViewById(R.id.spn_profession);
        txtAddress = (EditText) v.findViewById(R.id.txtAddress);
        txtName = (EditText) v.findViewById(R.id.txtName);
        txtFName = (EditText) v.findViewById(R.id.txtGargionName);
        txtMobile = (EditText) v.findViewById(R.id.txtMobileNo);
        txtCountry = (EditText) v.findViewById(R.id.txtCountry);
        txtEmail = (EditText) v.findViewById(R.id.txtEmail);
        txtpanno = (EditText) v.findViewById(R.id.txtpanno);

        btnDob = (Button) v.findViewById(R.id.btnDob);
        txtPinCode = (EditText)v.findViewById(R.id.txtPincode);
        btnNext = (Button) v.findViewById(R.id.btnNext);
        // Next runs validation, and the DOB button opens the date picker; the DOB button's own
        // text is later read as the date of birth.
        btnNext.setOnClickListener(this);
        btnDob.setOnClickListener(this);
        spn_state.setOnItemSelectedListener(this);
        spn_city.setOnItemSelectedListener(this);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        prg.show();
        // Form-encoded POST to BASE_URL + "StateList" with a single "passwd" parameter taken from
        // a string resource.
        String url = getString(R.string.BASE_URL) + "StateList";
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The "State" header becomes position 0 of the spinner, which onClick and
                // onItemSelected treat as "nothing chosen".
                parsing(state, response, "state", spn_state, "State");
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure parsing never runs, so the dialog has to be dismissed here or it
                // would stay on screen.
                prg.dismiss();
                error.printStackTrace();
                Util.showDialog(getContext(), error.toString(), "Network Error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("passwd", getString(R.string.password));
                return param;
            }
        };
        // Queued on the app-wide request queue under the tag "GET_STATES".
        AppController.getInstnce().addToRequestQueue(req, "GET_STATES");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than later in onClick, where mListener is called without a
        // null check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure, so one click reports only one
        // problem; for example, a one-letter name such as "A" has length 1 and fails the <= 1
        // test.
        if (v.getId() == R.id.btnNext) {
            if (txtName.length() <= 1) {
                txtName.setError("Please Enter a Member Name");
            }else if (txtFName.length() <= 1) {
                txtFName.setError("Please Enter a Care of Name");
            }else if (btnDob.getText().toString().length()==0) {
                Util.showDialog(getContext(), "Please Select DOB", "Please Fill All Entries");
            } else if (spn_state.getSelectedItemPosition() == 0) {
                Util.showDialog(getContext(), "Please Select State", "Please Fill All Entries");
            } else if (spn_city.getSelectedItemPosition() == 0) {
                Util.showDialog(getContext(), "Please Select City", "Please Fill All Entries");
            } else if (txtMobile.length()!=10) {
                txtMobile.setError("Please Enter a Valid mobile No");
            } else if (txtEmail.length()==0||!Util.isValidEmailAddress(txtEmail.getText().toString().trim())){
                txtEmail.setError("Please Enter a Valid Email");
            } else{
                // Address, country, pin code and PAN are copied without any check and may be
                // empty; of all the fields, only the email is trimmed.
                reg.setnameprefix((String) spn_Mrs.getSelectedItem());
                reg.setCareOfTitle((String) spn_Sonof.getSelectedItem());
                reg.setCity((String) spn_city.getSelectedItem());
                reg.setState((String) spn_state.getSelectedItem());
                reg.setMobile(txtMobile.getText().toString());
                reg.setDob(btnDob.getText().toString());
                reg.setCareOfName(txtFName.getText().toString());
                reg.setMembername(txtName.getText().toString());
                reg.setAddress(txtAddress.getText().toString());
                reg.setCountry(txtCountry.getText().toString());
                reg.setEmail(txtEmail.getText().toString().trim());
                reg.setPinCode(txtPinCode.getText().toString());
                reg.setMStatus(spn_meritalStatus.getSelectedItem().toString());
                reg.setProfession(spn_profession.getSelectedItem().toString());
                reg.setSex(spn_sex.getSelectedItem().toString());
                reg.setPanNo(txtpanno.getText().toString());
                // Passes this fragment and the filled Registration to the host, which decides what
                // comes next.
                mListener.onFragmentInteraction(this, reg);
            }

        } else if (v.getId() == R.id.btnDob) {
            Util.DatePickerDialog(getContext(), v);
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selections on the city spinner reach this method too but match no case, so they do
        // nothing.
        switch (parent.getId()) {
            case R.id.spn_Name_prefix:

                break;
            case R.id.spn_State:
                // Choosing the "State" header at position 0 does not request cities.
                if (position > 0)
                    getCities((String) parent.getSelectedItem());
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Follows the same flow as the state request in onStart, but also sends the chosen state name
     * as the "state" parameter.
     */
    private void getCities(final String state) {
        prg.show();
        String url = getString(R.string.BASE_URL) + "CityList";
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Replaces the city spinner's contents, so cities from a previously chosen state
                // are dropped.
                parsing(city, response, "city", spn_city, "City");
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                prg.dismiss();
                error.printStackTrace();
                Util.showDialog(getContext(), error.toString(), "Network Error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("passwd", getString(R.string.password));
                param.put("state", state);
                return param;
            }
        };
        // Tagged "GET_CITIES" on the shared queue.
        AppController.getInstnce().addToRequestQueue(req, "GET_CITIES");
    }

    /**
     * Expects JSON of the form {"Data":[{key:value},...]}. With two entries, the list becomes
     * [header, v1, v2], so selected position n maps to Data[n-1].
     */
    private void parsing(String[] list, String response, String key, Spinner spn, String header) {
        // Any JSON error, a missing "Data" array or an entry that is not an object ends in the
        // catch block, which also dismisses the dialog.
        try {
            JSONObject mainResponse = new JSONObject(response);
            // optJSONArray returns null when "Data" is missing, and the next line then throws; the
            // catch below reports that.
            JSONArray objData = mainResponse.optJSONArray("Data");
            // first entry is the placeholder header, followed by the server values
            list = new String[objData.length() + 1];
            list[0] = header;
            for (int i = 0; i < objData.length(); i++) {
                JSONObject obj = objData.getJSONObject(i);
                // optString returns an empty string when an entry lacks the key, so such an entry
                // shows as a blank row instead of failing.
                list[i + 1] = obj.optString(key);
            }
            // A new adapter replaces the spinner's rows, and the selection returns to the header
            // at position 0.
            spn.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, list));
            prg.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
            prg.dismiss();
            Util.showDialog(getContext(), "Error in Data Parsing", "Error");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spn_State) {
            getCities(state[spn_state.getSelectedItemPosition()]);
        }
    }
}
