/*
 * Keeps the last streaming data usage in its own preferences file and sends each new value to the
 * server. saveDataUsage writes the float locally first, then posts it with the token found under
 * tokenKey; clearDataUsage wipes the whole file.
 */
package com.raltetix.mlive.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.raltetix.mlive.model.Success;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Live streaming data usage, kept as the float "DATA_USAGE" in the preferences file of that name.
 */
public class DataStorage {

    private static final String DATA_USAGE = "DATA_USAGE";

    public static SharedPreferences getDataUsagePref(Context context) {
        return context.getSharedPreferences(DATA_USAGE, Context.MODE_PRIVATE);
    }

    public static void clearDataUsage(Context context) {
        getDataUsagePref(context).edit().clear().apply();
    }

    /** Stores the usage and reports it to the server with the token saved in "User" under tokenKey. */
    public static void saveDataUsage(String tokenKey, Context context, float dataUsage) {
        // apply writes in the background, and the stored value is replaced, not added to; it stays
        // stored even when the upload below fails.
        getDataUsagePref(context).edit().putFloat(DATA_USAGE, dataUsage).apply();
        String authorization = context.getSharedPreferences("User", Context.MODE_PRIVATE).getString(tokenKey, null);
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).saveDataUsage(authorization, dataUsage)
                .enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        // The reply is only logged; a failed upload is not retried and the local
                        // value remains.
                        Log.i("saveDataUsage", "response " + response.code());
                    }

                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                        Log.i("saveDataUsage", "failure " + t);
                    }
                });
    }
}
