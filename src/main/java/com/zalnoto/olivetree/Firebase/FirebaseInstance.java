/*
 * Receives the Firebase Instance ID token-refresh callback and only logs the newly issued token
 * under the tag "ContentValues"; nothing else is done with it.
 */
package com.zalnoto.olivetree.Firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstance extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("ContentValues", "Refreshed token: " + refreshedToken);
    }
}
