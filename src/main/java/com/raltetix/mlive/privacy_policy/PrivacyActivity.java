/*
 * Shows a privacy policy screen made of a toolbar and nine pairs of heading and body text views.
 * onCreate inflates the layout, binds the annotated views and reads the stored language once, and
 * onStart then reads that stored state to hide the toolbar's next icon, apply the Myanmar font
 * change when needed and fill every text view. The text comes from either the "_un" string
 * resources or the plain ones, chosen only by MDetect's Unicode check. Tapping the back icon
 * closes the activity.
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

public class PrivacyActivity extends AppCompatActivity
{
  private static final String TAG = "PrivacyActivity";
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then, so they
     * must not be touched before that call.
     */
    @BindView(R.id.toolbarBackIcon) ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText) TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon) ImageView toolbarNextIcon;
    @BindView(R.id.mainLayout) ConstraintLayout mainLayout;
    /**
     * share, language and utility are set only in initializeLanguagePrefs, which onCreate calls
     * before onStart can run and read them.
     */
    private SharePreferenceUtil share;
    private String language;
    private LanUtility utility;
    /**
     * Each privacyTitleN is paired with p1TitleN, where N is the same section number from 1 to 9,
     * and onStart fills each pair from matching string resources.
     */
    @BindView(R.id.privacy_title_1)
    TextView privacyTitle1;
    @BindView(R.id.p1_title_1)
    TextView p1Title1;
    @BindView(R.id.privacy_title_2)
    TextView privacyTitle2;
    @BindView(R.id.p1_title_2)
    TextView p1Title2;
    @BindView(R.id.privacy_title_3)
    TextView privacyTitle3;
    @BindView(R.id.p1_title_3)
    TextView p1Title3;
    @BindView(R.id.privacy_title_4)
    TextView privacyTitle4;
    @BindView(R.id.p1_title_4)
    TextView p1Title4;
    @BindView(R.id.privacy_title_5)
    TextView privacyTitle5;
    @BindView(R.id.p1_title_5)
    TextView p1Title5;
    @BindView(R.id.privacy_title_6)
    TextView privacyTitle6;
    @BindView(R.id.p1_title_6)
    TextView p1Title6;
    @BindView(R.id.privacy_title_7)
    TextView privacyTitle7;
    @BindView(R.id.p1_title_7)
    TextView p1Title7;
    @BindView(R.id.privacy_title_8)
    TextView privacyTitle8;
    @BindView(R.id.p1_title_8)
    TextView p1Title8;
    @BindView(R.id.privacy_title_9)
    TextView privacyTitle9;
    @BindView(R.id.p1_title_9)
    TextView p1Title9;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_privacy);
      // Binding must follow setContentView, because the views are looked up inside the inflated
      // layout; reversing the two makes the lookups fail.
      ButterKnife.bind(this);

        initializeLanguagePrefs();

    }

    private void initializeLanguagePrefs()
    {
      // A new preferences helper and LanUtility are created for each activity instance, so nothing
      // here is shared between screens.
      share = new SharePreferenceUtil(getApplicationContext());

        // The language is read once per creation, so a preference change made while this activity
        // exists is seen only after it is recreated; a null value would make the equalsIgnoreCase
        // call in onStart throw.
        language = share.getLanguageSet();
        utility = new LanUtility();

    }

    @Override
    protected void onStart()
    {
      super.onStart();
        // The next icon is hidden again on every start, because this screen has no forward step.
        toolbarNextIcon.setVisibility(View.GONE);

        // The match ignores case, so "myanmar" and "MYANMAR" both switch fonts; any other value
        // leaves the layout's fonts as they are.
        if (language.equalsIgnoreCase("Myanmar"))
            utility.myanmar_FontChange(mainLayout, PrivacyActivity.this);

        // This choice depends only on MDetect and not on the stored language, so both branches
        // must set the same nineteen views; when adding a section, update both branches together.
        if (MDetect.INSTANCE.isUnicode())
        {
            // The "_un" resources are used when MDetect reports Unicode rendering.
            toolbarMiddleText.setText(getResources().getString(R.string.privacy_and_policy_un));
            privacyTitle1.setText(getResources().getString(R.string.privacy_title_1_un));
            p1Title1.setText(getResources().getString(R.string.p1_title_1_un));
            privacyTitle2.setText(getResources().getString(R.string.privacy_title_2_un));
            p1Title2.setText(getResources().getString(R.string.p1_title_2_un));
            privacyTitle3.setText(getResources().getString(R.string.privacy_title_3_un));
            p1Title3.setText(getResources().getString(R.string.p1_title_3_un));

            privacyTitle4.setText(getResources().getString(R.string.privacy_title_4_un));
            p1Title4.setText(getResources().getString(R.string.p1_title_4_un));
            privacyTitle5.setText(getResources().getString(R.string.privacy_title_5_un));
            p1Title5.setText(getResources().getString(R.string.p1_title_5_un));
            privacyTitle6.setText(getResources().getString(R.string.privacy_title_6_un));
            p1Title6.setText(getResources().getString(R.string.p1_title_6_un));
            privacyTitle7.setText(getResources().getString(R.string.privacy_title_7_un));
            p1Title7.setText(getResources().getString(R.string.p1_title_7_un));
            privacyTitle8.setText(getResources().getString(R.string.privacy_title_8_un));
            p1Title8.setText(getResources().getString(R.string.p1_title_8_un));
            privacyTitle9.setText(getResources().getString(R.string.privacy_title_9_un));
            p1Title9.setText(getResources().getString(R.string.p1_title_9_un));
        } else
        {
            // Otherwise the plain resources are used, and each view gets the same key without the
            // suffix.
            toolbarMiddleText.setText(getResources().getString(R.string.privacy_and_policy));
            privacyTitle1.setText(getResources().getString(R.string.privacy_title_1));
            p1Title1.setText(getResources().getString(R.string.p1_title_1));
            privacyTitle2.setText(getResources().getString(R.string.privacy_title_2));
            p1Title2.setText(getResources().getString(R.string.p1_title_2));
            privacyTitle3.setText(getResources().getString(R.string.privacy_title_3));
            p1Title3.setText(getResources().getString(R.string.p1_title_3));

            privacyTitle4.setText(getResources().getString(R.string.privacy_title_4));
            p1Title4.setText(getResources().getString(R.string.p1_title_4));
            privacyTitle5.setText(getResources().getString(R.string.privacy_title_5));
            p1Title5.setText(getResources().getString(R.string.p1_title_5));
            privacyTitle6.setText(getResources().getString(R.string.privacy_title_6));
            p1Title6.setText(getResources().getString(R.string.p1_title_6));
            privacyTitle7.setText(getResources().getString(R.string.privacy_title_7));
            p1Title7.setText(getResources().getString(R.string.p1_title_7));
            privacyTitle8.setText(getResources().getString(R.string.privacy_title_8));
            p1Title8.setText(getResources().getString(R.string.p1_title_8));
            privacyTitle9.setText(getResources().getString(R.string.privacy_title_9));
            p1Title9.setText(getResources().getString(R.string.p1_title_9));

        }

    }

    /**
     * The toolbar back icon only finishes this activity, which then returns the user to the
     * previous screen on the back stack.
     */
    @OnClick(R.id.toolbarBackIcon)
    public void onBack()
    {
      finish();
    }
}
