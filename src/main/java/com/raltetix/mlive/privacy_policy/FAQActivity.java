/*
 * Shows a FAQ page in a WebView whose address depends on the stored language, with seven static
 * question and answer pairs and a toolbar title taken from Unicode or non-Unicode string
 * resources. onCreate binds the views, reads the language preference and loads the page. onStart,
 * which runs next, applies the Myanmar font when that language is set and fills every text. Back
 * presses and the toolbar back icon step back through the WebView's history before closing the
 * activity, and onDestroy destroys the WebView.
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

public class FAQActivity extends AppCompatActivity{

    private static final String TAG = FAQActivity.class.getSimpleName();

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    /**
     * Seven question and answer pairs, q1/a1 through q7/a7, each set by onStart from the string
     * resource with the same name.
     */
    @BindView(R.id.q1)
    TextView q1;
    @BindView(R.id.a1)
    TextView a1;
    @BindView(R.id.q2)
    TextView q2;
    @BindView(R.id.a2)
    TextView a2;
    @BindView(R.id.q3)
    TextView q3;
    @BindView(R.id.a3)
    TextView a3;
    @BindView(R.id.q4)
    TextView q4;
    @BindView(R.id.a4)
    TextView a4;
    @BindView(R.id.q5)
    TextView q5;
    @BindView(R.id.a5)
    TextView a5;
    @BindView(R.id.q6)
    TextView q6;
    @BindView(R.id.a6)
    TextView a6;
    @BindView(R.id.q7)
    TextView q7;
    @BindView(R.id.a7)
    TextView a7;
    @BindView(R.id.wvFAQ)
    WebView wvFAQ;

    private SharePreferenceUtil share;
    private String language;
    private LanUtility utility;

    /**
     * Base address; setupWebView adds "mm/" or "en/" to it.
     */
    String link = "https://webapp.example/faq/";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_in_webview);
        // Binding has to come before initializeLanguagePrefs and setupWebView, because
        // setupWebView uses wvFAQ and toolbarMiddleText.
        ButterKnife.bind(this);
        initializeLanguagePrefs();

        // The "FAQ" title set here lasts only until onStart, which replaces it with the faq or
        // faq_un resource.
        setupWebView(link,"FAQ");
    }

    /**
     * Initializing  LANGUAGE preferences.
     */
    private void initializeLanguagePrefs() {
        share = new SharePreferenceUtil(getApplicationContext());
        language = share.getLanguageSet();
        utility = new LanUtility();
    }

    /**
     * Lowercases the stored language and compares it with "myanmar", so a stored "Myanmar" loads l
     * + "mm/" and any other value loads l + "en/". With the base link this gives .../faq/mm/ or
     * .../faq/en/.
     */
    private void setupWebView(String l, String middleText){
        SharePreferenceUtil util = new SharePreferenceUtil(FAQActivity.this);
        SharedPreferences preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        String u_id = preferences.getString("u_id", null);
        String authorization = preferences.getString("authorization", "");

        String lang = util.getLanguageSet();
        lang=lang.toLowerCase();
        WebSettings webSettings = wvFAQ.getSettings();
        // These settings are applied before loadUrl, so the first load already has JavaScript and
        // DOM storage enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if(lang.equals("myanmar"))
            wvFAQ.loadUrl(l+"mm/");
        else
            wvFAQ.loadUrl(l+"en/");
        toolbarMiddleText.setText(middleText);
        wvFAQ.setWebViewClient(new MyWebViewClient());
        // Overview mode together with a wide viewport fits the page to the screen width.
        wvFAQ.getSettings().setLoadWithOverviewMode(true);
        wvFAQ.getSettings().setUseWideViewPort(true);
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while the WebView has history; once the history runs out, it closes
        // the activity.
        if(wvFAQ.canGoBack()){
            wvFAQ.goBack();
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources before the activity's own teardown runs.
        wvFAQ.destroy();
        super.onDestroy();

    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackClick(ImageView view){
        if(wvFAQ.canGoBack()){
            wvFAQ.goBack();
        }else{
            finish();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        toolbarNextIcon.setVisibility(View.GONE);
        // equalsIgnoreCase accepts any capitalisation of "Myanmar", matching the lowercased check
        // in setupWebView.
        if (language.equalsIgnoreCase("Myanmar")) {
            utility.myanmar_FontChange(mainLayout, FAQActivity.this);
        }
        // MDetect reports whether the device renders Unicode. In that case every text comes from
        // the _un resources, otherwise from the plain ones with the same names.
        if (MDetect.INSTANCE.isUnicode()) {
            toolbarMiddleText.setText(getResources().getString(R.string.faq_un));
            q1.setText(getResources().getString(R.string.q1_un));
            a1.setText(getResources().getString(R.string.a1_un));
            q2.setText(getResources().getString(R.string.q2_un));
            a2.setText(getResources().getString(R.string.a2_un));
            q3.setText(getResources().getString(R.string.q3_un));
            a3.setText(getResources().getString(R.string.a3_un));
            q4.setText(getResources().getString(R.string.q4_un));
            a4.setText(getResources().getString(R.string.a4_un));
            q5.setText(getResources().getString(R.string.q5_un));
            a5.setText(getResources().getString(R.string.a5_un));
            q6.setText(getResources().getString(R.string.q6_un));
            a6.setText(getResources().getString(R.string.a6_un));
            q7.setText(getResources().getString(R.string.q7_un));
            a7.setText(getResources().getString(R.string.a7_un));
        } else {
            toolbarMiddleText.setText(getResources().getString(R.string.faq));
            q1.setText(getResources().getString(R.string.q1));
            a1.setText(getResources().getString(R.string.a1));
            q2.setText(getResources().getString(R.string.q2));
            a2.setText(getResources().getString(R.string.a2));
            q3.setText(getResources().getString(R.string.q3));
            a3.setText(getResources().getString(R.string.a3));
            q4.setText(getResources().getString(R.string.q4));
            a4.setText(getResources().getString(R.string.a4));
            q5.setText(getResources().getString(R.string.q5));
            a5.setText(getResources().getString(R.string.a5));
            q6.setText(getResources().getString(R.string.q6));
            a6.setText(getResources().getString(R.string.a6));
            q7.setText(getResources().getString(R.string.q7));
            a7.setText(getResources().getString(R.string.a7));
        }
    }

    // The back icon's binding calls this after onBackClick(ImageView), which already steps back or
    // finishes, so nothing more is done here.
    public void onBackClick() {
    }

    /**
     * Keeps link navigation inside wvFAQ and logs each page start and finish.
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
            // Loading the URL in the same view and returning true keeps links out of other apps.
            view.loadUrl(url);
            Log.e("TAG","shouldOverrideUrlLoading: "+url);
            return true;
        }
    }
}
