/*
 * Lists the recce forms saved locally for one job and lets the user either start a new form or go
 * back to a dashboard. onCreate reads the job id, role and user code from the default shared
 * preferences. It then loads the job with getJobMaster and calls getForms, which hands that job to
 * the list adapter, so the job has to be loaded first. The add button records a form id in the
 * database, writes routing flags to preferences and opens NewRecceActivity with the job attached.
 * The back icon asks for confirmation and then opens a dashboard that depends on the role; both
 * paths finish this activity, and the system back key is ignored.
 */
package com.dalbenor.fms_native.activity.recce;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.adapter.NewRecceFormAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.ArrayList;
import java.util.List;

public class NewRecceFormActivityList extends AppCompatActivity {
    DatabaseHelper db;
    FloatingActionButton fab_add;
    ImageView iv_back;
    RecyclerView recycle;
    /**
     * Job id read from the "ID" preference, or "0" when that key is missing; getJobMaster,
     * getForms and insertFormId all receive it unchanged.
     */
    String job_master_id;
    SharedPreferences.Editor editor;
    JobMaster jobMaster;
    /**
     * role_code decides which dashboard the back dialog opens, and user_code is stored with each
     * new form id; both default to "" when the preference is absent.
     */
    String source,role_code,user_code;
    /**
     * Created in onCreate from the default preferences, like editor, so "source_1" is written to
     * the same preference file as "source".
     */
    SharedPreferences.Editor editor_temp;
    SharedPreferences sharedPreferences,sp_temp;
    JobDetails jobDetails1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_list);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sp_temp = getSharedPreferences("TEMP",MODE_PRIVATE);

        source = sharedPreferences.getString("source","");
        job_master_id = sharedPreferences.getString("ID","0");
        role_code = sharedPreferences.getString("role_code","");
        editor = sharedPreferences.edit();
        // Both editors are opened on the same SharedPreferences object, so committing either one
        // stores whatever has been put through it.
        editor_temp = sharedPreferences.edit();
        user_code = sharedPreferences.getString("usercode","");
        db = new DatabaseHelper(this);
        System.out.println("Asha123:"+job_master_id);
        fab_add = (FloatingActionButton) findViewById(R.id.fab_add);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        iv_back = (ImageView) findViewById(R.id.back);
        fab_add.setVisibility(View.VISIBLE);
        // Must run before getForms, which reads this field to build the adapter; when no row
        // matches, the adapter gets a default-constructed JobMaster.
        jobMaster = getJobMaster(job_master_id);
        getForms(job_master_id);
         fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database insert for the new form id finishes before the form screen is
                // started.
                db.insertFormId(user_code,job_master_id);
                Intent i = new Intent(NewRecceFormActivityList.this,NewRecceActivity.class);
                i.putExtra("job_master",jobMaster);
                editor.putString("source","new_add");
                editor_temp.putString("source_1","new");
                // commit() writes synchronously, so both flags are stored before NewRecceActivity
                // starts and can read them.
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                // Finishing takes this list off the back stack; coming back to it means starting
                // it again, which re-runs onCreate and reloads the forms.
                killActivity();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewRecceFormActivityList.this);

                // set dialog message
                alertDialogBuilder.setMessage("Unsaved data will be lost - Do you want to continue ?");
                // Only "yes" navigates away; "No" just dismisses the dialog and leaves the list as
                // it was.
                alertDialogBuilder.setPositiveButton("yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        //if this button is clicked, close
                        // current activity
                        if (role_code.equalsIgnoreCase("FabricRECCE")) {

                            Intent i = new Intent(NewRecceFormActivityList.this, DashBoardActivityFR.class);
                            editor.putString("source", "new_Recce");
                            editor_temp.putString("source_1", "new");
                            editor.commit();
                            editor_temp.commit();
                            startActivity(i);
                            killActivity();

                        }else {
                            Intent i = new Intent(NewRecceFormActivityList.this, DashBoardActivity.class);
                            editor.putString("source", "new_Recce");
                            editor_temp.putString("source_1", "new");
                            editor.commit();
                            editor_temp.commit();
                            startActivity(i);
                            killActivity();
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing

                        dialog.dismiss();
                    }
                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();


            }
        });
    }

    /**
     * Left empty so the hardware back key does nothing; the screen can only be left through the
     * confirm dialog or the add button.
     */
    @Override
    public void onBackPressed() {

    }
    // Returns the last job matching the id, or an empty JobMaster when none is found
    private JobMaster getJobMaster(String job_master_id2) {
        // Returned unchanged when the query finds no rows.
        JobMaster jobMaster = new JobMaster();
        List<JobMaster> jobMasterList = db.getjob(job_master_id2);
        if (jobMasterList.size() > 0) {
            ArrayList<JobMaster> al;
            al = new ArrayList<>();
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
                // The constructor takes the address, segment, contact, town and coordinates before
                // the product fields, which is a different order from the getter calls above; a
                // new field has to be placed to match the constructor signature.
                jobMaster = new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME,
                         STORE, STORE_NO,JOB_ADDR,CATEGORY_SEG,
                         OWNER_CONTACT, TOWN, LATITUDE,LONGITUDE,
                         PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,
                         CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE);
            }
        }
        return jobMaster;
    }

    private void killActivity() {
        finish();
    }

    /**
     * Rebuilds each stored form as a new JobDetails and binds the copies to the list, together
     * with the jobMaster loaded in onCreate.
     */
    private void getForms(String job_master_id) {
        List<JobDetails> jobDetails = db.getForms(job_master_id);
        // With no forms, the RecyclerView gets neither an adapter nor a layout manager, so it
        // stays blank and nothing else marks the empty case.
        if (jobDetails.size() > 0) {
            System.out.println("AshaForm1" + jobDetails.size());

            ArrayList<JobDetails> al;
            al = new ArrayList<>();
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
                // The last constructor argument is always passed as an empty string here.
                al.add(new JobDetails(ID, USER_CODE, JOB_SUB_ID, PROD_CATEGORY,
                        PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE,
                        MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE,
                        LONGITUDE, CREATED_BY,""));
            }
            // The fourth adapter argument is an empty string; the context is this activity, so the
            // adapter can start activities from it.
            NewRecceFormAdapter formAdapter = new NewRecceFormAdapter(this, al,jobMaster,"");
            // The layout manager is set before the adapter, and only on this non-empty path.
            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recycle.setAdapter(formAdapter);
        }

    }

}
