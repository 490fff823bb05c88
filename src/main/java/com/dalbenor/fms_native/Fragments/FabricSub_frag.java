/*
 * Lists the user's submitted jobs stored in the local database and lets the user narrow them by
 * ID. onCreateView reads preferences, binds the views and calls getoffSubmittedJob. That method
 * loads every submitted job for the user code, fills the RecyclerView through SubmittedAdapterF
 * and collects each job ID into al_id. That list then backs the auto-complete suggestions on the
 * search box. Tapping the search icon runs the two-argument query for the typed text, and clearing
 * the box reloads the full list.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.adapter.SubmittedAdapterF;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.ArrayList;
import java.util.List;

public class FabricSub_frag extends Fragment {
    SharedPreferences sharedPreferences;
    String user_code, client_code;
    RecyclerView recyclerView;
    TextView txt_norec;
    TextView txt_title;
    DatabaseHelper db_F;
    List<JobMaster> jobMasterList;
    ImageView iv_back, iv_search;
    ProgressDialog progressDialog;
    AutoCompleteTextView et_search;
    /**
     * IDs of the jobs from the last full load, in list order; getoffSubmittedJob clears and
     * refills it, and it serves as data for the suggestion adapter.
     */
    ArrayList al_id;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_fabric_sub_frag, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        user_code = sharedPreferences.getString("usercode", "");
        client_code = sharedPreferences.getString("client_code", "");
        db_F = new DatabaseHelper(getActivity());
        al_id = new ArrayList();
        System.out.println("MiraClientCode:-" + client_code);

        // Turns off StrictMode checks for this thread, so the database reads made here and in the
        // listeners, all on the main thread, are not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        iv_back = rootView.findViewById(R.id.back);
        recyclerView = rootView.findViewById(R.id.recycle);
        txt_norec = rootView.findViewById(R.id.txt_norec);
        et_search = rootView.findViewById(R.id.et_search);
        iv_search = rootView.findViewById(R.id.iv_search);
        txt_title = rootView.findViewById(R.id.txt_title);

        // Runs before the suggestion adapter is created, so al_id already holds the IDs when the
        // adapter is built over it.
        getoffSubmittedJob(user_code);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item, al_id);
        // Suggestions appear after a single typed character; typing 1, for example, already offers
        // the loaded IDs that match it.
        et_search.setThreshold(1);
        et_search.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box rather than s, and reloads the full list only when the text
                // becomes empty; typing alone never filters, so the search icon must be tapped.
                if (TextUtils.isEmpty(et_search.getText().toString())){
                    getoffSubmittedJob(user_code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box gives a prompt and runs no query.
                if (TextUtils.isEmpty(et_search.getText().toString())){
                    Toast.makeText(getActivity(), "Please enter ID ", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }else {
                    // Filters by user code and the typed text through the two-argument query. When
                    // nothing matches, the list is cleared and txt_norec is shown.
                    jobMasterList = db_F.getSubmittedjobF(user_code, et_search.getText().toString());
                    if (jobMasterList.size() > 0){
                        ArrayList<JobMaster> al = new ArrayList<>();
                        for (int i=0;i<jobMasterList.size();i++){
                            String ID = jobMasterList.get(i).getID();
                            String JOB_ID = jobMasterList.get(i).getJOBID();
                            String DISTRIBUTER_NAME = jobMasterList.get(i).getDISTRIBUTERNAME();
                            String STORE = jobMasterList.get(i).getSTORE();
                            String STORE_NO = jobMasterList.get(i).getSTORE_NO();
                            String CLIENT_CODE = jobMasterList.get(i).getcLIENT_CODE();
                            String PRODUCT = jobMasterList.get(i).getpRODUCT_CODE();
                            String PRODUCT_CATEGORY = jobMasterList.get(i).getpRODUCT_CATEGORY();
                            String PRODUCT_SUB_CATEGORY = jobMasterList.get(i).getsUB_CATEGORY();
                            String JOB_ADDR = jobMasterList.get(i).getJOBADDR();
                            String CATEGORY_SEG = jobMasterList.get(i).getCATEGORYSEG();
                            String OWNER_CONTACT = jobMasterList.get(i).getOWNERCONTACT();
                            String TOWN = jobMasterList.get(i).getTOWN();
                            String LATITUDE = jobMasterList.get(i).getlATITIUDE();
                            String LONGITUDE = jobMasterList.get(i).getlONGITUDE();
                            String CURRENT_STATUS = jobMasterList.get(i).getcURRENT_STATUS();
                            String CURRENT_DATE = jobMasterList.get(i).getcURRENT_STATUS_DATE();

                            // All arguments are Strings, so their order must follow the JobMaster
                            // constructor exactly: address, segment, contact, town and coordinates
                            // come before the product fields, client code and status. A swapped
                            // pair would still compile but show values in the wrong fields.
                            al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG,
                                    OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));
                        }
                        // A new adapter over a fresh list replaces the previous one on each
                        // search, so results from earlier searches never pile up.
                        SubmittedAdapterF jobAdapter = new SubmittedAdapterF(getActivity(), al);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(jobAdapter);
                        txt_norec.setVisibility(View.GONE);
                    } else {
                        // Detaching the adapter clears rows left from an earlier search or load
                        // before the no-records text is shown.
                        recyclerView.setAdapter(null);
                        txt_norec.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        return rootView;
    }


    /**
     * Unlike the search path, this never shows the no-records text or clears the list: with zero
     * rows it only empties al_id and leaves whatever the RecyclerView already showed.
     */
    private void getoffSubmittedJob(String user_code) {
        jobMasterList = db_F.getSubmittedjobF(user_code);
        // Clearing first keeps al_id from gaining duplicates each time the box is emptied and the
        // list reloads.
        al_id.clear();
        if (jobMasterList.size() > 0){
            ArrayList<JobMaster> al = new ArrayList<>();
            for (int i=0;i<jobMasterList.size();i++){
                String ID = jobMasterList.get(i).getID();
                String JOB_ID = jobMasterList.get(i).getJOBID();
                String DISTRIBUTER_NAME = jobMasterList.get(i).getDISTRIBUTERNAME();
                String STORE = jobMasterList.get(i).getSTORE();
                String STORE_NO = jobMasterList.get(i).getSTORE_NO();
                String CLIENT_CODE = jobMasterList.get(i).getcLIENT_CODE();
                String PRODUCT = jobMasterList.get(i).getpRODUCT_CODE();
                String PRODUCT_CATEGORY = jobMasterList.get(i).getpRODUCT_CATEGORY();
                String PRODUCT_SUB_CATEGORY = jobMasterList.get(i).getsUB_CATEGORY();
                String JOB_ADDR = jobMasterList.get(i).getJOBADDR();
                String CATEGORY_SEG = jobMasterList.get(i).getCATEGORYSEG();
                String OWNER_CONTACT = jobMasterList.get(i).getOWNERCONTACT();
                String TOWN = jobMasterList.get(i).getTOWN();
                String LATITUDE = jobMasterList.get(i).getlATITIUDE();
                String LONGITUDE = jobMasterList.get(i).getlONGITUDE();
                String CURRENT_STATUS = jobMasterList.get(i).getcURRENT_STATUS();
                String CURRENT_DATE = jobMasterList.get(i).getcURRENT_STATUS_DATE();
                // Only the ID goes into the suggestion list, so suggestions match on job ID alone.
                al_id.add(ID);

                al.add(new JobMaster(ID, JOB_ID, DISTRIBUTER_NAME, STORE, STORE_NO, JOB_ADDR, CATEGORY_SEG,
                        OWNER_CONTACT, TOWN, LATITUDE, LONGITUDE, PRODUCT, PRODUCT_CATEGORY, PRODUCT_SUB_CATEGORY, CLIENT_CODE, CURRENT_STATUS, CURRENT_DATE));
            }
            SubmittedAdapterF submittedAdapter = new SubmittedAdapterF(getActivity(), al);
            // A new layout manager and adapter are set on every reload, replacing the previous
            // ones.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(submittedAdapter);
            txt_norec.setVisibility(View.GONE);
        }
    }

}
