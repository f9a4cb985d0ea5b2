package orem.instanurse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import orem.instanurse.AppTest;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    static void logIn(LoginActivity login, String email, String password) {
        setText(login, R.id.etEmail, email);
        setText(login, R.id.etPassword, password);
        click(login, R.id.btLogin);
    }

    // A wrong password gets the server's message; the nurse is then stored and reaches NurseMainActivity.
    @Test
    public void nurseLogsIn() throws Exception {
        register("Nina", "nina@example.com", "secret1", Const.USER_NURSE);
        LoginActivity login = launch();
        logIn(login, "nina@example.com", "wrong12");
        assertEquals("Invalid email or password", dialogText());
        clickOk();
        logIn(login, "nina@example.com", "secret1");
        NurseMainActivity main = next(login);
        assertEquals("Nina", Const.getLoggedInUser(main).User.fname);
    }

    // A patient's short password gets the dialog; the call screen then dials the contact number and skips to PatientMainActivity.
    @Test
    public void patientCallsOrSkips() throws Exception {
        register("Paul", "paul@example.com", "secret1", Const.USER_PATIENT);
        LoginActivity login = launch();
        setText(login, R.id.etEmail, "paul@example.com");
        setText(login, R.id.etPassword, "12345");
        shows(login, R.id.btLogin, R.string.enter_min_6_digits_password);
        logIn(login, "paul@example.com", "secret1");
        CallActivity call = next(login);
        click(call, R.id.btContact);
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + call.getString(R.string.contact_number), dial.getDataString());
        click(call, R.id.btSkip);
        assertTrue(next(call) instanceof PatientMainActivity);
    }

    // Login checks the email before the password.
    @Test
    public void loginChecksEmailFirst() {
        LoginActivity login = start(LoginActivity.class);
        setText(login, R.id.etEmail, "nina@example");
        shows(login, R.id.btLogin, R.string.enter_valid_email);
    }

    // A malformed email gets the dialog; a known one the success dialog, whose OK goes back.
    @Test
    public void forgotPassword() throws Exception {
        register("Paul", "paul@example.com", "secret1", Const.USER_PATIENT);
        LoginActivity login = launch();
        click(login, R.id.tvForgotPassword);
        ForgotPasswordActivity forgot = next(login);
        checksInOrder(forgot, R.id.btSend, new Object[][] {
                {R.id.etEmail, "paul@example", R.string.enter_valid_email},
                {R.id.etEmail, "paul@example.com", R.string.forgot_password_success}});
        assertTrue(forgot.isFinishing());
    }

    // The drawer's logout row logs out on the server, clears the store and returns through the start to login.
    @Test
    public void nurseLogsOut() throws Exception {
        loggedIn("Nina", Const.USER_NURSE);
        NurseMainActivity main = launch();
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        assertTrue(next(next(main)) instanceof LoginActivity);
    }

    // The main screen sends the push token (the server refuses none) and stores the user the server answers.
    @Test
    public void mainScreenSendsPushToken() throws Exception {
        UserPOJO.Data nina = loggedIn("Nina", Const.USER_NURSE);
        call("update_profile", "user_id", nina.User.id, "fname", "Nora");
        NurseMainActivity main = launch();
        waitFor(() -> Const.getLoggedInUser(main).User.fname.equals("Nora"));
    }
}
