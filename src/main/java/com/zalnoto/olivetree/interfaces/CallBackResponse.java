/*
 * Callback that takes a response either as one string or as a string array.
 */
package com.zalnoto.olivetree.interfaces;

public interface CallBackResponse {
    void getRespomse(String response);
    void getRespomse(String[] response);
}
