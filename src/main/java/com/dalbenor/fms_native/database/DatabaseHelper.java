package com.dalbenor.fms_native.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local SQLite store: table-creation SQL, column and table names, and insert helpers
 * for app version, jobs, profile and client records.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "fms.db";

    // table names
    private static final String TABLE_PROFILE = "profile";
    private static final String TABLE_JOBS = "jobs";
    private static final String TABLE_JOB_DETAILS = "job_details";
    /**
     * job_master, job_masterf, both submitted master tables, prod_details and
     * submitted_job_detailsf declare ID as plain TEXT with no primary key. SQLite neither fills it
     * in nor rejects a repeat, so callers must supply the value and two rows can share it.
     */
    private static final String TABLE_JOB_MASTER = "job_master";
    private static final String TABLE_APP_VERSION = "app_version";
    private static final String TABLE_PRO_MASTER = "product_master";
    private static final String TABLE_PRO_CAT = "product_category";
    private static final String TABLE_PRO_SUB_CAT = "product_subcategory";
    private static final String TABLE_PRO_DETAILS = "prod_details";
    /**
     * jobs and jobsf share the same five columns (ID, JOB_ID, USER_NAME, CLIENT_CODE, CLIENT_NAME)
     * and neither has a creation time, so a column change must be made in both create statements.
     */
    private static final String TABLE_JOBSF = "jobsf";
    /**
     * clientsf matches clients except that its count column is NO_FABRIC instead of NO_RECCE.
     */
    private static final String TABLE_CLIENTSF = "clientsf";
    private static final String TABLE_JOB_MASTERF = "job_masterf";
    private static final String TABLE_DASH_COUNT = "dash_count";
    private static final String TABLE_RECCE_IMG = "recce_img";
    private static final String TABLE_FABRIC_IMG = "fabric_img";
    private static final String TABLE_CLIENTS = "clients";
    /**
     * revisit_clients and revisit_clientsf both count with NO_RECCE and have no SOURCE column.
     */
    private static final String TABLE_REVISIT_CLIENTS = "revisit_clients";
    private static final String TABLE_REVISIT_CLIENTSF = "revisit_clientsf";
    private static final String TABLE_SUBMITTED_JOB_DETAILS = "submitted_job_details";
    /**
     * submitted_job_detailsf follows the prod_details column layout, not that of
     * submitted_job_details.
     */
    private static final String TABLE_SUBMITTED_JOB_DETAILSF = "submitted_job_detailsf";
    /**
     * Both submitted master tables lack CURRENT_STATUS, CURRENT_SDATE, STATUS and SOURCE, so
     * copying a job_master row into them means leaving out those four values.
     */
    private static final String TABLE_SUBMITTED_JOB_MASTER = "submitted_job_master";
    private static final String TABLE_SUBMITTED_JOB_MASTERF = "submitted_job_masterf";


    // Common column names
    private static final String KEY_ID = "ID";
    private static final String KEY_USER_CODE = "USER_CODE";
    private static final String KEY_STATUS = "STATUS";
    /**
     * CREATED_AT is declared DATETIME in some tables and TEXT in others. SQLite has no DATETIME
     * type and gives such a column NUMERIC affinity, so a value that looks like a number is stored
     * as one, while a formatted timestamp stays text.
     */
    private static final String KEY_CREATED_AT = "CREATED_AT";
    private static final String KEY_CREATED_BY = "CREATED_BY";


    // version column names
    private static final String KEY_APP_VERSION = "VERSION_NO";
    private static final String KEY_VERSION_STAT = "VERSION_STAT";
    private static final String KEY_ROLE_CODE = "ROLE_CODE";

    // profile column names
    private static final String KEY_FNAME = "FNAME";
    private static final String KEY_LNAME = "LNAME";
    private static final String KEY_GENDER = "GENDER";
    private static final String KEY_DOB = "DOB";
    private static final String KEY_EMAIL = "EMAIL";
    private static final String KEY_MOBILE = "MOBILE";

    // jobs column names
    private static final String KEY_JOB_ID = "JOB_ID";
    /**
     * jobs and jobsf identify the user by USER_NAME, while the other per-user tables use
     * USER_CODE, so a filter written for one column does not apply to the other tables.
     */
    private static final String KEY_USER_NAME = "USER_NAME";
    private static final String KEY_CLIENT_CODE = "CLIENT_CODE";
    private static final String KEY_CLIENT_NAME = "CLIENT_NAME";

    // job_details column names
    private static final String KEY_JOB_SUB_ID = "JOB_SUB_ID";
    private static final String KEY_PROD_CATEGORY = "PROD_CATEGORY";
    private static final String KEY_PROD_SUBCATEGORY = "PROD_SUBCATEGORY";
    private static final String KEY_PRODUCT = "PRODUCT";
    /**
     * Width, height and quantity are TEXT columns, so SQL ordering and comparison on them go by
     * string: '9' sorts after '10'. Cast in the query or convert in Java before comparing sizes.
     */
    private static final String KEY_WIDTH = "WIDTH";
    private static final String KEY_HEIGHT = "HEIGHT";
    private static final String KEY_MEASURE_TYPE = "MEASURE_TYPE";
    private static final String KEY_MEASURE_TYPE1 = "MEASURE_TYPE1";
    private static final String KEY_NO_QTY = "NO_QTY";
    private static final String KEY_RECCE_CERT = "RECCE_CERT";
    private static final String KEY_REMARKS = "REMARKS";
    /**
     * Coordinates are also stored as text. Range filters in SQL compare strings, so '9.5' counts
     * as greater than '10.2'.
     */
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";
    private static final String KEY_FORM_STAT = "FORM_STAT";
    private static final String KEY_IMG_STAT = "IMG_STAT";
    /**
     * IMG_PATH is a column of submitted_job_details, prod_details, submitted_job_detailsf and both
     * image tables, but not of job_details.
     */
    private static final String KEY_IMG_PATH = "IMG_PATH";
    /**
     * Only recce_img and fabric_img have this column.
     */
    private static final String KEY_JOB_DETAILS_ID = "JOB_DETAILS_ID";

    // job_master column names
    private static final String KEY_DISTRIBUTER_NAME = "DISTRIBUTER_NAME";
    private static final String KEY_STORE = "STORE";
    private static final String KEY_STORE_NO = "STORE_NO";
    private static final String KEY_JOB_ADDR = "JOB_ADDR";
    private static final String KEY_CATEGORY_SEG = "CATEGORY_SEG";
    private static final String KEY_OWNER_CONTACT = "OWNER_CONTACT";
    private static final String KEY_TOWN = "TOWN";
    private static final String KEY_CURRENT_STATUS = "CURRENT_STATUS";
    /**
     * The stored column is spelled CURRENT_SDATE. An unquoted CURRENT_DATE in SQLite is the
     * current-date keyword, so queries must use this constant's value, not its name.
     */
    private static final String KEY_CURRENT_DATE = "CURRENT_SDATE";
    private static final String KEY_SOURCE = "SOURCE";


    // product category
    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private static final String KEY_CATEGORY_NAME = "CATEGORY_NAME";

    // product subcategory
    private static final String KEY_SUBCATEGORY_ID = "SUBCATEGORY_ID";
    private static final String KEY_SUBCATEGORY_NAME = "SUBCATEGORY_NAME";

    //product master
    private static final String KEY_PRODUCT_ID = "PRODUCT_ID";
    private static final String KEY_PRODUCT_NAME = "PRODUCT_NAME";
    private static final String KEY_HSN_CODE = "HSN_CODE";
    /**
     * Tax rates are TEXT. SQLite converts them when they are used in arithmetic, but a comparison
     * against another text value goes by string.
     */
    private static final String KEY_CGST = "CGST";
    private static final String KEY_SGST = "SGST";
    private static final String KEY_IGST = "IGST";
    private static final String KEY_ACTIVE_FLAG = "ACTIVE_FLAG";

    //product details
    private static final String KEY_FABRIC_QTY = "FABRIC_QTY";
    private static final String KEY_FABRIC_CERT = "FABRIC_CERT";
    private static final String KEY_DESIGN_IMAGE = "DESIGN_IMAGE";
    private static final String KEY_FABRIC_IMAGE = "FABRIC_IMAGE";
    private static final String KEY_FABRIC_REMARK = "FABRIC_REMARK";

    //clients
    private static final String KEY_NO_FABRIC = "NO_FABRIC";
    private static final String KEY_NO_RECCE = "NO_RECCE";

    //dash_count
    private static final String KEY_RECC_COUNT = "RECC_COUNT";
    private static final String KEY_NEW_RECC_COUNT = "NEW_RECC_COUNT";
    private static final String KEY_RECC_REVISIT = "RECC_REVISIT";
    private static final String KEY_RECC_SUBMIT = "RECC_SUBMIT";
    private static final String KEY_FABRIC_COUNT = "FABRIC_COUNT";
    /**
     * dash_count keeps its submit count in SUBMIT; RECC_SUBMIT is not one of that table's columns.
     */
    private static final String KEY_SUBMIT = "SUBMIT";
    /**
     * Holds the same string as KEY_APP_VERSION, so both name the app_version column VERSION_NO.
     * Renaming one leaves the other on the old name.
     */
    private static final String KEY_A = "VERSION_NO";


    // Table Create Statements
    // profile table create statement
    private static final String CREATE_TABLE_PROFILE = "CREATE TABLE " + TABLE_PROFILE
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE
            + " TEXT," + KEY_FNAME + " TEXT,"+ KEY_LNAME + " TEXT," + KEY_GENDER + " TEXT,"+ KEY_DOB + " TEXT,"+ KEY_EMAIL
            + " TEXT, " + KEY_MOBILE + " TEXT, " + KEY_CREATED_AT + " DATETIME" + ")";

    // jobs table create statement
    private static final String CREATE_TABLE_JOBS = "CREATE TABLE " + TABLE_JOBS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_JOB_ID + " TEXT," + KEY_USER_NAME + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT,"+ KEY_CLIENT_NAME + " TEXT"+")";

    // jobsf table create statement
    private static final String CREATE_TABLE_JOBSF = "CREATE TABLE " + TABLE_JOBSF
            + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_JOB_ID + " TEXT," + KEY_USER_NAME + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT,"+ KEY_CLIENT_NAME + " TEXT"+")";

    // job_details table create statement
    private static final String CREATE_TABLE_JOB_DETAILS = "CREATE TABLE " + TABLE_JOB_DETAILS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_USER_CODE + " TEXT," + KEY_JOB_SUB_ID + " TEXT,"
            + KEY_PROD_CATEGORY + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"
            + KEY_PRODUCT + " TEXT," + KEY_WIDTH + " TEXT," + KEY_HEIGHT + " TEXT,"+ KEY_MEASURE_TYPE + " TEXT,"
            + KEY_MEASURE_TYPE1 + " TEXT,"+ KEY_NO_QTY + " TEXT,"+ KEY_RECCE_CERT + " TEXT,"+ KEY_STATUS
            + " TEXT ," + KEY_REMARKS + " TEXT," + KEY_LATITUDE + " TEXT,"+ KEY_LONGITUDE + " TEXT ,"+ KEY_FORM_STAT + " TEXT ,"+ KEY_IMG_STAT + " TEXT ,"+KEY_CREATED_BY +" TEXT ,"+KEY_CREATED_AT +" TEXT "+")";

    // job_master table create statement
    private static final String CREATE_TABLE_JOB_MASTER = "CREATE TABLE " + TABLE_JOB_MASTER
            + "(" + KEY_ID + " TEXT,"
            + KEY_JOB_ID + " TEXT," + KEY_USER_CODE + " TEXT,"+KEY_CLIENT_CODE + " TEXT,"+KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"+ KEY_PROD_CATEGORY + " TEXT,"
            + KEY_DISTRIBUTER_NAME + " TEXT," + KEY_STORE + " TEXT,"+ KEY_STORE_NO + " TEXT,"+ KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT,"+ KEY_OWNER_CONTACT + " TEXT,"+ KEY_TOWN
            + " TEXT," + KEY_LATITUDE + " TEXT," + KEY_LONGITUDE + " TEXT,"+ KEY_CURRENT_STATUS + " TEXT,"+ KEY_CURRENT_DATE + " TEXT,"+KEY_STATUS+" TEXT,"+ KEY_SOURCE+" TEXT,"  + KEY_CREATED_AT + " DATETIME" + ")";

    // job_masterf table create statement
    private static final String CREATE_TABLE_JOB_MASTERF = "CREATE TABLE " + TABLE_JOB_MASTERF
            + "(" + KEY_ID + " TEXT,"
            + KEY_JOB_ID + " TEXT," + KEY_USER_CODE + " TEXT,"+KEY_CLIENT_CODE + " TEXT,"+KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"+ KEY_PROD_CATEGORY + " TEXT,"
            + KEY_DISTRIBUTER_NAME + " TEXT," + KEY_STORE + " TEXT,"+ KEY_STORE_NO + " TEXT,"+ KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT,"+ KEY_OWNER_CONTACT + " TEXT,"+ KEY_TOWN
            + " TEXT," + KEY_LATITUDE + " TEXT," + KEY_LONGITUDE + " TEXT,"+ KEY_CURRENT_STATUS + " TEXT,"+ KEY_CURRENT_DATE + " TEXT,"+KEY_STATUS+" TEXT,"+ KEY_SOURCE+" TEXT,"  + KEY_CREATED_AT + " DATETIME" + ")";


    // app_version table create statement
    private static final String CREATE_TABLE_APP_VERSION = "CREATE TABLE " + TABLE_APP_VERSION
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_APP_VERSION
            + " TEXT," + KEY_VERSION_STAT + " TEXT,"+ KEY_ROLE_CODE + " TEXT," + KEY_CREATED_AT
            + " DATETIME" + ")";

    // product_master table create statement
    private static final String CREATE_TABLE_PRO_MASTER = "CREATE TABLE " + TABLE_PRO_MASTER
            + "(" + KEY_PRODUCT_ID + " TEXT," + KEY_SUBCATEGORY_ID
            + " TEXT," + KEY_CATEGORY_ID + " TEXT,"+ KEY_PRODUCT_NAME + " TEXT," + KEY_HSN_CODE + " TEXT,"+ KEY_CGST + " TEXT,"+KEY_SGST
            + " TEXT," + KEY_IGST + " TEXT," + KEY_ACTIVE_FLAG + " TEXT,"+ KEY_CREATED_BY + " TEXT,"+ KEY_CREATED_AT + " TEXT )";

    // product_category table create statement
    private static final String CREATE_TABLE_CATEGORY = "CREATE TABLE " + TABLE_PRO_CAT
            + "(" +KEY_CATEGORY_ID + " TEXT," + KEY_CATEGORY_NAME
            + " TEXT,"+ KEY_CREATED_BY + " TEXT," + KEY_CREATED_AT
            + " TEXT )";

    // product_subcategory table create statement
    private static final String CREATE_TABLE_SUB_CATEGORY = "CREATE TABLE " + TABLE_PRO_SUB_CAT
            + "(" + KEY_SUBCATEGORY_ID + " TEXT," + KEY_CATEGORY_ID
            + " TEXT," + KEY_SUBCATEGORY_NAME + " TEXT,"+ KEY_CREATED_BY + " TEXT," + KEY_CREATED_AT
            + " TEXT )";

    // prod_details table create statement
    private static final String CREATE_TABLE_PROD_DETAILS = "CREATE TABLE " + TABLE_PRO_DETAILS
            + "(" + KEY_ID + " TEXT," + KEY_JOB_ID
            + " TEXT," + KEY_JOB_SUB_ID + " TEXT,"+ KEY_PROD_CATEGORY + " TEXT," + KEY_PROD_SUBCATEGORY
            + " TEXT,"+ KEY_PRODUCT + " TEXT," + KEY_WIDTH + " TEXT," + KEY_HEIGHT + " TEXT," + KEY_MEASURE_TYPE + " TEXT,"+ KEY_MEASURE_TYPE1
            + " TEXT,"+ KEY_LATITUDE+ " TEXT,"+ KEY_LONGITUDE+ " TEXT ," + KEY_FABRIC_QTY+ " TEXT ," + KEY_FABRIC_CERT
            + " TEXT," + KEY_RECCE_CERT + " TEXT," + KEY_DESIGN_IMAGE + " TEXT," + KEY_FABRIC_REMARK
            + " TEXT," +KEY_IMG_PATH + " TEXT," + KEY_CATEGORY_NAME + " TEXT ,"+ KEY_SUBCATEGORY_NAME + " TEXT ," + KEY_CLIENT_CODE + " TEXT," + KEY_PRODUCT_NAME
            + " TEXT ," +KEY_CLIENT_NAME + " TEXT ," + KEY_JOB_ADDR + " TEXT," + KEY_STORE + " TEXT,"+ KEY_FABRIC_IMAGE+ " TEXT ,"
            + KEY_FORM_STAT + " TEXT ,"+ KEY_IMG_STAT + " TEXT ,"+ KEY_CREATED_AT + " TEXT )";

    // dash_count table create statement
    private static final String CREATE_TABLE_DASH_COUNT = "CREATE TABLE " + TABLE_DASH_COUNT
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE
            + " TEXT," + KEY_RECC_COUNT + " TEXT,"+ KEY_NEW_RECC_COUNT + " TEXT," + KEY_RECC_REVISIT
            + " TEXT," + KEY_FABRIC_COUNT+ " TEXT,"+ KEY_SUBMIT+ " TEXT,"+ KEY_CREATED_AT
            + " DATETIME" + ")";

    // recce_img table create statement
    private static final String CREATE_TABLE_RECCE_IMG = "CREATE TABLE " + TABLE_RECCE_IMG
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JOB_SUB_ID
            + " TEXT,"+KEY_JOB_DETAILS_ID+" TEXT," + KEY_IMG_PATH + " TEXT,"+ KEY_STATUS + " TEXT," + KEY_CREATED_AT
            + " TEXT )";

    // fabric_img table create statement
    private static final String CREATE_TABLE_FABRIC_IMG = "CREATE TABLE " + TABLE_FABRIC_IMG
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JOB_SUB_ID
            + " TEXT,"+KEY_JOB_DETAILS_ID+" TEXT," + KEY_IMG_PATH + " TEXT,"+ KEY_STATUS + " TEXT," + KEY_CREATED_AT
            + " TEXT )";


    // clients table create statement
    private static final String CREATE_TABLE_CLIENTS = "CREATE TABLE " + TABLE_CLIENTS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_CLIENT_NAME
            + " TEXT,"+KEY_NO_RECCE+" TEXT," + KEY_SOURCE
            + " TEXT," + KEY_CREATED_AT + " DATETIME" + ")";

    // clientsf table create statement
    private static final String CREATE_TABLE_CLIENTSF = "CREATE TABLE " + TABLE_CLIENTSF
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_CLIENT_NAME
            + " TEXT,"+KEY_NO_FABRIC+" TEXT," + KEY_SOURCE
            + " TEXT," + KEY_CREATED_AT + " DATETIME" + ")";


    // revisit clients table create statement
    private static final String CREATE_TABLE_REVISIT_CLIENTS = "CREATE TABLE " + TABLE_REVISIT_CLIENTS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_CLIENT_NAME
            + " TEXT,"+KEY_NO_RECCE+" TEXT," + KEY_CREATED_AT + " DATETIME" + ")";

    // revisit clients table create statement
    private static final String CREATE_TABLE_REVISIT_CLIENTSF = "CREATE TABLE " + TABLE_REVISIT_CLIENTSF
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_CLIENT_NAME
            + " TEXT,"+KEY_NO_RECCE+" TEXT," + KEY_CREATED_AT + " DATETIME" + ")";


    // submitted_job_details table create statement
    private static final String CREATE_TABLE_SUBMITTED_JOB_DETAILS = "CREATE TABLE " + TABLE_SUBMITTED_JOB_DETAILS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_USER_CODE + " TEXT," + KEY_JOB_SUB_ID + " TEXT,"
            + KEY_PROD_CATEGORY + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"
            + KEY_PRODUCT + " TEXT," + KEY_WIDTH + " TEXT," + KEY_HEIGHT + " TEXT,"+ KEY_MEASURE_TYPE + " TEXT,"
            + KEY_MEASURE_TYPE1 + " TEXT,"+ KEY_NO_QTY + " TEXT,"+ KEY_RECCE_CERT + " TEXT,"+ KEY_IMG_PATH + " TEXT,"+ KEY_STATUS
            + " TEXT ," + KEY_REMARKS + " TEXT," + KEY_LATITUDE + " TEXT,"+ KEY_LONGITUDE + " TEXT ,"+KEY_CREATED_AT +" TEXT "+")";

    // submitted_job_detailsf table create statement
    private static final String CREATE_TABLE_SUBMITTED_JOB_DETAILSF = "CREATE TABLE " + TABLE_SUBMITTED_JOB_DETAILSF
            + "(" +KEY_ID + " TEXT," + KEY_JOB_ID
            + " TEXT," + KEY_JOB_SUB_ID + " TEXT,"+ KEY_PROD_CATEGORY + " TEXT," + KEY_PROD_SUBCATEGORY
            + " TEXT,"+ KEY_PRODUCT + " TEXT," + KEY_WIDTH + " TEXT," + KEY_HEIGHT + " TEXT," + KEY_MEASURE_TYPE + " TEXT,"+ KEY_MEASURE_TYPE1
            + " TEXT,"+ KEY_LATITUDE+ " TEXT,"+ KEY_LONGITUDE+ " TEXT ," + KEY_FABRIC_QTY+ " TEXT ," + KEY_FABRIC_CERT
            + " TEXT," + KEY_RECCE_CERT + " TEXT," + KEY_DESIGN_IMAGE + " TEXT," + KEY_FABRIC_REMARK
            + " TEXT," +KEY_IMG_PATH + " TEXT," + KEY_CATEGORY_NAME + " TEXT ,"+ KEY_SUBCATEGORY_NAME + " TEXT ," + KEY_CLIENT_CODE + " TEXT," + KEY_PRODUCT_NAME
            + " TEXT ," +KEY_CLIENT_NAME + " TEXT ," + KEY_JOB_ADDR + " TEXT," + KEY_STORE + " TEXT,"+ KEY_FABRIC_IMAGE+ " TEXT ,"
            + KEY_FORM_STAT + " TEXT ,"+ KEY_IMG_STAT + " TEXT ,"+ KEY_CREATED_AT + " TEXT )";

    // submitted_job_master table create statement
    private static final String CREATE_TABLE_SUBMITTED_JOB_MASTER = "CREATE TABLE " + TABLE_SUBMITTED_JOB_MASTER
            + "(" + KEY_ID + " TEXT,"
            + KEY_JOB_ID + " TEXT," + KEY_USER_CODE + " TEXT,"+KEY_CLIENT_CODE + " TEXT,"+KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"+ KEY_PROD_CATEGORY + " TEXT,"
            + KEY_DISTRIBUTER_NAME + " TEXT," + KEY_STORE + " TEXT,"+ KEY_STORE_NO + " TEXT,"+ KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT,"+ KEY_OWNER_CONTACT + " TEXT,"+ KEY_TOWN
            + " TEXT," + KEY_LATITUDE + " TEXT," + KEY_LONGITUDE + " TEXT,"  + KEY_CREATED_AT + " DATETIME" + ")";

    // submitted_job_masterf table create statement
    private static final String CREATE_TABLE_SUBMITTED_JOB_MASTERF = "CREATE TABLE " + TABLE_SUBMITTED_JOB_MASTERF
            + "(" + KEY_ID + " TEXT,"
            + KEY_JOB_ID + " TEXT," + KEY_USER_CODE + " TEXT,"+KEY_CLIENT_CODE + " TEXT,"+KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"+ KEY_PROD_CATEGORY + " TEXT,"
            + KEY_DISTRIBUTER_NAME + " TEXT," + KEY_STORE + " TEXT,"+ KEY_STORE_NO + " TEXT,"+ KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT,"+ KEY_OWNER_CONTACT + " TEXT,"+ KEY_TOWN
            + " TEXT," + KEY_LATITUDE + " TEXT," + KEY_LONGITUDE + " TEXT,"  + KEY_CREATED_AT + " DATETIME" + ")";

    /**
     * Each call appends a new app_version row and keeps the earlier ones. ID is assigned by SQLite
     * because it is an INTEGER PRIMARY KEY that is not supplied.
     */
    public boolean insertAppVersion (String version_no,String version_stat,String role_code){
        // May create or upgrade the database file on first use. The helper keeps the returned
        // connection open and hands it out again on later calls, so closing it here would close it
        // for every other caller.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_APP_VERSION, version_no);
        contentValues.put(KEY_VERSION_STAT, version_stat);
        contentValues.put(KEY_ROLE_CODE, role_code);

        // The creation time is put explicitly because no CREATED_AT column declares a default.
        contentValues.put(KEY_CREATED_AT, getDateTime());
        // insert returns the new row id, or -1 if the row could not be stored, and that result is
        // dropped here and in the other insert helpers.
        db.insert(TABLE_APP_VERSION, null, contentValues);
        // Always true, so a true result does not mean the row was stored. The same holds for every
        // insert helper below.
        return true;
    }

    /**
     * The jobs table has no CREATED_AT column, so no timestamp is put; adding one would make the
     * insert fail. Null arguments are stored as NULL, since no column is declared NOT NULL.
     */
    public boolean insertJobs (String job_id,String user_name,String client_code,String client_name){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_JOB_ID, job_id);
        contentValues.put(KEY_USER_NAME, user_name);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);

        db.insert(TABLE_JOBS, null, contentValues);
        return true;
    }

    /**
     * Same columns as insertJobs, written to jobsf instead.
     */
    public boolean insertJobsF (String job_id,String user_name,String client_code,String client_name){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_JOB_ID, job_id);
        contentValues.put(KEY_USER_NAME, user_name);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);

        db.insert(TABLE_JOBSF, null, contentValues);
        return true;
    }

    /**
     * Repeated calls add further profile rows rather than replacing the existing one, so readers
     * have to pick which row to use.
     */
    public boolean insertProfileInfo (String user_code,String firstname,String lastname,String gender,String dob,String emailid,String mobile){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_FNAME, firstname);
        contentValues.put(KEY_LNAME, lastname);
        contentValues.put(KEY_GENDER, gender);
        contentValues.put(KEY_DOB, dob);
        contentValues.put(KEY_EMAIL, emailid);
        contentValues.put(KEY_MOBILE, mobile);

        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_PROFILE, null, contentValues);
        return true;
    }

    /**
     * The recce count is stored as given, as text, in NO_RECCE. ID is assigned by SQLite.
     */
    public boolean insertClients (String user_code,String client_code,String client_name,String no_recee,String source){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        contentValues.put(KEY_NO_RECCE, no_recee);
        contentValues.put(KEY_SOURCE, source);

        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_CLIENTS, null, contentValues);
        return true;
    }

    /**
     * Counterpart of insertClients for clientsf. The count goes into NO_FABRIC, which the clients
     * table does not have.
     */
    public boolean insertClientsF (String user_code,String client_code,String client_name,String no_fabric,String source){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        contentValues.put(KEY_NO_FABRIC, no_fabric);
        contentValues.put(KEY_SOURCE, source);

        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_CLIENTSF, null, contentValues);
        return true;
    }

    public boolean insertReceeRevisitClients (String user_code,String client_code,String client_name,String no_recee){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        contentValues.put(KEY_NO_RECCE, no_recee);

        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_CLIENTS, null, contentValues);
        return true;
    }



}
