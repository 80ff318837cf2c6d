/*
 * Shows a shimmering title for three seconds, then opens MainActivity if the stored session says
 * the user is logged in, or LoginActivity otherwise. It first reloads the App's AppSettings from
 * preferences, so the check reads the persisted login flag rather than an older in-memory copy.
 */
package com.ralvera.androiddev.hsgame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.ralvera.androiddev.hsgame.application.App;
import com.ralvera.androiddev.hsgame.application.AppSettings;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class SplashActivity extends AppCompatActivity {

    Shimmer shimmer;
    App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        app=(App)getApplication();
        app.setAppSettings(new AppSettings(SplashActivity.this));

        shimmer = new Shimmer();
        ShimmerTextView tv = findViewById(R.id.shimmer_tv);
        shimmer.start(tv);

        // The 3000 ms delay is posted to a Handler on the current thread's looper. Both targets
        // clear the task, so back never returns to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (app.getAppSettings().__isLoggedIn){
                    startActivity(new Intent(SplashActivity.this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }else {
                    startActivity(new Intent(SplashActivity.this,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        },3000);
    }
}
