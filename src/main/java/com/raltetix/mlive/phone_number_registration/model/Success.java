/*
 * Holds the fields of many different JSON response objects in one flat class, so that the same
 * type can be filled from user profiles, gift and bonus records, broadcast data, server entries,
 * notification events and web-view links. Gson fills each annotated field from the JSON key named
 * in its @SerializedName, and any key missing from a given response leaves that field at its
 * default. All methods are plain getters and setters that read or write one field each. None of
 * them validates, converts or derives a value, so whatever the JSON carried is what callers get
 * back. Because the class is Serializable, a filled instance can also be written with Java
 * serialization. Every non-null nested object and list element it holds must then be Serializable
 * too, or writing fails.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.stream.tags.HashTag;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so Gson and other callers use the implicit no-argument one, and field
 * initializers such as tags = null run first. There is no declared serialVersionUID, so Java
 * computes one from the class layout. Adding, removing or retyping a field changes that number,
 * and bytes written under the old layout then fail to read back with InvalidClassException.
 */
public class Success implements Serializable {

    /**
     * Gson replaces the whole list from the "events" array. When the key is absent the field stays
     * null rather than becoming an empty list, so callers that loop over getEvents() must check
     * for null first.
     */
    @SerializedName("events")
    @Expose
    private List<GiftEvent> events;
    /**
     * Nested object parsed from "user_statuses". It is separate from the flat idUserStatuses and
     * userStatusesName fields below. Which of the two forms gets filled depends on the shape of
     * the response.
     */
    @SerializedName("user_statuses")
    @Expose
    private UserStatuses userStatuses;
    @SerializedName("vlogs")
    @Expose
    private Vlogs vlogs;
    /**
     * The explicit null matches the default for a reference field. A response without "tags" gives
     * callers null, not an empty list.
     */
    @SerializedName("tags")
    @Expose
    private List<HashTag> tags = null;
    /**
     * Filled from "users_id". The separate idUsers field reads "id_users", and each key fills only
     * its own field. A response carrying one of them leaves the other null, so callers must read
     * the getter that matches the response they parsed.
     */
    @SerializedName("users_id")
    @Expose
    private Integer usersId;
    @SerializedName("id_users")
    @Expose
    private Integer idUsers;
    /**
     * A primitive int, so a response without "id_user_types" leaves it at 0. That cannot be told
     * apart from a real 0, unlike the Integer fields, which stay null when their key is missing.
     */
    @SerializedName("id_user_types")
    @Expose
    private int idUserTypes;
    @SerializedName("user_types_name")
    @Expose
    private String userTypesName;
    /**
     * Primitive like idUserTypes: it reads 0 when "id_user_statuses" is absent.
     */
    @SerializedName("id_user_statuses")
    @Expose
    private int idUserStatuses;
    @SerializedName("user_statuses_name")
    @Expose
    private String userStatusesName;
    @SerializedName("users_avatar")
    @Expose
    private String usersAvatar;
    @SerializedName("users_name")
    @Expose
    private String usersName;
    @SerializedName("users_email")
    @Expose
    private String usersEmail;
    @SerializedName("users_first_name")
    @Expose
    private String usersFirstName;
    @SerializedName("users_last_name")
    @Expose
    private String usersLastName;
    @SerializedName("users_bio")
    @Expose
    private String usersBio;
    @SerializedName("users_phone")
    @Expose
    private String usersPhone;
    @SerializedName("users_birthday")
    @Expose
    private String usersBirthday;
    /**
     * Follower and following counts are Integer wrappers and stay null when their keys are
     * missing. Assigning getUsersFollowing() to an int then throws NullPointerException during
     * unboxing.
     */
    @SerializedName("users_following")
    @Expose
    private Integer usersFollowing;
    @SerializedName("users_follower")
    @Expose
    private Integer usersFollower;
    /**
     * Kept as a String exactly as received. This class does no numeric or time parsing of the
     * duration.
     */
    @SerializedName("users_total_broadcast_duration")
    @Expose
    private String usersTotalBroadcastDuration;
    @SerializedName("total_send_coin")
    @Expose
    private Integer totalSendCoin;
    @SerializedName("total_receive_every_week")
    @Expose
    private Integer totalReceiveWeek;
    /**
     * Same naming split as totalReceiveWeek, reading "total_receive_every_month". The field has a
     * getter but no setter.
     */
    @SerializedName("total_receive_every_month")
    @Expose
    private Integer totalReceiveMonth;
    @SerializedName("users_referral_code")
    @Expose
    private String usersReferralCode;
    /**
     * Primitive boolean, false when "status_referral" is absent. Both isStatusReferral and
     * getStatusReferral return it.
     */
    @SerializedName("status_referral")
    @Expose
    private boolean statusReferral;
    /**
     * Primitive boolean, so a missing "status_blocked" key reads as false.
     */
    @SerializedName("status_blocked")
    @Expose
    private boolean statusBlocked;
    @SerializedName("users_coin")
    @Expose
    private Integer usersCoin;
    @SerializedName("users_income")
    @Expose
    private Integer usersIncome;
    @SerializedName("users_password")
    @Expose
    private String usersPassword;
    @SerializedName("users_provider")
    @Expose
    private String usersProvider;
    @SerializedName("users_provider_id")
    @Expose
    private String usersProviderId;
    @SerializedName("users_ip_address")
    @Expose
    private String usersIpAddress;
    @SerializedName("users_city")
    @Expose
    private String usersCity;
    @SerializedName("users_last_device")
    @Expose
    private String usersLastDevice;
    @SerializedName("users_device_os")
    @Expose
    private String usersDeviceOs;
    @SerializedName("users_token")
    @Expose
    private String usersToken;
    /**
     * Primitive ints, so each notification setting reads 0 when its key is absent.
     */
    @SerializedName("firebase_notifications_message")
    @Expose
    private int firebaseNotifMessageStatus;
    @SerializedName("firebase_notifications_live")
    @Expose
    private int firebaseNotifLiveStatus;
    @SerializedName("genders_id")
    @Expose
    private Integer gendersId;
    /**
     * The field name differs from the wire key "app_versions_code". Keep the annotation value if
     * the field is renamed.
     */
    @SerializedName("app_versions_code")
    @Expose
    private Integer versionCode;
    @SerializedName("activities_id")
    @Expose
    private String activitiesId;
    @SerializedName("log_activities_date")
    @Expose
    private String logActivitiesDate;
    @SerializedName("log_activities_time")
    @Expose
    private String logActivitiesTime;
    @SerializedName("log_activities_parameter")
    @Expose
    private String logActivitiesParameter;
    /**
     * These server fields are flat strings read from "servers_*" keys. They sit alongside the
     * Integer serversStatus and the nested typeServers object, and a response may fill any subset
     * of them.
     */
    @SerializedName("servers_ip_address")
    @Expose
    private String serverIpAddress;
    @SerializedName("servers_username")
    @Expose
    private String serverUsername;
    @SerializedName("servers_password")
    @Expose
    private String serverPassword;
    @SerializedName("servers_name")
    @Expose
    private String serverName;
    @SerializedName("servers_status")
    @Expose
    private Integer serversStatus;
    /**
     * Boolean wrappers hold three states: true, false, or null when the key is absent. An if test
     * on getStatusDayDailyBonus() unboxes the value and throws NullPointerException in the null
     * case.
     */
    @SerializedName("status_day_daily_bonus")
    @Expose
    private Boolean statusDayDailyBonus;
    @SerializedName("status_locked_daily_bonus")
    @Expose
    private Boolean statusLockedDailyBonus;
    /**
     * Nested object parsed from "type_servers". It stays null when the key is missing.
     */
    @SerializedName("type_servers")
    @Expose
    private TypeServers typeServers;
    @SerializedName("gift_categories")
    @Expose
    private GiftCategories giftCategories;
    /**
     * The bonus id arrives under two keys with two types. "bonuses_id" fills this String, while
     * "id_bonuses" fills the Integer idBonuses further down. The two are not linked.
     */
    @SerializedName("bonuses_id")
    @Expose
    private String bonusesId;
    @SerializedName("bonuses_name")
    @Expose
    private String bonusesName;
    @SerializedName("bonuses_coin")
    @Expose
    private Integer bonusesCoin;
    @SerializedName("bonuses_status")
    @Expose
    private Integer bonusesStatus;
    private boolean isSelected;

