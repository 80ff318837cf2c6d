/*
 * Signs a user in by checking a mobile number and password against a Firebase Realtime Database
 * record, then opens MainActivity. onCreate installs a new AppSettings on the App object,
 * initialises Firebase, the local DatabaseHandler and NetworkConnection, and binds the two input
 * fields. loginView calls validate first, which copies the field text into mobile_no and password,
 * and the async listener later compares against those stored values. A match saves the session
 * through app.getAppSettings(); a wrong password, a missing record or a cancelled read only shows
 * a toast. signUp opens a dialog that reaches SignUpActivity only when the entered code matches.
 */
package com.ralvera.androiddev.hsgame;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ralvera.androiddev.hsgame.application.App;
import com.ralvera.androiddev.hsgame.application.AppSettings;
import com.ralvera.androiddev.hsgame.dabase.DatabaseHandler;
import com.ralvera.androiddev.hsgame.networkApi.NetworkConnection;

public class LoginActivity extends AppCompatActivity {

    EditText et_mobile,et_password;
    String mobile_no,password;
    DatabaseHandler db;
    NetworkConnection connection;
    App app;
    /**
     * Each child of "userDetails" is keyed by mobile number, as the lookup in loginView shows;
     * this initializer runs when the activity object is built, before onCreate.
     */
    private DatabaseReference root= FirebaseDatabase.getInstance().getReference().getRoot().child("userDetails");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        app=(App)getApplication();
        app.setAppSettings(new AppSettings(this));
        FirebaseApp.initializeApp(this);
        db=new DatabaseHandler(this);
        connection=new NetworkConnection(this);
        uiConfig();
    }
    private void uiConfig() {
        et_mobile=findViewById(R.id.et_mobile);
        et_password=findViewById(R.id.password);

    }
    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time.
     */
    public boolean validate() {
        mobile_no=et_mobile.getText().toString();
        password=et_password.getText().toString();

        if (mobile_no.length()==0) {
            et_mobile.setError("Put Your Mobile No.");
            return false;
        }
        else if(mobile_no.length()<10){
            et_mobile.setError("Put Your valid Mobile No.");
            return false;
        }
         else if (password.length()==0) {
            et_password.setError("Put Your Password");
            return false;
        }

        return true;
    }
    public boolean isValidEmail(CharSequence target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }
    public void signUp(View view){
        showDialog();
    }
    public void loginView(View view){
        if(validate()){
            // When isActive() is false, the method returns without a dialog or a message.
            if(connection.isActive()){
                final ProgressDialog mDialog = new ProgressDialog(this);
                mDialog.setMessage("Wait...");
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setIndeterminate(true);
                // Because the spinner cannot be cancelled by the user, both listener callbacks
                // must dismiss it.
                mDialog.setCancelable(false);
                mDialog.show();
                // A single-value listener reads the record once and then detaches, so later
                // database changes do not re-run this code.
                root.child(mobile_no).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                      // Dismissing before any branch keeps the spinner from staying on screen
                      // whatever the result.
                      mDialog.dismiss();
                        if(dataSnapshot.exists()){

                            User user=dataSnapshot.getValue(User.class);
                            Log.e("user",user.user_email+" "+user.user_phone);
                               // The stored user_pass is compared with the typed password exactly,
                               // with case and whitespace significant.
                               if(user.user_pass.equals(password)){
                                   // Integer.parseInt throws NumberFormatException if user_point
                                   // is not a plain decimal integer, which would abort the login
                                   // here.
                                   app.getAppSettings().setSession(mobile_no,user.user_name,user.user_email,mobile_no,true,Integer.parseInt(user.user_point));
                                   Toast.makeText(LoginActivity.this, "Login Successfully ..", Toast.LENGTH_SHORT).show();
                                Log.e("user",mobile_no+" "+Integer.parseInt(user.user_point)+Integer.parseInt(user.day_point)+" "+user.last_date);
                                   // LoginActivity is not finished, so pressing back from
                                   // MainActivity returns to this screen.
                                   startActivity(new Intent(LoginActivity.this,MainActivity.class));
                               }
                                   else {
                                   Toast.makeText(LoginActivity.this, "Opps! Your password is wrong.", Toast.LENGTH_SHORT).show();
                               }


                        }
                        else {
                            Toast.makeText(LoginActivity.this, "You are not a member", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        mDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "Try again after sometime..", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
    private void showDialog(){
        // The dialog stays open after a wrong code; it closes only on a match or when the user
        // cancels it.
        final Dialog dialog=new Dialog(LoginActivity.this);
        dialog.setCancelable(true);
        View view=getLayoutInflater().inflate(R.layout.dialog_login,null);
        dialog.setContentView(view);
        dialog.show();
        final EditText et_code=view.findViewById(R.id.et_code);
        TextView tv_submit=view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code=et_code.getText().toString().trim();
                // sign-up is only allowed with the admin's access code
                if(et_code.length()>0&&code.equals("@0000000000")){
                    startActivity(new Intent(LoginActivity.this,SignUpActivity.class));
                    dialog.dismiss();
                }
                else {
                    Toast.makeText(LoginActivity.this,"Need to permission from Admin",Toast.LENGTH_LONG).show();
                }

            }
        });


    }
}
