package com.dalbenor.fms_native.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.dalbenor.fms_native.model.JobDetails;
import com.dalbenor.fms_native.model.JobMaster;
import com.dalbenor.fms_native.model.ProCatDetail;
import com.dalbenor.fms_native.model.ProSubCatDetail;
import com.dalbenor.fms_native.model.ProductDetail;
import com.dalbenor.fms_native.model.ProductDetails;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only lookups over the local SQLite tables. Each method opens the readable database, binds
 * every argument as text, copies each result row into a fresh model object and closes its cursor
 * before returning. Column names passed to getColumnIndex must match the table schema: a missing
 * column gives -1, and getString(-1) throws.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Returns LATITUDE from job_masterf for this user and ID. Returns "" when no row matches. When
     * several rows match, the last row read wins.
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
                // The cursor does not move inside this loop, so it re-reads the current row
                // getCount() times. With 3 matching rows that is 9 reads, and the result is the
                // same as reading each row once.
                for (int i = 0; i < c1.getCount(); i++) {
                    LatF = c1.getString(c1.getColumnIndex("LATITUDE"));
                }
            } while (c1.moveToNext());

        }
        // Only the cursor is closed. The database is kept open because getReadableDatabase hands
        // back the helper's cached instance for later calls.
        c1.close();
        return LatF;
    }
//    Get longitude
    public String getLongitude(String usercode,String ID){

        SQLiteDatabase db1 = this.getReadableDatabase();
        // This one reads job_master, not job_masterf as getLatitudeF does, so the ID must belong
        // to that table.
        Cursor c1 = db1.rawQuery("select * from job_master where USER_CODE = ? and ID=?",
                new String[]{String.valueOf(usercode), String.valueOf(ID)});
        String LatF="";
        if (c1 != null && c1.moveToFirst()) {
            do {
                JobMaster productDetails1 = new JobMaster();
                System.out.println("DebugJobDetail:-" + c1.getCount());
                for (int i = 0; i < c1.getCount(); i++) {
                    LatF = c1.getString(c1.getColumnIndex("LONGITUDE")).toString();
                }
            } while (c1.moveToNext());

        }
        c1.close();
        return LatF;
    }

    /**
     * Counterpart of getLatitudeF over job_masterf. Call both with the same user and ID to get one
     * coordinate pair. Returns "" when nothing matches, and the last row wins when several do.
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
                    LatF = c1.getString(c1.getColumnIndex("LONGITUDE")).toString();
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
     * One JobMaster per submitted_job_master row for this user. Returns an empty list when none
     * match. There is no ORDER BY, so list order is whatever SQLite returns.
     */
    public List<JobMaster> getSubmittedjob(String user_code) {
        List<JobMaster> productMasterList = new ArrayList<JobMaster>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("DebugGetJob:-" + user_code);
        // As in getLatitudeF, a null user_code is bound as the text "null".
        Cursor c = db.rawQuery("select * from submitted_job_master where USER_CODE = ?",
                new String[]{String.valueOf(user_code)});

        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                JobMaster productDetails = new JobMaster();
                // Prints the total row count once per row, so n rows log n identical lines.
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


                // A new JobMaster is created per row before this add, so list entries never share
                // fields.
                productMasterList.add(productDetails);
            } while (c.moveToNext());

        }
        c.close();

        return productMasterList;
    }

    /**
     * Same mapping as getSubmittedjob(String), but over submitted_job_masterf. Keep the two column
     * lists in step when either table changes.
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
     * Narrows getSubmittedjob(String) to one ID. The list holds every row matching both the user
     * and the ID.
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
     * Same as getSubmittedjob(String, String), but over submitted_job_masterf.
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
     * Only IMG_PATH is copied. Other JobDetails fields stay as the constructor leaves them. The
     * two arguments fill the placeholders in order: job_sub_id for JOB_SUB_ID, then job_details_id
     * for ID.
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
     * Counterpart of getImages over submitted_job_detailsf, with the same argument order.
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
     * Every detail row of one submission in submitted_job_detailsf. There is no ID filter, so the
     * list holds all rows sharing this JOB_SUB_ID, or is empty when there are none.
     */
    public List<ProductDetails> getSubFormsF(String id){


        List<ProductDetails> productDetailsList = new ArrayList<ProductDetails>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor c1 = db1.rawQuery("select * from submitted_job_detailsf where JOB_SUB_ID=? ",
                new String[]{String.valueOf(id)});

        if (c1 != null && c1.moveToFirst()) {
            do {
                ProductDetails productDetails1 = new ProductDetails();
                // As elsewhere, this loop re-reads the same row. One ProductDetails comes out per
                // row.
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

    public List<ProCatDetail> getCategory() {
        List<ProCatDetail> ProCatDetailList = new ArrayList<ProCatDetail>();
        SQLiteDatabase db = this.getReadableDatabase();
        // There are no placeholders, so no selection arguments are passed. Every category row is
        // returned.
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
     * Subcategories whose CATEGORY_ID equals code. A null code is bound as the text "null".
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
     * Products must match both the category and the subcategory. Passing only one of them matches
     * nothing unless the other column holds the same text.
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
                    // The tax columns are read with getString, so numeric values come back as
                    // SQLite's text form of the stored number.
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

}
