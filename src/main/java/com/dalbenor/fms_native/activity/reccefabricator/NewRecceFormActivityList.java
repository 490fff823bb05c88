/*
 * Lists the forms saved locally for one recce job and lets the user start a new form or discard
 * the whole job. onCreate takes the job id from the default preferences key "ID" (falling back to
 * "0"), loads its JobMaster and its JobDetails rows from DatabaseHelperFR, and hands both to
 * NewRecceFormActivityList's adapter, NewRecceFormAdapter. The add button records a form id and
 * opens NewRecceActivity with the JobMaster. The back icon, after a yes in a confirmation dialog,
 * deletes the job's upload folder and database rows and returns to a dashboard chosen by role.
 * Before each screen change the "source" and "source_1" keys are committed, then this screen
 * finishes.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.adapter.NewRecceFormAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewRecceFormActivityList extends AppCompatActivity {
    ImageView iv_back;
    FloatingActionButton fab_add;
    String user_code,role_code;
    RecyclerView recycle;
    /**
     * Loaded once in onCreate and used twice: passed to the adapter and sent as the "job_master"
     * extra of the new-form intent. When no row matches it is an empty JobMaster.
     */
    JobMaster jobMaster;
    /**
     * The key the whole screen works on, read from preference "ID": it drives the database
     * lookups, the new form row and the upload folder path.
     */
    String job_master_id;
    JobDetails jobDetails1;
    String source;

 DatabaseHelperFR dbFR;
    SharedPreferences sharedPreferences,sp_temp;

    /**
     * Both editors are taken from the default preferences in onCreate, so "source" and "source_1"
     * land in the same store, not in the "TEMP" file that sp_temp opens.
     */
    SharedPreferences.Editor editor,editor_temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_list);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        sp_temp=getSharedPreferences("TEMP",MODE_PRIVATE);
        source=sharedPreferences.getString("source","");
        job_master_id=sharedPreferences.getString("ID","0");
        role_code=sharedPreferences.getString("role_code","");
        editor=sharedPreferences.edit();
        editor_temp=sharedPreferences.edit();
         user_code=sharedPreferences.getString("usercode","");
        dbFR=new DatabaseHelperFR(this);
        System.out.println("Mira123:"+job_master_id);
        fab_add=(FloatingActionButton)findViewById(R.id.fab_add);

        recycle=(RecyclerView)findViewById(R.id.recycle);
        iv_back=(ImageView)findViewById(R.id.back);
        fab_add.setVisibility(View.VISIBLE);
        // The job must be loaded before getForms runs, because the adapter built there receives
        // this jobMaster.
        jobMaster = getJobMaster(job_master_id);
        getForms(job_master_id);

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbFR.insertFormId(user_code, job_master_id);
                Intent i=new Intent(NewRecceFormActivityList.this,NewRecceActivity.class);
                i.putExtra("job_master", jobMaster);
                editor.putString("source", "new_add");
                editor_temp.putString("source_1", "new");
                // commit() writes synchronously, so both values are stored before startActivity
                // hands control to NewRecceActivity.
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                // Finishing takes this list off the back stack, so the next time it opens a fresh
                // instance is built from the database.
                killActivity();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The back icon always leads through this dialog; "No" only dismisses it and keeps
                // all data.
                final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(NewRecceFormActivityList.this);
                alertDialogBuilder.setMessage("You have not submitted data, there may be data loss. Are your sure you want to go back?");
                alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Discard the unsaved recce: its uploaded files and its local records
                        File f = new File(Environment.getExternalStorageDirectory() + "/FMS/Uploads/" + job_master_id);
                        // Removes the folder under external storage named after the job id, for
                        // example FMS/Uploads/42, with everything inside it.
                        DeleteRecursive(f);
                        System.out.println("OrgoneDeleteFileNamee:-" + f);

                        // The two row deletions are scoped by job id and user code, while the
                        // image deletion uses the job id alone.
                        dbFR.deleteRecceNewJobMaster(job_master_id, user_code);
                        dbFR.deleteRecceNewJobDetails(job_master_id, user_code);
                        dbFR.deleteNewRecceImage(job_master_id);
                        // Role "FabricRECCE", compared ignoring case, returns to
                        // DashBoardActivityFR. Every other role, including an empty one, goes to
                        // DashBoardActivity. Both paths store the same preference values.
                        if(role_code.equalsIgnoreCase("FabricRECCE")){
                            Intent i1=new Intent(NewRecceFormActivityList.this, DashBoardActivityFR.class);
                            editor.putString("source", "new_Recce");
                            editor_temp.putString("source_1", "new");
                            editor.commit();
                            editor_temp.commit();
                            startActivity(i1);
                            killActivity();
                        }
                        else{
                            Intent i1 = new Intent(NewRecceFormActivityList.this, DashBoardActivity.class);
                            editor.putString("source", "new_Recce");
                            editor_temp.putString("source_1", "new");
                            editor.commit();
                            editor_temp.commit();
                            startActivity(i1);
                            killActivity();
                        }
                    }
                });

                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                android.app.AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            }
        });
    }
    /**
     * The empty body swallows the hardware back key, so the only ways out are the back icon with
     * its confirmation and the add button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Copies the fields of the rows returned for the id into a fresh JobMaster. With several rows
     * the last one wins, and with none the default-constructed JobMaster is returned.
     */
    private JobMaster getJobMaster(String job_master_id){
        JobMaster jobMaster = new JobMaster();
        List<JobMaster> jobMasterList = dbFR.getjob(job_master_id);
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

                // The constructor takes fields in a different order than they are read: address,
                // segment, contact, town and coordinates follow the store number, and the product
                // fields and client code come after them.
                jobMaster = new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG, OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE);

            }
        }
        return jobMaster;

    }
    private void killActivity() {
        finish();
    }
    /**
     * Rebuilds each JobDetails row of the job, passing an empty string as the last constructor
     * argument, and binds the copies together with jobMaster to the adapter. When the job has no
     * forms nothing is bound and the list stays empty.
     */
    private void getForms(String job_master_id) {
        List<JobDetails> jobDetails = dbFR.getForms(job_master_id);
        if (jobDetails.size() > 0) {
            System.out.println("MiraForm1" + jobDetails.size());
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

                al.add(new JobDetails(ID, USER_CODE, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, CREATED_BY, ""));

            }

            NewRecceFormAdapter formAdapter = new NewRecceFormAdapter(this, al, jobMaster, "");
            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recycle.setAdapter(formAdapter);
        }

    }
    /**
     * Deletes depth-first so that each directory is empty by the time its own delete runs. The
     * child.delete() call before the recursion removes a plain file at once; on a non-empty
     * subdirectory it fails, and the recursive call then empties and removes that subdirectory.
     * Example: if 42 holds a.jpg and sub/b.jpg, a.jpg goes at once, sub fails first and is removed
     * after b.jpg, and 42 goes last. A path that does not exist is not a directory, so only the
     * final delete runs, and it removes nothing.
     */
    private void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                child.delete();
                DeleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }
}
