/*
 * Links a job to a user and a client through four strings read from JOB_ID, USER_NAME, CLIENT_CODE
 * and CLIENT_NAME; each field has its accessors placed beside it.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobMapping {

    @SerializedName("JOB_ID")
    @Expose
    private String jOBID;
    public String getjOBID() {
        return jOBID;
    }
    public void setjOBID(String jOBID) {
        this.jOBID = jOBID;
    }
    @SerializedName("USER_NAME")
    @Expose
    private String uSERNAME;
    public String getuSERNAME() {
        return uSERNAME;
    }
    public void setuSERNAME(String uSERNAME) {
        this.uSERNAME = uSERNAME;
    }

    @SerializedName("CLIENT_CODE")
    @Expose
    private String cLIENTCODE;
    public String getcLIENTCODE() {
        return cLIENTCODE;
    }

    public void setcLIENTCODE(String cLIENTCODE) {
        this.cLIENTCODE = cLIENTCODE;
    }


    /**
     * The field is spelled cIENTNAME, so its accessors are getcIENTNAME and setcIENTNAME, while
     * the JSON key it maps to is still CLIENT_NAME.
     */
    @SerializedName("CLIENT_NAME")
    @Expose
    private String cIENTNAME;

    public String getcIENTNAME() {
        return cIENTNAME;
    }

    public void setcIENTNAME(String cIENTNAME) {
        this.cIENTNAME = cIENTNAME;
    }

}
