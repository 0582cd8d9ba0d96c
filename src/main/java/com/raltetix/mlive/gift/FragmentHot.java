/*
 * Shows the hot gifts in a four-column grid, loaded from the server when the fragment's view is
 * created. onCreateView reads the stored authorization token, sets up the grid and calls
 * getGiftList, which sends one asynchronous request. On a 200 reply whose message is "Gift list.",
 * the hot list from the reply goes to a new HotGiftAdapter. A 200 reply with any other message is
 * only logged and leaves the loading image showing.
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
import com.raltetix.mlive.gift.model.Hot;
import com.raltetix.mlive.gift.response.GiftResponse;
import com.raltetix.mlive.model.CashShopList;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHot extends Fragment {
    View view;
    Context context;
    SharedPreferences prefs;
    String authorization;
    private String category = "hot";

    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    ImageView loadingImg;

    public static final String TAG = "FragmentHot";

    /**
     * Static, so one list is shared by every FragmentHot instance and outlives each of them.
     */
    public  static  ArrayList<CashShopList> hotCashShopList = new ArrayList<>();

    public FragmentHot() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_gift, container, false);

        // The hosting activity becomes the context that the layout manager and HotGiftAdapter use
        // to inflate cells and load images.
        context        = getActivity();
        //Sheard pref Start
        prefs           = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        // May be null when no token is stored; the request is still sent with it, and a 401 reply
        // then hides the loading image and is logged.
        authorization   = prefs.getString("authorization",null);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view1);
        loadingImg   = (ImageView)view.findViewById(R.id.loading);

        // Four cells per row; each cell is one recycler_view_adapter item bound by HotGiftAdapter.
        recyclerViewLayoutManager = new GridLayoutManager(context, 4);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Requests page 1 with up to 100 gifts, so only the first 100 are ever shown. Because this
        // runs on every view creation, a rebuilt view sends a new request.
        getGiftList(1,100);

        return view;
    }

    /**
     * Returns right after enqueuing the call; the grid is filled only later, when the callback
     * runs.
     */
    public void getGiftList(Integer page,Integer pageSize){

        Log.i(TAG,"get Gift");

        Log.i(TAG, authorization != null ? "authorization present" : "authorization missing");

        ServiceApi service = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        // The token is passed exactly as stored, null included, and page and pageSize go into the
        // request unchanged.
        Call<GiftResponse> call = service.getGiftList(authorization,page,pageSize);
        call.enqueue(new Callback<GiftResponse>() {
            @Override
            public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {

                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // Serializes the whole Retrofit Response wrapper, not only its body, into
                // pretty-printed JSON for the log.
                String json =gson.toJson(response);
                Log.w("GiftList =>", json);

                if(response.code() ==200){

                    Log.i(TAG, "response 200");

                    // A 200 reply is assumed to have a body. Only this exact message, including
                    // case and the trailing dot, counts as success.
                    if (response.body().getMessage().equals("Gift list.")){

                        // Hidden on success and on any error reply or failure.
                        loadingImg.setVisibility(View.GONE);
                        // The reply groups gifts by category under success; this fragment takes
                        // only the hot list.
                        List< Hot > hot = response.body ().getSuccess ().getHot ();
                        Log.i(TAG,"basic size " + String.valueOf(hot.size()));

                        Gson gson2 = new GsonBuilder().setPrettyPrinting().create();
                        String json2 =gson2.toJson(hot);
                        Log.w("basic =>", json2);

                        // A fresh adapter for each successful reply, so a new load replaces the
                        // shown list instead of merging with it.
                        recyclerView_Adapter = new HotGiftAdapter(context,hot);

                        recyclerView.setAdapter(recyclerView_Adapter);

                        recyclerView_Adapter.notifyDataSetChanged();

                    }else{
                        Log.i(TAG, "Uknown Message");
                    }

                }else if(response.code() == 401){
                    loadingImg.setVisibility(View.GONE);
                    Log.i(TAG, "response 401 unauthorized");
                }else{
                    loadingImg.setVisibility(View.GONE);
                    try {
                        // errorBody is parsed as JSON and its message field logged. A missing
                        // body, non-JSON text or an absent message key throws, and the exception's
                        // message is logged instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response", jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response", String.valueOf(e.getMessage()));
                    }
                }

            }
            @Override
            public void onFailure(Call<GiftResponse> call, Throwable t) {
                // The callback may run after the fragment's view is gone; network failures are
                // logged and hide the loading image.
                Log.i("Response", String.valueOf(t.getMessage()));
                loadingImg.setVisibility(View.GONE);
            }
        });
    }

}
