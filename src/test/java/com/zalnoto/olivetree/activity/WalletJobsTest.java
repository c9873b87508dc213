/*
 * Tests the wallet statement and withdrawal screen and the top-up request screen, each reached
 * from dashboard tiles 3 and 4 for the member whose work balance is 1500.00. They fill fields,
 * press buttons and read dialogs and labels back. For server results they wait on waitFor or
 * waitForDialog; local validation messages are read at once through dialogMessage. pressOk closes
 * result dialogs so that the screen can run its follow-up steps. The top-up tests feed a generated
 * PNG back as the file chooser's result. They then check the uploaded file over HTTP and the
 * stored request through store().
 */
package com.zalnoto.olivetree.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends ScreenTest {

    /** Opens the wallet screen from the dashboard and waits for the balances. */
    private WalletStatementActivity openWallet() {
        WalletStatementActivity wallet = fromDashboard(WalletStatementActivity.class, MEMBER_ID, 3, "Wallet Statement");
        // Waiting for the work balance ensures the screen's first load has finished before a test
        // touches it.
        waitFor(() -> text(wallet, R.id.txtWorkBalance).equals("1500.00"));
        return wallet;
    }

    /** Text of column col (0-based) of row (0 = header) of the list. */
    static String cell(RecyclerView list, int row, int col) {
        // The list is measured and laid out at 2000 × 2000 before reading. findViewByPosition
        // returns only laid-out children, and a position outside them gives null. Columns are
        // direct children of the item and are not filtered by visibility, unlike row() in
        // TeamJobsTest.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        View item = list.getLayoutManager().findViewByPosition(row);
        return ((TextView) ((ViewGroup) item).getChildAt(col)).getText().toString();
    }

    /** Presses OK on the dialog on top. */
    static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click only posts the dialog's listener work, and idling the main looper runs it
        // before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statementListsTheWalletRowsAndTotal() {
        WalletStatementActivity wallet = openWallet();
        // The date buttons are given text directly instead of going through the picker, since the
        // screen sends whatever text they hold.
        assertEquals("2500.00", text(wallet, R.id.txtPurchaseBalance));
        ((Button) wallet.findViewById(R.id.btnStartDate)).setText(TODAY);
        ((Button) wallet.findViewById(R.id.btnEndDate)).setText(TODAY);
        ((Spinner) wallet.findViewById(R.id.spWalletType)).setSelection(1);
        wallet.findViewById(R.id.btnSubmit).performClick();
        // llBottom becoming visible marks that the statement has arrived. The count of 2 is the
        // header plus one wallet row.
        waitFor(() -> wallet.findViewById(R.id.llBottom).getVisibility() == View.VISIBLE);
        RecyclerView list = wallet.findViewById(R.id.recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Description", cell(list, 0, 1));
        assertEquals("Opening balance to OT100001", cell(list, 1, 1));
        assertEquals("1500.00", cell(list, 1, 2));
        assertEquals("Cr", cell(list, 1, 3));
        assertEquals(TODAY, cell(list, 1, 4));
        // The total is shown as "1500.0", while the row amount reads "1500.00", so the two come
        // out in different formats.
        assertEquals("1500.0", text(wallet, R.id.txtTotalBalance));
    }

    @Test
    public void statementOfARangeWithoutRowsSaysNoData() {
        WalletStatementActivity wallet = openWallet();
        ((Button) wallet.findViewById(R.id.btnStartDate)).setText("01/01/2000");
        ((Button) wallet.findViewById(R.id.btnEndDate)).setText("31/12/2000");
        wallet.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("No Data");
        // An empty range leaves llBottom GONE, so no total is shown.
        assertEquals(View.GONE, wallet.findViewById(R.id.llBottom).getVisibility());
    }

    @Test
    public void withdrawalDebitsTheWorkWalletAndClearsTheForm() {
        WalletStatementActivity wallet = openWallet();
        ((TabLayout) wallet.findViewById(R.id.tabWallet)).getTabAt(1).select();
        // Tab 1 shows the withdrawal panel. The remaining amount is 1500 − 1200 = 300.0 and
        // updates as the amount is typed.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.llWalletWithdrawal).getVisibility());
        assertEquals("1500.00", text(wallet, R.id.eTextCurrentAmt));
        ((TextView) wallet.findViewById(R.id.eTextAmtWithdrawn)).setText("1200");
        assertEquals("300.0", text(wallet, R.id.eTextRemainingAmt));
        ((TextView) wallet.findViewById(R.id.eTextPassword)).setText(PASSWORD);
        wallet.findViewById(R.id.btnSendOTP).performClick();
        waitForDialog("Withdrawal Request of 1200.00 Submitted Successfully");
        pressOk();
        // After OK both the current amount and the work balance drop to 300.00, and the amount,
        // remaining and password fields are cleared.
        waitFor(() -> text(wallet, R.id.eTextCurrentAmt).equals("300.00"));
        assertEquals("300.00", text(wallet, R.id.txtWorkBalance));
        assertEquals("", text(wallet, R.id.eTextAmtWithdrawn));
        assertEquals("", text(wallet, R.id.eTextRemainingAmt));
        assertEquals("", text(wallet, R.id.eTextPassword));
    }

    @Test
    public void withdrawalRejectsBadInput() {
        WalletStatementActivity wallet = openWallet();
        TextView amount = wallet.findViewById(R.id.eTextAmtWithdrawn), password = wallet.findViewById(R.id.eTextPassword);
        View withdraw = wallet.findViewById(R.id.btnSendOTP);
        // Local checks run in this order and stop at the first failure: empty amount, amount below
        // 1000 (999.5 fails), then empty password. Password and balance are checked by the server,
        // so those dialogs are awaited.
        withdraw.performClick();
        assertEquals("Please Enter Ammount For Withdrawal", dialogMessage());
        amount.setText("999.5");
        withdraw.performClick();
        assertEquals("Minimum Withdrawal Limit is 1000", dialogMessage());
        amount.setText("1000");
        withdraw.performClick();
        assertEquals("Please Enter Your Password", dialogMessage());
        password.setText("654321");
        withdraw.performClick();
        waitForDialog("Invalid Password");
        pressOk();
        amount.setText("5000");
        password.setText(PASSWORD);
        withdraw.performClick();
        // 5000 exceeds the 1500.00 work balance.
        waitForDialog("Insufficient Balance in Work Wallet");
        pressOk();
        amount.setText("1200");
        password.setText(PASSWORD);
        wallet.findViewById(R.id.btnCancel).performClick();
        // Cancel empties both the amount and password fields, so the joined text is a lone "|".
        assertEquals("|", text(wallet, R.id.eTextAmtWithdrawn) + "|" + text(wallet, R.id.eTextPassword));
    }

    /**
     * Required top-up fields in the order the screen validates them. The remark is not among them.
     */
    private static final int[] TOP_UP_FIELDS = {R.id.txtAmount, R.id.txtBankName, R.id.txtAccNo, R.id.txtBranchName,
            R.id.txtIFSC, R.id.txtTransactionId, R.id.txtCity};

    private TopUpActivity openTopUp() {
        return fromDashboard(TopUpActivity.class, MEMBER_ID, 4, "Top Up Request");
    }

    /** Picks an image as the gallery would: a file Uri of a small PNG, handed back as the chooser's result. */
    private static void pickImage(TopUpActivity topUp, int result) throws Exception {
        // Writes a 4 × 4 PNG to the cache directory so that the returned Uri points at a real,
        // decodable file.
        File png = new File(topUp.getCacheDir(), "slip.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        topUp.findViewById(R.id.btnChooseFile).performClick();
        // The chooser Intent fired by the click is answered with the given result code.
        // RESULT_CANCELED lets a test cover a pick that came back empty.
        shadowOf(topUp).receiveResult(nextStarted(topUp), result, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void topUpRequestIsSent() throws Exception {
        TopUpActivity topUp = openTopUp();
        String[] values = {"5000", "HDFC Bank", "50100123456789", "Baner", "HDFC0001234", "UTR123456", "Pune"};
        for (int i = 0; i < values.length; i++) type(topUp, TOP_UP_FIELDS[i], values[i]);
        type(topUp, R.id.txtRemark, "NEFT");
        pickImage(topUp, Activity.RESULT_OK);
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.imvImage).getVisibility());
        topUp.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Requested Successfully");
        pressOk();
        // OK on the success dialog finishes the screen. The slip must then be fetchable from the
        // service, and the stored request's first entry must carry the typed transaction id.
        assertTrue(topUp.isFinishing());
        HttpURLConnection held = (HttpURLConnection) new URL(topUp.getString(R.string.URL) + "files/fund_1.jpg").openConnection();
        assertEquals(200, held.getResponseCode());
        assertEquals("UTR123456", ((Map<?, ?>) ((List<?>) field(store(), "fundRequests")).get(0)).get("TransactionId"));
    }

    @Test
    public void topUpNeedsEveryFieldAndAnImage() throws Exception {
        TopUpActivity topUp = openTopUp();
        String[] messages = {"Please Enter Amount", "Please Enter Bank Name", "Please Enter Account no.",
                "Please Enter Branch Name", "Please Enter IFSC code", "Please Enter transaction Id", "Please Enter City"};
        // Each submit reports the first empty field. Filling that field with "1000" moves the
        // message on to the next one.
        for (int i = 0; i < TOP_UP_FIELDS.length; i++) {
            topUp.findViewById(R.id.btnSubmit).performClick();
            assertEquals(messages[i], dialogMessage());
            type(topUp, TOP_UP_FIELDS[i], "1000");
        }
        topUp.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Choose Image", dialogMessage());
        // A cancelled pick must be reported, rather than treated as an image choice.
        pickImage(topUp, Activity.RESULT_CANCELED);
        assertEquals("You have not selected any Image", dialogMessage());
    }
}
