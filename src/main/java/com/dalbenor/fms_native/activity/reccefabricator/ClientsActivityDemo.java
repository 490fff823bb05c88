/*
 * Shows a tabbed screen whose pages come from a RecceAdapter attached to the ViewPager, with the
 * TabLayout bound to that pager. The role code read from default preferences decides which
 * dashboard the back icon opens. The hardware back key is ignored, so the back icon is the only
 * way to leave this screen.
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
import com.dalbenor.fms_native.adapter.RecceAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;

public class ClientsActivityDemo extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView txt_norec;
    DatabaseHelperFR dbFR;
    SharedPreferences sharedPreferences;
    String user_code, role_code, cd_source;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_demo);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        iv_back = (ImageView)findViewById(R.id.back);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        role_code = sharedPreferences.getString("role_code", "");
        cd_source = sharedPreferences.getString("cd_source", "");
        System.out.println("AlexRoleCode123:-"+cd_source + "--" + role_code);
        RecceAdapter adapter = new RecceAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // This runs after setAdapter so the tabs are built from the adapter's pages and stay in
        // step with swipes on the pager.
        tabLayout.setupWithViewPager(viewPager);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // role_code defaults to "" when the preference is absent, so a missing role and
                // any role other than "FabricRECCE" (in any letter case) go to DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent i = new Intent(ClientsActivityDemo.this, DashBoardActivityFR.class);
                    startActivity(i);
                    killActivity();
                }else {
                    Intent i = new Intent(ClientsActivityDemo.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
    }

    /**
     * The empty body swallows the back key, so navigation happens only through the back icon's
     * listener.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * This is called right after startActivity, so this screen is removed and the dashboard does
     * not stack on top of it.
     */
    private void killActivity() {
        finish();
    }
}