    /**
     * A String, while the gift id read from "id_gifts" is the Integer idGifts. These are two
     * separate keys and neither field is derived from the other.
     */
    @SerializedName("gifts_id")
    @Expose
    private String giftsId;
    @SerializedName("gifts_name")
    @Expose
    private String giftsName;
    @SerializedName("gifts_status_hot")
    @Expose
    private Integer giftsStatusHot;
    /**
     * Read from "content_categories_id" as a String. The int idContentCategories reads a different
     * key, "id_content_categories".
     */
    @SerializedName("content_categories_id")
    @Expose
    private String contentCategoriesId;
    @SerializedName("gifts_image")
    @Expose
    private String giftsImage;
    /**
     * Integer, so it stays null when "gifts_coin" is missing. Check it before doing arithmetic on
     * coin amounts.
     */
    @SerializedName("gifts_coin")
    @Expose
    private Integer giftsCoin;
    @SerializedName("id_gifts")
    @Expose
    private Integer idGifts;
    @SerializedName("gift_contents_id")
    @Expose
    private String giftContentsId;
    /**
     * The sender id is an Integer here, but the receiver id below is a String.
     */
    @SerializedName("users_id_sender")
    @Expose
    private Integer usersIdSender;
    @SerializedName("users_coin_sender")
    @Expose
    private Integer usersCoinSender;
    @SerializedName("users_coin_receiver")
    @Expose
    private Integer usersCoinReceiver;
    @SerializedName("id_bonuses")
    @Expose
    private Integer idBonuses;

