/*
 * Robolectric tests that drive the RECCE role's screens end to end against the stub `server`,
 * logged in as recce1. dashboard() logs in and waits until the server's clients, jobs, categories,
 * products and sub-forms are copied into DatabaseHelper. jobs() and open() then walk from the
 * Recce tile to a client's job list and into a job's form. The tests fill forms, add photos and
 * the certificate, and save or submit. Each outcome is checked in three places: the picture files
 * under FMS/Uploads on external storage, the local database, and the calls, jobs and forms the
 * stub recorded. rows() measures a RecyclerView before reading its children, because the list only
 * has row views once it is laid out.
 */
package com.dalbenor.fms_native;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalbenor.fms_native.activity.LoginActivity;
import com.dalbenor.fms_native.activity.recce.ClientsActivityMerge;
import com.dalbenor.fms_native.activity.recce.CreateFormActivity;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.activity.recce.FormsActivityList;
import com.dalbenor.fms_native.activity.recce.RecceJobActivity;
import com.dalbenor.fms_native.activity.recce.SubmittedJobsActivity;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.RecceImagesDetails;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The RECCE role: dashboard, find a job, fill forms, submit, submitted jobs. */
public class RecceJobsTest extends RecceScreens {

    @Test
    public void dashboardCopiesTheServersDataAndShowsItsCounts() throws Exception {
        Activity dashboard = dashboard();
        assertEquals("Ravi Kulkarni", text(header(dashboard), R.id.name));
        assertEquals("recce1@fieldjobs.example", text(header(dashboard), R.id.email));
        DatabaseHelper db = db();
        // recce1 has two local clients, and the second job of client C001 carries the store name
        // checked next.
        assertEquals(2, db.getoffClient("recce1", "Recce").size());
        assertEquals("Sunrise Mart Pimpri", db.getjob("recce1", "C001").get(1).getSTORE());
        assertEquals("Signange", db.getCategoryName("C01"));
        assertEquals("Glow Sign Board", db.getSubCategoryName("SC01"));
        assertEquals("One Way Vision", db.getProductName("P06"));
        // Job 1006 is the already submitted job; its one sub-form's width is the same "5" that the
        // read-only form shows in aSubmittedJobIsFoundByIdAndItsFormShownReadOnly.
        assertEquals("5", db.getSubForms("1006").get(0).getWIDTH());

        // After offline(), a fresh launch must show the same five counts and the same header name,
        // so both are read from what the first run stored.
        offline();
        Activity offline = launch();
        assertEquals(counts(dashboard), counts(offline));
        assertEquals("Ravi Kulkarni", text(header(offline), R.id.name));
    }

