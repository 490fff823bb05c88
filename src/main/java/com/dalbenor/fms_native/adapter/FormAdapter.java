/*
 * Shows the forms (JobDetails rows) of one job as cards labelled "Form_" plus the form ID, and
 * lets the user open or delete them. The constructor's source string sets the mode. "submitted",
 * in any letter case, hides the delete icon and opens forms as submitted. Any other value allows
 * deletion and opens forms for editing. onCreateViewHolder sets up the database helper and the
 * preferences editor that the click handlers use later. Each tap writes "source" and "source_1" to
 * the default shared preferences before starting the next screen, which is how the mode reaches
 * that screen.
 */
package com.dalbenor.fms_native.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.recce.CreateFormActivity;
import com.dalbenor.fms_native.activity.recce.FormsActivityList;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class FormAdapter extends RecyclerView.Adapter<FormAdapter.MyViewHolder> {

    Context context;
    List<JobDetails> jobDetails;
    DatabaseHelper db;
    JobMaster jobMaster;
    /**
     * Mode chosen by the caller; only "submitted", compared ignoring case, is handled specially,
     * and every other value behaves as editing.
     */
    String source;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public FormAdapter(Context context, List<JobDetails> jobDetails, JobMaster jobMaster,String source) {
        this.context = context;
        this.jobDetails = jobDetails;
        this.jobMaster = jobMaster;
        this.source = source;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These fields are set when a holder is created, which RecyclerView does before binding
        // it, so they exist before any click handler below can run; each new holder replaces them
        // with fresh instances.
        db = new DatabaseHelper(context);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        View view = LayoutInflater.from(context).inflate(R.layout.adap_form_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the click listeners built below can capture this row's form after binding
        // returns.
        final JobDetails jobDetails = this.jobDetails.get(position);
        System.out.println("AlexId111:-" + position + jobDetails.getPROD_CATEGORY() + "--" + source);
        int i1 = position + 1;

        // Submitted forms cannot be deleted from this list: the icon is made GONE, so its
        // listener, though still attached, cannot be tapped.
        if(source.equalsIgnoreCase("submitted")){
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }

        holder.txt_id_code.setText("Form_" + jobDetails.getID().toString());

        holder.cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two branches differ only in the "source" value, "submitted" or "edit"; both
                // pass the form and its job as extras and set "source_1" to "new".
                if(source.equalsIgnoreCase("submitted")){
                    Intent i = new Intent(context, CreateFormActivity.class);
                    i.putExtra("job_details", jobDetails);
                    i.putExtra("job_master", jobMaster);
                    editor.putString("source","submitted");
                    editor.putString("source_1","new");
                    // commit() writes synchronously, so the values are stored before the started
                    // screen reads them.
                    editor.commit();
                    context.startActivity(i);

                } else {

                    Intent i = new Intent(context, CreateFormActivity.class);
                    i.putExtra("job_details", jobDetails);
                    i.putExtra("job_master", jobMaster);
                    editor.putString("source","edit");
                    editor.putString("source_1","new");
                    editor.commit();
                    context.startActivity(i);
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        context);
                alertDialogBuilder.setMessage("Are you sure you want to delete?");
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                System.out.println("AlexJObDetailsid;-" + jobDetails.getID().toString());
                                // The form's files sit in a folder named by job ID and then form
                                // ID under the external storage root, for example job 12 and form
                                // 5 give FMS/Uploads/12/5.
                                File dir = new File(
                                        Environment.getExternalStorageDirectory() + "/FMS/Uploads/"+jobMaster.getID()+ "/" + jobDetails.getID() );
                                try {
                                    FileUtils.deleteDirectory(dir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // Both database deletions are keyed by the form ID and the job ID,
                                // each passed as a string.
                                db.delete_job_details_id(jobDetails.getID().toString(),jobMaster.getID().toString());
                                db.deleteRecceImage(jobDetails.getID().toString(),jobMaster.getID().toString());

                                // This adapter's list is not changed; instead the forms list
                                // screen is started again for the same job with "source" set to
                                // "edit".
                                Intent i = new Intent(context, FormsActivityList.class);
                                i.putExtra("job_master", jobMaster);
                                editor.putString("source","edit");
                                editor.commit();
                                context.startActivity(i);

                            }
                        });

                alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return jobDetails.size();
    }

    /**
     * Holds the views of one adap_form_list row; the click handlers here use cardView2 and delete.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_id_code, txt_address;
        Button btn_call;
        ImageView delete;
        CardView cardView2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_id_code = itemView.findViewById(R.id.txt_id_code);
            txt_address = itemView.findViewById(R.id.txt_address);
            btn_call = itemView.findViewById(R.id.btn_call);
            cardView2 = itemView.findViewById(R.id.cardView2);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
