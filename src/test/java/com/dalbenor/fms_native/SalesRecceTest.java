/*
 * Runs the sales-recce screens end to end under Robolectric for recce1, checking both the screens
 * and the rows the inherited server object stores for job 1005. The jobs helper goes from the
 * dashboard's recce tile through the merged client screen's online list to a client's job list.
 * newForm carries that on to a blank form for C002's first job, and counterBoards fills that
 * form's type, product, size and quantity fields. Each step that changes screen reassigns the
 * local activity from next or waitForNext, so later taps reach the screen now shown.
 */
package com.dalbenor.fms_native;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalbenor.fms_native.activity.recce.ClientsActivityMerge;
import com.dalbenor.fms_native.activity.recce.CreateSalesRecceActivity;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.activity.recce.RecceSalesFormActivityList;
import com.dalbenor.fms_native.activity.recce.RecceSalesJobActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Sales recce, its forms and photos (marked up on the signature pad) kept on the server. */
public class SalesRecceTest extends RecceScreens {

    @Test
    public void salesFormsAreChangedOnTheServerAndTheJobSubmitted() throws Exception {
        RecceSalesJobActivity jobs = jobs(login(launch(), "recce1", "recce@123"), "C002");
        type(jobs, R.id.et_search, "Pune");
        click(jobs, R.id.iv_search);
        waitForToast("No search found");
        // Pune matches no job of C002. The fragment nag then matches the Nagpur job.
        type(jobs, R.id.et_search, "nag");
        click(jobs, R.id.iv_search);
        waitForDialogs();
        assertEquals("Area:-Nagpur", text(row(list(jobs), 0), R.id.txt_town));
        row(list(jobs), 0).findViewById(R.id.rel).performClick();
        // The Nagpur job's form list opens, holding a single form.
        RecceSalesFormActivityList forms = waitForNext(jobs);
        waitForRows(list(forms), 1);
        row(list(forms), 0).findViewById(R.id.rel).performClick();
        CreateSalesRecceActivity form = next(forms);
        assertEquals("Front glass", text(form.getWindow().getDecorView(), R.id.et_remark));

        // edited, then a photo marked up on the pad; the screen comes back with the server's form
        type(form, R.id.et_remark, "Front glass, frosted");
        click(form, R.id.btn_save);
        waitForToast("Form updated successfully");
        // Saving an existing sales form reopens its screen, so form is replaced before the photo
        // step.
        form = waitForNext(form);
        assertEquals("Front glass, frosted", server.forms("1005").get(0).get("REMARKS"));
        // This is an effectively final copy for the anonymous Callable, because form is reassigned
        // later.
        final CreateSalesRecceActivity shown = form;
        withSlowServer(new Callable<Void>() {
            public Void call() throws Exception {
                choosePhoto(shown, 0xff44aa44);
                return null;
            }
        });
        form = waitForNext(form);
        assertEquals(2, list(form).getAdapter().getItemCount());
        // IMG_PATH is a comma-joined list of names. The added photo takes index 1 after the stored
        // _R_0.
        assertEquals("1005_5003_R_0.jpg,1005_5003_R_1.jpg", server.forms("1005").get(0).get("IMG_PATH"));
        row(list(form), 0).findViewById(R.id.delete).performClick();
        yes();
        waitForToast("Image deleted successfully");
        // Deleting row 0 leaves 1005_5003_R_1.jpg under its own name. The photo is not renumbered.
        assertEquals("1005_5003_R_1.jpg", server.forms("1005").get(0).get("IMG_PATH"));

        // back to the list: a new form added, the first one deleted
        click(form, R.id.back);
        yes();
        forms = next(form);
        waitForRows(list(forms), 1);
        click(forms, R.id.fab_add);
        form = next(forms);
        // Dialogs are allowed to close before the new form is filled.
        waitForDialogs();
        counterBoards(form);
        type(form, R.id.et_remark, "Counter boards");
        choose(form, R.id.spn_vs, "Visit Done");
        addPhoto(form, 0xffaa4444);
        click(form, R.id.btn_save);
        form = waitForNext(form);
        List<Map<String, String>> saved = server.forms("1005");
        assertEquals(2, saved.size());
        // Non Lit Board with Sunboard is stored as product code P04.
        assertEquals("P04", saved.get(1).get("PRODUCT"));
        assertEquals("1005_" + saved.get(1).get("ID") + "_R_1.jpg", saved.get(1).get("IMG_PATH"));
        click(form, R.id.back);
        yes();
        forms = next(form);
        waitForRows(list(forms), 2);
        // Row 0 is the original form 5003. Deleting it leaves only the form just added, both in
        // the list and on the server.
        row(list(forms), 0).findViewById(R.id.delete).performClick();
        yes();
        forms = waitForNext(forms);
        waitForRows(list(forms), 1);
        assertEquals(1, server.forms("1005").size());

        // the remaining form, its certificate, submit
        row(list(forms), 0).findViewById(R.id.rel).performClick();
        form = next(forms);
        certificate(form);
        waitForToast("Certificate updated successfully");
        setLocation(21.16, 79.08);
        click(form, R.id.btn_submit);
        yes();
        DashBoardActivity dashboard = waitForNext(form);
        // Submitting moves the job to Recce_submit, and the dashboard's recce counter then reads
        // 4.
        assertEquals("Recce_submit", job("1005").get("CURRENT_STATUS"));
        waitForText(dashboard, R.id.rec_count, "4");
    }

