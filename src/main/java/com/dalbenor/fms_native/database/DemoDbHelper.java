/*
 * Keeps the app's offline data in one SQLite file, fms.db, through an SQLiteOpenHelper. The static
 * databaseName step first moves a copy found in shared external storage into the app's private
 * database directory, and onCreate then builds the tables that the insert, update, delete and
 * query methods below work on. Reference data such as app version, dashboard counts, profile,
 * clients, categories, subcategories and products is written row by row and read back into model
 * objects. Job records run from job_master through job_details form rows to their recce_img image
 * rows, and the text status columns CURRENT_STATUS, STATUS, FORM_STAT and IMG_STAT decide which
 * rows the listing and counting queries return.
 */
package com.dalbenor.fms_native.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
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
import com.dalbenor.fms_native.model.ProfileDetails;
import com.dalbenor.fms_native.model.RecceImagesDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Owns the schema and every read and write of fms.db. Apart from the INTEGER PRIMARY KEY IDs,
 * columns are declared TEXT or DATETIME, so counts, coordinates, flags and dates are stored and
 * compared as text and callers convert them. Column names in all SQL strings are built from the
 * KEY_ constants, so changing a constant's value renames the column for new files and for every
 * query, but not in a database file that already exists.
 */
public class DemoDbHelper extends SQLiteOpenHelper {

    //Database
    private static final String DATABASE_NAME = "fms.db";
    /**
     * While the file stays at version 1, SQLiteOpenHelper calls onCreate only for a file whose
     * version is 0. Raising this number makes it call onUpgrade on existing files, which drops
     * every table listed there together with all stored rows. A legacy file moved in by
     * databaseName keeps whatever version and tables it already had.
     */
    private static final int DATABASE_VERSION = 1;


    //app_version
    private static final String TABLE_APP_VERSION = "app_version";
    /**
     * ID is shared by many tables but typed differently. In app_version, dash_count, profile,
     * clients, jobs, job_details, recce_img and submitted_job_details it is INTEGER PRIMARY KEY,
     * an alias of SQLite's rowid that is filled in when an insert leaves it out. In job_master and
     * submitted_job_master it is plain TEXT with no key, so callers supply it and the same value
     * can occur twice.
     */
    private static final String KEY_ID = "ID";
    /**
     * KEY_A and KEY_APP_VERSION hold the same column name, VERSION_NO. The table definition and
     * the version methods below go through KEY_A.
     */
    private static final String KEY_A = "VERSION_NO";
    private static final String KEY_APP_VERSION = "VERSION_NO";
    private static final String KEY_VERSION_STAT = "VERSION_STAT";
    private static final String KEY_ROLE_CODE = "ROLE_CODE";
    private static final String KEY_CREATED_AT = "CREATED_AT";

    /**
     * insertAppVersion only ever appends rows here. getAppVersion and getRoleCode read whichever
     * row their cursor reaches last, so their answers are only well defined while the table holds
     * a single row.
     */
    private static final String CREATE_TABLE_APP_VERSION = "CREATE TABLE " + TABLE_APP_VERSION
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_A + " TEXT,"
            + KEY_VERSION_STAT + " TEXT," + KEY_ROLE_CODE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";


    //Dash_count
    private static final String TABLE_DASH_COUNT = "dash_count";
    private static final String KEY_USER_CODE = "USER_CODE";
    private static final String KEY_RECC_COUNT = "RECC_COUNT";
    private static final String KEY_NEW_RECC_COUNT = "NEW_RECC_COUNT";
    private static final String KEY_RECC_REVISIT = "RECC_REVISIT";
    private static final String KEY_RECC_SUBMIT = "RECC_SUBMIT";

    /**
     * The four counters are TEXT, so they come back exactly as the caller formatted them.
     * updateDashValues rewrites every row of a user, and nothing here stops a user from having
     * several rows if insertDashValues is called more than once.
     */
    private static final String CREATE_TABLE_DASH_COUNT = "CREATE TABLE " + TABLE_DASH_COUNT
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_RECC_COUNT + " TEXT," + KEY_NEW_RECC_COUNT + " TEXT,"
            + KEY_RECC_REVISIT + " TEXT," + KEY_RECC_SUBMIT + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    //profile_details

    private static final String TABLE_PROFILE = "profile";
    private static final String KEY_FNAME = "FNAME";
    private static final String KEY_LNAME = "LNAME";
    private static final String KEY_GENDER = "GENDER";
    private static final String KEY_DOB = "DOB";
    private static final String KEY_EMAIL = "EMAIL";
    private static final String KEY_MOBILE = "MOBILE";


    /**
     * DOB is TEXT and keeps whatever format the caller passes. CREATED_AT is overwritten by
     * updateProfile, so after any update it holds the time of the last write rather than of the
     * first.
     */
    private static final String CREATE_TABLE_PROFILE = "CREATE TABLE " + TABLE_PROFILE
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_FNAME + " TEXT," + KEY_LNAME + " TEXT,"
            + KEY_GENDER + " TEXT," + KEY_DOB + " TEXT," + KEY_EMAIL + " TEXT, " + KEY_MOBILE + " TEXT, "
            + KEY_CREATED_AT + " DATETIME" + ")";

    //CLIENTS


    private static final String TABLE_CLIENTS = "clients";
    private static final String KEY_CLIENT_CODE = "CLIENT_CODE";
    private static final String KEY_CLIENT_NAME = "CLIENT_NAME";
    private static final String KEY_NO_RECCE = "NO_RECCE";
    private static final String KEY_NO_FABRIC = "NO_FABRIC";
    private static final String KEY_SOURCE = "SOURCE";

    /**
     * SOURCE separates client lists of the same user, and getoffClient must be given the exact
     * SOURCE text that insertClients stored. NO_RECCE holds a count as text.
     */
    private static final String CREATE_TABLE_CLIENTS = "CREATE TABLE " + TABLE_CLIENTS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_CLIENT_NAME + " TEXT,"
            + KEY_NO_RECCE + " TEXT," + KEY_SOURCE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    private static final String TABLE_CLIENTSF = "clientsf";


    private static final String CREATE_TABLE_CLIENTSF = "CREATE TABLE " + TABLE_CLIENTSF
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_CLIENT_NAME + " TEXT,"
            + KEY_NO_FABRIC + " TEXT," + KEY_SOURCE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    //REVISIT

    private static final String TABLE_REVISIT_CLIENTS = "revisit_clients";
    /**
     * Same layout as clients without the SOURCE column. Rows are added one at a time by
     * insertReceeRevisitClients, each stamped with getDateTime.
     */
    private static final String CREATE_TABLE_REVISIT_CLIENTS = "CREATE TABLE " + TABLE_REVISIT_CLIENTS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_CLIENT_NAME + " TEXT,"
            + KEY_NO_RECCE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    private static final String TABLE_REVISIT_CLIENTSF = "revisit_clientsf";
    private static final String CREATE_TABLE_REVISIT_CLIENTSF = "CREATE TABLE " + TABLE_REVISIT_CLIENTSF
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_CLIENT_NAME + " TEXT,"
            + KEY_NO_RECCE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    //JOB_MASTER

    private static final String TABLE_JOB_MASTER = "job_master";
    private static final String KEY_JOB_ID = "JOB_ID";
    private static final String KEY_PRODUCT = "PRODUCT";
    private static final String KEY_PROD_SUBCATEGORY = "PROD_SUBCATEGORY";
    private static final String KEY_PROD_CATEGORY = "PROD_CATEGORY";
    private static final String KEY_DISTRIBUTER_NAME = "DISTRIBUTER_NAME";
    private static final String KEY_STORE = "STORE";
    private static final String KEY_JOB_ADDR = "JOB_ADDR";
    private static final String KEY_CATEGORY_SEG = "CATEGORY_SEG";
    private static final String KEY_OWNER_CONTACT = "OWNER_CONTACT";
    private static final String KEY_TOWN = "TOWN";
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";
    private static final String KEY_CURRENT_STATUS = "CURRENT_STATUS";
    /**
     * The constant's name and its value differ: the column is CURRENT_SDATE. updateJobMasterStatus
     * sets it from the helper's clock, while insertJobMaster stores whatever text the caller
     * passes.
     */
    private static final String KEY_CURRENT_DATE = "CURRENT_SDATE";
    private static final String KEY_STATUS = "STATUS";

    /**
     * ID is TEXT without a primary key, so the calling code supplies it and must keep it unique.
     * Inserting an ID that already exists adds a second row, which existsJobId then counts as 2,
     * and every update keyed on ID changes both rows. CURRENT_STATUS and STATUS are the two fields
     * the listing queries filter on; see getjob and getDonejobs.
     */
    private static final String CREATE_TABLE_JOB_MASTER = "CREATE TABLE " + TABLE_JOB_MASTER
            + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT,"
            + KEY_USER_CODE + " TEXT," + KEY_CLIENT_CODE + " TEXT,"
            + KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"
            + KEY_PROD_CATEGORY + " TEXT," + KEY_DISTRIBUTER_NAME + " TEXT,"
            + KEY_STORE + " TEXT," + KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT," + KEY_OWNER_CONTACT + " TEXT,"
            + KEY_TOWN + " TEXT," + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT," + KEY_CURRENT_STATUS + " TEXT,"
            + KEY_CURRENT_DATE + " TEXT," + KEY_STATUS + " TEXT," + KEY_SOURCE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";


    private static final String TABLE_JOB_MASTERF = "job_masterf";


    private static final String CREATE_TABLE_JOB_MASTERF = "CREATE TABLE " + TABLE_JOB_MASTERF
            + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT,"
            + KEY_USER_CODE + " TEXT," + KEY_CLIENT_CODE + " TEXT,"
            + KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"
            + KEY_PROD_CATEGORY + " TEXT," + KEY_DISTRIBUTER_NAME + " TEXT,"
            + KEY_STORE + " TEXT," + KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT," + KEY_OWNER_CONTACT + " TEXT,"
            + KEY_TOWN + " TEXT," + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT," + KEY_CURRENT_STATUS + " TEXT,"
            + KEY_CURRENT_DATE + " TEXT," + KEY_STATUS + " TEXT," + KEY_SOURCE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    //PRODUCT CATEGORY

    private static final String TABLE_PRO_CAT = "product_category";

    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private static final String KEY_CATEGORY_NAME = "CATEGORY_NAME";
    private static final String KEY_CREATED_BY = "CREATED_BY";


