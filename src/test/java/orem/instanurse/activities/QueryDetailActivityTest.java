/*
 * Exercises the query detail screen as patient and as nurse on the query set up by
 * ninaAndPaulWithQuery. That setup registers Nina as the nurse, logs Paul in as the patient and
 * adds query 1, "Rash", in category 3. open() selects a query id through Const.setSelectedQuery,
 * stops the previously opened detail, starts a new one and waits until every reply row is laid
 * out. status() and row() turn the screen into one line of texts, drawable entry names and visible
 * views, so each assertion compares a single string.
 */
package orem.instanurse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import orem.instanurse.FlowTest;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.SelectedQueryPOJO;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QueryDetailActivityTest extends FlowTest {

    private UserPOJO.Data nurse;
    private UserPOJO.Data patient;
    /**
     * The detail most recently started by open(); it is kept so the next open() can stop it before
     * starting another.
     */
    private QueryDetailActivity opened;

    // The patient opens a query a nurse answered, sees the reply, and marks it resolved.
    @Test
    public void patientSeesReplyAndResolves() throws Exception {
        ninaAndPaulWithQuery();
        call("add_reply", "user_id", nurse.User.id, "query_id", "1", "reply", "Use a cold compress");
        // The nurse's reply is added through the API before the patient's list is shown, so the
        // detail opened from the first row already has it.
        QueryDetailActivity detail = openFirstRow(patientMain(), R.id.mainContainerPatient);
        waitFor(() -> detail.findViewById(R.id.tvOtherName) != null);
        assertEquals("Rash Skin Red spots Pending", text(detail, R.id.tvQueryTitle) + " " + text(detail, R.id.tvCategory)
                + " " + text(detail, R.id.tvDes) + " " + text(detail, R.id.tvStatus));
        assertEquals("Nina Lee: Use a cold compress", text(detail, R.id.tvOtherName) + ": " + text(detail, R.id.tvOtherReply));
        click(detail, R.id.btUnResolved);
        assertEquals(detail.getString(R.string.want_to_update_query), dialogText());
        // Declining the confirmation leaves the query pending; only the Resolved button then
        // changes its status.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        click(detail, R.id.btResolved);
        // The first dialog is the same confirmation, and its text is not checked again here.
        dialogText();
        clickOk();
        assertEquals(detail.getString(R.string.query_status_update_success), dialogText());
        clickOk();
        assertTrue(detail.isFinishing());
        assertTrue(call("query_detail", "query_id", "1").contains("\"resolved\":\"1\""));
    }

    // Status label, colour and buttons by status and role; attachments as stored.
    @Test
    public void statusButtonsAndAttachments() throws Exception {
        ninaAndPaulWithQuery();
        call("update_query_status", "user_id", patient.User.id, "query_id", "1", "status", "1");
        // Query 2 is added as Paul with an image and an audio path and stays pending; query 3
        // follows and is set to status 2.
        Const.requestAddQuery(RuntimeEnvironment.getApplication(), "Cough", "Dry", "1",
                image("throat.jpg").getPath(), image("cough.mp3").getPath()).execute();
        call("add_query", "user_id", patient.User.id, "title", "Fever", "desc", "Since noon", "category_id", "2");
        call("update_query_status", "user_id", patient.User.id, "query_id", "3", "status", "2");
        // Status "1" maps to Resolved on a green background and "2" to Unresolved on red, and
        // neither shows any of the checked views.
        assertEquals("Resolved custom_green_bg", status("1"));
        assertEquals("Unresolved custom_red_bg", status("3"));
        String views = "Pending custom_grey_dark_bg btReply llAttachment ivImage ivPlay";
        // The pending query shows the same views to both roles except llBottomBar, which only the
        // patient sees.
        assertEquals(views.replace("btReply", "btReply llBottomBar"), status("2"));
        // The stored user is switched without restarting anything; the next open() starts a detail
        // that reads it.
        Const.setLoggedInUser(RuntimeEnvironment.getApplication(), nurse);
        assertEquals(views, status("2"));
    }

    // Replies split mine/other by user id; the other side is named from the query; icons by role.
    @Test
    public void repliesSplitMineAndOther() throws Exception {
        ninaAndPaulWithQuery();
        call("add_reply", "user_id", patient.User.id, "query_id", "1", "reply", "It itches");
        // Paul's reply is added first, so row 0 is his and row 1 is Nina's.
        call("add_reply", "user_id", nurse.User.id, "query_id", "1", "reply", "Use a cold compress");
        RecyclerView replies = open("1").findViewById(R.id.recyclerView);
        // "me" marks a row whose llMy half is visible, and the icon follows the author's role
        // rather than the viewer's.
        assertEquals("me: It itches ic_patient_blue", row(replies, 0));
        assertEquals("Nina Lee: Use a cold compress ic_nurse_blue", row(replies, 1));
        Const.setLoggedInUser(RuntimeEnvironment.getApplication(), nurse);
        replies = open("1").findViewById(R.id.recyclerView);
        // From the nurse's side the other person is named from the query's patient, "Paul Lee",
        // and the row halves swap.
        assertEquals("Paul Lee: It itches ic_patient_blue", row(replies, 0));
        assertEquals("me: Use a cold compress ic_nurse_blue", row(replies, 1));
    }

    // A pending detail reloads every 5 s, rebuilding the replies only when their count changed, until closed.
    @Test
    public void pollsWhilePending() throws Exception {
        ninaAndPaulWithQuery();
        QueryDetailActivity detail = open("1");
        RecyclerView replies = detail.findViewById(R.id.recyclerView);
        call("add_reply", "user_id", nurse.User.id, "query_id", "1", "reply", "Use a cold compress");
        // This reply was added after the detail opened, so it can only arrive through the periodic
        // reload.
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        // The adapter is kept so that assertSame can later show that a reload with an unchanged
        // count did not replace it.
        RecyclerView.Adapter<?> rebuilt = replies.getAdapter();
        call("update_query_status", "user_id", patient.User.id, "query_id", "1", "status", "2");
        waitFor(() -> text(detail, R.id.tvStatus).equals("Unresolved"));
        assertSame(rebuilt, replies.getAdapter());
        assertEquals("", shown(detail, R.id.btReply, R.id.llBottomBar));
        call("add_reply", "user_id", nurse.User.id, "query_id", "1", "reply", "Any better?");
        int[] clockSteps = {0};
        // The condition only counts its own calls and turns true after 150 of them, so waitFor
        // keeps running that long. The reply added meanwhile must not appear, because the query is
        // no longer pending.
        waitFor(() -> ++clockSteps[0] > 150);
        assertEquals(1, replies.getAdapter().getItemCount());
    }

    // A reused reply row shows only the attachments of the reply it now holds, either side;
    // the query's voice note that can't be played says so and offers play again.
    @Test
    public void attachmentsOfReusedRowsAndFailedPlayback() throws Exception {
        ninaAndPaulWithQuery();
        String photo = image("rash.jpg").getPath();
        String voice = image("note.mp3").getPath();
        // Each user adds a photo-only reply and then a voice-only reply, so positions 0 and 1 are
        // Paul's (mine, as Paul views it) and 2 and 3 are Nina's.
        for (UserPOJO.Data user : new UserPOJO.Data[] {patient, nurse}) {
            Const.setLoggedInUser(RuntimeEnvironment.getApplication(), user);
            Const.requestAddReply(RuntimeEnvironment.getApplication(), "1", "Photo", photo, "").execute();
            Const.requestAddReply(RuntimeEnvironment.getApplication(), "1", "Voice", "", voice).execute();
        }
        Const.setLoggedInUser(RuntimeEnvironment.getApplication(), patient);
        Const.requestAddQuery(RuntimeEnvironment.getApplication(), "Cough", "Dry", "1", "", voice).execute();
        RecyclerView replies = open("1").findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) replies.getAdapter();
        // One holder is created once and bound again and again, as a recycled row would be.
        RecyclerView.ViewHolder row = adapter.createViewHolder(replies, 0);
        int[][] attachments = {{R.id.ivMyImage, R.id.ivMyPlay, R.id.ivMyPause}, {R.id.ivOtherImage, R.id.ivOtherPlay, R.id.ivOtherPause}};
        StringBuilder shown = new StringBuilder();
        // Going back to 0 after 1, and to 2 after 3, checks that the voice reply's play button is
        // hidden again. position / 2 picks the mine ids for 0 and 1 and the other ids for 2 and 3;
        // for example, 3 / 2 = 1 gives ivOther*.
        for (int position : new int[] {0, 1, 0, 2, 3, 2}) {
            adapter.bindViewHolder(row, position);
            for (int id : attachments[position / 2]) {
                if (row.itemView.findViewById(id).getVisibility() == View.VISIBLE) {
                    shown.append(row.itemView.getResources().getResourceEntryName(id)).append(' ');
                }
            }
        }
        // The pause icons never appear, and each photo reply shows only its image.
        assertEquals("ivMyImage ivMyPlay ivMyImage ivOtherImage ivOtherPlay ivOtherImage ", shown.toString());
        QueryDetailActivity detail = open("2");
        playbackFails(detail, Const.IMAGE_BASE + detail.data.Question.rec, false);
    }

    /** Nurse Nina, and Paul the logged-in patient with query 1, pending. */
    private void ninaAndPaulWithQuery() throws Exception {
        nurse = register("Nina", "nina@example.com", "secret1", Const.USER_NURSE);
        patient = loggedIn("Paul", Const.USER_PATIENT);
        call("add_query", "user_id", patient.User.id, "title", "Rash", "desc", "Red spots", "category_id", "3");
    }

    /** Opens the detail of a query as a list row does, stopping the one open before. */
    private QueryDetailActivity open(String queryId) {
        if (opened != null) {
            // Stopping the earlier detail before starting another keeps it from carrying on with a
            // pending query's reloads.
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(opened);
        }
        // Only the id matters for loading; the title, name and description are left empty.
        Const.setSelectedQuery(RuntimeEnvironment.getApplication(), new SelectedQueryPOJO(queryId, "", "", ""));
        opened = start(QueryDetailActivity.class);
        RecyclerView replies = opened.findViewById(R.id.recyclerView);
        // row() reads replies through getChildAt, so every adapter item must have its laid-out
        // child first.
        waitFor(() -> replies.getAdapter() != null && replies.getChildCount() == replies.getAdapter().getItemCount());
        return opened;
    }

    private String status(String queryId) {
        open(queryId);
        // The result is built as the status text, the entry name of its background, then shown's
        // space-prefixed list of the visible views.
        return text(opened, R.id.tvStatus) + " " + name(opened.findViewById(R.id.tvStatus).getBackground())
                + shown(opened, R.id.btReply, R.id.llBottomBar, R.id.llAttachment, R.id.ivImage, R.id.ivPlay);
    }

    private static String row(RecyclerView replies, int position) {
        View row = replies.getChildAt(position);
        boolean mine = row.findViewById(R.id.llMy).getVisibility() == View.VISIBLE;
        // Exactly one half of a row is visible: llOther is gone whenever llMy shows, and the
        // reverse.
        assertEquals(mine, row.findViewById(R.id.llOther).getVisibility() == View.GONE);
        return (mine ? "me" : ((TextView) row.findViewById(R.id.tvOtherName)).getText()) + ": "
                + ((TextView) row.findViewById(mine ? R.id.tvMyReply : R.id.tvOtherReply)).getText() + " "
                + name(((ImageView) row.findViewById(mine ? R.id.ivMyIcon : R.id.ivOtherIcon)).getDrawable());
    }

    private static String name(Drawable drawable) {
        // Robolectric's shadow records the resource id the drawable was created from, and that id
        // is turned into its entry name, such as ic_nurse_blue.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }
}
