/*
 * Shows a two-tab screen: a ViewPager holds FragmentSubscribedList at index 0 and
 * FragmentSubscriberList at index 1, under a header of two tappable sections. Tapping a section
 * moves the pager to that index. Every page selection, by tap or by swipe, runs setCurrentNav, so
 * the icons, text colors and underline bars follow the visible page. onCreate has to bind the
 * views with ButterKnife before touching any of them. The toolbar search icon opens
 * SearchActivity, and the back icon finishes the activity.
 */
package com.raltetix.mlive.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paginate.Paginate;
import com.raltetix.mlive.R;
import com.raltetix.mlive.follow.AdapterFollow;
import com.raltetix.mlive.home.CustomViewPager;
import com.raltetix.mlive.profile.adapter.BlockedUserAdapter;
import com.raltetix.mlive.profile.adapter.SubscribeListAdapter;
import com.raltetix.mlive.profile.fragment.FragmentSubscribedList;
import com.raltetix.mlive.profile.fragment.FragmentSubscriberList;
import com.raltetix.mlive.profile.model.BlockedUserList.Success;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.search.SearchActivity;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivitySubscribeList extends AppCompatActivity {
    private static final String TAG = "ActivitySubscribeList";
    private static final int GRID_SPAN = 2;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.iv_subscribed)
    ImageView ivSubscribed;
    @BindView(R.id.iv_subscriber)
    ImageView ivSubscriber;
    @BindView(R.id.tv_subscribed)
    TextView tvSubscribed;
    @BindView(R.id.tv_subscriber)
    TextView tvSubscriber;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layout_subscribed)
    LinearLayout layoutSubscribed;
    @BindView(R.id.layout_subscriber)
    LinearLayout layoutSubscriber;
    @BindView(R.id.line_subscribed)
    View lineSubscribed;
    @BindView(R.id.line_subscriber)
    View lineSubscriber;

    private String language;
    private String searchId;
    private LanUtility utility;
    private SharePreferenceUtil share;
    private SharedPreferences prefs;
    private String authorization;
    private AdapterFollow adapterFollower;
    private DividerItemDecoration mDividerItemDecoration;
    private SubscribeListAdapter subscribeAdapter;
    private BlockedUserAdapter adapterBlockedUser;
    private LinearLayoutManager linearLayoutManager;

    Runnable mViewerRunnable;
    Handler mViewerHandler;
    ServiceApi serviceApi;
    private Paginate paginate;

    private boolean loading;

    private int previousItemCount;
    private List<Success> usersBlocked = new ArrayList<>();
    private int page = 1;
    private int limit = 10;
    private boolean isFull = false;
    List<com.raltetix.mlive.profile.model.SubscribeVlog.Success> listItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_list);
        // Binding has to come before the setText and listener calls below, because every @BindView
        // field stays null until ButterKnife.bind fills it. It also needs setContentView to have
        // run first, so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        // Falls back to an empty string when the "User" preferences hold no authorization value.
        authorization = prefs.getString("authorization", "");

        toolbarMiddleText.setText("Vlog Subscribe List");
        toolbarNextIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_white));

        toolbarNextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toSearch = new Intent(ActivitySubscribeList.this, SearchActivity.class);
                startActivity(toSearch);
            }
        });

        // Fragments are added in tab order, and the order they are added in fixes the indices that
        // the header clicks and setCurrentNav rely on. Reordering these two calls would make each
        // header section highlight for the other page.
        CustomViewPager adapter = new CustomViewPager(getSupportFragmentManager());
        adapter.addFragment(new FragmentSubscribedList(), "FragmentSubscribedList");
        adapter.addFragment(new FragmentSubscriberList(), "FragmentSubscriberList");
        viewPager.setAdapter(adapter);
        // The page-change listener is registered only below, and it does not fire for the starting
        // page. So the header is styled for page 0 explicitly here, or neither section would look
        // selected at first.
        setCurrentNav(0);

        layoutSubscribed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem fires onPageSelected, which restyles the header. The click itself
                // changes no styling, so taps and swipes end in the same state.
                viewPager.setCurrentItem(0);
            }
        });

        layoutSubscriber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the first section, moving to index 1. setCurrentNav styling then
                // follows through onPageSelected.
                viewPager.setCurrentItem(1);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("Position", String.valueOf(position));
                setCurrentNav(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Styles the header for page pos. A value of 0 highlights the subscribed section, and any
     * other value (in practice 1) highlights the subscriber section. The active side gets the
     * non-idle icon, pink_400 text and a 5 px pink_400 underline. The other side gets the idle
     * icon, graylight text and a 1 px graylight line.
     */
    private void setCurrentNav(int pos) {
        if (pos == 0) {
            ivSubscribed.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_stranger));
            ivSubscriber.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_official_idle));
            tvSubscribed.setTextColor(getResources().getColor(R.color.pink_400));
            tvSubscriber.setTextColor(getResources().getColor(R.color.graylight));
            lineSubscribed.getLayoutParams().height = 5;
            // Setting LayoutParams.height directly does not trigger a new measure pass on its own.
            // requestLayout is what makes the 5 px or 1 px height show up.
            lineSubscribed.requestLayout();

            lineSubscriber.getLayoutParams().height = 1;
            lineSubscriber.requestLayout();

            lineSubscribed.setBackgroundColor(getResources().getColor(R.color.pink_400));
            lineSubscriber.setBackgroundColor(getResources().getColor(R.color.graylight));
        } else {
            lineSubscribed.getLayoutParams().height = 1;
            lineSubscribed.requestLayout();

            lineSubscriber.getLayoutParams().height = 5;
            lineSubscriber.requestLayout();

            lineSubscriber.setBackgroundColor(getResources().getColor(R.color.pink_400));
            lineSubscribed.setBackgroundColor(getResources().getColor(R.color.graylight));
            ivSubscribed.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_stranger_idle));
            ivSubscriber.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_official));
            tvSubscribed.setTextColor(getResources().getColor(R.color.graylight));
            tvSubscriber.setTextColor(getResources().getColor(R.color.pink_400));


        }
    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackEvent(){
        finish();
    }
}
