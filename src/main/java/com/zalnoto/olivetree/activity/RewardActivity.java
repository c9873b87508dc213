/*
 * Loads a member's reward progress from the server and shows it in two RecyclerViews. onCreate
 * sends the request with the member id, then looks up the lists and the toolbar. WResponse parses
 * the reply into RewardData rows: labels come from string resources and values from the first
 * "Data" entry. Four rows go to the first list and one to the second, and every row carries the
 * same RXPV and RYPV values. ErrorResponse maps the Volley error type to a dialog message.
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
import com.zalnoto.olivetree.adapter.RewardAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.model.RewardData;
import com.zalnoto.olivetree.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardActivity extends AppActivityClass {

    /**
     * Set to this activity in onCreate and used as the context for the request callback, the
     * dialogs and the adapters.
     */
    private Context mContext;

    private RecyclerView rvCarReward, rvForeginReward;

    /**
     * Recreated on each successful parse: rewardList receives rows 0 to 3 and royaltyList receives
     * row 4.
     */
    private ArrayList<RewardData> rewardList, royaltyList;

    /**
     * Loaded from string resources each time a reply is parsed.
     */
    private String[] rewardTopic, rewardTargetGBV, currentLeftGBV, royaltyTopic, royaltyTargetGBV, rewardHeader, royaltyHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

        mContext = this;
        // The request goes out before initialize runs, but WResponse sets adapters on the
        // RecyclerViews found there, so initialize must have finished before a reply is handled.
        getRewards();
        initialize();
    }

    /**
     * Sends the member id under the key "Memberid" with the "Reward" tag and a ServerResponse
     * built on this context. The reply is handled by the overridden WResponse or ErrorResponse
     * below.
     */
    private void getRewards() {

        prg.cancel();
        HashMap<String, String> map = new HashMap<>();
        map.put("Memberid", reg.getMemberId());
        Webrequest("Reward", map, new ServerResponse(mContext));

    }

    private void initialize() {
        rvCarReward = (RecyclerView) findViewById(R.id.rvCarReward);
        rvForeginReward = (RecyclerView) findViewById(R.id.rvForeginReward);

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
        // Dismissed first so the dialog closes even when parsing below throws and is caught by the
        // outer catch.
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


            // "Data" and "Royalty" must both be present as arrays, and "Data" must hold at least
            // one object. Otherwise a JSONException reaches the outer catch, which shows the parse
            // error dialog, and no adapter is set.
            final JSONObject jsonObject = new JSONObject(response);
            JSONArray rewardArray = jsonObject.getJSONArray("Data");
            JSONArray royaltyArray = jsonObject.getJSONArray("Royalty");
            JSONObject rewardJson = rewardArray.getJSONObject(0);

            // Slot j reads key "aa" + (j + 1), so Status[0] comes from "aa1" and Status[11] from
            // "aa12". Each read has its own catch, so a missing key leaves that slot null without
            // stopping the parse.
            String Status[] = new String[12];

            for (int j = 0; j < Status.length; j++) {
                try {
                    Status[j] = rewardJson.getString("aa" + (j + 1));
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

            // Builds five rows from indexes 0 to 4, so the topic and target arrays need at least
            // five entries. For example, i = 2 takes rewardTopic[2] and Status[2] (key "aa3") and
            // lands in rewardList, while i = 4 lands in royaltyList.
            for (int i = 0; i < 5; i++) {

                RewardData data = new RewardData();

                data.setRewardTopic(rewardTopic[i]);
                data.setTargetGBVMatch(rewardTargetGBV[i]);
                // RXPV and RYPV are read as strings and parsed with Double.valueOf, so a
                // non-numeric value throws NumberFormatException into the outer catch.
                data.setCurrentLeftGBV(Double.valueOf(rewardJson.getString("RXPV")));
                data.setCurrentRightGBV(Double.valueOf(rewardJson.getString("RYPV")));
                data.setStatus(Status[i]);

                if (i < 4) {
                    rewardList.add(data);
                } else {
                    royaltyList.add(data);
                }
            }

            if (rewardList.size() < 1) {
                Util.showDialog(mContext, "No Data", "");
            } else if (royaltyList.size() < 1) {
                Util.showDialog(mContext, "No Data", "");
            }

            // Both adapters use the item_reward layout and the reward header array.
            RewardAdapter adapter = new RewardAdapter(mContext, R.layout.item_reward, rewardHeader, rewardList);
            rvCarReward.setAdapter(adapter);
            RewardAdapter royaltyAdapter = new RewardAdapter(mContext, R.layout.item_reward, rewardHeader, royaltyList);
            rvForeginReward.setAdapter(royaltyAdapter);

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
