/*
 * Drives the login screen with Robolectric against the in-memory database. Each test starts from
 * one seeded member, mobile 9876543210 with password secret and 70000 points. It types into the
 * form and then checks the toast, the AppSettings session and the next started activity.
 * submitCode covers the access-code dialog that guards sign-up.
 */
package com.ralvera.androiddev.hsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ralvera.androiddev.hsgame.application.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        // Wipes what an earlier test stored and lifts any refused path before seeding.
        TestDatabase.clear();
        TestDatabase.putUser("9876543210", "secret", "70000");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Database callbacks are posted to the main looper, so idling runs them before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submitCode(String code) {
        // The sign-up button opens a dialog first; ShadowDialog's latest dialog is that one.
        activity.findViewById(R.id.btn_sign_up).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void memberLogsInAndOpensHome() {
        logIn("9876543210", "secret");

        AppSettings session = new AppSettings(RuntimeEnvironment.getApplication());
        assertTrue(session.__isLoggedIn);
        assertEquals("9876543210", session.__uMobile);
        // The database holds the points as the string "70000", and the session holds them as the
        // number 70000.
        assertEquals(70000, session.__totalPoint);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordAndUnknownMobileAreRefused() {
        logIn("9876543210", "guess");
        assertEquals("Opps! Your password is wrong.", ShadowToast.getTextOfLatestToast());

        // A mobile with no userDetails entry gets its own message, distinct from the
        // wrong-password one.
        logIn("9000000000", "secret");
        assertEquals("You are not a member", ShadowToast.getTextOfLatestToast());

        assertFalse(new AppSettings(RuntimeEnvironment.getApplication()).__isLoggedIn);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void invalidFieldsAskNothingOfTheDatabase() {
        EditText mobile = activity.findViewById(R.id.et_mobile);
        EditText password = activity.findViewById(R.id.password);

        logIn("", "secret");
        assertNotNull(mobile.getError());
        // Clearing the first error makes the next assertion prove that the short mobile raised an
        // error of its own.
        mobile.setError(null);
        logIn("98765", "secret");
        assertNotNull(mobile.getError());
        logIn("9876543210", "");
        assertNotNull(password.getError());

        // With no dialog, no toast and no started activity, validation stopped each attempt before
        // anything else happened.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongOrEmptyAccessCodeIsRefused() {
        submitCode("@1234");
        assertEquals("Need to permission from Admin", ShadowToast.getTextOfLatestToast());
        submitCode("");
        // The empty code also shows a toast, two toasts in all, and neither code opens a screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adminAccessCodeOpensSignUp() {
        // Of the codes tried, only this one leads to the sign-up screen.
        submitCode("@0000000000");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
    }
}