    @Test
    public void logoutOpensTheLoginScreenAndTheNextStartToo() {
        NavigationView nav = dashboard().findViewById(R.id.nav_view);
        // Triggers the Logout menu entry as a tap in the drawer would; the drawer's context is the
        // dashboard activity, so next() on it finds the screen logout started.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertTrue(next((Activity) nav.getContext()) instanceof LoginActivity);
        // A later launch() also lands on login, so logout cleared the saved session and did not
        // just move to another screen.
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void aJobIsFoundByClientAndTownAndItsOwnerCalled() {
        Activity jobs = jobs(dashboard(), 0);
        assertEquals("1001,1002", ids(jobs));
        // A partial, lower-case term narrows the list from 1001,1002 to 1002.
        type(jobs, R.id.et_search, "pimp");
        click(jobs, R.id.iv_search);
        assertEquals("1002", ids(jobs));
        // A term that matches nothing only shows a toast; this test does not check what the list
        // shows afterwards.
        type(jobs, R.id.et_search, "Mumbai");
        click(jobs, R.id.iv_search);
        assertEquals("No search found", ShadowToast.getTextOfLatestToast());

        // The call button does not dial by itself: it starts an ACTION_VIEW intent whose data is a
        // tel: URI built from the owner's number.
        rows(jobs.findViewById(R.id.recycle)).get(0).findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(jobs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:9800001002", dial.getDataString());
    }

    @Test
    public void formsAreSavedWithTheirPhotosAddedEditedAndDeleted() throws Exception {
        // Row 0 of the first client's job list is job 1001, whose form this test saves.
        Activity form = open(jobs(dashboard(), 0), 0);
        assertTrue(form instanceof CreateFormActivity);
        fill(form, "Glow Sign Board", "Flex Face", "6", "2");
        photo(form, true, Color.RED);
        photo(form, false, Color.BLUE);
        certificate(form);
        click(form, R.id.btn_save);
        assertEquals("Data Save Successfully!!1", ShadowToast.getTextOfLatestToast());
        // Form photos are named {job}_{form}_R_{index}.jpg in FMS/Uploads/{job}/{form}. Form 1's
        // camera photo is index 0 and its gallery photo is index 1.
        assertEquals("[1001_1_R_0.jpg, 1001_1_R_1.jpg]", files("1001/1"));
        // The certificate lies apart from the forms, as {job}_RecceCert.jpg in a Certificate
        // folder.
        assertEquals("[1001_RecceCert.jpg]", files("1001/Certificate"));

        // add_form opens a new form for the same job, numbered 2, so its photo goes to folder
        // 1001/2 with index 0.
        click(form, R.id.add_form);
        Activity second = next(form);
        fill(second, "Non Lit Board", "ACP Board", "4", "1");
        photo(second, false, Color.GREEN);
        click(second, R.id.btn_save);
        assertEquals("[1001_2_R_0.jpg]", files("1001/2"));

        Activity list = back(second);
        assertEquals("Form_1,Form_2", forms(list));
        Activity edit = openForm(list, 0);
        // Reopening a saved form loads its picker and field values back from storage.
        assertEquals("Glow Sign Board", text(edit.getWindow().getDecorView(), R.id.spn_sub_cat));
        assertEquals("6", text(edit.getWindow().getDecorView(), R.id.et_width));
        // A photo added while editing takes the next index, 2. It is on disk before Save is
        // tapped, since the files are checked first.
        photo(edit, true, Color.YELLOW);
        assertEquals("[1001_1_R_0.jpg, 1001_1_R_1.jpg, 1001_1_R_2.jpg]", files("1001/1"));
        type(edit, R.id.et_width, "7");
        click(edit, R.id.btn_save);
        assertEquals("Form updated Successfully!!1", ShadowToast.getTextOfLatestToast());
        list = back(edit);
        // The user code survives the back-and-forth between list and form, and the update below is
        // stored under the same job.
        assertEquals("recce1", prefs().getString("usercode", ""));
        assertEquals("7", db().getForms("1001").get(0).getWIDTH());

        // Row 1 is Form_2. Deleting it after the confirmation restarts the list, hence next(list).
        rows(list.findViewById(R.id.recycle)).get(1).findViewById(R.id.delete).performClick();
        yes();
        assertEquals("Form_1", forms(next(list)));
        // files() returns "[]" whether folder 2 is emptied or removed, so either passes.
        assertEquals("[]", files("1001/2"));
    }

    /**
     * With photos 0, 1 and 2 and photo 1 deleted, two remain. The next photo is still named 3, not
     * 2, so the index is not the current photo count, which would give 2 and clash with the file
     * kept.
     */
    @Test
    public void aPhotoAddedAfterAnotherIsDeletedTakesANewName() throws Exception {
        Activity form = open(jobs(dashboard(), 0), 0);
        fill(form, "Glow Sign Board", "Flex Face", "6", "2");
        photo(form, true, Color.RED);
        photo(form, false, Color.BLUE);
        photo(form, false, Color.GREEN);
        // Picks the row by file name, so the test does not depend on the order the grid shows.
        for (View row : rows(form.findViewById(R.id.recycle))) {
            if (text(row, R.id.name).equals("1001_1_R_1.jpg")) row.findViewById(R.id.delete).performClick();
        }
        yes();
        photo(form, false, Color.YELLOW);
        assertEquals("[1001_1_R_0.jpg, 1001_1_R_2.jpg, 1001_1_R_3.jpg]", files("1001/1"));
        List<String> names = new ArrayList<>();
        // The database rows for form 1 must name exactly the files left on disk. Both are sorted
        // before comparing.
        for (RecceImagesDetails image : db().getRecceImages("recce1", "1001", "1")) names.add(image.getIMG_PATH());
        Collections.sort(names);
        assertEquals("[1001_1_R_0.jpg, 1001_1_R_2.jpg, 1001_1_R_3.jpg]", names.toString());
    }

    @Test
    public void eachMissingFieldIsNamedOnSaveAndSubmit() throws Exception {
        // The location is set before the form opens; the submit tests check it reaches the stub as
        // LATITIUDE.
        setLocation(18.5074, 73.8077);
        Activity form = open(jobs(dashboard(), 0), 0);
        // Each tap reports only the first missing item in a fixed order. Filling that item moves
        // the message on to the next one.
        says(form, R.id.add_form, "Please fill and save all data");
        says(form, R.id.spn_pro_type, "Please Select Branding Type");
        says(form, R.id.btn_save, "Please Select Branding Type");
        choose(form, R.id.spn_sub_cat, "Non Lit Board");
        says(form, R.id.btn_save, "Please Select Product");
        choose(form, R.id.spn_pro_type, "ACP Board");
        says(form, R.id.btn_save, "Please Enter Width");
        type(form, R.id.et_width, "40");
        says(form, R.id.btn_save, "Please Enter Height");
        type(form, R.id.et_height, "20");
        // Messages are compared verbatim, spacing and spelling included.
        says(form, R.id.btn_save, "Please enter Widht  Measure Type");
        choose(form, R.id.spn_type, "Inch");
        says(form, R.id.btn_save, "Please enter Height  Measure Type");
        choose(form, R.id.spn_type1, "Inch");
        says(form, R.id.btn_save, "Please Enter Quantity");
        type(form, R.id.et_quant, "1");
        // A save needs at least one photo, and Submit before a save is refused with its own
        // message.
        says(form, R.id.btn_save, "Please Choose and Save Pics");
        says(form, R.id.btn_submit, "Please Fill and Save all data");
        photo(form, false, Color.BLUE);
        says(form, R.id.btn_save, "Data Save Successfully!!1");
        // After a successful save, Submit still needs the certificate, and no call reaches
        // insertJobDetails.php at any step, the save included.
        says(form, R.id.btn_submit, "Please Choose Recce Certificate");
        assertEquals(0, server.calls("insertJobDetails.php"));
    }

    @Test
    public void aSubmittedJobReachesTheServerOnceAndShowsUnderSubmitted() throws Exception {
        setLocation(18.5074, 73.8077);
        // twoSavedForms() returns form 2. back() leads to the list, and row 0 reopens form 1, from
        // which the whole job is submitted.
        final Activity first = openForm(back(twoSavedForms()), 0);
        click(first, R.id.btn_submit);
        // ticking() waits for the form to close and then runs five more seconds, so a repeated
        // submit would show in the call count below.
        ticking(new Callable<Boolean>() {
            public Boolean call() {
                return first.isFinishing();
            }
        });
        assertEquals(1, server.calls("submitJob.php"));
        assertEquals("Recce_submit", job("1001").get("CURRENT_STATUS"));
        // The latitude given to setLocation is what the stub stores, under its key spelled
        // LATITIUDE.
        assertEquals("18.5074", job("1001").get("LATITIUDE"));
        List<Map<String, String>> forms = server.forms("1001");
        assertEquals("1001_1_R_0.jpg|1001_2_R_0.jpg", forms.get(0).get("IMG_PATH") + "|" + forms.get(1).get("IMG_PATH"));
        assertEquals("6|4", forms.get(0).get("WIDTH") + "|" + forms.get(1).get("WIDTH"));
        assertEquals("1001_RecceCert.jpg", job("1001").get("RECCE_CERT"));
        // On the stub, form photos of all forms sit together in uploads/1001 and the certificate
        // in uploads/1001/Certificate. Locally, each form has its own folder.
        File uploads = new File(server.uploadsDir(), "uploads/1001");
        assertTrue(new File(uploads, "Certificate/1001_RecceCert.jpg").isFile());
        assertTrue(new File(uploads, "1001_1_R_0.jpg").isFile() && new File(uploads, "1001_2_R_0.jpg").isFile());

        final Activity dashboard = next(first);
        assertTrue(dashboard instanceof DashBoardActivity);
        // Counts run rec,new,revisit,submitted,pending. Submitting moves one job from rec 5 to 4
        // and raises submitted from 1 to 2, as the offline test's "5,0,2,1,1" to "4,0,2,2,0"
        // shows. The local submitted-job row must also exist before searching.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return counts(dashboard).equals("4,0,2,2,0") && db().getSubmittedjob("recce1", "1001").size() == 1;
            }
        });
        click(dashboard, R.id.cardView_sub);
        Activity submitted = next(dashboard);
        type(submitted, R.id.et_search, "1001");
        click(submitted, R.id.iv_search);
        assertEquals("1001", ids(submitted));
        // Job 1001 has two forms, so tapping it opens the form list rather than a single form.
        Activity list = openSubmitted(submitted);
        assertTrue(list instanceof FormsActivityList);
        assertEquals(2, rows(list.findViewById(R.id.recycle)).size());
        Activity shown = openForm(list, 1);
        assertEquals("ACP Board", text(shown.getWindow().getDecorView(), R.id.spn_pro_type));
        assertEquals("4", text(shown.getWindow().getDecorView(), R.id.et_width));

