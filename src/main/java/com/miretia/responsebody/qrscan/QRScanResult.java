/*
 * Maps one customer entry of a scan response: Gson fills each field from the JSON key named in its
 * SerializedName, and the getters and setters read and replace those fields directly.
 */
package com.miretia.responsebody.qrscan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRScanResult {

    /**
     * Numeric fields use Integer rather than int, so a key missing from the JSON leaves the field
     * null instead of zero; callers must check for null before unboxing.
     */
    @Expose
    @SerializedName("CustomerId")
    private Integer customerId;
    @Expose
    @SerializedName("ForgorPassword")
    private String forgorPassword;
    @Expose
    @SerializedName("LogoPath")
    private String logoPath;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("ProductType")
    private Integer productType;
    @Expose
    @SerializedName("SchoolId")
    private String schoolId;
    /**
     * Gson matches the key "WebServiceURL" case-sensitively against the server's JSON, so a
     * different spelling or casing leaves this field null without raising an error.
     */
    @Expose
    @SerializedName("WebServiceURL")
    private String webServiceURL;

    public Integer getCustomerId() {
        return customerId;
    }

    public String getForgorPassword() {
        return forgorPassword;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getName() {
        return name;
    }

    public Integer getProductType() {
        return productType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getWebServiceURL() {
        return webServiceURL;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setForgorPassword(String forgorPassword) {
        this.forgorPassword = forgorPassword;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setWebServiceURL(String webServiceURL) {
        this.webServiceURL = webServiceURL;
    }

}
