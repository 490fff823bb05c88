/*
 * Holds one job record as nineteen String fields, which Gson fills from JSON using the key in each
 * @SerializedName, and which Android can pass between components as a Parcel. A seventeen-argument
 * constructor fills the record in one call, and the setters change single fields afterwards. For
 * parceling, writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds a record by
 * handing that Parcel to the protected constructor, so the two must agree field for field. No
 * method checks or converts a value, so any field may be null.
 */
package com.dalbenor.fms_native.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, including the coordinates and dates, so callers that need numbers or
 * dates must parse them and handle null or malformed text themselves.
 */
public class JobMaster implements Parcelable {

    @SerializedName("ID")
    @Expose
    private String id;

    @SerializedName("JOB_ID")
    @Expose
    private String jOBID;
    @SerializedName("DISTRIBUTER_NAME")
    @Expose
    private String dISTRIBUTERNAME;
    @SerializedName("STORE")
    @Expose
    private String sTORE;

    @SerializedName("STORE_NO")
    @Expose
    private String STORE_NO;

    @SerializedName("JOB_ADDR")
    @Expose
    private String jOBADDR;
    @SerializedName("CATEGORY_SEG")
    @Expose
    private String cATEGORYSEG;
    @SerializedName("OWNER_CONTACT")
    @Expose
    private String oWNERCONTACT;
    @SerializedName("TOWN")
    @Expose
    private String town;

    /**
     * Gson reads this field only from the key LATITIUDE, spelled exactly as in the annotation; if
     * the JSON carries the value under any other spelling, the field stays null.
     */
    @SerializedName("LATITIUDE")
    @Expose
    private String lATITIUDE;

    @SerializedName("LONGITUDE")
    @Expose
    private String lONGITUDE;

    @SerializedName("PRODUCT_CODE")
    @Expose
    private String pRODUCT_CODE;

    @SerializedName("PRODUCT_CATEGORY")
    @Expose
    private String pRODUCT_CATEGORY;

    @SerializedName("SUB_CATEGORY")
    @Expose
    private String sUB_CATEGORY;

    @SerializedName("CLIENT_CODE")
    @Expose
    private String cLIENT_CODE;

    @SerializedName("CURRENT_STATUS")
    @Expose
    private String cURRENT_STATUS;

    /**
     * The constructor fills this field from its last parameter, CURRENT_DATE, so that argument is
     * the status date and not the created date.
     */
    @SerializedName("CURRENT_STATUS_DATE")
    @Expose
    private String cURRENT_STATUS_DATE;

    /**
     * The value constructor does not set this field or IMG_PATH. Gson, the setters or the Parcel
     * code fill them.
     */
    @SerializedName("CREATED_DATE")
    @Expose
    private String CREATED_DATE;

    @SerializedName("IMG_PATH")
    @Expose
    private String IMG_PATH;


    /**
     * No args constructor for use in serialization
     * 
     */
    public JobMaster() {
    }

    /**
     * 
     * @param oWNERCONTACT
     * @param dISTRIBUTERNAME
     * @param id
     * @param cATEGORYSEG
     * @param jOBADDR
     * @param jOBID
     * @param sTORE
     * @param town
     */
    public JobMaster(String id, String jOBID, String dISTRIBUTERNAME, String sTORE, String STORE_NO, String jOBADDR, String cATEGORYSEG, String oWNERCONTACT, String town, String LATITIUDE, String LONGITUDE,String PRODUCT_CODE,String PRODUCT_CATEGORY,String SUB_CATEGORY,String CLIENT_CODE,String CURRENT_STATUS,String CURRENT_DATE) {
        super();
        this.id = id;
        this.jOBID = jOBID;
        this.dISTRIBUTERNAME = dISTRIBUTERNAME;
        this.sTORE = sTORE;
        // The parameter STORE_NO has the same name as the field, so this. is what sends the value
        // to the field; without it the parameter would be assigned to itself and the field would
        // stay null.
        this.STORE_NO = STORE_NO;
        this.jOBADDR = jOBADDR;
        this.cATEGORYSEG = cATEGORYSEG;
        this.oWNERCONTACT = oWNERCONTACT;
        this.town = town;
        // Java names are case sensitive, so the parameter LATITIUDE and the field lATITIUDE are
        // distinct and do not clash here.
        this.lATITIUDE = LATITIUDE;
        this.lONGITUDE = LONGITUDE;
        this.pRODUCT_CODE = PRODUCT_CODE;
        this.pRODUCT_CATEGORY = PRODUCT_CATEGORY;
        this.sUB_CATEGORY = SUB_CATEGORY;
        this.cLIENT_CODE = CLIENT_CODE;
        this.cURRENT_STATUS = CURRENT_STATUS;
        this.cURRENT_STATUS_DATE = CURRENT_DATE;

    }

