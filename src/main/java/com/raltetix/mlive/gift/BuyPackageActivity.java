/*
 * Shows a web page inside a WebView for the current user. The user id comes from the "User"
 * preferences and the language from SharePreferenceUtil, and the language picks the mm or en path
 * of the URL. A WebViewClient keeps all link navigation inside the view and shows the loading
 * animation while a page loads. Both the system back button and the toolbar back icon close the
 * activity.
 */
package com.raltetix.mlive.gift;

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

public class BuyPackageActivity extends AppCompatActivity {


    @BindView(R.id.toolbarBackIcon)
    ImageView toolbarBackIcon;
    @BindView(R.id.toolbarMiddleText)
    TextView toolbarMiddleText;
    @BindView(R.id.toolbarNextIcon)
    ImageView toolbarNextIcon;
    @BindView(R.id.buy_package_webview)
    WebView buyPackageWebview;
    @BindView(R.id.loading_icon)
    ImageView progressBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy_package_webview);
        // Must run after setContentView, since binding looks up the views this method uses next.
        ButterKnife.bind(this);

        // Glide loads the refresh_jump drawable into the loading image, which then serves as the
        // progress indicator.
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);

        toolbarNextIcon.setVisibility(View.GONE);

        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(this);
        SharedPreferences sharedPreferences = getSharedPreferences("User", MODE_PRIVATE);
        // If no id is stored, uId is null and the concatenated path ends in the text "null".
        String uId = sharedPreferences.getString("u_id",null);
        // Lowercased so that "myanmar" matches whatever case the stored setting uses; any other
        // value falls back to the en path.
        String language = sharePreferenceUtil.getLanguageSet().toLowerCase();
        Log.i("BuyPackageActivity",language);
        WebSettings settings = buyPackageWebview.getSettings();
        // JavaScript and DOM storage are turned on for the loaded page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (language.equals("myanmar"))
            buyPackageWebview.loadUrl("http://shop.example/package_content/mm/"+uId);
        else
            buyPackageWebview.loadUrl("http://shop.example/package_content/en/"+uId);
        toolbarMiddleText.setText("Event Promotion");
        buyPackageWebview.setWebViewClient(new MyWebViewClient());
        // Overview mode together with a wide viewport fits the page to the screen width.
        buyPackageWebview.getSettings().setLoadWithOverviewMode(true);
        buyPackageWebview.getSettings().setUseWideViewPort(true);

    }

    @Override
    public void onBackPressed() {
        // Finishes at once instead of stepping back through the WebView's history.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is still being torn down.
        buyPackageWebview.destroy();
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded into this same WebView; returning true tells the WebView the
            // app has handled the URL.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading animation shown in onPageStarted.
            progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.toolbarBackIcon)
    public void onBackClick(ImageView imageView) {
        finish();
    }
}
