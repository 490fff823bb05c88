/*
 * Lets a field user record one recce revisit row for the job master passed in the intent: branding
 * type, product, size with units, quantity, visit status, remarks, photos and a recce certificate
 * image. The user then saves the row and submits the whole job with the device location. The mode
 * lives in shared preferences, not the intent: "source" is new_recce_revisit or
 * recce_revisit_edit, and "source_1" becomes photo once the form values have been stored before a
 * picker opens. Photos for a new row wait in newmArrayUri until the insert returns an ID. Photos
 * for an existing row go straight to ImageUploadData, after which getJobDetails restarts this
 * activity in edit/photo mode.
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
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.ProCatDetail;
import com.dalbenor.fms_native.model.ProSubCatDetail;
import com.dalbenor.fms_native.model.ProductDetail;
import com.dalbenor.fms_native.model.RecceRevisitJobDetails;
import com.dalbenor.fms_native.model.RecceRevisitJobDetailsModel;
import com.dalbenor.fms_native.model.SuccessMessage;
import com.dalbenor.fms_native.network.APIClient;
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
 * Fields such as source, jobDetails, childcount, newmArrayUri and the list dialogs' backing lists
 * are read and written by onClick, onActivityResult, the inner tasks and the adapters, so a change
 * to how one path uses a field reaches the others.
 */
public class CreateRecceRevisit extends AppCompatActivity implements View.OnClickListener{
    /**
     * The category, branding type, product and both measure-type fields act as drop-downs whose
     * clicks open list dialogs in onClick; their text is later mapped back to codes through the
     * database helper, so the displayed name is what gets saved.
     */
    EditText et_cat,et_sub_cat,et_pro_type,et_type,et_type1,et_remark,et_quan;
    /**
     * listView and dlg point at the most recently opened list dialog, and each item listener reads
     * listView when the item is clicked; this relies on a single list dialog being open at a time.
     */
    ListView listView;
    Dialog dlg;
    DatabaseHelperFR dbFR;
    /**
     * Each map holds ID to display name; the category click scans addCategory by value to recover
     * the ID of the chosen name.
     */
    HashMap<String,String>addCategory,addSubCategory,addProduct;
    /**
     * al_category, al_subcategory, al_product, al_measurement and al_visit back the list dialogs;
     * the first three are rebuilt whenever their source data changes and start with a "Select"
     * placeholder that validation treats as no choice.
     */
    ArrayList al_category,al_subcategory,al_product,al_measurement,bitmapsImages
            ,bitmapsNames,al_visit;
    /**
     * Entry being examined while addCategory is searched by value.
     */
    Map.Entry pairs,pairs1,pairs2;
    SharedPreferences sharedPreferences;
    /**
     * Two editors over the same default preferences; a commit saves only the keys put through that
     * same editor, so each put must be followed by a commit on its own editor before another
     * activity reads the key.
     */
    SharedPreferences.Editor editor,editor_temp;
    /**
     * source chooses insert or update and how image files are named; cat_ID starts at "C01" and
     * changes only when a category is picked; newreccimg holds the recce image name fetched for a
     * fresh form and is sent with each insert.
     */
    String source,cat_ID = "C01",subcat_ID="",prod_ID="",user_code,role_code,client_code,source_1,ID = "0",newreccimg="";
    /**
     * Last coordinates found by getLocation; they stay 0.0 until a provider returns a fix.
     */
    Double lat = 0.0,longi = 0.0;
    /**
     * Target file for the camera app; onSaveInstanceState keeps it so the CAPTURE_IMAGE result can
     * still find the photo after the activity is recreated.
     */
    public Uri outPutfileUri;
    ImageView iv_back,rec_iv,add_form;
    /**
     * Request codes that onActivityResult switches on; REQUEST_LOCATION tags the runtime
     * permission request made in getLocation.
     */
    private final static int CAPTURE_IMAGE = 363, PICK_IMAGE_ONE = 364, PICK_IMAGE_MULTIPLE = 365,PICK_IMAGE_ID1 = 366,REQUEST_LOCATION = 1;
    Button btn_choose,btn_save,btn_recee,btn_submit;
    ImagesAdapter imagesAdapter;
    ImagesAdapternew imagesAdapternew;
    RecyclerView recyclerView;
    /**
     * childcount is the highest number after "R_" among this row's stored image names, found by
     * recyclerView(); uploads are numbered from one above it so new names do not repeat existing
     * ones.
     */
    int count = 0,update_count = 0,childcount = 0;
    /**
     * Images picked for a new row that is not saved yet; the list is replaced, not appended to, on
     * each pick, and uploadImagesNormally sends it once the insert returns a row ID.
     */
    ArrayList<Uri>newmArrayUri;
    JobMaster jobMaster;
    /**
     * Row being edited, taken from the intent; the paths guarded by source assume it is set
     * whenever source is not new_recce_revisit.
     */
    RecceRevisitJobDetails jobDetails;
    /**
     * Progress dialog shared by ImageUploadData and onPause; onCreate gives it a first instance so
     * the dismiss in onPause has something to act on before any upload has run.
     */
    ProgressDialog AsyncprogressDialog;
    RelativeLayout rel_rec;
    EditText spn_vs,et_height,et_width;
    LocationManager locationManager;

