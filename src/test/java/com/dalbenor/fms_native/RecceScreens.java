package com.dalbenor.fms_native;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the new recce, revisit and sales recce tests: pickers, photos, certificate, waits. */
public abstract class RecceScreens extends AppTestBase {

    /**
     * Taps Save once a step: each shows its message, then the step fills its field (a picker when
     * the id starts with spn_); a step without a field ends the run.
     */
    protected void saveMessages(Activity form, String[][] steps) {
        for (String[] step : steps) {
            click(form, R.id.btn_save);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            if (step[1] == null) break;
            int id = form.getResources().getIdentifier(step[1], "id", form.getPackageName());
            if (step[1].startsWith("spn_")) choose(form, id, step[2]); else type(form, id, step[2]);
        }
    }

    /** Taps a picker field and the entry with this text in the list dialog it opens. */
    protected void choose(Activity a, int id, String value) {
        click(a, id);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (value.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(value + " not offered");
    }

    /** Add Photo, Choose from Gallery, a picture file; then Save in the mark-up dialog. */
    protected void addPhoto(Activity a, int color) throws Exception {
        choosePhoto(a, color);
        waitForDialogs();
    }

    /** addPhoto without waiting for the upload it starts. */
    protected void choosePhoto(Activity a, int color) throws Exception {
        pickFromGallery(a, color);
        saveMarkUp();
    }

    /** Add Photo, Choose from Gallery, a picture file. */
    protected void pickFromGallery(Activity a, int color) throws Exception {
        click(a, R.id.btn_choose_photos);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = picker(a);
        File picture = writePicture(new File(a.getCacheDir(), "gallery.jpg"), color);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes {@code step} while the stub holds back its replies for eight seconds of the main looper's clock. */
    protected static void withSlowServer(Callable<Void> step) throws Exception {
        synchronized (server) {
            step.call();
            for (int i = 0; i < 80; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
        }
    }

    /** The certificate button and a picture from the gallery. */
    protected void certificate(Activity a) throws Exception {
        click(a, R.id.btn_recee);
        Intent gallery = picker(a);
        File picture = writePicture(new File(a.getCacheDir(), "certificate.jpg"), 0xffeeeeee);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForDialogs();
    }

    /** The picker the screen started for a result, taken off the list of started activities too. */
    private static Intent picker(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent started = shadowOf(a).peekNextStartedActivity();
        if (started != null && started.filterEquals(intent)) shadowOf(a).getNextStartedActivity();
        return intent;
    }

    /** The item view of a list row, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycle);
    }

    /** Idles until the list shows this many rows. */
    protected void waitForRows(final RecyclerView list, final int rows) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /** A visit-done item of one 5 x 2 feet backlit box, as the revisit forms of job 3003 take it. */
    protected void backlitBox(Activity form) {
        choose(form, R.id.spn_sub_cat, "Glow Sign Board");
        choose(form, R.id.spn_pro_type, "Backlit Box");
        type(form, R.id.et_width, "5");
        type(form, R.id.et_height, "2");
        choose(form, R.id.spn_type, "Feet");
        choose(form, R.id.spn_type1, "Feet");
        type(form, R.id.et_quant, "1");
        choose(form, R.id.spn_vs, "Visit Done");
    }

    /** Once the form shows its one photo, Save; the job then has two forms on the stub, the new one returned. */
    protected Map<String, String> savedWithOnePhoto(Activity form, String job) {
        final RecyclerView photos = form.findViewById(R.id.recycle);
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return photos.getChildCount() == 1;
            }
        });
        click(form, R.id.btn_save);
        waitForNext(form);
        List<Map<String, String>> saved = server.forms(job);
        assertEquals(2, saved.size());
        return saved.get(1);
    }

    /**
     * Submit, then the pending badge of a new dashboard: each time two pictures of the job are pushed
     * (one of its picture files is gone), and the job is not submitted.
     */
    protected void pushedButNotSubmitted(Activity form) throws Exception {
        click(form, R.id.btn_submit);
        pushed(2);
        click(launch(), R.id.rel_count);
        pushed(4);
    }

    /** Idles until this many pictures were pushed, then five seconds more: no final submit was sent. */
    private void pushed(final int pictures) {
        ticking(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls("imagePush.php") >= pictures;
            }
        });
        assertEquals(0, server.calls("submitJob.php"));
    }

    /**
     * Waits for {@code done} while the main looper's clock runs, then lets five more seconds pass:
     * the submit pollers run each second, so a repeated submit would be sent by then.
     */
    protected void ticking(Callable<Boolean> done) {
        waitForTicking(done);
        tick(5);
    }

    /** Branding type, product, width and height in feet, quantity and Visit Done. */
    protected void fill(Activity form, String brandingType, String product, String size, String quantity) {
        choose(form, R.id.spn_sub_cat, brandingType);
        choose(form, R.id.spn_pro_type, product);
        type(form, R.id.et_width, size);
        type(form, R.id.et_height, size);
        choose(form, R.id.spn_type, "Feet");
        choose(form, R.id.spn_type1, "Feet");
        type(form, R.id.et_quant, quantity);
        type(form, R.id.et_remark, "Front fascia");
        choose(form, R.id.spn_vs, "Visit Done");
    }

    /** Yes in the confirmation dialog showing. */
    protected static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stub's job with this ID. */
    protected static Map<String, String> job(String id) {
        for (Map<String, String> j : server.jobs()) {
            if (j.get("ID").equals(id)) return j;
        }
        return null;
    }

    /** Idles until {@code from} starts another screen (after a server reply), then opens it. */
    protected <T extends Activity> T waitForNext(final Activity from) {
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from);
    }

    /** Idles, the clock running, until no dialog is showing (the loading dialogs are closed). */
    protected void waitForDialogs() {
        waitForTicking(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing()) return false;
                }
                return true;
            }
        });
    }

    /** Idles until the view shows this text. */
    protected void waitForText(final Activity a, final int id, final String value) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a.getWindow().getDecorView(), id).equals(value);
            }
        });
    }

    /** As waitFor, but the main looper's clock moves on 100 ms a step, so delayed posts (pollers) run too. */
    protected void waitForTicking(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                if (done.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }
}
