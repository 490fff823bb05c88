/*
 * Drives the new-recce flow through the app's screens: each test logs in, fills the new recce
 * form, submits it, then checks the toasts, the dashboard counters, the device database and what
 * the test server recorded. The private helpers are meant to be chained in order. newRecce opens
 * the form from the dashboard. store fills the job, store, address and mobile fields. item fills
 * one item, adds a photo and saves it. twoItems combines these with the certificate. submit gives
 * a GPS fix, taps submit and returns the dashboard once the form finishes. newJob, localStatus and
 * uploaded read back the server's job, the local STATUS column and the server's upload folder.
 */
package com.dalbenor.fms_native;

import android.app.Activity;
import android.database.Cursor;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.activity.recce.NewRecceActivity;
import com.dalbenor.fms_native.activity.recce.NewRecceFormActivityList;
import com.dalbenor.fms_native.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A new recce created on site, its forms, photos and certificate, submitted online or later. */
public class NewRecceTest extends RecceScreens {

    @Test
    public void newRecceWithTwoItemsIsSubmitted() throws Exception {
        NewRecceActivity form = twoItems(login(launch(), "recce1", "recce@123"));
        // Back (saved forms) -> the job's form list -> the first form, edited
        click(form, R.id.back);
        // The back tap asks for confirmation. Once yes() answers it, the next screen is expected
        // to be the job's form list holding both saved items.
        yes();
        NewRecceFormActivityList list = next(form);
        RecyclerView forms = list.findViewById(R.id.recycle);
        assertEquals(2, forms.getAdapter().getItemCount());
        // Row 0 is the first item saved, so its remark is the "Front board 1" that item(..., "1")
        // typed.
        row(forms, 0).findViewById(R.id.rel).performClick();
        form = next(list);
        assertEquals("Front board 1", text(form.getWindow().getDecorView(), R.id.et_remark));
        type(form, R.id.et_remark, "Front board, lit");
        click(form, R.id.btn_save);
        // The toast is matched exactly, including its trailing "!!1", so any change to the app's
        // wording breaks this line.
        assertEquals("Form updated Successfully!!1", ShadowToast.getTextOfLatestToast());

        DashBoardActivity dashboard = submit(form);
        // sub_count reaching "2" counts both items of the submitted job. The test waits for it
        // because the submission finishes off the main flow.
        waitForText(dashboard, R.id.sub_count, "2");
        Map<String, String> job = newJob();
        assertEquals("Recce_submit", job.get("CURRENT_STATUS"));
        // Exactly one submitJob.php call shows the job was sent once and not again for its second
        // item.
        assertEquals(1, server.calls("submitJob.php"));
        assertEquals("recce1", job.get("USER_CODE"));
        assertEquals("C001", job.get("CLIENT_CODE"));
        // The server keeps the forms in the order they were saved. Index 0 therefore carries the
        // edited remark and index 1 the second item's product.
        List<Map<String, String>> saved = server.forms(job.get("ID"));
        assertEquals(2, saved.size());
        assertEquals("Front board, lit", saved.get(0).get("REMARKS"));
        assertEquals("P03", saved.get(1).get("PRODUCT"));
        for (Map<String, String> f : saved) {
            assertTrue(uploaded(job.get("ID"), f.get("IMG_PATH")));
        }
        // The certificate is uploaded under a Certificate/ subfolder, under the name the first
        // form row stores in RECCE_CERT.
        assertTrue(uploaded(job.get("ID"), "Certificate/" + saved.get(0).get("RECCE_CERT")));
    }

