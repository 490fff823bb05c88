/*
 * Shows the current user's local jobs for one client in a list. onCreate reads the user code,
 * client code and role from the default preferences, relaxes StrictMode and wires the back icon to
 * ClientsActivityMerge. It then calls getJobs, which queries the local database and binds a
 * JobAdapter.
 */
package com.dalbenor.fms_native.activity.recce;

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
import com.dalbenor.fms_native.adapter.JobAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.List;

public class RecceClientsJobActivity extends AppCompatActivity {

    ImageView iv_back;
    RecyclerView recyclerView;
    DatabaseHelper db;
    List<JobMaster> jobMasterList;
    /**
     * user_code and client_code come from preferences with "" as the default and are the two
     * filters passed to the database query.
     */
    String user_code,client_code;TextView txt_norec;String role_code;

    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recce_job);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        user_code = sharedPreferences.getString("usercode", "");
        client_code = sharedPreferences.getString("client_code", "");
        role_code = sharedPreferences.getString("role_code", "");
        db = new DatabaseHelper(this);
        System.out.println("AshaClientCode:-" + client_code);

        // Allow blocking calls on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        txt_norec = (TextView) findViewById(R.id.txt_norec);


        // Back opens ClientsActivityMerge and finishes this screen, because the empty
        // onBackPressed below ignores the system back key.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i5 = new Intent(getApplicationContext(),ClientsActivityMerge.class);
                startActivity(i5);
                killActivity();
            }
        });
        getJobs(user_code, client_code);

    }

    @Override
    public void onBackPressed() {

    }


    private void getJobs(String user_code, String clientcode) {
        // The list returned by the database goes straight to the adapter without being copied;
        // when there are no rows, no adapter is set and the list stays blank.
        jobMasterList = db.getjob(user_code, clientcode);
        if (jobMasterList.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(new JobAdapter(this, jobMasterList));
        }
        }

    private void killActivity() {
        finish();
    }

}
