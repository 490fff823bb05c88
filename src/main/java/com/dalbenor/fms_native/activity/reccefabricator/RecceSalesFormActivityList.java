/*
 * Shows the sales recce forms already recorded for one job and lets the user add another. onCreate
 * reads session values from default preferences, takes the job passed in the intent and asks the
 * server for that job's form details. The asynchronous callback rebuilds each returned item and
 * hands the list, with the same job, to SalesFormAdapter. The add button stores "source" values in
 * preferences, opens the create screen and finishes this one. Leaving is only through the back
 * icon, which picks a dashboard by role code.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.adapter.SalesFormAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobModels;
import com.dalbenor.fms_native.model.SalesJobDetails;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecceSalesFormActivityList extends AppCompatActivity {
    FloatingActionButton fab_add;
    RecyclerView recycle;
    ImageView iv_back;
    /**
     * Default preferences hold the session values read in onCreate; sp_temp is opened on the
     * separate "TEMP" file.
     */
    SharedPreferences sharedPreferences,sp_temp;
    String user_code, source;
    DatabaseHelperFR dbFR;
    /**
     * Job handed in by the caller; its ID drives the request, and the object itself goes on to the
     * adapter and the create screen.
     */
    JobMaster jobMaster;
    String role_code;
    SharedPreferences.Editor editor,editor_temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_list);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sp_temp = getSharedPreferences("TEMP", MODE_PRIVATE);
        source = sharedPreferences.getString("source", "");
        editor = sharedPreferences.edit();
        editor_temp = sharedPreferences.edit();
        user_code = sharedPreferences.getString("usercode", "");
        dbFR = new DatabaseHelperFR(this);
        role_code = sharedPreferences.getString("role_code", "");

        // The activity must be started with a parcelable "job_master" extra; with no extras or no
        // such key this line or the next throws, because the job is dereferenced at once.
        jobMaster = getIntent().getExtras().getParcelable("job_master");
        System.out.println("Asha123:"+jobMaster.getID()+jobMaster.getcLIENT_CODE()+"--"+source);

        fab_add = (FloatingActionButton) findViewById(R.id.fab_add);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        iv_back = (ImageView) findViewById(R.id.back);

        // Fetches the forms as soon as the views are bound; the list shows nothing until the
        // server answers.
        getForms(jobMaster.getID());

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RecceSalesFormActivityList.this, CreateSalesRecceActivity.class);
                i.putExtra("job_master",jobMaster);
                // commit() writes synchronously, so both values are stored before the create
                // screen is started.
                editor.putString("source", "sales_recce_new");
                editor_temp.putString("source_1", "new");
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                // Finishing here means the create screen does not return to this instance; the
                // list is built again only when this screen is launched anew.
                killActivity();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the role "FabricRECCE", in any letter case, goes to DashBoardActivityFR;
                // every other value, including the empty default, goes to DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent i = new Intent(RecceSalesFormActivityList.this, DashBoardActivityFR.class);
                    startActivity(i);
                    killActivity();
                } else {
                    Intent i = new Intent(RecceSalesFormActivityList.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
    }

    /**
     * Left empty so the hardware back key does nothing; the back icon is the only way out, and it
     * always opens a fresh dashboard.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Starts an asynchronous request for the job's sales details; Retrofit on Android runs both
     * callbacks on the main thread, so views are updated directly inside them.
     */
    private void getForms(String jobid) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();

        Call<JobModels> getRecceRevisitJobs = APIClient.getInstance()
                .getSalesJobDetails(jobid);
        getRecceRevisitJobs.enqueue(new Callback<JobModels>() {

            @Override
            public void onResponse(Call<JobModels> call, Response<JobModels> response) {
                // Dismissed before anything else on every response, so the dialog goes away even
                // when the result is not shown.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JobModels recceRevisitJobDetailsModel = response.body();
                    // The server marks success with the string "1"; any other value, an
                    // unsuccessful HTTP status or an empty list leaves the recycler without an
                    // adapter and shows no message.
                    if (recceRevisitJobDetailsModel.getSuccess().equalsIgnoreCase("1")) {
                        List<SalesJobDetails> jobDetails=recceRevisitJobDetailsModel.getJobDetails();

                        if(jobDetails.size()>0)
                        {
                            String JID,User_Code,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,IMG_PATH;
                            ArrayList<SalesJobDetails> al = new ArrayList<>();
                            // Builds a new SalesJobDetails from each returned item's getters; for
                            // two items the adapter gets a two-element list in the server's order.
                            for (int i=0;i<jobDetails.size();i++) {
                                JID = jobDetails.get(i).getID();
                                User_Code = jobDetails.get(i).getUSER_CODE();
                                JOB_SUB_ID = jobDetails.get(i).getJOB_SUB_ID();
                                PROD_CATEGORY = jobDetails.get(i).getPROD_CATEGORY();
                                PROD_SUBCATEGORY = jobDetails.get(i).getPROD_SUBCATEGORY();
                                PRODUCT = jobDetails.get(i).getPRODUCT();
                                WIDTH = jobDetails.get(i).getWIDTH();
                                HEIGHT = jobDetails.get(i).getHEIGHT();
                                MEASURE_TYPE = jobDetails.get(i).getMEASURE_TYPE();
                                MEASURE_TYPE1= jobDetails.get(i).getMEASURE_TYPE1();
                                NO_QTY = jobDetails.get(i).getNO_QTY();
                                RECCE_CERT = jobDetails.get(i).getRECCE_CERT();
                                STATUS = jobDetails.get(i).getSTATUS();
                                REMARKS = jobDetails.get(i).getREMARKS();
                                LATITUDE = jobDetails.get(i).getLATITUDE();
                                LONGITUDE = jobDetails.get(i).getLONGITUDE();
                                IMG_PATH = jobDetails.get(i).getIMG_PATH();

                                System.out.println("AshaID:-" + JID + "--" +PROD_CATEGORY);
                                al.add(new SalesJobDetails(JID,User_Code,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,User_Code,IMG_PATH));
                            }
                            SalesFormAdapter formAdapter = new SalesFormAdapter(RecceSalesFormActivityList.this, al, jobMaster);
                            // Layout manager and adapter are set only once data arrives, so the
                            // recycler renders nothing before then.
                            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recycle.setAdapter(formAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JobModels> call, Throwable t) {
                // A network or parsing failure ends here with a long toast; there is no retry and
                // the list stays empty.
                progressDialog.dismiss();
                Toast.makeText(RecceSalesFormActivityList.this, "Unable to load forms. Please check your connection.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Finishes this activity; called after each navigation so the screen is not kept beneath the
     * one it opened.
     */
    private void killActivity(){
        this.finish();
    }
}
