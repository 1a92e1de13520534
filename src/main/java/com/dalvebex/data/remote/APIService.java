/*
 * Declares each remote call as a Retrofit method that returns an unexecuted Call, which the caller
 * must execute or enqueue and then read as the Gson model named in its type. APIUtils turns this
 * interface into a live service through either the guest client or the regular client, so the same
 * declarations run with whichever interceptors and converters that client carries. Request bodies
 * arrive as ready-made RequestBody objects, so callers build the JSON themselves. List calls page
 * through start and limit, and most reads pass a filter string that the server interprets.
 */
package com.dalvebex.data.remote;

import com.dalvebex.data.models.PlayBackResponse;
import com.dalvebex.data.models.asset.AssetDetailResponse;
import com.dalvebex.data.models.asset.AssetResponse;
import com.dalvebex.data.models.asset.ReactionsResponse;
import com.dalvebex.data.models.carousel.CarouselResponse;
import com.dalvebex.data.models.cast.CastDetailResponse;
import com.dalvebex.data.models.cast.CastResponse;
import com.dalvebex.data.models.common.ContactUsResponse;
import com.dalvebex.data.models.favorite.FavoriteResponse;
import com.dalvebex.data.models.footer.FooterDataResponse;
import com.dalvebex.data.models.footer.FooterLinksResponse;
import com.dalvebex.data.models.geo.GeoResponse;
import com.dalvebex.data.models.navigation.NavigationResponse;
import com.dalvebex.data.models.order.OrderResponse;
import com.dalvebex.data.models.plans.PlansResponse;
import com.dalvebex.data.models.plans.PromoCodeResponse;
import com.dalvebex.data.models.search.SearchResponse;
import com.dalvebex.data.models.signin.CheckUserResponse;
import com.dalvebex.data.models.signin.LoginUserResponse;
import com.dalvebex.data.models.signin.RegisterUserResponse;
import com.dalvebex.data.models.signin.SendOTPResponse;
import com.dalvebex.data.models.signin.VerifyOTPResponse;
import com.dalvebex.data.models.user.ActivityResponse;
import com.dalvebex.data.models.user.ChangePasswordResponse;
import com.dalvebex.data.models.user.ProfileResponse;
import com.dalvebex.data.models.user.UploadImageResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each annotation holds an absolute URL, and Retrofit uses an absolute URL as given, so the base
 * URL of the client that builds this service does not change where these requests go.
 */
public interface APIService {

    //login endpoints start
    @GET("https://api.streamhub.example/geo")
    Call<GeoResponse> getGeo();

    /**
     * Registration, user check and login each post the caller-built body unchanged and parse the
     * reply into their own response model.
     */
    @POST("https://api.streamhub.example/v1/register")
    Call<RegisterUserResponse> user_registering(@Body RequestBody body);

    @POST("https://api.streamhub.example/v1/checkuser")
    Call<CheckUserResponse> check_user(@Body RequestBody body);

    @POST("https://api.streamhub.example/v1/login")
    Call<LoginUserResponse> user_logging_in(@Body RequestBody body);

    /**
     * send_OTP_email, add_watchlist and forgot_password all parse into SendOTPResponse, so a
     * change to that model affects all three.
     */
    @POST("https://api.streamhub.example/v1/sendOTP")
    Call<SendOTPResponse> send_OTP_email(@Body RequestBody body);

    @POST("https://api.streamhub.example/v1/verifyotp")
    Call<VerifyOTPResponse> verify_OTP_email(@Body RequestBody body);

    /**
     * Parses into VerifyOTPResponse, the same model as verify_OTP_email, so both calls share one
     * reply shape.
     */
    @POST("https://api.streamhub.example/v1/updatepassword")
    Call<VerifyOTPResponse> update_password(@Body RequestBody body);

    //login endpoints end

    @GET("https://api.streamhub.example/v1/carousel")
    Call<CarouselResponse> get_Carousel(@Query("filter") String filter);

    /**
     * Returns AssetResponse like get_Upcoming_Shows, so one model serves both lists. start and
     * limit are plain ints and so are always sent; for example, start=20 and limit=10 ask for the
     * third page of ten.
     */
    @GET("https://api.streamhub.example/v1/cast/getAssets")
    Call<AssetResponse> get_Assets_By_Cast(@Query("filter") String filter,
                                           @Query("start") int start,
                                           @Query("limit") int limit);



    /**
     * Retrofit URL-encodes cast_id into the {cast_id} segment. A null cast_id makes Retrofit throw
     * IllegalArgumentException when the call is built, while a null filter just drops that query
     * parameter.
     */
    @GET("https://api.streamhub.example/v1/cast/{cast_id}")
    Call<CastDetailResponse> get_Cast_Details(
            @Path(value = "cast_id") String cast_id,
            @Query("filter") String filter);

    /**
     * Pages through the cast list with the same filter, start and limit scheme as the asset lists.
     */
    @GET("https://api.streamhub.example/v1/cast")
    Call<CastResponse> get_artist(
            @Query("filter") String filter,
            @Query("start") int start,
            @Query("limit") int limit);

    /**
     * Hits the general asset listing; which assets come back is decided only by the filter string
     * the caller passes.
     */
    @GET("https://api.streamhub.example/v1/asset")
    Call<AssetResponse> get_Upcoming_Shows(@Query("filter") String filter,
                                           @Query("start") int start,
                                           @Query("limit") int limit);

