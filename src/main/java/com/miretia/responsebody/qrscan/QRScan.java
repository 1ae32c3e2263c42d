/*
 * Holds the Gson-mapped list of customer entries read from the JSON key "Customers"; the list
 * stays null until Gson or setCustomers fills it.
 */
package com.miretia.responsebody.qrscan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QRScan {

    @Expose
    @SerializedName("Customers")
    private List<QRScanResult> customers = null;

    public List<QRScanResult> getCustomers() {
        return customers;
    }

    public void setCustomers(List<QRScanResult> customers) {
        this.customers = customers;
    }
}
