/*
 * Shows a web page in an embedded WebView, with the toolbar title taken from the launching
 * intent's "name" extra. The "url" extra is loaded with a language segment and the stored user id
 * appended. onCreate binds the views only after setContentView. A nested WebViewClient shows and
 * hides the loading icon for each page and keeps link navigation inside the same view. The toolbar
 * back icon and the device back key both close the activity, and onDestroy releases the WebView.
 */
package com.raltetix.mlive.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loading_icon)
    ImageView progressBar;

    String nama, url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Glide loads the drawable into the loading icon, and the page callbacks below toggle the
        // icon's visibility.
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);
        toolbarNextIcon.setVisibility(View.GONE);
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(this);
        SharedPreferences sharedPreferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        // The user id comes from the "User" preferences file and becomes the last path segment.
        String uid = sharedPreferences.getString("u_id", null);
        String lang =sharePreferenceUtil.getLanguageSet().toLowerCase();
        Log.i("WebViewActivity",lang);
        WebSettings webSettings =webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if(getIntent() !=null && getIntent().getExtras() !=null){
            nama = getIntent().getStringExtra("name");
            url = getIntent().getStringExtra("url");
        }
        // Only the exact lower-cased value "myanmar" selects mm, and any other setting falls back
        // to en. For example, url U and uid 42 load U/mm/42 or U/en/42.
        if(lang.equals("myanmar")){
            webView.loadUrl(url+"/mm"+"/"+uid);
        }else {
            webView.loadUrl(url+"/en"+"/"+uid);
        }

        toolbarMiddleText.setText(nama);
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of stepping back through the WebView's history.
        finish();
    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackClick(ImageView view){
        finish();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
