package com.raltetix.mlive.retrofit;

import com.raltetix.mlive.BuildConfig;

/**
 * Retrofit services on NEW_SERVER_HOST (or the "mlive.server" property).
 */
public class RetrofitServiceGeneratorNewApi {

    public static <S> S createService(Class<S> serviceClass) {
        return RetrofitServiceGenerator.createService(serviceClass, BuildConfig.NEW_SERVER_HOST);
    }
}
