/*
 * Shows a list of sales jobs fetched from the server for the user and client codes saved in
 * default shared preferences. onCreate reads those codes, wires the back and search icons, and
 * then starts an unfiltered fetch. The search icon fetches again, unfiltered when the field is
 * empty and otherwise filtered by the field's text through the second overload. Both overloads
 * show a progress dialog and enqueue a Retrofit call; on a "1" success flag they copy each
 * returned job into a fresh JobMaster list that replaces the RecyclerView's adapter. The system
 * back key is ignored, so the back icon, which reopens ClientsActivityMerge, is the way out.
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
import com.dalbenor.fms_native.adapter.SalesJobAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobMasterModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RecceSalesJobActivity extends AppCompatActivity {
    AutoCompleteTextView et_search;
    ImageView iv_back, iv_search;
    RecyclerView recyclerView;
    TextView txt_norec;
    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate with empty-string defaults and then passed to every fetch, so missing
     * preferences send empty codes to the server.
     */
    String user_code, client_code;
    List<JobMaster> jobMasterList;
    /**
     * Used here only to print whether each fetched ID already exists locally; the rows shown come
     * entirely from the server response.
     */
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recce_job);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        user_code = sharedPreferences.getString("usercode", "");
        client_code = sharedPreferences.getString("client_code", "");
        db = new DatabaseHelper(this);
        System.out.println("MiraClientCode:-" + client_code);
        // Lifts all StrictMode checks for this thread, so disk or network work on the main thread
        // raises no policy violation; the fetches in this class still go through enqueue.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        txt_norec = (TextView) findViewById(R.id.txt_norec);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search = (AutoCompleteTextView) findViewById(R.id.et_search);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ClientsActivityMerge and then finishes this activity, so this screen is
                // not left on the back stack beneath it.
                Intent i = new Intent(RecceSalesJobActivity.this.getApplicationContext(), ClientsActivityMerge.class);
                startActivity(i);
                killActivity();
            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only checks for zero length, so a field holding just spaces
                // counts as text and is sent as the town filter.
                if(TextUtils.isEmpty(et_search.getText().toString())){
                    getRecceSalesJobs(user_code, client_code);
                }
                else{
                    // The typed text is sent to the server as the town argument of the filtered
                    // call.
                    getRecceSalesJobs(user_code,client_code, et_search.getText().toString());
                }
            }
        });
        // First load, unfiltered; the listeners above are already set, so the list can also be
        // reloaded from the search icon.
        getRecceSalesJobs(user_code, client_code);
    }

    /**
     * Left empty so the system back key does nothing; leaving goes through iv_back.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Fetches all sales jobs for the given codes. The dialog is shown before enqueue and dismissed
     * first in both callbacks, so it closes whether the call succeeds, returns an error status or
     * fails. enqueue runs the request off the main thread, and Retrofit on Android delivers the
     * callbacks on the main thread, which lets them touch the RecyclerView directly.
     */
    private void getRecceSalesJobs(String user_code, String client_code) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs = APIClient.getInstance().getRecceSalesJobs(user_code, client_code);
        getReceeJobs.enqueue(new retrofit2.Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                progressDialog.dismiss();
                // An HTTP error status, or a success flag other than "1" (compared ignoring case),
                // keeps the current rows and shows no message.
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMaster> jobMasterList = jobMasterModel.getJobMasters();
                        // An empty job list also keeps the old rows; this screen never changes
                        // txt_norec.
                        if (jobMasterList.size() > 0) {
                            // Each server job is copied field by field into a new JobMaster. The
                            // last two constructor arguments, which SubmittedJobsActivity fills
                            // with current status and status date, are passed as empty strings
                            // here.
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
                                System.out.println("MiraJobMaster:-" + ID + "-" + JOB_ID + "-" + DISTRIBUTER_NAME + "-" + STORE
                                        + "-" + CLIENT_CODE + "-" + PRODUCT + "-" + PRODUCT_CATEGORY + "-" + PRODUCT_SUB_CATEGORY + "-" + PRODUCT + "-" + DISTRIBUTER_NAME + "-" + STORE
                                        + "-" + JOB_ADDR + "-" + CATEGORY_SEG + "-" + TOWN + "-" + OWNER_CONTACT);
                                // Prints whether the ID is already in the local database; the
                                // printed result has no effect on what is added to the list.
                                System.out.println("MiraExist:-" + db.existsJobId(ID));


                                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE,PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,CLIENT_CODE,"",""));

                            }
                            // Each successful load builds a new adapter and layout manager, so a
                            // search result fully replaces the earlier list rather than adding to
                            // it.
                            SalesJobAdapter salesJobAdapter = new SalesJobAdapter(RecceSalesJobActivity.this,al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(salesJobAdapter);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {
                progressDialog.dismiss();
                // Network and response-parsing failures end here, and the list keeps its previous
                // contents.
                Toast.makeText(RecceSalesJobActivity.this, "Unable to load jobs", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Follows the same flow as the unfiltered fetch but calls getSalesJobsFilter, passing the
     * search text as the town argument. Unlike the unfiltered version, an empty job list shows a
     * "No search found" toast, while the previous rows stay visible.
     */
    private void getRecceSalesJobs(String user_code, String client_code,String town) {
        ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs = APIClient.getInstance().getSalesJobsFilter(user_code, client_code, town);
        getReceeJobs.enqueue(new retrofit2.Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JobMasterModel jobMasterModel = response.body();
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobMaster> jobMasterList = jobMasterModel.getJobMasters();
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
                                System.out.println("MiraJobMaster:-" + ID + "-" + JOB_ID + "-" + DISTRIBUTER_NAME + "-" + STORE
                                        + "-" + CLIENT_CODE + "-" + PRODUCT + "-" + PRODUCT_CATEGORY + "-" + PRODUCT_SUB_CATEGORY + "-" + PRODUCT + "-" + DISTRIBUTER_NAME + "-" + STORE
                                        + "-" + JOB_ADDR + "-" + CATEGORY_SEG + "-" + TOWN + "-" + OWNER_CONTACT);
                                System.out.println("MiraExist:-" + db.existsJobId(ID));


                                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE,PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,CLIENT_CODE,"",""));

                            }
                            SalesJobAdapter salesJobAdapter = new SalesJobAdapter(RecceSalesJobActivity.this,al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(salesJobAdapter);
                        } else {
                            Toast.makeText(RecceSalesJobActivity.this, "No search found", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(RecceSalesJobActivity.this, "Unable to load jobs", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finishes this activity; it is called right after the next activity has been started.
     */
    private void killActivity() {
        finish();
    }
}
