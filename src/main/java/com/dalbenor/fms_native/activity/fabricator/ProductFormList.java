/*
 * Shows the products of one job as a list. onCreate reads the user code, role and list source from
 * default SharedPreferences, takes the JobMaster passed in the launching Intent, and hands its ID
 * to getForms. getForms picks the submitted or the pending product query from sourceList, copies
 * each row into a new ProductDetails and binds them to the RecyclerView through
 * ProductFormAdapter. The header back icon uses the same sourceList and role_code values to choose
 * the screen to return to, while the system back button does nothing.
 */
package com.dalbenor.fms_native.activity.fabricator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.activity.reccefabricator.SubmittedJobActivityFR;
import com.dalbenor.fms_native.adapter.ProductFormAdapter;
import com.dalbenor.fms_native.database.DatabaseHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the jobid from Jobs list to get all products related to the job id
 */
public class ProductFormList extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor,editor_temp;
    /**
     * sourceList and role_code become an empty string when their preference is missing, so the
     * equalsIgnoreCase checks below never see null and fall through to their else branches.
     */
    String role_code,user_code,sourceList,source;
    JobMaster jobMaster;
    RecyclerView recycle ;
    DatabaseHelper db_F;
    ImageView iv_back;
    JobDetails jobDetails1;

    FloatingActionButton fab_add;
    SharedPreferences sp_temp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_form_list);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        user_code = sharedPreferences.getString("usercode","");
        sourceList = sharedPreferences.getString("sourceList","");
        role_code = sharedPreferences.getString("role_code","");
        db_F = new DatabaseHelper(this);
        /** Getting jobmaster details from Jobs list activity*/
        jobMaster = getIntent().getExtras().getParcelable("job_master");
        // jobMaster is used right away, so the launching Intent must carry a JobMaster parcelable
        // under the key job_master.
        System.out.println("Dev123:"+jobMaster.getID()+jobMaster.getcLIENT_CODE());
        recycle = (RecyclerView)findViewById(R.id.recycle);
        iv_back = (ImageView)findViewById(R.id.back);
        // The lookup is keyed on the job's row ID, not its JOB_ID.
        getForms(jobMaster.getID());
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: sourceList "Submitted" with role "fabricrecce" opens
                // SubmittedJobActivityFR, and "submitted" with "FABRIC" opens
                // SubmittedJobActivityF. Any other pair, including submitted with a third role,
                // falls back to FabricJobActivity. Each branch finishes this activity after
                // starting the next one, so it does not stay on the back stack.
                if(sourceList.equalsIgnoreCase("submitted") && role_code.equalsIgnoreCase("FabricRECCE")){
                    Intent i = new Intent(ProductFormList.this,SubmittedJobActivityFR.class);
                    startActivity(i);
                    killActivity();
                }else if(sourceList.equalsIgnoreCase("submitted") && role_code.equalsIgnoreCase("FABRIC")){
                    Intent i = new Intent(ProductFormList.this,SubmittedJobActivityF.class);
                    startActivity(i);
                    killActivity();
                }else{
                    Intent i = new Intent(ProductFormList.this,FabricJobActivity.class);
                    startActivity(i);
                    killActivity();
                }
            }
        });

    }

    private void killActivity() {
        finish();
    }

    /**
     * Left empty so the system back button does nothing, and the only way out of this screen is
     * iv_back.
     */
    @Override
    public void onBackPressed() {
    }
    /** Getting all products related to job id, store in array list and display in list*/
    private void getForms(String id) {
            List<ProductDetails> productDetailsList ;
            // Submitted jobs read their products through getSubmittedFormsF and anything else
            // through getFormsF. Both take the job's row ID.
            if(sourceList.equalsIgnoreCase("submitted")){
                System.out.println("DevSubID:-"+id);
                productDetailsList = db_F.getSubmittedFormsF(id) ;
                System.out.println("DevSubID1:-"+productDetailsList.size());
            }else{
                productDetailsList = db_F.getFormsF(id);
            }

            // al receives a fresh ProductDetails for each row, built field by field in the order
            // the query returned them.
            ArrayList<ProductDetails> al = new ArrayList<>();
        // With an empty result no adapter is set, so the list stays blank and no message is shown.
        if(productDetailsList.size()>0){
            for(int i = 0;i<productDetailsList.size();i++){
                String ID = productDetailsList.get(i).getID();
                String JOB_ID = productDetailsList.get(i).getJOBID();
                String JOB_SUB_ID = productDetailsList.get(i).getJOBSUBID();
                String PROD_CATEGORY = productDetailsList.get(i).getPRODCATEGORY();
                String PROD_SUBCATEGORY = productDetailsList.get(i).getPRODSUBCATEGORY();
                String PRODUCT = productDetailsList.get(i).getPRODUCT();
                String WIDTH = productDetailsList.get(i).getWIDTH();
                String HEIGHT = productDetailsList.get(i).getHEIGHT();
                String MEASURE_TYPE = productDetailsList.get(i).getMEASURETYPE();
                String MEASURE_TYPE1 = productDetailsList.get(i).getMEASURETYPE1();
                String LATITUDE = productDetailsList.get(i).getLATITUDE();
                String LONGITUDE = productDetailsList.get(i).getLONGITUDE();
                String FABRIC_QTY = productDetailsList.get(i).getFABRICQTY();
                String FABRIC_CERT = productDetailsList.get(i).getFABRICCERT();

                String DESIGN_IMAGE = productDetailsList.get(i).getDESIGN_IMAGE();
                String FABRIC_REMARK = productDetailsList.get(i).getFABRICREMARK();
                String IMG_PATH = productDetailsList.get(i).getIMGPATH();
                String CATEGORY_NAME = productDetailsList.get(i).getCATEGORYNAME();
                String SUBCATEGORY_NAME = productDetailsList.get(i).getSUBCATEGORYNAME();
                String CLIENT_CODE = productDetailsList.get(i).getCLIENTCODE();
                String PRODUCT_NAME = productDetailsList.get(i).getPRODUCTNAME();
                String CLIENT_NAME = productDetailsList.get(i).getCLIENTNAME();
                String JOB_ADDR = productDetailsList.get(i).getJOBADDR();
                String STORE = productDetailsList.get(i).getSTORE();
                String FABRIC_IMAGE = productDetailsList.get(i).getFABRICIMAGE();
                String RECCE_CERT = productDetailsList.get(i).getrECCE_CERT();
                System.out.println("DevSub:-"+RECCE_CERT + "-"+FABRIC_IMAGE);

                al.add(new ProductDetails(ID,JOB_ID,JOB_SUB_ID,PROD_CATEGORY,PROD_SUBCATEGORY,PRODUCT,WIDTH,HEIGHT,MEASURE_TYPE,
                        MEASURE_TYPE1,LATITUDE,LONGITUDE,FABRIC_QTY,FABRIC_CERT,DESIGN_IMAGE, FABRIC_REMARK,IMG_PATH,CATEGORY_NAME,SUBCATEGORY_NAME,CLIENT_CODE,PRODUCT_NAME
                ,CLIENT_NAME,JOB_ADDR,STORE,FABRIC_IMAGE,RECCE_CERT));
                // The adapter gets the shared al list, jobMaster and an empty string as its last
                // argument. Once the loop ends, the attached adapter covers every row copied into
                // al.
                ProductFormAdapter formAdapter  =new ProductFormAdapter(ProductFormList.this,al,jobMaster,"");
                recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recycle.setAdapter(formAdapter);
            }
        }

    }

}
