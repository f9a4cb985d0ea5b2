/*
 * Tests the patient and nurse main screens: their drawer, toolbar action, header and the query
 * lists of each home and history fragment. Queries, replies and status changes are placed on the
 * server through call before the main screen is built, or before a resume, so each list is read as
 * loaded at that point. The private main helper reaches the role's main activity through its real
 * start path and builds it from the intent that path fires. The shown, view and rows helpers read
 * the fragment in the role's container, while drawer and openRow drive taps on it. Status 1 marks
 * a query resolved and 2 unresolved, as the list texts show.
 */
package orem.instanurse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import orem.instanurse.AppTest;
import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.fragments.AboutUsFragment;
import orem.instanurse.fragments.NurseHistoryFragment;
import orem.instanurse.fragments.NurseHomeFragment;
import orem.instanurse.fragments.PatientHistoryFragment;
import orem.instanurse.fragments.PatientHomeFragment;
import orem.instanurse.fragments.PrivacyPolicyFragment;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainScreensTest extends AppTest {

    // Header name opens the profile, drawer swaps screens, add-query action on home only.
    @Test
    public void patientMainScreen() throws Exception {
        loggedIn("Paul", Const.USER_PATIENT);
        // Built through the main helper, so the activity receives the intent the skip button
        // fires.
        BaseActivity main = main(Const.USER_PATIENT).get();
        // The home fragment attaches after setup, hence the wait before reading the header.
        waitFor(() -> shown(main) instanceof PatientHomeFragment);
        assertEquals("Paul Lee", text(main, R.id.tvUsername));
        assertTrue(addQuery(main).isVisible());
        click(main, R.id.action_add_query);
        assertTrue(next(main) instanceof AddQueryActivity);
        returnTo(main);
        // Entry 1 is history; the patient has no queries, so the history load answers with the
        // no-query dialog.
        drawer(main, 1);
        assertEquals("No query found", dialogText());
        clickOk();
        assertTrue(shown(main) instanceof PatientHistoryFragment);
        // The add-query action hides once the screen leaves home.
        assertFalse(addQuery(main).isVisible());
        click(main, R.id.tvUsername);
        assertTrue(next(main) instanceof ProfileActivity);
    }

    // The patient's own pending queries with the ad banner; a tap selects the query and opens its detail.
    @Test
    public void patientHomeListsPendingQueries() throws Exception {
        UserPOJO.Data paul = loggedIn("Paul", Const.USER_PATIENT);
        UserPOJO.Data olga = register("Olga", "olga@example.com", "secret1", Const.USER_PATIENT);
        query(paul, "Fever");
        query(olga, "Back pain");
        query(paul, "Rash");
        query(paul, "Cough");
        // Query ids run in posting order: Fever 1, Back pain 2, Rash 3, Cough 4; resolving Rash
        // drops it from the pending list.
        status(paul, "3", "1");
        BaseActivity main = main(Const.USER_PATIENT).get();
        // Only Paul's two open queries show, newest first, and Olga's Back pain is excluded;
        // patient rows hide the name view, so each row has three fields.
        assertEquals("Cough, General, Pending\nFever, General, Pending\n", rows(main, 2));
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adView)).getChildCount());
        // Row 1 is Fever, whose id is 1.
        openRow(main, 1, "1");
    }

    // The patient's closed queries with their status; a tap opens the detail.
    @Test
    public void patientHistoryListsClosedQueries() throws Exception {
        UserPOJO.Data paul = loggedIn("Paul", Const.USER_PATIENT);
        query(paul, "Fever");
        query(paul, "Rash");
        query(paul, "Cough");
        status(paul, "1", "1");
        // Fever (1) is resolved and Rash (2) unresolved; Cough (3) stays pending, so it is absent
        // from history.
        status(paul, "2", "2");
        BaseActivity main = main(Const.USER_PATIENT).get();
        drawer(main, 1);
        waitFor(() -> shown(main) instanceof PatientHistoryFragment);
        // Newest first: Rash (2) above Fever (1).
        assertEquals("Rash, General, Unresolved\nFever, General, Resolved\n", rows(main, 2));
        openRow(main, 0, "2");
    }

    // Drawer entries 2 and 3 show the privacy policy and about-us texts, both roles.
    @Test
    public void privacyPolicyAndAboutUs() throws Exception {
        for (String role : new String[] {Const.USER_PATIENT, Const.USER_NURSE}) {
            // Each role logs in using its role string as the user's name.
            loggedIn(role, role);
            BaseActivity main = main(role).get();
            drawer(main, 2);
            waitFor(() -> shown(main) instanceof PrivacyPolicyFragment);
            assertEquals(main.getString(R.string.privacy_policy_text), text(main, R.id.tvText));
            drawer(main, 3);
            waitFor(() -> shown(main) instanceof AboutUsFragment);
            assertEquals(main.getString(R.string.about_us_text), text(main, R.id.tvText));
        }
    }

    // Nurse header name, no add-query action, an empty history (the server's failure answer), photo tap
    // opens the profile.
    @Test
    public void nurseMainScreen() throws Exception {
        loggedIn("Nina", Const.USER_NURSE);
        BaseActivity main = main(Const.USER_NURSE).get();
        // No pending queries exist, so the nurse home's load answers with the no-query dialog
        // right after setup.
        assertEquals("No query found", dialogText());
        clickOk();
        assertEquals("Nina Lee", text(main, R.id.tvUsername));
        // The nurse toolbar has no add-query item at all, so findItem answers null.
        assertNull(addQuery(main));
        drawer(main, 1);
        waitFor(() -> shown(main) instanceof NurseHistoryFragment && !ShadowDialog.getLatestDialog().isShowing());
        // After the failure answer the history list has no rows.
        assertEquals(0, ((RecyclerView) view(main, R.id.recyclerView)).getChildCount());
        click(main, R.id.ivProfile);
        assertTrue(next(main) instanceof ProfileActivity);
    }

    // Every patient's pending queries with the patient's name; a tap opens the detail.
    @Test
    public void nurseHomeListsAllPendingQueries() throws Exception {
        UserPOJO.Data paul = register("Paul", "paul@example.com", "secret1", Const.USER_PATIENT);
        UserPOJO.Data olga = register("Olga", "olga@example.com", "secret1", Const.USER_PATIENT);
        query(paul, "Fever");
        query(olga, "Back pain");
        query(paul, "Rash");
        // Fever (1) is closed, leaving Back pain (2) and Rash (3) pending across both patients.
        status(paul, "1", "1");
        loggedIn("Nina", Const.USER_NURSE);
        BaseActivity main = main(Const.USER_NURSE).get();
        // Nurse rows add the patient's name, newest first.
        assertEquals("Rash, General, Paul Lee, Pending\nBack pain, General, Olga Lee, Pending\n", rows(main, 2));
        openRow(main, 1, "2");
        // The tap also stores the selected query object, whose patient name matches the tapped
        // row.
        assertEquals("Olga Lee", Const.getSelectedQuery(main).getPatientName());
    }

    // The closed queries this nurse answered first.
    @Test
    public void nurseHistoryListsAnsweredClosedQueries() throws Exception {
        UserPOJO.Data paul = register("Paul", "paul@example.com", "secret1", Const.USER_PATIENT);
        UserPOJO.Data nora = register("Nora", "nora@example.com", "secret1", Const.USER_NURSE);
        UserPOJO.Data nina = loggedIn("Nina", Const.USER_NURSE);
        // Posted in this order, these get ids 1 to 4.
        for (String title : new String[] {"Fever", "Rash", "Cough", "Flu"}) {
            query(paul, title);
        }
        reply(nina, "1");
        reply(nina, "2");
        // Nora replies to query 3 before Nina, so Nora is its first responder.
        reply(nora, "3");
        reply(nina, "3");
        reply(nina, "4");
        status(paul, "1", "1");
        status(paul, "2", "2");
        // Cough (3) is closed but first answered by Nora, and Flu (4) was answered by Nina but is
        // still pending, so neither appears.
        status(paul, "3", "1");
        BaseActivity main = main(Const.USER_NURSE).get();
        drawer(main, 1);
        waitFor(() -> shown(main) instanceof NurseHistoryFragment);
        // Only Rash (2) and Fever (1) remain, newest first.
        assertEquals("Rash, General, Paul Lee, Unresolved\nFever, General, Paul Lee, Resolved\n", rows(main, 2));
        openRow(main, 0, "2");
    }

    // Drawer rule: each position opens its screen titled as its row; the current entry is kept; add-query only on home.
    @Test
    public void drawerPositionOpensItsScreen() throws Exception {
        // One row per role, one column per drawer position.
        Class<?>[][] screens = {
                {PatientHomeFragment.class, PatientHistoryFragment.class, PrivacyPolicyFragment.class, AboutUsFragment.class},
                {NurseHomeFragment.class, NurseHistoryFragment.class, PrivacyPolicyFragment.class, AboutUsFragment.class}};
        for (int role = 0; role < 2; role++) {
            String type = role == 0 ? Const.USER_PATIENT : Const.USER_NURSE;
            loggedIn(type, type);
            BaseActivity main = main(type).get();
            // Order 1, 3, 2, 0 opens each entry from a different one and ends back at home.
            for (int position : new int[] {1, 3, 2, 0}) {
                Class<?> screen = screens[role][position];
                drawer(main, position);
                waitFor(() -> screen.isInstance(shown(main)));
                Fragment fragment = shown(main);
                // Tapping the current entry again must keep the same fragment instance; idling for
                // twice the drawer time lets any delayed swap run before the check.
                drawer(main, position);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * Const.DRAWER_TIME));
                assertSame(fragment, shown(main));
                // The toolbar title must equal the text of the tapped drawer row.
                assertEquals(((TextView) drawerRow(main, position).findViewById(R.id.tvTitle)).getText(),
                        ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
                // Only the patient's toolbar has the add-query item, so the check is limited to
                // role 0.
                if (role == 0) {
                    assertEquals(position == 0, addQuery(main).isVisible());
                }
            }
        }
    }

    // Home branches: the patient's prompt and list swap both ways on resume; the nurse's list shows again after none.
    @Test
    public void homeShowsListOrEmptyState() throws Exception {
        UserPOJO.Data paul = loggedIn("Paul", Const.USER_PATIENT);
        // Kept as a controller so the test can drive the lifecycle and make the home reload on
        // resume.
        ActivityController<? extends BaseActivity> patient = main(Const.USER_PATIENT);
        BaseActivity main = patient.get();
        waitFor(() -> shown(main) instanceof PatientHomeFragment && view(main, R.id.llAddNewOuter).isShown());
        assertEquals(View.GONE, view(main, R.id.recyclerView).getVisibility());
        view(main, R.id.llAddNewOuter).performClick();
        assertTrue(next(main) instanceof AddQueryActivity);
        // Posted while the screen is already showing, so only the resume below can pick it up.
        query(paul, "Fever");
        // A full pause, stop, restart and resume cycle runs the home's reload.
        patient.pause().stop().restart().resume();
        assertEquals("Fever, General, Pending\n", rows(main, 1));
        assertEquals(View.GONE, view(main, R.id.llAddNewOuter).getVisibility());
        // Closing the only query empties the pending list, so the next resume swaps back to the
        // prompt.
        status(paul, "1", "1");
        patient.pause().stop().restart().resume();
        waitFor(() -> view(main, R.id.llAddNewOuter).isShown());
        assertEquals(View.GONE, view(main, R.id.recyclerView).getVisibility());
        // Stops the patient screen before the nurse's screen is built.
        patient.pause().stop();

        loggedIn("Nina", Const.USER_NURSE);
        ActivityController<? extends BaseActivity> nurse = main(Const.USER_NURSE);
        assertEquals("No query found", dialogText());
        clickOk();
        assertEquals(View.GONE, view(nurse.get(), R.id.recyclerView).getVisibility());
        query(paul, "Rash");
        // With a pending query on the server, resuming shows the nurse's list again.
        nurse.pause().stop().restart().resume();
        assertEquals("Rash, General, Paul Lee, Pending\n", rows(nurse.get(), 1));
    }

    /**
     * Patients start from the default launch and tap skip on the call screen, while nurses start
     * from the splash screen. The helper then waits for the next activity the start screen fires
     * and builds the role's main activity from that intent with full setup. It returns the
     * controller so callers can drive the lifecycle.
     */
    private static ActivityController<? extends BaseActivity> main(String role) {
        boolean patient = role.equals(Const.USER_PATIENT);
        Activity from = patient ? launch() : start(SplashActivity.class);
        if (patient) {
            click(from, R.id.btSkip);
        }
        // The start screen may fire its intent after a delay, so the helper waits until one is
        // queued.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Class<? extends BaseActivity> type = patient ? PatientMainActivity.class : NurseMainActivity.class;
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * Each role's main activity hosts its fragments in its own container; the result is null until
     * a fragment attaches there.
     */
    private static Fragment shown(BaseActivity main) {
        return main.getSupportFragmentManager().findFragmentById(
                main instanceof PatientMainActivity ? R.id.mainContainerPatient : R.id.mainContainerNurse);
    }

    /**
     * The drawer header also holds a recyclerView id, so searching only the fragment's view avoids
     * matching that one.
     */
    private static View view(BaseActivity main, int id) {
        return shown(main).getView().findViewById(id);
    }

    /**
     * Null when the toolbar menu lacks the item, as it does for the nurse.
     */
    private static MenuItem addQuery(BaseActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_query);
    }

    /**
     * Drawer rows are children of a list inside the navigation header, indexed by position.
     */
    private static View drawerRow(BaseActivity main, int position) {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        return ((RecyclerView) navigation.getHeaderView(0).findViewById(R.id.recyclerView)).getChildAt(position);
    }

    /**
     * Opens the drawer before tapping, so the header list is showing when the row is clicked.
     */
    private static void drawer(BaseActivity main, int position) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        drawerRow(main, position).performClick();
    }

    /**
     * Waits for exactly count rows, then joins the visible fields of each, with a comma between
     * fields and a newline after the status. For example, a patient row with its name hidden gives
     * "Cough, General, Pending" and a newline.
     */
    private static String rows(BaseActivity main, int count) {
        waitFor(() -> shown(main) != null && ((RecyclerView) view(main, R.id.recyclerView)).getChildCount() == count);
        RecyclerView list = (RecyclerView) view(main, R.id.recyclerView);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            for (int id : new int[] {R.id.tvTitle, R.id.tvCategory, R.id.tvName, R.id.tvStatus}) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text.getVisibility() == View.VISIBLE) {
                    rows.append(text.getText()).append(id == R.id.tvStatus ? "\n" : ", ");
                }
            }
        }
        return rows.toString();
    }

    /**
     * Taps a row and checks both that the detail screen opens and that the stored selected query
     * id matches.
     */
    private static void openRow(BaseActivity main, int row, String queryId) {
        ((RecyclerView) view(main, R.id.recyclerView)).getChildAt(row).performClick();
        assertTrue(next(main) instanceof QueryDetailActivity);
        assertEquals(queryId, Const.getSelectedQueryId(main));
    }

    /**
     * Every query here uses category 1, shown as General, and a description built from the title.
     */
    private static void query(UserPOJO.Data patient, String title) throws Exception {
        call("add_query", "user_id", patient.User.id, "title", title, "desc", title + " since Monday", "category_id", "1");
    }

    private static void reply(UserPOJO.Data user, String queryId) throws Exception {
        call("add_reply", "user_id", user.User.id, "query_id", queryId, "reply", "Rest and drink water");
    }

    /**
     * Status 1 shows as Resolved and 2 as Unresolved in the lists.
     */
    private static void status(UserPOJO.Data patient, String queryId, String status) throws Exception {
        call("update_query_status", "user_id", patient.User.id, "query_id", queryId, "status", status);
    }
}
