/*
 * One entry in a fans ranking: user id, names, avatar, location, follower count and two nut
 * amounts.
 */
package com.raltetix.mlive.model;

public class TopFansList {

    /**
     * nuts_given is text while nuts_having is an int, so the two amounts need different handling
     * before they are compared or summed.
     */
    String nick_name;
    String avatar;
    String full_name;
    String nuts_given;
    int user_id;
    int followers;
    int nuts_having;
    String location;

    /**
     * Accessor names differ from the fields: getId and setId use user_id, and getAvatarImage reads
     * avatar.
     */
    public int getId() {
        return user_id;
    }

    public void setId(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatarImage() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nick_name;
    }

    public void setNickName(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNutsGiven() {
        return nuts_given;
    }

    public void setNutsGiven(String nuts_given) {
        this.nuts_given = nuts_given;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getNutsHaving() {
        return nuts_having;
    }

    public void setNutsHaving(int nuts_having) {
        this.nuts_having = nuts_having;
    }

    /**
     * Location and full name have getters but no setters, unlike the other fields.
     */
    public String getLocation() {
        return location;
    }

    public String getFullName() {
        return full_name;
    }
}
