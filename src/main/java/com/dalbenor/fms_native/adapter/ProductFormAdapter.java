/*
 * Lists a job's product forms (ProductDetails) as "Form_" cards on the shared adap_form_list
 * layout, with the delete icon always hidden. Tapping a card opens ProductFormActivity with the
 * product details and the job, after writing "source_1" = "edit" to the default shared
 * preferences. The database helper and editor are set up in onCreateViewHolder, before any card
 * can be tapped.
 */
package com.dalbenor.fms_native.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.fabricator.ProductFormActivity;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.ProductDetails;

import java.util.List;

public class ProductFormAdapter extends RecyclerView.Adapter<ProductFormAdapter.MyViewHolder> {

    Context context;
    List<ProductDetails> productDetails;
    DatabaseHelper db_F;
    JobMaster jobMaster;
    String source;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public ProductFormAdapter(Context context, List<ProductDetails> productDetails, JobMaster jobMaster, String source) {
        this.context = context;
        this.productDetails = productDetails;
        this.jobMaster = jobMaster;
        this.source = source;
    }

    @NonNull
    @Override
    public ProductFormAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created per holder, before that holder is bound, so the field is set by the time any row
        // is shown.
        db_F = new DatabaseHelper(context);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        View view = LayoutInflater.from(context).inflate(R.layout.adap_form_list, parent, false);
        return new ProductFormAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ProductDetails productDetails = this.productDetails.get(position);
        System.out.println("AlexId111:-" + position + productDetails.getPRODCATEGORY() + "--" + source);

        // Hidden for every row, so product forms cannot be deleted from this list; no delete
        // listener is attached.
        holder.delete.setVisibility(View.GONE);
        holder.txt_id_code.setText("Form_" + productDetails.getID().toString());

        holder.cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, ProductFormActivity.class);
                // The extras use the "prod_details" and "job_master" keys, and the started screen
                // must read them under those names.
                i.putExtra("prod_details", productDetails);
                i.putExtra("job_master", jobMaster);
                // Only "source_1" is written here; "source" keeps whatever value an earlier screen
                // stored.
                editor.putString("source_1","edit");
                // commit() is synchronous, so the value is stored before ProductFormActivity
                // starts and reads it.
                editor.commit();
                context.startActivity(i);

            }
        });

    }


    @Override
    public int getItemCount() {
        return productDetails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_id_code, txt_address;
        Button btn_call;
        ImageView delete;
        CardView cardView2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_id_code = itemView.findViewById(R.id.txt_id_code);
            txt_address = itemView.findViewById(R.id.txt_address);
            btn_call = itemView.findViewById(R.id.btn_call);
            cardView2 = itemView.findViewById(R.id.cardView2);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
