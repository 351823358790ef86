/*
 * Holds points and a date, with a mutable reward name that defaults to in-app purchase.
 */
package com.telbeza.testzapp.skyscapeRewards

data class InAppPurchaseRewardPendingData(val pointsToBeAwarded:Int,val date:String) {
    var rewardName = RewardConstants.TESTZAPP_INAPP_PURCHASE
}
