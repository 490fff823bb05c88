package com.dalbenor.fms_native.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Write side of the local store. Every column value, including coordinates, tax rates and sizes,
 * is passed and stored as a String. Each method opens the writable database on its own and runs
 * without a surrounding transaction, so a multi-table save can stop partway.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Adds one job_master row, keeping parameter order aligned with the column list below.
     * CREATED_AT is stamped here at insert time and is not taken from the caller.
     */
    public boolean insertJobMaster(String ID, String JOB_ID, String USER_CODE, String CLIENT_CODE,
                                   String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY,
                                   String PRODUCT_CODE, String DISTRIBUTER_NAME, String STORE,
                                   String STORE_NO, String JOB_ADDR, String CATEGORY_SEG,
                                   String TOWN, String LATITUDE, String LONGITUDE, String OWNER_CONTACT,
                                   String CURRENT_STAT, String CURRENT_SDATE, String SOURCE) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("ID", ID);
        contentValues.put("JOB_ID", JOB_ID);
        contentValues.put("USER_CODE", USER_CODE);
        contentValues.put("CLIENT_CODE", CLIENT_CODE);
        // Parameter names differ from column names. PRODUCT_CATEGORY maps to PROD_CATEGORY,
        // PRODUCT_CODE to PRODUCT and CURRENT_STAT to CURRENT_STATUS.
        contentValues.put("PROD_CATEGORY", PRODUCT_CATEGORY);
        contentValues.put("PROD_SUBCATEGORY", PRODUCT_SUBCATEGORY);
        contentValues.put("PRODUCT", PRODUCT_CODE);
        contentValues.put("DISTRIBUTER_NAME", DISTRIBUTER_NAME);
        contentValues.put("STORE", STORE);
        contentValues.put("STORE_NO", STORE_NO);
        contentValues.put("JOB_ADDR", JOB_ADDR);
        contentValues.put("CATEGORY_SEG", CATEGORY_SEG);
        contentValues.put("TOWN", TOWN);
        contentValues.put("LATITUDE", LATITUDE);
        contentValues.put("LONGITUDE", LONGITUDE);
        contentValues.put("OWNER_CONTACT", OWNER_CONTACT);
        contentValues.put("CURRENT_STATUS", CURRENT_STAT);
        contentValues.put("CURRENT_SDATE", CURRENT_SDATE);
        contentValues.put("SOURCE", SOURCE);
        // CREATED_AT is always put, so ContentValues is never empty. Because of that, insert with
        // a null nullColumnHack still has at least one column to write.
        contentValues.put("CREATED_AT", getDateTime());

        // SQLiteDatabase.insert reports a failed row as -1 rather than throwing. That result is
        // dropped, so this method returns true whether or not a row was written.
        db.insert("job_master", null, contentValues);

        return true;
    }

    /**
     * Same columns and mapping as insertJobMaster, but the row goes to job_masterf.
     * updateJobMasterStatusF later changes these rows by ID.
     */
    public boolean insertJobMasterF(String ID, String JOB_ID, String USER_CODE, String CLIENT_CODE,
                                    String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY,
                                    String PRODUCT_CODE, String DISTRIBUTER_NAME, String STORE,
                                    String STORE_NO, String JOB_ADDR, String CATEGORY_SEG,
                                    String TOWN, String LATITUDE, String LONGITUDE, String OWNER_CONTACT,
                                    String CURRENT_STAT, String CURRENT_SDATE, String SOURCE) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("ID", ID);
        contentValues.put("JOB_ID", JOB_ID);
        contentValues.put("USER_CODE", USER_CODE);
        contentValues.put("CLIENT_CODE", CLIENT_CODE);
        contentValues.put("PROD_CATEGORY", PRODUCT_CATEGORY);
        contentValues.put("PROD_SUBCATEGORY", PRODUCT_SUBCATEGORY);
        contentValues.put("PRODUCT", PRODUCT_CODE);
        contentValues.put("DISTRIBUTER_NAME", DISTRIBUTER_NAME);
        contentValues.put("STORE", STORE);
        contentValues.put("STORE_NO", STORE_NO);
        contentValues.put("JOB_ADDR", JOB_ADDR);
        contentValues.put("CATEGORY_SEG", CATEGORY_SEG);
        contentValues.put("TOWN", TOWN);
        contentValues.put("LATITUDE", LATITUDE);
        contentValues.put("LONGITUDE", LONGITUDE);
        contentValues.put("OWNER_CONTACT", OWNER_CONTACT);
        contentValues.put("CURRENT_STATUS", CURRENT_STAT);
        contentValues.put("CURRENT_SDATE", CURRENT_SDATE);
        contentValues.put("SOURCE", SOURCE);
        contentValues.put("CREATED_AT", getDateTime());

        db.insert("job_masterf", null, contentValues);

        return true;
    }

    /**
     * Unlike insertJobMaster, CREATED_AT comes from the caller and no CURRENT_STATUS,
     * CURRENT_SDATE or SOURCE is stored.
     */
    public boolean insertSubmittedJobMaster(String ID, String JOB_ID, String USER_CODE, String CLIENT_CODE,
                                            String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY,
                                            String PRODUCT_CODE, String DISTRIBUTER_NAME, String STORE,
                                            String STORENO, String JOB_ADDR, String CATEGORY_SEG,
                                            String TOWN, String LATITUDE, String LONGITUDE, String OWNER_CONTACT,
                                            String CREATED_AT) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("ID", ID);
        contentValues.put("JOB_ID", JOB_ID);
        contentValues.put("USER_CODE", USER_CODE);
        contentValues.put("CLIENT_CODE", CLIENT_CODE);
        contentValues.put("PROD_CATEGORY", PRODUCT_CATEGORY);
        contentValues.put("PROD_SUBCATEGORY", PRODUCT_SUBCATEGORY);
        contentValues.put("PRODUCT", PRODUCT_CODE);
        contentValues.put("DISTRIBUTER_NAME", DISTRIBUTER_NAME);
        contentValues.put("STORE", STORE);
        // The parameter is STORENO, but the column is STORE_NO, as in job_master.
        contentValues.put("STORE_NO", STORENO);
        contentValues.put("JOB_ADDR", JOB_ADDR);
        contentValues.put("CATEGORY_SEG", CATEGORY_SEG);
        contentValues.put("TOWN", TOWN);
        contentValues.put("LATITUDE", LATITUDE);
        contentValues.put("LONGITUDE", LONGITUDE);
        contentValues.put("OWNER_CONTACT", OWNER_CONTACT);
        contentValues.put("CREATED_AT", CREATED_AT);

        db.insert("submitted_job_master", null, contentValues);

        return true;
    }

    /**
     * Same columns as insertSubmittedJobMaster, written to submitted_job_masterf.
     */
    public boolean insertSubmittedJobMasterF(String ID, String JOB_ID, String USER_CODE, String CLIENT_CODE,
                                             String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY,
                                             String PRODUCT_CODE, String DISTRIBUTER_NAME, String STORE,
                                             String STORENO, String JOB_ADDR, String CATEGORY_SEG,
                                             String TOWN, String LATITUDE, String LONGITUDE, String OWNER_CONTACT,
                                             String CREATED_AT) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("ID", ID);
        contentValues.put("JOB_ID", JOB_ID);
        contentValues.put("USER_CODE", USER_CODE);
        contentValues.put("CLIENT_CODE", CLIENT_CODE);
        contentValues.put("PROD_CATEGORY", PRODUCT_CATEGORY);
        contentValues.put("PROD_SUBCATEGORY", PRODUCT_SUBCATEGORY);
        contentValues.put("PRODUCT", PRODUCT_CODE);
        contentValues.put("DISTRIBUTER_NAME", DISTRIBUTER_NAME);
        contentValues.put("STORE", STORE);
        contentValues.put("STORE_NO", STORENO);
        contentValues.put("JOB_ADDR", JOB_ADDR);
        contentValues.put("CATEGORY_SEG", CATEGORY_SEG);
        contentValues.put("TOWN", TOWN);
        contentValues.put("LATITUDE", LATITUDE);
        contentValues.put("LONGITUDE", LONGITUDE);
        contentValues.put("OWNER_CONTACT", OWNER_CONTACT);
        contentValues.put("CREATED_AT", CREATED_AT);

        db.insert("submitted_job_masterf", null, contentValues);

        // This also writes STORENO and STORE to standard output on every call.
        System.out.println("SamInsertSubmit:-"+STORENO+STORE);

        return true;
    }

    /**
     * The caller's CREATED_DATE is stored under CREATED_AT, with no local timestamp.
     */
    public boolean insertCategory(String CATEGORY_ID, String CATEGORY_NAME,
                                  String CREATED_BY, String CREATED_DATE) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("CATEGORY_ID", CATEGORY_ID);
        contentValues.put("CATEGORY_NAME", CATEGORY_NAME);
        contentValues.put("CREATED_BY", CREATED_BY);
        contentValues.put("CREATED_AT", CREATED_DATE);

        db.insert("product_category", null, contentValues);

        return true;
    }

    /**
     * CATEGORY_ID links this row to product_category, but nothing here checks that the category
     * exists.
     */
    public boolean insertSubCategory(String SUBCATEGORY_ID, String CATEGORY_ID, String SUBCATEGORY_NAME,
                                     String CREATED_BY, String CREATED_DATE) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("SUBCATEGORY_ID", SUBCATEGORY_ID);
        contentValues.put("CATEGORY_ID", CATEGORY_ID);
        contentValues.put("SUBCATEGORY_NAME", SUBCATEGORY_NAME);
        contentValues.put("CREATED_BY", CREATED_BY);
        contentValues.put("CREATED_AT", CREATED_DATE);

        db.insert("product_subcategory", null, contentValues);

        return true;
    }

    /**
     * CGST, SGST, IGST and ACTIVE_FLAG are stored as the caller's strings, with no numeric or
     * range check.
     */
    public boolean insertProductMaster(String PRODUCT_ID, String SUBCATEGORY_ID, String CATEGORY_ID,
                                       String PRODUCT_NAME, String HSN_CODE, String CGST,
                                       String SGST, String IGST, String ACTIVE_FLAG, String CREATED_BY,
                                       String CREATED_DATE) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("PRODUCT_ID", PRODUCT_ID);
        contentValues.put("SUBCATEGORY_ID", SUBCATEGORY_ID);
        contentValues.put("CATEGORY_ID", CATEGORY_ID);
        contentValues.put("PRODUCT_NAME", PRODUCT_NAME);
        contentValues.put("HSN_CODE", HSN_CODE);
        contentValues.put("CGST", CGST);
        contentValues.put("SGST", SGST);
        contentValues.put("IGST", IGST);
        contentValues.put("ACTIVE_FLAG", ACTIVE_FLAG);
        contentValues.put("CREATED_BY", CREATED_BY);
        contentValues.put("CREATED_AT", CREATED_DATE);

        db.insert("product_master", null, contentValues);

        return true;
    }

    /**
     * Rows here carry USER_CODE and JOB_SUB_ID but no ID or JOB_ID, unlike submitted_job_detailsf.
     */
    public boolean insertSubmittedJobDetails(String USER_CODE, String JOB_SUB_ID, String PROD_CATEGORY,
                                             String PROD_SUBCATEGORY, String PRODUCT, String WIDTH,
                                             String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1,
                                             String NO_QTY, String RECCE_CERT, String STATUS,
                                             String REMARKS, String LATITUDE, String LONGITUDE, String IMG_PATH) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();


        contentValues.put("USER_CODE", USER_CODE);
        contentValues.put("JOB_SUB_ID", JOB_SUB_ID);
        contentValues.put("PROD_CATEGORY", PROD_CATEGORY);
        contentValues.put("PROD_SUBCATEGORY", PROD_SUBCATEGORY);
        contentValues.put("PRODUCT", PRODUCT);
        contentValues.put("WIDTH", WIDTH);
        contentValues.put("HEIGHT", HEIGHT);
        contentValues.put("MEASURE_TYPE", MEASURE_TYPE);
        contentValues.put("MEASURE_TYPE1", MEASURE_TYPE1);
        contentValues.put("NO_QTY", NO_QTY);
        contentValues.put("RECCE_CERT", RECCE_CERT);
        contentValues.put("STATUS", STATUS);
        contentValues.put("REMARKS", REMARKS);
        contentValues.put("LATITUDE", LATITUDE);
        contentValues.put("LONGITUDE", LONGITUDE);
        contentValues.put("IMG_PATH", IMG_PATH);
        contentValues.put("CREATED_AT", getDateTime());

        db.insert("submitted_job_details", null, contentValues);

        return true;
    }

    /**
     * Same 26 columns, in the same order, as insertProductDetails. Only the target table differs,
     * so a column change here needs the same change there.
     */
    public boolean insertSubmittedJobDetailsF(String ID, String JOB_ID, String JOB_SUB_ID, String PROD_CATEGORY,
                                              String PROD_SUBCATEGORY, String PRODUCT, String WIDTH,
                                              String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1,
                                              String  LATITUDE, String LONGITUDE, String FABRIC_QTY, String FABRIC_CERT, String RECCE_CERT,
                                              String  DESIGN_IMAGE, String  FABRIC_REMARK, String  IMG_PATH, String CATEGORY_NAME, String SUBCATEGORY_NAME,
                                              String CLIENT_CODE, String  PRODUCT_NAME, String  CLIENT_NAME, String JOB_ADDR, String STORE, String FABRIC_IMAGE) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();


        contentValues.put("ID", ID);
        contentValues.put("JOB_ID", JOB_ID);
        contentValues.put("JOB_SUB_ID", JOB_SUB_ID);
        contentValues.put("PROD_CATEGORY", PROD_CATEGORY);
        contentValues.put("PROD_SUBCATEGORY", PROD_SUBCATEGORY);
        contentValues.put("PRODUCT", PRODUCT);
        contentValues.put("WIDTH", WIDTH);
        contentValues.put("HEIGHT", HEIGHT);
        contentValues.put("MEASURE_TYPE", MEASURE_TYPE);
        contentValues.put("MEASURE_TYPE1", MEASURE_TYPE1);
        contentValues.put("LATITUDE", LATITUDE);
        contentValues.put("LONGITUDE", LONGITUDE);
        contentValues.put("FABRIC_QTY", FABRIC_QTY);
        contentValues.put("FABRIC_CERT", FABRIC_CERT);
        contentValues.put("RECCE_CERT", RECCE_CERT);
        contentValues.put("DESIGN_IMAGE", DESIGN_IMAGE);
        contentValues.put("FABRIC_REMARK", FABRIC_REMARK);
        contentValues.put("IMG_PATH", IMG_PATH);
        contentValues.put("CATEGORY_NAME", CATEGORY_NAME);
        contentValues.put("SUBCATEGORY_NAME", SUBCATEGORY_NAME);
        contentValues.put("CLIENT_CODE", CLIENT_CODE);
        contentValues.put("PRODUCT_NAME", PRODUCT_NAME);
        contentValues.put("CLIENT_NAME", CLIENT_NAME);
        contentValues.put("JOB_ADDR", JOB_ADDR);
        contentValues.put("STORE", STORE);
        contentValues.put("FABRIC_IMAGE", FABRIC_IMAGE);

        contentValues.put("CREATED_AT", getDateTime());

        db.insert("submitted_job_detailsf", null, contentValues);

        return true;
    }

    /**
     * The row ties an image path to JOB_SUB_ID and JOB_DETAILS_ID. CREATED_AT is stamped locally.
     */
    public boolean insertRecce_img(String JOB_SUB_ID, String JOB_DETAILS_ID, String IMG_PATH, String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();


        contentValues.put("JOB_SUB_ID", JOB_SUB_ID);
        contentValues.put("JOB_DETAILS_ID", JOB_DETAILS_ID);
        contentValues.put("IMG_PATH", IMG_PATH);
        contentValues.put("STATUS", STATUS);
        contentValues.put("CREATED_AT", getDateTime());

        db.insert("recce_img", null, contentValues);

        return true;
    }

    /**
     * Same shape as insertRecce_img, written to fabric_img.
     */
    public boolean insertFabric_img(String JOB_SUB_ID, String JOB_DETAILS_ID, String IMG_PATH, String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("JOB_SUB_ID", JOB_SUB_ID);
        contentValues.put("JOB_DETAILS_ID", JOB_DETAILS_ID);
        contentValues.put("IMG_PATH", IMG_PATH);
        contentValues.put("STATUS", STATUS);
        contentValues.put("CREATED_AT", getDateTime());

        db.insert("fabric_img", null, contentValues);

        return true;
    }

    /**
     * USER_CODE fills both USER_CODE and CREATED_BY.
     */
    public boolean insertFormId(String USER_CODE, String JOB_SUB_ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("USER_CODE", USER_CODE);
        contentValues.put("JOB_SUB_ID", JOB_SUB_ID);
        contentValues.put("CREATED_BY", USER_CODE);
        contentValues.put("CREATED_AT", getDateTime());

        db.insert("job_details", null, contentValues);

        return true;
    }

    /**
     * Builds the prod_details row that updateStatusF and updateJobDetailsStatusF later change by
     * JOB_SUB_ID, and updateProDetails changes by ID.
     */
    public boolean insertProductDetails(String ID, String JOB_ID, String JOB_SUB_ID, String PROD_CATEGORY,
                                        String PROD_SUBCATEGORY, String PRODUCT, String WIDTH,
                                        String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1,
                                        String LATITUDE, String LONGITUDE, String FABRIC_QTY, String FABRIC_CERT, String RECCE_CERT,
                                        String  DESIGN_IMAGE, String  FABRIC_REMARK, String  IMG_PATH, String CATEGORY_NAME, String SUBCATEGORY_NAME,
                                        String CLIENT_CODE, String  PRODUCT_NAME, String  CLIENT_NAME, String JOB_ADDR, String STORE, String FABRIC_IMAGE) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();


            contentValues.put("ID", ID);
            contentValues.put("JOB_ID", JOB_ID);
            contentValues.put("JOB_SUB_ID", JOB_SUB_ID);
            contentValues.put("PROD_CATEGORY", PROD_CATEGORY);
            contentValues.put("PROD_SUBCATEGORY", PROD_SUBCATEGORY);
            contentValues.put("PRODUCT", PRODUCT);
            contentValues.put("WIDTH", WIDTH);
            contentValues.put("HEIGHT", HEIGHT);
            contentValues.put("MEASURE_TYPE", MEASURE_TYPE);
            contentValues.put("MEASURE_TYPE1", MEASURE_TYPE1);
            contentValues.put("LATITUDE", LATITUDE);
            contentValues.put("LONGITUDE", LONGITUDE);
            contentValues.put("FABRIC_QTY", FABRIC_QTY);
            contentValues.put("FABRIC_CERT", FABRIC_CERT);
            contentValues.put("RECCE_CERT", RECCE_CERT);
            contentValues.put("DESIGN_IMAGE", DESIGN_IMAGE);
            contentValues.put("FABRIC_REMARK", FABRIC_REMARK);
            contentValues.put("IMG_PATH", IMG_PATH);
            contentValues.put("CATEGORY_NAME", CATEGORY_NAME);
            contentValues.put("SUBCATEGORY_NAME", SUBCATEGORY_NAME);
            contentValues.put("CLIENT_CODE", CLIENT_CODE);
            contentValues.put("PRODUCT_NAME", PRODUCT_NAME);
            contentValues.put("CLIENT_NAME", CLIENT_NAME);
            contentValues.put("JOB_ADDR", JOB_ADDR);
            contentValues.put("STORE", STORE);
            contentValues.put("FABRIC_IMAGE", FABRIC_IMAGE);


            contentValues.put("CREATED_AT", getDateTime());

            db.insert("prod_details", null, contentValues);

            return true;
        }


    /**
     * The row is found by ID. ID is also put back with the same value, so the key does not change.
     */
    public void updateJobMasterStatusF(String id, String Status) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("ID", id);
        // CURRENT_STATUS is always set to "Fabrication_Done" here, whatever Status holds. The
        // Status argument goes only to the separate STATUS column.
        contentValues.put("CURRENT_STATUS", "Fabrication_Done");
        contentValues.put("STATUS", Status);
        contentValues.put("CURRENT_SDATE", getDateTime());
        // CREATED_AT is overwritten on every status change, so after an update it holds the time
        // of that update, not the time the row was first inserted.
        contentValues.put("CREATED_AT", getDateTime());


        // String.valueOf on a null id gives the text "null", so a null id matches only rows whose
        // ID is that literal text instead of throwing.
        db.update("job_masterf", contentValues, "ID = ?  ", new String[]{String.valueOf(id)});

    }

    /**
     * Sets form and image status together for a sub-job and refreshes CREATED_AT.
     */
    public void updateStatusF(String id,String FORM_STAT,String IMG_STAT) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("IMG_STAT", IMG_STAT);
        contentValues.put("CREATED_AT", getDateTime());


        // This matches on JOB_SUB_ID rather than ID, so every prod_details row of the sub-job gets
        // the same FORM_STAT and IMG_STAT in one call.
        db.update("prod_details", contentValues, "JOB_SUB_ID = ?  ", new String[]{String.valueOf(id)});

    }

    public void updateJobDetailsStatusF(String job_sub_id,String FORM_STAT) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("CREATED_AT", getDateTime());

        // Like updateStatusF, this touches every prod_details row sharing the JOB_SUB_ID, but it
        // leaves IMG_STAT as it was.
        db.update("prod_details", contentValues, "JOB_SUB_ID = ?  ", new String[]{String.valueOf(job_sub_id)});

    }

    /**
     * Updates one prod_details row by ID. REMARK replaces FABRIC_REMARK, and FORM_STAT and
     * CREATED_AT are refreshed.
     */
    public void updateProDetails(String ID,String PICK_QTY,String REMARK,String FABRIC_COUNT,String FORM_STAT) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("ID", ID);
        // PICK_QTY replaces FABRIC_QTY, the same column insertProductDetails filled from
        // FABRIC_QTY.
        contentValues.put("FABRIC_QTY", PICK_QTY);
        contentValues.put("FABRIC_REMARK", REMARK);
        // FABRIC_COUNT is written into the FABRIC_IMAGE column, so after this update that column
        // holds a count, not an image value.
        contentValues.put("FABRIC_IMAGE", FABRIC_COUNT);
        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("CREATED_AT", getDateTime());


        // If no row has this ID, nothing changes and no error is raised.
        db.update("prod_details", contentValues, "ID = ?  ", new String[]{String.valueOf(ID)});

    }
}
