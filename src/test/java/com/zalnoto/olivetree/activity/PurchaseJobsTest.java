/*
 * Runs the purchase flow from the dashboard's Purchase tile, through the sale screen, to payment,
 * checking screen text against figures seeded in the store. purchase and sale open the screens and
 * wait for their data. add and select choose a product through the spinner and wait for a new row.
 * makePayment confirms the invoice dialog. Tests change store state with call before opening
 * screens and read bills afterwards from the store's "bills" map. The offline case stops
 * WebServiceStub after the dashboard has started Purchase but before Purchase is created.
 */
package com.zalnoto.olivetree.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.ScreenTest;
import com.zalnoto.olivetree.model.SaleGodownData;
import com.zalnoto.olivetree.model.SaleItemData;
import com.zalnoto.olivetree.model.SaleMemberDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import stub.WebServiceStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase, sale with GST and a wallet part, and payment, run through the screens against the stand-in. */
public class PurchaseJobsTest extends ScreenTest {

    @Test
    public void purchaseShowsTheMembersSaleDetailsAndOpensTheSale() throws Exception {
        // Registers a member sponsored by OT100001 in Karnataka; the test later expects it under
        // OT100002, with the name Anita Rao.
        call("Registration", "IntroId", "OT100001", "Leg", "L", "MemberName", "Anita Rao", "Mobile", "9000000002", "Address", "7 MG Road", "State", "Karnataka");
        PurchaseActivity p = purchase();
        // With no other ID typed, the screen shows the signed-in member: ID, name, address, wallet
        // 2500.0 and the Pune franchise.
        assertEquals("OT100001 Ravi Kumar Sharma 12, Olive Residency, Baner Road 2500.0 Franchise Pune",
                text(p, R.id.txtDistributorId) + " " + text(p, R.id.txtDistributorName) + " " + text(p, R.id.txtAddress)
                        + " " + text(p, R.id.tvWalletBalance) + " " + franchise(p).getGodownName());

        ((EditText) p.findViewById(R.id.txtDistributorId)).setText("OT100002");
        // The details load after the ID is typed, so the test waits for the name.
        waitFor(() -> text(p, R.id.txtDistributorName).equals("Anita Rao"));
        // The sponsor fields show the signed-in member, while the address, the 0.0 wallet and the
        // first of 4 franchises come from the new Karnataka member.
        assertEquals("OT100001 Ravi Kumar Sharma 7 MG Road 0.0 Franchise Bengaluru 4",
                text(p, R.id.txtSponserId) + " " + text(p, R.id.txtSponserName) + " " + text(p, R.id.txtAddress) + " "
                        + text(p, R.id.tvWalletBalance) + " " + franchise(p).getGodownName() + " " + ((Spinner) p.findViewById(R.id.spn_franchise)).getCount());
        CheckBox own = p.findViewById(R.id.chkFillAddress);
        // Checking the box swaps in the signed-in member's address; unchecking restores the
        // selected member's.
        own.setChecked(true);
        assertEquals("12, Olive Residency, Baner Road", text(p, R.id.txtAddress));
        own.setChecked(false);
        assertEquals("7 MG Road", text(p, R.id.txtAddress));

        p.findViewById(R.id.btnNext).performClick();
        Intent toSale = nextStarted(p);
        assertEquals(UserSaleActivity.class.getName(), toSale.getComponent().getClassName());
        // The sale screen gets a list of 5 entries under ITEM3 and the member's details under
        // ITEM4.
        assertEquals(5, ((ArrayList<?>) toSale.getSerializableExtra(p.getString(R.string.ITEM3))).size());
        SaleMemberDetail member = (SaleMemberDetail) toSale.getSerializableExtra(p.getString(R.string.ITEM4));
        // The member's state also travels separately as "Fstate".
        assertEquals("OT100002 Franchise Bengaluru Karnataka", member.getMemberid() + " "
                + member.getSelectedFranchise().getGodownName() + " " + toSale.getStringExtra("Fstate"));
        shadowOf(p).receiveResult(toSale, Activity.RESULT_OK, null); // the sale was saved
        // A successful result from the sale closes Purchase.
        assertTrue(p.isFinishing());
    }

