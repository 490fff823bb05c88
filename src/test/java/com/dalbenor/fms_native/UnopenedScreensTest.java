/*
 * Each test logs in as fr1 through loggedIn and sets the preference keys a screen reads, such as
 * cd_source, client_code, source and source_1. It then opens the screen with Robolectric through
 * open, which runs the main looper for about three seconds so replies and lists can settle. Job,
 * form and photo data come from what fr1's login synced into the local database, read through the
 * lazily made db helper, and from the inherited server object. column binds every adapter position
 * into a new view holder, so rows that are not laid out are read too. tapFirst catches the intent
 * a row tap starts, so a following screen can be opened with those extras. Several tests reuse
 * FabricRecceTest's static photo and sync helpers.
 */
package com.dalbenor.fms_native;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dalbenor.fms_native.activity.ShimmerRecyclerview;
import com.dalbenor.fms_native.activity.fabricator.ProductListActivityF;
import com.dalbenor.fms_native.activity.reccefabricator.CreateFormActivity;
import com.dalbenor.fms_native.activity.reccefabricator.CreateRecceRevisit;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.activity.reccefabricator.FormsActivityList;
import com.dalbenor.fms_native.activity.reccefabricator.CreateSalesRecceActivity;
import com.dalbenor.fms_native.activity.reccefabricator.RecceJobActivity;
import com.dalbenor.fms_native.activity.reccefabricator.RecceRevisitFormActivityList;
import com.dalbenor.fms_native.activity.reccefabricator.RecceRevisitJobActivity;
import com.dalbenor.fms_native.activity.reccefabricator.RecceSalesFormActivityList;
import com.dalbenor.fms_native.activity.reccefabricator.RecceSalesJobActivity;
import com.dalbenor.fms_native.activity.reccefabricator.SubmittedJobsActivity;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens nothing in the code opens, each opened directly with what it reads (preferences,
 * extras, the local database after fr1's login) and showing its data.
 */
public class UnopenedScreensTest extends RecceScreens {

    @Test
    public void clientsDemoTabsShowStoredAndSalesClients() {
        loggedIn("Recce");
        // The recce and reccefabricator copies of the screen must both pass the same checks.
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(
                com.dalbenor.fms_native.activity.recce.ClientsActivityDemo.class,
                com.dalbenor.fms_native.activity.reccefabricator.ClientsActivityDemo.class)) {
            Activity demo = open(screen, new Intent());
            List<Fragment> tabs = ((FragmentActivity) demo).getSupportFragmentManager().getFragments();
            // the stored client with its two recce jobs, the server's sales client with its one
            assertEquals(Arrays.asList("C004 2"), clients(tabs.get(0).getView().findViewById(R.id.recycle)));
            // The second tab lists the sales client with its one job.
            assertEquals(Arrays.asList("C004 1"), clients(tabs.get(1).getView().findViewById(R.id.recycle)));
        }
    }

    @Test
    public void clientsSalesListsTheSalesClients() {
        loggedIn("Recce");
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(
                com.dalbenor.fms_native.activity.recce.ClientsActivitySales.class,
                com.dalbenor.fms_native.activity.reccefabricator.ClientsActivitySales.class)) {
            Activity sales = open(screen, new Intent());
            // Each entry joins a client code and its job count, so "C004 1" is client C004 with
            // one job.
            assertEquals(Arrays.asList("C004 1"), clients(sales.findViewById(R.id.recycle)));
        }
    }

    @Test
    public void recceClientsJobListsTheClientsStoredJobs() {
        loggedIn("Recce");
        // client_code picks the client whose stored jobs are listed. Here both copies show jobs
        // 3001 and 3002 in that order.
        prefs().putString("client_code", "C004").commit();
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(
                com.dalbenor.fms_native.activity.recce.RecceClientsJobActivity.class,
                com.dalbenor.fms_native.activity.reccefabricator.RecceClientsJobActivity.class)) {
            Activity jobs = open(screen, new Intent());
            assertEquals(Arrays.asList("3001", "3002"), column(jobs.findViewById(R.id.recycle), R.id.txt_jobsubid));
        }
    }

    @Test
    public void recceJobCopiesShowTheirJobsAndForms() throws Exception {
        loggedIn("Recce");
        // source is set to submitted before either job screen is opened. The submitted list then
        // shows only job 3006.
        prefs().putString("client_code", "C004").putString("source", "submitted").commit();
        Activity jobs = open(RecceJobActivity.class, new Intent());
        assertEquals(Arrays.asList("3001", "3002"), column(jobs.findViewById(R.id.recycle), R.id.txt_jobsubid));
        Activity submitted = open(SubmittedJobsActivity.class, new Intent());
        assertEquals(Arrays.asList("3006"), column(submitted.findViewById(R.id.recycle), R.id.txt_jobsubid));
        // The submitted job and its first form come from the local database and are passed as the
        // job_master and job_details extras.
        JobMaster job = db().getSubmittedjob("fr1", "3006").get(0);
        Activity forms = open(FormsActivityList.class, new Intent().putExtra("job_master", job));
        assertEquals(1, ((RecyclerView) forms.findViewById(R.id.recycle)).getAdapter().getItemCount());
        JobDetails form = db().getSubForms("3006").get(0);
        Activity read = open(CreateFormActivity.class, new Intent().putExtra("job_master", job).putExtra("job_details", form));
        assertEquals("12", text(read.getWindow().getDecorView(), R.id.et_width));
        // the photo grid drawn again once the connection is gone
        offline();
        // Rebinding after offline() makes the photo row draw again without the server. The name
        // joins job 3006, form 5007 and index 0.
        list(read).getAdapter().notifyDataSetChanged();
        assertEquals("3006_5007_R_0.jpg", text(row(list(read), 0), R.id.name));
    }

    /** The recce copy's final submit, answered only after three ticks of its poller, is sent once. */
    @Test
    public void recceCopySendsItsFinalSubmitOnceWhileTheReplyIsSlow() throws Exception {
        final Activity form = savedRecceCopyForm();
        // The local details and images of job 3001 are cleared once the submit has started, so the
        // test waits for both counts to reach zero.
        click(form, R.id.btn_submit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return db().getJobDetailsIdCount("3001") == 0 && db().getRecceImagesCount("3001") == 0;
            }
        });
        // The main looper is advanced three seconds while this thread holds the server object's
        // lock. Only code that synchronizes on that same object is held back meanwhile.
        synchronized (server) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // calls counts the requests to that endpoint. A second submit sent during the slow reply
        // would make it 2.
        assertEquals(1, server.calls("submitJob.php"));
    }

    /** The recce copy's certificate file is gone at the submit: the user is told, and the job is not closed without it. */
    @Test
    public void recceCopyDoesNotCloseAJobWhoseCertificateFileIsGone() throws Exception {
        Activity form = savedRecceCopyForm();
        // The delete must succeed, which proves the certificate was stored at this path before the
        // submit.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/3001/Certificate/3001_RecceCert.jpg").delete());
        click(form, R.id.btn_submit);
        waitForToast("Image not uploaded");
        // Three seconds of looper time pass, and still no submit request is made and the job stays
        // Recce_Pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, server.calls("submitJob.php"));
        assertEquals("Recce_Pending", job("3001").get("CURRENT_STATUS"));
    }

    /** fr1's job 3001 in the recce copy's form list: a new form, filled with a photo and the certificate, and saved. */
    private Activity savedRecceCopyForm() throws Exception {
        loggedIn("Recce");
        // The location is set before the form list opens, so the saved form can pick it up.
        setLocation(16.70, 74.24);
        // The job_master extra is fr1's first stored job of C004, which is job 3001.
        Activity forms = open(FormsActivityList.class, new Intent().putExtra("job_master", db().getjob("fr1", "C004").get(0)));
        click(forms, R.id.fab_add);
        final Activity blank = next(forms);
        // the form reopens itself with the photo
        FabricRecceTest.takePhoto(blank);
        // The blank screen finishes when it reopens, and the reopened form is taken with next.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return blank.isFinishing();
            }
        });
        Activity form = next(blank);
        fill(form, "Glow Sign Board", "Flex Face", "6", "1");
        certificate(form);
        click(form, R.id.btn_save);
        // The save's toast is read straight away, without waiting.
        assertEquals("Data Save Successfully!!1", ShadowToast.getTextOfLatestToast());
        return form;
    }

    @Test
    public void revisitCopiesShowTheRevisitJobAndItsForm() {
        Activity form = revisitCopyForm();
        assertEquals("Shop front", text(form.getWindow().getDecorView(), R.id.et_remark));
    }

    /** A photo added to the revisit copy's form: the form comes back showing it, though the server is slow to store it. */
    @Test
    public void revisitCopyComesBackWithAnAddedPhotoOnceItIsStored() throws Exception {
        Activity form = revisitCopyForm();
        click(form, R.id.btn_choose_photos);
        FabricRecceTest.camera(form);
        // Idling the looper delivers the camera result before saveMarkUp runs against the slow
        // server.
        shadowOf(Looper.getMainLooper()).idle();
        withSlowServer(new Callable<Void>() {
            public Void call() {
                saveMarkUp();
                return null;
            }
        });
        form = waitForNext(form);
        // The reopened form lists two photos: the stored one and the new one.
        assertEquals(2, list(form).getAdapter().getItemCount());
    }

    /** fr1's revisit job 3003 in the revisit copies: its list shows it, its form list its one form, which is opened. */
    private Activity revisitCopyForm() {
        loggedIn("Revisit");
        prefs().putString("client_code", "C004").commit();
        Activity jobs = open(RecceRevisitJobActivity.class, new Intent());
        RecyclerView list = jobs.findViewById(R.id.recycle);
        assertEquals(Arrays.asList("3003"), column(list, R.id.txt_jobsubid));
        // The intent a row tap would start is caught, and its extras open both the form list and
        // the form.
        Intent opened = tapFirst(jobs, list);
        Activity forms = open(RecceRevisitFormActivityList.class, new Intent().putExtras(opened));
        // Job 3003 has a single form, Form_5005.
        assertEquals(Arrays.asList("Form_5005"), column(forms.findViewById(R.id.recycle), R.id.txt_id_code));
        return open(CreateRecceRevisit.class, new Intent().putExtras(opened));
    }

    @Test
    public void aNewRevisitFormWithACameraPhotoIsSavedWithThePhoto() throws Exception {
        loggedIn("Revisit");
        prefs().putString("client_code", "C004").commit();
        Activity jobs = open(RecceRevisitJobActivity.class, new Intent());
        Intent opened = tapFirst(jobs, jobs.findViewById(R.id.recycle));
        Activity forms = open(RecceRevisitFormActivityList.class, new Intent().putExtras(opened));
        click(forms, R.id.fab_add);
        Activity form = next(forms);
        backlitBox(form);
        FabricRecceTest.takePhoto(form);
        // savedWithOnePhoto returns the server's row for the new form.
        Map<String, String> added = savedWithOnePhoto(form, "3003");
        // The expected name is built from the new form's ID, and the file must be under
        // uploads/3003/ in the server's folder.
        String photo = "3003_" + added.get("ID") + "_R_1.jpg";
        assertEquals(photo, added.get("IMG_PATH"));
        assertTrue(new File(server.uploadsDir(), "uploads/3003/" + photo).isFile());
    }

    @Test
    public void salesCopiesShowTheSalesJobItsFormsAndTakeAPhoto() throws Exception {
        loggedIn("Recce");
        prefs().putString("client_code", "C004").commit();
        Activity jobs = open(RecceSalesJobActivity.class, new Intent());
        RecyclerView list = jobs.findViewById(R.id.recycle);
        assertEquals(Arrays.asList("3004"), column(list, R.id.txt_jobsubid));
        Intent opened = tapFirst(jobs, list);
        Activity forms = open(RecceSalesFormActivityList.class, new Intent().putExtras(opened));
        assertEquals(Arrays.asList("Form_5006"), column(forms.findViewById(R.id.recycle), R.id.txt_id_code));
        // source and source_1 must be set before the form opens, because the screen reads them
        // from the preferences.
        prefs().putString("source", "sales_recce").putString("source_1", "new").commit();
        Activity form = open(CreateSalesRecceActivity.class, new Intent().putExtras(opened));
        choose(form, R.id.spn_sub_cat, "Non Lit Board");
        click(form, R.id.btn_choose_photos);
        FabricRecceTest.camera(form);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A new form has no ID yet, so the uploaded name has nothing between the two
                // underscores: 3004__R_1.jpg.
                return new File(server.uploadsDir(), "uploads/3004/3004__R_1.jpg").isFile();
            }
        });
        assertFalse(ShadowToast.showedToast("Image not clicked"));
    }

    /** A gallery photo added to the sales copy's stored form: the form comes back showing it, though the server is slow to store it. */
    @Test
    public void salesCopyComesBackWithAnAddedPhotoOnceItIsStored() throws Exception {
        loggedIn("Recce");
        prefs().putString("client_code", "C004").commit();
        Activity jobs = open(RecceSalesJobActivity.class, new Intent());
        Intent opened = tapFirst(jobs, jobs.findViewById(R.id.recycle));
        Activity forms = open(RecceSalesFormActivityList.class, new Intent().putExtras(opened));
        // The first row of the form list opens the stored form, through the intent that row
        // starts.
        final Activity form = open(CreateSalesRecceActivity.class, new Intent().putExtras(tapFirst(forms, list(forms))));
        withSlowServer(new Callable<Void>() {
            public Void call() throws Exception {
                pickFromGallery(form, 0xff44aa44);
                return null;
            }
        });
        // The reopened form lists the stored photo plus the gallery one.
        assertEquals(2, list(waitForNext(form)).getAdapter().getItemCount());
    }

    @Test
    public void salesCopyDeletesAStoredPhoto() throws Exception {
        loggedIn("Recce");
        prefs().putString("client_code", "C004").commit();
        Activity jobs = open(RecceSalesJobActivity.class, new Intent());
        Intent opened = tapFirst(jobs, jobs.findViewById(R.id.recycle));
        prefs().putString("source", "sales_recce").putString("source_1", "new").commit();
        Activity form = open(CreateSalesRecceActivity.class, new Intent().putExtras(opened));
        row(list(form), 0).findViewById(R.id.delete).performClick();
        yes();
        waitForToast("Image deleted successfully");
        // After row 0 is deleted, the form's IMG_PATH is empty, so the form held no other photo.
        assertEquals("", server.forms("3004").get(0).get("IMG_PATH"));
    }

    @Test
    public void shimmerListShowsItsSixNames() {
        Activity shimmer = open(ShimmerRecyclerview.class, new Intent());
        // The six names must appear in this order and with this exact casing.
        assertEquals(Arrays.asList("Samsung", "nokia", "black berry", "Lenovo", "HTC", "Homor"),
                column(shimmer.findViewById(R.id.recycler_view), R.id.txt_name));
    }

    @Test
    public void productListOpensWithItsJob() {
        // Only the job ID is set. The screen must stay open with nothing else in the job.
        JobMaster job = new JobMaster();
        job.setID("3005");
        Activity products = open(ProductListActivityF.class, new Intent().putExtra("job_master", job));
        assertFalse(products.isFinishing());
    }

    /** Taps the list's first row and returns the intent of the screen it starts. */
    private Intent tapFirst(final Activity screen, RecyclerView list) {
        // Row 0 must already be laid out. An empty list gives a null holder and a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel).performClick();
        // A one-element array lets the anonymous Callable hand the intent back.
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each call takes the next started intent off the shadow's queue, so polling stops
                // at the first intent found.
                started[0] = shadowOf(screen).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Logs in as fr1, waits for the sync and leaves cd_source as the dashboard's tile would. */
    private void loggedIn(String cdSource) {
        // synced returns the Callable that waitFor polls until fr1's sync is done.
        waitFor(FabricRecceTest.synced((DashBoardActivityFR) login(launch(), "fr1", "fr@123")));
        // The tests use Recce and Revisit as cd_source values.
        prefs().putString("cd_source", cdSource).commit();
    }

    private static android.content.SharedPreferences.Editor prefs() {
        // Each call returns a new editor, and callers must commit it.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    private DatabaseHelper db;

    /**
     * A helper is made on first use and reused for the rest of the test.
     */
    private DatabaseHelper db() {
        if (db == null) db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        return db;
    }

    /** Opens the screen and lets its server replies and lists arrive. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume before the looper is run.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The loop runs for three seconds of wall time and advances the looper 50 ms per turn. For
        // example, 60 turns advance 3 s, but a slower machine makes fewer turns and advances less
        // looper time.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return activity;
    }

    /** Each client row's code and job count. */
    private static List<String> clients(RecyclerView list) {
        List<String> codes = column(list, R.id.txt_code);
        List<String> counts = column(list, R.id.txt_count);
        // Codes and counts are paired by position, so C004 with count 2 becomes "C004 2".
        for (int i = 0; i < codes.size(); i++) codes.set(i, codes.get(i) + " " + counts.get(i));
        return codes;
    }

    /** The text of view {@code id} in each row of the list, as its adapter binds them. */
    @SuppressWarnings("unchecked")
    static List<String> column(RecyclerView list, int id) {
        // The unchecked cast lets any adapter's holders be created and bound generically.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> values = new ArrayList<>();
        // A list with no adapter gives an empty result.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A new holder of each position's view type is bound, so rows that are not laid out
            // are read too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            values.add(text(row.itemView, id));
        }
        return values;
    }
}
