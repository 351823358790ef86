/*
 * Declares the Retrofit endpoints for fetching reward rules and for posting or merging rewards,
 * each resolved against the base URL of whichever Retrofit instance builds it.
 */
package com.telbeza.testzapp.skyscapeRewards;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface SkyscapeRewardsApi {

    /**
     * Platform and OS are fixed in the path's query string; Retrofit appends CustomerId and
     * DeviceId, skipping either one when it is null.
     */
    @GET("RewardRules?platform=TZ&OS=and")
    Call<List<SkyscapeRewardRule>> getApiData(@Query("CustomerId") Integer customerId, @Query("DeviceId") String deviceId);

    @FormUrlEncoded
    @POST(".")
    Call<PostResponse> getPostResponse(@Field("CustomerId") String customerId, @Field("Code") String code, @Field("InAppProductId") String inAppProductId, @Field("ProductKey") String productKey, @Field("DeviceId") String deviceId, @Field("OS") String OS, @Field("Platform") String platform, @Field("RewardedOn") String rewardedOn, @Field("Points") String points);

    /**
     * Sends the whole batch as one request body, serialised by the converter on the Retrofit
     * instance rather than form-encoded like the single post.
     */
    @POST(".")
    Call<PostAllResponse> getPostAllResponse(@Body List<PostRequestBody> list);


    @FormUrlEncoded
    @PUT(".")
    Call<PutResponse> mergeRewardsWithCustomerId(@Field("CustomerId") String customerId, @Field("DeviceId") String deviceId, @Field("Platform") String platform);

}
