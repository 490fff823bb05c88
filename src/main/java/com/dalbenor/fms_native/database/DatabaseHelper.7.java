package com.dalbenor.fms_native.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.dalbenor.fms_native.model.JobMapping;
import com.dalbenor.fms_native.model.ProductDetails;
import com.dalbenor.fms_native.model.RecceImagesDetails;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite lookups and updates for jobs, products, recce and fabric images. Single-value getters
 * return a fixed default when no row matches. When several rows match, they keep the value of the
 * last row the cursor reads.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public List<RecceImagesDetails> getFabricImages(String usercode,String job_sub_id,String job_details_id) {
        List<RecceImagesDetails> recceImagesDetailsList= new ArrayList<RecceImagesDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Filters on sub job and detail ID. Each matching row becomes its own RecceImagesDetails.
        Cursor cursor = db.rawQuery("select * from fabric_img where "+
                " JOB_SUB_ID=? and JOB_DETAILS_ID=?",
                new String[]{String.valueOf(job_sub_id),String.valueOf(job_details_id)});
        if (cursor != null && cursor.moveToFirst()){
            do {
                RecceImagesDetails recceImagesDetails = new RecceImagesDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    recceImagesDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                    recceImagesDetails.setJOB_DETAILS_ID(cursor.getString(cursor.getColumnIndex("JOB_DETAILS_ID")));
                    recceImagesDetails.setIMG_PATH(cursor.getString(cursor.getColumnIndex("IMG_PATH")));
                    recceImagesDetails.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                }
                recceImagesDetailsList.add(recceImagesDetails);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return recceImagesDetailsList;
    }

    public List<RecceImagesDetails> getRecceImages(String usercode,String job_sub_id) {
        List<RecceImagesDetails> recceImagesDetailsList= new ArrayList<RecceImagesDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Filters on the sub job only, so images for every detail ID under it are returned.
        Cursor cursor = db.rawQuery("select * from recce_img where "+
                " JOB_SUB_ID=?",new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()){
            do {
                RecceImagesDetails recceImagesDetails = new RecceImagesDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    recceImagesDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                    recceImagesDetails.setJOB_DETAILS_ID(cursor.getString(cursor.getColumnIndex("JOB_DETAILS_ID")));
                    recceImagesDetails.setIMG_PATH(cursor.getString(cursor.getColumnIndex("IMG_PATH")));
                    recceImagesDetails.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                }
                recceImagesDetailsList.add(recceImagesDetails);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return recceImagesDetailsList;
    }

    public int getFabricImagesCount(String job_sub_id){
        int fab_count=0;
        SQLiteDatabase db = this.getReadableDatabase();
        // Rows whose Status is NULL are not counted, because NULL<>'Uploaded' is not true in SQL.
        // Only rows with a non-null status other than 'Uploaded' add to the count.
        Cursor cursor = db.rawQuery("select * from fabric_img " +
                " where JOB_SUB_ID = ? and "+
                " Status<>'Uploaded'", new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()){
            do{
                String id= cursor.getString(cursor.getColumnIndex("JOB_SUB_ID"));
                fab_count++;
            }while (cursor.moveToNext());
        }
        cursor.close();
        return fab_count;
    }

    //Count
    public int getFabricImageCount(String id1,String job_sub_id) {
        int fab_count=0;
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts every fabric_img row for the pair, whatever its STATUS. id1 is matched against
        // JOB_DETAILS_ID.
        Cursor cursor = db.rawQuery("select * from fabric_img where JOB_DETAILS_ID = ? AND JOB_SUB_ID=? ",
                new String[]{String.valueOf(id1),String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()){
            do{
                String id= cursor.getString(cursor.getColumnIndex("JOB_SUB_ID"));
                fab_count++;
            }while (cursor.moveToNext());
        }
        cursor.close();
        return fab_count;
    }

    public String getProductName(String prod_code){
        String prod_name="";
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns "" when no product has this PRODUCT_ID.
        Cursor cursor=db.rawQuery("select * from product_master where PRODUCT_ID = ? ",new String[]{String.valueOf(prod_code)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                prod_name=cursor.getString(cursor.getColumnIndex("PRODUCT_NAME"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return prod_name;
    }

    public String getSubCategoryCode(String subcategory) {
        String CODE="";
        SQLiteDatabase db = this.getReadableDatabase();
        // Name-to-ID lookup. If two subcategories share a name, the ID from the last row read is
        // returned. Returns "" when none matches.
        Cursor cursor=db.rawQuery("select * from product_subcategory where SUBCATEGORY_NAME = ? ",new String[]{String.valueOf(subcategory)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                CODE=cursor.getString(cursor.getColumnIndex("SUBCATEGORY_ID"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return CODE;
    }

    public String getProductCode(String product) {
        String CODE="";
        SQLiteDatabase db = this.getReadableDatabase();
        // If product names repeat, the PRODUCT_ID of the last row read wins. Returns "" when none
        // matches.
        Cursor cursor=db.rawQuery("select * from product_master where PRODUCT_NAME = ? ",new String[]{String.valueOf(product)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                CODE=cursor.getString(cursor.getColumnIndex("PRODUCT_ID"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return CODE;
    }

    public String getSubCategoryName(String sub_category){
        String subcat_name="";
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns "" for an unknown SUBCATEGORY_ID.
        Cursor cursor=db.rawQuery("select * from product_subcategory where SUBCATEGORY_ID = ? ",new String[]{String.valueOf(sub_category)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                subcat_name=cursor.getString(cursor.getColumnIndex("SUBCATEGORY_NAME"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return subcat_name;
    }

    public int columnExistsImgF(String  id,String job_detail_id) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // LIMIT 1 stops SQLite after the first hit, so the result is only ever 0 or 1.
        Cursor cursor = db.rawQuery("select * from fabric_img WHERE JOB_SUB_ID=? AND  JOB_DETAILS_ID=? LIMIT 1",
                new String[]{String.valueOf(id),String.valueOf(job_detail_id)});
        if (cursor != null && cursor.moveToFirst()){
            count++;
            cursor.close();
            return count;
        }
        cursor.close();
        return count;
    }

    public List<ProductDetails> getFabricImageCountPD(String id1){
        List<ProductDetails> productFormsDetailsList= new ArrayList<ProductDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Lists prod_details rows for the sub job whose FABRIC_IMAGE is '0', NULL or empty. All
        // three count as "no image".
        Cursor cursor = db.rawQuery("select ID from prod_details where JOB_SUB_ID = ? and (FABRIC_IMAGE='0' OR FABRIC_IMAGE IS NULL OR FABRIC_IMAGE ='')",
                new String[]{String.valueOf(id1)});
        if (cursor != null && cursor.moveToFirst()){
            do {
                ProductDetails productDetails = new ProductDetails();
                // Only ID is selected, so ID is the only column getColumnIndex can find on this
                // cursor.
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex("ID")));
                }
                productFormsDetailsList.add(productDetails);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return productFormsDetailsList;
    }

    public String getFabcertCount(String job_sub_id){
        String fab_cert="";
        SQLiteDatabase db = this.getReadableDatabase();
        // SQLite LIKE ignores ASCII case by default, so '.JPG' paths match as well. With several
        // matches the last row read wins, and "" means none.
        Cursor cursor = db.rawQuery("select * from prod_details " +
                "where JOB_SUB_ID = ? AND FABRIC_CERT LIKE '%.jpg'", new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()){
            do{
                fab_cert= cursor.getString(cursor.getColumnIndex("FABRIC_CERT"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        // The chosen path is printed to standard output before it is returned.
        System.out.println("AlexReccCert:-"+fab_cert);
        return fab_cert;
    }

    //Count
    public int getJobDetailsIdCountF(String job_sub_id){
        int subJobIdCount=0;
        SQLiteDatabase db = this.getReadableDatabase();
        // IMG_STAT<>'Uploaded' also drops rows where IMG_STAT is NULL, so a row only counts once a
        // status value has been written.
        Cursor cursor = db.rawQuery("select * from prod_details " +
                "where JOB_SUB_ID = ?" +
                " and  IMG_STAT<>'Uploaded'", new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()){
            do{
                String id= cursor.getString(cursor.getColumnIndex("JOB_SUB_ID"));
                subJobIdCount++;
            }while (cursor.moveToNext());
        }
        cursor.close();
        return subJobIdCount;
    }

    public List<JobMapping> getOffJobs(String user_code) {
        List<JobMapping> offjob = new ArrayList<>();
        // The query has no filter, so every row of jobs is returned.
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from jobs ", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMapping jobMapping = new JobMapping();
                for (int i = 0; i < cursor.getCount(); i++) {
                    jobMapping.setjOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                    jobMapping.setcIENTNAME(cursor.getString(cursor.getColumnIndex("CLIENT_NAME")));
                    jobMapping.setcLIENTCODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                    jobMapping.setuSERNAME(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                }
                offjob.add(jobMapping);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return offjob;
    }

    public List<JobMapping> getOffJobsF(String user_code) {
        List<JobMapping> offjob = new ArrayList<>();
        // The query has no filter, so every row of jobsf is returned.
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from jobsf ", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMapping jobMapping = new JobMapping();
                for (int i = 0; i < cursor.getCount(); i++) {
                    jobMapping.setjOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                    jobMapping.setcIENTNAME(cursor.getString(cursor.getColumnIndex("CLIENT_NAME")));
                    jobMapping.setcLIENTCODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                    jobMapping.setuSERNAME(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                }
                offjob.add(jobMapping);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return offjob;
    }

    public String getCategoryName(String category_id) {
        // "Select" is returned when no category matches category_id, not "".
        String category_name = "Select";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from product_category where CATEGORY_ID = ?",new String[]{String.valueOf(category_id)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                category_name=cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return category_name;
    }

    public String getProduct(String prod_id){
        // Falls back to "Select" when no product has this ID, unlike getProductName, which returns
        // "".
        String product = "Select";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from product_master where PRODUCT_ID = ?",new String[]{String.valueOf(prod_id)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                product=cursor.getString(cursor.getColumnIndex("PRODUCT_NAME"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return product;
    }


    public int columnExistsDashCount(String usercode) {
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        // Result is 1 when the user has at least one dash_count row and 0 otherwise, however many
        // rows exist.
        Cursor cursor = db.rawQuery("select * from dash_count where USER_CODE = ?", new String[]{String.valueOf(usercode)});
        if (cursor != null && cursor.moveToFirst()) {
            count++;
            cursor.close();
            return count;
        }
        cursor.close();
        return count;
    }

    public int columnExistsProfile(String usercode) {
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        // Result is 1 when a profile row exists for the user and 0 otherwise.
        Cursor cursor = db.rawQuery("select * from profile where USER_CODE = ?", new String[]{String.valueOf(usercode)});
        if (cursor != null && cursor.moveToFirst()) {
            count++;
            cursor.close();
            return count;
        }
        cursor.close();
        return count;
    }

    public int getRecceImageCount(String id1, String job_sub_id) {
            int rec_count = 0;
            SQLiteDatabase db = this.getReadableDatabase();
            // Counts all recce_img rows for the pair regardless of status. id1 is matched against
            // JOB_DETAILS_ID.
            Cursor cursor = db.rawQuery("select * from recce_img where JOB_DETAILS_ID = ? AND JOB_SUB_ID=? ",
                    new String[]{String.valueOf(id1), String.valueOf(job_sub_id)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("JOB_SUB_ID"));
                    rec_count++;
                } while (cursor.moveToNext());
            }
            cursor.close();
            return rec_count;
        }

    public int getRecceImagesCountF(String job_sub_id) {
            int rec_count = 0;
            SQLiteDatabase db = this.getReadableDatabase();
            // This reads fabric_img, not recce_img. As with the other Status<>'Uploaded' filters,
            // rows with a NULL Status are left out.
            Cursor cursor = db.rawQuery("select * from fabric_img  where JOB_SUB_ID = ? and  Status<>'Uploaded'",
                    new String[]{String.valueOf(job_sub_id)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("JOB_SUB_ID"));
                    rec_count++;
                } while (cursor.moveToNext());
            }
            cursor.close();
            return rec_count;
        }

    public String getRecertCount(String job_sub_id) {
        String recc_cert = "";
        SQLiteDatabase db = this.getReadableDatabase();
        // Matches RECCE_CERT ending in .jpg in any ASCII case. Returns the last matching row's
        // path, or "" when there is none.
        Cursor cursor = db.rawQuery("select * from job_details " +
                "where JOB_SUB_ID = ? AND RECCE_CERT LIKE '%.jpg'", new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                recc_cert = cursor.getString(cursor.getColumnIndex("RECCE_CERT"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        System.out.println("AlexReccCert:-" + recc_cert);
        return recc_cert;
    }

    public String getFormStatus(String id2, String job_sub_id) {
        String form_stat="";
        SQLiteDatabase db = this.getReadableDatabase();
        // IFNULL turns a stored NULL into "", so the caller gets "" both for a NULL status and for
        // a missing row.
        Cursor cursor = db.rawQuery("select IFNULL(FORM_STAT,'') AS FORM_STAT from job_details " +
                "where ID = ? AND JOB_SUB_ID=? ", new String[]{String.valueOf(id2), String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                form_stat=cursor.getString(cursor.getColumnIndex("FORM_STAT"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return form_stat;
    }

    public String getClientCode(String job_id) {
        // "0" is the result when the job is not in jobs.
        String client_code="0";
        SQLiteDatabase db = this.getReadableDatabase();
        // With duplicate JOB_ID rows in jobs, the CLIENT_CODE of the last row read is returned.
        Cursor cursor = db.rawQuery("select CLIENT_CODE from jobs where JOB_ID=? ", new String[]{String.valueOf(job_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                client_code = cursor.getString(cursor.getColumnIndex("CLIENT_CODE"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return client_code;
    }

    public String getClientCodeF(String job_id) {
        // Returns "0" when the job is not in jobsf.
        String client_code="0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select CLIENT_CODE from jobsf where JOB_ID=? ", new String[]{String.valueOf(job_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                client_code = cursor.getString(cursor.getColumnIndex("CLIENT_CODE"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return client_code;
    }

    //Update Fabric Image
    public void updatefabricimg(String JOB_SUB_ID,String JOB_DETAILS_ID,String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", STATUS);
        contentValues.put("CREATED_AT", getDateTime());
        // Sets the status on every fabric_img row for this sub job and detail pair. CREATED_AT is
        // overwritten with getDateTime() on each update, not kept from the insert.
        db.update("fabric_img", contentValues, "JOB_SUB_ID = ? AND JOB_DETAILS_ID = ?",
                new String[]{String.valueOf(JOB_SUB_ID),String.valueOf(JOB_DETAILS_ID)});
    }

    public void updateFabricImg(String JOB_SUB_ID, String IMG_PATH, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("JOB_SUB_ID", JOB_SUB_ID);
        contentValues.put("FABRIC_CERT", IMG_PATH);
        contentValues.put("IMG_STAT", status);
        contentValues.put("CREATED_AT", getDateTime());
        // Writes the same FABRIC_CERT path and IMG_STAT to every prod_details row of the sub job.
        // Setting JOB_SUB_ID to the value used in the WHERE clause leaves that column unchanged.
        db.update("prod_details", contentValues, "JOB_SUB_ID = ? ",
                new String[]{String.valueOf(JOB_SUB_ID)});
    }

    //Update Fabric Image
    public void updatefabimg(String JOB_SUB_ID,String JOB_DETAILS_ID,String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", STATUS);
        contentValues.put("CREATED_AT", getDateTime());
        // Updates STATUS and CREATED_AT on all fabric_img rows that match both IDs. If no row
        // matches, nothing is inserted.
        db.update("fabric_img", contentValues, "JOB_SUB_ID = ? AND JOB_DETAILS_ID = ?",
                new String[]{String.valueOf(JOB_SUB_ID),String.valueOf(JOB_DETAILS_ID)});
    }

    public String getFormStatus(String job_sub_id) {
        String status="";
        SQLiteDatabase db = this.getReadableDatabase();
        // A NULL STATUS and a missing job_master row both come back as "". ID is matched against
        // job_sub_id here.
        Cursor cursor = db.rawQuery("select IFNULL(STATUS,'') AS STATUS from job_master where ID = ?  ", new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                status=cursor.getString(cursor.getColumnIndex("STATUS"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return status;
    }

    public String getFormStatusF(String job_sub_id) {
        String status="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select IFNULL(STATUS,'') AS STATUS from job_masterf where ID = ?  ", new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                status=cursor.getString(cursor.getColumnIndex("STATUS"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return status;
    }

    /* Highest numeric part of the locally created job IDs (those starting with 'M') */
    public String getLast_newReccId() {
        String ID="0";
        // SQLite reads UNSIGNED as numeric affinity, so the substring after the leading 'M'
        // becomes a number. Only up to five characters after the 'M' are used: 'M00042' gives 42,
        // and 'M123456' gives 12345. With no 'M' rows, MAX is NULL and IFNULL makes it '0'.
        Cursor cursor = this.getReadableDatabase().rawQuery("select IFNULL(MAX(CAST(substr(ID,2,5) AS UNSIGNED)),'0') AS ID FROM job_master WHERE ID LIKE 'M%'",null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ID=cursor.getString(cursor.getColumnIndex("ID"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ID;
    }

    /* Highest numeric part of the locally created job IDs (those starting with 'M') */
    public String getLast_newReccIdF() {
        String ID="0";
        // Same rule as getLast_newReccId, over job_masterf. 'M00007' gives 7, and an empty table
        // gives '0'.
        Cursor cursor = this.getReadableDatabase().rawQuery("select IFNULL(MAX(CAST(substr(ID,2,5) AS UNSIGNED)),'0') AS ID FROM job_masterf WHERE ID LIKE 'M%'",null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ID=cursor.getString(cursor.getColumnIndex("ID"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ID;
    }

    public String getClientName(String JOB_ID) {
        String client_name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns "" when the job is not in jobs. With duplicate JOB_ID rows, the last row read
        // wins.
        Cursor cursor = db.rawQuery("select CLIENT_NAME from jobs where JOB_ID=? ", new String[]{String.valueOf(JOB_ID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                client_name = cursor.getString(cursor.getColumnIndex("CLIENT_NAME"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return client_name;
    }

    public String getClientNameF(String JOB_ID) {
        String client_name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns "" when the job is not in jobsf.
        Cursor cursor = db.rawQuery("select CLIENT_NAME from jobsf where JOB_ID=? ", new String[]{String.valueOf(JOB_ID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                client_name = cursor.getString(cursor.getColumnIndex("CLIENT_NAME"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return client_name;
    }

    public int getDoneData(String user_code){
        int count=0;
        SQLiteDatabase db = this.getReadableDatabase();
        // A row only counts when USER_CODE matches exactly and STATUS is exactly 'Done'.
        Cursor cursor = db.rawQuery("select * from job_master where USER_CODE=? AND STATUS='Done' AND (CURRENT_STATUS<>'' OR CURRENT_STATUS IS NOT NULL) ",
                new String[]{String.valueOf(user_code)});
        if (cursor != null && cursor.moveToFirst()){
            do{
                String id= cursor.getString(cursor.getColumnIndex("ID"));
                count++;
            }while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }
}
