/*
 * Gson model for one tag entry, with each field mapped to a JSON key through @SerializedName and
 * read or written through plain getters and setters. Two identity pairs are mapped, id with t_name
 * and id_tags with tags_name. Any key absent from the JSON leaves its int field at 0 and its
 * String field null.
 */
package com.raltetix.mlive.explorer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagsModel {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("t_name")
    private String tName;

    /**
     * Kept as the raw JSON string; nothing here parses it into a color.
     */
    @Expose
    @SerializedName("t_color_code")
    private String tColorCode;

    @Expose
    @SerializedName("t_status")
    private String tStatus;

    @Expose
    @SerializedName("t_count")
    private int tCount;

    @Expose
    @SerializedName("id_tags")
    private int idTags;

    @Expose
    @SerializedName("tags_name")
    private String tagsName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTName() {
        return tName;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }

    public String getTColorCode() {
        return tColorCode;
    }

    public void setTColorCode(String tColorCode) {
        this.tColorCode = tColorCode;
    }

    public String getTStatus() {
        return tStatus;
    }

    public void setTStatus(String tStatus) {
        this.tStatus = tStatus;
    }

    public int getTCount() {
        return tCount;
    }

    public void setTCount(int tCount) {
        this.tCount = tCount;
    }

    public int getIdTags() {
        return idTags;
    }

    public void setIdTags(int idTags) {
        this.idTags = idTags;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

}
