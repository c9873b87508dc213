/*
 * Serializable holder for one news entry: an int sequence value that reads 0 until set, plus a
 * date and text kept as Strings exactly as assigned.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class NewsListData implements Serializable {

    private int sno;
    private String ondate;
    private String newstext;

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public String getOndate() {
        return ondate;
    }

    public void setOndate(String ondate) {
        this.ondate = ondate;
    }

    public String getNewstext() {
        return newstext;
    }

    public void setNewstext(String newstext) {
        this.newstext = newstext;
    }
}
