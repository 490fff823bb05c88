/*
 * Shows the signed-in user's profile and routes edits and back navigation. onCreate reads the user
 * and role codes from default shared preferences, wires every field row and the back icon to
 * onClick, then tests name resolution on a worker thread. If it resolves, getProfile loads the
 * profile from the server; if not, getoffProfile loads the locally stored copy, and both fill the
 * same text views on the UI thread. onClick either hands the tapped field's current text to
 * UpdateAccountActivity or returns to the dashboard that matches the role, and finishes this
 * screen in both cases.
 */
package com.dalbenor.fms_native.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.fabricator.DashBoardActivityF;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.ProfileDetails;
import com.dalbenor.fms_native.model.ProfileModel;
import com.dalbenor.fms_native.network.APIClient;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txt_name1, txt_name2, txt_mobile1, txt_email1, txt_setpassword, txt_gender, txt_dob;
    ImageView iv_back;
    DatabaseHelper db;
    /**
     * Both codes are read from default shared preferences in onCreate and become empty strings
     * when missing. user_code keys both the server request and the local query, and role_code
     * picks the back destination.
     */
    String user_code = "", role_code = "";
    /**
     * Holds the user list from the last successful server response; getoffProfile reads into its
     * own local list instead of this field.
     */
    List<ProfileDetails> profileDetails;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    LinearLayout li_fname, li_lname, li_mobile, li_email, li_gender, li_pwd, li_dob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        // Preferences must be read before the worker thread starts, since both loaders depend on
        // user_code.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ProfileActivity.this);
        user_code = sharedPreferences.getString("usercode", "");
        role_code = sharedPreferences.getString("role_code", "");

        // Lifts the UI thread's StrictMode policy, as the other screens do. The host lookup below
        // runs on its own thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        db = new DatabaseHelper(ProfileActivity.this);

        txt_name1 = (TextView) findViewById(R.id.txt_fname);
        txt_name2 = (TextView) findViewById(R.id.txt_lname);
        txt_mobile1 = (TextView) findViewById(R.id.txt_mobile);
        txt_email1 = (TextView) findViewById(R.id.txt_emailid);
        txt_setpassword = (TextView) findViewById(R.id.setpwd);
        txt_gender = (TextView) findViewById(R.id.txt_gender);
        txt_dob = (TextView) findViewById(R.id.txt_mob_dob);
        iv_back = (ImageView) findViewById(R.id.back);
        li_fname = (LinearLayout) findViewById(R.id.li_fname);
        li_lname = (LinearLayout) findViewById(R.id.li_lname);
        li_mobile = (LinearLayout) findViewById(R.id.li_mobile);
        li_pwd = (LinearLayout) findViewById(R.id.li_setpwd);
        li_email = (LinearLayout) findViewById(R.id.li_email);
        li_gender = (LinearLayout) findViewById(R.id.li_gender);
        li_dob = (LinearLayout) findViewById(R.id.li_dob);

        li_fname.setOnClickListener(this);
        li_lname.setOnClickListener(this);
        li_mobile.setOnClickListener(this);
        li_pwd.setOnClickListener(this);
        li_email.setOnClickListener(this);
        li_gender.setOnClickListener(this);
        li_dob.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // The lookup runs off the main thread, so a slow resolver cannot freeze the screen.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // resolving a known host tells whether the network is reachable
                    InetAddress.getByName("www.google.com");
                    // getProfile shows a dialog and later writes to views, so it is posted back to
                    // the UI thread instead of running on the worker.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            getProfile();
                        }
                    });
                } catch (UnknownHostException exception) {
                    // unresolved: fall back to the locally stored profile
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Internet not working", Toast.LENGTH_SHORT).show();
                            getoffProfile();
                        }
                    });
                }
            }
        }).start();
    }

    private void getoffProfile() {
        // Rows come from the local database for the current user_code; an empty list leaves every
        // view as laid out.
        List<ProfileDetails> profileDetails = db.getoffProfile(user_code);
        if (profileDetails.size() > 0) {
            // Each row writes over the same views, so when there are several rows the last one
            // stays on screen.
            for (int i = 0; i < profileDetails.size(); i++) {
                txt_name1.setText(profileDetails.get(i).getFIRSTNAME());
                txt_name2.setText(profileDetails.get(i).getLASTNAME());
                txt_email1.setText(profileDetails.get(i).getEMAILID());
                txt_mobile1.setText(profileDetails.get(i).getMOBILENO());
                txt_dob.setText(profileDetails.get(i).getDOB());
                // The comparison ignores case: "F" or "f" shows Female, and any other code, such
                // as "M", shows Male.
                if (profileDetails.get(i).getGENDER().equalsIgnoreCase("F")) {
                    txt_gender.setText("Female");
                } else {
                    txt_gender.setText("Male");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                // Role matching ignores case. "RECCE" opens the recce dashboard and "FabricRECCE"
                // the combined one; every other value, including an empty role, opens the
                // fabricator dashboard.
                if (role_code.equalsIgnoreCase("RECCE")) {
                    Intent intent = new Intent(getApplicationContext(), DashBoardActivity.class);
                    startActivity(intent);
                    killActivity();
                } else if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent intent = new Intent(getApplicationContext(), DashBoardActivityFR.class);
                    startActivity(intent);
                    killActivity();
                } else {
                    Intent intent = new Intent(getApplicationContext(), DashBoardActivityF.class);
                    startActivity(intent);
                    killActivity();
                }
                break;
            case R.id.li_fname:
                // Each field row sends "myaccount" naming the field, plus an extra under that same
                // key carrying the text now on screen, e.g. "fname" with the shown first name.
                Intent fnameIntent = new Intent(getApplicationContext(), UpdateAccountActivity.class);
                fnameIntent.putExtra("myaccount", "fname");
                fnameIntent.putExtra("fname", txt_name1.getText().toString());
                startActivity(fnameIntent);
                killActivity();
                break;
            case R.id.li_lname:
                Intent lnameIntent = new Intent(getApplicationContext(), UpdateAccountActivity.class);
                lnameIntent.putExtra("myaccount", "lname");
                lnameIntent.putExtra("lname", txt_name2.getText().toString());
                startActivity(lnameIntent);
                killActivity();
                break;
            case R.id.li_mobile:
                Intent mobileIntent = new Intent(getApplicationContext(), UpdateAccountActivity.class);
                mobileIntent.putExtra("myaccount", "mobile");
                mobileIntent.putExtra("mobile", txt_mobile1.getText().toString());
                startActivity(mobileIntent);
                killActivity();
                break;
            case R.id.li_setpwd:
                Intent pwdIntent = new Intent(getApplicationContext(), UpdateAccountActivity.class);
                // The password row sends only the field name, since no password text is displayed
                // on this screen.
                pwdIntent.putExtra("myaccount", "pwd");
                startActivity(pwdIntent);
                killActivity();
                break;
            case R.id.li_email:
                Intent emailIntent = new Intent(getApplicationContext(), UpdateAccountActivity.class);
                emailIntent.putExtra("myaccount", "email");
                emailIntent.putExtra("email", txt_email1.getText().toString());
                startActivity(emailIntent);
                killActivity();
                break;
            case R.id.li_gender:
                Intent genderIntent = new Intent(getApplicationContext(), UpdateAccountActivity.class);
                genderIntent.putExtra("myaccount", "gender");
                genderIntent.putExtra("gender", txt_gender.getText().toString());
                startActivity(genderIntent);
                killActivity();
                break;
            case R.id.li_dob:
                Intent dobIntent = new Intent(getApplicationContext(), UpdateAccountActivity.class);
                dobIntent.putExtra("myaccount", "dob");
                dobIntent.putExtra("dob", txt_dob.getText().toString());
                startActivity(dobIntent);
                killActivity();
                break;

        }
    }

    private void getProfile() {
        // The dialog is shown before the request is enqueued and is dismissed at the start of both
        // callbacks, whichever one fires.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(ProfileActivity.this, "Loading...");
        progressDialog.show();
        Call<ProfileModel> getProfile = APIClient.getInstance().profile(user_code);
        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        getProfile.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                progressDialog.dismiss();
                // An HTTP error status only dismisses the dialog; no message is shown and the
                // views keep their previous text.
                if (response.isSuccessful()) {
                    ProfileModel profileModel = response.body();
                    String success = profileModel.getSuccess();
                    // The server signals success with "1" in its success field, compared ignoring
                    // case; any other value leaves the views unchanged.
                    if (success.equalsIgnoreCase("1")) {
                        profileDetails = profileModel.getUser();
                        if (profileDetails.size() > 0) {
                            for (int i = 0; i < profileDetails.size(); i++) {
                                txt_name1.setText(profileDetails.get(i).getFIRSTNAME());
                                txt_name2.setText(profileDetails.get(i).getLASTNAME());
                                txt_email1.setText(profileDetails.get(i).getEMAILID());
                                txt_mobile1.setText(profileDetails.get(i).getMOBILENO());
                                txt_dob.setText(profileDetails.get(i).getDOB());
                                if (profileDetails.get(i).getGENDER().equalsIgnoreCase("F")) {
                                    txt_gender.setText("Female");
                                } else {
                                    txt_gender.setText("Male");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast toast = Toast.makeText(ProfileActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Wraps finish(). Every branch of onClick calls it right after startActivity, which takes this
     * screen off the back stack.
     */
    public void killActivity() {
        finish();
    }

}
