/*
 * Exercises the screens reached from a dashboard's navigation drawer: the profile, its field edits
 * and the client forms download. drawer opens an item, edit opens the UpdateAccountActivity behind
 * one profile row, and update taps Update. update then waits for the edit screen to finish, checks
 * the toast and returns the profile screen that reopens. Each edit is a cycle of profile, edit,
 * profile, so callers must carry on with the returned activity. formNames lays out the forms list
 * to read its row names. profileTexts collects the six shown profile fields in a fixed order.
 */
package com.dalbenor.fms_native;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.dalbenor.fms_native.activity.LoginActivity;
import com.dalbenor.fms_native.activity.UpdateAccountActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, profile edits, client forms download, each from a dashboard's drawer. */
public class ProfileTest extends AppTestBase {

    @Test
    public void profileShowsTheServersCopyOnlineAndTheStoredOneOffline() throws Exception {
        Activity dashboard = login(launch(), "fabric1", "fabric@123");
        // The drawer header's name arrives after login, so the test waits for it before opening
        // the profile.
        waitForText(dashboard, R.id.name, "Farah Shaikh");
        Activity profile = drawer(dashboard, R.id.nav_profile);
        waitForText(profile, R.id.txt_fname, "Farah");
        String[] shown = {"Farah", "Shaikh", "9822222222", "fabric1@fieldjobs.example", "Female", "1988-09-30"};
        // The expected list follows the id order of profileTexts: first name, last name, mobile,
        // email, gender, date of birth.
        assertEquals(Arrays.asList(shown), profileTexts(profile));

        // Going offline and reopening the profile shows the same six values, so the profile must
        // be read from what the device stored.
        offline();
        click(profile, R.id.back);
        Activity offline = drawer(next(profile), R.id.nav_profile);
        waitForText(offline, R.id.txt_fname, "Farah");
        assertEquals(Arrays.asList(shown), profileTexts(offline));
    }

    @Test
    public void eachFieldEditedIsSavedOnTheServerAndShown() {
        Activity profile = drawer(login(launch(), "recce1", "recce@123"), R.id.nav_profile);
        waitForText(profile, R.id.txt_fname, "Ravi");
        // Each row holds the profile row to tap, the edit field to type in, and the profile text
        // that must show the new value.
        int[][] rows = {{R.id.li_fname, R.id.et_fname, R.id.txt_fname}, {R.id.li_lname, R.id.et_lname, R.id.txt_lname},
                {R.id.li_mobile, R.id.et_mob, R.id.txt_mobile}, {R.id.li_email, R.id.et_email, R.id.txt_emailid}};
        String[] values = {"Ravindra", "Kulkarni-Rao", "9900011122", "ravi@fieldjobs.example"};
        Activity edit;
        for (int i = 0; i < rows.length; i++) {
            edit = edit(profile, rows[i][0]);
            type(edit, rows[i][1], values[i]);
            // profile is replaced because update returns the newly opened profile screen; the old
            // one is finishing.
            profile = update(edit, "Profile updated successfully");
            waitForText(profile, rows[i][2], values[i]);
        }

        edit = edit(profile, R.id.li_gender);
        // recce1's stored gender is Male, so that radio button starts checked.
        assertTrue(((RadioButton) edit.findViewById(R.id.Male)).isChecked());
        ((RadioButton) edit.findViewById(R.id.Female)).setChecked(true);
        profile = update(edit, "Profile updated successfully");
        waitForText(profile, R.id.txt_gender, "Female");

        edit = edit(profile, R.id.li_dob);
        click(edit, R.id.et_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2001, 2, 5) is 5 March 2001, which the field
        // shows as "2001-03-05".
        picker.updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the button's listener, which writes the chosen date into
        // et_dob.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2001-03-05", text(edit.getWindow().getDecorView(), R.id.et_dob));
        profile = update(edit, "Profile updated successfully");
        waitForText(profile, R.id.txt_mob_dob, "2001-03-05");

        edit = edit(profile, R.id.li_setpwd);
        type(edit, R.id.et_oldpwd, "recce@123");
        type(edit, R.id.et_newpwd, "recce@456");
        type(edit, R.id.et_conpwd, "recce@456");
        update(edit, "Password changed successfully");
        // The server's user record confirms that the password really changed, not just the toast.
        assertEquals("recce@456", server.user("recce1").get("PASSWORD"));
    }

