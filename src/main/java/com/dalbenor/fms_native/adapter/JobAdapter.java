/*
 * Lists jobs (JobMaster entries) as cards showing store, distributor, address, area and category,
 * each with a call button and a tap action. Tapping a card asks the database for the job's
 * existing forms. If there are any, the forms list opens in edit mode. If there are none, a new
 * form ID row is inserted for the current user and the create-form screen opens. The user code and
 * the preferences editor are loaded in onCreateViewHolder, and the chosen mode travels through the
 * "source" and "source_1" shared preference keys.
 */
package com.dalbenor.fms_native.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.recce.CreateFormActivity;
import com.dalbenor.fms_native.activity.recce.FormsActivityList;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.MyViewHolder> {

    Context context;
    List<JobMaster> jobMasterList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    DatabaseHelper db;
    String user_code;

    public JobAdapter(Context context, List<JobMaster> jobMasterList) {
        this.context = context;
        this.jobMasterList = jobMasterList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adap_recce_job_layout, parent, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read from the "usercode" key when a holder is created; an empty string when the key is
        // absent, and that value is then used for any new form row.
        user_code = sharedPreferences.getString("usercode","");
        editor = sharedPreferences.edit();
        db = new DatabaseHelper(context);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final JobMaster jobMaster = jobMasterList.get(position);
        holder.txt_jobsubid.setText(jobMaster.getID());
        // The job ID is shown with a trailing slash, so a JOBID of 40 displays as "40/".
        holder.txt_id.setText(jobMaster.getJOBID()+"/");
        holder.txt_jobstoreno.setText(jobMaster.getSTORE_NO());
        holder.txt_dis_name.setText("Distributor Name:-"+jobMaster.getDISTRIBUTERNAME());
        holder.txt_storename.setText("Store Name:-"+jobMaster.getSTORE());
        holder.txt_address.setText("Address:-"+jobMaster.getJOBADDR());
        holder.txt_town.setText("Area:-"+jobMaster.getTOWN());
        holder.txt_cat_seg.setText("Category/Segment:-"+jobMaster.getCATEGORYSEG());

        holder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in instead
                // of placing the call; trim() drops surrounding spaces, so " 12345 " becomes
                // "tel:12345".
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse("tel:"+jobMaster.getOWNERCONTACT().trim()));
                context.startActivity(callIntent);
            }
        });

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Open the existing forms of this job, or create the first one
                List<JobDetails> jobDetails = db.getForms(jobMaster.getID());
                // The forms are read on every tap, not at bind time, so forms added after the list
                // was shown are counted.
                if(jobDetails.size()>0){
                    // Only the job goes along as an extra; the list screen learns the mode from
                    // "source" = "edit".
                    Intent i = new Intent(context, FormsActivityList.class);
                    i.putExtra("job_master", jobMaster);
                    editor.putString("source","edit");
                    editor.commit();
                    context.startActivity(i);

                } else {
                        // A form ID row for this user and job is inserted before the form screen
                        // starts, "source" is set to "new_1" and "source_1" to "new", so no photo
                        // draft of another form is restored.
                        Intent i = new Intent(context, CreateFormActivity.class);
                        db.insertFormId(user_code, jobMaster.getID());
                        // Only the job is passed here, with no "job_details" extra, since no form
                        // has been opened yet.
                        i.putExtra("job_master", jobMaster);
                        editor.putString("source","new_1");
                        editor.putString("source_1","new");
                        editor.commit();
                        context.startActivity(i);
                    }
            }
        });

    }

    @Override
    public int getItemCount() {
        return jobMasterList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txt_id, txt_jobsubid, txt_dis_name, txt_storename, txt_jobstoreno, txt_address, txt_town, txt_cat_seg;
        Button btn_call;
        RelativeLayout rel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_id = itemView.findViewById(R.id.txt_id);
            txt_jobsubid = itemView.findViewById(R.id.txt_jobsubid);
            txt_dis_name = itemView.findViewById(R.id.txt_dis_name);
            txt_storename = itemView.findViewById(R.id.txt_storename);
            txt_jobstoreno = itemView.findViewById(R.id.txt_jobstoreno);
            txt_address = itemView.findViewById(R.id.txt_address);
            txt_town = itemView.findViewById(R.id.txt_town);
            txt_cat_seg = itemView.findViewById(R.id.txt_cat_seg);
            btn_call = itemView.findViewById(R.id.btn_call);
            rel = itemView.findViewById(R.id.rel);
        }
    }
}
