/*
 * Callback that hands a Fragment together with a Registration object to the implementer.
 */
package com.zalnoto.olivetree.interfaces;

import android.support.v4.app.Fragment;

import com.zalnoto.olivetree.model.Registration;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Fragment fragment, Registration registration);
}
