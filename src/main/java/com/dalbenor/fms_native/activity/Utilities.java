package com.dalbenor.fms_native.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Helpers shared by the screens: the progress dialog, the network check, the snack bar and the
 * two picture conversions.
 */
public class Utilities {

    /**
     * Longest side, in pixels, of the photos getCompressBitmap2 returns.
     */
    private static final int MAX_PHOTO_SIDE = 1024;

    /**
     * Makes a dialog with the given message. It is not shown here: callers call show() and
     * dismiss it themselves.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * True when the device has a connected network. This says nothing about whether the server
     * can be reached.
     */
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The app's connectivity probe, for a screen that only tells the user: www.google.com is
     * resolved on a thread of its own, so a slow resolver cannot block the main thread, and only an
     * UnknownHostException brings back the "Internet not working" toast.
     */
    public static void toastWhenOffline(final Activity activity) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    InetAddress.getByName("www.google.com");
                } catch (UnknownHostException e) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity.getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Shows message in a snack bar at the bottom of the activity's content view.
     */
    public static void showMySnackBar(String message, Activity activity) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The picture as JPEG (quality 50) in Base64, the ENCODED_IMAGE that imagePush.php and
     * imagePushF.php decode. Returns null for a null bitmap (a file that could not be read), so
     * Retrofit leaves the field out.
     */
    public static String getCompressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Scales a picked or taken photo down, keeping its aspect ratio, so its longest side is at
     * most MAX_PHOTO_SIDE pixels; a smaller one is returned as it is. The input is not recycled.
     * Returns null for a null bitmap.
     */
    public static Bitmap getCompressBitmap2(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest <= MAX_PHOTO_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_PHOTO_SIDE / longest;
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

}
