package com.dalbenor.fms_native.activity.recce;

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
import android.graphics.Color;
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
import android.provider.Settings;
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
import android.view.ViewGroup;
import android.view.Window;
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

public class CreateFormActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * btn_recee opens the picker for the certificate image, which is then shown in rec_iv;
     * btn_submit starts the job's upload; add_form opens a fresh form for another detail of the
     * same job.
     */
    Button btn_recee, btn_submit;
    ImageView rec_iv, iv_back, add_form;
    /**
     * user_code, read from the "usercode" preference, is sent as the user on every save and
     * upload; role_code decides which dashboard opens after a successful final submit.
     */
    String user_code, role_code;
    RelativeLayout rel_rec;
    /**
     * Taken from the required intent extra "job_master". Its id names the storage folder, keys
     * most database calls and is passed on to every screen this one opens.
     */
    JobMaster jobMaster;
    /**
     * The detail row being edited or viewed. It is read from the extras only when source is "edit"
     * or "submitted", so the new-form paths must not touch it; the save, add and delete paths
     * choose between it and db.getLatestJobDetailID() by source for this reason.
     */
    JobDetails jobDetails;
    /**
     * Each picker dialog reassigns this before setting its item listener, and the listener reads
     * its choice back through the field, so it refers to the list of the dialog opened last.
     */
    ListView listView;
    Dialog dlg;
    String client_code;
    Bundle data;
    SharedPreferences sharedPreferences;
    /**
     * Both editors write the same default preferences, so a commit from either is visible to every
     * later getString. editor carries "source"; editor_temp carries the draft fields and
     * "source_1".
     */
    SharedPreferences.Editor editor;
    SharedPreferences.Editor editor_temp;
    /**
     * source is the screen mode ("new", "new_1", "edit", "edit_new" or "submitted"); source_1 is
     * "photo" after a photo picker was opened from this form, and "new" after leaving it.
     */
    String source, source_1;
    DatabaseHelper db;
    /**
     * Category code written by every save. Nothing in this class reassigns it, so the category
     * name chosen in the picker does not change what is stored.
     */
    String cat_ID = "C01", subcat_ID = "", prod_ID = "";

    /**
     * Filled by getPro_cat, getSubCategory and getProducts as id-to-name maps alongside the
     * matching option lists.
     */
    HashMap<String, String> addCategory;
    HashMap<String, String> addSubCategory;
    HashMap<String, String> addProduct;
    /**
     * The category, sub-category and product lists begin with "Select", which the validation
     * treats as nothing chosen. bitmapsImages and bitmap_names are parallel: the same index holds
     * an image and its file name.
     */
    ArrayList al_category, al_subcategory, al_product, al_measurement, bitmapsImages, bitmap_names;
    EditText et_cat, et_sub_cat, et_pro_type, et_type, et_type1, et_width, et_height, et_quan, et_remark;
    Button btn_choose, btn_save;
    RecyclerView recyclerView;
    /**
     * Replaced each time recyclerView() rebuilds the grid.
     */
    ImagesAdapter imagesAdapter;

    Map.Entry pairs;
    Map.Entry pairs1, pairs2;

    /**
     * Request codes that onActivityResult uses to tell which picker or camera returned.
     */
    private static final int CAPTURE_IMAGE = 363;
    private static final int PICK_IMAGE_ONE = 364;
    private static final int PICK_IMAGE_MULTIPLE = 365;
    private static final int PICK_IMAGE_ID1 = 366;


    /**
     * The two visit states. Lower-cased with spaces removed they become the stored status strings,
     * e.g. "Visit Done" becomes "visitdone".
     */
    ArrayList al_visit;
    EditText spn_vs;

    /**
     * Detail id of the form, captured when photos are chosen. It names the folder new photos are
     * saved in.
     */
    String ID = "0";
    /**
     * Request code passed when getLocation asks for the fine location permission.
     */
    private static final int REQUEST_LOCATION = 1;

    LocationManager locationManager;
    /**
     * Last position read by getLocation; both stay 0.0 until a fix is found.
     */
    Double lat = 0.0, longi = 0.0;

    SubmitJobs submitJobs;

    /**
     * File the camera writes into. It goes into the saved instance state so CAPTURE_IMAGE can
     * still read it if the activity is recreated while the camera runs.
     */
    public Uri outPutfileUri;
    /**
     * onPause dismisses this unconditionally, so onCreate gives it a first instance;
     * ImageUploadData replaces it with the dialog it actually shows.
     */
    ProgressDialog AsyncprogressDialog;

    /**
     * Set when the job's final submit is sent; the submit pollers then stop.
     */
    boolean stop = false;
    /**
     * Reads the job and the preferences, binds the views, fills the option lists, then takes one
     * of five branches chosen by source and source_1 to fill the fields. When source is "new" or
     * "edit_new" and source_1 is not "photo", no branch matches and the fields keep their layout
     * defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_form);

        // Permitting everything on the main thread lets the InetAddress.getByName reachability
        // checks, which run on the UI thread here, go ahead instead of being rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The extras must carry "job_master"; every later step reads its id.
        data = getIntent().getExtras();
        jobMaster = data.getParcelable("job_master");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor_temp = sharedPreferences.edit();
        editor = sharedPreferences.edit();
        // Both values can change while the screen lives: onResume and ImagesAdapter re-read
        // "source", and save and the photo button rewrite it.
        source = sharedPreferences.getString("source", "");
        source_1 = sharedPreferences.getString("source_1", "");
        user_code = sharedPreferences.getString("usercode", "");
        role_code = sharedPreferences.getString("role_code", "");
        db = new DatabaseHelper(this);

        System.out.println("DevSource:-" + source + "->" + source_1 + "->" + jobMaster.getcLIENT_CODE() + jobMaster.getpRODUCT_CODE() + jobMaster.getsUB_CATEGORY() + jobMaster.getsUB_CATEGORY());
        addCategory = new HashMap<>();
        addSubCategory = new HashMap<>();
        addProduct = new HashMap<>();
        al_measurement = new ArrayList();
        bitmapsImages = new ArrayList<>();
        bitmap_names = new ArrayList<>();
        al_visit = new ArrayList<>();
        db = new DatabaseHelper(this);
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
        // Turns off nested scrolling on the grid so scroll gestures are not handled by the grid on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        AsyncprogressDialog = new ProgressDialog(getApplicationContext());
        // The first save of a new form inserts the data and later presses update it, which the
        // button label mirrors; save relabels it after the first success.
        if (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("new_1")) {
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


        // Units offered for both width and height; the same list backs both measure pickers.
        al_measurement.add("Feet");
        al_measurement.add("Inch");
        al_measurement.add("CM");
        al_measurement.add("MM");

        al_visit.add("Visit Done");
        al_visit.add("Unsuccessful");

        // getPro_cat fills the category list, and getRecceImg shows any certificate already stored
        // for the job. The two name lookups build the sub-category and product lists from the
        // job's comma-separated codes, and the later branches rebuild them again after filling the
        // fields.
        getPro_cat();
        getRecceImg();
        System.out.println("Devcatsubcat:-" + jobMaster.getsUB_CATEGORY() + "--" + jobMaster.getpRODUCT_CODE());
        if (jobMaster.getsUB_CATEGORY()!= null) {
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
        }
        if (jobMaster.getpRODUCT_CODE()!=null) {
            getProductsName(jobMaster.getpRODUCT_CODE());
        }


        // Submitted: the form is read-only, so every picker listener is removed, the inputs are
        // disabled and the action buttons are hidden; back stays available.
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
            // The submitted detail must come with the extras; its stored codes are turned into
            // names through the database so the fields show names.
            jobDetails = data.getParcelable("job_details");
            System.out.println("DevJobDetails1:-" + jobDetails.getWIDTH() + "--" + jobDetails.getPROD_SUBCATEGORY());
            et_cat.setText(db.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
            et_sub_cat.setText(db.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
            et_pro_type.setText(db.getProductName(jobDetails.getPRODUCT().toString()));
            et_width.setText(jobDetails.getWIDTH());
            et_height.setText(jobDetails.getHEIGHT());
            et_type.setText(jobDetails.getMEASURE_TYPE());
            et_type1.setText(jobDetails.getMEASURE_TYPE1());
            et_quan.setText(jobDetails.getNO_QTY());
            et_remark.setText(jobDetails.getREMARKS());
            // Stored statuses are lower-case with no spaces, so "visitdone" shows as "Visit Done"
            // and any other value as "Unsuccessful".
            if (jobDetails.getSTATUS().equalsIgnoreCase("visitdone")) {
                spn_vs.setText("Visit Done");
            } else {
                spn_vs.setText("Unsuccessful");
            }
            try {
                // The certificate is loaded from the server at a path built from the job id and
                // the stored certificate name; Picasso loads it in the background and fit() sizes
                // it to rec_iv.
                String myUrl = "https://media.example/files/uploads/" + jobDetails.getJOB_SUB_ID() + "/Certificate/" + jobDetails.getRECCE_CERT();
                Picasso.with(this).load(myUrl).fit().into(rec_iv);
                String image = "";
                ArrayList bitmapsImages1 = new ArrayList();
                ArrayList bitmap_names1 = new ArrayList();
                // Throws when offline, falling back to the locally stored images
                InetAddress ipAddr = InetAddress.getByName("www.google.com");
                // Only reached when the lookup above succeeded. The loop keeps the IMG_PATH of the
                // last row returned, a comma-separated list of names; e.g. "a.jpg,b.jpg" yields
                // two grid items.
                List<JobDetails> getImages = db.getImages(jobDetails.getJOB_SUB_ID(), jobDetails.getID());
                if (getImages.size() > 0) {
                    for (int i = 0; i < getImages.size(); i++) {
                        image = getImages.get(i).getIMG_PATH().toString();
                    }
                    String[] items = image.split(",");

                    for (String item : items) {
                        System.out.println("item = " + item);
                        bitmapsImages1.add(item);
                        bitmap_names1.add(item);
                    }
                }

                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(CreateFormActivity.this,
                        LinearLayoutManager.HORIZONTAL, false);

                // Here the grid gets file names, not bitmaps. In submitted mode ImagesAdapter
                // turns each entry into a server URL, and the second list holds the same names for
                // the captions.
                imagesAdapter = new ImagesAdapter(CreateFormActivity.this, bitmapsImages1, bitmap_names1, jobMaster, jobDetails, recyclerView);
                recyclerView.setAdapter(imagesAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(CreateFormActivity.this, 2));
            } catch (UnknownHostException e) {
                getRecceImg();
                System.out.println("DevID:-" + jobDetails.getIMG_PATH() + "-->" + jobMaster.getID());
                recyclerView(jobDetails.getID());
            }
        } else if (source.equalsIgnoreCase("edit") && !source_1.equalsIgnoreCase("photo")) {
            jobDetails = data.getParcelable("job_details");
            System.out.println("DevJobDetails1:-" + jobDetails.getID());
            recyclerView(jobDetails.getID());
            getRecceImg();
            System.out.println("DevJobDetails:-" + jobDetails.getPROD_CATEGORY().toString());
            et_cat.setText(db.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
            et_sub_cat.setText(db.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
            et_pro_type.setText(db.getProductName(jobDetails.getPRODUCT().toString()));
            et_width.setText(jobDetails.getWIDTH());
            et_height.setText(jobDetails.getHEIGHT());
            et_type.setText(jobDetails.getMEASURE_TYPE());
            et_type1.setText(jobDetails.getMEASURE_TYPE1());
            et_quan.setText(jobDetails.getNO_QTY());
            et_remark.setText(jobDetails.getREMARKS());
            // These run after the fields were filled, so a single sub-category code on the job
            // replaces the shown branding type with that code's name.
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        } else if (source.equalsIgnoreCase("edit") && source_1.equalsIgnoreCase("photo")) {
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
            // The draft "ID" is the detail id that the photo button stored, so the grid shows the
            // folder the new photos were written into.
            recyclerView(sharedPreferences.getString("ID", "0"));
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        } else if ((source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1")) && source_1.equalsIgnoreCase("photo")) {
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
            recyclerView(sharedPreferences.getString("ID", "0"));
            getRecceImg();
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        } else if (source.equalsIgnoreCase("new_1")) {
            System.out.println("DevNewRecce1");
            et_cat.setText(db.getCategoryName(jobMaster.getpRODUCT_CATEGORY().toString()));
            et_sub_cat.setText("Select");
            et_pro_type.setText("Select");
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        }
        // While the remarks field is touched, the parent is asked not to take the gesture, so a
        // long remark can scroll inside the field; lifting the finger gives scrolling back to the
        // parent.
        et_remark.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_remark) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for the cursor
                // and its own scrolling.
                return false;
            }
        });

    }

    /**
     * Rebuilds al_subcategory from a comma-separated code list, e.g. "S1,S2" gives "Select",
     * name(S1), name(S2). A null code leaves only "Select". A single code adds its name and also
     * writes it into the branding type field, which the comma case does not do.
     */
    private void getSubCategoryName(String getsUB_category) {
        al_subcategory = new ArrayList();
        al_subcategory.add("Select");
        if (getsUB_category == null) return;

        if(getsUB_category.contains(",")){
            String[] subcategory_name = getsUB_category.split(",");
            ArrayList alsubname = new ArrayList();
            for (int i = 0; i < subcategory_name.length; i++) {
                alsubname.add(subcategory_name[i].toString());
                System.out.println("DevSubName:-" + subcategory_name[i].toString());
            }
            System.out.println("DevSubCategorySize:-" + alsubname.size());
            for (int i = 0; i < alsubname.size(); i++) {
                String name = db.getSubCategoryName(alsubname.get(i).toString());
                al_subcategory.add(name);
                System.out.println("DevSubname;-" + name);
            }
        }else{
            String name = db.getSubCategoryName(getsUB_category);
            al_subcategory.add(name);
            et_sub_cat.setText(name);
        }
        System.out.println("SubcategorySize:-" + al_subcategory.size());
    }

    /**
     * Same as getSubCategoryName for product codes, but it never touches the product field. A null
     * code leaves only "Select".
     */
    private void getProductsName(String product) {
        al_product = new ArrayList();
        al_product.add("Select");
        if (product == null) return;

        if(product.contains(",")){
            String[] prod_name = product.split(",");
            ArrayList alprodname = new ArrayList();
            for (int i = 0; i < prod_name.length; i++) {
                alprodname.add(prod_name[i].toString());
                System.out.println("DevProdName:-" + prod_name[i].toString());
            }

            for (int i = 0; i < alprodname.size(); i++) {
                String name = db.getProductName(alprodname.get(i).toString());
                al_product.add(name);
                System.out.println("DevProdname;-" + name);
            }
        }else{
            String name = db.getProductName(product);
            al_product.add(name);
        }
    }

    /**
     * Shows the job's stored certificate in rec_iv. For a submitted job whose certificate name
     * contains "M", the folder id is the part before "_RecceCert"; saveRecceImage names the file
     * <masterId>_RecceCert.jpg, so "M7_RecceCert.jpg" gives "M7". Otherwise the job master's id
     * names the folder.
     */
    private void getRecceImg() {
        String job_master_id = "";
        if (source.equalsIgnoreCase("submitted")) {
            jobDetails = data.getParcelable("job_details");
            if (jobDetails.getRECCE_CERT().contains("M")) {
                String[] str_recc = jobDetails.getRECCE_CERT().toString().split("_RecceCert");
                System.out.println("DevRecce:-" + str_recc[0].toString());
                job_master_id = str_recc[0].toString();
            } else {
                job_master_id = jobMaster.getID();
            }
        } else {
            job_master_id = jobMaster.getID();
        }

        File folder1, file1;

        FileInputStream in = null;
        BufferedInputStream buf;
        byte[] bMapArray;
        String name;
        Bitmap bMap;

        // folder1 and file1 name the same directory. listFiles is read before the existence check,
        // and the loop only runs when the folder exists.
        folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/Certificate");
        file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/Certificate");
        File[] list1 = file1.listFiles();
        if (folder1.exists()) {
            // Every file in the folder is decoded and set into rec_iv in turn, so the one listed
            // last is what stays shown.
            for (File f1 : list1) {
                name = f1.getName();
                System.out.println("AcmeDevNameNot123:-" + name);

                try {

                    in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/Certificate/" + name);
                    System.out.println("DevRecceCert1");
                } catch (FileNotFoundException e) {
                    System.out.println("Exception file not found:-" + e);
                    System.out.println("DevRecceCert2");
                }

                buf = new BufferedInputStream(in);
                bMapArray = new byte[0];
                try {
                    System.out.println("DevRecceCert3");
                    // available() on a local file stream gives the bytes left in the file, so the
                    // array is sized for the whole file to be read in one call.
                    bMapArray = new byte[buf.available()];
                } catch (IOException e) {
                    System.out.println("DevRecceCert4");
                    System.out.println("Exception INPUT OUTPUT:-" + e);
                }
                try {
                    buf.read(bMapArray);
                    System.out.println("DevRecceCert5");
                } catch (IOException e) {
                    System.out.println("Exception INPUT OUTPUT1:-" + e);
                    e.printStackTrace();
                    System.out.println("DevRecceCert5");
                }
                bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                System.out.println("DevRecceCert6:-" + bMap);
                rec_iv.setImageBitmap(bMap);
                System.out.println("DevRecceCert7");
            }
        }

    }

    /**
     * Fills al_category with "Select" and only those database categories named "Signange",
     * compared case-insensitively, and records each id and name in addCategory.
     */
    private void getPro_cat() {
        List<ProCatDetail> getCategory = db.getCategory();
        al_category = new ArrayList();
        al_category.add("Select");
        if (getCategory.size() > 0) {
            for (int i = 0; i < getCategory.size(); i++) {
                if (getCategory.get(i).getCATEGORYNAME().equalsIgnoreCase("Signange")) {
                    String PRODCATEGORYID = getCategory.get(i).getCATEGORYID();
                    String CATEGORYNAME = getCategory.get(i).getCATEGORYNAME();
                    addCategory.put(PRODCATEGORYID, CATEGORYNAME);
                    al_category.add(CATEGORYNAME);
                }
            }
        }
    }

    /**
     * Dispatches every click by view id. Each picker opens a dialog over the matching option list,
     * and save, add, back and submit carry out the form's actions.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Width unit picker; choosing an item writes it into the field and closes the dialog.
            // Validation rejects the text "Select", so a unit must be picked.
            case R.id.spn_type:
                final Dialog dialog4 = new Dialog(CreateFormActivity.this);
                dialog4.setContentView(R.layout.list);
                listView = (ListView) dialog4.findViewById(R.id.list);
                dialog4.show();
                ArrayAdapter<String> adapter4 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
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
                final Dialog dialog5 = new Dialog(CreateFormActivity.this);
                dialog5.setContentView(R.layout.list);
                listView = (ListView) dialog5.findViewById(R.id.list);
                dialog5.show();
                ArrayAdapter<String> adapter5 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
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
            // Category picker; choosing clears any error shown on the field.
            case R.id.spn_cat:
                final Dialog dialog3 = new Dialog(CreateFormActivity.this);
                dialog3.setContentView(R.layout.list);
                listView = (ListView) dialog3.findViewById(R.id.list);
                dialog3.show();
                ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_category);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_cat.setText(value);
                        et_cat.setError(null);
                        dialog3.cancel();
                    }
                });
                break;
             // Visit status picker. The choice is written to the database right away, keyed by the
             // job master id, as "visitdone" or "unsuccessful". Unsuccessful hides the add-form
             // button, so no further detail can be added for that job.
             case R.id.spn_vs:
                 final Dialog dialog_vs = new Dialog(CreateFormActivity.this);
                 dialog_vs.setContentView(R.layout.list);
                 listView = (ListView) dialog_vs.findViewById(R.id.list);
                 dialog_vs.show();
                 ArrayAdapter<String> adaptervs = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_visit);
                 listView.setAdapter(adaptervs);
                 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                     @Override
                     public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                         int itemPosition = position;
                         String value = (String) listView.getItemAtPosition(itemPosition);
                         spn_vs.setText(value);
                         db.updateStatus(jobMaster.getID(), spn_vs.getText().toString().toLowerCase().replace(" ", ""));
                         if(value.equalsIgnoreCase("unsuccessful")){
                             add_form.setVisibility(View.GONE);
                         }else{
                             add_form.setVisibility(View.VISIBLE);
                         }
                         dialog_vs.cancel();
                     }
                 });
                 break;
            // Branding type picker. After a choice the product list is rebuilt from the job's
            // product codes, keeping only those that the chosen sub-category lists in the product
            // master.
            case R.id.spn_sub_cat:
                final Dialog dialog1 = new Dialog(CreateFormActivity.this);
                dialog1.setContentView(R.layout.list);
                listView = (ListView) dialog1.findViewById(R.id.list);
                dialog1.show();
                ArrayAdapter<String> adapter1 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_subcategory);
                listView.setAdapter(adapter1);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_sub_cat.setText(value);
                        et_sub_cat.setError(null);
                        // The chosen name is mapped back to its code, which drives the product
                        // filter below.
                        String subcatcode = db.getSubCategoryCode(value);
                        System.out.println("DevProduct:-" + jobMaster.getpRODUCT_CODE() + "--" + subcatcode);
                        String product = jobMaster.getpRODUCT_CODE();
                        al_product = new ArrayList();
                        al_product.add("Select");
                        // Worked case: job codes "P1,P2,P3" and a master list for the sub-category
                        // of P2, P3, P9 give "Select", name(P2), name(P3), in the master list's
                        // order. A single job code skips the filter and adds that product alone; a
                        // null code leaves only "Select".
                        if(product != null && product.contains(",")){
                            String[] prod_code = product.split(",");
                            ArrayList alprodcode = new ArrayList();
                            ArrayList alfinalprod = new ArrayList();
                            for (int i = 0; i < prod_code.length; i++) {
                                alprodcode.add(prod_code[i].toString());
                                System.out.println("DevProdCode:-" + prod_code[i].toString());
                            }
                            System.out.println("DevProdCode:-" + alprodcode);
                            ArrayList al_getallprod = db.getProductMaster(subcatcode);
                            System.out.println("Devallsub:-" + al_getallprod);
                            for (int i = 0; i < al_getallprod.size(); i++) {
                                if(alprodcode.contains(al_getallprod.get(i).toString())){
                                    alfinalprod.add(al_getallprod.get(i).toString());
                                }
                            }

                            for (int i = 0; i < alfinalprod.size(); i++) {
                                String name = db.getProductName(alfinalprod.get(i).toString());
                                al_product.add(name);
                                System.out.println("DevProdname;-" + name);
                            }
                        }else if (product != null) {
                            String name = db.getProductName(product);
                            al_product.add(name);
                        }
                        dialog1.cancel();
                    }
                });
                break;
            // The product list depends on the chosen branding type, so the picker only opens once
            // one is set; otherwise a toast asks for it.
            case R.id.spn_pro_type:
                if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                    Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    final Dialog dialog2 = new Dialog(CreateFormActivity.this);
                    dialog2.setContentView(R.layout.list);
                    listView = (ListView) dialog2.findViewById(R.id.list);
                    dialog2.show();

                    try {
                        ArrayAdapter<String> adapter2 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_product);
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
                            // prod_ID follows the product shown; save and submit look the code up
                            // again from the field text anyway.
                            prod_ID = db.getProductCode(et_pro_type.getText().toString());
                            dialog2.cancel();
                        }
                    });
                }
                break;

            case R.id.btn_choose_photos:
                // The form's detail id (the edited form's, else the latest) names the folder the
                // picked photos are saved under. It is stored as draft "ID" so the grid can reload
                // them when the screen returns.
                ID = source.equalsIgnoreCase("edit") ? jobDetails.getID() : db.getLatestJobDetailID();
                // source is written back unchanged so the mode survives if the screen is created
                // again after the picker; "edit_new" is not written here.
                if (source.equalsIgnoreCase("new")) {
                    editor.putString("source", "new");
                    editor.commit();
                } else if (source.equalsIgnoreCase("edit")) {
                    editor.putString("source", "edit");
                    editor.commit();
                } else if (source.equalsIgnoreCase("new_1")) {
                    editor.putString("source", "new_1");
                    editor.commit();
                }
                // source_1 "photo" tells onCreate to restore these draft fields rather than
                // reading the database, should the screen be created again after the picker.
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
                editor_temp.putString("ID", ID);

                editor_temp.commit();
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("Add Photo!");
                builder1.setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            // The camera writes its full-size picture to MyPhoto.jpg at the root
                            // of external storage, and CAPTURE_IMAGE reads it back from
                            // outPutfileUri; each capture overwrites the same file.
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File f = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                            outPutfileUri = Uri.fromFile(f);
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                            startActivityForResult(intent1, CAPTURE_IMAGE);
                        } else if (options[item].equals("Choose from Gallery")) {
                            // Several images may be chosen at once; they then arrive as ClipData,
                            // which PICK_IMAGE_MULTIPLE handles.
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
                builder1.show();
                break;

            // Saves the form into the local database. A new-style form writes into the row
            // returned by getLatestJobDetailID, while an edited form writes into its own detail
            // id; for any other source id1 stays "".
            case R.id.btn_save:
                String id1 = "";
                if (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1")) {
                    id1 = db.getLatestJobDetailID();
                } else if (source.equalsIgnoreCase("edit")) {
                    id1 = jobDetails.getID();
                }

                System.out.println("DevId:-" + id1 +"--"+db.getRecceImageCount(id1, jobMaster.getID()));
                // An unsuccessful visit on an added form only needs a branding type and a product;
                // measurements, quantity and photos are not checked on this path.
                if (spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") && source.equalsIgnoreCase("new_1")) {
                    if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }  else {
                        String rec_cert = "";
                        // rec_cert stays "" when the job has no certificate recorded; otherwise
                        // the stored value is written into the detail row.
                        if (!TextUtils.isEmpty(db.getRecertCount(jobMaster.getID()))) {
                            rec_cert = db.getRecertCount(jobMaster.getID());
                        }
                        // Codes are looked up again from the names shown, so a name the database
                        // does not know yields whatever getSubCategoryCode or getProductCode
                        // return for it.
                        subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
                        prod_ID = db.getProductCode(et_pro_type.getText().toString());
                        if (source.equalsIgnoreCase("edit")) {
                            System.out.println("DevUpdate:-" + jobDetails.getID() + "--" + user_code +
                                    "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() +
                                    "------" + et_remark.getText().toString() + "------" + user_code);
                            // Update of the edited row with the status "Updated". The visit status
                            // slot gets the picker text lower-cased without spaces, e.g.
                            // "unsuccessful".
                            db.updateJobDetails(jobDetails.getID(), user_code, jobMaster.getID(), cat_ID, subcat_ID,
                                    prod_ID, et_width.getText().toString(), et_height.getText().toString(),
                                    et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(),
                                    rec_cert, spn_vs.getText().toString().toLowerCase().replace(" ",""), et_remark.getText().toString(), "", "", user_code, "Updated", "");
                            // The detail's image rows take the same status as the form.
                            db.updatereccimg(jobMaster.getID(), id1, "Updated" );
                            Toast toast = Toast.makeText(this, "Form updated Successfully!!1", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                            toastMessage.setTextColor(Color.GREEN);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            // Dropping source_1 means a later recreation of the screen loads the
                            // stored record, not the stale draft.
                            editor_temp.remove("source_1").commit();
                        } else {
                            System.out.println("DevInsert:-" + user_code +
                                    "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() +
                                    "------" + et_remark.getText().toString() + "------" + user_code);
                            // First save of a new form, writing into the latest detail row with
                            // the status "Saved".
                            db.updateJobDetails(id1, user_code, jobMaster.getID(), cat_ID,
                                    subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(),
                                    et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert, spn_vs.getText().toString().toLowerCase().replace(" ",""),
                                    et_remark.getText().toString(), "", "", user_code, "Saved", "");
                            db.updatereccimg(jobMaster.getID(), id1, "Saved" );
                            Toast toast = Toast.makeText(this, "Data Save Successfully!!1", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                            toastMessage.setTextColor(Color.GREEN);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            // After the first save the mode becomes "edit_new", which still
                            // resolves to the latest detail id, so further presses keep updating
                            // the same row.
                            btn_save.setText("UPDATE");
                            editor.putString("source", "edit_new");
                            editor.commit();
                            if (sharedPreferences.getString("source", "").equalsIgnoreCase("new")) {
                                editor_temp.clear();
                            }
                        }
                    }
                } else if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                    Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                    Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                    Toast toast = Toast.makeText(this, "Please Enter Width", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                    Toast toast = Toast.makeText(this, "Please Enter Height", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                    Toast toast = Toast.makeText(this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                    Toast toast = Toast.makeText(this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                    Toast toast = Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (db.getRecceImageCount(id1, jobMaster.getID()) == 0){
                    Toast toast = Toast.makeText(this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Full save; the same flow as the unsuccessful branch, but the visit status
                    // slot is passed an empty string.
                    String rec_cert = "";
                    if (!TextUtils.isEmpty(db.getRecertCount(jobMaster.getID()))) {
                        rec_cert = db.getRecertCount(jobMaster.getID());
                    }
                    subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
                    prod_ID = db.getProductCode(et_pro_type.getText().toString());
                    // Same update or insert split as above, keyed by source.
                    if (source.equalsIgnoreCase("edit")) {
                        System.out.println("DevUpdate:-" + jobDetails.getID() + "--" + user_code +
                                "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() +
                                "------" + et_remark.getText().toString() + "------" + user_code);
                        db.updateJobDetails(jobDetails.getID(), user_code, jobMaster.getID(), cat_ID,
                                subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(),
                                et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(),
                                rec_cert, "", et_remark.getText().toString(), "", "", user_code, "Updated", "");

                        db.updatereccimg(jobMaster.getID(), id1, "Updated" );
                        Toast toast = Toast.makeText(this, "Form updated Successfully!!1", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        editor_temp.remove("source_1").commit();
                    } else {
                        System.out.println("DevInsert:-" + user_code +
                                "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() +
                                "------" + et_remark.getText().toString() + "------" + user_code);
                        db.updateJobDetails(id1, user_code, jobMaster.getID(), cat_ID,
                                subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(),
                                et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert,
                                "", et_remark.getText().toString(), "", "", user_code, "Saved", "");

                        db.updatereccimg(jobMaster.getID(), id1, "Saved" );
                        Toast toast = Toast.makeText(this, "Data Save Successfully!!1", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        btn_save.setText("UPDATE");
                        editor.putString("source", "edit_new");
                        editor.commit();
                        if (sharedPreferences.getString("source", "").equalsIgnoreCase("new")) {
                            editor_temp.clear();
                        }
                    }

                }
                break;
            // A submitted job leaves straight away. Otherwise leaving asks first, because fields
            // that were not saved are lost.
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
                                    // Resetting source to "new" and source_1 to "new" makes the
                                    // next opening of this screen start without the draft.
                                    editor.putString("source", "new");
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
                }
                break;
            // Opens a blank form for another detail of the same job, but only after this one was
            // saved and has images in the grid.
            case R.id.add_form:
                // The same source groups as save choose the detail id; the photo cases below name
                // the same ids as the first two.
                String id4 = db.getLatestJobDetailID();
                System.out.println("DevSource1:-" + source + "__" + source_1);
                if (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1")) {
                    id4 = db.getLatestJobDetailID();
                } else if (source.equalsIgnoreCase("edit")) {
                    id4 = jobDetails.getID();
                } else if ((source_1.equalsIgnoreCase("photo")) && (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1"))) {
                    id4 = db.getLatestJobDetailID();
                } else if ((source_1.equalsIgnoreCase("photo")) && (source.equalsIgnoreCase("edit"))) {
                    id4 = jobDetails.getID();
                }

                // An empty status means the detail was never saved.
                String form_stat1 = db.getFormStatus(id4, jobMaster.getID());
                System.out.println("DevId:-" + id4 + "-" + jobMaster.getID() + "-" + form_stat1);
                if (TextUtils.isEmpty(form_stat1)) {
                    Toast toast = Toast.makeText(this, "Please fill and save all data", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else if (recyclerView.getChildCount() == 0) {
                    Toast toast = Toast.makeText(this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // A new form id is recorded for the job before the screen restarts itself in
                    // "new" mode.
                    db.insertFormId(user_code, jobMaster.getID());
                    Intent i = new Intent(CreateFormActivity.this, CreateFormActivity.class);
                    i.putExtra("job_master", jobMaster);
                    editor.putString("source", "new");
                    editor_temp.putString("source_1", "new");
                    editor.commit();
                    editor_temp.commit();
                    startActivity(i);
                    killActivity();
                }
                break;
            // Certificate picker; the result goes to LoadImageDataTask, which shows it and saves
            // it as the job's certificate.
            case R.id.btn_recee:
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent1, "Select Picture"), PICK_IMAGE_ID1);
                break;

            // Stores the same draft as the photo button, without opening a picker.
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
                editor_temp.putString("ID", ID);
                editor_temp.commit();
                break;
            // With GPS off, buildAlertMessageNoGps asks the user, and its "No" still submits; with
            // GPS on, the location is read and the data submitted at once.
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
     * Validates the form for its visit state, records the location, marks the job Done locally,
     * then uploads when the network answers; when the lookup fails, the job stays Done locally and
     * the job list reopens.
     */
    private void submitData() {
        getLocation();
        String jsonstring = getLocation();
        // getLocation returns two Doubles joined by a comma, and Double.toString never uses a
        // comma, so the split gives two parts: "12.5,77.25" gives "12.5" and "77.25". Without a
        // fix both parts are "0".
        String[] separated = jsonstring.split(",");
        String latitude = separated[0];
        String longitude = separated[1];

        // The location is stored for the job; submitjobs reads it back per job, with a null read
        // sent as "".
        db.updateLatLong(jobMaster.getID(), latitude, longitude);
        String id5 = "";
        if (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1")) {
            id5 = db.getLatestJobDetailID();
        } else if (source.equalsIgnoreCase("edit")) {
            id5 = jobDetails.getID();
        } else if ((source_1.equalsIgnoreCase("photo")) && (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1"))) {
            id5 = db.getLatestJobDetailID();
        } else if ((source_1.equalsIgnoreCase("photo")) && (source.equalsIgnoreCase("edit"))) {
            id5 = jobDetails.getID();
        }
        // An empty form status means this detail was never saved.
        String form_stat2 = db.getFormStatus(id5, jobMaster.getID());
        System.out.println("DevId:-" + id5 + "-" + jobMaster.getID() + "-" + form_stat2);
        // An unsuccessful visit on an added form needs a branding type, a product and a saved
        // form, and nothing else.
        if (spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") && source.equalsIgnoreCase("new_1")) {
            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(form_stat2)) {
                Toast toast = Toast.makeText(this, "Please Save data", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
                prod_ID = db.getProductCode(et_pro_type.getText().toString());
                // Marks the visit unsuccessful and both statuses Done before any network call, so
                // the local record changes even if the upload never happens.
                db.updateStatus(jobMaster.getID(), "unsuccessful", db.getRecertCount(jobMaster.getID()).toString(), "Done", "Done");
                db.updateJobMasterStatus(jobMaster.getID(), "Done");
                // The name lookup is the reachability test. Any exception, including one thrown
                // while submitjobs starts its requests, leads to the job list with the modes
                // reset.
                try {
                    InetAddress ipAddr = InetAddress.getByName("www.google.com");
                    submitjobs(user_code, jobMaster.getID());
                } catch (Exception e) {
                    Intent i = new Intent(CreateFormActivity.this, RecceJobActivity.class);
                    editor.putString("client_code", jobMaster.getcLIENT_CODE());
                    editor.putString("source", "new");
                    editor_temp.putString("source_1", "new");
                    editor.commit();
                    editor_temp.commit();
                    startActivity(i);
                    killActivity();
                }
            }
        } else if (spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") && !source.equalsIgnoreCase("new_1")) {
            db.updateStatus(jobMaster.getID(), "unsuccessful", db.getRecertCount(jobMaster.getID()).toString(), "Done", "Done");
            db.updateJobMasterStatus(jobMaster.getID(), "Done");
            try {
                InetAddress ipAddr = InetAddress.getByName("www.google.com");
                submitjobs(user_code, jobMaster.getID());
            } catch (Exception e) {
                Intent i = new Intent(CreateFormActivity.this, RecceJobActivity.class);
                editor.putString("client_code", jobMaster.getcLIENT_CODE());
                editor.putString("source", "new");
                editor_temp.putString("source_1", "new");
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                killActivity();
            }
        } else if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
            Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
            Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(et_width.getText().toString())) {
            Toast toast = Toast.makeText(this, "Please Enter Width", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else if (TextUtils.isEmpty(et_height.getText().toString())) {
            Toast toast = Toast.makeText(this, "Please Enter Height", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
            Toast toast = Toast.makeText(this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
            Toast toast = Toast.makeText(this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
            Toast toast = Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(form_stat2)) {
            Toast toast = Toast.makeText(this, "Please Fill and Save all data", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (db.getRecceImageCount(id5, jobMaster.getID()) == 0){
            Toast toast = Toast.makeText(this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(db.getRecertCount(jobMaster.getID()))) {
            Toast toast = Toast.makeText(this, "Please Choose Recce Certificate", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.GREEN);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // All of the job's details are set to "visitdone" with the certificate value before
            // the job master is marked Done.
            db.updateJobDetailsStatus("visitdone", db.getRecertCount(jobMaster.getID()).toString(), jobMaster.getID().toString());
            db.updateJobMasterStatus(jobMaster.getID(), "Done");
            subcat_ID = db.getSubCategoryCode(et_sub_cat.getText().toString());
            prod_ID = db.getProductCode(et_pro_type.getText().toString());
            try {
                InetAddress ipAddr = InetAddress.getByName("www.google.com");

                submitjobs(user_code, jobMaster.getID());
            } catch (Exception e) {
                Intent i = new Intent(CreateFormActivity.this, RecceJobActivity.class);
                editor.putString("client_code", jobMaster.getcLIENT_CODE());
                editor.putString("source", "new");
                editor_temp.putString("source_1", "new");
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                killActivity();
            }
        }
    }

    /**
     * Sends each stored detail row of this user and job as its own request. Each enqueue returns
     * at once, so the rows upload side by side and their callbacks arrive in any order. The local
     * list shadows the jobDetails field and each ID shadows the ID field.
     */
    private void submitjobs(String user_code, String id) {

        List<JobDetails> jobDetails = db.getJobDetails(user_code, id);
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
                // The location is read per job and sent as "" when none was stored.
                String LATITUDE = db.getLatitude(user_code, JOB_SUB_ID);
                String LONGITUDE = db.getLongitude(user_code, JOB_SUB_ID);
                System.out.println("DevLatLong:-" + LATITUDE + LONGITUDE);
                if (LATITUDE == null) {
                    LATITUDE = "";
                }
                if (LONGITUDE == null) {
                    LONGITUDE = "";
                }

                String JOB_ADDRS = jobMaster.getJOBADDR();
                submitRecceJobDetails(ID, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY,
                        RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, user_code, JOB_ADDRS);
            }
        }
    }

    /**
     * Posts one detail row. When the server replies success "1", it uploads the certificate, then
     * each of the row's images, and starts the poller that leads to submitFinalCase.
     */
    private void submitRecceJobDetails(final String ID, final String JOB_SUB_ID, String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY,
                                       String PRODUCT_NAME, String WIDTH, String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY,
                                       final String RECCE_CERT, String STATUS, String REMARKS, final String LATITUDE, final String LONGITUDE, String USER_CODE, final String JOBADDRS) {
        System.out.println("SubmitJob4");
        // Each detail row opens its own progress dialog, dismissed when its reply arrives.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<SuccessMessage> insertJobDetails = APIClient.getInstance().insertJobDetails(JOB_SUB_ID, PRODUCT_CATEGORY, PRODUCT_SUBCATEGORY, PRODUCT_NAME, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY,
                RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, USER_CODE);
        insertJobDetails.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob5");
                    SuccessMessage successMessage = response.body();
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("DevSub1");
                        System.out.println("SubmitJob6");
                        // The server's id for the inserted row; each image record of this row is
                        // filed under it.
                        final String latest_id = successMessage.getINSERTED_ID().toString();
                        // The certificate is uploaded once for every accepted detail row, each
                        // time from the job's Certificate folder.
                        uploadRecceCert(JOB_SUB_ID, ID, RECCE_CERT);
                        System.out.println("Dev:--" + JOB_SUB_ID + "--" + ID);
                        System.out.println("SubmitJob16");
                        List<RecceImagesDetails> recceImagesDetailsList = db.getRecceImages(user_code, JOB_SUB_ID, ID);

                        // The visit status is the row's stored one, which submitData has set
                        // ("visitdone" or "unsuccessful"); a form opened for editing shows none.
                        if(STATUS.equalsIgnoreCase("visitdone")){
                            // With no image rows, a visit-done row starts no poller of its own.
                            if (recceImagesDetailsList.size() > 0) {
                                System.out.println("SubmitJob17");
                                System.out.println("DevSub7");
                                for (int i1 = 0; i1 < recceImagesDetailsList.size(); i1++) {
                                    System.out.println("SubmitJob18");
                                    String img_path = recceImagesDetailsList.get(i1).getIMG_PATH();
                                    String id = recceImagesDetailsList.get(i1).getJOB_DETAILS_ID();
                                    System.out.println("DevImagepath=" + img_path);
                                    // Two requests per image: imagePush sends the file content and
                                    // marks the row Uploaded on success, while submitRecceImages
                                    // files the name under the server's detail id.
                                    uploadNormalImages(JOB_SUB_ID, id, img_path);
                                    submitRecceImages(latest_id, JOB_SUB_ID, img_path);
                                }
                                // Polls every second, while this screen is not finishing, until
                                // all details and images are uploaded and the final submit is sent
                                final Handler handler = new Handler(Looper.getMainLooper());
                                final Runnable r = new Runnable() {
                                    public void run() {
                                        submitFinalCase(JOB_SUB_ID,LATITUDE,LONGITUDE, JOBADDRS);
                                        if (!stop && !isFinishing()) handler.postDelayed(this, 1000);
                                    }
                                };
                                handler.postDelayed(r, 1000);

                            }

                        }else{
                            if (recceImagesDetailsList.size() > 0) {
                                System.out.println("SubmitJob17");
                                System.out.println("DevSub7");
                                for (int i1 = 0; i1 < recceImagesDetailsList.size(); i1++) {
                                    System.out.println("SubmitJob18");
                                    String img_path = recceImagesDetailsList.get(i1).getIMG_PATH();
                                    String id = recceImagesDetailsList.get(i1).getJOB_DETAILS_ID();
                                    System.out.println("DevImagepath=" + img_path);
                                    uploadNormalImages(JOB_SUB_ID, id, img_path);
                                    submitRecceImages(latest_id, JOB_SUB_ID, img_path);
                                }
                            }
                            // An unsuccessful visit, with or without images, reaches the final
                            // submit through the same one-second polling.
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final Runnable r = new Runnable() {
                                public void run() {
                                    submitFinalCase(JOB_SUB_ID,LATITUDE,LONGITUDE, JOBADDRS);
                                    if (!stop && !isFinishing()) handler.postDelayed(this, 1000);
                                }
                            };
                            handler.postDelayed(r, 1000);
                        }
                    }
                }
            }

            // A failed row shows a toast and starts no poller.
            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(CreateFormActivity.this, "Something went wrong - I!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Final submit for the job. It runs only when the database reports no pending detail ids or
     * images for it and the form status is not yet Uploaded, and once: it sets stop, which ends
     * every poller.
     */
    private void submitFinalCase(final String JOB_SUB_ID, String LATITUDE, String LONGITUDE, String JOB_ADDRS) {
        System.out.println("SubmitJob24");
        // Status of the job's form by job id alone; "Uploaded" means the final submit already went
        // through.
        String form_stat = db.getFormStatus(JOB_SUB_ID);
        System.out.println("DevSubmit 1:-" + JOB_SUB_ID + LATITUDE + LONGITUDE + JOB_ADDRS + "--" + db.getJobDetailsIdCount(JOB_SUB_ID) + "--" + db.getRecceImagesCount(JOB_SUB_ID));
        // Both counts come from the database; they reach zero as the upload callbacks record each
        // detail and image as uploaded.
        if (!stop && db.getJobDetailsIdCount(JOB_SUB_ID) == 0 && db.getRecceImagesCount(JOB_SUB_ID) == 0 && !form_stat.equalsIgnoreCase("Uploaded")) {
            // stop is set before the request goes out, so later ticks of any poller skip this
            // method while the request is in flight.
            stop = true;
            System.out.println("SubmitJob25");
            final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
            progressDialog.show();
            // "Recce_submit" is the action name sent with the final submit, along with the user,
            // job, location and job address.
            Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitJobs(user_code, JOB_SUB_ID, LATITUDE, LONGITUDE, JOB_ADDRS, "Recce_submit");
            submit_jobs.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        System.out.println("SubmitJob26");
                        final SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                            System.out.println("SubmitJob27z");
                            // On success the job master, its visit status with certificate, and
                            // its details are all marked Uploaded, so a later poller tick would
                            // also see the "Uploaded" form status.
                            db.updateJobMasterStatus(JOB_SUB_ID, "Uploaded");
                            // The stored visit status follows the picker shown on screen:
                            // "unsuccessful" when it reads Unsuccessful, else "visitdone".
                            db.updateStatus(jobMaster.getID(), spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") ? "unsuccessful" : "visitdone", db.getRecertCount(jobMaster.getID()).toString(), "Uploaded", "Uploaded");
                            db.updateJobDetailsStatus(JOB_SUB_ID, "Uploaded");
                            CreateFormActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(CreateFormActivity.this, "Job Submitted Successfully", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                    toastMessage.setTextColor(Color.GREEN);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            });
                            // Users with role "FabricRECCE" go to their own dashboard; everyone
                            // else goes to DashBoardActivity.
                            if(role_code.equalsIgnoreCase("FabricRECCE")){
                                Intent i = new Intent(CreateFormActivity.this, DashBoardActivityFR.class);
                                startActivity(i);
                                killActivity();
                            }else{
                                Intent i = new Intent(CreateFormActivity.this, DashBoardActivity.class);
                                startActivity(i);
                                killActivity();
                            }
                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                            CreateFormActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(CreateFormActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT);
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

                // A transport failure also leaves stop set; the final submit is not sent again
                // from this screen.
                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    progressDialog.dismiss();
                    CreateFormActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(CreateFormActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT);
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
     * Asks the server for its latest ids and, for each one returned, files every stored image of
     * detail ID for this job under that id.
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
                                List<RecceImagesDetails> recceImagesDetailsList = db.getRecceImages(user_code, JOB_SUB_ID, ID);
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
     * Files one image name under the server's detail id. Success is only logged; the local row is
     * marked Uploaded by imagePush, not here.
     */
    private void submitRecceImages(String id, String job_sub_id, String img_path) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading data...");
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
                CreateFormActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CreateFormActivity.this, "Something went wrong - III!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Rebuilds al_product from the product master for a category and sub-category, starting with
     * "Select", and records id and name in addProduct.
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
                String HSNCODE = productMaster.get(i).getHSNCODE();
                String CGST = productMaster.get(i).getCGST();
                String SGST = productMaster.get(i).getSGST();
                String IGST = productMaster.get(i).getIGST();
                String ACTIVEFLAG = productMaster.get(i).getACTIVEFLAG();
                String CREATEDBY = productMaster.get(i).getCREATEDBY();
                String CREATEDDATE = productMaster.get(i).getCREATEDDATE();
                al_product.add(PRODUCT_NAME);
                addProduct.put(PRODUCT_ID, PRODUCT_NAME);
                System.out.println("DevProduct:-" + PRODUCT_NAME + PRODUCT_ID);
            }
        }
    }

    /**
     * Rebuilds al_subcategory from the database for a category code, starting with "Select", and
     * records id and name in addSubCategory.
     */
    private void getSubCategory(String code) {
        List<ProSubCatDetail> proSubCatDetails = db.getSubCategory(code);
        al_subcategory = new ArrayList<>();
        al_subcategory.add("Select");
        if (proSubCatDetails.size() > 0) {
            for (int i = 0; i < proSubCatDetails.size(); i++) {
                String SUBCATEGORY_ID = proSubCatDetails.get(i).getSUBCATEGORYID();
                String CATEGORY_ID = proSubCatDetails.get(i).getCATEGORYID();
                String SUBCATEGORY_NAME = proSubCatDetails.get(i).getSUBCATEGORYNAME();
                String CREATEDBY = proSubCatDetails.get(i).getCREATEDBY();
                String CREATEDDATE = proSubCatDetails.get(i).getCREATEDDATE();
                addSubCategory.put(SUBCATEGORY_ID, SUBCATEGORY_NAME);
                al_subcategory.add(SUBCATEGORY_NAME);
            }
        }
    }

    /**
     * Routes each returned picker or camera result by request code. Single images go to the
     * preview dialog first; batches and the certificate go straight to background tasks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);
        switch (requestCode) {

            // The camera returns no image data when EXTRA_OUTPUT is set, so the picture is read
            // from the file named by outPutfileUri.
            case CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {

                    String uri = outPutfileUri.toString();
                    Log.e("uri-:", uri);
                    if (uri == null) {
                        System.out.println("DevImageUri:-1");
                        Toast.makeText(this, "Photo not saved, Please click again", Toast.LENGTH_SHORT).show();
                    } else {
                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), outPutfileUri);
                            showAlertDialog1(bitmap);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
            // Uses the small bitmap in the "data" extra, saved into MediaStore to get a URI for
            // ImageUploadData; any failure shows "Image not clicked".
            case PICK_IMAGE_ONE:
                try {
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    Bitmap bitmap = (Bitmap) imageData.getExtras().get("data");
                    Uri uri1 = getImageUri(CreateFormActivity.this, bitmap);
                    mArrayUri.add(uri1);
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                    uploadImage.execute();
                    System.out.println("DevImage1:-" + uri1);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(this, "Image not clicked", Toast.LENGTH_SHORT);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case PICK_IMAGE_MULTIPLE:
                // Multiple images arrive as ClipData and a single one as getData(), depending on
                // the picker app, so both are handled.
                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != imageData) {
                    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
                    ArrayList<String> imagesEncodedList = new ArrayList<String>();
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    if (imageData.getClipData() != null) {
                        ClipData mClipData = imageData.getClipData();
                        System.out.println("DevmClipDataSize:-" + mClipData.getItemCount() + "--" + mClipData.getDescription());
                        // One item in ClipData goes to the preview dialog like a single pick.
                        if (mClipData.getItemCount() == 1) {
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri mImageUri = item.getUri();
                                try {
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageUri);
                                    showAlertDialog1(bitmap);
                                } catch (FileNotFoundException e) {

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else if (mClipData.getItemCount() > 1) {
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
                                Toast.makeText(this, "Exception:-" + e, Toast.LENGTH_SHORT).show();
                            }
                            System.out.println("DevImageEncodedListSize:-" + imagesEncodedList.size());
                            Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                        }
                    } else {
                        if (imageData.getData() != null) {
                            Uri mImageUri = imageData.getData();
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageUri);
                                showAlertDialog1(bitmap);
                            } catch (FileNotFoundException e) {

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            System.out.println("Dev123");
                        }
                    }
                    System.out.println("AcmeBit:-" + bitmaps.size());
                }

                break;
            // The certificate is decoded off the UI thread; a result with no data makes getData
            // throw, which shows "Please try again!!".
            case PICK_IMAGE_ID1:
                try {
                    Uri imagePath = imageData.getData();
                    new LoadImageDataTask(imagePath).execute();
                } catch (Exception e) {
                    Toast.makeText(this, "Please try again!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Copies what the view currently draws, at its on-screen size and low cache quality, so the
     * saved photo is the preview as displayed rather than the original file. It returns null when
     * no drawing cache can be built.
     */
    public Bitmap takeScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        view.buildDrawingCache();

        if (view.getDrawingCache() == null)
            return null;

        // The copy is made before the cache is destroyed below, which frees the cached bitmap.
        Bitmap snapshot = Bitmap.createBitmap(view.getDrawingCache());

        view.setDrawingCacheEnabled(false);

        view.destroyDrawingCache();

        return snapshot;
    }

    /**
     * Preview dialog for one image. Save snapshots the image view, puts it into MediaStore to get
     * a URI and hands it to ImageUploadData; clear reopens the dialog with the original bitmap;
     * close drops it.
     */
    private void showAlertDialog1(final Bitmap b1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                ArrayList<Uri> mArrayUri = new ArrayList<>();
                Bitmap bitmap = takeScreenShot(imageView);
                Uri uri1 = getImageUri(CreateFormActivity.this, bitmap);
                mArrayUri.add(uri1);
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

    /**
     * Shows a drawable behind a SignaturePad. Save snapshots the pad, background and strokes
     * together, and uploads it like a photo; clear wipes only the strokes.
     */
    private void showAlertDialog(final Drawable d1) {
        AlertDialog.Builder[] dialogBuilder = {new AlertDialog.Builder(this)};
        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.activity_test_image, null);
        dialogBuilder[0].setView(dialogView);
        dlg = dialogBuilder[0].show();

        Button btn_save = (Button) dialogView.findViewById(R.id.btn_save_photos);
        Button btn_clear = (Button) dialogView.findViewById(R.id.btn_clear);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        final SignaturePad signaturePad = (SignaturePad) dialogView.findViewById(R.id.signature_pad);
        signaturePad.setBackground(d1);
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
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Uri> mArrayUri = new ArrayList<>();
                Bitmap bitmap = takeScreenShot(signaturePad);
                Uri uri1 = getImageUri(CreateFormActivity.this, bitmap);
                mArrayUri.add(uri1);
                dlg.dismiss();
                ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                uploadImage.execute();
            }
        });
        dlg.show();
        dlg.setCancelable(true);
    }

    /**
     * Writes the certificate as <masterId>_RecceCert.jpg in the job's Certificate folder at JPEG
     * quality 50 and records it as Done. The name is fixed per job, so picking again overwrites
     * the previous certificate.
     */
    private void saveRecceImage(Bitmap bitmap2) {
        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID());
        File job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID() + "/" + "Certificate");
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + jobMaster.getID() + "/" + "Certificate");

        // mkdir creates a single level, so the folders are made from the top down; skipping a
        // parent would make every child mkdir fail.
        if (!images.exists()) {
            images.mkdir();
        }
        if (!job_id.exists()) {
            job_id.mkdir();
        }
        if (!job_detail_id.exists()) {
            job_detail_id.mkdir();
        }

        String fileName = jobMaster.getID() + "_RecceCert.jpg";

        File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID() + "/" + "Certificate");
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
            db.updateRecceImg(jobMaster.getID(), fileName, "Done");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on ImageUploadData's background thread. It writes each bitmap as
     * <masterId>_<ID>_R_<n>.jpg in the detail's folder at JPEG quality 50, adds an image row for
     * each, then refreshes the grid on the UI thread. When listFiles returns null, nothing is
     * written.
     */
    private void SaveBitmap(ArrayList<Bitmap> finalBitmap) {
        System.out.println("AcmePathSize3:-" + ID);
        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID());
        File job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID() + "/" + ID);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + jobMaster.getID() + "/" + ID);

        if (!images.exists()) {
            images.mkdir();
        }
        if (!job_id.exists()) {
            job_id.mkdir();
        }
        if (!job_detail_id.exists()) {
            job_detail_id.mkdir();
        }
        File[] list = file.listFiles();

        if (list != null) {
            if (list.length > 0) {
                // count is the number of .jpg files already present; numbering starts from it.
                int count = 0;
                for (File f : list) {
                    String name = f.getName();
                    System.out.println("DevFname:-" + name);
                    if (name.endsWith(".jpg")) {
                        count++;
                    }
                }

                // New file names continue numbering after the images already stored
                int ii = finalBitmap.size() + count;
                // Trace: with _R_0 and _R_2 present (count 2) and two bitmaps, i starts at 2,
                // skips the taken _R_2 and writes _R_3 and _R_4. Because the inner loop advances i
                // once per file written, one pass of the outer loop stores every bitmap when all
                // writes succeed, and the outer increment then ends it.
                for (int i = count; i < ii; i++) {
                    for (int j = 0; j < finalBitmap.size(); j++) {
                        Bitmap bitmap1 = finalBitmap.get(j);
                        // Skips any name already taken, which can happen after a delete leaves a
                        // gap in the numbering.
                        while (new File(file, jobMaster.getID() + "_" + ID + "_R_" + String.valueOf(i) + ".jpg").exists()) {
                            i++;
                        }
                        String fileName = jobMaster.getID() + "_" + ID + "_R_" + String.valueOf(i) + ".jpg";
                        File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID() + "/" + ID);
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
                            bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, out);
                            out.flush();
                            out.close();
                            i++;
                            db.insertRecce_img(jobMaster.getID(), ID, fileName, "");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Grid work must run on the UI thread; the grid reads the draft "ID", which the
                // photo button set to this same detail id.
                CreateFormActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView(sharedPreferences.getString("ID", "0"));
                    }
                });
            } else {
                // An empty folder is numbered from _R_0 in list order.
                for (int i = 0; i < finalBitmap.size(); i++) {
                    Bitmap bitmap1 = finalBitmap.get(i);
                    String fileName = jobMaster.getID() + "_" + ID + "_R_" + String.valueOf(i) + ".jpg";
                    Environment.getExternalStorageDirectory();
                    File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID() + "/" + ID);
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
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, out);
                        out.flush();
                        out.close();
                        // Each written file gets an image row with an empty status. Save and
                        // upload later set that status through updatereccimg, which is keyed by
                        // job and detail (and, for the upload, the file name).
                        db.insertRecce_img(jobMaster.getID(), ID, fileName, "");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                CreateFormActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("Dev112");
                        recyclerView(sharedPreferences.getString("ID", "0"));
                    }
                });
            }
        }
    }

    /**
     * Adds the bitmap to the device's MediaStore as a new image titled "Title" and returns its
     * content URI; each call adds another gallery entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private void killActivity() {
        finish();
    }

    /**
     * Decodes each URI off the UI thread, shrinks it with Utilities.getCompressBitmap2 and hands
     * the batch to SaveBitmap, with a blocking progress dialog shown meanwhile.
     */
    private class ImageUploadData extends AsyncTask<String, String, String> {
        String resp;
        ProgressDialog progressDialog;
        ArrayList bitmapList;
        ArrayList<Uri> mArrayUri;

        public ImageUploadData(ArrayList<Uri> mArrayUri) {
            this.mArrayUri = mArrayUri;
        }

        @Override
        protected String doInBackground(String... params) {
            this.publishProgress("Loading...");
            bitmapList = new ArrayList();
            for (int i = 0; i < mArrayUri.size(); i++) {
                try {
                    // A null URI shows an error and restarts this screen with the job; the
                    // remaining URIs are still processed by this run.
                    if (mArrayUri.get(i) == null) {
                        CreateFormActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("DevImagesmuri2");
                                Toast.makeText(CreateFormActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(CreateFormActivity.this, CreateFormActivity.class);
                                i.putExtra("job_master", jobMaster);
                                startActivity(i);
                                killActivity();
                            }
                        });

                    } else {

                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(CreateFormActivity.this.getContentResolver(), mArrayUri.get(i));
                        bitmap = Utilities.getCompressBitmap2(bitmap);
                        bitmapList.add(bitmap);
                    }
                } catch (IOException e) {
                    System.out.println("Deve:-" + e);
                    e.printStackTrace();
                }
            }
            SaveBitmap(bitmapList);
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the dialog that onPreExecute stored in the shared field.
            AsyncprogressDialog.dismiss();
            System.out.println("DevAsync1a");
        }

        @Override
        protected void onPreExecute() {
            System.out.println("DevAsync2a");
            AsyncprogressDialog = ProgressDialog.show(CreateFormActivity.this,
                    "Please Wait", "Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("DevAsync3a");
        }
    }

    /**
     * Decodes the chosen certificate off the UI thread, then on the UI thread shows it,
     * compressed, in rec_iv and saves it as the job's certificate.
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
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                InputStream imageStream = CreateFormActivity.this.getContentResolver().openInputStream(imagePath);

                bitmap = BitmapFactory.decodeStream(imageStream);
                if (imageStream != null) imageStream.close();
            } catch (FileNotFoundException e) {
                CreateFormActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CreateFormActivity.this, "The file " + imagePath + " does not exists", Toast.LENGTH_SHORT).show();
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
            // Nothing decoded, e.g. a missing file: the dialog closes and no certificate is
            // stored.
            if (bitmap == null) {
                progressDialog.dismiss();
                return;
            }
            bitmap = Utilities.getCompressBitmap2(bitmap);
            rec_iv.setImageBitmap(bitmap);
            saveRecceImage(bitmap);
            progressDialog.dismiss();
        }
    }

    /**
     * Returns a copy rotated by degree and recycles the input, so the caller must not use img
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
     * Does the same per-row loop as submitjobs from doInBackground; LATITUDE and LONGITUDE hold
     * the values of the last row processed.
     */
    private class SubmitJobs extends AsyncTask<String, String, String> {
        public SubmitJobs(String usercode, String id) {
            this.usercode = usercode;
            this.id = id;
        }

        ProgressDialog progressDialog;
        private String usercode, id;
        String LATITUDE = "";
        String LONGITUDE = "";

        @Override
        protected void onPreExecute() {
            System.out.println("SubmitJob1");
            System.out.println("DevSubmit1");
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("DevSubmit3");
            this.publishProgress("Submitting Data...");


            List<JobDetails> jobDetails = db.getJobDetails(usercode, id);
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
                    LATITUDE = db.getLatitude(usercode, JOB_SUB_ID);
                    LONGITUDE = db.getLongitude(usercode, JOB_SUB_ID);
                    System.out.println("DevLatLong:-" + LATITUDE + LONGITUDE);
                    if (LATITUDE == null) {
                        LATITUDE = "";
                    }
                    if (LONGITUDE == null) {
                        LONGITUDE = "";
                    }

                    String JOB_ADDRS = jobMaster.getJOBADDR();
                    submitRecceJobDetails(ID, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY,
                            RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, user_code, JOB_ADDRS);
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
     * Returns "lat,lng" from the last known fix, trying network, then GPS, then passive; "0,0"
     * when none is known. Without either permission it requests fine location and returns "0,0" at
     * once without waiting for the answer. locationManager must already be set, which the submit
     * button does first.
     */
    private String getLocation() {
        String location = "0,0";
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        } else {
            Location locationNetwork = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location locationGps = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location locationPassive = locationManager
                    .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            if (locationNetwork != null) {
                System.out.println("AcmeLOC1:-" + locationNetwork.getLatitude() + "--" + locationNetwork.getLongitude());
                lat = locationNetwork.getLatitude();
                longi = locationNetwork.getLongitude();
                location = lat + "," + longi;
            } else if (locationGps != null) {
                System.out.println("AcmeLOC2:-" + locationGps.getLatitude() + "--" + locationGps.getLongitude());
                lat = locationGps.getLatitude();
                longi = locationGps.getLongitude();
                location = lat + "," + longi;
            } else if (locationPassive != null) {
                System.out.println("AcmeLOC3:-" + locationPassive.getLatitude() + "--" + locationPassive.getLongitude());
                lat = locationPassive.getLatitude();
                longi = locationPassive.getLongitude();
                location = lat + "," + longi;
            } else {
                Toast.makeText(this, "Unble to Trace your location", Toast.LENGTH_SHORT).show();
            }
        }
        return location;
    }

    /**
     * Yes opens the location settings and submits nothing; No submits at once with whatever
     * location getLocation can still read.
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
                        dialog.dismiss();
                        submitData();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads FMS/Uploads/<job>/<detail>/<name>, re-encodes it with Utilities.getCompressBitmap and
     * sends it through imagePush as "images". A missing file shows a toast and returns, so that
     * image's row is not marked Uploaded.
     */
    private void uploadNormalImages(final String JOB_SUB_ID, String ID, String img_name) {

        System.out.println("SubmitJob19");
        System.out.println("DevSub7");
        FileInputStream in = null;
        BufferedInputStream buf;
        System.out.println("DEVNOT");


        System.out.println("AcmeDevNameNot1:-" + JOB_SUB_ID + ID + img_name);

        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + JOB_SUB_ID + "/" + ID + "/" + img_name);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-" + e);
            Toast.makeText(CreateFormActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
            return;
        }

        buf = new BufferedInputStream(in);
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
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(JOB_SUB_ID, ID, img_name, str_image, "images");
    }

    /**
     * Reads the certificate from the job's Certificate folder and pushes it as "cert" under its
     * stored name.
     */
    private void uploadRecceCert(String JOB_SUB_ID, final String id1, final String RECCE_CERT) {
        System.out.println("SubmitJob7");
        FileInputStream in = null;
        BufferedInputStream buf;
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + JOB_SUB_ID + "/Certificate/" + RECCE_CERT);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-" + e);
            // A job without a certificate (an unsuccessful visit) still pushes its empty name.
            if (!TextUtils.isEmpty(RECCE_CERT)) {
                Toast.makeText(CreateFormActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // When the open failed, in is null, so the buffer yields no bytes and bMapArray stays
        // empty.
        buf = new BufferedInputStream(in);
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
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(JOB_SUB_ID, id1, RECCE_CERT, str_image, "cert");
    }

    /**
     * Uploads one encoded image. On success, "images" marks that image's row Uploaded and
     * "cert" marks the certificate by name.
     */
    private void imagePush(final String job_sub_id, final String id, final String name, final String str_image, final String source) {
        System.out.println("SubmitJob9:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);
        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateFormActivity.this, "Uploading Images...");
        progressDialog.show();
        // The source parameter shadows the activity's source field, so the checks below compare
        // "images" or "cert", not the screen mode.
        Call<SuccessMessage> recce_img = APIClient.getInstance().uploadReeceImage(job_sub_id, name, str_image, source);
        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                // The dialog is only dismissed while the activity is not finishing.
                if (!CreateFormActivity.this.isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob10");
                    SuccessMessage successMessage = response.body();
                    System.out.println("DevSuccessMessage:-" + successMessage.getSuccess());
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob11");
                        if (source.equalsIgnoreCase("images")) {
                            System.out.println("SubmitJob12");
                            System.out.println("DevRecceImg:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);
                            // The update is keyed by job, detail id and file name, so only the
                            // image that was stored is marked.
                            db.updatereccimg(job_sub_id, id, name, "Uploaded");
                        } else if (source.equalsIgnoreCase("cert")) {
                            System.out.println("SubmitJob13");
                            // The certificate is marked by job and name, the same key
                            // saveRecceImage used to record it.
                            db.updateRecceImg(job_sub_id, name, "Uploaded");
                        }
                        System.out.println("SubmitJob14");
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                System.out.println("SubmitJob15");
                if (!CreateFormActivity.this.isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                CreateFormActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CreateFormActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the grid from the image files of one detail folder. For a submitted job the folder
     * ids are parsed from the detail's IMG_PATH, and for any other mode the job master id is used
     * with the given detail id.
     */
    private void recyclerView(String job_detail_id) {
        bitmapsImages.clear();
        bitmap_names.clear();
        String job_master_id = "";

        if (source.equalsIgnoreCase("submitted")) {
            // Image names look like <masterId>_<detailId>_R_<n>.jpg
            if (!TextUtils.isEmpty(jobDetails.getIMG_PATH()) && !jobDetails.getIMG_PATH().contains("M")) {
                job_master_id = jobMaster.getID();
                try{
                if (jobDetails.getIMG_PATH().contains(",")) {
                    String[] str_img = jobDetails.getIMG_PATH().split(",");
                    System.out.println("Dev1:-" + str_img[0].toString());
                    // split takes a regular expression, so "." matches any character; for these
                    // names it cuts at ".jpg". Trace: "5_12_R_0.jpg" gives "5_12_R_0", then
                    // "5_12", then ["5","12"], so the detail id is "12".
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

                }catch(Exception e){

                    job_detail_id = "0";
                }
            }else{
                // A null or "M" path: both ids come from the name, e.g. "M7_12_R_0.jpg" gives
                // master "M7" and detail "12". A null path throws and falls back to "0" and "0".
                try{
                    if (jobDetails.getIMG_PATH().contains(",")) {
                        String[] str_img = jobDetails.getIMG_PATH().split(",");
                        System.out.println("Dev1:-" + str_img[0].toString());
                        String[] str_img1 = str_img[0].toString().split(".jpg");
                        System.out.println("Dev2:-" + str_img1[0]);

                        String[] str_img2 = str_img1[0].split("_R");
                        System.out.println("Dev3:-" + str_img2[0]);

                        String[] str_img3 = str_img2[0].split("_");

                        System.out.println("Dev4:-" + str_img3[1]+"-->"+str_img3[0]);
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

                }catch(Exception e){

                    job_detail_id="0";
                    job_master_id = "0";
                }
            }
        }else {
            job_master_id = jobMaster.getID();
        }

        System.out.println("DevJobDetailid:-" + jobMaster.getID() + "-->" + job_detail_id);
        File folder1;
        File file1;

        FileInputStream in = null;
        BufferedInputStream buf;
        byte[] bMapArray;
        String name = "";
        Bitmap bMap;

        folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id);
        file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id);
        File[] lis1 = file1.listFiles();

        // Every file in the folder is decoded, and image and name go into the parallel lists at
        // the same index.
        if (folder1.exists()) {
            for (File f1 : lis1) {
                name = f1.getName();
                System.out.println("AcmeDevNameNot:-" + name);


                try {

                    in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id + "/" + name);

                } catch (FileNotFoundException e) {
                    System.out.println("Exception file not found:-" + e);
                }

                buf = new BufferedInputStream(in);
                bMapArray = new byte[0];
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
                bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                bitmapsImages.add(bMap);
                bitmap_names.add(name);
            }
        } else {
            System.out.println("DevNO");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CreateFormActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        // The adapter holds the same list objects, so its deletes also remove entries from
        // bitmapsImages and bitmap_names.
        imagesAdapter = new ImagesAdapter(CreateFormActivity.this, bitmapsImages, bitmap_names, jobMaster, jobDetails, recyclerView);
        recyclerView.setAdapter(imagesAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(CreateFormActivity.this, 2));

    }

    /**
     * Shows one tile per image, with its file name, in the grid. For a submitted job the entries
     * are server file names loaded by Picasso; otherwise they are decoded bitmaps that can be
     * deleted from disk and the database.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {

        int rot_cnt = 0;
        Context context;
        ArrayList bitmapList;
        ArrayList bitmap_names;
        ArrayList img, imagename, compressImage;
        SharedPreferences sp;
        SharedPreferences.Editor editor;
        String usercode, fname, lname;
        DatabaseHelper db;
        JobMaster jobMaster;
        JobDetails jobDetails;
        int degree = 0;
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

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // source here is the activity's field, so creating a row view re-reads the stored mode
            // into the activity itself.
            db = new DatabaseHelper(context);
            usercode = sharedPreferences.getString("user_code", "");
            source = sharedPreferences.getString("source", "");
            compressImage = new ArrayList();
            img = new ArrayList();
            imagename = new ArrayList();
            View view = LayoutInflater.from(context).inflate(R.layout.upload_images, parent, false);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Submitted entries are names, and the lookup decides whether the server copy can be
            // fetched.
            if (source.equalsIgnoreCase("submitted")) {
                try {
                    InetAddress ipAddr = InetAddress.getByName("www.google.com");
                    System.out.println("DevSubmitted:-" + "https://media.example/files/uploads/" + jobDetails.getJOB_SUB_ID() + "/" + (String) bitmapList.get(position));
                    String myUrl = "https://media.example/files/uploads/" + jobDetails.getJOB_SUB_ID() + "/" + (String) bitmapList.get(position);
                    Picasso.with(context).load(myUrl).fit().into(holder.iv_image);
                } catch (Exception e) {
                    // offline after onCreate listed the server's file names: no picture to show
                    if (bitmapList.get(position) instanceof Bitmap) holder.iv_image.setImageBitmap((Bitmap) bitmapList.get(position));
                }

                holder.iv_delete.setVisibility(View.GONE);
            } else {
                // In every other mode the entry must be a Bitmap, as recyclerView() stores.
                holder.iv_image.setImageBitmap((Bitmap) bitmapList.get(position));
            }

            holder.txt_name.setText(bitmap_names.get(position).toString());
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    source = sharedPreferences.getString("source", "");
                    System.out.println("DevSource2:-" + source);
                    String id = "";
                    // Picks the folder the file lives in: the latest detail for a new-style form,
                    // else the shown detail.
                    if (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("edit_new") || source.equalsIgnoreCase("new_1")) {
                        id = db.getLatestJobDetailID();
                    } else {
                        id = jobDetails.getID().toString();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Confirm");
                    builder.setMessage("Are you sure?");
                    final String finalId = id;
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.out.println("DevImagesDelete:-" + jobMaster.getID() + "/" + finalId + "/" + holder.txt_name.getText().toString());
                            File file = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + jobMaster.getID() + "/" + finalId + "/" + holder.txt_name.getText().toString());
                            System.out.println("AcmeDeleteFileNamee:-" + file);
                            // Only a successful delete removes the database row and the tile, so
                            // list and disk stay in step.
                            boolean deleted = file.delete();
                            if (deleted) {
                                System.out.println("DeleteImage:-" + finalId + "-" + holder.txt_name.getText().toString());
                                db.deleteImage(finalId, holder.txt_name.getText().toString());
                                // position was captured at bind time; notifyDataSetChanged rebinds
                                // every tile, so the positions are fresh for the next delete.
                                bitmap_names.remove(position);
                                bitmapList.remove(position);
                                notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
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

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_image, iv_delete;
            public TextView txt_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_image = itemView.findViewById(R.id.iv_image);
                iv_delete = itemView.findViewById(R.id.delete);
                txt_name = itemView.findViewById(R.id.name);
            }
        }


        /**
         * Encodes the bitmap as JPEG quality 50 in Base64 with DEFAULT flags, which break the text
         * into lines.
         */
        public String BitMapToString(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String temp = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return temp;
        }
    }

    /**
     * Save and the photo button rewrite "source", so it is reloaded each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        source = sharedPreferences.getString("source", "");
    }

    /**
     * The hardware back button does nothing; the screen is left only through the back icon, add
     * form or a completed submit.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the image-saving dialog when the screen pauses, e.g. when a picker opens.
        AsyncprogressDialog.dismiss();
    }

    /**
     * Keeps the camera output file and the detail id the photos belong to across recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", outPutfileUri);
        outState.putString("ID", ID);
    }

    /**
     * After recreation the pending pick may not be handled, so the user is asked to try again.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        outPutfileUri = savedInstanceState.getParcelable("picUri");
        ID = savedInstanceState.getString("ID", ID);
        System.out.println("DevRestoreUri:-" + outPutfileUri);

        Toast.makeText(this, "Please click again ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
