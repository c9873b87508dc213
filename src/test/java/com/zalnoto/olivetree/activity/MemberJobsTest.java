/*
 * Runs member registration, profile update and KYC upload through their activities, then checks
 * the records in the object returned by store(), read by reflection. details reads a member's
 * field "f" as a string map, and call runs a store method by name. Tests that need a starting
 * state build it with call before opening a screen, such as placing a second member under the
 * seeded one or recording a wallet transaction. A system property set before and cleared after
 * each test switches Robolectric's spinner behaviour. The KYC tests register Gallery under the
 * MediaStore authority, so a picked content URI resolves to a PNG written into the app's cache.
 */
package com.zalnoto.olivetree.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnoto.olivetree.AppController;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.ScreenTest;
import com.zalnoto.olivetree.model.Registration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.WebServiceStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Member registration, profile update and KYC upload, run as a member does against the stand-in. */
public class MemberJobsTest extends ScreenTest {

    /** Spinners report a selection once, from layout, as on a phone (not also from setSelection). */
    @Before
    public void realSpinners() {
        // Set before any activity starts, so the property is in force when the spinners are laid
        // out.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void clearSpinners() {
        // Cleared so later test classes get Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    // ---- the stand-in's store, read (and for set-ups changed) through reflection ----

    @SuppressWarnings("unchecked")
    private static Map<String, String> details(Object member) throws Exception {
        // The tests rely on this being the map the store keeps: they write set-up values into it
        // and read the screen's updates back from it, under keys such as "membername", "dob",
        // "City" and "State".
        return (Map<String, String>) field(member, "f");
    }

    private static Object call(String name, Object... args) throws Exception {
        // Matches on name alone, so the first declared method with that name is called whatever
        // its parameters; boxed arguments such as 1000.0 are unboxed by Method.invoke.
        for (Method m : store().getClass().getDeclaredMethods())
            if (m.getName().equals(name)) {
                // Lets private store methods be called.
                m.setAccessible(true);
                return m.invoke(store(), args);
            }
        // Reached only when no declared method has that name.
        throw new NoSuchMethodException(name);
    }

    // ---- a person's actions ----

    private static void idle() {
        // Runs the tasks queued on the main looper, so work posted by a click finishes before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        // Every click is followed by idle, so dialogs and field errors are in place when the test
        // reads them.
        a.findViewById(id).performClick();
        idle();
    }

    private static EditText edit(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    private static String error(Activity a, int id) {
        // String.valueOf turns a missing error into "null", so the comparison fails with a message
        // instead of throwing.
        return String.valueOf(edit(a, id).getError());
    }

    /** Chooses the item once the spinner's list holds it. */
    private static void pick(Activity a, int id, String item) {
        Spinner spinner = (Spinner) a.findViewById(id);
        // Retried on each pass because lists such as the cities fill in only after the state is
        // chosen; the wait ends once the selected item equals the wanted one.
        waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++)
                if (item.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
            return item.equals(spinner.getSelectedItem());
        });
    }

    private static Object selected(Activity a, int id) {
        return ((Spinner) a.findViewById(id)).getSelectedItem();
    }

    // ---- registration ----

    private static void stepOne(RegistrationActivity a, String sponsor) {
        // The chosen leg "Right" is stored as "R", as the registration test checks.
        edit(a, R.id.txtSponsorId).setText(sponsor);
        pick(a, R.id.spn_Leg, "Right");
        click(a, R.id.btnNext);
    }

    private static void dateOfBirth(RegistrationActivity a) {
        click(a, R.id.btnDob);
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May and the stored date of birth reads
        // "09/05/1990".
        dob.updateDate(1990, 4, 9);
        // Pressing the positive button hands the date to the screen; idle lets it update.
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void registersAMemberWhoCanSignIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Opens registration as a member does, from the login screen's Sign Up button.
        login.findViewById(R.id.btnSignUp).performClick();
        RegistrationActivity a = start(RegistrationActivity.class, nextStarted(login));
        stepOne(a, MEMBER_ID);
        edit(a, R.id.txtName).setText("Asha Rao");
        edit(a, R.id.txtGargionName).setText("Mohan Rao");
        dateOfBirth(a);
        pick(a, R.id.spn_State, "Karnataka");
        pick(a, R.id.spn_City, "Mysuru");
        edit(a, R.id.txtMobileNo).setText("9000000001");
        edit(a, R.id.txtEmail).setText("asha@example.com");
        click(a, R.id.btnNext);
        edit(a, R.id.txtNomineeName).setText("Mohan Rao");
        edit(a, R.id.txtBankName).setText("HDFC Bank");
        click(a, R.id.btnSubmit);
        waitForDialog("Member Registered Successfully");

        // The new member is expected under "OT100002".
        Object m = member("OT100002");
        // The sponsor object's id and the leg letter, joined by a space.
        assertEquals(MEMBER_ID + " R", field(field(m, "sponsor"), "id") + " " + field(m, "leg"));
        Map<String, String> f = details(m);
        assertEquals("Asha Rao 09/05/1990 Mysuru Karnataka Mohan Rao HDFC Bank", f.get("membername") + " " + f.get("dob")
                + " " + f.get("City") + " " + f.get("State") + " " + f.get("NName") + " " + f.get("BankName"));
        // Signs in with the password the store holds for the new member, proving the account
        // works.
        signIn("OT100002", (String) field(m, "password"));
    }

