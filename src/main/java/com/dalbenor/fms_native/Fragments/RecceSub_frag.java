/*
 * Shows the current user's submitted jobs from the local database in a list and lets the user
 * narrow it by typing an ID. onCreateView reads the user, client and role codes from the default
 * shared preferences, wires the views, then calls getoffSubmittedJob. That method loads every
 * submitted job for the user, fills the list and collects the job IDs that feed the search box's
 * suggestions. Pressing the search icon queries again with the typed text and replaces the list,
 * while clearing the text reloads the full list. Both paths assign jobMasterList, so it holds the
 * rows of whichever query ran last.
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
import com.dalbenor.fms_native.adapter.SubmittedAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;

import java.util.ArrayList;
import java.util.List;

public class RecceSub_frag extends Fragment {
    SharedPreferences sharedPreferences;
    String user_code;
    String client_code;
    String role_code;
    RecyclerView recyclerView;
    DatabaseHelper db;
    String cd_source;
    TextView txt_norec;
    ArrayList al_id;
    AutoCompleteTextView et_search;
    ImageView iv_search;
    List<JobMaster> jobMasterList;
    ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView=inflater.inflate(R.layout.fragment_recce_sub_frag, container, false);

        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
        user_code=sharedPreferences.getString("usercode","");
        client_code=sharedPreferences.getString("client_code","");
        role_code=sharedPreferences.getString("role_code","");
        db=new DatabaseHelper(getActivity());
        // Holds the distinct, non-null job IDs gathered by getoffSubmittedJob. It must exist
        // before that call and backs the suggestion adapter built just after it.
        al_id = new ArrayList<String>();
        System.out.println("AlexClientCode:-"+client_code);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recycle);
        txt_norec=(TextView)rootView.findViewById(R.id.txt_norec);
        et_search=(AutoCompleteTextView)rootView.findViewById(R.id.et_search);
        iv_search=(ImageView)rootView.findViewById(R.id.iv_search);
        // Runs before the adapter is created, so the suggestion list already holds the IDs of the
        // loaded jobs when the adapter wraps it.
        getoffSubmittedJob(user_code);

        // Each suggestion uses the platform's select_dialog_item row layout over the al_id list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (getActivity(), android.R.layout.select_dialog_item, al_id);

        et_search.setThreshold(1);//will start working from first character
        et_search.setAdapter(adapter);

        et_search.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied field triggers work: it reloads the whole submitted list,
                // undoing an earlier search. Typing characters runs no query until the icon is
                // pressed.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    getoffSubmittedJob(user_code);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and runs no query, so the current rows stay as they
                // are.
                if (TextUtils.isEmpty(et_search.getText().toString()))
                {
                    Toast.makeText(getActivity(), "Please enter ID ", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                else
                {
                    // The typed text goes to the two-argument overload of getSubmittedjob together
                    // with the user code, and the result replaces jobMasterList.
                    jobMasterList = db.getSubmittedjob(user_code, et_search.getText().toString());
                    // With no match the rows are cleared and the no-record notice is shown.
                    if(jobMasterList.size() > 0)
                    {
                        ArrayList<JobMaster> al = new ArrayList<>();

                        // Copies each row into a new JobMaster. The constructor takes its
                        // arguments in a different order from the getters above: address, segment,
                        // contact, town and coordinates come before the product and client fields.
                        // A change to either side must keep the two in step, or values land in the
                        // wrong fields.
                        for(int i =0; i < jobMasterList.size();i++)
                        {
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
                            al.add(new JobMaster(ID,
                                    JOB_ID,
                                    DISTRIBUTER_NAME,
                                    STORE,
                                    STORE_NO,
                                    JOB_ADDR,
                                    CATEGORY_SEG,
                                    OWNER_CONTACT,
                                    TOWN,
                                    LATITUDE,
                                    LONGITUDE,
                                    PRODUCT,
                                    PRODUCT_CATEGORY,
                                    PRODUCT_SUB_CATEGORY,
                                    CLIENT_CODE,
                                    CURRENT_STATUS,
                                    CURRENT_DATE));
                        }

                        SubmittedAdapter jobAdapter = new SubmittedAdapter(getActivity(), al);
                        // The layout manager is set again on every search, so results display
                        // whether or not the initial load ever set one.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(jobAdapter);
                        txt_norec.setVisibility(View.GONE);
                    }
                    else
                    {
                        // Removing the adapter clears the rows left by the previous load or
                        // search.
                        recyclerView.setAdapter(null);
                        txt_norec.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Loads all submitted jobs for the given user code and shows them. Unlike a search, an empty
     * result changes nothing, so earlier rows stay and the no-record notice keeps whatever
     * visibility it had.
     */
    private void getoffSubmittedJob(String user_code)
    {
        jobMasterList = db.getSubmittedjob(user_code);
        if(jobMasterList.size() > 0)
        {
            ArrayList<JobMaster> al = new ArrayList<>();

            for(int i =0; i < jobMasterList.size();i++)
            {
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
                System.out.println("AlexSTORENO:-"+STORE_NO);
                // Adds each ID once and skips nulls. Because al_id is never cleared, a reload
                // after clearing the search adds only IDs not seen before; for example, rows with
                // IDs 7, 9, 7 give the suggestions 7 and 9.
                if (ID != null && !al_id.contains(ID)) al_id.add(ID);
                al.add(new JobMaster(ID,
                        JOB_ID,
                        DISTRIBUTER_NAME,
                        STORE,
                        STORE_NO,
                        JOB_ADDR,
                        CATEGORY_SEG,
                        OWNER_CONTACT,
                        TOWN,
                        LATITUDE,
                        LONGITUDE,
                        PRODUCT,
                        PRODUCT_CATEGORY,
                        PRODUCT_SUB_CATEGORY,
                        CLIENT_CODE,
                        CURRENT_STATUS,
                        CURRENT_DATE));
            }

            SubmittedAdapter jobAdapter = new SubmittedAdapter(getActivity(), al);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(jobAdapter);
            // Hides the no-record notice only after rows exist, so this branch and the
            // empty-search branch are the only places its visibility changes.
            txt_norec.setVisibility(View.GONE);
        }
    }
}
