/*
 * Shows a feedback page in a WebView. onCreate binds the views, loads an image into the loading
 * indicator and hides the toolbar's next icon. It then builds the page URL from the base link, a
 * language segment and the stored user id. A nested WebViewClient keeps every link inside the
 * WebView and shows the indicator while each page loads. The back icon and the system back key
 * first step back through the WebView history, and only finish the activity once there is none.
 * onDestroy releases the WebView.
 */
package com.raltetix.mlive.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.util.SharePreferenceUtil;

public class FeedbackActivity extends AppCompatActivity {
    String link = "https://api.example/feedback/";
    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.feedback_webview)
    WebView feedbackWebview;
    @BindView(R.id.loading_icon)
    ImageView progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come after setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);
        toolbarNextIcon.setVisibility(View.GONE);
        setupWebView(link, "Feedback");
    }
    private void setupWebView(String url, String title) {

        SharePreferenceUtil util = new SharePreferenceUtil(this);
        SharedPreferences preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        String userId = preferences.getString("u_id", null);
        preferences.getString("authorization", "");
        // The value is lowercased so that "Myanmar" or "MYANMAR" also match. Any other value,
        // including an empty one, falls to the "en/" branch. For a user id of 42, this gives link
        // + "mm/42" or link + "en/42".
        String checkQ = util.getLanguageSet().toLowerCase();

        WebSettings webSettings = feedbackWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        if (checkQ.equals("myanmar")) {
            feedbackWebview.loadUrl(url + "mm/" + userId);
        } else {
            feedbackWebview.loadUrl(url + "en/" + userId);
        }

        toolbarMiddleText.setText(title);

        feedbackWebview.setWebViewClient(new MyWebViewClient());
        feedbackWebview.getSettings().setLoadWithOverviewMode(true);
        feedbackWebview.getSettings().setUseWideViewPort(true);

    }



    @OnClick(R.id.toolbarBackIcon)
    public void onBackClick(ImageView view) {
        // The toolbar back icon repeats onBackPressed so both paths walk the page history first.
        if (feedbackWebview.canGoBack()) {
            feedbackWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (feedbackWebview.canGoBack()) {
            feedbackWebview.goBack();
        } else {
            finish();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            Log.e("TAG", "onPageStarted: " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            Log.e("TAG", "onPageFinished: " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.e("TAG", "shouldOverrideUrlLoading: " + url);
            return true;
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the bound field is still set.
        feedbackWebview.destroy();
        super.onDestroy();
    }
}
