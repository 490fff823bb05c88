/*
 * Wraps one JSON response for Gson, reading success as a String and the JobDetails array as
 * SalesJobDetails records. It uses the same JobDetails key as JobMasterModel, so which of the two
 * classes a caller passes to Gson decides how each array element is mapped.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobModels {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("JobDetails")
    @Expose
    private List<SalesJobDetails> jobDetails = null;

    /**
     * 
     * @return
     *     The success
     */
    public String getSuccess() {
        return success;
    }

    /**
     * 
     * @param success
     *     The success
     */
    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * 
     * @return
     *     The jobDetails
     */
    public List<SalesJobDetails> getJobDetails() {
        return jobDetails;
    }

    /**
     * 
     * @param jobDetails
     *     The JobDetails
     */
    public void setJobDetails(List<SalesJobDetails> jobDetails) {
        this.jobDetails = jobDetails;
    }

}
