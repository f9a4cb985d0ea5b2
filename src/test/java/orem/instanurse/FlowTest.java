package orem.instanurse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

import orem.instanurse.activities.CallActivity;
import orem.instanurse.activities.PatientMainActivity;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

import org.robolectric.RuntimeEnvironment;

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
}
