/*
 * Holds one subcategory record that Gson fills from the JSON keys CATEGORY_ID, SUBCATEGORY_ID,
 * SUBCATEGORY_NAME, CREATED_BY and CREATED_DATE, each kept as a String with a plain getter and
 * setter.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProSubCatDetail {

    /**
     * Only this identifier string ties a subcategory to its category; no field holds a category
     * object, so any lookup has to compare CATEGORY_ID text.
     */
    @SerializedName("CATEGORY_ID")
    @Expose
    private String cATEGORYID;
    @SerializedName("SUBCATEGORY_ID")
    @Expose
    private String sUBCATEGORYID;
    @SerializedName("SUBCATEGORY_NAME")
    @Expose
    private String sUBCATEGORYNAME;
    @SerializedName("CREATED_BY")
    @Expose
    private String cREATEDBY;
    /**
     * The date stays the raw JSON string; nothing here parses or checks its format.
     */
    @SerializedName("CREATED_DATE")
    @Expose
    private String cREATEDDATE;

    public String getSUBCATEGORYID() {
        return sUBCATEGORYID;
    }

    public void setSUBCATEGORYID(String sUBCATEGORYID) {
        this.sUBCATEGORYID = sUBCATEGORYID;
    }

    public String getCATEGORYID() {
        return cATEGORYID;
    }

    public void setCATEGORYID(String cATEGORYID) {
        this.cATEGORYID = cATEGORYID;
    }

    public String getSUBCATEGORYNAME() {
        return sUBCATEGORYNAME;
    }

    public void setSUBCATEGORYNAME(String sUBCATEGORYNAME) {
        this.sUBCATEGORYNAME = sUBCATEGORYNAME;
    }

    public String getCREATEDBY() {
        return cREATEDBY;
    }

    public void setCREATEDBY(String cREATEDBY) {
        this.cREATEDBY = cREATEDBY;
    }

    public String getCREATEDDATE() {
        return cREATEDDATE;
    }

    public void setCREATEDDATE(String cREATEDDATE) {
        this.cREATEDDATE = cREATEDDATE;
    }

}
