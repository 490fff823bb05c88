/*
 * Carries one user record from JSON, mapping the USER_CODE, PASSWORD and ROLE_CODE keys onto
 * fields whose names start in lowercase, while the getters and setters use all-caps names.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetail {

    @SerializedName("USER_CODE")
    @Expose
    private String uSERCODE;
    @SerializedName("PASSWORD")
    @Expose
    private String pASSWORD;
    @SerializedName("ROLE_CODE")
    @Expose
    private String rOLECODE;

    public String getUSERCODE() {
        return uSERCODE;
    }

    public void setUSERCODE(String uSERCODE) {
        this.uSERCODE = uSERCODE;
    }

    public String getPASSWORD() {
        return pASSWORD;
    }

    public void setPASSWORD(String pASSWORD) {
        this.pASSWORD = pASSWORD;
    }

    public String getROLECODE() {
        return rOLECODE;
    }

    public void setROLECODE(String rOLECODE) {
        this.rOLECODE = rOLECODE;
    }

}
