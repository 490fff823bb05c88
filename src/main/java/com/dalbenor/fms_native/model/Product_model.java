/*
 * Reply type that Gson fills from JSON; the success text and the catalogue list are read through
 * getters only, since no setters exist.
 */
package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The product catalogue under the ProductDetails key, read into ProductDetail rows.
 */
public class Product_model {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Stays null when the reply lacks a ProductDetails key, so callers should check before
     * iterating.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<ProductDetail> productDetails = null;

    public String getSuccess() {
        return success;
    }

    public List<ProductDetail> getProductDetails() {
        return productDetails;
    }

}
