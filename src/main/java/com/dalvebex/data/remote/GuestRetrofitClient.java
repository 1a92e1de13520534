/*
 * Builds one lazily created Retrofit instance for guest calls, with HeaderInterceptor on its
 * OkHttp client, and returns that same instance on every later call.
 */
package com.dalvebex.data.remote;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit Api Client for guest Apis
 */

class GuestRetrofitClient {
    private static Retrofit retrofit = null;

    static Retrofit getGuestClient() {
        if (retrofit == null) {
            OkHttpClient.Builder okHttp = new OkHttpClient.Builder();
            // Every request through this client gets its Authorization header from
            // HeaderInterceptor.
            okHttp.addInterceptor(new HeaderInterceptor());

            okHttp.connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES);
            // Scalars is registered first, so String and primitive bodies use it, and all other
            // types fall to the lenient Gson converter.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.streamhub.example/v1/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().
                            setLenient().
                            create()))
                    .client(okHttp.build())
                    .build();
        }
        return retrofit;
    }
}
