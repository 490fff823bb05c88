/*
 * Holds one job line item as strings: product, measurements, quantity, status, remarks,
 * coordinates and an image path. Gson fills most fields from matching JSON keys. Instances move
 * between Android components as a Parcelable: writeToParcel flattens eighteen fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * JOB_ADDR has no JSON annotation and is not parcelled.
 */
package com.dalbenor.fms_native.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobDetails implements Parcelable {

    @SerializedName("USER_CODE")
    @Expose
    private String USER_CODE;

    private String ID;

    @SerializedName("JOB_SUB_ID")
    @Expose
    private String JOB_SUB_ID;
    @SerializedName("PROD_CATEGORY")
    @Expose
    private String PROD_CATEGORY;
    @SerializedName("PROD_SUBCATEGORY")
    @Expose
    private String PROD_SUBCATEGORY;
    @SerializedName("PRODUCT")
    @Expose
    private String PRODUCT;
    /**
     * WIDTH, HEIGHT and NO_QTY are kept as text, so any numeric parsing happens in the caller.
     */
    @SerializedName("WIDTH")
    @Expose
    private String WIDTH;
    @SerializedName("HEIGHT")
    @Expose
    private String HEIGHT;
    @SerializedName("MEASURE_TYPE")
    @Expose
    private String MEASURE_TYPE;
    @SerializedName("MEASURE_TYPE1")
    @Expose
    private String MEASURE_TYPE1;
    @SerializedName("NO_QTY")
    @Expose
    private String NO_QTY;
    @SerializedName("RECCE_CERT")
    @Expose
    private String RECCE_CERT;
    @SerializedName("STATUS")
    @Expose
    private String STATUS;

    @SerializedName("REMARKS")
    @Expose
    private String REMARKS;
    /**
     * The coordinates are stored as strings rather than doubles and pass into the parcel
     * unchanged.
     */
    @SerializedName("LATITUDE")
    @Expose
    private String LATITUDE;
    @SerializedName("LONGITUDE")
    @Expose
    private String LONGITUDE;
    @SerializedName("IMG_PATH")
    @Expose
    private String IMG_PATH;

    /**
     * Because writeToParcel does not write JOB_ADDR, a JobDetails rebuilt from a Parcel has it
     * null.
     */
    private String JOB_ADDR;


    /**
     * Unannotated but parcelled, between LONGITUDE and IMG_PATH.
     */
    private String CREATED_BY;

    /**
     * Leaves every field null until setters fill them.
     */
    public JobDetails() {
    }

    /**
     * Reads the eighteen strings in exactly the order writeToParcel writes them. Reordering,
     * adding or removing a field in one method but not the other shifts every later value into the
     * wrong field. Parcel's readString and writeString handle null, so null fields survive the
     * round trip.
     */
    protected JobDetails(Parcel in) {
        ID = in.readString();
        USER_CODE = in.readString();
        JOB_SUB_ID = in.readString();
        PROD_CATEGORY = in.readString();
        PROD_SUBCATEGORY = in.readString();
        PRODUCT = in.readString();
        WIDTH = in.readString();
        HEIGHT = in.readString();
        MEASURE_TYPE = in.readString();
        MEASURE_TYPE1 = in.readString();
        NO_QTY = in.readString();
        RECCE_CERT = in.readString();
        STATUS = in.readString();
        REMARKS = in.readString();
        LATITUDE = in.readString();
        LONGITUDE = in.readString();
        CREATED_BY = in.readString();
        IMG_PATH = in.readString();

    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, for example when a JobDetails
     * comes back out of an Intent extra or a Bundle.
     */
    public static final Creator<JobDetails> CREATOR = new Creator<JobDetails>() {
        @Override
        public JobDetails createFromParcel(Parcel in) {
            return new JobDetails(in);
        }

        @Override
        public JobDetails[] newArray(int size) {
            return new JobDetails[size];
        }
    };


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
    public String getUSER_CODE() {
        return USER_CODE;
    }

    public void setUSER_CODE(String USER_CODE) {
        this.USER_CODE = USER_CODE;
    }


    public String getJOB_SUB_ID() {
        return JOB_SUB_ID;
    }

    public void setJOB_SUB_ID(String JOB_SUB_ID) {
        this.JOB_SUB_ID = JOB_SUB_ID;
    }

    public String getPROD_CATEGORY() {
        return PROD_CATEGORY;
    }

    public void setPROD_CATEGORY(String PROD_CATEGORY) {
        this.PROD_CATEGORY = PROD_CATEGORY;
    }

    public String getPROD_SUBCATEGORY() {
        return PROD_SUBCATEGORY;
    }

    public void setPROD_SUBCATEGORY(String PROD_SUBCATEGORY) {
        this.PROD_SUBCATEGORY = PROD_SUBCATEGORY;
    }

    public String getPRODUCT() {
        return PRODUCT;
    }

    public void setPRODUCT(String PRODUCT) {
        this.PRODUCT = PRODUCT;
    }

    public String getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(String WIDTH) {
        this.WIDTH = WIDTH;
    }

    public String getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(String HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public String getMEASURE_TYPE() {
        return MEASURE_TYPE;
    }

    public void setMEASURE_TYPE(String MEASURE_TYPE) {
        this.MEASURE_TYPE = MEASURE_TYPE;
    }

    public String getNO_QTY() {
        return NO_QTY;
    }

    public void setNO_QTY(String NO_QTY) {
        this.NO_QTY = NO_QTY;
    }

    public String getRECCE_CERT() {
        return RECCE_CERT;
    }

    public void setRECCE_CERT(String RECCE_CERT) {
        this.RECCE_CERT = RECCE_CERT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getCREATED_BY() {
        return CREATED_BY;
    }

    public void setCREATED_BY(String CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }


    public String getMEASURE_TYPE1() {
        return MEASURE_TYPE1;
    }

    public void setMEASURE_TYPE1(String MEASURE_TYPE1) {
        this.MEASURE_TYPE1 = MEASURE_TYPE1;
    }

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public void setIMG_PATH(String IMG_PATH) {
        this.IMG_PATH = IMG_PATH;
    }


    public String getJOB_ADDR() {
        return JOB_ADDR;
    }

    public void setJOB_ADDR(String JOB_ADDR) {
        this.JOB_ADDR = JOB_ADDR;
    }


    /**
     * Returns 0 because the flattened form holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same eighteen fields the Parcel constructor reads, in the same order, and ignores
     * the flags argument i. A field added to the class must be written here and read there at the
     * matching position.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(ID);
        dest.writeString(USER_CODE);
        dest.writeString(JOB_SUB_ID);
        dest.writeString(PROD_CATEGORY);
        dest.writeString(PROD_SUBCATEGORY);
        dest.writeString(PRODUCT);
        dest.writeString(WIDTH);
        dest.writeString(HEIGHT);
        dest.writeString(MEASURE_TYPE);
        dest.writeString(MEASURE_TYPE1);
        dest.writeString(NO_QTY);
        dest.writeString(RECCE_CERT);
        dest.writeString(STATUS);
        dest.writeString(REMARKS);
        dest.writeString(LATITUDE);
        dest.writeString(LONGITUDE);
        dest.writeString(CREATED_BY);
        dest.writeString(IMG_PATH);
    }

    /**
     * The parameters follow the parcel order. JOB_ADDR is not among them, so it stays null until
     * setJOB_ADDR is called. Each argument is stored unchanged, with no null or format checks.
     */
    public JobDetails(String ID,String USER_CODE, String JOB_SUB_ID, String PROD_CATEGORY, String PROD_SUBCATEGORY, String PRODUCT, String WIDTH, String HEIGHT, String MEASURE_TYPE, String MEASURE_TYPE1, String NO_QTY, String RECCE_CERT, String STATUS, String REMARKS, String LATITUDE, String LONGITUDE, String CREATED_BY, String IMG_PATH) {
        this.ID=ID;
        this.USER_CODE = USER_CODE;
        this.JOB_SUB_ID = JOB_SUB_ID;
        this.PROD_CATEGORY = PROD_CATEGORY;
        this.PROD_SUBCATEGORY = PROD_SUBCATEGORY;
        this.PRODUCT = PRODUCT;
        this.WIDTH = WIDTH;
        this.HEIGHT = HEIGHT;
        this.MEASURE_TYPE = MEASURE_TYPE;
        this.MEASURE_TYPE1 = MEASURE_TYPE1;
        this.NO_QTY = NO_QTY;
        this.RECCE_CERT = RECCE_CERT;
        this.STATUS = STATUS;
        this.REMARKS = REMARKS;
        this.LATITUDE = LATITUDE;
        this.LONGITUDE = LONGITUDE;
        this.CREATED_BY=CREATED_BY;
        this.IMG_PATH=IMG_PATH;
    }
}
