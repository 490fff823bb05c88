/*
 * Drives the recce-revisit screens end to end under Robolectric and checks both what the screens
 * show and what the inherited server object stores. Most tests reach recce1's job 1004 form list
 * through job1004Forms, which builds on jobs, the walk from the dashboard to a client's job list;
 * the search test calls jobs directly with C002. Every step that changes screen replaces the local
 * activity with the result of next or waitForNext, so later taps reach the screen now shown.
 * Assertions read the server's rows with server.forms, keyed by job id, where each row maps column
 * names such as REMARKS, IMG_PATH and PRODUCT to strings.
 */
package com.dalbenor.fms_native;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalbenor.fms_native.activity.recce.CreateRecceRevisit;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.activity.recce.RecceRevisitActivity;
import com.dalbenor.fms_native.activity.recce.RecceRevisitFormActivityList;
import com.dalbenor.fms_native.activity.recce.RecceRevisitJobActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Recce revisit, its forms and photos kept on the server. */
public class RevisitTest extends RecceScreens {

    @Test
    public void revisitFormsAreChangedOnTheServerAndTheJobSubmitted() throws Exception {
        RecceRevisitFormActivityList forms = job1004Forms();
        // Two rows are awaited before any row is read, and the later form delete relies on the
        // second one.
        waitForRows(list(forms), 2);
        row(list(forms), 0).findViewById(R.id.rel).performClick();
        CreateRecceRevisit form = next(forms);
        // The first stored form's remark is checked before editing, so the server check after the
        // save proves that the text changed.
        assertEquals("Old flex faded, replace face", text(form.getWindow().getDecorView(), R.id.et_remark));
        type(form, R.id.et_remark, "Flex torn, replace face");
        click(form, R.id.btn_save);
        waitForToast("Form updated successfully");
        assertEquals("Flex torn, replace face", server.forms("1004").get(0).get("REMARKS"));

        // the second photo deleted, a new one added; the screen comes back with the server's list
        RecyclerView photos = form.findViewById(R.id.recycle);
        // Photo names join the job id, the form ID, R and an index with underscores. Before the
        // delete, rows 0 and 1 hold 1004_5001_R_0.jpg and 1004_5001_R_1.jpg.
        assertEquals("1004_5001_R_1.jpg", text(row(photos, 1), R.id.name));
        row(photos, 1).findViewById(R.id.delete).performClick();
        yes();
        waitForToast("Image deleted successfully");
        // The anonymous Callable needs an effectively final local, and form is reassigned later,
        // so it is copied here.
        final CreateRecceRevisit shown = form;
        withSlowServer(new Callable<Void>() {
            public Void call() throws Exception {
                choosePhoto(shown, 0xff44aa44);
                return null;
            }
        });
        // The screen reopens after the photo is stored, so form is replaced before its adapter is
        // counted.
        form = waitForNext(form);
        // After _R_1 is deleted, the new photo is stored as _R_2 and not _R_1, so a freed index is
        // not reused.
        assertEquals("1004_5001_R_0.jpg,1004_5001_R_2.jpg", server.forms("1004").get(0).get("IMG_PATH"));
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycle)).getAdapter().getItemCount());

        // back to the list: the second form deleted, a new one added
        click(form, R.id.back);
        // yes() confirms the prompt that back raises before the form list screen is taken.
        yes();
        forms = next(form);
        waitForRows(list(forms), 2);
        row(list(forms), 1).findViewById(R.id.delete).performClick();
        yes();
        // Deleting a form restarts the list screen, so forms is replaced before its single
        // remaining row is counted.
        forms = waitForNext(forms);
        waitForRows(list(forms), 1);
        click(forms, R.id.fab_add);
        form = next(forms);
        choose(form, R.id.spn_sub_cat, "Non Lit Board");
        choose(form, R.id.spn_pro_type, "ACP Board");
        type(form, R.id.et_width, "8");
        choose(form, R.id.spn_type, "Feet");
        type(form, R.id.et_height, "2");
        choose(form, R.id.spn_type1, "Feet");
        type(form, R.id.et_quant, "1");
        type(form, R.id.et_remark, "New side board");
        choose(form, R.id.spn_vs, "Visit Done");
        addPhoto(form, 0xffaa4444);
        click(form, R.id.btn_save);
        form = waitForNext(form);
        List<Map<String, String>> saved = server.forms("1004");
        assertEquals(2, saved.size());
        // Branding type Non Lit Board with product ACP Board is stored as product code P03.
        assertEquals("P03", saved.get(1).get("PRODUCT"));
        // A new form's first photo takes index 1 and the server-assigned ID. For example, an ID of
        // 5010 would give 1004_5010_R_1.jpg.
        assertEquals("1004_" + saved.get(1).get("ID") + "_R_1.jpg", saved.get(1).get("IMG_PATH"));

        // The certificate's toast and the location both come before the submit tap.
        certificate(form);
        waitForToast("Certificate updated successfully");
        setLocation(18.56, 73.79);
        click(form, R.id.btn_submit);
        yes();
        DashBoardActivity dashboard = waitForNext(form);
        // Submitting moves the job to Recce_RE_submit, and the dashboard's revisit counter then
        // reads 1.
        assertEquals("Recce_RE_submit", job("1004").get("CURRENT_STATUS"));
        waitForText(dashboard, R.id.new_rec_revisit_count, "1");
    }

    @Test
    public void aNewFormSavedAsUnsuccessfulIsStored() {
        RecceRevisitFormActivityList forms = job1004Forms();
        waitForRows(list(forms), 2);
        click(forms, R.id.fab_add);
        CreateRecceRevisit form = next(forms);
        choose(form, R.id.spn_sub_cat, "Non Lit Board");
        choose(form, R.id.spn_pro_type, "ACP Board");
        // With the Unsuccessful status, only branding type and product are chosen: no size,
        // quantity or photo.
        choose(form, R.id.spn_vs, "Unsuccessful");
        click(form, R.id.btn_save);
        // No toast is awaited here. The server is polled until it holds three forms for job 1004:
        // the two it had plus this one.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.forms("1004").size() == 3;
            }
        });
        Map<String, String> added = server.forms("1004").get(2);
        // Both columns are joined so that one assertion checks them together.
        assertEquals("P03|unsuccessful", added.get("PRODUCT") + "|" + added.get("STATUS"));
    }

    @Test
    public void deletingTheFirstPhotoLeavesTheOtherPhotosName() {
        RecceRevisitFormActivityList forms = job1004Forms();
        waitForRows(list(forms), 2);
        row(list(forms), 0).findViewById(R.id.rel).performClick();
        CreateRecceRevisit form = next(forms);
        RecyclerView photos = form.findViewById(R.id.recycle);
        assertEquals("1004_5001_R_0.jpg", text(row(photos, 0), R.id.name));
        row(photos, 0).findViewById(R.id.delete).performClick();
        yes();
        waitForToast("Image deleted successfully");
        assertEquals(1, photos.getAdapter().getItemCount());
        // The remaining photo keeps its name _R_1 and is not renumbered to _R_0.
        assertEquals("1004_5001_R_1.jpg", text(row(photos, 0), R.id.name));
    }

    @Test
    public void searchByTownThenAJobWithOneFormOpensThatForm() {
        RecceRevisitJobActivity jobs = jobs(login(launch(), "recce1", "recce@123"), "C002");
        type(jobs, R.id.et_search, "Pune");
        click(jobs, R.id.iv_search);
        // Pune matches no job of C002. The lower-case fragment nash then matches the Nashik job.
        waitForToast("No search found");
        type(jobs, R.id.et_search, "nash");
        click(jobs, R.id.iv_search);
        waitForDialogs();
        assertEquals("Area:-Nashik", text(row(list(jobs), 0), R.id.txt_town));
        row(list(jobs), 0).findViewById(R.id.rel).performClick();
        // A job with a single form opens that form directly, so waitForNext yields
        // CreateRecceRevisit rather than a form list.
        CreateRecceRevisit form = waitForNext(jobs);
        assertEquals("Shop closed", text(form.getWindow().getDecorView(), R.id.et_remark));
        // The form's stored Unsuccessful status is shown again in the spinner.
        assertEquals("Unsuccessful", text(form.getWindow().getDecorView(), R.id.spn_vs));
    }

    @Test
    public void missingFieldMessages() throws Exception {
        RecceRevisitFormActivityList forms = job1004Forms();
        click(forms, R.id.fab_add);
        CreateRecceRevisit form = next(forms);
        // Each row holds the message expected on save, the resource name of the field then filled,
        // and its value. The rows are in the order the messages are expected, and the last row
        // fills nothing because the photo is added afterwards.
        String[][] steps = {
                {"Please Select Branding Type", "spn_sub_cat", "Glow Sign Board"},
                {"Please Select Product", "spn_pro_type", "Flex Face"},
                {"Please Enter Width", "et_width", "6"},
                {"Please Enter Height", "et_height", "3"},
                {"Please enter Widht  Measure Type", "spn_type", "Feet"},
                {"Please enter Height  Measure Type", "spn_type1", "Feet"},
                {"Please Enter Quantity", "et_quant", "1"},
                {"Please Select Images", null, null}};
        saveMessages(form, steps);
        addPhoto(form, 0xff3366cc);
        setLocation(18.56, 73.79);
        click(form, R.id.btn_submit);
        // Even with every field and a photo, submit gives this message. The latest toast is read
        // at once, without waiting.
        assertEquals("Please Select Recce Image", ShadowToast.getTextOfLatestToast());
    }

    /** recce1's revisit client C001, its job 1004's form list. */
    private RecceRevisitFormActivityList job1004Forms() {
        // The first job row of client C001 is job 1004.
        RecceRevisitJobActivity jobs = jobs(login(launch(), "recce1", "recce@123"), "C001");
        row(list(jobs), 0).findViewById(R.id.rel).performClick();
        return waitForNext(jobs);
    }

    /** Revisit tile, the client's row, its jobs. */
    private RecceRevisitJobActivity jobs(DashBoardActivity dashboard, String client) {
        waitForDialogs();
        click(dashboard, R.id.cardView_rec_re);
        RecceRevisitActivity clients = next(dashboard);
        // The client list must show two rows before it is scanned.
        waitForRows(list(clients), 2);
        RecyclerView list = list(clients);
        // Every row is compared by client code. A client that is not found ends in the
        // AssertionError below rather than a null return.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.txt_code).equals(client)) {
                row.findViewById(R.id.rel).performClick();
                RecceRevisitJobActivity jobs = next(clients);
                waitForRows(list(jobs), 1);
                return jobs;
            }
        }
        throw new AssertionError(client + " not listed");
    }
}
