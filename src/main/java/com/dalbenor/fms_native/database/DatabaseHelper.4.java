package com.dalbenor.fms_native.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.dalbenor.fms_native.model.JobMaster;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads job rows from the job_master and job_masterf tables into JobMaster objects. Both tables
 * are mapped with the same column names, so any column added to one must exist in the other for
 * the F variants to keep working.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Returns the jobs for one user and client whose town starts with the given text, leaving out
     * those with status 'Recce_submit'. An empty list, never null, comes back when nothing
     * matches.
     */
    public List<JobMaster> getjob(String user_code, String client_code,String town) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        // The helper keeps this database open for reuse, so it is not closed here. Only the cursor
        // is closed.
        SQLiteDatabase db = this.getReadableDatabase();
        // Logs the user and client codes to standard output on every call.
        System.out.println("RobinGetJob:-" + user_code + "__" + client_code);
        // The NULL test is needed because in SQL a comparison with NULL is never true. Without it,
        // rows whose CURRENT_STATUS was never set would be dropped along with the 'Recce_submit'
        // ones.
        Cursor cursor = db.rawQuery("select * from job_master where USER_CODE = ? and CLIENT_CODE = ? and TOWN like ? and (CURRENT_STATUS <> 'Recce_submit' OR CURRENT_STATUS IS NULL)",
                new String[]{String.valueOf(user_code), String.valueOf(client_code), town + "%"});
        // moveToFirst is false for an empty result, which leaves the list empty.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JobMaster jobMaster = new JobMaster();
                    System.out.println("RobinJobDetail:-" + cursor.getCount());
                    // Every pass reads the same current row. Only the outer do-while moves through
                    // rows, so each row still yields exactly one JobMaster.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // getColumnIndex returns -1 for a missing column, and getString(-1)
                        // throws. These names must match the table's columns exactly.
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
                    // Added only after every field is set, so the list never holds a half-filled
                    // job.
                    jobMasterList.add(jobMaster);

                } while (cursor.moveToNext());
            }
        }
        // The list holds strings already copied out of the cursor, so it stays usable after close.
        cursor.close();
        return jobMasterList;
    }
    /**
     * Like getjob with a town, but reads job_masterf and applies no town filter.
     */
    public List<JobMaster> getjobF(String user_code, String client_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RobinGetJob:-" + user_code + "__" + client_code);
        Cursor cursor = db.rawQuery("select * from job_masterf where USER_CODE = ? and CLIENT_CODE = ? and (CURRENT_STATUS <> 'Recce_submit' OR CURRENT_STATUS IS NULL)",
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
     * Reads job_masterf with the same user, client, town-prefix and status filter as the
     * job_master version.
     */
    public List<JobMaster> getjobF(String user_code, String client_code,String town) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("RobinGetJob:-" + user_code + "__" + client_code);
        // Same filter as the three-argument getjob, but run against job_masterf. The town prefix
        // rule and the NULL status rule apply unchanged.
        Cursor cursor = db.rawQuery("select * from job_masterf where USER_CODE = ? and CLIENT_CODE = ? and TOWN like ? and (CURRENT_STATUS <> 'Recce_submit' OR CURRENT_STATUS IS NULL)",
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
     * Looks up jobs by the ID column of job_master. An unknown ID gives an empty list. The status
     * filter used by the other lookups does not apply here, so 'Recce_submit' jobs are returned
     * too.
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
     * Same lookup as getjob by ID, against job_masterf.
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
     * Returns the user's rows in job_master with STATUS 'Done', with no client or town filter.
     */
    public List<JobMaster> getDonejobs(String user_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();

        // STATUS is compared with '=' and is case-sensitive, so only the exact text 'Done'
        // qualifies.
        Cursor cursor = db.rawQuery("select * from job_master where USER_CODE=? AND STATUS='Done' AND (CURRENT_STATUS<>'' OR CURRENT_STATUS IS NOT NULL)",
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
     * Same as getDonejobs, against job_masterf.
     */
    public List<JobMaster> getDonejobsF(String user_code) {
        List<JobMaster> jobMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from job_masterf where USER_CODE=? AND STATUS='Done' AND (CURRENT_STATUS<>'' OR CURRENT_STATUS IS NOT NULL)",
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
     * Returns the LATITUDE text for the row matching both user code and ID in job_master. Returns
     * "" when no row matches. Only job_master is read, so a job that exists only in job_masterf
     * also yields "".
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
                        // If several rows share this USER_CODE and ID, the loop keeps overwriting,
                        // so the last row read wins. A NULL LATITUDE column returns null, not "".
                        latitude=cursor.getString(cursor.getColumnIndex("LATITUDE"));

                    }

                } while (cursor.moveToNext());

            }

            }
        cursor.close();
        return latitude;
    }

}