    /**
     * Builds the form in an order that matters: preferences and fixed lists come first, then the
     * mode branch fills the fields and may rebuild al_subcategory and al_product again, and the
     * remark touch rule is attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_recce_revisit);

        // An allow-all thread policy turns off StrictMode checks on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The launching intent must carry a JobMaster under "job_master"; each branch below reads
        // it, and jobMaster.getID() keys most server calls.
        Bundle data = getIntent().getExtras();
        jobMaster = data.getParcelable("job_master");

        // This instance is only a placeholder so that the dismiss in onPause has a target;
        // ImageUploadData replaces it with a dialog that is actually shown.
        AsyncprogressDialog = new ProgressDialog(getApplicationContext());


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor_temp = sharedPreferences.edit();
        editor = sharedPreferences.edit();
        // Mode comes from preferences rather than the intent, so whoever starts this screen must
        // commit source and source_1 first.
        source = sharedPreferences.getString("source","");
        source_1 = sharedPreferences.getString("source_1","");
        user_code = sharedPreferences.getString("usercode","");
        role_code = sharedPreferences.getString("role_code","");

        dbFR = new DatabaseHelperFR(this);
        System.out.println("AlexSource:-"+source+"_"+source_1+"_"+jobMaster.getcLIENT_CODE()+jobMaster.getpRODUCT_CODE()+jobMaster.getsUB_CATEGORY()+jobMaster.getsUB_CATEGORY());
        addCategory = new HashMap<>();
        addSubCategory = new HashMap<>();
        addProduct = new HashMap<>();
        al_measurement = new ArrayList<>();
        bitmapsImages = new ArrayList<>();
        bitmapsNames = new ArrayList<>();
        al_visit = new ArrayList<>();

        et_cat = (EditText)findViewById(R.id.spn_cat);
        et_sub_cat = (EditText)findViewById(R.id.spn_sub_cat);
        et_type = (EditText)findViewById(R.id.spn_type);
        et_type1 = (EditText)findViewById(R.id.spn_type1);
        et_pro_type = (EditText)findViewById(R.id.spn_pro_type);
        et_width = (EditText)findViewById(R.id.et_width);
        et_height = (EditText)findViewById(R.id.et_height);
        et_quan = (EditText)findViewById(R.id.et_quant);
        et_remark = (EditText)findViewById(R.id.et_remark);
        btn_choose = (Button)findViewById(R.id.btn_choose_photos);
        recyclerView = (RecyclerView)findViewById(R.id.recycle);
        btn_save = (Button)findViewById(R.id.btn_save);
        iv_back = (ImageView)findViewById(R.id.back);
        add_form = (ImageView)findViewById(R.id.add_form);
        spn_vs = (EditText)findViewById(R.id.spn_vs);
        btn_recee = (Button)findViewById(R.id.btn_recee);
        rec_iv = (ImageView)findViewById(R.id.rec_iv);
        btn_submit = (Button)findViewById(R.id.btn_submit);

        recyclerView.setNestedScrollingEnabled(false);

        // The save button text tells the user whether the click inserts a new row or updates the
        // existing one.
        if(source.equalsIgnoreCase("new_recce_revisit"))
        {
            btn_save.setText("SAVE");
        }
        else
        {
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

        // The same four units serve both width (et_type) and height (et_type1).
        al_measurement.add("Feet");
        al_measurement.add("Inch");
        al_measurement.add("CM");
        al_measurement.add("MM");


        // Fills al_category before any branch can show the category dialog.
        getPro_cat();

        // Sub-category and product lists are narrowed to the comma-separated codes stored on the
        // job master; a null field builds nothing here, and the list stays unset until a later
        // call fills it.
        if(jobMaster.getsUB_CATEGORY()!=null)
        {
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
        }
        if(jobMaster.getpRODUCT_CODE()!=null)
        {
            getProductsName(jobMaster.getpRODUCT_CODE());
        }

        al_visit.add("Visit Done");
        al_visit.add("Unsuccessful");

        // Four cases follow: edit mode not following a photo pick fills the form from jobDetails;
        // edit or new mode following a photo pick refill it from the stored snapshot; any other
        // combination is treated as a fresh form that fetches the recce image name.
        if(source.equalsIgnoreCase("recce_revisit_edit") && !source_1.equalsIgnoreCase("photo"))
        {
            // Edit mode needs the row under "job_details"; its ID, codes, status and image list
            // are all read below.
            jobDetails = data.getParcelable("job_details");
            System.out.println("AlexJobDetails1:-"+jobDetails.getID()+"--"+jobDetails.getIMG_PATH());
            // Loads the certificate image and the grid of stored photos, and sets childcount from
            // the stored names.
            recyclerView();

            System.out.println("AlexJobDetails:-"+jobDetails.getPROD_CATEGORY().toString());

            // Stored codes are turned back into display names through the local database; the save
            // path maps the names back to codes, so both directions must stay consistent.
            et_cat.setText(dbFR.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
            et_sub_cat.setText(dbFR.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
            et_pro_type.setText(dbFR.getProductName(jobDetails.getPRODUCT().toString()));
            et_width.setText(jobDetails.getWIDTH());
            et_height.setText(jobDetails.getHEIGHT());
            et_type.setText(jobDetails.getMEASURE_TYPE());
            et_type1.setText(jobDetails.getMEASURE_TYPE1());
            et_quan.setText(jobDetails.getNO_QTY());
            et_remark.setText(jobDetails.getREMARKS());

            // Status is stored in lower case without spaces, so "Visit Done" is saved as
            // "visitdone"; only that value shows Visit Done here, and any other stored value shows
            // Unsuccessful.
            if(jobDetails.getSTATUS().equalsIgnoreCase("visitdone"))
            {
                spn_vs.setText("Visit Done");
            }
            else
            {
                spn_vs.setText("Unsuccessful");
            }

            // Re-narrows the drop-down lists to the job master's codes after the fields are
            // filled.
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
            recyclerView();

        }
        else if(source.equalsIgnoreCase("recce_revisit_edit") && source_1.equalsIgnoreCase("photo"))
        {
            // The row comes from the intent that getJobDetails builds after an upload, while the
            // field values come from the snapshot saved before the picker opened.
            jobDetails = data.getParcelable("job_details");
            System.out.println("AlexJobDetails2:-"+jobDetails.getID()+jobDetails.getIMG_PATH());
            // Defaults of "Select" match the placeholder that the save and submit checks reject,
            // so a missing snapshot value fails validation instead of sending empty codes.
            et_cat.setText(sharedPreferences.getString("cat","Select"));
            et_sub_cat.setText(sharedPreferences.getString("sub_cat","Select"));
            et_pro_type.setText(sharedPreferences.getString("pro","Select"));
            et_width.setText(sharedPreferences.getString("width",""));
            et_height.setText(sharedPreferences.getString("height",""));
            et_quan.setText(sharedPreferences.getString("quant",""));
            et_remark.setText(sharedPreferences.getString("remark",""));
            et_type.setText(sharedPreferences.getString("measure","Select"));
            et_type1.setText(sharedPreferences.getString("measure1","Select"));

            // Visit status in edit mode always comes from the reloaded row, not from the snapshot.
            if(jobDetails.getSTATUS().equalsIgnoreCase("visitdone"))
            {
                spn_vs.setText("Visit Done");
            }
            else
            {
                spn_vs.setText("Unsuccessful");
            }

            recyclerView();
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        }
        else if(source.equalsIgnoreCase("new_recce_revisit") && source_1.equalsIgnoreCase("photo"))
        {
            // New-row refill: the same snapshot keys are used as in edit mode, and visit status is
            // taken from the snapshot too, defaulting to Visit Done.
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

            // In new mode recyclerView() reads job_details from the intent, which getJobDetails
            // supplies after an upload.
            recyclerView();

            System.out.println("AlexNewId;-"+sharedPreferences.getString("ID","0"));


            getSubCategoryName(jobMaster.getsUB_CATEGORY());
            getProductsName(jobMaster.getpRODUCT_CODE());
        }

        else
        {
            // Fresh form: the server is asked for this job's recce image, and its name is kept for
            // the insert and shown in rec_iv; on failure or a reply other than "1", rec_iv stays
            // empty and the submit check will ask for an image.
            Call<SuccessMessage> getRecceImage = APIClient.getInstance().getRecceImage(jobMaster.getID());
            getRecceImage.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    if (response.isSuccessful()) {
                        SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                            // Kept so that both insert calls can send the existing recce image
                            // name with the new row.
                            newreccimg = successMessage.getINSERTED_ID();

                            String myUrl = "https://recce.example/app/uploads/" + jobMaster.getID() + "/Certificate/" + successMessage.getINSERTED_ID();
                            System.out.println("AlexRecceImAGE1:-" + myUrl);
                            // Picasso loads and scales the image into rec_iv without blocking the
                            // main thread.
                            Picasso.with(CreateRecceRevisit.this).load(myUrl).fit().into(rec_iv);

                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {

                }
            });
        }


        et_remark.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Let the remark field scroll inside the parent scroll view
                if (v.getId() == R.id.et_remark) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Handing interception back on ACTION_UP lets the outer scroll view
                            // work again; returning false keeps the EditText's own touch handling.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

    }


    /**
     * Builds al_category as "Select" followed by each database category whose name matches one
     * fixed name, ignoring case, and records the ID-to-name pairs in addCategory for the reverse
     * lookup in onClick. With no match the list holds only "Select".
     */
    private void getPro_cat()
    {

        List<ProCatDetail> getCategory = dbFR.getCategory();
        al_category = new ArrayList();
        al_category.add("Select");

        if (getCategory.size() > 0) {

            for (int i = 0; i < getCategory.size(); i++)
            {
                if(getCategory.get(i).getCATEGORYNAME().equalsIgnoreCase("Signange"))
                {
                    addCategory.put(getCategory.get(i).getCATEGORYID(),getCategory.get(i).getCATEGORYNAME());
                    al_category.add(getCategory.get(i).getCATEGORYNAME());
                }
            }
        }

    }


