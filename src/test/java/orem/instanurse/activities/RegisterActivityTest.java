package orem.instanurse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import orem.instanurse.AppTest;
import orem.instanurse.R;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.apiinterface.APIs;

import org.junit.Test;

import retrofit2.Retrofit;

public class RegisterActivityTest extends AppTest {

    private static RegisterActivity registerScreen(int role) {
        LoginActivity login = launch();
        click(login, R.id.tvNewAccount);
        SelectRoleActivity select = next(login);
        click(select, role);
        return next(select);
    }

    // A nurse's mismatched confirmation gets the dialog; after sign-up OK opens login, where the account logs in as a nurse.
    @Test
    public void nurseRegistersAndLogsIn() {
        RegisterActivity register = registerScreen(R.id.llNurse);
        setText(register, R.id.etFirstName, "Nina");
        setText(register, R.id.etLastName, "Lee");
        setText(register, R.id.etEmail, "nina@example.com");
        setText(register, R.id.etPassword, "secret1");
        setText(register, R.id.etPhone, "5550100200");
        click(register, R.id.cbTerms);
        checksInOrder(register, R.id.btSignUp, new Object[][] {
                {R.id.etConfirmPassword, "secret2", R.string.password_not_matched},
                {R.id.etConfirmPassword, "secret1", R.string.register_success}});
        LoginActivity login = next(register);
        LoginActivityTest.logIn(login, "nina@example.com", "secret1");
        assertTrue(next(login) instanceof NurseMainActivity);
    }

    // An empty sign-up asks for the first name; the terms link then shows the server's terms, which
    // APIs' call without fields also fetches.
    @Test
    public void termsShowTheServersHtml() throws Exception {
        RegisterActivity register = registerScreen(R.id.llPatient);
        shows(register, R.id.btSignUp, R.string.enter_your_firstname);
        click(register, R.id.tvTerms);
        WebView web = ((TermsActivity) next(register)).findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<h2>Terms and Conditions</h2>"));
        APIs apis = new Retrofit.Builder().baseUrl(Const.BASE_URL).build().create(APIs.class);
        assertTrue(apis.requestSimpleUrl("terms").execute().body().string().contains("Terms and Conditions"));
    }

    // checkValidation: one dialog per sign-up, in field order; nothing trimmed, spaces in email and passwords dropped as typed.
    @Test
    public void signUpChecksInOrder() {
        checksInOrder(start(RegisterActivity.class), R.id.btSignUp, new Object[][] {
                {R.id.etFirstName, "", R.string.enter_your_firstname},
                {R.id.etFirstName, "  ", R.string.enter_your_lastname},
                {R.id.etLastName, "Lee", R.string.enter_valid_email},
                {R.id.etEmail, " nina@example.com", R.string.enter_min_6_digits_password},
                {R.id.etPassword, "abc 12", R.string.enter_min_6_digits_password},
                {R.id.etPassword, "abc123", R.string.password_not_matched},
                {R.id.etConfirmPassword, "abc123", R.string.enter_valid_number},
                {R.id.etPhone, "12345 678", R.string.enter_valid_number},
                {R.id.etPhone, "12345 6789", R.string.please_accept_terms}});
    }

    // Text watchers: names keep spaces and lose line breaks; email and passwords lose all whitespace, on every field given.
    @Test
    public void textWatchersDropWhitespace() {
        RegisterActivity register = start(RegisterActivity.class);
        setText(register, R.id.etLastName, "Mc\nLee Ray\r");
        setText(register, R.id.etEmail, " nina @example.com\n");
        setText(register, R.id.etConfirmPassword, "se\tcret 1");
        assertEquals("McLee Ray", text(register, R.id.etLastName));
        assertEquals("nina@example.com", text(register, R.id.etEmail));
        assertEquals("secret1", text(register, R.id.etConfirmPassword));
    }
}