    @Test
    public void emptyOrInvalidValuesShowTheirMessage() {
        Activity profile = drawer(login(launch(), "fr1", "fr@123"), R.id.nav_profile);
        waitForText(profile, R.id.txt_fname, "Arjun");
        // Each field is blanked in turn and Update tapped. The message is checked, then back
        // returns to the profile without saving.
        int[][] rows = {{R.id.li_fname, R.id.et_fname}, {R.id.li_lname, R.id.et_lname}, {R.id.li_mobile, R.id.et_mob},
                {R.id.li_email, R.id.et_email}, {R.id.li_dob, R.id.et_dob}};
        String[] messages = {"Please enter First Name", "Please enter Last Name", "Please enter valid Mobile No",
                "Please enter Email Id", "Please enter Date of birth"};
        for (int i = 0; i < rows.length; i++) {
            Activity edit = edit(profile, rows[i][0]);
            type(edit, rows[i][1], "");
            click(edit, R.id.btn_update);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            click(edit, R.id.back);
            profile = next(edit);
        }
        Activity edit = edit(profile, R.id.li_mobile);
        // Nine digits draw the same mobile message as an empty field.
        type(edit, R.id.et_mob, "981234567");
        click(edit, R.id.btn_update);
        assertEquals("Please enter valid Mobile No", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.back);

        edit = edit(next(edit), R.id.li_setpwd);
        // The password checks run in order: old, new, confirm, then whether the two new entries
        // match. Each toast is expected right after the tap.
        click(edit, R.id.btn_update);
        assertEquals("Please enter Old Password", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_oldpwd, "wrong");
        click(edit, R.id.btn_update);
        assertEquals("Please enter New Password", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_newpwd, "fr@456");
        click(edit, R.id.btn_update);
        assertEquals("Please enter Confirm Password", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_conpwd, "fr@457");
        click(edit, R.id.btn_update);
        assertEquals("Confirm password did not match", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_conpwd, "fr@456");
        click(edit, R.id.btn_update);
        // A wrong old password is caught only after asking the server, so the test waits for the
        // toast. The screen stays open and the stored password is unchanged.
        waitForToast("Old password is incorrect");
        assertFalse(edit.isFinishing());
        assertEquals("fr@123", server.user("fr1").get("PASSWORD"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadedFormIsSavedInTheGallery() throws Exception {
        Activity list = drawer(login(launch(), "fr1", "fr@123"), R.id.nav_download_forms);
        assertEquals("Orchid Traders Recce,Orchid Traders Fabrication", formNames(list));
        RecyclerView forms = list.findViewById(R.id.recycle);

        ShadowContentResolver shadow = shadowOf(list.getContentResolver());
        // Row 1 is the Fabrication form. Its insert names the picture after the form, with .jpg
        // added.
        forms.getChildAt(1).performClick();
        waitForToast("Form Saved Successfully in gallery");
        assertEquals("Orchid Traders Fabrication.jpg",
                shadow.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // Id 1 is the id the first insert receives from MediaStoreStandIn's counter, whose Uri
        // streams read back the file written during the download.
        Bitmap image = BitmapFactory.decodeStream(list.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        assertNotNull(image);
        // A decoded width of 160 shows that real image data reached the media store.
        assertEquals(160, image.getWidth());

        // With the server stopped, the other form's download fails with its toast, and the insert
        // count stays at 1.
        server.stop();
        forms.getChildAt(0).performClick();
        waitForToast("Something went wrong!!");
        assertEquals(1, shadow.getInsertStatements().size());
    }

    @Test
    public void eachRoleIsOfferedItsOwnForms() {
        // Each entry is a user, a password, and the form names that user must see, joined with
        // commas.
        String[][] logins = {{"recce1", "recce@123", "Sunrise Mart,Bluebell Stores"}, {"fabric1", "fabric@123", "Greenleaf Retail"}};
        Activity login = launch();
        for (String[] user : logins) {
            Activity list = drawer(login(login, user[0], user[1]), R.id.nav_download_forms);
            assertEquals(user[2], formNames(list));
            click(list, R.id.back);
            // Logging out from the drawer returns to the login screen, which the next iteration
            // reuses.
            login = drawer(next(list), R.id.nav_logout);
            assertTrue(login instanceof LoginActivity);
        }
    }

    /** Picks a drawer item as a user does and returns the screen it opens. */
    private <T extends Activity> T drawer(Activity dashboard, int item) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // performIdentifierAction runs the same handler a tap on the drawer item would.
        nav.getMenu().performIdentifierAction(item, 0);
        return next(dashboard);
    }

    private Activity edit(Activity profile, int row) {
        click(profile, row);
        Activity edit = next(profile);
        assertTrue(edit instanceof UpdateAccountActivity);
        return edit;
    }

    /** Taps Update and waits for the server's answer; returns the profile screen it reopens. */
    private Activity update(final Activity edit, String message) {
        click(edit, R.id.btn_update);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // The toast is checked only after the edit screen finishes, by which time the server's
        // answer has been handled.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        return next(edit);
    }

    private void waitForText(final Activity a, final int id, final String value) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(text(a.getWindow().getDecorView(), id));
            }
        });
    }

    /** Waits for the list of forms and returns the names its rows show. */
    private String formNames(Activity list) {
        final RecyclerView forms = list.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return forms.getAdapter() != null;
            }
        });
        // Measuring and laying out makes the RecyclerView create its row views. Without this,
        // getChildCount stays 0. Only the rows that fit in 480x800 are read.
        forms.measure(0, 0);
        forms.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < forms.getChildCount(); i++) names.add(text(forms.getChildAt(i), R.id.txt_name));
        // For example, recce1's two forms give "Sunrise Mart,Bluebell Stores".
        return String.join(",", names);
    }

    private static List<String> profileTexts(Activity profile) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.txt_fname, R.id.txt_lname, R.id.txt_mobile, R.id.txt_emailid, R.id.txt_gender, R.id.txt_mob_dob}) {
            texts.add(text(profile.getWindow().getDecorView(), id));
        }
        return texts;
    }
}
