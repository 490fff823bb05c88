/*
 * Shows job records in a RecyclerView and, when a row is tapped, fetches that job's recce revisit
 * forms from the server to decide which screen opens next. Each row displays the job's fields. Its
 * call button opens the dialer with the owner's contact number. A row tap runs getForms. Depending
 * on the reply, it opens CreateRecceRevisit to edit the single existing form, opens the form list
 * when there are several, or opens CreateRecceRevisit for a new form when there are none. The mode
 * is written to default shared preferences as "source" and "source_1" before the next activity
 * starts. The user code, preferences editor and database helper are set up in onCreateViewHolder,
 * so they exist only once a row has been created.
 */
package com.dalbenor.fms_native.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.CreateRecceRevisit;
import com.dalbenor.fms_native.activity.recce.RecceRevisitFormActivityList;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.RecceRevisitJobDetails;
import com.dalbenor.fms_native.model.RecceRevisitJobDetailsModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecceJobAdapter extends RecyclerView.Adapter<RecceJobAdapter.MyViewHolder> {
    Context context;
    List<JobMaster> jobMasterList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Read from the "usercode" preference, defaulting to an empty string, and sent with every form
     * request.
     */
    String user_code;
    DatabaseHelper db;
    /**
     * Shared by all rows; getForms resets it to 0 on every tap and the response callback fills it.
     */
    int count;
    public RecceJobAdapter(Context context, List<JobMaster> jobMasterList)
    {
        this.context=context;
        this.jobMasterList=jobMasterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.adap_recce_job_layout, parent, false);

        // These are loaded for each new view holder rather than once in the constructor, so a
        // changed "usercode" is picked up the next time a holder is created.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        user_code = sharedPreferences.getString("usercode", "");
        editor = sharedPreferences.edit();
        db = new DatabaseHelper(context);
        return new RecceJobAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The adapter position indexes jobMasterList directly.
        final JobMaster jobMaster = jobMasterList.get(position);
        holder.txt_jobsubid.setText(jobMaster.getID());
        holder.txt_id.setText(jobMaster.getJOBID()+"/");
        holder.txt_dis_name.setText("Distributor Name:-"+jobMaster.getDISTRIBUTERNAME());
        holder.txt_storename.setText("Store Name:-"+jobMaster.getSTORE());
        holder.txt_address.setText("Address:-"+jobMaster.getJOBADDR());
        holder.txt_town.setText("Area:-"+jobMaster.getTOWN());
        holder.txt_cat_seg.setText("Category/Segment:-"+jobMaster.getCATEGORYSEG());
        holder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a "tel:" URI opens the dialer with the number filled in; it
                // does not place the call itself.
                final Intent callIntent = new Intent(Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse("tel:"+jobMaster.getOWNERCONTACT()));
                context.startActivity(callIntent);
            }
        });

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getForms(jobMaster);
            }
        });
    }

    /**
     * Shows a progress dialog, then queues the request asynchronously. All navigation happens
     * later, in the callback, which Retrofit runs on the Android main thread, so it can start
     * activities and show toasts.
     */
    private int getForms(final JobMaster jobMaster) {
        count=0;
        final ProgressDialog progressDialog = Utilities.showProgressDialog(context, "Loading...");
        progressDialog.show();
        // The forms are requested for the current user code and this job's ID.
        Call<RecceRevisitJobDetailsModel> getRecceRevisitJobs = APIClient.getInstance().getRecceRevisitJobDetails(user_code,jobMaster.getID());
        getRecceRevisitJobs.enqueue(new Callback<RecceRevisitJobDetailsModel>() {
            @Override
            public void onResponse(Call<RecceRevisitJobDetailsModel> call, Response<RecceRevisitJobDetailsModel> response) {
                // The dialog is dismissed before anything is checked, so it closes on every
                // response, including an unsuccessful HTTP status.
                progressDialog.dismiss();
                // A non-2xx response, or a success flag other than "1", ends here without
                // navigation or a message.
                if(response.isSuccessful())
                {
                    RecceRevisitJobDetailsModel recceRevisitJobDetailsModel = response.body();
                   if(recceRevisitJobDetailsModel.getSuccess().equalsIgnoreCase("1"))
                    {
                        List<RecceRevisitJobDetails> recceRevisitJobDetails = recceRevisitJobDetailsModel.getRecceRevisitJobDetails();
                        if(recceRevisitJobDetails.size()>0)
                        {
                            // The loop leaves count equal to the list size. For example, 3 forms
                            // give a count of 3, which takes the else branch to the form list.
                            for(int i =0;i<recceRevisitJobDetails.size();i++)
                            {
                                count++;
                            }
                            // A single form opens for editing, as from the form list.
                            if(count==1)
                            {
                                Intent i=  new Intent(context,CreateRecceRevisit.class);
                                i.putExtra("job_master", jobMaster);
                                i.putExtra("job_details", recceRevisitJobDetails.get(0));
                                // commit writes synchronously, so both values are stored before
                                // the next activity starts.
                                editor.putString("source","recce_revisit_edit");
                                editor.putString("source_1","new");
                                editor.commit();
                                context.startActivity(i);
                            }
                            else {
                                // With two or more forms, only the job is passed and the
                                // preferences are left untouched, so "source" keeps whatever value
                                // was last written.
                                Intent i=  new Intent(context,RecceRevisitFormActivityList.class);
                                i.putExtra("job_master", jobMaster);
                                context.startActivity(i);
                            }


                        }
                        /*no forms*/
                        else
                        {
                            // With an empty form list, a new form is created for the job, marked
                            // with source "new_recce_revisit".
                            Intent i=  new Intent(context,CreateRecceRevisit.class);
                            i.putExtra("job_master", jobMaster);
                            editor.putString("source","new_recce_revisit");
                            editor.putString("source_1","new");
                            editor.commit();
                            context.startActivity(i);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<RecceRevisitJobDetailsModel> call, Throwable t) {
                // Covers network and response-parsing failures; the dialog is dismissed here as
                // well, so it never stays open.
                progressDialog.dismiss();
                Toast.makeText(context, "Unable to load forms. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
        return count;
    }


    @Override
    public int getItemCount() {
        return jobMasterList.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView txt_id,txt_dis_name,txt_storename,txt_address,txt_town,txt_cat_seg,txt_jobsubid;
        Button btn_call;
        RelativeLayout rel;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_id=(TextView)itemView.findViewById(R.id.txt_id);
            txt_jobsubid=(TextView)itemView.findViewById(R.id.txt_jobsubid);
            txt_dis_name=(TextView)itemView.findViewById(R.id.txt_dis_name);
            txt_storename=(TextView)itemView.findViewById(R.id.txt_storename);
            txt_address=(TextView)itemView.findViewById(R.id.txt_address);
            txt_town=(TextView)itemView.findViewById(R.id.txt_town);
            txt_cat_seg=(TextView)itemView.findViewById(R.id.txt_cat_seg);
            btn_call=(Button)itemView.findViewById(R.id.btn_call);
            rel=(RelativeLayout)itemView.findViewById(R.id.rel);
        }
    }
}
