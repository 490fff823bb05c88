/*
 * Shows the fabricator's client list from the local database, picking rows by the user code and
 * cd_source saved in default shared preferences. onCreate reads those preferences, creates the
 * DatabaseHelper, binds the views and then calls getoffClients. That call either fills the
 * RecyclerView through a ClientAdapter or shows the no-records label. The hardware back press is
 * ignored, so the back icon is how the screen returns to a dashboard; role_code decides which one.
 * getClients loads the same list from the server through Retrofit.
 */
package com.dalbenor.fms_native.activity.fabricator;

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

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.adapter.ClientAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.ClientDetail;
import com.dalbenor.fms_native.model.ClientModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientsActivityF extends AppCompatActivity {
      ImageView iv_back;
      RecyclerView recyclerView;
      TextView txt_norec,txt_title;
      SharedPreferences sharedPreferences;
      
      /**
       * Set only in onCreate from default shared preferences. A missing key gives an empty string
       * rather than null, so the role check and the database query always receive a String.
       */
      String user_code,cd_source,role_code;
    DatabaseHelper db_F;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients_f);
        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
        user_code=sharedPreferences.getString("usercode","");
        cd_source=sharedPreferences.getString("cd_source","");
        role_code=sharedPreferences.getString("role_code","");

        db_F = new DatabaseHelper(this);

        System.out.println("Alexcdsource:-"+cd_source);
        // A thread policy is per thread, so this permissive policy stays on the main thread after
        // the activity finishes.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        iv_back=(ImageView)findViewById(R.id.back);
        recyclerView=findViewById(R.id.recycle);
        txt_norec=(TextView)findViewById(R.id.txt_norec);
        txt_title=(TextView)findViewById(R.id.txt_title);
        txt_title.setText("FABRIC");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match ignores case, so any casing of FabricRECCE goes to
                // DashBoardActivityFR. Any other value, including the empty default, goes to
                // DashBoardActivityF.
                if(role_code.equalsIgnoreCase("FabricRECCE")){
                    Intent intent = new Intent(getApplicationContext(), DashBoardActivityFR.class);
                    startActivity(intent);
                    // Finishing after startActivity removes this screen from the back stack, so
                    // the dashboard does not return to it.
                    killActivity();
                }else {
                    Intent intent = new Intent(getApplicationContext(), DashBoardActivityF.class);
                    startActivity(intent);
                    killActivity();
                }
            }
        });

        // Runs synchronously on the main thread, so the list is filled before onCreate returns.
        getoffClients(cd_source);

    }

    /**
     * Queries local clients for the saved user and the given source and copies each into a
     * three-field ClientDetail: code, name and the NORECCE value. The copy goes to a new
     * ClientAdapter with a vertical LinearLayoutManager. For example, two rows give a two-item
     * list and hide the label; zero rows show the label and set no adapter.
     */
    private void getoffClients(String cd_source) {
        List<ClientDetail> clientDetails=db_F.getoffClientF(user_code,cd_source);
        ArrayList<ClientDetail> al=new ArrayList<>();
        if(clientDetails.size() > 0){
            txt_norec.setVisibility(View.GONE);
            for(int i=0;i<clientDetails.size();i++){
                String CLIENTCODE=clientDetails.get(i).getCLIENTCODE();
                String CLIENTNAME=clientDetails.get(i).getCLIENTNAME();
                // The NORECCE value is held under the NOFABRIC name but fills the same third
                // constructor slot as in getClients.
                String NOFABRIC=clientDetails.get(i).getNORECCE();
                al.add(new ClientDetail(CLIENTCODE,CLIENTNAME,NOFABRIC));
            }

            ClientAdapter clientAdapter=new ClientAdapter(ClientsActivityF.this,al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(clientAdapter);
        }else {
            txt_norec.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not calling super makes the hardware back button do nothing.
     */
    @Override
    public void onBackPressed() {
    }

    private void killActivity() {
        finish();
    }
    /**
     * Asynchronous server load of the clients for user_code. Retrofit on Android delivers both
     * callbacks on the main thread, so they can touch the views directly.
     */
    private void getClients(){
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        Call<ClientModel> getClients=APIClient.getInstance().getClients(user_code);
        getClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {
                // Dismissed before any check, so the dialog closes for every response, including
                // HTTP errors.
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    // The label is hidden before the success flag is read. A response whose
                    // success is not "1" therefore leaves it hidden and the list unchanged.
                    txt_norec.setVisibility(View.GONE);
                    ClientModel clientModel=response.body();
                    if(response.body().getSuccess().equalsIgnoreCase("1")){
                        List<ClientDetail> clientDetails=clientModel.getClientDetails();
                        ArrayList<ClientDetail> al=new ArrayList<>();
                        if(clientDetails.size() > 0){
                            for(int i=0;i<clientDetails.size();i++){
                                String CLIENTCODE=clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME=clientDetails.get(i).getCLIENTNAME();
                                String NORECCE=clientDetails.get(i).getNORECCE();
                                al.add(new ClientDetail(CLIENTCODE,CLIENTNAME,NORECCE));
                            }

                            ClientAdapter clientAdapter=new ClientAdapter(ClientsActivityF.this,al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(clientAdapter);
                        }else {
                            txt_norec.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ClientModel> call, Throwable t) {
           progressDialog.dismiss();
           // A failed request closes the dialog and shows the label, but any adapter already set
           // stays in place.
           txt_norec.setVisibility(View.VISIBLE);
            }
        });

    }
}
