/*
 * Runs the dashboard for a user who does both recce and fabrication work: it downloads server data
 * into local tables, shows counts, and uploads finished jobs. On creation, a host-name lookup
 * decides the path. If the lookup succeeds, eleven Retrofit loaders clear and refill the local
 * tables through DatabaseHelper. If it fails, the header and counts come from cached rows. Tapping
 * the count area walks the locally finished jobs. Jobs with a server id go through SubmitJobs,
 * detail sends, certificate and image pushes, and a one-second loop that tries submitFinalCase.
 * Local "M" jobs first get a server job master and then follow the parallel overloads keyed by
 * their local id. The database helper, the preferences editor, the submitSent list and the
 * txt_sync badge are the state these steps share.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.DownloadFormsList;
import com.dalbenor.fms_native.activity.LoginActivity;
import com.dalbenor.fms_native.activity.ProfileActivity;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.fabricator.ClientsActivityF;
import com.dalbenor.fms_native.activity.recce.ClientsActivityMerge;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.ClientDetail;
import com.dalbenor.fms_native.model.ClientModel;
import com.dalbenor.fms_native.model.DashBoardDetails;
import com.dalbenor.fms_native.model.DashBoardValue;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMapping;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobMasterModel;
import com.dalbenor.fms_native.model.JobSubmittedModel;
import com.dalbenor.fms_native.model.JobsModel;
import com.dalbenor.fms_native.model.ProCatDetail;
import com.dalbenor.fms_native.model.ProSubCatDetail;
import com.dalbenor.fms_native.model.Pro_cat_model;
import com.dalbenor.fms_native.model.ProductDetail;
import com.dalbenor.fms_native.model.ProductDetails;
import com.dalbenor.fms_native.model.ProductF_Model;
import com.dalbenor.fms_native.model.Product_model;
import com.dalbenor.fms_native.model.ProfileDetails;
import com.dalbenor.fms_native.model.ProfileModel;
import com.dalbenor.fms_native.model.RecceImagesDetails;
import com.dalbenor.fms_native.model.SubCatModel;
import com.dalbenor.fms_native.model.SuccessMessage;
import com.dalbenor.fms_native.network.APIClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as its own drawer-item listener and click listener, so onNavigationItemSelected and
 * onClick receive the drawer and card events wired in onCreate. It also owns the download, cache
 * and upload flow for the signed-in user.
 */
