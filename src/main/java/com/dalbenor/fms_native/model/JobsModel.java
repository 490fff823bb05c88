/*
 * Wraps one JSON response for Gson: success is kept as a String and the JobMapping array becomes a
 * list of JobMapping objects. Both fields stay null when their keys are absent, and success is
 * text, so any check on it compares strings rather than booleans.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobsModel {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("JobMapping")
    @Expose
    private List<JobMapping> jobMapping = null;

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
     *     The jobMapping
     */
    public List<JobMapping> getJobMapping() {
        return jobMapping;
    }

    /**
     * 
     * @param jobMapping
     *     The JobMapping
     */
    public void setJobMapping(List<JobMapping> jobMapping) {
        this.jobMapping = jobMapping;
    }

}
