/*
 * Shows the recce revisit jobs for the signed-in user and client, and lets the list be narrowed by
 * a typed search term. onCreate reads usercode and client_code from the default preferences, wires
 * the back and search icons, then loads the full list. Both getRevisitJobs overloads follow the
 * same path: show a progress dialog, enqueue a Retrofit call, and on a body whose success flag is
 * "1" copy each JobMaster into a new list shown through a fresh RecceJobAdapter. The hardware back
 * key is swallowed, so the back icon is the only way out.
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
import com.dalbenor.fms_native.adapter.RecceJobAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobMasterModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecceRevisitJobActivity extends AppCompatActivity {
    ImageView iv_back;
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate, defaulting to empty strings when the preferences lack them, and sent
     * unchanged with every job request.
     */
    String user_code,client_code;
    List<JobMaster> jobMasterList;
    TextView txt_norec;
    ImageView iv_search;
    AutoCompleteTextView et_search;
    /**
     * Only used to look up whether each loaded job ID already exists locally, and that result is
     * just logged.
     */
    DatabaseHelper db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recce_job);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        user_code=sharedPreferences.getString("usercode","");
        client_code=sharedPreferences.getString("client_code","");
        db=new DatabaseHelper(this);
        System.out.println("AlexClientCode:-"+client_code);
        // A permitAll policy turns off StrictMode's detection of disk and network work on the main
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        iv_back=findViewById(R.id.back);
        recyclerView=findViewById(R.id.recycle);
        txt_norec=findViewById(R.id.txt_norec);
        iv_search=findViewById(R.id.iv_search);
        et_search=findViewById(R.id.et_search);
        // Goes back to the client list by starting ClientsActivityMerge and finishing this screen,
        // so this activity is not left on the back stack.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i5=new Intent(getApplicationContext(),ClientsActivityMerge.class);
                startActivity(i5);
                killActivity();
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box reloads the unfiltered list. Any other text, for example "Pune",
                // goes to getRecceRevisitFilter(user_code, client_code, "Pune") through the
                // three-argument overload.
                if (TextUtils.isEmpty(et_search.getText().toString())){
                    getRevisitJobs(user_code,client_code);
                }else {
                    getRevisitJobs(user_code,client_code,et_search.getText().toString());
                }
            }
        });
        // Initial load, run after the views are bound because the callback writes to recyclerView.
        getRevisitJobs(user_code,client_code);
    }

    /**
     * Left empty so the system back key does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Fetches every revisit job for the user and client and replaces the list's adapter with the
     * result.
     */
    private void getRevisitJobs(String user_code, String clientcode) {
        // The dialog is dismissed first thing in both onResponse and onFailure, so every finished
        // call closes it.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs = APIClient.getInstance().getReceeRevisitJobs(user_code,clientcode);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                progressDialog.dismiss();
                // A non-2xx response, a success flag other than "1" (compared ignoring case), or
                // an empty job list all leave whatever adapter was installed before, with no
                // message.
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    final ArrayList<JobMaster> al = new ArrayList<>();
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        if (jobMasters.size()>0){
                            // Each server object is copied field by field into a new JobMaster.
                            // The constructor takes the values in its own order (store number
                            // after store, address fields, then coordinates, then product fields,
                            // then client code and status), so any change has to follow that
                            // signature and not the getter order.
                            for (int i=0;i<jobMasters.size();i++){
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
                                System.out.println("AlexJobMaster:-" + ID + "-" + JOB_ID + "-"+DISTRIBUTER_NAME+"-"+STORE+"-"+CLIENT_CODE+"--"+DISTRIBUTER_NAME+"-"+STORE+"-"+JOB_ADDR+"-"+CATEGORY_SEG+"--"+OWNER_CONTACT);
                                System.out.println("AlexExist:-"+db.existsJobId(ID));
                                al.add(new JobMaster(ID,JOB_ID,DISTRIBUTER_NAME,STORE,STORE_NO,JOB_ADDR,CATEGORY_SEG,OWNER_CONTACT,TOWN,LATITUDE,LONGITUDE,PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,CLIENT_CODE,CURRENT_STATUS,CURRENT_DATE));
                            }
                            // A new adapter and layout manager are set on every successful load,
                            // so the rows of an earlier search are fully replaced.
                            RecceJobAdapter recceJobAdapter=new RecceJobAdapter(RecceRevisitJobActivity.this,al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(recceJobAdapter);
                        }
                    }
                }
            }

            // Network errors and response-conversion failures land here, close the dialog and show
            // a short toast.
            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(RecceRevisitJobActivity.this, "Unable to load jobs", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as the two-argument version, but it calls the filter endpoint with the search text
     * as its third argument.
     */
    private void getRevisitJobs(String user_code,String client_code,String town) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs = APIClient.getInstance().getRecceRevisitFilter(user_code,client_code,town);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    final ArrayList<JobMaster> al = new ArrayList<>();
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        if (jobMasters.size()>0){
                            for (int i=0;i<jobMasters.size();i++){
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
                                System.out.println("AlexJobMaster:-" + ID + "-" + JOB_ID + "-"+DISTRIBUTER_NAME+"-"+STORE+"-"+CLIENT_CODE+"--"+DISTRIBUTER_NAME+"-"+STORE+"-"+JOB_ADDR+"-"+CATEGORY_SEG+"--"+OWNER_CONTACT);
                                System.out.println("AlexExist:-"+db.existsJobId(ID));
                                al.add(new JobMaster(ID,JOB_ID,DISTRIBUTER_NAME,STORE,STORE_NO,JOB_ADDR,CATEGORY_SEG,OWNER_CONTACT,TOWN,LATITUDE,LONGITUDE,PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,CLIENT_CODE,CURRENT_STATUS,CURRENT_DATE));
                            }
                            RecceJobAdapter recceJobAdapter=new RecceJobAdapter(RecceRevisitJobActivity.this,al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(recceJobAdapter);
                        }else {
                            Toast.makeText(RecceRevisitJobActivity.this, "No search found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(RecceRevisitJobActivity.this, "Unable to load jobs", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shared by the navigation paths so that leaving always finishes this activity.
     */
    private void killActivity() {
        finish();
    }
}
