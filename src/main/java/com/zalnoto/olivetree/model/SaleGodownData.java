/*
 * Holds one godown's numeric code, name and state through plain accessor pairs. Godowncode is an
 * int that reads 0 until set, and the two strings read null.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class SaleGodownData implements Serializable {
    private int Godowncode;
    private String GodownName,state;

    public int getGodowncode() {
        return Godowncode;
    }

    public void setGodowncode(int godowncode) {
        Godowncode = godowncode;
    }

    public String getGodownName() {
        return GodownName;
    }

    public void setGodownName(String godownName) {
        GodownName = godownName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
