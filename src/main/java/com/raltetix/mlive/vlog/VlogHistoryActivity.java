/*
 * Two-page history screen: a ViewPager shows the subscribed-list fragment at page 0 and the
 * share-list fragment at page 1, below two custom headers made of an icon and a label.
 * setTabSelected paints one header active in pink and the other idle in gray. Selection is kept in
 * sync both ways: tapping a header moves the pager and restyles the headers, and swiping fires
 * onPageSelected, which restyles them too. ButterKnife fills the view fields in onCreate, so the
 * bind call must come before any of them is used.
 */
package com.raltetix.mlive.vlog;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetix.mlive.R;
import com.raltetix.mlive.profile.fragment.FragmentSubscribedList;
import com.raltetix.mlive.vlog.fragment.FragmentVlogShareList;
import com.raltetix.mlive.vlog.fragment.FragmentVlogSubscribedList;

public class VlogHistoryActivity extends AppCompatActivity {

    @BindView(R.id.tvTitleVlogToolbar)
    TextView tvTitleToolbarVlog;

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.vp_vlog_history)
    ViewPager vpVlogHistory;

    @BindView(R.id.iv_vlog_history_subscribed)
    ImageView ivVlogHistorySubscribed;

    @BindView(R.id.iv_vlog_history_share)
    ImageView ivVlogHistoryShare;

    @BindView(R.id.tv_vlog_history_subscribed)
    TextView tvVlogHistorySubscribed;

    @BindView(R.id.tv_vlog_history_share)
    TextView tvVlogHistoryShare;


    /**
     * Created in onCreate with the support fragment manager, which keeps the page fragments.
     */
    ViewPagerFragmentAdapter viewPagerFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlog_history);
        // Every @BindView field is null until this call, so it must precede the setText and
        // listener calls below.
        ButterKnife.bind(this);
        tvTitleToolbarVlog.setText("History");
        toolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        vpVlogHistory.setAdapter(viewPagerFragmentAdapter);

        // The page listener is added only afterwards, so no onPageSelected fires for the first
        // page and the headers are styled by hand here.
        vpVlogHistory.setCurrentItem(0);
        // With two pages, a limit of 1 keeps both fragments alive while either one is shown.
        vpVlogHistory.setOffscreenPageLimit(1);
        //set initial
        setTabSelected(0);

        vpVlogHistory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Any position other than 0 is treated as the share page, and each call sets both headers, so
     * repeated calls are harmless.
     */
    void setTabSelected(int pos) {
        if (pos == 0) {
            Log.e("TAG", "onPageSelected: 0 " + pos);
            ivVlogHistorySubscribed.setImageDrawable(getResources().getDrawable(R.drawable.ic_logo_love_active));
            tvVlogHistorySubscribed.setTextColor(getResources().getColor(R.color.pink_400));
            ivVlogHistoryShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_official_idle));
            tvVlogHistoryShare.setTextColor(getResources().getColor(R.color.graylight));
        } else {
            Log.e("TAG", "onPageSelected: 1 " + pos);
            ivVlogHistorySubscribed.setImageDrawable(getResources().getDrawable(R.drawable.ic_logo_love_inactive));
            tvVlogHistorySubscribed.setTextColor(getResources().getColor(R.color.graylight));
            ivVlogHistoryShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_official));
            tvVlogHistoryShare.setTextColor(getResources().getColor(R.color.pink_400));
        }
    }

    /**
     * setCurrentItem fires onPageSelected only when the page actually changes, so the explicit
     * setTabSelected covers a tap on the page already shown; otherwise styling just runs twice.
     */
    @OnClick(R.id.ln_layout_vlog_history_subscribed)
    public void onSubscribedTabClicked(LinearLayout layout) {
        vpVlogHistory.setCurrentItem(0);
        setTabSelected(0);
    }

    @OnClick(R.id.ln_layout_vlog_history_share)
    public void onShareTabClicked(LinearLayout layout) {
        vpVlogHistory.setCurrentItem(1);
        setTabSelected(1);

    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager has no fragment yet for that
     * position, so each branch usually builds its fragment once.
     */
    public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

        ViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.e("TAG", "getItem: " + position);
            // getCount returns 2, so the pager asks only for positions 0 and 1 and the default
            // branch is never chosen by it.
            switch (position) {
                case 0:
                    Log.e("TAG", "getItem: case 0 " + position);
                    return new FragmentVlogSubscribedList();
                case 1:
                    Log.e("TAG", "getItem: case " + position);
                    return new FragmentVlogShareList();
                default:
                    Log.e("TAG", "getItem: default");
                    return new FragmentSubscribedList();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
