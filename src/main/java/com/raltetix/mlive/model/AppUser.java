/*
 * Keeps the signed-in account as one process-wide object, loaded lazily from SharedPreferences
 * through UserPersistenceHelper and written back only when save is called. Callers get it with
 * getInstance, fill it from a User, test login with isLogged and convert it to User_Data or
 * PubnubUserSender; clear followed by save ends the session.
 */
package com.raltetix.mlive.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppUser {

    /**
     * Static, so Gson leaves it out of the stored JSON.
     */
    private static AppUser instance = null;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("sname")
    public String sname;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("description")
    public String description;

    @SerializedName("streams")
    public long streams;

    @SerializedName("followers")
    public long followers;

    @SerializedName("following")
    public long following;

    @SerializedName("likes")
    public long likes;

    @SerializedName("is_live")
    public int isLive;

    @SerializedName("twitter_access_token")
    public String twitterAccessToken;

    @SerializedName("twitter_token_secret")
    public String twitterTokenSecret;

    @SerializedName("twitter_user_id")
    public String twitterUserId;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("is_followed")
    public boolean isFollowed;

    @SerializedName("is_blocked")
    public boolean isBlocked;

    @SerializedName("last_viewed_stream")
    public int lastViewedStream;

    @SerializedName("gcm_token")
    private String gcmToken;

    @SerializedName("twitter_username")
    public String twitterUserName;

    /**
     * Gson also runs this constructor when restoring, so these defaults apply to keys missing from
     * the stored JSON.
     */
    private AppUser() {
        lastViewedStream = -1;
        twitterUserName = "";
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    /**
     * Later calls ignore the Context and return the same object, and edits stay in memory until
     * save runs.
     */
    public static AppUser getInstance(Context context) {

        if(instance == null){

            instance = UserPersistenceHelper.restore(context);

            if(instance == null){
                instance = new AppUser();
            }
        }

        return instance;
    }

    public boolean isLogged(){
        return ((accessToken != null) && (accessToken.length() != 0));
    }

    public void save(Context context){
        UserPersistenceHelper.saveUserToSharedPrefs(context, this);
    }

    /**
     * Needs a non-null accessToken; encodes it as UTF-8 form text, so a space becomes + and /
     * becomes %2F.
     */
    public String getEncodedToken() {
        try {
            return URLEncoder.encode(accessToken, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Changes memory only; without save, a previously saved token comes back from storage on the
     * next launch.
     */
    public void clear() {
        accessToken = "";
        accessToken = null;
        setGcmToken(null);
    }

    /**
     * Fills only the id, as text, the name and the resolved avatar; the rest stays null.
     */
    public User_Data toUser() {

        User_Data users = new User_Data();
        users.setId(String.valueOf(id));
        users.setU_first_name(name);
        users.setU_profile_pic(getAvatar());

        return users;
    }

    public PubnubUserSender toUsers() {

        PubnubUserSender users = new PubnubUserSender();
        users.setIdUsers(id);
        users.setUsersFirstName(name);
        users.setUsersAvatar(getAvatar());

        return users;
    }

    /**
     * Tokens, follow and block flags and lastViewedStream are left as they were.
     */
    public void initFromUserObject(User user){
        id = user.id;
        name = user.name;
        avatar = user.getAvatar();
        description = user.description;
        streams = user.streams;
        followers = user.followers;
        following = user.following;
        likes = user.likes;
        isLive = user.isLive;
    }

    /**
     * For id 42 and a null avatar, returns a fixed bucket address ending in 42-avatar.jpg; empty
     * text is returned unchanged.
     */
    public String getAvatar() {
        if(this.avatar == null){
            return "http://s3-ap-southeast-1.amazonaws.com/yyn-images/" + id + "-avatar.jpg";
        }else{
            return this.avatar;
        }
    }
}
