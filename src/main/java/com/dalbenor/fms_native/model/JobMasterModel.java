/*
 * Wraps one JSON response for Gson: the success key goes to a String and the JobDetails array
 * becomes a list of JobMaster records. The list stays null when the response has no JobDetails
 * key, so callers need to check for null before iterating.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobMasterModel {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("JobDetails")
    @Expose
    private List<JobMaster> jobMasters = null;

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
     *     The jobMasters
     */
    public List<JobMaster> getJobMasters() {
        return jobMasters;
    }

    /**
     * 
     * @param jobMasters
     *     The jobMasters
     */
    public void setJobMasters(List<JobMaster> jobMasters) {
        this.jobMasters = jobMasters;
    }

}
