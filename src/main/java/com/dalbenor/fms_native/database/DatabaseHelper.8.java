package com.dalbenor.fms_native.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SQLite helper for the FMS app, kept in an "FMS" folder on external storage.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context ) {
        super(context, Environment.getExternalStorageDirectory() + File.separator+"/FMS/"+ File.separator+"fms.db", null, 1);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // create  tables
        db.execSQL("CREATE TABLE app_version(ID INTEGER PRIMARY KEY,VERSION_NO TEXT,VERSION_STAT TEXT,ROLE_CODE TEXT,CREATED_AT DATETIME)");
        db.execSQL("CREATE TABLE dash_count(ID INTEGER PRIMARY KEY,USER_CODE TEXT,RECC_COUNT TEXT,NEW_RECC_COUNT TEXT,RECC_REVISIT TEXT,FABRIC_COUNT TEXT,SUBMIT TEXT,CREATED_AT DATETIME)");

        //user
        db.execSQL("CREATE TABLE profile(ID INTEGER PRIMARY KEY,USER_CODE TEXT,FNAME TEXT,LNAME TEXT,GENDER TEXT,DOB TEXT,EMAIL TEXT, MOBILE TEXT, CREATED_AT DATETIME)");

        //recce and fabric clients
        db.execSQL("CREATE TABLE clients(ID INTEGER PRIMARY KEY,USER_CODE TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT,NO_RECCE TEXT,SOURCE TEXT,CREATED_AT DATETIME)");
        db.execSQL("CREATE TABLE clientsf(ID INTEGER PRIMARY KEY,USER_CODE TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT,NO_FABRIC TEXT,SOURCE TEXT,CREATED_AT DATETIME)");

        //revisit clients
        db.execSQL("CREATE TABLE revisit_clients(ID INTEGER PRIMARY KEY,USER_CODE TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT,NO_RECCE TEXT,CREATED_AT DATETIME)");
        db.execSQL("CREATE TABLE revisit_clientsf(ID INTEGER PRIMARY KEY,USER_CODE TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT,NO_RECCE TEXT,CREATED_AT DATETIME)");

        //job_master
        db.execSQL("CREATE TABLE job_master(ID TEXT,JOB_ID TEXT,USER_CODE TEXT,CLIENT_CODE TEXT,PRODUCT TEXT,PROD_SUBCATEGORY TEXT,PROD_CATEGORY TEXT,DISTRIBUTER_NAME TEXT,STORE TEXT,STORE_NO TEXT,JOB_ADDR TEXT,CATEGORY_SEG TEXT,OWNER_CONTACT TEXT,TOWN TEXT,LATITUDE TEXT,LONGITUDE TEXT,CURRENT_STATUS TEXT,CURRENT_SDATE TEXT,STATUS TEXT,SOURCE TEXT,CREATED_AT DATETIME)");
        db.execSQL("CREATE TABLE job_masterf(ID TEXT,JOB_ID TEXT,USER_CODE TEXT,CLIENT_CODE TEXT,PRODUCT TEXT,PROD_SUBCATEGORY TEXT,PROD_CATEGORY TEXT,DISTRIBUTER_NAME TEXT,STORE TEXT,STORE_NO TEXT,JOB_ADDR TEXT,CATEGORY_SEG TEXT,OWNER_CONTACT TEXT,TOWN TEXT,LATITUDE TEXT,LONGITUDE TEXT,CURRENT_STATUS TEXT,CURRENT_SDATE TEXT,STATUS TEXT,SOURCE TEXT,CREATED_AT DATETIME)");

        //product
        db.execSQL("CREATE TABLE product_category(CATEGORY_ID TEXT,CATEGORY_NAME TEXT,CREATED_BY TEXT,CREATED_AT TEXT )");
        db.execSQL("CREATE TABLE product_subcategory(SUBCATEGORY_ID TEXT,CATEGORY_ID TEXT,SUBCATEGORY_NAME TEXT,CREATED_BY TEXT,CREATED_AT TEXT )");
        db.execSQL("CREATE TABLE product_master(PRODUCT_ID TEXT,SUBCATEGORY_ID TEXT,CATEGORY_ID TEXT,PRODUCT_NAME TEXT,HSN_CODE TEXT,CGST TEXT,SGST TEXT,IGST TEXT,ACTIVE_FLAG TEXT,CREATED_BY TEXT,CREATED_AT TEXT )");

        //job details
        db.execSQL("CREATE TABLE job_details(ID INTEGER PRIMARY KEY,USER_CODE TEXT,JOB_SUB_ID TEXT,PROD_CATEGORY TEXT,PROD_SUBCATEGORY TEXT,PRODUCT TEXT,WIDTH TEXT,HEIGHT TEXT,MEASURE_TYPE TEXT,MEASURE_TYPE1 TEXT,NO_QTY TEXT,RECCE_CERT TEXT,STATUS TEXT ,REMARKS TEXT,LATITUDE TEXT,LONGITUDE TEXT ,FORM_STAT TEXT ,IMG_STAT TEXT ,CREATED_BY TEXT ,CREATED_AT TEXT )");
        db.execSQL("CREATE TABLE prod_details(ID TEXT,JOB_ID TEXT,JOB_SUB_ID TEXT,PROD_CATEGORY TEXT,PROD_SUBCATEGORY TEXT,PRODUCT TEXT,WIDTH TEXT,HEIGHT TEXT,MEASURE_TYPE TEXT,MEASURE_TYPE1 TEXT,LATITUDE TEXT,LONGITUDE TEXT ,FABRIC_QTY TEXT ,FABRIC_CERT TEXT,RECCE_CERT TEXT,DESIGN_IMAGE TEXT,FABRIC_REMARK TEXT,IMG_PATH TEXT,CATEGORY_NAME TEXT ,SUBCATEGORY_NAME TEXT ,CLIENT_CODE TEXT,PRODUCT_NAME TEXT ,CLIENT_NAME TEXT ,JOB_ADDR TEXT,STORE TEXT,FABRIC_IMAGE TEXT ,FORM_STAT TEXT ,IMG_STAT TEXT ,CREATED_AT TEXT )");

        // recce_img and fabric_img
        db.execSQL("CREATE TABLE recce_img(ID INTEGER PRIMARY KEY,JOB_SUB_ID TEXT,JOB_DETAILS_ID TEXT,IMG_PATH TEXT,STATUS TEXT,CREATED_AT TEXT )");
        db.execSQL("CREATE TABLE fabric_img(ID INTEGER PRIMARY KEY,JOB_SUB_ID TEXT,JOB_DETAILS_ID TEXT,IMG_PATH TEXT,STATUS TEXT,CREATED_AT TEXT )");

        //Submitted jobs

        db.execSQL("CREATE TABLE submitted_job_master(ID TEXT,JOB_ID TEXT,USER_CODE TEXT,CLIENT_CODE TEXT,PRODUCT TEXT,PROD_SUBCATEGORY TEXT,PROD_CATEGORY TEXT,DISTRIBUTER_NAME TEXT,STORE TEXT,STORE_NO TEXT,JOB_ADDR TEXT,CATEGORY_SEG TEXT,OWNER_CONTACT TEXT,TOWN TEXT,LATITUDE TEXT,LONGITUDE TEXT,CREATED_AT DATETIME)");
        db.execSQL("CREATE TABLE submitted_job_masterf(ID TEXT,JOB_ID TEXT,USER_CODE TEXT,CLIENT_CODE TEXT,PRODUCT TEXT,PROD_SUBCATEGORY TEXT,PROD_CATEGORY TEXT,DISTRIBUTER_NAME TEXT,STORE TEXT,STORE_NO TEXT,JOB_ADDR TEXT,CATEGORY_SEG TEXT,OWNER_CONTACT TEXT,TOWN TEXT,LATITUDE TEXT,LONGITUDE TEXT,CREATED_AT DATETIME)");
        db.execSQL("CREATE TABLE submitted_job_details(ID INTEGER PRIMARY KEY,USER_CODE TEXT,JOB_SUB_ID TEXT,PROD_CATEGORY TEXT,PROD_SUBCATEGORY TEXT,PRODUCT TEXT,WIDTH TEXT,HEIGHT TEXT,MEASURE_TYPE TEXT,MEASURE_TYPE1 TEXT,NO_QTY TEXT,RECCE_CERT TEXT,IMG_PATH TEXT,STATUS TEXT ,REMARKS TEXT,LATITUDE TEXT,LONGITUDE TEXT ,CREATED_AT TEXT )");
        db.execSQL("CREATE TABLE submitted_job_detailsf(ID TEXT,JOB_ID TEXT,JOB_SUB_ID TEXT,PROD_CATEGORY TEXT,PROD_SUBCATEGORY TEXT,PRODUCT TEXT,WIDTH TEXT,HEIGHT TEXT,MEASURE_TYPE TEXT,MEASURE_TYPE1 TEXT,LATITUDE TEXT,LONGITUDE TEXT ,FABRIC_QTY TEXT ,FABRIC_CERT TEXT,RECCE_CERT TEXT,DESIGN_IMAGE TEXT,FABRIC_REMARK TEXT,IMG_PATH TEXT,CATEGORY_NAME TEXT ,SUBCATEGORY_NAME TEXT ,CLIENT_CODE TEXT,PRODUCT_NAME TEXT ,CLIENT_NAME TEXT ,JOB_ADDR TEXT,STORE TEXT,FABRIC_IMAGE TEXT ,FORM_STAT TEXT ,IMG_STAT TEXT ,CREATED_AT TEXT )");

        //jobs
        db.execSQL("CREATE TABLE jobs(ID INTEGER PRIMARY KEY,JOB_ID TEXT,USER_NAME TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT)");
        db.execSQL("CREATE TABLE jobsf(ID INTEGER PRIMARY KEY,JOB_ID TEXT,USER_NAME TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT)");

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS app_version");
        db.execSQL("DROP TABLE IF EXISTS dash_count");
        db.execSQL("DROP TABLE IF EXISTS profile");
        //clients
        db.execSQL("DROP TABLE IF EXISTS clients");
        db.execSQL("DROP TABLE IF EXISTS clientsf");
        // revisit clients
        db.execSQL("DROP TABLE IF EXISTS revisit_clients");
        db.execSQL("DROP TABLE IF EXISTS revisit_clientsf");
        //job master
        db.execSQL("DROP TABLE IF EXISTS job_master");
        db.execSQL("DROP TABLE IF EXISTS job_masterf");
        //product
        db.execSQL("DROP TABLE IF EXISTS product_category");
        db.execSQL("DROP TABLE IF EXISTS product_subcategory");
        db.execSQL("DROP TABLE IF EXISTS product_master");
        // job details
        db.execSQL("DROP TABLE IF EXISTS job_details");
        // prod
        db.execSQL("DROP TABLE IF EXISTS prod_details");
        //recce and fabric img
        db.execSQL("DROP TABLE IF EXISTS recce_img");
        db.execSQL("DROP TABLE IF EXISTS fabric_img");

        //submitted job
        db.execSQL("DROP TABLE IF EXISTS submitted_job_master");
        db.execSQL("DROP TABLE IF EXISTS submitted_job_masterf");
        db.execSQL("DROP TABLE IF EXISTS submitted_job_details");
        db.execSQL("DROP TABLE IF EXISTS submitted_job_detailsf");
        //jobs
        db.execSQL("DROP TABLE IF EXISTS jobs");
        db.execSQL("DROP TABLE IF EXISTS jobsf");

        // Create new tables.
        onCreate(db);
    }


    public void updateJobDetailsStatus(String Status,String Rec_cert,String Job_master_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("STATUS", Status);
        values.put("RECCE_CERT", Rec_cert);
        values.put("CREATED_AT", getDateTime());

        // update row
        db.update("job_details", values, "JOB_SUB_ID = ?  ",new String[] { String.valueOf(Job_master_id) });

    }

    public void updateRecceImg(String JOB_SUB_ID,String IMG_PATH,String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("JOB_SUB_ID", JOB_SUB_ID);
        values.put("RECCE_CERT", IMG_PATH);
        values.put("IMG_STAT", STATUS);
        values.put("CREATED_AT", getDateTime());

        // update row
        db.update("job_details", values, "JOB_SUB_ID = ? ",new String[] { String.valueOf(JOB_SUB_ID) });

    }

    public int existsJobId(String id) {
        int count=0;
        String Countquery = "select * from job_master where ID = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor      = db.rawQuery(Countquery, new String[] { String.valueOf(id) });

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String mID = (cursor.getString(cursor.getColumnIndex("ID")));
                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    public int existsJobIdF(String id) {
        int count=0;
        String Countquery = "select * from job_masterf where ID = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor      = db.rawQuery(Countquery, new String[] { String.valueOf(id) });

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String mID = (cursor.getString(cursor.getColumnIndex("ID")));
                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }


    public int getJobDetailsIdCount(String job_sub_id) {
        int count=0;
        String Countquery = "select * from job_details where JOB_SUB_ID = ? and "
                +" IMG_STAT<>'Uploaded'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor      = db.rawQuery(Countquery, new String[] { String.valueOf(job_sub_id) });

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String RECCE_CERT = (cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }


    public int getRecceImagesCount(String job_sub_id) {
        int count=0;
        String Countquery = "select * from recce_img "
                +" where JOB_SUB_ID = ? and "
                +" Status<>'Uploaded'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor      = db.rawQuery(Countquery, new String[] { String.valueOf(job_sub_id) });

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String job_sub_IDl = (cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));

                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }


    public void updateReccceJobMaster(String id,String job_id,String client_code,String product,String product_sub_category,String product_category,String distributer_name
            ,String store,String storeno,String job_addr,String category_seg,String owner_contact,String town) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ID", id);
        values.put("JOB_ID", job_id);
        values.put("CLIENT_CODE", client_code);
        values.put("PRODUCT", product);
        values.put("PROD_SUBCATEGORY", product_sub_category);
        values.put("PROD_CATEGORY", product_category);
        values.put("DISTRIBUTER_NAME", distributer_name);
        values.put("STORE", store);
        values.put("STORE_NO", storeno);
        values.put("JOB_ADDR", job_addr);
        values.put("CATEGORY_SEG", category_seg);
        values.put("OWNER_CONTACT", owner_contact);
        values.put("TOWN", town);
        values.put("CREATED_AT", getDateTime());

        // update row
        db.update("job_master", values,"ID = ? ", new String[] { String.valueOf(id) });

    }

    public String getLatestJobDetailID() {
        String ID= "";
        String Countquery = "SELECT ID FROM job_details"+
                "  ORDER BY ID DESC LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor      = db.rawQuery(Countquery, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ID = cursor.getString(cursor.getColumnIndex("ID"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return ID;
    }


    public int columnExistsImg(String id,String job_detail_id) {
        int count=0;
        String countQuery = "SELECT * FROM recce_img WHERE JOB_SUB_ID=? AND "+
                " JOB_DETAILS_ID=? LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(id), String.valueOf(job_detail_id) });
        if(cursor != null && cursor.moveToFirst()){
            count++;
            cursor.close();
            return count;

        }
        cursor.close();
        return count;
    }

    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }


    public int getDoneDataF(String user_code) {

        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor      cursor = db.rawQuery("select * from job_masterf where USER_CODE=? AND "+
                            "STATUS='Done' AND (CURRENT_STATUS<>'' OR "+
                            "CURRENT_STATUS IS NOT NULL) ", new String[] { String.valueOf(user_code) });

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String USER_CODE = (cursor.getString(cursor.getColumnIndex("ID")));
                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    public int checkFormExist(String id) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor      cursor = db.rawQuery("select * from forms_details where "+
                "JOB_SUB_ID = ?", new String[] { String.valueOf(id) });

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String formID = (cursor.getString(cursor.getColumnIndex("JOB_SUB_ID")));
                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    public void deleteCompImg(String Userid, String VKID) {


        SQLiteDatabase database=this.getWritableDatabase();
        database.delete("compress_image", "USER_ID=? and VKID=?",
                        new String[]{Userid,VKID});



    }


}
