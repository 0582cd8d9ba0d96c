/*
 * Row value for the live list: the constructor copies its arguments into fields, and only getters
 * follow, so a row cannot change after it is built.
 */
package com.raltetix.mlive.home;

import com.raltetix.mlive.stream.tags.HashTag;

import java.util.List;

/**
 * One row of the live list, built from a broadcast and its user.
 */
public class LiveList {

    private Integer id;
    private String firstName;
    private String lastName;
    private Integer type;
    private String profilePic;
    private String broadcast_title;
    /**
     * The tag list is stored by reference, so later changes to the caller's list show through
     * getTag.
     */
    private List<HashTag> tag;
    /**
     * The numeric fields are boxed Integer, so they may hold null; unboxing a null would throw
     * NullPointerException.
     */
    private Integer viewCount;
    private String location;

    public LiveList(Integer id, String firstName, String lastName, String nickName, Integer type, String profilePic,
                    String broadcast_title, List<HashTag> tag, String hash, Integer viewCount, String location) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.type = type;
        this.profilePic = profilePic;
        this.broadcast_title = broadcast_title;
        this.tag = tag;
        this.viewCount = viewCount;
        this.location = location;
    }

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getType() {
        return type;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getBroadcast_title() {
        return broadcast_title;
    }

    public List<HashTag> getTag() {
        return tag;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public String getLocation() {
        return location;
    }
}
