/*
 * Maps one sender record from JSON: a numeric id, an avatar string and first and last names. Gson
 * fills them through their "id_users" and "users_*" keys.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PubnubUserSender {
    /**
     * These keys use "users_" rather than the "u_" of PhoneRegisterData, so the two models cannot
     * read each other's JSON.
     */
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * Stored exactly as sent; nothing here checks or loads the avatar value.
     */
    @SerializedName("users_avatar")
    @Expose
    private String usersAvatar;
    @SerializedName("users_first_name")
    @Expose
    private String usersFirstName;
    @SerializedName("users_last_name")
    @Expose
    private String usersLastName;

    public Integer getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(Integer idUsers) {
        this.idUsers = idUsers;
    }

    public String getUsersAvatar() {
        return usersAvatar;
    }

    public void setUsersAvatar(String usersAvatar) {
        this.usersAvatar = usersAvatar;
    }

    public String getUsersFirstName() {
        return usersFirstName;
    }

    public void setUsersFirstName(String usersFirstName) {
        this.usersFirstName = usersFirstName;
    }

    public String getUsersLastName() {
        return usersLastName;
    }

    public void setUsersLastName(String usersLastName) {
        this.usersLastName = usersLastName;
    }
}
