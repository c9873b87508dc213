/*
 * Drives the rewards, royalty and latest-news screens from the dashboard and reads back what their
 * lists show. team() builds a small tree on the web service through the TeamJobsTest helpers, so
 * the tests can check each row's volume and status against known numbers. The helpers open, row
 * and dashboard come from TeamJobsTest, and waitFor comes from ScreenTest. The last test stops
 * WebServiceStub to check the connection-failure dialogs. It then holds the service port with a
 * silent socket to check the timeout dialog.
 */
package com.zalnoto.olivetree.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import stub.WebServiceStub;

import static com.zalnoto.olivetree.activity.TeamJobsTest.buy;
import static com.zalnoto.olivetree.activity.TeamJobsTest.dashboard;
import static com.zalnoto.olivetree.activity.TeamJobsTest.join;
import static com.zalnoto.olivetree.activity.TeamJobsTest.open;
import static com.zalnoto.olivetree.activity.TeamJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rewards, royalty and news, each opened from the dashboard against the stand-in. */
public class RewardJobsTest extends ScreenTest {

    /**
     * Left and right PV columns shared by every reward and royalty row. They follow from team():
     * 25 × 40 PV gives 1000 on the left leg and 30 × 40 PV gives 1200 on the right leg.
     */
    private static final String PV = "|1000.0|1200.00";

    /**
     * Gives the signed-in member one left and one right direct, then a paid bill for each. The
     * order matters: the buys name OT100002 and OT100003, which exist only after both joins.
     */
    private static void team() throws Exception {
        join(MEMBER_ID, "L", "Left One");
        join(MEMBER_ID, "R", "Right One");
        buy("OT100002", 25);
        buy("OT100003", 30);
    }

    @Test
    public void rewardsShowBothTablesWithTheLegsVolumeAndStatus() throws Exception {
        team();
        // Tile 11 opens the rewards screen. The counts below include a header row, so 5 means 4
        // rewards and 2 means one reward in the second table.
        Activity screen = open(dashboard(), 11, "Rewards");
        RecyclerView rewards = screen.findViewById(R.id.rvCarReward), second = screen.findViewById(R.id.rvForeginReward);
        waitFor(() -> rewards.getChildCount() == 5 && second.getChildCount() == 2);
        assertEquals("S.No|Reward|Target PV|Left PV|Right PV|Status", row(rewards, 0));
        // Star is expected as Achieved because both legs, 1000 and 1200, reach its 1000 target.
        // Silver's 2500 target is not reached.
        assertEquals("1|Star|1000" + PV + "|Achieved", row(rewards, 1));
        assertEquals("2|Silver|2500" + PV + "|Pending", row(rewards, 2));
        assertEquals("4|Platinum|10000" + PV + "|Pending", row(rewards, 4));
        assertEquals("1|Diamond|25000" + PV + "|Pending", row(second, 1));
    }

    @Test
    public void royaltyShowsItsTableWithTheLegsVolume() throws Exception {
        team();
        Activity screen = open(dashboard(), 12, "Royalty");
        RecyclerView royalty = screen.findViewById(R.id.rvRoyaltyCountry);
        waitFor(() -> royalty.getChildCount() == 5);
        assertEquals("S.No|Royalty|Target PV|Left PV|Right PV", row(royalty, 0));
        assertEquals("1|Country Royalty 1|1000" + PV, row(royalty, 1));
        assertEquals("4|Global Royalty 2|10000" + PV, row(royalty, 4));
    }

    @Test
    public void latestNewsListsNumberedItemsWithDateAndText() throws Exception {
        Activity screen = open(dashboard(), 13, "Latest News");
        RecyclerView news = screen.findViewById(R.id.rvNews);
        waitFor(() -> news.getChildCount() == 3);
        // row() keeps only TextView text, so the WebView that holds each item's body adds nothing
        // here. The body is checked through the shadow's last loaded HTML instead.
        assertEquals("1. |" + TODAY, row(news, 0));
        assertEquals("<b>New launch:</b> Protein Powder 500g is now available at all franchises.",
                shadowOf((WebView) news.getChildAt(0).findViewById(R.id.news)).getLastLoadDataWithBaseURL().data);
        assertEquals("3. ", row(news, 2).substring(0, 3));
    }

    @Test
    public void reportScreensSayWhenTheServiceCannotBeReached() throws Exception {
        DashboardActivity dashboard = dashboard();
        WebServiceStub.stop();
        // names[position - 6] pairs each tile position from 6 to 13 with its title.
        String[] names = {"Direct Downline", "Left Team", "Right Team", "Level Information", "Placement Tree", "Rewards", "Royalty", "Latest News"};
        for (int position = 6; position <= 13; position++) {
            Activity screen = open(dashboard, position, names[position - 6]);
            // The downline screen loads only when Show Data is tapped, while the other screens
            // load when they open.
            if (screen instanceof DownlineActivity) screen.findViewById(R.id.btnShowData).performClick();
            waitForDialog("Cannot connect to Internet... \nPlease check your connection!");
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Binding the port takes it while the service is stopped, so requests can connect but get
        // no reply, which gives the timeout dialog instead of the connect failure.
        // Try-with-resources frees the port afterwards.
        try (ServerSocket stalled = new ServerSocket(WebServiceStub.PORT)) {
            open(dashboard, 11, "Rewards");
            waitForDialog("Connection TimeOut! Please check your internet connection.");
        }
    }
}
