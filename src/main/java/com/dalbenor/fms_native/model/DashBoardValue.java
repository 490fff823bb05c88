/*
 * Wraps a dashboard response made of a success string and the COUNT array, which Gson turns into a
 * list of DashBoardDetails rows.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashBoardValue {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Null until set or deserialized; a response without a COUNT key leaves it null rather than
     * empty.
     */
    @SerializedName("COUNT")
    @Expose
    private List<DashBoardDetails> cOUNT = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DashBoardDetails> getCOUNT() {
        return cOUNT;
    }

    public void setCOUNT(List<DashBoardDetails> cOUNT) {
        this.cOUNT = cOUNT;
    }
}
