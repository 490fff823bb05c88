/*
 * Signs a user in and opens the dashboard that matches the role the server returns. A login tap
 * checks the two text fields, then the network, then the cached permission results, and only then
 * posts the credentials through APIClient. Permission prompts and settings visits both end in
 * proceedAfterPermission, which refreshes the cache and may start the login call. A successful
 * login stores the role in default shared preferences, and appVersion then brings the local
 * database in line with that role before this screen hands off to the dashboard and finishes. A
 * second dialog sends the username and an entered email to the password-reset call.
 */
package com.dalbenor.fms_native.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.fabricator.DashBoardActivityF;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.SuccessMessage;
import com.dalbenor.fms_native.model.SuccessMessageUser;
import com.dalbenor.fms_native.model.UserDetail;
import com.dalbenor.fms_native.network.APIClient;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State is shared across callbacks: onClick reads hasPerm and hasPermes and proceedAfterPermission
 * refreshes them, and rolecode carries the role chosen in Login over to appVersion.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private Button login_btn;
    CheckBox checkBox;
    EditText et_username, et_pwd;
    TextView frgt_pwd;
    SharedPreferences sharedPreferenceslogin_stat;
    SharedPreferences.Editor editorlogin_stat;
    PackageManager pm;
    PackageManager pm_es;
    int hasPerm;
    int hasPermes;
    private static final int READ_PHONE_STATE_PERMISSION_REQUEST_CODE = 1000;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 2000;
    /**
     * Sent with every permission prompt raised here; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Order matters because checkRequestPermissions reads entries 0 to 4 by index, so adding,
     * removing or reordering permissions means changing those checks too.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * onActivityResult compares incoming results against this code; a match reruns the permission
     * follow-up.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;

    /**
     * Starts empty and is set from each user detail in Login. appVersion compares it
     * case-insensitively, so a value that matches none of the three roles opens no dashboard.
     */
    String rolecode="";
    /**
     * Replaced with a new DatabaseHelper at the start of appVersion and again whenever the local
     * database is reset there.
     */
    DatabaseHelper db;

    /**
     * Binds the views, wires the password-visibility toggle and both click targets, and caches the
     * two permission results that the login tap depends on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        login_btn = (Button) findViewById(R.id.btn_login);
        checkBox = (CheckBox) findViewById(R.id.checkbox);

        et_username = (EditText) findViewById(R.id.et_username);
        et_pwd = (EditText) findViewById(R.id.et_password);
        frgt_pwd = (TextView) findViewById(R.id.frgt_pwd);
        // pm and pm_es both come from the application's PackageManager; each backs one of the two
        // cached checks below.
        pm = getApplication().getPackageManager();
        pm_es = getApplication().getPackageManager();

        // Ticked shows the password as plain text and unticked masks it. Both branches keep the
        // class TYPE_CLASS_TEXT and change only the variation.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // After the input type changes, the caret is moved back to the end of the
                    // typed text so the user can keep typing from there.
                    et_pwd.setSelection(et_pwd.length());
                } else {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_pwd.setSelection(et_pwd.length());
                }
            }
        });

        // These are read once here. PackageManager returns PERMISSION_GRANTED (0) or
        // PERMISSION_DENIED (-1), which is why the login tap compares them with
        // PERMISSION_GRANTED.
        hasPerm = pm.checkPermission("android.permission.READ_PHONE_STATE", getApplication().getPackageName());
        hasPermes = pm_es.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getApplication().getPackageName());

        login_btn.setOnClickListener(this);
        frgt_pwd.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. The login button runs validation and the network and permission gates
     * before the login request, and the forgot-password link opens an email dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks run in order: username, then password, then network. Only the first
                // failing check shows a message, so an empty username hides a missing password.
                if (TextUtils.isEmpty(et_username.getText().toString())) {
                    Toast toast = Toast.makeText(LoginActivity.this, "Please Enter Username", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    System.out.println("Tester1");
                } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    Toast toast = Toast.makeText(LoginActivity.this, "Please Enter Password", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    System.out.println("Tester2");
                } else {
                    // Connectivity is checked before permissions, so an offline device gets the
                    // snackbar and no permission prompt.
                    boolean res = Utilities.haveNetworkConnection(LoginActivity.this);
                    if(!res) {
                        Utilities.showMySnackBar("No Internet Connection",LoginActivity.this);
                        System.out.println("Tester3");
                    } else {
                                // A cached value other than PERMISSION_GRANTED means phone state or
                                // storage write was denied when the screen was created. In that case
                                // the permission flow runs instead of the login call.
                                if (hasPerm != PackageManager.PERMISSION_GRANTED || hasPermes != PackageManager.PERMISSION_GRANTED) {
                                    checkRequestPermissions();
                                } else {
                                    Login();
                                }

                    }
                }
                break;


            case R.id.frgt_pwd:
                // The reset call sends the typed username along with the email, so the dialog
                // opens only once the username field is filled.
                if (TextUtils.isEmpty(et_username.getText().toString())) {
                    Toast toast = Toast.makeText(LoginActivity.this, "Please Enter User Name", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // A new dialog is built on each tap. sendEmail receives it so the dialog can
                    // be closed once the server accepts the request.
                    final Dialog dialog = new Dialog(LoginActivity.this);
                    dialog.setContentView(R.layout.custom_dialog);

                    Button send = dialog.findViewById(R.id.dialogButtonSend);
                    final EditText et_email = dialog.findViewById(R.id.emailid);
                    send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty email keeps the dialog open and shows a toast without
                            // calling the server.
                            if (TextUtils.isEmpty(et_email.getText().toString())) {
                                Toast toast = Toast.makeText(LoginActivity.this, "Please Enter Email id", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                sendEmail(dialog,et_email.getText().toString());
                            }
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * If all five permissions in permissionsRequired are already granted, this goes straight to
     * proceedAfterPermission. Otherwise the system prompt is raised for the whole array, whether
     * or not a rationale would be shown, and the answer comes back through
     * onRequestPermissionsResult.
     */
    private void checkRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), permissionsRequired[1]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), permissionsRequired[2]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), permissionsRequired[3]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), permissionsRequired[4]) == PackageManager.PERMISSION_GRANTED) {
            proceedAfterPermission();
        }else if(!ActivityCompat.shouldShowRequestPermissionRationale(this,permissionsRequired[0]) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this,permissionsRequired[1]) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this,permissionsRequired[2]) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this,permissionsRequired[3]) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this,permissionsRequired[4])){
                // All five permissions are requested together under PERMISSION_CALLBACK_CONSTANT,
                // including any that are already granted.
                ActivityCompat.requestPermissions(this,permissionsRequired,PERMISSION_CALLBACK_CONSTANT);
        }else {
            ActivityCompat.requestPermissions(this,permissionsRequired,PERMISSION_CALLBACK_CONSTANT);
        }



    }

    /**
     * Runs after a permission prompt or a settings visit. It stops unless READ_PHONE_STATE is
     * granted. It then refreshes the cached results so a later login tap goes straight to Login,
     * and makes the login call once storage write is granted too.
     */
    private void proceedAfterPermission() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        hasPerm = pm.checkPermission("android.permission.READ_PHONE_STATE", getApplication().getPackageName());
        hasPermes = pm_es.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getApplication().getPackageName());
        if (hasPermes == PackageManager.PERMISSION_GRANTED) {
            Login();
        }
    }

    /**
     * Shows a progress dialog and enqueues frgt_password with the current username and the given
     * email. Retrofit delivers the callback on the main thread, so toasts and dismissals run there
     * directly.
     */
    private void sendEmail(final Dialog dialog, String email) {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(LoginActivity.this, "Loading...");
        progressDialog.show();
        Call<SuccessMessage> sendEmail = APIClient.getInstance().frgt_password(et_username.getText().toString(), email);
        sendEmail.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                if (response.isSuccessful()) {
                    // The progress dialog is closed before the body is read, so it comes down on
                    // every HTTP-success path, whether the server reports success or failure.
                    progressDialog.dismiss();
                    SuccessMessage data = response.body();
                    String success = data.getSuccess();
                    // The success flag is a string. "1" in any case counts as success; any other
                    // value counts as failure and shows the server's message.
                    if (success.equalsIgnoreCase("1")) {
                        dialog.dismiss();
                        Toast toast = Toast.makeText(LoginActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else {
                        // When the server rejects the request, the email dialog stays open so the
                        // user can correct the address and press send again.
                        Toast toast = Toast.makeText(LoginActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    // A non-2xx response closes only the progress dialog; the email dialog stays
                    // up for another attempt.
                    progressDialog.dismiss();
                    Toast toast = Toast.makeText(LoginActivity.this, "Something went wrong!!!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                // On a transport failure both dialogs close, so the user has to reopen the
                // forgot-password link to try again.
                progressDialog.dismiss();
                dialog.dismiss();
                Toast toast = Toast.makeText(LoginActivity.this, "Something went wrong!!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        });
    }

    /**
     * Posts the username and password, then acts on the role code of each returned user detail.
     * Each of the three known roles saves the login state and starts appVersion, and any other
     * role gets an "not authorized" toast.
     */
    private void Login() {
        final ProgressDialog progressDialog = Utilities.showProgressDialog(LoginActivity.this, "Loading...");
        progressDialog.show();

        Call<SuccessMessageUser> login_check = APIClient.getInstance().login(et_username.getText().toString(), et_pwd.getText().toString());
        login_check.enqueue(new Callback<SuccessMessageUser>() {
            @Override
            public void onResponse(Call<SuccessMessageUser> call, Response<SuccessMessageUser> response) {
                if (response.isSuccessful()) {
                    // The progress dialog is closed before the body is parsed, so it is down on
                    // every HTTP-success branch, including the empty-list case below.
                    progressDialog.dismiss();
                    SuccessMessageUser data = response.body();
                    String success = data.getSuccess();
                    // Only a success value of "1" (case ignored) reads the user details. Any other
                    // value shows the server's message and stays on this screen.
                    if (success.equalsIgnoreCase("1")) {
                        List<UserDetail> userDetail = data.getUserDetails();
                        // An empty detail list passes this check and does nothing: no toast and no
                        // navigation, with the progress dialog already closed.
                        if (userDetail.size() > 0) {
                                for (int i = 0; i < userDetail.size(); i++) {
                                    // Stored in the field because appVersion reads rolecode rather
                                    // than taking a parameter. The entries are handled in list
                                    // order.
                                    rolecode = userDetail.get(i).getROLECODE().toString();
                                    System.out.println("TesterRole1:-" + rolecode);

                                    // Matching ignores case, for example "fabric" from the server
                                    // takes this branch, but the preference below is written as
                                    // the fixed "FABRIC".
                                    if(rolecode.equalsIgnoreCase("FABRIC")){
                                        Toast toast = Toast.makeText(LoginActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        // Saves loginstat "yes", the canonical role code and the
                                        // typed username to default shared preferences. The three
                                        // role branches differ only in the role code they save.
                                        sharedPreferenceslogin_stat = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                                        editorlogin_stat = sharedPreferenceslogin_stat.edit();
                                        editorlogin_stat.putString("loginstat", "yes");
                                        editorlogin_stat.putString("role_code", "FABRIC");
                                        editorlogin_stat.putString("usercode", et_username.getText().toString());
                                        // commit writes synchronously, so the saved values are on
                                        // disk before appVersion starts the dashboard.
                                        editorlogin_stat.commit();
                                        appVersion();
                                    }else if(rolecode.equalsIgnoreCase("RECCE")){
                                        Toast toast = Toast.makeText(LoginActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        sharedPreferenceslogin_stat = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                                        editorlogin_stat = sharedPreferenceslogin_stat.edit();
                                        editorlogin_stat.putString("loginstat", "yes");
                                        editorlogin_stat.putString("role_code", "RECCE");
                                        editorlogin_stat.putString("usercode", et_username.getText().toString());
                                        editorlogin_stat.commit();
                                        appVersion();
                                    }else  if(rolecode.equalsIgnoreCase("FabricRECCE")){
                                        Toast toast = Toast.makeText(LoginActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        sharedPreferenceslogin_stat = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                                        editorlogin_stat = sharedPreferenceslogin_stat.edit();
                                        editorlogin_stat.putString("loginstat", "yes");
                                        editorlogin_stat.putString("role_code", "FabricRECCE");
                                        editorlogin_stat.putString("usercode", et_username.getText().toString());
                                        editorlogin_stat.commit();
                                        appVersion();
                                    }else{
                                        // A role code outside FABRIC, RECCE and FabricRECCE saves
                                        // nothing and stays on the login screen.
                                        Toast toast = Toast.makeText(LoginActivity.this,"You are not authorized!!", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }
                        }
                    } else {
                        // Server-side rejection such as bad credentials arrives here with the
                        // server's own message.
                        Toast toast = Toast.makeText(LoginActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    // A non-2xx response gets a generic message. Unlike sendEmail, these strings
                    // end in two exclamation marks.
                    progressDialog.dismiss();
                    Toast toast = Toast.makeText(LoginActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<SuccessMessageUser> call, Throwable t) {
                // Transport errors such as a timeout or no route end here, close the progress
                // dialog and keep the entered credentials in place.
                progressDialog.dismiss();
                Toast toast = Toast.makeText(LoginActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });


    }

    /**
     * A result with REQUEST_PERMISSION_SETTING goes to proceedAfterPermission, which reads the
     * current grants itself. resultCode and the returned intent are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            proceedAfterPermission();

        }
    }

    /**
     * Handles only results carrying PERMISSION_CALLBACK_CONSTANT. allgranted ends true only when
     * grantResults is non-empty and every entry is granted, and the first denial stops the scan.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            boolean allgranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                }else {
                    allgranted = false;
                    break;
                }
            }
            // Called whatever the user chose, because proceedAfterPermission checks
            // READ_PHONE_STATE itself and stops if it is still denied.
            proceedAfterPermission();
        }

    }

    /**
     * Brings the local database in line with the role in rolecode, then opens the dashboard for
     * that role and finishes this screen. The three branches differ only in the role name they
     * compare against and the dashboard they open.
     */
    private void appVersion() {
        System.out.println("TesterRoleCode;-"+rolecode);
        // Created before any role check, so the getAppVersion and getRoleCode calls in the else
        // branches read through this instance.
        db = new DatabaseHelper(getApplicationContext());
        if(rolecode.equalsIgnoreCase("RECCE")){
            // The folder and the database file are both under external storage, which is why the
            // login tap requires storage write permission first.
            final File db_folder = new File(Environment.getExternalStorageDirectory() + "/FMS");
            final File db_db = new File(Environment.getExternalStorageDirectory() + "/FMS/fms.db");
            // No FMS folder is taken as a fresh install, so the version string "1.4", the flag "Y"
            // and the current role are inserted without any comparison.
            if (!db_folder.exists()) {
                System.out.println("Version2");
                db = new DatabaseHelper(getApplicationContext());
                db.insertAppVersion("1.4","Y",rolecode);
            } else {
                try {
                    // Resets when the stored value differs from "1.4" or the stored role differs
                    // from RECCE. For example, if a FABRIC user was last on this device,
                    // getRoleCode returns "FABRIC", the check is true, and the files are deleted
                    // before the new record is inserted.
                    if (!db.getAppVersion().equalsIgnoreCase("1.4")||!db.getRoleCode().equalsIgnoreCase("RECCE")){
                        System.out.println("Version1");
                        db_folder.delete();
                        db_db.delete();
                        db = new DatabaseHelper(getApplicationContext());
                        db.insertAppVersion("1.4","Y",rolecode);
                    }
                } catch (Exception ex) {
                    // Any exception while reading the stored values takes the same reset path, so
                    // the dashboard still opens with a fresh record.
                    db_folder.delete();
                    db_db.delete();
                    db = new DatabaseHelper(getApplicationContext());
                    db.insertAppVersion("1.4","Y",rolecode);
                    System.out.println("TesterExce:-"+ex);
                }
            }
            // Navigation happens after the database step, whichever branch ran, and killActivity
            // removes this screen so Back does not return to the login form.
            Intent intent = new Intent(LoginActivity.this, DashBoardActivity.class);
            startActivity(intent);
            killActivity();
        } else if(rolecode.equalsIgnoreCase("FABRIC")){
            final File db_folder = new File(Environment.getExternalStorageDirectory() + "/FMS");
            final File db_db = new File(Environment.getExternalStorageDirectory() + "/FMS/fms.db");
            if (!db_folder.exists()) {
                System.out.println("Version3");
                db = new DatabaseHelper(getApplicationContext());
                db.insertAppVersion("1.4","Y",rolecode);
            } else {
                try {
                    if (!db.getAppVersion().equalsIgnoreCase("1.4")||!db.getRoleCode().equalsIgnoreCase("FABRIC")){
                        System.out.println("Version4");
                        db_folder.delete();
                        db_db.delete();
                        db = new DatabaseHelper(getApplicationContext());
                        db.insertAppVersion("1.4","Y",rolecode);
                    }
                } catch (Exception ex) {
                    db_folder.delete();
                    db_db.delete();
                    db = new DatabaseHelper(getApplicationContext());
                    db.insertAppVersion("1.4","Y",rolecode);
                    System.out.println("TesterExce5:-"+ex);
                }
            }
            Intent intent = new Intent(getApplicationContext(), DashBoardActivityF.class);
            startActivity(intent);
            killActivity();
        }else if(rolecode.equalsIgnoreCase("FabricRECCE")){
            final File db_folder = new File(Environment.getExternalStorageDirectory() + "/FMS");
            final File db_db = new File(Environment.getExternalStorageDirectory() + "/FMS/fms.db");
            if (!db_folder.exists()) {
                System.out.println("Version3");
                db = new DatabaseHelper(getApplicationContext());
                db.insertAppVersion("1.4","Y",rolecode);
            } else {
                try {
                    // The insert stores rolecode as the server sent it. A value such as
                    // "fabricrecce" still passes this check on the next login, because the
                    // comparison ignores case.
                    if (!db.getAppVersion().equalsIgnoreCase("1.4")||!db.getRoleCode().equalsIgnoreCase("FabricRECCE")){
                        System.out.println("Version4");
                        db_folder.delete();
                        db_db.delete();
                        db = new DatabaseHelper(getApplicationContext());
                        db.insertAppVersion("1.4","Y",rolecode);
                    }
                } catch (Exception ex) {
                    db_folder.delete();
                    db_db.delete();
                    db = new DatabaseHelper(getApplicationContext());
                    db.insertAppVersion("1.4","Y",rolecode);
                    System.out.println("TesterExce5:-"+ex);
                }
            }
            Intent intent = new Intent(LoginActivity.this, DashBoardActivityFR.class);
            startActivity(intent);
            killActivity();
        }
    }

    /**
     * Finishes this activity so it leaves the back stack once a dashboard has been started.
     */
    public void killActivity(){
        this.finish();
    }

}
