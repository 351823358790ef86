/*
 * Turns Retrofit results for the user-account-status call into GeneralCallBack calls. A 2xx reply
 * passes its body to onSuccess. A non-2xx reply that has an error body is parsed with Gson into
 * the same response type and is also passed to onSuccess, so callers must read the status fields
 * to tell the two cases apart. Transport failures and unparsable error bodies go to onFail with
 * the generic failure string.
 */
package com.telbeza.testzapp.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.models.UserAccountStatusAPIResponse
import com.telbeza.testzapp.util.GeneralCallBack

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebServiceManagerUserAccountStatusClosure internal constructor(
    private val callBack: GeneralCallBack<UserAccountStatusAPIResponse>
) : Callback<UserAccountStatusAPIResponse> {

    override fun onResponse(call: Call<UserAccountStatusAPIResponse>, response: Response<UserAccountStatusAPIResponse>) {
        if (!response.isSuccessful) {
            // A non-2xx reply without an error body reaches neither callback.
            if (response.errorBody() != null) {
                val body = response.errorBody()
                val gson = GsonBuilder().create()
                val response = try {
                    // A JsonParseException reports the generic failure string through onFail and
                    // returns before onSuccess can run.
                    gson.fromJson(body!!.charStream(), UserAccountStatusAPIResponse::class.java)
                } catch (e: JsonParseException) {
                    callBack.onFail(TestZappApplication.getAppContext().resources.getString(R.string.general_failure_message))
                    return
                }
                callBack.onSuccess(response)
            }
        } else {
            // body() can be null here, for example on a 204 reply, and is passed on unchanged.
            callBack.onSuccess(response.body())
        }
    }

    override fun onFailure(call: Call<UserAccountStatusAPIResponse>, t: Throwable) {
        callBack.onFail(TestZappApplication.getAppContext().resources.getString(R.string.general_failure_message))
    }
}
