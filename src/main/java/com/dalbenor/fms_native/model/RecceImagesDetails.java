package com.dalbenor.fms_native.model;

/**
 * One row of the local recce_img or fabric_img table: a saved photo's file name (IMG_PATH) for a
 * job (JOB_SUB_ID) and form or product (JOB_DETAILS_ID), with its upload STATUS. Built only by
 * the database helpers, never from JSON.
 */
public class RecceImagesDetails {

    private String JOB_SUB_ID;
    private String JOB_DETAILS_ID;
    private String IMG_PATH;
    private String STATUS;

    public void setJOB_SUB_ID(String JOB_SUB_ID) {
        this.JOB_SUB_ID = JOB_SUB_ID;
    }

    public String getJOB_DETAILS_ID() {
        return JOB_DETAILS_ID;
    }

    public void setJOB_DETAILS_ID(String JOB_DETAILS_ID) {
        this.JOB_DETAILS_ID = JOB_DETAILS_ID;
    }

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public void setIMG_PATH(String IMG_PATH) {
        this.IMG_PATH = IMG_PATH;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

}
