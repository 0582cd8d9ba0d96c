/*
 * Shows one vlogger's subscribe page in a WebView with JavaScript and DOM storage on. The stored
 * user id and the vlogger id go into the page's path.
 */
package com.raltetix.mlive.vlog;

import android.content.Context;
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
 * Subscription web page of the vlogger in "id_users_vlog" (language segment, then user id); links stay inside.
 */
public class WebViewDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Only a stored language equal to myanmar, ignoring case, picks mm/; any other picks en/.
        String lang = new SharePreferenceUtil(getContext()).getLanguageSet().equalsIgnoreCase("myanmar") ? "mm/" : "en/";
        String uid = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE).getString("u_id", null);
        // The mlive.server system property, when set, replaces the build's host. Language en/,
        // user 7 and vlogger 42 give host + subscribe/en/7/42. A missing argument reads as 0.
        webView.loadUrl(System.getProperty("mlive.server", BuildConfig.NEW_SERVER_HOST) + "subscribe/" + lang + uid + "/" + getArguments().getInt("id_users_vlog"));
        return webView;
    }
}
