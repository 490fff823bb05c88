/*
 * Captures one sales recce line item for a job master: branding type and product from
 * local-database lists narrowed by the job master's codes, sizes with units, quantity, visit
 * status, remark, photos and a certificate image. The mode comes from the "source" and "source_1"
 * preference strings, which decide whether onCreate fills the form from a parcel, a saved draft or
 * the server. Save inserts or updates the line item, uploads pending photos with ImageUploadData,
 * then getJobDetails reloads it and restarts this screen in edit mode. Submit sends the job with
 * the device's last known location and opens a dashboard by role.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobModels;
import com.dalbenor.fms_native.model.ProCatDetail;
import com.dalbenor.fms_native.model.ProSubCatDetail;
import com.dalbenor.fms_native.model.ProductDetail;
import com.dalbenor.fms_native.model.RecceRevisitJobDetails;
import com.dalbenor.fms_native.model.RecceRevisitJobDetailsModel;
import com.dalbenor.fms_native.model.SalesJobDetails;
import com.dalbenor.fms_native.model.SuccessMessage;
import com.dalbenor.fms_native.network.APIClient;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateSalesRecceActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Form inputs. The category, subcategory, product, both unit fields and spn_vs work as
     * selectors: a click opens a list dialog in onClick and the chosen text is written back into
     * the field. Validation and saving read their text directly.
     */
    EditText et_cat, et_sub_cat, et_type, et_type1, et_pro_type, et_width, et_height,
            et_quan, et_remark, spn_vs;
    Button btn_choose, btn_save, btn_recee, btn_submit;
    ImageView iv_back, add_form, rec_iv;
    RecyclerView recyclerView;
    /**
     * Choices for the selector dialogs. al_category, al_subcategory and al_product start with a
     * "Select" entry, which the validation treats as "nothing chosen". al_measurement and al_visit
     * are fixed lists filled in onCreate.
     */
    ArrayList al_category, al_subcategory, al_product, al_measurement, al_visit;
    ListView listView;
    /**
     * ID-to-name maps. The category dialog walks addCategory to turn a chosen name back into
     * cat_ID; addSubCategory and addProduct are filled by getSubCategory and getProducts.
     */
    HashMap<String, String> addCategory, addSubCategory, addProduct;
    /**
     * Loop variable reused while scanning addCategory entries in the category dialog.
     */
    Map.Entry pairs, pairs1, pairs2;

    /**
     * cat_ID keeps its starting value until the category dialog picks a name that is a value in
     * addCategory. subcat_ID and prod_ID are looked up again from the displayed names by dbFR
     * right before each save, so they follow whatever text the fields show.
     */
    String cat_ID = "C01", subcat_ID = "", prod_ID = "";
    /**
     * Filled by getSalesJobDetails from the server's line item: img_path is the comma-separated
     * list of image file names and recce_cert the certificate field. img_path is only set in
     * "sales_recce" mode, so other modes pass its starting value on to recyclerView.
     */
    String img_path = "", recce_cert = "";
    DatabaseHelperFR dbFR;
    ImagesAdapter imagesAdapter;
    JobMaster jobMaster;
    SalesJobDetails jobDetails;

    ArrayList bitmapsImages, bitmapsNames;
    Dialog dlg;
    /**
     * source and source_1 are the mode flags read from preferences. SALES_ID is the server ID of
     * the line item that Save updates; it comes from the "job_details" parcel in edit mode or from
     * the last row of getSalesJobDetails.
     */
    String source, source_1, ID = "0", SALES_ID = "0";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor, editor_temp;
    LocationManager locationManager;
    /**
     * Last coordinates written by getLocation; they stay at zero until a last-known fix is found.
     */
    Double lat = 0.0, longi = 0.0;
    int count = 0, update_count = 0;
    String newreccimg = "";
    String user_code, role_code;
    /**
     * Request code handed to ActivityCompat.requestPermissions when neither location permission is
     * granted.
     */
    private static final int REQUEST_LOCATION = 1;
    ImagesAdapternew imagesAdapternew;
    /**
     * Highest "_R_<n>" index parsed from the image names in recyclerView. ImageUploadData numbers
     * new uploads from childcount + 1, so names like R_1 and R_3 give 3 and the next upload
     * becomes R_4 instead of reusing an index.
     */
    int childcount = 0;
    /**
     * Image URIs picked in the two create modes that wait for Save; the upload runs only after the
     * line item has an ID. SetImageRecycle previews them and ImagesAdapternew drops entries on
     * delete.
     */
    ArrayList<Uri> newmArrayUri;

    /**
     * Progress dialog shared by ImageUploadData and LoadImageDataTask and dismissed in onPause.
     * onCreate gives it a first instance that is never shown, so onPause always has an object to
     * dismiss even before any upload started.
     */
    ProgressDialog AsyncprogressDialog;

    /**
     * Wires the views, builds the selector lists and fills the form by mode. The launching intent
     * must carry a "job_master" parcel, because jobMaster is used for logging, list building and
     * every server call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_form);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Placeholder instance only; ImageUploadData.onPreExecute replaces it with a dialog that
        // is actually shown.
        AsyncprogressDialog = new ProgressDialog(getApplicationContext());
        newmArrayUri = new ArrayList<Uri>();
        // The camera app can push this activity out of memory while it runs. Restoring the target
        // URI lets the CAPTURE_IMAGE result still find the photo file after recreation.
        if (savedInstanceState != null) {
            outPutfileUri = savedInstanceState.getParcelable("picUri");
        }

        // The caller supplies the job master; every server call and image path in this screen is
        // keyed by its ID.
        Bundle data = getIntent().getExtras();
        jobMaster = data.getParcelable("job_master");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor_temp = sharedPreferences.edit();
        editor = sharedPreferences.edit();
        // Mode flags committed by whichever screen or branch started this one; onResume rereads
        // source because the photo flow commits it before leaving.
        source = sharedPreferences.getString("source", "");
        source_1 = sharedPreferences.getString("source_1", "");
        user_code = sharedPreferences.getString("usercode", "");
        role_code = sharedPreferences.getString("role_code", "");
        dbFR = new DatabaseHelperFR(this);

        System.out.println("DevSource:-" + source + "_" + source_1 + "_" + jobMaster.getcLIENT_CODE() + jobMaster.getpRODUCT_CODE()
                + jobMaster.getsUB_CATEGORY() + jobMaster.getsUB_CATEGORY());

        addCategory = new HashMap<String, String>();
        addSubCategory = new HashMap<String, String>();
        addProduct = new HashMap<String, String>();
        al_measurement = new ArrayList<>();
        bitmapsImages = new ArrayList();
        bitmapsNames = new ArrayList();
        al_visit = new ArrayList();
        et_cat = (EditText) findViewById(R.id.spn_cat);
        et_sub_cat = (EditText) findViewById(R.id.spn_sub_cat);
        et_type = (EditText) findViewById(R.id.spn_type);
        et_type1 = (EditText) findViewById(R.id.spn_type1);
        et_pro_type = (EditText) findViewById(R.id.spn_pro_type);
        et_width = (EditText) findViewById(R.id.et_width);
        et_height = (EditText) findViewById(R.id.et_height);
        et_quan = (EditText) findViewById(R.id.et_quant);
        et_remark = (EditText) findViewById(R.id.et_remark);
        btn_choose = (Button) findViewById(R.id.btn_choose_photos);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        btn_save = (Button) findViewById(R.id.btn_save);
        iv_back = (ImageView) findViewById(R.id.back);
        add_form = (ImageView) findViewById(R.id.add_form);
        spn_vs = (EditText) findViewById(R.id.spn_vs);
        btn_recee = (Button) findViewById(R.id.btn_recee);
        rec_iv = (ImageView) findViewById(R.id.rec_iv);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        recyclerView.setNestedScrollingEnabled(false);


        // Both labels run the same btn_save handler; only the two create modes read "SAVE".
        if (source.equalsIgnoreCase("sales_recce") || source.equalsIgnoreCase("sales_recce_new")) {
            btn_save.setText("SAVE");
        } else {
            btn_save.setText("UPDATE");
        }

        et_cat.setOnClickListener(this);
        et_sub_cat.setOnClickListener(this);
        et_pro_type.setOnClickListener(this);
        et_type.setOnClickListener(this);
        et_type1.setOnClickListener(this);
        et_width.setOnClickListener(this);
        btn_choose.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        spn_vs.setOnClickListener(this);
        add_form.setOnClickListener(this);
        btn_recee.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // One unit list serves both the width and the height selector.
        al_measurement.add("Feet");
        al_measurement.add("Inch");
        al_measurement.add("CM");
        al_measurement.add("MM");
        // The category list keeps only categories whose name equals "Signange" ignoring case, so a
        // catalogue without it leaves just "Select".
        getPro_cat();

        // The subcategory and product choices come from the job master's comma-separated codes
        // rather than the whole catalogue. Choosing a subcategory later narrows al_product
        // further.
        if (jobMaster.getsUB_CATEGORY() != null) {
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
        }

        if (jobMaster.getpRODUCT_CODE() != null) {
            getProductsName(jobMaster.getpRODUCT_CODE());

        }

        // Save and submit compare spn_vs against "Unsuccessful"; the server gets the text
        // lowercased with spaces removed, so "Visit Done" is sent as "visitdone".
        al_visit.add("Visit Done");
        al_visit.add("Unsuccessful");

        // Mode dispatch. Edit without "photo" fills from the parcel; edit with "photo" fills the
        // same way after getJobDetails restarted the screen; "sales_recce" with "photo" restores
        // the draft saved before the picker opened; every other combination fetches the line items
        // for the job master from the server.
        if (source.equalsIgnoreCase("sales_recce_edit") && !source_1.equalsIgnoreCase("photo")) {
            jobDetails = data.getParcelable("job_details");
            SALES_ID = jobDetails.getID();
            System.out.println("DevJobDetails1:-" + jobDetails.getID() + "--" + jobDetails.getIMG_PATH());
            System.out.println("DevJobDetails:-" + jobDetails.getPROD_CATEGORY().toString());
            et_cat.setText(dbFR.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
            et_sub_cat.setText(dbFR.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
            et_pro_type.setText(dbFR.getProductName(jobDetails.getPRODUCT().toString()));
            et_width.setText(jobDetails.getWIDTH());
            et_height.setText(jobDetails.getHEIGHT());
            et_type.setText(jobDetails.getMEASURE_TYPE());
            et_type1.setText(jobDetails.getMEASURE_TYPE1());
            et_quan.setText(jobDetails.getNO_QTY());
            et_remark.setText(jobDetails.getREMARKS());
            // Only the server value "visitdone" maps to "Visit Done"; any other status is shown as
            // "Unsuccessful".
            if (jobDetails.getSTATUS().equalsIgnoreCase("visitdone")) {
                spn_vs.setText("Visit Done");
            } else {
                spn_vs.setText("Unsuccessful");
            }

            // Codes are resolved from the displayed names at once, so saving without reopening any
            // selector still sends valid subcategory and product codes.
            subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
            prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());
            // Loads the certificate and the already uploaded images, and sets childcount from
            // their names.
            recyclerView(jobDetails.getIMG_PATH(), jobDetails.getRECCE_CERT());
        } else if (source.equalsIgnoreCase("sales_recce_edit") && source_1.equalsIgnoreCase("photo")) {
            jobDetails = data.getParcelable("job_details");
            SALES_ID = jobDetails.getID();
            System.out.println("DevJobDetails2:-" + jobDetails.getID() + jobDetails.getIMG_PATH());
            et_cat.setText(dbFR.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
            et_sub_cat.setText(dbFR.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
            et_pro_type.setText(dbFR.getProductName(jobDetails.getPRODUCT().toString()));
            et_width.setText(jobDetails.getWIDTH());
            et_height.setText(jobDetails.getHEIGHT());
            et_quan.setText(jobDetails.getNO_QTY());
            et_remark.setText(jobDetails.getREMARKS());
            et_type.setText(jobDetails.getMEASURE_TYPE());
            et_type1.setText(jobDetails.getMEASURE_TYPE1());
            if (jobDetails.getSTATUS().equalsIgnoreCase("visitdone")) {
                spn_vs.setText("Visit Done");
            } else {
                spn_vs.setText("Unsuccessful");
            }

            recyclerView(jobDetails.getIMG_PATH(), jobDetails.getRECCE_CERT());

            subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
            prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());
            recyclerView(jobDetails.getIMG_PATH(), jobDetails.getRECCE_CERT());

        } else if (source.equalsIgnoreCase("sales_recce") && source_1.equalsIgnoreCase("photo")) {
            // Draft values written by the photo button. The "Select" defaults make validation
            // reject any selector that had no value when the draft was taken.
            et_cat.setText(sharedPreferences.getString("cat", "Select"));
            et_sub_cat.setText(sharedPreferences.getString("sub_cat", "Select"));
            et_pro_type.setText(sharedPreferences.getString("pro", "Select"));
            et_width.setText(sharedPreferences.getString("width", ""));
            et_height.setText(sharedPreferences.getString("height", ""));
            et_quan.setText(sharedPreferences.getString("quant", ""));
            et_remark.setText(sharedPreferences.getString("remark", ""));
            et_type.setText(sharedPreferences.getString("measure", "Select"));
            et_type1.setText(sharedPreferences.getString("measure1", "Select"));
            spn_vs.setText(sharedPreferences.getString("vs", "Visit Done"));
            System.out.println("DevNewId;-" + sharedPreferences.getString("ID", "0"));
            subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
            prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());
        } else if (source.equalsIgnoreCase("sales_recce_new") && source_1.equalsIgnoreCase("new")) {
            // Both remaining branches do the same fetch, keyed by the job master ID.
            getSalesJobDetails(jobMaster.getID());
        } else {
            getSalesJobDetails(jobMaster.getID());
        }


        // While a finger is down on the remark field, parents may not intercept touches, so the
        // remark text can scroll inside the scrolling form; ACTION_UP hands control back.
        // Returning false leaves normal EditText handling in place.
        et_remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_remark) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Builds al_category as "Select" followed by matching category names, and records each kept
     * category's ID-to-name pair in addCategory for the reverse lookup in the category dialog.
     */
    private void getPro_cat() {
        List<ProCatDetail> getCategory = dbFR.getCategory();
        al_category = new ArrayList();
        al_category.add("Select");
        if (getCategory.size() > 0) {
            for (int i = 0; i < getCategory.size(); i++) {
                if (getCategory.get(i).getCATEGORYNAME().equalsIgnoreCase("Signange")) {
                    addCategory.put(getCategory.get(i).getCATEGORYID(), getCategory.get(i).getCATEGORYNAME());
                    al_category.add(getCategory.get(i).getCATEGORYNAME());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Single click handler for every view registered in onCreate; the ID picks the branch.
        switch (view.getId()) {
            // Starts a fresh instance of this screen for another line item of the same job master.
            // The mode becomes "sales_recce_new"/"new" so onCreate goes to the server-fetch
            // branch, and the current instance finishes.
            case R.id.add_form:
                AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(CreateSalesRecceActivity.this);
                alertDialogBuilder1.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder1.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent i = new Intent(CreateSalesRecceActivity.this, CreateSalesRecceActivity.class);
                                i.putExtra("job_master", jobMaster);
                                // editor and editor_temp are separate editors on the same
                                // preference file; each commit writes only its own change, so both
                                // keys land.
                                editor.putString("source", "sales_recce_new");
                                editor_temp.putString("source_1", "new");
                                editor.commit();
                                editor_temp.commit();
                                startActivity(i);
                                killActivity();
                            }
                        });

                alertDialogBuilder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog alertDialog1 = alertDialogBuilder1.create();
                alertDialog1.show();
                break;
            // Leaves for the line-item list after confirmation. Resetting source_1 to "new" stops
            // a later open of this screen from restoring a stale photo draft.
            case R.id.back:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreateSalesRecceActivity.this);
                alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent i = new Intent(CreateSalesRecceActivity.this, RecceSalesFormActivityList.class);
                                i.putExtra("job_master", jobMaster);
                                editor.putString("source", "sales_recce");
                                editor_temp.putString("source_1", "new");
                                editor.commit();
                                editor_temp.commit();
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

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                break;
            case R.id.btn_choose_photos:

                // Writes source back unchanged for the three known modes, so the value survives
                // while the picker or camera is in front.
                if (source.equalsIgnoreCase("sales_recce")) {
                    editor.putString("source", "sales_recce");
                    editor.commit();
                } else if (source.equalsIgnoreCase("sales_recce_new")) {
                    editor.putString("source", "sales_recce_new");
                    editor.commit();
                } else if (source.equalsIgnoreCase("sales_recce_edit")) {
                    editor.putString("source", "sales_recce_edit");
                    editor.commit();
                }
                // Snapshot of the form under "photo". The next onCreate in "sales_recce" mode
                // restores it through the draft branch.
                editor_temp.putString("source_1", "photo");
                editor_temp.putString("cat", et_cat.getText().toString());
                editor_temp.putString("sub_cat", et_sub_cat.getText().toString());
                editor_temp.putString("pro", et_pro_type.getText().toString());
                editor_temp.putString("width", et_width.getText().toString());
                editor_temp.putString("height", et_height.getText().toString());
                editor_temp.putString("quant", et_quan.getText().toString());
                editor_temp.putString("remark", et_remark.getText().toString());
                editor_temp.putString("measure", et_type.getText().toString());
                editor_temp.putString("measure1", et_type1.getText().toString());
                editor_temp.putString("vs", spn_vs.getText().toString());
                editor_temp.commit();


                // Options dialog. The result of either pick comes back to onActivityResult with
                // the matching request code.
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            // The camera writes a full-size photo to MyPhoto.jpg at the external
                            // storage root, the same file each time, so each capture replaces the
                            // previous one. The URI is kept in a field because a result sent with
                            // EXTRA_OUTPUT carries no image data.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File file = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                            outPutfileUri = Uri.fromFile(file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                            startActivityForResult(intent, CAPTURE_IMAGE);

                        } else if (options[item].equals("Choose from Gallery")) {
                            // EXTRA_ALLOW_MULTIPLE lets the gallery return several images in
                            // ClipData; a single pick may come back only in getData, which
                            // onActivityResult handles separately.
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();


                break;
            // Picks one certificate image; LoadImageDataTask decodes, shows and uploads it on
            // return.
            case R.id.btn_recee:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_ID1);
                break;
            // Save has two validation paths: "Unsuccessful" needs only a subcategory and a
            // product, while "Visit Done" also needs width, height, both units, quantity and at
            // least one image view in the grid.
            case R.id.btn_save:
                if (spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful")) {
                    if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;

                    } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    // Codes re-resolved from the displayed names just before sending, so edits to
                    // the fields since the last lookup are included.
                    subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                    prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());

                    System.out.println("UpdateDetails:-" + SALES_ID + cat_ID + subcat_ID + prod_ID +
                            et_width.getText().toString() +
                            et_height.getText().toString() +
                            et_type.getText().toString() +
                            et_type1.getText().toString() +
                            et_quan.getText().toString() +
                            spn_vs.getText().toString().replace(" ", "") + et_remark.getText().toString());

                    // "sales_recce_new" inserts a new line item, as the Visit Done save does; every
                    // other mode updates the row under SALES_ID.
                    Call<SuccessMessage> updateJobDetails = source.equalsIgnoreCase("sales_recce_new")
                            ? APIClient.getInstance().insertNewRecceJobDetails(jobMaster.getID(), cat_ID, subcat_ID,
                            prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(),
                            et_type1.getText().toString(), et_quan.getText().toString(), newreccimg, spn_vs.getText().toString().toLowerCase().replace(" ", ""),
                            et_remark.getText().toString(), user_code)
                            : APIClient.getInstance().updateJobDetails(SALES_ID, cat_ID, subcat_ID,
                            prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(),
                            et_type1.getText().toString(), et_quan.getText().toString(), spn_vs.getText().toString().toLowerCase().replace(" ", ""),
                            et_remark.getText().toString());

                    // The server message is shown whether or not success is "1"; nothing is
                    // uploaded on this path.
                    updateJobDetails.enqueue(new Callback<SuccessMessage>() {
                        @Override
                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                            if (response.isSuccessful()) {
                                SuccessMessage successMessage = response.body();
                                if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                    Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SuccessMessage> call, Throwable t) {
                            Toast.makeText(CreateSalesRecceActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Checks run in order and the first failure shows its toast and stops the
                    // save; for example an empty width with no units chosen only reports the
                    // width.
                    if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Enter Width", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Enter Height", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                        Toast toast = Toast.makeText(this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                        Toast toast = Toast.makeText(this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (recyclerView.getChildCount() == 0) {
                        Toast toast = Toast.makeText(this, "Please Select Images", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {

                        // Codes are looked up again here for the same reason as in the
                        // unsuccessful path.
                        subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                        prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());

                        // In create mode the line item is inserted first; its returned INSERTED_ID
                        // names the photos. With childcount 0, ID "55", job master "J7" and two
                        // pending URIs, the uploads become "J7_55_R_1.jpg" and "J7_55_R_2.jpg".
                        if (source.equalsIgnoreCase("sales_recce_new")) {
                            Call<SuccessMessage> insertNewRecceJobDetails = APIClient.getInstance().insertNewRecceJobDetails(jobMaster.getID(), cat_ID, subcat_ID,
                                    prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(),
                                    et_type1.getText().toString(), et_quan.getText().toString(), newreccimg, spn_vs.getText().toString().toLowerCase().replace(" ", ""),
                                    et_remark.getText().toString(), user_code);
                            insertNewRecceJobDetails.enqueue(new Callback<SuccessMessage>() {
                                @Override
                                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                    if (response.isSuccessful()) {
                                        SuccessMessage successMessage = response.body();
                                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                            String inserted_id = successMessage.getINSERTED_ID();
                                            System.out.println("DevInsertedId:-" + inserted_id);
                                            // Uploads the pending URIs only after the server
                                            // confirmed the insert, so the file names and image
                                            // records refer to an existing line item.
                                            uploadImagesNormally(inserted_id, childcount);
                                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {

                                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                    Toast.makeText(CreateSalesRecceActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // Every other mode updates the row under SALES_ID and then uploads the
                            // pending URIs under that same ID.
                            System.out.println("DevId1:-" + SALES_ID);
                            Call<SuccessMessage> updateJobDetails = APIClient.getInstance().updateJobDetails(SALES_ID, cat_ID, subcat_ID,
                                    prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(),
                                    et_type1.getText().toString(), et_quan.getText().toString(), spn_vs.getText().toString().toLowerCase().replace(" ", ""),
                                    et_remark.getText().toString());

                            updateJobDetails.enqueue(new Callback<SuccessMessage>() {
                                @Override
                                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                    if (response.isSuccessful()) {
                                        SuccessMessage successMessage = response.body();
                                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                            // The update toast shows first; the uploads then run,
                                            // and their dialog stays up until the reload after
                                            // them.
                                            uploadImagesNormally(SALES_ID, childcount);
                                        } else {
                                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                    Toast.makeText(CreateSalesRecceActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    }
                }
                break;
            // With GPS off the user is asked to open settings, and that dialog's "No" still
            // submits. getLocation's result is not kept here; submitData reads the location again.
            // locationManager is set here, before any path can reach getLocation.
            case R.id.btn_submit:
                locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps();
                } else {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        getLocation();
                        submitData();
                    }
                }
                break;
            // Saves the same draft snapshot as the photo button, marking source_1 as "photo".
            case R.id.rel_rec:
                System.out.println("DevRecycleView:-");
                editor_temp.putString("source_1", "photo");
                editor_temp.putString("cat", et_cat.getText().toString());
                editor_temp.putString("sub_cat", et_sub_cat.getText().toString());
                editor_temp.putString("pro", et_pro_type.getText().toString());
                editor_temp.putString("width", et_width.getText().toString());
                editor_temp.putString("height", et_height.getText().toString());
                editor_temp.putString("quant", et_quan.getText().toString());
                editor_temp.putString("remark", et_remark.getText().toString());
                editor_temp.putString("measure", et_type.getText().toString());
                editor_temp.putString("measure1", et_type1.getText().toString());
                editor_temp.putString("vs", spn_vs.getText().toString());
                editor_temp.commit();
                break;
            // Category selector. The chosen name is shown, and cat_ID is set by searching
            // addCategory for an entry with that value; choosing "Select" matches no entry and
            // leaves cat_ID as it was.
            case R.id.spn_cat:
                final Dialog dialog3 = new Dialog(CreateSalesRecceActivity.this);
                dialog3.setContentView(R.layout.list);
                listView = (ListView) dialog3.findViewById(R.id.list);
                dialog3.show();
                ArrayAdapter<String> adapter = new ArrayAdapter(CreateSalesRecceActivity.this, android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_category);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_cat.setText(value);
                        et_cat.setError(null);
                        //iterate category list
                        for (Iterator it = addCategory.entrySet().iterator(); it.hasNext(); ) {
                            pairs = (Map.Entry) it.next();
                            if (pairs.getValue().equals(value)) {
                                cat_ID = pairs.getKey().toString();
                                System.out.println("DevValues:" + pairs.getKey() + " = " + pairs.getValue());
                            }
                        }

                        dialog3.cancel();
                    }
                });
                break;
            // Subcategory selector. Choosing one rebuilds al_product from the job master's product
            // codes; the product field's current text is left as it is.
            case R.id.spn_sub_cat:
                final Dialog dialog1 = new Dialog(CreateSalesRecceActivity.this);
                dialog1.setContentView(R.layout.list);
                listView = (ListView) dialog1.findViewById(R.id.list);
                dialog1.show();
                ArrayAdapter<String> adapter1 = new ArrayAdapter(CreateSalesRecceActivity.this, android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_subcategory);
                listView.setAdapter(adapter1);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_sub_cat.setText(value);
                        et_sub_cat.setError(null);
                        String subcatcode = dbFR.getSubCategoryCode(value);

                        System.out.println("DevProduct:-" + jobMaster.getpRODUCT_CODE() + "--" + subcatcode);

                        String product = jobMaster.getpRODUCT_CODE();

                        al_product = new ArrayList();
                        al_product.add("Select");
                        // With several codes the list is the intersection of the job master's
                        // codes and the catalogue products of the chosen subcategory, in catalogue
                        // order. Codes "P1,P2,P9" against a catalogue returning P2, P1, P5 give
                        // "Select", name of P2, name of P1. A single code is added without the
                        // subcategory filter.
                        if (product != null && product.contains(",")) {
                            String[] prod_code = product.split(",");
                            ArrayList alprodcode = new ArrayList();
                            ArrayList alfinalprod = new ArrayList();
                            for (int i = 0; i < prod_code.length; i++) {
                                alprodcode.add(prod_code[i].toString());
                                System.out.println("DevProdCode:-" + prod_code[i].toString());
                            }

                            System.out.println("DevProdCode:-" + alprodcode);

                            ArrayList al_getallprod = dbFR.getProductMaster(subcatcode);
                            System.out.println("Devallsub:-" + al_getallprod);
                            for (int i = 0; i < al_getallprod.size(); i++) {
                                // Matching is an exact string comparison on the pieces produced by
                                // split(","), so each piece must equal a catalogue code character
                                // for character.
                                if (alprodcode.contains(al_getallprod.get(i).toString())) {
                                    alfinalprod.add(al_getallprod.get(i).toString());
                                }
                            }

                            for (int i = 0; i < alfinalprod.size(); i++) {
                                String name = dbFR.getProductName(alfinalprod.get(i).toString());
                                al_product.add(name);
                                System.out.println("DevProdname;-" + name);
                            }
                        } else if (product != null) {
                            String name = dbFR.getProductName(product);
                            al_product.add(name);
                        }
                        dialog1.cancel();
                    }
                });
                break;
            // Width unit selector over al_measurement.
            case R.id.spn_type:
                final Dialog dialog4 = new Dialog(CreateSalesRecceActivity.this);
                dialog4.setContentView(R.layout.list);
                listView = (ListView) dialog4.findViewById(R.id.list);
                dialog4.show();
                ArrayAdapter<String> adapter4 = new ArrayAdapter(CreateSalesRecceActivity.this, android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_measurement);
                listView.setAdapter(adapter4);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_type.setText(value);
                        dialog4.cancel();
                    }
                });
                break;
            // Height unit selector over the same unit list.
            case R.id.spn_type1:
                final Dialog dialog5 = new Dialog(CreateSalesRecceActivity.this);
                dialog5.setContentView(R.layout.list);
                listView = (ListView) dialog5.findViewById(R.id.list);
                dialog5.show();
                ArrayAdapter<String> adapter5 = new ArrayAdapter(CreateSalesRecceActivity.this, android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_measurement);
                listView.setAdapter(adapter5);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_type1.setText(value);
                        dialog5.cancel();
                    }
                });
                break;
            // The product list depends on the chosen subcategory, so the dialog opens only once
            // one is set; it shows al_product as last built by onCreate or by the subcategory
            // selector.
            case R.id.spn_pro_type:

                if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                    Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    final Dialog dialog2 = new Dialog(CreateSalesRecceActivity.this);
                    dialog2.setContentView(R.layout.list);
                    listView = (ListView) dialog2.findViewById(R.id.list);
                    dialog2.show();
                    // Building the adapter is wrapped so that a failure still leaves an empty
                    // dialog open instead of ending the activity.
                    try {
                        ArrayAdapter<String> adapter2 = new ArrayAdapter(CreateSalesRecceActivity.this, android.R.layout.simple_list_item_1,
                                android.R.id.text1, al_product);
                        listView.setAdapter(adapter2);
                    } catch (Exception e) {

                    }
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            int itemPosition = position;
                            String value = (String) listView.getItemAtPosition(itemPosition);
                            et_pro_type.setText(value);
                            et_pro_type.setError(null);
                            // prod_ID follows the chosen name at once; save looks it up again
                            // anyway.
                            prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());
                            dialog2.cancel();
                        }
                    });
                }
                break;
            // Visit status selector; choosing a value also updates the job master's status on the
            // server right away, independent of Save.
            case R.id.spn_vs:
                final Dialog dialog_vs = new Dialog(CreateSalesRecceActivity.this);
                dialog_vs.setContentView(R.layout.list);
                listView = (ListView) dialog_vs.findViewById(R.id.list);
                dialog_vs.show();
                ArrayAdapter<String> adaptervs = new ArrayAdapter(CreateSalesRecceActivity.this, android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_visit);
                listView.setAdapter(adaptervs);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        spn_vs.setText(value);
                        // The status is sent in the same lowercase, space-free form Save uses, for
                        // example "unsuccessful".
                        updateStatus(spn_vs.getText().toString().toLowerCase().replace(" ", ""));
                        if (value.equalsIgnoreCase("unsuccessful")) {
                            // An unsuccessful visit hides the add-another-item icon; "Visit Done"
                            // shows it again.
                            add_form.setVisibility(View.GONE);
                        } else {
                            add_form.setVisibility(View.VISIBLE);
                        }
                        dialog_vs.cancel();
                    }
                });
                break;
        }
    }

    /**
     * Validates the form like Save, asks for confirmation and then calls submitJobMaster with the
     * coordinates. A "Visit Done" submit additionally requires a certificate image in rec_iv.
     */
    private void submitData() {
        String location = getLocation();
        // getLocation always returns "lat,long", and "0,0" when no permission or fix exists, so
        // the split always yields two parts; "12.97,77.59" gives "12.97" and "77.59".
        String[] separated = location.split(",");
        final String latitude = separated[0];
        final String longitude = separated[1];

        // Unsuccessful visits skip the size, unit, quantity, image and certificate checks.
        if (spn_vs.getText().toString().equalsIgnoreCase("unsuccessful")) {
            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else {
                // The codes are refreshed here as on Save.
                subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());

                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(CreateSalesRecceActivity.this);
                alertDialogBuilder2.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder2.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                submitJobMaster(latitude, longitude);
                            }


                        });
                alertDialogBuilder2.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog alertDialog2 = alertDialogBuilder2.create();
                alertDialog2.show();
            }
        } else {
            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Enter Width", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Enter Height", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                Toast toast = Toast.makeText(this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                Toast toast = Toast.makeText(this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (recyclerView.getChildCount() == 0) {
                Toast toast = Toast.makeText(this, "Please Select Images", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (rec_iv.getDrawable() == null) {
                Toast toast = Toast.makeText(this, "Please Select Recce Image", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {

                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(CreateSalesRecceActivity.this);
                alertDialogBuilder2.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder2.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                submitJobMaster(latitude, longitude);
                            }

                        });
                alertDialogBuilder2.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog alertDialog2 = alertDialogBuilder2.create();
                alertDialog2.show();
            }
        }
    }

    /**
     * Posts the user, job master ID, coordinates, job address and the action "Recce_submit". On
     * success "1" it opens a dashboard chosen by role and finishes; a failure only closes the
     * progress dialog.
     */
    private void submitJobMaster(String latitude, String longitude) {

        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitJobs(user_code,
                jobMaster.getID(), latitude, longitude, jobMaster.getJOBADDR(), "Recce_submit");

        submit_jobs.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob26");
                    SuccessMessage successMessage = response.body();
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                        // Role "FabricRECCE" goes to DashBoardActivityFR; every other role goes to
                        // DashBoardActivity.
                        if (role_code.equalsIgnoreCase("FabricRECCE")) {
                            Intent i = new Intent(CreateSalesRecceActivity.this, DashBoardActivityFR.class);
                            startActivity(i);
                            killActivity();
                        } else {
                            Intent i = new Intent(CreateSalesRecceActivity.this, DashBoardActivity.class);
                            startActivity(i);
                            killActivity();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends the job master's visit status without waiting; failures are ignored and a response
     * shows the server's message either way.
     */
    private void updateStatus(String status) {
        Call<SuccessMessage> updateStatus = APIClient.getInstance().updateStatus(jobMaster.getID(), status);
        updateStatus.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                if (response.isSuccessful()) {
                    SuccessMessage successMessage = response.body();
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {

            }
        });
    }

    /**
     * Uploads the pending picks in newmArrayUri under the given line-item ID, numbering from
     * childCount + 1.
     */
    private void uploadImagesNormally(String inserted_id, int childCount) {
        ImageUploadData uploadImage = new ImageUploadData(newmArrayUri, inserted_id, childCount);
        uploadImage.execute();
    }

    /**
     * Builds al_product from the local product master for a category and subcategory, and records
     * each product ID-to-name pair in addProduct; only the ID and name are used.
     */
    private void getProducts(String cat, String subcat) {
        List<ProductDetail> productMaster = dbFR.getProductMaster(cat, subcat);
        al_product = new ArrayList();
        al_product.add("Select");
        if (productMaster.size() > 0) {
            for (int i = 0; i < productMaster.size(); i++) {
                String PRODUCT_ID = productMaster.get(i).getPRODUCTID();
                productMaster.get(i).getSUBCATEGORYID();
                productMaster.get(i).getCATEGORYID();
                String PRODUCT_NAME = productMaster.get(i).getPRODUCTNAME();
                productMaster.get(i).getHSNCODE();
                productMaster.get(i).getCGST();
                productMaster.get(i).getSGST();
                productMaster.get(i).getIGST();
                productMaster.get(i).getACTIVEFLAG();
                productMaster.get(i).getCREATEDBY();
                productMaster.get(i).getCREATEDDATE();

                al_product.add(PRODUCT_NAME);
                addProduct.put(PRODUCT_ID, PRODUCT_NAME);
                System.out.println("DevProduct:-" + PRODUCT_NAME + PRODUCT_ID);
            }
        }
    }

    /**
     * Builds al_subcategory from the local catalogue for a category code and records ID-to-name
     * pairs in addSubCategory. The progress dialog is dismissed when the query returns at least
     * one row.
     */
    private void getSubCategory(String code) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();

        List<ProSubCatDetail> proSubCatDetails = dbFR.getSubCategory(code);
        al_subcategory = new ArrayList();
        al_subcategory.add("Select");
        if (proSubCatDetails.size() > 0) {
            progressDialog.dismiss();
            for (int i = 0; i < proSubCatDetails.size(); i++) {
                String SUBCATEGORY_ID = proSubCatDetails.get(i).getSUBCATEGORYID();
                proSubCatDetails.get(i).getCATEGORYID();
                String SUBCATEGORY_NAME = proSubCatDetails.get(i).getSUBCATEGORYNAME();
                proSubCatDetails.get(i).getCREATEDBY();
                proSubCatDetails.get(i).getCREATEDDATE();

                addSubCategory.put(SUBCATEGORY_ID, SUBCATEGORY_NAME);
                al_subcategory.add(SUBCATEGORY_NAME);
            }
        }

    }


    /**
     * Distinct request codes route each returned picker or camera result to its branch in
     * onActivityResult.
     */
    private static final int CAPTURE_IMAGE = 363;

    private static final int PICK_IMAGE_ONE = 364;
    private static final int PICK_IMAGE_MULTIPLE = 365;
    private static final int PICK_IMAGE_ID1 = 366;
    /**
     * Target file URI for the camera; saved and restored across recreation so the capture result
     * can be read.
     */
    public Uri outPutfileUri;

    /**
     * Handles the three pickers and the camera. Gallery picks either wait in newmArrayUri (create
     * modes) or upload at once (edit); camera photos and annotated images upload at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);


        switch (requestCode) {
            // Multi-select results arrive in ClipData, a single pick may come only through
            // getData, and a cancelled pick fails the check below and changes nothing.
            case PICK_IMAGE_MULTIPLE:
                System.out.println("DevImage1");

                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != imageData) {

                    System.out.println("DevImage2");

                    ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
                    List<String> imagesEncodedList = new ArrayList<String>();
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();


                    if (imageData.getClipData() != null) {
                        System.out.println("DevImage3");

                        ClipData mClipData = imageData.getClipData();
                        System.out.println("DevmClipDataSize:-" + mClipData.getItemCount());

                        // Each ClipData result starts a new pending list, so picks made earlier
                        // and not yet saved are dropped.
                        newmArrayUri = new ArrayList<Uri>();

                        // A single ClipData item opens the annotation dialog. The image is read
                        // from the clip item.
                        if (mClipData.getItemCount() == 1) {


                            // The single picked image is read as a Drawable and opened in the
                            // annotation dialog; a read failure only shows the toast.
                            for (int i = 0; i < mClipData.getItemCount(); i++) {

                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri mImageUri = item.getUri();

                                try {
                                    InputStream inputStream = getContentResolver().openInputStream(mImageUri);
                                    Drawable d = Drawable.createFromStream(inputStream, mImageUri.toString());
                                    inputStream.close();
                                    showAlertDialog(d);
                                } catch (IOException e) {
                                    Toast.makeText(this, "Please try again!!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (mClipData.getItemCount() > 1) {
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                System.out.println("DevImage4");

                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();
                                if (source.equalsIgnoreCase("sales_recce") || source.equalsIgnoreCase("sales_recce_new")) {
                                    System.out.println("DevImage5");
                                    newmArrayUri.add(uri);
                                } else {
                                    System.out.println("DevImage6");
                                    mArrayUri.add(uri);
                                }

                                System.out.println("DevUri:-" + uri);
                                System.out.println("DevUrisize:-" + mArrayUri.size());
                            }

                            // Edit mode uploads straight away under SALES_ID, because the line
                            // item already exists on the server.
                            if (source.equalsIgnoreCase("sales_recce_edit")) {
                                System.out.println("DevImage8");
                                ImageUploadData uploadImage = new ImageUploadData(mArrayUri, SALES_ID, childcount);
                                uploadImage.execute();
                            } else {
                                SetImageRecycle setImageRecycle = new SetImageRecycle(newmArrayUri);
                                setImageRecycle.execute();
                            }
                        }


                        System.out.println("DevImageEncodedListSize:-" + imagesEncodedList.size());
                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                    } else {

                        // Without ClipData the single URI from getData is used.
                        if (imageData.getData() != null) {
                            System.out.println("DevImage9:-" + childcount);
                            Uri mImageUri = imageData.getData();
                            mArrayUri.add(mImageUri);//===ArrayList of Uri
                            System.out.println("Dev123");
                        }

                        // In create modes the pick is appended to the existing pending list, not
                        // replacing it, so single picks accumulate across several returns.
                        if (source.equalsIgnoreCase("sales_recce") || source.equalsIgnoreCase("sales_recce_new")) {
                            System.out.println("DevImage10");

                            // An empty adapter is set first so the grid is in place while
                            // SetImageRecycle decodes the bitmaps and then replaces it.
                            new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            imagesAdapternew = new ImagesAdapternew(CreateSalesRecceActivity.this, bitmapList);
                            recyclerView.setAdapter(imagesAdapternew);
                            recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));
                            newmArrayUri.addAll(mArrayUri);
                            SetImageRecycle setImageRecycle = new SetImageRecycle(newmArrayUri);
                            setImageRecycle.execute();
                        } else {
                            System.out.println("DevImage11");
                            ImageUploadData uploadImage = new ImageUploadData(mArrayUri, SALES_ID, childcount);
                            uploadImage.execute();
                        }
                    }

                    System.out.println("TraceBit:-" + bitmapList.size());

                }


                break;
            case CAPTURE_IMAGE:
                // A cancelled capture leaves the form and the previous photo file untouched.
                if (resultCode != RESULT_OK) {
                    break;
                }

                // The camera wrote the photo to outPutfileUri (EXTRA_OUTPUT); a photo that cannot
                // be read ends in the catch and the toast. The bitmap is stored in MediaStore to
                // obtain a URI, then uploaded with an empty inserted ID, so a job master "J7" at
                // index 4 gives "J7__R_4.jpg".
                try {
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    Bitmap bp = MediaStore.Images.Media.getBitmap(getContentResolver(), outPutfileUri);
                    Uri uri = getImageUri(CreateSalesRecceActivity.this, bp);
                    mArrayUri.add(uri);
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri, "", childcount);
                    uploadImage.execute();

                    System.out.println("DevImage1:-" + uri);

                } catch (Exception e) {

                    Toast toast = Toast.makeText(this, "Image not clicked", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            // Expects a thumbnail bitmap in the "data" extra; it is written to MediaStore for a
            // URI and uploaded like a camera photo, with any failure shown as the toast.
            case PICK_IMAGE_ONE:


                try {
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    Bitmap bp = (Bitmap) imageData.getExtras().get("data");
                    Uri uri = getImageUri(CreateSalesRecceActivity.this, bp);
                    mArrayUri.add(uri);
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri, "", childcount);
                    uploadImage.execute();

                    System.out.println("DevImage1:-" + uri);

                } catch (Exception e) {

                    Toast toast = Toast.makeText(this, "Image not clicked", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            // A cancelled certificate pick returns no intent, so the call on it throws and the
            // catch shows the retry toast.
            case PICK_IMAGE_ID1:
                try {
                    Uri imagePath = imageData.getData();
                    LoadImageDataTask loadImageDataTask = new LoadImageDataTask(imagePath);
                    loadImageDataTask.execute();
                } catch (Exception e) {
                    Toast.makeText(this, "Please try again!!", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }


    /**
     * Reloads one line item and restarts this screen on it in edit mode, so the form shows the
     * server's image list and childcount after an upload.
     */
    private void getJobDetails(final String inserted_id) {

        String job_detail_id;
        // In the create modes the ID comes from the caller; in edit mode the loaded parcel's ID is
        // used and the argument is ignored.
        if (source.equalsIgnoreCase("sales_recce") || source.equalsIgnoreCase("sales_recce_new")) {
            job_detail_id = inserted_id;
        } else {
            job_detail_id = jobDetails.getID();
        }

        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();

        // Queries by user, job master and line-item ID; an empty result or a failure leaves the
        // current screen as it is.
        Call<RecceRevisitJobDetailsModel> getRecceRevisitJobs = APIClient.getInstance().getJobDetails(user_code, jobMaster.getID(), job_detail_id);

        getRecceRevisitJobs.enqueue(new Callback<RecceRevisitJobDetailsModel>() {
            @Override
            public void onResponse(Call<RecceRevisitJobDetailsModel> call, Response<RecceRevisitJobDetailsModel> response) {

                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    RecceRevisitJobDetailsModel recceRevisitJobDetailsModel = response.body();
                    if (recceRevisitJobDetailsModel.getSuccess().equalsIgnoreCase("1")) {
                        List<RecceRevisitJobDetails> recceRevisitJobDetails = recceRevisitJobDetailsModel.getRecceRevisitJobDetails();
                        if (recceRevisitJobDetails.size() > 0) {
                            SalesJobDetails details = null;
                            // Each pass overwrites details, so only the last
                            // returned row is passed on.
                            for (int i = 0; i < recceRevisitJobDetails.size(); i++) {
                                String ID = recceRevisitJobDetails.get(i).getID();
                                String USER_CODE = recceRevisitJobDetails.get(i).getUSER_CODE();
                                String JOB_SUB_ID = recceRevisitJobDetails.get(i).getJOB_SUB_ID();
                                String PROD_CATEGORY = recceRevisitJobDetails.get(i).getPROD_CATEGORY();
                                String PROD_SUBCATEGORY = recceRevisitJobDetails.get(i).getPROD_SUBCATEGORY();
                                String PRODUCT = recceRevisitJobDetails.get(i).getPRODUCT();
                                String WIDTH = recceRevisitJobDetails.get(i).getWIDTH();
                                String HEIGHT = recceRevisitJobDetails.get(i).getHEIGHT();
                                String MEASURE_TYPE = recceRevisitJobDetails.get(i).getMEASURE_TYPE();
                                String MEASURE_TYPE1 = recceRevisitJobDetails.get(i).getMEASURE_TYPE1();
                                String NO_QTY = recceRevisitJobDetails.get(i).getNO_QTY();
                                String RECCE_CERT = recceRevisitJobDetails.get(i).getRECCE_CERT();
                                String STATUS = recceRevisitJobDetails.get(i).getSTATUS();
                                String REMARKS = recceRevisitJobDetails.get(i).getREMARKS();
                                String LATITUDE = recceRevisitJobDetails.get(i).getLATITUDE();
                                String LONGITUDE = recceRevisitJobDetails.get(i).getLONGITUDE();
                                String IMG_PATH = recceRevisitJobDetails.get(i).getIMG_PATH();
                                System.out.println("DevID:-" + ID + "--" + PROD_CATEGORY + IMG_PATH);

                                details = new SalesJobDetails(ID, USER_CODE, JOB_SUB_ID, PROD_CATEGORY,
                                        PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS,
                                        LATITUDE, LONGITUDE, USER_CODE, IMG_PATH);
                            }

                            // The new instance receives the line item and the job master, and the
                            // flags are committed before startActivity so its onCreate takes the
                            // edit-with-photo branch.
                            Intent i1 = new Intent(CreateSalesRecceActivity.this, CreateSalesRecceActivity.class);
                            i1.putExtra("job_details", details);
                            i1.putExtra("job_master", jobMaster);
                            editor.putString("source", "sales_recce_edit");
                            editor.putString("source_1", "photo");
                            editor.commit();
                            startActivity(i1);
                            killActivity();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RecceRevisitJobDetailsModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Each call adds a new image to the device's shared media store and returns its content URI,
     * which ImageUploadData reads back with MediaStore.Images.Media.getBitmap.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Finishes this instance after another screen has been started.
     */
    private void killActivity() {
        finish();
    }

    /**
     * Shows the certificate and the uploaded images, and sets childcount to the highest "R_" index
     * among the image names. An empty image_path leaves the grid and childcount as they were.
     */
    private void recyclerView(String image_path, String recce_cert) {

        // The certificate is always loaded from the job master's certificate folder by its fixed
        // name, whatever the recce_cert argument holds.
        String myUrl = "https://app-server.example/uploads/" + jobMaster.getID() + "/Certificate/" + jobMaster.getID() + "_RecceCert.jpg";
        System.out.println("DevRecceImAGE:-" + myUrl);
        Picasso.with(this).load(myUrl).fit().into(rec_iv);

        ArrayList bitmapsImages1 = new ArrayList();
        ArrayList bitmapsNames1 = new ArrayList();
        // Every mode except "sales_recce" strips any of six image extensions before parsing;
        // "sales_recce" strips only ".jpg".
        if (!source.equalsIgnoreCase("sales_recce")) {

            System.out.println("DevImagePath:-" + image_path);
            if (!TextUtils.isEmpty(image_path)) {

                // Names are comma-separated; each becomes both the image path and the caption
                // shown under it.
                String[] items = image_path.split(",");
                int current = 0;
                for (int i = 0; i < items.length; i++) {
                    System.out.println("item = " + items[i].toString());

                    bitmapsImages1.add(items[i].toString());
                    bitmapsNames1.add(items[i].toString());

                    String name = "";
                    // The first matching extension check wins, so "J7_55_R_3.jpg" becomes
                    // "J7_55_R_3". Every name must carry one of these extensions and "R_" followed
                    // by a number, or the parse below throws.
                    if (items[i].toString().contains("jpg")) {
                        name = items[i].toString().replace(".jpg", "");
                    } else if (items[i].toString().contains("JPG")) {
                        name = items[i].toString().replace(".JPG", "");
                    } else if (items[i].toString().contains("JPEG")) {
                        name = items[i].toString().replace(".JPEG", "");
                    } else if (items[i].toString().contains("jpeg")) {
                        name = items[i].toString().replace(".jpeg", "");
                    } else if (items[i].toString().contains("PNG")) {
                        name = items[i].toString().replace(".PNG", "");
                    } else if (items[i].toString().contains("png")) {
                        name = items[i].toString().replace(".png", "");
                    }


                    // The text after the first "R_" is parsed: "J7_55_R_3" splits into "J7_55_"
                    // and "3", giving index 3.
                    String[] name1 = name.split("R_");
                    System.out.println("Devname:-" + name1[1]);
                    if (Integer.parseInt(name1[1]) > current) {
                        current = Integer.parseInt(name1[1]);
                    }
                }

                // With "J7_55_R_1.jpg,J7_55_R_4.jpg" childcount becomes 4, so the next upload is
                // R_5.
                childcount = current;
                // The constructed LinearLayoutManager is not kept; the grid uses the two-column
                // GridLayoutManager set below.
                new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);
                imagesAdapter = new ImagesAdapter(CreateSalesRecceActivity.this, bitmapsImages1, bitmapsNames1, jobMaster, jobDetails, recyclerView);
                recyclerView.setAdapter(imagesAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));

                System.out.println("DevChildCount:-" + childcount);
            }
        } else {
            // In "sales_recce" an empty path shows nothing; a comma decides between the list and
            // single-name parse.
            if (TextUtils.isEmpty(image_path)) {

            } else {
                if (image_path.contains(",")) {
                    String[] items = image_path.split(",");
                    int current = 0;
                    for (int i = 0; i < items.length; i++) {
                        System.out.println("item = " + items[i].toString());

                        bitmapsImages1.add(items[i].toString());
                        bitmapsNames1.add(items[i].toString());

                        // Only ".jpg" is removed here before the "R_" split, so names in this mode
                        // are expected to end in lowercase ".jpg".
                        String[] name1 = items[i].toString().replace(".jpg", "").split("R_");
                        System.out.println("Devname:-" + name1[1]);

                        if (Integer.parseInt(name1[1]) > current) {
                            current = Integer.parseInt(name1[1]);
                        }
                    }
                    childcount = current;
                    new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapter = new ImagesAdapter(CreateSalesRecceActivity.this, bitmapsImages1, bitmapsNames1, jobMaster, jobDetails, recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));

                    System.out.println("DevChildCount:-" + childcount);
                } else {
                    // A single name sets childcount directly from its index, for example
                    // "J7_55_R_2.jpg" gives 2.
                    bitmapsImages1.add(image_path.toString());
                    bitmapsNames1.add(image_path.toString());
                    String[] name1 = image_path.replace(".jpg", "").split("R_");
                    childcount = Integer.parseInt(name1[1]);

                    new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapter = new ImagesAdapter(CreateSalesRecceActivity.this, bitmapsImages1, bitmapsNames1, jobMaster, jobDetails, recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));

                }
            }
        }
    }


    /**
     * Decodes the picked certificate, shows it and uploads it; see the constructor's comment for
     * the upload ID.
     */
    private class LoadImageDataTask extends AsyncTask<Void, Void, Bitmap> {

        private Uri imagePath;

        /**
         * Decodes the picked certificate off the main thread and shows it. It then uploads it as
         * "<id>_RecceCert.jpg" with type "cert" and, on success, records the name against the job
         * master. In "sales_recce", or when no line item is loaded, the upload ID is the job master
         * ID; otherwise it is the line item's JOB_SUB_ID.
         */
        LoadImageDataTask(Uri imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread, which is why the missing-file toast below is posted with
         * runOnUiThread. Any failure returns null.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                InputStream inputStream = getContentResolver().openInputStream(imagePath);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (FileNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CreateSalesRecceActivity.this, "The file " + imagePath + " does not exists", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // No bitmap means nothing is shown or uploaded.
            if (bitmap == null) {
                return;
            }

            // The upload ID is the job master's unless a line item from another mode is loaded, in
            // which case its JOB_SUB_ID is used.
            String job_master_id;
            if (source.equalsIgnoreCase("sales_recce") || jobDetails == null) {
                job_master_id = jobMaster.getID();
            } else {
                job_master_id = jobDetails.getJOB_SUB_ID();
            }
            rec_iv.setImageBitmap(bitmap);
            // The bitmap is sent as the string produced by Utilities.getCompressBitmap, with type
            // "cert".
            String convertimage = Utilities.getCompressBitmap(bitmap);
            Call<SuccessMessage> pushImages = APIClient.getInstance().uploadReeceImage(job_master_id, job_master_id + "_RecceCert.jpg", convertimage, "cert");
            pushImages.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    if (response.isSuccessful()) {
                        SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                            // After a successful upload the certificate name is stored against the
                            // job master; this second call's failures are ignored.
                            Call<SuccessMessage> updateRecceCert = APIClient.getInstance().updateRecceCert(jobMaster.getID(), jobMaster.getID() + "_RecceCert.jpg");
                            updateRecceCert.enqueue(new Callback<SuccessMessage>() {
                                @Override
                                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                    if (response.isSuccessful()) {
                                        SuccessMessage successMessage = response.body();
                                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SuccessMessage> call, Throwable t) {

                                }
                            });
                        } else {
                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    Toast.makeText(CreateSalesRecceActivity.this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
                }
            });


            // Dismisses whatever dialog AsyncprogressDialog refers to at this moment; this task
            // shows none of its own.
            AsyncprogressDialog.dismiss();
        }
    }


    /*-----Images push in normal flow-----*/
    private class ImageUploadData extends AsyncTask<String, String, String> {


        private String resp;
        ArrayList<Uri> mArrayUri;
        /**
         * Starts from the caller's childcount; doInBackground adds one before naming the first
         * file.
         */
        int childCount = 0;
        private String inserted_id;
        ArrayList bitmapList;
        /** Upload and image-record requests not answered yet; the reload waits for them. */
        final AtomicInteger pending = new AtomicInteger();

        public ImageUploadData(ArrayList<Uri> mArrayUri, String inserted_id, int childCount) {

            this.mArrayUri = mArrayUri;
            this.inserted_id = inserted_id;
            this.childCount = childCount;
        }

        /**
         * Decoding and compressing run on the worker thread; the network calls are only enqueued
         * here and answer later.
         */
        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading..."); // Calls onProgressUpdate()
            // With childcount 3 and two URIs the names use R_4 and R_5.
            childCount = childCount + 1;
            System.out.println("DevInsertEdId:-" + inserted_id);
            if (mArrayUri.size() > 0) {
                for (int i = 0; i < mArrayUri.size(); i++) {
                    try {
                        // A URI that cannot be read throws before its name is built, so it uses no
                        // index and the next image takes that number.
                        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(CreateSalesRecceActivity.this.getContentResolver(),
                                mArrayUri.get(i));
                        String convertimage = Utilities.getCompressBitmap(bitmap);


                        String name;
                        final String job_details_id;
                        if (source.equalsIgnoreCase("sales_recce_new")) {
                            // Both branches build the same name and line-item ID.
                            name = jobMaster.getID() + "_" + inserted_id + "_R_" + childCount++ + ".jpg";
                            job_details_id = inserted_id;
                        } else {
                            name = jobMaster.getID() + "_" + inserted_id + "_R_" + childCount++ + ".jpg";
                            job_details_id = inserted_id;
                        }

                        System.out.println("DevFinal1:-" + jobMaster.getID() + name + convertimage + "images");


                        // The file is stored under the job master ID with type "images".
                        Call<SuccessMessage> pushImages = APIClient.getInstance().uploadReeceImage(
                                jobMaster.getID(), name, convertimage, "images");

                        // The count rises before enqueue on the worker thread and falls in
                        // callbacks, hence the AtomicInteger. Retrofit calls back on the main
                        // thread, the same thread as the polling runnable, so the gap between a
                        // decrement and the record call's increment is never observed by the poll.
                        pending.incrementAndGet();
                        pushImages.enqueue(new Callback<SuccessMessage>() {
                            @Override
                            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                pending.decrementAndGet();
                                if (response.isSuccessful()) {
                                    SuccessMessage successMessage = response.body();
                                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                        Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();

                                        // The image record links the stored file name to the line
                                        // item; only a failed record shows a message.
                                        Call<SuccessMessage> insertRecceImage = APIClient.getInstance().insertRecceImage(jobMaster.getID(), job_details_id, name);
                                        pending.incrementAndGet();
                                        insertRecceImage.enqueue(new Callback<SuccessMessage>() {
                                            @Override
                                            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                                pending.decrementAndGet();
                                                if (response.isSuccessful()) {
                                                    SuccessMessage successMessage = response.body();
                                                    if (!successMessage.getSuccess().equalsIgnoreCase("1")) {
                                                        Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                                pending.decrementAndGet();
                                            }
                                        });
                                    } else {
                                        Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                pending.decrementAndGet();
                                Toast.makeText(CreateSalesRecceActivity.this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
                            }
                        });


                    } catch (IOException e) {
                        System.out.println("Deve:-" + e);
                        e.printStackTrace();
                    }
                }


            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // The uploads are only enqueued. The reload of the line item waits, 5 seconds and then
            // a second at a time, until each of them and its image record has been answered, and
            // the dialog stays up until then.
            android.os.Handler handler = new android.os.Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pending.get() > 0) {
                        handler.postDelayed(this, 1000);
                        return;
                    }
                    AsyncprogressDialog.dismiss();
                    // In the create modes the reload uses the upload's ID; in edit mode
                    // getJobDetails uses the loaded parcel's ID.
                    if (source.equalsIgnoreCase("sales_recce") || source.equalsIgnoreCase("sales_recce_new")) {
                        getJobDetails(inserted_id);
                    } else {
                        getJobDetails("");
                    }
                }
            }, 5000);

        }

        /**
         * Shows the shared progress dialog; it closes when all requests are answered, or in
         * onPause.
         */
        @Override
        protected void onPreExecute() {
            System.out.println("DevAsync2a");
            AsyncprogressDialog = ProgressDialog.show(CreateSalesRecceActivity.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("DevAsync3a");
        }
    }


    /**
     * Preview grid for picked images that are not uploaded yet; its items are decoded bitmaps, not
     * server names.
     */
    public class
    ImagesAdapternew extends RecyclerView.Adapter<ImagesAdapternew.MyViewHolder> {
        Context context;
        ArrayList<Bitmap> bitmapList;
        int childcount;

        /**
         * Grid of local bitmaps that have not been uploaded yet. Deleting also drops its pending
         * uri from newmArrayUri when both lists line up.
         */
        public ImagesAdapternew(Context context, ArrayList<Bitmap> bitmapList) {
            this.context = context;
            this.bitmapList = bitmapList;
        }

        @Override
        public ImagesAdapternew.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.upload_images, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * The delete handler keeps the position of this bind; notifyDataSetChanged after a removal
         * rebinds the rows, so later deletes use current positions.
         */
        @Override
        public void onBindViewHolder(final ImagesAdapternew.MyViewHolder holder, final int position) {
            holder.iv_image.setImageBitmap(bitmapList.get(position));

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage("Are you sure you want to delete?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    // The pending URI is removed only when both lists have the
                                    // same size. With 3 bitmaps and 3 URIs both lose index 1; if a
                                    // bitmap failed to decode and the lists differ, only the
                                    // bitmap is removed and its URI stays pending.
                                    if (bitmapList.size() == newmArrayUri.size()) {
                                        newmArrayUri.remove(position);
                                    }
                                    bitmapList.remove(position);
                                    imagesAdapternew.notifyItemRemoved(position);
                                    imagesAdapternew.notifyDataSetChanged();
                                }
                            });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bitmapList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView iv_image, iv_delete;
            public TextView txt_name;
            public RelativeLayout rel1;

            public MyViewHolder(View itemView) {
                super(itemView);

                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                iv_delete = (ImageView) itemView.findViewById(R.id.delete);
                txt_name = (TextView) itemView.findViewById(R.id.name);
                rel1 = (RelativeLayout) itemView.findViewById(R.id.rel1);

            }
        }

        /**
         * Encodes as JPEG at quality 50 in Base64 DEFAULT form, which inserts line breaks into the
         * output.
         */
        public String BitMapToString(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        }

    }

    /**
     * Grid of images already on the server, loaded by Picasso from the job master's upload folder.
     * Deleting asks the server first and removes the row only on success.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
        Context context;
        ArrayList bitmapList;
        ArrayList bitmap_names;
        JobMaster jobMaster;
        SalesJobDetails jobDetails;
        RecyclerView recyclerView;

        ProgressDialog myDialog;
        ArrayList compressImage, img, imagename;
        String usercode, fname, lname;
        SharedPreferences sp;
        SharedPreferences.Editor editor;

        int rot_cnt = 0;
        int degree = 0;

        public ImagesAdapter(Context context, ArrayList bitmapList, ArrayList bitmap_names, JobMaster jobMaster, SalesJobDetails jobDetails, RecyclerView recyclerView) {
            this.context = context;
            this.bitmapList = bitmapList;
            this.jobMaster = jobMaster;
            this.jobDetails = jobDetails;
            this.bitmap_names = bitmap_names;
            this.recyclerView = recyclerView;
        }

        @Override
        public ImagesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each new view holder rereads the activity's source from preferences, so the mode
            // follows the last committed value.
            usercode = sharedPreferences.getString("user_code", "");
            source = sharedPreferences.getString("source", "");
            compressImage = new ArrayList();
            img = new ArrayList();
            imagename = new ArrayList();


            View view = LayoutInflater.from(context).inflate(R.layout.upload_images, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImagesAdapter.MyViewHolder holder, final int position) {

            System.out.println("DevSubmitted:-https://app-server.example/uploads/" + jobMaster.getID() + "/" + bitmapList.get(position));


            // bitmapList holds file names, and each URL is the job master's upload folder plus
            // that name.
            String myUrl = "https://app-server.example/uploads/" + jobMaster.getID() + "/" + bitmapList.get(position);
            System.out.println("DevNormalImages:-" + myUrl);
            Picasso.with(context).load(myUrl).fit().into(holder.iv_image);


            // The caption is the stored file name, such as "J7_55_R_3.jpg".
            holder.txt_name.setText(bitmap_names.get(position).toString());

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage("Are you sure you want to delete?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    // Shown until the delete request answers either way.
                                    final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateSalesRecceActivity.this, "Deleting...");
                                    progressDialog.show();

                                    final String job_sub_id = jobDetails != null ? jobDetails.getJOB_SUB_ID() : jobMaster.getID();
                                    final String job_detail_id = jobDetails != null ? jobDetails.getID() : SALES_ID;
                                    System.out.println("DevDelete:-" + bitmapList.get(position) + "--" + job_sub_id);

                                    // The delete is keyed by file name, JOB_SUB_ID and the line
                                    // item ID; without jobDetails they come from the job master and SALES_ID.
                                    Call<SuccessMessage> deleteImage = APIClient.getInstance().deleteImages((String) bitmapList.get(position), job_sub_id, job_detail_id);
                                    deleteImage.enqueue(new Callback<SuccessMessage>() {
                                        @Override
                                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                            progressDialog.dismiss();
                                            if (response.isSuccessful()) {
                                                SuccessMessage successMessage = response.body();
                                                if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                                    Toast.makeText(context, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                                    // Both lists drop the row together so names and
                                                    // captions stay aligned; imagesAdapter is this
                                                    // adapter, set in recyclerView.
                                                    bitmapList.remove(position);
                                                    bitmap_names.remove(position);
                                                    imagesAdapter.notifyItemRemoved(position);
                                                    imagesAdapter.notifyDataSetChanged();
                                                } else {
                                                    Toast.makeText(context, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                            progressDialog.dismiss();
                                            Toast.makeText(context, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });


        }

        @Override
        public int getItemCount() {
            return bitmapList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView iv_image, iv_delete;
            public TextView txt_name;
            public RelativeLayout rel1;

            public MyViewHolder(View itemView) {
                super(itemView);

                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                iv_delete = (ImageView) itemView.findViewById(R.id.delete);
                txt_name = (TextView) itemView.findViewById(R.id.name);
                rel1 = (RelativeLayout) itemView.findViewById(R.id.rel1);

            }
        }

        public String BitMapToString(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        }

    }

    @Override
    public void onBackPressed() {
        // Hardware back is ignored; leaving goes through the back icon's confirmation dialog.
    }

    /**
     * Rereads source, since the photo and reload flows commit a mode before leaving this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        source = sharedPreferences.getString("source", "");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }



    /**
     * Returns "lat,long" from the last known fix, preferring the network provider, then GPS, then
     * passive; the first non-null wins even if another is newer. Without any fix it shows a toast
     * and returns "0,0".
     */
    private String getLocation() {
        Location l = null;
        String lat_long = "0,0";
        // If neither location permission is granted the fine permission is requested and "0,0" is
        // returned at once; the permission answer is not awaited.
        if (ActivityCompat.checkSelfPermission(CreateSalesRecceActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(CreateSalesRecceActivity.this
                , Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CreateSalesRecceActivity.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);


        } else {
            //network mode
            Location locnew2 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            //gps mode
            Location locnew3 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            //passive
            Location locnew1 = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            // A network fix of 12.97, 77.59 becomes "12.97,77.59" and is also stored in lat and
            // longi.
            if (locnew2 != null) {
                System.out.println("TraceLOC1:-" + locnew2.getLatitude() + "--" + locnew2.getLongitude());
                l = locnew2;
                lat = l.getLatitude();
                longi = l.getLongitude();
                lat_long = lat + "," + longi;
            } else if (locnew3 != null) {
                System.out.println("TraceLOC2:-" + locnew3.getLatitude() + "--" + locnew3.getLongitude());
                l = locnew3;
                lat = l.getLatitude();
                longi = l.getLongitude();
                lat_long = lat + "," + longi;
            } else if (locnew1 != null) {
                System.out.println("TraceLOC3:-" + locnew1.getLatitude() + "--" + locnew1.getLongitude());
                l = locnew1;
                lat = l.getLatitude();
                longi = l.getLongitude();
                lat_long = lat + "," + longi;
            } else {
                Toast.makeText(CreateSalesRecceActivity.this, "Unble to Trace your location", Toast.LENGTH_SHORT).show();
            }
        }

        return lat_long;
    }

    /**
     * Non-cancelable prompt when GPS is off. "Yes" opens location settings without submitting;
     * "No" submits with whatever last-known location the other providers have.
     */
    protected void buildAlertMessageNoGps() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                        // Submitting from here goes through the same validation and confirmation
                        // as the submit button.
                        submitData();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Fetches the line items for the ID passed in, which onCreate gives as the job master ID.
     * SALES_ID, the form fields and the certificate end up from the last returned row, and
     * recyclerView runs once at the end.
     */
    private void getSalesJobDetails(String job_sub_id) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading.....");
        progressDialog.show();


        Call<JobModels> getSalesJobDetails = APIClient.getInstance().getSalesJobDetails(job_sub_id);
        getSalesJobDetails.enqueue(new Callback<JobModels>() {
            @Override
            public void onResponse(Call<JobModels> call, Response<JobModels> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JobModels jobModels = response.body();
                    if (jobModels.getSuccess().equalsIgnoreCase("1")) {
                        List<SalesJobDetails> getJobDetails = jobModels.getJobDetails();
                        // Each row overwrites SALES_ID, so with rows 10, 11 and 12 Save later
                        // updates 12.
                        for (int i = 0; i < getJobDetails.size(); i++) {

                            System.out.println("DevJObID:-" + getJobDetails.get(i).getID());
                            SALES_ID = getJobDetails.get(i).getID();

                            // Only "sales_recce" fills the form and img_path from the row; other
                            // modes keep their own field values and get only SALES_ID and the
                            // certificate.
                            if (source.equalsIgnoreCase("sales_recce")) {
                                et_cat.setText(dbFR.getCategoryName(getJobDetails.get(i).getPROD_CATEGORY().toString()));
                                et_sub_cat.setText(dbFR.getSubCategoryName(getJobDetails.get(i).getPROD_SUBCATEGORY().toString()));
                                et_pro_type.setText(dbFR.getProductName(getJobDetails.get(i).getPRODUCT().toString()));
                                et_width.setText(getJobDetails.get(i).getWIDTH().toString());
                                et_height.setText(getJobDetails.get(i).getHEIGHT().toString());
                                et_quan.setText(getJobDetails.get(i).getNO_QTY().toString());
                                et_remark.setText(getJobDetails.get(i).getREMARKS().toString());
                                et_type.setText(getJobDetails.get(i).getMEASURE_TYPE().toString());
                                et_type1.setText(getJobDetails.get(i).getMEASURE_TYPE1().toString());
                                img_path = getJobDetails.get(i).getIMG_PATH();
                            }

                            recce_cert = getJobDetails.get(i).getRECCE_CERT();
                        }
                        // Runs even when zero rows came back, so the certificate view is always
                        // loaded from the job master's path.
                        recyclerView(img_path, recce_cert);
                    }
                }
            }

            @Override
            public void onFailure(Call<JobModels> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads one encoded image with a given name and type ("images" or "cert"), with its own
     * progress dialog; only a server refusal or a failure shows a message.
     */
    private void imagePush(String job_sub_id, String id, String name, String str_image, final String source1) {

        System.out.println("SubmitJob9:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source1);

        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading Images...");
        progressDialog.show();

        Call<SuccessMessage> recce_img = APIClient.getInstance().uploadReeceImage(job_sub_id, name, str_image, source1);

        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob10");
                    final SuccessMessage successMessage = response.body();
                    System.out.println("DevSuccessMessage:-" + successMessage.getSuccess());
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob11");
                        if (source1.equalsIgnoreCase("images")) {
                            System.out.println("SubmitJob12");
                            System.out.println("DevRecceImg:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source1);
                        } else if (source1.equalsIgnoreCase("cert")) {
                            System.out.println("SubmitJob13");
                        }


                        System.out.println("SubmitJob14");
                        // Retrofit callbacks already run on the main thread, so runOnUiThread here
                        // runs its Runnable immediately.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {

                System.out.println("SubmitJob15");
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(CreateSalesRecceActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Annotation dialog for a single picked image: the image is the background of a signature pad
     * so the user can draw over it, and Save uploads the combined result.
     */
    private void showAlertDialog(Drawable d) {
        AlertDialog.Builder[] dialogBuilder = {new AlertDialog.Builder(this)};
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.activity_test_image, null);
        dialogBuilder[0].setView(dialogView);

        dlg = dialogBuilder[0].show();

        Button btn_save = (Button) dialogView.findViewById(R.id.btn_save_photos);
        Button btn_clear = (Button) dialogView.findViewById(R.id.btn_clear);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);

        // setBackground stretches the picked image to the pad's size; the strokes are drawn on
        // top.
        SignaturePad signaturePad = (SignaturePad) dialogView.findViewById(R.id.signature_pad);
        signaturePad.setBackground(d);

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signaturePad.clear();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        // Snapshots the pad, background and strokes together, stores it in MediaStore for a URI
        // and closes the dialog.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                Bitmap bp = takeScreenShot(signaturePad);
                Uri uri = getImageUri(CreateSalesRecceActivity.this, bp);
                mArrayUri.add(uri);

                ArrayList al = new ArrayList();
                al.add(bp);

                dlg.dismiss();

                // "new_recce_revisit" only previews the annotated bitmap; every other mode uploads
                // it at once with an empty line-item ID and the current childcount.
                if (source.equalsIgnoreCase("new_recce_revisit")) {
                    System.out.println("DevImage10");

                    new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapternew = new ImagesAdapternew(CreateSalesRecceActivity.this, al);
                    recyclerView.setAdapter(imagesAdapternew);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));
                } else {
                    System.out.println("DevImage11");
                    // Reads the activity's current childcount so the upload continues the existing
                    // numbering.
                    int childcount = CreateSalesRecceActivity.this.childcount;
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri, "", childcount);
                    uploadImage.execute();
                }
            }
        });
        dlg.show();
        dlg.setCancelable(true);
    }

    /**
     * Returns a rotated copy and recycles the input, so the caller may not touch img afterwards.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }


    /**
     * Copies the view's drawing cache into a separate bitmap, because destroyDrawingCache releases
     * the cached one; returns null when the view produced no cache, for example when it has no
     * size yet.
     */
    public Bitmap takeScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        view.buildDrawingCache();

        if (view.getDrawingCache() == null) {
            return null;
        }

        Bitmap snapshot = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();

        return snapshot;
    }


    /**
     * Closes the shared upload dialog when the screen pauses, such as when a picker or the camera
     * opens, so it does not stay attached to a window that is leaving.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AsyncprogressDialog.dismiss();
    }

    /**
     * Keeps the camera target URI across recreation; onCreate reads it back under the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", outPutfileUri);
    }

    /**
     * Turns comma-separated subcategory codes into names via the local database, in code order
     * after "Select"; "S1,S4" gives Select, name of S1, name of S4, and "S2" gives Select, name of
     * S2.
     */
    private void getSubCategoryName(String getsUB_category) {
        al_subcategory = new ArrayList();
        al_subcategory.add("Select");
        if (getsUB_category.contains(",")) {
            String[] subcategory_name = getsUB_category.split(",");
            ArrayList alsubname = new ArrayList();
            for (int i = 0; i < subcategory_name.length; i++) {
                alsubname.add(subcategory_name[i].toString());
                System.out.println("DevSubName:-" + subcategory_name[i].toString());
            }


            for (int i = 0; i < alsubname.size(); i++) {
                String name = dbFR.getSubCategoryName(alsubname.get(i).toString());
                al_subcategory.add(name);
                System.out.println("DevSubname;-" + name);
            }
        } else {
            String name = dbFR.getSubCategoryName(getsUB_category);
            al_subcategory.add(name);
            System.out.println("DevSingleSub:-" + name);
        }

        System.out.println("SubcategorySize:-" + al_subcategory.size());
    }

    /**
     * Same mapping for product codes; this is the initial product list until a subcategory choice
     * narrows it against the catalogue.
     */
    private void getProductsName(String product) {
        al_product = new ArrayList();
        al_product.add("Select");
        if (product.contains(",")) {
            String[] prod_name = product.split(",");
            ArrayList alprodname = new ArrayList();
            for (int i = 0; i < prod_name.length; i++) {
                alprodname.add(prod_name[i].toString());
                System.out.println("DevProdName:-" + prod_name[i].toString());
            }


            for (int i = 0; i < alprodname.size(); i++) {
                String name = dbFR.getProductName(alprodname.get(i).toString());
                al_product.add(name);
                System.out.println("DevProdname;-" + name);
            }
        } else {
            String name = dbFR.getProductName(product);
            al_product.add(name);
            System.out.println("DevSingleProd:-" + name);
        }
    }


    /**
     * Decodes every pending URI into a bitmap off the main thread and shows the result in a new
     * ImagesAdapternew grid, with its own progress dialog.
     */
    private class SetImageRecycle extends AsyncTask<String, String, String> {

        private String resp, inserted_id;
        ArrayList<Uri> mArrayUri;
        ArrayList bitmapList;
        ProgressDialog progressDialog;
        int childCount = 0;

        public SetImageRecycle(ArrayList<Uri> mArrayUri) {
            this.mArrayUri = mArrayUri;
        }

        @Override
        protected String doInBackground(String... params) {

            bitmapList = new ArrayList();
            // Both callers pass newmArrayUri itself, so the loop bound and the list it reads are
            // the same list. An unreadable URI is skipped, leaving fewer bitmaps than URIs, which
            // the delete check in ImagesAdapternew accounts for.
            for (int i = 0; i < mArrayUri.size(); i++) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(CreateSalesRecceActivity.this.getContentResolver(),
                            newmArrayUri.get(i));
                    bitmapList.add(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return resp;
        }

        /**
         * Replaces the grid's adapter with the decoded previews and closes this task's dialog.
         */
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);
            imagesAdapternew = new ImagesAdapternew(CreateSalesRecceActivity.this, bitmapList);
            recyclerView.setAdapter(imagesAdapternew);
            recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));

            System.out.println("DevProgress1");
        }

        @Override
        protected void onPreExecute() {
            System.out.println("DevAsync2a");
            // This dialog is separate from AsyncprogressDialog, so onPause does not close it.
            progressDialog = ProgressDialog.show(CreateSalesRecceActivity.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("DevAsync3a");
        }
    }
}
