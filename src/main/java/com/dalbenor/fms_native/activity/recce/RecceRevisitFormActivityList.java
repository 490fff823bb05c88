/*
 * Lists the revisit forms already recorded for one job and lets the user add another. onCreate
 * takes the JobMaster parcel passed under job_master, reads the user code and role from the
 * default shared preferences, and calls getForms with the job ID. The reply is copied field by
 * field into a new list, which is handed to RecceRevisitFormAdapater together with the job. The
 * add button stores source flags in preferences before opening CreateRecceRevisit with the same
 * job, and the back icon picks a dashboard by role. Both buttons finish this screen, and the
 * hardware back key does nothing.
 */
package com.dalbenor.fms_native.activity.recce;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.adapter.RecceRevisitFormAdapater;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.RecceRevisitJobDetails;
import com.dalbenor.fms_native.model.RecceRevisitJobDetailsModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecceRevisitFormActivityList extends AppCompatActivity {

    ImageView iv_back;
    String user_code,source,role_code;
    DatabaseHelper db;
    SharedPreferences sharedPreferences,sp_temp;
    FloatingActionButton fab_add;
    /**
     * Set from the launching intent and reused for the fetch, the adapter and the create screen,
     * so the forms shown and the one added all refer to this job.
     */
    JobMaster jobMaster;
    RecyclerView recycle;

    SharedPreferences.Editor editor,editor_temp;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_list);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sp_temp = getSharedPreferences("TEMP", MODE_PRIVATE);
        source = sharedPreferences.getString("source","");
        role_code = sharedPreferences.getString("role_code", "");
        editor = sharedPreferences.edit();
        editor_temp = sharedPreferences.edit();
        user_code = sharedPreferences.getString("usercode","");
        db = new DatabaseHelper(this);
        // Requires the intent to carry extras with a job_master parcel; without them, getExtras or
        // the getID call that follows throws and the screen cannot open.
        jobMaster = getIntent().getExtras().getParcelable("job_master");

        System.out.println("Mira123:" + jobMaster.getID() + jobMaster.getcLIENT_CODE());
        fab_add = findViewById(R.id.fab_add);
        recycle = findViewById(R.id.recycle);
        iv_back = findViewById(R.id.back);
        // Called before the listeners are wired; the call is asynchronous, so the list fills only
        // after the server replies.
        getForms(jobMaster.getID());


        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(RecceRevisitFormActivityList.this, CreateRecceRevisit.class);
                i.putExtra("job_master", jobMaster);
                // Stores source as new_recce_revisit and source_1 as new; commit writes
                // synchronously, so both values are saved before CreateRecceRevisit is started.
                editor.putString("source", "new_recce_revisit");
                editor_temp.putString("source_1", "new");
                editor.commit();
                editor_temp.commit();
                RecceRevisitFormActivityList.this.startActivity(i);
                // Removes this list from the back stack once the create screen is launched.
                RecceRevisitFormActivityList.this.killActivity();


            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match ignores case: FabricRECCE opens DashBoardActivityFR, and any other
                // role, including an empty default, opens DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent i = new Intent(RecceRevisitFormActivityList.this, DashBoardActivityFR.class);
                    RecceRevisitFormActivityList.this.startActivity(i);
                    RecceRevisitFormActivityList.this.killActivity();
                } else {
                    Intent i = new Intent(RecceRevisitFormActivityList.this, DashBoardActivity.class);
                    RecceRevisitFormActivityList.this.startActivity(i);
                    RecceRevisitFormActivityList.this.killActivity();
                }
            }
        });

    }

    /**
     * Fetches the revisit details for the given job ID and the user code read in onCreate; the
     * progress dialog is dismissed first in both callbacks, before any other handling.
     */
    private void getForms(final String jobid) {


        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();

        Call<RecceRevisitJobDetailsModel> getRecceRevisitJobs = APIClient.getInstance().getRecceRevisitJobDetails(user_code, jobid);
        getRecceRevisitJobs.enqueue(new Callback<RecceRevisitJobDetailsModel>() {
            @Override
            public void onResponse(Call<RecceRevisitJobDetailsModel> call, Response<RecceRevisitJobDetailsModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    RecceRevisitJobDetailsModel recceRevisitJobDetailsModel = response.body();

                    // An adapter is built only when success equals "1" and the list is non-empty;
                    // any other reply leaves the RecyclerView without an adapter, so nothing is
                    // shown.
                    if (recceRevisitJobDetailsModel.getSuccess().equalsIgnoreCase("1")) {

                        List<RecceRevisitJobDetails> recceRevisitJobDetails = recceRevisitJobDetailsModel.getRecceRevisitJobDetails();

                        if (recceRevisitJobDetails.size() > 0) {
                            ArrayList<RecceRevisitJobDetails> al = new ArrayList<>();

                            // Each record is rebuilt from seventeen getters, ID through IMG_PATH,
                            // and passed to the constructor in that order, so any reordered or
                            // added field has to be matched in both the getter calls and the
                            // argument list.
                            for (int i = 0; i < recceRevisitJobDetails.size(); i++) {
                                String ID = recceRevisitJobDetails.get(i).getID();
                                String USER_CODE = recceRevisitJobDetails.get(i).getUSER_CODE();
                                String JOB_SUB_ID = recceRevisitJobDetails.get(i).getJOB_SUB_ID();
                                String PROD_CATEGORY = recceRevisitJobDetails.get(i).getPROD_CATEGORY();
                                String PROD_SUBCATEGORY = recceRevisitJobDetails.get(i).getPROD_SUBCATEGORY();
                                String PRODUCT = recceRevisitJobDetails.get(i).getPRODUCT();
                                String WIDTH = recceRevisitJobDetails.get(i).getWIDTH();
                                String HEIGHT = recceRevisitJobDetails.get(i).getHEIGHT();
                                String MEASURE_TYPE = recceRevisitJobDetails.get(i).getMEASURE_TYPE();
                                String MEASURE_TYPE1 = recceRevisitJobDetails.get(i).getMEASURE_TYPE1();
                                String NO_QTY = recceRevisitJobDetails.get(i).getNO_QTY();
                                String RECCE_CERT = recceRevisitJobDetails.get(i).getRECCE_CERT();
                                String STATUS = recceRevisitJobDetails.get(i).getSTATUS();
                                String REMARKS = recceRevisitJobDetails.get(i).getREMARKS();
                                String LATITUDE = recceRevisitJobDetails.get(i).getLATITUDE();
                                String LONGITUDE = recceRevisitJobDetails.get(i).getLONGITUDE();
                                String IMG_PATH=recceRevisitJobDetails.get(i).getIMG_PATH();

                                System.out.println("MiraID:-"+ID+"--"+PROD_CATEGORY);

                                al.add(new RecceRevisitJobDetails(ID, USER_CODE, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH, HEIGHT, MEASURE_TYPE, MEASURE_TYPE1,
                                        NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE, LONGITUDE, IMG_PATH));




                            }
                            // Passing jobMaster gives the adapter the same job object that the
                            // rest of this screen uses.
                            RecceRevisitFormAdapater formAdapter=new RecceRevisitFormAdapater(RecceRevisitFormActivityList.this,al,jobMaster);

                            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recycle.setAdapter(formAdapter);

                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<RecceRevisitJobDetailsModel> call, Throwable t) {
                // Dismisses the dialog first so a failed fetch leaves the screen usable, then
                // reports the failure in a long toast.
                progressDialog.dismiss();
                Toast.makeText(RecceRevisitFormActivityList.this, "Unable to load forms. Please check your connection.", Toast.LENGTH_LONG).show();
            }
        });
    }

    // Hardware back is disabled; navigation goes through the toolbar back icon.
    @Override
    public void onBackPressed() {
     
    }

    private void killActivity() {
        finish();
    }
}
