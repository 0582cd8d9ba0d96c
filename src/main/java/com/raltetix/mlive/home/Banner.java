/*
 * Banner record filled by Gson, with an Integer id and string fields for name, button text, image,
 * URL, type, status and creation time, each under a "b_"-prefixed JSON key. It implements
 * Serializable, so it can go through Java serialization. Because it declares no serialVersionUID,
 * the JVM derives one from the class shape, and adding or removing fields changes that value.
 */
package com.raltetix.mlive.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("b_name")
    @Expose
    private String bName;
    @SerializedName("b_button")
    @Expose
    private String bButton;
    @SerializedName("b_image")
    @Expose
    private String bImage;
    @SerializedName("b_url")
    @Expose
    private String bUrl;
    @SerializedName("b_type")
    @Expose
    private String bType;
    @SerializedName("b_status")
    @Expose
    private String bStatus;
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("b_created_at")
    @Expose
    private String bCreatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Accessor names use a capital B (getBName for field bName). Gson reads the fields directly,
     * so renaming accessors does not change the JSON keys.
     */
    public String getBName() {
        return bName;
    }

    public void setBName(String bName) {
        this.bName = bName;
    }

    public String getBButton() {
        return bButton;
    }

    public void setBButton(String bButton) {
        this.bButton = bButton;
    }

    public String getBImage() {
        return bImage;
    }

    public void setBImage(String bImage) {
        this.bImage = bImage;
    }

    public String getBUrl() {
        return bUrl;
    }

    public void setBUrl(String bUrl) {
        this.bUrl = bUrl;
    }

    public String getBType() {
        return bType;
    }

    public void setBType(String bType) {
        this.bType = bType;
    }

    public String getBStatus() {
        return bStatus;
    }

    public void setBStatus(String bStatus) {
        this.bStatus = bStatus;
    }

    public String getBCreatedAt() {
        return bCreatedAt;
    }

    public void setBCreatedAt(String bCreatedAt) {
        this.bCreatedAt = bCreatedAt;
    }

}
