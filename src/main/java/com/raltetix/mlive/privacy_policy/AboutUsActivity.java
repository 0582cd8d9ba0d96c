/*
 * Shows an about page in a WebView whose address depends on the stored language, plus two static
 * paragraphs and a toolbar title taken from Unicode or non-Unicode string resources. onCreate
 * binds the views and reads the language preference, and onStart later uses that preference to
 * choose the Myanmar font and the texts. Back presses and the toolbar back icon step back through
 * the WebView's history before closing the activity. The WebView is destroyed along with the
 * activity.
 */
package com.raltetix.mlive.privacy_policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetix.mlive.R;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import me.myatminsoe.mdetect.MDetect;

public class AboutUsActivity extends AppCompatActivity{
    private static final String TAG = AboutUsActivity.class.getSimpleName();

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.about_p1)
    TextView aboutP1;
    @BindView(R.id.about_p2)
    TextView aboutP2;
    @BindView(R.id.wvAboutUs)
    WebView wvAboutUs;

    private SharePreferenceUtil share;
    private String language;
    private LanUtility utility;

    /**
     * Base address; setupWebView appends a language folder to it before loading.
     */
    String link = "https://webapp.example/about/";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding has to happen before setupWebView and onStart, because both touch the bound
        // views.
        ButterKnife.bind(this);
        initializeLanguagePrefs();
        // The "About Us" title set here is overwritten in onStart, which runs after onCreate, by
        // the title from the string resources.
        setupWebView(link,"About Us");
    }

    private void initializeLanguagePrefs() {
        share = new SharePreferenceUtil(getApplicationContext());
        language = share.getLanguageSet();
        utility = new LanUtility();
    }

    /**
     * The stored language is lowercased before the comparison, so "Myanmar" and "MYANMAR" both
     * load l + "mm/" and any other value loads l + "en/". With the base link this gives
     * .../about/mm/ for Myanmar and .../about/en/ otherwise.
     */
    private void setupWebView(String l, String middleText){
        SharePreferenceUtil util = new SharePreferenceUtil(AboutUsActivity.this);
        SharedPreferences preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        String u_id = preferences.getString("u_id", null);
        String authorization = preferences.getString("authorization", "");

        String lang = util.getLanguageSet();
        lang=lang.toLowerCase();
        WebSettings webSettings = wvAboutUs.getSettings();
        // JavaScript and DOM storage are switched on before loadUrl, so the first page load
        // already runs with them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if(lang.equals("myanmar"))
            wvAboutUs.loadUrl(l+"mm/");
        else
            wvAboutUs.loadUrl(l+"en/");
        toolbarMiddleText.setText(middleText);
        wvAboutUs.setWebViewClient(new MyWebViewClient());
        // Overview mode combined with a wide viewport zooms the page out to fit the screen width.
        wvAboutUs.getSettings().setLoadWithOverviewMode(true);
        wvAboutUs.getSettings().setUseWideViewPort(true);
    }

    @Override
    public void onBackPressed() {
        // Goes back one page if the WebView has history; otherwise it closes the activity.
        if(wvAboutUs.canGoBack()){
            wvAboutUs.goBack();
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources before the activity's own teardown runs.
        wvAboutUs.destroy();
        super.onDestroy();

    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackClick(ImageView view){
        if(wvAboutUs.canGoBack()){
            wvAboutUs.goBack();
        }else{
            finish();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        toolbarNextIcon.setVisibility(View.GONE);
        // Case-insensitive match, in line with the lowercased check in setupWebView; only in this
        // case is the Myanmar font applied across mainLayout.
        if (language.equalsIgnoreCase("Myanmar")) {
            utility.myanmar_FontChange(mainLayout, AboutUsActivity.this);
        }
        // MDetect reports whether the device renders Unicode text. The _un resources are used when
        // it does, and the plain ones otherwise.
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.aboutUs_un));
            aboutP1.setText(getResources().getString(R.string.txt_about_p1_un));
            aboutP2.setText(getResources().getString(R.string.txt_about_p2_un));
        } else {
            toolbarMiddleText.setText(getResources().getString(R.string.aboutUs));
            aboutP1.setText(getResources().getString(R.string.txt_about_p1));
            aboutP2.setText(getResources().getString(R.string.txt_about_p2));
        }
    }

    // The back icon's binding calls this after onBackClick, which already steps back or finishes,
    // so nothing more is done here.
    public void onBackEvent() {
    }

    /**
     * Keeps link navigation inside this WebView and logs each page start and finish.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            Log.e("TAG","onPageStarted: "+url);

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Log.e("TAG","onPageFinished: "+url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.e("TAG","shouldOverrideUrlLoading: "+url);
            return true;
        }
    }
}
