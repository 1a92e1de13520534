package com.dalvebex.data.remote;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For decoding the base 64 encoded payload of the response token
 */

public class DecryptionInterceptor implements Interceptor {

    private static final boolean DEBUG = true;
    private static final String TAG = "OkHttp TAG ---> " + DecryptionInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Only successful responses that have a body are rewritten. Error responses reach the
        // caller unchanged.
        if (response.isSuccessful() && response.body() != null) {
            JSONObject jsonBody = new JSONObject();
            // The body is expected as a dot-separated token, and only the second segment is
            // decoded. For example, in "aaa.bbb.ccc" the segment "bbb" is URL-safe Base64 of the
            // JSON.
            try {
                // the payload is the second dot-separated part of the token
                jsonBody = new JSONObject(new String(Base64.decode(response.body().string().split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            } catch (JSONException | RuntimeException e) {
                // If the body has no second segment, the segment is not Base64 or the decoded text
                // is not valid JSON, the body becomes "{}".
                e.printStackTrace();
            }

            // string() has consumed the original body, so a replacement body must be attached
            // before returning.
            Response.Builder responseBuilder = response.newBuilder();

            String contentType = response
                    .header("Content-Type");
            // If the server sent no Content-Type, the new body is labelled as JSON.
            if (TextUtils.isEmpty(contentType))
                contentType = "application/json";

            responseBuilder.body(ResponseBody.create(MediaType.parse(contentType), jsonBody.toString()));
            response = responseBuilder.build();
        }
        return response;
    }
}
