/*
 * Tests the Redeem screen's four payout methods against the in-memory database: bank transfer,
 * PayPal, Paytm and mobile recharge. openWith seeds a member and a matching session, and redeem
 * fills one method's form and submits it. The assert helpers check the request written under that
 * method's node and the points left in the database, the session and tv_earning. The tests cover
 * accepted requests, writes refused through DatabaseRules and input the screen rejects before
 * writing.
 */
package com.ralvera.androiddev.hsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DatabaseRules;
import com.ralvera.androiddev.hsgame.application.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private static final String MOBILE = "9876543210";
    /**
     * Each array lists a form's fields in the order in which the redeem calls pass their values.
     */
    private static final int[] BANK_FIELDS = {R.id.et_acount_no, R.id.et_holder_name, R.id.et_bank_name, R.id.et_ifse_code, R.id.et_amount_bank};
    private static final int[] PAYPAL_FIELDS = {R.id.et_email, R.id.et_user_name, R.id.et_amount_paypal};
    private static final int[] PAYTM_FIELDS = {R.id.et_mobile_paytm, R.id.et_user_name_paytm, R.id.et_amount_paytm};
    private static final int[] RECHARGE_FIELDS = {R.id.et_phone, R.id.et_operator, R.id.et_area, R.id.et_amount};

    private PaymentActivity activity;

    // A logged-in member with these points, in the database and in the session, on the Redeem screen.
    private void openWith(int points) {
        TestDatabase.clear();
        TestDatabase.putUser(MOBILE, "secret", String.valueOf(points));
        // The session gets the same points as the database, as an int, so both sources start
        // equal.
        new AppSettings(RuntimeEnvironment.getApplication()).setSession(MOBILE, "Asha", "", MOBILE, true, points);
        activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
    }

    private void redeem(int checkBox, int submit, int[] fields, String... values) {
        // The method's checkbox is clicked before its fields are filled. Values are matched to
        // fields by index, so a call must pass at least as many values as there are fields.
        activity.findViewById(checkBox).performClick();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(submit).performClick();
        // Runs the posted database callbacks so that the write and the screen's response finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The one request under node/<member> holds these fields; the points left are everywhere.
    private void assertRequest(String node, int pointsLeft, int[] fields, String... keysAndValues) {
        // Requests sit under an added key below the member's mobile, so the node is a map from key
        // to request; exactly one entry means one write per submit.
        Map<?, ?> requests = (Map<?, ?>) TestDatabase.read(node + "/" + MOBILE);
        assertEquals(1, requests.size());
        Map<String, String> expected = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            expected.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Only the request's values are compared; the generated key itself is never checked.
        assertEquals(expected, requests.values().iterator().next());
        assertPointsLeft(pointsLeft);
        for (int field : fields) {
            // Every field of an accepted request's form is left empty.
            assertEquals("", ((EditText) activity.findViewById(field)).getText().toString());
        }
    }

    // The member's points, in the database, in the session and on screen.
    private void assertPointsLeft(int pointsLeft) {
        // The database keeps the points as a string, the session as an int and the screen as text.
        assertEquals(String.valueOf(pointsLeft), TestDatabase.read("userDetails/" + MOBILE + "/user_point"));
        assertEquals(pointsLeft, new AppSettings(RuntimeEnvironment.getApplication()).__totalPoint);
        assertEquals(String.valueOf(pointsLeft), ((TextView) activity.findViewById(R.id.tv_earning)).getText().toString());
    }

    @Test
    public void eachMethodWritesItsRequestAndTakesThePoints() {
        openWith(400000);
        assertEquals("400000", ((TextView) activity.findViewById(R.id.tv_earning)).getText().toString());

        // Every expected balance takes 400 points per unit of amount: 200 × 400 = 80,000 and
        // 400,000 − 80,000 = 320,000. Then 300 costs 120,000, 150 costs 60,000 and 20 costs 8,000,
        // ending at 132,000.
        redeem(R.id.check_bank, R.id.btn_submit_bank, BANK_FIELDS, "123456789", "Asha", "SBI", "SBIN0001", "200");
        assertRequest("BankTransfer", 320000, BANK_FIELDS, "user_name", "Asha", "user_phone", MOBILE,
                "bank_name", "SBI", "account_no", "123456789", "money_amount", "200", "ifsc_code", "SBIN0001");

        redeem(R.id.check_paypal, R.id.btn_submit_paypal, PAYPAL_FIELDS, "asha@example.com", "Asha", "300");
        assertRequest("paypalTransfer", 200000, PAYPAL_FIELDS, "user_name", "Asha", "user_phone", MOBILE,
                "email", "asha@example.com", "money_amount", "300");

        redeem(R.id.check_paytm, R.id.btn_submit_paytm, PAYTM_FIELDS, "9123456789", "Asha", "150");
        assertRequest("paytmMoney", 140000, PAYTM_FIELDS, "mobile_no", "9123456789", "user_name", "Asha",
                "money_amount", "150");

        redeem(R.id.check_mobile, R.id.btn_submit_recharge, RECHARGE_FIELDS, "9123456789", "Jio", "Delhi", "20");
        assertRequest("mobileRecharge", 132000, RECHARGE_FIELDS, "mobile_no", "9123456789", "operator", "Jio",
                "area", "Delhi", "money_amount", "20");

        activity.findViewById(R.id.btn_back).performClick();
        // The back button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedRequestsTakeNoPoints() {
        openWith(400000);
        // denyWrites keeps a single path, so each call replaces the previous one and only the
        // method under test is refused.
        DatabaseRules.denyWrites("BankTransfer");
        redeem(R.id.check_bank, R.id.btn_submit_bank, BANK_FIELDS, "123456789", "Asha", "SBI", "SBIN0001", "200");
        assertRefused(R.id.et_amount_bank, "200");
        DatabaseRules.denyWrites("paypalTransfer");
        redeem(R.id.check_paypal, R.id.btn_submit_paypal, PAYPAL_FIELDS, "asha@example.com", "Asha", "300");
        assertRefused(R.id.et_amount_paypal, "300");
        DatabaseRules.denyWrites("paytmMoney");
        redeem(R.id.check_paytm, R.id.btn_submit_paytm, PAYTM_FIELDS, "9123456789", "Asha", "150");
        assertRefused(R.id.et_amount_paytm, "150");
        DatabaseRules.denyWrites("mobileRecharge");
        redeem(R.id.check_mobile, R.id.btn_submit_recharge, RECHARGE_FIELDS, "9123456789", "Jio", "Delhi", "20");
        assertRefused(R.id.et_amount, "20");
    }

    // The refused request is reported, takes no points anywhere and leaves the form as typed.
    private void assertRefused(int amountField, String amount) {
        assertEquals("Try again after sometime..", ShadowToast.getTextOfLatestToast());
        // The points stay at 400,000 after each of the four refusals, so no refused request took
        // any.
        assertPointsLeft(400000);
        // The amount is still as typed, so the form is not cleared after a refusal.
        assertEquals(amount, ((EditText) activity.findViewById(amountField)).getText().toString());
    }

    @Test
    public void requestsBreakingTheRulesWriteNothing() {
        // Only 70,000 points, fewer than the PayPal message asks for.
        openWith(70000);

        redeem(R.id.check_paypal, R.id.btn_submit_paypal, PAYPAL_FIELDS, "asha@example.com", "Asha", "300");
        assertEquals("Please earn 1,20,000 points or more..", ShadowToast.getTextOfLatestToast());
        redeem(R.id.check_paytm, R.id.btn_submit_paytm, PAYTM_FIELDS, "9123456789", "Asha", "200");
        assertEquals("Please enter valid Amount", ShadowToast.getTextOfLatestToast());
        redeem(R.id.check_paytm, R.id.btn_submit_paytm, PAYTM_FIELDS, "9123456789", "Asha", "100");
        // A trailing space is the only difference from the previous message, so the assertions
        // tell the two messages apart.
        assertEquals("Please enter valid Amount ", ShadowToast.getTextOfLatestToast());

        // An empty bank name, an email without @ and an 11-digit Paytm mobile each put an error on
        // their field.
        redeem(R.id.check_bank, R.id.btn_submit_bank, BANK_FIELDS, "123456789", "Asha", "", "SBIN0001", "200");
        assertNotNull(((EditText) activity.findViewById(R.id.et_bank_name)).getError());
        redeem(R.id.check_paypal, R.id.btn_submit_paypal, PAYPAL_FIELDS, "asha.example.com", "Asha", "300");
        assertNotNull(((EditText) activity.findViewById(R.id.et_email)).getError());
        redeem(R.id.check_paytm, R.id.btn_submit_paytm, PAYTM_FIELDS, "91234567890", "Asha", "150");
        assertNotNull(((EditText) activity.findViewById(R.id.et_mobile_paytm)).getError());

        // The field errors raised no toasts, so the three toasts are the messages above.
        assertEquals(3, ShadowToast.shownToastCount());
        for (String node : new String[]{"BankTransfer", "paypalTransfer", "paytmMoney", "mobileRecharge"}) {
            // No method's node exists and the stored points are untouched, so nothing was written.
            assertNull(TestDatabase.read(node));
        }
        assertEquals("70000", TestDatabase.read("userDetails/" + MOBILE + "/user_point"));
    }
}
