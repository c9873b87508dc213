/*
 * Shows one level of a member's placement tree. The launching Intent supplies a member id, a title
 * and a level, and the screen fetches that member's downline from the server as "BinarySpillTree".
 * The reply's "Data" array is mapped with Gson into PlacementTreeData objects, reversed, and
 * handed to PlacementTreeAdapter for the RecyclerView. The adapter calls back through
 * SelectedData: a row tap opens another PlacementTreeActivity one level deeper for that
 * distributor, and a button tap opens a detail dialog built from dialog_view, whose cancel view
 * routes back to onClick. ErrorResponse turns network failures into dialogs, and prg stays visible
 * while the request runs.
 */
package com.zalnoto.olivetree.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.adapter.PlacementTreeAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.PlacementTreeData;
import com.zalnoto.olivetree.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacementTreeActivity extends AppActivityClass implements PlacementTreeAdapter.SelectedData {
    private RecyclerView rvPlacementTree;
    private LinearLayout imvCancel;
    private Context mContext;
    /**
     * Dialog most recently built by customDialog; onClick dismisses it, so it must exist before
     * its cancel view can be tapped, which holds because the listener is attached in customDialog.
     */
    private AlertDialog detailDialogue;
    /**
     * Depth in the tree, read from the ITEM extra and used here only to pass level + 1 to the next
     * screen.
     */
    private int level;
    /**
     * Rows filled by WResponse; it is created empty in initialize so a reply always has a list to
     * append to.
     */
    private ArrayList<PlacementTreeData> arrayListTree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placement_tree);
        mContext = PlacementTreeActivity.this;
        initialize();
    }

    private void initialize() {
        // The starting Intent must carry extras: ITEM as an int level, ITEM1 as the toolbar title
        // and ITEM2 as the member id used by the request; with no extras at all, getExtras()
        // returns null and this line throws.
        level = getIntent().getExtras().getInt(getString(R.string.ITEM));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        toolbar.setTitle(getIntent().getExtras().getString(getString(R.string.ITEM1)));
        rvPlacementTree = findViewById(R.id.rvPlacementTree);
        arrayListTree = new ArrayList<>();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Sent on attach, which follows onCreate, so mContext, the list and the RecyclerView
        // already exist when the reply arrives; the server receives the ITEM2 id under the
        // "introid" key.
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("introid", getIntent().getExtras().getString(getString(R.string.ITEM2)));
        Webrequest("BinarySpillTree", map, new ServerResponse(mContext));
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's cancel view is handled; customDialog registers this Activity as its
        // listener.
        switch (view.getId()) {
            case R.id.imvCancel:
                detailDialogue.dismiss();
                break;
        }
    }

    @Override
    public void WResponse(String response, String url) {
        // The url argument is not checked, because this screen sends a single request type.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            // Each array element is turned back into a JSON string and mapped by Gson onto
            // PlacementTreeData; a non-object element makes optJSONObject return null and the
            // toString call throw, ending in the parse-error dialog.
            for (int i = 0; i < jsonArray.length(); i++) {
                Gson gson = new Gson();
                PlacementTreeData treeDataBean = gson.fromJson(jsonArray.optJSONObject(i).toString(), PlacementTreeData.class);
                arrayListTree.add(treeDataBean);
            }
            // Reversal flips the server order: entries A, B, C become C, B, A in the list.
            Collections.reverse(arrayListTree);

            // An empty array still gets an empty adapter below; the dialog only tells the user
            // there is nothing to show.
            if (arrayListTree.size() < 1) {
                Util.showDialog(mContext, "No Data", "");
            }
            PlacementTreeAdapter adapter = new PlacementTreeAdapter(mContext, R.layout.item_placement_tree, arrayListTree);
            rvPlacementTree.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
        } finally {
            // Dismissed after success, empty data and any exception, so the progress never
            // outlives the reply.
            prg.dismiss();
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, String msg) {
        error.printStackTrace();
        prg.dismiss();

        // Types are checked in order and the first match picks the text; any other VolleyError
        // type is only logged and dismisses the progress.
        if (error instanceof NetworkError) {

            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NetworkError");
        } else if (error instanceof ServerError) {
            Util.showDialog(mContext, "The server could not be found. \nPlease try again " +
                    "after some time!!", "ServerError!");
        } else if (error instanceof AuthFailureError) {

            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "AuthFailureError!");

        } else if (error instanceof ParseError) {

            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");

        } else if (error instanceof NoConnectionError) {

            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NoConnectionError!");
        } else if (error instanceof TimeoutError) {

            Util.showDialog(mContext, "Connection TimeOut! Please check your internet connection.", "TimeoutError!");
        }


    }


    @Override
    public void onButtonClick(int pos, PlacementTreeData treeData) {
        // Adapter callback for a row's button: shows that member's details without leaving the
        // screen.
        customDialog(mContext, treeData);
    }

    @Override
    public void onItemSelect(int pos, PlacementTreeData treeData) {
        // Each tap stacks a new instance of this screen for the chosen distributor, so Back
        // returns to the parent level; for example, a tap on a level 2 screen starts one with
        // level 3.
        Intent intent = new Intent(mContext, PlacementTreeActivity.class);
        intent.putExtra(getString(R.string.ITEM), level + 1);
        intent.putExtra(getString(R.string.ITEM1), "Placement Tree");
        intent.putExtra(getString(R.string.ITEM2), treeData.getDistributorId());
        startActivity(intent);

    }

    private void customDialog(Context context, PlacementTreeData treeData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        LayoutInflater li = getLayoutInflater();
        // Inflated with a null parent, so the layout root's own LayoutParams are not applied and
        // the AlertDialog sizes the view.
        View view = li.inflate(R.layout.dialog_view, null);
        builder.setView(view);
        TextView dist_ID = view.findViewById(R.id.dist_ID);
        TextView dist_name = view.findViewById(R.id.dist_name);
        TextView doj = view.findViewById(R.id.doj);
        TextView spons_id = view.findViewById(R.id.spons_id);
        TextView spomns_name = view.findViewById(R.id.spomns_name);
        TextView binary_id = view.findViewById(R.id.binary_id);
        TextView binary_name = view.findViewById(R.id.binary_name);
        TextView lcount = view.findViewById(R.id.lcount);
        TextView rcount = view.findViewById(R.id.rcount);
        TextView TotalRPV = view.findViewById(R.id.TotalRPV);
        TextView SelfRPV = view.findViewById(R.id.SelfRPV);
        TextView TotLeftRPV = view.findViewById(R.id.TotLeftRPV);
        TextView TotrightRPV = view.findViewById(R.id.TotrightRPV);
        TextView Status = view.findViewById(R.id.Status);
        TextView PaidDate = view.findViewById(R.id.PaidDate);
        TextView SelfBV = view.findViewById(R.id.SelfBV);
        TextView txtTotalGroup = view.findViewById(R.id.txtTotalGroup);
        TextView TotalLeftGBV = view.findViewById(R.id.TotalLeftGBV);
        TextView TotalRightGBV = view.findViewById(R.id.TotalRightGBV);

        TextView TotalBv = view.findViewById(R.id.TotalBv);
        TextView TotalCurrentLeftBV = view.findViewById(R.id.TotalCurrentLeftBV);
        TextView TotalCurrentRightBV = view.findViewById(R.id.TotalCurrentRightBV);
        TextView TotalLeftBv = view.findViewById(R.id.TotalLeftBv);
        TextView TotalRightBv = view.findViewById(R.id.TotalRightBv);
        TextView TotalGreenMembers = view.findViewById(R.id.TotalGreenMembers);
        TextView TotalDirectTopUp = view.findViewById(R.id.TotalDirectTopUp);
        TextView DownSale = view.findViewById(R.id.DownSale);
        TextView Currsale = view.findViewById(R.id.Currsale);

        imvCancel = view.findViewById(R.id.imvCancel);
        detailDialogue = builder.create();
        // A transparent window background lets the layout's own background be the visible card,
        // centred on screen.
        detailDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        detailDialogue.getWindow().setGravity(Gravity.CENTER);

        // All values are set inside one try, so a getter that throws stops the filling at that
        // field; the exception only gets a fresh stack trace and is not logged, and the dialog is
        // still shown with the fields set so far.
        try {
            dist_ID.setText(treeData.getDistributorId());
            dist_name.setText(treeData.getDitributorName());
            doj.setText(treeData.getDateOfJoin());
            spons_id.setText(treeData.getSponserid());
            spomns_name.setText(treeData.getSponserName());
            binary_id.setText(treeData.getBinaryId());
            binary_name.setText(treeData.getBinaryName());
            // Prefixing "" makes each argument a String, so setText treats it as text even when a
            // getter returns a number, which setText(int) would otherwise look up as a resource
            // id; a null value prints as "null".
            lcount.setText("" + treeData.getLCount());
            rcount.setText("" + treeData.getRCount());
            TotalRPV.setText("" + treeData.getLGCount());
            SelfRPV.setText("" + treeData.getRGCount());
            TotLeftRPV.setText("" + treeData.getTotLeftRPv());
            TotrightRPV.setText("" + treeData.getTotrightRPV());
            Status.setText("" + treeData.getStatus());
            PaidDate.setText("" + treeData.getPaidDate());
            SelfBV.setText("" + treeData.getSelfPV());
            txtTotalGroup.setText("" + treeData.getTotalMembers());
            TotalLeftGBV.setText("" + treeData.getTotLeftRPv());
            TotalRightGBV.setText("" + treeData.getTotrightRPV());

            TotalBv.setText("" + treeData.getPtotBv());
            TotalLeftBv.setText("" + treeData.getTotLeftBV());
            TotalRightBv.setText("" + treeData.getTotrightBV());

            TotalGreenMembers.setText("" + treeData.getTotalGreenMembers());
            TotalDirectTopUp.setText("" + treeData.getTotDirectTopUp());
            // Registered after every field, so if any getter above throws, the cancel view keeps
            // no listener; setCancelable(true) still lets Back close the dialog.
            imvCancel.setOnClickListener(PlacementTreeActivity.this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        detailDialogue.show();
    }

    /**
     * A Dialog subclass that shows the same dialog_view layout for one PlacementTreeData: onCreate
     * looks up the views, and onAttachedToWindow, which runs once the shown window attaches,
     * writes the values into them.
     */
    private class CustomDialog extends Dialog {
        private TextView dist_ID, dist_name, doj, spons_id, spomns_name, binary_id, binary_name, lcount, rcount;
        private TextView TotalRPV, SelfRPV, TotLeftRPV, TotrightRPV, Status, PaidDate;
        private TextView SelfBV, txtTotalGroup, TotalLeftGBV, TotalRightGBV;
        private TextView TotalBv, TotalLeftBv, TotalRightBv, TotalGreenMembers, TotalDirectTopUp;
        private TextView TotalCurrentLeftBV, TotalCurrentRightBV, DownSale, Currsale, TotalTopup;

        /**
         * The member to display, fixed at construction.
         */
        private PlacementTreeData btd;
        private Context mcon;

        public CustomDialog(Context context, PlacementTreeData btd1) {
            super(context);
            mcon = context;
            btd = btd1;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                // Must come before setContentView, because asking for a window feature after
                // content is set throws.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.dialog_view);

                dist_ID = findViewById(R.id.dist_ID);
                dist_name = findViewById(R.id.dist_name);
                doj = findViewById(R.id.doj);
                spons_id = findViewById(R.id.spons_id);
                spomns_name = findViewById(R.id.spomns_name);
                binary_id = findViewById(R.id.binary_id);
                binary_name = findViewById(R.id.binary_name);
                lcount = findViewById(R.id.lcount);
                rcount = findViewById(R.id.rcount);
                TotalRPV = findViewById(R.id.TotalRPV);
                SelfRPV = findViewById(R.id.SelfRPV);
                TotLeftRPV = findViewById(R.id.TotLeftRPV);
                TotrightRPV = findViewById(R.id.TotrightRPV);
                Status = findViewById(R.id.Status);
                PaidDate = findViewById(R.id.PaidDate);
                SelfBV.setText("" + btd.getSelfPV());
                txtTotalGroup.setText("" + btd.getTotalMembers());
                TotalLeftGBV.setText("" + btd.getTotLeftRPv());
                TotalRightGBV.setText("" + btd.getTotrightRPV());

                TotalBv = findViewById(R.id.TotalBv);
                TotalCurrentLeftBV = findViewById(R.id.TotalCurrentLeftBV);
                TotalCurrentRightBV = findViewById(R.id.TotalCurrentRightBV);
                TotalLeftBv = findViewById(R.id.TotalLeftBv);
                TotalRightBv = findViewById(R.id.TotalRightBv);
                TotalGreenMembers = findViewById(R.id.TotalGreenMembers);
                TotalDirectTopUp = findViewById(R.id.TotalDirectTopUp);
                DownSale = findViewById(R.id.DownSale);
                Currsale = findViewById(R.id.Currsale);

            } catch (Exception e) {
                e.fillInStackTrace();
            }


        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();


            try {
                // Fills in the same order as customDialog, so a throw at one field leaves every
                // field after it blank.
                dist_ID.setText(btd.getDistributorId());
                dist_name.setText(btd.getDitributorName());
                doj.setText(btd.getDateOfJoin());
                spons_id.setText(btd.getSponserid());
                spomns_name.setText(btd.getSponserName());
                binary_id.setText(btd.getBinaryId());
                binary_name.setText(btd.getBinaryName());
                lcount.setText("" + btd.getLCount());
                rcount.setText("" + btd.getRCount());
                TotalRPV.setText("" + btd.getLGCount());
                SelfRPV.setText("" + btd.getRGCount());
                TotLeftRPV.setText("" + btd.getTotLeftRPv());
                TotrightRPV.setText("" + btd.getTotrightRPV());
                Status.setText("" + btd.getStatus());
                PaidDate.setText("" + btd.getPaidDate());
                SelfBV.setText("" + btd.getSelfPV());
                txtTotalGroup.setText("" + btd.getTotalMembers());
                TotalLeftGBV.setText("" + btd.getTotLeftRPv());
                TotalRightGBV.setText("" + btd.getTotrightRPV());

                TotalBv.setText("" + btd.getPtotBv());
                TotalLeftBv.setText("" + btd.getTotLeftBV());
                TotalRightBv.setText("" + btd.getTotrightBV());

                TotalGreenMembers.setText("" + btd.getTotalGreenMembers());
                TotalDirectTopUp.setText("" + btd.getTotDirectTopUp());

            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }


}