public class DashBoardActivityFR extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * txt_sync is the badge holding the count of locally finished jobs. Its text is also read as a
     * gate by the four-argument submitFinalCase, so a badge reading "0" stops final submits from
     * that path.
     */
    TextView txt_name, txt_email, txt_sync;
    /**
     * Five dashboard cards. Each one opens another screen from onClick and then finishes this
     * activity.
     */
    CardView cardView_rec, cardView_newrec, cardView_sub, cardView_revisit, cardView_fab;
    /**
     * One editor, created in onCreate, is reused by onClick and the logout branch. Values are
     * written with commit, so they are stored before the next screen starts.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * role_code is read and logged but steers no branch here. user_code keys the per-user requests
     * and local queries, and it defaults to an empty string when no login stored it.
     */
    String role_code, user_code;
    /**
     * Count labels are filled either from the server reply in getDashBoardValues or from the
     * cached row in getoffDashBoardValues. Their current text is also what gets written back to
     * the cache.
     */
    TextView rec_count, sub_count, new_rec_count, fab_count, rec_revisit_count;
    /**
     * Local database helper shared by the loaders, the click handlers and the upload chain. Its
     * rows, not in-memory lists, carry state between these steps.
     */
    DatabaseHelper dbFR;
    /**
     * Replaced by the user list from each successful profile reply. The header ends up showing its
     * last entry.
     */
    List<ProfileDetails> profileDetails;
    /**
     * Replaced by the count list from a successful dashboard reply before its entries are matched
     * to labels.
     */
    List<DashBoardDetails> dashBoardDetails;
    /**
     * Tapping this area starts the upload of finished jobs through onClick.
     */
    RelativeLayout rel_count;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /** Jobs whose final submit has been sent: the one-second loops send a job once. */
    List<String> submitSent = new ArrayList<>();

    /**
     * Setup order matters: the database helper and the user code must exist before the loaders
     * run, because the loaders use dbFR and user_code as soon as they are called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_fr);
        // With this policy, the DNS probe below can run on the main thread. Without it, the
        // platform throws NetworkOnMainThreadException for it. The policy applies to the whole
        // main thread from this point on, not only to this screen.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Created before the network loaders because several of them clear their table
        // synchronously, before enqueueing their request.
        dbFR = new DatabaseHelper(this);

        // Default shared preferences. onClick and the logout branch write keys such as cd_source,
        // job_master_id and loginstat into this same store.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        // Empty when no user code was stored. The empty string is then sent to the server and used
        // in local queries as it is.
        user_code = sharedPreferences.getString("usercode", "");
        role_code = sharedPreferences.getString("role_code", "");

        // Prints both codes to standard output, which on Android ends up in the system log.
        System.out.println("MiraUserCode:-" + user_code + "---" + role_code);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toggle links the toolbar's navigation button to the drawer. syncState sets the icon
        // to match whether the drawer starts open or closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header view 0 holds the name and e-mail fields, so those two are looked up in the
        // header. The badge and the cards are found in the activity layout.
        View v = navigationView.getHeaderView(0);

        txt_name = v.findViewById(R.id.name);
        txt_sync = findViewById(R.id.file_cnt);
        txt_email = v.findViewById(R.id.email);
        cardView_rec = findViewById(R.id.cardView_rec);
        cardView_newrec = findViewById(R.id.cardView_new_rec);
        cardView_revisit = findViewById(R.id.cardView_rec_re);
        cardView_sub = findViewById(R.id.cardView_sub);
        cardView_fab = findViewById(R.id.cardView_fab);
        new_rec_count = findViewById(R.id.new_rec_count);
        fab_count = findViewById(R.id.fab_count);
        rec_count = findViewById(R.id.rec_count);
        rec_revisit_count = findViewById(R.id.new_rec_revisit_count);
        sub_count = findViewById(R.id.sub_count);
        rel_count = findViewById(R.id.rel_count);
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        // All six click targets share this activity as listener, and onClick tells them apart by
        // view id.
        cardView_rec.setOnClickListener(this);
        cardView_newrec.setOnClickListener(this);
        cardView_revisit.setOnClickListener(this);
        cardView_sub.setOnClickListener(this);
        cardView_fab.setOnClickListener(this);
        rel_count.setOnClickListener(this);

        // Pull-to-refresh reruns the same eleven loaders as onCreate but skips the reachability
        // probe. With no network, each request therefore ends in its own onFailure instead of the
        // offline fill.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProfile(txt_name, txt_email);
                getDashBoardValues();
                getClients(user_code);
                getFClients(user_code);
                getRecceRevisitClients(user_code);
                getSubmittedJobsF(user_code);
                getCategory();
                getSubCategory();
                getSubmittedJobs(user_code);
                getProductMaster();
                getJobs(user_code);
                // Called right after the requests are enqueued, so the refresh spinner stops
                // before any reply arrives. Each loader's own progress dialog is what stays up
                // while data loads.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // The lookup result is ignored, because resolving the name only serves as a connectivity
        // check. A resolved name sends all eleven loaders; a failed lookup switches to the cached
        // profile and counts.
        try {
            InetAddress.getByName("www.google.com");
            getProfile(txt_name, txt_email);
            getDashBoardValues();
            getClients(user_code);
            getFClients(user_code);
            getRecceRevisitClients(user_code);
            getSubmittedJobsF(user_code);
            getCategory();
            getSubCategory();
            getSubmittedJobs(user_code);
            getProductMaster();
            getJobs(user_code);
        } catch (UnknownHostException exception) {
            Toast.makeText(getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
            getoffProfile(user_code, txt_name, txt_email);
            getoffDashBoardValues(user_code);

        }

        // getDoneData is queried up to three times for the same value. Example: three finished
        // jobs give the badge "3", while zero or a negative count gives "0", which also closes the
        // four-argument final-submit gate.
        if (dbFR.getDoneData(user_code) > 0) {
            System.out.println("MiraCount;-" + dbFR.getDoneData(user_code));
            txt_sync.setText(String.valueOf(dbFR.getDoneData(user_code)));
        } else {
            System.out.println("MiraCount1;-" + dbFR.getDoneData(user_code));
            txt_sync.setText("0");
        }
    }

    /**
     * Fetches the user's submitted fabrication jobs. A non-empty list replaces the cached
     * submitted masters and details; an empty list or a failed call leaves the old rows. Each
     * master then triggers its own detail request, whose rows arrive later.
     */
    private void getSubmittedJobsF(String user_code) {
        // One dialog per call. It is dismissed as soon as the master list answers, before the
        // per-master detail requests complete.
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getSubmittedJobs = APIClient.getInstance().getSubmittedF(user_code);
        getSubmittedJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(@NonNull Call<JobMasterModel> call, @NonNull Response<JobMasterModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    // The assert states that a successful reply has a body. When assertions are
                    // disabled it checks nothing at run time.
                    assert jobMasterModel != null;
                    // The server reports success as the string "1". Any other value skips the
                    // cache update without a message.
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        ArrayList<JobMaster> al = new ArrayList<>();
                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        // The delete runs only when the new list has rows, so an empty reply does
                        // not wipe the cache.
                        if (jobMasters.size() > 0) {
                            // Masters and details are cleared together before re-inserting, so
                            // details of jobs no longer in the reply do not outlive their masters.
                            dbFR.deleteSubmittedJobMasterF(user_code);
                            dbFR.deletSubmittedJobDetailsF(user_code);
                            for (int i = 0; i < jobMasters.size(); i++) {
                                String jobMasterId = jobMasters.get(i).getID();
                                String jobId = jobMasters.get(i).getJOBID();
                                String distributer = jobMasters.get(i).getDISTRIBUTERNAME();
                                String store = jobMasters.get(i).getSTORE();
                                String storeNo = jobMasters.get(i).getSTORE_NO();
                                String clientCode = jobMasters.get(i).getcLIENT_CODE();
                                String product = jobMasters.get(i).getpRODUCT_CODE();
                                String prodCategory = jobMasters.get(i).getpRODUCT_CATEGORY();
                                String subCategory = jobMasters.get(i).getsUB_CATEGORY();
                                String Latitude = jobMasters.get(i).getlATITIUDE();
                                String Longitude = jobMasters.get(i).getlONGITUDE();
                                String address = jobMasters.get(i).getJOBADDR();
                                String CATEGORY_SEG = jobMasters.get(i).getCATEGORYSEG();
                                String OWN_CONTACT = jobMasters.get(i).getOWNERCONTACT();
                                String TOWN = jobMasters.get(i).getTOWN();
                                String CREATED_DATE = jobMasters.get(i).getCREATED_DATE();
                                System.out.println("MiraSubmittedJob:-"+jobMasterId+jobId+distributer);
                                al.add(new JobMaster(jobMasterId, jobId, distributer,
                                        store, storeNo, address, CATEGORY_SEG, OWN_CONTACT, TOWN, Latitude, Longitude, product,
                                        prodCategory, subCategory, clientCode, "", ""));
                                // Stores the master with its creation date under this user. The
                                // argument order follows the helper's parameter list, not the
                                // JobMaster constructor order used just above.
                                dbFR.insertSubmittedJobMasterF(jobMasterId, jobId, user_code, clientCode, prodCategory, subCategory, product,
                                        distributer, store, storeNo, address, CATEGORY_SEG, TOWN, Latitude, Longitude, OWN_CONTACT, CREATED_DATE);
                                // A separate request per master fetches its product detail rows.
                                // These requests run in parallel and may finish in any order.
                                Call<ProductF_Model> getSubJobDetails = APIClient.getInstance().getSubJobDetailsF(jobMasterId);
                                getSubJobDetails.enqueue(new Callback<ProductF_Model>() {
                                    @Override
                                    public void onResponse(@NonNull Call<ProductF_Model> call, @NonNull Response<ProductF_Model> response) {
                                        // Non-success replies and failures of this detail request
                                        // are dropped, leaving that master without cached details
                                        // until the next load.
                                        if (response.isSuccessful()) {
                                            ProductF_Model productF_model = response.body();
                                            assert productF_model != null;
                                            if (productF_model.getSuccess().equalsIgnoreCase("1")) {
                                                List<ProductDetails> productDetails = productF_model.getProductDetails();
                                                if (productDetails.size() > 0) {
                                                    // This loop's i is a new variable inside the
                                                    // callback. It walks the detail rows of one master
                                                    // and inserts each with its image and certificate
                                                    // names.
                                                    for (int i = 0; i < productDetails.size(); i++) {
                                                        String ID = productDetails.get(i).getID();
                                                        String JOB_ID = productDetails.get(i).getJOBID();
                                                        String JOB_SUB_ID = productDetails.get(i).getJOBSUBID();
                                                        String PROD_CATEGORY = productDetails.get(i).getPRODCATEGORY();
                                                        String PROD_SUBCATEGORY = productDetails.get(i).getPRODSUBCATEGORY();
                                                        String PRODUCT = productDetails.get(i).getPRODUCT();
                                                        String WIDTH = productDetails.get(i).getWIDTH();
                                                        String HEIGHT = productDetails.get(i).getHEIGHT();
                                                        String MEASURE_TYPE = productDetails.get(i).getMEASURETYPE();
                                                        String MEASURE_TYPE1 = productDetails.get(i).getMEASURETYPE1();
                                                        String LATITUDE = productDetails.get(i).getLATITUDE();
                                                        String LONGITUDE = productDetails.get(i).getLONGITUDE();
                                                        String FABRIC_QTY = productDetails.get(i).getFABRICQTY();
                                                        String FABRIC_CERT = productDetails.get(i).getFABRICCERT();
                                                        String RECCE_CERT = productDetails.get(i).getrECCE_CERT();
                                                        String DESIGN_IMAGE = productDetails.get(i).getDESIGN_IMAGE();
                                                        String FABRIC_REMARK = productDetails.get(i).getFABRICREMARK();
                                                        String IMG_PATH = productDetails.get(i).getIMGPATH();
                                                        String CATEGORY_NAME = productDetails.get(i).getCATEGORYNAME();
                                                        String SUBCATEGORY_NAME = productDetails.get(i).getSUBCATEGORYNAME();
                                                        String CLIENT_CODE = productDetails.get(i).getCLIENTCODE();
                                                        String PRODUCT_NAME = productDetails.get(i).getPRODUCTNAME();
                                                        String CLIENT_NAME = productDetails.get(i).getCLIENTNAME();
                                                        String JOB_ADDR = productDetails.get(i).getJOBADDR();
                                                        String STORE = productDetails.get(i).getSTORE();
                                                        String FABRIC_IMAGE = productDetails.get(i).getFABRICIMAGE();
                                                        System.out.println("MiraProductDetails:-"+ID+"--"+JOB_SUB_ID);
                                                        dbFR.insertSubmittedJobDetailsF(ID, JOB_ID, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY,
                                                                PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, LATITUDE,
                                                                LONGITUDE, FABRIC_QTY, FABRIC_CERT, RECCE_CERT, DESIGN_IMAGE,
                                                                FABRIC_REMARK, IMG_PATH, CATEGORY_NAME, SUBCATEGORY_NAME,
                                                                CLIENT_CODE, PRODUCT_NAME, CLIENT_NAME, JOB_ADDR, STORE,FABRIC_IMAGE);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // A failed detail request affects only its own master; the
                                    // other masters' requests go on.
                                    @Override
                                    public void onFailure(@NonNull Call<ProductF_Model> call, @NonNull Throwable t) {

                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobMasterModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the user's job-to-client mapping. The table is cleared before the request is sent, so
     * after a failed request it stays empty until a later load succeeds.
     */
    private void getJobs(String user_code) {
        dbFR.deleteJobs();
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobsModel> getProducts = APIClient.getInstance().getJobs(user_code);
        getProducts.enqueue(new Callback<JobsModel>() {
            @Override
            public void onResponse(@NonNull Call<JobsModel> call, @NonNull Response<JobsModel> response) {
                // Each reply branch and onFailure dismiss the dialog, so it closes whatever the
                // server returns.
                if (response.isSuccessful()) {
                    JobsModel jobsModel = response.body();
                    assert jobsModel != null;
                    if (jobsModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMapping> jobMappinga = jobsModel.getJobMapping();
                        if (jobMappinga.size() > 0) {
                            // Each mapping row is inserted as received, with no existence check.
                            for (int i = 0; i < jobMappinga.size(); i++) {
                                String JOB_ID = jobMappinga.get(i).getjOBID();
                                String USER_NAME = jobMappinga.get(i).getuSERNAME();
                                String CLIENT_CODE = jobMappinga.get(i).getcLIENTCODE();
                                String CLIENT_NAME = jobMappinga.get(i).getcIENTNAME();
                                System.out.println("MiraJobs:-" + JOB_ID + "--" + USER_NAME + "--" + CLIENT_CODE + "--" + CLIENT_NAME);
                                dbFR.insertJobs(JOB_ID, USER_NAME, CLIENT_CODE, CLIENT_NAME);
                            }
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobsModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });


    }

    /**
     * Product master load: clear the local table, then insert each product from a successful reply
     * with its tax rates and active flag.
     */
    private void getProductMaster() {
        // Runs synchronously before enqueueing. Between this call and the reply, and after a
        // failed reply, the product table is empty.
        dbFR.deleteProductMaster();
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<Product_model> getProducts = APIClient.getInstance().getProductMaster();
        getProducts.enqueue(new Callback<Product_model>() {
            @Override
            public void onResponse(@NonNull Call<Product_model> call, @NonNull Response<Product_model> response) {
                if (response.isSuccessful()) {
                    Product_model product_model = response.body();
                    assert product_model != null;
                    if (product_model.getSuccess().equalsIgnoreCase("1")) {
                        List<ProductDetail> productDetails = product_model.getProductDetails();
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

                                // Tax values, flags and dates are stored as the strings the server
                                // sent, with no parsing here.
                                dbFR.insertProductMaster(PRODUCT_ID, SUBCATEGORY_ID, CATEGORY_ID, PRODUCT_NAME, HSN_CODE, CGST, SGST, IGST,
                                        ACTIVE_FLAG, CREATED_BY, CREATED_DATE);
                            }
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Product_model> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sub-category load in the same clear-then-refill order as products: deleteSubCategory first,
     * then one insert per row of a successful reply.
     */
    private void getSubCategory() {
        dbFR.deleteSubCategory();
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<SubCatModel> getSubCat = APIClient.getInstance().getSub_cat();
        getSubCat.enqueue(new Callback<SubCatModel>() {
            @Override
            public void onResponse(@NonNull Call<SubCatModel> call, @NonNull Response<SubCatModel> response) {
                if (response.isSuccessful()) {
                    SubCatModel subCatModel = response.body();
                    assert subCatModel != null;
                    if (subCatModel.getSuccess().equalsIgnoreCase("1")) {
                        List<ProSubCatDetail> proSubCatDetails = subCatModel.getProSubCatDetails();
                        if (proSubCatDetails.size() > 0) {
                            for (int i = 0; i < proSubCatDetails.size(); i++) {
                                String SUBCATEGORY_ID = proSubCatDetails.get(i).getSUBCATEGORYID();
                                String CATEGORY_ID = proSubCatDetails.get(i).getCATEGORYID();
                                String SUBCATEGORY_NAME = proSubCatDetails.get(i).getSUBCATEGORYNAME();
                                String CREATED_BY = proSubCatDetails.get(i).getCREATEDBY();
                                String CREATED_DATE = proSubCatDetails.get(i).getCREATEDDATE();

                                // Each sub-category keeps its parent CATEGORY_ID exactly as sent.
                                dbFR.insertSubCategory(SUBCATEGORY_ID, CATEGORY_ID, SUBCATEGORY_NAME, CREATED_BY, CREATED_DATE);
                            }
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubCatModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The category table follows the same clear-then-refill rule.
     */
    private void getCategory() {
        dbFR.deleteProductCategory();
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        // The category request carries no user code, unlike the client and job loaders.
        Call<Pro_cat_model> getProCat = APIClient.getInstance().getPro_Cat();
        getProCat.enqueue(new Callback<Pro_cat_model>() {
            @Override
            public void onResponse(@NonNull Call<Pro_cat_model> call, @NonNull Response<Pro_cat_model> response) {
                if (response.isSuccessful()) {
                    Pro_cat_model pro_cat_model = response.body();
                    assert pro_cat_model != null;
                    if (pro_cat_model.getSuccess().equalsIgnoreCase("1")) {
                        List<ProCatDetail> proCatDetailList = pro_cat_model.getProCatDetails();
                        if (proCatDetailList.size() > 0) {
                            for (int i = 0; i < proCatDetailList.size(); i++) {
                                String CATEGORY_ID = proCatDetailList.get(i).getCATEGORYID();
                                String CATEGORY_NAME = proCatDetailList.get(i).getCATEGORYNAME();
                                String CREATED_BY = proCatDetailList.get(i).getCREATEDBY();
                                String CREATED_DATE = proCatDetailList.get(i).getCREATEDDATE();

                                dbFR.insertCategory(CATEGORY_ID, CATEGORY_NAME, CREATED_BY, CREATED_DATE);
                            }
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Pro_cat_model> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the recce clients. The delete runs synchronously at call time, and every caller calls
     * this before getRecceRevisitClients, so the "Revisit" rows that method later adds to the same
     * client table arrive after the clear.
     */
    private void getClients(String user_code) {
        dbFR.deleteClients();
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        // For each client in the reply another job request follows. A reply with N clients
        // therefore starts N more requests and N more progress dialogs.
        Call<ClientModel> getClients = APIClient.getInstance().getClients(user_code);
        getClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(@NonNull Call<ClientModel> call, @NonNull Response<ClientModel> response) {
                if (response.isSuccessful()) {
                    ClientModel clientModel = response.body();
                    assert clientModel != null;
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        List<ClientDetail> clientDetails = clientModel.getClientDetails();
                        if (clientDetails.size() > 0) {
                            for (int i = 0; i < clientDetails.size(); i++) {
                                String CLIENTCODE = clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME = clientDetails.get(i).getCLIENTNAME();
                                // The count of pending recce jobs is stored as sent, together with
                                // the label "Recce" that separates these rows from the "Revisit"
                                // rows in the same table.
                                String NORECCE = clientDetails.get(i).getNORECCE();
                                dbFR.insertClients(user_code, CLIENTCODE, CLIENTNAME, NORECCE, "Recce");
                                // Calls the two-argument getJobs overload, which fetches this
                                // client's recce jobs. The one-argument getJobs is the separate
                                // job-mapping load.
                                getJobs(user_code, CLIENTCODE);
                            }
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ClientModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fabrication counterpart of getClients: its own client table, rows labelled "Fabric", and a
     * getJobsF call per client.
     */
    private void getFClients(String user_code) {
        dbFR.deleteClientsF();
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<ClientModel> getClients = APIClient.getInstance().getClients_F(user_code);
        getClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(@NonNull Call<ClientModel> call, @NonNull Response<ClientModel> response) {
                if (response.isSuccessful()) {
                    ClientModel clientModel = response.body();
                    assert clientModel != null;
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        List<ClientDetail> clientDetails = clientModel.getClientDetails();
                        if (clientDetails.size() > 0) {
                            for (int i = 0; i < clientDetails.size(); i++) {
                                String CLIENTCODE = clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME = clientDetails.get(i).getCLIENTNAME();
                                // The fabrication client reply reuses the NORECCE field for its
                                // job count.
                                String NOFABRIC = clientDetails.get(i).getNORECCE();
                                dbFR.insertClientsF(user_code, CLIENTCODE, CLIENTNAME, NOFABRIC, "Fabric");
                                getJobsF(user_code, CLIENTCODE);
                            }
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ClientModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches a client's fabrication jobs. A job whose ID is already stored locally is left
     * untouched, so local edits survive reloads. Only new IDs are inserted and have their product
     * details fetched and design images downloaded.
     */
    private void getJobsF(String user_code, String clientcode) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();

        Call<JobMasterModel> getFabricJobs = APIClient.getInstance().getFabricJobs(user_code, clientcode);
        getFabricJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(@NonNull Call<JobMasterModel> call, @NonNull Response<JobMasterModel> response) {
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    assert jobMasterModel != null;
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        if (jobMasters.size() > 0) {
                            for (int i = 0; i < jobMasters.size(); i++) {
                                String ID = jobMasters.get(i).getID();
                                String JOB_ID = jobMasters.get(i).getJOBID();
                                String DISTRIBUTER_NAME = jobMasters.get(i).getDISTRIBUTERNAME();
                                String STORE = jobMasters.get(i).getSTORE();
                                String STORE_NO = jobMasters.get(i).getSTORE_NO();
                                String CLIENT_CODE = jobMasters.get(i).getcLIENT_CODE();
                                String PRODUCT = jobMasters.get(i).getpRODUCT_CODE();
                                String PRODUCT_CATEGORY = jobMasters.get(i).getpRODUCT_CATEGORY();
                                String PRODUCT_SUB_CATEGORY = jobMasters.get(i).getsUB_CATEGORY();
                                String JOB_ADDR = jobMasters.get(i).getJOBADDR();
                                String CATEGORY_SEG = jobMasters.get(i).getCATEGORYSEG();
                                String OWNER_CONTACT = jobMasters.get(i).getOWNERCONTACT();
                                String TOWN = jobMasters.get(i).getTOWN();
                                String LATITUDE = jobMasters.get(i).getlATITIUDE();
                                String LONGITUDE = jobMasters.get(i).getlONGITUDE();
                                System.out.println("MiraJobMaster:-" + ID + "-" + JOB_ID + "-" + DISTRIBUTER_NAME + "-" + STORE + "-" + CLIENT_CODE + "-" + PRODUCT + "-" + PRODUCT_CATEGORY + "-" + PRODUCT_SUB_CATEGORY + "-" + PRODUCT + "-" + DISTRIBUTER_NAME + "-" + STORE + "-" + JOB_ADDR + "-" + CATEGORY_SEG + "-" + TOWN + "-" + OWNER_CONTACT);
                                // existsJobIdF is queried twice per job: once for the log line and
                                // once for the test.
                                System.out.println("MiraExist:-"+dbFR.existsJobIdF(ID));
                                // Example: a reply with jobs 10 and 11, where 10 is already
                                // stored, inserts only 11 and requests details for 11 alone.
                                if (dbFR.existsJobIdF(ID) == 0){
                                    System.out.println("MiraExist2:-"+ID);
                                    // New fabrication jobs start with two empty trailing fields
                                    // and the label "Fabric".
                                    dbFR.insertJobMasterF(ID, JOB_ID, user_code, CLIENT_CODE, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, PRODUCT,
                                            DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG, TOWN, LATITUDE, LONGITUDE, OWNER_CONTACT,
                                            "", "", "Fabric");

                                    // Details come from getProductsDetails keyed by the job's ID.
                                    // This inner callback also dismisses the outer dialog when it
                                    // succeeds.
                                    Call<ProductF_Model> getProductDetails = APIClient.getInstance().getProductsDetails(ID);
                                    getProductDetails.enqueue(new Callback<ProductF_Model>() {
                                        @Override
                                        public void onResponse(@NonNull Call<ProductF_Model> call, @NonNull Response<ProductF_Model> response) {
                                            if (response.isSuccessful()) {
                                                ProductF_Model productF_model = response.body();
                                                assert productF_model != null;
                                                if (productF_model.getSuccess().equalsIgnoreCase("1")) {
                                                    List<ProductDetails> productDetails = productF_model.getProductDetails();
                                                    if (productDetails.size() > 0) {
                                                        for (int i = 0; i < productDetails.size(); i++) {
                                                            // These locals shadow the outer job's ID, JOB_ID and
                                                            // other names, so inside this loop they describe the
                                                            // detail row, not the job.
                                                            String ID = productDetails.get(i).getID();
                                                            String JOB_ID = productDetails.get(i).getJOBID();
                                                            String JOB_SUB_ID = productDetails.get(i).getJOBSUBID();
                                                            String PROD_CATEGORY = productDetails.get(i).getPRODCATEGORY();
                                                            String PROD_SUBCATEGORY = productDetails.get(i).getPRODSUBCATEGORY();
                                                            String PRODUCT = productDetails.get(i).getPRODUCT();
                                                            String WIDTH = productDetails.get(i).getWIDTH();
                                                            String HEIGHT = productDetails.get(i).getHEIGHT();
                                                            String MEASURE_TYPE = productDetails.get(i).getMEASURETYPE();
                                                            String MEASURE_TYPE1 = productDetails.get(i).getMEASURETYPE1();
                                                            String LATITUDE = productDetails.get(i).getLATITUDE();
                                                            String LONGITUDE = productDetails.get(i).getLONGITUDE();
                                                            String FABRIC_QTY = productDetails.get(i).getFABRICQTY();
                                                            String FABRIC_CERT = productDetails.get(i).getFABRICCERT();
                                                            String RECCE_CERT = productDetails.get(i).getrECCE_CERT();
                                                            String DESIGN_IMAGE = productDetails.get(i).getDESIGN_IMAGE();
                                                            String FABRIC_REMARK = productDetails.get(i).getFABRICREMARK();
                                                            String IMG_PATH = productDetails.get(i).getIMGPATH();
                                                            String CATEGORY_NAME = productDetails.get(i).getCATEGORYNAME();
                                                            String SUBCATEGORY_NAME = productDetails.get(i).getSUBCATEGORYNAME();
                                                            String CLIENT_CODE = productDetails.get(i).getCLIENTCODE();
                                                            String PRODUCT_NAME = productDetails.get(i).getPRODUCTNAME();
                                                            String CLIENT_NAME = productDetails.get(i).getCLIENTNAME();
                                                            String JOB_ADDR = productDetails.get(i).getJOBADDR();
                                                            String STORE = productDetails.get(i).getSTORE();
                                                            String FABRIC_IMAGE = productDetails.get(i).getFABRICIMAGE();

                                                            System.out.println("MiraProductDetails:-" + ID + "--" + JOB_ID + "---" + DESIGN_IMAGE);
                                                            // The detail row is stored before its design image
                                                            // download starts, so the row exists even when the
                                                            // download later fails.
                                                            dbFR.insertProductDetails(ID, JOB_ID, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT,
                                                                    MEASURE_TYPE, MEASURE_TYPE1, LATITUDE, LONGITUDE, FABRIC_QTY, FABRIC_CERT, RECCE_CERT,
                                                                    DESIGN_IMAGE, FABRIC_REMARK, IMG_PATH, CATEGORY_NAME, SUBCATEGORY_NAME, CLIENT_CODE,
                                                                    PRODUCT_NAME, CLIENT_NAME, JOB_ADDR, STORE,FABRIC_IMAGE);
                                                            // Each detail row triggers its own blocking design
                                                            // image download on its own thread. JOB_SUB_ID
                                                            // names the local folder.
                                                            new Thread(new Runnable() {
                                                                public void run() {
                                                                    savedesignimage(DESIGN_IMAGE, JOB_SUB_ID);
                                                                }
                                                            }).start();
                                                        }
                                                        // Dismissing the shared outer dialog again has no
                                                        // effect when it is already closed.
                                                        progressDialog.dismiss();
                                                    } else {
                                                        progressDialog.dismiss();
                                                    }
                                                } else {
                                                    progressDialog.dismiss();
                                                }
                                            }
                                        }

                                        // A failed detail request is ignored. The job master stays
                                        // inserted, and because later loads skip IDs that already
                                        // exist, this method does not request its details again.
                                        @Override
                                        public void onFailure(@NonNull Call<ProductF_Model> call, @NonNull Throwable t) {

                                        }
                                    });


                                }
                                // The dialog is dismissed after the first job in the loop, long
                                // before the detail requests answer.
                                progressDialog.dismiss();
                            }
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobMasterModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads revisit clients with no progress dialog and no table clear. Rows go into the recce
     * client table with the label "Revisit", and failures pass silently.
     */
    private void getRecceRevisitClients(String user_code) {
        Call<ClientModel> getRecceRevisitClients = APIClient.getInstance().getRecceRevisitClient(user_code);
        getRecceRevisitClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(@NonNull Call<ClientModel> call, @NonNull Response<ClientModel> response) {
                if (response.isSuccessful()) {
                    ClientModel clientModel = response.body();
                    assert clientModel != null;
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        List<ClientDetail> clientDetails = clientModel.getClientDetails();
                        if (clientDetails.size() > 0) {
                            for (int i = 0; i < clientDetails.size(); i++) {
                                String CLIENTCODE = clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME = clientDetails.get(i).getCLIENTNAME();
                                String NORECCE = clientDetails.get(i).getNORECCE();
                                dbFR.insertClients(user_code, CLIENTCODE, CLIENTNAME, NORECCE, "Revisit");
                                // Starts one revisit-job request per client.
                                getRevisitJobs(user_code, CLIENTCODE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ClientModel> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Fetches a client's revisit jobs and inserts those whose ID is not stored yet. Existing rows
     * are not updated here, unlike in the recce-job loader.
     */
    private void getRevisitJobs(String user_code, String clientcode) {

        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs = APIClient.getInstance().getReceeRevisitJobs(user_code, clientcode);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(@NonNull Call<JobMasterModel> call, @NonNull Response<JobMasterModel> response) {
                // Dismissed first, before the body is parsed, so the dialog closes on every reply
                // whether or not rows are stored.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    assert jobMasterModel != null;
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        if (jobMasters.size() > 0) {
                            for (int i = 0; i < jobMasters.size(); i++) {
                                String ID = jobMasters.get(i).getID();
                                String JOB_ID = jobMasters.get(i).getJOBID();
                                String DISTRIBUTER_NAME = jobMasters.get(i).getDISTRIBUTERNAME();
                                String STORE = jobMasters.get(i).getSTORE();
                                String STORENO = jobMasters.get(i).getSTORE_NO();
                                String JOB_ADDR = jobMasters.get(i).getJOBADDR();
                                String LATITUDE = jobMasters.get(i).getlATITIUDE();
                                String LONGITUDE = jobMasters.get(i).getlONGITUDE();
                                // The client code comes from the argument, not the reply, so each
                                // job is filed under the client it was requested for.
                                String CLIENT_CODE = clientcode;
                                String CATEGORY_SEG = jobMasters.get(i).getCATEGORYSEG();
                                String OWN_CONTACT = jobMasters.get(i).getOWNERCONTACT();

                                System.out.println("MiraJobMaster:-" + ID + "-" + JOB_ID + "-" + DISTRIBUTER_NAME + "-" + STORE + "-" + CLIENT_CODE + "--" + DISTRIBUTER_NAME + "-" + STORE + "-" + JOB_ADDR + "-" + CATEGORY_SEG + "--" + OWN_CONTACT);
                                System.out.println("MiraExist:-"+dbFR.existsJobId(ID));
                                if (dbFR.existsJobId(ID) == 0){
                                    System.out.println("MiraExist2:-"+ID);
                                    // Revisit rows are stored with empty category, sub-category,
                                    // product and town fields, and the label "Revisit".
                                    dbFR.insertJobMaster(ID, JOB_ID, user_code, CLIENT_CODE, "", "", "", DISTRIBUTER_NAME, STORE, STORENO, JOB_ADDR, CATEGORY_SEG,
                                            "", LATITUDE, LONGITUDE, OWN_CONTACT, "", "", "Revisit");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobMasterModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Recce-job overload of getJobs. It inserts jobs with unknown IDs and refreshes the fields of
     * known ones, so server changes reach jobs already stored locally.
     */
    private void getJobs(String user_code, String clientcode) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs = APIClient.getInstance().getRecceJobs(user_code, clientcode);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(@NonNull Call<JobMasterModel> call, @NonNull Response<JobMasterModel> response) {
                // Dismissed as soon as any reply arrives, before parsing.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    assert jobMasterModel != null;
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        if (jobMasters.size() > 0) {
                            for (int i = 0; i < jobMasters.size(); i++) {
                                String ID = jobMasters.get(i).getID();
                                String JOB_ID = jobMasters.get(i).getJOBID();
                                String DISTRIBUTER_NAME = jobMasters.get(i).getDISTRIBUTERNAME();
                                String STORE = jobMasters.get(i).getSTORE();
                                String STORENO = jobMasters.get(i).getSTORE_NO();
                                String CLIENT_CODE = jobMasters.get(i).getcLIENT_CODE();
                                String PRODUCT = jobMasters.get(i).getpRODUCT_CODE();
                                String PRODUCT_CATEGORY = jobMasters.get(i).getpRODUCT_CATEGORY();
                                String PRODUCT_SUB_CATEGORY = jobMasters.get(i).getsUB_CATEGORY();
                                String JOB_ADDR = jobMasters.get(i).getJOBADDR();
                                String CATEGORY_SEG = jobMasters.get(i).getCATEGORYSEG();
                                String OWN_CONTACT = jobMasters.get(i).getOWNERCONTACT();
                                String TOWN = jobMasters.get(i).getTOWN();
                                String LATITUDE = jobMasters.get(i).getlATITIUDE();
                                String LONGITUDE = jobMasters.get(i).getlONGITUDE();
                                System.out.println("MiraJobMaster:-" + ID + "-" + JOB_ID + "-" + DISTRIBUTER_NAME + "-" + STORE + "-" + CLIENT_CODE + "-" + PRODUCT + "-" + PRODUCT_CATEGORY + "-" + PRODUCT_SUB_CATEGORY + "-" + PRODUCT + "-" + DISTRIBUTER_NAME + "-" + STORE + "-" + JOB_ADDR + "-" + CATEGORY_SEG + "-" + TOWN + "-" + OWN_CONTACT);
                                System.out.println("MiraExist:-"+dbFR.existsJobId(ID));
                                if (dbFR.existsJobId(ID) == 0){
                                    System.out.println("MiraExist2:-"+ID);
                                    // New recce jobs get the label "Recce" and two empty trailing
                                    // fields.
                                    dbFR.insertJobMaster(ID, JOB_ID, user_code, CLIENT_CODE, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, PRODUCT,
                                            DISTRIBUTER_NAME, STORE, STORENO, JOB_ADDR, CATEGORY_SEG, TOWN, LATITUDE, LONGITUDE,
                                            OWN_CONTACT, "", "", "Recce");
                                }else {
                                    // The update passes product, sub-category and then category,
                                    // the reverse of the insert above. Edits here must match the
                                    // helper's parameter order.
                                    dbFR.updateReccceJobMaster(ID,JOB_ID,CLIENT_CODE,PRODUCT,PRODUCT_SUB_CATEGORY,PRODUCT_CATEGORY,DISTRIBUTER_NAME,STORE,STORENO,JOB_ADDR,CATEGORY_SEG,OWN_CONTACT,TOWN);
                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobMasterModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Offline header fill from the cached profile. An empty cache leaves the layout's default
     * text, and with several rows the last one is shown.
     */
    private void getoffProfile(String user_code, TextView txt_name, TextView txt_email) {
        List<ProfileDetails> profileDetails = dbFR.getoffProfile(user_code);
        if (profileDetails.size() > 0) {
            for (int i = 0; i < profileDetails.size(); i++) {
                txt_name.setText(profileDetails.get(i).getFIRSTNAME() + " " + profileDetails.get(i).getLASTNAME());
                txt_email.setText(profileDetails.get(i).getEMAILID());
            }
        }
    }

    /**
     * Offline counts come from the cached row. With several rows, the last one wins.
     */
    private void getoffDashBoardValues(String usercode) {
        List<DashBoardDetails> dashBoardDetails1 = dbFR.getoffDashBoardValues(usercode);
        System.out.println("Mira0:-" + dashBoardDetails1.size());
        // With zero cached rows the five labels keep their layout text.
        if (dashBoardDetails1.size() > 0) {
            for (int i = 0; i < dashBoardDetails1.size(); i++) {
                rec_count.setText(dashBoardDetails1.get(i).getNOOFRECCE());
                rec_revisit_count.setText(dashBoardDetails1.get(i).getnOOFREVISIT());
                new_rec_count.setText(dashBoardDetails1.get(i).getnOOFNEWRECCE());
                sub_count.setText(dashBoardDetails1.get(i).getnOOFSUBMITTED());
                fab_count.setText(dashBoardDetails1.get(i).getnOOFFABRIC());

            }
        }
    }

    /**
     * Online count load. The cached counts row is deleted first. The reply's entries are then
     * matched by STATUS_NAME to labels, and finally the five label texts are saved back as the new
     * cached row.
     */
    private void getDashBoardValues() {
        dbFR.deleteDashBoardCount();
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        // Uses the recce-fabricator count endpoint with the user code from the field.
        Call<DashBoardValue> getDashBoardValues = APIClient.getInstance().getDashBoardCount_FR(user_code);
        getDashBoardValues.enqueue(new Callback<DashBoardValue>() {
            @Override
            public void onResponse(@NonNull Call<DashBoardValue> call, @NonNull Response<DashBoardValue> response) {
                if (response.isSuccessful()) {
                    DashBoardValue dashBoardValue = response.body();
                    assert dashBoardValue != null;
                    if (dashBoardValue.getSuccess().equalsIgnoreCase("1")) {

                        dashBoardDetails = dashBoardValue.getCOUNT();

                        if (dashBoardDetails.size() > 0) {
                            for (int i = 0; i < dashBoardDetails.size(); i++) {
                                // Matching ignores case, and every branch reads the count from the
                                // NOOFRECCE field whatever the status. Status names that match no
                                // branch are skipped.
                                if (dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("RECCE")) {
                                    rec_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Mira1:-" + dashBoardDetails.get(i).getNOOFRECCE());
                                } else if (dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("NEW RECCE")) {
                                    new_rec_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Mira1:-" + dashBoardDetails.get(i).getNOOFRECCE());
                                } else if (dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("RECCE_REVISIT")) {
                                    rec_revisit_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Mira1:-" + dashBoardDetails.get(i).getNOOFRECCE());
                                } else if (dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("SUBMITTED")) {
                                    sub_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Mira1:-" + dashBoardDetails.get(i).getNOOFRECCE());
                                } else if (dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("FABRIC")) {
                                    fab_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Mira1:-" + dashBoardDetails.get(i).getNOOFRECCE());
                                }
                            }
                        }
                        // The saved values are the current label texts, not the reply. Example: a
                        // reply with RECCE 5 and FABRIC 2 sets those two labels, the other three
                        // keep their previous text, and all five are written in the order recce,
                        // new recce, revisit, fabric, submitted.
                        if (dbFR.columnExistsDashCount(user_code) > 0) {
                            dbFR.updateDashValues(user_code, rec_count.getText().toString(), new_rec_count.getText().toString(), rec_revisit_count.getText().toString(),
                                    fab_count.getText().toString(), sub_count.getText().toString());
                        } else {
                            dbFR.insertDashValues(user_code, rec_count.getText().toString(), new_rec_count.getText().toString(), rec_revisit_count.getText().toString(),
                                    fab_count.getText().toString(), sub_count.getText().toString());
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DashBoardValue> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Back first closes an open drawer; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Each menu choice starts its screen and finishes this one. The drawer close at the end runs
     * for every choice.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Choosing the dashboard starts a fresh instance of this activity, which reruns onCreate
        // and its loads, and then finishes the current one.
        if (id == R.id.nav_dahsboard) {
            Intent i = new Intent(this, DashBoardActivityFR.class);
            startActivity(i);
            killActivity();

        } else if (id == R.id.nav_download_forms) {
            Intent i = new Intent(this, DownloadFormsList.class);
            startActivity(i);
            killActivity();
        } else if (id == R.id.nav_profile) {
            Intent i = new Intent(this, ProfileActivity.class);
            startActivity(i);
            killActivity();
        } else if (id == R.id.nav_logout) {
            // Logout stores "no" under loginstat through the editor made in onCreate. Reassigning
            // sharedPreferences just below does not change which editor writes the value.
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            editor.putString("loginstat", "no");
            editor.commit();
            killActivity();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Finishes this activity; it is called after each navigation so that Back does not return to
     * this screen.
     */
    private void killActivity() {
        finish();
    }

    /**
     * Online profile load. The cached profile is cleared first. Each user row in a successful
     * reply sets the header and is written back by update when columnExistsProfile finds a row for
     * this user, or by insert otherwise.
     */
    private void getProfile(final TextView txt_name, final TextView txt_email) {
        dbFR.deleteProfile();
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        // Uses the user_code field, not a parameter.
        Call<ProfileModel> getProfile = APIClient.getInstance().profile(user_code);
        getProfile.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                if (response.isSuccessful()) {
                    ProfileModel profileModel = response.body();
                    assert profileModel != null;
                    if (profileModel.getSuccess().equalsIgnoreCase("1")) {
                        profileDetails = profileModel.getUser();
                        if (profileDetails.size() > 0) {
                            for (int i = 0; i < profileDetails.size(); i++) {
                                txt_name.setText(profileDetails.get(i).getFIRSTNAME() + " " + profileDetails.get(i).getLASTNAME());
                                txt_email.setText(profileDetails.get(i).getEMAILID());
                                if (dbFR.columnExistsProfile(user_code) > 0) {
                                    dbFR.updateProfile(user_code, profileDetails.get(i).getFIRSTNAME(), profileDetails.get(i)
                                            .getLASTNAME(), profileDetails.get(i).getGENDER(), profileDetails.get(i).getDOB(),
                                            profileDetails.get(i).getEMAILID(), profileDetails.get(i).getMOBILENO());
                                } else {
                                    dbFR.insertProfileInfo(user_code, profileDetails.get(i).getFIRSTNAME(), profileDetails.get(i).getLASTNAME(),
                                            profileDetails.get(i).getGENDER(), profileDetails.get(i).getDOB(), profileDetails.get(i).getEMAILID(),
                                            profileDetails.get(i).getMOBILENO());
                                }
                            }
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }

                } else {
                    progressDialog.dismiss();
                }
            }

            // Among the loaders, only this one tells the user about a failed call, with a centered
            // toast.
            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast toast = Toast.makeText(DashBoardActivityFR.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Recce counterpart of getSubmittedJobsF. A non-empty reply replaces the user's cached
     * submitted masters and details, and each master's details come from
     * insertSubmittedJobDetails.
     */
    private void getSubmittedJobs(final String user_code) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getSubmittedJobs = APIClient.getInstance().getSubmittedJobs(user_code);
        getSubmittedJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(@NonNull Call<JobMasterModel> call, @NonNull Response<JobMasterModel> response) {
                // Dismissed before parsing, so it does not wait for the detail requests.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    assert jobMasterModel != null;
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        ArrayList<JobMaster> al = new ArrayList<>();
                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        if (jobMasters.size() > 0) {
                            dbFR.deleteSubmittedJobMaster(user_code);
                            dbFR.deletSubmittedJobDetails(user_code);
                            for (int i = 0; i < jobMasters.size(); i++) {
                                String jobMasterId = jobMasters.get(i).getID();
                                String jobId = jobMasters.get(i).getJOBID();
                                String distributer = jobMasters.get(i).getDISTRIBUTERNAME();
                                String store = jobMasters.get(i).getSTORE();
                                String storeNo = jobMasters.get(i).getSTORE_NO();
                                String clientCode = jobMasters.get(i).getcLIENT_CODE();
                                String product = jobMasters.get(i).getpRODUCT_CODE();
                                String prodCategory = jobMasters.get(i).getpRODUCT_CATEGORY();
                                String subCategory = jobMasters.get(i).getsUB_CATEGORY();
                                String Latitude = jobMasters.get(i).getlATITIUDE();
                                String Longitude = jobMasters.get(i).getlONGITUDE();
                                String address = jobMasters.get(i).getJOBADDR();
                                String CATEGORY_SEG = jobMasters.get(i).getCATEGORYSEG();
                                String OWN_CONTACT = jobMasters.get(i).getOWNERCONTACT();
                                String TOWN = jobMasters.get(i).getTOWN();
                                String CREATED_DATE = jobMasters.get(i).getCREATED_DATE();
                                System.out.println("MiraStoreno;-" + storeNo);
                                al.add(new JobMaster(jobMasterId, jobId, distributer,
                                        store, storeNo, address, CATEGORY_SEG, OWN_CONTACT, TOWN, Latitude, Longitude, product,
                                        prodCategory, subCategory, clientCode, "", ""));
                                dbFR.insertSubmittedJobMaster(jobMasterId, jobId, user_code, clientCode, prodCategory, subCategory, product,
                                        distributer, store, storeNo, address, CATEGORY_SEG, TOWN, Latitude, Longitude, OWN_CONTACT, CREATED_DATE);
                                // This master's detail rows are fetched by a separate request and
                                // stored later.
                                insertSubmittedJobDetails(jobMasterId);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobMasterModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Stores the submitted detail rows of one job. Here user_code is the activity field. Failures
     * and non-success replies are ignored.
     */
    private void insertSubmittedJobDetails(String id) {
        final Call<JobSubmittedModel> getSubJobDetails = APIClient.getInstance().getSubJobDetails(id);
        getSubJobDetails.enqueue(new Callback<JobSubmittedModel>() {
            @Override
            public void onResponse(@NonNull Call<JobSubmittedModel> call, @NonNull Response<JobSubmittedModel> response) {
                if (response.isSuccessful()) {
                    JobSubmittedModel jobSubmittedModel = response.body();
                    assert jobSubmittedModel != null;
                    if (jobSubmittedModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobDetails> jobDetails = jobSubmittedModel.getJobDetails();
                        if (jobDetails.size() > 0) {
                            System.out.println("MiraSize" + jobDetails.size());
                            for (int i = 0; i < jobDetails.size(); i++) {
                                String JOB_SUB_ID = jobDetails.get(i).getJOB_SUB_ID();
                                String PRODUCT_CATEGORY = jobDetails.get(i).getPROD_CATEGORY();
                                String SUB_CATEGORY = jobDetails.get(i).getPROD_SUBCATEGORY();
                                String PRODUCT = jobDetails.get(i).getPRODUCT();
                                String WIDTH = jobDetails.get(i).getWIDTH();
                                String HEIGHT = jobDetails.get(i).getHEIGHT();
                                String MEASURE_TYPE = jobDetails.get(i).getMEASURE_TYPE();
                                String MEASURE_TYPE1 = jobDetails.get(i).getMEASURE_TYPE1();
                                String NO_QTY = jobDetails.get(i).getNO_QTY();
                                String RECCE_CERT = jobDetails.get(i).getRECCE_CERT();
                                String STATUS = jobDetails.get(i).getSTATUS();
                                String REMARKS = jobDetails.get(i).getREMARKS();
                                String LATITUDE = jobDetails.get(i).getLATITUDE();
                                String LONGITUDE = jobDetails.get(i).getLONGITUDE();
                                String IMG_PATH = jobDetails.get(i).getIMG_PATH();

                                // Rows are keyed by user and JOB_SUB_ID; the master id passed in
                                // is used only for the request.
                                dbFR.insertSubmittedJobDetails(user_code, JOB_SUB_ID, PRODUCT_CATEGORY, SUB_CATEGORY,
                                        PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS,
                                        REMARKS, LATITUDE, LONGITUDE, IMG_PATH);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobSubmittedModel> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Card taps write a source key, start the next screen and finish this one. The count area
     * instead starts the upload.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardView_rec:
                Intent i = new Intent(this, ClientsActivityMerge.class);
                // cd_source is set to "Recce" here; the revisit and fabric cards write "Revisit"
                // and "Fabric" to the same key.
                editor.putString("cd_source", "Recce");
                editor.commit();
                startActivity(i);
                killActivity();
                break;
            // A new recce gets a local id of "M" plus the next number before its screen opens.
            // Example: a stored last id of "0" gives "M1", and "7" gives "M8".
            case R.id.cardView_new_rec:
                Intent i1 = new Intent(this, NewRecceActivity.class);
                String job_master_id;
                if (dbFR.getLast_newReccId().equalsIgnoreCase("0")) {
                    job_master_id = "M1";
                } else {
                    // The helper's value must be a plain decimal integer here, otherwise parseInt
                    // throws NumberFormatException.
                    int id = Integer.parseInt(dbFR.getLast_newReccId().toString());
                    id++;
                    job_master_id = "M" + String.valueOf(id);
                }
                System.out.println("MiraJobMasterId:-" + job_master_id);
                // The row is written now, with every field empty except the id, the user and the
                // label "New Recce". loadDataTask later recognises it by the "M" prefix.
                dbFR.insertJobMaster(job_master_id, "", user_code, "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "New Recce");
                // Also records the form id against this user.
                dbFR.insertFormId(user_code, job_master_id);

                System.out.println("MiraNewRecce:-" + dbFR.getLast_newReccId());
                // source, source_1 and job_master_id are committed before startActivity, so the
                // new screen can read them.
                editor.putString("source", "new_Recce");
                editor.putString("source_1", "new");
                editor.putString("job_master_id", job_master_id);
                editor.commit();
                startActivity(i1);
                killActivity();
                break;
            // The revisit card opens its own screen after writing "Revisit" to cd_source.
            case R.id.cardView_rec_re:
                Intent revisit = new Intent(this, RecceRevisitActivity.class);
                editor.putString("cd_source", "Revisit");
                editor.commit();
                startActivity(revisit);
                killActivity();
                break;
            case R.id.cardView_fab:
                Intent fab = new Intent(this, ClientsActivityF.class);
                editor.putString("cd_source", "Fabric");
                editor.commit();
                startActivity(fab);
                killActivity();
                break;
            // The submitted card writes no preference.
            case R.id.cardView_sub:
                Intent sub_i = new Intent(this, SubmittedJobActivityFR.class);
                startActivity(sub_i);
                killActivity();
                break;
            // The upload of finished jobs needs a resolvable host. Any exception from the probe,
            // or one thrown synchronously while starting the upload, shows the toast.
            case R.id.rel_count:
                try {
                    InetAddress.getByName("www.google.com");
                    // Calls the method loadDataTask, not the LoadDataTask class.
                    loadDataTask();

                } catch (Exception exception) {
                    Toast toast = Toast.makeText(DashBoardActivityFR.this, "Internet not working!!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    /**
     * Downloads the first listed certificate image for a job into Uploads/job_sub_id/Certificate
     * and saves it as JPEG at quality 50. Folder checks and folder creation come first; an empty
     * img_path creates the folders and stops there.
     */
    private void saveRecceImage(String img_path, String job_sub_id) {
        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_sub_id);
        File job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_sub_id + "/Certificate");

        final String appDirectoryName = "/FMS/Uploads/" + job_sub_id + "/Certificate";
        final File imageRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appDirectoryName);

        // Rejects a job_sub_id that leads outside Uploads. Example: "../x" resolves to
        // FMS/x/Certificate, whose canonical path does not start with the Uploads path plus a
        // separator, so the method returns before creating anything.
        if (!isInsideFolder(images, job_detail_id)) {
            return;
        }

        // mkdir creates one level at a time, so the levels are made outermost to innermost. Each
        // later check fills in a level that is still missing.
        if (!images.exists()) {
            images.mkdir();
            job_id.mkdir();
            job_detail_id.mkdir();
        }
        if (!job_id.exists()) {
            job_id.mkdir();
        }
        if (!job_detail_id.exists()) {
            job_detail_id.mkdir();
        }
        if (!TextUtils.isEmpty(img_path)) {
            String fileName;
            // With a comma-separated list, only the first name is fetched. Example: "a.jpg,b.jpg"
            // gives "a.jpg".
            if (img_path.contains(",")) {
                String[] str_img = img_path.split(",");
                fileName = str_img[0].toString();
            } else {
                fileName = img_path;
            }
            File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_sub_id + "/Certificate");
            URL url = null;
            Bitmap image = null;
            try {
                // The remote path mirrors the local layout: job_sub_id, then Certificate, then the
                // file name.
                url = new URL("https://files.example/app/uploads/" + job_sub_id + "/Certificate/" + fileName);
                image = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (IOException e) {
                System.out.println(e);
            }
            // The file name is first checked here. A name whose path steps leave the folder fails
            // the second check, and nothing is written.
            File dest = new File(folder, fileName);
            // the download may have failed, in which case there is nothing to save
            if (image != null && isInsideFolder(folder, dest)) {
                try {
                    FileOutputStream out = new FileOutputStream(dest);
                    image.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Design-image variant of saveRecceImage, run on the worker threads that getJobsF starts. It
     * uses the same folder checks, folder creation and first-name rule, with the Design subfolder.
     */
    private void savedesignimage(String img_path, String job_sub_id) {
        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_sub_id);
        File job_detail_id = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_sub_id + "/Design");

        final String appDirectoryName = "/FMS/Uploads/" + job_sub_id + "/Design";
        final File imageRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appDirectoryName);

        if (!isInsideFolder(images, job_detail_id)) {
            return;
        }

        if (!images.exists()) {
            images.mkdir();
            job_id.mkdir();
            job_detail_id.mkdir();
        }
        if (!job_id.exists()) {
            job_id.mkdir();
        }
        if (!job_detail_id.exists()) {
            job_detail_id.mkdir();
        }
        if (!TextUtils.isEmpty(img_path)) {
            String fileName;
            if (img_path.contains(",")) {
                String[] str_img = img_path.split(",");
                fileName = str_img[0].toString();
            } else {
                fileName = img_path;
            }
            File folder = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_sub_id + "/Design");
            URL url = null;
            Bitmap image = null;
            try {
                // Unlike the certificate download, the remote path has no Design segment:
                // job_sub_id followed by the file name.
                url = new URL("https://files.example/app/uploads/" + job_sub_id + "/" + fileName);
                // This blocking network read runs on the calling thread, which the sync starts for
                // it off the main thread. If the read throws IOException, image stays null and
                // nothing is written.
                image = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (IOException e) {
                System.out.println(e);
            }
            File dest = new File(folder, fileName);
            // the download may have failed, in which case there is nothing to save
            if (image != null && isInsideFolder(folder, dest)) {
                try {
                    FileOutputStream out = new FileOutputStream(dest);
                    // PNG is lossless, so the quality argument of 0 does not lower the saved
                    // image's quality.
                    image.compress(Bitmap.CompressFormat.PNG, 0, out);
                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Containment test on canonical paths, which resolve ".", ".." and symbolic links. The
     * appended separator means a sibling such as Uploads2 does not count as inside Uploads, and
     * the base folder does not count as inside itself.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // When either path cannot be resolved the answer is no, so callers skip the download
            // or the write.
            return false;
        }
    }

    /**
     * Runs on the main thread when the count area is tapped. Each finished job is routed by its
     * id: "M" ids need a server job master first, and the others go straight to SubmitJobs.
     */
    private void loadDataTask() {
        List<JobMaster> getDoneJobs = dbFR.getDonejobs(user_code);
        System.out.println("Submit 1:-" + getDoneJobs.size());
        if (getDoneJobs.size() > 0) {
            System.out.println("Submit 2:-");
            for (int i = 0; i < getDoneJobs.size(); i++) {
                System.out.println("Submit 3:-");
                System.out.println("Mira111:-" + user_code + "--" + getDoneJobs.get(i).getID() + "--" + getDoneJobs.get(i).getJOBADDR());
                // locally created new recce jobs ("M" ids) first need a job master on the server
                if (getDoneJobs.get(i).getID().startsWith("M")) {
                    // The "M" branch calls toString on latitude, longitude, address, contact,
                    // store and job id, so those fields must be non-null in the local row.
                    insertJobMaster(getDoneJobs.get(i).getID(), getDoneJobs.get(i).getlATITIUDE().toString(),
                            getDoneJobs.get(i).getlONGITUDE().toString(), getDoneJobs.get(i).getJOBADDR().toString(),
                            getDoneJobs.get(i).getOWNERCONTACT().toString(), getDoneJobs.get(i).getSTORE().toString(),
                            getDoneJobs.get(i).getJOBID().toString());
                } else {
                    // The stored job address is carried through to the final submit request.
                    SubmitJobs(user_code, getDoneJobs.get(i).getID(), getDoneJobs.get(i).getJOBADDR());
                }
            }
        }
    }

    /**
     * AsyncTask form of the upload loop. doInBackground walks the finished jobs and calls
     * SubmitJobs for each, with no "M" branch. The dialog goes up in onPreExecute and down in
     * onPostExecute, and because the requests inside are only enqueued, onPostExecute can run
     * before their replies arrive.
     */
    private class LoadDataTask extends AsyncTask<String, String, String> {
        /**
         * Shown on the main thread before the background step and dismissed after it.
         */
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {

            List<JobMaster> getDoneJobs = dbFR.getDonejobs(user_code);
            System.out.println("Submit 1:-" + getDoneJobs.size());
            if (getDoneJobs.size() > 0) {
                System.out.println("Submit 2:-");
                for (int i = 0; i < getDoneJobs.size(); i++) {
                    System.out.println("Submit 3:-");
                    System.out.println("Mira111:-" + user_code + "--" + getDoneJobs.get(i).getID() + "--" + getDoneJobs.get(i).getJOBADDR());
                    SubmitJobs(user_code, getDoneJobs.get(i).getID(), getDoneJobs.get(i).getJOBADDR());

                }
            }
            // The result is unused; null is passed to onPostExecute.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(DashBoardActivityFR.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
        }

        /**
         * Adds nothing beyond the superclass.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Sends each local detail row of job id. Latitude and longitude come from the helper by
     * JOB_SUB_ID, with null turned into an empty string. With no local rows nothing is sent and no
     * final submit is scheduled for this job.
     */
    public void SubmitJobs(String user_code, String id, String job_add) {
        System.out.println("Submit 4:-");
        System.out.println("MiraSubmitdATA1:-" + user_code + "--" + id + "--" + job_add);
        // Rows are selected by user and job id.
        List<JobDetails> jobDetails = dbFR.getJobDetails(user_code, id);
        if (jobDetails.size() > 0) {
            System.out.println("Submit 5:-");
            for (int i = 0; i < jobDetails.size(); i++) {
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
                // The coordinates come from separate lookups, not from the detail row.
                String LATITUDE = dbFR.getLatitude(user_code, JOB_SUB_ID);
                String LONGITUDE = dbFR.getLongitude(user_code, JOB_SUB_ID);
                System.out.println("MiraLatLong:-" + LATITUDE + LONGITUDE);
                if (LATITUDE == null) {
                    LATITUDE = "";
                }
                if (LONGITUDE == null) {
                    LONGITUDE = "";
                }
                System.out.println("Submit 6:-");
                // One call per row, and each successful row starts its own final-submit loop.
                submitRecceJobDetails(ID, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY,
                        PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS,
                        LATITUDE, LONGITUDE, user_code, job_add);

            }
        }
    }

    /**
     * Sends one detail row. On a "1" reply it pushes the certificate, then for each local image of
     * the row uploads the file and records it against the server id of the new row. Finally it
     * starts the polling loop that tries the final submit.
     */
    private void submitRecceJobDetails(final String ID, final String JOB_SUB_ID, final String PRODUCT_CATEGORY,
                                       final String PRODUCT_SUBCATEGORY, final String PRODUCT_NAME, final String WIDTH,
                                       final String HEIGHT, final String MEASURE_TYPE, final String MEASURE_TYPE1,
                                       final String NO_QTY, final String RECCE_CERT, final String STATUS,
                                       final String REMARKS, final String LATITUDE, final String LONGITUDE,
                                       final String USER_CODE, final String JOBADDRS) {
        System.out.println("Submit 7:-");

        // This dialog is dismissed on any HTTP response or on failure. The one-second
        // loop started below dismisses it again on every tick.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading data...");
        // Shown on the main thread. Retrofit on Android delivers the callback on the main thread
        // too, where the dialog is dismissed.
        progressDialog.show();
        System.out.println("MiraSubmit7:-" + ID + "--" + JOB_SUB_ID + "--" + PRODUCT_CATEGORY + "--" + PRODUCT_SUBCATEGORY + "--" + PRODUCT_NAME + "--" + WIDTH + "--" + HEIGHT + "--" + MEASURE_TYPE + "--" + MEASURE_TYPE1 + "--" + NO_QTY + "--" + RECCE_CERT + "--" + STATUS + "--" + REMARKS + "--" + LATITUDE + "--" + LONGITUDE + "--" + USER_CODE + "--" + JOBADDRS);
        // The local row ID is not part of this request; it is used after the reply to find the
        // certificate and the images.
        Call<SuccessMessage> insertJobDetails = APIClient.getInstance().insertJobDetails(JOB_SUB_ID, PRODUCT_CATEGORY, PRODUCT_SUBCATEGORY, PRODUCT_NAME, WIDTH,
                HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, USER_CODE);
        insertJobDetails.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(@NonNull Call<SuccessMessage> call, @NonNull Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("Submit 8:-");
                    SuccessMessage successMessage = response.body();
                    assert successMessage != null;
                    // A reply other than "1", or an error status, starts no uploads and no loop,
                    // so the job stays finished locally and is sent again on the next tap.
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("Submit 9:-");
                        System.out.println("MiraSub1");
                        // The server's id for the inserted detail row; submitRecceImages links
                        // images to it.
                        final String latest_id = successMessage.getINSERTED_ID().toString();

                        // Called before the image uploads; when accepted, its reply marks the
                        // certificate row.
                        uploadRecceCert(JOB_SUB_ID, ID, RECCE_CERT);
                        System.out.println("Mira:--" + JOB_SUB_ID + "--" + ID);
                        // Local image rows for this job and detail row.
                        final List<RecceImagesDetails> recceImagesDetailsList = dbFR.getRecceImages(user_code, JOB_SUB_ID, ID);

                        if (recceImagesDetailsList.size() > 0) {
                            System.out.println("Submit 23:-");
                            System.out.println("MiraSub7");

                            for (int i = 0; i < recceImagesDetailsList.size(); i++) {
                                System.out.println("Submit 24:-");

                                final String img_path = recceImagesDetailsList.get(i).getIMG_PATH();
                                final String id = recceImagesDetailsList.get(i).getJOB_DETAILS_ID();
                                System.out.println("MiraImagepath=" + img_path);
                                // The file upload and the record insert are two independent
                                // requests, and their replies can arrive in either order.
                                uploadNormalImages(JOB_SUB_ID, id, img_path);

                                submitRecceImages(latest_id, JOB_SUB_ID, img_path);

                            }
                        }
                            // A row without images polls too, until its certificate push marks it.
                            // The runnable posts itself again every 1000 ms until this activity
                            // is destroyed or the job is marked Uploaded, so submitFinalCase is
                            // retried once a second on the main looper. The checks inside submitFinalCase are the only
                            // thing that decides whether a tick sends the final submit. After one successful submit, those
                            // checks must turn false, or the same job is submitted again on the
                            // next tick. Each tick also dismisses the already dismissed dialog,
                            // which has no effect.
                            Handler handler = new Handler(Looper.getMainLooper());
                            Runnable r = new Runnable() {
                                public void run() {
                                    submitFinalCase(JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);
                                    progressDialog.dismiss();
                                    // Each successful detail row starts its own loop. A job with
                                    // three rows therefore runs three loops, each calling
                                    // submitFinalCase once a second with the same JOB_SUB_ID.
                                    if (!isDestroyed() && !dbFR.getFormStatus(JOB_SUB_ID).equalsIgnoreCase("Uploaded")) handler.postDelayed(this, 1000);
                                }
                            };

                            // The first tick comes one second after this reply, and later ticks
                            // follow at one-second intervals.
                            handler.postDelayed(r, 1000);

                    }

                }
            }

            // On failure no loop starts. The row keeps its local state, and the job is sent again
            // on the next tap.
            @Override
            public void onFailure(@NonNull Call<SuccessMessage> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DashBoardActivityFR.this, "Something went wrong - I!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the certificate from the JOB_SUB_ID/Certificate folder and sends it through imagePush
     * as "cert". A named certificate whose file is missing is not sent.
     */
    private void uploadRecceCert(final String JOB_SUB_ID, String id, String RECCE_CERT) {

        System.out.println("Submit 10:-");
        // Stays null if the file cannot be opened; the handling of that case follows.
        FileInputStream in = null;
        try {
            System.out.println("Submit 11:-");
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + JOB_SUB_ID + "/Certificate/" + RECCE_CERT);
        } catch (FileNotFoundException e) {
            System.out.println("Submit 12:-");
            System.out.println("Exception file not found:-" + e);
            if (!TextUtils.isEmpty(RECCE_CERT)) {
                Toast.makeText(DashBoardActivityFR.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A job without a certificate (RECCE_CERT empty, e.g. an unsuccessful visit) gets here
        // with in null. BufferedInputStream.available() then throws IOException, so the array
        // stays empty and decodeByteArray receives zero bytes, which yields a null bitmap. The
        // upload is still sent with whatever getCompressBitmap returns for that bitmap, and its
        // reply marks the row.
        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] bMapArray = new byte[0];
        try {
            System.out.println("Submit 13:-");
            // available() reports the bytes readable without blocking; for an opened local file
            // that is its remaining length, which sizes the array.
            bMapArray = new byte[buf.available()];
        } catch (IOException e) {
            System.out.println("Submit 14:-");
            System.out.println("Exception INPUT OUTPUT:-" + e);
        }
        try {
            System.out.println("Submit 15:-");
            buf.read(bMapArray);
        } catch (IOException e) {
            System.out.println("Submit 16:-");
            System.out.println("Exception INPUT OUTPUT1:-" + e);
            e.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT2:-" + e);
        }
        // decodeByteArray returns null when the bytes are not a decodable image, including an
        // empty array.
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        // Sent with the certificate name and the source "cert", which selects the certificate mark
        // in imagePush.
        imagePush(JOB_SUB_ID, id, RECCE_CERT, str_image, "cert");


    }

    /**
     * Uploads one encoded image. On a "1" reply the local row is marked Uploaded: by job and
     * detail id for "images", or by job and file name for "cert". Other replies change nothing and
     * only dismiss the dialog.
     */
    private void imagePush(String job_sub_id, String id, String name, String str_image, String source) {
        System.out.println("Submit 17:-");
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading data...");
        progressDialog.show();
        // The id argument is not sent. The server gets the job id, file name, encoded image and
        // source.
        Call<SuccessMessage> recce_img = APIClient.getInstance().uploadReeceImage(job_sub_id, name, str_image, source);
        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(@NonNull Call<SuccessMessage> call, @NonNull Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("Submit 18:-");
                    SuccessMessage successMessage = response.body();
                    assert successMessage != null;
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                        System.out.println("Submit 19:-");
                        if (source.equalsIgnoreCase("images")) {
                            System.out.println("Submit 20:-");
                            System.out.println("MiraRecceImg:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);
                            dbFR.updatereccimg(job_sub_id, id, "Uploaded");
                        } else if (source.equalsIgnoreCase("cert")) {
                            System.out.println("Submit 21:-");
                            dbFR.updateRecceImg(job_sub_id, name, "Uploaded");
                        }

                        // Shows the server's own message, so the text depends on the reply.
                        Toast.makeText(DashBoardActivityFR.this, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // On failure the row stays unmarked and a toast is shown.
            @Override
            public void onFailure(@NonNull Call<SuccessMessage> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                System.out.println("Submit 22:-");
                Toast.makeText(DashBoardActivityFR.this, "Image not uploaded", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Reads one local image, compresses it through Utilities.getCompressBitmap and pushes it as
     * "images" under the job id, passing ID on for the mark.
     */
    private void uploadNormalImages(final String JOB_SUB_ID, final String ID, final String img_name) {
        System.out.println("Submit 25:-");
        System.out.println("MiraSub7");
        System.out.println("MIRANOT");
        System.out.println("OrgoneMiraNameNot1:-" + JOB_SUB_ID + ID + img_name);
        FileInputStream in = null;
        try {
            System.out.println("Submit 26:-");
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + JOB_SUB_ID + "/" + ID + "/" + img_name);
        } catch (FileNotFoundException e) {
            System.out.println("Submit 27:-");
            System.out.println("Exception file not found:-" + e);
            Toast.makeText(DashBoardActivityFR.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same read sequence as uploadRecceCert; a missing file is not sent. The file lives in a
        // folder named by the detail ID inside the job folder.
        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] bMapArray = new byte[0];
        try {
            System.out.println("Submit 28:-");
            bMapArray = new byte[buf.available()];
        } catch (IOException e) {
            System.out.println("Submit 29:-");
            System.out.println("Exception INPUT OUTPUT:-" + e);
        }
        try {
            System.out.println("Submit 30:-");
            buf.read(bMapArray);
        } catch (IOException e) {
            System.out.println("Submit 31:-");
            System.out.println("Exception INPUT OUTPUT1:-" + e);
            e.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT2:-" + e);
        }
        // Decoding happens before compression, so a file that is not an image gives a null bitmap
        // here.
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(JOB_SUB_ID, ID, img_name, str_image, "images");

    }

    /**
     * Registers an uploaded image name with the server against the detail row id returned earlier.
     * The reply is only logged; no local row changes.
     */
    private void submitRecceImages(String id, final String job_sub_id, String img_path) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading data...");
        progressDialog.show();
        System.out.println("Submit 32:-");
        Call<SuccessMessage> insertRecceImage = APIClient.getInstance().insertRecceImage(job_sub_id, id, img_path);
        insertRecceImage.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    SuccessMessage successMessage = response.body();
                    System.out.println("Submit 33:-");
                    assert successMessage != null;
                    // Success only prints a marker.
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("Submit 34:-");
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DashBoardActivityFR.this, "Something went wrong - III!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Final submit for a job whose id the server already knows, called from the one-second loop.
     * When the gate opens, it sends Recce_submit, marks the job's master, status and detail rows
     * Uploaded, refreshes the badge and reloads the cached tables.
     */
    private void submitFinalCase(final String JOB_SUB_ID, final String LATITUDE, final String LONGITUDE, final String JOB_ADDRS) {
        // The two counts are queried here for the log and again in the test below.
        System.out.println("Submit 35:-" + dbFR.getJobDetailsIdCount(JOB_SUB_ID) + "--" + dbFR.getRecceImagesCount(JOB_SUB_ID));
        // The final submit is sent only when the job detail count and the recce image count for
        // JOB_SUB_ID are both zero and the sync badge text is not "0". The badge is read again on
        // every tick of the one-second loop, so a badge that is set to "0" elsewhere stops further
        // submits from this path; a job already sent is not sent again unless the send failed or
        // was refused.
        if (dbFR.getJobDetailsIdCount(JOB_SUB_ID) == 0 && !submitSent.contains(JOB_SUB_ID) &&
                dbFR.getRecceImagesCount(JOB_SUB_ID) == 0 && !txt_sync.getText().toString().equals("0")) {
            // Added before the request is enqueued, so a tick from another loop in the next second
            // finds the job already in flight.
            submitSent.add(JOB_SUB_ID);
            final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading data...");
            progressDialog.show();

            // The request carries the coordinates and address gathered in SubmitJobs and the fixed
            // action "Recce_submit".
            Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitJobs(user_code, JOB_SUB_ID, LATITUDE, LONGITUDE, JOB_ADDRS, "Recce_submit");
            submit_jobs.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(@NonNull Call<SuccessMessage> call, @NonNull final Response<SuccessMessage> response) {
                    progressDialog.dismiss();
                    // Example: tick 1 sends and adds the job, the reply has success "0" so the job
                    // is removed, and tick 2 finds the gate open and sends again.
                    if (!response.isSuccessful() || !response.body().getSuccess().equalsIgnoreCase("1")) submitSent.remove(JOB_SUB_ID);
                    if (response.isSuccessful()) {
                        System.out.println("Submit 36:-");
                        SuccessMessage successMessage = response.body();
                        assert successMessage != null;
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                            System.out.println("Submit 37:-");
                            // These updates are keyed by JOB_SUB_ID, the same id the loop passes
                            // to getFormStatus when it decides whether to schedule the next tick.
                            dbFR.updateJobMasterStatus(JOB_SUB_ID, "Uploaded");
                            // The status update stores the result of getRecertCount as text,
                            // together with the stored visit status and two "Uploaded" marks.
                            dbFR.updateStatus(JOB_SUB_ID, dbFR.getJobDetails(user_code, JOB_SUB_ID).get(0).getSTATUS(), dbFR.getRecertCount(JOB_SUB_ID).toString(), "Uploaded", "Uploaded");
                            // Detail rows are marked last, after the status row.
                            dbFR.updateJobDetailsStatus(JOB_SUB_ID, "Uploaded");

                            // The badge is recounted from getDoneData after the marks; a count of
                            // zero or less writes "0".
                            if (dbFR.getDoneData(user_code) > 0) {
                                System.out.println("MiraCount;-" + dbFR.getDoneData(user_code));
                                txt_sync.setText(String.valueOf(dbFR.getDoneData(user_code)));
                            } else {
                                System.out.println("MiraCount1;-" + dbFR.getDoneData(user_code));
                                txt_sync.setText("0");
                            }
                            // After a successful submit, the cached tables are reloaded from the
                            // server. This list leaves out getFClients and getSubmittedJobsF
                            // compared with onCreate. Reloading while the
                            // one-second loop keeps running means the gate reads freshly replaced
                            // rows.
                            try {
                                InetAddress.getByName("www.google.com");
                                getProfile(txt_name, txt_email);
                                getDashBoardValues();
                                getClients(user_code);
                                getRecceRevisitClients(user_code);
                                getCategory();
                                getSubCategory();
                                getSubmittedJobs(user_code);
                                getProductMaster();
                                getJobs(user_code);

                            } catch (UnknownHostException exception) {
                                Toast.makeText(getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
                                getoffProfile(user_code, txt_name, txt_email);
                                getoffDashBoardValues(user_code);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    // A failed send frees the job, so the next tick sends it again while the loop
                    // runs.
                    submitSent.remove(JOB_SUB_ID);
                    progressDialog.dismiss();
                    Toast toast = Toast.makeText(DashBoardActivityFR.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }

    /**
     * Creates the server job master for a locally created "M" job. On a "1" reply, the server's
     * new id and the local id go to submitjobsNewRecce. Failures and other replies pass silently
     * and leave the job for the next tap.
     */
    private void insertJobMaster(String job_master, String latitude, String longitude, String address, String mobile_no, String store, String job_id) {
        // The request's argument order differs from this method's: user, store, address, contact,
        // latitude, longitude, job id. The local id is not sent.
        Call<SuccessMessage> insertJobMaster = APIClient.getInstance().insertJobMaster(user_code, store, address, mobile_no, latitude, longitude, job_id);
        insertJobMaster.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(@NonNull Call<SuccessMessage> call, @NonNull Response<SuccessMessage> response) {
                if (response.isSuccessful()) {
                    SuccessMessage successMessage = response.body();
                    assert successMessage != null;
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        String InsertedId = successMessage.getINSERTED_ID();
                        System.out.println("MiraInsertedId:-" + InsertedId);
                        // From here on the server id is the job id in later requests, while the
                        // local id still keys local files and rows.
                        submitjobsNewRecce(user_code, InsertedId, job_master);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SuccessMessage> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Sends each local detail row of a new recce job. id is the local "M" id and inserted_id the
     * server id; each row's own JOB_SUB_ID is used only for the coordinate lookups.
     */
    private void submitjobsNewRecce(String user_code, String inserted_id, String id) {
        List<JobDetails> newRecceJobDetails = dbFR.getNewRecceJobDetails(user_code, id);
        if (newRecceJobDetails.size() > 0) {
            System.out.println("SubmitJob2");
            for (int i = 0; i < newRecceJobDetails.size(); i++) {
                System.out.println("SubmitJob3");
                String ID = newRecceJobDetails.get(i).getID();
                String JOB_SUB_ID = newRecceJobDetails.get(i).getJOB_SUB_ID();
                String PROD_CATEGORY = newRecceJobDetails.get(i).getPROD_CATEGORY();
                String PROD_SUBCATEGORY = newRecceJobDetails.get(i).getPROD_SUBCATEGORY();
                String PRODUCT = newRecceJobDetails.get(i).getPRODUCT();
                String WIDTH = newRecceJobDetails.get(i).getWIDTH();
                String HEIGHT = newRecceJobDetails.get(i).getHEIGHT();
                String MEASURE_TYPE = newRecceJobDetails.get(i).getMEASURE_TYPE();
                String MEASURE_TYPE1 = newRecceJobDetails.get(i).getMEASURE_TYPE1();
                String NO_QTY = newRecceJobDetails.get(i).getNO_QTY();
                String RECCE_CERT = newRecceJobDetails.get(i).getRECCE_CERT();
                String STATUS = newRecceJobDetails.get(i).getSTATUS();
                String REMARKS = newRecceJobDetails.get(i).getREMARKS();
                String JOB_ADDR = newRecceJobDetails.get(i).getJOB_ADDR();
                String LATITUDE = dbFR.getLatitude(user_code, JOB_SUB_ID);
                String LONGITUDE = dbFR.getLongitude(user_code, JOB_SUB_ID);
                System.out.println("MiraLatLong:-" + LATITUDE + LONGITUDE + JOB_ADDR);
                if (LATITUDE == null) {
                    LATITUDE = "";
                }
                if (LONGITUDE == null) {
                    LONGITUDE = "";
                }
                System.out.println("MiraSubmitedJobDetails:-" + JOB_ADDR);

                // Argument mapping: the row ID, the local id as db_id, the server id as
                // JOB_SUB_ID, then the row fields and this row's coordinates and address.
                submitRecceJobDetailsNewRecce(ID, id, inserted_id, PROD_CATEGORY, PROD_SUBCATEGORY,
                        PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT,
                        STATUS, REMARKS, LATITUDE, LONGITUDE, user_code, JOB_ADDR);
            }

        }
    }

    /**
     * Detail send for new recce jobs. A "1" reply pushes the certificate, then, depending on
     * STATUS and the image list, uploads images and starts the final-submit loop keyed by the
     * local id.
     */
    private void submitRecceJobDetailsNewRecce(final String ID, final String db_id, final String JOB_SUB_ID, final String PRODUCT_CATEGORY,
                                               final String PRODUCT_SUBCATEGORY, final String PRODUCT_NAME, final String WIDTH,
                                               final String HEIGHT, final String MEASURE_TYPE, final String MEASURE_TYPE1,
                                               final String NO_QTY, final String RECCE_CERT, final String STATUS,
                                               final String REMARKS, final String LATITUDE, final String LONGITUDE,
                                               final String USER_CODE, final String JOBADDRS) {
        System.out.println("SubmitJob4");
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        // The server id goes in the job position, so the row is sent under the job that
        // insertJobMaster created.
        Call<SuccessMessage> insertJobDetails = APIClient.getInstance().insertJobDetails(JOB_SUB_ID, PRODUCT_CATEGORY, PRODUCT_SUBCATEGORY, PRODUCT_NAME, WIDTH,
                HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, USER_CODE);
        insertJobDetails.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(@NonNull Call<SuccessMessage> call, @NonNull Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob5");
                    SuccessMessage successMessage = response.body();
                    assert successMessage != null;
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("MiraSub1");
                        System.out.println("SubmitJob6");
                        final String latest_id = successMessage.getINSERTED_ID().toString();

                        // The certificate is read from the local db_id folder and pushed under the
                        // server id.
                        uploadRecceCert(db_id, JOB_SUB_ID, ID, RECCE_CERT);
                        System.out.println("Mira:--" + JOB_SUB_ID + "--" + ID);
                        System.out.println("SubmitJob16");
                        // Images are looked up by the local id and the row id.
                        final List<RecceImagesDetails> recceImagesDetailsList = dbFR.getRecceImages(user_code, db_id, ID);

                        // Four cases. "visitdone" with images uploads them and starts the loop,
                        // while "visitdone" without images does neither, so that row schedules no
                        // final submit. Another status with images uploads them and starts the
                        // loop, and another status without images starts the loop alone.
                        if (STATUS.equalsIgnoreCase("visitdone")) {
                            if (recceImagesDetailsList.size() > 0) {
                                System.out.println("SubmitJob17");
                                System.out.println("MiraSub7");
                                for (int i = 0; i < recceImagesDetailsList.size(); i++) {
                                    System.out.println("SubmitJob18");
                                    final String img_path = recceImagesDetailsList.get(i).getIMG_PATH();
                                    final String id = recceImagesDetailsList.get(i).getJOB_DETAILS_ID();
                                    System.out.println("MiraImagepath=" + img_path);
                                    uploadNormalImages(db_id, JOB_SUB_ID, id, img_path);
                                    submitRecceImages(db_id, latest_id, JOB_SUB_ID, img_path);
                                }
                                // This loop stops once getFormStatus for the local id reads
                                // Uploaded or the activity is destroyed. Unlike the server-id
                                // loop, it does not touch the detail dialog.
                                Handler handler = new Handler(Looper.getMainLooper());
                                Runnable r = new Runnable() {
                                    public void run() {
                                        submitFinalCase(db_id, JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);
                                        if (!isDestroyed() && !dbFR.getFormStatus(db_id).equalsIgnoreCase("Uploaded")) handler.postDelayed(this, 1000);
                                    }
                                };
                                handler.postDelayed(r, 1000);

                            }
                        } else if (recceImagesDetailsList.size() > 0) {
                            // The same uploads and loop as the visitdone branch, reached for other
                            // statuses.
                            System.out.println("SubmitJob17");
                            System.out.println("MiraSub7");
                            for (int i = 0; i < recceImagesDetailsList.size(); i++) {
                                System.out.println("SubmitJob18");
                                final String img_path = recceImagesDetailsList.get(i).getIMG_PATH();
                                final String id = recceImagesDetailsList.get(i).getJOB_DETAILS_ID();
                                System.out.println("MiraImagepath=" + img_path);
                                uploadNormalImages(db_id, JOB_SUB_ID, id, img_path);
                                submitRecceImages(db_id, latest_id, JOB_SUB_ID, img_path);
                            }
                            Handler handler = new Handler(Looper.getMainLooper());
                            Runnable r = new Runnable() {
                                public void run() {
                                    submitFinalCase(db_id, JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);
                                    if (!isDestroyed() && !dbFR.getFormStatus(db_id).equalsIgnoreCase("Uploaded")) handler.postDelayed(this, 1000);
                                }
                            };
                            handler.postDelayed(r, 1000);

                        } else {
                            // No images: the loop alone, for rows whose status is not visitdone.
                            Handler handler = new Handler(Looper.getMainLooper());
                            Runnable r = new Runnable() {
                                public void run() {
                                    submitFinalCase(db_id, JOB_SUB_ID, LATITUDE, LONGITUDE, JOBADDRS);
                                    if (!isDestroyed() && !dbFR.getFormStatus(db_id).equalsIgnoreCase("Uploaded")) handler.postDelayed(this, 1000);
                                }
                            };
                            handler.postDelayed(r, 1000);
                        }
                    }

                }
            }

            // Failure shows the same message as the server-id path and starts nothing.
            @Override
            public void onFailure(@NonNull Call<SuccessMessage> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DashBoardActivityFR.this, "Something went wrong - I!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Local-id form of uploadRecceCert. The file comes from Uploads/db_id/Certificate, and db_id
     * is passed on so the mark lands on the local row.
     */
    private void uploadRecceCert(String db_id, final String JOB_SUB_ID, String id, String RECCE_CERT) {

        System.out.println("SubmitJob7");
        FileInputStream in = null;
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + db_id + "/Certificate/" + RECCE_CERT);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-" + e);
            // a job without a certificate still sends its empty one
            if (!TextUtils.isEmpty(RECCE_CERT)) {
                Toast.makeText(DashBoardActivityFR.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // With no certificate name and no file, in is null here, and the rest behaves as in the
        // server-id version.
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
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        // The server id travels as job_sub_id for the request, and db_id for the mark.
        imagePush(db_id, JOB_SUB_ID, id, RECCE_CERT, str_image, "cert");


    }

    /**
     * Six-argument imagePush: the request uses job_sub_id, while the local marks use db_id. Unlike
     * the five-argument form, a reply other than "1" also shows the server message.
     */
    private void imagePush(String db_id, String job_sub_id, String id, String name, String str_image, String source) {

        System.out.println("SubmitJob9:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading Images...");
        progressDialog.show();
        // id is not sent; it is used only in the images mark.
        Call<SuccessMessage> recce_img = APIClient.getInstance().uploadReeceImage(job_sub_id, name, str_image, source);
        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(@NonNull final Call<SuccessMessage> call, @NonNull Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob10");
                    final SuccessMessage successMessage = response.body();
                    System.out.println("MiraSuccessMessage:-" + successMessage.getSuccess());
                    assert successMessage != null;
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob11");

                        if (source.equalsIgnoreCase("images")) {
                            System.out.println("SubmitJob12");
                            System.out.println("MiraRecceImg:-" + job_sub_id + "--" + id + "--" + name + "--" + str_image + "--" + source);
                            dbFR.updatereccimg(db_id, id, "Uploaded");
                        } else if (source.equalsIgnoreCase("cert")) {
                            System.out.println("SubmitJob13");
                            dbFR.updateRecceImg(db_id, name, "Uploaded");
                        }
                        System.out.println("SubmitJob14");
                        // Retrofit on Android already calls back on the main thread, so
                        // runOnUiThread runs the toast at once.
                        DashBoardActivityFR.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("Run4");
                                Toast.makeText(DashBoardActivityFR.this, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        DashBoardActivityFR.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("Run5");
                                Toast.makeText(DashBoardActivityFR.this, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SuccessMessage> call, @NonNull Throwable t) {
                System.out.println("SubmitJob15");
                progressDialog.dismiss();
                DashBoardActivityFR.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DashBoardActivityFR.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });
    }

    /**
     * Local-id form of uploadNormalImages. The file path is built from db_id and the row ID, and
     * the push carries db_id for the mark.
     */
    private void uploadNormalImages(String db_id, final String JOB_SUB_ID, final String ID, final String img_name) {


        System.out.println("SubmitJob19");
        System.out.println("MiraSub7");
        System.out.println("MIRANOT");
        System.out.println("OrgoneMiraNameNot1:-" + JOB_SUB_ID + ID + img_name);
        FileInputStream in = null;
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/" + db_id + "/" + ID + "/" + img_name);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-" + e);
            Toast.makeText(DashBoardActivityFR.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // The image is read from db_id/ID, the local job id plus the detail row id. A missing file
        // is not sent, as in the other readers.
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
        // The same decode-then-compress order as the other readers.
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
        String str_image = Utilities.getCompressBitmap(bMap);
        imagePush(db_id, JOB_SUB_ID, ID, img_name, str_image, "images");
    }

    /**
     * Records an image name against the new detail row id. Success shows a centered "Data
     * Submitted Successfully!!" toast, so several images show several toasts.
     */
    private void submitRecceImages(final String db_id, String id, final String job_sub_id, String img_path) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Uploading data...");
        progressDialog.show();
        System.out.println("SubmitJob20");
        // job_sub_id is the server detail row id from the detail reply, and id is the server job
        // id.
        Call<SuccessMessage> insertRecceImage = APIClient.getInstance().insertRecceImage(job_sub_id, id, img_path);
        System.out.println("SubmitJob21");
        insertRecceImage.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(@NonNull Call<SuccessMessage> call, @NonNull Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    System.out.println("SubmitJob22");
                    SuccessMessage successMessage = response.body();
                    assert successMessage != null;
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                        System.out.println("SubmitJob23");
                        DashBoardActivityFR.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(DashBoardActivityFR.this, "Data Submitted Successfully!!", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        });
                    }
                }
            }

            // Failure shows a toast and changes no local row.
            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
                DashBoardActivityFR.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DashBoardActivityFR.this, "Something went wrong - III!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Local-id final submit for new recce jobs, called by the loop once a second. When its gate
     * opens, it sends Recce_submit under the server id, then marks the local rows Uploaded,
     * recounts the badge and reloads the caches.
     */
    private void submitFinalCase(final String db_id, final String JOB_SUB_ID, final String LATITUDE, final String LONGITUDE, final String JOB_ADDRS) {
        System.out.println("SubmitJob24");
        // Read once per tick; a job marked Uploaded by an earlier reply closes the gate.
        String form_stat = dbFR.getFormStatus(db_id);
        System.out.println("MiraSubmit 1:-" + JOB_SUB_ID + LATITUDE + LONGITUDE + JOB_ADDRS + "--" + dbFR.getJobDetailsIdCount(JOB_SUB_ID) + "--" + dbFR.getRecceImagesCount(JOB_SUB_ID));
        // For locally created jobs, db_id is the local "M" id and JOB_SUB_ID is the id the server
        // returned. The counts, the form status and all local status updates use db_id, and only
        // the request uses JOB_SUB_ID. Once the form status reads "Uploaded", later ticks of the
        // one-second loop send nothing. The log line above prints the counts for JOB_SUB_ID, not
        // the db_id values that are tested. A job already sent is not sent again unless the send
        // failed or was refused.
        if (dbFR.getJobDetailsIdCount(db_id) == 0 && !submitSent.contains(db_id) &&
                dbFR.getRecceImagesCount(db_id) == 0 && !form_stat.equalsIgnoreCase("Uploaded")) {
            // Reserved before enqueueing, so ticks from parallel loops in the next seconds do not
            // send again while the request is in flight.
            submitSent.add(db_id);
            System.out.println("SubmitJob25");
            final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
            progressDialog.show();
            Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitJobs(user_code, JOB_SUB_ID, LATITUDE, LONGITUDE, JOB_ADDRS, "Recce_submit");
            submit_jobs.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(@NonNull Call<SuccessMessage> call, @NonNull final Response<SuccessMessage> response) {
                    progressDialog.dismiss();
                    // A non-success reply frees the local id, so the next tick can send again.
                    // Example: reply "0" at tick 1, a second send at tick 2.
                    if (!response.isSuccessful() || !response.body().getSuccess().equalsIgnoreCase("1")) submitSent.remove(db_id);
                    if (response.isSuccessful()) {
                        System.out.println("SubmitJob26");
                        SuccessMessage successMessage = response.body();
                        assert successMessage != null;
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                            System.out.println("SubmitJob27z");
                            // Marks use the local id, which is also what getFormStatus reads to
                            // end the loop.
                            dbFR.updateJobMasterStatus(db_id, "Uploaded");
                            // getRecertCount's result is passed as returned, whereas the server-id
                            // path converts it to text.
                            dbFR.updateStatus(db_id, dbFR.getJobDetails(user_code, db_id).get(0).getSTATUS(), dbFR.getRecertCount(db_id), "Uploaded", "Uploaded");
                            dbFR.updateJobDetailsStatus(db_id, "Uploaded");

                            // The badge is shown, but unlike in the server-id path it is not
                            // tested by this gate.
                            if (dbFR.getDoneData(user_code) > 0) {
                                System.out.println("MiraCount;-" + dbFR.getDoneData(user_code));
                                txt_sync.setText(String.valueOf(dbFR.getDoneData(user_code)));
                            } else {
                                System.out.println("MiraCount1;-" + dbFR.getDoneData(user_code));
                                txt_sync.setText("0");
                            }
                            // The same reload list as the server-id path, without the fabrication
                            // loaders.
                            try {
                                InetAddress.getByName("www.google.com");
                                getProfile(txt_name, txt_email);
                                getDashBoardValues();
                                getClients(user_code);
                                getRecceRevisitClients(user_code);
                                getCategory();
                                getSubCategory();
                                getSubmittedJobs(user_code);
                                getProductMaster();
                                getJobs(user_code);

                            } catch (UnknownHostException exception) {
                                Toast.makeText(getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
                                getoffProfile(user_code, txt_name, txt_email);
                                getoffDashBoardValues(user_code);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    // A failed send frees the local id so the next tick can try again.
                    submitSent.remove(db_id);
                    progressDialog.dismiss();
                    DashBoardActivityFR.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Run2");
                            Toast toast = Toast.makeText(DashBoardActivityFR.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });

                }
            });
        }
    }

}
