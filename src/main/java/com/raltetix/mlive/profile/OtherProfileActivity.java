/*
 * Shows another user's public profile. onCreate reads that user's id from the launching intent and
 * the signed-in user's credentials from the private "User" preferences, binds the views, and then
 * starts separate Retrofit requests for subscription status, profile details, top senders and
 * vlogs. Each callback writes straight into bound views when it arrives, so the requests can
 * finish in any order. The follow, chat, report and follower/following controls all act on
 * other_user_id. bIsFollow is set only by the profile response, and it decides whether a follow
 * tap sends the request at once or first asks to confirm an unfollow. The nested
 * RecyclerViewTopFansAdapter draws the list that getTopListSender fills.
 */
package com.raltetix.mlive.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.chat.RoomChatActivity;
import com.raltetix.mlive.follow.FollowerActivity;
import com.raltetix.mlive.follow.FollowingActivity;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.live.model.TopListSender;
import com.raltetix.mlive.live.response.TopListFollowerSenderResponse;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.model.vlog_user.ModelVlogList;
import com.raltetix.mlive.profile.model.vlog_user.Vlog;
import com.raltetix.mlive.profile.my_vlog.AdapterMyVlog;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.stream.model.Stream_Value;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.raltetix.mlive.vlog.MyVlogListActivity;
import com.raltetix.mlive.vlog.WebViewDialogFragment;
import com.raltetix.mlive.vlog.model.subscribe.ModelSubscribe;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import org.json.JSONObject;
import org.mmaug.mmfont.utils.FontUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that the toolbar back icon, the toolbar image and the follow
 * button share one handler, onClick, which tells them apart by comparing view references.
 */
