/*
 * Wraps the product subcategory reply: Gson copies the "success" value as text and the
 * "Pro_SubCat_details" array into a list of ProSubCatDetail entries.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCatModel {

    /**
     * Kept as a String, so callers compare its text rather than test a boolean.
     */
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Stays null when the reply has no Pro_SubCat_details key or sets it to null, so callers must
     * check for null before iterating.
     */
    @SerializedName("Pro_SubCat_details")
    @Expose
    private List<ProSubCatDetail> proSubCatDetails = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ProSubCatDetail> getProSubCatDetails() {
        return proSubCatDetails;
    }

    public void setProSubCatDetails(List<ProSubCatDetail> proSubCatDetails) {
        this.proSubCatDetails = proSubCatDetails;
    }

}
