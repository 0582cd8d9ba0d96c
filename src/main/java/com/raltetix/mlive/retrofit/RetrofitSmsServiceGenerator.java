package com.raltetix.mlive.retrofit;

import com.raltetix.mlive.BuildConfig;

/**
 * Retrofit services on SMS_SERVER_HOST (or the "mlive.server" property).
 */
public class RetrofitSmsServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        return RetrofitServiceGenerator.createService(serviceClass, BuildConfig.SMS_SERVER_HOST);
    }
}