    /**
     * Reads must follow writeToParcel exactly, id first and image path last. Parcel
     * strings carry no names, so a swapped, added or missing read shifts every later field.
     */
    protected JobMaster(Parcel in) {
        // Parcel.readString returns null where writeToParcel wrote a null, so null fields survive
        // the round trip as null.
        id = in.readString();
        jOBID = in.readString();
        dISTRIBUTERNAME = in.readString();
        sTORE = in.readString();
        STORE_NO = in.readString();
        jOBADDR = in.readString();
        cATEGORYSEG = in.readString();
        oWNERCONTACT = in.readString();
        town = in.readString();
        lATITIUDE = in.readString();
        lONGITUDE = in.readString();
        pRODUCT_CODE = in.readString();
        pRODUCT_CATEGORY = in.readString();
        sUB_CATEGORY = in.readString();
        cLIENT_CODE = in.readString();
        cURRENT_STATUS = in.readString();
        cURRENT_STATUS_DATE = in.readString();
        CREATED_DATE = in.readString();
        IMG_PATH = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR when rebuilding a Parcelable, so
     * renaming it or making it non-static stops JobMaster being read back from a Parcel.
     */
    public static final Creator<JobMaster> CREATOR = new Creator<JobMaster>() {
        @Override
        public JobMaster createFromParcel(Parcel in) {
            // Each call reads the next nineteen strings from the Parcel's current position, so
            // reading several records from one Parcel works only if each was written by
            // writeToParcel in the same sequence.
            return new JobMaster(in);
        }

        @Override
        public JobMaster[] newArray(int size) {
            // Returns an array whose slots are all null, for Parcel code to fill when it reads an
            // array of JobMaster.
            return new JobMaster[size];
        }
    };

    /**
     * 
     * @return
     *     The iD
     */
    public String getID() {
        return id;
    }

    /**
     * 
     * @param id
     *     The ID
     */
    public void setID(String id) {
        this.id = id;
    }

 
    /**
     * 
     * @return
     *     The jOBID
     */
    public String getJOBID() {
        return jOBID;
    }

    /**
     * 
     * @param jOBID
     *     The JOB_ID
     */
    public void setJOBID(String jOBID) {
        this.jOBID = jOBID;
    }

    /**
     * 
     * @return
     *     The dISTRIBUTERNAME
     */
    public String getDISTRIBUTERNAME() {
        return dISTRIBUTERNAME;
    }

    /**
     * 
     * @param dISTRIBUTERNAME
     *     The DISTRIBUTER_NAME
     */
    public void setDISTRIBUTERNAME(String dISTRIBUTERNAME) {
        this.dISTRIBUTERNAME = dISTRIBUTERNAME;
    }

    /**
     * 
     * @return
     *     The sTORE
     */
    public String getSTORE() {
        return sTORE;
    }

    /**
     * 
     * @param sTORE
     *     The STORE
     */
    public void setSTORE(String sTORE) {
        this.sTORE = sTORE;
    }

    /**
     * 
     * @return
     *     The jOBADDR
     */
    public String getJOBADDR() {
        return jOBADDR;
    }

    /**
     * 
     * @param jOBADDR
     *     The JOB_ADDR
     */
    public void setJOBADDR(String jOBADDR) {
        this.jOBADDR = jOBADDR;
    }

    /**
     * 
     * @return
     *     The cATEGORYSEG
     */
    public String getCATEGORYSEG() {
        return cATEGORYSEG;
    }

    /**
     * 
     * @param cATEGORYSEG
     *     The CATEGORY_SEG
     */
    public void setCATEGORYSEG(String cATEGORYSEG) {
        this.cATEGORYSEG = cATEGORYSEG;
    }

    /**
     * 
     * @return
     *     The oWNERCONTACT
     */
    public String getOWNERCONTACT() {
        return oWNERCONTACT;
    }

    /**
     * 
     * @param oWNERCONTACT
     *     The OWNER_CONTACT
     */
    public void setOWNERCONTACT(String oWNERCONTACT) {
        this.oWNERCONTACT = oWNERCONTACT;
    }

    /**
     * 
     * @return
     *     The town
     */
    public String getTOWN() {
        return town;
    }

    /**
     * 
     * @param town
     *     The TOWN
     */
    public void setTOWN(String town) {
        this.town = town;
    }

    /**
     * These compact accessors keep the field's leading lowercase letter, so client code is read
     * with getcLIENT_CODE and set with setcLIENT_CODE.
     */
    public String getcLIENT_CODE() {return cLIENT_CODE;}

    public void setcLIENT_CODE(String cLIENT_CODE) {this.cLIENT_CODE = cLIENT_CODE;}

    public String getpRODUCT_CATEGORY() {return pRODUCT_CATEGORY;}

    public void setpRODUCT_CATEGORY(String pRODUCT_CATEGORY) {this.pRODUCT_CATEGORY = pRODUCT_CATEGORY;}

    public String getsUB_CATEGORY() {return sUB_CATEGORY;}

    public void setsUB_CATEGORY(String sUB_CATEGORY) {this.sUB_CATEGORY = sUB_CATEGORY;}

    public String getpRODUCT_CODE() {return pRODUCT_CODE;}

    public void setpRODUCT_CODE(String pRODUCT_CODE) {this.pRODUCT_CODE=pRODUCT_CODE;}

    public String getcURRENT_STATUS() {
        return cURRENT_STATUS;
    }

    public void setcURRENT_STATUS(String cURRENT_STATUS) {
        this.cURRENT_STATUS = cURRENT_STATUS;
    }

    public String getcURRENT_STATUS_DATE() {
        return cURRENT_STATUS_DATE;
    }

    public void setcURRENT_STATUS_DATE(String cURRENT_STATUS_DATE) {
        this.cURRENT_STATUS_DATE = cURRENT_STATUS_DATE;
    }


    public String getCREATED_DATE() {
        return CREATED_DATE;
    }

    public void setCREATED_DATE(String CREATED_DATE) {
        this.CREATED_DATE = CREATED_DATE;
    }

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public void setIMG_PATH(String IMG_PATH) {
        this.IMG_PATH = IMG_PATH;
    }

    public String getlATITIUDE() {
        return lATITIUDE;
    }

    public void setlATITIUDE(String lATITIUDE) {
        this.lATITIUDE = lATITIUDE;
    }

    public String getlONGITUDE() {
        return lONGITUDE;
    }

    public void setlONGITUDE(String lONGITUDE) {
        this.lONGITUDE = lONGITUDE;
    }

    public String getSTORE_NO() {
        return STORE_NO;
    }

    public void setSTORE_NO(String STORE_NO) {
        this.STORE_NO = STORE_NO;
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes only strings and no file descriptors, which is
        // the case the CONTENTS_FILE_DESCRIPTOR bit would mark.
        return 0;
    }

    /**
     * Writes the nineteen parceled fields in the order the Parcel constructor reads them. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(jOBID);
        parcel.writeString(dISTRIBUTERNAME);
        parcel.writeString(sTORE);
        parcel.writeString(STORE_NO);
        parcel.writeString(jOBADDR);
        parcel.writeString(cATEGORYSEG);
        parcel.writeString(oWNERCONTACT);
        parcel.writeString(town);
        parcel.writeString(lATITIUDE);
        parcel.writeString(lONGITUDE);
        parcel.writeString(pRODUCT_CODE);
        parcel.writeString(pRODUCT_CATEGORY);
        parcel.writeString(sUB_CATEGORY);
        parcel.writeString(cLIENT_CODE);
        parcel.writeString(cURRENT_STATUS);
        parcel.writeString(cURRENT_STATUS_DATE);
        // CREATED_DATE and IMG_PATH are written even when null, which Parcel.writeString accepts,
        // so the reader can always expect nineteen entries.
        parcel.writeString(CREATED_DATE);
        parcel.writeString(IMG_PATH);

    }
}
