/*
 * Downloads the full question statistics JSON, stores the raw text and then parses it through
 * ChallengeAFriendManager. The read blocks, and it is called from ChallengeAFriendManager's
 * background coroutine after a timestamp mismatch. Any failure falls back to the stored copy or
 * the bundled asset.
 */
package com.telbeza.testzapp.challengeAFriend

import java.net.URL

class ChallengeAFriendAPIIMPL {
    companion object {
        fun updateQuestionStatics(){
            try {
                val pathToQuestionStatisticsJson = URL("https://bundles.example/statistics/question-statistics.json")
                val questionStatisticsInStringForm = pathToQuestionStatisticsJson.readText()
                ChallengeAFriendManager.storeQuestionStatisticsToDevice(questionStatisticsInStringForm)
                ChallengeAFriendManager.convertStringToJson(questionStatisticsInStringForm)

            }catch (e : Exception){
                ChallengeAFriendManager.initialiseQuestionStatisticsObject()
            }
        }
    }
}
