/*
 * Lets the user trade earned points for one of four payout requests (mobile recharge, PayPal, bank
 * transfer or Paytm) and stores each request in the Firebase Realtime Database. Four checkboxes
 * act as one choice: each shows its own input panel, hides the other three and clears every field.
 * A submit method first runs its validate_ method, which copies the trimmed inputs into shared
 * String fields and then calls an isValid method that checks the point balance at 400 points per
 * amount unit. If that passes, the submit method reads the user's node once and pushes a new
 * request under it. When the write completes, its callback subtracts the cost from the point
 * total, saves the new total both to userDetails and to the app settings, and refreshes the
 * screen.
 */
package com.ralvera.androiddev.hsgame;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.ralvera.androiddev.hsgame.networkApi.NetworkConnection;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for payout requests; all state lives in the view fields, the shared input strings and the
 * App instance's settings.
 */
public class PaymentActivity extends AppCompatActivity {
    // editText
    EditText et_phone, et_amount, et_operator, et_user_name, et_amount_paypal;
    /**
     * Each panel has its own inputs: et_phone, et_amount, et_operator and et_area belong to
     * recharge; et_email, et_amount_paypal and et_user_name to PayPal; the et_acount_no group to
     * bank; the et_*_paytm fields to Paytm.
     */
    EditText et_email, et_amount_paytm, et_area;
    EditText et_acount_no, et_amount_bank, et_holder_name, et_bank_name, et_ifse_code;
    EditText et_mobile_paytm, et_user_name_paytm;
    /**
     * Shows the current __totalPoint; onCreate sets it and viewClear sets it again, so it follows
     * the stored total after a submission.
     */
    TextView tv_earning;
    // checkbox
    CheckBox check_paypal, check_bank, check_mobile, check_paytm;
    // Linearlayout
    LinearLayout ll_paypal, ll_bank, ll_recharge, ll_paytm;
    /**
     * Checked before any database call; when it reports inactive, a submit method does nothing and
     * shows no message.
     */
    NetworkConnection connection;
    App app;

    /**
     * Each payout type has its own top-level node, and requests are grouped under a child keyed by
     * the user's __uMobile value.
     */
    private DatabaseReference bankRoom = FirebaseDatabase.getInstance().
            getReference().getRoot().child("BankTransfer");
    private DatabaseReference paypal_room = FirebaseDatabase.getInstance().
            getReference().getRoot().child("paypalTransfer");
    private DatabaseReference rechargeRoom = FirebaseDatabase.getInstance().
            getReference().getRoot().child("mobileRecharge");
    private DatabaseReference paytm = FirebaseDatabase.getInstance().
            getReference().getRoot().child("paytmMoney");
    /**
     * Not the database root: it points at userDetails, where the point total left after a payout
     * is written under user_point.
     */
    private DatabaseReference root = FirebaseDatabase.getInstance().
            getReference().getRoot().child("userDetails");

    /**
     * Filled by the validate_ methods and read later by the submit methods and their async
     * callbacks. amount, user_name and mobile_no are shared by several payout types, so they hold
     * whatever the last validation copied into them.
     */
    String mobile_no, amount, operator, area, email, name, acount_no;
    String bank_name, user_name, ifse_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or every lookup below returns
        // null.
        setContentView(R.layout.activity_payment);
        app = (App) getApplication();
        // Settings are installed on the App instance before the balance is read for tv_earning
        // further down.
        app.setAppSettings(new AppSettings(this));
        connection = new NetworkConnection(this);

        FirebaseApp.initializeApp(this);

        // EditText
        et_phone = findViewById(R.id.et_phone);
        et_amount = findViewById(R.id.et_amount);
        et_operator = findViewById(R.id.et_operator);
        et_area = findViewById(R.id.et_area);
        et_user_name = findViewById(R.id.et_user_name);
        et_amount_paypal = findViewById(R.id.et_amount_paypal);
        et_email = findViewById(R.id.et_email);
        tv_earning = findViewById(R.id.tv_earning);

        et_acount_no = findViewById(R.id.et_acount_no);
        et_amount_bank = findViewById(R.id.et_amount_bank);
        et_holder_name = findViewById(R.id.et_holder_name);
        et_bank_name = findViewById(R.id.et_bank_name);
        et_ifse_code = findViewById(R.id.et_ifse_code);


        et_user_name_paytm = findViewById(R.id.et_user_name_paytm);
        et_amount_paytm = findViewById(R.id.et_amount_paytm);
        et_mobile_paytm = findViewById(R.id.et_mobile_paytm);

