/*
 * Inflates the product list layout, relaxes StrictMode for this process, and loads the passed
 * JobMaster and the source, user code and role preferences into fields.
 */
package com.dalbenor.fms_native.activity.fabricator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.model.JobMaster;

public class ProductListActivityF extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    JobMaster jobMaster;
    String role_code, user_code, source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list_f);
        // permitAll turns off thread-policy detection. A VmPolicy built with no options replaces
        // any earlier VM policy with one that detects nothing.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The launching Intent must carry extras with a JobMaster parcelable under job_master.
        jobMaster = getIntent().getExtras().getParcelable("job_master");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        source = sharedPreferences.getString("source","");
        user_code = sharedPreferences.getString("usercode","");
        role_code = sharedPreferences.getString("role_code","");

    }

    /**
     * Empty so the system back button keeps the user on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
