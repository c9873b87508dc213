/*
 * Exercises the team report screens and the placement tree against data the test itself registers.
 * It also holds static helpers that RewardJobsTest reuses. join and buy post straight to the
 * service through call, and dashboard signs in and starts the dashboard. open taps a tile and
 * starts whatever activity that tile launched. row flattens a list item's visible TextViews into
 * one "|"-joined string so that a whole row can be compared at once. pick and noData drive the
 * date picker and the "No Data" dialog, and the tests chain them in the same order a user would.
 */
package com.zalnoto.olivetree.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Team reports and the placement tree, each opened from the dashboard against the stand-in. */
public class TeamJobsTest extends ScreenTest {

    /** Registers a member under the sponsor's leg (ids run OT100002, OT100003, ...). */
    static void join(String sponsor, String leg, String name) throws Exception {
        call("Registration", "IntroId", sponsor, "Leg", leg, "MemberName", name, "Mobile", "9000000000");
    }

    /** A paid bill of qty Protein Powder (40 PV each). */
    static void buy(String memberId, int qty) throws Exception {
        // The bill is created first so that paymentfinal can name its invoice. The regex's greedy
        // prefix takes the last "invoiceid" in the reply. If no match is found, replaceAll hands
        // back the whole reply unchanged.
        String bill = call("savebill", "a1", "{\"Memberid\":\"" + memberId + "\",\"Data\":[{\"itemcode\":\"P005\",\"Qty\":\"" + qty + "\"}]}");
        call("paymentfinal", "Memberid", memberId, "paymentstatus", "success", "Paymentid", "pay_" + memberId,
                "invoiceid", bill.replaceAll(".*\"invoiceid\":\"([^\"]+)\".*", "$1"));
    }

    static DashboardActivity dashboard() {
        return start(DashboardActivity.class, signIn(MEMBER_ID, PASSWORD));
    }

    /** Taps a dashboard tile and starts the screen it opens. */
    static Activity open(DashboardActivity dashboard, int position, String name) throws Exception {
        // The tile click only fires an Intent. nextStarted picks it up, and the activity class is
        // loaded from its component name. asSubclass throws if that class is not an Activity.
        dashboard.onMenuItemClick(position, name);
        Intent in = nextStarted(dashboard);
        return start(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in);
    }

    /** The visible texts of a list row, joined by "|"; "" while the row is not there. */
    static String row(RecyclerView list, int i) {
        // An index past the laid-out children gives "". Otherwise the leading "|" is dropped, so
        // TextViews reading "1" and "Star" give "1|Star".
        return i < list.getChildCount() ? texts(list.getChildAt(i)).substring(1) : "";
    }

