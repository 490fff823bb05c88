/*
 * Loads the signed-in user's sales clients from the server and lists them. onCreateView reads the
 * user code from default shared preferences, binds the views and calls getSalesClients. That
 * method shows a progress dialog, sends an asynchronous Retrofit request through APIClient and
 * fills the RecyclerView with ClientSalesAdapter when the reply reports success. Every path of the
 * callback dismisses the dialog, and a network failure also shows a toast.
 */
package com.dalbenor.fms_native.Fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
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

public class ClientOl extends Fragment {
    SharedPreferences sharedPreferences;
    ImageView iv_back;
    RecyclerView recyclerView;
    TextView txt_norec;
    String user_code, cd_source;
    DatabaseHelper db;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_clients, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        user_code = sharedPreferences.getString("usercode", "");
        // cd_source is read and logged here, but the request below filters by user code alone.
        cd_source = sharedPreferences.getString("cd_source", "");
        db = new DatabaseHelper(getActivity());
        System.out.println("Miracdsource:-" + cd_source);

        // Turns off StrictMode checks for this thread; the request itself is queued with enqueue,
        // so its network work does not run on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        iv_back = rootView.findViewById(R.id.back);
        recyclerView = rootView.findViewById(R.id.recycle);
        txt_norec = rootView.findViewById(R.id.txt_norec);

        getSalesClients(user_code);

        return rootView;
    }

    private void getSalesClients(String user_code) {
        // The dialog is shown before the call is queued and must be dismissed in each branch of
        // the callback, or it stays on screen.
        final ProgressDialog progressDialog = Utilities.showProgressDialog(getContext(),"Loading...");
        progressDialog.show();
        Call<ClientModel> getSalesClients = APIClient.getInstance().getSalesClients(user_code);
        // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so the views can be touched directly inside them.
        getSalesClients.enqueue(new Callback<ClientModel>() {
            @Override
            public void onResponse(Call<ClientModel> call, Response<ClientModel> response) {
                if (response.isSuccessful()){
                    ClientModel clientModel = response.body();
                    // The server signals success with the string "1" in the body, compared
                    // ignoring case; any other value is treated as no data and only closes the
                    // dialog.
                    if (response.body().getSuccess().equalsIgnoreCase("1")){
                        List<ClientDetail> clientDetails = clientModel.getClientDetails();
                        // An empty client list leaves the RecyclerView without an adapter and the
                        // no-records text as the layout set it.
                        if (clientDetails.size() > 0){
                            ArrayList<ClientDetail> al = new ArrayList<>();
                            for (int i=0;i<clientDetails.size();i++){
                                String CLIENTCODE = clientDetails.get(i).getCLIENTCODE();
                                String CLIENTNAME = clientDetails.get(i).getCLIENTNAME();
                                String NORECCE = clientDetails.get(i).getNORECCE();
                                // Each server row is copied into a new ClientDetail holding just
                                // the code, name and NORECCE value.
                                al.add(new ClientDetail(CLIENTCODE, CLIENTNAME,NORECCE));
                            }
                            ClientSalesAdapter clientSalesAdapter = new ClientSalesAdapter(getContext(), al);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientSalesAdapter);

                        }
                        progressDialog.dismiss();
                    }else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ClientModel> call, Throwable t) {
                progressDialog.dismiss();
                // getContext returns null once the fragment is detached, so the toast is skipped
                // if the failure arrives after the user has left the screen.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Unable to load clients. Please check your connection.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
