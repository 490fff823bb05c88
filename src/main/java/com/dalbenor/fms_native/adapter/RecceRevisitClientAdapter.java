/*
 * Lists clients with their code, name and a count taken from getNORECCE. Tapping a row stores that
 * client's code in default shared preferences under "client_code" and then opens
 * RecceRevisitJobActivity. The selected client is handed on through preferences, not through
 * intent extras.
 */
package com.dalbenor.fms_native.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.recce.RecceRevisitJobActivity;
import com.dalbenor.fms_native.model.ClientDetail;

import java.util.List;

public class RecceRevisitClientAdapter extends RecyclerView.Adapter<RecceRevisitClientAdapter.MyViewHolder> {
    Context context;
    List<ClientDetail> clientDetailList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public RecceRevisitClientAdapter(Context context, List<ClientDetail> clientDetailList) {
        this.context=context;
        this.clientDetailList=clientDetailList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The preferences and editor are created with each view holder, so the click handlers
        // always have an editor to use.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.adap_client_layout, parent, false);
        return new RecceRevisitClientAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ClientDetail clientDetail= clientDetailList.get(position);
        holder.txt_count.setText(clientDetail.getNORECCE());
        holder.txt_code.setText(clientDetail.getCLIENTCODE());
        holder.txt_clientname.setText(clientDetail.getCLIENTNAME());

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=  new Intent(context,RecceRevisitJobActivity.class);
                // The code is read back from the row's TextView at click time. Because holders are
                // reused, this gives the code of the client bound most recently, which is the one
                // on screen.
                editor.putString("client_code",holder.txt_code.getText().toString());
                // commit is synchronous, so "client_code" is stored before the job activity
                // starts.
                editor.commit();
                context.startActivity(i);
           }
        });

    }


    @Override
    public int getItemCount() {
        return clientDetailList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView txt_code,txt_clientname,txt_count;
        RelativeLayout rel;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_code=(TextView)itemView.findViewById(R.id.txt_code);
            // The client name field maps to the layout id txt_name.
            txt_clientname=(TextView)itemView.findViewById(R.id.txt_name);
            txt_count=(TextView)itemView.findViewById(R.id.txt_count);
            rel=(RelativeLayout)itemView.findViewById(R.id.rel);
        }
    }
}
