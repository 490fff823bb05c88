package com.dalbenor.fms_native;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Test stand-ins for two parts of a device that Robolectric leaves out (registered in
 * robolectric.properties).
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
}
