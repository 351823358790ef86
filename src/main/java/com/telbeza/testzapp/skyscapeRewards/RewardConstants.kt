/*
 * Gathers the string constants for rewards: deposit field names, reward rule names, API URLs,
 * user-facing text and storage keys. The seven rule names are listed twice. One copy is an ordered
 * array that SharedValues walks to build its rule map. The other is a map from four-letter codes
 * to the same names.
 */
package com.telbeza.testzapp.skyscapeRewards

object RewardConstants {

    const val DEPOSIT_CUSTOMER_ID = "CustomerId"
    const val DEPOSIT_PRODUCT_KEY = "ProductKey"
    const val DEPOSIT_IN_APP_PRODUCT_ID = "InAppProductId"



    const val ANDROID_OS = "and"

    /**
     * Rule names also serve as keys in SharedValues.rewardRulesObjectsMaps and as the default
     * rewardName of InAppPurchaseRewardPendingData.
     */
    const val TESTZAPP_BOOKMARK = "Testzapp Bookmark"
    const val TESTZAPP_INAPP_PURCHASE = "Testzapp InAppPurchase"
    const val TESTZAPP_FEEDBACK = "Testzapp Feedback"
    const val TESTZAPP_MET_STUDY_GOAL = "Testzapp Meet Study Goal"
    const val TESTZAPP_SET_STUDY_GOAL = "Testzapp Set/Enable Study Goal"
    const val TESTZAPP_ASKED_EXPERT = "Testzapp Ask an Expert"
    const val TESTZAPP_CHALLENGE_A_FRIEND = "Testzapp Challenge your friend"

    const val DEPOSIT_URL = "https://api.rewards.example/api/CustomerRewards/add/"
    const val DEPOSIT_REWARDED_ON = "RewardedOn"
    const val DEPOSIT_PLATFORM = "Platform"
    const val DEPOSIT_OS = "OS"
    const val DEPOSIT_DEVICE_ID = "DeviceId"
    const val DEPOSIT_POINTS = "Points"
    const val DEPOSIT_CODE = "Code"


    /**
     * Pattern with a four-digit year, a 24-hour HH and three-digit milliseconds in SSS.
     */
    const val DEPOSIT_REWARD_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
    const val GET_BASE_URL = "https://api.rewards.example/api/"
    const val PUT_BASE_URL = "https://api.rewards.example/api/CustomerRewards/"
    const val POST_ALL_REWARDS_URL = "https://api.rewards.example/api/CustomerRewards/all/"
    /**
     * The customer id is appended directly after the trailing equals sign.
     */
    const val VIEW_REWARDS_BASE_URL = "https://www.rewards.example/reward/RewardHistory.aspx?CustomerId="
    const val EARNED_SINGLE_REWARD_AMOUNT_TEXT = "Earned!"
    const val EARNED_MULTIPLE_REWARDS_MESSAGE = "You earned some rewards from your last few activities. Check them out!"


    const val RECEIVED_LAST_MET_STUDY_GOAL_REWARD_ON = "ReceivedLastMetSGRewardOn"
    const val REWARDS_DEPOSITED_FOR_EXISTING_USER = "RewardsDepositedForExistingUser"
    const val REWARDS_DEPOSITED_SHARED_PREFERENCES = "RewardsDepositedFor"
    const val API_DATA_SAVED = "ApiDataPresentInSharedPreferences"
    const val IN_APP_PURCHASE_REWARD_PENDING_OBJECT = "InAppPurchaseRewardPendingDate"
    const val PENDING_POINTS = "InAppPurchaseRewardPendingPoints"




    /**
     * This order sets the order in which SharedValues.createRewardRuleObjects loads rules. Keep it
     * in step with mapOfRewardCodes, which covers the same seven names.
     */
    val arrayOfRewardRules = arrayOf<String>(
        TESTZAPP_BOOKMARK,
        TESTZAPP_INAPP_PURCHASE,
        TESTZAPP_FEEDBACK,
        TESTZAPP_MET_STUDY_GOAL,
        TESTZAPP_SET_STUDY_GOAL,
        TESTZAPP_ASKED_EXPERT,
        TESTZAPP_CHALLENGE_A_FRIEND
    )

        /**
         * Looks up a rule name from its four-letter code. A code that isn't listed gives null from
         * get.
         */
        val mapOfRewardCodes: HashMap<String, String> = (hashMapOf(
        "TSPB" to TESTZAPP_BOOKMARK,
        "TSPI" to TESTZAPP_INAPP_PURCHASE,
        "TSPF" to TESTZAPP_FEEDBACK,
        "TSPM" to TESTZAPP_MET_STUDY_GOAL,
        "TSPG" to TESTZAPP_SET_STUDY_GOAL,
        "TSAE" to TESTZAPP_ASKED_EXPERT,
        "TCYF" to TESTZAPP_CHALLENGE_A_FRIEND
    ))

}