    @Test
    public void registrationStepsCheckTheirEntriesAndAnUnknownSponsorIsRefused() {
        // Opened directly with an explicit intent rather than from the login screen.
        RegistrationActivity a = start(RegistrationActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class));
        click(a, R.id.btnNext);
        assertEquals("Please Enter a Sponsor ID", error(a, R.id.txtSponsorId));
        edit(a, R.id.txtSponsorId).setText("OT999999");
        click(a, R.id.btnNext);
        // The sponsor ID error appears on its field, while a missing leg is reported in a dialog.
        assertEquals("Please Select Leg", dialogMessage());
        // An unknown sponsor passes the first step; it is refused only when the form is submitted.
        stepOne(a, "OT999999");

        Spinner state = (Spinner) a.findViewById(R.id.spn_State), city = (Spinner) a.findViewById(R.id.spn_City);
        // Waits until the state list holds more than one entry before step two is checked.
        waitFor(() -> state.getCount() > 1);
        // A one-letter name gets the same message as an empty one.
        edit(a, R.id.txtName).setText("A");
        click(a, R.id.btnNext);
        assertEquals("Please Enter a Member Name", error(a, R.id.txtName));
        edit(a, R.id.txtName).setText("Asha Rao");
        click(a, R.id.btnNext);
        assertEquals("Please Enter a Care of Name", error(a, R.id.txtGargionName));
        edit(a, R.id.txtGargionName).setText("Mohan Rao");
        click(a, R.id.btnNext);
        assertEquals("Please Select DOB", dialogMessage());
        dateOfBirth(a);
        click(a, R.id.btnNext);
        assertEquals("Please Select State", dialogMessage());
        pick(a, R.id.spn_State, "Delhi");
        // Choosing a state reloads the city list, so the test waits for it before the city check.
        waitFor(() -> city.getCount() > 1);
        click(a, R.id.btnNext);
        assertEquals("Please Select City", dialogMessage());
        pick(a, R.id.spn_City, "New Delhi");
        // Nine digits are refused; the ten-digit number below passes.
        edit(a, R.id.txtMobileNo).setText("900000000");
        click(a, R.id.btnNext);
        assertEquals("Please Enter a Valid mobile No", error(a, R.id.txtMobileNo));
        edit(a, R.id.txtMobileNo).setText("9000000001");
        // An address with no dot after the @ is refused.
        edit(a, R.id.txtEmail).setText("asha@example");
        click(a, R.id.btnNext);
        assertEquals("Please Enter a Valid Email", error(a, R.id.txtEmail));
        edit(a, R.id.txtEmail).setText("asha@example.com");
        click(a, R.id.btnNext);
        click(a, R.id.btnSubmit);
        // Every local check has passed; the service refuses the unknown sponsor.
        waitForDialog("Member Not Registered Successfully");
    }

    // ---- profile ----

    /** Opens Update Profile from the dashboard and waits for the member's city and bank in the lists. */
    private static UpdateProfileActivity profile(String memberId) {
        // Tile 0 is Update Profile.
        UpdateProfileActivity p = fromDashboard(UpdateProfileActivity.class, memberId, 0, "Update Profile");
        // Bank and city are selected after the lists load, so the test waits for the seeded
        // member's values before touching the form.
        waitFor(() -> "State Bank of India".equals(selected(p, R.id.spBankName)) && "Pune".equals(selected(p, R.id.spCity)));
        return p;
    }

    /** Presses Update and returns the OTP dialog. */
    private static Dialog otpDialog(UpdateProfileActivity p) {
        click(p, R.id.btnUpdateProfile);
        // Waits until the latest dialog is the one holding the OTP field.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.eTextPassword) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void submitOtp(Dialog otp, String code) {
        ((EditText) otp.findViewById(R.id.eTextPassword)).setText(code);
        // idle lets the submit handler run before the test reads the result.
        otp.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    @Test
    public void updatesTheProfileAfterTheOtp() throws Exception {
        // OT100002: placed under the seeded member (whose name the form shows as the sponsor's), with its details.
        Object seed = member(MEMBER_ID), m = call("newMember", PASSWORD, LocalDate.now());
        call("place", m, seed, "L");
        Map<String, String> f = details(m);
        // Copies the seeded member's details so the form finds the bank and city that profile()
        // waits for; the name is then set apart.
        f.putAll(details(seed));
        f.put("membername", "Asha Rao");
        UpdateProfileActivity p = profile("OT100002");
        // The sponsor name shown is the seeded member's.
        assertEquals("Ravi Kumar Sharma", ((TextView) p.findViewById(R.id.eTextSponsorName)).getText().toString());
        assertEquals("Asha Rao", edit(p, R.id.eTextName).getText().toString());
        assertEquals("Maharashtra Spouse", selected(p, R.id.spState) + " " + selected(p, R.id.spRelation));

        edit(p, R.id.eTextName).setText("Asha R Rao");
        pick(p, R.id.spState, "Karnataka");
        pick(p, R.id.spCity, "Mysuru");
        // The correct code comes from the member's "profileOtp" field.
        submitOtp(otpDialog(p), (String) field(m, "profileOtp"));
        waitForDialog("Profile updated Successfully.");
        // The store has the edited name, state and city, and the relation is unchanged.
        assertEquals("Asha R Rao Karnataka Mysuru Spouse", f.get("membername") + " " + f.get("State") + " " + f.get("City") + " " + f.get("NRelation"));
        // The app's stored registration is updated as well.
        Registration reg = AppController.getReg(RuntimeEnvironment.getApplication());
        assertEquals("Asha R Rao Mysuru", reg.getMembername() + " " + reg.getCity());
    }

    @Test
    public void aMemberWithWalletTransactionsGetsTheLockedForm() throws Exception {
        // Records a wallet transaction for the seeded member; with one on record, the form must
        // come up locked.
        call("post", MEMBER_ID, "W", "Dr", 1000.0, "Withdrawal request", MEMBER_ID);
        UpdateProfileActivity p = profile(MEMBER_ID);
        // The Update button is hidden once the form has loaded.
        waitFor(() -> p.findViewById(R.id.btnUpdateProfile).getVisibility() == View.GONE);
        assertFalse(p.findViewById(R.id.eTextName).isEnabled());
        assertFalse(p.findViewById(R.id.spState).isEnabled());
    }

    @Test
    public void profileChecksTheNamesAndTheOtp() throws Exception {
        UpdateProfileActivity p = profile(MEMBER_ID);
        edit(p, R.id.eTextName).setText("");
        click(p, R.id.btnUpdateProfile);
        assertEquals("Please Enter Name", dialogMessage());
        edit(p, R.id.eTextName).setText("Ravi Sharma");
        edit(p, R.id.eTextGuardianName).setText("");
        click(p, R.id.btnUpdateProfile);
        assertEquals("Please Enter Care Taker Name", dialogMessage());
        edit(p, R.id.eTextGuardianName).setText("Suresh Sharma");
        Dialog otp = otpDialog(p);
        // A two-character code is refused on the phone; "0000" reaches the service, which reports
        // a mismatch.
        submitOtp(otp, "12");
        assertEquals("Please Enter Correct OTP.", dialogMessage());
        submitOtp(otp, "0000");
        waitForDialog("OTP Dose Not Match");
        // The store keeps the original name, since the update never went through.
        assertEquals("Ravi Kumar Sharma", details(member(MEMBER_ID)).get("membername"));
    }

    // ---- KYC ----

    /** The phone's gallery: the DATA of content://media/external/images/media/NAME is the file NAME in the cache. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{new File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath()});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Picks, for the slot's button, a PNG as wide as given (3 pixels high) from the gallery; returns its file. */
    private static File pickImage(UploadKYCActivity kyc, int button, int width) throws Exception {
        // Each slot gets a different width, so the image a view shows can be told apart by its
        // width alone.
        File image = new File(kyc.getCacheDir(), "img" + width + ".png");
        ImageIO.write(new BufferedImage(width, 3, BufferedImage.TYPE_INT_RGB), "png", image);
        kyc.findViewById(button).performClick();
        // Takes the picker intent the button started and answers it with a content URI under the
        // external images URI, which Gallery resolves to this file.
        ShadowActivity.IntentForResult asked = shadowOf(kyc).getNextStartedActivityForResult();
        shadowOf(kyc).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.getName())));
        return image;
    }

    private static int width(Activity a, int image) {
        // The intrinsic width of the drawable the view shows, compared with the widths of the
        // picked PNGs.
        return ((ImageView) a.findViewById(image)).getDrawable().getIntrinsicWidth();
    }

    @Test
    public void uploadsKycImagesThatShowOnTheNextVisit() throws Exception {
        // Registers Gallery under the MediaStore authority so the picked content URIs resolve to
        // it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        UploadKYCActivity kyc = fromDashboard(UploadKYCActivity.class, MEMBER_ID, 1, "Upload KYC");
        File address = pickImage(kyc, R.id.btnAddressProof, 5);
        pickImage(kyc, R.id.btnCheque, 6);
        pickImage(kyc, R.id.btnSignature, 7);
        pickImage(kyc, R.id.btnPanCard, 8);
        // The address slot shows the 5-pixel image picked for it.
        assertEquals(5, width(kyc, R.id.imvAddress));
        edit(kyc, R.id.etAddres_proof_no).setText("AADHAAR1234");
        edit(kyc, R.id.etPanNo).setText("ABCPS9999K");
        click(kyc, R.id.btnSubmit);
        waitForDialog("Images Uploaded Successfully");

        Object m = member(MEMBER_ID);
        // "kyc" maps slot names to stored file names; "files" maps stored names to their bytes.
        Map<?, ?> kycFiles = (Map<?, ?>) field(m, "kyc"), files = (Map<?, ?>) field(store(), "files");
        assertEquals(4, kycFiles.size());
        // The address file's bytes arrive unchanged.
        assertArrayEquals(Files.readAllBytes(address.toPath()), (byte[]) files.get(kycFiles.get("address")));
        assertEquals("AADHAAR1234 ABCPS9999K", details(m).get("addressProof") + " " + details(m).get("PanNo"));
        Registration reg = AppController.getReg(RuntimeEnvironment.getApplication());
        // Stored image URLs are the app's URL string followed by the stored file name.
        assertEquals(kyc.getString(R.string.URL) + kycFiles.get("pan"), reg.getImg_pan());
        assertEquals(kyc.getString(R.string.URL) + kycFiles.get("photo"), reg.getImageurl());

        // Reopens the screen with a copy of the first visit's intent, as a later visit would.
        UploadKYCActivity again = start(UploadKYCActivity.class, new Intent(kyc.getIntent()));
        // Picasso hands its results over in batches after 200 ms of the paused clock.
        waitFor(() -> {
            // Advances the paused main clock 100 ms on each pass until all four images show their
            // widths.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return width(again, R.id.imvAddress) == 5 && width(again, R.id.imvCheque) == 6
                    && width(again, R.id.imvSignature) == 7 && width(again, R.id.imvPanCard) == 8;
        });
        assertEquals("AADHAAR1234", edit(again, R.id.etAddres_proof_no).getText().toString());
    }

    @Test
    public void kycAsksForAnImage() throws Exception {
        UploadKYCActivity kyc = fromDashboard(UploadKYCActivity.class, MEMBER_ID, 1, "Upload KYC");
        click(kyc, R.id.btnSubmit);
        assertEquals("Please Select At least One Image", dialogMessage());
        click(kyc, R.id.btnCheque);
        // A cancelled pick returns no data and produces the no-image message.
        shadowOf(kyc).receiveResult(shadowOf(kyc).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("You have not selected any Image", dialogMessage());

        File image = new File(kyc.getCacheDir(), "cheque.png"); // picked in a file manager, not the gallery
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", image);
        click(kyc, R.id.btnCheque);
        // A file URI instead of a content URI; the screen must still load the image.
        shadowOf(kyc).receiveResult(shadowOf(kyc).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(4, width(kyc, R.id.imvCheque));
        // With the stub stopped, the upload request fails and the generic error is shown.
        WebServiceStub.stop();
        click(kyc, R.id.btnSubmit);
        waitForDialog("Something went wrong please try again later");
    }
}
