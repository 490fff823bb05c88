package com.dalbenor.fms_native.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.dalbenor.fms_native.model.ClientDetail;
import com.dalbenor.fms_native.model.DashBoardDetails;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMapping;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.ProCatDetail;
import com.dalbenor.fms_native.model.ProSubCatDetail;
import com.dalbenor.fms_native.model.ProductDetail;
import com.dalbenor.fms_native.model.ProductDetails;
import com.dalbenor.fms_native.model.ProfileDetails;
import com.dalbenor.fms_native.model.RecceImagesDetails;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * SQLite helper for the FMS app, kept in an "FMS" folder on external storage.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /*
     * Local SQLite store: table-creation SQL, column and table names, and insert helpers
     * for app version, jobs, profile and client records.
     */

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "fms.db";

    // table names
    private static final String TABLE_PROFILE = "profile";
    /**
     * Table names. insertAppVersion, insertJobs, insertJobsF, insertProfileInfo, insertClients,
     * insertClientsF and insertReceeRevisitClients reach their tables through these constants.
     * onCreate, onUpgrade and every other method that names a table spell the same names as string
     * literals. Renaming a table therefore means editing both places, or those seven inserts would
     * address a table that onCreate never made.
     */
    private static final String TABLE_JOBS = "jobs";
    private static final String TABLE_JOB_DETAILS = "job_details";
    private static final String TABLE_JOB_MASTER = "job_master";
    private static final String TABLE_APP_VERSION = "app_version";
    private static final String TABLE_PRO_MASTER = "product_master";
    private static final String TABLE_PRO_CAT = "product_category";
    private static final String TABLE_PRO_SUB_CAT = "product_subcategory";
    private static final String TABLE_PRO_DETAILS = "prod_details";
    private static final String TABLE_JOBSF = "jobsf";
    private static final String TABLE_CLIENTSF = "clientsf";
    private static final String TABLE_JOB_MASTERF = "job_masterf";
    private static final String TABLE_DASH_COUNT = "dash_count";
    private static final String TABLE_RECCE_IMG = "recce_img";
    private static final String TABLE_FABRIC_IMG = "fabric_img";
    private static final String TABLE_CLIENTS = "clients";
    private static final String TABLE_REVISIT_CLIENTS = "revisit_clients";
    private static final String TABLE_REVISIT_CLIENTSF = "revisit_clientsf";
    private static final String TABLE_SUBMITTED_JOB_DETAILS = "submitted_job_details";
    private static final String TABLE_SUBMITTED_JOB_DETAILSF = "submitted_job_detailsf";
    private static final String TABLE_SUBMITTED_JOB_MASTER = "submitted_job_master";
    private static final String TABLE_SUBMITTED_JOB_MASTERF = "submitted_job_masterf";


    // Common column names
    private static final String KEY_ID = "ID";
    /**
     * Column names shared by several tables. onCreate repeats them as literal text rather than
     * building its SQL from these constants, so changing a value here does not change the schema
     * that is actually created.
     */
    private static final String KEY_USER_CODE = "USER_CODE";
    private static final String KEY_STATUS = "STATUS";
    private static final String KEY_CREATED_AT = "CREATED_AT";
    private static final String KEY_CREATED_BY = "CREATED_BY";


    // version column names
    private static final String KEY_APP_VERSION = "VERSION_NO";
    /**
     * VERSION_STAT and ROLE_CODE sit beside VERSION_NO in app_version. getRoleCode reads ROLE_CODE
     * back from whichever row its cursor reaches last, the same rule getAppVersion follows for
     * VERSION_NO.
     */
    private static final String KEY_VERSION_STAT = "VERSION_STAT";
    private static final String KEY_ROLE_CODE = "ROLE_CODE";

    // profile column names
    private static final String KEY_FNAME = "FNAME";
    /**
     * Profile columns. insertProfileInfo and updateProfile write all of them together, keyed by
     * USER_CODE. getoffProfile copies every one except USER_CODE and CREATED_AT into
     * ProfileDetails.
     */
    private static final String KEY_LNAME = "LNAME";
    private static final String KEY_GENDER = "GENDER";
    private static final String KEY_DOB = "DOB";
    private static final String KEY_EMAIL = "EMAIL";
    private static final String KEY_MOBILE = "MOBILE";

    // jobs column names
    private static final String KEY_JOB_ID = "JOB_ID";
    /**
     * Columns of jobs and jobsf, which pair a JOB_ID with a client. getClientCode and
     * getClientName look rows up by JOB_ID alone; no user column exists in these two tables.
     */
    private static final String KEY_USER_NAME = "USER_NAME";
    private static final String KEY_CLIENT_CODE = "CLIENT_CODE";
    private static final String KEY_CLIENT_NAME = "CLIENT_NAME";

    // job_details column names
    private static final String KEY_JOB_SUB_ID = "JOB_SUB_ID";
    /**
     * job_details columns. Measurements and quantities are stored as TEXT like every other value
     * in this schema, so any arithmetic on WIDTH, HEIGHT or NO_QTY has to parse the strings first.
     * Sorting on them compares text, not numbers.
     */
    private static final String KEY_PROD_CATEGORY = "PROD_CATEGORY";
    private static final String KEY_PROD_SUBCATEGORY = "PROD_SUBCATEGORY";
    private static final String KEY_PRODUCT = "PRODUCT";
    private static final String KEY_WIDTH = "WIDTH";
    private static final String KEY_HEIGHT = "HEIGHT";
    private static final String KEY_MEASURE_TYPE = "MEASURE_TYPE";
    private static final String KEY_MEASURE_TYPE1 = "MEASURE_TYPE1";
    private static final String KEY_NO_QTY = "NO_QTY";
    private static final String KEY_RECCE_CERT = "RECCE_CERT";
    private static final String KEY_REMARKS = "REMARKS";
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";
    private static final String KEY_FORM_STAT = "FORM_STAT";
    private static final String KEY_IMG_STAT = "IMG_STAT";
    private static final String KEY_IMG_PATH = "IMG_PATH";
    /**
     * Column of recce_img and fabric_img. Together with JOB_SUB_ID it ties an image row to one
     * detail form. The image updates, counts, existence checks and deletes match on this pair, and
     * some of them match on this column alone.
     */
    private static final String KEY_JOB_DETAILS_ID = "JOB_DETAILS_ID";

    // job_master column names
    private static final String KEY_DISTRIBUTER_NAME = "DISTRIBUTER_NAME";
    /**
     * Columns of job_master and job_masterf. The submitted_job_master tables use part of this set
     * and lack CURRENT_STATUS, CURRENT_SDATE, STATUS and SOURCE.
     */
    private static final String KEY_STORE = "STORE";
    private static final String KEY_STORE_NO = "STORE_NO";
    private static final String KEY_JOB_ADDR = "JOB_ADDR";
    private static final String KEY_CATEGORY_SEG = "CATEGORY_SEG";
    private static final String KEY_OWNER_CONTACT = "OWNER_CONTACT";
    private static final String KEY_TOWN = "TOWN";
    private static final String KEY_CURRENT_STATUS = "CURRENT_STATUS";
    /**
     * The constant name and the column text differ. The column is CURRENT_SDATE, the spelling that
     * onCreate, the job_master inserts, the status updates and the JobMaster readers all use as a
     * literal.
     */
    private static final String KEY_CURRENT_DATE = "CURRENT_SDATE";
    private static final String KEY_SOURCE = "SOURCE";


    // product category
    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    /**
     * Catalog columns. A product_subcategory row points at its category through CATEGORY_ID. A
     * product_master row carries both CATEGORY_ID and SUBCATEGORY_ID, and those are the columns
     * getSubCategory and getProductMaster filter on.
     */
    private static final String KEY_CATEGORY_NAME = "CATEGORY_NAME";

    // product subcategory
    private static final String KEY_SUBCATEGORY_ID = "SUBCATEGORY_ID";
    private static final String KEY_SUBCATEGORY_NAME = "SUBCATEGORY_NAME";

    //product master
    private static final String KEY_PRODUCT_ID = "PRODUCT_ID";
    /**
     * Product tax and flag values are TEXT like the rest. getProductMaster copies them into
     * ProductDetail exactly as stored, without conversion.
     */
    private static final String KEY_PRODUCT_NAME = "PRODUCT_NAME";
    private static final String KEY_HSN_CODE = "HSN_CODE";
    private static final String KEY_CGST = "CGST";
    private static final String KEY_SGST = "SGST";
    private static final String KEY_IGST = "IGST";
    private static final String KEY_ACTIVE_FLAG = "ACTIVE_FLAG";

    //product details
    private static final String KEY_FABRIC_QTY = "FABRIC_QTY";
    /**
     * Columns of prod_details and submitted_job_detailsf for the fabrication form. FABRIC_IMAGE
     * receives the count passed to updateProDetails. getFabricImageCountPD treats '0', NULL or an
     * empty string in it as "no fabric images yet".
     */
    private static final String KEY_FABRIC_CERT = "FABRIC_CERT";
    private static final String KEY_DESIGN_IMAGE = "DESIGN_IMAGE";
    private static final String KEY_FABRIC_IMAGE = "FABRIC_IMAGE";
    private static final String KEY_FABRIC_REMARK = "FABRIC_REMARK";

    //clients
    private static final String KEY_NO_FABRIC = "NO_FABRIC";
    /**
     * clients keeps NO_RECCE and clientsf keeps NO_FABRIC in the same position. getoffClientF
     * copies NO_FABRIC into the same ClientDetail field that getoffClient fills from NO_RECCE, so
     * callers read both through one getter.
     */
    private static final String KEY_NO_RECCE = "NO_RECCE";

    //dash_count
    private static final String KEY_RECC_COUNT = "RECC_COUNT";
    /**
     * dash_count columns, keyed by USER_CODE. insertDashValues and updateDashValues write
     * RECC_COUNT, NEW_RECC_COUNT, RECC_REVISIT, FABRIC_COUNT and SUBMIT together, and
     * getoffDashBoardValues reads the same five back.
     */
    private static final String KEY_NEW_RECC_COUNT = "NEW_RECC_COUNT";
    private static final String KEY_RECC_REVISIT = "RECC_REVISIT";
    private static final String KEY_RECC_SUBMIT = "RECC_SUBMIT";
    private static final String KEY_FABRIC_COUNT = "FABRIC_COUNT";
    private static final String KEY_SUBMIT = "SUBMIT";
    /**
     * Holds the same text as KEY_APP_VERSION, so both constants name the VERSION_NO column.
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
     * The database file is not opened here. SQLiteOpenHelper opens or creates it on the first
     * getReadableDatabase or getWritableDatabase call, and that is when onCreate or onUpgrade
     * runs. The helper uses the name DemoDbHelper.databaseName(context) returns and the version
     * literal 1. SQLiteOpenHelper compares that literal with the version stored in the file, so a
     * schema change only reaches onUpgrade when this argument is raised. The DATABASE_VERSION and
     * DATABASE_NAME constants are not what is passed.
     */
    public DatabaseHelper(Context context ) {
        super(context, DemoDbHelper.databaseName(context), null, 1);
        // The photo folders under FMS are made with mkdir, which needs FMS itself in place.
        new File(Environment.getExternalStorageDirectory(), "FMS").mkdir();
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // create  tables
        db.execSQL("CREATE TABLE app_version(ID INTEGER PRIMARY KEY,VERSION_NO TEXT,VERSION_STAT TEXT,ROLE_CODE TEXT,CREATED_AT DATETIME)");
        // onCreate runs when the stored version is 0, which means a new file. SQLiteOpenHelper
        // wraps it in a transaction, so if any statement throws, the whole creation rolls back and
        // is tried again on the next open. These strings are literal copies of the CREATE_TABLE_
        // constants, and the running schema is whatever these literals say.
        db.execSQL("CREATE TABLE dash_count(ID INTEGER PRIMARY KEY,USER_CODE TEXT,RECC_COUNT TEXT,NEW_RECC_COUNT TEXT,RECC_REVISIT TEXT,FABRIC_COUNT TEXT,SUBMIT TEXT,CREATED_AT DATETIME)");

        //user
        db.execSQL("CREATE TABLE profile(ID INTEGER PRIMARY KEY,USER_CODE TEXT,FNAME TEXT,LNAME TEXT,GENDER TEXT,DOB TEXT,EMAIL TEXT, MOBILE TEXT, CREATED_AT DATETIME)");

        //recce and fabric clients
        db.execSQL("CREATE TABLE clients(ID INTEGER PRIMARY KEY,USER_CODE TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT,NO_RECCE TEXT,SOURCE TEXT,CREATED_AT DATETIME)");
        // clientsf differs from clients only in having NO_FABRIC where clients has NO_RECCE. Both
        // keep SOURCE, which the client list readers filter on.
        db.execSQL("CREATE TABLE clientsf(ID INTEGER PRIMARY KEY,USER_CODE TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT,NO_FABRIC TEXT,SOURCE TEXT,CREATED_AT DATETIME)");

        //revisit clients
        db.execSQL("CREATE TABLE revisit_clients(ID INTEGER PRIMARY KEY,USER_CODE TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT,NO_RECCE TEXT,CREATED_AT DATETIME)");
        // The revisit tables have no SOURCE column, unlike clients and clientsf.
        // insertReceeRevisitClients writes to revisit_clients. revisit_clientsf has the identical
        // NO_RECCE layout.
        db.execSQL("CREATE TABLE revisit_clientsf(ID INTEGER PRIMARY KEY,USER_CODE TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT,NO_RECCE TEXT,CREATED_AT DATETIME)");

        //job_master
        db.execSQL("CREATE TABLE job_master(ID TEXT,JOB_ID TEXT,USER_CODE TEXT,CLIENT_CODE TEXT,PRODUCT TEXT,PROD_SUBCATEGORY TEXT,PROD_CATEGORY TEXT,DISTRIBUTER_NAME TEXT,STORE TEXT,STORE_NO TEXT,JOB_ADDR TEXT,CATEGORY_SEG TEXT,OWNER_CONTACT TEXT,TOWN TEXT,LATITUDE TEXT,LONGITUDE TEXT,CURRENT_STATUS TEXT,CURRENT_SDATE TEXT,STATUS TEXT,SOURCE TEXT,CREATED_AT DATETIME)");
        // job_master and job_masterf keep ID as plain TEXT with no key or uniqueness rule, so the
        // same ID can be inserted twice. existsJobId and existsJobIdF count matching rows so a
        // caller can check before inserting. IDs beginning with 'M' share this column with any
        // other IDs, and getLast_newReccId works only on the 'M' ones.
        db.execSQL("CREATE TABLE job_masterf(ID TEXT,JOB_ID TEXT,USER_CODE TEXT,CLIENT_CODE TEXT,PRODUCT TEXT,PROD_SUBCATEGORY TEXT,PROD_CATEGORY TEXT,DISTRIBUTER_NAME TEXT,STORE TEXT,STORE_NO TEXT,JOB_ADDR TEXT,CATEGORY_SEG TEXT,OWNER_CONTACT TEXT,TOWN TEXT,LATITUDE TEXT,LONGITUDE TEXT,CURRENT_STATUS TEXT,CURRENT_SDATE TEXT,STATUS TEXT,SOURCE TEXT,CREATED_AT DATETIME)");

        //product
        db.execSQL("CREATE TABLE product_category(CATEGORY_ID TEXT,CATEGORY_NAME TEXT,CREATED_BY TEXT,CREATED_AT TEXT )");
        // The catalog tables have no keys either. Single-value lookups such as getCategoryName,
        // getProductName and getSubCategoryName return the row scanned last when an ID repeats.
        db.execSQL("CREATE TABLE product_subcategory(SUBCATEGORY_ID TEXT,CATEGORY_ID TEXT,SUBCATEGORY_NAME TEXT,CREATED_BY TEXT,CREATED_AT TEXT )");
        db.execSQL("CREATE TABLE product_master(PRODUCT_ID TEXT,SUBCATEGORY_ID TEXT,CATEGORY_ID TEXT,PRODUCT_NAME TEXT,HSN_CODE TEXT,CGST TEXT,SGST TEXT,IGST TEXT,ACTIVE_FLAG TEXT,CREATED_BY TEXT,CREATED_AT TEXT )");

        //job details
        db.execSQL("CREATE TABLE job_details(ID INTEGER PRIMARY KEY,USER_CODE TEXT,JOB_SUB_ID TEXT,PROD_CATEGORY TEXT,PROD_SUBCATEGORY TEXT,PRODUCT TEXT,WIDTH TEXT,HEIGHT TEXT,MEASURE_TYPE TEXT,MEASURE_TYPE1 TEXT,NO_QTY TEXT,RECCE_CERT TEXT,STATUS TEXT ,REMARKS TEXT,LATITUDE TEXT,LONGITUDE TEXT ,FORM_STAT TEXT ,IMG_STAT TEXT ,CREATED_BY TEXT ,CREATED_AT TEXT )");
        // job_details, just above, gets an auto-assigned INTEGER PRIMARY KEY, which
        // getLatestJobDetailID and updateJobDetails rely on. prod_details instead stores the
        // caller's ID as TEXT. It holds the fabrication form fields plus copies of the category,
        // subcategory, product and client names, the address and the store.
        db.execSQL("CREATE TABLE prod_details(ID TEXT,JOB_ID TEXT,JOB_SUB_ID TEXT,PROD_CATEGORY TEXT,PROD_SUBCATEGORY TEXT,PRODUCT TEXT,WIDTH TEXT,HEIGHT TEXT,MEASURE_TYPE TEXT,MEASURE_TYPE1 TEXT,LATITUDE TEXT,LONGITUDE TEXT ,FABRIC_QTY TEXT ,FABRIC_CERT TEXT,RECCE_CERT TEXT,DESIGN_IMAGE TEXT,FABRIC_REMARK TEXT,IMG_PATH TEXT,CATEGORY_NAME TEXT ,SUBCATEGORY_NAME TEXT ,CLIENT_CODE TEXT,PRODUCT_NAME TEXT ,CLIENT_NAME TEXT ,JOB_ADDR TEXT,STORE TEXT,FABRIC_IMAGE TEXT ,FORM_STAT TEXT ,IMG_STAT TEXT ,CREATED_AT TEXT )");

        // recce_img and fabric_img
        db.execSQL("CREATE TABLE recce_img(ID INTEGER PRIMARY KEY,JOB_SUB_ID TEXT,JOB_DETAILS_ID TEXT,IMG_PATH TEXT,STATUS TEXT,CREATED_AT TEXT )");
        // Both image tables share one layout. Each row is one picture path with its own STATUS,
        // and ID is assigned by SQLite because insertRecce_img and insertFabric_img never set it.
        db.execSQL("CREATE TABLE fabric_img(ID INTEGER PRIMARY KEY,JOB_SUB_ID TEXT,JOB_DETAILS_ID TEXT,IMG_PATH TEXT,STATUS TEXT,CREATED_AT TEXT )");

        //Submitted jobs

        db.execSQL("CREATE TABLE submitted_job_master(ID TEXT,JOB_ID TEXT,USER_CODE TEXT,CLIENT_CODE TEXT,PRODUCT TEXT,PROD_SUBCATEGORY TEXT,PROD_CATEGORY TEXT,DISTRIBUTER_NAME TEXT,STORE TEXT,STORE_NO TEXT,JOB_ADDR TEXT,CATEGORY_SEG TEXT,OWNER_CONTACT TEXT,TOWN TEXT,LATITUDE TEXT,LONGITUDE TEXT,CREATED_AT DATETIME)");
        // submitted_job_master and its f copy drop the status and source columns of job_master.
        // Their CREATED_AT is written from the caller's value rather than from getDateTime.
        db.execSQL("CREATE TABLE submitted_job_masterf(ID TEXT,JOB_ID TEXT,USER_CODE TEXT,CLIENT_CODE TEXT,PRODUCT TEXT,PROD_SUBCATEGORY TEXT,PROD_CATEGORY TEXT,DISTRIBUTER_NAME TEXT,STORE TEXT,STORE_NO TEXT,JOB_ADDR TEXT,CATEGORY_SEG TEXT,OWNER_CONTACT TEXT,TOWN TEXT,LATITUDE TEXT,LONGITUDE TEXT,CREATED_AT DATETIME)");
        // submitted_job_details auto-assigns an integer ID and, unlike job_details, carries
        // IMG_PATH, which getImages and getSubForms read back.
        db.execSQL("CREATE TABLE submitted_job_details(ID INTEGER PRIMARY KEY,USER_CODE TEXT,JOB_SUB_ID TEXT,PROD_CATEGORY TEXT,PROD_SUBCATEGORY TEXT,PRODUCT TEXT,WIDTH TEXT,HEIGHT TEXT,MEASURE_TYPE TEXT,MEASURE_TYPE1 TEXT,NO_QTY TEXT,RECCE_CERT TEXT,IMG_PATH TEXT,STATUS TEXT ,REMARKS TEXT,LATITUDE TEXT,LONGITUDE TEXT ,CREATED_AT TEXT )");
        // submitted_job_detailsf matches prod_details column for column and keeps the caller's ID
        // as text. It has no USER_CODE, so it cannot be filtered by user.
        db.execSQL("CREATE TABLE submitted_job_detailsf(ID TEXT,JOB_ID TEXT,JOB_SUB_ID TEXT,PROD_CATEGORY TEXT,PROD_SUBCATEGORY TEXT,PRODUCT TEXT,WIDTH TEXT,HEIGHT TEXT,MEASURE_TYPE TEXT,MEASURE_TYPE1 TEXT,LATITUDE TEXT,LONGITUDE TEXT ,FABRIC_QTY TEXT ,FABRIC_CERT TEXT,RECCE_CERT TEXT,DESIGN_IMAGE TEXT,FABRIC_REMARK TEXT,IMG_PATH TEXT,CATEGORY_NAME TEXT ,SUBCATEGORY_NAME TEXT ,CLIENT_CODE TEXT,PRODUCT_NAME TEXT ,CLIENT_NAME TEXT ,JOB_ADDR TEXT,STORE TEXT,FABRIC_IMAGE TEXT ,FORM_STAT TEXT ,IMG_STAT TEXT ,CREATED_AT TEXT )");

        //jobs
        db.execSQL("CREATE TABLE jobs(ID INTEGER PRIMARY KEY,JOB_ID TEXT,USER_NAME TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT)");
        // jobs and jobsf are identical and carry no user or time columns. getOffJobs and
        // getOffJobsF return every row they hold.
        db.execSQL("CREATE TABLE jobsf(ID INTEGER PRIMARY KEY,JOB_ID TEXT,USER_NAME TEXT,CLIENT_CODE TEXT,CLIENT_NAME TEXT)");

    }


    /**
     * A raised version drops all twenty-two tables and rebuilds them through onCreate. Every local
     * row is lost on upgrade, including forms and image records not yet uploaded. IF EXISTS keeps
     * each drop from failing when a table is missing. compress_image, which deleteCompImg creates
     * on demand, is not in this list and survives the upgrade.
     */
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


    /**
     * Adds a new app_version row on every call rather than replacing the existing one, so rows
     * accumulate. getAppVersion and getRoleCode return values from the row their unordered cursor
     * reaches last. The result is true whatever db.insert returns, including -1 for an insert that
     * failed.
     */
    public boolean insertAppVersion (String version_no,String version_stat,String role_code){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_APP_VERSION, version_no);
        contentValues.put(KEY_VERSION_STAT, version_stat);
        contentValues.put(KEY_ROLE_CODE, role_code);

        // CREATED_AT receives the device-local time text that getDateTime formats at the moment of
        // the insert.
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_APP_VERSION, null, contentValues);
        return true;
    }

    /**
     * Stores one job-to-client pairing in jobs without checking for an existing JOB_ID. When an ID
     * is stored twice, getClientCode and getClientName return the match scanned last. The result
     * is true regardless of the insert's outcome.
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
     * Same as insertJobs but into jobsf, the table getOffJobsF, getClientCodeF and getClientNameF
     * read.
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
     * Inserts a profile row stamped with getDateTime. Nothing stops a second row for the same
     * USER_CODE; if one is added, getoffProfile returns one ProfileDetails per row.
     * columnExistsProfile tells whether a row already exists, so updateProfile can be used
     * instead.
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
     * Adds a client row for the recce list. SOURCE is compared exactly by getoffClient, so a row
     * stored with a different source string, or different letter case, never shows in that list.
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
     * Fabrication counterpart of insertClients. The count goes into NO_FABRIC, and getoffClientF
     * returns it through the same ClientDetail field as NO_RECCE.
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

    /**
     * Inserts into revisit_clients. No SOURCE value is written because that table has no such
     * column.
     */
    public boolean insertReceeRevisitClients (String user_code,String client_code,String client_name,String no_recee){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        contentValues.put(KEY_NO_RECCE, no_recee);

        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_REVISIT_CLIENTS, null, contentValues);
        return true;
    }


    /**
     * Sets STATUS, RECCE_CERT and a fresh CREATED_AT on every job_details row whose JOB_SUB_ID
     * equals Job_master_id, so all detail forms of that job change together. If no row matches,
     * update changes nothing and raises no error. The two-parameter overload writes FORM_STAT
     * instead.
     */
    public void updateJobDetailsStatus(String Status,String Rec_cert,String Job_master_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("STATUS", Status);
        values.put("RECCE_CERT", Rec_cert);
        values.put("CREATED_AT", getDateTime());

        // update row
        db.update("job_details", values, "JOB_SUB_ID = ?  ",new String[] { String.valueOf(Job_master_id) });

    }

    /**
     * Writes job_details, not recce_img. IMG_PATH lands in RECCE_CERT and STATUS in IMG_STAT for
     * every row of the job. JOB_SUB_ID is written back with the same value it is matched on, so it
     * does not change. getRecertCount later returns RECCE_CERT when it ends in .jpg, and
     * getJobDetailsIdCount stops counting rows once IMG_STAT is 'Uploaded'.
     */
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

    /**
     * Counts job_master rows whose ID equals id by walking the cursor. 0 means the job is absent.
     * A result above 1 means the ID was inserted more than once, which the TEXT ID column allows.
     */
    public int existsJobId(String id) {
        int count=0;
        String Countquery = "select * from job_master where ID = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor      = db.rawQuery(Countquery, new String[] { String.valueOf(id) });

        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The count comes from the number of loop passes, not from the value read. Three
                // matching rows give three passes and a result of 3.
                String mID = (cursor.getString(cursor.getColumnIndex("ID")));
                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * Same count against job_masterf, used the same way before insertJobMasterF.
     */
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


    /**
     * Counts the job's detail rows whose IMG_STAT is not 'Uploaded'. In SQL, <> yields unknown for
     * NULL, so a row whose IMG_STAT was never set is not counted either. For three rows with
     * IMG_STAT 'Uploaded', NULL and any other text, the result is 1. A fresh insertFormId row
     * therefore adds nothing until IMG_STAT is given a value.
     */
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


    /**
     * Counts recce_img rows of the job not yet marked 'Uploaded'. Status in the SQL matches the
     * STATUS column because SQLite column names ignore case. Rows with a NULL STATUS fall outside
     * the count, as in getJobDetailsIdCount. updatereccimg is what moves images to 'Uploaded' and
     * shrinks this number.
     */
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


    /**
     * Overwrites the descriptive fields of job_master rows whose ID equals id and restamps
     * CREATED_AT. USER_CODE, LATITUDE, LONGITUDE, STATUS, CURRENT_STATUS, CURRENT_SDATE and SOURCE
     * keep their old values. ID is written back with the value it is matched on, so it stays the
     * same. Every row sharing that ID is changed.
     */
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

    /**
     * Returns the largest ID in job_details as text, or "" when the table is empty. ID is an
     * INTEGER PRIMARY KEY that the inserts leave to SQLite, so a new row gets one more than the
     * current largest. Right after insertFormId, this returns that new row's ID, as long as no
     * other insert happened in between.
     */
    public String getLatestJobDetailID() {
        String ID= "";
        // DESC with LIMIT 1 leaves at most one row, so the do-while below runs once or not at all.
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


    /**
     * Returns 1 if any recce_img row has this JOB_SUB_ID and JOB_DETAILS_ID, otherwise 0. LIMIT 1
     * stops SQLite at the first hit, so the result is never more than 1 however many images exist.
     */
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

    /**
     * Formats the current device time in the default time zone as year-month-day
     * hour:minute:second. The pattern is fixed-width with the largest unit first, so two such
     * strings compare as text in time order. A new SimpleDateFormat is built per call because that
     * class is not thread-safe and must not be shared between concurrent callers.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Counts job_masterf rows of the user whose STATUS is 'Done' and whose CURRENT_STATUS is
     * neither NULL nor empty. The query is identical to getDonejobsF, so this equals the size of
     * that list for the same user. updateJobMasterStatusF called with 'Done' produces rows that
     * pass.
     */
    public int getDoneDataF(String user_code) {

        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor      cursor = db.rawQuery("select * from job_masterf where USER_CODE=? AND "+
                            "STATUS='Done' AND (CURRENT_STATUS<>'' AND "+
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

    /**
     * Creates compress_image if it is missing, so the delete cannot fail on a database where that
     * table was never made, then removes rows matching both USER_ID and VKID. onCreate does not
     * build this table, and onUpgrade does not drop it.
     */
    public void deleteCompImg(String Userid, String VKID) {


        SQLiteDatabase database=this.getWritableDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS compress_image(USER_ID TEXT,VKID TEXT)");
        database.delete("compress_image", "USER_ID=? and VKID=?",
                        new String[]{Userid,VKID});



    }



    /**
     * Adds one job_master row and stamps CREATED_AT with getDateTime. STATUS is not among the
     * columns written, so it stays NULL until updateJobMaster or updateJobMasterStatus sets it,
     * and getDonejobs cannot list the row before then. No check for an existing ID is made here.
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
        contentValues.put("PROD_CATEGORY", PRODUCT_CATEGORY);
        contentValues.put("PROD_SUBCATEGORY", PRODUCT_SUBCATEGORY);
        // The caller's PRODUCT_CODE is stored in the PRODUCT column, which the JobMaster readers
        // pass to setpRODUCT_CODE.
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
        // CURRENT_STATUS decides visibility in the getjob lists. A job stored here with
        // 'Recce_submit' is left out of them from the start, while NULL or any other value keeps
        // it in. CURRENT_SDATE is the caller's text, not getDateTime.
        contentValues.put("CURRENT_STATUS", CURRENT_STAT);
        contentValues.put("CURRENT_SDATE", CURRENT_SDATE);
        // The two-argument getjob lists only rows whose SOURCE is exactly 'Recce', with matching
        // case. The town variant applies no SOURCE filter.
        contentValues.put("SOURCE", SOURCE);
        contentValues.put("CREATED_AT", getDateTime());

        db.insert("job_master", null, contentValues);

        return true;
    }

    /**
     * Fabrication copy of insertJobMaster into job_masterf. Here a CURRENT_STATUS of
     * 'Fabrication_Done' is what keeps a row out of getjobF, and STATUS again starts NULL.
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
     * Stores a submitted job snapshot. CREATED_AT is kept as the caller passes it instead of being
     * stamped with the current time, and getSubmittedjob hands it back as CREATED_DATE. The
     * STORENO argument fills the STORE_NO column. Nothing is checked for duplicates.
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
     * Same snapshot into submitted_job_masterf, which getSubmittedjobF reads back for a user.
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

        // Prints the store number directly followed by the store name to standard output, which
        // Android routes to logcat.
        System.out.println("SamInsertSubmit:-"+STORENO+STORE);

        return true;
    }

    /**
     * Catalog insert. The caller's CREATED_DATE is stored as CREATED_AT. Nothing prevents a
     * repeated CATEGORY_ID, so loading the same categories again without deleteProductCategory
     * first makes getCategory return each of them twice.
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
     * Stores a subcategory under its CATEGORY_ID, the column getSubCategory filters on.
     * SUBCATEGORY_NAME is also what getSubCategoryCode searches by name.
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
     * Stores a product under both CATEGORY_ID and SUBCATEGORY_ID. The two-argument
     * getProductMaster needs both to match; the one-argument version looks only at SUBCATEGORY_ID.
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
     * Adds a submitted recce form line. ID is not set, so SQLite assigns the next integer, and
     * CREATED_AT is the current time. Every argument is stored as given, and a null argument
     * becomes NULL in its column.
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
     * Stores a submitted fabrication line under the caller's ID as text. FORM_STAT and IMG_STAT
     * are not written and stay NULL. getSubFormsF, getSubmittedFormsF and getImagesF read these
     * rows back.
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
     * Records one recce image path for a detail form with the given STATUS. getRecceImagesCount
     * counts it as pending only while STATUS is set and not 'Uploaded'; a NULL STATUS is counted
     * as neither pending nor uploaded.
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
     * Fabric counterpart of insertRecce_img, feeding fabric_img, which getFabricImagesCount,
     * getRecceImagesCountF and getFabricImageCount count.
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
     * Creates a skeleton job_details row holding only the user, JOB_SUB_ID and creation fields.
     * Every form field, FORM_STAT and IMG_STAT start NULL. getJobDetails skips the row until
     * FORM_STAT gets a value, and getForms skips it until FORM_STAT is 'Saved' or 'Updated'.
     * getLatestJobDetailID reads back the ID SQLite gave it.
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
     * Stores one fabrication form in prod_details under the caller's ID. FORM_STAT and IMG_STAT
     * are left NULL until updateStatusF, updateJobDetailsStatusF, updateProDetails or
     * updateFabricImg set them. While IMG_STAT is NULL, getJobDetailsIdCountF does not count the
     * row.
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
     * Marks every job_masterf row with this ID done for fabrication. CURRENT_STATUS becomes the
     * fixed 'Fabrication_Done', which drops the job from getjobF. STATUS takes the caller's value,
     * and getDonejobsF and getDoneDataF need that value to be 'Done'. ID is written back
     * unchanged.
     */
    public void updateJobMasterStatusF(String id, String Status) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("ID", id);
        contentValues.put("CURRENT_STATUS", "Fabrication_Done");
        contentValues.put("STATUS", Status);
        // CURRENT_SDATE and CREATED_AT come from two separate getDateTime calls, so across a
        // second boundary they can differ by one second.
        contentValues.put("CURRENT_SDATE", getDateTime());
        contentValues.put("CREATED_AT", getDateTime());


        db.update("job_masterf", contentValues, "ID = ?  ", new String[]{String.valueOf(id)});

    }

    /**
     * Sets FORM_STAT and IMG_STAT on every prod_details row of the job at once and restamps
     * CREATED_AT. getJobDetailsIdCountF counts the rows whose IMG_STAT is set and not 'Uploaded'.
     */
    public void updateStatusF(String id,String FORM_STAT,String IMG_STAT) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("IMG_STAT", IMG_STAT);
        contentValues.put("CREATED_AT", getDateTime());


        db.update("prod_details", contentValues, "JOB_SUB_ID = ?  ", new String[]{String.valueOf(id)});

    }

    /**
     * Writes FORM_STAT on all prod_details rows of the job, not on job_details. The two-argument
     * updateJobDetailsStatus is the one that writes job_details.
     */
    public void updateJobDetailsStatusF(String job_sub_id,String FORM_STAT) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("CREATED_AT", getDateTime());

        db.update("prod_details", contentValues, "JOB_SUB_ID = ?  ", new String[]{String.valueOf(job_sub_id)});

    }

    /**
     * Updates one prod_details form by ID. The FABRIC_COUNT argument goes into the FABRIC_IMAGE
     * column, which getFabricImageCountPD reads as "no images" when it holds '0', NULL or ''.
     * Storing 2, for example, removes the form from that list. Every row sharing the ID is
     * updated, since prod_details IDs are plain text.
     */
    public void updateProDetails(String ID,String PICK_QTY,String REMARK,String FABRIC_COUNT,String FORM_STAT) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("ID", ID);
        contentValues.put("FABRIC_QTY", PICK_QTY);
        contentValues.put("FABRIC_REMARK", REMARK);
        contentValues.put("FABRIC_IMAGE", FABRIC_COUNT);
        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("CREATED_AT", getDateTime());


        db.update("prod_details", contentValues, "ID = ?  ", new String[]{String.valueOf(ID)});

    }



    /**
     * Overwrites every profile field of rows with this USER_CODE and restamps CREATED_AT. When no
     * such row exists, nothing is written and no row is created. columnExistsProfile tells which
     * of insertProfileInfo or this method applies.
     */
    public void updateProfile(String user_code, String firstname, String lastname, String gender, String dob, String emailid, String mobile) {
        String UID = "USER_CODE" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("USER_CODE", user_code);
        contentValues.put("FNAME", firstname);
        contentValues.put("LNAME", lastname);
        contentValues.put("GENDER", gender);
        contentValues.put("DOB", dob);
        contentValues.put("EMAIL", emailid);
        contentValues.put("MOBILE", mobile);
        contentValues.put("CREATED_AT", getDateTime());
        db.update("profile", contentValues, UID, new String[]{String.valueOf(user_code)});

    }

    /**
     * Adds a dash_count row. getoffDashBoardValues returns one entry per stored row, so
     * columnExistsDashCount is the check that shows a row for the user already exists and
     * updateDashValues should be called instead.
     */
    public boolean insertDashValues(String user_code, String rec_count, String newrec_count, String rec_revisit, String fabric, String submit) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("USER_CODE", user_code);
        contentValues.put("RECC_COUNT", rec_count);
        contentValues.put("NEW_RECC_COUNT", newrec_count);
        contentValues.put("RECC_REVISIT", rec_revisit);
        contentValues.put("FABRIC_COUNT", fabric);
        contentValues.put("SUBMIT", submit);
        contentValues.put("CREATED_AT", getDateTime());
        db.insert("dash_count", null, contentValues);

        return true;
    }

    /**
     * Overwrites the five figures of every dash_count row for the user and restamps CREATED_AT. No
     * row is created when none exists.
     */
    public void updateDashValues(String user_code, String rec_count, String newrec_count, String rec_revisit, String fab_count, String submit) {
        String UID = "USER_CODE" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("USER_CODE", user_code);
        contentValues.put("RECC_COUNT", rec_count);
        contentValues.put("NEW_RECC_COUNT", newrec_count);
        contentValues.put("RECC_REVISIT", rec_revisit);
        contentValues.put("FABRIC_COUNT", fab_count);
        contentValues.put("SUBMIT", submit);
        contentValues.put("CREATED_AT", getDateTime());

        db.update("dash_count", contentValues, UID, new String[]{String.valueOf(user_code)});

    }

    /**
     * Fills or rewrites one job_details row found by its integer ID, writing every column except
     * ID itself, so a null argument clears its column. Once this has run on an insertFormId
     * skeleton with FORM_STAT 'Saved' or 'Updated', getForms lists the row.
     */
    public void updateJobDetails(String ID, String USER_CODE, String JOB_SUB_ID, String PROD_CATEGORY, String PROD_SUBCATEGORY, String PRODUCT, String WIDTH, String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY, String RECCE_CERT, String STATUS, String REMARKS, String LATITUDE, String LONGITUDE, String CREATED_BY, String FORM_STAT, String IMG_STAT) {
        String UID = "ID" + " = ?  ";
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
        contentValues.put("CREATED_BY", CREATED_BY);
        contentValues.put("CREATED_AT", getDateTime());
        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("IMG_STAT", IMG_STAT);
        // ID is bound as text and compared with an INTEGER key. SQLite applies the column's
        // numeric affinity to the bound string, so "12" finds row 12.
        db.update("job_details", contentValues, UID, new String[]{String.valueOf(ID)});

    }

    /**
     * Edits selected job_master fields by ID and sets STATUS. Unlike the other job_master updates,
     * it leaves CREATED_AT, CURRENT_STATUS, CURRENT_SDATE, the coordinates, DISTRIBUTER_NAME,
     * STORE_NO, CATEGORY_SEG and TOWN as they are. A STATUS of 'Done' meets one of the two
     * conditions getDonejobs and getDoneData test.
     */
    public void updateJobMaster(String id, String job_id, String client_code, String prod_id, String subcat_id, String cat_id, String store, String add, String owner_con, String Status) {
        String UID = "ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("JOB_ID", job_id);
        contentValues.put("CLIENT_CODE", client_code);
        contentValues.put("PRODUCT", prod_id);
        contentValues.put("PROD_SUBCATEGORY", subcat_id);
        contentValues.put("PROD_CATEGORY", cat_id);
        contentValues.put("STORE", store);
        contentValues.put("JOB_ADDR", add);
        contentValues.put("OWNER_CONTACT", owner_con);
        contentValues.put("STATUS", Status);
        db.update("job_master", contentValues, UID, new String[]{String.valueOf(id)});

    }

    /**
     * Sets status, certificate path, FORM_STAT and IMG_STAT on all job_details rows of the job in
     * one update and restamps CREATED_AT. Setting IMG_STAT to 'Uploaded' is what makes
     * getJobDetailsIdCount skip these rows.
     */
    public void updateStatus(String id, String status, String rec_cert, String FORM_STAT, String IMG_STAT) {
        String UID = "JOB_SUB_ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", status);
        contentValues.put("RECCE_CERT", rec_cert);
        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("IMG_STAT", IMG_STAT);
        contentValues.put("CREATED_AT", getDateTime());
        db.update("job_details", contentValues, UID, new String[]{String.valueOf(id)});
    }

    /**
     * Sets only STATUS and CREATED_AT on all job_details rows of the job. JOB_SUB_ID is written
     * back with its own value.
     */
    public void updateStatus(String id, String status) {
        String UID = "JOB_SUB_ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", status);
        contentValues.put("JOB_SUB_ID", id);
        contentValues.put("CREATED_AT", getDateTime());
        db.update("job_details", contentValues, UID, new String[]{String.valueOf(id)});
    }

    /**
     * Two-argument overload that writes FORM_STAT and CREATED_AT to the job's job_details rows.
     * The three-argument form writes STATUS and RECCE_CERT instead.
     */
    public void updateJobDetailsStatus(String job_sub_id, String FORM_STAT) {
        String UID = "JOB_SUB_ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("CREATED_AT", getDateTime());
        db.update("job_details", contentValues, UID, new String[]{String.valueOf(job_sub_id)});

    }

    /**
     * Stores coordinates on every job_master row with this ID, whatever its user, without touching
     * CREATED_AT. getLatitude and getLongitude read them back, but only for a matching USER_CODE
     * and ID.
     */
    public void updateLatLong(String id, String lat, String longi) {
        String UID = "ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("LATITUDE", lat);
        contentValues.put("LONGITUDE", longi);
        db.update("job_master", contentValues, UID, new String[]{String.valueOf(id)});

    }

    /**
     * Sets STATUS on all recce_img rows of one detail form and restamps CREATED_AT. Setting
     * 'Uploaded' makes getRecceImagesCount stop counting them. The four-argument overload limits
     * the change to a single path.
     */
    public void updatereccimg(String JOB_SUB_ID, String JOB_DETAILS_ID, String STATUS) {
        String UID = "JOB_SUB_ID" + " = ? AND " + "JOB_DETAILS_ID = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("STATUS", STATUS);
        contentValues.put("CREATED_AT", getDateTime());

        db.update("recce_img", contentValues, UID, new String[]{String.valueOf(JOB_SUB_ID), String.valueOf(JOB_DETAILS_ID)});
    }

    // The same update for the one image of that job_details row stored under IMG_PATH.
    public void updatereccimg(String JOB_SUB_ID, String JOB_DETAILS_ID, String IMG_PATH, String STATUS) {
        String UID = "JOB_SUB_ID" + " = ? AND " + "JOB_DETAILS_ID = ? AND " + "IMG_PATH = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("STATUS", STATUS);
        contentValues.put("CREATED_AT", getDateTime());

        db.update("recce_img", contentValues, UID, new String[]{String.valueOf(JOB_SUB_ID), String.valueOf(JOB_DETAILS_ID), String.valueOf(IMG_PATH)});
    }

    /**
     * Marks every job_master row with this ID as submitted. CURRENT_STATUS becomes 'Recce_submit',
     * which removes the job from both getjob list queries, though the one-argument getjob still
     * finds it by ID. STATUS takes the caller's value, and CURRENT_SDATE records the time of the
     * change.
     */
    public void updateJobMasterStatus(String id, String Status) {
        String UID = "ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", id);
        contentValues.put("CURRENT_STATUS", "Recce_submit");
        contentValues.put("STATUS", Status);
        contentValues.put("CURRENT_SDATE", getDateTime());
        contentValues.put("CREATED_AT", getDateTime());
        db.update("job_master", contentValues, UID, new String[]{String.valueOf(id)});

    }

    //DELETE ALL VALUES
    public void deleteClients() {
        // A null where clause makes SQLite delete every row of clients, for all users and sources.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("clients", null, null);
        // Writes a trace line to standard output, which Android sends to logcat; the same pattern
        // follows most deletes below.
        System.out.println("MiraDeleteClients:-");
    }

    //DELETE ALL VALUES
    public void deleteClientsF() {
        // Empties clientsf for all users and sources.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("clientsf", null, null);
        System.out.println("MiraDeleteClients:-");
    }

    /**
     * Empties dash_count for all users. columnExistsDashCount then reports 0, so the next
     * dashboard write has to be an insert.
     */
    public void deleteDashBoardCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("dash_count", null, null);
        System.out.println("MiraDeleteDash:-");
    }

    /**
     * Empties profile. columnExistsProfile then reports 0 for any user, and getoffProfile returns
     * an empty list.
     */
    public void deleteProfile() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("profile", null, null);
        System.out.println("MiraDeleteProfile:-");
    }

    /**
     * Removes every job_master row whatever its status, including locally created 'M' jobs. That
     * also makes getLast_newReccId fall back to '0'.
     */
    public void deleteJobMaster() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("job_master", null, null);
        System.out.println("MiraDeleteRecees:-");
    }

    //DELETE ALL VALUES
    public void deleteJobMasterF() {
        // Same for job_masterf, which also resets getLast_newReccIdF to '0'.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("job_masterf", null, null);
        System.out.println("MiraDeleteRecees:-");
    }

    /**
     * Clears product_category. getCategoryName then returns 'Select' for any ID, and getCategory
     * returns an empty list.
     */
    public void deleteProductCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("product_category", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    /**
     * Clears product_subcategory. getSubCategoryName and getSubCategoryCode then return an empty
     * string for any argument.
     */
    public void deleteSubCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("product_subcategory", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    /**
     * Clears product_master. Afterwards getProductName and getProductCode return an empty string,
     * and getProduct returns 'Select'.
     */
    public void deleteProductMaster() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("product_master", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    /**
     * Clears jobs. getClientCode then falls back to "0" and getClientName to an empty string.
     */
    public void deleteJobs() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("jobs", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    /**
     * Clears jobsf, with the same fallbacks for getClientCodeF and getClientNameF.
     */
    public void deleteJobsF() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("jobsf", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    /**
     * Removes recce images by detail form and path. The sub_id argument is compared with
     * JOB_DETAILS_ID, not JOB_SUB_ID. Any recce_img row with that JOB_DETAILS_ID and that exact
     * path goes, whatever its JOB_SUB_ID.
     */
    public void deleteImage(String sub_id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "JOB_DETAILS_ID" + "=? and " + "IMG_PATH" + "=?";
        db.delete("recce_img", UID, new String[]{sub_id, name});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete job_master details
    public void deleteOffJob(String user_code, String client_code) {
        // Removes all of one client's job_master rows for the user, whatever their status,
        // submitted ones included.
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "USER_CODE" + "=? and " + "CLIENT_CODE" + "=?";
        db.delete("job_master", UID, new String[]{user_code, client_code});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete job_masterf details
    public void deleteOffJobF(String user_code, String client_code) {
        // Same removal from job_masterf.
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "USER_CODE" + "=? and " + "CLIENT_CODE" + "=?";
        db.delete("job_masterf", UID, new String[]{user_code, client_code});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete submitted_job_master details
    public void deleteSubmittedJobMaster(String user_code) {
        // Removes every submitted_job_master row of the user.
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "USER_CODE" + "=?";
        db.delete("submitted_job_master", UID, new String[]{user_code});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete submitted_job_masterf details
    public void deleteSubmittedJobMasterF(String user_code) {
        // Removes every submitted_job_masterf row of the user.
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "USER_CODE" + "=?";
        db.delete("submitted_job_masterf", UID, new String[]{user_code});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete submitted_job_details details
    public void deletSubmittedJobDetails(String user_code) {
        // Removes every submitted_job_details row of the user. submitted_job_detailsf has no
        // USER_CODE column to filter on in the same way.
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "USER_CODE" + "=?";
        db.delete("submitted_job_details", UID, new String[]{user_code});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete all submitted_job_detailsf rows
    public void deletSubmittedJobDetailsF(String user_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("submitted_job_detailsf", null, new String[]{});
        System.out.println("MiraDeleteImage:-");
    }

    /**
     * Removes every recce image of one detail form, whatever its STATUS, uploaded ones included.
     * deleteRecceImage with the two arguments swapped removes the same rows.
     */
    public void deleteAllImg(String id, String job_detail_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "JOB_SUB_ID" + "=? and " + "JOB_DETAILS_ID" + "=?";

        db.delete("recce_img", UID, new String[]{id, job_detail_id});
        System.out.println("MiraDeleteImage:-");
    }

    /**
     * Fabric counterpart of deleteImage. The first argument is matched against JOB_DETAILS_ID
     * together with IMG_PATH.
     */
    public void deleteImageF(String sub_id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "JOB_DETAILS_ID" + "=? and " + "IMG_PATH" + "=?";
        db.delete("fabric_img", UID, new String[]{sub_id, name});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete job_details row
    public void delete_job_details_id(String ID, String JOB_SUB_ID) {
        // Deletes a detail form only when both its ID and JOB_SUB_ID match, so an ID from another
        // job deletes nothing. Its recce_img rows are separate and stay until deleteRecceImage or
        // deleteAllImg removes them.
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "ID" + "=? and " + "JOB_SUB_ID" + "=?";
        db.delete("job_details", UID, new String[]{ID, JOB_SUB_ID});
        System.out.println("MiraDeleteForm:-");
    }

    //Delete recce_img rows
    public void deleteRecceImage(String ID, String JOB_SUB_ID) {

        // Deletes the images of one detail form, comparing the ID argument with JOB_DETAILS_ID.
        // deleteRecceImage(a, b) removes the same rows as deleteAllImg(b, a).
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "JOB_DETAILS_ID" + "=? and " + "JOB_SUB_ID" + "=?";
        db.delete("recce_img", UID, new String[]{ID, JOB_SUB_ID});
        System.out.println("MiraDeleteForm:-");
    }

    /**
     * Returns VERSION_NO from the last row the cursor visits, or "" when app_version is empty. The
     * SQL sets no order, so with several rows the result is whichever row comes last in SQLite's
     * scan.
     */
    public String getAppVersion() {
        String version_no = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        c = db.rawQuery(" SELECT VERSION_NO FROM app_version ",
                null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    version_no = c.getString(
                            c.getColumnIndex("VERSION_NO"));
                } while (c.moveToNext());
            }
        }
        c.close();
        return version_no;
    }

    /**
     * Same walk as getAppVersion, over ROLE_CODE.
     */
    public String getRoleCode() {
        String role_code = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        c = db.rawQuery(" SELECT ROLE_CODE FROM app_version ",
                null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    role_code = c.getString(
                            c.getColumnIndex("ROLE_CODE"));
                } while (c.moveToNext());
            }
        }
        c.close();
        return role_code;
    }

    /**
     * Builds one DashBoardDetails per dash_count row of the user, or an empty list when the user
     * has none.
     */
    public List<DashBoardDetails> getoffDashBoardValues(String user_code) {
        List<DashBoardDetails> dashBoardDetails_list = new ArrayList<DashBoardDetails>();
        DashBoardDetails dashBoardDetails;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from dash_count where USER_CODE = ?", new String[]{String.valueOf(user_code)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    dashBoardDetails = new DashBoardDetails();
                    System.out.println("MiraDashBoardSize:-" + cursor.getCount());
                    // This loop repeats the same five reads getCount() times on the current row.
                    // With two stored rows, each object is filled twice from its own row and the
                    // list holds two entries.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        dashBoardDetails.setNOOFRECCE(cursor.getString(cursor.getColumnIndex("RECC_COUNT")));
                        dashBoardDetails.setnOOFNEWRECCE(cursor.getString(cursor.getColumnIndex("NEW_RECC_COUNT")));
                        dashBoardDetails.setnOOFREVISIT(cursor.getString(cursor.getColumnIndex("RECC_REVISIT")));
                        dashBoardDetails.setnOOFFABRIC(cursor.getString(cursor.getColumnIndex("FABRIC_COUNT")));
                        dashBoardDetails.setnOOFSUBMITTED(cursor.getString(cursor.getColumnIndex("SUBMIT")));
                    }
                    dashBoardDetails_list.add(dashBoardDetails);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return dashBoardDetails_list;
    }

    /**
     * Builds one ProfileDetails per profile row of the user. USER_CODE and CREATED_AT are not
     * copied.
     */
    public List<ProfileDetails> getoffProfile(String user_code) {
        List<ProfileDetails> profileDetailsList = new ArrayList<ProfileDetails>();
        ProfileDetails profileDetails;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from profile where USER_CODE = ?", new String[]{String.valueOf(user_code)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    profileDetails = new ProfileDetails();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        profileDetails.setFIRSTNAME(cursor.getString(cursor.getColumnIndex("FNAME")));
                        profileDetails.setLASTNAME(cursor.getString(cursor.getColumnIndex("LNAME")));
                        profileDetails.setEMAILID(cursor.getString(cursor.getColumnIndex("EMAIL")));
                        profileDetails.setGENDER(cursor.getString(cursor.getColumnIndex("GENDER")));
                        profileDetails.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
                        profileDetails.setMOBILENO(cursor.getString(cursor.getColumnIndex("MOBILE")));
                    }
                    profileDetailsList.add(profileDetails);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return profileDetailsList;
    }

    /**
     * Lists the user's clients whose SOURCE matches the given value exactly. = on TEXT uses binary
     * collation, so the comparison is case-sensitive. Each ClientDetail gets code, name and
     * NO_RECCE.
     */
    public List<ClientDetail> getoffClient(String user_code, String cd_source) {
        List<ClientDetail> clientDetailList = new ArrayList<ClientDetail>();
        ClientDetail clientDetail;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from clients where USER_CODE = ? and SOURCE = ?",
                new String[]{String.valueOf(user_code), String.valueOf(cd_source)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    clientDetail = new ClientDetail();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        clientDetail.setCLIENTCODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        clientDetail.setCLIENTNAME(cursor.getString(cursor.getColumnIndex("CLIENT_NAME")));
                        clientDetail.setNORECCE(cursor.getString(cursor.getColumnIndex("NO_RECCE")));
                    }
                    clientDetailList.add(clientDetail);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return clientDetailList;
    }

    /**
     * Same listing from clientsf. NO_FABRIC is returned through setNORECCE.
     */
    public List<ClientDetail> getoffClientF(String user_code, String cd_source) {
        List<ClientDetail> clientDetailList = new ArrayList<ClientDetail>();
        ClientDetail clientDetail;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from clientsf where USER_CODE = ? and SOURCE = ?",
                new String[]{String.valueOf(user_code), String.valueOf(cd_source)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    clientDetail = new ClientDetail();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        clientDetail.setCLIENTCODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        clientDetail.setCLIENTNAME(cursor.getString(cursor.getColumnIndex("CLIENT_NAME")));
                        clientDetail.setNORECCE(cursor.getString(cursor.getColumnIndex("NO_FABRIC")));
                    }
                    clientDetailList.add(clientDetail);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return clientDetailList;
    }

    /**
     * Open recce jobs of one user and client. SOURCE must be exactly 'Recce'. A NULL
     * CURRENT_STATUS passes only through the explicit IS NULL, because NULL <> 'Recce_submit' is
     * unknown in SQL. So a fresh job with NULL status is listed, one with '' is listed, and one
     * marked by updateJobMasterStatus is not.
     */
    public List<JobMaster> getjob(String user_code, String client_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        JobMaster jobMaster;
        String where = "";
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("MiraGetJob:-" + user_code + "__" + client_code);

        where = "USER_CODE = ?"
                + " and CLIENT_CODE = ?"
                + " and SOURCE='Recce'"
                + " and (CURRENT_STATUS <> 'Recce_submit' OR CURRENT_STATUS IS NULL)";

        Cursor cursor = db.rawQuery("select * from job_master where " + where,
                new String[]{String.valueOf(user_code), String.valueOf(client_code)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    jobMaster = new JobMaster();
                    System.out.println("MiraJobDetail:-" + cursor.getCount());
                    // The inner loop re-reads the current row getCount() times. Each JobMaster
                    // ends up with that row's values, one object per row.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        jobMaster.setID(cursor.getString(cursor.getColumnIndex("ID")));
                        jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                        jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex("CATEGORY_SEG")));
                        jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                        jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                        jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                        jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex("DISTRIBUTER_NAME")));
                        jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                        jobMaster.setSTORE_NO(cursor.getString(cursor.getColumnIndex("STORE_NO")));
                        jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex("OWNER_CONTACT")));
                        jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex("TOWN")));
                        jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                        jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                        jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                        jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex("CURRENT_STATUS")));
                        jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex("CURRENT_SDATE")));
                    }
                    jobMasterList.add(jobMaster);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return jobMasterList;
    }



    /**
     * Open jobs of a user and client whose TOWN starts with town, with the same 'Recce_submit' and
     * NULL rule as above but no SOURCE filter.
     */
    public List<JobMaster> getjob(String user_code, String client_code,String town) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RobinGetJob:-" + user_code + "__" + client_code);
        // LIKE is case-insensitive for ASCII and treats % and _ inside town as wildcards. "ab"
        // matches "Abc", an empty town matches every non-null TOWN, and a null town becomes the
        // pattern "null%" through string concatenation.
        Cursor cursor = db.rawQuery("select * from job_master where USER_CODE = ? and CLIENT_CODE = ? and TOWN like ? and (CURRENT_STATUS <> 'Recce_submit' OR CURRENT_STATUS IS NULL)",
                new String[]{String.valueOf(user_code), String.valueOf(client_code), town + "%"});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JobMaster jobMaster = new JobMaster();
                    System.out.println("RobinJobDetail:-" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {
                        jobMaster.setID(cursor.getString(cursor.getColumnIndex("ID")));
                        jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                        jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex("CATEGORY_SEG")));
                        jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                        jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                        jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                        jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex("DISTRIBUTER_NAME")));
                        jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                        jobMaster.setSTORE_NO(cursor.getString(cursor.getColumnIndex("STORE_NO")));
                        jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex("OWNER_CONTACT")));
                        jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex("TOWN")));
                        jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                        jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                        jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                        jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex("CURRENT_STATUS")));
                        jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex("CURRENT_SDATE")));



                    }
                    jobMasterList.add(jobMaster);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return jobMasterList;
    }
    /**
     * Open fabrication jobs of a user and client from job_masterf: rows whose CURRENT_STATUS is
     * NULL or anything other than 'Fabrication_Done'. No SOURCE filter applies here.
     */
    public List<JobMaster> getjobF(String user_code, String client_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RobinGetJob:-" + user_code + "__" + client_code);
        Cursor cursor = db.rawQuery("select * from job_masterf where USER_CODE = ? and CLIENT_CODE = ? and (CURRENT_STATUS <> 'Fabrication_Done' OR CURRENT_STATUS IS NULL)",
                new String[]{String.valueOf(user_code), String.valueOf(client_code)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JobMaster jobMaster = new JobMaster();
                    System.out.println("RobinJobDetail:-" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {
                        jobMaster.setID(cursor.getString(cursor.getColumnIndex("ID")));
                       jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                        jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex("CATEGORY_SEG")));
                       jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                        jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                        jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                        jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex("DISTRIBUTER_NAME")));
                        jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                        jobMaster.setSTORE_NO(cursor.getString(cursor.getColumnIndex("STORE_NO")));
                        jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex("OWNER_CONTACT")));
                        jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex("TOWN")));
                        jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                        jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                        jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                        jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex("CURRENT_STATUS")));
                        jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex("CURRENT_SDATE")));



                    }
                    jobMasterList.add(jobMaster);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return jobMasterList;
    }
    /**
     * Reads job_masterf with the same user, client and town-prefix filter as the job_master
     * version, leaving out the jobs fabric submit marked 'Fabrication_Done'.
     */
    public List<JobMaster> getjobF(String user_code, String client_code,String town) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RobinGetJob:-" + user_code + "__" + client_code);
        // Same filter as the three-argument getjob, but run against job_masterf and on
        // 'Fabrication_Done'. The town prefix rule and the NULL status rule apply unchanged.
        Cursor cursor = db.rawQuery("select * from job_masterf where USER_CODE = ? and CLIENT_CODE = ? and TOWN like ? and (CURRENT_STATUS <> 'Fabrication_Done' OR CURRENT_STATUS IS NULL)",
                new String[]{String.valueOf(user_code), String.valueOf(client_code), town + "%"});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JobMaster jobMaster = new JobMaster();
                    System.out.println("RobinJobDetail:-" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {
                        jobMaster.setID(cursor.getString(cursor.getColumnIndex("ID")));
                        jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                        jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex("CATEGORY_SEG")));
                        jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                        jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                        jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                        jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex("DISTRIBUTER_NAME")));
                        jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                        jobMaster.setSTORE_NO(cursor.getString(cursor.getColumnIndex("STORE_NO")));
                        jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex("OWNER_CONTACT")));
                        jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex("TOWN")));
                        jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                        jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                        jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                        jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex("CURRENT_STATUS")));
                        jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex("CURRENT_SDATE")));



                    }
                    jobMasterList.add(jobMaster);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return jobMasterList;
    }

    /**
     * Returns every job_master row with this ID whatever its status. The list can hold more than
     * one entry because ID is not unique, and it is empty when nothing matches.
     */
    public List<JobMaster> getjob(String job_master_id) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RobinGetJob:-" + job_master_id + "__");
        Cursor cursor = db.rawQuery("select * from job_master where ID = ?", new String[]{String.valueOf(job_master_id)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JobMaster jobMaster = new JobMaster();
                    System.out.println("RobinJobDetail:-" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {
                        jobMaster.setID(cursor.getString(cursor.getColumnIndex("ID")));
                        jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                        jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex("CATEGORY_SEG")));
                        jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                        jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                        jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                        jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex("DISTRIBUTER_NAME")));
                        jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                        jobMaster.setSTORE_NO(cursor.getString(cursor.getColumnIndex("STORE_NO")));
                        jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex("OWNER_CONTACT")));
                        jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex("TOWN")));
                        jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                        jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                        jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                        jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex("CURRENT_STATUS")));
                        jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex("CURRENT_SDATE")));



                    }
                    jobMasterList.add(jobMaster);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return jobMasterList;
    }

    /**
     * Same lookup by ID in job_masterf.
     */
    public List<JobMaster> getjobF(String job_master_id) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RobinGetJob:-" + job_master_id + "__");
        Cursor cursor = db.rawQuery("select * from job_masterf where ID = ?", new String[]{String.valueOf(job_master_id)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JobMaster jobMaster = new JobMaster();
                    System.out.println("RobinJobDetail:-" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {
                        jobMaster.setID(cursor.getString(cursor.getColumnIndex("ID")));
                        jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                        jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex("CATEGORY_SEG")));
                        jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                        jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                        jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                        jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex("DISTRIBUTER_NAME")));
                        jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                        jobMaster.setSTORE_NO(cursor.getString(cursor.getColumnIndex("STORE_NO")));
                        jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex("OWNER_CONTACT")));
                        jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex("TOWN")));
                        jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                        jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                        jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                        jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex("CURRENT_STATUS")));
                        jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex("CURRENT_SDATE")));



                    }
                    jobMasterList.add(jobMaster);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return jobMasterList;
    }

    /**
     * Jobs of the user with STATUS 'Done' and a non-empty CURRENT_STATUS. A row with STATUS 'Done'
     * but CURRENT_STATUS NULL or '' is left out. One with STATUS 'Done' and CURRENT_STATUS
     * 'Recce_submit' is listed. getDoneData counts the same rows.
     */
    public List<JobMaster> getDonejobs(String user_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from job_master where USER_CODE=? AND STATUS='Done' AND (CURRENT_STATUS<>'' AND CURRENT_STATUS IS NOT NULL)",
                new String[]{String.valueOf(user_code)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JobMaster jobMaster = new JobMaster();
                    System.out.println("RobinJobDetail:-" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {
                        jobMaster.setID(cursor.getString(cursor.getColumnIndex("ID")));
                        jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                        jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex("CATEGORY_SEG")));
                        jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                        jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                        jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                        jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex("DISTRIBUTER_NAME")));
                        jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                        jobMaster.setSTORE_NO(cursor.getString(cursor.getColumnIndex("STORE_NO")));
                        jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex("OWNER_CONTACT")));
                        jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex("TOWN")));
                        jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                        jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                        jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                        jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex("CURRENT_STATUS")));
                        jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex("CURRENT_SDATE")));



                    }
                    jobMasterList.add(jobMaster);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return jobMasterList;

    }

    /**
     * job_masterf version of getDonejobs. getDoneDataF counts the same rows.
     */
    public List<JobMaster> getDonejobsF(String user_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from job_masterf where USER_CODE=? AND STATUS='Done' AND (CURRENT_STATUS<>'' AND CURRENT_STATUS IS NOT NULL)",
                new String[]{String.valueOf(user_code)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JobMaster jobMaster = new JobMaster();
                    System.out.println("RobinJobDetail:-" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {
                        jobMaster.setID(cursor.getString(cursor.getColumnIndex("ID")));
                        jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex("JOB_ID")));
                        jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex("CATEGORY_SEG")));
                        jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_SUBCATEGORY")));
                        jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex("PROD_CATEGORY")));
                        jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT")));
                        jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex("DISTRIBUTER_NAME")));
                        jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex("STORE")));
                        jobMaster.setSTORE_NO(cursor.getString(cursor.getColumnIndex("STORE_NO")));
                        jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                        jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex("OWNER_CONTACT")));
                        jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex("TOWN")));
                        jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                        jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                        jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex("JOB_ADDR")));
                        jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex("CURRENT_STATUS")));
                        jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex("CURRENT_SDATE")));



                    }
                    jobMasterList.add(jobMaster);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return jobMasterList;

    }
    /**
     * Returns LATITUDE of the job_master row matching both user and ID, or "" when none does. When
     * the pair occurs more than once, the row scanned last wins.
     */
    public  String getLatitude(String usercode,String ID) {

        String latitude="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from job_master where USER_CODE = ? and ID = ?",
                new String[]{String.valueOf(usercode), String.valueOf(ID)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    new JobMaster();
                    System.out.println("RobinJobDetail:-" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {
                        latitude=cursor.getString(cursor.getColumnIndex("LATITUDE"));

                    }

                } while (cursor.moveToNext());

            }

            }
        cursor.close();
        return latitude;
    }



    /**
     * job_masterf version of getLatitude, with the same empty-string default and last-match rule.
     */
    public String getLatitudeF(String usercode,String ID){

        SQLiteDatabase db1 = this.getReadableDatabase();
        // Values are bound as text; String.valueOf keeps a null argument matching the literal "null" as before
        Cursor c1 = db1.rawQuery("select * from job_masterf where USER_CODE = ? and ID=?",
                new String[]{String.valueOf(usercode), String.valueOf(ID)});
        String LatF="";
        if (c1 != null && c1.moveToFirst()) {
            do {
                JobMaster productDetails1 = new JobMaster();
                System.out.println("DebugJobDetail:-" + c1.getCount());
                for (int i = 0; i < c1.getCount(); i++) {
                    LatF = c1.getString(c1.getColumnIndex("LATITUDE"));
                }
            } while (c1.moveToNext());

        }
        c1.close();
        return LatF;
    }