    /**
     * Gson's String handling accepts a JSON number token as its text, so both 42 and "42" parse to
     * "42". Comparing this value with the Integer sender id needs a conversion. For example,
     * Integer 42 does not equal the String "42".
     */
    @SerializedName("users_id_receiver")
    @Expose
    private String usersIdReceiver;
    @SerializedName("languages_id")
    @Expose
    private Integer languagesId;

    /**
     * The log date and time come as separate raw strings. This class does not combine or parse
     * them.
     */
    @SerializedName("log_bonuses_date")
    @Expose
    private String logBonusesDate;
    @SerializedName("log_bonuses_time")
    @Expose
    private String logBonusesTime;
    @SerializedName("log_bonuses_coin")
    @Expose
    private Integer logBonusesCoin;

    /**
     * These web-view fields come together as an id, a name and a url. Each stays null when its key
     * is missing.
     */
    @SerializedName("id_webviews")
    @Expose
    private Integer idWebviews;
    @SerializedName("webviews_name")
    @Expose
    private String webviewsName;
    @SerializedName("webviews_url")
    @Expose
    private String webviewsUrl;

    /**
     * Integer limit, so it is null when the key is absent rather than 0.
     */
    @SerializedName("gifts_limit")
    @Expose
    private Integer giftsLimit;

    /**
     * Both share-link fields are stored as received strings.
     */
    @SerializedName("share_links_url")
    @Expose
    private String shareLinksUrl;
    @SerializedName("share_links_content")
    @Expose
    private String shareLinksContent;

    /**
     * Primitive booleans, so both button flags read false when their keys are missing.
     */
    @SerializedName("button_connecting_facebook")
    @Expose
    private boolean buttonConnectingFacebook;
    @SerializedName("button_connecting_google")
    @Expose
    private boolean buttonConnectingGoogle;
    /**
     * The emails linked to each provider are stored apart from usersEmail.
     */
    @SerializedName("users_email_facebook")
    @Expose
    private String usersEmailFacebook;
    @SerializedName("users_email_google")
    @Expose
    private String usersEmailGoogle;

    //Live Broadcast
    @SerializedName("id_broadcasts")
    @Expose
    private Integer idBroadcasts;
    /**
     * Integer status code kept as sent. This class gives its values no meaning.
     */
    @SerializedName("broadcasts_status")
    @Expose
    private Integer broadcastsStatus;
    /**
     * Start and end are each split into separate date and time strings, kept raw with no parsing
     * here.
     */
    @SerializedName("broadcasts_start_date")
    @Expose
    private String broadcastsStartDate;
    @SerializedName("broadcasts_start_time")
    @Expose
    private String broadcastsStartTime;
    @SerializedName("broadcasts_end_date")
    @Expose
    private String broadcastsEndDate;
    @SerializedName("broadcasts_end_time")
    @Expose
    private String broadcastsEndTime;
    @SerializedName("broadcasts_title")
    @Expose
    private String broadcastsTitle;
    @SerializedName("broadcasts_hash")
    @Expose
    private String broadcastsHash;
    /**
     * These totals are Integer wrappers, so each is null when its key is missing and must be
     * checked before unboxing.
     */
    @SerializedName("total_viewers")
    @Expose
    private Integer totalViewers;
    @SerializedName("total_new_followers")
    @Expose
    private Integer totalNewFollowers;
    @SerializedName("total_broadcast")
    @Expose
    private Integer totalBroadcast;
    /**
     * A Boolean wrapper, unlike the primitive statusLive and statusFollowing below. It is null
     * when "status_broadcast" is absent, whereas those two read false.
     */
    @SerializedName("status_broadcast")
    @Expose
    private Boolean statusBroadcast;
    /**
     * Nested object parsed from "users". It is distinct from this class's own flat users* fields,
     * and both may be present in one response.
     */
    @SerializedName("users")
    @Expose
    private Users users;
    @SerializedName("status_following")
    @Expose
    private boolean statusFollowing;
    @SerializedName("status_live")
    @Expose
    private boolean statusLive;
    /**
     * Single-tag fields, separate from the tags list at the top. One response may fill the pair,
     * another the list.
     */
    @SerializedName("tags_name")
    @Expose
    private String tagsName;
    @SerializedName("id_tags")
    @Expose
    private Integer idTags;

