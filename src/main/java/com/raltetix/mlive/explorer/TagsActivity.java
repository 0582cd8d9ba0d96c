/*
 * Fetches tags from the server and shows them as tinted chips in a TagFlowLayout; tapping a chip
 * opens TagsSearchActivity with that tag's id and name. onCreate binds the views, picks the
 * toolbar title by text encoding, starts getDataTags when a network is available, and restyles the
 * swipe-refresh spinner. The asynchronous getDataTags callback refills tagsData and calls
 * setTagsValues, whose adapter and click listener both read the same tagsData list, so rendered
 * positions and tapped positions line up. onStart and onStop time how long the screen stays
 * visible and log the result in seconds.
 */
package com.raltetix.mlive.explorer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.home.ExplorerList;
import com.raltetix.mlive.phone_number_registration.SelectLoginActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.search.TagsSearchActivity;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagsActivity extends AppCompatActivity {

    public static final String TAG = "TagsActivity";
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;

    /**
     * userData backs setTagsValue; tagsData backs setTagsValues and is cleared and refilled by
     * each successful fetch.
     */
    private List<TagsModel> userData = new ArrayList<>();
    private List<TagsModel> tagsData = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Page size sent to getTags; the refresh handler sets it back to 50.
     */
    private int limit = 50;
    /**
     * Static, so every TagsActivity instance shares these; each tap overwrites them just before
     * they go into the intent.
     */
    private static String tagSearchID;
    private static String tagName;
    private int count = 1;
    long startTime;
    long endTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags);
        // Must run before any @BindView field is touched, including the loading icon on the next
        // line.
        ButterKnife.bind(TagsActivity.this);
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);
        inflater = LayoutInflater.from(this);

        SharePreferenceUtil sp = new SharePreferenceUtil(getApplicationContext());
        String language = sp.getLanguageSet();
        new LanUtility();
        language.equalsIgnoreCase("Myanmar");
        // Unicode devices get the tag_un resource, all others the tag resource.
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.tag_un));
        } else {
            toolbarMiddleText.setText(R.string.tag);
        }

        toolbarNextIcon.setVisibility(View.GONE);

        // The loader shows and a fetch starts only when a network is present; otherwise an error
        // dialog appears and no request is made.
        if (Data.isNetworkAvailabe(this)) {
            progressBar.setVisibility(View.VISIBLE);
            tagsData.clear();
            getDataTags(limit);

        } else {
            progressBar.setVisibility(View.INVISIBLE);
            Data.dialogErrorHandler(TagsActivity.this, getResources().getString(R.string.alert), getString(R.string.no_internet_connection));
        }

        // A color value of 0 is fully transparent, so the spinner's circle background is not
        // visible.
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(0);
        // Replace the refresh spinner with the animated refresh icon
        try {
            Field mCircleView = null;
            // Reaches the private circle view of SwipeRefreshLayout by reflection; if the field is
            // absent, the exception is caught and the default spinner stays.
            mCircleView = swipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleView.setAccessible(true);
            ImageView img = (ImageView) mCircleView.get(swipeRefreshLayout);
            Drawable drawable = ContextCompat.getDrawable(TagsActivity.this, R.drawable.transparent_background);
            img.setBackground(drawable);

            // Glide draws the refresh_jump drawable inside the circle view in place of the default
            // spinner content.
            Glide.with(this).load(R.drawable.refresh_jump).into(img);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.colorDarkerGreen, R.color.colorLighterGreen, R.color.colorDarkerGreen);
        // A pull resets limit, fetches the tags again and adds a one-shot layout listener that
        // turns off the refresh indicator at flowLayout's next layout pass.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                limit = 50;
                getDataTags(limit);
                flowLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        view.removeOnLayoutChangeListener(this);
                        swipeRefreshLayout.setRefreshing(false);

                    }
                });
            }
        });

    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(ImageView imageView) {
        finish();
    }

    /**
     * The parameter shadows the limit field; page 1 is always requested.
     */
    private void getDataTags(final int limit) {

        Log.e(TAG, "getDataTags: ");

        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<ExplorerList> call = serviceApi.getTags(1, limit);
        call.enqueue(new Callback<ExplorerList>() {
            @Override
            public void onResponse(Call<ExplorerList> call, Response<ExplorerList> response) {
                swipeRefreshLayout.setRefreshing(false);
                // A 200 updates the screen only if the message is exactly "Tag list."; a 401 shows
                // the session-expired dialog, and other codes leave the loader showing.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Tag list.")) {
                        tagsData.clear();
                        // Clearing first keeps a repeated response from duplicating chips.
                        tagsData.addAll(response.body().getSuccess());
                        // setTagsValues builds its adapter over the tagsData field itself, not
                        // over the list passed in.
                        setTagsValues(tagsData);

                        progressBar.setVisibility(View.GONE);
                    }
                } else if (response.code() == 401) {
                    Data.dialogErrorHandler(TagsActivity.this, getResources().getString(R.string.alert),
                            getResources().getString(R.string.sessionExp));
                }
            }

            @Override
            public void onFailure(Call<ExplorerList> call, Throwable t) {
                Log.e(TAG, "onFailure: explorer tags " + t.getMessage());
                swipeRefreshLayout.setRefreshing(false);
                // The loader is hidden but no message is shown, and any previously shown tags
                // stay.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each call installs a new adapter, so the chips are rebuilt from tagsData as it stands; the
     * list parameter is not read.
     */
    public void setTagsValues(List<TagsModel> list) {
        flowLayout.setAdapter(new TagAdapter<TagsModel>(tagsData) {
            @Override
            public View getView(FlowLayout parent, int position, TagsModel s) {
                TextView tv = (TextView) inflater.inflate(R.layout.tags_item,
                        flowLayout, false);
                tv.setText(s.getTagsName());
                // SRC_IN keeps the background's shape and replaces its color with the fixed value
                // given here.
                tv.getBackground().setColorFilter(Color.parseColor("#958882"), PorterDuff.Mode.SRC_IN);
                return tv;
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes tagsData, the same list the adapter was built from, so the
                // right tag is picked as long as the list is unchanged between render and tap.
                tagSearchID = String.valueOf(tagsData.get(position).getIdTags());
                tagName = tagsData.get(position).getTagsName();
                // The id travels as a string under "tagSearchID", with the name under "tagName".
                Intent tagIntent = new Intent(TagsActivity.this, TagsSearchActivity.class);
                tagIntent.putExtra("tagSearchID", tagSearchID);
                tagIntent.putExtra("tagName", tagName);
                startActivity(tagIntent);
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }

    /**
     * Same flow as setTagsValues, but over userData, with the text from getTName and each chip
     * tinted by its own getTColorCode. Color.parseColor throws IllegalArgumentException for a
     * malformed code, and the parameter is not read.
     */
    public void setTagsValue(List<TagsModel> tagsData) {
        flowLayout.setAdapter(new TagAdapter<TagsModel>(userData) {
            @Override
            public View getView(FlowLayout parent, int position, TagsModel s) {
                TextView tv = (TextView) inflater.inflate(R.layout.tags_item,
                        flowLayout, false);
                tv.setText(s.getTName());
                tv.getBackground().setColorFilter(Color.parseColor(s.getTColorCode()), PorterDuff.Mode.SRC_IN);
                return tv;
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tagSearchID = String.valueOf(userData.get(position).getId());
                tagName = userData.get(position).getTName();
                Intent tagIntent = new Intent(TagsActivity.this, TagsSearchActivity.class);
                tagIntent.putExtra("tagSearchID", tagSearchID);
                tagIntent.putExtra("tagName", tagName);
                startActivity(tagIntent);
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every start, so the logged duration covers only the latest visible span.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        // Integer division drops the remainder: a 2500 ms visit logs 2.
        Log.e(TAG, "DURATION : " + String.valueOf((endTime - startTime) / 1000));
        SharedPreferences userPreferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        String u_id = userPreferences.getString("u_id", null);
        String u_token = userPreferences.getString("u_token", null);
    }

    /**
     * Shows a session-expired alert whose OK button clears the task, opens SelectLoginActivity and
     * finishes this screen. The Unicode branch runs each string through Rabbit.zg2uni, and the
     * other uses the resources as they are. Any exception while building or showing the dialog is
     * only printed.
     */
    private void callSessionExpDialog(final Context context) {
        try {
            if (MDetect.INSTANCE.isUnicode()) {
                final AlertDialog builder = new AlertDialog.Builder(this, R.style.InvitationDialog)

                        .setPositiveButton(Rabbit.zg2uni(getResources().getString(R.string.invitation_ok)), null)
                        .create();

                builder.setTitle(Rabbit.zg2uni(getResources().getString(R.string.alert)));
                builder.setMessage(Rabbit.zg2uni(getResources().getString(R.string.sessionExp)));

                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // getButton returns a button only after the dialog is shown, which is why
                        // the OK handler is attached inside onShow.
                        Button positiveButton = builder.getButton(DialogInterface.BUTTON_POSITIVE);

                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                Intent intent = new Intent(TagsActivity.this, SelectLoginActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes every activity in the
                                // task, so Back cannot return to this screen after login opens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();

                            }
                        });
                    }
                });

                builder.show();
            } else {
                // Same dialog as above, but its title, message and button text come straight from
                // resources without conversion.
                final AlertDialog builder = new AlertDialog.Builder(this, R.style.InvitationDialog)

                        .setPositiveButton(R.string.invitation_ok, null)
                        .create();

                builder.setTitle(R.string.alert);
                builder.setMessage(getResources().getString(R.string.sessionExp));

                builder.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button positiveButton = builder.getButton(DialogInterface.BUTTON_POSITIVE);

                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                Intent intent = new Intent(TagsActivity.this, SelectLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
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
}
