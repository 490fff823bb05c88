/*
 * Shows the jobs stored locally in DatabaseHelperFR for the user and client codes held in the
 * default preferences, one row per JobMaster through JobAdapter. The back icon opens
 * ClientsActivityMerge and finishes this screen, while the hardware back key is ignored.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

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

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.recce.ClientsActivityMerge;
import com.dalbenor.fms_native.adapter.JobAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.List;

public class RecceClientsJobActivity extends AppCompatActivity {
    TextView txt_norec;
    ImageView iv_back;
    List<JobMaster> jobMasterList;
    String client_code,role_code;
    RecyclerView recyclerView;
    DatabaseHelperFR dbFR;
    SharedPreferences sharedPreferences;
    String user_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recce_job);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);

        user_code=sharedPreferences.getString("usercode","");
        // Missing keys read as empty strings, and these are passed to the query unchanged.
        client_code=sharedPreferences.getString("client_code","");
        role_code=sharedPreferences.getString("role_code","");
        dbFR=new DatabaseHelperFR(this);

        System.out.println("MiraClientCode:-" + client_code);
        // permitAll switches off every StrictMode thread check, such as disk and network access,
        // for the main thread that runs onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView=(RecyclerView)findViewById(R.id.recycle);
        txt_norec=(TextView)findViewById(R.id.txt_norec);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Intent i5 = new Intent(getApplicationContext(), ClientsActivityMerge.class);
                        startActivity(i5);
                        killActivity();
            }
        });
        getJobs(user_code, client_code);
    }
    /**
     * The empty body means only the back icon leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void killActivity() {
        finish();
    }
    /**
     * The database list goes straight to the adapter without copying. With no matching jobs no
     * adapter is set and the list stays blank.
     */
    private void getJobs(String user_code, String client_code) {
        jobMasterList = dbFR.getjob(user_code, client_code);
        if (jobMasterList.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(new JobAdapter(this, jobMasterList));
        }
    }
}
