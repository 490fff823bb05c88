package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The login reply: success and message as in SuccessMessage, and the user's rows under the
 * UserDetails key.
 */
public class SuccessMessageUser {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the key is absent; check before iterating.
     */
    @SerializedName("UserDetails")
    @Expose
    private List<UserDetail> userDetails = null;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<UserDetail> getUserDetails() {
        return userDetails;
    }

}
