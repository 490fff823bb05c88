/*
 * Lists the sales recce forms already recorded for one job, and offers to add a new one or return
 * to a dashboard. The job arrives as the Parcelable "job_master" extra, and its ID drives
 * getForms, which fetches the job's details and shows them through a SalesFormAdapter that also
 * receives the job. The add button stores source markers in preferences before opening
 * CreateSalesRecceActivity with the same job. Back navigation goes to a dashboard chosen by
 * role_code, and the hardware back key is swallowed.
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
import com.dalbenor.fms_native.adapter.SalesFormAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobModels;
import com.dalbenor.fms_native.model.SalesJobDetails;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecceSalesFormActivityList extends AppCompatActivity {
    ImageView iv_back;
    FloatingActionButton fab_add;
    RecyclerView recycle;
    SharedPreferences sharedPreferences;
    String user_code;
    DatabaseHelper db;
    /**
     * role_code selects the dashboard used by the back icon. source is read from preferences but
     * only logged here.
     */
    String role_code,source;
    JobMaster jobMaster;
    SharedPreferences sp_temp;
    /**
     * Both editors are created from the default preferences, so "source" and "source_1" are
     * written to the same file and not to the TEMP file held in sp_temp.
     */
    SharedPreferences.Editor editor,editor_temp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_list);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        sp_temp=getSharedPreferences("TEMP",MODE_PRIVATE);
        source=sharedPreferences.getString("source","");
        editor=sharedPreferences.edit();
        editor_temp=sharedPreferences.edit();
        user_code=sharedPreferences.getString("usercode","");
        db=new DatabaseHelper(this);
        role_code=sharedPreferences.getString("role_code","");
        // Requires the launching intent to carry extras with a "job_master" Parcelable.
        // getExtras() returns null when an intent has no extras, and jobMaster is dereferenced
        // right after.
        jobMaster=getIntent().getExtras().getParcelable("job_master");
        System.out.println("Alex123:"+jobMaster.getID()+jobMaster.getcLIENT_CODE()+"--"+source);
        fab_add=findViewById(R.id.fab_add);
        recycle=findViewById(R.id.recycle);
        iv_back=findViewById(R.id.back);
        // Starts the asynchronous load; its callback only touches recycle, which has already been
        // bound.
        getForms(jobMaster.getID());
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(RecceSalesFormActivityList.this,CreateSalesRecceActivity.class);
                i.putExtra("job_master",jobMaster);
                // Both markers are committed synchronously before the next activity starts, so
                // CreateSalesRecceActivity can read them from the start.
                editor.putString("source","sales_recce_new");
                editor_temp.putString("source_1","new");
                editor.commit();
                editor_temp.commit();
                startActivity(i);
                killActivity();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A role code equal to "FabricRECCE" (ignoring case) returns to
                // DashBoardActivityFR. Any other value, including an empty one, returns to
                // DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")){
                    Intent i=new Intent(RecceSalesFormActivityList.this,DashBoardActivityFR.class);
                    startActivity(i);
                    killActivity();
                }else{
                    Intent i=new Intent(RecceSalesFormActivityList.this,DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
    }

    /**
     * Left empty so the system back key does nothing and navigation stays on the back icon.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Fetches the saved forms for the given job ID and installs a SalesFormAdapter over them.
     */
    private void getForms(String jobid) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<JobModels> getRecceRevisitJobs = APIClient.getInstance().getSalesJobDetails(jobid);
        getRecceRevisitJobs.enqueue(new Callback<JobModels>() {
            @Override
            public void onResponse(Call<JobModels> call, Response<JobModels> response) {
                progressDialog.dismiss();
                // Non-2xx responses, a success flag other than "1", and an empty detail list all
                // leave the list as it was, without a message.
                if (response.isSuccessful()) {
                    JobModels recceRevisitJobDetailsModel = response.body();
                    if (recceRevisitJobDetailsModel.getSuccess().equalsIgnoreCase("1")) {
                        List<SalesJobDetails> recceRevisitJobDetails = recceRevisitJobDetailsModel.getJobDetails();
                        if (recceRevisitJobDetails.size()>0){
                            final ArrayList<SalesJobDetails> al = new ArrayList<>();
                            // Copies each detail into a new SalesJobDetails. USER_CODE is supplied
                            // both as the second and as the seventeenth constructor argument, so
                            // argument positions must be kept when editing this call.
                            for (int i=0;i<recceRevisitJobDetails.size();i++){
                                String ID = recceRevisitJobDetails.get(i).getID();
                                String USER_CODE = recceRevisitJobDetails.get(i).getUSER_CODE();
                                String JOB_SUB_ID = recceRevisitJobDetails.get(i).getJOB_SUB_ID();
                                String PROD_CATEGORY = recceRevisitJobDetails.get(i).getPROD_CATEGORY();
                                String PROD_SUBCATEGORY = recceRevisitJobDetails.get(i).getPROD_SUBCATEGORY();
                                String PRODUCT = recceRevisitJobDetails.get(i).getPRODUCT();
                                String  WIDTH= recceRevisitJobDetails.get(i).getWIDTH();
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
                                al.add(new SalesJobDetails(ID,USER_CODE,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE1,NO_QTY,RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,USER_CODE,IMG_PATH));

                            }
                            // The adapter also receives jobMaster, so each row has the parent job
                            // alongside its form.
                            SalesFormAdapter formAdapter=new SalesFormAdapter(RecceSalesFormActivityList.this,al,jobMaster);
                            recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recycle.setAdapter(formAdapter);
                        }
                    }
                }
            }

            // Network or conversion failures close the dialog and show a long toast asking the
            // user to check the connection.
            @Override
            public void onFailure(Call<JobModels> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(RecceSalesFormActivityList.this, "Unable to load forms. Please check your connection.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Every navigation path in this screen ends by finishing it.
     */
    private void killActivity() {
        finish();
    }
}
