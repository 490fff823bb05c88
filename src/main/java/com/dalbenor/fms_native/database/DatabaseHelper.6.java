package com.dalbenor.fms_native.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.ProductDetails;
import com.dalbenor.fms_native.model.RecceImagesDetails;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows from the local SQLite tables into model objects. Each query binds its arguments as
 * parameters rather than joining them into the SQL. Every column name read through getColumnIndex
 * must exist in the result, because getColumnIndex gives -1 for an unknown name and getString(-1)
 * then throws.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Returns the distinct PRODUCT_ID values for one subcategory, each kept once in the order
     * first seen. A subcategory with no rows gives an empty list. The list is raw-typed but holds
     * only Strings.
     */
    public ArrayList getProductMaster(String sub_cat) {
        ArrayList proDetailList = new ArrayList();
        String selectQuery = "select * from product_master where SUBCATEGORY_ID=?";
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf on a null String gives the text "null", so a null sub_cat matches rows
        // whose SUBCATEGORY_ID is that literal text rather than matching no rows.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sub_cat)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The cursor does not move inside this loop, so every pass reads the same current
                // row. The contains check below keeps each code to one entry.
                for (int i = 0; i < cursor.getCount(); i++) {
                    String prod_code = cursor.getString(cursor.getColumnIndex("PRODUCT_ID"));
                    System.out.println("InsideProductcode:-" + prod_code);
                    // Duplicate PRODUCT_IDs across rows are dropped here. contains compares with
                    // equals, so "A1" and "a1" both stay.
                    if(!proDetailList.contains(prod_code))
                        proDetailList.add(prod_code);
                }
            } while (cursor.moveToNext());
        }
        // Closing the cursor releases its row window. The database handle stays open and is left
        // to the helper.
        cursor.close();
        return proDetailList;
    }

    /**
     * Returns the job_details rows of one JOB_SUB_ID whose FORM_STAT is exactly 'Saved' or
     * 'Updated'. The default binary collation makes this match case-sensitive, so 'saved' is
     * excluded. There is no ORDER BY, so row order is not fixed.
     */
    public List<JobDetails> getForms(String id) {
        List<JobDetails> recceFormsDetailsList = new ArrayList<>();
        String selectQuery = "select * from job_details where JOB_SUB_ID=? and (FORM_STAT = 'Saved' or FORM_STAT='Updated') ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // A new object per row keeps entries in the list from sharing state.
                JobDetails jobDetails = new JobDetails();
                // The cursor stays on one row through this loop, so each pass sets the same values
                // again and the object ends with that row's fields.
                for (int i = 0; i < cursor.getCount(); i++) {

                    jobDetails.setID(cursor.getString(cursor.getColumnIndex("ID")));
                    jobDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                    jobDetails.setPROD_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                    jobDetails.setPROD_SUBCATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                    jobDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                    jobDetails.setWIDTH(cursor.getString(cursor.getColumnIndex("WIDTH")));
                    jobDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex("HEIGHT")));
                    jobDetails.setMEASURE_TYPE(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE")));
                    jobDetails.setMEASURE_TYPE1(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE1")));
                    jobDetails.setNO_QTY(cursor.getString(cursor.getColumnIndex("NO_QTY")));
                    jobDetails.setRECCE_CERT(cursor.getString(cursor.getColumnIndex("RECCE_CERT")));
                    jobDetails.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                    jobDetails.setREMARKS(cursor.getString(cursor.getColumnIndex("REMARKS")));
                    jobDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                    jobDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                    jobDetails.setCREATED_BY(cursor.getString(cursor.getColumnIndex("CREATED_BY")));
                }
                recceFormsDetailsList.add(jobDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recceFormsDetailsList;
    }

    /**
     * Returns every prod_details row of one JOB_SUB_ID as ProductDetails, with no status filter.
     * An unknown id gives an empty list.
     */
    public List<ProductDetails> getFormsF(String id) {
        List<ProductDetails> productFormsDetailsList = new ArrayList<>();
        String selectQuery = "select * from prod_details where JOB_SUB_ID=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ProductDetails productDetails = new ProductDetails();
                // Every pass reads the same current row, because the cursor moves only in the
                // while condition.
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex("ID")));
                    productDetails.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                    productDetails.setJOBSUBID(cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                    productDetails.setPRODCATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                    productDetails.setPRODSUBCATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex("WIDTH")));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex("HEIGHT")));
                    productDetails.setMEASURETYPE(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE")));
                    productDetails.setMEASURETYPE1(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE1")));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                    productDetails.setFABRICQTY(cursor.getString(cursor.getColumnIndex("FABRIC_QTY")));
                    productDetails.setFABRICCERT(cursor.getString(cursor.getColumnIndex("FABRIC_CERT")));
                    productDetails.setrECCE_CERT(cursor.getString(cursor.getColumnIndex("RECCE_CERT")));
                    productDetails.setDESIGN_IMAGE(cursor.getString(cursor.getColumnIndex("DESIGN_IMAGE")));
                    productDetails.setFABRICREMARK(cursor.getString(cursor.getColumnIndex("FABRIC_REMARK")));
                    productDetails.setIMGPATH(cursor.getString(cursor.getColumnIndex("IMG_PATH")));
                    productDetails.setCATEGORYNAME(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")));
                    productDetails.setSUBCATEGORYNAME(cursor.getString(cursor.getColumnIndex("SUBCATEGORY_NAME")));
                    productDetails.setCLIENTCODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                    productDetails.setPRODUCTNAME(cursor.getString(cursor.getColumnIndex("PRODUCT_NAME")));
                    productDetails.setCLIENTNAME(cursor.getString(cursor.getColumnIndex("CLIENT_NAME")));
                    productDetails.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                    productDetails.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                    productDetails.setFABRICIMAGE(cursor.getString(cursor.getColumnIndex("FABRIC_IMAGE")));
                    productDetails.setCLIENTNAME(cursor.getString(cursor.getColumnIndex("CREATED_AT")));
                }
                productFormsDetailsList.add(productDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return productFormsDetailsList;
    }

    /**
     * Returns the submitted_job_details rows of one JOB_SUB_ID. Unlike the unsubmitted reads, this
     * one also carries IMG_PATH.
     */
    public List<JobDetails> getSubForms(String id) {
        List<JobDetails> recceFormsDetailsList = new ArrayList<>();
        String selectQuery = "select * from submitted_job_details where JOB_SUB_ID=? ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobDetails productDetails = new JobDetails();
                for (int i = 0; i < cursor.getCount(); i++) {

                    productDetails.setID(cursor.getString(cursor.getColumnIndex("ID")));
                    productDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                    productDetails.setPROD_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                    productDetails.setPROD_SUBCATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex("WIDTH")));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex("HEIGHT")));
                    productDetails.setMEASURE_TYPE(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE")));
                    productDetails.setMEASURE_TYPE1(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE1")));
                    productDetails.setNO_QTY(cursor.getString(cursor.getColumnIndex("NO_QTY")));
                    productDetails.setRECCE_CERT(cursor.getString(cursor.getColumnIndex("RECCE_CERT")));
                    productDetails.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                    productDetails.setREMARKS(cursor.getString(cursor.getColumnIndex("REMARKS")));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                    productDetails.setIMG_PATH(cursor.getString(cursor.getColumnIndex("IMG_PATH")));
                }
                recceFormsDetailsList.add(productDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return recceFormsDetailsList;
    }

    /**
     * Returns the submitted_job_detailsf rows of one JOB_SUB_ID. The ProductDetails fields set
     * here match getFormsF's except that CREATED_AT is not read.
     */
    public List<ProductDetails> getSubmittedFormsF(String id) {
        List<ProductDetails> productFormsDetailsList = new ArrayList<>();
        String selectQuery = "select * from submitted_job_detailsf where JOB_SUB_ID=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ProductDetails productDetails = new ProductDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex("ID")));
                    productDetails.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                    productDetails.setJOBSUBID(cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                    productDetails.setPRODCATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                    productDetails.setPRODSUBCATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex("WIDTH")));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex("HEIGHT")));
                    productDetails.setMEASURETYPE(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE")));
                    productDetails.setMEASURETYPE1(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE1")));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                    productDetails.setFABRICQTY(cursor.getString(cursor.getColumnIndex("FABRIC_QTY")));
                    productDetails.setFABRICCERT(cursor.getString(cursor.getColumnIndex("FABRIC_CERT")));
                    productDetails.setrECCE_CERT(cursor.getString(cursor.getColumnIndex("RECCE_CERT")));
                    productDetails.setDESIGN_IMAGE(cursor.getString(cursor.getColumnIndex("DESIGN_IMAGE")));
                    productDetails.setFABRICREMARK(cursor.getString(cursor.getColumnIndex("FABRIC_REMARK")));
                    productDetails.setIMGPATH(cursor.getString(cursor.getColumnIndex("IMG_PATH")));

                    productDetails.setCATEGORYNAME(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")));
                    productDetails.setSUBCATEGORYNAME(cursor.getString(cursor.getColumnIndex("SUBCATEGORY_NAME")));
                    productDetails.setCLIENTCODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                    productDetails.setPRODUCTNAME(cursor.getString(cursor.getColumnIndex("PRODUCT_NAME")));
                    productDetails.setCLIENTNAME(cursor.getString(cursor.getColumnIndex("CLIENT_NAME")));
                    productDetails.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                    productDetails.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                    productDetails.setFABRICIMAGE(cursor.getString(cursor.getColumnIndex("FABRIC_IMAGE")));
                }
                productFormsDetailsList.add(productDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return productFormsDetailsList;
    }

    /**
     * Returns the job_details rows for one user and JOB_SUB_ID. Both arguments must match.
     */
    public List<JobDetails> getJobDetails(String usercode, String job_sub_id) {
        List<JobDetails> jobDetailsList = new ArrayList<>();
        // A NULL FORM_STAT makes both OR groups NULL or false, so the row is dropped. Any non-NULL
        // FORM_STAT makes both groups true. The net filter is FORM_STAT IS NOT NULL.
        String selectQuery = "select * from job_details where USER_CODE=? and JOB_SUB_ID=? and (FORM_STAT<>'' OR FORM_STAT IS NOT NULL) and (IMG_STAT<>'' OR FORM_STAT IS NOT NULL)";
        SQLiteDatabase db = this.getReadableDatabase();
        // Bind order follows the placeholders: usercode first, then job_sub_id.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobDetails productDetails = new JobDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex("ID")));
                    productDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                    productDetails.setPROD_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                    productDetails.setPROD_SUBCATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex("WIDTH")));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex("HEIGHT")));
                    productDetails.setMEASURE_TYPE(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE")));
                    productDetails.setMEASURE_TYPE1(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE1")));
                    productDetails.setNO_QTY(cursor.getString(cursor.getColumnIndex("NO_QTY")));
                    productDetails.setRECCE_CERT(cursor.getString(cursor.getColumnIndex("RECCE_CERT")));
                    productDetails.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                    productDetails.setREMARKS(cursor.getString(cursor.getColumnIndex("REMARKS")));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                }
                jobDetailsList.add(productDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobDetailsList;
    }

    /**
     * Same row filter as getJobDetails, plus JOB_ADDR from job_master, where job_master.ID equals
     * the job's JOB_SUB_ID.
     */
    public List<JobDetails> getNewRecceJobDetails(String usercode, String job_sub_id) {
        List<JobDetails> jobDetailsList = new ArrayList<>();
        // The left outer join keeps job_details rows that have no job_master match; their JOB_ADDR
        // comes back NULL, and getString returns null for it. Columns are read back by bare name
        // such as "ID", so an alias added to this select list must use the same name.
        String selectQuery = "select jd.ID,jd.JOB_SUB_ID,jd.PROD_CATEGORY,jd.PROD_SUBCATEGORY,jd.PRODUCT,jd.WIDTH," +
                "jd.HEIGHT,jd.MEASURE_TYPE,jd.MEASURE_TYPE1,jd.NO_QTY,jd.RECCE_CERT,jd.STATUS,jd.REMARKS," +
                "jd.LATITUDE,jd.LONGITUDE,jm.JOB_ADDR from job_details jd left outer join job_master jm on " +
                "jd.JOB_SUB_ID=jm.ID where jd.USER_CODE=? and jd.JOB_SUB_ID=? " +
                "and (jd.FORM_STAT<>'' OR jd.FORM_STAT IS NOT NULL) and (jd.IMG_STAT<>'' OR jd.FORM_STAT IS NOT NULL)";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(job_sub_id)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobDetails productDetails = new JobDetails();
                // The same row is read on every pass, so the result equals a single read.
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex("ID")));
                    productDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                    productDetails.setPROD_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                    productDetails.setPROD_SUBCATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex("WIDTH")));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex("HEIGHT")));
                    productDetails.setMEASURE_TYPE(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE")));
                    productDetails.setMEASURE_TYPE1(cursor.getString(cursor.getColumnIndex("MEASURE_TYPE1")));
                    productDetails.setNO_QTY(cursor.getString(cursor.getColumnIndex("NO_QTY")));
                    productDetails.setRECCE_CERT(cursor.getString(cursor.getColumnIndex("RECCE_CERT")));
                    productDetails.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                    productDetails.setREMARKS(cursor.getString(cursor.getColumnIndex("REMARKS")));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                    productDetails.setJOB_ADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                }
                jobDetailsList.add(productDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobDetailsList;
    }

    /**
     * Returns the recce_img rows that match both JOB_SUB_ID and JOB_DETAILS_ID. Only job_sub_id
     * and job_details_id are bound, in that order. Each image row becomes one entry, so a job
     * detail with three images gives three objects.
     */
    public List<RecceImagesDetails> getRecceImages(String usercode, String job_sub_id, String job_details_id) {
        List<RecceImagesDetails> recceImagesDetailsList = new ArrayList<>();
        String selectQuery = "select * from recce_img where  JOB_SUB_ID=? and JOB_DETAILS_ID=?";
        SQLiteDatabase db = this.getReadableDatabase();
        // The bound array has exactly two entries, one per placeholder. Adding a condition to the
        // query needs a matching entry here, or the query fails.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                RecceImagesDetails recceImagesDetails = new RecceImagesDetails();
                // The cursor does not move within this loop, so all passes copy the same four
                // columns of the current row.
                for (int i = 0; i < cursor.getCount(); i++) {
                    recceImagesDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                    recceImagesDetails.setJOB_DETAILS_ID(cursor.getString(cursor.getColumnIndex("JOB_DETAILS_ID")));
                    recceImagesDetails.setIMG_PATH(cursor.getString(cursor.getColumnIndex("IMG_PATH")));
                    recceImagesDetails.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));

                }
                recceImagesDetailsList.add(recceImagesDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recceImagesDetailsList;
    }

}
