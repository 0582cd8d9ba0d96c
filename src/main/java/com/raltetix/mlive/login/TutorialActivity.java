/*
 * Shows a four-page tutorial in a ViewPager with a linked tab indicator and a single button that
 * moves to the next page. On the last page the button restyles itself. Pressing it there opens
 * EmailActivity when no email is saved in the "User" preferences, or HomepageActivity when one is,
 * then closes the tutorial. The page listener and start() both depend on the fixed layouts array:
 * index 3 is the last page, so count 4 means the end. The language read in onCreate decides in
 * onStart whether the Myanmar font change is applied.
 */
package com.raltetix.mlive.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetix.mlive.R;
import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import me.myatminsoe.mdetect.MDetect;

public class TutorialActivity extends AppCompatActivity {
    public static final String TAG = "TutorialActivity";

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pager_indicator)
    TabLayout dotsLayout;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView[] dots;
    /**
     * Slide layout ids in display order. The adapter's page count and the end checks in start()
     * and onPageSelected all rely on their length being 4.
     */
    private int[] layouts;


    private String language;
    private LanUtility utility;

    SharedPreferences prefs;
    /**
     * Null when no email has been saved; start() uses that null to choose the next screen.
     */
    private String u_email;
    private SharePreferenceUtil share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);

        ButterKnife.bind(this);

        layouts = new int[]{
                R.layout.tutorial_slide5,
                R.layout.tutorial_slide6,
                R.layout.tutorial_slide7,
                R.layout.tutorial_slide8};
        dots = new TextView[layouts.length];
        // layouts must be assigned before this call, because the adapter reads it when the pager
        // asks for its count and pages.
        initializeAdapter();
        initializeUserPrefs();
        initializeLanguagePrefs();
    }

    private void initializeUserPrefs() {
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        u_email = prefs.getString("u_email", null);
        Log.e(TAG, "Email : " + u_email);
    }

    private void initializeLanguagePrefs() {
        share = new SharePreferenceUtil(getApplicationContext());
        // Read once per creation. A change made elsewhere is seen only after this activity is
        // recreated.
        language = share.getLanguageSet();

        utility = new LanUtility();
    }

    private void initializeAdapter() {
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        TabLayout tab = (TabLayout) findViewById(R.id.pager_indicator);
        // The second argument makes the tab indicator follow adapter changes, giving one dot per
        // slide.
        tab.setupWithViewPager(viewPager, true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The font change runs on every onStart, including a return from another screen, and only
        // when the stored language equals "Myanmar" ignoring case.
        if (language.equalsIgnoreCase("Myanmar")) {
            utility.myanmar_FontChange(mainLayout, TutorialActivity.this);
        }
    }

    @OnClick(R.id.btn_start)
    public void start() {
        // Index of the page after the current one. On the last page, index 3, this gives 4.
        int current = getItem(+1);

        if (current < layouts.length) {
            // move to next screen
            viewPager.setCurrentItem(current);
        } else {
            viewPager.setCurrentItem(current);
        }

        // Reached only when the button is pressed on the last page: 3 + 1 = 4. Pages 0 to 2 only
        // advance the pager.
        if (current == 4) {
            if (u_email == null) {
                Intent intent = new Intent(TutorialActivity.this, EmailActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(TutorialActivity.this, HomepageActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Offsets the pager's current index; start() is the only caller, passing +1.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    private ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Index 3 is the last slide. Its button gets the gradient background, white text and
            // the "get started" string, and every other page resets to the white style with
            // "NEXT".
            if (position == 3) {
                btn_start.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_gradient));
                btn_start.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                // MDetect reports whether the device renders Unicode text, which chooses between
                // the two "get started" string resources.
                if (MDetect.INSTANCE.isUnicode())
                    btn_start.setText(getResources().getString(R.string.get_start_un));
                else btn_start.setText(getResources().getString(R.string.get_start));
            } else {
                btn_start.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_white));
                btn_start.setTextColor(getApplicationContext().getResources().getColor(R.color.pink_400));
                btn_start.setText("NEXT");
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Supplies one inflated slide per position from layouts, and no other state.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates without attaching, then adds the view by hand so the pager controls
            // insertion. The view itself is returned as the page's key object.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes the view that instantiateItem added, because the key object is that same
            // view.
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because the key object returned by instantiateItem is the
            // page view itself.
            return view == object;
        }
    }
}
