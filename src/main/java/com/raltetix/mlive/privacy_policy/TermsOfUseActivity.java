/*
 * Shows a terms-of-service screen whose headings and paragraphs are filled from string resources
 * every time the screen starts. onCreate inflates the layout, binds every annotated view and the
 * back-icon click through ButterKnife, and reads the stored language into fields. onStart then
 * hides the toolbar's next icon and calls LanUtility.myanmar_FontChange on the root layout when
 * that language is Myanmar. It then fills every bound TextView from one of two resource sets. When
 * MDetect reports Unicode, each view gets the resource whose name ends in _un; otherwise it gets
 * the resource with the bare name. Tapping the toolbar back icon finishes the activity.
 */
package com.raltetix.mlive.privacy_policy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetix.mlive.R;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import me.myatminsoe.mdetect.MDetect;

public class TermsOfUseActivity extends AppCompatActivity {
    private static final String TAG = "TermsOfUseActivity";
    /**
     * Paragraph fields are sorted by their names as text, so p1_10_1 comes before p1_1_1; the
     * reading order is set only in onStart. The number right after p1_ is the section: onStart
     * fills the p1_4_ views after termsOfServiceTitle4 and before termsOfServiceTitle5.
     */
    @BindView(R.id.p1_10_1)
    TextView p1_10_1;
    @BindView(R.id.p1_10_2)
    TextView p1_10_2;
    @BindView(R.id.p1_11_1)
    TextView p1_11_1;
    @BindView(R.id.p1_11_2)
    TextView p1_11_2;
    @BindView(R.id.p1_12_1)
    TextView p1_12_1;
    @BindView(R.id.p1_12_2)
    TextView p1_12_2;
    @BindView(R.id.p1_12_3)
    TextView p1_12_3;
    @BindView(R.id.p1_12_4)
    TextView p1_12_4;
    @BindView(R.id.p1_1_1)
    TextView p1_1_1;
    @BindView(R.id.p1_1_2)
    TextView p1_1_2;
    @BindView(R.id.p1_2_1)
    TextView p1_2_1;
    @BindView(R.id.p1_2_2)
    TextView p1_2_2;
    @BindView(R.id.p1_2_3)
    TextView p1_2_3;
    @BindView(R.id.p1_2_4)
    TextView p1_2_4;
    @BindView(R.id.p1_3_1)
    TextView p1_3_1;
    @BindView(R.id.p1_3_2)
    TextView p1_3_2;
    @BindView(R.id.p1_3_3)
    TextView p1_3_3;
    @BindView(R.id.p1_3_3_1)
    TextView p1_3_3_1;
    @BindView(R.id.p1_3_3_2)
    TextView p1_3_3_2;
    @BindView(R.id.p1_3_3_3)
    TextView p1_3_3_3;
    @BindView(R.id.p1_3_4)
    TextView p1_3_4;
    @BindView(R.id.p1_3_5)
    TextView p1_3_5;
    @BindView(R.id.p1_4_1)
    TextView p1_4_1;
    @BindView(R.id.p1_4_2)
    TextView p1_4_2;
    @BindView(R.id.p1_4_3)
    TextView p1_4_3;
    @BindView(R.id.p1_4_4)
    TextView p1_4_4;
    @BindView(R.id.p1_4_5)
    TextView p1_4_5;
    @BindView(R.id.p1_4_5_1)
    TextView p1_4_5_1;
    @BindView(R.id.p1_4_5_2)
    TextView p1_4_5_2;
    @BindView(R.id.p1_4_5_3)
    TextView p1_4_5_3;
    @BindView(R.id.p1_4_5_4)
    TextView p1_4_5_4;
    @BindView(R.id.p1_4_5_5)
    TextView p1_4_5_5;
    @BindView(R.id.p1_4_5_6)
    TextView p1_4_5_6;
    @BindView(R.id.p1_4_5_7)
    TextView p1_4_5_7;
    @BindView(R.id.p1_4_5_8)
    TextView p1_4_5_8;
    @BindView(R.id.p1_4_6)
    TextView p1_4_6;
    @BindView(R.id.p1_4_7)
    TextView p1_4_7;
    @BindView(R.id.p1_4_8)
    TextView p1_4_8;
    @BindView(R.id.p1_5_1)
    TextView p1_5_1;
    @BindView(R.id.p1_5_2)
    TextView p1_5_2;
    @BindView(R.id.p1_5_3)
    TextView p1_5_3;
    @BindView(R.id.p1_6_1)
    TextView p1_6_1;
    @BindView(R.id.p1_6_1_1)
    TextView p1_6_1_1;
    @BindView(R.id.p1_6_1_2)
    TextView p1_6_1_2;
    @BindView(R.id.p1_6_1_3)
    TextView p1_6_1_3;
    @BindView(R.id.p1_6_1_4)
    TextView p1_6_1_4;
    @BindView(R.id.p1_6_1_5)
    TextView p1_6_1_5;
    @BindView(R.id.p1_6_2)
    TextView p1_6_2;
    @BindView(R.id.p1_6_3)
    TextView p1_6_3;
    @BindView(R.id.p1_6_4)
    TextView p1_6_4;
    @BindView(R.id.p1_6_5)
    TextView p1_6_5;
    @BindView(R.id.p1_7_1)
    TextView p1_7_1;
    @BindView(R.id.p1_7_2)
    TextView p1_7_2;
    @BindView(R.id.p1_7_3)
    TextView p1_7_3;
    @BindView(R.id.p1_7_4)
    TextView p1_7_4;
    @BindView(R.id.p1_7_5)
    TextView p1_7_5;
    @BindView(R.id.p1_7_5_1)
    TextView p1_7_5_1;
    @BindView(R.id.p1_7_5_2)
    TextView p1_7_5_2;
    @BindView(R.id.p1_8)
    TextView p1_8;
    @BindView(R.id.p1_9_1)
    TextView p1_9_1;
    @BindView(R.id.p1_9_2)
    TextView p1_9_2;
    /**
     * The p2_ to p5_ views are not sections of their own. onStart sets p2_1_1 through p5_1_1 right
     * after p1_1_1 under termsOfServiceTitle1, and sets p2_5_1 between p1_5_1 and p1_5_2 under
     * termsOfServiceTitle5.
     */
    @BindView(R.id.p2_1_1)
    TextView p2_1_1;
    @BindView(R.id.p2_5_1)
    TextView p2_5_1;
    @BindView(R.id.p3_1_1)
    TextView p3_1_1;
    @BindView(R.id.p4_1_1)
    TextView p4_1_1;
    @BindView(R.id.p5_1_1)
    TextView p5_1_1;
    /**
     * Section headings numbered 1 to 12; in both branches of onStart, heading n is set just before
     * the paragraphs whose names start with p1_n.
     */
    @BindView(R.id.terms_of_service_title_1)
    TextView termsOfServiceTitle1;
    @BindView(R.id.terms_of_service_title_2)
    TextView termsOfServiceTitle2;
    @BindView(R.id.terms_of_service_title_3)
    TextView termsOfServiceTitle3;
    @BindView(R.id.terms_of_service_title_4)
    TextView termsOfServiceTitle4;
    @BindView(R.id.terms_of_service_title_5)
    TextView termsOfServiceTitle5;
    @BindView(R.id.terms_of_service_title_6)
    TextView termsOfServiceTitle6;
    @BindView(R.id.terms_of_service_title_7)
    TextView termsOfServiceTitle7;
    @BindView(R.id.terms_of_service_title_8)
    TextView termsOfServiceTitle8;
    @BindView(R.id.terms_of_service_title_9)
    TextView termsOfServiceTitle9;
    @BindView(R.id.terms_of_service_title_10)
    TextView termsOfServiceTitle10;
    @BindView(R.id.terms_of_service_title_11)
    TextView termsOfServiceTitle11;
    @BindView(R.id.terms_of_service_title_12)
    TextView termsOfServiceTitle12;
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    /**
     * Root of the inflated layout, passed whole as the first argument to myanmar_FontChange rather
     * than passing single views.
     */
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;

