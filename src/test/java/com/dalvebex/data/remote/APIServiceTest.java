/*
 * Calls the Retrofit service from APIUtils synchronously with execute(), against StubServer, and
 * checks status codes and decoded bodies as the app receives them. The last test builds its own
 * OkHttp client so that DecryptionInterceptor gets a canned reply instead of a server answer.
 */
package com.dalvebex.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvebex.data.models.geo.GeoResponse;
import com.dalvebex.data.models.signin.LoginUserResponse;
import com.dalvebex.stubs.server.StubServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The data layer as the app calls it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class APIServiceTest {

    @Before
    public void startServer() {
        // Started before every test, since each call below goes to StubServer.
        StubServer.start();
    }

    /**
     * Arguments alternate key and value, all stored as strings: json("a", "1", "b", "2") gives
     * {"a":"1","b":"2"}; an odd count throws on pairs[i + 1].
     */
    private static RequestBody json(String... pairs) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) object.put(pairs[i], pairs[i + 1]);
        return RequestBody.create(object.toString(), MediaType.parse("application/json"));
    }

    /**
     * Login source "3" matches the value used when these accounts are registered.
     */
    private static Response<LoginUserResponse> login(String email, String password) throws Exception {
        return APIUtils.getAPIService().user_logging_in(
                json("emailId", email, "password", password, "loginSource", "3")).execute();
    }

    @Test
    public void newAccountSignsInOnlyAfterItsEmailIsVerified() throws Exception {
        String email = "verify" + System.nanoTime() + "@example.com";
        assertTrue(APIUtils.getAPIService().user_registering(json("emailId", email, "password", "Secret@123",
                "firstName", "Ann", "lastName", "Lee", "dateOfBirth", "1990", "loginSource", "3"))
                .execute().body().getSuccess());
        // Before its email is verified the account is refused with 400.
        assertEquals(400, login(email, "Secret@123").code());

        // The code to verify with is read from StubServer after it is sent.
        APIUtils.getAPIService().send_OTP_email(json("emailId", email)).execute();
        assertTrue(APIUtils.getAPIService().verify_OTP_email(json("emailId", email, "otp",
                StubServer.lastOtp(email))).execute().body().getSuccess());

        Response<LoginUserResponse> response = login(email, "Secret@123");
        assertEquals(200, response.code());
        assertTrue(response.body().isSuccess());
        assertEquals("Ann", response.body().getData().get(0).getFirstName());
    }

    @Test
    public void wrongPasswordAnswers401WithAMessageInTheErrorBody() throws Exception {
        String email = "wrong" + System.nanoTime() + "@example.com";
        APIUtils.getAPIService().user_registering(json("emailId", email, "password", "Secret@123",
                "firstName", "Ann", "lastName", "Lee", "dateOfBirth", "1990", "loginSource", "3")).execute();
        Response<LoginUserResponse> response = login(email, "Other@123");
        assertEquals(401, response.code());
        // On a 401 the body is null and the message must be read from errorBody as JSON.
        JSONObject error = new JSONObject(response.errorBody().string());
        assertTrue(error.getString("message").length() > 0);
    }

    @Test
    public void successfulBodyReachesTheCallerDecoded() throws Exception {
        // A successful geo reply must reach the caller decoded, with a non-empty country.
        Response<GeoResponse> response = APIUtils.getAPIService().getGeo().execute();
        assertTrue(response.body().getSuccess());
        assertTrue(response.body().getData().getCountry().length() > 0);

        // a successful body that is no token becomes an empty object
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DecryptionInterceptor())
                .addInterceptor(chain -> new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create("plain text", MediaType.parse("text/plain"))).build())
                .build();
        // Interceptors run in the order added: DecryptionInterceptor proceeds to the second one,
        // which answers 200 with plain text without proceeding, so no request reaches the host.
        assertEquals("{}", client.newCall(new Request.Builder().url("https://api.streamhub.example/v1/geo").build())
                .execute().body().string());
    }
}
