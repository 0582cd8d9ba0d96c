/*
 * Parses a JSON reply whose "success" key holds an array of vlog share records, plus a "message"
 * string. Gson fills each array element into the inner VlogListShareDataModel. The user, vlog,
 * category and share date and time fields are read only, with no setters. Callers fetch the list
 * and read each record through its getters.
 */
package com.raltetix.mlive.vlog.model.share_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareVlogListSuccess {
    /**
     * Here "success" is bound to a List, so this class expects a JSON array under that key; an
     * object there makes Gson fail to parse.
     */
    @SerializedName("success")
    @Expose
    private List<VlogListShareDataModel> vlogListShareDataModel;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the parsed list itself, not a copy, so changes by callers are visible to every
     * holder of this object. It is null when the key is missing.
     */
    public List<VlogListShareDataModel> getVlogListShareDataModel() {
        return vlogListShareDataModel;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing ShareVlogListSuccess.
     * Building one outside Gson needs an outer instance, as in outer.new VlogListShareDataModel().
     */
    public class VlogListShareDataModel {
        @SerializedName("id_vlogs")
        @Expose
        private Integer vlogId;

        @SerializedName("id_users")
        @Expose
        private Integer userId;

        /**
         * Date and time are kept as two separate raw strings with no parsing. Any ordering or
         * formatting must combine and parse them elsewhere.
         */
        @SerializedName("log_shares_date")
        @Expose
        private String logShareDate;

        @SerializedName("log_shares_time")
        @Expose
        private String logShareTime;

        /**
         * userName sits beside the separate first and last name fields. All three come from
         * distinct keys and are not derived from one another.
         */
        @SerializedName("users_name")
        @Expose
        private String userName;

        @SerializedName("users_avatar")
        @Expose
        private String userAvatar;

        @SerializedName("vlogs_description")
        @Expose
        private String vlogDesc;

        @SerializedName("users_last_name")
        @Expose
        private String userLastName;

        @SerializedName("content_categories_name")
        @Expose
        private String contentCategoriesName;

        @SerializedName("users_first_name")
        @Expose
        private String userFirstName;

        @SerializedName("users_city")
        @Expose
        private String userCity;

        public Integer getVlogId() {
            return vlogId;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getContentCategoriesName() {
            return contentCategoriesName;
        }

        public String getLogShareDate() {
            return logShareDate;
        }

        public String getLogShareTime() {
            return logShareTime;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserFirstName() {
            return userFirstName;
        }

        public String getUserCity() {
            return userCity;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLastName() {
            return userLastName;
        }

        public String getVlogDesc() {
            return vlogDesc;
        }
    }
}
