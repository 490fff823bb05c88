/*
 * Fetches the signed-in user's sales clients from the server and lists them in one RecyclerView.
 * The user code is read from the default shared preferences and passed to the APIClient call. The
 * Retrofit callback rebuilds each row as a three-field ClientDetail and hands the list to a
 * ClientSalesAdapter. The back icon opens a dashboard chosen by role, and the hardware back key is
 * swallowed.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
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

public class ClientsActivitySales extends AppCompatActivity{
    SharedPreferences sharedPreferences;
    String user_code, cd_source,role_code;
    ImageView iv_back;
    RecyclerView recyclerView;
    DatabaseHelper db;
    TextView txt_norec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys read as empty strings, so getSalesClients is still called with "" when no
        // user is stored.
        user_code = sharedPreferences.getString("usercode", "");
        cd_source = sharedPreferences.getString("cd_source", "");
        role_code = sharedPreferences.getString("role_code", "");
        db  =   new DatabaseHelper(this);
        System.out.println("Alexcdsource:-" + cd_source);
        // Relaxes StrictMode for the main thread; the server call itself is queued asynchronously
        // below.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView)findViewById(R.id.recycle);
        txt_norec   =   (TextView)findViewById(R.id.txt_norec);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent  i   =   new Intent(ClientsActivitySales.this, DashBoardActivityFR.class);
                    startActivity(i);
                    killActivity();
                } else {
                    Intent  i   =   new Intent(ClientsActivitySales.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
        // Runs once per creation, so the list reloads each time this screen is rebuilt, for
        // example after a configuration change.
        getSalesClients(user_code);
    }

    private void getSalesClients(String user_code) {
        final ProgressDialog progressDialog =   Utilities.showProgressDialog(ClientsActivitySales.this,"Loading...");
        // A modal dialog covers the screen until one of the callback branches dismisses it.
        progressDialog.show();
        Call<ClientModel> getSalesClients   =   APIClient.getInstance().getSalesClients(user_code);
        // Retrofit's enqueue returns at once and calls back on the main thread, where the
        // RecyclerView is filled.
        getSalesClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {
                if (response.isSuccessful()) {
                    ClientModel clientModel =   response.body();
                    // The success flag must equal "1", ignoring case; otherwise the dialog closes
                    // and the list stays empty with no message.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        List<ClientDetail> clientDetails    =   clientModel.getClientDetails();
                        // A zero-length client list leaves the RecyclerView without an adapter, so
                        // nothing is drawn.
                        if (clientDetails.size()>0) {
                            ArrayList<ClientDetail> al_forms = new ArrayList<>();
                            // Copies only code, name and NORECCE from each server row into a fresh
                            // ClientDetail, in server order.
                            for (int i=0;i<clientDetails.size();i++){
                                String CLIENTCODE   =   clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME   =   clientDetails.get(i).getCLIENTNAME();
                                String NORECCE  =   clientDetails.get(i).getNORECCE();
                                al_forms.add(new ClientDetail(CLIENTCODE,CLIENTNAME,NORECCE));
                            }
                            ClientSalesAdapter clientSalesAdapter   =   new ClientSalesAdapter(ClientsActivitySales.this, al_forms);
                            // The layout manager is created only on a successful, non-empty
                            // response, together with the adapter.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(clientSalesAdapter);
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    // An HTTP error status closes the dialog without a toast, unlike a transport
                    // failure.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ClientModel> call, Throwable t) {
                progressDialog.dismiss();
                // Logs the cause to standard error before telling the user the load failed.
                t.printStackTrace();
                Toast.makeText(ClientsActivitySales.this, "Unable to load clients", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void killActivity() {
        finish();
    }
    /**
     * An empty body swallows the back key, so users leave only through the back icon.
     */
    @Override
    public void onBackPressed() {

    }
}
