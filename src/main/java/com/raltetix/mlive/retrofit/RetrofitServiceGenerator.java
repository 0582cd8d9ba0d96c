package com.raltetix.mlive.retrofit;

import com.raltetix.mlive.BuildConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on SERVER_HOST; the "mlive.server" property (a base URL) replaces the host of all three generators.
 */
public class RetrofitServiceGenerator {

    private static final OkHttpClient client = new OkHttpClient();

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, BuildConfig.SERVER_HOST);
    }

    static <S> S createService(Class<S> serviceClass, String host) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mlive.server", host))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
