/*
 * Carries the member side of a sale: serial number and id, name, introducer id and name, address,
 * a date string and the chosen franchise as a SaleGodownData reference. Every method is a plain
 * getter or setter, with no checks.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class SaleMemberDetail implements Serializable {
    private int msrno;
    private String Memberid;

    private String membername;
    private String introid;
    private String introname;

    private String Address;
    /**
     * Because this class is Serializable, serializing it also writes this reference. The
     * referenced object must then be serializable too, or writing throws NotSerializableException;
     * a null reference serializes without trouble.
     */
    private SaleGodownData selectedFranchise;

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * Declared below its accessors, but it is an ordinary field. It is a String, so its format is
     * whatever the caller passes to setCurrentDate.
     */
    private String currentDate;

    public SaleGodownData getSelectedFranchise() {
        return selectedFranchise;
    }

    public void setSelectedFranchise(SaleGodownData selectedFranchise) {
        this.selectedFranchise = selectedFranchise;
    }

    public int getMsrno() {
        return msrno;
    }

    public void setMsrno(int msrno) {
        this.msrno = msrno;
    }

    public String getMemberid() {
        return Memberid;
    }

    public void setMemberid(String memberid) {
        Memberid = memberid;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getIntroid() {
        return introid;
    }

    public void setIntroid(String introid) {
        this.introid = introid;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getIntroname() {
        return introname;
    }

    public void setIntroname(String introname) {
        this.introname = introname;
    }
}
