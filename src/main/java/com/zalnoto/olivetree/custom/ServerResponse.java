package com.zalnoto.olivetree.custom;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnoto.olivetree.interfaces.WebResponse;

/**
 * Listener for one Volley request: hands the reply or the error to the screen's WebResponse,
 * together with the tag the request was sent under.
 */
public class ServerResponse implements Response.Listener<String>, Response.ErrorListener {

    private WebResponse webResponse;
    private String TAG;

    public ServerResponse(Context context) {
        this.webResponse = (WebResponse) context;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    @Override
    public void onResponse(String response) {
        webResponse.WResponse(response, TAG);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        webResponse.ErrorResponse(error, TAG);
    }
}
