package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A submitted job's forms. Reads the same JobDetails key as JobMasterModel, but into JobDetails.
 */
public class JobSubmittedModel {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Stays null when the key is absent; check before iterating.
     */
    @SerializedName("JobDetails")
    @Expose
    private List<JobDetails> jobDetails = null;

    public String getSuccess() {
        return success;
    }

    public List<JobDetails> getJobDetails() {
        return jobDetails;
    }

}
