/*
 * Binds fabrication jobs into rows of adap_recce_job_layout, showing labelled distributor, store,
 * address, area and category text. Each row offers two actions. The call button opens the owner's
 * number as a tel: URI. A row tap passes the whole JobMaster to ProductFormList after recording in
 * preferences that the form was opened from this list. onCreateViewHolder sets up the preferences,
 * editor and user code, which all rows share.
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

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.fabricator.ProductFormList;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.List;

public class FabricJobAdapter extends RecyclerView.Adapter<FabricJobAdapter.MyViewHolder> {

    Context context;
    List<JobMaster> jobMasterList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    DatabaseHelper db_F;
    String user_code;

    public FabricJobAdapter(Context context, List<JobMaster> jobMasterList) {
        this.context = context;
        this.jobMasterList = jobMasterList;
    }

    @Override
    public FabricJobAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adap_recce_job_layout, parent, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        user_code = sharedPreferences.getString("usercode", "");
        editor = sharedPreferences.edit();
        db_F = new DatabaseHelper(context);
        return new FabricJobAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FabricJobAdapter.MyViewHolder holder, int position) {
        // jobMaster is captured by both listeners below, so each tap acts on the job bound at that
        // time, and rebinding a recycled holder replaces the listeners.
        JobMaster jobMaster = jobMasterList.get(position);
        holder.txt_jobsubid.setText(jobMaster.getID());
        // Appends "/" after the job ID; txt_jobsubid separately holds the row's ID.
        holder.txt_id.setText((jobMaster.getJOBID())+"/");
        holder.txt_dis_name.setText("Distributor Name:-" + jobMaster.getDISTRIBUTERNAME());
        holder.txt_storename.setText("Store Name:-" + jobMaster.getSTORE());
        holder.txt_address.setText("Address:-" + jobMaster.getJOBADDR());
        holder.txt_town.setText("Area:-" + jobMaster.getTOWN());
        holder.txt_cat_seg.setText("Category/Segment:-" + jobMaster.getCATEGORYSEG());

        holder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with a tel: URI hands the number to an app that can show it for
                // dialing, which needs no call permission; an empty OWNERCONTACT still gives the
                // bare "tel:" URI.
                callIntent.setData(Uri.parse("tel:" + jobMaster.getOWNERCONTACT()));
                context.startActivity(callIntent);
            }
        });

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ProductFormList.class);
                // putExtra with a JobMaster compiles only if JobMaster is Serializable or
                // Parcelable; the started activity receives a rebuilt instance, not this list's
                // object.
                i.putExtra("job_master", jobMaster);
                // sourceList is committed synchronously before startActivity, so ProductFormList
                // can read "list" when it starts.
                editor.putString("sourceList", "list");
                editor.commit();
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobMasterList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_id, txt_jobsubid, txt_dis_name, txt_storename, txt_address, txt_town, txt_cat_seg;
        Button btn_call;
        RelativeLayout rel;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_id = (TextView) itemView.findViewById(R.id.txt_id);
            txt_jobsubid = (TextView) itemView.findViewById(R.id.txt_jobsubid);
            txt_dis_name = (TextView) itemView.findViewById(R.id.txt_dis_name);
            txt_storename = (TextView) itemView.findViewById(R.id.txt_storename);
            txt_address = (TextView) itemView.findViewById(R.id.txt_address);
            txt_town = (TextView) itemView.findViewById(R.id.txt_town);
            txt_cat_seg = (TextView) itemView.findViewById(R.id.txt_cat_seg);
            btn_call = (Button) itemView.findViewById(R.id.btn_call);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
        }
    }
}
