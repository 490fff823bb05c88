/*
 * Lets a user record or edit one signage measurement entry for a job revisit and then submit the
 * job with the device location. The entry covers category, subcategory, product, width and height
 * with units, quantity, remarks, visit status, photos and a certificate image. onCreate takes the
 * job master from the intent and reads a mode pair ("source", "source_1") from default
 * SharedPreferences. It then fills the pickers from the local database helper and refills the form
 * from a job details extra or from a preferences snapshot. Picked photos pass through an
 * annotation dialog and are then held locally for a new entry or uploaded at once for an existing
 * one. After uploads finish, ImageUploadData triggers getJobDetails, which restarts this activity
 * in edit mode so the form reopens with the server's data.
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
import com.dalbenor.fms_native.model.ProCatDetail;
import com.dalbenor.fms_native.model.ProSubCatDetail;
import com.dalbenor.fms_native.model.ProductDetail;
import com.dalbenor.fms_native.model.RecceRevisitJobDetails;
import com.dalbenor.fms_native.model.RecceRevisitJobDetailsModel;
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
 * Every clickable control shares the single onClick dispatcher below. State moves between
 * callbacks through the fields, mainly source, jobDetails, childcount and newmArrayUri.
 */
public class CreateRecceRevisit extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * camera, multi-pick, single thumbnail and certificate results apart.
     */
    private static final int CAPTURE_IMAGE = 363;
    private static final int PICK_IMAGE_MULTIPLE = 365;
    private static final int PICK_IMAGE_ONE = 364;
    private static final int PICK_IMAGE_ID1 = 366;
    private static final int REQUEST_LOCATION = 1;
    /**
     * cat_ID starts at "C01" and is replaced only when a category is picked whose name is found in
     * addCategory. subcat_ID and prod_ID are looked up again from the displayed names just before
     * each server call.
     */
    String cat_ID = "C01", subcat_ID = "", prod_ID = "",ID="0";
    EditText et_cat, et_sub_cat, et_pro_type, et_width, et_height, et_type, et_quan, et_remark,spn_vs,et_type1;
    /**
     * Maps from database id to display name. The category picker uses addCategory to turn a chosen
     * name back into its id.
     */
    HashMap<String, String> addCategory, addSubCategory, addProduct;
    /**
     * Backing lists for the picker dialogs. The category, subcategory and product lists start with
     * a "Select" entry, which the save and submit checks treat as "nothing chosen".
     */
    ArrayList al_category, al_subcategory, al_product,al_measurement,bitmapsImages,bitmapsNames,al_visit;
    /**
     * editor_temp and editor both come from the same default preferences. Either one's commit
     * writes to the same store, but each commit carries only the edits made through that editor.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor_temp,editor;
    /**
     * source is "new_recce_revisit" for an entry that does not exist on the server yet, or
     * "recce_revisit_edit" for one that does. source_1 is "photo" when the form was snapshotted
     * before leaving for a photo, and "new" after a reset.
     */
    String source, source_1;
    int count = 0, update_count = 0;
    Button btn_choose, btn_save, btn_recee, btn_submit;
    /**
     * URIs of photos picked for a new entry. They are held here until the insert call returns an
     * id that the uploaded file names can use.
     */
    ArrayList<Uri> newmArrayUri;
    /**
     * Target file for the camera capture. onSaveInstanceState keeps it so a result that arrives
     * after the activity was recreated can still find the file.
     */
    public Uri outPutfileUri;
    DatabaseHelperFR dbFR;
    JobMaster jobMaster;
    RecceRevisitJobDetails jobDetails;
    ImageView iv_back, add_form, rec_iv;
    ImagesAdapter imagesAdapter;
    ImagesAdapternew imagesAdapternew;
    RecyclerView recyclerView;
    /**
     * Certificate file name fetched from the server in onCreate. It is sent with the insert call
     * for a new entry, so it stays empty if that fetch failed or was not made.
     */
    String newreccimg = "";
    /**
     * Created against the application context in onCreate and replaced by
     * ImageUploadData.onPreExecute with a dialog that is actually shown. onPause and the
     * post-upload reload dismiss whichever instance is current.
     */
    ProgressDialog AsyncprogressDialog;
    /**
     * Highest numeric suffix found after "R_" among the entry's stored image names, set by
     * recyclerView(). Uploads number their files from one above it.
     */
    int childcount = 0;
    RelativeLayout rel_rec;
    Dialog dlg;
    LocationManager locationManager;
    /**
     * Last coordinates read by getLocation; both stay 0.0 until a location fix has been found.
     */
    Double lat = 0.0, longi = 0.0;
    String client_code,user_code,role_code;

    /**
     * Sets up the form for one of four modes, picked from the preference strings and the intent
     * extras. The order matters: the pickers are built from the job master before any branch
     * overwrites the displayed text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_recce_revisit);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

         // The intent must carry a "job_master" parcelable; every branch below and most server
         // calls use its id.
         Bundle data=getIntent().getExtras();
         jobMaster=data.getParcelable("job_master");
        AsyncprogressDialog = new ProgressDialog(getApplicationContext());
          // The mode strings and user codes are read once here. onResume reads source again
          // because other screens and the restart paths below rewrite it.
          sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
          editor_temp=sharedPreferences.edit();
          editor=sharedPreferences.edit();
          source=sharedPreferences.getString("source","");
          source_1=sharedPreferences.getString("source_1","");
          user_code=sharedPreferences.getString("usercode","");
          role_code=sharedPreferences.getString("role_code","");
          // The helper is opened before any picker list is built, since getPro_cat,
          // getSubCategoryName and getProductsName all read from it.
          dbFR = new DatabaseHelperFR(this);
        System.out.println("TaraSource:-"+source+"_"+source_1+"_"+jobMaster.getcLIENT_CODE()+jobMaster.getpRODUCT_CODE()+ jobMaster.getsUB_CATEGORY() +jobMaster.getsUB_CATEGORY());
        addCategory = new HashMap<>();
        addSubCategory = new HashMap<>();
        addProduct = new HashMap<>();

          al_measurement = new ArrayList<>();
          bitmapsImages = new ArrayList<>();
         bitmapsNames = new ArrayList<>();
          al_visit = new ArrayList<>();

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

        // A new entry shows SAVE and any other mode shows UPDATE. The save handler itself branches
        // on jobDetails or source, not on this label.
        if (source.equalsIgnoreCase("new_recce_revisit")) {
            btn_save.setText("SAVE");
        } else {
            btn_save.setText("UPDATE");
        }

        // Each of these views goes through onClick(View) below, which dispatches on the view id.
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

        // One unit list serves both the width and the height unit pickers. The chosen text is sent
        // to the server as is.
        al_measurement.add("Feet");
        al_measurement.add("Inch");
        al_measurement.add("CM");
        al_measurement.add("MM");

        getPro_cat();

        // The job master carries the allowed subcategory and product codes as comma-separated
        // strings. These two calls turn them into display names for the pickers and leave only
        // "Select" when a value is null.
        if(jobMaster.getsUB_CATEGORY()!=null) {
            getSubCategoryName(jobMaster.getsUB_CATEGORY());
        }

        if(jobMaster.getpRODUCT_CODE()!=null) {
            getProductsName(jobMaster.getpRODUCT_CODE());
        }

        // Lowercased and with spaces removed, these become "visitdone" and "unsuccessful". Those
        // are the status values sent to the server and compared against STATUS below.
        al_visit.add("Visit Done");
        al_visit.add("Unsuccessful");

         // Edit opened normally: the form is filled from the job_details extra. The stored
         // category, subcategory and product codes are turned back into names through the database
         // so the text matches the picker entries.
         if(source.equalsIgnoreCase("recce_revisit_edit")&&!source_1.equalsIgnoreCase("photo")) {
             jobDetails = data.getParcelable("job_details");
             System.out.println("TaraJobDetails1:-"+jobDetails.getID()+"--"+jobDetails.getIMG_PATH());
             recyclerView();
             System.out.println("TaraJobDetails:-"+jobDetails.getPROD_CATEGORY().toString());
             et_cat.setText(dbFR.getCategoryName(jobDetails.getPROD_CATEGORY().toString()));
             et_sub_cat.setText(dbFR.getSubCategoryName(jobDetails.getPROD_SUBCATEGORY().toString()));
             et_pro_type.setText(dbFR.getProductName(jobDetails.getPRODUCT().toString()));
             et_width.setText(jobDetails.getWIDTH());
             et_height.setText(jobDetails.getHEIGHT());
             et_type.setText(jobDetails.getMEASURE_TYPE());
             et_type1.setText(jobDetails.getMEASURE_TYPE1());
             et_quan.setText(jobDetails.getNO_QTY());
             et_remark.setText(jobDetails.getREMARKS());
             // Any STATUS other than "visitdone", in any case, is shown as Unsuccessful.
             if(jobDetails.getSTATUS().equalsIgnoreCase("visitdone")) {
                 spn_vs.setText("Visit Done");
             } else {
                 spn_vs.setText("Unsuccessful");
             }
             getSubCategoryName(jobMaster.getsUB_CATEGORY());
             getProductsName(jobMaster.getpRODUCT_CODE());
             recyclerView();
         } else if(source.equalsIgnoreCase("recce_revisit_edit")&&source_1.equalsIgnoreCase("photo")) {
             jobDetails = data.getParcelable("job_details");
             System.out.println("TaraJobDetails2:-"+jobDetails.getID()+jobDetails.getIMG_PATH());
             et_cat.setText(sharedPreferences.getString("cat","Select"));
             et_sub_cat.setText(sharedPreferences.getString("sub_cat","Select"));
             et_pro_type.setText(sharedPreferences.getString("pro","Select"));
             et_width.setText(sharedPreferences.getString("width",""));
             et_height.setText(sharedPreferences.getString("height",""));
             et_quan.setText(sharedPreferences.getString("quant",""));
             et_remark.setText(sharedPreferences.getString("remark",""));
             et_type.setText(sharedPreferences.getString("measure","Select"));
             et_type1.setText(sharedPreferences.getString("measure1","Select"));
             if(jobDetails.getSTATUS().equalsIgnoreCase("visitdone")) {
                 spn_vs.setText("Visit Done");
             } else {
                 spn_vs.setText("Unsuccessful");
             }
             recyclerView();
             getSubCategoryName(jobMaster.getsUB_CATEGORY());
             getProductsName(jobMaster.getpRODUCT_CODE());
         }  else if(source.equalsIgnoreCase("new_recce_revisit")&&source_1.equalsIgnoreCase("photo")) {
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
             recyclerView();
             System.out.println("TaraNewId;-"+sharedPreferences.getString("ID","0"));
             getSubCategoryName(jobMaster.getsUB_CATEGORY());
             getProductsName(jobMaster.getpRODUCT_CODE());
         } else {
             Call<SuccessMessage> getRecceImage = APIClient.getInstance().getRecceImage(jobMaster.getID());
             getRecceImage.enqueue(new Callback<SuccessMessage>() {
                 @Override
                 public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                     if(response.isSuccessful()) {
                         SuccessMessage successMessage = response.body();
                         if(successMessage.getSuccess().equalsIgnoreCase("1")) {
                             newreccimg = successMessage.getINSERTED_ID();
                           String  myUrl="https://files.example/app/uploads/" + jobMaster.getID() + "/Certificate/" + successMessage.getINSERTED_ID();
                             System.out.println("TaraRecceImAGE1:-"+myUrl);
                             Picasso.with(CreateRecceRevisit.this).load(myUrl).fit().into(rec_iv);
                         }
                     }
                 }

                 @Override
                 public void onFailure(Call<SuccessMessage> call, Throwable t) {

                 }
             });
         }

        // The remarks box sits inside a scrolling parent. Taking the touch away from the parent
        // while a finger is down lets the text box scroll its own lines.
        et_remark.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)
            {
                if (v.getId() ==R.id.et_remark)
                {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Only the action bits are compared, so pointer index flags do not hide the
                    // lift. Once the finger lifts, the parent may intercept touches again.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                    {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event to the EditText's own handling, so cursor
                // placement and focus still work.
                return false;
            }
        });
    }

/**
 * Builds the category picker from the local database. Only categories whose name equals one fixed
 * name, ignoring case, are added to the list and to addCategory. With no match the picker shows
 * just "Select".
 */
