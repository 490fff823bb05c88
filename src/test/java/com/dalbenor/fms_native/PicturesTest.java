package com.dalbenor.fms_native;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dalbenor.fms_native.activity.fabricator.ProductFormActivity;
import com.dalbenor.fms_native.activity.recce.CreateFormActivity;
import com.dalbenor.fms_native.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pictures the app loads from the fixed https addresses of its upload hosts, answered by the stub
 * server. Native graphics, so that a shown picture can be compared with the stub's file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest extends AppTestBase {

    @Test
    public void fabricatorSeesTheDesignImageAndRecceCertificate() {
        Activity dashboard = login(launch(), "fabric1", "fabric@123");
        assertSamePicture("2001/2001_7001_design.jpg", savedDesign("2001/Design/2001_7001_design.jpg"));
        click(dashboard, R.id.cardView_fab);
        Activity jobs = openItem(next(dashboard), 0, R.id.rel);
        Activity form = openItem(openItem(jobs, 0, R.id.rel), 0, R.id.cardView2);
        assertTrue(form instanceof ProductFormActivity);
        assertSamePicture("2001/2001_7001_design.jpg", pictureOf(form.findViewById(R.id.iv_desi_img)));
        assertSamePicture("2001/2001_RecceCert.jpg", pictureOf(form.findViewById(R.id.iv_recc_img)));
    }

    @Test
    public void recceFabricatorSyncSavesTheDesignImages() {
        login(launch(), "fr1", "fr@123");
        assertSamePicture("3005/3005_7006_design.jpg", savedDesign("3005/Design/3005_7006_design.jpg"));
    }

    @Test
    public void submittedRecceFormShowsItsUploadedPhotos() {
        Activity dashboard = login(launch(), "recce1", "recce@123");
        final DatabaseHelper db = new DatabaseHelper(dashboard);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !db.getSubForms("1006").isEmpty();
            }
        });
        db.close();
        click(dashboard, R.id.cardView_sub);
        Activity form = openItem(next(dashboard), 0, R.id.cardView2);
        assertTrue(form instanceof CreateFormActivity);
        RecyclerView photos = form.findViewById(R.id.recycle);
        assertEquals(2, photos.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            ImageView photo = photos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_image);
            assertSamePicture("1006/1006_5004_R_" + i + ".jpg", pictureOf(photo));
        }
        assertSamePicture("1006/Certificate/1006_RecceCert.jpg", pictureOf(form.findViewById(R.id.rec_iv)));
    }

    /** Taps the view {@code clickId} of the item at {@code position} of the screen's list and opens what that starts. */
    private Activity openItem(Activity screen, final int position, int clickId) {
        final RecyclerView list = screen.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(clickId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(screen);
    }

    /**
     * The picture the view shows once Picasso delivered it. Picasso's dispatcher batches results
     * for 200 ms of the looper clock, so the clock moves on while waiting.
     */
    private static Bitmap pictureOf(ImageView view) {
        long end = System.currentTimeMillis() + 30000;
        while (!(view.getDrawable() instanceof BitmapDrawable)) {
            assertTrue("no picture arrived", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The picture the dashboard's sync saved under FMS/Uploads/{@code path}, once it is all written (off the main thread). */
    private Bitmap savedDesign(String path) {
        final File file = new File(Environment.getExternalStorageDirectory(), "FMS/Uploads/" + path);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return file.isFile() && decode(file) != null;
            }
        });
        return decode(file);
    }

    private static Bitmap decode(File file) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The stub's pictures have a border of a colour of their own: the shown one has the stored file's. */
    private static void assertSamePicture(String stored, Bitmap shown) {
        Bitmap file = decode(new File(server.uploadsDir(), "uploads/" + stored));
        assertNotNull(stored, file);
        assertNotNull(shown);
        int a = file.getPixel(2, 2), b = shown.getPixel(2, 2);
        assertTrue(stored + " not shown", Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 30);
    }
}
