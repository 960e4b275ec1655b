/*
 * Retrofit declaration of the app's HTTP API. Each method maps to a relative path, resolved
 * against the Retrofit instance's base URL, and returns a Call; nothing is sent until the caller
 * executes or enqueues that Call. Typed bodies and responses go through the Retrofit instance's
 * converter, while JsonObject and JsonArray parameters carry hand-built payloads. Methods
 * returning Call<Void> expose only the status and headers, and the ResponseBody methods give raw
 * image bytes.
 */
package com.dortetec.fit.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortetec.fit.model.ActivityDataPoint;
import com.dortetec.fit.model.BleData;
import com.dortetec.fit.model.HRDataPoint;
import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.model.LifeStyle;
import com.dortetec.fit.model.Settings;
import com.dortetec.fit.model.StepsDataPoint;
import com.dortetec.fit.viewmodels.request.HealthInfoRequest;
import com.dortetec.fit.viewmodels.request.IVR;
import com.dortetec.fit.viewmodels.request.RegisterRequest;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.request.SleepDataPointRequest;
import com.dortetec.fit.viewmodels.request.UserRequest;
import com.dortetec.fit.viewmodels.response.HealthInfoResponse;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.dortetec.fit.viewmodels.response.UserResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RestServices {

    @GET("users")
    Call<UserResponse> getUser();

    /**
     * Call<Void> discards any response body, so success is judged only from the status code.
     */
    @PUT("users")
    Call<Void> saveUser(@Body UserRequest userRequest);

    @Multipart
    @PUT("users/image")
    Call<Void> saveImage(@Part MultipartBody.Part file);

    @DELETE("users/image")
    Call<Void> deleteImage();

    /**
     * The no-argument overload reads the current user's image; the caller must close the
     * ResponseBody stream after reading it.
     */
    @GET("users/image")
    Call<ResponseBody> getImage();

    /**
     * The argument named userId fills the {imageId} path segment, and Retrofit URL-encodes it by
     * default.
     */
    @GET("health/hugfit/leaderboards/images/{imageId}")
    Call<ResponseBody> getImage(@Path("imageId") String userId);

    @PUT("users/securitycode")
    Call<Void> changePIN(@Body JsonObject changePin);

    @POST("users/bluetooth/pair")
    Call<Void> pairBluetooth(@Body BleData bleData);

    @POST("users/bluetooth/unpair")
    Call<Void> unpairBluetooth(@Body JsonObject params);

    @PUT("registry/activationcodes/users/context")
    Call<Void> changeMobile(@Body JsonObject params);

    @GET("users/bluetooth")
    Call<BleData> getBluetooth();

    /**
     * Each list is serialized as one JSON array and sent in a single PUT.
     */
    @PUT("health/hugfit/hr")
    Call<Void> saveHR(@Body List<HRDataPoint> hrDataPoint);

    @PUT("health/hugfit/sleep")
    Call<Void> saveSleep(@Body List<SleepDataPointRequest> sleepDataPoint);

    @PUT("health/hugfit/sport")
    Call<Void> saveSport(@Body List<ActivityDataPoint> sportDataPoint);

    @PUT("health/hugfit/steps")
    Call<Void> saveSteps(@Body List<StepsDataPoint> stepsDataPoint);

    @PUT("health/hugfit/location")
    Call<Void> saveLocation(@Body JsonObject locationDataPoint);

    /**
     * Every map entry becomes one query parameter; Retrofit rejects a null map, key or value.
     */
    @GET("health/hugfit/hr")
    Call<JsonArray> getHR(@QueryMap Map<String, String> requestParams);

    @GET("health/hugfit/sleep")
    Call<JsonArray> getSleep(@QueryMap Map<String,String> requestParams);

    /**
     * Same endpoint as the overload above, but with no query parameters.
     */
    @GET("health/hugfit/sleep")
    Call<JsonArray> getSleep();

    @GET("health/hugfit/sport")
    Call<JsonArray> getSport(@QueryMap Map<String, String> requestParams);

    @GET("health/hugfit/steps")
    Call<JsonArray> getSteps(@QueryMap Map<String,String> requestParams);

    @POST("health/hugfit/settings")
    Call<Void> saveSettings(@Body Settings settingsParams);

    /**
     * Same endpoint as saveSettings, but the JsonObject sends only the fields the caller put into
     * it.
     */
    @POST("health/hugfit/settings")
    Call<Void> saveSetting(@Body JsonObject settingsParams);

    @GET("health/hugfit/settings")
    Call<Settings> getSettings();

    @GET("health/hugfit/testusers")
    Call<JsonObject> getTestUser();

    /**
     * Returns the same response type as signIn, so callers can handle both replies alike.
     */
    @POST("registry/users/renew")
    Call<SignInResponse> renew(@Body SignInRequest signInRequest);

    @POST("registry/activationcodes/callme")
    Call<Void> requestIVR(@Body IVR request);

    @GET("health/hugfit/leaderboards/global")
    Call<LeaderboardData> getGlobalLeaderboard();

    @GET("health/hugfit/leaderboards/friends")
    Call<LeaderboardData> getFriendsLeaderboard();

    @GET("health/hugfit/leaderboards/nearme")
    Call<LeaderboardData> getNearMeLeaderboard(@QueryMap Map<String, String> requestParams);

    @GET("health/hugfit/community/friends")
    Call<JsonArray> getFriends();

    @POST("health/hugfit/community/friends")
    Call<Void> addFriend(@Body JsonObject mobile);

    /**
     * The mobile value becomes a path segment, URL-encoded by Retrofit.
     */
    @DELETE("health/hugfit/community/friends/{mobile}")
    Call<Void> removeFriend(@Path("mobile") String mobile);

    @GET("health/hugfit/community/friends/requests")
    Call<JsonArray> getFriendsRequests(@QueryMap Map<String, String> requestParams);

    @POST("health/hugfit/community/friends/requests")
    Call<Void> acceptFriend(@Body JsonObject mobile);

    @DELETE("health/hugfit/community/friends/requests/{mobile}")
    Call<Void> declineFriend(@Path("mobile") String mobile);

    @GET("health/profiles/v2")
    Call<HealthInfoResponse> getHealthInfo();
    @PUT("health/profiles/v2")
    Call<Void> saveHealthInfo(@Body HealthInfoRequest healthInfo);

    @GET("health/goals/lifestyle")
    Call<LifeStyle> getLifestyle();
    @PUT("health/goals/lifestyle")
    Call<Void> saveLifestyle(@Body LifeStyle lifeStyle);

    @POST("users")
    Call<Void> register(@Body RegisterRequest registerRequest);

    @POST("registry/users")
    Call<SignInResponse> signIn(@Body SignInRequest signInRequest);

    @POST("registry/securitycodes/new")
    Call<Void> forgotPin(@Body JsonObject params);

    /**
     * POST with no body parameter, so no payload is sent.
     */
    @POST("registry/activationcodes/users/new")
    Call<Void> requestOTP();

    /**
     * Retrofit omits the code parameter when it is null; with Call<Void>, only the status code
     * reports validity.
     */
    @GET("registry/open/products")
    Call<Void> validateProductCode(@Query("code") String code);

    @POST("registry/activationcodes/users")
    Call<Void> validateSecurityCode(@Body JsonObject securityCode);


}
