package com.dalbenor.fms_native.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalbenor.fms_native.model.ClientDetail;
import com.dalbenor.fms_native.model.DashBoardDetails;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.ProfileDetails;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for the profile, dashboard counts, clients, jobs and recce or fabric images.
 * Tables with an 'f' suffix have their own methods, named with an F.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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
        // This matches on USER_CODE and rewrites CREATED_AT, so the column ends up holding the
        // last update time. No row is added when the user has none.
        db.update("profile", contentValues, UID, new String[]{String.valueOf(user_code)});

    }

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

        // The result of db.insert is not checked, so this always returns true.
        return true;
    }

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

        // This only changes an existing row for the user. If insertDashValues has not run first,
        // no row matches, nothing is stored and no error is raised.
        db.update("dash_count", contentValues, UID, new String[]{String.valueOf(user_code)});

    }

    public void updateJobDetails(String ID, String USER_CODE, String JOB_SUB_ID, String PROD_CATEGORY, String PROD_SUBCATEGORY, String PRODUCT, String WIDTH, String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY, String RECCE_CERT, String STATUS, String REMARKS, String LATITUDE, String LONGITUDE, String CREATED_BY, String FORM_STAT, String IMG_STAT) {
        // This is keyed on the row ID. Every listed column is overwritten, so a null argument
        // stores NULL in that column.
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
        db.update("job_details", contentValues, UID, new String[]{String.valueOf(ID)});

    }

    public void updateJobMaster(String id, String job_id, String client_code, String prod_id, String subcat_id, String cat_id, String store, String add, String owner_con, String Status) {
        // Unlike the job_details updates, this leaves CREATED_AT unchanged. Coordinates are
        // written separately by updateLatLong.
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

    public void updateStatus(String id, String status, String rec_cert, String FORM_STAT, String IMG_STAT) {
        // This is keyed on JOB_SUB_ID, not ID, so every job_details row that shares the sub id
        // gets the same four status values.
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

    public void updateStatus(String id, String status) {
        String UID = "JOB_SUB_ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", status);
        contentValues.put("JOB_SUB_ID", id);
        // JOB_SUB_ID is written back with the value it is matched on, so the key of the matched
        // rows stays the same.
        contentValues.put("CREATED_AT", getDateTime());
        db.update("job_details", contentValues, UID, new String[]{String.valueOf(id)});
    }

    public void updateJobDetailsStatus(String job_sub_id, String FORM_STAT) {
        String UID = "JOB_SUB_ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("FORM_STAT", FORM_STAT);
        contentValues.put("CREATED_AT", getDateTime());
        // Only FORM_STAT and CREATED_AT change. Every other column of the matched rows keeps its
        // value.
        db.update("job_details", contentValues, UID, new String[]{String.valueOf(job_sub_id)});

    }

    public void updateLatLong(String id, String lat, String longi) {
        String UID = "ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("LATITUDE", lat);
        contentValues.put("LONGITUDE", longi);
        // Coordinates are written to job_master here, while updateJobDetails writes them to
        // job_details.
        db.update("job_master", contentValues, UID, new String[]{String.valueOf(id)});

    }

    public void updatereccimg(String JOB_SUB_ID, String JOB_DETAILS_ID, String STATUS) {
        String UID = "JOB_SUB_ID" + " = ? AND " + "JOB_DETAILS_ID = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("STATUS", STATUS);
        contentValues.put("CREATED_AT", getDateTime());

        // Both JOB_SUB_ID and JOB_DETAILS_ID must match, so only the images of one job_details row
        // change status.
        db.update("recce_img", contentValues, UID, new String[]{String.valueOf(JOB_SUB_ID), String.valueOf(JOB_DETAILS_ID)});
    }

    public void updateJobMasterStatus(String id, String Status) {
        String UID = "ID" + " = ?  ";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", id);
        // Writing 'Recce_submit' removes this job from getjob, whose filter excludes that status.
        // CURRENT_SDATE and CREATED_AT are both set from getDateTime.
        contentValues.put("CURRENT_STATUS", "Recce_submit");
        contentValues.put("STATUS", Status);
        contentValues.put("CURRENT_SDATE", getDateTime());
        contentValues.put("CREATED_AT", getDateTime());
        db.update("job_master", contentValues, UID, new String[]{String.valueOf(id)});

    }

    //DELETE ALL VALUES
    public void deleteClients() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row in the table.
        db.delete("clients", null, null);
        System.out.println("MiraDeleteClients:-");
    }

    //DELETE ALL VALUES
    public void deleteClientsF() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("clientsf", null, null);
        System.out.println("MiraDeleteClients:-");
    }

    public void deleteDashBoardCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("dash_count", null, null);
        System.out.println("MiraDeleteDash:-");
    }

    public void deleteProfile() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("profile", null, null);
        System.out.println("MiraDeleteProfile:-");
    }

    public void deleteJobMaster() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("job_master", null, null);
        System.out.println("MiraDeleteRecees:-");
    }

    //DELETE ALL VALUES
    public void deleteJobMasterF() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("job_masterf", null, null);
        System.out.println("MiraDeleteRecees:-");
    }

    public void deleteProductCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("product_category", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    public void deleteSubCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("product_subcategory", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    public void deleteProductMaster() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("product_master", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    public void deleteJobs() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("jobs", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    public void deleteJobsF() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("jobsf", null, null);
        System.out.println("MiraDeleteProductCategory:-");
    }

    public void deleteImage(String sub_id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The first argument is compared with JOB_DETAILS_ID, and IMG_PATH must equal name
        // exactly, so only one stored image path is removed.
        String UID = "JOB_DETAILS_ID" + "=? and " + "IMG_PATH" + "=?";
        db.delete("recce_img", UID, new String[]{sub_id, name});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete job_master details
    public void deleteOffJob(String user_code, String client_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "USER_CODE" + "=? and " + "CLIENT_CODE" + "=?";
        // The bind arguments are passed as given, so a null user_code or client_code makes the
        // delete throw instead of matching nothing.
        db.delete("job_master", UID, new String[]{user_code, client_code});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete job_masterf details
    public void deleteOffJobF(String user_code, String client_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "USER_CODE" + "=? and " + "CLIENT_CODE" + "=?";
        db.delete("job_masterf", UID, new String[]{user_code, client_code});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete submitted_job_master details
    public void deleteSubmittedJobMaster(String user_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "USER_CODE" + "=?";
        db.delete("submitted_job_master", UID, new String[]{user_code});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete submitted_job_masterf details
    public void deleteSubmittedJobMasterF(String user_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "USER_CODE" + "=?";
        db.delete("submitted_job_masterf", UID, new String[]{user_code});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete submitted_job_details details
    public void deletSubmittedJobDetails(String user_code) {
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

    public void deleteAllImg(String id, String job_detail_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "JOB_SUB_ID" + "=? and " + "JOB_DETAILS_ID" + "=?";

        // Both keys must match, so only the recce_img rows of one job_details row are removed.
        db.delete("recce_img", UID, new String[]{id, job_detail_id});
        System.out.println("MiraDeleteImage:-");
    }

    public void deleteImageF(String sub_id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "JOB_DETAILS_ID" + "=? and " + "IMG_PATH" + "=?";
        db.delete("fabric_img", UID, new String[]{sub_id, name});
        System.out.println("MiraDeleteImage:-");
    }

    //Delete job_details row
    public void delete_job_details_id(String ID, String JOB_SUB_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String UID = "ID" + "=? and " + "JOB_SUB_ID" + "=?";
        db.delete("job_details", UID, new String[]{ID, JOB_SUB_ID});
        System.out.println("MiraDeleteForm:-");
    }

    //Delete recce_img rows
    public void deleteRecceImage(String ID, String JOB_SUB_ID) {

        SQLiteDatabase db = this.getWritableDatabase();
        // ID is compared with JOB_DETAILS_ID, so this removes the images of one job_details row
        // within the given sub id.
        String UID = "JOB_DETAILS_ID" + "=? and " + "JOB_SUB_ID" + "=?";
        db.delete("recce_img", UID, new String[]{ID, JOB_SUB_ID});
        System.out.println("MiraDeleteForm:-");
    }

    public String getAppVersion() {
        String version_no = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        c = db.rawQuery(" SELECT VERSION_NO FROM app_version ",
                null);
        if (c != null) {
            if (c.moveToFirst()) {
                // When the table holds several rows, the value from the last row read is kept.
                // With no rows the method returns the empty string.
                do {
                    version_no = c.getString(
                            c.getColumnIndex("VERSION_NO"));
                } while (c.moveToNext());
            }
        }
        c.close();
        return version_no;
    }

    public String getRoleCode() {
        String role_code = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        // ROLE_CODE is read from the app_version table next to VERSION_NO. It follows the same
        // rule as getAppVersion: the last row wins and an empty table gives "".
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

    public List<DashBoardDetails> getoffDashBoardValues(String user_code) {
        List<DashBoardDetails> dashBoardDetails_list = new ArrayList<DashBoardDetails>();
        DashBoardDetails dashBoardDetails;
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null user_code into the text "null", so the query matches no real
        // row instead of throwing.
        Cursor cursor = db.rawQuery("select * from dash_count where USER_CODE = ?", new String[]{String.valueOf(user_code)});
        if (cursor != null) {
            // Each matching row becomes one DashBoardDetails. An unknown user gives an empty list,
            // not null.
            if (cursor.moveToFirst()) {
                do {
                    dashBoardDetails = new DashBoardDetails();
                    System.out.println("MiraDashBoardSize:-" + cursor.getCount());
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
                        // The fabric count from NO_FABRIC goes into the NORECCE field, so callers
                        // of this method read it from there.
                        clientDetail.setNORECCE(cursor.getString(cursor.getColumnIndex("NO_FABRIC")));
                    }
                    clientDetailList.add(clientDetail);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return clientDetailList;
    }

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

        // The filter hides jobs that updateJobMasterStatus has marked 'Recce_submit' and returns
        // only SOURCE 'Recce' rows. The IS NULL branch is needed because in SQL a NULL
        // CURRENT_STATUS makes the <> test unknown rather than true, so jobs with no status would
        // otherwise drop out of the list.
        Cursor cursor = db.rawQuery("select * from job_master where " + where,
                new String[]{String.valueOf(user_code), String.valueOf(client_code)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    jobMaster = new JobMaster();
                    System.out.println("MiraJobDetail:-" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // Every column read here must exist in job_master. getColumnIndex gives -1
                        // for a missing column, and the read then fails.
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


}
