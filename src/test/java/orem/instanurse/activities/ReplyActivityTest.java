/*
 * Follows a nurse answering Paul's pending query from her home list. Paul is registered, but Nina
 * is the logged-in user, so the detail offers her the reply button. An empty submit is refused
 * first. recordVoiceNote then records through a setter for reply.myAudioRecorder and a reader for
 * reply.recordingPath, and playbackFails checks the failure path on that file before the text
 * reply is sent. After returning, the server's query detail names Nina as the query's nurse.
 */
package orem.instanurse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import orem.instanurse.FlowTest;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

import org.junit.Test;

public class ReplyActivityTest extends FlowTest {

    // A nurse answers a pending query from her home list with a voice note (one stopped too soon and
    // a failed playback first); the reply shows in the detail and she becomes its nurse.
    @Test
    public void nurseReplies() throws Exception {
        UserPOJO.Data patient = register("Paul", "paul@example.com", "secret1", Const.USER_PATIENT);
        call("add_query", "user_id", patient.User.id, "title", "Rash", "desc", "Red spots", "category_id", "3");
        loggedIn("Nina", Const.USER_NURSE);
        QueryDetailActivity detail = openFirstRow(launch(), R.id.mainContainerNurse);
        // The reply button appears only after the detail has loaded, so it is not clicked before
        // then.
        waitFor(() -> detail.findViewById(R.id.btReply).getVisibility() == View.VISIBLE);
        click(detail, R.id.btReply);
        ReplyActivity reply = next(detail);
        assertEquals("Paul Lee: Rash, Red spots",
                text(reply, R.id.tvUsername) + ": " + text(reply, R.id.tvQueryTitle) + ", " + text(reply, R.id.tvDes));
        click(reply, R.id.btSubmit);
        assertEquals(reply.getString(R.string.enter_your_reply), dialogText());
        clickOk();
        String voice = recordVoiceNote(reply, recorder -> reply.myAudioRecorder = recorder, () -> reply.recordingPath);
        playbackFails(reply, voice, true);
        setText(reply, R.id.etReply, "Use a cold compress");
        click(reply, R.id.btSubmit);
        assertEquals(reply.getString(R.string.reply_added_success), dialogText());
        clickOk();
        assertTrue(reply.isFinishing());
        returnTo(detail);
        waitFor(() -> detail.findViewById(R.id.tvMyReply) != null);
        assertEquals("Use a cold compress", text(detail, R.id.tvMyReply));
        assertTrue(call("query_detail", "query_id", "1").contains("\"Nurse\":{\"fname\":\"Nina\""));
        // The reply holds a voice note and no photo, so only the play icon shows.
        assertEquals(" ivMyPlay", shown(detail, R.id.ivMyImage, R.id.ivMyPlay));
    }
}
