package com.dalbenor.fms_native;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbenor.fms_native.activity.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: from SplashScreenActivity, against the stub server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** One server a JVM, restarted on the same port before each test so that its state is the seed's. */
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        int port = server == null ? 0 : server.port();
        if (server != null) server.stop();
        server = StubServer.start(port);
        System.setProperty("fms.server", "http://localhost:" + server.port() + "/");
        grantPermissions();
        MediaStoreStandIn.install();
        online();
    }

    /** Points www.google.com (the app's probe) and the upload hosts at this machine: the app is online. */
    protected void online() throws IOException {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) Files.copy(Paths.get("stubs/hosts"), Paths.get(hosts), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Leaves only localhost in the hosts file: the app's probe fails and it works offline. */
    protected void offline() throws IOException {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) Files.write(Paths.get(hosts), "127.0.0.1 localhost\n".getBytes());
    }

    /** Plays the GPS: a last-known location on an enabled provider. */
    protected void setLocation(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /** A small JPEG as a camera or gallery would hand back; written to {@code file}. */
    protected static File writePicture(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** The permissions a user grants at the first login. */
    protected void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void idleOut() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets {@code seconds} seconds pass on the main looper, one at a time. */
    protected void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher and returns the screen it opens after the splash. */
    protected Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2600));
        return next(splash);
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until {@code done} holds; network replies arrive on other threads. */
    protected void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Waits until a toast with this text was shown. */
    protected void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in from the login screen and returns the dashboard opened for the role. */
    protected <T extends Activity> T login(Activity loginScreen, String user, String password) {
        type(loginScreen, R.id.et_username, user);
        type(loginScreen, R.id.et_password, password);
        click(loginScreen, R.id.btn_login);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return loginScreen.isFinishing();
            }
        });
        return next(loginScreen);
    }

    /** Saves the photo mark-up dialog that a picked picture opened (other dialogs may have opened since). */
    protected static void saveMarkUp() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View save = shown.get(i).findViewById(R.id.btn_save_photos);
            if (save != null && shown.get(i).isShowing()) {
                save.performClick();
                return;
            }
        }
        fail("no mark-up dialog");
    }

    /** Failed look-ups are cached 10 s by java.security, which would keep the app offline after online(). */
    static {
        java.security.Security.setProperty("networkaddress.cache.negative.ttl", "0");
    }

    /**
     * Frees the stub's ports (https takes the fixed port 443) after each test: a test class under another Robolectric
     * configuration has its own copy of this class and of {@link #server}, and could not stop this one.
     */
    @After
    public void stopServer() {
        if (server != null) server.stop();
    }
}
