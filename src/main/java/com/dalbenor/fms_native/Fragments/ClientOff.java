/*
 * Shows the signed-in user's clients from the local database in a list. onCreateView reads the
 * user code and source code from default shared preferences, binds the views and then calls
 * getoffClients. getoffClients queries DatabaseHelper and either fills the RecyclerView through
 * ClientAdapter or shows the no-records text. The query runs synchronously on the calling thread
 * during view creation.
 */
package com.dalbenor.fms_native.Fragments;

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

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.adapter.ClientAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.ClientDetail;

import java.util.ArrayList;
import java.util.List;

public class ClientOff extends Fragment {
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
        cd_source = sharedPreferences.getString("cd_source", "");
        db = new DatabaseHelper(getActivity());
        System.out.println("Miracdsource:-" + cd_source);

        // Lifts every StrictMode check for the current thread, so the database read in
        // getoffClients, which runs on this same thread, is not reported by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        iv_back = rootView.findViewById(R.id.back);
        recyclerView = rootView.findViewById(R.id.recycle);
        txt_norec = rootView.findViewById(R.id.txt_norec);

        getoffClients(cd_source);
        return rootView;
    }


    /**
     * The parameter is passed on as the source filter, while the user code comes from the field,
     * so onCreateView must set user_code before this call.
     */
    private void getoffClients(String cd_source) {
        List<ClientDetail> clientDetails = db.getoffClient(user_code, cd_source);
        ArrayList<ClientDetail> al = new ArrayList<>();
        if (clientDetails.size() > 0) {
            txt_norec.setVisibility(View.GONE);
            // Copies the code, name and NORECCE value of each row into a new ClientDetail; three
            // rows from the query give a three-item list for the adapter.
            for (int i=0;i<clientDetails.size();i++){
                String CLIENTCODE = clientDetails.get(i).getCLIENTCODE();
                String CLIENTNAME = clientDetails.get(i).getCLIENTNAME();
                String NORECCE = clientDetails.get(i).getNORECCE();
                al.add(new ClientDetail(CLIENTCODE, CLIENTNAME,NORECCE));

            }
            ClientAdapter clientAdapter = new ClientAdapter(getActivity(), al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(clientAdapter);
        }else {
            // With no rows no adapter is attached, so the list stays empty and only the no-records
            // text shows.
            txt_norec.setVisibility(View.VISIBLE);
        }
    }
}