    /**
     * Collects texts depth-first in child order. INVISIBLE and GONE views drop out together with
     * their subtree. Buttons count as TextViews, which is why rows end in "View Detail". An empty
     * TextView still adds "|", giving runs like "Left|||View Detail".
     */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return "|" + ((TextView) v).getText();
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static void noData() {
        waitForDialog("No Data");
        // Dismissing the dialog keeps it from lying over the screen for the next step of a test.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static void pick(Activity screen, int button, int year, int month, int day) {
        screen.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so (2019, 0, 1) is 1 January 2019 and (2019, 11, 31) is
        // 31 December 2019.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button only posts the date to the screen. Idling the main looper runs that
        // work before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void directDownlineListsTodaysDirectsPageByPage() throws Exception {
        // Creates 21 directs of the member, one more than the 20 the first page shows, plus one
        // member sponsored by OT100002 that must not count as a direct.
        for (int i = 0; i < 21; i++) join(MEMBER_ID, "L", "M" + i);
        join("OT100002", "R", "Not a direct");
        Activity screen = open(dashboard(), 6, "Direct Downline");
        RecyclerView list = screen.findViewById(R.id.recycle);
        TextView total = screen.findViewById(R.id.txtTotalDirects);
        screen.findViewById(R.id.btnShowData).performClick();
        // The total shows rows on the current page: 20 on page 1 and 1 on page 2. The adapter
        // holds those 20 plus the header, so 21.
        waitFor(() -> "20".equals(total.getText().toString()));
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("S.No|Member Id|Name|Sponsor Id|Mobile|Team|Joining Date|Paid Date", row(list, 0));
        // Paid Date is empty because nothing was bought, so the row ends with a bare "|".
        assertEquals("1|OT100002|M0|OT100001|9000000000|21|" + TODAY + "|", row(list, 1));
        shadowOf(screen).clickMenuItem(R.id.action_next);
        waitFor(() -> row(list, 1).startsWith("21|OT100022|M20|"));
        assertEquals("1", total.getText().toString());
        shadowOf(screen).clickMenuItem(R.id.action_prev);
        waitFor(() -> row(list, 1).startsWith("1|OT100002|"));
        // A new range submitted from page 2 starts at its page 1.
        shadowOf(screen).clickMenuItem(R.id.action_next);
        waitFor(() -> "1".equals(total.getText().toString()));
        // Changing the from-date while on page 2 and submitting must bring back the full first
        // page, so the total returns to 20.
        pick(screen, R.id.btnFromDate, 2019, 0, 1);
        screen.findViewById(R.id.btnShowData).performClick();
        waitFor(() -> "20".equals(total.getText().toString()));
    }

    @Test
    public void reportsShowNoDataOutsideTheRange() throws Exception {
        join(MEMBER_ID, "L", "Left One");
        DashboardActivity dashboard = dashboard();
        // Tile 6 is the direct downline and tile 7 the left team. Each gets a range covering only
        // 2019 and must answer with the "No Data" dialog.
        for (int position : new int[]{6, 7}) {
            Activity screen = open(dashboard, position, position == 6 ? "Direct Downline" : "Left Team");
            pick(screen, R.id.btnFromDate, 2019, 0, 1);
            pick(screen, R.id.btnToDate, 2019, 11, 31);
            screen.findViewById(R.id.btnShowData).performClick();
            noData();
        }
    }

    @Test
    public void leftAndRightTeamListTheirLeg() throws Exception {
        join(MEMBER_ID, "L", "Left One");
        join(MEMBER_ID, "R", "Right One");
        // OT100004 hangs on OT100002's right leg, so it still belongs to the member's left team.
        // Only OT100002's bill gives 1000.00 PV and Active.
        join("OT100002", "R", "Left Two");
        buy("OT100002", 25);
        DashboardActivity dashboard = dashboard();
        String[][] legs = {{"Left Team", "1|OT100002|Left One|OT100001|0|1|1000.00|Active|" + TODAY + "|1",
                "2|OT100004|Left Two|OT100002|0|0|0.00|Inactive||0"}, {"Right Team", "1|OT100003|Right One|OT100001|0|0|0.00|Inactive||0", ""}};
        for (int leg = 0; leg < 2; leg++) {
            Activity screen = open(dashboard, 7 + leg, legs[leg][0]);
            RecyclerView list = screen.findViewById(R.id.recycle);
            screen.findViewById(R.id.btnShowData).performClick();
            // The right team has only a header and one row, so row(list, 2) gives "" and matches
            // the empty third entry in legs.
            waitFor(() -> list.getChildCount() > 1);
            assertEquals("S.No|Member Id|Name|Sponsor Id|Left|Right|Self PV|Status|Activation Date|Total", row(list, 0));
            assertEquals(legs[leg][1], row(list, 1));
            assertEquals(legs[leg][2], row(list, 2));
        }
    }

