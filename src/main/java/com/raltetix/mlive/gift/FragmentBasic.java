/*
 * Fragment that shows the basic gift grid. When the view is created it reads the authorization
 * value from the "User" preferences, builds a four-column grid and requests page 1 with up to 100
 * gifts. In the Retrofit callback, a 200 response whose message is "Gift list." installs a
 * BasicGiftAdapter over the basic gifts. Any other message, any code other than 200 or 401, and a
 * network failure hide the loading image and show a toast. A 401 only hides the loading image.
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
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.raltetix.mlive.R;
import com.raltetix.mlive.gift.model.Basic;
import com.raltetix.mlive.gift.response.GiftResponse;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentBasic extends Fragment{

    View view;
    Context context;
    RecyclerView recyclerView;
    ImageView loadingImg;
    /**
     * Replaced by a new adapter on every successful response.
     */
    RecyclerView.Adapter recyclerView_Adapter;
    private String TAG="FragmentBasic";

    SharedPreferences prefs;
    String authorization;

    private  String category="basic";

    RecyclerView.LayoutManager recyclerViewLayoutManager;

    Bundle mBundleRecyclerViewState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Log.v(TAG,"In frag's on create view");
        this.view = inflater.inflate(R.layout.fragment_gift,container,false);
        context=getActivity();
        prefs = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        // Null when nothing is stored; it is still passed to the request as is.
        authorization = prefs.getString("authorization",null);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view1);

        loadingImg = (ImageView)view.findViewById(R.id.loading);

        // Four columns per row.
        recyclerViewLayoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Only one request is made, so gifts beyond the first 100 are never requested.
        getGiftList(1,100);
        return view;
    }

    public void getGiftList(Integer page, Integer count) {

        Log.i(TAG,"get Gift");
        Log.i(TAG,"authorization present: "+(authorization != null));


        Call<GiftResponse> call = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getGiftList(authorization,page,count);
        // enqueue runs the call in the background; Retrofit on Android delivers these callbacks on
        // the main thread, so the views can be touched directly.
        call.enqueue(new Callback<GiftResponse>() {
            @Override
            public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
                // Serializes the whole Response object to pretty JSON just for logging.
                Log.w("GiftList =>",
                        new GsonBuilder().setPrettyPrinting().create().toJson(response));
                if(response.code() == 200){
                    Log.i(TAG, "response 200");
                    // The message must match this exact text, including the full stop; any other
                    // text counts as a load error.
                    if(response.body().getMessage().equals("Gift list.")){
                        loadingImg.setVisibility(View.GONE);
                        List<Basic> basicGift = response.body().getSuccess().getBasic();

                        Log.i(TAG, "basic size "+String.valueOf(basicGift.size()));
                        Log.w("basic =>",
                                new GsonBuilder().setPrettyPrinting().create().toJson(basicGift));

                        recyclerView_Adapter = new BasicGiftAdapter(context, basicGift);
                        recyclerView.setAdapter(recyclerView_Adapter);
                        recyclerView_Adapter.notifyDataSetChanged();

                    }
                    else{
                        Log.i(TAG, "Uknown Message");
                        showLoadError();
                    }
                }
                else if(response.code()==401){//401 means unauthorized
                    // No toast for 401: the loading image is hidden and the grid stays empty.
                    loadingImg.setVisibility(View.GONE);
                }
                else{
                    showLoadError();
                    try {
                        // The error body can be read only once; a missing message or unparsable
                        // body is caught and only logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response",jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",String.valueOf(e.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<GiftResponse> call, Throwable t) {
                // Called for network errors and for bodies that cannot be converted into a
                // GiftResponse.
                Log.i("Response",String.valueOf(t.getMessage()));
                showLoadError();
            }
        });

    }

    /**
     * Hides the loading image and shows the toast, using the context captured in onCreateView.
     */
    private void showLoadError() {
        loadingImg.setVisibility(View.GONE);
        Toast.makeText(context, "Unable to load gifts", Toast.LENGTH_SHORT).show();
    }

}
