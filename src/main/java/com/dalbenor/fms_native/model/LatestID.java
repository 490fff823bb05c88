/*
 * Holds one ID value that Gson reads from the key ID as a String, with a plain getter and setter
 * around it.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestID {

    @SerializedName("ID")
    @Expose
    private String id;

    /**
     * 
     * @return
     *     The id
     */
    public String getID() {
        return id;
    }

    /**
     * 
     * @param id
     *     The ID
     */
    public void setID(String id) {
        this.id = id;
    }

}
