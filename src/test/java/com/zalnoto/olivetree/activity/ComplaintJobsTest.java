/*
 * Runs the complaint screens end to end against ScreenTest's test web service. The tests cover
 * adding a complaint and finding it in the list, refusing an empty message, and the list's date
 * checks. Each test signs in and opens its screen through a dashboard tile index, 14 to add and 15
 * for the list, so these numbers must follow the dashboard's menu order. The table cells and the
 * OK press use helpers from WalletJobsTest.
 */
package com.zalnoto.olivetree.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.zalnoto.olivetree.activity.WalletJobsTest.cell;
import static com.zalnoto.olivetree.activity.WalletJobsTest.pressOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ComplaintJobsTest extends ScreenTest {

    @Test
    public void complaintIsStoredAndListedWithItsToken() {
        ComplaintActivity add = fromDashboard(ComplaintActivity.class, MEMBER_ID, 14, "Add Complaint");
        ((EditText) add.findViewById(R.id.eTextComplaint)).setText("Parcel not delivered");
        add.findViewById(R.id.btnSubmit).performClick();
        // The reply dialog carries the token, expected to be 1001 for the first complaint this
        // test files.
        waitForDialog("Complaint Registered Successfully. Your Token No. is 1001");
        // The screen stays open while the dialog shows and closes only once OK is pressed.
        assertFalse(add.isFinishing());
        pressOk();
        assertTrue(add.isFinishing());

        // The dashboard starts with no intent, relying on the sign-in above, which still holds for
        // the list tile.
        DashboardActivity dash = start(DashboardActivity.class, null);
        dash.onMenuItemClick(15, "Complaint List");
        ComplaintListActivity list = start(ComplaintListActivity.class, nextStarted(dash));
        ((Button) list.findViewById(R.id.btnStartDate)).setText(TODAY);
        ((Button) list.findViewById(R.id.btnEndDate)).setText(TODAY);
        // Both dates are set straight on the buttons, skipping the picker, to today so the
        // complaint just filed falls in range.
        list.findViewById(R.id.btnPurchaseList).performClick();
        RecyclerView rows = list.findViewById(R.id.recycle);
        waitFor(() -> rows.getAdapter() != null);
        // The list has two rows: a header row whose token column reads "Token", then the one
        // complaint.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Token", cell(rows, 0, 2));
        assertEquals("1001", cell(rows, 1, 2));
        assertEquals("Parcel not delivered", cell(rows, 1, 3));
        assertEquals(TODAY, cell(rows, 1, 4));
        // The reply column is empty because the complaint has not been answered.
        assertEquals("", cell(rows, 1, 5));
    }

    @Test
    public void emptyComplaintIsNotSent() {
        ComplaintActivity add = fromDashboard(ComplaintActivity.class, MEMBER_ID, 14, "Add Complaint");
        add.findViewById(R.id.btnSubmit).performClick();
        // The message is read right after the click without waiting, so the refusal appears at
        // once, before any server call.
        assertEquals("Please Type A Message First.", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) add.findViewById(R.id.eTextComplaint)).setText("  \n ");
        // Text of only spaces and a newline gets the same refusal as an empty box, so the input is
        // trimmed before the check.
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Type A Message First.", dialogMessage());
    }

    @Test
    public void complaintListNeedsDatesAndSaysNoData() {
        ComplaintListActivity list = fromDashboard(ComplaintListActivity.class, MEMBER_ID, 15, "Complaint List");
        Button from = list.findViewById(R.id.btnStartDate), show = list.findViewById(R.id.btnPurchaseList);
        // The start date is checked first, then the end date, each named in its own dialog. Only
        // with both set is the list requested, and with no complaint filed the reply gives "No
        // Data".
        show.performClick();
        assertEquals("Please select date from", dialogMessage());
        from.setText(TODAY);
        show.performClick();
        assertEquals("Please select date to", dialogMessage());
        ((Button) list.findViewById(R.id.btnEndDate)).setText(TODAY);
        show.performClick();
        waitForDialog("No Data");
    }
}