    //Send Notification
    @SerializedName("event_notifications_name")
    @Expose
    private String eventNotificationsName;
    @SerializedName("event_notifications_button")
    @Expose
    private String eventNotificationsButton;
    @SerializedName("event_notifications_image")
    @Expose
    private String eventNotificationsImage;
    @SerializedName("event_notifications_url")
    @Expose
    private String eventNotificationsUrl;
    /**
     * Nested type and category objects. Each is null when its key is missing.
     */
    @SerializedName("event_notification_types")
    @Expose
    private EventNotificationTypes eventNotificationTypes;
    @SerializedName("event_notification_categories")
    @Expose
    private EventNotificationCategories eventNotificationCategories;
    /**
     * Filled from "total_subscribed". It has a getter but no setter, so its value comes from
     * deserialization.
     */
    @SerializedName("total_subscribed")
    @Expose
    private Integer intTotalSubscribed;
    /**
     * Primitive int reading 0 when absent. The String contentCategoriesId reads a different key.
     */
    @SerializedName("id_content_categories")
    @Expose
    private int idContentCategories;
    @SerializedName("content_categories_name")
    @Expose
    private String contentCategoriesName;

    /**
     * Returns the same field as getStatusReferral, so either accessor can be used.
     */
    public boolean isStatusReferral() {
        return statusReferral;
    }

    /**
     * May return null when the key was absent. Unbox it only after checking.
     */
    public Boolean getStatusBroadcast() {
        return statusBroadcast;
    }

    public void setStatusBroadcast(Boolean statusBroadcast) {
        this.statusBroadcast = statusBroadcast;
    }

    public Integer getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(Integer idUsers) {
        this.idUsers = idUsers;
    }

    /**
     * The field it returns is declared further down. Java and Gson both ignore declaration order
     * within a class.
     */
    public UserTypes getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(UserTypes userTypes) {
        this.userTypes = userTypes;
    }

    /**
     * Nested object from "user_types". It sits beside the flat idUserTypes and userTypesName
     * fields, which read other keys.
     */
    @SerializedName("user_types")
    @Expose
    private UserTypes userTypes;

    public UserStatuses getUserStatuses() {
        return userStatuses;
    }

    public void setUserStatuses(UserStatuses userStatuses) {
        this.userStatuses = userStatuses;
    }

    /**
     * Returns the nested Genders object. The flat gendersId reads "genders_id" separately.
     */
    public Genders getGenders() {
        return genders;
    }

    public void setGenders(Genders genders) {
        this.genders = genders;
    }

    /**
     * Declared after its accessors. Its position has no effect on parsing.
     */
    @SerializedName("genders")
    @Expose
    private Genders genders;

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

    public String getUsersEmail() {
        return usersEmail;
    }

