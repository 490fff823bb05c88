/*
 * Shows a tabbed screen in which a RecceAdapter supplies the pages of a ViewPager and a TabLayout
 * shows them as tabs. The role code from the default shared preferences decides which dashboard
 * the back icon opens. The hardware back key is swallowed, so the back icon is the only way to
 * leave this screen.
 */
package com.dalbenor.fms_native.activity.recce;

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
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.adapter.RecceAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;

public class ClientsActivityDemo extends AppCompatActivity {
    ImageView iv_back;
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    String user_code, role_code,cd_source;
    DatabaseHelper db;
    TextView txt_norec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_demo);
        final ViewPager viewPager = (ViewPager)findViewById(R.id.viewpager);
        iv_back = (ImageView) findViewById(R.id.back);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An unset role reads as an empty string, which takes the else branch of the back handler
        // and opens DashBoardActivity.
        role_code = sharedPreferences.getString("role_code", "");
        cd_source = sharedPreferences.getString("cd_source", "");
        System.out.println("AlexRoleCode123:-" + cd_source + "--" + role_code);
        RecceAdapter adapter = new RecceAdapter(ClientsActivityDemo.this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
     TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // The tabs are built from the pages of the adapter set just above, and they track swipes
        // on the pager.
        tabLayout.setupWithViewPager(viewPager);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The match ignores case, so "fabricrecce" also opens DashBoardActivityFR; every
                // other value, including an empty one, opens DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent  i   =   new Intent(ClientsActivityDemo.this, DashBoardActivityFR.class);
                    startActivity(i);
                    // The screen finishes after launching the dashboard, so it is not left on the
                    // back stack under it.
                    killActivity();
                } else {
                    Intent  i   =   new Intent(ClientsActivityDemo.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
    }
    /**
     * Left empty on purpose, so pressing back does nothing here.
     */
    @Override
    public void onBackPressed() {

    }

    private void killActivity() {
        finish();
    }
}