    /**
     * Dispatches each registered click by view ID; the list-dialog cases share the dlg and
     * listView fields and write the chosen text in their item listeners.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Starts a blank form for the same job: preferences are reset to new_recce_revisit
            // with source_1 "new" so the next onCreate takes the fresh-form branch, and this
            // instance finishes.
            case R.id.add_form:

                android.app.AlertDialog.Builder alertDialogBuilder1 = new android.app.AlertDialog.Builder(CreateRecceRevisit.this);
                alertDialogBuilder1.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder1.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        Intent i = new Intent(CreateRecceRevisit.this, CreateRecceRevisit.class);
                        i.putExtra("job_master", jobMaster);
                        editor.putString("source","new_recce_revisit");
                        editor_temp.putString("source_1","new");
                        // Both editors commit before startActivity so the new instance's onCreate
                        // reads the reset mode, not the old one.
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

                android.app.AlertDialog alertDialog1 = alertDialogBuilder1.create();
                alertDialog1.show();

                break;

            // Same confirmation and preference reset as the add-form button, but returns to the
            // list of revisit rows for this job master.
            case R.id.back:

                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(CreateRecceRevisit.this);
                alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        Intent i = new Intent(CreateRecceRevisit.this, RecceRevisitFormActivityList.class);
                        i.putExtra("job_master", jobMaster);
                        editor.putString("source", "new_recce_revisit");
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

                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                break;

            case R.id.btn_choose_photos:

                // Source is written back only when it already holds one of the two known modes, so
                // the relaunch after the picker reads the same mode.
                if (source.equalsIgnoreCase("new_recce_revisit")) {
                    editor.putString("source", "new_recce_revisit");
                    editor.commit();
                } else if (source.equalsIgnoreCase("recce_revisit_edit")) {
                    editor.putString("source", "recce_revisit_edit");
                    editor.commit();
                }

                // Snapshot of every form field under fixed keys with source_1 set to photo;
                // onCreate reads these keys back when the activity is started again after the
                // image work.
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

                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(CreateRecceRevisit.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {

                        // The camera writes a full-size image to one fixed file at the root of
                        // external storage, so each capture overwrites the last; outPutfileUri
                        // keeps that location for the CAPTURE_IMAGE result.
                        if (options[item].equals("Take Photo")) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File file = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                            outPutfileUri = Uri.fromFile(file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                            startActivityForResult(intent, CAPTURE_IMAGE);
                        } else if (options[item].equals("Choose from Gallery")) {

                            // Gallery pick that allows several images; onActivityResult handles
                            // both the ClipData reply and the single-Uri reply.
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

            case R.id.spn_cat:

                 dlg = new Dialog(CreateRecceRevisit.this);
                dlg.setContentView(R.layout.list);
                 listView = (ListView) dlg.findViewById(R.id.list);
                dlg.show();

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(CreateRecceRevisit.this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_category);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        int itemPosition     = position;
                        final String  value = (String) listView.getItemAtPosition(itemPosition);

                        et_cat.setText(value);
                        et_cat.setError(null);

                        // Finds the category ID by scanning for the entry whose name equals the
                        // chosen text; choosing "Select" matches nothing and leaves cat_ID and the
                        // sub-category list unchanged.
                        Iterator it2 = addCategory.entrySet().iterator();
                        while (it2.hasNext()) {

                            pairs = (Map.Entry) it2.next();

                            if (pairs.getValue().equals(value))
                            {

                                cat_ID = pairs.getKey().toString();
                                // Replaces al_subcategory with every database sub-category under
                                // code C01, the code cat_ID starts with, so after a category pick
                                // the branding list is no longer limited to the job master's
                                // codes.
                                getSubCategory("C01");

                                System.out.println("AlexValues:" + pairs.getKey() + " = " + pairs.getValue());

                            }

                        }

                        // Closed after the scan so the map is fully searched before the dialog
                        // goes away.
                        dlg.cancel();


                    }
                });

                break;

            case R.id.spn_sub_cat:

                dlg = new Dialog(CreateRecceRevisit.this);
                dlg.setContentView(R.layout.list);
                listView = (ListView) dlg.findViewById(R.id.list);
                dlg.show();

                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(CreateRecceRevisit.this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_subcategory);
                listView.setAdapter(adapter1);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        int itemPosition     = position;
                        final String  value = (String) listView.getItemAtPosition(itemPosition);
                        et_sub_cat.setText(value);
                        et_sub_cat.setError(null);

                        // The chosen name is mapped to its code, and al_product is then rebuilt
                        // from the job master's product codes against that code.
                        String subcatcode = dbFR.getSubCategoryCode(value);
                        System.out.println("AlexProduct:-"+jobMaster.getpRODUCT_CODE()+ "--"+subcatcode);
                        String product = jobMaster.getpRODUCT_CODE();

                        al_product = new ArrayList<>();
                        al_product.add("Select");

                        // With several codes, only those the database also lists under the chosen
                        // sub-category are kept, in database order; e.g. job products "P1,P2" and
                        // database products [P2, P3] give "Select" and the name of P2.
                        if(product != null && product.contains(","))
                        {
                            String[] prod_code = product.split(",");

                            ArrayList alprodcode = new ArrayList();
                            ArrayList alfinalprod= new ArrayList();

                            for(int i=0;i<prod_code.length;i++)
                            {
                                alprodcode.add(prod_code[i].toString());
                                System.out.println("AlexProdCode:-"+prod_code[i].toString());
                            }

                            System.out.println("AlexProdCode:-"+alprodcode);

                            ArrayList al_getallprod = dbFR.getProductMaster(subcatcode);
                            System.out.println("Alexallsub:-"+al_getallprod);


                            for(int i=0;i<al_getallprod.size();i++)
                            {

                                // Database entries are compared by their string form against the
                                // job master's codes.
                                if(alprodcode.contains(al_getallprod.get(i).toString()))
                                {
                                    alfinalprod.add(al_getallprod.get(i).toString());
                                }

                            }

                            for(int i=0;i<alfinalprod.size();i++)
                            {
                                String name = dbFR.getProductName(alfinalprod.get(i).toString());
                                al_product.add(name);
                                System.out.println("AlexProdname;-"+name);
                            }


                        }
                        else if(product != null)
                        {

                                // A single code is added by name without checking it against the
                                // chosen sub-category; a null product code leaves only "Select".
                                String name = dbFR.getProductName(product);
                                al_product.add(name);

                        }

                        // Choosing a new branding type does not clear the product field, so an
                        // earlier product name stays until another is picked.
                        dlg.cancel();


                    }
                });

                break;

            case R.id.spn_pro_type:

                // Products depend on the branding type, so the dialog only opens once a branding
                // type other than "Select" is shown.
                if(et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString()))
                {
                    Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else {

                    dlg = new Dialog(CreateRecceRevisit.this);
                    dlg.setContentView(R.layout.list);
                    listView = (ListView) dlg.findViewById(R.id.list);
                    dlg.show();

                    // Any exception while building the adapter is caught, and the dialog then
                    // opens without items.
                    try
                    {
                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(CreateRecceRevisit.this,
                                android.R.layout.simple_list_item_1, android.R.id.text1, al_product);
                        listView.setAdapter(adapter2);
                    }
                    catch (Exception e){}


                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                            int itemPosition = position;
                            final String value = (String) listView.getItemAtPosition(itemPosition);
                            et_pro_type.setText(value);
                            et_pro_type.setError(null);

                            // prod_ID is set from the displayed name here, and the save path looks
                            // it up again from the same text.
                            prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());

                            dlg.cancel();

                        }
                    });
                }


                break;

            // Width unit picker; only the text is stored, and validation compares it with
            // "Select".
            case R.id.spn_type:

                dlg = new Dialog(CreateRecceRevisit.this);
                dlg.setContentView(R.layout.list);
                listView = (ListView) dlg.findViewById(R.id.list);
                dlg.show();

                ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(CreateRecceRevisit.this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
                listView.setAdapter(adapter4);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        int itemPosition     = position;
                        final String  value = (String) listView.getItemAtPosition(itemPosition);
                        et_type.setText(value);
                        dlg.cancel();

                    }
                });


                break;

            // Height unit picker, following the same rules as the width picker.
            case R.id.spn_type1:

                dlg = new Dialog(CreateRecceRevisit.this);
                dlg.setContentView(R.layout.list);
                listView = (ListView) dlg.findViewById(R.id.list);
                dlg.show();


                ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(CreateRecceRevisit.this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
                listView.setAdapter(adapter5);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        int itemPosition     = position;
                        final String  value = (String) listView.getItemAtPosition(itemPosition);
                        et_type1.setText(value);
                        dlg.cancel();

                    }
                });


                break;

            case R.id.btn_save:
                // An unsuccessful visit only needs branding type and product. Size, measure types,
                // quantity and images are not checked, and the row is sent as an update keyed by
                // jobDetails' ID, or inserted in new mode.
                if (spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful"))
                {

                    if(et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString()))
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    }
                    else if(et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString()))
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Product", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    }

                    // Codes are looked up from the displayed names at save time so restored or
                    // edited text is what gets sent; cat_ID is sent as it stands, which is "C01"
                    // unless a category was picked.
                    subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                    prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());

                    System.out.println("UpdateDetails:-"+(source.equalsIgnoreCase("new_recce_revisit") ? "" : jobDetails.getID())+cat_ID+subcat_ID+prod_ID+et_width.getText().toString()+et_height.getText().toString()+et_type.getText().toString()+et_type1.getText().toString()+et_quan.getText().toString()+spn_vs.getText().toString().replace(" ","")+et_remark.getText().toString());

                    // One call covers both modes: an insert keyed by the job master ID also sends
                    // newreccimg and user_code, while an update is keyed by jobDetails' ID; the
                    // reply is only shown as a toast.
                    Call<SuccessMessage> updateJobDetails = source.equalsIgnoreCase("new_recce_revisit")
                            ? APIClient.getInstance().insertNewRecceJobDetails(jobMaster.getID(),cat_ID,subcat_ID,prod_ID,et_width.getText().toString(),et_height.getText().toString(),et_type.getText().toString(),et_type1.getText().toString(),et_quan.getText().toString(),newreccimg,spn_vs.getText().toString().toLowerCase().replace(" ",""),et_remark.getText().toString(),user_code)
                            : APIClient.getInstance().updateJobDetails(jobDetails.getID(),cat_ID,subcat_ID,prod_ID,et_width.getText().toString(),et_height.getText().toString(),et_type.getText().toString(),et_type1.getText().toString(),et_quan.getText().toString(),spn_vs.getText().toString().toLowerCase().replace(" ",""),et_remark.getText().toString());
                    updateJobDetails.enqueue(new Callback<SuccessMessage>() {
                        @Override
                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                            if(response.isSuccessful())
                            {
                                SuccessMessage successMessage = response.body();
                                if(successMessage.getSuccess().equalsIgnoreCase("1"))
                                {
                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SuccessMessage> call, Throwable t) {
                            Toast.makeText(CreateRecceRevisit.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                else {

                    // Checks run in a fixed order and only the first failure is shown; measure
                    // types are compared with "Select" only, so an empty unit passes, and the
                    // image check counts views currently attached to the grid.
                    if(et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString()))
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else if(et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString()))
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Product", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    else if(TextUtils.isEmpty(et_width.getText().toString()))
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Enter Width", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else if(TextUtils.isEmpty(et_height.getText().toString()))
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Enter Height", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    else if(et_type.getText().toString().equalsIgnoreCase("Select"))
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    else if(et_type1.getText().toString().equalsIgnoreCase("Select"))
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else if(TextUtils.isEmpty(et_quan.getText().toString()))
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    else if(recyclerView.getChildCount() == 0)
                    {
                        Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Images", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    else {

                        // Display names are mapped to codes only after every check has passed.
                        subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                        prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());

                                // A new row is inserted first because its images are named and
                                // recorded under the row ID that only the insert returns.
                                if(source.equalsIgnoreCase("new_recce_revisit"))
                                {
                                    Call<SuccessMessage> insertNewRecceJobDetails = APIClient.getInstance().insertNewRecceJobDetails(jobMaster.getID(),cat_ID,subcat_ID,prod_ID,et_width.getText().toString(),et_height.getText().toString(),et_type.getText().toString(),et_type1.getText().toString(),et_quan.getText().toString(),newreccimg,spn_vs.getText().toString().toLowerCase().replace(" ",""),et_remark.getText().toString(),user_code);
                                    insertNewRecceJobDetails.enqueue(new Callback<SuccessMessage>() {
                                        @Override
                                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                            if(response.isSuccessful())
                                            {
                                                SuccessMessage successMessage = response.body();

                                                // Images are uploaded only when the insert reports
                                                // "1"; otherwise the server message is shown and the
                                                // picked images stay in newmArrayUri.
                                                if(successMessage.getSuccess().equalsIgnoreCase("1"))
                                                {
                                                    String inserted_id = successMessage.getINSERTED_ID();
                                                    // Uploads newmArrayUri under the new ID; childcount
                                                    // numbers the files, and on a fresh form it is 0, so
                                                    // the first file ends in R_1.
                                                    uploadImagesNormally(inserted_id,childcount);

                                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                                else
                                                {
                                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                            Toast.makeText(CreateRecceRevisit.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    
                                }
                                else
                                {

                                    // Edit mode updates the fields only; its photos were already
                                    // uploaded when they were picked.
                                    Call<SuccessMessage> updateJobDetails = APIClient.getInstance().updateJobDetails(jobDetails.getID(),cat_ID,subcat_ID,prod_ID,et_width.getText().toString(),et_height.getText().toString(),et_type.getText().toString(),et_type1.getText().toString(),et_quan.getText().toString(),spn_vs.getText().toString().toLowerCase().replace(" ",""),et_remark.getText().toString());
                                    updateJobDetails.enqueue(new Callback<SuccessMessage>() {
                                        @Override
                                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                            if(response.isSuccessful())
                                            {
                                                SuccessMessage successMessage = response.body();

                                                if(successMessage.getSuccess().equalsIgnoreCase("1"))
                                                {
                                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                                else
                                                {
                                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                            Toast.makeText(CreateRecceRevisit.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                        }
                    }

            break;

            case R.id.btn_recee:



                // Single-image pick for the recce certificate; the PICK_IMAGE_ID1 result hands the
                // Uri to LoadImageDataTask, which shows the image and uploads it.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_ID1);

                break;


            case R.id.btn_submit:

                // locationManager is assigned here and used by getLocation, so getLocation must
                // not run before this click; with GPS off the user is asked to enable it, and
                // declining still submits.
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps();
                } else {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // fetch latitude and longitude
                        getLocation();
                        // The getLocation call just before this refreshes lat and longi and may
                        // request permission; submitData calls it again and uses that second
                        // result.
                        submitData();
                    }
                }

                break;

            case R.id.rel_rec:


                System.out.println("AlexRecycleView:-");

                // Same form snapshot as the photo button, without opening a picker, so a later
                // relaunch restores the typed values.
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

            // Picking a status sends it to the server at once, keyed by the job master and before
            // any save; Unsuccessful hides the add-form button and Visit Done shows it.
            case R.id.spn_vs:

                final Dialog dialog_vs = new Dialog(CreateRecceRevisit.this);
                dialog_vs.setContentView(R.layout.list);
                listView = (ListView) dialog_vs.findViewById(R.id.list);
                dialog_vs.show();

                ArrayAdapter<String> adaptervs = new ArrayAdapter<String>(CreateRecceRevisit.this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, al_visit);
                listView.setAdapter(adaptervs);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        int itemPosition     = position;
                        final String  value = (String) listView.getItemAtPosition(itemPosition);


                        spn_vs.setText(value);

                        // Normalised the same way as on save, e.g. "Visit Done" becomes
                        // "visitdone".
                        updateStatus(spn_vs.getText().toString().toLowerCase().replace(" ",""));

                        if(value.equalsIgnoreCase("unsuccessful"))
                        {
                            add_form.setVisibility(View.GONE);
                        }
                        else
                        {
                            add_form.setVisibility(View.VISIBLE);
                        }

                        dialog_vs.cancel();
                    }
                });

                break;
        }
    }


    /**
     * Validates according to visit status, asks for confirmation and hands the coordinates to
     * submitJobMaster. getLocation returns "lat,longi" or "0,0", so splitting on the comma gives
     * two parts: "12.97,77.59" gives latitude "12.97" and longitude "77.59". Without location
     * permission, "0,0" is what gets sent.
     */
    private void submitData() {
        String location = getLocation();

        final String[] separated = location.split(",");

        final String latitude = separated[0];
        final String longitude = separated[1];


        // An unsuccessful visit needs only a branding type and a product before submitting.
        if (spn_vs.getText().toString().equalsIgnoreCase("unsuccessful"))
        {
            if(et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString()))
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else if(et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString()))
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Product", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else
            {
                subcat_ID = dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());


