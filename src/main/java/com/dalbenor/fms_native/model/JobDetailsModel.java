package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply type of getSubmittedJobDetails (JobDetailsModel.php) and getForms (getForms.php). No
 * screen calls either, so it holds only the success flag every reply carries.
 */
public class JobDetailsModel {

    @SerializedName("success")
    @Expose
    private String success;

    public String getSuccess() {
        return success;
    }

}