//    Get longitude
    public String getLongitude(String usercode,String ID){

        // Reads LONGITUDE from job_master for the user and ID, returning "" when no row matches.
        // updateLatLong is what writes this column after the insert.
        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor c1 = db1.rawQuery("select * from job_master where USER_CODE = ? and ID=?",
                new String[]{String.valueOf(usercode), String.valueOf(ID)});
        String LatF="";
        if (c1 != null && c1.moveToFirst()) {
            do {
                JobMaster productDetails1 = new JobMaster();
                System.out.println("DebugJobDetail:-" + c1.getCount());
                for (int i = 0; i < c1.getCount(); i++) {
                    LatF = c1.getString(c1.getColumnIndex("LONGITUDE"));
                }
            } while (c1.moveToNext());

        }
        c1.close();
        return LatF;
    }

    /**
     * job_masterf version of getLongitude.
     */
    public String getLongitudeF(String usercode,String ID){

        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor c1 = db1.rawQuery("select * from job_masterf where USER_CODE = ? and ID=?",
                new String[]{String.valueOf(usercode), String.valueOf(ID)});
        String LatF="";
        if (c1 != null && c1.moveToFirst()) {
            do {
                JobMaster productDetails1 = new JobMaster();
                System.out.println("DebugJobDetail:-" + c1.getCount());
                for (int i = 0; i < c1.getCount(); i++) {
                    LatF = c1.getString(c1.getColumnIndex("LONGITUDE"));
                }
            } while (c1.moveToNext());

        }
        c1.close();
        return LatF;
    }

    public List<JobMaster> getLatLong(String usercode,String ID){

        List<JobMaster> productDetailsList = new ArrayList<JobMaster>();

        return productDetailsList;
    }


    /**
     * Lists the user's submitted_job_master rows as JobMaster objects. The product and category
     * fields are not set. CREATED_AT, the caller's value from insertSubmittedJobMaster, fills
     * CREATED_DATE.
     */
    public List<JobMaster> getSubmittedjob(String user_code) {
        List<JobMaster> productMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("DebugGetJob:-" + user_code);
        Cursor c = db.rawQuery("select * from submitted_job_master where USER_CODE = ?",
                new String[]{String.valueOf(user_code)});

        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                JobMaster productDetails = new JobMaster();
                System.out.println("DebugJobDetail:-" + c.getCount());
                for (int i = 0; i < c.getCount(); i++) {
                    productDetails.setID(c.getString(c.getColumnIndex("ID")));
                    productDetails.setJOBID(c.getString(c.getColumnIndex("JOB_ID")));
                    productDetails.setCATEGORYSEG(c.getString(c.getColumnIndex("CATEGORY_SEG")));
                    productDetails.setDISTRIBUTERNAME(c.getString(c.getColumnIndex("DISTRIBUTER_NAME")));
                    productDetails.setSTORE(c.getString(c.getColumnIndex("STORE")));
                    productDetails.setSTORE_NO(c.getString(c.getColumnIndex("STORE_NO")));
                    productDetails.setcLIENT_CODE(c.getString(c.getColumnIndex("CLIENT_CODE")));
                    productDetails.setOWNERCONTACT(c.getString(c.getColumnIndex("OWNER_CONTACT")));
                    productDetails.setTOWN(c.getString(c.getColumnIndex("TOWN")));
                    productDetails.setlATITIUDE(c.getString(c.getColumnIndex("LATITUDE")));
                    productDetails.setlONGITUDE(c.getString(c.getColumnIndex("LONGITUDE")));

                    productDetails.setJOBADDR(c.getString(c.getColumnIndex("JOB_ADDR")));

                    productDetails.setCREATED_DATE(c.getString(c.getColumnIndex("CREATED_AT")));

                }


                productMasterList.add(productDetails);
            } while (c.moveToNext());

        }
        c.close();

        return productMasterList;
    }

    /**
     * Same listing from submitted_job_masterf.
     */
    public List<JobMaster> getSubmittedjobF(String user_code) {
        List<JobMaster> productMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("DebugGetJob:-" + user_code);
        Cursor c = db.rawQuery("select * from submitted_job_masterf where USER_CODE = ?",
                new String[]{String.valueOf(user_code)});

        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                JobMaster productDetails = new JobMaster();
                System.out.println("DebugJobDetail:-" + c.getCount());
                for (int i = 0; i < c.getCount(); i++) {
                    productDetails.setID(c.getString(c.getColumnIndex("ID")));
                    productDetails.setJOBID(c.getString(c.getColumnIndex("JOB_ID")));
                    productDetails.setCATEGORYSEG(c.getString(c.getColumnIndex("CATEGORY_SEG")));
                    productDetails.setDISTRIBUTERNAME(c.getString(c.getColumnIndex("DISTRIBUTER_NAME")));
                    productDetails.setSTORE(c.getString(c.getColumnIndex("STORE")));
                    productDetails.setSTORE_NO(c.getString(c.getColumnIndex("STORE_NO")));
                    productDetails.setcLIENT_CODE(c.getString(c.getColumnIndex("CLIENT_CODE")));
                    productDetails.setOWNERCONTACT(c.getString(c.getColumnIndex("OWNER_CONTACT")));
                    productDetails.setTOWN(c.getString(c.getColumnIndex("TOWN")));
                    productDetails.setlATITIUDE(c.getString(c.getColumnIndex("LATITUDE")));
                    productDetails.setlONGITUDE(c.getString(c.getColumnIndex("LONGITUDE")));

                    productDetails.setJOBADDR(c.getString(c.getColumnIndex("JOB_ADDR")));

                    productDetails.setCREATED_DATE(c.getString(c.getColumnIndex("CREATED_AT")));

                }


                productMasterList.add(productDetails);
            } while (c.moveToNext());

        }
        c.close();

        return productMasterList;
    }

    /**
     * Returns the submitted_job_master rows matching both user and ID, with the same field mapping
     * as the one-argument version.
     */
    public List<JobMaster> getSubmittedjob(String user_code,String ID) {
        List<JobMaster> productMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("DebugGetJob:-" + user_code);
        Cursor c = db.rawQuery("select * from submitted_job_master where USER_CODE = ? and ID=?",
                new String[]{String.valueOf(user_code), String.valueOf(ID)});

        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                JobMaster productDetails = new JobMaster();
                System.out.println("DebugJobDetail:-" + c.getCount());
                for (int i = 0; i < c.getCount(); i++) {
                    productDetails.setID(c.getString(c.getColumnIndex("ID")));
                    productDetails.setJOBID(c.getString(c.getColumnIndex("JOB_ID")));
                    productDetails.setCATEGORYSEG(c.getString(c.getColumnIndex("CATEGORY_SEG")));
                    productDetails.setDISTRIBUTERNAME(c.getString(c.getColumnIndex("DISTRIBUTER_NAME")));
                    productDetails.setSTORE(c.getString(c.getColumnIndex("STORE")));
                    productDetails.setcLIENT_CODE(c.getString(c.getColumnIndex("CLIENT_CODE")));
                    productDetails.setOWNERCONTACT(c.getString(c.getColumnIndex("OWNER_CONTACT")));
                    productDetails.setTOWN(c.getString(c.getColumnIndex("TOWN")));
                    productDetails.setlATITIUDE(c.getString(c.getColumnIndex("LATITUDE")));
                    productDetails.setlONGITUDE(c.getString(c.getColumnIndex("LONGITUDE")));
                    productDetails.setJOBADDR(c.getString(c.getColumnIndex("JOB_ADDR")));
                    productDetails.setCREATED_DATE(c.getString(c.getColumnIndex("CREATED_AT")));

                }


                productMasterList.add(productDetails);
            } while (c.moveToNext());

        }
        c.close();

        return productMasterList;
    }

    /**
     * Returns the submitted_job_masterf rows matching both user and ID.
     */
    public List<JobMaster> getSubmittedjobF(String user_code,String ID) {
        List<JobMaster> productMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("DebugGetJob:-" + user_code);
        Cursor c = db.rawQuery("select * from submitted_job_masterf where USER_CODE = ? and ID=?",
                new String[]{String.valueOf(user_code), String.valueOf(ID)});

        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                JobMaster productDetails = new JobMaster();
                System.out.println("DebugJobDetail:-" + c.getCount());
                for (int i = 0; i < c.getCount(); i++) {
                    productDetails.setID(c.getString(c.getColumnIndex("ID")));
                    productDetails.setJOBID(c.getString(c.getColumnIndex("JOB_ID")));
                    productDetails.setCATEGORYSEG(c.getString(c.getColumnIndex("CATEGORY_SEG")));
                    productDetails.setDISTRIBUTERNAME(c.getString(c.getColumnIndex("DISTRIBUTER_NAME")));
                    productDetails.setSTORE(c.getString(c.getColumnIndex("STORE")));
                    productDetails.setSTORE_NO(c.getString(c.getColumnIndex("STORE_NO")));
                    productDetails.setcLIENT_CODE(c.getString(c.getColumnIndex("CLIENT_CODE")));
                    productDetails.setOWNERCONTACT(c.getString(c.getColumnIndex("OWNER_CONTACT")));
                    productDetails.setTOWN(c.getString(c.getColumnIndex("TOWN")));
                    productDetails.setlATITIUDE(c.getString(c.getColumnIndex("LATITUDE")));
                    productDetails.setlONGITUDE(c.getString(c.getColumnIndex("LONGITUDE")));
                    productDetails.setJOBADDR(c.getString(c.getColumnIndex("JOB_ADDR")));
                    productDetails.setCREATED_DATE(c.getString(c.getColumnIndex("CREATED_AT")));

                }


                productMasterList.add(productDetails);
            } while (c.moveToNext());

        }
        c.close();

        return productMasterList;
    }


    /**
     * Returns one JobDetails per submitted_job_details row matching JOB_SUB_ID and the integer ID,
     * carrying only IMG_PATH. ID is that table's primary key, so the list holds at most one entry.
     */
    public List<JobDetails> getImages(String job_sub_id, String job_details_id) {
        List<JobDetails> productMasterList = new ArrayList<JobDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("DebugGetJob:-" + job_sub_id);
        Cursor c = db.rawQuery("select * from submitted_job_details where JOB_SUB_ID = ? and ID=?",
                new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});

        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                JobDetails productDetails = new JobDetails();
                System.out.println("DebugJobDetail:-" + c.getCount());
                for (int i = 0; i < c.getCount(); i++) {
                    productDetails.setIMG_PATH(c.getString(c.getColumnIndex("IMG_PATH")));
                }


                productMasterList.add(productDetails);
            } while (c.moveToNext());

        }
        c.close();

        return productMasterList;
    }

    /**
     * Same read from submitted_job_detailsf. There ID is plain text and can repeat, so more than
     * one entry is possible.
     */
    public List<JobDetails> getImagesF(String job_sub_id, String job_details_id) {
        List<JobDetails> productMasterList = new ArrayList<JobDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("DebugGetJob:-" + job_sub_id);
        Cursor c = db.rawQuery("select * from submitted_job_detailsf where JOB_SUB_ID = ? and ID=?",
                new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});

        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                JobDetails productDetails = new JobDetails();
                System.out.println("DebugJobDetail:-" + c.getCount());
                for (int i = 0; i < c.getCount(); i++) {
                    productDetails.setIMG_PATH(c.getString(c.getColumnIndex("IMG_PATH")));
                }


                productMasterList.add(productDetails);
            } while (c.moveToNext());

        }
        c.close();

        return productMasterList;
    }

    /**
     * Returns all submitted_job_detailsf rows of the job as ProductDetails, in storage order.
     */
    public List<ProductDetails> getSubFormsF(String id){


        List<ProductDetails> productDetailsList = new ArrayList<ProductDetails>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor c1 = db1.rawQuery("select * from submitted_job_detailsf where JOB_SUB_ID=? ",
                new String[]{String.valueOf(id)});

        if (c1 != null && c1.moveToFirst()) {
            do {
                ProductDetails productDetails1 = new ProductDetails();
                for (int i = 0; i < c1.getCount(); i++) {
                    productDetails1.setID(c1.getString(c1.getColumnIndex("ID")));
                    productDetails1.setJOBID(c1.getString(c1.getColumnIndex("JOB_ID")));
                    productDetails1.setJOBSUBID(c1.getString(c1.getColumnIndex("JOB_SUB_ID")));
                    productDetails1.setPRODCATEGORY(c1.getString(c1.getColumnIndex("PROD_CATEGORY")));
                    productDetails1.setPRODSUBCATEGORY(c1.getString(c1.getColumnIndex("PROD_SUBCATEGORY")));
                    productDetails1.setPRODUCT(c1.getString(c1.getColumnIndex("PRODUCT")));
                    productDetails1.setWIDTH(c1.getString(c1.getColumnIndex("WIDTH")));
                    productDetails1.setHEIGHT(c1.getString(c1.getColumnIndex("HEIGHT")));
                    productDetails1.setMEASURETYPE(c1.getString(c1.getColumnIndex("MEASURE_TYPE")));
                    productDetails1.setMEASURETYPE1(c1.getString(c1.getColumnIndex("MEASURE_TYPE1")));
                    productDetails1.setLATITUDE(c1.getString(c1.getColumnIndex("LATITUDE")));
                    productDetails1.setLONGITUDE(c1.getString(c1.getColumnIndex("LONGITUDE")));
                    productDetails1.setFABRICQTY(c1.getString(c1.getColumnIndex("FABRIC_QTY")));
                    productDetails1.setFABRICCERT(c1.getString(c1.getColumnIndex("FABRIC_CERT")));
                    productDetails1.setDESIGN_IMAGE(c1.getString(c1.getColumnIndex("DESIGN_IMAGE")));
                    productDetails1.setFABRICREMARK(c1.getString(c1.getColumnIndex("FABRIC_REMARK")));
                    productDetails1.setIMGPATH(c1.getString(c1.getColumnIndex("IMG_PATH")));
                    productDetails1.setCATEGORYNAME(c1.getString(c1.getColumnIndex("CATEGORY_NAME")));
                    productDetails1.setSUBCATEGORYNAME(c1.getString(c1.getColumnIndex("SUBCATEGORY_NAME")));
                    productDetails1.setCLIENTCODE(c1.getString(c1.getColumnIndex("CLIENT_CODE")));
                    productDetails1.setPRODUCTNAME(c1.getString(c1.getColumnIndex("PRODUCT_NAME")));
                    productDetails1.setCLIENTNAME(c1.getString(c1.getColumnIndex("CLIENT_NAME")));
                    productDetails1.setJOBADDR(c1.getString(c1.getColumnIndex("JOB_ADDR")));
                    productDetails1.setSTORE(c1.getString(c1.getColumnIndex("STORE")));
                    productDetails1.setFABRICIMAGE(c1.getString(c1.getColumnIndex("FABRIC_IMAGE")));
                }
                productDetailsList.add(productDetails1);
            } while (c1.moveToNext());

        }
        c1.close();

        return productDetailsList;
    }

    /**
     * Reads every category. There is no ORDER BY, so the order is whatever SQLite's scan yields,
     * and repeated IDs appear once per stored row.
     */
    public List<ProCatDetail> getCategory() {
        List<ProCatDetail> ProCatDetailList = new ArrayList<ProCatDetail>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select * from product_category",null);



        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                ProCatDetail proCatDetail = new ProCatDetail();
                for (int i = 0; i < c.getCount(); i++) {
                    proCatDetail.setCATEGORYID(c.getString(c.getColumnIndex("CATEGORY_ID")));
                    proCatDetail.setCATEGORYNAME(c.getString(c.getColumnIndex("CATEGORY_NAME")));
                    proCatDetail.setCREATEDBY(c.getString(c.getColumnIndex("CREATED_BY")));
                    proCatDetail.setCREATEDDATE(c.getString(c.getColumnIndex("CREATED_AT")));
                }
                ProCatDetailList.add(proCatDetail);
            } while (c.moveToNext());

        }
        c.close();

        return ProCatDetailList;
    }

    /**
     * Returns the subcategories whose CATEGORY_ID equals code, or an empty list when none match.
     */
    public List<ProSubCatDetail> getSubCategory(String code) {
        List<ProSubCatDetail> proSubCatDetailList = new ArrayList<ProSubCatDetail>();
        SQLiteDatabase db = this.getReadableDatabase();


        Cursor c = db.rawQuery("select * from product_subcategory where CATEGORY_ID=?",
                new String[]{String.valueOf(code)});

        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                ProSubCatDetail proSubCatDetail = new ProSubCatDetail();
                for (int i = 0; i < c.getCount(); i++) {
                    proSubCatDetail.setSUBCATEGORYID(c.getString(c.getColumnIndex("SUBCATEGORY_ID")));
                    proSubCatDetail.setCATEGORYID(c.getString(c.getColumnIndex("CATEGORY_ID")));
                    proSubCatDetail.setSUBCATEGORYNAME(c.getString(c.getColumnIndex("SUBCATEGORY_NAME")));
                    proSubCatDetail.setCREATEDBY(c.getString(c.getColumnIndex("CREATED_BY")));
                    proSubCatDetail.setCREATEDDATE(c.getString(c.getColumnIndex("CREATED_AT")));
                }
                proSubCatDetailList.add(proSubCatDetail);
            } while (c.moveToNext());

        }
        c.close();

        return proSubCatDetailList;
    }

    /**
     * Returns the products that match both the category and the subcategory ID.
     */
    public List<ProductDetail> getProductMaster(String cat, String sub_cat) {
        List<ProductDetail> proDetailList = new ArrayList<ProductDetail>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery("select * from product_master where CATEGORY_ID=? and SUBCATEGORY_ID=?",
                new String[]{String.valueOf(cat), String.valueOf(sub_cat)});

        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                ProductDetail productDetail = new ProductDetail();
                for (int i = 0; i < c.getCount(); i++) {
                    productDetail.setPRODUCTID(c.getString(c.getColumnIndex("PRODUCT_ID")));
                    productDetail.setSUBCATEGORYID(c.getString(c.getColumnIndex("SUBCATEGORY_ID")));
                    productDetail.setCATEGORYID(c.getString(c.getColumnIndex("CATEGORY_ID")));
                    productDetail.setPRODUCTNAME(c.getString(c.getColumnIndex("PRODUCT_NAME")));
                    productDetail.setHSNCODE(c.getString(c.getColumnIndex("HSN_CODE")));
                    productDetail.setCGST(c.getString(c.getColumnIndex("CGST")));
                    productDetail.setSGST(c.getString(c.getColumnIndex("SGST")));
                    productDetail.setIGST(c.getString(c.getColumnIndex("IGST")));
                    productDetail.setACTIVEFLAG(c.getString(c.getColumnIndex("ACTIVE_FLAG")));
                    productDetail.setCREATEDBY(c.getString(c.getColumnIndex("CREATED_BY")));
                    productDetail.setCREATEDDATE(c.getString(c.getColumnIndex("CREATED_AT")));
                }
                proDetailList.add(productDetail);
            } while (c.moveToNext());

        }
        c.close();

        return proDetailList;
    }



    /**
     * Returns the distinct PRODUCT_IDs of one subcategory as a raw ArrayList of String, in
     * first-seen order. contains keeps repeats out, so rows P1, P2, P1 give [P1, P2]. The inner
     * loop offers the same ID getCount() times, and contains turns every offer after the first
     * into a no-op.
     */
    public ArrayList getProductMaster(String sub_cat) {
        ArrayList proDetailList = new ArrayList();
        String selectQuery = "select * from product_master where SUBCATEGORY_ID=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sub_cat)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                for (int i = 0; i < cursor.getCount(); i++) {
                    String prod_code = cursor.getString(cursor.getColumnIndex("PRODUCT_ID"));
                    System.out.println("InsideProductcode:-" + prod_code);
                    if(!proDetailList.contains(prod_code))
                        proDetailList.add(prod_code);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return proDetailList;
    }

    /**
     * Detail forms of a job whose FORM_STAT is 'Saved' or 'Updated'. An insertFormId skeleton,
     * whose FORM_STAT is NULL, is left out, as is any other status. CREATED_AT and IMG_STAT are
     * not copied into JobDetails.
     */
    public List<JobDetails> getForms(String id) {
        List<JobDetails> recceFormsDetailsList = new ArrayList<>();
        String selectQuery = "select * from job_details where JOB_SUB_ID=? and (FORM_STAT = 'Saved' or FORM_STAT='Updated') ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobDetails jobDetails = new JobDetails();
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
     * Returns every prod_details row of the job. Unlike getForms, no status filter applies, so
     * forms with a NULL FORM_STAT are included.
     */
    public List<ProductDetails> getFormsF(String id) {
        List<ProductDetails> productFormsDetailsList = new ArrayList<>();
        String selectQuery = "select * from prod_details where JOB_SUB_ID=?";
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
     * Returns every submitted_job_details row of the job, IMG_PATH included.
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
     * here match getFormsF's.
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
     * Detail forms of one user and job. A row whose FORM_STAT is NULL, such as an untouched
     * insertFormId skeleton, fails the first condition and is left out. USER_CODE must match as
     * well, so forms stored under another user are not returned.
     */
    public List<JobDetails> getJobDetails(String usercode, String job_sub_id) {
        List<JobDetails> jobDetailsList = new ArrayList<>();
        String selectQuery = "select * from job_details where USER_CODE=? and JOB_SUB_ID=? and (FORM_STAT<>'' OR FORM_STAT IS NOT NULL) and (IMG_STAT<>'' OR FORM_STAT IS NOT NULL)";
        SQLiteDatabase db = this.getReadableDatabase();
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
     * Same rows as getJobDetails plus JOB_ADDR from job_master, joined where the detail's
     * JOB_SUB_ID equals the master's ID. The left outer join keeps a detail row with no matching
     * master and leaves its JOB_ADDR null. If that master ID occurs twice, the detail appears once
     * per master row.
     */
    public List<JobDetails> getNewRecceJobDetails(String usercode, String job_sub_id) {
        List<JobDetails> jobDetailsList = new ArrayList<>();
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
     * Returns the images of one detail form from recce_img, each with its path and STATUS, in
     * storage order.
     */
    public List<RecceImagesDetails> getRecceImages(String usercode, String job_sub_id, String job_details_id) {
        List<RecceImagesDetails> recceImagesDetailsList = new ArrayList<>();
        String selectQuery = "select * from recce_img where  JOB_SUB_ID=? and JOB_DETAILS_ID=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                RecceImagesDetails recceImagesDetails = new RecceImagesDetails();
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



    /**
     * Same read from fabric_img.
     */
    public List<RecceImagesDetails> getFabricImages(String usercode,String job_sub_id,String job_details_id) {
        List<RecceImagesDetails> recceImagesDetailsList= new ArrayList<RecceImagesDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * Returns all recce images of a job across all of its detail forms.
     */
    public List<RecceImagesDetails> getRecceImages(String usercode,String job_sub_id) {
        List<RecceImagesDetails> recceImagesDetailsList= new ArrayList<RecceImagesDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * Counts fabric_img rows of the job whose STATUS is set and not 'Uploaded'. updatefabricimg
     * with 'Uploaded' lowers this count.
     */
    public int getFabricImagesCount(String job_sub_id){
        int fab_count=0;
        SQLiteDatabase db = this.getReadableDatabase();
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
        // Counts every fabric image of one detail form whatever its STATUS. id1 is matched against
        // JOB_DETAILS_ID.
        int fab_count=0;
        SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * Returns PRODUCT_NAME for a PRODUCT_ID, or "" when the ID is unknown. getProduct does the
     * same lookup but defaults to 'Select'.
     */
    public String getProductName(String prod_code){
        String prod_name="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from product_master where PRODUCT_ID = ? ",new String[]{String.valueOf(prod_code)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                prod_name=cursor.getString(cursor.getColumnIndex("PRODUCT_NAME"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return prod_name;
    }

    /**
     * Looks up a subcategory ID by its exact name, returning "" when none matches. If two
     * subcategories share a name, the one scanned last wins.
     */
    public String getSubCategoryCode(String subcategory) {
        String CODE="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from product_subcategory where SUBCATEGORY_NAME = ? ",new String[]{String.valueOf(subcategory)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                CODE=cursor.getString(cursor.getColumnIndex("SUBCATEGORY_ID"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return CODE;
    }

    /**
     * Looks up a PRODUCT_ID by its exact name, with the same last-match rule and empty default.
     */
    public String getProductCode(String product) {
        String CODE="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from product_master where PRODUCT_NAME = ? ",new String[]{String.valueOf(product)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                CODE=cursor.getString(cursor.getColumnIndex("PRODUCT_ID"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return CODE;
    }

    /**
     * Returns SUBCATEGORY_NAME for an ID, or "" when the ID is unknown.
     */
    public String getSubCategoryName(String sub_category){
        String subcat_name="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from product_subcategory where SUBCATEGORY_ID = ? ",new String[]{String.valueOf(sub_category)});
        if(cursor != null && cursor.moveToFirst()){
            do {
                subcat_name=cursor.getString(cursor.getColumnIndex("SUBCATEGORY_NAME"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return subcat_name;
    }

    /**
     * Returns 1 when fabric_img holds any image for this job and detail form, otherwise 0.
     */
    public int columnExistsImgF(String  id,String job_detail_id) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * Returns the IDs of the job's prod_details forms that still lack fabric images, judged by
     * FABRIC_IMAGE being '0', NULL or ''. updateProDetails writes the image count into that
     * column. A form with FABRIC_IMAGE '3' is left out, and each returned ProductDetails carries
     * only ID.
     */
    public List<ProductDetails> getFabricImageCountPD(String id1){
        List<ProductDetails> productFormsDetailsList= new ArrayList<ProductDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select ID from prod_details where JOB_SUB_ID = ? and (FABRIC_IMAGE='0' OR FABRIC_IMAGE IS NULL OR FABRIC_IMAGE ='')",
                new String[]{String.valueOf(id1)});
        if (cursor != null && cursor.moveToFirst()){
            do {
                ProductDetails productDetails = new ProductDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex("ID")));
                }
                productFormsDetailsList.add(productDetails);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return productFormsDetailsList;
    }

    /**
     * Returns a path, not a count: the FABRIC_CERT of the job's last scanned prod_details row
     * whose value ends in .jpg, or "" when none does. LIKE is case-insensitive for ASCII, so
     * '.JPG' also matches. updateFabricImg stores the path there.
     */
    public String getFabcertCount(String job_sub_id){
        String fab_cert="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from prod_details " +
                "where JOB_SUB_ID = ? AND FABRIC_CERT LIKE '%.jpg'", new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()){
            do{
                fab_cert= cursor.getString(cursor.getColumnIndex("FABRIC_CERT"));
            }while (cursor.moveToNext());
        }
        cursor.close();
        System.out.println("AlexReccCert:-"+fab_cert);
        return fab_cert;
    }

    //Count
    public int getJobDetailsIdCountF(String job_sub_id){
        // Counts the job's prod_details rows whose IMG_STAT is set and not 'Uploaded'. A NULL
        // IMG_STAT, as left by insertProductDetails, is not counted.
        int subJobIdCount=0;
        SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * Reads every row of jobs as JobMapping objects. The table has no user column, so the result
     * is the same for any user_code.
     */
    public List<JobMapping> getOffJobs(String user_code) {
        List<JobMapping> offjob = new ArrayList<>();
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

    /**
     * Same read of jobsf.
     */
    public List<JobMapping> getOffJobsF(String user_code) {
        List<JobMapping> offjob = new ArrayList<>();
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

    /**
     * Returns CATEGORY_NAME for an ID, or the literal "Select" when no category matches.
     */
    public String getCategoryName(String category_id) {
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

    /**
     * Returns PRODUCT_NAME for an ID, or "Select" when no product matches.
     */
    public String getProduct(String prod_id){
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


    /**
     * Returns 1 if the user already has a dash_count row, otherwise 0. This is what tells a caller
     * whether insertDashValues or updateDashValues applies.
     */
    public int columnExistsDashCount(String usercode) {
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        Cursor cursor = db.rawQuery("select * from dash_count where USER_CODE = ?", new String[]{String.valueOf(usercode)});
        if (cursor != null && cursor.moveToFirst()) {
            count++;
            cursor.close();
            return count;
        }
        cursor.close();
        return count;
    }

    /**
     * Returns 1 if a profile row exists for the user, otherwise 0.
     */
    public int columnExistsProfile(String usercode) {
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        Cursor cursor = db.rawQuery("select * from profile where USER_CODE = ?", new String[]{String.valueOf(usercode)});
        if (cursor != null && cursor.moveToFirst()) {
            count++;
            cursor.close();
            return count;
        }
        cursor.close();
        return count;
    }

    /**
     * Counts every recce image of one detail form whatever its STATUS. id1 is matched against
     * JOB_DETAILS_ID.
     */
    public int getRecceImageCount(String id1, String job_sub_id) {
            int rec_count = 0;
            SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * Counts fabric_img rows of the job, not recce_img rows, whose STATUS is set and not
     * 'Uploaded'. The query is the same as getFabricImagesCount's, so the two return equal counts.
     */
    public int getRecceImagesCountF(String job_sub_id) {
            int rec_count = 0;
            SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * Returns the RECCE_CERT of the job's last scanned job_details row whose value ends in .jpg,
     * ignoring ASCII case, or "" when none does. updateRecceImg and updateStatus store paths
     * there.
     */
    public String getRecertCount(String job_sub_id) {
        String recc_cert = "";
        SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * Returns the FORM_STAT of one detail form. IFNULL turns NULL into an empty string, so a
     * skeleton row and a missing row both return "".
     */
    public String getFormStatus(String id2, String job_sub_id) {
        String form_stat="";
        SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * Returns CLIENT_CODE for a JOB_ID from jobs, or "0" when no job matches. If the JOB_ID was
     * stored twice, the match scanned last wins.
     */
    public String getClientCode(String job_id) {
        String client_code="0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select CLIENT_CODE from jobs where JOB_ID=? ", new String[]{String.valueOf(job_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                client_code = cursor.getString(cursor.getColumnIndex("CLIENT_CODE"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return client_code;
    }

    /**
     * Same lookup in jobsf, with the same "0" default.
     */
    public String getClientCodeF(String job_id) {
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
        // Sets STATUS on all fabric_img rows of one detail form and restamps CREATED_AT.
        // updatefabimg below performs the identical update.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", STATUS);
        contentValues.put("CREATED_AT", getDateTime());
        db.update("fabric_img", contentValues, "JOB_SUB_ID = ? AND JOB_DETAILS_ID = ?",
                new String[]{String.valueOf(JOB_SUB_ID),String.valueOf(JOB_DETAILS_ID)});
    }

    /**
     * Writes job-level fabrication certificate data to prod_details: the path goes to FABRIC_CERT
     * and the status to IMG_STAT on every row of the job. getFabcertCount and
     * getJobDetailsIdCountF read these columns back. JOB_SUB_ID is written back unchanged.
     */
    public void updateFabricImg(String JOB_SUB_ID, String IMG_PATH, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("JOB_SUB_ID", JOB_SUB_ID);
        contentValues.put("FABRIC_CERT", IMG_PATH);
        contentValues.put("IMG_STAT", status);
        contentValues.put("CREATED_AT", getDateTime());
        db.update("prod_details", contentValues, "JOB_SUB_ID = ? ",
                new String[]{String.valueOf(JOB_SUB_ID)});
    }

    //Update Fabric Image
    public void updatefabimg(String JOB_SUB_ID,String JOB_DETAILS_ID,String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", STATUS);
        contentValues.put("CREATED_AT", getDateTime());
        db.update("fabric_img", contentValues, "JOB_SUB_ID = ? AND JOB_DETAILS_ID = ?",
                new String[]{String.valueOf(JOB_SUB_ID),String.valueOf(JOB_DETAILS_ID)});
    }

    /**
     * Returns the STATUS of the job_master row with this ID. IFNULL maps NULL to "", and a missing
     * row also yields "".
     */
    public String getFormStatus(String job_sub_id) {
        String status="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select IFNULL(STATUS,'') AS STATUS from job_master where ID = ?  ", new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                status=cursor.getString(cursor.getColumnIndex("STATUS"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return status;
    }

    /**
     * Same lookup in job_masterf.
     */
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
        // substr(ID,2,5) takes up to five characters after the first one, and CAST turns them into
        // a number, so 'M00012' gives 12 and 'M123456' gives 12345. MAX picks the largest, and
        // IFNULL returns '0' when no ID matches. LIKE ignores ASCII case, so a lowercase 'm'
        // prefix counts too.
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
        // Same computation over job_masterf, returning "0" when no ID there starts with M.
        Cursor cursor = this.getReadableDatabase().rawQuery("select IFNULL(MAX(CAST(substr(ID,2,5) AS UNSIGNED)),'0') AS ID FROM job_masterf WHERE ID LIKE 'M%'",null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ID=cursor.getString(cursor.getColumnIndex("ID"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ID;
    }

    /**
     * Returns CLIENT_NAME for a JOB_ID from jobs, or "" when none matches.
     */
    public String getClientName(String JOB_ID) {
        String client_name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select CLIENT_NAME from jobs where JOB_ID=? ", new String[]{String.valueOf(JOB_ID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                client_name = cursor.getString(cursor.getColumnIndex("CLIENT_NAME"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return client_name;
    }

    /**
     * Same lookup in jobsf.
     */
    public String getClientNameF(String JOB_ID) {
        String client_name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select CLIENT_NAME from jobsf where JOB_ID=? ", new String[]{String.valueOf(JOB_ID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                client_name = cursor.getString(cursor.getColumnIndex("CLIENT_NAME"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return client_name;
    }

    /**
     * Counts the job_master rows getDonejobs would list for the same user, using the identical
     * query.
     */
    public int getDoneData(String user_code){
        int count=0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from job_master where USER_CODE=? AND STATUS='Done' AND (CURRENT_STATUS<>'' AND CURRENT_STATUS IS NOT NULL) ",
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
