/*
 * Keeps the app's offline SQLite data: client lists, dashboard counts, a profile, job masters with
 * their form rows and image paths, submitted copies of jobs, product category, subcategory and
 * product lookups, and a job-to-client map. Each public method gets the helper's cached database,
 * builds one SQL statement from the table and column constants below, and either copies cursor
 * rows into model objects or writes a ContentValues set. Several methods match job_master.ID and
 * the JOB_SUB_ID of job_details and recce_img with the same value, and recce_img rows also carry a
 * form's ID in JOB_DETAILS_ID. A form row is created empty by insertFormId, found again with
 * getLatestJobDetailID and filled by updateJobDetails. Text status values such as 'Saved',
 * 'Updated', 'Uploaded', 'Done' and 'Recce_submit' then decide which rows the queries return.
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
import com.dalbenor.fms_native.model.ProfileDetails;
import com.dalbenor.fms_native.model.RecceImagesDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * As a SQLiteOpenHelper, it creates the tables below on first open and caches the handle that
 * getReadableDatabase and getWritableDatabase return. No method here closes that handle; each
 * query method closes only its own cursor before returning.
 */
public class DatabaseHelperFR extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "fms.db";

    private static final String TABLE_APP_VERSION = "app_version";
    private static final String TABLE_CLIENTS = "clients";
    private static final String TABLE_REVISIT_CLIENTS = "revisit_clients";
    private static final String TABLE_DASH_COUNT = "dash_count";
    private static final String TABLE_PROFILE = "profile";
    private static final String TABLE_JOB_MASTER = "job_master";
    private static final String TABLE_PRO_CAT = "product_category";
    private static final String TABLE_PRO_MASTER = "product_master";
    private static final String TABLE_PRO_SUB_CAT = "product_subcategory";
    private static final String TABLE_JOB_DETAILS = "job_details";
    private static final String TABLE_RECCE_IMG = "recce_img";
    private static final String TABLE_SUBMITTED_JOB_MASTER = "submitted_job_master";
    private static final String TABLE_SUBMITTED_JOB_DETAILS = "submitted_job_details";
    /**
     * Maps a JOB_ID to a user name and a client code and name. getClientCode and getClientName
     * look a client up here by JOB_ID, and getOffJobs reads the whole table.
     */
    private static final String TABLE_JOBS = "jobs";


    /**
     * In most tables ID is an integer key that SQLite assigns. In job_master and
     * submitted_job_master it is free TEXT that the caller writes, and job_master.ID is matched
     * against JOB_SUB_ID in the form and image tables.
     */
    private static final String KEY_ID = "ID";
    private static final String KEY_USER_CODE = "USER_CODE";
    private static final String KEY_JOB_ID = "JOB_ID";
    private static final String KEY_USER_NAME = "USER_NAME";
    private static final String KEY_CLIENT_CODE = "CLIENT_CODE";
    private static final String KEY_CLIENT_NAME = "CLIENT_NAME";
    private static final String KEY_SUBCATEGORY_NAME = "SUBCATEGORY_NAME";
    private static final String KEY_PRODUCT_NAME = "PRODUCT_NAME";
    private static final String KEY_HSN_CODE = "HSN_CODE";
    private static final String KEY_CGST = "CGST";
    private static final String KEY_SGST = "SGST";
    private static final String KEY_IGST = "IGST";
    private static final String KEY_ACTIVE_FLAG = "ACTIVE_FLAG";
    private static final String KEY_CREATED_BY = "CREATED_BY";
    /**
     * In recce_img, images are selected by this column together with JOB_SUB_ID. The pair
     * identifies the images of one form, and JOB_SUB_ID alone identifies all images of a job.
     */
    private static final String KEY_JOB_DETAILS_ID = "JOB_DETAILS_ID";
    private static final String KEY_IMG_PATH = "IMG_PATH";
    private static final String KEY_SOURCE = "SOURCE";
    private static final String KEY_STORE = "STORE";
    private static final String KEY_DISTRIBUTER_NAME = "DISTRIBUTER_NAME";
    private static final String KEY_CATEGORY_SEG = "CATEGORY_SEG";
    private static final String KEY_OWNER_CONTACT = "OWNER_CONTACT";
    private static final String KEY_JOB_ADDR = "JOB_ADDR";
    private static final String KEY_TOWN = "TOWN";
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";
    private static final String KEY_SUBCATEGORY_ID = "SUBCATEGORY_ID";
    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private static final String KEY_PRODUCT_ID = "PRODUCT_ID";
    private static final String KEY_PROD_CATEGORY = "PROD_CATEGORY";
    private static final String KEY_PROD_SUBCATEGORY = "PROD_SUBCATEGORY";
    private static final String KEY_PRODUCT = "PRODUCT";
    private static final String KEY_NO_RECCE = "NO_RECCE";
    /**
     * Most inserts stamp this column with getDateTime(). The category, subcategory, product and
     * submitted-master inserts store a value from the caller instead, and most update methods
     * overwrite it with the time of the update.
     */
    private static final String KEY_CREATED_AT = "CREATED_AT";
    private static final String KEY_SUBMIT = "SUBMIT";





    private static final String KEY_CATEGORY_NAME = "CATEGORY_NAME";
    private static final String KEY_JOB_SUB_ID = "JOB_SUB_ID";
    private static final String KEY_WIDTH = "WIDTH";
    private static final String KEY_HEIGHT = "HEIGHT";
    private static final String KEY_MEASURE_TYPE = "MEASURE_TYPE";
    private static final String KEY_MEASURE_TYPE1 = "MEASURE_TYPE1";
    private static final String KEY_NO_QTY = "NO_QTY";
    private static final String KEY_RECCE_CERT = "RECCE_CERT";
    private static final String KEY_STATUS = "STATUS";
    private static final String KEY_REMARKS = "REMARKS";


    private static final String KEY_FNAME = "FNAME";
    private static final String KEY_LNAME = "LNAME";
    private static final String KEY_EMAIL = "EMAIL";
    private static final String KEY_GENDER = "GENDER";
    private static final String KEY_DOB = "DOB";
    private static final String KEY_MOBILE = "MOBILE";
    private static final String KEY_VERSION_STAT = "VERSION_STAT";
    private static final String KEY_ROLE_CODE = "ROLE_CODE";
    private static final String KEY_NEW_RECC_COUNT = "NEW_RECC_COUNT";
    private static final String KEY_CURRENT_STATUS = "CURRENT_STATUS";
    /**
     * The constant name and the column name differ: the column is CURRENT_SDATE. insertJobMaster
     * sets it from a caller value, and updateJobMasterStatus sets it to the submit time.
     */
    private static final String KEY_CURRENT_DATE = "CURRENT_SDATE";

    private static final String KEY_APP_VERSION = "VERSION_NO";
    /**
     * Holds the same column name as KEY_APP_VERSION. insertAppVersion writes through KEY_A, so it
     * fills the same column that getAppVersion reads.
     */
    private static final String KEY_A = "VERSION_NO";
    private static final String KEY_RECC_COUNT = "RECC_COUNT";

    private static final String KEY_RECC_SUBMIT = "RECC_SUBMIT";
    private static final String KEY_RECC_REVISIT = "RECC_REVISIT";
    private static final String KEY_FABRIC_COUNT = "FABRIC_COUNT";
    /**
     * Form state of a job_details row. getForms treats only 'Saved' and 'Updated' as filled forms,
     * and getFormStatus(String, String) returns "" when the value is NULL.
     */
    private static final String KEY_FORM_STAT = "FORM_STAT";
    /**
     * Image state of a job_details row. getJobDetailsIdCount counts the rows whose value is set
     * and is not 'Uploaded'.
     */
    private static final String KEY_IMG_STAT = "IMG_STAT";




    /**
     * app_version has no key on VERSION_NO, so each insertAppVersion call adds a row.
     * getAppVersion and getRoleCode return the values of whichever row the cursor yields last.
     */
    private static final String CREATE_TABLE_APP_VERSION = "CREATE TABLE "
            + TABLE_APP_VERSION + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_APP_VERSION + " TEXT,"
            +KEY_VERSION_STAT + " TEXT,"  +KEY_ROLE_CODE + " TEXT," + KEY_CREATED_AT + " DATETIME" + ")";

    /**
     * The counts are stored as TEXT and come back as the same strings the caller gave. USER_CODE
     * has no unique constraint, so repeated insertDashValues calls leave several rows for one
     * user, and getoffDashBoardValues then returns one object per row.
     */
    private static final String CREATE_TABLE_DASH_COUNT = "CREATE TABLE "
            + TABLE_DASH_COUNT + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            +KEY_RECC_COUNT + " TEXT,"  +KEY_NEW_RECC_COUNT + " TEXT," +KEY_RECC_REVISIT+ " TEXT,"
            +KEY_FABRIC_COUNT+ " TEXT,"
            +KEY_SUBMIT+ " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";


    /**
     * USER_CODE has no unique constraint here either. updateProfile changes only rows that already
     * exist, so a profile appears only after insertProfileInfo.
     */
    private static final String CREATE_TABLE_PROFILE = "CREATE TABLE "
            + TABLE_PROFILE + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"
            +KEY_FNAME + " TEXT,"  +KEY_LNAME + " TEXT," +KEY_GENDER+ " TEXT," +KEY_DOB+ " TEXT,"
            +KEY_EMAIL+ " TEXT, "+KEY_MOBILE+ " TEXT, "+ KEY_CREATED_AT + " DATETIME" + ")";

    /**
     * SOURCE keeps client lists of different kinds in one table, and getoffClient filters on user
     * code and SOURCE together. deleteClients, however, removes the rows of every source at once.
     */
    private static final String CREATE_TABLE_CLIENTS = "CREATE TABLE "
            + TABLE_CLIENTS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"+ KEY_CLIENT_CODE + " TEXT,"
            + KEY_CLIENT_NAME + " TEXT," + KEY_NO_RECCE + " TEXT," + KEY_SOURCE +  " TEXT," + KEY_CREATED_AT + " DATETIME" + ")";

    /**
     * Has the same columns as clients except SOURCE. Among these methods, only
     * insertReceeRevisitClients writes to it.
     */
    private static final String CREATE_TABLE_REVISIT_CLIENTS = "CREATE TABLE "
            + TABLE_REVISIT_CLIENTS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"+ KEY_CLIENT_CODE + " TEXT,"
            + KEY_CLIENT_NAME + " TEXT," + KEY_NO_RECCE + " TEXT," + KEY_CREATED_AT + " DATETIME" + ")";

    /**
     * ID is declared TEXT with no key, so the caller chooses it and duplicate IDs are not
     * rejected; getLast_newReccId reads the highest 'M'-prefixed ID and existsJobId counts how
     * many rows share an ID. STATUS, CURRENT_STATUS and SOURCE drive the pending, done and
     * submitted filters in the queries below.
     */
    private static final String CREATE_TABLE_JOB_MASTER = "CREATE TABLE "
            + TABLE_JOB_MASTER + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT,"+ KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_PRODUCT + " TEXT,"+KEY_PROD_SUBCATEGORY+" TEXT,"+KEY_PROD_CATEGORY+" TEXT,"+ KEY_DISTRIBUTER_NAME + " TEXT,"
            + KEY_STORE + " TEXT," + KEY_JOB_ADDR + " TEXT,"
            + KEY_CATEGORY_SEG + " TEXT," + KEY_OWNER_CONTACT + " TEXT,"
            + KEY_TOWN + " TEXT,"
            + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT,"+ KEY_CURRENT_STATUS+ " TEXT,"
            + KEY_CURRENT_DATE + " TEXT,"
            + KEY_STATUS + " TEXT,"
            + KEY_SOURCE + " TEXT,"
            + KEY_CREATED_AT + " DATETIME"
            + ")";


  /**
   * Product reference data with no key. A reload needs deleteProductMaster first, or each
   * insertProductMaster call adds another copy, which getProductMaster(String) then has to remove
   * from its result.
   */
  private static final String CREATE_TABLE_PRO_MASTER = "CREATE TABLE "
            + TABLE_PRO_MASTER + "(" + KEY_PRODUCT_ID + " TEXT," + KEY_SUBCATEGORY_ID + " TEXT,"+ KEY_CATEGORY_ID + " TEXT,"
            + KEY_PRODUCT_NAME + " TEXT," + KEY_HSN_CODE + " TEXT,"+KEY_CGST+" TEXT,"+KEY_SGST+" TEXT,"+ KEY_IGST + " TEXT,"
            + KEY_ACTIVE_FLAG + " TEXT," + KEY_CREATED_BY + " TEXT,"
            + KEY_CREATED_AT + " TEXT "
            + ")";

    /**
     * Linked to product_category through CATEGORY_ID. getSubCategory filters on that column, and
     * getSubCategoryCode and getSubCategoryName convert between a subcategory's name and its ID.
     */
    private static final String CREATE_TABLE_SUB_CATEGORY = "CREATE TABLE "
            + TABLE_PRO_SUB_CAT + "(" +  KEY_SUBCATEGORY_ID + " TEXT,"+ KEY_CATEGORY_ID + " TEXT,"
            + KEY_SUBCATEGORY_NAME + " TEXT," + KEY_CREATED_BY + " TEXT,"
            + KEY_CREATED_AT + " TEXT "
            + ")";


    /**
     * Category lookup with no key. getCategoryName maps a CATEGORY_ID to its name, and getCategory
     * lists every row.
     */
    private static final String CREATE_TABLE_CATEGORY = "CREATE TABLE "
            + TABLE_PRO_CAT + "(" + KEY_CATEGORY_ID + " TEXT,"+KEY_CATEGORY_NAME + " TEXT," + KEY_CREATED_BY + " TEXT,"
            + KEY_CREATED_AT + " TEXT "
            + ")";




    /**
     * Holds one row per form inside a job. ID is an integer rowid alias that SQLite assigns, and
     * JOB_SUB_ID ties the row to its job_master ID. FORM_STAT and IMG_STAT track the form's
     * progress and the progress of its images. RECCE_CERT holds a certificate image path, which
     * getRecertCount finds by its .jpg ending.
     */
    private static final String CREATE_TABLE_JOB_DETAILS = "CREATE TABLE "
            + TABLE_JOB_DETAILS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"+ KEY_JOB_SUB_ID + " TEXT,"
            + KEY_PROD_CATEGORY + " TEXT,"+KEY_PROD_SUBCATEGORY+" TEXT,"+KEY_PRODUCT+" TEXT,"+KEY_WIDTH+" TEXT,"+
            KEY_HEIGHT + " TEXT,"
            + KEY_MEASURE_TYPE + " TEXT,"+KEY_MEASURE_TYPE1+" TEXT,"+KEY_NO_QTY+" TEXT,"
            +KEY_RECCE_CERT+" TEXT,"
            +KEY_STATUS+ " TEXT "
            +","+KEY_REMARKS+ " TEXT,"
             +KEY_LATITUDE + " TEXT,"
             +KEY_LONGITUDE + " TEXT "
            +","+KEY_FORM_STAT+" TEXT "
            +","+KEY_IMG_STAT+" TEXT "
            +","+KEY_CREATED_BY+" TEXT "
            +","+KEY_CREATED_AT+ " TEXT )";

    /**
     * Holds image paths per form. Each row names its job by JOB_SUB_ID and its form by
     * JOB_DETAILS_ID, and getRecceImagesCount compares STATUS with 'Uploaded'.
     */
    private static final String CREATE_TABLE_RECCE_IMG = "CREATE TABLE "
            + TABLE_RECCE_IMG + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JOB_SUB_ID + " TEXT,"
            + KEY_JOB_DETAILS_ID + " TEXT,"
            + KEY_IMG_PATH + " TEXT,"
            +KEY_STATUS + " TEXT,"
            + KEY_CREATED_AT + " TEXT )";

    /**
     * Holds the same descriptive columns as job_master but no status columns.
     * insertSubmittedJobMaster stores a CREATED_AT value passed in by the caller rather than a
     * local timestamp.
     */
    private static final String CREATE_TABLE_SUBMITTED_JOB_MASTER = "CREATE TABLE "
            + TABLE_SUBMITTED_JOB_MASTER + "(" + KEY_ID + " TEXT," + KEY_JOB_ID + " TEXT,"
            + KEY_USER_CODE + " TEXT,"
            + KEY_CLIENT_CODE + " TEXT," + KEY_PRODUCT + " TEXT,"+KEY_PROD_SUBCATEGORY+" TEXT,"+KEY_PROD_CATEGORY+" TEXT,"+ KEY_DISTRIBUTER_NAME + " TEXT,"
            + KEY_STORE + " TEXT,"
            + KEY_JOB_ADDR + " TEXT,"
            +KEY_CATEGORY_SEG + " TEXT,"
            +KEY_OWNER_CONTACT + " TEXT,"
            +KEY_TOWN + " TEXT,"
            +KEY_LATITUDE + " TEXT,"
            +KEY_LONGITUDE + " TEXT,"
            +KEY_CREATED_AT + " DATETIME"
            + ")";
    /**
     * Like job_details, but each row keeps an IMG_PATH, and the table has no FORM_STAT, IMG_STAT
     * or CREATED_BY columns.
     */
    private static final String CREATE_TABLE_SUBMITTED_JOB_DETAILS = "CREATE TABLE "
            + TABLE_SUBMITTED_JOB_DETAILS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_CODE + " TEXT,"+ KEY_JOB_SUB_ID + " TEXT,"
            + KEY_PROD_CATEGORY + " TEXT,"+KEY_PROD_SUBCATEGORY+" TEXT,"
            +KEY_PRODUCT+" TEXT,"
            +KEY_WIDTH+" TEXT,"+
            KEY_HEIGHT + " TEXT,"
            + KEY_MEASURE_TYPE + " TEXT,"+KEY_MEASURE_TYPE1+" TEXT,"+KEY_NO_QTY+" TEXT,"
            +KEY_RECCE_CERT+" TEXT,"
            +KEY_IMG_PATH+ " TEXT,"
            +KEY_STATUS+ " TEXT "
            +","+KEY_REMARKS+ " TEXT,"
            +KEY_LATITUDE + " TEXT,"
            +KEY_LONGITUDE + " TEXT "
            +","+KEY_CREATED_AT+ " TEXT )";


    private static final String CREATE_TABLE_JOBS = "CREATE TABLE "
            + TABLE_JOBS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JOB_ID + " TEXT,"+KEY_USER_NAME + " TEXT," +
            "" + KEY_CLIENT_CODE + " TEXT,"
            + KEY_CLIENT_NAME + " TEXT"
            + ")";


    /**
     * The file name comes from DemoDbHelper.databaseName(context), and the schema version passed
     * is the literal 1. Only a higher number here makes SQLiteOpenHelper call onUpgrade on devices
     * that already hold the database.
     */
    public DatabaseHelperFR(Context context)
    {
        super(context, DemoDbHelper.databaseName(context), null, 1);
    }

    /**
     * Runs once, when the database is first opened and has no tables yet. The order of the
     * statements does not matter, because no table declares a foreign key to another.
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

    /**
     * Drops every table that onCreate makes and then recreates them, so a version change erases
     * all local jobs, forms, image paths and lookups. The compress_image table that deleteCompImg
     * creates is not in this list and survives.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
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

        // create new tables
        onCreate(db);
    }

    /**
     * Steps through every app_version row and overwrites the result each time, so it returns
     * VERSION_NO from the last row the cursor yields (there is no ORDER BY). It returns "" when
     * the table is empty.
     */
    public String getAppVersion()
    {
        String version_no = "";
        // select query
        String cur = " SELECT " + KEY_APP_VERSION + " FROM " + TABLE_APP_VERSION + " ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(cur, null);
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve app version
                version_no = c.getString(c
                        .getColumnIndex(KEY_APP_VERSION));
            }
            while (c.moveToNext());
        }
        c.close();
        return version_no;
    }

    /**
     * Uses the same last-row-wins scan as getAppVersion, but reads ROLE_CODE; returns "" when the
     * table is empty.
     */
    public String getRoleCode()
    {
        String role_code = "";
        // select query
        String cur = " SELECT " + KEY_ROLE_CODE + " FROM " + TABLE_APP_VERSION + " ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(cur, null);
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve role code
                role_code = c.getString(c
                        .getColumnIndex(KEY_ROLE_CODE));
            }
            while (c.moveToNext());
        }
        c.close();
        return role_code;
    }

    /**
     * Builds one DashBoardDetails per dash_count row of the user and fills only the RECC_COUNT,
     * NEW_RECC_COUNT, RECC_REVISIT and SUBMIT values. An unknown user gives an empty list.
     */
    public List<DashBoardDetails> getoffDashBoardValues(String user_code) {
        List<DashBoardDetails> dashBoardDetails_list = new ArrayList<DashBoardDetails>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * "
                + " from "
                + TABLE_DASH_COUNT
                + " where "
                + KEY_USER_CODE
                + " = ?";

        // The user_code variable is a String, so String.valueOf resolves to the Object overload. A
        // null user_code therefore binds the text "null" instead of failing, and the query returns
        // nothing unless such a row exists.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve dashboard info
                DashBoardDetails dashBoardDetails = new DashBoardDetails();
                System.out.println("SamDashBoardSize:-" + c.getCount());
                // This loop never moves the cursor; it repeats the same reads getCount() times.
                // With two rows, each object is filled twice from its own row, and the result
                // equals a single pass. The same pattern recurs in the list readers below.
                for (int i = 0; i < c.getCount(); i++) {

                    dashBoardDetails.setNOOFRECCE(c.getString(c
                            .getColumnIndex(KEY_RECC_COUNT)));
                    dashBoardDetails.setnOOFNEWRECCE(c.getString(c
                            .getColumnIndex(KEY_NEW_RECC_COUNT)));
                    dashBoardDetails.setnOOFREVISIT(c.getString(c
                            .getColumnIndex(KEY_RECC_REVISIT)));
                    dashBoardDetails.setnOOFSUBMITTED(c.getString(c
                            .getColumnIndex(KEY_SUBMIT)));
                }
                dashBoardDetails_list.add(dashBoardDetails);
            }
            while (c.moveToNext());
        }
        c.close();
        return dashBoardDetails_list;
    }
    /**
     * Returns one ProfileDetails per profile row with this user code, holding the name, email,
     * gender, date of birth and mobile number. The list is empty when there is no profile.
     */
    public List<ProfileDetails> getoffProfile(String user_code) {
        List<ProfileDetails> profileDetailsList = new ArrayList<ProfileDetails>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * "
                + " from "
                + TABLE_PROFILE
                + " where "
                + KEY_USER_CODE
                + " = ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve profile info
                ProfileDetails profileDetails = new ProfileDetails();
              for (int i = 0; i < c.getCount(); i++) {

                    profileDetails.setFIRSTNAME(c.getString(c
                            .getColumnIndex(KEY_FNAME)));
                    profileDetails.setLASTNAME(c.getString(c
                            .getColumnIndex(KEY_LNAME)));
                    profileDetails.setEMAILID(c.getString(c
                            .getColumnIndex(KEY_EMAIL)));
                    profileDetails.setGENDER(c.getString(c
                            .getColumnIndex(KEY_GENDER)));
                    profileDetails.setDOB(c.getString(c
                            .getColumnIndex(KEY_DOB)));
                    profileDetails.setMOBILENO(c.getString(c
                            .getColumnIndex(KEY_MOBILE)));
                }
                profileDetailsList.add(profileDetails);
            }
            while (c.moveToNext());
        }
        c.close();
        return profileDetailsList;
    }

    /**
     * Both arguments must match exactly; SQLite's default '=' on text is case-sensitive, so a
     * SOURCE of 'recce' and one of 'Recce' select different lists.
     */
    public List<ClientDetail> getoffClient(String user_code,String cd_source) {
        List<ClientDetail> clientDetailList = new ArrayList<ClientDetail>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * "
                + " from "
                + TABLE_CLIENTS
                + " where "
                + KEY_USER_CODE
                + " = ? and SOURCE=?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code), String.valueOf(cd_source)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve client code and client name info
                ClientDetail clientDetail = new ClientDetail();
                for (int i = 0; i < c.getCount(); i++) {

                    clientDetail.setCLIENTCODE(c.getString(c
                            .getColumnIndex(KEY_CLIENT_CODE)));
                    clientDetail.setCLIENTNAME(c.getString(c
                            .getColumnIndex(KEY_CLIENT_NAME)));
                    clientDetail.setNORECCE(c.getString(c
                            .getColumnIndex(KEY_NO_RECCE)));


                }
                clientDetailList.add(clientDetail);
            }
            while (c.moveToNext());
        }
        c.close();
        return clientDetailList;
    }

    /**
     * Returns the user's pending jobs for one client: only rows whose SOURCE is exactly 'Recce'
     * and whose CURRENT_STATUS is anything other than 'Recce_submit'.
     */
    public List<JobMaster> getjob(String user_code,String client_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("SamGetJob:-"+user_code+"__"+client_code);

        // The IS NULL branch is needed because in SQL, NULL <> 'Recce_submit' gives NULL, not
        // true; without it, jobs inserted with no current status would drop out. Once
        // updateJobMasterStatus writes 'Recce_submit', the job leaves this list.
        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_MASTER
                + " where "
                + KEY_USER_CODE
                + " = ? and "+
                KEY_CLIENT_CODE+"=? and SOURCE='Recce' and" +
                " (CURRENT_STATUS <> 'Recce_submit' OR CURRENT_STATUS IS NULL)";


        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code), String.valueOf(client_code)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve jobs info
                JobMaster jobMaster = new JobMaster();
                System.out.println("SamJobDetail:-"+c.getCount());
                for (int i = 0; i < c.getCount(); i++) {

                    jobMaster.setID(c.getString(c
                            .getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(c.getString(c
                            .getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(c.getString(c
                            .getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setsUB_CATEGORY(c.getString(c
                            .getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    jobMaster.setpRODUCT_CATEGORY(c.getString(c
                            .getColumnIndex(KEY_PROD_CATEGORY)));
                    jobMaster.setpRODUCT_CODE(c.getString(c
                            .getColumnIndex(KEY_PRODUCT)));
                    jobMaster.setDISTRIBUTERNAME(c.getString(c
                            .getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(c.getString(c
                            .getColumnIndex(KEY_STORE)));
                    jobMaster.setcLIENT_CODE(c.getString(c
                            .getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(c.getString(c
                            .getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(c.getString(c
                            .getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(c.getString(c
                            .getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(c.getString(c
                            .getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(c.getString(c
                            .getColumnIndex(KEY_JOB_ADDR)));
                    jobMaster.setcURRENT_STATUS(c.getString(c
                            .getColumnIndex(KEY_CURRENT_STATUS)));
                    jobMaster.setcURRENT_STATUS_DATE(c.getString(c
                            .getColumnIndex(KEY_CURRENT_DATE)));

                }
                jobMasterList.add(jobMaster);
            }
            while (c.moveToNext());
        }
        c.close();
        return jobMasterList;
    }


    /**
     * Looks up job_master by ID alone and ignores user, source and status. Because ID is not
     * unique, the list can hold more than one entry.
     */
    public List<JobMaster> getjob(String job_master_id) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("SamGetJob:-"+job_master_id+"__");

        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_MASTER
                + " where "
                + KEY_ID+ " = ?";


        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(job_master_id)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve jobs info
                JobMaster jobMaster = new JobMaster();
                System.out.println("SamJobDetail:-"+c.getCount());
                for (int i = 0; i < c.getCount(); i++) {

                    jobMaster.setID(c.getString(c
                            .getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(c.getString(c
                            .getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(c.getString(c
                            .getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setsUB_CATEGORY(c.getString(c
                            .getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    jobMaster.setpRODUCT_CATEGORY(c.getString(c
                            .getColumnIndex(KEY_PROD_CATEGORY)));
                    jobMaster.setpRODUCT_CODE(c.getString(c
                            .getColumnIndex(KEY_PRODUCT)));
                    jobMaster.setDISTRIBUTERNAME(c.getString(c
                            .getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(c.getString(c
                            .getColumnIndex(KEY_STORE)));
                    jobMaster.setcLIENT_CODE(c.getString(c
                            .getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(c.getString(c
                            .getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(c.getString(c
                            .getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(c.getString(c
                            .getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(c.getString(c
                            .getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(c.getString(c
                            .getColumnIndex(KEY_JOB_ADDR)));
                    jobMaster.setcURRENT_STATUS(c.getString(c
                            .getColumnIndex(KEY_CURRENT_STATUS)));
                    jobMaster.setcURRENT_STATUS_DATE(c.getString(c
                            .getColumnIndex(KEY_CURRENT_DATE)));

                }
                jobMasterList.add(jobMaster);
            }
            while (c.moveToNext());
        }
        c.close();
        return jobMasterList;
    }

    /**
     * Returns the user's jobs whose STATUS is 'Done' and whose CURRENT_STATUS is neither NULL nor
     * empty. getDoneData uses the identical WHERE clause, so its count equals the size of this
     * list.
     */
    public List<JobMaster> getDonejobs(String user_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_MASTER
                + " where "
                + KEY_USER_CODE
                + "=? AND STATUS='Done' AND (CURRENT_STATUS<>'' AND CURRENT_STATUS IS NOT NULL)";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});

        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve jobs info
                JobMaster jobMaster = new JobMaster();
                System.out.println("SamJobDetail:-"+c.getCount());
                for (int i = 0; i < c.getCount(); i++) {

                    jobMaster.setID(c.getString(c
                            .getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(c.getString(c
                            .getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(c.getString(c
                            .getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setsUB_CATEGORY(c.getString(c
                            .getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    jobMaster.setpRODUCT_CATEGORY(c.getString(c
                            .getColumnIndex(KEY_PROD_CATEGORY)));
                    jobMaster.setpRODUCT_CODE(c.getString(c
                            .getColumnIndex(KEY_PRODUCT)));
                    jobMaster.setDISTRIBUTERNAME(c.getString(c
                            .getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(c.getString(c
                            .getColumnIndex(KEY_STORE)));
                    jobMaster.setcLIENT_CODE(c.getString(c
                            .getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(c.getString(c
                            .getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(c.getString(c
                            .getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(c.getString(c
                            .getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(c.getString(c
                            .getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(c.getString(c
                            .getColumnIndex(KEY_JOB_ADDR)));
                    jobMaster.setcURRENT_STATUS(c.getString(c
                            .getColumnIndex(KEY_CURRENT_STATUS)));
                    jobMaster.setcURRENT_STATUS_DATE(c.getString(c
                            .getColumnIndex(KEY_CURRENT_DATE)));

                }
                jobMasterList.add(jobMaster);
            }
            while (c.moveToNext());
        }
        c.close();
        return jobMasterList;
    }
    /**
     * Returns LATITUDE of the job_master row that matches both user code and ID. If several rows
     * match, the last one read wins; with no match it returns "", and it returns null when the
     * stored value is NULL.
     */
    public String getLatitude(String usercode,String ID) {

        String latitude="";
        // select query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_MASTER
                + " where "
                + KEY_USER_CODE
                + " = ?"
                +" and "+KEY_ID+"=?";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(ID)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve jobs info
                JobMaster jobMaster = new JobMaster();
                System.out.println("SamJobDetail:-"+c.getCount());
                for (int i = 0; i < c.getCount(); i++) {
                    latitude=c.getString(c
                            .getColumnIndex(KEY_LATITUDE));

                }
            }
            while (c.moveToNext());
        }
        c.close();
        return latitude;
    }
    /**
     * Mirrors getLatitude but reads LONGITUDE. It gives "" when no row matches and null when the
     * column is NULL.
     */
    public String getLongitude(String usercode,String ID) {


        String longitude="";
        // select query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_MASTER
                + " where "
                + KEY_USER_CODE
                + " = ?"
                +" and "+KEY_ID+"=?";



        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(ID)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve jobs info
                JobMaster jobMaster = new JobMaster();
                System.out.println("SamJobDetail:-"+c.getCount());
                for (int i = 0; i < c.getCount(); i++) {
                    longitude=c.getString(c
                            .getColumnIndex(KEY_LONGITUDE));



                }
            }
            while (c.moveToNext());
        }
        c.close();
        return longitude;
    }
    public List<JobMaster> getLatLong(String usercode,String ID) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        return jobMasterList;
    }
    /**
     * Lists the user's submitted_job_master rows as JobMaster objects, with CREATED_AT copied in
     * as the created date.
     */
    public List<JobMaster> getSubmittedjob(String user_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();

       System.out.println("SamGetJob:-"+user_code);

        String selectQuery = "select * "
                + " from "
                + TABLE_SUBMITTED_JOB_MASTER
                + " where "
                + KEY_USER_CODE
                + " = ?";



        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve jobs info
                JobMaster jobMaster = new JobMaster();
                System.out.println("SamJobDetail:-"+c.getCount());
                for (int i = 0; i < c.getCount(); i++) {

                    jobMaster.setID(c.getString(c
                            .getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(c.getString(c
                            .getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(c.getString(c
                            .getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setDISTRIBUTERNAME(c.getString(c
                            .getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(c.getString(c
                            .getColumnIndex(KEY_STORE)));
                    jobMaster.setSTORE_NO(c.getString(c
                              .getColumnIndex("STORE_NO")));
                    jobMaster.setcLIENT_CODE(c.getString(c
                            .getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(c.getString(c
                            .getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(c.getString(c
                            .getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(c.getString(c
                            .getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(c.getString(c
                            .getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(c.getString(c
                            .getColumnIndex(KEY_JOB_ADDR)));
                    jobMaster.setCREATED_DATE(c.getString(c
                            .getColumnIndex(KEY_CREATED_AT)));

                }
                jobMasterList.add(jobMaster);
            }
            while (c.moveToNext());
        }
        c.close();
        return jobMasterList;
    }
    /**
     * Uses the same row-to-JobMaster mapping for submitted jobs, narrowed to a single ID for the
     * user.
     */
    public List<JobMaster> getSubmittedjob(String user_code,String ID) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();

        System.out.println("SamGetJob:-"+user_code);

        String selectQuery = "select * "
                + " from "
                + TABLE_SUBMITTED_JOB_MASTER
                + " where "
                + KEY_USER_CODE
                + " = ?"
                +" and "+KEY_ID+"=?";



        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code), String.valueOf(ID)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve jobs info
                JobMaster jobMaster = new JobMaster();
                System.out.println("SamJobDetail:-"+c.getCount());
                for (int i = 0; i < c.getCount(); i++) {

                    jobMaster.setID(c.getString(c
                            .getColumnIndex(KEY_ID)));
                    jobMaster.setJOBID(c.getString(c
                            .getColumnIndex(KEY_JOB_ID)));
                    jobMaster.setCATEGORYSEG(c.getString(c
                            .getColumnIndex(KEY_CATEGORY_SEG)));
                    jobMaster.setDISTRIBUTERNAME(c.getString(c
                            .getColumnIndex(KEY_DISTRIBUTER_NAME)));
                    jobMaster.setSTORE(c.getString(c
                            .getColumnIndex(KEY_STORE)));
                    jobMaster.setcLIENT_CODE(c.getString(c
                            .getColumnIndex(KEY_CLIENT_CODE)));
                    jobMaster.setOWNERCONTACT(c.getString(c
                            .getColumnIndex(KEY_OWNER_CONTACT)));
                    jobMaster.setTOWN(c.getString(c
                            .getColumnIndex(KEY_TOWN)));
                    jobMaster.setlATITIUDE(c.getString(c
                            .getColumnIndex(KEY_LATITUDE)));
                    jobMaster.setlONGITUDE(c.getString(c
                            .getColumnIndex(KEY_LONGITUDE)));
                    jobMaster.setJOBADDR(c.getString(c
                            .getColumnIndex(KEY_JOB_ADDR)));
                    jobMaster.setCREATED_DATE(c.getString(c
                            .getColumnIndex(KEY_CREATED_AT)));

                }
                jobMasterList.add(jobMaster);
            }
            while (c.moveToNext());
        }
        c.close();
        return jobMasterList;
    }


    /**
     * Reads submitted_job_details by JOB_SUB_ID and by the row's own integer ID, and returns
     * JobDetails objects with only IMG_PATH set. ID has integer affinity, so a bound "5" is
     * compared as the number 5, and at most one row can match.
     */
    public List<JobDetails> getImages(String job_sub_id,String job_details_id) {
        List<JobDetails> jobDetailsList = new ArrayList<JobDetails>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();

        System.out.println("SamGetJob:-"+job_sub_id);

        String selectQuery = "select * "
                + " from "
                + TABLE_SUBMITTED_JOB_DETAILS
                + " where "
                + KEY_JOB_SUB_ID
                + " = ?"
                +" and "+KEY_ID+"=?";




        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve image info
                JobDetails productDetails = new JobDetails();
                System.out.println("SamJobDetail:-"+c.getCount());
                for (int i = 0; i < c.getCount(); i++) {
                    productDetails.setIMG_PATH(c.getString(c
                            .getColumnIndex(KEY_IMG_PATH)));

                }
                jobDetailsList.add(productDetails);
            }
            while (c.moveToNext());
        }
        c.close();
        return jobDetailsList;
    }
    /**
     * Returns every product_category row in the order SQLite yields them, duplicates included,
     * since the table has no key.
     */
    public List<ProCatDetail> getCategory() {
        List<ProCatDetail> ProCatDetailList = new ArrayList<ProCatDetail>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_CAT;

        Cursor c = db.rawQuery(selectQuery, null);
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve category info
                ProCatDetail proCatDetail = new ProCatDetail();
                for (int i = 0; i < c.getCount(); i++) {

                    proCatDetail.setCATEGORYID(c.getString(c
                            .getColumnIndex(KEY_CATEGORY_ID)));
                    proCatDetail.setCATEGORYNAME(c.getString(c
                            .getColumnIndex(KEY_CATEGORY_NAME)));
                    proCatDetail.setCREATEDBY(c.getString(c
                            .getColumnIndex(KEY_CREATED_BY)));
                    proCatDetail.setCREATEDDATE(c.getString(c
                            .getColumnIndex(KEY_CREATED_AT)));


                }
                ProCatDetailList.add(proCatDetail);
            }
            while (c.moveToNext());
        }
        c.close();
        return ProCatDetailList;
    }
    /**
     * Filters subcategories by CATEGORY_ID; an unknown or null-valued code yields an empty list.
     */
    public List<ProSubCatDetail> getSubCategory(String code) {
        List<ProSubCatDetail> proSubCatDetailList = new ArrayList<ProSubCatDetail>();
        // select query
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_SUB_CAT+" where "+KEY_CATEGORY_ID+"=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(code)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve sub category info
                ProSubCatDetail proSubCatDetail = new ProSubCatDetail();
                for (int i = 0; i < c.getCount(); i++) {

                    proSubCatDetail.setSUBCATEGORYID(c.getString(c
                            .getColumnIndex(KEY_SUBCATEGORY_ID)));
                    proSubCatDetail.setCATEGORYID(c.getString(c
                            .getColumnIndex(KEY_CATEGORY_ID)));
                    proSubCatDetail.setSUBCATEGORYNAME(c.getString(c
                            .getColumnIndex(KEY_SUBCATEGORY_NAME)));
                    proSubCatDetail.setCREATEDBY(c.getString(c
                            .getColumnIndex(KEY_CREATED_BY)));
                    proSubCatDetail.setCREATEDDATE(c.getString(c
                            .getColumnIndex(KEY_CREATED_AT)));
                }
                proSubCatDetailList.add(proSubCatDetail);
            }
            while (c.moveToNext());
        }
        c.close();
        return proSubCatDetailList;
    }
    /**
     * A product is returned only when both its category ID and its subcategory ID match the
     * arguments.
     */
    public List<ProductDetail> getProductMaster(String cat,String sub_cat) {
        List<ProductDetail> proDetailList = new ArrayList<ProductDetail>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_MASTER+" where "+KEY_CATEGORY_ID+"=? and "+KEY_SUBCATEGORY_ID+"=?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(cat), String.valueOf(sub_cat)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve product info
                ProductDetail productDetail = new ProductDetail();
                for (int i = 0; i < c.getCount(); i++) {

                    productDetail.setPRODUCTID(c.getString(c.getColumnIndex(KEY_PRODUCT_ID)));
                    productDetail.setSUBCATEGORYID(c.getString(c.getColumnIndex(KEY_SUBCATEGORY_ID)));
                    productDetail.setCATEGORYID(c.getString(c.getColumnIndex(KEY_CATEGORY_ID)));
                    productDetail.setPRODUCTNAME(c.getString(c.getColumnIndex(KEY_PRODUCT_NAME)));
                    productDetail.setHSNCODE(c.getString(c.getColumnIndex(KEY_HSN_CODE)));
                    productDetail.setCGST(c.getString(c.getColumnIndex(KEY_CGST)));
                    productDetail.setSGST(c.getString(c.getColumnIndex(KEY_SGST)));
                    productDetail.setIGST(c.getString(c.getColumnIndex(KEY_IGST)));
                    productDetail.setACTIVEFLAG(c.getString(c.getColumnIndex(KEY_ACTIVE_FLAG)));
                    productDetail.setCREATEDBY(c.getString(c.getColumnIndex(KEY_CREATED_BY)));
                    productDetail.setCREATEDDATE(c.getString(c.getColumnIndex(KEY_CREATED_AT)));
                }
                proDetailList.add(productDetail);
            }
            while (c.moveToNext());
        }
        c.close();
        return proDetailList;
    }
    /**
     * Returns a raw ArrayList of product ID strings for one subcategory, with duplicates removed
     * and the first-seen order kept. For example, rows P1, P2, P1 give [P1, P2].
     */
    public ArrayList getProductMaster(String sub_cat) {
        ArrayList proDetailList = new ArrayList ();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_MASTER+" where "+KEY_SUBCATEGORY_ID+"=?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sub_cat)});
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve product info
                for (int i = 0; i < c.getCount(); i++) {

                    String prod_code=c.getString(c.getColumnIndex(KEY_PRODUCT_ID));
                    System.out.println("InsideProductcode:-"+prod_code);
                    // contains() compares with String.equals, so IDs that differ only in case stay
                    // separate. The check scans the whole list, so n rows cost up to about n²
                    // comparisons.
                    if (!proDetailList.contains(prod_code)){
                        proDetailList.add(prod_code);
                    }

                }



            }
            while (c.moveToNext());
        }
        c.close();
        return proDetailList;
    }

    /**
     * Returns the job's forms whose FORM_STAT is 'Saved' or 'Updated'. Rows just created by
     * insertFormId have a NULL FORM_STAT and stay out of this list until updateJobDetails or
     * updateJobDetailsStatus sets a value.
     */
    public List<JobDetails> getForms(String id)
    {
        List<JobDetails> recceFormsDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();


        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_DETAILS
                + " where "
                + KEY_JOB_SUB_ID
                + "=? and (FORM_STAT = 'Saved' or FORM_STAT='Updated') ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // move to first row
        if (c != null && c.moveToFirst())
        {
            do
            {
                // Retrieve forms info
                JobDetails jobDetails = new JobDetails();
                for (int i = 0; i < c.getCount(); i++)
                {
                    jobDetails.setID(c.getString(c.getColumnIndex(KEY_ID)));
                    jobDetails.setJOB_SUB_ID(c.getString(c.getColumnIndex(KEY_JOB_SUB_ID)));
                    jobDetails.setPROD_CATEGORY(c.getString(c.getColumnIndex(KEY_PROD_CATEGORY)));
                    jobDetails.setPROD_SUBCATEGORY(c.getString(c.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    jobDetails.setPRODUCT(c.getString(c.getColumnIndex(KEY_PRODUCT)));
                    jobDetails.setWIDTH(c.getString(c.getColumnIndex(KEY_WIDTH)));
                    jobDetails.setHEIGHT(c.getString(c.getColumnIndex(KEY_HEIGHT)));
                    jobDetails.setMEASURE_TYPE(c.getString(c.getColumnIndex(KEY_MEASURE_TYPE)));
                    jobDetails.setMEASURE_TYPE1(c.getString(c.getColumnIndex(KEY_MEASURE_TYPE1)));
                    jobDetails.setNO_QTY(c.getString(c.getColumnIndex(KEY_NO_QTY)));
                    jobDetails.setRECCE_CERT(c.getString(c.getColumnIndex(KEY_RECCE_CERT)));
                    jobDetails.setSTATUS(c.getString(c.getColumnIndex(KEY_STATUS)));
                    jobDetails.setREMARKS(c.getString(c.getColumnIndex(KEY_REMARKS)));
                    jobDetails.setLATITUDE(c.getString(c.getColumnIndex(KEY_LATITUDE)));
                    jobDetails.setLONGITUDE(c.getString(c.getColumnIndex(KEY_LONGITUDE)));
                    jobDetails.setCREATED_BY(c.getString(c.getColumnIndex(KEY_CREATED_BY)));



                }
                recceFormsDetailsList .add(jobDetails);
            }
            while (c.moveToNext());
        }
        c.close();
        return recceFormsDetailsList;
    }
    /**
     * Reads the submitted forms for one job sub id from submitted_job_details, copying RECCE_CERT
     * and IMG_PATH along with the measurements and location.
     */
    public List<JobDetails> getSubForms(String id)
    {
        List<JobDetails> recceFormsDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * "
                + " from "
                + TABLE_SUBMITTED_JOB_DETAILS
                + " where "
                + KEY_JOB_SUB_ID
                + "=? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // move to first row
        if (c != null && c.moveToFirst())
        {
            do
            {
                // Retrieve forms info
                JobDetails productDetails = new JobDetails();
                for (int i = 0; i < c.getCount(); i++)
                {



                    productDetails.setID(c.getString(c.getColumnIndex(KEY_ID)));
                    productDetails.setJOB_SUB_ID(c.getString(c.getColumnIndex(KEY_JOB_SUB_ID)));
                    productDetails.setPROD_CATEGORY(c.getString(c.getColumnIndex(KEY_PROD_CATEGORY)));
                    productDetails.setPROD_SUBCATEGORY(c.getString(c.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    productDetails.setPRODUCT(c.getString(c.getColumnIndex(KEY_PRODUCT)));
                    productDetails.setWIDTH(c.getString(c.getColumnIndex(KEY_WIDTH)));
                    productDetails.setHEIGHT(c.getString(c.getColumnIndex(KEY_HEIGHT)));
                    productDetails.setMEASURE_TYPE(c.getString(c.getColumnIndex(KEY_MEASURE_TYPE)));
                    productDetails.setMEASURE_TYPE1(c.getString(c.getColumnIndex(KEY_MEASURE_TYPE1)));
                    productDetails.setNO_QTY(c.getString(c.getColumnIndex(KEY_NO_QTY)));
                    productDetails.setRECCE_CERT(c.getString(c.getColumnIndex(KEY_RECCE_CERT)));
                    productDetails.setSTATUS(c.getString(c.getColumnIndex(KEY_STATUS)));
                    productDetails.setREMARKS(c.getString(c.getColumnIndex(KEY_REMARKS)));
                    productDetails.setLATITUDE(c.getString(c.getColumnIndex(KEY_LATITUDE)));
                    productDetails.setLONGITUDE(c.getString(c.getColumnIndex(KEY_LONGITUDE)));
                    productDetails.setIMG_PATH(c.getString(c.getColumnIndex(KEY_IMG_PATH)));
                   }
                recceFormsDetailsList .add(productDetails);
            }
            while (c.moveToNext());
        }
        c.close();
        return recceFormsDetailsList;
    }
    /**
     * Runs the same query as getSubForms; the only difference is that RECCE_CERT is not set on the
     * returned objects.
     */
    public List<JobDetails> getSubFormsF(String id)
    {
        List<JobDetails> recceFormsDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * "
                + " from "
                + TABLE_SUBMITTED_JOB_DETAILS
                + " where "
                + KEY_JOB_SUB_ID
                + "=? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // move to first row
        if (c != null && c.moveToFirst())
        {
            do
            {
                // Retrieve forms info
                JobDetails productDetails = new JobDetails();
                for (int i = 0; i < c.getCount(); i++)
                {



                    productDetails.setID(c.getString(c.getColumnIndex(KEY_ID)));
                    productDetails.setJOB_SUB_ID(c.getString(c.getColumnIndex(KEY_JOB_SUB_ID)));
                    productDetails.setPROD_CATEGORY(c.getString(c.getColumnIndex(KEY_PROD_CATEGORY)));
                    productDetails.setPROD_SUBCATEGORY(c.getString(c.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    productDetails.setPRODUCT(c.getString(c.getColumnIndex(KEY_PRODUCT)));
                    productDetails.setWIDTH(c.getString(c.getColumnIndex(KEY_WIDTH)));
                    productDetails.setHEIGHT(c.getString(c.getColumnIndex(KEY_HEIGHT)));
                    productDetails.setMEASURE_TYPE(c.getString(c.getColumnIndex(KEY_MEASURE_TYPE)));
                    productDetails.setMEASURE_TYPE1(c.getString(c.getColumnIndex(KEY_MEASURE_TYPE1)));
                    productDetails.setNO_QTY(c.getString(c.getColumnIndex(KEY_NO_QTY)));
                    productDetails.setSTATUS(c.getString(c.getColumnIndex(KEY_STATUS)));
                    productDetails.setREMARKS(c.getString(c.getColumnIndex(KEY_REMARKS)));
                    productDetails.setLATITUDE(c.getString(c.getColumnIndex(KEY_LATITUDE)));
                    productDetails.setLONGITUDE(c.getString(c.getColumnIndex(KEY_LONGITUDE)));
                    productDetails.setIMG_PATH(c.getString(c.getColumnIndex(KEY_IMG_PATH)));
                }
                recceFormsDetailsList .add(productDetails);
            }
            while (c.moveToNext());
        }
        c.close();
        return recceFormsDetailsList;
    }
    /**
     * Returns the user's job_details rows for one job sub id, copying the form fields and location
     * but not FORM_STAT, IMG_STAT or CREATED_BY.
     */
    public List<JobDetails> getJobDetails(String usercode,String job_sub_id)
    {
        List<JobDetails> jobDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_DETAILS
                + " where "
                + KEY_USER_CODE
                + "=? "+
                "and "+KEY_JOB_SUB_ID+"=? and (FORM_STAT<>'' OR FORM_STAT IS NOT NULL) and (IMG_STAT<>'' OR FORM_STAT IS NOT NULL)";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(job_sub_id)});

        // move to first row
        if (c != null && c.moveToFirst())
        {
            do
            {
                // Retrieve Job Details info
                JobDetails productDetails = new JobDetails();
                for (int i = 0; i < c.getCount(); i++)
                {
                    productDetails.setID(c.getString(c.getColumnIndex(KEY_ID)));
                    productDetails.setJOB_SUB_ID(c.getString(c.getColumnIndex(KEY_JOB_SUB_ID)));
                    productDetails.setPROD_CATEGORY(c.getString(c.getColumnIndex(KEY_PROD_CATEGORY)));
                    productDetails.setPROD_SUBCATEGORY(c.getString(c.getColumnIndex(KEY_PROD_SUBCATEGORY)));
                    productDetails.setPRODUCT(c.getString(c.getColumnIndex(KEY_PRODUCT)));
                    productDetails.setWIDTH(c.getString(c.getColumnIndex(KEY_WIDTH)));
                    productDetails.setHEIGHT(c.getString(c.getColumnIndex(KEY_HEIGHT)));
                    productDetails.setMEASURE_TYPE(c.getString(c.getColumnIndex(KEY_MEASURE_TYPE)));
                    productDetails.setMEASURE_TYPE1(c.getString(c.getColumnIndex(KEY_MEASURE_TYPE1)));
                    productDetails.setNO_QTY(c.getString(c.getColumnIndex(KEY_NO_QTY)));
                    productDetails.setRECCE_CERT(c.getString(c.getColumnIndex(KEY_RECCE_CERT)));
                    productDetails.setSTATUS(c.getString(c.getColumnIndex(KEY_STATUS)));
                    productDetails.setREMARKS(c.getString(c.getColumnIndex(KEY_REMARKS)));
                    productDetails.setLATITUDE(c.getString(c.getColumnIndex(KEY_LATITUDE)));
                    productDetails.setLONGITUDE(c.getString(c.getColumnIndex(KEY_LONGITUDE)));

                }
                jobDetailsList .add(productDetails);
            }
            while (c.moveToNext());
        }
        c.close();
        return jobDetailsList;
    }


    /**
     * Returns the images of a single form: the recce_img rows that match both JOB_SUB_ID and
     * JOB_DETAILS_ID, with path and status.
     */
    public List<RecceImagesDetails> getRecceImages(String usercode,String job_sub_id,String job_details_id)
    {
        List<RecceImagesDetails> recceImagesDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * "
                + " from "
                + TABLE_RECCE_IMG
                + " where "
                + KEY_JOB_SUB_ID
                + "=? "+
                "and "+KEY_JOB_DETAILS_ID+"=?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id), String.valueOf(job_details_id)});

        // move to first row
        if (c != null && c.moveToFirst())
        {
            do
            {
                // Retrieve Recce Images info
                RecceImagesDetails recceImagesDetails = new RecceImagesDetails();
                for (int i = 0; i < c.getCount(); i++)
                {
                    recceImagesDetails.setJOB_SUB_ID(c.getString(c.getColumnIndex(KEY_JOB_SUB_ID)));
                    recceImagesDetails.setJOB_DETAILS_ID(c.getString(c.getColumnIndex(KEY_JOB_DETAILS_ID)));
                    recceImagesDetails.setIMG_PATH(c.getString(c.getColumnIndex(KEY_IMG_PATH)));
                    recceImagesDetails.setSTATUS(c.getString(c.getColumnIndex(KEY_STATUS)));
                }
                recceImagesDetailsList .add(recceImagesDetails);
            }
            while (c.moveToNext());
        }
        c.close();
        return recceImagesDetailsList;
    }

    /**
     * Returns all images of a job across every one of its forms, matched on JOB_SUB_ID alone.
     */
    public List<RecceImagesDetails> getRecceImages(String usercode,String job_sub_id)
    {
        List<RecceImagesDetails> recceImagesDetailsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * "
                + " from "
                + TABLE_RECCE_IMG
                + " where "
                + KEY_JOB_SUB_ID
                + "=?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});

        // move to first row
        if (c != null && c.moveToFirst())
        {
            do
            {
                // Retrieve Recce Images info
                RecceImagesDetails recceImagesDetails = new RecceImagesDetails();
                for (int i = 0; i < c.getCount(); i++)
                {
                    recceImagesDetails.setJOB_SUB_ID(c.getString(c.getColumnIndex(KEY_JOB_SUB_ID)));
                    recceImagesDetails.setJOB_DETAILS_ID(c.getString(c.getColumnIndex(KEY_JOB_DETAILS_ID)));
                    recceImagesDetails.setIMG_PATH(c.getString(c.getColumnIndex(KEY_IMG_PATH)));
                    recceImagesDetails.setSTATUS(c.getString(c.getColumnIndex(KEY_STATUS)));
                }
                recceImagesDetailsList .add(recceImagesDetails);
            }
            while (c.moveToNext());
        }
        c.close();
        return recceImagesDetailsList;
    }

    /**
     * Reads every row of the jobs table into JobMapping objects, with job ID, client name, client
     * code and user name.
     */
    public List<JobMapping> getOffJobs(String user_code) {
        List<JobMapping> jobMappings = new ArrayList<JobMapping>();
        // select query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_JOBS+" ";
        Cursor c = db.rawQuery(selectQuery, null);
        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve job mapping info
                JobMapping jobMapping=new JobMapping();
                for (int i = 0; i < c.getCount(); i++) {
                    jobMapping.setjOBID(c.getString(c.getColumnIndex(KEY_JOB_ID)));
                    jobMapping.setcIENTNAME(c.getString(c.getColumnIndex(KEY_CLIENT_NAME)));
                    jobMapping.setcLIENTCODE(c.getString(c.getColumnIndex(KEY_CLIENT_CODE)));
                    jobMapping.setuSERNAME(c.getString(c.getColumnIndex(KEY_USER_NAME)));



                }
                jobMappings.add(jobMapping);
            }
            while (c.moveToNext());
        }
        c.close();
        return jobMappings;
    }

    // return date and time
    private String getDateTime() {
        // Formats the current moment as yyyy-MM-dd HH:mm:ss in the device's default time zone.
        // Because the fields are fixed-width and zero-padded, such stamps sort as text in time
        // order. A new formatter is built on each call, so no formatter is shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Appends a row and leaves earlier rows in place. Returns true on every path; the row id from
     * db.insert, or -1 on failure, is not passed back.
     */
    public boolean insertAppVersion(String version_no,String version_stat,String role_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_A, version_no);
        contentValues.put(KEY_VERSION_STAT, version_stat);
        contentValues.put(KEY_ROLE_CODE, role_code);

        contentValues.put(KEY_CREATED_AT, getDateTime());

        db.insert(TABLE_APP_VERSION, null, contentValues);

        return true;
    }
    /**
     * Adds a job-to-client mapping. A repeated JOB_ID gives a second row, and getClientCode and
     * getClientName then return the values from the row read last.
     */
    public boolean insertJobs(String job_id,String user_name,String client_code,String client_name) {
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
     * Always appends a row. updateDashValues is the method that changes an existing user's counts,
     * and columnExistsDashCount reports whether such a row exists.
     */
    public boolean insertDashValues(String user_code,String rec_count,String newrec_count,String rec_revisit,String fabric
            ,String submit) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_RECC_COUNT, rec_count);
        contentValues.put(KEY_NEW_RECC_COUNT, newrec_count);
        contentValues.put(KEY_RECC_REVISIT, rec_revisit);
        contentValues.put(KEY_FABRIC_COUNT, fabric);
        contentValues.put(KEY_SUBMIT, submit);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_DASH_COUNT, null, contentValues);

        return true;
    }

    /**
     * Always appends a profile row. Calling it twice for one user leaves two rows, and
     * getoffProfile then returns two objects.
     */
    public boolean insertProfileInfo(String user_code,String firstname,String lastname,String gender,String dob,String emailid,
                                     String mobile)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_FNAME, firstname);
        contentValues.put(KEY_LNAME, lastname);
        contentValues.put(KEY_GENDER,gender );
        contentValues.put(KEY_DOB,dob );
        contentValues.put(KEY_EMAIL, emailid);
        contentValues.put(KEY_MOBILE, mobile);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_PROFILE, null, contentValues);

        return true;
    }
    /**
     * Adds one client under a SOURCE value. deleteClients clears every source at once, so
     * refreshing one list this way also removes the others.
     */
    public boolean insertClients(String user_code,String client_code,String client_name,String no_recee,String source)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        contentValues.put(KEY_NO_RECCE, no_recee );
        contentValues.put(KEY_SOURCE, source);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_CLIENTS, null, contentValues);

        return true;
    }

    /**
     * Adds a row to revisit_clients. No method here deletes from that table, so rows accumulate
     * across calls.
     */
    public boolean insertReceeRevisitClients(String user_code,String client_code,String client_name,String no_recee)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_CLIENT_NAME, client_name);
        contentValues.put(KEY_NO_RECCE, no_recee );
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_REVISIT_CLIENTS, null, contentValues);

        return true;
    }
    /**
     * ID comes from the caller and is stored as text. Nothing here checks for an existing row with
     * that ID; existsJobId can be used to test beforehand. CREATED_AT is stamped now, while
     * CURRENT_SDATE is whatever the caller passes.
     */
    public boolean insertJobMaster(String ID,String JOB_ID,String USER_CODE,
                                   String CLIENT_CODE,String PRODUCT_CATEGORY,
                                    String PRODUCT_SUBCATEGORY,String PRODUCT_CODE,
                                   String DISTRIBUTER_NAME,String STORE,
                                   String JOB_ADDR,String CATEGORY_SEG,
                                   String TOWN,String LATITUDE,String LONGITUDE,
                                   String OWNER_CONTACT,String CURRENT_STAT,
                                   String CURRENT_SDATE,String SOURCE)

    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_ID, ID);
        contentValues.put(KEY_JOB_ID, JOB_ID);
        contentValues.put(KEY_USER_CODE, USER_CODE);
        contentValues.put(KEY_CLIENT_CODE, CLIENT_CODE );
        contentValues.put(KEY_PROD_CATEGORY, PRODUCT_CATEGORY );
        contentValues.put(KEY_PROD_SUBCATEGORY, PRODUCT_SUBCATEGORY );
        contentValues.put(KEY_PRODUCT, PRODUCT_CODE );
        contentValues.put(KEY_DISTRIBUTER_NAME, DISTRIBUTER_NAME);
        contentValues.put(KEY_STORE, STORE );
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

        db.insert(TABLE_JOB_MASTER, null, contentValues);

        return true;
    }
    /**
     * Unlike insertJobMaster, the CREATED_AT value comes from the caller, and there are no status
     * columns to fill. getSubmittedjob later returns this value as the created date.
     */
    public boolean insertSubmittedJobMaster(String ID,String JOB_ID,String USER_CODE,
                                   String CLIENT_CODE,String PRODUCT_CATEGORY,
                                   String PRODUCT_SUBCATEGORY,String PRODUCT_CODE,
                                   String DISTRIBUTER_NAME,String STORE,
                                   String JOB_ADDR,String CATEGORY_SEG,
                                   String TOWN,String LATITUDE,String LONGITUDE,
                                   String OWNER_CONTACT,String CREATED_AT)

    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_ID, ID);
        contentValues.put(KEY_JOB_ID, JOB_ID);
        contentValues.put(KEY_USER_CODE, USER_CODE);
        contentValues.put(KEY_CLIENT_CODE, CLIENT_CODE );
        contentValues.put(KEY_PROD_CATEGORY, PRODUCT_CATEGORY );
        contentValues.put(KEY_PROD_SUBCATEGORY, PRODUCT_SUBCATEGORY );
        contentValues.put(KEY_PRODUCT, PRODUCT_CODE );
        contentValues.put(KEY_DISTRIBUTER_NAME, DISTRIBUTER_NAME);
        contentValues.put(KEY_STORE, STORE );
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
     * Stores the caller's created date as CREATED_AT unchanged. Without a prior
     * deleteProductCategory, the same category can be stored twice.
     */
    public boolean insertCategory(String CATEGORY_ID,String CATEGORY_NAME,String CREATED_BY,String CREATED_DATE)
    {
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
     * Stores a subcategory under its CATEGORY_ID so that getSubCategory can find it; the caller's
     * created date is kept as given.
     */
    public boolean insertSubCategory(String SUBCATEGORY_ID,String CATEGORY_ID,String SUBCATEGORY_NAME,String CREATED_BY,String CREATED_DATE) {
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
     * Stores one product row with its tax fields as text. A product ID inserted twice appears
     * twice in getProductMaster(String, String).
     */
    public boolean insertProductMaster(String PRODUCT_ID,String SUBCATEGORY_ID,String CATEGORY_ID,String PRODUCT_NAME,
                                       String HSN_CODE,String CGST,String SGST,String IGST,
                                       String ACTIVE_FLAG,String CREATED_BY,String CREATED_DATE) {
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
     * Each call adds a row with a new integer ID and the current time. deletSubmittedJobDetails
     * removes all of one user's rows in a single call.
     */
    public boolean insertSubmittedJobDetails(String USER_CODE, String JOB_SUB_ID,
                                             String PROD_CATEGORY, String PROD_SUBCATEGORY,
                                             String PRODUCT,String WIDTH,String HEIGHT,String MEASURE_TYPE,
                                             String MEASURE_TYPE1,String NO_QTY,String RECCE_CERT,String STATUS,String REMARKS,
                                             String LATITUDE,String LONGITUDE,String IMG_PATH) {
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
     * A new image gets the STATUS the caller passes. getRecceImagesCount counts it as pending
     * until updatereccimg sets 'Uploaded', but a NULL STATUS is never counted.
     */
    public boolean insertRecce_img(String JOB_SUB_ID,String JOB_DETAILS_ID,
                                   String IMG_PATH,String STATUS)
    {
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
     * Creates a placeholder job_details row that holds only the user code (also stored as
     * CREATED_BY), the job sub id and the time. SQLite assigns its integer ID, normally one above
     * the current maximum. getLatestJobDetailID reads that ID back, and updateJobDetails fills the
     * rest of the row by it.
     */
    public boolean insertFormId(String USER_CODE,String JOB_SUB_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, USER_CODE);
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_CREATED_BY, USER_CODE);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.insert(TABLE_JOB_DETAILS, null, contentValues);

        return true;
    }
    /**
     * Changes every profile row with this user code and inserts nothing. A user without a profile
     * row therefore still has none afterwards, and CREATED_AT becomes the time of the update.
     */
    public void updateProfile(String user_code,String firstname,String lastname,String gender,String dob,String emailid,
                              String mobile) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_FNAME, firstname);
        contentValues.put(KEY_LNAME, lastname);
        contentValues.put(KEY_GENDER,gender );
        contentValues.put(KEY_DOB,dob );
        contentValues.put(KEY_EMAIL, emailid);
        contentValues.put(KEY_MOBILE, mobile);
        contentValues.put(KEY_CREATED_AT, getDateTime());

        db.update(TABLE_PROFILE, contentValues, KEY_USER_CODE + " = ?  ",
                new String[]{String.valueOf(user_code)});
    }

    /**
     * Changes every dash_count row of the user, FABRIC_COUNT included, and does nothing when the
     * user has no row yet.
     */
    public void updateDashValues(String user_code,String rec_count,String newrec_count,String rec_revisit,
                               String fab_count,String submit) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_CODE, user_code);
        contentValues.put(KEY_RECC_COUNT, rec_count);
        contentValues.put(KEY_NEW_RECC_COUNT, newrec_count);
        contentValues.put(KEY_RECC_REVISIT,rec_revisit );
        contentValues.put(KEY_FABRIC_COUNT,fab_count );
        contentValues.put(KEY_SUBMIT, submit);

        contentValues.put(KEY_CREATED_AT, getDateTime());

        db.update(TABLE_DASH_COUNT, contentValues, KEY_USER_CODE + " = ?  ",
                new String[]{String.valueOf(user_code)});
    }
    /**
     * Overwrites all form columns of the single row whose integer ID matches, including FORM_STAT
     * and IMG_STAT. A null argument stores NULL rather than keeping the old value, so callers must
     * pass every field again.
     */
    public void updateJobDetails(String ID,String USER_CODE, String JOB_SUB_ID,
                                 String PROD_CATEGORY, String PROD_SUBCATEGORY,
                                 String PRODUCT,String WIDTH,String HEIGHT,String MEASURE_TYPE,
                                 String MEASURE_TYPE1,String NO_QTY,String RECCE_CERT,String STATUS,String REMARKS,
                                 String LATITUDE,String LONGITUDE,String CREATED_BY,String FORM_STAT,String IMG_STAT) {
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
        contentValues.put(KEY_NO_QTY,NO_QTY );
        contentValues.put(KEY_RECCE_CERT,RECCE_CERT );
        contentValues.put(KEY_STATUS, STATUS);
        contentValues.put(KEY_REMARKS, REMARKS);
        contentValues.put(KEY_LATITUDE, LATITUDE );
        contentValues.put(KEY_LONGITUDE, LONGITUDE);
        contentValues.put(KEY_CREATED_BY, CREATED_BY);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        contentValues.put(KEY_FORM_STAT, FORM_STAT);
        contentValues.put(KEY_IMG_STAT, IMG_STAT);

        db.update(TABLE_JOB_DETAILS, contentValues, KEY_ID + " = ?  ",
                new String[]{String.valueOf(ID)});
    }

    /**
     * Rewrites the descriptive columns and STATUS of the job_master rows with this ID. Latitude,
     * longitude, CURRENT_STATUS, CURRENT_SDATE and CREATED_AT are left as they were.
     */
    public void updateJobMaster(String id,String job_id,String client_code,String prod_id,
                                String subcat_id,String cat_id,String store,String add,String owner_con,String Status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_ID, job_id);
        contentValues.put(KEY_CLIENT_CODE, client_code);
        contentValues.put(KEY_PRODUCT, client_code);
        contentValues.put(KEY_PRODUCT, prod_id);
        contentValues.put(KEY_PROD_SUBCATEGORY,subcat_id );
        contentValues.put(KEY_PROD_CATEGORY,cat_id );
        contentValues.put(KEY_STORE, store);
        contentValues.put(KEY_JOB_ADDR, add);
        contentValues.put(KEY_OWNER_CONTACT,owner_con);
        contentValues.put(KEY_STATUS, Status);


        db.update(TABLE_JOB_MASTER, contentValues, KEY_ID + " = ?  ",
                new String[]{String.valueOf(id)});
    }
    /**
     * Acts on every job_details row that shares the job sub id, not on a single form: all of them
     * receive the same STATUS, RECCE_CERT, FORM_STAT and IMG_STAT.
     */
    public void updateStatus(String id,String status,String rec_cert,String FORM_STAT,String IMG_STAT) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, status);
        contentValues.put(KEY_RECCE_CERT, rec_cert);
        contentValues.put(KEY_FORM_STAT,FORM_STAT );
        contentValues.put(KEY_IMG_STAT,IMG_STAT );
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ?  ",
                new String[]{String.valueOf(id)});
    }

   /**
    * Sets STATUS on all forms of the job. JOB_SUB_ID is written back with the value it is matched
    * on, so it does not change.
    */
   public void updateStatus(String id,String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, status);
        contentValues.put(KEY_JOB_SUB_ID, id);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ?  ",
                new String[]{String.valueOf(id)});
    }
    /**
     * Sets one FORM_STAT on all forms of the job. Any value other than 'Saved' or 'Updated' hides
     * those forms from getForms.
     */
    public void updateJobDetailsStatus(String job_sub_id,String FORM_STAT) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_FORM_STAT, FORM_STAT);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ?  ",
                new String[]{String.valueOf(job_sub_id)});
    }
    // Same as DatabaseHelper.updateJobDetailsStatus(String, String, String).
    public void updateJobDetailsStatus(String Status,String Rec_cert,String Job_master_id) {
        // The parameter order here is status, certificate path, then the value matched against
        // JOB_SUB_ID. The id comes last, whereas in the two-argument overload it comes first.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, Status);
        contentValues.put(KEY_RECCE_CERT, Rec_cert);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ?  ",
                new String[]{String.valueOf(Job_master_id)});
    }
    // Same as DatabaseHelper.updateRecceImg: the certificate path goes to RECCE_CERT of job_details.
    public void updateRecceImg(String JOB_SUB_ID,String IMG_PATH,String STATUS) {
        // IMG_STAT of every form of the job is set to STATUS in the same update. If STATUS is
        // 'Uploaded', getJobDetailsIdCount no longer counts any of those forms.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_JOB_SUB_ID, JOB_SUB_ID);
        contentValues.put(KEY_RECCE_CERT, IMG_PATH);
        contentValues.put(KEY_IMG_STAT, STATUS);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_JOB_DETAILS, contentValues, KEY_JOB_SUB_ID + " = ? ",
                new String[]{String.valueOf(JOB_SUB_ID)});
    }
    /**
     * Changes only the coordinates of the job_master rows with this ID; getLatitude and
     * getLongitude read them back.
     */
    public void updateLatLong(String id,String lat,String longi) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_LATITUDE, lat);
        contentValues.put(KEY_LONGITUDE, longi);


        db.update(TABLE_JOB_MASTER, contentValues, KEY_ID + " = ?  ",
                new String[]{String.valueOf(id)});
    }
    /**
     * Sets STATUS on all images of one form, and both ids must match. Setting 'Uploaded' removes
     * those images from the getRecceImagesCount total.
     */
    public void updatereccimg(String JOB_SUB_ID,String JOB_DETAILS_ID,String STATUS) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STATUS, STATUS);
        contentValues.put(KEY_CREATED_AT, getDateTime());
        db.update(TABLE_RECCE_IMG, contentValues, KEY_JOB_SUB_ID +
                        " = ?  AND "+KEY_JOB_DETAILS_ID+"=?",
                  new String[]{String.valueOf(JOB_SUB_ID),String.valueOf(JOB_DETAILS_ID)});
    }

    /**
     * Marks the job as submitted. CURRENT_STATUS becomes the literal 'Recce_submit', which
     * getjob(String, String) excludes, and CURRENT_SDATE gets the current time. With a Status of
     * 'Done', the row is then counted by getDonejobs and getDoneData.
     */
    public void updateJobMasterStatus(String id,String Status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        // ID is written back with the value it is matched on, so it stays unchanged.
        contentValues.put(KEY_ID, id);
        contentValues.put(KEY_CURRENT_STATUS, "Recce_submit");
        contentValues.put(KEY_STATUS, Status);
        contentValues.put(KEY_CURRENT_DATE, getDateTime());
        contentValues.put(KEY_CREATED_AT, getDateTime());

        db.update(TABLE_JOB_MASTER, contentValues, KEY_ID + " = ?  ",
                new String[]{String.valueOf(id)});
    }


    /**
     * Empties the whole clients table, for every user and every source.
     */
    public void deleteClients() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CLIENTS, null, null);
        System.out.println("SamDeleteClients:-");
    }

    /**
     * Clears the dashboard counts for every user, so the next insertDashValues starts from a
     * single row again.
     */
    public void deleteDashBoardCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DASH_COUNT, null, null);
        System.out.println("SamDeleteDash:-");
    }


    /**
     * Removes every profile row, so updateProfile has nothing to change until insertProfileInfo
     * runs again.
     */
    public void deleteProfile() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PROFILE, null, null);
        System.out.println("SamDeleteProfile:-");
    }

    /**
     * Removes all job_master rows for every user, including locally created 'M' jobs. The
     * job_details and recce_img rows of those jobs remain.
     */
    public void deleteJobMaster() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_JOB_MASTER, null, null);
        System.out.println("SamDeleteRecees:-");
    }



    /**
     * The three catalogue tables are cleared by separate calls. Clearing categories alone leaves
     * behind the subcategories and products that refer to them.
     */
    public void deleteProductCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRO_CAT, null, null);
        System.out.println("SamDeleteProductCategory:-");
    }
    public void deleteSubCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRO_SUB_CAT, null, null);
        System.out.println("SamDeleteProductCategory:-");
    }
    public void deleteProductMaster() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRO_MASTER, null, null);
        System.out.println("SamDeleteProductCategory:-");
    }
    /**
     * Empties the jobs map, after which getClientCode returns "0" and getClientName returns "" for
     * every JOB_ID.
     */
    public void deleteJobs() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_JOBS, null, null);
        System.out.println("SamDeleteProductCategory:-");
    }
    public void deleteImage(String sub_id,String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The first argument is compared with JOB_DETAILS_ID, and the path must match exactly. The
        // whereArgs are passed as given, without String.valueOf, so a null argument makes the
        // delete throw instead of matching the text "null".
        db.delete(TABLE_RECCE_IMG, KEY_JOB_DETAILS_ID+"=?"+" and "+KEY_IMG_PATH+"=?", new String[]{sub_id,name});
        System.out.println("SamDeleteImage:-");
    }
    public void deleteOffJob(String user_code,String client_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes the user's job_master rows for one client, whatever their source or status.
        db.delete(TABLE_JOB_MASTER, KEY_USER_CODE+"=?"+" and "+KEY_CLIENT_CODE+"=?", new String[]{user_code,client_code});
        System.out.println("SamDeleteImage:-");
    }

    public void deleteRecceNewJobMaster(String ID,String user_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the job_master rows with this ID for this user. deleteRecceNewJobDetails removes
        // the job's forms using the same value as JOB_SUB_ID, and deleteNewRecceImage removes its
        // images.
        db.delete(TABLE_JOB_MASTER, KEY_ID+"=?"+" and "+KEY_USER_CODE+"=?", new String[]{ID,user_code});
        System.out.println("SamDeleteImage:-");
    }

    public void deleteRecceNewJobDetails(String ID,String user_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every form of the job that belongs to this user; the images in recce_img are not
        // touched.
        db.delete(TABLE_JOB_DETAILS, KEY_JOB_SUB_ID+"=?"+" and "+KEY_USER_CODE+"=?", new String[]{ID,user_code});
        System.out.println("SamDeleteImage:-");
    }
    public void deleteSubmittedJobMaster(String user_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the user's submitted job masters. Their submitted details are removed separately
        // by deletSubmittedJobDetails.
        db.delete(TABLE_SUBMITTED_JOB_MASTER, KEY_USER_CODE+"=?", new String[]{user_code});
        System.out.println("SamDeleteImage:-");
    }
    public void deletSubmittedJobDetails(String user_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SUBMITTED_JOB_DETAILS, KEY_USER_CODE+"=?", new String[]{user_code});
        System.out.println("SamDeleteImage:-");
    }
    public void deleteAllImg(String id,String job_detail_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Uses the same filter as deleteRecceImage with the arguments in reverse order: here the
        // job sub id comes first and the form id second.
        db.delete(TABLE_RECCE_IMG, KEY_JOB_SUB_ID+"=?"+" and "+KEY_JOB_DETAILS_ID+"=?", new String[]{id,job_detail_id});
        System.out.println("SamDeleteImage:-");
    }
    public void delete_job_details_id(String ID,String JOB_SUB_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes exactly one form row. Its images in recce_img must be removed separately, with
        // deleteRecceImage or deleteAllImg.
        db.delete(TABLE_JOB_DETAILS, KEY_ID+"=?"+" and "+KEY_JOB_SUB_ID+"=?", new String[]{ID,JOB_SUB_ID});
        System.out.println("SamDeleteForm:-");
    }
    public void deleteRecceImage(String ID,String JOB_SUB_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The first argument is matched against JOB_DETAILS_ID and the second against JOB_SUB_ID.
        db.delete(TABLE_RECCE_IMG, KEY_JOB_DETAILS_ID+"=?"+" and "+KEY_JOB_SUB_ID+"=?", new String[]{ID,JOB_SUB_ID});
        System.out.println("SamDeleteForm:-");
    }
    public void deleteNewRecceImage(String JOB_SUB_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every image of the job, across all of its forms.
        db.delete(TABLE_RECCE_IMG, " "+KEY_JOB_SUB_ID+"=?", new String[]{JOB_SUB_ID});
        System.out.println("SamDeleteForm:-");
    }

    public String getCategoryName(String category_id)
    {
        // Falls back to "Select" when no category matches. If duplicates exist, the last row read
        // wins, and a NULL name gives null.
        String category_name="Select";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_CAT
                + " where "
                + KEY_CATEGORY_ID
                + " = ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(category_id)});

        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve category name

                category_name=(c.getString(c
                        .getColumnIndex(KEY_CATEGORY_NAME)));
            }
            while (c.moveToNext());
        }
        c.close();
        return category_name;
    }
    public String getProduct(String prod_id)
    {
        // Uses the same pattern on product_master, returning PRODUCT_NAME for the ID or "Select"
        // when none matches. getProductName does the same lookup but falls back to "".
        String product="Select";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_MASTER
                + " where "
                + KEY_PRODUCT_ID
                + " = ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(prod_id)});

        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Retrieve product name

                product=(c.getString(c
                        .getColumnIndex(KEY_PRODUCT_NAME)));
            }
            while (c.moveToNext());
        }
        c.close();
        return product;
    }



    // Checking record exists or not in Dash Count Table

    public int columnExistsDashCount(String usercode) {
        // Returns 1 if the user has at least one dash_count row, and 0 otherwise. It never counts
        // beyond one, so duplicate rows are not revealed.
        SQLiteDatabase db = this.getReadableDatabase();
        int counter=0;
        String columnQuery="select * "
                + " from "
                + TABLE_DASH_COUNT
                + " where "
                + KEY_USER_CODE
                + " = ?";

        Cursor c = db.rawQuery(columnQuery, new String[]{String.valueOf(usercode)});

        // move to first row
        if (c != null && c.moveToFirst())
        {
            counter++;
            // The cursor is closed on this early-return path as well as on the fall-through path
            // below.
            c.close();
            return counter;
        }
        c.close();
        return counter;
    }

    // Checking record exists or not in Profile Table

    public int columnExistsProfile(String usercode) {
        // Returns 1 or 0 in the same way for the profile table; updateProfile only has an effect
        // when this is 1.
        SQLiteDatabase db = this.getReadableDatabase();
        int counter=0;
        // select query

        String columnQuery="select * "
                + " from "
                + TABLE_PROFILE
                + " where "
                + KEY_USER_CODE
                + " = ?";

        Cursor c = db.rawQuery(columnQuery, new String[]{String.valueOf(usercode)});

        // move to first row
        if (c != null && c.moveToFirst())
        {
            counter++;
            c.close();
            return counter;
        }
        c.close();
        return counter;
    }

    public int getRecceImageCount(String id1, String job_sub_id)
    {
        // Counts a form's images by stepping through every matching row; for example, three
        // recce_img rows with this form id and job sub id give 3. The argument order is form id,
        // then job sub id.
        int counter=0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_RECCE_IMG
                + " where "
                + KEY_JOB_DETAILS_ID
                + " = ? AND " + KEY_JOB_SUB_ID + "=? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id1), String.valueOf(job_sub_id)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Count matching images
                String jobsubid = c.getString(c
                        .getColumnIndex(KEY_JOB_SUB_ID));
                counter++;

            }
            while (c.moveToNext());
        }
        c.close();
        return counter;
    }

    public String getRecertCount(String job_sub_id)
    {
        // Returns the RECCE_CERT path of a form of the job whose path ends in .jpg. SQLite's LIKE
        // ignores ASCII case, so .JPG also matches. If several forms match, the last one read
        // wins; if none does, the result is "".
        String recc_cert="";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_DETAILS
                + " where "
                + KEY_JOB_SUB_ID
                + " = ? AND " + KEY_RECCE_CERT + " LIKE '%.jpg'";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve recce certificate path
                recc_cert = c.getString(c
                        .getColumnIndex(KEY_RECCE_CERT));
              }
            while (c.moveToNext());
        }
        c.close();
        System.out.println("SamReccCert:-"+recc_cert);
        return recc_cert;
    }

    public String getFormStatus(String id2, String job_sub_id)
    {
        String status="";
        SQLiteDatabase db = this.getReadableDatabase();
        // The alias keeps the result column named FORM_STAT. Without it the column would be named
        // after the IFNULL expression, and getColumnIndex(KEY_FORM_STAT) would return -1. Because
        // of IFNULL, callers get "" both when no row matches and when the status is unset.
        String selectQuery = "select IFNULL("+KEY_FORM_STAT+",'') AS "+KEY_FORM_STAT+" from "
                + TABLE_JOB_DETAILS
                + " where "
                + KEY_ID
                + " = ? AND " + KEY_JOB_SUB_ID + "=? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id2), String.valueOf(job_sub_id)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve form status
                  status = c.getString(c
                        .getColumnIndex(KEY_FORM_STAT));

            }
            while (c.moveToNext());
        }
        c.close();
        return status;
    }

    public String getClientCode(String job_id)
    {

        // Defaults to "0" when the JOB_ID is not in jobs, whereas getClientName defaults to "".
        String client_code="0";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select CLIENT_CODE"

                + " from "
                + TABLE_JOBS

                + " where " + KEY_JOB_ID + "=? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(job_id)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve client code
                client_code = c.getString(c
                        .getColumnIndex(KEY_CLIENT_CODE));
            }
            while (c.moveToNext());
        }
        c.close();

        return client_code;
    }
    public String getFormStatus(String job_sub_id)
    {
        String status="";
        SQLiteDatabase db = this.getReadableDatabase();
        // This overload reads job_master, not job_details. It returns the STATUS of the job whose
        // ID equals the argument, or "" when that status is NULL or no row exists.
        String selectQuery = "select IFNULL("+KEY_STATUS+",'') AS "+KEY_STATUS+" from "
                + TABLE_JOB_MASTER
                + " where "
                +KEY_ID
                + " = ?  ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve job status
                status = c.getString(c
                        .getColumnIndex(KEY_STATUS));

            }
            while (c.moveToNext());
        }
        c.close();
        return status;
    }
    public String getLast_newReccId() {

        // Returns only the numeric part of the highest locally created job ID, or "0" when there
        // is none.
        String ID="0";
        // select query

        SQLiteDatabase db = this.getReadableDatabase();
        // substr(ID,2,5) takes the five characters after the leading M. SQLite gives the type name
        // UNSIGNED NUMERIC affinity, so the cast yields a number and MAX compares numerically. For
        // example, M00007 and M00012 give 7 and 12, so the result is "12". MAX over no rows is
        // NULL, which IFNULL turns into '0', and the alias lets getColumnIndex(KEY_ID) find the
        // column.
        String query = "select IFNULL(MAX(CAST(substr(ID,2,5) AS UNSIGNED)),'0') AS "+KEY_ID+" FROM "+TABLE_JOB_MASTER+" WHERE "+KEY_ID+" LIKE 'M%'";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Retrieve highest local recce number

                ID = cursor.getString(cursor.getColumnIndex(KEY_ID));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ID;
    }
    public String getClientName(String JOB_ID)
    {

        // Looks up CLIENT_NAME in the jobs map by JOB_ID; with duplicates the last row read wins,
        // and with no match the result is "".
        String client_name="";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select CLIENT_NAME"

                + " from "
                + TABLE_JOBS

                + " where " + KEY_JOB_ID + "=? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(JOB_ID)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve client name
                client_name = c.getString(c
                        .getColumnIndex(KEY_CLIENT_NAME));
            }
            while (c.moveToNext());
        }
        c.close();

        return client_name;
    }
    public int getDoneData(String user_code)
    {
        // Counts the same rows that getDonejobs returns for this user, by stepping through the
        // cursor one row at a time.
        int counter=0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_MASTER
                + " where "
                + KEY_USER_CODE
                + "=? AND "+KEY_STATUS+"='Done' AND "+
                "(" + KEY_CURRENT_STATUS + "<>'' AND "+KEY_CURRENT_STATUS+ " IS NOT NULL) ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user_code)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Count done jobs
                String jobsubid = c.getString(c
                        .getColumnIndex(KEY_ID));
                counter++;

            }
            while (c.moveToNext());
        }
        c.close();
        return counter;
    }

    // Checking column exists or not in Img Table For delete Images

    public int columnExistsImg(String id,String job_detail_id) {
        // LIMIT 1 keeps the result at 0 or 1: it is 1 when the form has at least one image row.
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String existsQuery = "SELECT * FROM "
                + TABLE_RECCE_IMG
                + " WHERE "
                + KEY_JOB_SUB_ID
                + "=? AND " +
                " " +KEY_JOB_DETAILS_ID+"=?"+" LIMIT 1";

        Cursor c = db.rawQuery(existsQuery, new String[]{String.valueOf(id), String.valueOf(job_detail_id)});
        if (c != null && c.moveToFirst()) {
            count++;
            c.close();
            return count;
        }
        c.close();
        return count;
    }

    public void deleteCompImg(String Userid,String VKID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The CREATE TABLE IF NOT EXISTS runs first so that the delete has a table to act on even
        // on a fresh database, since onCreate never makes compress_image. onUpgrade does not drop
        // this table either.
        db.execSQL("CREATE TABLE IF NOT EXISTS compress_image(USER_ID TEXT,VKID TEXT)");
        db.delete("compress_image", "USER_ID=? and VKID=?", new String[]{Userid,VKID});
    }

    // Count the form records for the given job sub id
    public int checkFormExist(String id) {
        // Counts the forms_details rows with this job sub id by stepping through the cursor, and
        // returns 0 when none match.
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + "forms_details"
                + " where "
                + KEY_JOB_SUB_ID
                + " = ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Count matching forms
                String primarykey = c.getString(c
                        .getColumnIndex(KEY_JOB_SUB_ID));

                count++;
            }
            while (c.moveToNext());
        }
        c.close();
        return count;
    }

    public int existsJobId(String id) {
        // Returns how many job_master rows carry this ID. Because ID has no key, a value above 1
        // is possible when the same ID was inserted twice.
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_MASTER
                + " where "
                + KEY_ID
                + " = ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // move to first row
        if (c != null && c.moveToFirst()) {
            do {
                // Count matching jobs
                String primarykey = c.getString(c
                        .getColumnIndex(KEY_ID));

                count++;
            }
            while (c.moveToNext());
        }
        c.close();
        return count;
    }

    public int getJobDetailsIdCount(String job_sub_id)
    {
        // Counts the job's forms whose IMG_STAT is set and is not 'Uploaded'. A form with a NULL
        // IMG_STAT fails the <> test and is not counted, so placeholder rows from insertFormId
        // never add to this total.
        int counter=0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_JOB_DETAILS
                + " where "
                + KEY_JOB_SUB_ID
                + " = ?"+
                " and " + " " +KEY_IMG_STAT+"<>'Uploaded'";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Count job details not yet uploaded
                String jobsubid = c.getString(c
                        .getColumnIndex(KEY_JOB_SUB_ID));
                counter++;

            }
            while (c.moveToNext());
        }
        c.close();
        return counter;
    }

    public int getRecceImagesCount(String job_sub_id)
    {
        // Counts the job's images whose STATUS is not 'Uploaded'. As with the form count, rows
        // with a NULL STATUS give NULL in the comparison and are left out.
        int counter=0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_RECCE_IMG
                + " where "
                + KEY_JOB_SUB_ID
                + " = ?"+
                " and " + " " +KEY_STATUS+"<>'Uploaded'";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(job_sub_id)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Count images not yet uploaded
                String jobsubid = c.getString(c
                        .getColumnIndex(KEY_JOB_SUB_ID));
                counter++;

            }
            while (c.moveToNext());
        }
        c.close();
        return counter;
    }

    public String getLatestJobDetailID()
    {
        // Returns the highest job_details ID as text, or "" on an empty table. Read straight after
        // insertFormId on the same connection, that is the new placeholder's ID; an insert from
        // elsewhere in between would change the answer.
        String ID="";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT "
                + KEY_ID
                + " FROM "
                + TABLE_JOB_DETAILS+" ORDER BY "+KEY_ID+" DESC LIMIT 1";


        Cursor c = db.rawQuery(selectQuery, null);

        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve latest job detail id
                ID = c.getString(c
                        .getColumnIndex(KEY_ID));


            }
            while (c.moveToNext());
        }
        c.close();
        return ID;
    }
    public String getProductName(String prod_code)
    {
        // Maps a product ID to its name and falls back to "" rather than the "Select" that
        // getProduct returns.
        String name="";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_MASTER
                + " where " + KEY_PRODUCT_ID + " = ? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(prod_code)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve product name
                name = c.getString(c
                        .getColumnIndex(KEY_PRODUCT_NAME));
            }
            while (c.moveToNext());
        }
        c.close();
        return name;
    }

    public String getSubCategoryCode(String subcategory)
    {
        // Reverse lookup by exact, case-sensitive name. If two subcategories share a name, the ID
        // of the one read last is returned; with no match the result is "".
        String CODE="";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_SUB_CAT
                + " where " + KEY_SUBCATEGORY_NAME + " = ? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(subcategory)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve sub category id
                CODE = c.getString(c
                        .getColumnIndex(KEY_SUBCATEGORY_ID));
            }
            while (c.moveToNext());
        }
        c.close();
        return CODE;
    }
    public String getProductCode(String product)
    {
        // Reverse lookup from product name to PRODUCT_ID, with the same last-row-wins rule and a
        // "" result when no name matches.
        String CODE="";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_MASTER
                + " where " + KEY_PRODUCT_NAME + " = ? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(product)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve product id
                CODE = c.getString(c
                        .getColumnIndex(KEY_PRODUCT_ID));
            }
            while (c.moveToNext());
        }
        c.close();
        return CODE;
    }
    public String getSubCategoryName(String sub_category)
    {
        // Maps a subcategory ID to its name, returning "" when the ID is unknown and null when the
        // stored name is NULL.
        String name="";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * "
                + " from "
                + TABLE_PRO_SUB_CAT
                + " where " + KEY_SUBCATEGORY_ID + " = ? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sub_category)});
        // move to first row
        if (c != null && c.moveToFirst())
        {
            do {
                // Retrieve sub category name
                name = c.getString(c
                        .getColumnIndex(KEY_SUBCATEGORY_NAME));
            }
            while (c.moveToNext());
        }
        c.close();
        return name;
    }
}
