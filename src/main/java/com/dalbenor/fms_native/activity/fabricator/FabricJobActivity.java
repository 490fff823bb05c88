/*
 * Lists fabric jobs for the saved user and client from the local database, and passes the search
 * text to the query as its town argument. onCreate reads usercode and client_code from default
 * shared preferences, binds the views and loads all matching jobs through the two-argument
 * getoffJob. It then wires the search icon to reload either everything or the filtered set. Both
 * getoffJob overloads store the query result in the shared jobMasterList field, copy each row into
 * a new JobMaster and bind a new FabricJobAdapter. getJobs is a Retrofit server load that uses the
 * getRecceJobs endpoint and JobAdapter instead.
 */
package com.dalbenor.fms_native.activity.fabricator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.adapter.FabricJobAdapter;
import com.dalbenor.fms_native.adapter.JobAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobMasterModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FabricJobActivity extends AppCompatActivity {
    ImageView iv_back,iv_search;
    RecyclerView recyclerView;
    TextView txt_norec,txt_title;
    AutoCompleteTextView et_search;
    SharedPreferences sharedPreferences;
    /**
     * Holds the latest database result. Each getoffJob call overwrites it, while the adapter
     * receives its own copied list.
     */
    List<JobMaster> jobMasterList;
    DatabaseHelper db;
    /**
     * Read only in onCreate and reused by every reload. A client code saved to preferences later
     * is not seen until the activity is created again.
     */
    String user_code,client_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the recce job layout, which must provide the et_search and iv_search ids looked
        // up below.
        setContentView(R.layout.activity_recce_job);
        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
        user_code=sharedPreferences.getString("usercode","");
        client_code=sharedPreferences.getString("client_code","");
        db = new DatabaseHelper(this);
        // System.out on Android is written to the log.
        System.out.println("AlexClientCode:-"+client_code);

        // permitAll lifts StrictMode's default network check on the main thread, as the other
        // screens do.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        iv_back=(ImageView)findViewById(R.id.back);
        recyclerView=findViewById(R.id.recycle);
        txt_norec=(TextView)findViewById(R.id.txt_norec);
        txt_title=(TextView)findViewById(R.id.txt_title);
        et_search=findViewById(R.id.et_search);
        iv_search=findViewById(R.id.iv_search);

        txt_title.setText("FABRIC JOBS");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon returns to the client list and finishes this screen; the hardware
                // back press is ignored by onBackPressed.
                Intent intent=new Intent(getApplicationContext(), ClientsActivityF.class);
                startActivity(intent);
                killActivity();
            }
        });


        // DNS lookup as a connectivity check; the local jobs are loaded either way
        getoffJob(user_code,client_code);
        // The lookup runs off the main thread; only its toast comes back.
        Utilities.toastWhenOffline(this);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true only for zero length, so blank text reloads all jobs.
                // Any other text is passed untrimmed as the town argument. For example, a single
                // typed space has length 1 and runs the filtered query with " ".
                if(TextUtils.isEmpty(et_search.getText().toString())){
                    getoffJob(user_code,client_code);
                }else {
                    getoffJob(user_code,client_code,et_search.getText().toString());
                }
            }
        });

    }

    /**
     * Filtered load. When the query returns rows, it replaces the adapter with a FabricJobAdapter
     * over a copied list. When it returns none, it only shows a toast, so the rows from the
     * previous load stay on screen.
     */
    private void getoffJob(String user_code, String client_code, String town) {
        jobMasterList = db.getjobF(user_code,client_code,town);
        if(jobMasterList.size() > 0){
            ArrayList<JobMaster> al=new ArrayList<>();
            for (int i = 0; i < jobMasterList.size(); i++) {
                String ID=jobMasterList.get(i).getID();
                String JOB_ID = jobMasterList.get(i).getJOBID();
                String DISTRIBUTER_NAME = jobMasterList.get(i).getDISTRIBUTERNAME();
                String STORE = jobMasterList.get(i).getSTORE();
                String STORE_NO = jobMasterList.get(i).getSTORE_NO();
                String CLIENT_CODE = jobMasterList.get(i).getcLIENT_CODE();
                String PRODUCT = jobMasterList.get(i).getpRODUCT_CODE();
                String PRODUCT_CATEGORY = jobMasterList.get(i).getpRODUCT_CATEGORY();
                String PRODUCT_SUB_CATEGORY = jobMasterList.get(i).getsUB_CATEGORY();
                String JOB_ADDR = jobMasterList.get(i).getJOBADDR();
                String CATEGORY_SEG = jobMasterList.get(i).getCATEGORYSEG();
                String OWNER_CONTACT = jobMasterList.get(i).getOWNERCONTACT();
                String TOWN = jobMasterList.get(i).getTOWN();
                String LATITUDE = jobMasterList.get(i).getlATITIUDE();
                String LONGITUDE = jobMasterList.get(i).getlONGITUDE();
                String CURRENT_STATUS = jobMasterList.get(i).getcURRENT_STATUS();
                String CURRENT_DATE = jobMasterList.get(i).getcURRENT_STATUS_DATE();

                // The constructor takes the fields in its own order, not the order read above:
                // address, segment, contact, town, latitude, longitude, product fields, client
                // code, status, date. All are Strings, so swapped arguments still compile but show
                // data in the wrong fields.
                al.add(new JobMaster(ID,JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG,
                        OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY,
                        CLIENT_CODE,CURRENT_STATUS,CURRENT_DATE));
            }

            // A new adapter and layout manager are set on each load, replacing the previous rows
            // rather than updating them.
            FabricJobAdapter jobAdapter = new FabricJobAdapter(FabricJobActivity.this, al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(jobAdapter);

        }else {
            Toast.makeText(this, "No search found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty without super, so the hardware back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void killActivity() {
        finish();
    }
    /**
     * Unfiltered load, used at start and for blank searches. It has no else branch, so zero rows
     * leave the current list and show no message.
     */
    private void getoffJob(String user_code, String client_code) {
        jobMasterList = db.getjobF(user_code,client_code);
       if(jobMasterList.size() > 0){
           ArrayList<JobMaster> al=new ArrayList<>();
           for (int i = 0; i < jobMasterList.size(); i++) {
               String ID=jobMasterList.get(i).getID();
               String JOB_ID = jobMasterList.get(i).getJOBID();
               String DISTRIBUTER_NAME = jobMasterList.get(i).getDISTRIBUTERNAME();
               String STORE = jobMasterList.get(i).getSTORE();
               String STORE_NO = jobMasterList.get(i).getSTORE_NO();
               String CLIENT_CODE = jobMasterList.get(i).getcLIENT_CODE();
               String PRODUCT = jobMasterList.get(i).getpRODUCT_CODE();
               String PRODUCT_CATEGORY = jobMasterList.get(i).getpRODUCT_CATEGORY();
               String PRODUCT_SUB_CATEGORY = jobMasterList.get(i).getsUB_CATEGORY();
               String JOB_ADDR = jobMasterList.get(i).getJOBADDR();
               String CATEGORY_SEG = jobMasterList.get(i).getCATEGORYSEG();
               String OWNER_CONTACT = jobMasterList.get(i).getOWNERCONTACT();
               String TOWN = jobMasterList.get(i).getTOWN();
               String LATITUDE = jobMasterList.get(i).getlATITIUDE();
               String LONGITUDE = jobMasterList.get(i).getlONGITUDE();
               String CURRENT_STATUS = jobMasterList.get(i).getcURRENT_STATUS();
               String CURRENT_DATE = jobMasterList.get(i).getcURRENT_STATUS_DATE();

               // Same argument order as in the filtered overload; both copies must change together
               // if JobMaster's constructor changes.
               al.add(new JobMaster(ID,JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG,
                       OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY,
                       CLIENT_CODE,CURRENT_STATUS,CURRENT_DATE));
           }

           FabricJobAdapter jobAdapter = new FabricJobAdapter(FabricJobActivity.this, al);
           recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
           recyclerView.setAdapter(jobAdapter);

       }
    }

    /**
     * Server load of jobs for the user and the given client code. Results appear through
     * JobAdapter rather than FabricJobAdapter, and jobMasterList is not updated. Callbacks arrive
     * on the main thread.
     */
    private void getJobs(String user_code,String clientcode){
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs=APIClient.getInstance().getRecceJobs(user_code,clientcode);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                 // Closed first so the dialog never stays open, whatever the response holds.
                 progressDialog.dismiss();
                 if(response.isSuccessful()){
                     JobMasterModel jobMasterModel=response.body();
                     // Only a success value of "1", compared ignoring case, fills the list. Any
                     // other value, an HTTP error or an empty job list leaves the screen as it
                     // was, with no message.
                     if(jobMasterModel.getSuccess().equalsIgnoreCase("1")){
                         List<JobMaster> jobMasters=jobMasterModel.getJobMasters();
                         if(jobMasters.size() > 0){
                           ArrayList<JobMaster> al=new ArrayList<>();
                             for (int i = 0; i < jobMasters.size(); i++) {
                                 String ID=jobMasters.get(i).getID();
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
                                 String CURRENT_STATUS = jobMasters.get(i).getcURRENT_STATUS();
                                 String CURRENT_DATE = jobMasters.get(i).getcURRENT_STATUS_DATE();

                                 al.add(new JobMaster(ID,JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG,
                                         OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY,
                                         CLIENT_CODE,CURRENT_STATUS,CURRENT_DATE));
                             }

                             // The copy goes straight to a new adapter, replacing whatever list
                             // the local load had bound.
                             JobAdapter jobAdapter = new JobAdapter(FabricJobActivity.this, al);
                             recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                             recyclerView.setAdapter(jobAdapter);
                         }

                     }
                 }
            }

            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {
                // Failure only closes the dialog. The user gets no message and the current rows
                // stay.
                progressDialog.dismiss();
            }
        });
    }
}