    @Test
    public void offlineNewRecceWaitsUnderThePendingBadge() throws Exception {
        NewRecceActivity form = twoItems(login(launch(), "recce1", "recce@123"));
        // Going offline only after the form is filled means that only the submission itself runs
        // without a network.
        offline();
        DashBoardActivity dashboard = submit(form);
        assertTrue(ShadowToast.showedToast("Job Submitted Successfully"));
        assertEquals("1", text(dashboard.getWindow().getDecorView(), R.id.file_cnt));
        // Offline, the app still shows its success toast, but the job waits under the file_cnt
        // badge and the server has no job of kind "new".
        assertEquals(null, newJob());

        online();
        // Tapping rel_count once back online pushes the pending job. The badge then drops to "0"
        // and the job shows up on the server with both forms.
        click(dashboard, R.id.rel_count);
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return text(dashboard.getWindow().getDecorView(), R.id.file_cnt).equals("0");
            }
        });
        waitForText(dashboard, R.id.sub_count, "2");
        Map<String, String> job = newJob();
        assertEquals("Recce_submit", job.get("CURRENT_STATUS"));
        assertEquals(2, server.forms(job.get("ID")).size());
    }

    @Test
    public void missingFieldMessages() throws Exception {
        DashBoardActivity dashboard = login(launch(), "recce1", "recce@123");
        NewRecceActivity form = newRecce(dashboard);
        choose(form, R.id.spn_vs, "Visit Done");
        // Each row pairs an expected message with a field name and the value for that field. The
        // mobile field appears twice: the five-digit "98000" still draws the mobile message, and
        // the ten-digit number passes. The last row has no field, because only the photos are
        // left.
        String[][] steps = {
                {"Please Select Job", "spn_job", "J101-Sunrise Mart"},
                {"Please Enter Store", "et_store", "Sunrise Mart Wakad"},
                {"Please Enter address", "et_address", "3 Wakad Road, Pune"},
                {"Please Enter Valid  Mobile No", "et_mobile", "98000"},
                {"Please Enter Valid  Mobile No", "et_mobile", "9800009999"},
                {"Please Select Branding Type", "spn_sub_cat", "Glow Sign Board"},
                {"Please Select Product", "spn_pro_type", "Flex Face"},
                {"Please Enter Width", "et_width", "6"},
                {"Please Enter Height", "et_height", "3"},
                {"Please enter Widht  Measure Type", "spn_type", "Feet"},
                {"Please enter Height  Measure Type", "spn_type1", "Feet"},
                {"Please Enter Quantity", "et_quant", "1"},
                {"Please Choose and Save Pics", null, null}};
        saveMessages(form, steps);
        // Add form refuses while the item is unsaved. Submit refuses even with a photo and a GPS
        // fix. After the save, the only refusal left is the missing certificate.
        click(form, R.id.add_form);
        assertEquals("Please fill and save all data", ShadowToast.getTextOfLatestToast());
        addPhoto(form, 0xff3366cc);
        setLocation(18.59, 73.76);
        click(form, R.id.btn_submit);
        assertEquals("Please Fill and Save all data", ShadowToast.getTextOfLatestToast());
        click(form, R.id.btn_save);
        click(form, R.id.btn_submit);
        assertEquals("Please Choose Recce Certificate", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsuccessfulNewRecceSavedThenItsPhotoDeletedIsSubmittedOnceAsUnsuccessful() throws Exception {
        DashBoardActivity dashboard = login(launch(), "recce1", "recce@123");
        NewRecceActivity form = newRecce(dashboard);
        // With "Unsuccessful", the item is saved with only store, branding type, product and
        // photo, without sizes or quantity.
        choose(form, R.id.spn_vs, "Unsuccessful");
        store(form);
        choose(form, R.id.spn_sub_cat, "Glow Sign Board");
        choose(form, R.id.spn_pro_type, "Flex Face");
        addPhoto(form, 0xff3366cc);
        waitForRows(list(form), 1);
        click(form, R.id.btn_save);
        assertEquals("Data Save Successfully!!1", ShadowToast.getTextOfLatestToast());
        // The photo is deleted after the save, so the saved item keeps no photo. The job must
        // still be submitted once and marked unsuccessful.
        row(list(form), 0).findViewById(R.id.delete).performClick();
        yes();
        waitForRows(list(form), 0);

        submit(form);
        assertEquals(1, server.calls("submitJob.php"));
        assertEquals("Recce_submit", newJob().get("CURRENT_STATUS"));
        // M1 is the local job id, the same one that names the FMS/Uploads/M1 folder.
        // "unsuccessful" comes back only if every item row of M1 holds that single status.
        assertEquals("unsuccessful", localStatus("M1"));
    }

    @Test
    public void newRecceWhoseCertificateFileIsGoneIsSubmittedNeitherFromTheFormNorFromTheBadge() throws Exception {
        NewRecceActivity form = twoItems(login(launch(), "recce1", "recce@123"));
        File certificates = new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/M1/Certificate");
        // listFiles()[0] is the only certificate file twoItems saved. Deleting it leaves the
        // record pointing at a file that is gone.
        assertTrue(certificates.listFiles()[0].delete());
        // The GPS fix is set so that the missing file is the only thing standing in the way of the
        // submission.
        setLocation(18.59, 73.76);
        pushedButNotSubmitted(form);
    }

    @Test
    public void newRecceItemWithOneOfItsTwoPhotoFilesGoneIsSubmittedNeitherFromTheFormNorFromTheBadge() throws Exception {
        NewRecceActivity form = newRecce(login(launch(), "recce1", "recce@123"));
        store(form);
        addPhoto(form, 0xffcc3333);
        item(form, "Glow Sign Board", "Flex Face", "1");
        certificate(form);
        File photos = new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/M1/1");
        // Two files, because one photo is added before item() and item() adds another. Removing
        // one leaves the item referring to a missing photo.
        assertEquals(2, photos.listFiles().length);
        assertTrue(photos.listFiles()[0].delete());
        setLocation(18.59, 73.76);
        pushedButNotSubmitted(form);
    }

    /** New Recce tile; one item saved, Add form, a second item saved, the certificate chosen. */
    private NewRecceActivity twoItems(DashBoardActivity dashboard) throws Exception {
        NewRecceActivity form = newRecce(dashboard);
        store(form);
        item(form, "Glow Sign Board", "Flex Face", "1");
        click(form, R.id.add_form);
        // Add form opens a fresh form screen. The mobile already filled there shows that the store
        // fields carry over to the second item.
        form = next(form);
        assertEquals("9800009999", text(form.getWindow().getDecorView(), R.id.et_mobile));
        item(form, "Non Lit Board", "ACP Board", "2");
        certificate(form);
        return form;
    }

    /** New Recce tile, once the dashboard's loading is done. */
    private NewRecceActivity newRecce(DashBoardActivity dashboard) {
        // Waiting for the dashboard's dialogs first keeps the tap from landing while a loading
        // dialog covers the tile.
        waitForDialogs();
        click(dashboard, R.id.cardView_new_rec);
        return next(dashboard);
    }

    /** The new recce's job mapping, store, address and mobile. */
    private void store(Activity form) {
        choose(form, R.id.spn_job, "J101-Sunrise Mart");
        type(form, R.id.et_store, "Sunrise Mart Wakad");
        type(form, R.id.et_address, "3 Wakad Road, Pune");
        type(form, R.id.et_mobile, "9800009999");
    }

    /** Fills the item fields, adds a photo and saves. */
    private void item(Activity form, String type, String product, String n) throws Exception {
        choose(form, R.id.spn_vs, "Visit Done");
        choose(form, R.id.spn_sub_cat, type);
        choose(form, R.id.spn_pro_type, product);
        type(form, R.id.et_width, "6");
        choose(form, R.id.spn_type, "Feet");
        type(form, R.id.et_height, "3");
        choose(form, R.id.spn_type1, "Feet");
        type(form, R.id.et_quant, n);
        type(form, R.id.et_remark, "Front board " + n);
        addPhoto(form, 0xff3366cc);
        click(form, R.id.btn_save);
        assertEquals("Data Save Successfully!!1", ShadowToast.getTextOfLatestToast());
    }

    /** Submit with a GPS fix; returns the dashboard the screen goes back to. */
    private DashBoardActivity submit(final Activity form) {
        setLocation(18.59, 73.76);
        click(form, R.id.btn_submit);
        // The form finishes only once the submission has been handled, so next(form) is called
        // only after that, and then returns the dashboard.
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        return next(form);
    }

    /** The job the stub made for the new recce (kind "new"), or null. */
    private static Map<String, String> newJob() {
        // Returns the first job of kind "new". The offline test relies on the null result when
        // there is none yet.
        for (Map<String, String> j : server.jobs()) {
            if ("new".equals(j.get("kind"))) return j;
        }
        return null;
    }

    /** The visit status stored on this device for the items of a local job. */
    private static String localStatus(String jobMaster) {
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select distinct STATUS from job_details where JOB_SUB_ID = ?", new String[]{jobMaster});
        // One distinct STATUS gives that status. Otherwise the result is a count: items with two
        // different statuses give "2 statuses", and no rows give "0 statuses" because moveToFirst
        // fails.
        String status = c.moveToFirst() && c.getCount() == 1 ? c.getString(0) : c.getCount() + " statuses";
        c.close();
        return status;
    }

    private static boolean uploaded(String jobId, String name) {
        // The path is the server's uploads dir plus uploads/<jobId>/<name>. For example, job 7 and
        // "Certificate/c.jpg" give uploads/7/Certificate/c.jpg.
        return new File(server.uploadsDir(), "uploads/" + jobId + "/" + name).isFile();
    }
}
