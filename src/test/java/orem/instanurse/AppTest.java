package orem.instanurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import orem.instanurse.activities.SplashActivity;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Runs the app's screens under Robolectric against the stub server, one server per test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StubServer server = StubServer.start(0);

    static {
        // Read by Const when it first loads, after this.
        System.setProperty("instanurse.server", "http://localhost:" + server.port() + "/");
    }

    @Before
    public void freshState() throws Exception {
        server.reset();
        // Screens of earlier tests are never destroyed: give each test an event bus of its own. A
        // subscriber's exception fails the test rather than going to the log.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
    }

    /**
     * Runs the main looper, its clock 50 ms a step, until the condition holds, while the server's
     * answers come in.
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Waits for the given screen to start another, then builds and shows that one and stops the
     * covered screen, as the system would: a stopped screen hears no more events.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T to = Robolectric.buildActivity(type, intent).setup().get();
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(from);
            return to;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Brings a covered screen back, as when the screen above it finishes.
     */
    protected static void returnTo(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnRestart(screen);
        instrumentation.callActivityOnStart(screen);
        instrumentation.callActivityOnResume(screen);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Starts the app from its launcher and follows it to its first real screen.
     */
    protected static <T extends Activity> T launch() {
        return next(start(SplashActivity.class));
    }

    /**
     * Waits for a message dialog to show and answers its message. Dismiss it before waiting for
     * the next one.
     */
    protected static String dialogText() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Presses the button, checks the message dialog that answers and dismisses it.
     */
    protected static void shows(Activity screen, int button, int message) {
        click(screen, button);
        assertEquals(screen.getString(message), dialogText());
        clickOk();
    }

    /**
     * Each step sets a field, presses the button and checks the dialog: {field id, text, message id}.
     */
    protected static void checksInOrder(Activity screen, int button, Object[][] steps) {
        for (Object[] step : steps) {
            setText(screen, (int) step[0], (String) step[1]);
            shows(screen, button, (int) step[2]);
        }
    }

    protected static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickOk() {
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the server directly, as another device would; answers the raw JSON.
     */
    protected static String call(String name, String... namesAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Const.BASE_URL + name).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }

    /**
     * Registers an account on the server and answers its user.
     */
    protected static UserPOJO.Data register(String fname, String email, String password, String userType)
            throws Exception {
        return new com.google.gson.Gson().fromJson(call("register", "fname", fname, "lname", "Lee",
                "email", email, "password", password, "phone", "5550100200", "user_type", userType),
                UserPOJO.class).data;
    }

    /**
     * Registers an account and stores it as the logged-in user, as a login would.
     */
    protected static UserPOJO.Data loggedIn(String fname, String userType) throws Exception {
        UserPOJO.Data user = register(fname, fname.toLowerCase() + "@example.com", "secret1", userType);
        Const.setLoggedInUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }
}
