package com.dalbenor.fms_native;

import android.content.ContentProvider;
import android.content.Context;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-ins for two parts of a device that Robolectric lacks, for tests only: the media store the
 * photo screens write their marked-up pictures to, and the view of a text toast that an app
 * targeting SDK 28 gets (the screens colour it green).
 */
public class DeviceStandIns {

    /** Registers the media store stand-in; the toast one is a shadow, given in @Config. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * A text toast with its view, as an app targeting SDK 28 gets it on a device (Robolectric's
     * toasts have none): a TextView android.R.id.message holding the text.
     */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            FrameLayout view = new FrameLayout(context);
            view.addView(message);
            toast.setView(view);
            return toast;
        }
    }

    /**
     * Keeps the pictures the app inserts (MediaStore.Images.Media.insertImage) as files, and
     * answers the media scanner's call for a camera's file EXTRA_OUTPUT with the file's own Uri.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private File dir;
        private long next;

        @Override
        public boolean onCreate() {
            try {
                dir = Files.createTempDirectory("media").toFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }

        /** A new picture: its Uri's streams write and read a file of its own. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri item = ContentUris.withAppendedId(uri, ++next);
            final File file = new File(dir, next + ".jpg");
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            resolver.registerOutputStreamSupplier(item, new Supplier<OutputStream>() {
                public OutputStream get() {
                    try {
                        return new FileOutputStream(file);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            resolver.registerInputStreamSupplier(item, new Supplier<InputStream>() {
                public InputStream get() {
                    try {
                        return new FileInputStream(file);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            return item;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }
}