        click(submitted, R.id.back);
        // Back on the dashboard, the first client's job list now holds only 1002.
        Activity jobs = jobs(next(submitted), 0);
        assertEquals("1002", ids(jobs));
        // Job 1002's form opens empty, so nothing from 1001's saved forms carries over.
        assertEquals("", text(open(jobs, 0).getWindow().getDecorView(), R.id.et_width));
    }

    @Test
    public void anUnsuccessfulVisitIsSubmittedWithoutForms() throws Exception {
        submitUnsuccessfulVisit(false);
    }

    @Test
    public void anUnsuccessfulVisitWithAPhotoIsSubmittedAndStaysUnsuccessful() throws Exception {
        submitUnsuccessfulVisit(true);
        // Locally, the job details keep the status "unsuccessful" after the submit.
        assertEquals("unsuccessful", db().getJobDetails("recce1", "1001").get(0).getSTATUS());
    }

    /** Job 1001's first form saved as an unsuccessful visit, with or without a photo, then submitted once. */
    private void submitUnsuccessfulVisit(boolean withPhoto) throws Exception {
        final Activity form = savedUnsuccessfulVisit(withPhoto);
        click(form, R.id.btn_submit);
        ticking(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals(1, server.calls("submitJob.php"));
        assertEquals("Recce_submit", job("1001").get("CURRENT_STATUS"));
    }

    /** Job 1001's first form filled as an unsuccessful visit, with or without a photo, and saved. */
    private Activity savedUnsuccessfulVisit(boolean withPhoto) throws Exception {
        setLocation(18.5074, 73.8077);
        Activity form = open(jobs(dashboard(), 0), 0);
        // With the visit status Unsuccessful, only branding type and product are chosen. Size,
        // quantity and the certificate are left out, yet the submit tests that use this still
        // reach submitJob.php once.
        choose(form, R.id.spn_vs, "Unsuccessful");
        choose(form, R.id.spn_sub_cat, "Glow Sign Board");
        choose(form, R.id.spn_pro_type, "Flex Face");
        if (withPhoto) photo(form, false, Color.BLUE);
        click(form, R.id.btn_save);
        return form;
    }

    @Test
    public void aJobSubmittedOfflineIsCountedAndUploadedFromTheBadge() throws Exception {
        setLocation(18.5074, 73.8077);
        // Both forms are saved while online; only the submit happens offline.
        Activity second = twoSavedForms();
        offline();
        click(second, R.id.btn_submit);
        // The job leaves the job list at once, though nothing was sent.
        assertEquals("1002", ids(next(second)));
        // The stub still has 1001 as Recce_Pending: no submit reached it.
        assertEquals("Recce_Pending", job("1001").get("CURRENT_STATUS"));

        final Activity dashboard = launch();
        // The last count, file_cnt, is the one job waiting to be uploaded. rec stays 5 and
        // submitted stays 1 until the upload.
        assertEquals("5,0,2,1,1", counts(dashboard));
        online();
        // The pending badge starts the upload of the saved job, which moves the counts to
        // "4,0,2,2,0".
        click(dashboard, R.id.rel_count);
        ticking(new Callable<Boolean>() {
            public Boolean call() {
                return counts(dashboard).equals("4,0,2,2,0");
            }
        });
        assertEquals(1, server.calls("submitJob.php"));
        assertEquals("Recce_submit", job("1001").get("CURRENT_STATUS"));
        List<Map<String, String>> forms = server.forms("1001");
        assertEquals("1001_1_R_0.jpg|1001_2_R_0.jpg", forms.get(0).get("IMG_PATH") + "|" + forms.get(1).get("IMG_PATH"));
        assertTrue(new File(server.uploadsDir(), "uploads/1001/Certificate/1001_RecceCert.jpg").isFile());
        assertTrue(new File(server.uploadsDir(), "uploads/1001/1001_2_R_0.jpg").isFile());
    }

    @Test
    public void aJobWhoseCertificateFileIsGoneIsSubmittedNeitherFromTheFormNorFromTheBadge() throws Exception {
        setLocation(18.5074, 73.8077);
        Activity second = twoSavedForms();
        // The certificate file is removed after saving, so the job's database rows still name it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/1001/Certificate/1001_RecceCert.jpg").delete());
        pushedButNotSubmitted(second);
    }

    @Test
    public void aFormWithOneOfItsTwoPhotoFilesGoneIsSubmittedNeitherFromTheFormNorFromTheBadge() throws Exception {
        setLocation(18.5074, 73.8077);
        Activity form = open(jobs(dashboard(), 0), 0);
        fill(form, "Glow Sign Board", "Flex Face", "6", "2");
        photo(form, true, Color.RED);
        photo(form, false, Color.BLUE);
        certificate(form);
        click(form, R.id.btn_save);
        // Index 1 is the gallery photo added second. The form's database rows still name both
        // files.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/1001/1/1001_1_R_1.jpg").delete());
        pushedButNotSubmitted(form);
    }

    @Test
    public void anUnsuccessfulVisitWithoutPhotosSubmittedOfflineIsSentFromTheBadgeAgainAfterAFailedTry() throws Exception {
        Activity form = savedUnsuccessfulVisit(false);
        offline();
        click(form, R.id.btn_submit);
        next(form);
        Activity dashboard = launch();
        online();
        // the server goes down once the visit is sent, before the job's final submit
        click(dashboard, R.id.rel_count);
        // The visit's rows leave the local table once sent. The stub is stopped right then, before
        // the job's final submit.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return db().getJobDetailsIdCount("1001") == 0;
            }
        });
        server.stop();
        // One second of the main looper's clock lets the next submit try run against the stopped
        // server and fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForToast("Something went wrong!!");
        startServer();
        // After the restart, a second tap on the badge resends the job. submitJob.php is still
        // counted once, so the failed try never reached it.
        click(dashboard, R.id.rel_count);
        ticking(new Callable<Boolean>() {
            public Boolean call() {
                return "Recce_submit".equals(job("1001").get("CURRENT_STATUS"));
            }
        });
        assertEquals(1, server.calls("submitJob.php"));
    }

    @Test
    public void aSubmittedJobIsFoundByIdAndItsFormShownReadOnly() throws Exception {
        Activity dashboard = dashboard();
        click(dashboard, R.id.cardView_sub);
        Activity submitted = next(dashboard);
        assertTrue(submitted instanceof SubmittedJobsActivity);
        // Before any submit in this test, only 1006 is listed as submitted.
        assertEquals("1006", ids(submitted));
        type(submitted, R.id.et_search, "1001");
        click(submitted, R.id.iv_search);
        // Unlike the job list's search, a term with no match here leaves the list empty.
        assertEquals("", ids(submitted));
        type(submitted, R.id.et_search, "1006");
        click(submitted, R.id.iv_search);
        // Job 1006 has one form, so CreateFormActivity opens directly and shows it read-only.
        Activity form = openSubmitted(submitted);
        assertTrue(form instanceof CreateFormActivity);
        View v = form.getWindow().getDecorView();
        assertEquals("Signange|Glow Sign Board|Backlit Box|5|3|Feet|1|Above entrance|Visit Done",
                text(v, R.id.spn_cat) + "|" + text(v, R.id.spn_sub_cat) + "|" + text(v, R.id.spn_pro_type) + "|"
                        + text(v, R.id.et_width) + "|" + text(v, R.id.et_height) + "|" + text(v, R.id.spn_type) + "|"
                        + text(v, R.id.et_quant) + "|" + text(v, R.id.et_remark) + "|" + text(v, R.id.spn_vs));
        assertFalse(v.findViewById(R.id.et_width).isEnabled());
        assertEquals(View.GONE, v.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.btn_submit).getVisibility());
        // the photo grid drawn again once the connection is gone
        offline();
        // Redrawing the grid offline must still show the photo name, so the row is built from
        // stored data rather than a server reply.
        list(form).getAdapter().notifyDataSetChanged();
        assertEquals("1006_5004_R_0.jpg", text(row(list(form), 0), R.id.name));
    }

    // ---- helpers ----

    /** Taps the job at this row of the list; returns the screen it opens. */
    private Activity open(Activity jobs, int row) {
        // The tap goes to the row's rel view, the same target jobs() uses for client rows.
        rows(jobs.findViewById(R.id.recycle)).get(row).findViewById(R.id.rel).performClick();
        return next(jobs);
    }

    /** Job 1001's two forms saved with a photo each, the certificate chosen on the first; returns the second. */
    private Activity twoSavedForms() throws Exception {
        Activity form = open(jobs(dashboard(), 0), 0);
        fill(form, "Glow Sign Board", "Flex Face", "6", "2");
        photo(form, true, Color.RED);
        certificate(form);
        click(form, R.id.btn_save);
        click(form, R.id.add_form);
        Activity second = next(form);
        fill(second, "Non Lit Board", "ACP Board", "4", "1");
        photo(second, false, Color.BLUE);
        click(second, R.id.btn_save);
        return second;
    }

    /** Back, and yes to losing unsaved data: the job's form list. */
    private Activity back(Activity form) {
        // Back asks to confirm losing unsaved data even after a save. yes() accepts, and the list
        // started next is returned.
        click(form, R.id.back);
        yes();
        Activity list = next(form);
        assertTrue(list instanceof FormsActivityList);
        return list;
    }

    private Activity openForm(Activity list, int row) {
        // Form list rows, and submitted job rows in openSubmitted(), take the tap on cardView2.
        rows(list.findViewById(R.id.recycle)).get(row).findViewById(R.id.cardView2).performClick();
        return next(list);
    }

    private static String forms(Activity list) {
        List<String> names = new ArrayList<>();
        // Each row's txt_id_code reads like "Form_1". The names are joined in row order.
        for (View row : rows(list.findViewById(R.id.recycle))) names.add(text(row, R.id.txt_id_code));
        return String.join(",", names);
    }

    /** The picture files the app keeps under FMS/Uploads/{@code folder}, by name. */
    private static String files(String folder) {
        // list() gives null when the folder does not exist, which is mapped to an empty list and
        // printed as "[]".
        String[] names = new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/" + folder).list();
        List<String> list = names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list.toString();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Taps the first submitted job; a second later its one form, or its list of forms, opens. */
    private Activity openSubmitted(Activity submitted) {
        rows(submitted.findViewById(R.id.recycle)).get(0).findViewById(R.id.cardView2).performClick();
        // The screen is started only after a delay, so the clock is moved one second before next()
        // looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(submitted);
    }

    /** Taps the view and checks the message shown. */
    private static void says(Activity form, int id, String message) {
        click(form, id);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Choose Photos, then the camera (a picture written where it asks) or the gallery; Save in the mark-up dialog. */
    private void photo(Activity form, boolean camera, int color) throws Exception {
        final RecyclerView photos = form.findViewById(R.id.recycle);
        // Before the first photo the grid may have no adapter yet, which counts as zero photos.
        final int before = photos.getAdapter() == null ? 0 : photos.getAdapter().getItemCount();
        click(form, R.id.btn_choose_photos);
        // In the source dialog, item 0 is the camera and item 1 the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(camera ? 0 : 1);
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        Intent answer = null;
        if (camera) {
            // The camera returns no data: the picture is written to the path the app passed as
            // EXTRA_OUTPUT, and the result intent stays null.
            writePicture(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), color);
        } else {
            // For the gallery, the picture is written to the cache dir and its file URI is
            // returned as the result data.
            answer = new Intent().setData(Uri.fromFile(writePicture(new File(form.getCacheDir(), "picked.jpg"), color)));
        }
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle(); // lays out the mark-up dialog
        saveMarkUp();
        // The photo counts as added only when the grid shows exactly one more item than before.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return photos.getAdapter() != null && photos.getAdapter().getItemCount() == before + 1;
            }
        });
    }

    /** Logs in as the seeded RECCE user and waits until the dashboard has copied the server's data. */
    private DashBoardActivity dashboard() {
        // Logs in with the seeded RECCE credentials.
        final DashBoardActivity dashboard = login(launch(), "recce1", "recce@123");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                DatabaseHelper db = db();
                // Waits on every table the tests read: the rec count of 5, client C002's job, job
                // 1006's sub-form, the categories and product P07. Each one is copied separately,
                // so one filled table does not show that the others are done.
                return "5".equals(text(dashboard.getWindow().getDecorView(), R.id.rec_count))
                        && db.getjob("recce1", "C002").size() == 1 && db.getSubForms("1006").size() == 1
                        && !db.getCategory().isEmpty() && !db.getProductName("P07").isEmpty();
            }
        });
        return dashboard;
    }

    /** Recce tile, then the client at this row of the local list: its job list. */
    private Activity jobs(Activity dashboard, int client) {
        click(dashboard, R.id.cardView_rec);
        final Activity clients = next(dashboard);
        assertTrue(clients instanceof ClientsActivityMerge);
        final RecyclerView sales = clients.findViewById(R.id.recycle_ol);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sales.getAdapter() != null;
            }
        });
        // The online list must hold its two entries before the local list is used.
        assertEquals(2, sales.getAdapter().getItemCount());
        // The tap goes to the local client list, recycle_off, at the given row.
        rows(clients.findViewById(R.id.recycle_off)).get(client).findViewById(R.id.rel).performClick();
        Activity jobs = next(clients);
        assertTrue(jobs instanceof RecceJobActivity);
        return jobs;
    }

    private static String ids(Activity jobs) {
        List<String> ids = new ArrayList<>();
        // Job rows show their ID in txt_jobsubid, joined in row order, for example "1001,1002".
        for (View row : rows(jobs.findViewById(R.id.recycle))) ids.add(text(row, R.id.txt_jobsubid));
        return String.join(",", ids);
    }

    /** Lays the list out as a screen would and returns its row views. */
    private static List<View> rows(RecyclerView list) {
        // A RecyclerView only creates children for rows that fit its laid-out area, so a 480 x
        // 4000 pixel layout is forced to hold every row the tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        // Only rows that have laid-out children are returned, so an unlaid list would give none.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static View header(Activity dashboard) {
        return ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static String counts(Activity dashboard) {
        View v = dashboard.getWindow().getDecorView();
        // Order: rec, new rec, revisit, submitted, pending file count, for example "5,0,2,1,1".
        return text(v, R.id.rec_count) + "," + text(v, R.id.new_rec_count) + "," + text(v, R.id.new_rec_revisit_count)
                + "," + text(v, R.id.sub_count) + "," + text(v, R.id.file_cnt);
    }

    private DatabaseHelper db;

    private DatabaseHelper db() {
        // One helper is created lazily per test instance and reused by all db() calls.
        if (db == null) db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        return db;
    }
}
