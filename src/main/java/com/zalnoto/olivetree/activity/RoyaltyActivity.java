/*
 * Builds royalty rows from the same "Reward" reply that the reward screen uses. onCreate sends the
 * member id, then binds the two RecyclerViews and the toolbar. WResponse turns the first "Royalty"
 * entry into four RoyaltyData rows labelled from string resources and sets them on the country
 * list. Every row carries the same RXPV and RYPV values. ErrorResponse maps the Volley error type
 * to a dialog message.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.adapter.RoyaltyAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.RoyaltyData;
import com.zalnoto.olivetree.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoyaltyActivity extends AppActivityClass {

    /**
     * Set to this activity in onCreate and used as the context for the request callback, the
     * dialogs and the adapter.
     */
    private Context mContext;

    private RecyclerView rvRoyaltyCountry, rvRoyaltyGlobal;

    /**
     * Only royaltyList is filled from the reply; it is recreated on each successful parse.
     */
    private ArrayList<RoyaltyData> rewardList, royaltyList;

    private String[] rewardTopic, rewardTargetGBV, currentLeftGBV, royaltyTopic, royaltyTargetGBV, rewardHeader, royaltyHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_royalty);

        mContext = this;
        // WResponse sets an adapter on a RecyclerView found by initialize, so initialize must have
        // finished before a reply is handled.
        getRewards();
        initialize();
    }

    /**
     * Posts "Memberid" under the "Reward" tag, the same request the reward screen sends. The reply
     * is handled by the overridden WResponse or ErrorResponse below.
     */
    private void getRewards() {

        prg.cancel();
        HashMap<String, String> map = new HashMap<>();
        map.put("Memberid", reg.getMemberId());
        Webrequest("Reward", map, new ServerResponse(mContext));

    }

    private void initialize() {
        rvRoyaltyCountry = (RecyclerView) findViewById(R.id.rvRoyaltyCountry);
        rvRoyaltyGlobal = (RecyclerView) findViewById(R.id.rvRoyaltyGlobal);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen; the item is still passed to the superclass,
        // and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void WResponse(String response, String Tag) {
        // Dismissed before parsing so the dialog is cleared even if the JSON handling fails.
        prg.dismiss();
        try {
            rewardList = new ArrayList<>();
            royaltyList = new ArrayList<>();

            rewardHeader = getResources().getStringArray(R.array.header_Reward);
            rewardTopic = getResources().getStringArray(R.array.rewards_topic);
            rewardTargetGBV = getResources().getStringArray(R.array.royalties_target_gbv);
            currentLeftGBV = getResources().getStringArray(R.array.current_left_gbv);

            royaltyHeader = getResources().getStringArray(R.array.header_Royalties);
            royaltyTopic = getResources().getStringArray(R.array.royalties_topic);
            royaltyTargetGBV = getResources().getStringArray(R.array.royalties_target_gbv);


            final JSONObject jsonObject = new JSONObject(response);
            // A missing "Data" or "Royalty" key throws a JSONException into the outer catch, which
            // shows the parse error dialog.
            JSONArray rewardArray = jsonObject.getJSONArray("Data");
            JSONArray royaltyArray = jsonObject.getJSONArray("Royalty");
            // Both arrays must have at least one element; an empty one throws and no list is
            // displayed.
            JSONObject rewardJson = rewardArray.getJSONObject(0);
            JSONObject royaltyJson = royaltyArray.getJSONObject(0);

            String Status[] = new String[12];

            for (int j = 0; j < Status.length; j++) {
                try {
                    Status[j] = rewardJson.getString("aa" + (j + 1));
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

            // Four rows use indexes 0 to 3 of royaltyTopic and royaltyTargetGBV, so both resource
            // arrays need at least four entries. For example, i = 3 takes royaltyTopic[3] and
            // royaltyTargetGBV[3].
            for (int i = 0; i < 4; i++) {

                RoyaltyData data = new RoyaltyData();

                data.setRoyaltyTopic(royaltyTopic[i]);
                data.setTargetGBVMatch(royaltyTargetGBV[i]);
                // Values come from the first "Royalty" object, not from "Data". A non-numeric
                // string makes Double.valueOf throw, and the parse error dialog appears.
                data.setCurrentLeftGBV(Double.valueOf(royaltyJson.getString("RXPV")));
                data.setCurrentRightGBV(Double.valueOf(royaltyJson.getString("RYPV")));

                royaltyList.add(data);
            }


            if (royaltyList.size() < 1) {
                Util.showDialog(mContext, "No Data", "");
            }


            // Builds the adapter with the item_reward layout and the royalty header array and
            // shows it in the country list.
            RoyaltyAdapter adapter = new RoyaltyAdapter(mContext, R.layout.item_reward, royaltyHeader, royaltyList);
            rvRoyaltyCountry.setAdapter(adapter);

        } catch (Exception e) {
            e.fillInStackTrace();
            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
        }
    }

    @Override
    public void ErrorResponse(VolleyError volleyError, String Tag) {
        volleyError.printStackTrace();
        prg.dismiss();

        // Types are tested in order, and the first match chooses the dialog. A VolleyError of none
        // of these types only logs its trace and dismisses the progress dialog.
        if (volleyError instanceof NetworkError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NetworkError");
        } else if (volleyError instanceof ServerError) {
            Util.showDialog(mContext, "The server could not be found. \nPlease try again after some time!!", "ServerError!");
        } else if (volleyError instanceof AuthFailureError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "AuthFailureError!");
        } else if (volleyError instanceof ParseError) {
            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
        } else if (volleyError instanceof NoConnectionError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NoConnectionError!");
        } else if (volleyError instanceof TimeoutError) {
            Util.showDialog(mContext, "Connection TimeOut! Please check your internet connection.", "TimeoutError!");
        }

    }

    /**
     * No view in this activity registers it as a click listener, so this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
