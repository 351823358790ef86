/*
 * Runs a prepared Retrofit call synchronously in the calling coroutine. Depending on the outcome,
 * it runs one of three message blocks on the main dispatcher: succeeded, failed or not sent.
 */
package com.telbeza.testzapp.serverDataResetComponents

import com.telbeza.testzapp.resetServerData.SerializableObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

internal class PerformInBackgroundCompanionResetServerDataTaskClosure(
    private val mergeApiCall:Call<SerializableObject>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null body makes !! throw, so it ends up in the catch below, the same as a network
            // error.
            val response = mergeApiCall.execute().body()!!
            if(response.status == "success") {
                withContext(Dispatchers.Main, ResetServerDataSucceededMessage())
            }
            else {
                withContext(Dispatchers.Main, ResetServerDataFailedMessage())
            }
        }
        catch (e:Exception) {
            withContext(Dispatchers.Main, ResetServerDataNotSentMessage())
        }
    }
}
