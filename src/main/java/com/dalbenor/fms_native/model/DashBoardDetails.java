/*
 * Carries one dashboard count row. STATUS_NAME and NO_OF_RECCE are mapped from named JSON keys,
 * and six further count fields carry no annotations. Every value is kept as a string, so a caller
 * must parse a count before doing arithmetic with it.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashBoardDetails {
    @SerializedName("STATUS_NAME")
    @Expose
    private String STATUS_NAME;
    public String getSTATUS_NAME() {
        return STATUS_NAME;
    }
    public void setSTATUS_NAME(String STATUS_NAME) {
        this.STATUS_NAME = STATUS_NAME;
    }
    @SerializedName("NO_OF_RECCE")
    @Expose
    private String nOOFRECCE;

    public String getNOOFRECCE() {
        return nOOFRECCE;
    }

    public void setNOOFRECCE(String nOOFRECCE) {
        this.nOOFRECCE = nOOFRECCE;
    }
    private String nOOFNEWRECCE;
    private String nOOFREVISIT;
    private String nOOFSUBMITTED;

    private String nOOFFABRIC;
    private String nOOFRECEE_SALE;
    private String nOOFFABRIC_SUBMITTED;


    /**
     * Reads and writes the same nOOFRECCE field as getNOOFRECCE and setNOOFRECCE, so a change made
     * through either pair is seen by the other.
     */
    public String getnOOFRECCE() {
        return nOOFRECCE;
    }

    public void setnOOFRECCE(String nOOFRECCE) {
        this.nOOFRECCE = nOOFRECCE;
    }

    public String getnOOFNEWRECCE() {
        return nOOFNEWRECCE;
    }

    public void setnOOFNEWRECCE(String nOOFNEWRECCE) {
        this.nOOFNEWRECCE = nOOFNEWRECCE;
    }

    public String getnOOFREVISIT() {
        return nOOFREVISIT;
    }

    public void setnOOFREVISIT(String nOOFREVISIT) {
        this.nOOFREVISIT = nOOFREVISIT;
    }

    public String getnOOFSUBMITTED() {
        return nOOFSUBMITTED;
    }

    public void setnOOFSUBMITTED(String nOOFSUBMITTED) {
        this.nOOFSUBMITTED = nOOFSUBMITTED;
    }

    public String getnOOFFABRIC() {
        return nOOFFABRIC;
    }

    public void setnOOFFABRIC(String nOOFFABRIC) {
        this.nOOFFABRIC = nOOFFABRIC;
    }

    public String getnOOFRECEE_SALE() {
        return nOOFRECEE_SALE;
    }

    public void setnOOFRECEE_SALE(String nOOFRECEE_SALE) {
        this.nOOFRECEE_SALE = nOOFRECEE_SALE;
    }

    public String getnOOFFABRIC_SUBMITTED() {
        return nOOFFABRIC_SUBMITTED;
    }

    public void setnOOFFABRIC_SUBMITTED(String nOOFFABRIC_SUBMITTED) {
        this.nOOFFABRIC_SUBMITTED = nOOFFABRIC_SUBMITTED;
    }
}
