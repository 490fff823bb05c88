package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the client list of the getClients calls under the ClientDetails key.
 */
public class ClientModel {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Stays null when the key is absent; check before iterating.
     */
    @SerializedName("ClientDetails")
    @Expose
    private List<ClientDetail> clientDetails = null;

    public String getSuccess() {
        return success;
    }

    public List<ClientDetail> getClientDetails() {
        return clientDetails;
    }

}