    /**
     * These three fields are assigned only in initializeLanguagePrefs and read in onStart. The
     * activity lifecycle always runs onCreate before onStart, so they are set by the time they are
     * used.
     */
    private SharePreferenceUtil share;
    private String language;
    private LanUtility utility;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks up each @BindView
        // id and the @OnClick target in the inflated layout; binding first would find none of
        // them.
        setContentView(R.layout.activity_terms_of_use);
        ButterKnife.bind(this);
        // Runs once per created instance, and onStart never reads the preference again. A language
        // change made while this activity exists therefore takes effect only after the activity is
        // created anew.
        initializeLanguagePrefs();

    }

    /**
     * Stores the result of getLanguageSet as a plain string for the comparison in onStart, and
     * keeps one LanUtility instance for the font call.
     */
    private void initializeLanguagePrefs() {
        share = new SharePreferenceUtil(getApplicationContext());
        language = share.getLanguageSet();
        utility = new LanUtility();
    }

    /**
     * Runs every time the activity becomes visible, including returns from the background. All
     * texts and the font change are reapplied on each of those starts, not just once after
     * creation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // GONE rather than INVISIBLE, so the icon also gives up its space in the toolbar layout.
        toolbarNextIcon.setVisibility(View.GONE);
        // The match ignores case, so a stored MYANMAR or myanmar also triggers the font change.
        // Any other stored value skips it and leaves the fonts the layout already has.
        if (language.equalsIgnoreCase("Myanmar")) {
            utility.myanmar_FontChange(mainLayout, this);
        }
        // The same choice applies to every view. With isUnicode true, heading 4 gets
        // terms_of_service_title_4_un and p1_4_5_3 gets p1_4_5_3_un; with it false they get
        // terms_of_service_title_4 and p1_4_5_3. Both branches list the same views in the same
        // order. A view added to only one branch keeps its layout text in the other mode.
        if (MDetect.INSTANCE.isUnicode()) {
            // The toolbar title comes first; after it, each heading is followed by its paragraphs
            // in reading order.
            toolbarMiddleText.setText(getResources().getString(R.string.terms_of_service_un));
            termsOfServiceTitle1.setText(getResources().getString(R.string.terms_of_service_title_1_un));
            p1_1_1.setText(getResources().getString(R.string.p1_1_1_un));
            p2_1_1.setText(getResources().getString(R.string.p2_1_1_un));
            p3_1_1.setText(getResources().getString(R.string.p3_1_1_un));
            p4_1_1.setText(getResources().getString(R.string.p4_1_1_un));
            p5_1_1.setText(getResources().getString(R.string.p5_1_1_un));
            p1_1_2.setText(getResources().getString(R.string.p1_1_2_un));
            termsOfServiceTitle2.setText(getResources().getString(R.string.terms_of_service_title_2_un));
            p1_2_1.setText(getResources().getString(R.string.p1_2_1_un));
            p1_2_2.setText(getResources().getString(R.string.p1_2_2_un));
            p1_2_3.setText(getResources().getString(R.string.p1_2_3_un));
            p1_2_4.setText(getResources().getString(R.string.p1_2_4_un));
            termsOfServiceTitle3.setText(getResources().getString(R.string.terms_of_service_title_3_un));
            p1_3_1.setText(getResources().getString(R.string.p1_3_1_un));
            p1_3_2.setText(getResources().getString(R.string.p1_3_2_un));
            p1_3_3.setText(getResources().getString(R.string.p1_3_3_un));
            // Sub-items follow their parent paragraph: p1_3_3_1 to p1_3_3_3 follow p1_3_3,
            // p1_4_5_1 to p1_4_5_8 follow p1_4_5, and p1_6_1_1 to p1_6_1_5 follow p1_6_1.
            p1_3_3_1.setText(getResources().getString(R.string.p1_3_3_1_un));
            p1_3_3_2.setText(getResources().getString(R.string.p1_3_3_2_un));
            p1_3_3_3.setText(getResources().getString(R.string.p1_3_3_3_un));
            p1_3_4.setText(getResources().getString(R.string.p1_3_4_un));
            p1_3_5.setText(getResources().getString(R.string.p1_3_5_un));
            termsOfServiceTitle4.setText(getResources().getString(R.string.terms_of_service_title_4_un));
            p1_4_1.setText(getResources().getString(R.string.p1_4_1_un));
            p1_4_2.setText(getResources().getString(R.string.p1_4_2_un));
            p1_4_3.setText(getResources().getString(R.string.p1_4_3_un));
            p1_4_4.setText(getResources().getString(R.string.p1_4_4_un));
            p1_4_5.setText(getResources().getString(R.string.p1_4_5_un));
            p1_4_5_1.setText(getResources().getString(R.string.p1_4_5_1_un));
            p1_4_5_2.setText(getResources().getString(R.string.p1_4_5_2_un));
            p1_4_5_3.setText(getResources().getString(R.string.p1_4_5_3_un));
            p1_4_5_4.setText(getResources().getString(R.string.p1_4_5_4_un));
            p1_4_5_5.setText(getResources().getString(R.string.p1_4_5_5_un));
            p1_4_5_6.setText(getResources().getString(R.string.p1_4_5_6_un));
            p1_4_5_7.setText(getResources().getString(R.string.p1_4_5_7_un));
            p1_4_5_8.setText(getResources().getString(R.string.p1_4_5_8_un));
            p1_4_6.setText(getResources().getString(R.string.p1_4_6_un));
            p1_4_7.setText(getResources().getString(R.string.p1_4_7_un));
            p1_4_8.setText(getResources().getString(R.string.p1_4_8_un));
            termsOfServiceTitle5.setText(getResources().getString(R.string.terms_of_service_title_5_un));
            p1_5_1.setText(getResources().getString(R.string.p1_5_1_un));
            p2_5_1.setText(getResources().getString(R.string.p2_5_1_un));
            p1_5_2.setText(getResources().getString(R.string.p1_5_2_un));
            p1_5_3.setText(getResources().getString(R.string.p1_5_3_un));
            termsOfServiceTitle6.setText(getResources().getString(R.string.terms_of_service_title_6_un));
            p1_6_1.setText(getResources().getString(R.string.p1_6_1_un));
            p1_6_1_1.setText(getResources().getString(R.string.p1_6_1_1_un));
            p1_6_1_2.setText(getResources().getString(R.string.p1_6_1_2_un));
            p1_6_1_3.setText(getResources().getString(R.string.p1_6_1_3_un));
            p1_6_1_4.setText(getResources().getString(R.string.p1_6_1_4_un));
            p1_6_1_5.setText(getResources().getString(R.string.p1_6_1_5_un));
            p1_6_2.setText(getResources().getString(R.string.p1_6_2_un));
            p1_6_3.setText(getResources().getString(R.string.p1_6_3_un));
            p1_6_4.setText(getResources().getString(R.string.p1_6_4_un));
            p1_6_5.setText(getResources().getString(R.string.p1_6_5_un));
            termsOfServiceTitle7.setText(getResources().getString(R.string.terms_of_service_title_7_un));
            p1_7_1.setText(getResources().getString(R.string.p1_7_1_un));
            p1_7_2.setText(getResources().getString(R.string.p1_7_2_un));
            p1_7_3.setText(getResources().getString(R.string.p1_7_3_un));
            p1_7_4.setText(getResources().getString(R.string.p1_7_4_un));
            p1_7_5.setText(getResources().getString(R.string.p1_7_5_un));
            p1_7_5_1.setText(getResources().getString(R.string.p1_7_5_1_un));
            p1_7_5_2.setText(getResources().getString(R.string.p1_7_5_2_un));
            termsOfServiceTitle8.setText(getResources().getString(R.string.terms_of_service_title_8_un));
            // Section 8 has a single paragraph view, p1_8, whose name has no third number.
            p1_8.setText(getResources().getString(R.string.p1_8_un));
            termsOfServiceTitle9.setText(getResources().getString(R.string.terms_of_service_title_9_un));
            p1_9_1.setText(getResources().getString(R.string.p1_9_1_un));
            p1_9_2.setText(getResources().getString(R.string.p1_9_2_un));
            termsOfServiceTitle10.setText(getResources().getString(R.string.terms_of_service_title_10_un));
            p1_10_1.setText(getResources().getString(R.string.p1_10_1_un));
            p1_10_2.setText(getResources().getString(R.string.p1_10_2_un));
            termsOfServiceTitle11.setText(getResources().getString(R.string.terms_of_service_title_11_un));
            p1_11_1.setText(getResources().getString(R.string.p1_11_1_un));
            p1_11_2.setText(getResources().getString(R.string.p1_11_2_un));
            termsOfServiceTitle12.setText(getResources().getString(R.string.terms_of_service_title_12_un));
            p1_12_1.setText(getResources().getString(R.string.p1_12_1_un));
            p1_12_2.setText(getResources().getString(R.string.p1_12_2_un));
            p1_12_3.setText(getResources().getString(R.string.p1_12_3_un));
            p1_12_4.setText(getResources().getString(R.string.p1_12_4_un));
        } else {
            // This line uses the resource-id overload of setText, while every other line first
            // resolves the string through getResources. Both forms show the same text for the same
            // id.
            toolbarMiddleText.setText(R.string.terms_of_service);
            // Mirrors the Unicode branch view for view and in the same order, with each resource
            // name lacking the _un suffix.
            termsOfServiceTitle1.setText(getResources().getString(R.string.terms_of_service_title_1));
            p1_1_1.setText(getResources().getString(R.string.p1_1_1));
            p2_1_1.setText(getResources().getString(R.string.p2_1_1));
            p3_1_1.setText(getResources().getString(R.string.p3_1_1));
            p4_1_1.setText(getResources().getString(R.string.p4_1_1));
            p5_1_1.setText(getResources().getString(R.string.p5_1_1));
            p1_1_2.setText(getResources().getString(R.string.p1_1_2));
            termsOfServiceTitle2.setText(getResources().getString(R.string.terms_of_service_title_2));
            p1_2_1.setText(getResources().getString(R.string.p1_2_1));
            p1_2_2.setText(getResources().getString(R.string.p1_2_2));
            p1_2_3.setText(getResources().getString(R.string.p1_2_3));
            p1_2_4.setText(getResources().getString(R.string.p1_2_4));
            termsOfServiceTitle3.setText(getResources().getString(R.string.terms_of_service_title_3));
            p1_3_1.setText(getResources().getString(R.string.p1_3_1));
            p1_3_2.setText(getResources().getString(R.string.p1_3_2));
            p1_3_3.setText(getResources().getString(R.string.p1_3_3));
            p1_3_3_1.setText(getResources().getString(R.string.p1_3_3_1));
            p1_3_3_2.setText(getResources().getString(R.string.p1_3_3_2));
            p1_3_3_3.setText(getResources().getString(R.string.p1_3_3_3));
            p1_3_4.setText(getResources().getString(R.string.p1_3_4));
            p1_3_5.setText(getResources().getString(R.string.p1_3_5));
            termsOfServiceTitle4.setText(getResources().getString(R.string.terms_of_service_title_4));
            p1_4_1.setText(getResources().getString(R.string.p1_4_1));
            p1_4_2.setText(getResources().getString(R.string.p1_4_2));
            p1_4_3.setText(getResources().getString(R.string.p1_4_3));
            p1_4_4.setText(getResources().getString(R.string.p1_4_4));
            p1_4_5.setText(getResources().getString(R.string.p1_4_5));
            p1_4_5_1.setText(getResources().getString(R.string.p1_4_5_1));
            p1_4_5_2.setText(getResources().getString(R.string.p1_4_5_2));
            p1_4_5_3.setText(getResources().getString(R.string.p1_4_5_3));
            p1_4_5_4.setText(getResources().getString(R.string.p1_4_5_4));
            p1_4_5_5.setText(getResources().getString(R.string.p1_4_5_5));
            p1_4_5_6.setText(getResources().getString(R.string.p1_4_5_6));
            p1_4_5_7.setText(getResources().getString(R.string.p1_4_5_7));
            p1_4_5_8.setText(getResources().getString(R.string.p1_4_5_8));
            p1_4_6.setText(getResources().getString(R.string.p1_4_6));
            p1_4_7.setText(getResources().getString(R.string.p1_4_7));
            p1_4_8.setText(getResources().getString(R.string.p1_4_8));
            termsOfServiceTitle5.setText(getResources().getString(R.string.terms_of_service_title_5));
            p1_5_1.setText(getResources().getString(R.string.p1_5_1));
            p2_5_1.setText(getResources().getString(R.string.p2_5_1));
            p1_5_2.setText(getResources().getString(R.string.p1_5_2));
            p1_5_3.setText(getResources().getString(R.string.p1_5_3));
            termsOfServiceTitle6.setText(getResources().getString(R.string.terms_of_service_title_6));
            p1_6_1.setText(getResources().getString(R.string.p1_6_1));
            p1_6_1_1.setText(getResources().getString(R.string.p1_6_1_1));
            p1_6_1_2.setText(getResources().getString(R.string.p1_6_1_2));
            p1_6_1_3.setText(getResources().getString(R.string.p1_6_1_3));
            p1_6_1_4.setText(getResources().getString(R.string.p1_6_1_4));
            p1_6_1_5.setText(getResources().getString(R.string.p1_6_1_5));
            p1_6_2.setText(getResources().getString(R.string.p1_6_2));
            p1_6_3.setText(getResources().getString(R.string.p1_6_3));
            p1_6_4.setText(getResources().getString(R.string.p1_6_4));
            p1_6_5.setText(getResources().getString(R.string.p1_6_5));
            termsOfServiceTitle7.setText(getResources().getString(R.string.terms_of_service_title_7));
            p1_7_1.setText(getResources().getString(R.string.p1_7_1));
            p1_7_2.setText(getResources().getString(R.string.p1_7_2));
            p1_7_3.setText(getResources().getString(R.string.p1_7_3));
            p1_7_4.setText(getResources().getString(R.string.p1_7_4));
            p1_7_5.setText(getResources().getString(R.string.p1_7_5));
            p1_7_5_1.setText(getResources().getString(R.string.p1_7_5_1));
            p1_7_5_2.setText(getResources().getString(R.string.p1_7_5_2));
            termsOfServiceTitle8.setText(getResources().getString(R.string.terms_of_service_title_8));
            p1_8.setText(getResources().getString(R.string.p1_8));
            termsOfServiceTitle9.setText(getResources().getString(R.string.terms_of_service_title_9));
            p1_9_1.setText(getResources().getString(R.string.p1_9_1));
            p1_9_2.setText(getResources().getString(R.string.p1_9_2));
            termsOfServiceTitle10.setText(getResources().getString(R.string.terms_of_service_title_10));
            p1_10_1.setText(getResources().getString(R.string.p1_10_1));
            p1_10_2.setText(getResources().getString(R.string.p1_10_2));
            termsOfServiceTitle11.setText(getResources().getString(R.string.terms_of_service_title_11));
            p1_11_1.setText(getResources().getString(R.string.p1_11_1));
            p1_11_2.setText(getResources().getString(R.string.p1_11_2));
            termsOfServiceTitle12.setText(getResources().getString(R.string.terms_of_service_title_12));
            p1_12_1.setText(getResources().getString(R.string.p1_12_1));
            p1_12_2.setText(getResources().getString(R.string.p1_12_2));
            p1_12_3.setText(getResources().getString(R.string.p1_12_3));
            p1_12_4.setText(getResources().getString(R.string.p1_12_4));
        }
    }

    /**
     * Bound by ButterKnife.bind in onCreate. Calling finish ends only this activity, so the screen
     * beneath it in the back stack, if there is one, is shown again.
     */
    @OnClick(R.id.toolbarBackIcon)
    public void onBack() {
        finish();
    }
}
