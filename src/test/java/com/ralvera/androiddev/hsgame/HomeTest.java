/*
 * Robolectric tests of the home screen's three buttons, the Instructions screen and the video-ad
 * screen. Each test takes its activity through setup and then checks what it starts or whether it
 * finishes.
 */
package com.ralvera.androiddev.hsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// The home screen and the screens that only it opens.
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_watch_video, R.id.btn_redeem, R.id.btn_instructions};
        Class<?>[] screens = {VideoAddActivity.class, PaymentActivity.class, InstructionsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen that this click opened; the two arrays are paired by index.
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void instructionsShowTitleAndBackCloses() {
        Activity instructions = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        assertEquals("Instructions", ((TextView) instructions.findViewById(R.id.tv_title)).getText().toString());
        // The back image finishes the screen rather than starting another one.
        instructions.findViewById(R.id.img_back).performClick();
        assertTrue(instructions.isFinishing());
    }

    @Test
    public void watchVideoClosesOnceTheAdLoadEnds() throws InterruptedException {
        Activity video = Robolectric.buildActivity(VideoAddActivity.class).setup().get();
        // The ads SDK loads on its own threads, then posts the result to the main thread.
        for (int i = 0; i < 100 && !video.isFinishing(); i++) {
            // Polls up to 100 times, about ten seconds of real sleep, so the ads threads can
            // finish; each pass then runs whatever they posted to the main thread.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        }
        assertTrue(video.isFinishing());
    }
}
