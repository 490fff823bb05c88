/*
 * Holds one job product record as plain strings, filled from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable. Gson sets the
 * private fields directly by reflection, so the upper-case accessors play no part in the JSON
 * mapping. writeToParcel writes all 26 fields and the Parcel constructor reads them back in the
 * same fixed order. That shared order is the only thing that ties a written value to the field it
 * is read into. Every value, including sizes and coordinates, stays a String, so any numeric use
 * needs parsing by the caller.
 */
package com.dalbenor.fms_native.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetails implements Parcelable {

    /**
     * Server key ID. Like every field here it is a String, and it stays null when the JSON omits
     * the key or a null was parceled.
     */
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("JOB_ID")
    @Expose
    private String jobId;
    @SerializedName("JOB_SUB_ID")
    @Expose
    private String jobSubId;
    @SerializedName("PROD_CATEGORY")
    @Expose
    private String prodCategory;
    @SerializedName("PROD_SUBCATEGORY")
    @Expose
    private String prodSubCategory;
    @SerializedName("PRODUCT")
    @Expose
    private String product;
    /**
     * WIDTH and HEIGHT arrive as text, not numbers, so a value such as "12.5" is kept exactly as
     * sent and nothing here checks that it parses.
     */
    @SerializedName("WIDTH")
    @Expose
    private String width;
    @SerializedName("HEIGHT")
    @Expose
    private String height;
    @SerializedName("MEASURE_TYPE")
    @Expose
    private String measureType;
    /**
     * MEASURE_TYPE1 is a separate key from MEASURE_TYPE, and both are copied through the
     * constructor, accessors and parcel independently.
     */
    @SerializedName("MEASURE_TYPE1")
    @Expose
    private String measureType1;
    /**
     * Coordinates are stored as strings. Converting them to a double, and handling null or blank
     * values, is left to whoever reads them.
     */
    @SerializedName("LATITUDE")
    @Expose
    private String latitude;
    @SerializedName("LONGITUDE")
    @Expose
    private String longitude;
    /**
     * FABRIC_QTY is text too, so a quantity of "3" comes back as the string "3" and no arithmetic
     * happens in this class.
     */
    @SerializedName("FABRIC_QTY")
    @Expose
    private String fabricQty;
    @SerializedName("FABRIC_CERT")
    @Expose
    private String fabricCert;
    /**
     * DESIGN_IMAGE sits between fabricCert and fabricRemark in the parcel order, even though its
     * accessors are declared near the end of the class.
     */
    @SerializedName("DESIGN_IMAGE")
    @Expose
    private String designImage;
    @SerializedName("FABRIC_REMARK")
    @Expose
    private String fabricRemark;
    @SerializedName("IMG_PATH")
    @Expose
    private String imgPath;
    @SerializedName("CATEGORY_NAME")
    @Expose
    private String categoryName;
    @SerializedName("SUBCATEGORY_NAME")
    @Expose
    private String subCategoryName;
    @SerializedName("CLIENT_CODE")
    @Expose
    private String clientCode;
    @SerializedName("PRODUCT_NAME")
    @Expose
    private String productName;
    @SerializedName("CLIENT_NAME")
    @Expose
    private String clientName;
    @SerializedName("JOB_ADDR")
    @Expose
    private String jobAddr;
    @SerializedName("STORE")
    @Expose
    private String store;
    @SerializedName("FABRIC_IMAGE")
    @Expose
    private String fabricImage;
    /**
     * RECCE_CERT is the last field written and read in the parcel. Any new field appended after it
     * must be added at the end of both writeToParcel and the Parcel constructor.
     */
    @SerializedName("RECCE_CERT")
    @Expose
    private String recceCert;

    /**
     * Rebuilds an instance by reading 26 strings in exactly the order writeToParcel wrote them.
     * Because all of them are Strings, swapping or skipping one line shifts every later value into
     * the wrong field without any error.
     */
    protected ProductDetails(Parcel in) {
        id = in.readString();
        jobId = in.readString();
        jobSubId = in.readString();
        prodCategory = in.readString();
        prodSubCategory = in.readString();
        product = in.readString();
        width = in.readString();
        height = in.readString();
        measureType = in.readString();
        measureType1 = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        fabricQty = in.readString();
        fabricCert = in.readString();
        designImage = in.readString();
        fabricRemark = in.readString();
        imgPath = in.readString();
        categoryName = in.readString();
        subCategoryName = in.readString();
        clientCode = in.readString();
        productName = in.readString();
        clientName = in.readString();
        jobAddr = in.readString();
        store = in.readString();
        fabricImage = in.readString();
        recceCert = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static CREATOR to rebuild
     * instances and arrays from a Parcel, for example when a ProductDetails is read back from an
     * Intent extra.
     */
    public static final Creator<ProductDetails> CREATOR = new Creator<ProductDetails>() {
        @Override
        public ProductDetails createFromParcel(Parcel in) {
            return new ProductDetails(in);
        }

        @Override
        public ProductDetails[] newArray(int size) {
            // Returns an array of nulls, sized for the parcel framework to fill in.
            return new ProductDetails[size];
        }
    };

    /**
     * Accessor names drop the underscores of the JSON keys. They don't affect serialization,
     * because Gson reads and writes the fields, not these methods.
     */
    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getJOBID() {
        return jobId;
    }

    public void setJOBID(String jobId) {
        this.jobId = jobId;
    }

    public String getJOBSUBID() {
        return jobSubId;
    }

    public void setJOBSUBID(String jobSubId) {
        this.jobSubId = jobSubId;
    }

    public String getPRODCATEGORY() {
        return prodCategory;
    }

    public void setPRODCATEGORY(String prodCategory) {
        this.prodCategory = prodCategory;
    }

    public String getPRODSUBCATEGORY() {
        return prodSubCategory;
    }

    public void setPRODSUBCATEGORY(String prodSubCategory) {
        this.prodSubCategory = prodSubCategory;
    }

    public String getPRODUCT() {
        return product;
    }

    public void setPRODUCT(String product) {
        this.product = product;
    }

    public String getWIDTH() {
        return width;
    }

    public void setWIDTH(String width) {
        this.width = width;
    }

    public String getHEIGHT() {
        return height;
    }

    public void setHEIGHT(String height) {
        this.height = height;
    }

    public String getMEASURETYPE() {
        return measureType;
    }

    public void setMEASURETYPE(String measureType) {
        this.measureType = measureType;
    }

    public String getMEASURETYPE1() {
        return measureType1;
    }

    public void setMEASURETYPE1(String measureType1) {
        this.measureType1 = measureType1;
    }

    public String getLATITUDE() {
        return latitude;
    }

    public void setLATITUDE(String latitude) {
        this.latitude = latitude;
    }

    public String getLONGITUDE() {
        return longitude;
    }

    public void setLONGITUDE(String longitude) {
        this.longitude = longitude;
    }

    public String getFABRICQTY() {
        return fabricQty;
    }

    public void setFABRICQTY(String fabricQty) {
        this.fabricQty = fabricQty;
    }

    public String getFABRICCERT() {
        return fabricCert;
    }

    public void setFABRICCERT(String fabricCert) {
        this.fabricCert = fabricCert;
    }

    public String getFABRICREMARK() {
        return fabricRemark;
    }

    public void setFABRICREMARK(String fabricRemark) {
        this.fabricRemark = fabricRemark;
    }

    public String getIMGPATH() {
        return imgPath;
    }

    public void setIMGPATH(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getCATEGORYNAME() {
        return categoryName;
    }

    public void setCATEGORYNAME(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSUBCATEGORYNAME() {
        return subCategoryName;
    }

    public void setSUBCATEGORYNAME(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getCLIENTCODE() {
        return clientCode;
    }

    public void setCLIENTCODE(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getPRODUCTNAME() {
        return productName;
    }

    public void setPRODUCTNAME(String productName) {
        this.productName = productName;
    }

    public String getCLIENTNAME() {
        return clientName;
    }

    public void setCLIENTNAME(String clientName) {
        this.clientName = clientName;
    }

    public String getJOBADDR() {
        return jobAddr;
    }

    public void setJOBADDR(String jobAddr) {
        this.jobAddr = jobAddr;
    }

    public String getSTORE() {
        return store;
    }

    public void setSTORE(String store) {
        this.store = store;
    }

    public String getFABRICIMAGE() {
        return fabricImage;
    }

    public void setFABRICIMAGE(String fabricImage) {
        this.fabricImage = fabricImage;
    }

    /**
     * These accessor names are used as they stand, and renaming them changes callers only, not the
     * JSON or parcel layout.
     */
    public String getrECCE_CERT() {
        return recceCert;
    }

    public void setrECCE_CERT(String recceCert) {
        this.recceCert = recceCert;
    }

    public String getDESIGN_IMAGE() {
        return designImage;
    }

    public void setDESIGN_IMAGE(String designImage) {
        this.designImage = designImage;
    }

    /**
     * The no-argument constructor gives Gson an instance to fill, and any key missing from the
     * JSON leaves its field null.
     */
    public ProductDetails() {
    }

    /**
     * Takes all 26 values as Strings in the same order as the field declarations. Because every
     * parameter has the same type, the compiler can't catch two arguments passed in swapped
     * positions.
     */
    public ProductDetails(String id, String jobId, String jobSubId, String prodCategory, String prodSubCategory, String product, String width, String height, String measureType, String measureType1, String latitude, String longitude, String fabricQty, String fabricCert, String designImage, String fabricRemark, String imgPath, String categoryName, String subCategoryName, String clientCode, String productName, String clientName, String jobAddr, String store, String fabricImage, String recceCert) {
        this.id = id;
        this.jobId = jobId;
        this.jobSubId = jobSubId;
        this.prodCategory = prodCategory;
        this.prodSubCategory = prodSubCategory;
        this.product = product;
        this.width = width;
        this.height = height;
        this.measureType = measureType;
        this.measureType1 = measureType1;
        this.latitude = latitude;
        this.longitude = longitude;
        this.fabricQty = fabricQty;
        this.fabricCert = fabricCert;
        this.designImage = designImage;
        this.fabricRemark = fabricRemark;
        this.imgPath = imgPath;
        this.categoryName = categoryName;
        this.subCategoryName = subCategoryName;
        this.clientCode = clientCode;
        this.productName = productName;
        this.clientName = clientName;
        this.jobAddr = jobAddr;
        this.store = store;
        this.fabricImage = fabricImage;
        this.recceCert = recceCert;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which matches the fact that only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the fields in declaration order, which the Parcel constructor mirrors.
        // writeString accepts null, and readString hands it back as null. The flags argument is
        // not used.
        parcel.writeString(id);
        parcel.writeString(jobId);
        parcel.writeString(jobSubId);
        parcel.writeString(prodCategory);
        parcel.writeString(prodSubCategory);
        parcel.writeString(product);
        parcel.writeString(width);
        parcel.writeString(height);
        parcel.writeString(measureType);
        parcel.writeString(measureType1);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(fabricQty);
        parcel.writeString(fabricCert);
        parcel.writeString(designImage);
        parcel.writeString(fabricRemark);
        parcel.writeString(imgPath);
        parcel.writeString(categoryName);
        parcel.writeString(subCategoryName);
        parcel.writeString(clientCode);
        parcel.writeString(productName);
        parcel.writeString(clientName);
        parcel.writeString(jobAddr);
        parcel.writeString(store);
        parcel.writeString(fabricImage);
        parcel.writeString(recceCert);
    }
}
