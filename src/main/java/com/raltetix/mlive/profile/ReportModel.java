/*
 * Holds one report reason parsed by Gson from a server response, with each field mapped to the
 * JSON key in its SerializedName; ReportActivity's adapter list is made of these.
 */
package com.raltetix.mlive.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportModel {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("rr_text")
    @Expose
    private String rrText;
    /**
     * Unlike id, which is an int, this id is held as a String.
     */
    @SerializedName("id_report_reasons")
    @Expose
    private String idReportReason;
    /**
     * Gson reads and writes this field under report_reasons_name, whatever the Java name's
     * capitalisation.
     */
    @SerializedName("report_reasons_name")
    @Expose
    private String ReportReasonName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRrText() {
        return rrText;
    }

    public void setRrText(String rrText) {
        this.rrText = rrText;
    }

    public String getIdReportReason() {
        return idReportReason;
    }

    public void setIdReportReason(String idReportReason) {
        this.idReportReason = idReportReason;
    }

    public String getReportReasonName() {
        return ReportReasonName;
    }

    public void setReportReasonName(String reportReasonName) {
        ReportReasonName = reportReasonName;
    }
}
