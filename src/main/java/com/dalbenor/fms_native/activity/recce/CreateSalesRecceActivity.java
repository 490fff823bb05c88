/*
 * Lets a user enter or edit one recce detail row for the job master passed in the intent:
 * category, sub category, product, width and height with units, quantity, visit status, remarks,
 * photos and a certificate image. The mode lives in the default shared preferences as source and
 * source_1, and onCreate fills the form from one of three places: the job_details extra, the
 * fields saved before a photo step, or a server fetch. Saving inserts or updates the row through
 * APIClient, then ImageUploadData uploads the pending photo uris in newmArrayUri. Each upload is
 * named with a running "_R_<n>" number that continues from childcount, which recyclerView() reads
 * from the stored names. When the uploads have been answered, getJobDetails restarts this screen
 * in edit mode, and Submit posts the job with the last known location.
 */
package com.dalbenor.fms_native.activity.recce;

import android.Manifest;
import android.app.Activity;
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
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.database.DatabaseHelper;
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

/**
 * One onClick switch serves every view registered in onCreate, keyed by view id. The picker cases
 * share the listView field, so only the most recently opened list dialog is reachable through it.
 */
public class CreateSalesRecceActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * spn_vs and the et_ fields that open pickers are EditTexts used as tap targets. Their text is
     * the state that the save and submit checks read, and "Select" means nothing has been chosen.
     */
    EditText et_cat, et_sub_cat, et_type,et_type1, et_pro_type, et_width, et_height, et_quan, et_remark,spn_vs;
    Button btn_save, btn_choose;
    /**
     * Maps from id to display name. getPro_cat fills addCategory, and the category pick scans it
     * by value to recover cat_ID. getSubCategory and getProducts fill the other two.
     */
    HashMap<String, String> addCategory, addSubCategory, addProduct;
    /**
     * Raw lists behind the picker dialogs. al_category, al_subcategory and al_product each start
     * with a "Select" entry, which the save and submit checks treat as no choice. al_visit holds
     * the two status labels and al_measurement the unit labels.
     */
    ArrayList al_category, al_subcategory, al_product, al_measurement,al_visit,bitmapsImages,bitmapsNames;
    DatabaseHelper db;
    ListView listView;
    /**
     * cat_ID starts at "C01" and changes only when a picked category name matches an addCategory
     * entry. SALES_ID starts at "0" and is replaced by the detail row id from the intent or from
     * getSalesJobDetails. Updates and edit-mode uploads address that row.
     */
    String cat_ID = "C01", subcat_ID = "",prod_ID = "",img_path="",recce_cert = "",ID = "0",SALES_ID = "0";
    ImageView iv_back, add_form;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * pairs holds the entry last visited by the category scan in onClick, so after the scan it is
     * the final map entry, not necessarily the match.
     */
    Map.Entry pairs,pairs1,pairs2;
    JobMaster jobMaster;
    SalesJobDetails jobDetails;
    ProgressDialog AsyncprogressDialog;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Each must
     * stay distinct so that a result reaches the right branch.
     */
    private static final int CAPTURE_IMAGE = 363;
    private static final int PICK_IMAGE_ONE = 364;
    private static final int PICK_IMAGE_MULTIPLE = 365;
    private static final int PICK_IMAGE_ID1 = 366;
    ImagesAdapternew imagesAdapternew;
    Button btn_recee, btn_submit;
    ImageView rec_iv;
    /**
     * Uris of photos picked or marked up here but not yet uploaded. The mark-up dialog appends to
     * this list, a multi-pick with a ClipData result replaces it, SetImageRecycle and
     * uploadImagesNormally read it, and ImagesAdapternew removes entries on delete.
     */
    ArrayList<Uri> newmArrayUri;
    ImagesAdapter imagesAdapter;
    Dialog dlg;
    SharedPreferences.Editor editor_temp;
    /**
     * source holds the screen mode that the branches below compare, such as "sales_recce",
     * "sales_recce_new" and "sales_recce_edit". source_1 is "photo" when the screen follows a
     * photo step and "new" otherwise. Both are read from the default shared preferences, so they
     * carry across the restarts this class starts.
     */
    String source,source_1;
    String user_code, role_code;
    LocationManager locationManager;
    private static final int REQUEST_LOCATION = 1;
    Double lat;
    /**
     * lat is declared without a value on the line above; this initializer assigns 0.0 to lat and
     * then the same value to longi, so both start at 0.0 until getLocation finds a fix.
     */
    Double longi = lat = 0.0;
    RecyclerView recyclerView;
    RelativeLayout rel_rec;
    String client_code;
    int count = 0,update_count = 0;
    String newreccimg = "";
    /**
     * Target uri for the camera capture. It is written to the saved state under "picUri" and
     * restored in onCreate, so onActivityResult can still read it if the activity is recreated
     * while the camera is open.
     */
    public Uri outPutfileUri;
    /**
     * Highest "_R_" number among the stored image names, set by recyclerView(). ImageUploadData
     * starts numbering new uploads one above it, so new names continue the stored sequence.
     */
    int childcount = 0;
    /**
     * Builds the form for the job_master parcelable in the intent extras; that extra must be
     * present because its getters are called without a null check. Which data fills the form
     * depends on source and source_1: the job_details extra in edit mode, the saved preference
     * fields when a create-mode photo step returns, or a server fetch in every other case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_form);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Gives AsyncprogressDialog an object before any upload, so the dismiss calls in onPause
        // and LoadImageDataTask have something to act on. ImageUploadData.onPreExecute later
        // replaces it with a dialog shown on this activity.
        AsyncprogressDialog = new ProgressDialog(getApplicationContext());
        newmArrayUri = new ArrayList<>();
        // savedInstanceState is non-null only when the activity is recreated; then the camera uri
        // kept by onSaveInstanceState is brought back.
        if (savedInstanceState != null) {
            outPutfileUri = savedInstanceState.getParcelable("picUri");
        }

        Bundle data = getIntent().getExtras();
        jobMaster = data.getParcelable("job_master");

        // editor and editor_temp are two editors on the same default preferences. Each commit
        // writes only the changes put through that editor, which is why the click handlers commit
        // both.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor_temp = sharedPreferences.edit();
        editor = sharedPreferences.edit();
        source = sharedPreferences.getString("source", "");
        source_1 = sharedPreferences.getString("source_1","");
        user_code = sharedPreferences.getString("usercode", "");
        role_code = sharedPreferences.getString("role_code", "");
        db = new DatabaseHelper(this);
        System.out.println("DevSource:-" + source + "_" + source_1+"_"+jobMaster.getcLIENT_CODE()+jobMaster.getpRODUCT_CODE()+jobMaster.getsUB_CATEGORY()+jobMaster.getsUB_CATEGORY());
        addCategory = new HashMap<>();
        addSubCategory = new HashMap<>();
        addProduct = new HashMap<>();
        al_measurement = new ArrayList<>();
        bitmapsImages = new ArrayList<>();
        bitmapsNames = new ArrayList<>();
        al_visit = new ArrayList<>();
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
        add_form = (ImageView)findViewById(R.id.add_form);
        spn_vs = (EditText) findViewById(R.id.spn_vs);
        btn_recee = (Button)findViewById(R.id.btn_recee);
        rec_iv = (ImageView)findViewById(R.id.rec_iv);
        btn_submit = (Button)findViewById(R.id.btn_submit);


        // Nested scrolling is switched off for the image grid, so it does not start a nested
        // scroll of its own inside the form.
        recyclerView.setNestedScrollingEnabled(false);

        // Create modes label the button SAVE; every other source, edit included, labels it UPDATE.
        // The save handler chooses between insert and update from source, not from this text.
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

        // Units offered by both the width and the height unit pickers. The chosen text is sent as
        // it stands.
        al_measurement.add("Feet");
        al_measurement.add("Inch");
        al_measurement.add("CM");
        al_measurement.add("MM");

        // The category choices are built first. The sub category and product lists below come from
        // the job master's own code fields, not from the full tables.
        getPro_cat();


        System.out.println("DevjobMaster:-"+jobMaster.getsUB_CATEGORY()+"--"+jobMaster.getpRODUCT_CODE());

        // Each list is built only when the job master carries a value for it. Otherwise
        // al_subcategory or al_product stays unset until a later pick builds it.
        if (jobMaster.getsUB_CATEGORY()!=null){
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
        }
        if (jobMaster.getpRODUCT_CODE()!=null){
            getProductsName(jobMaster.getpRODUCT_CODE());
        }

        // Both labels are compared by text elsewhere: "Unsuccessful" relaxes the save and submit
        // checks and hides add_form.
        al_visit.add("Visit Done");
        al_visit.add("Unsuccessful");

        // Edit mode fills the form from the job_details extra. The same mode returning from a
        // photo pick also uses the extra.
        if (source.equalsIgnoreCase("sales_recce_edit") && !source_1.equalsIgnoreCase("photo")) {
            // The job_details extra must be present in this mode. Its ID becomes SALES_ID, so an
            // update or an image upload addresses this row.
            jobDetails = data.getParcelable("job_details");
            SALES_ID = jobDetails.getID();
            System.out.println("DevJobDetails1:-" + jobDetails.getID()+"--"+jobDetails.getIMG_PATH());
            System.out.println("DevJobDetails:-" + jobDetails.getPROD_CATEGORY().toString());
            et_cat.setText(db.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));

            // An empty stored sub category or product shows "Select", which the save checks then
            // reject until the user picks one.
            if (TextUtils.isEmpty(jobDetails.getPROD_SUBCATEGORY())) {
                et_sub_cat.setText("Select");
            } else {
                et_sub_cat.setText(db.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
            }

            if (TextUtils.isEmpty(jobDetails.getPRODUCT())) {
                et_pro_type.setText("Select");
            } else {
                et_pro_type.setText(db.getProductName(jobDetails.getPRODUCT().toString()));
            }

            et_width.setText(jobDetails.getWIDTH());
            et_height.setText(jobDetails.getHEIGHT());
            et_type.setText(jobDetails.getMEASURE_TYPE());
            et_type1.setText(jobDetails.getMEASURE_TYPE1());
            et_quan.setText(jobDetails.getNO_QTY());
            et_remark.setText(jobDetails.getREMARKS());
            // Any stored status other than "visitdone", ignoring case, is shown as Unsuccessful.
            if(jobDetails.getSTATUS().equalsIgnoreCase("visitdone")) {
                spn_vs.setText("Visit Done");
            } else {
                spn_vs.setText("Unsuccessful");
            }

            // The ids are resolved again from the displayed names, so subcat_ID and prod_ID follow
            // whatever text is shown. When "Select" is shown, the call receives that literal text.
            subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
            prod_ID = db.getProductCode(et_pro_type.getText().toString());

            // Loads the stored images and the certificate, and sets childcount from the stored
            // names.
            recyclerView(jobDetails.getIMG_PATH(), jobDetails.getRECCE_CERT());
        } else if (source.equalsIgnoreCase("sales_recce_edit") && source_1.equalsIgnoreCase("photo")) {
        // Unlike the branch above, this one uses the sub category and product without an empty
        // check, so this path expects both to be set on the row.
        jobDetails = data.getParcelable("job_details");
        SALES_ID = jobDetails.getID();
        System.out.println("DevJobDetails2:-"+jobDetails.getID()+jobDetails.getIMG_PATH()+jobDetails.getMEASURE_TYPE()+jobDetails.getNO_QTY());
        et_cat.setText(db.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
        et_sub_cat.setText(db.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
        et_pro_type.setText(db.getProductName(jobDetails.getPRODUCT().toString()));
        et_width.setText(jobDetails.getWIDTH());
        et_height.setText(jobDetails.getHEIGHT());
        et_quan.setText(jobDetails.getNO_QTY());
        et_remark.setText(jobDetails.getREMARKS());
        et_type.setText(jobDetails.getMEASURE_TYPE());
        et_type1.setText(jobDetails.getMEASURE_TYPE1());
        if(jobDetails.getSTATUS().equalsIgnoreCase("visitdone")) {
            spn_vs.setText("Visit Done");
        } else {
            spn_vs.setText("Unsuccessful");
        }

        recyclerView(jobDetails.getIMG_PATH(),jobDetails.getRECCE_CERT());

        subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
        prod_ID = db.getProductCode(et_pro_type.getText().toString());

        recyclerView(jobDetails.getIMG_PATH(),jobDetails.getRECCE_CERT());

    } else if (source.equalsIgnoreCase("sales_recce") && source_1.equalsIgnoreCase("photo")){
        // Restores the fields snapshotted before the photo step. The defaults apply only to keys
        // that were never written, so on a first run the form shows "Select" and "Visit Done".
        et_cat.setText(sharedPreferences.getString("cat","Select"));
        et_sub_cat.setText(sharedPreferences.getString("sub_cat","Select"));
        et_pro_type.setText(sharedPreferences.getString("pro","Select"));
        et_width.setText(sharedPreferences.getString("width",""));
        et_height.setText(sharedPreferences.getString("height",""));
        et_quan.setText(sharedPreferences.getString("quant",""));
        et_remark.setText(sharedPreferences.getString("remark",""));
        et_type.setText(sharedPreferences.getString("measure","Select"));
        et_type1.setText(sharedPreferences.getString("measure1","Select"));
        spn_vs.setText(sharedPreferences.getString("vs","Visit Done"));
        System.out.println("DevNewId;-"+sharedPreferences.getString("ID","0"));
        // The codes are resolved from the restored names because the ids themselves were not
        // saved. cat_ID keeps its default in this branch.
        subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
        prod_ID = db.getProductCode(et_pro_type.getText().toString());
    }
        else if (source.equalsIgnoreCase("sales_recce_new") && source_1.equalsIgnoreCase("new")) {
            // A fresh new-item screen, and every mode not matched above, fetches the job's saved
            // details from the server. getSalesJobDetails itself decides, per source, what to
            // fill.
            getSalesJobDetails(jobMaster.getID());
        } else {
            getSalesJobDetails(jobMaster.getID());

        }



        // While a finger is on the remarks box, the parent is told not to intercept touches, so
        // the multi-line text scrolls instead of the page; ACTION_UP hands control back. Returning
        // false keeps the normal EditText touch handling.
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
     * Only categories whose name equals "Signange", ignoring case, are offered, so the picker
     * holds "Select" plus those rows. An empty table leaves just "Select", and cat_ID keeps its
     * default.
     */
    private void getPro_cat() {
        List<ProCatDetail> getCategory = db.getCategory();
        al_category = new ArrayList<>();
        al_category.add("Select");

        if (getCategory.size() > 0) {

            for (int i = 0; i < getCategory.size(); i++) {
                String CATEGORY_ID = getCategory.get(i).getCATEGORYID();
                String CATEGORY_NAME = getCategory.get(i).getCATEGORYNAME();
                if (CATEGORY_NAME.equalsIgnoreCase("Signange")) {
                    addCategory.put(CATEGORY_ID, CATEGORY_NAME);
                    al_category.add(CATEGORY_NAME);
                }

            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts a blank entry for the same job. After the user confirms, the mode is set to
            // sales_recce_new/new and this screen is replaced by a new instance of itself.
            case R.id.add_form:
                AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(CreateSalesRecceActivity.this);
                alertDialogBuilder1.setMessage("Unsaved data will be lost - Do you want to continue? ");
                //----------------- If user click the Yes button-----------------
                alertDialogBuilder1.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {

                                Intent i = new Intent(CreateSalesRecceActivity.this, CreateSalesRecceActivity.class);
                                i.putExtra("job_master", jobMaster);
                                // The preferences are committed before startActivity so that the
                                // new instance's onCreate reads the new mode; commit writes
                                // synchronously.
                                editor.putString("source", "sales_recce_new");
                                editor_temp.putString("source_1","new");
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
            // After the user confirms, leaves for RecceSalesFormActivityList and resets the mode
            // to sales_recce/new, so the next time this screen opens it is not treated as a photo
            // return.
            case R.id.back:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreateSalesRecceActivity.this);
                alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue? ");
                //----------------- If user click the Yes button-----------------
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {

                                Intent i = new Intent(CreateSalesRecceActivity.this, RecceSalesFormActivityList.class);
                                i.putExtra("job_master", jobMaster);
                                editor.putString("source", "sales_recce");
                                editor_temp.putString("source_1","new");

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
            // Snapshots the form with source_1 set to "photo", the same way the photo chooser
            // does, so onCreate can restore it. No navigation happens here.
            case R.id.rel_rec:

                System.out.println("DevRecycleView:-");

                editor_temp.putString("source_1","photo");
                editor_temp.putString("cat",et_cat.getText().toString());
                editor_temp.putString("sub_cat",et_sub_cat.getText().toString());
                editor_temp.putString("pro",et_pro_type.getText().toString());
                editor_temp.putString("width",et_width.getText().toString());
                editor_temp.putString("height",et_height.getText().toString());
                editor_temp.putString("quant",et_quan.getText().toString());
                editor_temp.putString("remark",et_remark.getText().toString());
                editor_temp.putString("measure",et_type.getText().toString());
                editor_temp.putString("measure1",et_type1.getText().toString());
                editor_temp.putString("vs",spn_vs.getText().toString());
                editor_temp.commit();

                break;
            // Category picker over al_category. The chosen name is shown and then matched against
            // addCategory to set cat_ID.
            case R.id.spn_cat:
                final Dialog dialog3 = new Dialog(CreateSalesRecceActivity.this);
                dialog3.setContentView(R.layout.list);
                listView = (ListView) dialog3.findViewById(R.id.list);
                dialog3.show();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(CreateSalesRecceActivity.this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_category);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_cat.setText(value);
                        et_cat.setError(null);
                        // Linear scan for the entry whose name equals the pick. With duplicate
                        // names the last match wins, and picking "Select" matches nothing, so
                        // cat_ID keeps its previous value.
                        Iterator it = addCategory.entrySet().iterator();
                        while (it.hasNext()) {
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
            // Sub category picker. A pick also rebuilds al_product, so the product list follows
            // the most recent sub category choice.
            case R.id.spn_sub_cat:
                final Dialog dialog1 = new Dialog(CreateSalesRecceActivity.this);
                dialog1.setContentView(R.layout.list);
                listView = (ListView) dialog1.findViewById(R.id.list);
                dialog1.show();
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(CreateSalesRecceActivity.this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_subcategory);
                listView.setAdapter(adapter1);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_sub_cat.setText(value);
                        et_sub_cat.setError(null);

                        // The code for the picked name filters the job's product codes below.
                        // subcat_ID itself is resolved only at save time.
                        String subcatcode = db.getSubCategoryCode(value);
                        System.out.println("DevProduct:-"+jobMaster.getpRODUCT_CODE()+"--"+subcatcode);
                        String product = jobMaster.getpRODUCT_CODE();
                        al_product = new ArrayList<>();
                        al_product.add("Select");
                        // Example: job products "P1,P2" and sub category products [P2, P3] give
                        // al_product = ["Select", name of P2]. The order follows the sub category
                        // list, not the job string.
                        if (product != null && product.contains(",")) {
                            // Divide string into an array on the comma
                            String[] prod_code = product.split(",");
                            ArrayList alprodcode = new ArrayList<>();
                            ArrayList alfinalprod = new ArrayList<>();
                            for(int i=0; i<prod_code.length; i++) {
                                alprodcode.add(prod_code[i].toString());
                                System.out.println("DevProdCode:-"+prod_code[i].toString());
                            }
                            System.out.println("DevProdCode:-"+alprodcode);
                            ArrayList al_getallprod = db.getProductMaster(subcatcode);
                            System.out.println("Devallsub:-"+al_getallprod);
                            // keep only the job's products that belong to the chosen sub category
                            for (int i = 0; i<al_getallprod.size(); i++) {
                                if (alprodcode.contains(al_getallprod.get(i).toString())) {
                                    alfinalprod.add(al_getallprod.get(i).toString());
                                }
                            }

                            for (int i = 0; i < alfinalprod.size(); i++) {
                                String name = db.getProductName(alfinalprod.get(i).toString());
                                al_product.add(name);
                                System.out.println("DevProdname;-"+name);
                            }
                        } else if (product != null) {
                            String name = db.getProductName(product);
                            al_product.add(name);
                        }
                        dialog1.cancel();
                    }
                });
                break;
            // Products can be picked only after a sub category; otherwise the toast is shown and
            // no dialog opens.
            case R.id.spn_pro_type:
                if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                    Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Branding Type",Toast.LENGTH_SHORT);
                    TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                    messageTextView.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    toast.show();
                } else {
                    final Dialog dialog2 = new Dialog(CreateSalesRecceActivity.this);
                    dialog2.setContentView(R.layout.list);
                    listView = (ListView) dialog2.findViewById(R.id.list);
                    dialog2.show();
                    // The adapter is built inside a try. If building it throws, the dialog stays
                    // open with no list set.
                    try {
                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(CreateSalesRecceActivity.this,
                                android.R.layout.simple_list_item_1,
                                android.R.id.text1, al_product);
                        listView.setAdapter(adapter2);
                    } catch (Exception ex) {

                    }
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            int itemPosition = position;
                            String value = (String) listView.getItemAtPosition(itemPosition);
                            et_pro_type.setText(value);
                            et_pro_type.setError(null);
                            // prod_ID is taken from the picked name here and resolved again at
                            // save time.
                            prod_ID = db.getProductCode(et_pro_type.getText().toString());
                            dialog2.cancel();
                        }
                    });
                }

                break;
            // Width unit picker over al_measurement. Its text is checked against "Select" when the
            // user saves or submits.
            case R.id.spn_type:
                final Dialog dialog4 = new Dialog(CreateSalesRecceActivity.this);
                dialog4.setContentView(R.layout.list);
                listView = (ListView) dialog4.findViewById(R.id.list);
                dialog4.show();
                ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(CreateSalesRecceActivity.this,
                        android.R.layout.simple_list_item_1,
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
            // Height unit picker over the same unit list. It writes et_type1, which is sent as the
            // second measure type.
            case R.id.spn_type1:
                final Dialog dialog5 = new Dialog(CreateSalesRecceActivity.this);
                dialog5.setContentView(R.layout.list);
                listView = (ListView) dialog5.findViewById(R.id.list);
                dialog5.show();
                ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(CreateSalesRecceActivity.this,
                        android.R.layout.simple_list_item_1,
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
            // Before leaving for the camera or gallery, source is written back with its current
            // value and the form is snapshotted, so a later onCreate in photo mode can rebuild the
            // same state.
            case R.id.btn_choose_photos:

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

                // remember the form so it can be restored after picking photos
                editor_temp.putString("source_1","photo");
                editor_temp.putString("cat",et_cat.getText().toString());
                editor_temp.putString("sub_cat",et_sub_cat.getText().toString());
                editor_temp.putString("pro",et_pro_type.getText().toString());
                editor_temp.putString("width",et_width.getText().toString());
                editor_temp.putString("height",et_height.getText().toString());
                editor_temp.putString("quant",et_quan.getText().toString());
                editor_temp.putString("remark",et_remark.getText().toString());
                editor_temp.putString("measure",et_type.getText().toString());
                editor_temp.putString("measure1",et_type1.getText().toString());
                editor_temp.putString("vs",spn_vs.getText().toString());
                editor_temp.commit();

               final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setTitle("Add Photo!");
               builder.setItems(options, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int item) {
                       if (options[item].equals("Take Photo")) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                               // Each capture goes to the same fixed file in external storage and
                               // replaces the previous one. The uri is kept in outPutfileUri
                               // because the result handler reads the image through it, not from
                               // the returned intent.
                               File file = new File(Environment.getExternalStorageDirectory(),
                                       "MyPhoto.jpg");
                                outPutfileUri = Uri.fromFile(file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,outPutfileUri);
                            startActivityForResult(intent,CAPTURE_IMAGE);
                           } else if (options[item].equals("Choose from Gallery")) {

                               // The gallery request allows several images. onActivityResult
                               // handles both the ClipData form and the single getData form of the
                               // answer.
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

            // Picks one certificate image. LoadImageDataTask decodes and uploads the result.
            case R.id.btn_recee:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_ID1);
                break;
            // There are two validation paths. An Unsuccessful status needs only a sub category and
            // a product; a Visit Done status needs every field and at least one image tile. In
            // both paths the row is inserted in sales_recce_new mode and updated in every other
            // mode.
            case R.id.btn_save:
                if (spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful")) {
                    if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Branding Type",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        toast.show();
                        // The break leaves the whole case, so nothing is sent after the toast.
                        break;
                    }else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Product",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        toast.show();
                        break;
                    }
                    // In the Unsuccessful path the row is written without uploading any pending
                    // images.
                    subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
                    prod_ID = db.getProductCode(et_pro_type.getText().toString());
                    System.out.println("UpdateDetails:-"+SALES_ID+cat_ID+subcat_ID+prod_ID+et_width.getText().toString()+et_height.getText().toString()+et_type.getText().toString()+et_type1.getText().toString()+et_quan.getText().toString()+spn_vs.getText().toString().replace(" ","")+et_remark.getText().toString());
                    // The status is sent lowercase with spaces removed: "Visit Done" becomes
                    // "visitdone" and "Unsuccessful" becomes "unsuccessful". The "visitdone" check
                    // in onCreate relies on this form. sales_recce_new inserts a new detail row, as
                    // the Visit Done save does; every other mode updates the row held in SALES_ID.
                    Call<SuccessMessage> updateJobDetails = source.equalsIgnoreCase("sales_recce_new")
                            ? APIClient.getInstance().insertNewRecceJobDetails(jobMaster.getID(),cat_ID,subcat_ID,prod_ID,et_width.getText().toString(),et_height.getText().toString(),et_type.getText().toString(),et_type1.getText().toString(),et_quan.getText().toString(),newreccimg,spn_vs.getText().toString().toLowerCase().replace(" ",""),et_remark.getText().toString(),user_code)
                            : APIClient.getInstance().updateJobDetails(SALES_ID,cat_ID,subcat_ID,prod_ID,et_width.getText().toString(),et_height.getText().toString(),et_type.getText().toString(),et_type1.getText().toString(),et_quan.getText().toString(),spn_vs.getText().toString().toLowerCase().replace(" ",""),et_remark.getText().toString());
                    // Any 2xx reply shows the server message, whether success is "1" or not. A
                    // non-2xx reply shows nothing, and onFailure covers transport errors.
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
                    // The checks run in order and stop at the first failure, so the user sees one
                    // toast, for the earliest missing field.
                    if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Branding Type",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Product",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Enter Width",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Enter Height",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please enter Widht  Measure Type",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please enter Height  Measure Type",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);

                        toast.show();
                    } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Enter Quantity",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (recyclerView.getChildCount() == 0) {
                        Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Images",Toast.LENGTH_SHORT);
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
                        prod_ID = db.getProductCode(et_pro_type.getText().toString());
                        System.out.println("DevSource1:-"+source);

                        // A new row is inserted first because the image names and records need the
                        // inserted id. Uploads start only after the server reports success.
                        if (source.equalsIgnoreCase("sales_recce_new")) {
                            System.out.println("DevCreateSalesRecce:-" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type.getText().toString() + "--" + et_type1.getText().toString()+ "--" + et_quan.getText().toString() + "--" + newreccimg + "--" + spn_vs.getText().toString().toLowerCase().replace(" ", "") + "--" + et_remark.getText().toString() + "--" + user_code);
                            Call<SuccessMessage> insertNewRecceJobDetails = APIClient.getInstance().insertNewRecceJobDetails(jobMaster.getID(), cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), newreccimg, spn_vs.getText().toString().toLowerCase().replace(" ", ""), et_remark.getText().toString(), user_code);
                            insertNewRecceJobDetails.enqueue(new Callback<SuccessMessage>() {
                                @Override
                                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                    if (response.isSuccessful()) {

                                        SuccessMessage successMessage = response.body();
                                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                            String inserted_id = successMessage.getINSERTED_ID();

                                            System.out.println("DevInsertedId:-" + inserted_id);
                                            // The reply's INSERTED_ID names and links the images,
                                            // and childcount continues the numbering from the
                                            // stored images.
                                            uploadImagesNormally(inserted_id,childcount);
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
                            System.out.println("DevId1:-" + SALES_ID);


                            // An existing row is updated under SALES_ID, and the pending images
                            // are then uploaded against that same id.
                            Call<SuccessMessage> updateJobDetails = APIClient.getInstance().updateJobDetails(SALES_ID, cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), spn_vs.getText().toString().toLowerCase().replace(" ", ""), et_remark.getText().toString());
                            updateJobDetails.enqueue(new Callback<SuccessMessage>() {
                                @Override
                                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                    if (response.isSuccessful()) {

                                        SuccessMessage successMessage = response.body();
                                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                            uploadImagesNormally(SALES_ID,childcount);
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

            // Status picker. A pick goes to the server at once through updateStatus, keyed by the
            // job master id and before any save. add_form is hidden while the status is
            // Unsuccessful.
            case R.id.spn_vs:
                final Dialog dialog_vs = new Dialog(CreateSalesRecceActivity.this);
                dialog_vs.setContentView(R.layout.list);
                listView = (ListView) dialog_vs.findViewById(R.id.list);
                dialog_vs.show();
                ArrayAdapter<String> adaptervs = new ArrayAdapter<String>(CreateSalesRecceActivity.this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_visit);
                listView.setAdapter(adaptervs);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        spn_vs.setText(value);


                        updateStatus(spn_vs.getText().toString().toLowerCase().replace(" ",""));
                        if (value.equalsIgnoreCase("unsuccessful")) {
                            add_form.setVisibility(View.GONE);
                        } else {
                            add_form.setVisibility(View.VISIBLE);
                        }
                        dialog_vs.cancel();
                    }
                });
                break;


            // Submission needs the GPS provider on; otherwise the user is asked to enable it.
            // Declining in that dialog still submits with whatever location is available.
            // locationManager is assigned here, before getLocation reads it.
            case R.id.btn_submit:
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps();
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    getLocation();
                    submitData();
                }

                break;

        }
    }

    /**
     * getLocation returns "0,0" or two Double values joined by a comma, so the split yields two
     * parts. For example, "12.9,77.6" gives latitude "12.9" and longitude "77.6". These locals are
     * captured by the confirm listeners, so the position is fixed when the checks pass, not when
     * the user confirms.
     */
    private void submitData() {
        String latlong = getLocation();
        String[] separated = latlong.split(",");
        String latitude = separated[0];
        String longitude = separated[1];

        // Same split as the save: an Unsuccessful status needs only a sub category and a product.
        // Visit Done also needs sizes, units, quantity, an image tile and a certificate image in
        // rec_iv.
        if (spn_vs.getText().toString().equalsIgnoreCase("unsuccessful")) {
            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Branding Type",Toast.LENGTH_SHORT);
                TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                messageTextView.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Product",Toast.LENGTH_SHORT);
                TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                messageTextView.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
                prod_ID = db.getProductCode(et_pro_type.getText().toString());

                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(CreateSalesRecceActivity.this);
                alertDialogBuilder2.setMessage("Unsaved data will be lost - Do you want to continue? ");
                //----------------- If user click the Yes button-----------------
                alertDialogBuilder2.setPositiveButton("yes", new DialogInterface.OnClickListener() {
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
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Branding Type",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Product",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Enter Width",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Enter Height",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please enter Widht  Measure Type",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please enter Height  Measure Type",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Enter Quantity",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (recyclerView.getChildCount() == 0) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Images",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (rec_iv.getDrawable() == null) {
                Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Please Select Recce Image",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // The submit waits for confirmation, and the form fields are not part of the
                // submit request, so edits that were not saved are not sent.
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(CreateSalesRecceActivity.this);
                alertDialogBuilder2.setMessage("Unsaved data will be lost - Do you want to continue? ");
                //----------------- If user click the Yes button-----------------
                alertDialogBuilder2.setPositiveButton("yes", new DialogInterface.OnClickListener() {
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
     * Posts the job with the given coordinates, the job address and the "Recce_submit" tag. On
     * success "1" it opens the dashboard for the user's role and closes this screen; other replies
     * and failures only close the progress dialog.
     */
    private void submitJobMaster(String latitude, String longitude) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(CreateSalesRecceActivity.this, "Loading...");
        progressDialog.show();

        Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitJobs(user_code,jobMaster.getID(),latitude,longitude,jobMaster.getJOBADDR(),"Recce_submit");

        submit_jobs.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob26");

                    SuccessMessage successMessage = response.body();

                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                        // FabricRECCE users go to DashBoardActivityFR, and every other role goes
                        // to DashBoardActivity.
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
     * Sends the lowercased, space-free status for the job master id. The server message is shown
     * for any 2xx reply, and failures are silent.
     */
    private void updateStatus(String status) {
        Call<SuccessMessage> updateStatus = APIClient.getInstance().updateStatus(jobMaster.getID(),status);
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
     * The task keeps a reference to newmArrayUri, not a copy of it, and reads it in
     * doInBackground.
     */
    private void uploadImagesNormally(String inserted_id,int childCount) {

        ImageUploadData uploadImage = new ImageUploadData(newmArrayUri,inserted_id,childCount);
        uploadImage.execute();
    }

    /**
     * Builds al_product and addProduct from the product rows for a category and sub category. Only
     * the name and id of each row are used.
     */
    private void getProducts(String cat, String subcat) {
        List<ProductDetail> productMaster = db.getProductMaster(cat, subcat);
        al_product = new ArrayList<>();
        al_product.add("Select");
        if (productMaster.size() > 0) {

            for (int i = 0; i < productMaster.size(); i++) {

                String PRODUCT_ID = productMaster.get(i).getPRODUCTID();
                String SUBCATEGORY_ID = productMaster.get(i).getSUBCATEGORYID();
                String CATEGORY_ID = productMaster.get(i).getCATEGORYID();
                String PRODUCT_NAME = productMaster.get(i).getPRODUCTNAME();
                String HSN_CODE = productMaster.get(i).getHSNCODE();
                String CGST = productMaster.get(i).getCGST();
                String SGST = productMaster.get(i).getSGST();
                String IGST = productMaster.get(i).getIGST();
                String ACTIVE_FLAG = productMaster.get(i).getACTIVEFLAG();
                String CREATED_BY = productMaster.get(i).getCREATEDBY();
                String CREATED_DATE = productMaster.get(i).getCREATEDDATE();
                al_product.add(PRODUCT_NAME);
                addProduct.put(PRODUCT_ID, PRODUCT_NAME);
                System.out.println("DevProduct:-" + PRODUCT_NAME + PRODUCT_ID);

            }
        }

    }

    /**
     * Builds al_subcategory, with "Select" first, and addSubCategory from the rows for a category
     * code.
     */
    private void getSubCategory(String code) {

        ProgressDialog progressDialog = Utilities.showProgressDialog(CreateSalesRecceActivity.this, "Loading...");
        progressDialog.show();

        List<ProSubCatDetail> proSubCatDetails = db.getSubCategory(code);
        al_subcategory = new ArrayList<>();
        al_subcategory.add("Select");
        if (proSubCatDetails.size() > 0) {
            progressDialog.dismiss();
            for (int i = 0; i < proSubCatDetails.size(); i++) {
                String SUBCATEGORY_ID = proSubCatDetails.get(i).getSUBCATEGORYID();
                String CATEGORY_ID = proSubCatDetails.get(i).getCATEGORYID();
                String SUBCATEGORY_NAME = proSubCatDetails.get(i).getSUBCATEGORYNAME();
                String CREATED_BY = proSubCatDetails.get(i).getCREATEDBY();
                String CREATED_DATE = proSubCatDetails.get(i).getCREATEDDATE();

                addSubCategory.put(SUBCATEGORY_ID, SUBCATEGORY_NAME);
                al_subcategory.add(SUBCATEGORY_NAME);


            }
        }
    }

    /**
     * Routes camera and picker results by request code. A photo result goes to the mark-up dialog,
     * to a local preview or straight to upload, depending on the item count and on source.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);
        switch (requestCode) {

            case CAPTURE_IMAGE:
                // Only RESULT_OK is handled, so a cancelled capture leaves the screen unchanged.
                // The image is read from the file the camera wrote through outPutfileUri and then
                // opened in the mark-up dialog.
                if(resultCode == Activity.RESULT_OK){
                    String uri = outPutfileUri.toString();
                    Log.e("uri-:", uri);
                    Toast.makeText(this, outPutfileUri.toString(),Toast.LENGTH_LONG).show();


                    if(uri == null){
                        System.out.println("DevImageUri:-1");
                        Toast.makeText(CreateSalesRecceActivity.this,"Photo not saved, Please click again",Toast.LENGTH_SHORT).show();
                    }else{
                        try {
                            // getBitmap decodes the full-size capture on the main thread, which
                            // the thread policy set in onCreate allows.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),outPutfileUri);
                            Drawable d = new BitmapDrawable(getResources(),bitmap);
                            showAlertDialog(d);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Takes the bitmap from the "data" extra, stores it in MediaStore to get a uri, and
            // uploads it with an empty detail id. Any exception, including a missing extra, shows
            // the "Image not clicked" toast.
            case PICK_IMAGE_ONE:
                try {
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    Bitmap bitmap = (Bitmap) imageData.getExtras().get("data");
                    Uri imageUri1 = getImageUri(CreateSalesRecceActivity.this, bitmap);
                    mArrayUri.add(imageUri1);
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri,"",childcount );
                    uploadImage.execute();

                    System.out.println("DevImage1:-"+imageUri1);

                } catch (Exception e) {
                    Toast toast = Toast.makeText(CreateSalesRecceActivity.this,"Image not clicked",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            // A cancelled pick returns null data, so getData throws inside the try and the retry
            // toast is shown.
            case PICK_IMAGE_ID1:
                try {
                    Uri imagePath = imageData.getData();

                    new LoadImageDataTask(imagePath).execute();
                } catch (Exception e) {
                    Toast.makeText(CreateSalesRecceActivity.this, "Please try again!!", Toast.LENGTH_SHORT).show();
                }
                break;


            case PICK_IMAGE_MULTIPLE:
                System.out.println("DevImage1");
                // Ignores cancelled picks and results that carry no intent.
                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == Activity.RESULT_OK && imageData != null) {
                    System.out.println("DevImage2");

                    ArrayList<Bitmap> bitmapList = new ArrayList<>();
                    ArrayList imagesEncodedList = new ArrayList();
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    if (imageData.getClipData() != null) {
                        System.out.println("DevImage3");
                        ClipData mClipData = imageData.getClipData();
                        System.out.println("DevmClipDataSize:-" + mClipData.getItemCount());
                        // Any result with ClipData replaces newmArrayUri, so pending images from
                        // earlier picks or mark-ups drop out of the upload list.
                        newmArrayUri = new ArrayList<>();
                        // A single clip item goes to the mark-up dialog.
                        if (mClipData.getItemCount() == 1) {
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri mImageUri = item.getUri();
                                try {
                                    // The stream is wrapped as a Drawable for the mark-up dialog
                                    // and closed right after. A read error shows the retry toast.
                                    InputStream inputStream = getContentResolver().openInputStream(mImageUri);
                                    Drawable d = Drawable.createFromStream(inputStream, mImageUri.toString());
                                    inputStream.close();
                                    showAlertDialog(d);
                                } catch (IOException e) {
                                    Toast.makeText(CreateSalesRecceActivity.this, "Please try again!!", Toast.LENGTH_SHORT).show();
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
                            // In edit mode the picked images upload at once against SALES_ID;
                            // elsewhere they wait in newmArrayUri for the save.
                            if (source.equalsIgnoreCase("sales_recce_edit")) {
                                System.out.println("DevImage8");
                                ImageUploadData uploadImage = new ImageUploadData(mArrayUri,SALES_ID,childcount);
                                uploadImage.execute();
                            } else {
                                SetImageRecycle setImageRecycle = new SetImageRecycle(newmArrayUri);
                                setImageRecycle.execute();
                            }
                        }

                        System.out.println("DevImageEncodedListSize:-" + imagesEncodedList.size());

                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                    } else if (imageData.getData() != null) {
                        System.out.println("DevImage9:-"+childcount);
                        Uri mImageUri = imageData.getData();
                        try {
                            InputStream inputStream = getContentResolver().openInputStream(mImageUri);
                            Drawable d = Drawable.createFromStream(inputStream, mImageUri.toString());
                            inputStream.close();
                            showAlertDialog(d);
                        } catch (IOException e) {
                            Toast.makeText(CreateSalesRecceActivity.this, "Please try again!!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    System.out.println("TraceBit:-" + bitmapList.size());
                }
                break;

        }
    }

    /**
     * Fetches the detail rows for this job and detail id, then restarts this screen in edit mode
     * with the last row returned. Create modes pass the freshly inserted id; other modes ignore
     * the argument and use jobDetails.getID, so jobDetails must be set there.
     */
    private void getJobDetails(String inserted_id) {

        String job_detail_id;
        if (!source.equalsIgnoreCase("sales_recce") && !source.equalsIgnoreCase("sales_recce_new")) {
            job_detail_id = jobDetails.getID();
        } else {
            job_detail_id = inserted_id;
        }

        ProgressDialog progressDialog = Utilities.showProgressDialog(CreateSalesRecceActivity.this, "Loading...");
        progressDialog.show();

        Call<RecceRevisitJobDetailsModel> getRecceRevisitJobs = APIClient.getInstance().getJobDetails(user_code,jobMaster.getID(),job_detail_id);
        getRecceRevisitJobs.enqueue(new Callback<RecceRevisitJobDetailsModel>() {

            @Override
            public void onResponse(Call<RecceRevisitJobDetailsModel> call, Response<RecceRevisitJobDetailsModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    RecceRevisitJobDetailsModel recceRevisitJobDetailsModel = response.body();
                    if (recceRevisitJobDetailsModel.getSuccess().equalsIgnoreCase("1")) {
                        List<RecceRevisitJobDetails> recceRevisitJobDetails = recceRevisitJobDetailsModel.getRecceRevisitJobDetails();
                        // An empty row list, or a success flag other than "1", leaves this screen
                        // as it is.
                        if (recceRevisitJobDetails.size()>0) {
                            ArrayList<RecceRevisitJobDetails> recceRevisitJobDetailsArrayList = new ArrayList<>();
                            SalesJobDetails details = null;
                            // details is overwritten on each pass, so with several rows only the
                            // last one reaches the new screen.
                            for (int i=0; i<recceRevisitJobDetails.size(); i++) {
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

                                System.out.println("DevID:-"+ID+"--"+PROD_CATEGORY+IMG_PATH);

                                details = new SalesJobDetails(ID,USER_CODE,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,USER_CODE,IMG_PATH);

                            }
                            // reopen the form in edit mode with the last saved details
                            Intent i = new Intent(CreateSalesRecceActivity.this, CreateSalesRecceActivity.class);
                            i.putExtra("job_details", details);
                            i.putExtra("job_master", jobMaster);
                            // The new instance reads source and source_1 from preferences, so they
                            // are committed before it starts. sales_recce_edit together with
                            // "photo" selects the second edit branch of onCreate.
                            editor.putString("source", "sales_recce_edit");
                            editor.putString("source_1", "photo");
                            editor.commit();
                            startActivity(i);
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
     * Each call adds a new image titled "Title" to MediaStore and returns its content uri.
     * insertImage returns a string, hence the parse.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {

        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Decodes the chosen certificate off the main thread, shows it, uploads it, and then records
     * the certificate name for the job.
     */
    private class LoadImageDataTask extends AsyncTask<Void, Void, Bitmap> {
        private Uri imagePath;

        LoadImageDataTask(Uri imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * A missing file is reported through runOnUiThread, because doInBackground runs on a
         * worker thread. null is returned so that onPostExecute does nothing.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // Get the Image from data
                InputStream imageStream = getContentResolver().openInputStream(imagePath);

                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                try {
                    imageStream.close();
                } catch (IOException ignored) {
                }
                return bitmap;
            } catch (FileNotFoundException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CreateSalesRecceActivity.this,"The file " + imagePath + " does not exists", Toast.LENGTH_SHORT).show();
                    }
                });

                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap == null) {
                return;
            }

            String job_master_id;
            // sales_recce, and any mode without jobDetails, uses the job master id. Other modes
            // read JOB_SUB_ID from jobDetails.
            if (source.equalsIgnoreCase("sales_recce") || jobDetails == null) {
                job_master_id = jobMaster.getID();
            } else {
                job_master_id = jobDetails.getJOB_SUB_ID();
            }

            // The preview is set before the upload, so rec_iv holds the image even if the upload
            // fails, and the submit check for a certificate then passes.
            rec_iv.setImageBitmap(bitmap);

            String convertimage = Utilities.getCompressBitmap(bitmap);
            // The file is named "<id>_RecceCert.jpg" and sent with the "cert" tag; for id "42" the
            // name is "42_RecceCert.jpg". Only after the server reports "1" is the name recorded
            // with updateRecceCert under the job master id.
            Call<SuccessMessage> pushImages = APIClient.getInstance().uploadReeceImage(job_master_id,job_master_id+"_RecceCert.jpg", convertimage,"cert");
            pushImages.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    if (response.isSuccessful()) {

                        SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                            Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();

                            Call<SuccessMessage> updateRecceCert = APIClient.getInstance().updateRecceCert(jobMaster.getID(),jobMaster.getID()+"_RecceCert.jpg");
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

            // This runs as soon as the calls are queued, not when they are answered, because
            // enqueue returns at once.
            AsyncprogressDialog.dismiss();

        }
    }


    /**
     * Closes this screen; every navigation above starts the next screen before calling it.
     */
    private void killActivity() {
        finish();
    }

    /**
     * Shows the stored certificate in rec_iv and builds the stored-image grid from the
     * comma-separated names in image_path. childcount is set to the largest "_R_" number found. An
     * empty image_path leaves both the grid and childcount untouched.
     */
    private void recyclerView(String image_path, String recce_cert) {

        // The certificate address is built from the job master id and the "_RecceCert.jpg" name
        // that updateRecceCert records.
        String myUrl = "https://recce-host.example/uploads/" +jobMaster.getID() + "/Certificate/" + jobMaster.getID() + "_RecceCert.jpg";
        System.out.println("DevRecceImAGE:-"+myUrl);
        Picasso.with(CreateSalesRecceActivity.this).load(myUrl).fit().into(rec_iv);
        ArrayList bitmapsImages1 = new ArrayList();
        ArrayList bitmapsNames1 = new ArrayList();

        // Every mode except sales_recce strips any of six image extensions before reading the
        // number. sales_recce strips only ".jpg" and also handles a single name without a comma.
        if (!source.equalsIgnoreCase("sales_recce")) {
            System.out.println("DevImagePath:-"+image_path);
                if (!TextUtils.isEmpty(image_path)) {
                        String[] items = image_path.split(",");
                        int current = 0;

                         // the highest "_R_<n>" suffix becomes the next image number
                         for (int i = 0; i < items.length; i++) {
                            System.out.println("item = " + items[i].toString());
                            bitmapsImages1.add(items[i].toString());
                            bitmapsNames1.add(items[i].toString());
                             // The tests use contains, so the first extension text found anywhere
                             // in the name decides which suffix is removed. A name with none of
                             // them leaves name empty.
                             String name="";
                             if (items[i].toString().contains("jpg")) {
                                 name = items[i].toString().replace(".jpg","");
                             } else if (items[i].toString().contains("JPG")) {
                                 name = items[i].toString().replace(".JPG","");
                             } else if (items[i].toString().contains("JPEG")) {
                                 name = items[i].toString().replace(".JPEG","");
                             } else if (items[i].toString().contains("jpeg")) {
                                 name = items[i].toString().replace(".jpeg","");
                             } else if (items[i].toString().contains("PNG")) {
                                 name = items[i].toString().replace(".PNG","");
                             } else if (items[i].toString().contains("png")) {
                                 name = items[i].toString().replace(".png","");
                             }
                             // Once the extension is gone, each name must contain "R_" followed
                             // only by digits; otherwise the index or parseInt throws. Example:
                             // "7_31_R_4.jpg" becomes "7_31_R_4", splits into ["7_31_", "4"] and
                             // yields 4.
                             String[] name1 = name.split("R_");
                             System.out.println("Devname:-"+name1[1]);
                             if (Integer.parseInt(name1[1]) > current){
                               current = Integer.parseInt(name1[1]);
                             }
                        }

                         // With names ending in _R_1, _R_4 and _R_2, childcount becomes 4 and the
                         // next upload is numbered 5.
                         childcount  = current;
                            RecyclerView.LayoutManager mLayoutManager;
                            mLayoutManager = new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);

                        // The same name list backs both the image source and the caption.
                        // ImagesAdapter keeps references to these lists, so its deletions shrink
                        // them.
                        imagesAdapter = new ImagesAdapter(this, bitmapsImages1,bitmapsNames1,jobMaster,jobDetails,recyclerView);
                        recyclerView.setAdapter(imagesAdapter);
                        // A two-column grid layout manager lays out the tiles.
                        recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));
                        System.out.println("DevChildCount:-"+childcount);
                    }
        } else {
            if (!TextUtils.isEmpty(image_path)) {
                // In sales_recce mode a comma decides between the loop and the single-name path;
                // both read the number after "R_".
                if (image_path.contains(",")) {
                    String[] items = image_path.split(",");
                    int current = 0;
                    for (int i = 0; i < items.length; i++) {
                        System.out.println("item = " + items[i].toString());
                        bitmapsImages1.add(items[i].toString());
                        bitmapsNames1.add(items[i].toString());
                        // Only the ".jpg" suffix is stripped in this mode, so the text after "R_"
                        // must be digits once that suffix is removed.
                        String[] name = items[i].toString().replace(".jpg","").split("R_");
                        System.out.println("Devname:-"+name[1]);
                        if (Integer.parseInt(name[1]) > current){
                            current = Integer.parseInt(name[1]);
                        }


                    }

                    childcount  = current;
                    RecyclerView.LayoutManager mLayoutManager;
                    mLayoutManager = new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);

                    imagesAdapter = new ImagesAdapter(this, bitmapsImages1,bitmapsNames1,jobMaster,jobDetails,recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));
                    System.out.println("DevChildCount:-"+childcount);
                } else {
                    // A single stored name sets childcount from its own suffix.
                    bitmapsImages1.add(image_path.toString());
                    bitmapsNames1.add(image_path.toString());
                    String[] name = image_path.replace(".jpg","").split("R_");
                    childcount = Integer.parseInt(name[1]);
                    RecyclerView.LayoutManager mLayoutManager;
                    mLayoutManager = new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);

                    imagesAdapter = new ImagesAdapter(this, bitmapsImages1,bitmapsNames1,jobMaster,jobDetails,recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));
                }
            }

        }
    }

    /**
     * source is reread on every resume because the click handlers here rewrite it in preferences.
     */
    @Override
    protected void onResume() {
        super.onResume();
        source = sharedPreferences.getString("source", "");
    }
    /**
     * The system back press is ignored. The screen is left through the back icon, add_form, or a
     * successful submit or reload.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Returns the last known position as "lat,long", trying the network, then GPS, then passive
     * providers, and "0,0" when none has a fix or permission is missing. The values are also
     * stored in lat and longi. locationManager must already be set.
     */
    private String getLocation() {
        String lat_long = "0,0";

        // Without either location permission, this asks for fine location and returns "0,0" at
        // once, without waiting for the user's answer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // Only cached fixes are read; no new location request is made, so the values can be
            // old.
            Location net_loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location gps_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location Passive_loc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            final Location loc1;
            if (net_loc != null) {
                loc1 = net_loc;
                System.out.println("TraceLOC1:-"+loc1.getLatitude()+"--"+loc1.getLongitude());
                lat = net_loc.getLatitude();
                longi = net_loc.getLongitude();
                lat_long = lat + "," + longi;
            } else if (gps_loc != null) {
                loc1 = gps_loc;
                System.out.println("TraceLOC2:-"+loc1.getLatitude()+"--"+loc1.getLongitude());
                lat = gps_loc.getLatitude();
                longi = gps_loc.getLongitude();
                lat_long = lat + "," + longi;
            } else if (Passive_loc != null) {
                loc1 = Passive_loc;
                System.out.println("TraceLOC3:-"+loc1.getLatitude()+"--"+loc1.getLongitude());
                lat = Passive_loc.getLatitude();
                longi = Passive_loc.getLongitude();
                lat_long = lat + "," + longi;

            } else {
                loc1 = null;
                Toast.makeText(this, "Unble to Trace your location", Toast.LENGTH_SHORT).show();
            }
        }

        return lat_long;

    }

    /**
     * Dialog box for turning on GPS
     */
    protected void buildAlertMessageNoGps() {

        // The dialog cannot be cancelled. Yes opens the location settings without submitting; No
        // closes the dialog and submits anyway.
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        submitData();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Loads the detail rows for the job id and fills the form by mode. The loop leaves SALES_ID
     * and recce_cert at the last row's values, and in sales_recce also jobDetails and img_path.
     * recyclerView then builds the image grid from img_path.
     */
    private void getSalesJobDetails(String job_sub_id) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(CreateSalesRecceActivity.this,"Loading.....");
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
                        for (int i=0; i <getJobDetails.size(); i++) {
                            System.out.println("DevJObID:-"+getJobDetails.get(i).getID());
                            SALES_ID = getJobDetails.get(i).getID();
                            // sales_recce fills the form from the row. Each getter result has
                            // toString called on it, so every field is expected to be non-null.
                            if (source.equalsIgnoreCase("sales_recce")) {
                                jobDetails = getJobDetails.get(i);
                                et_cat.setText(db.getCategoryName(getJobDetails.get(i).getPROD_CATEGORY().toString()));
                                et_sub_cat.setText(db.getSubCategoryName(getJobDetails.get(i).getPROD_SUBCATEGORY().toString()));
                                et_pro_type.setText(db.getProductName(getJobDetails.get(i).getPRODUCT().toString()));
                                et_width.setText(getJobDetails.get(i).getWIDTH().toString());
                                et_height.setText(getJobDetails.get(i).getHEIGHT().toString());
                                et_quan.setText(getJobDetails.get(i).getNO_QTY().toString());
                                et_remark.setText(getJobDetails.get(i).getREMARKS().toString());
                                et_type.setText(getJobDetails.get(i).getMEASURE_TYPE().toString());
                                et_type1.setText(getJobDetails.get(i).getMEASURE_TYPE1().toString());
                                img_path = getJobDetails.get(i).getIMG_PATH();

                            } else if (source.equalsIgnoreCase("sales_recce_new")) {
                                et_cat.setText(db.getCategoryName(jobMaster.getpRODUCT_CATEGORY().toString()));
                                et_sub_cat.setText("Select");
                                et_pro_type.setText("Select");

                            }
                            recce_cert = getJobDetails.get(i).getRECCE_CERT();


                        }
                        // Called once after the loop, and also when the list is empty; in that
                        // case img_path keeps its earlier value.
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
     * Uploads one encoded image under the given name and tag while a progress dialog shows.
     * Success replies are only logged; a failure shows a toast on the UI thread.
     */
    private void imagePush(String job_sub_id, String id, String name, String str_image, String source) {
        System.out.println("SubmitJob9:-"+job_sub_id+"--"+id+"--"+name+"--"+str_image+"--"+source);
        ProgressDialog progressDialog = Utilities.showProgressDialog(CreateSalesRecceActivity.this,"Uploading Images...");
        progressDialog.show();

        Call<SuccessMessage> recce_img = APIClient.getInstance().uploadReeceImage(job_sub_id,name,str_image,source);
        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob10");
                    SuccessMessage successMessage = response.body();
                    System.out.println("DevSuccessMessage:-"+successMessage.getSuccess());

                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob11");
                        if (source.equalsIgnoreCase("images")) {

                                System.out.println("SubmitJob12");

                                System.out.println("DevRecceImg:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);

                        } else if (source.equalsIgnoreCase("cert")) {
                            System.out.println("SubmitJob13");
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
                        Toast.makeText(CreateSalesRecceActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Shows the photo as the background of a SignaturePad so the user can draw over it. Save
     * captures the pad, stores the result in MediaStore and appends its uri to newmArrayUri. Then,
     * by mode, it shows only this image, uploads every pending uri, or previews every pending uri
     * locally.
     */
    private void showAlertDialog(Drawable d) {
        final AlertDialog.Builder[] dialogBuilder = {new AlertDialog.Builder(CreateSalesRecceActivity.this)};
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.activity_test_image, null);
        dialogBuilder[0].setView(dialogView);
        dlg = dialogBuilder[0].show();
        Button btn_save = (Button) dialogView.findViewById(R.id.btn_save_photos);
        Button btn_clear = (Button) dialogView.findViewById(R.id.btn_clear);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        final SignaturePad signaturePad = (SignaturePad) dialogView.findViewById(R.id.signature_pad);
        // A background drawable is stretched to the view's bounds, so the saved capture has the
        // pad's size, not the photo's.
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

        // the marked-up picture is captured from the pad and stored as a new image
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                Bitmap bitmap = takeScreenShot(signaturePad);
                Uri uri1 = getImageUri(CreateSalesRecceActivity.this, bitmap);
                mArrayUri.add(uri1);
                // The uri joins the pending list, which the upload or preview below reads in full,
                // so earlier pending images are included too.
                newmArrayUri.add(uri1);
                System.out.println("DevMURI:-"+uri1);
                ArrayList<Bitmap> al = new ArrayList<>();
                al.add(bitmap);
                dlg.dismiss();
                if (source.equalsIgnoreCase("new_recce_revisit")) {
                    System.out.println("DevImage10");
                    RecyclerView.LayoutManager mLayoutManager;
                    mLayoutManager = new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapternew = new ImagesAdapternew(CreateSalesRecceActivity.this, al);
                    recyclerView.setAdapter(imagesAdapternew);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));
                } else if (!source.equalsIgnoreCase("sales_recce") && !source.equalsIgnoreCase("sales_recce_new")) {
                    System.out.println("DevImage11a");
                    ImageUploadData uploadImage = new ImageUploadData(newmArrayUri, SALES_ID, childcount);
                    uploadImage.execute();
                } else {
                    System.out.println("DevImage5");
                    SetImageRecycle setImageRecycle = new SetImageRecycle(newmArrayUri);
                    setImageRecycle.execute();
                    System.out.println("DevImage11");
                }
            }
        });
        dlg.show();
        dlg.setCancelable(true);
    }

    /**
     * Rotates around the origin with filtering and recycles the input, so callers must not use img
     * afterwards.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Renders the view through its drawing cache and copies the result with createBitmap, so the
     * copy survives destroyDrawingCache. A view that yields no cache gives null.
     */
    public Bitmap takeScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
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
     * Closes the shared upload dialog when the screen is paused; calls already queued carry on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AsyncprogressDialog.dismiss();
    }

    /**
     * Keeps the camera uri across recreation; onCreate restores it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", outPutfileUri);
    }

    /**
     * Turns the job's comma-separated sub category codes into names for the picker. Example:
     * "S1,S2" gives ["Select", name of S1, name of S2]. A value without a comma is looked up
     * whole.
     */
    private void getSubCategoryName(String getsUB_category) {
        al_subcategory = new ArrayList<>();
        al_subcategory.add("Select");
        if (getsUB_category.contains(",")) {
            String[] subcategory_name = getsUB_category.split(",");
            ArrayList alsubname = new ArrayList<>();
            for (int i = 0; i < subcategory_name.length; i++) {
                alsubname.add(subcategory_name[i].toString());
                System.out.println("DevSubName:-" + subcategory_name[i].toString());
            }
            for (int i = 0; i < alsubname.size(); i++) {
                String name = db.getSubCategoryName(alsubname.get(i).toString());
                al_subcategory.add(name);
                System.out.println("DevSubname;-" + name);
            }
        } else {
            String name = db.getSubCategoryName(getsUB_category);
            al_subcategory.add(name);
            System.out.println("DevSingleSub:-" + name);
        }
        System.out.println("SubcategorySize:-" + al_subcategory.size());
    }

    /**
     * Works like getSubCategoryName, for the job's product codes. This list is replaced once a sub
     * category is picked.
     */
    private void getProductsName(String product) {
        al_product = new ArrayList<>();
        al_product.add("Select");
        if (product.contains(",")) {
            String[] prod_name = product.split(",");
            ArrayList alprodname = new ArrayList<>();
            for (int i = 0; i < prod_name.length; i++) {
                alprodname.add(prod_name[i].toString());
                System.out.println("DevProdName:-" + prod_name[i].toString());
            }
            for (int i = 0; i < alprodname.size(); i++) {
                String name = db.getProductName(alprodname.get(i).toString());
                al_product.add(name);
                System.out.println("DevProdname;-" + name);
            }
        } else {
            String name = db.getProductName(product);
            al_product.add(name);
            System.out.println("DevSingleProd:-" + name);
        }
    }

    /**
     * Decodes the pending uris into full-size bitmaps in the background and shows them in an
     * ImagesAdapternew grid. That grid replaces whatever adapter the RecyclerView had, stored
     * images included.
     */
    private class SetImageRecycle extends AsyncTask<String, String, String> {

        private String resp;
        ProgressDialog progressDialog;
        ArrayList<Uri> mArrayUri;
        private String inserted_id;
        ArrayList bitmapList;
        int childCount = 0;

        public SetImageRecycle(ArrayList<Uri> mArrayUri) {
            this.mArrayUri = mArrayUri;
        }


        @Override
        protected String doInBackground(String... params) {
            bitmapList = new ArrayList();
            // Each caller passes newmArrayUri itself, so the loop bound and the reads refer to the
            // same list. A uri that fails to decode is skipped, so bitmapList can end up shorter
            // than the uri list.
            for (int i=0; i<mArrayUri.size(); i++) {
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),newmArrayUri.get(i));
                    bitmapList.add(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog created in onPreExecute is dismissed before the grid is swapped.
            progressDialog.dismiss();

            RecyclerView.LayoutManager mLayoutManager;
            mLayoutManager = new LinearLayoutManager(CreateSalesRecceActivity.this, LinearLayoutManager.HORIZONTAL, false);

            imagesAdapternew = new ImagesAdapternew(CreateSalesRecceActivity.this, bitmapList);
            recyclerView.setAdapter(imagesAdapternew);
            recyclerView.setLayoutManager(new GridLayoutManager(CreateSalesRecceActivity.this, 2));


            System.out.println("DevProgress1");

        }

        @Override
        protected void onPreExecute() {
            System.out.println("DevAsync2a");
            progressDialog = ProgressDialog.show(CreateSalesRecceActivity.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("DevAsync3a");

        }
    }


    /**
     * Grid of local bitmaps that have not been uploaded yet. Deleting a tile also drops its
     * pending uri from newmArrayUri when both lists line up.
     */
    public class ImagesAdapternew extends RecyclerView.Adapter<ImagesAdapternew.MyViewHolder> {
        Context context;
        ArrayList<Bitmap> bitmapList;
        int childcount;


        /**
         * Holds the tile views from upload_images. This adapter sets only the image and the delete
         * button.
         */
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


        public ImagesAdapternew(Context context,ArrayList<Bitmap> bitmapList) {
            this.context = context;
            this.bitmapList = bitmapList;
        }

        @Override
        public ImagesAdapternew.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.upload_images, parent, false);

            return new ImagesAdapternew.MyViewHolder(view);
        }


        /**
         * The delete listener captures the bind position. notifyDataSetChanged after a removal
         * rebinds every tile, so the captured positions match the shorter list again.
         */
        @Override
        public void onBindViewHolder(final ImagesAdapternew.MyViewHolder holder, final int position) {
            holder.iv_image.setImageBitmap(bitmapList.get(position));

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage("Are you sure you want to delete?");
                    //----------------- If user click the Yes button-----------------
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The pending uri is removed only when both lists have the
                                    // same length, because only then does a tile's position match
                                    // its uri's position. Otherwise the uri stays pending.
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
        /**
         * Encodes a bitmap as JPEG at quality 50 and returns it as Base64 with the DEFAULT flags,
         * which wrap lines.
         */
        public String BitMapToString(Bitmap bitmap){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,50, baos);
            String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        }

    }

    /**
     * Grid of images already stored on the server, addressed by name under the job master id.
     * Deleting a tile asks the server to delete that name for the row in jobDetails, and removes
     * the tile locally only after a "1" reply.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
        Context context;
        ArrayList bitmapList;
        JobMaster jobMaster;
        SalesJobDetails jobDetails;
        ArrayList bitmap_names;
        String usercode;
        SharedPreferences.Editor editor;
        ProgressDialog myDialog;
        SharedPreferences sp;
        int rot_cnt = 0;
        ArrayList imagename;
        ArrayList compressImage;
        String lname, fname;
        ArrayList img;
        int degree = 0;
        RecyclerView recyclerView;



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
         * The lists are kept by reference, so the removals below also change the lists built in
         * recyclerView().
         */
        public ImagesAdapter(Context context, ArrayList bitmapList,ArrayList bitmap_names,JobMaster jobMaster,SalesJobDetails jobDetails,RecyclerView recyclerView) {
            this.context = context;
            this.bitmapList = bitmapList;
            this.jobMaster = jobMaster;
            this.jobDetails = jobDetails;
            this.bitmap_names = bitmap_names;
            this.recyclerView = recyclerView;
        }

        /**
         * Besides inflating the tile, this refreshes the activity's source field from preferences
         * each time a tile view is created.
         */
        @Override
        public ImagesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            usercode = sharedPreferences.getString("user_code", "");
            source = sharedPreferences.getString("source", "");
            compressImage = new ArrayList();
            img = new ArrayList();
            imagename = new ArrayList();
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.upload_images, parent, false);

            return new ImagesAdapter.MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final ImagesAdapter.MyViewHolder holder, final int position) {
            System.out.println("DevSubmitted:-https://recce-host.example/uploads/" +jobMaster.getID() + "/" + bitmapList.get(position));
            // Each tile loads its stored name from the server folder for the job master id, and
            // Picasso fits the image to the tile.
            String myUrl = "https://recce-host.example/uploads/" +jobMaster.getID() + "/" + bitmapList.get(position);
           System.out.println("DevNormalImages:-"+myUrl);

            Picasso.with(context).load(myUrl).fit().into(holder.iv_image);
            holder.txt_name.setText(bitmap_names.get(position).toString());

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage("Are you sure you want to delete?");
                    //----------------- If user click the Yes button-----------------
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                    ProgressDialog progressDialog = Utilities.showProgressDialog(CreateSalesRecceActivity.this,"Deleting...");
                                    progressDialog.show();

                                    System.out.println("DevDelete:-"+bitmapList.get(position)+"--"+jobDetails.getJOB_SUB_ID());
                                    // Delete needs jobDetails, because its JOB_SUB_ID and ID
                                    // identify the row. The name sent is the tile's stored file
                                    // name.
                                    Call<SuccessMessage> deleteImage = APIClient.getInstance().deleteImages(bitmapList.get(position).toString(),jobDetails.getJOB_SUB_ID(),jobDetails.getID());
                                    deleteImage.enqueue(new Callback<SuccessMessage>() {
                                        @Override
                                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                            progressDialog.dismiss();
                                            if (response.isSuccessful()) {

                                                SuccessMessage successMessage = response.body();
                                                if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                                    Toast.makeText(context, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                                    // Both lists are trimmed at the same position, so
                                                    // names and images stay aligned.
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
        public String BitMapToString(Bitmap bitmap){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,50, baos);
            String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        }
    }

    /**
     * Uploads each uri as a compressed image, then records the file name against a detail row, and
     * reloads the details once each upload has been answered.
     */
    private class ImageUploadData extends AsyncTask<String, String, String> {

        private String resp;
        ArrayList<Uri> mArrayUri;
        private String inserted_id;
        ArrayList bitmapList;
        /** Upload and image-record requests not answered yet; the reload waits for them. */
        final AtomicInteger pending = new AtomicInteger();
        int childCount = 0;

        public ImageUploadData(ArrayList<Uri> mArrayUri, String inserted_id,int childCount) {
            this.mArrayUri = mArrayUri;
            this.inserted_id = inserted_id;
            this.childCount = childCount;
        }


        /**
         * Uploads are numbered from childCount + 1. With childCount 3, job "10" and id "55", the
         * first uri is named "10_55_R_4.jpg" and the next "10_55_R_5.jpg". A uri that fails to
         * decode throws before the increment, so it uses no number.
         */
        @Override
        protected String doInBackground(String... params) {

            publishProgress("Loading...");
            childCount++;
            System.out.println("DevInsertEdId:-"+inserted_id);
            if (mArrayUri.size()>0) {
                for (int i = 0; i < mArrayUri.size(); i++) {
                    Bitmap bitmap;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mArrayUri.get(i));
                        String convertimage = Utilities.getCompressBitmap(bitmap);
                        String name="",job_details_id="";
                        if (source.equalsIgnoreCase("sales_recce_new")) {
                            name = jobMaster.getID() + "_" + inserted_id + "_R_" + childCount++ + ".jpg";
                            job_details_id = inserted_id;
                        } else {
                            name = jobMaster.getID() + "_" + inserted_id + "_R_" + childCount++ + ".jpg";
                            job_details_id = inserted_id;

                        }
                        System.out.println("DevFinal1:-"+jobMaster.getID()+name+convertimage+"images");
                        // Uploads under the job master id with the "images" tag. Only after a "1"
                        // reply does insertRecceImage link the name to the detail row.
                        Call<SuccessMessage> pushImages = APIClient.getInstance().uploadReeceImage(jobMaster.getID(),name, convertimage,"images");
                        String finalJob_details_id = job_details_id;
                        String finalName = name;
                        // The count rises before enqueue, so the reload cannot see zero while this
                        // call is still open.
                        pending.incrementAndGet();
                        pushImages.enqueue(new Callback<SuccessMessage>() {
                            @Override
                            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                // Retrofit delivers these callbacks on the main thread, where the
                                // reload runnable also runs. So the decrement here and the
                                // increment for insertRecceImage below happen without the reload
                                // check running in between.
                                pending.decrementAndGet();
                                if (response.isSuccessful()) {

                                    SuccessMessage successMessage = response.body();
                                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                                        Toast.makeText(CreateSalesRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        Call<SuccessMessage> insertRecceImage = APIClient.getInstance().insertRecceImage(jobMaster.getID(), finalJob_details_id, finalName);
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
                                                // A failed record call still counts down, so the
                                                // reload is not held back forever.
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
                                // A failed upload counts down as well, so the reload still runs,
                                // and the user sees a toast.
                                pending.decrementAndGet();
                                Toast.makeText(CreateSalesRecceActivity.this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (IOException e) {
                        System.out.println("Deve:-"+e);
                        e.printStackTrace();
                    }

                }
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // reload the saved details 5 seconds on, and then a second at a time until each
            // upload and its image record has been answered
            final Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pending.get() > 0) {
                        handler.postDelayed(this, 1000);
                        return;
                    }
                    AsyncprogressDialog.dismiss();
                    // Create modes reload by the inserted id. Other modes pass an empty id, which
                    // getJobDetails replaces with jobDetails.getID. The reload then restarts this
                    // screen in edit mode.
                    if (!source.equalsIgnoreCase("sales_recce") && !source.equalsIgnoreCase("sales_recce_new")) {
                        getJobDetails("");
                    } else {
                        getJobDetails(inserted_id);
                    }
                }
            }, 5000);


        }

        @Override
        protected void onPreExecute() {
            System.out.println("DevAsync2a");
            // The shared AsyncprogressDialog is replaced by a modal dialog on this activity. The
            // reload runnable, onPause and LoadImageDataTask dismiss whichever dialog the field
            // holds at that time.
            AsyncprogressDialog = ProgressDialog.show(CreateSalesRecceActivity.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("DevAsync3a");

        }
    }
}
