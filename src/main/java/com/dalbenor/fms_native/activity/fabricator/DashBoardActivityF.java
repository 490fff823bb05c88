/*
 * Runs the fabrication dashboard: it shows the user's name, e-mail and job counts, copies server
 * data into the local database and uploads finished jobs. At start, on swipe and after each
 * successful final submission, a host-name lookup serves as the online check. When online, seven
 * Retrofit fetches refill local tables from the API; when offline, the cached profile and counts
 * are shown. Tapping the counter row sends each done job's updates, certificate and images, then a
 * main-looper poller calls submitFinalCase until the job's final request goes out. user_code, db_F
 * and the submitted list are shared by all these steps.
 */
package com.dalbenor.fms_native.activity.fabricator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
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
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.ClientDetail;
import com.dalbenor.fms_native.model.ClientModel;
import com.dalbenor.fms_native.model.DashBoardDetails;
import com.dalbenor.fms_native.model.DashBoardValue;
import com.dalbenor.fms_native.model.JobMapping;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobMasterModel;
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
 * The screen is its own drawer-item listener and click listener. Both handlers start the next
 * screen and then call finish, so this dashboard leaves the back stack. Coming back to it builds a
 * new instance, and its onCreate syncs again.
 */
public class DashBoardActivityF  extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener{

    /**
     * The name and e-mail views live in the drawer header, not in the main layout. getProfile
     * fills them when online and getoffProfile fills them from the local copy when offline.
     */
    TextView txt_name,txt_email;
    /**
     * Shows the value of getDoneDataF for user_code, or "0" when that value is zero or less. It is
     * set in onCreate and again after each successful final submission.
     */
    TextView txt_sync;
    /**
     * Filled from the FABRIC and FABRIC_SUBMITTED entries of the count reply, or from the cached
     * counts when offline. getDashBoardValues then reads their text back to store it locally.
     */
    TextView sub_count,fab_count;
    /**
     * Read once in onCreate from the "usercode" preference, with an empty string as the default.
     * The user-scoped requests and queries of this screen receive it unchanged.
     */
    String user_code="";
    CardView cardView_fab,cardView_sub;
    RelativeLayout rel_count;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Local database helper opened in onCreate. The sync methods write through it, and the upload
     * path reads the done jobs, form rows and image rows from it.
     */
    DatabaseHelper db_F;

    /**
     * Holds the count list of the last successful getDashBoardValues reply. The offline path keeps
     * a local list of its own instead of using this field.
     */
    List<DashBoardDetails> dashBoardDetails;

    SharedPreferences sharedPreferences;
    /**
     * One editor, made in onCreate, is reused for the logout flag and for the card source. commit
     * writes each change synchronously before the next screen starts.
     */
    SharedPreferences.Editor editor;
    /**
     * Last user list received by getProfile; each successful reply replaces it.
     */
    List<ProfileDetails> profileDetails;
    /** The jobs whose final request submitFinalCase has sent; their polling runnables stop. */
    List<String> submitted = new ArrayList<>();