                android.app.AlertDialog.Builder alertDialogBuilder2 = new android.app.AlertDialog.Builder(CreateRecceRevisit.this);
                alertDialogBuilder2.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder2.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        // The job is submitted only after the user confirms; the coordinates are
                        // those read when the button was pressed.
                        submitJobMaster(latitude,longitude);

                    }
                });

                alertDialogBuilder2.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                android.app.AlertDialog alertDialog2 = alertDialogBuilder2.create();
                alertDialog2.show();
            }

        }
        else
        {
            // A visit marked done needs the same checks as the save path, plus a recce image in
            // rec_iv, which is filled either by Picasso from the server or by LoadImageDataTask.
            if(et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString()))
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else if(et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString()))
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Product", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            else if(TextUtils.isEmpty(et_width.getText().toString()))
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Enter Width", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else if(TextUtils.isEmpty(et_height.getText().toString()))
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Enter Height", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            else if(et_type.getText().toString().equalsIgnoreCase("Select"))
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            else if(et_type1.getText().toString().equalsIgnoreCase("Select"))
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else if(TextUtils.isEmpty(et_quan.getText().toString()))
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            else if(recyclerView.getChildCount() == 0)
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Images", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else if(rec_iv.getDrawable() == null)
            {
                Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Recce Image", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            else {


                android.app.AlertDialog.Builder alertDialogBuilder2 = new android.app.AlertDialog.Builder(CreateRecceRevisit.this);
                alertDialogBuilder2.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder2.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        submitJobMaster(latitude,longitude);

                    }
                });

                alertDialogBuilder2.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                android.app.AlertDialog alertDialog2 = alertDialogBuilder2.create();
                alertDialog2.show();
            }

        }
    }

    /**
     * Submits the job master with the user, coordinates, job address and a fixed action tag. When
     * the server reports "1", it opens the dashboard that matches role_code and finishes this
     * screen; any other reply leaves the form open. A network failure only closes the progress
     * dialog.
     */
    private void submitJobMaster(final String latitude, final String longitude) {

        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateRecceRevisit.this, "Loading...");
        progressDialog.show();

        Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitJobs(user_code, jobMaster.getID() , latitude, longitude, jobMaster.getJOBADDR(),"Recce_RE_submit");

        submit_jobs.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {

                // The dialog is closed before the reply is examined, so it disappears on every
                // answer.
                progressDialog.dismiss();
                if(response.isSuccessful())
                {
                    System.out.println("SubmitJob26");
                    SuccessMessage successMessage = response.body();

                    if(successMessage.getSuccess().equalsIgnoreCase("1")) {

                        // The role code decides which dashboard opens; any role other than the one
                        // checked gets the general dashboard.
                        if (role_code.equalsIgnoreCase("FabricRECCE")) {

                            Intent i = new Intent(CreateRecceRevisit.this, DashBoardActivityFR.class);
                            startActivity(i);
                            killActivity();
                        } else {

                            Intent i = new Intent(CreateRecceRevisit.this, DashBoardActivity.class);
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
     * Sends the normalised visit status for the whole job master; the server message is shown as a
     * toast, and network failures are ignored.
     */
    private void updateStatus(String status) {

        Call<SuccessMessage> updateStatus = APIClient.getInstance().updateStatus(jobMaster.getID(),status);
        updateStatus.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                if(response.isSuccessful())
                {
                    SuccessMessage successMessage = response.body();

                    if(successMessage.getSuccess().equalsIgnoreCase("1"))
                    {
                        Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                    else
                    {
                        Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {

            }
        });
    }

    /**
     * Uploads the new row's picked images under the ID returned by the insert; relies on
     * newmArrayUri having been set by a photo pick while in new mode.
     */
    private void uploadImagesNormally(String inserted_id,int childCount) {
        ImageUploadData uploadImage = new ImageUploadData(newmArrayUri,inserted_id,childCount);
        uploadImage.execute();
    }


    private void getProducts(String cat, String subcat) {

        List<ProductDetail> productMaster = dbFR.getProductMaster(cat,subcat);
        al_product = new ArrayList<>();
        al_product.add("Select");

        if (productMaster.size() > 0) {

            for (int i = 0; i < productMaster.size(); i++)
            {
                String PRODUCT_ID,SUBCATEGORY_ID,CATEGORY_ID,PRODUCT_NAME,HSN_CODE,CGST,SGST,IGST,ACTIVE_FLAG,CREATED_BY,CREATED_DATE;

                PRODUCT_ID = productMaster.get(i).getPRODUCTID();
                SUBCATEGORY_ID = productMaster.get(i).getSUBCATEGORYID();
                CATEGORY_ID = productMaster.get(i).getCATEGORYID();
                PRODUCT_NAME = productMaster.get(i).getPRODUCTNAME();
                HSN_CODE = productMaster.get(i).getHSNCODE();
                CGST = productMaster.get(i).getCGST();
                SGST = productMaster.get(i).getSGST();

                IGST = productMaster.get(i).getIGST();
                ACTIVE_FLAG = productMaster.get(i).getACTIVEFLAG();
                CREATED_BY = productMaster.get(i).getCREATEDBY();
                CREATED_DATE = productMaster.get(i).getCREATEDDATE();

                al_product.add(PRODUCT_NAME);
                addProduct.put(PRODUCT_ID,PRODUCT_NAME);

                System.out.println("AlexProduct:-"+PRODUCT_NAME+PRODUCT_ID);

            }
        }

    }

    /**
     * Loads sub-categories for a category code from the local database into al_subcategory and
     * addSubCategory; the read is synchronous, so the progress dialog is shown and closed within
     * this call.
     */
    private void getSubCategory(String code)
    {

        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateRecceRevisit.this, "Loading...");
        progressDialog.show();

        List<ProSubCatDetail> proSubCatDetails = dbFR.getSubCategory(code);
        al_subcategory = new ArrayList();
        al_subcategory.add("Select");

        // The progress dialog is dismissed whether or not any sub-category is found.
        progressDialog.dismiss();

        if (proSubCatDetails.size() > 0) {


            for (int i = 0; i < proSubCatDetails.size(); i++)
            {
                String SUBCATEGORY_ID_new,SUBCATEGORY_NAME_new;

                SUBCATEGORY_ID_new = proSubCatDetails.get(i).getSUBCATEGORYID();
                proSubCatDetails.get(i).getCATEGORYID();
                SUBCATEGORY_NAME_new = proSubCatDetails.get(i).getSUBCATEGORYNAME();
                proSubCatDetails.get(i).getCREATEDBY();
                proSubCatDetails.get(i).getCREATEDDATE();


                    // Each sub-category is both listed for the dialog and recorded for ID lookup;
                    // a repeated ID keeps the last name put in the map.
                    addSubCategory.put(SUBCATEGORY_ID_new,SUBCATEGORY_NAME_new);
                    al_subcategory.add(SUBCATEGORY_NAME_new);


            }
        }

    }


    /**
     * Routes camera and picker results by request code: a camera photo or a single gallery image
     * goes through the markup dialog, while a batch or the certificate goes to a background task.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);

        switch (requestCode)
        {

            case CAPTURE_IMAGE:
            {
                ArrayList al = new ArrayList();
                String uri;

                // Only a RESULT_OK reply is read, and the image comes from the file the camera
                // wrote rather than from the reply intent, which is why outPutfileUri must survive
                // recreation.
                if (resultCode == RESULT_OK)
                {
                    uri = outPutfileUri.toString();
                    Log.e("uri-:", uri);
                    Toast.makeText(this, outPutfileUri.toString(), Toast.LENGTH_LONG).show();
                    if(uri == null){
                        System.out.println("AlexImageUri:-"+1);
                        Toast.makeText(this, "Photo not saved, Please click again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try  {
                        // Decodes the photo at full size through the content resolver;
                        // showAlertDialog1 then lets the user mark it up before it is stored.
                        final Bitmap b1 = MediaStore.Images.Media.getBitmap(getContentResolver(), outPutfileUri);
                        al.add(b1);
                        showAlertDialog1(b1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case PICK_IMAGE_ONE:

                try {


                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    Bitmap imageBitmap = (Bitmap) imageData.getExtras().get("data");
                    Uri uriimage = getImageUri(CreateRecceRevisit.this,imageBitmap);
                    mArrayUri.add(uriimage);

                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri,"",childcount);
                    uploadImage.execute();

                    System.out.println("AlexImage1:-"+uriimage);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(this, "Image not clicked", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case PICK_IMAGE_MULTIPLE:

                System.out.println("AlexImage1");
                // Needs RESULT_OK and a reply; apps that allow multiple selection return ClipData,
                // and others may return a single Uri through getData.
                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != imageData) {
                    System.out.println("AlexImage2");
                    ArrayList<Bitmap> bitmapList = new ArrayList<>();

                    ArrayList imagesEncodedList = new ArrayList<>();
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();

                    if (imageData.getClipData() != null) {

                        System.out.println("AlexImage3");
                        ClipData mClipData = imageData.getClipData();

                        System.out.println("AlexmClipDataSize:-" + mClipData.getItemCount());
                        // newmArrayUri is replaced on each ClipData reply, so only the latest pick
                        // is kept for a new row.
                        newmArrayUri = new ArrayList<Uri>();
                        // A single ClipData item is read through its own Uri and goes through the
                        // annotate dialog like a camera photo.
                        if (mClipData.getItemCount() == 1) {

                            // A one-item ClipData is treated like a single pick and goes through
                            // the markup dialog.
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);

                                Uri mImageUri = item.getUri();

                                try {
                                    final Bitmap b1 = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                                    showAlertDialog1(b1);

                                } catch (FileNotFoundException e) {
                                    Toast.makeText(this, "The file " + mImageUri + " does not exists", Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (mClipData.getItemCount() > 1) {

                            // With several items, a new row collects them for a local preview and
                            // a later upload, while an existing row collects them for an immediate
                            // upload.
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                System.out.println("AlexImage4");
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();

                                if (source.equalsIgnoreCase("new_recce_revisit")) {

                                    System.out.println("AlexImage5");
                                    newmArrayUri.add(uri);
                                } else {

                                    System.out.println("AlexImage6");
                                    mArrayUri.add(uri);
                                }

                                System.out.println("AlexUri:-" + uri);
                                System.out.println("AlexUrisize:-" + mArrayUri.size());
                            }

                            // Edit mode uploads the batch now and then reloads the row; new mode
                            // only decodes the images for the preview grid.
                            if (!source.equalsIgnoreCase("new_recce_revisit")) {
                                System.out.println("AlexImage8");
                                ImageUploadData uploadImage = new ImageUploadData(mArrayUri, "",childcount);
                                uploadImage.execute();
                            } else {

                                SetImageRecycle setImageRecycle = new SetImageRecycle(newmArrayUri);
                                setImageRecycle.execute();
                            }

                        }

                        System.out.println("AlexImageEncodedListSize:-" + imagesEncodedList.size());
                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                    } else {
                        // A single-Uri reply with no ClipData is handled like a one-item pick.
                        if (imageData.getData() != null) {
                            Uri mImageUri = imageData.getData();
                            try {
                                final Bitmap b1 = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                                showAlertDialog1(b1);
                            } catch (FileNotFoundException e) {
                                Toast.makeText(this, "The file " + mImageUri + " does not exists", Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            System.out.println("Alex123");

                        }
                    }

                    System.out.println("AcmeBit:-" + bitmapList.size());

                }


                break;

            case PICK_IMAGE_ID1:

                try {
                    // A cancelled pick gives null data, so getData throws and the toast asks the
                    // user to try again.
                    Uri imagePath = imageData.getData();
                    new LoadImageDataTask(imagePath).execute();

                } catch (Exception e) {
                    Toast.makeText(this, "Please try again!!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }


    /**
     * Fetches this row from the server and restarts the form in edit/photo mode with it. The row
     * ID is the insert's ID in new mode and jobDetails' ID otherwise. An empty list, a reply other
     * than "1" or a failure only closes the progress dialog.
     */
    private void getJobDetails(final String inserted_id) {

        String job_detail_id = "";

        if(source.equalsIgnoreCase("new_recce_revisit"))
        {
            job_detail_id = inserted_id;
        }
        else
        {
            job_detail_id = jobDetails.getID();
        }


        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateRecceRevisit.this, "Loading...");
        progressDialog.show();

        final Call<RecceRevisitJobDetailsModel> getRecceRevisitJobs = APIClient.getInstance().getJobDetails(user_code,jobMaster.getID(),job_detail_id);
        getRecceRevisitJobs.enqueue(new Callback<RecceRevisitJobDetailsModel>() {
            @Override
            public void onResponse(Call<RecceRevisitJobDetailsModel> call, Response<RecceRevisitJobDetailsModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful())
                {

                    RecceRevisitJobDetailsModel recceRevisitJobDetailsModel = response.body();
                    if (recceRevisitJobDetailsModel.getSuccess().equalsIgnoreCase("1"))
                    {
                        RecceRevisitJobDetails recceRevisitJobDetails1 = null;
                        List<RecceRevisitJobDetails> recceRevisitJobDetails = recceRevisitJobDetailsModel.getRecceRevisitJobDetails();
                        if (recceRevisitJobDetails.size()>0 )
                        {

                            ArrayList imagePath = new ArrayList<>();

                            for (int i = 0; i < recceRevisitJobDetails.size(); i++)
                            {

                                String ID, USER_CODE,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,
                                        STATUS,REMARKS,LATITUDE,LONGITUDE,IMG_PATH;

                                ID = recceRevisitJobDetails.get(i).getID();
                                USER_CODE = recceRevisitJobDetails.get(i).getUSER_CODE();
                                JOB_SUB_ID = recceRevisitJobDetails.get(i).getJOB_SUB_ID();
                                PROD_CATEGORY = recceRevisitJobDetails.get(i).getPROD_CATEGORY();
                                PROD_SUBCATEGORY = recceRevisitJobDetails.get(i).getPROD_SUBCATEGORY();
                                PRODUCT = recceRevisitJobDetails.get(i).getPRODUCT();
                                WIDTH = recceRevisitJobDetails.get(i).getWIDTH();
                                HEIGHT = recceRevisitJobDetails.get(i).getHEIGHT();
                                MEASURE_TYPE = recceRevisitJobDetails.get(i).getMEASURE_TYPE();
                                MEASURE_TYPE1 = recceRevisitJobDetails.get(i).getMEASURE_TYPE1();
                                NO_QTY = recceRevisitJobDetails.get(i).getNO_QTY();
                                RECCE_CERT = recceRevisitJobDetails.get(i).getRECCE_CERT();
                                STATUS = recceRevisitJobDetails.get(i).getSTATUS();
                                REMARKS = recceRevisitJobDetails.get(i).getREMARKS();
                                LATITUDE = recceRevisitJobDetails.get(i).getLATITUDE();
                                LONGITUDE = recceRevisitJobDetails.get(i).getLONGITUDE();
                                IMG_PATH = recceRevisitJobDetails.get(i).getIMG_PATH();

                                System.out.println("AlexID:-"+ID+"--"+PROD_CATEGORY+IMG_PATH);


                                // Each pass overwrites the same variable, so when the reply holds
                                // several rows only the last one reaches the intent.
                                recceRevisitJobDetails1 = new RecceRevisitJobDetails(ID, USER_CODE, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT,
                                        MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE,IMG_PATH);
                            }

                            Intent i1 = new Intent(CreateRecceRevisit.this, CreateRecceRevisit.class);
                            i1.putExtra("job_details",recceRevisitJobDetails1);
                            i1.putExtra("job_master",jobMaster);
                            // Both keys are committed before the new activity reads them in
                            // onCreate, which then refills the fields from the snapshot taken
                            // before the picker.
                            editor.putString("source", "recce_revisit_edit");
                            editor.putString("source_1","photo");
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
     * Stores the bitmap in the device image library and returns its content Uri, so a captured or
     * marked-up image can be reopened by Uri in the upload tasks.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private void killActivity() {

        finish();
    }

    /**
     * Shows the row's recce certificate and builds the photo grid from its comma-separated
     * IMG_PATH, setting childcount to the highest image number found so later uploads continue
     * after it.
     */
    private void recyclerView() {

        if (jobDetails != null) {
            // The certificate URL is built from the job master ID and RECCE_CERT.
            String myUrl = "https://recce.example/app/uploads/"+jobMaster.getID()+"/Certificate/"+jobDetails.getRECCE_CERT();
            System.out.println("AlexRecceImAGE:-"+myUrl);
            Picasso.with(this).load(myUrl).fit().into(rec_iv);
        }



        final ArrayList bitmapsImages1 = new ArrayList();
        final ArrayList bitmapsNames1 = new ArrayList();

        // Edit mode uses the jobDetails field, so the field must be set before this call.
        if(!source.equalsIgnoreCase("new_recce_revisit")) {

            String image_path = jobDetails.getIMG_PATH();
            System.out.println("AlexImagePath:-"+image_path);

            if (!TextUtils.isEmpty(image_path))
            {
                String[] items = image_path.split(",");
                int current = 0;

                for (int i = 0; i < items.length; i++) {

                    System.out.println("item = " + items[i].toString());
                    bitmapsImages1.add(items[i].toString());
                    bitmapsNames1.add(items[i].toString());

                    String name = "";

                    // The first matching extension spelling is removed, checked in this order; the
                    // name is then split on "R_" and the second part is parsed as the image
                    // number.
                    if(items[i].toString().contains("jpg"))
                    {
                        name = items[i].toString().replace(".jpg","");
                    }
                    else if(items[i].toString().contains("JPG"))
                    {
                        name = items[i].toString().replace(".JPG","");
                    }

                    else if(items[i].toString().contains("JPEG"))
                    {
                        name = items[i].toString().replace(".JPEG","");
                    }
                    else if(items[i].toString().contains("jpeg"))
                    {
                        name = items[i].toString().replace(".jpeg","");
                    }

                    else if(items[i].toString().contains("PNG"))
                    {
                        name = items[i].toString().replace(".PNG","");
                    }
                    else if(items[i].toString().contains("png"))
                    {
                        name = items[i].toString().replace(".png","");
                    }

                    // For IMG_PATH "10_25_R_3.jpg,10_25_R_5.jpg", the names become "10_25_R_3" and
                    // "10_25_R_5", the parts after "R_" give 3 and 5, and childcount ends at 5, so
                    // the next upload is named R_6.
                    String[] name1 = name.split("R_");
                    System.out.println("Alexname:-" + name1[1]);

                    if (Integer.parseInt(name1[1]) > current) {
                        current = Integer.parseInt(name1[1]);
                    }


                }

                childcount = current;
                LinearLayoutManager horizontalLayoutManagaer
                        = new LinearLayoutManager(CreateRecceRevisit.this, LinearLayoutManager.HORIZONTAL, false);
                imagesAdapter = new ImagesAdapter(this,bitmapsImages1,bitmapsNames1,jobMaster,jobDetails,recyclerView);
                recyclerView.setAdapter(imagesAdapter);
                // Two-column grid; the adapter loads each stored name from the server by URL.
                recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));

                System.out.println("AlexChildCount:-" + childcount);
            }
        }
        else
        {
            // New mode reads job_details from the intent into a local that hides the field; on a
            // fresh form it is null, which gives an empty path and no grid.
            RecceRevisitJobDetails jobDetails = getIntent().getExtras().getParcelable("job_details");

            String image_path = jobDetails == null ? "" : jobDetails.getIMG_PATH();
            System.out.println("AlexJobDetailsImage:-"+image_path);

            if (!TextUtils.isEmpty(image_path))
            {
                if (image_path.contains(","))
                {
                    int current = 0;
                    String[] items = image_path.split(",");


                    for (int i = 0; i < items.length; i++) {

                        System.out.println("item = " + items[i].toString());
                        bitmapsImages1.add(items[i].toString());
                        bitmapsNames1.add(items[i].toString());
                        // Only ".jpg" is stripped here before the same "R_" number parse.
                        String[] name = items[i].toString().replace(".jpg", "").split("R_");
                        System.out.println("Alexname:-" + name[1]);

                        if (Integer.parseInt(name[1]) > current ) {
                            current = Integer.parseInt(name[1]);
                        }
                    }

                    childcount = current;
                    LinearLayoutManager horizontalLayoutManagaer
                            = new LinearLayoutManager(CreateRecceRevisit.this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapter = new ImagesAdapter(this,bitmapsImages1,bitmapsNames1,jobMaster,jobDetails,recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));

                    System.out.println("AlexChildCount:-" + childcount);
                }
                else
                {
                    // A single stored name is shown without updating childcount, so the earlier
                    // value is kept.
                    bitmapsImages1.add(image_path.toString());
                    bitmapsNames1.add(image_path.toString());

                    LinearLayoutManager horizontalLayoutManagaer
                            = new LinearLayoutManager(CreateRecceRevisit.this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapter = new ImagesAdapter(this,bitmapsImages1,bitmapsNames1,jobMaster,jobDetails,recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));

                }

            }

        }


    }

    /**
     * Re-reads source because the buttons and adapters rewrite it in preferences while this
     * activity is alive.
     */
    @Override
    protected void onResume() {
        super.onResume();
        source = sharedPreferences.getString("source","");
    }

    /**
     * Decodes the chosen certificate image off the main thread, shows it in rec_iv and uploads it
     * in compressed form; when the upload succeeds, the certificate file name is recorded against
     * the job master.
     */
    private class LoadImageDataTask extends AsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;
        private Uri imagePath;

        LoadImageDataTask(Uri imagePath) {
            this.imagePath = imagePath;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(CreateRecceRevisit.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            // The stream is closed in finally whether or not decoding succeeds; a missing file is
            // reported on the UI thread and the task yields null.
            try {
                InputStream imageStream = getContentResolver().openInputStream(imagePath);
                try {
                    return BitmapFactory.decodeStream(imageStream);
                } finally {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CreateRecceRevisit.this, "The file " + imagePath + " does not exists", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // A null bitmap, from a missing file or data BitmapFactory cannot decode, ends the
            // task with nothing shown or sent.
            if(bitmap == null)
            {
                progressDialog.dismiss();
                return;
            }

            String job_master_id;

            // The upload target is the job master ID for a new row and the row's JOB_SUB_ID when
            // editing; the file name is that ID plus "_RecceCert.jpg", e.g. "42_RecceCert.jpg".
            if(source.equalsIgnoreCase("new_recce_revisit"))
            {
                job_master_id = jobMaster.getID();
            }
            else
            {
                job_master_id = jobDetails.getJOB_SUB_ID();
            }

            rec_iv.setImageBitmap(bitmap);

                // The same compression helper as the photo uploads turns the bitmap into the
                // string payload the upload call takes.
                String convertimage = Utilities.getCompressBitmap(bitmap);


                    Call<SuccessMessage> pushImages = APIClient.getInstance().uploadReeceImage(job_master_id, job_master_id + "_RecceCert.jpg", convertimage, "cert");
                    pushImages.enqueue(new Callback<SuccessMessage>() {
                        @Override
                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                            if(response.isSuccessful())
                            {
                                SuccessMessage successMessage = response.body();

                                if(successMessage.getSuccess().equalsIgnoreCase("1"))
                                {

                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();

                                    // The record update uses the job master ID for both of its
                                    // arguments, whichever ID the upload used.
                                    Call<SuccessMessage> updateRecceCert = APIClient.getInstance().updateRecceCert(jobMaster.getID(),jobMaster.getID() + "_RecceCert.jpg");
                                    updateRecceCert.enqueue(new Callback<SuccessMessage>() {
                                        @Override
                                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                            if(response.isSuccessful())
                                            {
                                                SuccessMessage successMessage = response.body();

                                                if(successMessage.getSuccess().equalsIgnoreCase("1"))
                                                {
                                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();

                                                }
                                                else
                                                {
                                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<SuccessMessage> call, Throwable t) {

                                        }
                                    });


                                }
                                else
                                {
                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SuccessMessage> call, Throwable t) {
                            Toast.makeText(CreateRecceRevisit.this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
                        }
                    });

            // The dialog closes as soon as the upload is queued, without waiting for its reply.
            progressDialog.dismiss();
        }
    }


    /**
     * Hardware back is ignored, so the user can only leave through the back icon, which asks for
     * confirmation first.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns "lat,longi" from the last known fix, preferring network, then GPS, then passive, and
     * stores the values in lat and longi. Without either location permission it requests fine
     * location and returns "0,0" for this call. With no fix it shows a toast and also returns
     * "0,0". No new fix is requested, so the value can be old.
     */
    private String getLocation() {
        String lat_long = "0,0";

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request location permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);

        } else {
            Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);


            // Providers are tried in a fixed order, and the first non-null cached fix wins even if
            // another provider's fix is more recent.
            if (networkLocation != null) {
                System.out.println("AcmeLOC1:-"+networkLocation.getLatitude()+"--"+networkLocation.getLongitude());
                lat = networkLocation.getLatitude();
                longi = networkLocation.getLongitude();

                // Double's default string form is used, so 12.97 and 77.59 give "12.97,77.59",
                // which submitData splits on the comma.
                lat_long = lat + "," + longi;


            } else if (gpsLocation != null) {

                System.out.println("AcmeLOC2:-"+gpsLocation.getLatitude()+"--"+gpsLocation.getLongitude());

                lat = gpsLocation.getLatitude();
                longi = gpsLocation.getLongitude();
                lat_long = lat + "," + longi;
            } else if (passiveLocation != null) {

                System.out.println("AcmeLOC3:-"+passiveLocation.getLatitude()+"--"+passiveLocation.getLongitude());

                lat = passiveLocation.getLatitude();
                longi = passiveLocation.getLongitude();
                lat_long = lat + "," + longi;
            } else {
                Toast.makeText(this, "Unble to Trace your location", Toast.LENGTH_SHORT).show();
            }
        }
        return lat_long;
    }

    /**
     * The dialog cannot be cancelled by tapping outside; Yes opens the location settings without
     * submitting, and No goes on to submitData with whatever last fix exists.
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
                        // locationManager was assigned before this dialog was shown, so
                        // getLocation inside submitData can use it.
                        submitData();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private void imagePush(final String job_sub_id, String id, String name, String str_image, final String source) {

        System.out.println("SubmitJob9:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" +source);

        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateRecceRevisit.this, "Uploading Images...");
        progressDialog.show();

                Call<SuccessMessage> recce_img = APIClient.getInstance().uploadReeceImage(job_sub_id, name, str_image, source);
                recce_img.enqueue(new Callback<SuccessMessage>() {
                    @Override
                    public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {

                        progressDialog.dismiss();
                        if (response.isSuccessful()) {

                            System.out.println("SubmitJob10");
                            SuccessMessage successMessage = response.body();
                            System.out.println("AlexSuccessMessage:-" + successMessage.getSuccess());
                            if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                System.out.println("SubmitJob11");
                                if (source.equalsIgnoreCase("images")) {
                                    System.out.println("SubmitJob12");

                                    System.out.println("AlexRecceImg:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);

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
                            @Override
                            public void run() {
                                Toast.makeText(CreateRecceRevisit.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

    }
    /**
     * Shows an image in a markup dialog. Saving captures the ImageView as drawn and stores it in
     * the image library to get a Uri. For a new row it is then previewed; for an existing row it
     * is uploaded at once.
     */
    private void showAlertDialog1(final Bitmap b1) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(CreateRecceRevisit.this);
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

                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                // The snapshot captures what the view draws, at its displayed size, rather than
                // the original bitmap.
                Bitmap bitmap = takeScreenShot(imageView);

                Uri uriimage = getImageUri(CreateRecceRevisit.this,bitmap);
                mArrayUri.add(uriimage);

                dialog.dismiss();
                final ArrayList bitmapss = new ArrayList();
                bitmapss.add(bitmap);

                // New mode replaces newmArrayUri and the grid with this one image, so earlier
                // picks for the unsaved row are dropped.
                if(source.equalsIgnoreCase("new_recce_revisit"))
                {
                    System.out.println("AlexImage10");
                    newmArrayUri = mArrayUri;
                    LinearLayoutManager horizontalLayoutManagaer
                            = new LinearLayoutManager(CreateRecceRevisit.this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapternew = new ImagesAdapternew(CreateRecceRevisit.this,bitmapss);
                    recyclerView.setAdapter(imagesAdapternew);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));
                }
                else
                {
                    System.out.println("AlexImage11");
                    // Edit mode uploads now, numbering the file from one above the highest
                    // existing image number.
                    int childCount = childcount;
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri,"",childCount);
                    uploadImage.execute();
                }
            }

        });

        // Clearing reopens the dialog with the original bitmap and discards any marks.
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

    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Copies the view's drawing cache into a new bitmap so the copy survives destroyDrawingCache;
     * returns null when no cache could be built. Low cache quality is requested, so the image is
     * stored with reduced colour quality.
     */
    public Bitmap takeScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        view.buildDrawingCache();
        if (view.getDrawingCache() == null)
            return null;
        Bitmap snapshot = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return snapshot;
    }

    /**
     * Decodes the new row's picked images off the main thread and shows them in ImagesAdapternew;
     * it only previews them and uploads nothing.
     */
    private class SetImageRecycle extends AsyncTask<String, String, String>
    {
        int childCount = 0;
        ArrayList<Uri> mArrayUri;
        private String resp;
        ProgressDialog progressDialog;
        private String inserted_id;
        ArrayList bitmapList;

        public SetImageRecycle(ArrayList<Uri> mArrayUri) {
            this.mArrayUri = mArrayUri;
        }

        @Override
        protected String doInBackground(String... params)
        {
            publishProgress("Loading..."); // Calls onProgressUpdate()
            bitmapList = new ArrayList<>();

            // The loop bound comes from the list passed in, but the reads use newmArrayUri, which
            // is the same list the caller passes; a failed decode is logged and skipped, so the
            // grid can hold fewer images than were picked.
            for (int i = 0; i < mArrayUri.size(); i++)
            {

                try
                {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), newmArrayUri.get(i));
                    bitmapList.add(bitmap);

                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

            }

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            // progressDialog is created in onPreExecute, which runs before this.
            progressDialog.dismiss();

            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(CreateRecceRevisit.this, LinearLayoutManager.HORIZONTAL, false);
            imagesAdapternew = new ImagesAdapternew(CreateRecceRevisit.this,bitmapList);
            recyclerView.setAdapter(imagesAdapternew);
            recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));
        }


        @Override
        protected void onPreExecute() {
            System.out.println("AlexAsync2a");
            progressDialog = ProgressDialog.show(CreateRecceRevisit.this, "Please Wait", "Loading Images .....");

        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("AlexAsync3a");
        }
    }

    /**
     * Grid adapter over in-memory bitmaps for a row that is not saved yet; deleting only drops a
     * bitmap from this list, after a confirmation.
     */
    public class ImagesAdapternew extends RecyclerView.Adapter<ImagesAdapternew.MyViewHolder> {


        int childcount;
        Context context;
        ArrayList<Bitmap> bitmapList;

        public ImagesAdapternew(Context context, ArrayList<Bitmap> bitmapList) {
            this.context = context;
            this.bitmapList = bitmapList;
        }


        @Override
        public ImagesAdapternew.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {



            View view = LayoutInflater.from(context).inflate(R.layout.upload_images, parent, false);
            ImagesAdapternew.MyViewHolder holder = new ImagesAdapternew.MyViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(final ImagesAdapternew.MyViewHolder holder, final int position) {


            holder.iv_image.setImageBitmap(bitmapList.get(position));

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(ImagesAdapternew.this.context);
                    alertDialogBuilder.setMessage("Are you sure you want to delete?");
                    alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            // The position was captured when the item was bound;
                            // notifyDataSetChanged rebinds the remaining items so their delete
                            // handlers receive the shifted positions.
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

                    android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bitmapList.size();
        }

        public String BitMapToString(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder
        {

            public ImageView iv_image,iv_delete;
            public TextView txt_name;
            public RelativeLayout rel1;
            public MyViewHolder(View itemView) {
                super(itemView);

                iv_image = (ImageView)itemView.findViewById(R.id.iv_image);
                iv_delete = (ImageView)itemView.findViewById(R.id.delete);
                txt_name = (TextView)itemView.findViewById(R.id.name);
                rel1 = (RelativeLayout)itemView.findViewById(R.id.rel1);
            }
        }
    }

    /**
     * Grid adapter over image file names already stored on the server for an existing row; each
     * item loads its picture by URL and can be deleted on the server after a confirmation.
     * bitmapList and bitmap_names hold the same names in the same order.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder>
    {

        SharedPreferences sp;
        ProgressDialog myDialog;
        SharedPreferences.Editor editor;
        String usercode, fname, lname;
        ArrayList compressImage,img,imagename;
        int rot_cnt = 0;
        int degree = 0;
        Context context;
        JobMaster jobMaster;
        RecceRevisitJobDetails jobDetails;
        ArrayList bitmapList,bitmap_names;
        RecyclerView recyclerView;

        public ImagesAdapter(Context context, ArrayList bitmapList, ArrayList bitmap_names, JobMaster jobMaster, RecceRevisitJobDetails jobDetails,RecyclerView recyclerView) {
            this.context = context;
            this.bitmapList = bitmapList;
            this.jobMaster = jobMaster;
            this.jobDetails=jobDetails;
            this.bitmap_names = bitmap_names;
            this.recyclerView = recyclerView;
        }


        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            // Creating each holder also refreshes the activity's source field from preferences.
            usercode = sharedPreferences.getString("user_code", "");
            source = sharedPreferences.getString("source", "");

            compressImage = new ArrayList();
            img = new ArrayList();
            imagename = new ArrayList();

            View view = LayoutInflater.from(context).inflate(R.layout.upload_images, parent, false);
            ImagesAdapter.MyViewHolder holder = new ImagesAdapter.MyViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(final ImagesAdapter.MyViewHolder holder, final int position) {


            System.out.println("AlexSubmitted:-https://recce.example/app/uploads/"+jobDetails.getJOB_SUB_ID()+"/"+bitmapList.get(position));
            // The URL is built from the row's JOB_SUB_ID and the file name, so jobDetails must be
            // set for the adapter to bind.
            String myUrl = "https://recce.example/app/uploads/"+jobDetails.getJOB_SUB_ID()+"/"+bitmapList.get(position);
            System.out.println("AlexNormalImages:-"+myUrl);
            Picasso.with(context).load(myUrl).fit().into(holder.iv_image);

            holder.txt_name.setText(bitmap_names.get(position).toString());
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(ImagesAdapter.this.context);
                    alertDialogBuilder.setMessage("Are you sure you want to delete?");
                    alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateRecceRevisit.this, "Deleting...");
                            progressDialog.show();
                            System.out.println("AlexDelete:-" + bitmapList.get(position) + "--" + jobDetails.getJOB_SUB_ID());

                            // The server delete is keyed by file name, job sub ID and row ID; the
                            // item leaves both lists only when the reply reports "1", which keeps
                            // them index-aligned.
                            Call<SuccessMessage> deleteImage = APIClient.getInstance().deleteImages((String) bitmapList.get(position), jobDetails.getJOB_SUB_ID(),jobDetails.getID());
                            deleteImage.enqueue(new Callback<SuccessMessage>() {
                                @Override
                                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                    progressDialog.dismiss();
                                    if (response.isSuccessful()) {

                                        SuccessMessage successMessage = response.body();
                                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                            Toast.makeText(ImagesAdapter.this.context, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                            bitmapList.remove(position);
                                            bitmap_names.remove(position);
                                            // notifyDataSetChanged after the removal rebinds the
                                            // remaining items so their delete handlers receive the
                                            // shifted positions.
                                            imagesAdapter.notifyItemRemoved(position);

                                            imagesAdapter.notifyDataSetChanged();
                                        } else {
                                            Toast.makeText(ImagesAdapter.this.context, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SuccessMessage> call, Throwable t) {

                                    progressDialog.dismiss();
                                    Toast.makeText(ImagesAdapter.this.context, "Something went wrong !!", Toast.LENGTH_SHORT).show();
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

                    android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return bitmapList.size();
        }

        public String BitMapToString(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView iv_image,iv_delete;
            public TextView txt_name;
            public RelativeLayout rel1;

            public MyViewHolder(View itemView) {
                super(itemView);

                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                iv_delete = (ImageView) itemView.findViewById(R.id.delete);
                txt_name = (TextView) itemView.findViewById(R.id.name);

                rel1 = (RelativeLayout)itemView.findViewById(R.id.rel1);
            }
        }
    }

    /**
     * Rebuilds al_subcategory as "Select" followed by the display name of each comma-separated
     * code, in order, so "S1,S2" gives "Select", the name of S1 and the name of S2. A null
     * argument leaves only "Select", and repeated codes are kept.
     */
    private void getSubCategoryName(String getsUB_category) {
        al_subcategory = new ArrayList();
        al_subcategory.add("Select");

        if(getsUB_category==null)
        {
            return;
        }

        if(getsUB_category.contains(","))
        {
            String[] subcategory_name = getsUB_category.split(",");

            ArrayList alsubname = new ArrayList();

            for(int i=0;i<subcategory_name.length;i++)
            {
                alsubname.add(subcategory_name[i].toString());
                System.out.println("AlexSubName:-"+subcategory_name[i].toString());
            }

            for(int i=0;i<alsubname.size();i++)
            {
                String name = dbFR.getSubCategoryName(alsubname.get(i).toString());
                al_subcategory.add(name);
                System.out.println("AlexSubname;-"+name);
            }


        }
        else
        {

                String name = dbFR.getSubCategoryName(getsUB_category);
                al_subcategory.add(name);

        }

        System.out.println("SubcategorySize:-"+al_subcategory.size());

    }

    /**
     * Does for product codes what getSubCategoryName does for sub-category codes: each code in the
     * comma list becomes a name through the database and is added after "Select".
     */
    private void getProductsName(String product) {

        al_product = new ArrayList<>();
        al_product.add("Select");

        if(product==null)
        {
            return;
        }

        if(product.contains(","))
        {
            String[] prod_name = product.split(",");

            ArrayList alprodname = new ArrayList();

            for(int i=0;i<prod_name.length;i++)
            {
                alprodname.add(prod_name[i].toString());
                System.out.println("AlexProdName:-"+prod_name[i].toString());
            }

            for(int i=0;i<alprodname.size();i++)
            {
                String name = dbFR.getProductName(alprodname.get(i).toString());
                al_product.add(name);
                System.out.println("AlexProdname;-"+name);
            }


        }
        else
        {

            String name = dbFR.getProductName(product);
            al_product.add(name);

        }
    }

    /**
     * Closes the shared upload dialog whenever the activity leaves the foreground, including when
     * the activity is restarted after an upload.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AsyncprogressDialog.dismiss();

    }

    /**
     * Uploads a list of image Uris for one row, records each upload on the server, then reloads
     * the row through getJobDetails, which restarts the form. Files are named "<job master
     * ID>_<row ID>_R_<n>.jpg", with n counting up from one above the childCount passed in.
     */
    private class ImageUploadData extends AsyncTask<String, String, String> {

        int childCount = 0;
        ArrayList<Uri> mArrayUri;
        private String resp,inserted_id;
        ArrayList bitmapList;
        /** Upload and image-record requests not answered yet; the reload waits for them. */
        final AtomicInteger pending = new AtomicInteger();

        public ImageUploadData(ArrayList<Uri> mArrayUri,String inserted_id,int childCount) {
            this.mArrayUri = mArrayUri;
            this.inserted_id = inserted_id;
            this.childCount = childCount;
        }

        @Override
        protected String doInBackground(String... params)
        {
            publishProgress("Loading..."); // Calls onProgressUpdate()

            // Incremented once here and again after each file name is built, so childCount 5 with
            // two images gives R_6 and R_7, both above the highest existing number.
            childCount++;

            for (int i = 0; i < mArrayUri.size(); i++)
            {

                try
                {
                    // A null Uri shows a toast and restarts the form with only the job master,
                    // while the loop goes on with the remaining Uris.
                    if (mArrayUri.get(i) == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                System.out.println("AlexImagesmuri2");
                                Toast.makeText(CreateRecceRevisit.this, "Error", Toast.LENGTH_SHORT).show();

                                Intent i = new Intent(CreateRecceRevisit.this, CreateRecceRevisit.class);
                                i.putExtra("job_master", jobMaster);
                                startActivity(i);
                                killActivity();
                            }
                        });
                    }
                    else
                    {
                        // Decoding runs on this background thread; an IOException for one image is
                        // logged and the loop continues with the next.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mArrayUri.get(i));

                        String convertimage = Utilities.getCompressBitmap(bitmap);

                        String name,job_details_id;

                        // A new row uses the ID returned by its insert; an existing row uses
                        // jobDetails' ID.
                        if(source.equalsIgnoreCase("new_recce_revisit"))
                        {
                            name = jobMaster.getID() + "_" + inserted_id + "_R_" + childCount++ + ".jpg";
                            job_details_id = inserted_id;
                        }
                        else
                        {
                            name = jobMaster.getID() + "_" + jobDetails.getID() + "_R_" + childCount++ + ".jpg";
                            job_details_id = jobDetails.getID();
                        }

                        System.out.println("AlexFinal1:-"+jobMaster.getID() + name + convertimage + "images");
                        // Both calls are enqueued, so this loop finishes before any upload has
                        // completed. onPostExecute counts them in pending and waits for their answers.
                        Call<SuccessMessage> pushImages = APIClient.getInstance().uploadReeceImage(jobMaster.getID(), name, convertimage, "images");
                        // Counted before the call is queued, so by the time onPostExecute runs,
                        // every upload is already included.
                        pending.incrementAndGet();
                        pushImages.enqueue(new Callback<SuccessMessage>() {
                            @Override
                            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                pending.decrementAndGet();
                                if(response.isSuccessful())
                                {
                                    SuccessMessage successMessage = response.body();

                                    if(successMessage.getSuccess().equalsIgnoreCase("1"))
                                    {

                                        Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();

                                        // The server record is written only after the file upload
                                        // reports "1"; if the record call fails, nothing retries
                                        // it.
                                        Call<SuccessMessage> insertRecceImage = APIClient.getInstance().insertRecceImage(jobMaster.getID(),job_details_id,name);
                                        // Retrofit callbacks and the reload check all run on the
                                        // main thread, so the count cannot be seen at zero between
                                        // the upload's decrement and this increment.
                                        pending.incrementAndGet();
                                        insertRecceImage.enqueue(new Callback<SuccessMessage>() {
                                            @Override
                                            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                                pending.decrementAndGet();
                                                if(response.isSuccessful())
                                                {
                                                    SuccessMessage successMessage = response.body();

                                                    if(!successMessage.getSuccess().equalsIgnoreCase("1"))
                                                    {
                                                        Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                                pending.decrementAndGet();
                                            }
                                        });


                                    }
                                    else
                                    {
                                        Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                // A failed upload still lowers the count so the reload is not held
                                // back forever.
                                pending.decrementAndGet();
                                Toast.makeText(CreateRecceRevisit.this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
                            }
                        });



                    }
                } catch (IOException e) {
                    System.out.println("Alexe:-"+e);
                    e.printStackTrace();
                }
            }

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {


            // Created in onPostExecute on the main thread, so the checks share that thread with
            // the network callbacks.
            Handler handler = new Handler(Looper.myLooper());

            // Reload the job details 5 seconds on, and then a second at a time until each
            // upload and its image record has been answered
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (pending.get() > 0) {
                        handler.postDelayed(this, 1000);
                        return;
                    }

                    AsyncprogressDialog.dismiss();

                    // In edit mode getJobDetails ignores its argument and uses jobDetails' ID.
                    if (source.equalsIgnoreCase("new_recce_revisit")) {
                        getJobDetails(inserted_id);
                    } else {
                        getJobDetails("");

                    }

                }
            }, 5000);

        }


        @Override
        protected void onPreExecute() {
            System.out.println("AlexAsync2a");
            // Replaces the shared dialog so that onPause and the reload step both dismiss the one
            // that is showing.
            AsyncprogressDialog = ProgressDialog.show(CreateRecceRevisit.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("AlexAsync3a");
        }
    }


    /**
     * Keeps the camera target Uri in case the activity is destroyed while the camera app is in
     * front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", outPutfileUri);
    }

    /**
     * Restores the camera Uri so the CAPTURE_IMAGE result can read the photo, and shows a toast
     * asking the user to tap again.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        outPutfileUri = savedInstanceState.getParcelable("picUri");
        System.out.println("AlexRestoreUri:-" + outPutfileUri);
        Toast.makeText(this, "Please click again ", Toast.LENGTH_SHORT).show();
    }

}
