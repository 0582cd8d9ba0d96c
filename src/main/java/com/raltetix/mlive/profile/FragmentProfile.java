/*
 * Displays the signed-in user's profile inside HomepageActivity. It fetches profile data and
 * caches it in the "User" preferences, lists the user's vlogs in a horizontal strip, sends menu
 * taps to other screens, and links a Facebook or Google account to the current one.
 * onActivityCreated reads the stored id and token, shows a one-time tutorial, then requests the
 * vlog list and, when online, the profile. Linking runs the provider login, then RequestData or
 * handleSignInResult, checkLinkedAccount, a confirm dialog, linkedAccount, and a success dialog
 * whose button reloads the profile. Both login results come back through onActivityResult.
 */
package com.raltetix.mlive.profile;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.ChatActivity;
import com.raltetix.mlive.follow.FollowerActivity;
import com.raltetix.mlive.follow.FollowingActivity;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.live.ExoPlayerActivity;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.model.CheckConnecting.ModelCheckConnecting;
import com.raltetix.mlive.profile.model.vlog_user.ModelVlogList;
import com.raltetix.mlive.profile.model.vlog_user.Success;
import com.raltetix.mlive.profile.model.vlog_user.Vlog;
import com.raltetix.mlive.profile.my_vlog.AdapterMyVlog;
import com.raltetix.mlive.refer_friend.ReferFriendActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.raltetix.mlive.vlog.MyVlogListActivity;
import com.raltetix.mlive.vlog.VlogRecorderActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because onCreate registers this fragment as the failure
 * listener of the auto-managed Google client. The host must be a HomepageActivity, since
 * onActivityCreated casts getActivity() to it to reach the bottom bar views.
 */