    public void setUsersEmail(String usersEmail) {
        this.usersEmail = usersEmail;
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

    public String getUsersBio() {
        return usersBio;
    }

    public void setUsersBio(String usersBio) {
        this.usersBio = usersBio;
    }

    public String getUsersPhone() {
        return usersPhone;
    }

    public void setUsersPhone(String usersPhone) {
        this.usersPhone = usersPhone;
    }

    public String getUsersBirthday() {
        return usersBirthday;
    }

    public void setUsersBirthday(String usersBirthday) {
        this.usersBirthday = usersBirthday;
    }

    /**
     * Returns the wrapper directly, which is null when the count was not in the response.
     */
    public Integer getUsersFollowing() {
        return usersFollowing;
    }

    public void setUsersFollowing(Integer usersFollowing) {
        this.usersFollowing = usersFollowing;
    }

    public Integer getUsersFollower() {
        return usersFollower;
    }

    public void setUsersFollower(Integer usersFollower) {
        this.usersFollower = usersFollower;
    }

    public String getUsersTotalBroadcastDuration() {
        return usersTotalBroadcastDuration;
    }

    public void setUsersTotalBroadcastDuration(String usersTotalBroadcastDuration) {
        this.usersTotalBroadcastDuration = usersTotalBroadcastDuration;
    }

    /**
     * The coin balance may be null. Callers adding to it must check first.
     */
    public Integer getUsersCoin() {
        return usersCoin;
    }

    public void setUsersCoin(Integer usersCoin) {
        this.usersCoin = usersCoin;
    }

    /**
     * Returns the nested Vlogs object, or null if "vlogs" was absent.
     */
    public Vlogs getVlogs() {
        return vlogs;
    }

    public void setVlogs(Vlogs vlogs) {
        this.vlogs = vlogs;
    }

    /**
     * Reads the same field as getStatusLive. setStatusLive writes it for both getters.
     */
    public boolean isStatusLive() {
        return statusLive;
    }


    public String getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(String activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getLogActivitiesDate() {
        return logActivitiesDate;
    }

    public void setLogActivitiesDate(String logActivitiesDate) {
        this.logActivitiesDate = logActivitiesDate;
    }

    public String getLogActivitiesTime() {
        return logActivitiesTime;
    }

    public void setLogActivitiesTime(String logActivitiesTime) {
        this.logActivitiesTime = logActivitiesTime;
    }

    public String getLogActivitiesParameter() {
        return logActivitiesParameter;
    }

    public void setLogActivitiesParameter(String logActivitiesParameter) {
        this.logActivitiesParameter = logActivitiesParameter;
    }

    public Integer getUsersIncome() {
        return usersIncome;
    }

    public void setUsersIncome(Integer usersIncome) {
        this.usersIncome = usersIncome;
    }

    public String getUsersPassword() {
        return usersPassword;
    }

    public void setUsersPassword(String usersPassword) {
        this.usersPassword = usersPassword;
    }

    public String getUsersProvider() {
        return usersProvider;
    }

    public void setUsersProvider(String usersProvider) {
        this.usersProvider = usersProvider;
    }

    public String getUsersProviderId() {
        return usersProviderId;
    }

    public void setUsersProviderId(String usersProviderId) {
        this.usersProviderId = usersProviderId;
    }

    public String getUsersIpAddress() {
        return usersIpAddress;
    }

    public void setUsersIpAddress(String usersIpAddress) {
        this.usersIpAddress = usersIpAddress;
    }

    public String getUsersCity() {
        return usersCity;
    }

    public void setUsersCity(String usersCity) {
        this.usersCity = usersCity;
    }

    public String getUsersLastDevice() {
        return usersLastDevice;
    }

    public void setUsersLastDevice(String usersLastDevice) {
        this.usersLastDevice = usersLastDevice;
    }

    public String getUsersDeviceOs() {
        return usersDeviceOs;
    }

    public void setUsersDeviceOs(String usersDeviceOs) {
        this.usersDeviceOs = usersDeviceOs;
    }

    public String getUsersToken() {
        return usersToken;
    }

    public void setUsersToken(String usersToken) {
        this.usersToken = usersToken;
    }

    /**
     * Returns null when "app_versions_code" was missing, so a numeric comparison against it must
     * check for null first.
     */
    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }


    public String getServerIpAddress() {
        return serverIpAddress;
    }

    public void setServerIpAddress(String serverIpAddress) {
        this.serverIpAddress = serverIpAddress;
    }

    public String getServerUsername() {
        return serverUsername;
    }

    public void setServerUsername(String serverUsername) {
        this.serverUsername = serverUsername;
    }

    public String getServerPassword() {
        return serverPassword;
    }

    public void setServerPassword(String serverPassword) {
        this.serverPassword = serverPassword;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public Integer getServersStatus() {
        return serversStatus;
    }

    public void setServersStatus(Integer serversStatus) {
        this.serversStatus = serversStatus;
    }

    /**
     * Returns the nested object held by reference. Changes made through it show up in this
     * instance.
     */
    public TypeServers getTypeServers() {
        return typeServers;
    }

    public void setTypeServers(TypeServers typeServers) {
        this.typeServers = typeServers;
    }

    public Integer getIdGifts() {
        return idGifts;
    }

    public void setIdGifts(Integer idGifts) {
        this.idGifts = idGifts;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from it changes this
     * object's contents.
     */
    public List<GiftEvent> getEvents() {
        return events;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list
     * show up here.
     */
    public void setEvents(List<GiftEvent> events) {
        this.events = events;
    }

    public GiftCategories getGiftCategories() {
        return giftCategories;
    }

    public void setGiftCategories(GiftCategories giftCategories) {
        this.giftCategories = giftCategories;
    }

    public Integer getGiftsStatusHot() {
        return giftsStatusHot;
    }

    public void setGiftsStatusHot(Integer giftsStatusHot) {
        this.giftsStatusHot = giftsStatusHot;
    }

    public String getGiftsName() {
        return giftsName;
    }

    public void setGiftsName(String giftsName) {
        this.giftsName = giftsName;
    }

    public String getGiftsImage() {
        return giftsImage;
    }

    public void setGiftsImage(String giftsImage) {
        this.giftsImage = giftsImage;
    }

    public Integer getGiftsCoin() {
        return giftsCoin;
    }

    public void setGiftsCoin(Integer giftsCoin) {
        this.giftsCoin = giftsCoin;
    }

    public Integer getGiftsLimit() {
        return giftsLimit;
    }

    public void setGiftsLimit(Integer giftsLimit) {
        this.giftsLimit = giftsLimit;
    }


    public Integer getIdBroadcasts() {
        return idBroadcasts;
    }

    public void setIdBroadcasts(Integer idBroadcasts) {
        this.idBroadcasts = idBroadcasts;
    }

    public String getBroadcastsStartDate() {
        return broadcastsStartDate;
    }

    public void setBroadcastsStartDate(String broadcastsStartDate) {
        this.broadcastsStartDate = broadcastsStartDate;
    }

    public String getBroadcastsStartTime() {
        return broadcastsStartTime;
    }

    public void setBroadcastsStartTime(String broadcastsStartTime) {
        this.broadcastsStartTime = broadcastsStartTime;
    }

    public String getBroadcastsEndDate() {
        return broadcastsEndDate;
    }

    public void setBroadcastsEndDate(String broadcastsEndDate) {
        this.broadcastsEndDate = broadcastsEndDate;
    }

    public String getBroadcastsEndTime() {
        return broadcastsEndTime;
    }

    public void setBroadcastsEndTime(String broadcastsEndTime) {
        this.broadcastsEndTime = broadcastsEndTime;
    }

    public String getBroadcastsTitle() {
        return broadcastsTitle;
    }

    public void setBroadcastsTitle(String broadcastsTitle) {
        this.broadcastsTitle = broadcastsTitle;
    }

    public String getBroadcastsHash() {
        return broadcastsHash;
    }

    public void setBroadcastsHash(String broadcastsHash) {
        this.broadcastsHash = broadcastsHash;
    }

    public Integer getTotalViewers() {
        return totalViewers;
    }

    public void setTotalViewers(Integer totalViewers) {
        this.totalViewers = totalViewers;
    }

    public Integer getTotalNewFollowers() {
        return totalNewFollowers;
    }

    public void setTotalNewFollowers(Integer totalNewFollowers) {
        this.totalNewFollowers = totalNewFollowers;
    }

    public Integer getTotalBroadcast() {
        return totalBroadcast;
    }

    public void setTotalBroadcast(Integer totalBroadcast) {
        this.totalBroadcast = totalBroadcast;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    /**
     * Returns the stored list reference, which is null when "tags" was not sent.
     */
    public List<HashTag> getTags() {
        return tags;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setTags(List<HashTag> tags) {
        this.tags = tags;
    }

    /**
     * Reads "users_id". For the "id_users" key use getIdUsers instead, because the two are filled
     * independently.
     */
    public Integer getUsersId() {
        return usersId;
    }

    public void setUsersId(Integer usersId) {
        this.usersId = usersId;
    }

    public Integer getBroadcastsStatus() {
        return broadcastsStatus;
    }

    public void setBroadcastsStatus(Integer broadcastsStatus) {
        this.broadcastsStatus = broadcastsStatus;
    }

    public boolean isStatusFollowing() {
        return statusFollowing;
    }

    public void setStatusFollowing(boolean statusFollowing) {
        this.statusFollowing = statusFollowing;
    }

    /**
     * Returns 0 both for a real 0 and for a missing key.
     */
    public int getIdUserTypes() {
        return idUserTypes;
    }

    public void setIdUserTypes(int idUserTypes) {
        this.idUserTypes = idUserTypes;
    }

    public String getUserTypesName() {
        return userTypesName;
    }

    public void setUserTypesName(String userTypesName) {
        this.userTypesName = userTypesName;
    }

    public int getIdUserStatuses() {
        return idUserStatuses;
    }

    public void setIdUserStatuses(int idUserStatuses) {
        this.idUserStatuses = idUserStatuses;
    }

    public String getUserStatusesName() {
        return userStatusesName;
    }

    public void setUserStatusesName(String userStatusesName) {
        this.userStatusesName = userStatusesName;
    }

    /**
     * Integer id of a single tag, null when absent.
     */
    public Integer getIdTags() {
        return idTags;
    }

    public void setIdTags(Integer idTags) {
        this.idTags = idTags;
    }


    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public String getEventNotificationsName() {
        return eventNotificationsName;
    }

    public void setEventNotificationsName(String eventNotificationsName) {
        this.eventNotificationsName = eventNotificationsName;
    }

    public String getEventNotificationsButton() {
        return eventNotificationsButton;
    }

    public void setEventNotificationsButton(String eventNotificationsButton) {
        this.eventNotificationsButton = eventNotificationsButton;
    }

    public String getEventNotificationsImage() {
        return eventNotificationsImage;
    }

    public void setEventNotificationsImage(String eventNotificationsImage) {
        this.eventNotificationsImage = eventNotificationsImage;
    }

    public String getEventNotificationsUrl() {
        return eventNotificationsUrl;
    }

    public void setEventNotificationsUrl(String eventNotificationsUrl) {
        this.eventNotificationsUrl = eventNotificationsUrl;
    }

    public EventNotificationTypes getEventNotificationTypes() {
        return eventNotificationTypes;
    }

    public void setEventNotificationTypes(EventNotificationTypes eventNotificationTypes) {
        this.eventNotificationTypes = eventNotificationTypes;
    }

    public EventNotificationCategories getEventNotificationCategories() {
        return eventNotificationCategories;
    }

    public void setEventNotificationCategories(EventNotificationCategories eventNotificationCategories) {
        this.eventNotificationCategories = eventNotificationCategories;
    }

    public int getIdContentCategories() {
        return idContentCategories;
    }

    public void setIdContentCategories(int idContentCategories) {
        this.idContentCategories = idContentCategories;
    }

    public String getContentCategoriesName() {
        return contentCategoriesName;
    }

    public void setContentCategoriesName(String contentCategoriesName) {
        this.contentCategoriesName = contentCategoriesName;
    }

    /**
     * Same value as isStatusLive. Both read the primitive field, which is false when unset.
     */
    public boolean getStatusLive() {
        return statusLive;
    }

    public void setStatusLive(boolean statusLive) {
        this.statusLive = statusLive;
    }

    public Integer getGendersId() {
        return gendersId;
    }

    public void setGendersId(Integer gendersId) {
        this.gendersId = gendersId;
    }

    /**
     * The setting is an int, not a boolean, so callers test it against the values the server
     * sends.
     */
    public int getFirebaseNotifMessageStatus() {
        return firebaseNotifMessageStatus;
    }

    public void setFirebaseNotifMessageStatus(int firebaseNotifMessageStatus) {
        this.firebaseNotifMessageStatus = firebaseNotifMessageStatus;
    }

    public int getFirebaseNotifLiveStatus() {
        return firebaseNotifLiveStatus;
    }

    public void setFirebaseNotifLiveStatus(int firebaseNotifLiveStatus) {
        this.firebaseNotifLiveStatus = firebaseNotifLiveStatus;
    }

    public String getGiftsId() {
        return giftsId;
    }

    public void setGiftsId(String giftsId) {
        this.giftsId = giftsId;
    }

    public String getContentCategoriesId() {
        return contentCategoriesId;
    }

    public void setContentCategoriesId(String contentCategoriesId) {
        this.contentCategoriesId = contentCategoriesId;
    }

    public String getGiftContentsId() {
        return giftContentsId;
    }

    public void setGiftContentsId(String giftContentsId) {
        this.giftContentsId = giftContentsId;
    }

    public Integer getUsersIdSender() {
        return usersIdSender;
    }

    public void setUsersIdSender(Integer usersIdSender) {
        this.usersIdSender = usersIdSender;
    }

    /**
     * Returns the receiver id as a String. Compare it with getUsersIdSender only after converting
     * one side.
     */
    public String getUsersIdReceiver() {
        return usersIdReceiver;
    }

    public void setUsersIdReceiver(String usersIdReceiver) {
        this.usersIdReceiver = usersIdReceiver;
    }

    public Integer getUsersCoinSender() {
        return usersCoinSender;
    }

    public void setUsersCoinSender(Integer usersCoinSender) {
        this.usersCoinSender = usersCoinSender;
    }

    public Integer getUsersCoinReceiver() {
        return usersCoinReceiver;
    }

    public void setUsersCoinReceiver(Integer usersCoinReceiver) {
        this.usersCoinReceiver = usersCoinReceiver;
    }

    public Integer getIdBonuses() {
        return idBonuses;
    }

    public void setIdBonuses(Integer idBonuses) {
        this.idBonuses = idBonuses;
    }

    public String getBonusesName() {
        return bonusesName;
    }

    public void setBonusesName(String bonusesName) {
        this.bonusesName = bonusesName;
    }

    public Integer getBonusesCoin() {
        return bonusesCoin;
    }

    public void setBonusesCoin(Integer bonusesCoin) {
        this.bonusesCoin = bonusesCoin;
    }

    public Integer getBonusesStatus() {
        return bonusesStatus;
    }

    public void setBonusesStatus(Integer bonusesStatus) {
        this.bonusesStatus = bonusesStatus;
    }

    /**
     * May return null as well as true or false.
     */
    public Boolean getStatusDayDailyBonus() {
        return statusDayDailyBonus;
    }

    public void setStatusDayDailyBonus(Boolean statusDayDailyBonus) {
        this.statusDayDailyBonus = statusDayDailyBonus;
    }

    /**
     * Same three-state wrapper as getStatusDayDailyBonus.
     */
    public Boolean getStatusLockedDailyBonus() {
        return statusLockedDailyBonus;
    }

    public void setStatusLockedDailyBonus(Boolean statusLockedDailyBonus) {
        this.statusLockedDailyBonus = statusLockedDailyBonus;
    }

    /**
     * The field is named isSelected, but the accessors are isSelected and setSelected, so
     * bean-style tools see a property named selected. Gson reads and writes fields directly, not
     * these methods.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter name differs from the field's, so the assignment needs no this prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBonusesId() {
        return bonusesId;
    }

    public void setBonusesId(String bonusesId) {
        this.bonusesId = bonusesId;
    }

    public String getLogBonusesDate() {
        return logBonusesDate;
    }

    public void setLogBonusesDate(String logBonusesDate) {
        this.logBonusesDate = logBonusesDate;
    }

    public String getLogBonusesTime() {
        return logBonusesTime;
    }

    public void setLogBonusesTime(String logBonusesTime) {
        this.logBonusesTime = logBonusesTime;
    }

    public Integer getLogBonusesCoin() {
        return logBonusesCoin;
    }

    public void setLogBonusesCoin(Integer logBonusesCoin) {
        this.logBonusesCoin = logBonusesCoin;
    }

    public Integer getIdWebviews() {
        return idWebviews;
    }

    public void setIdWebviews(Integer idWebviews) {
        this.idWebviews = idWebviews;
    }

    public String getWebviewsName() {
        return webviewsName;
    }

    public void setWebviewsName(String webviewsName) {
        this.webviewsName = webviewsName;
    }

    public String getWebviewsUrl() {
        return webviewsUrl;
    }

    public void setWebviewsUrl(String webviewsUrl) {
        this.webviewsUrl = webviewsUrl;
    }

    public String getUsersReferralCode() {
        return usersReferralCode;
    }

    public void setUsersReferralCode(String usersReferralCode) {
        this.usersReferralCode = usersReferralCode;
    }

    /**
     * Duplicates isStatusReferral. Both return the same primitive field.
     */
    public boolean getStatusReferral() {
        return statusReferral;
    }

    public void setStatusReferral(boolean statusReferral) {
        this.statusReferral = statusReferral;
    }

    public boolean isStatusBlocked() {
        return statusBlocked;
    }

    public void setStatusBlocked(boolean statusBlocked) {
        this.statusBlocked = statusBlocked;
    }

    /**
     * The weekly total has a getter only. Its value comes from parsing the JSON key.
     */
    public Integer getTotalReceiveWeek() {
        return totalReceiveWeek;
    }

    /**
     * Like the weekly total, this has no setter.
     */
    public Integer getTotalReceiveMonth() {
        return totalReceiveMonth;
    }

    /**
     * Returns null when "total_send_coin" was missing.
     */
    public Integer getTotalSendCoin() {
        return totalSendCoin;
    }

    public void setTotalSendCoin(Integer totalSendCoin) {
        this.totalSendCoin = totalSendCoin;
    }

    public Integer getLanguagesId() {
        return languagesId;
    }

    public void setLanguagesId(Integer languagesId) {
        this.languagesId = languagesId;
    }

    public String getShareLinksUrl() {
        return shareLinksUrl;
    }

    public void setShareLinksUrl(String shareLinksUrl) {
        this.shareLinksUrl = shareLinksUrl;
    }

    public String getShareLinksContent() {
        return shareLinksContent;
    }

    public void setShareLinksContent(String shareLinksContent) {
        this.shareLinksContent = shareLinksContent;
    }

    public boolean isButtonConnectingFacebook() {
        return buttonConnectingFacebook;
    }

    public void setButtonConnectingFacebook(boolean buttonConnectingFacebook) {
        this.buttonConnectingFacebook = buttonConnectingFacebook;
    }

    public boolean isButtonConnectingGoogle() {
        return buttonConnectingGoogle;
    }

    public void setButtonConnectingGoogle(boolean buttonConnectingGoogle) {
        this.buttonConnectingGoogle = buttonConnectingGoogle;
    }

    public String getUsersEmailFacebook() {
        return usersEmailFacebook;
    }

    public void setUsersEmailFacebook(String usersEmailFacebook) {
        this.usersEmailFacebook = usersEmailFacebook;
    }

    public String getUsersEmailGoogle() {
        return usersEmailGoogle;
    }

    public void setUsersEmailGoogle(String usersEmailGoogle) {
        this.usersEmailGoogle = usersEmailGoogle;
    }

    /**
     * This is the field's only accessor. It returns null when "total_subscribed" was absent.
     */
    public Integer getIntTotalSubscribed() {
        return intTotalSubscribed;
    }
}
