/*
 * Models a top-level comment on a vlog, with its author's details and a nested list of SubComment
 * replies, all mapped to JSON keys for Gson. Author type, status and gender arrive as nested
 * objects of the registration model classes, rather than the flat id and name pairs that
 * SubComment uses. Instances come either from Gson or from the constructor, and the two paths fill
 * different sets of fields.
 */
package com.raltetix.mlive.vlog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.phone_number_registration.model.Genders;
import com.raltetix.mlive.phone_number_registration.model.UserStatuses;
import com.raltetix.mlive.phone_number_registration.model.UserTypes;

import java.util.List;

public class Success {
    @SerializedName("id_vlog_comments")
    @Expose
    private Integer idVlogComments;
    @SerializedName("vlog_comments_date")
    @Expose
    private String vlogCommentsDate;
    @SerializedName("vlog_comments_time")
    @Expose
    private String vlogCommentsTime;
    @SerializedName("vlog_comments_message")
    @Expose
    private String vlogCommentsMessage;
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * idVlogs ties this comment to its vlog. SubComment has no such key, so a reply's vlog is
     * known only through the Success object that contains it.
     */
    @SerializedName("id_vlogs")
    @Expose
    private Integer idVlogs;
    /**
     * These three nested objects are filled only by Gson or by their setters. The constructor
     * takes no argument for them, so a constructed instance holds null here until they are set.
     */
    @SerializedName("user_types")
    @Expose
    private UserTypes userTypes;
    @SerializedName("user_statuses")
    @Expose
    private UserStatuses userStatuses;
    @SerializedName("genders")
    @Expose
    private Genders genders;
    @SerializedName("users_avatar")
    @Expose
    private String usersAvatar;
    @SerializedName("users_name")
    @Expose
    private String usersName;
    @SerializedName("users_first_name")
    @Expose
    private String usersFirstName;
    @SerializedName("users_last_name")
    @Expose
    private String usersLastName;
    /**
     * Replies stay null, not an empty list, when sub_comment is absent or when null is passed in.
     * Callers that loop over getSubComment must check for null first.
     */
    @SerializedName("sub_comment")
    @Expose
    private List<SubComment> subComment = null;

    /**
     * Copies each argument into its field as given, with no null checks. The list reference is
     * stored, not copied, so later changes to the caller's list show through getSubComment.
     * Because this constructor is declared, the class has no no-argument constructor.
     */
    public Success(Integer idVlogComments, String vlogCommentsDate, String vlogCommentsTime, String vlogCommentsMessage, Integer idUsers, Integer idVlogs, String usersAvatar, String usersName, String usersFirstName, String usersLastName, List<SubComment> subComment) {
        this.idVlogComments = idVlogComments;
        this.vlogCommentsDate = vlogCommentsDate;
        this.vlogCommentsTime = vlogCommentsTime;
        this.vlogCommentsMessage = vlogCommentsMessage;
        this.idUsers = idUsers;
        this.idVlogs = idVlogs;
        this.usersAvatar = usersAvatar;
        this.usersName = usersName;
        this.usersFirstName = usersFirstName;
        this.usersLastName = usersLastName;
        this.usersName = usersName;
        this.subComment = subComment;
    }

    public Integer getIdVlogComments() {
        return idVlogComments;
    }

    public void setIdVlogComments(Integer idVlogComments) {
        this.idVlogComments = idVlogComments;
    }

    public String getVlogCommentsDate() {
        return vlogCommentsDate;
    }

    public void setVlogCommentsDate(String vlogCommentsDate) {
        this.vlogCommentsDate = vlogCommentsDate;
    }

    public String getVlogCommentsTime() {
        return vlogCommentsTime;
    }

    public void setVlogCommentsTime(String vlogCommentsTime) {
        this.vlogCommentsTime = vlogCommentsTime;
    }

    public String getVlogCommentsMessage() {
        return vlogCommentsMessage;
    }

    public void setVlogCommentsMessage(String vlogCommentsMessage) {
        this.vlogCommentsMessage = vlogCommentsMessage;
    }

    public Integer getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(Integer idUsers) {
        this.idUsers = idUsers;
    }

    public Integer getIdVlogs() {
        return idVlogs;
    }

    public void setIdVlogs(Integer idVlogs) {
        this.idVlogs = idVlogs;
    }

    public UserTypes getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(UserTypes userTypes) {
        this.userTypes = userTypes;
    }

    public UserStatuses getUserStatuses() {
        return userStatuses;
    }

    public void setUserStatuses(UserStatuses userStatuses) {
        this.userStatuses = userStatuses;
    }

    public Genders getGenders() {
        return genders;
    }

    public void setGenders(Genders genders) {
        this.genders = genders;
    }

    public String getUsersAvatar() {
        return usersAvatar;
    }

    public void setUsersAvatar(String usersAvatar) {
        this.usersAvatar = usersAvatar;
    }

    public String getUsersName() {
        return usersName;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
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

    /**
     * Returns the held list itself, so a caller that adds or removes items changes this comment's
     * replies.
     */
    public List<SubComment> getSubComment() {
        return subComment;
    }

    public void setSubComment(List<SubComment> subComment) {
        this.subComment = subComment;
    }

}
