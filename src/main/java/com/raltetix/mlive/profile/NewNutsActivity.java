/*
 * Sets up a WebView screen, asks the server through webPage which page to show, and loads that
 * page's URL with a language segment and the stored user id added. A subclass overrides only
 * webPage to show another page in the same screen. A loading animation shows from each page start
 * to its finish, and every link opens inside this WebView.
 */
package com.raltetix.mlive.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.SharePreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recharge (buy nuts): opens the page getRecharge names, with the language segment and user id appended.
 */
public class NewNutsActivity extends AppCompatActivity {

    WebView webView;
    ImageView progressBar;
    TextView toolbarMiddleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.loading_icon);
        toolbarMiddleText = findViewById(R.id.toolbarMiddleText);
        findViewById(R.id.toolbarNextIcon).setVisibility(View.GONE);
        findViewById(R.id.toolbarBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Glide plays the refresh_jump drawable in the ImageView that serves as the loading
        // indicator.
        Glide.with(this).load(R.drawable.refresh_jump).into(progressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webPage(RetrofitServiceGeneratorNewApi.createService(ServiceApi.class)).enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // A 200 whose success is null is treated like an error and shows the alert.
                if (response.code() == 200 && response.body().getSuccess() != null) {
                    Success page = response.body().getSuccess();
                    // Only a language setting of myanmar, in any letter case, gives /mm/, and
                    // anything else gives /en/; page URL P with myanmar and id 57 loads P/mm/57.
                    String lang = new SharePreferenceUtil(NewNutsActivity.this).getLanguageSet().equalsIgnoreCase("myanmar") ? "/mm/" : "/en/";
                    toolbarMiddleText.setText(page.getWebviewsName());
                    // With no stored u_id, the text null is appended in its place.
                    webView.loadUrl(page.getWebviewsUrl() + lang + getSharedPreferences("User", MODE_PRIVATE).getString("u_id", null));
                } else {
                    Data.dialogAlert(NewNutsActivity.this, getString(R.string.alert), "Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Only a transport failure reaches here, so the alert speaks of the connection.
                Data.dialogAlert(NewNutsActivity.this, getString(R.string.alert), getString(R.string.no_internet_connection));
            }
        });
    }

    /** The call that names the page this screen shows. */
    protected Call<JSONResponse> webPage(ServiceApi service) {
        return service.getRecharge();
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView before super frees it together with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
