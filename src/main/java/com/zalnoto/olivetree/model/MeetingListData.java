package com.zalnoto.olivetree.model;

import java.io.Serializable;

/**
 * One meeting title; the field is named as its JSON key.
 */
public class MeetingListData implements Serializable {

    private String Title;

    public String getTitle() {
        return Title;
    }
}
