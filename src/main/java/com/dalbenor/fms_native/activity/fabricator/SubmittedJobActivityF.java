/*
 * Lists the fabric jobs the logged-in user has submitted and lets them be filtered by ID. onCreate
 * reads the user code, client code and role from default SharedPreferences, then loads every
 * submitted job through getoffSubmittedJob, which also fills al_id with the distinct job row IDs
 * offered as search suggestions. The search icon queries the database with the typed text and
 * replaces the list, or shows txt_norec when nothing matches. Clearing the search field reloads
 * the full list. The back icon returns to the dashboard that matches role_code, and the system
 * back button does nothing.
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
import com.dalbenor.fms_native.adapter.SubmittedAdapterF;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to show list of all submitted jobs
 */
public class SubmittedJobActivityF extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    String user_code,client_code,role_code;
    DatabaseHelper db_F;
    /**
     * jobMasterList holds the latest database result, and both the full load and the search
     * overwrite it.
     */
    List<JobMaster> jobMasterList ;
    ImageView iv_back,iv_search;
    RecyclerView recyclerView ;
    TextView txt_norec, txt_title;
    AutoCompleteTextView et_search;
    ProgressDialog progressDialog;
    /**
     * al_id collects the ID of each submitted job without duplicates and backs the search field's
     * suggestion adapter.
     */
    ArrayList al_id ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_jobs);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        user_code = sharedPreferences.getString("usercode","");
        client_code = sharedPreferences.getString("client_code","");
        role_code = sharedPreferences.getString("role_code","");
        db_F = new DatabaseHelper(this);
        al_id = new ArrayList<>();
        System.out.println("DevClientCode:-"+client_code);
        // permitAll lifts StrictMode's thread checks, so the database queries this activity runs
        // on the main thread from onCreate and click handlers are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        iv_back = (ImageView)findViewById(R.id.back);
        recyclerView= (RecyclerView)findViewById(R.id.recycle);
        txt_norec = (TextView)findViewById(R.id.txt_norec);
        et_search  =(AutoCompleteTextView)findViewById(R.id.et_search);
        iv_search = (ImageView)findViewById(R.id.iv_search);
        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_title.setText("SUBMITTED FABRIC JOBS");

        /** Onback of page will navigate to dashboard*/
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A role equal to FabricRECCE in any letter case returns to DashBoardActivityFR.
                // Every other role, including an empty one from a missing preference, goes to
                // DashBoardActivityF. The activity finishes itself after starting the dashboard.
                if(role_code.equalsIgnoreCase("FabricRECCE")){
                    Intent i5 = new Intent(SubmittedJobActivityF.this,DashBoardActivityFR.class);
                    startActivity(i5);
                    killActivity();
                }else{
                    Intent i5 = new Intent(SubmittedJobActivityF.this,DashBoardActivityF.class);
                    startActivity(i5);
                    killActivity();
                }

            }
        });
        /** Submitted jobs getting from DB */
        getoffSubmittedJob(user_code);
        /** Job id auto suggestion will display in Searchview */
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item, al_id);
        et_search.setThreshold(1);  //will start working from first character
        // The adapter is built after the initial getoffSubmittedJob call, so al_id already holds
        // the job IDs offered as suggestions, which are matched against the typed text by
        // ArrayAdapter's default prefix filter.
        et_search.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an empty field triggers a reload. Deleting the search text, for example
                // from "12" back to nothing, restores the full submitted list. Typing alone never
                // filters the list until the search icon is tapped.
                if (TextUtils.isEmpty(et_search.getText().toString())){
                    getoffSubmittedJob(user_code);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        /** Searching submitted with jobid */
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty search only shows a toast and dismisses progressDialog if one exists.
                // The current list is left as it is.
                if(TextUtils.isEmpty(et_search.getText().toString()))
                {
                    Toast.makeText(SubmittedJobActivityF.this,"Please enter ID ",Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }else{
                    // The typed text is passed with user_code to the two-argument
                    // getSubmittedjobF, and its result replaces jobMasterList. Search results are
                    // not added to al_id.
                    jobMasterList = db_F.getSubmittedjobF(user_code,et_search.getText().toString()) ;
                    // When nothing matches, the list is cleared and txt_norec is shown.
                    if(jobMasterList.size()>0){
                        // Each matching row is copied into a new JobMaster with the same seventeen
                        // fields the full load uses.
                        ArrayList<JobMaster> al = new ArrayList<>();
                        for(int i = 0;i<jobMasterList.size();i++){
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
                            // The constructor order differs from the order the fields are read.
                            // STORE_NO is followed by JOB_ADDR, and PRODUCT, PRODUCT_CATEGORY and
                            // PRODUCT_SUB_CATEGORY come after LONGITUDE and before CLIENT_CODE.
                            al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE,STORE_NO,JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY,CLIENT_CODE,CURRENT_STATUS,CURRENT_DATE));
                        }
                        SubmittedAdapterF jobAdapter = new SubmittedAdapterF(SubmittedJobActivityF.this,al);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setAdapter(jobAdapter);
                        txt_norec.setVisibility(View.GONE);
                    }else{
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
     * Empty so the system back button does nothing, and the only way out is iv_back.
     */
    @Override
    public void onBackPressed() {
    }
    /** Getting all submitted jobs from database and displayed in cardviews */
    private void getoffSubmittedJob(String user_code) {
        // Loads every submitted job for user_code. It is called from onCreate and again whenever
        // the search field is emptied.
        jobMasterList = db_F.getSubmittedjobF(user_code) ;
        // On an empty result nothing here changes, so txt_norec keeps its current visibility and
        // the RecyclerView keeps any adapter it already had.
        if(jobMasterList.size()>0){
            ArrayList<JobMaster> al = new ArrayList<>();
            for(int i = 0;i<jobMasterList.size();i++){
                String ID = jobMasterList.get(i).getID();
                String JOB_ID = jobMasterList.get(i).getJOBID();
                // al_id lives across calls, and the contains check stops repeated reloads from
                // adding the same ID twice. For example, reloading a list with IDs 4 and 7 three
                // times still leaves al_id as [4, 7].
                if (!al_id.contains(ID)) {
                    al_id.add(ID);
                }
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
                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE,STORE_NO,JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY,CLIENT_CODE,CURRENT_STATUS,CURRENT_DATE));
            }
            SubmittedAdapterF submittedAdapter = new SubmittedAdapterF(this,al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(submittedAdapter);
            // Hides the no-records message that an earlier search with no matches may have shown.
            txt_norec.setVisibility(View.GONE);
        }
    }
}
