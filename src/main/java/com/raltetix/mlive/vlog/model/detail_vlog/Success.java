/*
 * Combines one user's profile with a single Vlogs entry, as Gson decodes it from a JSON object
 * whose keys are named in each SerializedName. The scalar profile fields sit beside three nested
 * objects: Genders, UserStatuses and UserTypes. Gson writes every field by reflection, so the
 * setters never run during parsing. The setters and getters only serve code that reads or edits
 * the object afterwards. No field is validated or checked against another.
 */
package com.raltetix.mlive.vlog.model.detail_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Success {

    /**
     * This field, userStatuses and userTypes are nested objects that stay null when their key is
     * absent or null, so each of their getters can return null.
     */
    @SerializedName("genders")
    @Expose
    private Genders genders;
    @SerializedName("user_statuses")
    @Expose
    private UserStatuses userStatuses;
    @SerializedName("user_types")
    @Expose
    private UserTypes userTypes;
    /**
     * Each int field here reads 0 when its key is missing. Gson accepts a JSON number or a quoted
     * whole number such as "7", but a fraction such as 4.5 makes parsing throw.
     */
    @SerializedName("id_users")
    @Expose
    private int idUsers;
    @SerializedName("users_bio")
    @Expose
    private String usersBio;
    @SerializedName("users_last_name")
    @Expose
    private String usersLastName;
    @SerializedName("users_first_name")
    @Expose
    private String usersFirstName;
    @SerializedName("users_email")
    @Expose
    private String usersEmail;
    @SerializedName("users_name")
    @Expose
    private String usersName;
    @SerializedName("users_avatar")
    @Expose
    private String usersAvatar;
    /**
     * Follower and following counts are stored as sent; nothing here checks for negative values or
     * keeps them in step with any list of users.
     */
    @SerializedName("users_follower")
    @Expose
    private int usersFollower;
    @SerializedName("users_following")
    @Expose
    private int usersFollowing;

    /**
     * Kept as a String, so the duration is never parsed; a JSON number such as 3600 is also
     * accepted and stored as the text "3600".
     */
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;

    /**
     * Like the other int counts, users_coin is not range-checked, and a JSON value above
     * 2147483647 makes parsing throw rather than wrap.
     */
    @SerializedName("users_coin")
    @Expose
    private int usersCoin;

    @SerializedName("users_phone")
    @Expose
    private String usersPhone;

    /**
     * A single Vlogs object, not a list, so a JSON array under vlogs makes Gson's parse fail, and
     * an absent or null key leaves this null.
     */
    @SerializedName("vlogs")
    @Expose
    private Vlogs vlogs;

    /**
     * The birthday text is kept exactly as received; no date format is applied or checked.
     */
    @SerializedName("users_birthday")
    @Expose
    private String usersBirthday;

    /**
     * Defaults to false when status_following is absent or null, so a missing flag reads the same
     * as not following.
     */
    @SerializedName("status_following")
    @Expose
    private boolean statusFollowing;


    /**
     *
     * @return
     * The statusFollowing
     */
    public boolean getStatusFollowing() {
        // Named get rather than is; Gson binds by field and ignores accessor names, so renaming
        // this method does not affect parsing.
        return statusFollowing;
    }

    /**
     *
     * @param statusFollowing
     * The status_following
     */
    public void setStatusFollowing(boolean statusFollowing) {
        this.statusFollowing = statusFollowing;
    }

    /**
     *
     * @return
     * The vlogs
     */
    public Vlogs getVlogs() {
        return vlogs;
    }

    /**
     *
     * @param vlogs
     * The vlogs
     */
    public void setVlogs(Vlogs vlogs) {
        // Stores the passed reference itself, so later edits to that Vlogs object show through
        // getVlogs.
        this.vlogs = vlogs;
    }


    /**
     *
     * @return
     * The usersCoin
     */
    public int getUsersCoin() {
        return usersCoin;
    }

    /**
     *
     * @param usersCoin
     * The users_coin
     */
    public void setUsersCoin(int usersCoin) {
        this.usersCoin = usersCoin;
    }

    /**
     *
     * @return
     * The usersTotalBroadcastDuration
     */
    public String getUsersTotalBroadcastDuration() {
        return usersTotalBroadcastDuration;
    }

    /**
     *
     * @param usersTotalBroadcastDuration
     * The users_total_broadcast_duration
     */
    public void setUsersTotalBroadcastDuration(String usersTotalBroadcastDuration) {
        this.usersTotalBroadcastDuration = usersTotalBroadcastDuration;
    }

    /**
     *
     * @return
     * The usersFollower
     */
    public int getUsersFollower() {
        return usersFollower;
    }

    /**
     *
     * @param usersFollower
     * The users_follower
     */
    public void setUsersFollower(int usersFollower) {
        this.usersFollower = usersFollower;
    }

    /**
     *
     * @return
     * The usersFollowing
     */
    public int getUsersFollowing() {
        return usersFollowing;
    }

    /**
     *
     * @param usersFollowing
     * The users_following
     */
    public void setUsersFollowing(int usersFollowing) {
        this.usersFollowing = usersFollowing;
    }


    /**
     *
     * @return
     * The usersBirthday
     */
    public String getUsersBirthday() {
        return usersBirthday;
    }

    /**
     *
     * @param usersBirthday
     * The users_birthday
     */
    public void setUsersBirthday(String usersBirthday) {
        this.usersBirthday = usersBirthday;
    }

    /**
     *
     * @return
     * The usersPhone
     */
    public String getUsersPhone() {
        return usersPhone;
    }

    /**
     *
     * @param usersPhone
     * The users_phone
     */
    public void setUsersPhone(String usersPhone) {
        this.usersPhone = usersPhone;
    }

    /**
     *
     * @return
     * The genders
     */
    public Genders getGenders() {
        return genders;
    }

    /**
     *
     * @param genders
     * The genders
     */
    public void setGenders(Genders genders) {
        this.genders = genders;
    }

    /**
     *
     * @return
     * The userStatuses
     */
    public UserStatuses getUserStatuses() {
        return userStatuses;
    }

    /**
     *
     * @param userStatuses
     * The user_statuses
     */
    public void setUserStatuses(UserStatuses userStatuses) {
        this.userStatuses = userStatuses;
    }

    /**
     *
     * @return
     * The userTypes
     */
    public UserTypes getUserTypes() {
        return userTypes;
    }

    /**
     *
     * @param userTypes
     * The user_types
     */
    public void setUserTypes(UserTypes userTypes) {
        this.userTypes = userTypes;
    }

    /**
     *
     * @return
     * The idUsers
     */
    public int getIdUsers() {
        return idUsers;
    }

    /**
     *
     * @param idUsers
     * The id_users
     */
    public void setIdUsers(int idUsers) {
        this.idUsers = idUsers;
    }

    /**
     *
     * @return
     * The usersBio
     */
    public String getUsersBio() {
        return usersBio;
    }

    /**
     *
     * @param usersBio
     * The users_bio
     */
    public void setUsersBio(String usersBio) {
        this.usersBio = usersBio;
    }

    /**
     *
     * @return
     * The usersLastName
     */
    public String getUsersLastName() {
        return usersLastName;
    }

    /**
     *
     * @param usersLastName
     * The users_last_name
     */
    public void setUsersLastName(String usersLastName) {
        this.usersLastName = usersLastName;
    }

    /**
     *
     * @return
     * The usersFirstName
     */
    public String getUsersFirstName() {
        return usersFirstName;
    }

    /**
     *
     * @param usersFirstName
     * The users_first_name
     */
    public void setUsersFirstName(String usersFirstName) {
        this.usersFirstName = usersFirstName;
    }

    /**
     *
     * @return
     * The usersEmail
     */
    public String getUsersEmail() {
        return usersEmail;
    }

    /**
     *
     * @param usersEmail
     * The users_email
     */
    public void setUsersEmail(String usersEmail) {
        this.usersEmail = usersEmail;
    }

    /**
     *
     * @return
     * The usersName
     */
    public String getUsersName() {
        return usersName;
    }

    /**
     *
     * @param usersName
     * The users_name
     */
    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    /**
     *
     * @return
     * The usersAvatar
     */
    public String getUsersAvatar() {
        return usersAvatar;
    }

    /**
     *
     * @param usersAvatar
     * The users_avatar
     */
    public void setUsersAvatar(String usersAvatar) {
        this.usersAvatar = usersAvatar;
    }

}
