/*
 * Sends the app's requests to several HTTP services with Retrofit: receipt verification, login,
 * password reset, backup interval, group details, backup uploads, manifest download, voucher
 * lookup and account status. Each public method builds its own Retrofit instance for one base URL
 * and creates a proxy from WebInterface or RetrofitInterfaces. It then either enqueues the call
 * and reports through callbacks, or executes it synchronously and returns a result. Request bodies
 * are built with org.json and sent as UTF-8 application/json. Nothing is shared between calls
 * apart from the lazily created instance, and the synchronous methods block their thread, so they
 * must run off Android's main thread.
 */
package com.telbeza.testzapp.api

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.inapp.roomdb.DBPurchase
import com.telbeza.testzapp.models.BackupIntervalAPIResponse
import com.telbeza.testzapp.models.GroupApiResponse
import com.telbeza.testzapp.models.LoginApiResponse
import com.telbeza.testzapp.models.ReceiptApiResponse
import com.telbeza.testzapp.models.ResetPasswordApiResponse
import com.telbeza.testzapp.models.UserAccountStatusAPIResponse
import com.telbeza.testzapp.util.AppUtils
import com.telbeza.testzapp.util.GeneralCallBack
import com.telbeza.testzapp.util.PrefUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.UnsupportedEncodingException

class WebServiceManager {

    companion object {

        @JvmStatic
        val INSTANCE: WebServiceManager by lazy {
            WebServiceManager()
        }
    }

