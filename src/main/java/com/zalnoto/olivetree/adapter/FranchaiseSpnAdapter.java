/*
 * Spinner adapter that shows the godown name of each SaleGodownData. It uses the same
 * TextView-rooted layout for the closed spinner and for its drop-down list. Both view methods
 * recycle convertView and read the text from the list passed at construction, which is the same
 * list handed to the ArrayAdapter superclass.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnoto.olivetree.model.SaleGodownData;

import java.util.List;

public class FranchaiseSpnAdapter extends ArrayAdapter<SaleGodownData> {

    private LayoutInflater inflatoer;
    private Context context;
    private int res;
    /**
     * A raw List: every element must be a SaleGodownData, or the casts in getView and
     * getDropDownView throw.
     */
    private List ls;
    /**
     * Only stored and returned through its accessors.
     */
    private String className;

    public FranchaiseSpnAdapter(Context context, int resource, List data) {
        super(context, resource, data);

        this.context=context;
        this.res=resource;
        this.ls=data;

        inflatoer = LayoutInflater.from(this.context);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView txtview;

        if (convertView == null) {

            convertView = inflatoer.inflate(res, parent, false);
            // The layout's root must itself be a TextView. The view is tagged with itself, so a
            // recycled convertView gives it back through getTag.
            txtview = (TextView) convertView;
            convertView.setTag(txtview);
        } else {
            txtview = (TextView) convertView.getTag();
        }
        txtview.setText(((SaleGodownData) ls.get(position)).getGodownName());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView txtview=null;

        if (convertView == null) {

            convertView = inflatoer.inflate(res, parent, false);
            txtview = (TextView) convertView;
            convertView.setTag(txtview);
        } else {

            txtview = (TextView) convertView.getTag();
        }

        // Uses the same text and layout as getView, so the closed spinner and its drop-down label
        // an entry the same way.
        txtview.setText(((SaleGodownData) ls.get(position)).getGodownName());

        return convertView;
    }
}
