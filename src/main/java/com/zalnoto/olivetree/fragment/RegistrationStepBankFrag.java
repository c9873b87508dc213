/*
 * Collects nominee and bank details into a registration begun in earlier steps and returns it to
 * the host activity. onCreateView reads the Registration from the "reg" argument, so the fragment
 * must be created with that argument. onAttach requires the host to implement
 * OnFragmentInteractionListener, and onDetach drops it. On Submit the fields are copied into that
 * Registration and handed back through onFragmentInteraction, while the date button opens a picker
 * through Util.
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
 * Last registration screen: nominee and bank details go into the Registration passed in the "reg"
 * argument, and Submit hands it back to the host activity, which sends it.
 */
public class RegistrationStepBankFrag extends Fragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;

    private EditText txtNomineeName, txtBankName, txtBranchName, txtAccountNo, txtIFSC;
    private Spinner spn_Relation;
    private Button btnNDob, btnSubmit;
    private Registration reg;

    public RegistrationStepBankFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        reg = (Registration) getArguments().getSerializable("reg");

        View v = inflater.inflate(R.layout.frag_reg_bank, container, false);
        txtNomineeName = (EditText) v.findViewById(R.id.txtNomineeName);
        spn_Relation = (Spinner) v.findViewById(R.id.spn_Relation);
        btnNDob = (Button) v.findViewById(R.id.btnNDob);
        txtBankName = (EditText) v.findViewById(R.id.txtBankName);
        txtBranchName = (EditText) v.findViewById(R.id.txtBranchName);
        txtAccountNo = (EditText) v.findViewById(R.id.txtAccountNo);
        txtIFSC = (EditText) v.findViewById(R.id.txtIFSC);
        btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
        btnNDob.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here, at attach time, surfaces a wrong host at once rather than at the first
        // click.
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
        // Drops the reference to the host so the detached activity is not kept.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // No field is checked before submit, so empty boxes are stored as empty strings.
        if (v.getId() == R.id.btnSubmit) {
            reg.setNName(txtNomineeName.getText().toString());
            reg.setNRelation(spn_Relation.getSelectedItem().toString());
            // The nominee's date of birth is taken from the button's own text, not from a separate
            // input field.
            reg.setNDOB(btnNDob.getText().toString());
            reg.setBankName(txtBankName.getText().toString());
            reg.setBranchName(txtBranchName.getText().toString());
            reg.setAcNo(txtAccountNo.getText().toString());
            // Only the IFSC code is trimmed; the other fields are stored as typed, spaces
            // included.
            reg.setIFSC(txtIFSC.getText().toString().trim());
            mListener.onFragmentInteraction(this, reg);
        } else if (v.getId() == R.id.btnNDob) {
            // The picker is given the tapped button itself as its view.
            Util.DatePickerDialog(getContext(), v);
        }
    }
}
