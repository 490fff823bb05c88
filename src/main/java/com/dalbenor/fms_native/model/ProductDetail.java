package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product row from the server. Ids, tax rates, flag and date are strings exactly as received.
 * Nothing here validates or converts them, so callers parse CGST, SGST and IGST before any
 * arithmetic.
 */
public class ProductDetail {

    @SerializedName("PRODUCT_ID")
    @Expose
    private String pRODUCTID;
    @SerializedName("SUBCATEGORY_ID")
    @Expose
    private String sUBCATEGORYID;
    @SerializedName("CATEGORY_ID")
    @Expose
    private String cATEGORYID;
    @SerializedName("PRODUCT_NAME")
    @Expose
    private String pRODUCTNAME;
    /**
     * Kept as text, so it is compared and stored exactly as the server sends it.
     */
    @SerializedName("HSN_CODE")
    @Expose
    private String hSNCODE;
    /**
     * The three tax rates are independent fields; nothing in this class keeps them consistent with
     * each other.
     */
    @SerializedName("CGST")
    @Expose
    private String cgst;
    @SerializedName("SGST")
    @Expose
    private String sgst;
    @SerializedName("IGST")
    @Expose
    private String igst;
    /**
     * The flag holds whatever string the server sends; this class does not interpret it.
     */
    @SerializedName("ACTIVE_FLAG")
    @Expose
    private String aCTIVEFLAG;
    @SerializedName("CREATED_BY")
    @Expose
    private String cREATEDBY;
    @SerializedName("CREATED_DATE")
    @Expose
    private String cREATEDDATE;

    /**
     * 
     * @return
     *     The pRODUCTID
     */
    public String getPRODUCTID() {
        return pRODUCTID;
    }

    /**
     * 
     * @param pRODUCTID
     *     The PRODUCT_ID
     */
    public void setPRODUCTID(String pRODUCTID) {
        this.pRODUCTID = pRODUCTID;
    }

    /**
     * 
     * @return
     *     The sUBCATEGORYID
     */
    public String getSUBCATEGORYID() {
        return sUBCATEGORYID;
    }

    /**
     * 
     * @param sUBCATEGORYID
     *     The SUBCATEGORY_ID
     */
    public void setSUBCATEGORYID(String sUBCATEGORYID) {
        this.sUBCATEGORYID = sUBCATEGORYID;
    }

    /**
     * 
     * @return
     *     The cATEGORYID
     */
    public String getCATEGORYID() {
        return cATEGORYID;
    }

    /**
     * 
     * @param cATEGORYID
     *     The CATEGORY_ID
     */
    public void setCATEGORYID(String cATEGORYID) {
        this.cATEGORYID = cATEGORYID;
    }

    /**
     * 
     * @return
     *     The pRODUCTNAME
     */
    public String getPRODUCTNAME() {
        return pRODUCTNAME;
    }

    /**
     * 
     * @param pRODUCTNAME
     *     The PRODUCT_NAME
     */
    public void setPRODUCTNAME(String pRODUCTNAME) {
        this.pRODUCTNAME = pRODUCTNAME;
    }

    /**
     * 
     * @return
     *     The hSNCODE
     */
    public String getHSNCODE() {
        return hSNCODE;
    }

    /**
     * 
     * @param hSNCODE
     *     The HSN_CODE
     */
    public void setHSNCODE(String hSNCODE) {
        this.hSNCODE = hSNCODE;
    }

    /**
     * 
     * @return
     *     The cgst
     */
    public String getCGST() {
        return cgst;
    }

    /**
     * 
     * @param cgst
     *     The CGST
     */
    public void setCGST(String cgst) {
        this.cgst = cgst;
    }

    /**
     * 
     * @return
     *     The sgst
     */
    public String getSGST() {
        return sgst;
    }

    /**
     * 
     * @param sgst
     *     The SGST
     */
    public void setSGST(String sgst) {
        this.sgst = sgst;
    }

    /**
     * 
     * @return
     *     The igst
     */
    public String getIGST() {
        return igst;
    }

    /**
     * 
     * @param igst
     *     The IGST
     */
    public void setIGST(String igst) {
        this.igst = igst;
    }

    /**
     * 
     * @return
     *     The aCTIVEFLAG
     */
    public String getACTIVEFLAG() {
        return aCTIVEFLAG;
    }

    /**
     * 
     * @param aCTIVEFLAG
     *     The ACTIVE_FLAG
     */
    public void setACTIVEFLAG(String aCTIVEFLAG) {
        this.aCTIVEFLAG = aCTIVEFLAG;
    }

    /**
     * 
     * @return
     *     The cREATEDBY
     */
    public String getCREATEDBY() {
        return cREATEDBY;
    }

    /**
     * 
     * @param cREATEDBY
     *     The CREATED_BY
     */
    public void setCREATEDBY(String cREATEDBY) {
        this.cREATEDBY = cREATEDBY;
    }

    /**
     * 
     * @return
     *     The cREATEDDATE
     */
    public String getCREATEDDATE() {
        return cREATEDDATE;
    }

    /**
     * 
     * @param cREATEDDATE
     *     The CREATED_DATE
     */
    public void setCREATEDDATE(String cREATEDDATE) {
        this.cREATEDDATE = cREATEDDATE;
    }

}
