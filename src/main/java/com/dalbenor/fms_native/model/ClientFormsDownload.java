/*
 * Wraps a response made of a success string and a ClientForms array, which Gson turns into a list
 * of ClientFormDownloadDetails.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientFormsDownload {


    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Starts null and stays null when the response has no ClientForms key, so readers must check
     * it before iterating.
     */
    @SerializedName("ClientForms")
    @Expose
    private List<ClientFormDownloadDetails> clientForms = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ClientFormDownloadDetails> getClientForms() {
        return clientForms;
    }

    public void setClientForms(List<ClientFormDownloadDetails> clientForms) {
        this.clientForms = clientForms;
    }

}
