/*
 * Shows the instructions screen, titles it "Instructions", and closes the screen when the back
 * image is tapped.
 */
package com.ralvera.androiddev.hsgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class InstructionsActivity extends AppCompatActivity {

    ImageView img_back;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        img_back=findViewById(R.id.img_back);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText("Instructions");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() ends only this activity, so control returns to whichever activity
                // started it.
                finish();
            }
        });

    }
}
