/*
 * Holds one row of paired left and right values for three colour groups, together with the
 * MemberID and Msrno identifiers. All fields are set and read through plain accessor pairs.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class RegistrationRow2 implements Serializable {

    /**
     * All eight fields are strings and null until set. Comparing a left value with its right one,
     * such as "80" against "120", needs parsing first, because String comparison would rank "80"
     * higher.
     */
    private String MemberID,Msrno,LeftBVred,RightBVred,LeftBVOrange,RightBVOrange,LeftBVGreen,RightBVGreen;

    public String getMsrno() {
        return Msrno;
    }

    public void setMsrno(String msrno) {
        Msrno = msrno;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getLeftBVred() {
        return LeftBVred;
    }

    public void setLeftBVred(String leftBVred) {
        LeftBVred = leftBVred;
    }

    public String getRightBVred() {
        return RightBVred;
    }

    public void setRightBVred(String rightBVred) {
        RightBVred = rightBVred;
    }

    public String getLeftBVOrange() {
        return LeftBVOrange;
    }

    public void setLeftBVOrange(String leftBVOrange) {
        LeftBVOrange = leftBVOrange;
    }

    public String getRightBVOrange() {
        return RightBVOrange;
    }

    public void setRightBVOrange(String rightBVOrange) {
        RightBVOrange = rightBVOrange;
    }

    public String getLeftBVGreen() {
        return LeftBVGreen;
    }

    public void setLeftBVGreen(String leftBVGreen) {
        LeftBVGreen = leftBVGreen;
    }

    public String getRightBVGreen() {
        return RightBVGreen;
    }

    public void setRightBVGreen(String rightBVGreen) {
        RightBVGreen = rightBVGreen;
    }
}
