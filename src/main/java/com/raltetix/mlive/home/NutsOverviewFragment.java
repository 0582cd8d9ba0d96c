/*
 * Shows the user's nuts balance with two tappable sections that open the recharge and redeem
 * screens. The balance is first taken from the cached preference value, then refreshed from a
 * profile request, and the new value is written back to the cache. The description texts are
 * chosen by the saved language, and for Myanmar also by whether the device renders Myanmar text as
 * Unicode. The toolbar icons are hidden, and the title is given the custom font in bold.
 */
package com.raltetix.mlive.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.model.Success;
import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.profile.NewIncomeActivity;
import com.raltetix.mlive.profile.NewNutsActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.LanUtility;
import com.raltetix.mlive.util.SharePreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import me.myatminsoe.mdetect.MDetect;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NutsOverviewFragment extends Fragment {

    /**
     * These views are filled by ButterKnife.bind in onCreateView, so they are usable only after
     * that call.
     */
    @BindView(R.id.toolbarNextIcon)             CircleImageView cImgCustomToolbarIcon;
    @BindView(R.id.toolbarBackIcon)             ImageView imgCustomToolbarBackButton;
    @BindView(R.id.toolbarMiddleText)           TextView tvCustomToolbarTitleText;
    @BindView(R.id.tvRedeemDesc)                TextView tvRedeemDesc;
    @BindView(R.id.tvRechargeDesc)              TextView tvRechargeDesc;
    @BindView(R.id.tvNutsCount)                 TextView tvNutsCount;
    @BindView(R.id.lnContainerRecharge)         LinearLayout lnContainerRecharge;
    @BindView(R.id.lnContainerRedeem)           LinearLayout lnCOntainerRedeem;

    /**
     * Set in onActivityCreated before getUserProfile runs, because that method and its callback
     * read the token and write the count through it.
     */
    SharedPreferences prefs;

    String language;
    SharePreferenceUtil share;
    LanUtility utility;
    //click listeners
    @OnClick(R.id.lnContainerRecharge)
    public void onRechargeClicked() {
        startActivity(new Intent(getContext(), NewNutsActivity.class));
    }
    @OnClick(R.id.lnContainerRedeem)
    public void onRedeemClicked() {
        startActivity(new Intent(getContext(), NewIncomeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_nuts_overview, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the same "User" preferences file that holds the auth token and the cached
        // "u_coin_count".
        prefs = getContext().getSharedPreferences("User", getContext().MODE_PRIVATE);
        // The cached count is shown until a successful profile response refreshes it.
        final String count = prefs.getString("u_coin_count", "0");
        tvNutsCount.setText(count);
        cImgCustomToolbarIcon.setVisibility(View.GONE);
        imgCustomToolbarBackButton.setVisibility(View.GONE);
        tvCustomToolbarTitleText.setText("Nuts Overview");
        Typeface typeface=ResourcesCompat.getFont(getContext(),R.font.gosmick_sans);
        tvCustomToolbarTitleText.setTypeface(typeface,Typeface.BOLD);
        // This must run before the language check below, because language is assigned only inside
        // initializeLanguagePrefs.
        initializeLanguagePrefs();
        getUserProfile();
        if (language.equalsIgnoreCase("Myanmar")) {
            // MDetect reports whether Myanmar text renders as Unicode. If it does, the "_un"
            // description strings are used; otherwise the default ones are.
            boolean isUnicode = MDetect.INSTANCE.isUnicode();
            if (isUnicode) {
                tvRechargeDesc.setText(getString(R.string.nuts_overview_recharge_desc_un));
                tvRedeemDesc.setText(getString(R.string.nuts_overview_redeem_desc_un));
            } else {
                tvRechargeDesc.setText(getString(R.string.nuts_overview_recharge_desc));
                tvRedeemDesc.setText(getString(R.string.nuts_overview_redeem_desc));
            }
            // setTextSize(float) uses sp units, so both descriptions become 12sp in Myanmar mode.
            tvRechargeDesc.setTextSize(12);
            tvRedeemDesc.setTextSize(12);
        } else {
            tvRechargeDesc.setText(getString(R.string.nuts_overview_recharge_desc));
            tvRedeemDesc.setText(getString(R.string.nuts_overview_redeem_desc));
            Typeface typeface2=ResourcesCompat.getFont(getContext(),R.font.gosmick_sans);
            tvRechargeDesc.setTypeface(typeface2);
            tvRedeemDesc.setTypeface(typeface2);
        }

    }

    /**
     * The handler is empty, and the back icon is hidden in onActivityCreated anyway.
     */
    @OnClick(R.id.toolbarBackIcon)
    public void onBackClicked() {
    }

    private void initializeLanguagePrefs() {
        share = new SharePreferenceUtil(getContext());
        language = share.getLanguageSet();
        utility = new LanUtility();
    }
    /**
     * Fetches the profile asynchronously with the stored token. An empty string is sent if no
     * token is stored.
     */
    private void getUserProfile() {

        String token = prefs.getString("authorization", "");

        Call<JSONResponse> call;
        ServiceApi serviceApi = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        call = serviceApi.getProfileData(token);
        call.enqueue(new Callback<JSONResponse>() {

            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // The count is updated only on a 200 reply whose message is exactly "User
                // profile". Any other 200 reply leaves the cached value shown.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("User profile")) {

                        final Success user = response.body().getSuccess();
                        // For example, a coin value of 150 is stored and shown as "150".
                        final String count = user.getUsersCoin().toString();

                        // Uses the preferences loaded in onActivityCreated, so this still works if
                        // the fragment is detached before the response arrives. commit() writes
                        // synchronously on the main thread.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("u_coin_count", count);
                        editor.commit();
                        tvNutsCount.setText(count);


                    }

                } else if (response.code() != 401 && response.code() != 500) {
                    try {
                        final JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        final String message = jsonObject.getString("message");
                        Log.i("Response", message);
                    } catch (Exception e) {
                        Log.i("Response", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getMessage() );

            }
        });
    }

}
