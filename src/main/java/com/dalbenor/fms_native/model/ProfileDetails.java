/*
 * Carries a user's profile as returned in JSON, with Gson filling each private field from the key
 * named in its @SerializedName. It declares no constructor, so Gson uses the implicit one, and any
 * absent key leaves its field null.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDetails {

    @SerializedName("FIRST_NAME")
    @Expose
    private String firstName;

    @SerializedName("LAST_NAME")
    @Expose
    private String lastName;

    /**
     * DOB is kept as the raw string from the response, with no date parsing or format check here.
     */
    @SerializedName("DOB")
    @Expose
    private String dob;

    @SerializedName("GENDER")
    @Expose
    private String gender;

    @SerializedName("EMAIL_ID")
    @Expose
    private String emailId;

    @SerializedName("MOBILE_NO")
    @Expose
    private String mobileNo;

    /**
     * ROLE_CODE is stored as text and is never compared or validated in this class.
     */
    @SerializedName("ROLE_CODE")
    @Expose
    private String roleCode;

    public String getFIRSTNAME() {
        return firstName;
    }

    public void setFIRSTNAME(String firstName) {
        this.firstName = firstName;
    }

    public String getLASTNAME() {
        return lastName;
    }

    public void setLASTNAME(String lastName) {
        this.lastName = lastName;
    }

    public String getDOB() {
        return dob;
    }

    public void setDOB(String dob) {
        this.dob = dob;
    }

    public String getGENDER() {
        return gender;
    }

    public void setGENDER(String gender) {
        this.gender = gender;
    }

    public String getEMAILID() {
        return emailId;
    }

    public void setEMAILID(String emailId) {
        this.emailId = emailId;
    }

    public String getMOBILENO() {
        return mobileNo;
    }

    public void setMOBILENO(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getROLECODE() {
        return roleCode;
    }

    public void setROLECODE(String roleCode) {
        this.roleCode = roleCode;
    }

}
