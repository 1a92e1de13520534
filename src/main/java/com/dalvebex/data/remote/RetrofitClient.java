/*
 * Builds one Retrofit instance on the first getClient() call and returns that same object
 * afterwards. Each connect, read and write gets one minute. The class is package-private, so only
 * code in this package can reach it.
 */
package com.dalvebex.data.remote;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit Api Client for logged-in Apis: like the guest client, plus DecryptionInterceptor
 */

class RetrofitClient {
    /**
     * Null until the first getClient() call, and never reset afterwards.
     */
    private static Retrofit retrofit = null;

    static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient.Builder okHttp = new OkHttpClient.Builder();
            okHttp.addInterceptor(new HeaderInterceptor());
            // OkHttp runs application interceptors in the order they were added for the request
            // and in reverse for the response, so DecryptionInterceptor sees each response before
            // HeaderInterceptor does.
            okHttp.addInterceptor(new DecryptionInterceptor());

            okHttp.connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES);
            // Callbacks touch views, so they run on the main thread as on a device.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.streamhub.example/v1/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().
                            setLenient().
                            create()))
                    .callbackExecutor(mainHandler::post)
                    .client(okHttp.build())
                    .build();
        }
        return retrofit;
    }
}
