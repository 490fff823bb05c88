/*
 * Shows the forms of one job in the new recce flow as "Form_" cards, each with a delete icon.
 * Tapping a card opens NewRecceActivity with the form, its job, and "source" set to "edit_Recce".
 * Confirming a delete removes the form's upload folder and its database rows, then restarts
 * NewRecceFormActivityList. The database helper and preferences editor are created in
 * onCreateViewHolder. The job ID that the delete path uses is stored in a field during binding.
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
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.recce.NewRecceActivity;
import com.dalbenor.fms_native.activity.recce.NewRecceFormActivityList;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class NewRecceFormAdapter extends RecyclerView.Adapter<NewRecceFormAdapter.MyViewHolder> {

    Context context;
    List<JobDetails> jobDetails;
    DatabaseHelper db;
    JobMaster jobMaster;
    String source;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Job ID copied from jobMaster in every bind; since jobMaster is fixed for the adapter, every
     * bind stores the same value.
     */
    String jobMaster_id;

    public NewRecceFormAdapter(Context context, List<JobDetails> jobDetails, JobMaster jobMaster, String source) {
        this.context = context;
        this.jobDetails = jobDetails;
        this.jobMaster = jobMaster;
        this.source = source;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        db = new DatabaseHelper(context);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        View view = LayoutInflater.from(context).inflate(R.layout.adap_form_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final JobDetails jobDetails = this.jobDetails.get(position);
        System.out.println("AlexId:-" + position + jobDetails.getPROD_CATEGORY());

        int i1 = position + 1;

        // Set during binding, before any delete click can run, because the delete handler reads
        // this field, not jobMaster.
        jobMaster_id = jobMaster.getID();
        System.out.println("AlexJobMasterId:-"+jobMaster_id);


        holder.txt_id_code.setText("Form_" + jobDetails.getID().toString());
        // There is no submitted mode here: the card always opens the form for editing, and the
        // delete icon's visibility is never changed.
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent i = new Intent(context, NewRecceActivity.class);
                    i.putExtra("job_details", jobDetails);
                    i.putExtra("job_master", jobMaster);
                    // commit() writes synchronously, so NewRecceActivity finds "source" =
                    // "edit_Recce" and "source_1" = "new" when it starts.
                    editor.putString("source","edit_Recce");
                    editor.putString("source_1","new");
                    editor.commit();
                    context.startActivity(i);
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
                                System.out.println("AlexJObDetailsid;-" + jobDetails.getID().toString()+"--"+jobMaster_id);
                                // Folder is the external storage root, then FMS/Uploads/<job
                                // ID>/<form ID>, for example FMS/Uploads/12/5 for job 12 and form
                                // 5.
                                File dir = new File(
                                        Environment.getExternalStorageDirectory() + "/FMS/Uploads/"+jobMaster_id+ "/" + jobDetails.getID() );
                                try {
                                    FileUtils.deleteDirectory(dir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                db.delete_job_details_id(jobDetails.getID().toString(),jobMaster_id);
                                db.deleteRecceImage(jobDetails.getID().toString(),jobMaster_id);

                                // The list screen is restarted instead of this adapter's list
                                // being changed; here "job_master" carries the job ID string, not
                                // the JobMaster object, and "source" becomes "edit_newRecce".
                                Intent i = new Intent(context, NewRecceFormActivityList.class);
                                i.putExtra("job_master", jobMaster_id);
                                editor.putString("source","edit_newRecce");
                                editor.commit();
                                context.startActivity(i);

                            }
                        });

                // "No" only closes the dialog, so nothing on disk or in the database is touched.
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

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_id_code, txt_address;
        Button btn_call;
        ImageView delete;
        RelativeLayout rel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_id_code = itemView.findViewById(R.id.txt_id_code);
            txt_address = itemView.findViewById(R.id.txt_address);
            btn_call = itemView.findViewById(R.id.btn_call);
            rel = itemView.findViewById(R.id.rel);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
