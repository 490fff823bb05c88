/*
 * Binds client rows (code, name and a count) into a RecyclerView. On tap it saves the client code
 * and opens the job list that matches both the stored data source and the user's role.
 * onCreateViewHolder reads the preferences into adapter-wide fields, which each row's click
 * listener then uses.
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
import com.dalbenor.fms_native.activity.fabricator.FabricJobActivity;
import com.dalbenor.fms_native.activity.recce.RecceJobActivity;
import com.dalbenor.fms_native.model.ClientDetail;

import java.util.List;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.MyViewHolder> {

    Context context;
    List<ClientDetail> clientDetailList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String role_code,cd_source;

    public ClientAdapter(Context context, List<ClientDetail> clientDetailList) {
        this.context = context;
        this.clientDetailList = clientDetailList;
    }

    @Override
    public ClientAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Read each time a holder is created; the values go into fields shared by all rows, so
        // every click uses the most recent read.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        role_code = sharedPreferences.getString("role_code", "");
        cd_source = sharedPreferences.getString("cd_source", "");
        System.out.println("SamRoleCode123:-" + cd_source + "--" + role_code);
        View view = LayoutInflater.from(context).inflate(R.layout.adap_client_layout, parent, false);
        return new ClientAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClientAdapter.MyViewHolder holder, int position) {
        ClientDetail clientDetail = clientDetailList.get(position);
        holder.txt_count.setText(clientDetail.getNORECCE());
        holder.txt_code.setText(clientDetail.getCLIENTCODE());
        holder.txt_clientname.setText(clientDetail.getCLIENTNAME());
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing needs both keys to agree: cd_source "Recce" with role RECCE or
                // FabricRECCE opens RecceJobActivity, and "Fabric" with FABRIC or FabricRECCE
                // opens FabricJobActivity. Any other pair, such as "Fabric" with RECCE, makes the
                // tap do nothing.
                if (cd_source.equalsIgnoreCase("Recce") && (role_code.equalsIgnoreCase("RECCE") || role_code.equalsIgnoreCase("FabricRECCE"))) {
                    Intent i = new Intent(context, RecceJobActivity.class);
                    // The code is read from the row's TextView at click time, and commit writes
                    // synchronously, so the value is stored before the next activity starts and
                    // reads client_code.
                    editor.putString("client_code", holder.txt_code.getText().toString());
                    editor.commit();
                    context.startActivity(i);
                } else if (cd_source.equalsIgnoreCase("Fabric") && (role_code.equalsIgnoreCase("FABRIC") || role_code.equalsIgnoreCase("FabricRECCE"))) {
                    Intent i = new Intent(context, FabricJobActivity.class);
                    editor.putString("client_code", holder.txt_code.getText().toString());
                    editor.commit();
                    context.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is used as given, so changes to it show only after the owner notifies this
        // adapter.
        return clientDetailList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_code,txt_clientname,txt_count;
        RelativeLayout rel;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_code=(TextView)itemView.findViewById(R.id.txt_code);
            txt_clientname=(TextView)itemView.findViewById(R.id.txt_name);
            txt_count=(TextView)itemView.findViewById(R.id.txt_count);
            rel=(RelativeLayout)itemView.findViewById(R.id.rel);
        }
    }
}
