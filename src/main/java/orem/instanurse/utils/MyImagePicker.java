package orem.instanurse.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery. The picked image comes back to BaseActivity.onActivityResult,
 * which hands it to getPath and posts the path as Events.ImagePickerResult.
 */
public class MyImagePicker {

    public static final int REQUEST_PICK_IMAGE = 3001;

    public static void selectImage(Context mContext) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Copies the picked image into the app's cache and returns that file's path, so it can be
     * shown and uploaded like any file.
     */
    public static String getPath(Context mContext, Uri uri) throws IOException {
        File file = new File(mContext.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = mContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
