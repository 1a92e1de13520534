package com.dalvebex.data.remote;

/**
 * Class for all remote api interface connections
 */

public class APIUtils {
    /**
     * Each call creates a new service proxy from the logged-in client.
     */
    public static APIService getAPIService() {
        return RetrofitClient.getClient().create(APIService.class);
    }

    /**
     * Same interface on the guest client. Because the endpoints use absolute URLs, only the client
     * configuration differs.
     */
    public static APIService getGuestAPIService() {
        return GuestRetrofitClient.getGuestClient().create(APIService.class);
    }
}
