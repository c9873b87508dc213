/*
 * Callback pair: WResponse gets a response string and ErrorResponse a VolleyError, each along with
 * a type string.
 */
package com.zalnoto.olivetree.interfaces;

import com.android.volley.VolleyError;

public interface WebResponse {

    void WResponse(String response, String type);

    void ErrorResponse(VolleyError error, String type);
}
