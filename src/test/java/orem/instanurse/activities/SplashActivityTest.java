/*
 * Launching with no stored user lands on login, a stored nurse on NurseMainActivity and a stored
 * patient on CallActivity; each loggedIn replaces the stored user.
 */
package orem.instanurse.activities;

import static org.junit.Assert.assertTrue;

import orem.instanurse.AppTest;
import orem.instanurse.utils.Const;

import org.junit.Test;

/**
 * The launcher routes by the stored user.
 */
public class SplashActivityTest extends AppTest {

    @Test
    public void routesByStoredUser() throws Exception {
        assertTrue(launch() instanceof LoginActivity);

        loggedIn("Nina", Const.USER_NURSE);
        assertTrue(launch() instanceof NurseMainActivity);

        loggedIn("Paul", Const.USER_PATIENT);
        assertTrue(launch() instanceof CallActivity);
    }
}