    @Test
    public void missingFieldMessages() throws Exception {
        CreateSalesRecceActivity form = newForm();
        // Both measure types are set first, so the steps below have no rows for them. That gives
        // six steps, against eight in the revisit form's test.
        choose(form, R.id.spn_type, "Feet");
        choose(form, R.id.spn_type1, "Feet");
        // Each row holds the message expected on save, the resource name of the field then filled,
        // and its value. The last row fills nothing because the photo is added afterwards.
        String[][] steps = {
                {"Please Select Branding Type", "spn_sub_cat", "Non Lit Board"},
                {"Please Select Product", "spn_pro_type", "ACP Board"},
                {"Please Enter Width", "et_width", "6"},
                {"Please Enter Height", "et_height", "3"},
                {"Please Enter Quantity", "et_quant", "1"},
                {"Please Select Images", null, null}};
        saveMessages(form, steps);
        addPhoto(form, 0xff3366cc);
        setLocation(21.16, 79.08);
        click(form, R.id.btn_submit);
        // The latest toast is read straight after the tap, without waiting.
        assertEquals("Please Select Recce Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnsuccessfulNewFormIsSavedAsANewForm() throws Exception {
        CreateSalesRecceActivity form = newForm();
        choose(form, R.id.spn_vs, "Unsuccessful");
        choose(form, R.id.spn_sub_cat, "Non Lit Board");
        choose(form, R.id.spn_pro_type, "Sunboard");
        click(form, R.id.btn_save);
        // A new form reports "saved", where an edited one reports "updated".
        waitForToast("Form saved successfully");
        List<Map<String, String>> saved = server.forms("1005");
        assertEquals(2, saved.size());
        // The existing form keeps its width of 10, its remark and its visitdone status, so saving
        // a new form leaves it untouched.
        assertEquals("10", saved.get(0).get("WIDTH"));
        assertEquals("Front glass", saved.get(0).get("REMARKS"));
        assertEquals("visitdone", saved.get(0).get("STATUS"));
        assertEquals("P04", saved.get(1).get("PRODUCT"));
        assertEquals("unsuccessful", saved.get(1).get("STATUS"));
    }

    @Test
    public void aPhotoDeletedBeforeSaveIsNotUploaded() throws Exception {
        CreateSalesRecceActivity form = newForm();
        counterBoards(form);
        addPhoto(form, 0xffaa4444);
        addPhoto(form, 0xff4444aa);
        waitForRows(list(form), 2);
        // Row 0 is removed before anything is saved.
        row(list(form), 0).findViewById(R.id.delete).performClick();
        yes();
        click(form, R.id.btn_save);
        waitForNext(form);
        List<Map<String, String>> saved = server.forms("1005");
        assertEquals(2, saved.size());
        // Only one name is stored, with index 1, so the photo deleted before the save leaves no
        // entry and takes no index.
        assertEquals("1005_" + saved.get(1).get("ID") + "_R_1.jpg", saved.get(1).get("IMG_PATH"));
    }

    /** Job 1005 of sales client C002, its form list's add button: a new form. */
    private CreateSalesRecceActivity newForm() {
        RecceSalesJobActivity jobs = jobs(login(launch(), "recce1", "recce@123"), "C002");
        // The first job row of C002 is job 1005.
        row(list(jobs), 0).findViewById(R.id.rel).performClick();
        RecceSalesFormActivityList forms = waitForNext(jobs);
        click(forms, R.id.fab_add);
        CreateSalesRecceActivity form = next(forms);
        waitForDialogs();
        return form;
    }

    /** Branding type, product, sizes and quantity of three 24 x 18 inch counter boards. */
    private void counterBoards(CreateSalesRecceActivity form) {
        choose(form, R.id.spn_sub_cat, "Non Lit Board");
        choose(form, R.id.spn_pro_type, "Sunboard");
        type(form, R.id.et_width, "24");
        choose(form, R.id.spn_type, "Inch");
        type(form, R.id.et_height, "18");
        choose(form, R.id.spn_type1, "Inch");
        type(form, R.id.et_quant, "3");
    }

    /** Recce tile, the sales client's row in the online list, its jobs. */
    private RecceSalesJobActivity jobs(DashBoardActivity dashboard, String client) {
        waitForDialogs();
        click(dashboard, R.id.cardView_rec);
        ClientsActivityMerge clients = next(dashboard);
        // Only the online list of the merged client screen is searched.
        RecyclerView online = clients.findViewById(R.id.recycle_ol);
        waitForRows(online, 2);
        // Only the first two rows are checked. A client listed further down would end in the
        // AssertionError.
        for (int i = 0; i < 2; i++) {
            View row = row(online, i);
            if (text(row, R.id.txt_code).equals(client)) {
                row.findViewById(R.id.rel).performClick();
                RecceSalesJobActivity jobs = next(clients);
                waitForRows(list(jobs), 1);
                return jobs;
            }
        }
        throw new AssertionError(client + " not listed");
    }
}
