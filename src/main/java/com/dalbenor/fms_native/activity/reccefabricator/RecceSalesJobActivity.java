/*
 * Lists the sales recce jobs of the signed-in user for one client. onCreate reads the user and
 * client codes from default preferences, relaxes the main-thread StrictMode policy, wires the back
 * icon and then requests the jobs. The asynchronous callback turns each returned job into a new
 * JobMaster and shows them through SalesJobAdapter. The back icon returns to ClientsActivityMerge,
 * while the hardware back key is ignored.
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
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.ClientsActivityMerge;
import com.dalbenor.fms_native.adapter.SalesJobAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobMasterModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecceSalesJobActivity extends AppCompatActivity{
    ImageView iv_back;
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    String user_code,client_code;
    DatabaseHelperFR dbFR;
    List<JobMaster> jobMasterList;
    TextView txt_norec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recce_job);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        user_code = sharedPreferences.getString("usercode", "");
        // Both codes default to an empty string when absent and are sent to the server as read.
        client_code= sharedPreferences.getString("client_code", "");
        dbFR=new DatabaseHelperFR(this);
        System.out.println("AshaClientCode:-"+client_code);
        // permitAll turns off StrictMode checks for the current (main) thread, so disk or network
        // calls made on it are neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        txt_norec = (TextView) findViewById(R.id.txt_norec);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the clients screen and finishes this one so it is not left underneath.
                Intent i5 = new Intent(getApplicationContext(), ClientsActivityMerge.class);
                startActivity(i5);
                killActivity();
            }
        });
        // Called after the listener is set, so the back icon already works while the request is
        // pending.
        getRecceSalesJobs(user_code,client_code);
    }

    /**
     * Empty so the hardware back key does nothing; only the back icon leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Requests the jobs filtered by user and client code; Retrofit delivers the result on the main
     * thread.
     */
    private void getRecceSalesJobs(String user_code,String client_Code) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();

        Call<JobMasterModel> getReceeJobs = APIClient.getInstance()
                .getRecceSalesJobs(user_code,client_Code);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {

            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                // Dismissed first on every response, so the dialog closes whether or not jobs are
                // shown.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    // Success is the string "1"; any other value, a failed HTTP status or an empty
                    // list leaves the recycler without an adapter and shows no message.
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMaster> jobMasterList=jobMasterModel.getJobMasters();

                        if(jobMasterList.size()>0)
                        {
                            String ID,JOB_ID,DISTRIBUTER_NAME,STORE,STORE_NO,PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,JOB_ADDR,CATEGORY_SEG,TOWN,OWNER_CONTACT,lATITIUDE,lONGITUDE,cLIENT_CODE;
                            ArrayList<JobMaster> al = new ArrayList<>();
                            // Rebuilds each job from its getters; the last two constructor
                            // arguments are always empty strings, so those fields start blank in
                            // every item.
                            for (int i=0;i<jobMasterList.size();i++) {
                                ID = jobMasterList.get(i).getID();
                                JOB_ID = jobMasterList.get(i).getJOBID();
                                DISTRIBUTER_NAME = jobMasterList.get(i).getDISTRIBUTERNAME();
                                STORE = jobMasterList.get(i).getSTORE();
                                STORE_NO = jobMasterList.get(i).getSTORE_NO();
                                cLIENT_CODE = jobMasterList.get(i).getcLIENT_CODE();
                                PRODUCT = jobMasterList.get(i).getpRODUCT_CODE();
                                PRODUCT_CATEGORY = jobMasterList.get(i).getpRODUCT_CATEGORY();
                                PRODUCT_SUB_CATEGORY = jobMasterList.get(i).getsUB_CATEGORY();
                                JOB_ADDR = jobMasterList.get(i).getJOBADDR();
                                CATEGORY_SEG = jobMasterList.get(i).getCATEGORYSEG();
                                OWNER_CONTACT = jobMasterList.get(i).getOWNERCONTACT();
                                TOWN = jobMasterList.get(i).getTOWN();
                                lATITIUDE = jobMasterList.get(i).getlATITIUDE();
                                lONGITUDE = jobMasterList.get(i).getlONGITUDE();
                                System.out.println("AshaJobMaster:-" + ID + "-"+JOB_ID+"-"+DISTRIBUTER_NAME+"-"+STORE+"-"+cLIENT_CODE+"-"+PRODUCT+"-"+PRODUCT_CATEGORY+"-"+PRODUCT_SUB_CATEGORY+"-"+PRODUCT+"-"+DISTRIBUTER_NAME+"-"+STORE+"-"+JOB_ADDR+"-"+CATEGORY_SEG+"-"+TOWN+"-"+OWNER_CONTACT);

                                System.out.println("AshaExist:-"+(dbFR.existsJobId(ID)));
                                al.add(new JobMaster(ID,JOB_ID,DISTRIBUTER_NAME,STORE,STORE_NO,JOB_ADDR,CATEGORY_SEG,OWNER_CONTACT,TOWN,lATITIUDE,lONGITUDE,PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,cLIENT_CODE,"",""));
                            }
                            // The adapter gets the rebuilt list in server order; the layout
                            // manager and adapter are set only once data has arrived.
                            SalesJobAdapter salesJobAdapter = new SalesJobAdapter(RecceSalesJobActivity.this, al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(salesJobAdapter);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {
                // A network or parsing failure shows a short toast; there is no retry and the list
                // stays empty.
                progressDialog.dismiss();
                Toast.makeText(RecceSalesJobActivity.this, "Unable to load jobs", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Finishes this activity after navigation so it is not kept on the back stack.
     */
    private void killActivity(){
        this.finish();
    }
}
