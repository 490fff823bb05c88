/*
 * Shows the signed-in user's clients that are due for a recce revisit. onCreate reads the user
 * code and role from the default shared preferences, wires the back icon and calls getClients.
 * getClients fetches the list asynchronously through the shared API client and fills the
 * RecyclerView when the reply arrives. The role read at start decides which dashboard the back
 * icon opens, and the hardware back key does nothing, so the back icon is the only way off this
 * screen.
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
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.adapter.RecceRevisitClientAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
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
    String user_code;
    String cd_source;
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView txt_norec;
    DatabaseHelper db;
    /**
     * Read once in onCreate and compared against FabricRECCE to choose the dashboard the back icon
     * opens.
     */
    String role_code;
    ImageView iv_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys default to the empty string, so an unset role falls to the else branch of
        // the back handler and getClients is sent an empty user code.
        user_code = sharedPreferences.getString("usercode", "");
        cd_source = sharedPreferences.getString("cd_source", "");
        db = new DatabaseHelper(this);
        role_code = sharedPreferences.getString("role_code", "");
        System.out.println("Miracdsource:-"+cd_source);
        // Lifts the StrictMode thread checks on the main thread, so disk or network access on the
        // UI thread is not reported or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        iv_back = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycle);
        txt_norec = findViewById(R.id.txt_norec);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match ignores case, so FabricRECCE or fabricrecce opens DashBoardActivityFR,
                // and any other role, including an empty one, opens DashBoardActivity.
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent i = new Intent(RecceRevisitActivity.this, DashBoardActivityFR.class);
                    RecceRevisitActivity.this.startActivity(i);
                    // Finishing after starting the dashboard removes this screen from the back
                    // stack, so returning from the dashboard does not land here.
                    RecceRevisitActivity.this.killActivity();
                } else {
                    Intent i = new Intent(RecceRevisitActivity.this, DashBoardActivity.class);
                    RecceRevisitActivity.this.startActivity(i);
                    RecceRevisitActivity.this.killActivity();
                }
            }
        });

        getClients(user_code);
       
    }

    /**
     * Shows a progress dialog, enqueues the revisit-client call for the given user code, and
     * dismisses the dialog in both callbacks, so it does not stay up after a reply or a failure.
     */
    private void getClients(final String user_code ) {

        final ProgressDialog progressDialog = Utilities.showProgressDialog(this,"Loading...");
        progressDialog.show();

        Call<ClientModel> getRecceRevisitClients = APIClient.getInstance().getRecceRevisitClient(user_code);
        getRecceRevisitClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {
                progressDialog.dismiss();
                // An adapter is set only for a successful HTTP status with success equal to "1"
                // and a non-empty list; any other outcome leaves the list blank with no message.
                if (response.isSuccessful()) {
                    ClientModel clientModel = response.body();

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ArrayList<ClientDetail> al = new ArrayList<>();
                        List<ClientDetail> clientDetails = clientModel.getClientDetails();

                        if (clientDetails.size() > 0) {
                            // Copies only the code, name and recce count into new ClientDetail
                            // objects, so no other response field reaches the adapter.
                            for (int i = 0; i < clientDetails.size(); i++) {
                                String CLIENTCODE = clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME = clientDetails.get(i).getCLIENTNAME();
                                String NORECCE = clientDetails.get(i).getNORECCE();


                                al.add(new ClientDetail(CLIENTCODE, CLIENTNAME, NORECCE));

                            }
                            RecceRevisitClientAdapter recceRevisitClientAdapter = new RecceRevisitClientAdapter(RecceRevisitActivity.this, al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(recceRevisitClientAdapter);


                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ClientModel> call, Throwable t) {
                // Network and parse failures arrive here; the dialog is dismissed before the toast
                // so the screen stays usable.
                progressDialog.dismiss();
                Toast.makeText(RecceRevisitActivity.this, "Unable to load clients. Please check your connection and try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    // Hardware back is disabled; navigation goes through the toolbar back icon.
    @Override
    public void onBackPressed() {
       
    }


    private void killActivity() {
        finish();
    }
}
