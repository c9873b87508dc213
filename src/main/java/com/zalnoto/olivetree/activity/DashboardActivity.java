/*
 * Builds the home screen's tile grid from a fixed list of sixteen names and turns a tile tap into
 * the start of the matching screen. onCreate wraps each name in a GridDataDashBoard with the
 * launcher icon and gives the list to DashBoardAdapter together with this activity, which receives
 * the tap as onMenuItemClick(position, name). That method picks the target activity by position
 * and adds any extras that screen needs. Every known position also gets the tile name under ITEM1
 * before the screen starts, while the Volley and click callbacks do nothing.
 */
package com.zalnoto.olivetree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.adapter.DashBoardAdapter;
import com.zalnoto.olivetree.interfaces.MenuItemClickListener;
import com.zalnoto.olivetree.model.GridDataDashBoard;

import java.util.ArrayList;

/**
 * Home screen after sign-in: a grid of tiles, each opening one screen with the extras it reads.
 */
public class DashboardActivity extends AppActivityClass implements MenuItemClickListener {

    /**
     * Index i of this array is case i of onMenuItemClick, so reordering or inserting a name sends
     * every later tile to a different screen.
     */
    private static final String[] MENU = {"Update Profile", "Upload KYC", "Change Password",
            "Wallet Statement", "Top Up Request", "Purchase", "Direct Downline", "Left Team",
            "Right Team", "Level Information", "Placement Tree", "Rewards", "Royalty",
            "Latest News", "Add Complaint", "Complaint List"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setToolbars((Toolbar) findViewById(R.id.toolbar));
        // The dashboard has no parent screen, so the up arrow is hidden.
        action.setDisplayHomeAsUpEnabled(false);
        ArrayList<GridDataDashBoard> menuList = new ArrayList<>();
        for (String name : MENU) {
            menuList.add(new GridDataDashBoard(name, R.mipmap.ic_launcher));
        }
        RecyclerView rvDashboard = (RecyclerView) findViewById(R.id.rvDashboard);
        rvDashboard.setAdapter(new DashBoardAdapter(this, menuList));
    }

    @Override
    public void onMenuItemClick(int position, String name) {
        Intent in;
        switch (position) {
            case 0:
                in = new Intent(mContext, UpdateProfileActivity.class);
                break;
            case 1:
                in = new Intent(mContext, UploadKYCActivity.class);
                break;
            case 2:
                in = new Intent(mContext, ChangePasswordActivity.class);
                break;
            case 3:
                in = new Intent(mContext, WalletStatementActivity.class);
                break;
            case 4:
                in = new Intent(mContext, TopUpActivity.class);
                break;
            case 5:
                in = new Intent(mContext, PurchaseActivity.class);
                break;
            case 6:
            case 7:
            case 8:
                // Positions 6, 7 and 8 all open DownlineActivity, and position minus 6 gives 0, 1
                // or 2. That index picks the method name sent as ITEM2 and is also the TYPE value;
                // for example, "Right Team" at 8 gives "RightTeam" and TYPE 2.
                String[] methods = {"UserDownlineDirect", "LeftTeam", "RightTeam"};
                in = new Intent(mContext, DownlineActivity.class);
                in.putExtra(getString(R.string.ITEM2), methods[position - 6]);
                in.putExtra("TYPE", position - 6);
                in.putExtra(getString(R.string.TITLE), name);
                break;
            case 9:
                in = new Intent(mContext, LevelInformation.class);
                break;
            case 10:
                in = new Intent(mContext, PlacementTreeActivity.class);
                // The tree opens at the signed-in member, with ITEM set to 0 and the member id
                // from reg sent as ITEM2.
                in.putExtra(getString(R.string.ITEM), 0);
                in.putExtra(getString(R.string.ITEM2), reg.getMemberId());
                break;
            case 11:
                in = new Intent(mContext, RewardActivity.class);
                break;
            case 12:
                in = new Intent(mContext, RoyaltyActivity.class);
                break;
            case 13:
                in = new Intent(mContext, LatestNewsActivity.class);
                break;
            case 14:
                in = new Intent(mContext, ComplaintActivity.class);
                break;
            case 15:
                in = new Intent(mContext, ComplaintListActivity.class);
                in.putExtra(getString(R.string.TITLE), name);
                break;
            // A position outside 0 to 15 starts nothing, and returning here keeps the unassigned
            // intent from being used below.
            default:
                return;
        }
        // Because this runs after every case, the team screens and the complaint list carry the
        // name both under TITLE and under ITEM1.
        in.putExtra(getString(R.string.ITEM1), name);
        startActivity(in);
    }

    @Override
    public void onMenuItemClick(int position, String name, int resID) {
        // The icon id is ignored, so a tap routes the same way whichever adapter callback fires.
        onMenuItemClick(position, name);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void WResponse(String response, String type) {
    }

    @Override
    public void ErrorResponse(VolleyError error, String type) {
    }
}
