/*
 * Lists clients in two RecyclerViews. Offline clients are read synchronously from the local
 * DatabaseHelper, filtered by user code and cd_source. Sales clients are fetched from the server
 * through APIClient and arrive later in a Retrofit callback. onCreate must read the three
 * preference values and create db before calling the two loaders, because both loaders read these
 * fields. The back icon returns to a dashboard chosen by role, as in the other client screens.
 */
package com.dalbenor.fms_native.activity.recce;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.adapter.ClientAdapter;
import com.dalbenor.fms_native.adapter.ClientSalesAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.ClientDetail;
import com.dalbenor.fms_native.model.ClientModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientsActivityMerge extends AppCompatActivity{
    SharedPreferences sharedPreferences;
    String user_code, role_code,cd_source;
    ImageView iv_back,iv_search;
    AutoCompleteTextView et_search;
    RecyclerView recyclerView_ol,recyclerView_off;
    DatabaseHelper db;
    TextView txt_norec;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients_merge);
        // Lifts StrictMode's main-thread checks for this thread, so the synchronous database read
        // in getoffClients runs without a policy violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Must be created before getoffClients runs, because that method queries it directly.
        db  =   new DatabaseHelper(getApplicationContext());
        recyclerView_off = (RecyclerView)findViewById(R.id.recycle_off);
        recyclerView_ol = (RecyclerView)findViewById(R.id.recycle_ol);
        iv_back = (ImageView) findViewById(R.id.back);
        iv_search   =   (ImageView)findViewById(R.id.iv_search);
        et_search   =   (AutoCompleteTextView)findViewById(R.id.et_search);
        txt_norec   =   (TextView)findViewById(R.id.txt_norec);
        // Each key falls back to an empty string when absent, so the database query and the server
        // call still run with "" rather than null.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        user_code = sharedPreferences.getString("usercode", "");
        cd_source = sharedPreferences.getString("cd_source", "");
        role_code = sharedPreferences.getString("role_code", "");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent  i   =   new Intent(ClientsActivityMerge.this, DashBoardActivityFR.class);
                    startActivity(i);
                    killActivity();
                } else {
                    Intent  i   =   new Intent(ClientsActivityMerge.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
        // The offline list fills at once; the sales list appears only when the server call
        // returns, so the screen is briefly half-populated.
        getoffClients(cd_source);
        getSalesClients(user_code);
    }

    private void killActivity() {
        finish();
    }
    private void getoffClients(String cd_source) {
        // The method mixes the user_code field with its cd_source parameter; onCreate passes the
        // cd_source field, so both values come from preferences.
        List<ClientDetail> clientDetails    =   db.getoffClient(user_code,cd_source);
        ArrayList<ClientDetail> al_forms_off = new ArrayList<>();
        // Only the offline result controls txt_norec; the sales result never shows or hides it, so
        // "no records" can appear even when the sales list has rows.
        if (clientDetails.size()>0) {
            txt_norec.setVisibility(View.GONE);
            // Each row is rebuilt with only code, name and NORECCE, so the adapter receives
            // three-field ClientDetail objects.
            for (int i=0;i<clientDetails.size();i++){
                String CLIENTCODE   =   clientDetails.get(i).getCLIENTCODE();
                String CLIENTNAME   =   clientDetails.get(i).getCLIENTNAME();
                String NORECCE  =   clientDetails.get(i).getNORECCE();
                al_forms_off.add(new ClientDetail(CLIENTCODE,CLIENTNAME,NORECCE));
            }
            // The offline list uses ClientAdapter, while the server list uses ClientSalesAdapter.
            ClientAdapter clientAdapter =   new ClientAdapter(ClientsActivityMerge.this, al_forms_off);
            recyclerView_off.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView_off.setAdapter(clientAdapter);
        } else {
            txt_norec.setVisibility(View.VISIBLE);
        }
    }

    private void getSalesClients(String user_code) {
        // The dialog is shown before the call is queued and is dismissed in every branch of both
        // callbacks below.
        final ProgressDialog progressDialog =   Utilities.showProgressDialog(ClientsActivityMerge.this,"Loading...");
        progressDialog.show();
        Call<ClientModel> getSalesClients   =   APIClient.getInstance().getSalesClients(user_code);
        // Retrofit runs the call off the main thread and, on Android, delivers these callbacks on
        // the main thread, so views can be touched inside them.
        getSalesClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {
                if (response.isSuccessful()) {
                    ClientModel clientModel =   response.body();
                    // The success flag is compared as the string "1", ignoring case; any other
                    // value just closes the dialog and leaves the online list empty.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        List<ClientDetail> clientDetails    =   clientModel.getClientDetails();
                        // An empty server list leaves recyclerView_ol without an adapter and shows
                        // no message.
                        if (clientDetails.size()>0) {
                            ArrayList<ClientDetail> al_forms_ol = new ArrayList<>();
                            for (int i=0;i<clientDetails.size();i++){
                                String CLIENTCODE   =   clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME   =   clientDetails.get(i).getCLIENTNAME();
                                String NORECCE  =   clientDetails.get(i).getNORECCE();
                                al_forms_ol.add(new ClientDetail(CLIENTCODE,CLIENTNAME,NORECCE));
                            }
                            // Both adapters get the Activity context, which starts their screens.
                            ClientSalesAdapter clientSalesAdapter   =   new ClientSalesAdapter(ClientsActivityMerge.this, al_forms_ol);
                            recyclerView_ol.setLayoutManager(new LinearLayoutManager(ClientsActivityMerge.this));
                            recyclerView_ol.setAdapter(clientSalesAdapter);
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    // A non-2xx HTTP status closes the dialog silently, while onFailure also shows
                    // a toast.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ClientModel> call, Throwable t) {
                // Reached on network or response-conversion errors, where no response exists at
                // all.
                progressDialog.dismiss();
                Toast.makeText(ClientsActivityMerge.this, "Unable to load clients", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
