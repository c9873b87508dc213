/*
 * Starts a registration: the member types a sponsor id and picks a leg, the E-pin may arrive
 * prefilled, and Next builds a new Registration from these for the host activity. The host must
 * implement OnFragmentInteractionListener, which onAttach checks.
 */
package com.zalnoto.olivetree.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.interfaces.OnFragmentInteractionListener;
import com.zalnoto.olivetree.model.Registration;
import com.zalnoto.olivetree.util.Util;

/**
 * First registration screen: sponsor id, leg and the E-pin given in the "EPIN" argument; Next
 * hands a new Registration to the host activity.
 */
public class RegistrationStepOneFrag extends Fragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;

    private EditText txtSponsorId, txtEpin;
    private Spinner spn_Leg;
    private Button btnNext;

    public RegistrationStepOneFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_reg_one, container, false);
        txtSponsorId = (EditText) v.findViewById(R.id.txtSponsorId);
        txtEpin = (EditText) v.findViewById(R.id.txtEpin);
        spn_Leg = (Spinner) v.findViewById(R.id.spn_Leg);
        btnNext = (Button) v.findViewById(R.id.btnNext);
        // Arguments are optional here, unlike in the bank step; without them the E-pin box starts
        // empty and can be typed in.
        if (getArguments() != null) {
            txtEpin.setText(getArguments().getString("EPIN"));
        }
        btnNext.setOnClickListener(this);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        if (v.getId() == R.id.btnNext) {
            // The checks run in order and stop at the first failure. An empty sponsor id marks
            // that box, and only after it passes is the leg checked; length() counts characters as
            // typed.
            if (txtSponsorId.length() == 0) {
                txtSponsorId.setError("Please Enter a Sponsor ID");
            } else if (spn_Leg.getSelectedItemPosition() == 0) {
                Util.showDialog(getContext(), "Please Select Leg", "Please Fill All Entries");
            } else {
                Registration reg = new Registration();
                // The sponsor id is trimmed, but the E-pin is stored exactly as it stands in its
                // box.
                reg.setIntroid(txtSponsorId.getText().toString().trim());
                reg.setLeg(spn_Leg.getSelectedItem().toString());
                reg.setEpin(txtEpin.getText().toString());
                // A new Registration is built on every valid tap, so pressing Next twice hands the
                // host two separate objects.
                mListener.onFragmentInteraction(this, reg);
            }
        }
    }
}
