/*
 * Drives a patient through buying premium and checks which screens offer it to whom.
 * Stripe.createToken posts onError with a declined message while no test token id is set, and
 * onSuccess once Stripe.setTestTokenId gives one. Each payment therefore fails until the test sets
 * "tok_visa". pay covers the two steps every payment attempt needs: pressing Make Payment, then OK
 * on the card confirmation dialog.
 */
package orem.instanurse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stripe.android.Stripe;

import orem.instanurse.FlowTest;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.SelectedQueryPOJO;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PaymentActivityTest extends FlowTest {

    /**
     * The token id lives in a static field of Stripe, so without this reset a success set in one
     * test would carry into every later test in the same process.
     */
    @After
    public void declineAgain() {
        Stripe.setTestTokenId(null);
    }

    // A patient goes premium from the profile, declined first, then paid; the plan is stored and the button hides.
    @Test
    public void patientGoesPremiumFromProfile() throws Exception {
        UserPOJO.Data patient = loggedIn("Paul", Const.USER_PATIENT);
        PatientMainActivity main = patientMain();
        click(main, R.id.tvUsername);
        ProfileActivity profile = next(main);
        // Go Premium is pressed only after the scroll view turns visible, which the test takes as
        // the profile having loaded.
        waitFor(() -> profile.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        click(profile, R.id.btGoPremium);
        PaymentActivity payment = next(profile);
        assertEquals("USD 9.99", text(payment, R.id.tvAmount));
        // The widget's children are used by index: 0 takes the card number, 1 the expiry and 2 the
        // CVC.
        ViewGroup card = payment.findViewById(R.id.card_input_widget);
        ((TextView) card.getChildAt(0)).setText("4242424242424242");
        click(payment, R.id.btMakePayment);
        // Only the number is filled, so the app refuses the card before any token is requested.
        assertEquals(payment.getString(R.string.enter_valid_card_details), dialogText());
        clickOk();
        ((TextView) card.getChildAt(1)).setText("12/40");
        ((TextView) card.getChildAt(2)).setText("123");
        pay(payment);
        // This is the exception text that createToken hands to onError while no test token is set,
        // shown after an "Error : " prefix.
        assertEquals("Error : Payment declined: billing is not available in this build", dialogText());
        clickOk();
        Stripe.setTestTokenId("tok_visa");
        pay(payment);
        assertEquals(payment.getString(R.string.payment_success), dialogText());
        clickOk();
        assertTrue(payment.isFinishing());
        returnTo(profile);
        assertEquals(View.GONE, profile.findViewById(R.id.btGoPremium).getVisibility());
        // The server's profile now carries a plan with id 1 for this patient.
        assertTrue(call("get_profile", "user_id", patient.User.id).contains("\"UserPlan\":{\"id\":\"1\"}"));
    }

    // Only patients without a plan get the prompts, which open the payment; a stored plan unlocks on return.
    @Test
    public void premiumGating() throws Exception {
        // shown puts a space before the entry name of each visible view, so " llAttachment" means
        // only attachments are offered and "" means none of the views shows.
        loggedIn("Nina", Const.USER_NURSE);
        Const.setSelectedQuery(RuntimeEnvironment.getApplication(), new SelectedQueryPOJO("1", "Paul Lee", "Rash", "Red spots"));
        assertEquals(" llAttachment", shown(start(ReplyActivity.class), R.id.llPremium, R.id.llAttachment));
        ProfileActivity profile = start(ProfileActivity.class);
        waitFor(() -> profile.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals("", shown(profile, R.id.btGoPremium));
        UserPOJO.Data patient = loggedIn("Paul", Const.USER_PATIENT);
        ReplyActivity reply = start(ReplyActivity.class);
        AddQueryActivity add = start(AddQueryActivity.class);
        assertEquals(" llPremium", shown(reply, R.id.llPremium, R.id.llAttachment));
        assertEquals(" llPremium", shown(add, R.id.llPremium, R.id.llAttachment));
        click(reply, R.id.llPremium);
        assertTrue(next(reply) instanceof PaymentActivity);
        click(add, R.id.llPremium);
        assertTrue(next(add) instanceof PaymentActivity);
        // The plan is stored directly and neither PaymentActivity completes a payment, so the
        // views that change after returnTo come from re-reading the plan.
        storePlan(patient);
        returnTo(reply);
        returnTo(add);
        assertEquals(" llAttachment", shown(reply, R.id.llPremium, R.id.llAttachment));
        assertEquals(" llAttachment", shown(add, R.id.llPremium, R.id.llAttachment));
    }

    /**
     * Both presses are needed, because the card confirmation dialog must be accepted before
     * createToken runs.
     */
    private static void pay(PaymentActivity payment) {
        click(payment, R.id.btMakePayment);
        assertEquals(payment.getString(R.string.want_payment_with_card), dialogText());
        clickOk();
    }
}
