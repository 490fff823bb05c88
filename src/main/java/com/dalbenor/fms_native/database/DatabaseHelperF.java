/*
 * Keeps the app's local SQLite store in fms.db: fourteen tables, created together in onCreate,
 * hold a user's profile, dashboard counts, client lists, job masters, the product catalogue,
 * per-form product lines, fabric image records and copies of submitted jobs. Insert, update and
 * delete methods build ContentValues or parameterised WHERE clauses against one table, while query
 * methods walk a cursor and map each row into a model object, a single string or a count. Tables
 * are tied only by shared text keys such as USER_CODE, CLIENT_CODE, ID and JOB_SUB_ID, with no
 * foreign keys, so callers must keep those keys consistent across tables. Raising DATABASE_VERSION
 * makes onUpgrade drop and recreate the tables, deleting all stored rows.
 */
package com.dalbenor.fms_native.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * SQLiteOpenHelper opens fms.db lazily, on the first getWritableDatabase or getReadableDatabase
 * call, and runs onCreate or onUpgrade at that moment as needed; every method below reaches the
 * database through those two calls, so none of them needs an explicit open step first.
 */
public class DatabaseHelperF extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper; once it is raised above the version stored on the
     * device, the next database access runs onUpgrade, which drops and recreates the tables and so
     * discards every local row.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * File name of the database in the app's private database directory; every helper instance
     * built with this name works on the same file.
     */
    private static final String DATABASE_NAME = "fms.db";

    // Table Names
    private static final String TABLE_APP_VERSION = "app_version";
    /**
     * Holds the two dashboard counters per user code, both stored as text; updateDashValues
     * rewrites matching rows in place by USER_CODE, while insertDashValues always adds a new row.
     */
    private static final String TABLE_DASH_COUNT = "dash_count";
    private static final String TABLE_PROFILE = "profile";
    private static final String TABLE_CLIENTS = "clients";
    /**
     * Same shape as clients, but with NO_RECCE where clients has NO_FABRIC and without a SOURCE
     * column.
     */
    private static final String TABLE_REVISIT_CLIENTS = "revisit_clients";
    /**
     * Jobs to be worked on; its ID column is caller-supplied text with no primary key, so nothing
     * in the schema stops two rows from sharing one ID.
     */
    private static final String TABLE_JOB_MASTER = "job_master";
    private static final String TABLE_PRO_CAT = "product_category";
    private static final String TABLE_PRO_SUB_CAT = "product_subcategory";
    private static final String TABLE_PRO_MASTER = "product_master";
    /**
     * One row per product line on a form, grouped by JOB_SUB_ID; FORM_STAT and IMG_STAT track each
     * line's progress and start out NULL after insertProductDetails.
     */
    private static final String TABLE_PRO_DETAILS = "prod_details";
    /**
     * One row per captured image, keyed by the pair JOB_SUB_ID and JOB_DETAILS_ID; its STATUS is
     * what the not-yet-uploaded counts compare against 'Uploaded'.
     */
    private static final String TABLE_FABRIC_IMG = "fabric_img";
    /**
     * Copies of job masters after submission; job_master rows and these rows are read by different
     * query methods, so the two lists never mix.
     */
    private static final String TABLE_SUBMITTED_JOB_MASTER = "submitted_job_master";
    /**
     * Column-for-column the same layout as prod_details; getSubForms, getSubmittedForms and
     * getImages read it.
     */
    private static final String TABLE_SUBMITTED_JOB_DETAILS = "submitted_job_details";

    /**
     * Maps a JOB_ID to a client code, client name and user name; getClientCode, getClientName and
     * getOffJobs read it.
     */
    private static final String TABLE_JOBS= "jobs";

    // Common column names
    private static final String KEY_ID = "ID";
    /**
     * CREATED_AT is declared DATETIME in some tables and TEXT in others; SQLite keeps
     * getDateTime's formatted string as text in both cases, since that string does not look like a
     * number.
     */
    private static final String KEY_CREATED_AT = "CREATED_AT";

    private static final String KEY_APP_VERSION = "VERSION_NO";

    /**
     * KEY_A and KEY_APP_VERSION name the same column; the create statement uses KEY_A while
     * insertAppVersion and getAppVersion use KEY_APP_VERSION, and all three refer to the single
     * VERSION_NO column.
     */
    private static final String KEY_A = "VERSION_NO";
    private static final String KEY_VERSION_STAT = "VERSION_STAT";
    private static final String KEY_ROLE_CODE = "ROLE_CODE";
    private static final String KEY_USER_CODE = "USER_CODE";
    private static final String KEY_FNAME = "FNAME";
    private static final String KEY_LNAME = "LNAME";
    private static final String KEY_GENDER = "GENDER";
    private static final String KEY_DOB = "DOB";
    private static final String KEY_EMAIL = "EMAIL";
    private static final String KEY_MOBILE = "MOBILE";
    /**
     * Stored as text; getoffDashBoardValues hands it to setNOOFRECCE, so that model field receives
     * the fabric count.
     */
    private static final String KEY_FABRIC_COUNT = "FABRIC_COUNT";
    private static final String KEY_FABRIC_SUBMIT = "FABRIC_SUBMIT";
    private static final String KEY_CLIENT_CODE = "CLIENT_CODE";
    private static final String KEY_CLIENT_NAME = "CLIENT_NAME";
    /**
     * Stored as text and read by getoffClient into setNORECCE on ClientDetail.
     */
    private static final String KEY_NO_FABRIC = "NO_FABRIC";
    private static final String KEY_JOB_ID = "JOB_ID";
    private static final String KEY_CATEGORY_SEG = "CATEGORY_SEG";
    private static final String KEY_PROD_SUBCATEGORY = "PROD_SUBCATEGORY";
    private static final String KEY_PROD_CATEGORY = "PROD_CATEGORY";
    private static final String KEY_PRODUCT = "PRODUCT";
    private static final String KEY_DISTRIBUTER_NAME = "DISTRIBUTER_NAME";
    private static final String KEY_STORE = "STORE";
    private static final String KEY_JOB_ADDR = "JOB_ADDR";
    private static final String KEY_OWNER_CONTACT = "OWNER_CONTACT";
    private static final String KEY_TOWN = "TOWN";
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";
    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private static final String KEY_CATEGORY_NAME = "CATEGORY_NAME";
    private static final String KEY_CREATED_BY = "CREATED_BY";
    private static final String KEY_SUBCATEGORY_ID = "SUBCATEGORY_ID";
    private static final String KEY_SUBCATEGORY_NAME = "SUBCATEGORY_NAME";
    private static final String KEY_PRODUCT_ID = "PRODUCT_ID";
    private static final String KEY_PRODUCT_NAME = "PRODUCT_NAME";
    private static final String KEY_HSN_CODE = "HSN_CODE";
    private static final String KEY_CGST = "CGST";
    private static final String KEY_SGST = "SGST";
    private static final String KEY_IGST = "IGST";
    private static final String KEY_ACTIVE_FLAG = "ACTIVE_FLAG";
    /**
     * Appears only in fabric_img, where together with JOB_SUB_ID it picks out the images of one
     * product line.
     */
    private static final String KEY_JOB_DETAILS_ID = "JOB_DETAILS_ID";
    /**
     * Grouping key shared by prod_details, submitted_job_details and fabric_img; most form-level
     * updates and counts filter on it alone, so they reach every line of one form at once.
     */
    private static final String KEY_JOB_SUB_ID = "JOB_SUB_ID";
    private static final String KEY_IMG_PATH = "IMG_PATH";
    /**
     * Used in two tables: in fabric_img the image counts compare it with 'Uploaded', and in
     * job_master getDonejobs and getDoneData require it to equal 'Done'.
     */
    private static final String KEY_STATUS = "STATUS";
    private static final String KEY_SOURCE = "SOURCE";

    private static final String KEY_WIDTH = "WIDTH";
    private static final String KEY_HEIGHT = "HEIGHT";
    private static final String KEY_MEASURE_TYPE = "MEASURE_TYPE";
    private static final String KEY_MEASURE_TYPE1 = "MEASURE_TYPE1";
    private static final String KEY_FABRIC_QTY = "FABRIC_QTY";
    private static final String KEY_FABRIC_CERT = "FABRIC_CERT";
    private static final String KEY_RECCE_CERT = "RECCE_CERT";
    private static final String KEY_DESIGN_IMAGE = "DESIGN_IMAGE";
    private static final String KEY_FABRIC_REMARK = "FABRIC_REMARK";
    private static final String KEY_USER_NAME = "USER_NAME";

    private static final String KEY_NO_QTY = "NO_QTY";
    private static final String KEY_REMARKS = "REMARKS";
    /**
     * Although the name says image, updateProDetails writes a fabric count here, and
     * getFabricImageCountPD treats '0', '' or NULL as a line with no fabric images.
     */
    private static final String KEY_FABRIC_IMAGE = "FABRIC_IMAGE";
    /**
     * FORM_STAT and IMG_STAT live on each product line; updateStatus and updateJobDetailsStatus
     * set them for all lines of one JOB_SUB_ID together.
     */
    private static final String KEY_FORM_STAT = "FORM_STAT";
    private static final String KEY_IMG_STAT = "IMG_STAT";
    /**
     * Values this class itself writes or compares are 'Fabrication_Done', set by
     * updateJobMasterStatus, and 'Recce_submit', which getjob(user, client) filters out.
     */
    private static final String KEY_CURRENT_STATUS = "CURRENT_STATUS";
    /**
     * The constant is named for a date but the column is CURRENT_SDATE; insertJobMaster takes its
     * value from the caller, and updateJobMasterStatus sets it to the current time.
     */
    private static final String KEY_CURRENT_DATE = "CURRENT_SDATE";
    private static final String KEY_NO_RECCE = "NO_RECCE";
    private static final String KEY_NEW_RECC_COUNT = "NEW_RECC_COUNT";
    private static final String KEY_RECC_REVISIT = "RECC_REVISIT";
    private static final String KEY_RECC_COUNT = "RECC_COUNT";


    // Table Create Statements
    // Version table create statement
    private static final String CREATE_TABLE_APP_VERSION = "CREATE TABLE "
            + TABLE_APP_VERSION + "("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_A+" TEXT,"
            +KEY_VERSION_STAT+" TEXT,"+KEY_ROLE_CODE+" TEXT,"+KEY_CREATED_AT+" DATETIME" + ")";

    // Dash Count Table Create Statement
    private static final String CREATE_TABLE_DASH_COUNT = "CREATE TABLE "
            + TABLE_DASH_COUNT + "("+ KEY_ID +" INTEGER PRIMARY KEY," +KEY_USER_CODE+" TEXT,"
            + KEY_FABRIC_COUNT+" TEXT," +KEY_FABRIC_SUBMIT+" TEXT,"+KEY_CREATED_AT+ " DATETIME" + ")";

    // Profile Table Create Statement
    private static final String CREATE_TABLE_PROFILE = "CREATE TABLE " + TABLE_PROFILE + "("
            + KEY_ID + " INTEGER PRIMARY KEY," +KEY_USER_CODE+" TEXT,"+ KEY_FNAME + " TEXT,"
            + KEY_LNAME + " TEXT,"+ KEY_GENDER + " TEXT,"+ KEY_DOB + " TEXT,"
            + KEY_EMAIL + " TEXT, "+ KEY_MOBILE+" TEXT, "+ KEY_CREATED_AT + " DATETIME" + ")";

    // Clients Table Create Statement
    private static final String CREATE_TABLE_CLIENTS = "CREATE TABLE " + TABLE_CLIENTS + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"+ KEY_CLIENT_CODE
            + " TEXT,"+ KEY_CLIENT_NAME + " TEXT,"+ KEY_NO_FABRIC + " TEXT,"+ KEY_SOURCE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    /**
     * Unlike most tables this one has no CREATED_AT column and insertJobs writes no timestamp; ID
     * is an INTEGER PRIMARY KEY, so SQLite fills it with the next rowid whenever an insert leaves
     * it out.
     */
    private static final String CREATE_TABLE_JOBS = "CREATE TABLE " + TABLE_JOBS + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JOB_ID+ " TEXT,"
            + KEY_USER_NAME + " TEXT," + KEY_CLIENT_CODE+" TEXT,"
            + KEY_CLIENT_NAME + " TEXT" + ")";

    // Revisit Clients Table Create Statement
    private static final String CREATE_TABLE_REVISIT_CLIENTS = "CREATE TABLE " + TABLE_REVISIT_CLIENTS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"+ KEY_CLIENT_CODE+" TEXT,"
            + KEY_CLIENT_NAME + " TEXT,"+ KEY_NO_RECCE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";


    // job_master Table Create Statement
    private static final String CREATE_TABLE_JOB_MASTER = "CREATE TABLE " + TABLE_JOB_MASTER + "("
            + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT," + KEY_USER_CODE + " TEXT," + KEY_CLIENT_CODE + " TEXT,"
            + KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT," + KEY_PROD_CATEGORY + " TEXT,"
            + KEY_DISTRIBUTER_NAME + " TEXT,"+ KEY_STORE + " TEXT,"+ KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT,"
            + KEY_OWNER_CONTACT + " TEXT,"+ KEY_TOWN + " TEXT,"+ KEY_LATITUDE + " TEXT,"+ KEY_LONGITUDE + " TEXT,"
            + KEY_CURRENT_STATUS + " TEXT,"+ KEY_CURRENT_DATE + " TEXT,"+ KEY_STATUS + " TEXT,"+ KEY_SOURCE+" TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    // Product Category Table Create Statement
    private static final String CREATE_TABLE_CATEGORY = "CREATE TABLE " + TABLE_PRO_CAT
            + "(" + KEY_CATEGORY_ID + " TEXT," + KEY_CATEGORY_NAME + " TEXT," +
            KEY_CREATED_BY + " TEXT," + KEY_CREATED_AT + " TEXT" + " )";

    // Product Sub Category Table Create Statement
    private static final String CREATE_TABLE_SUB_CATEGORY = "CREATE TABLE " + TABLE_PRO_SUB_CAT
            + "(" + KEY_SUBCATEGORY_ID + " TEXT," + KEY_CATEGORY_ID + " TEXT," + KEY_SUBCATEGORY_NAME
            + " TEXT," + KEY_CREATED_BY + " TEXT," + KEY_CREATED_AT + " TEXT" + " )";

    // Product Master Table Create Statement
    private static final String CREATE_TABLE_PRO_MASTER = "CREATE TABLE " + TABLE_PRO_MASTER
            + "(" + KEY_PRODUCT_ID + " TEXT," + KEY_SUBCATEGORY_ID + " TEXT," + KEY_CATEGORY_ID + " TEXT,"
            + KEY_PRODUCT_NAME + " TEXT," + KEY_HSN_CODE + " TEXT,"
            + KEY_CGST + " TEXT," + KEY_SGST + " TEXT,"+ KEY_IGST + " TEXT,"
            + KEY_ACTIVE_FLAG + " TEXT,"+ KEY_CREATED_BY + " TEXT,"+ KEY_CREATED_AT + " TEXT" + " )";

    // Product Details Table Create Statement
    private static final String CREATE_TABLE_PROD_DETAILS = "CREATE TABLE " + TABLE_PRO_DETAILS
            + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT," + KEY_JOB_SUB_ID + " TEXT," + KEY_PROD_CATEGORY + " TEXT,"
            + KEY_PROD_SUBCATEGORY + " TEXT," + KEY_PRODUCT + " TEXT," + KEY_WIDTH + " TEXT,"
            + KEY_HEIGHT + " TEXT," + KEY_MEASURE_TYPE + " TEXT,"+ KEY_MEASURE_TYPE1 + " TEXT,"
            + KEY_LATITUDE + " TEXT,"+ KEY_LONGITUDE + " TEXT ,"+ KEY_FABRIC_QTY + " TEXT ,"
            + KEY_FABRIC_CERT + " TEXT,"+ KEY_RECCE_CERT + " TEXT,"+ KEY_DESIGN_IMAGE + " TEXT,"
            + KEY_FABRIC_REMARK + " TEXT,"+ KEY_IMG_PATH + " TEXT,"+ KEY_CATEGORY_NAME + " TEXT ,"
            + KEY_SUBCATEGORY_NAME + " TEXT ,"+ KEY_CLIENT_CODE + " TEXT,"+ KEY_PRODUCT_NAME + " TEXT ,"
            + KEY_CLIENT_NAME + " TEXT ,"+ KEY_JOB_ADDR + " TEXT,"+ KEY_STORE + " TEXT,"
            + KEY_FABRIC_IMAGE + " TEXT ,"+ KEY_FORM_STAT + " TEXT ,"
            +KEY_IMG_STAT + " TEXT ,"+ KEY_CREATED_AT + " TEXT" + " )";


    // Fabric Img Table Create Statement
    private static final String CREATE_TABLE_RECCE_IMG = "CREATE TABLE " + TABLE_FABRIC_IMG
            + "("+ KEY_ID +" INTEGER PRIMARY KEY,"+ KEY_JOB_SUB_ID + " TEXT," + KEY_JOB_DETAILS_ID
            + " TEXT,"+ KEY_IMG_PATH + " TEXT,"+ KEY_STATUS + " TEXT,"+KEY_CREATED_AT + " TEXT" + " )";



    // Submitted Job Master Table Create Statement
    private static final String CREATE_TABLE_SUBMITTED_JOB_MASTER = "CREATE TABLE " + TABLE_SUBMITTED_JOB_MASTER + "("
            + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT," + KEY_USER_CODE + " TEXT," + KEY_CLIENT_CODE + " TEXT,"
            + KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT," + KEY_PROD_CATEGORY + " TEXT,"
            + KEY_DISTRIBUTER_NAME + " TEXT,"+ KEY_STORE + " TEXT,"+ KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT,"
            + KEY_OWNER_CONTACT + " TEXT,"+ KEY_TOWN + " TEXT,"+ KEY_LATITUDE + " TEXT,"+ KEY_LONGITUDE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";


    // Submitted Product Details Table Create Statement
    private static final String CREATE_TABLE_SUBMITTED_JOB_DETAILS = "CREATE TABLE " + TABLE_SUBMITTED_JOB_DETAILS
            + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT," + KEY_JOB_SUB_ID + " TEXT," + KEY_PROD_CATEGORY + " TEXT,"
            + KEY_PROD_SUBCATEGORY + " TEXT," + KEY_PRODUCT + " TEXT," + KEY_WIDTH + " TEXT,"
            + KEY_HEIGHT + " TEXT," + KEY_MEASURE_TYPE + " TEXT,"+ KEY_MEASURE_TYPE1 + " TEXT,"
            + KEY_LATITUDE + " TEXT,"+ KEY_LONGITUDE + " TEXT ,"+ KEY_FABRIC_QTY + " TEXT ,"
            + KEY_FABRIC_CERT + " TEXT,"+ KEY_RECCE_CERT + " TEXT,"+ KEY_DESIGN_IMAGE + " TEXT,"
            + KEY_FABRIC_REMARK + " TEXT,"+ KEY_IMG_PATH + " TEXT,"+ KEY_CATEGORY_NAME + " TEXT ,"
            + KEY_SUBCATEGORY_NAME + " TEXT ,"+ KEY_CLIENT_CODE + " TEXT,"+ KEY_PRODUCT_NAME + " TEXT ,"
            + KEY_CLIENT_NAME + " TEXT ,"+ KEY_JOB_ADDR + " TEXT,"+ KEY_STORE + " TEXT,"
            + KEY_FABRIC_IMAGE + " TEXT ,"+ KEY_FORM_STAT + " TEXT ,"
            +KEY_IMG_STAT + " TEXT ," + KEY_CREATED_AT + " TEXT" + " )";

    /**
     * Passing null as the CursorFactory makes the platform use its default cursor class; the
     * database file is not opened here, only on the first read or write call.
     */
    public DatabaseHelperF(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when fms.db does not yet exist on the device, and again from onUpgrade after the
     * drops; each statement creates an empty table that the insert methods later fill.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {

        // creating required tables
        db.execSQL(CREATE_TABLE_APP_VERSION);
        db.execSQL(CREATE_TABLE_DASH_COUNT);
        db.execSQL(CREATE_TABLE_PROFILE);
        db.execSQL(CREATE_TABLE_CLIENTS);
        db.execSQL(CREATE_TABLE_REVISIT_CLIENTS);
        // job_master's ID and JOB_ID columns are plain TEXT without a primary key, so
        // insertJobMaster can store duplicates and existsJobId may then return more than 1.
        db.execSQL(CREATE_TABLE_JOB_MASTER);
        // The three catalogue tables have no ID column at all, and their CREATED_AT comes from the
        // caller as text rather than from getDateTime.
        db.execSQL(CREATE_TABLE_CATEGORY);
        db.execSQL(CREATE_TABLE_SUB_CATEGORY);
        db.execSQL(CREATE_TABLE_PRO_MASTER);
        // prod_details also uses a text ID without a key; updateProDetails finds a row by that ID,
        // and the other product-line updates find rows by JOB_SUB_ID.
        db.execSQL(CREATE_TABLE_PROD_DETAILS);
        // fabric_img's ID is an INTEGER PRIMARY KEY that insertFabric_img leaves out, so SQLite
        // assigns it; no method here reads that ID back.
        db.execSQL(CREATE_TABLE_RECCE_IMG);
        // submitted_job_master carries no STATUS, SOURCE or CURRENT_STATUS columns, so the
        // submitted-job queries cannot filter by status.
        db.execSQL(CREATE_TABLE_SUBMITTED_JOB_MASTER);
        db.execSQL(CREATE_TABLE_SUBMITTED_JOB_DETAILS);
        // Created last, but table creation order does not matter here because no table references
        // another.
        db.execSQL(CREATE_TABLE_JOBS);

    }

    /**
     * The version arguments are ignored: any upgrade drops the fourteen tables named here and
     * calls onCreate, so every locally stored job, form and image record is lost. IF EXISTS keeps
     * a drop from failing when a table is absent. The compress_image table made on demand in
     * deleteCompImg is not in this list and survives an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The drop list must stay in step with onCreate; a table added there but not dropped here
        // would still exist when onCreate runs again, and its CREATE TABLE, which has no IF NOT
        // EXISTS, would fail.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_VERSION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DASH_COUNT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROFILE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REVISIT_CLIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOB_MASTER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRO_CAT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRO_SUB_CAT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRO_MASTER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRO_DETAILS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FABRIC_IMG);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBMITTED_JOB_MASTER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBMITTED_JOB_DETAILS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOBS);

        // create new tables
        onCreate(db);
    }

    //adding app version
    public boolean insertAppVersion(String version_no,String version_stat,String role_code)
    {
        // Each call adds another row instead of replacing one; getAppVersion and getRoleCode
        // return values from the last row their cursor yields, so older rows stay in the table but
        // later reads take the most recently returned row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_APP_VERSION, version_no);
        contentValues.put(KEY_VERSION_STAT, version_stat);
        contentValues.put(KEY_ROLE_CODE, role_code);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        // db.insert returns the new rowid, or -1 when the insert fails; the value in i is never
        // read, so the method returns true either way.
        long i=db.insert( TABLE_APP_VERSION, null, contentValues);
        return true;
    }

    //adding Jobs current data
    public boolean insertJobs(String job_id,
                              String user_name,
                              String client_code,
                              String client_name) {
        // Stores one job-to-client mapping without a timestamp; ID is left out so SQLite assigns
        // it. Nothing prevents two rows with the same JOB_ID, in which case getClientCode and
        // getClientName return the one their cursor yields last.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_ID, job_id);
        contentValues.put(KEY_USER_NAME, user_name);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        long i = db.insert(TABLE_JOBS, null, contentValues);
        return true;
    }

    //adding Jobsf current data
    public boolean insertJobsF(String job_id,
                              String user_name,
                              String client_code,
                              String client_name) {
        // Writes the same four columns as insertJobs, but names its table by the literal "jobsf"
        // instead of a constant, so changes to TABLE_JOBS do not affect it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_ID, job_id);
        contentValues.put(KEY_USER_NAME, user_name);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        long i = db.insert("jobsf", null, contentValues);
        return true;
    }

    //adding dash count
    public boolean insertDashValues(String user_code,String fab_count,String fab_submit)
    {
        // Appends a dashboard row without checking for an existing one; columnExistsDashCount
        // returns 1 when the user already has a row, and updateDashValues rewrites that row
        // instead of adding another.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_FABRIC_COUNT, fab_count);
        contentValues.put(KEY_FABRIC_SUBMIT, fab_submit);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        long i=db.insert( TABLE_DASH_COUNT, null, contentValues);
        return true;
    }

    //adding profile
    public boolean insertProfileInfo(String user_code,
                                     String firstname,
                                     String lastname,
                                     String gender,
                                     String dob,
                                     String emailid,
                                     String mobile) {

        // Always inserts, even when the user already has a profile row; columnExistsProfile
        // reports whether one exists, and updateProfile rewrites an existing row by USER_CODE.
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

        long i=db.insert( TABLE_PROFILE, null, contentValues);

        return true;
    }

    //adding clients
    public boolean insertClients(String user_code,
                                 String client_code,
                                 String client_name,
                                 String no_fabric,
                                 String source)
    {

        // SOURCE separates client lists for the same user: getoffClient filters on both USER_CODE
        // and SOURCE, so a row stored with a different source string is not returned.
        // deleteClients empties the whole table for all users.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        contentValues.put(KEY_NO_FABRIC, no_fabric);
        contentValues.put(KEY_SOURCE, source);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        long i=db.insert( TABLE_CLIENTS, null, contentValues);
        return true;
    }

    //adding Revisit Clients
    public boolean insertReceeRevisitClients(String user_code,
                                             String client_code,
                                             String client_name,
                                             String no_recee)
    {

        // Writes to revisit_clients, whose count column is NO_RECCE rather than clients'
        // NO_FABRIC; CREATED_AT is set to the current time.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        contentValues.put(KEY_NO_RECCE, no_recee);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        long i=db.insert( TABLE_REVISIT_CLIENTS, null, contentValues);
        return true;
    }

    //adding job master
    public boolean insertJobMaster(String ID,
                                   String JOB_ID,
                                   String USER_CODE,
                                   String CLIENT_CODE,
                                   String PRODUCT_CATEGORY,
                                   String PRODUCT_SUBCATEGORY,
                                   String PRODUCT_CODE,
                                   String DISTRIBUTER_NAME,
                                   String STORE,
                                   String JOB_ADDR,
                                   String CATEGORY_SEG,
                                   String TOWN,
                                   String LATITUDE,
                                   String LONGITUDE,
                                   String OWNER_CONTACT,
                                   String CURRENT_STAT,
                                   String CURRENT_SDATE,
                                   String SOURCE
    )
    {

        // The caller supplies ID, so keeping it unique is up to the caller; getLast_newReccId
        // returns the highest numeric part among IDs starting with M. STATUS is not written here
        // and stays NULL until updateJobMaster or updateJobMasterStatus sets it, so
        // getFormStatus(job_sub_id) returns "" for a new job.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, ID);
        contentValues.put(KEY_JOB_ID, JOB_ID);
        contentValues.put(KEY_USER_CODE, USER_CODE);
        contentValues.put(KEY_CLIENT_CODE, CLIENT_CODE);
        contentValues.put(KEY_PROD_CATEGORY, PRODUCT_CATEGORY);
        contentValues.put(KEY_PROD_SUBCATEGORY, PRODUCT_SUBCATEGORY);
        // The PRODUCT_CODE argument is stored in the PRODUCT column, and getjob hands it back
        // through setpRODUCT_CODE.
        contentValues.put(KEY_PRODUCT, PRODUCT_CODE);
        contentValues.put(KEY_DISTRIBUTER_NAME, DISTRIBUTER_NAME);
        contentValues.put(KEY_STORE, STORE);
        contentValues.put(KEY_JOB_ADDR, JOB_ADDR);
        contentValues.put(KEY_CATEGORY_SEG, CATEGORY_SEG);
        contentValues.put(KEY_TOWN, TOWN);
        contentValues.put(KEY_LATITUDE, LATITUDE);
        contentValues.put(KEY_LONGITUDE, LONGITUDE);
        contentValues.put(KEY_OWNER_CONTACT, OWNER_CONTACT);
        // CURRENT_STATUS decides where a job appears: getjob(user, client) hides rows equal to
        // 'Recce_submit', while getDonejobs and getDoneData require it to be neither NULL nor
        // empty.
        contentValues.put(KEY_CURRENT_STATUS, CURRENT_STAT);
        contentValues.put(KEY_CURRENT_DATE, CURRENT_SDATE);
        // SOURCE is stored but no query in this class filters job_master on it; deleteOffJob
        // removes rows by user and client alone.
        contentValues.put(KEY_SOURCE, SOURCE);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        long i=db.insert( TABLE_JOB_MASTER, null, contentValues);
        return true;
    }

    //adding submitted job details
    public boolean insertSubmittedJobDetails(String ID,
                                             String JOB_ID,
                                             String JOB_SUB_ID,
                                             String PROD_CATEGORY,
                                             String PROD_SUBCATEGORY,
                                             String PRODUCT,
                                             String WIDTH,
                                             String HEIGHT,
                                             String MEASURE_TYPE,
                                             String MEASURE_TYPE1,
                                             String LATITUDE,
                                             String LONGITUDE,
                                             String FABRIC_QTY,
                                             String FABRIC_CERT,
                                             String RECCE_CERT,
                                             String FABRIC_REMARK,
                                             String IMG_PATH,
                                             String CATEGORY_NAME,
                                             String SUBCATEGORY_NAME,
                                             String CLIENT_CODE,
                                             String PRODUCT_NAME,
                                             String CLIENT_NAME,
                                             String JOB_ADDR,
                                             String STORE,
                                             String FABRIC_IMAGE)
    {

        // This insert carries no design image, unlike insertProductDetails, so DESIGN_IMAGE,
        // FORM_STAT and IMG_STAT start as NULL.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, ID);
        contentValues.put(KEY_JOB_ID, JOB_ID);
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_PROD_CATEGORY, PROD_CATEGORY);
        contentValues.put(KEY_PROD_SUBCATEGORY, PROD_SUBCATEGORY);
        contentValues.put(KEY_PRODUCT, PRODUCT);
        contentValues.put(KEY_WIDTH, WIDTH);
        contentValues.put(KEY_HEIGHT, HEIGHT);
        contentValues.put(KEY_MEASURE_TYPE, MEASURE_TYPE);
        contentValues.put(KEY_MEASURE_TYPE1, MEASURE_TYPE1);
        contentValues.put(KEY_LATITUDE, LATITUDE);
        contentValues.put(KEY_LONGITUDE, LONGITUDE);
        contentValues.put(KEY_FABRIC_QTY, FABRIC_QTY);
        contentValues.put(KEY_FABRIC_CERT, FABRIC_CERT);
        contentValues.put(KEY_RECCE_CERT, RECCE_CERT);
        contentValues.put(KEY_FABRIC_REMARK, FABRIC_REMARK);
        contentValues.put(KEY_IMG_PATH, IMG_PATH);
        contentValues.put(KEY_CATEGORY_NAME, CATEGORY_NAME);
        contentValues.put(KEY_SUBCATEGORY_NAME, SUBCATEGORY_NAME);
        contentValues.put(KEY_CLIENT_CODE, CLIENT_CODE);
        contentValues.put(KEY_PRODUCT_NAME, PRODUCT_NAME);
        contentValues.put(KEY_CLIENT_NAME, CLIENT_NAME);
        contentValues.put(KEY_JOB_ADDR, JOB_ADDR);
        contentValues.put(KEY_STORE, STORE);
        contentValues.put(KEY_FABRIC_IMAGE, FABRIC_IMAGE);
        // Stamped with the device's current time, whereas insertSubmittedJobMaster takes its
        // CREATED_AT from the caller, so a form's detail rows and its master row can carry
        // different timestamps.
        contentValues.put(KEY_CREATED_AT, getDateTime());

        long i=db.insert( TABLE_SUBMITTED_JOB_DETAILS, null, contentValues);
        return true;
    }

    //adding product details
    public boolean insertProductDetails(String ID,
                                        String JOB_ID,
                                        String JOB_SUB_ID,
                                        String PROD_CATEGORY,
                                        String PROD_SUBCATEGORY,
                                        String PRODUCT,
                                        String WIDTH,
                                        String HEIGHT,
                                        String MEASURE_TYPE,
                                        String MEASURE_TYPE1,
                                        String LATITUDE,
                                        String LONGITUDE,
                                        String FABRIC_QTY,
                                        String FABRIC_CERT,
                                        String RECCE_CERT,
                                        String DESIGN_IMAGE,
                                        String FABRIC_REMARK,
                                        String IMG_PATH,
                                        String CATEGORY_NAME,
                                        String SUBCATEGORY_NAME,
                                        String CLIENT_CODE,
                                        String PRODUCT_NAME,
                                        String CLIENT_NAME,
                                        String JOB_ADDR,
                                        String STORE,
                                        String FABRIC_IMAGE)
    {

        // Only this insert sets DESIGN_IMAGE; FORM_STAT and IMG_STAT are left NULL. Because
        // getJobDetailsIdCount tests IMG_STAT<>'Uploaded', and NULL never passes a <> test, a
        // fresh line is not counted there until updateStatus or updateFabricImg gives IMG_STAT a
        // value. ID is caller-supplied text that updateProDetails later matches.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, ID);
        contentValues.put(KEY_JOB_ID, JOB_ID);
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_PROD_CATEGORY, PROD_CATEGORY);
        contentValues.put(KEY_PROD_SUBCATEGORY, PROD_SUBCATEGORY);
        contentValues.put(KEY_PRODUCT, PRODUCT);
        contentValues.put(KEY_WIDTH, WIDTH);
        contentValues.put(KEY_HEIGHT, HEIGHT);
        contentValues.put(KEY_MEASURE_TYPE, MEASURE_TYPE);
        contentValues.put(KEY_MEASURE_TYPE1, MEASURE_TYPE1);
        contentValues.put(KEY_LATITUDE, LATITUDE);
        contentValues.put(KEY_LONGITUDE, LONGITUDE);
        contentValues.put(KEY_FABRIC_QTY, FABRIC_QTY);
        contentValues.put(KEY_FABRIC_CERT, FABRIC_CERT);
        contentValues.put(KEY_RECCE_CERT, RECCE_CERT);
        // DESIGN_IMAGE is read back by getForms and getSubmittedForms through setDESIGN_IMAGE;
        // getSubForms does not read it.
        contentValues.put(KEY_DESIGN_IMAGE, DESIGN_IMAGE);
        contentValues.put(KEY_FABRIC_REMARK, FABRIC_REMARK);
        contentValues.put(KEY_IMG_PATH, IMG_PATH);
        contentValues.put(KEY_CATEGORY_NAME, CATEGORY_NAME);
        contentValues.put(KEY_SUBCATEGORY_NAME, SUBCATEGORY_NAME);
        contentValues.put(KEY_CLIENT_CODE, CLIENT_CODE);
        contentValues.put(KEY_PRODUCT_NAME, PRODUCT_NAME);
        contentValues.put(KEY_CLIENT_NAME, CLIENT_NAME);
        contentValues.put(KEY_JOB_ADDR, JOB_ADDR);
        contentValues.put(KEY_STORE, STORE);
        // The initial value decides whether getFabricImageCountPD lists this line: '0', '' or NULL
        // count as having no fabric images, and updateProDetails overwrites the value later.
        contentValues.put(KEY_FABRIC_IMAGE, FABRIC_IMAGE);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        long i=db.insert( TABLE_PRO_DETAILS, null, contentValues);
        return true;
    }

    //adding submitted job master
    public boolean insertSubmittedJobMaster(String ID,
                                            String JOB_ID,
                                            String USER_CODE,
                                            String CLIENT_CODE,
                                            String PRODUCT_CATEGORY,
                                            String PRODUCT_SUBCATEGORY,
                                            String PRODUCT_CODE,
                                            String DISTRIBUTER_NAME,
                                            String STORE,
                                            String JOB_ADDR,
                                            String CATEGORY_SEG,
                                            String TOWN,
                                            String LATITUDE,
                                            String LONGITUDE,
                                            String OWNER_CONTACT,
                                            String CREATED_AT
    )
    {

        // Unlike insertJobMaster, this takes CREATED_AT from the caller and writes no status,
        // source or current-status values, since submitted_job_master has no such columns;
        // getSubmittedjob returns the stored CREATED_AT through setCREATED_DATE.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, ID);
        contentValues.put(KEY_JOB_ID, JOB_ID);
        contentValues.put(KEY_USER_CODE, USER_CODE);
        contentValues.put(KEY_CLIENT_CODE, CLIENT_CODE);
        contentValues.put(KEY_PROD_CATEGORY, PRODUCT_CATEGORY);
        contentValues.put(KEY_PROD_SUBCATEGORY, PRODUCT_SUBCATEGORY);
        contentValues.put(KEY_PRODUCT, PRODUCT_CODE);
        contentValues.put(KEY_DISTRIBUTER_NAME, DISTRIBUTER_NAME);
        contentValues.put(KEY_STORE, STORE);
        contentValues.put(KEY_JOB_ADDR, JOB_ADDR);
        contentValues.put(KEY_CATEGORY_SEG, CATEGORY_SEG);
        contentValues.put(KEY_TOWN, TOWN);
        contentValues.put(KEY_LATITUDE, LATITUDE);
        contentValues.put(KEY_LONGITUDE, LONGITUDE);
        contentValues.put(KEY_OWNER_CONTACT, OWNER_CONTACT);
        // The string is stored exactly as passed; no format is applied, so it may differ from the
        // yyyy-MM-dd HH:mm:ss form that getDateTime produces elsewhere.
        contentValues.put(KEY_CREATED_AT,CREATED_AT);

        long i=db.insert( TABLE_SUBMITTED_JOB_MASTER, null, contentValues);
        return true;
    }

    //adding category
    public boolean insertCategory(String CATEGORY_ID,
                                  String CATEGORY_NAME,
                                  String CREATED_BY,
                                  String CREATED_DATE
    )
    {

        // Catalogue tables have no key, so each call adds a row even when the same CATEGORY_ID is
        // already stored; deleteProductCategory empties the table, and getCategoryName returns the
        // name from the last matching row when duplicates exist.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_CATEGORY_ID, CATEGORY_ID);
        contentValues.put(KEY_CATEGORY_NAME, CATEGORY_NAME);
        contentValues.put(KEY_CREATED_BY, CREATED_BY);
        contentValues.put(KEY_CREATED_AT,CREATED_DATE);


        long i=db.insert( TABLE_PRO_CAT, null, contentValues);
        return true;
    }

    //adding sub category
    public boolean insertSubCategory(String SUBCATEGORY_ID,
                                     String CATEGORY_ID,
                                     String SUBCATEGORY_NAME,
                                     String CREATED_BY,
                                     String CREATED_DATE)
    {

        // CATEGORY_ID links each subcategory to its parent category, and getSubCategory filters on
        // it; an ID with no matching category row is stored all the same.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_SUBCATEGORY_ID, SUBCATEGORY_ID);
        contentValues.put(KEY_CATEGORY_ID, CATEGORY_ID);
        contentValues.put(KEY_SUBCATEGORY_NAME, SUBCATEGORY_NAME);
        contentValues.put(KEY_CREATED_BY, CREATED_BY);
        contentValues.put(KEY_CREATED_AT,CREATED_DATE);

        long i=db.insert( TABLE_PRO_SUB_CAT, null, contentValues);
        return true;
    }

    //adding product master
    public boolean insertProductMaster(String PRODUCT_ID,
                                       String SUBCATEGORY_ID,
                                       String CATEGORY_ID,
                                       String PRODUCT_NAME,
                                       String HSN_CODE,
                                       String CGST,
                                       String SGST,
                                       String IGST,
                                       String ACTIVE_FLAG,
                                       String CREATED_BY,
                                       String CREATED_DATE)
    {

        // Tax rates and the active flag are kept as text exactly as given; getProductMaster
        // returns every row for the category and subcategory and does not filter on ACTIVE_FLAG.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_PRODUCT_ID, PRODUCT_ID);
        contentValues.put(KEY_SUBCATEGORY_ID, SUBCATEGORY_ID);
        contentValues.put(KEY_CATEGORY_ID, CATEGORY_ID);
        contentValues.put(KEY_PRODUCT_NAME, PRODUCT_NAME);
        contentValues.put(KEY_HSN_CODE, HSN_CODE);
        contentValues.put(KEY_CGST, CGST);
        contentValues.put(KEY_SGST, SGST);
        contentValues.put(KEY_IGST, IGST);
        contentValues.put(KEY_ACTIVE_FLAG, ACTIVE_FLAG);
        contentValues.put(KEY_CREATED_BY, CREATED_BY);
        contentValues.put(KEY_CREATED_AT,CREATED_DATE);

        long i=db.insert( TABLE_PRO_MASTER, null, contentValues);
        return true;
    }

    //adding fabric img
    public boolean insertFabric_img(String JOB_SUB_ID,
                                    String JOB_DETAILS_ID,
                                    String IMG_PATH,
                                    String STATUS)
    {

        // ID is an INTEGER PRIMARY KEY left to SQLite. STATUS starts as the caller's value;
        // getFabricImagesCount and getRecceImagesCount count rows whose STATUS is non-NULL and
        // differs from 'Uploaded', and updatefabimg or updatefabricimg change it later.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_JOB_DETAILS_ID, JOB_DETAILS_ID);
        contentValues.put(KEY_IMG_PATH, IMG_PATH);
        contentValues.put(KEY_STATUS, STATUS);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        long i=db.insert( TABLE_FABRIC_IMG, null, contentValues);
        return true;
    }

    //create form ID
    public boolean insertFormId(String USER_CODE,String JOB_SUB_ID)
    {
        // Writes the user code twice, as USER_CODE and as CREATED_BY, into the table named by the
        // literal "job_details"; getLatestJobDetailID and getFormStatus(id2, job_sub_id) read that
        // same table.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_USER_CODE, USER_CODE);
        contentValues.put(KEY_CREATED_BY, USER_CODE);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        // As in the other inserts, the insert result is not checked, so the method returns true
        // whether or not a row was written.
        long i=db.insert( "job_details", null, contentValues);
        return true;
    }

    //update Profile
    public void updateProfile(String user_code,
                              String firstname,
                              String lastname,
                              String gender,
                              String dob,
                              String emailid,
                              String mobile)
    {

        // Matches on USER_CODE, so it rewrites every profile row of that user, and none when the
        // user has no row yet; CREATED_AT is reset to now, so after an update it holds the latest
        // update time rather than the first insert time.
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

        // String.valueOf turns a null argument into the four-letter text "null", so a null code
        // matches only rows storing that text, never NULL columns; the same holds for every
        // String.valueOf binding in this class.
        db.update(TABLE_PROFILE, contentValues, KEY_USER_CODE + " = ?  ", new String[]{String.valueOf(user_code)});

    }

    /**
     * Performs the same update as updatefabricimg but names the table by literal; both require
     * JOB_SUB_ID and JOB_DETAILS_ID to match, so one call changes the STATUS of all images of one
     * product line.
     */
    public void updatefabimg(String JOB_SUB_ID,
                             String JOB_DETAILS_ID,
                             String STATUS) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, STATUS);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        // Bind order follows the placeholders: the first value goes to JOB_SUB_ID and the second
        // to JOB_DETAILS_ID.
        db.update("fabric_img", contentValues, KEY_JOB_SUB_ID + " = ? AND " + KEY_JOB_DETAILS_ID + " = ?", new String[]{String.valueOf(JOB_SUB_ID), String.valueOf(JOB_DETAILS_ID)});

    }

    //updating product details
    public void updateProDetails(String ID,
                                 String PICK_QTY,
                                 String REMARK,
                                 String FABRIC_COUNT,
                                 String FORM_STAT)

    {

        // Finds product lines by the text ID given to insertProductDetails; because that ID has no
        // key, every row sharing it is updated. Writing ID back with the same value leaves it
        // unchanged.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, ID);
        contentValues.put(KEY_FABRIC_QTY, PICK_QTY);
        contentValues.put(KEY_FABRIC_REMARK, REMARK);
        // The FABRIC_COUNT argument goes into the FABRIC_IMAGE column, the one
        // getFabricImageCountPD tests, so passing "0" makes the line appear there again as lacking
        // fabric images.
        contentValues.put(KEY_FABRIC_IMAGE, FABRIC_COUNT);
        contentValues.put(KEY_FORM_STAT, FORM_STAT);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        db.update(TABLE_PRO_DETAILS, contentValues, KEY_ID + " = ?  ", new String[]{String.valueOf(ID)});

    }

    //updating fabric certificate path and image status
    public void updateFabricImg(
            String JOB_SUB_ID,
            String IMG_PATH,
            String STATUS)

    {

        // Matches on JOB_SUB_ID alone, so every product line of the form gets the same FABRIC_CERT
        // path and IMG_STAT; getFabcertCount later returns that path when it ends in .jpg.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_FABRIC_CERT, IMG_PATH);
        contentValues.put(KEY_IMG_STAT, STATUS);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        // Setting IMG_STAT to 'Uploaded' here removes all of the form's lines from
        // getJobDetailsIdCount, while any other non-NULL value adds them to that count.
        db.update(TABLE_PRO_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ? ", new String[]{String.valueOf(JOB_SUB_ID)});

    }

    //updating dash count
    public void updateDashValues(String user_code,String fab_count,String fab_submit)
    {

        // Rewrites every dash_count row for the user; with no such row nothing changes and no row
        // is created, so columnExistsDashCount decides between this and insertDashValues.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_FABRIC_COUNT, fab_count);
        contentValues.put(KEY_FABRIC_SUBMIT, fab_submit);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        // CREATED_AT is refreshed together with the counters, so it records the time of the last
        // rewrite.
        db.update(TABLE_DASH_COUNT, contentValues, KEY_USER_CODE + " = ?  ", new String[]{String.valueOf(user_code)});

    }

    //updating job master

    public void updateJobMaster(
            String id,
            String job_id,
            String client_code,
            String prod_id,
            String subcat_id,
            String cat_id,
            String store,
            String add,
            String owner_con,
            String Status)
    {

        // Rewrites the editable job fields of the rows with this ID; LATITUDE, LONGITUDE,
        // CURRENT_STATUS, CURRENT_SDATE and CREATED_AT keep their old values, and updateLatLong
        // changes the coordinates separately.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_ID, job_id);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        // ContentValues keeps only the last value put for a key, so PRODUCT ends up holding
        // prod_id rather than client_code.
        contentValues.put(KEY_PRODUCT, client_code);
        contentValues.put(KEY_PRODUCT, prod_id);
        contentValues.put(KEY_PROD_SUBCATEGORY, subcat_id);
        contentValues.put(KEY_PROD_CATEGORY, cat_id);
        contentValues.put(KEY_STORE, store);
        contentValues.put(KEY_JOB_ADDR, add);
        contentValues.put(KEY_OWNER_CONTACT, owner_con);
        // This STATUS is the value getDonejobs and getDoneData compare with 'Done' and that
        // getFormStatus(job_sub_id) returns.
        contentValues.put(KEY_STATUS, Status);

        db.update(TABLE_JOB_MASTER, contentValues, KEY_ID + " = ?  ", new String[]{String.valueOf(id)});

    }

    //updating lat long in job master

    public void updateLatLong(
            String id,
            String lat,
            String longi)
    {

        // Changes only the coordinates of the rows with this ID, leaving CREATED_AT alone;
        // getLatitude and getLongitude read these values back per user and ID.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_LATITUDE, lat);
        contentValues.put(KEY_LONGITUDE, longi);

        db.update(TABLE_JOB_MASTER, contentValues, KEY_ID + " = ?  ", new String[]{String.valueOf(id)});

    }

    //updating fabric image status
    public void updatefabricimg(String JOB_SUB_ID,
                                String JOB_DETAILS_ID,
                                String STATUS)
    {

        // Uses the TABLE_FABRIC_IMG constant where updatefabimg uses a literal; the effect is the
        // same: all images of one product line get the new STATUS and a fresh CREATED_AT.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, STATUS);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        db.update(TABLE_FABRIC_IMG, contentValues, KEY_JOB_SUB_ID + " = ? AND " + KEY_JOB_DETAILS_ID + " = ?", new String[]{String.valueOf(JOB_SUB_ID), String.valueOf(JOB_DETAILS_ID)});

    }

    //updating form and fabric status
    public void updateStatus(String id, String FORM_STAT,String IMG_STAT) {

        // The id argument is matched against JOB_SUB_ID, so every product line of the form gets
        // the same FORM_STAT and IMG_STAT. Passing 'Uploaded' as IMG_STAT takes those lines out of
        // getJobDetailsIdCount's count.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_FORM_STAT, FORM_STAT);
        contentValues.put(KEY_IMG_STAT, IMG_STAT);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        db.update("prod_details", contentValues, KEY_JOB_SUB_ID + " = ?  ", new String[]{String.valueOf(id)});
    }

    //updating Job details status
    public void updateJobDetailsStatus(String job_sub_id,
                                       String FORM_STAT)
    {

        // Changes FORM_STAT for every line of the form while leaving IMG_STAT as it was, unlike
        // updateStatus, which sets both.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_FORM_STAT, FORM_STAT);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        db.update("prod_details", contentValues, KEY_JOB_SUB_ID + " = ?  ", new String[]{String.valueOf(job_sub_id)});

    }

    //updating job master status
    public void updateJobMasterStatus(String id,
                                      String Status)
    {

        // Sets CURRENT_STATUS to the fixed value 'Fabrication_Done' and stamps CURRENT_SDATE and
        // CREATED_AT; when Status is "Done", the row then meets getDonejobs' filter and is counted
        // by getDoneData. The two getDateTime calls can differ by one second if the clock ticks
        // between them.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, id);
        // Because CURRENT_STATUS becomes a non-empty value here, the job is no longer NULL-status,
        // although getjob(user, client) still lists it since only 'Recce_submit' is excluded
        // there.
        contentValues.put(KEY_CURRENT_STATUS, "Fabrication_Done");
        contentValues.put(KEY_STATUS, Status);
        contentValues.put(KEY_CURRENT_DATE, getDateTime());
        contentValues.put(KEY_CREATED_AT, getDateTime());

        db.update(TABLE_JOB_MASTER, contentValues, KEY_ID + " = ?  ", new String[]{String.valueOf(id)});

    }

    //deleting clients
    public void deleteClients()
    {
        // A null WHERE clause deletes every row for every user, not only the current one; the
        // println writes only to standard output.
        getWritableDatabase().delete(TABLE_CLIENTS, null, null);
        System.out.println("NilaDeleteClients:-");
    }

    //deleting dash board count
    public void deleteDashBoardCount()
    {
        // Empties dash_count for all users, so columnExistsDashCount returns 0 afterwards and the
        // next save has to go through insertDashValues.
        getWritableDatabase().delete(TABLE_DASH_COUNT, null, null);
        System.out.println("NilaDeleteDash:-");

    }

    //deleting profile
    public void deleteProfile()
    {
        // Removes every profile row; afterwards getoffProfile returns an empty list and
        // updateProfile changes nothing until insertProfileInfo runs again.
        getWritableDatabase().delete(TABLE_PROFILE, null, null);
        System.out.println("NilaDeleteProfile:-");
    }

    //deleting job master
    public void deleteJobMaster()
    {
        // Empties job_master entirely, including jobs marked done; submitted_job_master and the
        // product lines in prod_details are not touched.
        getWritableDatabase().delete(TABLE_JOB_MASTER, null, null);
        System.out.println("NilaDeleteRecees:-");
    }

    //deleting product category
    public void deleteProductCategory()
    {
        getWritableDatabase().delete(TABLE_PRO_CAT, null, null);
        System.out.println("NilaDeleteProductCategory:-");

    }

    //deleting product sub category
    public void deleteSubCategory()
    {
        getWritableDatabase().delete(TABLE_PRO_SUB_CAT, null, null);
        System.out.println("NilaDeleteProductCategory:-");
    }

    //deleting product master
    public void deleteProductMaster()
    {
        getWritableDatabase().delete(TABLE_PRO_MASTER, null, null);
        System.out.println("NilaDeleteProductCategory:-");
    }

    //Deleting jobs
    public void deleteJobs()
    {
        // Empties jobs, after which getClientCode returns its "0" default and getClientName
        // returns "" for every job ID.
        getWritableDatabase().delete(TABLE_JOBS, null, null);
        System.out.println("NilaDeleteProductCategory:-");
    }

    //deleting image
    public void deleteImage(String sub_id,String name)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        // The first argument is compared with JOB_DETAILS_ID and the second with IMG_PATH, so only
        // the image row or rows with that exact stored path on that product line are removed; the
        // image files themselves are not touched here.
        db.delete(TABLE_FABRIC_IMG, KEY_JOB_DETAILS_ID + "=? and " + KEY_IMG_PATH + "=?", new String[]{sub_id, name});
        System.out.println("NilaDeleteImage:-");
    }

    //deleting offline jobs
    public void deleteOffJob(String user_code,String client_code)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        // Removes all of a user's jobs for one client at once, whatever their STATUS or
        // CURRENT_STATUS.
        db.delete(TABLE_JOB_MASTER, KEY_USER_CODE + "=? and " + KEY_CLIENT_CODE + "=?", new String[]{user_code, client_code});
        System.out.println("NilaDeleteImage:-");
    }

    //deleting submitted Job masters
    public void deleteSubmittedJobMaster(String user_code)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every submitted master row of this user; rows of other users remain.
        db.delete(TABLE_SUBMITTED_JOB_MASTER, KEY_USER_CODE + "=?", new String[]{user_code});
        System.out.println("NilaDeleteImage:-");
    }

    //deleting submitted Job details
    public void deletSubmittedJobDetails(String user_code)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_SUBMITTED_JOB_DETAILS, null, new String[]{});
        System.out.println("NilaDeleteImage:-");
    }

    //deleting all images
    public void deleteAllImg(String id,String job_detail_id)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        // Targets the table named recce_img, matching on both JOB_SUB_ID and JOB_DETAILS_ID in
        // that argument order.
        db.delete("recce_img", KEY_JOB_SUB_ID + "=? and " + KEY_JOB_DETAILS_ID + "=?", new String[]{id, job_detail_id});
        System.out.println("NilaDeleteImage:-");

    }

    //deleting job details
    public void delete_job_details_id(String ID,String JOB_SUB_ID)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        // Both ID and JOB_SUB_ID must match, so a form ID alone removes nothing.
        db.delete("job_details", "ID=? and JOB_SUB_ID=?", new String[]{ID, JOB_SUB_ID});
        System.out.println("NilaDeleteForm:-");
    }

    //deleting recce report image
    public void deleteRecceImage(String ID,String JOB_SUB_ID)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        // The argument order is the reverse of deleteAllImg: here the first value is matched to
        // JOB_DETAILS_ID and the second to JOB_SUB_ID.
        db.delete("recce_img", "JOB_DETAILS_ID=? and JOB_SUB_ID=?", new String[]{ID, JOB_SUB_ID});
        System.out.println("NilaDeleteForm:-");

    }

    //to get version no of the user
    public String getAppVersion()
    {

        String version_no="";
        // There is no ORDER BY, so with several version rows the loop keeps overwriting version_no
        // and returns the value of whichever row SQLite yields last; an empty table leaves the ""
        // default.
        Cursor cursor=this.getReadableDatabase().rawQuery(" SELECT " + KEY_APP_VERSION + " FROM " + TABLE_APP_VERSION +" ",null);

        if(cursor!=null && cursor.moveToFirst())
        {
            do
            {
                // getString returns null for a NULL column, so a row inserted with a null version
                // makes the method return null rather than "".
                version_no=cursor.getString(cursor.getColumnIndex(KEY_APP_VERSION));
            }while (cursor.moveToNext());
        }

        cursor.close();
        return version_no;
    }

    //returns role code
    public String getRoleCode()
    {

        String role_code="";
        // Reads the same app_version rows as getAppVersion and, like it, keeps the last row's
        // value, "" for an empty table or null for a NULL column.
        Cursor cursor=this.getReadableDatabase().rawQuery(" SELECT " + KEY_ROLE_CODE + " FROM " + TABLE_APP_VERSION +" ",null);

        if(cursor!=null && cursor.moveToFirst())
        {
            do
            {
                role_code=cursor.getString(cursor.getColumnIndex(KEY_ROLE_CODE));
            }while (cursor.moveToNext());
        }

        cursor.close();

        return role_code;
    }

    //dashboard count items
    public List<DashBoardDetails> getoffDashBoardValues(String user_code)
    {
        List<DashBoardDetails> dashBoardDetails_list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Builds one DashBoardDetails per matching row; since insertDashValues can add a second
        // row for the same user, the list can hold more than one entry, and it is empty when the
        // user has none.
        Cursor cursor = db.rawQuery("select * from " + TABLE_DASH_COUNT + " where " + KEY_USER_CODE + " = ?", new String[]{String.valueOf(user_code)});

        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                DashBoardDetails dashBoardDetails = new DashBoardDetails();

                System.out.println("NilaDashBoardSize:-" + cursor.getCount());

                // The inner loop never advances the cursor, so each pass reads the same current
                // row and leaves the same values; with three matching rows, each row is read three
                // times and the result equals a single read. The same pattern recurs in the list
                // queries below.
                for (int i = 0; i < cursor.getCount(); i++)
                {
                    // FABRIC_COUNT goes to setNOOFRECCE and FABRIC_SUBMIT to setnOOFSUBMITTED, in
                    // that order.
                    dashBoardDetails.setNOOFRECCE(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_COUNT)));
                    dashBoardDetails.setnOOFSUBMITTED(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_SUBMIT)));

                }

                dashBoardDetails_list.add(dashBoardDetails);

            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return dashBoardDetails_list;

    }

    //profile data for user
    public List<ProfileDetails> getoffProfile(String user_code)
    {

        List<ProfileDetails> profileDetailsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // One ProfileDetails per matching row; USER_CODE itself is not copied into the objects, so
        // callers must keep the code they passed in.
        Cursor cursor = db.rawQuery("select * from " + TABLE_PROFILE + " where " + KEY_USER_CODE + " = ?", new String[]{String.valueOf(user_code)});

        if(cursor != null && cursor.moveToFirst())
        {

            do
            {
                ProfileDetails profileDetails = new ProfileDetails();
                for (int i = 0; i < cursor.getCount(); i++)
                {
                    profileDetails.setFIRSTNAME(cursor.getString(cursor.getColumnIndex(KEY_FNAME)));
                    profileDetails.setLASTNAME(cursor.getString(cursor.getColumnIndex(KEY_LNAME)));
                    profileDetails.setEMAILID(cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
                    profileDetails.setGENDER(cursor.getString(cursor.getColumnIndex(KEY_GENDER)));
                    profileDetails.setDOB(cursor.getString(cursor.getColumnIndex(KEY_DOB)));
                    profileDetails.setMOBILENO(cursor.getString(cursor.getColumnIndex(KEY_MOBILE)));
                }

                profileDetailsList.add(profileDetails);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return profileDetailsList;

    }

    //client data for offline besed on source
    public List<ClientDetail> getoffClient(String user_code,String cd_source)
    {

        List<ClientDetail> clientDetailList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Both USER_CODE and SOURCE must match, so the same client stored under another source
        // string is left out of the result.
        Cursor cursor = db.rawQuery("select * from " + TABLE_CLIENTS + " where " + KEY_USER_CODE + " = ?" + " and " + KEY_SOURCE + "=?", new String[]{String.valueOf(user_code), String.valueOf(cd_source)});

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {
                ClientDetail clientDetail = new ClientDetail();
                for (int i = 0; i < cursor.getCount(); i++)
                {
                    clientDetail.setCLIENTCODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    clientDetail.setCLIENTNAME(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_NAME)));
                    // The NO_FABRIC column is exposed through setNORECCE.
                    clientDetail.setNORECCE(cursor.getString(cursor.getColumnIndex(KEY_NO_FABRIC)));
                }

                clientDetailList.add(clientDetail);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return clientDetailList;

    }

    //Jobs details based on user and client code
    public List<JobMaster> getjob(String user_code, String client_code)
    {

        List<JobMaster> jobMasterList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        //fetching all jobs except recee_submit
        System.out.println("NilaGetJob:-"+user_code+"__"+client_code);
        // The OR CURRENT_STATUS IS NULL branch is needed because NULL <> 'Recce_submit' evaluates
        // to NULL, not true; without it, jobs inserted with no current status would be hidden. An
        // empty string passes the <> test and is kept.
        Cursor cursor = db.rawQuery("select * from " + TABLE_JOB_MASTER + " where " + KEY_USER_CODE + " = ? and " + KEY_CLIENT_CODE + "=? and (CURRENT_STATUS <> 'Recce_submit' OR CURRENT_STATUS IS NULL)", new String[]{String.valueOf(user_code), String.valueOf(client_code)});

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {
                JobMaster jobMaster = new JobMaster();
                System.out.println("NilaJobDetail:-"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    jobMaster.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex(KEY_STORE)));
                    jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex(KEY_JOB_ADDR)));
                    jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex(KEY_CURRENT_STATUS)));
                    jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex(KEY_CURRENT_DATE)));
                }
                jobMasterList.add(jobMaster);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return jobMasterList;

    }

    //Jobs based on id
    public List<JobMaster> getjob(String job_master_id)
    {

        List<JobMaster> jobMasterList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        System.out.println("NilaGetJob:-"+job_master_id+"__");
        // Returns a list even though it matches on ID, because job_master's ID is not unique; an
        // unknown ID gives an empty list. STATUS is not copied into the JobMaster, unlike
        // CURRENT_STATUS.
        Cursor cursor = db.rawQuery("select * from " + TABLE_JOB_MASTER + " where " + KEY_ID + " = ?", new String[]{String.valueOf(job_master_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                JobMaster jobMaster = new JobMaster();
                System.out.println("NilaJobDetail:-"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    jobMaster.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex(KEY_STORE)));
                    jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex(KEY_JOB_ADDR)));
                    jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex(KEY_CURRENT_STATUS)));
                    jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex(KEY_CURRENT_DATE)));
                }
                jobMasterList.add(jobMaster);
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return jobMasterList;

    }

    //jobs with done status
    public List<JobMaster> getDonejobs(String user_code)
    {

        List<JobMaster> jobMasterList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Requires STATUS to equal 'Done' exactly (SQLite's default text comparison is
        // case-sensitive) and CURRENT_STATUS to be neither NULL nor ''; getDoneData applies the
        // same filter and only counts the rows.
        Cursor cursor = db.rawQuery("select * from " + TABLE_JOB_MASTER +" where "+KEY_USER_CODE +"=? AND "+ KEY_STATUS +"='Done' AND ("+KEY_CURRENT_STATUS+"<>'' AND "+KEY_CURRENT_STATUS+" IS NOT NULL)", new String[]{String.valueOf(user_code)});

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {
                JobMaster jobMaster = new JobMaster();
                System.out.println("NilaJobDetail:-"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    jobMaster.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setsUB_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    jobMaster.setpRODUCT_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    jobMaster.setpRODUCT_CODE(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex(KEY_STORE)));
                    jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex(KEY_JOB_ADDR)));
                    jobMaster.setcURRENT_STATUS(cursor.getString(cursor.getColumnIndex(KEY_CURRENT_STATUS)));
                    jobMaster.setcURRENT_STATUS_DATE(cursor.getString(cursor.getColumnIndex(KEY_CURRENT_DATE)));
                }
                jobMasterList.add(jobMaster);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return jobMasterList;

    }

    //latitude for user
    public String getLatitude(String usercode, String ID)
    {
        String latitude="";

        SQLiteDatabase db = this.getReadableDatabase();

        // Returns the LATITUDE of the last row matching user and ID, "" when no row matches, or
        // null when the column holds NULL.
        Cursor cursor = db.rawQuery("select * from " + TABLE_JOB_MASTER +" where "+KEY_USER_CODE +" = ? and "+KEY_ID +"=?", new String[]{String.valueOf(usercode), String.valueOf(ID)});

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {
                JobMaster jobMaster = new JobMaster();
                System.out.println("NilaJobDetail:-"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++)
                {
                    latitude=cursor.getString(cursor.getColumnIndex(KEY_LATITUDE));

                }

            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return latitude;

    }

    //longitude for user
    public String getLongitude(String usercode, String ID)
    {
        String longitude="";

        SQLiteDatabase db = this.getReadableDatabase();

        // Mirrors getLatitude for LONGITUDE: "" when no row matches, null for a NULL column, and
        // the last match when the ID occurs twice.
        Cursor cursor = db.rawQuery("select * from " + TABLE_JOB_MASTER +" where "+KEY_USER_CODE +" = ? and "+KEY_ID +"=?", new String[]{String.valueOf(usercode), String.valueOf(ID)});

        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                JobMaster jobMaster = new JobMaster();
                System.out.println("NilaJobDetail:-"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++)
                {
                    longitude=cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE));

                }

            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return longitude;

    }

    //lat long for user
    public List<JobMaster> getLatLong(String usercode, String ID)
    {
        List<JobMaster> jobMasterList = new ArrayList<>();

        return jobMasterList;

    }

    //submitted job masters
    public List<JobMaster> getSubmittedjob(String user_code) {

        List<JobMaster> jobMasterList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        System.out.println("NilaGetJob:-"+user_code);
        // submitted_job_master has no product or current-status columns, so those JobMaster fields
        // are not set here; CREATED_DATE is filled from CREATED_AT instead.
        Cursor cursor = db.rawQuery("select * from " + TABLE_SUBMITTED_JOB_MASTER + " where " + KEY_USER_CODE + " = ?", new String[]{String.valueOf(user_code)});

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {
                JobMaster jobMaster = new JobMaster();
                System.out.println("NilaJobDetail:-"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++)
                {
                    jobMaster.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex(KEY_STORE)));
                    jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex(KEY_JOB_ADDR)));
                    // Returns CREATED_AT exactly as insertSubmittedJobMaster stored it from the
                    // caller.
                    jobMaster.setCREATED_DATE(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));

                }

                jobMasterList.add(jobMaster);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return jobMasterList;
    }

    //submitted jobs forms
    public List<ProductDetails> getSubForms(String id)
    {

        List<ProductDetails> fabricFormsDetailsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Maps the same columns as getSubmittedForms except RECCE_CERT and DESIGN_IMAGE, which are
        // not copied into these ProductDetails objects.
        Cursor cursor = db.rawQuery("select * from " + TABLE_SUBMITTED_JOB_DETAILS + " where " + KEY_JOB_SUB_ID + "=? ", new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                ProductDetails productDetails = new ProductDetails();

                for (int i = 0; i < cursor.getCount(); i++)
                {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    productDetails.setJOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    productDetails.setJOBSUBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID)));
                    productDetails.setPRODCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    productDetails.setPRODSUBCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex(KEY_WIDTH)));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex(KEY_HEIGHT)));
                    productDetails.setMEASURETYPE(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE)));
                    productDetails.setMEASURETYPE1(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE1)));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    productDetails.setFABRICQTY(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_QTY)));
                    productDetails.setFABRICCERT(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_CERT)));
                    productDetails.setFABRICREMARK(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_REMARK)));
                    productDetails.setIMGPATH(cursor.getString(cursor.getColumnIndex(KEY_IMG_PATH)));
                    productDetails.setCATEGORYNAME(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME)));
                    productDetails.setSUBCATEGORYNAME(cursor.getString(cursor.getColumnIndex(KEY_SUBCATEGORY_NAME)));
                    productDetails.setCLIENTCODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    productDetails.setPRODUCTNAME(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                    productDetails.setCLIENTNAME(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_NAME)));
                    productDetails.setJOBADDR(cursor.getString(cursor.getColumnIndex(KEY_JOB_ADDR)));
                    productDetails.setSTORE(cursor.getString(cursor.getColumnIndex(KEY_STORE)));
                    productDetails.setFABRICIMAGE(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_IMAGE)));

                }
                fabricFormsDetailsList.add(productDetails);
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return fabricFormsDetailsList;
    }

    //submitted job master based on user and id
    public List<JobMaster> getSubmittedjob(String user_code, String ID) {

        List<JobMaster> jobMasterList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        System.out.println("NilaGetJob:-"+user_code);
        // Narrows getSubmittedjob(user_code) to one ID; with no key on ID, more than one row can
        // still come back.
        Cursor cursor = db.rawQuery("select * from " + TABLE_SUBMITTED_JOB_MASTER + " where " + KEY_USER_CODE + " = ? and " + KEY_ID + "=?", new String[]{String.valueOf(user_code), String.valueOf(ID)});

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {
                JobMaster jobMaster = new JobMaster();
                System.out.println("NilaJobDetail:-"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++)
                {
                    jobMaster.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setDISTRIBUTERNAME(cursor.getString(cursor.getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(cursor.getString(cursor.getColumnIndex(KEY_STORE)));
                    jobMaster.setcLIENT_CODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(cursor.getString(cursor.getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(cursor.getString(cursor.getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(cursor.getString(cursor.getColumnIndex(KEY_JOB_ADDR)));
                    jobMaster.setCREATED_DATE(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));

                }

                jobMasterList.add(jobMaster);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return jobMasterList;
    }

    //image path for user
    public List<JobDetails> getImages(String job_sub_id,String job_details_id){

        List<JobDetails>  jobDetailsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        System.out.println("NilaGetJob:-"+job_sub_id);
        // Reads IMG_PATH from submitted_job_details rather than fabric_img, comparing
        // job_details_id with that table's ID column; each JobDetails object carries only the
        // path.
        Cursor cursor = db.rawQuery("select * from "+ TABLE_SUBMITTED_JOB_DETAILS +" where "+KEY_JOB_SUB_ID +" = ? and "+KEY_ID+"=?", new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                JobDetails jobDetails = new JobDetails();
                System.out.println("NilaJobDetail:-"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    jobDetails.setIMG_PATH(cursor.getString(cursor.getColumnIndex(KEY_IMG_PATH)));
                }

                jobDetailsList.add(jobDetails);
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return jobDetailsList;
    }

    //category details
    public List<ProCatDetail> getCategory()
    {

        List<ProCatDetail> ProCatDetailList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Whole table with no WHERE and no ORDER BY; duplicate categories left by repeated
        // insertCategory calls appear as separate entries.
        Cursor cursor = db.rawQuery("select * from " + TABLE_PRO_CAT , null);

        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                ProCatDetail proCatDetail = new ProCatDetail();

                for (int i = 0; i < cursor.getCount(); i++)
                {
                    proCatDetail.setCATEGORYID(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_ID)));
                    proCatDetail.setCATEGORYNAME(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME)));
                    proCatDetail.setCREATEDBY(cursor.getString(cursor.getColumnIndex(KEY_CREATED_BY)));
                    proCatDetail.setCREATEDDATE(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));
                }
                ProCatDetailList.add(proCatDetail);


            }
            while (cursor.moveToNext());

        }

        cursor.close();
        return ProCatDetailList;
    }

    //sub category details
    public List<ProSubCatDetail> getSubCategory(String code)
    {

        List<ProSubCatDetail> proSubCatDetailList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Returns the subcategories whose CATEGORY_ID equals the code; an unknown code gives an
        // empty list.
        Cursor cursor = db.rawQuery("select * from " + TABLE_PRO_SUB_CAT + " where " + KEY_CATEGORY_ID + "=?", new String[]{String.valueOf(code)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ProSubCatDetail proSubCatDetail = new ProSubCatDetail();

                for (int i = 0; i < cursor.getCount(); i++) {
                    proSubCatDetail.setSUBCATEGORYID(cursor.getString(cursor.getColumnIndex(KEY_SUBCATEGORY_ID)));
                    proSubCatDetail.setCATEGORYID(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_ID)));
                    proSubCatDetail.setSUBCATEGORYNAME(cursor.getString(cursor.getColumnIndex(KEY_SUBCATEGORY_NAME)));
                    proSubCatDetail.setCREATEDBY(cursor.getString(cursor.getColumnIndex(KEY_CREATED_BY)));
                    proSubCatDetail.setCREATEDDATE(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));
                }

                proSubCatDetailList.add(proSubCatDetail);
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return proSubCatDetailList;
    }

    //product details based on category
    public List<ProductDetail> getProductMaster(String cat, String sub_cat)
    {

        List<ProductDetail> proDetailList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Both category and subcategory IDs must match; a product stored under the right
        // subcategory but another category ID is left out.
        Cursor cursor = db.rawQuery("select * from " + TABLE_PRO_MASTER + " where " + KEY_CATEGORY_ID + "=?" + " and " + KEY_SUBCATEGORY_ID + "=?", new String[]{String.valueOf(cat), String.valueOf(sub_cat)});

        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                ProductDetail productDetail = new ProductDetail ();

                for (int i = 0; i < cursor.getCount(); i++)
                {
                    productDetail.setPRODUCTID(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));
                    productDetail.setSUBCATEGORYID(cursor.getString(cursor.getColumnIndex(KEY_SUBCATEGORY_ID)));
                    productDetail.setCATEGORYID(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_ID)));
                    productDetail.setPRODUCTNAME(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                    productDetail.setHSNCODE(cursor.getString(cursor.getColumnIndex(KEY_HSN_CODE)));
                    productDetail.setCGST(cursor.getString(cursor.getColumnIndex(KEY_CGST)));
                    productDetail.setSGST(cursor.getString(cursor.getColumnIndex(KEY_SGST)));
                    productDetail.setIGST(cursor.getString(cursor.getColumnIndex(KEY_IGST)));
                    productDetail.setACTIVEFLAG(cursor.getString(cursor.getColumnIndex(KEY_ACTIVE_FLAG)));
                    productDetail.setCREATEDBY(cursor.getString(cursor.getColumnIndex(KEY_CREATED_BY)));
                    productDetail.setCREATEDDATE(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));

                }

                proDetailList.add(productDetail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return proDetailList;
    }

    //product details of a form
    public List<ProductDetails> getForms(String id)
    {
        List<ProductDetails> productFormsDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // One ProductDetails per product line of the form, carrying every column except FORM_STAT,
        // IMG_STAT and CREATED_AT.
        Cursor cursor = db.rawQuery("select * from " + TABLE_PRO_DETAILS + " where " + KEY_JOB_SUB_ID+ "=?", new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ProductDetails productDetails = new ProductDetails();

                for (int i = 0; i < cursor.getCount(); i++)
                {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    productDetails.setJOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    productDetails.setJOBSUBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID)));
                    productDetails.setPRODCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    productDetails.setPRODSUBCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex(KEY_WIDTH)));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex(KEY_HEIGHT)));
                    productDetails.setMEASURETYPE(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE)));
                    productDetails.setMEASURETYPE1(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE1)));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    productDetails.setFABRICQTY(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_QTY)));
                    productDetails.setFABRICCERT(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_CERT)));
                    productDetails.setrECCE_CERT(cursor.getString(cursor.getColumnIndex(KEY_RECCE_CERT)));
                    productDetails.setDESIGN_IMAGE(cursor.getString(cursor.getColumnIndex(KEY_DESIGN_IMAGE)));
                    productDetails.setFABRICREMARK(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_REMARK)));
                    productDetails.setIMGPATH(cursor.getString(cursor.getColumnIndex(KEY_IMG_PATH)));
                    productDetails.setCATEGORYNAME(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME)));
                    productDetails.setSUBCATEGORYNAME(cursor.getString(cursor.getColumnIndex(KEY_SUBCATEGORY_NAME)));
                    productDetails.setCLIENTCODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    productDetails.setPRODUCTNAME(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                    productDetails.setCLIENTNAME(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_NAME)));
                    productDetails.setJOBADDR(cursor.getString(cursor.getColumnIndex(KEY_JOB_ADDR)));
                    productDetails.setSTORE(cursor.getString(cursor.getColumnIndex(KEY_STORE)));
                    productDetails.setFABRICIMAGE(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_IMAGE)));

                }

                productFormsDetailsList.add(productDetails);
            }

            while (cursor.moveToNext());
        }
        cursor.close();

        return productFormsDetailsList;
    }

    //submitted product details of a form
    public List<ProductDetails> getSubmittedForms(String id)
    {

        List<ProductDetails> productFormsDetailsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Includes RECCE_CERT and DESIGN_IMAGE; rows written by insertSubmittedJobDetails have no
        // design image, so that field comes back null.
        Cursor cursor = db.rawQuery("select * from " + TABLE_SUBMITTED_JOB_DETAILS + " where " + KEY_JOB_SUB_ID+ "=?", new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                ProductDetails productDetails = new ProductDetails();

                for (int i = 0; i < cursor.getCount(); i++)
                {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    productDetails.setJOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    productDetails.setJOBSUBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID)));
                    productDetails.setPRODCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    productDetails.setPRODSUBCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex(KEY_WIDTH)));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex(KEY_HEIGHT)));
                    productDetails.setMEASURETYPE(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE)));
                    productDetails.setMEASURETYPE1(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE1)));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    productDetails.setFABRICQTY(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_QTY)));
                    productDetails.setFABRICCERT(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_CERT)));
                    productDetails.setrECCE_CERT(cursor.getString(cursor.getColumnIndex(KEY_RECCE_CERT)));
                    productDetails.setDESIGN_IMAGE(cursor.getString(cursor.getColumnIndex(KEY_DESIGN_IMAGE)));
                    productDetails.setFABRICREMARK(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_REMARK)));
                    productDetails.setIMGPATH(cursor.getString(cursor.getColumnIndex(KEY_IMG_PATH)));
                    productDetails.setCATEGORYNAME(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME)));
                    productDetails.setSUBCATEGORYNAME(cursor.getString(cursor.getColumnIndex(KEY_SUBCATEGORY_NAME)));
                    productDetails.setCLIENTCODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    productDetails.setPRODUCTNAME(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                    productDetails.setCLIENTNAME(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_NAME)));
                    productDetails.setJOBADDR(cursor.getString(cursor.getColumnIndex(KEY_JOB_ADDR)));
                    productDetails.setSTORE(cursor.getString(cursor.getColumnIndex(KEY_STORE)));
                    productDetails.setFABRICIMAGE(cursor.getString(cursor.getColumnIndex(KEY_FABRIC_IMAGE)));

                }

                productFormsDetailsList.add(productDetails);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return productFormsDetailsList;
    }

    //fabric images of a job detail
    public List<RecceImagesDetails> getFabricImages(String usercode, String job_sub_id, String job_details_id){

        List<RecceImagesDetails>  recceImagesDetailsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Filters on JOB_SUB_ID and JOB_DETAILS_ID only; the usercode argument plays no part in
        // the query, and the ID and CREATED_AT columns are not read.
        Cursor cursor = db.rawQuery("select * from "+ TABLE_FABRIC_IMG +" where "+KEY_JOB_SUB_ID +"=? and "+KEY_JOB_DETAILS_ID+"=?", new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                RecceImagesDetails recceImagesDetails = new RecceImagesDetails();
                for (int i = 0; i < cursor.getCount(); i++) {

                    recceImagesDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID)));
                    recceImagesDetails.setJOB_DETAILS_ID(cursor.getString(cursor.getColumnIndex(KEY_JOB_DETAILS_ID)));
                    recceImagesDetails.setIMG_PATH(cursor.getString(cursor.getColumnIndex(KEY_IMG_PATH)));
                    recceImagesDetails.setSTATUS(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));

                }
                recceImagesDetailsList.add(recceImagesDetails);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return recceImagesDetailsList;
    }

    //jobs for offline report
    public List<JobMapping> getOffJobs(String user_code)
    {

        List<JobMapping> jobMappings = new ArrayList<>();

        // Reads every row of jobs with no WHERE clause, so the list holds all stored job mappings,
        // one JobMapping per row.
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from " + TABLE_JOBS , null);

        if (cursor != null && cursor.moveToFirst())
        {

            do

            {
                JobMapping jobMapping = new JobMapping();

                for (int i = 0; i < cursor.getCount(); i++)
                {
                    jobMapping.setjOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    jobMapping.setcIENTNAME(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_NAME)));
                    jobMapping.setcLIENTCODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    jobMapping.setuSERNAME(cursor.getString(cursor.getColumnIndex(KEY_USER_NAME)));
                }

                jobMappings.add(jobMapping);

            }
            while (cursor.moveToNext());

        }
        cursor.close();

        return jobMappings;

    }

    //category based on id
    public String getCategoryName(String category_id)
    {

        // Returns "Select" when no row matches, null when the matching row's name is NULL, and the
        // last match's name when duplicates exist.
        String category_name="Select";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from " + TABLE_PRO_CAT + " where "+KEY_CATEGORY_ID+" = ?", new String[]{String.valueOf(category_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                category_name=cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return category_name;

    }

    //sub category based on id
    public String getSubCategoryName(String subcat_id)
    {

        // Same lookup pattern as getCategoryName, over product_subcategory: "Select" when the ID
        // is unknown.
        String subcategory_name="Select";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from " + TABLE_PRO_SUB_CAT + " where "+KEY_SUBCATEGORY_ID+" = ?", new String[]{String.valueOf(subcat_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                subcategory_name=cursor.getString(cursor.getColumnIndex(KEY_SUBCATEGORY_NAME));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return subcategory_name;
    }

    //product name based on id
    public String getProduct(String prod_id)
    {

        // Looks up PRODUCT_NAME by PRODUCT_ID alone, ignoring category and subcategory; "Select"
        // when the ID is unknown.
        String product="Select";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from " + TABLE_PRO_MASTER + " where "+KEY_PRODUCT_ID+" = ?", new String[]{String.valueOf(prod_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                product=cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return product;

    }

    //check dash count row exists based on user code
    public int columnExistsDashCount(String usercode)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        // Result is 1 when at least one row matches and 0 otherwise, never a real row count: a
        // user with two dashboard rows still gives 1.
        Cursor cursor = db.rawQuery("select * from " + TABLE_DASH_COUNT + " where " + KEY_USER_CODE + " = ?", new String[]{String.valueOf(usercode)});
        if (cursor != null && cursor.moveToFirst())
        {
            count++;
            cursor.close();
            return count;
        }


        cursor.close();
        return count;
    }

    //check profile row exists based on user code
    public int columnExistsProfile(String usercode)
    {

        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        // Gives 1 or 0 like columnExistsDashCount, for the profile table.
        Cursor cursor = db.rawQuery("select * from " + TABLE_PROFILE + " where " + KEY_USER_CODE + " = ?", new String[]{String.valueOf(usercode)});
        if (cursor != null && cursor.moveToFirst())
        {
            count++;
            cursor.close();
            return count;
        }
        cursor.close();
        return count;
    }

    //number of fabric images not yet uploaded
    public int getFabricImagesCount(String job_sub_id)
    {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        // Counts by stepping through the cursor rather than with COUNT(*). Rows with a NULL STATUS
        // are not counted, since NULL<>'Uploaded' is not true, and the mixed-case Status matches
        // STATUS because SQLite column names ignore case. Example: statuses 'Pending', 'Uploaded'
        // and NULL give 1.
        Cursor cursor = db.rawQuery("select * from " + TABLE_FABRIC_IMG + "  where " + KEY_JOB_SUB_ID + " = ?" + " and "+"  Status<>'Uploaded'", new String[]{String.valueOf(job_sub_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                String status = cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID));
                count++;
            }
            while (cursor.moveToNext());
        }


        cursor.close();
        return count;

    }

    //fabric image count based on id
    public int getFabricImageCount(String id1, String job_sub_id)
    {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        // Counts all image rows of one product line whatever their STATUS; the first argument is
        // matched to JOB_DETAILS_ID. columnExistsImg answers the same question but stops at 1.
        Cursor cursor = db.rawQuery("select * from " + TABLE_FABRIC_IMG + " where " + KEY_JOB_DETAILS_ID + " = ?"+
                                    " AND "+KEY_JOB_SUB_ID+"=? "
                                    , new String[]{String.valueOf(id1), String.valueOf(job_sub_id)});


        if (cursor != null && cursor.moveToFirst())
        {

            do
            {

                String status = cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID));
                count++;
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return count;
    }

    //product detail ids without fabric images
    public List<ProductDetails> getFabricImageCountPD(String id1)
    {
        List<ProductDetails> productFormsDetailsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Selects only the ID column, so each ProductDetails holds just its ID. A line qualifies
        // when FABRIC_IMAGE is the text '0', empty or NULL; text comparison means values such as
        // '00' or ' 0' do not match.
        Cursor cursor = db.rawQuery("select "+KEY_ID+" from " + TABLE_PRO_DETAILS  + " where " + KEY_JOB_SUB_ID + " = ? and "
                                    +"("+KEY_FABRIC_IMAGE+"='0'"+" OR "+KEY_FABRIC_IMAGE+" IS NULL OR "+KEY_FABRIC_IMAGE+" ='')"
                                    , new String[]{String.valueOf(id1)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                ProductDetails productDetails = new ProductDetails();

                for (int i = 0; i < cursor.getCount(); i++)
                {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));

                }

                productFormsDetailsList.add(productDetails);
            }

            while (cursor.moveToNext());
        }

        cursor.close();

        return productFormsDetailsList;

    }

    //fab_cert for user
    public String getFabcertCount(String job_sub_id)
    {

        String fab_cert="";
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns a path, not a number: the FABRIC_CERT of the last line of the form whose value
        // ends in .jpg, or "" if none does. SQLite's LIKE ignores ASCII case by default, so a name
        // ending .JPG also matches, while .jpeg or .png do not.
        Cursor cursor = db.rawQuery("select * from " + TABLE_PRO_DETAILS + "  where " + KEY_JOB_SUB_ID + " = ?" + " AND "+KEY_FABRIC_CERT +" LIKE '%"+".jpg"+"'", new String[]{String.valueOf(job_sub_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                fab_cert=cursor.getString(cursor.getColumnIndex(KEY_FABRIC_CERT));
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        System.out.println("NilaReccCert:-"+fab_cert);
        return fab_cert;

    }

    //form status of a job detail
    public String getFormStatus(String id2,String job_sub_id)
    {

        String status="";
        SQLiteDatabase db = this.getReadableDatabase();

        // IFNULL turns a NULL FORM_STAT into '', so the caller gets "" both when the row is
        // missing and when its status was never set, and cannot tell the two apart.
        Cursor cursor = db.rawQuery("select IFNULL("+KEY_FORM_STAT+",'') AS "+KEY_FORM_STAT +" from job_details where " + KEY_ID + " = ?"+" AND "+KEY_JOB_SUB_ID+"=? ", new String[]{String.valueOf(id2), String.valueOf(job_sub_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                status=cursor.getString(cursor.getColumnIndex(KEY_FORM_STAT));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return status;

    }

    //client code based on job id
    public String getClientCode(String job_id)
    {

        String client_code="0";
        SQLiteDatabase db = this.getReadableDatabase();

        // Returns "0" when no mapping exists for the job, and the last matching row's code when
        // the JOB_ID occurs more than once.
        Cursor cursor = db.rawQuery("select "+KEY_CLIENT_CODE+" from " + TABLE_JOBS + " where " + KEY_JOB_ID + "=? ", new String[]{String.valueOf(job_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                client_code=cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE));
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return client_code;

    }

    //status for job master based on id
    public String getFormStatus(String job_sub_id)
    {

        String status="";
        SQLiteDatabase db = this.getReadableDatabase();

        // The one-argument overload reads job_master, not job_details: the argument is matched to
        // job_master's ID and its STATUS is returned, with "" for NULL or a missing row.
        Cursor cursor = db.rawQuery("select IFNULL("+KEY_STATUS+",'') AS "+KEY_STATUS+" from " + TABLE_JOB_MASTER + " where " + KEY_ID + " = ?"+"  ", new String[]{String.valueOf(job_sub_id)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                status=cursor.getString(cursor.getColumnIndex(KEY_STATUS));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return status;

    }

    //last recce id in local
    public String getLast_newReccId()
    {

        String ID="0";

        // Only IDs beginning with M are considered (LIKE also accepts m). substr(ID,2,5) takes the
        // five characters after the first, and casting with the type name UNSIGNED gives numeric
        // affinity, so '00042' becomes 42. IDs M00007 and M00042 give "42"; no such IDs make MAX
        // NULL and IFNULL yields "0". A longer tail such as M123456 is cut to 12345.
        Cursor cursor=this.getReadableDatabase().rawQuery("select IFNULL(MAX(CAST(substr(ID,2,5) AS UNSIGNED)),'0') AS ID FROM job_master WHERE ID LIKE 'M%'",null);

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {
                ID=cursor.getString(cursor.getColumnIndex(KEY_ID));
            }
            while (cursor.moveToNext());

        }
        cursor.close();

        return ID;
    }

    //client name based on job code
    public String getClientName(String JOB_ID)
    {

        String client_name="";
        SQLiteDatabase db = this.getReadableDatabase();

        // Returns "" when the job has no mapping, unlike getClientCode, whose default is "0".
        Cursor cursor = db.rawQuery("select "+KEY_CLIENT_NAME+" from " + TABLE_JOBS + " where " + KEY_JOB_ID + "=? ", new String[]{String.valueOf(JOB_ID)});

        if (cursor != null && cursor.moveToFirst()) {

            do {
                client_name=cursor.getString(cursor.getColumnIndex(KEY_CLIENT_NAME));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return client_name;
    }

    //number of done jobs for user
    public int getDoneData(String user_code)
    {

        int count=0;

        SQLiteDatabase db = this.getReadableDatabase();

        // Counts exactly the rows getDonejobs would return for this user, one per pass of the
        // cursor.
        Cursor cursor = db.rawQuery("select * from " + TABLE_JOB_MASTER +" where "+KEY_USER_CODE +"=? AND "+ KEY_STATUS +"='Done' AND ("+KEY_CURRENT_STATUS+"<>'' AND "+KEY_CURRENT_STATUS+" IS NOT NULL) ", new String[]{String.valueOf(user_code)});

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {
                String id= cursor.getString(cursor.getColumnIndex(KEY_ID));
                count++;
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return count;
    }

    //count fabric img
    public int columnExistsImg(String id, String job_detail_id)
    {

        int count=0;
        SQLiteDatabase db = this.getReadableDatabase();
        // LIMIT 1 stops at the first match, so the result is 1 when the product line has any image
        // row and 0 otherwise.
        Cursor cursor = db.rawQuery("select * from " + TABLE_FABRIC_IMG + " WHERE " + KEY_JOB_SUB_ID + "=?"+" AND  "+KEY_JOB_DETAILS_ID+"=? LIMIT 1", new String[]{String.valueOf(id), String.valueOf(job_detail_id)});

        if (cursor != null && cursor.moveToFirst())
        {
            count++;
            cursor.close();
            return count;
        }

        cursor.close();

        return count;

    }

    public void deleteCompImg(String Userid, String VKID) {

        SQLiteDatabase db = this.getWritableDatabase();
        // CREATE TABLE IF NOT EXISTS lets the delete run on a device where compress_image was
        // never made; onCreate and onUpgrade do not manage this table, so it survives an upgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS compress_image(USER_ID TEXT,VKID TEXT)");

        db.delete("compress_image", "USER_ID=? and VKID=?", new String[]{Userid, VKID});

    }

    //checking form exist
    public int checkFormExist(String id)
    {

        int count=0;
        SQLiteDatabase db = this.getReadableDatabase();

        // Counts the rows of the table named forms_details that carry this JOB_SUB_ID by stepping
        // through the cursor; 0 means none.
        Cursor cursor = db.rawQuery("select * from forms_details where JOB_SUB_ID = ?", new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String formid =cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID));
                count++;
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return count;
    }

    //returns the last most job detail id
    public String getLatestJobDetailID()
    {
        String ID="";
        // Returns the ID of the row that sorts highest under ORDER BY ID DESC, or "" when
        // job_details is empty.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT "+KEY_ID+" FROM job_details  ORDER BY "+ KEY_ID +" DESC LIMIT 1",null);

        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                ID=cursor.getString(cursor.getColumnIndex(KEY_ID));

            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return ID;
    }

    //Getting Images count for the user
    public int getRecceImagesCount(String job_sub_id)
    {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        // Runs the same query as getFabricImagesCount, so both return the same number for the same
        // job_sub_id, again leaving out rows whose STATUS is NULL.
        Cursor cursor = db.rawQuery("select * from " + TABLE_FABRIC_IMG + "  where " + KEY_JOB_SUB_ID + " = ?" + " and "+"  Status<>'Uploaded'", new String[]{String.valueOf(job_sub_id)});

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {
                String status = cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID));
                count++;
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return count;
    }

    //checking job id exist
    public int existsJobId(String id)
    {
        int count=0;
        SQLiteDatabase db = this.getReadableDatabase();

        // Returns how many job_master rows share this ID; any value above 0 means the ID exists,
        // and a value above 1 means it is stored more than once.
        Cursor cursor = db.rawQuery("select * from " + TABLE_JOB_MASTER + " where " + KEY_ID + " = ?", new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst())
        {

            do {

                String status = cursor.getString(cursor.getColumnIndex(KEY_ID));
                count++;
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return count;
    }

    //get Job details count based on id
    public int getJobDetailsIdCount(String job_sub_id)
    {
        // Because IMG_STAT<>'Uploaded' is never true for NULL, lines fresh from
        // insertProductDetails are left out. Example: three lines with IMG_STAT 'Pending',
        // 'Uploaded' and NULL give 1.
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        //counting product details whose images are not uploaded
        Cursor cursor = db.rawQuery("select * from " + TABLE_PRO_DETAILS + "  where " + KEY_JOB_SUB_ID + " = ?" + " and "+"  IMG_STAT<>'Uploaded'", new String[]{String.valueOf(job_sub_id)});

        if (cursor != null && cursor.moveToFirst())
        {

            do
            {

                String status = cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID));
                count++;
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return count;

    }


    //current date time
    private String getDateTime()
    {

        // Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
        // threads; it uses the device's default time zone. The zero-padded 24-hour pattern makes
        // these strings sort in time order when compared as text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Date date = new Date();

        return dateFormat.format(date);

    }
}
