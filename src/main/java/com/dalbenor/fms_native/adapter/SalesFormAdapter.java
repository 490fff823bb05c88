/*
 * Lists the sales recce forms of one job. Every row carries that same JobMaster. Tapping a row
 * opens CreateSalesRecceActivity to edit that form, with source "sales_recce_edit" written to
 * default shared preferences. The delete icon asks for confirmation, then calls the same
 * deleteForm API the revisit form list uses, passing the form's ID and job sub ID. On success it
 * shows the server's message and starts RecceSalesFormActivityList again for the same job, so the
 * refreshed list comes from that new screen rather than from this adapter.
 */
package com.dalbenor.fms_native.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.recce.CreateSalesRecceActivity;
import com.dalbenor.fms_native.activity.recce.RecceSalesFormActivityList;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.SalesJobDetails;
import com.dalbenor.fms_native.model.SuccessMessage;
import com.dalbenor.fms_native.network.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesFormAdapter extends RecyclerView.Adapter<SalesFormAdapter.MyViewHolder> {
    Context context;
    /**
     * The job whose sales forms are listed; it is passed with every intent the rows start.
     */
    JobMaster jobMaster;
    List<SalesJobDetails> jobDetails;
    DatabaseHelper db;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public SalesFormAdapter(Context context, List<SalesJobDetails> jobDetails, JobMaster jobMaster)
    {
        this.context=context;
        this.jobDetails=jobDetails;
        this.jobMaster=jobMaster;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The editor is created per view holder, so it is ready before any row listener can fire.
        db=new DatabaseHelper(context);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.adap_form_list, parent, false);
        return new SalesFormAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This local shadows the list field; this.jobDetails is the list. It is final so the
        // listeners can capture this row's form.
        final SalesJobDetails jobDetails = this.jobDetails.get(position);
        System.out.println("RobinId:-"+position+jobDetails.getPROD_CATEGORY());
        position = position+1;
        // The label is "Form_" followed by the form ID, so an ID of 7 shows as "Form_7".
        holder.txt_id_code.setText("Form_"+jobDetails.getID().toString());

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer context is named explicitly because "this" inside the listener is the
                // anonymous class.
                Intent i  =new Intent(SalesFormAdapter.this.context,CreateSalesRecceActivity.class);
                i.putExtra("job_details",jobDetails);
                i.putExtra("job_master",jobMaster);
                // The "sales_recce_edit" source sets the sales editor's mode; "source_1" is set to
                // "new", the same as in the revisit adapters.
                editor.putString("source","sales_recce_edit");
                editor.putString("source_1","new");
                editor.commit();
                SalesFormAdapter.this.context.startActivity(i);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirmation dialog is built on each tap; deletion waits for "yes".
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setMessage("Are you sure you want to delete?");
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The same deleteForm endpoint as the revisit forms, keyed by the
                                // form ID and job sub ID, run asynchronously.
                                Call<SuccessMessage> deleteForm = APIClient.getInstance().deleteForm(jobDetails.getID(), jobDetails.getJOB_SUB_ID());
                                deleteForm.enqueue(new Callback<SuccessMessage>() {
                                    @Override
                                    public void onResponse(Call<SuccessMessage> call, Response<SuccessMessage> response) {
                                        // A non-2xx response ends here with no message to the
                                        // user.
                                        if (response.isSuccessful()) {
                                            SuccessMessage successMessage = response.body();
                                            if (successMessage.getSuccess().equalsIgnoreCase("1")) {
                                                Toast.makeText(context, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                                // Success reopens the sales form list for the same
                                                // job. The preference written here is "source" =
                                                // "recce_revisit_edit", the same value the revisit
                                                // adapter writes after a delete.
                                                Intent i = new Intent(context, RecceSalesFormActivityList.class);
                                                i.putExtra("job_master", jobMaster);
                                                editor.putString("source", "recce_revisit_edit");
                                                editor.commit();
                                                context.startActivity(i);
                                            } else {
                                                // When the server reports failure, its message is
                                                // shown and nothing else changes.
                                                Toast.makeText(context, successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SuccessMessage> call, Throwable t) {
                                        // Network and parsing errors show a generic message; the
                                        // list is left as it was.
                                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        });

                // "No" only closes the dialog; no request is made.
                alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return jobDetails.size();

    }
    /**
     * Finds each row's views once, including the delete icon that starts the confirmation.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_id_code,txt_address;
        Button btn_call;
        RelativeLayout rel;
        ImageView delete;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_id_code=(TextView)itemView.findViewById(R.id.txt_id_code);
            txt_address=(TextView)itemView.findViewById(R.id.txt_address);
            btn_call=(Button)itemView.findViewById(R.id.btn_call);
            rel=(RelativeLayout)itemView.findViewById(R.id.rel);
            delete=(ImageView)itemView.findViewById(R.id.delete);
        }

    }
}
