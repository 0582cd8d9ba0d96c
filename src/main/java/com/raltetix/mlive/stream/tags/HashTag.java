/*
 * Represents a tag id and name, which Gson reads from id_tags and tags_name. It also keeps one
 * shared list of tags in a static field that HashTagPresenter filters. Building a HashTag from a
 * list replaces that shared list and leaves the instance's own id and name null.
 */
package com.raltetix.mlive.stream.tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HashTag {

    @Expose
    @SerializedName("id_tags")
    private Integer idTags;
    @Expose
    @SerializedName("tags_name")
    private String tagsName;

    /**
     * This stays null until the list constructor runs, and each later call to that constructor
     * overwrites it for all readers.
     */
    public static List<HashTag> tagsItems;

    public HashTag(Integer idTags, String tagsName) {
        this.idTags = idTags;
        this.tagsName = tagsName;
    }

    /**
     * The new instance serves only to publish the list, since its own fields remain null.
     */
    public HashTag(List<HashTag> tagsItems) {
        HashTag.tagsItems = tagsItems;
    }

    /**
     * 
     * @return
     *     The idTags
     */
    public Integer getIdTags() {
        return idTags;
    }

    /**
     * 
     * @param idTags
     *     The id_tags
     */
    public void setIdTags(Integer idTags) {
        this.idTags = idTags;
    }

    /**
     * 
     * @return
     *     The tagsName
     */
    public String getTagsName() {
        return tagsName;
    }

    /**
     * 
     * @param tagsName
     *     The tags_name
     */
    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

}
