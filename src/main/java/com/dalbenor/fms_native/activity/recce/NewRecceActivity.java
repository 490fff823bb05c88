/*
 * Runs one recce form screen: a job with its store, address and mobile, a branding type and
 * product, measurements, quantity, remark and visit status. Photos and a certificate image are
 * kept as JPEG files under FMS/Uploads on external storage. Save writes the fields to local
 * DatabaseHelper tables. Submit checks GPS and the saved data and marks the job Done locally; when
 * a host name lookup succeeds, it chains Retrofit calls from insertJobMaster through submitjobs
 * and submitRecceJobDetails to the image uploads, and a one-second Handler poll then calls
 * submitFinalCase. The preference keys source and source_1 carry the screen's mode and stashed
 * form values across relaunches.
 */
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
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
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

/**
 * One activity handles every view click through onClick, switching on the view id. The fields
 * below are shared state between the click handlers, the picker results, the background image
 * tasks and the Retrofit callbacks, so a value set in one step, such as subcat_ID or ID, is what a
 * later step reads.
 */
public class NewRecceActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The spn_* and picker-style et_* fields are EditTexts that open a list dialog when clicked.
     * Save and submit read their text rather than an index, and the text "Select" (compared
     * ignoring case) means nothing has been chosen yet.
     */
    EditText et_cat, et_sub_cat, et_type, et_type1, et_pro_type, et_width, et_height, et_quan, et_remark, spn_vs, spn_job, et_store, et_address, et_mobile;
    Button btn_choose, btn_save, btn_submit, btn_recee;
    ImageView iv_back, add_form, rec_iv;
    RecyclerView recyclerView;
    String client_code;
    String user_code, source, source_1, role_code;
    String job_master_id;
    SharedPreferences.Editor editor, editor_temp;

    /**
     * Raw lists that back the list dialogs; each pick list starts with a "Select" entry.
     * bitmapsImages and bitmapsNames are filled side by side by recyclerView, so index i in one
     * names the bitmap at index i in the other, and the adapter relies on that pairing.
     */
    ArrayList al_category, al_subcategory, al_product, al_measurement, bitmapsImages, bitmapsNames, al, al_visit;
    /**
     * Id-to-name maps used to turn a picked display name back into an id by scanning the values.
     * They are only added to and never cleared, so after several loads they hold every entry seen
     * so far; if two ids share a name, the last match in iteration order wins.
     */
    HashMap<String, String> addCategory;
    HashMap<String, String> addSubCategory;
    HashMap<String, String> addProduct;

    /**
     * Hold the last map entry visited by the id lookup loops; they are fields only so the
     * anonymous listeners can assign them.
     */
    Map.Entry pairs, pairs1, pairs2;
    /**
     * cat_ID starts as "C01" and changes only when the category dialog matches a name in
     * addCategory. It is passed to getProducts and to the save calls, while sub categories are
     * always loaded with the literal "C01".
     */
    String cat_ID = "C01";
    String subcat_ID = "";
    String prod_ID = "";
    /**
     * Name of the photo folder for the current job detail under FMS/Uploads/<job_master_id>/.
     * SaveBitmap sets it, and the photo button stores it under the preference key "ID" so a
     * recreated screen can show the same folder; it stays "0" until SaveBitmap runs.
     */
    String ID = "0";
    JobDetails jobDetails;
    JobMaster jobMaster;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must
     * stay distinct.
     */
    private static final int CAPTURE_IMAGE = 363;
    private static final int PICK_IMAGE_ONE = 364;
    private static final int PICK_IMAGE_MULTIPLE = 365;
    private static final int PICK_IMAGE_ID1 = 366;
    /**
     * File Uri handed to the camera as EXTRA_OUTPUT. It is saved in onSaveInstanceState and
     * restored in onRestoreInstanceState, so the CAPTURE_IMAGE result can still find the photo if
     * the activity is recreated while the camera is open.
     */
    public Uri outPutfileUri;
    DatabaseHelper db;
    Dialog dlg;
    ListView listView;
    /**
     * A single handle to whichever progress dialog is current; ImageUploadData,
     * submitRecceJobDetails and submitFinalCase each replace it. onPause dismisses whatever it
     * holds, which is why onCreate gives it a non-null value first.
     */
    ProgressDialog AsyncprogressDialog;
    SharedPreferences sharedPreferences;
    LocationManager locationManager;
    /**
     * Last coordinates found by getLocation; they start at 0.0 and only change when a last known
     * location is available.
     */
    Double lat, longi;
    /**
     * Set when the job's final submit is sent or the screen is destroyed; the submit pollers then
     * stop.
     */
    boolean stop = false;
    /**
     * Request code passed with the location permission request in getLocation.
     */
    private static final int REQUEST_LOCATION = 1;

    /**
     * Reads the mode and ids from default shared preferences, loads the pick lists from the local
     * database, finds and wires the views, then fills the form according to source and source_1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recce);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Two editors over the same preferences file. Each one holds its own pending changes, and
        // only that editor's commit writes them, so every put below is followed by a commit on the
        // same editor.
        editor_temp = sharedPreferences.edit();
        editor = sharedPreferences.edit();
        // source selects the mode (for example new_Recce, edit_Recce, new_add or edit_newRecce),
        // and source_1 set to "photo" marks a return from the photo chooser with stashed form
        // values.
        source = sharedPreferences.getString("source", "");
        source_1 = sharedPreferences.getString("source_1", "");
        user_code = sharedPreferences.getString("usercode", "");
        // The job master id names the photo folders and the local job rows in the new-form modes;
        // in edit_Recce, most writes use the id from the parcelled JobMaster instead.
        job_master_id = sharedPreferences.getString("job_master_id", "");
        role_code = sharedPreferences.getString("role_code", "");
        lat = longi = 0.0;
        db = new DatabaseHelper(this);

        Bundle data = getIntent().getExtras();
        // permitAll turns off the StrictMode thread checks, so the blocking host name lookup used
        // by the submit paths, and the file reads done here, can run on the main thread without a
        // StrictMode violation.
        StrictMode.ThreadPolicy policy =
                new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        System.out.println("MiraNewRecceID:-" + job_master_id + source + source_1);

        // A placeholder that is never shown; it only makes sure onPause has a dialog to dismiss
        // before any upload task has run.
        AsyncprogressDialog = new ProgressDialog(getApplicationContext());
        addCategory = new HashMap<>();
        addSubCategory = new HashMap<>();
        addProduct = new HashMap<>();
        al_measurement = new ArrayList<>();
        bitmapsImages = new ArrayList<>();
        bitmapsNames = new ArrayList<>();
        al_visit = new ArrayList<>();

        // Unit names offered for both the width and height unit pickers; the chosen text is stored
        // in the job detail as it is.
        al_measurement.add("Feet");
        al_measurement.add("Inch");
        al_measurement.add("CM");
        al_measurement.add("MM");

        // Visit status choices. Save compares the picked text ignoring case against "Unsuccessful"
        // and "Visit done", and spn_vs's listener writes it lowercased without spaces, so "Visit
        // Done" becomes "visitdone".
        al_visit.add("Visit Done");
        al_visit.add("Unsuccessful");

        // Fills the job pick list from local job mappings before any dialog can be opened.
        getoffJobs(user_code);
        // Loads categories; this has to run before the category dialog is used, since that dialog
        // reads al_category directly.
        getPro_cat();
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
        spn_job = (EditText) findViewById(R.id.spn_job);

        et_store = (EditText) findViewById(R.id.et_store);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_address = (EditText) findViewById(R.id.et_address);
        btn_recee = (Button) findViewById(R.id.btn_recee);
        rec_iv = (ImageView) findViewById(R.id.rec_iv);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        recyclerView.setNestedScrollingEnabled(false);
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

        // Sub categories are loaded up front so the branding type dialog has entries even if no
        // category is ever picked.
        getSubCategory("C01");

        // Returning from the photo picker: restore the form values stored before leaving
        if ((source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) && source_1.equalsIgnoreCase("photo")) {
            System.out.println("SOURCE1");
            spn_job.setText(sharedPreferences.getString("job_id", "Select"));
            et_address.setText(sharedPreferences.getString("address", ""));
            et_mobile.setText(sharedPreferences.getString("mobile", ""));
            et_store.setText(sharedPreferences.getString("store", ""));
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
            // Rebuilds the photo grid from the folder of the detail id stored before the chooser
            // was opened; with the default "0" it reads the folder named 0.
            recyclerView(sharedPreferences.getString("ID", "0"));
            getRecceImg();
            System.out.println("MiraNewId1;-" + sharedPreferences.getString("ID", "0"));
            // The ids are resolved again from the restored names, and order matters: the sub
            // category match calls getProducts, which fills addProduct, and only then can the
            // product loop find prod_ID. For example, restoring sub category "Glow Sign" sets
            // subcat_ID to its key and loads that sub category's products, so the saved product
            // name can then be matched.
            getSubCategory("C01");
            for (Iterator it1 = addSubCategory.entrySet().iterator(); it1.hasNext(); ) {
                pairs1 = (Map.Entry) it1.next();
                if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                    subcat_ID = pairs1.getKey().toString();
                    getProducts(cat_ID, subcat_ID);
                    System.out.println("MiraValues:" + pairs1.getKey() + " = " + pairs1.getValue());
                }
            }
            for (Iterator it1 = addProduct.entrySet().iterator(); it1.hasNext(); ) {
                pairs2 = (Map.Entry) it1.next();
                if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                    prod_ID = pairs2.getKey().toString();
                    System.out.println("MiraValues:" + pairs2.getKey() + " = " + pairs2.getValue());
                }
            }

        } else if (source.equalsIgnoreCase("edit_Recce")) {
            System.out.println("SOURCE2");
            // The same button updates the existing rows instead of filling the latest new detail.
            btn_save.setText("UPDATE");
            jobDetails = data.getParcelable("job_details");
            jobMaster = data.getParcelable("job_master");
            // Built as "jobId-clientName", the same shape as the job pick list, because save
            // splits this text at "-" and takes the first part as the job id.
            spn_job.setText(jobMaster.getJOBID() + "-" + db.getClientName(jobMaster.getJOBID()));
            et_address.setText(jobMaster.getJOBADDR());
            et_mobile.setText(jobMaster.getOWNERCONTACT());
            et_store.setText(jobMaster.getSTORE());
            // The detail row stores ids, so the names shown here come from database lookups; the
            // loops below turn those names back into ids.
            et_cat.setText(db.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
            et_sub_cat.setText(db.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
            et_pro_type.setText(db.getProduct(jobDetails.getPRODUCT().toString()));
            et_width.setText(jobDetails.getWIDTH());
            et_height.setText(jobDetails.getHEIGHT());
            et_type.setText(jobDetails.getMEASURE_TYPE());
            et_type1.setText(jobDetails.getMEASURE_TYPE1());
            et_quan.setText(jobDetails.getNO_QTY());
            et_remark.setText(jobDetails.getREMARKS());
            spn_vs.setText(sharedPreferences.getString("vs", "Visit Done"));
            // Shows the photos already saved under this detail's id.
            recyclerView(jobDetails.getID());
            getRecceImg();
            System.out.println("MiraNewId;-" + jobDetails.getID());
            getSubCategory("C01");
            for (Iterator it1 = addSubCategory.entrySet().iterator(); it1.hasNext(); ) {
                pairs1 = (Map.Entry) it1.next();
                if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                    subcat_ID = pairs1.getKey().toString();
                    getProducts(cat_ID, subcat_ID);
                    System.out.println("MiraValues:" + pairs1.getKey() + " = " + pairs1.getValue());
                }
            }
            for (Iterator it1 = addProduct.entrySet().iterator(); it1.hasNext(); ) {
                pairs2 = (Map.Entry) it1.next();
                if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                    prod_ID = pairs2.getKey().toString();
                    System.out.println("MiraValues:" + pairs2.getKey() + " = " + pairs2.getValue());
                }
            }
        } else if (source.equalsIgnoreCase("new_add")) {
            if (!source_1.equalsIgnoreCase("photo")) {
                spn_job.setText(sharedPreferences.getString("job_id", "Select"));
                et_address.setText(sharedPreferences.getString("address", ""));
                et_mobile.setText(sharedPreferences.getString("mobile", ""));
                et_store.setText(sharedPreferences.getString("store", ""));
                spn_vs.setText(sharedPreferences.getString("vs", "Visit Done"));
                getRecceImg();
            }
        }

    }

    /**
     * Builds the job pick list as "Select" followed by one "jobId-clientName" entry per local job
     * mapping for the user. Example: job J12 with client name Shop becomes "J12-Shop", and save
     * later splits it back to "J12".
     */
    private void getoffJobs(String user_code) {
        List<JobMapping> jobMappings = db.getOffJobs(user_code);
        System.out.println("MiraAL1:-" + db.getOffJobs(user_code).size());
        al = new ArrayList<>();
        al.add("Select");

        if (jobMappings.size() > 0) {
            for (int i = 0; i < jobMappings.size(); i++) {
                al.add(jobMappings.get(i).getjOBID() + "-" + jobMappings.get(i).getcIENTNAME());
                System.out.println("MiraAL:-" + jobMappings.get(i).getjOBID());
            }
        }
    }


    /**
     * Dispatches on the clicked view's id. Every picker case opens a list dialog whose item
     * listener writes the chosen text back and, where needed, resolves an id.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            // Before starting another form for the same job, the current detail must have a saved
            // status and at least one saved image. Otherwise a toast is shown and the screen stays
            // as it is.
            case R.id.add_form:
                String job_master1 = "";
                String id4 = db.getLatestJobDetailID();
                System.out.println("MiraSource1:-" + source + "__" + source_1);
                // New-form modes check the latest local detail row against job_master_id; edit
                // mode checks the parcelled detail and master ids.
                if ( source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
                    id4 = db.getLatestJobDetailID();
                    job_master1 = job_master_id;
                } else if (source.equalsIgnoreCase("edit_Recce")) {
                    id4 = jobDetails.getID();
                    job_master1 = jobMaster.getID();
                    System.out.println("MiraJobMasterJobId:-" + id4 + "--" + job_master1);
                } else if (source_1.equalsIgnoreCase("photo") && (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add"))) {
                    id4 = db.getLatestJobDetailID();
                    job_master1 = job_master_id;

                } else if (source_1.equalsIgnoreCase("photo") && source.equalsIgnoreCase("edit_Recce")) {
                    id4 = jobDetails.getID();
                    job_master1 = jobMaster.getID();

                }
                // An empty status means this detail was never saved with the save button.
                String form_stat1 = db.getFormStatus(id4, job_master1);
                System.out.println("MiraId:-" + id4 + "-" + job_master1 + "-" + form_stat1);

                if (TextUtils.isEmpty(form_stat1)) {
                    Toast toast = Toast.makeText(NewRecceActivity.this, "Please fill and save all data", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (db.getRecceImageCount(id4, job_master1) == 0) {
                    Toast toast = Toast.makeText(NewRecceActivity.this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Adds a form for the job through insertFormId, then relaunches this activity
                    // in new_add mode, where the job-level fields are restored from preferences
                    // and the detail id comes from getLatestJobDetailID.
                    db.insertFormId(user_code,job_master1);
                    Intent i1 = new Intent(NewRecceActivity.this, NewRecceActivity.class);
                    // jobMaster is only set in edit_Recce mode, so in the new-form modes this
                    // extra is null.
                    i1.putExtra("job_master", jobMaster);
                    editor.putString("source", "new_add");
                    editor_temp.putString("source_1", "new");
                    editor.commit();
                    editor_temp.commit();
                    startActivity(i1);
                    // The old instance is finished so only the relaunched form remains on the
                    // stack.
                    killActivity();
                }
                break;
            // Back asks first, since anything not saved with the save button is lost. Confirming
            // goes to the form list when the job already has local forms, and otherwise to the
            // dashboard for the user's role.
            case R.id.back:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewRecceActivity.this);
                alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue? ");

                alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // This local list shadows the jobDetails field; only its size is used to
                        // choose the next screen.
                        List<JobDetails> jobDetails = db.getForms(job_master_id);
                        if (jobDetails.size() > 0) {
                            Intent i1 = new Intent(NewRecceActivity.this, NewRecceFormActivityList.class);
                            // The form list screen reads the job master id from the "ID"
                            // preference, which is the same key this screen uses for the photo
                            // folder id.
                            editor.putString("ID", job_master_id);
                            editor.commit();
                            startActivity(i1);
                            killActivity();
                        } else if (role_code.equalsIgnoreCase("FabricRECCE")) {
                            Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                            editor.putString("source", "new_Recce");
                            editor_temp.putString("source_1", "new");
                            editor.commit();
                            editor_temp.commit();
                            startActivity(i1);
                            killActivity();
                        } else {
                            Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                            editor.putString("source", "new_Recce");
                            editor_temp.putString("source_1", "new");
                            editor.commit();
                            editor_temp.commit();
                            startActivity(i1);
                            killActivity();
                        }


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
            // Picks one image from any content provider for the recce certificate. The result
            // comes back as PICK_IMAGE_ID1 and is decoded by LoadImageDataTask, which shows it and
            // saves it through saveRecceImage.
            case R.id.btn_recee:
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent1, "Select Picture"), PICK_IMAGE_ID1);
                break;
            // Before leaving for the camera or gallery, the mode and every form value are
            // committed to preferences with source_1 "photo", so onCreate can rebuild the form if
            // the activity is recreated. The "New_Recce" comparison ignores case, so it also
            // matches new_Recce.
            case R.id.btn_choose_photos:
                if (source.equalsIgnoreCase("New_Recce")) {
                    editor.putString("source", "New_Recce");
                    editor.commit();
                } else if (source.equalsIgnoreCase("edit_Recce")) {
                    editor.putString("source", "edit_Recce");
                    editor.commit();
                } else if (source.equalsIgnoreCase("new_add")) {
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
                // This stores the current ID field, which is "0" until SaveBitmap has set it for
                // this screen.
                editor_temp.putString("ID", ID);
                editor_temp.commit();
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(NewRecceActivity.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Options are told apart by their text, so renaming an option means
                        // changing these comparisons too.
                        if (options[item].equals("Take Photo")) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Every capture writes to the same MyPhoto.jpg at the external storage
                            // root, overwriting the last one. onActivityResult reads it back
                            // through outPutfileUri.
                            File file = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                            outPutfileUri = Uri.fromFile(file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                            startActivityForResult(intent, CAPTURE_IMAGE);
                        } else if (options[item].equals("Choose from Gallery")) {

                            Intent intent = new Intent();
                            intent.setType("image/*");
                            // With EXTRA_ALLOW_MULTIPLE the result may carry a ClipData of several
                            // items, or a single item in getData, and onActivityResult handles
                            // both shapes.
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
            // Validates and saves the form locally; nothing is sent to the server here. Which
            // checks run depends on the visit status text, and if it is neither "Unsuccessful" nor
            // "Visit done" (ignoring case) nothing happens.
            case R.id.btn_save:
                String id1 = "";
                String job_master = "";
                // New-form modes write into the latest local detail row; edit mode writes into the
                // parcelled detail's row.
                if (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
                    id1 = db.getLatestJobDetailID();
                    job_master = job_master_id;
                    System.out.println("MiraJObId:-" + id1 + job_master_id);
                } else if (source.equalsIgnoreCase("edit_Recce")) {
                    id1 = jobDetails.getID();
                    job_master = jobMaster.getID();
                    System.out.println("MiraJobSubId:-" + id1 + "--" + job_master);
                }

                System.out.println("MiraJoBMasterid:-" + job_master_id + "--" + id1);
                // For an unsuccessful visit only job, store, address, mobile, branding type and
                // product are required; measurements, quantity and photos are not.
                if (spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful")) {
                    if (spn_job.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(spn_job.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Job", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        // The toast's own message TextView is recolored; this depends on
                        // Toast.makeText giving a default view that contains android.R.id.message.
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_store.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Store", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_address.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter address", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        toast.show();
                    } else if (TextUtils.isEmpty(et_mobile.getText().toString()) || et_mobile.getText().toString().length() < 10) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Valid  Mobile No", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        toast.show();
                    } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else {
                        // rec_cert stays empty when no certificate is recorded for the job and is
                        // saved into the detail row as it is.
                        String rec_cert = "";
                        if (!TextUtils.isEmpty(db.getRecertCount(job_master))) {
                            rec_cert = db.getRecertCount(job_master);
                        }
                        // The ids are resolved again from the current texts just before saving;
                        // the product loop only works after getProducts has run inside the sub
                        // category loop.
                        getSubCategory("C01");
                        for (Iterator it1 = addSubCategory.entrySet().iterator(); it1.hasNext(); ) {
                            pairs1 = (Map.Entry) it1.next();
                            if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                                subcat_ID = pairs1.getKey().toString();
                                getProducts(cat_ID, subcat_ID);
                                System.out.println("MiraValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                            }
                        }
                        for (Iterator it1 = addProduct.entrySet().iterator(); it1.hasNext(); ) {
                            pairs2 = (Map.Entry) it1.next();
                            if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                                prod_ID = pairs2.getKey().toString();
                                System.out.println("MiraValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                            }
                        }
                        // Edit mode updates the existing detail with status "Updated"; the other
                        // modes update the latest detail with "Saved". The visit status goes in
                        // lowercased without spaces, so "Unsuccessful" becomes "unsuccessful".
                        if (source.equalsIgnoreCase("edit_Recce")) {
                            System.out.println("MiraUpdate:-" + jobDetails.getID() + "--" + user_code + "--" + jobMaster.getID() + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);

                            // In this branch only the detail row and its image rows are written;
                            // store, address and mobile are validated but no job master update is
                            // made.
                            db.updateJobDetails(jobDetails.getID(), user_code, job_master, cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert, spn_vs.getText().toString().toLowerCase().replace(" ", ""), et_remark.getText().toString(),
                                    "", "", user_code, "Updated", "");

                            // Gives this detail's image rows the same status as the detail row.
                            db.updatereccimg(job_master, id1, "Updated");
                            Toast toast = Toast.makeText(this, "Form updated Successfully!!1", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                            toastMessage.setTextColor(Color.GREEN);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        } else {
                            System.out.println("MiraInsert:-" + user_code + "--" + job_master + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);

                            db.updateJobDetails(id1, user_code, job_master, cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert, spn_vs.getText().toString().toLowerCase().replace(" ", ""), et_remark.getText().toString(),
                                    "", "", user_code, "Saved", "");
                            db.updatereccimg(job_master, id1, "Saved");
                            Toast toast = Toast.makeText(this, "Data Save Successfully!!1", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // After the first save the button reads UPDATE and the stored source
                            // becomes "edit_newRecce". The in-memory source field keeps its old value
                            // until something reads it back from preferences.
                            btn_save.setText("UPDATE");
                            editor.putString("source", "edit_newRecce");
                            editor.commit();
                            if (sharedPreferences.getString("source", "").equalsIgnoreCase("new_Reccee")) {
                                editor_temp.clear();
                            }

                        }
                    }
                } else if (spn_vs.getText().toString().equalsIgnoreCase("Visit done")) {
                    if (spn_job.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(spn_job.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Job", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_store.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Store", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_address.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter address", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_mobile.getText().toString()) || et_mobile.getText().toString().length() < 10) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Valid  Mobile No", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Width", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Height", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else if (db.getRecceImageCount(id1, job_master_id) == 0) {
                        Toast toast = Toast.makeText(NewRecceActivity.this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        System.out.println("MiraAddress:-" + et_address.getText().toString() + "--" + et_mobile.getText().toString());
                        String rec_cert = "";
                        if (!TextUtils.isEmpty(db.getRecertCount(job_master_id))) {
                            rec_cert = db.getRecertCount(job_master_id);
                        }
                        // The job id is the part of "jobId-clientName" before the first "-",
                        // trimmed before the client code lookup. Example: "J12 -Shop" gives "J12
                        // ", then "J12".
                        String[] job_id_array = spn_job.getText().toString().split("-");
                        String job_id = job_id_array[0];
                        String client_code = db.getClientCode(job_id.trim());
                        getSubCategory("C01");
                        for (Iterator it1 = addSubCategory.entrySet().iterator(); it1.hasNext(); ) {
                            pairs1 = (Map.Entry) it1.next();
                            if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                                subcat_ID = pairs1.getKey().toString();
                                getProducts(cat_ID, subcat_ID);
                                System.out.println("MiraValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                            }
                        }
                        for (Iterator it1 = addProduct.entrySet().iterator(); it1.hasNext(); ) {
                            pairs2 = (Map.Entry) it1.next();
                            if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                                prod_ID = pairs2.getKey().toString();
                                System.out.println("MiraValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                            }
                        }
                        // Edit mode writes the job master under the parcelled master's id and job
                        // id, and the detail under the parcelled detail id; the visit status
                        // argument is passed empty in this branch.
                        if (source.equalsIgnoreCase("edit_Recce")) {
                            System.out.println("MiraUpdate:-" + jobDetails.getID() + "--" + user_code + "--" + "job_master_id" + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);
                            System.out.println("MiraJobSubId1:-" + id1 + "11111" + job_master_id);
                            db.updateJobMaster(jobMaster.getID(), jobMaster.getJOBID(), client_code, prod_ID, subcat_ID, cat_ID, et_store.getText().toString(), et_address.getText().toString(), et_mobile.getText().toString(), "Updated");
                            db.updateJobDetails(jobDetails.getID(), user_code, job_master_id, cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert, "", et_remark.getText().toString(),
                                    "", "", user_code, "Updated", "");

                            db.updatereccimg(jobMaster.getID(), jobDetails.getID(), "Updated");
                            Toast toast = Toast.makeText(this, "Form updated Successfully!!1", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        } else {
                            System.out.println("MiraInsert:-" + user_code + "--" + job_master_id + "--" + cat_ID + "--" + subcat_ID + "--" + prod_ID + "--" + et_width.getText().toString() + "--" + et_height.getText().toString() + "--" + et_type1.getText().toString() + "--" + et_quan.getText().toString() + "------" + et_remark.getText().toString() + "------" + user_code);
                            // New-form modes write the job master row job_master_id with the job
                            // id parsed from the job field and the looked-up client code.
                            db.updateJobMaster(job_master_id, job_id, client_code, prod_ID, subcat_ID, cat_ID, et_store.getText().toString(), et_address.getText().toString(), et_mobile.getText().toString(), "Saved");
                            db.updateJobDetails(id1, user_code, job_master_id, cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), rec_cert, "", et_remark.getText().toString(),
                                    "", "", user_code, "Saved", "");
                            db.updatereccimg(job_master_id, id1, "Saved");

                            Toast toast = Toast.makeText(this, "Data Save Successfully!!1", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            btn_save.setText("UPDATE");
                            editor.putString("source", "edit_newRecce");
                            editor.commit();
                            if (sharedPreferences.getString("source", "").equalsIgnoreCase("newRecce")) {
                                editor_temp.clear();
                            }
                        }
                    }
                }

                break;
            // Every list dialog reuses the listView field. Each item listener reads through that
            // field, which works because only one dialog is open at a time.
            case R.id.spn_job:
                Dialog dialog_job = new Dialog(this);
                dialog_job.setContentView(R.layout.list);
                listView = (ListView) dialog_job.findViewById(R.id.list);
                dialog_job.show();
                ArrayAdapter<String> adapter_job = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al);
                listView.setAdapter(adapter_job);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String value = (String) listView.getItemAtPosition(position);
                        spn_job.setText(value);
                        dialog_job.cancel();
                    }
                });

                break;
            // A category pick is mapped back to its id through addCategory; if no name matches,
            // cat_ID keeps its previous value.
            case R.id.spn_cat:
                final Dialog dialog3 = new Dialog(NewRecceActivity.this);
                dialog3.setContentView(R.layout.list);
                listView = (ListView) dialog3.findViewById(R.id.list);
                dialog3.show();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_category);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String value = (String) listView.getItemAtPosition(position);
                        et_cat.setText(value);
                        et_cat.setError(null);

                        for (Iterator it1 = addCategory.entrySet().iterator(); it1.hasNext(); ) {
                            pairs = (Map.Entry) it1.next();

                            if (pairs.getValue().equals(value)) {
                                cat_ID = pairs.getKey().toString();
                                getSubCategory("C01");
                                System.out.println("MiraValues:" + pairs.getKey() + " = " + pairs.getValue());

                            }
                        }
                        dialog3.cancel();
                    }
                });
                break;
            // A branding type pick sets subcat_ID and loads that sub category's products into
            // al_product, which the product dialog shows next. If no name matches, al_product is
            // not refreshed.
            case R.id.spn_sub_cat:
                final Dialog dialog1 = new Dialog(NewRecceActivity.this);
                dialog1.setContentView(R.layout.list);
                listView = (ListView) dialog1.findViewById(R.id.list);
                dialog1.show();
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_subcategory);
                listView.setAdapter(adapter1);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String value = (String) listView.getItemAtPosition(position);
                        et_sub_cat.setText(value);
                        et_sub_cat.setError(null);
                        for (Iterator it1 = addSubCategory.entrySet().iterator(); it1.hasNext(); ) {
                            pairs1 = (Map.Entry) it1.next();

                            if (pairs1.getValue().equals(value)) {
                                subcat_ID = pairs1.getKey().toString();
                                getProducts(cat_ID, subcat_ID);
                                System.out.println("MiraValues1:" + pairs1.getKey() + " = " + pairs1.getValue() + "CATID:-" + cat_ID + "sub" + subcat_ID);
                            }
                        }
                        dialog1.cancel();
                    }
                });
                break;

            // The product dialog needs a branding type first, since al_product is only filled
            // after a sub category has been resolved.
            case R.id.spn_pro_type:
                if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                    Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    toast.show();
                } else {
                    final Dialog dialog2 = new Dialog(NewRecceActivity.this);
                    dialog2.setContentView(R.layout.list);
                    listView = (ListView) dialog2.findViewById(R.id.list);
                    dialog2.show();
                    try {
                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                                android.R.layout.simple_list_item_1, android.R.id.text1, al_product);
                        listView.setAdapter(adapter2);
                    } catch (Exception e) {

                    }
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            String value = (String) listView.getItemAtPosition(position);
                            et_pro_type.setText(value);
                            et_pro_type.setError(null);
                            // addProduct is never cleared, so this scan can also match a
                            // same-named product left over from an earlier sub category; the last
                            // match in iteration order sets prod_ID.
                            Iterator it1 = addProduct.entrySet().iterator();
                            System.out.println("MiraIterator:-" + it1.hasNext());
                            while (it1.hasNext()) {
                                pairs2 = (Map.Entry) it1.next();
                                System.out.println("MiraPairs2:-" + pairs2.getValue());
                                if (pairs2.getValue().equals(value)) {
                                    pairs2.getKey();
                                    prod_ID = pairs2.getKey().toString();
                                    System.out.println("MiraValues2:" + pairs2.getKey() + " = " + pairs2.getValue());

                                }
                            }
                            dialog2.cancel();
                        }
                    });
                }
                break;
            // Width unit; the picked text is stored as it is and only "Select" counts as unset.
            case R.id.spn_type:
                final Dialog dialog4 = new Dialog(NewRecceActivity.this);
                dialog4.setContentView(R.layout.list);
                listView = (ListView) dialog4.findViewById(R.id.list);
                dialog4.show();
                ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
                listView.setAdapter(adapter4);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String value = (String) listView.getItemAtPosition(position);
                        et_type.setText(value);

                        dialog4.cancel();
                    }
                });

                break;
            // Height unit, chosen from the same list as the width unit.
            case R.id.spn_type1:
                final Dialog dialog5 = new Dialog(NewRecceActivity.this);
                dialog5.setContentView(R.layout.list);
                listView = (ListView) dialog5.findViewById(R.id.list);
                dialog5.show();
                ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
                listView.setAdapter(adapter5);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String value = (String) listView.getItemAtPosition(position);
                        et_type1.setText(value);

                        dialog5.cancel();
                    }
                });
                break;
            // A visit status pick is written to the local job at once, lowercased without spaces
            // ("Visit Done" becomes "visitdone"), before any save. Unsuccessful hides the add-form
            // button, since that path needs no further forms.
            case R.id.spn_vs:
                final Dialog dialog_vs = new Dialog(NewRecceActivity.this);
                dialog_vs.setContentView(R.layout.list);
                listView = (ListView) dialog_vs.findViewById(R.id.list);
                dialog_vs.show();
                ArrayAdapter<String> adaptervs = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_visit);
                listView.setAdapter(adaptervs);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String value = (String) listView.getItemAtPosition(position);
                        spn_vs.setText(value);
                        db.updateStatus(job_master_id, spn_vs.getText().toString().toLowerCase().replace(" ", ""));
                        if (value.equalsIgnoreCase("unsuccessful")) {
                            add_form.setVisibility(View.GONE);
                        } else {
                            add_form.setVisibility(View.VISIBLE);
                        }
                        dialog_vs.cancel();
                    }
                });
                break;
            // Submit goes through the GPS dialog when GPS is off. Otherwise getLocation runs first
            // to fill lat and longi, or to ask for permission, and its string is discarded here
            // because submitData reads the location again.
            case R.id.btn_submit:
                System.out.println("MiraSub;-" + source + "--" + source_1 + "__" + job_master_id);
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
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
     * Sends the job master to the server and, when the reply's success field is "1", passes the
     * server's INSERTED_ID on to submitjobs for the local detail rows. A failed call or a
     * non-success reply ends the chain silently. stop is reset first so the pollers started later
     * in the chain can run.
     */
    private void insertJobMaster(String job_master) {
        stop = false;
        // getLocation needs locationManager, which only the submit click assigns; every caller
        // here runs after that click. Its "lat,long" string, for example "12.97,77.59", splits
        // into two parts, and with no location it is "0,0".
        String latLong = getLocation();
        String[] separated = latLong.split(",");
        String latitude = separated[0];
        String longitude = separated[1];

        // The job id is taken from the text before the first "-" of the job field, as in save.
        String[] job_id_array = spn_job.getText().toString().split("-");
        String job_id = job_id_array[0];
        System.out.println("MiraJobId:-" + job_id.trim() + "--" + et_address.getText().toString());
        Call<SuccessMessage> insertJobMaster = APIClient.getInstance().insertJobMaster(user_code,
                et_store.getText().toString(), et_address.getText().toString(), et_mobile.getText().toString(),
                latitude, longitude, job_id.trim());
        insertJobMaster.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                if (response.isSuccessful()) {
                    SuccessMessage successMessage = response.body();
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        String InsertedId = successMessage.getINSERTED_ID();
                        System.out.println("MiraInsertedId:-" + InsertedId);
                        submitjobs(user_code, InsertedId, job_master);
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {

            }
        });
    }

    /**
     * Of the local categories, only those whose name equals "Signange" ignoring case are added to
     * the pick list and the id map.
     */
    private void getPro_cat() {
        List<ProCatDetail> getCategory = db.getCategory();
        al_category = new ArrayList<>();
        al_category.add("Select");
        if (getCategory.size() > 0) {
            for (int i = 0; i < getCategory.size(); i++) {
                if (getCategory.get(i).getCATEGORYNAME().equalsIgnoreCase("Signange")) {

                    addCategory.put((getCategory.get(i).getCATEGORYID()), (getCategory.get(i).getCATEGORYNAME()));
                    al_category.add(getCategory.get(i).getCATEGORYNAME());
                }
            }

        }
    }

    /**
     * Rebuilds the sub category pick list for the given category code with "Select" first, and
     * adds each id and name to addSubCategory without clearing it. Of the values read per row,
     * only the id and name are used.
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
                String CREATED_BY = proSubCatDetails.get(i).getCREATEDBY();
                String CREATED_DATE = proSubCatDetails.get(i).getCREATEDDATE();
                addSubCategory.put(SUBCATEGORY_ID, SUBCATEGORY_NAME);
                al_subcategory.add(SUBCATEGORY_NAME);
            }

        }

    }

    /**
     * Rebuilds the product pick list for a category and sub category with "Select" first and adds
     * each product to addProduct, which keeps entries from earlier calls. Only the id and name of
     * each row are used.
     */
    private void getProducts(String cat, String subcat) {
        List<ProductDetail> productDetails = db.getProductMaster(cat, subcat);
        al_product = new ArrayList<>();
        al_product.add("Select");
        if (productDetails.size() > 0) {
            for (int i = 0; i < productDetails.size(); i++) {
                String PRODUCT_ID = productDetails.get(i).getPRODUCTID();
                String SUBCATEGORY_ID = productDetails.get(i).getSUBCATEGORYID();
                String CATEGORY_ID = productDetails.get(i).getCATEGORYID();
                String PRODUCT_NAME = productDetails.get(i).getPRODUCTNAME();
                String HSN_CODE = productDetails.get(i).getHSNCODE();
                String CGST = productDetails.get(i).getCGST();
                String SGST = productDetails.get(i).getSGST();
                String IGST = productDetails.get(i).getIGST();
                String ACTIVE_FLAG = productDetails.get(i).getACTIVEFLAG();
                String CREATED_BY = productDetails.get(i).getCREATEDBY();
                String CREATED_DATE = productDetails.get(i).getCREATEDDATE();
                al_product.add(PRODUCT_NAME);
                addProduct.put(PRODUCT_ID, PRODUCT_NAME);
                System.out.println("MiraProduct:-" + PRODUCT_NAME + PRODUCT_ID);
            }
        }

    }


    /**
     * Routes each returned pick by request code. Single images go through the preview dialog
     * before saving; a multi-item gallery pick is saved straight away by ImageUploadData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);
        switch (requestCode) {

            case CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // outPutfileUri was set just before the camera was started, or restored by
                    // onRestoreInstanceState if the activity was recreated.
                    String uri = outPutfileUri.toString();
                    Log.e("uri-:", uri);
                    Toast.makeText(this, outPutfileUri.toString(), Toast.LENGTH_LONG).show();

                    if (uri == null) {
                        System.out.println("MiraImageUri:-1");
                        Toast.makeText(this, "Photo not saved, Please click again", Toast.LENGTH_SHORT).show();

                    } else {
                        Bitmap bitmap = null;
                        try {
                            // The full-size photo is read back from the file the camera wrote and
                            // shown in the preview dialog, whose save button stores it.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outPutfileUri);
                            showAlertDialog1(bitmap);

                        } catch (IOException e) {
                            e.printStackTrace();

                        }

                    }
                }
                break;
            case PICK_IMAGE_MULTIPLE:
                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK
                        && null != imageData) {

                    // These collections are created for each pick; the multi-item path gathers
                    // Uris into mArrayUri for ImageUploadData.
                    ArrayList<Bitmap> bitmapList = new ArrayList<>();
                    ArrayList imagesEncodedList = new ArrayList<String>();
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();

                    Uri mImageUri = null;
                    if (imageData.getClipData() != null) {
                        ClipData mClipData = imageData.getClipData();
                        System.out.println("MiramClipDataSize:-" + mClipData.getItemCount());
                        // A ClipData holding one item is read from that item and previewed, as a
                        // plain single pick would be.
                        if (mClipData.getItemCount() == 1) {
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);


                                mImageUri = item.getUri();
                                Bitmap bitmap = null;
                                try {
                                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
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
                                System.out.println("MiraUri:-" + uri);
                                System.out.println("MiraUrisize:-" + mArrayUri.size());
                            }
                            ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                            uploadImage.execute();
                            System.out.println("MiraImageEncodedListSize:-" + imagesEncodedList.size());
                            Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                        }
                    } else if (imageData.getData() != null) {
                        mImageUri = imageData.getData();
                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                            showAlertDialog1(bitmap);
                        } catch (FileNotFoundException e) {

                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                        System.out.println("Mira123");
                    }

                    System.out.println("AcmeBit:-" + bitmapList.size());

                }
                break;
            // Expects a bitmap in the "data" extra and first stores it in the gallery to get a Uri
            // that ImageUploadData can read. Any exception, such as missing extras, is reported as
            // "Image not clicked".
            case PICK_IMAGE_ONE:
                try {
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    Bitmap bitmap = (Bitmap) imageData.getExtras().get("data");
                    Uri uri = getImageUri(this, bitmap);
                    mArrayUri.add(uri);
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                    uploadImage.execute();

                    System.out.println("MiraImage1:-" + uri);


                } catch (Exception e) {
                    Toast toast = Toast.makeText(this, "Image not clicked", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }

                break;
            // A null or missing result data makes getData throw, and the catch asks the user to
            // try again.
            case PICK_IMAGE_ID1:
                try {
                    Uri imagePath = imageData.getData();
                    // Decoding runs off the main thread; the task shows and saves the certificate
                    // when done.
                    new LoadImageDataTask(imagePath).execute();
                } catch (Exception e) {
                    Toast.makeText(this, "Please try again!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Writes each bitmap as a JPEG into FMS/Uploads/<job_master_id>/<ID> and records each file in
     * the local image table. It runs on ImageUploadData's background thread, so the grid refresh
     * at the end is posted with runOnUiThread.
     */
    private void SaveBitmap(ArrayList<Bitmap> finalBitmap) {
        // ID is chosen by mode: the latest local detail row for new forms, the parcelled detail
        // for edit_Recce. If source is neither, ID keeps its last value.
        if (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
            ID = db.getLatestJobDetailID();
        } else if (source.equalsIgnoreCase("edit_Recce")) {
            ID = jobDetails.getID();
        }
        System.out.println("MiraId:-" + ID);
        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/" + "Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id);
        File job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/" + ID);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/" + ID);
        // Folders are created level by level, parent before child, because mkdir makes only the
        // last level of a path.
        if (!images.exists()) {
            images.mkdir();

        }
        if (!job_id.exists()) {
            job_id.mkdir();

        }
        if (!job_detail_id.exists()) {
            job_detail_id.mkdir();


        }
        // listFiles returns null when the folder cannot be listed, and then neither branch runs
        // and nothing is written. A folder that exists but is empty takes the else branch, which
        // numbers from 0. Any file in the folder, even one that is not .jpg, sends the save
        // through this branch, which numbers after the highest _R_ number of the .jpg files.
        File list[] = file.listFiles();
        int count = 0;
        if (list != null) {
            if (list.length > 0) {
                for (File f : list) {
                    String name = f.getName();
                    if (name.endsWith(".jpg")) {
                        try {
                            // The number is the text between the last "_R_" and the 4-character
                            // ".jpg" suffix. Example: "J1_5_R_3.jpg" parses 3, so count becomes at
                            // least 4. A name that does not parse just adds one to count.
                            count = Math.max(count, Integer.parseInt(name.substring(name.lastIndexOf("_R_") + 3, name.length() - 4)) + 1);
                        } catch (RuntimeException e) {
                            count++;
                        }
                    }


                }
                int ii = finalBitmap.size() + count;
                // File numbers continue after the highest _R_ number already in the folder. The
                // i++ inside the inner loop moves the number on after every successful write, so a
                // single outer pass normally saves every bitmap once. Example: with _R_0 and _R_1
                // in the folder and 2 new bitmaps, ii is 4. The inner loop writes _R_2 and _R_3 and
                // leaves i at 4, and the outer i++ then ends the loop.
                for (int i = count; i < ii; i++) {
                    for (int j = 0; j < finalBitmap.size(); j++) {
                        Bitmap bitmap = finalBitmap.get(j);

                        // Names follow <job_master_id>_<ID>_R_<n>.jpg. recyclerView and the delete
                        // button use these names to find the files.
                        String fileName = job_master_id + "_" + ID + "_R_" + String.valueOf(i) + ".jpg";
                        File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/" + ID);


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
                            // JPEG quality 50 is used for every stored photo.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                            out.flush();
                            out.close();
                            i++;
                            // Edit mode records the image under the parcelled master and detail
                            // ids with "Updated"; other modes use job_master_id and the latest
                            // detail id with "Saved".
                            if (source.equalsIgnoreCase("edit_Recce")) {
                                db.insertRecce_img(jobMaster.getID(), jobDetails.getID(), fileName, "Updated");
                            } else {
                                db.insertRecce_img(job_master_id, db.getLatestJobDetailID(), fileName, "Saved");
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                }
                // The grid is rebuilt from the folder after the writes, so it shows the new files
                // with any that were already there.
                if (source.equalsIgnoreCase("edit_Recce")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView(jobDetails.getID());
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView(ID);
                        }
                    });
                }
            } else {
                // An empty folder gets files numbered from 0. Example: with 3 bitmaps and job J1,
                // detail 5, the names are J1_5_R_0.jpg, J1_5_R_1.jpg and J1_5_R_2.jpg.
                String s = "_R_";
                for (int i = 0; i < finalBitmap.size(); i++) {
                    Bitmap bitmap = finalBitmap.get(i);
                    String fileName = job_master_id + "_" + ID + s + String.valueOf(i) + ".jpg";
                    File files = Environment.getExternalStorageDirectory();
                    File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/" + ID);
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

                        // Same recording rule as the numbered branch: parcelled ids and "Updated"
                        // in edit mode, job_master_id with the latest detail id and "Saved"
                        // otherwise.
                        if (source.equalsIgnoreCase("edit_Recce")) {
                            db.insertRecce_img(jobMaster.getID(), jobDetails.getID(), fileName, "Updated");
                        } else {
                            db.insertRecce_img(job_master_id, db.getLatestJobDetailID(), fileName, "Saved");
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
                } else {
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


    /**
     * Each call adds a new image, titled "Title", to the device's media store and returns its
     * content Uri. The save paths use it so ImageUploadData can read every image through a Uri in
     * the same way.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Stores the certificate image as
     * FMS/Uploads/<job_master_id>/Certificate/<job_master_id>_RecceCert.jpg and, once the file is
     * written, records that file name for the job with status "Done" through updateRecceImg.
     */
    private void saveRecceImage(Bitmap bitmap2) {
        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/" + "Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id);
        File job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/" + "Certificate");
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/" + "Certificate");
        if (!images.exists()) {
            images.mkdir();

        }
        if (!job_id.exists()) {
            job_id.mkdir();

        }
        if (!job_detail_id.exists()) {
            job_detail_id.mkdir();
        }
        // The name is fixed per job, so picking another certificate overwrites the earlier file.
        String fileName = job_master_id + "_RecceCert" + ".jpg";
        File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/" + "Certificate");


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
            db.updateRecceImg(job_master_id, fileName, "Done");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every file in FMS/Uploads/<job_master_id>/<job_detail_id> into a bitmap and shows them
     * in a two-column grid, with file names as captions. Both lists are cleared first, so the grid
     * reflects only what is in the folder now.
     */
    private void recyclerView(String job_detail_id) {
        bitmapsNames.clear();
        bitmapsImages.clear();
        System.out.println("MiraJobMaster:-" + job_master_id + job_detail_id);
        Bitmap bMap;
        File folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id);
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id);
        // listFiles gives null when the folder is missing, which is why the loop only runs inside
        // the exists check.
        File list1[] = file1.listFiles();

        if (folder1.exists()) {
            for (File f1 : list1) {
                String name = f1.getName();
                System.out.println("AcmeMiraNameNot:-" + name);
                FileInputStream in = null;
                try {
                    in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/" + job_detail_id + "/" + name);
                } catch (FileNotFoundException e) {
                    System.out.println("Exception file not found:-" + e);
                }
                BufferedInputStream buf = new BufferedInputStream(in);
                byte[] bMapArray = new byte[0];
                try {
                    // For a local file, available() is used as the whole remaining size, so one
                    // read fills the array with the file's bytes.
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
                // A file that is not a decodable image gives a null bitmap, which is still added
                // so names and bitmaps stay paired.
                bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                bitmapsImages.add(bMap);
                bitmapsNames.add(name);
            }
        } else {
            System.out.println("MiraNO");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter holds the same list objects as the activity, so removing from them in the
        // adapter also changes bitmapsImages and bitmapsNames. jobDetails is null in the new-form
        // modes.
        ImagesAdapter imagesAdapter = new ImagesAdapter(this, bitmapsImages, bitmapsNames, job_master_id, jobDetails, recyclerView);
        recyclerView.setAdapter(imagesAdapter);
        // The grid manager is set last, so the grid of two columns is what takes effect.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));


    }

    /**
     * Shows the job's certificate image from the Certificate folder in rec_iv. Each file found
     * replaces the previous one, and the fixed file name from saveRecceImage normally leaves just
     * one.
     */
    private void getRecceImg() {
        Bitmap bMap;
        File folder1 = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/" + "Certificate");
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/" + "Certificate");
        File list1[] = file1.listFiles();
        if (folder1.exists()) {
            for (File f1 : list1) {
                String name = f1.getName();
                System.out.println("AcmeMiraNameNot:-" + name);
                FileInputStream in = null;
                try {
                    in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + job_master_id + "/" + "Certificate" + "/" + name);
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
     * Asks the user to turn GPS on. Yes opens the location settings and submits nothing. No
     * carries out the same submit steps as submitData, using whatever last known location is
     * available, so the two copies have to be changed together.
     */
    protected void buildAlertMessageNoGps() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(NewRecceActivity.this);
        builder.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
                        dialog.cancel();
                        System.out.println("MiraJobmaster:" + job_master_id);
                        String job_master = "";
                        // Without any last known location this is "0,0", and those zeros are
                        // stored as the job's coordinates.
                        String latLong = getLocation();
                        String[] separated = latLong.split(",");
                        String latitude = separated[0];
                        String longitude = separated[1];
                        if (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
                            job_master = job_master_id;
                            System.out.println("MiraJobmaster:" + job_master);
                        } else if (source.equalsIgnoreCase("edit_Recce")) {
                            job_master = jobMaster.getID();
                            System.out.println("MiraJobmaster:" + job_master);
                        }

                        System.out.println("MiraJobmaster:" + job_master);
                        // The coordinates are stored on the local job before validation, so they
                        // are written even if a check below stops the submit.
                        db.updateLatLong(job_master, latitude, longitude);
                        String id = "";

                        if (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
                            id = db.getLatestJobDetailID();
                        } else if (source.equalsIgnoreCase("edit_Recce")) {
                            id = jobDetails.getID();
                        } else if (source_1.equalsIgnoreCase("photo") && (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add"))) {
                            id = db.getLatestJobDetailID();

                        } else if (source_1.equalsIgnoreCase("photo") && source.equalsIgnoreCase("edit_Recce")) {
                            id = jobDetails.getID();

                        }
                        System.out.println("Miraid:-" + id + job_master);

                        // An empty status here means the current detail was never saved.
                        String form_stat2 = db.getFormStatus(id, job_master);

                        if (spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful")) {
                            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (TextUtils.isEmpty(form_stat2)) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Save data", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                getSubCategory("C01");
                                for (Iterator it1 = addSubCategory.entrySet().iterator(); it1.hasNext(); ) {
                                    pairs1 = (Map.Entry) it1.next();
                                    if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                                        subcat_ID = pairs1.getKey().toString();
                                        getProducts(cat_ID, subcat_ID);
                                        System.out.println("MiraValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                                    }
                                }
                                for (Iterator it1 = addProduct.entrySet().iterator(); it1.hasNext(); ) {
                                    pairs2 = (Map.Entry) it1.next();
                                    if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                                        prod_ID = pairs2.getKey().toString();
                                        System.out.println("MiraValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                                    }
                                }
                                // The job is marked unsuccessful and Done locally before any
                                // network call, so the local state changes whether or not the
                                // upload chain starts.
                                db.updateStatus(job_master, "unsuccessful", db.getRecertCount(job_master).toString(), "Done", "Done");
                                db.updateJobMasterStatus(job_master, "Done");
                                try {
                                    // The host name lookup only tests for a network connection. If
                                    // it throws, the catch reports success and returns to the
                                    // dashboard, and the local rows keep the Done status set
                                    // above.
                                    InetAddress addr = InetAddress.getByName("www.google.com");

                                    insertJobMaster(job_master);
                                } catch (Exception e) {
                                    Toast toast = Toast.makeText(NewRecceActivity.this, "Job Submitted Successfully", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    if (role_code.equalsIgnoreCase("FabricRECCE")) {
                                        Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                                        editor.putString("source", "new_Recce");
                                        editor_temp.putString("source_1", "new");
                                        editor.commit();
                                        editor_temp.commit();
                                        startActivity(i1);
                                        killActivity();
                                    } else {
                                        Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                                        editor.putString("source", "new_Recce");
                                        editor_temp.putString("source_1", "new");
                                        editor.commit();
                                        editor_temp.commit();
                                        startActivity(i1);
                                        killActivity();
                                    }

                                }
                            }
                        } else {
                            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Width", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Height", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (TextUtils.isEmpty(form_stat2)) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Fill and Save all data", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (db.getRecceImageCount(id, job_master) == 0) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (TextUtils.isEmpty(db.getRecertCount(job_master))) {
                                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Choose Recce Certificate", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                // A visit done job needs a recorded certificate; its detail rows
                                // get status visitdone with the certificate value, and the master
                                // is marked Done.
                                db.updateJobDetailsStatus("visitdone", db.getRecertCount(job_master).toString(), job_master);
                                db.updateJobMasterStatus(job_master, "Done");
                                getSubCategory("C01");
                                for (Iterator it1 = addSubCategory.entrySet().iterator(); it1.hasNext(); ) {
                                    pairs1 = (Map.Entry) it1.next();
                                    if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                                        subcat_ID = pairs1.getKey().toString();
                                        getProducts(cat_ID, subcat_ID);
                                        System.out.println("MiraValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                                    }
                                }
                                for (Iterator it1 = addProduct.entrySet().iterator(); it1.hasNext(); ) {
                                    pairs2 = (Map.Entry) it1.next();
                                    if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                                        prod_ID = pairs2.getKey().toString();
                                        System.out.println("MiraValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                                    }
                                }
                                try {
                                    InetAddress addr = InetAddress.getByName("www.google.com");

                                    System.out.println("MiraJobMaster:-" + "mira1");
                                    insertJobMaster(job_master);
                                } catch (Exception e) {
                                    Toast toast = Toast.makeText(NewRecceActivity.this, "Job Submitted Successfully", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    if (role_code.equalsIgnoreCase("FabricRECCE")) {
                                        Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                                        editor.putString("source", "new_Recce");
                                        editor_temp.putString("source_1", "new");
                                        editor.commit();
                                        editor_temp.commit();
                                        startActivity(i1);
                                        killActivity();
                                    } else {
                                        Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                                        editor.putString("source", "new_Recce");
                                        editor_temp.putString("source_1", "new");
                                        editor.commit();
                                        editor_temp.commit();
                                        startActivity(i1);
                                        killActivity();
                                    }

                                }


                            }
                        }
                    }
                });
        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Performs the submit when GPS is on. It stores the location on the local job, runs the checks
     * for the visit status, and marks the local rows Done. When the host name lookup succeeds, it
     * starts the server chain with insertJobMaster; otherwise it returns to the dashboard.
     */
    private void submitData() {
        String job_master = "";
        String latLong = getLocation();

        String[] separated = latLong.split(",");
        String latitude = separated[0];
        String longitude = separated[1];

        // The master id comes from preferences in the new-form modes and from the parcelled
        // JobMaster in edit mode; any other source leaves it empty.
        if (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
            job_master = job_master_id;
            System.out.println("MiraJobmaster:" + job_master);
        } else if (source.equalsIgnoreCase("edit_Recce")) {
            job_master = jobMaster.getID();
            System.out.println("MiraJobmaster:" + job_master);
        }

        System.out.println("MiraJobmaster:" + job_master);
        db.updateLatLong(job_master, latitude, longitude);
        String id = "";

        // The detail id is chosen by the same mode rule as in save, so the status and image checks
        // look at the row save wrote to.
        if (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
            id = db.getLatestJobDetailID();
        } else if (source.equalsIgnoreCase("edit_Recce")) {
            id = jobDetails.getID();
        } else if (source_1.equalsIgnoreCase("photo") && (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add"))) {
            id = db.getLatestJobDetailID();

        } else if (source_1.equalsIgnoreCase("photo") && source.equalsIgnoreCase("edit_Recce")) {
            id = jobDetails.getID();

        }
        System.out.println("Miraid:-" + id + job_master);

        // Empty status means save was not pressed for this detail, which blocks the submit.
        String form_stat2 = db.getFormStatus(id, job_master);

        if (spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful")) {
            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(form_stat2)) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Save data", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                getSubCategory("C01");
                for (Iterator it1 = addSubCategory.entrySet().iterator(); it1.hasNext(); ) {
                    pairs1 = (Map.Entry) it1.next();
                    if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                        subcat_ID = pairs1.getKey().toString();
                        getProducts(cat_ID, subcat_ID);
                        System.out.println("MiraValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                    }
                }
                for (Iterator it1 = addProduct.entrySet().iterator(); it1.hasNext(); ) {
                    pairs2 = (Map.Entry) it1.next();
                    if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                        prod_ID = pairs2.getKey().toString();
                        System.out.println("MiraValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                    }
                }
                // Local rows change before the network step, so a later failure in the chain
                // leaves the job marked Done locally.
                db.updateStatus(job_master, "unsuccessful", db.getRecertCount(job_master).toString(), "Done", "Done");
                db.updateJobMasterStatus(job_master, "Done");
                try {
                    // If the lookup fails, the catch goes to the dashboard without contacting the
                    // server.
                    InetAddress addr = InetAddress.getByName("www.google.com");

                    insertJobMaster(job_master);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(NewRecceActivity.this, "Job Submitted Successfully", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (role_code.equalsIgnoreCase("FabricRECCE")) {
                        Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                        editor.putString("source", "new_Recce");
                        editor_temp.putString("source_1", "new");
                        editor.commit();
                        editor_temp.commit();
                        startActivity(i1);
                        killActivity();
                    } else {
                        Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                        editor.putString("source", "new_Recce");
                        editor_temp.putString("source_1", "new");
                        editor.commit();
                        editor_temp.commit();
                        startActivity(i1);
                        killActivity();
                    }

                }
            }
        } else {
            // For any status other than Unsuccessful, every measurement, a saved form, at least
            // one image and a recorded certificate are all required.
            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Select Product", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Width", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Height", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(form_stat2)) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Fill and Save all data", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (db.getRecceImageCount(id, job_master) == 0) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Choose and Save Pics", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(db.getRecertCount(job_master))) {
                Toast toast = Toast.makeText(NewRecceActivity.this, "Please Choose Recce Certificate", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // The certificate value recorded for the job is copied into every local detail row
                // of the job together with the visitdone status.
                db.updateJobDetailsStatus("visitdone", db.getRecertCount(job_master).toString(), job_master);
                db.updateJobMasterStatus(job_master, "Done");

                getSubCategory("C01");
                for (Iterator it1 = addSubCategory.entrySet().iterator(); it1.hasNext(); ) {
                    pairs1 = (Map.Entry) it1.next();
                    if (pairs1.getValue().equals(et_sub_cat.getText().toString())) {
                        subcat_ID = pairs1.getKey().toString();
                        getProducts(cat_ID, subcat_ID);
                        System.out.println("MiraValues2:" + pairs1.getKey() + " = " + pairs1.getValue());
                    }
                }
                for (Iterator it1 = addProduct.entrySet().iterator(); it1.hasNext(); ) {
                    pairs2 = (Map.Entry) it1.next();
                    if (pairs2.getValue().equals(et_pro_type.getText().toString())) {
                        prod_ID = pairs2.getKey().toString();
                        System.out.println("MiraValues3:" + pairs2.getKey() + " = " + pairs2.getValue());
                    }
                }
                try {
                    InetAddress addr = InetAddress.getByName("www.google.com");
                    insertJobMaster(job_master);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(NewRecceActivity.this, "Job Submitted Successfully", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (role_code.equalsIgnoreCase("FabricRECCE")) {
                        Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                        editor.putString("source", "new_Recce");
                        editor_temp.putString("source_1", "new");
                        editor.commit();
                        editor_temp.commit();
                        startActivity(i1);
                        killActivity();
                    } else {
                        Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                        editor.putString("source", "new_Recce");
                        editor_temp.putString("source_1", "new");
                        editor.commit();
                        editor_temp.commit();
                        startActivity(i1);
                        killActivity();
                    }
                }
            }
        }
    }

    /**
     * Returns the best last known location as "lat,long", taking the network, then GPS, then
     * passive provider, whichever is non-null first. Without either location permission it asks
     * for fine location and returns "0,0" at once; the user then has to press submit again.
     */
    private String getLocation() {
        String lat_long = "0,0";
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // Only cached fixes are read; no update is requested, so the result may be old or
            // missing.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location location1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location location2 = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            if (location != null) {
                System.out.println("AcmeLOC1:-" + location.getLatitude() + "--" + location.getLongitude());
                lat = location.getLatitude();
                longi = location.getLongitude();
                // Doubles are joined with a comma, for example 12.9716 and 77.5946 give
                // "12.9716,77.5946", which the callers split at the comma.
                lat_long = lat + "," + longi;
            } else if (location1 != null) {
                System.out.println("AcmeLOC2:-" + location1.getLatitude() + "--" + location1.getLongitude());
                lat = location1.getLatitude();
                longi = location1.getLongitude();
                lat_long = lat + "," + longi;
            } else if (location2 != null) {
                System.out.println("AcmeLOC3:-" + location2.getLatitude() + "--" + location2.getLongitude());
                lat = location2.getLatitude();
                longi = location2.getLongitude();
                lat_long = lat + "," + longi;
            } else {
                Toast.makeText(this, "Unble to Trace your location", Toast.LENGTH_SHORT).show();

            }
        }
        return lat_long;
    }

    /**
     * Sends every local detail row of the job to the server under the server job id inserted_id.
     * Each row starts its own request and, after that, its own poller. The address sent is the
     * current text on screen, not a stored value.
     */
    private void submitjobs(String user_code, String inserted_id, String id) {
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
                // Coordinates are looked up by the row's JOB_SUB_ID; a null result is sent as an
                // empty string.
                String LATITUDE = db.getLatitude(user_code, JOB_SUB_ID);
                String LONGITUDE = db.getLongitude(user_code, JOB_SUB_ID);
                System.out.println("MiraLatLong:-" + LATITUDE + LONGITUDE);
                if (LATITUDE == null) {
                    LATITUDE = "";
                }
                if (LONGITUDE == null) {
                    LONGITUDE = "";
                }
                String s = et_address.getText().toString();

                // Argument order matters here: the local row id, then the local master id (db_id),
                // then the server job id, which the next method receives as JOB_SUB_ID.
                submitRecceJobDetails(ID, id, inserted_id, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1,
                        NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, user_code, s);
            }
        }

    }

    /**
     * Posts one job detail to the server. On success "1" it uploads the certificate and every
     * image of that detail, then starts a one-second poll of submitFinalCase. AsyncprogressDialog
     * is pointed at this dialog so onPause can close it.
     */
    private void submitRecceJobDetails(String ID, String db_id, String JOB_SUB_ID, String PRODUCT_CATEGORY,
                                       String PRODUCT_SUBCATEGORY, String PRODUCT_NAME, String WIDTH,
                                       String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY,
                                       String RECCE_CERT, String STATUS, String REMARKS, String LATITUDE,
                                       String LONGITUDE, String USER_CODE, String JOBADDRS) {
        System.out.println("SubmitJob4:-" + REMARKS);
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        AsyncprogressDialog = progressDialog;
        progressDialog.show();
        Call<SuccessMessage> insertJobDetails = APIClient.getInstance().insertJobDetails(
                JOB_SUB_ID, PRODUCT_CATEGORY, PRODUCT_SUBCATEGORY, PRODUCT_NAME,
                WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT,
                STATUS, REMARKS, LATITUDE, LONGITUDE, USER_CODE);
        insertJobDetails.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob5");
                    SuccessMessage successMessage = response.body();
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("MiraSub1");
                        System.out.println("SubmitJob6");
                        // The server's id for the new detail row, which the image records are
                        // attached to in submitRecceImages.
                        String latest_id = successMessage.getINSERTED_ID().toString();
                        // The certificate goes first for each detail row, so a job with several
                        // rows pushes the same certificate once per row.
                        uploadRecceCert(db_id, JOB_SUB_ID, ID, RECCE_CERT);
                        System.out.println("Mira:--" + JOB_SUB_ID + "--" + ID);
                        System.out.println("SubmitJob16");
                        List<RecceImagesDetails> recceImagesDetailsList = db.getRecceImages(user_code, db_id, ID);
                        // With Visit Done selected, the poller only starts when the detail has
                        // image rows; other statuses start it with or without images.
                        if (spn_vs.getText().toString().equalsIgnoreCase("Visit Done")) {
                            if (recceImagesDetailsList.size() > 0) {
                                System.out.println("SubmitJob17");
                                System.out.println("MiraSub7");
                                for (int i = 0; i < recceImagesDetailsList.size(); i++) {
                                    System.out.println("SubmitJob18");
                                    String img_path = recceImagesDetailsList.get(i).getIMG_PATH();
                                    String id = recceImagesDetailsList.get(i).getJOB_DETAILS_ID();
                                    System.out.println("MiraImagepath=" + img_path);
                                    // Each image is sent twice: its file content through
                                    // uploadNormalImages and its path through submitRecceImages.
                                    // Both are asynchronous and may complete in either order.
                                    uploadNormalImages(db_id, JOB_SUB_ID, id, img_path);
                                    submitRecceImages(db_id, latest_id, JOB_SUB_ID, img_path);
                                }
                                // The runnable posts itself again every 1000 ms until
                                // submitFinalCase has sent the job, which it does once, when the
                                // local job detail count and image count for db_id are both zero
                                // and the form status is not "Uploaded".
                                final Handler handler = new Handler(Looper.getMainLooper());
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        submitFinalCase(db_id, JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);
                                        if (!stop) handler.postDelayed(this, 1000);
                                    }
                                };

                                handler.postDelayed(r, 1000);
                            }
                        } else if (recceImagesDetailsList.size() > 0) {
                            System.out.println("SubmitJob17");
                            System.out.println("MiraSub7");
                            for (int i = 0; i < recceImagesDetailsList.size(); i++) {
                                System.out.println("SubmitJob18");
                                String img_path = recceImagesDetailsList.get(i).getIMG_PATH();
                                String id = recceImagesDetailsList.get(i).getJOB_DETAILS_ID();
                                System.out.println("MiraImagepath=" + img_path);
                                uploadNormalImages(db_id, JOB_SUB_ID, id, img_path);
                                submitRecceImages(db_id, latest_id, JOB_SUB_ID, img_path);
                            }
                            final Handler handler = new Handler(Looper.getMainLooper());
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    submitFinalCase(db_id, JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);
                                    if (!stop) handler.postDelayed(this, 1000);
                                }
                            };

                            handler.postDelayed(r, 1000);

                        } else {
                            // A detail with no images still starts the poller, so the final submit
                            // can go out once the local counts allow it.
                            final Handler handler = new Handler(Looper.getMainLooper());
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    submitFinalCase(db_id, JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);
                                    if (!stop) handler.postDelayed(this, 1000);
                                }
                            };

                            handler.postDelayed(r, 1000);

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                // A failed detail request starts no poller, so the final submit is not sent from
                // this screen for that row.
                progressDialog.dismiss();
                Toast.makeText(NewRecceActivity.this, "Something went wrong - I!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the certificate file FMS/Uploads/<db_id>/Certificate/<RECCE_CERT>, compresses it to a
     * string with Utilities.getCompressBitmap, and pushes it tagged "cert".
     */
    private void uploadRecceCert(String db_id, String JOB_SUB_ID, String ID, String RECCE_CERT) {
        System.out.println("SubmitJob7");
        Bitmap bMap;
        FileInputStream in = null;
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + db_id + "/Certificate/" + RECCE_CERT);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-" + e);
            // A job without a certificate (an unsuccessful visit) still pushes its empty name.
            if (!TextUtils.isEmpty(RECCE_CERT)) {
                Toast.makeText(NewRecceActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // When the open failed with an empty name, the stream is null. Reading its size then
        // fails, and the byte array stays empty.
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
            e.printStackTrace();
        }
        System.out.println("SubmitJob8");

        // The decoded bitmap is turned into the string that the upload request carries.
        bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(db_id, JOB_SUB_ID, ID, RECCE_CERT, str_image, "cert");
    }

    /**
     * The source parameter shadows the activity field. "images" marks the image's row
     * Uploaded and "cert" marks the certificate record Uploaded, but only when the server answers
     * success "1". Any other tag uploads without a local update.
     */
    private void imagePush(String db_id, String job_sub_id, String id, String name, String str_image, String source) {
        // Every push opens its own progress dialog, so several uploads started together stack
        // several dialogs.
        System.out.println("SubmitJob9:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading Images....");
        progressDialog.show();
        // job_sub_id here is the server's job id from insertJobMaster, and name is the local file
        // name, which the server receives as it is.
        Call<SuccessMessage> recce_img = APIClient.getInstance().uploadReeceImage(job_sub_id, name, str_image, source);
        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob10");
                    SuccessMessage successMessage = response.body();
                    System.out.println("MiraSuccessMessage:-" + successMessage.getSuccess());

                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob11");
                        if (source.equalsIgnoreCase("images")) {
                            System.out.println("SubmitJob12");
                            System.out.println("MiraRecceImg:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);
                            // Only the row matching this local master id, detail id and file name
                            // is marked Uploaded.
                            db.updatereccimg(db_id, id, name, "Uploaded");
                        } else if (source.equalsIgnoreCase("cert")) {
                            System.out.println("SubmitJob13");
                            db.updateRecceImg(db_id, name, "Uploaded");
                        }
                        System.out.println("SubmitJob14");

                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                // On failure the local row keeps its earlier status and only a toast is shown.
                System.out.println("SubmitJob15");
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewRecceActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Reads a photo from <external storage>/FMS/Uploads/<db_id>/<ID>/<img_name>. It pushes the
     * photo tagged "images", which marks that image's row Uploaded on success.
     */
    private void uploadNormalImages(String db_id, String JOB_SUB_ID, String ID, String img_name) {
        // Unlike the certificate, a missing photo file always stops here with a toast, and nothing
        // is pushed for it.
        System.out.println("SubmitJob19");
        System.out.println("MiraSub7");
        Bitmap bMap;
        System.out.println("MIRANOT");
        System.out.println("AcmeMiraNameNot1:-" + JOB_SUB_ID + ID + img_name);
        FileInputStream in = null;
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + db_id + "/" + ID + "/" + img_name);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-" + e);
            Toast.makeText(NewRecceActivity.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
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
            e.printStackTrace();
        }
        System.out.println("SubmitJob20");

        bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(db_id, JOB_SUB_ID, ID, img_name, str_image, "images");

    }

    /**
     * Sends the final submit once the local state shows nothing is pending: both counts for db_id
     * are zero and the form status is not "Uploaded". Setting stop before the request goes out
     * keeps the next one-second tick from sending it again while the reply is awaited.
     */
    private void submitFinalCase(String db_id, String JOB_SUB_ID, String LATITUDE, String LONGITUDE, String JOB_ADDRS) {
        System.out.println("SubmitJob24");
        String form_stat = db.getFormStatus(db_id);
        System.out.println("MiraSubmit 1:-" + JOB_SUB_ID + LATITUDE + LONGITUDE + JOB_ADDRS
                + "--" + db.getJobDetailsIdCount(JOB_SUB_ID)
                + "--" + db.getRecceImagesCount(JOB_SUB_ID));
        // stop is a single field for the whole screen, so the first poller to send the final
        // submit stops every other poller too.
        if (!stop && db.getJobDetailsIdCount(db_id) == 0 && db.getRecceImagesCount(db_id) == 0 && !form_stat.equalsIgnoreCase("Uploaded")) {
            stop = true;
            System.out.println("SubmitJob25");
            AsyncprogressDialog = Utilities.showProgressDialog(this, "Loading...");
            AsyncprogressDialog.show();
            Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitJobs(user_code, JOB_SUB_ID, LATITUDE, LONGITUDE, JOB_ADDRS, "Recce_submit");
            submit_jobs.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    AsyncprogressDialog.dismiss();
                    if (response.isSuccessful()) {
                        System.out.println("SubmitJob26");
                        SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                            System.out.println("SubmitJob27z");
                            db.updateJobMasterStatus(db_id, "Uploaded");
                            // The status written follows the visit text on screen at reply time:
                            // "unsuccessful" for Unsuccessful, "visitdone" for anything else.
                            db.updateStatus(db_id, spn_vs.getText().toString().equalsIgnoreCase("unsuccessful") ? "unsuccessful" : "visitdone", db.getRecertCount(db_id), "Uploaded", "Uploaded");
                            db.updateJobDetailsStatus(db_id, "Uploaded");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(NewRecceActivity.this, "Job Submitted Successfully", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            });
                            // After a successful final submit, the mode is reset to new_Recce/new
                            // for the next visit and the screen closes.
                            if (role_code.equalsIgnoreCase("FabricRECCE")) {
                                Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivityFR.class);
                                editor.putString("source", "new_Recce");
                                editor_temp.putString("source_1", "new");
                                editor.commit();
                                editor_temp.commit();
                                startActivity(i1);
                                killActivity();
                            } else {
                                Intent i1 = new Intent(NewRecceActivity.this, DashBoardActivity.class);
                                editor.putString("source", "new_Recce");
                                editor_temp.putString("source_1", "new");
                                editor.commit();
                                editor_temp.commit();
                                startActivity(i1);
                                killActivity();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    // A failed final submit only shows a toast. stop stays true, so no poller
                    // tries again from this screen.
                    AsyncprogressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Run2");
                            Toast toast = Toast.makeText(NewRecceActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                }
            });

        }

    }

    /**
     * Registers one image path on the server under the server detail id from insertJobDetails. The
     * reply is only checked for logging; nothing local changes either way.
     */
    private void submitRecceImages(String db_id, String id, String job_sub_id, String img_path) {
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewRecceActivity.this, "Something went wrong - III!!!", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }


    /**
     * Finishes this activity, ending its lifecycle so onDestroy sets stop.
     */
    private void killActivity() {
        finish();
    }


    /**
     * Grid adapter for the detail's photos. As an inner class it reads the activity's
     * sharedPreferences and also assigns the activity's source field, so building or clicking the
     * grid can change the mode the save and submit handlers see.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
        Context context;
        ArrayList bitmapList, compressImage, img, imagename;
        JobDetails jobDetails;
        String fname, lname, job_master_id;
        SharedPreferences sp;
        SharedPreferences.Editor editor;
        DatabaseHelper db;
        ArrayList bitmap_names;
        String usercode;
        ProgressDialog myDialog;
        RecyclerView recyclerView;
        int rot_cnt = 0;
        int degree = 0;

        /**
         * Keeps the lists it is given without copying them, so changes made here show up in the
         * activity's lists as well.
         */
        public ImagesAdapter(Context context, ArrayList bitmapList, ArrayList bitmap_names, String job_master_id, JobDetails jobDetails, RecyclerView recyclerView) {
            this.context = context;
            this.bitmapList = bitmapList;
            this.jobDetails = jobDetails;
            this.job_master_id = job_master_id;
            this.bitmap_names = bitmap_names;
            this.recyclerView = recyclerView;
        }

        @Override
        public ImagesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Assigns the activity's own source field from preferences. After the grid is built,
            // the save and submit branches follow the value stored there, such as "edit_newRecce" after
            // a first save.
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
        public void onBindViewHolder(final ImagesAdapter.MyViewHolder holder, final int position) {

            // After submission ("submitted"), photos load from the server path for the detail's
            // JOB_SUB_ID through Picasso. If the host name lookup throws, the local bitmap is used
            // instead. Deleting is hidden in this mode, and jobDetails must be non-null.
            if (source.equalsIgnoreCase("submitted")) {
                System.out.println("MiraSubmitted:-https://recce.example/app/uploads/" + jobDetails.getJOB_SUB_ID() + "/" + bitmap_names.get(position));
                try {

                    InetAddress addr = InetAddress.getByName("www.google.com");

                    String myUrl = "https://recce.example/app/uploads/" + jobDetails.getJOB_SUB_ID() + "/" + bitmap_names.get(position);
                    Picasso.with(context).load(myUrl).fit().into(holder.iv_image);

                } catch (Exception e) {

                    holder.iv_image.setImageBitmap((Bitmap)bitmapList.get(position));
                }

                holder.iv_delete.setVisibility(View.GONE);
            } else {
                holder.iv_image.setImageBitmap((Bitmap)bitmapList.get(position));
            }
            // The caption is the file name, and the delete handler builds the file path from this
            // text.
            holder.txt_name.setText(bitmap_names.get(position).toString());
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode is read again at click time, so a save that happened after the grid
                    // was built decides which detail folder is used.
                    source = sharedPreferences.getString("source", "");
                    System.out.println("MiraSource2:-" + source);
                    String id;
                    if (source.equalsIgnoreCase("new_Recce") || source.equalsIgnoreCase("edit_newRecce") || source.equalsIgnoreCase("new_add")) {
                        id = db.getLatestJobDetailID();
                    } else {
                        id = jobDetails.getID().toString();
                    }
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(ImagesAdapter.this.context);
                    builder.setTitle("Confirm");
                    builder.setMessage("Are you sure?");
                    final String finalId = id;
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            File file = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id + "/" + finalId + "/" + holder.txt_name.getText().toString());
                            System.out.println("AcmeDeleteFileNamee:-" + file);
                            // The file is removed first; the database row and the list entries go
                            // only if that delete succeeds. position is fixed at bind time, and
                            // notifyDataSetChanged rebinds every row so later clicks use current
                            // positions.
                            boolean deleted = file.delete();
                            if (deleted) {
                                System.out.println("DeleteImage:-" + finalId + "-" + holder.txt_name.getText().toString());
                                System.out.println("DeleteImage:-" + finalId + "-" + holder.txt_name.getText().toString());
                                db.deleteImage(finalId, holder.txt_name.getText().toString());
                                bitmapList.remove(position);
                                bitmap_names.remove(position);
                                notifyDataSetChanged();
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
            // The count comes from the bitmap list alone, which relies on the names list always
            // having the same length.
            return bitmapList.size();
        }

        /**
         * Caches the image, delete icon and caption views of one grid cell from the upload_images
         * layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_image, iv_delete;
            public TextView txt_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                iv_delete = (ImageView) itemView.findViewById(R.id.delete);
                txt_name = (TextView) itemView.findViewById(R.id.name);


            }
        }

        /**
         * Compresses to JPEG at quality 50 and encodes the bytes with Base64.DEFAULT, which wraps
         * the output into lines.
         */
        public String BitMapToString(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        }
    }

    /**
     * Returns a copy rotated by degree around the origin with filtering on, and recycles the
     * input, so the caller must not use the original bitmap afterwards.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }


    /**
     * Decodes the picked certificate image off the main thread. onPostExecute shows it in rec_iv
     * and, when decoding succeeded, saves it through saveRecceImage.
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
            progressDialog = ProgressDialog.show(NewRecceActivity.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                InputStream imageStream = getContentResolver().openInputStream(imagePath);
                // A stream that is not a decodable image gives null, which onPostExecute shows as
                // an empty image without saving anything.
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                try {
                    imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            } catch (FileNotFoundException e) {
                // The toast needs the main thread, since doInBackground runs on a worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewRecceActivity.this, "The file " + imagePath + " does not exists", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            rec_iv.setImageBitmap(bitmap);
            if (bitmap != null) saveRecceImage(bitmap);
            progressDialog.dismiss();
        }
    }

    /**
     * Captures the view's current rendered pixels at its on-screen size. The cache is copied into
     * a new bitmap because destroyDrawingCache frees the original. Returns null when no cache can
     * be built, for example for a view of zero size.
     */
    public Bitmap takeScreenShot(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        v.buildDrawingCache();

        if (v.getDrawingCache() == null) return null;

        Bitmap snapshot = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();

        return snapshot;
    }

    /**
     * Shows a signature pad drawn over the given background. Save captures the pad, background and
     * strokes together, stores the result in the media store, and hands its Uri to
     * ImageUploadData, which writes it into the detail's photo folder.
     */
    private void showAlertDialog(Drawable d) {
        final AlertDialog.Builder[] dialogBuilder = new AlertDialog.Builder[]{new AlertDialog.Builder(this)};
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.activity_test_image, null);
        dialogBuilder[0].setView(dialogView);
        // dlg is a field so the button listeners can dismiss this dialog.
        dlg = (Dialog) dialogBuilder[0].show();

        final Button btn_save = (Button) dialogView.findViewById(R.id.btn_save_photos);
        final Button btn_clear = (Button) dialogView.findViewById(R.id.btn_clear);
        final ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        final SignaturePad signaturePad = (SignaturePad) dialogView.findViewById(R.id.signature_pad);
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
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();

                Bitmap bitmap = takeScreenShot(signaturePad);
                Uri uri = getImageUri(NewRecceActivity.this, bitmap);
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
     * Background step shared by every photo save path. It reads each Uri as a bitmap, compresses
     * it with Utilities.getCompressBitmap2, and passes the list to SaveBitmap, which writes the
     * files, records them and refreshes the grid.
     */
    private class ImageUploadData extends AsyncTask<String, String, String> {
        ArrayList bitmapList;
        ArrayList<Uri> mArrayUri;

        public ImageUploadData(ArrayList<Uri> mArrayUri) {
            this.mArrayUri = mArrayUri;

        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("MiraAsync3a");

        }

        @Override
        protected void onPostExecute(String result) {
            AsyncprogressDialog.dismiss();
            System.out.println("MiraAsync1a");

        }

        @Override
        protected void onPreExecute() {
            System.out.println("MiraAsync2a");
            // The dialog is stored in AsyncprogressDialog so onPostExecute and onPause can dismiss
            // it.
            AsyncprogressDialog = ProgressDialog.show(NewRecceActivity.this, "Please Wait", "Loading Images .....");


        }

        private String resp;

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading...");
            bitmapList = new ArrayList<>();
            for (int i = 0; i < mArrayUri.size(); i++) {
                try {
                    // A null Uri restarts this screen from the main thread, while the loop carries
                    // on with the remaining Uris.
                    if (mArrayUri.get(i) == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("MiraImagesmuri2");
                                Toast.makeText(NewRecceActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                Intent i1 = new Intent(NewRecceActivity.this, NewRecceActivity.class);
                                i1.putExtra("job_master", jobMaster);
                                startActivity(i1);
                                killActivity();
                            }
                        });
                    } else {
                        // An image that cannot be read is skipped with its IOException logged, so
                        // SaveBitmap may receive fewer bitmaps than Uris.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mArrayUri.get(i));
                        bitmap = Utilities.getCompressBitmap2(bitmap);
                        bitmapList.add(bitmap);
                    }
                } catch (IOException e) {
                    System.out.println("Mirae:-" + e);
                    e.printStackTrace();
                }
            }
            SaveBitmap(bitmapList);
            // resp is never assigned, and onPostExecute does not use the result.
            return resp;
        }
    }

    /**
     * The device back button is ignored, so the screen is left through the back icon's confirm
     * dialog or through the save, add-form and submit flows.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes whichever progress dialog is current when the screen leaves the foreground.
        AsyncprogressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pollers post to the main looper through a Handler, so this flag is what keeps them
        // from posting after the activity is gone.
        stop = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target Uri across recreation, so a photo taken while the activity was
        // destroyed can still be read back.
        outState.putParcelable("picUri", outPutfileUri);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored Uri is what the CAPTURE_IMAGE branch reads after recreation.
        outPutfileUri = savedInstanceState.getParcelable("picUri");
        System.out.println("MiraRestoreUri:-" + outPutfileUri);
        Toast.makeText(this, "Please click again ", Toast.LENGTH_SHORT).show();
    }


    /**
     * Previews a picked or captured bitmap. Save stores a capture of the ImageView, so the saved
     * image has the view's on-screen size rather than the source's full resolution. Clear closes
     * this dialog and opens a new one with the same original bitmap.
     */
    private void showAlertDialog1(Bitmap b1) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        final android.app.AlertDialog dialog = builder.create();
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
                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();

                // The capture can be null when the view has no drawing cache; the result is still
                // passed on to getImageUri.
                Bitmap bitmap = takeScreenShot(imageView);
                Uri uri = getImageUri(NewRecceActivity.this, bitmap);
                mArrayUri.add(uri);
                dialog.dismiss();
                ImageUploadData uploadImage = new ImageUploadData(mArrayUri);
                uploadImage.execute();
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Reopening with the untouched original resets the preview to its first state.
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
