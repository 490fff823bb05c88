package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The profile reply: the user's profile rows under the user key.
 */
public class ProfileModel {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Stays null when the key is absent; check before iterating.
     */
    @SerializedName("user")
    @Expose
    private List<ProfileDetails> user = null;

    public String getSuccess() {
        return success;
    }

    public List<ProfileDetails> getUser() {
        return user;
    }

}