    /**
     * Same paging scheme, parsed into ActivityResponse.
     */
    @GET("https://api.streamhub.example/v1/activites")
    Call<ActivityResponse> get_activities(@Query("filter") String filter,
                                           @Query("start") int start,
                                           @Query("limit") int limit);

    /**
     * Single-asset lookup by path id; get_watchlist also parses into AssetDetailResponse, so both
     * share one model.
     */
    @GET("https://api.streamhub.example/v1/asset/{asset_id}")
    Call<AssetDetailResponse> get_asset_details(
            @Path(value = "asset_id") String asset_id,
            @Query("filter") String filter);

    /**
     * Posts the caller-built reaction body; make_order also parses into ReactionsResponse.
     */
    @POST("https://api.streamhub.example/v1/reactions")
    Call<ReactionsResponse> send_reaction(@Body RequestBody body);

    //universal header name end point
    @GET("https://api.streamhub.example/v1/navigation")
    Call<NavigationResponse> get_Navigation(@Query("filter") String filter);

    //footer links API calls start here
    @GET("https://api.streamhub.example/v1/footerlink")
    Call<FooterLinksResponse> get_footer_links(@Query("filter") String filter);

    /**
     * footer_link_id fills the path segment, and filter goes into the query string as it does in
     * the list call.
     */
    @GET("https://api.streamhub.example/v1/footerlink/{footer_link_id}")
    Call<FooterDataResponse> get_footer_data(@Path(value = "footer_link_id") String footer_link_id,
                                             @Query("filter") String filter);
    //footer links API calls end here

    //contactUS end point
    @POST("https://api.streamhub.example/v1/contact")
    Call<ContactUsResponse> send_message(@Body RequestBody body);

    //watch list end point
    @POST("https://api.streamhub.example/v1/watchlist")
    Call<SendOTPResponse> add_watchlist(@Body RequestBody body);

    //get watchlist
    @GET("https://api.streamhub.example/v1/watchlist")
    Call<AssetDetailResponse> get_watchlist(@Query("filter") String filter);


    //user profile views end point
    @GET("https://api.streamhub.example/v1/profile/{user_id}")
    Call<ProfileResponse> get_profile(@Path(value = "user_id") String user_id);

    @Multipart
    @POST("https://api.streamhub.example/v1/profile/uploadfile/{user_id}")
    Call<UploadImageResponse> upload_image(@Part MultipartBody.Part postPic,
                                           @Path(value = "user_id") String user_id);

    /**
     * Removing the picture and updating the profile both parse into CheckUserResponse, the same
     * model as check_user.
     */
    @POST("https://api.streamhub.example/v1/profile/remove/picture")
    Call<CheckUserResponse> remove_profile_pic(@Body RequestBody body);

    @POST("https://api.streamhub.example/v1/profile/update")
    Call<CheckUserResponse> update_profile(@Body RequestBody body);

    //order listing endpoint
    @GET("https://api.streamhub.example/v1/order")
    Call<OrderResponse> get_order_listing(@Query("filter") String filter);

    //plan lisitng SCREEN
    @GET("https://api.streamhub.example/v1/subscription")
    Call<PlansResponse> get_plans(@Query("filter") String filter);

    //promo code endpoint
    @POST("https://api.streamhub.example/v1/subscription/couponusage")
    Call<PromoCodeResponse> get_promo_code_details(@Query("coupon") String coupon,
                                                   @Query("userId") String userid);

    //make order
    @POST("https://api.streamhub.example/v1/order")
    Call<ReactionsResponse> make_order(@Body RequestBody body);

    //search page
    @GET("https://api.streamhub.example/v1/search")
    Call<SearchResponse> get_search_results(@Query("filter") String filter,
                                            @Query("start") int start, @Query("limit") int limit);

    //favorite casts
    @POST("https://api.streamhub.example/v1/castfavourite/delete")
    Call<FavoriteResponse> delete_favorite(@Body RequestBody body);

    /**
     * Adding and deleting a favourite share FavoriteResponse, and both post a caller-built body.
     */
    @POST("https://api.streamhub.example/v1/castfavourite")
    Call<FavoriteResponse> add_favorite(@Body RequestBody body);

    //forgot password
    @POST("https://api.streamhub.example/v1/forgotpassword ")
    Call<SendOTPResponse> forgot_password(@Body RequestBody body);

    //change password
    @POST("https://api.streamhub.example/v1/changepassword")
    Call<ChangePasswordResponse> change_password(@Body RequestBody body);

    //get playbacks
    @GET("https://content.uplynk.com/preplay/ext/UPLYNK_OWNER_ID/{id}.json?rmt=wv&manifest=mpd")
    Call<PlayBackResponse> getPlayBack(@Path(value = "id") String id);

    /**
     * Like getPlayBack but for a channel path; id replaces {id} before the fixed .json query
     * string, which Retrofit keeps as part of the URL.
     */
    @GET("https://content.uplynk.com/preplay/channel/ext/UPLYNK_OWNER_ID/{id}.json?rmt=wv&manifest=mpd")
    Call<PlayBackResponse> getLivePlayBack(@Path(value = "id") String id);
}
