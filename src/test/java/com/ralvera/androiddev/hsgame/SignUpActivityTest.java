/*
 * Tests the sign-up screen against the in-memory database. A new mobile is stored under
 * userDetails with zero points and is logged in. An existing mobile, a refused write or invalid
 * fields leave the database and the session as they were. signUp types the three fields, submits
 * and runs the posted database callbacks.
 */
package com.ralvera.androiddev.hsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.database.DatabaseRules;
import com.ralvera.androiddev.hsgame.application.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private SignUpActivity activity;

    @Before
    public void setUp() {
        // Each test starts with an empty tree and no refused path.
        TestDatabase.clear();
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    private void signUp(String name, String mobile, String password) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btn_sign_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newMemberIsWrittenAndOpensHome() {
        // Taken before sign-up, this bounds last_date from below, since the stored time cannot be
        // earlier.
        long before = System.currentTimeMillis();
        signUp("Ravi", "9123456789", "pass");

        Map<?, ?> user = (Map<?, ?>) TestDatabase.read("userDetails/9123456789");
        assertEquals("Ravi", user.get("user_name"));
        // No email is typed, so it is stored empty; both point counts are stored as the string
        // "0".
        assertEquals("", user.get("user_email"));
        assertEquals("pass", user.get("user_pass"));
        assertEquals("0", user.get("user_point"));
        assertEquals("0", user.get("day_point"));
        // last_date is read back as a Long.
        assertTrue((Long) user.get("last_date") >= before);
        assertTrue(new AppSettings(RuntimeEnvironment.getApplication()).__isLoggedIn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void existingMobileIsRefused() {
        TestDatabase.putUser("9123456789", "old", "500");
        signUp("Ravi", "9123456789", "pass");

        assertEquals("Mobile already exist..", ShadowToast.getTextOfLatestToast());
        // The seeded password survives, so the sign-up did not overwrite the member.
        assertEquals("old", ((Map<?, ?>) TestDatabase.read("userDetails/9123456789")).get("user_pass"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedWriteIsNotRegistered() {
        // Refuses writes at or below userDetails, where the new member would go.
        DatabaseRules.denyWrites("userDetails");
        signUp("Ravi", "9123456789", "pass");

        assertEquals("Try again after sometime..", ShadowToast.getTextOfLatestToast());
        // A refused write neither logs the user in nor moves on to another screen.
        assertFalse(new AppSettings(RuntimeEnvironment.getApplication()).__isLoggedIn);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void invalidFieldsWriteNothing() {
        // The same activity is reused, so earlier errors stay on their fields; each check reads a
        // different field.
        signUp("", "9123456789", "pass");
        assertNotNull(((EditText) activity.findViewById(R.id.et_name)).getError());
        signUp("Ravi", "91234", "pass");
        assertNotNull(((EditText) activity.findViewById(R.id.et_mobile)).getError());
        signUp("Ravi", "9123456789", "");
        assertNotNull(((EditText) activity.findViewById(R.id.password)).getError());
        // Nothing exists under userDetails after all three attempts.
        assertNull(TestDatabase.read("userDetails"));
    }

    @Test
    public void signInOpensLogin() {
        // The login button goes to LoginActivity.
        activity.findViewById(R.id.btn_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
