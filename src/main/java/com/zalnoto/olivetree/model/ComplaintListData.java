package com.zalnoto.olivetree.model;

import java.io.Serializable;

/**
 * One complaint of the ComplaintList reply; fields are named as its JSON keys.
 */
public class ComplaintListData implements Serializable {

    private int Id;
    private String Token;
    private String Complain;
    private String Comdate;
    private String Replay;

    public int getId() {
        return Id;
    }

    public String getToken() {
        return Token;
    }

    public String getComplain() {
        return Complain;
    }

    public String getComdate() {
        return Comdate;
    }

    public String getReplay() {
        return Replay;
    }
}
