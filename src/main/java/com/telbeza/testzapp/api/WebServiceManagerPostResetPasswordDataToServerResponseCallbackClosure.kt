/*
 * Adapts the Retrofit callback for the reset-password call into two plain lambdas. A successful
 * HTTP status with a non-null body goes to onSuccessCallBack. Every other outcome, including an
 * empty body or a network error, sends the fixed failureMessage to onFailureCallBack.
 */
package com.telbeza.testzapp.api

import com.telbeza.testzapp.models.ResetPasswordApiResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebServiceManagerPostResetPasswordDataToServerResponseCallbackClosure internal constructor(
    private val onSuccessCallBack: (ResetPasswordApiResponse) -> Unit,
    private val onFailureCallBack: (String) -> Unit,
    private val failureMessage: String
) : Callback<ResetPasswordApiResponse> {

    override fun onResponse(call: Call<ResetPasswordApiResponse>, apiResponse: Response<ResetPasswordApiResponse>) {
        val response = apiResponse.body()
        if (apiResponse.isSuccessful && response != null) {
            onSuccessCallBack(response)
        } else {
            onFailureCallBack(failureMessage)
        }
    }

    override fun onFailure(call: Call<ResetPasswordApiResponse>, t: Throwable) {
        onFailureCallBack(failureMessage)
    }
}