public class FragmentProfile extends Fragment implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code that ties the startActivityForResult call in signIn to the branch in
     * onActivityResult that unpacks a Google result; results with any other code skip Google
     * handling but still reach the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 9001;
    public static final String TAG = "FragmentProfile";
    public static String start_time, end_time;

    //Shared Preference
    SharedPreferences prefs;

    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.ivTutorialProfileNext1)
    ImageView ivTutorialNext1;
    /**
     * The start button and bottom menu live in HomepageActivity's layout, not in this fragment's,
     * so they are looked up in onActivityCreated instead of bound by ButterKnife; the tutorial's
     * next button sets both visible when the tutorial closes.
     */
    CheckBox ivBtnStart;
    RelativeLayout rlBottomMenuLayout;
    @BindView(R.id.btn_link_to_facebook)
    Button btnLinkFacebook;
    @BindView(R.id.btn_link_to_google)
    Button btnLinkGoogle;
    @BindView(R.id.btn_link_to_phone)
    Button btnLinkPhone;
    @BindView(R.id.txt_income)
    TextView txt_income;
    @BindView(R.id.txt_nuts)
    TextView txt_nuts;
    @BindView(R.id.txt_setting)
    TextView txt_setting;
    @BindView(R.id.txt_blocked)
    TextView txt_blocked;
    @BindView(R.id.txt_subscrib_vlog)
    TextView txt_subscribe_list;
    @BindView(R.id.txt_daily_bonus)
    TextView txt_daily_bonus;
    @BindView(R.id.txt_feedback)
    TextView txt_feedback;
    @BindView(R.id.txt_refer_friend)
    TextView txt_refer_friend;
    @BindView(R.id.txt_message)
    TextView txt_message;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.fan_count)
    TextView fanCount;
    @BindView(R.id.vlog)
    TextView vlog;
    @BindView(R.id.follower)
    TextView follower;
    @BindView(R.id.following)
    TextView following;
    @BindView(R.id.follower_count)
    TextView followerCount;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserBio)
    TextView tvUserBio;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.follower_layout)
    LinearLayout followerLayout;
    @BindView(R.id.following_layout)
    LinearLayout followingLayout;
    @BindView(R.id.imgButtonEditProfile)
    ImageView imgButtonEditProfile;
    @BindView(R.id.income_txt)
    TextView txtIncome;
    @BindView(R.id.txtCoin)
    TextView txtCoin;
    @BindView(R.id.tv_create_vlog)
    TextView tvCreateVlog;
    @BindView(R.id.layoutMessage)
    RelativeLayout layoutMessage;
    @BindView(R.id.layoutSubscribeVlog)
    RelativeLayout layoutSubscribeList;
    @BindView(R.id.layoutFeedback)
    RelativeLayout layoutFeedback;
    @BindView(R.id.layoutReferFriend)
    RelativeLayout layoutReferFriend;
    @BindView(R.id.layoutIncome)
    RelativeLayout layoutIncome;
    @BindView(R.id.layoutCoin)
    RelativeLayout layoutCoin;
    @BindView(R.id.layoutDailyBonus)
    RelativeLayout layoutDailyBonus;
    @BindView(R.id.layoutSetting)
    RelativeLayout layoutSetting;
    @BindView(R.id.layoutBlockedUser)
    RelativeLayout layoutBlockedUser;
    @BindView(R.id.tv_connected_facebook)
    TextView tvConnectedFacebook;
    @BindView(R.id.tv_connected_google)
    TextView tvConnectedGoogle;
    @BindView(R.id.tv_connected_phonenumber)
    TextView tvConnectedPhonenumber;
    /**
     * Animated loading image that Glide fills in onCreateView; it is shown after a Facebook
     * profile read or a confirm tap, and hidden when the link-check or merge response arrives.
     */
    @BindView(R.id.loading_icon)
    ImageView progressBar;



    /**
     * Routes Facebook login results: onCreate registers the login callback on it, and
     * onActivityResult feeds every activity result into it.
     */
    CallbackManager callbackManager;
    private GoogleSignInOptions gso;
    /**
     * Built in onCreate with enableAutoManage, so the host activity's lifecycle drives its
     * connection; signIn builds the sign-in intent from it, and handleSignInResult asks it whether
     * the Plus API is connected.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Read from preferences in onActivityCreated; getVlogList parses it as an int, and the
     * follower and following screens receive it as "search_id".
     */
    private String u_id = null;
    private String u_token = null;
    private String u_profile_pic = null;
    private String u_full_name = null;
    private String u_fan_count = null;
    private String u_follower_count = null;
    private String u_income_count = null;
    private String u_coin_count = null;
    private long press;
    long startTime;
    long endTime;
    AlertDialog dialog = null;

    //String
    String TYPE = "profile", authorization;

    //Tutorial
    public int intTutorialStatus;

    @BindView(R.id.fLayoutOverlayTutorial)
    FrameLayout fLayoutOverlayTutorial;
    @BindView(R.id.fLayoutTutorial1)
    FrameLayout fLayoutTutorial1;



    //API Profile Info
    private String id = null;
    private String first_name = null;
    private String last_name = null;
    private String nick_name = null;
    private String biography = null;
    private String date_of_birth = null;
    private String gender = null;
    private String email = null;
    private String phone_number = null;
    private String profile_pic = null;
    private String city = null;
    private String u_type = null;
    private String fan_count = null;
    private String follower_count = null;
    private String income = null;
    private String coins = null;
    /**
     * google_id is set only by handleSignInResult; facebook_id keeps its initial null in this
     * class.
     */
    private String facebook_id = null;
    private String google_id = null;
    private String account_status = null;
    private String created_time = null;
    private String last_login_time = null;
    private String ip_address = null;
    private String last_device = null;
    private String device_os = null;
    private String token = null;
    private String refer_code = null;
    private String users_provider = null;
    private String users_provider_id = null;
    boolean status_refferal = false;
    private String google_email = null;
    /**
     * The text "null", not a null reference, marks a Facebook field the Graph response lacked;
     * RequestData falls back to it whenever reading a field throws.
     */
    String fb_id = "null";
    String fb_email = "null";
    String fb_photo = "null";


    //Recycler view
    @BindView(R.id.recycler_view_vloglist)
    RecyclerView recyclerViewVlog;
    AdapterMyVlog adapterMyVlog;
    @BindView(R.id.tv_vlog_count)
    TextView tvVlogCount;

    //Button View Vlog
    @BindView(R.id.card_vlog_more)
    CardView btnVlogMore;
    /**
     * Backing list handed to AdapterMyVlog; getVlogList appends each response's vlogs and then
     * notifies the adapter, and onDestroyView clears the list.
     */
    List<Vlog> vlogList = new ArrayList<>();
    @BindView(R.id.layout_vlog_empty)
    LinearLayout layoutEmptyVlog;
    @BindView(R.id.tvVlogCount)
    TextView tvVlogCountRecycler;

    List<Vlog> vlogs;


    /**
     * Sets up both login providers before any view exists. Google is configured to ask for
     * profile, Plus login scope and email, and its client is auto-managed by the host activity.
     * Facebook gets a login callback that the result of onLinkToFacebook reaches through
     * onActivityResult.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // Configure Google Sign In
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(Scopes.PROFILE))
                .requestScopes(new Scope(Scopes.PLUS_LOGIN))
                .requestProfile()
                .requestEmail()
                .build();
        //Build a Google Api Client with the options above
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(getActivity(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Plus.API)
                .build();
        //Google Sign In Finish

        //Facebook
        FacebookSdk.sdkInitialize(getContext());
        // The manager created here replaces the one assigned at the start of this method; this
        // second instance is the one the callback is registered on and the one onActivityResult
        // forwards to.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        Log.e("GiftLimitResponse", "Login");
                        // Reads the Graph profile only when the SDK holds a current token, because
                        // RequestData builds its me-request from that token.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            RequestData();
                        }

                    }

                    @Override
                    public void onCancel() {
                        // A dismissed login shows the please-login alert and leaves the link
                        // buttons as they were.
                        Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getString(R.string.please_login));
                        Log.e("FBLogin", "onCancel: ");
                    }

                    @Override
                    public void onError(FacebookException error) {

                        Log.e("FBLogin", "onError: "+error.getMessage());
                        // When authorization fails while a token is still held, the SDK session is
                        // logged out before the error message is shown; every other error only
                        // shows its message.
                        if (error instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                            }
                        }
                        Data.dialogAlert(getActivity(), getResources().getString(R.string.alert), error.getMessage());
                    }
                });

    }

    /**
     * Inflates and binds the views, starts the loading animation and attaches the horizontal vlog
     * list; the vlog data itself arrives later from getVlogList, which onActivityCreated calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_profile, container, false);

        // Binding has to come before any use of the @BindView fields below; the same call also
        // wires the @OnClick methods of this class.
        ButterKnife.bind(FragmentProfile.this, view);
        Glide.with(FragmentProfile.this).load(R.drawable.refresh_jump)
                .into(progressBar);

        //Recycler view

        adapterMyVlog = new AdapterMyVlog(vlogList, getContext());
        recyclerViewVlog.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewVlog.setAdapter(adapterMyVlog);

        // The more card opens the full vlog list screen with a slide transition.
        btnVlogMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyVlogListActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
            }
        });

        // The create-vlog label plays the click animation and opens VlogRecorderActivity with
        // FLAG_ACTIVITY_NO_ANIMATION, so no transition is shown.
        tvCreateVlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvCreateVlog.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), VlogRecorderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Runs once the host activity exists, which both the cast to HomepageActivity and the
     * preference reads need; it loads the session values, handles the tutorial, then starts both
     * network loads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Bottom navigation bar views
        ivBtnStart = ((HomepageActivity) getActivity()).findViewById(R.id.btn_start);
        rlBottomMenuLayout = ((HomepageActivity) getActivity()).findViewById(R.id.below_tab_layout);

        //For Share Preference
        try {
            // If reading preferences throws, the stack trace is printed and u_id, u_token and
            // authorization stay null, while intTutorialStatus keeps 0, so the tutorial still
            // shows.
            prefs = getContext().getSharedPreferences("User", getContext().MODE_PRIVATE);
            u_id = prefs.getString("u_id", null);
            u_token = prefs.getString("u_token", null);
            authorization = prefs.getString("authorization", null);
            // Logs only whether a token exists, never the token value.
            Log.e(TAG, "onCreate: authorization " + (authorization != null));

            intTutorialStatus = prefs.getInt("profile_tutorial", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Tutorial
        if (intTutorialStatus == 0) {
            fLayoutOverlayTutorial.setVisibility(View.VISIBLE);
            fLayoutTutorial1.setVisibility(View.VISIBLE);

            ivTutorialNext1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fLayoutOverlayTutorial.setVisibility(View.GONE);
                    fLayoutTutorial1.setVisibility(View.GONE);
                    // Makes the host's bottom menu and start button visible when the tutorial
                    // closes.
                    rlBottomMenuLayout.setVisibility(View.VISIBLE);
                    ivBtnStart.setVisibility(View.VISIBLE);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("profile_tutorial", 1);
                    // apply writes in the background; the value only has to be present by the next
                    // onActivityCreated.
                    editor.apply();
                }
            });
        }

        // The vlog list is requested with or without a network, and its failure is only logged.
        // The profile is requested only when Data.isNetworkAvailabe reports a connection;
        // otherwise the no-internet alert is shown.
        getVlogList(1, 1000);
        if (Data.isNetworkAvailabe(getContext())) {
            getUserProfile();
        } else {
            Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Fills the toolbar title and the fan, follower, income and coin counters. getUserProfile
     * passes the name built as first + " " + last together with the counts it turned into strings,
     * such as "12" and "40".
     */
    private void setValue(String name, String fan, String follower, String income, String coin) {
        toolbarMiddleText.setText(name);
        fanCount.setText(fan);
        followerCount.setText(follower);
        txtIncome.setText(income);
        txtCoin.setText(coin);
    }

    /**
     * Fetches the current user's vlogs with HomepageActivity.authorization and u_id. It shows them
     * in the horizontal list and both count labels, or shows the empty layout when none come back.
     * u_id must hold a number, since it goes through Integer.parseInt before the request is made.
     */
    public void getVlogList(Integer page, Integer limit) {
        Log.i("getVlogList :", String.valueOf(limit));
        Log.i("auth :", String.valueOf(HomepageActivity.authorization != null));
        Log.i("id :", u_id);
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).
                getUserVlogList(HomepageActivity.authorization, Integer.parseInt(u_id))
                .enqueue(new retrofit2.Callback<ModelVlogList>() {
                    @Override
                    public void onResponse(Call<ModelVlogList> call, Response<ModelVlogList> response) {
                        Log.i("VLogList =>", new GsonBuilder().setPrettyPrinting().create().toJson(response.body()));
                        if (response.code() == 200) {
                            // Only a 200 whose message is exactly "Vlog list by user." updates the
                            // list; any other message is just logged. The body and its message
                            // must be non-null here, because equals is called on them.
                            if (response.body().getMessage().equals("Vlog list by user.")) {
                                Success data = response.body().getSuccess();
                                Log.i("size", String.valueOf(data.getVlogs().size()));

                                // An empty list swaps the recycler and the more card for the empty
                                // layout; the count labels below are still set, to "0".
                                if (data.getVlogs().size() == 0) {
                                    recyclerViewVlog.setVisibility(View.GONE);
                                    btnVlogMore.setVisibility(View.GONE);
                                    layoutEmptyVlog.setVisibility(View.VISIBLE);
                                }

                                // Appends to the existing list rather than replacing it.
                                // onDestroyView empties vlogList again.
                                vlogList.addAll(data.getVlogs());
                                //Number of Vlog list
                                tvVlogCount.setText(String.valueOf(data.getVlogs().size()));
                                // Both labels show this response's count, for example "3" when
                                // three vlogs are returned.
                                tvVlogCountRecycler.setText(String.valueOf(data.getVlogs().size()));
                                //Recycler View Vlog List
                                adapterMyVlog.notifyDataSetChanged();

                            } else {
                                Log.i(TAG, "Uknown Message");
                            }

                        } else if (response.code() == 401) {
                            // A 401 is only logged; the vlog list shows no session alert.
                            Log.i(TAG, "Token Expire");

                        } else {
                            // For other codes the error body is parsed as JSON to read its
                            // "message". A body that is not JSON, or has no such key, ends in the
                            // catch, which logs the exception text.
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                Log.i("Response", jsonObject.getString("message"));
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelVlogList> call, Throwable t) {
                        Log.i("ResponseVlog", t.getMessage());
                    }
                });
    }


    /**
     * Loads the profile with the stored authorization. On a 200 "User profile" reply it shows the
     * avatar, name and counts, collapses the link buttons for providers already connected, and
     * caches the values in the "User" preferences. It is called from onActivityCreated and again
     * from the success dialog after a merge.
     */
    private void getUserProfile() {
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getProfileData(authorization)
                .enqueue(new retrofit2.Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        // The reply can arrive after the fragment has left its activity; returning
                        // here keeps getActivity() and getResources() from being used on a
                        // detached fragment.
                        if (getActivity() == null) return;
                        Log.e(TAG, "onResponse: " + response.isSuccessful());
                        Log.e(TAG, "onResponse: " + response.code());

                        if (response.code() == 200) {
                            if (response.body().getMessage().equals("User profile")) {
                                com.raltetix.mlive.phone_number_registration.model.Success userInfo = response.body().getSuccess();
                                Log.e(TAG, "onResponse: avatar " + userInfo.getUsersAvatar());

                                // Picasso shows the default user drawable while the avatar loads
                                // and also when the avatar URL fails.
                                Picasso.with(getContext())
                                        .load(userInfo.getUsersAvatar())
                                        .placeholder(R.drawable.default_user)
                                        .error(R.drawable.default_user)
                                        .into(profileImage);
                                // The server decides which link buttons stay. When it reports that
                                // the Facebook button is not needed, the button gives way to a
                                // label showing the linked Facebook email; Google is handled the
                                // same way below.
                                if (!userInfo.isButtonConnectingFacebook()) {
                                    hideBtnLinkToFacebook();
                                    tvConnectedFacebook.setText(userInfo.getUsersEmailFacebook());
                                }
                                if (!userInfo.isButtonConnectingGoogle()) {
                                    hideBtnLinkToGoogle();
                                    tvConnectedGoogle.setText(userInfo.getUsersEmailGoogle());
                                }
                                id = String.valueOf(userInfo.getIdUsers());
                                first_name = userInfo.getUsersFirstName();
                                last_name = userInfo.getUsersLastName();
                                nick_name = userInfo.getUsersName();
                                biography = userInfo.getUsersBio();
                                date_of_birth = userInfo.getUsersBirthday();
                                // Each count is turned into text with String.valueOf. fan_count
                                // comes from the following figure and follower_count from the
                                // follower figure.
                                gender = String.valueOf(userInfo.getGenders().getGendersName());
                                email = userInfo.getUsersEmail();
                                phone_number = userInfo.getUsersPhone();
                                profile_pic = userInfo.getUsersAvatar();
                                city = userInfo.getUsersCity();
                                u_type = userInfo.getUserTypesName();
                                fan_count = String.valueOf(userInfo.getUsersFollowing());
                                follower_count = String.valueOf(userInfo.getUsersFollower());
                                income = String.valueOf(userInfo.getUsersIncome());
                                coins = String.valueOf(userInfo.getUsersCoin());
                                account_status = userInfo.getUserStatusesName();
                                ip_address = userInfo.getUsersIpAddress();
                                last_device = userInfo.getUsersLastDevice();
                                device_os = userInfo.getUsersDeviceOs();
                                refer_code = userInfo.getUsersReferralCode(); //key id referral
                                status_refferal = userInfo.getStatusReferral();
                                users_provider = userInfo.getUsersProvider();
                                users_provider_id = userInfo.getUsersProviderId();

                                // Example: first_name "A" and last_name "B" give "A B" in both the
                                // toolbar and the name label, and nick_name "ab" is shown as
                                // "@ab".
                                setValue(first_name + " " + last_name, fan_count, follower_count, income, coins);
                                tvUserName.setText(first_name + " " + last_name);
                                tvUserBio.setText("@" + nick_name);

                                // Overwrites the cached profile in the "User" file that
                                // onActivityCreated and onStop read. commit writes synchronously
                                // before this callback returns, so later readers see the new
                                // values.
                                SharedPreferences getPrefs =
                                        getActivity()
                                                .getSharedPreferences(
                                                        "User",
                                                        getActivity()
                                                                .MODE_PRIVATE);
                                SharedPreferences.Editor editor = getPrefs.edit();
                                editor.putString("u_id", id);
                                editor.putString("u_first_name", first_name);
                                editor.putString("u_last_name", last_name);
                                editor.putString("u_nick_name", nick_name);
                                editor.putString("u_date_of_brith", date_of_birth);
                                editor.putString("u_gender", gender);
                                editor.putString("u_phone_number", phone_number);
                                editor.putString("u_city", city);

                                editor.putString("u_profile_pic", profile_pic);
                                editor.putString("u_email", email);
                                editor.putString("u_biography", biography);
                                editor.putString("u_type", u_type);
                                editor.putString("u_fan_count", fan_count);
                                editor.putString("u_follower_count", follower_count);
                                editor.putString("u_income_count", income);
                                editor.putString("u_coin_count", coins);

                                // These keys take whatever the fields hold. google_id is set only
                                // by handleSignInResult, and facebook_id, created_time and
                                // last_login_time are not assigned anywhere in this class.
                                editor.putString("u_facebook_id", facebook_id);
                                editor.putString("u_google_id", google_id);
                                editor.putString("u_account_status", account_status);
                                editor.putString("u_created_time", created_time);
                                editor.putString("u_last_login_time", last_login_time);
                                editor.putString("u_ip_address", ip_address);
                                editor.putString("u_last_device", last_device);
                                editor.putString("u_device_os", device_os);
                                // The referral code is stored under "u_key_id", and the referral
                                // flag is stored as a boolean under "refer_status".
                                editor.putString("u_key_id", refer_code);

                                editor.putBoolean("refer_status", status_refferal);

                                editor.commit();
                            }

                        } else if (response.code() == 401 || response.code() == 500) {
                            // Both 401 and 500 are treated as an expired session and show the
                            // session alert.
                            Log.i(TAG, "401, getUserProfile");
                            if (getActivity() != null)
                                Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.i("Response", jObjError.getString("message"));
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONResponse> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }




    /**
     * Each menu row opens one screen; rows that call overridePendingTransition slide in, and the
     * others use the default animation.
     */
    @OnClick(R.id.layoutCoin)
    public void onCoinEvent(RelativeLayout view) {

        Intent intent = new Intent(getActivity(), NewNutsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layoutSetting)
    public void onSettingEvent(RelativeLayout view) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }

    @OnClick(R.id.layoutBlockedUser)
    public void onBlockedUser(RelativeLayout view) {
        Intent intent = new Intent(getActivity(), BlockedUserListActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }

    @OnClick(R.id.layoutSubscribeVlog)
    public void onLayoutSubsribeListClick(RelativeLayout view) {
        Intent intent = new Intent(getActivity(), ActivitySubscribeList.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }


    /**
     * The daily bonus row opens ExoPlayerActivity.
     */
    @OnClick(R.id.layoutDailyBonus)
    public void onBonusEvent(RelativeLayout view) {


        Intent intent = new Intent(getActivity(), ExoPlayerActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }

    @OnClick(R.id.layoutFeedback)
    public void onFeedbackEvent(RelativeLayout view) {
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layoutReferFriend)
    public void onReferFriend(RelativeLayout view) {
        Intent intent = new Intent(getActivity(), ReferFriendActivity.class);
        startActivity(intent);
    }

    /**
     * The toolbar next icon and the edit button below both open EditProfileActivity.
     */
    @OnClick(R.id.toolbarNextIcon)
    public void onNextEvent(ImageView view) {

        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.imgButtonEditProfile)
    public void onEditProfileClick(ImageView view) {

        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        startActivity(intent);
    }

    /**
     * Clearing the task and starting HomepageActivity in a new one leaves it as the only activity,
     * instead of returning to an earlier screen.
     */
    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(ImageView view) {

        Intent intent = new Intent(getActivity(), HomepageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }

    /**
     * Records the start time for the duration log in onStop, and reapplies the labels each time
     * the fragment becomes visible. The Myanmar font is set on three rows when that language is
     * chosen, and the _un strings are used when MDetect reports Unicode rendering, the plain ones
     * otherwise.
     */
    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
        String languageSet = new SharePreferenceUtil(getContext()).getLanguageSet();
        LanUtility languageUtility = new LanUtility();
        // getLanguageSet must not return null here, because equalsIgnoreCase is called on its
        // result.
        if (languageSet.equalsIgnoreCase("Myanmar")) {
            languageUtility.myanmar_FontChange(layoutMessage, getContext());
            languageUtility.myanmar_FontChange(layoutFeedback, getContext());
            languageUtility.myanmar_FontChange(layoutReferFriend, getContext());
        }

        if (MDetect.INSTANCE.isUnicode()) {
            follower.setText(getResources().getString(R.string.follower_un));
            following.setText(getResources().getString(R.string.following_un));
            txt_message.setText(getResources().getString(R.string.message_un));
            txt_income.setText(getResources().getString(R.string.income_un));
            txt_nuts.setText(getResources().getString(R.string.nuts_un));
            txt_setting.setText(getResources().getString(R.string.setting_un));
            txt_blocked.setText(getResources().getString(R.string.blocked_user_un));
            txt_subscribe_list.setText(getResources().getString(R.string.subscribe_list_un));
            txt_daily_bonus.setText(getResources().getString(R.string.daily_bonus_un));
            txt_feedback.setText(getResources().getString(R.string.feedback_un));
            txt_refer_friend.setText(getResources().getString(R.string.refer_friend_un));


        } else {
            follower.setText(R.string.follower);
            following.setText(R.string.following);
            txt_message.setText(R.string.message);
            txt_income.setText(R.string.income);
            txt_nuts.setText(R.string.nuts);
            txt_setting.setText(R.string.setting);
            txt_blocked.setText(R.string.blocked_user);
            txt_subscribe_list.setText(getResources().getString(R.string.subscribe_list));
            txt_daily_bonus.setText(R.string.daily_bonus);
            txt_feedback.setText(R.string.feedback);
            txt_refer_friend.setText(R.string.refer_friend);

        }
    }

    @Override
    public void onResume() {

        super.onResume();

        Log.v("FragmentProfile", "onresume");

    }

    @Override
    public void onPause() {
        Log.e("DEBUG", "");
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the vlog data with the view that shows it; the next view loads it again.
        if (vlogList != null)
            vlogList.clear();
    }


    /**
     * Logs how long the fragment was started, in whole seconds. Example: started at 10000 ms and
     * stopped at 73500 ms gives 63500 / 1000 = 63 by integer division.
     */
    @Override
    public void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        Log.e(TAG, "DURATION : " + String.valueOf((endTime - startTime) / 1000));
        SharedPreferences prefs = getContext().getSharedPreferences("User", getContext().MODE_PRIVATE);
        String userid = prefs.getString("u_id", null);
        String token = prefs.getString("u_token", null);

    }

    @OnClick(R.id.layoutMessage)
    public void onMessageEvent(RelativeLayout view) {

        Intent intent = new Intent(getActivity(), ChatActivity.class);
        startActivity(intent);
    }

    /**
     * The income row opens the generic dialog built from error_handler_dialog; its title and
     * message are left as the layout defines them.
     */
    @OnClick(R.id.layoutIncome)
    public void onIncomeEvent(RelativeLayout view) {
        showErrorDialog();
    }

    /**
     * Builds an AlertDialog around a custom layout; its only action is OK, which dismisses it.
     */
    public void showErrorDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.error_handler_dialog, null, false);
        builder.setView(view);
        Button btnOK = view.findViewById(R.id.btn_ok);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView txtMessage = view.findViewById(R.id.txt_message);
        // create has run by this point, so getWindow returns the window whose background is made
        // transparent next.
        final AlertDialog alertDialog = builder.create();
        //Remove the white background Corner of the AlertDialog
        alertDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Opened from the block choice in showDialogOnBlockOrReport; it appears centered over a 40
     * percent dim.
     */
    public void showBlockConfirmationDialog() {
        final Dialog vMainDialog = new Dialog(getContext());
        vMainDialog.setContentView(R.layout.dialog_block_user);
        vMainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = vMainDialog.getWindow().getAttributes();
        Button btnCancel = vMainDialog.findViewById(R.id.btnCancel);
        Button btnBlockUser = vMainDialog.findViewById(R.id.btnBlockUser);
        TextView txtTitle = vMainDialog.findViewById(R.id.txt_title);
        TextView txtMessage = vMainDialog.findViewById(R.id.txt_message);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vMainDialog.dismiss();
            }
        });

        btnBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vMainDialog.dismiss();
            }
        });

        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.4f;
        // Assigning flags replaces the window's existing flags with FLAG_DIM_BEHIND alone, and
        // dimAmount needs that flag to take effect.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        vMainDialog.getWindow().setAttributes(params);
        // A dialog built a moment ago is not yet showing, so this call shows it.
        if (vMainDialog.isShowing()) {
            vMainDialog.dismiss();
        } else {
            vMainDialog.show();
        }
    }

    /**
     * Dialog anchored to the bottom of the screen, offering block, report and cancel; block closes
     * it and then opens showBlockConfirmationDialog.
     */
    private void showDialogOnBlockOrReport() {
        final Dialog vMainDialog = new Dialog(getContext());
        vMainDialog.setContentView(R.layout.report_layout_dialog_block_or_report_user);
        vMainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = vMainDialog.getWindow().getAttributes();
        Button btnBlockUser = vMainDialog.findViewById(R.id.btnBlockUser);
        Button btnReportUser = vMainDialog.findViewById(R.id.btnReportUser);
        Button btnCancel = vMainDialog.findViewById(R.id.btnCancel);
        btnBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vMainDialog.dismiss();
                showBlockConfirmationDialog();
            }
        });

        btnReportUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vMainDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vMainDialog.dismiss();
            }
        });

        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.4f;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        vMainDialog.getWindow().setAttributes(params);
        if (vMainDialog.isShowing()) {
            vMainDialog.dismiss();
        } else {
            vMainDialog.show();
        }
    }


    /**
     * Both lists open for the stored u_id, passed as "search_id"; the extra is null if preferences
     * lacked the id.
     */
    @OnClick(R.id.follower_layout)
    public void onFollowerEvent(LinearLayout view) {
        Intent intent = new Intent(getActivity(), FollowerActivity.class);
        intent.putExtra("search_id", u_id);
        startActivity(intent);
    }

    @OnClick(R.id.following_layout)
    public void onFollowingEvent(LinearLayout view) {
        Intent intent = new Intent(getActivity(), FollowingActivity.class);
        intent.putExtra("search_id", u_id);
        startActivity(intent);
    }

    @OnClick(R.id.btn_link_to_phone)
    public void onLinkToPhone(Button button) {

    }

    /**
     * Passing the fragment sends the login activity's result to this fragment's onActivityResult,
     * which hands it to callbackManager; a successful login then runs RequestData.
     */
    @OnClick(R.id.btn_link_to_facebook)
    public void onLinkToFacebook(Button button) {
        LoginManager.getInstance().logInWithReadPermissions(FragmentProfile.this, Arrays.asList( "public_profile", "email"));
    }

    @OnClick(R.id.btn_link_to_google)
    public void onLinkToGoogle(Button button) {
        // Starts Google sign-in; the result returns with RC_SIGN_IN to onActivityResult and goes
        // on to handleSignInResult.
        signIn();
    }

