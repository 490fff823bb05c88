/*
 * Wraps one JSON response for Gson: success as a String and the LatestID array as a list of
 * LatestID objects, each holding one ID. Because the field is a List, the LatestID key must hold a
 * JSON array; a lone object there makes Gson fail to parse, and a missing key leaves the list
 * null.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestIDModel {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("LatestID")
    @Expose
    private List<LatestID> latestID = null;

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
     *     The latestID
     */
    public List<LatestID> getLatestID() {
        return latestID;
    }

    /**
     * 
     * @param latestID
     *     The LatestID
     */
    public void setLatestID(List<LatestID> latestID) {
        this.latestID = latestID;
    }

}
