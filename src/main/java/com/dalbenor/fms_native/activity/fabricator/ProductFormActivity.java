/*
 * Shows one product of a fabrication job, lets the user attach photos and a fabrication
 * certificate, saves the typed quantity and remark to the local database, and submits the whole
 * job. Photos from the camera, the gallery or an annotation dialog go through ImageUploadData into
 * SaveBitmap. SaveBitmap writes JPEGs under /FMS/Uploads/<JOBSUBID>/<ID>, inserts a row for each
 * and restarts this screen; the certificate goes through LoadImageDataTask into saveFabImage.
 * Submit marks the job Done locally; if a host name then resolves, submitjobs posts each product,
 * its certificate and images, and pollers started for products with images call submitFinalCase
 * until it sends the final status once. The SharedPreferences keys sourceList, source_1, quant and
 * remark carry read-only mode and typed values across those restarts.
 */
package com.dalbenor.fms_native.activity.fabricator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.CreateRecceRevisit;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.ProductDetails;
import com.dalbenor.fms_native.model.RecceImagesDetails;
import com.dalbenor.fms_native.model.SuccessMessage;
import com.dalbenor.fms_native.network.APIClient;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is also the click listener for the back and map icons and the four buttons
 * registered in onCreate; onClick dispatches on the view id.
 */