// ----------------------------------------- Call Activity Google Signin
    private void signIn() {
        // Initialize sign in intent
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // startActivityForResult on the fragment delivers the result to this fragment's
        // onActivityResult.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * Every result goes to the Facebook callback manager first, which acts only on its own login
     * requests; a result with code RC_SIGN_IN is also unpacked into a GoogleSignInResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Google
        Log.i("onActivityResult",String.valueOf(requestCode));
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * On success it stores the Google id and email, then asks the server about linking only when
     * the client reports the Plus API as connected. A failed sign-in, or a Plus API that is not
     * connected, ends here with only a log line.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.i("result",String.valueOf(result.isSuccess()));

        if (result.isSuccess()) {

            GoogleSignInAccount acct = result.getSignInAccount();

            google_id = acct.getId();
             google_email = acct.getEmail();
            Log.e("Google", google_id + "," + google_email);

            if (mGoogleApiClient.hasConnectedApi(Plus.API)) {
                Log.e("TAG", "Google+ connected");
                checkLinkedAccount(google_email, "google", google_id);
            } else {
                Log.e("TAG", "Google+ not connected");
            }

        }
    }

    /**
     * Shown when the server reports the email as already registered through a provider. Its single
     * button goes ahead with linkedAccount for the same email, provider and id, and shows the
     * loader until that reply arrives. The dialog is not cancelable, so that button is the only
     * way out.
     */
    public void dialogAlreadyLinked(final String users_email, final String users_provider, final String users_provider_id, String title, String message) {
        if (getContext() != null) {
            final Dialog errorHandler = new Dialog(getContext());
            errorHandler.setContentView(R.layout.alert_dialog);

            //Initialize
            TextView txtTitle = errorHandler.findViewById(R.id.txt_title);
            TextView txtMessage = errorHandler.findViewById(R.id.txt_message);
            Button btnPositive = errorHandler.findViewById(R.id.btn_positif);

            // Rabbit.zg2uni converts Zawgyi-encoded text to Unicode before it is displayed.
            txtTitle.setText(Rabbit.zg2uni(title));
            txtMessage.setText(Rabbit.zg2uni(message));
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorHandler.dismiss();
                    linkedAccount(users_email, users_provider, users_provider_id);
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
            errorHandler.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = errorHandler.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            errorHandler.getWindow().setAttributes(params);
            errorHandler.setCancelable(false);
            errorHandler.show();
        }
    }

    /**
     * Reports a finished merge with the cancel button hidden. OK reloads the profile, so
     * getUserProfile can hide the button of the provider that was just linked.
     */
    public void dialogAlertSuccessLinked(String title, String message) {
        if (getContext() != null) {
            final Dialog errorHandler = new Dialog(getContext());
            errorHandler.setContentView(R.layout.alert_link_account_dialog);

            //Initialize
            TextView txtTitle = errorHandler.findViewById(R.id.txt_title);
            TextView txtMessage = errorHandler.findViewById(R.id.txt_message);
            Button btnPositive = errorHandler.findViewById(R.id.btn_positif);
            Button btnCancel = errorHandler.findViewById(R.id.btn_cancel);
            btnCancel.setVisibility(View.GONE);
            txtTitle.setText(Rabbit.zg2uni(title));
            txtMessage.setText(Rabbit.zg2uni(message));
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorHandler.dismiss();
                    getUserProfile();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorHandler.dismiss();
                }
            });
            errorHandler.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = errorHandler.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            errorHandler.getWindow().setAttributes(params);
            errorHandler.setCancelable(false);
            errorHandler.show();
        }
    }

    /**
     * Asks before merging: confirm calls linkedAccount and shows the loader, while cancel only
     * closes the dialog. Tapping outside does nothing, because the dialog is not cancelable.
     */
    public void dialogAlert(final String users_email, final String users_provider, final String users_provider_id, String title, String message) {
        if (getContext() != null) {
            final Dialog errorHandler = new Dialog(getContext());
            errorHandler.setContentView(R.layout.alert_link_account_dialog);

            //Initialize
            TextView txtTitle = errorHandler.findViewById(R.id.txt_title);
            TextView txtMessage = errorHandler.findViewById(R.id.txt_message);
            Button btnPositive = errorHandler.findViewById(R.id.btn_positif);
            Button btnCancel = errorHandler.findViewById(R.id.btn_cancel);

            txtTitle.setText(Rabbit.zg2uni(title));
            txtMessage.setText(Rabbit.zg2uni(message));
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorHandler.dismiss();
                    linkedAccount(users_email, users_provider, users_provider_id);
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorHandler.dismiss();
                }
            });
            errorHandler.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = errorHandler.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            errorHandler.getWindow().setAttributes(params);
            errorHandler.setCancelable(false);
            errorHandler.show();
        }
    }

    // Called For GooglePLus OnConnection Failed Listener
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    //--------------------------------------Callback Facebook Profile ----------------------------------------------
    public void RequestData() {
        // Asks the Graph API for the logged-in user's profile with the current token; the id and
        // email then go to checkLinkedAccount with provider "facebook", and the loader stays up
        // until that check replies.
        GraphRequest request =
                GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.e("FBLogin", "onCompleted: " + response);
                                try {
                                    JSONObject json = response.getJSONObject();
                                    // A response without JSON, such as a failed request, shows the
                                    // generic error alert instead of starting a link check.
                                    if (json != null) {
                                        try {
                                            // Each field is read on its own, so a missing email
                                            // still lets the id through; a field that cannot be
                                            // read becomes the text "null", and that text is what
                                            // reaches checkLinkedAccount.
                                            fb_id = json.getString("id");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            fb_id = "null";
                                        }
                                        try {
                                            fb_email = json.getString("email");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            fb_email = "null";
                                        }


                                        Log.e("FBLogin", json.getString("id"));
                                        Log.e("FBLogin", fb_email);
                                        Log.e("FBLogin", "https://graph.facebook.com/" + fb_id + "/picture?type=large");
                                        // The photo address is built from fb_id and kept in
                                        // fb_photo.
                                        fb_photo = "https://graph.facebook.com/" + fb_id + "/picture?type=large";
                                        checkLinkedAccount(fb_email, "facebook", fb_id);
                                        progressBar.setVisibility(View.VISIBLE);
                                    } else {
                                        Data.dialogErrorHandler(getActivity(),
                                                getResources().getString(R.string.alert),
                                                getString(R.string.error_msg));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        Bundle parameters = new Bundle();
        // The fields parameter selects what the me-request returns; email comes back only if the
        // login granted the email permission requested in onLinkToFacebook.
        parameters.putString("fields", "id,name,first_name,last_name,gender,birthday,email,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void hideBtnLinkToPhone() {
        // Swaps the phone link button for its connected label, as the Facebook and Google versions
        // below do for their providers.
        btnLinkPhone.setVisibility(View.GONE);
        tvConnectedPhonenumber.setVisibility(View.VISIBLE);
    }

    public void hideBtnLinkToFacebook() {
        btnLinkFacebook.setVisibility(View.GONE);
        tvConnectedFacebook.setVisibility(View.VISIBLE);
    }

    public void hideBtnLinkToGoogle() {
        btnLinkGoogle.setVisibility(View.GONE);
        tvConnectedGoogle.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server whether this provider account can be merged into the signed-in user. On a
     * 200 the reply picks the dialog: one of two fixed already-registered messages opens
     * dialogAlreadyLinked with that message, and any other message opens dialogAlert to ask for
     * confirmation.
     */
    private void checkLinkedAccount(final String users_email, final String users_provider, final String users_provider_id) {
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .checkLinkedAccount(authorization, users_email, users_provider, users_provider_id)
                .enqueue(new retrofit2.Callback<ModelCheckConnecting>() {
                    @Override
                    public void onResponse(Call<ModelCheckConnecting> call, Response<ModelCheckConnecting> response) {
                        Log.e(TAG, "onResponse: " + response.isSuccessful());
                        Log.e(TAG, "onResponse: " + response.code());
                        // The loader is hidden as soon as any response arrives, before the code is
                        // checked.
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            if (response.body().getMessage().equals("Your email is already registered in hlwint. You can login with the same email via facebook")
                                    || response.body().getMessage().equals("Your email is already registered in hlwint. You can login with the same email via google")) {
                                dialogAlreadyLinked(users_email, users_provider, users_provider_id, "Message", response.body().getMessage());
                            } else {
                                // Example: provider "google" gives the prompt "Are you sure want
                                // to merge this account to google ?".
                                dialogAlert(users_email, users_provider, users_provider_id, "Message", "Are you sure want to merge this account to " + users_provider + " ?");
                            }
                        } else if (response.code() == 401 || response.code() == 500) {
                            Log.i(TAG, "401, getUserProfile");
                            // getActivity and getResources here need the fragment to still be
                            // attached when the reply arrives.
                            Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.i("Response", jObjError.getString("message"));
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelCheckConnecting> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }

    /**
     * Performs the merge for the email, provider and id carried through the dialog. A 200 opens
     * the success dialog, whose OK reloads the profile; 401 or 500 shows the session alert; other
     * codes log the server's message.
     */
    private void linkedAccount(String usersEmail, String usersProvider, String usersProviderId) {
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .linkedAccount( authorization, usersEmail, usersProvider, usersProviderId)
                .enqueue(new retrofit2.Callback<ModelCheckConnecting>() {
                    @Override
                    public void onResponse(Call<ModelCheckConnecting> call, Response<ModelCheckConnecting> response) {
                        Log.e(TAG, "onResponse: " + response.isSuccessful());
                        Log.e(TAG, "onResponse: " + response.code());
                        // The loader is cleared on any response, matching checkLinkedAccount.
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            dialogAlertSuccessLinked("Message", "Merge account success !");
                        } else if (response.code() == 401 || response.code() == 500) {
                            Log.i(TAG, "401, getUserProfile");
                            Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));
                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.i("Response", jObjError.getString("message"));
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelCheckConnecting> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }

}
