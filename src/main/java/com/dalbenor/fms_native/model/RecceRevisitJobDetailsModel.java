/*
 * Wraps a response of these records: the "success" value, kept as a String, and the list under
 * "JobDetails", both filled by Gson.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecceRevisitJobDetailsModel {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("JobDetails")
    @Expose
    private List<RecceRevisitJobDetails> recceRevisitJobDetails = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns null, not an empty list, when the response had no JobDetails key, since the field
     * starts as null.
     */
    public List<RecceRevisitJobDetails> getRecceRevisitJobDetails() {
        return recceRevisitJobDetails;
    }

    public void setRecceRevisitJobDetails(List<RecceRevisitJobDetails> recceRevisitJobDetails) {
        this.recceRevisitJobDetails = recceRevisitJobDetails;
    }

}
