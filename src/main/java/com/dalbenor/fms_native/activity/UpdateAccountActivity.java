/*
 * An Android screen that edits one profile attribute at a time, chosen by the "myaccount" intent
 * extra. onCreate reads the user code from default shared preferences and the current values from
 * the intent. It fills the edit boxes and shows only the layout section that matches the selector.
 * onClick checks the visible input against the same selector and passes it to updateFields, which
 * sends it through APIClient. On a success flag of "1", updateFields opens ProfileActivity and
 * finishes this screen, so the selector strings in both if-chains must stay in step.
 */
package com.dalbenor.fms_native.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.model.SuccessMessage;
import com.dalbenor.fms_native.network.APIClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one switch in onClick handles the back icon, the date
 * box and the update button, all registered at the end of onCreate.
 */
public class UpdateAccountActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * One container per editable attribute; the selector makes exactly one of them visible.
     */
    LinearLayout lin_fname, lin_lname, lin_mob, lin_email, lin_pwd, lin_gen, lin_dob;
    TextView txt_title, txt_uptit, txt_uptitmob, txt_uptiemail, txt_setpwd, txtfrgt_pwd;
    Button btn_update;
    ImageView iv_back;

    EditText et_fname, et_lname, et_mobile, et_email, et_newpwd, et_oldpwd, et_conpwd, et_dob;
    /**
     * myaccount is the selector that drives both the layout in onCreate and the validation in
     * onClick; the other strings hold the current values received from the caller.
     */
    String myaccount, fname, lname, mobile, email, spmobile, gender, dob;
    RadioGroup rg;
    RadioButton rb_male, rb_female;
    CheckBox checkBox;

    ProgressDialog myDialog;
    Calendar myCalendar;

    /**
     * Built once in onCreate and shown each time the date box is tapped; its listener writes the
     * chosen date into et_dob.
     */
    private DatePickerDialog fromDatePickerDialog;
    /**
     * Uses the pattern yyyy-MM-dd with Locale.US so that the digits stay ASCII whatever the device
     * locale; its output is the exact string sent for "dob".
     */
    private SimpleDateFormat dateFormatter;

    String user_code;
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_account);

        sharedPreferences             = PreferenceManager.getDefaultSharedPreferences(this);
        // The user code stored under "usercode" is passed unchanged as the first argument of every
        // update request.
        user_code                     = sharedPreferences.getString("usercode","");

        lin_fname                     = findViewById(R.id.lin_fname);
        lin_lname                     = findViewById(R.id.lin_lname);
        lin_mob                       = findViewById(R.id.lin_mobile);
        lin_email                     = findViewById(R.id.lin_email);
        lin_pwd                       = findViewById(R.id.lin_pwd);
        lin_gen                       = findViewById(R.id.lin_gender);
        lin_dob                       = findViewById(R.id.lin_dob);

        iv_back                       = findViewById(R.id.back);
        btn_update                    = findViewById(R.id.btn_update);

        txt_title                     = findViewById(R.id.txt_title);
        txt_uptit                     = findViewById(R.id.txt_uptit);
        txt_uptitmob                  = findViewById(R.id.txt_uptitmob);
        txt_uptiemail                 = findViewById(R.id.txt_uptiemail);
        txt_setpwd                    = findViewById(R.id.txt_setpwd);
        txtfrgt_pwd                   = findViewById(R.id.txtfrgt_pwd);


        et_fname                      = findViewById(R.id.et_fname);
        et_lname                      = findViewById(R.id.et_lname);
        et_mobile                     = findViewById(R.id.et_mob);
        et_email                      = findViewById(R.id.et_email);
        et_newpwd                     = findViewById(R.id.et_newpwd);
        et_oldpwd                     = findViewById(R.id.et_oldpwd);
        et_conpwd                     = findViewById(R.id.et_conpwd);
        et_dob                        = findViewById(R.id.et_dob);

        rb_male                       = findViewById(R.id.Male);
        rb_female                     = findViewById(R.id.Female);
        checkBox                      = findViewById(R.id.chkbox);

        Intent i                      = getIntent();
        // The caller must supply "myaccount", because the branches below call equalsIgnoreCase on
        // it directly; "gender" is required in the same way when the selector is "gender".
        myaccount                     = i.getStringExtra("myaccount");
        fname                         = i.getStringExtra("fname");
        lname                         = i.getStringExtra("lname");
        mobile                        = i.getStringExtra("mobile");
        email                         = i.getStringExtra("email");
        gender                        = i.getStringExtra("gender");
        dob                           = i.getStringExtra("dob");

        myCalendar                    = Calendar.getInstance();

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


        // Writes the received values to standard output for debugging.
        System.out.println("BrokMyAccount:-"+myaccount+fname+lname+mobile+email+spmobile);

        // Every box is filled, even the hidden ones, so the visible box starts with the current
        // value and the user edits it rather than retyping it.
        et_fname.setText(fname);
        et_lname.setText(lname);
        et_email.setText(email);
        et_mobile.setText(mobile);
        et_dob.setText(dob);


        // Compares without regard to case, so "FName" selects the same section as "fname"; a
        // selector that matches no branch leaves every section as the layout defines it.
        if(myaccount.equalsIgnoreCase("fname"))
        {
            lin_fname.setVisibility(View.VISIBLE);
            lin_lname.setVisibility(View.GONE);
            lin_mob.setVisibility(View.GONE);
            lin_email.setVisibility(View.GONE);
            lin_pwd.setVisibility(View.GONE);
            lin_gen.setVisibility(View.GONE);
            lin_dob.setVisibility(View.GONE);

            btn_update.setText("UPDATE");
        }
        else if(myaccount.equalsIgnoreCase("lname"))
        {
            lin_lname.setVisibility(View.VISIBLE);
            lin_fname.setVisibility(View.GONE);
            lin_mob.setVisibility(View.GONE);
            lin_email.setVisibility(View.GONE);
            lin_pwd.setVisibility(View.GONE);
            lin_gen.setVisibility(View.GONE);
            lin_dob.setVisibility(View.GONE);

            btn_update.setText("UPDATE");
        }
        else if(myaccount.equalsIgnoreCase("mobile"))
        {
            lin_mob.setVisibility(View.VISIBLE);
            lin_fname.setVisibility(View.GONE);
            lin_lname.setVisibility(View.GONE);
            lin_email.setVisibility(View.GONE);
            lin_pwd.setVisibility(View.GONE);
            lin_gen.setVisibility(View.GONE);
            lin_dob.setVisibility(View.GONE);

            // Only the label differs here: the click path for "mobile" sends the number straight
            // through updateFields, as the other fields do.
            btn_update.setText("VERIFY MOBILE NO");
        }
        else if(myaccount.equalsIgnoreCase("email"))
        {
            lin_email.setVisibility(View.VISIBLE);
            lin_fname.setVisibility(View.GONE);
            lin_lname.setVisibility(View.GONE);
            lin_mob.setVisibility(View.GONE);
            lin_pwd.setVisibility(View.GONE);
            lin_gen.setVisibility(View.GONE);
            lin_dob.setVisibility(View.GONE);

            btn_update.setText("UPDATE");
        }
        else if(myaccount.equalsIgnoreCase("pwd"))
        {
            // This branch does not set the button label, so the button keeps the text defined in
            // the layout.
            lin_pwd.setVisibility(View.VISIBLE);
            lin_fname.setVisibility(View.GONE);
            lin_lname.setVisibility(View.GONE);
            lin_mob.setVisibility(View.GONE);
            lin_email.setVisibility(View.GONE);
            lin_gen.setVisibility(View.GONE);
            lin_dob.setVisibility(View.GONE);
        }
        else if(myaccount.equalsIgnoreCase("gender"))
        {
            lin_pwd.setVisibility(View.GONE);
            lin_fname.setVisibility(View.GONE);
            lin_lname.setVisibility(View.GONE);
            lin_mob.setVisibility(View.GONE);
            lin_email.setVisibility(View.GONE);
            lin_gen.setVisibility(View.VISIBLE);
            lin_dob.setVisibility(View.GONE);


            // Preselects the radio button from the current value; a gender other than "Male" or
            // "Female" leaves both buttons as the layout defines them.
            if(gender.equalsIgnoreCase("Female"))
            {
                rb_female.setChecked(true);
                rb_male.setChecked(false);
            }
            else if(gender.equalsIgnoreCase("Male"))
            {
                rb_female.setChecked(false);
                rb_male.setChecked(true);
            }

        }
        else if(myaccount.equalsIgnoreCase("dob"))
        {
            lin_pwd.setVisibility(View.GONE);
            lin_fname.setVisibility(View.GONE);
            lin_lname.setVisibility(View.GONE);
            lin_mob.setVisibility(View.GONE);
            lin_email.setVisibility(View.GONE);
            lin_gen.setVisibility(View.GONE);
            lin_dob.setVisibility(View.VISIBLE);
        }
        else if(myaccount.equalsIgnoreCase("pwd"))
        {
            lin_pwd.setVisibility(View.VISIBLE);
            lin_fname.setVisibility(View.GONE);
            lin_lname.setVisibility(View.GONE);
            lin_mob.setVisibility(View.GONE);
            lin_email.setVisibility(View.GONE);
            lin_gen.setVisibility(View.GONE);
            lin_dob.setVisibility(View.GONE);
        }


        // The picker opens on today's date, not on the dob received from the intent.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar expects, so it is passed straight
                // through. For example, picking 5 March 1990 gives year 1990, month 2 and day 5,
                // which format as "1990-03-05". The formatter drops the time-of-day fields that
                // newDate keeps from getInstance.
                newDate.set(year, monthOfYear, dayOfMonth);
                et_dob.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Only the new-password box changes between hidden and plain text; the old and confirm
        // boxes keep their layout input type.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //checkBox unchecked: hide the password
                if (!isChecked) {
                    et_newpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Places the cursor after the last character once the input type has changed,
                    // so further typing appends to the password.
                    et_newpwd.setSelection(et_newpwd.length());
                } else {
                    //checkBox checked: show the password
                    et_newpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_newpwd.setSelection(et_newpwd.length());
                }
            }
        });

        btn_update.setOnClickListener(this);
        et_dob.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * Does not call super, so the system back button does nothing; the screen is left only through
     * the back icon or a successful update.
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * Shared by the back icon and the success path, each of which starts ProfileActivity before
     * finishing this screen.
     */
    private void killActivity() {
        UpdateAccountActivity.this.finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.back:

                // Starts ProfileActivity with a plain intent and then finishes this screen.
                Intent i = new Intent(UpdateAccountActivity.this, ProfileActivity.class);
                startActivity(i);
                killActivity();

                break;

            case R.id.et_dob:
                fromDatePickerDialog.getDatePicker();
                // Shows the picker whose listener was set up in onCreate; the chosen date replaces
                // the box text.
                fromDatePickerDialog.show();
                break;

            case R.id.btn_update:

                // Validates only the attribute named by the selector. The field key sent to the
                // server matches the selector, except that "pwd" is sent as "password".
                if(myaccount.equalsIgnoreCase("fname"))
                {
                    if(TextUtils.isEmpty(et_fname.getText().toString()))
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, "Please enter First Name", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else
                    {
                        // The fourth argument is the old password, which only the password branch
                        // fills; every other field passes an empty string.
                        updateFields(user_code, "fname", et_fname.getText().toString(),"");
                    }
                }
               else if(myaccount.equalsIgnoreCase("lname"))
                {
                    if(TextUtils.isEmpty(et_lname.getText().toString()))
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, "Please enter Last Name", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else
                    {
                        updateFields(user_code, "lname", et_lname.getText().toString(), "");
                    }
                }
               else if(myaccount.equalsIgnoreCase("mobile"))
                {
                    // Accepts exactly 10 characters. For example, "98765" has length 5 and is
                    // rejected with the toast. The content of the characters is not checked here.
                    if(TextUtils.isEmpty(et_mobile.getText().toString()) || et_mobile.getText().length()!= 10)
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, "Please enter valid Mobile No", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else
                    {
                        updateFields(user_code, "mobile", et_mobile.getText().toString(), "");
                    }
                }
               else if(myaccount.equalsIgnoreCase("gender"))
                {
                    // Sends a single letter; if neither button is checked, the else path sends
                    // "F".
                    if(rb_male.isChecked())
                    {
                        updateFields(user_code, "gender", "M", "");
                    }
                    else
                    {
                        updateFields(user_code, "gender", "F", "");
                    }
                }
               else if(myaccount.equalsIgnoreCase("dob"))
                {
                    // The date box is filled from the intent or from the picker, so it is empty
                    // only when no dob was received and no date was picked.
                    if(TextUtils.isEmpty(et_dob.getText().toString()))
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, "Please enter Date of birth", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else
                    {
                        updateFields(user_code, "dob", et_dob.getText().toString(), "");
                    }
                }
               else if(myaccount.equalsIgnoreCase("email"))
                {
                    // Checks only that the box is not empty; the format of the address is left to
                    // the server.
                    if(TextUtils.isEmpty(et_email.getText().toString()))
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, "Please enter Email Id", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else
                    {
                        updateFields(user_code, "email", et_email.getText().toString(), "");
                    }
                }
                else if(myaccount.equalsIgnoreCase("pwd"))
                {
                    // The checks run in order and only the first failure is shown: old, new and
                    // confirm must each be non-empty, then new and confirm must be equal, compared
                    // with case.
                    if(TextUtils.isEmpty(et_oldpwd.getText().toString()))
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, "Please enter Old Password", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else if(TextUtils.isEmpty(et_newpwd.getText().toString()))
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, "Please enter New Password", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else if(TextUtils.isEmpty(et_conpwd.getText().toString()))
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, "Please enter Confirm Password", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else if(!et_newpwd.getText().toString().equals(et_conpwd.getText().toString()))
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, "Confirm password did not match", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else
                    {
                        // The new password goes in the data slot and the old one in the fourth
                        // argument, so the server can check the old one before changing it.
                        updateFields(user_code, "password", et_newpwd.getText().toString(), et_oldpwd.getText().toString());
                    }

                }



        }
    }

    /**
     * Sends one field update and reacts to the reply. Success returns to ProfileActivity; a
     * rejection, an HTTP error or a network failure shows a toast and keeps the screen open so
     * that the user can retry.
     */
    private void updateFields(String user_code, String field_to_update, String data, String old_pass) {

        final ProgressDialog progressDialog = Utilities.showProgressDialog(UpdateAccountActivity.this, "Loading...");
        // The dialog is dismissed in onFailure and on every HTTP response, successful or not.
        progressDialog.show();

        // enqueue runs the request in the background, and Retrofit on Android calls back on the
        // main thread, which lets the callbacks below show toasts and start activities.
        Call<SuccessMessage> updateProfile  = APIClient.getInstance().updateprofile(user_code, field_to_update, data, old_pass);
        updateProfile.enqueue(new Callback<SuccessMessage>() {
            @Override
            public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                if(response.isSuccessful())
                {
                    progressDialog.dismiss();
                    SuccessMessage successMessage = response.body();
                    // The server's success flag is compared as the string "1"; any other value
                    // shows the server's message and leaves the screen open.
                    if(successMessage.getSuccess().equalsIgnoreCase("1"))
                    {
                        // Navigates first and then finishes this screen; the toast still carries
                        // the server's message for the user.
                        Intent i = new Intent(UpdateAccountActivity.this, ProfileActivity.class);
                        startActivity(i);
                        killActivity();
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                    else
                    {
                        Toast toast = Toast.makeText(UpdateAccountActivity.this, successMessage.getMessage(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                }
                else
                {
                    // A non-2xx reply shows a generic message and leaves the input in place so
                    // that the user can try again.
                    progressDialog.dismiss();
                    Toast toast = Toast.makeText(UpdateAccountActivity.this,"Something went wrong!!!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<SuccessMessage> call, Throwable t) {
                // Network or conversion failures dismiss the dialog and show the same generic
                // message as an HTTP error.
                progressDialog.dismiss();
                Toast toast = Toast.makeText(UpdateAccountActivity.this,"Something went wrong!!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });
    }
}
