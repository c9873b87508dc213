/*
 * Shows the products picked for a purchase in a RecyclerView and keeps them in an adapter-owned
 * list that starts empty and grows through AddProduct and shrinks through removeProduct, each
 * redrawing every row. Each row prints values read from its SaleItemData, works out the line
 * amount as bill price times quantity, and wires its remove button back to the hosting context
 * through ItemRemove.ItemDelete. getSum walks the same list to fill the footer totals and leaves
 * them in the public sum fields for callers to read afterwards.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.interfaces.ItemRemove;
import com.zalnoto.olivetree.model.SaleItemData;

import java.util.ArrayList;

public class ProductPurchaseAdapter extends RecyclerView.Adapter<ProductPurchaseAdapter.Holder> {
    /**
     * Running totals written by getSum; they are reset at the start of each call, so they only
     * reflect the list as it stood at the last getSum call, not later adds or removes.
     */
    public double sum_of_price = 0, sum_of_amount = 0, sum_of_BV = 0, sum_of_qty = 0, sum_of_TotBV = 0, sum_of_netAmt = 0, sum_of_cgst = 0, sum_of_sgst = 0, sum_of_igst = 0, sum_of_taxPrice = 0, sum_of_taxAmt = 0;
    private LayoutInflater inflater;
    private Context mCon;
    private int res;
    /**
     * The selected products; row index equals list index, so row 0 shows ls.get(0) with serial
     * number 1.
     */
    private ArrayList<SaleItemData> ls;

    public ProductPurchaseAdapter(Context context, int layout) {
        this.mCon = context;
        this.res = layout;
        ls = new ArrayList<>();
        inflater = LayoutInflater.from(mCon);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still lets the layout's own size parameters apply.
        View itemView = inflater.inflate(res, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // The hosting context must implement ItemRemove, otherwise this cast throws
        // ClassCastException as soon as any row is bound.
        final ItemRemove click = (ItemRemove) mCon;
        SaleItemData current = ls.get(position);
        holder.lblSno.setText("" + (position + 1));
        holder.lblcode.setText(current.getitemcode());
        holder.lblProduct.setText(current.getItemname());
        holder.lblHsn.setText("" + current.getHSNCode());
        holder.lblPrice.setText("" + current.getBillprice());
        holder.lblQty.setText("" + current.getQty());
        holder.lblBV.setText("" + current.getBv());
        // Bill price and quantity are strings parsed as floats, so a non-numeric value throws
        // NumberFormatException here; for example price "12.5" and quantity "2" give 25.0.
        holder.lblAmount.setText("" + (Float.parseFloat(current.getBillprice()) * Float.parseFloat(current.getQty())));
        holder.lblIgstRate.setText("" + current.getIGSTrate());
        holder.lblIgstAmount.setText("" + current.getIgstamount());
        holder.lblTotalBV.setText("" + current.getTotalbv());
        holder.lblNetAmount.setText("" + current.getSaleRate());
        // The listener captures the position from this bind; it stays correct because
        // removeProduct calls notifyDataSetChanged, which rebinds every row with its new position.
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.ItemDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ls.size();
    }

    /**
     * Clears the totals, then adds each item's price, price times quantity, BV, quantity, total
     * BV, sale rate and the three tax amounts, writing each result to the matching TextView; with
     * an empty list every view shows 0.0.
     */
    public void getSum(TextView totalAmount, TextView price, TextView qty, TextView bv, TextView totalBV, TextView netAmt, TextView cgst, TextView sgst, TextView igst) {
        sum_of_taxAmt = 0;
        sum_of_netAmt = 0;
        sum_of_TotBV = 0;
        sum_of_BV = 0;
        sum_of_qty = 0;
        sum_of_price = 0;
        sum_of_taxPrice = 0;
        sum_of_igst = 0;
        sum_of_sgst = 0;
        sum_of_cgst = 0;
        sum_of_amount = 0;
        for (int i = 0; i < ls.size(); i++) {
            SaleItemData h = ls.get(i);
            sum_of_price = sum_of_price + Double.parseDouble(h.getBillprice());
            // The price is parsed as a double and the quantity as a float, so the product is done
            // in double; a price "10" and quantity "3" add 30.0 to the amount.
            sum_of_amount = sum_of_amount + (Double.parseDouble(h.getBillprice()) * Float.parseFloat(h.getQty()));
            sum_of_BV = sum_of_BV + h.getBv();
            sum_of_qty = sum_of_qty + Double.parseDouble(h.getQty());
            sum_of_TotBV = sum_of_TotBV + h.getTotalbv();
            sum_of_netAmt = sum_of_netAmt + Double.parseDouble(h.getSaleRate());
            sum_of_cgst = sum_of_cgst + Double.parseDouble(h.getCgstamount());
            sum_of_sgst = sum_of_sgst + Double.parseDouble(h.getSgstamount());
            sum_of_igst = sum_of_igst + Double.parseDouble(h.getIgstamount());
        }
        price.setText("" + sum_of_price);
        totalAmount.setText("" + sum_of_amount);
        qty.setText("" + sum_of_qty);
        bv.setText("" + sum_of_BV);
        totalBV.setText("" + sum_of_TotBV);
        netAmt.setText("" + sum_of_netAmt);
        cgst.setText("" + sum_of_cgst);
        sgst.setText("" + sum_of_sgst);
        igst.setText("" + sum_of_igst);
    }

    /**
     * Returns the adapter's own list, so changes made through it show up in the rows only after
     * the adapter is next notified.
     */
    public ArrayList<SaleItemData> getSelectedProduct() {
        return ls;
    }

    /**
     * Later items shift down by one; a position outside 0 to size-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public void removeProduct(int pos) {
        ls.remove(pos);
        notifyDataSetChanged();
    }

    public void AddProduct(SaleItemData data) {
        ls.add(data);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat the findViewById
     * lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView lblProduct, lblSno, lblcode, lblHsn, lblPrice, lblQty, lblBV, lblAmount, lblIgstRate, lblIgstAmount, lblTotalBV, lblNetAmount;
        ImageButton btnRemove;

        public Holder(View itemView) {
            super(itemView);
            lblSno = itemView.findViewById(R.id.sno);
            lblcode = itemView.findViewById(R.id.code);
            lblProduct = itemView.findViewById(R.id.productName);
            lblHsn = itemView.findViewById(R.id.HSN);
            lblPrice = itemView.findViewById(R.id.price);
            lblQty = itemView.findViewById(R.id.qty);
            lblBV = itemView.findViewById(R.id.bv);
            lblAmount = itemView.findViewById(R.id.amount);
            lblIgstRate = itemView.findViewById(R.id.igstRate);
            lblIgstAmount = itemView.findViewById(R.id.igstAmount);
            lblTotalBV = itemView.findViewById(R.id.totalBv);
            lblNetAmount = itemView.findViewById(R.id.NetAmount);
            // The close image button in the row layout is the one that triggers removal.
            btnRemove = itemView.findViewById(R.id.close);
        }
    }
}
