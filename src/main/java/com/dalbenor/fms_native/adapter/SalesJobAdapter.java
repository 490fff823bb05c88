/*
 * Shows one card per sales job in a list and, when a card is tapped, asks the server whether that
 * job already has sales recce details before opening a screen. Each row displays fields of its
 * JobMaster and has a call button that opens the dialer with the owner's number. Tapping the row
 * sends a Retrofit request keyed by the job ID. The response decides between the screen that lists
 * existing entries and the screen that creates a new one. A "source" string is written to the
 * default shared preferences before either screen starts, which tells it how it was opened.
 */
package com.dalbenor.fms_native.adapter;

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
import com.dalbenor.fms_native.activity.recce.CreateSalesRecceActivity;
import com.dalbenor.fms_native.activity.recce.RecceSalesFormActivityList;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobModels;
import com.dalbenor.fms_native.model.SalesJobDetails;
import com.dalbenor.fms_native.network.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesJobAdapter extends RecyclerView.Adapter<SalesJobAdapter.MyViewHolder> {

    Context context;
    List<JobMaster> jobMasterList;
    SharedPreferences sharedPreferences;
    String user_code;
    SharedPreferences.Editor editor;
    DatabaseHelper db;

    public SalesJobAdapter(Context context, List<JobMaster> jobMasterList) {
        this.context = context;
        this.jobMasterList = jobMasterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adap_recce_job_layout, parent, false);
        // These fields are reassigned each time a holder is created. Every holder shares them, so
        // the click listeners below always use the editor from the most recent assignment. All of
        // them point at the same default preferences file.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        user_code = sharedPreferences.getString("usercode", "");
        editor = sharedPreferences.edit();
        db = new DatabaseHelper(context);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the anonymous listeners can capture this row's job. A recycled holder
        // gets new listeners on rebind, so a tap always refers to the job bound last.
        final JobMaster jobMaster = jobMasterList.get(position);
        holder.txt_jobsubid.setText(jobMaster.getID());
        // The job ID is shown with a trailing slash and the sub-ID in its own view, so the card
        // reads as something like "120/45".
        holder.txt_id.setText(jobMaster.getJOBID() + "/");
        holder.txt_jobstoreno.setText(jobMaster.getSTORE_NO());
        holder.txt_dis_name.setText("Distributor Name:-" + jobMaster.getDISTRIBUTERNAME());
        holder.txt_storename.setText("Store Name:-" + jobMaster.getSTORE());
        holder.txt_address.setText("Address:-" + jobMaster.getJOBADDR());
        holder.txt_town.setText("Area:-" + jobMaster.getTOWN());
        holder.txt_cat_seg.setText("Category/Segment:-" + jobMaster.getCATEGORYSEG());

        holder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in and does
                // not place the call. An empty contact still opens the dialer, with no number.
                callIntent.setData(Uri.parse("tel:" + jobMaster.getOWNERCONTACT()));
                context.startActivity(callIntent);
            }
        });

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is asynchronous, and Retrofit on Android delivers the callbacks on
                // the main thread. That is why starting an activity and showing a toast from them
                // works.
                Call<JobModels> getJobs = APIClient.getInstance().getSalesJobDetails(jobMaster.getID());
                getJobs.enqueue(new Callback<JobModels>() {
                    @Override
                    public void onResponse(Call<JobModels> call, Response<JobModels> response) {
                        if (response.isSuccessful()) {
                            JobModels jobModels = response.body();
                            // Only a success flag of "1" (compared ignoring case) leads anywhere.
                            // An unsuccessful HTTP status or any other flag value leaves the user
                            // on this list with no message.
                            if (jobModels.getSuccess().equalsIgnoreCase("1")) {
                                List<SalesJobDetails> salesJobDetails = jobModels.getJobDetails();
                                if (salesJobDetails.size() > 0) {
                                    Intent i = new Intent(context, RecceSalesFormActivityList.class);
                                    i.putExtra("job_master", jobMaster);
                                    // commit() writes synchronously, so the value is stored before
                                    // the next screen starts and reads "source". The edit branch
                                    // stores "sales_recce_edit" and the create branch stores
                                    // "sales_recce".
                                    editor.putString("source", "sales_recce_edit");
                                    editor.commit();
                                    context.startActivity(i);
                                } else {
                                    Intent i = new Intent(context, CreateSalesRecceActivity.class);
                                    i.putExtra("job_master", jobMaster);
                                    editor.putString("source", "sales_recce");
                                    editor.commit();
                                    context.startActivity(i);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JobModels> call, Throwable t) {
                        // Only transport failures such as no network reach this toast. Server
                        // replies that are not successful are silently ignored above.
                        Toast.makeText(context, "Unable to load job details. Please try again.", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobMasterList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_id, txt_dis_name, txt_storename, txt_address, txt_cat_seg, txt_town, txt_jobsubid, txt_jobstoreno;
        Button btn_call;
        RelativeLayout rel;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_id = (TextView)itemView.findViewById(R.id.txt_id);
            txt_jobsubid = (TextView)itemView.findViewById(R.id.txt_jobsubid);
            txt_dis_name = (TextView)itemView.findViewById(R.id.txt_dis_name);
            txt_storename = (TextView)itemView.findViewById(R.id.txt_storename);
            txt_jobstoreno = (TextView)itemView.findViewById(R.id.txt_jobstoreno);
            txt_address = (TextView)itemView.findViewById(R.id.txt_address);
            txt_town = (TextView)itemView.findViewById(R.id.txt_town);
            txt_cat_seg = (TextView)itemView.findViewById(R.id.txt_cat_seg);
            btn_call = (Button) itemView.findViewById(R.id.btn_call);
            rel = (RelativeLayout)itemView.findViewById(R.id.rel);
        }
    }
}
