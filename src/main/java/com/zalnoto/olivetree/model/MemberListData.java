package com.zalnoto.olivetree.model;

import java.io.Serializable;

/**
 * One member row (name and id); fields are named as the JSON keys.
 */
public class MemberListData implements Serializable {

    private String MemberName;
    private String MemberId;

    public String getMemberName() {
        return MemberName;
    }

    public String getMemberId() {
        return MemberId;
    }
}