public class OtherProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "OtherProfileActivity";
    /**
     * A horizontal row of top senders. Its adapter reads listTopSender, and getTopListSender
     * refills that list in place.
     */
    @BindView(R.id.rvTopFans)
    RecyclerView rvTopFans;


    @BindView(R.id.txt_mLive)
    TextView txt_mLive;


    @BindView(R.id.plus_icon)
    ImageView plusIcon;

    @BindView(R.id.txt_send)
    TextView txt_send;

    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;

    /**
     * This ImageView is the loading indicator. Glide plays an animated drawable into it, and
     * getOtherProfile shows it before the profile request and hides it after every outcome.
     */
    @BindView(R.id.loading_icon)
    ImageView progressBar;

    @BindView(R.id.hometown)
    TextView homeTown;

    @BindView(R.id.txt_home_town)
    TextView txt_home_town;

    public Context context;
    /**
     * Holds whether the signed-in user follows this profile. It stays false until
     * getOtherProfile's response sets it, so a follow tap before that response is ignored.
     */
    private boolean bIsFollow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);

        // Extras are read only when the intent carries some. Without them other_user_id stays
        // null, and the Integer.valueOf call below throws NumberFormatException, which ends
        // onCreate.
        if (getIntent() != null && getIntent().getExtras() != null) {
            other_user_id = getIntent().getStringExtra("other_user_id");
            other_user_full_name = getIntent().getStringExtra("full_name");
            other_user_nick_name = getIntent().getStringExtra("nick_name");
            other_user_profile = getIntent().getStringExtra("profile_pic");
        }
        // Each value is null if its key is missing. authorization is the header that
        // getOtherProfile, clickFollowOrUnfollow and getTopListSender send. checkSubscribe and
        // getVlogList use HomepageActivity.authorization instead.
        prefs = getSharedPreferences("User", Context.MODE_PRIVATE);
        u_id = prefs.getString("u_id", null);
        u_token = prefs.getString("u_token", null);
        u_profile_pic = prefs.getString("u_profile_pic", null);
        authorization = prefs.getString("authorization", null);
        // Binding must come after setContentView, because ButterKnife finds the views in the
        // inflated layout. It must also come before any use of a bound field, such as progressBar
        // on the next line.
        ButterKnife.bind(this);

        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);

        // The toolbar shows the signed-in user's own picture (u_profile_pic), not the profile
        // being viewed. Tapping it opens FragmentProfile (the home screen's profile tab) through onClick.
        Picasso.with(getApplicationContext()).load(u_profile_pic).into(toolbarImage);

        // The adapter keeps a reference to this same listTopSender instance. That is why
        // getTopListSender updates the row by calling clear/addAll on the list and then
        // notifyDataSetChanged.
        recyclerViewTopFansAdapter = new RecyclerViewTopFansAdapter(this, listTopSender);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTopFans.setLayoutManager(linearLayoutManager);
        rvTopFans.setItemAnimator(new DefaultItemAnimator());
        rvTopFans.setAdapter(recyclerViewTopFansAdapter);

        // The three requests below are queued back to back and do not wait for one another.
        // other_user_id must be a decimal integer string here, or valueOf throws before any
        // request is sent. The follow button gets its real look only when the profile response
        // arrives.
        checkSubscribe(Integer.valueOf(other_user_id));

        getOtherProfile(other_user_id);

        getTopListSender();

        toolbarBackIcon.setOnClickListener(this);
        toolbarImage.setOnClickListener(this);
        btnFollow.setOnClickListener(this);

        // Custom fonts are applied only when the stored language setting equals "Myanmar",
        // ignoring case. Every other language keeps the layout's default typefaces for these
        // labels.
        SharePreferenceUtil pref = new SharePreferenceUtil(getApplicationContext());
        String language = pref.getLanguageSet();
        LanUtility utility = new LanUtility();
        fontUtils=new FontUtils(this);
        if (language.equalsIgnoreCase("Myanmar")){
            utility.applyFont(toolbarText,this);
            utility.applyFont(txt_send,this);
            utility.applyFont(txt_home_town,this);
            fontUtils.setTypeFace("zawgyi.ttf",txt_send);
            utility.applyFont(tvFollow,this);
        }

        // MDetect reports whether the device renders Unicode. The result picks the _un string
        // resources or their plain counterparts, here and again in followFunction.
        boolean is_unicode = MDetect.INSTANCE.isUnicode();
        if (is_unicode){
            txt_send.setText(getResources().getString(R.string.t_send_un));
            txt_home_town.setText(getResources().getString(R.string.hometown_un));
            txt_mLive.setText(getResources().getString(R.string.hlwintlive_id_un));


        }else{
            txt_send.setText(R.string.t_send);
            txt_home_town.setText(R.string.hometown);
            txt_mLive.setText(R.string.hlwintlive_id);

        }
        // Clicking the list as a whole opens the fuller top-fans screen, passing the viewed user's
        // id under "otherUserId". Each avatar gets the same action in the adapter.
        rvTopFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherProfileActivity.this, TopFansMoreActivity.class);
                intent.putExtra("otherUserId", other_user_id);
                startActivity(intent);
            }
        });

        // A tap plays the click animation, then opens WebViewDialogFragment with the viewed user's
        // id under "id_users_vlog". The status is not changed here; it is read again from the
        // server once the dialog's view goes away.
        ivBtnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation myAnim = AnimationUtils.loadAnimation(OtherProfileActivity.this, R.anim.image_click);
                ivBtnSubscribe.startAnimation(myAnim);

                Bundle args = new Bundle();
                // parseInt has the same rule as in onCreate: a non-numeric other_user_id throws
                // here, inside the click handler.
                args.putInt("id_users_vlog", Integer.parseInt(other_user_id));

                WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
                webViewDialogFragment.setArguments(args);
                webViewDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Webview);
                webViewDialogFragment.show(getSupportFragmentManager(), "fragment_subscribe");

                // dismiss action
                getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        // The callback is registered non-recursively, so only fragments held
                        // directly by this FragmentManager trigger it. The first such fragment
                        // whose view is destroyed causes a fresh checkSubscribe, and the callback
                        // then unregisters itself, so each tap re-checks once.
                        super.onFragmentViewDestroyed(fm, f);
                        Log.i(TAG, "dialogFragmentDismiss");
                        checkSubscribe(Integer.valueOf(other_user_id));
                        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    }
                }, false);
            }
        });

        // The vlog adapter gets the same vlogList instance that getVlogList appends to, plus the
        // viewed user's id.
        adapterMyVlog = new AdapterMyVlog(vlogList, getApplicationContext(), other_user_id);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rvVlogList.setLayoutManager(layoutManager);
        rvVlogList.setAdapter(adapterMyVlog);

        // Loads the viewed user's vlogs. The response either fills the horizontal list or swaps in
        // the empty-vlog layout.
        getVlogList(1, 1000);

        // Opens the full vlog list for the viewed user. strFullname is null until the profile
        // response has filled it, so a tap before then sends a null name.
        ivVlogMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OtherProfileActivity.this, MyVlogListActivity.class);
                intent.putExtra("other_user_id",other_user_id);
                intent.putExtra("other_user_full_name",strFullname);
                Log.e(TAG, "onClick: "+other_user_id +", "+  strFullname);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);

            }
        });
    }

    RecyclerViewTopFansAdapter recyclerViewTopFansAdapter;
    /**
     * Field initializers run when the activity object is constructed, before onCreate. Both lists
     * therefore already exist when onCreate builds the adapters, even though they are declared
     * below it.
     */
    List<TopListSender> listTopSender = new ArrayList<>();
    List<Vlog> vlogList = new ArrayList<>();

    @BindView(R.id.rvVlogList)
    RecyclerView rvVlogList;

    @BindView(R.id.tvSubscriberCount)
    TextView tvSubscriberCount;

    @BindView(R.id.tvVlogCount)
    TextView tvVlogCount;


    @BindView(R.id.iv_vlog_more)
    ImageView ivVlogMore;



    @BindView(R.id.layout_vlog_empty)
    LinearLayout layoutEmptyVlog;

    //region Subscriber Action
    @BindView(R.id.iv_subscribe_icon_bottom)
    ImageView ivBtnSubscribe;

    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;

    /**
     * Copied from each successful checkSubscribe response, which also redraws the subscribe icon
     * and label from the same value.
     */
    private boolean isSubscribed;

    /**
     * Asks the server whether the signed-in user subscribes to id_user, then redraws the subscribe
     * icon and label. Only a 200 whose message is exactly "Check subscribe." changes the UI. A
     * 401, other error codes and failures are only logged, so the icon keeps its earlier state. It
     * runs from onCreate and again after the subscribe dialog closes.
     */
    private void checkSubscribe(Integer id_user) {

        Log.i("checkSubscribe", id_user+ " ");

        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .checkSubcribe(HomepageActivity.authorization, id_user)
                .enqueue(new Callback<ModelSubscribe>() {
                    @Override
                    public void onResponse(Call<ModelSubscribe> call, Response<ModelSubscribe> response) {

                        // Serializes the whole Retrofit Response with pretty printing only to log
                        // it. Nothing reads json afterwards.
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        String json = gson.toJson(response);
                        Log.i("checkSubscribe =>", json);

                        // Please check the response is success or not
                        if (response.code() == 200) {

                            if (response.body().getMessage().equals("Check subscribe.")) {

                                // getStatusSubscribe returns a boxed Boolean, which is unboxed by
                                // the assignment below and by the if test. A null status would
                                // throw NullPointerException inside this callback.
                                Boolean isSubscribe = response.body().getSuccess().getStatusSubscribe();
                                isSubscribed = isSubscribe;
                                Log.i("isSubscribe", String.valueOf(isSubscribe));

                                tvSubscribe.setSelected(true);

                                // subscribe or unsubscribe
                                if (isSubscribe) {
                                    ivBtnSubscribe.setImageDrawable(getResources().getDrawable(R.drawable.ic_subscribed));
                                    tvSubscribe.setText("Subscribed");
                                    tvSubscribe.setSelected(true);
                                } else {
                                    ivBtnSubscribe.setImageDrawable(getResources().getDrawable(R.drawable.ic_subscribe));
                                    tvSubscribe.setText("Subscribe");
                                }

                            } else {

                                Log.i(TAG, "Uknown Message");
                            }

                        } else if (response.code() == 401) {

                            Log.i(TAG, "Token Expire");

                        } else {

                            // For any code other than 200 or 401, the error body is expected to be
                            // JSON with a "message" key. A missing body, non-JSON text or an
                            // absent key throws, is caught, and logs the exception message
                            // instead.
                            try {

                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.i("Response", jObjError.getString("message"));

                            } catch (Exception e) {

                                Log.i("Response", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelSubscribe> call, Throwable t) {

                        // A network or conversion failure is only logged. The subscribe icon and
                        // label keep whatever they showed before.
                        Log.i("ResponseVlog", t.getMessage());

                    }
                });

    }

    /**
     * Fetches the viewed user's profile and fills the header, counters, hometown, bio and follow
     * button. It runs from onCreate and again after each successful follow or unfollow, so every
     * view it writes is overwritten on each refresh. The loader is shown first and hidden after a
     * response or a failure.
     */
    private void getOtherProfile(String id_user) {
        progressBar.setVisibility(View.VISIBLE);

        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getOtherProfile(authorization, id_user)
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        Log.e(TAG, "onResponse: " + response.message());

                        // Only a 200 with the message exactly "User profile" updates the view. A
                        // 200 with any other message changes nothing, but the loader is still
                        // hidden below.
                        if (response.code() == 200) {

                            if (response.body().getMessage().equals("User profile")) {
                                Success success = response.body().getSuccess();

                                Log.i("status_blocked", String.valueOf(success.isStatusBlocked()));

                                // For a blocked user the lnContainerButton row is hidden.
                                // Otherwise it is made visible again, which matters when a later
                                // refresh follows an earlier blocked state.
                                if (success.isStatusBlocked()){
                                    layoutButton.setVisibility(View.GONE);
                                } else {
                                    layoutButton.setVisibility(View.VISIBLE);
                                }

                                // onChatClicked reads strIdUser, strUserAvatar and strFullname,
                                // and the vlog-more tap reads strFullname. All three stay null
                                // until this branch has run once.
                                strIdUser = String.valueOf(success.getIdUsers());

                                Glide.with(getApplicationContext()).load(success.getUsersAvatar())
                                        .error(R.drawable.default_user).crossFade().into(imgViewProfilePicture);

                                strUserAvatar = success.getUsersAvatar();

                                strFullname = success.getUsersFirstName() + " " + success.getUsersLastName();
                                String fullname = success.getUsersFirstName()+" "+success.getUsersLastName();
                                // Every space-separated word gets a capital first letter. For
                                // example, first name "ab" and last name "cd" give "ab cd", which
                                // becomes "Ab Cd " with a trailing space that the toolbar shows as
                                // is.
                                String ucaseFullname = "";
                                String[] fullnameAr = fullname.split(" ");
                                for (String string : fullnameAr) {
                                    // an empty first name or a double space leaves an empty part
                                    if (string.isEmpty()) {
                                        continue;
                                    }
                                    String firstL = string.substring(0, 1).toUpperCase();
                                    String remainL = string.substring(1);
                                    ucaseFullname += firstL + remainL + " ";
                                }
                                toolbarText.setText(ucaseFullname);
                                // The follower, following and subscriber counts are replaced on
                                // every refresh. After a follow or unfollow they show the server's
                                // new totals once the reload triggered in clickFollowOrUnfollow
                                // returns.
                                tvFollowingCount.setText(String.valueOf(success.getUsersFollowing()));
                                tvFollowerCount.setText(String.valueOf(success.getUsersFollower()));
                                tvSubscriberCount.setText(String.valueOf(success.getIntTotalSubscribed()));

                                // The sent-coin total is written only when getUsersCoin is
                                // non-null. A null city likewise leaves the hometown label with
                                // its earlier text.
                                if (success.getUsersCoin() != null) {
                                    sendCoinCount.setText(String.valueOf(success.getTotalSendCoin()));
                                }
                                if(success.getUsersCity() != null) {
                                    homeTown.setText(success.getUsersCity());

                                }

                                mliveId.setText(success.getUsersName());

                                // A null bio hides the bio line. An empty string keeps it visible
                                // with no text.
                                if (success.getUsersBio() != null) {
                                    tvBioDesc.setVisibility(View.VISIBLE);
                                    tvBioDesc.setText(success.getUsersBio());
                                } else {
                                    tvBioDesc.setVisibility(View.GONE);
                                }

                                // fontUtils is always set by this point: onCreate assigns it, and
                                // Retrofit delivers this callback on the main thread only after
                                // onCreate has returned.
                                boolean is_unicode = MDetect.INSTANCE.isUnicode();
                                if (is_unicode){
                                    tvBioDesc.setText(success.getUsersBio());
                                    fontUtils.setTypeFace("zawgyi.ttf", tvBioDesc);
                                }else{
                                    tvBioDesc.setText(success.getUsersBio());
                                    fontUtils.setTypeFace("zawgyi.ttf",tvBioDesc);
                                }

                                // bIsFollow is the only value the follow button consults on a tap.
                                // Redrawing through followFunction(boolean) here keeps the icon,
                                // text and background in step with it.
                                bIsFollow = success.isStatusFollowing();
                                Log.e(TAG, "onResponse: status following " + bIsFollow);
                                followFunction(bIsFollow);
                            }
                        } else if (response.code() == 401) {
                            // A 401 shows the shared session-expired dialog through
                            // Data.dialogErrorHandler. checkSubscribe, getTopListSender and
                            // getVlogList only log a 401.
                            Data.dialogErrorHandler(OtherProfileActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));

                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());

                                Log.i("Response", jObjError.getString("message"));
                            } catch (Exception e) {
                                Log.i("Response", e.getMessage());
                            }

                        }
                        progressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<JSONResponse> call, Throwable t) {
                        // The loader is hidden on failure too, so the screen is not left showing
                        // it. Nothing else changes.
                        progressBar.setVisibility(View.GONE);
                        Log.e(TAG, "onFailure: " + t.getMessage());
                    }
                });


    }

    private void followFunction(String value) {
        if (value.equals("true")) {
            plusIcon.setImageResource(R.drawable.following);
            boolean is_unicode = MDetect.INSTANCE.isUnicode();
            if (is_unicode){
                tvFollow.setText(getResources().getString(R.string.following_un));

            }else{
                tvFollow.setText(R.string.following);

            }

            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.gray_background);
        } else {
            plusIcon.setImageResource(R.drawable.follow_white);

            boolean is_unicode = MDetect.INSTANCE.isUnicode();
            if (is_unicode){
                tvFollow.setText(getResources().getString(R.string.follow_un));

            }else{
                tvFollow.setText(R.string.follow);

            }
            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.flat_selector);
        }
    }

    /**
     * Redraws the follow button for one state. true gives the check icon, the "following" text and
     * the rounded following background; false gives the add icon, the "follow" text and the flat
     * selector. The text stays white either way. It changes only views, never bIsFollow.
     */
    private void followFunction(boolean value) {
        if (value) {
            plusIcon.setImageResource(R.drawable.ic_check_symbol_white);

            boolean is_unicode = MDetect.INSTANCE.isUnicode();
            if (is_unicode){
                tvFollow.setText(getResources().getString(R.string.following_un));

            }else{
                tvFollow.setText(R.string.following);

            }
            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.rounded_bg_following);
        } else {
            plusIcon.setImageResource(R.drawable.ic_add_symbol_white);

            boolean is_unicode = MDetect.INSTANCE.isUnicode();
            if (is_unicode){
                tvFollow.setText(getResources().getString(R.string.follow_un));

            }else{
                tvFollow.setText(R.string.follow);

            }
            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.flat_selector);
        }
    }

    /*****
     * Follow or unfollow the given user depending on the current follow status
     * true -> unfollow confirm dialog -> ok -> unfollow -> follow text
     * false -> follow -> following text
     *
     * @param context
     * @param clickCheckStatus Follow Status from Check Current User
     * @param id_user          ID of the user to follow or unfollow
     */
    public void clickFollowOrUnfollow(final Activity context, final boolean clickCheckStatus, final String id_user) {

        // The request is built once, before the branch, and each path below queues it once. A
        // Retrofit Call can run only once, so no path may queue it again. parseInt throws before
        // any request when id_user is not numeric.
        final Call<JsonObject> respFollow = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .clickFollowUnfollow(authorization, Integer.parseInt(id_user));

        // When clickCheckStatus is true the user is already following, so a confirmation dialog
        // comes first. Both paths send the same clickFollowUnfollow request; only the success
        // message they expect differs.
        if (clickCheckStatus) {
            Log.e(context.getLocalClassName(), "clickFollowOrUnfollow: true");
            // The dialog uses the new_dialog layout. Title, message and both button labels are
            // filled in by hand from resources and one literal English question.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.new_dialog);

            TextView tv_title = dialog.findViewById(R.id.txt_title);
            TextView tv_message = dialog.findViewById(R.id.txt_message);

            Button btnNegative = dialog.findViewById(R.id.btn_negative);
            Button btnPositive = dialog.findViewById(R.id.btn_positif);


            tv_title.setText(R.string.alert);
            tv_message.setText("Are you sure you want to unfollow?");
            btnNegative.setText(R.string.cancel);
            btnPositive.setText(R.string.invitation_ok);



            btnNegative.setOnClickListener(this);

            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnPositive.setOnClickListener(this);
            // Confirming dismisses the dialog, then sends the request. On "Unfollow successfully."
            // getOtherProfile is queued and followFunction(false) redraws the button at once. When
            // the reload arrives it sets bIsFollow and the counts from the server.
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    respFollow.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.e(TAG, "onResponse: follow " + response.code());
                            if (response.code() == 200) {
                                String message = String.valueOf(response.body().get("message").getAsString());
                                Log.e(TAG, "onResponse: " + response.body().get("message"));

                                // Only this exact message counts as success. Any other 200 message
                                // leaves the button and bIsFollow unchanged.
                                if (message.equals("Unfollow successfully.")) {
                                    getOtherProfile(id_user);
                                    followFunction(false);
                                }
                            } else if (response.code() == 401) {
                                Data.dialogErrorHandler(OtherProfileActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));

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
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.e(context.getLocalClassName(), t.getMessage());
                        }
                    });

                }
            });


            // The window is set up before show(): transparent background, centered, full width.
            // Assigning flags replaces them all with FLAG_DIM_BEHIND alone.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.show();

        } else {
            // Follow Callback Listener
            Log.e(context.getLocalClassName(), "clickFollowOrUnfollow: false");
            // Not following yet, so the request goes out at once with no confirmation. "Follow
            // successfully." redraws the button as following and queues a profile reload that sets
            // bIsFollow to true.
            respFollow.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow " + response.code());
                    if (response.code() == 200) {
                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                        String message = String.valueOf(response.body().get("message").getAsString());

                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                        if (message.equals("Follow successfully.")) {
                            getOtherProfile(id_user);
                            followFunction(true);
                        }

                    } else if (response.code() == 401) {
                        Data.dialogErrorHandler(OtherProfileActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));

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
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(context.getLocalClassName(), t.getMessage());
                }
            });
        }
    }

    /**
     * Requests the viewed user's top senders, passing the arguments 1 and 3. When the message is
     * exactly "Follower list rank detail." and the list is non-empty, it replaces listTopSender's
     * contents and notifies the adapter. An empty list keeps the earlier entries on screen. A 401,
     * other codes and failures are only logged.
     */
    public void getTopListSender() {
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getTopListFollowerSender(authorization, Integer.parseInt(other_user_id), 1, 3)
                .enqueue(new Callback<TopListFollowerSenderResponse>() {
                    @Override
                    public void onResponse(Call<TopListFollowerSenderResponse> call, Response<TopListFollowerSenderResponse> response) {
                        if (response.code() == 200) {

                            if (response.body().getMessage().equals("Follower list rank detail.")) {

                                List<TopListSender> topFansList = response.body().getSuccess();

                                if (topFansList.size() > 0) {
                                    Log.e(TAG, "onResponse: top list " + topFansList.get(0).getUsersFirstName());
                                    // The list is cleared and refilled in place because the
                                    // adapter holds this same instance. Assigning a new list to
                                    // listTopSender would leave the adapter drawing the old one.
                                    listTopSender.clear();
                                    listTopSender.addAll(topFansList);
                                    recyclerViewTopFansAdapter.notifyDataSetChanged();
                                    Log.e(TAG, "toplist Count" + topFansList.size());


                                } else {
                                    Log.e("EMPTY", "kosong");
                                }


                            } else {

                                Log.e(TAG, "Uknown Message");
                            }

                        } else if (response.code() == 401) {

                            Log.e(TAG, "Token Expire");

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
                    public void onFailure(Call<TopListFollowerSenderResponse> call, Throwable t) {
                        Log.e(TAG, "onFailure: get top fans " + t.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatch compares the clicked view to the bound fields by reference. The follow branch
     * passes the current bIsFollow, so its behaviour reflects the last profile response.
     */
    @Override
    public void onClick(View view) {
        if (view == toolbarBackIcon) {
            finish();
        } else if (view == toolbarImage) {
            Intent intent = new Intent(this, HomepageActivity.class);
            intent.putExtra("own_id", u_id);
            // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead
            // of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
        } else if (view == btnFollow && strIdUser != null) {
            clickFollowOrUnfollow(this, bIsFollow, other_user_id);
        }


    }
    /**
     * Report and chat both store the viewed id in the static otherUserID before starting their
     * activity. The report intent itself carries no extras.
     */
    @OnClick(R.id.imgViewReportUserToolbarIcon)
    public void onReportIconClicked(){
        otherUserID = other_user_id;
        Intent intent = new Intent(OtherProfileActivity.this, ReportActivity.class);
        startActivity(intent);
    }

    /**
     * Chat passes the id, full name and avatar that getOtherProfile stored. They are null before
     * that response. The "type" extra is always the literal "stranger".
     */
    @OnClick(R.id.btnChat)
    public void onChatClicked() {

        otherUserID = other_user_id;
        Intent intent = new Intent(OtherProfileActivity.this, RoomChatActivity.class);
        intent.putExtra("user_id", strIdUser);
        intent.putExtra("fullname", strFullname);
        intent.putExtra("avatar", strUserAvatar);
        intent.putExtra("type", "stranger");
        startActivity(intent);
    }

    private void callSessionExpDialog(Context context) {
        try {
            boolean is_unicode = MDetect.INSTANCE.isUnicode();
            if (is_unicode) {
                final AlertDialog builder = new AlertDialog.Builder(this, R.style.InvitationDialog).setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null).create();
                builder.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                builder.setMessage(Rabbit.zg2uni(getResources().getString(R.string.sessionExp)));

                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button btn = builder.getButton(DialogInterface.BUTTON_POSITIVE);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                Intent intent = new Intent(OtherProfileActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });

                builder.show();
            } else {
                final AlertDialog builder = new AlertDialog.Builder(this, R.style.InvitationDialog).setPositiveButton(R.string.invitation_ok, null).create();
                builder.setTitle(R.string.alert);
                builder.setMessage(getResources().getString(R.string.sessionExp));

                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button btn = builder.getButton(DialogInterface.BUTTON_POSITIVE);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                Intent intent = new Intent(OtherProfileActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });

                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The follower and following counters each open their list for the viewed user, passing
     * other_user_id under the "search_id" extra.
     */
    @OnClick(R.id.rlContainerFollowerCount)
    public void onFollowerClicked() {

        Intent intent = new Intent(OtherProfileActivity.this, FollowerActivity.class);
        intent.putExtra("search_id", other_user_id);
        startActivity(intent);
    }

    @OnClick(R.id.rlContainerFollowingCount)
    public void onFollowingClicked() {

        Intent intent = new Intent(OtherProfileActivity.this, FollowingActivity.class);
        intent.putExtra("search_id", other_user_id);
        startActivity(intent);
    }

    /**
     * Loads the viewed user's vlogs, authorized with HomepageActivity.authorization. On a 200 with
     * the message exactly "Vlog list by user." it appends them to vlogList, shows the count and
     * notifies the adapter. A 401, other codes and failures are only logged.
     */
    public void getVlogList(Integer page, Integer limit) {

        Log.i("getVlogList :", String.valueOf(limit));
        Log.i("id :", u_id);

        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)
                .getUserVlogList(HomepageActivity.authorization, Integer.valueOf(other_user_id))
                .enqueue(new Callback<ModelVlogList>() {
                    @Override
                    public void onResponse(Call<ModelVlogList> call, Response<ModelVlogList> response) {

                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        String json = gson.toJson(response);
                        Log.i("VLogList =>", json);

                        if (response.code() == 200) {

                            if (response.body().getMessage().equals("Vlog list by user.")) {

                                com.raltetix.mlive.profile.model.vlog_user.Success success = response.body().getSuccess();
                                // The list is read from the response's Success object, which is
                                // the vlog_user model's Success, not the registration one imported
                                // above.
                                Log.i("size", String.valueOf(success.getVlogs().size()));

                                // no vlogs: show the empty layout instead of the list
                                if (success.getVlogs().size() == 0) {
                                    rvVlogList.setVisibility(View.GONE);
                                    ivVlogMore.setVisibility(View.GONE);
                                    layoutEmptyVlog.setVisibility(View.VISIBLE);
                                }

                                // Items are added to whatever vlogList already holds. The count
                                // label shows only the size of this response, for example 4 when 4
                                // vlogs came back.
                                vlogList.addAll(success.getVlogs());
                                tvVlogCount.setText(String.valueOf(success.getVlogs().size()));
                                adapterMyVlog.notifyDataSetChanged();

                            } else {

                                Log.i(TAG, "Uknown Message");
                            }

                        } else if (response.code() == 401) {

                            Log.i(TAG, "Token Expire");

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
                    public void onFailure(Call<ModelVlogList> call, Throwable t) {

                        Log.i("ResponseVlog", t.getMessage());

                    }
                });
    }

    @OnClick(R.id.rlContainerSubscriberCount)
    public void onSubscribeClicked() {
    }

    private String rtsp;
    public String hash, isFollowing;
    private ProfileData userData;
    private SharedPreferences prefs;
    /**
     * Being static, the field outlives this activity and is shared by every instance. It holds the
     * profile id from which report or chat was last opened.
     */
    public static String otherUserID;
    AdapterMyVlog adapterMyVlog;
    /**
     * other_user_id comes from the "other_user_id" extra. Every request and outgoing intent on
     * this screen identifies the viewed user by it. u_id, u_token and u_profile_pic come from
     * preferences.
     */
    public String other_user_id, u_id, u_token, u_profile_pic, other_user_full_name, other_user_nick_name, other_user_profile;
    private String strIdUser, strUserAvatar;
    String bcID;

    /**
     * The follow button container. followFunction swaps its background, and onClick routes its
     * taps to clickFollowOrUnfollow.
     */
    @BindView(R.id.btn_follow)
    LinearLayout btnFollow;

    @BindView(R.id.btnChat)
    LinearLayout btnChat;

    /**
     * getOtherProfile hides this row for blocked users and shows it otherwise.
     */
    @BindView(R.id.lnContainerButton)
    LinearLayout layoutButton;

    @BindView(R.id.rlContainerFollowerCount)
    RelativeLayout rlContainerFollower;

    @BindView(R.id.rlContainerFollowingCount)
    RelativeLayout rlContainerFollowing;

    private Stream_Value stream;

    //for toolbar
    @BindView(R.id.toolbar_image)
    CircleImageView toolbarImage;

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;

    @BindView(R.id.toolbar_text)
    TextView toolbarText;

    //for content
    @BindView(R.id.imgViewProfilePicture)
    ImageView imgViewProfilePicture;

    @BindView(R.id.imgViewReportUserToolbarIcon)
    ImageView imgViewReportUserToolbarIcon;

    @BindView(R.id.tv_report)
    TextView tv_report;

    @BindView(R.id.send_coin_count)
    TextView sendCoinCount;



    @BindView(R.id.tvFollowerCount)
    TextView tvFollowerCount;

    @BindView(R.id.tvFollowingCount)
    TextView tvFollowingCount;

    @BindView(R.id.tvBioDesc)
    TextView tvBioDesc;

    @BindView(R.id.tv_follow)
    TextView tvFollow;

    @BindView(R.id.mlive_id)
    TextView mliveId;

    private int horoscopeValue;
    private String strFullname, authorization;
    /**
     * Created in onCreate and reused by getOtherProfile to set the bio's typeface.
     */
    FontUtils fontUtils;

    /**
     * Draws one avatar per top sender, with rank backgrounds on the first three positions. As an
     * inner class it uses the activity's resources and other_user_id directly. It reads the list
     * given to its constructor, which is the activity's listTopSender.
     */
    public class RecyclerViewTopFansAdapter extends RecyclerView.Adapter<RecyclerViewTopFansAdapter.ViewHolder> {

        private Context mContext;

        RecyclerViewTopFansAdapter(Context mContext, List<TopListSender> topFansList) {
            this.mContext = mContext;
            this.topFansLists = topFansList;
        }

        private List<TopListSender> topFansLists;

        @NonNull
        @Override
        public RecyclerViewTopFansAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_top_fans_item, parent, false);
            return new RecyclerViewTopFansAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewTopFansAdapter.ViewHolder holder, final int position) {
            // Glide loads each avatar using the context the adapter was built with.
            Glide.with(mContext).load(topFansLists.get(position).getUsersAvatar()).into(holder.userImage);

            // Positions 0, 1 and 2 get the first, second and third rank backgrounds. Any later
            // position is set transparent, so a recycled holder does not keep an earlier badge.
            if (position == 0) {
                holder.rlRankHolderView.setBackground(getResources().getDrawable(R.drawable.ic_top_fans1));
            } else if (position == 1) {
                holder.rlRankHolderView.setBackground(getResources().getDrawable(R.drawable.ic_top_fans2));
            } else if (position == 2) {
                holder.rlRankHolderView.setBackground(getResources().getDrawable(R.drawable.ic_top_fans3));
            } else {
                holder.rlRankHolderView.setBackgroundColor(Color.TRANSPARENT);
            }

            // Every avatar opens TopFansMoreActivity for the viewed user, whichever fan was
            // tapped.
            holder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(OtherProfileActivity.this, TopFansMoreActivity.class);
                    intent.putExtra("otherUserId", other_user_id);
                    Log.e(TAG, "fansMore: " + other_user_id);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list live, so clear/addAll in getTopListSender changes the count
            // before notifyDataSetChanged.
            return topFansLists.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.image_view)
            ImageView userImage;

            @BindView(R.id.rlRankHolderView)
            RelativeLayout rlRankHolderView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds userImage and rlRankHolderView from the inflated row, which the adapter
                // reads in onBindViewHolder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
