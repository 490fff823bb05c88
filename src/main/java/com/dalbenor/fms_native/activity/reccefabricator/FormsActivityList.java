/*
 * Lists the forms stored locally for one job, where the job arrives as a JobMaster parcelable
 * under the intent extra "job_master". The "source" preference picks the mode: "submitted" hides
 * the add button and reads rows through getSubForms, while any other value shows the button and
 * reads them through getForms. Both loaders copy each row into a new JobDetails and hand the list
 * to a FormAdapter tagged with the mode. The add button records a form id, stores source "new" and
 * opens CreateFormActivity, and the back icon returns to SubmittedJobsActivity or RecceJobActivity
 * depending on the same source value.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

import android.content.Context;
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

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.adapter.FormAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.ArrayList;
import java.util.List;

public class FormsActivityList extends AppCompatActivity {

    ImageView iv_back;
    RecyclerView recycle;
    FloatingActionButton fab_add;
    JobDetails jobDetails1;
    JobMaster jobMaster;
    DatabaseHelperFR dbFR;
    SharedPreferences sharedPreferences, sp_temp;
    String source, user_code;
    SharedPreferences.Editor editor, editor_temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_list);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sp_temp = this.getSharedPreferences("TEMP", Context.MODE_PRIVATE);

        // source is read once here, and both the list choice and the back icon's target use this
        // value for the whole life of the activity.
        source = sharedPreferences.getString("source", "");
        editor = sharedPreferences.edit();
        editor_temp = sharedPreferences.edit();

        user_code = sharedPreferences.getString("usercode", "");
        dbFR = new DatabaseHelperFR(this);
        // The launching intent must carry extras with a JobMaster under "job_master"; without
        // extras getExtras() returns null and this line throws.
        jobMaster = getIntent().getExtras().getParcelable("job_master");
        System.out.println("Alex123:" + jobMaster.getID() + jobMaster.getcLIENT_CODE());

        fab_add = (FloatingActionButton) findViewById(R.id.fab_add);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        iv_back = (ImageView)findViewById(R.id.back);

        // The match ignores case, so "Submitted" also selects read-only mode, while "" or any
        // other value selects the editable list.
        if(source.equalsIgnoreCase("submitted")){
            fab_add.setVisibility(View.GONE);
            getSubmittedJobDetails(jobMaster.getID().toString());
        }else {
            fab_add.setVisibility(View.VISIBLE);
            getForms(jobMaster.getID().toString());
        }

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form id is stored for this user and job before CreateFormActivity starts, so
                // the new screen opens with that row already in the database.
                dbFR.insertFormId(user_code, jobMaster.getID());
                Intent i = new Intent(FormsActivityList.this, CreateFormActivity.class);
                i.putExtra("job_master", jobMaster);
                // commit writes synchronously, so CreateFormActivity already sees source "new"
                // when it reads the preferences on start.
                editor.putString("source", "new");
                editor_temp.putString("source_1", "new");
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                // Finishing here keeps this list from staying on the back stack beneath the create
                // screen.
                killActivity();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(source.equalsIgnoreCase("submitted")){
                    Intent i = new Intent(FormsActivityList.this, SubmittedJobsActivity.class);
                    startActivity(i);
                    killActivity();
                }else {
                    Intent i = new Intent(FormsActivityList.this, RecceJobActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
    }

    /**
     * Builds the read-only list from getSubForms. Each row is copied field by field, with "" in
     * the CREATED_BY position and the row's image path last, the reverse of getForms.
     */
    private void getSubmittedJobDetails(String id) {
        List<JobDetails> jobDetails = dbFR.getSubForms(id);
        // An empty result sets no adapter, so the screen stays blank with no message.
        if (jobDetails.size() > 0) {
            System.out.println("AlexForm2" + jobDetails.size());
            ArrayList<JobDetails> al = new ArrayList<>();
            for (int i = 0; i < jobDetails.size(); i++) {
                String ID = jobDetails.get(i).getID();
                String USER_CODE = jobDetails.get(i).getUSER_CODE();
                String JOB_SUB_ID = jobDetails.get(i).getJOB_SUB_ID();
                String PROD_CATEGORY = jobDetails.get(i).getPROD_CATEGORY();
                String PROD_SUBCATEGORY = jobDetails.get(i).getPROD_SUBCATEGORY();
                String PRODUCT = jobDetails.get(i).getPRODUCT();
                String WIDTH = jobDetails.get(i).getWIDTH();
                String HEIGHT = jobDetails.get(i).getHEIGHT();
                String MEASURE_TYPE = jobDetails.get(i).getMEASURE_TYPE();
                String MEASURE_TYPE1 = jobDetails.get(i).getMEASURE_TYPE1();
                String NO_QTY = jobDetails.get(i).getNO_QTY();
                String RECCE_CERT = jobDetails.get(i).getRECCE_CERT();
                String STATUS = jobDetails.get(i).getSTATUS();
                String REMARKS = jobDetails.get(i).getREMARKS();
                String LATITUDE = jobDetails.get(i).getLATITUDE();
                String LONGITUDE = jobDetails.get(i).getLONGITUDE();
                String IMG_PATH = jobDetails.get(i).getIMG_PATH();
                al.add(new JobDetails(ID, USER_CODE, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE,
                        MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, "", IMG_PATH));
            }
            // The fourth argument is "submitted" here and "" in getForms; it is the only
            // difference in how the two adapters are built.
            FormAdapter formAdapter = new FormAdapter(this, al, jobMaster, "submitted");
            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recycle.setAdapter(formAdapter);
        }

    }

    /**
     * The empty body swallows the back key, so only the back icon leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void killActivity() {
        finish();
    }

    /**
     * Builds the editable list from getForms for the given job id, with the same copy loop as
     * getSubmittedJobDetails.
     */
    private void getForms(String id) {
        List<JobDetails> jobDetails = dbFR.getForms(id);
        if (jobDetails.size() > 0) {
            System.out.println("AlexForm1" + jobDetails.size());
            ArrayList<JobDetails> al = new ArrayList<>();
            for (int i = 0; i < jobDetails.size(); i++) {
                String ID = jobDetails.get(i).getID();
                String USER_CODE = jobDetails.get(i).getUSER_CODE();
                String JOB_SUB_ID = jobDetails.get(i).getJOB_SUB_ID();
                String PROD_CATEGORY = jobDetails.get(i).getPROD_CATEGORY();
                String PROD_SUBCATEGORY = jobDetails.get(i).getPROD_SUBCATEGORY();
                String PRODUCT = jobDetails.get(i).getPRODUCT();
                String WIDTH = jobDetails.get(i).getWIDTH();
                String HEIGHT = jobDetails.get(i).getHEIGHT();
                String MEASURE_TYPE = jobDetails.get(i).getMEASURE_TYPE();
                String MEASURE_TYPE1 = jobDetails.get(i).getMEASURE_TYPE1();
                String NO_QTY = jobDetails.get(i).getNO_QTY();
                String RECCE_CERT = jobDetails.get(i).getRECCE_CERT();
                String STATUS = jobDetails.get(i).getSTATUS();
                String REMARKS = jobDetails.get(i).getREMARKS();
                String LATITUDE = jobDetails.get(i).getLATITUDE();
                String LONGITUDE = jobDetails.get(i).getLONGITUDE();
                String CREATED_BY = jobDetails.get(i).getCREATED_BY();
                // Unlike the submitted copy, this one keeps CREATED_BY and passes "" for the image
                // path; for example, a row with an image path and a creator keeps only its creator
                // here.
                al.add(new JobDetails(ID, USER_CODE, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE,
                        MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, CREATED_BY, ""));
            }
            FormAdapter formAdapter = new FormAdapter(this, al, jobMaster, "");
            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recycle.setAdapter(formAdapter);
        }
    }
}
