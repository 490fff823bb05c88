/*
 * Lists the downloadable client forms for the user's role, fetched over the network, and returns
 * to the matching dashboard when the back image is tapped. onCreate reads role_code from shared
 * preferences and starts the asynchronous Retrofit request through getRecceClients. The callback
 * fills the RecyclerView on the main thread once the server reports success. The same role_code
 * field drives both the request and the back navigation.
 */
package com.dalbenor.fms_native.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.fabricator.DashBoardActivityF;
import com.dalbenor.fms_native.activity.recce.DashBoardActivity;
import com.dalbenor.fms_native.activity.reccefabricator.DashBoardActivityFR;
import com.dalbenor.fms_native.adapter.FormDownloadAdapter;
import com.dalbenor.fms_native.model.ClientFormDownloadDetails;
import com.dalbenor.fms_native.model.ClientFormsDownload;
import com.dalbenor.fms_native.network.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadFormsList extends AppCompatActivity {
    RecyclerView recyclerView,recyclerView1;
    String role_code;
    SharedPreferences sharedPreferences;
    ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_forms_list);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(DownloadFormsList.this);
        role_code=sharedPreferences.getString("role_code","");
        recyclerView=(RecyclerView)findViewById(R.id.recycle);
        back=(ImageView)findViewById(R.id.back);
        System.out.println("AlexRole:-"+role_code);
        getRecceClients();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("AlexBackClick");

                // Roles match ignoring case: "RECCE" opens one dashboard, "FabricRECCE" another,
                // and any other value, including FABRIC or FABRICATOR, opens the third. Calling
                // finish removes this screen so the dashboard does not return to it.
                if(role_code.equalsIgnoreCase("RECCE"))
                {
                    System.out.println("AlexRecce");
                    Intent i = new Intent(DownloadFormsList.this, DashBoardActivity.class);
                    startActivity(i);
                    finish();
                }
                else if(role_code.equalsIgnoreCase("FabricRECCE"))
                {
                    System.out.println("AlexFabric");
                    Intent i = new Intent(DownloadFormsList.this, DashBoardActivityFR.class);
                    startActivity(i);
                    finish();
                }
                else
                {
                    Intent i = new Intent(DownloadFormsList.this, DashBoardActivityF.class);
                    startActivity(i);
                    finish();
                }

            }
        });
    }
    private void getRecceClients() {
        // The rewrite stays in the field after the request. For example, "fabric" becomes
        // "FABRICATOR", which still falls into the back handler's final branch, so navigation is
        // unchanged.
        if (role_code.equalsIgnoreCase("FABRIC")) {
            role_code = "FABRICATOR";
        }
        Call<ClientFormsDownload> getRecceClients = APIClient.getInstance().getDownloadForms(role_code);
        getRecceClients.enqueue(new Callback<ClientFormsDownload>() {
            @Override
            public void onResponse(Call<ClientFormsDownload> call, Response<ClientFormsDownload> response) {
                if (response.isSuccessful()) {
                    ClientFormsDownload clientFormsDownload = response.body();
                    // Rows appear only when success equals "1" ignoring case and the list is
                    // non-empty. Any other success value leaves the list blank with no message,
                    // while an HTTP error or a failed call shows a toast.
                    if (clientFormsDownload.getSuccess().equalsIgnoreCase("1"))
                    {
                        List<ClientFormDownloadDetails> getFormsDownload = clientFormsDownload.getClientForms();
                        if(getFormsDownload.size() > 0) {
                            ArrayList<ClientFormDownloadDetails> al = new ArrayList<>();

                            for(int i = 0; i < getFormsDownload.size();i++)
                            {
                                String client_name = getFormsDownload.get(i).getCLIENTNAME();
                                String client_form = getFormsDownload.get(i).getCLIENTFORM();
                                // This local variable shadows the role_code field, so reading each
                                // form's role leaves the field used for back navigation untouched.
                                String role_code = getFormsDownload.get(i).getROLECODE();
                                al.add(new ClientFormDownloadDetails(client_name,client_form,role_code ));
                                System.out.println("Alex123:-" + client_name + "--" + client_form + "--" + role_code);
                            }

                            FormDownloadAdapter formDownloadAdapter = new FormDownloadAdapter(DownloadFormsList.this, al);
                            // The layout manager is attached just before the adapter, so the list
                            // gets one only after a successful, non-empty response.
                            recyclerView.setLayoutManager(new LinearLayoutManager(DownloadFormsList.this.getApplicationContext()));

                            recyclerView.setAdapter(formDownloadAdapter);
                        }
                    }
                } else {
                    Toast.makeText(DownloadFormsList.this, "Unable to load forms", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClientFormsDownload> call, Throwable t) {
                Toast.makeText(DownloadFormsList.this, "Unable to load forms", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onBackPressed() {


    }

}
