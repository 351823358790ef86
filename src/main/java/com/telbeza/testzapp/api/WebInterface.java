/*
 * Declares the app's Retrofit server calls. The three POSTs send a ready-made JSON body to the
 * base URL itself, through the "." path, and differ only in the response type they parse. The two
 * GETs fetch the backup interval from its relative path and customer info from the base URL.
 */
package com.telbeza.testzapp.api;

import com.telbeza.testzapp.models.BackupIntervalAPIResponse;
import com.telbeza.testzapp.models.GroupApiResponse;
import com.telbeza.testzapp.models.LoginApiResponse;
import com.telbeza.testzapp.models.ReceiptApiResponse;
import com.telbeza.testzapp.models.ResetPasswordApiResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface WebInterface {

    @Headers("Content-Type: application/json")
    @POST(".")
    Call<ReceiptApiResponse> postReceiptDataToServer(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST(".")
    Call<LoginApiResponse> postLoginDataToServer(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST(".")
    Call<ResetPasswordApiResponse> postResetPasswordDataToServer(@Body RequestBody body);

    @GET("backupinterval")
    Call<BackupIntervalAPIResponse> getBackupInterval();

    /**
     * Each map entry becomes one query parameter.
     */
    @GET(".")
    Call<GroupApiResponse> getCustomerInfo(@QueryMap Map<String, String> params);
}
