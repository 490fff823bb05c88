/*
 * Shows the clients that have recce revisit work for the signed-in user. onCreate reads the user
 * code and role code from the default shared preferences, binds the views, wires the back arrow
 * and then calls getClients, which fetches the client list asynchronously through APIClient. On a
 * successful reply, each client's code, name and recce count are copied into new ClientDetail
 * objects and handed to RecceRevisitClientAdapter. The back arrow opens DashBoardActivityFR for
 * the "FabricRECCE" role and DashBoardActivity for any other role, then closes this screen; the
 * hardware back key does nothing.
 */
package com.dalbenor.fms_native.activity.reccefabricator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.adapter.RecceRevisitClientAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.ClientDetail;
import com.dalbenor.fms_native.model.ClientModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecceRevisitActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    Toolbar toolbar;
    DatabaseHelperFR dbFR;
    ImageView iv_back;
    TextView txt_norec;
    String user_code;
    /**
     * role_code decides which dashboard the back arrow opens.
     */
    String cd_source, role_code;
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients);



        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RecceRevisitActivity.this);
        // Each preference falls back to an empty string when its key is absent, so the request
        // below still goes out, with an empty user code.
        user_code = sharedPreferences.getString("usercode","");
        cd_source = sharedPreferences.getString("cd_source", "");
        dbFR = new DatabaseHelperFR(RecceRevisitActivity.this);

        role_code = sharedPreferences.getString("role_code", "");

        System.out.println("Alexcdsource:-" + cd_source);
        StrictMode.ThreadPolicy thrpolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(thrpolicy);
        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        txt_norec = (TextView) findViewById(R.id.txt_norec);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The match ignores case, so "fabricrecce" also selects the fabricator dashboard;
                // any other value, including an empty role, falls through to DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent i = new Intent(RecceRevisitActivity.this, DashBoardActivityFR.class);
                    startActivity(i);
                    // Finishing right after startActivity removes this screen from the back stack,
                    // so the dashboard does not return here.
                    killActivity();
                }

                else {
                    Intent i = new Intent(RecceRevisitActivity.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });


        // Runs last, after recyclerView is bound, because the callback sets its adapter.
        getClients(user_code);
    }

    private void getClients(String user_code) {

        // The dialog is shown before the call is queued, and each of the two callbacks dismisses
        // it first, so it closes on every outcome.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(RecceRevisitActivity.this,"Loading...");
        progressDialog.show();
        Call<ClientModel> getclients = APIClient.getInstance().getRecceRevisitClient(user_code);
        // enqueue sends the request off the main thread; Retrofit on Android delivers onResponse
        // and onFailure back on the main thread, so the callbacks can touch views directly.
        getclients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {

                progressDialog.dismiss();
                // A non-2xx status skips everything below: the dialog closes and no list or
                // message appears.
                if (response.isSuccessful()){
                    ClientModel clientModel = response.body();
                    // The server reports success as a string, and only "1" (compared ignoring
                    // case) fills the list.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ArrayList<ClientDetail> al = new ArrayList<>();
                        List<ClientDetail> clientDetails = clientModel.getClientDetails();
                        // With zero clients, no adapter is attached and the list stays blank.
                        if (clientDetails.size()>0) {
                            for (int i = 0; i < clientDetails.size(); i++) {
                                String CLIENTCODE = clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME = clientDetails.get(i).getCLIENTNAME();
                                String NORECCE = clientDetails.get(i).getNORECCE();
                                // Only code, name and recce count are carried over into the
                                // objects passed to the adapter.
                                al.add(new ClientDetail(CLIENTCODE,CLIENTNAME,NORECCE));
                            }

                            RecceRevisitClientAdapter recceRevisitClientAdapter = new RecceRevisitClientAdapter(RecceRevisitActivity.this,al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(recceRevisitClientAdapter);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClientModel> call, Throwable t) {
                progressDialog.dismiss();
                // Reached only on transport or conversion failure; HTTP error codes land in
                // onResponse instead.
                Toast.makeText(RecceRevisitActivity.this, "Unable to load clients", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Hardware back is ignored; navigation goes through the back arrow.
    }
    private void killActivity()
    {
        finish();
    }
}