    fun postReceiptDataToServer(
        purchases: List<DBPurchase>,
        onSuccessCallBack: (ReceiptApiResponse) -> Unit,
        onFailureCallBack: (String) -> Unit
    ) {

        // A new Retrofit is built on every call; Retrofit requires the base URL to end with "/" so
        // that the interface's relative paths resolve beneath it.
        val retrofit = Retrofit.Builder()
                .baseUrl("https://receiptapi.example/api/receipt/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val wi = retrofit.create(WebInterface::class.java)
        val params = buildPostReceiptDataParams(purchases)
        // A null body means building the JSON failed; in that case nothing is sent and neither
        // callback runs.
        if (params != null) {
            val call = wi.postReceiptDataToServer(params)
            // Resolved once before enqueueing, so an HTTP error, an empty body and a transport
            // failure all report the same text.
            val failureMessage = TestZappApplication.getAppContext().resources.getString(R.string.msg_receipt_verify_err)

            call.enqueue(object : Callback<ReceiptApiResponse?> {
                override fun onResponse(call: Call<ReceiptApiResponse?>, apiResponse: Response<ReceiptApiResponse?>) {
                    val body = apiResponse.body()
                    // Logged before the success check, so failed responses are logged too; Gson
                    // turns a null body into the text "null".
                    Log.d("BaseApiReponseJson", Gson().toJson(body))
                    // A 2xx status with no parseable body still counts as failure, so
                    // onSuccessCallBack always receives a non-null response.
                    if (apiResponse.isSuccessful && body != null) {
                        onSuccessCallBack(body)
                    } else {
                        onFailureCallBack(failureMessage)
                    }
                }

                override fun onFailure(call: Call<ReceiptApiResponse?>, t: Throwable) {
                    onFailureCallBack(failureMessage)
                }
            })
        }
    }

    private fun buildPostReceiptDataParams(purchases: List<DBPurchase>): RequestBody? {
        val jsonObject = JSONObject()
        try {
            val productKey: String = TestZappApplication.getAppContext().resources.getString(R.string.product_key_name)
            // Top-level fields describe the device, product and customer; IsProduction goes out as
            // the string "true", while IsSubscription is a JSON boolean.
            jsonObject.put("DeviceCode", AppUtils.getSecureAndroidId(TestZappApplication.getAppContext()))
                    .put("ProductKey", productKey)
                    .put("OS", "and")
                    .put("IsProduction", "true")
                    .put("CustomerID", PrefUtils.getSkyscapeCustomerId())
                    .put("IsSubscription", true)
                    .put("Platform", "TZ")
            val purchaseInfo = JSONArray()
            for (purchase in purchases) {
                val subPurchase = JSONObject()
                subPurchase.put("PackageName", purchase.packageName)
                subPurchase.put("PurchaseToken", purchase.purchaseToken)
                subPurchase.put("ProductId", purchase.productId)
                subPurchase.put("OrderId", purchase.orderId)
                subPurchase.put("ReceiptData", purchase.receiptData)
                // 1 => product, 2 => subscription
                subPurchase.put("Type", if (purchase.productId.contains("sub.")) 2 else 1)
                purchaseInfo.put(subPurchase)
            }
            // An empty purchase list still produces a body, with an empty PurchaseInfo array.
            jsonObject.put("PurchaseInfo", purchaseInfo)
            Log.d("buildPostReceiptData", jsonObject.toString())
            return jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    fun postLoginDataToServer(
        email: String,
        password: String,
        onSuccessCallBack: (LoginApiResponse) -> Unit,
        onFailureCallBack: (String) -> Unit
    ) {

        val retrofit = Retrofit.Builder()
                .baseUrl("https://appapi.example/api/login/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val wi = retrofit.create(WebInterface::class.java)
        // The body carries the two values under the keys "Email" and "password", in the case
        // shown.
        val call = wi.postLoginDataToServer(buildLoginDataParams(email, password))
        val failureMessage = TestZappApplication.getAppContext().resources.getString(R.string.default_login_failure_msg)

        call.enqueue(object : Callback<LoginApiResponse?> {
            override fun onResponse(call: Call<LoginApiResponse?>, apiResponse: Response<LoginApiResponse?>) {
                val body = apiResponse.body()
                if (apiResponse.isSuccessful && body != null) {
                    onSuccessCallBack(body)
                } else {
                    onFailureCallBack(failureMessage)
                }
            }

            override fun onFailure(call: Call<LoginApiResponse?>, t: Throwable) {
                onFailureCallBack(failureMessage)
            }
        })
    }


    private fun buildLoginDataParams(email: String, password: String): RequestBody {
        val jsonObject = JSONObject()
        jsonObject.put("Email", email)
            .put("password", password)
        return jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    fun postResetPasswordDataToServer(
        email: String,
        onSuccessCallBack: (ResetPasswordApiResponse) -> Unit,
        onFailureCallBack: (String) -> Unit
    ) {

        val retrofit = Retrofit.Builder()
                .baseUrl("https://accountapi.example/api/resetpasswordlink/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val wi = retrofit.create(WebInterface::class.java)
        val call = wi.postResetPasswordDataToServer(buildResetPasswordParams(email))
        val failureMessage = TestZappApplication.getAppContext().resources.getString(R.string.reset_password_message)

        // Response handling is delegated to a closure object that receives both callbacks and the
        // failure text; which one runs is decided there.
        call.enqueue(
            WebServiceManagerPostResetPasswordDataToServerResponseCallbackClosure(
                onSuccessCallBack,
                onFailureCallBack,
                failureMessage
            )
        )
    }

    private fun buildResetPasswordParams(email: String): RequestBody {
        val jsonObject = JSONObject()
        jsonObject.put("Email", email)
            .put("appcode", "TZ")
        return jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Only a successful response with a body reaches onCallBack; on any failure nothing is called,
     * so callers must not wait for a reply.
     */
    fun getBackupInterval(onCallBack: (BackupIntervalAPIResponse) -> Unit) {
        val retrofit = Retrofit.Builder()
                .baseUrl("https://dataapi.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val wi = retrofit.create(WebInterface::class.java)
        val call = wi.getBackupInterval()

        call.enqueue(object : Callback<BackupIntervalAPIResponse?> {
            override fun onResponse(call: Call<BackupIntervalAPIResponse?>, apiResponse: Response<BackupIntervalAPIResponse?>) {
                val body = apiResponse.body()
                if (apiResponse.isSuccessful && body != null) {
                    onCallBack.invoke(body)
                }
            }

            override fun onFailure(call: Call<BackupIntervalAPIResponse?>, t: Throwable) {
            }
        })
    }

    fun getCustomerInfo(customerId: String, productKey: String, inAppPurchaseId: String, onCallBack: (String) -> Unit) {
        val retrofit = Retrofit.Builder()
                .baseUrl("https://appapi.example/api/groupdetails/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val wi = retrofit.create(WebInterface::class.java)
        // The three identifiers are passed to the interface method as one map keyed by parameter
        // name.
        val params: MutableMap<String, String> = HashMap()
        params["customerId"] = customerId
        params["productKey"] = productKey
        params["inAppPurchaseId"] = inAppPurchaseId
        val call = wi.getCustomerInfo(params)

        call.enqueue(object : Callback<GroupApiResponse?> {
            override fun onResponse(call: Call<GroupApiResponse?>, apiResponse: Response<GroupApiResponse?>) {
                val body = apiResponse.body()
                if (apiResponse.isSuccessful && body != null) {
                    // serializeNulls keeps null fields as explicit null keys in the string, where
                    // Gson would otherwise drop them; as above, failures produce no callback.
                    onCallBack(GsonBuilder().serializeNulls().create().toJson(body))
                }
            }

            override fun onFailure(call: Call<GroupApiResponse?>, t: Throwable) {
            }
        })
    }

    /**
     * JSONException escapes to the caller only when postData is not valid JSON, because the parse
     * runs before the try block.
     */
    @Throws(JSONException::class)
    fun backupData(postData: String): Boolean {
        val retrofit = Retrofit.Builder()
                .baseUrl("https://dataapi.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val obj = JSONObject(postData)
        val retrofitInterfaces = retrofit.create(RetrofitInterfaces::class.java)
        // Only the whitelisted keys are copied, so any other fields in the input are not uploaded.
        val postData = buildPostBackupDataParams(obj)
        val call = retrofitInterfaces.postBackupData(postData.toString().
                toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        return try {
            Log.d("CALL", call.toString())
            // execute blocks until the server replies or the connection fails.
            val response = call.execute()
            // True only for a 2xx status; any exception, such as an I/O failure, yields false
            // instead of being thrown.
            response.isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    @Throws(JSONException::class)
    fun backupIncrementalData(postData: String): Boolean {

        // Same flow as backupData, but against the studentreports base URL and the incremental
        // endpoint.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://dataapi.example/api/studentreports/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val obj = JSONObject(postData)
        val retrofitInterfaces = retrofit.create(RetrofitInterfaces::class.java)
        val postData = buildPostBackupDataParams(obj)
        val call = retrofitInterfaces.postIncrementalBackupData(postData.toString().
            toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        return try {
            Log.d("CALL", call.toString())
            val response = call.execute()
            response.isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    private fun buildPostBackupDataParams(obj: JSONObject): JSONObject {
        val postData = JSONObject()
        try {
            // obj[...] calls JSONObject.get, which throws for a missing key and cuts the chain
            // short, and the partly filled object is still returned. For example, if "edition" is
            // absent, the result holds only deviceId and productKey.
            postData.put("deviceId", obj["deviceId"])
                .put("productKey", obj["productKey"])
                .put("edition", obj["edition"])
                .put("OS", obj["OS"])
                .put("customerId", obj["customerId"])
                .put("dateTimeStamp", obj["dateTimeStamp"])
            // quizes has its own catch, so a missing quizes key is skipped and the keys after it
            // are still copied.
            try {
                postData.put("quizes", obj["quizes"])
            } catch (e: JSONException) {
                e.localizedMessage
            }
            // These four keys fall under the outer catch, so the first missing one stops the
            // copying at that point.
            postData.put("questions", obj["questions"])
                .put("studyGoals", obj["studyGoals"])
                .put("groupId", obj["groupId"])
                .put("inAppProductId", obj["inAppProductId"])
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return postData

    }

    /**
     * The caller supplies the base URL, which must end with "/", and fileName selects the path.
     * Scalars is registered before Gson, so it gets the first chance to convert each type.
     */
    fun downloadManifestAPITask(url: String, fileName: String): Response<ResponseBody>? {
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val retrofitInterfaces = retrofit.create(RetrofitInterfaces::class.java)
        val call = retrofitInterfaces.downloadTitleManifest(fileName)
        try {
            Log.d("CALL", call.toString())
            // The raw Response is returned for any HTTP status, so callers must check isSuccessful
            // and close the body, as OkHttp requires.
            val response = call.execute()
            return response
        } catch (e: Exception) {

        }
        // Null is returned only when execute threw, which separates network failure from an HTTP
        // error response.
        return null
    }

    /**
     * Only performs the voucher lookup and returns the response; no preference is written in this
     * method.
     */
    fun setVoucherDaysValueInPrefUtils(voucherCode: String, productKey: String, productId: String): Response<ResponseBody>? {
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl("https://accountapi.example/api/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val retrofitInterfaces = retrofit.create(RetrofitInterfaces::class.java)
        val call = retrofitInterfaces.getVoucherDays(voucherCode, productKey, productId)
        try {
            Log.d("CALL", call.toString())
            // Like the manifest download, any status is returned as is, and null means the request
            // itself failed.
            val response = call.execute()
            return response
        } catch (e: Exception) {

        }
        return null
    }

    fun userAccountStatus(customerId: String, callBack: GeneralCallBack<UserAccountStatusAPIResponse>) {
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl("https://accountapi.example/api/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val retrofitInterfaces = retrofit.create(RetrofitInterfaces::class.java)
        val call = retrofitInterfaces.getUserAccountStatus(customerId)

        // Asynchronous; the closure wraps callBack, so results arrive through GeneralCallBack on
        // Retrofit's callback thread.
        call.enqueue(WebServiceManagerUserAccountStatusClosure(callBack))
    }

}
