/*
 * Spinner adapter that shows each SaleItemData's item name. It uses the same TextView-rooted
 * layout for the closed view and for the drop-down rows. Both methods recycle convertView and read
 * from the typed list passed at construction, which is also handed to the ArrayAdapter superclass.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnoto.olivetree.model.SaleItemData;

import java.util.ArrayList;

public class ProductItemAdapter extends ArrayAdapter<SaleItemData> {

    private LayoutInflater inflator;
    private Context mCon;
    private int res;
    private ArrayList <SaleItemData> ls ;



    public ProductItemAdapter(Context context, int resource, ArrayList<SaleItemData> data) {
        super(context, resource, data);


        this.mCon = context;
        this.res = resource;
        this.ls = data;

        inflator = LayoutInflater.from(mCon);

    }



    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView txtview;

        if (convertView == null) {

            convertView = inflator.inflate(res, parent, false);
            // The layout's root must be a TextView. It is stored as its own tag so the recycled
            // branch can fetch it.
            txtview = (TextView) convertView;
            convertView.setTag(txtview);
        } else {
            txtview = (TextView) convertView.getTag();
        }
        txtview.setText(ls.get(position).getItemname());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView txtview=null;

        if (convertView == null) {

            convertView = inflator.inflate(res, parent, false);
            txtview = (TextView) convertView;
            convertView.setTag(txtview);
        } else {

            txtview = (TextView) convertView.getTag();
        }

        // Same text as getView, so the closed spinner and the drop-down list label an item
        // identically.
        txtview.setText(ls.get(position).getItemname());
        return convertView;
    }
}
