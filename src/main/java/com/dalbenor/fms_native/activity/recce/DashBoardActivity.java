/*
 * Shows per-status job counts and a pending-upload counter, and keeps local DatabaseHelper tables
 * in step with the server. On start it resolves a public host name as a connectivity test, then
 * queues loads of profile, counts, clients, jobs, categories, products and submitted jobs, or
 * shows the cached profile and counts when offline. Tapping the counter uploads completed jobs:
 * ids starting with M are first registered on the server, then each detail row, its certificate
 * and images are sent, and a one-second poller sends the final submit once the local counts reach
 * zero. Most upload steps come in overloaded pairs, one keyed by the server id and one also
 * carrying the local id.
 */
package com.dalbenor.fms_native.activity.recce;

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
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for both the drawer and the clickable views, so drawer items
 * arrive in onNavigationItemSelected and the four cards plus the counter arrive in onClick. State
 * in the fields below is read and written by many asynchronous callbacks started from this screen.
 */
public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener {
    CardView cardView_rec, cardView_newrec, cardView_revisit, cardView_sub;
    /**
     * txt_sync shows how many locally completed jobs are still waiting to be uploaded.
     */
    TextView txt_name,txt_email,txt_sync,rec_count,rec_revisit_count,new_rec_count,sub_count;
    /**
     * Server ids of the jobs whose final submit has been sent; their pollers stop.
     */
    List<String> submitted = new ArrayList<>();

    /**
     * One editor is created in onCreate and reused by onClick and logout; each use ends in commit,
     * which writes synchronously, so a value is stored before the next screen is started.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate; user_code is passed to almost every request and query below. A
     * missing key yields an empty string, which is then sent and queried as is.
     */
    String user_code,role_code;
    DatabaseHelper db;
    RelativeLayout rel_count;

    /**
     * Holds the count list from the latest server response, replaced on each load; the offline
     * path reads into a local list instead and does not touch this field.
     */
    List<DashBoardDetails> dashBoardDetails;
    List<ProfileDetails> profileDetails;

    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // permitAll lifts the default ban on network work on the main thread, which is what lets
        // the InetAddress lookups in onCreate, onClick and the final-submit callbacks run on the
        // UI thread without NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        db=new DatabaseHelper(this);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        user_code=sharedPreferences.getString("usercode", "");
        role_code=sharedPreferences.getString("role_code", "");

        System.out.println("NiloUserCode:-"+user_code+"---"+role_code);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer, and syncState makes its icon
        // match whether the drawer is open or closed right now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Name and email live in the drawer header, so they are found through the header view;
        // txt_sync, the cards and the counters come from the main layout.
        View v = navigationView.getHeaderView(0);

        txt_name=(TextView)v.findViewById(R.id.name);
        txt_sync=(TextView)findViewById(R.id.file_cnt);
        txt_email=(TextView)v.findViewById(R.id.email);
        cardView_rec = (CardView) findViewById(R.id.cardView_rec);
        cardView_newrec = (CardView) findViewById(R.id.cardView_new_rec);
        cardView_revisit = (CardView) findViewById(R.id.cardView_rec_re);
        cardView_sub = (CardView) findViewById(R.id.cardView_sub);
        new_rec_count=(TextView)findViewById(R.id.new_rec_count);
        rec_count=(TextView)findViewById(R.id.rec_count);
        rec_revisit_count=(TextView)findViewById(R.id.new_rec_revisit_count);
        sub_count=(TextView)findViewById(R.id.sub_count);
        rel_count=(RelativeLayout) findViewById(R.id.rel_count);
        mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeToRefresh);

        // All five clickable views share onClick, which tells them apart by view id.
        cardView_rec.setOnClickListener(this);
        cardView_newrec.setOnClickListener(this);
        cardView_revisit.setOnClickListener(this);
        cardView_sub.setOnClickListener(this);
        rel_count.setOnClickListener(this);

        // Pull-to-refresh queues the same nine loads as the online start path, but without the
        // host lookup, so offline it just lets each request fail into its own onFailure.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProfile(txt_name,txt_email);
                getDashBoardValues();
                getClients(user_code);
                getRecceRevisitClients(user_code);
                getCategory();
                getSubCategory();

                getSubmittedJobs(user_code);
                getProductMaster();
                getJobs(user_code);
                // The spinner is cleared straight after queuing because each load completes
                // asynchronously and most show their own progress dialog instead.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Resolving the host name is the connectivity test: UnknownHostException sends control to
        // the offline branch, and nothing from the lookup result is used.
        try {
            InetAddress.getByName("www.google.com");

            // The loads are queued back to back and answer in any order; each writes its own
            // tables, so none of them waits for another.
            getProfile(txt_name,txt_email);
            getDashBoardValues();
            // getClients runs deleteClients when it is called, before getRecceRevisitClients
            // queues its request, so the Revisit rows inserted later by that response are not
            // wiped by this refresh.
            getClients(user_code);
            getRecceRevisitClients(user_code);
            getCategory();
            getSubCategory();

            getSubmittedJobs(user_code);
            getProductMaster();
            getJobs(user_code);
        } catch (UnknownHostException e1) {
            Toast.makeText(getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
            // Offline, only the profile and the dashboard counts are read from the database; the
            // other tables keep whatever an earlier online load left in them.
            getoffProfile(user_code,txt_name,txt_email);
            getoffDashBoardValues(user_code);
        }

        // The pending counter shows getDoneData for this user, or 0 when that is zero or less; it
        // is computed again after each successful final submit.
        if(db.getDoneData(user_code)>0){
            System.out.println("NiloCount;-"+db.getDoneData(user_code));
            txt_sync.setText(String.valueOf(db.getDoneData(user_code)));
        }else{
            System.out.println("NiloCount1;-"+db.getDoneData(user_code));
            txt_sync.setText("0");
        }
    }

    /**
     * Replaces the job mapping table with the server's list for this user. deleteJobs runs before
     * the request is queued, so when the call fails or success is not "1" the table stays empty
     * until the next load.
     */
    private void getJobs(String user_code) {
       db.deleteJobs();

        // The dialog is dismissed on every callback path: unsuccessful HTTP status, a success
        // value other than "1", an empty list, or transport failure.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<JobsModel> getProducts= APIClient.getInstance().getJobs(user_code);
        getProducts.enqueue(new Callback<JobsModel>() {
            @Override
            public void onResponse(Call<JobsModel> call, Response<JobsModel> response) {
                if(response.isSuccessful()) {
                    JobsModel jobsModel = response.body();
                    // success is a string compared to "1" ignoring case, the same check every
                    // callback in this file uses; any other value stores nothing.
                    if(jobsModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMapping> jobMappinga=jobsModel.getJobMapping();
                        // An empty list simply leaves the freshly cleared table empty.
                        if(jobMappinga.size()>0){

                            for(int i=0;i<jobMappinga.size();i++){
                                final String JOB_ID=jobMappinga.get(i).getjOBID();
                                final String USER_NAME=jobMappinga.get(i).getuSERNAME();
                                final String CLIENT_CODE =jobMappinga.get(i).getcLIENTCODE();
                                final String CLIENT_NAME =jobMappinga.get(i).getcIENTNAME();

                                System.out.println("NiloJobs:-"+JOB_ID+"--"+USER_NAME+"--"+CLIENT_CODE+"--"+CLIENT_NAME);
                                db.insertJobs(JOB_ID,USER_NAME,CLIENT_CODE,CLIENT_NAME);

                            }

                        }
                        progressDialog.dismiss();
                    }else {
                        progressDialog.dismiss();
                    }

                }else{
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
     * Same clear-then-refill pattern as getJobs for the product master, storing for each product
     * its ids, name, HSN code, the three tax fields, active flag and creation data exactly as
     * received.
     */
    private void getProductMaster() {
        db.deleteProductMaster();

        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<Product_model> getProducts= APIClient.getInstance().getProductMaster();
        getProducts.enqueue(new Callback<Product_model>() {
            @Override
            public void onResponse(Call<Product_model> call, Response<Product_model> response) {
                if(response.isSuccessful()) {
                    Product_model product_model = response.body();
                    if(product_model.getSuccess().equalsIgnoreCase("1")) {
                        List<ProductDetail> productDetails=product_model.getProductDetails();
                        if(productDetails.size()>0){

                            for(int i=0;i<productDetails.size();i++){
                                final String PRODUCT_ID=productDetails.get(i).getPRODUCTID();
                                final String SUBCATEGORY_ID=productDetails.get(i).getSUBCATEGORYID();
                                final String CATEGORY_ID =productDetails.get(i).getCATEGORYID();
                                final String PRODUCT_NAME =productDetails.get(i).getPRODUCTNAME();
                                final String HSN_CODE =productDetails.get(i).getHSNCODE();
                                final String CGST =productDetails.get(i).getCGST();
                                final String SGST =productDetails.get(i).getSGST();
                                final String IGST =productDetails.get(i).getIGST();
                                final String ACTIVE_FLAG =productDetails.get(i).getACTIVEFLAG();
                                final String CREATED_BY  =productDetails.get(i).getCREATEDBY();
                                final String CREATED_DATE =productDetails.get(i).getCREATEDDATE();

                                db.insertProductMaster(PRODUCT_ID,SUBCATEGORY_ID,CATEGORY_ID,PRODUCT_NAME,HSN_CODE,CGST,SGST,IGST,ACTIVE_FLAG,CREATED_BY,CREATED_DATE);

                            }

                        }
                        progressDialog.dismiss();
                    }else {
                        progressDialog.dismiss();
                    }

                }else{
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
     * Clears and refills the sub-category table; each row keeps the CATEGORY_ID of its parent
     * category from the response.
     */
    private void getSubCategory() {
        db.deleteSubCategory();

        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<SubCatModel> getSubCat= APIClient.getInstance().getSub_cat();
        getSubCat.enqueue(new Callback<SubCatModel>() {
            @Override
            public void onResponse(Call<SubCatModel> call, Response<SubCatModel> response) {
                if(response.isSuccessful()){
                    SubCatModel subCatModel=response.body();
                    if(subCatModel.getSuccess().equalsIgnoreCase("1")){
                        List<ProSubCatDetail> proSubCatDetails=subCatModel.getProSubCatDetails();
                        if(proSubCatDetails.size()>0){
                            for(int i=0;i<proSubCatDetails.size();i++){
                                final String SUBCATEGORY_ID=proSubCatDetails.get(i).getSUBCATEGORYID();
                                final String CATEGORY_ID =proSubCatDetails.get(i).getCATEGORYID();
                                final String SUBCATEGORY_NAME =proSubCatDetails.get(i).getSUBCATEGORYNAME();
                                final String CREATED_BY =proSubCatDetails.get(i).getCREATEDBY();
                                final String CREATED_DATE =proSubCatDetails.get(i).getCREATEDDATE();

                                // Rows are inserted one by one as they arrive in the list; no
                                // ordering or duplicate check is applied.
                                db.insertSubCategory(SUBCATEGORY_ID,CATEGORY_ID,SUBCATEGORY_NAME,CREATED_BY,CREATED_DATE);
                            }
                        }
                        progressDialog.dismiss();
                    }else{
                        progressDialog.dismiss();
                    }
                }else{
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
     * Category list, cleared and refilled like the others.
     */
    private void getCategory() {
        db.deleteProductCategory();

        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<Pro_cat_model> getProCat= APIClient.getInstance().getPro_Cat();
        getProCat.enqueue(new Callback<Pro_cat_model>() {
            @Override
            public void onResponse(Call<Pro_cat_model> call, Response<Pro_cat_model> response) {
                if(response.isSuccessful()){
                    Pro_cat_model pro_cat_model=response.body();
                    // Same success check and loop as the other master loads; an empty category
                    // list leaves the cleared table empty.
                    if(pro_cat_model.getSuccess().equalsIgnoreCase("1")){
                        List<ProCatDetail> proCatDetailList=pro_cat_model.getProCatDetails();
                        if(proCatDetailList.size()>0){
                            for(int i=0;i<proCatDetailList.size();i++){
                                final String CATEGORY_ID=proCatDetailList.get(i).getCATEGORYID();
                                final String CATEGORY_NAME =proCatDetailList.get(i).getCATEGORYNAME();
                                final String CREATED_BY =proCatDetailList.get(i).getCREATEDBY();
                                final String CREATED_DATE =proCatDetailList.get(i).getCREATEDDATE();

                                db.insertCategory(CATEGORY_ID,CATEGORY_NAME,CREATED_BY,CREATED_DATE);
                            }
                        }
                        progressDialog.dismiss();
                    }else{
                        progressDialog.dismiss();
                    }
                }else{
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
     * Replaces the client list with this user's Recce clients and, for each client, queues a
     * per-client job load through the two-argument getJobs, so N clients give N further requests,
     * each with its own dialog.
     */
    private void getClients(String user_code) {
        db.deleteClients();
        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<ClientModel> getClients= APIClient.getInstance().getClients(user_code);
        getClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {
                if(response.isSuccessful()){
                    ClientModel clientModel=response.body();
                    if(response.body().getSuccess().equalsIgnoreCase("1")){
                        List<ClientDetail> clientDetails=clientModel.getClientDetails();
                        if(clientDetails.size()>0){
                            for(int i=0;i<clientDetails.size();i++){
                                final String CLIENTCODE=clientDetails.get(i).getCLIENTCODE();
                                final String CLIENTNAME=clientDetails.get(i).getCLIENTNAME();
                                final String NORECCE=clientDetails.get(i).getNORECCE();

                                // The last argument tags the row Recce; getRecceRevisitClients
                                // stores the same shape tagged Revisit, which is how both lists
                                // share one clients table.
                                db.insertClients(user_code,CLIENTCODE,CLIENTNAME,NORECCE,"Recce");

                                // Jobs are requested per client code; overloading on argument
                                // count picks the job-master load here, not the mapping load.
                                getJobs(user_code,CLIENTCODE);
                            }
                        }
                        // This dialog closes once the per-client requests are queued, not when
                        // they finish.
                        progressDialog.dismiss();
                    }else{
                        progressDialog.dismiss();
                    }
                }else{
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
     * Adds Revisit clients without clearing the table and without a progress dialog; a failed call
     * is ignored. Each client then queues getRevisitJobs for its own code.
     */
    private void getRecceRevisitClients(String user_code) {
        Call<ClientModel> getRecceRevisitClients= APIClient.getInstance().getRecceRevisitClient(user_code);
        getRecceRevisitClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {
                if(response.isSuccessful()){
                    ClientModel clientModel=response.body();
                    if(response.body().getSuccess().equalsIgnoreCase("1")){
                        List<ClientDetail> clientDetails=clientModel.getClientDetails();
                        if(clientDetails.size()>0){
                            for(int i=0;i<clientDetails.size();i++){
                                final String CLIENTCODE=clientDetails.get(i).getCLIENTCODE();
                                final String CLIENTNAME=clientDetails.get(i).getCLIENTNAME();
                                final String NORECCE=clientDetails.get(i).getNORECCE();

                                // The Revisit tag is what separates these rows from the Recce rows
                                // written by getClients.
                                db.insertClients(user_code,CLIENTCODE,CLIENTNAME,NORECCE,"Revisit");

                                getRevisitJobs(user_code,CLIENTCODE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClientModel> call, Throwable t) {

            }
        });
    }

    /**
     * Loads one client's revisit jobs into the job master table. Rows are inserted only when their
     * ID is not yet stored; an ID already present is left untouched, unlike the Recce load, which
     * updates it.
     */
    private void getRevisitJobs(String user_code, String clientcode) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs= APIClient.getInstance().getReceeRevisitJobs(user_code,clientcode);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                // The dialog is dismissed as soon as a response arrives, before the body
                // is parsed.
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    JobMasterModel jobMasterModel=response.body();
                    if(jobMasterModel.getSuccess().equalsIgnoreCase("1")){
                        List<JobMaster> jobMasters=jobMasterModel.getJobMasters();
                        if(jobMasters.size()>0){
                            for(int i=0;i<jobMasters.size();i++){
                                final String ID=jobMasters.get(i).getID();
                                final String JOB_ID=jobMasters.get(i).getJOBID();
                                // The client code comes from the request argument, not from the
                                // response rows.
                                final String CLIENT_CODE =clientcode;
                                final String DISTRIBUTER_NAME =jobMasters.get(i).getDISTRIBUTERNAME();
                                final String STORE =jobMasters.get(i).getSTORE();
                                final String STORENO =jobMasters.get(i).getSTORE_NO();
                                final String JOB_ADDR =jobMasters.get(i).getJOBADDR();
                                final String CATEGORY_SEG=jobMasters.get(i).getCATEGORYSEG();
                                final String OWNER_CONTACT=jobMasters.get(i).getOWNERCONTACT();
                                final String LATITUDE=jobMasters.get(i).getlATITIUDE();
                                final String LONGITUDE=jobMasters.get(i).getlONGITUDE();

                                System.out.println("NiloJobMaster:-"+ID+"-"+JOB_ID+"-"+DISTRIBUTER_NAME+"-"+STORE+"-"+CLIENT_CODE+"--"+DISTRIBUTER_NAME+"-"+STORE+"-"+JOB_ADDR+"-"+CATEGORY_SEG+"--"+OWNER_CONTACT);
                                System.out.println("NiloExist:-"+db.existsJobId(ID));

                                // existsJobId returning 0 means the ID is unknown locally; any
                                // other value skips the row.
                                if(db.existsJobId(ID)==0){
                                    System.out.println("NiloExist2:-"+ID);
                                    // Product category, sub-category, product and town are stored
                                    // empty for revisit jobs, and the trailing tag marks the row
                                    // Revisit.
                                    db.insertJobMaster(ID,JOB_ID,user_code,CLIENT_CODE,"","","",DISTRIBUTER_NAME,STORE,STORENO,JOB_ADDR,CATEGORY_SEG,"",LATITUDE,LONGITUDE,OWNER_CONTACT,"","","Revisit");

                                }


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
     * Loads one client's Recce jobs into the job master table: new IDs are inserted with the Recce
     * tag and known IDs are updated with the fresh server fields.
     */
    private void getJobs(String user_code, String clientcode) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs= APIClient.getInstance().getRecceJobs(user_code,clientcode);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    JobMasterModel jobMasterModel=response.body();
                    if(jobMasterModel.getSuccess().equalsIgnoreCase("1")){
                        List<JobMaster> jobMasters=jobMasterModel.getJobMasters();
                        if(jobMasters.size()>0){
                            for(int i=0;i<jobMasters.size();i++){
                                final String ID=jobMasters.get(i).getID();
                                final String JOB_ID=jobMasters.get(i).getJOBID();
                                final String DISTRIBUTER_NAME =jobMasters.get(i).getDISTRIBUTERNAME();
                                final String STORE =jobMasters.get(i).getSTORE();
                                final String STORENO =jobMasters.get(i).getSTORE_NO();
                                // Unlike the revisit load, the client code is taken from each
                                // response row.
                                final String CLIENT_CODE =jobMasters.get(i).getcLIENT_CODE();
                                final String PRODUCT =jobMasters.get(i).getpRODUCT_CODE();
                                final String PRODUCT_CATEGORY =jobMasters.get(i).getpRODUCT_CATEGORY();
                                final String PRODUCT_SUB_CATEGORY =jobMasters.get(i).getsUB_CATEGORY();
                                final String JOB_ADDR =jobMasters.get(i).getJOBADDR();
                                final String CATEGORY_SEG=jobMasters.get(i).getCATEGORYSEG();
                                final String OWNER_CONTACT=jobMasters.get(i).getOWNERCONTACT();
                                final String TOWN=jobMasters.get(i).getTOWN();
                                final String LATITUDE=jobMasters.get(i).getlATITIUDE();
                                final String LONGITUDE=jobMasters.get(i).getlONGITUDE();

                                System.out.println("NiloJobMaster:-"+ID+"-"+JOB_ID+"-"+DISTRIBUTER_NAME+"-"+STORE+"-"+CLIENT_CODE+"-"+PRODUCT+"-"+PRODUCT_CATEGORY+"-"+PRODUCT_SUB_CATEGORY+"-"+PRODUCT+"-"+DISTRIBUTER_NAME+"-"+STORE+"-"+JOB_ADDR+"-"+CATEGORY_SEG+"-"+TOWN+"-"+OWNER_CONTACT);
                                System.out.println("NiloExist:-"+db.existsJobId(ID));

                                // The same ID decides insert or update, so a job returned twice
                                // ends up as one row carrying the later row's values.
                                if(db.existsJobId(ID)==0){
                                    System.out.println("NiloExist2:-"+ID);
                                    db.insertJobMaster(ID,JOB_ID,user_code,CLIENT_CODE,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,PRODUCT,DISTRIBUTER_NAME,STORE,STORENO,JOB_ADDR,CATEGORY_SEG,TOWN,LATITUDE,LONGITUDE,OWNER_CONTACT,"","","Recce");

                                }else{
                                    // The update takes product, sub-category, category in that
                                    // order, while insertJobMaster takes category, sub-category,
                                    // product; keep the two orders straight when editing either
                                    // call.
                                    db.updateReccceJobMaster(ID,JOB_ID,CLIENT_CODE,PRODUCT,PRODUCT_SUB_CATEGORY,PRODUCT_CATEGORY,DISTRIBUTER_NAME,STORE,STORENO,JOB_ADDR,CATEGORY_SEG,OWNER_CONTACT,TOWN);

                                }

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
     * Fills the drawer header from the cached profile; with several cached rows the last one wins,
     * and with none the views keep their layout text.
     */
    private void getoffProfile(String user_code, TextView txt_name, TextView txt_email) {
        List<ProfileDetails> profileDetails=db.getoffProfile(user_code);
        if(profileDetails.size()>0){
            for(int i=0;i<profileDetails.size();i++){
                // First and last name are joined with one space; a null part would show as the
                // text null.
                txt_name.setText(profileDetails.get(i).getFIRSTNAME()+" "+profileDetails.get(i).getLASTNAME());
                txt_email.setText(profileDetails.get(i).getEMAILID());
            }
        }
    }

    /**
     * Restores the four counters from the row getDashBoardValues cached. Here each counter has its
     * own column, while the online path reads every count through getNOOFRECCE and chooses the
     * counter by STATUS_NAME.
     */
    private void getoffDashBoardValues(String usercode) {
        List<DashBoardDetails> dashBoardDetails1=db.getoffDashBoardValues(usercode);
        System.out.println("Nilo0:-"+dashBoardDetails1.size());
        if(dashBoardDetails1.size()>0){
            for(int i=0;i<dashBoardDetails1.size();i++){
                // With more than one cached row the last row's values stay on screen.
                rec_count.setText(dashBoardDetails1.get(i).getNOOFRECCE());
                rec_revisit_count.setText(dashBoardDetails1.get(i).getnOOFREVISIT());
                new_rec_count.setText(dashBoardDetails1.get(i).getnOOFNEWRECCE());
                sub_count.setText(dashBoardDetails1.get(i).getnOOFSUBMITTED());

            }
        }
    }

    /**
     * Fetches per-status counts, shows them on the four counters and caches them for the offline
     * path.
     */
    private void getDashBoardValues() {
        // The cached counts are deleted before the request, so a failed call leaves no cached
        // counts for a later offline start.
        db.deleteDashBoardCount();

        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<DashBoardValue> getDashBoardValues= APIClient.getInstance().getDashBoardCount_FR(user_code);
        getDashBoardValues.enqueue(new Callback<DashBoardValue>() {
            @Override
            public void onResponse(Call<DashBoardValue> call, Response<DashBoardValue> response) {
                if(response.isSuccessful()){
                    DashBoardValue dashBoardValue=response.body();
                    if(dashBoardValue.getSuccess().equalsIgnoreCase("1")){
                        // The response list replaces the field's previous contents.
                        dashBoardDetails=dashBoardValue.getCOUNT();
                        if(dashBoardDetails.size()>0){
                            for(int i=0;i<dashBoardDetails.size();i++){
                                // STATUS_NAME picks the counter, ignoring case: RECCE, NEW RECCE,
                                // RECCE_REVISIT, RECCE_SUBMITTED. Any other name is skipped, and a
                                // status missing from the list leaves that counter's previous text
                                // on screen.
                                if(dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("RECCE")){
                                    rec_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Nilo1:-"+dashBoardDetails.get(i).getNOOFRECCE());
                                }else if(dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("NEW RECCE")){
                                    new_rec_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Nilo1:-"+dashBoardDetails.get(i).getNOOFRECCE());

                                }else if(dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("RECCE_REVISIT")){
                                    rec_revisit_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Nilo1:-"+dashBoardDetails.get(i).getNOOFRECCE());

                                }else if(dashBoardDetails.get(i).getSTATUS_NAME().equalsIgnoreCase("RECCE_SUBMITTED")){
                                    sub_count.setText(dashBoardDetails.get(i).getNOOFRECCE());
                                    System.out.println("Nilo1:-"+dashBoardDetails.get(i).getNOOFRECCE());

                                }
                            }
                        }

                        // The cache is written from the text views, not from the response, so it
                        // stores exactly what is displayed, with the fourth slot empty. Example: a
                        // response with RECCE 5 and NEW RECCE 2 only saves 5, 2, the old revisit
                        // text, empty, and the old submitted text.
                        if(db.columnExistsDashCount(user_code)>0){
                            db.updateDashValues(user_code,rec_count.getText().toString(),new_rec_count.getText().toString(),rec_revisit_count.getText().toString(),"",sub_count.getText().toString());

                        }else{
                            db.insertDashValues(user_code,rec_count.getText().toString(),new_rec_count.getText().toString(),rec_revisit_count.getText().toString(),"",sub_count.getText().toString());

                        }
                        progressDialog.dismiss();


                    }else{
                        progressDialog.dismiss();
                    }
                }else{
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
     * Back first closes an open drawer; only a press with the drawer closed leaves the screen.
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
     * Each item starts its screen and finishes this one, removing it from the back stack; the
     * drawer is closed afterwards whichever item was chosen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Choosing Dashboard starts a fresh instance, whose onCreate runs the full reload again.
        if (id == R.id.nav_dahsboard) {
            Intent i = new Intent(this, DashBoardActivity.class);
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

            // Logout writes only loginstat as "no"; usercode and role_code stay in preferences.
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The editor used is the one made in onCreate; commit stores the flag before this
            // screen finishes.
            editor.putString("loginstat", "no");
            editor.commit();
            killActivity();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void killActivity() {
        finish();
    }


    /**
     * Fetches the profile, shows name and email in the drawer header and caches it for offline
     * use. deleteProfile runs before the request is queued.
     */
    private void getProfile(final TextView txt_name, final TextView txt_email) {
        db.deleteProfile();

        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<ProfileModel> getProfile = APIClient.getInstance().profile(user_code);
        getProfile.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                if(response.isSuccessful()){
                    ProfileModel profileModel=response.body();
                    if(profileModel.getSuccess().equalsIgnoreCase("1")){
                        profileDetails=profileModel.getUser();
                        if(profileDetails.size()>0){
                            for (int i=0;i<profileDetails.size();i++){
                                txt_name.setText(profileDetails.get(i).getFIRSTNAME()+" "+profileDetails.get(i).getLASTNAME());
                                txt_email.setText(profileDetails.get(i).getEMAILID());

                                // Each profile row updates the cached row when columnExistsProfile
                                // finds one for this user, otherwise inserts it; with several rows
                                // the last one is what the header and cache end up holding.
                                if(db.columnExistsProfile(user_code)>0){
                                    db.updateProfile(user_code,profileDetails.get(i).getFIRSTNAME(),profileDetails.get(i).getLASTNAME(),profileDetails.get(i).getGENDER(),profileDetails.get(i).getDOB(),profileDetails.get(i).getEMAILID(),profileDetails.get(i).getMOBILENO());
                                }else{
                                    db.insertProfileInfo(user_code,profileDetails.get(i).getFIRSTNAME(),profileDetails.get(i).getLASTNAME(),profileDetails.get(i).getGENDER(),profileDetails.get(i).getDOB(),profileDetails.get(i).getEMAILID(),profileDetails.get(i).getMOBILENO());

                                }
                            }
                        }
                        progressDialog.dismiss();
                    }else{
                        progressDialog.dismiss();
                    }

                }else{
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast toast=Toast.makeText(DashBoardActivity.this,"Something went wrong!!",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                // The message view is looked up by android.R.id.message so its text can be
                // coloured green; the toast is centered before it is shown.
                TextView toastMsg=(TextView)toast.getView().findViewById(android.R.id.message);
                toastMsg.setTextColor(Color.GREEN);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                toast.show();
            }
        });

    }

    /**
     * Mirrors the server's submitted jobs locally and queues a detail load for each of them.
     */
    private void getSubmittedJobs(final String user_code) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();
        Call<JobMasterModel> getSubmittedJobs=APIClient.getInstance().getSubmittedJobs(user_code);
        getSubmittedJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                // The dialog is dismissed on any response, before the body is checked; a success
                // value other than "1" shows nothing.
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    JobMasterModel jobMasterModel=response.body();
                    if(jobMasterModel.getSuccess().equalsIgnoreCase("1")){

                        final ArrayList<JobMaster> al=new ArrayList<>();
                        List<JobMaster> jobMasters=jobMasterModel.getJobMasters();
                        if(jobMasters.size()>0){
                            // Old submitted masters and details for this user are deleted only
                            // when the new list is non-empty, so an empty list or a failed call
                            // keeps the previous copy.
                            db.deleteSubmittedJobMaster(user_code);
                            db.deletSubmittedJobDetails(user_code);
                            for(int i=0;i<jobMasters.size();i++){
                                String ID=jobMasters.get(i).getID();
                                String JOB_ID=jobMasters.get(i).getJOBID();
                                String DISTRIBUTER_NAME =jobMasters.get(i).getDISTRIBUTERNAME();
                                String STORE =jobMasters.get(i).getSTORE();
                                String STORENO =jobMasters.get(i).getSTORE_NO();
                                String CLIENT_CODE =jobMasters.get(i).getcLIENT_CODE();
                                String LATITUDE=jobMasters.get(i).getlATITIUDE();
                                String LONGITUDE=jobMasters.get(i).getlONGITUDE();
                                String PRODUCT =jobMasters.get(i).getpRODUCT_CODE();
                                String PRODUCT_CATEGORY =jobMasters.get(i).getpRODUCT_CATEGORY();
                                String PRODUCT_SUB_CATEGORY =jobMasters.get(i).getsUB_CATEGORY();
                                String JOB_ADDR =jobMasters.get(i).getJOBADDR();
                                String CATEGORY_SEG =jobMasters.get(i).getCATEGORYSEG();
                                String OWNER_CONTACT =jobMasters.get(i).getOWNERCONTACT();
                                String TOWN =jobMasters.get(i).getTOWN();
                                String CREATED_DATE =jobMasters.get(i).getCREATED_DATE();
                                System.out.println("NiloStoreno:-"+STORENO);

                                al.add(new JobMaster( ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORENO,JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY,  PRODUCT_SUB_CATEGORY, CLIENT_CODE,"",""));

                                // CREATED_DATE is stored for submitted jobs; the open-job inserts
                                // above do not carry it.
                                db.insertSubmittedJobMaster(ID,JOB_ID,user_code,CLIENT_CODE,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,PRODUCT,DISTRIBUTER_NAME,STORE,STORENO,JOB_ADDR,CATEGORY_SEG,TOWN,LATITUDE,LONGITUDE,OWNER_CONTACT,CREATED_DATE);

                                System.out.println("NiloSubId:-"+ID);
                                // One detail request per submitted job, all queued at once, so
                                // their rows arrive in any order.
                                insertSubmittedJobDetails(ID);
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
     * Stores every detail row of one submitted job under the activity's user_code. There is no
     * progress dialog, and a failed call is ignored. The job id is used only in the request; rows
     * are linked through the JOB_SUB_ID each response row carries.
     */
    private void insertSubmittedJobDetails(String id) {
        Call<JobSubmittedModel> getSubJobDetails = APIClient.getInstance().getSubJobDetails(id);
        getSubJobDetails.enqueue(new Callback<JobSubmittedModel>() {
            @Override
            public void onResponse(Call<JobSubmittedModel> call, Response<JobSubmittedModel> response) {
                if(response.isSuccessful()){
                    JobSubmittedModel jobSubmittedModel=response.body();
                    if(jobSubmittedModel.getSuccess().equalsIgnoreCase("1")){
                        List<JobDetails> jobDetails=jobSubmittedModel.getJobDetails();
                        if(jobDetails.size()>0){
                            System.out.println("NiloSize"+jobDetails.size());
                            for(int i=0;i<jobDetails.size();i++){
                                String JOB_SUB_ID=jobDetails.get(i).getJOB_SUB_ID();
                                String PRODUCT_CATEGORY=jobDetails.get(i).getPROD_CATEGORY();
                                String SUB_CATEGORY=jobDetails.get(i).getPROD_SUBCATEGORY();
                                String PRODUCT=jobDetails.get(i).getPRODUCT();
                                String WIDTH=jobDetails.get(i).getWIDTH();
                                String HEIGHT=jobDetails.get(i).getHEIGHT();
                                String MEASURE_TYPE=jobDetails.get(i).getMEASURE_TYPE();
                                String MEASURE_TYPE1=jobDetails.get(i).getMEASURE_TYPE1();
                                String NO_QTY=jobDetails.get(i).getNO_QTY();
                                String RECCE_CERT=jobDetails.get(i).getRECCE_CERT();
                                String STATUS=jobDetails.get(i).getSTATUS();
                                String REMARKS=jobDetails.get(i).getREMARKS();
                                String LATITUDE=jobDetails.get(i).getLATITUDE();
                                String LONGITUDE=jobDetails.get(i).getLONGITUDE();
                                String IMG_PATH=jobDetails.get(i).getIMG_PATH();

                                // Image path, status and coordinates are stored as the server sent
                                // them, alongside the measurements.
                                db.insertSubmittedJobDetails(user_code,JOB_SUB_ID,PRODUCT_CATEGORY,SUB_CATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,IMG_PATH);

                            }
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<JobSubmittedModel> call, Throwable t) {

            }
        });

    }

    /**
     * Routes taps on the four cards and the pending counter. The cards pass their choice through
     * shared preferences and then finish this screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.cardView_new_rec:
                Intent i1=new Intent(this, NewRecceActivity.class);
                String job_master_id;
                // New local job ids are M followed by one more than the number getLast_newReccId
                // reports, where "0" means none yet. Example: a last id of 7 gives M8; no earlier
                // job gives M1. loadDataTask later uses the M prefix to tell local jobs from
                // server ones.
                if(db.getLast_newReccId().equalsIgnoreCase("0")){
                    job_master_id="M1";
                }else{
                    // parseInt needs getLast_newReccId to return digits only; any other text
                    // throws NumberFormatException here.
                    int id=Integer.parseInt(db.getLast_newReccId().toString());
                    id++;

                    job_master_id="M"+String.valueOf(id);
                }
                System.out.println("NiloJobMasterId:-"+job_master_id);

                // Only the id, user_code and the New Recce tag are filled; every other column is
                // stored as an empty string. insertFormId then records the same id for this user.
                db.insertJobMaster(job_master_id,"",user_code,"","","","","","","","","","","","","","","","New Recce");
                db.insertFormId(user_code,job_master_id);


                System.out.println("NiloNewRecce:-"+db.getLast_newReccId());

                // These three values are committed before the next screen starts, so it can read
                // them back from shared preferences.
                editor.putString("source","new_Recce");
                editor.putString("source_1","new");
                editor.putString("job_master_id",job_master_id);
                editor.commit();
                startActivity(i1);
                killActivity();
                break;

            case R.id.cardView_rec:
                Intent i=new Intent(this, ClientsActivityMerge.class);
                // cd_source is Recce here and Revisit for the revisit card, matching the tags the
                // client rows were stored with.
                editor.putString("cd_source","Recce");
                editor.commit();
                startActivity(i);
                killActivity();
                break;

            case R.id.cardView_rec_re:
                Intent revisit=new Intent(this, RecceRevisitActivity.class);
                // Same handoff as the Recce card, with the Revisit value.
                editor.putString("cd_source","Revisit");
                editor.commit();
                startActivity(revisit);
                killActivity();
                break;



            // The submitted-jobs card passes nothing through preferences.
            case R.id.cardView_sub:
                Intent sub_i=new Intent(this, SubmittedJobsActivity.class);
                startActivity(sub_i);
                killActivity();
                break;

            // The counter is the upload trigger. The same host lookup guards it, and the broad
            // catch also shows the offline toast for any exception thrown while loadDataTask reads
            // and queues its requests.
            case R.id.rel_count:
                try {
                    InetAddress.getByName("www.google.com");
                    loadDataTask();
                } catch (Exception e) {
                    Toast toast=Toast.makeText(this,"Internet not working!!",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    TextView toastMsg=(TextView)toast.getView().findViewById(android.R.id.message);
                    toastMsg.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    toast.show();
                }


        }

    }

    /**
     * Runs on the main thread and only queues requests, returning before any upload finishes. Each
     * completed job is routed by its ID: M-prefixed ids go through insertJobMaster first, server
     * ids straight to SubmitJobs.
     */
    private void loadDataTask() {
        List<JobMaster> getDoneJobs=db.getDonejobs(user_code);
        System.out.println("Submit 1:-"+getDoneJobs.size());
        if(getDoneJobs.size()>0){
            System.out.println("Submit 2:-");
            for(int i1=0;i1<getDoneJobs.size();i1++){
                System.out.println("Submit 3:-");
                System.out.println("Nilo111:-"+user_code+"--"+getDoneJobs.get(i1).getID()+"--"+getDoneJobs.get(i1).getJOBADDR());
                // Locally created jobs carry an "M" prefix and must be registered on the server first
                if(getDoneJobs.get(i1).getID().startsWith("M")){

                    // Latitude, longitude, address, contact, store and JOBID are sent to create
                    // the job on the server; each must be non-null, since toString is called on
                    // it.
                    insertJobMaster(getDoneJobs.get(i1).getID(),getDoneJobs.get(i1).getlATITIUDE().toString(),getDoneJobs.get(i1).getlONGITUDE().toString() ,getDoneJobs.get(i1).getJOBADDR().toString(),getDoneJobs.get(i1).getOWNERCONTACT().toString(),getDoneJobs.get(i1).getSTORE().toString(),getDoneJobs.get(i1).getJOBID().toString());
                }else{
                    // Server jobs upload with the address from their master row.
                    SubmitJobs(user_code,getDoneJobs.get(i1).getID(),getDoneJobs.get(i1).getJOBADDR());

                }
            }
        }
    }


    /**
     * Uploads each locally stored detail row of one server job. Each row is handled on its own
     * request, so three rows give three requests, three certificate pushes and three pollers.
     */
    public void SubmitJobs(String user_code, String id, String job_add) {
        System.out.println("Submit 4:-");
        System.out.println("NiloSubmitdATA1:-"+user_code+"--"+id+"--"+job_add);
        List<JobDetails> jobDetails=db.getJobDetails(user_code,id);
        if(jobDetails.size()>0){
            System.out.println("Submit 5:-");
            for(int i=0;i<jobDetails.size();i++){
                String ID=jobDetails.get(i).getID();
                String JOB_SUB_ID=jobDetails.get(i).getJOB_SUB_ID();
                String PROD_CATEGORY =jobDetails.get(i).getPROD_CATEGORY();
                String PROD_SUBCATEGORY =jobDetails.get(i).getPROD_SUBCATEGORY();
                String PRODUCT =jobDetails.get(i).getPRODUCT();
                String WIDTH=jobDetails.get(i).getWIDTH();
                String HEIGHT=jobDetails.get(i).getHEIGHT();
                String MEASURE_TYPE=jobDetails.get(i).getMEASURE_TYPE();
                String MEASURE_TYPE1=jobDetails.get(i).getMEASURE_TYPE1();
                String NO_QTY=jobDetails.get(i).getNO_QTY();
                String RECCE_CERT=jobDetails.get(i).getRECCE_CERT();
                String STATUS=jobDetails.get(i).getSTATUS();
                String REMARKS=jobDetails.get(i).getREMARKS();

                // Coordinates are read for the row's JOB_SUB_ID; a null from either lookup is
                // replaced below.
                String LATITUDE=db.getLatitude(user_code,JOB_SUB_ID);
                String LONGITUDE=db.getLongitude(user_code,JOB_SUB_ID);

                System.out.println("NiloLatLong:-"+LATITUDE+LONGITUDE);

                // Null becomes an empty string, so a row with no stored location is still sent.
                if(LATITUDE==null){
                    LATITUDE="";
                }
                if(LONGITUDE==null){
                    LONGITUDE="";
                }

                System.out.println("Submit 6:-");
                // ID is the local detail row id and JOB_SUB_ID the server job id; the certificate,
                // images and poller of this row all use both.
                submitRecceJobDetails(ID,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,user_code,job_add);

            }
        }

    }

    /**
     * Sends one detail row. On success it uploads the certificate, uploads and registers each of
     * the row's images, then starts the poller that waits for the final submit.
     */
    private void submitRecceJobDetails(final String ID1, final String JOB_SUB_ID, String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY, String PRODUCT_NAME, String WIDTH, String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY, final String RECCE_CERT, final String STATUS, String REMARKS, final String LATITUDE, final String LONGITUDE, final String USER_CODE, final String JOBADDRS) {

        System.out.println("Submit 7:-");

        // The dialog is dismissed on the first response; the poller's later dismiss calls reach
        // the same, already closed dialog.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Uploading data...");
        progressDialog.show();

        System.out.println("NiloSubmit7:-"+ID1+"--"+JOB_SUB_ID+"--"+ PRODUCT_CATEGORY+"--"+ PRODUCT_SUBCATEGORY+"--"+ PRODUCT_NAME+"--"+ WIDTH+"--"+ HEIGHT+"--"+ MEASURE_TYPE+"--"+ MEASURE_TYPE1+"--"+ NO_QTY+"--"+ RECCE_CERT+"--"+ STATUS+"--"+ REMARKS+"--"+ LATITUDE+"--"+ LONGITUDE+"--"+ USER_CODE+"--"+JOBADDRS);

        Call<SuccessMessage> insertJobDetails= APIClient.getInstance().insertJobDetails(JOB_SUB_ID,PRODUCT_CATEGORY,PRODUCT_SUBCATEGORY,PRODUCT_NAME,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,USER_CODE);
        insertJobDetails.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    System.out.println("Submit 8:-");

                    SuccessMessage successMessage=response.body();
                    if(successMessage.getSuccess().equalsIgnoreCase("1")){
                        System.out.println("Submit 9:-");
                        System.out.println("NiloSub1");

                        // INSERTED_ID is the server id of the detail row just inserted; it must be
                        // present on success, since toString is called on it.
                        String latest_id=successMessage.getINSERTED_ID().toString();

                        // The certificate upload is queued before the images, but all requests run
                        // in parallel, so their completion order is not fixed.
                        uploadRecceCert(JOB_SUB_ID,ID1,RECCE_CERT);

                        System.out.println("Nilo:--"+JOB_SUB_ID+"--"+ID1);

                        // Images are looked up by user, JOB_SUB_ID and this row's local ID, so
                        // each detail row sends only its own pictures.
                        List<RecceImagesDetails> recceImagesDetailsList=db.getRecceImages(user_code,JOB_SUB_ID,ID1);
                        if(recceImagesDetailsList.size()>0){
                            System.out.println("Submit 23:-");
                            System.out.println("NiloSub7");
                            for(int i1=0;i1<recceImagesDetailsList.size();i1++){
                                System.out.println("Submit 24:-");

                                final String img_path = recceImagesDetailsList.get(i1).getIMG_PATH();
                                final String id=recceImagesDetailsList.get(i1).getJOB_DETAILS_ID();

                                System.out.println("NiloImagepath="+ img_path );

                                // uploadNormalImages sends the file content and, on success, marks
                                // the local image row.
                                uploadNormalImages(JOB_SUB_ID,id,img_path);
                                // submitRecceImages only registers the image path against
                                // latest_id on the server; both calls run for each image.
                                submitRecceImages(latest_id,JOB_SUB_ID,  img_path);

                            }
                        }

                            // Polls once a second on the main thread, until the job's final submit
                            // is sent or this screen is destroyed; submitFinalCase sends it when both counts it checks are
                            // zero. A row without images polls too, until its certificate push marks it.
                            Handler handler = new Handler(Looper.getMainLooper());
                            Runnable r=new Runnable() {
                                @Override
                                public void run() {
                                    submitFinalCase(JOB_SUB_ID,LATITUDE,LONGITUDE,JOBADDRS);
                                    progressDialog.dismiss();
                                    // submitFinalCase adds the id before this check, so the tick
                                    // that sends is the last one; if that send later fails, no
                                    // poller of this row is left to retry it.
                                    if (!submitted.contains(JOB_SUB_ID) && !isDestroyed()) handler.postDelayed(this, 1000);
                                }
                            };
                            // The first tick runs one second after the detail row is accepted,
                            // giving the certificate and image pushes time to start.
                            handler.postDelayed(r, 1000);

                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DashBoardActivity.this, "Something went wrong - I!!!",Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Reads the certificate from FMS/Uploads/<JOB_SUB_ID>/Certificate on external storage, decodes
     * it to a Bitmap, turns it into a string with Utilities.getCompressBitmap and hands it to
     * imagePush tagged cert.
     */
    private void uploadRecceCert(String JOB_SUB_ID, String id, String RECCE_CERT) {
        System.out.println("Submit 10:-");

        FileInputStream in = null;

        try {
            System.out.println("Submit 11:-");
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/"+JOB_SUB_ID+"/Certificate/"+RECCE_CERT);
        } catch (FileNotFoundException e) {
            System.out.println("Submit 12:-");

            System.out.println("Exception file not found:-"+e);
            // A job without a certificate (an unsuccessful visit) still pushes its empty name.
            if(!TextUtils.isEmpty(RECCE_CERT)){
                Toast.makeText(DashBoardActivity.this,"Image not uploaded",Toast.LENGTH_SHORT).show();
                // A missing file with a non-empty name ends here with a toast and no push, so the
                // certificate stays unmarked.
                return;
            }
        }

        // When the file was missing and the name empty, in is null: available then throws and is
        // caught, the array stays zero-length, and read of zero bytes returns at once.
        BufferedInputStream buf=new BufferedInputStream(in);

        byte[] bMapArray = new byte[0];
        try {
            System.out.println("Submit 13:-");

            // The buffer is sized by available() and filled by a single read call.
            bMapArray = new byte[buf.available()];
        } catch (IOException e) {
            System.out.println("Submit 14:-");

            System.out.println("Exception INPUT OUTPUT:-"+e);
        }


        try {
            System.out.println("Submit 15:-");

            buf.read(bMapArray);
        } catch (IOException e) {
            System.out.println("Submit 16:-");
            System.out.println("Exception INPUT OUTPUT1:-"+e);
            e.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT2:-"+e);
        }

        // decodeByteArray returns null for bytes it cannot decode, such as the empty array above,
        // and that null is what getCompressBitmap receives.
        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);

        // The string produced here is the image payload imagePush sends.
        String str_image= Utilities.getCompressBitmap(bMap);

        imagePush(JOB_SUB_ID,id,RECCE_CERT,str_image,"cert");
    }

    /**
     * The source value picks which local row gets marked. "images" marks by detail id and file
     * name, "cert" marks by file name, and any other value uploads but marks nothing.
     */
    private void imagePush(final String job_sub_id, final String id, final String name, final String str_image, final String source) {
        System.out.println("Submit 17:-");

        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Uploading data...");
        progressDialog.show();
        // The request carries the job id, file name, payload and source tag; a local row is marked
        // Uploaded only when success is "1".
        Call<SuccessMessage> recce_img=APIClient.getInstance().uploadReeceImage(job_sub_id,name,str_image,source);
        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    System.out.println("Submit 18:-");

                    SuccessMessage successMessage=response.body();
                    if(successMessage.getSuccess().equalsIgnoreCase("1")){
                        System.out.println("Submit 19:-");

                        if(source.equalsIgnoreCase("images")){
                            System.out.println("Submit 20:-");

                            System.out.println("NiloRecceImg:-"+job_sub_id+"--"+id+"--"+name+"--"+str_image+"--"+source);
                            db.updatereccimg(job_sub_id,id,name,"Uploaded");
                        }else if(source.equalsIgnoreCase("cert")){
                            System.out.println("Submit 21:-");

                            db.updateRecceImg(job_sub_id,name,"Uploaded");

                        }

                        // On success the server's message is the toast text; getMessage must be
                        // non-null here.
                        Toast.makeText(DashBoardActivity.this,successMessage.getMessage().toString(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
                System.out.println("Submit 22:-");

                Toast.makeText(DashBoardActivity.this,"Image not uploaded",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads one image from FMS/Uploads/<JOB_SUB_ID>/<ID>/<name>, where ID is the image row's
     * detail id, and pushes it tagged images.
     */
    private void uploadNormalImages(final String JOB_SUB_ID, final String ID, final String img_name) {
        System.out.println("Submit 25:-");
        System.out.println("NiloSub7");

        System.out.println("NILNOT");

        System.out.println("OrgoneNiloNameNot1:-"+JOB_SUB_ID+ID+img_name);

        FileInputStream in = null;

        try {
            System.out.println("Submit 26:-");

            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/"+JOB_SUB_ID+"/"+ID+"/"+img_name);
        } catch (FileNotFoundException e) {
            System.out.println("Submit 27:-");

            System.out.println("Exception file not found:-"+e);
            // A missing file ends here with a toast and no push, so that image row stays unmarked.
            Toast.makeText(DashBoardActivity.this,"Image not uploaded",Toast.LENGTH_SHORT).show();
            return;
        }
        // in is a real stream at this point, because the missing-file case has already returned.
        BufferedInputStream buf=new BufferedInputStream(in);

        byte[] bMapArray = new byte[0];
        try {
            System.out.println("Submit 28:-");

            bMapArray = new byte[buf.available()];
        } catch (IOException e) {
            System.out.println("Submit 29:-");

            System.out.println("Exception INPUT OUTPUT:-"+e);
        }


        try {
            System.out.println("Submit 30:-");

            buf.read(bMapArray);
        } catch (IOException e) {
            System.out.println("Submit 31:-");

            System.out.println("Exception INPUT OUTPUT1:-"+e);
            e.printStackTrace();
        }
        try {
            buf.close();
        } catch (IOException e) {
            System.out.println("Exception INPUT OUTPUT2:-"+e);
        }

        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);

        // Same decode and compress steps as the certificate path.
        String str_image= Utilities.getCompressBitmap(bMap);

        imagePush(JOB_SUB_ID,ID,img_name,str_image,"images");
    }

    /**
     * Registers an image path on the server for the detail record whose server id is id, under
     * job_sub_id. No local row is written, so this call does not change the counts the poller
     * reads.
     */
    private void submitRecceImages(String id, String job_sub_id, String img_path) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Uploading data...");
        progressDialog.show();
        System.out.println("Submit 32:-");
        // Argument order differs from this method's own: the job id goes first and the detail id
        // second.
        Call<SuccessMessage> insertRecceImage= APIClient.getInstance().insertRecceImage(job_sub_id, id,img_path);
        insertRecceImage.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    SuccessMessage successMessage=response.body();
                    System.out.println("Submit 33:-");
                    if(successMessage.getSuccess().equalsIgnoreCase("1")){
                        System.out.println("Submit 34:-");

                    }
                }

            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DashBoardActivity.this,"Something went wrong - III!!!",Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Marks a server job as submitted with "Recce_submit". This happens once, when no local details
     * or images remain for it. The poller calls it every second until then, so each pass rereads
     * the counts.
     */
    private void submitFinalCase(final String JOB_SUB_ID, final String LATITUDE, final String LONGITUDE, final String JOB_ADDRS) {
        System.out.println("Submit 35:-"+db.getJobDetailsIdCount(JOB_SUB_ID)+"--"+db.getRecceImagesCount(JOB_SUB_ID));
        // Three conditions gate the send: a zero detail count, a zero image count, and no send
        // pending or done from this screen for the job.
        if (db.getJobDetailsIdCount(JOB_SUB_ID)==0 && db.getRecceImagesCount(JOB_SUB_ID)==0 && !submitted.contains(JOB_SUB_ID)) {
            // Adding before the request keeps the other pollers of the same job, one per detail
            // row, from sending a second time while this one is in flight.
            submitted.add(JOB_SUB_ID);
            final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Uploading data...");
            progressDialog.show();
            // The request carries the Recce_submit status plus the address and the coordinates
            // looked up for this job.
            Call<SuccessMessage> submit_jobs=APIClient.getInstance().SubmitJobs(user_code,JOB_SUB_ID,LATITUDE,LONGITUDE,JOB_ADDRS,"Recce_submit");
            submit_jobs.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    progressDialog.dismiss();
                    // A send that fails frees the job for the next try.
                    if (!response.isSuccessful() || !response.body().getSuccess().equalsIgnoreCase("1")) submitted.remove(JOB_SUB_ID);
                    if(response.isSuccessful()){
                        System.out.println("Submit 36:-");

                        SuccessMessage successMessage=response.body();
                        if(successMessage.getSuccess().equalsIgnoreCase("1")){
                            System.out.println("Submit 37:-");

                            // Three local updates mark the job master, its status row and its
                            // detail rows Uploaded.
                            db.updateJobMasterStatus(JOB_SUB_ID,"Uploaded");
                            // updateStatus reads the status of the first detail row for this job,
                            // so at least one such row must still be stored here.
                            db.updateStatus(JOB_SUB_ID,db.getJobDetails(user_code,JOB_SUB_ID).get(0).getSTATUS(),db.getRecertCount(JOB_SUB_ID).toString(),"Uploaded","Uploaded");
                            db.updateJobDetailsStatus(JOB_SUB_ID,"Uploaded");

                            // The counter is recomputed after marking. Example: if getDoneData
                            // drops from 3 to 2 once this job is marked, the counter shows 2.
                            if(db.getDoneData(user_code)>0){
                                System.out.println("NiloCount;-"+db.getDoneData(user_code));
                                txt_sync.setText(String.valueOf(db.getDoneData(user_code)));
                            }else{
                                System.out.println("NiloCount1;-"+db.getDoneData(user_code));

                                txt_sync.setText("0");
                            }

                            // Reloads everything, so the counters and lists reflect the
                            // submission.
                            try {
                                InetAddress.getByName("www.google.com");

                                getProfile(txt_name,txt_email);
                                getDashBoardValues();
                                getClients(user_code);
                                getRecceRevisitClients(user_code);
                                getCategory();
                                getSubCategory();

                                getSubmittedJobs(user_code);
                                getProductMaster();
                                getJobs(user_code);
                            } catch (UnknownHostException e1) {
                                // If the lookup fails here, only the cached profile and counts are
                                // shown; the upload itself has already succeeded.
                                Toast.makeText(getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
                               getoffProfile(user_code,txt_name,txt_email);
                               getoffDashBoardValues(user_code);
                            }


                        }
                    }

                }

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    progressDialog.dismiss();
                    // A transport failure also frees the id; the toast is the same centered green
                    // one used for profile errors.
                    submitted.remove(JOB_SUB_ID);
                    Toast toast=Toast.makeText(DashBoardActivity.this,"Something went wrong!!",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    TextView toastMsg=(TextView)toast.getView().findViewById(android.R.id.message);
                    toastMsg.setTextColor(Color.GREEN);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    toast.show();
                }
            });
        }
    }

    private class LoadDataTask extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(DashBoardActivity.this, "Please Wait", "Loading Images .....");
        }

        @Override
        protected String doInBackground(String... strings) {
            List<JobMaster> getDoneJobs=db.getDonejobs(user_code);
            System.out.println("Submit 1:-"+getDoneJobs.size());

            if(getDoneJobs.size()>0){
                System.out.println("Submit 2:-");

                for(int i1=0;i1<getDoneJobs.size();i1++){
                    System.out.println("Submit 3:-");

                    System.out.println("Nilo111:-"+user_code+"--"+getDoneJobs.get(i1).getID()+"--"+getDoneJobs.get(i1).getJOBADDR());
                    SubmitJobs(user_code,getDoneJobs.get(i1).getID(),getDoneJobs.get(i1).getJOBADDR());
                }
            }
            return null;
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
     * Creates a locally started job on the server from the stored store, address, contact,
     * coordinates and JOBID. A failed call or a success other than "1" is ignored, and nothing
     * local is changed.
     */
    private void insertJobMaster(final String job_master, String latitude, String longitude, String address, String mobile, String store, String job_id) {
        Call<SuccessMessage> insertJobMaster=APIClient.getInstance().insertJobMaster(user_code,store,address,mobile,latitude,longitude,job_id);
        insertJobMaster.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
             if(response.isSuccessful()){
                 SuccessMessage successMessage=response.body();
                 if(successMessage.getSuccess().equalsIgnoreCase("1")){
                     // INSERTED_ID is the new server job id; every later request for this job uses
                     // it.
                     String InsertedId=successMessage.getINSERTED_ID();
                     System.out.println("NiloInsertedId:-"+InsertedId);

                     // The local M id goes along so files and database rows can still be found
                     // under it.
                     submitjobsNewRecce(user_code,InsertedId,job_master);

                 }
             }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the detail rows stored under the local id and sends each one with both ids: the server
     * id for requests, the local id for files and database rows.
     */
    private void submitjobsNewRecce(String user_code, String inserted_id, String id) {
        // id here is the local M id, not the server id just received.
        List<JobDetails> newRecceJobDetails=db.getNewRecceJobDetails(user_code,id);
        if(newRecceJobDetails.size()>0){
            System.out.println("SubmitJob2");
            for(int i=0;i<newRecceJobDetails.size();i++){
                System.out.println("SubmitJob3");

                String ID=newRecceJobDetails.get(i).getID();
                String JOB_SUB_ID=newRecceJobDetails.get(i).getJOB_SUB_ID();
                String PROD_CATEGORY =newRecceJobDetails.get(i).getPROD_CATEGORY();
                String PROD_SUBCATEGORY =newRecceJobDetails.get(i).getPROD_SUBCATEGORY();
                String PRODUCT =newRecceJobDetails.get(i).getPRODUCT();
                String WIDTH=newRecceJobDetails.get(i).getWIDTH();
                String HEIGHT=newRecceJobDetails.get(i).getHEIGHT();
                String MEASURE_TYPE=newRecceJobDetails.get(i).getMEASURE_TYPE();
                String MEASURE_TYPE1=newRecceJobDetails.get(i).getMEASURE_TYPE1();
                String NO_QTY=newRecceJobDetails.get(i).getNO_QTY();
                String RECCE_CERT=newRecceJobDetails.get(i).getRECCE_CERT();
                String STATUS=newRecceJobDetails.get(i).getSTATUS();
                String REMARKS=newRecceJobDetails.get(i).getREMARKS();
                String JOB_ADDR=newRecceJobDetails.get(i).getJOB_ADDR();

                // Coordinates are read by the detail row's own JOB_SUB_ID; a null is replaced by
                // an empty string below.
                String LATITUDE=db.getLatitude(user_code,JOB_SUB_ID);
                String LONGITUDE=db.getLongitude(user_code,JOB_SUB_ID);

                System.out.println("NiloLatLong:-"+LATITUDE+LONGITUDE);

                if(LATITUDE==null){
                    LATITUDE="";
                }
                if(LONGITUDE==null){
                    LONGITUDE="";
                }

                // Unlike the server-job path, the address comes from each detail row rather than
                // from the job master.
                submitRecceJobDetailsNewRecce(ID,id,inserted_id,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,user_code,JOB_ADDR);

            }
        }

    }

    /**
     * Parameter roles: ID1 is the local detail row id, db_id the local M id, and JOB_SUB_ID the
     * server job id from insertJobMaster. Example: local job M3 registered as server job 120 gives
     * db_id M3 and JOB_SUB_ID 120.
     */
    private void submitRecceJobDetailsNewRecce(final String ID1, final String db_id,String JOB_SUB_ID, String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY, String PRODUCT_NAME, String WIDTH, String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY, final String RECCE_CERT, final String STATUS, String REMARKS, final String LATITUDE, final String LONGITUDE, final String USER_CODE, final String JOBADDRS) {

        System.out.println("SubmitJob4");

        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
        progressDialog.show();

        Call<SuccessMessage> insertJobDetails= APIClient.getInstance().insertJobDetails(JOB_SUB_ID,PRODUCT_CATEGORY,PRODUCT_SUBCATEGORY,PRODUCT_NAME,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,USER_CODE);
        insertJobDetails.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    System.out.println("SubmitJob5");

                    SuccessMessage successMessage=response.body();
                    if(successMessage.getSuccess().equalsIgnoreCase("1")){
                        System.out.println("NiloSub1");
                        System.out.println("SubmitJob6");

                        // latest_id is the server id of the inserted detail row, under which the
                        // images are registered.
                        final String latest_id=successMessage.getINSERTED_ID().toString();

                        // The certificate is read from the local db_id folder but pushed under the
                        // server id.
                        uploadRecceCert(db_id,JOB_SUB_ID,ID1,RECCE_CERT);
                        System.out.println("Nilo:--"+JOB_SUB_ID+"--"+ID1);
                        System.out.println("SubmitJob16");

                        // Images are looked up by the local id and this row's ID, the same keys
                        // used in their file paths.
                        List<RecceImagesDetails> recceImagesDetailsList=db.getRecceImages(user_code,db_id,ID1);

                        // A visitdone row starts a poller only when it has image rows, while any
                        // other status starts one in both cases; so a visitdone row without images
                        // sends no final submit from this call.
                        if(STATUS.equalsIgnoreCase("visitdone")){
                            if(recceImagesDetailsList.size()>0){
                                System.out.println("SubmitJob17");
                                System.out.println("NiloSub7");
                                for(int i1=0;i1<recceImagesDetailsList.size();i1++){
                                    System.out.println("SubmitJob18");

                                    final String img_path = recceImagesDetailsList.get(i1).getIMG_PATH();
                                    final String id=recceImagesDetailsList.get(i1).getJOB_DETAILS_ID();

                                    System.out.println("NiloImagepath="+ img_path );

                                    // Same image steps as the server-job path, with db_id added so
                                    // files and rows are found under the local id.
                                    uploadNormalImages(db_id,JOB_SUB_ID,id,img_path);
                                    submitRecceImages(db_id,latest_id,JOB_SUB_ID,  img_path);

                                }
                                // A new Handler on the main looper runs the ticks on the UI
                                // thread.
                                Handler handler = new Handler(Looper.getMainLooper());
                                Runnable r=new Runnable() {
                                    @Override
                                    public void run() {
                                        // The stop check uses the server id, the same value
                                        // submitFinalCase adds to submitted.
                                        submitFinalCase(db_id,JOB_SUB_ID,LATITUDE,LONGITUDE,JOBADDRS);
                                        if (!submitted.contains(JOB_SUB_ID) && !isDestroyed()) handler.postDelayed(this, 1000);
                                    }
                                };
                                handler.postDelayed(r, 1000);
                            }

                        }else{

                            if(recceImagesDetailsList.size()>0){
                                System.out.println("SubmitJob17");
                                System.out.println("NiloSub7");
                                for(int i1=0;i1<recceImagesDetailsList.size();i1++){
                                    System.out.println("SubmitJob18");

                                    final String img_path = recceImagesDetailsList.get(i1).getIMG_PATH();
                                    final String id=recceImagesDetailsList.get(i1).getJOB_DETAILS_ID();

                                    System.out.println("NiloImagepath="+ img_path );

                                    uploadNormalImages(db_id,JOB_SUB_ID,id,img_path);
                                    submitRecceImages(db_id,latest_id,JOB_SUB_ID,  img_path);

                                }

                                Handler handler = new Handler(Looper.getMainLooper());
                                Runnable r=new Runnable() {
                                    @Override
                                    public void run() {
                                        submitFinalCase(db_id,JOB_SUB_ID,LATITUDE,LONGITUDE,JOBADDRS);
                                        if (!submitted.contains(JOB_SUB_ID) && !isDestroyed()) handler.postDelayed(this, 1000);
                                    }
                                };
                                handler.postDelayed(r, 1000);
                            }else{
                                // A row without images polls too, so one that only needs its
                                // certificate marked can still reach the final submit.
                                Handler handler = new Handler(Looper.getMainLooper());
                                Runnable r=new Runnable() {
                                    @Override
                                    public void run() {
                                        submitFinalCase(db_id,JOB_SUB_ID,LATITUDE,LONGITUDE,JOBADDRS);
                                        if (!submitted.contains(JOB_SUB_ID) && !isDestroyed()) handler.postDelayed(this, 1000);
                                    }
                                };
                                handler.postDelayed(r, 1000);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DashBoardActivity.this, "Something went wrong - I!!!",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same read, decode and compress steps as the three-argument version, but the file comes from
     * FMS/Uploads/<db_id>/Certificate and the certificate's own name.
     */
    private void uploadRecceCert(String db_id, final String JOB_SUB_ID, String id1, final String RECCE_CERT) {
        System.out.println("SubmitJob7");

        FileInputStream in = null;

        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/"+db_id+"/Certificate/"+RECCE_CERT);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-"+e);
            // A job without a certificate (an unsuccessful visit) still pushes its empty name.
            if(!TextUtils.isEmpty(RECCE_CERT)){
                Toast.makeText(DashBoardActivity.this,"Image not uploaded",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        BufferedInputStream buf=new BufferedInputStream(in);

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
        System.out.println("SubmitJob8");

        Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);

        final String str_image=Utilities.getCompressBitmap(bMap);

        // imagePush marks the local row by db_id while the request carries the server id.
        imagePush(db_id,JOB_SUB_ID,id1,RECCE_CERT,str_image,"cert");
    }

    /**
     * Sends under the server job_sub_id and marks the local row under db_id, using the same source
     * rules as the five-argument version.
     */
    private void imagePush(final String db_id, final String job_sub_id, final String id, final String name, final String str_image, final String source) {

        System.out.println("SubmitJob9:-"+job_sub_id+"--"+id+"--"+name+"--"+ str_image+"--"+ source);

        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Uploading Images...");
        progressDialog.show();
        // Only job_sub_id, name, payload and source reach the server; db_id and id are used
        // locally.
        Call<SuccessMessage> recce_img=APIClient.getInstance().uploadReeceImage(job_sub_id,name,str_image,source);
        recce_img.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    System.out.println("SubmitJob10");

                    final SuccessMessage successMessage=response.body();
                    System.out.println("NiloSuccessMessage:-"+successMessage.getSuccess());

                    if(successMessage.getSuccess().equalsIgnoreCase("1")){
                        System.out.println("SubmitJob11");

                        if(source.equalsIgnoreCase("images")){
                            System.out.println("SubmitJob12");

                            System.out.println("NiloRecceImg:-"+job_sub_id+"--"+id+"--"+name+"--"+str_image+"--"+source);
                            // The detail id and file name select the image row under the local job
                            // id.
                            db.updatereccimg(db_id,id,name,"Uploaded");
                        }else if(source.equalsIgnoreCase("cert")){
                            System.out.println("SubmitJob13");

                            db.updateRecceImg(db_id,name,"Uploaded");

                        }
                        System.out.println("SubmitJob14");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("Run4");

                                Toast.makeText(DashBoardActivity.this,successMessage.getMessage().toString(),Toast.LENGTH_SHORT).show();
                            }
                        });

                    }else{
                        // A success value other than "1" still shows the server's message, and the
                        // local row stays unmarked.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("Run5");

                                Toast.makeText(DashBoardActivity.this,successMessage.getMessage().toString(),Toast.LENGTH_SHORT).show();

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
                        Toast.makeText(DashBoardActivity.this,"Image not uploaded",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Reads the image from FMS/Uploads/<db_id>/<ID>/<name> and pushes it tagged images under the
     * server id; a missing file toasts and returns without a push.
     */
    private void uploadNormalImages(final String db_id, final String JOB_SUB_ID, final String ID, final String img_name) {
        System.out.println("SubmitJob19");

        System.out.println("NiloSub7");

        System.out.println("NILNOT");

        System.out.println("OrgoneNiloNameNot1:-"+JOB_SUB_ID+ID+img_name);

        FileInputStream in = null;

        try {
            in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/FMS/Uploads/"+db_id+"/"+ID+"/"+img_name);
        } catch (FileNotFoundException e) {
            System.out.println("Exception file not found:-"+e);
            Toast.makeText(DashBoardActivity.this,"Image not uploaded",Toast.LENGTH_SHORT).show();
            return;
        }
        // in is a real stream here, because the missing-file case returns above.
        BufferedInputStream buf=new BufferedInputStream(in);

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

        final String str_image=Utilities.getCompressBitmap(bMap);

        imagePush(db_id,JOB_SUB_ID,ID,img_name,str_image,"images");

    }

    /**
     * Registers the image path on the server against the detail's server id, under the server job
     * id; nothing local changes. Success shows the centered green toast.
     */
    private void submitRecceImages(String db_id, final String id, String job_sub_id, String img_path) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Uploading data...");
        progressDialog.show();

        System.out.println("SubmitJob20");

        // The server job id goes first and the detail id second, as in the three-argument version.
        Call<SuccessMessage> insertRecceImage= APIClient.getInstance().insertRecceImage(job_sub_id, id,img_path);

        System.out.println("SubmitJob21");
        insertRecceImage.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    System.out.println("SubmitJob22");

                    SuccessMessage successMessage=response.body();
                    if(successMessage.getSuccess().equalsIgnoreCase("1")){
                        System.out.println("SubmitJob23");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast=Toast.makeText(DashBoardActivity.this,"Data Submitted Successfully!!",Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                TextView toastMsg=(TextView)toast.getView().findViewById(android.R.id.message);
                                toastMsg.setTextColor(Color.GREEN);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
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
                        Toast.makeText(DashBoardActivity.this,"Something went wrong - III!!!",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Counts and form status are read by the local db_id, while the request carries the server
     * JOB_SUB_ID. A form whose status reads Uploaded, or whose final submit was sent, is skipped on
     * every later poll.
     */
    private void submitFinalCase(String db_id, String JOB_SUB_ID, String LATITUDE, String LONGITUDE, String JOB_ADDRS) {

        System.out.println("SubmitJob24");

        // form_stat comes from the local form row for db_id; it must be non-null, since
        // equalsIgnoreCase is called on it.
        String form_stat=db.getFormStatus(db_id);

        System.out.println("NiloSubmit 1:-"+JOB_SUB_ID+LATITUDE+ LONGITUDE+JOB_ADDRS+"--"+db.getJobDetailsIdCount(JOB_SUB_ID)+"--"+db.getRecceImagesCount(JOB_SUB_ID));
        // Counts use db_id because a new job's detail and image rows are stored under the local
        // id, while submitted holds the server id to match the pollers' stop check. Example: M3
        // with zero details and zero images, a form not Uploaded and 120 not yet in submitted
        // sends once.
        if (db.getJobDetailsIdCount(db_id)==0 && db.getRecceImagesCount(db_id)==0 &&  !form_stat.equalsIgnoreCase("Uploaded") && !submitted.contains(JOB_SUB_ID)) {
            // Added before the request, so the polling tick that sends does not reschedule itself.
            submitted.add(JOB_SUB_ID);
            System.out.println("SubmitJob25");

            final ProgressDialog progressDialog = Utilities.showProgressDialog(DashBoardActivity.this,"Loading...");
            progressDialog.show();
            // The request carries the server id and the Recce_submit status.
            Call<SuccessMessage> submit_jobs=APIClient.getInstance().SubmitJobs(user_code,JOB_SUB_ID,LATITUDE,LONGITUDE,JOB_ADDRS,"Recce_submit");
            submit_jobs.enqueue(new Callback<SuccessMessage>() {
                @Override
                public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                    progressDialog.dismiss();
                    // A send that fails frees the job for the next try.
                    if (!response.isSuccessful() || !response.body().getSuccess().equalsIgnoreCase("1")) submitted.remove(JOB_SUB_ID);
                    if(response.isSuccessful()){
                        System.out.println("SubmitJob26");

                        SuccessMessage successMessage=response.body();
                        if(successMessage.getSuccess().equalsIgnoreCase("1")){
                            System.out.println("SubmitJob27z");

                            // Local marks use db_id, like the counts above.
                            db.updateJobMasterStatus(db_id,"Uploaded");
                            // updateStatus reads the first detail row stored under db_id, so at
                            // least one such row must exist at this point.
                            db.updateStatus(db_id,db.getJobDetails(user_code,db_id).get(0).getSTATUS(),db.getRecertCount(db_id),"Uploaded","Uploaded");
                            db.updateJobDetailsStatus(db_id,"Uploaded");

                            // Same counter refresh as the server-job path; the pending count is
                            // recomputed after the marks.
                            if(db.getDoneData(user_code)>0){
                                System.out.println("NiloCount;-"+db.getDoneData(user_code));
                                txt_sync.setText(String.valueOf(db.getDoneData(user_code)));
                            }else{
                                System.out.println("NiloCount1;-"+db.getDoneData(user_code));

                                txt_sync.setText("0");
                            }

                            // The full reload is guarded by the same host lookup as onCreate; on
                            // failure only the cached profile and counts are shown.
                            try {
                                InetAddress.getByName("www.google.com");

                                getProfile(txt_name,txt_email);
                                getDashBoardValues();
                                getClients(user_code);
                                getRecceRevisitClients(user_code);
                                getCategory();
                                getSubCategory();

                                getSubmittedJobs(user_code);
                                getProductMaster();
                                getJobs(user_code);
                            } catch (UnknownHostException e1) {
                                Toast.makeText(getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
                                getoffProfile(user_code, txt_name, txt_email);
                                getoffDashBoardValues(user_code);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<SuccessMessage> call, Throwable t) {
                    progressDialog.dismiss();
                    // A transport failure frees the server id so a later pass can send it again;
                    // the toast is posted through runOnUiThread.
                    submitted.remove(JOB_SUB_ID);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Run2");

                            Toast toast=Toast.makeText(DashBoardActivity.this,"Something went wrong!!",Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER,0,0);
                            TextView toastMsg=(TextView)toast.getView().findViewById(android.R.id.message);
                            toastMsg.setTextColor(Color.GREEN);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                            toast.show();
                        }
                    });

                }
            });
        }

    }
}
