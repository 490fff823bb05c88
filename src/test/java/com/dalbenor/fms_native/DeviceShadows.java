package com.dalbenor.fms_native;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test stand-ins for parts of a device that Robolectric leaves out or cannot run on this JVM
 * (registered in robolectric.properties).
 */
public class DeviceShadows {

    /**
     * Robolectric's text toasts have no view, while the app restyles
     * {@code toast.getView().findViewById(android.R.id.message)} as a device's toast allows: each text
     * toast gets that message view; its text stays what ShadowToast records.
     */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            toast.setView(message);
            return toast;
        }
    }

    /**
     * Starting the camera with a file EXTRA_OUTPUT asks the media scanner for the file's Uri, and
     * Robolectric has no media provider: this scanner hands back the file Uri itself.
     */
    @Implements(MediaStore.class)
    public static class MediaScanner extends ShadowMediaStore {
        @Implementation
        protected static Uri scanFile(ContentResolver resolver, File file) {
            return Uri.fromFile(file);
        }
    }

    /**
     * The gallery: insertImage (whose media-provider write Robolectric cannot close on JDK 17 without
     * opening java.io) stores the picture as a JPEG file in the Pictures folder and returns its Uri.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery extends ShadowMediaStore.ShadowImages.ShadowMedia {
        @Implementation
        protected static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
            try {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File file = File.createTempFile("IMG_", ".jpg", dir);
                FileOutputStream out = new FileOutputStream(file);
                source.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                return Uri.fromFile(file).toString();
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }
}