    /**
     * Sets up the views and listeners, then runs the first sync. The order matters: the thread
     * policy and user_code must be in place before the fetches, and the views must be found before
     * getProfile or the offline readers write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_f);

        // Lifts the main-thread network restriction. Without it, the host lookups in onCreate and
        // onClick would throw NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        db_F = new DatabaseHelper(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        user_code = sharedPreferences.getString("usercode","");
        System.out.println("SamUserCode:-"+user_code);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The first header view of the drawer holds the name and e-mail text views, so those two
        // are looked up through it rather than through the activity.
        View v = navigationView.getHeaderView(0);

        txt_name = (TextView)v.findViewById(R.id.name);
        txt_sync = (TextView)findViewById(R.id.file_cnt);
        txt_email = (TextView)v.findViewById(R.id.email);

        cardView_fab = (CardView)findViewById(R.id.cardView_fab);
        cardView_sub = (CardView)findViewById(R.id.cardView_sub);

        fab_count = (TextView)findViewById(R.id.fab_count);
        sub_count = (TextView)findViewById(R.id.sub_count);

        rel_count = (RelativeLayout)findViewById(R.id.rel_count);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeToRefresh);

        // There are three tap targets: the fabrication card, the submitted card and the counter
        // row. onClick tells them apart by view ID.
        cardView_fab.setOnClickListener(this);
        cardView_sub.setOnClickListener(this);
        rel_count.setOnClickListener(this);

        // A pull to refresh repeats the online sync without the host-name check. When offline, the
        // requests fail, their onFailure handlers close the dialogs, and getProfile shows its
        // error toast.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The seven fetches are queued in this order but may answer in any order. Each one
                // shows and dismisses its own progress dialog.
                getProfile(txt_name, txt_email);
                getDashBoardValues();
                getClients(user_code);
                getCategory();
                getSubCategory();
                getSubmittedJobs(user_code);
                getProductMaster();

                // Clears the refresh spinner as soon as the requests are queued, not when they
                // answer. The progress dialogs show the real wait.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });


        // Resolving a fixed host name serves as the online check. Only whether it throws matters;
        // the returned address is not used.
        try {
            InetAddress ipAddress = InetAddress.getByName("www.google.com");
            getProfile(txt_name, txt_email);
            getDashBoardValues();
            getClients(user_code);
            getCategory();
            getSubCategory();
            getSubmittedJobs(user_code);
            getProductMaster();
        } catch (UnknownHostException e1) {
            // Offline path: no fetch runs, so the local tables keep their last synced rows, and
            // the drawer header and both counters are filled from them.
            Toast.makeText(getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
            getoffProfile(user_code, txt_name, txt_email);
            getoffDashBoardValues(user_code);

        }

        // The counter shows getDoneDataF when it is above zero and "0" otherwise. The value is
        // read once for the test and again for display.
        if (db_F.getDoneDataF(user_code) > 0){
            System.out.println("SamCount;-"+db_F.getDoneDataF(user_code));
            txt_sync.setText(String.valueOf(db_F.getDoneDataF(user_code)));
        }else {
            System.out.println("SamCount1;-"+db_F.getDoneDataF(user_code));
            txt_sync.setText("0");
        }
    }


    private void getJobs(String user_code) {

        db_F.deleteJobsF();
        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Loading...");
        progressDialog.show();
        Call<JobsModel> getProducts = APIClient.getInstance().getJobs(user_code);

        getProducts.enqueue(new Callback<JobsModel>() {
            @Override
            public void onResponse(Call<JobsModel> call, Response<JobsModel> response) {
                if (response.isSuccessful()) {

                    JobsModel jobsModel = response.body();
                    if (jobsModel.getSuccess().equalsIgnoreCase("1")) {

                        List<JobMapping> jobMappinga = jobsModel.getJobMapping();
                        if (jobMappinga.size() > 0) {

                            for(int i = 0 ; i < jobMappinga.size() ; i++){

                                String JOB_ID = jobMappinga.get(i).getjOBID();
                                String USER_NAME = jobMappinga.get(i).getuSERNAME();
                                String CLIENT_CODE = jobMappinga.get(i).getcLIENTCODE();
                                String CLIENT_NAME = jobMappinga.get(i).getcIENTNAME();

                                System.out.println("SamJobs:-"+JOB_ID+"--"+USER_NAME+"--"+CLIENT_CODE+"--"+CLIENT_NAME);

                                db_F.insertJobsF(JOB_ID,USER_NAME,CLIENT_CODE,CLIENT_NAME);
                            }
                        }

                        progressDialog.dismiss();
                    }
                    else {

                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JobsModel> call, Throwable t) {

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the local product master with the server list. The table is emptied before the
     * request, so a failed call, a reply whose success field is not "1", or an empty list leaves
     * it empty until the next sync.
     */
    private void getProductMaster() {

        db_F.deleteProductMaster();
        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Loading...");
        progressDialog.show();
        Call<Product_model> getProducts = APIClient.getInstance().getProductMaster();

        getProducts.enqueue(new Callback<Product_model>() {
            @Override
            public void onResponse(Call<Product_model> call, Response<Product_model> response) {
                if (response.isSuccessful()) {

                    Product_model product_model = response.body();
                    // The API marks an accepted reply with success "1", compared ignoring case.
                    // Any other value is handled like a failed call and only closes the dialog.
                    if (product_model.getSuccess().equalsIgnoreCase("1")) {

                        List<ProductDetail> productDetails = product_model.getProductDetails();
                        if (productDetails.size() > 0) {

                            for(int i = 0 ; i < productDetails.size() ; i++){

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

                                // Rows are written in reply order, one insert per product, with
                                // all eleven fields passed as the strings the reply holds.
                                db_F.insertProductMaster(PRODUCT_ID, SUBCATEGORY_ID,
                                        CATEGORY_ID, PRODUCT_NAME, HSN_CODE,
                                        CGST, SGST,IGST, ACTIVE_FLAG, CREATED_BY, CREATED_DATE);

                            }
                        }

                        progressDialog.dismiss();
                    }
                    else {

                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Product_model> call, Throwable t) {

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as getProductMaster, applied to product subcategories. It empties the table,
     * fetches, and inserts each row with its category ID, name and creation fields.
     */
    private void getSubCategory() {

        db_F.deleteSubCategory();
        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Loading...");
        progressDialog.show();
        Call<SubCatModel> getSubCat = APIClient.getInstance().getSub_cat();

        getSubCat.enqueue(new Callback<SubCatModel>() {
            @Override
            public void onResponse(Call<SubCatModel> call, Response<SubCatModel> response) {
                if (response.isSuccessful()) {

                    SubCatModel subCatModel = response.body();
                    if (subCatModel.getSuccess().equalsIgnoreCase("1")) {

                        List<ProSubCatDetail> proSubCatDetails = subCatModel.getProSubCatDetails();
                        if (proSubCatDetails.size() > 0) {

                            for(int i = 0 ; i < proSubCatDetails.size() ; i++){

                                String SUBCATEGORY_ID = proSubCatDetails.get(i).getSUBCATEGORYID();
                                String CATEGORY_ID = proSubCatDetails.get(i).getCATEGORYID();
                                String SUBCATEGORY_NAME = proSubCatDetails.get(i).getSUBCATEGORYNAME();
                                String CREATED_BY = proSubCatDetails.get(i).getCREATEDBY();
                                String CREATED_DATE = proSubCatDetails.get(i).getCREATEDDATE();

                                db_F.insertSubCategory(SUBCATEGORY_ID, CATEGORY_ID, SUBCATEGORY_NAME, CREATED_BY, CREATED_DATE);

                            }
                        }

                        progressDialog.dismiss();
                    }
                    else {

                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SubCatModel> call, Throwable t) {

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow for product categories; each category row keeps its ID, name and creation fields.
     */
    private void getCategory() {

        db_F.deleteProductCategory();
        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Loading...");
        progressDialog.show();
        Call<Pro_cat_model> getProCat = APIClient.getInstance().getPro_Cat();

        getProCat.enqueue(new Callback<Pro_cat_model>() {
            @Override
            public void onResponse(Call<Pro_cat_model> call, Response<Pro_cat_model> response) {
                if (response.isSuccessful()) {

                    Pro_cat_model pro_cat_model = response.body();
                    if (pro_cat_model.getSuccess().equalsIgnoreCase("1")) {

                        List<ProCatDetail> proCatDetailList = pro_cat_model.getProCatDetails();
                        if (proCatDetailList.size() > 0) {

                            for(int i = 0 ; i < proCatDetailList.size() ; i++){

                                String CATEGORY_ID = proCatDetailList.get(i).getCATEGORYID();
                                String CATEGORY_NAME = proCatDetailList.get(i).getCATEGORYNAME();
                                String CREATED_BY = proCatDetailList.get(i).getCREATEDBY();
                                String CREATED_DATE = proCatDetailList.get(i).getCREATEDDATE();

                                db_F.insertCategory(CATEGORY_ID, CATEGORY_NAME, CREATED_BY, CREATED_DATE);
                            }
                        }

                        progressDialog.dismiss();
                    }
                    else {

                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Pro_cat_model> call, Throwable t) {

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the user's fabrication client list and starts a separate job fetch through
     * getJobs(user_code, clientcode) for each client received. Only the client table is cleared
     * here; stored jobs are not touched, so they survive a failed client fetch.
     */
    private void getClients(String user_code) {

        db_F.deleteClientsF();
        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Loading...");
        progressDialog.show();
        Call<ClientModel> getClients = APIClient.getInstance().getClients_F(user_code);

        getClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {
                if (response.isSuccessful()) {

                    ClientModel clientModel = response.body();
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        List<ClientDetail> clientDetails = clientModel.getClientDetails();
                        if(clientDetails.size() > 0){

                            for(int i = 0 ; i < clientDetails.size() ; i++){

                                String CLIENTCODE = clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME = clientDetails.get(i).getCLIENTNAME();
                                // The client's count comes from the NORECCE field of the reply and
                                // is stored as its fabrication count. "Fabric" is stored as the
                                // row's source.
                                String NOFABRIC = clientDetails.get(i).getNORECCE();

                                db_F.insertClientsF(user_code,CLIENTCODE,CLIENTNAME,NOFABRIC,"Fabric");

                                // One jobs request is queued per client while the loop continues.
                                // With N clients there are N job requests in flight, each with its
                                // own progress dialog.
                                getJobs(user_code,CLIENTCODE);
                            }
                        }

                        progressDialog.dismiss();
                    }
                    else {

                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ClientModel> call, Throwable t) {

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the fabrication jobs of one client and stores those not yet present locally. For
     * each new job it then fetches and stores the product details, and starts a design-image
     * download for every detail row.
     */
    private void getJobs(String user_code, String clientcode) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getFabricJobs = APIClient.getInstance().getFabricJobs(user_code,clientcode);
        getFabricJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                if (response.isSuccessful()) {

                    JobMasterModel jobMasterModel = response.body();
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {

                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        if (jobMasters.size() > 0) {

                            for(int i = 0 ; i < jobMasters.size(); i++){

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

                                System.out.println("SamJobMaster:-"+ID+"-"+JOB_ID+"-"+DISTRIBUTER_NAME
                                        +"-"+STORE+"-"+CLIENT_CODE+"-"+PRODUCT+"-"+PRODUCT_CATEGORY
                                        +"-"+PRODUCT_SUB_CATEGORY+"-"+PRODUCT+"-"+DISTRIBUTER_NAME+"-"+STORE
                                        +"-"+JOB_ADDR+"-"+CATEGORY_SEG+"-"+TOWN+"-"+OWNER_CONTACT);

                                System.out.println("SamExist:-"+ db_F.existsJobIdF(ID));

                                // existsJobIdF returning 0 marks a job the local table does not
                                // hold. A job already stored is left as it is, and its details are
                                // not requested again.
                                if(db_F.existsJobIdF(ID) == 0){

                                    System.out.println("SamExist2:-"+ID);

                                    // The two empty strings fill fields this sync does not supply.
                                    // "Fabric" tags the row's source, as insertClientsF does for
                                    // clients.
                                    db_F.insertJobMasterF(ID, JOB_ID, user_code, CLIENT_CODE, PRODUCT_CATEGORY,
                                            PRODUCT_SUB_CATEGORY, PRODUCT, DISTRIBUTER_NAME, STORE,
                                            STORE_NO, JOB_ADDR, CATEGORY_SEG, TOWN, LATITUDE, LONGITUDE,
                                            OWNER_CONTACT,"","","Fabric");

                                    // The detail request is keyed by the job row's ID, not by its
                                    // JOB_ID.
                                    Call<ProductF_Model> getProductDetails = APIClient.getInstance().getProductsDetails(ID);
                                    getProductDetails.enqueue(new Callback<ProductF_Model>() {
                                        @Override
                                        public void onResponse(Call<ProductF_Model> call, Response<ProductF_Model> response) {

                                            if (response.isSuccessful()) {

                                                ProductF_Model productF_model = response.body();
                                                if (productF_model.getSuccess().equalsIgnoreCase("1")) {

                                                    List<ProductDetails> productDetails = productF_model.getProductDetails();
                                                    if (productDetails.size() > 0) {

                                                        for (int i = 0; i < productDetails.size(); i++) {

                                                            // ID and JOB_ID declared in this callback are the
                                                            // detail row's own values. They shadow the job's
                                                            // values of the same names.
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

                                                            System.out.println("SamProductDetails:-"+ID+"--"+JOB_ID+"--"+DESIGN_IMAGE);

                                                            db_F.insertProductDetails(ID, JOB_ID, JOB_SUB_ID, PROD_CATEGORY,
                                                                    PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE,
                                                                    MEASURE_TYPE1, LATITUDE, LONGITUDE, FABRIC_QTY,
                                                                    FABRIC_CERT, RECCE_CERT, DESIGN_IMAGE,
                                                                    FABRIC_REMARK, IMG_PATH,CATEGORY_NAME,
                                                                    SUBCATEGORY_NAME,CLIENT_CODE,PRODUCT_NAME,
                                                                    CLIENT_NAME,JOB_ADDR,STORE,FABRIC_IMAGE);

                                                            // Saved under the detail's JOB_SUB_ID, not under the
                                                            // job ID, so the file lands in
                                                            // /FMS/Uploads/<JOB_SUB_ID>/Design. The download runs on its
                                                            // own thread, off the main thread.
                                                            new Thread(new Runnable() {
                                                                public void run() {
                                                                    savedesignimage(DESIGN_IMAGE,JOB_SUB_ID);
                                                                }
                                                            }).start();

                                                        }

                                                        progressDialog.dismiss();

                                                    } else {

                                                        progressDialog.dismiss();
                                                    }

                                                } else {

                                                    progressDialog.dismiss();
                                                }
                                            }
                                        }

                                        // A failed detail request is ignored. The job row is
                                        // already stored, so later syncs skip the job through
                                        // existsJobIdF and do not ask for its details again.
                                        @Override
                                        public void onFailure(Call<ProductF_Model> call, Throwable t) {

                                        }
                                    });
                                }
                                // Runs once per job in the loop, so the dialog closes after the
                                // first job even while nested detail callbacks are still pending;
                                // those callbacks call dismiss on the same dialog again.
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
            public void onFailure(Call<JobMasterModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void saveRecceImage(String img_path, String job_sub_id) {

        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory()+ "/FMS/Uploads/" + job_sub_id);
        File job_detail_id = new File(Environment.getExternalStorageDirectory()+ "/FMS/Uploads/" + job_sub_id + "/Certificate");
        if (!isInside(images, job_detail_id)) {
            return;
        }

        String path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "/FMS/Uploads/" + job_sub_id + "/Certificate").toString();

        if(!images.exists()){

            images.mkdir();
            job_id.mkdir();
            job_detail_id.mkdir();
        }
        if(!job_id.exists()){

            job_id.mkdir();
        }
        if(!job_detail_id.exists()){

            job_detail_id.mkdir();
        }

        if(!TextUtils.isEmpty(img_path)){

            String fileName;

            if(img_path.contains(",")){
                String[] str_img = img_path.split(",");
                fileName = str_img[0].toString();
            }else {

                 fileName = img_path;
            }

            File folder = new File(Environment.getExternalStorageDirectory()+ "/FMS/Uploads/" + job_sub_id + "/Certificate");

            Bitmap image = null;

            try {
                URL url = new URL("https://uploads.example/files/"+job_sub_id+"/Certificate/" + fileName);
                image = BitmapFactory.decodeStream(url.openConnection().getInputStream());

            } catch (IOException e) {
                System.out.println(e);
            }
            // download failed or not decodable; nothing to save
            if (image == null) {
                return;
            }
            File dest = new File(folder, fileName);
            if (!isInside(folder, dest)) {
                return;
            }

            try {
                FileOutputStream out = new FileOutputStream(dest);
                image.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads one design image for a detail row and writes it as a PNG under
     * /FMS/Uploads/<job_sub_id>/Design on external storage. It blocks on the network, so getJobs
     * runs it on a worker thread.
     */
    private void savedesignimage(String img_path, String job_sub_id) {

        File images = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads");
        File job_id = new File(Environment.getExternalStorageDirectory()+ "/FMS/Uploads/" + job_sub_id);
        File job_detail_id = new File(Environment.getExternalStorageDirectory()+ "/FMS/Uploads/" + job_sub_id + "/Design");
        // Rejects a job_sub_id that leads out of the Uploads folder once resolved. For example,
        // "12" gives Uploads/12/Design and passes, while "../x" resolves beside Uploads, so the
        // method returns without creating anything.
        if (!isInside(images, job_detail_id)) {
            return;
        }

        String path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "/FMS/Uploads/" + job_sub_id + "/Design").toString();

        // mkdir makes one level only, so parents are created before children. The two checks below
        // cover the case where Uploads exists but the job folder or the Design folder does not.
        if(!images.exists()){

            images.mkdir();
            job_id.mkdir();
            job_detail_id.mkdir();
        }
        if(!job_id.exists()){

            job_id.mkdir();
        }
        if(!job_detail_id.exists()){

            job_detail_id.mkdir();
        }

        // A null or empty name skips the download, leaving only the folders created above.
        if(!TextUtils.isEmpty(img_path)){

            String fileName;

            // For "a.jpg,b.jpg" only "a.jpg" is fetched and saved; a single name is used whole.
            if(img_path.contains(",")){
                String[] str_img = img_path.split(",");
                fileName = str_img[0].toString();
            }else {

                fileName = img_path;
            }

            File folder = new File(Environment.getExternalStorageDirectory()+ "/FMS/Uploads/" + job_sub_id + "/Design");

            Bitmap image = null;

            try {
                URL url = new URL("https://uploads.example/files/"+job_sub_id+"/"+ fileName);
                // A blocking download, on the thread that the sync starts for it.
                image = BitmapFactory.decodeStream(url.openConnection().getInputStream());

            } catch (IOException e) {
                System.out.println(e);
            }
            // download failed or not decodable; nothing to save
            if (image == null) {
                return;
            }
            // A fileName with path parts such as "../" that would land outside the Design folder
            // is rejected here, after the download but before any write.
            File dest = new File(folder, fileName);
            if (!isInside(folder, dest)) {
                return;
            }

            try {
                // The bitmap is re-encoded as PNG whatever its source format and saved under the
                // original file name, so a ".jpg" name can hold PNG data. An existing file of that
                // name is overwritten.
                FileOutputStream out = new FileOutputStream(dest);
                image.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells whether target lies strictly below base once both are resolved to canonical paths,
     * which drops "." and ".." parts. The separator added to base stops a sibling such as Uploads2
     * from passing as inside Uploads, and it makes base itself count as outside. A resolution
     * error also counts as outside.
     */
    private static boolean isInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fills the drawer header from the profile stored by the last online sync. With several rows
     * the last one wins; with none, the views keep their layout text.
     */
    private void getoffProfile(String user_code, TextView txt_name, TextView txt_email) {

        List<ProfileDetails> profileDetails = db_F.getoffProfile(user_code);
        if(profileDetails.size() > 0){

            for(int i = 0 ; i < profileDetails.size() ; i ++){

                txt_name.setText(profileDetails.get(i).getFIRSTNAME()+" "+profileDetails.get(i).getLASTNAME());
                txt_email.setText(profileDetails.get(i).getEMAILID());
            }
        }
    }

    /**
     * Fills both counters from the cached dashboard row of usercode. As in getoffProfile, the last
     * row wins, and an empty result leaves the counters unchanged.
     */
    private void getoffDashBoardValues(String usercode) {

        List<DashBoardDetails> dashBoardDetails = db_F.getoffDashBoardValues(usercode);

        System.out.println("Sam0:-" + dashBoardDetails.size());
        if (dashBoardDetails.size() > 0) {

            for (int i = 0; i < dashBoardDetails.size(); i++) {

                // The cached row is read through its getnOOFFABRIC and getnOOFSUBMITTED getters.
                // The online reply fills the same views through getNOOFRECCE.
                fab_count.setText(dashBoardDetails.get(i).getnOOFFABRIC());
                sub_count.setText(dashBoardDetails.get(i).getnOOFSUBMITTED());
            }
        }

    }

    /**
     * Fetches the user's counts, shows them and stores them locally. Each reply entry is matched
     * by STATUS_NAME, ignoring case, and entries with other names are skipped.
     */
    private void getDashBoardValues() {

        db_F.deleteDashBoardCount();
        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Loading...");
        progressDialog.show();
        Call<DashBoardValue> getDashBoardValues = APIClient.getInstance().getDashBoardCount_FR(user_code);

        getDashBoardValues.enqueue(new Callback<DashBoardValue>() {
            @Override
            public void onResponse(Call<DashBoardValue> call, Response<DashBoardValue> response) {
                if (response.isSuccessful()) {

                    DashBoardValue dashBoardValue = response.body();
                    if (dashBoardValue.getSuccess().equalsIgnoreCase("1")) {

                        dashBoardDetails = dashBoardValue.getCOUNT();
                        if(dashBoardDetails.size() > 0){

                            for(int i =0 ; i < dashBoardDetails.size() ; i++){

                                // Example: entries FABRIC with 4 and FABRIC_SUBMITTED with 9 set
                                // fab_count to "4" and sub_count to "9". A reply with only FABRIC
                                // leaves sub_count showing its previous text.
                                if(dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("FABRIC")){

                                    fab_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Sam1:-"+dashBoardDetails.get(i).getNOOFRECCE());
                                }else if(dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("FABRIC_SUBMITTED")){

                                    sub_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Sam1:-"+dashBoardDetails.get(i).getNOOFRECCE());
                                }
                            }
                        }

                        // The stored values are read back from the two views, not from the reply,
                        // so a status missing from the reply stores whatever the view showed
                        // before. When columnExistsDashCount reports a row for user_code it is
                        // updated; otherwise a row is inserted. The three empty strings fill
                        // columns this screen does not supply.
                        if (db_F.columnExistsDashCount(user_code) > 0) {

                            db_F.updateDashValues(user_code, "", "", "", fab_count.getText().toString()
                                    , sub_count.getText().toString());

                        } else {

                            db_F.insertDashValues(user_code, "", "", "", fab_count.getText().toString()
                                    , sub_count.getText().toString());
                        }

                        progressDialog.dismiss();
                    }
                    else {

                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DashBoardValue> call, Throwable t) {

                progressDialog.dismiss();
            }
        });
    }


    /**
     * Back closes an open drawer first; it leaves the screen only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each handled item starts its screen and finishes this one. The drawer is then closed for any
     * item, and returning true marks the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_dahsboard) {

            // Choosing the dashboard starts a fresh copy of this screen, whose onCreate syncs
            // again, and finishes the current one.
            Intent i = new Intent(DashBoardActivityF.this, DashBoardActivityF.class);
            startActivity(i);
            killActivity();
        }  else if (id == R.id.nav_profile) {

            Intent i = new Intent(DashBoardActivityF.this, ProfileActivity.class);
            startActivity(i);
            killActivity();
        }   else if (id == R.id.nav_download_forms) {

            Intent i = new Intent(DashBoardActivityF.this, DownloadFormsList.class);
            startActivity(i);
            killActivity();
        } else if(id == R.id.nav_logout) {

            Intent i = new Intent(DashBoardActivityF.this, LoginActivity.class);
            startActivity(i);

            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Logout saves "loginstat" as "no" through the shared editor. commit writes it
            // synchronously, so the flag is stored before this screen finishes.
            editor.putString("loginstat","no");
            editor.commit();

            killActivity();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The single place where the screen finishes itself after navigating.
     */
    private void killActivity() {
        finish();
    }

    /**
     * Replaces the cached profile with the server's, fills the drawer header and saves a row keyed
     * by user_code for each user returned. Only a network failure shows the centred toast; an
     * error status or a reply other than "1" just closes the dialog.
     */
    private void getProfile(TextView txt_name, TextView txt_email) {

        db_F.deleteProfile();
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<ProfileModel> getProfile = APIClient.getInstance().profile(user_code);

        getProfile.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                if (response.isSuccessful()) {

                    ProfileModel profileModel = response.body();
                    if (profileModel.getSuccess().equalsIgnoreCase("1")) {

                        profileDetails = profileModel.getUser();
                        if (profileDetails.size() > 0) {

                            for (int i = 0; i < profileDetails.size(); i++) {

                                txt_name.setText(profileDetails.get(i).getFIRSTNAME() + " " + profileDetails.get(i).getLASTNAME());
                                txt_email.setText(profileDetails.get(i).getEMAILID());

                                // An update is chosen when columnExistsProfile reports a row for
                                // user_code; otherwise the profile is inserted. With several users
                                // in the reply, the header ends up showing the last one.
                                if (db_F.columnExistsProfile(user_code) > 0) {

                                    db_F.updateProfile(user_code, profileDetails.get(i).getFIRSTNAME(), profileDetails.get(i).getLASTNAME(),
                                            profileDetails.get(i).getGENDER(), profileDetails.get(i).getDOB(),
                                            profileDetails.get(i).getEMAILID(), profileDetails.get(i).getMOBILENO());

                                } else {

                                    db_F.insertProfileInfo(user_code, profileDetails.get(i).getFIRSTNAME(), profileDetails.get(i).getLASTNAME(),
                                            profileDetails.get(i).getGENDER(), profileDetails.get(i).getDOB(),
                                            profileDetails.get(i).getEMAILID(), profileDetails.get(i).getMOBILENO());
                                }
                            }
                        }

                        progressDialog.dismiss();
                    }
                    else {

                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {

                progressDialog.dismiss();
                // The toast is centred, and its text turns green through the standard message view
                // of a text toast.
                Toast toast = Toast.makeText(DashBoardActivityF.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                v.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }



    /**
     * Copies the user's submitted jobs and their details into the local submitted tables. Unlike
     * the other fetches, it clears local rows only once the reply holds at least one job, so a
     * failed call, an error reply or an empty list keeps the previous rows.
     */
    private void getSubmittedJobs(String user_code) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getSubmittedJobs = APIClient.getInstance().getSubmittedF(user_code);
        getSubmittedJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                // The dialog closes on any response, before the reply is checked. The nested
                // detail requests run without a dialog.
                progressDialog.dismiss();
                if (response.isSuccessful()) {


                    JobMasterModel jobMasterModel = response.body();
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        ArrayList<JobMaster> al = new ArrayList<>();

                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        if (jobMasters.size() > 0) {

                            db_F.deleteSubmittedJobMasterF(user_code);
                            db_F.deletSubmittedJobDetailsF(user_code);

                            for (int i = 0; i < jobMasters.size(); i++) {

                                String ID = jobMasters.get(i).getID();
                                String JOB_ID = jobMasters.get(i).getJOBID();
                                String DISTRIBUTER_NAME = jobMasters.get(i).getDISTRIBUTERNAME();
                                String STORE = jobMasters.get(i).getSTORE();
                                String STORE_NO = jobMasters.get(i).getSTORE_NO();
                                String CLIENT_CODE = jobMasters.get(i).getcLIENT_CODE();
                                String LATITUDE = jobMasters.get(i).getlATITIUDE();
                                String LONGITUDE = jobMasters.get(i).getlONGITUDE();
                                String PRODUCT = jobMasters.get(i).getpRODUCT_CODE();
                                String PRODUCT_CATEGORY = jobMasters.get(i).getpRODUCT_CATEGORY();
                                String PRODUCT_SUB_CATEGORY = jobMasters.get(i).getsUB_CATEGORY();
                                String JOB_ADDR = jobMasters.get(i).getJOBADDR();
                                String CATEGORY_SEG = jobMasters.get(i).getCATEGORYSEG();
                                String OWNER_CONTACT = jobMasters.get(i).getOWNERCONTACT();
                                String TOWN = jobMasters.get(i).getTOWN();
                                String CREATED_DATE = jobMasters.get(i).getCREATED_DATE();

                                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG,
                                        OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE,
                                        PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, CLIENT_CODE,"",""));

                                // The submitted master row also keeps CREATED_DATE, which the
                                // open-jobs insert in getJobs does not receive.
                                db_F.insertSubmittedJobMasterF( ID, JOB_ID, user_code, CLIENT_CODE, PRODUCT_CATEGORY,
                                        PRODUCT_SUB_CATEGORY, PRODUCT, DISTRIBUTER_NAME, STORE, STORE_NO,
                                        JOB_ADDR, CATEGORY_SEG, TOWN, LATITUDE, LONGITUDE, OWNER_CONTACT,
                                        CREATED_DATE);

                                // One detail request per submitted job, keyed by its ID. A failed
                                // request or a reply other than "1" leaves that job without detail
                                // rows until a later sync clears and refills the tables.
                                Call<ProductF_Model> getSubJobDetails = APIClient.getInstance().getSubJobDetailsF(ID);
                                getSubJobDetails.enqueue(new Callback<ProductF_Model>() {
                                    @Override
                                    public void onResponse(Call<ProductF_Model> call, Response<ProductF_Model> response) {

                                        if (response.isSuccessful()) {

                                            ProductF_Model productF_model = response.body();
                                            if (productF_model.getSuccess().equalsIgnoreCase("1")) {

                                                List<ProductDetails> productDetails = productF_model.getProductDetails();
                                                if (productDetails.size() > 0) {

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

                                                        System.out.println("SamProductDetails:-"+ID+"--"+JOB_SUB_ID);

                                                        db_F.insertSubmittedJobDetailsF(ID, JOB_ID, JOB_SUB_ID, PROD_CATEGORY,
                                                                PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE,
                                                                MEASURE_TYPE1, LATITUDE, LONGITUDE, FABRIC_QTY,
                                                                FABRIC_CERT, RECCE_CERT, DESIGN_IMAGE,
                                                                FABRIC_REMARK, IMG_PATH,CATEGORY_NAME,
                                                                SUBCATEGORY_NAME,CLIENT_CODE,PRODUCT_NAME,
                                                                CLIENT_NAME,JOB_ADDR,STORE,FABRIC_IMAGE);
                                                    }

                                                }

                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ProductF_Model> call, Throwable t) {

                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {

                progressDialog.dismiss();
            }
        });
    }


    /**
     * Routes taps on the two cards and the counter row. The cards leave the screen, and the
     * counter row starts the upload of done jobs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.cardView_fab:

                Intent i = new Intent(this, ClientsActivityF.class);
                // Saves "Fabric" as "cd_source" and commits it before the clients screen starts.
                editor.putString("cd_source","Fabric");
                editor.commit();
                startActivity(i);
                killActivity();

                break;

            case R.id.cardView_sub:

                // The submitted card opens its screen without touching any preference.
                Intent sub_i = new Intent(this, SubmittedJobActivityF.class);
                startActivity(sub_i);
                killActivity();

                break;

            case R.id.rel_count:

                // The same host-name check as in onCreate gates the upload. It catches Exception,
                // so an exception thrown inside loadDataTask also shows the "Internet not
                // working!!" toast.
                try {
                    InetAddress ipAddress = InetAddress.getByName("www.google.com");
                    loadDataTask();
                } catch (Exception e) {

                    Toast toast = Toast.makeText(this, "Internet not working!!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
        }
    }

    private class LoadDataTask extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {

            List<JobMaster> getDoneJobs = db_F.getDonejobsF(user_code);

            System.out.println("Submit 1:-"+getDoneJobs.size());
            if(getDoneJobs.size() > 0){

                System.out.println("Submit 2:-");
                for(int i1 = 0 ; i1 < getDoneJobs.size(); i1++){

                    System.out.println("Submit 3:-");

                    System.out.println("Sam111:-"+user_code+"--"+getDoneJobs.get(i1).getID()+"--"+getDoneJobs.get(i1).getJOBADDR());
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(DashBoardActivityF.this,"Please Wait","Loading Images .....");

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

        }
    }

    /**
     * Starts the upload of every job that getDonejobsF lists for user_code by calling submitjobs
     * with each job ID. It runs on the main thread and returns once the requests are queued; the
     * uploads finish later in their callbacks.
     */
    private void loadDataTask() {

        List<JobMaster> getDoneJobs = db_F.getDonejobsF(user_code);

        System.out.println("Submit 1:-"+getDoneJobs.size());
        if(getDoneJobs.size() > 0){

            System.out.println("Submit 2:-");
            for(int i1 = 0 ; i1 < getDoneJobs.size(); i1++){


                System.out.println("Submit 3:-");

                System.out.println("Sam111:-"+user_code+"--"+getDoneJobs.get(i1).getID()+"--"+getDoneJobs.get(i1).getJOBADDR());

                // Jobs are not waited on one by one, so the requests of several jobs can
                // interleave.
                submitjobs(getDoneJobs.get(i1).getID());

            }
        }

    }


    /**
     * Uploads one job. For each form row stored under id it sends the fabrication update; once
     * that is accepted, it pushes the certificate, each stored image and each image record, then
     * starts a poller for the final submission. Rows are handled independently, each with its own
     * callbacks.
     */
    private void submitjobs(String id) {

        List<ProductDetails> productDetailsList = db_F.getFormsF(id);

        ArrayList<ProductDetails> productDetails = new ArrayList<>();

        if(productDetailsList.size() > 0){

            for(int i = 0 ; i <productDetailsList.size() ; i++){

                String ID = productDetailsList.get(i).getID();
                String JOB_SUB_ID = productDetailsList.get(i).getJOBSUBID();

                String FABRIC_QTY = productDetailsList.get(i).getFABRICQTY();

                String FABRIC_CERT = productDetailsList.get(i).getFABRICCERT();
                String FABRIC_REMARK = productDetailsList.get(i).getFABRICREMARK();

                // The API call takes the remark before the certificate name, which is the reverse
                // of the order in which they are read above.
                Call<SuccessMessage> updateFabricJobs = APIClient.getInstance().updateFabricJob(ID,
                        JOB_SUB_ID,FABRIC_QTY,FABRIC_REMARK , FABRIC_CERT);

                updateFabricJobs.enqueue(new Callback<SuccessMessage>() {
                    @Override
                    public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {

                        if (response.isSuccessful()) {

                            SuccessMessage successMessage = response.body();
                            if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                                // The certificate and image pushes are queued without waiting for
                                // each other. The poller below does not wait on these calls
                                // either; it relies on the counts that submitFinalCase reads.
                                uploadFabricCert(JOB_SUB_ID,ID,FABRIC_CERT);

                                // Image rows are looked up by user, JOB_SUB_ID and the form row's
                                // ID.
                                List<RecceImagesDetails> recceImagesDetailsList = db_F.getFabricImages(user_code,JOB_SUB_ID,ID);

                                // A form row without stored images starts no poller, so
                                // submitFinalCase is not reached from that row.
                                if(recceImagesDetailsList.size() > 0){

                                    for(int i = 0 ; i < recceImagesDetailsList.size(); i++){

                                        String img_path = recceImagesDetailsList.get(i).getIMG_PATH();
                                        // This id is the image row's job-details ID, and it
                                        // shadows the method parameter of the same name.
                                        String id = recceImagesDetailsList.get(i).getJOB_DETAILS_ID();

                                        // Two requests go out per image: uploadNormalImages sends
                                        // the file content and submitFabricImages sends the image
                                        // record.
                                        uploadNormalImages(JOB_SUB_ID,id,img_path);

                                        submitFabricImages(id,JOB_SUB_ID,img_path);
                                    }

                                    // submitFinalCase is posted on the main looper every 1000 ms
                                    // until it has sent the job's request, which it does once its
                                    // preconditions hold and the job is not yet marked "Uploaded",
                                    // or until the job is marked "Uploaded" or this screen is destroyed.
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    Runnable r = new Runnable() {
                                        public void run() {
                                            submitFinalCase(JOB_SUB_ID);
                                            // Several form rows with the same JOB_SUB_ID each
                                            // start a poller, and the submitted test in
                                            // submitFinalCase stops them from sending twice.
                                            // submitFinalCase adds the JOB_SUB_ID before its
                                            // request answers, so this check ends the loop right
                                            // after a send. If that send then fails, the loop has
                                            // already stopped, and the job waits for the next tap
                                            // on the counter row.
                                            if (!submitted.contains(JOB_SUB_ID) && !db_F.getFormStatusF(JOB_SUB_ID).equalsIgnoreCase("Uploaded") && !isDestroyed()) handler.postDelayed(this, 1000);
                                        }
                                    };

                                    handler.postDelayed(r, 1000);

                                }
                            }
                        }
                    }

                    // A failed update request sends nothing further for that row: no certificate,
                    // images or poller.
                    @Override
                    public void onFailure(Call<SuccessMessage> call, Throwable t) {

                    }
                });
            }
        }
    }

    /**
     * Reads the certificate file of a form row from /FMS/Uploads/<JOB_SUB_ID>/FabricCert on
     * external storage, compresses it through Utilities and pushes it with source "cert".
     */
    private void uploadFabricCert(String JOB_SUB_ID, String ID, String FABRIC_CERT) {

        System.out.println("SubmitJob7:-"+ID+"-"+FABRIC_CERT);

        FileInputStream in = null;
        // The path joins File.separator with a leading "/", and the doubled slash is read as one.
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "/FMS/Uploads/" + JOB_SUB_ID + "/" + "FabricCert/" + FABRIC_CERT);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-"+e);
            // A job without a certificate still pushes its empty name.
            if (!TextUtils.isEmpty(FABRIC_CERT)) {
                Toast.makeText(DashBoardActivityF.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] bMapArray = new byte[0];
        try {
            // available() on a local file stream gives the bytes remaining, so the array is sized
            // to the whole file and a single read is used to fill it. If it throws, the array
            // stays empty.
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
            System.out.println("Exception INPUT OUTPUT2:-"+e);
        }

        System.out.println("SubmitJob8");
        // decodeByteArray returns null for bytes that are not a decodable image, and that includes
        // an empty array.
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);

        String str_image = Utilities.getCompressBitmap(bMap);

        // ID fills imagePush's id, which the "cert" branch does not use; the name sent is
        // FABRIC_CERT.
        imagePush(JOB_SUB_ID,ID,FABRIC_CERT,str_image,"cert");

    }

    /**
     * Posts one image record (JOB_SUB_ID, job-details ID and file name) to insertFabricImage. A
     * "1" reply is followed by a success toast, other replies are silent, and a network failure
     * shows an error toast.
     */
    private void submitFabricImages(String id, String job_sub_id, String img_path) {

        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Uploading data...");
        progressDialog.show();
        System.out.println("SubmitJob20");
        Call<SuccessMessage> insertRecceImage = APIClient.getInstance().insertFabricImage(job_sub_id,id,img_path);
        System.out.println("SubmitJob21");
        insertRecceImage.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {

                progressDialog.dismiss();
                if (response.isSuccessful()) {

                    System.out.println("SubmitJob22");

                    final SuccessMessage successMessage = response.body();

                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                        System.out.println("SubmitJob23");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(DashBoardActivityF.this,
                                        "Data Submitted Successfully!!", Toast.LENGTH_SHORT);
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
                        Toast.makeText(DashBoardActivityF.this, "Something went wrong - III!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Sends one compressed image to uploadFabricImage. On a "1" reply it marks the matching local
     * row "Uploaded". The server's message is shown for both accepted and rejected replies.
     */
    private void imagePush(String job_sub_id, final String id, final String name, final String str_image,
                           final String source) {

        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Uploading Images...");
        progressDialog.show();
        Call<SuccessMessage> recce_img = APIClient.getInstance().uploadFabricImage(job_sub_id,name,str_image,source);

        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {

                progressDialog.dismiss();
                if (response.isSuccessful()) {

                    System.out.println("SubmitJob10");

                    final SuccessMessage successMessage = response.body();
                    System.out.println("SamSuccessMessage:-"+successMessage.getSuccess());
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                        System.out.println("SubmitJob11");
                        // For "images", the row is found by job_sub_id and the image's job-details
                        // ID.
                        if(source.equalsIgnoreCase("images")){

                            System.out.println("SubmitJob12");
                            db_F.updatefabricimg(job_sub_id, id, "Uploaded");
                        } else
                        if(source.equalsIgnoreCase("cert")){

                            System.out.println("SubmitJob13");
                            // For "cert", the row is found by a fixed name built from job_sub_id,
                            // not by the name that was sent: job_sub_id "57" gives
                            // "57_FabricCert.jpg".
                            db_F.updateFabricImg(job_sub_id, job_sub_id + "_FabricCert" + ".jpg", "Uploaded");
                        }

                        System.out.println("SubmitJob14");
                        // Retrofit on Android calls these callbacks on the main thread, so
                        // runOnUiThread runs the toast at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DashBoardActivityF.this, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }else{

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DashBoardActivityF.this, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }

            // On a network failure no local row changes, so the image keeps its earlier status.
            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                System.out.println("SubmitJob15");
                progressDialog.dismiss();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DashBoardActivityF.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }

    /**
     * Reads one stored image from /FMS/Uploads/<JOB_SUB_ID>/<ID>/<img_name>, where ID is the image
     * row's job-details ID, and hands it to imagePush with source "images".
     */
    private void uploadNormalImages(String JOB_SUB_ID, final String ID, final String img_name) {
        System.out.println("SubmitJob19");
        System.out.println("SamSub7");

            System.out.println("DIVNOT");
            System.out.println("OrgoneSamNameNot1:-"+JOB_SUB_ID+ID+img_name);

            FileInputStream in = null;
            try {
                in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "/FMS/Uploads/" + JOB_SUB_ID + "/" + ID +"/"+ img_name);
            } catch (FileNotFoundException e) {
                System.out.println("Exception file not found:-"+e);
                // A missing file shows a toast and returns, so no upload runs and the image row is
                // not marked "Uploaded". submitFabricImages is still called for it by submitjobs.
                Toast.makeText(DashBoardActivityF.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                return;
            }

            // The file is read, decoded and compressed the same way uploadFabricCert handles the
            // certificate.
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
                System.out.println("Exception INPUT OUTPUT2:-"+e);
            }

            System.out.println("SubmitJob20");
            Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);

            String str_image = Utilities.getCompressBitmap(bMap);

            imagePush(JOB_SUB_ID,ID,img_name,str_image,"images");

    }

    private void imagePush(String db_F_id, String job_sub_id, final String id, final String name, final String str_image,
                           final String source) {

        System.out.println("SubmitJob9:-"+job_sub_id+"--"+id+"--"+name+"--"+str_image+"--"+source);
        ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Uploading Images...");
        progressDialog.show();
        Call<SuccessMessage> recce_img = APIClient.getInstance().uploadReeceImage(job_sub_id,name,str_image,source);

        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {

                progressDialog.dismiss();
                if (response.isSuccessful()) {

                    System.out.println("SubmitJob10");

                    final SuccessMessage successMessage = response.body();
                    System.out.println("SamSuccessMessage:-"+successMessage.getSuccess());
                    if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                        System.out.println("SubmitJob11");
                        if(source.equalsIgnoreCase("images")){

                            System.out.println("SubmitJob12");
                            System.out.println("SamRecceImg:-"+job_sub_id+"--"+id+"--"+name+"--"+str_image+"--"+source);
                            db_F.updatefabimg(db_F_id, id, "Uploaded");
                        } else
                        if(source.equalsIgnoreCase("cert")){

                            System.out.println("SubmitJob13");
                        }

                        System.out.println("SubmitJob14");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("Run4");
                                Toast.makeText(DashBoardActivityF.this, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }else{

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("Run5");
                                Toast.makeText(DashBoardActivityF.this, successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(DashBoardActivityF.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }

    private void uploadNormalImages(String db_F_id, String JOB_SUB_ID, final String ID, final String img_name) {
        System.out.println("SubmitJob19");
        System.out.println("SamSub7");

        System.out.println("DIVNOT");
        System.out.println("OrgoneSamNameNot1:-"+JOB_SUB_ID+ID+img_name);

        FileInputStream in = null;
        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "/FMS/Uploads/" + db_F_id + "/" + ID +"/"+ img_name);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-"+e);
            Toast.makeText(DashBoardActivityF.this, "Image not uploaded", Toast.LENGTH_SHORT).show();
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
            System.out.println("Exception INPUT OUTPUT2:-"+e);
        }

        System.out.println("SubmitJob20");
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);

        String str_image = Utilities.getCompressBitmap(bMap);

        imagePush(db_F_id,JOB_SUB_ID,ID,img_name,str_image,"images");

    }

    /**
     * Last step of a job's submission. It sends "Fabrication_Done" only when getJobDetailsIdCountF
     * and getRecceImagesCountF are both zero for this JOB_SUB_ID, the form status is not
     * "Uploaded" and no send of this JOB_SUB_ID is under way or has succeeded. On success it marks
     * the job "Uploaded".
     */
    private void submitFinalCase(String JOB_SUB_ID) {

        System.out.println("SubmitJob24");
        String form_stat = db_F.getFormStatusF(JOB_SUB_ID);
        System.out.println("SamSubmit 1:-"+JOB_SUB_ID+form_stat+db_F.getJobDetailsIdCountF(JOB_SUB_ID)+"--"
                +db_F.getFabricImagesCount(JOB_SUB_ID));
        // Both counts and the form status are read again from the local database on every call, so
        // the request goes out on the first poll at which all four conditions hold.
        if(db_F.getJobDetailsIdCountF(JOB_SUB_ID) == 0 && db_F.getRecceImagesCountF(JOB_SUB_ID) == 0
                && !form_stat.equalsIgnoreCase("Uploaded") && !submitted.contains(JOB_SUB_ID)){

            System.out.println("SubmitJob25");
            // The JOB_SUB_ID is recorded before the request is queued. Any poller of the same job
            // that runs before the reply arrives finds it and does not send again.
            submitted.add(JOB_SUB_ID);
            ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivityF.this, "Loading...");
            progressDialog.show();
            Call<SuccessMessage> submit_jobs = APIClient.getInstance().SubmitFJobs(user_code,JOB_SUB_ID,"Fabrication_Done");
            submit_jobs.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    progressDialog.dismiss();
                    // A send that fails frees the job for the next try.
                    if (!response.isSuccessful() || !response.body().getSuccess().equalsIgnoreCase("1")) submitted.remove(JOB_SUB_ID);
                    if (response.isSuccessful()) {

                        System.out.println("SubmitJob26");
                        final SuccessMessage successMessage = response.body();
                        if (successMessage.getSuccess().equalsIgnoreCase("1")) {

                            System.out.println("SubmitJob27z");

                            // Three local updates mark the job master, the form status and the job
                            // details "Uploaded"; updateStatusF receives "Uploaded" for both of
                            // its status values.
                            db_F.updateJobMasterStatusF(JOB_SUB_ID,"Uploaded");

                            db_F.updateStatusF(JOB_SUB_ID,"Uploaded","Uploaded");

                            db_F.updateJobDetailsStatusF(JOB_SUB_ID,"Uploaded");

                            runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(DashBoardActivityF.this, "Job Submitted Successfully", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            });

                            // The counter is refreshed with the same rule as in onCreate.
                            if (db_F.getDoneDataF(user_code) > 0){
                                System.out.println("SamCount;-"+db_F.getDoneDataF(user_code));
                                txt_sync.setText(String.valueOf(db_F.getDoneDataF(user_code)));
                            }else {
                                System.out.println("SamCount1;-"+db_F.getDoneDataF(user_code));
                                txt_sync.setText("0");
                            }

                            // A successful submission runs the full sync again, guarded by the
                            // same host-name check, so the lists and counts are fetched anew. When
                            // offline, the cached profile and counts are shown instead.
                            try {
                                InetAddress ipAddress = InetAddress.getByName("www.google.com");

                                getProfile(txt_name, txt_email);
                                getDashBoardValues();
                                getClients(user_code);
                                getCategory();
                                getSubCategory();
                                getSubmittedJobs(user_code);
                                getProductMaster();

                            } catch (UnknownHostException e1) {
                                Toast.makeText(getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
                                getoffProfile(user_code, txt_name, txt_email);
                                getoffDashBoardValues(user_code);

                            }

                        }else{

                            runOnUiThread( new Runnable() {
                                @Override
                                public void run() {

                                    // A rejected submission shows the server's message and marks
                                    // nothing locally; the line above has already removed the
                                    // JOB_SUB_ID from submitted.
                                    Toast toast = Toast.makeText(DashBoardActivityF.this, successMessage.getMessage(), Toast.LENGTH_SHORT);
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
                    // A network failure frees the JOB_SUB_ID in the same way as an error reply.
                    submitted.remove(JOB_SUB_ID);

                    runOnUiThread( new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(DashBoardActivityF.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                }
            });
        }
    }
}
