/*
 * Fetches the signed-in user's sales clients from the remote API and lists them in a RecyclerView.
 * onCreate reads the user code and role from default preferences, wires the back icon to a
 * role-dependent dashboard, and only then calls getSalesClients. That method shows a progress
 * dialog, enqueues an asynchronous Retrofit call, and builds the list adapter only when the
 * response is HTTP-successful, its success flag is "1" and the client list is non-empty. The
 * dialog is dismissed on every response and failure path.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.adapter.ClientSalesAdapter;
import com.dalbenor.fms_native.database.DatabaseHelperFR;
import com.dalbenor.fms_native.model.ClientDetail;
import com.dalbenor.fms_native.model.ClientModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientsActivitySales extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView txt_norec;
    DatabaseHelperFR dbFR;
    SharedPreferences sharedPreferences;
    String user_code, role_code, cd_source;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An absent "usercode" preference yields "", and that empty value is still sent as the
        // request parameter.
        user_code = sharedPreferences.getString("usercode", "");
        cd_source = sharedPreferences.getString("cd_source", "");
        role_code = sharedPreferences.getString("role_code", "");
        dbFR = new DatabaseHelperFR(this);
        System.out.println("Alexcdsource:-" + cd_source);

        // Relaxes the thread policy so no StrictMode thread check fires on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        txt_norec = (TextView) findViewById(R.id.txt_norec);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (role_code.equalsIgnoreCase("FabricRECCE")) {
                    Intent i = new Intent(ClientsActivitySales.this, DashBoardActivityFR.class);
                    startActivity(i);
                    killActivity();
                } else {
                    Intent i = new Intent(ClientsActivitySales.this, DashBoardActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });
        // The request is started last, so recyclerView is already looked up before the callback
        // can assign its adapter.
        getSalesClients(user_code);
    }

    private void getSalesClients(String user_code) {
        // The dialog is final so the anonymous callback can dismiss it once the asynchronous call
        // finishes.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(this, "Loading...");
        progressDialog.show();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, which lets the callback touch views
        // directly.
        Call<ClientModel> getSalesClients = APIClient.getInstance().getSalesClients(user_code);
        getSalesClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {
                // isSuccessful is true only for HTTP 2xx codes; any other status just closes the
                // dialog without a message.
                if (response.isSuccessful()) {
                    ClientModel clientModel = response.body();
                    // The body's success field is compared case-insensitively with "1"; any other
                    // value closes the dialog silently and leaves the list empty.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        List<ClientDetail> clientDetails = clientModel.getClientDetails();
                        // An empty client list leaves the RecyclerView with no adapter, so nothing
                        // is shown.
                        if (clientDetails.size() > 0) {
                            ArrayList<ClientDetail> al = new ArrayList<>();
                            // Each detail is copied into a new three-argument ClientDetail with
                            // code, name and recce count; for example, three returned clients give
                            // a three-item list in the same order.
                            for (int i = 0; i < clientDetails.size(); i++) {
                                String CLIENTCODE = clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME = clientDetails.get(i).getCLIENTNAME();
                                String NORECCE = clientDetails.get(i).getNORECCE();
                                al.add(new ClientDetail(CLIENTCODE, CLIENTNAME, NORECCE));
                            }
                            ClientSalesAdapter clientSalesAdapter = new ClientSalesAdapter(ClientsActivitySales.this, al);
                            // The layout manager is set before the adapter so the items are laid
                            // out as a vertical list.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(clientSalesAdapter);
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ClientModel> call, Throwable t) {
                // Network errors and response conversion errors end here; the dialog closes first,
                // then a short toast tells the user to retry.
                progressDialog.dismiss();
                Toast.makeText(ClientsActivitySales.this, "Unable to load clients. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The empty body swallows the back key, so only the back icon leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }


    private void killActivity() {
        finish();
    }
}
