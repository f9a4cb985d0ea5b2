/*
 * Posts a query with an image through the app's own request helper and opens it from the patient
 * home list. It then checks that the full-screen viewer shows the same picture with its progress
 * bar hidden.
 */
package orem.instanurse.activities;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import orem.instanurse.FlowTest;
import orem.instanurse.R;
import orem.instanurse.utils.Const;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageFullActivityTest extends FlowTest {

    // Tapping the query's image in the detail shows that image full screen.
    @Test
    public void queryImageOpensFullScreen() throws Exception {
        loggedIn("Paul", Const.USER_PATIENT);
        // The image is the 6 x 4 JPEG from FlowTest, posted before the main screen starts so the
        // home list already holds this query.
        Const.requestAddQuery(RuntimeEnvironment.getApplication(), "Rash", "Red spots", "3", image("rash.jpg").getPath(), "").execute();
        QueryDetailActivity detail = openFirstRow(patientMain(), R.id.mainContainerPatient);
        waitFor(() -> detail.findViewById(R.id.ivImage).getVisibility() == View.VISIBLE);
        click(detail, R.id.ivImage);
        ImageFullActivity full = next(detail);
        ImageView photo = full.findViewById(R.id.ivImage);
        waitFor(() -> photo.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // Matching the 6 x 4 size ties the shown bitmap to the posted file.
        assertEquals("6 x 4", shown.getWidth() + " x " + shown.getHeight());
        // A hidden progress bar means loading has finished.
        assertEquals(View.GONE, full.findViewById(R.id.pb).getVisibility());
    }
}
