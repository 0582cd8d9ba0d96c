/*
 * Declares the backend's HTTP endpoints for Retrofit, which generates an implementation that turns
 * each method's arguments into path segments, form fields, multipart parts and an Authorization
 * header. Calling a method only builds a Call; nothing is sent until the caller runs execute() or
 * enqueue(), and each Call can run once, so a retry needs clone(). Response bodies are turned into
 * the type named in the Call by the converter on the Retrofit instance that created this
 * interface. Most paths are relative and resolve under that instance's base URL, while those
 * starting with a slash resolve against the host root. The methods share no state; each request
 * stands alone.
 */
package com.raltetix.mlive.retrofit;

import com.google.gson.JsonObject;
import com.raltetix.mlive.chat.model.ChatMessageOfficialArrayModel;
import com.raltetix.mlive.chat.model.ChatRoomArrayModel;
import com.raltetix.mlive.follow.FollowList;
import com.raltetix.mlive.gift.response.GiftResponse;
import com.raltetix.mlive.home.Event;
import com.raltetix.mlive.home.ExplorerList;
import com.raltetix.mlive.live.response.BroadcastEndResponse;
import com.raltetix.mlive.live.response.TopListFollowerSenderResponse;
import com.raltetix.mlive.model.Success;
import com.raltetix.mlive.phone_number_registration.model.ViewersResponse;
import com.raltetix.mlive.phone_number_registration.response.JSONListResponse;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.phone_number_registration.response.OtpResponse;
import com.raltetix.mlive.profile.ReportList;
import com.raltetix.mlive.profile.ReportSendSuccessModel;
import com.raltetix.mlive.profile.model.BlockedUserList.ModelBlockedUserList;
import com.raltetix.mlive.profile.model.BlockedUserList.ModelUnblockedUser;
import com.raltetix.mlive.profile.model.CheckConnecting.ModelCheckConnecting;
import com.raltetix.mlive.profile.model.SubscribeVlog.ModelSubscribeList;
import com.raltetix.mlive.profile.model.vlog_user.ModelVlogList;
import com.raltetix.mlive.vlog.model.CommentListResponse;
import com.raltetix.mlive.vlog.model.CommentResponse;
import com.raltetix.mlive.vlog.model.detail_vlog.ModelDetailVlog;
import com.raltetix.mlive.vlog.model.like_unlike_vlog.ModelLikeUnlike;
import com.raltetix.mlive.vlog.model.music.MusicsModel;
import com.raltetix.mlive.vlog.model.music.UploadMusic;
import com.raltetix.mlive.vlog.model.send_gift.ModelSendGiftVlog;
import com.raltetix.mlive.vlog.model.share_vlog.ShareVlogListSuccess;
import com.raltetix.mlive.vlog.model.status_vlog.ModelCheckVlogStatus;
import com.raltetix.mlive.vlog.model.subscribe.ModelSubscribe;
import com.raltetix.mlive.vlog.model.top_gift.TopGiftVlog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ServiceApi {

    /**
     * Form POST where each argument becomes one field named by its annotation. Retrofit leaves out
     * any field whose value is null, for the boxed Integer ids as well as the Strings. For
     * example, passing genders_id as null sends the other eleven fields only, with no empty
     * genders_id entry.
     */
    @POST("api/v2/user/login/registerguest")
    @FormUrlEncoded
    Call<JSONResponse> registerGuest(@Field("users_email") String users_email,
                                     @Field("users_name") String users_name,
                                     @Field("users_password") String users_password,
                                     @Field("users_last_device") String users_last_device,
                                     @Field("users_device_os") String users_device_os,
                                     @Field("user_statuses_id") Integer user_statuses_id,
                                     @Field("user_types_id") Integer user_types_id,
                                     @Field("genders_id") Integer genders_id,
                                     @Field("users_first_name") String users_first_name,
                                     @Field("users_last_name") String users_last_name,
                                     @Field("users_phone") String users_phone,
                                     @Field("users_birthday") String users_birthday);


    /**
     * Unlike registerGuest there is no email field here. The account is identified by phone and
     * password, and the device name and OS are sent with every login.
     */
    @POST("api/v2/user/login/loginguest")
    @FormUrlEncoded
    Call<JSONResponse> loginGuest(@Field("users_phone") String users_phone,
                                  @Field("users_password") String users_password,
                                  @Field("users_last_device") String users_last_device,
                                  @Field("users_device_os") String users_device_os);

    /**
     * The three ids here are primitive int, so they are always sent, even as 0. By contrast,
     * registerGuest takes them as Integer, so a caller can leave them out by passing null.
     */
    @POST("api/v2/user/login/socialmedia")
    @FormUrlEncoded
    Call<JSONResponse> loginWithSocMed(@Field("users_provider") String users_provider,
                                       @Field("users_provider_id") String users_provider_id,
                                       @Field("users_email") String users_email,
                                       @Field("users_last_device") String users_last_device,
                                       @Field("users_device_os") String users_device_os,
                                       @Field("user_statuses_id") int user_statuses_id,
                                       @Field("user_types_id") int user_types_id,
                                       @Field("genders_id") int genders_id,
                                       @Field("users_avatar") String users_avatar,
                                       @Field("users_first_name") String users_first_name,
                                       @Field("users_last_name") String users_last_name,
                                       @Field("users_birthday") String users_birthday);

    /**
     * Shares its endpoint with uploadAvatarProfile. This variant is form-encoded and sends the
     * avatar as a plain String field, while that one is multipart and sends a file part.
     * genders_id is a String here, so the caller formats the number itself.
     */
    @POST("api/v2/user/profile/edit")
    @FormUrlEncoded
    Call<JSONResponse> updateProfile(@Header("Authorization") String bearerToken,
                                     @Field("users_avatar") String users_avatar,
                                     @Field("users_first_name") String users_first_name,
                                     @Field("users_last_name") String users_last_name,
                                     @Field("users_phone") String users_phone,
                                     @Field("genders_id") String genders_id,
                                     @Field("users_birthday") String users_birthday);


    /**
     * A single endpoint is used for both follow and unfollow, given only the target id. No model
     * class is bound, so the caller reads the raw Gson JsonObject.
     */
    @POST("api/v2/user/follow")
    @FormUrlEncoded
    Call<JsonObject> clickFollowUnfollow(@Header("Authorization") String bearerToken,
                                         @Field("id_users") int id_users);

    /**
     * pages and limit fill the two path segments in that order. For example,
     * getFollowerList(token, 2, 20) requests api/v2/user/follow/follower/2/20 under the base URL.
     * As primitives they cannot be null, so the path is always complete.
     */
    @GET("api/v2/user/follow/follower/{pages}/{limit}")
    Call<FollowList> getFollowerList(@Header("Authorization") String bearerToken,
                                     @Path("pages") int pages,
                                     @Path("limit") int limit);

    /**
     * Returns the same list shape as getFollowerList, but for the user whose id fills the first
     * segment. With id 7, page 1 and limit 10 the path becomes
     * api/v2/user/follow/followerdetail/7/1/10.
     */
    @GET("api/v2/user/follow/followerdetail/{id_user_views}/{pages}/{limit}")
    Call<FollowList> getFollowerListForOther(@Header("Authorization") String bearerToken,
                                             @Path("id_user_views") int id_user_views,
                                             @Path("pages") int pages,
                                             @Path("limit") int limit);


    /**
     * The following counterpart of getFollowerList. It has the same header and paging segments and
     * the same FollowList model.
     */
    @GET("api/v2/user/follow/following/{pages}/{limit}")
    Call<FollowList> getFollowingList(@Header("Authorization") String bearerToken,
                                      @Path("pages") int pages,
                                      @Path("limit") int limit);


    /**
     * The following counterpart of getFollowerListForOther. The viewed user's id comes first, then
     * page and limit.
     */
    @GET("api/v2/user/follow/followingdetail/{id_user_views}/{pages}/{limit}")
    Call<FollowList> getFollowingListForOther(@Header("Authorization") String bearerToken,
                                              @Path("id_user_views") int id_user_views,
                                              @Path("pages") int pages,
                                              @Path("limit") int limit);


    /**
     * All three path values are boxed Integers. Retrofit throws IllegalArgumentException when a
     * path value is null, so callers must supply all three.
     */
    @GET("api/v2/user/follow/userfollowerrankdetail/{id_user_views}/{pages}/{limit}")
    Call<TopListFollowerSenderResponse> getTopListFollowerSender(@Header("Authorization") String bearerToken,
                                                                 @Path("id_user_views") Integer id_user_views,
                                                                 @Path("pages") Integer pages,
                                                                 @Path("limit") Integer limit);


    /**
     * Sends only the Authorization header, whose value Retrofit passes through unchanged. Any
     * scheme prefix is therefore part of the caller's string.
     */
    @GET("api/v2/user/profile")
    Call<JSONResponse> getProfileData(@Header("Authorization") String bearerToken);


    /**
     * Requests the same path with the same header and response type as getProfileData, so the two
     * produce identical requests.
     */
    @GET("api/v2/user/profile")
    Call<JSONResponse> getUserProfileData(@Header("Authorization") String bearerToken);


    /**
     * id_user_views is a String here, not a number. Retrofit URL-encodes path values, so a slash
     * inside the id is escaped rather than adding a path segment.
     */
    @GET("api/v2/user/profile/{id_user_views}")
    Call<JSONResponse> getOtherProfile(@Header("Authorization") String bearerToken,
                                       @Path("id_user_views") String id_user_views);

    /**
     * Pages through broadcasts. The boxed Integer page and limit must be non-null, or building the
     * call throws.
     */
    @GET("api/v2/broadcast/{pages}/{limit}")
    Call<JSONListResponse> getBroadcastList(@Header("Authorization") String bearerToken,
                                            @Path("pages") Integer pages,
                                            @Path("limit") Integer limit);

    /**
     * The header parameter is named token rather than bearerToken but is sent in exactly the same
     * way. This path takes a broadcaster id where getBroadcastList takes page and limit.
     */
    @GET("api/v2/broadcast/{id_broadcaster}")
    Call<JSONListResponse> getBroadcastUser(@Header("Authorization") String token,
                                            @Path("id_broadcaster") Integer id_broadcaster);

    /**
     * Nearby list with no coordinates in the request. Compare getDataNearbyUserWithLatLon, which
     * posts them.
     */
    @GET("api/v2/broadcast/nearby/{pages}/{limit}")
    Call<JSONListResponse> getDataNearbyUser(@Header("Authorization") String bearerToken,
                                             @Path("pages") int pages,
                                             @Path("limit") int limit);


    /**
     * Posts the caller's coordinates as form fields, with paging in the path. Because they are
     * Strings, the caller controls the number format. A null coordinate is left out of the body,
     * and with both null the form is sent empty.
     */
    @FormUrlEncoded
    @POST("api/v2/explore/nearby/{pages}/{limit}")
    Call<JSONListResponse> getDataNearbyUserWithLatLon(@Header("Authorization") String bearerToken,
                                                       @Path("pages") int pages,
                                                       @Path("limit") int limit,
                                                       @Field("users_latitude") String latitude,
                                                       @Field("users_longitude") String longitude);

    /**
     * One of several explore rankings that share the same header, paging segments and
     * JSONListResponse shape.
     */
    @GET("api/v2/explore/topfollower/{pages}/{limit}")
    Call<JSONListResponse> getTopFollower(@Header("Authorization") String bearerToken,
                                          @Path("pages") int pages,
                                          @Path("limit") int limit);

    /**
     * Differs from getTopNutsReceiverMonth only in the week or month path segment. Both methods
     * take the same arguments.
     */
    @GET("api/v2/explore/topnutsreceiverweek/{pages}/{limit}")
    Call<JSONListResponse> getTopNutsReceiver(@Header("Authorization") String bearerToken,
                                              @Path("pages") int pages,
                                              @Path("limit") int limit);


    /**
     * Monthly counterpart of getTopNutsReceiver.
     */
    @GET("api/v2/explore/topnutsreceivermonth/{pages}/{limit}")
    Call<JSONListResponse> getTopNutsReceiverMonth(@Header("Authorization") String bearerToken,
                                                   @Path("pages") int pages,
                                                   @Path("limit") int limit);

    /**
     * Takes no parameters and no Authorization header, so the request carries nothing but the
     * path.
     */
    @GET("api/v2/webview/recharge")
    Call<JSONResponse> getRecharge();

    /**
     * Parameterless, like getRecharge, and differs from it only in the path segment.
     */
    @GET("api/v2/webview/redeem")
    Call<JSONResponse> getRedeem();


    /**
     * Because of the leading slash, Retrofit resolves this path against the host root and discards
     * any path in the base URL. With a base URL whose path is /x/, this call goes to
     * /api/v2/explore/active, while the relative paths in this interface go to /x/api/v2/.
     */
    @GET("/api/v2/explore/active")
    Call<JsonObject> getExplorerActiveBanner();

    /**
     * Sends no Authorization header. The tag id and paging values are boxed, so each one must be
     * non-null.
     */
    @GET("api/v2/explore/tagsearching/{id_tags}/{pages}/{limit}")
    Call<JSONListResponse> getTagSearchingData(@Path("id_tags") Integer id_tags,
                                               @Path("pages") Integer pages,
                                               @Path("limit") Integer limit);

    /**
     * Takes only the header and no paging, with the list returned in a JSONListResponse.
     */
    @GET("api/v2/server/active")
    Call<JSONListResponse> getServer(@Header("Authorization") String bearerToken);


    /**
     * Returns the same ReportSendSuccessModel type as sendReportDataToServer. deleteBlockedUser
     * posts the same users_id_target field to the matching delete path.
     */
    @FormUrlEncoded
    @POST("api/v2/user/blocked/add")
    Call<ReportSendSuccessModel> sendBlockUserRequest(@Header("Authorization") String bearerToken,
                                                      @Field("users_id_target") int users_id_target);

    /**
     * Requests the same URL as getTags. The two differ only in the Java types: boxed versus
     * primitive path values, and JSONListResponse versus ExplorerList for the parsed body.
     */
    @GET("api/v2/tag/{pages}/{limit}")
    Call<JSONListResponse> getTagData(@Path("pages") Integer pages,
                                      @Path("limit") Integer limit);


    /**
     * The same URL as getTagData, but the body is parsed into ExplorerList. Primitive ints mean
     * neither segment can be null.
     */
    @GET("api/v2/tag/{pages}/{limit}")
    Call<ExplorerList> getTags(@Path("pages") int pages,
                               @Path("limit") int limit);

    /**
     * Takes paging only, with no header. Compare getEvents, which reads the popup path into an
     * Event model.
     */
    @GET("api/v2/event/banner/{pages}/{limit}")
    Call<JSONListResponse> getEventBanner(@Path("pages") Integer pages,
                                          @Path("limit") Integer limit);

    /**
     * Popup counterpart of getEventBanner, parsed into Event rather than a generic list.
     */
    @GET("api/v2/event/popup/{pages}/{limit}")
    Call<Event> getEvents(@Path("pages") int pages,
                          @Path("limit") int limit);


    /**
     * Official broadcasts use the same paging layout as getBroadcastList, but with primitive ints.
     */
    @GET("api/v2/broadcast/official/{pages}/{limit}")
    Call<JSONListResponse> getOfficialBroadcast(@Header("Authorization") String bearerToken,
                                                @Path("pages") int pages,
                                                @Path("limit") int limit);

    /**
     * Paged list of blocked users. Entries are removed through deleteBlockedUser and added through
     * sendBlockUserRequest.
     */
    @GET("api/v2/user/blocked/list/{pages}/{limit}")
    Call<ModelBlockedUserList> getBlockedUserList(@Header("Authorization") String bearerToken,
                                                  @Path("pages") Integer pages,
                                                  @Path("limit") Integer limit);


    /**
     * Posts only the other user's id. A null id_users leaves the form without fields, and Retrofit
     * still sends the POST.
     */
    @FormUrlEncoded
    @POST("api/v2/chatroom/add")
    Call<JsonObject> addNewChatMessage(@Header("Authorization") String bearerToken,
                                       @Field("id_users") Integer id_users);

    /**
     * Friends and strangers are fetched from separate paths, but both are parsed into
     * ChatRoomArrayModel.
     */
    @GET("api/v2/chatroom/friends/{pages}/{limit}")
    Call<ChatRoomArrayModel> getListRoomFriendsAPI(@Header("Authorization") String bearerToken,
                                                   @Path("pages") Integer pages,
                                                   @Path("limit") Integer limit);


    /**
     * Stranger counterpart of getListRoomFriendsAPI, with the same arguments.
     */
    @GET("api/v2/chatroom/stranger/{pages}/{limit}")
    Call<ChatRoomArrayModel> getListRoomStrangerAPI(@Header("Authorization") String bearerToken,
                                                    @Path("pages") Integer pages,
                                                    @Path("limit") Integer limit);

    /**
     * Multipart request. The avatar is a prebuilt MultipartBody.Part, so the caller sets its form
     * name, file name and media type, while the text parts take their names from the annotations.
     * Retrofit skips a null part, which lets the same call send text fields without a file.
     * users_bio exists here but not in updateProfile.
     */
    @Multipart
    @POST("api/v2/user/profile/edit")
    Call<JSONResponse> uploadAvatarProfile(@Header("Authorization") String token,
                                           @Part MultipartBody.Part avatar_upload,
                                           @Part("users_first_name") RequestBody users_first_name,
                                           @Part("users_last_name") RequestBody users_last_name,
                                           @Part("users_phone") RequestBody users_phone,
                                           @Part("genders_id") RequestBody genders_id,
                                           @Part("users_birthday") RequestBody users_birthday,
                                           @Part("users_bio") RequestBody users_bio);


    /**
     * Multipart upload whose path starts with a slash, so it resolves from the host root, as
     * described at getExplorerActiveBanner. The file part is named by the caller, and vlogs_status
     * travels as a RequestBody whose text the caller formats.
     */
    @Multipart
    @POST("/api/v2/vlog/add")
    Call<JSONResponse> uploadVlog(@Header("Authorization") String token,
                                  @Part MultipartBody.Part vlog_upload,
                                  @Part("vlogs_description") RequestBody vlogs_description,
                                  @Part("tags") RequestBody tags,
                                  @Part("vlogs_status") RequestBody vlogs_status);


    /**
     * tags is a single String, so the caller joins several tags into one value before calling.
     */
    @FormUrlEncoded
    @POST("api/v2/broadcast/start")
    Call<JSONResponse> startBroadcast(@Header("Authorization") String bearerToken,
                                      @Field("broadcasts_title") String broadcasts_title,
                                      @Field("tags") String tags);


    /**
     * Identifies the broadcast by its hash, not by the numeric id the viewer endpoints take, and
     * parses a BroadcastEndResponse.
     */
    @FormUrlEncoded
    @POST("api/v2/broadcast/end")
    Call<BroadcastEndResponse> endBroadcast(@Header("Authorization") String bearerToken,
                                            @Field("broadcasts_hash") String broadcasts_hash);


    /**
     * Sends the same path and the same five fields as sendGiftVlog. The two differ only in the
     * model the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("api/v2/gift/sendgift")
    Call<JSONResponse> sendGift(@Header("Authorization") String bearerToken,
                                @Field("id_gifts") Integer id_gifts,
                                @Field("id_users") Integer id_users,
                                @Field("content_categories_id") Integer content_categories_id,
                                @Field("gift_contents_id") Integer gift_contents_id,
                                @Field("gift_amount") Integer gift_amount);


    /**
     * Identical request to sendGift, with the reply read as ModelSendGiftVlog.
     */
    @FormUrlEncoded
    @POST("api/v2/gift/sendgift")
    Call<ModelSendGiftVlog> sendGiftVlog(@Header("Authorization") String bearerToken,
                                         @Field("id_gifts") Integer id_gifts,
                                         @Field("id_users") Integer id_users,
                                         @Field("content_categories_id") Integer content_categories_id,
                                         @Field("gift_contents_id") Integer gift_contents_id,
                                         @Field("gift_amount") Integer gift_amount);


    /**
     * Paged gift catalogue. The boxed page and limit must be non-null.
     */
    @GET("api/v2/gift/{pages}/{limit}")
    Call<GiftResponse> getGiftList(@Header("Authorization") String bearerToken,
                                   @Path("pages") Integer pages,
                                   @Path("limit") Integer limit);

    /**
     * A plain GET keyed by the broadcast id with no body. leaveStream requests the matching end
     * path for the same id.
     */
    @GET("api/v2/broadcast/viewer/start/{id_broadcasts}")
    Call<JSONResponse> checkBroadcast(@Header("Authorization") String token,
                                      @Path("id_broadcasts") Integer id_broadcasts);


    /**
     * End counterpart of checkBroadcast. It sends the same header and id under viewer/end.
     */
    @GET("api/v2/broadcast/viewer/end/{id_broadcasts}")
    Call<JSONResponse> leaveStream(@Header("Authorization") String token,
                                   @Path("id_broadcasts") Integer id_broadcasts);


    /**
     * The broadcast id comes before page and limit, and the list is parsed into ViewersResponse.
     */
    @GET("api/v2/broadcast/viewer/{id_broadcasts}/{pages}/{limit}")
    Call<ViewersResponse> getListViewer(@Header("Authorization") String token,
                                        @Path("id_broadcasts") Integer id_broadcasts,
                                        @Path("pages") Integer pages,
                                        @Path("limit") Integer limit);


    /**
     * Needs both the owner's id and the vlog id, in that order in the path.
     */
    @GET("api/v2/vlog/detail/{id_users_vlog}/{id_vlogs}")
    Call<ModelDetailVlog> getDetailVlog(@Header("Authorization") String token,
                                        @Path("id_users_vlog") Integer id_users_vlog,
                                        @Path("id_vlogs") Integer id_vlogs);

    /**
     * Sends no Authorization header. Primitive paging values are always present.
     */
    @GET("api/v2/contentcategory/{pages}/{limit}")
    Call<JSONListResponse> getContentCategories(@Path("pages") int pages,
                                                @Path("limit") int limit);


    /**
     * The official account's id leads, then page and limit. The reply shares
     * ChatMessageOfficialArrayModel with getChatRoomOfficialAPI.
     */
    @GET("api/v2/chatroom/chatofficial/{id_users_official}/{pages}/{limit}")
    Call<ChatMessageOfficialArrayModel> getListChatRoomOfficialAPI(@Header("Authorization") String bearerToken,
                                                                   @Path("id_users_official") Integer id_users_official,
                                                                   @Path("pages") Integer pages,
                                                                   @Path("limit") Integer limit);

    /**
     * Paged vlog feed, returned as a generic JSONListResponse.
     */
    @GET("api/v2/vlog/{pages}/{limit}")
    Call<JSONListResponse> getVlogList(@Header("Authorization") String bearerToken,
                                       @Path("pages") Integer pages,
                                       @Path("limit") Integer limit);

    /**
     * Takes only the owner's id and no paging, unlike getVlogList, and parses ModelVlogList.
     */
    @GET("api/v2/vlog/{id_users_vlog}")
    Call<ModelVlogList> getUserVlogList(@Header("Authorization") String bearerToken,
                                        @Path("id_users_vlog") Integer id_users_vlog);

    /**
     * Lists official chats without naming an account, using the same model as
     * getListChatRoomOfficialAPI.
     */
    @GET("api/v2/chatroom/listofficial/{pages}/{limit}")
    Call<ChatMessageOfficialArrayModel> getChatRoomOfficialAPI(@Header("Authorization") String bearerToken,
                                                               @Path("pages") Integer pages,
                                                               @Path("limit") Integer limit);


    /**
     * Posts an activity id and a free-text parameter. Either one is omitted from the form when
     * null.
     */
    @FormUrlEncoded
    @POST("api/v2/user/activity/add")
    Call<JSONResponse> sendUserLog(@Header("Authorization") String bearerToken,
                                   @Field("id_activities") Integer id_activities,
                                   @Field("log_activities_parameter") String log_activities_parameter);


    /**
     * Sends no header, only an OS id in the path. A null id_os throws when the call is built.
     */
    @GET("api/v2/appversion/{id_os}")
    Call<JSONResponse> checkAppVersion(@Path("id_os") Integer id_os);


    @FormUrlEncoded
    @POST("api/v2/explore/searching/{pages}/{limit}")
    Call<JSONListResponse> getSearchData(@Header("Authorization") String bearerToken,
                                         @Field("text_search") String text_search,
                                         @Path("pages") int pages,
                                         @Path("limit") int limit);


    /**
     * An unauthenticated form POST with one field. The reply is a raw JsonObject for the caller to
     * read.
     */
    @FormUrlEncoded
    @POST("api/v2/user/login/phoneavailable")
    Call<JsonObject> checkPhoneNumberAvailable(@Field("users_phone") String users_phone);

    /**
     * Same shape as checkPhoneNumberAvailable, but it checks the device field instead.
     */
    @FormUrlEncoded
    @POST("api/v2/user/login/deviceavailable")
    Call<JsonObject> checkDeviceAvailable(@Field("users_last_device") String users_last_device);


    /**
     * The leading slash resolves from the host root. The room is named by a String, not a numeric
     * id.
     */
    @FormUrlEncoded
    @POST("/api/v2/chatroom/delete")
    Call<JsonObject> deleteChatRoom(@Header("Authorization") String bearerToken,
                                    @Field("chatrooms_name") String chatrooms_name);


    /**
     * Path resolved from the host root. The official message is identified by a boxed Integer,
     * which is omitted from the form if null.
     */
    @FormUrlEncoded
    @POST("/api/v2/chatroom/deleteofficial")
    Call<JsonObject> deleteChatRoomOfficial(@Header("Authorization") String bearerToken,
                                            @Field("id_broadcast_messages") Integer id_broadcast_messages);

    /**
     * A GET from the host root carrying nothing but the Authorization header.
     */
    @GET("/api/v2/chatroom/read")
    Call<JsonObject> sendOfficialChatStatus(@Header("Authorization") String bearerToken);


    /**
     * Paged and unauthenticated, parsed into ReportList.
     */
    @GET("api/v2/report/reason/{pages}/{limit}")
    Call<ReportList> getReportReasonData(@Path("pages") int pages,
                                         @Path("limit") int limit);

    /**
     * All four ids are primitive ints, so every report always carries all four fields.
     */
    @FormUrlEncoded
    @POST("api/v2/report")
    Call<ReportSendSuccessModel> sendReportDataToServer(@Header("Authorization") String bearerToken,
                                                        @Field("users_id_reporting") int users_id_reporting,
                                                        @Field("content_categories_id") int content_categories_id,
                                                        @Field("report_reasons_id") int report_reasons_id,
                                                        @Field("report_contents_id") int report_contents_id);


    /**
     * The float goes through its string form, so 1.5f is sent as 1.5.
     */
    @FormUrlEncoded
    @POST("api/v2/user/datausage")
    Call<Success> saveDataUsage(@Header("Authorization") String bearerToken,
                                @Field("users_data_usage") float users_data_usage);


    /**
     * Posts a single token field. A null token leaves the form empty.
     */
    @FormUrlEncoded
    @POST("api/v2/firebasenotification")
    Call<JSONResponse> saveFireBaseToken(@Header("Authorization") String bearerToken,
                                         @Field("firebase_notifications_token") String firebase_notifications_token);


    /**
     * Both values are primitive ints and are always posted together. Changing one therefore means
     * sending the current value of the other as well.
     */
    @FormUrlEncoded
    @POST("api/v2/firebasenotification/setnotification")
    Call<JSONResponse> saveNotificationStatus(@Header("Authorization") String bearerToken,
                                              @Field("firebase_notifications_message") int firebase_notifications_message,
                                              @Field("firebase_notifications_live") int firebase_notifications_live);


    /**
     * Header-only GET whose reply is a JSONResponse.
     */
    @GET("api/v2/firebasenotification/getlivenotification")
    Call<JSONResponse> getNotificationStatus(@Header("Authorization") String bearerToken);


    /**
     * Same argument order as getSearchData: the text field first, then paging for the path.
     */
    @FormUrlEncoded
    @POST("api/v2/chatroom/searchingfriend/{pages}/{limit}")
    Call<JSONListResponse> getChatFriendsList(@Header("Authorization") String bearerToken,
                                              @Field("text_search") String text_search,
                                              @Path("pages") int pages,
                                              @Path("limit") int limit);


    /**
     * Despite the method name, it takes a content category id and a content id. Either one is
     * omitted from the form when null.
     */
    @FormUrlEncoded
    @POST("api/v2/share")
    Call<JsonObject> shareVlog(@Header("Authorization") String token,
                               @Field("id_content_categories") Integer id_content_categories,
                               @Field("id_contents") Integer id_contents);


    /**
     * A header-only GET whose raw JsonObject reply is returned unparsed.
     */
    @GET("api/v2/firebasenotification/sendlivenotification")
    Call<JsonObject> sendLiveNotification(@Header("Authorization") String bearerToken);


    /**
     * Paged list of daily bonuses. updateDailyBonus posts one of their ids.
     */
    @GET("api/v2/bonus/dailybonus/{pages}/{limit}")
    Call<JSONListResponse> getListDailyBonus(@Header("Authorization") String bearerToken,
                                             @Path("pages") Integer pages,
                                             @Path("limit") Integer limit);


    /**
     * Posts a single bonus id. A null id leaves the form empty.
     */
    @FormUrlEncoded
    @POST("api/v2/bonus/dailybonus/update")
    Call<JSONResponse> updateDailyBonus(@Header("Authorization") String bearerToken,
                                        @Field("id_bonuses") Integer id_bonuses);


    /**
     * Paged list with the token as header, parsed into ShareVlogListSuccess.
     */
    @GET("api/v2/share/vlog/{pages}/{limit}")
    Call<ShareVlogListSuccess> getListShareVlog(@Header("Authorization") String token,
                                                @Path("pages") Integer pages,
                                                @Path("limit") Integer limit);


    /**
     * Posts the referral code as given. A null code sends an empty form.
     */
    @FormUrlEncoded
    @POST("api/v2/bonus/referral")
    Call<JSONResponse> addReferal(@Header("Authorization") String bearerToken,
                                  @Field("users_referral_code") String users_referral_code);


    /**
     * Posts a language id and gets a JSONResponse back.
     */
    @FormUrlEncoded
    @POST("api/v2/sharelink")
    Call<JSONResponse> sharelink(@Header("Authorization") String bearerToken,
                                 @Field("id_languages") Integer id_languages);


    //============
    // Login with Otp
    //=======

    @FormUrlEncoded
    @POST("sms")
    Call<OtpResponse> getCode(@Field("app_id") Integer appId,
                              @Field("app_key") String appKey,
                              @Field("phonenumber") String phonenumber);

    /**
     * Like getCode and confirmCode, this path has no api/v2 prefix. It resolves directly under the
     * base URL of whichever Retrofit instance creates the interface.
     */
    @GET("server/status")
    Call<JsonObject> getSMSServerStatus();


    /**
     * keyActive is boxed. A null value drops it, leaving only the phone number in the form.
     */
    @FormUrlEncoded
    @POST("sms/verify")
    Call<Success> confirmCode(@Field("key_active") Integer keyActive,
                              @Field("phonenumber") String phonenumber);




    //=============
    // Music
    //=============

    @FormUrlEncoded
    @POST("api/v2/music/search/{pages}/{limit}")
    Call<MusicsModel> getSearchMusic(@Header("Authorization") String token,
                                     @Path("pages") Integer pages,
                                     @Path("limit") Integer limit,
                                     @Field("text_search") String text_search);


    /**
     * Paged music list sharing the MusicsModel reply type with getSearchMusic.
     */
    @GET("api/v2/music/{pages}/{limit}")
    Call<MusicsModel> getMusics(@Header("Authorization") String token,
                                @Path("pages") Integer pages,
                                @Path("limit") Integer limit);

    /**
     * Multipart upload. The file part's name and type come from the caller's MultipartBody.Part,
     * and the duration is a RequestBody whose text the caller formats.
     */
    @Multipart
    @POST("api/v2/music/add")
    Call<UploadMusic> uploadMusic(@Header("Authorization") String token,
                                  @Part MultipartBody.Part music_files,
                                  @Part("musics_name") RequestBody musics_name,
                                  @Part("musics_artist") RequestBody musics_artist,
                                  @Part("musics_duration") RequestBody musics_duration);


    //=================
    // Vlog Api
    //===============


    @GET("api/v2/vlog/comment/{id_vlogs}/{pages}/{limit}")
    Call<CommentListResponse> getVlogComment(@Header("Authorization") String token,
                                             @Path("id_vlogs") Integer id_vlogs,
                                             @Path("pages") Integer pages,
                                             @Path("limit") Integer limit);

    /**
     * The vlog id goes into the path and the rest go into the form. A null id_vlog_comments is
     * left out, so only the message is posted.
     */
    @FormUrlEncoded
    @POST("api/v2/vlog/comment/add/{id_vlogs}")
    Call<CommentResponse> addComment(@Header("Authorization") String token,
                                     @Path("id_vlogs") Integer id_vlogs,
                                     @Field("id_vlog_comments") Integer id_vlog_comments,
                                     @Field("vlog_comments_message") String vlog_comments_message);

    /**
     * Sends the comment id as a form field under the vlog's path, and parses the reply as
     * CommentListResponse rather than CommentResponse.
     */
    @FormUrlEncoded
    @POST("api/v2/vlog/comment/delete/{id_vlogs}")
    Call<CommentListResponse> deleteComment(@Header("Authorization") String token,
                                            @Path("id_vlogs") Integer id_vlogs,
                                            @Field("id_vlog_comments") Integer id_vlog_comments);


    /**
     * A POST with no parameters beyond the path and header. Retrofit sends an empty body for it,
     * and one endpoint serves both like and unlike.
     */
    @POST("api/v2/vlog/reaction/likeorunlike/{id_vlogs}")
    Call<ModelLikeUnlike> likeOrUnlikeVlog(@Header("Authorization") String token,
                                           @Path("id_vlogs") Integer id_vlogs);

    /**
     * Header-only GET whose reply is parsed into ModelCheckVlogStatus.
     */
    @GET("api/v2/vlog/checkprivatepublic")
    Call<ModelCheckVlogStatus> checkStatusVlog(@Header("Authorization") String token);


    /**
     * Sends the vlog id as a form field, whereas editVlog puts it in the path.
     */
    @FormUrlEncoded
    @POST("api/v2/vlog/delete")
    Call<JsonObject> deleteVlog(@Header("Authorization") String token,
                                @Field("id_vlogs") Integer id_vlogs);

    /**
     * Here vlogs_status is a form Integer, where uploadVlog sends it as a multipart RequestBody. A
     * null description, tags or status is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/v2/vlog/edit/{id_vlogs}")
    Call<JsonObject> editVlog(@Header("Authorization") String token,
                              @Path("id_vlogs") Integer id_vlogs,
                              @Field("vlogs_description") String vlogs_description,
                              @Field("tags") String tags,
                              @Field("vlogs_status") Integer vlogs_status);

    /**
     * The vlog id comes before page and limit, and the reply is parsed into TopGiftVlog.
     */
    @GET("api/v2/vlog/topgifter/{id_vlogs}/{pages}/{limit}")
    Call<TopGiftVlog> getGifterList(@Header("Authorization") String token,
                                    @Path("id_vlogs") Integer id_vlogs,
                                    @Path("pages") Integer pages,
                                    @Path("limit") Integer limit);

    /**
     * Sends the same three fields as checkLinkedAccount to a different path, and both read
     * ModelCheckConnecting.
     */
    @FormUrlEncoded
    @POST("api/v2/user/connectingaccount")
    Call<ModelCheckConnecting> linkedAccount(@Header("Authorization") String token,
                                             @Field("users_email") String users_email,
                                             @Field("users_provider") String users_provider,
                                             @Field("users_provider_id") String users_provider_id);

    /**
     * Counterpart of linkedAccount, with the same fields and model under the checkingconnecting
     * path.
     */
    @FormUrlEncoded
    @POST("api/v2/user/checkingconnecting")
    Call<ModelCheckConnecting> checkLinkedAccount(@Header("Authorization") String token,
                                             @Field("users_email") String users_email,
                                             @Field("users_provider") String users_provider,
                                             @Field("users_provider_id") String users_provider_id);


    /**
     * Returns org.json's JSONObject, a different class from the Gson JsonObject used elsewhere
     * here. Callers read it through that library's API.
     */
    @GET("api/v2/user/login/logout")
    Call<JSONObject> logOut(@Header("Authorization") String token);


    /**
     * The subscribe lists below share paging arguments and the ModelSubscribeList type, and differ
     * only by path.
     */
    @GET("api/v2/subscribe/list/{pages}/{limit}")
    Call<ModelSubscribeList> getSubscribeList(@Header("Authorization") String token,
                                              @Path("pages") Integer pages,
                                              @Path("limit") Integer limit);

    /**
     * Subscribed list, using the same arguments as getSubscribeList.
     */
    @GET("api/v2/subscribe/list/subscribed/{pages}/{limit}")
    Call<ModelSubscribeList> getSubscribedList(@Header("Authorization") String token,
                                               @Path("pages") Integer pages,
                                               @Path("limit") Integer limit);


    /**
     * History variant of getSubscribedList.
     */
    @GET("api/v2/subscribe/history/subscribed/{pages}/{limit}")
    Call<ModelSubscribeList> getSubscribedListHistory(@Header("Authorization") String token,
                                               @Path("pages") Integer pages,
                                               @Path("limit") Integer limit);


    /**
     * Subscriber list, the reverse direction of getSubscribedList.
     */
    @GET("api/v2/subscribe/list/subscriber/{pages}/{limit}")
    Call<ModelSubscribeList> getSubscriberList(@Header("Authorization") String token,
                                               @Path("pages") Integer pages,
                                               @Path("limit") Integer limit);

    /**
     * Takes the vlog owner's id in the path, with no paging, and parses ModelSubscribe.
     */
    @GET("api/v2/subscribe/check/{id_users_vlog}")
    Call<ModelSubscribe> checkSubcribe(@Header("Authorization") String token,
                                       @Path("id_users_vlog") Integer id_users_vlog);


    /**
     * Posts the same users_id_target field as sendBlockUserRequest, but to the delete path, and
     * parses ModelUnblockedUser.
     */
    @FormUrlEncoded
    @POST("api/v2/user/blocked/delete")
    Call<ModelUnblockedUser> deleteBlockedUser(@Header("Authorization") String token,
                                               @Field("users_id_target") Integer users_id_target);



    /**
     * Both password values are sent exactly as given. Nothing in this interface checks that they
     * match.
     */
    @FormUrlEncoded
    @POST("api/v2/user/profile/changepassword")
    Call<JsonObject> reqChangePassword(@Field("users_phone") String users_phone,
                                       @Field("users_password") String users_password,
                                       @Field("users_confirmation_password") String users_confirmation_password);


}
