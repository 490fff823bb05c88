/*
 * Shows the logo with a fade-in animation, then after 2500 ms routes to the next screen based on
 * the saved login state. onCreate reads the login flag and role from default shared preferences
 * before the delayed task is posted. The task opens the matching dashboard or the login screen and
 * then finishes the splash, and onDestroy cancels the task if it is still pending.
 */
package com.dalbenor.fms_native.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.fabricator.DashBoardActivityF;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.database.DatabaseHelper;

public class SplashScreenActivity extends AppCompatActivity {
    ImageView iv_logo;
    /**
     * Overwritten from preferences in onCreate, where a missing key yields an empty string rather
     * than this "no".
     */
    String login_stat = "no";
    DatabaseHelper db;
    SharedPreferences sharedPreferenceslogin_stat;
    String role_code = "";
    /**
     * Bound to the creating thread's looper, which is the UI thread here, so the delayed task runs
     * there and can start activities.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        iv_logo = (ImageView) findViewById(R.id.logo);

        System.out.println("AlexDb:-"+Environment.getExternalStorageDirectory());

        db = new DatabaseHelper(getApplicationContext());

        Animation animFadein = AnimationUtils.loadAnimation(this, R.anim.set);

        iv_logo.startAnimation(animFadein);

        sharedPreferenceslogin_stat = PreferenceManager.getDefaultSharedPreferences(this);
        // Read only once, so a preference change made during the delay is not seen by the task.
        login_stat = sharedPreferenceslogin_stat.getString("loginstat", "");
        role_code = sharedPreferenceslogin_stat.getString("role_code", "");

        splashHandler.postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer. This will be useful when you
             * want to show case your app logo / company
             */
            @Override
            public void run() {
                // Only "yes", ignoring case, leads to a dashboard, and then only for "RECCE",
                // "FABRIC" or "FabricRECCE". Any other role, and any flag other than "yes",
                // including an empty one, opens LoginActivity.
                if (login_stat.equalsIgnoreCase("yes")) {
                    if (role_code.equalsIgnoreCase("RECCE")) {
                        Intent i = new Intent(getApplicationContext(), DashBoardActivity.class);
                        startActivity(i);
                        killActivity();
                    } else if (role_code.equalsIgnoreCase("FABRIC")) {
                        Intent i = new Intent(getApplicationContext(), DashBoardActivityF.class);
                        startActivity(i);
                        killActivity();
                    } else if (role_code.equalsIgnoreCase("FabricRECCE")) {
                        Intent i = new Intent(getApplicationContext(), DashBoardActivityFR.class);
                        startActivity(i);
                        killActivity();
                    } else {
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                        killActivity();
                    }
                } else if (login_stat.equalsIgnoreCase("no")) {
                    Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(i);
                    killActivity();
                } else {
                    Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        }, 2500);

    }

    /**
     * Left empty so the back key does nothing while the splash is waiting.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Removes the pending task so that a splash destroyed during the delay does not open
        // another screen afterwards.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //kill the activity:-
    private void killActivity() {
        finish();
    }
}
