/*
 * Sets an Authorization bearer header on each request the client sends: the saved user token when
 * the login_access preference equals the logged_in string resource, otherwise the saved guest
 * token. header replaces any Authorization value already on the request.
 */
package com.dalvebex.data.remote;

import com.dalvebex.R;
import com.dalvebex.application.DalveBex;
import com.dalvebex.util.Prefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HeaderInterceptor for interceptions in all api calls
 */

public class HeaderInterceptor implements Interceptor {
    private static final boolean DEBUG = true;
    private static final String TAG = "TAG ---> " + HeaderInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            if (Prefs.getPrefInstance().getValue(DalveBex.applicationContext, "login_access", "").equals(DalveBex.applicationContext.getResources().getString(R.string.logged_in))) {
                request = request.newBuilder()
                        .header("Authorization", "Bearer " + Prefs.getPrefInstance().getValue(DalveBex.applicationContext, "token", ""))
                        .build();
            } else {
                // A missing saved token still sends the header, as "Bearer " with nothing after
                // it.
                request = request.newBuilder()
                        .header("Authorization", "Bearer " + Prefs.getPrefInstance().getValue(DalveBex.applicationContext, "guest_token", ""))
                        .build();
            }
        } catch (Exception e) {
            // If reading the preferences or the resource throws, the original request goes on
            // without the header.
            e.printStackTrace();
        }
        return chain.proceed(request);
    }
}
