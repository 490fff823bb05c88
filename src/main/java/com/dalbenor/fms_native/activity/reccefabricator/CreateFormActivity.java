/*
 * Runs one recce form screen for a single job master. The screen has pickers for branding
 * sub-category, product, measure units and visit status, text fields for size, quantity and
 * remarks, a two-column photo grid and a certificate image. The "source" and "source_1" preference
 * keys set the mode. Before leaving for a photo step, the field values are copied into preference
 * keys, so the activity can start a fresh copy of itself and refill them. Save writes the row
 * through DatabaseHelperFR. Submit records the location and sets local statuses, then sends rows,
 * certificate and photos with Retrofit and polls each second before the final submit call, with
 * photos and certificates kept as JPEG files under FMS/Uploads on external storage.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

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
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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
import android.view.Window;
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
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.LatestID;
import com.dalbenor.fms_native.model.LatestIDModel;
import com.dalbenor.fms_native.model.ProCatDetail;
import com.dalbenor.fms_native.model.ProSubCatDetail;
import com.dalbenor.fms_native.model.ProductDetail;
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
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every picker field and button wired in onCreate, and onClick
 * dispatches on the view id. Most state lives in fields that several methods read and rewrite,
 * notably source, ID, jobDetails and the picker lists.
 */
public class CreateFormActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult: CAPTURE_IMAGE for the
     * camera, PICK_IMAGE_MULTIPLE for the gallery and PICK_IMAGE_ID1 for the certificate image.
     * PICK_IMAGE_ONE has its own case, which expects a thumbnail in the "data" extra.
     */
    private static final int PICK_IMAGE_ONE = 364;
    private static final int CAPTURE_IMAGE = 363;
    private static final int PICK_IMAGE_MULTIPLE = 365;
    private static final int PICK_IMAGE_ID1 = 366;
    /**
     * Each picker is an EditText whose click opens a list dialog rather than the keyboard. spn_vs
     * holds the visit status text, and its lowercase form without spaces is what gets stored.
     */
    EditText et_cat, et_sub_cat, et_type, et_type1, et_pro_type, et_width, et_height, et_quan, et_remark, spn_vs;
    Button btn_choose, btn_save, btn_submit,btn_recee;
    /**
     * cat_ID is written unchanged as the category code on every save. subcat_ID and prod_ID are
     * looked up again from the shown names just before a save or submit. ID is the job-detail id
     * used in photo folder and file names; it stays "0" until the photo button or a restored state
     * sets it.
     */
    String cat_ID = "C01", subcat_ID = "", prod_ID = "", ID = "0", role_code;
    RecyclerView recyclerView;
    ImageView add_form, iv_back;
    /**
     * Raw lists that feed the picker adapters. bitmapsImages and bitmapsNames are parallel lists:
     * index n of both describes the same photo, and ImagesAdapter reads them by that shared
     * position.
     */
    ArrayList al_category, al_subcategory, al_product, al_measurement, bitmapsImages, bitmapsNames, al_visit;
    /**
     * Code-to-name maps, filled while the category, sub-category and product lists are built.
     */
    HashMap<String, String> addCategory, addSubCategory, addProduct;
    SharedPreferences sharedPreferences;
    /**
     * Both editors come from the same default SharedPreferences, so they write to one store.
     * editor_temp is used for the form snapshot keys (cat, sub_cat, pro, width, height, quant,
     * remark, measure, measure1, ID, source_1), and editor mainly for source and client_code.
     */
    SharedPreferences.Editor editor, editor_temp;
    JobMaster jobMaster;
    JobDetails jobDetails;
    ListView listView;
    /**
     * source picks the mode: "new", "new_1", "edit", "edit_new" or "submitted". A source_1 of
     * "photo" means this instance was started after a photo step and should refill its fields from
     * the snapshot keys.
     */
    String source, user_code, client_code,source_1;
    /**
     * File Uri handed to the camera as EXTRA_OUTPUT. It is kept in saved state so the capture
     * result can still be read if the activity is recreated while the camera runs.
     */
    public Uri outPutfileUri;
    Dialog dlg;
    LocationManager locationManager;
    /**
     * Last coordinates found by getLocation; both stay 0.0 while no provider has a last known
     * location.
     */
    Double lat = 0.0, longi = 0.0;
    Bundle data;
    ImagesAdapter imagesAdapter;
    /**
     * Built in onCreate so that onPause can dismiss it even before any upload has run.
     * ImageUploadData.onPreExecute replaces it with a dialog that is actually shown.
     */
    ProgressDialog AsyncprogressDialog;
    Map.Entry pairs, pairs1, pairs2;
    /**
     * Request code passed with the fine location permission request in getLocation.
     */
    private static final int REQUEST_LOCATION = 1;
    ImageView rec_iv;
    RelativeLayout rel_rec;


    SubmitJobs submitJobs;
    DatabaseHelperFR dbFR;
    /** Set while submitFinalCase's request is under way or after it succeeded; the polling runnables then stop. */
    boolean submitted = false;

    /**
     * Order matters here. Preferences and extras are read first, then views are bound and list
     * sources filled. Only then does the mode branch write field texts, because those branches
     * call recyclerView, getRecceImg and the list builders, which need the views and lists in
     * place.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_form);

        // Permitting everything on the main thread lets the host-name lookups and file reads in
        // this class run there without a StrictMode penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The extras must hold a "job_master" parcel; nothing here checks for null, so a start
        // without it fails at the first jobMaster call.
        data = getIntent().getExtras();
        jobMaster = data.getParcelable("job_master");
        jobDetails = data.getParcelable("job_details");

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor_temp = sharedPreferences.edit();
        editor = sharedPreferences.edit();

        // A missing key reads as "". That value matches none of the mode branches below, so the
        // button reads UPDATE and no branch fills the fields.
        source = sharedPreferences.getString("source", "");
        source_1 = sharedPreferences.getString("source_1", "");

        user_code = sharedPreferences.getString("usercode", "");
        role_code = sharedPreferences.getString("role_code","");
        dbFR = new DatabaseHelperFR(this);

        System.out.println("DevSource:-" + source + "->"+ source_1+ "->" + jobMaster.getcLIENT_CODE() + jobMaster.getpRODUCT_CODE() + jobMaster.getsUB_CATEGORY()+jobMaster.getsUB_CATEGORY());

        addCategory = new HashMap<>();
        addSubCategory = new HashMap<>();
        addProduct = new HashMap<>();
        al_measurement = new ArrayList<>();
        bitmapsImages = new ArrayList<>();
        bitmapsNames = new ArrayList<>();
        al_visit = new ArrayList<>();

        dbFR = new DatabaseHelperFR(this);

        et_cat = findViewById(R.id.spn_cat);
        et_sub_cat = findViewById(R.id.spn_sub_cat);
        et_type = findViewById(R.id.spn_type);
        et_type1 = findViewById(R.id.spn_type1);
        et_pro_type = findViewById(R.id.spn_pro_type);
        et_width = findViewById(R.id.et_width);
        et_height = findViewById(R.id.et_height);
        et_quan = findViewById(R.id.et_quant);
        et_remark = findViewById(R.id.et_remark);
        btn_choose = findViewById(R.id.btn_choose_photos);
        recyclerView = findViewById(R.id.recycle);
        btn_save = findViewById(R.id.btn_save);
        iv_back = findViewById(R.id.back);
        add_form = findViewById(R.id.add_form);
        spn_vs = findViewById(R.id.spn_vs);
        btn_recee = findViewById(R.id.btn_recee);
        rec_iv = findViewById(R.id.rec_iv);
        btn_submit = findViewById(R.id.btn_submit);

        recyclerView.setNestedScrollingEnabled(false);

        AsyncprogressDialog = new ProgressDialog(getApplicationContext());

        // Only "new" and "new_1" start with SAVE; "edit", "edit_new", "submitted" and any other
        // value show UPDATE.
        if(source.equalsIgnoreCase("new") || source.equalsIgnoreCase("new_1") )
            btn_save.setText("SAVE");
        else
            btn_save.setText("UPDATE");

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

        // One units list serves both the width and the height unit pickers.
        al_measurement.add("Feet");
        al_measurement.add("Inch");
        al_measurement.add("CM");
        al_measurement.add("MM");

        // The chosen text is stored lowercase with spaces removed, so these become "visitdone" and
        // "unsuccessful" in the database.
        al_visit.add("Visit Done");
        al_visit.add("Unsuccessful");


        // getPro_cat needs addCategory, created above; getRecceImg needs rec_iv and data, both
        // already set.
        getPro_cat();
        getRecceImg();

        // Fills al_subcategory and al_product from the job master's comma-separated codes. The
        // mode branches below may call these again with the same codes, which rebuilds the same
        // lists.
        if (jobMaster.getsUB_CATEGORY() != null) {
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
        }
        if (jobMaster.getpRODUCT_CODE() != null) {
            getProductsName(jobMaster.getpRODUCT_CODE());
        }

        // Submitted mode is read-only: picker listeners are removed, text fields disabled and the
        // action buttons hidden, while the back icon keeps its listener.
        if (source.equalsIgnoreCase("submitted")) {
            jobMaster = data.getParcelable("job_master");
            et_cat.setOnClickListener(null);
            et_sub_cat.setOnClickListener(null);
            et_pro_type.setOnClickListener(null);
            et_type.setOnClickListener(null);
            et_type1.setOnClickListener(null);
            et_width.setOnClickListener(null);
            spn_vs.setOnClickListener(null);
            add_form.setOnClickListener(null);

            et_width.setEnabled(false);
            et_height.setEnabled(false);
            et_quan.setEnabled(false);
            et_remark.setEnabled(false);
            btn_choose.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            btn_recee.setVisibility(View.GONE);
            add_form.setVisibility(View.GONE);
            jobDetails = data.getParcelable("job_details");
            System.out.println("DevJobDetails1:-" + jobDetails.getWIDTH());
            // Stored codes are turned back into display names through DatabaseHelperFR lookups on
            // PROD_CATEGORY, PROD_SUBCATEGORY and PRODUCT.
            et_cat.setText(dbFR.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
            et_sub_cat.setText(dbFR.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
            et_pro_type.setText(dbFR.getProductName(jobDetails.getPRODUCT().toString()));
            et_width.setText(jobDetails.getWIDTH());
            et_height.setText(jobDetails.getHEIGHT());
            et_type.setText(jobDetails.getMEASURE_TYPE());
            et_type1.setText(jobDetails.getMEASURE_TYPE1());
            et_quan.setText(jobDetails.getNO_QTY());
            et_remark.setText(jobDetails.getREMARKS());

            // Only a stored "visitdone" (in any case) shows Visit Done; every other value,
            // including an empty one, shows Unsuccessful.
            if(jobDetails.getSTATUS().equalsIgnoreCase("visitdone")){
                spn_vs.setText("Visit Done");
            }else{
                spn_vs.setText("Unsuccessful");
            }

            try {
                // Picasso loads the certificate from the upload server. The path joins the job sub
                // id, a Certificate folder and the RECCE_CERT file name, and fit() scales the
                // image to rec_iv's size.
                String myUrl = "https://uploads.example/app/uploads/"+ jobDetails.getJOB_SUB_ID()+  "/Certificate/"+jobDetails.getRECCE_CERT();
                Picasso.with(this).load(myUrl).fit().into(rec_iv);


                /** reading image names from sqlite**/
                {
                    // These local lists shadow the fields of the same name and hold file-name
                    // strings rather than Bitmaps. ImagesAdapter's submitted branch builds a
                    // server address from each string.
                    String image = "";
                    ArrayList bitmapsImages = new ArrayList<>();
                    ArrayList bitmapsNames = new ArrayList<>();
                    // connectivity check: offline falls back to the images stored on the device
                    InetAddress ipAddr = InetAddress.getByName("www.google.com");

                    // Each returned row's IMG_PATH overwrites image, so the loop leaves the path
                    // of the last row. That value is a comma-separated list of file names.
                    List<JobDetails> getImages = dbFR.getImages(jobDetails.getJOB_SUB_ID(), jobDetails.getID());
                    if (getImages.size() > 0) {
                        for (int i = 0; i < getImages.size(); i++) {
                            image = getImages.get(i).getIMG_PATH().toString();
                        }

                        // For example, "a_R_0.jpg,a_R_1.jpg" yields two entries, and each is added
                        // both as the image source and as its label. An empty path gives a single
                        // empty entry.
                        String[] items = image.split(",");

                        for (String item : items) {
                            System.out.println("item = " + item);
                            bitmapsImages.add(item);
                            bitmapsNames.add(item);
                        }
                    }

                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapter = new ImagesAdapter(this, bitmapsImages, bitmapsNames, jobMaster, jobDetails, recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                }
            } catch (UnknownHostException e) {
                // Reached when the host lookup fails. The certificate is read from the device
                // again, and recyclerView builds the photo grid from local files, parsing the
                // folder ids out of IMG_PATH.
                getRecceImg();
                System.out.println("DevID:-" + jobDetails.getIMG_PATH() + "-->" + jobMaster.getID());
                recyclerView(jobDetails.getID());

            }

        } else if (source.equalsIgnoreCase("edit") && !source_1.equalsIgnoreCase("photo")) {
            // Edit mode opened from the list rather than after a photo step: fields come from the
            // job_details parcel, and photos come from that row's own folder.
            jobDetails = data.getParcelable("job_details");
            System.out.println("DevJobDetails1:-" + jobDetails.getID());

            // recyclerView appends to bitmapsImages and bitmapsNames, which are still empty here,
            // so the grid shows just this folder's files.
            recyclerView(jobDetails.getID());
            getRecceImg();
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
            // Rebuilds both picker lists from the job master codes, so the sub-category and
            // product dialogs offer the job's choices.
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        } else if (source.equalsIgnoreCase("edit") && source_1.equalsIgnoreCase("photo")) {
            // Return from a photo step in edit mode. The snapshot keys written before leaving
            // refill the fields, with "Select" as the default for pickers and "" for text.
            jobDetails = data.getParcelable("job_details");
            et_cat.setText(sharedPreferences.getString("cat", "Select"));
            et_sub_cat.setText(sharedPreferences.getString("sub_cat", "Select"));
            et_pro_type.setText(sharedPreferences.getString("pro", "Select"));
            et_width.setText(sharedPreferences.getString("width", ""));
            et_height.setText(sharedPreferences.getString("height", ""));
            et_quan.setText(sharedPreferences.getString("quant", ""));
            et_remark.setText(sharedPreferences.getString("remark", ""));
            et_type.setText(sharedPreferences.getString("measure", "Select"));
            et_type1.setText(sharedPreferences.getString("measure1", "Select"));

            // The photo folder comes from the snapshot key "ID", the same value SaveBitmap used to
            // name the files; it is "0" when the key is absent.
            recyclerView(sharedPreferences.getString("ID","0"));
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        } else if ((source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1") )&& source_1.equalsIgnoreCase("photo")) {
            // Return from a photo step in any of the new modes: the same snapshot refill as the
            // edit case, plus the certificate preview read from disk.
            et_cat.setText(sharedPreferences.getString("cat", "Select"));
            et_sub_cat.setText(sharedPreferences.getString("sub_cat", "Select"));
            et_pro_type.setText(sharedPreferences.getString("pro", "Select"));
            et_width.setText(sharedPreferences.getString("width", ""));
            et_height.setText(sharedPreferences.getString("height", ""));
            et_quan.setText(sharedPreferences.getString("quant", ""));
            et_remark.setText(sharedPreferences.getString("remark", ""));
            et_type.setText(sharedPreferences.getString("measure", "Select"));
            et_type1.setText(sharedPreferences.getString("measure1", "Select"));

            System.out.println("DevNewId;-" + sharedPreferences.getString("ID", "0"));

            recyclerView(sharedPreferences.getString("ID","0"));
            getRecceImg();
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        }else if(source.equalsIgnoreCase("new_1")){
            System.out.println("DevNewRecce1");
            et_cat.setText(dbFR.getCategoryName(jobMaster.getpRODUCT_CATEGORY().toString()));
            et_sub_cat.setText("Select");
            et_pro_type.setText("Select");
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        }

        // Lets the multi-line remark field scroll inside a scrolling parent. While the finger is
        // down the parent is told not to take the touch, and on ACTION_UP it may intercept again;
        // returning false keeps the field's own handling.
        et_remark.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.et_remark:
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
     * Finds the certificate folder Uploads/<job master id>/Certificate and decodes every file in
     * it into rec_iv, so the last file listed is the one left showing.
     */
    private void getRecceImg() {
        String job_master_id = "";

        if( source.equalsIgnoreCase("submitted")){

            jobDetails = data.getParcelable("job_details");

            // the certificate file name starts with the job master id
            if(jobDetails.getRECCE_CERT().contains("M")){
                // saveRecceImage writes the certificate name as <id>_RecceCert.jpg, so the part
                // before "_RecceCert" gives the job master id back; for "M7_RecceCert.jpg" that is
                // "M7". Names without "M" fall back to the parcel's id.
                String[] str_recc = jobDetails.getRECCE_CERT().toString().split("_RecceCert");
                System.out.println("DevRecce:-" + str_recc[0].toString());
                job_master_id = str_recc[0].toString();
            }else{
                job_master_id = jobMaster.getID();
            }

        }else{
            job_master_id = jobMaster.getID();
        }
        File folder1 = new File(Environment.getExternalStorageDirectory()
                + "/FMS/Uploads/" + job_master_id+"/Certificate");

        String root1 = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file1 = new File(root1 + File.separator + "/FMS/Uploads/" + job_master_id+"/Certificate");
        // listFiles gives null for a folder that does not exist. The loop below is entered only
        // when folder1, the same path, exists.
        File[] list1 = file1.listFiles();

        if (folder1.exists()) {
            for (File f1 : list1) {
                String name = f1.getName();
                System.out.println("AcmeDevNameNot123:-" + name );

                FileInputStream in = null;
                try {
                    in = new FileInputStream (root1 + File.separator + "/FMS/Uploads/" + job_master_id + "/Certificate/" + name);
                    System.out.println("DevRecceCert1" );
                } catch (FileNotFoundException e) {
                    System.out.println("Exception file not found:-" + e);
                    System.out.println("DevRecceCert2" );
                }
                BufferedInputStream buf = new BufferedInputStream(in);
                byte[] bMapArray = new byte[0];
                try {
                    System.out.println("DevRecceCert3" );
                    // available() is used as the file length here, which sizes the buffer for a
                    // single read of the whole file.
                    bMapArray = new byte [buf.available()];
                } catch (IOException e) {
                    System.out.println("DevRecceCert4" );
                    System.out.println("Exception INPUT OUTPUT:-" + e);
                }
                try {
                    buf.read(bMapArray);
                    System.out.println("DevRecceCert5" );
                } catch (IOException e) {
                    System.out.println("Exception INPUT OUTPUT1:-" + e);
                    e.printStackTrace();
                    System.out.println("DevRecceCert5" );
                }
                // decodeByteArray returns null for bytes it cannot decode, and
                // setImageBitmap(null) then clears the view.
                Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                System.out.println("DevRecceCert6:-" + bMap );
                rec_iv.setImageBitmap(bMap);
                System.out.println("DevRecceCert7"  );
            }
        }
    }

    /**
     * Builds the category list with "Select" first, then only the categories whose name equals
     * "Signange" ignoring case. Each kept category is also recorded in addCategory by its id.
     */
    private void getPro_cat() {
        List<ProCatDetail> getCategory = dbFR.getCategory();
        al_category = new ArrayList<>();
        al_category.add("Select");
        if(getCategory.size()>0){
            for(int i=0;i<getCategory.size();i++){
                if(getCategory.get(i).getCATEGORYNAME().equalsIgnoreCase("Signange")) {
                    addCategory.put(getCategory.get(i).getCATEGORYID(), getCategory.get(i).getCATEGORYNAME());
                    al_category.add(getCategory.get(i).getCATEGORYNAME());
                }
            }
        }
    }

    /**
     * Each case handles one view id. The pickers open a Dialog with the shared list layout and
     * write the chosen text back into their field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spn_cat:
                final Dialog dialog3 = new Dialog(this);
                dialog3.setContentView(R.layout.list);
                listView = dialog3.findViewById(R.id.list);
                dialog3.show();

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_category);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        int itemPosition = position;
                        // listView is a field that every picker reassigns, so the item handler
                        // reads the list of the dialog opened last, which is the one on screen.
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_cat.setText(value);
                        et_cat.setError(null);

                        dialog3.cancel();
                    }
                });

                break;
            // Choosing a sub-category also rebuilds al_product, so the product picker then offers
            // only products tied to this choice.
            case R.id.spn_sub_cat:
                final Dialog dialog2 = new Dialog(this);
                dialog2.setContentView(R.layout.list);
                listView = dialog2.findViewById(R.id.list);
                dialog2.show();

                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_subcategory);
                listView.setAdapter(adapter2);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_sub_cat.setText(value);
                        et_sub_cat.setError(null);
                        String subcatcode = dbFR.getSubCategoryCode(value);

                        System.out.println("DevProduct:-" + jobMaster.getpRODUCT_CODE() + "--" + subcatcode);

                        // The product codes come from the job master, not from the picker; null
                        // leaves only "Select" in the list.
                        String product= jobMaster.getpRODUCT_CODE();
                        al_product = new ArrayList<>();
                        al_product.add("Select");
                        // Example: the job has products "P1,P2,P3" and getProductMaster for the
                        // chosen sub-category returns [P2, P4]. Only P2 is kept, so the list
                        // becomes ["Select", name of P2]. A single code without a comma skips this
                        // filter and is added directly.
                        if (product != null && product.contains(",")) {
                            String[] prod_code = product.split(",");
                            ArrayList alprodcode = new ArrayList<>();
                            ArrayList alfinalprod = new ArrayList<>();
                            for (int i = 0; i < prod_code.length; i++) {
                                alprodcode.add(prod_code[i].toString());
                                System.out.println("DevProdCode:-" + prod_code[i].toString());
                            }
                            System.out.println("DevProdCode:-" + alprodcode);

                            // The one-argument getProductMaster is read here as a list of product
                            // codes, which are compared by toString against the job's codes.
                            ArrayList al_getallprod = dbFR.getProductMaster(subcatcode);

                            System.out.println("Devallsub:-" + al_getallprod);

                            // keep only the job's products that belong to the chosen sub category
                            for (int i = 0; i < al_getallprod.size(); i++) {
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

                        dialog2.cancel();
                    }
                });

                break;
            // Width unit picker; the height unit picker below uses the same list and dialog
            // layout.
            case R.id.spn_type:

                Dialog dialog4 = new Dialog(this);
                dialog4.setContentView(R.layout.list);
                listView = dialog4.findViewById(R.id.list);
                dialog4.show();

                ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this,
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
            case R.id.spn_type1:

                Dialog dialog5 = new Dialog(this);
                dialog5.setContentView(R.layout.list);
                listView = dialog5.findViewById(R.id.list);
                dialog5.show();

                ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this,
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
            // A product can be picked only once a sub-category is shown, since al_product is built
            // from that choice. Otherwise a toast asks for the branding type.
            case R.id.spn_pro_type:

                if (!et_sub_cat.getText().toString().equalsIgnoreCase("Select")&& !TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.list);
                listView = dialog.findViewById(R.id.list);
                dialog.show();

                try {
                    ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
                            android.R.layout.simple_list_item_1,
                            android.R.id.text1, al_product);
                    listView.setAdapter(adapter3);
                } catch (Exception e) {

                }


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_pro_type.setText(value);
                        et_pro_type.setError(null);

                        // prod_ID is looked up by the shown name; save and submit look it up
                        // again, so this value is replaced there.
                        prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());
                        dialog.cancel();
                    }
                });
            } else {
                Toast toast = Toast.makeText(CreateFormActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            break;

            // Picking a visit status writes it to the database at once through updateStatus,
            // before any save. Unsuccessful also hides the add-form icon.
            case R.id.spn_vs:

                final Dialog dialog_vs = new Dialog(this);
                dialog_vs.setContentView(R.layout.list);
                listView = dialog_vs.findViewById(R.id.list);
                dialog_vs.show();

                ArrayAdapter<String> adaptervs = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, al_visit);
                listView.setAdapter(adaptervs);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        spn_vs.setText(value);
                        // "Visit Done" becomes "visitdone" and "Unsuccessful" becomes
                        // "unsuccessful".
                        dbFR.updateStatus(jobMaster.getID(),spn_vs.getText().toString().toLowerCase().replace(" ", ""));
                        if(value.equalsIgnoreCase("unsuccessful"))
                            {
                                add_form.setVisibility(View.GONE);

                            }
                            else{
                                add_form.setVisibility(View.VISIBLE);
                            }
                        dialog_vs.cancel();
                    }
                });

                break;
            // Leaving for the camera or gallery: the latest job-detail id becomes ID, and the mode
            // and all field values go into preferences. Only then does the source dialog open,
            // because the photo step ends by starting a new instance that must refill the form.
            case R.id.btn_choose_photos:

                // ID decides the folder and file names SaveBitmap uses. It is also stored as the
                // snapshot key "ID", so the reopened form lists the same folder.
                ID = dbFR.getLatestJobDetailID();
                // "edit_new" and "submitted" are not written back here; the stored value stays as
                // it was.
                if(source.equalsIgnoreCase("new")){
                    editor.putString("source","new");
                    editor.commit();
                }else if(source.equalsIgnoreCase("edit")){
                    editor.putString("source","edit");
                    editor.commit();
                }else if(source.equalsIgnoreCase("new_1")){
                    editor.putString("source","new_1");
                    editor.commit();
                }

                // keep the entered form data so it can be restored when the form reopens
                editor_temp.putString("source_1","photo");
                editor_temp.putString("cat", et_cat.getText().toString());
                editor_temp.putString("sub_cat", et_sub_cat.getText().toString());
                editor_temp.putString("pro", et_pro_type.getText().toString());
                editor_temp.putString("width", et_width.getText().toString());
                editor_temp.putString("height", et_height.getText().toString());
                editor_temp.putString("quant", et_quan.getText().toString());
                editor_temp.putString("remark", et_remark.getText().toString());
                editor_temp.putString("measure", et_type.getText().toString());
                editor_temp.putString("measure1", et_type1.getText().toString());
                editor_temp.putString("ID", ID);
                editor_temp.commit();

                // The option texts double as the match keys in the click handler, so a change to
                // one must be made in both places.
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("Add Photo!");

                builder1.setItems(options, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            // Each capture writes to the same MyPhoto.jpg at the storage root,
                            // replacing the previous one. onActivityResult reads it back through
                            // outPutfileUri.
                            File photo = new File(Environment.getExternalStorageDirectory(),  "MyPhoto.jpg");

                            outPutfileUri = Uri.fromFile(photo);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                            startActivityForResult(intent, CAPTURE_IMAGE);
                        } else if (options[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            // With multiple selection allowed, the result may come back as
                            // ClipData or as a single data Uri; onActivityResult handles both.
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder1.show();
                break;

            // The certificate is a single gallery image with no annotation step, and its result
            // goes to LoadImageDataTask.
            case R.id.btn_recee:
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent1, "Select Picture"), PICK_IMAGE_ID1);
                break;
            // Saves or updates the current job-detail row after validation. The row id is the
            // latest id for the new modes and the parcel's id for "edit"; any other mode leaves it
            // "".
            case R.id.btn_save:

                String id = "";

                if(source.equalsIgnoreCase("new")|| source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1")){
                    id = dbFR.getLatestJobDetailID();
                }else if(source.equalsIgnoreCase("edit")){
                    id = jobDetails.getID();
                }

                System.out.println("DevId:-" + id + "--" + dbFR.getRecceImageCount(id,jobMaster.getID()));

                // An unsuccessful visit in "new_1" needs only the sub-category and product. Size,
                // units, quantity and photos are not checked, and the stored status is
                // "unsuccessful".
                if(spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") && source.equalsIgnoreCase("new_1")){

                    if (!et_sub_cat.getText().toString().equalsIgnoreCase("Select") && !TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        if (!et_pro_type.getText().toString().equalsIgnoreCase("Select") && !TextUtils.isEmpty(et_pro_type.getText().toString())) {
                            // rec_cert is the certificate value stored for the job master, or ""
                            // when none is stored yet.
                            String rec_cert = "";
                            if (!TextUtils.isEmpty(dbFR.getRecertCount(jobMaster.getID()))) {
                                rec_cert = dbFR.getRecertCount(jobMaster.getID());
                            }
                            // Both codes are looked up from the names currently shown, so a picker
                            // change since the last save is picked up here.
                            subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                            prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());
                            if (source.equalsIgnoreCase("edit")) {
                                System.out.println("DevUpdate:-" + jobDetails.getID() + "--" + user_code + "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);
                                dbFR.updateJobDetails(jobDetails.getID(), user_code, jobMaster.getID(), cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(),
                                        et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert, spn_vs.getText().toString().toLowerCase().replace(" ", ""), et_remark.getText().toString(), "", "", user_code, "Updated", "");

                                dbFR.updatereccimg(jobMaster.getID(), id, "Updated");

                                Toast toast = Toast.makeText(CreateFormActivity.this, "Form updated Successfully!!1", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                editor_temp.clear();
                            } else {

                                System.out.println("DevInsert:-" + user_code + "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);

                                // For the new modes, updateJobDetails writes the row with the
                                // latest id and status "Saved", and the photos of that master and
                                // row are passed "Saved" as well.
                                dbFR.updateJobDetails(id, user_code, jobMaster.getID(), cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(),
                                        et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert, spn_vs.getText().toString().toLowerCase().replace(" ", ""), et_remark.getText().toString(), "", "", user_code, "Saved", "");

                                dbFR.updatereccimg(jobMaster.getID(), id, "Saved");


                                Toast toast = Toast.makeText(CreateFormActivity.this, "Data Save Successfully!!1", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                // After the first save the stored mode becomes "edit_new", so
                                // later saves, photo deletions and submits keep using the latest
                                // detail id. The in-memory source changes only when onResume reads
                                // preferences again.
                                btn_save.setText("UPDATE");
                                editor.putString("source", "edit_new");
                                editor.commit();

                                if(sharedPreferences.getString("source","").equalsIgnoreCase("new")){
                                    editor_temp.clear();
                                }
                            }
                        } else {
                            Toast toast = Toast.makeText(CreateFormActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else{
                        Toast toast = Toast.makeText(CreateFormActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }else {

                    // The checks run in a fixed order and stop at the first failure: sub-category,
                    // product, width, height, width unit, height unit, quantity, then at least one
                    // photo row for this id.
                    if (!et_sub_cat.getText().toString().equalsIgnoreCase("Select") && !TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        if (!et_pro_type.getText().toString().equalsIgnoreCase("Select") && !TextUtils.isEmpty(et_pro_type.getText().toString())) {
                            if (TextUtils.isEmpty(et_width.getText().toString())) {
                                Toast toast = Toast.makeText(CreateFormActivity.this, "Please Enter Width", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                                Toast toast = Toast.makeText(CreateFormActivity.this, "Please Enter Height", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                                Toast toast = Toast.makeText(CreateFormActivity.this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                                Toast toast = Toast.makeText(CreateFormActivity.this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                                Toast toast = Toast.makeText(CreateFormActivity.this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else if (dbFR.getRecceImageCount(id,jobMaster.getID()) == 0) {
                                Toast toast = Toast.makeText(CreateFormActivity.this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else {

                                String rec_cert = "";
                                if (!TextUtils.isEmpty(dbFR.getRecertCount(jobMaster.getID()))) {
                                    rec_cert = dbFR.getRecertCount(jobMaster.getID());
                                }
                                subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                                prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());
                                if (source.equalsIgnoreCase("edit")) {
                                    System.out.println("DevUpdate:-" + jobDetails.getID() + "--" + user_code + "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);
                                    // The status argument is "" on a normal save; the visit status
                                    // is written at submit time instead.
                                    dbFR.updateJobDetails(jobDetails.getID(), user_code, jobMaster.getID(), cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(),
                                            et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert, "", et_remark.getText().toString(), "", "", user_code, "Updated", "");

                                    dbFR.updatereccimg(jobMaster.getID(), id, "Updated");

                                    Toast toast = Toast.makeText(CreateFormActivity.this, "Form updated Successfully!!1", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                    editor_temp.clear();
                                } else {

                                    System.out.println("DevInsert:-" + user_code + "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);

                                    // Same write as the edit case above, but keyed by the latest
                                    // detail id and with status "Saved".
                                    dbFR.updateJobDetails(id, user_code, jobMaster.getID(), cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(),
                                            et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert, "", et_remark.getText().toString(), "", "", user_code, "Saved", "");

                                    dbFR.updatereccimg(jobMaster.getID(), id, "Saved");


                                    Toast toast = Toast.makeText(CreateFormActivity.this, "Data Save Successfully!!1", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                    btn_save.setText("UPDATE");
                                    editor.putString("source", "edit_new");
                                    editor.commit();

                                    if(sharedPreferences.getString("source","").equalsIgnoreCase("new")){
                                        editor_temp.clear();
                                    }
                                }
                            }
                        } else {
                            Toast toast = Toast.makeText(CreateFormActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        Toast toast = Toast.makeText(CreateFormActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                break;
            // Submitting needs the GPS provider switched on. Otherwise a dialog offers the
            // location settings, and its No button submits anyway.
            case R.id.btn_submit:

                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps();
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    getLocation();
                    submitData();
                }

                break;

            // Writes the same form snapshot as the photo button, including the current ID.
            case R.id.rel_rec:
                System.out.println("DevRecycleView:-");

                editor_temp.putString("source_1","photo");
                editor_temp.putString("cat", et_cat.getText().toString());
                editor_temp.putString("sub_cat", et_sub_cat.getText().toString());
                editor_temp.putString("pro", et_pro_type.getText().toString());
                editor_temp.putString("width", et_width.getText().toString());
                editor_temp.putString("height", et_height.getText().toString());
                editor_temp.putString("quant", et_quan.getText().toString());
                editor_temp.putString("remark", et_remark.getText().toString());
                editor_temp.putString("measure", et_type.getText().toString());
                editor_temp.putString("measure1", et_type1.getText().toString());
                editor_temp.putString("ID", ID);
                editor_temp.commit();
                break;

            // A submitted form leaves at once. Any other mode first asks for confirmation; on yes
            // it resets source and source_1 to "new", so the next opening does not refill from the
            // snapshot.
            case R.id.back:
                if (source.equalsIgnoreCase("submitted")) {

                    Intent i = new Intent(CreateFormActivity.this, FormsActivityList.class);
                    i.putExtra("job_master", jobMaster);
                    startActivity(i);
                    killActivity();

                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue? ");


                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                    Intent i = new Intent(CreateFormActivity.this, FormsActivityList.class);
                                    i.putExtra("job_master", jobMaster);
                                    editor.putString("source","new");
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
                }
                break;
            // Starts another form for the same job master, but only after the current one has a
            // saved status and its grid shows at least one photo.
            case R.id.add_form:

                String id4 = dbFR.getLatestJobDetailID();

                System.out.println("DevSource1:-" + source + "__"+source_1);
                if(source.equalsIgnoreCase("new")|| source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1")){
                    id4 = dbFR.getLatestJobDetailID();
                }else if(source.equalsIgnoreCase("edit")){
                    id4 = jobDetails.getID();
                }else if(source_1.equalsIgnoreCase("photo") && (source.equalsIgnoreCase("new")|| source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1"))){
                    id4 = dbFR.getLatestJobDetailID();
                }else if(source_1.equalsIgnoreCase("photo") && source.equalsIgnoreCase("edit")){
                    id4 = jobDetails.getID();
                }

               // An empty status means no save has happened yet for this id and master.
               String form_stat1 = dbFR.getFormStatus(id4,jobMaster.getID());

                System.out.println("DevId:-" + id4 + "-" + jobMaster.getID()+ "-" + form_stat1);

                if (TextUtils.isEmpty(form_stat1)) {
                    Toast toast = Toast.makeText(CreateFormActivity.this, "Please fill and save all data", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (recyclerView.getChildCount() == 0) {
                    Toast toast = Toast.makeText(CreateFormActivity.this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                        // insertFormId is called before the new instance starts; that instance
                        // opens in "new" mode with source_1 "new".
                        dbFR.insertFormId(user_code, jobMaster.getID());

                        Intent i = new Intent(CreateFormActivity.this, CreateFormActivity.class);
                        i.putExtra("job_master", jobMaster);
                        editor.putString("source","new");
                        editor_temp.putString("source_1","new");
                        editor.commit();
                        editor_temp.commit();
                        startActivity(i);
                        killActivity();
                }
                break;
        }
    }
     /**
      * Records the location for the job master and picks the detail id the same way onClick does.
      * It then validates by visit status and mode before setting local statuses and sending.
      */
     private void submitData(){

         getLocation();
         // getLocation returns "lat,long"; for example, "12.5,77.1" gives latitude "12.5" and
         // longitude "77.1". Without permission or a known location it returns "0,0", which is
         // stored as is.
         String[] separated = getLocation().split(",");
         String latitude = separated[0];
         String longitude = separated[1];
         dbFR.updateLatLong(jobMaster.getID(), latitude, longitude);

         String id5 = "";

         if (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1")) {
             id5 = dbFR.getLatestJobDetailID();
         } else if (source.equalsIgnoreCase("edit")) {
             id5 = jobDetails.getID();
         } else if (source_1.equalsIgnoreCase("photo") && (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1"))) {
             id5 = dbFR.getLatestJobDetailID();
         } else if (source_1.equalsIgnoreCase("photo") && source.equalsIgnoreCase("edit")) {
             id5 = jobDetails.getID();
         }

         String form_stat2 = dbFR.getFormStatus(id5,jobMaster.getID());

         System.out.println("DevId:-" + id5 + "-" + jobMaster.getID()+ "-" + form_stat2);

        // Three paths. Unsuccessful in "new_1" needs sub-category, product and a saved status.
        // Unsuccessful in any other mode needs nothing more. Everything else needs the full field
        // checks, a saved status, photos and a certificate.
        if(spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") && source.equalsIgnoreCase("new_1")){

         if (!et_sub_cat.getText().toString().equalsIgnoreCase("Select") && !TextUtils.isEmpty(et_sub_cat.getText().toString())) {
             if (!et_pro_type.getText().toString().equalsIgnoreCase("Select") && !TextUtils.isEmpty(et_pro_type.getText().toString())) {
                 // A form that was never saved cannot be submitted on this path.
                 if (TextUtils.isEmpty(form_stat2)) {
                     Toast toast = Toast.makeText(CreateFormActivity.this, "Please Save data", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0, 0);
                     toast.show();
                 } else {

                     subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                     prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());

                     // Statuses are set to Done locally before any network call, so an offline
                     // submit leaves the job marked Done on the device.
                     dbFR.updateStatus(jobMaster.getID(), "unsuccessful", dbFR.getRecertCount(jobMaster.getID()).toString(), "Done", "Done");
                     dbFR.updateJobMasterStatus(jobMaster.getID(), "Done");
                     // connectivity check: offline goes back to the job list
                     try {
                         // The host-name lookup is the connectivity test. It throws when the name
                         // cannot be resolved, and the catch then returns to the job list with
                         // client_code stored instead of sending.
                         InetAddress ipAddr = InetAddress.getByName("www.google.com");
                         submitjobs(user_code, jobMaster.getID());
                     } catch (Exception e) {
                         Intent i = new Intent(CreateFormActivity.this, RecceJobActivity.class);
                         editor.putString("client_code", jobMaster.getcLIENT_CODE());
                         editor.putString("source","new");
                         editor_temp.putString("source_1","new");
                         editor.commit();
                         editor_temp.commit();
                         startActivity(i);
                         killActivity();
                     }
                 }
             } else {
                 Toast toast = Toast.makeText(CreateFormActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                 toast.setGravity(Gravity.CENTER, 0, 0);
                 toast.show();
             }
         }
         else{
             Toast toast = Toast.makeText(CreateFormActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
             toast.setGravity(Gravity.CENTER, 0, 0);
             toast.show();
         }
     }else if(spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") && !source.equalsIgnoreCase("new_1")){

            // No field or save checks here: the visit is marked unsuccessful with whatever
            // certificate value is stored, and then sent.
            dbFR.updateStatus(jobMaster.getID(), "unsuccessful", dbFR.getRecertCount(jobMaster.getID()).toString(), "Done", "Done");
            dbFR.updateJobMasterStatus(jobMaster.getID(), "Done");
            try {
                InetAddress ipAddr = InetAddress.getByName("www.google.com");
                 submitjobs(user_code, jobMaster.getID());
            } catch (Exception e) {
                Intent i = new Intent(CreateFormActivity.this, RecceJobActivity.class);
                editor.putString("client_code", jobMaster.getcLIENT_CODE());
                editor.putString("source","new");
                editor_temp.putString("source_1","new");
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                killActivity();
            }
     }else{

         if (!et_sub_cat.getText().toString().equalsIgnoreCase("Select") && !TextUtils.isEmpty(et_sub_cat.getText().toString())) {
             if (!et_pro_type.getText().toString().equalsIgnoreCase("Select") && !TextUtils.isEmpty(et_pro_type.getText().toString())) {
                 if (TextUtils.isEmpty(et_width.getText().toString())) {
                     Toast toast = Toast.makeText(CreateFormActivity.this, "Please Enter Width", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0, 0);
                     toast.show();

                 } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                     Toast toast = Toast.makeText(CreateFormActivity.this, "Please Enter Height", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0, 0);
                     toast.show();

                 } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                     Toast toast = Toast.makeText(CreateFormActivity.this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0, 0);
                     toast.show();
                 } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                     Toast toast = Toast.makeText(CreateFormActivity.this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0, 0);
                     toast.show();
                 } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                     Toast toast = Toast.makeText(CreateFormActivity.this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0, 0);
                     toast.show();

                 } else if (TextUtils.isEmpty(form_stat2)) {
                     Toast toast = Toast.makeText(CreateFormActivity.this, "Please Fill and Save all data", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0, 0);
                     toast.show();
                 } else if (dbFR.getRecceImageCount(id5,jobMaster.getID()) == 0) {
                     Toast toast = Toast.makeText(CreateFormActivity.this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0, 0);
                     toast.show();

                 } else if (TextUtils.isEmpty(dbFR.getRecertCount(jobMaster.getID()))) {
                     // The certificate is required only on this visit-done path; the unsuccessful
                     // paths above send without one.
                     Toast toast = Toast.makeText(CreateFormActivity.this, "Please Choose Recce Certificate", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0, 0);
                     toast.show();
                 } else {
                     // The visit-done status and the certificate value are written for the job
                     // master's detail rows before anything is sent.
                     dbFR.updateJobDetailsStatus("visitdone", dbFR.getRecertCount(jobMaster.getID()).toString(), jobMaster.getID().toString());
                     dbFR.updateJobMasterStatus(jobMaster.getID(), "Done");
                     subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                     prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());
                     try {
                         InetAddress ipAddr = InetAddress.getByName("www.google.com");
                         submitjobs(user_code, jobMaster.getID());
                     } catch (Exception e) {
                         Intent i = new Intent(CreateFormActivity.this, RecceJobActivity.class);
                         editor.putString("client_code", jobMaster.getcLIENT_CODE());
                         editor.putString("source","new");
                         editor_temp.putString("source_1","new");
                         editor.commit();
                         editor_temp.commit();
                         startActivity(i);
                         killActivity();
                     }
                 }
             } else {
                 Toast toast = Toast.makeText(CreateFormActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                 toast.setGravity(Gravity.CENTER, 0, 0);
                 toast.show();
             }
         } else {
             Toast toast = Toast.makeText(CreateFormActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
             toast.setGravity(Gravity.CENTER, 0, 0);
             toast.show();
         }
     }
    }

    /**
     * Sends every local detail row for this user and job master. Each call starts its own request,
     * so rows are sent side by side rather than one after another.
     */
    private void submitjobs(String usercode, String id) {

        List<JobDetails> jobDetails = dbFR.getJobDetails(usercode, id);

        if (jobDetails.size() > 0) {
            System.out.println("SubmitJob2");
            for (int i = 0; i < jobDetails.size(); i++) {
                System.out.println("SubmitJob3");

                String ID = jobDetails.get(i).getID();
                String JOB_SUB_ID = jobDetails.get(i).getJOB_SUB_ID();
                String PROD_CATEGORY = jobDetails.get(i).getPROD_CATEGORY();
                String PROD_SUBCATEGORY = jobDetails.get(i).getPROD_SUBCATEGORY();
                String PRODUCT = jobDetails.get(i).getPRODUCT();
                String WIDTH = jobDetails.get(i).getWIDTH();
                String HEIGHT = jobDetails.get(i).getHEIGHT();
                String MEASURE_TYPE = jobDetails.get(i).getMEASURE_TYPE();
                String MEASURE_TYPE1 = jobDetails.get(i).getMEASURE_TYPE1();
                String NO_QTY = jobDetails.get(i).getNO_QTY();
                String RECCE_CERT = jobDetails.get(i).getRECCE_CERT();
                String STATUS = jobDetails.get(i).getSTATUS();
                String REMARKS = jobDetails.get(i).getREMARKS();
                // Coordinates are looked up per JOB_SUB_ID, and a null becomes "", so the request
                // always carries both fields.
                String LATITUDE = dbFR.getLatitude(usercode, JOB_SUB_ID);
                String LONGITUDE = dbFR.getLongitude(usercode, JOB_SUB_ID);

                System.out.println("DevLatLong:-"+LATITUDE + LONGITUDE);

                if (LATITUDE == null)
                    LATITUDE = "";
                if (LONGITUDE == null)
                    LONGITUDE = "";
                String jobaddr = jobMaster.getJOBADDR();
                submitRecceJobDetails(ID, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT,
                        MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE,
                        LONGITUDE, user_code,jobaddr);
            }
        }
    }

    /**
     * Posts one detail row. On a "1" reply it sends the certificate, pushes each photo, links each
     * photo to the server's new row id, and then schedules the final-submit poll.
     */
    private void submitRecceJobDetails(final String ID, final String JOB_SUB_ID, final String PRODUCT_CATEGORY, final String PRODUCT_SUBCATEGORY,
                                       final String PRODUCT_NAME, final String WIDTH, final String HEIGHT, final String MEASURE_TYPE,
                                       final String MEASURE_TYPE1, final String NO_QTY, final String RECCE_CERT, final String STATUS,
                                       final String REMARKS, final String LATITUDE, final String LONGITUDE, final String USER_CODE, final String JOBADDRS) {

        System.out.println("SubmitJob4");
        // The dialog closes on a failure or any HTTP reply.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateFormActivity.this, "Loading...");
        progressDialog.show();

        // Only the row's data goes in this request; ID and JOBADDRS are kept for the follow-up
        // calls.
        Call<SuccessMessage> insertJobDetails = APIClient.getInstance().insertJobDetails(JOB_SUB_ID,
                PRODUCT_CATEGORY, PRODUCT_SUBCATEGORY, PRODUCT_NAME, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1,
                NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, USER_CODE);


        insertJobDetails.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob5");
                    SuccessMessage successMessage = response.body();

                    // A reply other than "1", or a non-2xx status, only closes the dialog, and
                    // nothing further is sent for this row.
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("DevSub1");
                        System.out.println("SubmitJob6");

                        // INSERTED_ID is the id the server gave the row; submitRecceImages links
                        // each photo name to it.
                        String latest_id = successMessage.getINSERTED_ID().toString();

                        // The certificate is sent for every row the server accepted, whatever the
                        // visit status.
                        uploadRecceCert(JOB_SUB_ID, ID, RECCE_CERT);

                        System.out.println("Dev:--" + JOB_SUB_ID + "--" + ID);
                        System.out.println("SubmitJob16");
                        List<RecceImagesDetails> recceImagesDetailsList = dbFR.getRecceImages(user_code, JOB_SUB_ID, ID);
                        // For a visit done, photos are sent and the poll is scheduled only when
                        // the row has photos; a row with none schedules nothing.
                        if (spn_vs.getText().toString().equalsIgnoreCase("Visit done")) {
                            if (recceImagesDetailsList.size() > 0) {
                                System.out.println("SubmitJob17");
                                System.out.println("DevSub7");
                                for (int i = 0; i < recceImagesDetailsList.size(); i++) {
                                    System.out.println("SubmitJob18");
                                    final String img_path = recceImagesDetailsList.get(i).getIMG_PATH();
                                    final String id = recceImagesDetailsList.get(i).getJOB_DETAILS_ID();

                                    System.out.println("DevImagepath=" + img_path);

                                    // Two calls per photo: uploadNormalImages sends the image
                                    // data, and submitRecceImages records the file name against
                                    // latest_id. Neither waits for the other.
                                    uploadNormalImages(JOB_SUB_ID, id, img_path);

                                    submitRecceImages(latest_id, JOB_SUB_ID, img_path);
                                }

                                // keep trying the final submit every second until all uploads are done
                                final Handler handler = new Handler(Looper.getMainLooper());
                                // Each accepted row gets its own handler and runnable. The shared
                                // submitted flag lets only one of them send the final request at a
                                // time.
                                final Runnable r = new Runnable() {
                                    public void run() {

                                        submitFinalCase(JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);


                                        // The runnable reposts itself every 1000 ms on the main
                                        // looper while the screen is not finishing, until
                                        // submitFinalCase has sent the final request. The checks
                                        // inside submitFinalCase decide whether a tick sends anything.
                                        if (!submitted && !isFinishing()) handler.postDelayed(this, 1000);
                                    }
                                };

                                // The first check runs one second after the photos were queued.
                                handler.postDelayed(r, 1000);
                            }

                        } else {
                            // For an unsuccessful visit, the final submit is scheduled with or
                            // without photos.
                            if (recceImagesDetailsList.size() > 0) {
                                System.out.println("SubmitJob17");
                                System.out.println("DevSub7");
                                for (int i = 0; i < recceImagesDetailsList.size(); i++) {
                                    System.out.println("SubmitJob18");
                                    final String img_path = recceImagesDetailsList.get(i).getIMG_PATH();
                                    final String id = recceImagesDetailsList.get(i).getJOB_DETAILS_ID();

                                    System.out.println("DevImagepath=" + img_path);

                                    uploadNormalImages(JOB_SUB_ID, id, img_path);

                                    submitRecceImages(latest_id, JOB_SUB_ID, img_path);
                                }
                            }
                            // For an unsuccessful visit the poll is scheduled even without photos,
                            // so the final submit still goes out.
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final Runnable r = new Runnable() {
                                public void run() {

                                    submitFinalCase(JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);


                                    if (!submitted && !isFinishing()) handler.postDelayed(this, 1000);
                                }
                            };
                            handler.postDelayed(r, 1000);
                        }
                    }
                }
            }


            // On a transport failure the toast is the only result, and the row is not retried.
            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();

                Toast.makeText(CreateFormActivity.this, "Something went wrong - I!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The poll calls this once per second. It sends the final submit only once the local counts
     * show nothing left for the job.
     */
    private void submitFinalCase(final String JOB_SUB_ID, final String LATITUDE, final String LONGITUDE, final String JOB_ADDRS) {
        System.out.println("SubmitJob24");

        // The one-argument getFormStatus reads the status by job sub id; "Uploaded" means the
        // final submit already succeeded.
        String form_stat = dbFR.getFormStatus(JOB_SUB_ID);
        System.out.println("DevSubmit 1:-" + JOB_SUB_ID + LATITUDE + LONGITUDE + JOB_ADDRS + "--" + dbFR.getJobDetailsIdCount(JOB_SUB_ID) + "--" + dbFR.getRecceImagesCount(JOB_SUB_ID));

        // The final submit is sent only when both local counts for JOB_SUB_ID are 0, the form
        // status is not "Uploaded" and no send is under way; a send that fails frees it again.
        if (dbFR.getJobDetailsIdCount(JOB_SUB_ID) == 0 && dbFR.getRecceImagesCount(JOB_SUB_ID) == 0 && !form_stat.equalsIgnoreCase("Uploaded") && !submitted) {
            System.out.println("SubmitJob25");
            // The flag is set before the request goes out. The runnable that called this then
            // stops reposting, and no other tick can send a second request while this one is
            // pending.
            submitted = true;
            final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateFormActivity.this, "Loading...");
            progressDialog.show();
            Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitJobs(user_code, JOB_SUB_ID, LATITUDE,
                    LONGITUDE, JOB_ADDRS, "Recce_submit");
            submit_jobs.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    progressDialog.dismiss();
                    // A non-2xx reply, or a success value other than "1", clears the flag so that
                    // a later call can send again.
                    if (!response.isSuccessful() || !response.body().getSuccess().equalsIgnoreCase("1")) submitted = false;
                    if (response.isSuccessful()) {
                        System.out.println("SubmitJob26");
                        SuccessMessage successMessage = response.body();

                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                            System.out.println("SubmitJob27z");
                            // On a "1" reply the job master, the status row and the detail rows
                            // are all marked "Uploaded".
                            dbFR.updateJobMasterStatus(JOB_SUB_ID, "Uploaded");
                            // The kept status is "unsuccessful" or "visitdone", chosen from the
                            // picker text at reply time.
                            dbFR.updateStatus(jobMaster.getID(), spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") ? "unsuccessful" : "visitdone", dbFR.getRecertCount(jobMaster.getID()).toString(), "Uploaded", "Uploaded");
                            dbFR.updateJobDetailsStatus(JOB_SUB_ID, "Uploaded");
                            // Users with role code "FabricRECCE" go to DashBoardActivityFR and
                            // everyone else to DashBoardActivity; this screen finishes either way.
                            if(role_code.equalsIgnoreCase("FabricRECCE")){
                            Intent i = new Intent(CreateFormActivity.this, DashBoardActivityFR.class);
                            startActivity(i);
                            killActivity();}
                            else {
                                Intent i = new Intent(CreateFormActivity.this, DashBoardActivity.class);
                                startActivity(i);
                                killActivity();
                            }
                        }

                    }

                }

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    progressDialog.dismiss();
                    submitted = false;
                }
            });

        }
    }

    /**
     * Asks the server for its latest ids. For each id returned, it sends every local photo name of
     * this row against it, so two ids and three photos give six calls.
     */
    private void getLatestSubmittedId(final String ID, final String JOB_SUB_ID) {
        System.out.println("DevSub2");
        Call<LatestIDModel> getLatestId = APIClient.getInstance().getLatestID();
        System.out.println("DevSub2_1");
        getLatestId.enqueue(new Callback<LatestIDModel>() {
            @Override
            public void onResponse(Call<LatestIDModel> call, Response<LatestIDModel> response) {
                if (response.isSuccessful()) {
                    System.out.println("DevSub3");
                    LatestIDModel latestIDModel = response.body();

                    if (latestIDModel.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("DevSub4");

                        List<LatestID> latestIDList = latestIDModel.getLatestID();
                        if (latestIDList.size() > 0) {
                            System.out.println("DevSub5");
                            for (int i = 0; i < latestIDList.size(); i++) {
                                String id = latestIDList.get(i).getID();
                                System.out.println("DevSub6");

                                System.out.println("DevLatestId:-" + id + ID);


                                List<RecceImagesDetails> recceImagesDetailsList = dbFR.getRecceImages(user_code, JOB_SUB_ID, ID);

                                if (recceImagesDetailsList.size() > 0) {
                                    System.out.println("DevSub7");
                                    for (int i1 = 0; i1 < recceImagesDetailsList.size(); i1++) {
                                        String img_path = recceImagesDetailsList.get(i1).getIMG_PATH();


                                        submitRecceImages(id, JOB_SUB_ID, img_path);

                                    }
                                }


                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LatestIDModel> call, Throwable t) {
                System.out.println("DevSub8");
                Toast.makeText(CreateFormActivity.this, "Something went wrong - II!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Records one photo name against a server row id. A success is only logged, and no local state
     * changes.
     */
    private void submitRecceImages(final String id, final String job_sub_id, final String img_path) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateFormActivity.this, "Uploading data...");
        progressDialog.show();

        System.out.println("SubmitJob20");
        Call<SuccessMessage> insertRecceImage = APIClient.getInstance().insertRecceImage(job_sub_id, id, img_path);

        System.out.println("SubmitJob21");
        insertRecceImage.enqueue(new Callback<SuccessMessage>() {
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

                // The toast is posted through runOnUiThread, so it runs on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CreateFormActivity.this, "Something went wrong - III!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Builds al_product as "Select" followed by the names from the product master for this
     * category and sub-category. Each product id is also mapped to its name in addProduct.
     */
    private void getProducts(String cat,String subcat) {
        List<ProductDetail> productMaster = dbFR.getProductMaster(cat,subcat);
        al_product = new ArrayList<>();
        al_product.add("Select");
        if (productMaster.size() > 0) {

            for (int j = 0; j < productMaster.size(); j++) {
                String PRODUCT_ID = productMaster.get(j).getPRODUCTID();
                String SUBCATEGORYID = productMaster.get(j).getSUBCATEGORYID();
                String CATEGORYID = productMaster.get(j).getCATEGORYID();
                String PRODUCT_NAME = productMaster.get(j).getPRODUCTNAME();
                String HSNCODE = productMaster.get(j).getHSNCODE();
                String CGST = productMaster.get(j).getCGST();
                String SGST = productMaster.get(j).getSGST();
                String IGST = productMaster.get(j).getIGST();
                String ACTIVEFLAG = productMaster.get(j).getACTIVEFLAG();
                String CREATEDBY = productMaster.get(j).getCREATEDBY();
                String CREATEDDATE = productMaster.get(j).getCREATEDDATE();
                al_product.add(PRODUCT_NAME);
                addProduct.put(PRODUCT_ID, PRODUCT_NAME);
                System.out.println("DevProduct:-"+ PRODUCT_NAME + PRODUCT_ID);
            }
        }
    }

    /**
     * Builds al_subcategory as "Select" followed by the sub-category names for the given category
     * code. Each id is also mapped to its name in addSubCategory.
     */
    private void getSubCategory(String code) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateFormActivity.this, "Loading...");
        progressDialog.show();

        List<ProSubCatDetail> proSubCatDetails = dbFR.getSubCategory(code);
        al_subcategory = new ArrayList<>();
        al_subcategory.add("Select");
        if (proSubCatDetails.size() > 0) {
            progressDialog.dismiss();
            for (int i = 0; i < proSubCatDetails.size(); i++) {
                String SUBCATEGORY_ID = proSubCatDetails.get(i).getSUBCATEGORYID();
                String CATEGORYID = proSubCatDetails.get(i).getCATEGORYID();
                String SUBCATEGORY_NAME = proSubCatDetails.get(i).getSUBCATEGORYNAME();
                String CREATEDBY = proSubCatDetails.get(i).getCREATEDBY();
                String CREATEDDATE = proSubCatDetails.get(i).getCREATEDDATE();
                addSubCategory.put(SUBCATEGORY_ID, SUBCATEGORY_NAME);
                al_subcategory.add(SUBCATEGORY_NAME);
            }
        }
    }

    /**
     * Routes each returned request code. Camera shots and single gallery picks go through the
     * annotation dialog, several gallery picks go straight to ImageUploadData, and the certificate
     * goes to LoadImageDataTask.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);
        ArrayList<Bitmap> bitmapList;
        switch (requestCode) {
            case CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // onRestoreInstanceState restores outPutfileUri, so this still works after the
                    // activity is recreated during the capture.
                    String uri = outPutfileUri.toString();
                    Log.e("uri-:", uri);
                    Toast.makeText(this, outPutfileUri.toString(), Toast.LENGTH_LONG).show();
                    if (uri == null) {
                        System.out.println("DevImageUri:-1" );
                        Toast.makeText(CreateFormActivity.this, "Photo not saved, Please click again", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // The full-size capture is read back from the output file and shown in
                            // the annotation dialog before anything is saved.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), outPutfileUri);
                            showAlertDialog1(bitmap);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;


            // Expects the thumbnail Bitmap in the "data" extra. It is stored through MediaStore to
            // get a Uri and then saved like any picked photo. Any failure, including a null
            // intent, ends in the toast.
            case PICK_IMAGE_ONE:

                try {
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    Bitmap photo = (Bitmap) imageData.getExtras().get("data");

                    Uri tempUri = getImageUri(CreateFormActivity.this, photo);
                    mArrayUri.add(tempUri);
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                    uploadImage.execute();

                    System.out.println("DevImage1:-" + tempUri);

                } catch (Exception e) {
                    Toast toast = Toast.makeText(CreateFormActivity.this, "Image not clicked", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
            case PICK_IMAGE_MULTIPLE:
                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK
                        && null != imageData) {
                    bitmapList = new ArrayList<Bitmap>();
                    ArrayList<String> imagesEncodedList = new ArrayList<String>();
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();

                    // Multiple picks arrive as ClipData; a single pick may come as ClipData with
                    // one item or as plain getData.
                    if (imageData.getClipData() != null) {
                        ClipData mClipData = imageData.getClipData();
                        System.out.println("DevmClipDataSize:-" + mClipData.getItemCount());
                        // A single item is treated like a camera shot and goes through the
                        // annotation dialog.
                        if (mClipData.getItemCount() == 1) {
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);
                                // With a single clip item, the Uri is read from the item and the
                                // photo goes through the preview dialog like a camera shot.
                                Uri mImageUri = item.getUri();
                                try{
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageUri);
                                showAlertDialog1(bitmap);}
                                catch (FileNotFoundException e){

                                }
                                    catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }else if (mClipData.getItemCount() > 1) {

                            // Two or more items skip the annotation dialog. All their Uris go to
                            // one ImageUploadData, so three picks are saved in a single batch.
                            for (int i = 0; i < mClipData.getItemCount(); i++) {

                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();
                                mArrayUri.add(uri);
                                System.out.println("DevUri:-" + uri);

                                System.out.println("DevUrisize:-" + mArrayUri.size());

                            }

                            try {

                                ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                                uploadImage.execute();
                            } catch (Exception e) {
                                Toast.makeText(CreateFormActivity.this, "Exception:-" + e, Toast.LENGTH_SHORT).show();
                            }

                            System.out.println("DevImageEncodedListSize:-" + imagesEncodedList.size());

                            Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                        }
                    } else if (imageData.getData() != null) {

                        Uri mImageUri = imageData.getData();

                        try{
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageUri);
                            showAlertDialog1(bitmap);
                        }catch (FileNotFoundException e){

                        }catch (IOException e){
                            e.printStackTrace();
                        }

                        System.out.println("Dev123");
                    }
                    System.out.println("AcmeBit:-" + bitmapList.size());
                }


                break;
            // A cancelled pick usually returns no intent, and the resulting exception ends in the
            // retry toast.
            case PICK_IMAGE_ID1:
                try {
                    Uri mImageUri1 = imageData.getData();

                    new LoadImageDataTask(mImageUri1).execute();

                } catch (Exception e) {
                    Toast.makeText(this, "Please try again!!"  , Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows the drawable as the background of a signature pad. Saving captures the pad and its
     * strokes as one bitmap, stores it through MediaStore and hands it to ImageUploadData; clear
     * wipes only the strokes.
     */
    private void showAlertDialog(Drawable d) {
        final AlertDialog.Builder[] dialogBuilder = {new AlertDialog.Builder(this)};
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.activity_test_image, null);
        dialogBuilder[0].setView(dialogView);
        dlg = dialogBuilder[0].show();

        Button btn_save_photo = dialogView.findViewById(R.id.btn_save_photos);
        Button btn_clear = dialogView.findViewById(R.id.btn_clear);
        ImageView close = dialogView.findViewById(R.id.close);

        final SignaturePad signaturePad = dialogView.findViewById(R.id.signature_pad);
        signaturePad.setBackground(d);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signaturePad.clear();
            }
        });

        btn_save_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                // takeScreenShot copies the pad's drawing cache, so the saved image is the
                // background plus whatever was drawn on it.
                Bitmap bitmap = takeScreenShot(signaturePad);
                Uri tempUri = getImageUri(CreateFormActivity.this, bitmap);
                mArrayUri.add(tempUri);

                dlg.dismiss();
                ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                uploadImage.execute();
            }
        });
        dlg.show();
        dlg.setCancelable(true);

    }

    /**
     * Writes the certificate as <job master id>_RecceCert.jpg in Uploads/<job master
     * id>/Certificate at JPEG quality 50, replacing any earlier one. It then records the name
     * through updateRecceImg with "Done".
     */
    private void saveRecceImage(Bitmap bitmap2) {

        File fileImages = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File file_job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID());
        File file_job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID() + "/Certificate");

        String root1 = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file1 = new File(root1 + File.separator + "/FMS/Uploads/" + jobMaster.getID() + "/Certificate");
        // mkdir creates one level at a time, so Uploads, the job folder and the Certificate folder
        // are created in that order.
        if (!fileImages.exists()) {
            fileImages.mkdir();
        }
        if (!file_job_id.exists()) {
            file_job_id.mkdir();
        }

        if (!file_job_detail_id.exists()) {
            file_job_detail_id.mkdir();
        }

        String fileName = jobMaster.getID() + "_" + "RecceCert" + ".jpg";

        File folder1 = new File(Environment.getExternalStorageDirectory()
                + "/FMS/Uploads/" + jobMaster.getID() + "/Certificate");

        if (!fileImages.exists()) {
            fileImages.mkdir();
            file_job_id.mkdir();
            file_job_detail_id.mkdir();
        }

        if (!folder1.exists()) {


            folder1.mkdir();
        }


        File dest = new File(folder1, fileName);
        try {
            FileOutputStream out = new FileOutputStream(dest);
            // Quality 50 is the same JPEG setting that SaveBitmap and BitMapToString use.
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, out);

            out.flush();
            out.close();

            // The database call comes after the stream is closed, so a write failure caught below
            // leaves no database record.
            dbFR.updateRecceImg(jobMaster.getID(), fileName, "Done");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each bitmap as <job master id>_<ID>_R_<n>.jpg in Uploads/<job master id>/<ID> and
     * records each file with insertRecce_img. It then starts a new instance with source_1 "photo",
     * so the form refills and lists the folder. It runs from ImageUploadData.doInBackground.
     */
    private void SaveBitmap(ArrayList<Bitmap> finalBitmap) {

        System.out.println("AcmePathSize3:-"+ID);
        File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File file_job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID());
        File file_job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID() + "/"+ID);

        String root1 = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file1 = new File(root1 + File.separator + "/FMS/Uploads/" + jobMaster.getID()+ "/"+ID);
        if (!folder.exists()) {
            folder.mkdir();
        }
        if (!file_job_id.exists()) {
            file_job_id.mkdir();
        }

        if (!file_job_detail_id.exists()) {
            file_job_detail_id.mkdir();
        }

        // The folder was created just above, so the listing shows the files already saved for this
        // row.
        File[] list1 = file1.listFiles();
        int j = 0;
        // A null listing writes nothing and starts no new instance.
        if (list1 != null) {


            if (list1.length > 0) {
                // continue numbering after the images already saved
                for (File f1 : list1) {
                    String name = f1.getName();
                    if (name.endsWith(".jpg")) {
                        j++;
                    }
                }

                // Numbering continues after the count of existing .jpg files. With _R_0 and _R_1
                // present (j = 2) and two new bitmaps, i starts at 2 and ii is 4. The inner loop
                // writes _R_2 and _R_3, raising i to 4, and the outer increment ends the loop, so
                // each bitmap is written once.
                int ii = finalBitmap.size() + j;

                for (int i = j; i < ii; i++) {
                    for (int k = 0; k < finalBitmap.size(); k++) {

                        Bitmap bitmap = finalBitmap.get(k);
                        // Skips numbers whose file already exists, so a gap in the existing
                        // numbers does not lead to an overwrite.
                        while (new File(file1, jobMaster.getID() + "_" + ID + "_R_" + i + ".jpg").exists()) {
                            i++;
                        }
                        String fileName = jobMaster.getID() + "_" + ID + "_R_" + (i) + ".jpg";

                        File folder1 = new File(Environment.getExternalStorageDirectory()
                                + "/FMS/Uploads/" + jobMaster.getID()+"/"+ID);

                        if (!folder.exists()) {
                            folder.mkdir();
                            file_job_id.mkdir();
                            file_job_detail_id.mkdir();
                        }

                        if (!folder1.exists()) {

                            folder1.mkdir();
                        }
                        File dest = new File(folder1, fileName);
                        try {
                            FileOutputStream out = new FileOutputStream(dest);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);

                            out.flush();
                            out.close();
                            // i advances only after a successful write, so the next bitmap takes
                            // the next free number.
                            i++;
                            dbFR.insertRecce_img(jobMaster.getID(), ID, fileName,"");

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Intent i = new Intent(CreateFormActivity.this,CreateFormActivity.class);
                i.putExtra("job_master",jobMaster);
                i.putExtra("job_details",jobDetails);
                editor_temp.putString("source_1","photo");
                editor_temp.commit();
                startActivity(i);
                killActivity();

            }else {

                // An empty folder gets plain numbers from 0, so three bitmaps become _R_0, _R_1
                // and _R_2.
                for (int i = 0; i < finalBitmap.size(); i++) {
                    Bitmap bitmap = finalBitmap.get(i);
                    String fileName = jobMaster.getID() + "_" + ID + "_R_" + (i) + ".jpg";

                    File folder1 = new File(Environment.getExternalStorageDirectory()
                            + "/FMS/Uploads/" + jobMaster.getID()+"/"+ID);

                    if (!folder.exists()) {
                        folder.mkdir();
                        file_job_id.mkdir();
                        file_job_detail_id.mkdir();
                    }

                    if (!folder1.exists()) {

                        folder1.mkdir();
                    }

                    File dest = new File(folder1, fileName);
                    try {
                        FileOutputStream out = new FileOutputStream(dest);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);

                        out.flush();
                        out.close();
                        dbFR.insertRecce_img(jobMaster.getID(), ID, fileName,"");

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Intent i = new Intent(CreateFormActivity.this, CreateFormActivity.class);
                editor_temp.putString("source_1","photo");
                editor_temp.commit();
                i.putExtra("job_master", jobMaster);
                i.putExtra("job_details", jobDetails);
                startActivity(i);
                killActivity();
            }
        }
    }

    /**
     * Stores the bitmap in the shared media store under the title "Title" and returns the Uri of
     * the new entry, which ImageUploadData then reads back.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private void killActivity() {
        finish();
    }

    /**
     * Lists the photo folder for a job detail and decodes every file into bitmapsImages, with its
     * name in bitmapsNames. It then sets a new ImagesAdapter on the grid.
     */
    private void recyclerView(String j_job_detail_id) {

        String job_master_id = "";
        String job_detail_id = "";

        // submitted forms take the ids from the stored image file names
        if (source.equalsIgnoreCase("submitted")) {
            // For a submitted form the folder ids come from the stored file names. When IMG_PATH
            // has no "M", only the detail id is parsed, and the master id is the parcel's.
            if(!TextUtils.isEmpty(jobDetails.getIMG_PATH()) && !jobDetails.getIMG_PATH().contains("M")) {
                job_master_id = jobMaster.getID();
                try {
                    if (jobDetails.getIMG_PATH().contains(",")) {
                        String[] str_img = jobDetails.getIMG_PATH().split(",");
                        System.out.println("Dev1:-" + str_img[0].toString());
                        // Example: "5_12_R_0.jpg" splits on ".jpg" to "5_12_R_0", on "_R" to
                        // "5_12", and on "_" to ["5", "12"], giving detail id "12". With commas,
                        // only the first name is parsed.
                        String[] str_img1 = str_img[0].toString().split(".jpg");
                        System.out.println("Dev2:-" + str_img1[0]);
                        String[] str_img2 = str_img1[0].split("_R");
                        System.out.println("Dev3:-" + str_img2[0]);
                        String[] str_img3 = str_img2[0].split("_");
                        System.out.println("Dev4:-" + str_img3[1]);
                        job_detail_id = str_img3[1];
                    } else {
                        String[] str_img1 = jobDetails.getIMG_PATH().split(".jpg");
                        System.out.println("Dev2a:-" + str_img1[0]);
                        String[] str_img2 = str_img1[0].split("_R");
                        System.out.println("Dev3a:-" + str_img2[0]);
                        String[] str_img3 = str_img2[0].split("_");
                        System.out.println("Dev4a:-" + str_img3[1]);
                        job_detail_id = str_img3[1];
                    }
                }catch (Exception e){
                    // A name without the expected underscores fails the index lookup, and the
                    // folder id becomes "0".
                    job_detail_id = "0";
                }
            }else{
                // When IMG_PATH contains "M", both ids are parsed from the name: "M7_12_R_0.jpg"
                // gives master "M7" and detail "12". A parse failure sets both to "0".
                try {
                    if (jobDetails.getIMG_PATH().contains(",")) {
                        String[] str_img = jobDetails.getIMG_PATH().split(",");
                        System.out.println("Dev1:-" + str_img[0].toString());
                        String[] str_img1 = str_img[0].toString().split(".jpg");
                        System.out.println("Dev2:-" + str_img1[0]);
                        String[] str_img2 = str_img1[0].split("_R");
                        System.out.println("Dev3:-" + str_img2[0]);
                        String[] str_img3 = str_img2[0].split("_");
                        System.out.println("Dev4:-" + str_img3[1] + "-->" + str_img3[0]);
                        job_detail_id = str_img3[1];
                        job_master_id = str_img3[0];
                    } else {
                        String[] str_img1 = jobDetails.getIMG_PATH().split(".jpg");
                        System.out.println("Dev2a:-" + str_img1[0]);
                        String[] str_img2 = str_img1[0].split("_R");
                        System.out.println("Dev3a:-" + str_img2[0]);
                        String[] str_img3 = str_img2[0].split("_");
                        System.out.println("Dev4a:-" + str_img3[1]);
                        job_detail_id = str_img3[1];
                        job_master_id = str_img3[0];
                    }
                }catch (Exception e){
                    job_detail_id = "0";
                    job_master_id = "0";
                }
            }
        } else {

            // Outside submitted mode, the caller's id and the parcel's master id are used
            // directly.
            job_detail_id = j_job_detail_id;
            job_master_id = jobMaster.getID();
        }
        System.out.println("DevJobDetailid:-" + jobMaster.getID() + "-->" + job_detail_id);

        File folder1 = new File(Environment.getExternalStorageDirectory()
                + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id);

        String root1 = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file1 = new File(root1 + File.separator + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id);
        File[] list1 = file1.listFiles();

        // Each listed file is decoded in turn, and the bitmap and its name are appended at the
        // same index.
        if (folder1.exists()) {
            for (File f1 : list1) {
                String name = f1.getName();
                System.out.println("AcmeDevNameNot:-" + name);

                FileInputStream in = null;
                try {
                    in = new FileInputStream(root1 + File.separator + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id + "/" + name);
                } catch (FileNotFoundException e) {
                    System.out.println("Exception file not found:-" + e);
                }
                BufferedInputStream buf = new BufferedInputStream(in);
                byte[] bMapArray = new byte[0];
                try {
                    bMapArray = new byte[buf.available()];
                } catch (IOException e) {
                    System.out.println("Exception INPUT OUTPUT:-" + e);
                }
                try {
                    buf.read(bMapArray);
                } catch (IOException e) {
                    System.out.println("Exception INPUT OUTPUT1:-" + e);
                    e.printStackTrace();
                }
                try {
                    buf.close();
                } catch (IOException e) {
                    System.out.println("Exception INPUT OUTPUT2:-" + e);
                }
                Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                bitmapsImages.add(bMap);
                bitmapsNames.add(name);

            }

        } else {
            System.out.println("DevNO");
        }



        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter receives the field lists, so anything appended here shows up together with
        // the files from earlier calls.
        imagesAdapter = new ImagesAdapter(this, bitmapsImages, bitmapsNames, jobMaster, jobDetails, recyclerView);
        recyclerView.setAdapter(imagesAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Shows one cell per entry of the lists it is given. Outside submitted mode each entry is a
     * Bitmap with a delete icon. Deleting removes the file and its database row and then opens a
     * new instance of the form.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
        int rot_cnt = 0;
        int degree = 0;
        SharedPreferences sp;
        String usercode;
        /**
         * This dbFR is a DatabaseHelper, not the activity's DatabaseHelperFR; inside the adapter
         * the name refers to this field.
         */
        DatabaseHelper dbFR;
        String fname;
        String lname;
        Context context;
        ArrayList bitmapList, bitmap_names, compressImage, img, imagename;
        JobMaster jobMaster;
        JobDetails jobDetails;
        SharedPreferences.Editor editor;
        RecyclerView recyclerView;

        ProgressDialog myDialog;

        public ImagesAdapter(Context context, ArrayList bitmapList, ArrayList bitmap_names, JobMaster jobMaster, JobDetails jobDetails, RecyclerView recyclerView) {
            this.context = context;
            this.bitmapList = bitmapList;
            this.jobMaster = jobMaster;
            this.jobDetails = jobDetails;
            this.bitmap_names = bitmap_names;
            this.recyclerView = recyclerView;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_image, iv_delete;
            public TextView txt_name;

            public MyViewHolder(View view) {
                super(view);
                iv_image = view.findViewById(R.id.iv_image);
                iv_delete = view.findViewById(R.id.delete);
                txt_name = view.findViewById(R.id.name);
            }
        }


        @Override
        public ImagesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A new helper is made each time a view holder is created, which is also when the
            // activity's source field is refreshed.
            dbFR = new DatabaseHelper(context);
            usercode = sharedPreferences.getString("user_code", "");
            // The adapter has no source field of its own, so this writes the activity's source,
            // which onBindViewHolder and the delete handler read.
            source = sharedPreferences.getString("source", "");
            compressImage = new ArrayList<>();
            img = new ArrayList<>();
            imagename = new ArrayList<>();

            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.upload_images, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ImagesAdapter.MyViewHolder holder, final int position) {

            // In submitted mode the list holds file names when onCreate reached the server branch,
            // and Bitmaps when onCreate fell back to recyclerView(). The online path casts the
            // item to String and the catch path shows it only when it is a Bitmap.
            if(source.equalsIgnoreCase("submitted")){

                // online: load from the server, offline: show the local bitmap
                try {
                    InetAddress ipAddr = InetAddress.getByName("www.google.com");
                    System.out.println("DevSubmitted:-https://uploads.example/app/uploads/"+jobDetails.getJOB_SUB_ID()+"/" + (String) bitmapList.get(position));
                    // The address joins the upload server base, the job sub id and the entry cast
                    // to String. The cast throws for a Bitmap entry, which sends it to the catch.
                    String myUrl = "https://uploads.example/app/uploads/"+jobDetails.getJOB_SUB_ID()+"/" + (String) bitmapList.get(position);
                    Picasso.with(context).load(myUrl).fit().into(holder.iv_image);

                }
                catch(Exception e){
                    // offline after onCreate listed the server's file names: no picture to show
                    if (bitmapList.get(position) instanceof Bitmap) holder.iv_image.setImageBitmap((Bitmap) bitmapList.get(position));

                }
                // Photos of a submitted form cannot be deleted.
                holder.iv_delete.setVisibility(View.GONE);
            }else{
                holder.iv_image.setImageBitmap((Bitmap) bitmapList.get(position));
            }
            // The label is the file name, which the delete handler also uses to build the file
            // path.
            holder.txt_name.setText(bitmap_names.get(position).toString());
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // source is read again at click time, because a save may have changed the
                    // stored mode to "edit_new" since the view was bound.
                    source = sharedPreferences.getString("source", "");
                    System.out.println("DevSource2:-"+ source);

                    String id = "";
                    // Same id rule as saving: the latest detail id for the new modes, the parcel's
                    // id otherwise.
                    if(source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1")){
                        id = dbFR.getLatestJobDetailID();
                    }else{
                        id = jobDetails.getID().toString();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Confirm");
                    builder.setMessage("Are you sure?");
                    final String finalId = id;
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.out.println("DevImagesDelete:-" + jobMaster.getID() + "/" + finalId +"/"+holder.txt_name.getText().toString());
                            File file = new File(Environment.getExternalStorageDirectory()+"/FMS/Uploads/" + jobMaster.getID() + "/" + finalId + "/" + holder.txt_name.getText().toString());
                            System.out.println("AcmeDeleteFileNamee:-" + file);
                            // The database row is removed and the form reopened only when the file
                            // delete succeeds; a failed delete just closes the dialog.
                            if (file.delete()) {

                                 final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateFormActivity.this,
                                         "Deleting ....");

                                 progressDialog.show();

                                    System.out.println("DeleteImage:-" +finalId + "-" + holder.txt_name.getText().toString());
                                    dbFR.deleteImage(finalId, holder.txt_name.getText().toString());

                                 /*reopen the form after a short delay*/
                                final Handler handler = new Handler(Looper.getMainLooper());
                                // After one second the progress dialog closes and the current
                                // field values are stored as a snapshot with ID set to finalId. A
                                // new instance then starts, so the grid is rebuilt from the
                                // folder.
                                final Runnable r = new Runnable() {
                                    public void run() {
                                        progressDialog.dismiss();
                                    Intent i = new Intent(context, CreateFormActivity.class);
                                    i.putExtra("job_master", jobMaster);
                                    i.putExtra("job_details", jobDetails);
                                    editor = sharedPreferences.edit();

                                    editor_temp.putString("source_1","photo");
                                    editor_temp.putString("cat", et_cat.getText().toString());
                                    editor_temp.putString("sub_cat", et_sub_cat.getText().toString());
                                    editor_temp.putString("pro", et_pro_type.getText().toString());
                                    editor_temp.putString("width", et_width.getText().toString());
                                    editor_temp.putString("height", et_height.getText().toString());
                                    editor_temp.putString("quant", et_quan.getText().toString());
                                    editor_temp.putString("remark", et_remark.getText().toString());
                                    editor_temp.putString("measure", et_type.getText().toString());
                                    editor_temp.putString("measure1", et_type1.getText().toString());
                                    editor_temp.putString("ID", finalId);
                                    editor_temp.commit();
                                    context.startActivity(i);
                                        // stop is set before it is tested, so the runnable runs
                                        // once.
                                        stop = true;
                                        if(!stop)
                                         handler.postDelayed(this, 1000);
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

        @Override
        public int getItemCount() {
            return bitmapList.size();
        }

        /**
         * Encodes the bitmap as JPEG at quality 50 and returns it as Base64 text with the default
         * flags, which include line breaks.
         */
        public String BitMapToString(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] b = baos.toByteArray();
            String temp = Base64.encodeToString(b, Base64.DEFAULT);
            return temp;
        }
    }

    /**
     * Loads each Uri into a Bitmap off the main thread, shrinks it through
     * Utilities.getCompressBitmap2 and passes the batch to SaveBitmap. SaveBitmap writes the files
     * and starts a new instance, and the wait dialog stays up for the whole run.
     */
    private class ImageUploadData extends AsyncTask<String, String, String> {

        ArrayList<Uri> mArrayUri;
        ArrayList bitmapList;
        private String resp;
        ProgressDialog progressDialog;

        public ImageUploadData(ArrayList<Uri> mArrayUri) {
            this.mArrayUri = mArrayUri;
        }

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading...");

            bitmapList = new ArrayList<Bitmap>();
            Bitmap bitmap;
            for (int i = 0; i < mArrayUri.size(); i++) {
                try {
                    // A null Uri shows an error and starts a new instance on the main thread,
                    // while the loop goes on with the remaining Uris.
                    if (mArrayUri.get(i) == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("DevImagesmuri2");
                                Toast.makeText(CreateFormActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(CreateFormActivity.this, CreateFormActivity.class);
                                i.putExtra("job_master", jobMaster);
                                i.putExtra("job_details", jobDetails);
                                startActivity(i);
                                killActivity();
                            }
                        });
                    } else {

                        bitmap = MediaStore.Images.Media.getBitmap(CreateFormActivity.this.getContentResolver(), mArrayUri.get(i));
                        // The compressed copy replaces the loaded bitmap, so only the smaller one
                        // is kept in the batch.
                        bitmap = Utilities.getCompressBitmap2(bitmap);
                        bitmapList.add(bitmap);
                    }
                } catch (IOException e) {
                    System.out.println("Deve:-" + e);
                    e.printStackTrace();
                }
            }

            // SaveBitmap runs on this background thread, so its file writes and database inserts
            // stay off the main thread.
            SaveBitmap(bitmapList);

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            AsyncprogressDialog.dismiss();
            System.out.println("DevAsync1a");

        }

        @Override
        protected void onPreExecute() {
            System.out.println("DevAsync2a");
            AsyncprogressDialog = ProgressDialog.show(CreateFormActivity.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("DevAsync3a");
        }
    }


    /**
     * Refreshes source from preferences, so a mode stored while this instance was paused, such as
     * "edit_new", applies to later checks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        source = sharedPreferences.getString("source", "");
    }
    /**
     * Set by the delete handler's runnable to stop it reposting.
     */
    boolean stop = false;
    /**
     * The system back button does nothing here; the back icon handles leaving, with its
     * confirmation.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();


    }

    /**
     * Copies the view's drawing cache into a new bitmap, so it captures what the view draws,
     * including overlays, at the cache's low quality. It returns null when the cache cannot be
     * built.
     */
    public Bitmap takeScreenShot(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        v.buildDrawingCache();
        if (v.getDrawingCache() == null)
            return null;
        Bitmap screenshot = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return screenshot;
    }

    /**
     * Closes the upload wait dialog when the screen pauses; the field is not null, because
     * onCreate sets it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AsyncprogressDialog.dismiss();

    }

    /**
     * Runs the same per-row send loop as submitjobs on a background thread, calling
     * submitRecceJobDetails from that thread for each row.
     */
    private class SubmitJobs extends AsyncTask<String, String, String> {

        private String usercode, id;
        ProgressDialog progressDialog;
        String LATITUDE = "", LONGITUDE = "";
        
        public SubmitJobs(String usercode, String id) {

            this.usercode = usercode;
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            System.out.println("SubmitJob1");
            System.out.println("DevSubmit1");
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("DevSubmit3");
            publishProgress("Submitting Data...");

            List<JobDetails> jobDetails = dbFR.getJobDetails(usercode, id);

            if (jobDetails.size() > 0) {
                System.out.println("SubmitJob2");
                for (int i = 0; i < jobDetails.size(); i++) {
                    System.out.println("SubmitJob3");

                    String ID = jobDetails.get(i).getID();
                    String JOB_SUB_ID = jobDetails.get(i).getJOB_SUB_ID();
                    String PROD_CATEGORY = jobDetails.get(i).getPROD_CATEGORY();
                    String PROD_SUBCATEGORY = jobDetails.get(i).getPROD_SUBCATEGORY();
                    String PRODUCT = jobDetails.get(i).getPRODUCT();
                    String WIDTH = jobDetails.get(i).getWIDTH();
                    String HEIGHT = jobDetails.get(i).getHEIGHT();
                    String MEASURE_TYPE = jobDetails.get(i).getMEASURE_TYPE();
                    String MEASURE_TYPE1 = jobDetails.get(i).getMEASURE_TYPE1();
                    String NO_QTY = jobDetails.get(i).getNO_QTY();
                    String RECCE_CERT = jobDetails.get(i).getRECCE_CERT();
                    String STATUS = jobDetails.get(i).getSTATUS();
                    String REMARKS = jobDetails.get(i).getREMARKS();
                    LATITUDE = dbFR.getLatitude(usercode, JOB_SUB_ID);
                    LONGITUDE = dbFR.getLongitude(usercode, JOB_SUB_ID);

                    System.out.println("DevLatLong:-"+LATITUDE + LONGITUDE);

                    if (LATITUDE == null)
                        LATITUDE = "";
                    if (LONGITUDE == null)
                        LONGITUDE = "";

                    submitRecceJobDetails(ID, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT,
                            MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE,
                            LONGITUDE, user_code,jobMaster.getJOBADDR());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("DevSubmit4");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("DevSubmit2");
        }
    }

    /**
     * Without location permission it asks for it and returns "0,0". Otherwise it takes the first
     * last-known location from the network, GPS and passive providers, in that order, stores it in
     * lat and longi and returns "lat,long".
     */
    private String getLocation() {

        String lat_long = "0,0";

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {

            // Only cached fixes are read and no fresh location is requested, so the value can be
            // old.
            Location locationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location locationPassive = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            if (locationNetwork != null) {
                System.out.println("AcmeLOC1:-" + locationNetwork.getLatitude() + "--" + locationNetwork.getLongitude());
                lat = locationNetwork.getLatitude();
                longi = locationNetwork.getLongitude();
                // The doubles are joined with a comma; for example, 12.5 and 77.1 give
                // "12.5,77.1", the form submitData splits.
                lat_long = String.valueOf((lat + "," + longi));

            } else if (locationGPS != null) {
                System.out.println("AcmeLOC2:-" + locationGPS.getLatitude() + "--" + locationGPS.getLongitude());
                lat = locationGPS.getLatitude();
                longi = locationGPS.getLongitude();
                lat_long = String.valueOf((lat + "," + longi));


            } else if (locationPassive != null) {
                System.out.println("AcmeLOC3:-" + locationPassive.getLatitude() + "--" + locationPassive.getLongitude());
                lat = locationPassive.getLatitude();
                longi = locationPassive.getLongitude();
                lat_long = String.valueOf((lat + "," + longi));


            } else {
                Toast.makeText(this, "Unble to Trace your location", Toast.LENGTH_SHORT).show();
            }
        }
        return lat_long;
    }


    /**
     * Asks the user to turn on GPS. Yes opens the location settings and submits nothing; No closes
     * the dialog and submits with whatever location can be found.
     */
    protected void buildAlertMessageNoGps() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        submitData();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Reads Uploads/<JOB_SUB_ID>/<ID>/<img_name> from external storage, decodes and compresses it
     * to a string, and pushes it with kind "images". A missing file shows a toast and sends
     * nothing.
     */
    private void uploadNormalImages(String JOB_SUB_ID, String ID, String img_name) {
        System.out.println("SubmitJob19");

        System.out.println("DevSub7");


        System.out.println("DEVNOT");

        System.out.println("AcmeDevNameNot1:-" + JOB_SUB_ID + ID + img_name);

        String root1 = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileInputStream in = null;
        try {
            in = new FileInputStream(root1 + File.separator + "/FMS/Uploads/" + JOB_SUB_ID + "/" + ID + "/" + img_name);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-" + e);
            Toast.makeText(CreateFormActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
            return;
        }
        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] bMapArray = new byte[0];
        try {
            bMapArray = new byte[buf.available()];
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT:-" + e);
        }
        try {
            buf.read(bMapArray);
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT1:-" + e);
            e.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT2:-" + e);
        }

        System.out.println("SubmitJob20");
        // Utilities.getCompressBitmap turns the decoded bitmap into the string body for imagePush.
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(JOB_SUB_ID, ID, img_name, str_image, "images");

    }

    /**
     * The certificate is read from Uploads/<JOB_SUB_ID>/Certificate/<RECCE_CERT> and sent with
     * kind "cert". A job without a certificate (RECCE_CERT empty) sends an empty one, which marks
     * its row; a named certificate whose file is missing is not sent.
     */
    private void uploadRecceCert(String JOB_SUB_ID, String id1, String RECCE_CERT) {
        System.out.println("SubmitJob7");
        String root1 = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileInputStream in = null;
        try {
            in = new FileInputStream(root1 + File.separator + "/FMS/Uploads/" + JOB_SUB_ID + "/" + "Certificate/" + RECCE_CERT);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-" + e);
            if (!TextUtils.isEmpty(RECCE_CERT)) {
                Toast.makeText(CreateFormActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] bMapArray = new byte[0];
        try {
            bMapArray = new byte[buf.available()];
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT:-" + e);
        }
        try {
            buf.read(bMapArray);
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT1:-" + e);
            e.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT2:-" + e);
        }
        System.out.println("SubmitJob8");
        // An empty byte array makes decodeByteArray return null, and that null is passed on to
        // getCompressBitmap.
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(JOB_SUB_ID, id1, RECCE_CERT, str_image, "cert");

    }

    /**
     * Uploads one image as a string with the given kind. On a "1" reply, an "images" push passes
     * "Uploaded" for the job sub id and row id, and a "cert" push passes "Uploaded" for the job
     * sub id and file name.
     */
    private void imagePush(String job_sub_id, String id, String name, String str_image, final String source) {

        System.out.println("SubmitJob9:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);

        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateFormActivity.this, "Uploading Images...");
        progressDialog.show();

        // The row id is not sent; it is kept only for the local update after the reply.
        Call<SuccessMessage> recce_img = APIClient.getInstance().uploadReeceImage(job_sub_id, name, str_image, source);
        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob10");
                    SuccessMessage successMessage = response.body();
                    System.out.println("DevSuccessMessage:-" + successMessage.getSuccess());
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob11");

                        // The parameter named source hides the activity's source field inside this
                        // method.
                        if (source.equalsIgnoreCase("images")) {
                            System.out.println("SubmitJob12");
                            System.out.println("DevRecceImg:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);
                            dbFR.updatereccimg(job_sub_id, id, "Uploaded");
                        } else if (source.equalsIgnoreCase("cert")) {
                            System.out.println("SubmitJob13");
                            dbFR.updateRecceImg(job_sub_id, name, "Uploaded");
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
                    @Override
                    public void run() {
                        Toast.makeText(CreateFormActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Decodes the picked certificate off the main thread. On success it compresses the image,
     * shows it in rec_iv and saves it through saveRecceImage.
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
            progressDialog = ProgressDialog.show(CreateFormActivity.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                InputStream imageStream = getContentResolver().openInputStream(imagePath);
                Bitmap b = BitmapFactory.decodeStream(imageStream);
                if (imageStream != null) imageStream.close();
                return b;
            } catch (FileNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CreateFormActivity.this, "The file " + imagePath + " does not exists", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A failed load returns null, which only closes the dialog; nothing is shown or saved.
            if (bitmap == null) {
                progressDialog.dismiss();
                return;
            }
            Bitmap image = Utilities.getCompressBitmap2(bitmap);
            rec_iv.setImageBitmap(image);

            saveRecceImage(image);

            progressDialog.dismiss();
        }

    }

    /**
     * Rotates the bitmap by the given degrees with a matrix and returns a new, filtered bitmap.
     * The input bitmap is recycled, so callers must not use it afterwards.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Resets al_subcategory to "Select" and adds a name for each comma-separated code; "S1,S2"
     * gives ["Select", name of S1, name of S2]. A null code leaves only "Select".
     */
    private void getSubCategoryName(String getsUB_category) {
        al_subcategory = new ArrayList<>();
        al_subcategory.add("Select");
        if (getsUB_category == null) return;
        // the job keeps its sub category codes comma separated
        if (getsUB_category.contains(",")) {
            String[] subcategory_name = getsUB_category.split(",");
            ArrayList alsubname = new ArrayList<>();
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
        }
        System.out.println("SubcategorySize:-" + al_subcategory.size());
    }

    /**
     * Same for al_product: "P1,P2" gives ["Select", name of P1, name of P2]. A single code adds
     * one name, and null leaves only "Select".
     */
    private void getProductsName(String product) {
        al_product = new ArrayList<>();
        al_product.add("Select");
        if (product == null) return;
        // the job keeps its product codes comma separated
        if (product.contains(",")) {
            String[] prod_name = product.split(",");
            ArrayList alprodname = new ArrayList<>();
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
        }
    }

    /**
     * Keeps the camera output Uri and the photo folder id across a recreation that happens while
     * the camera or gallery is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", outPutfileUri);
        outState.putString("ID", ID);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        outPutfileUri = savedInstanceState.getParcelable("picUri");
        ID = savedInstanceState.getString("ID", ID);
        System.out.println("DevRestoreUri:-" + outPutfileUri);
        // The toast asks for a retry after any restore.
        Toast.makeText(this, "Please click again ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the bitmap in a dialog. Save captures the image view as drawn, stores it through
     * MediaStore and passes it to ImageUploadData. Clear reopens the dialog with the bitmap
     * originally passed in, and close discards it.
     */
    private void showAlertDialog1(final Bitmap b1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View dialogLayout = getLayoutInflater().inflate(R.layout.activity_draw_text_on_img, null);
        dialog.setView(dialogLayout);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final ImageView imageView = dialogLayout.findViewById(R.id.iv_draw);
        ImageView ivclose = dialogLayout.findViewById(R.id.close);
        Button btn_save = dialogLayout.findViewById(R.id.btn_save_photos);
        Button btn_clear = dialogLayout.findViewById(R.id.btn_clear);
        imageView.setImageBitmap(b1);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                Bitmap bitmap = takeScreenShot(imageView);
                Uri tempUri = getImageUri(CreateFormActivity.this, bitmap);
                mArrayUri.add(tempUri);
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
