/*
 * Lists the logged-in user's submitted jobs from the local DatabaseHelperFR store in a
 * RecyclerView and lets the user narrow them by ID. onCreate reads the user, client and role codes
 * from default SharedPreferences. It then loads the full list through getoffSubmittedJob and gives
 * every row's ID to the AutoCompleteTextView as suggestions. The search icon replaces the list
 * with a filtered query, and clearing the text reloads the full list. The back icon returns to a
 * dashboard chosen by role, while the system back key does nothing.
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
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.adapter.SubmittedAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.ArrayList;
import java.util.List;

public class SubmittedJobsActivity extends AppCompatActivity {
    ImageView iv_back, iv_search;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    String user_code, client_code, role_code;
    DatabaseHelperFR dbFR;
    /**
     * Holds whichever query ran last, full or filtered; each load reassigns it rather than editing
     * it.
     */
    List<JobMaster> jobMasterList;
    /**
     * Raw list of job IDs used as autocomplete suggestions; it is filled once in onCreate from the
     * unfiltered list, so later reloads do not change it.
     */
    ArrayList al_id;
    TextView txt_norec;
    RecyclerView recyclerView;
    AutoCompleteTextView et_search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_jobs);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Empty-string defaults mean a missing key gives "" rather than null, so the
        // equalsIgnoreCase call on role_code below cannot throw.
        user_code = sharedPreferences.getString("usercode", "");
        client_code = sharedPreferences.getString("client_code", "");
        role_code = sharedPreferences.getString("role_code", "");
        dbFR=new DatabaseHelperFR(this);
        al_id = new ArrayList();
        System.out.println("SamClientCode:-" + client_code);

        // permitAll lifts StrictMode's checks on this thread, so disk or network work on the main
        // thread, such as the database queries below, is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        txt_norec = (TextView) findViewById(R.id.txt_norec);
        et_search = (AutoCompleteTextView) findViewById(R.id.et_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match ignores case, so "fabricrecce" also goes to DashBoardActivityFR; any
                // other value, including an empty one, goes to DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent i = new Intent(SubmittedJobsActivity.this, DashBoardActivityFR.class);
                    startActivity(i);
                    // Finishing after startActivity removes this screen from the back stack, so
                    // leaving the dashboard does not land here again.
                    killActivity();
                } else {
                    Intent i = new Intent(SubmittedJobsActivity.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
        //------------------SHOWING DATA IN RECYCLE VIEW-----------------
        getoffSubmittedJob(user_code);
        // Relies on getoffSubmittedJob having just assigned jobMasterList; IDs are added in query
        // order, so duplicate IDs in the data give duplicate suggestions.
        for (int i = 0; i < jobMasterList.size(); i++) {
            al_id.add(jobMasterList.get(i).getID());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SubmittedJobsActivity.this,
                android.R.layout.select_dialog_item, al_id);

        // A threshold of 1 shows suggestions as soon as one character is typed, e.g. typing "1"
        // offers the IDs beginning with "1".
        et_search.setThreshold(1);
        et_search.setAdapter(adapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the change to empty triggers a reload, so deleting the search text restores
                // the full list without pressing the search icon; typing does not filter live.
                if ((TextUtils.isEmpty(et_search.getText().toString()))) {
                    getoffSubmittedJob(user_code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty query shows a toast and leaves the current list in place.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    Toast.makeText(SubmittedJobsActivity.this, "Please enter ID ", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    // The two-argument overload filters by the typed text. With zero matches the
                    // rows are cleared and txt_norec is shown.
                    jobMasterList = dbFR.getSubmittedjob(user_code,et_search.getText().toString());
                    if (jobMasterList.size() > 0) {
                        // Each row is copied field by field into a fresh JobMaster, and the
                        // adapter gets the copies rather than the query result; getoffSubmittedJob
                        // uses the same copy loop.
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
                            al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE,STORE_NO, JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));
                        }
                        SubmittedAdapter jobAdapter = new SubmittedAdapter(SubmittedJobsActivity.this, al);
                        // Each search sets a new LinearLayoutManager and adapter, replacing the
                        // previous ones.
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

    private void killActivity() {
        finish();
    }

    /**
     * Loads all submitted jobs for the given user. Only when at least one exists does it build a
     * new SubmittedAdapter over copies of them and hide txt_norec. With zero rows nothing in the
     * view changes, so whatever list or message was showing stays.
     */
    private void getoffSubmittedJob(String user_code) {
        jobMasterList = dbFR.getSubmittedjob(user_code);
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
                System.out.println("SamJobStoreno:-" + STORE_NO);
                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));
            }
            SubmittedAdapter jobAdapter = new SubmittedAdapter(SubmittedJobsActivity.this, al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(jobAdapter);
            txt_norec.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        // Returning without calling super disables the system back key here; the only way out is
        // the back icon, which also picks the dashboard by role.
        return;
    }
}
