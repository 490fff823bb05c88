/*
 * Covers how the app starts and logs in under Robolectric. It checks which screen launch opens,
 * which dashboard each role's login reaches, the login and forgot-password messages, and where the
 * local database file lives. The tests use helpers inherited from AppTestBase, such as launch,
 * login, type, click, waitFor and waitForToast, and read toasts, dialogs and started activities
 * through Robolectric's shadows. Login state persists in the default shared preferences;
 * clearLogin wipes them so that a later launch within the same test shows the login screen again.
 */
package com.dalbenor.fms_native;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.dalbenor.fms_native.activity.LoginActivity;
import com.dalbenor.fms_native.activity.fabricator.DashBoardActivityF;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Launch, log in, forgot password. */
public class StartAndLoginTest extends AppTestBase {

    @Test
    public void launchOpensLoginThenTheSavedRolesDashboard() {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        Activity dashboard = login(login, "fabric1", "fabric@123");
        assertTrue(dashboard instanceof DashBoardActivityF);
        // Once a login has been made, launching again skips the login screen and opens the saved
        // role's dashboard.
        assertTrue(launch() instanceof DashBoardActivityF);
    }

    @Test
    public void eachRoleOpensItsDashboard() {
        assertTrue(login(launch(), "recce1", "recce@123") instanceof DashBoardActivity);
        // a second login finds the FMS database in place and keeps it
        clearLogin();
        assertTrue(login(launch(), "fr1", "fr@123") instanceof DashBoardActivityFR);
        // fr1's role is stored under role_code as FabricRECCE. The empty default makes the
        // assertion fail if the key is absent.
        assertEquals("FabricRECCE", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("role_code", ""));
    }

    @Test
    public void grantingThePermissionPromptGoesOnWithTheLogin() {
        // The reply to the prompt that a login tap opens while a permission is refused. The tap itself
        // cannot open it here: Robolectric's package manager grants the app every permission it names.
        final Activity login = launch();
        type(login, R.id.et_username, "recce1");
        type(login, R.id.et_password, "recce@123");
        // Request code 100 with all five permissions granted lets the screen go on with the typed
        // credentials.
        login.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        // The login screen finishes once the dashboard is started, so the test waits for that
        // before taking the next activity.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertTrue(next(login) instanceof DashBoardActivity);
    }

    @Test
    public void loginRefusals() {
        Activity login = launch();
        click(login, R.id.btn_login);
        // Empty fields are refused straight away, username before password, so the latest toast is
        // read without waiting.
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "recce1");
        click(login, R.id.btn_login);
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        // Wrong credentials need the server's reply, so this toast is awaited.
        waitForToast("Invalid username or password");
        type(login, R.id.et_username, "guest1");
        type(login, R.id.et_password, "guest@123");
        click(login, R.id.btn_login);
        // guest1's credentials are accepted, but the account is still refused entry.
        waitForToast("You are not authorized!!");
        assertFalse(login.isFinishing());
        // After all four refusals, the login screen is still open and no other activity has been
        // started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPassword() {
        Activity login = launch();
        type(login, R.id.et_username, "recce1");
        click(login, R.id.frgt_pwd);
        // The dialog opened by the forgot-password tap is the latest dialog shown.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.emailid);
        dialog.findViewById(R.id.dialogButtonSend).performClick();
        assertEquals("Please Enter Email id", ShadowToast.getTextOfLatestToast());
        email.setText("someone@else.example");
        dialog.findViewById(R.id.dialogButtonSend).performClick();
        // The second toast is the reply for an email that does not match the account. The first
        // toast was the empty-email message. The dialog stays open.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertTrue(dialog.isShowing());
        email.setText("recce1@fieldjobs.example");
        dialog.findViewById(R.id.dialogButtonSend).performClick();
        // An email that matches recce1 makes the dialog close.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
    }

    @Test
    public void theDatabaseIsKeptInTheAppsOwnFolderAndAnOlderSharedCopyIsMovedThere() throws Exception {
        final Activity dashboard = login(launch(), "recce1", "recce@123");
        // The test waits until the login's sync has stored C002's single job for recce1 in the
        // local database.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new DatabaseHelper(dashboard).getjob("recce1", "C002").size() == 1;
            }
        });
        // own is the app's private database path, and shared is the FMS folder under external
        // storage.
        File own = RuntimeEnvironment.getApplication().getDatabasePath("fms.db");
        File shared = new File(Environment.getExternalStorageDirectory(), "FMS/fms.db");
        assertTrue(own.isFile());
        assertFalse(shared.exists());
        // where an older install kept it
        shared.getParentFile().mkdirs();
        Files.move(own.toPath(), shared.toPath());
        // A fresh DatabaseHelper still finds the job, the file is back at the private path, and
        // the shared copy is gone, so opening the helper moves the file back.
        assertEquals(1, new DatabaseHelper(dashboard).getjob("recce1", "C002").size());
        assertTrue(own.isFile());
        assertFalse(shared.exists());
    }

    private void clearLogin() {
        // commit writes synchronously, so the next launch already sees the cleared preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }
}
