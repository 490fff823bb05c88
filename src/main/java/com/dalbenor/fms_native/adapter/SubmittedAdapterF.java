/*
 * Lists submitted fabricator jobs and opens the product form list for a tapped job. Each card
 * shows the job's fields with the call button hidden. A tap stores "submitted" under the
 * "sourceList" preference key, commits it, and starts ProductFormList with the job as an extra.
 * Nothing is read from the database or network on the tap itself.
 */
package com.dalbenor.fms_native.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.fabricator.ProductFormList;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.ProductDetails;

import java.util.List;

public class SubmittedAdapterF extends RecyclerView.Adapter<SubmittedAdapterF.MyViewHolder> {

    Context context;
    List<JobMaster> jobMasterList;
    List<ProductDetails> productDetails;
    SharedPreferences sharedPreferences;
    String user_code;
    SharedPreferences.Editor editor;
    DatabaseHelper db_F;
    JobMaster jobMaster;
    ProductDetails productDetails1, productDetails2;
    boolean stop = false;

    public SubmittedAdapterF(Context context, List<JobMaster> jobMasterList) {
        this.context = context;
        this.jobMasterList = jobMasterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adap_recce_job_layout, parent, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        user_code = sharedPreferences.getString("usercode", "");
        editor = sharedPreferences.edit();
        db_F = new DatabaseHelper(context);
        // productDetails1 is created empty here. None of the code in this adapter reads it
        // afterwards.
        productDetails1 = new ProductDetails();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Captured as final per row, so the tap always passes the job bound to this holder at the
        // latest bind. The field of the same name is shadowed and not assigned.
        final JobMaster jobMaster = jobMasterList.get(position);
        holder.txt_jobsubid.setText(jobMaster.getID());
        holder.txt_id.setText(jobMaster.getJOBID() + "/");
        holder.txt_dis_name.setText("Distributor Name:-" + jobMaster.getDISTRIBUTERNAME());
        holder.txt_storename.setText("Store Name:-" + jobMaster.getSTORE());
        holder.txt_address.setText("Address:-" + jobMaster.getJOBADDR());
        holder.txt_town.setText("Area:-" + jobMaster.getTOWN());
        holder.txt_cat_seg.setText("Category/Segment:-" + jobMaster.getCATEGORYSEG());
        holder.txt_jobstoreno.setText(jobMaster.getSTORE_NO());

        // Hidden because this list has no call action. The button still exists in the shared
        // layout.
        holder.btn_call.setVisibility(View.GONE);

        holder.cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, ProductFormList.class);
                i.putExtra("job_master", jobMaster);
                // This key differs from the "source" key used by the recce adapters, so
                // ProductFormList and the recce screens read separate values. commit() makes sure
                // it is saved before the activity reads it.
                editor.putString("sourceList", "submitted");
                editor.commit();
                context.startActivity(i);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor. Changes to that list
        // show only after the adapter is notified.
        return jobMasterList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_id, txt_dis_name, txt_storename, txt_address, txt_cat_seg, txt_town, txt_jobsubid, txt_jobstoreno;
        Button btn_call;
        RelativeLayout rel;
        CardView cardView2;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_id = (TextView) itemView.findViewById(R.id.txt_id);
            txt_jobsubid = (TextView) itemView.findViewById(R.id.txt_jobsubid);
            txt_dis_name = (TextView) itemView.findViewById(R.id.txt_dis_name);
            txt_storename = (TextView) itemView.findViewById(R.id.txt_storename);
            txt_address = (TextView) itemView.findViewById(R.id.txt_address);
            txt_jobstoreno = (TextView) itemView.findViewById(R.id.txt_jobstoreno);
            txt_town = (TextView) itemView.findViewById(R.id.txt_town);
            txt_cat_seg = (TextView) itemView.findViewById(R.id.txt_cat_seg);
            btn_call = (Button) itemView.findViewById(R.id.btn_call);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
            cardView2 = (CardView) itemView.findViewById(R.id.cardView2);
        }
    }
}
