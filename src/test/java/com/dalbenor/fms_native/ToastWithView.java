package com.dalbenor.fms_native;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the device's text toast under Robolectric, whose toasts have no view: as on a device
 * for the app's target SDK (28), Toast.makeText gives a toast whose view holds the text in
 * android.R.id.message, which the screens recolour. Not part of the app.
 */
@Implements(Toast.class)
public class ToastWithView extends ShadowToast {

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