    /**
     * There is no key column or UNIQUE constraint, so inserting one CATEGORY_ID twice gives
     * duplicate rows, and getCategoryName then returns the name from the last row it reads.
     * CREATED_AT is TEXT here and holds the date the caller passes, not a getDateTime stamp.
     */
    private static final String CREATE_TABLE_CATEGORY = "CREATE TABLE " + TABLE_PRO_CAT
            + "(" + KEY_CATEGORY_ID + " TEXT,"
            + KEY_CATEGORY_NAME + " TEXT," + KEY_CREATED_BY + " TEXT,"
            + KEY_CREATED_AT + " TEXT )";

    //PRODUCT SUBCATEGORY

    private static final String TABLE_PRO_SUB_CAT = "product_subcategory";

    private static final String KEY_SUBCATEGORY_ID = "SUBCATEGORY_ID";
    private static final String KEY_SUBCATEGORY_NAME = "SUBCATEGORY_NAME";


    /**
     * Links to product_category only by equal CATEGORY_ID text, and nothing checks that the parent
     * exists. getSubCategory returns an empty list for a category with no rows.
     */
    private static final String CREATE_TABLE_SUB_CATEGORY = "CREATE TABLE " + TABLE_PRO_SUB_CAT
            + "(" + KEY_SUBCATEGORY_ID + " TEXT,"
            + KEY_CATEGORY_ID + " TEXT," + KEY_SUBCATEGORY_NAME + " TEXT,"
            + KEY_CREATED_BY + " TEXT," + KEY_CREATED_AT + " TEXT )";

    //PRODUCT MASTER


    private static final String TABLE_PRO_MASTER = "product_master";

    private static final String KEY_PRODUCT_ID = "PRODUCT_ID";
    private static final String KEY_PRODUCT_NAME = "PRODUCT_NAME";
    private static final String KEY_HSN_CODE = "HSN_CODE";
    private static final String KEY_CGST = "CGST";
    private static final String KEY_SGST = "SGST";
    private static final String KEY_IGST = "IGST";
    private static final String KEY_ACTIVE_FLAG = "ACTIVE_FLAG";


    /**
     * Rows are found by the CATEGORY_ID and SUBCATEGORY_ID pair in getProductMaster and by
     * PRODUCT_ID in getProduct. CGST, SGST and IGST are TEXT, so any arithmetic on them happens
     * after the caller parses the strings.
     */
    private static final String CREATE_TABLE_PRO_MASTER = "CREATE TABLE " + TABLE_PRO_MASTER
            + "(" + KEY_PRODUCT_ID + " TEXT,"
            + KEY_SUBCATEGORY_ID + " TEXT," + KEY_CATEGORY_ID + " TEXT,"
            + KEY_PRODUCT_NAME + " TEXT," + KEY_HSN_CODE + " TEXT,"
            + KEY_CGST + " TEXT," + KEY_SGST + " TEXT,"
            + KEY_IGST + " TEXT," + KEY_ACTIVE_FLAG + " TEXT,"
            + KEY_CREATED_BY + " TEXT," + KEY_CREATED_AT + " TEXT )";

    // RECCE_FORM


    private static final String TABLE_JOB_DETAILS = "job_details";

    /**
     * JOB_SUB_ID appears in job_details, recce_img and the submitted tables. Queries link those
     * tables only through equal text in this column, since no foreign keys are declared.
     */
    private static final String KEY_JOB_SUB_ID = "JOB_SUB_ID";
    private static final String KEY_WIDTH = "WIDTH";
    private static final String KEY_HEIGHT = "HEIGHT";
    private static final String KEY_MEASURE_TYPE = "MEASURE_TYPE";
    private static final String KEY_MEASURE_TYPE1 = "MEASURE_TYPE1";
    private static final String KEY_NO_QTY = "NO_QTY";
    private static final String KEY_RECCE_CERT = "RECCE_CERT";
    private static final String KEY_REMARKS = "REMARKS";
    private static final String KEY_FORM_STAT = "FORM_STAT";
    private static final String KEY_IMG_STAT = "IMG_STAT";

    /**
     * Holds one row per form entry, grouped by JOB_SUB_ID. ID is the rowid alias, which
     * insertFormId leaves to SQLite and updateJobDetails and delete_job_details_id later match on.
     * FORM_STAT and IMG_STAT hold the form and image states that getForms, getJobDetails and
     * getJobDetailsIdCount filter on.
     */
    private static final String CREATE_TABLE_JOB_DETAILS = "CREATE TABLE " + TABLE_JOB_DETAILS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_JOB_SUB_ID + " TEXT," + KEY_PROD_CATEGORY + " TEXT,"
            + KEY_PROD_SUBCATEGORY + " TEXT," + KEY_PRODUCT + " TEXT,"
            + KEY_WIDTH + " TEXT," + KEY_HEIGHT + " TEXT,"
            + KEY_MEASURE_TYPE + " TEXT," + KEY_MEASURE_TYPE1 + " TEXT,"
            + KEY_NO_QTY + " TEXT," + KEY_RECCE_CERT + " TEXT,"
            + KEY_STATUS + " TEXT ,"
            + KEY_REMARKS + " TEXT," + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT ," + KEY_FORM_STAT + " TEXT ," + KEY_IMG_STAT + " TEXT ,"
            + KEY_CREATED_BY + " TEXT ,"
            + KEY_CREATED_AT + " TEXT )";

    //IMG


    private static final String TABLE_RECCE_IMG = "recce_img";

    /**
     * Matched together with JOB_SUB_ID, in either argument order depending on the method, to pick
     * out the images of a single form row.
     */
    private static final String KEY_JOB_DETAILS_ID = "JOB_DETAILS_ID";
    private static final String KEY_IMG_PATH = "IMG_PATH";

    /**
     * Image rows are tied to a job and a form row only by text in JOB_SUB_ID and JOB_DETAILS_ID.
     * Deleting a job_details row with delete_job_details_id leaves its images here until
     * deleteRecceImage or deleteAllImg removes them. STATUS is compared with 'Uploaded' by
     * getRecceImagesCount.
     */
    private static final String CREATE_TABLE_RECCE_IMG = "CREATE TABLE " + TABLE_RECCE_IMG
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JOB_SUB_ID + " TEXT,"
            + KEY_JOB_DETAILS_ID + " TEXT," + KEY_IMG_PATH + " TEXT,"
            + KEY_STATUS + " TEXT," + KEY_CREATED_AT + " TEXT )";

    //FABRIC_IMG_FMS
    private static final String TABLE_FABRIC_IMG = "fabric_img";

    private static final String CREATE_TABLE_FABRIC_IMG = "CREATE TABLE " + TABLE_FABRIC_IMG
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JOB_SUB_ID + " TEXT,"
            + KEY_JOB_DETAILS_ID + " TEXT," + KEY_IMG_PATH + " TEXT,"
            + KEY_STATUS + " TEXT," + KEY_CREATED_AT + " TEXT )";

    //SUBMITTED_JOB_MASTER


    private static final String TABLE_SUBMITTED_JOB_MASTER = "submitted_job_master";


    /**
     * Repeats job_master's descriptive columns but has none of its status fields.
     * insertSubmittedJobMaster takes CREATED_AT from its caller, so getSubmittedjob returns the
     * submission time the caller supplied rather than the local insert time.
     */
    private static final String CREATE_TABLE_SUBMITTED_JOB_MASTER = "CREATE TABLE " + TABLE_SUBMITTED_JOB_MASTER
            + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT,"
            + KEY_USER_CODE + " TEXT," + KEY_CLIENT_CODE + " TEXT,"
            + KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"
            + KEY_PROD_CATEGORY + " TEXT," + KEY_DISTRIBUTER_NAME + " TEXT,"
            + KEY_STORE + " TEXT," + KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT," + KEY_OWNER_CONTACT + " TEXT,"
            + KEY_TOWN + " TEXT," + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    private static final String TABLE_SUBMITTED_JOB_MASTERF = "submitted_job_masterf";


    private static final String CREATE_TABLE_SUBMITTED_JOB_MASTERF = "CREATE TABLE " + TABLE_SUBMITTED_JOB_MASTERF
            + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT,"
            + KEY_USER_CODE + " TEXT," + KEY_CLIENT_CODE + " TEXT,"
            + KEY_PRODUCT + " TEXT," + KEY_PROD_SUBCATEGORY + " TEXT,"
            + KEY_PROD_CATEGORY + " TEXT," + KEY_DISTRIBUTER_NAME + " TEXT,"
            + KEY_STORE + " TEXT," + KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT," + KEY_OWNER_CONTACT + " TEXT,"
            + KEY_TOWN + " TEXT," + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";

    //SUBMITTED_RECCE_FORM

    private static final String TABLE_SUBMITTED_JOB_DETAILS = "submitted_job_details";


