package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The plain reply of the insert, update, delete and upload calls. success is text ("1" when the
 * server did it), message is shown to the user, and INSERTED_ID carries the new row's id (for
 * getRecceImage.php, the certificate's file name).
 */
public class SuccessMessage {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no INSERTED_ID key.
     */
    @SerializedName("INSERTED_ID")
    @Expose
    private String iNSERTEDID;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getINSERTED_ID() {
        return iNSERTEDID;
    }

}
