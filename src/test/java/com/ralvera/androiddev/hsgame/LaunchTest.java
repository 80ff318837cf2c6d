/*
 * Checks where the launcher activity leads: to login when no session is stored, and to home once
 * AppSettings records a logged-in session. launch() finds the launcher activity from the manifest,
 * so the tests never name the splash class.
 */
package com.ralvera.androiddev.hsgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralvera.androiddev.hsgame.application.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    // Starts the manifest's launcher activity as the launcher does, waits out the splash and
    // returns the screen that it opens.
    private static String launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> splashClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
        // Advances the main looper's clock three seconds so that delayed work posted by the splash
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The short class name is relative to the package, hence the leading dot in the expected
        // values.
        String screen = shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName();
        System.out.println("Launched " + splashClass.getSimpleName() + ", reached " + screen);
        return screen;
    }

    @Test
    public void withoutSessionOpensLogin() throws Exception {
        assertEquals(".LoginActivity", launch());
    }

    @Test
    public void withLoggedInSessionOpensHome() throws Exception {
        // Written before launch so the splash finds it; the other test runs in Robolectric's fresh
        // per-test application and so has no session.
        new AppSettings(RuntimeEnvironment.getApplication()).setSession(true);
        assertEquals(".MainActivity", launch());
    }
}