public class ProductFormActivity extends AppCompatActivity implements View.OnClickListener {
    EditText et_leadid, et_address, et_cat, et_subcat, et_prod, et_width, et_height;
    ImageView iv_recc_img, iv_desi_img, fab_iv, back, map;
    JobMaster jobMaster;
    ProductDetails productDetails;
    /**
     * user_code goes into image-row lookups and the final submit call; role_code picks which
     * dashboard opens after submission.
     */
    String user_code, quant, remark, role_code;
    Dialog dlg;
    /**
     * Holds whichever progress dialog was shown last by submitjobs, imagePush, submitFinalCase or
     * ImageUploadData, so onPause and ImageUploadData.onPostExecute can dismiss it.
     */
    ProgressDialog AsyncprogressDialog;
    /**
     * Parallel lists handed to ImagesAdapter: index i of bitmapsImages is the tile's picture,
     * either a decoded Bitmap from the local folder or a server file name String, and index i of
     * bitmapsNames is its file name.
     */
    ArrayList bitmapsImages, bitmapsNames;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult; their values
     * only need to differ from one another.
     */
    private static final int CAPTURE_IMAGE = 363;
    private static final int PICK_IMAGE_ONE = 364;
    private static final int PICK_IMAGE_MULTIPLE = 365;
    private static final int PICK_IMAGE_ID1 = 366;
    /**
     * A source_1 of "photo" means this instance was started by SaveBitmap or a tile delete, so the
     * saved quantity and remark are restored; a sourceList of "submitted" puts the form in
     * read-only mode with server images.
     */
    String source_1;
    String sourceList;
    /**
     * Target file URI for the camera capture. It is kept across recreation through
     * onSaveInstanceState and onRestoreInstanceState, because this activity may be destroyed while
     * the camera app is in front.
     */
    public Uri outPutfileUri;
    DatabaseHelper db_F;
    Button btn_choose_photos, btn_fabric, btn_save, btn_submit;
    EditText et_remark, et_picqty;
    RecyclerView recyclerView;
    /**
     * Set by a tile delete's delayed runnable just before its repost check, so that runnable runs
     * once.
     */
    Boolean stop = false;
    /** Set when submitFinalCase sends the job's final request; the polling runnables then stop. */
    boolean submitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_form);

        // Permitting everything on the main thread lets the InetAddress.getByName connectivity
        // probes in onClick and recyclerView run without a StrictMode violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Local database used for image rows, product details and job status throughout this
        // activity.
        db_F = new DatabaseHelper(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        user_code = sharedPreferences.getString("usercode", "");
        role_code = sharedPreferences.getString("role_code", "");
        source_1 = sharedPreferences.getString("source_1", "");
        sourceList = sharedPreferences.getString("sourceList", "");
        // The launching intent must carry the job_master and prod_details parcelables;
        // productDetails is dereferenced straight after, so a missing one stops onCreate with an
        // exception.
        Bundle data = getIntent().getExtras();
        jobMaster = data.getParcelable("job_master");
        productDetails = data.getParcelable("prod_details");
        // The defaults are the product's stored values, used when no restart has saved typed ones.
        remark = sharedPreferences.getString("remark", productDetails.getFABRICREMARK());
        quant = sharedPreferences.getString("quant", productDetails.getFABRICQTY());
        // Built with the application context and not shown here; it only gives onPause a non-null
        // dialog to dismiss before any upload replaces the field.
        AsyncprogressDialog = new ProgressDialog(getApplicationContext());
        et_leadid = findViewById(R.id.et_leadid);
        et_address = findViewById(R.id.et_address);
        et_cat = findViewById(R.id.et_cat);
        et_subcat = findViewById(R.id.et_subcat);
        et_prod = findViewById(R.id.et_prod);
        et_width = findViewById(R.id.et_width);
        et_height = findViewById(R.id.et_height);
        et_picqty = findViewById(R.id.et_picqty);
        et_remark = findViewById(R.id.et_remark);
        iv_recc_img = findViewById(R.id.iv_recc_img);
        iv_desi_img = findViewById(R.id.iv_desi_img);
        back = findViewById(R.id.back);
        map = findViewById(R.id.map);
        fab_iv = findViewById(R.id.fab_iv);
        btn_choose_photos = findViewById(R.id.btn_choose_photos);
        btn_fabric = findViewById(R.id.btn_fabric);
        btn_save = findViewById(R.id.btn_save);
        btn_submit = findViewById(R.id.btn_submit);
        recyclerView = findViewById(R.id.recycle);
        et_leadid.setText(productDetails.getJOBSUBID());
        et_address.setText(productDetails.getJOBADDR());
        et_cat.setText(productDetails.getCATEGORYNAME());
        et_subcat.setText(productDetails.getSUBCATEGORYNAME());
        et_prod.setText(productDetails.getPRODUCTNAME());
        // Width and height are each shown with their own unit field, for example 120 and "cm" give
        // "120 cm".
        et_width.setText(productDetails.getWIDTH() + " " + productDetails.getMEASURETYPE());
        et_height.setText(productDetails.getHEIGHT() + " " + productDetails.getMEASURETYPE1());
        et_remark.setText(productDetails.getFABRICREMARK());
        et_picqty.setText(productDetails.getFABRICQTY());
        // Read-only mode: a submitted form hides the map icon and every button, so nothing on this
        // screen can change local files or rows.
        if (sourceList.equalsIgnoreCase("submitted")) {
            et_remark.setEnabled(false);
            et_picqty.setEnabled(false);
            btn_choose_photos.setVisibility(View.GONE);
            btn_fabric.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            map.setVisibility(View.GONE);
        } else {
            et_remark.setEnabled(true);
            et_picqty.setEnabled(true);
            btn_choose_photos.setVisibility(View.VISIBLE);
            btn_fabric.setVisibility(View.VISIBLE);
            btn_save.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            map.setVisibility(View.VISIBLE);
        }
        // This runs after the product values were written above, so after a self-restart the typed
        // quantity and remark win over the stored ones.
        if (source_1.equalsIgnoreCase("photo")) {
            et_picqty.setText(quant);
            et_remark.setText(remark);
        }


        // The lists must exist before recyclerView fills them; the three image loaders below do
        // not use them.
        bitmapsImages = new ArrayList();
        bitmapsNames = new ArrayList();
        setRecceImage();
        setDesignImage();
        setCertificate();
        btn_choose_photos.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        back.setOnClickListener(this);
        map.setOnClickListener(this);
        btn_fabric.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // The product ID names the local photo folder under /FMS/Uploads/<JOBSUBID>, the same
        // folder SaveBitmap writes into.
        recyclerView(productDetails.getID());
        et_remark.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside a scrolling parent
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Check if the view that is touched is the EditText
                if (v.getId() == R.id.et_remark) {
                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Handle EditText touch separately from other views
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Return false so that the event can be processed by other views as well
                return false;
            }
        });
    }

    /**
     * Loads the recce certificate image from the server uploads folder for this JOBSUBID. Picasso
     * fetches in the background, so the catch only sees errors raised while the request is built,
     * not a failed download, and it only logs.
     */
    private void setRecceImage() {
        System.out.println("MiraFabricCert:-" + productDetails.getJOBSUBID()+"--"+productDetails.getrECCE_CERT());

        try {
            String myUrl = "https://fieldjobs.example/app/uploads/" + productDetails.getJOBSUBID() + "/" + productDetails.getrECCE_CERT();
            System.out.println("MiraRecce:-" + myUrl);
            Picasso.with(this).
                    load(myUrl)
                    .fit()
                    .into(iv_recc_img);


        } catch (Exception e) {
            System.out.println("Mirareccecert:-" + productDetails.getrECCE_CERT() + productDetails.getHEIGHT());
        }


    }

    /**
     * Loads the design image from the server the same way. If building the request throws, it
     * falls back to the local Design folder and decodes the file whose name matches getrECCE_CERT,
     * ignoring case, but only when the local Certificate folder exists.
     */
    private void setDesignImage() {

        try {
            String myUrl = "https://fieldjobs.example/app/uploads/" + productDetails.getJOBSUBID() + "/" + productDetails.getDESIGN_IMAGE();
            Picasso.with(this).
                    load(myUrl)
                    .fit()
                    .into(iv_desi_img);


        } catch (Exception e) {
            System.out.println("Mirareccecert:-" + productDetails.getrECCE_CERT() + productDetails.getHEIGHT());
            File folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/Certificate");
            File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/Design");
            File files1[] = file1.listFiles();
            if (folder1.exists()) {
                // Every matching file is decoded in turn, so the last match is the one left in
                // iv_desi_img.
                for (File f1 : files1) {
                    String f_name1 = f1.getName();
                    if (f1.getName().equalsIgnoreCase(productDetails.getrECCE_CERT())) {
                        System.out.println("NovaMiraNameNot123:-" + f_name1);
                        FileInputStream in = null;
                        try {
                            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/Design/" + f_name1);
                            System.out.println("MiraRecceCert1");
                        } catch (FileNotFoundException e2) {
                            System.out.println("Exception file not found:-" + e2);
                            System.out.println("MiraRecceCert2");
                        }
                        // The whole file is read in one call into a buffer sized by available().
                        // If opening failed the stream is null, available() throws, the handler
                        // logs it and the buffer stays empty.
                        BufferedInputStream buf = new BufferedInputStream(in);
                        byte[] bMapArray = new byte[0];
                        try {
                            System.out.println("MiraRecceCert3");
                            bMapArray = new byte[buf.available()];
                        } catch (IOException e1) {
                            System.out.println("MiraRecceCert4");
                            System.out.println("Exception INPUT OUTPUT:-" + e1);
                        }
                        try {
                            buf.read(bMapArray);
                            System.out.println("MiraRecceCert5");
                        } catch (IOException e1) {
                            System.out.println("Exception INPUT OUTPUT1:-" + e1);
                            e1.printStackTrace();
                            System.out.println("MiraRecceCert5");
                        }

                        // decodeByteArray gives null for an empty or non-image buffer, and
                        // setImageBitmap(null) leaves the view empty.
                        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                        System.out.println("MiraRecceCert6:-" + bMap);
                        iv_desi_img.setImageBitmap(bMap);
                        System.out.println("MiraRecceCert7");
                    }
                }
            }
        }
    }

    /**
     * Shows the fabrication certificate in fab_iv. A submitted form loads it from the server
     * Certificate folder by FABRICCERT, with the local FabricCert folder as fallback; an editable
     * form reads only that local folder, where saveFabImage writes <JOBSUBID>_FabricCert.jpg.
     */
    private void setCertificate() {
        if (sourceList.equalsIgnoreCase("submitted")) {
            try {
                // Submitted certificates sit under a Certificate subfolder on the server, unlike
                // the recce and design images, which sit directly in the JOBSUBID folder.
                String myUrl = "https://fieldjobs.example/app/uploads/" + productDetails.getJOBSUBID() + "/Certificate/" + productDetails.getFABRICCERT();
                Picasso.with(this).
                        load(myUrl)
                        .fit()
                        .into(fab_iv);

            } catch (Exception e) {
                System.out.println("MiraFabCert");
                // The fallback uses the same local folder and case-insensitive name match as the
                // editable branch below.
                String path1 = Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/FabricCert";
                File folder1 = new File(path1);
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/FabricCert";
                File file1 = new File(path2);
                File files1[] = file1.listFiles();
                System.out.println("MiraFabricExist:-" + folder1.exists());
                if (folder1.exists()) {
                    for (File f1 : files1) {
                        String f_name1 = f1.getName();
                        if (f1.getName().equalsIgnoreCase(productDetails.getFABRICCERT())) {
                            System.out.println("NovaMiraNameNotFabricCert123:-" + f_name1);
                            FileInputStream in = null;
                            try {
                                String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/FabricCert/" + f_name1;
                                in = new FileInputStream(file_path);
                                System.out.println("MiraFabricCert1");
                            } catch (FileNotFoundException e2) {
                                System.out.println("Exception file not found:-" + e2);
                                System.out.println("MiraFabricCert2");
                            }
                            BufferedInputStream buf = new BufferedInputStream(in);
                            byte[] bMapArray = new byte[0];
                            try {
                                System.out.println("MiraFabricCert3");
                                bMapArray = new byte[buf.available()];
                            } catch (IOException e1) {
                                System.out.println("MiraFabricCert4");
                                System.out.println("Exception INPUT OUTPUT:-" + e1);
                            }
                            try {
                                buf.read(bMapArray);
                                System.out.println("MiraFabricCert5");
                            } catch (IOException e1) {
                                System.out.println("Exception INPUT OUTPUT1:-" + e1);
                                e1.printStackTrace();
                                System.out.println("MiraFabricCert5");
                            }

                            Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                            System.out.println("MiraFabricCert6:-" + bMap);
                            fab_iv.setImageBitmap(bMap);
                            System.out.println("MiraFabricCert7");
                        }
                    }
                }

            }
        } else {
            // Editable forms look only on the device, since the certificate stays local until
            // submitjobs uploads it.
            System.out.println("MiraFabCert");
            String path1 = Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/FabricCert";
            File folder1 = new File(path1);
            String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/FabricCert";
            File file1 = new File(path2);
            File files1[] = file1.listFiles();
            System.out.println("MiraFabricExist:-" + folder1.exists());
            if (folder1.exists()) {
                for (File f1 : files1) {

                    String f_name1 = f1.getName();
                    if (f1.getName().equalsIgnoreCase(productDetails.getFABRICCERT())) {
                        System.out.println("NovaMiraNameNotFabricCert123:-" + f_name1);
                        FileInputStream in = null;
                        try {
                            String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/FabricCert/" + f_name1;
                            in = new FileInputStream(file_path);
                            System.out.println("MiraFabricCert1");
                        } catch (FileNotFoundException e2) {
                            System.out.println("Exception file not found:-" + e2);
                            System.out.println("MiraFabricCert2");
                        }
                        BufferedInputStream buf = new BufferedInputStream(in);
                        byte[] bMapArray = new byte[0];
                        try {
                            System.out.println("MiraFabricCert3");
                            bMapArray = new byte[buf.available()];
                        } catch (IOException e1) {
                            System.out.println("MiraFabricCert4");
                            System.out.println("Exception INPUT OUTPUT:-" + e1);
                        }
                        try {
                            buf.read(bMapArray);
                            System.out.println("MiraFabricCert5");
                        } catch (IOException e1) {
                            System.out.println("Exception INPUT OUTPUT1:-" + e1);
                            e1.printStackTrace();
                            System.out.println("MiraFabricCert5");
                        }

                        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                        System.out.println("MiraFabricCert6:-" + bMap);
                        fab_iv.setImageBitmap(bMap);
                        System.out.println("MiraFabricCert7");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // In read-only mode only the back icon is visible, so only its case can be reached there.
        switch (v.getId()) {
            case R.id.back:
                // A submitted form has nothing unsaved, so it returns to the list at once; an
                // editable one asks first.
                if (sourceList.equalsIgnoreCase("submitted")) {
                    Intent i = new Intent(this, ProductFormList.class);
                    i.putExtra("job_master", jobMaster);
                    // Resetting source and source_1 to "edit" means the next form opened will not
                    // take the photo-restart path in onCreate and restore this form's typed
                    // values.
                    editor.putString("source", "edit");
                    editor.putString("source_1", "edit");
                    editor.commit();
                    startActivity(i);
                    // Finishing after startActivity removes this form from the back stack, so the
                    // list takes its place.
                    killActivity();
                } else {
                    // Quantity and remark typed since the last Save exist only in the views, so
                    // leaving an editable form asks for confirmation first.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue? ");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent i = new Intent(ProductFormActivity.this, ProductFormList.class);
                                    i.putExtra("job_master", jobMaster);
                                    editor.putString("source", "edit");
                                    editor.putString("source_1", "edit");
                                    editor.commit();
                                    startActivity(i);
                                    killActivity();
                                }
                            });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                        }
                    });

                    // Showing Alert Message
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                break;
            case R.id.btn_choose_photos:
                // The handler compares the chosen label text, so the labels here and in the
                // comparisons must stay identical.
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("Add Photo!");
                builder1.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            // The camera writes the full-size picture to MyPhoto.jpg in the
                            // external storage root. Every capture reuses that name, so each new
                            // photo replaces the previous one, and onActivityResult reads it back
                            // through outPutfileUri.
                            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");

                            File file = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                            outPutfileUri = Uri.fromFile(file);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                            startActivityForResult(cameraIntent, CAPTURE_IMAGE);
                        } else if (options[item].equals("Choose from Gallery")) {
                            // Gallery pick with multiple selection allowed; the result arrives as
                            // ClipData for several items and as getData for one, and
                            // onActivityResult handles both.
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);  // for multiple images
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder1.show();
                break;
            case R.id.btn_fabric:
                // Single image pick for the fabrication certificate, answered under PICK_IMAGE_ID1
                // by LoadImageDataTask.
                Intent intent = new Intent();
                //setting image type
                intent.setType("image/*");
                //allowing to browse images
                intent.setAction(Intent.ACTION_GET_CONTENT);
                //starting activity to result
                startActivityForResult(intent.createChooser(intent, "Select Picture"), PICK_IMAGE_ID1);
                break;
            // Save needs at least one photo. The grid's attached child count stands in for that
            // test, so an empty folder gives the reminder toast and nothing is written.
            case R.id.btn_save:
                if (recyclerView.getChildCount() == 0) {
                    Toast toast = Toast.makeText(this, "Please Choose Fabricator Images and Save Pics", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // The saved image count comes from the image rows in the database for this
                    // product and job, not from the grid.
                    String count = String.valueOf(db_F.getFabricImageCount(productDetails.getID(), jobMaster.getID()));
                    // The product row gets the typed quantity and remark, the count and the status
                    // "Saved", and its image rows are marked "Saved" too.
                    db_F.updateProDetails(productDetails.getID(), et_picqty.getText().toString(), et_remark.getText().toString(), count, "Saved");
                    db_F.updatefabimg(jobMaster.getID(), productDetails.getID(), "Saved");
                    Toast toast = Toast.makeText(this, "Data Save Successfully!!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // After the first save the label reads UPDATE; the button keeps the same
                    // action.
                    btn_save.setText("UPDATE");
                }
                break;
            case R.id.btn_submit:
                System.out.println("jobmaster:-" + jobMaster.getID() + "--" + jobMaster.getJOBID());
                // getFabricImageCountPD returns the products of this job that still block
                // submission. One toast is shown per product ID, and nothing is sent until that
                // list is empty.
                List<ProductDetails> getID = db_F.getFabricImageCountPD(jobMaster.getID());
                System.out.println("FabricImageSize:-" + getID.size());
                if (getID.size() > 0) {
                    for (int i = 0; i < getID.size(); i++) {
                        Toast toast = Toast.makeText(this, "Please Save Fabricator images for :-" + getID.get(i).getID().toString(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue? ");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The job is marked Done locally before any network step, so a
                                    // submission made offline still leaves it Done on the device.
                                    db_F.updateJobDetailsStatusF(jobMaster.getID(), "Done");
                                    db_F.updateJobMasterStatusF(jobMaster.getID(), "Done");
                                    // Status update in API
                                    try {

                                        // The name lookup is the connectivity probe: if resolving
                                        // the host throws, the catch opens the dashboard without
                                        // uploading. Any exception thrown inside submitjobs lands
                                        // in the same catch.
                                        InetAddress.getByName("www.google.com");
                                        // When the lookup succeeds, the dashboard is opened later
                                        // by submitFinalCase after the uploads, not here.
                                        submitjobs(jobMaster.getID());

                                    } catch (Exception e) {
                                        // FabricRECCE users return to DashBoardActivityFR, every
                                        // other role to DashBoardActivityF.
                                        if (role_code.equalsIgnoreCase("FabricRECCE")) {
                                            Intent i5 = new Intent(ProductFormActivity.this, DashBoardActivityFR.class);
                                            startActivity(i5);
                                            killActivity();
                                        } else {
                                            Intent i5 = new Intent(ProductFormActivity.this, DashBoardActivityF.class);
                                            startActivity(i5);
                                            killActivity();
                                        }
                                    }
                                }
                            });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                        }
                    });

                    // Showing Alert Message
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

                break;
            case R.id.map:
                // Directions URL with an empty start and the product's latitude,longitude as the
                // destination, opened by whichever app handles ACTION_VIEW for it.
                String uri = "http://maps.google.com/maps?saddr=&daddr=" + productDetails.getLATITUDE() + "," + productDetails.getLONGITUDE();
                Intent map = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                startActivity(map);
                break;
        }
    }

    /**
     * Uploads every product row that getFormsF returns for the job. Each row gets its own progress
     * dialog and an updateFabricJob call with ID, JOBSUBID, quantity, remark and certificate name.
     * Only a response with success "1" goes on to the certificate upload, the per-image uploads
     * and the poller; a failed call or any other code ends that product's upload there.
     */
    private void submitjobs(String id) {
        List<ProductDetails> prod_list = db_F.getFormsF(id);
        ArrayList<ArrayList<String>> prod_master = new ArrayList<>();
        if (prod_list.size() > 0) {
            for (int i = 0; i < prod_list.size(); i++) {
                // These are captured as locals so the callback below, which runs after the loop
                // has moved on, sees this product's values.
                String ID = prod_list.get(i).getID();
                String JOB_SUB_ID = prod_list.get(i).getJOBSUBID();
                String FABRIC_QTY = prod_list.get(i).getFABRICQTY();
                String FABRIC_CERT = prod_list.get(i).getFABRICCERT();
                String FABRIC_REMARK = prod_list.get(i).getFABRICREMARK();
                // Each product has its own dialog, dismissed by its own callback. The field
                // holds the newest one for onPause.
                final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading...");
                AsyncprogressDialog = progressDialog;
                progressDialog.show();
                Call<SuccessMessage> job_details = APIClient.getInstance().updateFabricJob(ID, JOB_SUB_ID, FABRIC_QTY, FABRIC_REMARK, FABRIC_CERT);
                job_details.enqueue(new Callback<SuccessMessage>() {
                    @Override
                    public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                        // The dialog is closed for every response, successful or not, before the
                        // body is checked.
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            SuccessMessage successMessage = response.body();
                            if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                                // The certificate upload is queued first, but the image uploads do
                                // not wait for its reply, so all of them run side by side.
                                uploadFabricCert(JOB_SUB_ID, ID, FABRIC_CERT);


                                // Image rows for this user, job and product; each row's
                                // JOB_DETAILS_ID names the folder and its IMG_PATH the file name.
                                List<RecceImagesDetails> recceImagesDetailsList = db_F.getFabricImages(user_code, JOB_SUB_ID, ID);
                                if (recceImagesDetailsList.size() > 0) {
                                    for (int i = 0; i < recceImagesDetailsList.size(); i++) {
                                        String img_path = recceImagesDetailsList.get(i).getIMG_PATH();
                                        String id = recceImagesDetailsList.get(i).getJOB_DETAILS_ID();
                                        // Each image is sent twice: the file itself through
                                        // imagePush, and its record through insertFabricImage.
                                        uploadNormalImages(JOB_SUB_ID, id, img_path);
                                        submitFabricImages(id, JOB_SUB_ID, img_path);
                                    }
                                    // The runnable re-posts itself every 1000 ms, while this
                                    // screen is not finishing, until submitFinalCase has sent the
                                    // final request, which it does once, when its own guard passes.
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    final Runnable r = new Runnable() {
                                        public void run() {
                                            submitFinalCase(JOB_SUB_ID);
                                            if (!submitted && !isFinishing()) handler.postDelayed(this, 1000);
                                        }
                                    };

                                    // The first check runs 1000 ms after this response, then once
                                    // a second as described above.
                                    handler.postDelayed(r, 1000);
                                } else {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessMessage> call, Throwable t) {
                        // A network failure only closes the dialog; the job stays Done locally and
                        // is not retried here.
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Uploads one fabricator photo from /FMS/Uploads/<JOB_SUB_ID>/<ID>/<img_name>, the folder
     * SaveBitmap writes into, with the server "source" set to "images". A missing file is not sent.
     */
    private void uploadNormalImages(final String JOB_SUB_ID, String ID, String img_name) {
        System.out.println("SubmitJob19");
        System.out.println("MiraSub7");
        FileInputStream in = null;
        System.out.println("DIVNOT");
        System.out.println("NovaMiraNameNot1:-" + JOB_SUB_ID + ID + img_name);


        // The path is built from JOB_SUB_ID, the folder ID and the stored file name; for example
        // 12, 7 and 12_7_F_0.jpg give /FMS/Uploads/12/7/12_7_F_0.jpg.
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + JOB_SUB_ID + "/" + ID + "/" + img_name);
        } catch (FileNotFoundException e2) {
            System.out.println("Exception file not found:-" + e2);
            Toast.makeText(ProductFormActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
            return;
        }
        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] bMapArray = new byte[0];
        try {

            // The buffer is sized from available() and filled by one read, and the stream is
            // closed before decoding.
            bMapArray = new byte[buf.available()];
        } catch (IOException e1) {

            System.out.println("Exception INPUT OUTPUT:-" + e1);
        }
        try {
            buf.read(bMapArray);
        } catch (IOException e1) {
            System.out.println("Exception INPUT OUTPUT1:-" + e1);
            e1.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e1) {
            System.out.println("Exception INPUT OUTPUT2:-" + e1);
        }
        System.out.println("SubmitJob20");
        // Utilities.getCompressBitmap turns the decoded bitmap into the request payload string,
        // which imagePush posts together with the file name.
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(JOB_SUB_ID, ID, img_name, str_image, "images");
    }

    /**
     * Uploads the fabrication certificate from /FMS/Uploads/<JOB_SUB_ID>/FabricCert/<FABRIC_CERT>
     * with the source "cert".
     */
    private void uploadFabricCert(final String JOB_SUB_ID, String ID, String FABRIC_CERT) {
        System.out.println("SubmitJob7:-" + ID+"-"+FABRIC_CERT);

        FileInputStream in = null;


        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + JOB_SUB_ID + "/FabricCert/" + FABRIC_CERT);

        } catch (FileNotFoundException e2) {
            System.out.println("Exception file not found:-" + e2);
            // A job without a certificate still pushes its empty name.
            if (!TextUtils.isEmpty(FABRIC_CERT)) {
                Toast.makeText(ProductFormActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // When the open failed for an empty name, the stream is null: available() throws and is
        // logged, so the buffer stays empty and decodeByteArray below yields null.
        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] bMapArray = new byte[0];
        try {

            bMapArray = new byte[buf.available()];
        } catch (IOException e1) {

            System.out.println("Exception INPUT OUTPUT:-" + e1);
        }
        try {
            buf.read(bMapArray);
        } catch (IOException e1) {
            System.out.println("Exception INPUT OUTPUT1:-" + e1);
            e1.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e1) {
            System.out.println("Exception INPUT OUTPUT2:-" + e1);
        }

        System.out.println("SubmitJob8");
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);


        // imagePush matches "cert" and marks the certificate row by the fixed name
        // <JOBSUBID>_FabricCert.jpg, the only name saveFabImage writes.
        imagePush(JOB_SUB_ID, ID, FABRIC_CERT, str_image, "cert");
    }

    /**
     * Posts one encoded image to uploadFabricImage with its JOBSUBID, file name and source. On
     * success "1", the source "images" marks the image row for id Uploaded and the source "cert"
     * marks the certificate row Uploaded. Any other reply changes nothing, and a network failure
     * shows a toast.
     */
    private void imagePush(final String job_sub_id, final String id, final String name, String str_image, final String source) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading Images...");
        // The field points at this newest dialog so onPause can close it; earlier dialogs are
        // closed by their own callbacks.
        AsyncprogressDialog = progressDialog;
        progressDialog.show();
        Call<SuccessMessage> upload_image = APIClient.getInstance().uploadFabricImage(job_sub_id, name, str_image, source);
        upload_image.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob10");
                    SuccessMessage successMessage = response.body();
                    System.out.println("MiraSuccessMessage:-" + successMessage.getSuccess());
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob11");
                        // Only the source strings "images" and "cert" update a row; any other
                        // value leaves the database as it is.
                        if (source.equalsIgnoreCase("images")) {
                            System.out.println("SubmitJob12");
                            db_F.updatefabricimg(job_sub_id, id, "Uploaded");
                        } else if (source.equalsIgnoreCase("cert")) {
                            System.out.println("SubmitJob13");
                            db_F.updateFabricImg(job_sub_id, job_sub_id + "_FabricCert.jpg", "Uploaded");
                        }
                        System.out.println("SubmitJob14");
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                System.out.println("SubmitJob15");
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ProductFormActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Registers one image's record on the server with its JOBSUBID, folder id and file name. The
     * reply is only logged and no local row changes here. Its dialog is not stored in
     * AsyncprogressDialog, so only its own callback closes it.
     */
    private void submitFabricImages(final String id, final String job_sub_id, String img_path) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading data...");
        progressDialog.show();
        System.out.println("SubmitJob20");
        Call<SuccessMessage> fab_img = APIClient.getInstance().insertFabricImage(job_sub_id, id, img_path);
        System.out.println("SubmitJob21");
        fab_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob22");
                    SuccessMessage successMessage = response.body();
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob23");

                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ProductFormActivity.this, "Something went wrong - III!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }


    /**
     * Dispatches picker and camera results. Camera photos and single gallery picks go through
     * showAlertDialog1 first, multiple picks go straight to ImageUploadData, and the certificate
     * pick goes to LoadImageDataTask.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // outPutfileUri comes from the field, which onRestoreInstanceState restores if
                    // this activity was recreated while the camera ran.
                    String uri = outPutfileUri.toString();
                    Log.e("uri-:", uri);
                    Toast.makeText(this, outPutfileUri.toString(), Toast.LENGTH_LONG).show();
                    if (uri == null) {
                        System.out.println("MiraImageUri:-1");
                        Toast.makeText(this, "Photo not saved, Please click again", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // The full-size bitmap is read through the content resolver from the
                            // file the camera wrote.
                            Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outPutfileUri);
                            showAlertDialog1(mBitmap);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
            case PICK_IMAGE_ONE:
                break;
            case PICK_IMAGE_MULTIPLE:
                // A pick that ends without RESULT_OK or without data is ignored here.
                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != data) {
                    ArrayList<Bitmap> bitmapList = new ArrayList<>();
                    ArrayList imagesEncodedList = new ArrayList();
                    // Get the Image from data
                    final ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    // ClipData with one item goes through the annotation dialog like a camera
                    // photo. With more items, all URIs go to ImageUploadData together: three picks
                    // give one task with three URIs and no dialog.
                    if (data.getClipData() != null) {

                        ClipData mClipData = data.getClipData();
                        System.out.println("MiramClipDataSize:-" + mClipData.getItemCount());


                        if (mClipData.getItemCount() == 1) {
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri mImageUri = item.getUri();
                                try {
                                    Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                                    showAlertDialog1(mBitmap);
                                } catch (FileNotFoundException e1) {

                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else if (mClipData.getItemCount() > 1) {

                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();
                                mArrayUri.add(uri);
                                System.out.println("MiraUri:-" + uri);
                                System.out.println("MiraUrisize:-" + mArrayUri.size());
                            }
                            try {
                                ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                                uploadImage.execute();
                            } catch (Exception e) {
                                Toast.makeText(this, "Exception:-" + e, Toast.LENGTH_SHORT).show();
                            }

                        }
                        System.out.println("MiraImageEncodedListSize:-" + imagesEncodedList.size());

                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());

                    } else if (data.getData() != null) {
                        // if single image is selected

                        Uri mImageUri = data.getData();
                        // A single-selection result arrives in getData instead of ClipData and
                        // gets the annotation dialog.
                        try {
                            Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                            showAlertDialog1(mBitmap);
                        } catch (FileNotFoundException e1) {
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        System.out.println("Mira123");
                    }
                    System.out.println("NovaBit:-" + bitmapList.size());
                }

                break;
            case PICK_IMAGE_ID1:
                try {
                    // A cancelled pick leaves data null, so getData throws and the catch shows the
                    // retry toast.
                    Uri selectedImagePath = data.getData();
                    new LoadImageDataTask(selectedImagePath).execute();
                } catch (Exception e) {
                    Toast.makeText(ProductFormActivity.this, "Please try again!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Background task that turns the chosen URIs into bitmaps, shrinks each with
     * Utilities.getCompressBitmap2 and passes the list to SaveBitmap, which writes the files and
     * restarts the form. A URI that fails to read is logged and skipped.
     */
    private class ImageUploadData extends AsyncTask<String, String, String> {
        private String resp;
        ArrayList bitmapList;
        ArrayList<Uri> mArrayUri;

        public ImageUploadData(ArrayList<Uri> mArrayUri) {
            this.mArrayUri = mArrayUri;
        }

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading...");
            bitmapList = new ArrayList();
            for (int i = 0; i < mArrayUri.size(); i++) {
                try {

                    // The toast and the navigation are posted to the UI thread because this loop
                    // runs in the background.
                    if (mArrayUri.get(i) == null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                System.out.println("MiraImagesmuri2");
                                Toast.makeText(ProductFormActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(ProductFormActivity.this, CreateRecceRevisit.class);
                                i.putExtra("job_master", jobMaster);
                                i.putExtra("prod_details", productDetails);
                                startActivity(i);
                                killActivity();
                            }
                        });
                    } else {
                        Bitmap mFullBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mArrayUri.get(i));
                        // Each bitmap is shrunk right after it is read, before the next one is
                        // loaded.
                        mFullBitmap = Utilities.getCompressBitmap2(mFullBitmap);
                        bitmapList.add(mFullBitmap);
                    }
                } catch (IOException e) {
                    System.out.println("Mirae:-" + e);
                    e.printStackTrace();
                }
            }
            // SaveBitmap runs on this background thread, including its startActivity and finish
            // calls.
            SaveBitmap(bitmapList);
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            // Closes the dialog that onPreExecute stored in the shared field.
            AsyncprogressDialog.dismiss();
            System.out.println("MiraAsync1a");


        }

        @Override
        protected void onPreExecute() {

            System.out.println("MiraAsync2a");
            // ProgressDialog.show creates and shows the dialog in one step; it stays up until
            // onPostExecute.
            AsyncprogressDialog = ProgressDialog.show(ProductFormActivity.this, "Please Wait",
                    "Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("MiraAsync3a");

        }
    }

    /**
     * Writes each bitmap as a JPEG under /FMS/Uploads/<JOBSUBID>/<ID> and inserts one image row
     * per written file. It then stores the typed quantity and remark with source_1 "photo" and
     * restarts this form, so the grid re-reads the folder.
     */
    private void SaveBitmap(ArrayList<Bitmap> finalBitmap) {

        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID());
        File job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + productDetails.getID());
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + productDetails.getID());

        // mkdir creates one level only, so the folders are created parent first.
        if (!images.exists()) {
            images.mkdir();

        }
        if (!job_id.exists()) {
            job_id.mkdir();
        }
        if (!job_detail_id.exists()) {
            job_detail_id.mkdir();
        }
        // listFiles gives null when the folder is still missing or unreadable after the mkdir
        // calls; then nothing is written and the form is not restarted.
        File[] files = file.listFiles();
        int count = 0;
        if (files != null) {
            if (files.length > 0) {
                for (File f : files) {
                    String f_name = f.getName();
                    // Only .jpg names count toward the starting index.
                    if ((f_name).endsWith(".jpg")) {
                        count++;
                    }
                }
                int ii = finalBitmap.size() + count;
                // Trace: with F_0 and F_1 present and three new bitmaps, count is 2 and ii is 5.
                // The inner loop writes F_2, F_3 and F_4 and leaves i at 5, so the outer loop ends
                // after one pass.
                for (int i = count; i < ii; i++) {
                    for (int j = 0; j < finalBitmap.size(); j++) {
                        Bitmap bitmap = finalBitmap.get(j);
                        // Numbers already taken are skipped: with F_0 and F_2 present, count is 2,
                        // F_2 exists, so the next file becomes F_3 and F_2 is not overwritten.
                        while (new File(file, productDetails.getJOBSUBID() + "_" + productDetails.getID() + "_" + "F" + "_" + String.valueOf(i) + ".jpg").exists()) {
                            i++;
                        }

                        String fileName = productDetails.getJOBSUBID() + "_" + productDetails.getID() + "_" + "F" + "_" + String.valueOf(i) + ".jpg";
                        File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + productDetails.getID());
                        if (!images.exists()) {
                            images.mkdir();
                            job_id.mkdir();
                            job_detail_id.mkdir();
                        }
                        if (!folder.exists()) {
                            folder.mkdir();
                        }

                        File dest = new File(folder, fileName);
                        try {
                            FileOutputStream out = new FileOutputStream(dest);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                            out.flush();
                            out.close();
                            // The index advances after each written file, so the next bitmap takes
                            // the next number; a failed write keeps that number for the next
                            // bitmap.
                            i++;
                            // The image row is inserted only after the file was closed without
                            // error; the last argument is empty here.
                            db_F.insertFabric_img(productDetails.getJOBSUBID(), productDetails.getID(), fileName, "");
                        } catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // The restart and the saved preferences make onCreate refill the grid and restore
                // the typed quantity and remark.
                Intent i = new Intent(ProductFormActivity.this, ProductFormActivity.class);
                i.putExtra("job_master", jobMaster);
                i.putExtra("prod_details", productDetails);
                editor.putString("quant", et_picqty.getText().toString());
                editor.putString("remark", et_remark.getText().toString());
                editor.putString("source_1", "photo");
                editor.commit();
                startActivity(i);
                killActivity();
            } else {
                // With an empty folder, names start at 0 and no existence check is made: two
                // bitmaps become F_0 and F_1.
                for (int i = 0; i < finalBitmap.size(); i++) {
                    Bitmap bitmap = finalBitmap.get(i);

                    String fileName = productDetails.getJOBSUBID() + "_" + productDetails.getID() + "_" + "F" + "_" + String.valueOf(i) + ".jpg";
                    Environment.getExternalStorageDirectory();
                    File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + productDetails.getID());
                    if (!images.exists()) {
                        images.mkdir();
                        job_id.mkdir();
                        job_detail_id.mkdir();
                    }
                    if (!folder.exists()) {
                        folder.mkdir();
                    }

                    File dest = new File(folder, fileName);
                    try {
                        FileOutputStream out = new FileOutputStream(dest);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                        out.flush();
                        out.close();
                        db_F.insertFabric_img(productDetails.getJOBSUBID(), productDetails.getID(), fileName, "");
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }


                }
                Intent i = new Intent(ProductFormActivity.this, ProductFormActivity.class);
                i.putExtra("job_master", jobMaster);
                i.putExtra("prod_details", productDetails);
                editor.putString("quant", et_picqty.getText().toString());
                editor.putString("remark", et_remark.getText().toString());
                editor.putString("source_1", "photo");
                editor.commit();
                startActivity(i);
                killActivity();
            }
        }
    }

    /**
     * Saves the certificate bitmap as <JOBSUBID>_FabricCert.jpg in the FabricCert folder. A new
     * pick overwrites the previous file under the same name, and the certificate row is set to
     * "Done" only after a clean write.
     */
    private void saveFabImage(Bitmap bitmap2) {
        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID());
        File job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/FabricCert");
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/FabricCert");
        if (!images.exists()) {
            images.mkdir();
        }
        if (!job_id.exists()) {
            job_id.mkdir();
        }
        if (!job_detail_id.exists()) {
            job_detail_id.mkdir();
        }
        String fileName = productDetails.getJOBSUBID() + "_FabricCert.jpg";
        File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/FabricCert");
        if (!images.exists()) {
            images.mkdir();
            job_id.mkdir();
            job_detail_id.mkdir();
        }
        if (!folder.exists()) {
            folder.mkdir();
        }
        File dest = new File(folder, fileName);
        try {
            FileOutputStream out = new FileOutputStream(dest);
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
            db_F.updateFabricImg(productDetails.getJOBSUBID(), fileName, "Done");
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Decodes the picked certificate image off the UI thread; onPostExecute shows a shrunk copy in
     * fab_iv and saves it, without restarting the form.
     */
    private class LoadImageDataTask extends AsyncTask<Void, Void, Bitmap> {
        private Uri imagePath;
        ProgressDialog progressDialog;

        LoadImageDataTask(Uri imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(ProductFormActivity.this, "Please Wait",
                    "Loading Images .....");
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                InputStream imageStream = getContentResolver().openInputStream(imagePath);
                // decodeStream gives null for data that is not an image, and onPostExecute treats
                // that like a missing file.
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                if (imageStream != null) imageStream.close();
                return bitmap;
            } catch (FileNotFoundException e) {
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ProductFormActivity.this, "The file " + imagePath + " does not exists", Toast.LENGTH_SHORT).show();
                    }
                });
                // null goes on to onPostExecute, which then stores nothing.
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result only closes the dialog; the previously shown and saved certificate
            // stays as it was.
            if (result == null) {
                progressDialog.dismiss();
                return;
            }
            // The same shrunk bitmap is shown and written, so the view matches the saved file.
            Bitmap bitmap2 = Utilities.getCompressBitmap2(result);
            fab_iv.setImageBitmap(bitmap2);
            saveFabImage(bitmap2);

            progressDialog.dismiss();
        }
    }

    /**
     * Fills the two tile lists and installs ImagesAdapter. A submitted form whose host lookup
     * succeeds lists the server file names from getFABRICIMAGE; any exception there, including a
     * failed lookup, falls back to the local folder. An editable form always uses the local folder
     * named by job_detail_id.
     */
    private void recyclerView(String job_detail_id) {

        if (sourceList.equalsIgnoreCase("submitted")) {

            try {
                InetAddress.getByName("www.google.com");
                // A null FABRICIMAGE throws here and also takes the local-folder fallback.
                String fabric_img = productDetails.getFABRICIMAGE().toString();
                // An empty value returns before any adapter is set, leaving the grid empty.
                if (TextUtils.isEmpty(fabric_img)) {
                    return;
                } else if (!fabric_img.contains(",")) {
                    bitmapsImages.add(fabric_img.toString());
                    bitmapsNames.add(fabric_img.toString());
                    RecyclerView.LayoutManager layoutManager;

                    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    ImagesAdapter imagesAdapter = new ImagesAdapter(this, bitmapsImages, bitmapsNames, jobMaster, productDetails, recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

                } else {
                    // Comma-separated names become one tile each: "a.jpg,b.jpg" gives two String
                    // entries in both lists. No trimming is done, so spaces after commas stay in
                    // the names.
                    String fab_img_array[] = fabric_img.split(",");
                    System.out.println("MiraFabImgsize:-" + fab_img_array.length);
                    for (int i = 0; i < fab_img_array.length; i++) {
                        bitmapsImages.add(fab_img_array[i].toString());
                        bitmapsNames.add(fab_img_array[i].toString());

                    }
                    RecyclerView.LayoutManager layoutManager;

                    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    ImagesAdapter imagesAdapter = new ImagesAdapter(this, bitmapsImages, bitmapsNames, jobMaster, productDetails, recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    // The two-column GridLayoutManager set here is the one that lays out the
                    // tiles.
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                }
            } catch (Exception e) {
                // The fallback reads the same local folder as the editable branch below.
                System.out.println("MiraJobDetailid:-" + jobMaster.getID() + "-->" + job_detail_id);
                String path_folder = Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + job_detail_id;
                File folder1 = new File(path_folder);
                String path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + job_detail_id;
                File file1 = new File(path1);
                File files1[] = file1.listFiles();
                if (folder1.exists()) {
                    // Every file in the folder becomes a tile, whatever its extension, and its
                    // file name becomes the label that delete relies on.
                    for (File f1 : files1) {
                        String f_name1 = f1.getName();
                        System.out.println("NovaMiraNameNot:-" + f_name1);
                        FileInputStream in = null;
                        try {
                            String file_name = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + job_detail_id + "/" + f_name1;
                            in = new FileInputStream(file_name);
                        } catch (FileNotFoundException e2) {
                            System.out.println("Exception file not found:-" + e2);
                        }
                        BufferedInputStream buf = new BufferedInputStream(in);
                        byte[] bMapArray = new byte[0];
                        try {
                            bMapArray = new byte[buf.available()];
                        } catch (IOException e1) {
                            System.out.println("Exception INPUT OUTPUT:-" + e1);
                        }
                        try {
                            buf.read(bMapArray);
                        } catch (IOException e1) {
                            System.out.println("Exception INPUT OUTPUT1:-" + e1);
                            e1.printStackTrace();
                        }
                        try {
                            buf.close();
                        } catch (IOException e1) {
                            System.out.println("Exception INPUT OUTPUT2:-" + e1);
                        }
                        // A file that is not an image decodes to null and shows as an empty tile.
                        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                        bitmapsImages.add(bMap);
                        bitmapsNames.add(f_name1);
                    }
                } else {
                    System.out.println("MiraNO");
                }

                RecyclerView.LayoutManager layoutManager;
                layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                ImagesAdapter  imagesAdapter = new ImagesAdapter(this, bitmapsImages, bitmapsNames, jobMaster, productDetails, recyclerView);
                recyclerView.setAdapter(imagesAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            }
        } else {
            System.out.println("MiraJobDetailid:-" + jobMaster.getID() + "-->" + job_detail_id);
            String path_folder = Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + job_detail_id;
            File folder1 = new File(path_folder);
            String path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + job_detail_id;
            File file1 = new File(path1);
            File files1[] = file1.listFiles();
            if (folder1.exists()) {
                for (File f1 : files1) {
                    String f_name1 = f1.getName();
                    System.out.println("NovaMiraNameNot:-" + f_name1);
                    FileInputStream in = null;
                    try {
                        String file_name = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + job_detail_id + "/" + f_name1;
                        in = new FileInputStream(file_name);
                    } catch (FileNotFoundException e2) {
                        System.out.println("Exception file not found:-" + e2);
                    }
                    BufferedInputStream buf = new BufferedInputStream(in);
                    byte[] bMapArray = new byte[0];
                    try {
                        bMapArray = new byte[buf.available()];
                    } catch (IOException e1) {
                        System.out.println("Exception INPUT OUTPUT:-" + e1);
                    }
                    try {
                        buf.read(bMapArray);
                    } catch (IOException e1) {
                        System.out.println("Exception INPUT OUTPUT1:-" + e1);
                        e1.printStackTrace();
                    }
                    try {
                        buf.close();
                    } catch (IOException e1) {
                        System.out.println("Exception INPUT OUTPUT2:-" + e1);
                    }
                    Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                    bitmapsImages.add(bMap);
                    bitmapsNames.add(f_name1);
                }
            } else {
                System.out.println("MiraNO");
            }

            RecyclerView.LayoutManager layoutManager;
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            ImagesAdapter  imagesAdapter = new ImagesAdapter(this, bitmapsImages, bitmapsNames, jobMaster, productDetails, recyclerView);
            recyclerView.setAdapter(imagesAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
    }

    /**
     * Adapter over the parallel picture and name lists. Read-only forms show the pictures without
     * delete; editable forms add a delete icon that removes the file and its row, then restarts
     * the form.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
        Context context;
        ArrayList bitmapList, img, imagename, compressImage;
        ProgressDialog myDialog;
        SharedPreferences sp;
        SharedPreferences.Editor editor, editor_temp;
        JobMaster jobMaster;
        ProductDetails productDetails;
        DatabaseHelper db_F;
        String fname, lname, usercode;
        ArrayList bitmap_names;
        RecyclerView recyclerView;
        int rot_cnt = 0;
        int degree = 0;

        // Provide a suitable constructor (depends on the kind of dataset)
        public ImagesAdapter(Context c, ArrayList imagelist, ArrayList namelist, JobMaster jobmaster, ProductDetails product_details, RecyclerView recycle) {
            context = c;
            bitmapList = imagelist;
            jobMaster = jobmaster;
            productDetails = product_details;
            bitmap_names = namelist;
            recyclerView = recycle;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ImagesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
            // create a new view
            db_F = new DatabaseHelper(context);
            usercode = sharedPreferences.getString("user_code", "");
            compressImage = new ArrayList();
            img = new ArrayList();
            imagename = new ArrayList();
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.upload_images, parent, false);

            MyViewHolder vh = new MyViewHolder(itemView);
            return vh;
        }

        @Override
        public void onBindViewHolder(ImagesAdapter.MyViewHolder holder, final int position) {
            // The label is the file name, and delete rebuilds the file path from this text.
            holder.txt_name.setText(bitmap_names.get(position).toString());
            if (sourceList.equalsIgnoreCase("submitted")) {
                holder.iv_delete.setVisibility(View.GONE);
                // A list filled online holds file names under the server uploads folder for this
                // JOBSUBID; one filled offline holds the local bitmaps. The entry itself tells
                // which, whatever the network does after the list was filled.
                if (bitmapList.get(position) instanceof String) {
                    // The URL is the server uploads folder for this JOBSUBID plus the stored name.
                    System.out.println("MiraSubmitted:-" + "https://fieldjobs.example/app/uploads/" + productDetails.getJOBSUBID() + "/" + (String) bitmapList.get(position));
                    String myUrl = "https://fieldjobs.example/app/uploads/" + productDetails.getJOBSUBID() + "/" + (String) bitmapList.get(position);
                    Picasso.with(context).
                            load(myUrl)
                            .fit()
                            .into(holder.iv_image);
                } else {
                    holder.iv_image.setImageBitmap((Bitmap) bitmapList.get(position));
                }
            } else {
                // Editable lists are filled only from the local folder, so every entry is a Bitmap
                // and this cast holds.
                Bitmap b = (Bitmap) bitmapList.get(position);
                holder.iv_image.setImageBitmap(b);
                holder.iv_delete.setVisibility(View.VISIBLE);
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Deletion asks for confirmation; only YES touches the file.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        builder.setTitle("Confirm");
                        builder.setMessage("Are you sure?");

                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The path is the product's local folder plus the tile's label.
                                File file = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + productDetails.getJOBSUBID() + "/" + productDetails.getID() + "/" + holder.txt_name.getText().toString());
                                System.out.println("NovaDeleteFileNamee:-" + file);

                                // Only a successful file delete removes the image row and
                                // schedules the restart; otherwise the dialog just closes.
                                if (file.delete()) {
                                    final ProgressDialog progressDialog = Utilities.showProgressDialog(ProductFormActivity.this, "Deleting ....");
                                    progressDialog.show();
                                    System.out.println("DeleteImage:-" + productDetails.getID() + "-" + holder.txt_name.getText().toString());
                                    // The row is removed by product ID and file name, matching the
                                    // ID and name SaveBitmap stored.
                                    db_F.deleteImageF(productDetails.getID(), holder.txt_name.getText().toString());
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    // After 1000 ms the form is restarted with source_1 "photo",
                                    // so the grid re-reads the folder and the typed quantity and
                                    // remark survive; this instance is then finished.
                                    final Runnable r = new Runnable() {
                                        public void run() {
                                            progressDialog.dismiss();
                                            Intent i = new Intent(context, ProductFormActivity.class);
                                            i.putExtra("job_master", jobMaster);
                                            i.putExtra("prod_details", productDetails);
                                            editor = sharedPreferences.edit();
                                            editor_temp = sharedPreferences.edit();
                                            editor_temp.putString("source_1", "photo");
                                            editor_temp.putString("quant", et_picqty.getText().toString());
                                            editor_temp.putString("remark", et_remark.getText().toString());
                                            editor_temp.commit();
                                            context.startActivity(i);
                                            killActivity();
                                            // stop is set before the check, so the runnable does
                                            // not re-post itself.
                                            stop = true;
                                            if (!stop) {
                                                handler.postDelayed(this, 1000);
                                            }

                                        }
                                    };

                                    handler.postDelayed(r, 1000);
                                }
                                dialog.dismiss();
                            }

                        });

                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                });
            }
        }

        // Return the size of your data set (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // The count comes from the picture list; bitmap_names has an entry at every same
            // index, since both lists are filled together.
            return bitmapList.size();
        }

        /**
         * Holds the picture, delete icon and label views of one upload_images tile.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_image, iv_delete;
            public TextView txt_name;

            public MyViewHolder(View v) {
                super(v);
                iv_image = v.findViewById(R.id.iv_image);
                iv_delete = v.findViewById(R.id.delete);
                txt_name = v.findViewById(R.id.name);

            }
        }

        /**
         * Encodes a bitmap as a JPEG at quality 50 and returns Base64 text; Base64.DEFAULT inserts
         * line breaks into long output.
         */
        public String BitMapToString(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        }

    }

    /**
     * Sends the final "Fabrication_Done" status for the job once nothing is left to upload. That
     * means no pending job detail rows, no pending image rows, and a form status other than
     * "Uploaded", and only if it was not sent already. It is called by the polling runnables in
     * submitjobs, one for each product.
     */
    private void submitFinalCase(final String JOB_SUB_ID) {
        System.out.println("SubmitJob24");
        // The form status is read fresh from the database on each poll.
        String form_stat = db_F.getFormStatusF(JOB_SUB_ID);
        System.out.println("MiraSubmit 1:-" + JOB_SUB_ID + form_stat + db_F.getJobDetailsIdCountF(JOB_SUB_ID) + "--" + db_F.getFabricImagesCount(JOB_SUB_ID));
        // All four conditions must hold on the same tick; until then the tick does nothing and the
        // poller tries again a second later.
        if (db_F.getJobDetailsIdCountF(JOB_SUB_ID) == 0 && db_F.getRecceImagesCountF(JOB_SUB_ID) == 0 && !form_stat.equalsIgnoreCase("Uploaded") && !submitted) {
            System.out.println("SubmitJob25");
            // submitted turns true before the request is queued, so later ticks, including those
            // from other products' pollers, stop and send no second request, whatever the reply.
            submitted = true;
            AsyncprogressDialog = Utilities.showProgressDialog(this, "Loading...");
            AsyncprogressDialog.show();
            Call<SuccessMessage> job_details = APIClient.getInstance().SubmitFJobs(user_code, JOB_SUB_ID, "Fabrication_Done");

            job_details.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    AsyncprogressDialog.dismiss();
                    if (response.isSuccessful()) {
                        System.out.println("SubmitJob26");
                        final SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                            System.out.println("SubmitJob27z");
                            // On "1", the job master, status and job detail rows are marked
                            // Uploaded, and the role's dashboard replaces this form.
                            db_F.updateJobMasterStatusF(JOB_SUB_ID, "Uploaded");
                            db_F.updateStatusF(jobMaster.getID(), "Uploaded", "Uploaded");
                            db_F.updateJobDetailsStatusF(JOB_SUB_ID, "Uploaded");
                            System.out.println("FabricSubmissionRoleCode:-" + role_code);
                            if (role_code.equalsIgnoreCase("FabricRECCE")) {
                                Intent i5 = new Intent(ProductFormActivity.this, DashBoardActivityFR.class);
                                startActivity(i5);
                                killActivity();
                            } else {
                                Intent i5 = new Intent(ProductFormActivity.this, DashBoardActivityF.class);
                                startActivity(i5);
                                killActivity();
                            }

                        } else {
                            // failure msg
                            AsyncprogressDialog.dismiss();
                            // On a reply other than "1" the server's message is shown; submitted
                            // stays true, so no poller sends again.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast toast = Toast.makeText(ProductFormActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                    toastMessage.setTextColor(Color.GREEN);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            });
                        }
                    }
                }

                // A network failure shows a generic toast; the request is not repeated.
                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    // failure msg
                    AsyncprogressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(ProductFormActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                            toastMessage.setTextColor(Color.GREEN);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                }
            });
        }


    }

    /**
     * Inserts the bitmap into the device's media store under the title "Title" and returns its
     * URI, so ImageUploadData can read the snapshot back like a picked image.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public void killActivity() {
        finish();
    }

    /**
     * The body is empty, so the system back key does nothing; the back icon in onClick is the way
     * out, with its unsaved-data prompt.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Shows a signature pad over the given drawable. Save snapshots the pad, stores it in the
     * media store and passes its URI to ImageUploadData; clear wipes the strokes and close
     * dismisses the dialog.
     */
    private void showAlertDialog(Drawable d) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.activity_test_image, null);
        dialogBuilder.setView(dialogView);

        dlg = dialogBuilder.show();
        Button btn_save = dialogView.findViewById(R.id.btn_save_photos);
        Button btn_clear = dialogView.findViewById(R.id.btn_clear);
        ImageView close = dialogView.findViewById(R.id.close);
        final SignaturePad signaturePad = dialogView.findViewById(R.id.signature_pad);
        signaturePad.setBackground(d);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                Bitmap b = (takeScreenShot(signaturePad));
                Uri bitmapUri = getImageUri(ProductFormActivity.this, b);
                mArrayUri.add(bitmapUri);
                dlg.dismiss();
                ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                uploadImage.execute();
            }
        });
        dlg.show();
        dlg.setCancelable(true);
    }

    /**
     * Returns a rotated copy and recycles the input, so callers must not use img afterwards; 90
     * degrees turns a 400x300 bitmap into 300x400.
     */
    private static Bitmap rotateImage(final Bitmap img, final int degree) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        final Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }


    /**
     * Copies the view's drawing cache into a new bitmap, so the copy survives the cache being
     * destroyed afterwards. Returns null when no cache could be built.
     */
    public Bitmap takeScreenShot(View signaturePad) {
        signaturePad.setDrawingCacheEnabled(true);
        signaturePad.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        signaturePad.buildDrawingCache();
        if (signaturePad.getDrawingCache() == null) // Could not build cache.
            return null;
        Bitmap snapshot = Bitmap.createBitmap(signaturePad
                .getDrawingCache());
        signaturePad.setDrawingCacheEnabled(false);
        signaturePad.destroyDrawingCache();
        return snapshot;
    }


    /**
     * Closes whichever dialog the shared field holds, so a pause during an upload does not leave
     * it showing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AsyncprogressDialog.dismiss();
    }

    /**
     * Keeps the camera target URI across recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("picUri", outPutfileUri);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        outPutfileUri = savedInstanceState.getParcelable("picUri");
        System.out.println("MiraRestoreUri:-" + outPutfileUri);
        // After a restore, the user is asked to take the photo again.
        Toast.makeText(this, "Please click again ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the picked or captured bitmap in a dialog. Save snapshots the ImageView as drawn, so
     * the stored picture has the view's on-screen size, stores it in the media store and hands its
     * URI to ImageUploadData. Clear reopens a fresh dialog with the original bitmap.
     */
    private void showAlertDialog1(Bitmap b1) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ProductFormActivity.this);
        final AlertDialog dialog = builder.create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.activity_draw_text_on_img, null);
        dialog.setView(dialogLayout);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final ImageView imageView = (ImageView) dialogLayout.findViewById(R.id.iv_draw);
        ImageView ivclose = (ImageView) dialogLayout.findViewById(R.id.close);
        Button btn_save = (Button) dialogLayout.findViewById(R.id.btn_save_photos);
        Button btn_clear = (Button) dialogLayout.findViewById(R.id.btn_clear);
        imageView.setImageBitmap(b1);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                Bitmap b = (takeScreenShot(imageView));
                Uri bitmapUri = getImageUri(ProductFormActivity.this, b);
                mArrayUri.add(bitmapUri);
                dialog.dismiss();
                ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                uploadImage.execute();

            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showAlertDialog1(b1);

            }
        });
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