    /**
     * ID is a rowid alias assigned on insert. getImages needs that ID together with JOB_SUB_ID to
     * find a row's IMG_PATH, and getSubForms returns it as each result's ID.
     */
    private static final String CREATE_TABLE_SUBMITTED_JOB_DETAILS = "CREATE TABLE " + TABLE_SUBMITTED_JOB_DETAILS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            + KEY_JOB_SUB_ID + " TEXT," + KEY_PROD_CATEGORY + " TEXT,"
            + KEY_PROD_SUBCATEGORY + " TEXT," + KEY_PRODUCT + " TEXT,"
            + KEY_WIDTH + " TEXT," + KEY_HEIGHT + " TEXT,"
            + KEY_MEASURE_TYPE + " TEXT," + KEY_MEASURE_TYPE1 + " TEXT,"
            + KEY_NO_QTY + " TEXT," + KEY_RECCE_CERT + " TEXT," + KEY_IMG_PATH + " TEXT,"
            + KEY_STATUS + " TEXT ,"
            + KEY_REMARKS + " TEXT," + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT ," + KEY_CREATED_AT + " TEXT )";

    //FABRIC

    private static final String KEY_FABRIC_QTY = "FABRIC_QTY";
    private static final String KEY_FABRIC_CERT = "FABRIC_CERT";
    private static final String KEY_FABRIC_REMARK = "FABRIC_REMARK";
    private static final String KEY_FABRIC_IMAGE = "FABRIC_IMAGE";

    private static final String TABLE_SUBMITTED_JOB_DETAILSF = "submitted_job_detailsf";


    private static final String CREATE_TABLE_SUBMITTED_JOB_DETAILSF = "CREATE TABLE " + TABLE_SUBMITTED_JOB_DETAILSF
            + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT,"
            + KEY_JOB_SUB_ID + " TEXT," + KEY_PROD_CATEGORY + " TEXT,"
            + KEY_PROD_SUBCATEGORY + " TEXT," + KEY_PRODUCT + " TEXT,"
            + KEY_WIDTH + " TEXT," + KEY_HEIGHT + " TEXT,"
            + KEY_MEASURE_TYPE + " TEXT," + KEY_MEASURE_TYPE1 + " TEXT,"
            + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT ," + KEY_FABRIC_QTY + " TEXT ," + KEY_FABRIC_CERT + " TEXT," + KEY_RECCE_CERT + " TEXT," + KEY_FABRIC_REMARK + " TEXT," + KEY_IMG_PATH + " TEXT,"
            + KEY_CATEGORY_NAME + " TEXT ," + KEY_SUBCATEGORY_NAME + " TEXT ," + KEY_CLIENT_CODE + " TEXT," + KEY_PRODUCT_NAME + " TEXT ," + KEY_CLIENT_NAME + " TEXT ," + KEY_JOB_ADDR + " TEXT," + KEY_STORE + " TEXT," + KEY_FABRIC_IMAGE + " TEXT ," + KEY_FORM_STAT + " TEXT ,"
            + KEY_IMG_STAT + " TEXT ,"
            + KEY_CREATED_AT + " TEXT )";

    //PROD_DETAILS

    private static final String TABLE_PRO_DETAILS = "prod_details";


    private static final String CREATE_TABLE_PROD_DETAILS = "CREATE TABLE " + TABLE_PRO_DETAILS
            + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT,"
            + KEY_JOB_SUB_ID + " TEXT," + KEY_PROD_CATEGORY + " TEXT,"
            + KEY_PROD_SUBCATEGORY + " TEXT," + KEY_PRODUCT + " TEXT,"
            + KEY_WIDTH + " TEXT," + KEY_HEIGHT + " TEXT,"
            + KEY_MEASURE_TYPE + " TEXT," + KEY_MEASURE_TYPE1 + " TEXT,"
            + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT ," + KEY_FABRIC_QTY + " TEXT ," + KEY_FABRIC_CERT + " TEXT," + KEY_RECCE_CERT + " TEXT," + KEY_FABRIC_REMARK + " TEXT," + KEY_IMG_PATH + " TEXT,"
            + KEY_CATEGORY_NAME + " TEXT ," + KEY_SUBCATEGORY_NAME + " TEXT ," + KEY_CLIENT_CODE + " TEXT," + KEY_PRODUCT_NAME + " TEXT ," + KEY_CLIENT_NAME + " TEXT ," + KEY_JOB_ADDR + " TEXT," + KEY_STORE + " TEXT," + KEY_FABRIC_IMAGE + " TEXT ," + KEY_FORM_STAT + " TEXT ,"
            + KEY_IMG_STAT + " TEXT ,"
            + KEY_CREATED_AT + " TEXT )";

    //JOBS

    private static final String TABLE_JOBS = "jobs";

    private static final String KEY_USER_NAME = "USER_NAME";

    /**
     * Maps a JOB_ID to a client. getClientCode and getClientName look values up here by JOB_ID,
     * and since JOB_ID is not unique the last matching row wins.
     */
    private static final String CREATE_TABLE_JOBS = "CREATE TABLE " + TABLE_JOBS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JOB_ID + " TEXT,"
            + KEY_USER_NAME + " TEXT," + KEY_CLIENT_CODE + " TEXT,"
            + KEY_CLIENT_NAME + " TEXT" + ")";

    private static final String TABLE_JOBSF = "jobsf";

    private static final String CREATE_TABLE_JOBSF = "CREATE TABLE " + TABLE_JOBSF
            + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JOB_ID + " TEXT,"
            + KEY_USER_NAME + " TEXT," + KEY_CLIENT_CODE + " TEXT,"
            + KEY_CLIENT_NAME + " TEXT" + ")";


    /**
     * databaseName runs as an argument to the superclass constructor, so any move of the legacy
     * file is finished before SQLiteOpenHelper could open either path. Building the helper does
     * not open the database; the tables are created on the first getWritableDatabase or
     * getReadableDatabase call that finds a file at version 0.
     */
    public DemoDbHelper(Context context) {
        super(context, databaseName(context), null, DATABASE_VERSION);

    }

    /**
     * This runs inside the super(...) argument because Java allows no statement before the super
     * call. It is the only point where the legacy file can be moved before SQLiteOpenHelper first
     * opens fms.db. It normally returns the bare name, which the helper resolves under the app's
     * database directory, the same place getDatabasePath points to. After a failed copy of a
     * readable legacy file it returns that file's path, so it is used in place for this run.
     * DatabaseHelper and DatabaseHelperFR pass it to their super calls too, so they share the
     * same private fms.db.
     */
    static String databaseName(Context context) {
        // getDatabasePath returns the absolute location that SQLiteOpenHelper uses for the bare
        // name, so checking it tells whether the private database already exists.
        File target = context.getDatabasePath(DATABASE_NAME);
        // java.io.File collapses the repeated separators, so this names fms.db inside an FMS
        // folder at the root of shared external storage.
        File legacy = new File(Environment.getExternalStorageDirectory() + File.separator + "/FMS/" + File.separator + DATABASE_NAME);
        // The move runs only while the private copy is still missing and a legacy regular file is
        // present. Once a copy succeeds, the target exists and every later call goes straight to
        // the bare name.
        if (!target.exists() && legacy.isFile()) {
            try {
                // Opening and closing the legacy database folds a write-ahead log left beside it
                // into the file itself, so the copy below holds every write.
                SQLiteDatabase.openDatabase(legacy.getPath(), null, SQLiteDatabase.OPEN_READWRITE).close();
            } catch (SQLiteException e) {
                // A legacy file that SQLite cannot open is still copied byte for byte below; only
                // this log line shows that the log-folding step failed.
                e.printStackTrace();
            }
            // Creates the database directory when the app has never opened a database, because
            // FileOutputStream does not create missing parent directories. If mkdirs fails, the
            // FileOutputStream constructor throws and the copy takes the failure branch.
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = null;
            OutputStream out = null;
            // Set only after the last write has returned, so any exception before that point
            // leaves it false and sends control to the cleanup branch.
            boolean copied = false;
            try {
                in = new FileInputStream(legacy);
                out = new FileOutputStream(target);
                // Copies in 8 KiB chunks. read returns -1 only at end of file and can return fewer
                // bytes than the buffer holds, so only the first n bytes of each chunk are
                // written.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                copied = true;
            } catch (IOException e) {
                // A failed copy is logged and swallowed. Startup continues, and when the legacy
                // file could not be opened the helper then builds an empty schema through onCreate.
                e.printStackTrace();
            } finally {
                // Both handles are closed before SQLiteOpenHelper opens the target or the legacy
                // file.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    // An error while closing counts as an unfinished copy, so the legacy file is
                    // kept and the possibly incomplete target is deleted.
                    copied = false;
                }
            }
            // The legacy file is removed only after a complete copy. On failure the partial target
            // is deleted and, when the legacy file could be read, that file is opened in place for
            // this run, so the next launch still finds no target and retries from the legacy file.
            if (copied) {
                // The return value of delete is ignored. If deleting fails the legacy file stays,
                // but the target now exists, so the check above skips any further copy on later
                // launches.
                legacy.delete();
            } else {
                // Also removes the empty file FileOutputStream creates when it opened but nothing
                // was written.
                target.delete();
                // in is non-null exactly when the FileInputStream on the legacy file was
                // constructed, which is the test for whether that file can be read and used in
                // place.
                if (in != null) {
                    return legacy.getAbsolutePath();
                }
            }
        }
        // The bare name, which SQLiteOpenHelper resolves under the app's database directory.
        return DATABASE_NAME;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any statement throws none of
        // these tables are kept and the next open tries again. The order of the statements does
        // not matter, because no table references another.
        db.execSQL(CREATE_TABLE_APP_VERSION);
        db.execSQL(CREATE_TABLE_DASH_COUNT);
        db.execSQL(CREATE_TABLE_PROFILE);
        db.execSQL(CREATE_TABLE_CLIENTS);
        db.execSQL(CREATE_TABLE_REVISIT_CLIENTS);
        db.execSQL(CREATE_TABLE_JOB_MASTER);
        db.execSQL(CREATE_TABLE_CATEGORY);
        db.execSQL(CREATE_TABLE_SUB_CATEGORY);
        db.execSQL(CREATE_TABLE_PRO_MASTER);
        db.execSQL(CREATE_TABLE_JOB_DETAILS);
        db.execSQL(CREATE_TABLE_RECCE_IMG);
        db.execSQL(CREATE_TABLE_SUBMITTED_JOB_MASTER);
        db.execSQL(CREATE_TABLE_SUBMITTED_JOB_DETAILS);
        db.execSQL(CREATE_TABLE_JOBS);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops the same tables onCreate builds and then rebuilds them, so an upgrade keeps no
        // stored rows. IF EXISTS lets each drop succeed on a file where that table is missing.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_VERSION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DASH_COUNT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROFILE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REVISIT_CLIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOB_MASTER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRO_CAT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRO_SUB_CAT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRO_MASTER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOB_DETAILS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECCE_IMG);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBMITTED_JOB_MASTER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBMITTED_JOB_DETAILS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOBS);
        onCreate(db);
    }


    /**************
     * INSERT VALUES
     ********************/
    public boolean insertAppVersion(String version_no, String version_stat, String role_code) {
        // Appends a new row on each call, and nothing here removes earlier rows, so after two
        // calls getAppVersion and getRoleCode read from two rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_A, version_no);
        contentValues.put(KEY_VERSION_STAT, version_stat);
        contentValues.put(KEY_ROLE_CODE, role_code);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        // SQLiteDatabase.insert reports failure by returning -1 instead of throwing. That result
        // is dropped here and in the other insert methods, so their true return value does not
        // show whether a row was written.
        db.insert(TABLE_APP_VERSION, null, contentValues);
        return true;
    }

    /**
     * ID is left to SQLite. JOB_ID is not unique, so inserting the same job twice makes
     * getClientCode and getClientName return the values from whichever matching row they read
     * last.
     */
    public boolean insertJobs(String job_id, String user_name, String client_code, String client_name) {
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
     * Adds a row even when the user already has one. columnExistsDashCount tells whether a row
     * exists, and therefore whether updateDashValues would change anything.
     */
    public boolean insertDashValues(String user_code, String rec_count, String newrec_count, String rec_revisit, String recc_submit) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_RECC_COUNT, rec_count);
        contentValues.put(KEY_NEW_RECC_COUNT, newrec_count);
        contentValues.put(KEY_RECC_REVISIT, rec_revisit);
        contentValues.put(KEY_RECC_SUBMIT, recc_submit);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_DASH_COUNT, null, contentValues);
        return true;
    }


    /**
     * Adds a row without checking for an existing one. columnExistsProfile reports whether the
     * user already has a row that updateProfile would change.
     */
    public boolean insertProfileInfo(String user_code, String firstname, String lastname, String gender, String dob, String emailid, String mobile) {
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
     * deleteClients empties the whole table whatever the user or SOURCE, so client lists are
     * removed together and must then be inserted again row by row.
     */
    public boolean insertClients(String user_code, String client_code, String client_name, String no_recee, String source) {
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
     * Same as insertClients without a SOURCE value; each call adds one row stamped with
     * getDateTime.
     */
    public boolean insertReceeRevisitClients(String user_code, String client_code, String client_name, String no_recee) {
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
     * The caller supplies ID, because job_master's ID is TEXT with no key. For IDs starting with
     * M, getLast_newReccId reports the highest numeric part in use. STATUS is not set here, so a
     * new row starts with STATUS NULL and stays out of getDonejobs and getDoneData until
     * updateJobMaster or updateJobMasterStatus sets it to 'Done'.
     */
    public boolean insertJobMaster(String ID, String JOB_ID, String USER_CODE, String CLIENT_CODE,
                                   String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY, String PRODUCT_CODE,
                                   String DISTRIBUTER_NAME, String STORE, String JOB_ADDR, String CATEGORY_SEG, String TOWN,
                                   String LATITUDE, String LONGITUDE, String OWNER_CONTACT, String CURRENT_STAT, String CURRENT_SDATE,
                                   String SOURCE) {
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
        contentValues.put(KEY_CURRENT_STATUS, CURRENT_STAT);
        contentValues.put(KEY_CURRENT_DATE, CURRENT_SDATE);
        contentValues.put(KEY_SOURCE, SOURCE);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        // CURRENT_SDATE keeps the caller's text, while CREATED_AT records the local insert time
        // from getDateTime.
        db.insert(TABLE_JOB_MASTER, null, contentValues);

        return true;
    }

    /**
     * There is no duplicate check, so submitting one ID twice gives two rows, and
     * getSubmittedjob(user, ID) returns both. CREATED_AT is stored as passed, not stamped by
     * getDateTime.
     */
    public boolean insertSubmittedJobMaster(String ID, String JOB_ID, String USER_CODE, String CLIENT_CODE, String PRODUCT_CATEGORY, String PRODUCT_SUBCATEGORY, String PRODUCT_CODE, String DISTRIBUTER_NAME, String STORE, String JOB_ADDR, String CATEGORY_SEG, String TOWN, String LATITUDE, String LONGITUDE, String OWNER_CONTACT,String CREATED_AT) {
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
        contentValues.put(KEY_CREATED_AT, CREATED_AT);
        db.insert(TABLE_SUBMITTED_JOB_MASTER, null, contentValues);
        return true;
    }

    /**
     * CREATED_DATE goes into CREATED_AT unchanged, so the stored text keeps whatever format its
     * source used.
     */
    public boolean insertCategory(String CATEGORY_ID, String CATEGORY_NAME, String CREATED_BY, String CREATED_DATE) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_CATEGORY_ID, CATEGORY_ID);
        contentValues.put(KEY_CATEGORY_NAME, CATEGORY_NAME);
        contentValues.put(KEY_CREATED_BY, CREATED_BY);
        contentValues.put(KEY_CREATED_AT, CREATED_DATE);
        db.insert(TABLE_PRO_CAT, null, contentValues);
        return true;
    }

    /**
     * CATEGORY_ID is what getSubCategory filters on, so it must equal the category's ID text
     * exactly for the row to appear under it.
     */
    public boolean insertSubCategory(String SUBCATEGORY_ID, String CATEGORY_ID, String SUBCATEGORY_NAME, String CREATED_BY, String CREATED_DATE) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_SUBCATEGORY_ID, SUBCATEGORY_ID);
        contentValues.put(KEY_CATEGORY_ID, CATEGORY_ID);
        contentValues.put(KEY_SUBCATEGORY_NAME, SUBCATEGORY_NAME);
        contentValues.put(KEY_CREATED_BY, CREATED_BY);
        contentValues.put(KEY_CREATED_AT, CREATED_DATE);
        db.insert(TABLE_PRO_SUB_CAT, null, contentValues);
        return true;
    }

    /**
     * A product is only found by getProductMaster when both CATEGORY_ID and SUBCATEGORY_ID match
     * exactly what is stored here.
     */
    public boolean insertProductMaster(String PRODUCT_ID, String SUBCATEGORY_ID, String CATEGORY_ID,
                                       String PRODUCT_NAME, String HSN_CODE, String CGST, String SGST, String IGST, String ACTIVE_FLAG,
                                       String CREATED_BY, String CREATED_DATE) {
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
        contentValues.put(KEY_CREATED_AT, CREATED_DATE);
        db.insert(TABLE_PRO_MASTER, null, contentValues);
        return true;
    }


    /**
     * ID is left to SQLite, so each call gets a new rowid. That rowid, together with JOB_SUB_ID,
     * is what getImages needs to read back IMG_PATH.
     */
    public boolean insertSubmittedJobDetails(String USER_CODE, String JOB_SUB_ID, String PROD_CATEGORY,
                                             String PROD_SUBCATEGORY, String PRODUCT, String WIDTH, String HEIGHT,
                                             String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY, String RECCE_CERT,
                                             String STATUS, String REMARKS, String LATITUDE, String LONGITUDE, String IMG_PATH) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, USER_CODE);
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_PROD_CATEGORY, PROD_CATEGORY);
        contentValues.put(KEY_PROD_SUBCATEGORY, PROD_SUBCATEGORY);
        contentValues.put(KEY_PRODUCT, PRODUCT);
        contentValues.put(KEY_WIDTH, WIDTH);
        contentValues.put(KEY_HEIGHT, HEIGHT);
        contentValues.put(KEY_MEASURE_TYPE, MEASURE_TYPE);
        contentValues.put(KEY_MEASURE_TYPE1, MEASURE_TYPE1);
        contentValues.put(KEY_NO_QTY, NO_QTY);
        contentValues.put(KEY_RECCE_CERT, RECCE_CERT);
        contentValues.put(KEY_STATUS, STATUS);
        contentValues.put(KEY_REMARKS, REMARKS);
        contentValues.put(KEY_LATITUDE, LATITUDE);
        contentValues.put(KEY_LONGITUDE, LONGITUDE);
        contentValues.put(KEY_IMG_PATH, IMG_PATH);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_SUBMITTED_JOB_DETAILS, null, contentValues);
        return true;
    }

    /**
     * STATUS starts as the caller's value. An image counts toward getRecceImagesCount only while
     * STATUS is non-NULL and not 'Uploaded', and updatereccimg changes the STATUS of all images of
     * one form row at once.
     */
    public boolean insertRecce_img(String JOB_SUB_ID, String JOB_DETAILS_ID, String IMG_PATH, String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_JOB_DETAILS_ID, JOB_DETAILS_ID);
        contentValues.put(KEY_IMG_PATH, IMG_PATH);
        contentValues.put(KEY_STATUS, STATUS);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_RECCE_IMG, null, contentValues);
        return true;
    }

    /**
     * Creates a placeholder job_details row that holds only the user, JOB_SUB_ID and the creation
     * fields. Every form column, FORM_STAT included, stays NULL, so getForms and getJobDetails
     * leave the row out until an update sets FORM_STAT. The new rowid is not returned;
     * getLatestJobDetailID reads the highest ID afterwards.
     */
    public boolean insertFormId(String USER_CODE, String JOB_SUB_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, USER_CODE);
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_CREATED_BY, USER_CODE);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_JOB_DETAILS, null, contentValues);
        return true;
    }


    /********************UPDATE VALUES********************/
    public void updateProfile(String user_code, String firstname, String lastname, String gender, String dob, String emailid, String mobile) {
        // Changes every profile row whose USER_CODE equals user_code and changes nothing when
        // there is none, so a user's first save needs insertProfileInfo. USER_CODE is written back
        // with the value it was matched on, so it stays the same, and CREATED_AT is refreshed.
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
        db.update(TABLE_PROFILE, contentValues, KEY_USER_CODE + " = ? "
                , new String[]{String.valueOf(user_code)});
    }

    /**
     * Like updateProfile, this changes only existing rows of the user and refreshes CREATED_AT.
     * With no row it writes nothing, and db.update's row count is not checked.
     */
    public void updateDashValues(String user_code, String rec_count, String newrec_count, String rec_revisit, String recc_submit) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_RECC_COUNT, rec_count);
        contentValues.put(KEY_NEW_RECC_COUNT, newrec_count);
        contentValues.put(KEY_RECC_REVISIT, rec_revisit);
        contentValues.put(KEY_RECC_SUBMIT, recc_submit);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_DASH_COUNT, contentValues, KEY_USER_CODE + " = ? "
                , new String[]{String.valueOf(user_code)});
    }

    /**
     * Matches on the rowid ID alone, so the USER_CODE and JOB_SUB_ID passed here overwrite the
     * stored values rather than narrowing the match. Setting FORM_STAT to 'Saved' or 'Updated' is
     * what makes the row visible to getForms.
     */
    public void updateJobDetails(String ID, String USER_CODE, String JOB_SUB_ID, String PROD_CATEGORY,
                                 String PROD_SUBCATEGORY, String PRODUCT, String WIDTH, String HEIGHT,
                                 String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY, String RECCE_CERT,
                                 String STATUS, String REMARKS, String LATITUDE, String LONGITUDE,
                                 String CREATED_BY,String FORM_STAT,String IMG_STAT) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, USER_CODE);
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_PROD_CATEGORY, PROD_CATEGORY);
        contentValues.put(KEY_PROD_SUBCATEGORY, PROD_SUBCATEGORY);
        contentValues.put(KEY_PRODUCT, PRODUCT);
        contentValues.put(KEY_WIDTH, WIDTH);
        contentValues.put(KEY_HEIGHT, HEIGHT);
        contentValues.put(KEY_MEASURE_TYPE, MEASURE_TYPE);
        contentValues.put(KEY_MEASURE_TYPE1, MEASURE_TYPE1);
        contentValues.put(KEY_NO_QTY, NO_QTY);
        contentValues.put(KEY_RECCE_CERT, RECCE_CERT);
        contentValues.put(KEY_STATUS, STATUS);
        contentValues.put(KEY_REMARKS, REMARKS);
        contentValues.put(KEY_LATITUDE, LATITUDE);
        contentValues.put(KEY_LONGITUDE, LONGITUDE);
        contentValues.put(KEY_CREATED_BY, CREATED_BY);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        contentValues.put(KEY_FORM_STAT, FORM_STAT);
        contentValues.put(KEY_IMG_STAT, IMG_STAT);

        db.update(TABLE_JOB_DETAILS, contentValues, KEY_ID + " = ? "
                , new String[]{String.valueOf(ID)});
    }

    /**
     * PRODUCT is put twice; ContentValues keeps the later value for a key, so the row gets
     * prod_id. TOWN, the coordinates, CURRENT_STATUS and CURRENT_SDATE are not in the set and keep
     * their values. Matching is by ID, so every job_master row with that ID is changed, and a
     * Status of 'Done' is what getDonejobs looks for.
     */
    public void updateJobMaster(String id, String job_id, String client_code,String prod_id,String subcat_id,String cat_id,String store,String add,String owner_con,String Status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_ID,job_id);
        contentValues.put(KEY_CLIENT_CODE,client_code);
        contentValues.put(KEY_PRODUCT,client_code);
        contentValues.put(KEY_PRODUCT,prod_id);
        contentValues.put(KEY_PROD_SUBCATEGORY,subcat_id);
        contentValues.put(KEY_PROD_CATEGORY,cat_id);
        contentValues.put(KEY_STORE,store);
        contentValues.put(KEY_JOB_ADDR,add);
        contentValues.put(KEY_OWNER_CONTACT,owner_con);
        contentValues.put(KEY_STATUS, Status);
        db.update(TABLE_JOB_MASTER, contentValues, KEY_ID + " = ? "
                , new String[]{String.valueOf(id)});
    }

    /**
     * Matches job_details by JOB_SUB_ID, so every form row of that job gets the same STATUS,
     * RECCE_CERT, FORM_STAT and IMG_STAT. For example, two rows with JOB_SUB_ID 'M00012' are both
     * changed by one call with id 'M00012'.
     */
    public void updateStatus(String id, String status, String rec_cert,String FORM_STAT,String IMG_STAT) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, status);
        contentValues.put(KEY_RECCE_CERT, rec_cert);
        contentValues.put(KEY_FORM_STAT,FORM_STAT);
        contentValues.put(KEY_IMG_STAT,IMG_STAT);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ? "
                , new String[]{String.valueOf(id)});
    }

    /**
     * JOB_SUB_ID is written back with the value it is matched on, so it does not change. In effect
     * the call sets STATUS and CREATED_AT on every form row of the job, and which overload runs
     * depends only on the number of arguments.
     */
    public void updateStatus(String id, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, status);
        contentValues.put(KEY_JOB_SUB_ID, id);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ? "
                , new String[]{String.valueOf(id)});
    }

    /**
     * Sets only FORM_STAT, plus CREATED_AT, on every form row of the job. The three-argument
     * overload with the same name further down sets STATUS and RECCE_CERT instead, so the argument
     * count decides which columns change.
     */
    public void updateJobDetailsStatus(String job_sub_id, String FORM_STAT) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_FORM_STAT,FORM_STAT);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ? "
                , new String[]{String.valueOf(job_sub_id)});
    }

    /**
     * Unlike most updates here it leaves CREATED_AT alone, so the job's stored creation time
     * survives a change of coordinates.
     */
    public void updateLatLong(String id, String lat, String longi) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_LATITUDE, lat);
        contentValues.put(KEY_LONGITUDE, longi);
        db.update(TABLE_JOB_MASTER, contentValues, KEY_ID + " = ? "
                , new String[]{String.valueOf(id)});
    }

    /**
     * Both IDs must match, so only the images of one form row within one job change. Images of the
     * job's other form rows keep their STATUS.
     */
    public void updatereccimg(String JOB_SUB_ID, String JOB_DETAILS_ID, String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, STATUS);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_RECCE_IMG, contentValues, KEY_JOB_SUB_ID + " = ? AND " + KEY_JOB_DETAILS_ID + " = ?"
                , new String[]{String.valueOf(JOB_SUB_ID), String.valueOf(JOB_DETAILS_ID)});
    }

    // updating status in table
    public void updateJobMasterStatus(String id, String Status) {
        // CURRENT_STATUS is forced to 'Recce_submit', which drops the job from getjob(user,
        // client) on its next call, and CURRENT_SDATE records when that happened. If Status is
        // 'Done', the row then also matches getDonejobs and getDoneData, which require a non-empty
        // CURRENT_STATUS. Writing ID with its own match value leaves it unchanged.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, id);
        contentValues.put(KEY_CURRENT_STATUS, "Recce_submit");
        contentValues.put(KEY_STATUS, Status);
        contentValues.put(KEY_CURRENT_DATE, getDateTime());
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_MASTER, contentValues, KEY_ID + " = ? "
                , new String[]{String.valueOf(id)});
    }


    /****************delete queries******************/
    public void deleteClients() {
        // A null where clause removes every row for every user and source. In a table whose ID is
        // INTEGER PRIMARY KEY without AUTOINCREMENT, inserts after the table is emptied start IDs
        // at 1 again.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CLIENTS, null, null);
        System.out.println("RowanDeleteClients:-");
    }

    /**
     * Clears the counts of all users, so afterwards columnExistsDashCount returns 0 and
     * updateDashValues changes nothing until insertDashValues adds a row.
     */
    public void deleteDashBoardCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DASH_COUNT, null, null);
        System.out.println("RowanDeleteDash:-");
    }

    /**
     * Removes every user's profile, so afterwards columnExistsProfile returns 0 and updateProfile
     * finds nothing to change.
     */
    public void deleteProfile() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PROFILE, null, null);
        System.out.println("RowanDeleteProfile:-");
    }

    /**
     * Removes every job_master row, including locally numbered M IDs, so getLast_newReccId returns
     * '0' afterwards. The job_details and recce_img rows of those jobs are left in place.
     */
    public void deleteJobMaster() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_JOB_MASTER, null, null);
        System.out.println("RowanDeleteRecees:-");
    }

    /**
     * Empties the whole category table, so getCategoryName returns 'Select' for any ID until
     * categories are inserted again.
     */
    public void deleteProductCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRO_CAT, null, null);
        System.out.println("RowanDeleteProductCategory:-");
    }

    /**
     * Empties the subcategory table, so getSubCategory returns empty lists and getSubCategoryName
     * returns 'Select'.
     */
    public void deleteSubCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRO_SUB_CAT, null, null);
        System.out.println("RowanDeleteProductCategory:-");
    }

    /**
     * Empties the product table, so getProductMaster returns empty lists and getProduct returns
     * 'Select'.
     */
    public void deleteProductMaster() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRO_MASTER, null, null);
        System.out.println("RowanDeleteProductCategory:-");
    }

    /**
     * After this, getClientCode returns '0' and getClientName returns '' for any job ID, and
     * getOffJobs returns an empty list.
     */
    public void deleteJobs() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_JOBS, null, null);
        System.out.println("RowanDeleteProductCategory:-");
    }

    /**
     * sub_id is compared with JOB_DETAILS_ID, not JOB_SUB_ID, and name with IMG_PATH, so this
     * removes the rows for one stored path under one form row. Only database rows are deleted; the
     * image file itself is not touched here.
     */
    public void deleteImage(String sub_id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECCE_IMG, KEY_JOB_DETAILS_ID + "=? and " + KEY_IMG_PATH + "=?", new String[]{sub_id, name});
        System.out.println("RowanDeleteImage:-");
    }

    /**
     * Removes all job_master rows of one user and client, whatever their status, including jobs
     * already marked 'Recce_submit'.
     */
    public void deleteOffJob(String user_code, String client_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_JOB_MASTER, KEY_USER_CODE + "=? and " + KEY_CLIENT_CODE + "=?", new String[]{user_code, client_code});
        System.out.println("RowanDeleteImage:-");
    }

    /**
     * Only rows of the given user are removed; other users' submitted jobs stay.
     */
    public void deleteSubmittedJobMaster(String user_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SUBMITTED_JOB_MASTER, KEY_USER_CODE + "=?", new String[]{user_code});
        System.out.println("RowanDeleteImage:-");
    }

    /**
     * Removes the given user's rows from submitted_job_details; other users' rows and all
     * recce_img rows are untouched.
     */
    public void deletSubmittedJobDetails(String user_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SUBMITTED_JOB_DETAILS, KEY_USER_CODE + "=?", new String[]{user_code});
        System.out.println("RowanDeleteImage:-");
    }

    /**
     * The arguments are JOB_SUB_ID first and JOB_DETAILS_ID second. deleteRecceImage matches the
     * same two columns with the order reversed.
     */
    public void deleteAllImg(String id, String job_detail_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECCE_IMG, KEY_JOB_SUB_ID + "=? and " + KEY_JOB_DETAILS_ID + "=?", new String[]{id, job_detail_id});
        System.out.println("RowanDeleteImage:-");
    }

    /**
     * Both the rowid and JOB_SUB_ID must match, so a mismatched pair deletes nothing. The form
     * row's images in recce_img are not removed by this call.
     */
    public void delete_job_details_id(String ID, String JOB_SUB_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_JOB_DETAILS, KEY_ID + "=? and " + KEY_JOB_SUB_ID + "=?", new String[]{ID, JOB_SUB_ID});
        System.out.println("RowanDeleteForm:-");
    }

    /**
     * Takes JOB_DETAILS_ID first and JOB_SUB_ID second. For the same pair of values it deletes the
     * same rows as deleteAllImg called with its arguments swapped.
     */
    public void deleteRecceImage(String ID, String JOB_SUB_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECCE_IMG, KEY_JOB_DETAILS_ID + "=? and " + KEY_JOB_SUB_ID + "=?", new String[]{ID, JOB_SUB_ID});
        System.out.println("RowanDeleteForm:-");
    }


    /***********GETTING VALUES FOR DISPLAY*****************/
    public String getAppVersion() {
        // Returns '' when app_version is empty. With several rows the loop keeps overwriting, so
        // the result is VERSION_NO of the last row the cursor returns, and without ORDER BY SQLite
        // guarantees no particular order. A NULL VERSION_NO comes back as null from getString.
        String version_no = "";
        String selectQuery = " SELECT " + KEY_A + " FROM " + TABLE_APP_VERSION + " ";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                version_no = cursor.getString(cursor.getColumnIndex(KEY_A));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return version_no;
    }

    /**
     * Applies the same last-row rule as getAppVersion, but to ROLE_CODE: it returns '' for an
     * empty table and null for a NULL value.
     */
    public String getRoleCode() {
        String role_code = "";
        String selectQuery = " SELECT " + KEY_ROLE_CODE + " FROM " + TABLE_APP_VERSION + " ";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                role_code = cursor.getString(cursor.getColumnIndex(KEY_ROLE_CODE));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return role_code;
    }

    //display dashBoard values
    public List<DashBoardDetails> getoffDashBoardValues(String user_code) {
        // Builds one DashBoardDetails per matching row. The inner for loop reads the same current
        // row getCount() times, so with two rows each object still holds only its own row's four
        // counters. An empty list means the user has no row.
        List<DashBoardDetails> dashBoardDetails_list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_DASH_COUNT + " where " + KEY_USER_CODE + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                DashBoardDetails dashBoardDetails = new DashBoardDetails();
                System.out.println("RowanDashBoardSize:-" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    dashBoardDetails.setNOOFRECCE(cursor.getString(cursor.getColumnIndex(KEY_RECC_COUNT)));
                    dashBoardDetails.setnOOFNEWRECCE(cursor.getString(cursor.getColumnIndex(KEY_NEW_RECC_COUNT)));
                    dashBoardDetails.setnOOFREVISIT(cursor.getString(cursor.getColumnIndex(KEY_RECC_REVISIT)));
                    dashBoardDetails.setnOOFSUBMITTED(cursor.getString(cursor.getColumnIndex(KEY_RECC_SUBMIT)));
                }
                dashBoardDetails_list.add(dashBoardDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dashBoardDetails_list;
    }

    /**
     * Returns one ProfileDetails per profile row of the user, built the same way as in
     * getoffDashBoardValues, or an empty list when the user has none. USER_CODE and CREATED_AT are
     * not copied.
     */
    public List<ProfileDetails> getoffProfile(String user_code) {
        List<ProfileDetails> profileDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PROFILE + " where " + KEY_USER_CODE + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ProfileDetails profileDetails = new ProfileDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    profileDetails.setFIRSTNAME(cursor.getString(cursor.getColumnIndex(KEY_FNAME)));
                    profileDetails.setLASTNAME(cursor.getString(cursor.getColumnIndex(KEY_LNAME)));
                    profileDetails.setEMAILID(cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
                    profileDetails.setGENDER(cursor.getString(cursor.getColumnIndex(KEY_GENDER)));
                    profileDetails.setDOB(cursor.getString(cursor.getColumnIndex(KEY_DOB)));
                    profileDetails.setMOBILENO(cursor.getString(cursor.getColumnIndex(KEY_MOBILE)));
                }
                profileDetailsList.add(profileDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return profileDetailsList;
    }

    /**
     * Both the user and SOURCE must match exactly. Rows with a NULL SOURCE are never returned,
     * because NULL = ? is not true.
     */
    public List<ClientDetail> getoffClient(String user_code, String cd_source) {
        // Only CLIENT_CODE, CLIENT_NAME and NO_RECCE are copied into each result; USER_CODE and
        // SOURCE serve only as filters.
        List<ClientDetail> clientDetailList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_CLIENTS + " where " + KEY_USER_CODE + " = ? and " + KEY_SOURCE + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code), String.valueOf(cd_source)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ClientDetail clientDetail = new ClientDetail();
                for (int i = 0; i < cursor.getCount(); i++) {
                    clientDetail.setCLIENTCODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    clientDetail.setCLIENTNAME(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_NAME)));
                    clientDetail.setNORECCE(cursor.getString(cursor.getColumnIndex(KEY_NO_RECCE)));
                }
                clientDetailList.add(clientDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return clientDetailList;
    }

    /**
     * Returns the jobs of one user and client that updateJobMasterStatus has not yet marked,
     * whatever their STATUS.
     */
    public List<JobMaster> getjob(String user_code, String client_code) {
        List<JobMaster> jobMasterList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RowanGetJob:-" + user_code + "__" + client_code);
        // The IS NULL branch is needed because NULL <> 'Recce_submit' is not true in SQL, so
        // without it new jobs with no CURRENT_STATUS would be left out. For example, rows with
        // CURRENT_STATUS NULL, 'Visit' and 'Recce_submit' yield the first two.
        String selectQuery = "select * from " + TABLE_JOB_MASTER + " where " + KEY_USER_CODE + " = ? and " + KEY_CLIENT_CODE + "=? and (CURRENT_STATUS <> 'Recce_submit' OR CURRENT_STATUS IS NULL)";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code), String.valueOf(client_code)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMaster jobMaster = new JobMaster();
                System.out.println("RowanJobDetail:-" + cursor.getCount());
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
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobMasterList;
    }

    /**
     * Looks a job up by ID alone, whatever its user or status. The list has more than one entry
     * only if the same ID was inserted more than once.
     */
    public List<JobMaster> getjob(String job_master_id) {
        List<JobMaster> jobMasterList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RowanGetJob:-" + job_master_id + "__");
        String selectQuery = "select * from " + TABLE_JOB_MASTER + " where " + KEY_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_master_id)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMaster jobMaster = new JobMaster();
                System.out.println("RowanJobDetail:-" + cursor.getCount());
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
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobMasterList;
    }

    /**
     * STATUS must be exactly 'Done', since = compares case-sensitively under SQLite's default
     * collation, and CURRENT_STATUS must be neither NULL nor ''. getDoneData counts the same rows,
     * so the two WHERE clauses must be changed together.
     */
    public List<JobMaster> getDonejobs(String user_code) {
        List<JobMaster> jobMasterList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_JOB_MASTER + " where " + KEY_USER_CODE + "=? AND " + KEY_STATUS + "='Done' AND (CURRENT_STATUS<>'' AND CURRENT_STATUS IS NOT NULL)";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMaster jobMaster = new JobMaster();
                System.out.println("RowanJobDetail:-" + cursor.getCount());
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
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobMasterList;
    }

    /**
     * Returns '' when no row matches the user and ID, null when the matching row's LATITUDE is
     * NULL, and the last row's value when the ID occurs more than once.
     */
    public String getLatitude(String usercode, String ID) {
        String latitude = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_JOB_MASTER + " where " + KEY_USER_CODE + " = ? and " + KEY_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(ID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMaster jobMaster = new JobMaster();
                System.out.println("RowanJobDetail:-" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    latitude = cursor.getString(cursor.getColumnIndex(KEY_LATITUDE));

                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return latitude;
    }

    /**
     * Follows the same rules as getLatitude but reads LONGITUDE: '' for no match, null for a NULL
     * column, and the last row's value for a duplicated ID.
     */
    public String getLongitude(String usercode, String ID) {
        String longitude = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_JOB_MASTER + " where " + KEY_USER_CODE + " = ? and " + KEY_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(ID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMaster jobMaster = new JobMaster();
                System.out.println("RowanJobDetail:-" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    longitude = cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return longitude;
    }

    public List<JobMaster> getLatLong(String usercode, String ID) {
        List<JobMaster> jobMasterList = new ArrayList<>();
        return jobMasterList;
    }

    /**
     * Copies only the columns submitted_job_master has, so the product, subcategory and status
     * fields of each JobMaster are left unset. CREATED_DATE holds the CREATED_AT that the caller
     * gave insertSubmittedJobMaster.
     */
    public List<JobMaster> getSubmittedjob(String user_code) {
        List<JobMaster> jobMasterList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RowanGetJob:-" + user_code);
        String selectQuery = "select * from " + TABLE_SUBMITTED_JOB_MASTER + " where " + KEY_USER_CODE + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMaster jobMaster = new JobMaster();
                System.out.println("RowanJobDetail:-" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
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
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobMasterList;
    }

    /**
     * Runs the same query as the one-argument overload, narrowed to one ID; each duplicate of that
     * ID gives its own entry.
     */
    public List<JobMaster> getSubmittedjob(String user_code, String ID) {
        List<JobMaster> jobMasterList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RowanGetJob:-" + user_code);
        String selectQuery = "select * from " + TABLE_SUBMITTED_JOB_MASTER + " where " + KEY_USER_CODE + " = ? and " + KEY_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code), String.valueOf(ID)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMaster jobMaster = new JobMaster();
                System.out.println("RowanJobDetail:-" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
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
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobMasterList;
    }

    /**
     * Reads submitted_job_details, not recce_img. job_details_id is matched against that table's
     * rowid ID, and only IMG_PATH is filled in each JobDetails.
     */
    public List<JobDetails> getImages(String job_sub_id, String job_details_id) {
        List<JobDetails> jobDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RowanGetJob:-" + job_sub_id);
        String selectQuery = "select * from " + TABLE_SUBMITTED_JOB_DETAILS + " where " + KEY_JOB_SUB_ID + " = ? and " + KEY_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobDetails productDetails = new JobDetails();
                System.out.println("RowanJobDetail:-" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setIMG_PATH(cursor.getString(cursor.getColumnIndex(KEY_IMG_PATH)));
                }
                jobDetailsList.add(productDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobDetailsList;
    }

    /**
     * Returns every category row, duplicates included, in whatever order SQLite yields them, since
     * the query has no ORDER BY.
     */
    public List<ProCatDetail> getCategory() {
        List<ProCatDetail> ProCatDetailList = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_PRO_CAT;
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ProCatDetail proCatDetail = new ProCatDetail();
                for (int i = 0; i < cursor.getCount(); i++) {
                    proCatDetail.setCATEGORYID(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_ID)));
                    proCatDetail.setCATEGORYNAME(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME)));
                    proCatDetail.setCREATEDBY(cursor.getString(cursor.getColumnIndex(KEY_CREATED_BY)));
                    proCatDetail.setCREATEDDATE(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));
                }
                ProCatDetailList.add(proCatDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ProCatDetailList;
    }

    /**
     * code is matched against CATEGORY_ID, so the result lists the subcategories under one
     * category, or nothing for an unknown code.
     */
    public List<ProSubCatDetail> getSubCategory(String code) {
        List<ProSubCatDetail> proSubCatDetailList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PRO_SUB_CAT + " where " + KEY_CATEGORY_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(code)});
        // looping through all rows and adding to list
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
            } while (cursor.moveToNext());
        }
        cursor.close();
        return proSubCatDetailList;
    }

    /**
     * Both IDs must match. ACTIVE_FLAG is copied into the result but not filtered on, so rows come
     * back whatever its value.
     */
    public List<ProductDetail> getProductMaster(String cat, String sub_cat) {
        List<ProductDetail> proDetailList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PRO_MASTER + " where " + KEY_CATEGORY_ID + "=? and " + KEY_SUBCATEGORY_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(cat), String.valueOf(sub_cat)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ProductDetail productDetail = new ProductDetail();
                for (int i = 0; i < cursor.getCount(); i++) {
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
            } while (cursor.moveToNext());
        }
        cursor.close();
        return proDetailList;
    }

    /**
     * Lists the form rows of one job whose FORM_STAT is exactly 'Saved' or 'Updated'. Placeholder
     * rows from insertFormId, whose FORM_STAT is NULL, and rows in any other state are left out.
     * FORM_STAT and IMG_STAT themselves are not copied into the result.
     */
    public List<JobDetails> getForms(String id) {
        List<JobDetails> recceFormsDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_JOB_DETAILS + " where " + KEY_JOB_SUB_ID + "=? " +
                "and (" + KEY_FORM_STAT + " = 'Saved' or "+ KEY_FORM_STAT+"='Updated') ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobDetails jobDetails = new JobDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    jobDetails.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    jobDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID)));
                    jobDetails.setPROD_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    jobDetails.setPROD_SUBCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    jobDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    jobDetails.setWIDTH(cursor.getString(cursor.getColumnIndex(KEY_WIDTH)));
                    jobDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex(KEY_HEIGHT)));
                    jobDetails.setMEASURE_TYPE(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE)));
                    jobDetails.setMEASURE_TYPE1(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE1)));
                    jobDetails.setNO_QTY(cursor.getString(cursor.getColumnIndex(KEY_NO_QTY)));
                    jobDetails.setRECCE_CERT(cursor.getString(cursor.getColumnIndex(KEY_RECCE_CERT)));
                    jobDetails.setSTATUS(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                    jobDetails.setREMARKS(cursor.getString(cursor.getColumnIndex(KEY_REMARKS)));
                    jobDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    jobDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    jobDetails.setCREATED_BY(cursor.getString(cursor.getColumnIndex(KEY_CREATED_BY)));
                }
                recceFormsDetailsList.add(jobDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recceFormsDetailsList;
    }

    /**
     * Reads submitted_job_details for one JOB_SUB_ID with no status filter. Each result's ID is
     * that table's rowid, the value getImages expects as job_details_id.
     */
    public List<JobDetails> getSubForms(String id) {
        List<JobDetails> recceFormsDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_SUBMITTED_JOB_DETAILS + " where " + KEY_JOB_SUB_ID + "=? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobDetails productDetails = new JobDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    productDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID)));
                    productDetails.setPROD_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    productDetails.setPROD_SUBCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex(KEY_WIDTH)));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex(KEY_HEIGHT)));
                    productDetails.setMEASURE_TYPE(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE)));
                    productDetails.setMEASURE_TYPE1(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE1)));
                    productDetails.setNO_QTY(cursor.getString(cursor.getColumnIndex(KEY_NO_QTY)));
                    productDetails.setRECCE_CERT(cursor.getString(cursor.getColumnIndex(KEY_RECCE_CERT)));
                    productDetails.setSTATUS(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                    productDetails.setREMARKS(cursor.getString(cursor.getColumnIndex(KEY_REMARKS)));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    productDetails.setIMG_PATH(cursor.getString(cursor.getColumnIndex(KEY_IMG_PATH)));

                }
                recceFormsDetailsList.add(productDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recceFormsDetailsList;
    }

    /**
     * Runs the same query on the same table as getSubForms; the only difference is that RECCE_CERT
     * is not copied into the results.
     */
    public List<JobDetails> getSubFormsF(String id) {
        List<JobDetails> recceFormsDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_SUBMITTED_JOB_DETAILS + " where " + KEY_JOB_SUB_ID + "=? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobDetails productDetails = new JobDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    productDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID)));
                    productDetails.setPROD_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    productDetails.setPROD_SUBCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex(KEY_WIDTH)));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex(KEY_HEIGHT)));
                    productDetails.setMEASURE_TYPE(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE)));
                    productDetails.setMEASURE_TYPE1(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE1)));
                    productDetails.setNO_QTY(cursor.getString(cursor.getColumnIndex(KEY_NO_QTY)));
                    productDetails.setSTATUS(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                    productDetails.setREMARKS(cursor.getString(cursor.getColumnIndex(KEY_REMARKS)));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                    productDetails.setIMG_PATH(cursor.getString(cursor.getColumnIndex(KEY_IMG_PATH)));

                }
                recceFormsDetailsList.add(productDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recceFormsDetailsList;
    }

    public List<JobDetails> getJobDetails(String usercode, String job_sub_id) {
        List<JobDetails> jobDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Under SQL's three-valued logic the first bracket is true exactly when FORM_STAT is not
        // NULL, since an empty string passes the IS NOT NULL side. Once that holds, the second
        // bracket is true as well, because it also ends in FORM_STAT IS NOT NULL. The filter
        // therefore comes down to user, job and FORM_STAT IS NOT NULL: a row with FORM_STAT '' and
        // IMG_STAT NULL is returned, while an insertFormId placeholder is not.
        String selectQuery = "select * from " + TABLE_JOB_DETAILS + " where " + KEY_USER_CODE + "=? and " + KEY_JOB_SUB_ID + "=? and ("+KEY_FORM_STAT+"<>'' OR "+KEY_FORM_STAT+" IS NOT NULL) and ("+KEY_IMG_STAT+"<>'' OR "+KEY_FORM_STAT+" IS NOT NULL)";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(job_sub_id)});
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobDetails productDetails = new JobDetails();
                for (int i = 0; i < cursor.getCount(); i++) {
                    productDetails.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    productDetails.setJOB_SUB_ID(cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID)));
                    productDetails.setPROD_CATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_CATEGORY)));
                    productDetails.setPROD_SUBCATEGORY(cursor.getString(cursor.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    productDetails.setPRODUCT(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
                    productDetails.setWIDTH(cursor.getString(cursor.getColumnIndex(KEY_WIDTH)));
                    productDetails.setHEIGHT(cursor.getString(cursor.getColumnIndex(KEY_HEIGHT)));
                    productDetails.setMEASURE_TYPE(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE)));
                    productDetails.setMEASURE_TYPE1(cursor.getString(cursor.getColumnIndex(KEY_MEASURE_TYPE1)));
                    productDetails.setNO_QTY(cursor.getString(cursor.getColumnIndex(KEY_NO_QTY)));
                    productDetails.setRECCE_CERT(cursor.getString(cursor.getColumnIndex(KEY_RECCE_CERT)));
                    productDetails.setSTATUS(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                    productDetails.setREMARKS(cursor.getString(cursor.getColumnIndex(KEY_REMARKS)));
                    productDetails.setLATITUDE(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                    productDetails.setLONGITUDE(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                }
                jobDetailsList.add(productDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobDetailsList;
    }

    /**
     * usercode is not part of the WHERE clause; images are chosen by job and form row only.
     */
    public List<RecceImagesDetails> getRecceImages(String usercode, String job_sub_id, String job_details_id) {
        List<RecceImagesDetails> recceImagesDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_RECCE_IMG + " where  " + KEY_JOB_SUB_ID + "=? and " + KEY_JOB_DETAILS_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});
        // looping through all rows and adding to list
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
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recceImagesDetailsList;
    }

    /**
     * Returns every image of a job across all of its form rows, whatever their STATUS; usercode is
     * not used in the query.
     */
    public List<RecceImagesDetails> getRecceImages(String usercode, String job_sub_id) {
        List<RecceImagesDetails> recceImagesDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_RECCE_IMG + " where  " + KEY_JOB_SUB_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});
        // looping through all rows and adding to list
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
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recceImagesDetailsList;
    }

    /**
     * The query has no WHERE clause, so every row of jobs is returned whatever user_code is
     * passed.
     */
    public List<JobMapping> getOffJobs(String user_code) {
        List<JobMapping> jobMappings = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_JOBS + " ";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobMapping jobMapping = new JobMapping();
                for (int i = 0; i < cursor.getCount(); i++) {
                    jobMapping.setjOBID(cursor.getString(cursor.getColumnIndex(KEY_JOB_ID)));
                    jobMapping.setcIENTNAME(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_NAME)));
                    jobMapping.setcLIENTCODE(cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE)));
                    jobMapping.setuSERNAME(cursor.getString(cursor.getColumnIndex(KEY_USER_NAME)));
                }
                jobMappings.add(jobMapping);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return jobMappings;
    }

    //-------------- Category------------
    public String getCategoryName(String category_id) {
        // Returns 'Select' when no row matches, so callers get fixed text instead of '' for an
        // unknown ID. With duplicate IDs the name from the last row read wins.
        String category_name = "Select";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PRO_CAT + " where " + KEY_CATEGORY_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                category_name = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return category_name;
    }

    //-------------Subcat-------------//
    public String getSubCategoryName(String subcat_id) {
        // Uses the same 'Select' fallback and last-row rule as getCategoryName, matching on
        // SUBCATEGORY_ID.
        String subcategory_name = "Select";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PRO_SUB_CAT + " where " + KEY_SUBCATEGORY_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(subcat_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                subcategory_name = cursor.getString(cursor.getColumnIndex(KEY_SUBCATEGORY_NAME));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subcategory_name;
    }

    //---- Product Name-------------//

    public String getProduct(String prod_id) {
        // Uses the same 'Select' fallback and last-row rule, looking up PRODUCT_NAME by
        // PRODUCT_ID.
        String product = "Select";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PRO_MASTER + " where " + KEY_PRODUCT_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(prod_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                product = cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return product;
    }

    //--------------checkColumn exist or not---------------//


    public int columnExistsDashCount(String usercode) {
        // Returns 1 when the user has at least one dash_count row and 0 otherwise, never more. A
        // result of 0 means updateDashValues would change nothing and insertDashValues is the call
        // that adds the row.
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        String selectQuery = "select * from " + TABLE_DASH_COUNT + " where " + KEY_USER_CODE + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode)});
        if (cursor != null && cursor.moveToFirst()) {
            count += 1;
            cursor.close();
            return count;
        }

        cursor.close();
        return count;
    }

    /**
     * Returns 1 or 0 in the same way as columnExistsDashCount, for the profile table. A result of
     * 0 means updateProfile would find no row.
     */
    public int columnExistsProfile(String usercode) {
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        String selectQuery = "select * from " + TABLE_PROFILE + " where " + KEY_USER_CODE + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode)});
        if (cursor != null && cursor.moveToFirst()) {
            count += 1;
            cursor.close();
            return count;
        }

        cursor.close();
        return count;
    }

    /**
     * Counts recce_img rows one by one while stepping through the cursor, whatever their STATUS.
     * The first argument is the JOB_DETAILS_ID and the second the JOB_SUB_ID, and the result is 0
     * when nothing matches.
     */
    public int getRecceImageCount(String id1, String job_sub_id) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_RECCE_IMG + " where " + KEY_JOB_DETAILS_ID + " = ? AND " + KEY_JOB_SUB_ID + "=? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id1), String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String user_name = cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID));
                count += 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * Returns a RECCE_CERT value, not a count. It is the value from the last form row of the job
     * whose RECCE_CERT ends in '.jpg', or '' when none does. LIKE compares ASCII letters without
     * regard to case, so '.JPG' also matches.
     */
    public String getRecertCount(String job_sub_id) {
        String recc_cert = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_JOB_DETAILS + " where " + KEY_JOB_SUB_ID + " = ? AND " + KEY_RECCE_CERT + " LIKE '%.jpg'";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                recc_cert = cursor.getString(cursor.getColumnIndex(KEY_RECCE_CERT));
            } while (cursor.moveToNext());
        }
        cursor.close();
        System.out.println("RowanReccCert:-" + recc_cert);
        return recc_cert;
    }

    /**
     * IFNULL turns a NULL FORM_STAT into '', so the caller gets '' both for a missing row and for
     * a row with no status. The AS alias keeps the column name that getColumnIndex looks up.
     */
    public String getFormStatus(String id2, String job_sub_id) {
        String status = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select IFNULL(" + KEY_FORM_STAT + ",'') AS " + KEY_FORM_STAT + " from " + TABLE_JOB_DETAILS + " where " + KEY_ID + " = ? AND " + KEY_JOB_SUB_ID + "=? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id2), String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                status = cursor.getString(cursor.getColumnIndex(KEY_FORM_STAT));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return status;
    }

    /**
     * Returns '0' when the job ID is not in jobs. A NULL CLIENT_CODE in a matching row comes back
     * as null.
     */
    public String getClientCode(String job_id) {
        String client_code = "0";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select " + KEY_CLIENT_CODE + " from " + TABLE_JOBS + " where " + KEY_JOB_ID + "=? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                client_code = cursor.getString(cursor.getColumnIndex(KEY_CLIENT_CODE));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return client_code;
    }

    /**
     * Reads job_master, not job_details: job_sub_id is matched against job_master.ID and the job's
     * STATUS is returned. A NULL STATUS becomes '' through IFNULL, and '' is also returned when no
     * row matches.
     */
    public String getFormStatus(String job_sub_id) {
        String status = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select IFNULL(" + KEY_STATUS + ",'') AS " + KEY_STATUS + " from " + TABLE_JOB_MASTER + " where " + KEY_ID + " = ?  ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                status = cursor.getString(cursor.getColumnIndex(KEY_STATUS));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return status;
    }

    /**
     * Returns the highest numeric part of the job_master IDs that start with M, as a string, or
     * '0' when there are none.
     */
    public String getLast_newReccId() {
        String ID = "0";
        // For IDs 'M00003', 'M00012' and 'J77', only the first two pass LIKE 'M%', which also
        // accepts a lowercase m. substr gives '00003' and '00012'. SQLite gives the unfamiliar
        // type name UNSIGNED numeric affinity, so the cast yields 3 and 12, MAX picks 12, and the
        // method returns "12". substr takes at most five characters, so 'M1234567' counts as
        // 12345, and with no M rows MAX is NULL and IFNULL supplies '0'.
        String selectQuery = "select IFNULL(MAX(CAST(" + "substr(" + KEY_ID + ",2,5)" + " AS UNSIGNED))" + ",'0') AS " + KEY_ID + " FROM " + TABLE_JOB_MASTER + " WHERE " + KEY_ID + " LIKE 'M%'";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ID = cursor.getString(cursor.getColumnIndex(KEY_ID));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ID;
    }

    /**
     * Returns '' when the job ID is not in jobs, otherwise CLIENT_NAME from the last matching row.
     */
    public String getClientName(String JOB_ID) {
        String client_name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select " + KEY_CLIENT_NAME + " from " + TABLE_JOBS + " where " + KEY_JOB_ID + "=? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(JOB_ID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                client_name = cursor.getString(cursor.getColumnIndex(KEY_CLIENT_NAME));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return client_name;
    }

    /**
     * Counts the same rows that getDonejobs lists, so for one user this number equals the size of
     * that list.
     */
    public int getDoneData(String user_code) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_JOB_MASTER + " where " + KEY_USER_CODE + "=? AND " + KEY_STATUS + "='Done' AND (" + KEY_CURRENT_STATUS + "<>'' AND " + KEY_CURRENT_STATUS + " IS NOT NULL) ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String user_name = cursor.getString(cursor.getColumnIndex(KEY_ID));
                count += 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }


    public int columnExistsImg(String id, String job_detail_id) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // LIMIT 1 stops after the first match, so the result is 1 when the form row has any image
        // and 0 otherwise.
        String selectQuery = "SELECT * FROM " + TABLE_RECCE_IMG + " WHERE " + KEY_JOB_SUB_ID + "=? AND " + " " + KEY_JOB_DETAILS_ID + "=? LIMIT 1";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id), String.valueOf(job_detail_id)});
        if (cursor != null && cursor.moveToFirst()) {
            count += 1;
            cursor.close();
            return count;
        }

        cursor.close();
        return count;
    }

    /*******Remove Compressed Image**********/
    public void deleteCompImg(String Userid, String VKID) {
        // Creating the table if it is missing lets the delete run without an SQLiteException on a
        // database where compress_image has never been made.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS compress_image(USER_ID TEXT,VKID TEXT)");
        db.delete("compress_image", "USER_ID=? and VKID=?", new String[]{Userid, VKID});
    }

    /**
     * Counts the forms_details rows of one JOB_SUB_ID by stepping through the cursor, and returns
     * 0 when there are none.
     */
    public int checkFormExist(String id) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from forms_details where " + KEY_JOB_SUB_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String user_name = cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID));
                count += 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * Returns the largest job_details rowid as text, or '' when the table is empty. Right after
     * insertFormId this is the new row's ID, provided nothing else inserted in between. SQLite
     * without AUTOINCREMENT can reuse the largest ID once that row has been deleted.
     */
    public String getLatestJobDetailID() {
        String ID = "";
        String query = "SELECT ID FROM " + TABLE_JOB_DETAILS + "  ORDER BY ID DESC LIMIT 1";
        Cursor cursor = this.getReadableDatabase().rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ID = cursor.getString(cursor.getColumnIndex(KEY_ID));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ID;
    }

    /**************Getting Date & Time****************/
    private String getDateTime() {
        // A new SimpleDateFormat is built on every call, so no formatter is shared between
        // threads; SimpleDateFormat is not thread-safe. The fields are fixed-width with a 24-hour
        // HH, so stamps from this method sort in time order as text while the device time zone
        // stays the same.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        java.util.Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * job_master_id is matched against JOB_SUB_ID, so every form row of the job gets the same
     * STATUS and RECCE_CERT, and FORM_STAT and IMG_STAT are left unchanged.
     */
    public void updateJobDetailsStatus(String Status, String Rec_cert, String Job_master_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, Status);
        contentValues.put(KEY_RECCE_CERT, Rec_cert);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ? "
                , new String[]{String.valueOf(Job_master_id)});
    }

    /**
     * Writes job_details, not recce_img: IMG_PATH goes into RECCE_CERT and STATUS into IMG_STAT on
     * every form row of the job. getRecertCount later returns that RECCE_CERT when it ends in
     * '.jpg'.
     */
    public void updateRecceImg(String JOB_SUB_ID, String IMG_PATH, String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_RECCE_CERT, IMG_PATH);
        contentValues.put(KEY_IMG_STAT, STATUS);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ? "
                , new String[]{String.valueOf(JOB_SUB_ID)});
    }

    /**
     * Counts job_master rows with this ID, so 0 means the ID is free and a value above 1 means it
     * was inserted more than once.
     */
    public int existsJobId(String id) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_JOB_MASTER + " where " + KEY_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                cursor.getString(cursor.getColumnIndex(KEY_ID));
                count += 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * NULL <> 'Uploaded' is not true in SQL, so a row is counted only when IMG_STAT holds text
     * other than 'Uploaded'. For example, a job whose rows have IMG_STAT 'Uploaded', some other
     * text, and NULL gives 1, and insertFormId placeholders, whose IMG_STAT is NULL, are never
     * counted.
     */
    public int getJobDetailsIdCount(String job_sub_id) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_JOB_DETAILS + " where " + KEY_JOB_SUB_ID + " = ? and  " + KEY_IMG_STAT + "<>'Uploaded'";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID));
                count += 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * Applies the same rule to recce_img.STATUS: images with STATUS NULL or 'Uploaded' are not
     * counted. For example, STATUS values 'Uploaded', NULL and any other text give 1.
     */
    public int getRecceImagesCount(String job_sub_id) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_RECCE_IMG + "  where " + KEY_JOB_SUB_ID + " = ? and  " + KEY_STATUS + "<>'Uploaded'";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                cursor.getString(cursor.getColumnIndex(KEY_JOB_SUB_ID));
                count += 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

}
