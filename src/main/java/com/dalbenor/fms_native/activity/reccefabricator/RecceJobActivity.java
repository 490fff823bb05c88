/*
 * Lists the recce jobs for the current user and client. onCreate reads both codes from the default
 * preferences, fills the RecyclerView from DatabaseHelperFR through getoffJob, and then calls
 * Utilities.toastWhenOffline. getJobs fetches the same kind of list from the server with Retrofit
 * and fills the same view through JobAdapter. The back icon opens ClientsActivityMerge and
 * finishes this screen; the hardware back key is ignored.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.ClientsActivityMerge;
import com.dalbenor.fms_native.adapter.JobAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobMasterModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecceJobActivity extends AppCompatActivity {
    TextView txt_norec;
    ImageView iv_back;
    List<JobMaster> jobMasterList;
    String client_code;
    RecyclerView recyclerView;
    DatabaseHelperFR dbFR;
    SharedPreferences sharedPreferences;

    String user_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recce_job);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);

        // Both codes default to empty strings when the keys are absent and are used unchanged as
        // filters, locally and in the request.
        user_code=sharedPreferences.getString("usercode","");
        client_code=sharedPreferences.getString("client_code","");
        dbFR=new DatabaseHelperFR(this);

        System.out.println("MiraClientCode:-" + client_code);
        // The permissive policy lifts StrictMode's network check on the main thread, as the
        // other screens do.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView=(RecyclerView)findViewById(R.id.recycle);
        txt_norec=(TextView)findViewById(R.id.txt_norec);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Finishing right after starting the client list takes this screen off the back
                 // stack.
                 Intent i5 = new Intent(getApplicationContext(), ClientsActivityMerge.class);
                        startActivity(i5);
                        killActivity();
            }
        });


            // Connectivity probe; the locally stored jobs are shown either way
            getoffJob(user_code, client_code);
            // The lookup runs off the main thread; only its toast comes back.
            Utilities.toastWhenOffline(this);
    }
    private void killActivity() {
        finish();
    }

    /**
     * Copies each local row field by field into a new JobMaster and gives the copies to
     * JobAdapter. With no stored jobs nothing is bound, so the list stays empty and txt_norec
     * keeps whatever the layout defines.
     */
    private void getoffJob(String user_code, String clientcode) {

        jobMasterList = dbFR.getjob(user_code, clientcode);

        if (jobMasterList.size() > 0) {

            ArrayList<JobMaster> al = new ArrayList<>();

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


                // Constructor order differs from read order: address, segment, contact, town and
                // coordinates follow the store number, and the product fields and client code come
                // after them.
                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));

            }

            JobAdapter jobAdapter = new JobAdapter(this, al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(jobAdapter);
        }
    }
    /**
     * Shows a "Loading..." dialog and then enqueues the request, so the call runs asynchronously.
     * On Android, Retrofit delivers onResponse and onFailure on the main thread, which is what
     * lets them touch the dialog and the RecyclerView.
     */
    private void getJobs(String user_code, String clientcode) {

        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();

        final Call<JobMasterModel> getReceeJobs = APIClient.getInstance().getRecceJobs(user_code,clientcode);

        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {

                if (response.isSuccessful()) {

                    progressDialog.dismiss();

                    JobMasterModel jobMasterModel = response.body();

                    // The body's success flag must equal "1", ignoring case, before the job list
                    // is read. Any other value leaves the RecyclerView as it was.
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {

                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        // An empty server list keeps whatever the RecyclerView already shows, for
                        // example the local jobs bound by getoffJob.
                        if (jobMasters.size() > 0) {

                            ArrayList<JobMaster> al = new ArrayList<>();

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

                                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));

                            }

                            // The server copies, built the same way as in getoffJob, replace the
                            // current adapter as a whole.
                            JobAdapter jobAdapter = new JobAdapter(RecceJobActivity.this, al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(jobAdapter);

                        }

                    }


                }
            }


            // A call that fails before any HTTP response, such as one with no connection, only
            // closes the dialog, and the view keeps its current contents.
            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {

                progressDialog.dismiss();

            }
        });
    }

    /**
     * The empty body swallows the hardware back key, so the back icon is the way out.
     */
    @Override
    public void onBackPressed() {
    }
}
