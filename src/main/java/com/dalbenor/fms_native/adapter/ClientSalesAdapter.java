/*
 * Shows client rows in the same layout as the other client list, with a light blue card. Every tap
 * saves that row's client code in default SharedPreferences and opens RecceSalesJobActivity. The
 * preferences and editor are set up in onCreateViewHolder, so binds and clicks depend on a holder
 * having been created first, which RecyclerView does before any bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.recce.RecceSalesJobActivity;
import com.dalbenor.fms_native.model.ClientDetail;

import java.util.List;

public class ClientSalesAdapter extends RecyclerView.Adapter<ClientSalesAdapter.MyViewHolder> {
    Context context;
    List<ClientDetail> clientDetailList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String role_code;

    public ClientSalesAdapter(Context context, List<ClientDetail> clientDetailList) {
        this.context = context;
        this.clientDetailList = clientDetailList;
    }

    @Override
    public ClientSalesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        role_code = sharedPreferences.getString("role_code", "");
        System.out.println("SamRoleCode:-" + role_code);
        View view = LayoutInflater.from(context).inflate(R.layout.adap_client_layout, parent, false);
        return new ClientSalesAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClientSalesAdapter.MyViewHolder holder, int position) {
        ClientDetail clientDetail = clientDetailList.get(position);
        holder.txt_count.setText(clientDetail.getNORECCE());
        holder.txt_code.setText(clientDetail.getCLIENTCODE());
        holder.txt_clientname.setText(clientDetail.getCLIENTNAME());
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No role or source check is made here: every row opens the sales job list.
                Intent i = new Intent(context, RecceSalesJobActivity.class);
                // client_code comes from the bound TextView, and commit finishes the write before
                // the target activity can read it.
                editor.putString("client_code", holder.txt_code.getText().toString());
                editor.commit();
                context.startActivity(i);

            }
        });
        // Set on every bind, so recycled holders always carry this colour.
        holder.cardView2.setBackgroundColor(context.getResources().getColor(R.color.colorLightBlue));
    }

    @Override
    public int getItemCount() {
        return clientDetailList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_code, txt_clientname, txt_count;
        RelativeLayout rel;
        CardView cardView2;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_code=(TextView)itemView.findViewById(R.id.txt_code);
            // Found by id in adap_client_layout; only this adapter colours it.
            cardView2=(CardView)itemView.findViewById(R.id.cardView2);
            txt_clientname=(TextView)itemView.findViewById(R.id.txt_name);
            txt_count=(TextView)itemView.findViewById(R.id.txt_count);
            rel=(RelativeLayout)itemView.findViewById(R.id.rel);
        }
    }
}