        // CheckBox
        check_paypal = findViewById(R.id.check_paypal);
        check_bank = findViewById(R.id.check_bank);
        check_mobile = findViewById(R.id.check_mobile);
        check_paytm = findViewById(R.id.check_paytm);

        // Linearlayout
        ll_paypal = findViewById(R.id.ll_paypal);
        ll_bank = findViewById(R.id.ll_bank);
        ll_recharge = findViewById(R.id.ll_recharge);
        ll_paytm = findViewById(R.id.ll_paytm);

        // Shows the starting balance; String.valueOf turns the numeric total into display text.
        tv_earning.setText(String.valueOf(app.getAppSettings().__totalPoint));

        // paytm clicked
        check_paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_paypal.setChecked(false);
                check_bank.setChecked(false);
                check_mobile.setChecked(false);
                check_paytm.setChecked(true);
                ll_paypal.setVisibility(View.GONE);
                ll_bank.setVisibility(View.GONE);
                ll_recharge.setVisibility(View.GONE);
                ll_paytm.setVisibility(View.VISIBLE);
                // Clearing every panel's fields stops text typed in a hidden panel from staying
                // there after the user switches to it again.
                viewClear();
            }
        });

        // paypal clicked
        check_paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_paypal.setChecked(true);
                check_bank.setChecked(false);
                check_mobile.setChecked(false);
                check_paytm.setChecked(false);
                ll_paypal.setVisibility(View.VISIBLE);
                ll_bank.setVisibility(View.GONE);
                ll_recharge.setVisibility(View.GONE);
                ll_paytm.setVisibility(View.GONE);
                viewClear();
            }
        });

        // bank clicked
        check_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_paypal.setChecked(false);
                check_bank.setChecked(true);
                check_mobile.setChecked(false);
                check_paytm.setChecked(false);
                ll_paypal.setVisibility(View.GONE);
                ll_bank.setVisibility(View.VISIBLE);
                ll_recharge.setVisibility(View.GONE);
                ll_paytm.setVisibility(View.GONE);
                viewClear();
            }
        });

        // mobile clicked
        check_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_paypal.setChecked(false);
                check_bank.setChecked(false);
                check_mobile.setChecked(true);
                check_paytm.setChecked(false);
                ll_paypal.setVisibility(View.GONE);
                ll_bank.setVisibility(View.GONE);
                ll_recharge.setVisibility(View.VISIBLE);
                ll_paytm.setVisibility(View.GONE);
                viewClear();
            }
        });
    } // onCreate

    // validation bank data
    public boolean validate_bank() {
        // Stores the trimmed bank inputs in the shared fields, where submitBankTranction's
        // callbacks read them.
        acount_no = et_acount_no.getText().toString().trim();
        amount = et_amount_bank.getText().toString().trim();
        user_name = et_holder_name.getText().toString().trim();
        ifse_code = et_ifse_code.getText().toString().trim();
        bank_name = et_bank_name.getText().toString().trim();

        // The checks run in order and the first failure returns false, so only one field gets an
        // error message at a time.
        if (et_acount_no.length() == 0) {
            et_acount_no.setError("Put Your Account No.");
            et_acount_no.setFocusable(true);
            return false;
        }
        if (amount.length() == 0) {
            et_amount_bank.setError("Put Your Amount");
            et_amount_bank.setFocusable(true);
            return false;
        }
        if (bank_name.length() == 0) {
            et_bank_name.setError("Put Your Bank Name");
            et_bank_name.setFocusable(true);
            return false;
        }
        if (user_name.length() == 0) {
            et_holder_name.setError("Put Your Name");
            et_holder_name.setFocusable(true);
            return false;
        }
        if (ifse_code.length() == 0) {
            et_ifse_code.setError("Put Your Operator Name");
            et_ifse_code.setFocusable(true);
            return false;
        }
        // Runs only after all five fields are non-empty, so the amount string passed to
        // Long.parseLong is never empty here.
        if (!isValidBank(amount)) {
            return false;
        }
        return true;
    }  // validatation of bank

    // validation recharge data
    public boolean validate_recharge() {
        // Stores the recharge inputs in the shared fields; mobile_no is also the field the Paytm
        // path uses.
        area = et_area.getText().toString().trim();
        amount = et_amount.getText().toString().trim();
        operator = et_operator.getText().toString().trim();
        mobile_no = et_phone.getText().toString().trim();

        if (mobile_no.length() == 0) {
            et_phone.setError("Put Your Mobile");
            et_phone.setFocusable(true);
            return false;
        }
        // Only a minimum length is enforced: "98765" fails, while an eleven-character number
        // passes.
        if (mobile_no.length() < 10) {
            et_phone.setError("Put Your valid Mobile No.");
            et_phone.setFocusable(true);
            return false;
        }
        if (amount.length() == 0) {
            et_amount.setError("Put Your Amount");
            et_amount.setFocusable(true);
            return false;
        }
        if (operator.length() == 0) {
            et_operator.setError("Put Your Operator Name");
            et_operator.setFocusable(true);
            return false;
        }
        if (area.length() == 0) {
            et_area.setError("Put Your Area Name");
            et_area.setFocusable(true);
            return false;
        }
        // The balance check comes last, so its toast appears only when every field is filled.
        if (!isValidRecharge(amount)) {
            return false;
        }
        return true;
    }   // validate recharge

    // validation paypal
    public boolean validate_paypal() {
        // Stores the PayPal inputs; user_name is the same shared field that the bank and Paytm
        // paths fill.
        email = et_email.getText().toString().trim();
        amount = et_amount_paypal.getText().toString().trim();
        user_name = et_user_name.getText().toString().trim();

        // An empty email and a malformed email get different messages; the format check uses
        // isValidEmail.
        if (email.length() == 0) {
            et_email.setError("Put Your Email");
            et_email.setFocusable(true);
            return false;

        } else if (!isValidEmail(email)) {
            et_email.setError("Put Your Valid Email");
            et_email.setFocusable(true);

            return false;
        }
        // These checks are reached only after the email passes both tests.
        if (amount.length() == 0) {
            et_amount_paypal.setError("Put Your Amount");
            et_amount_paypal.setFocusable(true);
            return false;
        }
        if (user_name.length() == 0) {
            et_user_name.setError("Put Your Name");
            et_user_name.setFocusable(true);
            return false;
        }

        // Calls isValidPaypal, which applies the highest point threshold of the four payout types.
        if (!isValidPaypal(amount)) {
            return false;
        }
        return true;
    }  // validate paypal

    // validation paytm
    public boolean validate_paytm() {
        // Stores the Paytm inputs in the same shared mobile_no, amount and user_name fields used
        // by other paths.
        mobile_no = et_mobile_paytm.getText().toString().trim();
        amount = et_amount_paytm.getText().toString().trim();
        user_name = et_user_name_paytm.getText().toString().trim();

        if (mobile_no.length() == 0) {
            et_mobile_paytm.setError("Put Your Mobile No.");
            et_mobile_paytm.setFocusable(true);
            return false;
        }
        // The number must be exactly 10 characters, unlike recharge, which only sets a minimum
        // length.
        if (mobile_no.length() != 10) {
            et_mobile_paytm.setError("Put Your valid Mobile No.");
            et_mobile_paytm.setFocusable(true);
            return false;
        }
        if (amount.length() == 0) {
            et_amount_paytm.setError("Put Your Amount");
            et_amount_paytm.setFocusable(true);
            return false;
        }
        if (user_name.length() == 0) {
            et_user_name_paytm.setError("Put Your Name");
            et_user_name_paytm.setFocusable(true);
            return false;
        }

        if (!isValidPaytm(amount)) {
            return false;
        }
        return true;
    }  // validate paytm


    // paytm submit
    public void submitPaytm(View v) {
        // With && short-circuiting, validation runs first, so field errors and toasts appear even
        // when the connection is inactive.
        if (validate_paytm() && connection.isActive()) {
            Log.e("bank", amount + " " + mobile_no + " " + user_name);
            // The non-cancelable spinner blocks input while the one-time read is pending.
            final ProgressDialog mDialog = new ProgressDialog(PaymentActivity.this);
            mDialog.setMessage("Wait...");
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setIndeterminate(true);
            mDialog.setCancelable(false);
            mDialog.show();
            // addListenerForSingleValueEvent delivers one result and then detaches; the write
            // starts only from onDataChange.
            paytm.child(app.getAppSettings().__uMobile).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Built from the shared fields as they stand when onDataChange fires, not when
                    // the button was pressed.
                    Map<String, String> txnMap = new HashMap<String, String>();
                    txnMap.put("mobile_no", mobile_no);
                    txnMap.put("user_name", user_name);
                    txnMap.put("money_amount", amount);
                    // push() creates a new child with a generated key, so each request is added
                    // beside earlier ones instead of replacing them.
                    paytm.child(app.getAppSettings().__uMobile).push().setValue(txnMap, new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                            // On a failed write the method returns before any points are deducted,
                            // so the balance stays as it was.
                            if (databaseError != null) {
                                Toast.makeText(PaymentActivity.this, "Try again after sometime..", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.e("key", databaseReference.getKey() + databaseReference.toString());
                            // The cost is the amount times 400: with __totalPoint 70000 and amount
                            // "150", the cost is 60000 and the new total is 10000.
                            long total_paytm = app.getAppSettings().__totalPoint - Long.parseLong(txnMap.get("money_amount")) * 400;
                            // The total is stored as a String under
                            // userDetails/<__uMobile>/user_point.
                            root.child(app.getAppSettings().__uMobile).child("user_point").
                                    setValue(String.valueOf(total_paytm));
                            // The new total is passed to setSession as an int, along with the
                            // unchanged __day_point.
                            app.getAppSettings().setSession((int) total_paytm, app.getAppSettings().__day_point);

                            Log.e("total_paytm", total_paytm + " " + (Long.parseLong(amount)) * 400);
                            Log.e("amount", total_paytm + " " + app.getAppSettings().__totalPoint);
                            Toast.makeText(PaymentActivity.this, "Successfully Submitted..", Toast.LENGTH_SHORT).show();
                            viewClear();
                        }
                    });
                    // Runs right after the write is started, so the spinner closes before the
                    // write's outcome toast appears.
                    mDialog.dismiss();
                } // on data change

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read never reaches the write, so nothing is stored or deducted.
                    mDialog.dismiss();
                    Toast.makeText(PaymentActivity.this, "Try again after sometime..",
                            Toast.LENGTH_SHORT).show();
                }   // on cancelled
            });
        }
    }  // submit paytm button click

    // mobile recharge submit
    public void submitRecherge(View v) {
        // Validation runs before the connection check, as in the Paytm path.
        if (validate_recharge() && connection.isActive()) {
            Log.e("bank", amount + " " + mobile_no + " " + operator + " " + area);
            if (connection.isActive()) {

                final ProgressDialog mDialog = new ProgressDialog(PaymentActivity.this);
                mDialog.setMessage("Wait...");
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setIndeterminate(true);
                mDialog.setCancelable(false);
                mDialog.show();
                // Same single read, then push flow as Paytm, under the mobileRecharge node.
                rechargeRoom.child(app.getAppSettings().__uMobile).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The recharge request stores the number to top up, the operator, the area
                        // and the amount.
                        Map<String, String> txnMap = new HashMap<String, String>();
                        txnMap.put("mobile_no", mobile_no);
                        txnMap.put("operator", operator);
                        txnMap.put("area", area);
                        txnMap.put("money_amount", amount);
                        rechargeRoom.child(app.getAppSettings().__uMobile).push().setValue(txnMap, new DatabaseReference.CompletionListener() {
                            @Override
                            public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                                if (databaseError != null) {
                                    Toast.makeText(PaymentActivity.this, "Try again after sometime..", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Log.e("key", databaseReference.getKey() + databaseReference.toString());
                                // With __totalPoint 12000 and amount "25", the cost is 10000 and
                                // the new total is 2000.
                                long total_recharge = app.getAppSettings().__totalPoint - Long.parseLong(txnMap.get("money_amount")) * 400;
                                Log.e("total_re", total_recharge + " " + (Long.parseLong(amount)) * 400);
                                root.child(app.getAppSettings().__uMobile).child("user_point").
                                        setValue(String.valueOf(total_recharge));
                                // As in the other paths, the settings get the new total with the
                                // day point unchanged.
                                app.getAppSettings().setSession((int) total_recharge, app.getAppSettings().__day_point);
                                Toast.makeText(PaymentActivity.this, "Successfully Submitted..", Toast.LENGTH_SHORT).show();
                                viewClear();
                            }
                        });
                        // Closes the spinner as soon as the write has been started.
                        mDialog.dismiss();
                    } // on data change

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        mDialog.dismiss();
                        Toast.makeText(PaymentActivity.this, "Try again after sometime..",
                                Toast.LENGTH_SHORT).show();
                    }   // on cancelled
                });
            }
        }
    } // submit recharge button click

    // paypal submit
    public void submitPaypal(View v) {
        // Validation runs first; the PayPal request is then written under paypalTransfer.
        if (validate_paypal() && connection.isActive()) {
            Log.e("bank", amount + " " + email + " " + user_name);
            if (connection.isActive()) {
                final ProgressDialog mDialog = new ProgressDialog(PaymentActivity.this);
                mDialog.setMessage("Wait...");
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setIndeterminate(true);
                mDialog.setCancelable(false);
                mDialog.show();
                paypal_room.child(app.getAppSettings().__uMobile).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Besides the typed fields, the request stores the user's own __uMobile as
                        // user_phone.
                        Map<String, String> txnMap = new HashMap<>();
                        txnMap.put("user_name", user_name);
                        txnMap.put("user_phone", app.getAppSettings().__uMobile);
                        txnMap.put("email", email);
                        txnMap.put("money_amount", amount);
                        paypal_room.child(app.getAppSettings().__uMobile).push().setValue(txnMap, new DatabaseReference.CompletionListener() {
                            @Override
                            public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                                if (databaseError != null) {
                                    Toast.makeText(PaymentActivity.this, "Try again after sometime..", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Log.e("key", databaseReference.getKey() + databaseReference.toString());
                                // With __totalPoint 130000 and amount "300", the cost is 120000
                                // and the new total is 10000.
                                long total_paypal = app.getAppSettings().__totalPoint - Long.parseLong(txnMap.get("money_amount")) * 400;
                                Log.e("total_paypal", total_paypal + " " + (Long.parseLong(amount)) * 400);
                                root.child(app.getAppSettings().__uMobile).child("user_point").
                                        setValue(String.valueOf(total_paypal));
                                // Keeps the locally cached total in step with the value just
                                // written to userDetails.
                                app.getAppSettings().setSession((int) total_paypal, app.getAppSettings().__day_point);
                                Toast.makeText(PaymentActivity.this, "Successfully Submitted..", Toast.LENGTH_SHORT).show();
                                viewClear();
                            }
                        });
                        mDialog.dismiss();
                    } // on data change

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        mDialog.dismiss();
                        Toast.makeText(PaymentActivity.this, "Try again after sometime..",
                                Toast.LENGTH_SHORT).show();
                    }   // on cancelled
                });
            }
        }
    } // submit paypal button click

    // bank button clicked
    public void submitBankTranction(View v) {
        // Here the connection check sits inside the validation branch, so the order is the same:
        // validate first, then check connectivity.
        if (validate_bank()) {
            if (connection.isActive()) {
                final ProgressDialog mDialog = new ProgressDialog(PaymentActivity.this);
                mDialog.setMessage("Wait...");
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setIndeterminate(true);
                mDialog.setCancelable(false);
                mDialog.show();
                Log.e("bank", amount + " " + acount_no + " " + user_name + " " + ifse_code);
                bankRoom.child(app.getAppSettings().__uMobile).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The stored keys are account_no and ifsc_code, spelled differently from
                        // the acount_no and ifse_code fields they come from.
                        Map<String, String> txnMap = new HashMap<>();
                        txnMap.put("user_name", user_name);
                        txnMap.put("user_phone", app.getAppSettings().__uMobile);
                        txnMap.put("bank_name", bank_name);
                        txnMap.put("account_no", acount_no);
                        txnMap.put("money_amount", amount);
                        txnMap.put("ifsc_code", ifse_code);
                        bankRoom.child(app.getAppSettings().__uMobile).push().setValue(txnMap, new DatabaseReference.CompletionListener() {
                            @Override
                            public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                                if (databaseError != null) {
                                    Toast.makeText(PaymentActivity.this, "Try again after sometime..", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Log.e("key", databaseReference.getKey() + databaseReference.toString());
                                // With __totalPoint 90000 and amount "200", the cost is 80000 and
                                // the new total is 10000.
                                long total_bank = app.getAppSettings().__totalPoint - Long.parseLong(txnMap.get("money_amount")) * 400;
                                Log.e("total_bank", total_bank + " " + (Long.parseLong(amount)) * 400);
                                root.child(app.getAppSettings().__uMobile).child("user_point").
                                        setValue(String.valueOf(total_bank));
                                // Updates the cached total only after the database write reports
                                // success.
                                app.getAppSettings().setSession((int) total_bank, app.getAppSettings().__day_point);
                                Toast.makeText(PaymentActivity.this, "Successfully Submitted..", Toast.LENGTH_SHORT).show();
                                viewClear();
                            }
                        });
                        // Closes the spinner as soon as the write has been started.
                        mDialog.dismiss();
                    } // on data change

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        mDialog.dismiss();
                        Toast.makeText(PaymentActivity.this, "Try again after sometime..",
                                Toast.LENGTH_SHORT).show();
                    }   // on cancelled
                });
            }
        }
    }  // submit bank button click

    // clear all view
    public void viewClear() {
        // Empties all fifteen inputs in every panel, whichever one is visible; used both on panel
        // switches and after successful writes.
        et_phone.setText("");
        et_amount.setText("");
        et_operator.setText("");
        et_area.setText("");
        et_user_name.setText("");
        et_amount_paypal.setText("");
        et_acount_no.setText("");
        et_amount_bank.setText("");
        et_holder_name.setText("");
        et_ifse_code.setText("");
        et_email.setText("");
        et_bank_name.setText("");
        et_user_name_paytm.setText("");
        et_amount_paytm.setText("");
        et_mobile_paytm.setText("");
        // Reads __totalPoint again, so after a payout the label shows the total that setSession
        // received.
        tv_earning.setText(String.valueOf(app.getAppSettings().__totalPoint));
    } // clear view

    // validation for email
    public boolean isValidEmail(CharSequence target) {
        // A null target returns false before the matcher runs; matches() requires the whole text
        // to fit Patterns.EMAIL_ADDRESS.
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    // validation for recharge point; each unit of amount costs 400 points
    public boolean isValidRecharge(String am) {
        // Example: with am "25" and __totalPoint 12000, j is 25 and the cost is 10000; 12000 is at
        // least 8001, the cost fits and 25 is at least 20, so the method returns true.
        long total_re = 0;
        Long j = Long.parseLong(am);
        total_re = j * 400;
        // The balance must be at least 8001 before any recharge is allowed; this is checked before
        // the amount.
        if (app.getAppSettings().__totalPoint < 8001) {
            Toast.makeText(this, "Please earn 8,000 points or more..",
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (total_re > app.getAppSettings().__totalPoint) {
            Toast.makeText(this, "Please enter valid Amount",
                    Toast.LENGTH_LONG).show();

            return false;
        } else if (j < 20) {
            Toast.makeText(this, "Please enter valid Amount ",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    } // isValidRecharge

    // validation for bank point
    public boolean isValidBank(String am) {
        // Example: with am "200" and __totalPoint 80400, the cost is 80000, which is less than
        // 80400, and 200 meets the minimum, so the method returns true.
        long total_bank = 0;
        Long j = Long.parseLong(am);
        total_bank = j * 400;
        // The bank path needs at least 80001 points.
        if (app.getAppSettings().__totalPoint < 80001) {
            Toast.makeText(this, "Please earn 80000 points or more..",
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (app.getAppSettings().__totalPoint <= total_bank) {
            Toast.makeText(this, "Please enter valid Amount",
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (j < 200) {
            Toast.makeText(this, "Please enter valid Amount ",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    } // isValidBank

    // validation for paypal point
    public boolean isValidPaypal(String am) {
        // Example: with am "300" and __totalPoint 120001, the cost is 120000; all three checks
        // pass, leaving 1 point after submission.
        long total_paypal = 0;
        Long j = Long.parseLong(am);
        total_paypal = j * 400;
        // This is the highest entry threshold of the four: at least 120001 points.
        if (app.getAppSettings().__totalPoint < 120001) {
            Toast.makeText(this, "Please earn 1,20,000 points or more..",
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (total_paypal > app.getAppSettings().__totalPoint) {
            Toast.makeText(this, "Please enter valid Amount",
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (j < 300) {
            Toast.makeText(this, "Please enter valid Amount ",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    } // isValidPaypal

    // validation for paytm point
    public boolean isValidPaytm(String am) {
        // Example: with am "150" and __totalPoint 60001, the cost is 60000, which is within the
        // balance, and 150 meets the minimum, so the method returns true.
        long total_paytm = 0;
        Long j = Long.parseLong(am);
        total_paytm = j * 400;
        // The Paytm path needs at least 60001 points.
        if (app.getAppSettings().__totalPoint < 60001) {
            Toast.makeText(this, "Please earn 60000 points or more..",
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (total_paytm > app.getAppSettings().__totalPoint) {
            Toast.makeText(this, "Please enter valid Amount",
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (j < 150) {
            Toast.makeText(this, "Please enter valid Amount ",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    } // isValidPaytm


    /**
     * Closes this screen with finish(); the View argument is not used.
     */
    public void backPage(View v) {
        finish();
    }


} // payment activity class
