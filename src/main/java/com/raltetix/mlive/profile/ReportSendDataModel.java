/*
 * Describes one submitted report: who reported, who was reported, which content and reason, and
 * when. Gson exchanges it as JSON using the keys in the SerializedName annotations. It is the type
 * of both the success and errors payloads in ReportSendSuccessModel.
 */
package com.raltetix.mlive.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportSendDataModel {

    /**
     * The reporter id is an int, while every other id here is a String.
     */
    @SerializedName("users_id_reporter")
    @Expose
    private int usersIdReporter;
    /**
     * The Java name says Reported but the JSON key is users_id_reporting. Gson goes by the key.
     */
    @SerializedName("users_id_reporting")
    @Expose
    private String usersIdReported;
    @SerializedName("content_categories_id")
    @Expose
    private String contentCategoriesId;
    @SerializedName("report_contents_id")
    @Expose
    private String reportContentsId;
    /**
     * Date and time are kept as two separate strings; nothing in this class parses or checks their
     * format.
     */
    @SerializedName("reports_date")
    @Expose
    private String reportsDate;
    @SerializedName("reports_time")
    @Expose
    private String reportsTime;
    /**
     * Links the report to a reason. The value is a String, like ReportModel's idReportReason.
     */
    @SerializedName("report_reasons_id")
    @Expose
    private String reportReasonsId;

    public int getUsersIdReporter() {
        return usersIdReporter;
    }

    public void setUsersIdReporter(int usersIdReporter) {
        this.usersIdReporter = usersIdReporter;
    }

    public String getUsersIdReported() {
        return usersIdReported;
    }

    public void setUsersIdReported(String usersIdReported) {
        this.usersIdReported = usersIdReported;
    }

    public String getContentCategoriesId() {
        return contentCategoriesId;
    }

    public void setContentCategoriesId(String contentCategoriesId) {
        this.contentCategoriesId = contentCategoriesId;
    }

    public String getReportContentsId() {
        return reportContentsId;
    }

    public void setReportContentsId(String reportContentsId) {
        this.reportContentsId = reportContentsId;
    }

    public String getReportsDate() {
        return reportsDate;
    }

    public void setReportsDate(String reportsDate) {
        this.reportsDate = reportsDate;
    }

    public String getReportsTime() {
        return reportsTime;
    }

    public void setReportsTime(String reportsTime) {
        this.reportsTime = reportsTime;
    }

    public String getReportReasonsId() {
        return reportReasonsId;
    }

    public void setReportReasonsId(String reportReasonsId) {
        this.reportReasonsId = reportReasonsId;
    }
}
