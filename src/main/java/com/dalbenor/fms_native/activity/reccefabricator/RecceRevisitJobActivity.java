/*
 * Lists one client's jobs that are open for recce revisit. The client code and the user code are
 * both read from the default shared preferences rather than from the intent; a missing key yields
 * an empty string, which is still sent. getRevisitJobs passes both to getReceeRevisitJobs and, on
 * a successful reply, rebuilds each JobMaster from seventeen of its fields and binds the list to
 * RecceJobAdapter. The back arrow always returns to ClientsActivityMerge whatever the role, and
 * the hardware back key does nothing.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.ClientsActivityMerge;
import com.dalbenor.fms_native.adapter.RecceJobAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobMasterModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecceRevisitJobActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    DatabaseHelperFR dbFR;
    ImageView iv_back;
    String user_code;
    RecyclerView recyclerView;
    TextView txt_norec;
    List<JobMaster> jobMasterList;
    /**
     * Taken from the "client_code" preference, not from the intent; it is empty when the key is
     * missing.
     */
    String client_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recce_job);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RecceRevisitJobActivity.this);
        user_code = sharedPreferences.getString("usercode", "");
        client_code = sharedPreferences.getString("client_code", "");

        dbFR = new DatabaseHelperFR(RecceRevisitJobActivity.this);
        System.out.println("AlexClientCode:-" + client_code);
        StrictMode.ThreadPolicy thrpolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(thrpolicy);
        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        txt_norec = (TextView) findViewById(R.id.txt_norec);

        // Unlike the other two revisit screens, this arrow ignores the role and always opens
        // ClientsActivityMerge.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i5 = new Intent(getApplicationContext(), ClientsActivityMerge.class);
                startActivity(i5);
                // Calling finish() after starting the client list keeps this screen off the back
                // stack.
                killActivity();


            }
        });


        // Called last in onCreate, once recyclerView is bound, because the callback sets its
        // adapter.
        getRevisitJobs(user_code,client_code);
    }

    /**
     * The progress dialog is shown before the call is queued and dismissed first in each callback,
     * so it closes on every outcome.
     */
    private void getRevisitJobs(String user_code, String clientcode) {


        final ProgressDialog progressDialog = Utilities.showProgressDialog(RecceRevisitJobActivity.this,"Loading...");
        progressDialog.show();
        Call<JobMasterModel> getReceeJobs = APIClient.getInstance().getReceeRevisitJobs(user_code,clientcode);
        getReceeJobs.enqueue(new Callback<JobMasterModel>() {
            @Override
            public void onResponse(Call<JobMasterModel> call, Response<JobMasterModel> response) {

                progressDialog.dismiss();
                // A non-2xx status skips the rest, leaving the dialog closed and no list shown.
                if (response.isSuccessful()){
                    JobMasterModel jobMasterModel = response.body();
                    // Allocated before the success check, but filled and shown only when the flag
                    // is "1" and at least one job came back.
                    ArrayList<JobMaster> al=new ArrayList<>();
                    // The flag is a string compared to "1" ignoring case; any other value leaves
                    // the list unset.
                    if (jobMasterModel.getSuccess().equalsIgnoreCase("1")) {

                        List<JobMaster> jobMasters = jobMasterModel.getJobMasters();
                        if (jobMasters.size()>0) {
                            for (int i=0;i<jobMasters.size();i++)
                            {
                                String ID= jobMasters.get(i).getID();
                                String JOB_ID = jobMasters.get(i).getJOBID();
                                String DISTRIBUTER_NAME = jobMasters.get(i).getDISTRIBUTERNAME();
                                String STORE = jobMasters.get(i).getSTORE();
                                String STORE_NO = jobMasters.get(i).getSTORE_NO();
                                String CLIENT_CODE = jobMasters.get(i).getcLIENT_CODE();
                                String PRODUCT = jobMasters.get(i).getpRODUCT_CODE();
                                String PRODUCT_CATEGORY = jobMasters.get(i).getpRODUCT_CATEGORY();
                                String PRODUCT_SUB_CATEGORY = jobMasters.get(i).getsUB_CATEGORY();
                                String JOB_ADDR = jobMasters.get(i).getJOBADDR();
                                String CATEGORY_SEG = jobMasters.get(i).getCATEGORYSEG();
                                String OWNER_CONTACT = jobMasters.get(i).getOWNERCONTACT();
                                String TOWN = jobMasters.get(i).getTOWN();
                                String LATITUDE = jobMasters.get(i).getlATITIUDE();
                                String LONGITUDE = jobMasters.get(i).getlONGITUDE();
                                String CURRENT_STATUS=jobMasters.get(i).getcURRENT_STATUS();
                                String CURRENT_DATE=jobMasters.get(i).getcURRENT_STATUS_DATE();


                                System.out.println("AlexJobMaster:-" + ID + "-" + JOB_ID + "-" + DISTRIBUTER_NAME + "-" + STORE + "-" + CLIENT_CODE + "--" + DISTRIBUTER_NAME + "-" + STORE + "-" + JOB_ADDR + "-" + CATEGORY_SEG + "--" + OWNER_CONTACT);
                                System.out.println("AlexExist:-" + dbFR.existsJobId(ID));
                                // The constructor order differs from the read order: store number,
                                // address, segment, contact, town and coordinates come before
                                // product, category, sub-category and client code, then status and
                                // status date. All are Strings, so a misordered argument would
                                // compile and land in the wrong field.
                                al.add(new JobMaster(ID,JOB_ID,DISTRIBUTER_NAME,STORE,STORE_NO,JOB_ADDR,CATEGORY_SEG,OWNER_CONTACT,TOWN,LATITUDE,LONGITUDE,PRODUCT,PRODUCT_CATEGORY,PRODUCT_SUB_CATEGORY,CLIENT_CODE,CURRENT_STATUS,CURRENT_DATE));

                            }
                            // A new adapter and a vertical layout manager replace any earlier ones
                            // on each successful load.
                            RecceJobAdapter recceJobAdapter = new RecceJobAdapter(RecceRevisitJobActivity.this,al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(recceJobAdapter);



                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JobMasterModel> call, Throwable t) {
                progressDialog.dismiss();
                // Only transport or conversion failures reach here; HTTP error codes go to
                // onResponse.
                Toast.makeText(RecceRevisitJobActivity.this, "Unable to load jobs", Toast.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Hardware back is ignored; navigation goes through the back arrow.
    }
    /**
     * Closes the screen after the back arrow has started the client list.
     */
    private void killActivity()
    {
        finish();
    }
}
