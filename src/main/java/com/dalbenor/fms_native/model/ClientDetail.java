/*
 * Holds one client row as three strings, filled by Gson from the keys CLIENT_CODE, CLIENT_NAME and
 * NO_RECCE, or by callers through the three-argument constructor or the setters.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientDetail {

    @SerializedName("CLIENT_CODE")
    @Expose
    private String cLIENTCODE;
    @SerializedName("CLIENT_NAME")
    @Expose
    private String cLIENTNAME;
    @SerializedName("NO_RECCE")
    @Expose
    private String nORECCE;


    /**
     * Leaves all three fields null until deserialization or a setter fills them.
     */
    public ClientDetail(){}
    /**
     * Stores the arguments exactly as given, with no null or format checks.
     */
    public ClientDetail(String cLIENTCODE,String cLIENTNAME, String nORECCE){

        this.cLIENTCODE=cLIENTCODE;
        this.cLIENTNAME=cLIENTNAME;
        this.nORECCE=nORECCE;
    }
    public String getCLIENTCODE() {
        return cLIENTCODE;
    }

    public void setCLIENTCODE(String cLIENTCODE) {
        this.cLIENTCODE = cLIENTCODE;
    }

    public String getCLIENTNAME() {
        return cLIENTNAME;
    }
    public void setCLIENTNAME(String cLIENTNAME) {
        this.cLIENTNAME = cLIENTNAME;
    }


    public String getNORECCE() {
        return nORECCE;
    }

    public void setNORECCE(String nORECCE) {
        this.nORECCE = nORECCE;
    }


}
