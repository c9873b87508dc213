package com.zalnoto.olivetree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.olivetree.activity.DashboardActivity;
import com.zalnoto.olivetree.activity.LoginActivity;
import com.zalnoto.olivetree.activity.OtpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stub.WebServiceStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: a fresh web-service stand-in on the address the app names, no member
 * signed in, and helpers that wait for the app's replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected static final String MEMBER_ID = "OT100001";
    protected static final String PASSWORD = "123456";
    protected static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    @Before
    public void startWebService() throws Exception {
        WebServiceStub.start(WebServiceStub.PORT);
        for (String name : new String[]{"reg", "regR2", "otherDetail"}) {
            Field cache = AppController.class.getDeclaredField(name);
            cache.setAccessible(true);
            cache.set(null, null);
        }
    }

    @After
    public void stopWebService() {
        WebServiceStub.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen as the app does, with the intent given, and clears the record of started activities. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** The next activity that the screen starts. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The message of the dialog on top, or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits until the dialog on top shows the message. */
    protected static void waitForDialog(String message) {
        waitFor(() -> message.equals(dialogMessage()));
    }

    protected static void type(Activity activity, int inputLayoutId, String text) {
        ((TextInputLayout) activity.findViewById(inputLayoutId)).getEditText().setText(text);
    }

    /** Signs the member in as a person does: id and password, then the OTP; returns the dashboard's intent. */
    protected static Intent signIn(String memberId, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.txtDistributor, memberId);
        type(login, R.id.txtpassword, password);
        login.findViewById(R.id.btnSignIn).performClick();
        Intent toOtp = nextStarted(login);
        OtpActivity otp = start(OtpActivity.class, toOtp);
        type(otp, R.id.txtOtp, sentOtp(memberId));
        otp.findViewById(R.id.btnSubmit).performClick();
        Intent toDashboard = nextStarted(otp);
        assertEquals(DashboardActivity.class.getName(), toDashboard.getComponent().getClassName());
        return toDashboard;
    }

    /** The OTP that the stand-in sent to the member's phone. */
    private static String sentOtp(String memberId) {
        try {
            return (String) field(member(memberId), "otp");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the member in and starts the screen that the dashboard tile opens. */
    protected static <T extends Activity> T fromDashboard(Class<T> screen, String memberId, int tile, String name) {
        DashboardActivity dashboard = start(DashboardActivity.class, signIn(memberId, PASSWORD));
        dashboard.onMenuItemClick(tile, name);
        return start(screen, nextStarted(dashboard));
    }

    /** The text of a TextView, or of a TextInputLayout's field. */
    protected static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return (v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (TextView) v).getText().toString();
    }

    /** Posts a form to the stand-in as the app does and returns the reply. */
    protected static String call(String endpoint, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder("passwd=OliveTreeKey2019");
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A field of the stand-in's records (from WebServiceStub when o is null), read by reflection. */
    protected static Object field(Object o, String name) throws Exception {
        Field f = (o == null ? WebServiceStub.class : o.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The stand-in's store of records. */
    protected static Object store() throws Exception {
        return field(field(null, "api"), "s");
    }

    /** The stand-in's record of the member. */
    protected static Object member(String id) throws Exception {
        return ((Map<?, ?>) field(store(), "members")).get(id);
    }
}
