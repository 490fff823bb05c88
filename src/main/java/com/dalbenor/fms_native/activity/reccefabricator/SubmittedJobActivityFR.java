/*
 * Shows submitted jobs as tabbed pages: a ViewPager fed by SubmittedFRAdapter, with a TabLayout
 * bound to it. The title is set in code, the back icon picks a dashboard from the role code in
 * preferences, and the hardware back key is ignored.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.adapter.SubmittedFRAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;

public class SubmittedJobActivityFR extends AppCompatActivity {
    ImageView iv_back;
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    String user_code,role_code,cd_source;
    DatabaseHelper db;
    TextView txt_norec,txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_demo);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        iv_back = (ImageView) findViewById(R.id.back);
        txt_title = (TextView) findViewById(R.id.txt_title);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        role_code = sharedPreferences.getString("role_code", "");
        cd_source = sharedPreferences.getString("cd_source", "");

        System.out.println("AshaRoleCode123:-"+cd_source+"--"+role_code);
        txt_title.setText("SUBMITTED JOBS");
        // The adapter receives this activity's support fragment manager for the pages it supplies.
        SubmittedFRAdapter adapter = new SubmittedFRAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // setupWithViewPager creates one tab per adapter page, takes the titles from the adapter
        // and keeps tab selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "FabricRECCE", in any letter case, leads to DashBoardActivityFR; any other
                // role, including the empty default, leads to DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent i = new Intent(SubmittedJobActivityFR.this, DashBoardActivityFR.class);
                    startActivity(i);
                    killActivity();
                } else {
                    Intent i = new Intent(SubmittedJobActivityFR.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
    }

    /**
     * Empty so the hardware back key is ignored and navigation goes through the back icon alone.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Finishes this activity once the dashboard has been started.
     */
    private void killActivity(){
        this.finish();
    }
}
