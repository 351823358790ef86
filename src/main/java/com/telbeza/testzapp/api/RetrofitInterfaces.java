/*
 * Retrofit endpoint declarations for the app's backend: posting full and incremental report
 * backups as JSON, streaming a manifest file by name, fetching restore data and voucher days by
 * query parameters, and reading a customer's account status. Five of the six methods pin a fixed
 * Host header. getUserAccountStatus sets none and is the only one parsed into a model rather than
 * a raw ResponseBody.
 */
package com.telbeza.testzapp.api;

import com.telbeza.testzapp.models.UserAccountStatusAPIResponse;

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

public interface RetrofitInterfaces {

    @Headers({"Content-Type: application/json", "Host: reports.publisher.example"})
    @POST("studentreports")
    Call<ResponseBody> postBackupData(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Host: reports.publisher.example"})
    @POST("incremental")
    Call<ResponseBody> postIncrementalBackupData(@Body RequestBody body);


    @Headers({"Content-Type: application/x-ms-manifest", "Host: download.publisher.example"})
    @Streaming
    @GET("{fileName}")
    Call<ResponseBody> downloadTitleManifest(@Path("fileName") String fileName);

    @Headers("Host: reports.publisher.example")
    @GET("studentreport")
    Call<ResponseBody> getRestoreData(@Query("productKey") String prodKey, @Query("customerId") String customerId, @Query("inAppProductId") String inAppProductId, @Query("deviceId") String deviceId);

    @Headers("Host: api.publisher.example")
    @GET("voucher")
    Call<ResponseBody> getVoucherDays(@Query("voucherCode") String voucherCode, @Query("appProductKey") String prodKey, @Query("appProductId") String inAppProductId);
    
    @GET("customer")
    Call<UserAccountStatusAPIResponse> getUserAccountStatus(@Query("customerId") String customerId);
}
