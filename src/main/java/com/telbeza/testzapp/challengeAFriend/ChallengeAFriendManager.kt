/*
 * Keeps the question statistics JSON in a shared in-memory object backed by SharedPreferences and
 * a bundled asset. updateQuestionStatisticsJsonIfRequired compares the stored manifest timestamp
 * with the remote one on a background coroutine. On a mismatch, ChallengeAFriendAPIIMPL downloads,
 * stores and parses a fresh copy; otherwise initialiseQuestionStatisticsObject loads the stored
 * copy or the asset. The getters then read per-question percentages and share messages from that
 * object.
 */
package com.telbeza.testzapp.challengeAFriend

import android.content.Context
import android.content.SharedPreferences
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.statistics.DataManager
import com.telbeza.testzapp.util.ConnectionDetector
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ChallengeAFriendManager {
    companion object{
        val sharedPreferences: SharedPreferences = TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().packageName, Context.MODE_PRIVATE)
        /**
         * Set to true once any load path completes, including the asset fallback. Nothing here
         * resets it to false.
         */
        var questionStatisticsReceived = false
        var jsonObjectForQuestionStatistics = JSONObject()


        fun updateQuestionStatisticsJsonIfRequired(){
            //check if a new json is available & update if required

                val localtimeStamp = sharedPreferences.getString("LocalTimeStampForChallengeAFriend", "")
            // Returns at once, because the network check and the load run on Dispatchers.Default.
            // Callers therefore cannot assume the object is filled when this call returns.
            CoroutineScope(Dispatchers.Default).launch {
                val doFilesMatch = matchLocalAndRemoteTimeStamps(localtimeStamp,
                        "https://bundles.example/statistics/question-statistics.manifest")
                if(!doFilesMatch)
                ChallengeAFriendAPIIMPL.updateQuestionStatics()
                else
                    initialiseQuestionStatisticsObject()

            }
        }

        fun storeTimeStampToDevice(timeStamp : String){
            sharedPreferences.edit().putString("LocalTimeStampForChallengeAFriend",timeStamp).apply()
        }
        fun storeQuestionStatisticsToDevice(jsonInStringFormat : String){
            sharedPreferences.edit().putString("LocallyStoredQuestionStatistics", jsonInStringFormat).apply()
        }
        fun convertStringToJson(stringForm : String){
            try {
                jsonObjectForQuestionStatistics = JSONObject(stringForm);
                questionStatisticsReceived = true;
            } catch (e : JSONException) {
                e.printStackTrace();
                // Removing both keys makes the next timestamp check see a mismatch and download
                // again. The reload below falls back to the bundled asset because the stored text
                // is now empty.
                sharedPreferences.edit().remove("LocallyStoredQuestionStatistics").remove("LocalTimeStampForChallengeAFriend").apply()
                initialiseQuestionStatisticsObject()
            }
        }

        fun getCorrectPercentForQuestion(questionNumber : Int) : String{
            // An empty object means nothing has loaded yet, so it is filled synchronously from
            // preferences or the asset before the lookup.
            if(jsonObjectForQuestionStatistics.length() == 0)
                initialiseQuestionStatisticsObject()
            // Keys are question numbers in string form, and a missing key makes get throw
            // JSONException.
            val parsedQuestionStatisticJson = (jsonObjectForQuestionStatistics.get(questionNumber.toString()) as JSONObject)
            val correctPercent = parsedQuestionStatisticJson.get("correctPercent")
            // Both a JSON null and the literal text null yield 0.0. Example:
            // {"12":{"correctPercent":57.3}} with questionNumber 12 returns "57.3".
            return if(!correctPercent.equals(null) && correctPercent != "null")
                correctPercent.toString()
            else
                "0.0"
        }
        fun getShareQuestionMessage() : String{
            // Unlike getCorrectPercentForQuestion, this does not reload an empty object. It
            // depends on an earlier load having put a messages object in place.
            val parsedQuestionStatisticJson = jsonObjectForQuestionStatistics.get("messages") as JSONObject
            val isPurchasedUser = DataManager.getInstance(TestZappApplication.getAppContext()).isPurchasedUser
            return if(isPurchasedUser)
                parsedQuestionStatisticJson.get("sharePurchaseMessage").toString()
            else
                parsedQuestionStatisticJson.get("shareQuestionMessage").toString()
        }
        fun initialiseQuestionStatisticsObject( ){
            val locallyStoredStatisticsJson = sharedPreferences.getString("LocallyStoredQuestionStatistics", "")
            if(locallyStoredStatisticsJson != null) {
                // Stored text wins over the asset. The asset is used only when nothing is stored,
                // such as on first run or after a parse failure has cleared the key.
                if(!locallyStoredStatisticsJson.contentEquals(""))
                    jsonObjectForQuestionStatistics = JSONObject(locallyStoredStatisticsJson)
                else{
                    val assetsForQuestionStatisticsJson = TestZappApplication.getAppContext().assets.open("questionStatistics.json")
                    // The whole asset is read in a single call sized by available().
                    val size = assetsForQuestionStatisticsJson.available()
                    val buffer = ByteArray(size)
                    assetsForQuestionStatisticsJson.read(buffer)
                    val jsonInString = String(buffer)
                    jsonObjectForQuestionStatistics = JSONObject(jsonInString)
                }
            }
            questionStatisticsReceived = true
        }

    fun matchLocalAndRemoteTimeStamps(localtimeStamp : String?,urlForRemoteTimeStamp : String) : Boolean{
        val isConnectedToInternet = ConnectionDetector(TestZappApplication.getAppContext()).isConnectedToInternet
        if (isConnectedToInternet) {
            try {
                val pathToQuestionStatisticsJson =
                    URL(urlForRemoteTimeStamp)
                val remoteTimeStamp = pathToQuestionStatisticsJson.readText()
                // The remote timestamp is saved as soon as it is read, before the statistics
                // themselves are fetched.
                storeTimeStampToDevice(remoteTimeStamp)
                // A null local timestamp counts as a mismatch. With the empty default from the
                // caller, any non-empty remote value also mismatches, so a first run downloads.
                return localtimeStamp?.contentEquals(remoteTimeStamp) ?: false

            } catch (e: Exception) {
                // on failure, report a match so the locally stored statistics are used
                return true
            }
        }
        else{
            // While offline, the check reports a match, so no download is attempted.
            return true
        }

    }

    }
}
