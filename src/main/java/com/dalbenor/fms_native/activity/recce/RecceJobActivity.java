/*
 * Lists the current user's jobs for the selected client and lets the user filter them by store
 * text. onCreate reads the user and client codes from the default preferences, relaxes StrictMode,
 * loads all local jobs with the two-argument getoffJob and then checks connectivity through
 * Utilities. The search icon calls the two-argument or the three-argument getoffJob depending on
 * whether the field is empty. Each overload copies the database rows into fresh JobMaster objects
 * and binds a new JobAdapter. getJobs builds the same kind of list from a Retrofit call to the
 * server.
 */
package com.dalbenor.fms_native.activity.recce;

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

public class RecceJobActivity extends AppCompatActivity {

    ImageView iv_back,iv_search;
    RecyclerView recyclerView;
    DatabaseHelper db;
    List<JobMaster> jobMasterList;
    /**
     * client_code is "" when no client was stored; et_search holds the store text that the search
     * icon passes on as a filter.
     */
    String user_code,client_code;TextView txt_norec; AutoCompleteTextView et_search;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recce_job);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        user_code = sharedPreferences.getString("usercode", "");
        client_code = sharedPreferences.getString("client_code","");
        db = new DatabaseHelper(this);
        System.out.println("AshaClientCode:-" + client_code);

        // Allow blocking network calls on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        iv_back = (ImageView) findViewById(R.id.back);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        txt_norec = (TextView) findViewById(R.id.txt_norec);
        et_search = (AutoCompleteTextView) findViewById(R.id.et_search);

        // Back always goes to ClientsActivityMerge and finishes this screen, because the hardware
        // back key is disabled below.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i5 = new Intent(getApplicationContext(),ClientsActivityMerge.class);
                startActivity(i5);
                killActivity();
            }
        });
        // Connectivity check; local jobs are shown either way
        getoffJob(user_code,client_code);
        // The lookup runs off the main thread; only its toast comes back.
        Utilities.toastWhenOffline(this);

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only checks for zero length, so text such as "  " counts as a
                // search and goes to the store-filtered query instead of reloading the full list.
                if (TextUtils.isEmpty(et_search.getText().toString())){
                    getoffJob(user_code,client_code);
                }else {
                    getoffJob(user_code,client_code,et_search.getText().toString());
                }
            }
        });
    }

    /**
     * An empty override, so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
    private void killActivity() {
        finish();
    }

    /**
     * Loads every local job for the user and client. With no rows nothing is bound and no toast
     * appears, unlike the search overload, so a list shown earlier stays on screen.
     */
    private void getoffJob(String user_code, String client_code) {
        jobMasterList = db.getjob(user_code,client_code);
        if (jobMasterList.size() >0) {
            ArrayList<JobMaster> al;
            al = new ArrayList<>();
            for (int i = 0; i < jobMasterList.size(); i++) {

                 String ID = jobMasterList.get(i).getID();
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
                // Each row is rebuilt through the 17-argument constructor, whose order (address,
                // segment, contact, town and coordinates before the product fields) differs from
                // the getter order above; a new field has to follow the constructor signature.
                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME,
                         STORE, STORE_NO,JOB_ADDR,CATEGORY_SEG,
                         OWNER_CONTACT, TOWN, LATITUDE,LONGITUDE,
                         PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,
                         CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));
                // Adding item to list
            }
            // A new adapter and layout manager are set on every call, replacing whatever list was
            // shown before.
            JobAdapter jobAdapter = new JobAdapter(this, al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(jobAdapter);
        }
    }
    /**
     * Works like the two-argument overload but passes the search text to the database as a third
     * filter.
     */
    private void getoffJob(String user_code, String client_code,String store) {
        jobMasterList = db.getjob(user_code,client_code,store);
        System.out.println("AshaJobMasterSize;-"+jobMasterList.size());
        // When nothing matches, a toast appears and the previous adapter stays in place; for
        // example, searching a store that has no jobs keeps the earlier full list visible.
        if (jobMasterList.size() > 0) {
            ArrayList<JobMaster> al;
            al = new ArrayList<>();
            for (int i = 0; i < jobMasterList.size(); i++) {

                 String ID = jobMasterList.get(i).getID();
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
                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME,
                         STORE, STORE_NO,JOB_ADDR,CATEGORY_SEG,
                         OWNER_CONTACT, TOWN, LATITUDE,LONGITUDE,
                         PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,
                         CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));
                // Adding item to list
            }
            JobAdapter jobAdapter = new JobAdapter(this, al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(jobAdapter);
        }else {
            Toast.makeText(this,"No search found",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fetches the jobs from the server instead of the database. The progress dialog is shown
     * before the call is enqueued, and it is dismissed in onFailure or on a successful HTTP
     * response.
     */
    private void getJobs(String user_code, String clientcode) {

        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs = APIClient.getInstance().getRecceJobs(user_code,clientcode);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                // On Android, Retrofit delivers this callback on the main thread, so the
                // RecyclerView can be updated here directly.
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    JobMasterModel jobMasterModel = response.body();
                    // The success flag is a string, and "1" in any case means the list can be
                    // used; any other value leaves the screen unchanged.
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        // An empty list binds nothing, just like the local loaders.
                        if (jobMasters.size()>0){
                            ArrayList<JobMaster> al;
                            al = new ArrayList<>();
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
                                 String CURRENT_STATUS = jobMasters.get(i).getcURRENT_STATUS();
                                 String CURRENT_DATE = jobMasters.get(i).getcURRENT_STATUS_DATE();
                                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME,
                                         STORE, STORE_NO,JOB_ADDR,CATEGORY_SEG,
                                         OWNER_CONTACT, TOWN, LATITUDE,LONGITUDE,
                                         PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,
                                         CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));
                                // Adding item to list
                            }
                            // The outer activity is named explicitly because inside the callback
                            // "this" refers to the anonymous Callback.
                            JobAdapter jobAdapter = new JobAdapter(RecceJobActivity.this, al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(jobAdapter);
                        } }
                }
            }

            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {

                // A failed request, such as one with no connection, only closes the dialog, and
                // the user sees no message.
                progressDialog.dismiss();
            }
        });

    }

}