    @Test
    public void levelInformationListsEachLevelPageByPage() throws Exception {
        // Five left joins are expected to form one chain, one member per level. Level i then shows
        // OT10000(i+1), whose Team count is the 5 − i members below it.
        for (int i = 1; i <= 5; i++) join(MEMBER_ID, "L", "L" + i);
        Activity screen = open(dashboard(), 9, "Level Information");
        RecyclerView list = screen.findViewById(R.id.recycle);
        Spinner level = screen.findViewById(R.id.level);
        for (int i = 1; i <= 5; i++) {
            // Changing the spinner selection alone reloads the list, with no Show Data tap.
            level.setSelection(i - 1);
            String expected = "1|OT10000" + (i + 1) + "|L" + i + "|OT100001|" + TODAY + "|0.00|" + (5 - i);
            waitFor(() -> expected.equals(row(list, 1)));
        }
        assertEquals("S.No|Member Id|Name|Sponsor Id|Joining Date|Self PV|Team", row(list, 0));
        shadowOf(screen).clickMenuItem(R.id.action_next);
        // Level 5 has no second page, so the list drops to the header alone. Prev then gives level
        // 5's page 1 again. After another empty next, picking level 1 must start from its page 1.
        noData();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(screen).clickMenuItem(R.id.action_prev);
        waitFor(() -> row(list, 1).startsWith("1|OT100006|"));
        shadowOf(screen).clickMenuItem(R.id.action_next);
        noData();
        level.setSelection(0);
        waitFor(() -> row(list, 1).startsWith("1|OT100002|"));
    }

    @Test
    public void placementTreeShowsChildrenTheirDetailAndTheirOwnTree() throws Exception {
        join(MEMBER_ID, "L", "Left One");
        join(MEMBER_ID, "R", "Right One");
        // Builds two levels: OT100004 is the left child of OT100002, and OT100005 is the right
        // child of OT100003. The bill makes OT100002 Active with 1000 PV.
        join("OT100002", "L", "Left Two");
        join("OT100003", "R", "Right Two");
        buy("OT100002", 25);
        Activity tree = open(dashboard(), 10, "Placement Tree");
        RecyclerView list = tree.findViewById(R.id.rvPlacementTree);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Left|OT100002|Left One|View Detail", row(list, 0));
        assertEquals("Right|OT100003|Right One|View Detail", row(list, 1));

        list.getChildAt(0).findViewById(R.id.btnViewDetail).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.dist_ID, R.id.dist_name, R.id.spons_id, R.id.lcount, R.id.rcount, R.id.Status, R.id.PaidDate, R.id.SelfBV};
        String shown = "";
        for (int id : ids) shown += "|" + ((TextView) detail.findViewById(id)).getText();
        // The detail fields read in ids order: id, name, sponsor, left count, right count, status,
        // paid date and self volume.
        assertEquals("|OT100002|Left One|OT100001|1|0|Active|" + TODAY + "|1000.0", shown);
        detail.findViewById(R.id.imvCancel).performClick();
        assertFalse(detail.isShowing());

        list.getChildAt(0).performClick();
        Intent own = nextStarted(tree);
        // Tapping a row opens that member's own tree, with the member id passed in the ITEM2
        // extra.
        assertEquals("OT100002", own.getStringExtra("ITEM2"));
        Activity child = start(PlacementTreeActivity.class, own);
        RecyclerView childList = child.findViewById(R.id.rvPlacementTree);
        waitFor(() -> "Left|OT100004|Left Two|View Detail".equals(row(childList, 0)));

        list.getChildAt(1).performClick();
        Activity right = start(PlacementTreeActivity.class, nextStarted(tree));
        RecyclerView rightList = right.findViewById(R.id.rvPlacementTree);
        waitFor(() -> "Right|OT100005|Right Two|View Detail".equals(row(rightList, 1)));
        // OT100003 has no left child, so its left slot shows blank id and name. Opening that empty
        // slot gives a tree with no data.
        assertEquals("Left|||View Detail", row(rightList, 0));
        rightList.getChildAt(0).performClick();
        start(PlacementTreeActivity.class, nextStarted(right));
        noData();
    }
}
