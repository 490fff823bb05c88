package com.dalbenor.fms_native.activity.reccefabricator;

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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMapping;
import com.dalbenor.fms_native.model.JobMaster;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewRecceActivity  extends AppCompatActivity implements View.OnClickListener {

    /**
     * Single local database helper for this screen; every job, form, image and status lookup or
     * update below goes through it, while the inner ImagesAdapter opens its own instance on the
     * same context.
     */
    DatabaseHelper db;
    /**
     * File URI that the camera intent writes its full-size photo into. It is saved in
     * onSaveInstanceState and restored in onCreate, because the CAPTURE_IMAGE branch of
     * onActivityResult reads the picture back from this URI and not from the result Intent.
     */
    public Uri outPutfileUri;
    /**
     * Request codes that route results in onActivityResult: camera capture, a single image
     * returned as a thumbnail extra, a gallery pick that may return several images, and the
     * certificate image pick. REQUEST_LOCATION only tags the permission request made in
     * getLocation.
     */
    private static final int CAPTURE_IMAGE = 363;
    private static final int PICK_IMAGE_ONE=364;
    private static final int PICK_IMAGE_MULTIPLE = 365;
    private static final int PICK_IMAGE_ID1 = 366;
    private static final int REQUEST_LOCATION = 1;
    /**
     * Progress dialog shared by the image-saving task and the network callbacks. Each of those
     * replaces it with the dialog it shows, and onPause dismisses whatever it refers to at that
     * moment, so onCreate gives it an unshown instance before anything else can run.
     */
    ProgressDialog AsyncprogressDialog;

    /**
     * Fields named like spinners (spn_job, spn_vs, et_cat, et_type and the rest) are EditTexts
     * that open a list dialog when clicked. Their text is the chosen value, and the literal text
     * "Select" is treated throughout as no choice made.
     */
    EditText et_cat,et_sub_cat,et_type,et_type1,et_remark,et_width,et_height,et_quan,et_pro_type,et_store,spn_job,et_mobile,et_address,spn_vs;
    Button btn_choose,btn_save,btn_recee,btn_submit;
    ImageView iv_back,add_form,rec_iv;
    ListView listView;
    RecyclerView recyclerView;

    /**
     * Id-to-name maps for categories, sub-categories and products. An id is found by scanning for
     * the entry whose value equals the shown name, so a name must be unique within its map.
     * Entries are only added or overwritten and never removed, so products of earlier
     * sub-categories stay in addProduct.
     */
    HashMap<String, String> addCategory;
    HashMap<String, String> addSubCategory;
    HashMap<String, String> addProduct;
    /**
     * Display lists for the selection dialogs, each led by a "Select" entry, plus bitmapsImages
     * and bitmapsNames, two parallel lists holding an image and its file name at the same index;
     * they back the photo grid and are shared by reference with ImagesAdapter.
     */
    ArrayList al_category,al_subcategory,al_product,bitmapsImages,bitmapsNames,al_visit,al_measurement,al;
    /**
     * Set only in the edit_Recce branch of onCreate from the intent's "job_details" and
     * "job_master" extras; for every other source they stay null, which is why calls on them are
     * placed behind source checks.
     */
    JobDetails jobDetails;
    JobMaster jobMaster;
    //Dialog Box
    Dialog dlg;

    /**
     * cat_ID starts at "C01", the code every getSubCategory call in this class passes; subcat_ID
     * and prod_ID are re-derived from the shown names before each save or submit. ID is the job
     * detail id whose image folder SaveBitmap last wrote; it is stored under the "ID" preference
     * before the photo picker opens so a restored draft can reload that folder, and it starts as
     * "0".
     */
    String cat_ID="C01",subcat_ID="",prod_ID="",ID="0";
    /**
     * source is compared, ignoring case, against "new_Recce", "edit_newRecce", "new_add" and
     * "edit_Recce" to decide where the job master id and job detail id come from; source_1 equal
     * to "photo" means the form fields were parked in preferences before the photo picker opened.
     */
    String source,source_1,user_code,job_master_id,client_code,role_code;
    SharedPreferences sharedPreferences;
    /**
     * Two separate editors on the same default preferences; each commit writes only the keys put
     * through that editor, which is why both are committed wherever both are used.
     */
    SharedPreferences.Editor editor,editor_temp;
    /**
     * Scratch holders for the map entry being examined in the id lookups; only the entry from the
     * last iteration survives, and its key is copied into cat_ID, subcat_ID or prod_ID when the
     * name matches.
     */
    Map.Entry pairs,pairs1,pairs2;

    //To Get Location
    LocationManager locationManager;
    /**
     * Last coordinates read by getLocation; they remain 0.0 until some provider returns a last
     * known location.
     */
    Double lat=0.0,longi=0.0;
    /** Set when the job's final submit is sent or the screen is destroyed; the submit pollers then stop. */
    boolean stop=false;

    /**
     * Loads user and job context from preferences, builds the selection lists, binds the views,
     * then fills the form according to source and source_1. The id lookup loops at the end of each
     * branch must run after getSubCategory, because they read the maps those calls fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recce);

        // All context for this screen comes from default shared preferences written by other
        // screens and by this one: "source" and "source_1" choose the fill mode, "usercode"
        // filters the job list, "job_master_id" names the job whose forms and image folders are
        // used, and "role_code" picks the dashboard to return to.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor_temp = sharedPreferences.edit();
        editor = sharedPreferences.edit();
        source=sharedPreferences.getString("source","");
        source_1=sharedPreferences.getString("source_1","");
        user_code = sharedPreferences.getString("usercode","");
        job_master_id = sharedPreferences.getString("job_master_id","");
        role_code = sharedPreferences.getString("role_code","");
        db = new DatabaseHelper(this);
        // Restores the camera target after the activity was recreated while the camera app was in
        // front; without it the CAPTURE_IMAGE result would have no file to read back.
        if (savedInstanceState != null) {
            outPutfileUri = savedInstanceState.getParcelable("outPutfileUri");
        }
        // Intent extras are only read in the edit_Recce branch, where they must contain the
        // "job_details" and "job_master" parcelables.
        Bundle data = getIntent().getExtras();
        // Relaxed StrictMode policies allow main-thread lookups and file:// URIs
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // An empty VM policy builder replaces any earlier VM policy with one that has no checks
        // and no penalties.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        System.out.println("DbgNewRecceID:-"+job_master_id+source+source_1);

        // Built from the application context and never shown; it only gives onPause a non-null
        // dialog to dismiss before ImageUploadData or a network call replaces it.
        AsyncprogressDialog =new ProgressDialog(getApplicationContext());
        addCategory=new HashMap<String, String>();
        addSubCategory=new HashMap<String, String>();
        addProduct=new HashMap<String, String>();
        // Fresh lists on every creation. bitmapsImages and bitmapsNames are later cleared and
        // refilled in place by recyclerView and never reassigned, because each adapter holds these
        // same list objects.
        al_measurement=new ArrayList();
        bitmapsImages=new ArrayList<Bitmap>();
        bitmapsNames=new ArrayList<String>();
        al_visit=new ArrayList();

        //Initializing Spinner
        al_measurement.add("Feet");
        // Unit choices shared by both unit dialogs; the chosen text is stored as it is shown.
        al_measurement.add("Inch");
        al_measurement.add("CM");
        al_measurement.add("MM");
        // The two visit statuses. Save and submit branch on these exact words, ignoring case, and
        // the status stored in the database is the chosen word lowercased with spaces removed, so
        // "Visit Done" becomes "visitdone".
        al_visit.add("Visit Done");
        al_visit.add("Unsuccessful");

        // Fills the job list and the category list before any view is bound; both only read the
        // database and build lists for the dialogs.
        getoffJobs(user_code);
        getPro_cat();
        et_cat = (EditText)findViewById(R.id.spn_cat);
        et_sub_cat = (EditText)findViewById(R.id.spn_sub_cat);
        et_type=(EditText)findViewById(R.id.spn_type);
        et_type1=(EditText) findViewById(R.id.spn_type1);
        et_pro_type=(EditText)findViewById(R.id.spn_pro_type);
        et_width=(EditText)findViewById(R.id.et_width);
        et_height=(EditText)findViewById(R.id.et_height);
        et_quan=(EditText)findViewById(R.id.et_quant);
        et_remark = (EditText)findViewById(R.id.et_remark);
        btn_choose = (Button)findViewById(R.id.btn_choose_photos);
        recyclerView = (RecyclerView)findViewById(R.id.recycle);
        btn_save=(Button)findViewById(R.id.btn_save);
        iv_back=(ImageView)findViewById(R.id.back);
        add_form = (ImageView)findViewById(R.id.add_form);
        spn_vs=(EditText)findViewById(R.id.spn_vs);
        spn_job = (EditText)findViewById(R.id.spn_job);
        et_store=(EditText)findViewById(R.id.et_store);
        et_mobile=(EditText)findViewById(R.id.et_mobile);
        et_address=(EditText)findViewById(R.id.et_address);
        btn_recee=(Button)findViewById(R.id.btn_recee);
        rec_iv = (ImageView)findViewById(R.id.rec_iv);
        btn_submit=(Button)findViewById(R.id.btn_submit);

        recyclerView.setNestedScrollingEnabled(false);
        //Setting Click Listener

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
        spn_job.setOnClickListener(this);
        // Loads sub-categories for the fixed category before any branch runs, so the branding-type
        // dialog has entries even if the user never opens the category dialog.
        getSubCategory("C01");

        //This to check source is coming from
        if((source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") ||source.equalsIgnoreCase("new_add")) && source_1.equalsIgnoreCase("photo")){
            System.out.println("SOURCE1");
            spn_job.setText(sharedPreferences.getString("job_id","Select"));
            et_address.setText(sharedPreferences.getString("address",""));
            et_mobile.setText(sharedPreferences.getString("mobile",""));
            et_store.setText(sharedPreferences.getString("store",""));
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
            // With no stored "ID" the default "0" points recyclerView at the folder
            // FMS/Uploads/<job_master_id>/0.
            recyclerView(sharedPreferences.getString("ID","0"));
            // Shows the certificate image already saved for this job in rec_iv, if the Certificate
            // folder exists.
            getRecceImg();
            System.out.println("DbgNewId1;-"+sharedPreferences.getString("ID","0"));
            getSubCategory("C01");

            // Name-to-id lookup by scanning the map. Calling getProducts for the match fills
            // addProduct for that sub-category, which the product loop right below depends on;
            // swapping the two loops would leave prod_ID unset for a product not loaded earlier.
            for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                pairs1 = entry;
                if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                    subcat_ID = pairs1.getKey().toString();
                    getProducts(cat_ID,subcat_ID);
                    System.out.println("DbgValues:" + pairs1.getKey() + " = " + pairs1.getValue());
                }
            }
            // Finds the product id whose name equals the restored product text; if several loaded
            // products share that name, the last one iterated wins, and HashMap iteration order is
            // not defined.
            for (Map.Entry<String, String> entry2 : addProduct.entrySet()) {
                pairs2 = entry2;
                if (pairs2.getValue().equals(et_pro_type.getText().toString()))
                {
                    prod_ID= pairs2.getKey().toString();
                    System.out.println("DbgValues:" + pairs2.getKey() + " = " + pairs2.getValue());
                }
            }

        }else if(source.equalsIgnoreCase("edit_Recce")){
            System.out.println("SOURCE2");
            btn_save.setText("UPDATE");
            jobDetails = data.getParcelable("job_details");
            jobMaster = data.getParcelable("job_master");
            // Shown as "<JOBID>-<client name>", the same shape as the job list entries, because
            // save splits this text on "-" and takes the first part as the job id.
            spn_job.setText(jobMaster.getJOBID()+"-"+db.getClientName(jobMaster.getJOBID()));
            et_address.setText(jobMaster.getJOBADDR());
            et_mobile.setText(jobMaster.getOWNERCONTACT());
            et_store.setText(jobMaster.getSTORE());

            et_cat.setText(db.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
            et_sub_cat.setText(db.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
            et_pro_type.setText(db.getProduct(jobDetails.getPRODUCT().toString()));
            et_width.setText(jobDetails.getWIDTH());
            et_height.setText(jobDetails.getHEIGHT());
            et_type.setText(jobDetails.getMEASURE_TYPE());
            et_type1.setText(jobDetails.getMEASURE_TYPE1());
            et_quan.setText(jobDetails.getNO_QTY());
            et_remark.setText(jobDetails.getREMARKS());
            // The visit status is not taken from jobDetails; it comes from the "vs" preference,
            // falling back to "Visit Done".
            spn_vs.setText(sharedPreferences.getString("vs","Visit Done"));
            // Loads the grid from the folder FMS/Uploads/<job_master_id>/<jobDetails id>.
            recyclerView(jobDetails.getID());
            getRecceImg();
            System.out.println("DbgNewId;-"+jobDetails.getID());
            getSubCategory("C01");

            for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                pairs1 = entry;
                if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                    subcat_ID = pairs1.getKey().toString();
                    getProducts(cat_ID,subcat_ID);
                    System.out.println("DbgValues:" + pairs1.getKey() + " = " + pairs1.getValue());
                }
            }
            for (Map.Entry<String, String> entry2 : addProduct.entrySet()) {
                pairs2 = entry2;
                if (pairs2.getValue().equals(et_pro_type.getText().toString()))
                {
                    prod_ID= pairs2.getKey().toString();
                    System.out.println("DbgValues:" + pairs2.getKey() + " = " + pairs2.getValue());
                }
            }

        }else if(source.equalsIgnoreCase("new_add") && !source_1.equalsIgnoreCase("photo"))
        {
            spn_job.setText(sharedPreferences.getString("job_id","Select"));
            et_address.setText(sharedPreferences.getString("address",""));
            et_mobile.setText(sharedPreferences.getString("mobile",""));
            et_store.setText(sharedPreferences.getString("store",""));
            spn_vs.setText(sharedPreferences.getString("vs","Visit Done"));
            getRecceImg();
        }else if(source.equalsIgnoreCase("new_add") && source_1.equalsIgnoreCase("photo"))
        {
            spn_job.setText(sharedPreferences.getString("job_id","Select"));
            et_address.setText(sharedPreferences.getString("address",""));
            et_mobile.setText(sharedPreferences.getString("mobile",""));
            et_store.setText(sharedPreferences.getString("store",""));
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
            recyclerView(sharedPreferences.getString("ID","0"));
            getRecceImg();
            System.out.println("DbgNewId1;-"+sharedPreferences.getString("ID","0"));
            getSubCategory("C01");
            for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                pairs1 = entry;
                if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                    subcat_ID = pairs1.getKey().toString();
                    getProducts(cat_ID,subcat_ID);
                    System.out.println("DbgValues:" + pairs1.getKey() + " = " + pairs1.getValue());
                }
            }
            for (Map.Entry<String, String> entry2 : addProduct.entrySet()) {
                pairs2 = entry2;
                if (pairs2.getValue().equals(et_pro_type.getText().toString()))
                {
                    prod_ID= pairs2.getKey().toString();
                    System.out.println("DbgValues:" + pairs2.getKey() + " = " + pairs2.getValue());
                }
            }

        }
    }

    /*Get Jobs so as to display in Spinner*/
    private void getoffJobs(String user_code) {
        // Builds the job list for the job dialog: "Select" first, then one "<job id>-<client
        // name>" entry per job mapping returned for the user, so a mapping with job id J7 and
        // client Client shows as "J7-Client".
        List<JobMapping> jobs = db.getOffJobs(user_code);
        System.out.println("DbgAL1:-"+db.getOffJobs(user_code).size());
        al=new ArrayList();
        al.add("Select");
        if(jobs.size() > 0){
            for(int i=0;i<jobs.size();i++){
                al.add(jobs.get(i).getjOBID()+"-"+jobs.get(i).getcIENTNAME());
                System.out.println("DbgAL:-"+jobs.get(i).getjOBID());
            }
        }
    }


    /**
     * Single click handler for the form views; each case opens a selection dialog, starts a
     * picker, or runs save, submit or add-form. Dialog cases share the listView field, reassigning
     * it to their own list before setting the listener that reads it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back icon: asks for confirmation because unsaved field values are not kept. On yes
            // it goes to the form list when the job already has saved forms, storing the job
            // master id as "ID" for that screen, and to the dashboard otherwise.
            case R.id.back:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                // Setting Dialog Message
                alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                List<JobDetails> jobs = db.getForms(job_master_id);
                                if(jobs.size() > 0){
                                    Intent i = new Intent(NewRecceActivity.this,NewRecceFormActivityList.class);
                                    editor.putString("ID", job_master_id);
                                    editor.commit();
                                    startActivity(i);
                                    killActivity();
                                }else{
                                    // Role "FabricRECCE" returns to DashBoardActivityFR and any
                                    // other role to DashBoardActivity. Resetting source to
                                    // "new_Recce" and source_1 to "new" means the next opening of
                                    // this screen is not treated as a draft restore.
                                    if(role_code.equalsIgnoreCase("FabricRECCE")){
                                        Intent i = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                                        editor.putString("source", "new_Recce");
                                        editor_temp.putString("source_1", "new");
                                        editor.commit();
                                        editor_temp.commit();
                                        startActivity(i);
                                        killActivity();
                                    }else{
                                        Intent i = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                                        editor.putString("source", "new_Recce");
                                        editor_temp.putString("source_1", "new");
                                        editor.commit();
                                        editor_temp.commit();
                                        startActivity(i);
                                        killActivity();
                                    }

                                }

                            }
                        });
                alertDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show alert
                alertDialog.show();
                break;
            // Category dialog over al_category, which holds only "Select" and categories named
            // "Signange". Picking a name sets cat_ID to the matching map key; picking "Select"
            // finds no key and leaves cat_ID unchanged while the field shows "Select".
            case R.id.spn_cat:
                final Dialog dialog3 = new Dialog(this);
                dialog3.setContentView(R.layout.list);
                listView = (ListView) dialog3.findViewById(R.id.list);
                dialog3.show();

                //Create an ArrayAdapter from List
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_category);

                 //DataBind ListView with items from adapter
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView <?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_cat.setText(value);
                        et_cat.setError(null);
                        for (Map.Entry<String, String> entry : addCategory.entrySet()) {
                            pairs = entry;
                            if (pairs.getValue().equals(value)) {
                                cat_ID= pairs.getKey().toString();
                                // Sub-categories are reloaded for "C01", not for the chosen
                                // cat_ID.
                                getSubCategory("C01");
                                System.out.println("DbgValues:" + pairs.getKey() + " = " + pairs.getValue());
                            }
                        }
                        dialog3.cancel();
                    }
                });
                break;
            // Branding type dialog. A matching pick sets subcat_ID and loads the products for
            // cat_ID and that sub-category into al_product, which is what the product dialog lists
            // next.
            case R.id.spn_sub_cat:
                final Dialog dialog1 = new Dialog(this);
                dialog1.setContentView(R.layout.list);
                listView = (ListView) dialog1.findViewById(R.id.list);
                dialog1.show();

                //Create an ArrayAdapter from List
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_subcategory);
                 //DataBind ListView with items from adapter
                listView.setAdapter(adapter1);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView <?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_sub_cat.setText(value);
                        et_sub_cat.setError(null);
                        for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                            pairs1 = entry;
                            if (pairs1.getValue().equals(value)) {
                                subcat_ID = pairs1.getKey().toString();
                                getProducts(cat_ID,subcat_ID);
                                System.out.println("DbgValues1:" + pairs1.getKey() + " = " + pairs1.getValue() + "CATID:-" + cat_ID + "sub" + subcat_ID);

                            }
                        }
                        dialog1.cancel();
                    }
                });
                break;
            // Visit status dialog. The choice is written to the database as soon as it is picked,
            // before any save.
            case R.id.spn_vs:
                final Dialog dialog_vs = new Dialog(this);
                dialog_vs.setContentView(R.layout.list);
                listView = (ListView) dialog_vs.findViewById(R.id.list);
                dialog_vs.show();

                //Create an ArrayAdapter from List
                ArrayAdapter<String> adaptervs = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_visit);
                 //DataBind ListView with items from adapter
                listView.setAdapter(adaptervs);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView <?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        spn_vs.setText(value);
                        // The forms of this recce are keyed by job_master_id.
                        db.updateStatus(job_master_id,spn_vs.getText().toString().toLowerCase().replace(" ",""));


                        // An unsuccessful visit hides the add-form icon, so no further form can be
                        // started from this screen; choosing "Visit Done" again shows it.
                        if(value.equalsIgnoreCase("unsuccessful")){
                            add_form.setVisibility(View.GONE);
                        }else{
                            add_form.setVisibility(View.VISIBLE);
                        }
                        dialog_vs.cancel();
                    }
                });
                break;

            // Job dialog over the list built by getoffJobs. Only the text is set; the job id is
            // recovered from it later by splitting on "-".
            case R.id.spn_job:
                final Dialog dialog_job = new Dialog(this);
                dialog_job.setContentView(R.layout.list);
                listView = (ListView) dialog_job.findViewById(R.id.list);
                dialog_job.show();

                //Create an ArrayAdapter from List
                ArrayAdapter<String> adapter_job = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, al);
                 //DataBind ListView with items from adapter
                listView.setAdapter(adapter_job);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView <?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        spn_job.setText(value);
                        dialog_job.cancel();
                    }
                });

                break;


            // Width unit dialog over Feet, Inch, CM and MM; the visit-done checks in save and
            // submit reject the form while this text is still "Select".
            case R.id.spn_type:
                final Dialog dialog4 = new Dialog(this);
                dialog4.setContentView(R.layout.list);
                listView = (ListView) dialog4.findViewById(R.id.list);
                dialog4.show();

                //Create an ArrayAdapter from List
                ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
                 //DataBind ListView with items from adapter
                listView.setAdapter(adapter4);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView <?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_type.setText(value);
                        dialog4.cancel();
                    }
                });
                break;
            // Height unit dialog over the same four units, stored separately as the second measure
            // type.
            case R.id.spn_type1:
                final Dialog dialog5 = new Dialog(this);
                dialog5.setContentView(R.layout.list);
                listView = (ListView) dialog5.findViewById(R.id.list);
                dialog5.show();

                //Create an ArrayAdapter from List
                ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
                 //DataBind ListView with items from adapter
                listView.setAdapter(adapter5);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView <?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_type1.setText(value);
                        dialog5.cancel();
                    }
                });
                break;
            // Products are listed only after a branding type is shown, because al_product is
            // filled by getProducts when a sub-category is picked or restored.
            case R.id.spn_pro_type:
                if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                    Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }else {
                final Dialog dialog2 = new Dialog(this);
                dialog2.setContentView(R.layout.list);
                listView = (ListView) dialog2.findViewById(R.id.list);
                dialog2.show();

                //Create an ArrayAdapter from List
                try {
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, al_product);

                    //DataBind ListView with items from adapter
                    listView.setAdapter(adapter2);
                }catch (Exception e){}

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView <?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_pro_type.setText(value);

                        et_pro_type.setError(null);
                        // Same name-to-id scan as elsewhere, written with an explicit iterator;
                        // prod_ID ends up as the key of the last entry whose name matches.
                        Iterator iterator2= addProduct.entrySet().iterator();
                        System.out.println("DbgIterator:-"+iterator2.hasNext());

                        while(iterator2.hasNext()) {
                            pairs2 = (Map.Entry) iterator2.next();
                            System.out.println("DbgPairs2:-"+pairs2.getValue());

                            if (pairs2.getValue().equals(value)) {
                                prod_ID= pairs2.getKey().toString();

                                System.out.println("DbgValues2:" + pairs2.getKey() + " = " + pairs2.getValue());
                            }
                        }
                        dialog2.cancel();
                    }
                });
                }
                break;

            // Before opening a picker the whole form is parked in preferences and source_1 is set
            // to "photo", so a later instance of this screen started with source new_Recce,
            // edit_newRecce or new_add restores it through the draft branch of onCreate, such as
            // the instance ImageUploadData starts when an image URI is null.
            case R.id.btn_choose_photos:
                // Rewrites source with its current value; the comparisons ignore case, so
                // "new_Recce" is stored back as "New_Recce", and "edit_newRecce" matches no branch
                // and is left as stored.
                if (source.equalsIgnoreCase("New_Recce")){
                    editor.putString("source", "New_Recce");
                    editor.commit();
                }else if(source.equalsIgnoreCase("edit_Recce")) {
                    editor.putString("source", "edit_Recce");
                    editor.commit();
                }
                else if(source.equalsIgnoreCase("new_add")) {
                    editor.putString("source", "new_add");
                    editor.commit();
                }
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
                editor_temp.putString("job_id", spn_job.getText().toString());

                editor_temp.putString("vs", spn_vs.getText().toString());
                editor_temp.putString("store", et_store.getText().toString());
                editor_temp.putString("mobile", et_mobile.getText().toString());
                editor_temp.putString("address", et_address.getText().toString());
                // ID is "0" until SaveBitmap has run in this instance; after that it is the detail
                // id whose folder received the images.
                editor_temp.putString("ID",ID);
                editor_temp.commit();
                // Options are matched by their label text, so changing a label means changing the
                // matching comparison below as well.
                final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("Add Photo!");
                builder1.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            // Create the File where the photo should go
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes to one fixed file, MyPhoto.jpg at the root of
                            // external storage, so each capture replaces the previous one;
                            // onActivityResult reads it back through outPutfileUri.
                            File file = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                            outPutfileUri = Uri.fromFile(file);

                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                            startActivityForResult(takePictureIntent, CAPTURE_IMAGE);
                        } else if (options[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            // With multiple selection the picker may return a ClipData holding
                            // several items or a single data URI; the PICK_IMAGE_MULTIPLE branch
                            // handles both shapes.
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.setAction(Intent.ACTION_GET_CONTENT);

                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);

                        }
                        else if (options[item].equals("Cancel"))
                        {
                            dialog.dismiss();
                        }
                    }
                });
                builder1.show();

                break;
            // Save: resolves which detail id and job master id the rows belong to, validates
            // according to the visit status, then writes or updates the local rows. For new-type
            // sources the detail id is the latest one in the database and the master id is the
            // job_master_id preference; for edit_Recce both come from the parcelables.
            case R.id.btn_save:
                String job_master="",id="";

                if (source.equalsIgnoreCase("new_Recce") ||source.equalsIgnoreCase("edit_newRecce") ||source.equalsIgnoreCase("new_add") ){
                    id=db.getLatestJobDetailID();
                    job_master=job_master_id;
                    System.out.println("DbgJObId:-"+id+job_master_id);
                }else if(source.equalsIgnoreCase("edit_Recce")){
                    id=jobDetails.getID();
                    job_master=jobMaster.getID();
                    System.out.println("DbgJobSubId:-"+id+"--"+job_master);
                }

                System.out.println("DbgJoBMasterid:-"+job_master_id+"--"+id);

                // Unsuccessful visit: job, store, address, a mobile of at least 10 characters,
                // branding type and product are required; measurements, quantity and photos are
                // not checked.
                if (spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful")){

                    // Only the first failing check shows a toast, and nothing is written until
                    // every check passes.
                    if(spn_job.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(spn_job.getText().toString())){
                        Toast toast = Toast.makeText(this, "Please Select Job", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }else if(TextUtils.isEmpty(et_store.getText().toString())){

                        Toast toast = Toast.makeText(this, "Please Enter Store", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }
                    else if(TextUtils.isEmpty(et_address.getText().toString())){

                        Toast toast = Toast.makeText(this, "Please Enter address", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }
                    else if(TextUtils.isEmpty(et_mobile.getText().toString())|| et_mobile.getText().toString().length()<10){

                        Toast toast = Toast.makeText(this, "Please Enter Valid  Mobile No", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }else if((et_sub_cat.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_sub_cat.getText().toString())){

                        Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else if ((et_pro_type.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else{
                    // The certificate value stored with the row comes from db.getRecertCount for
                    // the job master, and stays "" when that returns null or empty.
                    String recce_certificate = "";
                    if (!TextUtils.isEmpty(db.getRecertCount(job_master))) {
                        recce_certificate = db.getRecertCount(job_master);
                    }
                    // Ids are re-derived from the shown names right before writing, because a
                    // restored or edited form may show names whose ids were never picked in this
                    // instance.
                    getSubCategory("C01");

                    for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                        pairs1 = entry;
                        if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                            subcat_ID = pairs1.getKey().toString();
                            getProducts(cat_ID,subcat_ID);
                            System.out.println("DbgValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                        }
                    }
                    for (Map.Entry<String, String> entry2 : addProduct.entrySet()) {
                        pairs2 = entry2;
                        if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                            prod_ID = pairs2.getKey().toString();
                            System.out.println("DbgValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                        }
                    }

                    // edit_Recce updates the existing row and tags it and its images "Updated";
                    // every other source writes the latest detail row and tags it "Saved".
                    if (source.equalsIgnoreCase("edit_Recce")) {
                                System.out.println("DbgUpdate:-" + jobDetails.getID() + "--" + user_code + "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);
                                // The visit status argument is the shown status lowercased with
                                // spaces removed, so "Unsuccessful" is stored as "unsuccessful".
                                db.updateJobDetails(jobDetails.getID(), user_code, job_master, cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), recce_certificate, spn_vs.getText().toString().toLowerCase().replace(" ", ""), et_remark.getText().toString(), "", "", user_code, "Updated","");
                                // Image rows of this master and detail id get the same status as
                                // the form row.
                                db.updatereccimg(job_master,id,"Updated");
                        Toast toast = Toast.makeText(this, "Form updated Successfully!!1", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                            }
                           else {
                                System.out.println("DbgInsert:-" + user_code + "--" + job_master + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);
                                db.updateJobDetails(id, user_code, job_master, cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), recce_certificate,spn_vs.getText().toString().toLowerCase().replace(" ",""),et_remark.getText().toString(), "", "", user_code, "Saved","");
                                db.updatereccimg(job_master,id,"Saved");

                                Toast toast = Toast.makeText(this, "Data Save Successfully!!1", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // After the first save the screen switches to update mode: source
                                // becomes "edit_newRecce", which later saves, photo saves and
                                // submit still treat as a new-type source using the latest detail
                                // id.
                                btn_save.setText("UPDATE");
                                editor.putString("source", "edit_newRecce");
                                editor.commit();

                                if ((sharedPreferences.getString("source", "")).equalsIgnoreCase("new_Reccee")) {
                                   editor_temp.clear();
                                }
                            }
                        }
                } else if (spn_vs.getText().toString().equalsIgnoreCase("Visit done")){


                    if(spn_job.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(spn_job.getText().toString())){
                        Toast toast = Toast.makeText(this, "Please Select Job", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                } else{
                    if (TextUtils.isEmpty(et_store.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Enter Store", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if(TextUtils.isEmpty(et_address.getText().toString())){

                        Toast toast = Toast.makeText(this, "Please Enter address", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }
                    else if(TextUtils.isEmpty(et_mobile.getText().toString())|| et_mobile.getText().toString().length()<10){

                    Toast toast = Toast.makeText(this, "Please Enter Valid  Mobile No", Toast.LENGTH_SHORT);                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
                    else if((et_sub_cat.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                            Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);                            toast.setGravity(Gravity.CENTER, 0, 0);
                            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                            toastMessage.setTextColor(Color.GREEN);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }else if((et_pro_type.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }else if((TextUtils.isEmpty(et_width.getText().toString()))) {
                            Toast toast = Toast.makeText(this, "Please Enter Width", Toast.LENGTH_SHORT);                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }else if((TextUtils.isEmpty(et_height.getText().toString()))) {
                            Toast toast = Toast.makeText(this, "Please Enter Height", Toast.LENGTH_SHORT);                            toast.setGravity(Gravity.CENTER, 0, 0);
                            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                            toastMessage.setTextColor(Color.GREEN);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }else if(et_type.getText().toString().equalsIgnoreCase("Select")){
                        Toast toast = Toast.makeText(this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else if(et_type1.getText().toString().equalsIgnoreCase("Select")){
                        Toast toast = Toast.makeText(this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if(TextUtils.isEmpty(et_quan.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }
                    else if(db.getRecceImageCount(id, job_master_id) == 0){
                        Toast toast = Toast.makeText(this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else {
                        String recce_certificate = "";
                        if (!TextUtils.isEmpty(db.getRecertCount(job_master_id))) {
                            recce_certificate = db.getRecertCount(job_master_id);
                        }
                        // The job id is the text before the first "-" of the job field, trimmed:
                        // "J7 - Client" gives "J7", which is used to look up the client code
                        // stored with the master row.
                        String job_id_array[] = spn_job.getText().toString().split("-");
                        String job_id = job_id_array[0];
                        String client_code = db.getClientCode(job_id.trim());
                        getSubCategory("C01");

                        for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                            pairs1 = entry;
                            if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                                subcat_ID = pairs1.getKey().toString();
                                getProducts(cat_ID, subcat_ID);
                                System.out.println("DbgValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                            }
                        }
                        for (Map.Entry<String, String> entry2 : addProduct.entrySet()) {
                            pairs2 = entry2;
                            if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                                prod_ID = pairs2.getKey().toString();
                                System.out.println("DbgValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                            }
                        }

                            if (source.equalsIgnoreCase("edit_Recce")) {
                                System.out.println("DbgUpdate:-" + jobDetails.getID() + "--" + user_code + "--job_master_id--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);
                                System.out.println("DbgJobSubId1:-"+id+"11111"+job_master_id);

                                // Visit done edits update the job master first, then the detail
                                // row, then its image rows, all tagged "Updated"; the detail's
                                // visit status argument is empty here, and submit later sets
                                // "visitdone".
                                db.updateJobMaster(jobMaster.getID(), jobMaster.getJOBID(), client_code, prod_ID, subcat_ID, cat_ID, et_store.getText().toString(), et_address.getText().toString(), et_mobile.getText().toString(), "Updated");
                                db.updateJobDetails(jobDetails.getID(), user_code, job_master_id, cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), recce_certificate, "", et_remark.getText().toString(), "", "", user_code, "Updated","");
                                db.updatereccimg(jobMaster.getID(),jobDetails.getID(),"Updated");

                                Toast toast = Toast.makeText(this, "Form updated Successfully!!1", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                System.out.println("DbgInsert:-" + user_code + "--" + job_master_id + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);
                                // New forms write the master row under job_master_id with the
                                // parsed job id and client code, then the latest detail row and
                                // its images, all tagged "Saved".
                                db.updateJobMaster(job_master_id, job_id, client_code, prod_ID, subcat_ID, cat_ID, et_store.getText().toString(), et_address.getText().toString(), et_mobile.getText().toString(),"Saved");
                                db.updateJobDetails(id, user_code, job_master_id, cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), recce_certificate, "", et_remark.getText().toString(), "", "", user_code, "Saved","");
                                db.updatereccimg(job_master_id, id, "Saved");

                                Toast toast = Toast.makeText(this, "Data Save Successfully!!1", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                btn_save.setText("UPDATE");
                                editor.putString("source", "edit_newRecce");
                                editor.commit();

                                if ((sharedPreferences.getString("source", "")).equalsIgnoreCase("newRecce")) {
                                    editor_temp.clear();
                                }
                            }

                    }
                    }}
                break;
            // Submit needs the GPS provider on; otherwise a dialog offers the location settings,
            // and its No button runs the submit checks anyway. locationManager is assigned here,
            // and getLocation depends on that assignment having happened first.
            case R.id.btn_submit:
                System.out.println("DbgSub;-"+source+"--"+source_1+"__"+job_master_id);
                locationManager = (LocationManager)
                        getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps();

                }else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // getLocation runs here and again inside submitData; the second call's value
                    // is the one stored.
                    getLocation();
                    submitData();
                }
                break;
            // Add form: the current form must have a saved status and at least one image row
            // before a new instance of this screen starts with source "new_add" and source_1
            // "new", so that instance takes the job-only branch of onCreate.
            case R.id.add_form:
                Intent i_add=new Intent(this,NewRecceActivity.class);
                String form_stat1,job_master1="";
                // id1 and job_master1 are chosen with the same source rules as save; the value
                // read here is overwritten by those branches for new-type and edit_Recce sources.
                String id1=db.getLatestJobDetailID();


                System.out.println("DbgSource1:-"+source+"__"+source_1);
                if (source.equalsIgnoreCase("new_Recce") ||source.equalsIgnoreCase("edit_newRecce") ||source.equalsIgnoreCase("new_add")){
                    id1=db.getLatestJobDetailID();
                    job_master1=job_master_id;
                }else if(source.equalsIgnoreCase("edit_Recce")){
                    id1=jobDetails.getID();
                    job_master1=jobMaster.getID();
                    System.out.println("DbgJobMasterJobId:-"+id1+"--"+job_master1);

                }else if (source_1.equalsIgnoreCase("photo") &&( source.equalsIgnoreCase("new_Recce") ||source.equalsIgnoreCase("edit_newRecce") ||source.equalsIgnoreCase("new_add")) ){
                    id1=db.getLatestJobDetailID();
                    job_master1=job_master_id;
                }else if (source_1.equalsIgnoreCase("photo") &&( source.equalsIgnoreCase("edit_Recce"))){
                    id1=jobDetails.getID();
                    job_master1=jobMaster.getID();
                }
                // An empty form status means the form was never saved for this detail and master
                // id.
                form_stat1 = db.getFormStatus(id1,job_master1);

                System.out.println("DbgId:-"+id1+"-"+job_master1+"-"+form_stat1);

                if(TextUtils.isEmpty(form_stat1)){
                    Toast toast = Toast.makeText(this, "Please fill and save all data", Toast.LENGTH_SHORT);                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if(db.getRecceImageCount(id1, job_master1) == 0) {
                    Toast toast = Toast.makeText(this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else {
                    // insertFormId runs for the user and master before the next instance starts;
                    // this instance then finishes.
                    db.insertFormId(user_code, job_master1);
                    i_add.putExtra("job_master",jobMaster);
                    editor.putString("source", "new_add");
                    editor_temp.putString("source_1", "new");
                    editor.commit();
                    editor_temp.commit();
                    startActivity(i_add);
                    killActivity();

                }

                break;
            // Certificate picker for one image, handled by PICK_IMAGE_ID1, which decodes it off
            // the main thread and saves it as the job's certificate file.
            case R.id.btn_recee:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_ID1);
                break;
        }
    }



    /**
     * First network step of submit: posts the job master (store, address, mobile, coordinates, job
     * id) and, when the reply's success field is "1", passes the server's INSERTED_ID to
     * submitjobs. Any other reply, and a network failure, end the chain here with no further
     * calls.
     */
    private void insertJobMaster(String job_master) {
        // Clears stop so the pollers started later in this chain can run after an earlier round
        // set it.
        stop = false;
        String l1[],latitude,longitude;
        // getLocation returns "lat,long": "12.5,77.1" gives latitude "12.5" and longitude "77.1";
        // with no location it is "0,0".
        l1=getLocation().split(",");
        latitude=l1[0];
        longitude=l1[1];
        // The job id is the job field's text before the first "-", as in the save path.
        String job_id_array [] = spn_job.getText().toString().split("-");
        String job_id = job_id_array[0];

        System.out.println("DbgJobId:-"+job_id.trim()+et_address.getText().toString());

        Call<SuccessMessage> call = APIClient.getInstance().insertJobMaster(user_code,et_store.getText().toString(),et_address.getText().toString(),et_mobile.getText().toString(),latitude,longitude,job_id.trim());
        call.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                if(response.isSuccessful())
                {
                    SuccessMessage successMessage = response.body();
                    // The server's id for the new master links all later detail and image uploads
                    // of this round.
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        String InsertedId = successMessage.getINSERTED_ID();
                        System.out.println("DbgInsertedId:-"+InsertedId);
                        // job_master is the local master id; submitjobs uses it to read the local
                        // detail rows and the server id to tag what it sends.
                        submitjobs(user_code,InsertedId,job_master);
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {

            }
        });
    }

    /*Get Categories so as to display in Spinner*/
    private void getPro_cat() {
        // Only categories whose name equals "Signange", ignoring case, reach the category map and
        // list; others are skipped. The list starts with "Select".
        List<ProCatDetail> procat = db.getCategory();
        al_category=new ArrayList();
        al_category.add("Select");
        if(procat.size() > 0){
            for(int i=0;i<procat.size();i++){
                if(procat.get(i).getCATEGORYNAME().equalsIgnoreCase("Signange")){
                    addCategory.put(procat.get(i).getCATEGORYID(),procat.get(i).getCATEGORYNAME());
                    al_category.add(procat.get(i).getCATEGORYNAME());

                }

            }

        }
    }
    /*Get Sub Categories on the basis of category id on change of category spinner*/
    private void getSubCategory(String code) {

        // The progress dialog is shown and dismissed within this one call, around a database read
        // that runs on the calling thread.
        ProgressDialog progressDialog = Utilities.showProgressDialog(this,"Loading...");
        progressDialog.show();

        // The code parameter is what is queried; every caller in this class passes "C01".
        // al_subcategory is rebuilt on each call, while addSubCategory only gains or overwrites
        // entries.
        List<ProSubCatDetail> procat = db.getSubCategory(code);
        al_subcategory=new ArrayList();
        al_subcategory.add("Select");
        progressDialog.dismiss();
        if(procat.size() > 0){
            for(int i=0;i<procat.size();i++){
                String SUBCATEGORY_ID = procat.get(i).getSUBCATEGORYID();
                String SUBCATEGORY_NAME = procat.get(i).getSUBCATEGORYNAME();

                addSubCategory.put(SUBCATEGORY_ID,SUBCATEGORY_NAME);
                al_subcategory.add(SUBCATEGORY_NAME);
            }
        }
    }

    /**
     * Rebuilds al_product for one category and sub-category pair, "Select" first, and adds each
     * product id and name to addProduct, which keeps entries from earlier pairs.
     */
    private void getProducts(String cat, String subcat) {
        List<ProductDetail> items = db.getProductMaster(cat,subcat);
        al_product=new ArrayList();
        al_product.add("Select");
        if(items.size() > 0){
            String PRODUCT_ID = "",PRODUCT_NAME="";
            for(int i=0;i<items.size();i++){
                PRODUCT_ID = items.get(i).getPRODUCTID();
                PRODUCT_NAME = items.get(i).getPRODUCTNAME();

                al_product.add(PRODUCT_NAME);
                addProduct.put(PRODUCT_ID,PRODUCT_NAME);
                System.out.println("DbgProduct:-"+PRODUCT_NAME+PRODUCT_ID);

            }
        }
    }

    /**
     * Routes picker and camera results by request code. Camera and gallery results end in
     * showAlertDialog1 or ImageUploadData, which write JPEGs into the detail folder; the
     * certificate result ends in saveRecceImage.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);

            switch (requestCode){
            case CAPTURE_IMAGE:

                // The image is read back from the camera's output file, not from the result
                // Intent, and opened in the annotation dialog before being saved.
                if (resultCode == Activity.RESULT_OK) {
                    final String uri = outPutfileUri.toString();
                    Log.e("uri-:", uri);
                    Toast.makeText(NewRecceActivity.this, outPutfileUri.toString(), Toast.LENGTH_LONG).show();

                    if (uri == null) {
                        System.out.println("DbgImageUri:-1");
                        Toast.makeText(this, "Photo not saved, Please click again", Toast.LENGTH_SHORT).show();
                    }else {
                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outPutfileUri);
                            showAlertDialog1(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Thumbnail path: the small bitmap in the "data" extra is put into the media store to
            // get a URI, which ImageUploadData then loads and saves. Any exception, such as a
            // result with no extras, shows "Image not clicked".
            case PICK_IMAGE_ONE:
                try{

                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    Bitmap photo = (Bitmap) imageData.getExtras().get("data");
                    Uri uri = getImageUri(this, photo);
                    mArrayUri.add(uri);
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                    uploadImage.execute();

                    System.out.println("DbgImage1:-"+uri);

                    }catch (Exception e){
                    Toast toast = Toast.makeText(this, "Image not clicked", Toast.LENGTH_SHORT);                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
            case PICK_IMAGE_MULTIPLE:
                // When an Image is picked
                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != imageData) {
                    ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
                    ArrayList imagesEncodedList = new ArrayList();
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();


                    // Get the Image from data
                    if (imageData.getClipData() != null) {
                        // ClipData is present when the picker returned its items as a list.
                        ClipData mClipData = imageData.getClipData();
                        System.out.println("DbgmClipDataSize:-"+mClipData.getItemCount());

                        if(mClipData.getItemCount()==1){

                            for (int i = 0; i < mClipData.getItemCount(); i++) {

                                Uri mImageUri=  mClipData.getItemAt(i).getUri();
                                try {
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageUri);
                                    showAlertDialog1(bitmap);

                                } catch (FileNotFoundException e) {
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else if(mClipData.getItemCount()>1) {
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();
                                mArrayUri.add(uri);
                                System.out.println("DbgUri:-"+uri);
                                System.out.println("DbgUrisize:-"+mArrayUri.size());
                            }
                            // Several images are saved in one background batch without the
                            // annotation dialog.
                            ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                            uploadImage.execute();


                            System.out.println("DbgImageEncodedListSize:-"+imagesEncodedList.size());

                            Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());

                        }

                    } else if (imageData.getData() != null) {
                        // A single selection can arrive as a plain data URI instead of ClipData.
                        Uri mImageUri = imageData.getData();
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageUri);
                            showAlertDialog1(bitmap);

                        } catch (FileNotFoundException e) {
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        System.out.println("Dbg123");

                    }
                    System.out.println("AppBit:-"+bitmapList.size());
                }
                break;
            // Certificate pick: a null Intent, as a cancelled picker can return, throws inside the
            // try and shows "Please try again!!".
            case PICK_IMAGE_ID1:
                try{
                    Uri imagePath = imageData.getData();
                    LoadImageDataTask task = new LoadImageDataTask(imagePath);
                    task.execute();
                }catch (Exception e){
                    Toast.makeText(this, "Please try again!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs on ImageUploadData's background thread. Picks the detail id (latest detail row for
     * new-type sources, jobDetails for edit_Recce), creates FMS/Uploads, the job master folder and
     * the detail folder one level at a time, writes each bitmap there as a JPEG, records an image
     * row per file, and posts a grid reload to the UI thread.
     */
    private void SaveBitmap( ArrayList<Bitmap> finalBitmap) {
        if (source.equalsIgnoreCase("new_Recce") ||source.equalsIgnoreCase("edit_newRecce") ||source.equalsIgnoreCase("new_add") ){
            ID=db.getLatestJobDetailID();
        }else if(source.equalsIgnoreCase("edit_Recce")){
            ID=jobDetails.getID();
        }
        System.out.println("DbgId:-"+ID);

        // mkdir creates only the last path element, so the three folders are made parent first.
        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id);
        File job_detail_id= new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id+"/"+ID);
        File file;
        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"/FMS/Uploads/"+job_master_id+"/"+ID);
        if (!images.exists()){
            images.mkdir();
        }
        if (!job_id.exists()){
            job_id.mkdir();
        }
        if (!job_detail_id.exists()){
            job_detail_id.mkdir();
        }
        // A folder with files continues their numbering; an empty folder takes the final branch,
        // which numbers from _R_0; if listing returns null nothing is written.
        File[] list = file.listFiles();
        int count=0;int i=0;
        if (list!=null)
        {
            if (list.length > 0) {

                for (File f : list) {
                    String name = f.getName();
                    if (name.endsWith(".jpg")) {
                        try {
                            // The number is the text between the last "_R_" and the four-character
                            // ".jpg" suffix: "J5_12_R_7.jpg" gives 7, so count becomes at least 8.
                            // A .jpg name with no number there, such as "photo.jpg", throws and
                            // just adds one to count.
                            count = Math.max(count, Integer.parseInt(name.substring(name.lastIndexOf("_R_") + 3, name.length() - 4)) + 1);
                        } catch (RuntimeException e) {
                            count++;
                        }
                    }
                }
                // Numbering starts after the highest _R_ number already in the folder. For example,
                // existing names ending in _R_0 and _R_2 make the first new name end in _R_3.
                int ii=finalBitmap.size()+count;
                for (i = count; i < ii; i++) {
                    for (int j=0;j<finalBitmap.size();j++){
                    Bitmap bitmap = finalBitmap.get(j);
                    // File names follow <job_master_id>_<detail id>_R_<n>.jpg, the shape parsed
                    // above and the name ImagesAdapter deletes by.
                    String fname = job_master_id + "_" + ID + "_R_" + String.valueOf(i) + ".jpg";
                    File folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id+"/"+ID);
                    if (!images.exists()){
                        images.mkdir();
                        job_id.mkdir();
                        job_detail_id.mkdir();
                    }
                    if (!folder1.exists()) {
                        folder1.mkdir();
                    }
                    File dest = new File(folder1, fname);
                    try {
                        FileOutputStream out = new FileOutputStream(dest);
                        // JPEG at quality 50; the image row is inserted only after the file is
                        // written and closed, so a failed write leaves no row.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                        out.flush();
                        out.close();
                        i++;

                        // edit_Recce files are recorded against the parcelable ids as "Updated";
                        // others against job_master_id and the latest detail id as "Saved".
                        if (source.equalsIgnoreCase("edit_Recce")){
                            db.insertRecce_img(jobMaster.getID(), jobDetails.getID(), fname, "Updated");
                            }else{
                            db.insertRecce_img(job_master_id, db.getLatestJobDetailID(), fname, "Saved");

                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                }

                // Rebuilding the grid touches views, so it is posted to the UI thread from this
                // background method.
                if (source.equalsIgnoreCase("edit_Recce")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView(jobDetails.getID());
                        }
                    });
                } else  {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView(ID);
                        }
                    });
                }
            }else{

                int j=0;
                String _R_="_R_";
                for (j = 0; j < finalBitmap.size(); j++) {

                    Bitmap bitmap = finalBitmap.get(j);
                    // Empty folder: files are numbered from 0 in list order, so three images
                    // become _R_0, _R_1 and _R_2.
                    String fname = job_master_id + "_" + ID +_R_ + String.valueOf(j) + ".jpg";
                    File folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id+"/"+ID);
                    if (!images.exists()){
                        images.mkdir();
                        job_id.mkdir();
                        job_detail_id.mkdir();
                    }
                    if (!folder1.exists()) {
                        folder1.mkdir();
                    }
                    File dest = new File(folder1, fname);
                    try {
                        FileOutputStream out = new FileOutputStream(dest);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                        out.flush();
                        out.close();
                        if (source.equalsIgnoreCase("edit_Recce")){
                            db.insertRecce_img(jobMaster.getID(), jobDetails.getID(), fname, "Updated");
                        }else{
                            db.insertRecce_img(job_master_id, db.getLatestJobDetailID(), fname, "Saved");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (source.equalsIgnoreCase("edit_Recce")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView(jobDetails.getID());
                        }
                    });
                } else  {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView(ID);
                        }
                    });
                }
            }
        }
    }

    /*All methods and classes related to Recce Images */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        // Adds the bitmap to the device media store with the title "Title" and returns the URI it
        // receives, so ImageUploadData can load it like any picked image; each call leaves a copy
        // in the media store.
        String path = MediaStore.Images.Media
                .insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Writes the certificate as
     * FMS/Uploads/<job_master_id>/Certificate/<job_master_id>_RecceCert.jpg, replacing any earlier
     * one since the name is fixed, and records that file name with status "Done"; getRecceImg and
     * uploadRecceCert read from the same folder.
     */
    private void saveRecceImage(Bitmap finalBitmap) {

        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id);
        File job_detail_id= new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id+"/Certificate");
        if (!images.exists()){
            images.mkdir();
        }
        if (!job_id.exists()){
            job_id.mkdir();
        }
        if (!job_detail_id.exists()){
            job_detail_id.mkdir();
        }

        String fname = job_master_id+"_RecceCert.jpg";
        File folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id+"/Certificate");
        if (!images.exists()){
            images.mkdir();
            job_id.mkdir();
            job_detail_id.mkdir();
        }
        if (!folder1.exists()) {
            folder1.mkdir();
        }
        File dest = new File(folder1, fname);
        try {
            FileOutputStream out = new FileOutputStream(dest);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
            db.updateRecceImg(job_master_id,fname,"Done");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Reloads the photo grid from FMS/Uploads/<job_master_id>/<job_detail_id>: each file in the
     * folder is read fully into memory, decoded, and added with its name to the shared lists,
     * which are cleared first so repeated calls do not duplicate entries. When the folder does not
     * exist the grid is empty.
     */
    private void recyclerView(String job_detail_id) {
        System.out.println("DbgJobMaster:-" + job_master_id+job_detail_id);
        bitmapsNames.clear();
        bitmapsImages.clear();
        FileInputStream in=null;
        Bitmap bMap=null;

        File folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id+"/"+job_detail_id);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id);
        File[] list = file.listFiles();

        if (folder1.exists()){
            for (File f1 : list) {

                String name = f1.getName();

                System.out.println("AppDbgNameNot:-" + name);
                in=null;
                try {
                    in = new FileInputStream( Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"/FMS/Uploads/"+job_master_id+"/"+ job_detail_id+"/"+name);

                } catch (FileNotFoundException e) {

                    System.out.println("Exception file not found:-" + e);
                }

                BufferedInputStream buf = new BufferedInputStream(in);
                byte[] bMapArray = new byte[0];
                try {
                    // The array is sized by available(), which for a local file stream is the
                    // bytes left in the file, and the single buffered read then fills it.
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
                    e.printStackTrace();
                }
                bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                bitmapsImages.add(bMap);
                bitmapsNames.add(name);
            }
        }else {
            System.out.println("DbgNO");
        }
        // A new adapter on the same list objects each time, shown as a two-column grid.
        ImagesAdapter adapter = new ImagesAdapter(this, bitmapsImages, bitmapsNames, job_master_id, jobDetails,recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Background loader for chosen images: each URI is decoded through the content resolver,
     * shrunk with Utilities.getCompressBitmap2 and collected, then SaveBitmap writes them all in
     * one batch. onPreExecute shows the shared progress dialog and onPostExecute dismisses it.
     */
    private class ImageUploadData  extends AsyncTask<String,String,String> {
        ArrayList bitmapList;
        ArrayList<Uri> mArrayUri;
        private String resp;

        public ImageUploadData(ArrayList <Uri> mArrayUri) {
            this.mArrayUri = mArrayUri;
        }

        @Override
        protected String doInBackground(String... params) {
            // Only triggers the logging in onProgressUpdate.
            publishProgress("Loading..."); // Calls onProgressUpdate()
             bitmapList = new ArrayList<Bitmap>();

            for (int i=0;i<mArrayUri.size();i++){

                try {
                    // A null URI restarts this screen with a toast; the new instance rebuilds the
                    // form from the preferences parked when the picker was opened.
                    if (mArrayUri.get(i)== null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("DbgImagesmuri2");
                                Toast.makeText(NewRecceActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(NewRecceActivity.this, NewRecceActivity.class);
                                i.putExtra("job_master", jobMaster);
                                startActivity(i);
                                killActivity();
                            }
                        });
                    } else {
                        // An IOException for one URI is printed and that image is skipped; the
                        // others are still saved.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(NewRecceActivity.this.getContentResolver(), mArrayUri.get(i));
                        bitmap = Utilities.getCompressBitmap2(bitmap);
                         /* compress bitmap*/
                        bitmapList.add(bitmap);
                    }

            } catch (IOException e) {
                System.out.println("Dbge:-" +e);

                e.printStackTrace();
            }
        }
            // Called on this background thread; SaveBitmap posts its own grid refresh to the UI
            // thread.
            SaveBitmap(bitmapList);
            return resp;
        }
        @Override
        protected void onPostExecute(String result) {
            AsyncprogressDialog.dismiss();
            System.out.println("DbgAsync1a");
        }
        @Override
        protected void onPreExecute() {
            System.out.println("DbgAsync2a");
            AsyncprogressDialog = ProgressDialog.show(NewRecceActivity.this, "Please Wait", "Loading Images .....");
        }
        @Override
        protected void onProgressUpdate(String... text) {

            System.out.println("DbgAsync3a");

        }
    }

    /*-------------------------------------------------------------------------------------------*/

    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
        /**
         * Grid adapter for the images of one form. bitmapList and bitmap_names are the activity's
         * lists, so removing an entry here also changes what the activity holds.
         */
        Context context;
        ProgressDialog  myDialog;
        ArrayList bitmapList,bitmap_names;
        String job_master_id;
        String usercode,fname,lname;
        JobDetails jobDetails;
        SharedPreferences sp;
        DatabaseHelper db;
        SharedPreferences.Editor editor;
        ArrayList compressImage,img,imagename;
        RecyclerView recyclerView;

        public ImagesAdapter(Context applicationContext, ArrayList bitmapList, ArrayList bitmap_names, String job_master_id, JobDetails jobDetails,RecyclerView rec) {
            this.context = applicationContext;
            this.bitmapList = bitmapList;
            this.jobDetails = jobDetails;
            this.job_master_id = job_master_id;
            this.bitmap_names = bitmap_names;
            this.recyclerView = rec;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Done on each view holder creation. usercode reads "user_code", and source is the
            // activity's own field, which this refreshes from preferences.
            db = new DatabaseHelper(context);
            usercode = sharedPreferences.getString("user_code", "");
            source = sharedPreferences.getString("source","");
            compressImage = new ArrayList();
            img = new ArrayList();
            imagename = new ArrayList();
            View view = LayoutInflater.from(context).inflate(R.layout.upload_images, viewGroup, false);
            final MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
        int rot_cnt = 0;
        int degree = 0;
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            // For source "submitted" the image is loaded with Picasso from the server upload
            // folder for the form's JOB_SUB_ID, after a DNS lookup of a public host name succeeds;
            // if the lookup throws, the local bitmap is shown. Deletion is hidden for submitted
            // forms.
            if (source.equalsIgnoreCase("submitted")){
                System.out.println("DbgSubmitted:-https://recce-host.example/app/uploads/" + jobDetails.getJOB_SUB_ID() + "/" +bitmapList.get(position));
                try {
                    InetAddress.getByName("www.google.com");
                    String myUrl = "https://recce-host.example/app/uploads/" + jobDetails.getJOB_SUB_ID() + "/" +bitmap_names.get(position);
                    Picasso.with(context).load(myUrl).fit().into(holder.iv_image);

                } catch (Exception e) {
                    holder.iv_image.setImageBitmap((Bitmap) bitmapList.get(position));

                }
                holder.iv_delete.setVisibility(View.GONE);

            }else{
                holder.iv_image.setImageBitmap((Bitmap) bitmapList.get(position));
            }

            // The label text is the file name, which the delete handler also uses to find the file
            // and the row.
            holder.txt_name.setText(bitmap_names.get(position).toString());
            // Delete: after confirmation the file is removed from
            // FMS/Uploads/<job_master_id>/<detail id>/<name>; only when that succeeds are the
            // database row and both list entries removed and the grid refreshed, so a failed
            // delete leaves everything as it was.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // source is read again at click time because a save can switch it to
                    // "edit_newRecce" after the grid was built.
                    source = sharedPreferences.getString("source","");
                    System.out.println("DbgSource2:-"+source);
                    String id;
                    if (source.equalsIgnoreCase("new_Recce") ||source.equalsIgnoreCase("edit_newRecce") ||source.equalsIgnoreCase("new_add")){
                        id=db.getLatestJobDetailID();
                    }else{
                        id=jobDetails.getID().toString();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            context);
                    builder.setTitle("Confirm");
                    builder.setMessage("Are you sure?");
                    final String finalId = id;
                    builder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    int which) {

                                        File file = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id+"/"+ finalId+"/"+ holder.txt_name.getText().toString());
                                        System.out.println("AppDeleteFileNamee:-" + file);
                                        if (file.delete())
                                        {
                                            System.out.println("DeleteImage:-"+finalId+"-"+holder.txt_name.getText().toString());
                                            System.out.println("DeleteImage:-"+finalId+"-"+holder.txt_name.getText().toString());

                                            db.deleteImage(finalId,holder.txt_name.getText().toString());
                                            // position was captured at bind time;
                                            // notifyDataSetChanged rebinds every row, so later
                                            // deletes use the updated positions.
                                            bitmapList.remove(position);
                                            bitmap_names.remove(position);
                                            notifyDataSetChanged();
                                        }

                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                        public void onClick(final DialogInterface dialog,
                                            int which) {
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
            // The count follows bitmapList; bitmap_names must keep the same length since both are
            // indexed by position.
            return bitmapList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView iv_image,iv_delete;
            public TextView txt_name;

            public MyViewHolder(View view) {
                super(view);
                iv_image = (ImageView) view.findViewById(R.id.iv_image);
                iv_delete = (ImageView) view.findViewById(R.id.delete);
                txt_name = (TextView) view.findViewById(R.id.name);
            }
        }

        /**
         * Encodes a bitmap as JPEG quality 50 in Base64 with the DEFAULT flag, which inserts line
         * breaks in the output.
         */
        public String BitMapToString(Bitmap bitmap){
            ByteArrayOutputStream baos = new  ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        }
    }
    /*-------------------------------------------------------------------------------------------*/
    private class LoadImageDataTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Decodes the picked certificate on a background thread, then on the UI thread shows it in
         * rec_iv and saves it with saveRecceImage; a decode that yields null shows a toast
         * instead.
         */
        ProgressDialog progressDialog;
        private Uri imagePath;

        LoadImageDataTask(Uri imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(NewRecceActivity.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // The stream is closed in finally whether or not decoding succeeds; an open or
                // close failure is printed and null is returned.
                InputStream imageStream = getContentResolver().openInputStream(imagePath);
                try {
                    return BitmapFactory.decodeStream(imageStream);
                } finally {
                    imageStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            if (bitmap == null) {
                Toast.makeText(NewRecceActivity.this, "The file " +imagePath+ " does not exists", Toast.LENGTH_SHORT).show();
            } else {
                rec_iv.setImageBitmap(bitmap);
                saveRecceImage(bitmap);
            }
            progressDialog.dismiss();

        }
    }

    /**
     * Shows the certificate: each file in FMS/Uploads/<job_master_id>/Certificate is read and set
     * on rec_iv in turn, so the last file listed is the one left visible. Nothing happens when the
     * folder does not exist.
     */
    private void getRecceImg() {

        FileInputStream in=null;
        Bitmap bMap=null;

        File folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id+"/Certificate");
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/Certificate");
        File[] list = file.listFiles();

        if (folder1.exists()){
            for (File f1 : list) {

                String name = f1.getName();

                System.out.println("AppDbgNameNot:-" + name);
                in=null;
                try {
                    in = new FileInputStream( Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"/FMS/Uploads/"+job_master_id+"/Certificate/"+name);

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
                bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                rec_iv.setImageBitmap(bMap);

            }
        }
    }

    /**
     * GPS-off dialog. Yes opens the system location settings and submits nothing; No submits at
     * once with the same checks and steps as submitData, using whatever last known location
     * getLocation finds, or "0,0".
     */
    protected void buildAlertMessageNoGps() {
        final android.support.v7.app.AlertDialog.Builder alert1 = new android.support.v7.app.AlertDialog.Builder(NewRecceActivity.this);

        alert1.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();

                        String job_master = "";
                        System.out.println("DbgJobmaster:" + job_master_id);
                        String l1[], latitude, longitude;
                        l1 = getLocation().split(",");
                        latitude = l1[0];
                        longitude = l1[1];
                        if (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
                            job_master = job_master_id;
                            System.out.println("DbgJobmaster:" + job_master);
                        } else if (source.equalsIgnoreCase("edit_Recce")) {
                            job_master = jobMaster.getID();
                            System.out.println("DbgJobmaster:" + job_master);
                        }
                        System.out.println("DbgJobmaster:" + job_master);
                        // Coordinates are stored before validation, so they are updated even when
                        // a check below stops the submit.
                        db.updateLatLong(job_master, latitude, longitude);

                        String id1 = "";
                        if (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
                            id1 = db.getLatestJobDetailID();
                        } else if (source.equalsIgnoreCase("edit_Recce")) {
                            id1 = jobDetails.getID();
                        } else if (source_1.equalsIgnoreCase("photo") && (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add"))) {
                            id1 = db.getLatestJobDetailID();

                        } else if (source_1.equalsIgnoreCase("photo") && (source.equalsIgnoreCase("edit_Recce"))) {
                            id1 = jobDetails.getID();
                        }

                        System.out.println("Dbgid:-" + id1 + job_master);
                        String form_stat2 = db.getFormStatus(id1, job_master);

                        if (spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful")) {

                            if ((et_sub_cat.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            }
                            else if ((et_pro_type.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Product", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }else{
                                // An Unsuccessful form only needs branding type, product and a
                                // saved status.
                                if (TextUtils.isEmpty(form_stat2)) {
                                    Toast toast = Toast.makeText(NewRecceActivity.this, "Please Save data", Toast.LENGTH_SHORT);                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                    toastMessage.setTextColor(Color.GREEN);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                } else {
                                    getSubCategory("C01");

                                    for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                                        pairs1 = entry;
                                        if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                                            subcat_ID = pairs1.getKey().toString();
                                            getProducts(cat_ID, subcat_ID);
                                            System.out.println("DbgValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                                        }
                                    }
                                    for (Map.Entry<String, String> entry2 : addProduct.entrySet()) {
                                        pairs2 = entry2;
                                        if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                                            prod_ID = pairs2.getKey().toString();
                                            System.out.println("DbgValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                                        }
                                    }

                                    // The form and master are marked Done locally before the
                                    // network is tried, so that status stays whether or not the
                                    // upload starts.
                                    db.updateStatus(job_master, "unsuccessful", db.getRecertCount(job_master).toString()
                                            , "Done", "Done");
                                    db.updateJobMasterStatus(job_master, "Done");


                                    try {
                                        // Connectivity test: if the host name resolves the upload
                                        // chain starts; if it throws, the job is reported as
                                        // submitted and the user returns to the dashboard, with
                                        // the rows marked Done locally.
                                        InetAddress.getByName("www.google.com");
                                        insertJobMaster(job_master);

                                    } catch (Exception e) {
                                        Toast toast = Toast.makeText(NewRecceActivity.this, "Job Submitted Successfully", Toast.LENGTH_SHORT);                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                        toastMessage.setTextColor(Color.GREEN);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        if (role_code.equalsIgnoreCase("FabricRECCE")) {
                                            Intent i = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                                            editor.putString("source", "new_Recce");
                                            editor_temp.putString("source_1", "new");
                                            editor.commit();
                                            editor_temp.commit();
                                            startActivity(i);
                                            killActivity();
                                        } else {
                                            Intent i = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                                            editor.putString("source", "new_Recce");
                                            editor_temp.putString("source_1", "new");
                                            editor.commit();
                                            editor_temp.commit();
                                            startActivity(i);
                                            killActivity();
                                        }
                                    }

                                }
                            }


                        }
                        else{


                            if ((et_sub_cat.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else if ((et_pro_type.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Product", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if ((TextUtils.isEmpty(et_width.getText().toString()))) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Width", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Height", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Quantity", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else if (TextUtils.isEmpty(form_stat2)) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Fill and Save all data", Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else if (db.getRecceImageCount(id1,job_master)==0) {
                                    Toast toast = Toast.makeText(NewRecceActivity.this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                    toastMessage.setTextColor(Color.GREEN);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                            } else if (TextUtils.isEmpty(db.getRecertCount(job_master))) {
                                    Toast toast = Toast.makeText(NewRecceActivity.this, "Please Choose Recce Certificate", Toast.LENGTH_SHORT);                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                    toastMessage.setTextColor(Color.GREEN);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                            }

                            else {

                                db.updateJobDetailsStatus("visitdone", db.getRecertCount(job_master).toString()
                                        , job_master);
                                db.updateJobMasterStatus(job_master, "Done");


                                getSubCategory("C01");

                                for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                                    pairs1 = entry;
                                    if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                                        subcat_ID = pairs1.getKey().toString();
                                        getProducts(cat_ID, subcat_ID);
                                        System.out.println("DbgValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                                    }
                                }
                                for (Map.Entry<String, String> entry2 : addProduct.entrySet()) {
                                    pairs2 = entry2;
                                    if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                                        prod_ID = pairs2.getKey().toString();
                                        System.out.println("DbgValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                                    }
                                }

                                try {
                                    InetAddress.getByName("www.google.com");
                                    System.out.println("DbgJobMaster:-dbg1");
                                    insertJobMaster(job_master);

                                } catch (Exception e) {


                                    Toast toast = Toast.makeText(NewRecceActivity.this, "Job Submitted Successfully", Toast.LENGTH_SHORT);                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                    toastMessage.setTextColor(Color.GREEN);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    if (role_code.equalsIgnoreCase("FabricRECCE")) {
                                        Intent i = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                                        editor.putString("source", "new_Recce");
                                        editor_temp.putString("source_1", "new");
                                        editor.commit();
                                        editor_temp.commit();
                                        startActivity(i);
                                        killActivity();
                                    } else {
                                        Intent i = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                                        editor.putString("source", "new_Recce");
                                        editor_temp.putString("source_1", "new");
                                        editor.commit();
                                        editor_temp.commit();
                                        startActivity(i);
                                        killActivity();
                                    }
                                }

                            }
                            }
                        }
                });
        final android.support.v7.app.AlertDialog alert = alert1.create();
        alert.show();
    }
    /**
     * Submit with the GPS provider on: stores the coordinates on the master row, resolves the
     * detail and master ids by source, checks the form by visit status, marks the rows Done, then
     * either starts the upload chain through insertJobMaster or, when offline, reports success and
     * returns to the dashboard.
     */
    private void submitData() {
        String l1[],latitude,longitude;
        l1=getLocation().split(",");
        latitude=l1[0];
        longitude=l1[1];
        String job_master="";

        if (source.equalsIgnoreCase("new_Recce") ||source.equalsIgnoreCase("edit_newRecce") ||source.equalsIgnoreCase("new_add") ){
            job_master=job_master_id;
            System.out.println("DbgJobmaster:"+job_master);
        }else  if(source.equalsIgnoreCase("edit_Recce")){
            job_master=jobMaster.getID();
            System.out.println("DbgJobmaster:"+job_master);
        }
        System.out.println("DbgJobmaster:"+job_master);

        // Coordinates are stored before validation, so a submit stopped by a check below still
        // updates them.
        db.updateLatLong(job_master,latitude,longitude);

        // Detail id resolution follows the same source rules as save; for a source outside the
        // four known ones id1 stays empty.
        String id1="";
        if (source.equalsIgnoreCase("new_Recce") ||source.equalsIgnoreCase("edit_newRecce") ||source.equalsIgnoreCase("new_add") ){
            id1=db.getLatestJobDetailID();
        }else if(source.equalsIgnoreCase("edit_Recce")){
            id1=jobDetails.getID();
        }else if (source_1.equalsIgnoreCase("photo") &&( source.equalsIgnoreCase("new_Recce") ||source.equalsIgnoreCase("edit_newRecce") ||source.equalsIgnoreCase("new_add")) ){
            id1=db.getLatestJobDetailID();

        }else if (source_1.equalsIgnoreCase("photo") &&( source.equalsIgnoreCase("edit_Recce"))){
            id1=jobDetails.getID();
        }

        System.out.println("Dbgid:-"+id1+job_master);
        // Two-argument getFormStatus: an empty value means this form was never saved.
        String form_stat2 = db.getFormStatus(id1,job_master);

        // Unsuccessful visits skip measurements, images and the certificate; only branding type,
        // product and a saved status are needed.
        if (spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful")){


            if ((et_sub_cat.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
            else if ((et_pro_type.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else{
                if (TextUtils.isEmpty(form_stat2)) {
                    Toast toast = Toast.makeText(this, "Please Save data", Toast.LENGTH_SHORT);                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else {
                    getSubCategory("C01");
                    for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                        pairs1 = entry;
                        if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                            subcat_ID = pairs1.getKey().toString();
                            getProducts(cat_ID,subcat_ID);
                            System.out.println("DbgValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                        }
                    }
                    for (Map.Entry<String, String> entry2 : addProduct.entrySet()) {
                        pairs2 = entry2;
                        if (pairs2.getValue().equals(et_pro_type.getText().toString()))
                        {
                            prod_ID= pairs2.getKey().toString();
                            System.out.println("DbgValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                        }
                    }
                    // Status "unsuccessful" with the stored certificate value and "Done" for the
                    // remaining two status arguments.
                    db.updateStatus(job_master, "unsuccessful", db.getRecertCount(job_master).toString()
                            , "Done", "Done");
                    db.updateJobMasterStatus(job_master, "Done");

                    // DNS lookup of a public host name as an online test; any exception is taken
                    // as offline.
                    try {
                        InetAddress.getByName("www.google.com");
                        insertJobMaster(job_master);

                    } catch (Exception e) {
                        Toast toast = Toast.makeText(this, "Job Submitted Successfully", Toast.LENGTH_SHORT);                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (role_code.equalsIgnoreCase("FabricRECCE")){
                            Intent i = new Intent(this, DashBoardActivityFR.class);
                            editor.putString("source", "new_Recce");
                            editor_temp.putString("source_1", "new");
                            editor.commit();
                            editor_temp.commit();
                            startActivity(i);
                            killActivity();
                        }else{
                            Intent i = new Intent(this, DashBoardActivity.class);
                            editor.putString("source", "new_Recce");
                            editor_temp.putString("source_1", "new");
                            editor.commit();
                            editor_temp.commit();
                            startActivity(i);
                            killActivity();
                        }

                    }
                }
            }


        }
        else{
            // Visit done: branding type, product, width, height, both units, quantity, a saved
            // status, at least one image row and a certificate value are required, checked in that
            // order.
            if ((et_sub_cat.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }else if ((et_pro_type.getText().toString().equalsIgnoreCase("Select")) || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else if((TextUtils.isEmpty(et_width.getText().toString()))) {
                Toast toast = Toast.makeText(this, "Please Enter Width", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }else if((TextUtils.isEmpty(et_height.getText().toString()))) {
                Toast toast = Toast.makeText(this, "Please Enter Height", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }else if(et_type.getText().toString().equalsIgnoreCase("Select")){
                Toast toast = Toast.makeText(this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else if(et_type1.getText().toString().equalsIgnoreCase("Select")){
                Toast toast = Toast.makeText(this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if(TextUtils.isEmpty(et_quan.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
            else if (TextUtils.isEmpty(form_stat2)){
                Toast toast = Toast.makeText(this, "Please Fill and Save all data", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
            else if(db.getRecceImageCount(id1,job_master)==0) {
                Toast toast = Toast.makeText(this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else if(TextUtils.isEmpty(db.getRecertCount(job_master))){
                Toast toast = Toast.makeText(this, "Please Choose Recce Certificate", Toast.LENGTH_SHORT);                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else {
                // Detail rows of this master get status "visitdone" and the certificate value, and
                // the master becomes "Done".
                db.updateJobDetailsStatus("visitdone", db.getRecertCount(job_master).toString(),job_master);
                db.updateJobMasterStatus(job_master,"Done");

                getSubCategory("C01");
                for (Map.Entry<String, String> entry : addSubCategory.entrySet()) {
                    pairs1 = entry;
                    if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                        subcat_ID = pairs1.getKey().toString();
                        getProducts(cat_ID,subcat_ID);
                        System.out.println("DbgValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                    }
                }
                for (Map.Entry<String, String> entry2 : addProduct.entrySet()) {
                    pairs2 = entry2;
                    if (pairs2.getValue().equals(et_pro_type.getText().toString()))
                    {
                        prod_ID= pairs2.getKey().toString();
                        System.out.println("DbgValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                    }
                }

                try{
                    InetAddress.getByName("www.google.com");
                    insertJobMaster(job_master);

                }catch (Exception e){

                    Toast toast = Toast.makeText(this, "Job Submitted Successfully", Toast.LENGTH_SHORT);                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (role_code.equalsIgnoreCase("FabricRECCE")){
                        Intent i = new Intent(this, DashBoardActivityFR.class);
                        editor.putString("source", "new_Recce");
                        editor_temp.putString("source_1", "new");
                        editor.commit();
                        editor_temp.commit();
                        startActivity(i);
                        killActivity();
                    }else{
                        Intent i = new Intent(this, DashBoardActivity.class);
                        editor.putString("source", "new_Recce");
                        editor_temp.putString("source_1", "new");
                        editor.commit();
                        editor_temp.commit();
                        startActivity(i);
                        killActivity();
                    }
                }

            }
        }
    }
    /**
     * Returns "latitude,longitude" from the first last known location found, trying the network,
     * GPS and passive providers in that order, and stores it in lat and longi. Without either
     * location permission it requests the fine one and returns "0,0" for this call; with
     * permission but no fix it shows a toast and also returns "0,0".
     */
    private String getLocation() {
        String lat_long="0,0";
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // locationManager is set in the btn_submit case, and every path that reaches this
            // method starts from that case.
            Location locationGPS = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location locationGPS1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location locationGPS2 = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            if (locationGPS != null) {
                System.out.println("AppLOC1:-"+locationGPS.getLatitude()+"--"+locationGPS.getLongitude());
                lat = locationGPS.getLatitude();
                longi = locationGPS.getLongitude();
                // Doubles concatenate in Java's default form, so 12.5 and 77.1 give "12.5,77.1",
                // which callers split on ",".
                lat_long=lat+","+longi;

            } else if (locationGPS1 != null) {
                System.out.println("AppLOC2:-"+locationGPS1.getLatitude()+"--"+locationGPS1.getLongitude());
                lat = locationGPS1.getLatitude();
                longi = locationGPS1.getLongitude();
                lat_long=lat+","+longi;


            } else if (locationGPS2 != null) {
                System.out.println("AppLOC3:-"+locationGPS2.getLatitude()+"--"+locationGPS2.getLongitude());

                lat = locationGPS2.getLatitude();
                longi = locationGPS2.getLongitude();
                lat_long=lat+","+longi;
            } else {
                Toast.makeText(this, "Unble to Trace your location", Toast.LENGTH_SHORT).show();

            }
        }
        return lat_long;
    }
    /**
     * Second step of the chain: for each local detail row of the master id it reads the stored
     * coordinates by the row's JOB_SUB_ID and posts the row through submitRecceJobDetails, using
     * the server's inserted id as the job sub id and the address currently in the form.
     */
    private void submitjobs(String user_code,String inserted_id,String id) {

        List<JobDetails> jobs = db.getJobDetails(user_code,id);


        if (jobs.size() > 0) {
            String ID, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS;
            System.out.println("SubmitJob2");

            for (int i = 0; i < jobs.size(); i++) {
                System.out.println("SubmitJob3");

                ID = jobs.get(i).getID();
                JOB_SUB_ID = jobs.get(i).getJOB_SUB_ID();
                PROD_CATEGORY = jobs.get(i).getPROD_CATEGORY();
                PROD_SUBCATEGORY = jobs.get(i).getPROD_SUBCATEGORY();
                PRODUCT = jobs.get(i).getPRODUCT();
                WIDTH = jobs.get(i).getWIDTH();
                HEIGHT = jobs.get(i).getHEIGHT();
                MEASURE_TYPE = jobs.get(i).getMEASURE_TYPE();
                MEASURE_TYPE1 = jobs.get(i).getMEASURE_TYPE1();
                NO_QTY = jobs.get(i).getNO_QTY();
                RECCE_CERT = jobs.get(i).getRECCE_CERT();
                STATUS = jobs.get(i).getSTATUS();
                REMARKS = jobs.get(i).getREMARKS();
                String LATITUDE = db.getLatitude(user_code, JOB_SUB_ID);
                String LONGITUDE = db.getLongitude(user_code, JOB_SUB_ID);
                System.out.println("DbgLatLong:-" + LATITUDE + LONGITUDE);
                // Missing coordinates are sent as empty strings.
                if (LATITUDE == null) {
                    LATITUDE = "";
                }
                if (LONGITUDE == null) {
                    LONGITUDE = "";
                }
                // The address sent is the one currently on screen, not a stored value.
                String JOBADDRS=et_address.getText().toString();
                submitRecceJobDetails(ID,id,inserted_id,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,user_code,JOBADDRS);
            }
        }
    }
    /*Recce Data Submission*/
    private void submitRecceJobDetails(String ID1, String db_id, String JOB_SUB_ID, String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY, String PRODUCT_NAME, String WIDTH, String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY, String RECCE_CERT, String STATUS, String REMARKS, String LATITUDE, String LONGITUDE, String USER_CODE,String JOBADDRS) {
        // Posts one detail row. On a "1" reply it uploads the certificate, uploads and registers
        // each image row of this detail, and starts a main-looper poller that calls
        // submitFinalCase every second until stop is set. Each row starts its own poller; stop is
        // shared, so the first final submit ends all of them.
        System.out.println("SubmitJob4:-"+REMARKS);
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        // Becomes the shared dialog so onPause can dismiss it.
        AsyncprogressDialog = progressDialog;
        progressDialog.show();
        Call<SuccessMessage> call = APIClient.getInstance().insertJobDetails(JOB_SUB_ID,PRODUCT_CATEGORY,PRODUCT_SUBCATEGORY,PRODUCT_NAME,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,USER_CODE);
        call.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {

                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        System.out.println("SubmitJob5");

                        SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                            System.out.println("DbgSub1");
                            System.out.println("SubmitJob6");

                            // The server's id for this detail; images are registered against it.
                            final String latest_id = successMessage.getINSERTED_ID().toString();

                                // The certificate is uploaded once per detail row, from the
                                // master's Certificate folder.
                                uploadRecceCert(db_id,JOB_SUB_ID,ID1,RECCE_CERT);

                            System.out.println("Dbg:--" + JOB_SUB_ID + "--" + ID1);

                            System.out.println("SubmitJob16");

                            List<RecceImagesDetails> recce_images=db.getRecceImages(user_code,db_id,ID1);
                            // With "Visit Done" a poller is started only when the detail has image
                            // rows; with any other status one is started either way.
                            if (spn_vs.getText().toString().equalsIgnoreCase("Visit Done")) {
                                if (recce_images.size() > 0) {
                                    System.out.println("SubmitJob17");

                                    System.out.println("DbgSub7");

                                    for (int i = 0; i < recce_images.size(); i++) {
                                        System.out.println("SubmitJob18");

                                        // Each image row supplies its file name and its own detail
                                        // id; the file is read from that detail's folder.
                                        String img_path = recce_images.get(i).getIMG_PATH();
                                        String id = recce_images.get(i).getJOB_DETAILS_ID();
                                        System.out.println("DbgImagepath=" + img_path);
                                        uploadNormalImages(db_id, JOB_SUB_ID, id, img_path);
                                        // Upload and registration are both enqueued for each image
                                        // without waiting for replies.
                                        submitRecceImages(db_id, latest_id, JOB_SUB_ID, img_path);
                                    }

                                    // Polls every second until the final submission conditions are met
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    final Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            submitFinalCase(db_id, JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);
                                            if (!stop) handler.postDelayed(this, 1000);
                                        }
                                    };
                                    // The first check runs one second after the uploads are
                                    // enqueued; each run reschedules itself on the main looper
                                    // while stop is false.
                                    handler.postDelayed(r, 1000);
                                }
                            }else{
                            if(recce_images.size() > 0){
                                System.out.println("SubmitJob17");

                                System.out.println("DbgSub7");

                                for(int i=0;i<recce_images.size();i++){
                                    System.out.println("SubmitJob18");

                                    String img_path = recce_images.get(i).getIMG_PATH();
                                    String id = recce_images.get(i).getJOB_DETAILS_ID();
                                    System.out.println("DbgImagepath="+img_path);
                                    uploadNormalImages(db_id,JOB_SUB_ID,id,img_path);
                                    submitRecceImages(db_id,latest_id,JOB_SUB_ID,img_path);
                                }

                                final Handler handler = new Handler(Looper.getMainLooper());
                                final Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        submitFinalCase(db_id,JOB_SUB_ID,LATITUDE,LONGITUDE,JOBADDRS);
                                        if (!stop) handler.postDelayed(this, 1000);
                                    }
                                };
                                handler.postDelayed(r, 1000);
                            }
                            else {
                                final Handler handler = new Handler(Looper.getMainLooper());
                                final Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        submitFinalCase(db_id,JOB_SUB_ID,LATITUDE,LONGITUDE,JOBADDRS);
                                        if (!stop) handler.postDelayed(this, 1000);
                                    }
                                };
                                handler.postDelayed(r, 1000);
                            }
                        }}

                    }
                }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(NewRecceActivity.this, "Something went wrong - I!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * RECCE_CERT is used directly as the file name inside
     * <external>/FMS/Uploads/<db_id>/Certificate. A named certificate whose file cannot be opened
     * is not sent; a job without one (RECCE_CERT empty) reads nothing and sends an empty one.
     */
    private void uploadRecceCert(String db_id,String JOB_SUB_ID, String id,String RECCE_CERT) {
        System.out.println("SubmitJob7");

        Bitmap bMap = null;
        FileInputStream in = null;

        // Loads the certificate image stored locally under the job's Certificate folder
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + db_id +"/Certificate/"+RECCE_CERT);

        } catch (FileNotFoundException e) {

            System.out.println("Exception file not found:-"+e);
            if (!TextUtils.isEmpty(RECCE_CERT)) {
                Toast.makeText(NewRecceActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] bMapArray = new byte[0];
        try {
            // Sized by available(), as in recyclerView; for a local file the buffered read then
            // fills the array.
            bMapArray = new byte[buf.available()];
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT:-"+e);

        }
        try {
            buf.read(bMapArray);
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT1:-"+e);
            e.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("SubmitJob8");

        bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        // Utilities.getCompressBitmap turns the decoded bitmap into the string payload sent to the
        // server.
        String str_image = Utilities.getCompressBitmap(bMap);
        // Type "cert" makes imagePush mark the certificate row Uploaded, keyed by the file name.
        imagePush(db_id,JOB_SUB_ID, id, RECCE_CERT, str_image,"cert");
    }

    /**
     * Uploads one image payload and, on a "1" reply, updates the local status: "images" marks the
     * detail's image rows Uploaded and "cert" marks the certificate row Uploaded by name. Another
     * success value shows the server message, and a failure shows "Image not uploaded". The source
     * parameter hides the activity field here.
     */
    private void imagePush(String db_id, String job_sub_id, String id, String name, String str_image,String source) {
        System.out.println("SubmitJob9:-"+job_sub_id+"--"+id+"--"+name+"--"+str_image+"--"+source);

        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading Images....");
        AsyncprogressDialog = progressDialog;
        progressDialog.show();
        Call<SuccessMessage> call = APIClient.getInstance().uploadReeceImage(job_sub_id,name,str_image,source);
        call.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()){
                System.out.println("SubmitJob10");

                 final SuccessMessage successMessage = response.body();
                    System.out.println("DbgSuccessMessage:-"+successMessage.getSuccess());

                 if(successMessage.getSuccess().equalsIgnoreCase("1")){
                    System.out.println("SubmitJob11");

                     if (source.equalsIgnoreCase("images")){
                         System.out.println("SubmitJob12");

                         System.out.println("DbgRecceImg:-"+job_sub_id+"--"+id+"--"+name+"--"+str_image+"--"+source);
                         // db_id and id select the image rows of one detail.
                         db.updatereccimg(db_id,id,"Uploaded");
                     }else if (source.equalsIgnoreCase("cert")){
                         System.out.println("SubmitJob13");

                         db.updateRecceImg(db_id,name,"Uploaded");
                     }
                     System.out.println("SubmitJob14");
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             System.out.println("Run4");
                         }
                     });
                }else{
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {

                             System.out.println("Run5");
                             Toast.makeText(NewRecceActivity.this,successMessage.getMessage().toString(),Toast.LENGTH_SHORT).show();
                         }
                     });
                 }

            }}

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                System.out.println("SubmitJob15");

                progressDialog.dismiss();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewRecceActivity.this,"Image not uploaded",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    /**
     * Reads FMS/Uploads/<db_id>/<detail id>/<img_name> into memory and sends it through imagePush
     * as type "images". If the file cannot be opened the image is not sent and its row keeps its
     * status.
     */
    private void uploadNormalImages(String db_id,String JOB_SUB_ID, String ID, String img_name) {
        System.out.println("SubmitJob19");

        System.out.println("DbgSub7");

        System.out.println("DBGNOT");
        System.out.println("AppDbgNameNot1:-"+JOB_SUB_ID+ID+img_name);

        Bitmap bMap = null;
        FileInputStream in = null;
        // Loads the recce image stored locally under the job detail folder
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + db_id  +"/"+ID+"/" +img_name);

        } catch (FileNotFoundException e) {

            System.out.println("Exception file not found:-"+e);
            Toast.makeText(NewRecceActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
            return;
        }

        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] bMapArray = new byte[0];
        try {
            bMapArray = new byte[buf.available()];
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT:-"+e);

        }
        try {
            buf.read(bMapArray);
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT1:-"+e);
            e.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("SubmitJob20");

        bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(db_id,JOB_SUB_ID, ID, img_name, str_image,"images");
    }

    /**
     * Sends the closing "Recce_submit" request only when both local counts for db_id are zero and
     * the form status is not "Uploaded". On a "1" reply it marks the job master, status and job
     * detail rows "Uploaded" and returns to the dashboard for the user's role. Until then each
     * scheduled run repeats the check and sends nothing; once sent, stop ends the pollers.
     */
    private void submitFinalCase(String db_id,String JOB_SUB_ID, String LATITUDE, String LONGITUDE, String JOB_ADDRS) {
        System.out.println("SubmitJob24");
        // One-argument getFormStatus for the master; "Uploaded" means the final request already
        // went through.
        String form_stat = db.getFormStatus(db_id);
        System.out.println("DbgSubmit 1:-" + JOB_SUB_ID + LATITUDE + LONGITUDE + JOB_ADDRS + "--" + db.getJobDetailsIdCount(JOB_SUB_ID) + "--" + db.getRecceImagesCount((JOB_SUB_ID)));
        // stop is tested first and set before the request, so across all pollers only one final
        // request is sent per round; insertJobMaster clears it for the next round.
        if (!stop && db.getJobDetailsIdCount(db_id) == 0 && db.getRecceImagesCount(db_id) == 0 && !form_stat.equalsIgnoreCase("Uploaded")) {
            stop = true;
            System.out.println("SubmitJob25");
            AsyncprogressDialog = Utilities.showProgressDialog(NewRecceActivity.this, "Loading...");
            AsyncprogressDialog.show();
            Call<SuccessMessage> call = APIClient.getInstance().SubmitJobs(user_code, JOB_SUB_ID, LATITUDE, LONGITUDE, JOB_ADDRS, "Recce_submit");
            call.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    AsyncprogressDialog.dismiss();
                    if (response.isSuccessful()) {
                        System.out.println("SubmitJob26");

                        final SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                            System.out.println("SubmitJob27z");

                            db.updateJobMasterStatus(db_id, "Uploaded");
                            // The visit status comes from the screen: "unsuccessful" when it reads
                            // Unsuccessful, otherwise "visitdone".
                            db.updateStatus(db_id, spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") ? "unsuccessful" : "visitdone", db.getRecertCount(db_id),
                                    "Uploaded", "Uploaded");
                            db.updateJobDetailsStatus(db_id, "Uploaded");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(NewRecceActivity.this,"Job Submitted Successfully",Toast.LENGTH_SHORT);                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                    toastMessage.setTextColor(Color.GREEN);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            });
                            if(role_code.equalsIgnoreCase("FabricRECCE")){
                                Intent i = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                                editor.putString("source", "new_Recce");
                                editor_temp.putString("source_1", "new");
                                editor.commit();
                                editor_temp.commit();
                                startActivity(i);
                                killActivity();
                            }else{
                                Intent i = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                                editor.putString("source", "new_Recce");
                                editor_temp.putString("source_1", "new");
                                editor.commit();
                                editor_temp.commit();
                                startActivity(i);
                                killActivity();
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("Run1");
                                    Toast toast = Toast.makeText(NewRecceActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT);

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

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    AsyncprogressDialog.dismiss();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Run2");
                            Toast toast = Toast.makeText(NewRecceActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT);                            toast.setGravity(Gravity.CENTER, 0, 0);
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
     * Registers one image path on the server against the job sub id and the server detail id; each
     * call shows its own progress dialog and a success toast.
     */
    private void submitRecceImages(String db_id,String id ,String job_sub_id, String img_path) {

        ProgressDialog progressDialog = Utilities.showProgressDialog(this,"Uploading data...");
        progressDialog.show();
        System.out.println("SubmitJob20");

        // id here is the server detail id passed from submitRecceJobDetails.
        Call<SuccessMessage> call = APIClient.getInstance().insertRecceImage(job_sub_id,id,img_path);
        System.out.println("SubmitJob21");

        call.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()){
                    System.out.println("SubmitJob22");

                    final SuccessMessage successMessage = response.body();
                    if (successMessage.getSuccess().equalsIgnoreCase("1")){
                        System.out.println("SubmitJob23");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(NewRecceActivity.this,"Data Submitted Successfully!!",Toast.LENGTH_SHORT);                                toast.setGravity(Gravity.CENTER, 0, 0);
                                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                                toastMessage.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(NewRecceActivity.this,"Something went wrong - III!!!",Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }
    // activity kill method
    private void killActivity() {
        // Only finishes; callers start the next screen before calling it.
        finish();
    }
    /**
     * The system back key does nothing here; the back icon with its confirmation dialog is the way
     * out of this screen.
     */
    @Override
    public void onBackPressed() {
        //Remove super
    }

    //--------------------------------------------------------IMAGE ROTATE-------------------------------------------------------------------------------------
    private static Bitmap rotateImage(Bitmap img, int degree) {
        // Rotates by degree about the origin with filtering into a new bitmap and recycles the
        // input, so a caller must not use img afterwards.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }


    /**
     * Captures the view as currently drawn, background plus anything drawn on it, through its
     * drawing cache at low quality. The copy is made before the cache is destroyed; null is
     * returned when no cache could be built.
     */
    public Bitmap takeScreenShot(View signaturePad) {
        signaturePad.setDrawingCacheEnabled(true);
        signaturePad.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        signaturePad.buildDrawingCache();
        if (signaturePad.getDrawingCache() == null) return null;
        Bitmap snapshot = Bitmap.createBitmap(signaturePad.getDrawingCache());
        signaturePad.setDrawingCacheEnabled(false);
        signaturePad.destroyDrawingCache();
        return snapshot;
    }

    /**
     * Dialog with a SignaturePad whose background is d; Save captures the pad with its strokes,
     * puts the capture in the media store and hands its URI to ImageUploadData for saving in the
     * detail folder.
     */
    private void showAlertDialog(Drawable d) {

        AlertDialog.Builder[] dialogBuilder = {new AlertDialog.Builder(this)};
        View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_test_image, null);
        dialogBuilder[0].setView(dialogView);
        dlg = dialogBuilder[0].show();

        final Button btn_save = (Button)dialogView.findViewById(R.id.btn_save_photos);
        Button btn_clear = (Button)dialogView.findViewById(R.id.btn_clear);
        ImageView close = (ImageView)dialogView. findViewById(R.id.close);
        final SignaturePad signaturePad = (SignaturePad)dialogView. findViewById(R.id.signature_pad);
        signaturePad.setBackground(d);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();

                Bitmap photo = takeScreenShot(signaturePad);
                Uri uri = getImageUri(NewRecceActivity.this, photo);
                mArrayUri.add(uri);
                dlg.dismiss();
                ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                uploadImage.execute();

            }
        });
        dlg.show();
        dlg.setCancelable(true);
    }
    /**
     * Preview dialog for one photo in the draw-on-image layout. Save captures iv_draw as shown,
     * puts it in the media store and saves it through ImageUploadData; Clear reopens the dialog
     * with the original bitmap, dropping anything drawn; the close icon discards it.
     */
    private void showAlertDialog1(Bitmap b1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final AlertDialog dialog = builder.create();

        View dialogLayout = getLayoutInflater().inflate(R.layout.activity_draw_text_on_img, null);
        dialog.setView(dialogLayout);
        // Title removal is requested before the dialog is shown, as window features must be set
        // before its content is laid out.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final ImageView imageView =(ImageView) dialogLayout.findViewById(R.id.iv_draw);
        ImageView ivclose=(ImageView) dialogLayout.findViewById(R.id.close);
        Button btn_save = (Button)dialogLayout.findViewById(R.id.btn_save_photos);
        Button btn_clear = (Button)dialogLayout.findViewById(R.id.btn_clear);

        imageView.setImageBitmap(b1);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();

                Bitmap photo = takeScreenShot(imageView);
                Uri uri = getImageUri(NewRecceActivity.this, photo);
                mArrayUri.add(uri);

                dialog.dismiss();
                ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                uploadImage.execute();

            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAlertDialog1(b1);
            }
        });

        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses whichever dialog the shared field holds; onCreate's unshown instance keeps it
        // non-null before any task has run.
        AsyncprogressDialog.dismiss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target across recreation; onCreate reads it back.
        outState.putParcelable("outPutfileUri", outPutfileUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pollers run on the main looper, which outlives this screen; setting stop makes each one
        // end on its next run instead of rescheduling.
        stop = true;
    }

}
