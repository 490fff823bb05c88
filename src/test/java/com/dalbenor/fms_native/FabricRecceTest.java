/*
 * Exercises the FabricRECCE role end to end under Robolectric against a local test server,
 * checking dashboard counts, local database rows, picture files on external storage and what the
 * server received. Each test starts from dashboard(), which logs in as fr1 and polls until the
 * synced() condition holds, then taps tiles and list rows, fills forms through choose and type,
 * and submits. Camera and gallery are answered by reading the intent the activity started and
 * returning a result with a picture file written by the test. Several tests switch offline and
 * online around a submit to exercise the pending-upload badge. Asynchronous work is awaited by
 * passing Callables to waitFor or waitForTicking.
 */
package com.dalbenor.fms_native;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalbenor.fms_native.activity.LoginActivity;
import com.dalbenor.fms_native.activity.ProfileActivity;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.activity.reccefabricator.SubmittedJobActivityFR;
import com.dalbenor.fms_native.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FabricRECCE role (activity/reccefabricator/), from a login as fr1. */
public class FabricRecceTest extends RecceScreens {

    @Test
    public void dashboardSyncsBothKindsAndItsDrawerWorks() throws Exception {
        // The five numbers follow counts(): 3 recce jobs, 0 new recces, 1 revisit, 1 fabric job
        // and 2 submitted jobs, as stored by the first login's sync.
        assertEquals("3,0,1,1,2", counts(dashboard()));
        offline();
        // Relaunched with no server reachable, the app opens on the role's dashboard and shows the
        // same counts, so they come from what the first sync kept.
        DashBoardActivityFR dashboard = (DashBoardActivityFR) launch();
        assertEquals("3,0,1,1,2", counts(dashboard));
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        assertEquals("Arjun Patil", text(nav.getHeaderView(0), R.id.name));
        assertEquals("fr1@fieldjobs.example", text(nav.getHeaderView(0), R.id.email));
        // performIdentifierAction fires the drawer item as if it were selected, without opening
        // the drawer first.
        nav.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        assertTrue(next(dashboard) instanceof ProfileActivity);
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertTrue(next(dashboard) instanceof LoginActivity);
        // A fresh launch after logout lands on the login screen, so the logout ended the session
        // that the launch at the top of this test reused.
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void recceJobFilledAndSubmitted() throws Exception {
        final Activity form = recceForm(dashboard());
        // A location is set before each recce submit in these tests.
        setLocation(16.70, 74.24);
        click(form, R.id.btn_submit);
        // Submission does not finish the form synchronously, so the test polls until the form is
        // finishing before moving on.
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        next(form);
        assertEquals("Recce_submit", job("3001").get("CURRENT_STATUS"));
        Map<String, String> item = server.forms("3001").get(0);
        // Six fields are joined and checked at once: SC01 and P01 for the chosen "Glow Sign Board"
        // and "Flex Face", 6 by 3 as typed, and photo and certificate names built from job 3001,
        // item 1, the letter R and photo index 0.
        assertEquals("SC01|P01|6|3|3001_1_R_0.jpg|3001_RecceCert.jpg", item.get("PROD_SUBCATEGORY") + "|" + item.get("PRODUCT")
                + "|" + item.get("WIDTH") + "|" + item.get("HEIGHT") + "|" + item.get("IMG_PATH") + "|" + item.get("RECCE_CERT"));
        // The photo is stored under the job's folder and the certificate under its Certificate
        // subfolder.
        assertTrue(new File(server.uploadsDir(), "uploads/3001/3001_1_R_0.jpg").isFile());
        assertTrue(new File(server.uploadsDir(), "uploads/3001/Certificate/3001_RecceCert.jpg").isFile());
        assertEquals(1, server.calls("submitJob.php"));
    }

    /** A job done offline whose photo file is gone when the badge is tapped: the photo is not sent, the job not closed. */
    @Test
    public void aDoneJobWhosePhotoFileIsGoneIsNotClosedFromTheBadge() throws Exception {
        DashBoardActivityFR dashboard = dashboard();
        offline();
        setLocation(16.70, 74.24);
        Activity form = recceForm(dashboard);
        click(form, R.id.btn_submit);
        next(form);
        dashboard = (DashBoardActivityFR) launch();
        // The photo is kept locally at FMS/Uploads/<job>/<item>/<name>; deleting it before going
        // online leaves the done job without its picture.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/3001/1/3001_1_R_0.jpg").delete());
        online();
        // rel_count is the pending badge whose tap uploads jobs finished offline.
        click(dashboard, R.id.rel_count);
        waitForToast("Image not uploaded");
        // Three more seconds pass after the toast so that any delayed submit would have run before
        // the zero count below is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, server.calls("submitJob.php"));
        assertEquals("Recce_Pending", job("3001").get("CURRENT_STATUS"));
    }

    /** An unsuccessful visit done offline has no certificate: the badge submits it all the same. */
    @Test
    public void anUnsuccessfulVisitDoneOfflineIsSubmittedFromTheBadge() throws Exception {
        DashBoardActivityFR dashboard = dashboard();
        offline();
        setLocation(16.70, 74.24);
        Activity form = recceJob(dashboard);
        // The visit is marked "Unsuccessful" and no photo or certificate is supplied; only the
        // subcategory and product are chosen before saving.
        choose(form, R.id.spn_vs, "Unsuccessful");
        choose(form, R.id.spn_sub_cat, "Glow Sign Board");
        choose(form, R.id.spn_pro_type, "Flex Face");
        click(form, R.id.btn_save);
        click(form, R.id.btn_submit);
        next(form);
        dashboard = (DashBoardActivityFR) launch();
        online();
        click(dashboard, R.id.rel_count);
        // Success here is the job reaching Recce_submit; no call count is checked.
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return job("3001").get("CURRENT_STATUS").equals("Recce_submit");
            }
        });
    }

    /**
     * A recce job done offline is uploaded from the pending badge, once, although the user goes on
     * to finish a new recce offline while it uploads; that one waits under the badge until tapped.
     */
    @Test
    public void pendingBadgeUploadsADoneJobOnce() throws Exception {
        DashBoardActivityFR dashboard = dashboard();
        offline();
        setLocation(16.70, 74.24);
        Activity form = recceForm(dashboard);
        click(form, R.id.btn_submit);
        Activity jobs = next(form);
        // Backing out through the jobs and clients lists returns to the dashboard, whose badge
        // then shows the one job waiting.
        click(jobs, R.id.back);
        Activity clients = next(jobs);
        click(clients, R.id.back);
        dashboard = next(clients);
        assertEquals("1", text(dashboard.findViewById(android.R.id.content), R.id.file_cnt));
        online();
        click(dashboard, R.id.rel_count);
        // Going offline right after the tap makes the second recce happen offline while the first
        // tap's upload is still under way.
        offline();
        form = newRecceWithPhoto(dashboard);
        chooseCertificate(form, "M1");
        click(form, R.id.btn_save);
        click(form, R.id.btn_submit);
        dashboard = next(form);
        // The badge reads 2: the first job is still counted and the new recce is added.
        assertEquals("2", text(dashboard.findViewById(android.R.id.content), R.id.file_cnt));
        online();
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return job("3001").get("CURRENT_STATUS").equals("Recce_submit");
            }
        });
        // the reply marks the job uploaded here too, so the next tap leaves it alone
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return count("select * from job_master where ID = '3001' AND STATUS = 'Done'") == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only one submit was made for 3001 although the badge held a second job, and its form
        // names the 3001 photo.
        assertEquals(1, server.calls("submitJob.php"));
        assertEquals("3001_1_R_0.jpg", server.forms("3001").get(0).get("IMG_PATH"));
        // the new recce, tapped in turn, becomes a job on the server and is submitted once too
        click(dashboard, R.id.rel_count);
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return last(server.jobs()).get("CURRENT_STATUS").equals("Recce_submit");
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, server.calls("submitJob.php"));
        // The new job's photo name keeps the local M1 prefix although the job has a server ID.
        assertEquals("M1_2_R_0.jpg", server.forms(last(server.jobs()).get("ID")).get(0).get("IMG_PATH"));
        // the final-submit pollers have stopped with their jobs uploaded
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void revisitFormAdded() throws Exception {
        DashBoardActivityFR dashboard = dashboard();
        click(dashboard, R.id.cardView_rec_re);
        Activity clients = next(dashboard);
        tapRow(clients, R.id.rel);
        Activity jobs = next(clients);
        tapRow(jobs, R.id.rel);
        Activity form = waitForNext(jobs);
        // "Shop front" is the remark synced for revisit job 3003, shown before anything is edited.
        assertEquals("Shop front", text(form.getWindow().getDecorView(), R.id.et_remark));
        click(form, R.id.back);
        // Leaving the form asks for confirmation; after yes, a list of the job's forms opens, and
        // its add button starts a blank form.
        yes();
        Activity forms = next(form);
        click(forms, R.id.fab_add);
        form = next(forms);
        backlitBox(form);
        addPhoto(form, 0xffaa4444);
        Map<String, String> added = savedWithOnePhoto(form, "3003");
        // The photo name is built from job 3003 and the ID the saved item got, so it is computed
        // from the saved row rather than fixed.
        String photo = "3003_" + added.get("ID") + "_R_1.jpg";
        assertEquals("P02|5|2|" + photo, added.get("PRODUCT") + "|" + added.get("WIDTH") + "|" + added.get("HEIGHT") + "|" + added.get("IMG_PATH"));
        assertTrue(new File(server.uploadsDir(), "uploads/3003/" + photo).isFile());
    }

    @Test
    public void newRecceSubmitted() throws Exception {
        DashBoardActivityFR dashboard = dashboard();
        final Activity form = newRecceWithPhoto(dashboard);
        chooseCertificate(form, "M1");
        click(form, R.id.btn_save);
        // The expected toast ends in 1 here and in recceForm; the fabric product form's toast has
        // no trailing 1.
        assertEquals("Data Save Successfully!!1", ShadowToast.getTextOfLatestToast());
        setLocation(16.70, 74.24);
        click(form, R.id.btn_submit);
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        DashBoardActivityFR back = next(form);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, server.calls("submitJob.php"));
        Map<String, String> job = last(server.jobs());
        // STORE is the text typed in fillNewRecce; the certificate keeps the local M1 name
        // although the job now has a server ID.
        assertEquals("Orchid Traders Ring Road|Recce_submit|M1_RecceCert.jpg",
                job.get("STORE") + "|" + job.get("CURRENT_STATUS") + "|" + job.get("RECCE_CERT"));
        Map<String, String> item = server.forms(job.get("ID")).get(0);
        assertEquals("SC01|P01|6|3|M1_1_R_0.jpg", item.get("PROD_SUBCATEGORY") + "|" + item.get("PRODUCT") + "|"
                + item.get("WIDTH") + "|" + item.get("HEIGHT") + "|" + item.get("IMG_PATH"));
        // Files go under the server job ID's folder, but their names still start with M1.
        assertTrue(new File(server.uploadsDir(), "uploads/" + job.get("ID") + "/M1_1_R_0.jpg").isFile());
        assertTrue(new File(server.uploadsDir(), "uploads/" + job.get("ID") + "/Certificate/M1_RecceCert.jpg").isFile());
        // The recce tab of Submitted then lists 3006, stored by the first sync, and the new job.
        assertEquals(Arrays.asList("3006", job.get("ID")), submitted(back, 0, 2));
    }

    @Test
    public void newRecceAbandonedWithBack() throws Exception {
        DashBoardActivityFR dashboard = dashboard();
        Activity form = newRecceWithPhoto(dashboard);
        // Saved without a certificate, then abandoned: back and yes leave the form.
        click(form, R.id.btn_save);
        click(form, R.id.back);
        yes();
        Activity list = next(form);
        // The list left behind still shows the one saved item until it too is left with back and
        // yes.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycle)).getAdapter().getItemCount());
        click(list, R.id.back);
        yes();
        assertTrue(next(list) instanceof DashBoardActivityFR);
        // Abandoning the new recce removes its photo folder and all its rows.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/M1").exists());
        // Each string is a table and its key column; appending " = 'M1'" gives queries such as
        // "select * from job_master where ID = 'M1'", and the string is also the assertion
        // message.
        for (String table : new String[]{"job_master where ID", "job_details where JOB_SUB_ID", "recce_img where JOB_SUB_ID"}) {
            assertEquals(table, 0, count("select * from " + table + " = 'M1'"));
        }
    }

    @Test
    public void aPhotoTakenAfterADeleteGetsTheNextNumber() throws Exception {
        DashBoardActivityFR dashboard = dashboard();
        Activity form = newRecceWithPhoto(dashboard);
        takePhoto(form);
        waitForRows(list(form), 2);
        for (int i = 0; i < 2; i++) {
            // The row holding M1_1_R_0.jpg is searched for in both positions, since the list's
            // order is not assumed.
            if (text(row(list(form), i), R.id.name).equals("M1_1_R_0.jpg")) row(list(form), i).findViewById(R.id.delete).performClick();
        }
        yes();
        waitForRows(list(form), 1);
        // The photo taken after the delete is numbered 2, after the remaining R_1, so index 0 is
        // not reused; the folder then holds R_1 and R_2.
        takePhoto(form);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count("select * from recce_img where JOB_SUB_ID = 'M1'") == 2;
            }
        });
        String[] photos = new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/M1/1").list();
        // File.list gives no guaranteed order, so the names are sorted before comparing.
        Arrays.sort(photos);
        assertEquals("[M1_1_R_1.jpg, M1_1_R_2.jpg]", Arrays.toString(photos));
        waitForRows(list(form), 2);
    }

    @Test
    public void submittedJobsInTwoTabs() {
        DashBoardActivityFR dashboard = dashboard();
        click(dashboard, R.id.cardView_sub);
        SubmittedJobActivityFR submitted = next(dashboard);
        // Idling the main looper lets both tab fragments create their views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = submitted.getSupportFragmentManager().getFragments();
        Activity form = openFound(submitted, tabs.get(0).getView(), "3006");
        assertEquals("Signange|12", text(form.getWindow().getDecorView(), R.id.spn_cat) + "|" + text(form.getWindow().getDecorView(), R.id.et_width));
        // A submitted recce opens read-only: 3006 shows its category and width, and the save
        // button is gone.
        assertEquals(View.GONE, form.findViewById(R.id.btn_save).getVisibility());
        // A submitted fabric job opens a list of products, and its first row opens one product,
        // also read-only.
        Activity products = openFound(submitted, tabs.get(1).getView(), "3007");
        openRow(products.findViewById(R.id.recycle));
        Activity product = next(products);
        assertEquals("4 Feet", text(product.getWindow().getDecorView(), R.id.et_width));
        assertEquals(View.GONE, product.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void fabricJobPhotographedAndSubmitted() throws Exception {
        DashBoardActivityFR dashboard = dashboard();
        click(dashboard, R.id.cardView_fab);
        Activity clients = next(dashboard);
        tapRow(clients, R.id.rel);
        Activity jobs = next(clients);
        tapRow(jobs, R.id.rel);
        Activity products = next(jobs);
        // Both products of job 3005 get a photo and a quantity of 1 and are saved; the first
        // returns to the list with back and yes, the second submits the whole job.
        for (int i = 0; i < 2; i++) {
            RecyclerView list = products.findViewById(R.id.recycle);
            // The short idle lets the RecyclerView lay out its rows;
            // findViewHolderForAdapterPosition returns null for a row that is not laid out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cardView2).performClick();
            Activity product = reopened(next(products));
            type(product, R.id.et_picqty, "1");
            click(product, R.id.btn_save);
            assertEquals("Data Save Successfully!!", ShadowToast.getTextOfLatestToast());
            if (i == 1) {
                click(product, R.id.btn_submit);
                // Submitting the fabric job asks for confirmation first.
                yes();
                waitForTicking(new Callable<Boolean>() {
                    public Boolean call() {
                        return product.isFinishing();
                    }
                });
                dashboard = next(product);
            } else {
                click(product, R.id.back);
                yes();
                products = next(product);
            }
        }
        assertEquals("Fabrication_Done", job("3005").get("CURRENT_STATUS"));
        for (Map<String, String> item : server.products("3005")) {
            // Fabric photos are named from job 3005, the product's ID, the letter F and index 0.
            String photo = "3005_" + item.get("ID") + "_F_0.jpg";
            assertEquals("1|" + photo, item.get("FABRIC_QTY") + "|" + item.get("FABRIC_IMAGE"));
            assertTrue(new File(server.uploadsDir(), "uploads/3005/" + photo).isFile());
        }
        // The fabric tab then lists the newly submitted 3005 beside the synced 3007.
        assertEquals(Arrays.asList("3005", "3007"), submitted(dashboard, 1, 2));
    }

    // ---- steps ----

    /** The tiles' counts: recce, new recce, revisit, fabric, submitted. */
    private static String counts(Activity dashboard) {
        // android.R.id.content is the root of the activity's own views, so every tile's count can
        // be found beneath it.
        View screen = dashboard.findViewById(android.R.id.content);
        return text(screen, R.id.rec_count) + "," + text(screen, R.id.new_rec_count) + "," + text(screen, R.id.new_rec_revisit_count)
                + "," + text(screen, R.id.fab_count) + "," + text(screen, R.id.sub_count);
    }

    /** Searches a submitted-jobs tab for the job ID, checks it is the one row, and opens it. */
    private Activity openFound(Activity screen, View tab, String id) {
        ((EditText) tab.findViewById(R.id.et_search)).setText(id);
        tab.findViewById(R.id.iv_search).performClick();
        RecyclerView list = tab.findViewById(R.id.recycle);
        // The short idle lets the filtered list lay out before its single row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(id, text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txt_jobsubid));
        openRow(list);
        // The clock is advanced 1.1 seconds before next(screen) so that a delayed start of the
        // row's screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return next(screen);
    }

    static void openRow(RecyclerView list) {
        // The first row must already be laid out, or findViewHolderForAdapterPosition returns
        // null.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView2).performClick();
    }

    /** The job IDs the Submitted tile's tab lists (0 recce, 1 fabric) once the sync stored {@code n}. */
    private List<String> submitted(final DashBoardActivityFR dashboard, final int tab, final int n) {
        // The local database is polled until fr1's submitted list of the chosen kind holds n jobs:
        // getSubmittedjob for recce, getSubmittedjobF for fabric.
        final DatabaseHelper db = new DatabaseHelper(dashboard);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (tab == 0 ? db.getSubmittedjob("fr1") : db.getSubmittedjobF("fr1")).size() == n;
            }
        });
        click(dashboard, R.id.cardView_sub);
        Activity screen = next(dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = ((SubmittedJobActivityFR) screen).getSupportFragmentManager().getFragments().get(tab);
        // The IDs are sorted so the result does not depend on the adapter's order.
        List<String> ids = UnopenedScreensTest.column(fragment.getView().findViewById(R.id.recycle), R.id.txt_jobsubid);
        Collections.sort(ids);
        return ids;
    }

    /** Takes a photo on the product form, which then reopens itself with the photo shown. */
    private Activity reopened(final Activity product) throws Exception {
        // The photo makes the product form finish; the test waits for that and takes the activity
        // it started in its place.
        takePhoto(product);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return product.isFinishing();
            }
        });
        Activity again = next(product);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return again;
    }

    /** Taps the first row of the screen's list (its view {@code id}) once the list is filled. */
    void tapRow(Activity screen, int id) {
        final RecyclerView list = screen.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is only checked for being set; the idle that follows lets its rows
                // lay out.
                return list.getAdapter() != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
    }

    /** Recce tile, client C004, job 3001: its form. */
    private Activity recceJob(DashBoardActivityFR dashboard) {
        click(dashboard, R.id.cardView_rec);
        Activity clients = next(dashboard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Clients come from the recycle_off list, not recycle, and its first row is taken.
        RecyclerView local = clients.findViewById(R.id.recycle_off);
        local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel).performClick();
        Activity jobs = next(clients);
        tapRow(jobs, R.id.rel);
        return next(jobs);
    }

    /** The form of recceJob filled, with a photo and the certificate, and saved. */
    private Activity recceForm(DashBoardActivityFR dashboard) throws Exception {
        Activity form = recceJob(dashboard);
        choose(form, R.id.spn_sub_cat, "Glow Sign Board");
        choose(form, R.id.spn_pro_type, "Flex Face");
        type(form, R.id.et_width, "6");
        type(form, R.id.et_height, "3");
        choose(form, R.id.spn_type, "Feet");
        choose(form, R.id.spn_type1, "Feet");
        type(form, R.id.et_quant, "1");
        choose(form, R.id.spn_vs, "Visit Done");
        takePhoto(form);
        waitForRows(list(form), 1);
        chooseCertificate(form, "3001");
        click(form, R.id.btn_save);
        assertEquals("Data Save Successfully!!1", ShadowToast.getTextOfLatestToast());
        return form;
    }

    /** New Recce tile; the form filled as fillNewRecce, with one photo taken. */
    Activity newRecceWithPhoto(Activity dashboard) throws Exception {
        click(dashboard, R.id.cardView_new_rec);
        Activity form = next(dashboard);
        fillNewRecce(form);
        takePhoto(form);
        waitForRows(list(form), 1);
        return form;
    }

    /** The new recce's job, store and one item. */
    void fillNewRecce(Activity form) {
        choose(form, R.id.spn_job, "J301-Orchid Traders");
        type(form, R.id.et_store, "Orchid Traders Ring Road");
        type(form, R.id.et_address, "77 Ring Road, Kolhapur");
        type(form, R.id.et_mobile, "9800009999");
        choose(form, R.id.spn_vs, "Visit Done");
        choose(form, R.id.spn_sub_cat, "Glow Sign Board");
        choose(form, R.id.spn_pro_type, "Flex Face");
        type(form, R.id.et_width, "6");
        type(form, R.id.et_height, "3");
        choose(form, R.id.spn_type, "Feet");
        choose(form, R.id.spn_type1, "Feet");
        type(form, R.id.et_quant, "1");
    }

    /** Rows the local database returns for {@code sql}. */
    static int count(String sql) {
        // A new helper on the application context is opened for each query, and the cursor is
        // closed once its rows are counted.
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Photo: camera answered with a picture where it asked, then the mark-up dialog saved. */
    static void takePhoto(Activity a) throws Exception {
        click(a, R.id.btn_choose_photos);
        camera(a);
        shadowOf(Looper.getMainLooper()).idle();
        saveMarkUp();
    }

    /** "Take Photo" in the photo dialog; the camera writes a picture where it was asked to. */
    static void camera(Activity a) throws Exception {
        // Item 0 of the latest dialog is the "Take Photo" choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera intent's EXTRA_OUTPUT names the file to fill; the test writes a picture there
        // before returning RESULT_OK, as a real camera would.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(out.getPath()), 0xff3366cc);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Clearing the recorded starts makes the next getNextStartedActivityForResult see only
        // activities started after this photo.
        shadowOf(a).clearNextStartedActivities();
    }

    /** The certificate: the gallery answers with a picture file, kept as the job's certificate. */
    void chooseCertificate(Activity a, String job) throws Exception {
        click(a, R.id.btn_recee);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // The gallery's answer is a file in the cache directory, returned as the result's data
        // URI.
        File picture = writePicture(new File(a.getCacheDir(), "cert.jpg"), 0xff22aa44);
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(a).clearNextStartedActivities();
        // The certificate is awaited at its stored place,
        // FMS/Uploads/<job>/Certificate/<job>_RecceCert.jpg; for a new recce the job is the local
        // ID, such as M1.
        final File saved = new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/" + job + "/Certificate/" + job + "_RecceCert.jpg");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return saved.exists();
            }
        });
    }

    static <T> T last(List<T> list) {
        // An empty list makes get(-1) throw IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    /** Logs in as fr1 and waits for the dashboard's sync. */
    private DashBoardActivityFR dashboard() {
        DashBoardActivityFR dashboard = login(launch(), "fr1", "fr@123");
        // The test blocks until synced() holds, so every test starts with the same stored data.
        waitFor(synced(dashboard));
        return dashboard;
    }

    /** The dashboard shows the counts and has stored fr1's jobs, products and submitted jobs with their forms. */
    static Callable<Boolean> synced(final DashBoardActivityFR dashboard) {
        // One helper is opened up front and reused by each poll of the Callable.
        final DatabaseHelper db = new DatabaseHelper(dashboard);
        return new Callable<Boolean>() {
            public Boolean call() {
                // Every part must hold at once: recce count 3, fabric count 1, two jobs of client
                // C004, two fabric forms of 3005, one submitted form each for 3006 and 3007,
                // product P06 known, and a non-empty category list.
                return text(dashboard.findViewById(android.R.id.content), R.id.rec_count).equals("3")
                        && text(dashboard.findViewById(android.R.id.content), R.id.fab_count).equals("1")
                        && db.getjob("fr1", "C004").size() == 2 && db.getFormsF("3005").size() == 2
                        && db.getSubForms("3006").size() == 1 && db.getSubmittedFormsF("3007").size() == 1
                        && !db.getProductName("P06").isEmpty() && !db.getCategory().isEmpty();
            }
        };
    }
}
