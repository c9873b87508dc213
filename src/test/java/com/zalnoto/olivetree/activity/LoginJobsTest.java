/*
 * Drives the sign-in screens under Robolectric: each test starts activities through the base
 * class's helpers, types into fields, clicks views, then checks the dialog shown, the next intent
 * started, or the member stored by AppController. Before each test, standard output is copied into
 * a buffer so lastSms can read back lines starting with "[SMS to " that were printed while the
 * test ran. The OTP tests rely on this order: sign in or resend first, then read the newest SMS.
 * incomingSms wraps such a text in an SMS broadcast so the OTP screen can fill its field itself.
 * The dashboard test walks every tile position and compares the started intent's extras with an
 * expected map.
 */
package com.zalnoto.olivetree.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Telephony;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalnoto.olivetree.AppController;
import com.zalnoto.olivetree.Firebase.FirebaseInstance;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.ScreenTest;
import com.zalnoto.olivetree.model.Registration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sign in, OTP (typed, resent, from the SMS), forgotten and changed password, dashboard, token refresh. */
public class LoginJobsTest extends ScreenTest {

    /**
     * Collects every byte written to System.out during one test; JUnit makes a fresh instance per
     * test method, so each test sees only its own output.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The original System.out, needed both to pass output through and to put it back afterwards.
     */
    private PrintStream stdout;

