/*
 * Declares the Retrofit endpoints the services call. Each returns the raw ResponseBody, so callers
 * read and parse the bytes themselves. Every endpoint sends a fixed Host header, and paths resolve
 * against the base URL of the caller's Retrofit instance.
 */
package com.telbeza.testzapp.repository.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface RetrofitCallsInterfaces {

    @Headers({
            "Content-Type: application/json",
            "Host: groupapi.publisher.example"
    })
    @POST("publishedData")
    Call<ResponseBody> downloadUserInfoApi(
            @Body RequestBody requestBody
    );

    @Headers({
            "Content-Type: application/json",
            "Host: testzapp.publisher.example"
    })
    @POST("validateproduct")
    Call<ResponseBody> checkSerialNumberORVoucherAvailability(
            @Body RequestBody requestBody
    );

    @Streaming
    @Headers({
            "Content-Type: application/x-ms-manifest",
            "Host: download.publisher.example"
    })
    @GET("data")
    Call<ResponseBody> downloadAndUpdateCatalog(
            @Query("os") String osName
    );

    /**
     * Fetches whatever file the path segment names; the services use it for the license page and
     * the catalog image zip.
     */
    @Headers("Host: s3.amazonaws.com")
    @Streaming
    @GET("{fileName}")
    Call<ResponseBody> downloadLiscenceAgreement(
            @Path("fileName") String fileName
    );

    @Headers({
            "Content-Type: application/x-ms-manifest",
            "Host: download.publisher.example"
    })
    @Streaming
    @GET("{fileName}")
    Call<ResponseBody> downloadManifest(
            @Path("fileName") String fileName
    );

    /**
     * Both values are sent as URL query parameters, and Retrofit leaves a null value out of the
     * query.
     */
    @Headers({
            "Content-Type: application/x-ms-manifest",
            "Host: download.publisher.example"
    })
    @Streaming
    @GET("IsDataUpdated")
    Call<ResponseBody> checkCatalogContentsUpdateNeeded(
            @Query("timeStampFromApp") String lastUpdatedTime,
            @Query("os") String osName
    );
}
