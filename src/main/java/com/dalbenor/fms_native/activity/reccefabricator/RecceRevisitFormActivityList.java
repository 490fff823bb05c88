/*
 * Lists the revisit forms already recorded for one job and starts the creation of a new one. The
 * job arrives as the Parcelable "job_master" intent extra. Its ID and the user code from the
 * default preferences go to getRecceRevisitJobDetails, and each returned record is copied into a
 * new RecceRevisitJobDetails, which RecceRevisitFormAdapater shows along with the job. The add
 * button stores "source" = "new_recce_revisit" and "source_1" = "new" in the preferences, then
 * opens CreateRecceRevisit with the same job and closes this screen. The back arrow picks the
 * dashboard by role code, and the hardware back key does nothing.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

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
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.adapter.RecceRevisitFormAdapater;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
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
    RecyclerView recycle;
    SharedPreferences sharedPreferences;
    SharedPreferences sp_temp;
    ImageView iv_back;
    DatabaseHelperFR dbFR;

    /**
     * The job whose forms are listed; it is taken from the intent once in onCreate and reused by
     * the request, the adapter and the add button.
     */
    JobMaster jobMaster;

    FloatingActionButton fab_add;

    /**
     * role_code picks the dashboard for the back arrow; user_code goes into the form request.
     */
    String source, role_code,user_code;
    SharedPreferences.Editor editor,editor_temp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_list);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RecceRevisitFormActivityList.this);
        //sp_temp
        sp_temp = getSharedPreferences("TEMP",MODE_PRIVATE);

        source = sharedPreferences.getString("source", "");
        role_code = sharedPreferences.getString("role_code", "");

        editor= sharedPreferences.edit();
        editor_temp= sharedPreferences.edit();
        user_code = sharedPreferences.getString("usercode","");
        dbFR = new DatabaseHelperFR(RecceRevisitFormActivityList.this);
        // The screen must be started with a JobMaster under "job_master": getExtras() returns null
        // when no extras were sent, and the lines below dereference both the bundle and the job.
        Bundle bundle = getIntent().getExtras();

        jobMaster = bundle.getParcelable("job_master");
        System.out.println("Alex123:" + jobMaster.getID() + jobMaster.getcLIENT_CODE());
        fab_add = (FloatingActionButton) findViewById(R.id.fab_add);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        iv_back = (ImageView) findViewById(R.id.back);

        // The request is keyed on jobMaster.getID(), the record ID, and not on the job's JOBID
        // value.
        getForms(jobMaster.getID());

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same JobMaster is forwarded so the create screen works on this job.
                Intent i = new Intent(RecceRevisitFormActivityList.this, CreateRecceRevisit.class);
                i.putExtra("job_master", jobMaster);
                // Overwrites any earlier "source" value in the default preferences, the same store
                // onCreate read it from.
                editor.putString("source", "new_recce_revisit");
                editor_temp.putString("source_1", "new");

                // commit() writes synchronously, so both values are stored before startActivity
                // runs.
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                // Finishing removes this list from the back stack; the forms are fetched again
                // each time this screen is created anew.
                killActivity();
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A case-insensitive match on "FabricRECCE" opens DashBoardActivityFR; every other
                // role, including an empty one, opens DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent i = new Intent(RecceRevisitFormActivityList.this, DashBoardActivityFR.class);
                    startActivity(i);
                    killActivity();
                }

                else {
                    Intent i = new Intent(RecceRevisitFormActivityList.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }


            }
        });


    }

    /**
     * Fetches the forms for jobid asynchronously; the progress dialog is dismissed first in both
     * callbacks, so it closes on every outcome.
     */
    private void getForms(String jobid) {

        final ProgressDialog progressDialog = Utilities.showProgressDialog(RecceRevisitFormActivityList.this, "Loading...");
        progressDialog.show();
        Call<RecceRevisitJobDetailsModel> getRecceRevisitJobs = APIClient.getInstance().getRecceRevisitJobDetails(user_code, jobid);
        getRecceRevisitJobs.enqueue(new Callback<RecceRevisitJobDetailsModel>() {
            @Override
            public void onResponse(Call<RecceRevisitJobDetailsModel> call, Response<RecceRevisitJobDetailsModel> response) {

                progressDialog.dismiss();
                // A non-2xx reply skips the rest: the dialog closes and nothing else happens.
                if (response.isSuccessful()) {
                    RecceRevisitJobDetailsModel recceRevisitJobDetailsModel = response.body();
                    // Success is a string flag, and only "1", compared ignoring case, fills the
                    // list.
                    if (recceRevisitJobDetailsModel.getSuccess().equalsIgnoreCase("1")) {
                        List<RecceRevisitJobDetails> recceRevisitJobDetails = recceRevisitJobDetailsModel.getRecceRevisitJobDetails();
                        // Zero forms leaves the list without an adapter.
                        if (recceRevisitJobDetails.size() > 0) {

                            ArrayList<RecceRevisitJobDetails> al=new ArrayList<>();
                            for (int i=0;i<recceRevisitJobDetails.size();i++)
                            {
                                String ID= recceRevisitJobDetails.get(i).getID();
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
                                String IMG_PATH = recceRevisitJobDetails.get(i).getIMG_PATH();

                                System.out.println("AlexID:-"+ID+"--"+PROD_CATEGORY);

                                // The seventeen values are passed in the order they were read. All
                                // are Strings, so a change in the constructor's parameter order
                                // would still compile and would put values in the wrong fields.
                                al.add(new RecceRevisitJobDetails(ID,USER_CODE,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE, IMG_PATH));

                            }

                            // A new adapter and a vertical LinearLayoutManager are set on each
                            // successful load.
                            RecceRevisitFormAdapater formAdapter = new RecceRevisitFormAdapater(RecceRevisitFormActivityList.this, al,jobMaster );
                            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recycle.setAdapter(formAdapter);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<RecceRevisitJobDetailsModel> call, Throwable t) {
                progressDialog.dismiss();
                // onFailure covers network and conversion errors; HTTP error codes arrive in
                // onResponse instead.
                Toast.makeText(RecceRevisitFormActivityList.this, "Unable to load forms. Please check your connection.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hardware back is ignored; navigation goes through the back arrow.
    }
    /**
     * Shared by the add button and both back branches, to close this screen after starting the
     * next one.
     */
    private void killActivity()
    {
        finish();
    }
}
