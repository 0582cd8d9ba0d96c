/*
 * Shows the premium gifts in a four-column grid, fetched when the fragment's view is created.
 * onCreateView reads the token from the "User" preferences, builds the grid and calls getGiftList
 * for page 1 with a page size of 100. The reply arrives asynchronously: a 200 reply with the
 * message "Gift list." fills the grid through a new PremiumGiftAdapter. A 401, other error codes
 * and network failures are logged and hide the loading image.
 */
package com.raltetix.mlive.gift;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.gift.model.Premium;
import com.raltetix.mlive.gift.response.GiftResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPremium extends Fragment {
    Context context;
    SharedPreferences prefs;
    String authorization;
    private String TAG = "FragmentPremium";

    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    View view;
    ImageView loadingImg;

    public FragmentPremium() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_gift, container, false);

        // Kept as the context that the grid's layout manager and PremiumGiftAdapter use for
        // inflating cells and loading images with Picasso.
        context       = getActivity();
        prefs         = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        // May be null when no token is stored; the request still goes out and a 401 is logged and
        // hides the loading image.
        authorization = prefs.getString("authorization",null);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view1);

        loadingImg   = (ImageView)view.findViewById(R.id.loading);

        // Same four-column grid and layout file as the hot tab; only the list and adapter differ.
        recyclerViewLayoutManager = new GridLayoutManager(context, 4);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Called each time the view is built, so a tab whose view is recreated asks the server
        // again. Gifts beyond the first 100 are never requested.
        getGiftList(1,100);

        return view;
    }

    /**
     * Enqueues the call and returns at once; nothing in the grid changes until onResponse or
     * onFailure runs.
     */
    public void getGiftList(Integer page,Integer pageSize){

        Log.i(TAG,"get Gift");

        Log.i(TAG, authorization != null ? "authorization present" : "authorization missing");

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<GiftResponse> call = service.getGiftList(authorization,page,pageSize);
        call.enqueue(new Callback<GiftResponse>() {
            @Override
            public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {

                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // Logs the whole Response wrapper, turned by Gson into pretty-printed JSON.
                String json =gson.toJson(response);
                Log.w("GiftList =>", json);

                if(response.code() ==200){

                    Log.i(TAG, "response 200");

                    // Assumes a non-null body on 200. Any message other than "Gift list." is only
                    // logged, leaving the loading image visible and no adapter set.
                    if (response.body().getMessage().equals("Gift list.")){

                        loadingImg.setVisibility(View.GONE);

                        // Only the premium list is taken from the success object; other categories
                        // in the same reply are not used here.
                        List<Premium> premium = response.body ().getSuccess ().getPremium();
                        Log.i(TAG,"basic size " + String.valueOf(premium.size()));

                        Gson gson2 = new GsonBuilder().setPrettyPrinting().create();
                        String json2 =gson2.toJson(premium);
                        Log.w("basic =>", json2);

                        // Each successful reply installs a new adapter over its own list, dropping
                        // the previous adapter.
                        recyclerView_Adapter = new PremiumGiftAdapter(context,premium);

                        recyclerView.setAdapter(recyclerView_Adapter);

                        recyclerView_Adapter.notifyDataSetChanged();

                    }else{
                        Log.i(TAG, "Uknown Message");
                    }

                }else if(response.code() == 401){
                    Log.i(TAG, "response 401 unauthorized");
                    loadingImg.setVisibility(View.GONE);
                }else{
                    loadingImg.setVisibility(View.GONE);
                    try {
                        // Failures to read or parse the error body, or a missing message key, are
                        // caught, and their message is logged in place of the server's.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", String.valueOf(e.getMessage()));
                    }
                }

            }
            @Override
            public void onFailure(Call<GiftResponse> call, Throwable t) {
                // Retrofit calls this when the request cannot be completed or the reply cannot be
                // processed; the throwable's message is logged.
                Log.i("Response", String.valueOf(t.getMessage()));
                loadingImg.setVisibility(View.GONE);
            }
        });
    }

}
