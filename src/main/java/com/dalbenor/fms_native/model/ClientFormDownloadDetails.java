/*
 * Describes one downloadable client form as three strings read from the JSON keys CLIENT_NAME,
 * CLIENT_FORM and ROLE_CODE; ClientFormsDownload holds these as the elements of its ClientForms
 * list.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientFormDownloadDetails {

    @SerializedName("CLIENT_NAME")
    @Expose
    private String cLIENTNAME;
    @SerializedName("CLIENT_FORM")
    @Expose
    private String cLIENTFORM;
    @SerializedName("ROLE_CODE")
    @Expose
    private String rOLECODE;
    public String getCLIENTNAME() {
        return cLIENTNAME;
    }

    public void setCLIENTNAME(String cLIENTNAME) {
        this.cLIENTNAME = cLIENTNAME;
    }

    public String getCLIENTFORM() {
        return cLIENTFORM;
    }

    public void setCLIENTFORM(String cLIENTFORM) {
        this.cLIENTFORM = cLIENTFORM;
    }

    public String getROLECODE() {
        return rOLECODE;
    }

    public void setROLECODE(String rOLECODE) {
        this.rOLECODE = rOLECODE;
    }

    /**
     * The only constructor shown; it stores its three arguments unchanged in the order name, form,
     * role code, and checks none of them for null.
     */
    public ClientFormDownloadDetails(String cLIENTNAME,String cLIENTFORM, String rOLECODE){

        this.cLIENTNAME=cLIENTNAME;
        this.cLIENTFORM=cLIENTFORM;
        this.rOLECODE=rOLECODE;
    }
}
