/*
 * Drives the fabric role end to end: each test logs in as fabric1 through dashboard(), which waits
 * until the sync has stored the seeded jobs and products, then walks the screens by clicking and
 * calling next, which builds the activity the last click started. Checks read the device database,
 * the toasts, and the StubServer's rows, uploaded files and call counts. Saving a photo or
 * deleting one restarts the product form, so helpers hand back the new form and callers must keep
 * using it. online() and offline() rewrite the hosts file, which decides whether the app's probe
 * succeeds.
 */
package com.dalbenor.fms_native;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.dalbenor.fms_native.activity.fabricator.DashBoardActivityF;
import com.dalbenor.fms_native.activity.fabricator.ProductFormActivity;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.database.DatabaseHelperF;
import com.dalbenor.fms_native.model.ProductDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FABRIC role (fabric1) from its dashboard. */
public class FabricJobsTest extends AppTestBase {

    @Test
    public void dashboardSyncStoresClientsJobsProductsAndShowsCounts() throws Exception {
        DashBoardActivityF dash = dashboard();
        // The seed gives fabric1 two open jobs for this client, 2001 and 2002, and one submitted
        // job, 2003; the two tiles count those.
        assertEquals("2", text(dash, R.id.fab_count));
        assertEquals("1", text(dash, R.id.sub_count));
        View header = ((NavigationView) dash.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Farah Shaikh", text(header, R.id.name));
        assertEquals("fabric1@fieldjobs.example", text(header, R.id.email));
        // The sync's rows are read straight from the device tables, by user and client code and by
        // job id.
        DatabaseHelper db = new DatabaseHelper(dash);
        assertEquals("Greenleaf Retail", db.getoffClientF("fabric1", "Fabric").get(0).getCLIENTNAME());
        assertEquals(2, db.getjobF("fabric1", "C003").size());
        assertEquals("Flex Face", db.getFormsF("2001").get(0).getPRODUCTNAME());
        assertEquals("Greenleaf Retail", db.getFormsF("2001").get(0).getCLIENTNAME());
        assertEquals("2003", db.getSubmittedjobF("fabric1").get(0).getID());

        // offline, the tiles show the stored counts
        offline();
        DashBoardActivityF offlineDash = (DashBoardActivityF) launch();
        assertEquals("2", text(offlineDash, R.id.fab_count));
        assertEquals("1", text(offlineDash, R.id.sub_count));
    }

    @Test
    public void fabricateAProduct() throws Exception {
        // Product 0 of job 2001, the only job found for Thane, is product 7001; the form opens
        // already filled from the stored row.
        final Activity form = openProduct(dashboard(), "Thane", 0);
        assertEquals("2001", text(form, R.id.et_leadid));
        assertEquals("Signange", text(form, R.id.et_cat));
        assertEquals("Glow Sign Board", text(form, R.id.et_subcat));
        assertEquals("Flex Face", text(form, R.id.et_prod));
        assertEquals("6 Feet", text(form, R.id.et_width));
        assertEquals("3 Feet", text(form, R.id.et_height));
        // Saving with no photo is refused with this toast.
        click(form, R.id.btn_save);
        assertEquals("Please Choose Fabricator Images and Save Pics", ShadowToast.getTextOfLatestToast());

        // A camera photo, then a gallery photo; each addPhoto returns the form that the save
        // restarted, so the later steps use withPhotos, not form.
        Activity withPhotos = addPhoto(addPhoto(form, 0), 1);
        addCertificate(withPhotos);
        type(withPhotos, R.id.et_picqty, "2");
        type(withPhotos, R.id.et_remark, "Fixed above the door");
        click(withPhotos, R.id.btn_save);
        assertEquals("Data Save Successfully!!", ShadowToast.getTextOfLatestToast());
        // The finished first form still serves as the database's Context. FABRICIMAGE holds the
        // photo count, 2 here, and the certificate name is the job id followed by _FabricCert.jpg.
        ProductDetails saved = new DatabaseHelper(form).getFormsF("2001").get(0);
        assertEquals("2", saved.getFABRICQTY());
        assertEquals("Fixed above the door", saved.getFABRICREMARK());
        assertEquals("2", saved.getFABRICIMAGE());
        assertEquals("2001_FabricCert.jpg", saved.getFABRICCERT());
    }

    @Test
    public void aPhotoAddedAfterAnotherIsDeletedTakesANewName() throws Exception {
        // Two photos for product 7001, named 2001_7001_F_0.jpg and 2001_7001_F_1.jpg.
        Activity form = addPhoto(addPhoto(openProduct(dashboard(), "Thane", 0), 0), 1);
        type(form, R.id.et_remark, "Left board loose");
        // The order of the rows is not assumed, so both rows are checked for the F_0 name before
        // its delete button is pressed.
        for (int i = 0; i < 2; i++) {
            if (text(row(form, i), R.id.name).equals("2001_7001_F_0.jpg")) row(form, i).findViewById(R.id.delete).performClick();
        }
        // Confirming the delete restarts the form after a second; the remark typed but not saved
        // must survive that restart.
        confirm();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(form.isFinishing());
        Activity restarted = next(form);
        assertEquals("Left board loose", text(restarted, R.id.et_remark));
        // The next photo is named F_2, not the freed F_0: the folder ends with F_1 and F_2, and
        // the database with two rows.
        form = addPhoto(restarted, 0);
        String[] files = new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/2001/7001").list();
        Arrays.sort(files);
        assertEquals("[2001_7001_F_1.jpg, 2001_7001_F_2.jpg]", Arrays.toString(files));
        assertEquals(2, new DatabaseHelper(form).getFabricImages("fabric1", "2001", "7001").size());
    }

    @Test
    public void submitAFabricJobOnline() throws Exception {
        DashBoardActivityF dash = dashboard();
        // Only product 7002, at position 1, gets a photo here, saved with Save.
        Activity form = addPhoto(openProduct(dash, "Thane", 1), 0);
        click(form, R.id.btn_save);
        // Submit is refused before any confirmation, and its toast names product 7001, which has
        // no saved photos.
        click(form, R.id.btn_submit);
        assertEquals("Please Save Fabricator images for :-7001", ShadowToast.getTextOfLatestToast());

        // Back to product 0 through the back button, confirming; this photo comes from the
        // gallery.
        form = addPhoto(otherProduct(form, 0), 1);
        addCertificate(form);
        type(form, R.id.et_picqty, "3");
        type(form, R.id.et_remark, "Two boards fixed");
        click(form, R.id.btn_save);
        dash = submit(form);

        // The server's product rows for 2001 come in the order 7001, 7002, each with its own photo
        // name; the files land under uploads/2001, and the certificate under its Certificate
        // folder.
        Map<String, String> product = server.products("2001").get(0);
        assertEquals("3", product.get("FABRIC_QTY"));
        assertEquals("Two boards fixed", product.get("FABRIC_REMARK"));
        assertEquals("2001_FabricCert.jpg", product.get("FABRIC_CERT"));
        assertEquals("2001_7001_F_0.jpg", product.get("FABRIC_IMAGE"));
        assertEquals("2001_7002_F_0.jpg", server.products("2001").get(1).get("FABRIC_IMAGE"));
        File uploads = new File(server.uploadsDir(), "uploads/2001");
        assertTrue(new File(uploads, "2001_7001_F_0.jpg").isFile());
        assertTrue(new File(uploads, "2001_7002_F_0.jpg").isFile());
        assertTrue(new File(uploads, "Certificate/2001_FabricCert.jpg").isFile());
        // Exactly one submit call, so the job was not sent twice while the pollers ran.
        assertEquals(1, server.calls("SubmitFJobs.php"));

        final DashBoardActivityF synced = dash;
        // The dashboard resyncs after the submit, and 2001 moves from the open tile to the
        // submitted one.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(synced, R.id.sub_count).equals("2");
            }
        });
        assertEquals("1", text(dash, R.id.fab_count));
        click(dash, R.id.cardView_sub);
        Activity submitted = next(dash);
        // The submitted list is searched by job id, and 2001 is now its one match.
        type(submitted, R.id.et_search, "2001");
        click(submitted, R.id.iv_search);
        assertEquals(1, ((RecyclerView) submitted.findViewById(R.id.recycle)).getAdapter().getItemCount());
        assertEquals("2001", text(row(submitted, 0), R.id.txt_jobsubid));
    }

    @Test
    public void submitOfflineWaitsUnderThePendingBadge() throws Exception {
        // Both products get a camera photo, each saved, so Submit's photo check passes.
        Activity form = addPhoto(openProduct(dashboard(), "Thane", 0), 0);
        click(form, R.id.btn_save);
        form = addPhoto(otherProduct(form, 1), 0);
        click(form, R.id.btn_save);
        // Offline, the submit is held back: after the confirm the form opens the dashboard, whose
        // file_cnt badge counts the waiting job, and the server still has the job as
        // Fabrication_Pending.
        offline();
        click(form, R.id.btn_submit);
        confirm();
        final DashBoardActivityF dash = next(form);
        assertEquals("1", text(dash, R.id.file_cnt));
        assertEquals("Fabrication_Pending", job("2001").get("CURRENT_STATUS"));

        online();
        // Tapping the badge starts the upload; each poll advances the clock a second so the
        // pollers run, until the badge reads 0.
        click(dash, R.id.rel_count);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return text(dash, R.id.file_cnt).equals("0");
            }
        });
        // Three more seconds let the last poller finish before the server is checked.
        tick(3);
        assertEquals("Fabrication_Done", job("2001").get("CURRENT_STATUS"));
        assertEquals("2001_7002_F_0.jpg", server.products("2001").get(1).get("FABRIC_IMAGE"));
        assertTrue(new File(server.uploadsDir(), "uploads/2001/2001_7002_F_0.jpg").isFile());
        assertEquals(1, server.calls("SubmitFJobs.php"));

        // the submitted job has left the open list
        click(dash, R.id.cardView_fab);
        Activity clients = next(dash);
        row(clients, 0).findViewById(R.id.rel).performClick();
        Activity jobs = next(clients);
        // The open jobs list now holds only 2002.
        assertEquals(1, ((RecyclerView) jobs.findViewById(R.id.recycle)).getAdapter().getItemCount());
        assertEquals("2002", text(row(jobs, 0), R.id.txt_jobsubid));
    }

    @Test
    public void filesMissingAtTheBadgeUploadAreNotReportedUploaded() throws Exception {
        // Job 2001 saved with its certificate and 7001's photo, both then deleted from storage.
        Activity form = withMissingFiles();
        offline();
        // Submitted offline, so the upload runs from the dashboard badge once back online.
        click(form, R.id.btn_submit);
        confirm();
        DashBoardActivityF dash = next(form);
        online();
        click(dash, R.id.rel_count);
        assertNotUploaded(dash);
    }

    @Test
    public void filesMissingAtSubmitAreNotReportedUploaded() throws Exception {
        Activity form = withMissingFiles();
        click(form, R.id.btn_submit);
        confirm();
        // Online, the upload runs from the form itself, which stays open because the job could not
        // be completed.
        assertNotUploaded(form);
        assertFalse(form.isFinishing());
    }

    @Test
    public void submittedJobsFoundByIdOpenReadOnly() throws Exception {
        DashBoardActivityF dash = dashboard();
        click(dash, R.id.cardView_sub);
        Activity submitted = next(dash);
        type(submitted, R.id.et_search, "2003");
        click(submitted, R.id.iv_search);
        row(submitted, 0).findViewById(R.id.cardView2).performClick();
        Activity products = next(submitted);
        row(products, 0).findViewById(R.id.cardView2).performClick();
        // the network drops while the form opens: after it listed the photos, before it shows them
        ActivityController<ProductFormActivity> opening = Robolectric.buildActivity(ProductFormActivity.class,
                shadowOf(products).getNextStartedActivity()).create();
        // The controller was created before going offline, so onCreate ran with the network and
        // start and resume run without it; the photo row, the fields and the read-only state must
        // still show.
        offline();
        Activity form = opening.start().resume().visible().get();
        assertEquals("2003_7004_F_0.jpg", text(row(form, 0), R.id.name));
        assertEquals("Backlit Box", text(form, R.id.et_prod));
        assertEquals("1", text(form, R.id.et_picqty));
        assertEquals("Installed and lit", text(form, R.id.et_remark));
        // A submitted form is read-only: the quantity is disabled and Save and Submit are gone.
        assertFalse(form.findViewById(R.id.et_picqty).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void submittedJobsSearchSuggestsTheIdAndShowsNoRecordsWithoutAMatch() throws Exception {
        DashBoardActivityF dash = dashboard();
        click(dash, R.id.cardView_sub);
        Activity submitted = next(dash);
        // The search field suggests submitted job ids, and the first suggestion is 2003.
        assertEquals("2003", ((AutoCompleteTextView) submitted.findViewById(R.id.et_search)).getAdapter().getItem(0));
        type(submitted, R.id.et_search, "2001");
        click(submitted, R.id.iv_search);
        // 2001 is open, not submitted, so no row is laid out and the no-records text shows.
        assertNull(row(submitted, 0));
        assertEquals(View.VISIBLE, submitted.findViewById(R.id.txt_norec).getVisibility());
        type(submitted, R.id.et_search, "2003");
        click(submitted, R.id.iv_search);
        // A matching search hides the no-records text again.
        assertEquals("2003", text(row(submitted, 0), R.id.txt_jobsubid));
        assertEquals(View.GONE, submitted.findViewById(R.id.txt_norec).getVisibility());
    }

    /**
     * Presses Submit's "yes", lets the clock run a second at a time (the submit pollers' period) until
     * the form closes, a few seconds more, and returns the dashboard it opened.
     */
    private DashBoardActivityF submit(final Activity form) {
        click(form, R.id.btn_submit);
        confirm();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Without this idleFor inside the condition, the clock would not move between
                // polls and the one-second pollers would never fire.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return form.isFinishing();
            }
        });
        // tick also sleeps 100 ms for each second, which gives the background uploads time to
        // answer.
        tick(3);
        return next(form);
    }

    /** Job 2001 with a certificate and a photo for each product, saved; the certificate and 7001's photo then lost from storage. */
    private Activity withMissingFiles() throws Exception {
        Activity form = addPhoto(openProduct(dashboard(), "Thane", 0), 0);
        addCertificate(form);
        click(form, R.id.btn_save);
        form = addPhoto(otherProduct(form, 1), 0);
        click(form, R.id.btn_save);
        File files = new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/2001");
        // Both deletes must succeed, which pins the saved paths: FabricCert holds the certificate,
        // and the product's own folder holds its photos.
        assertTrue(new File(files, "FabricCert/2001_FabricCert.jpg").delete());
        assertTrue(new File(files, "7001/2001_7001_F_0.jpg").delete());
        return form;
    }

    /** Once 7002's photo is marked uploaded: the lost files are not, the user was told, and the job stays open. */
    private void assertNotUploaded(Activity screen) {
        final DatabaseHelper db = new DatabaseHelper(screen);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two photos were pending; at most one left means 7002's upload has been recorded.
                return db.getRecceImagesCountF("2001") <= 1;
            }
        });
        tick(3);
        // Three seconds later the count is still 1, so 7001's lost photo stays pending, and
        // getJobDetailsIdCountF still reports both products.
        assertEquals(1, db.getRecceImagesCountF("2001"));
        assertEquals(2, db.getJobDetailsIdCountF("2001"));
        assertTrue(ShadowToast.showedToast("Image not uploaded"));
        // The server's job never moved past Fabrication_Pending.
        assertEquals("Fabrication_Pending", job("2001").get("CURRENT_STATUS"));
    }

    /** Answers "yes" to the latest confirmation dialog. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the click posted, such as a dismissal or a started activity,
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's job row. */
    private static Map<String, String> job(String id) {
        // A linear search over the server's jobs; null when no row has that ID.
        for (Map<String, String> job : server.jobs()) {
            if (job.get("ID").equals(id)) return job;
        }
        return null;
    }

    /** Fabric tile, the client, the jobs found by town, then the job's product at {@code position}. */
    private Activity openProduct(DashBoardActivityF dash, String town, int position) {
        click(dash, R.id.cardView_fab);
        Activity clients = next(dash);
        // Row 0 is the first client on the clients list.
        row(clients, 0).findViewById(R.id.rel).performClick();
        Activity jobs = next(clients);
        // Searching by town narrows the client's jobs, and exactly one job must match before its
        // row is opened.
        type(jobs, R.id.et_search, town);
        click(jobs, R.id.iv_search);
        assertEquals(1, ((RecyclerView) jobs.findViewById(R.id.recycle)).getAdapter().getItemCount());
        row(jobs, 0).findViewById(R.id.rel).performClick();
        Activity products = next(jobs);
        row(products, position).findViewById(R.id.cardView2).performClick();
        return next(products);
    }

    /** Leaves the form (confirming) for the job's product at {@code position}. */
    private Activity otherProduct(Activity form, int position) {
        click(form, R.id.back);
        confirm();
        Activity products = next(form);
        row(products, position).findViewById(R.id.cardView2).performClick();
        return next(products);
    }

    /** Adds a photo from the camera (option 0) or the gallery (option 1) and saves it from the mark-up dialog. */
    private Activity addPhoto(final Activity form, int option) throws Exception {
        click(form, R.id.btn_choose_photos);
        // Item 0 of the chooser starts the camera and item 1 the gallery; the test then plays the
        // reply that app gets back.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Intent result = new Intent();
        // The camera reply carries no data, so the picture is written to the EXTRA_OUTPUT file the
        // app asked for; the gallery reply carries the picture's file Uri instead.
        if (option == 0) {
            writePicture(new File(((Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.RED);
        } else {
            result.setData(Uri.fromFile(writePicture(new File(form.getCacheDir(), "gallery.jpg"), Color.BLUE)));
        }
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays out the mark-up dialog
        saveMarkUp();
        // Saving the mark-up restarts the form, so the old instance finishing means the new one
        // was started, and next builds it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        return next(form);
    }

    @Test
    public void aStoredSubmittedFormIsReadBack() {
        // Writes rows straight through DatabaseHelperF, with no screen, and reads them back by job
        // id: a submitted form for 2003 and an open product for 2004.
        DatabaseHelperF db = new DatabaseHelperF(RuntimeEnvironment.getApplication());
        db.insertSubmittedJobDetails("7005", "2003", "2003", "CAT01", "SUB01", "P01", "5", "3", "Feet", "Feet", "18.5", "73.8",
                "1", "2003_FabricCert.jpg", "2003_RecceCert.jpg", "Fitted", "", "Signage", "Glow Sign Board", "C003",
                "Backlit Box", "Greenleaf Retail", "MG Road", "Store 3", "2003_7005_F_0.jpg");
        assertEquals("7005", db.getSubmittedForms("2003").get(0).getID());
        db.insertProductDetails("7006", "2004", "2004", "CAT01", "SUB01", "P01", "5", "3", "Feet", "Feet", "18.5", "73.8",
                "", "", "2004_RecceCert.jpg", "", "", "", "Signage", "Glow Sign Board", "C003",
                "Backlit Box", "Greenleaf Retail", "MG Road", "Store 4", "");
        assertEquals("Greenleaf Retail", db.getForms("2004").get(0).getCLIENTNAME());
    }

    /** Picks the fabrication certificate from the gallery. */
    private void addCertificate(Activity form) throws Exception {
        click(form, R.id.btn_fabric);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // The certificate always comes from the gallery, so the result carries a file Uri.
        Intent result = new Intent().setData(Uri.fromFile(writePicture(new File(form.getCacheDir(), "cert.jpg"), Color.GREEN)));
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, result);
        final DatabaseHelper db = new DatabaseHelper(form);
        // The wait ends once a certificate name is recorded for job 2001, the only job this helper
        // is used with.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !TextUtils.isEmpty(db.getFabcertCount("2001"));
            }
        });
    }

    /** The row at {@code position} of the screen's list, laid out. */
    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recycle);
        // Robolectric creates a RecyclerView's rows only at layout, so the list is measured and
        // laid out at 480 by 4000 pixels before a row is read; a position past the last row gives
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    /** Logs in as fabric1 and waits until the dashboard's sync has stored the products. */
    private DashBoardActivityF dashboard() {
        // fabric1's login opens DashBoardActivityF, which login returns already typed.
        final DashBoardActivityF dash = login(launch(), "fabric1", "fabric@123");
        final DatabaseHelper db = new DatabaseHelper(dash);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The sync counts as done when jobs 2001 and 2002 hold 2 and 1 products, 2003's
                // submitted form is stored, and the submitted tile shows 1.
                return db.getFormsF("2001").size() == 2 && db.getFormsF("2002").size() == 1
                        && db.getSubmittedFormsF("2003").size() == 1 && text(dash, R.id.sub_count).equals("1");
            }
        });
        return dash;
    }

    private static String text(Activity a, int id) {
        // Reads through the window's decor view, so any view of the activity can be found.
        return text(a.getWindow().getDecorView(), id);
    }
}
