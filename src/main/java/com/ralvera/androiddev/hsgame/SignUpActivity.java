/*
 * Registers a new user. validate reads the form into the name, email, pass and mobile_no fields
 * and checks them. signUp then looks up the mobile number under the userDetails node and writes a
 * record only when none exists. On success, the session is saved through the App's shared
 * AppSettings, the record's last_date is replaced by a server timestamp, and MainActivity starts.
 * The asynchronous callbacks read the fields that validate filled, so validate must run before the
 * lookup.
 */
package com.ralvera.androiddev.hsgame;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.ralvera.androiddev.hsgame.application.App;
import com.ralvera.androiddev.hsgame.application.AppSettings;
import com.ralvera.androiddev.hsgame.dabase.DatabaseHandler;
import com.ralvera.androiddev.hsgame.networkApi.NetworkConnection;

import java.util.HashMap;
import java.util.Map;

public class SignUpActivity extends AppCompatActivity  {

    NetworkConnection connection;

    String name,email,pass,mobile_no;
    EditText et_email,et_password,et_name,et_mobile;
    DatabaseHandler db;
    App app;

    /**
     * Points at the userDetails child of the database root and is set once in the constructor,
     * which runs before onCreate; every read and write in this class goes through it.
     */
    private DatabaseReference root;

    public SignUpActivity(){
        root= FirebaseDatabase.getInstance().getReference().getRoot().child("userDetails");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Replaces the App's settings object with one freshly loaded from preferences, so the
        // setSession call in the sign-up callback writes through this instance.
        app=(App)getApplication();
        app.setAppSettings(new AppSettings(SignUpActivity.this));
        connection =new NetworkConnection(SignUpActivity.this);
        FirebaseApp.initializeApp(this);
        db=new DatabaseHandler(SignUpActivity.this);
        et_email=findViewById(R.id.et_email);
        et_password=findViewById(R.id.password);
        et_name=findViewById(R.id.et_name);
        et_mobile=findViewById(R.id.et_mobile);


    }

    /**
     * Copies the trimmed text of all four inputs into fields, then checks name, mobile and
     * password in that order. It flags only the first failing field and returns false; email is
     * never checked. For example, a mobile of "98765" passes the empty check but fails the
     * length-10 check, with no focus change.
     */
    public boolean validate(){

        name=et_name.getText().toString().trim();
        email=et_email.getText().toString().trim();
        pass=et_password.getText().toString().trim();
        mobile_no=et_mobile.getText().toString().trim();

        if (name.length()==0){
            et_name.setError("Put Your Name");
            et_name.setFocusable(true);
            return false;
        }

        if (mobile_no.length()==0){
            et_mobile.setError("Put Your Mobile");
            et_mobile.setFocusable(true);
            return false;
        }
        // Only length is tested, so any 10 or more characters pass, digits or not.
        if (mobile_no.length()<10){
            et_mobile.setError("Put Your valid Mobile No.");
            return false;
        }
        if (pass.length()==0){
            et_password.setError("Put Your Password");
            et_password.setFocusable(true);
            return false;
        }
        return true;
    }

    /**
     * Returns false for null; otherwise returns whether the whole sequence matches the platform's
     * email pattern.
     */
    public boolean isValidEmail(CharSequence target) {
        return (target == null) ? false : Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * When validation fails, only the field error shows; when connection.isActive() is false, the
     * method returns with no further feedback.
     */
    public void signUp(View v){
        if (validate()){
                if (connection.isActive()){
                    // A blank email input is stored in the record as an empty string.
                    if (et_email.getText().toString().trim().length()==0){
                        email="";
                    }
                    // This non-cancelable spinner blocks input until the lookup answers. Both
                    // callbacks dismiss it before anything else, so the later write runs without
                    // the dialog.
                    final ProgressDialog mDialog = new ProgressDialog(SignUpActivity.this);
                    mDialog.setMessage("Wait...");
                    mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mDialog.setIndeterminate(true);
                    mDialog.setCancelable(false);
                    mDialog.show();
                    // The mobile number is the user's key, so an existing entry means it is already registered
                    root.child(mobile_no).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            mDialog.dismiss();
                            if (!dataSnapshot.exists()) {
                                // Point values are stored as the string "0", while last_date
                                // starts as the number 0 and is overwritten with the server time
                                // once this write succeeds.
                                Map<String, Object> map = new HashMap<String, Object>();

                                map.put("user_name", name);
                                map.put("user_phone", mobile_no);
                                map.put("user_email", email);
                                map.put("user_pass", pass);
                                map.put("user_point", "0");
                                map.put("last_date", 0);
                                map.put("day_point", "0");

                                // updateChildren merges these keys into the node. Failure arrives
                                // as a non-null databaseError, after which nothing is saved
                                // locally.
                                root.child(mobile_no).updateChildren(map, new DatabaseReference.CompletionListener() {
                                    @Override
                                    public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                                        if (databaseError != null) {
                                            Toast.makeText(SignUpActivity.this,"Try again after sometime..",Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Log.e("key",""+databaseReference.getKey()+databaseReference.toString());
                                        // The mobile number serves as both user id and mobile; the
                                        // login flag true and a total point of 0 go to
                                        // preferences.
                                        app.getAppSettings().setSession(mobile_no,name,email,mobile_no,true,0);

                                        Toast.makeText(SignUpActivity.this,"Successfully Registered..",Toast.LENGTH_SHORT).show();
                                        // A second write, made only after the first completes,
                                        // replaces the placeholder 0 with the server-side write
                                        // time.
                                        root.child(mobile_no).child("last_date").setValue(ServerValue.TIMESTAMP);

                                        // MainActivity starts on top without finishing this
                                        // screen, so back returns to the sign-up form.
                                        startActivity(new Intent(SignUpActivity.this,MainActivity.class));
                                    }
                                });

                            }else {
                                Toast.makeText(SignUpActivity.this,"Mobile already exist..",Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            mDialog.dismiss();
                            Toast.makeText(SignUpActivity.this,"Try again after sometime..",Toast.LENGTH_SHORT).show();
                        }
                    });

                }
        }
    }

    /**
     * Opens the login screen on top of this one.
     */
    public void signIn(View v){
        startActivity(new Intent(SignUpActivity.this,LoginActivity.class));
    }
}
