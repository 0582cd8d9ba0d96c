/*
 * Shows the end-of-broadcast screen for one broadcaster: name, nickname, avatar, bio and total
 * viewer count come from the launching intent's extras, and a follow button changes the viewer's
 * follow state on the server. onCreate fills the views and calls followFunction with status_follow
 * to style the button. onClick passes the current status_follow to clickFollowOrUnfollow, which
 * either asks for confirmation before an unfollow or follows at once, then enqueues the same
 * clickFollowUnfollow request. Only when the response message matches the expected success text
 * does the callback flip status_follow and restyle the button, so the next click takes the other
 * branch. Both back paths lead to HomepageActivity.
 */
package com.raltetix.mlive.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;

import me.myatminsoe.mdetect.MDetect;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveEndedActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.tv_bio)
    TextView biography;
    @BindView(R.id.btn_follow)
    LinearLayout btnFollow;
    /**
     * One Dialog is reused for every unfollow confirmation; clickFollowOrUnfollow replaces its
     * content view each time it is shown.
     */
    Dialog dialog;
    @BindView(R.id.live_ended)
    TextView liveEnded;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.plus_icon)
    ImageView plusIcon;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbar_nickname)
    TextView toolbarNickname;
    @BindView(R.id.toolbar_text)
    TextView toolbarText;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_total_view)
    TextView tv_total_view;
    public static final String TAG = "LiveEndedActivity";
    /**
     * Static, so the id from the most recent launch is shared across instances; onClick reads it
     * to build the request.
     */
    public static String broadcaster_id;
    public static int  comeFrom;
    @BindView(R.id.circle_image_view)
    CircleImageView circleImageView;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    @BindView(R.id.total_viewer)
    TextView totalViewer;

    @BindView(R.id.toolbar_image)
    CircleImageView toolbarImage;

    private String authorization;
    private String first_name;
    private String last_name;
    private String nick_name;
    private String profile_pic;
    /**
     * Boxed and null until onCreate reads the extras; it decides which branch the follow button
     * takes and is updated only by a successful response.
     */
    private Boolean status_follow;
    private Integer total_viewer;
    private String user_bio;
    private String isFollowing = "";




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_ended);
        // Binding has to follow setContentView, because the annotated fields are looked up in the
        // content view.
        ButterKnife.bind(LiveEndedActivity.this);

        // get auth
        authorization = getSharedPreferences("User", MODE_PRIVATE).getString("authorization", null);


        // create dialog instance
        dialog = new Dialog(this);


        // setup loading gif
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);


        Intent intent = getIntent();

        // Extras are read only when present; without them every profile field stays null,
        // including status_follow.
        if (intent != null && intent.getExtras() != null){

                broadcaster_id = intent.getStringExtra("broadcaster_id");
                Log.e(TAG, "onCreate: broadcaster "+broadcaster_id );
                first_name = intent.getStringExtra("first_name");
                last_name = intent.getStringExtra("last_name");
                profile_pic = intent.getStringExtra("profile_pic");
                nick_name = intent.getStringExtra("nick_name");
                // A missing extra counts as not following, giving the follow look.
                status_follow = intent.getBooleanExtra("status_follow", false);
                user_bio = intent.getStringExtra("user_bio");
                total_viewer = intent.getIntExtra("total_viewer", 0);


                // The loading icon is hidden only in this branch; the loading layout below is
                // hidden in every case.
                progressBar.setVisibility(View.INVISIBLE);
            }

            // These lines run whether or not extras were present; missing names are concatenated
            // as the text null, giving for example "null null" and "@null".
            toolbarText.setText(first_name + " " + last_name);
            toolbarNickname.setText("@" + nick_name);
            totalViewer.setText(String.valueOf(total_viewer));
            // A missing bio shows as empty text rather than null.
            biography.setText(user_bio != null ? String.valueOf(user_bio) : "");


            // Glide first shows a half-size thumbnail, cross-fades to the full image and caches
            // both source and result on disk.
            Glide.with(getApplicationContext()).load(profile_pic).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(circleImageView);




            // call follow function
            followFunction(Boolean.TRUE.equals(status_follow));



           toolbarImage.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);



        // set on click listener for follow button
        btnFollow.setOnClickListener(this);


        // set font according to language
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(getApplicationContext());
        String selectedLanguage = sharePreferenceUtil.getLanguageSet();
        LanUtility lanUtility = new LanUtility();

        // Only the Myanmar setting switches fonts, applied across the mainLayout tree; any other
        // value keeps the layout's own fonts.
        if (selectedLanguage.equalsIgnoreCase("Myanmar")) {
            lanUtility.myanmar_FontChange(mainLayout, LiveEndedActivity.this);
        }

        // set texts according to font

        if (MDetect.INSTANCE.isUnicode()){
            // When MDetect reports Unicode rendering, the _un string variants are used; otherwise
            // the plain resources are.
            liveEnded.setText(getResources().getString(R.string.live_ended_un));
            tv_total_view.setText(getResources().getString(R.string.total_view_un));

        }else {
            liveEnded.setText(R.string.live_ended);
            tv_total_view.setText(R.string.total_view);
        }


    }

    // follow function

    private void followFunction(boolean s) {

        // true shows the following icon with white text on a red background; false shows the red
        // follow icon with red text on white. It runs from onCreate and after each successful
        // response, so the button mirrors status_follow.
        if (s) {

            plusIcon.setImageResource(R.drawable.following);

            if (MDetect.INSTANCE.isUnicode()){
                tvFollow.setText(getResources().getString(R.string.following_un));
            }else {
                tvFollow.setText(R.string.following);
            }

            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            btnFollow.setBackgroundResource(R.drawable.btn_red);

        } else {

            plusIcon.setImageResource(R.drawable.follow_red);

            if (MDetect.INSTANCE.isUnicode()) {
                tvFollow.setText(getResources().getString(R.string.follow_un));
            }else {
                tvFollow.setText(R.string.follow);
            }

            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_500));

            btnFollow.setBackgroundResource(R.drawable.btn_white);

        }
    }


    private void followFunction(String s) {

        // Picks between the same two looks, with different colours and backgrounds, by the exact
        // text "true"; any other string, such as "True", gets the follow look, and null throws.
        if (s.equals("true")) {

            plusIcon.setImageResource(R.drawable.following);

            if (MDetect.INSTANCE.isUnicode()){
                tvFollow.setText(getResources().getString(R.string.following_un));
            }else {
                tvFollow.setText(R.string.following);
            }

            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            btnFollow.setBackgroundResource(R.drawable.border_white_with_transparent_background);

        } else {

            plusIcon.setImageResource(R.drawable.follow_red);

            if (MDetect.INSTANCE.isUnicode()) {
                tvFollow.setText(getResources().getString(R.string.follow_un));
            }else {
                tvFollow.setText(R.string.follow);
            }

            tvFollow.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorDarkerRed));

            btnFollow.setBackgroundResource(R.drawable.border_green_with_white_background);

        }
    }


    @Override
    public void onClick(View view) {
        // Identity comparison with the bound follow button; any other view passed here is ignored.
        if (view == btnFollow) {
            // The current status_follow picks the branch, so after a successful follow the next
            // click goes through the unfollow dialog.
            clickFollowOrUnfollow(LiveEndedActivity.this, Boolean.TRUE.equals(status_follow), broadcaster_id);
        }
    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(ImageView backIcon) {
            // The back icon always opens HomepageActivity and finishes this screen instead of
            // returning to whatever launched it.
            startActivity(new Intent(this, HomepageActivity.class));
            finish();


    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling finishes this activity, HomepageActivity is started
        // explicitly.
        startActivity(new Intent(this, HomepageActivity.class));
        finish();


    }


    public void clickFollowOrUnfollow(final Activity activty, final boolean isFollowing, final String clicked_id) {

        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // parseInt throws NumberFormatException when clicked_id is null or not a plain integer,
        // before any dialog shows. A new Call is built on each click and enqueued at most once, as
        // a Retrofit Call allows.
        final Call<JsonObject> call = serviceApi.clickFollowUnfollow(authorization, Integer.parseInt(clicked_id));
        if (isFollowing) {

            Log.e(activty.getLocalClassName(), "clickFollowOrUnfollow: true");
            // Setting the content view on the shared dialog each time means the lookups below
            // always find this fresh layout's views.
            dialog.setContentView(R.layout.new_dialog);
            // set the custom dialog components - texts and buttons
            TextView mMessage = (TextView) dialog.findViewById(R.id.txt_title);
            TextView mContent = (TextView) dialog.findViewById(R.id.txt_message);
            Button negativeButton = (Button) dialog.findViewById(R.id.btn_negative);
            Button positiveButton = (Button) dialog.findViewById(R.id.btn_positif);
            mMessage.setText(R.string.alert);
            mContent.setText("Are you sure you want to unfollow?");
            negativeButton.setText(R.string.cancel);
            positiveButton.setText(R.string.invitation_ok);

            // A View holds a single click listener, so the anonymous listener set next replaces
            // this one.
            negativeButton.setOnClickListener(this);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            positiveButton.setOnClickListener(this);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request is enqueued, so the response
                    // arrives with no dialog open.
                    dialog.dismiss();
                    Callback<JsonObject> rs = new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.e(TAG, "onResponse: follow " + response.code());

                            // Only HTTP 200 reads the body; for error codes Retrofit leaves body()
                            // null and fills errorBody() instead.
                            if (response.code() == HttpURLConnection.HTTP_OK) {

                                String result = String.valueOf(response.body().get("message").getAsString());
                                Log.e(TAG, "onResponse: " + response.body().get("message"));


                                // Worked case: status_follow true, OK pressed, a 200 with
                                // "Unfollow successfully." sets it false and shows the follow
                                // look. Any other 200 message leaves state and button unchanged.
                                if (result.equals("Unfollow successfully.")) {

                                    status_follow = false;

                                    followFunction(false);

                                }


                            } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {

                                // A 401 goes to Data.dialogErrorHandler with the session-expired
                                // text; status_follow is left as it was.
                                Data.dialogErrorHandler(LiveEndedActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));


                            } else {
                                try {
                                    // Other codes only log the server's message field; a missing
                                    // or non-JSON error body throws inside the try, and that
                                    // exception's message is logged instead.
                                    JSONObject obj = new JSONObject(response.errorBody().string());
                                    Log.i("Response", obj.getString("message"));
                                } catch (Exception ex) {
                                    Log.i("Response", ex.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {

                            // On a transport failure only the message is logged, and the follow
                            // state stays as it was.
                            Log.e(activty.getLocalClassName(), t.getMessage());
                        }
                    };

                    // enqueue runs the request off the main thread, and Retrofit on Android
                    // delivers the callback back on it, so the views can be changed there.
                    call.enqueue(rs);

                }
            });


            // A transparent window background lets the new_dialog layout's own shape show, and
            // MATCH_PARENT width with CENTER gravity spreads it across the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.flags = 2;
            dialog.show();


        } else {
            Log.e(activty.getLocalClassName(), "clickFollowOrUnfollow: false");
            // Following needs no confirmation: this callback is built and the request enqueued
            // straight away.
            Callback<JsonObject> rs = new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e(TAG, "onResponse: follow " + response.code());


                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        // the body is only present on a successful response
                        Log.e(TAG, "onResponse: " + response.body().get("message"));
                        String result = String.valueOf(response.body().get("message").getAsString());

                        Log.e(TAG, "onResponse: " + response.body().get("message"));

                        // Worked case: status_follow false, a 200 with "Follow successfully." sets
                        // it true and followFunction(true) shows white text on red; any other
                        // message changes nothing.
                        if (result.equals("Follow successfully.")) {

                            status_follow = true;
                            followFunction(true);

                        }


                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {

                        // As in the unfollow branch, a 401 shows the session-expired alert without
                        // touching status_follow.
                        Data.dialogErrorHandler(LiveEndedActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.sessionExp));


                    } else {
                        try {
                            // Non-200 codes only log the server message; an unreadable body is
                            // caught and its exception message logged.
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Log.i("Response", obj.getString("message"));
                        } catch (Exception ex) {
                            Log.i("Response", ex.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    Log.e(activty.getLocalClassName(), t.getMessage());
                }
            };

            call.enqueue(rs);

        }
    }

}
