/*
 * Drives the add-query screen two ways: from the patient home's empty-state prompt, and by
 * starting it directly. The first test stores a plan and opens the screen from the prompt. It
 * attaches an image through a faked picker result and records a voice note that then fails to
 * play, using the FlowTest helpers. It then submits and reads the stored query back from the
 * server. The second test starts the screen alone and walks the validation dialogs one at a time.
 */
package orem.instanurse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import orem.instanurse.FlowTest;
import orem.instanurse.R;
import orem.instanurse.utils.Const;

import org.junit.Test;

public class AddQueryActivityTest extends FlowTest {

    // A patient with a plan posts a query with an image and a voice note from the empty home list;
    // a recording stopped too soon and a note that can't be played leave the screen usable.
    @Test
    public void patientAddsQueryWithImage() throws Exception {
        // The plan is stored before the main screen starts, so the add screen shows the attachment
        // row rather than the premium row, as checked below.
        storePlan(loggedIn("Paul", Const.USER_PATIENT));
        PatientMainActivity main = patientMain();
        waitFor(() -> main.findViewById(R.id.llAddNewOuter) != null
                && main.findViewById(R.id.llAddNewOuter).getVisibility() == View.VISIBLE);
        click(main, R.id.llAddNewOuter);
        AddQueryActivity add = next(main);
        Spinner categories = add.findViewById(R.id.spCategory);
        waitFor(() -> categories.getAdapter() != null);
        assertEquals(5, categories.getCount());
        assertEquals("General", categories.getItemAtPosition(0));
        // Item 0 is a real category, but the initial selection is the hint text, which the submit
        // check treats as no category.
        assertEquals(add.getString(R.string.select_category), categories.getSelectedItem());
        assertEquals(" llAttachment", shown(add, R.id.llPremium, R.id.llAttachment));
        setText(add, R.id.etTitle, "Rash");
        setText(add, R.id.etAddQuery, "Red spots on the arm");
        click(add, R.id.btSubmit);
        assertEquals(add.getString(R.string.please_select_category), dialogText());
        clickOk();
        // Position 2 is the category the server later names Skin in the query detail.
        categories.setSelection(2);
        click(add, R.id.ivImage);
        // Answers the image picker's request with a file URI for a 6 x 4 JPEG, as if the user had
        // chosen it.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image("rash.jpg"))));
        String voice = recordVoiceNote(add, recorder -> add.myAudioRecorder = recorder, () -> add.recordingPath);
        // With true, playback fails first with a bare exception and then with a media error, so
        // both failure paths run before submit.
        playbackFails(add, voice, true);
        click(add, R.id.btSubmit);
        assertEquals(add.getString(R.string.query_added_success), dialogText());
        clickOk();
        assertTrue(add.isFinishing());
        // Query 1 is the one just posted; the pattern requires status 0, a generated jpg image
        // name, an mp3 recording name and the category name Skin.
        assertTrue(call("query_detail", "query_id", "1").matches(
                ".*\"title\":\"Rash\",\"desc\":\"Red spots on the arm\",\"resolved\":\"0\",\"image\":\"\\w+\\.jpg\",\"rec\":\"\\w+\\.mp3\".*\"name\":\"Skin\".*"));
    }

    // Only the first failing check shows, in the order category, title, description; the hint is no category.
    @Test
    public void validationOrder() throws Exception {
        loggedIn("Paul", Const.USER_PATIENT);
        AddQueryActivity add = start(AddQueryActivity.class);
        Spinner categories = add.findViewById(R.id.spCategory);
        waitFor(() -> categories.getAdapter() != null);
        setText(add, R.id.etAddQuery, "Red spots");
        categories.setSelection(0);
        // Idling delivers the spinner's selection callback before the tap, so position 0 counts as
        // a real category and the empty title is the first failure.
        shadowOf(Looper.getMainLooper()).idle();
        click(add, R.id.btSubmit);
        assertEquals(add.getString(R.string.enter_title), dialogText());
        clickOk();
        setText(add, R.id.etTitle, "Rash");
        setText(add, R.id.etAddQuery, "");
        click(add, R.id.btSubmit);
        assertEquals(add.getString(R.string.enter_des), dialogText());
        clickOk();
        // The description is still empty here, yet the category message wins, which shows the
        // category is checked before the description.
        categories.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        click(add, R.id.btSubmit);
        assertEquals(add.getString(R.string.please_select_category), dialogText());
    }
}