    /** Keeps what the stand-in prints, its SMS messages among it. */
    @Before
    public void keepStdout() {
        // Saved before replacing System.out, because the replacement writes each byte on to this
        // stream.
        stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                // Each byte goes to the buffer and also to the console, so test output stays
                // visible.
                printed.write(b);
                stdout.write(b);
            }
        }, true));
    }

    @After
    public void restoreStdout() {
        // Without this, later tests would keep writing into this test's buffer and chain.
        System.setOut(stdout);
    }

    /** The text of the last SMS the stand-in sent. */
    private String lastSms() {
        // The whole buffer as text, cut into lines so single SMS lines can be picked out.
        String[] lines = printed.toString().split("\n");
        // Scans from the last line backwards so the newest SMS wins, for example the resent code
        // rather than the first one. If no SMS line was printed, the index drops below zero and
        // the array access throws, failing the test.
        for (int i = lines.length - 1; ; i--) {
            // Keeps what follows the first "] ", so "[SMS to X] Your OTP is 1234" yields "Your OTP
            // is 1234".
            if (lines[i].startsWith("[SMS to ")) return lines[i].substring(lines[i].indexOf("] ") + 2).trim();
        }
    }

    /** An incoming SMS as the phone hands it in: one GSM SMS-DELIVER PDU with 7-bit text. */
    private static Intent incomingSms(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no SMSC, SMS-DELIVER, sender +1234, PID 0, DCS 7-bit, time stamp, length in septets
        for (int b : new int[]{0, 0x04, 4, 0x91, 0x21, 0x43, 0, 0, 0x52, 0x10, 0x10, 0x10, 0x10, 0x10, 0, text.length()}) {
            pdu.write(b);
        }
        // acc holds bits not yet written and bits counts them; characters are packed 7 bits apart,
        // least significant first.
        int bits = 0, acc = 0;
        for (char c : text.toCharArray()) {
            acc |= c << bits;
            // After each character, every complete byte is written and shifted out. For two
            // characters: the first leaves 7 bits and writes nothing; the second brings 14 bits,
            // writes one byte and leaves 6.
            for (bits += 7; bits >= 8; bits -= 8, acc >>= 8) pdu.write(acc);
        }
        // Writes the remaining partial byte, so two characters give 2 bytes and eight give exactly
        // 7.
        if (bits > 0) pdu.write(acc);
        // Telephony's SMS_RECEIVED action with a "pdus" array of byte arrays and a "3gpp" format,
        // the extras Telephony.Sms.Intents.getMessagesFromIntent reads.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /**
     * Fills both fields without pressing Sign In, so callers choose when to submit.
     */
    private static LoginActivity loginWith(String memberId, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.txtDistributor, memberId);
        type(login, R.id.txtpassword, password);
        return login;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Signs in with valid credentials and opens the OTP screen from the intent that sign-in
     * started; by then the code has been printed as an SMS.
     */
    private static OtpActivity otpScreen() {
        LoginActivity login = loginWith(MEMBER_ID, PASSWORD);
        click(login, R.id.btnSignIn);
        return start(OtpActivity.class, nextStarted(login));
    }

    private static void assertStarts(Activity screen, Class<?> next) {
        // Compares class names of the intent the screen started last.
        assertEquals(next.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /** Taps the dashboard tile at position; returns its name and the intent it starts. */
    private static Intent tapTile(DashboardActivity dashboard, int position, String[] name) {
        // RecyclerView binds holders only for laid-out positions, so the list is scrolled first
        // and the test waits until the holder at that position exists.
        RecyclerView tiles = (RecyclerView) dashboard.findViewById(R.id.rvDashboard);
        tiles.scrollToPosition(position);
        waitFor(() -> tiles.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder tile = tiles.findViewHolderForAdapterPosition(position);
        // The name goes out through the one-element array because the return value is the started
        // intent.
        name[0] = ((TextView) tile.itemView.findViewById(R.id.tv_title)).getText().toString();
        tile.itemView.performClick();
        return nextStarted(dashboard);
    }

    private static ChangePasswordActivity changePasswordScreen() {
        // Position 2 is the Change Password tile, matching the screens list in
        // dashboardTilesOpenTheirScreens.
        DashboardActivity dashboard = start(DashboardActivity.class, signIn(MEMBER_ID, PASSWORD));
        return start(ChangePasswordActivity.class, tapTile(dashboard, 2, new String[1]));
    }

    /**
     * The screen stays open between calls, and each call overwrites all three fields before
     * pressing Update.
     */
    private static void changePassword(ChangePasswordActivity screen, String old, String changed, String confirm, String shown) {
        ((EditText) screen.findViewById(R.id.eTextOldPass)).setText(old);
        ((EditText) screen.findViewById(R.id.eTextNewPass)).setText(changed);
        ((EditText) screen.findViewById(R.id.eTextConfirmPass)).setText(confirm);
        click(screen, R.id.btnUpdatePass);
        waitForDialog(shown);
    }

    @Test
    public void signInStoresTheMember() {
        // The stored registration must carry the seeded member's ID, PAN and both balances, and an
        // image URL under the app's URL string.
        signIn(MEMBER_ID, PASSWORD);
        Registration reg = AppController.getReg(RuntimeEnvironment.getApplication());
        assertEquals(MEMBER_ID, reg.getMemberId());
        assertTrue(reg.getImageurl().startsWith(RuntimeEnvironment.getApplication().getString(R.string.URL)));
        assertEquals("ABCPS1234K", reg.getPanNo());
        assertEquals("1500.00", reg.getWorkBalance());
        assertEquals("2500.00", reg.getPurchaseBalance());
    }

    @Test
    public void signInRefusesMissingOrWrongInput() {
        // Checks run in order: the Distributor ID first, then the password, then the credentials
        // against the service.
        LoginActivity login = loginWith("", "");
        click(login, R.id.btnSignIn);
        waitForDialog("Please enter Distributor ID");
        type(login, R.id.txtDistributor, MEMBER_ID);
        click(login, R.id.btnSignIn);
        waitForDialog("Please enter password");
        // The show-password icon is clicked and the password retyped; the icon is then expected to
        // be hidden. "654321" is a wrong password here, so the service refuses it.
        type(login, R.id.txtpassword, "65432");
        click(login, R.id.imgShowPass);
        type(login, R.id.txtpassword, "654321");
        assertEquals(View.GONE, login.findViewById(R.id.imgShowPass).getVisibility());
        click(login, R.id.btnSignIn);
        waitForDialog("Unable to login please check your user name or Password");

        type(login, R.id.txtpassword, PASSWORD);
        click(login, R.id.btnSignIn);
        Intent toOtp = nextStarted(login);
        assertEquals("", toOtp.getStringExtra("OTP")); // the code only goes to the member's phone
        OtpActivity otp = start(OtpActivity.class, toOtp);
        click(otp, R.id.btnSubmit);
        waitForDialog("Please enter OTP Received");
        // A code that was not sent is refused with Invalid OTP.
        type(otp, R.id.txtOtp, "0000");
        click(otp, R.id.btnSubmit);
        waitForDialog("Invalid OTP");
    }

    @Test
    public void resentOtpSignsIn() {
        OtpActivity otp = otpScreen();
        // Resending prints a new SMS; lastSms reads the newest one, so the fresh code is typed.
        click(otp, R.id.btnResendOtp);
        waitForDialog("We Sent a New otp to your mobile Number");
        type(otp, R.id.txtOtp, lastSms().replace("Your OTP is ", ""));
        click(otp, R.id.btnSubmit);
        assertStarts(otp, DashboardActivity.class);
    }

    @Test
    public void otpFromTheSmsSignsIn() {
        OtpActivity otp = otpScreen();
        // The code is taken before the broadcast; the broadcast carries the full SMS text, and the
        // screen must put only the code into the field.
        String code = lastSms().replace("Your OTP is ", "");
        RuntimeEnvironment.getApplication().sendBroadcast(incomingSms(lastSms()));
        EditText field = ((TextInputLayout) otp.findViewById(R.id.txtOtp)).getEditText();
        waitFor(() -> code.equals(field.getText().toString()));
        click(otp, R.id.btnSubmit);
        assertStarts(otp, DashboardActivity.class);
    }

    @Test
    public void forgottenPasswordIsSentBySms() {
        LoginActivity login = loginWith("", "");
        click(login, R.id.txtForgotPassword);
        waitForDialog("Please enter Distributor ID");
        type(login, R.id.txtDistributor, MEMBER_ID);
        click(login, R.id.txtForgotPassword);
        waitForDialog("Password Successfully Sent To Your Registered Mobile Number.");
        // The SMS sent for a forgotten password ends with the member's current password.
        assertTrue(lastSms().endsWith("password is " + PASSWORD));
    }

    @Test
    public void dashboardTilesOpenTheirScreens() {
        DashboardActivity dashboard = start(DashboardActivity.class, signIn(MEMBER_ID, PASSWORD));
        // Tile positions 0 to 15 in order; the three Downline tiles at 6 to 8 differ only in their
        // extras.
        Class<?>[] screens = {UpdateProfileActivity.class, UploadKYCActivity.class, ChangePasswordActivity.class,
                WalletStatementActivity.class, TopUpActivity.class, PurchaseActivity.class, DownlineActivity.class,
                DownlineActivity.class, DownlineActivity.class, LevelInformation.class, PlacementTreeActivity.class,
                RewardActivity.class, RoyaltyActivity.class, LatestNewsActivity.class, ComplaintActivity.class,
                ComplaintListActivity.class};
        // Indexed by position minus 6, so position 7 expects ITEM2 "LeftTeam" and TYPE 1.
        String[] teams = {"UserDownlineDirect", "LeftTeam", "RightTeam"};
        for (int i = 0; i < screens.length; i++) {
            String[] name = new String[1];
            Intent started = tapTile(dashboard, i, name);
            Map<String, Object> extras = new HashMap<>();
            extras.put("ITEM1", name[0]);
            // Every tile sends ITEM1 with its own name; the Downline tiles add the team key and
            // its index.
            if (i >= 6 && i <= 8) {
                extras.put("ITEM2", teams[i - 6]);
                extras.put("TYPE", i - 6);
            }
            // Position 10, the placement tree, expects ITEM 0 and the signed-in member's ID in
            // ITEM2.
            if (i == 10) {
                extras.put("ITEM", 0);
                extras.put("ITEM2", MEMBER_ID);
            }
            // && binds before ||, so TITLE is expected for positions 6 to 8 and for 15.
            if (i >= 6 && i <= 8 || i == 15) extras.put("TITLE", name[0]);
            Map<String, Object> got = new HashMap<>();
            // Copies the extras Bundle into a map so the whole key set is compared; an extra or
            // missing key fails the test.
            for (String key : started.getExtras().keySet()) got.put(key, started.getExtras().get(key));
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The tile's name is the assertion message, so a failure names the tile.
            assertEquals(name[0], extras, got);
        }
    }

    @Test
    public void changedPasswordSignsIn() {
        // After the change, signing in again with the new password completes.
        changePassword(changePasswordScreen(), PASSWORD, "654321", "654321", "Password Changed Successfully");
        signIn(MEMBER_ID, "654321");
    }

    @Test
    public void changePasswordRefusesMissingOrWrongInput() {
        ChangePasswordActivity screen = changePasswordScreen();
        changePassword(screen, "", "", "", "Please enter Current Password.");
        changePassword(screen, PASSWORD, "", "", "Please enter New Password.");
        changePassword(screen, PASSWORD, "654321", "", "Please Confirm Password.");
        // A new password of spaces only gets the same message as an empty one.
        changePassword(screen, PASSWORD, "   ", "   ", "Please enter New Password.");
        changePassword(screen, PASSWORD, "654321", "654322", "Please Confirm Correct Password.");
        // All local checks pass here, so the old password is refused by the service.
        changePassword(screen, "111111", "654321", "654321", "Current Password is Incorrect");
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        // Starts the instance-ID service with the token-refresh event (flags 0, start ID 1), then
        // expects a log line under the tag "ContentValues" that holds the current token.
        Robolectric.buildService(FirebaseInstance.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(
                log -> log.msg.equals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken())));
    }
}
