/*
 * Checks a nurse editing her profile, changing her password, and the order in which both screens
 * validate. Every test starts from profile(). It logs Nina in as a nurse, launches the app,
 * dismisses the dialog the nurse home opens with, and enters the profile through the username. It
 * then waits until the email field is filled from the server. Each checksInOrder row names a
 * field, the value typed into it and the message the dialog should show after pressing the given
 * button.
 */
package orem.instanurse.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import orem.instanurse.AppTest;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

import org.junit.Test;

public class ProfileActivityTest extends AppTest {

    private static ProfileActivity profile() throws Exception {
        loggedIn("Nina", Const.USER_NURSE);
        NurseMainActivity main = launch();
        // The text of the launch dialog is read but not checked; it must be closed before the
        // username can be clicked.
        dialogText();
        clickOk();
        click(main, R.id.tvUsername);
        ProfileActivity profile = next(main);
        // The email field is filled only once the profile has loaded, so waiting on the account's
        // address keeps later reads of the fields from seeing empty text.
        waitFor(() -> text(profile, R.id.etEmail).equals("nina@example.com"));
        return profile;
    }

    // A short phone gets the dialog; the new name, phone and picked photo are saved, served and shown in the header.
    @Test
    public void profileUpdatesWithPhoto() throws Exception {
        ProfileActivity profile = profile();
        assertEquals("Nina", text(profile, R.id.etFirstName));
        click(profile, R.id.ivEdit);
        assertTrue(profile.findViewById(R.id.etPhone).isEnabled());
        click(profile, R.id.ivProfile);
        File photo = new File(profile.getCacheDir(), "photo.jpg");
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), jpeg);
        // Clicking the photo starts a picker; the test answers that started intent with RESULT_OK
        // and a file URI pointing at the four bytes just written.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        setText(profile, R.id.etFirstName, "Nora");
        // The six-digit phone is refused with the number message, and the ten-digit one saves with
        // the new first name and photo.
        checksInOrder(profile, R.id.ivUpdate, new Object[][] {
                {R.id.etPhone, "555010", R.string.enter_valid_number},
                {R.id.etPhone, "5550100999", R.string.profile_update_success}});
        UserPOJO.Data user = Const.getLoggedInUser(profile);
        assertEquals("5550100999", user.User.phone);
        // The server returns the uploaded photo byte for byte from IMAGE_BASE plus the stored
        // image path.
        assertArrayEquals(jpeg, new URL(Const.IMAGE_BASE + user.User.image).openStream().readAllBytes());
        // A fresh launch shows the saved first name with the unchanged last name, "Nora Lee".
        assertEquals("Nora Lee", text(launch(), R.id.tvUsername));
    }

    // A wrong old password gets the server's message; after the success dialog the new password logs in.
    @Test
    public void passwordChanges() throws Exception {
        ProfileActivity profile = profile();
        click(profile, R.id.btChangePassword);
        ChangePasswordActivity change = next(profile);
        setText(change, R.id.etOldPass, "secret9");
        setText(change, R.id.etNewPass, "secret2");
        setText(change, R.id.etConfirmPass, "secret2");
        click(change, R.id.btSend);
        // The wrong old password passes the screen's own checks, and the message comes back from
        // the server as is.
        assertEquals("Old password is incorrect", dialogText());
        clickOk();
        // The new and confirm fields still hold "secret2", so correcting only the old password is
        // enough for success.
        checksInOrder(change, R.id.btSend, new Object[][] {{R.id.etOldPass, "secret1", R.string.password_change_success}});
        assertTrue(change.isFinishing());
        assertTrue(call("login", "email", "nina@example.com", "password", "secret2").contains("\"response\":\"1\""));
    }

    // The profile's and the password's checks, each in field order.
    @Test
    public void profileAndPasswordChecksInOrder() throws Exception {
        ProfileActivity profile = profile();
        click(profile, R.id.ivEdit);
        // The rows break fields from the last checked to the first: a bad phone, then an empty
        // last name, then an empty first name. Each new message shows that its check runs before
        // the one that was already failing.
        checksInOrder(profile, R.id.ivUpdate, new Object[][] {
                {R.id.etPhone, "555", R.string.enter_valid_number},
                {R.id.etLastName, "", R.string.enter_your_lastname},
                {R.id.etFirstName, "", R.string.enter_your_firstname}});
        click(profile, R.id.btChangePassword);
        // Here the old password starts empty, so it fails first; the rows then fill it, make the
        // new password six characters and leave the empty confirmation as the last failure.
        checksInOrder(next(profile), R.id.btSend, new Object[][] {
                {R.id.etNewPass, "12345", R.string.enter_old_password},
                {R.id.etOldPass, "secret1", R.string.enter_min_6_digits_password},
                {R.id.etNewPass, "secret2", R.string.password_not_matched}});
    }
}
