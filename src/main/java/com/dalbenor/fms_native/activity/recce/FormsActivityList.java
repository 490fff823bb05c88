/*
 * Lists the forms (JobDetails rows) stored locally for one job, whose JobMaster arrives in the
 * launching Intent under "job_master". The "source" preference picks the mode. With "submitted",
 * the add button is hidden and rows come from getSubForms, carrying image paths. In any other
 * mode, the add button is shown and rows come from getForms, carrying the creator. Adding a form
 * records a form id, stores source "new" and opens CreateFormActivity with the same job. The back
 * icon's target depends on both source and role.
 */
package com.dalbenor.fms_native.activity.recce;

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
import com.dalbenor.fms_native.activity.reccefabricator.SubmittedJobActivityFR;
import com.dalbenor.fms_native.adapter.FormAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.ArrayList;
import java.util.List;

public class FormsActivityList extends AppCompatActivity {
    FloatingActionButton fab_add;
    RecyclerView recycle;
    DatabaseHelper db;
    JobMaster jobMaster;
    JobDetails jobDetails1;
/**
 * source and role_code are read once in onCreate and then drive both the load mode and the back
 * routing.
 */
String source, user_code,role_code;
SharedPreferences sharedPreferences,sp_temp;
SharedPreferences.Editor editor,editor_temp;
ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_list);
        sharedPreferences   =   PreferenceManager.getDefaultSharedPreferences(this);
        // Opens the private "TEMP" preference file; nothing here writes to it.
        sp_temp =   getSharedPreferences("TEMP", Context.MODE_PRIVATE);
        source  =   sharedPreferences.getString("source","");
        role_code = sharedPreferences.getString("role_code", "");
        editor  =   sharedPreferences.edit();
        // Both editors come from the default preferences, so "source_1" lands in the same file as
        // "source".
        editor_temp =   sharedPreferences.edit();
        user_code   =   sharedPreferences.getString("usercode", "");
        db  =   new DatabaseHelper(this);
        // Requires the Intent to carry extras holding a JobMaster Parcelable under "job_master";
        // without extras, getExtras() returns null and this line throws.
        jobMaster   =   getIntent().getExtras().getParcelable("job_master");
        System.out.println("Alex123:" + jobMaster.getID()+ jobMaster.getcLIENT_CODE());
        fab_add =   (FloatingActionButton)findViewById(R.id.fab_add);
        recycle =   (RecyclerView)findViewById(R.id.recycle);
        iv_back   =   (ImageView)findViewById(R.id.back);
        // Matching ignores case, so "Submitted" also selects read-only mode; any other value,
        // including "" or "new", shows the editable list.
        if (source.equalsIgnoreCase("submitted")) {
            fab_add.setVisibility(View.GONE);
            // The job ID is passed as its string form, which getSubForms and getForms take as the
            // job code.
            getSubmittedJobDetails(jobMaster.getID().toString());
        } else {
            fab_add.setVisibility(View.VISIBLE);
            getForms(jobMaster.getID().toString());
        }
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form id is recorded for this user and job before CreateFormActivity opens.
                db.insertFormId(user_code,jobMaster.getID());
                Intent i    =   new Intent(FormsActivityList.this, CreateFormActivity.class);
                i.putExtra("job_master",jobMaster);
                // Setting source to "new" tells the next screen that a form is being created; it
                // also changes the mode this list uses the next time it opens.
                editor.putString("source","new");
                editor_temp.putString("source_1","new");
                // commit() writes synchronously, so both values are stored before startActivity
                // launches the next screen.
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                killActivity();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing examples: submitted with FabricRECCE opens SubmittedJobActivityFR, and
                // submitted with RECCE opens SubmittedJobsActivity. Submitted with any other role,
                // or any source other than submitted, opens RecceJobActivity.
                if (source.equalsIgnoreCase("submitted") && role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent  i   =   new Intent(FormsActivityList.this, SubmittedJobActivityFR.class);
                    startActivity(i);
                    killActivity();
                } else if (source.equalsIgnoreCase("submitted") && role_code.equalsIgnoreCase("RECCE")) {
                    Intent  i   =   new Intent(FormsActivityList.this, SubmittedJobsActivity.class);
                    startActivity(i);
                    killActivity();
                } else {
                    Intent i    =   new Intent(FormsActivityList.this, RecceJobActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
    }

    /**
     * Reads the submitted forms of one job and shows them read-only; an empty result leaves the
     * list without an adapter and shows no message.
     */
    private void getSubmittedJobDetails(String job_code) {
        List<JobDetails> jobDetails =   db.getSubForms(job_code);
        if (jobDetails.size()>0) {
            System.out.println("AlexForm2"+jobDetails.size());
            ArrayList<JobDetails> al_forms = new ArrayList<>();
            for (int i=0;i<jobDetails.size();i++) {
                String ID   =   jobDetails.get(i).getID();
                String USER_CODE    =   jobDetails.get(i).getUSER_CODE();
                String JOB_SUB_ID   =   jobDetails.get(i).getJOB_SUB_ID();
                String PROD_CATEGORY    =   jobDetails.get(i).getPROD_CATEGORY();
                String PROD_SUBCATEGORY =   jobDetails.get(i).getPROD_SUBCATEGORY();
                String PRODUCT  =   jobDetails.get(i).getPRODUCT();
                String WIDTH    =   jobDetails.get(i).getWIDTH();
                String HEIGHT   =   jobDetails.get(i).getHEIGHT();
                String MEASURE_TYPE =   jobDetails.get(i).getMEASURE_TYPE();
                String MEASURE_TYPE1    =   jobDetails.get(i).getMEASURE_TYPE1();
                String NO_QTY   =   jobDetails.get(i).getNO_QTY();
                String RECCE_CERT   =   jobDetails.get(i).getRECCE_CERT();
                String STATUS   =   jobDetails.get(i).getSTATUS();
                String REMARKS  =   jobDetails.get(i).getREMARKS();
                String LATITUDE =   jobDetails.get(i).getLATITUDE();
                String LONGITUDE=   jobDetails.get(i).getLONGITUDE();
                String IMG_PATH =   jobDetails.get(i).getIMG_PATH();
                // Compared with getForms, the creator slot here gets "" and the image-path slot
                // gets IMG_PATH.
                al_forms.add(new JobDetails(ID,USER_CODE,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,"",IMG_PATH));
            }
            // The "submitted" tag and the JobMaster go to FormAdapter with the rows, so the
            // adapter can tell this mode apart from the editable one.
            FormAdapter formAdapter =   new FormAdapter(FormsActivityList.this,al_forms,jobMaster,"submitted");
            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recycle.setAdapter(formAdapter);
        }
    }

    private void killActivity() {
        finish();
    }

    /**
     * Reads the editable forms of one job; with no rows, the list stays empty and the add button
     * is the only action.
     */
    private void getForms(String job_code) {
        List<JobDetails> jobDetails =   db.getForms(job_code);
        if (jobDetails.size()>0) {
            System.out.println("AlexForm1"+jobDetails.size());
            ArrayList<JobDetails> al_forms = new ArrayList<>();
            for (int i=0;i<jobDetails.size();i++) {
                String ID   =   jobDetails.get(i).getID();
                String USER_CODE    =   jobDetails.get(i).getUSER_CODE();
                String JOB_SUB_ID   =   jobDetails.get(i).getJOB_SUB_ID();
                String PROD_CATEGORY    =   jobDetails.get(i).getPROD_CATEGORY();
                String PROD_SUBCATEGORY =   jobDetails.get(i).getPROD_SUBCATEGORY();
                String PRODUCT  =   jobDetails.get(i).getPRODUCT();
                String WIDTH    =   jobDetails.get(i).getWIDTH();
                String HEIGHT   =   jobDetails.get(i).getHEIGHT();
                String MEASURE_TYPE =   jobDetails.get(i).getMEASURE_TYPE();
                String MEASURE_TYPE1    =   jobDetails.get(i).getMEASURE_TYPE1();
                String NO_QTY   =   jobDetails.get(i).getNO_QTY();
                String RECCE_CERT   =   jobDetails.get(i).getRECCE_CERT();
                String STATUS   =   jobDetails.get(i).getSTATUS();
                String REMARKS  =   jobDetails.get(i).getREMARKS();
                String LATITUDE =   jobDetails.get(i).getLATITUDE();
                String LONGITUDE=   jobDetails.get(i).getLONGITUDE();
                String CREATED_BY   =   jobDetails.get(i).getCREATED_BY();
                // Here CREATED_BY fills the creator slot and the image-path slot gets "", the
                // reverse of the submitted case.
                al_forms.add(new JobDetails(ID,USER_CODE,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,CREATED_BY,""));
            }
            // An empty tag tells FormAdapter that these rows come from the editable list.
            FormAdapter formAdapter =   new FormAdapter(FormsActivityList.this,al_forms,jobMaster,"");
            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recycle.setAdapter(formAdapter);
        }
    }
    /**
     * An empty body swallows the back key, so navigation goes only through the back icon or the
     * add button.
     */
    @Override
    public void onBackPressed() {

    }
}
