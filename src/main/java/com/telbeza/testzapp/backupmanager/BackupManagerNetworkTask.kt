/*
 * Runs one restore or backup network request in the background and reports the outcome to a
 * listener. execute launches a coroutine on the main dispatcher. That coroutine calls
 * onPreExecute, then doInBackground on the IO dispatcher, then onPostExecute with the Boolean that
 * doInBackground returns. The responseBody field carries the server text or an error message from
 * the background step to the listener. status moves from NOT_STARTED to RUNNING to COMPLETED, and
 * setResponseListener must be called before execute for either callback to be seen.
 */
package com.telbeza.testzapp.backupmanager

import android.util.Log
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.activities.BaseActivity
import com.telbeza.testzapp.api.RetrofitInterfaces
import com.telbeza.testzapp.api.WebServiceManager
import com.telbeza.testzapp.skyscapeRewards.SharedValues
import com.telbeza.testzapp.statistics.DataManager
import com.telbeza.testzapp.util.AppUtils
import com.telbeza.testzapp.util.PrefUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BackupManagerNetworkTask(private val requestObject: RequestObject) {

    var status: TaskStatus = TaskStatus.NOT_STARTED
        private set
    /**
     * Stays null until setResponseListener is called, and every callback is skipped while it is
     * null.
     */
    private var responseListener: ResponseListener? = null
    /**
     * Holds the server text on success or a fixed error message after an exception. It is left
     * unchanged when a restore reply carries a status other than success.
     */
    private var responseBody: String = ""

    interface ResponseListener {
        fun onResponse(isSuccess: Boolean, responseBody: String)
        fun isProcessing(isProcessing: Boolean)
    }

    fun onPreExecute() {
        Log.i("BackupManager::", "Network Task Running")
        status = TaskStatus.RUNNING
        responseListener?.isProcessing(true)
    }

    /**
     * Resolves to true only for an accepted restore reply or a backup call that returns true.
     * Every other path falls through to the trailing false, including request types other than 1,
     * 2 and 3 and any caught exception.
     */
    protected suspend fun doInBackground(backupData: Array<String>) = withContext(Dispatchers.IO) {

        try {
            when (requestObject.requestType) {
                // restore
                1 -> {
                    var retrofit = Retrofit.Builder()
                            .baseUrl("https://backup.example/api/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                    var retrofitInterfaces = retrofit.create(RetrofitInterfaces::class.java)
                    // Purchased users are identified by their stored product id, and all other
                    // users by the current edition's in-app product id.
                    val editionID = if (DataManager.getInstance(TestZappApplication.getAppContext()).isPurchasedUser)
                        PrefUtils.getPurchasedProductId()
                    else
                        BaseActivity.title.currentEditionInAppProductID

                    var response = retrofitInterfaces.getRestoreData(SharedValues.baseActivityContext.resources.getString(R.string.product_key_name), PrefUtils.getSkyscapeCustomerId(), editionID, AppUtils.getSecureAndroidId(TestZappApplication.getAppContext())).execute()
                    var data = response.body()
                    val reader = BufferedReader(InputStreamReader(data?.byteStream()))
                    val sb = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        sb.append(line)
                        sb.append(" ")
                    }
                    val stringResponse = sb.toString()
                    val jsonFile = JSONObject(stringResponse)
                    // A reply without a status key counts as success, and one with a status key
                    // succeeds only on the exact value success. Example: {"status":"error"}
                    // returns false and leaves responseBody as it was.
                    return@withContext if (jsonFile.has("status")) {
                        if(jsonFile.getString("status") == "success") {
                            responseBody = stringResponse

                            true
                        } else {
                            false
                        }

                    } else {
                        responseBody = stringResponse
                        true
                    }
                }

                // backup
                2,
                3 -> {

                    // Only the first string passed to execute is sent. A call with no arguments
                    // returns false without contacting the server.
                    return@withContext if (backupData.isNotEmpty()) {
                        Log.d("", requestObject.url)
                        return@withContext WebServiceManager.INSTANCE.backupData(backupData[0])
                    } else {
                        false
                    }
                }
            }
        } catch (e: SSLHandshakeException) {
            // A handshake failure is shown to the user as a timeout message.
            this@BackupManagerNetworkTask.responseBody = "Connection Timed Out. Please try again"
            Log.e(TAG, e.toString())
        } catch (e: Exception) {
            this@BackupManagerNetworkTask.responseBody = "Something went wrong."
            Log.e(TAG, e.toString())
        }
        false
    }

    fun onPostExecute(isSuccess: Boolean) {
        Log.i("BackupManager::", "Network Task Finished")
        Log.i(TAG, responseBody)
        responseListener?.run {
            // isProcessing(false) is sent before onResponse. status becomes COMPLETED only after
            // both callbacks return, so it still reads RUNNING inside them.
            isProcessing(false)
            onResponse(isSuccess, responseBody)
        }
        status = TaskStatus.COMPLETED
    }

    fun execute(vararg backupData: String) {
        // The pre and post steps run on the main thread, and only doInBackground switches to IO.
        GlobalScope.launch(Dispatchers.Main) {
            onPreExecute()
            val status = doInBackground(arrayOf(*backupData))
            onPostExecute(status)
        }
    }

    fun setResponseListener(responseListener: ResponseListener) {
        this.responseListener = responseListener
    }

    companion object {
        private const val TAG = "BackupManagerNetworkTask"
    }
}