private void getPro_cat() {
      List<ProCatDetail> getCategory=dbFR.getCategory();
      al_category=new ArrayList<>();
      al_category.add("Select");
      if(getCategory.size()>0) {
          for(int i=0;i<getCategory.size();i++) {
              if(getCategory.get(i).getCATEGORYNAME().equalsIgnoreCase("Signange")){
              addCategory.put(getCategory.get(i).getCATEGORYID(),getCategory.get(i).getCATEGORYNAME());
              al_category.add(getCategory.get(i).getCATEGORYNAME());
              }
          }
      }
}
    /**
     * One ListView field is shared by all picker dialogs. Each case assigns it before showing its
     * dialog, and the item listeners read the tapped value through this field.
     */
    ListView listView;
    /**
     * Scratch entries used while walking the id-to-name maps; only pairs is written, by the
     * category picker.
     */
    Map.Entry pairs,pairs1,pairs2;

    /**
     * Each picker case opens a plain dialog with R.layout.list, binds a string adapter to the
     * matching list, and on a tap copies the value into the field and closes the dialog. The save,
     * submit and navigation cases use the form fields as they stand at the moment of the tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spn_cat:
                final Dialog dialog3 = new Dialog(CreateRecceRevisit.this);
                dialog3.setContentView(R.layout.list);
                listView = dialog3.findViewById(R.id.list);
                dialog3.show();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(CreateRecceRevisit.this, android.R.layout.simple_list_item_1, android.R.id.text1, al_category);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_cat.setText(value);
                        et_cat.setError(null);
                        // Reverse lookup from the chosen name to its id. If two ids shared a name,
                        // the last one iterated would win, because the loop does not stop on a
                        // match.
                        Iterator it1 = addCategory.entrySet().iterator();
                        while (it1.hasNext()) {
                            pairs = (Map.Entry) it1.next();
                            if (pairs.getValue().equals(value)) {
                                cat_ID = pairs.getKey().toString();
                                // Rebuilds al_subcategory from the database through
                                // getSubCategory, replacing the list that was derived from the job
                                // master in onCreate.
                                getSubCategory("C01");
                                System.out.println("TaraValues:" + pairs.getKey() + " = " + pairs.getValue());
                            }
                        }
                        dialog3.cancel();
                    }
                });
                break;

            // After a subcategory is picked, the product list is rebuilt for it. The list is
            // limited to products that are both allowed on the job master and listed for that
            // subcategory in the database.
            case R.id.spn_sub_cat:
                final Dialog dialog1 = new Dialog(CreateRecceRevisit.this);
                dialog1.setContentView(R.layout.list);
                listView = dialog1.findViewById(R.id.list);
                dialog1.show();
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(CreateRecceRevisit.this, android.R.layout.simple_list_item_1, android.R.id.text1, al_subcategory);
                listView.setAdapter(adapter1);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        et_sub_cat.setText(value);
                        et_sub_cat.setError(null);
                        // The subcategory code is found from its display name, so this lookup
                        // depends on names being unique in the subcategory table.
                        String subcatcode=dbFR.getSubCategoryCode(value);
                        System.out.println("TaraProduct:-"+jobMaster.getpRODUCT_CODE()+"--"+subcatcode);
                        String product=jobMaster.getpRODUCT_CODE();

                        al_product=new ArrayList<>();
                        al_product.add("Select");
                        // Intersection of the job's codes with the subcategory's codes, in the
                        // database's order. Example: job products "P1,P2,P5" and database codes
                        // [P2, P3, P5] give [P2, P5], which are then turned into names.
                        if(product!=null && product.contains(",")){
                            String[] prod_code = product.split(",");
                            ArrayList alprodcode =new ArrayList<>();
                            ArrayList alfinalprod =new ArrayList<>();
                            for (int i = 0; i <prod_code.length; i++) {
                                alprodcode.add(prod_code[i].toString());
                                System.out.println("TaraProdCode:-"+prod_code[i].toString());
                            }
                            System.out.println("TaraProdCode:-"+alprodcode);

                            // The returned items are compared to the job's codes by their string
                            // form, so they must be plain product codes.
                            ArrayList al_getallprod=dbFR.getProductMaster(subcatcode);
                            System.out.println("Taraallsub:-"+al_getallprod);
                            for(int i=0;i<al_getallprod.size();i++) {
                                if(alprodcode.contains(al_getallprod.get(i).toString())){
                                    alfinalprod.add(al_getallprod.get(i).toString());
                                }
                            }
                            for(int i=0;i<alfinalprod.size();i++) {
                                String name=dbFR.getProductName(alfinalprod.get(i).toString());
                                al_product.add(name);
                                System.out.println("TaraProdname;-"+name);
                            }
                        } else if(product!=null) {
                            String name=dbFR.getProductName(product);
                            al_product.add(name);
                        }
                        dialog1.cancel();
                    }
                });
                break;

            case R.id.spn_pro_type:
                // The product picker opens only after a subcategory is chosen, because al_product
                // is rebuilt in the subcategory handler. Otherwise it shows the same green centred
                // toast used by the checks below.
                if (!et_sub_cat.getText().toString().equalsIgnoreCase("Select") && !TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                    final Dialog dialog2 = new Dialog(CreateRecceRevisit.this);
                    dialog2.setContentView(R.layout.list);
                    listView = dialog2.findViewById(R.id.list);
                    dialog2.show();
                    // Any failure while building the adapter is swallowed, leaving the dialog open
                    // with an empty list.
                    try {
                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(CreateRecceRevisit.this, android.R.layout.simple_list_item_1, android.R.id.text1, al_product);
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
                            // prod_ID is taken from the product name here and looked up again from
                            // the displayed name in the save and submit paths.
                            prod_ID = dbFR.getProductCode(et_pro_type.getText().toString());
                            dialog2.cancel();
                        }
                    });
                } else {
                    // The toast pattern used throughout: centre the toast, then colour its message
                    // green by finding android.R.id.message inside the toast's default view.
                    Toast toast = Toast.makeText(CreateRecceRevisit.this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            // Width unit picker; the value is saved as the measure type. The next case does the
            // same for the height unit in et_type1.
            case R.id.spn_type:
                final Dialog dialog4 = new Dialog(CreateRecceRevisit.this);
                dialog4.setContentView(R.layout.list);
                listView = dialog4.findViewById(R.id.list);
                dialog4.show();
                ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(CreateRecceRevisit.this, android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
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
                final Dialog dialog5 = new Dialog(CreateRecceRevisit.this);
                dialog5.setContentView(R.layout.list);
                listView = dialog5.findViewById(R.id.list);
                dialog5.show();
                ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(CreateRecceRevisit.this, android.R.layout.simple_list_item_1, android.R.id.text1, al_measurement);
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

            // Choosing a visit status sends it to the server at once through updateStatus, before
            // any save. It also hides the add-another-entry icon for "Unsuccessful".
            case R.id.spn_vs:
                final Dialog dialog_vs = new Dialog(CreateRecceRevisit.this);
                dialog_vs.setContentView(R.layout.list);
                listView = dialog_vs.findViewById(R.id.list);
                dialog_vs.show();
                ArrayAdapter<String> adaptervs = new ArrayAdapter<String>(CreateRecceRevisit.this, android.R.layout.simple_list_item_1, android.R.id.text1, al_visit);
                listView.setAdapter(adaptervs);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        int itemPosition = position;
                        String value = (String) listView.getItemAtPosition(itemPosition);
                        spn_vs.setText(value);

                        // The same transform as the save path: "Visit Done" becomes "visitdone".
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

            // Back icon: after confirmation, the mode preferences are reset to a new entry with
            // source_1 "new", so the next opening of this screen does not refill from the photo
            // snapshot. The user then returns to the entry list for this job.
            case R.id.back:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreateRecceRevisit.this);
                alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent i = new Intent(CreateRecceRevisit.this, RecceRevisitFormActivityList.class);
                                i.putExtra("job_master",jobMaster);
                                // Both editors are committed because each holds only its own
                                // pending key.
                                editor.putString("source", "new_recce_revisit");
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

            // Save only sends the entry's fields. For a new visit-done entry it also starts the
            // upload of the held photos once the insert returns an id. The unsuccessful path needs
            // just a subcategory and a product.
            case R.id.btn_save:
                // The checks run in order and stop at the first failure, each showing one toast;
                // nothing is sent until all pass.
                if(spn_vs.getText().toString().equalsIgnoreCase("Unsuccessful")){
                    if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {

                    // Codes are looked up again from the displayed names so that values restored
                    // from the snapshot, without going through a picker, are still sent as codes.
                    subcat_ID=dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                    prod_ID=dbFR.getProductCode(et_pro_type.getText().toString());

                    System.out.println("UpdateDetails:-" + (jobDetails == null ? "" : jobDetails.getID()) + cat_ID + subcat_ID + prod_ID + et_width.getText().toString() + et_height.getText().toString() + et_type.getText().toString() + et_type1.getText().toString() + et_quan.getText().toString()+spn_vs.getText().toString().replace(" ","") + et_remark.getText().toString());
                    // Insert or update is chosen by whether a job_details entry was loaded. The
                    // visit-done path below chooses by source instead. The insert also sends the
                    // certificate name and the user code.
                    Call<SuccessMessage> updateJobDetails = jobDetails == null
                            ? APIClient.getInstance().insertNewRecceJobDetails(jobMaster.getID(), cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), newreccimg,spn_vs.getText().toString().toLowerCase().replace(" ",""), et_remark.getText().toString(),user_code)
                            : APIClient.getInstance().updateJobDetails(jobDetails.getID(), cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(),spn_vs.getText().toString().toLowerCase().replace(" ",""), et_remark.getText().toString());
                    updateJobDetails.enqueue(new Callback<SuccessMessage>() {
                        @Override
                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                            if(response.isSuccessful()) {
                                SuccessMessage successMessage = response.body();
                                if(successMessage.getSuccess().equalsIgnoreCase("1")) {
                                    Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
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
                } else {
                    // Visit-done entries must have every field filled, a unit for each dimension
                    // and at least one shown image before saving.
                    if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Enter Width", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Enter Height", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                        Toast toast = Toast.makeText(this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                        Toast toast = Toast.makeText(this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                        Toast toast = Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (recyclerView.getChildCount() == 0) {
                        Toast toast = Toast.makeText(this, "Please Select Images", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // Codes are looked up from the displayed names, as in the unsuccessful
                        // path.
                        subcat_ID=dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                        prod_ID=dbFR.getProductCode(et_pro_type.getText().toString());

                        // A new entry is inserted first; only the returned INSERTED_ID lets the
                        // held photos be named and linked to it.
                        if(source.equalsIgnoreCase("new_recce_revisit")) {
                            Call<SuccessMessage> insertNewRecceJobDetails = APIClient.getInstance().insertNewRecceJobDetails(jobMaster.getID(), cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(), newreccimg,spn_vs.getText().toString().toLowerCase().replace(" ",""), et_remark.getText().toString(),user_code);
                            insertNewRecceJobDetails.enqueue(new Callback<SuccessMessage>() {
                                @Override
                                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                    if(response.isSuccessful()) {
                                        SuccessMessage  successMessage = response.body();
                                        if(successMessage.getSuccess().equalsIgnoreCase("1")) {
                                            String Inserted_job1 = successMessage.getINSERTED_ID();
                                            // Numbering continues after childcount. Example: with
                                            // childcount 0 the first file becomes
                                            // "<job>_<id>_R_1.jpg".
                                            uploadImagesNormally(Inserted_job1,childcount);
                                            Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                    Toast.makeText(CreateRecceRevisit.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // Updating an existing entry sends fields only. Its photos were
                            // already uploaded when they were picked.
                            Call<SuccessMessage> updateJobDetails = APIClient.getInstance().updateJobDetails(jobDetails.getID(), cat_ID, subcat_ID, prod_ID, et_width.getText().toString(), et_height.getText().toString(), et_type.getText().toString(), et_type1.getText().toString(), et_quan.getText().toString(),spn_vs.getText().toString().toLowerCase().replace(" ",""), et_remark.getText().toString());
                            updateJobDetails.enqueue(new Callback<SuccessMessage>() {
                                @Override
                                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                    if(response.isSuccessful()) {
                                        SuccessMessage successMessage = response.body();
                                        if(successMessage.getSuccess().equalsIgnoreCase("1")) {
                                            Toast.makeText(CreateRecceRevisit.this,successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateRecceRevisit.this,successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                    Toast.makeText(CreateRecceRevisit.this,"Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
                break;

            // Before leaving for the camera or gallery, the mode and every field are saved to
            // preferences. When getJobDetails or ImageUploadData later restarts this activity,
            // onCreate's photo branches can then refill the form.
            case R.id.btn_choose_photos:
               if(source.equalsIgnoreCase("new_recce_revisit")){
                   editor.putString("source","new_recce_revisit");
                   editor.commit();
               } else if(source.equalsIgnoreCase("recce_revisit_edit")){
                   editor.putString("source","recce_revisit_edit");
                   editor.commit();
               }

                // "photo" is what sends onCreate into the snapshot branches on the next start.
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
                AlertDialog.Builder builder = new AlertDialog.Builder(CreateRecceRevisit.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The options are matched by their label text, so renaming a label without
                        // changing the check would turn off that choice.
                        if (options[item].equals("Take Photo")) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Each capture is written to the same fixed file on external storage,
                            // so a new capture overwrites the previous one. The file URI works
                            // here only because of the relaxed VM policy in onCreate.
                            File f = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                            outPutfileUri = Uri.fromFile(f);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                            startActivityForResult(intent, CAPTURE_IMAGE);
                        } else if (options[item].equals("Choose from Gallery")) {
                            // EXTRA_ALLOW_MULTIPLE asks the picker to allow several images; the
                            // result may come back as ClipData or as a single data URI, and
                            // onActivityResult handles both.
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

            // Add icon: after confirmation, a fresh instance of this screen is opened for another
            // new entry on the same job. The mode preferences are reset just as the back icon
            // does.
            case R.id.add_form:
                AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(CreateRecceRevisit.this);
                alertDialogBuilder1.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder1.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The new instance gets only the job master, so its onCreate falls
                                // into the branch that fetches the certificate image.
                                Intent i = new Intent(CreateRecceRevisit.this, CreateRecceRevisit.class);
                                i.putExtra("job_master",jobMaster);
                                editor.putString("source", "new_recce_revisit");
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

            // Certificate image picker; the result is decoded and uploaded by LoadImageDataTask.
            case R.id.btn_recee:
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent1, "Select Picture"), PICK_IMAGE_ID1);
                break;

            // Submission needs the GPS provider on. When it is off, the user is offered the
            // settings screen, and answering No still runs submitData with whatever location can
            // be read.
            case R.id.btn_submit:
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // The LocationManager field is set in this case first, because getLocation reads
                // it.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps();
                } else if (statusOfGPS) {
                    getLocation();
                    submitData();
                }
                break;

            // Saves the same form snapshot as the photo chooser without opening any picker, so a
            // later restart can refill the form.
            case R.id.rel_rec:
                System.out.println("TaraRecycleView:-");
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
        }
    }

    /**
     * Checks the form again and asks for confirmation before submitting the whole job. The
     * visit-done path also needs a certificate image.
     */
    private void submitData() {
        String get_latlong=getLocation();
        // getLocation returns "lat,long" or "0,0", so the split yields two parts. Example:
        // "12.97,77.59" gives latitude "12.97" and longitude "77.59". The values are captured
        // before the dialog so the confirmation uses the location read at tap time.
        String separated[] = get_latlong.split(",");
        final String latitude = separated[0];
        final String longitude = separated[1];
        // An unsuccessful visit needs only a subcategory and a product before the confirmation.
        if(spn_vs.getText().toString().equalsIgnoreCase("unsuccessful")) {
            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                subcat_ID=dbFR.getSubCategoryCode(et_sub_cat.getText().toString());
                prod_ID=dbFR.getProductCode(et_pro_type.getText().toString());

                // The Yes button submits; No only closes the dialog.
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(CreateRecceRevisit.this);
                alertDialogBuilder2.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder2.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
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

                AlertDialog alertDialog2 = alertDialogBuilder2.create();
                alertDialog2.show();
            }
        } else {
            // Same order of checks as the save handler, with one more check for the certificate
            // image at the end.
            if (et_sub_cat.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_sub_cat.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Branding Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_pro_type.getText().toString().equalsIgnoreCase("Select") || TextUtils.isEmpty(et_pro_type.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_width.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Enter Width", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_height.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Enter Height", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_type.getText().toString().equalsIgnoreCase("Select")) {
                Toast toast = Toast.makeText(this, "Please enter Widht  Measure Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (et_type1.getText().toString().equalsIgnoreCase("Select")) {
                Toast toast = Toast.makeText(this, "Please enter Height  Measure Type", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (TextUtils.isEmpty(et_quan.getText().toString())) {
                Toast toast = Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (recyclerView.getChildCount() == 0) {
                Toast toast = Toast.makeText(this, "Please Select Images", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (rec_iv.getDrawable() == null) {
                Toast toast = Toast.makeText(this, "Please Select Recce Image", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView toastMessage = toast.getView().findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(CreateRecceRevisit.this);
                alertDialogBuilder2.setMessage("Unsaved data will be lost - Do you want to continue? ");
                alertDialogBuilder2.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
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

                AlertDialog alertDialog2 = alertDialogBuilder2.create();
                alertDialog2.show();
            }
        }
    }

    /**
     * Marks the job as submitted on the server with the user code, coordinates, job address and a
     * fixed action tag. On success "1" the user is sent to the dashboard that matches their role
     * and this screen finishes.
     */
    private void submitJobMaster(String lat,String longi) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateRecceRevisit.this, "Loading...");
        progressDialog.show();
        // Coordinates arrive as strings, "0" each when no location was available.
        Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitJobs(user_code,jobMaster.getID(),lat,longi,jobMaster.getJOBADDR(),"Recce_RE_submit");
        submit_jobs.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()) {
                    System.out.println("SubmitJob26");
                    SuccessMessage successMessage = response.body();
                    if(successMessage.getSuccess().equalsIgnoreCase("1")) {
                        // Users with role code "FabricRECCE" go to the fabricator dashboard; every
                        // other role goes to the general dashboard.
                        if(role_code.equalsIgnoreCase("FabricRECCE")) {
                            Intent i = new Intent(CreateRecceRevisit.this,DashBoardActivityFR.class);
                            startActivity(i);
                            killActivity();
                        } else {
                            Intent i = new Intent(CreateRecceRevisit.this,DashBoardActivity.class);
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
     * Sends the visit status for the whole job as soon as it is picked and shows the server's
     * message. A network failure is ignored.
     */
    private void updateStatus(String status_value) {

        Call<SuccessMessage> updateStatus = APIClient.getInstance().updateStatus(jobMaster.getID(),status_value);
        updateStatus.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                if(response.isSuccessful()){
                    SuccessMessage successMessage = response.body();
                    if(successMessage.getSuccess().equalsIgnoreCase("1")) {
                        Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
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
     * Uploads the photos held in newmArrayUri under the id just returned by the insert, numbering
     * them after childcount.
     */
    private void uploadImagesNormally(String inserted_job1, int childcount) {
        ImageUploadData uploadImage = new ImageUploadData(newmArrayUri, inserted_job1,childcount);
        uploadImage.execute();
    }

    /**
     * Fills the product list and the addProduct map with every product the database lists for the
     * given category and subcategory, in database order.
     */
    private void getProducts(String cat,String subcat) {
        List<ProductDetail> productMaster=dbFR.getProductMaster(cat,subcat);
        al_product=new ArrayList<>();
        al_product.add("Select");
        if(productMaster.size()>0) {
            for(int i=0;i<productMaster.size();i++) {
                String PRODUCT_ID=productMaster.get(i).getPRODUCTID();
                String SUBCATEGORY_ID=productMaster.get(i).getSUBCATEGORYID();
                String CATEGORY_ID=productMaster.get(i).getCATEGORYID();
                String PRODUCT_NAME=productMaster.get(i).getPRODUCTNAME();
                String HSNCODE=productMaster.get(i).getHSNCODE();
                String CGST=productMaster.get(i).getCGST();
                String SGST=productMaster.get(i).getSGST();
                String IGST=productMaster.get(i).getIGST();
                String ACTIVEFLAG=productMaster.get(i).getACTIVEFLAG();
                String CREATEDBY=productMaster.get(i).getCREATEDBY();
                String CREATEDDATE=productMaster.get(i).getCREATEDDATE();

                al_product.add(PRODUCT_NAME);
                addProduct.put(PRODUCT_ID,PRODUCT_NAME);
                System.out.println("TaraProduct:-"+PRODUCT_NAME+PRODUCT_ID);
            }
        }
    }

    /**
     * Rebuilds the subcategory list and the addSubCategory map from the database for one category
     * code. The progress dialog is shown and dismissed around a synchronous read, so it appears at
     * most briefly.
     */
    private void getSubCategory(String code) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(CreateRecceRevisit.this, "Loading...");
        progressDialog.show();
        List<ProSubCatDetail> proSubCatDetails=dbFR.getSubCategory(code);
        al_subcategory=new ArrayList<>();
        al_subcategory.add("Select");
        progressDialog.dismiss();
        if(proSubCatDetails.size()>0) {
            for(int i=0;i<proSubCatDetails.size();i++) {
                String SUBCATEGORY_ID =proSubCatDetails.get(i).getSUBCATEGORYID();
                String CATEGORY_ID =proSubCatDetails.get(i).getCATEGORYID();
                String SUBCATEGORY_NAME =proSubCatDetails.get(i).getSUBCATEGORYNAME();
                String CREATEDBY =proSubCatDetails.get(i).getCREATEDBY();
                String CREATEDDATE =proSubCatDetails.get(i).getCREATEDDATE();
                addSubCategory.put(SUBCATEGORY_ID,SUBCATEGORY_NAME);
                al_subcategory.add(SUBCATEGORY_NAME);
            }
        }
    }

    /**
     * Routes each returned activity result by request code. Single images go to the annotation
     * dialog. Several gallery images are held locally for a new entry and uploaded at once for an
     * existing one, and the certificate goes to its own upload task.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera wrote the full-size image to outPutfileUri; it is read back from there
            // rather than from the intent, which carries no data when EXTRA_OUTPUT is set.
            case CAPTURE_IMAGE: {
                ArrayList al = new ArrayList<>();
                if (resultCode == RESULT_OK) {
                    String uri = outPutfileUri.toString();
                    Log.e("uri-:", uri);
                    Toast.makeText(this, outPutfileUri.toString(), Toast.LENGTH_LONG).show();
                    if (uri == null) {
                        System.out.println("TaraImageUri:-1");
                        Toast.makeText(this, "Photo not saved, Please click again", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    try {
                        // A failed read only prints a stack trace, so the user sees no dialog for
                        // that capture.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outPutfileUri);
                        al.add(bitmap);
                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                        showAlertDialog(d);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            // A gallery result may carry ClipData, a single data URI, or both. ClipData is checked
            // first.
            case PICK_IMAGE_MULTIPLE:
                System.out.println("TaraImage1");

                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != data) {
                    System.out.println("TaraImage2");
                    ArrayList<Bitmap> bitmapList=new ArrayList<>();
                    ArrayList<String> imagesEncodedList = new ArrayList<>();
                    ArrayList<Uri> mArrayUri = new ArrayList<>();
                    // Some pickers put even a single choice into ClipData, which is why a one-item
                    // ClipData is treated like a single image.
                    if (data.getClipData() != null) {
                        System.out.println("TaraImage3");
                        ClipData mClipData = data.getClipData();
                        System.out.println("TaramClipDataSize:-"+mClipData.getItemCount());
                         // Reset on every ClipData result, so URIs held from an earlier multi-pick
                         // are dropped.
                         newmArrayUri=new ArrayList<>();

                        // With exactly one item, the data URI is preferred when present and the
                        // clip item is used otherwise. The image is opened and sent to the
                        // annotation dialog.
                        if(mClipData.getItemCount()==1) {
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri mImageUri=data.getData()!=null?data.getData():item.getUri();
                                try {
                                    InputStream inputStream = getContentResolver().openInputStream(mImageUri);
                                    Drawable d = Drawable.createFromStream(inputStream, mImageUri.toString());
                                    showAlertDialog(d);
                                    inputStream.close();
                                } catch (IOException e) {
                                    Toast.makeText(this, "Unable to open the selected image", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if(mClipData.getItemCount()>1) {
                            // Several images skip annotation. A new entry stores the URIs for
                            // upload after insert; an existing entry collects them into a local
                            // list for immediate upload.
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                System.out.println("TaraImage4");
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();
                                if(source.equalsIgnoreCase("new_recce_revisit")) {
                                    System.out.println("TaraImage5");
                                    newmArrayUri.add(uri);
                                } else {
                                    System.out.println("TaraImage6");
                                mArrayUri.add(uri);
                                }
                                System.out.println("TaraUri:-"+uri);
                                System.out.println("TaraUrisize:-"+mArrayUri.size());
                            }

                            // An existing entry uploads at once with numbering after childcount. A
                            // new entry just decodes and shows the held images.
                            if(!source.equalsIgnoreCase("new_recce_revisit")) {
                             System.out.println("TaraImage8");
                                ImageUploadData uploadImage = new ImageUploadData(mArrayUri,"",childcount);
                                uploadImage.execute();
                            } else {
                                SetImageRecycle setImageRecycle = new SetImageRecycle(newmArrayUri);
                                setImageRecycle.execute();
                            }
                        }
                        System.out.println("TaraImageEncodedListSize:-"+imagesEncodedList.size());
                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                    } else if (data.getData() != null) {
                        // Only a data URI and no ClipData: the single image goes to the annotation
                        // dialog.
                        Uri mImageUri = data.getData();
                        try {
                            InputStream inputStream = getContentResolver().openInputStream(mImageUri);
                            Drawable d = Drawable.createFromStream(inputStream, mImageUri.toString());
                            showAlertDialog(d);
                            inputStream.close();
                        } catch (IOException e) {
                            Toast.makeText(this, "Unable to open the selected image", Toast.LENGTH_SHORT).show();
                        }
                        System.out.println("Tara123");
                    }
                    System.out.println("AcmeBit:-"+bitmapList.size());
                }
                break;

            // Expects the camera's small "data" bitmap extra. It is saved to MediaStore to get a
            // URI and uploaded for an existing entry. Any failure, including a missing extra,
            // shows the "Image not clicked" toast.
            case PICK_IMAGE_ONE:
                try {
                    ArrayList<Uri> mArrayUri = new ArrayList<>();
                    // This "data" extra is the camera's reduced thumbnail, not the full image.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(CreateRecceRevisit.this, photo);
                    mArrayUri.add(tempUri);

                        ImageUploadData uploadImage = new ImageUploadData(mArrayUri,"",childcount);
                        uploadImage.execute();

                    System.out.println("TaraImage1:-"+tempUri);
                }catch (Exception e) {
                    Toast toast = Toast.makeText(this, "Image not clicked", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            // A cancelled pick leaves data null; the exception is caught and the user is asked to
            // try again.
            case PICK_IMAGE_ID1:
                try {
                    Uri imagePath = data.getData();
                    new LoadImageDataTask(imagePath).execute();
                } catch (Exception e) {
                    Toast.makeText(this, "Please try again!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Decodes the picked certificate image off the main thread. It then shows it, uploads it as
     * kind "cert", and on success records the certificate file name for the job master.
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
            progressDialog=ProgressDialog.show(CreateRecceRevisit.this,"Please Wait","Loading Images .....");
        }

        /**
         * Returns null when the file is missing or cannot be read; onPostExecute then only closes
         * the progress dialog.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                InputStream imageStream = getContentResolver().openInputStream(imagePath);
                try {
                    return BitmapFactory.decodeStream(imageStream);
                } finally {
                    imageStream.close();
                }
            } catch (FileNotFoundException e) {
                // Toasts must be shown from the main thread, so the message is posted there from
                // this background thread.
                CreateRecceRevisit.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CreateRecceRevisit.this, "The file " + imagePath + " does not exists", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after decoding. The upload target is the job master id for a new
         * entry and the entry's JOB_SUB_ID otherwise. The upload name is that id plus
         * "_RecceCert.jpg".
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            String job_master_id;
            super.onPostExecute(bitmap);
            // A failed decode stops here without changing the shown image.
            if(bitmap==null) {
                progressDialog.dismiss();
                return;
            }
            // A non-new mode assumes jobDetails was loaded from the intent.
            if(source.equalsIgnoreCase("new_recce_revisit")) {
                job_master_id=jobMaster.getID();
            } else {
                job_master_id=jobDetails.getJOB_SUB_ID();
            }
            rec_iv.setImageBitmap(bitmap);
            // The image is compressed and encoded by Utilities before sending; the exact format is
            // decided there.
            String convertimage=Utilities.getCompressBitmap(bitmap);
            Call<SuccessMessage> pushImages = APIClient.getInstance().uploadReeceImage(job_master_id,job_master_id + "_RecceCert.jpg", convertimage,"cert");
            pushImages.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    if (response.isSuccessful()) {
                        SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                            Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                            // The second call runs only after the upload succeeds, so the
                            // certificate name is never recorded for a file that failed to upload.
                            Call<SuccessMessage> updateRecceCert = APIClient.getInstance().updateRecceCert(jobMaster.getID(), jobMaster.getID() + "_RecceCert.jpg");
                            updateRecceCert.enqueue(new Callback<SuccessMessage>() {
                                @Override
                                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                    if (response.isSuccessful()) {
                                        SuccessMessage successMessage = response.body();
                                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                            Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SuccessMessage> call, Throwable t) {

                                }
                            });
                        } else {
                            Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    Toast.makeText(CreateRecceRevisit.this,"Something went wrong!!!",Toast.LENGTH_SHORT).show();
                }
            });

            // The progress dialog closes as soon as the calls are queued, not when they finish;
            // results appear later as toasts.
            progressDialog.dismiss();
        }
    }

    /**
     * Shows locally decoded bitmaps for a new entry that has no server id yet. Deleting an item
     * removes only the bitmap from this adapter's list.
     */
    public class ImagesAdapternew extends RecyclerView.Adapter<ImagesAdapternew.MyViewHolder> {

        Context context;
        ArrayList<Bitmap> bitmapList;
        int childcount;

        public ImagesAdapternew(Context context, ArrayList<Bitmap> bitmapList) {
            this.context = context;
            this.bitmapList = bitmapList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.upload_images, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * The position is captured when the item is bound. notifyDataSetChanged after a removal
         * rebinds every row, so the captured positions stay current.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.iv_image.setImageBitmap(bitmapList.get(position));

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage("Are you sure you want to delete?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                   // The adapter currently attached is the one held in
                                   // imagesAdapternew, so the notifications reach the list being
                                   // shown.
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
         * Encodes a bitmap as JPEG at quality 50 and then Base64. The DEFAULT flag inserts line
         * breaks into the output.
         */
        public String BitMapToString(Bitmap bitmap){
            ByteArrayOutputStream baos = new  ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,50, baos);
            String temp=Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return temp;
        }

        /**
         * Holds the views of R.layout.upload_images: the image, its delete icon, a name label and
         * the row container.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_image,iv_delete;
            public TextView txt_name;
            public RelativeLayout rel1;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_image = itemView.findViewById(R.id.iv_image);
                iv_delete = itemView.findViewById(R.id.delete);
                txt_name = itemView.findViewById(R.id.name);
                rel1 = itemView.findViewById(R.id.rel1);
            }
        }
    }

    /**
     * Shows images already stored on the server for an existing entry. Its list holds file names,
     * and each image URL is built from the entry's JOB_SUB_ID and the file name. Deleting calls
     * the server first and removes the name from both lists only after success "1".
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {

        String fname, lname,usercode;

        ArrayList imagename;
        ProgressDialog myDialog;
        ArrayList compressImage;
        int rot_cnt = 0,degree=0;
        SharedPreferences sp;
        SharedPreferences.Editor editor;
        Context context;
        ArrayList bitmapList,bitmap_names,img;
        JobMaster jobMaster;
        RecceRevisitJobDetails jobDetails;
        RecyclerView recyclerView;

        public ImagesAdapter(Context context, ArrayList bitmapList,ArrayList bitmap_names,JobMaster jobMaster,RecceRevisitJobDetails jobDetails,RecyclerView recyclerView) {
            this.context = context;
            this.bitmapList = bitmapList;
            this.jobMaster = jobMaster;
            this.jobDetails = jobDetails;
            this.bitmap_names = bitmap_names;
            this.recyclerView = recyclerView;
        }

        /**
         * Besides inflating a row, this re-reads the activity's source field from preferences.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
             // Reads the "user_code" key, which differs from the "usercode" key that onCreate
             // reads.
             usercode=sharedPreferences.getString("user_code","");
             source=sharedPreferences.getString("source","");
            compressImage=new ArrayList();
            img=new ArrayList();
            imagename=new ArrayList();
            View view = LayoutInflater.from(context).inflate(R.layout.upload_images, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * The name label shows the matching entry of bitmap_names, which recyclerView() fills with
         * the same file names as bitmapList.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            System.out.println("TaraSubmitted:-https://files.example/app/uploads/" +jobDetails.getJOB_SUB_ID() + "/" + (String)bitmapList.get(position));
            String myUrl="https://files.example/app/uploads/" +jobDetails.getJOB_SUB_ID() + "/" + (String)bitmapList.get(position);
            System.out.println("TaraNormalImages:-"+myUrl);
            // Picasso loads and fits the remote image into the row asynchronously, so rows can
            // appear before their images.
            Picasso.with(context).load(myUrl).fit().into(holder.iv_image);

            holder.txt_name.setText(bitmap_names.get(position).toString());

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage("Are you sure you want to delete?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateRecceRevisit.this, "Deleting...");
                                    progressDialog.show();
                                    System.out.println("TaraDelete:-"+(String) bitmapList.get(position)+"--"+jobDetails.getJOB_SUB_ID());
                                    // The server call needs the file name, the entry's JOB_SUB_ID
                                    // and its ID.
                                    Call<SuccessMessage> deleteImage = APIClient.getInstance().deleteImages((String) bitmapList.get(position),jobDetails.getJOB_SUB_ID(),jobDetails.getID());
                                    deleteImage.enqueue(new Callback<SuccessMessage>() {
                                        @Override
                                        public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                            progressDialog.dismiss();
                                            if(response.isSuccessful()) {
                                                SuccessMessage successMessage = response.body();
                                                if(successMessage.getSuccess().equalsIgnoreCase("1")) {
                                                    Toast.makeText(context, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                                    // Both lists are changed at the same position so
                                                    // names and images stay paired.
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
                                            Toast.makeText(context,"Something went wrong !!", Toast.LENGTH_SHORT).show();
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

        public String BitMapToString(Bitmap userImage1) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            userImage1.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String temp = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return temp;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_image,iv_delete;
            public TextView txt_name;
            public RelativeLayout rel1;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_image = itemView.findViewById(R.id.iv_image);
                iv_delete = itemView.findViewById(R.id.delete);
                txt_name = itemView.findViewById(R.id.name);
                rel1 = itemView.findViewById(R.id.rel1);
            }
        }
    }

    /**
     * Writes the bitmap into the device's media store under the title "Title" and returns the
     * content URI it reports. Each call adds another image to the gallery.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Finishes this activity; every path that starts a replacement screen calls it right after
     * startActivity.
     */
    private void killActivity() {
        this.finish();
    }

    /**
     * Rebuilds the image grid and the certificate view from the entry's stored data. It also sets
     * childcount to the highest number found after "R_" in the image names, so new uploads do not
     * reuse a name.
     */
    private void recyclerView() {
        // The certificate is loaded only when an entry was passed in; otherwise rec_iv keeps
        // whatever onCreate's server lookup put there.
        if (jobDetails != null) {
        String myUrl="https://files.example/app/uploads/" + jobMaster.getID() + "/Certificate/" + jobDetails.getRECCE_CERT();
        System.out.println("TaraRecceImAGE:-"+myUrl);

        Picasso.with(this).load(myUrl).fit().into(rec_iv);
        }

        // These locals shadow the fields of the same name; the adapter gets these fresh lists.
        ArrayList<String> bitmapsImages=new ArrayList<>();
        ArrayList<String> bitmapsNames=new ArrayList<>();
        // Existing entry: IMG_PATH is a comma-separated list of file names. A null or empty path
        // leaves the grid and childcount unchanged.
        if(!source.equalsIgnoreCase("new_recce_revisit")) {
            String image_path = jobDetails.getIMG_PATH();
            System.out.println("TaraImagePath:-" + image_path);
            if(!TextUtils.isEmpty(image_path)) {
                // Worked example: "J1_5_R_1.jpg,J1_5_R_3.jpg" loses its extensions, splits at "R_"
                // into "1" and "3", and leaves childcount at 3. The next upload starts at R_4.
                String[] items = image_path.split(",");
                int current=0;
                for (int i = 0; i < items.length; i++) {
                    System.out.println("item = " + items[i].toString());
                    bitmapsImages.add(items[i].toString());
                    bitmapsNames.add(items[i].toString());
                    String name="";
                    String[] name1;
                    // Only the first matching extension form is stripped. A name matching none of
                    // them leaves name empty, and the parse below then has no second part.
                    if(items[i].toString().contains("jpg")){
                        name=items[i].toString().replace(".jpg","");
                    } else if(items[i].toString().contains("JPG")){
                        name=items[i].toString().replace(".JPG","");
                    }  else if(items[i].toString().contains("JPEG")){
                        name=items[i].toString().replace(".JPEG","");
                    }  else if(items[i].toString().contains("jpeg")){
                        name=items[i].toString().replace(".jpeg","");
                    }  else if(items[i].toString().contains("PNG")){
                        name=items[i].toString().replace(".PNG","");
                    } else if(items[i].toString().contains("png")){
                        name=items[i].toString().replace(".png","");
                    }
                    // Image names end in "_R_<number>"; keep the highest number
                    name1=name.split("R_");

                    System.out.println("Taraname:-"+name1[1]);
                    if (Integer.parseInt(name1[1])>current) {
                        current=Integer.parseInt(name1[1]);
                    }

                }
                // Every name must end in "R_" followed by digits once the extension is removed, or
                // parseInt throws.
                childcount=current;
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                imagesAdapter = new ImagesAdapter(CreateRecceRevisit.this, bitmapsImages, bitmapsNames,jobMaster,jobDetails,recyclerView);
                recyclerView.setAdapter(imagesAdapter);
                // The grid uses two columns.
                recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));
                System.out.println("TaraChildCount:-"+childcount);
            }
        } else {
            // New-entry mode reads job_details from the intent again. It is present only when
            // getJobDetails restarted this screen, and absent on a fresh start, which leaves the
            // grid empty.
            RecceRevisitJobDetails jobDetails=getIntent().getExtras().getParcelable("job_details");
            String image_path=jobDetails!=null?jobDetails.getIMG_PATH():null;
            System.out.println("TaraJobDetailsImage:-"+image_path);
            if(!TextUtils.isEmpty(image_path)) {
                // Several names update childcount as above; only ".jpg" is stripped on this path.
                if (image_path.contains(",")) {
                    String[] items = image_path.split(",");
                    int current = 0;
                    for (int i = 0; i < items.length; i++) {
                        System.out.println("item = " + items[i].toString());
                        bitmapsImages.add(items[i].toString());
                        bitmapsNames.add(items[i].toString());
                        String[] name1= items[i].toString().replace(".jpg", "").split("R_");
                        System.out.println("Taraname:-" + name1[1]);
                        if (Integer.parseInt(name1[1]) > current) {
                            current = Integer.parseInt(name1[1]);
                        }
                    }
                    childcount=current;
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapter = new ImagesAdapter(CreateRecceRevisit.this, bitmapsImages, bitmapsNames, jobMaster, jobDetails, recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));
                    System.out.println("TaraChildCount:-" + childcount);
                } else {
                    // A single name is shown but does not change childcount.
                    bitmapsImages.add(image_path.toString());
                    bitmapsNames.add(image_path.toString());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapter = new ImagesAdapter(CreateRecceRevisit.this, bitmapsImages, bitmapsNames, jobMaster, jobDetails, recyclerView);
                    recyclerView.setAdapter(imagesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));
                }
            }
        }
    }

    /**
     * source is refreshed because startActivity and the restart paths rewrite it in preferences
     * while this screen may still be alive.
     */
    @Override
    protected void onResume() {
        super.onResume();
        source=sharedPreferences.getString("source","");
    }

    /**
     * The system back action does nothing here; leaving goes through the back icon's confirmation
     * so the mode preferences get reset.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns the last known location as "lat,long", trying the network, GPS and passive providers
     * in that order and using the first one with a fix. It returns "0,0" when permission is
     * missing or no provider has a fix. It also updates the lat and longi fields.
     */
    private String  getLocation() {

        String lat_long="0,0";
        // A missing permission is only requested here. The request is answered later, so this call
        // still returns "0,0".
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission
                .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest
                .permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission
                    .ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // Last known fixes are cached values and can be old; none of them starts a new
            // location request.
            Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location loc1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location loc2 = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (loc != null) {
                System.out.println("AcmeLOC1:-"+loc.getLatitude()+"--"+loc.getLongitude());
                lat = loc.getLatitude();
                longi = loc.getLongitude();
                lat_long=lat+","+longi;
            } else if (loc1 != null) {
                System.out.println("AcmeLOC2:-"+loc1.getLatitude()+"--"+loc1.getLongitude());
                lat = loc1.getLatitude();
                longi = loc1.getLongitude();
                lat_long=lat+","+longi;
            } else if (loc2 != null) {
                System.out.println("AcmeLOC3:-"+loc2.getLatitude()+"--"+loc2.getLongitude());
                lat = loc2.getLatitude();
                longi = loc2.getLongitude();
                lat_long=lat+","+longi;
            } else{
                // Reached when no provider has a cached fix; the coordinates stay "0,0".
                Toast.makeText(this,"Unble to Trace your location",Toast.LENGTH_SHORT).show();
            }
        }
        return lat_long;
    }

    /**
     * Shown when GPS is off and cannot be cancelled. Yes opens the location settings screen
     * without submitting. No continues with submitData using whatever getLocation can still read.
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
                    // Choosing No still submits, so the job may be sent with "0,0" or an older
                    // cached fix.
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                        submitData();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Uploads one already encoded image under the given name and kind with a progress dialog. On
     * success it only logs; on a server refusal or network failure it shows a toast.
     */
    private void imagePush(final String job_sub_id, final String id, final String name, final String str_image, final  String source) {
        System.out.println("SubmitJob9:-"+job_sub_id+"--"+id+"--"+name+"--"+str_image+"--"+source);
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading Images...");
        progressDialog.show();
        Call <SuccessMessage>recce_img= APIClient.getInstance().uploadReeceImage(job_sub_id,name, str_image,source);
        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()) {
                    System.out.println("SubmitJob10");
                    final SuccessMessage successMessage=response.body();
                    System.out.println("TaraSuccessMessage:-"+successMessage.getSuccess());
                    if(successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob11");
                        // Both kinds, "images" and "cert", only log here; no follow-up call is
                        // made.
                        if (source.equalsIgnoreCase("images")) {
                            System.out.println("SubmitJob12");
                            System.out.println("TaraRecceImg:-"+job_sub_id+"--"+id+"--"+name+"--"+str_image+"--"+source);
                        } else if (source.equalsIgnoreCase("cert")) {
                            System.out.println("SubmitJob13");
                        }
                        System.out.println("SubmitJob14");
                        // Toasts are posted through runOnUiThread; the success runnable is empty.
                        CreateRecceRevisit.this.runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });
                    } else {
                        CreateRecceRevisit.this.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                System.out.println("SubmitJob15");
                progressDialog.dismiss();
                CreateRecceRevisit.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CreateRecceRevisit.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Shows a picked or captured image as the background of a signature pad so the user can draw
     * over it. Save captures the pad, drawing included, as a new bitmap and stores it in the media
     * store. For a new entry it is held and shown; for an existing entry it is uploaded at once.
     */
    private void showAlertDialog(final Drawable d) {
        // The builder is wrapped in a one-element array so it could be reached from inner classes;
        // only element 0 is used.
        AlertDialog.Builder[] dialogBuilder = {new AlertDialog.Builder(this)};
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.activity_test_image, null);
        dialogBuilder[0].setView(dialogView);
        dlg = dialogBuilder[0].show();

        Button btn_save = (Button) dialogView.findViewById(R.id.btn_save_photos);
        Button btn_clear = (Button) dialogView.findViewById(R.id.btn_clear);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        final SignaturePad signaturePad = (SignaturePad) dialogView.findViewById(R.id.signature_pad);
        // Setting the image as background keeps it out of signaturePad.clear(), which wipes only
        // the drawn strokes.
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

        // The dialog is closed before the upload starts, so the progress dialog from
        // ImageUploadData is the next thing the user sees.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Uri> mArrayUri=new ArrayList<>();
                // The capture is taken from the pad's drawing cache at the pad's on-screen size,
                // not at the source image's resolution.
                Bitmap photo=takeScreenShot(signaturePad);
                Uri tempUri = getImageUri(CreateRecceRevisit.this, photo);
                mArrayUri.add(tempUri);
                ArrayList al=new ArrayList();
                al.add(photo);

                dlg.dismiss();
                // A new entry replaces newmArrayUri with just this image and shows only it, so
                // each annotated save replaces the previously held photo.
                if (source.equalsIgnoreCase("new_recce_revisit")) {
                    System.out.println("TaraImage10");
                    newmArrayUri = mArrayUri;
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CreateRecceRevisit.this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapternew = new ImagesAdapternew(CreateRecceRevisit.this, al);
                    recyclerView.setAdapter(imagesAdapternew);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));
                } else {
                    System.out.println("TaraImage11");

                    // Existing entry: the upload numbers its file after the current childcount.
                    int childCount=childcount;
                    ImageUploadData uploadImage = new ImageUploadData(mArrayUri,"",childCount);
                    uploadImage.execute();
                }

            }
        });

        dlg.show();
        dlg.setCancelable(true);
    }

    /**
     * Rotates the bitmap by the given degrees into a new bitmap with filtering. The input is
     * recycled, so callers must not use it afterwards.
     */
    private  static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        // recycle frees the source pixels; any later draw of img fails.
        img.recycle();
        return rotatedImg;
    }

    /**
     * Copies what the view last drew into a new bitmap using the drawing cache.
     */
    public Bitmap takeScreenShot(View v) {

        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        v.buildDrawingCache();
        // The cache can be null, for example when the view has zero size; the caller then gets
        // null instead of a bitmap.
        if (v.getDrawingCache() == null)
            return null;
        // A copy is taken because the cache bitmap is released by destroyDrawingCache below.
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return b;
    }

    /**
     * Dismisses the upload progress dialog when the screen goes to the background so it does not
     * outlive the window.
     */
    @Override
    protected void onPause() {
        super.onPause();
           AsyncprogressDialog.dismiss();
    }

    /**
     * Uploads a list of image URIs for one entry, then reloads the entry from the server and
     * restarts this screen in edit mode. The pending counter lets onPostExecute wait until every
     * upload and every follow-up image record has been answered.
     */
    private class ImageUploadData extends AsyncTask<String, String, String> {
        private String resp;
        ArrayList<Uri> mArrayUri;
        private String inserted_id;
        int childCount = 0;
        ArrayList bitmapList;
        /** Upload and image-record requests not answered yet; the reload waits for them. */
        final AtomicInteger pending = new AtomicInteger();

        public ImageUploadData(ArrayList<Uri> mArrayUri, String inserted_id,int childCount) {
            this.mArrayUri = mArrayUri;
            this.inserted_id = inserted_id;
            this.childCount = childCount;
        }

        /**
         * Runs in the background. Each URI is read at full size, compressed, named "<job master
         * id>_<entry id>_R_<n>.jpg" and uploaded as kind "images". A successful upload is followed
         * by a call that links the file name to the entry.
         */
        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading...");
            // Numbering starts one above the passed count. Example: childCount 3 and two URIs give
            // R_4 and R_5, because each name uses the post-increment.
            childCount=childCount+1;
             for (int i = 0; i < mArrayUri.size(); i++) {
                try {
                    // A null URI shows an error, opens a fresh copy of this screen for the same
                    // job and finishes this one. The loop still goes on with the remaining URIs.
                    if(mArrayUri.get(i)==null) {
                        CreateRecceRevisit.this.runOnUiThread(new Runnable() {
                            public void run() {
                                System.out.println("TaraImagesmuri2");
                                Toast.makeText(CreateRecceRevisit.this, "Error", Toast.LENGTH_SHORT).show();
                               Intent i = new Intent(CreateRecceRevisit.this, CreateRecceRevisit.class);
                               i.putExtra("job_master", jobMaster);
                                startActivity(i);
                                killActivity();
                            }
                        });
                    } else {
                        // getBitmap reads the whole image into memory; for large photos this is
                        // the heaviest step of the loop.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mArrayUri.get(i));
                        String convertimage = Utilities.getCompressBitmap(bitmap);
                        String name,job_details_id;
                        // A new entry uses the id returned by the insert; an existing entry uses
                        // the loaded entry's ID.
                        if (source.equalsIgnoreCase("new_recce_revisit")) {
                            name = jobMaster.getID() + "_" + inserted_id + "_R_" + childCount++ + ".jpg";
                            job_details_id=inserted_id;
                        } else {
                            name = jobMaster.getID()  + "_" + jobDetails.getID() + "_R_" + childCount++ + ".jpg";
                            job_details_id=jobDetails.getID();
                        }
                        System.out.println("TaraFinal1:-"+jobMaster.getID()+name+convertimage+"images");
                        // The file is uploaded under the job master id; the entry it belongs to is
                        // recorded only by the follow-up insertRecceImage call.
                        Call<SuccessMessage> pushImages = APIClient.getInstance().uploadReeceImage(jobMaster.getID(),name, convertimage,"images");
                        final String finalJob_details_id = job_details_id;
                        final String finalName = name;
                        // Counted before enqueueing, so onPostExecute cannot see zero while a
                        // request is still in flight.
                        pending.incrementAndGet();
                        pushImages.enqueue(new Callback<SuccessMessage>() {
                            @Override
                            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                // Retrofit delivers these callbacks on the main thread, where the
                                // polling runnable also runs. The check can therefore never fall
                                // between this decrement and the follow-up increment below.
                                pending.decrementAndGet();
                                if (response.isSuccessful()) {
                                    SuccessMessage successMessage = response.body();
                                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                        Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                        // The name is recorded only after the file upload
                                        // succeeded; a refused upload shows the server's message
                                        // and records nothing.
                                        Call<SuccessMessage> insertRecceImage = APIClient.getInstance().insertRecceImage(jobMaster.getID(), finalJob_details_id, finalName);
                                        pending.incrementAndGet();
                                        insertRecceImage.enqueue(new Callback<SuccessMessage>() {
                                            @Override
                                            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                                pending.decrementAndGet();
                                                if (response.isSuccessful()) {
                                                    SuccessMessage successMessage = response.body();
                                                    if (!successMessage.getSuccess().equalsIgnoreCase("1")) {
                                                        Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                                pending.decrementAndGet();
                                            }
                                        });
                                    } else {
                                        Toast.makeText(CreateRecceRevisit.this, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                pending.decrementAndGet();
                                Toast.makeText(CreateRecceRevisit.this,"Something went wrong!!!",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (IOException e) {
                    System.out.println("Tarae:-"+e);
                    e.printStackTrace();
                }
            }

            return resp;
        }

        /**
         * Runs on the main thread once every request has been queued, not when the requests have
         * finished.
         */
        @Override
        protected void onPostExecute(String result) {
            // Reload the job details after a delay, once each upload and its image record has
            // been answered
            Handler handler=new Handler(Looper.myLooper());
            // First check after 5 seconds, then again every second while requests remain. A
            // request that never answers keeps the loop and the progress dialog going.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-posting the same runnable keeps the wait on the main looper without
                    // blocking it.
                    if (pending.get() > 0) {
                        handler.postDelayed(this, 1000);
                        return;
                    }
                    AsyncprogressDialog.dismiss();
                    // A new entry reloads by the id it was inserted under. An existing entry
                    // passes an empty id because getJobDetails then uses jobDetails' own ID.
                    if (source.equalsIgnoreCase("new_recce_revisit")) {
                        getJobDetails(inserted_id);
                    } else {
                        getJobDetails("");
                    }
                }
            },5000);
        }

        /**
         * Assigns the field so onPause and the reload above can dismiss this dialog.
         */
        @Override
        protected void onPreExecute() {
            System.out.println("TaraAsync2a");
            AsyncprogressDialog= ProgressDialog.show(CreateRecceRevisit.this,"Please Wait","Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("TaraAsync3a");
        }
    }

    /**
     * Decodes the held URIs for a new entry and shows them with ImagesAdapternew, without
     * uploading anything.
     */
    private class SetImageRecycle extends AsyncTask<String, String, String> {
        private String resp;
        ArrayList<Uri> mArrayUri;
        private String inserted_id;
        int childCount = 0;
        ArrayList bitmapList;
        ProgressDialog progressDialog;
        public SetImageRecycle(ArrayList<Uri> mArrayUri) {
            this.mArrayUri = mArrayUri;
        }

        /**
         * Images that fail to decode are skipped, so the shown list can be shorter than the URI
         * list.
         */
        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading...");
            bitmapList=new ArrayList();
            for (int i = 0; i < mArrayUri.size(); i++) {
                try {
                    // The task is built with newmArrayUri, so reading that field and the task's
                    // own list gives the same URIs as long as the field is not replaced meanwhile.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), newmArrayUri.get(i));
                    bitmapList.add(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return resp;
        }

        /**
         * onPostExecute already runs on the main thread, so runOnUiThread runs the adapter setup
         * right away.
         */
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            CreateRecceRevisit.this.runOnUiThread(new Runnable() {
                public void run() {
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CreateRecceRevisit.this, LinearLayoutManager.HORIZONTAL, false);
                    imagesAdapternew = new ImagesAdapternew(CreateRecceRevisit.this, bitmapList);
                    recyclerView.setAdapter(imagesAdapternew);
                    recyclerView.setLayoutManager(new GridLayoutManager(CreateRecceRevisit.this, 2));
                }
            });
        }

        @Override
        protected void onPreExecute() {
            System.out.println("TaraAsync2a");
            progressDialog=ProgressDialog.show(CreateRecceRevisit.this,"Please Wait","Loading Images .....");
        }

        @Override
        protected void onProgressUpdate(String... text) {
            System.out.println("TaraAsync3a");
        }
    }

    /**
     * Fetches the entry from the server and restarts this screen in edit mode with it. The source
     * is set to "recce_revisit_edit" and source_1 to "photo", so onCreate refills the fields from
     * the preference snapshot and the images from the fetched entry.
     */
    private void getJobDetails(final String job_details_id) {

        String job_detail_id;
        // The id comes from the argument only for a new entry; in edit mode it is taken from
        // jobDetails.
        if(source.equalsIgnoreCase("new_recce_revisit")) {
            job_detail_id=job_details_id;
        } else {
            job_detail_id=jobDetails.getID();
        }
        final ProgressDialog progressDialog = Utilities.showProgressDialog(CreateRecceRevisit.this, "Loading...");
        progressDialog.show();
        // The request is scoped by user code, job master id and entry id.
        Call<RecceRevisitJobDetailsModel> getRecceRevisitJobs = APIClient.getInstance().getJobDetails(user_code,jobMaster.getID(),job_detail_id);
        getRecceRevisitJobs.enqueue(new Callback<RecceRevisitJobDetailsModel>() {
            @Override
            public void onResponse(Call<RecceRevisitJobDetailsModel> call, Response<RecceRevisitJobDetailsModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    RecceRevisitJobDetailsModel recceRevisitJobDetailsModel=response.body();
                    if (recceRevisitJobDetailsModel.getSuccess().equalsIgnoreCase("1")) {
                        List<RecceRevisitJobDetails> recceRevisitJobDetails=recceRevisitJobDetailsModel.getRecceRevisitJobDetails();
                        if(recceRevisitJobDetails.size()>0) {
                            RecceRevisitJobDetails  recceRevisitJobDetails1= null;
                            // The loop copies each returned item into a new object, so when
                            // several come back only the last one is passed on.
                            for(int i=0;i<recceRevisitJobDetails.size();i++){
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

                               System.out.println("TaraID:-"+ID+"--"+PROD_CATEGORY+IMG_PATH);

                                recceRevisitJobDetails1 = new RecceRevisitJobDetails(ID, USER_CODE, JOB_SUB_ID, PROD_CATEGORY,
                                        PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY,
                                        RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, IMG_PATH);
                            }
                            // The restart happens only when the server returns success "1" and at
                            // least one item. Otherwise the screen stays as it is with the
                            // progress dialog closed.
                            Intent i = new Intent(CreateRecceRevisit.this, CreateRecceRevisit.class);
                            i.putExtra("job_details", recceRevisitJobDetails1);
                            i.putExtra("job_master", jobMaster);
                            // Both mode keys are written through the same editor and committed
                            // together before the new screen starts reading them.
                            editor.putString("source","recce_revisit_edit");
                            editor.putString("source_1","photo");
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
     * Turns a comma-separated list of subcategory codes into display names for the picker.
     * Example: "S1,S3" gives ["Select", name of S1, name of S3]. A single code gives one name, and
     * null leaves only "Select".
     */
    private void getSubCategoryName(String getsUB_category) {
        al_subcategory=new ArrayList<>();
        al_subcategory.add("Select");
        if(getsUB_category==null) {
            return;
        }
        // Codes are looked up one by one in the order given, so repeated codes appear twice in the
        // picker.
        if(getsUB_category.contains(",")) {
            String[] subcategory_name = getsUB_category.split(",");
            ArrayList alsubname=new ArrayList<>();
            for (int i = 0; i < subcategory_name.length; i++) {
                alsubname.add(subcategory_name[i].toString());
                System.out.println("TaraSubName:-"+subcategory_name[i].toString());
            }
            for(int i=0;i<alsubname.size();i++) {
                String name=dbFR.getSubCategoryName(alsubname.get(i).toString());
                al_subcategory.add(name);
                System.out.println("TaraSubname;-"+name);
            }
        } else {
            String name=dbFR.getSubCategoryName(getsUB_category);
            al_subcategory.add(name);
        }

        System.out.println("SubcategorySize:-"+al_subcategory.size());
    }

    /**
     * Same as getSubCategoryName but for product codes. It fills al_product, which the subcategory
     * picker later rebuilds with the subcategory filter applied.
     */
    private void getProductsName(String product) {
        al_product=new ArrayList<>();
        al_product.add("Select");
        if(product==null) {
            return;
        }
        if(product.contains(",")){
            String[] prod_name = product.split(",");
            ArrayList alprodname =new ArrayList<>();
            for (int i = 0; i <prod_name.length; i++) {
                alprodname.add(prod_name[i].toString());
                System.out.println("TaraProdName:-"+prod_name[i].toString());
            }
            for(int i=0;i<alprodname.size();i++) {
                String name=dbFR.getProductName(alprodname.get(i).toString());
                al_product.add(name);
                System.out.println("TaraProdname;-"+name);
            }
        } else {
            String name=dbFR.getProductName(product);
            al_product.add(name);
        }
    }

    /**
     * Keeps the camera output URI if the system destroys this screen while the camera app is in
     * front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", outPutfileUri);
    }

    /**
     * Restores the camera output URI so a pending CAPTURE_IMAGE result can still read the file,
     * and asks the user to tap again.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        outPutfileUri=savedInstanceState.getParcelable("picUri");
        System.out.println("TaraRestoreUri:-"+outPutfileUri);
        Toast.makeText(this,"Please click again ",Toast.LENGTH_SHORT).show();
    }
}
