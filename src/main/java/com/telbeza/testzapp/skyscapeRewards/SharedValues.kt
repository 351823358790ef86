/*
 * Holds shared mutable state for rewards. createRewardRuleObjects fills the rule map with one
 * entry per name in arrayOfRewardRules, read through SkyscapeRewardsManager.
 */
package com.telbeza.testzapp.skyscapeRewards

import com.telbeza.testzapp.activities.BaseActivity

object SharedValues {

    var rewardRulesObjectsMaps = HashMap<String,SkyscapeRewardRule>()
    var checkedForInAppPurchase = false
    var apiDataReceived = false
    lateinit var baseActivityContext:BaseActivity

    fun createRewardRuleObjects(){
        for(i in RewardConstants.arrayOfRewardRules){
            val currentRule = SkyscapeRewardsManager.getRewardRulesFromSharedPreferances(i)
            // put replaces any existing entry, so calling again refreshes the map instead of
            // adding duplicates.
            rewardRulesObjectsMaps.put(i,currentRule)
        }
    }

}
