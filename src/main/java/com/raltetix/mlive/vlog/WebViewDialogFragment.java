package com.raltetix.mlive.vlog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltetix.mlive.BuildConfig;
import com.raltetix.mlive.util.SharePreferenceUtil;

/**
 * Subscription web page for the vlogger in argument "id_users_vlog", addressed like the app's
 * other web pages: language segment, then the user's id. Links stay inside the dialog.
 */
public class WebViewDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String lang = new SharePreferenceUtil(getContext()).getLanguageSet().equalsIgnoreCase("myanmar") ? "mm/" : "en/";
        String uid = getActivity().getSharedPreferences("User", 0).getString("u_id", null);
        webView.loadUrl(BuildConfig.NEW_SERVER_HOST + "subscribe/" + lang + uid + "/" + getArguments().getInt("id_users_vlog"));
        return webView;
    }
}
