/*
 * Lists the jobs the user has submitted, read from the local DatabaseHelper rather than the
 * network, with a search box that filters by ID. onCreate reads the user, client and role codes
 * from default shared preferences and loads the full list through getoffSubmittedJob. It then
 * builds autocomplete suggestions from the IDs that this load left in jobMasterList. Clearing the
 * field reloads the full list, while the search icon replaces the rows with the filtered query
 * result or shows the no-record notice. The back icon chooses a dashboard by role, and the system
 * back key is ignored.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.adapter.SubmittedAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.ArrayList;
import java.util.List;

public class SubmittedJobsActivity extends AppCompatActivity {
    AutoCompleteTextView et_search;
    ImageView iv_back,iv_search;
    RecyclerView  recyclerView;
    TextView txt_norec;
    DatabaseHelper db;
    /**
     * IDs of the jobs loaded at creation, which feed the autocomplete suggestions; the list is
     * filled once and later searches don't refresh it.
     */
    ArrayList al_id;
    /**
     * Shared by the full load, the suggestion builder and the search click; each query reassigns
     * it to the latest result.
     */
    List<JobMaster> jobMasterList;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * Read in onCreate with empty defaults. role_code decides which dashboard the back icon opens,
     * and client_code is only printed here.
     */
    String user_code,client_code,role_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_jobs);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        user_code = sharedPreferences.getString("usercode", "");
        client_code = sharedPreferences.getString("client_code", "");
        role_code = sharedPreferences.getString("role_code", "");
        db=new DatabaseHelper(this);
        al_id=new ArrayList();
        System.out.println("MiraClientCode:-"+client_code);
        // Lifts StrictMode thread checks, so the database queries, which this activity runs
        // directly on the main thread, trigger no policy violations.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        iv_back=(ImageView)findViewById(R.id.back);
        recyclerView=(RecyclerView)findViewById(R.id.recycle);
        txt_norec=(TextView)findViewById(R.id.txt_norec);
        et_search=(AutoCompleteTextView) findViewById(R.id.et_search);
        iv_search=(ImageView) findViewById(R.id.iv_search);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison ignores case, so "fabricrecce" also opens DashBoardActivityFR;
                // any other role, including an empty one, opens DashBoardActivity.
                if(role_code.equalsIgnoreCase("FabricRECCE")){
                    Intent i = new Intent(SubmittedJobsActivity.this, DashBoardActivityFR.class);
                    startActivity(i);
                    killActivity();
                }
                else {
                    Intent i = new Intent(SubmittedJobsActivity.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
        // Must run before the loop below, because it assigns jobMasterList, which the loop reads
        // to gather the suggestion IDs.
        getoffSubmittedJob(user_code);
        for (int i = 0; i < jobMasterList.size(); i++) {
            al_id.add(jobMasterList.get(i).getID());
        }
        // Suggestions keep the load order; for example, with loaded IDs 12 and 15, typing "1"
        // offers 12 and then 15.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, al_id);

        et_search.setThreshold(1);//will start working from first character
        et_search.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every edit but acts only once the field is empty; for example, deleting
                // the last character of a search reloads the unfiltered list.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    getoffSubmittedJob(user_code);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field shows a prompt instead of running a query; the dismiss acts only
                // if progressDialog holds a dialog.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    Toast.makeText(SubmittedJobsActivity.this, "Please enter ID ", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    // Filtered by the typed text. If no rows come back, the rows are cleared and
                    // the no-record notice is shown.
                    jobMasterList = db.getSubmittedjob(user_code,et_search.getText().toString());
                    if(jobMasterList.size()>0) {
                        // Rows are rebuilt as new JobMaster objects that carry the current status
                        // and status date for SubmittedAdapter.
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
                                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));

                            }
                            // A fresh adapter replaces whatever the full load or an earlier search
                            // had set, and the no-record notice is hidden again.
                            SubmittedAdapter jobAdapter = new SubmittedAdapter(SubmittedJobsActivity.this, al);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setAdapter(jobAdapter);
                        txt_norec.setVisibility(View.GONE);
                        } else {
                        recyclerView.setAdapter(null);
                        txt_norec.setVisibility(View.VISIBLE);
                        }



                    }
                }

        });

    }

    /**
     * Finishes this activity; it is called right after the chosen dashboard has been started.
     */
    private void killActivity() {
        finish();
    }


    /**
     * Empty, so the system back key does nothing and the back icon is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Loads all submitted jobs for the user from the local database on the calling thread and
     * shows them. With no rows it changes nothing: after a search that found nothing, an empty
     * full load leaves the adapter null and the no-record notice visible.
     */
    private void getoffSubmittedJob(String user_code) {
        jobMasterList = db.getSubmittedjob(user_code);
        if(jobMasterList.size()>0){
            ArrayList<JobMaster> al=new ArrayList<>();
            for(int i=0;i<jobMasterList.size();i++){
                String ID=jobMasterList.get(i).getID();
                String JOB_ID=jobMasterList.get(i).getJOBID();
                String DISTRIBUTER_NAME=jobMasterList.get(i).getDISTRIBUTERNAME();
                String STORE=jobMasterList.get(i).getSTORE();
                String STORE_NO=jobMasterList.get(i).getSTORE_NO();
                String CLIENT_CODE=jobMasterList.get(i).getcLIENT_CODE();
                String PRODUCT=jobMasterList.get(i).getpRODUCT_CODE();
                String PRODUCT_CATEGORY=jobMasterList.get(i).getpRODUCT_CATEGORY();
                String PRODUCT_SUB_CATEGORY=jobMasterList.get(i).getsUB_CATEGORY();
                String JOB_ADDR=jobMasterList.get(i).getJOBADDR();
                String CATEGORY_SEG=jobMasterList.get(i).getCATEGORYSEG();
                String OWNER_CONTACT=jobMasterList.get(i).getOWNERCONTACT();
                String TOWN=jobMasterList.get(i).getTOWN();
                String LATITUDE=jobMasterList.get(i).getlATITIUDE();
                String LONGITUDE=jobMasterList.get(i).getlONGITUDE();
                String CURRENT_STATUS=jobMasterList.get(i).getcURRENT_STATUS();
                String CURRENT_DATE=jobMasterList.get(i).getcURRENT_STATUS_DATE();
                al.add(new JobMaster(ID,JOB_ID,DISTRIBUTER_NAME,STORE,STORE_NO,JOB_ADDR,CATEGORY_SEG,OWNER_CONTACT,TOWN,LATITUDE,LONGITUDE,PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,CLIENT_CODE,CURRENT_STATUS,CURRENT_DATE));

            }
            // Replaces any earlier adapter and hides the no-record notice, undoing the state an
            // empty search left behind.
            SubmittedAdapter jobAdapter = new SubmittedAdapter(SubmittedJobsActivity.this, al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(jobAdapter);
            txt_norec.setVisibility(View.GONE);
        }
    }
}
