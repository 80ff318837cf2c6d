/*
 * Home screen: it inflates activity_main and has three click handlers taking the clicked View.
 * Each handler starts one other screen: the video ad, the redeem form or the instructions. None of
 * them finishes this activity.
 */
package com.ralvera.androiddev.hsgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void watchVideo(View v) {
        startActivity(new Intent(MainActivity.this, VideoAddActivity.class));
    }

    public void redeem(View v) {
        startActivity(new Intent(MainActivity.this, PaymentActivity.class));
    }

    public void instructions(View v) {
        startActivity(new Intent(MainActivity.this, InstructionsActivity.class));
    }
}
