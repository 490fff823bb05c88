/*
 * Wraps one JSON response for Gson: success as a String and the Pro_Cat_details array as a list of
 * ProCatDetail records. The mixed case of that key must match the JSON exactly, because Gson
 * compares @SerializedName keys case sensitively, and a missing key leaves the list null.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pro_cat_model {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Pro_Cat_details")
    @Expose
    private List<ProCatDetail> proCatDetails = null;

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
     *     The proCatDetails
     */
    public List<ProCatDetail> getProCatDetails() {
        return proCatDetails;
    }

    /**
     * 
     * @param proCatDetails
     *     The Pro_Cat_details
     */
    public void setProCatDetails(List<ProCatDetail> proCatDetails) {
        this.proCatDetails = proCatDetails;
    }

}
