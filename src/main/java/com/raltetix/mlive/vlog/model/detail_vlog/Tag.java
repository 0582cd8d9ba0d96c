package com.raltetix.mlive.vlog.model.detail_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of a vlog's tags list.
 */
public class Tag {

    /**
     * Boxed Integer, unlike the other ids, so an absent id_tags stays null and unboxing it to int
     * throws NullPointerException.
     */
    @SerializedName("id_tags")
    @Expose
    private Integer idTags;

    @SerializedName("tags_name")
    @Expose
    private String tagsName;



    /**
     * @return The idTags
     */
    public Integer getIdTags() {
        return idTags;
    }

    /**
     * @param idTags The id_tags
     */
    public void setIdTags(Integer idTags) {
        this.idTags = idTags;
    }

    /**
     * @return The tagsName
     */
    public String getTagsName() {
        return tagsName;
    }

    /**
     * @param tagsName The tags_name
     */
    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }



}
