/*
 * Serializable holder for one product line, with quantity, price and bv all kept as Strings and
 * never parsed.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class ProductData implements Serializable {

    private String SNo;

    /**
     * No line total is kept; the class never multiplies Qty by price.
     */
    private String Qty;
    private String price;
    private String bv;
    private String itemname;

    /**
     * All arguments are Strings taken by position as SNo, Qty, price, bv, itemname. Swapping two
     * of them still compiles, so callers must keep this order.
     */
    public ProductData(String SNo,String Qty,String price,String bv,String itemname) {

        this.SNo = SNo;

        this.Qty = Qty;
        this.price = price;
        this.bv = bv;
        this.itemname = itemname;

    }

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }
}