    @Test
    public void purchaseRefusesAShortIdOrNoAddress() {
        PurchaseActivity p = openPurchase(false);
        // With the stub stopped, Purchase reports no connection.
        waitForDialog("Cannot connect to Internet... \nPlease check your connection!");
        CheckBox own = p.findViewById(R.id.chkFillAddress);
        own.setChecked(true);
        own.setChecked(false); // no sale details to go back to
        assertEquals("12, Olive Residency, Baner Road", text(p, R.id.txtAddress));
        ((EditText) p.findViewById(R.id.txtDistributorId)).setText(MEMBER_ID);
        // With a full ID, an empty address is refused first.
        type(p, R.id.txtAddress, "");
        p.findViewById(R.id.btnNext).performClick();
        waitForDialog("Please select Delivery Address.");
        type(p, R.id.txtAddress, "Baner Road");
        ((EditText) p.findViewById(R.id.txtDistributorId)).setText("OT1000");
        p.findViewById(R.id.btnNext).performClick();
        waitForDialog("Please Enter Your Distributer Id.");
        // Neither refused attempt started a screen.
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void saleAddsGstLinesTakesAWalletPartAndSavesTheBill() {
        UserSaleActivity s = sale();
        // Two of product 1 total 1300.0, with CGST and SGST of 30.95 each and no IGST.
        add(s, 1, "2");
        assertEquals("1300.0 30.95 30.95 0.0", totals(s));
        // One of product 2 adds 250.0, giving 1550.0.
        add(s, 2, "1");
        assertEquals("1550.0", text(s, R.id.lblGrandTotalAmount));
        RecyclerView rows = s.findViewById(R.id.rvSoldItem);
        // Removing the second row puts the totals back to the one-product figures.
        rows.getChildAt(1).findViewById(R.id.close).performClick();
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("1300.0 30.95 30.95 0.0", totals(s));

        s.findViewById(R.id.btnSubmit).performClick();
        // Submit shows the payment card with the wallet balance and the bill.
        assertEquals(View.VISIBLE, s.findViewById(R.id.cardMakePayment).getVisibility());
        assertEquals("2500.0 1300.0", text(s, R.id.tvWalletBalance) + " " + text(s, R.id.txtBillAmount));
        ((EditText) s.findViewById(R.id.etPayWalletBalance)).setText("100");
        assertEquals("1200.0", text(s, R.id.txtBillAmount));
        // Rows added or removed after a wallet amount is entered keep it subtracted: 1550.0 - 100
        // = 1450.0.
        add(s, 2, "1");
        assertEquals("1450.0", text(s, R.id.txtBillAmount));
        rows.getChildAt(1).findViewById(R.id.close).performClick();
        assertEquals("1200.0", text(s, R.id.txtBillAmount));
        Intent toPayment = makePayment(s, "1200.0");
        assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        // The payment screen gets the amount with two decimals and the order reference.
        assertEquals("1200.00 ORD00001", toPayment.getStringExtra("ammount") + " " + toPayment.getStringExtra("refid"));
        makePayment(s, "1200.0", "Previous Order is Pending"); // back from payment without paying
    }

    @Test
    public void interstateSaleAndTheWalletLimits() throws Exception {
        // With OT100001 moved to Gujarat, the sale counts as interstate.
        call("Updateprofile", "Memberid", "OT100001", "State", "Gujarat");
        UserSaleActivity s = sale();
        add(s, 1, "2");
        // IGST equals the two intrastate halves together: 30.95 + 30.95 = 61.9.
        assertEquals("1300.0 0.0 0.0 61.9", totals(s));
        s.findViewById(R.id.btnSubmit).performClick();
        EditText wallet = s.findViewById(R.id.etPayWalletBalance);
        // A lone "." counts as zero; ".5" takes half a rupee off.
        wallet.setText(".");
        assertEquals("1300.0", text(s, R.id.txtBillAmount));
        wallet.setText(".5");
        assertEquals("1299.5", text(s, R.id.txtBillAmount));
        // 2000 is within the 2500.0 balance but above the 1300.0 bill; the field is cleared, so
        // the concatenation reads just "1300.0".
        wallet.setText("2000");
        waitForDialog("Wallet Amount is more than the Bill Amount.");
        assertEquals("1300.0", text(s, R.id.txtBillAmount) + text(s, R.id.etPayWalletBalance));
        // 3000 exceeds the 2500.0 balance and is refused the same way.
        wallet.setText("3000");
        waitForDialog("Insufficient Ammount.");
        assertEquals("1300.0", text(s, R.id.txtBillAmount) + text(s, R.id.etPayWalletBalance));
        // Paying the whole bill from the wallet leaves 0.0, and the order completes without
        // opening the payment screen.
        wallet.setText("1300");
        assertEquals("0.0", text(s, R.id.txtBillAmount));
        s.findViewById(R.id.btnSubmitPayment).performClick();
        waitForDialog("Are you Sure to Save this Invoice for an Amount of 0.0");
        ok();
        waitForDialog("Order Successful");
        assertNull(shadowOf(s).getNextStartedActivity());
        Object bill = ((Map<?, ?>) field(store(), "bills")).get("INV00001");
        // The whole 1300.0 is booked as discount, leaving a net of 0.0.
        assertEquals("1300.0 0.0", field(bill, "discount") + " " + field(bill, "net"));
        // The balance falls by the bill, 2500.0 - 1300.0 = 1200.00; the regex extracts
        // ProductBalanceAmount from the reply text.
        assertEquals("1200.00", call("walletbalance", "Memberid", MEMBER_ID).replaceAll(".*\"ProductBalanceAmount\":\"([^\"]+)\".*", "$1"));
    }

    @Test
    public void saleRefusesNoProductOrNoQuantity() {
        UserSaleActivity s = sale();
        // Adding or submitting with no product is refused, each step with its own dialog.
        s.findViewById(R.id.btnAdd).performClick();
        waitForDialog("Please select atleast one product");
        s.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Please Select Products.");
        select(s, 1);
        s.findViewById(R.id.btnAdd).performClick();
        // A product with no quantity is refused with a toast, not a dialog.
        assertEquals("Please enter Quantity.", ShadowToast.getTextOfLatestToast());
        s.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Please Enter Product Quantity.");
        // No adapter is set until a row has been added.
        assertNull(((RecyclerView) s.findViewById(R.id.rvSoldItem)).getAdapter());
        add(s, 2, "1");
        s.findViewById(R.id.btnSubmit).performClick();
        // One of product 2 is 250.0, below the minimum, so the invoice is refused after
        // confirmation.
        makePayment(s, "250.0", "Minimum Amount Limit is 500");
    }

    @Test
    public void paymentOpensCheckoutAndRecordsRazorpaysResult() throws Exception {
        UserSaleActivity s = sale();
        add(s, 1, "2");
        s.findViewById(R.id.btnSubmit).performClick();
        ((EditText) s.findViewById(R.id.etPayWalletBalance)).setText("0.43");
        PaymentActivity pay = start(PaymentActivity.class, makePayment(s, "1299.57"));
        assertEquals("INR : 1299.57 ORD00001", text(pay, R.id.txtPriceAmt) + " " + text(pay, R.id.txtOrderId));
        pay.findViewById(R.id.btn_pay).performClick();
        Intent checkout = nextStarted(pay);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        assertTrue(checkout.getStringExtra("OPTIONS").contains("\"name\":\"" + pay.getString(R.string.app_name) + "\""));
        // Razorpay's amount is in paise: 1299.57 × 100 = 129957.
        assertTrue(checkout.getStringExtra("OPTIONS").contains("\"amount\":129957,"));

        // A failed payment shows its reason and keeps the screen open.
        pay.onPaymentError(0, "Payment cancelled by user");
        waitForDialog("Payment cancelled by user");
        assertFalse(pay.isFinishing());
        // A successful payment closes the screen and marks the bill paid with the payment ID.
        pay.onPaymentSuccess("pay_TEST123");
        waitFor(pay::isFinishing);
        Object bill = ((Map<?, ?>) field(store(), "bills")).get("INV00001");
        assertEquals("Paid pay_TEST123", field(bill, "status") + " " + field(bill, "paymentId"));
    }

    /** Opens Purchase online and waits for the sale details. */
    private static PurchaseActivity purchase() {
        PurchaseActivity p = openPurchase(true);
        // The wallet balance is the last detail to appear, so a non-empty value means the sale
        // details have loaded.
        waitFor(() -> text(p, R.id.tvWalletBalance).length() > 0);
        return p;
    }

    /** Signs in and opens Purchase from the dashboard's tile; offline, the stand-in stops before Purchase asks for the sale details. */
    private static PurchaseActivity openPurchase(boolean online) {
        Activity dash = start(DashboardActivity.class, signIn(MEMBER_ID, PASSWORD));
        RecyclerView tiles = dash.findViewById(R.id.rvDashboard);
        // Waits until at least six tiles are laid out, so child 5, the Purchase tile, exists.
        waitFor(() -> tiles.getChildCount() > 5);
        tiles.getChildAt(5).performClick();
        Intent toPurchase = nextStarted(dash);
        // Stopped only after the dashboard has started Purchase, so only Purchase's own requests
        // fail.
        if (!online) WebServiceStub.stop();
        return start(PurchaseActivity.class, toPurchase);
    }

    private static UserSaleActivity sale() {
        PurchaseActivity p = purchase();
        p.findViewById(R.id.btnNext).performClick();
        return start(UserSaleActivity.class, nextStarted(p));
    }

    private static void select(UserSaleActivity s, int product) {
        Spinner products = s.findViewById(R.id.spn_Products);
        products.setSelection(product, false); // as the dropdown does; Robolectric's setSelection(int) would call the listener twice
        // Waits until the code field shows the selected product's code, the sign that the screen
        // handled the selection.
        waitFor(() -> text(s, R.id.input_code).equals(((SaleItemData) products.getSelectedItem()).getItemCode()));
    }

    private static void add(UserSaleActivity s, int product, String qty) {
        RecyclerView rows = s.findViewById(R.id.rvSoldItem);
        // The row count before adding; before any row there is no adapter, which counts as 0.
        int count = rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
        select(s, product);
        type(s, R.id.input_quantity, qty);
        s.findViewById(R.id.btnAdd).performClick();
        // Done once exactly one more row is listed.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count + 1);
    }

    /** Grand total, CGST, SGST and IGST as the screen shows them. */
    private static String totals(Activity s) {
        return text(s, R.id.lblGrandTotalAmount) + " " + text(s, R.id.lblCGSTAmount) + " "
                + text(s, R.id.lblSGSTAmount) + " " + text(s, R.id.lblIGSTAmount);
    }

    /** Make Payment, confirm the invoice of the amount, and return the payment screen's intent. */
    private static Intent makePayment(UserSaleActivity s, String amount) {
        makePayment(s, amount, null);
        // The intent the sale screen started after confirmation.
        return nextStarted(s);
    }

    /** Make Payment and confirm the invoice of the amount; then waits for the reply's dialog, if one is given. */
    private static void makePayment(UserSaleActivity s, String amount, String reply) {
        s.findViewById(R.id.btnSubmitPayment).performClick();
        waitForDialog("Are you Sure to Save this Invoice for an Amount of " + amount);
        ok();
        // With a null reply, it returns without waiting for another dialog.
        if (reply != null) waitForDialog(reply);
    }

    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static SaleGodownData franchise(Activity p) {
        return (SaleGodownData) ((Spinner) p.findViewById(R.id.spn_franchise)).getSelectedItem();
    }
}
