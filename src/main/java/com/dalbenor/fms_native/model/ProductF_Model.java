package com.dalbenor.fms_native.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A fabric job's products under the ProductDetails key. Product_model reads the same key into
 * ProductDetail (the catalogue) instead.
 */
public class ProductF_Model {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Stays null when the key is absent; check before iterating.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<ProductDetails> productDetails = null;

    public String getSuccess() {
        return success;
    }

    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }

}
