package orem.instanurse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Consumer;
import java.util.function.Supplier;
import javax.imageio.ImageIO;

import orem.instanurse.activities.CallActivity;
import orem.instanurse.activities.PatientMainActivity;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Moves through screens that cover one another as on a device: the covered screen stops, so its
 * subscribers hear nothing, and resumes when the screen above finishes.
 */
public abstract class FlowTest extends AppTest {

    protected static PatientMainActivity patientMain() {
        CallActivity call = launch();
        click(call, R.id.btSkip);
        return next(call);
    }

    /** Taps the first row of the list in the main screen's container. */
    protected static <T extends Activity> T openFirstRow(Activity main, int containerId) {
        waitFor(() -> main.findViewById(containerId).findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(containerId).findViewById(R.id.recyclerView)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(containerId).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        return next(main);
    }

    /** Gives the user a plan on the server and stores the answer, as the payment screen does. */
    protected static void storePlan(UserPOJO.Data user) throws Exception {
        Const.setLoggedInUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                call("make_payment", "user_id", user.User.id, "token", "tok_x"), UserPOJO.class).data);
    }

    /** The resource names of those of the views that are visible. */
    protected static String shown(Activity screen, int... ids) {
        StringBuilder names = new StringBuilder();
        for (int id : ids) {
            if (screen.findViewById(id).getVisibility() == View.VISIBLE) {
                names.append(' ').append(screen.getResources().getResourceEntryName(id));
            }
        }
        return names.toString();
    }

    /** A 6 x 4 JPEG in the app's cache. */
    protected static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Records a voice note on a screen with the attachment row, as a device does. The first take
     * is stopped at once, so the recorder throws on stop: the screen must release it and offer the
     * mic again. The second take is written (by the test: Robolectric's recorder writes nothing)
     * and offers play. Answers the recording's path.
     */
    protected static String recordVoiceNote(Activity screen, Consumer<MediaRecorder> setRecorder, Supplier<String> path)
            throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.ivAudio);
        MediaRecorder tooShort = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed");
            }
        };
        setRecorder.accept(tooShort);
        click(screen, R.id.ivRecording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(tooShort).getState());
        assertEquals(" ivAudio", shown(screen, R.id.ivAudio, R.id.ivRecording, R.id.ivPlay));
        click(screen, R.id.ivAudio);
        Files.write(new File(path.get()).toPath(), new byte[] {1, 2, 3});
        click(screen, R.id.ivRecording);
        assertEquals(" ivPlay", shown(screen, R.id.ivAudio, R.id.ivRecording, R.id.ivPlay));
        return path.get();
    }

    /**
     * Taps play for the recording at source as the device's player fails: with bareException it
     * first throws an exception with no message, then the file can't be prepared. Each time the
     * screen says so and offers play again. A call that MediaPlayer forbids in its state fails.
     */
    protected static void playbackFails(Activity screen, String source, boolean bareException) {
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            player[0] = created;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        DataSource file = DataSource.toDataSource(source);
        if (bareException) {
            ShadowMediaPlayer.addException(file, new IllegalStateException());
            click(screen, R.id.ivPlay);
            assertEquals(screen.getString(R.string.failed_to_play_recording), ShadowToast.getTextOfLatestToast());
            ShadowMediaPlayer.resetStaticState();
        }
        ShadowMediaPlayer.addMediaInfo(file, new ShadowMediaPlayer.MediaInfo(1000, -1));
        click(screen, R.id.ivPlay);
        shadowOf(player[0]).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
        assertEquals(screen.getString(R.string.can_not_able_to_play_file), ShadowToast.getTextOfLatestToast());
        assertEquals(" ivPlay", shown(screen, R.id.ivPlay, R.id.ivPause));
    }
}
