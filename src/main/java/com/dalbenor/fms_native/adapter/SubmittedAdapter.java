/*
 * Lists jobs whose forms were submitted and, on a tap, reads that job's submitted forms from the
 * local database to pick the screen that shows them. The tap shows a progress dialog and posts a
 * Runnable to the main-thread Handler one second later. The Runnable queries DatabaseHelper by the
 * job sub-ID. With exactly one form it opens the single-form editor with a copy of that form. With
 * several it opens the form list. With none it only closes the dialog. Preferences flags record
 * that the screen was reached from the submitted list. A second method builds the same choice from
 * a server response instead of the database.
 */
package com.dalbenor.fms_native.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.Utilities;
import com.dalbenor.fms_native.activity.recce.CreateFormActivity;
import com.dalbenor.fms_native.activity.recce.FormsActivityList;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.JobSubmittedModel;
import com.dalbenor.fms_native.network.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmittedAdapter extends RecyclerView.Adapter<SubmittedAdapter.MyViewHolder> {

    JobMaster jobMaster;
    Context context;
    List<JobMaster> jobMasterList;
    SharedPreferences sharedPreferences;
    String user_code;
    SharedPreferences.Editor editor;
    DatabaseHelper db;
    List<JobDetails> jobDetails;
    JobDetails jobDetails1, jobDetails2;
    /**
     * Shared by every row, not kept per tap. Once any run sets it to true it stays true, so the
     * re-post at the end of the Runnable is skipped from then on.
     */
    boolean stop = false;

    public SubmittedAdapter(Context context, List<JobMaster> jobMasterList) {
        this.context = context;
        this.jobMasterList = jobMasterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adap_recce_job_layout, parent, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        user_code = sharedPreferences.getString("usercode", "");
        editor = sharedPreferences.edit();
        db = new DatabaseHelper(context);
        // Starts as an empty JobDetails. The server path replaces it with a copy built from the
        // response.
        jobDetails2 = new JobDetails();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final JobMaster jobMaster = jobMasterList.get(position);
        holder.txt_jobsubid.setText(jobMaster.getID());
        holder.txt_id.setText(jobMaster.getJOBID() + "/");
        holder.txt_dis_name.setText("Distributor Name:-" + jobMaster.getDISTRIBUTERNAME());
        holder.txt_storename.setText("Store Name:-" + jobMaster.getSTORE());
        holder.txt_jobstoreno.setText(jobMaster.getSTORE_NO());
        holder.txt_address.setText("Address:-" + jobMaster.getJOBADDR());
        holder.txt_town.setText("Area:-" + jobMaster.getTOWN());
        holder.txt_cat_seg.setText("Category/Segment:-" + jobMaster.getCATEGORYSEG());
        // The call button is hidden because submitted jobs need no owner contact from this list.
        holder.btn_call.setVisibility(View.GONE);


        holder.cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the delayed database read and dismissed inside the
                // Runnable, so the user sees loading for at least the one-second delay.
                final ProgressDialog progressDialog = Utilities.showProgressDialog(context, "Loading");
                progressDialog.show();
                // Bound to the main looper, so the Runnable, the database reads and the
                // startActivity calls all run on the UI thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                final String jobSubId = holder.txt_jobsubid.getText().toString();

                // Polls the local database every second until the submitted forms have been read
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // The job ID was read from the row's text at the tap, so it stays the
                        // tapped item even if the holder is rebound before the runnable runs.
                        jobDetails = db.getSubForms(jobSubId);
                        // No submitted forms for this sub-ID means the dialog closes and nothing
                        // opens. The repeat query here is assigned but not acted on in this pass.
                        if (jobDetails.isEmpty()) {
                            jobDetails = db.getSubForms(jobSubId);
                            System.out.println("SamSub1");
                            progressDialog.dismiss();
                            stop = true;
                        } else {
                            progressDialog.dismiss();
                            stop = true;
                            // Queries the database again only to log the result. The list used for
                            // the decision is the one read above.
                            System.out.println("SamJobSubId;-" + jobSubId + "--" + db.getSubForms(jobSubId));

                            if (jobDetails.size() > 0) {
                                System.out.println("SamForm1" + jobDetails.size());
                                // Each pass overwrites jobDetails1, so after the loop it holds a
                                // copy of the last form only. That is enough because the copy is
                                // used only when the list has exactly one entry.
                                for (int i = 0; i < jobDetails.size(); i++) {

                                    String ID = jobDetails.get(i).getID();
                                    String USER_CODE = jobDetails.get(i).getUSER_CODE();
                                    String JOB_SUB_ID = jobDetails.get(i).getJOB_SUB_ID();
                                    String PROD_CATEGORY = jobDetails.get(i).getPROD_CATEGORY();
                                    String PROD_SUBCATEGORY = jobDetails.get(i).getPROD_SUBCATEGORY();
                                    String PRODUCT = jobDetails.get(i).getPRODUCT();
                                    String WIDTH = jobDetails.get(i).getWIDTH();
                                    String HEIGHT = jobDetails.get(i).getHEIGHT();
                                    String MEASURE_TYPE = jobDetails.get(i).getMEASURE_TYPE();
                                    String MEASURE_TYPE1 = jobDetails.get(i).getMEASURE_TYPE1();
                                    String NO_QTY = jobDetails.get(i).getNO_QTY();
                                    String RECCE_CERT = jobDetails.get(i).getRECCE_CERT();
                                    String STATUS = jobDetails.get(i).getSTATUS();
                                    String REMARKS = jobDetails.get(i).getREMARKS();
                                    String LATITUDE = jobDetails.get(i).getLATITUDE();
                                    String LONGITUDE = jobDetails.get(i).getLONGITUDE();
                                    String IMG_PATH = jobDetails.get(i).getIMG_PATH();
                                    System.out.println("SamImagePath:-" + IMG_PATH+REMARKS);


                                    // A new JobDetails is built field by field from the stored row
                                    // rather than passing the row itself. The seventeenth argument
                                    // is always an empty string, while every other value comes
                                    // from the database.
                                    jobDetails1 = new JobDetails(ID, USER_CODE, JOB_SUB_ID, PROD_CATEGORY, PROD_SUBCATEGORY, PRODUCT, WIDTH,
                                            HEIGHT, MEASURE_TYPE, MEASURE_TYPE1, NO_QTY, RECCE_CERT, STATUS, REMARKS, LATITUDE,
                                            LONGITUDE, "", IMG_PATH);


                                }

                                // One form opens the editor directly with that form and the job.
                                // "source_1" is set to "new" alongside "source", and both are
                                // committed before the activity starts.
                                if (jobDetails.size() == 1) {
                                    Intent i = new Intent(context, CreateFormActivity.class);
                                    i.putExtra("job_details", jobDetails1);
                                    i.putExtra("job_master", jobMaster);
                                    editor.putString("source", "submitted");
                                    editor.putString("source_1", "new");
                                    editor.commit();
                                    context.startActivity(i);
                                } else if (jobDetails.size() > 1) {
                                    Intent i = new Intent(context, FormsActivityList.class);
                                    i.putExtra("job_master", jobMaster);
                                    editor.putString("source", "submitted");
                                    editor.commit();
                                    context.startActivity(i);
                                }
                            }
                        }

                        // Both branches above set stop, so in practice this re-post never fires
                        // after a run. Each tap therefore does a single read one second later.
                        if (!stop)
                            handler.postDelayed(this, 1000);
                    }
                };

                // The first read is delayed by one second rather than run immediately. Every tap
                // posts a fresh Runnable, even after stop has become true.
                handler.postDelayed(r, 1000);
            }
        });
    }

    /**
     * Builds the same one-form-or-list choice from the server instead of the local database, for
     * the job with the given ID. It puts the adapter's jobMaster field in the intent, not a row's
     * local job.
     */
    private void getolSubmittedJobDetails(String id) {
        System.out.println("SamID:-" + id);
        Call<JobSubmittedModel> getSubJobDetails = APIClient.getInstance().getSubJobDetails(id);
        getSubJobDetails.enqueue(new Callback<JobSubmittedModel>() {
            @Override
            public void onResponse(Call<JobSubmittedModel> call, Response<JobSubmittedModel> response) {
                if (response.isSuccessful()) {

                    JobSubmittedModel jobSubmittedModel = response.body();
                    // Only a success flag of "1" with a non-empty list leads to a screen. An HTTP
                    // error, another flag or an empty list leaves the user where they are.
                    if (jobSubmittedModel.getSuccess().equalsIgnoreCase("1")) {
                        List<JobDetails> jobSubDetails = jobSubmittedModel.getJobDetails();
                        if (jobSubDetails.size() > 0) {
                            System.out.println("SamSize" + jobSubDetails.size());
                            for (int i = 0; i < jobSubDetails.size(); i++) {
                                String JOB_SUB_ID = jobSubDetails.get(i).getJOB_SUB_ID();
                                String PRODUCT_CATEGORY = jobSubDetails.get(i).getPROD_CATEGORY();
                                String SUB_CATEGORY = jobSubDetails.get(i).getPROD_SUBCATEGORY();
                                String PRODUCT = jobSubDetails.get(i).getPRODUCT();
                                String WIDTH = jobSubDetails.get(i).getWIDTH();
                                String HEIGHT = jobSubDetails.get(i).getHEIGHT();
                                String MEASURE_TYPE = jobSubDetails.get(i).getMEASURE_TYPE();
                                String NO_QTY = jobSubDetails.get(i).getNO_QTY();
                                String RECCE_CERT = jobSubDetails.get(i).getRECCE_CERT();
                                String STATUS = jobSubDetails.get(i).getSTATUS();
                                String REMARKS = jobSubDetails.get(i).getREMARKS();
                                String IMG_PATH = jobSubDetails.get(i).getIMG_PATH();
                                String LATITUDE = jobSubDetails.get(i).getLATITUDE();
                                String LONGITUDE = jobSubDetails.get(i).getLONGITUDE();
                                System.out.println("SamJObDetails:-" + jobSubDetails.get(i).getJOB_SUB_ID());
                                // The copy uses the stored user code rather than one from the
                                // response. It passes MEASURE_TYPE for both measure arguments and
                                // "" for the ID and the seventeenth argument. As in the database
                                // path, only the last entry survives the loop.
                                jobDetails2 = new JobDetails("",user_code,JOB_SUB_ID,
                                        PRODUCT_CATEGORY,SUB_CATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,MEASURE_TYPE,NO_QTY,
                                        RECCE_CERT,STATUS,REMARKS,LATITUDE,LONGITUDE,"",IMG_PATH);
                            }

                            // The else branch catches every size above one, because a size of zero
                            // never reaches this point.
                            if (jobSubDetails.size() == 1) {
                                Intent i = new Intent(context, CreateFormActivity.class);
                                i.putExtra("job_details", jobDetails2);
                                i.putExtra("job_master", jobMaster);
                                editor.putString("source", "submitted");
                                editor.putString("source_1", "new");
                                editor.commit();
                                context.startActivity(i);
                            } else {
                                Intent i = new Intent(context, FormsActivityList.class);
                                i.putExtra("job_master", jobMaster);
                                editor.putString("source", "submitted");
                                editor.commit();
                                context.startActivity(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JobSubmittedModel> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return jobMasterList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_id, txt_dis_name, txt_storename, txt_address, txt_cat_seg, txt_town, txt_jobsubid, txt_jobstoreno;
        Button btn_call;
        RelativeLayout rel;
        CardView cardView2;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_id = (TextView) itemView.findViewById(R.id.txt_id);
            txt_jobsubid = (TextView) itemView.findViewById(R.id.txt_jobsubid);
            txt_dis_name = (TextView) itemView.findViewById(R.id.txt_dis_name);
            txt_storename = (TextView) itemView.findViewById(R.id.txt_storename);
            txt_jobstoreno = (TextView) itemView.findViewById(R.id.txt_jobstoreno);
            txt_address = (TextView) itemView.findViewById(R.id.txt_address);
            txt_town = (TextView) itemView.findViewById(R.id.txt_town);
            txt_cat_seg = (TextView) itemView.findViewById(R.id.txt_cat_seg);
            btn_call = (Button) itemView.findViewById(R.id.btn_call);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
            cardView2 = (CardView) itemView.findViewById(R.id.cardView2);
        }
    }
}
