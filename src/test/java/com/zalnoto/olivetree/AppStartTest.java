/*
 * Checks that the app starts through AppController and that its launcher entry is LoginActivity,
 * showing its sign-in controls. The launch intent comes from the package manager, so the test
 * follows the manifest rather than naming the screen. setup() runs the activity through its full
 * start-up lifecycle before the views are checked.
 */
package com.zalnoto.olivetree;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Boots the app as the launcher does: its Application, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSignInForm() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalnoto.olivetree");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals("com.zalnoto.olivetree.activity.LoginActivity", launcher.getName());
        // Each of the five views must be VISIBLE; a missing id makes findViewById return null and
        // also fails the test.
        for (int id : new int[]{R.id.txtDistributor, R.id.txtpassword, R.id.btnSignIn, R.id.btnSignUp, R.id.txtForgotPassword}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
