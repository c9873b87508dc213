package com.zalnoto.olivetree.model;

import java.io.Serializable;

/**
 * One wallet ledger row of the WalletStatement reply; fields are named as its JSON keys.
 */
public class WalletData implements Serializable {

    private String Description;
    private String Memid;
    private String Amount;
    private String TType;
    private String Dateon1;

    public String getDescription() {
        return Description;
    }

    public String getMemid() {
        return Memid;
    }

    public String getAmount() {
        return Amount;
    }

    public String getTType() {
        return TType;
    }

    public String getDateon1() {
        return Dateon1;
    }
}
